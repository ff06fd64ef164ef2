/*
 * Sliding-menu base activity that creates, in onCreate, a reusable alert dialog and a
 * non-cancelable progress dialog from the custom_loading layout, both with transparent windows,
 * and fetches the ImageLoader singleton. showLoading and dismissLoading show and hide that
 * progress dialog and may be called repeatedly. showAlertDialog rewires the alert's buttons on
 * each call. Every dialog method relies on onCreate having run. onDestroy dismisses whichever
 * dialogs are showing and clears mActivityIsAlive, which onResume sets.
 */
package com.android.melvodor.wooqertalk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.melvodor.util.WLogger;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melvodor.wooqertalk.R;

/**
 * This sliding-menu counterpart of MelvodorTalkBaseActivity owns its own alert and progress dialogs.
 */
public class MelvodorTalkBaseSlidingActivity extends SlidingFragmentActivity {

    Dialog alertDialog;
    public Dialog progress;
    ImageLoaderConfiguration config;
    protected ImageLoader imageDownloader;

    private LinearLayout mAlertDialogLayout;

    public boolean mActivityIsAlive;

    @Override
    public void dismissLoading() {
        WLogger.i(this, "Dismiss loading called");
        // The isShowing check makes repeated calls harmless, and the null check covers calls made
        // before onCreate.
        if (progress != null && progress.isShowing())
            progress.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_dialog_layout, null);
        alertDialog.setContentView(mAlertDialogLayout);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        imageDownloader = ImageLoader.getInstance();

        progress = new Dialog(this);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.custom_loading);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    //    Setup dialog to show alerts to users
    public void showAlertDialog(String title, String message, DialogInterface.OnClickListener onClickListener, final boolean finish, View.OnClickListener sendLaterMode) {

        ((TextView) mAlertDialogLayout.findViewById(R.id.alertMessage)).setText(message);

        // A non-null listener that also implements View.OnClickListener is used directly;
        // otherwise it is called with the dialog and the positive button.
        if (onClickListener instanceof View.OnClickListener) {
            ((Button) mAlertDialogLayout.findViewById(R.id.alertOk)).setOnClickListener((View.OnClickListener) onClickListener);
        } else if (onClickListener != null) {
            // Final copy so the anonymous handler can forward the tap with the dialog and
            // BUTTON_POSITIVE.
            final DialogInterface.OnClickListener dialogListener = onClickListener;
            ((Button) mAlertDialogLayout.findViewById(R.id.alertOk)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
        } else {
            (((Button) mAlertDialogLayout.findViewById(R.id.alertOk))).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener, the OK button just closes the alert, then calls
                    // finishActivity when finish is true; that hook is empty here.
                    alertDialog.dismiss();
                    if (finish) {
                        finishActivity();
                    }
                }
            });
        }

        Button sendLater = ((Button) mAlertDialogLayout.findViewById(R.id.sendLater));
        if (sendLaterMode != null) {
            sendLater.setVisibility(View.VISIBLE);
            sendLater.setOnClickListener(sendLaterMode);
        } else {
            sendLater.setVisibility(View.GONE);
        }
        alertDialog.show();
    }

    @Override
    public void showLoading(String title, String message) {
        WLogger.i(this, "10114040 Show loading called");
        // The message is updated on each call so one dialog serves every loading step.
        TextView loadingMessage = (TextView) progress.findViewById(R.id.loadingText);
        loadingMessage.setText(message);
        // Made non-cancelable so back presses and outside taps cannot hide it; only dismissLoading
        // or onDestroy close it.
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        // Avoids showing the dialog twice, and avoids showing it while finishing, which would fail
        // with a bad window token.
        if (!isFinishing() && !progress.isShowing())
            progress.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        mActivityIsAlive = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before destruction so neither leaks its window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        mActivityIsAlive = false;
        super.onDestroy();
    }

    /**
     * Empty hook that the alert's OK button calls when finish is true; subclasses may override it.
     */
    public void finishActivity() {

    }



}
