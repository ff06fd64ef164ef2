/*
 * Sends analytics events and Crashlytics logs through static methods, and holds the event names,
 * parameter keys and message strings they use. Every analytics method ends in sendFirebaseEvent,
 * which shortens long keys, long string values and the event name before handing them to
 * FirebaseAnalytics. The two sendRequestStatusEvents overloads turn a request or response into a
 * Bundle and choose an event-name prefix from its request type. Nothing is kept between calls.
 * Each method creates its own Bundle or works on the one it is given.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.evaluation.ApprovalResponseRequest;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.model.evaluation.MelvodorEvaluationSaveRequest;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Has no instance state; every member is static, so it is used without creating an object.
 */
public class FirebaseAnalyticsHelper {


    /**
     * Login flow event names. The string value, not the constant name, is what reaches analytics,
     * so editing a value changes the recorded name while renaming a constant does not.
     */
    public static final String FA_EVENT_LOGIN_USERNAME_PASSWORD_EMPTY = "login_user_email_or_password_empty";
    public static final String FA_EVENT_LOGIN_PI_URL_EMPTY = "login_pi_url_empty";
    public static final String FA_EVENT_LOGIN_PI_NOT_VALID = "login_pi_url_not_valid";
    public static final String FA_EVENT_LOGIN_WEB_VIEW_NOT_COMPATIBILE = "login_user_webview_not_compatible";
    public static final String FA_EVENT_LOGIN_WEB_VIEW_NOT_COMPATIBILE_UPDATE_CANCELLED = "login_user_webview_not_compatible_canceled";
    public static final String FA_EVENT_LOGIN_WEB_VIEW_NOT_COMPATIBILE_UPDATE_FAILED = "exception_login_user_webview_not_compatible_failed";
    public static final String FA_EVENT_LOGIN_PI_URL_ENTERED = "login_pi_url_entered";
    public static final String FA_EVENT_LOGIN_SSO_FAILURE_PI = "login_sso_failed_user_not_part_of_any_pi";
    public static final String FA_EVENT_LOGIN_SSO_FAILURE_FROM_WEB_VIEW = "login_sso_failed_from_webview";
    public static final String FA_EVENT_LOGIN_NON_SSO_FAILURE = "login_non_sso_failed";
    public static final String FA_EVENT_LOGIN_CHECK_SSO_DECRPYT_RESPONSE_EXCEPTION = "exception_login_check_sso_decrypt_response";
    public static final String FA_EVENT_LOGIN_PI_URL_CONTAINS_HTTP_PROTOCOL_PREFIX = "login_pi_url_contains_http_protocol";
    public static final String FA_EVENT_LOGIN_PI_UNABLE_TO_CONNECT_PI = "login_unable_to_connect_your_pi";
    public static final String FA_EVENT_CHECK_YOUR_PI_URL = "please_check_your_private_cloud_url";
    public static final String FA_EVENT_LOGIN_PLEASE_ACCEPT_THE_LICENSE = "login_please_accept_the_license";
    public static final String FA_EVENT_LOGIN_USER_DOES_NOT_BELONG_TO_ANY_PI = "login_user_does_not_belong_to_any_pi";
    public static final String FA_EVENT_LOGIN_USER_LOGIN_TYPE = "login_user_login_type";
    public static final String FA_EVENT_LOGIN_SUCCESS_SESSION_CREATED = "login_success_session_created";
    public static final String FA_EVENT_LOGIN_SUCCESS_COMPLETED = "login_success_completed";
    public static final String FA_EVENT_USER_DATA_CLEARED_ON_APP_UPDATE = "user_data_cleared_on_app_updated";
    public static final String FA_EVENT_GET_ORGANIZATION_EXTRA_INFO_FAILED = "login_get_organization_extra_info_failed";
    public static final String FA_EVENT_BIRTHDAY_POPUP_DISPLAYED = "birthday_popup_displayed";
    public static final String FA_EVENT_BIRTHDAY_POPUP_DATE_PICKER_DISPLAYED = "birthday_popup_datepicker_displayed";
    public static final String FA_EVENT_BIRTHDAY_POPUP_SKIPPED = "birthday_popup_skipped";
    public static final String FA_EVENT_BIRTHDAY_POPUP_DATE_SELECTED = "birthday_popup_date_selected";
    public static final String FA_EVENT_BIRTHDAY_POPUP_DATE_UPDATE_TRIGGERD = "birthday_popup_date_update_triggerd";
    public static final String FA_EVENT_BIRTHDAY_POPUP_DATE_UPDATE_SUCCESS = "birthday_popup_date_update_success";
    public static final String FA_EVENT_BIRTHDAY_POPUP_DATE_UPDATE_FAILED = "birthday_popup_date_update_failed";
    public static final String FA_EVENT_USER_REDIRECTED_TO_SET_OTP_PAGE = "user_redirected_to_set_otp_page";
    public static final String FA_EVENT_USER_REDIRECTED_TO_SET_PASSWORD_PAGE = "user_redirected_to_password_set_page";
    public static final String FA_EVENT_USER_REDIRECTED_TO_SELECT_TIMEZONE_PAGE = "user_redirected_to_select_timezone_page";
    public static final String FA_EVENT_USER_REDIRECTED_TO_HOME_PAGE = "user_redirected_to_home_page";
    public static final String FA_EVENT_INSTANTIATE_PROCESS_FILL = "process_fill_instantiation";

    /**
     * Logout event names: the first two use the org_logout prefix and the rest use
     * org_change_logout for the organisation-change path.
     */
    public static final String FA_EVENT_LOGOUT_NON_SSO_CLEARED_SESSION = "org_logout_cleared_session";
    public static final String FA_EVENT_GENRIC_LOGOUT_STARTED = "org_logout_started";
    public static final String FA_EVENT_ORG_CHANGE_LOGOUT_FAILED = "org_change_logout_failed";
    public static final String FA_EVENT_ORG_CHANGE_LOGOUT_STARTED = "org_change_logout";
    public static final String FA_EVENT_ORG_CHANGE_LOGOUT_NON_SSO_SUCCESS = "org_change_logout_non_sso_success";
    public static final String FA_EVENT_ORG_CHANGE_LOGOUT_NON_SSO_CLEARED_SESSION = "org_change_logout_non_sso_cleared_session";
    public static final String FA_EVENT_ORG_CHANGE_LOGOUT_SSO_SUCCESS = "org_change_logout_sso_success";
    public static final String FA_EVENT_ORG_CHANGE_LOGOUT_SSO_DELAYED_CLEARED_SESSION = "org_change_logout_sso_delay_cleared_session";
    public static final String FA_EVENT_ORG_CHANGE_LOGOUT_SSO_CLEARED_SESSION = "org_change_logout_sso_cleared_session";


    public static final String FA_EVENT_USER_DATA_CLEARED_ON_APP_UPDATE_EXCEPTION = "exception_user_data_cleared_on_app_updated";

    /**
     * Request lifecycle names. When one of these is passed as the event of
     * sendRequestStatusEvents, it gets a module prefix; for example, request_failed becomes
     * process_request_failed.
     */
    public static final String FA_EVENT_REQUEST_QUEUED = "request_queued";
    public static final String FA_EVENT_REQUEST_DELETED = "request_deleted";
    public static final String FA_EVENT_REQUEST_SUCCESS = "request_success";
    public static final String FA_EVENT_REQUEST_FAILED = "request_failed";
    public static final String FA_EVENT_REQUEST_RETRY = "request_retry";
    public static final String FA_EVENT_REQUEST_PROCESING = "request_processing";
    /**
     * sendRequestStatusEvents sends this name directly when it gets a null request or response.
     */
    public static final String FA_EVENT_REQUEST_UNEXPECTED_ERROR = "request_unexpected_error";
    public static final String FA_EVENT_REQUEST_UPDATE_SERIALIZE_DATA_ERROR = "request_bundle_store_in_db_error";

    /**
     * Failure message values, sent as parameter values rather than as event names.
     */
    public static final String FA_MESSAGE_RESPONSE_PARSING_ERROR = "response_parsing_error";
    public static final String FA_MESSAGE_RESPONSE_REFERNCE_NUMBER_IS_EMPTY_IN_SUCCESS_RESPONSE = "reference_number_is_not_available";


    public static final String FA_MESSAGE_REQUEST_COMPRESSION_DECODE_BITMAP_FROM_FILE_FAILED = "compression_decode_bitmap_failed";
    public static final String FA_MESSAGE_REQUEST_COMPRESSION_OOM_ERROR = "compression_out_of_memory_error";
    /**
     * Action type values, not event names.
     */
    public static final String FA_MESSAGE_REQUEST_REMOVE_ACTION_TYPE_LOGOUT = "logout";
    public static final String FA_MESSAGE_REQUEST_REMOVE_ACTION_TYPE_CHANGE_PI = "change_pi";
    public static final String FA_MESSAGE_REQUEST_OBJECT_DESERIALIZING_FAILED = "request_deserializing_failed";
    public static final String FA_MESSAGE_REQUEST_OBJECT_SERIALIZING_FAILED = "request_serializing_failed";
    public static final String FA_MESSAGE_REQUEST_OBJECT_STORING_SERIALIZED_DATA_FAILED = "request_storing_serialized_failed";
    /**
     * Sent as the failure message alongside request_unexpected_error whenever a status overload
     * gets null.
     */
    public static final String FA_MESSAGE_REQUEST_REPORTING_PAYLOAD_MISSING = "reporting_payload_missing";
    public static final String FA_MESSAGE_REQUEST_PAYLOAD_NOT_FOUND = "request_payload_not_found";
    public static final String FA_MESSAGE_REQUEST_NOT_HANDLED = "request_not_handled";
    public static final String FA_MESSAGE_REQUEST_NOT_ABLE_TO_OPEN_DB_CONNECTION = "cannot_open_db_connection";
    public static final String FA_MESSAGE_REQUEST_GEO_CODE_EXCEPTION = "geo_code_exception";
    public static final String FA_MESSAGE_REQUEST_SOCKET_FACTORY_EXCEPTION = "scoket_factory_exception";
    public static final String FA_MESSAGE_REQUEST_SESSION_EXPIRED = "request_session_expired";
    public static final String FA_MESSAGE_REQUEST_PARENT_REQUEST_NOT_FOUND = "request_parent_not_found";
    public static final String FA_MESSAGE_CUSTOM_EVENT_FORCE_LOGOUT = "ForceLogout";

    // upload request failure messages
    public static final String FA_MESSAGE_EVIDENCE_FILE_NOT_FOUND = "evidence_file_not_found";
    /**
     * Evidence validation failure messages, each a parameter value.
     */
    public static final String FA_MESSAGE_EVIDENCE_FILE_FORMAT_NOT_SUPPORTED = "evidence_file_format_not_supported";
    public static final String FA_MESSAGE_EVIDENCE_FILE_VIDEO_UPLOAD_NOT_SUPPORTED = "video_upload_not_supported_now";
    public static final String FA_MESSAGE_EVIDENCE_FILE_VIDEO_SIZE_TOO_SMALL_TO_UPLOAD = "video_too_small_to_upload";
    public static final String FA_MESSAGE_EVIDENCE_FILE_SIZE_EXCEEDED = "evidence_file_size_exceeded";
    public static final String FA_MESSAGE_EVIDENCE_FILE_SIZE_IS_ZERO = "evidence_file_size_zero";
    /**
     * Paired success and failure event names for the compress, upload and attach steps of evidence
     * handling.
     */
    public static final String FA_EVENT_COMPRESS_EVIDENCE_SUCCESS = "evidence_compress_success";
    public static final String FA_EVENT_COMPRESS_EVIDENCE_FAILED = "evidence_compress_failed";
    public static final String FA_EVENT_UPLOAD_EVIDENCE_SUCCESS = "evidence_upload_success";
    public static final String FA_EVENT_UPLOAD_EVIDENCE_FAILED = "evidence_upload_failed";
    public static final String FA_EVENT_ATTACH_EVIDENCE_SUCCESS = "evidence_attachment_success";
    public static final String FA_EVENT_ATTACH_EVIDENCE_FAILED = "evidence_attachment_failed";

    // process submission event names
    public static final String FA_PROCESS_SUBMISSION_MODULE = "process";
    public static final String FA_UPLOAD_FILE_MODULE = "upload_file";
    public static final String FA_ACTION_SUBMISSION_MODULE = "action";
    // Request event names
    public static final String FA_REQUEST_EVENT = "melvodor_api_requests";

    // loggin events
    public static final String FA_EVENT_CUSTOM_EVENTS = "custom_events";
    /**
     * Login type event name followed by its three possible values.
     */
    public static final String FA_EVENT_USER_LOGIN_TYPE = "user_login_type";
    public static final String FA_EVENT_USER_LOGIN_TYPE_PARAMETER_SSO = "sso";
    public static final String FA_EVENT_USER_LOGIN_TYPE_PARAMETER_NON_SSO = "non_sso";
    public static final String FA_EVENT_USER_LOGIN_TYPE_PARAMETER_THIRD_PARTY = "third_party";

    // Database exception messages
    public static final String FA_MESSAGE_CUSTOM_DB_CLOSE_EXCEPTION = "exception_database_close_";
    public static final String FA_MESSAGE_CUSTOM_DB_HANDLED_EXCEPTION = "database_exception_";
    // Process submission exceptin codes
    public static final String FA_MESSAGE_CUSTOM_EXCEPTION_CODE_PROCESS_SUBMISSION = "process_submission_custom_exception_code_";
    public static final String FA_MESSAGE_CUSTOM_EVENT_NULL_EXPRESSION = "Null Expression !!";
    public static final String FA_MESSAGE_CUSTOM_EVENT_NOT_ABLE_TO_CALL = "Not able to call";
    public static final String FA_MESSAGE_TIMEZONE_CONVERSION_ISSUE = "timezone_conversion_issue";
    public static final String FA_MESSAGE_TIMEZONE_EMPTY_ISSUE = "process_timezone_empty_issue";
    public static final String FA_MESSAGE_CUSTOM_EVENT_SERVICE_STARTED_IN_BACKGROUND = "service_started_in_background";
    public static final String FA_MESSAGE_CUSTOM_EVENT_COVERATE_SORT_CONCURRENT_EXCEPTION = "coverage_sorting_concurrent_exception";
    public static final String FA_MESSAGE_CUSTOM_EVENT_REPORTS_FRAGMENT_DATABASE_INSTANCE_NULL = "reports_database_instance_null";
    public static final String FA_MESSAGE_CUSTOM_EVENT_SERVICE_START_TRIGGERED_ON_BACKGROUND = "exception_Service_Started_On_Background";
    public static final String FA_MESSAGE_CUSTOM_EVENT_SERVICE_START_TRIGGERED_ON_BACKGROUND_SECURITY = "exception_Service_Started_On_Background_Security";
    public static final String FA_EVIDENCE_SOURCE_TYPE_GALLERY = "Gallery";
    public static final String FA_EVIDENCE_SOURCE_TYPE_FILE_SYSTEM = "File system";
    public static final String FA_EVIDENCE_SOURCE_TYPE_CAMERA = "Camera";
    // Barcode scan event
    public static final String FA_MESSAGE_CUSTOM_EVENT_BARCODE_ENTRY = "Barcode_Scan_Event_Entry";
    public static final String FA_MESSAGE_CUSTOM_EVENT_BARCODE_EXIT_FAILURE = "Barcode_Scan_Event_Exit_Failure";
    public static final String FA_MESSAGE_CUSTOM_EVENT_BARCODE_EXIT_SUCCESS = "Barcode_Scan_Event_Exit_Success";

    /**
     * Keys for the user and organisation identifiers.
     */
    public static final String FA_USER_PARAMETERS_USER_ID = "user_id";
    public static final String FA_USER_PARAMETERS_ORGANIZATION_ID = "organization_id";
    // Crash analytics related constants
    public static final String FA_CRASH_EVENT_CANNOT_READ_INPUT_FROM_PARCEL = "exception_cannot_read_from_parcel";
    public static final String FA_CRASH_EVENT_COVERAGE_TYPE_EMPTY_EXCEPTION = "exception_coverage_type_empty";
    public static final String FA_CRASH_EVENT_NULL_POINTER_EXCEPTION_HOME_PAGE_RESUME = "exception_home_page_resume_null_pointer";
    public static final String FA_CRASH_EVENT_CONCURRENT_EXCEPTION_COVERAGE_LIST_START = "exception_concurrent_coverage_list_start";
    public static final String FA_CRASH_EVENT_ARRAY_INDEX_EXCEPTION_HTTP_SERVICE = "exception_http_service_array_index";
    public static final String FA_CRASH_EVENT_ARRAY_INDEX_EXCEPTION_CONTACTS = "exception_array_index_out_contacts_adapter";
    public static final String FA_CRASH_EVENT_NUMBER_FORMAT_ISSUE_IN_ANS_ADAPTER = "exception_number_format_in_annswer_adapter";
    public static final String FA_CRASH_EVENT_RECYCLEVIEW_STATE_IN_FILL_FRAGMENT = "exception_recycleview_illegal_state";
    public static final String FA_CRASH_EVENT_NUMBER_FORMAT_ISSUE_FILL_PREVIEW = "exception_number_format_in_fill_preview";
    public static final String FA_CRASH_EVENT_STRING_INDEX_OOE_UTILITY = "exception_file_name_index_ooe_in_utility";
    public static final String FA_CRASH_EVENT_INPUT_CHANNEL_NOT_INITIALIZED_DIALOG = "exception_input_channel_not_initialized_dialog";

    /**
     * Parameter keys. Some pairs share a string: FA_EVENT_PARAMETER_REQUEST_TYPE and
     * FA_REQUEST_EVENT_PARAMETER_REQUEST_TYPE are both request_type, and both request ID keys are
     * request_id, so either constant writes the same Bundle entry.
     */
    public static final String FA_EVENT_PARAMETER_QUESTION_ID = "question_id";
    public static final String FA_EVENT_PARAMETER_QUESTION_TYPE = "question_type";
    public static final String FA_EVENT_PARAMETER_ANSWER_TYPE = "answer_type";
    public static final String FA_EVENT_PARAMETER_QUESTION_USER_ANSWER = "user_answer";
    public static final String FA_EVENT_PARAMETER_EVALUATION_ID = "evaluation_id";
    public static final String FA_EVENT_PARAMETER_COVERAGE_ID = "coverage_id";
    public static final String FA_EVENT_PARAMETER_EVALUATION_GROUP_ID = "evaluation_group_id";
    public static final String FA_EVENT_PARAMETER_RECORD_ID = "record_id";
    /**
     * The key is spelled peridocity as written. sendRequestStatusEvents puts the evaluation date
     * string under it for all three handled request types.
     */
    public static final String FA_EVENT_PARAMETER_PERIODICITY = "peridocity";
    public static final String FA_EVENT_PARAMETER_APPROVAL_LEVEL = "approval_level";
    public static final String FA_EVENT_PARAMETER_REQUEST_ID = "request_id";
    public static final String FA_EVENT_PARAMETER_REQUEST_TYPE = "request_type";
    public static final String FA_EVENT_PARAMETER_PROCESS_TIME = "process_time";
    public static final String FA_EVENT_PARAMETER_REQUEST_FAILURE_MESSAGE = "request_failure_message";
    public static final String FA_EVENT_PARAMETER_REQUEST_FAILURE_WORKER_TYPE_MESSAGE = "request_failure_worker_type_message";
    public static final String FA_EVENT_PARAMETER_CUSTOM_EVENT_TYPE = "custom_event_type";
    public static final String FA_EVENT_PARAMETER_EXCEPTION_MESSAGE = "exception_message";
    public static final String FA_EVENT_PARAMETER_FAILURE_MESSAGE = "failure_message";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_TYPE = "evidence_type";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_PATH = "evidence_path";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_ID = "evidence_id";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_EXTENSION = "evidence_extension";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_SOURCE_TYPE = "evidence_source_type";
    public static final String FA_EVENT_PARAMETER_EVIDENCE_ATTACHMENT_FAILURE_MESSAGE = "evidence_failure_message";
    /**
     * Event names for choosing an evaluation, a periodicity or a coverage.
     */
    public static final String FA_EVENT_SELECT_EVALUATION = "evaluation_selection";
    public static final String FA_EVENT_SELECT_PERIODICTY = "periodicity_selection";
    public static final String FA_EVENT_SELECT_COVERAGE = "coverage_selection";
    public static final String FA_REQUEST_EVENT_PARAMETER_REQUEST_EXCEPTION_MESSAGE = "exception_request_message";
    // request parameters
    public static final String FA_REQUEST_EVENT_PARAMETER_REQUEST_TYPE = "request_type";
    public static final String FA_REQUEST_EVENT_PARAMETER_REQUEST_ID = "request_id";
    public static final String FA_REQUEST_EVENT_PARAMETER_REQUEST_STATUS = "request_status";
    public static final String FA_REQUEST_EVENT_PARAMETER_REQUEST_ERROR_MESSAGE = "request_error_message";

    /**
     * Either argument may be null, and it is then skipped; with both null, nothing happens. The
     * text is logged before the exception is recorded, so it is already in the Crashlytics log at
     * that point.
     */
    public static void CrashlyticsLogCustomException(String logString, Exception e) {
        if (logString != null) {
            FirebaseCrashlytics.getInstance().log(logString);
        }

        if (e != null) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Log-only variant: writes the line to Crashlytics without recording an exception, and ignores
     * null.
     */
    public static void CrashlyticCustomLog(String log) {
        if (log != null) {
            FirebaseCrashlytics.getInstance().log(log);
        }
    }

    /**
     * Makes a one-entry Bundle whose key is eventType and whose value is 1, then sends it as
     * custom_events. A 45-character eventType becomes a 39-character key inside sendFirebaseEvent.
     */
    public static void sendCustomEvents(Context context, String eventType) {
        Bundle bundle = new Bundle();
        bundle.putInt(eventType, 1);
        sendFirebaseEvent(context, bundle, FA_EVENT_CUSTOM_EVENTS);
    }

    /**
     * Here eventType is the event name itself, and message goes under Custom_message. A null
     * message is stored as a null string, and a message of 100 or more characters is cut to 99.
     */
    public static void sendCustomEventsWithParameter(Context context, String message, String eventType) {
        Bundle bundle = new Bundle();
        bundle.putString("Custom_message", message);
        sendFirebaseEvent(context, bundle, eventType);
    }

    /**
     * Passes the caller's Bundle straight through, so sendFirebaseEvent shortens that same Bundle
     * in place. A caller reusing it afterwards sees the shortened keys and values.
     */
    public static void sendLogsForCrash(Context context, Bundle bundle, String crashEvent) {
        sendFirebaseEvent(context, bundle, crashEvent);
    }

    /**
     * All analytics sends pass through here. The given Bundle itself is edited, not a copy. A null
     * Bundle skips the loop and is handed to logEvent as null, so only the event name is checked.
     */
    public static void sendFirebaseEvent(Context context, Bundle bundle, String event) {
        // Firebase limits: keys and event names below 40 characters, string values below 100
        if (bundle != null) {
            // The Bundle is changed inside the loop, so a copy of its key set is walked, and each
            // iteration reads the value before it touches the entry.
            for (String key : new ArrayList<>(bundle.keySet())) {
                // The value is read under the original key first, because once that key is removed
                // it no longer finds the value.
                Object value = bundle.get(key);
                // A key of 40 or more characters is replaced by its first 39. For example, a
                // 45-character key is removed and its value is put back under characters 0 to 38.
                // If two long keys share those 39 characters, whichever is processed later
                // overwrites the other.
                if (key != null && key.length() >= 40) {
                    bundle.remove(key);
                    key = key.substring(0, 39);
                    updateBundleWithNewKey(bundle, key, value);
                }

                // key now names the shortened entry if it was cut, so a long value under a long
                // key is rewritten in the entry that replaced it.
                if (value instanceof String) {
                    String strValue = (String) value;
                    // A value of 100 or more characters keeps only its first 99; a 150-character
                    // value keeps characters 0 to 98. Only String values are checked, so numbers
                    // and booleans pass through unchanged.
                    if (strValue.length() >= 100) {
                        updateBundleWithNewKey(bundle, key, strValue.substring(0, 99));
                    }
                }
            }
        }

        // The event name gets the same 39-character cut. A null event skips the check and reaches
        // logEvent as null.
        if (event != null && event.length() >= 40) {
            event = event.substring(0, 39);
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    /**
     * Puts the value back with its own type, so a shortened key keeps an int, long, boolean or
     * double as that type. Any other value reaches the String cast, so only a String or null
     * belongs in that branch. A null value becomes a null string entry.
     */
    public static void updateBundleWithNewKey(Bundle bundle, String key, Object value) {
        if (value instanceof Integer) {
            bundle.putInt(key, (int) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (boolean) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (double) value);
        } else {
            bundle.putString(key, (String) value);
        }
    }

    /**
     * Sends the worker type and the failure message as two string parameters under the caller's
     * event name. Nulls are stored as null entries, and long messages are cut to 99 characters.
     */
    public static void sendRequestErrors(Context context, String workType, String event, String failureMessage) {
        Bundle bundle = new Bundle();
        bundle.putString(FA_EVENT_PARAMETER_REQUEST_FAILURE_WORKER_TYPE_MESSAGE, workType);
        bundle.putString(FA_EVENT_PARAMETER_REQUEST_FAILURE_MESSAGE, failureMessage);
        sendFirebaseEvent(context, bundle, event);
    }

    /**
     * Describes a request in a Bundle and sends it under a module-prefixed event name, with the
     * request type choosing both the cast target and the prefix. A null request instead sends
     * request_unexpected_error with reporting_payload_missing.
     */
    public static void sendRequestStatusEvents(Context context, MelvodorRequest baseRequest, String event, String failureMessage, String processTime) {
        Bundle bundle = new Bundle();
        // The process time goes under the request_failure_worker_type_message key. It is set
        // before the null check, so every path sends it.
        bundle.putString(FA_EVENT_PARAMETER_REQUEST_FAILURE_WORKER_TYPE_MESSAGE, processTime);
        if (baseRequest != null) {
            bundle.putInt(FA_EVENT_PARAMETER_REQUEST_TYPE, baseRequest.getRequestType());
            bundle.putLong(FA_EVENT_PARAMETER_REQUEST_ID, baseRequest.getRequestId());
            // Spaces become underscores, so "File not found" becomes File_not_found. Only the
            // space character is replaced. A null or empty message adds no entry.
            if (failureMessage != null && !failureMessage.isEmpty()) {
                failureMessage = failureMessage.replaceAll(" ", "_");
                bundle.putString(FA_EVENT_PARAMETER_REQUEST_FAILURE_MESSAGE, failureMessage);
            }

            // 44: evidence upload, 45: process evaluation save, 55: approval action
            if (baseRequest.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_FILE) {
                // Each branch casts to the class matching the type number, so it relies on
                // getRequestType agreeing with the object's actual class.
                EvidenceUploadRequest evidenceUploadRequest = ((EvidenceUploadRequest) baseRequest);
                bundle.putLong(FA_EVENT_PARAMETER_EVALUATION_ID, evidenceUploadRequest.evalId);
                bundle.putString(FA_EVENT_PARAMETER_PERIODICITY, evidenceUploadRequest.evalDate);
                bundle.putLong(FA_EVENT_PARAMETER_EVALUATION_GROUP_ID, evidenceUploadRequest.evalGroupId);
                bundle.putLong(FA_EVENT_PARAMETER_COVERAGE_ID, evidenceUploadRequest.coverageId);
                // Example: event request_failed gives upload_file_request_failed, which is 26
                // characters. Event request_bundle_store_in_db_error gives 44 characters, which
                // sendFirebaseEvent cuts to 39.
                sendFirebaseEvent(context, bundle, FA_UPLOAD_FILE_MODULE + "_" + event);
            } else if (baseRequest.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES) {
                MelvodorEvaluationSaveRequest evaluationSaveRequest = ((MelvodorEvaluationSaveRequest) baseRequest);
                bundle.putLong(FA_EVENT_PARAMETER_EVALUATION_ID, evaluationSaveRequest.evaluationId);
                bundle.putString(FA_EVENT_PARAMETER_PERIODICITY, evaluationSaveRequest.evaluationDateString);
                bundle.putLong(FA_EVENT_PARAMETER_EVALUATION_GROUP_ID, evaluationSaveRequest.evaluationGroupId);
                bundle.putLong(FA_EVENT_PARAMETER_COVERAGE_ID, evaluationSaveRequest.coverageId);
                // Same four evaluation fields as the upload branch, read from the save request's
                // own field names; request_success becomes process_request_success.
                sendFirebaseEvent(context, bundle, FA_PROCESS_SUBMISSION_MODULE + "_" + event);
            } else if (baseRequest.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_APPROVAL_RESPONSE) {
                ApprovalResponseRequest approvalResponseRequest = ((ApprovalResponseRequest) baseRequest);
                bundle.putLong(FA_EVENT_PARAMETER_EVALUATION_ID, approvalResponseRequest.evaluationId);
                bundle.putString(FA_EVENT_PARAMETER_PERIODICITY, approvalResponseRequest.evalDate);
                bundle.putLong(FA_EVENT_PARAMETER_EVALUATION_GROUP_ID, approvalResponseRequest.evaluationGroupId);
                bundle.putLong(FA_EVENT_PARAMETER_COVERAGE_ID, approvalResponseRequest.coverageId);
                // Only the approval branch adds the approval level.
                bundle.putInt(FA_EVENT_PARAMETER_APPROVAL_LEVEL, approvalResponseRequest.approvalLevel);
                // Uses the action prefix, for example action_request_retry.
                sendFirebaseEvent(context, bundle, FA_ACTION_SUBMISSION_MODULE + "_" + event);
            }
        } else {
            // Reached only for a null request. A non-null request of any type other than the three
            // above matches no branch and sends nothing.
            bundle.putString(FA_EVENT_PARAMETER_REQUEST_FAILURE_MESSAGE, FA_MESSAGE_REQUEST_REPORTING_PAYLOAD_MISSING);
            sendFirebaseEvent(context, bundle, FA_EVENT_REQUEST_UNEXPECTED_ERROR);
        }
    }

    /**
     * Response counterpart with the same prefixes and null handling. Only the type and ID are read
     * from the response, so no evaluation fields are added, and spaces in the failure message are
     * kept.
     */
    public static void sendRequestStatusEvents(Context context, MelvodorResponse baseResponse, String event, String failureMessage, String processTime) {
        Bundle bundle = new Bundle();
        bundle.putString(FA_EVENT_PARAMETER_REQUEST_FAILURE_WORKER_TYPE_MESSAGE, processTime);
        if (baseResponse != null) {
            bundle.putInt(FA_EVENT_PARAMETER_REQUEST_TYPE, baseResponse.getRequestType());
            bundle.putLong(FA_EVENT_PARAMETER_REQUEST_ID, baseResponse.getRequestId());
            if (failureMessage != null && !failureMessage.isEmpty()) {
                bundle.putString(FA_EVENT_PARAMETER_REQUEST_FAILURE_MESSAGE, failureMessage);
            }

            // As in the request overload, a response of any other type builds the Bundle but sends
            // no event.
            if (baseResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_FILE) {
                sendFirebaseEvent(context, bundle, FA_UPLOAD_FILE_MODULE + "_" + event);
            } else if (baseResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES) {
                sendFirebaseEvent(context, bundle, FA_PROCESS_SUBMISSION_MODULE + "_" + event);
            } else if (baseResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_APPROVAL_RESPONSE) {
                sendFirebaseEvent(context, bundle, FA_ACTION_SUBMISSION_MODULE + "_" + event);
            }
        } else {
            // The process time entry set above is still sent with this unexpected-error event.
            bundle.putString(FA_EVENT_PARAMETER_REQUEST_FAILURE_MESSAGE, FA_MESSAGE_REQUEST_REPORTING_PAYLOAD_MISSING);
            sendFirebaseEvent(context, bundle, FA_EVENT_REQUEST_UNEXPECTED_ERROR);
        }
    }
}
