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

public class MelvodorRequestGenerator {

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

    public String custom_cookie;
    public String jsessionid_temp;
    private String url = null;
    private HttpPost postRequest;
    private ArrayList<NameValuePair> postParameters;
    private UrlEncodedFormEntity formEntity;
    private HttpUriRequest httpGet = null;
    private MelvodorTalkRequest talkRequest;

    // Appends "<separator><key>=true" only when the flag is set.
    private String AvoidFalseFilterParameters(String at, String xt, boolean cond){
        return cond ? (at + xt + "=" + cond) : "";
    }
    // Appends "<separator><key>=<value>" only for positive values.
    private String AvoidZeroFilterParameters(String at, String xt, int cond){
        return cond>0 ? (at + xt + "=" + cond) : "";
    }


    private String getMelvodorIdmUrl(Context context) {
        return MelvodorUtility.getInstance().getMelvodorIdmUrl();
    }

    public static String getMelvodorUrl(Context context) {
        return MelvodorUtility.getInstance().getMelvodorUrl(context);
    }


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
            String digest = new String(Hex.encodeHex(hash));
            return digest;
        } catch (Exception e) {
            return null;
        }
    }

    public String authCookie(String cookie, Context context) {
        String customCookie = MelvodorUtility.getCookiesHeaderFromPrefrence(context);
        return customCookie;
    }

    public String authVideoCookie(String cookie, Context context, String url) {
        MelvodorApplication application = (MelvodorApplication) context.getApplicationContext();
        String contentId = url.substring((url.lastIndexOf('/') + 1), (url.lastIndexOf('.')));
        String userId = cookie.substring((cookie.indexOf("=") + 1));
        if (userId.contains("."))
            userId = userId.substring(1, userId.indexOf("."));

        String digest = sign(contentId + userId);

        String customCookie = cookie + ";" + application.getUserSession().getPndt() + ";" + application.getUserSession().getRememberMeCookie() + ";" + application.getUserSession().getAwsElb() + ";" + "HLSVIDEOKEY=" + digest;


        WLogger.e(this,"Cusotm Cookie is built");
        return customCookie;
    }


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

}
