package com.android.melvodor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Melvodor base activity which can be used for any kind of activities to add global
 * functionalities like location fetching.
 * <p>
 * This activity also contains permissionscheck functionality. if anyone trying to do any specific
 * operation then he can use {@link #requestRequiredPermission(String[], int)} function.
 */

public abstract class MelvodorBaseAppCompatActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {

    /**
     * Passed to setInterval in createLocationRequest, so it only affects clients built by
     * buildGoogleApiClientWithLocationUpdates.
     */
    private static int UPDATE_INTERVAL = 10000; // 10 sec

    /**
     * Lower bound for update spacing: updates requested by other apps may arrive this often, but
     * never faster.
     */
    private static int FASTEST_INTERVAL = 5000; // 5 sec

    /**
     * Minimum movement in meters, as taken by setSmallestDisplacement, before the fused provider
     * delivers a new update.
     */
    private static int DISPLACEMENT = 10;
    /**
     * Request code handed to startResolutionForResult; onActivityResult compares against it to
     * recognise the answer from the location-settings dialog.
     */
    private final int PERMISSION_GPS_ENABLED = 693;
    /**
     * Stays null until one of the build methods runs with Play services available; onStart,
     * onStop, checkForGPS and getLocation all test it before use.
     */
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Created in onCreate; showLoading and dismissLoading dereference it directly.
     */
    public ProgressDialog progress;
    /**
     * Non-null only after buildGoogleApiClientWithLocationUpdates; onConnected uses this to decide
     * whether periodic updates should start.
     */
    private LocationRequest mLocationRequest = null;

    /**
     * Set to this in onCreate and used by the loading dialog methods to check isFinishing and post
     * work to the UI thread.
     */
    private Activity mActivity;
    /**
     * May be null; the callback paths check it before use, and deliverFirstLocation is only
     * reached after its caller checked it.
     */
    private OnGPSEnabled gpsEnabledListener;

    // cached permission details to handle the permission result properly.
    private int requiredPermissionId;
    /**
     * Overwritten on every showAlertDialog call, so only the most recent dialog's permissions and
     * code are kept.
     */
    private String[] requestedPermissions;

    /**
     * Builds a client without a location request, so onConnected will not start periodic updates.
     * It does not connect; onStart does that for an existing client. When Play services are
     * unavailable, mGoogleApiClient is left as it was.
     */
    protected synchronized void buildGoogleApiClient() {
        if (checkPlayServices()) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }
    }

    /**
     * Creates mLocationRequest before building the client, so once the caller connects it,
     * onConnected starts periodic updates with that request.
     */
    protected synchronized void buildGoogleApiClientWithLocationUpdates() {
        if (checkPlayServices()) {
            createLocationRequest();
            mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }
    }

    /**
     * Check for the permission granted or not
     *
     * @param permission single permission string
     * @return boolean if the permission is already granted returns true else false
     */

    private boolean checkPermission(String permission) {
        // Only an exact PERMISSION_GRANTED result counts; anything else is treated as not granted.
        int locationPermission = ContextCompat.checkSelfPermission(this, permission);
        return locationPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Any status other than SUCCESS, such as missing, disabled or outdated services, counts as
     * unavailable, and no error dialog is shown to the user.
     */
    private boolean checkPlayServices() {
        int checkServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return checkServices == ConnectionResult.SUCCESS;
    }

    /**
     * Check for all required permissions to grant.
     * if any one is missed, this will return false else true.
     *
     * @param permissions permissions to check
     * @return true if all permissions are granted, false otherwise.
     */
    private boolean hasRequiredPermission(String[] permissions) {
        // True only when every entry in the array is granted; one missing permission makes the
        // whole check fail.
        return EasyPermissions.hasPermissions(this, permissions);
    }

    /**
     * Replaces any earlier request object, using the static interval and displacement values with
     * high-accuracy priority.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    // checks for the GPS status
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID)
    public synchronized void checkForGPS() {

        // When permission is missing, requestRequiredPermission starts the system request and
        // returns false. The @AfterPermissionGranted annotation then has EasyPermissions call this
        // method again once every location permission is granted, so no manual retry is needed.
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION, MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID)) {

            // Leaves without any callback when Play services are unavailable; the build method
            // below would otherwise keep the old client.
            if (!checkPlayServices())
                return;

            // Tears down any earlier client so repeated calls do not leave an old client still
            // delivering updates to this activity. Updates are removed only while connected,
            // because the fused API needs a connected client.
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    stopLocationUpdates();
                }
                mGoogleApiClient.disconnect();
            }
            // A fresh client carrying mLocationRequest. connect() is asynchronous: when the
            // connection completes, onConnected starts the periodic updates.
            buildGoogleApiClientWithLocationUpdates();
            mGoogleApiClient.connect();

            // The settings check uses the same high-accuracy request, so it tests exactly what the
            // updates will need. setAlwaysShow(true) asks for the resolution dialog to be offered
            // every time.
            final LocationSettingsRequest.Builder builder =
                    new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            builder.setAlwaysShow(true);

            // The settings result arrives asynchronously in the callback below rather than being
            // returned here.
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient,
                            builder.build());

            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {

                    final Status status = result.getStatus();
                    result.getLocationSettingsStates();

                    // Three outcomes are handled. SUCCESS delivers the last known location,
                    // RESOLUTION_REQUIRED opens the system dialog, and SETTINGS_CHANGE_UNAVAILABLE
                    // only logs. Any other code does nothing.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:

                            // The last known location can be null, for example when no fix exists
                            // yet. In that case the listener is not called from here, and periodic
                            // updates through onLocationChanged are its only source.
                            Location mLocation =
                                    LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                            if (mLocation != null) {
                                WLogger.d(this, "lat : " + mLocation.getLatitude() + ", long : " + mLocation.getLongitude());
                            }

                            // A location from a mock provider goes to onMockLocationNotifier(true)
                            // instead of onGPSEnabled, so listeners never receive it as a real
                            // position.
                            if (gpsEnabledListener != null && mLocation != null) {

                                if (!MelvodorUtility.isLocationFromMockProvider(getApplicationContext(), mLocation)) {

                                    gpsEnabledListener.onGPSEnabled(mLocation);
                                    WLogger.d(this, "got location after connetction establishment: " + CoreGsonUtils.toJson(mLocation));
                                } else {

                                    gpsEnabledListener.onMockLocationNotifier(true);
                                    WLogger.d(this, "got location after connetction establishment is from Mock Provider : " + CoreGsonUtils.toJson(mLocation));
                                }

                            }
                            WLogger.d(this, "All location settings are satisfied");
                            break;

                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed
                            // by showing the user a dialog.
                            WLogger.d(this, "fixed by showing the user");

                            // The user's choice returns to onActivityResult under
                            // PERMISSION_GPS_ENABLED. If the dialog cannot be launched, the
                            // exception is dropped and the listener hears nothing.
                            try {
                                // Show the dialog by calling
                                // startResolutionForResult(),
                                // and check the result in onActivityResult().
                                status.startResolutionForResult(
                                        MelvodorBaseAppCompatActivity.this,
                                        PERMISSION_GPS_ENABLED);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        // Settings cannot be changed from here, so this case only logs and the
                        // listener is not notified.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            WLogger.d(this, "no way to fix the");
                            break;
                    }
                }
            });
        } else {
            // The permission request has already been launched by requestRequiredPermission, and a
            // grant re-enters this method through the annotation.
            WLogger.e(this, "Location permission is not sert, skipping the location fetching");
        }

    }

    /**
     * Dismisses only when the activity exists, is not finishing, and the dialog is showing. The
     * dismiss is posted to the UI thread, so this may be called from a worker thread.
     */
    public void dismissLoading() {
        WLogger.i(this, "Dismiss loading called");
        if (mActivity != null) {
            if (mActivity != null && !mActivity.isFinishing()) {
                if (progress.isShowing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progress.dismiss();
                        }
                    });
                }
            }
        }
    }

    /**
     * The function gives the lastest location of the user
     *
     * @return the location of the user
     * @throws Exception in case the lastest location is not fetchable
     */
    public Location getLocation() throws Exception {

        // Even a connected client can return null when no fix is known. Callers must handle both
        // the null result and the checked Exception thrown for a missing or disconnected client.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {

            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } else {
            throw new Exception("Google Api Client is null or not connected");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so clearing the flag here stops a return from the
        // settings or resolution screen from triggering the passcode screen.
        MelvodorApplication.setWasInBackground(false);

        // Answer from the location-settings resolution dialog started in checkForGPS.
        if (requestCode == PERMISSION_GPS_ENABLED) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    WLogger.d(this, "GPS enabled successfully");

                    try {
                        if (gpsEnabledListener != null) {
                            // Right after the user turns location on, the provider may not have a
                            // fix yet. A null result triggers one retry after 1500 ms, and
                            // whatever that retry returns is delivered, even if it is still null.
                            if (getLocation() == null) {
                                // Handler() binds to the current thread's looper, which is the
                                // main thread in onActivityResult, so the retry runs on the UI
                                // thread.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            deliverFirstLocation(getLocation());
                                        } catch (Exception e) {
                                            WLogger.e(this, e.getMessage());
                                        }
                                    }
                                }, 1500);
                            } else {
                                // getLocation is called a second time here instead of reusing the
                                // value just tested, so the delivered location can differ from the
                                // checked one.
                                deliverFirstLocation(getLocation());
                            }
                        }
                    } catch (Exception e) {
                        // Catches the exception getLocation throws when the client is missing or
                        // disconnected; nothing is delivered in that case.
                        WLogger.e(this, e.getMessage());
                    }
                    break;

                default:
                    WLogger.d(this, "GPS is not enabled");
                    break;
            }

        } else if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {

            // back from the app settings screen: ask again for the read phone state permission
            if (requiredPermissionId == MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID) {
                // Only the single read-phone-state request is asked again after returning from app
                // settings. Other request codes just fall through to the log line.
                requestRequiredPermission(requestedPermissions, requiredPermissionId);
            }

            WLogger.e(this, "Returned from Settings : ");
        }

    }

    /**
     * A null location is not treated as mock, so it reaches onGPSEnabled(null). The caller must
     * already have checked that gpsEnabledListener is non-null.
     */
    private void deliverFirstLocation(Location location) {
        if (location != null && MelvodorUtility.isLocationFromMockProvider(getApplicationContext(), location)) {
            gpsEnabledListener.onMockLocationNotifier(true);
        } else {
            gpsEnabledListener.onGPSEnabled(location);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (mLocationRequest != null) {
            // Runs only for clients built with a location request; clients from
            // buildGoogleApiClient connect without starting updates.
            startLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Asks the same client to reconnect; a successful reconnect passes through onConnected
        // again and restarts updates.
        mGoogleApiClient.connect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before showLoading and dismissLoading, which rely on progress and mActivity
        // created here.
        super.onCreate(savedInstanceState);
        mActivity = this;
        progress = new ProgressDialog(this);
    }

    @Override
    public void onLocationChanged(Location location) {

        // Updates come from startLocationUpdates. They pass the same mock-provider filter as
        // checkForGPS but go to onGPSEnabledPeriodicUpdate. Null locations, or a missing listener,
        // are ignored.
        if (gpsEnabledListener != null && location != null) {

            if (!MelvodorUtility.isLocationFromMockProvider(getApplicationContext(), location)) {

                gpsEnabledListener.onGPSEnabledPeriodicUpdate(location);
                WLogger.d(this, "New Location Updated : " + CoreGsonUtils.toJson(location));
            } else {

                gpsEnabledListener.onMockLocationNotifier(true);
                WLogger.d(this, "Location from Mock Provider : " + CoreGsonUtils.toJson(location));
            }


        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Reached through EasyPermissions after onRequestPermissionsResult forwards the result.
        // One branch handles permanently blocked permissions with a settings dialog; the other
        // re-asks only for the phone-state codes.
        WLogger.d(this, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        boolean someDenied = false;

        // True when at least one denied permission can no longer show a rationale, meaning the
        // user chose not to be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            // someDenied becomes true as soon as one permission can still show a rationale, and
            // stays false only when every denied permission is blocked. Example: for [phone
            // blocked, storage askable], it turns true at index 1 and the loop stops.
            for (int i = 0; i < perms.size(); i++) {
                someDenied = ActivityCompat.shouldShowRequestPermissionRationale(this, perms.get(i));
                if (someDenied)
                    break;
            }

            String message = null;
            boolean isNegActionRequired = true;
            // Every denied permission is blocked, so a settings message is picked per request
            // code. An unlisted code leaves message null, and the dialog then shows with no text.
            if (!someDenied) {
                switch (requestCode) {

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID: // location
                        message =
                                getResources().getString(R.string.run_time_permission_location_settings_message);
                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID: // storage
                        message =
                                getResources().getString(R.string.run_time_permission_storage_settings_message);
                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID: // read phone state and storage
                        // The phone+storage group gets no Cancel button, so the only way out of
                        // the dialog is the settings screen.
                        isNegActionRequired = false;

                        // Both group entries missing gives the group message, only index 0 missing
                        // gives its own message, and only index 1 missing gives the storage
                        // message. Example: phone granted and storage denied skips the first two
                        // tests and picks the storage text.
                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])
                                && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {

                            message = getResources().getString(
                                    R.string.run_time_permission_group_read_phone__storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {

                            message = getResources().getString(
                                    R.string.run_time_permission_read_phone_state_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                            message =
                                    getResources().getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID: // camera and storage

                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0])
                                && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_group_camera_storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_camera_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_storage_settings_message);
                        }

                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID: // video and storage

                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0])
                                && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_group_video_storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0])) {
                            // Index 0 of the video group shares the camera settings message.
                            message = getResources()
                                    .getString(R.string.run_time_permission_camera_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_storage_settings_message);
                        }

                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID: // audio and storage

                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0])
                                && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_group_audio_storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_record_audio_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_storage_settings_message);
                        }

                        break;
                }
            } else {
                // At least one denied permission is still askable. Only the phone+storage group
                // still gets the settings dialog; every other code returns without showing
                // anything.
                if (requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID) {
                    isNegActionRequired = false;

                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])
                            && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {

                        message = getResources().getString(
                                R.string.run_time_permission_group_read_phone__storage_settings_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {

                        message = getResources().getString(
                                R.string.run_time_permission_read_phone_state_settings_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                        message =
                                getResources().getString(R.string.run_time_permission_storage_settings_message);
                    }
                } else {
                    return;
                }
            }

            WLogger.e(this, "Permission Permanent message is : " + message);
            // showSettingsAction is true, so OK opens this app's system settings page instead of
            // re-requesting.
            showAlertDialog(message, requestCode, perms, true, isNegActionRequired);
        } else {
            // No permission is blocked, so the user can simply be asked again.
            String message = null;
            switch (requestCode) {
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID: // read phone state
                    message = getResources()
                            .getString(R.string.run_time_permission_read_phone_state_request_message);
                    break;

                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID: // read phone state and storage

                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])
                            && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {

                        message = getResources().getString(
                                R.string.run_time_permission_group_read_phone__storage_request_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {

                        message = getResources()
                                .getString(R.string.run_time_permission_read_phone_state_request_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                        message = getResources()
                                .getString(R.string.run_time_permission_storage_request_message);
                    }
                    break;
            }

            // Only the two phone-state codes get the re-ask dialog; other plain denials end
            // silently here. That dialog's Cancel button finishes the activity for these codes.
            if ((requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID) || (requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID)) {
                showAlertDialog(message, requestCode, perms, false, false);
            }

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Grants need no action here: callers either react to requestRequiredPermission returning
        // true or rely on @AfterPermissionGranted to re-run their method.
        WLogger.d(this, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        WLogger.d(this, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        WLogger.d(this, "onRationaleDenied:" + requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Forwarding is what makes EasyPermissions call onPermissionsGranted/onPermissionsDenied
        // and re-invoke @AfterPermissionGranted methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so the passcode check runs once per return from the
        // background. The PasscodeActivity test stops a second passcode screen from stacking on
        // top of an active one.
        if (MelvodorApplication.wasInBackground() && !PasscodeActivity.isActive()) {

            MelvodorApplication.setWasInBackground(false);

            /**
             * user used home button to minimize app
             * lets check for the passcode and show up in case of its enabled
             */

            boolean isPasscodSet =
                    AppPreference.getInstance(this).getBooleanByKey("IsPasscodeRequired");

            // The extras ask PasscodeActivity to verify the passcode ("PasscodeVerfiy" true), not
            // change it ("PasscodeChange" false).
            if (isPasscodSet) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("PasscodeVerfiy", true);
                bundle.putBoolean("PasscodeChange", false);
                Intent intent = new Intent(this, PasscodeActivity.class);
                intent.putExtras(bundle);
                this.startActivity(intent);
            }

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reconnects an existing client when the activity becomes visible, pairing with the
        // disconnect in onStop. No client is created here.
        if (mGoogleApiClient != null) {
            if (!mGoogleApiClient.isConnected()) {
                mGoogleApiClient.connect();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Updates are removed before disconnecting, because removal needs a connected client.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Requesting for the permissions or if already present returns true else false.
     *
     * @param permissions    Array of {@link String}
     * @param requestCode    {@link Integer}
     * @return true if permission is already present, false otherwise.
     */
    public boolean requestRequiredPermission(String[] permissions, int requestCode) {

        // Returns true at once, with no UI, when everything is granted. Otherwise it picks a
        // rationale per request code, launches the request and returns false; the outcome arrives
        // later through onRequestPermissionsResult. Unlisted codes get a null rationale.
        if (hasRequiredPermission(permissions)) {
            return true;
        } else {
            String msg = null;
            switch (requestCode) {

                case MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID: // location
                    msg = getResources().getString(R.string.run_time_permission_location_rationale_message);
                    break;

                case MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID: // storage
                    msg = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    break;

                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID: // read phone state and storage

                    // Same selection as in onPermissionsDenied, using rationale texts: both
                    // missing gives the group text, only index 0 missing its own text, only index
                    // 1 missing the storage text.
                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])
                            && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {

                        msg = getResources().getString(
                                R.string.run_time_permission_group_read_phone_storage_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {

                        msg = getResources()
                                .getString(R.string.run_time_permission_read_phone_state_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                        msg = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    }

                    break;

                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID: // camera and storage

                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0])
                            && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])) {
                        msg = getResources()
                                .getString(R.string.run_time_permission_group_camera_storage_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0])) {
                        msg = getResources()
                                .getString(R.string.run_time_permission_camera_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])) {
                        msg = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    }
                    break;

                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID: // video and storage

                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0])
                            && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])) {
                        msg = getResources()
                                .getString(R.string.run_time_permission_group_video_storage_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0])) {
                        msg = getResources()
                                .getString(R.string.run_time_permission_camera_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])) {
                        msg = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    }
                    break;

                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID: // audio and storage

                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0])
                            && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])) {
                        msg = getResources()
                                .getString(R.string.run_time_permission_group_audio_storage_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0])) {
                        msg = getResources()
                                .getString(R.string.run_time_permission_record_audio_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])) {
                        msg = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    }
                    break;

            }

            WLogger.e(this, "Requesting Permission is triggered : " + msg);
            // EasyPermissions shows the rationale with OK and Cancel when the system says one is
            // due; otherwise it goes straight to the system prompt.
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, requestCode, permissions)
                            .setRationale(msg)
                            .setPositiveButtonText(R.string.ok)
                            .setNegativeButtonText(R.string.cancel)
                            .setTheme(R.style.CustomDialogTheme)
                            .build()
            );

            // false means "not yet", so the caller must wait for the callbacks rather than
            // proceed.
            return false;
        }
    }

    public void setGpsEnabledListener(OnGPSEnabled gpsEnabledListener) {
        // Replaces any earlier listener; an activity holds only one.
        this.gpsEnabledListener = gpsEnabledListener;
    }

    public void showAlertDialog(String msg, final int requestCode,
            List<String> perms, boolean showSettingsAction, boolean showCancelButton) {
        // Caches the permissions and code in fields before building, so onActivityResult can
        // re-request after a trip to app settings. The dialog has two modes: re-ask, or open
        // settings.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                R.style.CustomDialogTheme));
        // toArray fills a new array sized to the list, so the cached array does not change if
        // perms changes later.
        requestedPermissions = new String[perms.size()];
        requestedPermissions = perms.toArray(requestedPermissions);
        this.requiredPermissionId = requestCode;

        // Re-ask mode: OK requests the same permissions again. Cancel finishes the activity for
        // the phone-state codes and only closes the dialog for any other code.
        if (!showSettingsAction) {
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MelvodorBaseAppCompatActivity.this.requestRequiredPermission(requestedPermissions,
                            requestCode);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if ((requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID) || (requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID)) {
                        finish();
                    }
                }
            });
        } else {
            // Settings mode: OK opens this app's details screen with DEFAULT_SETTINGS_REQ_CODE, so
            // the return lands in the matching branch of onActivityResult.
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", MelvodorBaseAppCompatActivity.this.getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE);
                }
            });

            if (showCancelButton) {
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
            }
        }

        AlertDialog dialog = builder.create();
        // Not cancelable, so the back key and outside taps cannot dismiss it; the user must press
        // a button.
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * The dialog is reconfigured on every call but shown only when the activity is not finishing
     * and the dialog is not already up. show() is posted to the UI thread, and a RuntimeException
     * from it is reported as an analytics event instead of crashing.
     */
    public void showLoading(String title, String message) {
        WLogger.i(this, "Show loading called");
        progress.setMessage(message);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        if (mActivity != null) {
            if (mActivity != null && !mActivity.isFinishing()) {
                if (!progress.isShowing()) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                progress.show();
                            } catch (RuntimeException ex) {
                                Bundle params = new Bundle();
                                FirebaseAnalyticsHelper.sendLogsForCrash(getApplicationContext(), params, "exception_input_channel_not_initialized_dialog");
                            }
                        }
                    });
                }
            }
        }
    }

    protected void startLocationUpdates() {
        // Any exception, such as a disconnected client, is only logged, so updates simply do not
        // start and the listener receives nothing periodic.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
                    this);
        } catch (Exception e1) {
            WLogger.e(this, e1.getMessage());
        }
    }

    protected void stopLocationUpdates() {
        // Needs a connected client; every caller in this class checks isConnected first.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * onGPSEnabled receives the first location after checkForGPS or the settings dialog, and may
     * get null on the dialog path. onGPSEnabledPeriodicUpdate receives each later update.
     * onMockLocationNotifier is called, always with true here, when a location came from a mock
     * provider.
     */
    public interface OnGPSEnabled {
        void onGPSEnabled(Location location);
        void onGPSEnabledPeriodicUpdate(Location location);
        void onMockLocationNotifier(boolean isMockLocation);
    }

}
