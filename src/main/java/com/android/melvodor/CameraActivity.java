/*
 * Launches the system camera so that it writes a photo to a fixed temp.jpg on external storage. It
 * then decodes the photo downsampled, rotates it to suit the screen orientation, and shows it
 * under an inflated overlay with a timestamp, an address, the owner name and the process name. The
 * address arrives later: onConnected starts a background task that resolves it and then rebuilds
 * the overlay. Cancel deletes the temp file and captures again. Done draws the overlay container
 * into a new bitmap, stores it and returns the stored path under FILE_PATH. Across recreation only
 * the process name and a has-image flag are saved, and the image is decoded again from temp.jpg.
 */
package com.android.melvodor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.util.TimeZone;

public class CameraActivity extends MelvodorBaseActivity implements View.OnClickListener {

	/**
	 * Saved-state key whose boolean records whether a capture was held, so onRestoreInstanceState
	 * knows to decode temp.jpg again.
	 */
	private final String CAPTURED_IMAGE = "captured_image";
	/**
	 * Key used both for the launching intent's extra and for the saved state.
	 */
	public static String PROCESS_NAME = "ProcessName";
	public static String FILE_PATH = "filePath";
	/**
	 * Request code that onActivityResult requires before treating a result as a capture.
	 */
	private final int REQUEST_IMAGE_CAPTURE = 123;

	private ImageView capturedImageView;
	private String filePath;
	/**
	 * Downsampled and possibly rotated photo; null until a capture succeeds, and recycled and
	 * cleared when Done is pressed.
	 */
	private Bitmap mCapturedImage;
	/**
	 * Written on the background thread of locationProcessing and read on the UI thread when the
	 * overlay is rebuilt.
	 */
	private String address;
	private ProgressDialog progress;
	private FrameLayout cameraOverlayLayout;
	/**
	 * Current inflated overlay, kept so that each rebuild can remove the previous one.
	 */
	private View overlayView;
	private String processName;

	/**
	 * Resolves the device location to an address off the UI thread, then refreshes the overlay on
	 * the UI thread.
	 */
	private class locationProcessing extends AsyncTask<Void, String, String> {

		@Override
		protected String doInBackground(Void... voids) {
			try {
				// Any exception, such as one from a null location, is logged and leaves address at
				// its previous value.
				Location location = getLocation();
				address = MelvodorUtility.getAddress(location.getLatitude(), location.getLongitude());
			} catch (Exception ex) {
				WLogger.e(this, ex.getMessage());
			}
			// The returned string is ignored by onPostExecute.
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// Runs whether or not the lookup succeeded, so the location row appears only when
				// address is non-empty.
				setMelvodorBookmark();
			} catch (Exception ex) {
				WLogger.e(this, ex.getMessage());
			}

		}
	}

	/**
	 * Decodes in two passes, bounds first, so that the full-size pixels are never loaded.
	 */
	private Bitmap getBitmap(String filePath) {
		// Get the dimensions of the bitmap
		BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
		bmpFactoryOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, bmpFactoryOptions);

		int imageHeight = bmpFactoryOptions.outHeight;
		int imageWidth = bmpFactoryOptions.outWidth;

		// Determine how much to scale down the image
		int sampling = 1;
		// Finds the smallest integer sampling that brings width*height/sampling² to at most
		// 1,200,000. For a 4000x3000 photo: 3 gives 1,333,333, still too many, and 4 gives
		// 750,000, so the loop stops at 4.
		while (((imageHeight * imageWidth * (1.0 / Math.pow(sampling, 2.0)))
                > 1200000)) {
			sampling++;
		}
		WLogger.d(CameraActivity.this, "Sampling to : " + sampling);

		// Decode the image file into a Bitmap sized to fill the view
		bmpFactoryOptions.inJustDecodeBounds = false;
		bmpFactoryOptions.inSampleSize = sampling;
		bmpFactoryOptions.inPurgeable = true;

		return BitmapFactory.decodeFile(filePath, bmpFactoryOptions);
	}

	private void setProcessName(String processName) {
		this.processName = processName;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-sensor orientation lets rotation recreate the activity, which the save and restore
		// methods below handle.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		setContentView(R.layout.activity_camera);

		buildGoogleApiClientWithLocationUpdates();

		//---- Initialize data members---//
		setProcessName(getIntent().getStringExtra(PROCESS_NAME));
		progress = new ProgressDialog(CameraActivity.this);
		Intent intent;
		cameraOverlayLayout = (FrameLayout) findViewById(R.id.cameraOverlayLyout);
		capturedImageView = (ImageView) findViewById(R.id.capturedImageView);
		ImageView cancelButton = (ImageView) findViewById(R.id.cancel_button);
		ImageView doneButton = (ImageView) findViewById(R.id.right_button);


		// Capture is launched only on first creation; after recreation the restore path decodes
		// the existing temp.jpg again instead.
		if (savedInstanceState == null) {
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (intent.resolveActivity(getPackageManager()) != null) {
				// The same temp.jpg path is used by capture, cancel, done and restore.
				File outputFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(outputFile));
				startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
			} else {
				Toast.makeText(this, getString(R.string.camera_not_available), Toast.LENGTH_LONG).show();
				this.finish();
			}
		}

		cancelButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		capturedImageView.setImageBitmap(null);
		Runtime.getRuntime().gc();
		System.gc();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(PROCESS_NAME, processName);
		// Bitmaps are not put into the bundle; only whether one existed.
		outState.putBoolean(CAPTURED_IMAGE, mCapturedImage != null);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		processName = savedInstanceState.getString(PROCESS_NAME);
		mCapturedImage = savedInstanceState.getBoolean(CAPTURED_IMAGE)
				? getBitmap(new File(Environment.getExternalStorageDirectory(), "temp.jpg").getPath())
				: null;
		// The rotated copy is only displayed; the saved image stays as it was
		Bitmap displayedImage = mCapturedImage;
		if (displayedImage == null)
			return;
		Matrix matrix;
		// A portrait screen with a wider-than-tall image turns it 90°, and a landscape screen with
		// a taller-than-wide image turns it 270°. For example, 2000x1500 in portrait gets 90°.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (mCapturedImage.getWidth() > mCapturedImage.getHeight()) {
				matrix = new Matrix();
				displayedImage = MelvodorUtility.getInstance().getRotatedImage(
						matrix, mCapturedImage, 90);
			}
		} else {
			if (mCapturedImage.getHeight() > mCapturedImage.getWidth()) {
				matrix = new Matrix();
				displayedImage = MelvodorUtility.getInstance().getRotatedImage(
						matrix, mCapturedImage, 270);
			}
		}

		// address is not saved, so after recreation the location row stays hidden until the
		// location task completes again.
		setMelvodorBookmark();
		capturedImageView.setImageBitmap(displayedImage);

	}

	@Override
	public void onConnected(Bundle bundle) {
		super.onConnected(bundle);
		// Every connection starts a new lookup task, and each one rebuilds the overlay when it
		// finishes.
		new locationProcessing().execute();
	}

	private void setMelvodorBookmark() {
		// Without removing the old overlay, repeated rebuilds would stack overlays in the
		// container.
		if (overlayView != null) {
			cameraOverlayLayout.removeView(overlayView);
		}
		overlayView = LayoutInflater.from(this).inflate(R.layout.camera_overlay_layout, null);
		cameraOverlayLayout.addView(overlayView);

		TextView capturedTimeStamp = (TextView) overlayView.findViewById(R.id.capturedTimeStamp);
		TextView capturedLoc = (TextView) overlayView.findViewById(R.id.capturedLocation);
		View locationLayout = overlayView.findViewById(R.id.locationLayout);

		if (address != null && !address.isEmpty()) {
			locationLayout.setVisibility(View.VISIBLE);
			capturedLoc.setText(address);
		} else {
			locationLayout.setVisibility(View.GONE);
		}

		TextView ownerNameView = (TextView) overlayView.findViewById(R.id.ownerName);
		TextView processNameView = (TextView) overlayView.findViewById(R.id.processName);

		// The session time zone ID drives both formatted parts; the device default is used only
		// when it is empty.
		String timeZone = ((MelvodorApplication) getApplication()).getUserSession().getCurrentTimeZone();
		TimeZone tz = TimeZone.getDefault();
		// An empty session time zone falls back to the device default's ID.
		if (TextUtils.isEmpty(timeZone))
			timeZone = tz.getID();
		tz.setID(timeZone);

		// Produces "<time> <on_text> <date> <zone>", where passing true to getDisplayName requests
		// the daylight-time short name in the resources' locale.
		String timeBookmark = MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.CAMERA_TIME.toString(), timeZone)
				+ " " + getString(R.string.on_text) + " " +
				MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.CAMERA_DATE.toString(), timeZone) + " " +
				tz.getDisplayName(true, TimeZone.SHORT, getResources().getConfiguration().locale);
		capturedTimeStamp.setText(timeBookmark);

		User loginUser = AppPreference.getInstance(getApplicationContext()).userPref.get();
		if (loginUser != null) {
			// The owner name is set only when both parts are present; otherwise the layout's own
			// text remains.
			if (loginUser.firstName != null && loginUser.lastName != null) {
				ownerNameView.setText(loginUser.firstName +
						" " + loginUser.lastName);
			}
		}

		processNameView.setText(processName);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.cancel_button:
				// Cancel deletes the previous temp.jpg and relaunches capture; the new photo comes
				// back through onActivityResult.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				if (intent.resolveActivity(getPackageManager()) != null) {
					File outputFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(outputFile));
					MelvodorUtility.getInstance().removeFile(Uri.fromFile(outputFile)
							.getPath());
					startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
				} else {
					Toast.makeText(this, getString(R.string.camera_not_available), Toast.LENGTH_LONG).show();
					this.finish();
				}
				break;
			case R.id.right_button:
				Bitmap bitmap;
				File outputFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
				MelvodorUtility.getInstance().removeFile(Uri.fromFile(outputFile).getPath());
				// The millisecond timestamp gives each stored image a distinct name.
				String file = "Image-" + System.currentTimeMillis() + ".jpg";
				//----Include draw for the views here before removing-----//
				cameraOverlayLayout.setDrawingCacheEnabled(true);
				try{
					// RGB_565 uses 2 bytes per pixel, so a 1080x1920 container needs about 4.1 MB.
					bitmap = Bitmap.createBitmap(cameraOverlayLayout.getWidth(), cameraOverlayLayout.getHeight(), Bitmap.Config.RGB_565);
					Canvas canvas = new Canvas(bitmap);
					cameraOverlayLayout.layout(0, 0, cameraOverlayLayout.getLayoutParams().width, cameraOverlayLayout.getLayoutParams().height);
					cameraOverlayLayout.draw(canvas);
				} catch (OutOfMemoryError ex) {
					WLogger.e(CameraActivity.this, ex.getMessage());
					// On running out of memory, the bare captured photo is stored without the
					// overlay.
					bitmap = mCapturedImage;
				}

				// The returned path is what the caller receives under FILE_PATH.
				filePath = MelvodorUtility.getInstance().storeBitmap(bitmap, getApplicationContext(), file, 90, true);

				cameraOverlayLayout.setDrawingCacheEnabled(false);
				cameraOverlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				mCapturedImage.recycle();
				bitmap.recycle();
				mCapturedImage = null;


				Intent data = new Intent();
				data.putExtra(FILE_PATH, filePath);
				setResult(RESULT_OK, data);
				finish();
				WLogger.d(CameraActivity.this, "Picture taken filepath is : " + filePath);
				break;
		}

	}

	@Override
	public void showLoading(String title, String msg) {
		WLogger.d(this, "title : " + title);
		WLogger.i(this, "Show Loading");
		progress.setMessage(msg);
		progress.setCancelable(false);
		progress.setCanceledOnTouchOutside(false);
		if (!progress.isShowing()) {
			progress.show();
		}
	}

	@Override
	public void dismissLoading() {
		WLogger.i(this, "Dismiss Loading");
		try {
			if (progress != null) {
				progress.dismiss();
			}
		} catch (Exception ex) {
			WLogger.e(this, ex.getMessage());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE_CAPTURE) {
			showLoading("","" + getString(R.string.loading));

			// The overlay is built before decoding, so it is in place while the image loads.
			setMelvodorBookmark();

			File outputFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
			Uri fileUri = Uri.fromFile(outputFile);

			try {
				mCapturedImage = getBitmap(fileUri.getPath());

				Matrix matrix;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					if (mCapturedImage.getWidth() > mCapturedImage.getHeight()) {
						matrix = new Matrix();
						mCapturedImage = MelvodorUtility.getInstance().getRotatedImage(
								matrix, mCapturedImage, 90);
					}
				} else {
					if (mCapturedImage.getHeight() > mCapturedImage.getWidth()) {
						matrix = new Matrix();
						mCapturedImage = MelvodorUtility.getInstance().getRotatedImage(
								matrix, mCapturedImage, 270);
					}
				}

				capturedImageView.setImageBitmap(mCapturedImage);
			} catch (Exception | OutOfMemoryError ex) {
				WLogger.e(this, ex.getMessage());
				this.finish();
			}
			dismissLoading();
		} else
			this.finish();
	}
}
