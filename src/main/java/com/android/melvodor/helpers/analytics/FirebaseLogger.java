/*
 * Wraps Firebase Analytics and Crashlytics behind one class that holds a single FirebaseAnalytics
 * handle and a large set of string constants used as screen names, event names, suffixes and
 * parameter keys. getInstance creates the shared instance on first use and returns the cached one
 * afterwards. Count and failure events are always logged under two fixed event names, with the
 * screen and tag carried as bundle parameters. sendFirebaseEvent takes a caller-built bundle and
 * shortens over-long keys, string values and the event name before logging it. Screen tracking
 * goes through setCurrentScreen, and every exception except IOException and its subclasses is sent
 * to Crashlytics.
 */
package com.android.melvodor.helpers.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class FirebaseLogger {
    /**
     * Set once by the constructor and used by every logging method except logCrashlyticsException,
     * which reaches Crashlytics through its own singleton.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Some of these values repeat elsewhere: FA_FORM_FILL_SURVEY and FA_SCREEN_SURVEY are both
     * "survey", so the two constants cannot be told apart once logged.
     */
    public static final String FA_FORM_FILL_MODULE = "chapter";
    public static final String FA_FORM_FILL_SURVEY = "survey";
    public static final String FA_FORM_FILL_ACTION = "action";
    public static final String FA_FORM_FILL_REQUEST = "request";
    public static final String FA_FORM_FILL_EVALUATION = "evaluation";

    /**
     * The values that start with an underscore are suffixes rather than complete screen names;
     * FA_SCREEN_PROCESS_REPORTS is the only complete name in this group.
     */
    public static final String FA_SCREEN_PROCESS_FILL = "_fill";
    public static final String FA_SCREEN_PROCESS_PREVIEW = "_preview";
    public static final String FA_SCREEN_PROCESS_REPORTS = "process_reports";
    public static final String FA_SCREEN_PROCESS_SUMMARY = "_summary";
    public static final String FA_SCREEN_PROCESS_ASSSIGN = "_assign";

    public static final String FA_SCREEN_REQUESTS = "requests";
    public static final String FA_SCREEN_SUB_REQUESTS = "sub_requests";
    public static final String FA_SCREEN_ACTIONS = "actions";
    public static final String FA_SCREEN_SUB_ACTIONS = "sub_actions";
    public static final String FA_SCREEN_EVALUATIONS = "evaluations";
    public static final String FA_SCREEN_EVALUATION_BY_GROUP = "evaluation_by_group";
    public static final String FA_SCREEN_SURVEY = "survey";
    public static final String FA_SCREEN_COVERAGE = "coverage_list";
    public static final String FA_SCREEN_LOGIN = "login";
    public static final String FA_SCREEN_HOME = "home";
    public static final String FA_SCREEN_CHAPTERS = "chapters";
    public static final String FA_SCREEN_ASSIGNED_MODULE = "assigned_modules";
    public static final String FA_SCREEN_OWNED_MODULE = "owned_modules";
    public static final String FA_SCREEN_SCHEDULES = "schedules";
    public static final String FA_SCREEN_OUTBOX = "outbox";
    public static final String FA_SCREEN_GENERIC = "generic";
    public static final String FA_SCREEN_SOCIAL_TASK = "task";
    public static final String FA_SCREEN_SOCIAL_APPROVAL = "approval";
    public static final String FA_SCREEN_SOCIAL_TALK = "talk";
    public static final String FA_SCREEN_BIRTHDAYS = "birthdays";
    public static final String FA_SCREEN_HOLIDAYS = "holidays";
    public static final String FA_SCREEN_CONTACTS = "contacts";
    public static final String FA_SCREEN_SELCT_PI = "select_pi";
    public static final String FA_SCREEN_SET_OTP = "set_otp";
    public static final String FA_SCREEN_VERIFY_OTP = "verify_otp";
    public static final String FA_SCREEN_SET_PASSWORD = "set_password";
    public static final String FA_SCREEN_TIMEZONE_SELECT = "select_timezone";
    public static final String FA_SCREEN_SET_TIMEZONE = "set_timezone";
    public static final String FA_SCREEN_FORGOT_PASSWORD = "forgot_password";
    public static final String FA_SCREEN_SPLASH = "splash";
    public static final String FA_SCREEN_COVERAGE_SELECTION = "coverage_selection";

    public static final String FA_SCREEN_SURVEY_OVERVIEW = "survey_overview";
    public static final String FA_SCREEN_SURVEY_REPORTS = "survey_reports";
    public static final String FA_SCREEN_MODULE_REPORTS = "module_reports";

    /**
     * Event names of 40 or more characters are cut to 39 by sendFirebaseEvent; every name in this
     * list is shorter, so they pass through unchanged.
     */
    public static final String FA_EVENT_REQUEST_SUBMISSION = "request_submission";
    public static final String FA_EVENT_CHAPTER_SUBMISSION = "chapter_submission";
    public static final String FA_EVENT_EVALUATION_SUBMISSION = "evaluation_submission";
    public static final String FA_EVENT_SURVEY_SUBMISSION = "survey_submission";
    public static final String FA_EVENT_ACTION_SUBMISSION = "action_submission";
    public static final String FA_EVENT_COMPRESSION_FAILED = "compression_failure";
    public static final String FA_EVENT_EVIDENCE_UPLOAD_FAILED = "evidence_upload_failure";
    public static final String FA_EVENT_ENDORSE_CHAPTER_FAILED = "endorse_chapter_failed";
    public static final String FA_EVENT_RETRY_ASSESSMENT_EXCEPTION = "assessment_retry_exception";
    /**
     * Same string as FA_SCREEN_PROCESS_FILL, so a screen suffix and an event suffix produce
     * identical text.
     */
    public static final String FA_EVENT_FILL_SUFFIX = "_fill";
    public static final String FA_EVENT_VIEW_FILLED_SUFFIX = "_view_filled";
    public static final String FA_EVENT_RETRY_RESPONSE_STATUS = "response_status";
    public static final String FA_EVENT_EMPTY_RES_ERROR_MSG = "empty_response";
    public static final String FA_EVENT_SYNC_FAILED = "sync_worker_failure";
    public static final String FA_EVENT_DUPLICATE_SUBMISSION = "duplicate_submission";
    public static final String FA_EVENT_PROCESS_SUBMISSION_TIME = "process_submission_time";
    public static final String FA_EVENT_PROCESS_COVERAGE_TYPE = "process_coverage_type";
    public static final String FA_EVENT_ORGANIZATION_INFO_FETCH_FAILED = "organization_info_fetch_failed";
    public static final String FA_EVENT_ORGANIZATION_SYNC_FAILED = "organization_sync_failed";
    public static final String FA_EVENT_TALK_SYNC_FAILED = "talk_sync_failed";
    public static final String FA_EVENT_RESOURCE_GROUP_SYNC_FAILED = "resource_group_sync_failed";
    public static final String FA_EVENT_USER_SYNC_FAILED = "user_sync_failed";
    public static final String FA_EVENT_USER_INFO_SYNC_FAILED = "user_info_sync_failed";
    public static final String FA_EVENT_TEAM_SYNC_FAILED = "team_sync_failed";
    public static final String FA_EVENT_FCM_REGISTER_FAILED = "fcm_registration_failed";
    public static final String FA_EVENT_USER_DOES_NOT_BELONG_TO_PI = "user_does_not_belong_to_any_pi";
    public static final String FA_EVENT_ORGANIZATION_FETCH_FAILED = "organization_fetch_failed";
    public static final String FA_EVENT_LOGIN_SSO_CHECK_FAILED  = "login_sso_check_failed";
    public static final String FA_EVENT_FORGOT_PASSWORD_SSO_CHECK_FAILED = "forgot_password_sso_check_failed";
    public static final String FA_EVENT_LOGIN_FAILED = "login_failed";
    public static final String FA_EVENT_VERIFY_OTP_FAILED = "verify_otp_failed";
    public static final String FA_EVENT_TRIGGER_OTP_FAILED = "trigger_otp_failed";
    public static final String FA_EVENT_THIRD_PARTY_LOGIN_FAILED = "thirdparty_login_failed";
    public static final String FA_EVENT_DEACTIVATE_MODULE_FAILED = "deactivate_module_failed";
    public static final String FA_EVENT_PROFILE_UPDATE_FAILED = "profile_update_failed";
    public static final String FA_EVENT_UPDATE_TIMEZONE_FAILED = "update_timezone_failed";
    public static final String FA_EVENT_UPDATE_CHAPTER_PROPERTIES_FAILED = "update_chapter_properties_failed";
    public static final String FA_EVENT_FORGOT_PASSWORD_UPDATE_FAILED = "forgot_password_update_failed";
    public static final String FA_EVENT_CHANGE_PASSWORD_UPDATE_FAILED = "change_password_update_failed";
    public static final String FA_EVENT_APP_UPDATE_SYNC_FAILED = "app_update_sync_failed";
    public static final String FA_EVENT_PING_REQUEST_FAILED = "ping_request_failed";
    public static final String FA_EVENT_DECODE_IMAGE_FAILED = "decode_image_failed";
    public static final String FA_EVENT_TRIGGER_FORGOT_PASSWORD_REQ_FAILED= "forgot_password_req_failed";
    public static final String FA_EVENT_BEFORE_START_TIME_EVENT = "before_start_time";
    /**
     * Suffixes whose values start with an underscore, so they join a base name without extra
     * separators.
     */
    public static final String FA_EVENT_REQUEST_SUCCESS_SUFFIX = "_success";
    public static final String FA_EVENT_REQUEST_FAILED_SUFFIX = "_failed";
    public static final String FA_EVENT_REQUEST_QUEUED_SUFFIX = "_queued";
    public static final String FA_EVENT_REQUEST_RETRY_SUFFIX = "_retry";
    public static final String FA_EVENT_UPDATE_PLAY_SERVICES = "update_play_services";
    public static final String FA_EVENT_MESSAGE = "message";
    public static final String FA_EVENT_VIDEO_COMPRESSION_FAILED = "video_compression_failed";
    /**
     * Holds the same value as FA_EVENT_DECODE_IMAGE_FAILED, so events logged under either constant
     * reach analytics under one name.
     */
    public static final String FA_EVENT_COMPRESSION_OOM_ERROR = "decode_image_failed";
    public static final String FA_EVENT_NAVIGATION_ILLEGAL_STATE_EXCEPTION = "navigation_illegal_state_exception";
    public static final String FA_EVENT_COOKIE_EMPTY = "cookie_empty";
    public static final String FA_EVENT_SESSION_CORRUPTED = "session_corrupted";
    public static final String FA_EVENT_IMAGE_SOURCE_PATH_IS_EMPTY = "image_source_path_is_empty";
    public static final String FA_EVENT_VIDEO_SOURCE_PATH_IS_EMPTY = "video_source_path_is_empty";
    public static final String FA_EVENT_VALIDATION_FAILED_EVENT = "validation_failed";
    public static final String FA_EVENT_SSO_CHECK_FOR_PI_FAILED = "sso_enabled_check_failed";
    public static final String FA_EVENT_SESSION_MIGRATION_SUCCESS = "session_migration_success";
    public static final String FA_EVENT_SESSION_MIGRATION_FAILED = "session_migration_failed";

    public static final String FA_WORKER_SUBMISSION = "submission_worker";

    /**
     * The only two event names used by logFailureEvents and logCountBasedEvents; what actually
     * happened is carried in the bundle, not in the event name.
     */
    public static final String FA_EVENT_ERROR_LOG = "error_log";
    public static final String FA_EVENT_COUNT_LOG = "count_log";

    /**
     * Bundle parameter keys, all well under the 40-character key limit enforced in
     * sendFirebaseEvent.
     */
    public static final String FA_EVENT_PARAMETER_REQUEST_ID = "request_id";
    public static final String FA_EVENT_PARAMETER_EVALUATION_ID = "evaluation_id";
    public static final String FA_EVENT_PARAMETER_EVALUATION_GROUP_ID = "evaluation_group_id";
    public static final String FA_EVENT_PARAMETER_CHAPTER_ID = "chapter_id";
    public static final String FA_EVENT_PARAMETER_COVERAGE_ID = "coverage_id";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_ID = "evidence_id";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_PATH = "evidence_path";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_SOURCE_TYPE = "evidence_source_type";

    public static final String FA_EVENT_PARAMETER_EVIDENCE_TYPE = "evidence_type";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_EXTENSION = "evidence_extension";
    public static final String FA_EVENT_PARAMETER_RECORD_ID = "record_id";
    public static final String FA_EVENT_PARAMETER_QUESTION_ID = "question_id";
    public static final String FA_EVENT_PARAMETER_APPROVAL_LEVEL = "approval_level";
    public static final String FA_EVENT_PARAMETER_PERIODICITY = "peridocity";
    public static final String FA_EVENT_PARAMETER_MODULE_ID = "module_id";

    /**
     * Key under which logCountBasedEvents stores the caller's tag.
     */
    public static final String FA_EVENT_COUNT_TAG_NAME = "count_tag_name";

    /**
     * logFailureEvents adds FA_ERROR_TAG_PREFIX itself, but logCountBasedEvents never adds
     * FA_COUNT_TAG_PREFIX, so count tags must already carry it when passed in.
     */
    public static final String FA_COUNT_TAG_PREFIX = "count_tag_";
    public static final String FA_ERROR_TAG_PREFIX = "error_tag_";

    /**
     * Keys of the error_log bundle built by logFailureEvents.
     */
    public static final String FA_EVENT_ERROR_MESSAGE = "error_message";
    public static final String FA_EVENT_COUNT_SCREEN_NAME = "count_screen_name";
    public static final String FA_EVENT_ERROR_SCREEN_NAME = "error_screen_name";
    public static final String FA_EVENT_ERROR_TAG_NAME = "error_tag_name";

    /**
     * Public and non-final, so it can be read or replaced directly as well as through getInstance.
     */
    public static FirebaseLogger firebaseLoggerInstance;

    /**
     * Event and parameter names for worker tasks, kept apart from the submission names above.
     */
    public static final String FA_EVENT_GENERIC_WORKER_TASK = "generic_worker_task";
    public static final String FA_EVENT_GENERIC_WORKER_TASK_TYPE = "generic_worker_task_type";
    public static final String FA_EVENT_WORKER_INSTANTIATION_FAILED = "instantiating_worker_failed";

    /* Common Count Log for Login Flows */
    public static final String FA_EVENT_COUNT_SSO_CHECK_INIT = "sso_check_init";
    public static final String FA_EVENT_COUNT_SSO_CHECK_SUCCESS = "sso_check_success";

    public static final String FA_EVENT_COUNT_THIRD_PARTY_INIT = "third_party_login_init";
    public static final String FA_EVENT_COUNT_THIRD_PARTY_SUCCESS = "third_party_login_success";

    public static final String FA_EVENT_COUNT_TRIGGER_FORGOT_PASSWORD_INIT = "forgot_password_req_init";
    public static final String FA_EVENT_COUNT_TRIGGER_FORGOT_PASSWORD_SUCCESS = "forgot_password_req_success";

    public static final String FA_EVENT_COUNT_LOGIN_NON_SSO_INIT = "login_non_sso_init";
    public static final String FA_EVENT_COUNT_LOGIN_NON_SSO_SUCCESS = "login_non_sso_success";

    public static final String FA_EVENT_COUNT_LOGIN_SSO_INIT = "login_sso_init";
    public static final String FA_EVENT_COUNT_LOGIN_SSO_SUCCESS = "login_sso_success";

    public static final String FA_EVENT_COUNT_LOGOUT_INIT = "logout_init";
    public static final String FA_EVENT_COUNT_LOGOUT_SUCCESS = "logout_success";

    /* Verify OTP Event Logs */
    public static final String FA_EVENT_COUNT_VERIFY_OTP_INIT = "verify_otp_init";
    public static final String FA_EVENT_COUNT_VERIFY_OTP_SUCCESS = "verify_otp_success";

    /* Trigger OTP Event Logs */
    public static final String FA_EVENT_COUNT_TRIGGER_OTP_INIT = "trigger_otp_init";
    public static final String FA_EVENT_COUNT_TRIGGER_OTP_SUCCESS = "trigger_otp_success";

    /**
     * Can be called directly, which bypasses the cached instance; each such object fetches its own
     * FirebaseAnalytics handle for the given context.
     */
    public FirebaseLogger(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Only the first call creates the instance; later calls ignore their context argument and
     * return the cached object.
     */
    public static FirebaseLogger getInstance(Context context) {
        if (firebaseLoggerInstance == null) {
            firebaseLoggerInstance = new FirebaseLogger(context);
        }
        return firebaseLoggerInstance;
    }

    /**
     * Builds a two-entry bundle and logs it as count_log. For example, ("home",
     * "count_tag_refresh") logs count_log with count_screen_name "home" and count_tag_name
     * "count_tag_refresh", the tag passed through unchanged.
     */
    public void logCountBasedEvents(String screenName, String countTagName) {
        Bundle bundle = new Bundle();
        bundle.putString(FA_EVENT_COUNT_SCREEN_NAME, screenName);
        //Tag name should be in format "count_tag_<count-tag-name>"
        bundle.putString(FA_EVENT_COUNT_TAG_NAME, countTagName);
        firebaseAnalytics.logEvent(FA_EVENT_COUNT_LOG, bundle);
    }

    /**
     * Any IOException, including subclasses, is skipped before reaching Crashlytics; every other
     * throwable is recorded as a non-fatal exception.
     */
    public void logCrashlyticsException(Throwable ex) {
        if (!(ex instanceof IOException)) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /**
     * Logs error_log with three parameters and adds the error tag prefix itself. For example,
     * ("login", "sso", "timeout") logs error_screen_name "login", error_tag_name "error_tag_sso"
     * and error_message "timeout".
     */
    public void logFailureEvents(String screenName, String errorTagName, String errorMsg) {

        Bundle bundle = new Bundle();
        bundle.putString(FA_EVENT_ERROR_SCREEN_NAME, screenName);
        //Tag name is sent in format "error_tag_<error-tag-name>"
        bundle.putString(FA_EVENT_ERROR_TAG_NAME, FA_ERROR_TAG_PREFIX + errorTagName);
        bundle.putString(FA_EVENT_ERROR_MESSAGE, errorMsg);
        firebaseAnalytics.logEvent(FA_EVENT_ERROR_LOG, bundle);
    }

    /**
     * Shortens keys and string values in place, so the caller's bundle is changed, then logs it
     * under the possibly shortened event name.
     */
    public void sendFirebaseEvent(Bundle bundle, String eventName) {

        // Truncate over-long keys, string values and the event name
        if (bundle != null) {
            // Iterates over a copy of the key set because the loop removes and adds keys in the
            // same bundle.
            for (String key : new ArrayList<>(bundle.keySet())) {
                // The value is read before any removal so it can be put back under the shortened
                // key.
                Object value = bundle.get(key);
                // Keys of 40 or more characters keep their first 39. A 45-character key becomes
                // its 39-character prefix; if two long keys share that prefix, the later put
                // overwrites the earlier value.
                if (key != null && key.length() >= 40) {
                    bundle.remove(key);
                    key = key.substring(0, 39);
                    updateBundleWithNewKey(bundle, key, value);
                }
                // This check uses the shortened key when the key was just cut, so the shortened
                // value replaces the entry written above instead of leaving a second one behind.
                if (value instanceof String) {
                    String valueAsString = (String) value;
                    // Strings of 100 or more characters keep their first 99; a 150-character value
                    // becomes 99. Values that are not strings are left as they are, whatever their
                    // size.
                    if (valueAsString.length() >= 100)
                        updateBundleWithNewKey(bundle, key, valueAsString.substring(0, 99));
                }
            }
        }

        // Same 39-character cut for the event name; a null name is passed on unchanged.
        if (eventName != null && eventName.length() >= 40)
            eventName = eventName.substring(0, 39);

        // A null bundle skips the loop above and is handed to logEvent as it is.
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Passing null as the class override leaves the screen class to the SDK default, which is the
     * activity's class name.
     */
    public void sendScreenNameEvent(Activity activity, String screenName) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    /**
     * Re-puts a value under the given key, choosing the put method by runtime type. A null value
     * reaches putString and is stored as a null string.
     */
    public void updateBundleWithNewKey(Bundle bundle, String key, Object value) {
        // Order matters: Bundle is tested before Parcelable because Bundle implements Parcelable,
        // and Parcelable[] before Parcelable, so each value keeps its most specific put method.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            bundle.putBundle(key, (Bundle) value);
        } else if (value instanceof Parcelable[]) {
            bundle.putParcelableArray(key, (Parcelable[]) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else {
            // Remaining values such as arrays and lists are kept as serializable values.
            bundle.putSerializable(key, (Serializable) value);
        }
    }
}
