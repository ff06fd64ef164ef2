/*
 * Base fragment that builds one reusable message dialog, one custom two-button dialog and one
 * progress dialog in onCreate, then fills and shows them on demand. Each show call writes text,
 * visibility and click listeners into the same inflated layouts, so whatever the last call set
 * stays in place until the next call changes it. onCreate must run, with the fragment attached to
 * an activity, before any show or loading method is called, because the dialogs and layouts are
 * created there. When no OK listener is given, OK dismisses the dialog and, if asked, finishes the
 * host activity.
 */
package com.android.melvodor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

public class MelvodorBaseFragment extends Fragment {
	/**
	 * Static, so it is set once when the class is initialized and shared by every instance and
	 * subclass.
	 */
	public static long eventTime = System.currentTimeMillis();
	/**
	 * Created in onCreate; dismissLoading checks it for null, so it can be called before that.
	 */
	public ProgressDialog progress;

	public Dialog customAlertDialog;
	/**
	 * Shared by showAlertDialog and showAlertDialogWithCustomListener, which both write into
	 * mAlertDialogLayout.
	 */
	Dialog alertDialog;

	/**
	 * Inflated once in onCreate; every findViewById in the alert methods searches this same view
	 * tree.
	 */
	private LinearLayout mAlertDialogLayout;

	private LinearLayout mCustomAlertDialogLayout;

	/**
	 * A no-argument Handler binds to the looper of the thread that runs onCreate.
	 */
	Handler mHandler;

	protected ImageLoader imageDownloader;

	public boolean isFormFillingFragment = false;

	public void dismissLoading() {
		WLogger.i(this, "Dismiss Loading");
		// A failure from dismiss is only logged, never rethrown to the caller.
		try {
			if (progress != null) {
				progress.dismiss();
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mHandler = new Handler();

		// getActivity() is the context for every dialog, so the fragment must be attached when
		// onCreate runs.
		alertDialog = new Dialog(getActivity());
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mAlertDialogLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_layout,
				null);
		alertDialog.setContentView(mAlertDialogLayout);
		// A transparent window background lets the inflated layout's own background show instead
		// of the default dialog frame.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		progress = new ProgressDialog(getActivity());
		imageDownloader = ImageLoader.getInstance();

		customAlertDialog = new Dialog(getActivity());
		customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mCustomAlertDialogLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_alert_dialog,
				null);
		customAlertDialog.setContentView(mCustomAlertDialogLayout);

	}

	/**
	 * Only the message is written here. The OK button gets either the caller's listener or a
	 * default one, and the send-later button is shown only when its listener is given.
	 */
	public void showAlertDialog(String title, String messege, DialogInterface.OnClickListener listener,
			final boolean isFinish, OnClickListener sendLaterListener) {

		TextView txtAlertMessage = (TextView) mAlertDialogLayout.findViewById(R.id.alertMessage);
		txtAlertMessage.setText(messege);

		// A supplied listener replaces the default one, so the dialog stays open unless that
		// listener dismisses it, and isFinish has no effect.
		if (listener != null) {
			Button bOk = (Button) mAlertDialogLayout.findViewById(R.id.alertOk);
			try {
				// An object may implement both listener interfaces. In that case it is used
				// directly; otherwise it is wrapped.
				bOk.setOnClickListener(listener instanceof OnClickListener ? (OnClickListener) listener
						: toViewListener(listener));
			} catch (Exception exception) {
			}
		} else {
			Button bOk = (Button) mAlertDialogLayout.findViewById(R.id.alertOk);
			// Default handler: close the dialog, then finish the host activity only when isFinish
			// is true.
			bOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					alertDialog.dismiss();
					if (isFinish) {
						getActivity().finish();
					}
				}
			});
		}

		// Visibility is set on every call because the layout is reused. Without the else branch, a
		// button shown by an earlier call would remain.
		Button sendLater = (Button) mAlertDialogLayout.findViewById(R.id.sendLater);
		if (sendLaterListener != null) {
			sendLater.setVisibility(View.VISIBLE);
			sendLater.setOnClickListener(sendLaterListener);
		} else {
			sendLater.setVisibility(View.GONE);
		}
		alertDialog.show();
	}

	/**
	 * Adapts a dialog listener to a view click by reporting it as a positive-button press on
	 * alertDialog.
	 */
	private OnClickListener toViewListener(final DialogInterface.OnClickListener listener) {
		return new OnClickListener() {
			@Override
			public void onClick(final View v) {
				listener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
			}
		};
	}

	/**
	 * Same flow as showAlertDialog, but it takes a view listener directly. The touch-outside
	 * setting stays on the shared dialog, and showAlertDialog does not reset it.
	 */
	public void showAlertDialogWithCustomListener(String title, String messege, OnClickListener listener,
			final boolean isFinish, OnClickListener sendLaterListener, boolean isCanceledOnTouchOutside) {

		TextView txtAlertMessage = (TextView) mAlertDialogLayout.findViewById(R.id.alertMessage);
		txtAlertMessage.setText(messege);

		if (listener != null) {
			Button bOk = (Button) mAlertDialogLayout.findViewById(R.id.alertOk);
			try {
				bOk.setOnClickListener(listener);
			} catch (Exception exception) {
			}
		} else {
			Button bOk = (Button) mAlertDialogLayout.findViewById(R.id.alertOk);
			bOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					alertDialog.dismiss();
					if (isFinish) {
						getActivity().finish();
					}
				}
			});
		}

		Button sendLater = (Button) mAlertDialogLayout.findViewById(R.id.sendLater);
		if (sendLaterListener != null) {
			sendLater.setVisibility(View.VISIBLE);
			sendLater.setOnClickListener(sendLaterListener);
		} else {
			sendLater.setVisibility(View.GONE);
		}

		alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

		alertDialog.show();
	}

	public void showCustomAlertDialogWithCustomListener(String title, String message, String extraMessage, OnClickListener okListener,
			final boolean isFinish, OnClickListener cancelListener, boolean isCanceledOnTouchOutside){

		TextView txtTitle = (TextView) mCustomAlertDialogLayout.findViewById(R.id.alertTitle);
		txtTitle.setText(title);

		// TextUtils.isEmpty is true for null as well as "", so either value hides the extra line.
		if(TextUtils.isEmpty(extraMessage)){
			mCustomAlertDialogLayout.findViewById(R.id.extraMessage).setVisibility(View.GONE);
		} else {
			TextView txtExtraMessage = (TextView) mCustomAlertDialogLayout.findViewById(R.id.extraMessage);
			txtExtraMessage.setText(extraMessage);
			txtExtraMessage.setVisibility(View.VISIBLE);
		}

		if(TextUtils.isEmpty(message)){
			mCustomAlertDialogLayout.findViewById(R.id.alertMessage).setVisibility(View.GONE);
		} else {
			TextView txtAlertMessage = (TextView) mCustomAlertDialogLayout.findViewById(R.id.alertMessage);
			txtAlertMessage.setText(message);
			txtAlertMessage.setVisibility(View.VISIBLE);
		}

		// okLayout is a LinearLayout used as the confirm button; it takes the same default as the
		// other dialog.
		if (okListener != null) {
			LinearLayout bOk = (LinearLayout) mCustomAlertDialogLayout.findViewById(R.id.okLayout);
			try {
				bOk.setOnClickListener(okListener);
			} catch (Exception exception) {
			}
		} else {
			LinearLayout bOk = (LinearLayout) mCustomAlertDialogLayout.findViewById(R.id.okLayout);
			bOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View v) {
					customAlertDialog.dismiss();
					if (isFinish) {
						getActivity().finish();
					}
				}
			});
		}

		LinearLayout cancel = (LinearLayout) mCustomAlertDialogLayout.findViewById(R.id.cancelLayout);
		if (cancelListener != null) {
			cancel.setVisibility(View.VISIBLE);
			cancel.setOnClickListener(cancelListener);
		} else {
			cancel.setVisibility(View.GONE);
		}

		customAlertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

		// runOnUiThread runs the show at once when already on the UI thread and posts it
		// otherwise. Nothing is shown when the fragment is detached.
		if(getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					customAlertDialog.show();
				}
			});
		}

	}

	/**
	 * The message is updated on every call. The dialog is shown only when an activity is attached
	 * and not finishing and the dialog is not already visible, so repeated calls never stack.
	 */
	public void showLoading(String title, String message) {
		WLogger.i(this,"Show Loading");
		this.progress.setMessage(message);
		this.progress.setCancelable(false);
		this.progress.setCanceledOnTouchOutside(false);
		try {
			if (getActivity() != null) {
				if (!getActivity().isFinishing()) {
					if (!progress.isShowing()) {
						this.progress.show();
					}
				}
			}
		} catch (RuntimeException rt){
			Bundle bundle = new Bundle();
			FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), bundle,"exception_input_channel_not_initialized_dialog");
		}
	}

}
