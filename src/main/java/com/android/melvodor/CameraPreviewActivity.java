/*
 * Runs a full-screen camera that takes one photo and returns RESULT_OK, keeping capture to the
 * orientation the caller asks for. onCreate reads the allowed orientation and the output folder
 * and file name from the launching intent, then binds the control views and adds a CameraFragment
 * built from a fixed configuration. It then registers two listeners. The state listener updates
 * the control icons and hides the record button when the device rotation doesn't match the allowed
 * orientation. The controls listener enables or disables the controls together. Control clicks go
 * to small handlers that forward to the fragment, and the camera switch is debounced through the
 * shared isSwitching flag.
 */
package com.android.melvodor;

import com.github.florent37.camerafragment.CameraFragment;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateAdapter;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.android.melvodor.util.WLogger;
import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.widgets.CameraSettingsView;
import com.github.florent37.camerafragment.widgets.CameraSwitchView;
import com.github.florent37.camerafragment.widgets.FlashSwitchView;
import com.github.florent37.camerafragment.widgets.RecordButton;
import com.melvodor.wooqertalk.R;

import java.io.File;

public class CameraPreviewActivity extends MelvodorBaseActivity{
    /**
     * Tag under which the fragment is registered when it replaces the contents of the preview
     * container.
     */
    private static final String CamreaFragmentTag = "cameraFragment";

    /**
     * Intent extra keys read in onCreate; callers put the orientation as an ActivityInfo
     * screen-orientation int and the two file values as strings.
     */
    public static final String ParamKeyAllowedOrientation = "AllowedOrientation";
    public static final String ParamKeyOutPutFileLocation  = "OutputFileLocation";
    public static final String ParamKeyOutPutFileName = "OutputFileName";

    private CameraFragment cameraFragment ;
    private CameraSettingsView settingsView;
        private FlashSwitchView flashSwitchView;
    private CameraSwitchView cameraSwitchView;
    private RecordButton recordButton;
    private RelativeLayout orientation_message_container;
    private TextView orientation_message;

    /**
     * Used when the intent lacks the extra; shouldRotateControls treats every value other than
     * portrait as landscape.
     */
    private int allowedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    private String outPutFileLocation = null;
    private String outPutFileName = null;

    /**
     * Needs the inflated layout, so it must run after setContentView; each listener only delegates
     * to one of the public handlers below.
     */
    private void initializeCameraViews() {
        settingsView = (CameraSettingsView) findViewById(R.id.settings_view);
        flashSwitchView = (FlashSwitchView) findViewById(R.id.flash_switch_view);
        cameraSwitchView = (CameraSwitchView) findViewById(R.id.front_back_camera_switcher);
        recordButton = (RecordButton) findViewById(R.id.record_button);

        settingsView.setOnClickListener(view -> onSettingsClicked());
        flashSwitchView.setOnClickListener(view -> onFlashSwitcClicked());
        cameraSwitchView.setOnClickListener(view -> {
              // Debounce: the first tap sets the flag and switches, and later taps are ignored
              // until the posted runnable clears it 500 ms later. Example: taps at 0 ms and 300 ms
              // give one switch, and a tap at 600 ms gives a second.
              if(!isSwitching) {
                  isSwitching = true;
                  onSwitchCameraClicked();
                  // A Handler built with no Looper uses the current thread's looper, here the UI
                  // thread that delivered the click, so the flag is only touched on that thread.
                  new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          isSwitching = false;
                      }
                  },500);
              }
        });
        recordButton.setOnClickListener(view -> onRecordButtonClicked());
    }

    boolean isSwitching = false;

    @Override
    @SuppressLint("MissingPermission")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);

        // Runs after setContentView so findViewById can resolve the control views.
        initializeCameraViews();
        orientation_message_container =(RelativeLayout) findViewById(R.id.orientation_message_container);
        orientation_message = (TextView) findViewById(R.id.orientation_message);

        // A missing orientation falls back to landscape, and missing strings stay null and are
        // passed unchanged to takePhotoOrCaptureVideo.
        allowedOrientation = getIntent().getIntExtra(ParamKeyAllowedOrientation,ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        outPutFileLocation = getIntent().getStringExtra(ParamKeyOutPutFileLocation);
        outPutFileName = getIntent().getStringExtra(ParamKeyOutPutFileName);

        WLogger.e(this,"Current Orientation - " + getResources().getConfiguration().orientation + "- Allowed Orientation - " + allowedOrientation + " , "+ outPutFileLocation + " , " + outPutFileName);

        // Raw int settings handed straight to the library's builder; the fragment is created from
        // the built configuration.
        Configuration.Builder builder = new Configuration.Builder();
        builder.setCamera(7);
        builder.setFlashMode(3);
        builder.setMediaQuality(13);
        builder.setMediaAction(101);


        cameraFragment = CameraFragment.newInstance(builder.build());

        // The listeners below are set directly on the new instance, so they are in place before
        // the fragment can report any state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.camera_preview, cameraFragment, CamreaFragmentTag)
                .commit();

        cameraFragment.setStateListener(new CameraFragmentStateAdapter() {
            @Override
            public void onCameraSetupForPhoto() {
                // Entering photo mode puts the record button in its photo look and makes the flash
                // switch visible.
                recordButton.displayPhotoState();
                flashSwitchView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCameraSetupForVideo() {

            }

            @Override
            public void onRecordStateVideoReadyForRecord() {
            }

            @Override
            public void onRecordStateVideoInProgress() {
            }

            @Override
            public void onRecordStatePhoto() {
                recordButton.displayPhotoState();
            }

            @Override
            public void onStopVideoRecord() {

            }

            @Override
            public void onStartVideoRecord(File outputFile) {

            }

            @Override
            public void onCurrentCameraBack() {
                cameraSwitchView.displayBackCamera();
            }

            @Override
            public void onCurrentCameraFront() {
                cameraSwitchView.displayFrontCamera();
            }

            @Override
            public void onFlashAuto() {
                flashSwitchView.displayFlashAuto();
            }

            @Override
            public void onFlashOn() {
                flashSwitchView.displayFlashOn();
            }

            @Override
            public void onFlashOff() {
                flashSwitchView.displayFlashOff();
            }

            // rotation is in degrees. Both switch views are turned to match it, and the record
            // button is shown only when the rotation fits the allowed orientation.
            @Override
            public void shouldRotateControls(int rotation) {
                ViewCompat.setRotation(cameraSwitchView, rotation);
                ViewCompat.setRotation(flashSwitchView, rotation);

                WLogger.e(this,"Current Orientation is - " + rotation);

                // Portrait accepts 0 or 180. Example: allowed portrait with rotation 90 shows the
                // message turned 90 degrees and removes the record button, so no photo can be
                // taken sideways.
                if(allowedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                {
                    if(rotation == 0 || rotation == 180)
                    {
                        recordButton.setVisibility(View.VISIBLE);
                        orientation_message_container.setVisibility(View.GONE);
                    }
                    else
                    {
                        orientation_message_container.setVisibility(View.VISIBLE);
                        orientation_message.setText(String.format(getResources().getString(R.string.camera_orientation_restriction_message) ,getResources().getString(R.string.portrait)));
                        orientation_message.setRotation(rotation);
                        recordButton.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Reached for landscape and for any other allowed value. 90 or 270 count as a
                    // match, so a rotation of 0 hides the record button.
                    if(rotation == 90 || rotation == 270)
                    {
                        recordButton.setVisibility(View.VISIBLE);
                        orientation_message_container.setVisibility(View.GONE);
                    }
                    else
                    {
                        // The restriction string is a format pattern that takes the localized name
                        // of the required orientation.
                        orientation_message.setText(String.format(getResources().getString(R.string.camera_orientation_restriction_message), getResources().getString(R.string.landscape)));
                        orientation_message_container.setVisibility(View.VISIBLE);
                        orientation_message.setRotation(rotation);
                        recordButton.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Lets the fragment govern which controls are usable; lock and unlock always change all
        // four views together.
        cameraFragment.setControlsListener(new com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter() {

            @Override
            public void setMediaActionSwitchVisible(boolean visible) {
            }

            @Override
            public void allowCameraSwitching(boolean allow) {
                // GONE rather than INVISIBLE, so the switch also gives up its layout space when
                // switching is not allowed.
                cameraSwitchView.setVisibility(allow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void allowRecord(boolean allow) {
                recordButton.setEnabled(allow);
            }

            @Override
            public void lockControls() {
                cameraSwitchView.setEnabled(false);
                recordButton.setEnabled(false);
                settingsView.setEnabled(false);
                flashSwitchView.setEnabled(false);
            }

            @Override
            public void unLockControls() {
                cameraSwitchView.setEnabled(true);
                recordButton.setEnabled(true);
                settingsView.setEnabled(true);
                flashSwitchView.setEnabled(true);
            }
        });
    }

    /**
     * Each handler checks cameraFragment because it is only assigned in onCreate.
     */
    public void onFlashSwitcClicked() {
        if(cameraFragment != null) {
            cameraFragment.toggleFlashMode();
        }
    }

    public void onRecordButtonClicked() {
        if(cameraFragment != null) {
            // The output folder and file name from the intent go straight to the fragment and may
            // be null.
            cameraFragment.takePhotoOrCaptureVideo(new CameraFragmentResultAdapter() {

                @Override
                public void onVideoRecorded(String filePath) {
                    Toast.makeText(getBaseContext(), "onVideoRecorded "+filePath, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPhotoTaken(byte[] bytes, String filePath) {
                    WLogger.e(this,"onPhoto Taken is - "+filePath);
                    // The result carries no data intent, so the caller learns only success and
                    // must find the photo from the location and name it supplied.
                    setResult(RESULT_OK);
                    finish();
                }
            },outPutFileLocation,outPutFileName);
        }
    }

    public void onSettingsClicked() {
        if(cameraFragment != null) {
            cameraFragment.openSettingDialog();
        }
    }

    /**
     * Reached only through the debounced camera-switch listener.
     */
    public void onSwitchCameraClicked() {
        if(cameraFragment != null) {
            cameraFragment.switchCameraTypeFrontBack();
        }
    }

}
