/*
 * Builds one reusable alert dialog in onCreate, with a custom layout and a transparent window, and
 * fetches the ImageLoader singleton for subclasses. showAlertDialog rewires the dialog's OK and
 * send-later buttons on every call, so it must run after onCreate. mActivityIsAlive is true from
 * onResume until onDestroy. In onDestroy, any showing alert and the inherited progress dialog are
 * dismissed so their windows do not outlive the activity.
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

import com.android.melvodor.MelvodorBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

public class MelvodorTalkBaseActivity extends MelvodorBaseActivity {

    Dialog alertDialog;
    protected ImageLoader imageDownloader;

    private LinearLayout mAlertDialogLayout;

    public boolean mActivityIsAlive;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        alertDialog = new Dialog(this);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialogLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_dialog_layout, null);
        alertDialog.setContentView(mAlertDialogLayout);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        imageDownloader = ImageLoader.getInstance();

    }

    /**
     * Hook that the alert's OK button calls when finish is true and no listener is given; it does
     * nothing here unless a subclass overrides it.
     */
    public void finishActivity() {

    }

    //    Setup dialog to show alerts to users
    public void showAlertDialog(String title, String message, DialogInterface.OnClickListener onClickListener, final boolean finish, View.OnClickListener sendLaterMode) {

        ((TextView) mAlertDialogLayout.findViewById(R.id.alertMessage)).setText(message);

        // A non-null listener that also implements View.OnClickListener is set directly;
        // otherwise it is called as the dialog's positive button.
        if (onClickListener instanceof View.OnClickListener) {
            ((Button) mAlertDialogLayout.findViewById(R.id.alertOk)).setOnClickListener((View.OnClickListener) onClickListener);
        } else if (onClickListener != null) {
            // Copied into a final local so the anonymous click handler can forward the tap with
            // the dialog and BUTTON_POSITIVE.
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
                    alertDialog.dismiss();
                    if (finish) {
                        finishActivity();
                    }
                }
            });
        }

        // The send-later button appears only when a handler is passed; otherwise it is set to GONE
        // so it takes no space.
        Button sendLater = ((Button) mAlertDialogLayout.findViewById(R.id.sendLater));
        if (sendLaterMode != null) {
            sendLater.setVisibility(View.VISIBLE);
            sendLater.setOnClickListener(sendLaterMode);
        } else {
            sendLater.setVisibility(View.GONE);
        }

        // Skips showing while the activity is finishing, because showing a dialog on a finishing
        // activity can fail with a bad window token.
        if (!isFinishing())
            alertDialog.show();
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
        // Dismissed here because a dialog still showing when its activity is destroyed leaks its
        // window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        mActivityIsAlive = false;
        super.onDestroy();
    }

}
