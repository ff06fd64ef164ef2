/*
 * Builds and shows modal Material dialogs: one inflated from a custom layout with an action button
 * and an optional close button, and one with a standard title, message and two buttons. Both turn
 * off back-press and outside-touch cancellation, so they close only through their buttons or
 * through code that dismisses them.
 */
package com.android.melvodor.helpers.dialogs_helper;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.melvodor.wooqertalk.R;

public class DialogHelper {

    /**
     * Shows a custom alert dialog with an optional close button.
     *
     * @param title       The title of the dialog.
     * @param message     The message of the dialog.
     * @param buttonText  The text of the button in the dialog.
     * @param onClickListener The click listener for the button in the dialog.
     */
    public static void showCustomAlertDialogWithButton(@NonNull Context context, @NonNull String title,
                                                       @NonNull String message, @NonNull String buttonText, int messageGravity,
                                                       OnCustomDialogClickListener onClickListener, boolean showCloseButton) {

        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.generic_alert_dialog, null, false);

        TextView titleLable = dialogView.findViewById(R.id.dialog_title_label);
        TextView messageLabel = dialogView.findViewById(R.id.dialog_message_label);
        TextView closeButton = dialogView.findViewById(R.id.dialog_close_button);
        titleLable.setText(title);
        messageLabel.setGravity(messageGravity);
        messageLabel.setText(message);

        // INVISIBLE rather than GONE keeps the button's space, so the spacing stays the same
        // whether it shows or not.
        closeButton.setVisibility(showCloseButton ? View.VISIBLE: View.INVISIBLE);

        TextView dialogButton = dialogView.findViewById(R.id.alert_dialog_button);
        dialogButton.setText(buttonText);

        materialAlertDialogBuilder.setView(dialogView);

        AlertDialog alertDialog = materialAlertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action button never dismisses the dialog itself; the listener gets the view
                // and the dialog and must call dismiss. It is called without a null check, so a
                // listener is required.
                onClickListener.onPositiveButtonClick(dialogView, alertDialog);
            }
        });

        // Wired only when the button is visible, matching the visibility set above.
        if(showCloseButton) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Builder buttons dismiss the dialog after running their listener; a null listener just closes
     * it.
     */
    public static void showDialog(Context context, String title, String message, String positiveString, String negativeString, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(positiveString,positiveClickListener);
        alertDialog.setNegativeButton(negativeString,negativeClickListener);

        Dialog dialog = alertDialog.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Receives the inflated view, to read its contents, and the dialog, to dismiss it.
     */
    public interface OnCustomDialogClickListener {
        void onPositiveButtonClick(View v, AlertDialog alertDialog);
    }
}
