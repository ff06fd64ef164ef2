/*
 * Persists the signed-in user's data and app-wide flags in the private "AppPreference" preferences
 * file. A single shared instance, built from the application context, exposes the user and
 * user-rights objects as reactive preferences stored as JSON, plus typed flags inherited from
 * BasePreference. The static helpers open the same file by name through the application's static
 * context. Objects they save therefore sit alongside the instance's keys and are wiped by
 * clearAppPreferences.
 */
package com.android.melvodor.data.preference;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.melvodor.data.local.PreferenceAdapter;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.local.entity.user.UserRights;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;

public class AppPreference extends BasePreference {


    /**
     * Keys under which the User and UserRights JSON are stored; they are private, so those entries
     * are reached only through userPref and userRightsPref.
     */
    private static final String userPrefKey = "userPreference";
    private static final String userRightsPrefKey = "userRightsPreference";
    /**
     * Public keys that callers pass to the inherited typed getters and setters; each names one
     * entry in this file.
     */
    public static final String KeyIsFormPreviewPageTourAcknowledged = "FormPreviewPageTourAcknowledged";
    public static final String KeyIsReportGraphPageTourAcknowledged = "ReportGraphPageTourAcknowledged";
    public static final String KeyIsReportListPageTourAcknowledged = "ReportListPageTourAcknowledged";
    public static final String KeyLastOtpTime = "LastOtpTime";
    public static final String KeyOtpAttempts = "OtpAttempts";
    public static final String KeyIsContactListTourPageTourAcknowledged = "ContactListTourPageTourAcknowledged";
    public static final String KeyIsHomePageTourAcknowledged = "HomePageTourAcknowledged";
    public static final String KeyIsProcessFormDetailPageTourAcknowledged = "ProcessFormDetailPageTourAcknowledged";
    public static final String KeyIsTodoPageTourAcknowledged = "TodoPageTourAcknowledged";
    public static final String KeyIsTalkTourPageTourAcknowledged = "TalkTourPageTourAcknowledged";
    public static final String KeyIsTaskTourPageTourAcknowledged = "TaskTourPageTourAcknowledged";
    public static final String KeyIsApprovalTourPageTourAcknowledged = "ApprovalTourPageTourAcknowledged";
    public static final String KeyIsSurveyFormFillPageTourAcknowledged = "SurveyFormFillPageTourAcknowledged";
    public static final String KeyIsNewTalkTourPageTourAcknowledged = "NewTalkTourPageTourAcknowledged";
    public static final String KeyIsForceUpdateRequired = "IsForceUpdateRequired";

    private static final String KeyOtpVerified = "OtpVerified";
    public static final String KeyPasscode = "Passcode";
    public static final String KeyIsPasscodeRequired = "IsPasscodeRequired";
    public static final String KeyPasscodeAttemepts = "PasscodeAttempts";

    public static final String KeyOrganizationDetail = "OrganizationDetail";
    public static final String KeyOrganizationListActivityHasPass = "OrganizationListActivityHasPass";
    public static final String KeyIsPasswordResetFlag = "IsPasswordReset";
    public static final String KeyIsThirdParyPiName = "ThirdParyPiName";
    public static final String KeyAppVersionCode = "AppVersionCode";
    public static final String KeyAppVersionName = "AppVersionName";


    private Preference_UserSession userSession;
    public Preference<User> userPref;
    public Preference<UserRights> userRightsPref;

    private static final String preferenceFileName = "AppPreference";
    /**
     * Process-wide instance, created lazily by getInstance.
     */
    private static AppPreference instance;

    private Context mContext;

    /**
     * The application context must be a MelvodorApplication, or the cast that fetches the session
     * throws ClassCastException.
     */
    public AppPreference(Context context) {
        mContext=context;
        sharedPreferences = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        userSession = ((MelvodorApplication) context.getApplicationContext()).getUserSession();

        // Each getObject call ties a key to a default object and a Gson type adapter. Reading a
        // key that was never written returns the default, e.g. an empty new User(), rather than
        // null.
        RxSharedPreferences prefs = RxSharedPreferences.create(sharedPreferences);
        userPref = prefs.getObject(userPrefKey, new User(), new PreferenceAdapter(new com.google.gson.Gson().getAdapter(User.class)));
        userRightsPref = prefs.getObject(userRightsPrefKey, new UserRights(), new PreferenceAdapter(new com.google.gson.Gson().getAdapter(UserRights.class)));

    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return
     * that instance and ignore the context passed in. The instance holds the application context,
     * not the caller's context, so the cached instance does not keep a screen alive.
     */
    public static synchronized AppPreference getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreference(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns true when the flag was never written, so a fresh install counts as verified until
     * setOtpVerified(false) is called.
     */
    public boolean isOtpVerified() {
        return sharedPreferences.getBoolean(KeyOtpVerified, true);
    }

    public void setOtpVerified(boolean otpVerified) {
        setBooleanByKey(KeyOtpVerified, otpVerified);
    }

    /**
     * Serializes the object to JSON with CoreGsonUtils and stores it as a string. apply writes to
     * disk asynchronously, but the new value can be read at once.
     */
    public static void saveObjectToPrefs(String preferenceKey,Object object){
        SharedPreferences prefs = MelvodorApplication.getAppContext().getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String jsonValue = CoreGsonUtils.toJson(object);
        editor.putString(preferenceKey, jsonValue);
        editor.apply();
    }

    /**
     * Reads the stored JSON string, passing null to the converter when the key is absent, and
     * converts it to the requested type.
     */
    public static <T> T getObjectFromPrefs(String pereferenceKey,Class<T> type){
        SharedPreferences prefs = MelvodorApplication.getAppContext().getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        return CoreGsonUtils.fromJson(prefs.getString(pereferenceKey, null), type);
    }

    /**
     * Same lookup as getObjectFromPrefs, but converts the string into an ArrayList of the element
     * type.
     */
    public static <T> ArrayList<T> getArrayListFromPrefs(String pereferenceKey,Class<T> type){
        SharedPreferences prefs = MelvodorApplication.getAppContext().getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        return CoreGsonUtils.fromJsontoArrayList(prefs.getString(pereferenceKey, null), type);
    }

    public static void removeSharedPref(String pereferenceKey){
        SharedPreferences prefs = MelvodorApplication.getAppContext().getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE);
        prefs.edit().remove(pereferenceKey).apply();
    }

    /**
     * Empties the whole file, including the user, the user rights and anything saved by the static
     * helpers.
     */
    public void clearAppPreferences() {
        WLogger.e(this, "clearAppPreferences Triggerd ");
        // commit writes synchronously, so the cleared state is on disk before the next line resets
        // the organization detail held by the application.
        sharedPreferences.edit().clear().commit();
        ((MelvodorApplication) mContext.getApplicationContext()).setMelvodorOrganizationDetail(null);

    }
}
