/*
 * Turns a MelvodorRequest into an Apache HttpClient GET or POST aimed at the app's server, without
 * sending it. getHttpRequest switches on the integer request type. It appends a path from string
 * resources, plus query or form parameters, to the base from getMelvodorUrl, and for most types it
 * sets a Cookie header read from saved preferences through authCookie. Small helpers build upload
 * addresses, optional filter parameters, the endorse path and an HMAC-signed cookie for video
 * playback. Working values live in instance fields that each call overwrites, so one instance
 * should build one request at a time, and several branches rewrite fields of the request they
 * receive.
 */
package com.android.melvodor.http;

import android.content.Context;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import android.os.Build;
import com.android.melvodor.DetailedSurveyReport.Apis.SurveyDetailRequest;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.model.ContextTalkRequest;
import com.android.melvodor.model.EnableSSORequest;
import com.android.melvodor.model.ModuleAssigneesRequest;
import com.android.melvodor.model.ModuleChapterCommentRequest;
import com.android.melvodor.model.ModuleDetailRequest;
import com.android.melvodor.model.ProcessCoverageRequest;
import com.android.melvodor.model.QueryListRequest;
import com.android.melvodor.model.TalkPreferenceRequest;
import com.android.melvodor.model.MelvodorCalendarRequest;
import com.android.melvodor.model.MelvodorCoverageRequest;
import com.android.melvodor.model.MelvodorModuleQuestionRequest;
import com.android.melvodor.model.MelvodorNotificationSettingRequest;
import com.android.melvodor.model.MelvodorOrgRequest;
import com.android.melvodor.model.MelvodorReportCompareRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.WowLowCaptureRequest;
import com.android.melvodor.model.evaluation.ApprovalResponseRequest;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.model.evaluation.MelvodorEvaluationFilledDateRequest;
import com.android.melvodor.model.evaluation.MelvodorEvaluationRecordRequest;
import com.android.melvodor.model.evaluation.MelvodorEvaluationSaveRequest;
import com.android.melvodor.pushnotification.PushNotificationIdReq;
import com.android.melvodor.social.contextualTask.model.ContextualTaskRequest;
import com.android.melvodor.social.contextualTask.model.GetContextRequest;
import com.android.melvodor.social.createTalk.model.CreateTalkRequest;
import com.android.melvodor.social.createTalk.model.CreateTeamTalkRequest;
import com.android.melvodor.social.model.ShareTalkRequest;
import com.android.melvodor.social.model.TeamTalkRequest;
import com.android.melvodor.social.selectContact.model.FilterUserListRequest;
import com.android.melvodor.social.team.model.CheckTeamNameRequest;
import com.android.melvodor.social.team.model.TeamDetailRequest;
import com.android.melvodor.thirdPartyLogin.webViewLoginActivity.common.TokenGenerator;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.TrackingUtil.model.TrackingEndRequestObject;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;


public class MelvodorRequestGenerator {

    /**
     * Integer codes that getHttpRequest switches on; a MelvodorRequest reports its code through
     * getRequestType(). Codes must stay distinct because Java rejects duplicate case labels, and
     * the sequence has gaps: 33 and 178 are not declared. Several cases further down are written
     * with the bare numbers 75 to 78, 102, 103, 146 and 182 instead of these names, so renumbering
     * one of those constants would leave its case on the old number.
     */
    public static final int REQUEST_TYPE_MELVODOR_LOGIN = 1;
    public static final int REQUEST_TYPE_PI_LOGIN = 2;

    public static final int REQUEST_TYPE_GET_ORGANIZATION = 3;
    public static final int REQUEST_TYPE_GET_TALKS = 4;
    public static final int REQUEST_TYPE_GET_TALK_DETAIL = 5;
    public static final int REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE = 6;
    public static final int REQUEST_TYPE_FOLLOW = 7;
    public static final int REQUEST_TYPE_POST_COMMENT = 8;
    public static final int REQUEST_TYPE_NEW_TALK = 9;
    public static final int REQUEST_TYPE_SHARE_TALK = 10;
    public static final int REQUEST_TYPE_LOGOUT = 11;
    /**
     * Private codes can be named only inside this class. Of them, 12 and 13 have a case in
     * getHttpRequest, while 21, 48, 53, 54, 72, 73, 74, 79, 81 and 101 have none, so a request
     * carrying one of those numbers falls through the switch and gets null back.
     */
    private static final int REQUEST_TYPE_SYNC_CONTACT = 12;
    private static final int REQUEST_TYPE_SYNC_STORE = 13;
    public static final int REQUEST_TYPE_GET_ASSOCIATED_USER = 14;
    public static final int REQUEST_TYPE_BLOCK_USER = 15;
    public static final int REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK = 16;
    public static final int REQUEST_TYPE_SEARCH_TALK = 17;
    public static final int REQUEST_TYPE_CLOSE_TALK = 18;
    public static final int REQUEST_TYPE_SEARCH_CONTACT = 19;
    public static final int REQUEST_TYPE_SHOW_MORE = 20;
    private static final int REQUEST_TYPE_GET_CONSOLE_DETAILS = 21;
    public static final int REQUEST_TYPE_SEND_GCM_TOKEN = 22;
    public static final int REQUEST_TYPE_INACTIVATE_MODULE = 23;
    public static final int REQUEST_TYPE_GET_REPORT_COMPLETION_STATUS = 24;
    public static final int REQUEST_TYPE_GET_PROCESS_REPORT_SUMMARY = 25;
    public static final int REQUEST_TYPE_GET_PROFILE = 26;
    public static final int REQUEST_TYPE_GET_CHECKLIST_COVERAGE_DETAILS = 27;
    public static final int REQUEST_TYPE_GET_COVERAGE_DETAILS =28;
    public static final int REQUEST_TYPE_GET_TASKWISE_COVERAGE_DETAILS= 29;
    public static final int REQUEST_TYPE_GET_PROCESS_ASSIGNEES = 30;
    public static final int REQUEST_TYPE_SET_NOTIFICATION_SETTINGS = 31;
    public static final int REQUEST_TYPE_GET_NOTIFICATION_SETTINGS = 32;

    public static final int REQUEST_TYPE_GET_MODULE_ASSIGNEES = 34;
    public static final int REQUEST_TYPE_UPDATE_MODULE_ASSIGNEES = 35;

    public static final int REQUEST_TYPE_GET_HOLIDAYS = 36;
    public static final int REQUEST_TYPE_SEND_PROFILE_DETAILS = 37;
    public static final int REQUEST_TYPE_GET_PROCESS_FORM_DETAILS = 38;

    public static final int REQUEST_TYPE_GET_MODULE_DETAIL= 39;

    public static final int REQUEST_TYPE_GET_CHAPTER_QUESTIONS= 40;
    public static final int REQUEST_TYPE_POST_SURVEY_QUESTION_REPONSES= 41;

    public static final int REQUEST_TYPE_GET_EVALUATION_GROUP= 42;
    public static final int REQUEST_TYPE_GET_PROCESS_VALIDATION= 43;
    /**
     * Codes 44, 66, 70, 85, 86, 94, 111, 126 and 130 have no case in getHttpRequest either, so it
     * returns null for them. The getUpload...Url methods at the end of the class build upload
     * addresses as plain strings rather than request objects.
     */
    public static final int REQUEST_TYPE_UPLOAD_FILE = 44;

    public static final int REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES = 45;
    public static final int REQUEST_TYPE_GET_PROCESS_ALL_COVERAGES_FILLED_STATUS = 46;
    public static final int REQUEST_TYPE_GET_PROCESS_RECORD = 47;
    private static final int REQUEST_TYPE_GET_MODULE_LIST = 48;
    public static final int REQUEST_TYPE_GET_MODULE_CHAPTERS = 49;
    public static final int REQUEST_TYPE_GET_TALK_ID = 50;
    public static final int REQUEST_TYPE_CAPTURE_WOW_LOW = 51;
    public static final int REQUEST_TYPE_COMMENT_ON_MODULE_CHAPTER = 52;
    private static final int REQUEST_TYPE_GET_MY_MODULE_PROGRESS = 53;
    private static final int REQUEST_TYPE_GET_ALL_MODULE_PROGRESS = 54;
    public static final int REQUEST_TYPE_POST_PROCESS_APPROVAL_RESPONSE = 55;
    public static final int REQUEST_TYPE_GET_TODO_LIST = 56;
    public static final int REQUEST_TYPE_FORGOT_PASSWORD = 57;
    public static final int REQUEST_TYPE_GET_TASKAPPROVAL_COUNT = 58;
    public static final int REQUEST_TYPE_GET_TASK_TODO = 59;
    public static final int REQUEST_TYPE_GET_TASK_APPROVAL = 60;
    public static final int REQUEST_TYPE_GET_MY_TASKS = 61;
    public static final int REQUEST_TYPE_NEW_TODO = 62;
    public static final int REQUEST_TYPE_NEW_APPROVAL = 63;
    public static final int REQUEST_TYPE_APPROVAL_ACTION = 64;
    public static final int REQUEST_TYPE_TASK_COMPLETION = 65;
    public static final int REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT = 66;
    public static final int REQUEST_TYPE_SHOW_MORE_TASK_TODO = 67;
    public static final int REQUEST_TYPE_SHOW_MORE_APPROVALS = 68;
    public static final int REQUEST_TYPE_SHOW_MORE_MY_TASKS = 69;
    public static final int REQUEST_TYPE_UPLOAD_PROFILE_IMAGE = 70;
    public static final int REQUEST_TYPE_GET_OWNED_MODULE_CHAPTERS = 71;
    private static final int REQUEST_TYPE_CONTACT_SYNC = 72 ;
    private static final int REQUEST_TYPE_RESOURCE_SYNC = 73 ;
    private static final int REQUEST_TYPE_INACTIVE_CONTACT_SYNC = 74 ;
    public static final int REQUEST_TYPE_MODIFY_CHAPTER_PROPERTIES = 75 ;
    public static final int REQUEST_TYPE_REMOVE_CHAPTER = 76 ;
    public static final int REQUEST_TYPE_MOBILE_USER_ACTIVITY = 77 ;
    public static final int REQUEST_TYPE_GET_PROCESS_FORM_DETAILS_COVERAGE = 78 ;
    private static final int REQUEST_TYPE_GET_ALL_MODULE_LIST = 79 ;

    public static final int REQUEST_TYPE_GET_PROCESS_REPORT_LIST = 80;
    private static final int REQUEST_TYPE_GET_QUICK_CONSOLE_DETAILS = 81;
    public static final int REQUEST_TYPE_DEREGISTER_GCM = 82;
    public static final int REQUEST_TYPE_APP_CRASH_LOG = 83;
    public static final int REQUEST_TYPE_GET_SURVEY_LIST = 84;
    public static final int REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT = 85;
    public static final int REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT = 86;
    public static final int REQUEST_TYPE_CHECK_FORCE_UPDATE = 87;
    public static final int REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST = 88;
    public static final int REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST = 89;
    public static final int REQUEST_TYPE_UPDATE_TIME_ZONE = 90;
    public static final int REQUEST_TYPE_SETUP_PASSWORD = 91;
    public static final int REQUEST_TYPE_GET_NEW_PROCESS_FORM_DETAILS = 92;
    public static final int REQUEST_TYPE_SAVE_INVITE_RESPONSE = 93;
    public static final int REQUEST_TYPE_RETRO_UPLOAD = 94;
    public static final int REQUEST_TYPE_SEND_OTP = 95;
    public static final int REQUEST_TYPE_VERIFY_OTP = 96;


    public static final int REQUEST_TYPE_SET_POLL_RESPONSE = 97;
    public static final int REQUEST_TYPE_GET_POLLS = 98;
    public static final int REQUEST_TYPE_SHOW_MORE_POLLS = 99;
    public static final int REQUEST_TYPE_NEW_POLL = 100;
    private static final int REQUEST_TYPE_GET_USERS = 101;

    public static final int REQUEST_TYPE_UPDATE_PREFERENCES = 102 ;

    public static final int REQUEST_TYPE_GET_REPORT_FILTERS = 103 ;
    public static final int REQUEST_TYPE_GET_TASKWISE_COVERAGE_DETAILS_FILTERED = 104;
    public static final int REQUEST_TYPE_GET_PROCESS_REPORT_SUMMARY_TD_CALCULATION = 105;
    public static final int REQUEST_TYPE_GET_TASKWISE_COVERAGE_DETAILS_TD_CALCULATION = 106;
    public static final int REQUEST_TYPE_GET_TASKWISE_COVERAGE_DETAILS_FILTERED_WITH_TD_CALC = 107;
    public static final int REQUEST_TYPE_GET_REPORT_COMPARE_LIST = 108;

    public static final int REQUEST_TYPE_GET_PROCESS_REPORT_COMPARISION = 109;

    public static final int REQUEST_TYPE_EVALUATE_FORMULA = 110;

    public static final int REQUEST_TYPE_UPLOAD_SINGLE_FILE = 111;

    public static final int REQUEST_TYPE_GET_CONTEXTUAL_TASKS_GROUPS = 112;

    public static final int REQUEST_TYPE_GET_CONTEXTUAL_TASKS = 113;

    public static final int REQUEST_TYPE_GET_REPORT_DETAIL = 114;

    public static final int REQUEST_TYPE_GET_CALENDAR_EVENTS = 115;

    public static final int REQUEST_TYPE_GET_REPORT_MODULE_LIST = 116;

    public static final int REQUEST_TYPE_GET_REPORT_MODULE_LIST_PROGRESS = 117;

    public static final int REQUEST_TYPE_GET_MODULE_DETAIL_REPORT = 118;

    public static final int REQUEST_TYPE_GET_REPORT_SURVEY_LIST = 119;
    public static final int REQUEST_TYPE_GET_SURVEY_REPORT_DETAIL = 120;
    public static final int REQUEST_TYPE_GET_SSO_ENABLE_STATUS = 121;
    public static final int REQUEST_TYPE_SSO_GENERATE_OTP = 122;
    public static final int REQUEST_TYPE_SSO_VERIFY_OTP = 123;
    public static final int REQUEST_TYPE_SSO_SAVE_PASSWORD = 124;
    public static final int REQUEST_TYPE_GET_EXTRA_ORGANIZATION_INFO = 125;
    public static final int REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT = 126;
    public static final int REQUEST_TYPE_GET_ORG_CONFIG = 127;
    public static final int REQUEST_TYPE_CHECK_TEAM_NAME = 128;
    public static final int REQUEST_TYPE_CREATE_EDIT_TEAM = 129;
    public static final int REQUEST_TYPE_UPLOAD_TEAM_PROFILE_IMAGE = 130;
    public static final int REQUEST_TYPE_MAKE_TEAM_ADMIN = 131;
    public static final int REQUEST_TYPE_REMOVE_TEAM_MEMBER = 132;
    public static final int REQUEST_TYPE_GET_FAV_USERS = 133;
    public static final int REQUEST_TYPE_GET_TEAM_LIST = 134;
    public static final int REQUEST_TYPE_GET_TEAM_DETAILS = 135;
    public static final int REQUEST_TYPE_GET_TEAM_TALKS = 136;
    public static final int REQUEST_TYPE_POST_NEW_TALK = 137;
    public static final int REQUEST_TYPE_GET_FAV_TEAM_SUGGESTIONS = 138;
    public static final int REQUEST_TYPE_GET_TALKS_BY_PERSON = 139;
    public static final int REQUEST_TYPE_GET_FILTERED_USER_LIST = 140;
    /**
     * Declared before 141, which follows it. The switch compares only values, so the order of
     * declarations has no effect.
     */
    public static final int REQUEST_TYPE_ADD_MAMBER_IN_TEAM = 142;
    public static final int REQUEST_TYPE_GET_TALKS_BY_SEARCH_STRING = 141;
    public static final int REQUEST_TYPE_POST_SHARE_REQUEST_NEW = 143;
    public static final int REQUEST_TYPE_GET_PUBLIC_TALK_COUNT = 144;
    public static final int REQUEST_TYPE_GET_TALK_DETAIL_NEW = 145;
    public static final int REQUEST_TYPE_UPDATE_LAST_VISITED_TIME = 146;
    public static final int REQUEST_TYPE_GET_CONTEXTUAL_TASKS_LIST = 147;
    public static final int REQUEST_TYPE_GET_CONTEXTUAL_TASK_CONTEXT = 148;
    public static final int REQUEST_TYPE_POST_CREATE_USER_ACTIVITY = 149;
    public static final int REQUEST_TYPE_UPDATE_USER_ACTIVITY = 150;
    public static final int REQUEST_TYPE_GET_TASK_DETAIL = 151;
    public static final int REQUEST_TYPE_GET_NA_LIST = 152;
    public static final int REQUEST_TYPE_GET_COUNTRIES = 153;
    public static final int REQUEST_TYPE_GET_CITIES = 154;
    public static final int REQUEST_TYPE_GET_QUICK_ACCESS_PROCESS_REPORT_LIST = 155;
    public static final int REQUEST_TYPE_GET_ALL_PROCESS_REPORT_LIST = 156;
    public static final int REQUEST_TYPE_GET_PRIMARY_INSIGHT_STATUS = 157;
    public static final int REQUEST_TYPE_GET_EVALUATION_COMPLETION_TREND = 158;
    public static final int REQUEST_TYPE_GET_EVALUATION_COMPLETION_PERCENTAGE = 159;
    public static final int REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_TREND = 160;
    public static final int REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_PERCENTAGE = 161;
    public static final int REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE = 162;
    public static final int REQUEST_TYPE_GET_OPEN_TASKS_FOR_QUESTION_LIST = 163;
    public static final int REQUEST_TYPE_GET_COMPLETED_RESOURCES_FOR_PROCESS = 164;
    public static final int REQUEST_TYPE_GET_SUPERRESOURCE_DETAILS = 165;
    public static final int REQUEST_TYPE_GET_RESOURCE_COMPLIANCE_DETAILS = 166;
    public static final int REQUEST_TYPE_GET_REMIND_ALL_USERS = 167;
    public static final int REQUEST_TYPE_GET_EVALUATION_COMPLETION_DETAIL = 168;
    public static final int REQUEST_TYPE_GET_COVERAGES_COMPLIANCE_FOR_PROCESS = 169;
    public static final int REQUEST_TYPE_GET_OPEN_TASKS_FOR_COVERAGE_LIST = 170;
    public static final int REQUEST_TYPE_GET_RESOURCE_COMPLETION_DETAILS = 171;
    public static final int REQUEST_TYPE_GET_COVERAGE_REPORTS = 172;
    public static final int REQUEST_TYPE_UPDATE_HISTORY = 173;
    public static final int REQUEST_TYPE_GET_EVALUATION_SECTIONS = 174;
    public static final int REQUEST_TYPE_GET_SECTION_QUESTIONS = 175;
    public static final int REQUEST_TYPE_GET_PROCESS_REPORT = 176;
    public static final int REQUEST_TYPE_GET_EVALUATION_DISCUSS_USERS = 177;
    public static final int REQUEST_TYPE_GET_COVERAGES_FOR_QUESTION = 179;
    public static final int REQUEST_TYPE_GET_EVALUATION_QUESTION_ANSWER = 180;
    public static final int REQUEST_TYPE_GET_PROCESS_COVERAGE_COUNT = 181;
    public static final int REQUEST_TYPE_GET_NEW_JSESSION_ID = 182;
    public static final int REQUEST_TYPE_UPDATE_DEVICE_UUID = 183;
    public static final int REQUEST_TYPE_GET_APPROVAL_LIST = 184;
    public static final int REQUEST_TYPE_RECENT_SEARCH_LIST = 185;
    public static final int REQUEST_TYPE_GET_STORE_DETAILS = 186;
    public static final int REQUEST_TYPE_GET_STORE_MODULE_DETAILS = 187;
    public static final int REQUEST_TYPE_GET_SEARCH_SUGGESTION_LIST = 188;
    public static final int REQUEST_TYPE_GET_USER_DETAILS = 189;
    public static final int REQUEST_TYPE_GET_USER_MODULE_DETAILS = 190;
    public static final int REQUEST_TYPE_GET_RESOURCE_DETAILS = 191;
    public static final int REQUEST_TYPE_GET_PROCESSES_STATS = 192;
    public static final int REQUEST_TYPE_GET_MODULES_STATS = 193;
    public static final int REQUEST_TYPE_GET_PROCESS_META_INFO = 194;
    public static final int REQUEST_TYPE_GET_MODULE_META_INFO = 195;
    public static final int REQUEST_TYPE_UPDATE_SEARCH_SUGGESTION_LIST = 196;
    public static final int REQUEST_TYPE_GET_REQUEST_STATS = 197;
    public static final int REQUEST_TYPE_GET_TALKS_SEARCH = 198;
    public static final int REQUEST_TYPE_GET_TAGS = 199;
    public static final int REQUEST_TYPE_GET_REQUEST_INFO = 200;
    public static final int REQUEST_TYPE_GET_EVALUATION_FILLED_DATE_LIST = 201;
    public static final int REQUEST_TYPE_GET_PROCESS_LIST = 202;
    public static final int REQUEST_TYPE_GET_STORE_PROCESS_LIST = 203;
    public static final int REQUEST_TYPE_GET_USER_SURVEY_LIST = 204;
    public static final int REQUEST_TYPE_GET_USER_TALK_LIST = 205;
    public static final int REQUEST_TYPE_GET_USER_REQUEST_LIST = 206;
    public static final int REQUEST_TYPE_GET_ENTITY_DEFINER = 207;
    public static final int REQUEST_TYPE_GET_USER_EVENTS = 208;
    public static final int REQUEST_TYPE_GET_CLOSELY_WORKING_USER = 209;
    public static final int REQUEST_TYPE_GET_COMPLIANCE_SCORES = 210;
    public static final int REQUEST_TYPE_GET_STORE_USERS = 211;
    public static final int REQUEST_TYPE_GET_PROCESS_COMPLETION = 212;
    public static final int REQUEST_TYPE_GET_LAST_FILLED_EVALUATION = 213;
    public static final int REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PER_COVERAGE = 214;
    public static final int REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PREV_ANSWERS = 215;
    public static final int REQUEST_TYPE_GET_MY_TASKS_FROM_APPROVALS_SECTION = 216;

    /**
     * Cookie header value from the latest authCookie call. It is public so it can be read after
     * getHttpRequest returns. Branches that set no cookie, such as the login and organisation
     * lookups, leave the value from an earlier call in place.
     */
    public String custom_cookie;
    /**
     * request.jSessionId of the latest request that received a cookie. It is handed to authCookie
     * as the cookie argument and stays set after the call.
     */
    public String jsessionid_temp;
    /**
     * Most recent URL string built by a branch. It is not reset when getHttpRequest starts, and
     * most POST branches never assign it, so after one of those it still holds an earlier
     * request's URL. The host lookup after the switch resolves whatever it holds, and before any
     * branch has assigned it, it is null.
     */
    private String url = null;
    /**
     * Working objects for the POST branches. Each POST branch makes a new HttpPost, and each form
     * branch a new parameter list, before filling them, so contents from an earlier call are not
     * carried into a new request. The fields keep the last values afterwards.
     */
    private HttpPost postRequest;
    private ArrayList<NameValuePair> postParameters;
    private UrlEncodedFormEntity formEntity;
    /**
     * Result returned by getHttpRequest. Although it is named for GET, it holds whichever HttpGet
     * or HttpPost the chosen branch built.
     */
    private HttpUriRequest httpGet = null;
    /**
     * MelvodorTalkRequest view of the current request, used by the older talk branches; later
     * branches cast into local variables instead. It keeps pointing at the last talk request after
     * the call returns.
     */
    private MelvodorTalkRequest talkRequest;

    // Appends "<separator><key>=true" only when the flag is set.
    private String AvoidFalseFilterParameters(String at, String xt, boolean cond){
        // Example: ("&", "overdue", true) gives "&overdue=true", and ("&", "overdue", false) gives
        // "". A false flag is therefore never sent, and the server sees no overdue parameter at
        // all.
        return cond ? (at + xt + "=" + cond) : "";
    }
    // Appends "<separator><key>=<value>" only for positive values.
    private String AvoidZeroFilterParameters(String at, String xt, int cond){
        // Example: ("&", "openCloseFilter", 2) gives "&openCloseFilter=2", while 0 or -1 give "".
        // A long overload with the same rule sits at the end of the class; Java picks this one for
        // int arguments and that one for long arguments.
        return cond>0 ? (at + xt + "=" + cond) : "";
    }


    /**
     * Base address of the identity service, taken from the MelvodorUtility singleton. In this
     * class it is used only by the SSO branch of the organisation lookup (type 3).
     */
    private String getMelvodorIdmUrl(Context context) {
        return MelvodorUtility.getInstance().getMelvodorIdmUrl();
    }

    /**
     * Base address that nearly every branch puts in front of its resource path. Each branch calls
     * it afresh, so a change in the stored base takes effect for the next request built. Because
     * it is static, callers that hold no instance can use it too.
     */
    public static String getMelvodorUrl(Context context) {
        return MelvodorUtility.getInstance().getMelvodorUrl(context);
    }


    /**
     * Computes an HMAC-SHA256 of the UTF-8 bytes of values under a fixed key and returns the
     * 32-byte result as 64 lowercase hex characters. Equal inputs always give equal digests. Any
     * failure, including a null argument, is caught and becomes a null return, which
     * authVideoCookie then writes into its cookie as the text null.
     */
    public static String sign(String values) {
        try {
            final String SIGNING_KEY = "secret";
            final String HMAC_SHA256 = "HmacSHA256";
            byte[] keyBytes = SIGNING_KEY.getBytes("UTF-8");
            byte[] data = values.getBytes("UTF-8");

            Mac mac = Mac.getInstance(HMAC_SHA256);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "HMACSHA256");

            mac.init(key);
            byte[] hash = mac.doFinal(data);
            return new String(Hex.encodeHex(hash));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the Cookie header stored in preferences for this context, read through
     * MelvodorUtility.getCookiesHeaderFromPrefrence. The value depends only on what is stored, so
     * every branch built in the same session state gets the same header, whatever jSessionId its
     * request carries.
     */
    public String authCookie(String cookie, Context context) {
        return MelvodorUtility.getCookiesHeaderFromPrefrence(context);
    }

    /**
     * Builds a Cookie header for a video address by signing the content id together with the user
     * id. Example: a url ending "/clips/abc123.m3u8" gives contentId "abc123". A cookie
     * "uid=\"42.xyz" gives "\"42.xyz" after the first '='; because that contains '.', only the
     * text from index 1 up to the first '.' is kept, "42". The digest of "abc12342" is then
     * appended as HLSVIDEOKEY.
     */
    public String authVideoCookie(String cookie, Context context, String url) {
        MelvodorApplication application = (MelvodorApplication) context.getApplicationContext();
        // A url with no '.' after its last '/' gives an end index smaller than the start, for
        // example -1 when there is no '.' at all. substring then throws
        // StringIndexOutOfBoundsException to the caller, because this method has no catch.
        String contentId = url.substring((url.lastIndexOf('/') + 1), (url.lastIndexOf('.')));
        String userId = cookie.substring((cookie.indexOf("=") + 1));
        // Without a '.', everything after the first '=' is kept, first character included; with
        // one, character 0 is dropped as well. A '.' at index 0 makes substring(1, 0) throw. A
        // cookie with no '=' gives indexOf -1, so the whole cookie string is used.
        if (userId.contains("."))
            userId = userId.substring(1, userId.indexOf("."));

        String digest = sign(contentId + userId);

        // The parts are joined with ';' in this fixed order: the given cookie, the user session's
        // getPndt, getRememberMeCookie and getAwsElb values, then HLSVIDEOKEY with the digest. A
        // null session value appears in the header as the text null.
        String customCookie = cookie + ";" + application.getUserSession().getPndt() + ";" + application.getUserSession().getRememberMeCookie() + ";" + application.getUserSession().getAwsElb() + ";" + "HLSVIDEOKEY=" + digest;


        WLogger.e(this,"Cusotm Cookie is built");
        return customCookie;
    }


    /**
     * Builds the endorse or contest path that goes after the base URL. It takes the resource
     * string, then "true" or "false" from isEndorsing, then subComment=true when isSubPage is set
     * or subPage=true when it is not, then talkId and dt=3. Example: isEndorsing true, isSubPage
     * false and talkId 57 give "<resource>true&subPage=true&talkId=57&dt=3". The four branches
     * differ only in those two words.
     */
    public String getEndorseparameter(Context context,boolean isEndorsing, boolean isSubPage, long talkId)
    {
        String endorseParameter = "";

        if(isEndorsing){
            if(isSubPage){
                endorseParameter = context.getString(R.string.request_type_endorse_or_contest_talk)+"true"+"&subComment=true&talkId="+talkId+"&dt=3";
            }else{
                endorseParameter = context.getString(R.string.request_type_endorse_or_contest_talk)+"true"+"&subPage=true&talkId="+talkId+"&dt=3";
            }

        }else{
            if(isSubPage){
                endorseParameter = context.getString(R.string.request_type_endorse_or_contest_talk)+"false"+"&subComment=true&talkId="+talkId+"&dt=3";
            }else{
                endorseParameter = context.getString(R.string.request_type_endorse_or_contest_talk)+"false"+"&subPage=true&talkId="+talkId+"&dt=3";
            }
        }

        return endorseParameter;
    }

	/**
	 * Builds the HTTP request for request.getRequestType() and returns it without sending it. The
	 * return value is the httpGet field, not a local variable. If the type matches no case, or an
	 * exception is thrown before a branch assigns httpGet, the catch below only logs it. Such
	 * exceptions include a failed cast to the subtype a case expects, an unencoded character that
	 * URI.create rejects, or a null passed to URLEncoder or split. In that situation the caller
	 * gets null, as httpGet is cleared when the call begins.
	 * Most branches attach the cookie from authCookie and add dt=3; the branches that attach no
	 * cookie are noted where they occur.
	 */
	public HttpUriRequest getHttpRequest(Context context,MelvodorRequest request)
	{
		httpGet = null;
		try
		{
			WLogger.i(this, "request id "+request.getRequestId());
			WLogger.i(this, "request type : "+request.getRequestType());
			// the cases are the request type codes of MelvodorRequest
			switch (request.getRequestType()) 
			{
			case REQUEST_TYPE_MELVODOR_LOGIN:
				String loginAction = context.getString(R.string.request_type_melvodor_login);
				// Everything from the first '?' in the login resource onwards is cut off, so
				// credentials, ajax and dt travel only in the form body. Example: a resource
				// "/j_login.do?x=1" becomes "/j_login.do". Without a '?', indexOf returns -1 and
				// the string is kept whole.
				int loginQueryStart = loginAction.indexOf('?');
				if (loginQueryStart >= 0) {
					loginAction = loginAction.substring(0, loginQueryStart);
				}
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+loginAction);
				// Asks the server to keep the connection open, as the other POST branches also do.
				// No Cookie header is set in this branch; the form body carries the credentials
				// themselves.
				postRequest.addHeader("Connection", "keep-alive");

				postParameters.add(new BasicNameValuePair("j_username",request.userName));
				postParameters.add(new BasicNameValuePair("j_password",request.password));
				postParameters.add(new BasicNameValuePair("ajax", String.valueOf(1)));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));

				try 
				{
					// Every Java platform must support UTF-8, so this catch does not fire in
					// practice. If it did, the POST would be returned with no body.
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} 
				catch (UnsupportedEncodingException e) 
				{
					WLogger.e(this,e.getMessage());
				}

				httpGet = postRequest;
				break;

			case REQUEST_TYPE_PI_LOGIN:

				postParameters = new ArrayList<NameValuePair>();
				// Posts the same four fields as type 1 plus _spring_security_remember_me=on. The
				// resource path is used exactly as stored, including any query it contains, unlike
				// type 1.
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_pi_login));
				postRequest.addHeader("Connection", "keep-alive");

				postParameters.add(new BasicNameValuePair("j_username",request.userName));
				postParameters.add(new BasicNameValuePair("j_password",request.password));
				postParameters.add(new BasicNameValuePair("ajax", String.valueOf(1)));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));
				postParameters.add(new BasicNameValuePair("_spring_security_remember_me", "on"));

				try 
				{
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} 
				catch (UnsupportedEncodingException e) 
				{
					WLogger.e(this,e.getMessage());
				}

				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_ORGANIZATION:
				// request.userName is overwritten with its URL-encoded form, so calling again with
				// the same object encodes it a second time: "a b@c" becomes "a+b%40c" and then
				// "a%2Bb%2540c". Types 57 and 127 rewrite userName in the same way.
				request.userName = URLEncoder.encode(request.userName, "UTF-8");
				boolean isSSOLogin = ((MelvodorApplication)context.getApplicationContext()).isSSOLogin() ? true : false;
				if(isSSOLogin == false){
				// Without SSO, the organisation lookup goes to getMelvodorUrl with ajax and dt
				// appended after the encoded name. With SSO, it goes to getMelvodorIdmUrl with only
				// the encoded name. Neither form attaches a session cookie.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_organization_non_sso) + request.userName
						+ "&ajax=1&dt=3";
				}else
				{
					url = getMelvodorIdmUrl(context) + context.getString(R.string.request_type_get_organization_sso) + request.userName;
				}
				WLogger.d("10114040","10114040 org url " + url);
				httpGet = new HttpGet(url);
				break;

			case REQUEST_TYPE_GET_TALKS:
				talkRequest=(MelvodorTalkRequest) request;
				// myWooq and talkPreference are concatenated as they are. The show-more branch
				// (type 20) builds the same query and adds lad from pclad.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_talks)+talkRequest.myWooq+"&talkPreference="+talkRequest.talkPreference+"&dt=3";
				WLogger.i(this, "url talk "+url);
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				WLogger.d("10114040","10114040 custom_cookie get talks");
				// setHeader replaces any earlier Cookie header on this request, so the request
				// carries exactly one. Most GET branches below end with the same three steps.
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_TALK_DETAIL:
				talkRequest=(MelvodorTalkRequest) request;
				// mw=false is fixed; only the talk id varies between calls.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_talk_detail)+talkRequest.talkId+"&mw=false&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE:

				talkRequest=(MelvodorTalkRequest) request;
				WLogger.i(this, "concluding talk id "+talkRequest.talkId);
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_conclude_or_report_abuse));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				// Both actions post the same base fields. con=true is added when isConcludeTalk is
				// set and r=true when isReportAbuseParentTalk is set, so both can go in one
				// request. talkcomment is added only for a report whose comment is not null.
				postParameters.add(new BasicNameValuePair("subComment","true"));
				postParameters.add(new BasicNameValuePair("talkId",String.valueOf(talkRequest.talkId)));
				postParameters.add(new BasicNameValuePair("parent","true"));
				postParameters.add(new BasicNameValuePair("requestId",String.valueOf(talkRequest.requestId)));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));

				if(talkRequest.isConcludeTalk)
				{
					postParameters.add(new BasicNameValuePair("con","true"));
				}

				if(talkRequest.isReportAbuseParentTalk)
				{
					postParameters.add(new BasicNameValuePair("r","true"));
					if(talkRequest.talkComment != null){
						postParameters.add(new BasicNameValuePair("talkcomment",talkRequest.talkComment));
					}
				}
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_FOLLOW:
				talkRequest=(MelvodorTalkRequest) request;
				// isFollow is written straight after the resource path, before the named talkId,
				// so the name of the parameter it fills comes from the resource string.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_follow)+talkRequest.isFollow+"&talkId="+talkRequest.talkId+"&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_POST_COMMENT:

				talkRequest=(MelvodorTalkRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_post_comment));
				WLogger.d("10114040", "10114040 attachment Id is "+talkRequest.attachmentId);
				// attachmentId is sent only when positive, so 0 or a negative id sends no
				// attachment field. When it is present, it is the first pair in the body, because
				// the body keeps the order of the add calls.
				if(talkRequest.attachmentId>0)
					postParameters.add(new BasicNameValuePair("attachmentId",String.valueOf(talkRequest.attachmentId)));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("talkId",String.valueOf(talkRequest.talkId)));
				postParameters.add(new BasicNameValuePair("talkComment",talkRequest.talkComment));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));
				postParameters.add(new BasicNameValuePair("requestId",String.valueOf(talkRequest.requestId)));
				if(talkRequest.isConcludeTalk)
				{
					postParameters.add(new BasicNameValuePair("con","true"));
				}
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				WLogger.e("10114040", "POST PARAM "+postParameters.toString());
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_NEW_TALK:
				talkRequest=(MelvodorTalkRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_new_talk));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				WLogger.d("10114040", "10114040 attachment Id is "+talkRequest.attachmentId);
				if(talkRequest.attachmentId>0)
					postParameters.add(new BasicNameValuePair("attachmentId",String.valueOf(talkRequest.attachmentId)));
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("mw","false"));
				postParameters.add(new BasicNameValuePair("talkComment",talkRequest.talkComment));
				postParameters.add(new BasicNameValuePair("requestId",String.valueOf(talkRequest.requestId)));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));
				// isBirthdayWish is sent only when true; when it is false the field is absent from
				// the form rather than set to false.
				if(talkRequest.isBirthdayWish)
				{
					postParameters.add(new BasicNameValuePair("isBirthdayWish","true"));
				}

				if(talkRequest.isPrivateTalk)
				{
					postParameters.add(new BasicNameValuePair("isPrivate","true"));
					// storeUserId is expected in the form "&name=value&name=value". Splitting on
					// '&' gives an empty element 0, which the loop skips. Example: "&u=5&u=9" adds
					// the pairs u=5 and u=9. A piece without '=', or one ending in '=' such as
					// "u=", splits into one element, so idstring[1] throws
					// ArrayIndexOutOfBoundsException into the outer catch. Types 62, 63 and 100
					// parse it the same way.
					String[] ids = talkRequest.storeUserId.split("&");
					for(int i = 1; i < ids.length ; i++){
						String idstring[] = ids[i].split("=");
						postParameters.add(new BasicNameValuePair(idstring[0], idstring[1]));
					}
				}
				else
				{
					postParameters.add(new BasicNameValuePair("isPrivate","false"));
				}
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				WLogger.i(this, "New talk request is "+postRequest.getURI()+" ids "+talkRequest.storeUserId);
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_SHARE_TALK:
				talkRequest=(MelvodorTalkRequest) request;
				// storeUserId is appended raw after dt=3, so it has to begin with '&'. Otherwise
				// its text is glued onto the dt value; for example "u=5" would give dt=3u=5.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_share_talk)+"&talkId="+talkRequest.talkId+"&dt=3"+talkRequest.storeUserId;
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			case REQUEST_TYPE_LOGOUT:
				// Only the bare digit 3 is appended here and in the two sync branches below. Any
				// parameter name in front of it comes from the resource string.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_logout)+"3";
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			case REQUEST_TYPE_SYNC_CONTACT:
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_sync_contact)+"3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in contact detaills");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				WLogger.d("10114040","10114040 custom_cookie get talks");
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			case REQUEST_TYPE_SYNC_STORE:
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_sync_store)+"3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			case REQUEST_TYPE_GET_ASSOCIATED_USER:
				talkRequest=(MelvodorTalkRequest) request;
				url=getMelvodorUrl(context)+context.getString(R.string.request_type_get_associated_user)+talkRequest.talkId+"&dt=3&talkType="+talkRequest.talkType;
				// offset is added only when it is not null; talkType is always sent after dt=3.
				if(talkRequest.offset!=null)
				{
					url=url+"&offset="+talkRequest.offset;
				}
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			case REQUEST_TYPE_BLOCK_USER :
				talkRequest=(MelvodorTalkRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_block_user));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				// These field names use underscores (user_id, talk_id), unlike the other talk
				// forms. storeUserId goes out as one value and is not split into pairs as in type
				// 9.
				postParameters.add(new BasicNameValuePair("user_id",talkRequest.storeUserId));
				postParameters.add(new BasicNameValuePair("block",String.valueOf(talkRequest.isBlockUser)));
				postParameters.add(new BasicNameValuePair("talk_id",String.valueOf(talkRequest.talkId)));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			case REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK:
				talkRequest=(MelvodorTalkRequest) request;
				// isItParentTalk is passed as getEndorseparameter's isSubPage, so a parent talk
				// gets subComment=true and any other talk gets subPage=true.
				url = getMelvodorUrl(context)+getEndorseparameter(context, talkRequest.isEndorse, talkRequest.isItParentTalk,talkRequest.talkId);
				httpGet = new HttpGet(url);
				WLogger.i(this, "url endore contest  "+url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			case REQUEST_TYPE_SEARCH_TALK:
				talkRequest=(MelvodorTalkRequest) request;
				// searchTalkText is URL-encoded, so a space or '&' in it stays part of the value.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_search_talk)+"&ra=&searchString="+URLEncoder.encode(talkRequest.searchTalkText, "UTF-8")+"&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			case REQUEST_TYPE_CLOSE_TALK:
				talkRequest=(MelvodorTalkRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_close_talk));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				// Both the parent talk id and the talk's own id are posted, under the names ptlkId
				// and tlkid.
				postParameters.add(new BasicNameValuePair("ptlkId",String.valueOf(talkRequest.parentTalkId)));
				postParameters.add(new BasicNameValuePair("tlkid",String.valueOf(talkRequest.talkId)));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			case REQUEST_TYPE_SEARCH_CONTACT:
				talkRequest=(MelvodorTalkRequest) request;
				// The search text is URL-encoded as in request type 17.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_search_contact)+"&su="+URLEncoder.encode(talkRequest.searchTalkText, "UTF-8")+"&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			case REQUEST_TYPE_SHOW_MORE:
				WLogger.i(this, "request id "+request.getRequestId()+" show more request");
				talkRequest=(MelvodorTalkRequest) request;
				// Same query as type 4, with lad taken from pclad and placed after dt=3.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_show_more)+talkRequest.myWooq+"&talkPreference="+talkRequest.talkPreference+"&dt=3&lad="+talkRequest.pclad;
				WLogger.i(this, "request id "+request.getRequestId()+" show more url "+url);
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_SEND_GCM_TOKEN:
				String deviceType = String.valueOf(3);
				PushNotificationIdReq pushIdReq = (PushNotificationIdReq) request;
				String userEmailId = ((MelvodorApplication)context.getApplicationContext()).getUserSession().getUserName();
				// The user name stored in the session is decrypted with AESencrp before it goes
				// into the query, and it is not URL-encoded. appVersion comes from the
				// AppVersionCode preference, and dt uses deviceType, the string "3".
				userEmailId = AESencrp.decrypt(userEmailId);
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_send_gcm_token) + userEmailId + "&deviceId=" + request.deviceId + "&notificationId=" + pushIdReq.gcmId + "&pushYDeviceId=" + pushIdReq.getPushyDeviceId()+ "&appVersion=" + AppPreference.getInstance(context).getIntByKey("AppVersionCode") + "&dt=" + deviceType;
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				WLogger.d("10114040","10114040 custom_cookie get talks");
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_INACTIVATE_MODULE:
				ModuleDetailRequest moduleDetailRequest = (ModuleDetailRequest) request;
				// This branch supplies its own '?', unlike branches such as type 5, whose resource
				// string is followed directly by a value. ct=m is fixed.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_inactivate_module) + "?dt=3&ct=m&mId=" + moduleDetailRequest.moduleId;
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_REPORT_COMPLETION_STATUS:
				// reportId follows the resource directly, and total=1 is always sent with ajax and
				// dt.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_report_completion_status) + request.reportId + "&total=1&ajax=1&dt=3";

				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_PROCESS_REPORT_SUMMARY:

				// d is added only when setDNumber is true. Example: reportId 12 and dNumber 3 give
				// "...12&d=3&ajax=1&dt=3"; with setDNumber false the result is
				// "...12&ajax=1&dt=3".
				if (!request.setDNumber) {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_report_summary) + request.reportId + "&ajax=1&dt=3";
				}
				else {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_report_summary) + request.reportId + "&d=" +
							request.dNumber + "&ajax=1&dt=3";
				}
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_PROFILE:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_profile) + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_CHECKLIST_COVERAGE_DETAILS:

				MelvodorCoverageRequest coverageRequestReqObjCl = (MelvodorCoverageRequest) request;
				// isPeriodic does not change this URL: both branches append reportId, d, q and dr
				// the same way. dt=3 is added afterwards, and no ajax flag is sent.
				if (!coverageRequestReqObjCl.isPeriodic) {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_checklist_coverage_details) + coverageRequestReqObjCl.reportId + "&d=" +
							coverageRequestReqObjCl.dNumber + "&q=" + coverageRequestReqObjCl.questionId + "&dr=" + coverageRequestReqObjCl.drValue;
				}
				else {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_checklist_coverage_details) + coverageRequestReqObjCl.reportId + "&d=" +
							coverageRequestReqObjCl.dNumber + "&q=" + coverageRequestReqObjCl.questionId + "&dr=" + coverageRequestReqObjCl.drValue;
				}
				url = url + "&dt=3";

				httpGet = new HttpGet(url);

				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_COVERAGE_DETAILS:
				MelvodorCoverageRequest coverageRequestReqObjec = (MelvodorCoverageRequest) request;
				// ed carries getEvalDate() as it is returned, with no formatting or encoding.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_coverage_details) + coverageRequestReqObjec.reportId + "&ed=" +
						coverageRequestReqObjec.getEvalDate() + "&ajax=1&dt=3";

				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TASKWISE_COVERAGE_DETAILS:

				MelvodorCoverageRequest coverageRequestReqObj = (MelvodorCoverageRequest) request;
				// A periodic report adds d=0 between qId and ajax. Example: reportId 12 and
				// question 7 give "...12&qId=7&d=0&ajax=1&dt=3"; without isPeriodic the d=0 is
				// absent.
				if (!coverageRequestReqObj.isPeriodic) {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_taskwise_coverage_details) + coverageRequestReqObj.reportId + "&qId=" +
							coverageRequestReqObj.questionId + "&ajax=1&dt=3";
				}
				else {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_taskwise_coverage_details) + coverageRequestReqObj.reportId + "&qId=" +
							coverageRequestReqObj.questionId + "&d=0&ajax=1&dt=3";
				}

				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_PROCESS_ASSIGNEES:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_assignees) + request.reportId+ "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_SET_NOTIFICATION_SETTINGS:

				MelvodorNotificationSettingRequest notificationSettingRequest = (MelvodorNotificationSettingRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				// The report id, ajax and dt ride in the query, while the settings string is the
				// only form field, notificationInfo. The request is therefore a POST with both a
				// query and a body.
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_set_notification_settings) + notificationSettingRequest.reportId + "&ajax=1&dt=3");
				jsessionid_temp=notificationSettingRequest.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("notificationInfo",notificationSettingRequest.notificationSettingString));

				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}

				httpGet = postRequest;
				break;


			case REQUEST_TYPE_GET_NOTIFICATION_SETTINGS:
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_notification_settings) + request.reportId
						+ "&ajax=1&dt=3";

				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_MODULE_ASSIGNEES:
				ModuleDetailRequest moduleDetailRequestss = (ModuleDetailRequest) request;
				// moduleId comes last in the query, after dt and ajax, and is read from the
				// ModuleDetailRequest cast.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_module_assignees) + "?dt=3&ajax=1&moduleId=" + moduleDetailRequestss.moduleId;
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_UPDATE_MODULE_ASSIGNEES:
				ModuleAssigneesRequest moduleAssigneesRequest = (ModuleAssigneesRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				// contentType=m and moduleId travel in the query. The body holds one field,
				// assignJson, with getAssignJson() serialised through CoreGsonUtils.toJson. No dt
				// parameter is sent in this branch.
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_update_module_assignees) + "?contentType=m&moduleId=" + moduleAssigneesRequest.getModuleId());
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie",custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("assignJson",CoreGsonUtils.toJson(moduleAssigneesRequest.getAssignJson())));
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_HOLIDAYS:
				// startTimeStamp follows the resource directly, and endTimeStamp is added as a
				// named parameter.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_holidays) + request.startTimeStamp +
						"&endTimeStamp=" + request.endTimeStamp + "&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_SEND_PROFILE_DETAILS:
				postParameters = new ArrayList<NameValuePair>();
				// "&dt=3" is added with no '?' of its own, so any '?' in this address comes from
				// the resource string. The profile data is posted as userDetailData from
				// generalString.
				postRequest = new HttpPost(getMelvodorUrl(context) +context.getString(R.string.request_type_send_profile_details) + "&dt=3");

				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("userDetailData", request.generalString));

				try {
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this, e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_PROCESS_FORM_DETAILS:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_form_details) + request.reportId
						+ "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_MODULE_DETAIL:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_module_detail) + request.reportId
						+"&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_CHAPTER_QUESTIONS:
				MelvodorModuleQuestionRequest moduleQuestionRequest = (MelvodorModuleQuestionRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_chapter_questions) + moduleQuestionRequest.moduleId + "&cId=" +
						moduleQuestionRequest.chapterId + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_POST_SURVEY_QUESTION_REPONSES:
				MelvodorModuleQuestionRequest moduleQuestionRequestObj = (MelvodorModuleQuestionRequest) request;
				// contextType is "s" when isSurvey is set and "c" otherwise. It is sent as ct in
				// the query, together with the module, chapter and requestId, while the answers go
				// in the body as evaluationData taken from generalString.
				String contextType = !moduleQuestionRequestObj.isSurvey ? "c" : "s";
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_post_survey_question_reponses) +"?mId=" + moduleQuestionRequestObj.moduleId +
						"&cId=" + moduleQuestionRequestObj.chapterId + "&ct=" + contextType + "&ajax=1&requestId=" + moduleQuestionRequestObj.requestId + "&dt=3");

				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				postParameters.add(new BasicNameValuePair("evaluationData", request.generalString));

				try {
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this, e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_GROUP:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_evaluation_group) + "?ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_PROCESS_VALIDATION:

				ProcessCoverageRequest processCoverageReqGProcVal = (ProcessCoverageRequest) request;

				// timeStamp is sent here as the raw number under evaluationDate, whereas type 78
				// formats the same kind of value into a date string first.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_validation) + "?evaluationId=" + processCoverageReqGProcVal.evalId +
						"&coverageId=" + processCoverageReqGProcVal.coverageId + "&evaluationDate=" + processCoverageReqGProcVal.timeStamp +
						"&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES:
				// The cast only checks the subtype: every field read afterwards belongs to
				// MelvodorRequest. Any other subtype throws ClassCastException into the outer catch.
				MelvodorRequest evaluationSaveRequest = (MelvodorEvaluationSaveRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				// The request id is in the query, and the answers string is posted as
				// evaluationResponse, the same field name that type 55 uses.
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_post_process_question_reposnes) + "?ajax=1&requestId=" +
						evaluationSaveRequest.requestId + "&dt=3");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("evaluationResponse", request.generalString));
				WLogger.i(this, "post question string is  " + request.generalString);

				try {
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this, e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_PROCESS_ALL_COVERAGES_FILLED_STATUS:
				ProcessCoverageRequest processCoverageReqGProcTaskStatus = (ProcessCoverageRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_all_coverages_filled_status) +
						"?evaluationId=" + processCoverageReqGProcTaskStatus.evalId + "&evaluationDate=" +
						processCoverageReqGProcTaskStatus.timeStamp + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_PROCESS_RECORD:

				MelvodorEvaluationRecordRequest melvodorEvaluationRecordRequest = (MelvodorEvaluationRecordRequest) request;

				// All four identifiers are appended unencoded after the fixed ajax and dt flags;
				// approalLevel goes out under the name approvalLevel.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_record) + "?ajax=1&dt=3" +
						"&evaluationId=" + melvodorEvaluationRecordRequest.evalId + "&evaluationGroupId=" + melvodorEvaluationRecordRequest.evalGroupId +
						"&recordId=" + melvodorEvaluationRecordRequest.evalRecordId + "&approvalLevel=" + melvodorEvaluationRecordRequest.approalLevel;
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				WLogger.d("10114040","10114040 the evaluation record request url "+url);
				break;

			case REQUEST_TYPE_GET_MODULE_CHAPTERS:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_module_chapters) + request.reportId + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TALK_ID:
				ContextTalkRequest req = (ContextTalkRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_talk_id) + "?moduleId=" +
						req.moduleId + "&chapterId=" + req.chapterId + "&contextId=" + req.contextId + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_CAPTURE_WOW_LOW:
				WowLowCaptureRequest wowLowCapReq = (WowLowCaptureRequest)request;
				// isWow is sent under the name rateResponse, next to the module and chapter ids.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_capture_wow_low) + "?moduleId=" +
						wowLowCapReq.moduleId + "&chapterId=" + wowLowCapReq.chapterId + "&rateResponse=" + wowLowCapReq.isWow + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_COMMENT_ON_MODULE_CHAPTER:
				ModuleChapterCommentRequest moduleChapterCommentRequestObj =(ModuleChapterCommentRequest)request;
				// comments is replaced by its encoded form on the request object, so a repeated
				// call encodes it again: "a&b" becomes "a%26b" and then "a%2526b". The text has to
				// be encoded because it goes into the query of a GET.
				moduleChapterCommentRequestObj.comments = URLEncoder.encode(moduleChapterCommentRequestObj.comments,"UTF-8");
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_comment_on_module_chapter) + "?moduleId=" +
						moduleChapterCommentRequestObj.moduleId + "&chapterId=" + moduleChapterCommentRequestObj.chapterId + "&comment=" + moduleChapterCommentRequestObj.comments + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_POST_PROCESS_APPROVAL_RESPONSE:

				ApprovalResponseRequest approvalResponseRequest = (ApprovalResponseRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				// recordId is sent under the name reportId, next to evaluationId and
				// approvalLevel. The answers go in the body as evaluationResponse.
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_post_process_approval_response) + "?ajax=1&dt=3" +
										"&evaluationId=" + approvalResponseRequest.evaluationId + "&reportId=" + approvalResponseRequest.recordId +
										"&approvalLevel=" + approvalResponseRequest.approvalLevel);
				WLogger.i(this, "Approval url "+postRequest.getURI().toString());
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("evaluationResponse", request.generalString));

				try {
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this, e.getMessage());
				}
				// This logs the url field, which this POST branch does not assign, so the line
				// shows an address built by an earlier call.
				WLogger.d("10114040","10114040 request url is "+url);
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_TODO_LIST:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_todo_list) + request.startTimeStamp +
						"&endTimeStamp=" + request.endTimeStamp + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			 case REQUEST_TYPE_FORGOT_PASSWORD :
				// userName is encoded in place as in type 3. The address ends with the email
				// value: no cookie and no dt parameter are sent.
				request.userName=URLEncoder.encode(request.userName, "UTF-8");
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_forgot_password) + "?email=" + request.userName;
				WLogger.d("10114040","10114040 forgot password url "+url);
				httpGet = new HttpGet(url);
				break;

			case REQUEST_TYPE_GET_TASKAPPROVAL_COUNT:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_taskapproval_count) + "?dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TASK_TODO:
				talkRequest = (MelvodorTalkRequest) request;
				// openCloseFilter, overdue and upcoming are left out when zero or false, while
				// taskCloseFilter and talkTypeFilter are always written. Example: openCloseFilter
				// 0, taskClosefilter true, talkTypeFilter 2, overdue true and upcoming false give
				// "?dt=3&taskCloseFilter=true&talkTypeFilter=2&overdue=true", and then "&offSet=0"
				// is appended.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_task_todo) + "?dt=3" +
						AvoidZeroFilterParameters("&", "openCloseFilter",talkRequest.openCloseFilter) + "&taskCloseFilter=" + talkRequest.taskClosefilter +"&talkTypeFilter=" + talkRequest.talkTypeFilter + AvoidFalseFilterParameters("&","overdue",talkRequest.overdue)+
						AvoidFalseFilterParameters("&","upcoming",talkRequest.upcoming);
				url = url + "&offSet=0";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_TASK_APPROVAL:
				talkRequest = (MelvodorTalkRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_task_approval) + "?openCloseFilter=" + talkRequest.openCloseFilter +
						"&approveRejectFilter=" + talkRequest.approveRejectFilter + "&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_MY_TASKS:
				MelvodorTalkRequest myTaskReq = (MelvodorTalkRequest) request;
				// Here taskCloseFilter is sent only when true, unlike type 59, which always writes
				// it. talkTypeFilter comes last, and offSet=0 is appended after it, so paging
				// always starts from the beginning.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_my_tasks) + "?dt=3"+ AvoidZeroFilterParameters("&", "openCloseFilter",myTaskReq.openCloseFilter)+ AvoidFalseFilterParameters("&","taskCloseFilter",myTaskReq.taskClosefilter)+AvoidFalseFilterParameters("&","overdue",myTaskReq.overdue)+
				 AvoidFalseFilterParameters("&","upcoming",myTaskReq.upcoming)+"&talkTypeFilter="+myTaskReq.talkTypeFilter;
				url = url + "&offSet=0";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_NEW_TODO:

				MelvodorTalkRequest taskDetailsReq = (MelvodorTalkRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context) + context.getString(R.string.request_type_new_todo));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				WLogger.e("10114040", "10114040 attachment Id is "+taskDetailsReq.attachmentId);
				if(taskDetailsReq.attachmentId>0)
					postParameters.add(new BasicNameValuePair("attachmentId",String.valueOf(taskDetailsReq.attachmentId)));
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040 "," 10114040 talktag "+taskDetailsReq.talkTag);
				
				postParameters.add(new BasicNameValuePair("tag",taskDetailsReq.talkTag));
				postParameters.add(new BasicNameValuePair("mw", "false"));
				postParameters.add(new BasicNameValuePair("talkComment",taskDetailsReq.talkComment));
				postParameters.add(new BasicNameValuePair("requestId",String.valueOf(taskDetailsReq.requestId)));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));

				// gp=Y and sgp are added only when isGroupTask equals exactly 1; any other value
				// sends neither.
				if(taskDetailsReq.isGroupTask==1)
				{
				postParameters.add(new BasicNameValuePair("gp","Y"));
				postParameters.add(new BasicNameValuePair("sgp",String.valueOf(taskDetailsReq.sgp)));
				}

				// A private task adds type=5, and dueDate only when endTimeStamp is positive. The
				// assignee pairs then come from storeUserId, parsed as in type 9.
				if(taskDetailsReq.isPrivateTalk)
				{
					postParameters.add(new BasicNameValuePair("isPrivate","true"));
					postParameters.add(new BasicNameValuePair("type","5"));
					WLogger.i(context, "10114040 end time "+String.valueOf(taskDetailsReq.endTimeStamp));
					if(taskDetailsReq.endTimeStamp>0)
				 		postParameters.add(new BasicNameValuePair("dueDate",String.valueOf(taskDetailsReq.endTimeStamp)));
					String[] ids = taskDetailsReq.storeUserId.split("&");
					for(int i = 1; i < ids.length ; i++){
						String idstring[] = ids[i].split("=");
						postParameters.add(new BasicNameValuePair(idstring[0], idstring[1]));
					}
				}
				else
				{
					postParameters.add(new BasicNameValuePair("isPrivate","false"));
				}

				// A contextual task adds associationType=9. Each of evalAnsId, questionId, pId
				// (taken from evalId) and reportId is added only when it is non-zero, so for
				// example a task with only reportId 40 sends associationType=9 and reportId=40.
				if(taskDetailsReq.isContextualTask)
				{
					WLogger.i(this,"contextual task being created with processReport id :"+taskDetailsReq.reportId+" and evalAnsId : "+taskDetailsReq.evalAnsId);
					postParameters.add(new BasicNameValuePair("associationType","9"));
					if(taskDetailsReq.evalAnsId !=0)
						postParameters.add(new BasicNameValuePair("evalAnsId",String.valueOf(taskDetailsReq.evalAnsId)));
					if(taskDetailsReq.questionId !=0)
						postParameters.add(new BasicNameValuePair("questionId",String.valueOf(taskDetailsReq.questionId)));
					if(taskDetailsReq.evalId !=0)
						postParameters.add(new BasicNameValuePair("pId",String.valueOf(taskDetailsReq.evalId)));
					if(taskDetailsReq.reportId!=0)
						postParameters.add(new BasicNameValuePair("reportId",String.valueOf(taskDetailsReq.reportId)));
				}
				WLogger.e(this, "add new task started - ");
				WLogger.e(this, "POST TASK PARAMS : " + postParameters.toString());
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_NEW_APPROVAL:

				MelvodorTalkRequest taskDetailsReqPA = (MelvodorTalkRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context) + context.getString(R.string.request_type_new_approval));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				WLogger.d("10114040", "10114040 attachment Id is "+taskDetailsReqPA.attachmentId);
				if(taskDetailsReqPA.attachmentId>0)
					postParameters.add(new BasicNameValuePair("attachmentId",String.valueOf(taskDetailsReqPA.attachmentId)));
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040 "," 10114040 talktag "+taskDetailsReqPA.talkTag);
				// talkTag.length() is called without a null check, so a null tag throws
				// NullPointerException into the outer catch; an empty tag is simply left out.
				// Private approvals use type=7 instead of type 62's 5.
				if (taskDetailsReqPA.talkTag.length() !=0)
					postParameters.add(new BasicNameValuePair("tag", taskDetailsReqPA.talkTag));
				postParameters.add(new BasicNameValuePair("mw", "false"));
				postParameters.add(new BasicNameValuePair("talkComment",taskDetailsReqPA.talkComment));
				postParameters.add(new BasicNameValuePair("requestId",String.valueOf(taskDetailsReqPA.requestId)));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));

				if(taskDetailsReqPA.isPrivateTalk)
				{
					postParameters.add(new BasicNameValuePair("isPrivate","true"));
					postParameters.add(new BasicNameValuePair("type","7"));
					String[] ids = taskDetailsReqPA.storeUserId.split("&");
					for(int i = 1; i < ids.length ; i++){
						String idstring[] = ids[i].split("=");
						postParameters.add(new BasicNameValuePair(idstring[0], idstring[1]));
					}
				}
				else
				{
					postParameters.add(new BasicNameValuePair("isPrivate","false"));
				}

				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_APPROVAL_ACTION:
				MelvodorTalkRequest approvalActionReq = (MelvodorTalkRequest)request;
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_approval_action)+
						"?talkId="+approvalActionReq.talkId+
						"&approverAction="+approvalActionReq.approverAction+
						"&dt=3";
				WLogger.d("10114040 ", "10114040 url is " + url);
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_TASK_COMPLETION:
				MelvodorTalkRequest closureCommentReq = (MelvodorTalkRequest) request;
				closureCommentReq.talkComment = URLEncoder.encode(closureCommentReq.talkComment,"UTF-8");
				WLogger.d("10114040","10114040 closure comment is "+closureCommentReq.talkComment);
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_task_completion) +
						"?talkId=" + closureCommentReq.talkId +
						"&requestId=" + closureCommentReq.requestId;
				// talkComment is replaced in place by its encoded form, and comment is added only
				// when that encoded text is not empty. groupTask=1 follows dt=3 when isGroupTask
				// is 1. Example: talkId 8, requestId 3 and the comment "ok done" give
				// "?talkId=8&requestId=3&comment=ok+done&dt=3".
				if(closureCommentReq.talkComment.length()>0)
					url = url + "&comment=" + closureCommentReq.talkComment;
				url = url + "&dt=3";
				if(closureCommentReq.isGroupTask==1)
				{
					url = url +"&groupTask=1";
				}

				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 url formed is " + url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_SHOW_MORE_TASK_TODO:
				MelvodorTalkRequest talkShowMoreReq = (MelvodorTalkRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_show_more_task_todo) + "?taskCloseFilter=" + talkShowMoreReq.taskClosefilter + AvoidZeroFilterParameters("&", "openCloseFilter",talkShowMoreReq.openCloseFilter) +
						"&talkTypeFilter=" + talkShowMoreReq.talkTypeFilter + AvoidFalseFilterParameters("&","overdue",talkShowMoreReq.overdue)+
						AvoidFalseFilterParameters("&","upcoming",talkShowMoreReq.upcoming);
				// taskCloseFilter opens this query, the optional filters follow, offSet carries
				// prlad only when it is positive, and dt=3 comes last.
				if(talkShowMoreReq.prlad>0)
					url = url + "&offSet=" + talkShowMoreReq.prlad;
				url = url + "&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 show more todo url is "+url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_SHOW_MORE_APPROVALS:
				MelvodorTalkRequest approvalShowMoreTodo = (MelvodorTalkRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_show_more_approvals) + "?openCloseFilter=" + approvalShowMoreTodo.openCloseFilter +
						"&approveRejectFilter=" + approvalShowMoreTodo.approveRejectFilter + "&dt=3";
				// The paging value keeps its own name here, prlad, instead of the offSet name used
				// by the task lists.
				if(approvalShowMoreTodo.prlad>0)
					url = url + "&prlad=" + approvalShowMoreTodo.prlad;
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 show more approval url is "+url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_SHOW_MORE_MY_TASKS:
				MelvodorTalkRequest myTasksShowMore = (MelvodorTalkRequest) request;

				url = getMelvodorUrl(context) + context.getString(R.string.request_type_show_more_my_tasks) + "?dt=3"+AvoidZeroFilterParameters("&", "openCloseFilter",myTasksShowMore.openCloseFilter)+AvoidFalseFilterParameters("&", "taskCloseFilter", myTasksShowMore.taskClosefilter)+AvoidFalseFilterParameters("&", "overdue", myTasksShowMore.overdue)+
						AvoidFalseFilterParameters("&","upcoming",myTasksShowMore.upcoming) + "&talkTypeFilter=" + myTasksShowMore.talkTypeFilter;
				// dt=3 opens the query, the optional filters follow as in type 61, and offSet
				// carries prlad only when it is positive.
				if(myTasksShowMore.prlad>0)
					url = url + "&offSet=" + myTasksShowMore.prlad;

				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 show more my tasks url is "+url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_OWNED_MODULE_CHAPTERS:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_owned_module_chapters) + "?id=" + request.reportId +
						"&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case 75:
				ModuleChapterCommentRequest moduleChapReq = (ModuleChapterCommentRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_modify_chapter_properties) +
						"?ajax=1&chapterId=" + moduleChapReq.chapterId +
						"&moduleId=" + moduleChapReq.moduleId + "&commentScope=" + moduleChapReq.commentScope +
						"&commentStatus=" + moduleChapReq.commentStatus + "&downloadStatus=" + moduleChapReq.downloadStatus + "&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case 76:
				ModuleChapterCommentRequest removeChapterReq = (ModuleChapterCommentRequest) request;
				// Only the chapter and module ids are sent, with dt=3; there is no ajax flag.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_remove_chapter) + "?chapterId=" + removeChapterReq.chapterId +
						"&moduleId=" + removeChapterReq.moduleId + "&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case 77:
				ModuleChapterCommentRequest moduleReq = (ModuleChapterCommentRequest) request;
				url=getMelvodorUrl(context)+context.getString(R.string.request_type_mobile_user_activity)+"?dt=3";
				// mi is sent for activityId 6 and 7, ci only for 7, and aid for every id. Example:
				// activityId 7, module 4 and chapter 9 give "?dt=3&mi=4&ci=9&aid=7"; activityId 6
				// gives "?dt=3&mi=4&aid=6"; any other id gives "?dt=3&aid=<id>".
				if(moduleReq.activityId==7L || moduleReq.activityId==6L)
				{
					url = url+"&mi="+moduleReq.moduleId;
					if(moduleReq.activityId==7L)
						url=url+"&ci="+moduleReq.chapterId;
				}
				url=url+"&aid="+moduleReq.activityId;

				httpGet=new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case 78:
				WLogger.i(this," 2nd process form details ");
				ProcessCoverageRequest processCoverageReqProcFormRefresh = (ProcessCoverageRequest) request;
				long edDateLong = processCoverageReqProcFormRefresh.timeStamp;
				// timeStamp is formatted with the PROCESS_API_DATE pattern in the session's
				// current time zone before it is sent as ed. The same instant can therefore
				// produce a different date string under another zone setting.
				String edDate = MelvodorUtility.formatLongToString(edDateLong, I18nUtil.DatePatterns.PROCESS_API_DATE.toString(),((MelvodorApplication)context.getApplicationContext()).getUserSession().getCurrentTimeZone());

				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_form_details_coverage) + "?evalId=" + processCoverageReqProcFormRefresh.evalId +
						"&coverageId=" + processCoverageReqProcFormRefresh.coverageId + "&ed=" + edDate + "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = processCoverageReqProcFormRefresh.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;
				
			case REQUEST_TYPE_GET_PROCESS_REPORT_LIST:
				WLogger.i(this,"i am sending module list request");
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_report_list) + "?dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_DEREGISTER_GCM:
				PushNotificationIdReq pushNotificationIdRequest = (PushNotificationIdReq) request;
				// userName is sent as given, neither encoded nor decrypted, unlike type 22, which
				// decrypts the session user name before sending it.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_deregister_gcm) + "?notificationId=" + pushNotificationIdRequest.gcmId + "&pushYDeviceId=" +
						pushNotificationIdRequest.getPushyDeviceId() + "&dt=3&deviceId=" + request.deviceId + "&userEmailId=" + request.userName;
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_APP_CRASH_LOG:

				WLogger.i(this, "App Crash Log request");
				postRequest = new HttpPost(getMelvodorUrl(context) + context.getString(R.string.request_type_app_crash_log));
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("exceptionLog", request.generalString));
				// The body carries the log text from generalString, the AppVersionCode preference
				// and the platform API level from Build.VERSION.SDK_INT, for example 29 on Android
				// 10.
				postParameters.add(new BasicNameValuePair("appVersion", "" + AppPreference.getInstance(context).getIntByKey("AppVersionCode")));
				postParameters.add(new BasicNameValuePair("osVersion", "" + Build.VERSION.SDK_INT));
				postParameters.add(new BasicNameValuePair("dt",String.valueOf(3)));

				try{
				formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
				postRequest.setEntity(formEntity);
					WLogger.i(this, "App Crash Log request try");
				}
				catch(UnsupportedEncodingException e)
				{
					WLogger.i(this, "App Crash Log request catch");
					WLogger.e(this, e.getMessage());
				}
				httpGet = postRequest;
				WLogger.i(this, "Crash Log Sent "+request.generalString);
				break;

			case REQUEST_TYPE_GET_SURVEY_LIST:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_survey_list) + "?dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040", "10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				WLogger.d("10114040", "10114040 custom_cookie get talks");
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_CHECK_FORCE_UPDATE:
				WLogger.i(this, "checking for force update");
				// No cookie is attached; only the build value and dt=3 are sent.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_check_force_update) + "?build=" + request.deviceBuild + "&dt=3";
				httpGet = new HttpGet(url);
				break;

			case REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST: {
				QueryListRequest externalQueryRequest = (QueryListRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				String queryPath = context.getString(R.string.request_type_external_query_question_list) + "?dt=3";
				// qe and el are added when they are not null, and gi when coverageId is not null.
				// Then every space in the path is replaced by %20 so that HttpPost can parse the
				// address. No other character is encoded, so an '&' inside queryExpression would
				// split it into two parameters. The form body is empty.
				if(externalQueryRequest.queryExpression != null)
					queryPath = queryPath + "&qe=" + externalQueryRequest.queryExpression;
				if(externalQueryRequest.externalUrl != null)
					queryPath = queryPath + "&el=" + externalQueryRequest.externalUrl;
				String encodedQueryPath = (externalQueryRequest.coverageId != null ? queryPath + "&gi=" + externalQueryRequest.coverageId : queryPath)
						.replaceAll(" ", "%20");
				postRequest = new HttpPost(getMelvodorUrl(context) + encodedQueryPath);
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.i(this, "query question url is " + postRequest.getURI());
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST: {
				QueryListRequest internalQueryRequest = (QueryListRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				String queryPath = context.getString(R.string.request_type_internal_query_question_list) + "?dt=3";
				// at and rid are added only when they are not null, and spaces are turned into %20
				// as in type 88. The form body is empty.
				if(internalQueryRequest.answerType != null)
					queryPath = queryPath + "&at=" + internalQueryRequest.answerType;
				String encodedQueryPath = (internalQueryRequest.resourceId != null ? queryPath + "&rid=" + internalQueryRequest.resourceId : queryPath)
						.replaceAll(" ", "%20");
				postRequest = new HttpPost(getMelvodorUrl(context) + encodedQueryPath);
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.i(this, "query question url is " + postRequest.getURI());
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_UPDATE_TIME_ZONE:

				WLogger.i(this,"updating timezone");
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_update_time_zone));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters = new ArrayList<NameValuePair>();
				postParameters.add(new BasicNameValuePair("cur_timezone",request.currentTimeZone));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));
				// A null or empty currentLocale is replaced on the request object itself by
				// I18nUtil's default locale text before it is posted as cur_locale, so the
				// caller's request keeps that value afterwards.
				if(null==request.currentLocale ||  request.currentLocale.isEmpty()){
					request.currentLocale = I18nUtil.getDefaultLocale().toString();
				}
				postParameters.add(new BasicNameValuePair("cur_locale",request.currentLocale));

				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_SETUP_PASSWORD:

				WLogger.i(this,"Setup Password");
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_setup_password));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters = new ArrayList<NameValuePair>();
				// The password is posted as given. The catch below takes any Exception and logs
				// only a fixed text, so the exception message is not recorded.
				postParameters.add(new BasicNameValuePair("password",request.password));
				postParameters.add(new BasicNameValuePair("dt", String.valueOf(3)));

				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (Exception e) {
					WLogger.i(this,"Form Entity error");
				} 
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_NEW_PROCESS_FORM_DETAILS:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_new_process_form_details) + request.reportId
						+ "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_SAVE_INVITE_RESPONSE:

				MelvodorCalendarRequest melvodorCalendarRequest = (MelvodorCalendarRequest) request;
				// eventId, randomId and response go into the query of a GET without encoding.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_save_invite_response) + "?eventId=" + melvodorCalendarRequest.eventId +
						"&randomId=" + melvodorCalendarRequest.randomId + "&response=" + melvodorCalendarRequest.response +
						"&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_SEND_OTP:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_send_otp) + "?dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_VERIFY_OTP:
				MelvodorOrgRequest melvodorOrgRequest = (MelvodorOrgRequest) request;
				// The otp value is sent under the name theOtp, unencoded.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_verify_otp) + "?theOtp="+melvodorOrgRequest.otp+"&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_SET_POLL_RESPONSE:
				// reportId is sent as talkId and pollResponse as option.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_set_poll_response) + "?talkId="+request.reportId+"&option="+
				request.pollResponse+ "&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_POLLS:
				MelvodorTalkRequest pollReq = (MelvodorTalkRequest) request;
				// myWooq is sent as mw after dt=3, and talkTypeFilter is sent as filterType.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_polls) + "?filterType="+pollReq.talkTypeFilter+
						"&dt=3&mw=" + pollReq.myWooq;
				httpGet = new HttpGet(url);
				jsessionid_temp = pollReq.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_SHOW_MORE_POLLS:
				MelvodorTalkRequest pollShowMoreReq = (MelvodorTalkRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_polls) + "?filterType="+pollShowMoreReq.talkTypeFilter+"&mw="+pollShowMoreReq.myWooq;
				// Uses the same resource as type 98; prlad is added only when positive, and dt=3
				// is moved to the end.
				if(pollShowMoreReq.prlad>0)
					url = url + "&prlad=" + pollShowMoreReq.prlad;
				url=url+ "&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = pollShowMoreReq.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_NEW_POLL:
				MelvodorTalkRequest poolDetailsReq = (MelvodorTalkRequest) request;
				postParameters = new ArrayList<NameValuePair>();
				// Posts to the same resource as type 9, with type=10 and isPrivate always true.
				// dueDate is added when endTimeStamp is non-zero, the recipient pairs are parsed
				// from storeUserId as in type 9, and option1 to option3 are added as given,
				// together with privacyLevel.
				postRequest = new HttpPost(getMelvodorUrl(context) + context.getString(R.string.request_type_new_talk));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("talkComment",poolDetailsReq.talkComment));
				postParameters.add(new BasicNameValuePair("dt",String.valueOf(3)));
				postParameters.add(new BasicNameValuePair("isPrivate","true"));
				postParameters.add(new BasicNameValuePair("type","10"));
				if(poolDetailsReq.endTimeStamp!=0)
					postParameters.add(new BasicNameValuePair("dueDate",String.valueOf(poolDetailsReq.endTimeStamp)));
				String[] ids = poolDetailsReq.storeUserId.split("&");
				for(int i = 1; i < ids.length ; i++){
					String idstring[] = ids[i].split("=");
					postParameters.add(new BasicNameValuePair(idstring[0], idstring[1]));
				}
				postParameters.add(new BasicNameValuePair("option1",poolDetailsReq.option1));
				postParameters.add(new BasicNameValuePair("option2",poolDetailsReq.option2));
				postParameters.add(new BasicNameValuePair("option3",poolDetailsReq.option3));
				postParameters.add(new BasicNameValuePair("privacyLevel",String.valueOf(poolDetailsReq.privacyLevel)));
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case 102:
				TalkPreferenceRequest talkPreferenceRequest = (TalkPreferenceRequest) request;

				// Only the preference position and dt are sent.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_update_preferences) + "?preferencePosition=" + talkPreferenceRequest.getPreferencePosition() +
						"&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case 103:
				// The report id is sent as i, together with ajax and dt.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_report_filters) + "?i=" + request.reportId +
						"&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TASKWISE_COVERAGE_DETAILS_FILTERED:

				MelvodorCoverageRequest coverageRequestReqObjTF = (MelvodorCoverageRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_taskwise_coverage_details_filtered) + "?pId=" + coverageRequestReqObjTF.reportId +
						"&qId=" + coverageRequestReqObjTF.questionId;
				if(coverageRequestReqObjTF.isPeriodic) {
					url = url + "&d=0";
				}
				url = url + "&ft=" + coverageRequestReqObjTF.filterType;
				// filterType chooses the extra text: 1 and 2 append filterIdString, 3 appends
				// filterIdString and then resourceIdString, and any other value appends nothing
				// after ft. The strings are appended raw, so they need a leading '&'. Example:
				// filterType 3, "&fi=4" and "&ri=2" give "...&ft=3&fi=4&ri=2&ajax=1&dt=3".
				switch (coverageRequestReqObjTF.filterType) {
					case 1 :
						url = url + coverageRequestReqObjTF.filterIdString;
						break;
					case 2:
						url = url + coverageRequestReqObjTF.filterIdString;
						break;
					case 3 :
						url = url + coverageRequestReqObjTF.filterIdString + coverageRequestReqObjTF.resourceIdString;
						break;
				}
				url = url+ "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_PROCESS_REPORT_SUMMARY_TD_CALCULATION:

				// The d choice follows type 25, but tdt moves: without d it comes after dt=3; with
				// d it comes before ajax.
				if (!request.setDNumber) {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_report_summary_td_calculation) + "?pId=" + request.reportId + "&ajax=1&dt=3" +
							"&tdt=" + request.typeOfTdCalculation;
				}
				else {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_report_summary_td_calculation) + "?pId=" + request.reportId + "&d=" +
							request.dNumber + "&tdt=" + request.typeOfTdCalculation + "&ajax=1&dt=3";
				}
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TASKWISE_COVERAGE_DETAILS_TD_CALCULATION:
				MelvodorCoverageRequest coverageRequestReqObjClTdC = (MelvodorCoverageRequest) request;
				if (!coverageRequestReqObjClTdC.isPeriodic) {
					// typeOfTdCalculation is read from request, not from the cast object. A
					// periodic report adds d=0 after tdt.
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_taskwise_coverage_details_td_calculation) + "?pId=" + coverageRequestReqObjClTdC.reportId +
							"&qId=" + coverageRequestReqObjClTdC.questionId + "&tdt=" + request.typeOfTdCalculation + "&ajax=1&dt=3";
				}
				else {
					url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_taskwise_coverage_details_td_calculation) + "?pId=" + coverageRequestReqObjClTdC.reportId +
							"&qId=" + coverageRequestReqObjClTdC.questionId + "&tdt=" + request.typeOfTdCalculation + "&d=0&ajax=1&dt=3";
				}
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TASKWISE_COVERAGE_DETAILS_FILTERED_WITH_TD_CALC:

				MelvodorCoverageRequest getCoverageRequest = (MelvodorCoverageRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_taskwise_coverage_details_filtered_with_td_calc) +
						"?pId=" + getCoverageRequest.reportId +
						"&qId=" + getCoverageRequest.questionId +
						"&tdt=" + request.typeOfTdCalculation;
				if(getCoverageRequest.isPeriodic)
					url = url + "&d=0";
				url = url + "&ft=" + getCoverageRequest.filterType;
				// The filterType handling is the same as in type 104, with tdt placed before the
				// optional d=0.
				switch (getCoverageRequest.filterType) {
					case 1 :
						url = url + getCoverageRequest.filterIdString;
						break;
					case 2:
						url = url + getCoverageRequest.filterIdString;
						break;
					case 3 :
						url = url + getCoverageRequest.filterIdString + getCoverageRequest.resourceIdString;
						break;
				}
				url = url+ "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_REPORT_COMPARE_LIST:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_report_compare_list) + "?i=" + request.reportId +
						"&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_PROCESS_REPORT_COMPARISION:

				MelvodorReportCompareRequest getMelvodorReportDetailRequest = (MelvodorReportCompareRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_process_report_comparision) + "?pId=" + request.reportId;
				if(request.setDNumber){
					url = url + "&d=" + request.dNumber;
				}
				// filterIdString is appended whatever filterType is, unlike types 104 and 107,
				// which append nothing for other types; d is added only when setDNumber is true.
				url = url + "&ft=" + getMelvodorReportDetailRequest.filterType;
				url = url + getMelvodorReportDetailRequest.filterIdString;
				url = url+ "&ajax=1&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_EVALUATE_FORMULA:
				// generalString is encoded into a local, so the request object is left unchanged.
				// For example "a+b" becomes "a%2Bb", so the '+' is not read back as a space.
				String formulaExpression = URLEncoder.encode(request.generalString,"UTF-8");
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_evaluate_formula) + "?expression=" + formulaExpression + "&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_CONTEXTUAL_TASKS_GROUPS:
				MelvodorTalkRequest contextualGroupsReq = (MelvodorTalkRequest) request;
				// The cast only checks the type: the query is just dt=3, and a request of another
				// type throws ClassCastException into the outer catch.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_contextual_tasks_groups)+"?dt=3";
				WLogger.i(this,"url talk for contextual tasks...."+url);
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				WLogger.d("10114040","10114040 custom_cookie get talks");
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_CONTEXTUAL_TASKS:
				MelvodorTalkRequest contextualTasksReq = (MelvodorTalkRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_contextual_tasks) + "?eId=" + contextualTasksReq.evalId  +"&dt=3";
				// ft is added only for talkTypeFilter 1 or 2, dueBy when date is not null, and st
				// only for sortBy 1 or 2. Example: eId 5, filter 2, no date and sortBy 0 give
				// "?eId=5&dt=3&ft=2".
				if(contextualTasksReq.talkTypeFilter==1 || contextualTasksReq.talkTypeFilter==2)
					url=url+"&ft="+contextualTasksReq.talkTypeFilter;
				if(contextualTasksReq.date!=null)
					url=url+"&dueBy="+contextualTasksReq.date;
				if(contextualTasksReq.sortBy==1 || contextualTasksReq.sortBy==2)
					url=url+"&st="+contextualTasksReq.sortBy;
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				WLogger.d("10114040","10114040 custom_cookie get talks");
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_REPORT_DETAIL:
				MelvodorEvaluationRecordRequest reportObjRequest = (MelvodorEvaluationRecordRequest) request;
				// evalGroupId is sent as g and approalLevel as approvalLevel, and flg=1 is always
				// appended.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_report_detail) + "?ajax=1&dt=3" +
						"&evaluationId=" + reportObjRequest.evalId + "&g=" + reportObjRequest.evalGroupId +
						"&recordId=" + reportObjRequest.evalRecordId + "&approvalLevel=" + reportObjRequest.approalLevel +
						"&flg=1";
				httpGet = new HttpGet(url);
				WLogger.d("10114040","10114040 jsession in talk detaills");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				WLogger.e("10114040","10114040 the evaluation record request url "+url);
				break;

			case REQUEST_TYPE_GET_CALENDAR_EVENTS:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_calendar_events) + "?dt=3" +
						"&startTimeStamp=" + request.startTimeStamp + "&endTimeStamp=" + request.endTimeStamp;
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_REPORT_MODULE_LIST:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_report_module_list) + "?dt=3&ajax=1";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_REPORT_MODULE_LIST_PROGRESS:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_report_module_list_progress) + "?dt=3&ajax=1";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_MODULE_DETAIL_REPORT:
				ModuleDetailRequest moduleDetailRequestObj = (ModuleDetailRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_module_detail_report) + "?dt=3&ajax=1&moduleId=" + moduleDetailRequestObj.moduleId;
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_REPORT_SURVEY_LIST:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_report_survey_list) + "?dt=3&ajax=1";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;
				
			case REQUEST_TYPE_GET_SURVEY_REPORT_DETAIL:
				SurveyDetailRequest surveyDetailRequestObj = (SurveyDetailRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_survey_report_detail) + "?dt=3&ajax=1&surveyId=" + surveyDetailRequestObj.getSurveyId();
				// A frequency of -1 leaves ft out; any other value, 0 included, is sent.
				if(surveyDetailRequestObj.getFrequency() != -1){
					url = url + "&ft=" + surveyDetailRequestObj.getFrequency();
				}
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_SSO_ENABLE_STATUS:
				EnableSSORequest ssoRequestObj = (EnableSSORequest) request;
				// The base comes from the request's own getPiUrl, not from getMelvodorUrl. No cookie
				// is attached.
				url = ssoRequestObj.getPiUrl()+ context.getString(R.string.request_type_get_sso_enable_status) + "?pi=" + ssoRequestObj.getPiName();
				httpGet = new HttpGet(url);
				break;
				
			case REQUEST_TYPE_SSO_GENERATE_OTP:
				postParameters = new ArrayList<NameValuePair>();
				// This request and the next two go to a fixed host built with getHttpProtocol
				// instead of getMelvodorUrl. userName sits in the path without encoding, so a "/" in
				// it changes the path and a space makes HttpPost throw.
				postRequest = new HttpPost(getHttpProtocol()+"accounts.idm.example/idm/public/forgotPassword2/"+request.userName+"/");
				postRequest.addHeader("Connection","keep-alive");
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_SSO_VERIFY_OTP:

				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getHttpProtocol()+ "accounts.idm.example/idm/login");
				postRequest.addHeader("Connection", "keep-alive");

				postParameters.add(new BasicNameValuePair("username",request.userName));
				// The password goes through MelvodorUtility.encodeData, and trim() strips leading
				// and trailing whitespace, including line breaks, from the result before it is
				// posted. The username is sent as given.
				final String encodedPassword = MelvodorUtility.encodeData(request.password).trim();
				postParameters.add(new BasicNameValuePair("password", encodedPassword));
				// ajax=1 and submit=Login complete the form. No Cookie header is set, and no dt
				// field is sent.
				postParameters.add(new BasicNameValuePair("ajax","1"));
				postParameters.add(new BasicNameValuePair("submit","Login"));

				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_SSO_SAVE_PASSWORD:
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getHttpProtocol()+"accounts.idm.example/idm/public/updatePassword_v1");
				postRequest.addHeader("Connection", "keep-alive");
				// newPassword is encrypted with AESencrp.encrypt before it is posted. Unlike the
				// two SSO requests above, this one attaches the cookie; it is set on httpGet after
				// the assignment, which is the same HttpPost object.
				postParameters.add(new BasicNameValuePair("newPassword", AESencrp.encrypt(request.password)));
				try {
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				jsessionid_temp = request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_EXTRA_ORGANIZATION_INFO:
				// The address is the base plus the resource path, with no query added, not even
				// dt.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_extra_organization_info);
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_ORG_CONFIG:
				// userName is encoded in place as in type 3. No cookie is attached.
				request.userName = URLEncoder.encode(request.userName, "UTF-8");
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_org_config) + "?loginId=" + request.userName
						+ "&ajax=1&dt=3";
				WLogger.d("10114040","10114040 org url " + url);
				httpGet = new HttpGet(url);
				break;

			case REQUEST_TYPE_CHECK_TEAM_NAME :
				CheckTeamNameRequest checkTeamName = (CheckTeamNameRequest)request;
				// teamName is appended unencoded, and tId is added only when teamId is positive.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_check_team_name)+
						"?n="+checkTeamName.teamName+
						"&dt=3";
				if(checkTeamName.teamId >0){
					url=url+"&tId="+checkTeamName.teamId;
				}
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_CREATE_EDIT_TEAM :
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_create_edit_team)+"?dt=3");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				// The only form field is data, holding generalString; types 131, 132 and 142 post
				// the same shape to their own paths.
				postParameters.add(new BasicNameValuePair("data",request.generalString));
				try {
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				} catch(UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet=postRequest;
				break;

			case REQUEST_TYPE_MAKE_TEAM_ADMIN:
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_make_team_admin)+"?dt=3");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("data",request.generalString));
				try{
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				} catch(UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet=postRequest;
				break;

			case REQUEST_TYPE_REMOVE_TEAM_MEMBER:
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_remove_team_member)+"?dt=3");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("data",request.generalString));
				try{
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				}catch(UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet =postRequest;
				break;

			case REQUEST_TYPE_GET_FAV_USERS:
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_fav_users)+"?dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_TEAM_LIST:
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_team_list)+"?dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_TEAM_DETAILS:
				TeamDetailRequest teamDetailRequest = (TeamDetailRequest) request;
				// An offset of 0 or more uses a path written directly in code and sends offSet; a
				// negative offset uses the resource path and omits it. Example: teamId 3 and
				// offset 0 give "/social/getTeamDetails.do?teamId=3&offSet=0&dt=3".
				if(teamDetailRequest.offset>=0)
				{
					url = getMelvodorUrl(context)+"/social/getTeamDetails.do?teamId="+teamDetailRequest.teamId+
							"&offSet="+
							teamDetailRequest.offset+"&dt=3";
				}
				else {
					url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_team_details)+"?teamId="+teamDetailRequest.teamId+"&dt=3";
				}
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TEAM_TALKS:
				TeamTalkRequest teamTalkRequest = (TeamTalkRequest) request;
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_team_talks)+"?tid="+teamTalkRequest.tid+"&dt=3";
				// lad is added only when positive, after tid and dt.
				if(teamTalkRequest.lad>0){
					url=url+"&lad="+teamTalkRequest.lad;
				}
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_POST_NEW_TALK:
				MelvodorTalkRequest newSocialTalkReq = (MelvodorTalkRequest) request;
				int defaultTalkType = newSocialTalkReq.talkType;
				WLogger.d("10114040", "10114040 attachment Id is "+newSocialTalkReq.attachmentId);
				// With a positive attachmentId, generalString is parsed as JSON into
				// CreateTalkRequest when talkType is 1 or 2, or into CreateTeamTalkRequest for any
				// other type. The attachment id is set on that object, and the JSON is written
				// back into the request's generalString, so the posted data field already includes
				// it.
				if(newSocialTalkReq.attachmentId>0){
					if(defaultTalkType == 1 || defaultTalkType == 2){
						CreateTalkRequest createTalkRequest = CoreGsonUtils.fromJson(newSocialTalkReq.generalString,CreateTalkRequest.class);
						createTalkRequest.setAttachmentId(newSocialTalkReq.attachmentId);
						newSocialTalkReq.generalString = CoreGsonUtils.toJson(createTalkRequest);
					}
					else{
						CreateTeamTalkRequest createTalkRequest = CoreGsonUtils.fromJson(newSocialTalkReq.generalString,CreateTeamTalkRequest.class);
						createTalkRequest.setAttachmentId(newSocialTalkReq.attachmentId);
						newSocialTalkReq.generalString = CoreGsonUtils.toJson(createTalkRequest);
					}
				}
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_post_new_talk)+"?dt=3");
				jsessionid_temp = newSocialTalkReq.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie",custom_cookie);
				postRequest.addHeader("Connection","keep-alive");
				postParameters.add(new BasicNameValuePair("data",newSocialTalkReq.generalString));
				WLogger.i(this, "POST TALK : "+newSocialTalkReq.generalString);
				try{
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				} catch(UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet=postRequest;
				break;
			case REQUEST_TYPE_GET_FAV_TEAM_SUGGESTIONS:

				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_fav_team_suggestions)+"?dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TALKS_BY_PERSON:

				TeamTalkRequest personTalkRequest = (TeamTalkRequest) request;
				// The tid field of the TeamTalkRequest is sent as uid, and lad is added only when
				// positive.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_talks_by_person)+"?uid="+personTalkRequest.tid+"&dt=3";
				if(personTalkRequest.lad>0){
					url=url+"&lad="+personTalkRequest.lad;
				}
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_FILTERED_USER_LIST:

				FilterUserListRequest filterUserListRequest = (FilterUserListRequest)request;
				// A null filter id becomes an empty value, so all four keys are always present.
				// Example: only city id 7 set and offset 0 give
				// "?dt=3&ctId=7&stId=&roleId=&resId=&offset=0".
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_filtered_user_list)+"?dt="+3+
						"&ctId="+(filterUserListRequest.getFilterParameterList().getCityId()!=null? filterUserListRequest.getFilterParameterList().getCityId(): "")+
						"&stId="+(filterUserListRequest.getFilterParameterList().getStoreId()!=null? filterUserListRequest.getFilterParameterList().getStoreId(): "")+
						"&roleId="+(filterUserListRequest.getFilterParameterList().getRoleId()!=null? filterUserListRequest.getFilterParameterList().getRoleId(): "")+
						"&resId="+(filterUserListRequest.getFilterParameterList().getResourceId()!=null? filterUserListRequest.getFilterParameterList().getResourceId(): "")+
						"&offset="+filterUserListRequest.getOffset();
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TALKS_BY_SEARCH_STRING:
				TeamTalkRequest searchTalkRequest = (TeamTalkRequest)request;
				// ss is appended unencoded, and ltid is added only when tid is positive.
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_talks_by_search_string)+"?dt=3"+
						"&ss="+searchTalkRequest.ss;
				if(searchTalkRequest.tid>0){
					url=url+"&ltid="+searchTalkRequest.tid;
				}
				httpGet=new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_ADD_MAMBER_IN_TEAM:
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_add_mamber_in_team)+"?dt=3");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie",custom_cookie);
				postRequest.addHeader("Connection","keep-alive");
				postParameters.add(new BasicNameValuePair("data",request.generalString));
				try{
					formEntity = new UrlEncodedFormEntity(postParameters, "UTF-8");
					postRequest.setEntity(formEntity);
				}catch(UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet=postRequest;
				break;

			case REQUEST_TYPE_POST_SHARE_REQUEST_NEW:
				// generalString is parsed into ShareTalkRequest and re-sent as form fields:
				// participantsList as JSON, one storeUserIds field for each id, and talkId.
				// Example: ids 4 and 9 give storeUserIds=4&storeUserIds=9. dt=3 is in the query
				// only.
				ShareTalkRequest shareTalkRequest = CoreGsonUtils.fromJson(request.generalString,ShareTalkRequest.class);
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_post_share_request_new)+"?dt=3");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("participantsList" , CoreGsonUtils.toJson(shareTalkRequest.getParticipantsLists())));
				for(Long id : shareTalkRequest.getStoreUserIds()){
					postParameters.add(new BasicNameValuePair("storeUserIds",String.valueOf(id)));
				}
				postParameters.add(new BasicNameValuePair("talkId",String.valueOf(shareTalkRequest.getTalkId())));
				try{
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				} catch (UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_PUBLIC_TALK_COUNT:

				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_public_talk_count) + "?dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;
				
			case REQUEST_TYPE_GET_TALK_DETAIL_NEW:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_talk_detail_new) +
						"?dt=3&talkId=" + request.generalString;
				// generalString is sent as talkId, and orgName is sent as lad when it is neither
				// null nor empty.
				if(request.orgName!=null&&!request.orgName.isEmpty())
					url=url+"&lad="+request.orgName;
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case 146:
				postParameters = new ArrayList<NameValuePair>();
				// type=1 and dt=3 ride in the query, and the form body is empty.
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_update_last_visited_time)+"?dt=3&type=1");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie",custom_cookie);
				postRequest.addHeader("Connection","keep-alive");
				try{
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				}catch (UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet=postRequest;
				break;

			case REQUEST_TYPE_GET_CONTEXTUAL_TASKS_LIST:
				ContextualTaskRequest contextualTaskRequest= (ContextualTaskRequest) request;
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_contextual_tasks_list) + "?dt=3";
				// An evalAnsId of 0 sends questionId and evalReportId; any other value sends only
				// evalAnsId.
				if (contextualTaskRequest.evalAnsId == 0) {
					url = url + "&questionId=" + contextualTaskRequest.questionId + "&evalReportId=" + contextualTaskRequest.reportId;
				}
				else {
					url = url + "&evalAnsId=" + contextualTaskRequest.evalAnsId;
				}
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_CONTEXTUAL_TASK_CONTEXT:
				GetContextRequest getContextRequest = (GetContextRequest) request;
				url=getMelvodorUrl(context)+context.getString(R.string.request_type_get_contextual_task_context)+"?dt=3"+
						"&repId="+getContextRequest.getReportId();
				// repId is always sent; qId goes out when evalAnsId is 0 and eaId otherwise.
				if (getContextRequest.getEvalAnsId() == 0) {
					url = url + "&qId=" + getContextRequest.getQuestionId();
				}
				else {
					url = url + "&eaId=" + getContextRequest.getEvalAnsId();
				}
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_POST_CREATE_USER_ACTIVITY:
				postParameters = new ArrayList<NameValuePair>();
				postRequest = new HttpPost(getMelvodorUrl(context)+
						context.getString(R.string.request_type_post_create_user_activity)+"?deviceType=3");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie",custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				postParameters.add(new BasicNameValuePair("data",request.generalString));
				try{
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				}catch(UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_UPDATE_USER_ACTIVITY:
				postParameters = new ArrayList<NameValuePair>();
				TrackingEndRequestObject updateUserActivityObject = (TrackingEndRequestObject) request;
				// rId and ts ride in the query together with deviceType=3; the form body is empty.
				postRequest = new HttpPost(getMelvodorUrl(context)+
						context.getString(R.string.request_type_update_user_activity)+
						"?rId="+updateUserActivityObject.getrId()+
						"&ts="+updateUserActivityObject.getTs()+
						"&deviceType=3");
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie",custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				try{
					formEntity = new UrlEncodedFormEntity(postParameters,"UTF-8");
					postRequest.setEntity(formEntity);
				}catch(UnsupportedEncodingException e){
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_TASK_DETAIL:
				MelvodorTalkRequest taskDetailRequest = (MelvodorTalkRequest) request;
				url = getMelvodorUrl(context)+context.getString(R.string.request_type_get_task_detail)+"?talkId="+taskDetailRequest.talkId+"&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d(this,"jsession in talk detaills");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_NA_LIST:

				QueryListRequest getQuestionRequestObj = (QueryListRequest) request;
				// resourceId is sent as evaluationId, and no dt or ajax parameter is added.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_na_list) + "?evaluationId=" +
						getQuestionRequestObj.resourceId + "&coverageId=" + getQuestionRequestObj.coverageId;

				httpGet = new HttpGet(url);
				WLogger.d(this,"jsession in get NA");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_COUNTRIES:
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_countries) + "?dt=3";
				httpGet = new HttpGet(url);
				WLogger.d(this,"jsession in get NA");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_CITIES:
				QueryListRequest getCityRequestObj = (QueryListRequest) request;
				// resourceId is sent as cId, the parent id for the city list.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_cities) + "?cId=" + getCityRequestObj.resourceId + "&dt=3";
				httpGet = new HttpGet(url);
				WLogger.d(this,"jsession in get NA");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_QUICK_ACCESS_PROCESS_REPORT_LIST:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_quick_access_process_report_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					// generalString is the whole JSON body, sent as UTF-8. setContentType replaces the
					// text/plain type of StringEntity so the body is labelled application/json. A
					// null generalString makes the constructor throw IllegalArgumentException.
					// That exception is not caught here; it reaches the outer catch before httpGet
					// is assigned. The same body handling applies to every JSON POST branch below.
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			// Both codes fall into this branch, so 156 and 176 produce the same address; within
			// this method only generalString differs between them.
			case REQUEST_TYPE_GET_ALL_PROCESS_REPORT_LIST:
			case REQUEST_TYPE_GET_PROCESS_REPORT:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_all_process_report_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_PRIMARY_INSIGHT_STATUS:
				// Each JSON branch from here on posts generalString unchanged to the base plus one
				// resource path, with no ajax or dt in the address. Apart from the log text, they
				// differ only in that path.
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_primary_insight_status));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_COMPLETION_TREND:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_evaluation_completion_trend));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_COMPLETION_PERCENTAGE:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_evaluation_completion_percentage));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_TREND:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_evaluation_compliance_trend));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_COMPLIANCE_PERCENTAGE:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_evaluation_compliance_percentage));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_questions_for_coverage));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_OPEN_TASKS_FOR_QUESTION_LIST:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_open_tasks_for_question_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_COMPLETED_RESOURCES_FOR_PROCESS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_completed_resources_for_process));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_SUPERRESOURCE_DETAILS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_superresource_details));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_RESOURCE_COMPLIANCE_DETAILS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_resource_compliance_details));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_REMIND_ALL_USERS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_remind_all_users));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_COMPLETION_DETAIL:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_evaluation_completion_detail));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_COVERAGES_COMPLIANCE_FOR_PROCESS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_coverages_compliance_for_process));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_OPEN_TASKS_FOR_COVERAGE_LIST:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_open_tasks_for_coverage_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_RESOURCE_COMPLETION_DETAILS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_resource_completion_details));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_COVERAGE_REPORTS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_coverage_reports));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_UPDATE_HISTORY:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_update_history));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_SECTIONS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_evaluation_sections));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_SECTION_QUESTIONS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_section_questions));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_DISCUSS_USERS:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_evaluation_discuss_users));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_COVERAGES_FOR_QUESTION:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_coverages_for_question));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_QUESTION_ANSWER:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_evaluation_question_answer));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_PROCESS_COVERAGE_COUNT:
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_process_coverage_count));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			case 182 : {
				new AppPreference(context);
				// The token from TokenGenerator.generateToken is encoded with the one-argument
				// URLEncoder.encode, which uses the platform default charset. The path is written
				// directly in code rather than read from a resource.
				url = getMelvodorUrl(context)+"/publicapi/token.do?param="+URLEncoder.encode(TokenGenerator.generateToken(context));
				httpGet = new HttpGet(url);
				WLogger.d(this,"jsession in get NA");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			}

			case REQUEST_TYPE_UPDATE_DEVICE_UUID : {
				// The device id from MelvodorUtility is sent unencoded as the detailed parameter.
				url = getMelvodorUrl(context)+"/mc/getUsersFromAD.do?detailed="+ MelvodorUtility.getInstance().getDeviceId(context);
				httpGet = new HttpGet(url);
				WLogger.d(this,"jsession in get NA");
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			}

			case REQUEST_TYPE_GET_APPROVAL_LIST : {
				MelvodorEvaluationRecordRequest approversRequest = (MelvodorEvaluationRecordRequest) request;

				// The path is written directly in code; evalGroupId is sent as coverage and
				// approalLevel as currentLevel.
				url=getMelvodorUrl(context)+"/mc/getApprovers.do?evalId="+approversRequest.evalId+
						"&coverage="+approversRequest.evalGroupId+"&currentLevel="+approversRequest.approalLevel+"&dt=3";
				httpGet = new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie= authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;
			}

			case REQUEST_TYPE_RECENT_SEARCH_LIST: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_recent_search_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_STORE_DETAILS: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_store_details));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_STORE_MODULE_DETAILS: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_store_module_details));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_SEARCH_SUGGESTION_LIST: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_search_suggestion_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_USER_DETAILS: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_user_details));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_USER_MODULE_DETAILS: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_user_module_details));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_RESOURCE_DETAILS: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_resource_details));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_PROCESSES_STATS: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_processes_stats));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_MODULES_STATS: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_modules_stats));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_PROCESS_META_INFO: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_process_meta_info));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}

			case REQUEST_TYPE_GET_MODULE_META_INFO: {
				postRequest = new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_module_meta_info));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			}
			case REQUEST_TYPE_UPDATE_SEARCH_SUGGESTION_LIST:
				// Posts to the update_recent_search resource, while type 185 posts to
				// get_recent_search_list.
				postRequest= new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_update_recent_search));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_REQUEST_STATS:
				postRequest= new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_request_stats));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;
			case REQUEST_TYPE_GET_TALKS_SEARCH:
				// Uses the same resource as type 141, but generalString is appended raw after '&',
				// so it has to be a ready query fragment such as "ss=abc&ltid=4".
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_talks_by_search_string)+"?dt=3"
						+"&"+request.generalString;
				httpGet= new HttpGet(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie",custom_cookie);
				break;

			case REQUEST_TYPE_GET_TAGS:
				postRequest= new HttpPost(getMelvodorUrl(context)+context.getString(R.string.request_type_get_tags));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_REQUEST_INFO:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_request_info));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_EVALUATION_FILLED_DATE_LIST:
				MelvodorEvaluationFilledDateRequest melvodorEvaluationLastFilledDateRequest = (MelvodorEvaluationFilledDateRequest) request;
				// The five values come from the getters, unencoded, and no dt or ajax parameter is
				// added.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_evaluation_filled_date_list) + "?evalId=" +
						melvodorEvaluationLastFilledDateRequest.getEvalId() + "&evalGrpId=" + melvodorEvaluationLastFilledDateRequest.getEvalGroupId() +
						"&sd=" + melvodorEvaluationLastFilledDateRequest.getStartDate() + "&ed=" + melvodorEvaluationLastFilledDateRequest.getEndDate() +
						"&self=" + melvodorEvaluationLastFilledDateRequest.getSelf();
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp, context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			case REQUEST_TYPE_GET_PROCESS_LIST:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_process_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_STORE_PROCESS_LIST:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_store_process_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_USER_SURVEY_LIST:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_user_survey_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_USER_TALK_LIST:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_user_talk_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_USER_REQUEST_LIST:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_user_request_list));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_ENTITY_DEFINER:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_entity_definer));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_USER_EVENTS:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_user_events));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_CLOSELY_WORKING_USER:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_closely_working_user));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_COMPLIANCE_SCORES:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_compliance_score));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_STORE_USERS:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_store_users));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_PROCESS_COMPLETION:
				postRequest= new HttpPost(getMelvodorUrl(context)+ context.getString(R.string.request_type_get_process_completion));
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_LAST_FILLED_EVALUATION:

				// This branch and the next two assign the url field, so the host lookup after the
				// switch resolves this request's own address.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_last_filled_evaluation);
				postRequest= new HttpPost(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,"Req type get Last Filled Date Ex: "+e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PER_COVERAGE:

				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_compliant_questions_per_coverage);
				postRequest= new HttpPost(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString());
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,"Req type get compliant questions per coverage "+e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PREV_ANSWERS:

				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_compliant_questions_prev_answers);
				postRequest= new HttpPost(url);
				jsessionid_temp=request.jSessionId;
				custom_cookie=authCookie(jsessionid_temp,context);
				postRequest.addHeader("Cookie", custom_cookie);
				postRequest.addHeader("Connection", "keep-alive");
				WLogger.d("10114040",postRequest.getURI().toString() + " , " + request.generalString);
				try {
					StringEntity stringEntity = new StringEntity(request.generalString, "text/plain", "UTF-8");
					stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
					postRequest.setEntity(stringEntity);

				} catch (UnsupportedEncodingException e) {
					WLogger.e(this,"Req type get compliant questions Previous Answers "+e.getMessage());
				}
				httpGet = postRequest;
				break;

			case REQUEST_TYPE_GET_MY_TASKS_FROM_APPROVALS_SECTION:
				MelvodorTalkRequest myTasksCountReq = (MelvodorTalkRequest) request;
				// Reuses the my-tasks resource of type 61 with only talkTypeFilter, dt=3 and
				// offSet=0, so none of the optional filters are sent.
				url = getMelvodorUrl(context) + context.getString(R.string.request_type_get_my_tasks) + "?talkTypeFilter=" + myTasksCountReq.talkTypeFilter+"&dt=3";
				url = url + "&offSet=0";
				httpGet = new HttpGet(url);
				jsessionid_temp = request.jSessionId;
				custom_cookie = authCookie(jsessionid_temp,context);
				httpGet.setHeader("Cookie", custom_cookie);
				break;

			}
			// Runs for every type, matched or not. The host of url is resolved with
			// InetAddress.getByName, a blocking network lookup, and its address is logged. Any
			// failure here, such as a null url or an unknown host, reaches the catch after httpGet
			// has already been set, so the built request is still returned.
			WLogger.e(this, "Url Is : "+url);
			InetAddress IP=InetAddress.getByName(new URL(url).getHost());
			WLogger.i(this, "10114040 Ip hit is "+IP.getHostAddress());

		}
		catch(Exception e)
		{
			// Only the exception message is logged, and it can be null, for example for a
			// NullPointerException; the stack trace is not recorded.
			WLogger.e(this, e.getMessage());
		}

		return httpGet;
	}

	public String getUploadEvidenceUrl(MelvodorRequest request,Context context,boolean isMultiImage)
	{
		// The cast throws ClassCastException straight to the caller for any other request type,
		// because nothing here catches it. coverageId is sent as r and evalGroupId as gid, and
		// isMultiImage is written as true or false. Example: evalId 1, question 2, group 3 and
		// coverage 4 give "?eid=1&qid=2&gid=3&r=4&contentType=...".
		EvidenceUploadRequest evidenceUploadRequestObj = (EvidenceUploadRequest) request;
		String uploadEvidenceUrl = getMelvodorUrl(context) + context.getString(R.string.get_upload_evidence_url) + "?eid=" + evidenceUploadRequestObj.evalId +
				"&qid="+evidenceUploadRequestObj.questionId + "&gid=" + evidenceUploadRequestObj.evalGroupId + "&r=" + evidenceUploadRequestObj.coverageId +
				"&contentType=" + evidenceUploadRequestObj.contentType + "&deviceType=" + evidenceUploadRequestObj.deviceType +
				"&isMultiImage=" + isMultiImage + "&ed=" + evidenceUploadRequestObj.evalDate + "&ajax=1&dt=3";
		return uploadEvidenceUrl;
	}

	public String getUploadProfileImageUrl(MelvodorRequest request,Context context)
	{
		// The address is the same for every call: base, profile-image path and dt=3.
		return getMelvodorUrl(context) + context.getString(R.string.get_upload_profile_image_url) + "?dt=3";
	}


	public String getUploadRetroVideoUrl(MelvodorRequest request,Context context)
	{
		try {
			// retroTitle is replaced by its encoded form on the request itself, so calling twice
			// encodes it twice. A null title throws NullPointerException out of this method,
			// because only UnsupportedEncodingException is caught.
			request.retroTitle = URLEncoder.encode(request.retroTitle, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			WLogger.e(this,e.getMessage());
		}
		return getMelvodorUrl(context) + context.getString(R.string.get_upload_retro_video_url) + "?title=" + request.retroTitle + "&dt=3";
	}

	public String getUploadTalkImageUrl(MelvodorRequest request,Context context)
	{
		// Only contentType and dt are added, and a request that is not an EvidenceUploadRequest
		// throws ClassCastException to the caller.
		EvidenceUploadRequest evidenceUploadRequest = (EvidenceUploadRequest) request;
		String uploadTalkImageUrl = getMelvodorUrl(context) + context.getString(R.string.get_upload_talk_image_url) + "?contentType=" +
				evidenceUploadRequest.contentType + "&dt=3";
		return uploadTalkImageUrl;
	}

	public String getUploadTeamProfileImageUrl(MelvodorRequest request,Context context)
	{
		// The request's requestId is sent as the team id tId.
		String uploadTeamProfileImageUrl = getMelvodorUrl(context) + context.getString(R.string.get_upload_team_profile_image_url)+
				"?dt=3&tId=" + request.requestId;
		return uploadTeamProfileImageUrl;
	}

	/**
	 * Returns the filter parameter for the url, or an empty string when its value is not positive,
	 * so that the webservice falls back to its default value.
	 */
	private String AvoidZeroFilterParameters(String character, String parameterName, long parameterValue) {
		// Example: ("&", "openCloseFilter", 3L) gives "&openCloseFilter=3", and 0L gives "".
		if (parameterValue > 0) {
			return character + parameterName + "=" + parameterValue;
		}
		else {
			return "";
		}
	}

	/**
	 * Scheme prefix for the requests that use a fixed host instead of getMelvodorUrl. It is static,
	 * so it can be used without an instance.
	 */
	public static String getHttpProtocol() {
		// In this class only the SSO branches for types 122 to 124 use it.
		return "https://";
	}

}
