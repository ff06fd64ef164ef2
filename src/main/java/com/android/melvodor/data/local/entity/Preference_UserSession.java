/*
 * Keeps a user's login and session state in one private SharedPreferences file named
 * "UserSession", with one typed entry per key, behind a single instance that getInstance creates
 * on its first call. For each key the class offers a key-name method, a getter with a fixed
 * default, and a put that writes through apply() and then calls every listener registered for that
 * key. It also offers contains, remove and listener add/remove/clear methods for each key. Five
 * string entries pass through inherited Session helpers on write and on read, while their
 * listeners receive the caller's untransformed argument. Listener lists live only in memory on the
 * instance, while stored values outlive the process.
 */
package com.android.melvodor.data.local.entity;

import a.f.a.OnChangedListener;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private, so getInstance is the only way callers reach the stored entries; the
 * putEncrypted and getDecrypted helpers used by five entries come from Session.
 */
public class Preference_UserSession extends Session {


    /**
     * Opened once in the constructor; every getter, put, contains, remove and clear goes through
     * this handle, so they all read and write the same in-memory map.
     */
    private final SharedPreferences preference;
    /**
     * Assigned on the first getInstance call and never reset in this class, so the listener lists
     * below stay registered for as long as the class stays loaded.
     */
    private static Preference_UserSession instance;

    /**
     * One listener list per stored key, 31 in all. Each starts empty here and is never reassigned
     * in this class. An ArrayList keeps insertion order and allows duplicates, so the put methods
     * call listeners in the order they were added.
     */
    @Nullable
    private List<UserNameOnChangedListener>                             UserNameOnChangedListener                             = new ArrayList<>();
    @Nullable
    private List<PasswordOnChangedListener>                             PasswordOnChangedListener                             = new ArrayList<>();
    @Nullable
    private List<UserIdOnChangedListener>                               UserIdOnChangedListener                               = new ArrayList<>();
    @Nullable
    private List<StoreUserIdOnChangedListener>                          StoreUserIdOnChangedListener                          = new ArrayList<>();
    @Nullable
    private List<UserPiCountOnChangedListener>                          UserPiCountOnChangedListener                          = new ArrayList<>();
    @Nullable
    private List<MelvodorCloudIdOnChangedListener>                        MelvodorCloudIdOnChangedListener                        = new ArrayList<>();
    @Nullable
    private List<LoggedInOrganizationIndexOnChangedListener>            LoggedInOrganizationIndexOnChangedListener            = new ArrayList<>();
    @Nullable
    private List<MelvodorPrivateCloudUrlOnChangedListener>                MelvodorPrivateCloudUrlOnChangedListener                = new ArrayList<>();
    /**
     * These listeners get the argument passed to putJSessionId, not the string that
     * putEncryptedJSessionId produces for the file.
     */
    @Nullable
    private List<JSessionIdOnChangedListener>                           JSessionIdOnChangedListener                           = new ArrayList<>();
    @Nullable
    private List<PndtOnChangedListener>                                 PndtOnChangedListener                                 = new ArrayList<>();
    @Nullable
    private List<AwsElbOnChangedListener>                               AwsElbOnChangedListener                               = new ArrayList<>();
    @Nullable
    private List<RememberMeCookieOnChangedListener>                     RememberMeCookieOnChangedListener                     = new ArrayList<>();
    /**
     * Only putThirdPartyToken walks this list; removeThirdPartyToken and clear() change the file
     * without calling these listeners.
     */
    @Nullable
    private List<ThirdPartyTokenOnChangedListener>                      ThirdPartyTokenOnChangedListener                      = new ArrayList<>();
    @Nullable
    private List<IsLoggedinOnChangedListener>                           IsLoggedinOnChangedListener                           = new ArrayList<>();
    @Nullable
    private List<LoginTypeOnChangedListener>                            LoginTypeOnChangedListener                            = new ArrayList<>();
    @Nullable
    private List<FcmTokenOnChangedListener>                             FcmTokenOnChangedListener                             = new ArrayList<>();
    @Nullable
    private List<PushYTokenOnChangedListener>                           PushYTokenOnChangedListener                           = new ArrayList<>();
    @Nullable
    private List<ServerTimeZoneOnChangedListener>                       ServerTimeZoneOnChangedListener                       = new ArrayList<>();
    @Nullable
    private List<CurrentLocaleOnChangedListener>                        CurrentLocaleOnChangedListener                        = new ArrayList<>();
    @Nullable
    private List<CurrentTimeZoneOnChangedListener>                      CurrentTimeZoneOnChangedListener                      = new ArrayList<>();
    @Nullable
    private List<CurrentDeviceLocaleOnChangedListener>                  CurrentDeviceLocaleOnChangedListener                  = new ArrayList<>();
    @Nullable
    private List<CurrentDeviceTimezoneOnChangedListener>                CurrentDeviceTimezoneOnChangedListener                = new ArrayList<>();
    @Nullable
    private List<SkipTimezoneFlagOnChangedListener>                     SkipTimezoneFlagOnChangedListener                     = new ArrayList<>();
    @Nullable
    private List<PreferenceNumberOnChangedListener>                     PreferenceNumberOnChangedListener                     = new ArrayList<>();
    @Nullable
    private List<ProcessApprovalCountOnChangedListener>                 ProcessApprovalCountOnChangedListener                 = new ArrayList<>();
    /**
     * From here on the lists serve the name entries whose getters have non-null defaults; their
     * listeners receive the exact argument, null included, even when the getter would then report
     * the default.
     */
    @Nullable
    private List<JSessionIdKeyOnChangedListener>                        JSessionIdKeyOnChangedListener                        = new ArrayList<>();
    @Nullable
    private List<PndtKeyOnChangedListener>                              PndtKeyOnChangedListener                              = new ArrayList<>();
    @Nullable
    private List<AWSElbKeyOnChangedListener>                            AWSElbKeyOnChangedListener                            = new ArrayList<>();
    @Nullable
    private List<ChangePassworKeyOnChangedListener>                     ChangePassworKeyOnChangedListener                     = new ArrayList<>();
    @Nullable
    private List<SpringRememberMeCookieKeyOnChangedListener>            SpringRememberMeCookieKeyOnChangedListener            = new ArrayList<>();
    @Nullable
    private List<ThirdPartyTokenKeyOnChangedListener>                   ThirdPartyTokenKeyOnChangedListener                   = new ArrayList<>();


    /**
     * MODE_PRIVATE keeps the file to this app. Android hands back the same SharedPreferences
     * object for the same name within a process, so any other code opening "UserSession" shares
     * this map.
     */
    private Preference_UserSession(@NonNull final Context context) {
        preference = context.getSharedPreferences("UserSession", Context.MODE_PRIVATE);
    }


    /**
     * Builds the instance on the first call and returns the stored field on every later call. The
     * context is used only in that first call, and later arguments are ignored, so all callers
     * share one set of listener lists.
     */
    public static Preference_UserSession getInstance(@NonNull final Context context) {
        if (instance == null) {
            instance = new Preference_UserSession(context);
            return instance;
        } else {
            return instance;
        }
    }


    /**
     * Returns the same name the constructor passes to getSharedPreferences, so code handling
     * entities by name can find the backing file with it.
     */
    public String getEntityName() {
        return "UserSession";
    }


    /**
     * Builds a new list on each call, so a caller may change it without affecting later calls. The
     * list holds all 31 key strings in the same order as the accessors below, and each one equals
     * what the matching KeyName method returns.
     */
    public List getkeyNameList() {
        final List<String> keyNames = new ArrayList<>();
        keyNames.add("UserName");
        keyNames.add("Password");
        keyNames.add("UserId");
        keyNames.add("StoreUserId");
        keyNames.add("UserPiCount");
        keyNames.add("MelvodorCloudId");
        keyNames.add("LoggedInOrganizationIndex");
        keyNames.add("MelvodorPrivateCloudUrl");
        keyNames.add("JSessionId");
        keyNames.add("Pndt");
        keyNames.add("AwsElb");
        keyNames.add("RememberMeCookie");
        keyNames.add("ThirdPartyToken");
        keyNames.add("IsLoggedin");
        keyNames.add("LoginType");
        keyNames.add("FcmToken");
        keyNames.add("PushYToken");
        keyNames.add("ServerTimeZone");
        keyNames.add("CurrentLocale");
        keyNames.add("CurrentTimeZone");
        keyNames.add("CurrentDeviceLocale");
        keyNames.add("CurrentDeviceTimezone");
        keyNames.add("SkipTimezoneFlag");
        keyNames.add("PreferenceNumber");
        keyNames.add("ProcessApprovalCount");
        keyNames.add("JSessionIdKey");
        keyNames.add("PndtKey");
        keyNames.add("AWSElbKey");
        keyNames.add("ChangePassworKey");
        keyNames.add("SpringRememberMeCookieKey");
        keyNames.add("ThirdPartyTokenKey");
        return keyNames;
    }


    /**
     * Called by putUserName with the value just written, which may be null. Each listener
     * interface here extends OnChangedListener and declares one onChanged taking that key's stored
     * type.
     */
    public interface UserNameOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String UserName);
    }


    /**
     * Receives the argument of putPassword after it has been written.
     */
    public interface PasswordOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String Password);
    }


    /**
     * The parameter is a primitive long, so these listeners never see null; a stored 0 arrives as
     * 0 like any other number.
     */
    public interface UserIdOnChangedListener extends OnChangedListener {
        void onChanged(final long UserId);
    }


    public interface StoreUserIdOnChangedListener extends OnChangedListener {
        void onChanged(final long StoreUserId);
    }


    public interface UserPiCountOnChangedListener extends OnChangedListener {
        void onChanged(final int UserPiCount);
    }


    public interface MelvodorCloudIdOnChangedListener extends OnChangedListener {
        void onChanged(final int MelvodorCloudId);
    }


    /**
     * Gets the int written by putLoggedInOrganizationIndex, including 0, which is also the
     * getter's default.
     */
    public interface LoggedInOrganizationIndexOnChangedListener extends OnChangedListener {
        void onChanged(final int LoggedInOrganizationIndex);
    }


    public interface MelvodorPrivateCloudUrlOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String MelvodorPrivateCloudUrl);
    }


    /**
     * Receives the untransformed value the caller passed, never the string returned by
     * putEncryptedJSessionId.
     */
    public interface JSessionIdOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String JSessionId);
    }


    public interface PndtOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String Pndt);
    }


    public interface AwsElbOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String AwsElb);
    }


    public interface RememberMeCookieOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String RememberMeCookie);
    }


    public interface ThirdPartyTokenOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String ThirdPartyToken);
    }


    /**
     * Called with the boolean just written, even when it equals the value already stored.
     */
    public interface IsLoggedinOnChangedListener extends OnChangedListener {
        void onChanged(final boolean IsLoggedin);
    }


    public interface LoginTypeOnChangedListener extends OnChangedListener {
        void onChanged(final int LoginType);
    }


    public interface FcmTokenOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String FcmToken);
    }


    public interface PushYTokenOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String PushYToken);
    }


    public interface ServerTimeZoneOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String ServerTimeZone);
    }


    public interface CurrentLocaleOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String CurrentLocale);
    }


    public interface CurrentTimeZoneOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String CurrentTimeZone);
    }


    public interface CurrentDeviceLocaleOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String CurrentDeviceLocale);
    }


    public interface CurrentDeviceTimezoneOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String CurrentDeviceTimezone);
    }


    public interface SkipTimezoneFlagOnChangedListener extends OnChangedListener {
        void onChanged(final boolean SkipTimezoneFlag);
    }


    /**
     * Long-valued callback, matching the putLong and getLong pair used for PreferenceNumber.
     */
    public interface PreferenceNumberOnChangedListener extends OnChangedListener {
        void onChanged(final long PreferenceNumber);
    }


    public interface ProcessApprovalCountOnChangedListener extends OnChangedListener {
        void onChanged(final int ProcessApprovalCount);
    }


    /**
     * Gets the new name entry. A null here means the entry was removed, yet getJSessionIdKey then
     * reports "JSESSIONID".
     */
    public interface JSessionIdKeyOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String JSessionIdKey);
    }


    public interface PndtKeyOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String PndtKey);
    }


    public interface AWSElbKeyOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String AWSElbKey);
    }


    public interface ChangePassworKeyOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String ChangePassworKey);
    }


    public interface SpringRememberMeCookieKeyOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String SpringRememberMeCookieKey);
    }


    /**
     * Last of the 31 listener interfaces, one for each name in getkeyNameList.
     */
    public interface ThirdPartyTokenKeyOnChangedListener extends OnChangedListener {
        void onChanged(@Nullable final String ThirdPartyTokenKey);
    }



    /**
     * Returns the literal used as the file key. The getter, put, contains and remove methods
     * repeat the literal instead of calling this method, so renaming a key means changing all five
     * places.
     */
    public String UserNameKeyName() {
        return "UserName";
    }


    /**
     * Returns null both when the key was never written and after putUserName(null), because the
     * Editor's putString treats null as a removal.
     */
    @Nullable
    public String getUserName() {
        return preference.getString("UserName", null);
    }


    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a
     * listener that calls getUserName already sees the new value. Listeners run synchronously on
     * the caller's thread, after the write.
     */
    public void putUserName(@Nullable final String UserName) {
        preference.edit().putString("UserName", UserName).apply();
        if (UserNameOnChangedListener != null) {
            // A listener must not add or remove UserName listeners inside onChanged, because the
            // for-each over the ArrayList would throw ConcurrentModificationException. An
            // exception from one listener skips the rest, but the value is already written.
            for (final UserNameOnChangedListener listener : UserNameOnChangedListener) {
                listener.onChanged(UserName);
            }
        }
    }


    /**
     * True only when the key is present. It tells a stored value apart from the null default, and
     * it is false after putUserName(null).
     */
    public boolean containsUserName() {
        return preference.contains("UserName");
    }


    /**
     * Drops the entry without calling any UserName listener; among these methods, only putUserName
     * notifies.
     */
    public void removeUserName() {
        preference.edit().remove("UserName").apply();
    }


    /**
     * Appends with no duplicate check, so adding the same object twice gives two calls per
     * putUserName.
     */
    public void addUserNameOnChangedListener(@NonNull final UserNameOnChangedListener listener) {
        UserNameOnChangedListener.add(listener);
    }


    /**
     * ArrayList.remove(Object) drops only the first equal entry. A listener added twice stays
     * registered once after one call, and an unknown listener is ignored.
     */
    public void removeUserNameOnChangedListener(@NonNull final UserNameOnChangedListener listener) {
        UserNameOnChangedListener.remove(listener);
    }


    /**
     * Empties the listener list only; the stored UserName is untouched.
     */
    public void clearUserNameOnChangedListeners() {
        UserNameOnChangedListener.clear();
    }


    public String PasswordKeyName() {
        return "Password";
    }


    /**
     * Same null default as getUserName; containsPassword is the way to tell an absent entry from a
     * present one.
     */
    @Nullable
    public String getPassword() {
        return preference.getString("Password", null);
    }


    /**
     * The value reaches the file before any listener runs, so listeners reading getPassword get
     * the new value.
     */
    public void putPassword(@Nullable final String Password) {
        preference.edit().putString("Password", Password).apply();
        if (PasswordOnChangedListener != null) {
            for (final PasswordOnChangedListener listener : PasswordOnChangedListener) {
                listener.onChanged(Password);
            }
        }
    }


    public boolean containsPassword() {
        return preference.contains("Password");
    }


    /**
     * Removing calls no PasswordOnChangedListener, so listeners that track the value must be told
     * some other way.
     */
    public void removePassword() {
        preference.edit().remove("Password").apply();
    }


    public void addPasswordOnChangedListener(@NonNull final PasswordOnChangedListener listener) {
        PasswordOnChangedListener.add(listener);
    }


    public void removePasswordOnChangedListener(@NonNull final PasswordOnChangedListener listener) {
        PasswordOnChangedListener.remove(listener);
    }


    public void clearPasswordOnChangedListeners() {
        PasswordOnChangedListener.clear();
    }


    public String UserIdKeyName() {
        return "UserId";
    }


    /**
     * getLong defaults to 0, so an absent key and a stored 0 both return 0. getLong throws
     * ClassCastException if the entry was written with another type, so this key must only be
     * written with putLong.
     */
    @Nullable
    public long getUserId() {
        return preference.getLong("UserId", 0);
    }


    /**
     * For example, putUserId(42L) stores 42 and then calls each listener with 42; storing 0
     * notifies listeners the same way.
     */
    public void putUserId(final long UserId) {
        preference.edit().putLong("UserId", UserId).apply();
        if (UserIdOnChangedListener != null) {
            for (final UserIdOnChangedListener listener : UserIdOnChangedListener) {
                listener.onChanged(UserId);
            }
        }
    }


    /**
     * The only way to tell a saved id of 0 from no id at all, since getUserId returns 0 in both
     * cases.
     */
    public boolean containsUserId() {
        return preference.contains("UserId");
    }


    public void removeUserId() {
        preference.edit().remove("UserId").apply();
    }


    public void addUserIdOnChangedListener(@NonNull final UserIdOnChangedListener listener) {
        UserIdOnChangedListener.add(listener);
    }


    public void removeUserIdOnChangedListener(@NonNull final UserIdOnChangedListener listener) {
        UserIdOnChangedListener.remove(listener);
    }


    public void clearUserIdOnChangedListeners() {
        UserIdOnChangedListener.clear();
    }


    public String StoreUserIdKeyName() {
        return "StoreUserId";
    }


    /**
     * Follows the same long-with-0-default rule as getUserId.
     */
    @Nullable
    public long getStoreUserId() {
        return preference.getLong("StoreUserId", 0);
    }


    /**
     * Listeners see the primitive argument, so a removeStoreUserId followed by putStoreUserId(0)
     * reads the same through the getter but notifies only on the put.
     */
    public void putStoreUserId(final long StoreUserId) {
        preference.edit().putLong("StoreUserId", StoreUserId).apply();
        if (StoreUserIdOnChangedListener != null) {
            for (final StoreUserIdOnChangedListener listener : StoreUserIdOnChangedListener) {
                listener.onChanged(StoreUserId);
            }
        }
    }


    public boolean containsStoreUserId() {
        return preference.contains("StoreUserId");
    }


    public void removeStoreUserId() {
        preference.edit().remove("StoreUserId").apply();
    }


    public void addStoreUserIdOnChangedListener(@NonNull final StoreUserIdOnChangedListener listener) {
        StoreUserIdOnChangedListener.add(listener);
    }


    public void removeStoreUserIdOnChangedListener(@NonNull final StoreUserIdOnChangedListener listener) {
        StoreUserIdOnChangedListener.remove(listener);
    }


    public void clearStoreUserIdOnChangedListeners() {
        StoreUserIdOnChangedListener.clear();
    }


    public String UserPiCountKeyName() {
        return "UserPiCount";
    }


    /**
     * getInt with default 0. An entry under this key written as a long or string would make getInt
     * throw ClassCastException, so writers must keep to putInt.
     */
    @Nullable
    public int getUserPiCount() {
        return preference.getInt("UserPiCount", 0);
    }


    /**
     * Notifies even when the count is unchanged; listeners needing only real changes must compare
     * against their own last value.
     */
    public void putUserPiCount(final int UserPiCount) {
        preference.edit().putInt("UserPiCount", UserPiCount).apply();
        if (UserPiCountOnChangedListener != null) {
            for (final UserPiCountOnChangedListener listener : UserPiCountOnChangedListener) {
                listener.onChanged(UserPiCount);
            }
        }
    }


    public boolean containsUserPiCount() {
        return preference.contains("UserPiCount");
    }


    public void removeUserPiCount() {
        preference.edit().remove("UserPiCount").apply();
    }


    public void addUserPiCountOnChangedListener(@NonNull final UserPiCountOnChangedListener listener) {
        UserPiCountOnChangedListener.add(listener);
    }


    public void removeUserPiCountOnChangedListener(@NonNull final UserPiCountOnChangedListener listener) {
        UserPiCountOnChangedListener.remove(listener);
    }


    public void clearUserPiCountOnChangedListeners() {
        UserPiCountOnChangedListener.clear();
    }


    public String MelvodorCloudIdKeyName() {
        return "MelvodorCloudId";
    }


    /**
     * Int with default 0, read the same way as getUserPiCount.
     */
    @Nullable
    public int getMelvodorCloudId() {
        return preference.getInt("MelvodorCloudId", 0);
    }


    /**
     * Written with putInt, matching getInt in the getter.
     */
    public void putMelvodorCloudId(final int MelvodorCloudId) {
        preference.edit().putInt("MelvodorCloudId", MelvodorCloudId).apply();
        if (MelvodorCloudIdOnChangedListener != null) {
            for (final MelvodorCloudIdOnChangedListener listener : MelvodorCloudIdOnChangedListener) {
                listener.onChanged(MelvodorCloudId);
            }
        }
    }


    public boolean containsMelvodorCloudId() {
        return preference.contains("MelvodorCloudId");
    }


    public void removeMelvodorCloudId() {
        preference.edit().remove("MelvodorCloudId").apply();
    }


    public void addMelvodorCloudIdOnChangedListener(@NonNull final MelvodorCloudIdOnChangedListener listener) {
        MelvodorCloudIdOnChangedListener.add(listener);
    }


    public void removeMelvodorCloudIdOnChangedListener(@NonNull final MelvodorCloudIdOnChangedListener listener) {
        MelvodorCloudIdOnChangedListener.remove(listener);
    }


    public void clearMelvodorCloudIdOnChangedListeners() {
        MelvodorCloudIdOnChangedListener.clear();
    }


    public String LoggedInOrganizationIndexKeyName() {
        return "LoggedInOrganizationIndex";
    }


    /**
     * The default 0 cannot be told apart from a stored 0 except through
     * containsLoggedInOrganizationIndex.
     */
    @Nullable
    public int getLoggedInOrganizationIndex() {
        return preference.getInt("LoggedInOrganizationIndex", 0);
    }


    /**
     * The int is stored before listeners run, so each listener reading the getter sees the new
     * index.
     */
    public void putLoggedInOrganizationIndex(final int LoggedInOrganizationIndex) {
        preference.edit().putInt("LoggedInOrganizationIndex", LoggedInOrganizationIndex).apply();
        if (LoggedInOrganizationIndexOnChangedListener != null) {
            for (final LoggedInOrganizationIndexOnChangedListener listener : LoggedInOrganizationIndexOnChangedListener) {
                listener.onChanged(LoggedInOrganizationIndex);
            }
        }
    }


    public boolean containsLoggedInOrganizationIndex() {
        return preference.contains("LoggedInOrganizationIndex");
    }


    public void removeLoggedInOrganizationIndex() {
        preference.edit().remove("LoggedInOrganizationIndex").apply();
    }


    public void addLoggedInOrganizationIndexOnChangedListener(@NonNull final LoggedInOrganizationIndexOnChangedListener listener) {
        LoggedInOrganizationIndexOnChangedListener.add(listener);
    }


    public void removeLoggedInOrganizationIndexOnChangedListener(@NonNull final LoggedInOrganizationIndexOnChangedListener listener) {
        LoggedInOrganizationIndexOnChangedListener.remove(listener);
    }


    public void clearLoggedInOrganizationIndexOnChangedListeners() {
        LoggedInOrganizationIndexOnChangedListener.clear();
    }


    public String MelvodorPrivateCloudUrlKeyName() {
        return "MelvodorPrivateCloudUrl";
    }


    /**
     * Plain string with null default, stored without the Session helpers used by the next five
     * entries.
     */
    @Nullable
    public String getMelvodorPrivateCloudUrl() {
        return preference.getString("MelvodorPrivateCloudUrl", null);
    }


    /**
     * Passing null removes the entry, and listeners are still called with null.
     */
    public void putMelvodorPrivateCloudUrl(@Nullable final String MelvodorPrivateCloudUrl) {
        preference.edit().putString("MelvodorPrivateCloudUrl", MelvodorPrivateCloudUrl).apply();
        if (MelvodorPrivateCloudUrlOnChangedListener != null) {
            for (final MelvodorPrivateCloudUrlOnChangedListener listener : MelvodorPrivateCloudUrlOnChangedListener) {
                listener.onChanged(MelvodorPrivateCloudUrl);
            }
        }
    }


    public boolean containsMelvodorPrivateCloudUrl() {
        return preference.contains("MelvodorPrivateCloudUrl");
    }


    public void removeMelvodorPrivateCloudUrl() {
        preference.edit().remove("MelvodorPrivateCloudUrl").apply();
    }


    public void addMelvodorPrivateCloudUrlOnChangedListener(@NonNull final MelvodorPrivateCloudUrlOnChangedListener listener) {
        MelvodorPrivateCloudUrlOnChangedListener.add(listener);
    }


    public void removeMelvodorPrivateCloudUrlOnChangedListener(@NonNull final MelvodorPrivateCloudUrlOnChangedListener listener) {
        MelvodorPrivateCloudUrlOnChangedListener.remove(listener);
    }


    public void clearMelvodorPrivateCloudUrlOnChangedListeners() {
        MelvodorPrivateCloudUrlOnChangedListener.clear();
    }


    public String JSessionIdKeyName() {
        return "JSessionId";
    }


    /**
     * Reads the stored string, which is null if absent, and returns whatever the inherited
     * getDecryptedJSessionId makes of it. What comes back for a null input is decided in Session.
     */
    @Nullable
    public String getJSessionId() {
        return getDecryptedJSessionId(preference.getString("JSessionId", null));
    }


    /**
     * The file holds the result of putEncryptedJSessionId rather than the argument. getJSessionId
     * reads through the matching getDecrypted helper, so the two helpers must stay paired for a
     * put followed by a get to give back the original value.
     */
    public void putJSessionId(@Nullable final String JSessionId) {
        preference.edit().putString("JSessionId", putEncryptedJSessionId(JSessionId)).apply();
        if (JSessionIdOnChangedListener != null) {
            // Listeners are called with the caller's argument, not the transformed one written
            // above.
            for (final JSessionIdOnChangedListener listener : JSessionIdOnChangedListener) {
                listener.onChanged(JSessionId);
            }
        }
    }


    /**
     * Checks the presence of the transformed entry and calls no helper.
     */
    public boolean containsJSessionId() {
        return preference.contains("JSessionId");
    }


    /**
     * Removes the transformed entry directly, without the helpers and without notifying listeners.
     */
    public void removeJSessionId() {
        preference.edit().remove("JSessionId").apply();
    }


    public void addJSessionIdOnChangedListener(@NonNull final JSessionIdOnChangedListener listener) {
        JSessionIdOnChangedListener.add(listener);
    }


    public void removeJSessionIdOnChangedListener(@NonNull final JSessionIdOnChangedListener listener) {
        JSessionIdOnChangedListener.remove(listener);
    }


    public void clearJSessionIdOnChangedListeners() {
        JSessionIdOnChangedListener.clear();
    }


    public String PndtKeyName() {
        return "Pndt";
    }


    @Nullable
    public String getPndt() {
        // Passes the raw stored string, possibly null, to getDecryptedPndt and returns its result.
        return getDecryptedPndt(preference.getString("Pndt", null));
    }


    /**
     * The helper runs first, while the edit is being built, so if putEncryptedPndt throws, nothing
     * is written and no listener is called.
     */
    public void putPndt(@Nullable final String Pndt) {
        preference.edit().putString("Pndt", putEncryptedPndt(Pndt)).apply();
        if (PndtOnChangedListener != null) {
            for (final PndtOnChangedListener listener : PndtOnChangedListener) {
                listener.onChanged(Pndt);
            }
        }
    }


    /**
     * Presence check on the transformed entry; it says nothing about whether getPndt would return
     * non-null.
     */
    public boolean containsPndt() {
        return preference.contains("Pndt");
    }


    public void removePndt() {
        preference.edit().remove("Pndt").apply();
    }


    public void addPndtOnChangedListener(@NonNull final PndtOnChangedListener listener) {
        PndtOnChangedListener.add(listener);
    }


    public void removePndtOnChangedListener(@NonNull final PndtOnChangedListener listener) {
        PndtOnChangedListener.remove(listener);
    }


    public void clearPndtOnChangedListeners() {
        PndtOnChangedListener.clear();
    }


    public String AwsElbKeyName() {
        return "AwsElb";
    }


    @Nullable
    public String getAwsElb() {
        // Same read path as getJSessionId: the stored string or null goes through
        // getDecryptedAwsElb.
        return getDecryptedAwsElb(preference.getString("AwsElb", null));
    }


    /**
     * Stores putEncryptedAwsElb(AwsElb); listeners get AwsElb itself.
     */
    public void putAwsElb(@Nullable final String AwsElb) {
        preference.edit().putString("AwsElb", putEncryptedAwsElb(AwsElb)).apply();
        if (AwsElbOnChangedListener != null) {
            for (final AwsElbOnChangedListener listener : AwsElbOnChangedListener) {
                listener.onChanged(AwsElb);
            }
        }
    }


    public boolean containsAwsElb() {
        return preference.contains("AwsElb");
    }


    public void removeAwsElb() {
        preference.edit().remove("AwsElb").apply();
    }


    public void addAwsElbOnChangedListener(@NonNull final AwsElbOnChangedListener listener) {
        AwsElbOnChangedListener.add(listener);
    }


    public void removeAwsElbOnChangedListener(@NonNull final AwsElbOnChangedListener listener) {
        AwsElbOnChangedListener.remove(listener);
    }


    public void clearAwsElbOnChangedListeners() {
        AwsElbOnChangedListener.clear();
    }


    public String RememberMeCookieKeyName() {
        return "RememberMeCookie";
    }


    @Nullable
    public String getRememberMeCookie() {
        // Decoded through getDecryptedRememberMeCookie on every call; the result is not cached, so
        // each read pays for the helper.
        return getDecryptedRememberMeCookie(preference.getString("RememberMeCookie", null));
    }


    /**
     * Writes the transformed cookie, then notifies with the plain argument.
     */
    public void putRememberMeCookie(@Nullable final String RememberMeCookie) {
        preference.edit().putString("RememberMeCookie", putEncryptedRememberMeCookie(RememberMeCookie)).apply();
        if (RememberMeCookieOnChangedListener != null) {
            for (final RememberMeCookieOnChangedListener listener : RememberMeCookieOnChangedListener) {
                listener.onChanged(RememberMeCookie);
            }
        }
    }


    public boolean containsRememberMeCookie() {
        return preference.contains("RememberMeCookie");
    }


    /**
     * Leaves RememberMeCookieOnChangedListener unnotified, like every remove method here.
     */
    public void removeRememberMeCookie() {
        preference.edit().remove("RememberMeCookie").apply();
    }


    public void addRememberMeCookieOnChangedListener(@NonNull final RememberMeCookieOnChangedListener listener) {
        RememberMeCookieOnChangedListener.add(listener);
    }


    public void removeRememberMeCookieOnChangedListener(@NonNull final RememberMeCookieOnChangedListener listener) {
        RememberMeCookieOnChangedListener.remove(listener);
    }


    public void clearRememberMeCookieOnChangedListeners() {
        RememberMeCookieOnChangedListener.clear();
    }


    public String ThirdPartyTokenKeyName() {
        return "ThirdPartyToken";
    }


    @Nullable
    public String getThirdPartyToken() {
        // Last of the five entries read through a getDecrypted helper.
        return getDecryptedThirdPartyToken(preference.getString("ThirdPartyToken", null));
    }


    /**
     * Both the put and the get must go through the matching helpers; writing this key with a bare
     * putString would hand an untransformed value to getDecryptedThirdPartyToken.
     */
    public void putThirdPartyToken(@Nullable final String ThirdPartyToken) {
        preference.edit().putString("ThirdPartyToken", putEncryptedThirdPartyToken(ThirdPartyToken)).apply();
        if (ThirdPartyTokenOnChangedListener != null) {
            for (final ThirdPartyTokenOnChangedListener listener : ThirdPartyTokenOnChangedListener) {
                listener.onChanged(ThirdPartyToken);
            }
        }
    }


    public boolean containsThirdPartyToken() {
        return preference.contains("ThirdPartyToken");
    }


    public void removeThirdPartyToken() {
        preference.edit().remove("ThirdPartyToken").apply();
    }


    public void addThirdPartyTokenOnChangedListener(@NonNull final ThirdPartyTokenOnChangedListener listener) {
        ThirdPartyTokenOnChangedListener.add(listener);
    }


    public void removeThirdPartyTokenOnChangedListener(@NonNull final ThirdPartyTokenOnChangedListener listener) {
        ThirdPartyTokenOnChangedListener.remove(listener);
    }


    public void clearThirdPartyTokenOnChangedListeners() {
        ThirdPartyTokenOnChangedListener.clear();
    }


    public String IsLoggedinKeyName() {
        return "IsLoggedin";
    }


    /**
     * Defaults to false, so a fresh file or one emptied by clear() reads false.
     */
    @Nullable
    public boolean getIsLoggedin() {
        return preference.getBoolean("IsLoggedin", false);
    }


    /**
     * Every write notifies, so calling putIsLoggedin(true) twice in a row calls each listener
     * twice with true.
     */
    public void putIsLoggedin(final boolean IsLoggedin) {
        preference.edit().putBoolean("IsLoggedin", IsLoggedin).apply();
        if (IsLoggedinOnChangedListener != null) {
            for (final IsLoggedinOnChangedListener listener : IsLoggedinOnChangedListener) {
                listener.onChanged(IsLoggedin);
            }
        }
    }


    public boolean containsIsLoggedin() {
        return preference.contains("IsLoggedin");
    }


    /**
     * After removal getIsLoggedin returns false, but no IsLoggedin listener hears about it.
     */
    public void removeIsLoggedin() {
        preference.edit().remove("IsLoggedin").apply();
    }


    public void addIsLoggedinOnChangedListener(@NonNull final IsLoggedinOnChangedListener listener) {
        IsLoggedinOnChangedListener.add(listener);
    }


    public void removeIsLoggedinOnChangedListener(@NonNull final IsLoggedinOnChangedListener listener) {
        IsLoggedinOnChangedListener.remove(listener);
    }


    public void clearIsLoggedinOnChangedListeners() {
        IsLoggedinOnChangedListener.clear();
    }


    public String LoginTypeKeyName() {
        return "LoginType";
    }


    /**
     * Int with default 0; containsLoginType separates a stored 0 from an absent entry.
     */
    @Nullable
    public int getLoginType() {
        return preference.getInt("LoginType", 0);
    }


    /**
     * Written with putInt and notified with the same int.
     */
    public void putLoginType(final int LoginType) {
        preference.edit().putInt("LoginType", LoginType).apply();
        if (LoginTypeOnChangedListener != null) {
            for (final LoginTypeOnChangedListener listener : LoginTypeOnChangedListener) {
                listener.onChanged(LoginType);
            }
        }
    }


    public boolean containsLoginType() {
        return preference.contains("LoginType");
    }


    public void removeLoginType() {
        preference.edit().remove("LoginType").apply();
    }


    public void addLoginTypeOnChangedListener(@NonNull final LoginTypeOnChangedListener listener) {
        LoginTypeOnChangedListener.add(listener);
    }


    public void removeLoginTypeOnChangedListener(@NonNull final LoginTypeOnChangedListener listener) {
        LoginTypeOnChangedListener.remove(listener);
    }


    public void clearLoginTypeOnChangedListeners() {
        LoginTypeOnChangedListener.clear();
    }


    public String FcmTokenKeyName() {
        return "FcmToken";
    }


    /**
     * Plain string with null default, written and read without helpers.
     */
    @Nullable
    public String getFcmToken() {
        return preference.getString("FcmToken", null);
    }


    /**
     * Listeners receive the same string that was stored, null included.
     */
    public void putFcmToken(@Nullable final String FcmToken) {
        preference.edit().putString("FcmToken", FcmToken).apply();
        if (FcmTokenOnChangedListener != null) {
            for (final FcmTokenOnChangedListener listener : FcmTokenOnChangedListener) {
                listener.onChanged(FcmToken);
            }
        }
    }


    public boolean containsFcmToken() {
        return preference.contains("FcmToken");
    }


    public void removeFcmToken() {
        preference.edit().remove("FcmToken").apply();
    }


    public void addFcmTokenOnChangedListener(@NonNull final FcmTokenOnChangedListener listener) {
        FcmTokenOnChangedListener.add(listener);
    }


    public void removeFcmTokenOnChangedListener(@NonNull final FcmTokenOnChangedListener listener) {
        FcmTokenOnChangedListener.remove(listener);
    }


    public void clearFcmTokenOnChangedListeners() {
        FcmTokenOnChangedListener.clear();
    }


    public String PushYTokenKeyName() {
        return "PushYToken";
    }


    /**
     * Plain string entry with null default.
     */
    @Nullable
    public String getPushYToken() {
        return preference.getString("PushYToken", null);
    }


    /**
     * Stored unchanged and passed unchanged to each listener in registration order.
     */
    public void putPushYToken(@Nullable final String PushYToken) {
        preference.edit().putString("PushYToken", PushYToken).apply();
        if (PushYTokenOnChangedListener != null) {
            for (final PushYTokenOnChangedListener listener : PushYTokenOnChangedListener) {
                listener.onChanged(PushYToken);
            }
        }
    }


    public boolean containsPushYToken() {
        return preference.contains("PushYToken");
    }


    public void removePushYToken() {
        preference.edit().remove("PushYToken").apply();
    }


    public void addPushYTokenOnChangedListener(@NonNull final PushYTokenOnChangedListener listener) {
        PushYTokenOnChangedListener.add(listener);
    }


    public void removePushYTokenOnChangedListener(@NonNull final PushYTokenOnChangedListener listener) {
        PushYTokenOnChangedListener.remove(listener);
    }


    public void clearPushYTokenOnChangedListeners() {
        PushYTokenOnChangedListener.clear();
    }


    public String ServerTimeZoneKeyName() {
        return "ServerTimeZone";
    }


    /**
     * Plain string entry with null default.
     */
    @Nullable
    public String getServerTimeZone() {
        return preference.getString("ServerTimeZone", null);
    }


    /**
     * Like other string puts, a null argument removes the key yet still calls listeners with null.
     */
    public void putServerTimeZone(@Nullable final String ServerTimeZone) {
        preference.edit().putString("ServerTimeZone", ServerTimeZone).apply();
        if (ServerTimeZoneOnChangedListener != null) {
            for (final ServerTimeZoneOnChangedListener listener : ServerTimeZoneOnChangedListener) {
                listener.onChanged(ServerTimeZone);
            }
        }
    }


    public boolean containsServerTimeZone() {
        return preference.contains("ServerTimeZone");
    }


    public void removeServerTimeZone() {
        preference.edit().remove("ServerTimeZone").apply();
    }


    public void addServerTimeZoneOnChangedListener(@NonNull final ServerTimeZoneOnChangedListener listener) {
        ServerTimeZoneOnChangedListener.add(listener);
    }


    public void removeServerTimeZoneOnChangedListener(@NonNull final ServerTimeZoneOnChangedListener listener) {
        ServerTimeZoneOnChangedListener.remove(listener);
    }


    public void clearServerTimeZoneOnChangedListeners() {
        ServerTimeZoneOnChangedListener.clear();
    }


    public String CurrentLocaleKeyName() {
        return "CurrentLocale";
    }


    @Nullable
    public String getCurrentLocale() {
        // Plain string entry with null default.
        return preference.getString("CurrentLocale", null);
    }


    /**
     * Listeners run after apply(), so they can read getCurrentLocale and get the value just
     * written.
     */
    public void putCurrentLocale(@Nullable final String CurrentLocale) {
        preference.edit().putString("CurrentLocale", CurrentLocale).apply();
        if (CurrentLocaleOnChangedListener != null) {
            for (final CurrentLocaleOnChangedListener listener : CurrentLocaleOnChangedListener) {
                listener.onChanged(CurrentLocale);
            }
        }
    }


    public boolean containsCurrentLocale() {
        return preference.contains("CurrentLocale");
    }


    public void removeCurrentLocale() {
        preference.edit().remove("CurrentLocale").apply();
    }


    public void addCurrentLocaleOnChangedListener(@NonNull final CurrentLocaleOnChangedListener listener) {
        CurrentLocaleOnChangedListener.add(listener);
    }


    public void removeCurrentLocaleOnChangedListener(@NonNull final CurrentLocaleOnChangedListener listener) {
        CurrentLocaleOnChangedListener.remove(listener);
    }


    public void clearCurrentLocaleOnChangedListeners() {
        CurrentLocaleOnChangedListener.clear();
    }


    public String CurrentTimeZoneKeyName() {
        return "CurrentTimeZone";
    }


    @Nullable
    public String getCurrentTimeZone() {
        // Null when absent, like the other plain string entries.
        return preference.getString("CurrentTimeZone", null);
    }


    public void putCurrentTimeZone(@Nullable final String CurrentTimeZone) {
        preference.edit().putString("CurrentTimeZone", CurrentTimeZone).apply();
        if (CurrentTimeZoneOnChangedListener != null) {
            for (final CurrentTimeZoneOnChangedListener listener : CurrentTimeZoneOnChangedListener) {
                listener.onChanged(CurrentTimeZone);
            }
        }
    }


    public boolean containsCurrentTimeZone() {
        return preference.contains("CurrentTimeZone");
    }


    public void removeCurrentTimeZone() {
        preference.edit().remove("CurrentTimeZone").apply();
    }


    public void addCurrentTimeZoneOnChangedListener(@NonNull final CurrentTimeZoneOnChangedListener listener) {
        CurrentTimeZoneOnChangedListener.add(listener);
    }


    public void removeCurrentTimeZoneOnChangedListener(@NonNull final CurrentTimeZoneOnChangedListener listener) {
        CurrentTimeZoneOnChangedListener.remove(listener);
    }


    public void clearCurrentTimeZoneOnChangedListeners() {
        CurrentTimeZoneOnChangedListener.clear();
    }


    public String CurrentDeviceLocaleKeyName() {
        return "CurrentDeviceLocale";
    }


    @Nullable
    public String getCurrentDeviceLocale() {
        // Plain string entry with null default.
        return preference.getString("CurrentDeviceLocale", null);
    }


    public void putCurrentDeviceLocale(@Nullable final String CurrentDeviceLocale) {
        preference.edit().putString("CurrentDeviceLocale", CurrentDeviceLocale).apply();
        if (CurrentDeviceLocaleOnChangedListener != null) {
            for (final CurrentDeviceLocaleOnChangedListener listener : CurrentDeviceLocaleOnChangedListener) {
                listener.onChanged(CurrentDeviceLocale);
            }
        }
    }


    public boolean containsCurrentDeviceLocale() {
        return preference.contains("CurrentDeviceLocale");
    }


    public void removeCurrentDeviceLocale() {
        preference.edit().remove("CurrentDeviceLocale").apply();
    }


    public void addCurrentDeviceLocaleOnChangedListener(@NonNull final CurrentDeviceLocaleOnChangedListener listener) {
        CurrentDeviceLocaleOnChangedListener.add(listener);
    }


    public void removeCurrentDeviceLocaleOnChangedListener(@NonNull final CurrentDeviceLocaleOnChangedListener listener) {
        CurrentDeviceLocaleOnChangedListener.remove(listener);
    }


    public void clearCurrentDeviceLocaleOnChangedListeners() {
        CurrentDeviceLocaleOnChangedListener.clear();
    }


    public String CurrentDeviceTimezoneKeyName() {
        return "CurrentDeviceTimezone";
    }


    @Nullable
    public String getCurrentDeviceTimezone() {
        // Plain string entry with null default.
        return preference.getString("CurrentDeviceTimezone", null);
    }


    /**
     * Written and notified in the same order as the other string puts: first the edit, then every
     * listener.
     */
    public void putCurrentDeviceTimezone(@Nullable final String CurrentDeviceTimezone) {
        preference.edit().putString("CurrentDeviceTimezone", CurrentDeviceTimezone).apply();
        if (CurrentDeviceTimezoneOnChangedListener != null) {
            for (final CurrentDeviceTimezoneOnChangedListener listener : CurrentDeviceTimezoneOnChangedListener) {
                listener.onChanged(CurrentDeviceTimezone);
            }
        }
    }


    public boolean containsCurrentDeviceTimezone() {
        return preference.contains("CurrentDeviceTimezone");
    }


    public void removeCurrentDeviceTimezone() {
        preference.edit().remove("CurrentDeviceTimezone").apply();
    }


    public void addCurrentDeviceTimezoneOnChangedListener(@NonNull final CurrentDeviceTimezoneOnChangedListener listener) {
        CurrentDeviceTimezoneOnChangedListener.add(listener);
    }


    public void removeCurrentDeviceTimezoneOnChangedListener(@NonNull final CurrentDeviceTimezoneOnChangedListener listener) {
        CurrentDeviceTimezoneOnChangedListener.remove(listener);
    }


    public void clearCurrentDeviceTimezoneOnChangedListeners() {
        CurrentDeviceTimezoneOnChangedListener.clear();
    }


    public String SkipTimezoneFlagKeyName() {
        return "SkipTimezoneFlag";
    }


    /**
     * Boolean with default false, written and read with the matching putBoolean and getBoolean
     * pair.
     */
    @Nullable
    public boolean getSkipTimezoneFlag() {
        return preference.getBoolean("SkipTimezoneFlag", false);
    }


    /**
     * Each listener gets the flag just stored, even if it did not change.
     */
    public void putSkipTimezoneFlag(final boolean SkipTimezoneFlag) {
        preference.edit().putBoolean("SkipTimezoneFlag", SkipTimezoneFlag).apply();
        if (SkipTimezoneFlagOnChangedListener != null) {
            for (final SkipTimezoneFlagOnChangedListener listener : SkipTimezoneFlagOnChangedListener) {
                listener.onChanged(SkipTimezoneFlag);
            }
        }
    }


    public boolean containsSkipTimezoneFlag() {
        return preference.contains("SkipTimezoneFlag");
    }


    public void removeSkipTimezoneFlag() {
        preference.edit().remove("SkipTimezoneFlag").apply();
    }


    public void addSkipTimezoneFlagOnChangedListener(@NonNull final SkipTimezoneFlagOnChangedListener listener) {
        SkipTimezoneFlagOnChangedListener.add(listener);
    }


    public void removeSkipTimezoneFlagOnChangedListener(@NonNull final SkipTimezoneFlagOnChangedListener listener) {
        SkipTimezoneFlagOnChangedListener.remove(listener);
    }


    public void clearSkipTimezoneFlagOnChangedListeners() {
        SkipTimezoneFlagOnChangedListener.clear();
    }


    public String PreferenceNumberKeyName() {
        return "PreferenceNumber";
    }


    /**
     * getLong with default 0; this entry must be written with putLong only, or the read throws
     * ClassCastException.
     */
    @Nullable
    public long getPreferenceNumber() {
        return preference.getLong("PreferenceNumber", 0);
    }


    /**
     * For example, putPreferenceNumber(7L) stores 7 and calls each listener with 7.
     */
    public void putPreferenceNumber(final long PreferenceNumber) {
        preference.edit().putLong("PreferenceNumber", PreferenceNumber).apply();
        if (PreferenceNumberOnChangedListener != null) {
            for (final PreferenceNumberOnChangedListener listener : PreferenceNumberOnChangedListener) {
                listener.onChanged(PreferenceNumber);
            }
        }
    }


    public boolean containsPreferenceNumber() {
        return preference.contains("PreferenceNumber");
    }


    public void removePreferenceNumber() {
        preference.edit().remove("PreferenceNumber").apply();
    }


    public void addPreferenceNumberOnChangedListener(@NonNull final PreferenceNumberOnChangedListener listener) {
        PreferenceNumberOnChangedListener.add(listener);
    }


    public void removePreferenceNumberOnChangedListener(@NonNull final PreferenceNumberOnChangedListener listener) {
        PreferenceNumberOnChangedListener.remove(listener);
    }


    public void clearPreferenceNumberOnChangedListeners() {
        PreferenceNumberOnChangedListener.clear();
    }


    public String ProcessApprovalCountKeyName() {
        return "ProcessApprovalCount";
    }


    /**
     * Int with default 0; containsProcessApprovalCount distinguishes a stored 0 from an absent
     * entry.
     */
    @Nullable
    public int getProcessApprovalCount() {
        return preference.getInt("ProcessApprovalCount", 0);
    }


    /**
     * Notifies on every write, including an unchanged count.
     */
    public void putProcessApprovalCount(final int ProcessApprovalCount) {
        preference.edit().putInt("ProcessApprovalCount", ProcessApprovalCount).apply();
        if (ProcessApprovalCountOnChangedListener != null) {
            for (final ProcessApprovalCountOnChangedListener listener : ProcessApprovalCountOnChangedListener) {
                listener.onChanged(ProcessApprovalCount);
            }
        }
    }


    public boolean containsProcessApprovalCount() {
        return preference.contains("ProcessApprovalCount");
    }


    public void removeProcessApprovalCount() {
        preference.edit().remove("ProcessApprovalCount").apply();
    }


    public void addProcessApprovalCountOnChangedListener(@NonNull final ProcessApprovalCountOnChangedListener listener) {
        ProcessApprovalCountOnChangedListener.add(listener);
    }


    public void removeProcessApprovalCountOnChangedListener(@NonNull final ProcessApprovalCountOnChangedListener listener) {
        ProcessApprovalCountOnChangedListener.remove(listener);
    }


    public void clearProcessApprovalCountOnChangedListeners() {
        ProcessApprovalCountOnChangedListener.clear();
    }


    public String JSessionIdKeyKeyName() {
        return "JSessionIdKey";
    }


    /**
     * Unlike the session entries, this one defaults to the non-null "JSESSIONID" when absent, so
     * callers get a string before anything is saved.
     */
    @Nullable
    public String getJSessionIdKey() {
        return preference.getString("JSessionIdKey", "JSESSIONID");
    }


    /**
     * Passing null removes the entry, so getJSessionIdKey returns "JSESSIONID" again while
     * listeners were told null.
     */
    public void putJSessionIdKey(@Nullable final String JSessionIdKey) {
        preference.edit().putString("JSessionIdKey", JSessionIdKey).apply();
        if (JSessionIdKeyOnChangedListener != null) {
            for (final JSessionIdKeyOnChangedListener listener : JSessionIdKeyOnChangedListener) {
                listener.onChanged(JSessionIdKey);
            }
        }
    }


    /**
     * False while the default is in effect, even though getJSessionIdKey still returns a non-null
     * string.
     */
    public boolean containsJSessionIdKey() {
        return preference.contains("JSessionIdKey");
    }


    /**
     * Removing restores the default name on the next read and notifies no listener.
     */
    public void removeJSessionIdKey() {
        preference.edit().remove("JSessionIdKey").apply();
    }


    public void addJSessionIdKeyOnChangedListener(@NonNull final JSessionIdKeyOnChangedListener listener) {
        JSessionIdKeyOnChangedListener.add(listener);
    }


    public void removeJSessionIdKeyOnChangedListener(@NonNull final JSessionIdKeyOnChangedListener listener) {
        JSessionIdKeyOnChangedListener.remove(listener);
    }


    public void clearJSessionIdKeyOnChangedListeners() {
        JSessionIdKeyOnChangedListener.clear();
    }


    public String PndtKeyKeyName() {
        return "PndtKey";
    }


    @Nullable
    public String getPndtKey() {
        // Defaults to "_pndt" when the entry is absent.
        return preference.getString("PndtKey", "_pndt");
    }


    /**
     * A null argument removes the entry, so the next getPndtKey returns "_pndt" again.
     */
    public void putPndtKey(@Nullable final String PndtKey) {
        preference.edit().putString("PndtKey", PndtKey).apply();
        if (PndtKeyOnChangedListener != null) {
            for (final PndtKeyOnChangedListener listener : PndtKeyOnChangedListener) {
                listener.onChanged(PndtKey);
            }
        }
    }


    public boolean containsPndtKey() {
        return preference.contains("PndtKey");
    }


    public void removePndtKey() {
        preference.edit().remove("PndtKey").apply();
    }


    public void addPndtKeyOnChangedListener(@NonNull final PndtKeyOnChangedListener listener) {
        PndtKeyOnChangedListener.add(listener);
    }


    public void removePndtKeyOnChangedListener(@NonNull final PndtKeyOnChangedListener listener) {
        PndtKeyOnChangedListener.remove(listener);
    }


    public void clearPndtKeyOnChangedListeners() {
        PndtKeyOnChangedListener.clear();
    }


    public String AWSElbKeyKeyName() {
        return "AWSElbKey";
    }


    @Nullable
    public String getAWSElbKey() {
        // Defaults to "AWSELB" when absent.
        return preference.getString("AWSElbKey", "AWSELB");
    }


    /**
     * The stored name replaces the default until removed or cleared.
     */
    public void putAWSElbKey(@Nullable final String AWSElbKey) {
        preference.edit().putString("AWSElbKey", AWSElbKey).apply();
        if (AWSElbKeyOnChangedListener != null) {
            for (final AWSElbKeyOnChangedListener listener : AWSElbKeyOnChangedListener) {
                listener.onChanged(AWSElbKey);
            }
        }
    }


    public boolean containsAWSElbKey() {
        return preference.contains("AWSElbKey");
    }


    public void removeAWSElbKey() {
        preference.edit().remove("AWSElbKey").apply();
    }


    public void addAWSElbKeyOnChangedListener(@NonNull final AWSElbKeyOnChangedListener listener) {
        AWSElbKeyOnChangedListener.add(listener);
    }


    public void removeAWSElbKeyOnChangedListener(@NonNull final AWSElbKeyOnChangedListener listener) {
        AWSElbKeyOnChangedListener.remove(listener);
    }


    public void clearAWSElbKeyOnChangedListeners() {
        AWSElbKeyOnChangedListener.clear();
    }


    public String ChangePassworKeyKeyName() {
        return "ChangePassworKey";
    }


    @Nullable
    public String getChangePassworKey() {
        // Defaults to "CHANGE_PASSWORD_COOKIE" when absent; the key name itself is spelled
        // "ChangePassworKey" and must be matched exactly.
        return preference.getString("ChangePassworKey", "CHANGE_PASSWORD_COOKIE");
    }


    /**
     * Written under the literal "ChangePassworKey", the same string getChangePassworKey reads.
     */
    public void putChangePassworKey(@Nullable final String ChangePassworKey) {
        preference.edit().putString("ChangePassworKey", ChangePassworKey).apply();
        if (ChangePassworKeyOnChangedListener != null) {
            for (final ChangePassworKeyOnChangedListener listener : ChangePassworKeyOnChangedListener) {
                listener.onChanged(ChangePassworKey);
            }
        }
    }


    public boolean containsChangePassworKey() {
        return preference.contains("ChangePassworKey");
    }


    public void removeChangePassworKey() {
        preference.edit().remove("ChangePassworKey").apply();
    }


    public void addChangePassworKeyOnChangedListener(@NonNull final ChangePassworKeyOnChangedListener listener) {
        ChangePassworKeyOnChangedListener.add(listener);
    }


    public void removeChangePassworKeyOnChangedListener(@NonNull final ChangePassworKeyOnChangedListener listener) {
        ChangePassworKeyOnChangedListener.remove(listener);
    }


    public void clearChangePassworKeyOnChangedListeners() {
        ChangePassworKeyOnChangedListener.clear();
    }


    public String SpringRememberMeCookieKeyKeyName() {
        return "SpringRememberMeCookieKey";
    }


    @Nullable
    public String getSpringRememberMeCookieKey() {
        // Defaults to "SPRING_SECURITY_REMEMBER_ME_COOKIE" when absent.
        return preference.getString("SpringRememberMeCookieKey", "SPRING_SECURITY_REMEMBER_ME_COOKIE");
    }


    /**
     * Writing null removes the entry and brings back the default on the next read.
     */
    public void putSpringRememberMeCookieKey(@Nullable final String SpringRememberMeCookieKey) {
        preference.edit().putString("SpringRememberMeCookieKey", SpringRememberMeCookieKey).apply();
        if (SpringRememberMeCookieKeyOnChangedListener != null) {
            for (final SpringRememberMeCookieKeyOnChangedListener listener : SpringRememberMeCookieKeyOnChangedListener) {
                listener.onChanged(SpringRememberMeCookieKey);
            }
        }
    }


    public boolean containsSpringRememberMeCookieKey() {
        return preference.contains("SpringRememberMeCookieKey");
    }


    public void removeSpringRememberMeCookieKey() {
        preference.edit().remove("SpringRememberMeCookieKey").apply();
    }


    public void addSpringRememberMeCookieKeyOnChangedListener(@NonNull final SpringRememberMeCookieKeyOnChangedListener listener) {
        SpringRememberMeCookieKeyOnChangedListener.add(listener);
    }


    public void removeSpringRememberMeCookieKeyOnChangedListener(@NonNull final SpringRememberMeCookieKeyOnChangedListener listener) {
        SpringRememberMeCookieKeyOnChangedListener.remove(listener);
    }


    public void clearSpringRememberMeCookieKeyOnChangedListeners() {
        SpringRememberMeCookieKeyOnChangedListener.clear();
    }


    public String ThirdPartyTokenKeyKeyName() {
        return "ThirdPartyTokenKey";
    }


    @Nullable
    public String getThirdPartyTokenKey() {
        // Defaults to "THIRD_PARTY_TOKEN" when absent.
        return preference.getString("ThirdPartyTokenKey", "THIRD_PARTY_TOKEN");
    }


    /**
     * Listeners are told the exact argument, though a null argument leaves getThirdPartyTokenKey
     * returning "THIRD_PARTY_TOKEN".
     */
    public void putThirdPartyTokenKey(@Nullable final String ThirdPartyTokenKey) {
        preference.edit().putString("ThirdPartyTokenKey", ThirdPartyTokenKey).apply();
        if (ThirdPartyTokenKeyOnChangedListener != null) {
            for (final ThirdPartyTokenKeyOnChangedListener listener : ThirdPartyTokenKeyOnChangedListener) {
                listener.onChanged(ThirdPartyTokenKey);
            }
        }
    }


    public boolean containsThirdPartyTokenKey() {
        return preference.contains("ThirdPartyTokenKey");
    }


    public void removeThirdPartyTokenKey() {
        preference.edit().remove("ThirdPartyTokenKey").apply();
    }


    public void addThirdPartyTokenKeyOnChangedListener(@NonNull final ThirdPartyTokenKeyOnChangedListener listener) {
        ThirdPartyTokenKeyOnChangedListener.add(listener);
    }


    public void removeThirdPartyTokenKeyOnChangedListener(@NonNull final ThirdPartyTokenKeyOnChangedListener listener) {
        ThirdPartyTokenKeyOnChangedListener.remove(listener);
    }


    public void clearThirdPartyTokenKeyOnChangedListeners() {
        ThirdPartyTokenKeyOnChangedListener.clear();
    }


    /**
     * Removes every entry in the file in one edit, including the five transformed entries. The
     * name entries fall back to their defaults, no listener is called, and all listener lists stay
     * registered.
     */
    public void clear() {
        preference.edit().clear().apply();
    }


}
