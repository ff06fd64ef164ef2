/*
 * Gives fragments a shared base for runtime permission handling, fused location with Google Play
 * services, and a passcode prompt when the app comes back from the background. A caller first asks
 * for permissions through requestRequiredPermission, which either returns true at once or hands
 * the request to EasyPermissions; denials come back through onPermissionsDenied, which may show a
 * dialog that re-requests or opens the app's system settings page. checkForGPS rebuilds the Google
 * API client with a location request, checks device location settings, and reports fixes to the
 * registered OnGPSEnabled listener, filtering out mock-provider locations. onStart and onStop
 * connect and disconnect the client, and onConnected starts periodic updates that arrive in
 * onLocationChanged. The shared mutable state is the client, the location request, the listener,
 * and the last permission list and id shown in a dialog.
 */
package com.android.melvodor.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.melvodor.PasscodeActivity;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.util.CoreGsonUtils;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Implements the Google API connection callbacks, the location listener and both EasyPermissions
 * callback interfaces itself, so every registration in this class passes this. Subclasses inherit
 * these lifecycle overrides, so an override there should call super to keep connect, disconnect
 * and the passcode check working.
 */
public class BaseFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Together with the next two values this shapes the request built in createLocationRequest:
     * fixes are asked for about every 10 s, may be accepted as often as every 5 s, and an update
     * is delivered only once the device has moved at least 10 m.
     */
    private static int UPDATE_INTERVAL = 10000; // 10 sec
    private static int FASTEST_INTERVAL = 5000; // 5 sec
    private static int DISPLACEMENT = 10; // 10 meters
    /**
     * Request code passed to startResolutionForResult when location settings need a user fix;
     * onActivityResult matches it to recognise the return from that dialog.
     */
    private final int PERMISSION_GPS_ENABLED = 693;
    /**
     * Created only by the two build methods, and only when Play services are available, so it can
     * stay null; every use outside those builders checks for null first, except
     * onConnectionSuspended, which the client itself calls.
     */
    private GoogleApiClient mGoogleApiClient = null;
    /**
     * Stays null until createLocationRequest runs; onConnected uses it as the signal that periodic
     * updates were wanted.
     */
    private LocationRequest mLocationRequest = null;
    private OnGPSEnabled gpsEnabledListener;
    /**
     * Permissions and request id from the most recent showAlertDialog call, kept so
     * onActivityResult can request them again after the user returns from the app settings screen.
     */
    private String[] requestedPermissions;
    private int requiredPermissionId;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * True only when the single given permission is currently granted to this fragment's context;
     * used to choose which message names the missing half of a two-permission group.
     */
    private boolean checkPermission(String permission) {
        int result = ContextCompat.checkSelfPermission(getContext(), permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Any result other than SUCCESS, including services that are present but need an update,
     * counts as unavailable, and then neither build method creates a client.
     */
    private boolean checkPlayServices() {
        int resultCode = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(getContext());
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * Replaces any earlier request each time it runs, so a rebuilt client always gets a fresh
     * request with the interval, accuracy and displacement settings above.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT); // 10 meters
    }


    /**
     * Unlike checkPermission this checks a whole array and is true only if every permission in it
     * is granted.
     */
    private boolean hasRequiredPermission(String[] permission) {
        return EasyPermissions.hasPermissions(getContext(), permission);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    /**
     * Builds a client without creating a location request, so unless an earlier call already set
     * mLocationRequest, onConnected will not start periodic updates for it. The client is built
     * but not connected; onStart or a caller must connect it.
     */
    protected synchronized void buildGoogleApiClient() {
        if (checkPlayServices()) {
            // Building the GoogleApi client
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
    }

    /**
     * Differs from buildGoogleApiClient only in creating the location request first, which makes
     * onConnected start periodic updates once the connection completes.
     */
    protected synchronized void buildGoogleApiClientWithLocationUpdates() {
        if (checkPlayServices()) {
            // Building the GoogleApi client
            createLocationRequest();
            mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
    }

    /**
     * EasyPermissions calls this method again once every permission for the location request id
     * has been granted, so a first call that triggers the permission prompt is retried after the
     * user accepts. Each successful run tears down any previous client, builds a new one with
     * location updates, connects it and checks whether device location settings can satisfy the
     * request.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID)
    public synchronized void checkForGPS() { // fetch the current location....

        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION, MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID)) {
            // Play services are checked here as well as inside the builder, because if the builder
            // skipped creating a client the connect call below would run on a null or stale
            // client.
            if (!checkPlayServices()) {
                return;
            }

            // Stopping updates before disconnecting matters because removeLocationUpdates needs a
            // connected client; without this the old client would be replaced while still
            // delivering updates to this listener.
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    stopLocationUpdates();
                }
                mGoogleApiClient.disconnect();
            }
            buildGoogleApiClientWithLocationUpdates();
            mGoogleApiClient.connect();

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
            // Shows the location settings dialog even when the user has dismissed it before, so
            // the resolution case below can keep prompting.
            builder.setAlwaysShow(true);

            // The settings check runs on the new client; its outcome arrives asynchronously in the
            // callback below, which then decides between reading a fix and asking the user to
            // change settings.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();

                    // Status codes other than the three handled cases fall through without any
                    // action or log.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // The client field may have been cleared or replaced while the check
                            // was pending, so the callback rechecks it before reading the last
                            // location.
                            if (mGoogleApiClient == null) return;

                            // getLastLocation returns the cached fix, which is null when none
                            // exists yet; in that case the listener is not called here and the
                            // first fix arrives later through onLocationChanged.
                            final Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

                            if (location != null)
                                WLogger.d(this, "lat : " + location.getLatitude() + ", long : " + location.getLongitude());

                            if (gpsEnabledListener != null && location != null) {

                                // A location from a mock provider is never passed on as a real
                                // fix; the listener gets onMockLocationNotifier(true) instead, and
                                // the same rule is applied in deliverFirstLocation and
                                // onLocationChanged.
                                if (!MelvodorUtility.isLocationFromMockProvider(getContext(), location)) {
                                    gpsEnabledListener.onGPSEnabled(location);
                                    WLogger.d(this, "got location after connetction establishment: " + CoreGsonUtils.toJson(location));
                                } else {
                                    gpsEnabledListener.onMockLocationNotifier(true);
                                    WLogger.d(this, "got location after connetction establishment is from Mock Provider : " + CoreGsonUtils.toJson(location));
                                }
                            }

                            WLogger.d(this, "All location settings are satisfied");
                            break;

                        // Settings can be fixed by the user, so the system dialog is launched with
                        // PERMISSION_GPS_ENABLED as its request code; the answer is handled by the
                        // first branch of onActivityResult.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            WLogger.d(this, "fixed by showing the user");

                            try {
                                // Skipped when the fragment is detached, and send or null-pointer
                                // failures are reported to Crashlytics instead of crashing, so in
                                // those cases the user sees no prompt at all.
                                if (getActivity() != null)
                                    status.startResolutionForResult(getActivity(), PERMISSION_GPS_ENABLED);
                            } catch (IntentSender.SendIntentException | NullPointerException sxe) {
                                FirebaseCrashlytics.getInstance().recordException(sxe);
                            }
                            break;

                        // Settings cannot be changed from here, so the check ends with only a log
                        // line and the listener is never told.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            WLogger.d(this, "no way to fix the");
                            break;
                    }
                }
            });
        } else {
            WLogger.e(this, "Location permission is not sert, skipping the location fetching");
        }
    }

    /**
     * Runs after every successful connect, including reconnects from onStart, so periodic updates
     * resume each time the fragment becomes visible again as long as a location request exists.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        if (mLocationRequest != null) {
            startLocationUpdates();
        }
    }

    /**
     * Asks for the connection again right away; once it succeeds onConnected restarts the updates.
     */
    @Override
    public void onConnectionSuspended(int i) {

        mGoogleApiClient.connect();
    }

    /**
     * Throws instead of returning null when there is no connected client, so callers can tell no
     * client apart from no cached fix, which still returns null.
     */
    public Location getLocation() throws Exception {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            return LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } else {
            throw new Exception("Google Api Client is null or not connected");
        }
    }

    /**
     * Handles two returns: from the location settings resolution dialog, matched by
     * PERMISSION_GPS_ENABLED, and from the app details settings screen opened by showAlertDialog
     * with request code 16061.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared before onResume runs so that coming back from a settings screen or system dialog
        // is not treated as returning from the background and does not bring up the passcode
        // screen.
        MelvodorApplication.setWasInBackground(false);
        if (requestCode == PERMISSION_GPS_ENABLED) {
            if (resultCode == Activity.RESULT_OK) {
                WLogger.d(this, "GPS enabled successfully");

                try {
                    if (gpsEnabledListener != null) {
                        // The client may not have a cached fix right after the user turns on
                        // location, so a null result schedules one retry 1500 ms later; an
                        // exception from getLocation here is caught and logged below.
                        if (getLocation() == null) {
                            // no location yet, try again after a short delay
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The delayed retry reads the location again and calls
                                        // deliverFirstLocation even if it is still null; it does
                                        // not check that the listener is still set or the fragment
                                        // attached.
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
        } else if (requestCode == 16061) {

            if (requiredPermissionId == MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID) {
                requestRequiredPermission(requestedPermissions, requiredPermissionId);
            }
            WLogger.e(this, "Returned from Settings : ");
            return;
        }
    }

    /**
     * Requires a non-null gpsEnabledListener, which both callers check first. A null location is
     * passed to onGPSEnabled, so the listener must accept null; only a non-null mock location
     * becomes onMockLocationNotifier(true).
     */
    private void deliverFirstLocation(Location location) {
        if (location != null && MelvodorUtility.isLocationFromMockProvider(getContext(), location)) {
            gpsEnabledListener.onMockLocationNotifier(true);
        } else {
            gpsEnabledListener.onGPSEnabled(location);
        }
    }

    /**
     * Receives each periodic update requested in startLocationUpdates and reports it through
     * onGPSEnabledPeriodicUpdate, separate from the one-off first fix sent through onGPSEnabled;
     * nothing is sent when no listener is set.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (gpsEnabledListener != null && location != null) {
            if (!MelvodorUtility.isLocationFromMockProvider(getContext(), location)) {
                gpsEnabledListener.onGPSEnabledPeriodicUpdate(location);
                WLogger.d(this, "New Location Updated : " + CoreGsonUtils.toJson(location));
            } else {
                gpsEnabledListener.onMockLocationNotifier(true);
                WLogger.d(this, "Location from Mock Provider : " + CoreGsonUtils.toJson(location));
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        WLogger.d(this, "onPermissionsGranted:" + requestCode + ":" + list.size());
    }

    /**
     * Picks a message and dialog type from the request code and from which permissions are still
     * missing. If any permission was permanently denied, the dialog sends the user to the app
     * settings; otherwise only the read phone state requests get a dialog that asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        WLogger.d(this, "onPermissionsDenied:" + requestCode + ":" + list.size());

        boolean showCancel = true;
        boolean accessPermission = false;
        String message = null;

        // Finds out whether any denied permission can still show a rationale; the loop stops at
        // the first one that can, so accessPermission ends true if at least one can.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            for (int i = 0; i < list.size(); i++) {
                accessPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), list.get(i));

                if (accessPermission) {
                    break;
                }
            }

            // None of the denied permissions can be asked for in-app any more, so each request id
            // gets a settings message. For two-permission groups both missing picks the group
            // message, only index 0 missing picks the message for that one, and only index 1
            // missing picks the storage message; if both are granted the message stays null.
            if (!accessPermission) {
                switch (requestCode) {
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID:
                        message = getResources().getString(R.string.run_time_permission_location_settings_message);
                        break;
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID:
                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_group_read_phone__storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {
                            message = getResources().getString(R.string.run_time_permission_read_phone_state_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_storage_settings_message);
                        }
                        // Only the read phone and storage group loses the Cancel button, so the
                        // user must take the settings route from this dialog.
                        showCancel = false;
                        break;
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID:
                        message = getResources().getString(R.string.run_time_permission_storage_settings_message);
                        break;
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID:
                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_group_video_storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0])) {
                            message = getResources().getString(R.string.run_time_permission_camera_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID:
                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_group_audio_storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0])) {
                            message = getResources().getString(R.string.run_time_permission_record_audio_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;
                    case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID:
                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_group_camera_storage_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0])) {
                            message = getResources().getString(R.string.run_time_permission_camera_settings_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_storage_settings_message);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // only the read phone/storage group is sent to settings here
                if (requestCode != MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID) {
                    return;
                }

                // Reached when some permission was permanently denied but another in the list can
                // still show a rationale; only the read phone and storage group gets a settings
                // dialog here, again without Cancel, and every other request id returns with no
                // dialog.
                showCancel = false;

                if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                    message = getResources().getString(R.string.run_time_permission_group_read_phone__storage_settings_message);
                } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {
                    message = getResources().getString(R.string.run_time_permission_read_phone_state_settings_message);
                } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                    message = getResources().getString(R.string.run_time_permission_storage_settings_message);
                }
            }
            WLogger.e(this, "Permission Permanent message is : " + message);
            // An unknown request code in the branch above leaves the message null but still shows
            // the settings dialog, which then has no text.
            showAlertDialog(message, requestCode, list, true, showCancel);
        } else {
            // Not permanently denied: a dialog whose OK asks again is shown only for the two
            // read-phone-state request ids; other denials end here with just the log line.
            switch (requestCode) {
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID:
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID:
                    if (requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID) {
                        message = getResources().getString(R.string.run_time_permission_read_phone_state_request_message);
                    } else if (requestCode == MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID) {
                        if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_group_read_phone__storage_request_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {
                            message = getResources().getString(R.string.run_time_permission_read_phone_state_request_message);
                        } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                            message = getResources().getString(R.string.run_time_permission_storage_request_message);
                        }
                    }
                    // Passing false as the first flag makes showAlertDialog wire OK to
                    // requestRequiredPermission; the last flag is not used on that path, where
                    // Cancel is always added.
                    showAlertDialog(message, requestCode, list, false, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passcode gate: when the app was marked as having been in the background and the passcode
     * screen is not already open, the flag is cleared at once so that other fragments resuming
     * with it do not also launch the screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (MelvodorApplication.wasInBackground() && !PasscodeActivity.isActive()) {
            MelvodorApplication.setWasInBackground(false);
            AppPreference appPreference = AppPreference.getInstance(getContext());

            // The passcode screen opens in verify mode, not change mode, and only when the stored
            // preference says a passcode is required.
            if(appPreference.getBooleanByKey("IsPasscodeRequired")) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("PasscodeVerfiy", true);
                bundle.putBoolean("PasscodeChange", false);
                Intent intent = new Intent(getActivity(), PasscodeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns true without any prompt when all permissions are already granted. Otherwise it picks
     * rationale text by request id, using the same both-missing, first-missing, second-missing
     * order as the denial messages, starts an asynchronous EasyPermissions request and returns
     * false, so callers must wait for the callbacks rather than treat false as a final denial.
     */
    public boolean requestRequiredPermission(String[] listPermissions, int permissionId) {
        if (hasRequiredPermission(listPermissions)) {
            return true;
        } else {
            // An id not listed below leaves the rationale null, and the request is still sent with
            // it.
            String rationale = null;

            switch (permissionId) {
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID:
                    rationale = getResources().getString(R.string.run_time_permission_location_rationale_message);
                    break;
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID:
                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                        rationale = getResources().getString(R.string.run_time_permission_group_read_phone_storage_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[0])) {
                        rationale = getResources().getString(R.string.run_time_permission_read_phone_state_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE[1])) {
                        rationale = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    }
                    break;
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID:
                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])) {
                        rationale = getResources().getString(R.string.run_time_permission_group_camera_storage_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[0])) {
                        rationale = getResources().getString(R.string.run_time_permission_camera_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE[1])) {
                        rationale = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    }
                    break;
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID:
                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])) {
                        rationale = getResources().getString(R.string.run_time_permission_group_video_storage_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[0])) {
                        rationale = getResources().getString(R.string.run_time_permission_camera_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE[1])) {
                        rationale = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    }
                    break;
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID:
                    if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0]) && !checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])) {
                        rationale = getResources().getString(R.string.run_time_permission_group_audio_storage_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[0])) {
                        rationale = getResources().getString(R.string.run_time_permission_record_audio_rationale_message);
                    } else if (!checkPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE[1])) {
                        rationale = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    }
                    break;
                case MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID:
                    rationale = getResources().getString(R.string.run_time_permission_storage_rationale_message);
                    break;
                default:
                    break;
            }
            WLogger.e(this, "Requesting Permission is triggered : " + rationale);
            // The outcome comes back through onRequestPermissionsResult, which EasyPermissions
            // turns into onPermissionsGranted or onPermissionsDenied and into a call of any method
            // annotated with this permissionId.
            EasyPermissions.requestPermissions(
                    new PermissionRequest.Builder(this, permissionId, listPermissions)
                            .setRationale(rationale)
                            .setPositiveButtonText(R.string.ok)
                            .setNegativeButtonText(R.string.cancel)
                            .setTheme(R.style.CustomDialogTheme)
                            .build());

            return false;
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Connects a client built earlier each time the fragment starts; nothing happens when no
     * client exists yet, so location stays off until checkForGPS or a build method has run.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Updates are removed while the client is still connected, and only then is it
        // disconnected; the client object is kept, so onStart can connect it again.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Stores the single listener that receives all location results; a later call replaces it, and
     * passing null stops every callback since each delivery checks for null first.
     */
    public void setGpsEnabledListener(final OnGPSEnabled gpsEnabledListener) {
        this.gpsEnabledListener = gpsEnabledListener;
    }

    /**
     * Records the permissions and request code in fields before building the dialog, so
     * onActivityResult can repeat the request after a settings trip. With isPermentantlyDenied
     * false, OK requests again; with true, OK opens this app's system details page. The dialog
     * cannot be dismissed by back press or outside touch, so the user must press a button.
     */
    public void showAlertDialog(String message, int requestCode, List<String> list, boolean isPermentantlyDenied, boolean showNegativeButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.CustomDialogTheme));
        // Sizing the array to the list lets toArray fill and return this same array; an empty list
        // gives an empty array.
        requestedPermissions = new String[list.size()];
        requestedPermissions = list.toArray(requestedPermissions);
        requiredPermissionId = requestCode;

        if (!isPermentantlyDenied) {
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Asks again with the list stored in the field, not with the list passed in,
                    // so it uses whatever the latest showAlertDialog call saved.
                    requestRequiredPermission(requestedPermissions, requestCode);
                }
            });

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    switch (requestCode) {
                        case MelvodorConstants.KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID:
                            break;
                    }
                }
            });
        } else {
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    // The settings intent is started for a result with request code 16061 so that
                    // onActivityResult can recognise the return from the app details page.
                    startActivityForResult(i, 16061);
                }
            });

            // Cancel only closes the dialog; when it is left out, the settings route is the only
            // way to close it.
            if (showNegativeButton) {
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        }

        AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.show();
    }

    /**
     * Uses the fields as they are now, so the client must be connected and mLocationRequest set;
     * any exception, such as a SecurityException when location permission is missing, is logged
     * instead of thrown, and then no updates arrive.
     */
    protected void startLocationUpdates() {
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Unlike startLocationUpdates this does not catch exceptions, so both callers first make sure
     * the client is connected.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
    }

    /**
     * Callback contract for hosts of this fragment: onGPSEnabled gets the first fix after settings
     * are satisfied and may get null from the retry path, onGPSEnabledPeriodicUpdate gets each
     * later update, and onMockLocationNotifier is called only with true, in place of either of the
     * others, when a fix comes from a mock provider.
     */
    public interface OnGPSEnabled {
        void onGPSEnabled(Location location);

        void onGPSEnabledPeriodicUpdate(final Location location);

        void onMockLocationNotifier(final boolean hasMockLocation);
    }
}
