/*
 * Runs a camera preview that scans barcodes and returns a detection to the calling activity as a
 * result. onCreate reads the adapter position and comment flag from the intent. It then builds a
 * barcode detector wrapped in a custom detector with a multi-processor, followed by a back-facing
 * camera source whose start and stop follow the preview surface's lifecycle. Each tracked barcode
 * reports through its tracker to onBarcodeResult, which, while the activity is started, packs the
 * barcode plus the caller's position and flag into the result intent and finishes. Back press and
 * a missing position both return the failure code; onDestroy releases the camera and detector.
 */
package com.android.melvodor;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.melvodor.helpers.BarcodeRepsponseCallback;
import com.android.melvodor.helpers.MelvodorBarCodeDetector;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.melvodor.wooqertalk.R;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 
 * Barcode scanner activity to scan barcodes
 * 
 */
public class BarcodeScannerActivity extends AppCompatActivity implements BarcodeRepsponseCallback {

    private static final String TAG = BarcodeScannerActivity.class.getSimpleName();
    private static final int REQUEST_CAMERA = 0;

    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private SurfaceView cameraView;
    private MelvodorBarCodeDetector melvodorBarCodeDetector;
    private SurfaceholderCallback surfaceholderCallback;
    private BarcodeRepsponseCallback barcodeRepsponseCallback;
    /**
     * Result contract: the barcode sits under RES_BARCODE and the result code is
     * RES_BARCODE_SUCCESS or RES_BARCODE_FAILURE, so callers must compare against these values.
     */
    public static final String RES_BARCODE = "BarcodeResponse";
    public static final int RES_BARCODE_SUCCESS = 0;
    public static final int RES_BARCODE_FAILURE = 1;
    /**
     * Static, so shared by all instances; it is set true in onStart and false in onStop and gates
     * onBarcodeResult, so detections arriving while the activity is not started are ignored.
     */
    public static boolean isActive = false;
    private ImageView flash_indicator_on;
    private ImageView flash_indicator_off;
    private FrameLayout rootLayout;
    /**
     * Integer.MAX_VALUE marks that no position was passed; onCreate treats it as failure.
     */
    public int adapterPosition = Integer.MAX_VALUE;
    public boolean isComment = false;

    /**
     * Checks if google play services are available
     * 
     * @return boolean Returns true is google play services are available else false.
     */
    private boolean checkGooglePlayServices() {
        // Non-success codes are logged and an error dialog is shown with request code 1 before
        // returning false.
        int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (code != ConnectionResult.SUCCESS) {
            Log.e(TAG, GooglePlayServicesUtil.getErrorString(code));
            GooglePlayServicesUtil.getErrorDialog(code, this, 1).show();
            return false;
        }

        Log.i(TAG, GooglePlayServicesUtil.getErrorString(code));
        return true;
    }

    private static Camera getCamera(@NonNull CameraSource cameraSource) {
        // The Camera handle is private inside CameraSource, so reflection scans its declared
        // fields for one of type Camera.
        Field[] declaredFields = CameraSource.class.getDeclaredFields();

        for (Field field : declaredFields) {
            if (field.getType() == Camera.class) {
                // setAccessible lets get read the private field.
                field.setAccessible(true);
                try {
                    Camera camera = (Camera) field.get(cameraSource);
                    if (camera != null) {
                        return camera;
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops at the first Camera-typed field, so if that field is still null, for
                // example before the source has started, the method returns null.
                break;
            }
        }

        return null;
    }

    /**
     * Initializes barcode detector
     */
    private void initializeBarcodeDetector() {
        // Built with no format filter, so all supported barcode formats are detected.
        barcodeDetector = new BarcodeDetector.Builder(this).build();

        BarcodeTrackerFactory barcodeTrackerFactory = new BarcodeTrackerFactory(this);

        if (!barcodeDetector.isOperational()) {
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // Passing a null receiver to registerReceiver just returns the current sticky
            // broadcast, so a non-null result means the device reports low storage. The toast and
            // log only explain the state; setup continues either way.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                Toast.makeText(this, R.string.low_storage_error, Toast.LENGTH_LONG).show();
                Log.w(TAG, getString(R.string.low_storage_error));
            }
        }
        // The camera source feeds frames to this wrapper, which owns the processor, rather than to
        // barcodeDetector directly.
        melvodorBarCodeDetector = new MelvodorBarCodeDetector(barcodeDetector);
        // MultiProcessor asks the factory for one tracker per distinct barcode, and each tracker
        // calls back into this activity.
        melvodorBarCodeDetector.setProcessor(new MultiProcessor.Builder<Barcode>(barcodeTrackerFactory).build());
    }

    private void initializeCameraSource(boolean isFromFlash) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The full display size in pixels becomes the requested preview size; the camera source
        // then chooses a supported size near it.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int mDisplayHeight = metrics.heightPixels;
        int mDisplayWidth = metrics.widthPixels;

        // Camera attributes
        cameraSource = new CameraSource.Builder(this, melvodorBarCodeDetector).setFacing(CameraSource.CAMERA_FACING_BACK).setRequestedPreviewSize(mDisplayWidth, mDisplayHeight).setAutoFocusEnabled(true).build();
        // onCreate passes false, so this branch is not taken from there.
        if (isFromFlash) {
            turnOnFlashinCamera(cameraSource);
        }

        // Camera start waits for the surface: the callback is registered on the preview holder, so
        // surfaceCreated starts the source and surfaceDestroyed stops it.
        surfaceholderCallback = new SurfaceholderCallback(cameraSource);
        cameraView.getHolder().addCallback(surfaceholderCallback);
    }

    /**
     * Releases all resource except context
     */
    private void releaseResources() {
        // Null checks let this run even if setup never reached these objects.
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (barcodeDetector != null) {
            barcodeDetector.release();
        }
    }

    private void turnOnFlashinCamera(CameraSource cameraSource) {
        Camera camera = getCamera(cameraSource);
        if (camera != null) {
            try {
                Camera.Parameters p = camera.getParameters();
                // Torch mode is set only when the device lists it among its supported flash modes;
                // any exception from reading or setting parameters is caught and printed.
                if (p.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(p);
                } else {
                    Log.e(TAG, "Device does not have Flash Option");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back press returns the failure code with an empty intent.
        setResult(RES_BARCODE_FAILURE, intent);
        super.finish();
    }

    /**
     * Kill barcode activity when detects a barcode
     */
    @Override
    public void onBarcodeResult(Barcode barcode) {
        // Reached from the tracker on detector updates; the isActive check drops detections that
        // arrive after onStop.
        if (isActive) {
            Intent intent = new Intent();
            // Echoes back the position and flag the caller supplied, so the caller can tell which
            // item the scan was for.
            intent.putExtra("AdapterPosition", adapterPosition);
            intent.putExtra("IsComments", isComment);
            intent.putExtra(RES_BARCODE, barcode);//Barcode is parcelable
            setResult(RES_BARCODE_SUCCESS, intent);
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scanner);
        cameraView = (SurfaceView) findViewById(R.id.surface_view);
        rootLayout = (FrameLayout) findViewById(R.id.rootLayout);
        // Both extras must be present; otherwise adapterPosition keeps its MAX_VALUE default.
        if (getIntent().hasExtra("AdapterPosition") && getIntent().hasExtra("IsComments")) {
            adapterPosition = getIntent().getIntExtra("AdapterPosition", Integer.MAX_VALUE);
            isComment = getIntent().getBooleanExtra("IsComments", false);
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.red_color)));
        // finish only schedules closing, so onCreate keeps going and still builds the detector and
        // camera below.
        if (adapterPosition == Integer.MAX_VALUE) {
            Intent intent = new Intent();
            setResult(RES_BARCODE_FAILURE, intent);
            this.finish();
        }
        checkGooglePlayServices();
        initializeBarcodeDetector();
        initializeCameraSource(false);
        FirebaseAnalyticsHelper.sendCustomEvents(BarcodeScannerActivity.this, "Barcode_Scan_Event_Entry");
    }

    /**
     * Detaches current activity. Release the camera resources
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the camera source and the base detector once the activity is destroyed.
        releaseResources();
    }

    public void onStart() {
        super.onStart();
        isActive = true;
    }

    public void onStop() {
        super.onStop();
        isActive = false;
    }

    /**
     * Starts the camera source when the preview surface is created and stops it when it is destroyed
     *
     */
    class SurfaceholderCallback implements SurfaceHolder.Callback {

        private CameraSource cameraSource;

        /**
         * Holds the same camera source that initializeCameraSource built alongside this callback.
         */
        public SurfaceholderCallback(CameraSource cameraSource) {
            this.cameraSource = cameraSource;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {

                // Starts on the activity's preview holder, which is the holder this callback was
                // registered on; an IOException from opening the camera is only printed.
                cameraSource.start(cameraView.getHolder());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stopping on surface loss detaches the camera from the preview; surfaceCreated starts
            // it again if the surface returns.
            cameraSource.stop();
        }

    }

    /**
     * 
     * Creates a barcode tracker for each detected barcode
     */
    class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
        BarcodeRepsponseCallback barcodeRepsponseCallback;

        public BarcodeTrackerFactory(BarcodeRepsponseCallback barcodeRepsponseCallback) {
            this.barcodeRepsponseCallback = barcodeRepsponseCallback;
        }

        @Override
        public Tracker<Barcode> create(Barcode barcode) {

            // The barcode argument is unused; every new tracker reports to the same callback,
            // which is the activity.
            return new MyBarcodeTracker(barcodeRepsponseCallback);
        }
    }

    /**
     * 
     * Reports each detected barcode to the callback
     */
    class MyBarcodeTracker extends Tracker<Barcode> {

        BarcodeRepsponseCallback barcodeRepsponseCallback;

        public MyBarcodeTracker(BarcodeRepsponseCallback barcodeRepsponseCallback) {
            this.barcodeRepsponseCallback = barcodeRepsponseCallback;
        }

        @Override
        public void onUpdate(Detector.Detections<Barcode> detection, Barcode item) {
            // onUpdate fires on every detector update for a tracked barcode, so the callback can
            // be invoked repeatedly for the same code before the activity finishes.
            Log.e(MyBarcodeTracker.class.getSimpleName(), "Detacted barcode value is " + item.displayValue);
            barcodeRepsponseCallback.onBarcodeResult(item);
        }
    }

}
