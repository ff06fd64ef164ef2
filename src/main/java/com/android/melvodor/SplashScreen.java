/*
 * Runs the launch screen. On creation it makes sure a device id exists, then migrates stored
 * session data left by earlier installs according to the saved version code. It then either blocks
 * a rooted device or waits a short delay before choosing the next screen. The session object and
 * organization detail come from the application instance, and the migration writes into them, so
 * it must run before the delayed check reads them. After the delay, a logged-in session with an
 * organization goes through redirectApp, a logged-in session without one is cleared and the app
 * restarted, and anything else opens the login screen.
 */
package com.android.melvodor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.preference.ApplicationPreference;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.CustomImageLoader;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.model.MelvodorOrganizationDetail;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.scottyab.rootbeer.RootBeer;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.SetupPasswordActivity;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.Map;
import java.util.UUID;

public class SplashScreen extends AppCompatActivity {
    /**
     * Delay in milliseconds before the session check runs. It is read when the runnable is posted,
     * so the raise to 1500 for the holiday image only counts because it happens before
     * postDelayed.
     */
    protected int splashTime = 500;
    /**
     * Taken from the application instance in onCreate. The migration writes into it and the
     * delayed check reads its login flag.
     */
    private Preference_UserSession userSession = null;
    private Organization organization = null;
    private OrganizationDetail organizationDetail = null;
    /**
     * Destination after the splash, built in redirectApp. When a setup or timezone screen must
     * come first, this intent is handed to that screen inside a bundle.
     */
    private Intent homeIntent = null;
    /**
     * The rooted-device dialog appears only when this is true. When it is false the && stops
     * before RootBeer's isRooted check runs.
     */
    private boolean isRootCheckIsRequired = false;
    private LinearLayout rootLayout;
    private ImageView splash_image;
    private FirebaseLogger firebaseLogger;
    /**
     * Held so onDestroy can drop the pending session check if the activity goes away before the
     * delay ends.
     */
    private Handler splashHandler;

    private void checkDeviceIdAndStoreInPreference() {
        String deviceId = ApplicationPreference.getInstance(getApplicationContext()).getStringByKey("DeviceID");
        // A null read means no id was stored yet, so a random UUID is generated and saved through
        // the utility. An existing id is left untouched.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            MelvodorUtility.getInstance().storeDeviceIdInPrefrences(this, deviceId);
        }
    }

    private void checkIsDeviceRooted() {
        RootBeer rootBeer = new RootBeer(getApplicationContext());
        if ((isRootCheckIsRequired) && (rootBeer.isRooted())) {
            // The OK button only finishes the activity, and this branch posts no delayed check, so
            // a rooted device leaves without reaching login or home.
            new MaterialAlertDialogBuilder(this).setTitle(getResources().getString(R.string.rooted_alert_title)).setMessage(getResources().getString(R.string.rooted_alert_message)).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
                finish();
            }).create().show();
        } else {

            //Fetching the organization from the Application instance
            organization = ((MelvodorApplication) getApplication()).getOrganization();
            // Read after clearDatabaseIfNewVersion has run, so an organization detail migrated on
            // this launch is already set on the application.
            organizationDetail = ((MelvodorApplication) getApplication()).getMelvodorOrganizationDetail();

            if(organization != null && organization.isHolidayPopUpEnabled){
                //Increasing the handler delay to show the holiday image
                splashTime = 1500;
                // Background and image change together with the longer delay, so the holiday image
                // stays up for 1500 ms instead of 500.
                rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
                splash_image.setImageDrawable(getResources().getDrawable(R.drawable.splash_holiday_image));
            }

            //Handler for checking the User Session for the application
            splashHandler = new Handler();
            // The handler is created during onCreate on the main thread, so the runnable runs
            // there and can start activities directly.
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Three outcomes: logged in with an organization goes on to the stored-session
                    // check, logged in without an organization is treated as corrupted, and a
                    // missing or logged-out session opens login. Inside run, this refers to the
                    // Runnable, not the activity.
                    if (userSession != null && userSession.getIsLoggedin() && organization != null) {
                        WLogger.e(this, "App is logged in flow ");
                        // Even with the login flag set, a failed session check clears the session
                        // and restarts the app through the database-clearing utility instead of
                        // redirecting.
                        if (MelvodorUtility.isSessionExists(getApplication())) {
                            redirectApp();
                        } else {
                            ((MelvodorApplication) getApplicationContext()).clearUserSession();
                            MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getApplicationContext());
                        }
                    } else if (userSession != null && userSession.getIsLoggedin() && organization == null) {
                        WLogger.e(this, "Session Corrupted event is logged");
                        // The user id is read for the failure event before the session is cleared
                        // on the next line.
                        firebaseLogger.logFailureEvents(SplashScreen.class.getSimpleName(), "session_corrupted", String.valueOf(userSession.getUserId()));
                        ((MelvodorApplication) getApplicationContext()).clearUserSession();
                        MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getApplicationContext());
                    } else {
                        WLogger.e(this, "App is not logged in flow  ");
                        handleNonRedirectCase();
                    }
                }
            }, splashTime);

        }
    }

    /**
     * Used For Older App Version on which we logged In
     * 1. Clearing the Local DataBase
     * 2. Clearing the Consumed Shared Preferences
     * 3. Migrating to the new Data Model Session Data
     */
    private void clearDatabaseIfNewVersion() {
        // 0 is the preference library's default for a missing key, so it marks an install with no
        // stored version code. Any other value is the code written on an earlier launch.
        int vCode = AppPreference.getInstance(this).getIntByKey("AppVersionCode");
        // This local shadows the field of the same name. The migrated detail reaches the rest of
        // the app only through setMelvodorOrganizationDetail.
        OrganizationDetail organizationDetail = null;

        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is only reported, and the method carries on.
            firebaseLogger.logCrashlyticsException(e);

        }

        WLogger.e(this, "App Version code is - " + vCode);

        //In custom app preference library default value is 0 fetching app version code in new App Preference util. If 0 then App updated
        if (vCode == 0) {

            // The installed code is stored first, so the next launch takes the else branch and
            // this one-time migration runs once per install.
            AppPreference.getInstance(this).setIntByKey("AppVersionCode", packageInfo.versionCode);

            //Deleting the old database if there is any data old Data
            MelvodorDatabaseManager databaseManager = MelvodorDatabaseManager.getInstance(SplashScreen.this);
            if (databaseManager != null) {
                // Any existing local database is wiped before the old session is moved over.
                databaseManager.deleteAllDatabase();
            }

            //update the App Preference data
            updateAppPreferencesOnAppupdate(packageInfo.versionName, packageInfo.versionCode);

            //Checking If the old App is logged In or Not
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MelvodorPreference", MODE_PRIVATE);

            // An organization id above 0 in the old preference file means the earlier install was
            // logged in. 0 is the default when the key is absent.
            int orgId = sharedPreferences.getInt("ORG_ID", 0);
            WLogger.e(this, "Organization Id is - " + orgId);
            if (orgId > 0) {

                // The login flag is set before any field is copied. If the organization step below
                // throws, the catch clears the session again.
                userSession.putIsLoggedin(true);

                // Writes each old key name to the log; the values themselves are not logged here.
                Map<String, ?> sharedPreferencesMap = sharedPreferences.getAll();

                if (sharedPreferencesMap != null && !sharedPreferencesMap.isEmpty()) {
                    for (Map.Entry<String, ?> entry : sharedPreferencesMap.entrySet()) {
                        WLogger.e(this, entry.getKey());
                    }
                }

                //Setting the Login User Type
                boolean isSsoLogin = sharedPreferences.getBoolean("IS_SSO_LOGIN", false);
                boolean isThirdPartyLogin = sharedPreferences.getBoolean("THIRD_PARTY_LOGIN", false);

                // SSO wins when both flags are true. The non-SSO type is used only when neither
                // flag is set.
                if (isSsoLogin) {
                    userSession.putLoginType(MelvodorConstants.loginTypeSSO);
                } else if (isThirdPartyLogin) {
                    userSession.putLoginType(MelvodorConstants.loginTypeThirdParty);
                } else {
                    userSession.putLoginType(MelvodorConstants.loginTypeNonSSO);
                }

                //Setting the FCM Token
                String fcmToken = sharedPreferences.getString("GCM_REG_ID", null);

                userSession.putFcmToken(fcmToken);

                //Setting the userid data
                String storeUserEnc = sharedPreferences.getString("STORE_USER_ID", null);
                String userIdEnc = sharedPreferences.getString("USER_ID", null);
                String userNameEnc = sharedPreferences.getString("USER_NAME", null);


                // Stored ids are encoded, so each is decoded and parsed to a long. A missing id
                // becomes 0 and a missing name null. A decoded value that is not digits makes
                // Long.parseLong throw here, outside the try block below.
                userSession.putStoreUserId(storeUserEnc != null ? Long.parseLong(MelvodorUtility.decodeData(storeUserEnc)) : 0);
                userSession.putUserId(userIdEnc != null ? Long.parseLong(MelvodorUtility.decodeData(userIdEnc)) : 0);
                userSession.putUserName(userNameEnc != null ? MelvodorUtility.decodeData(userNameEnc) : null);


                //Getting the Cookie data from the shared preferences
                String JSessionId = sharedPreferences.getString("JSESSIONID", null);
                String AWSELB_ID = sharedPreferences.getString("AWSELB_ID", null);
                String PnDT_COOKIE = sharedPreferences.getString("PNDTCOOKIE", null);
                String REMEMBER_ME_COOKIE_ENCODED = sharedPreferences.getString("REMEMBER_ME_COOKIE", null);
                String thirdPartyToken = sharedPreferences.getString("THIRD_PARTY_TOKEN", null);

                // The session, PnDT and remember-me values are decoded before storing. The
                // load-balancer id and the third-party token are copied exactly as stored.
                userSession.putJSessionId(JSessionId != null ? MelvodorUtility.decodeData(JSessionId) : null);
                userSession.putAwsElb(AWSELB_ID);
                userSession.putPndt(PnDT_COOKIE != null ? MelvodorUtility.decodeData(PnDT_COOKIE) : null);
                userSession.putRememberMeCookie(REMEMBER_ME_COOKIE_ENCODED != null ? MelvodorUtility.decodeData(REMEMBER_ME_COOKIE_ENCODED) : null);
                userSession.putThirdPartyToken(thirdPartyToken);


                //Getting the Organization Details from the Shared Preference
                String encryptedOrg = sharedPreferences.getString("MELVODOR_ORGANIZATION", null);
                if (encryptedOrg != null) {
                    try {
                        // The organization JSON is AES-encrypted in the old file. It is decrypted,
                        // parsed with Gson, then wrapped as an OrganizationDetail and set on the
                        // application instance.
                        String decryptedOrg = AESencrp.decrypt(encryptedOrg);


                        // Logging only; neither branch changes any state.
                        if (userSession.getIsLoggedin()) {
                            WLogger.e(this, "is Logged In " + userSession.getIsLoggedin());
                        } else {
                            WLogger.e(this, "Org Logged In failed " + userSession.getIsLoggedin());
                        }
                        WLogger.e(this, "Org PArsed");
                        MelvodorOrganizationDetail melvodorOrganization = CoreGsonUtils.fromJson(decryptedOrg, MelvodorOrganizationDetail.class);
                        if (melvodorOrganization != null) {
                            WLogger.e(this, "After Deserializaation - " + melvodorOrganization.toString());
                            organizationDetail = new OrganizationDetail(melvodorOrganization);

                            //Assigning Organization detail to the Application Instance
                            ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);

                            //Setting the Logged In Organization Index for Showing the organization details on Home Screen
                            userSession.putLoggedInOrganizationIndex(melvodorOrganization.getLoggedInOrganizationIndex());

                            // The first organisation in the list supplies the user name and the
                            // password, which is AES-encrypted before it is stored. An empty list
                            // throws here and lands in the catch.
                            Organization logInOrg = organizationDetail.organisations.get(0);
                            userSession.putUserName(logInOrg.orgUserName);
                            userSession.putPassword(AESencrp.encrypt(logInOrg.orgUserPassword));

                            WLogger.e(this, "After converision - " + organizationDetail.toString());
                            firebaseLogger.logCountBasedEvents("splash", "session_migration_success");
                        }
                    } catch (Exception e) {
                        WLogger.e(this, "Exception in instantiating the old session - " + e.getMessage());
                        // Any failure in decryption, parsing or copying clears the session and
                        // resets the application's organization detail to null.
                        userSession.clear();
                        ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(null);

                        firebaseLogger.logFailureEvents("splash", "session_migration_failed", e.getMessage());

                    }
                } else {
                    // When the old file has no encrypted organization, only a failure event is
                    // logged, and the fields copied above stay in the session.
                    firebaseLogger.logFailureEvents("splash", "session_migration_failed", "organization_detail_not_found");
                }

                WLogger.e(this, "User Session Retrieved - " + userSession.toString());
                WLogger.e(this, "Cookies are - " + userIdEnc + " , " + userNameEnc);

                // This is the shadowing local from above, which is non-null only when the
                // organization parse succeeded.
                if (organizationDetail != null) {
                    WLogger.e(this, "Organization Details Retrieved - " + organizationDetail.toString());
                }

                // The old preference file is emptied whether or not the organization migration
                // worked. apply changes the in-memory copy at once and writes to disk in the
                // background.
                sharedPreferences.edit().clear().apply();
            } else {
                WLogger.e(this, "Previous Version of App is not logged in  ");
            }
        } else {
            // Installs upgraded from a code below 140 with a passcode turned on have it stored as
            // Base64. It is decoded, trimmed, AES-encrypted and saved back under the same key, and
            // if encryption fails the Base64 value stays in place.
            if (vCode < 140 && AppPreference.getInstance(this).getBooleanByKey("IsPasscodeRequired")) {
                if (AppPreference.getInstance(this).getStringByKey("Passcode") != null) {
                    String encryptedPasscode = AppPreference.getInstance(this).getStringByKey("Passcode");
                    String decodedPasscode = new String(Base64.decode(encryptedPasscode, Base64.DEFAULT)).trim();
                    WLogger.d(this, "OLD PASSCODE BASE64 DECODED");
                    try {
                        String aesEncrypted = AESencrp.encrypt(decodedPasscode).trim();
                        WLogger.d(this, "OLD PASSCODE ENCRYPTED TO AES");
                        //Saving the AES encrypted passcode in the preferences
                        AppPreference.getInstance(this).setStringByKey("Passcode", aesEncrypted);
                    } catch (Exception e) {
                        WLogger.e(this, "Failed to do aes encryption : " + e.getLocalizedMessage());
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }
            // Below 143, the user name is encrypted exactly as stored. The password is encrypted
            // as stored for SSO logins and Base64-decoded first otherwise. For example, a stored
            // code of 141 skips the passcode block above but runs this one and the one below.
            if (vCode < 143) {
                if(userSession!=null) {
                    String username_base64 = userSession.getUserName();
                    if (username_base64 != null) {
                        String decodedUserName = username_base64;
                        try {
                            String aesEncrypted = AESencrp.encrypt(decodedUserName).trim();
                            userSession.putUserName(aesEncrypted);
                            WLogger.e(this, "USER NAME ENC : " + username_base64 + " - " + aesEncrypted);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    String password_base64 = userSession.getPassword();
                    if (password_base64 != null) {
                        String decodedPassword = password_base64;
                        try {
                            if (((MelvodorApplication) getApplication()).isSSOLogin()) {
                                String aesEncrypted = AESencrp.encrypt(decodedPassword).trim();
                                userSession.putPassword(aesEncrypted);
                                WLogger.e(this, "PLAIN PASSWORD ENC");
                            } else {
                                decodedPassword = new String(Base64.decode(password_base64, Base64.DEFAULT)).trim();
                                String aesEncrypted = AESencrp.encrypt(decodedPassword).trim();
                                userSession.putPassword(aesEncrypted);
                                WLogger.e(this, "BASE64 PASSWORD ENC");
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                }
            }
            // Below 144, each non-null cookie and token is read and written back through its own
            // put method, so whatever that method does on write is applied to values saved before
            // it.
            if (vCode < 144) {
                if (userSession != null) {
                    String jSession_id = userSession.getJSessionId();
                    if (jSession_id != null) {
                        userSession.putJSessionId(jSession_id);
                        WLogger.e(this, "JSessionId ENC");
                    }
                    String pndt_cookie = userSession.getPndt();
                    if (pndt_cookie != null) {
                        userSession.putPndt(pndt_cookie);
                        WLogger.e(this, "PnDt ENC");
                    }
                    String awselbId = userSession.getAwsElb();
                    if (awselbId != null) {
                        userSession.putAwsElb(awselbId);
                        WLogger.e(this, "AWSElB ENC");
                    }
                    String rememberMe = userSession.getRememberMeCookie();
                    if (rememberMe != null) {
                        userSession.putRememberMeCookie(rememberMe);
                        WLogger.e(this, "Remember Me ENC");
                    }
                    String thirdPartyToken = userSession.getThirdPartyToken();
                    if (thirdPartyToken != null) {
                        userSession.putThirdPartyToken(thirdPartyToken);
                        WLogger.e(this, "Third Party Token ENC");
                    }
                }
            }
            // Runs on any upgrade, where the stored code is lower than the installed one. The
            // force-update flag is reset and the stored FCM token is set to null.
            if (packageInfo != null && vCode < packageInfo.versionCode) {
                //Resetting the force update flag after the app update
                AppPreference.getInstance(this).setBooleanByKey("IsForceUpdateRequired", false);
                if (userSession != null) {
                    userSession.putFcmToken(null);
                }
            }
            //update the App Preference data
            AppPreference.getInstance(this).setIntByKey("AppVersionCode", packageInfo.versionCode);

        }
    }

    private void handleNonRedirectCase() {
        // Used when there is no logged-in session. The splash finishes right after starting login,
        // so Back does not return to it.
        Intent intent = new Intent(SplashScreen.this, MelvodorLoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void initializeExternalLibraries() {
        //If the App is new Installed then return value will be 0 or if the app is already installed then it return the previous installed app verison code
        int vCode = AppPreference.getInstance(this).getIntByKey("AppVersionCode");

        // clearDatabaseIfNewVersion runs earlier in onCreate and writes AppVersionCode, so these
        // defaults are written only when that key still reads 0 afterwards.
        if (vCode == 0) {
            AppPreference.getInstance(this).setIntByKey("AppVersionCode", 169);
            AppPreference.getInstance(this).setStringByKey("AppVersionName", "3.169");
        }

        //Initialize the Freshchat here
        FreshchatConfig config = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        // Camera capture and gallery picking are turned on for chat, and the app's own image
        // loader is set before init.
        config.setCameraCaptureEnabled(true);
        config.setGallerySelectionEnabled(true);
        Freshchat.setImageLoader(new CustomImageLoader());
        Freshchat.getInstance(getApplicationContext()).init(config);

        FreshchatNotificationConfig notificationConfig = new FreshchatNotificationConfig()
                .setNotificationSoundEnabled(true).setSmallIcon(R.drawable.launcher_icon_pink).setPriority(1);
        Freshchat.getInstance(getApplicationContext()).setNotificationConfig(notificationConfig);

    }

    /**
     * Prints memory info to LogCat.
     */
    private void logMemoryInfo(Context context, String TAG) {

        ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is the per-app heap limit in megabytes, while the MemoryInfo fields are
        // device-wide figures in bytes.
        int memClass = actManager.getMemoryClass();
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        actManager.getMemoryInfo(memInfo);

        Log.i(TAG, "\n------------ RAM -------------");
        Log.i(TAG, "mem class: " + memClass);
        Log.i(TAG, "mem avail: " + memInfo.availMem);
        Log.i(TAG, "low mem:   " + memInfo.lowMemory);
        Log.i(TAG, "threshold: " + memInfo.threshold);
        Log.i(TAG, "Max: " + actManager.getLargeMemoryClass());

        Runtime rt = Runtime.getRuntime();
        // Runtime values are bytes, so dividing by 1048576 (1024 × 1024) gives whole MiB; for
        // example 268435456 bytes logs as 256. Used memory is total heap minus free heap.
        Log.i(TAG, "Used Memory:  " + (rt.totalMemory() - rt.freeMemory()) / 1048576L);
        Log.i(TAG, "Free Memory:  " + rt.freeMemory() / 1048576L);
        Log.i(TAG, "Total Memory: " + rt.totalMemory() / 1048576L);
        Log.i(TAG, "Max Memory:   " + rt.maxMemory() / 1048576L);
    }


    /**
     * Only reached from the delayed check with organization non-null, which the isLdapEnabled read
     * below relies on.
     */
    private void redirectApp() {

        //If the OTP is not verified then redirect to the OTP Activity
        if (!AppPreference.getInstance(this).isOtpVerified()) {

            homeIntent = new Intent(SplashScreen.this, SetupOtpActivity.class);

        } else {
            //OTP is verified then redirect to the home screen
            homeIntent = new Intent(SplashScreen.this, MelvodorHomeScreen.class);
            // SINGLE_TOP keeps an existing home screen at the top of the task instead of stacking
            // a second copy.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        }

        //If user is just first time logging in the application then move user to set up password activity after OTP verification
        if (organizationDetail != null && organizationDetail.isFirstConfigurationRequired) {

            //If the user password is not set up and not ldap enabled then redirect the app in setup new password activity
            if (!organizationDetail.isFirstPasswordSet && !organization.isLdapEnabled) {

                // On first configuration, a user with no password yet and LDAP off goes to
                // password setup. Every other first-configuration case goes to the timezone
                // screen.
                Intent setupPasswordIntent = new Intent(SplashScreen.this, SetupPasswordActivity.class);

                //Passing the Home Intent Data to the SetupPassword Activity to move back to next activity
                Bundle nextIntentData = new Bundle();
                nextIntentData.putParcelable("NEXT_INTENT", homeIntent);
                setupPasswordIntent.putExtra("NEXT_BUNDLE", nextIntentData);

                //User is already logged in
                setupPasswordIntent.putExtra("IS_FORGOT_PASSWORD", false);

                startActivity(setupPasswordIntent);
                overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_fade_out);

            } else {

                //Redirecting the user to the timezone screen
                Intent timeZoneIntent = new Intent(SplashScreen.this, TimeZoneIntermediate.class);

                //Passing the data to the timezone activity
                Bundle nextIntentData = new Bundle();
                nextIntentData.putParcelable("NEXT_INTENT", homeIntent);
                timeZoneIntent.putExtra("NEXT_BUNDLE", nextIntentData);
                timeZoneIntent.putExtra("IS_FIRST_TIMEZONE", true);
                startActivity(timeZoneIntent);
                // Both first-configuration screens and the direct path use the same slide-up entry
                // transition.
                overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_fade_out);
            }
        } else {

            startActivity(homeIntent);
            overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_fade_out);
        }

        // The splash finishes in every branch, so Back from the next screen does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, since Android rejects feature requests
        // once content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash_screen);

        // Both views are looked up before checkIsDeviceRooted, which may change their background
        // and image.
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        splash_image = (ImageView) findViewById(R.id.splash_image);
        // The logger must exist before the migration and root check, which both log through it.
        firebaseLogger = FirebaseLogger.getInstance(getApplicationContext());

        //Fetching the user Session Data from the Application instance
        userSession = ((MelvodorApplication) getApplication()).getUserSession();

        // Order matters. The session is fetched first, the migration then writes into it and into
        // the application's organization detail, and only afterwards does the root check read that
        // state and schedule the delayed redirect.
        checkDeviceIdAndStoreInPreference();
        clearDatabaseIfNewVersion();
        checkIsDeviceRooted();
        initializeExternalLibraries();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back to the splash is counted again.
        firebaseLogger.sendScreenNameEvent(this, "splash");
    }

    @Override
    protected void onDestroy() {
        // Drops the pending session check so it cannot start another screen after destruction. The
        // handler is null when the rooted-device dialog path was taken.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Writes both version values. In the first-launch migration it runs after AppVersionCode was
     * already set, so it writes the same code again.
     */
    public void updateAppPreferencesOnAppupdate(String versionName, int v_code) {
        AppPreference.getInstance(this).setStringByKey("AppVersionName", versionName);
        AppPreference.getInstance(this).setIntByKey("AppVersionCode", v_code);
    }
}
