/*
 * Holds cookie names and helpers that encrypt and decrypt session cookie values through AESencrp,
 * plus static routines that write received cookies into a Preference_UserSession and then ask the
 * application to refresh its user session. All the encrypt and decrypt helpers follow one rule: on
 * any exception they record it to Crashlytics and hand back the input, so callers get a string
 * back rather than an error. The instance fields are final and fixed at null, zero or false, and
 * toString prints them.
 */
package com.android.melvodor.data.local.entity;

import com.android.melvodor.util.AESencrp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.Serializable;
import java.util.Map;

public class Session implements Serializable {
    /**
     * These names serve both as keys for reading the received cookie map and as the "NAME=" prefix
     * on stored values, so they must match the cookie names exactly.
     */
    public static final String JSessionIdKey = "JSESSIONID";
    public static final String PndtKey = "_pndt";
    public static final String AWSElbKey = "AWSELB";
    public static final String SpringRememberMeCookieKey = "SPRING_SECURITY_REMEMBER_ME_COOKIE";
    public static final String ThirdPartyTokenKey = "THIRD_PARTY_TOKEN";
    public static final String ChangePassworKey = "CHANGE_PASSWORD_COOKIE";

    /**
     * Declared final with initializers, so no code in this class can change these null, zero and
     * false values.
     */
    protected final String userName = null;
    protected final String password = null;
    protected final long userId = 0;
    protected final long storeUserId = 0;
    protected final int userPiCount = 0;
    protected final int melvodorCloudId = 0;
    protected final int loggedInOrganizationIndex = 0;
    protected final String MelvodorPrivateCloudUrl = null;
    protected final String jSessionId = null;
    protected final String pndt = null;
    protected final String awsElb = null;
    protected final String rememberMeCookie = null;
    protected final String thirdPartyToken = null;
    protected final boolean isLoggedin = false;
    protected final int loginType = 0;
    protected final String fcmToken = null;
    protected final String pushYToken = null;
    protected final String serverTimeZone = null;
    protected final String currentLocale = null;
    protected final String currentTimeZone = null;
    protected final String currentDeviceLocale = null;
    protected final String currentDeviceTimezone = null;
    protected final boolean skipTimezoneFlag = false;
    protected final long preferenceNumber = 0;
    protected final int processApprovalCount = 0;


    /**
     * Returns the plain value, or the argument unchanged if decryption throws; the other
     * getDecrypted methods follow the same pattern, so a caller can't tell from the result alone
     * whether decryption succeeded.
     */
    public String getDecryptedJSessionId(String userJSessionId){
        try {
            return AESencrp.decrypt(userJSessionId);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return userJSessionId;
        }
    }

    public String getDecryptedPndt(String userPndt){
        try {
            return AESencrp.decrypt(userPndt);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return userPndt;
        }
    }

    public String getDecryptedAwsElb(String userAwsElb){
        try {
            return AESencrp.decrypt(userAwsElb);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return userAwsElb;
        }
    }

    public String getDecryptedRememberMeCookie(String userRememberMeCookie){
        try {
            return AESencrp.decrypt(userRememberMeCookie);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return userRememberMeCookie;
        }
    }

    public String getDecryptedThirdPartyToken(String userThirdPartyToken) {
        try {
            return AESencrp.decrypt(userThirdPartyToken);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return userThirdPartyToken;
        }
    }

    /**
     * Trims before encrypting, so " abc " and "abc" encrypt alike; on failure the untrimmed
     * original comes back, and a null argument makes trim throw, which is recorded and yields
     * null. The other putEncrypted methods behave the same way.
     */
    public String putEncryptedJSessionId(String jSessionId){
        try {
            return AESencrp.encrypt(jSessionId.trim());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return jSessionId;
        }
    }

    public String putEncryptedPndt(String pndt){
        try {
            return AESencrp.encrypt(pndt.trim());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return pndt;
        }
    }

    public String putEncryptedAwsElb(String awsElb){
        try {
            return AESencrp.encrypt(awsElb.trim());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return awsElb;
        }
    }

    public String putEncryptedRememberMeCookie(String rememberMeCookie){
        try {
            return AESencrp.encrypt(rememberMeCookie.trim());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return rememberMeCookie;
        }
    }

    public String putEncryptedThirdPartyToken(String thirdPartyToken) {
        try {
            return AESencrp.encrypt(thirdPartyToken.trim());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return thirdPartyToken;
        }
    }

    @Override
    public String toString() {
        return "Session{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", userId=" + userId +
                ", storeUserId=" + storeUserId +
                ", userPiCount=" + userPiCount +
                ", melvodorCloudId=" + melvodorCloudId +
                ", loggedInOrganizationIndex=" + loggedInOrganizationIndex +
                ", MelvodorPrivateCloudUrl='" + MelvodorPrivateCloudUrl + '\'' +
                ", jSessionId='" + jSessionId + '\'' +
                ", pndt='" + pndt + '\'' +
                ", awsElb='" + awsElb + '\'' +
                ", rememberMeCookie='" + rememberMeCookie + '\'' +
                ", thirdPartyToken='" + thirdPartyToken + '\'' +
                ", isLoggedin=" + isLoggedin +
                ", loginType=" + loginType +
                '}';
    }

    /**
     * For each key present with a non-null value, stores "NAME=value"; for example JSESSIONID
     * mapped to "abc" is stored as "JSESSIONID=abc". Absent keys leave the earlier stored value
     * untouched, and the map itself must not be null.
     */
    public static void updateCookiesinSession(Preference_UserSession userSession, Map<String, String> cookies) {
        if (cookies.get(JSessionIdKey) != null) {
            userSession.putJSessionId(JSessionIdKey + "=" + cookies.get(JSessionIdKey));
        }
        if (cookies.get(PndtKey) != null) {
            userSession.putPndt(PndtKey + "=" + cookies.get(PndtKey));
        }
        if (cookies.get(AWSElbKey) != null) {
            userSession.putAwsElb(AWSElbKey + "=" + cookies.get(AWSElbKey));
        }
        if (cookies.get(SpringRememberMeCookieKey) != null) {
            userSession.putRememberMeCookie(SpringRememberMeCookieKey + "=" + cookies.get(SpringRememberMeCookieKey));
        }
        // Unlike the other four, the third-party token is stored as the bare value with no name
        // prefix.
        if (cookies.get(ThirdPartyTokenKey) != null) {
            userSession.putThirdPartyToken(cookies.get(ThirdPartyTokenKey));
        }

        // Save sessionStatus.
        MelvodorApplication melvodorApplication = (MelvodorApplication) MelvodorApplication.getAppContext();
        // Runs after all the puts so the application picks up the new values; getAppContext must
        // return a MelvodorApplication or the cast throws ClassCastException.
        melvodorApplication.updateUserSession();
    }

    /**
     * Writes all four values as given, with no null check and no prefix added, so any "NAME="
     * prefix must already be in the arguments; the third-party token is not touched.
     */
    public static void updateCookiesinSession(Preference_UserSession userSession, String userJSessionId, String userPndt, String userAwsElb, String userRememberMeCookie) {
        userSession.putJSessionId(userJSessionId);
        userSession.putPndt(userPndt);
        userSession.putAwsElb(userAwsElb);
        userSession.putRememberMeCookie(userRememberMeCookie);

        // Save sessionStatus.
        MelvodorApplication melvodorApplication = (MelvodorApplication) MelvodorApplication.getAppContext();
        melvodorApplication.updateUserSession();
    }
}
