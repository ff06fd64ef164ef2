/*
 * Runs a camera screen on a SurfaceView that captures a stamped photo or records an MP4 video,
 * then hands the resulting file path to a CameraActionListener. onCreateView opens the camera and
 * wires the buttons, and the surface callbacks set the orientation and picture parameters and
 * start the preview. A photo click goes through takePicture, which inflates an overlay with time,
 * owner and process name and asks the camera for a JPEG. onPictureTaken then runs
 * cameraImageProcessing, which scales and rotates the image off the main thread and saves a
 * drawing-cache snapshot of the overlay frame as a file. The OK button or stopRecording pops the
 * fragment and passes filePath to the listener, so setCameraActionListener must run before the
 * view is created. setCameraDisplayOrientation writes the static cameraRotation and isLandscape,
 * which the image task, the recorder and the overlay sizing read.
 */
package com.android.melvodor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

public class CameraFragment extends MelvodorBaseFragment implements Camera.PictureCallback, SurfaceHolder.Callback {
    final int TAKE_PICTURE = 1;
    final int RECORD_VIDEO = 2;
    /**
     * overlayView holds the stamp overlay inflated by the latest takePicture call; it is removed
     * and replaced on each capture.
     */
    View cameraView, overlayView;
    private Camera mCamera;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    private CameraActionListener mCameraActionListener;
    /**
     * Set by takePicture and cleared in onPostExecute, so a second capture click is ignored until
     * the previous image has been stored.
     */
    private boolean isProcessingPicture;
    private ImageView capturedImageView, captureOrRecordLayout, ivVideoRecord;
    private RelativeLayout overlayLayout, okOrCancelLayout;
    RelativeLayout cancelRecord, okRecord;
    private FrameLayout cameraOverlayLayout;
    private TextView capturedTimeStamp, ownerNameTextView, processNameTextView;
    /**
     * Holds the bitmap through each stage: decoded, stretched, rotated, and finally replaced by
     * the drawing-cache snapshot that is written to disk.
     */
    private Bitmap mCapturedImage;
    /**
     * Set in onCreateView from 300 and 400 dp; the captured picture is resized to exactly these
     * pixel dimensions.
     */
    int IMAGE_WIDTH, IMAGE_HEIGHT;
    /**
     * Shared by both capture paths: written by onPostExecute for photos or by startRecording for
     * video, and read by the OK button and stopRecording.
     */
    private String filePath;
    private String processName;
    /**
     * Written by setCameraDisplayOrientation; read by the image task to rotate the picture and by
     * startRecording as the video orientation hint.
     */
    public static int cameraRotation;
    /**
     * Also written by setCameraDisplayOrientation; picks the overlay size in surfaceChanged and
     * the orientation lock in takePicture.
     */
    public static boolean isLandscape;

    /**
     * Target picture width in pixels; the size search compares it against each supported size's
     * width, not its height.
     */
    private int minResolutionHeight = 2048;

    /**
     * Makes the video button a toggle: one click calls startRecording, the next calls
     * stopRecording.
     */
    protected boolean isRecording;

    /**
     * Set through setCameraActionListener; decides whether the video button is shown.
     */
    public boolean isVideoRecord;

    /**
     * A new recorder is created on each startRecording call.
     */
    public MediaRecorder mrec;

    /**
     * Returns the first supported picture size, in list order, whose width is within
     * heightThreshold of 2048, widening the window by 50 on each recursive call until one fits.
     * Example with widths 2592 and 1920: thresholds 0 to 100 match nothing, and at 150 the width
     * 1920 fits (1770 <= 2048 <= 2070), while 2592 would need 550. getApproxSize calls this only
     * when some width exceeds 2048, so a match is eventually reached.
     */
    private Camera.Size findApproxSize(Camera.Parameters mParameters, int heightThreshold) {
        Camera.Size size = null;
        List<Camera.Size> supportedPictureSizes = mParameters.getSupportedPictureSizes();
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            if (supportedPictureSizes.get(i).width == minResolutionHeight) {
                size = supportedPictureSizes.get(i);
                break;
            }
            // Tests that the width is within heightThreshold of 2048, written as two inequalities;
            // at threshold 0 this equals the exact check above.
            if ((supportedPictureSizes.get(i).width - heightThreshold) <= minResolutionHeight && minResolutionHeight <= (supportedPictureSizes.get(i).width + heightThreshold)) {
                size = supportedPictureSizes.get(i);
                break;
            }
        }
        // Each retry adds 50, so the recursion depth is about the distance from 2048 divided by
        // 50.
        if (size == null) {
            size = findApproxSize(mParameters, heightThreshold + 50);
        }
        return size;
    }

    /**
     * Chooses the widest supported size when none is wider than 2048, and otherwise the size
     * nearest 2048 wide. Example: widths 1280 and 1920 give 1920 as the widest; widths 1920 and
     * 2592 give 1920 through findApproxSize.
     */
    private Camera.Size getApproxSize(Camera.Parameters mParameters) {
        Camera.Size size = null;
        if (getIsMinResVeryHeigh(mParameters)) {
            size = getTheMaxResolution(mParameters);
        } else {
            size = findApproxSize(mParameters, 0);
        }
        return size;
    }

    /**
     * Keeps the first size seen and replaces it only with a strictly wider one, so ties go to the
     * earlier entry; an empty list returns null.
     */
    private Camera.Size getTheMaxResolution(Camera.Parameters mParameters) {
        List<Camera.Size> supportedPictureSizes = mParameters.getSupportedPictureSizes();
        Camera.Size maxResolution = null;
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            if (i == 0) {
                maxResolution = supportedPictureSizes.get(i);
                continue;
            }
            if (supportedPictureSizes.get(i).width > maxResolution.width) {
                maxResolution = supportedPictureSizes.get(i);
            }
        }
        return maxResolution;
    }

    /**
     * Returns true when no supported width exceeds 2048, which includes an empty list; the first
     * wider size ends the scan with false.
     */
    private boolean getIsMinResVeryHeigh(Camera.Parameters mParameters) {
        List<Camera.Size> supportedPictureSizes = mParameters.getSupportedPictureSizes();
        for (int i = 0; i < supportedPictureSizes.size(); i++) {
            if (supportedPictureSizes.get(i).width > minResolutionHeight) {
                return false;
            }
        }
        return true;
    }


    private void hideCaptureOrRecordButton() {
        captureOrRecordLayout.setVisibility(View.GONE);
        ivVideoRecord.setVisibility(View.GONE);
    }

    /**
     * The video button comes back only in video mode, while the photo button always does.
     */
    private void showCaptureOrRecordButton() {
        captureOrRecordLayout.setVisibility(View.VISIBLE);
        if (isVideoRecord)
            ivVideoRecord.setVisibility(View.VISIBLE);
    }

    private void showOkOrCancelLayout() {
        okOrCancelLayout.setVisibility(View.VISIBLE);
    }

    private void showOverlayLayout() {
        overlayLayout.setVisibility(View.VISIBLE);
    }

    private void hideOverlayLayout() {
        overlayLayout.setVisibility(View.GONE);
    }

    private void hideOkOrCancelLayout() {
        okOrCancelLayout.setVisibility(View.GONE);
    }

    /**
     * Turns the camera's JPEG bytes into the stored photo: doInBackground decodes, resizes and
     * rotates on a worker thread, then onPostExecute, on the main thread, shows the result, saves
     * a snapshot of the overlay frame and restores the buttons.
     */
    public class cameraImageProcessing extends AsyncTask<byte[], Void, Void> {
        @Override
        protected Void doInBackground(byte[]... params) {
            int h, w;
            int[] displaySize = MelvodorUtility.getInstance().getDisplaySize(getActivity());
            h = displaySize[1];
            w = displaySize[0];
            WLogger.i(this, "Screen size " + w + " h " + h);
            byte[] data = params[0];
            WLogger.i(this, "10114040 is landscape " + isLandscape);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
            // sample size can be picked before the full decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // Both operands are ints, so the quotient is truncated before it becomes a float.
            // Example: outWidth 2048 and IMAGE_WIDTH 900 give 2, which halves each side on decode;
            // a picture narrower than IMAGE_WIDTH gives 0, which BitmapFactory treats as 1.
            float scaleWidth = options.outWidth / IMAGE_WIDTH;
            options.inJustDecodeBounds = false;
            options.inSampleSize = (int) scaleWidth;
            mCapturedImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            WLogger.i(this, "Captured image bitmap " + mCapturedImage.getWidth() + " h " + mCapturedImage.getHeight());
            // Stretches to exactly IMAGE_WIDTH by IMAGE_HEIGHT regardless of the decoded aspect
            // ratio.
            mCapturedImage = getBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, mCapturedImage);
            WLogger.i(this, "Captured image bitmap after" + mCapturedImage.getWidth() + " h " + mCapturedImage.getHeight());
            Matrix rotationMatrix = new Matrix();
            // Rotates by cameraRotation, the same angle last given to the preview, so the picture
            // is turned like the preview.
            mCapturedImage = MelvodorUtility.getInstance().getRotatedImage(rotationMatrix, mCapturedImage, cameraRotation);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            capturedImageView.setImageBitmap(mCapturedImage);
            // Enabling the drawing cache and reading it captures the frame layout as a bitmap,
            // including the stamp overlay that takePicture added to it, and that snapshot is what
            // gets saved.
            cameraOverlayLayout.setDrawingCacheEnabled(true);
            mCapturedImage = cameraOverlayLayout.getDrawingCache();
            // Saved as a JPEG with quality argument 90 under a timestamped name; the path waits in
            // filePath until the OK button hands it to the listener.
            filePath = MelvodorUtility.getInstance().storeBitmap(mCapturedImage, getActivity(), "Image-" + System.currentTimeMillis() + ".jpg", 90, true);
            hideCaptureOrRecordButton();
            ivVideoRecord.setVisibility(View.GONE);
            showOkOrCancelLayout();
            // Caching is switched off again once the snapshot has been stored.
            cameraOverlayLayout.setDrawingCacheEnabled(false);
            // Undoes the fixed dp size that surfaceChanged gave the frame layout.
            cameraOverlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            // Clearing the flag here, after the file is written, is what lets the next capture
            // click through takePicture.
            isProcessingPicture = false;
            mCapturedImage.recycle();
            dismissLoading();
        }
    }

    /**
     * Scales inBitmap to exactly newWidth by newHeight: it draws the input centred on the output,
     * then scales the canvas around the output centre so the input's edges land on the output's
     * edges. Example: 1024x768 into 900x1200 gives scales 0.879 and 1.5625; the input is drawn at
     * (-62, 216), and scaling about (450, 600) moves its left edge to 450 - 512 * 0.879 = 0 and
     * its top to 600 - 384 * 1.5625 = 0.
     */
    public Bitmap getBitmap(int newWidth, int newHeight, Bitmap inBitmap) {
        Bitmap outBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float scaleX = newWidth / (float) inBitmap.getWidth();
        float scaleY = newHeight / (float) inBitmap.getHeight();
        float pivotX = newWidth / (float) 2;
        float pivotY = newHeight / (float) 2;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

        Canvas canvas = new Canvas(outBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG smooths the scaled pixels instead of sampling the nearest neighbour.
        canvas.drawBitmap(inBitmap, pivotX - (inBitmap.getWidth() / 2), pivotY - (inBitmap.getHeight() / 2), new Paint(Paint.FILTER_BITMAP_FLAG));

        return outBitmap;
    }

    /**
     * Re-applies the preview rotation when the device turns without the fragment being recreated,
     * which also refreshes cameraRotation and isLandscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WLogger.i(this, "context is " + getActivity());
        setCameraDisplayOrientation(getActivity(), mCamera);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Target size of the stored picture, portrait 300 by 400 dp, converted to pixels.
        IMAGE_WIDTH = MelvodorUtility.getInstance().getDpToPixel(getActivity(), 300);
        IMAGE_HEIGHT = MelvodorUtility.getInstance().getDpToPixel(getActivity(), 400);
        cameraView = LayoutInflater.from(getActivity()).inflate(R.layout.camera_layout, null);

        captureOrRecordLayout = (ImageView) cameraView.findViewById(R.id.captureOrRecordImage);
        ivVideoRecord = (ImageView) cameraView.findViewById(R.id.videoRecordImage);
        if (isVideoRecord)
            ivVideoRecord.setVisibility(View.VISIBLE);
        else ivVideoRecord.setVisibility(View.GONE);
        cancelRecord = cameraView.findViewById(R.id.cancelRecord);
        okRecord = cameraView.findViewById(R.id.okRecord);

        // Pops the fragment before notifying the listener; mCameraActionListener must already be
        // set or the click throws.
        okRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("10114040", "10114040 pictare taken " + mCameraActionListener + " filepath is "
                        + filePath);
                getActivity().getSupportFragmentManager().popBackStack();
                mCameraActionListener.onPictureTaken(filePath);
            }
        });

        // Discards the captured photo: unlocks the orientation fixed by takePicture, restarts the
        // preview that onPictureTaken stopped, clears the image and brings the capture button
        // back.
        cancelRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                    if (mCamera != null) {
                        mCamera.stopPreview();
                        mCamera.startPreview();
                    }
                } catch (Exception ex) {
                    // If restarting fails, the held camera is released and a fresh one is opened
                    // and previewed.
                    if (mCamera != null)
                        mCamera.release();
                    mCamera = Camera.open();
                    mCamera.startPreview();
                }
                capturedImageView.setImageBitmap(null);
                hideOkOrCancelLayout();
                hideOverlayLayout();
                showCaptureOrRecordButton();
            }
        });

        cameraOverlayLayout = (FrameLayout) cameraView.findViewById(R.id.cameraOverlayLyout);
        overlayLayout = (RelativeLayout) cameraView.findViewById(R.id.overLayLayout);

        capturedImageView = (ImageView) cameraView.findViewById(R.id.capturedImageView);

        okOrCancelLayout = (RelativeLayout) cameraView.findViewById(R.id.okOrCancelRecordLayout);

        // When no camera can be opened, the else branch leaves the screen with a toast instead of
        // building the preview.
        mCamera = getCameraInstance();
        if (mCamera != null) {
            surfaceView = (SurfaceView) cameraView.findViewById(R.id.surface_camera);

            // The loop only logs whether a front camera exists; the camera already opened above
            // stays in use.
            int numberOfCameras = Camera.getNumberOfCameras();
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    WLogger.i(this, "10114040 camera found");
                    break;
                }
            }
            surfaceHolder = surfaceView.getHolder();
            // Starting the preview is left to surfaceCreated and surfaceChanged, which run once
            // the surface exists.
            surfaceHolder.addCallback(this);
            hideOkOrCancelLayout();
            captureOrRecordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WLogger.i(this, "10114040 capture button clicked");
                    takePicture();
                }
            });

            ivVideoRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The photo button is hidden while the video button acts as start and
                        // stop; an IOException from prepare is only logged.
                        captureOrRecordLayout.setVisibility(View.INVISIBLE);
                        if (isRecording) {
                            stopRecording();
                        } else {
                            startRecording();
                        }
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                }
            });
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
            Toast.makeText(getActivity(), getResources().getString(R.string.camera_not_available), Toast.LENGTH_LONG).show();
        }
        return cameraView;
    }

    /**
     * Opens {@link Camera}.
     *
     * @return {@link Camera} instance if camera is opened properly, null otherwise.
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {
            // Camera.open throws a RuntimeException when the camera is busy or unavailable, which
            // becomes a null return here.
            c = Camera.open();
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        }
        return c;
    }

    @Override
    public void onDestroy() {
        // Releases a camera still held at destruction; onStop normally released it and set the
        // field to null already.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the last pipeline bitmap once the views are gone.
        if (mCapturedImage != null)
            mCapturedImage.recycle();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Called with the JPEG bytes, since takePicture passes this only as the JPEG callback. The
     * loading dialog and overlay appear before the background task starts, and the preview is
     * stopped here until the cancel button restarts it.
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        showLoading("", getActivity().getString(R.string.processing));
        showOverlayLayout();
        new cameraImageProcessing().execute(data);
        camera.stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the screen rotate freely while visible; onStop fixes it to portrait again.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Opens the camera again after onStop released it; the surface callbacks restart its preview.
        if (surfaceHolder != null && mCamera == null)
            mCamera = getCameraInstance();
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Releases the camera so that other apps can open it while this screen is in the background.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // Clearing the field lets onStart reopen the camera and keeps onDestroy from releasing
            // it twice.
            mCamera = null;
        }
    }

    /**
     * Must be called before onCreateView, which reads isVideoRecord to show the video button, and
     * before a capture completes, since both finishing paths call the listener.
     */
    public void setCameraActionListener(CameraActionListener pCameraActionListener, boolean isVideoRecord) {
        mCameraActionListener = pCameraActionListener;
        this.isVideoRecord = isVideoRecord;
    }

    /**
     * The name is written onto the photo overlay at the next takePicture.
     */
    public void setProcessName(String pProcessName) {
        processName = pProcessName;
    }


    /**
     * MediaRecorder needs its calls in this order: the camera is unlocked before setCamera,
     * sources are set before the output format, encoders and the output file after it, then
     * prepare and start; an out-of-order call throws IllegalStateException.
     */
    protected void startRecording() throws IOException {
        mrec = new MediaRecorder();
        mCamera.unlock();
        setCameraActionListener(mCameraActionListener,true);
        mrec.setCamera(mCamera);
        mrec.setOrientationHint(cameraRotation);
        mrec.setPreviewDisplay(surfaceHolder.getSurface());
        mrec.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mrec.setAudioSource(MediaRecorder.AudioSource.MIC);
        mrec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mrec.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mrec.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The fixed file name zzzz.mp4 is used for every recording.
        filePath = MelvodorUtility.getInstance().getFilePath("zzzz.mp4", getActivity(),
                false);
        mrec.setOutputFile(filePath);
        mrec.prepare();
        mrec.start();
        isRecording = true;
        // The icon changes to stop, matching isRecording, so the next click ends the recording.
        ivVideoRecord.setImageResource(R.drawable.camera_stop);
    }

    /**
     * Stops the recorder, which finalizes the MP4, then pops the fragment and hands the video path
     * to the listener the same way the photo OK button does.
     */
    protected void stopRecording() {
        if (mrec != null)
            mrec.stop();
        isRecording = false;
        getActivity().getSupportFragmentManager().popBackStack();
        mCameraActionListener.onPictureTaken(filePath);
    }

    /**
     * Runs on each surface size change: sets the display rotation, sizes the frame layout for the
     * current orientation, configures picture parameters, attaches the surface and starts the
     * preview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        WLogger.i(this, "surface chnaged");
        if (mCamera != null && surfaceHolder != null) {
            // Orientation is computed first because isLandscape, read just below, is set inside
            // it.
            setCameraDisplayOrientation(getActivity(), mCamera);
            ViewGroup.LayoutParams cameraOverlayLayoutParams = cameraOverlayLayout.getLayoutParams();
            // Landscape gets 400 by 300 dp and portrait 300 by 400 dp, the same dp values used for
            // the picture target size.
            if (isLandscape) {
                cameraOverlayLayoutParams.width = MelvodorUtility.getInstance().getDpToPixel(getActivity(), 400);
                cameraOverlayLayoutParams.height = MelvodorUtility.getInstance().getDpToPixel(getActivity(), 300);
            } else {
                cameraOverlayLayoutParams.width = MelvodorUtility.getInstance().getDpToPixel(getActivity(), 300);
                cameraOverlayLayoutParams.height = MelvodorUtility.getInstance().getDpToPixel(getActivity(), 400);
            }
            WLogger.i(this, "10114040 camera overylay params set");
            cameraOverlayLayout.setLayoutParams(cameraOverlayLayoutParams);
            Camera.Parameters mParameters = null;
            try {
                // If the parameters cannot be read, the method returns without touching the
                // preview.
                mParameters = mCamera.getParameters();
            } catch (Exception ex) {
                WLogger.e(this, ex.getMessage());
                FirebaseAnalyticsHelper.CrashlyticsLogCustomException(null, ex);
                return;
            }
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            mParameters.setSceneMode(Camera.Parameters.SCENE_MODE_AUTO);
            mParameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            mParameters.setPictureFormat(ImageFormat.JPEG);
            // This quality applies to the JPEG the camera produces; the stored file is encoded
            // again later with its own quality argument.
            mParameters.setJpegQuality(70);
            // The widest size up to 2048 when nothing is wider, otherwise the size nearest 2048
            // wide.
            Camera.Size selectedSize = getApproxSize(mParameters);

            if (selectedSize != null) {
                WLogger.i(this, "Selected size " + selectedSize.width + " " + selectedSize.height);
                mParameters.setPictureSize(selectedSize.width, selectedSize.height);
            }

            // Continuous picture focus is requested only when the device lists it.
            if (mParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            List<String> listOfFlashMode = mParameters.getSupportedFlashModes();
            if (listOfFlashMode != null) {

                // Sets auto flash again only when the device lists it among its supported modes.
                for (int i = 0; i < listOfFlashMode.size(); i++) {
                    if (listOfFlashMode.get(i).equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                        WLogger.i(this, "flash mode  ::" + listOfFlashMode.get(i));
                        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    }
                }
                listOfFlashMode.clear();
            }
            try {
                // A rejected parameter set is ignored, leaving the camera with its previous
                // settings.
                mCamera.setParameters(mParameters);
            } catch (Exception ex) {

            }
            try {
                mCamera.setPreviewDisplay(surfaceHolder);
            } catch (Exception ex) {
            }
        }
        // Runs even when the guard above fails; any exception here, including one from a null
        // camera, is swallowed.
        try {
            mCamera.startPreview();
        } catch (Exception ex) {
        }
    }

    /**
     * Picks, among sizes whose width-to-height ratio is within 0.05 of the target, the one with
     * height closest to targetHeight; if none qualify, it falls back to the closest height at any
     * ratio. Example: target 1920x1080 (ratio 1.778) with 1280x720, 1920x1080 and 1440x1080 gives
     * 1920x1080, and 1440x1080 is skipped at ratio 1.333. A null list returns null, and the
     * caller's list is emptied before returning.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int targetWidth, int targetHeight) {
        Camera.Size selectedSize = null;
        double targetRatio = (double) targetWidth / targetHeight;
        double minDiff = Double.MAX_VALUE;
        double minHeightDiff = minDiff;
        if (sizes == null)
            return null;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if ((Math.abs(ratio - targetRatio) <= 0.05D) && (Math.abs(size.height - targetHeight) < minDiff)) {
                selectedSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }

        }
        if (selectedSize == null) {
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minHeightDiff) {
                    selectedSize = size;
                    minHeightDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        sizes.clear();
        return selectedSize;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        WLogger.i(this, "surface created");
        try {
            // Both checks matter: the holder is set only once onCreateView finds a camera, and the
            // camera is null after onStop until onStart reopens it.
            if (surfaceHolder != null && mCamera != null) {
                mCamera.setPreviewDisplay(surfaceHolder);
                WLogger.i(this, "surface created");
                mCamera.startPreview();
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            e.getCause();
            e.getLocalizedMessage();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        WLogger.i(this, "Surface destroyed");
        try {
            // A null camera throws here too, and that is caught and logged like any other failure.
            mCamera.stopPreview();
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Builds the stamp overlay and asks the camera for a JPEG; the picture itself arrives later in
     * onPictureTaken.
     */
    protected void takePicture() {
        WLogger.i(this, "10114040 takePicture function");
        if (!isProcessingPicture) {
            isProcessingPicture = true;
            // Removing the previous overlay keeps stamps from earlier captures from piling up in
            // the frame layout.
            if (overlayView != null) {
                cameraOverlayLayout.removeView(overlayView);
            }
            overlayView = LayoutInflater.from(getActivity()).inflate(R.layout.camera_overlay_layout, null);
            cameraOverlayLayout.addView(overlayView);
            capturedTimeStamp = (TextView) overlayView.findViewById(R.id.capturedTimeStamp);
            ownerNameTextView = (TextView) overlayView.findViewById(R.id.ownerName);
            processNameTextView = (TextView) overlayView.findViewById(R.id.processName);

            String userTimeZone = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone();
            TimeZone mTimezone = TimeZone.getDefault();
            // With no zone in the user session, this falls back to the device zone's ID.
            if (TextUtils.isEmpty(userTimeZone)) {
                userTimeZone = mTimezone.getID();
            }
            // Renames the zone object to the chosen ID; its short display name is what ends the
            // stamp text.
            mTimezone.setID(userTimeZone);
            // The stamp reads time, the on_text string, date and short zone name, with time and
            // date both formatted in userTimeZone; the true argument asks for the daylight-time
            // name.
            capturedTimeStamp.setText(MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.CAMERA_TIME.toString(), userTimeZone) + " " + getActivity().getString(R.string.on_text) + " " + MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.CAMERA_DATE.toString(), userTimeZone) + " " + mTimezone.getDisplayName(true, TimeZone.SHORT, getResources().getConfiguration().locale));
            User u = AppPreference.getInstance(getContext()).userPref.get();
            // The owner line is set only when both names are present; otherwise it keeps the
            // layout's text.
            if (u != null && u.firstName != null && u.lastName != null)
                ownerNameTextView.setText(u.firstName + " " + u.lastName);
            processNameTextView.setText(processName);
            try {
                // Only the JPEG callback is passed, so no shutter or raw callback runs.
                mCamera.takePicture(null, null, this);
                WLogger.i(this, "10114040 takePicture end");
                // Locks the screen to its current portrait or landscape side so a rotation cannot
                // re-lay out the frame while the picture is processed; cancel and onResume release
                // the lock.
                if (!isLandscape) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
        } else
            WLogger.e(this, "Please wait processing previous click");
    }

    /**
     * Maps the display rotation to degrees, records whether the screen is landscape, and turns
     * that into the preview rotation stored in cameraRotation and passed to setDisplayOrientation.
     */
    private void setCameraDisplayOrientation(Activity activity, Camera mCamera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int[] displaySize = MelvodorUtility.getInstance().getDisplaySize(activity);
        int degrees = 0;
        // The degrees and landscape flag depend on whether the display size is portrait-like for the current rotation
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && displaySize[1] > displaySize[0])
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && displaySize[0] > displaySize[1])) {
            // Natural-portrait branch. Example: a phone held upright reports ROTATION_0 with
            // height greater than width, giving degrees 270 and isLandscape false.
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 270;
                    isLandscape = false;
                    break;
                case Surface.ROTATION_90:
                    degrees = 0;
                    isLandscape = true;
                    break;
                case Surface.ROTATION_180:
                    degrees = 90;
                    isLandscape = false;
                    break;
                case Surface.ROTATION_270:
                    degrees = 180;
                    isLandscape = true;
                    break;
            }
        } else {
            // Natural-landscape branch, where ROTATION_0 and ROTATION_180 count as landscape.
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    isLandscape = true;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    isLandscape = false;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    isLandscape = true;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    isLandscape = false;
                    break;
            }
        }

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front case example: orientation 270 and degrees 0 give 270, and the mirror step
            // below turns it into 90.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // Back case example: orientation 90 and degrees 270 give (90 - 270 + 360) % 360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }

        // Kept static so the image task and the recorder use the same angle as the preview.
        cameraRotation = result;
        mCamera.setDisplayOrientation(result);
    }
}
