/*
 * Shows modal Android dialogs: a progress dialog with a message, alerts with two custom buttons,
 * yes/no buttons or one button, and a time-zone warning whose text holds a tappable link. Each
 * show method builds a new AlertDialog and stores it in one of two static fields, so only the
 * latest progress dialog and the latest alert stay reachable. hideProgressDialog acts on the first
 * field and the time-zone link handler acts on the second.
 */
package com.android.melvodor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.melvodor.wooqertalk.R;

public class DialogUtil {
    private static AlertDialog progressDialog;
    private static AlertDialog alertDialog;

    /**
     * Inflates dialog_progress_bar with no parent, since the view becomes the dialog's content,
     * and sets the loadingViewText label. The dialog is not cancelable, so back presses and
     * outside taps leave it open until code dismisses it, for example through hideProgressDialog.
     */
    public static void showProgressDialog(Context context, String message) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptsView = layoutInflater.inflate(R.layout.dialog_progress_bar, null, false);
        TextView msgTextView = promptsView.findViewById(R.id.loadingViewText);
        msgTextView.setText(message);
        progressDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setView(promptsView).create();
        progressDialog.show();
    }

    /**
     * Dismisses only the most recently shown progress dialog, because each show call replaces the
     * field. Before the first show it does nothing.
     */
    public static void hideProgressDialog() {
        if (null != progressDialog)
            progressDialog.dismiss();
    }

    /**
     * Both buttons share one listener, which tells them apart by its which argument
     * (BUTTON_POSITIVE or BUTTON_NEGATIVE). A null or empty title is left out, which gives a
     * message-only dialog.
     */
    public static void showAlertDialog(Context context, String alertTitle, String alertMessage,
                                       String positiveButtonText, String negativeButtonText,
                                       DialogInterface.OnClickListener onClickListener, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(alertTitle)) {
            builder.setTitle(alertTitle);
        }
        builder.setMessage(alertMessage);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(positiveButtonText, onClickListener);
        builder.setNegativeButton(negativeButtonText, onClickListener);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Same layout as the overload above, but the labels come from the yes and no string resources
     * and each button has its own listener.
     */
    public static void showAlertDialog(Context context, String alertTitle, String alertMessage,
                                       DialogInterface.OnClickListener positiveButtonListener,
                                       DialogInterface.OnClickListener negativeButtonListener,
                                       boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(alertTitle)) {
            builder.setTitle(alertTitle);
        }
        builder.setMessage(alertMessage);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(context.getString(R.string.yes), positiveButtonListener);
        builder.setNegativeButton(context.getString(R.string.no), negativeButtonListener);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Has no title and only a positive button.
     */
    public static void showSingleButtonAlertDialog(Context context, String alertMessage,
                                                   String positiveButtonText,
                                                   DialogInterface.OnClickListener onClickListener,
                                                   boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(alertMessage);
        builder.setCancelable(isCancelable);
        builder.setPositiveButton(positiveButtonText, onClickListener);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Inserts the setting_link text into error_time_zone_auto and makes its first occurrence
     * clickable. The formatted message must contain that text, because indexOf returns -1 when it
     * is absent and setSpan would then get a negative start. LinkMovementMethod is what lets the
     * span receive taps inside the TextView.
     */
    public static void showTimeZoneAlert(Context context,
                                         DialogInterface.OnClickListener onClickListener,
                                         ClickableSpan settingClick) {
        // Reads alertDialog when tapped, not when built, so it closes whichever alert these
        // methods stored last, which is this one unless another was shown since. It then passes
        // the tap on to the caller's span.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                alertDialog.dismiss();
                settingClick.onClick(widget);
            }
        };
        String settingLink = context.getString(R.string.setting_link);
        String msg = context.getString(R.string.error_time_zone_auto, settingLink);
        SpannableStringBuilder spannable = new SpannableStringBuilder(msg);
        spannable.setSpan(clickableSpan,
                msg.indexOf(settingLink),
                msg.indexOf(settingLink) + settingLink.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null parent is accepted here because setView attaches the view to the dialog itself.
        @SuppressLint("InflateParams") AppCompatTextView textView = (AppCompatTextView)
                LayoutInflater.from(context).inflate(R.layout.autio_timezone_update_alert, null);
        textView.setText(spannable);
        textView.setMovementMethod(new LinkMovementMethod());

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(textView);
        // Not cancelable, so the user can leave only through the exit button or the settings link.
        builder.setCancelable(false);
        builder.setNegativeButton(context.getString(R.string.exit), onClickListener);
        alertDialog = builder.create();
        alertDialog.show();
    }
}
