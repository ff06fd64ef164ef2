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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.fragment.PassCodeFragment;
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
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements the Play services connection callbacks, the fused LocationListener and both
 * EasyPermissions callback interfaces, so every connection, location and permission event this
 * activity starts comes back to it and subclasses inherit the handling without registering
 * anything.
 */
public abstract class MelvodorBaseActivity extends FragmentActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Null until a build method runs with Play services available; checkForGPS replaces it on each
     * call, disconnecting the old client first.
     */
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Set only by buildGoogleApiClientWithLocationUpdates; onConnected starts periodic updates
     * only when this is non-null, so a client built by buildGoogleApiClient before any location
     * request connects without updates.
     */
    private LocationRequest mLocationRequest = null;
    /**
     * Receives the first fix, periodic updates and mock notices; when null, the location callbacks
     * only log.
     */
    private OnGPSEnabled gpsEnabledListener;
    /**
     * Set to this in onCreate; showLoading and dismissLoading use it to skip the dialog once the
     * activity is finishing.
     */
    private Activity mActivity;
    /**
     * Created once in onCreate, so showLoading and dismissLoading depend on onCreate having run.
     */
    public ProgressDialog progress;

    /**
     * Stored by showAlertDialog; the retry dialog's OK button and onActivityResult reuse it to
     * request the same permissions again.
     */
    private String[] requestedPermissions;
    /**
     * Request code of the last dialog shown; after the user returns from the settings screen, only
     * the read phone state code triggers an automatic new request.
     */
    private int requiredPermissionId;

    /**
     * Request code passed to startResolutionForResult; onActivityResult matches it to tell that
     * the location settings dialog has returned.
     */
    private final int PERMISSION_GPS_ENABLED = 693;

    // Location updates intervals in milliseconds
    private static int UPDATE_INTERVAL = 10000; // 10 sec
    /**
     * Lower bound on how often updates may arrive when fixes are available sooner; with
     * UPDATE_INTERVAL at 10000, a fix is asked for every 10 s but accepted as often as every 5 s.
     */
    private static int FASTEST_INTERVAL = 5000; // 5 sec
    /**
     * Passed to setSmallestDisplacement, so an update is delivered only after the device has moved
     * at least this many meters.
     */
    private static int DISPLACEMENT = 10; // 10 meters

    /**
     * True only when the permission is currently granted; used to choose which message fits a
     * two-permission group.
     */
    private boolean checkPermission(String permission) {
        int res = ContextCompat.checkSelfPermission(this, permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Method to verify google play services on the device
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Any status other than SUCCESS makes the build methods leave the client unchanged and
        // makes checkForGPS skip all location work.
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        return result == ConnectionResult.SUCCESS;
    }


    /**
     * Callback contract: onGPSEnabled gets the first fix once settings are satisfied or GPS is
     * turned on, onGPSEnabledPeriodicUpdate gets each later update, and
     * onMockLocationNotifier(true) is called instead when a fix comes from a mock provider. The
     * location given to onGPSEnabled after the settings dialog can be null.
     */
    public interface OnGPSEnabled {
        void onGPSEnabled(Location location);

        void onGPSEnabledPeriodicUpdate(Location location);
        void onMockLocationNotifier(boolean isMock);

    }

    /**
     * Creating google api client object
     */
    protected synchronized void buildGoogleApiClient() {
        // Builds a client with location services but sets no location request, so onConnected
        // starts periodic updates only if mLocationRequest was set earlier.
        if (checkPlayServices()) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
    }


    /**
     * Same as buildGoogleApiClient, but first sets mLocationRequest, which makes onConnected start
     * periodic updates once the connection completes.
     */
    protected synchronized void buildGoogleApiClientWithLocationUpdates() {
        if (checkPlayServices()) {
            createLocationRequest();
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
    }

    /**
     * Creating location request object
     */
    private void createLocationRequest() {
        // The request uses a 10000 ms interval, a 5000 ms fastest interval, high accuracy priority
        // and a 10 m minimum displacement; checkForGPS passes the same request to the settings
        // check, so device settings are tested against these needs.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT);
    }

    /**
     * EasyPermissions calls this method again once the location permission is granted for this
     * request code, so the first call can return early right after starting the prompt.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID)
    public synchronized void checkForGPS() {
        // requestRequiredPermission returns true only when every permission is already held;
        // otherwise it starts the prompt and returns false, and the annotation brings control back
        // here after a grant.
        if(!requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION, MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID)){
            WLogger.e(this, "Location permission is not sert, skipping the location fetching");
            return;
        }

        if (checkPlayServices()) {
            // Any previous client is torn down first, so its listener registration is removed
            // before a new client with a fresh request replaces it; removing updates needs a
            // connected client, hence the isConnected check.
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    stopLocationUpdates();
                }
                mGoogleApiClient.disconnect();
            }
            // Play services was checked just above, so this build assigns a non-null client before
            // connect is called.
            buildGoogleApiClientWithLocationUpdates();
            mGoogleApiClient.connect();

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);
            // Marks location as required for the app to continue, which affects how the system
            // resolution dialog is presented.
            builder.setAlwaysShow(true);

            // The result arrives asynchronously in the callback below; the three handled status
            // codes choose between reading a fix, showing the system resolution dialog, or only
            // logging.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(
                    mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // The last known fix is read at once and can be null when none is
                            // cached; in that case the listener is not called here, and the first
                            // location arrives later through onLocationChanged once updates start.
                            Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                            if (location != null) {
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                                WLogger.d(this, "lat : " + latitude + ", long : " + longitude);
                            }

                            if (gpsEnabledListener != null && location != null) {
                                // Mock-provider fixes are reported as onMockLocationNotifier(true)
                                // instead of being delivered, so the listener never receives a
                                // mock location from this path.
                                if(!MelvodorUtility.isLocationFromMockProvider(getApplicationContext(), location)) {
                                    gpsEnabledListener.onGPSEnabled(location);
                                    WLogger.d(this, "got location after connetction establishment: " +
                                            CoreGsonUtils.toJson(location));
                                } else {
                                    gpsEnabledListener.onMockLocationNotifier(true);
                                    WLogger.d(this, "got location after connetction establishment is from Mock Provider : " +
                                            CoreGsonUtils.toJson(location));
                                }
                            }

                            WLogger.d(this, "All location settings are satisfied");
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            WLogger.d(this, "fixed by showing the user");
                            try {
                                // Opens the system dialog asking the user to turn on location; the
                                // outcome returns to onActivityResult with PERMISSION_GPS_ENABLED,
                                // where the first fix is delivered.
                                status.startResolutionForResult(MelvodorBaseActivity.this, PERMISSION_GPS_ENABLED);
                            } catch (IntentSender.SendIntentException e) {
                                // Ignore the error.
                            }
                            break;
                        // Settings cannot be changed from a dialog in this case, so no listener is
                        // called and the flow ends with this log.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            WLogger.d(this, "no way to fix the");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Returns the cached last fix only when the client exists and is connected, and throws
     * otherwise; a connected client can still return null when no fix is available, which callers
     * must handle.
     */
    public Location getLocation() throws Exception {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
        throw new Exception("Google Api Client is null or not connected");
    }

    /**
     * Google api callback methods
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * Handles returns from the location settings dialog and from the app settings screen that
     * showAlertDialog opens with request code 16061.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Clears the background flag before onResume runs, so returning from these system screens
        // does not make onResume demand the passcode.
        MelvodorApplication.setWasInBackground(false);

        if (requestCode == PERMISSION_GPS_ENABLED) {
            if (resultCode == Activity.RESULT_OK) {
                WLogger.d(this, "GPS enabled successfully");
                // getLocation throws when the client is not connected; that case is only logged,
                // and the listener is not called.
                try {
                    if (gpsEnabledListener != null) {
                        // Right after the user enables GPS the last location can still be null, so
                        // a single retry is posted 1500 ms later on this thread; if it is still
                        // null then, onGPSEnabled receives null.
                        if (getLocation() == null) {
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
                            deliverFirstLocation(getLocation());
                        }
                    }

                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }

            } else {
                WLogger.d(this, "GPS is not enabled");
            }
        } else if(requestCode == 16061){
            // Only the read phone state request is retried automatically on return; for any other
            // code nothing is requested again here.
            if(requiredPermissionId == MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID){
                requestRequiredPermission(requestedPermissions, requiredPermissionId);
            }
            WLogger.e(this, "Returned from Settings : ");
        }
    }

    /**
     * Sends the first fix after GPS is switched on: a mock fix becomes
     * onMockLocationNotifier(true), and anything else, including null, goes to onGPSEnabled.
     * Callers check gpsEnabledListener first because this method does not.
     */
    private void deliverFirstLocation(Location location) {
        if (location != null && MelvodorUtility.isLocationFromMockProvider(getApplicationContext(), location)) {
            gpsEnabledListener.onMockLocationNotifier(true);
        } else {
            gpsEnabledListener.onGPSEnabled(location);
        }
    }

    /**
     * Periodic updates start only if createLocationRequest has run, meaning the client was built
     * by buildGoogleApiClientWithLocationUpdates at some point.
     */
    @Override
    public void onConnected(Bundle bundle) {
        if (mLocationRequest != null) {
            startLocationUpdates();
        }
    }

    /**
     * Reconnects immediately whatever the cause; onConnected then restarts updates.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        mGoogleApiClient.connect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // One dialog is reused for every showLoading call during this activity's life.
        progress = new ProgressDialog(mActivity);
    }

    /**
     * Receives each periodic fix requested in startLocationUpdates: non-mock fixes go to
     * onGPSEnabledPeriodicUpdate, mock ones trigger onMockLocationNotifier(true), and nothing is
     * sent when no listener is set.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (gpsEnabledListener != null && location != null) {
            if(!MelvodorUtility.isLocationFromMockProvider(getApplicationContext(), location)) {
                gpsEnabledListener.onGPSEnabledPeriodicUpdate(location);
                WLogger.d(this, "New Location Updated : " + CoreGsonUtils.toJson(location));
            } else {
                gpsEnabledListener.onMockLocationNotifier(true);
                WLogger.d(this, "Location from Mock Provider : "+ CoreGsonUtils.toJson(location));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Chooses between a dialog that leads to the app settings screen, when some permission is
     * permanently denied, and a retry dialog, which is shown only for the read phone state codes;
     * any other temporary denial is only logged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        WLogger.d(this, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // True when the system will no longer show its own prompt for at least one of the denied
        // permissions, so asking again in the app cannot succeed and the user must go to settings.
        boolean permanentDenied = EasyPermissions.somePermissionPermanentlyDenied(this, perms);
        String message = null;

        if (permanentDenied) {

            boolean denied = false;

            // denied becomes true as soon as any permission in the list can still show a
            // rationale; with an empty list it stays false, and the full message switch below is
            // used.
            for(int i = 0; i< perms.size(); i++){
                denied = ActivityCompat.shouldShowRequestPermissionRationale(this, perms.get(i));

                if(denied)
                    break;
            }



            // Defaults to a dialog with a Cancel button; only the read phone and storage group
            // sets this false, so that prompt offers only the button that opens settings.
            boolean showCancelButton = true;

            // Show dialog
            if (!denied) {
                // Reached when no denied permission can show a rationale. Each request code maps
                // to a settings message, and for two-permission groups the text depends on which
                // are still missing: for example, with element 0 granted and element 1 denied, the
                // first two checks fail and the third branch picks the storage message.
                switch (requestCode) {
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID:
                        showCancelButton = true;
                        message = getResources()
                                .getString(R.string.run_time_permission_location_settings_message);
                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID:
                        showCancelButton = false;
                        if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0]) &&
                                !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_group_read_phone__storage_settings_message);
                        } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_read_phone_state_settings_message);
                        } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID:
                        showCancelButton = true;
                        message = getResources()
                                .getString(R.string.run_time_permission_storage_settings_message);
                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID:
                        showCancelButton = true;
                        if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0]) &&
                                !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_group_camera_storage_settings_message);
                        } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_camera_settings_message);
                        } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID:
                        showCancelButton = true;
                        if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0]) &&
                                !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_group_audio_storage_settings_message);
                        } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_record_audio_settings_message);
                        } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;

                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID:
                        showCancelButton = true;
                        if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0]) &&
                                !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_group_video_storage_settings_message);
                        } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_camera_settings_message);
                        } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])){
                            message = getResources()
                                    .getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_CALL_PHONE_REQUEST_ID:
                        showCancelButton = true;
                        message = getResources().getString(R.string.run_time_permission_call_phone_settings_message);
                        break;

                }

            } else {
                // When some permission can still show a rationale, only the read phone and storage
                // group gets the settings dialog; every other code returns without showing
                // anything.
                switch (requestCode){
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID:
                        showCancelButton = false;
                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0]) &&
                                !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_group_read_phone__storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_read_phone_state_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                            message = getResources()
                                    .getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;
                    default:
                        return;
                }
            }

            WLogger.e(this, "Permission Permanent message is : "+ message);

            // Ask to Goto settings
            showAlertDialog(message, requestCode, perms, true, showCancelButton);

        } else if (requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID || requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID) {
            // Retry Permission or Quit Application

            switch (requestCode) {

                case MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID:
                    message = getResources()
                            .getString(R.string.run_time_permission_read_phone_state_request_message);
                    break;
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID:
                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0]) &&
                            !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                        message = getResources()
                                .getString(R.string.run_time_permission_group_read_phone__storage_request_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {
                        message = getResources()
                                .getString(R.string.run_time_permission_read_phone_state_request_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                        message = getResources()
                                .getString(R.string.run_time_permission_storage_request_message);
                    }

                    break;
                default:
                    break;
            }

            // Retry dialog: with gotoSettings false, OK requests the permissions again and Cancel
            // finishes the activity, and showCancelButton has no effect on this path.
            showAlertDialog(message, requestCode, perms, false, false);
        }
    }

    /**
     * Dismisses on the UI thread, and only when the dialog is showing and the activity is not
     * finishing, so callers on other threads still dismiss it on the UI thread.
     */
    public void dismissLoading() {

        WLogger.i(this, "Dismiss loading called");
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

    /**
     * Makes the shared dialog non-cancelable and shows it on the UI thread unless it is already
     * showing or the activity is finishing; a RuntimeException from show() is reported to
     * analytics instead of propagating.
     */
    public void showLoading(String title, String msg) {
        WLogger.i(this, "Show loading called");
        progress.setMessage(msg);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        if (mActivity != null && !mActivity.isFinishing()) {
            if (!progress.isShowing()) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            progress.show();
                        } catch (RuntimeException e){
                            // The event name is the only data sent, because the bundle is left
                            // empty.
                            Bundle bundle = new Bundle();
                            FirebaseAnalyticsHelper.sendLogsForCrash(getApplicationContext(),
                                    bundle, "exception_input_channel_not_initialized_dialog");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        WLogger.d(this, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    /**
     * Forwarding to EasyPermissions is what routes results to onPermissionsGranted, to
     * onPermissionsDenied, and to methods annotated with AfterPermissionGranted such as
     * checkForGPS.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Shows the passcode screen when the app comes back from background, unless the passcode
     * screen is already active; the flag is cleared first, so later resumes in the same foreground
     * session do not show it again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (MelvodorApplication.wasInBackground() && (!PassCodeFragment.isActive())) {
            MelvodorApplication.setWasInBackground(false);

            if (AppPreference.getInstance(this).getBooleanByKey("IsPasscodeRequired")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("PasscodeVerfiy", true);
                bundle.putBoolean("PasscodeChange", false);

                Intent hPasswordIntent = new Intent(MelvodorBaseActivity.this, PasscodeActivity.class);
                hPasswordIntent.putExtras(bundle);
                startActivity(hPasswordIntent);
            }
        }
    }

    /**
     * Reconnects an earlier-built client each time the activity becomes visible, pairing with the
     * disconnect in onStop; onConnected then resumes updates if a location request exists.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Updates are removed before disconnecting because removeLocationUpdates needs a connected
        // client; a disconnected client is left alone.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        WLogger.d(this, "onRationaleAccepted:" + requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        WLogger.d(this, "onRationaleDenied:" + requestCode);
    }

    /**
     * Returns true at once when every permission is held. Otherwise it picks a rationale message
     * by request code (for groups, by which of the two permissions are missing), starts the
     * EasyPermissions request and returns false, and the result comes back through
     * onRequestPermissionsResult.
     */
    public boolean requestRequiredPermission(String[] permissions, int requestCode) {
        if (hasRequiredPermission(permissions)) {
            return true;
        }

        String message = null;
        // Do not have permissions, request them now
        switch (requestCode) {
            case MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID:
                message = getResources()
                        .getString(R.string.run_time_permission_location_rationale_message);
                break;
            case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID:
                if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0]) &&
                        !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])){
                    message = getResources()
                            .getString(R.string.run_time_permission_group_read_phone_storage_rationale_message);
                } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])){
                    message = getResources()
                            .getString(R.string.run_time_permission_read_phone_state_rationale_message);
                } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])){
                    message = getResources()
                            .getString(R.string.run_time_permission_storage_rationale_message);
                }
                break;
            case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID:
                if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0]) &&
                        !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])){
                    message = getResources()
                            .getString(R.string.run_time_permission_group_camera_storage_rationale_message);
                } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0])){
                    message = getResources()
                            .getString(R.string.run_time_permission_camera_rationale_message);
                } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])){
                    message = getResources()
                            .getString(R.string.run_time_permission_storage_rationale_message);
                }
                break;
            case MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID:
                message = getResources()
                        .getString(R.string.run_time_permission_storage_rationale_message);
                break;
            case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID:
                if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0]) &&
                        !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])){
                    message = getResources()
                            .getString(R.string.run_time_permission_group_audio_storage_rationale_message);
                } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0])){
                    message = getResources()
                            .getString(R.string.run_time_permission_record_audio_rationale_message);
                } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])){
                    message = getResources()
                            .getString(R.string.run_time_permission_storage_rationale_message);
                }
                break;
            case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID:
                if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0]) &&
                        !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])){
                    message = getResources()
                            .getString(R.string.run_time_permission_group_video_storage_rationale_message);
                } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0])){
                    message = getResources()
                            .getString(R.string.run_time_permission_camera_rationale_message);
                } else if(!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])){
                    message = getResources()
                            .getString(R.string.run_time_permission_storage_rationale_message);
                }
                break;
            case MelvodorConstants.KEY_RUNTIME_PERMISSION_CALL_PHONE_REQUEST_ID:
                message = getResources().getString(R.string.run_time_permission_call_phone_rationale_message);
                break;
            // Codes not listed leave the rationale null before the request is made.
            default:
                break;
        }
        WLogger.e(this, "Requesting Permission is triggered : "+ message);
        // The rationale dialog uses the same CustomDialogTheme as showAlertDialog, with OK and
        // Cancel taken from the app's strings.
        EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, requestCode, permissions)
                .setRationale(message)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setTheme(R.style.CustomDialogTheme)
                .build());

        // false tells callers such as checkForGPS to stop now and wait for the permission
        // callback.
        return false;
    }

    private boolean hasRequiredPermission(String[] permissions) {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    /**
     * Single listener slot: a later call replaces the earlier listener, and passing null stops
     * delivery.
     */
    public void setGpsEnabledListener(OnGPSEnabled gpsEnabledListener) {
        this.gpsEnabledListener = gpsEnabledListener;
    }

    /**
     * Stores the permissions and request code for later retries, then builds a non-cancelable
     * dialog. With gotoSettings false, OK asks again and Cancel finishes the activity for the read
     * phone state codes; with gotoSettings true, OK opens this app's details settings screen and
     * Cancel is added only when showCancelButton is true.
     */
    public void showAlertDialog(String message, final int requestCode, List<String> perms, boolean gotoSettings, boolean showCancelButton) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.CustomDialogTheme));

        // Copies the list into the field so that both the retry button and onActivityResult reuse
        // the same set after this dialog closes.
        requestedPermissions = new String[perms.size()];
        requestedPermissions = perms.toArray(requestedPermissions);
        requiredPermissionId = requestCode;

        if (!gotoSettings) {

            alertDialog.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Going back through requestRequiredPermission checks again first, so
                            // if the permissions were granted in the meantime it returns true
                            // without prompting.
                            requestRequiredPermission(requestedPermissions, requestCode);
                        }
                    });

            alertDialog.setNegativeButton(R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // These permissions are treated as mandatory: refusing the retry
                            // closes this activity, while for other codes Cancel only closes the
                            // dialog.
                            if (requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID || requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID) {
                                finish();
                            }
                        }
                    });
        } else {

            alertDialog.setPositiveButton(R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Must equal the code checked in onActivityResult, which runs when the
                            // user comes back from the settings screen.
                            final int REQ_CODE = 16061;

                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI for this app makes the settings action open this app's
                            // own details page, where its permissions can be changed.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, REQ_CODE);
                        }
                    });

            if(showCancelButton) {
                alertDialog.setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        }

        AlertDialog alert = alertDialog.create();
        // Not cancelable, so back presses and outside touches do not close it; only its buttons
        // do.
        alert.setCancelable(false);
        alert.setMessage(message);
        alert.show();
    }

    // Location update related methods

    protected void startLocationUpdates() {
        // Any exception from the request is logged and swallowed, so in that case no updates start
        // and no error reaches the caller.
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    protected void stopLocationUpdates() {

        // This is called only from onStop and checkForGPS after isConnected() is checked. Calling
        // it with a null client is not guarded.
        LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this);
    }
}
