/*
 * Holds the app's shared numeric codes, broadcast action strings, permission groups and
 * file-extension lists, plus static helpers that turn those codes into display choices and
 * input-validation patterns. getPattern reads a Question's shortAnswerType and range fields and
 * hands off to one of the pattern builders, and getCommentPattern does the same for an input value
 * type; both return null for types they do not cover. getPreviewViewType and getAnswerType map the
 * same set of question-type codes, one to a preview layout code and the other to a finer option
 * type code, returning 0 for unknown codes. getCoverageType turns a coverage name into a
 * coverageType ordinal, and UserPreferences tests single bits of a preference flag word. The
 * pattern helpers keep no state and compile a new Pattern on every call.
 */
package com.android.melvodor.util;

import android.Manifest;
import android.content.Context;

import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.melvodor.wooqertalk.R;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Class that will have all constants
 */
public class MelvodorConstants {


    /**
     * Bare host names with no scheme or path; the UK host is held as a separate value from the
     * default one.
     */
    public static final String LOGIN_DOMAIN_URL = "login.workspace.example";
    public static final String LOGIN_DOMAIN_URL_UK = "login.workspace-uk.example";
    public static final String LOGIN_PI_NAME = "login";
    /**
     * Broadcast action strings are matched exactly, so sender and receiver must use the same
     * constant for the intent to arrive.
     */
    public static final String BROADCAST_TALK_LIST = "com.melvodor.wooqertalk.broadcast.wooqertalklist";
    public static final String BROADCAST_TALK_DETAIL = "com.melvodor.wooqertalk.broadcast.wooqertalkdetail";
    public static final String BROADCAST_ACTION_UPDATE_FILTERS = "com.melvodor.wooqertalk.broadcast.updatefilteraction";
    public static final String BROADCAST_CONTACT_UPDATE = "com.melvodor.wooqertalk.broadcast.contactupdate";
    public static final String BROADCAST_PROCESS_SUBMISSION_SUCCESS = "com.melvodor.wooqertalk.broadcast.process.submission.success";
    public static final String BROADCAST_PROCESS_SUBMISSION_SUCCESS_UPDATE_TODO = "com.melvodor.wooqertalk.broadcast.process.submission.success.update.todo";
    /**
     * Unlike the actions above, these two carry no package prefix.
     */
    public static final String BROADCAST_NETWORK = "broadcast.network";
    public static final String BROADCAST_PROCESS_VIDEO = "com.melvodor.melvodor.wooqertalk.broadcast.process";
    public static final String BROADCAST_SERVICE_STATUS = "broadcast.service.status";
    /**
     * Holds a class-style name as an action string rather than a reference to a class.
     */
    public static final String ACTION_RESP =
            "com.android.melvodor.services.CompressVideoService";

    public static final boolean ALLOW_MOCK_LOCATIONS = true;

    /**
     * Three distinct codes starting at 1.
     */
    public static final int ARCH_ARM = 1;
    public static final int ARCH_MIPS = 2;
    public static final int ARCH_X86 = 3;

    public static final String KEY_CCL = "_ccl";
    public static final String KEY_GA = "_ga";
    public static final String KEY_IMLS = "_imls";
    public static final String KEY_JSESSTIONID = "JSESSIONID";
    public static final String KEY_PNDT = "_pndt";
    public static final String KEY_UNF = "_unf";
    public static final String KEY_WLS = "_wls";
    public static final String KEY_WSLC = "wslc";

    public static final String PACKAGE_CHROME = "com.android.chrome";
    public static final String PACKAGE_WEBVIEW = "com.google.android.webview";

    /**
     * Module list codes 1 to 3, one per list kind.
     */
    public static final int MODULE_TYPE_ASSIGNED = 1;
    public static final int MODULE_TYPE_ARCHIVED = 2;
    public static final int MODULE_TYPE_OWNED = 3;

    /**
     * Request codes 1 to 14 are all distinct even though they are declared out of numeric order,
     * with the contextual task codes 12 to 14 placed further down.
     */
    public static final int TALK_REQUEST_ALL_WOOQS = 8;
    public static final int TALK_REQUEST_MY_WOOQS = 9;
    public static final int TALK_REQUEST_ALL_POLLS = 10;
    public static final int TALK_REQUEST_MY_POLLS = 11;
    public static final int TALK_REQUEST_MY_CREATED_TASKS = 1;
    public static final int TALK_REQUEST_OPEN_TODO = 3;
    public static final int TALK_REQUEST_CLOSED_TODO = 4;
    public static final int TALK_REQUEST_MY_CREATED_APPROVALS = 2;
    public static final int TALK_REQUEST_PENDING_APPROVALS = 5;
    public static final int TALK_REQUEST_APPROVED_APPROVALS = 6;
    public static final int TALK_REQUEST_REJECTED_APPROVALS = 7;
    /**
     * Action codes are declared in the order 1, 3, 2, so the numbers do not follow declaration
     * order.
     */
    public static final int GROUP_TASK_OWN_IT_ACTION = 1;
    public static final int GROUP_TASK_WORKING_ACTION = 3;
    public static final int GROUP_TASK_RELEASE_ACTION = 2;
    /**
     * Rejected uses -1, so the three states are ordered with pending in the middle at 0.
     */
    public static final int SOCIAL_TASK_PENDING = 0;
    public static final int SOCIAL_TASK_APPROVED = 1;
    public static final int SOCIAL_TASK_REJECTED = -1;
    /**
     * Attempt counts: passcode entry allows 5 failures and one-time codes allow 3.
     */
    public static final int PASSCODE_FAILURE_LIMIT = 5;
    public static final int OTP_FAILURE_LIMIT = 3;
    public static final String TASK_NO_COMMENTS = "No comments";
    public static final int TALK_REQUEST_OPEN_CONTEXTUAL_TASKS = 12;
    public static final int TALK_REQUEST_OVERDUE_CONTEXTUAL_TASKS = 13;
    public static final int TALK_REQUEST_ALL_CONTEXTUAL_TASKS = 14;
    /**
     * Typed as CharSequence, so it can be passed directly to String.contains when inspecting a
     * user-agent style string.
     */
    public static final CharSequence CHROME_53 = "Chrome/53.";

    /**
     * Four codes covering both combinations of anonymous or named votes with private or public
     * results.
     */
    public static final int POLL_PRIVACY_ANONYMOUS_PRIVATE = 1;
    public static final int POLL_PRIVACY_ANONYMOUS_PUBLIC = 2;
    public static final int POLL_PRIVACY_NON_ANONYMOUS_PRIVATE = 3;
    public static final int POLL_PRIVACY_NON_ANONYMOUS_PUBLIC = 4;

    /**
     * Tour identifiers 1 to 6, one per guided screen.
     */
    public static final int FORM_PREVIEW_TOUR = 1;
    public static final int PROCESS_FORM_DETAIL_TOUR = 2;
    public static final int PROCESS_SURVEY_FORM_FILL_TOUR = 3;
    public static final int REPORT_GRAPH_TOUR = 4;
    public static final int REPORT_LIST_TOUR = 5;
    public static final int PROCESS_GROUP_TOUR = 6;


    /**
     * Priority and status are separate scales, so OFFLINE_REQUEST_PRIORITY_HIGH and
     * OFFLINE_REQUEST_QUEUED share the value 1 without meaning the same thing.
     */
    public static final int OFFLINE_REQUEST_PRIORITY_LOW = 0;
    public static final int OFFLINE_REQUEST_PRIORITY_HIGH = 1;
    /**
     * Request states run from 1 to 5; the success status sits apart at 10.
     */
    public static final int OFFLINE_REQUEST_QUEUED = 1;
    public static final int OFFLINE_REQUEST_SENT = 2;
    public static final int OFFLINE_REQUEST_ERROR = 3;
    public static final int OFFLINE_REQUEST_NETWORK_ERROR = 4;
    public static final int OFFLINE_REQUEST_PROCESSING = 5;
    public static final int OFFLINE_STATUS_SUCCESS = 10;

    public static final int OFFLINE_EVIDENCE_FAILURE_LIMIT = 0;

    /**
     * Login mode codes 0 to 2.
     */
    public static final int loginTypeNonSSO = 0;
    public static final int loginTypeSSO = 1;
    public static final int loginTypeThirdParty = 2;

    /**
     * Each array is a final reference, but its elements can still be reassigned by any caller,
     * which would change the permissions requested everywhere.
     */
    public static final String[] KEY_RUNTIME_PERMISSION_READ_PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] KEY_RUNTIME_PERMISSION_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the same two permissions as the camera-and-storage group; only the matching request id
     * below tells the two requests apart.
     */
    public static final String[] KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] KEY_RUNTIME_PERMISSION_CALL_PHONE = {Manifest.permission.CALL_PHONE};

    public static final int REQ_AUTO_TIME_ZONE = 299;

    /**
     * Request ids 1 to 8, one for each permission array above in the same order, so a result
     * callback can tell which group it answers.
     */
    public static final int KEY_RUNTIME_PERMISSION_READ_PHONE_STATE_REQUEST_ID = 1;
    public static final int KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID = 2;
    public static final int KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID = 3;
    public static final int KEY_RUNTIME_PERMISSION_LOCATION_REQUEST_ID = 4;
    public static final int KEY_RUNTIME_PERMISSION_GRUOP_READ_PHONE_AND_STORAGE_REQUEST_ID = 5;
    public static final int KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID = 6;
    public static final int KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID = 7;
    public static final int KEY_RUNTIME_PERMISSION_CALL_PHONE_REQUEST_ID = 8;


    //Contact Sync Interval
    public static final int CONTACT_SYNC_TIME = 30 * 24 * 60 * 1000;

    /**
     * These numbers match the values carried by the EvalTypes enum, so a process type code and an
     * EvalTypes value are interchangeable.
     */
    public static final int PROCESS_TYPE_CHECKLIST = 1;
    public static final int PROCESS_TYPE_AUDIT = 2;
    public static final int PROCESS_TYPE_APPRAISAL = 3;
    public static final int PROCESS_TYPE_DC = 4;
    public static final int PROCESS_TYPE_ASSESSMENT = 5;


    /**
     * Question type codes are grouped by process kind but not contiguous within a group; every
     * QUESTION_TYPE constant declared here is handled by both getPreviewViewType and
     * getAnswerType.
     */
    public static final int QUESTION_TYPE_SINGLE_ANSWER = 1;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER = 2;
    public static final int QUESTION_TYPE_SINGLE_ANSWER_IMAGE = 3;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE = 4;
    public static final int QUESTION_TYPE_SINGLE_ANSWER_SURVEY = 5;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_SURVEY = 6;
    public static final int QUESTION_TYPE_DESCRIPTIVE_TYPE = 7;

    /*
    Question Types for Evaluation Appraisal
     */
    public static final int QUESTION_TYPE_SINGLE_ANSWER_EVAL = 8;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_EVAL = 9;

    /*
    Question Types for DC
    */
    public static final int QUESTION_TYPE_SINGLE_ANSWER_DATA = 13;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_DATA = 14;
    public static final int QUESTION_TYPE_DESCRIPTIVE_TYPE_DC = 15;
    public static final int QUESTION_TYPE_SCORE_DC = 16;
    public static final int QUESTION_TYPE_SINGLE_ANSWER_IMAGE_DC = 25;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_DC = 26;

    /*
    Question Types for Survey
     */
    public static final int QUESTION_TYPE_SINGLE_ANSWER_IMAGE_SURVEY = 17;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_SURVEY = 18;

    public static final int QUESTION_TYPE_SHORT_ANSWER_DC = 22;
    public static final int QUESTION_TYPE_SHORT_ANSWER_SURVEY = 19;

    public static final int QUESTION_TYPE_RATING_DC = 27;
    public static final int QUESTION_TYPE_RATING_SURVEY = 28;
    /*
       Question Types for Audit
    */
    public static final int QUESTION_TYPE_SINGLE_ANSWER_IMAGE_AUDIT = 23;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_AUDIT = 24;
    public static final int QUESTION_TYPE_DESCRIPTIVE_TYPE_AUDIT = 21;
    public static final int QUESTION_TYPE_SHORT_ANSWER_AUDIT = 20;


    /*
    Question Types for Module
    */
    public static final int QUESTION_TYPE_DESCRIPTIVE_TYPE_MODULE = 29;
    public static final int QUESTION_TYPE_SHORT_ANSWER_MODULE = 30;
    public static final int QUESTION_TYPE_SINGLE_ANSWER_ASSESS = 31;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_ASSESS = 32;
    public static final int QUESTION_TYPE_SCORE_ASSESS = 33;
    public static final int QUESTION_TYPE_SHORT_ANSWER_ASSESS = 35;
    public static final int QUESTION_TYPE_DESCRIPTIVE_TYPE_ASSESS = 36;
    public static final int QUESTION_TYPE_SINGLE_ANSWER_IMAGE_ASSESS = 37;
    public static final int QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_ASSESS = 38;
    public static final int QUESTION_TYPE_EXTERNAL_QUERY_DC = 39;
    public static final int QUESTION_TYPE_INTERNAL_QUERY_DC = 40;
    public static final int QUESTION_TYPE_EXTERNAL_QUERY_SURVEY = 41;
    public static final int QUESTION_TYPE_INTERNAL_QUERY_SURVEY = 42;
    public static final int QUESTION_TYPE_NPS_SURVEY = 43;
    public static final int QUESTION_TYPE_NPS_PROCESS = 44;
    public static final int QUESTION_TYPE_LOCATION_DC = 45;

    /**
     * Generic checklist, score and rating codes sit between the evaluation and data collection
     * ranges.
     */
    public static final int QUESTION_TYPE_CHECKLIST_ANSWER = 10;
    public static final int QUESTION_TYPE_SCORE = 11;
    public static final int QUESTION_TYPE_RATING = 12;

    /**
     * Answer filter cases 0 to 7.
     */
    public static final int CASE_ISSUES = 0;
    public static final int CASE_OK = 1;
    public static final int CASE_UNANSWERED = 2;
    public static final int CASE_NA = 3;
    public static final int CASE_ANSWERS_WITH_ATTACHMENTS = 4;
    public static final int CASE_ANSWERS_WITH_COMMENTS = 5;
    public static final int CASE_ANSWERS_WITH_MARKED_FOR_REVIEW = 6;
    public static final int CASE_ANSWERED = 7;

    public static final String PROCESS_FORMULA_MAX = "max";
    public static final String PROCESS_FORMULA_AVERAGE = "average";
    public static final String PROCESS_FORMULA_MATH = "Math";
    public static final String PROCESS_FORMULA_MIN = "min";

    /**
     * Fixed name parts used when building local file names; the decrypted names and directory
     * share one fixed set of strings.
     */
    public static final String VIDEO_RECORD_PREFIX = "wooqVideoRecord_";
    public static final String PDF_DECRYPTED_NAME = "pdf_unec";
    public static final String DECRYPTED_DIRECTORY = "Secure";
    public static final String IMAGE_DECRYPTED_NAME = "img_unec";

    /**
     * Constants for File Types
     */

    public static final int IMAGE_VIEW = 1;
    /**
     * File view codes 1 to 11 are distinct but not declared in numeric order.
     */
    public static final int VIDEO_VIEW = 3;
    public static final int AUDIO_VIEW = 2;
    public static final int VIDEO_DOWNLOAD_ONLY = 6;
    public static final int AUDIO_DOWNLOAD_ONLY = 5;
    public static final int PDF = 4;
    public static final int EXCEL = 7;
    public static final int WORD = 8;
    public static final int PPT = 9;
    public static final int ZIP = 10;
    public static final int OTHER = 11;


    /**
     * Pairs each evaluation kind with its numeric code and a display label; the codes 1 to 5 equal
     * the PROCESS_TYPE constants above.
     */
    public enum EvalTypes {

        CHECKLIST(1, "Checklist"),
        AUDIT(2, "Audit"),
        APPRAISAL(3, "Appraisal"),
        DATA_COLLECTION(4, "Data Collection"),
        ASSESSMENT(5, "Assessment");


        /**
         * Boxed Integer, so getValue returns an object that callers comparing with == against
         * another Integer may not find equal; equals or unboxing compares the number.
         */
        private Integer value;
        private String type;

        EvalTypes(Integer value, String type) {
            this.value = value;
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public Integer getValue() {
            return value;
        }
    }

    /**
     * Constants related to view visualization type.
     */

    public static int previewSingleText = 3;
    /**
     * These preview codes are static but not final, so any class can reassign them and change what
     * getPreviewViewType returns; none of them is 0, which getPreviewViewType uses for unknown
     * types.
     */
    public static int previewMultiOrSingleSelectImage = 2;
    public static int previewMultiOrSingleSelectText = 1;
    public static int previewChecklist = 5;
    public static int previewRatingType = 4;
    public static int previewNpsType = 6;

    /**
     * Options visual type
     */

    public static final int optionTypeSingleText = 1;
    /**
     * Option type codes run from 1 to 13; getAnswerType returns 0 when no code applies.
     */
    public static final int optionTypeMultipleText = 2;
    public static final int optionTypeSingleImage = 3;
    public static final int optionTypeMultipleImage = 4;
    public static final int optionTypeShort = 5;
    public static final int optionTypeRating = 6;
    public static final int optionTypeScore = 7;
    public static final int optionTypeDescriptive = 8;
    public static final int optionTypeChecklist = 9;
    public static final int optionTypeExternalQuery = 10;
    public static final int optionTypeInternalQuery = 11;
    public static final int optionTypeNps = 12;
    public static final int optionTypeLocation = 13;

    /**
     * getCommentPattern only builds patterns for TEXT and NUMERIC; EMAIL and LENGTH give null.
     */
    public static final int INPUT_VALUE_TYPE_TEXT = 1;
    public static final int INPUT_VALUE_TYPE_EMAIL = 2;
    public static final int INPUT_VALUE_TYPE_NUMERIC = 3;
    public static final int INPUT_VALUE_TYPE_LENGTH = 4;

    /**
     * getPattern handles NONE, TEXT, NUMBER, PERCENTAGE, LENGTH and DECIMAL; DATE, RANGE and EMAIL
     * fall through to null.
     */
    public static final int SHORT_ANSWER_TYPE_NONE = 0;
    public static final int SHORT_ANSWER_TYPE_TEXT = 1;
    public static final int SHORT_ANSWER_TYPE_NUMBER = 2;
    public static final int SHORT_ANSWER_TYPE_PERCENTAGE = 3;
    public static final int SHORT_ANSWER_TYPE_DATE = 4;
    public static final int SHORT_ANSWER_TYPE_RANGE = 5;
    public static final int SHORT_ANSWER_TYPE_LENGTH = 6;
    public static final int SHORT_ANSWER_TYPE_DECIMAL = 7;
    public static final int SHORT_ANSWER_TYPE_EMAIL = 8;


    /**
     * Attachment codes for the two talk kinds occupy 5 to 12, apart from the basic attachment
     * codes 0 to 3 below.
     */
    public static final int attachmentTypeAdTalkImage = 9;
    public static final int attachmentTypeAdTalkAudio = 8;
    public static final int attachmentTypeBasicTalkVideo = 7;
    public static final int attachmentTypeBasicTalkDoc = 6;
    public static final int attachmentTypeBasicTalkImage = 5;
    public static final int attachmentTypeBasicTalkAudio = 11;
    public static final int attachmentTypeAdTalkVideo = 12;
    public static final int attachmentTypeAdTalkDoc = 10;

    /**
     * Basic attachment kinds use 0 to 3, with image at 0.
     */
    public static final int attachmentTypeVideo = 1;
    public static final int attachmentTypeImage = 0;
    public static final int attachmentTypeDoc = 2;
    public static final int attachmentTypeAudio = 3;

    public static final int attachmentTypeMultiple = 4;
    public static final int attachmentAny = 10;

    /**
     * A catch-all code set far above the other attachment codes.
     */
    public static final int attachmentTypeGeneric = 1000;

    /**
     * Package-private lowercase extensions without a leading dot; lists made by Arrays.asList are
     * fixed-size, so add or remove throws UnsupportedOperationException while set still changes an
     * entry in place.
     */
    static final List<String> VERFIED_IMAGE_FILE_EXTN = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "tiff");
    static final List<String> VERIFIED_VIDEO_FILE_EXTN = Arrays.asList("mp4");
    static final List<String> VERIFIED_DOCUMENT_FILE_EXTN = Arrays.asList("doc", "xls", "ppt", "odt", "ods", "odp", "csv", "rtf", "pdf", "pptx", "xlsx", "docx", "zip", "dwg", "rar", "jar", "war", "ear", "gz");
    static final List<String> VERIFIED_AUDIO_FILE_EXTN = Arrays.asList("mp3", "3gpp");

    /**
     * Each basic talk list is a subset of the matching ad talk list, so anything accepted for a
     * basic talk is also accepted for an ad talk.
     */
    static final List<String> BASIC_TALK_AUDIO_FILE_EXTN = Arrays.asList("mp3");
    static final List<String> AD_TALK_AUDIO_FILE_EXTN = Arrays.asList("mp3", "wma", "wav");
    static final List<String> BASIC_TALK_IMAGE_FILE_EXTN = Arrays.asList("jpg", "jpeg", "png");
    static final List<String> AD_TALK_IMAGE_FILE_EXTN = Arrays.asList("jpg", "jpeg", "png", "gif");
    static final List<String> BASIC_TALK_DOC_FILE_EXTN = Arrays.asList("pdf");
    static final List<String> AD_TALK_DOC_FILE_EXTN = Arrays.asList("pdf", "doc", "xls", "ppt", "odt", "ods", "odp", "csv", "rtf", "pptx", "xlsx", "docx", "zip", "dwg", "rar", "jar", "war", "ear", "gz", "wms", "eps", "swf", "rm","gunzip","dot","txt");
    static final List<String> BASIC_TALK_VIDEO_FILE_EXTN = Arrays.asList("mp4");
    static final List<String> AD_TALK_VIDEO_FILE_EXTN = Arrays.asList("mp4", "wmv", "flv", "mov", "avi", "3gp", "mpg", "mpeg", "dat", "vob");

    /**
     * List of file formats
     */


    static final List<String> pptFileFormat = Arrays.asList("ppt", "pptx", "odp");
    /**
     * Extensions grouped by document family; no extension appears in more than one of these four
     * lists.
     */
    static final List<String> xlFileFormat = Arrays.asList("xls", "ops", "xlsx");
    static final List<String> zipFileFormat = Arrays.asList("zip", "rar", "gz", "gubzip","compressed");
    static final List<String> docFileFormat = Arrays.asList("doc", "odt", "rtf", "docx","txt","dot");


    /**
     * Plain string keys used to name performance traces; the string value, not the field name, is
     * what identifies a trace.
     */
    public static final String AssignedModulesPagePerformanceTraceName = "AssignedModulePageLoadTrace";
    public static final String OwnedModulesPagePerformanceTraceName = "OwnedModulePageLoadTrace";
    public static final String ReportsPagePerformanceTraceName = "ReportsPageLoadTrace";
    public static final String HomePagePerformanceTraceName = "HomePageLoadTrace";
    public static final String CoverageSelectionPagePerformanceTraceName = "CoverageSelectionPageLoadTrace";
    public static final String ProcessPreviewPagePerformanceTraceName = "ProcessPreviwePageLoadTrace";
    public static final String ProcessSummaryPreviewPagePerformanceTraceName = "ProcessSummaryPreviwePageLoadTrace";
    public static final String ProcessPagePerformanceTraceName = "ProcessPageLoadTrace";
    public static final String ProcessFillPagePerformanceTraceName = "ProcessFillPageLoadTrace";
    public static final String ProcessAssignPagePerformanceTraceName = "ProcessAssignPageLoadTrace";
    public static final String ModuleChapterPagePerformanceTraceName = "ModuleChapterPageLoadTrace";
    public static final String PerformanceUserIdAttribute = "UserId";

    public static final String PerformanceMetricContentLoadedFromCache = "ContentLoadedFromCache";

    /**
     * Build variant codes 101 to 107, all distinct.
     */
    public static final int FLAVOR_NORMAL = 101;    /** Normal **/
    public static final int FLAVOR_QA = 102;         /** QA test **/
    public static final int FLAVOR_RBL = 103;       /**RBl**/
    public static final int FLAVOR_UA = 104;       /**UAT**/
    public static final int FLAVOR_DEV = 105;       /**DEV**/
    public static final int FLAVOR_SIT = 106;
    public static final int FLAVOR_WALMART = 107;

    /**
     * Interface fields are implicitly public, static and final, so these ids act as long
     * constants.
     */
    public interface TutoActivityId {
        long APP_VISIT = 12L;
        long MODULE = 7L;
        long SURVEY = 6L;
        long TUTO_HOME = 9L;
    }

    /**
     * Each constant's value is a bit position inside a long preference flag word, not a flag value
     * itself.
     */
    public enum UserPreferences {
        PRIVATE_PUBLIC_TALK_FLAG(0),
        PI_SPECIFIC_IPAD_ACCESS_FLAG(62);

        /**
         * Bit index from 0 to 63; 62 for the access flag still fits because the shift below uses a
         * long.
         */
        private int value;

        UserPreferences(int value) {
            this.value = value;
        }

        /**
         * Private, but still reachable from getPreferenceValue because both live in the same enum.
         */
        private int getValue() {
            return value;
        }

        /**
         * Returns whether the bit for the given preference is set in preferenceFlag; a null flag
         * counts as all bits clear and yields false.
         */
        public static boolean getPreferenceValue(UserPreferences preferences, Long preferenceFlag) {
            boolean isPrivatePublicActive = false;

            if (preferenceFlag != null) {
                // Example: with flag 5 (binary 101) and PRIVATE_PUBLIC_TALK_FLAG at bit 0, 5 & 1
                // is 1, so the result is true; the shift uses 1L so bit 62 does not wrap as an int
                // shift would.
                if ((preferenceFlag & (1L << preferences.getValue())) != 0) {
                    isPrivatePublicActive = true;
                }
            }

            return isPrivatePublicActive;
        }
    }

    /**
     * Chooses a validation pattern for a comment field by input value type; TEXT reuses the
     * short-answer text pattern with a zero lower range, NUMERIC reuses the decimal pattern, and
     * any other type returns null, so callers must check before matching.
     */
    public static Pattern getCommentPattern(int inputType) {
        if (inputType == INPUT_VALUE_TYPE_TEXT) {
            return getTextOnlyPattern(0.0);
        }
        if (inputType == INPUT_VALUE_TYPE_NUMERIC) {
            return getDecimalPattern();
        }
        return null;
    }

    /**
     * Compares the name case-insensitively and returns the ordinal of the matching coverageType
     * constant, so "Store" gives 2; the values depend on enum declaration order, and reordering
     * that enum changes every result. A null type throws NullPointerException at the first
     * equalsIgnoreCase call.
     */
    public static int getCoverageType(String type) {
        int ordinal;
        if (type.equalsIgnoreCase("city")) {
            ordinal = coverageType.CoverageTypeCity.ordinal();
        } else if (type.equalsIgnoreCase("store")) {
            ordinal = coverageType.CoverageTypeStore.ordinal();
        } else if (type.equalsIgnoreCase("module")) {
            ordinal = coverageType.CoverageTypeModule.ordinal();
        } else if (type.equalsIgnoreCase("user")) {
            ordinal = coverageType.CoverageTypeUser.ordinal();
        } else if (type.equalsIgnoreCase("other")) {
            ordinal = coverageType.CoverageTypeOther.ordinal();
        } else if (type.equalsIgnoreCase("process")) {
            ordinal = coverageType.CoverageTypeProcess.ordinal();
        } else if (type.equalsIgnoreCase("resource")) {
            ordinal = coverageType.CoverageTypeResource.ordinal();
        } else {
            // CoverageTypeNone (ordinal 0) is never produced here; unknown names give -1 instead.
            ordinal = -1;
        }
        // Logs the chosen ordinal, including -1 for unknown names, on every call.
        WLogger.i("", "Coverage type is " + ordinal);
        return ordinal;
    }

    /**
     * Every part is optional, so "-12.5", ".5", "3.", "-" and the empty string all match, while
     * "1.2.3" and "1e5" do not.
     */
    public static Pattern getDecimalPattern() {
        return Pattern.compile("^-?[0-9]*\\.?[0-9]*$");
    }

    /**
     * The (?s) flag lets the dot match line breaks, so multi-line answers match, unlike
     * getNonePattern.
     */
    public static Pattern getDescriptiveAnswerPattern() {
        return Pattern.compile("(?s).*");
    }

    /**
     * Example: (2, 5) builds ".{2,5}" and (2, 0) builds ".{2,10000000}"; a minimum above the
     * maximum makes Pattern.compile throw PatternSyntaxException. Without DOTALL the dot stops at
     * line breaks.
     */
    public static Pattern getLengthPattern(int minLength, int maxLength) {
        // A maximum of 0 means no limit; the upper bound is capped at 10000000
        return Pattern.compile(".{" + minLength + "," + (maxLength > 10000000 || maxLength == 0 ? 10000000 : maxLength) + "}");
    }

    /**
     * Without DOTALL the dot does not match line terminators, so input containing a newline does
     * not fully match.
     */
    public static Pattern getNonePattern() {
        return Pattern.compile(".*");
    }

    /**
     * A non-zero length demands exactly that many digits with no sign, so 6 accepts "123456" only;
     * 0 falls back to an optional minus and any number of digits, including none.
     */
    public static Pattern getNumberPattern(int length) {
        return length != 0 ? Pattern.compile("^[0-9]{" + length + "}$") : Pattern.compile("^-?[0-9]*$");
    }

    /**
     * The upper range is truncated to an int and used as the maximum digit count, so 4.7 gives
     * "^-?[0-9]{1,4}$"; 0.0 falls back to an optional minus and any digits, including none.
     */
    public static Pattern getOnlyNumberPattern(double rangeLow, double rangeHigh) {
        // Quantifier bounds must be whole numbers for the regex to compile
        return rangeHigh != 0.0 ? Pattern.compile("^-?[0-9]{1," + (int) rangeHigh + "}$") : Pattern.compile("^-?[0-9]*$");
    }

    /**
     * Chooses the short-answer validation pattern from the question's shortAnswerType, passing the
     * question's rangeLow and rangeHigh to the range-based builders.
     */
    public static Pattern getPattern(Question question) {
        int shortAnswerType = question.shortAnswerType;
        if (shortAnswerType == SHORT_ANSWER_TYPE_DECIMAL) {
            return getDecimalPattern();
        }
        if (shortAnswerType == SHORT_ANSWER_TYPE_LENGTH) {
            // The double range values are truncated toward zero, so a range of 2.9 to 5.9 becomes
            // ".{2,5}".
            return getLengthPattern((int) question.rangeLow, (int) question.rangeHigh);
        }
        if (shortAnswerType == SHORT_ANSWER_TYPE_NUMBER) {
            return getOnlyNumberPattern(question.rangeLow, question.rangeHigh);
        }
        if (shortAnswerType == SHORT_ANSWER_TYPE_PERCENTAGE) {
            return getPercentagePattern();
        }
        if (shortAnswerType == SHORT_ANSWER_TYPE_TEXT) {
            return getTextOnlyPattern(question.rangeLow);
        }
        if (shortAnswerType == SHORT_ANSWER_TYPE_NONE) {
            return getNonePattern();
        }
        // DATE, RANGE, EMAIL and unrecognised short answer types return null.
        return null;
    }

    /**
     * Accepts exactly "100", or a one- or two-digit whole part with an optional fraction, so "7",
     * "05" and "99.5" match while "100.0", "101" and "-1" do not.
     */
    public static Pattern getPercentagePattern() {
        return Pattern.compile("^100$|^([0-9]?[0-9])(\\.[0-9]*)?$");
    }

    /**
     * Accepts strings made only of digits, including the empty string, whatever rangeLow is
     * passed.
     */
    public static Pattern getTextOnlyPattern(double rangeLow) {
        return Pattern.compile("^([0-9]*)$");
    }

    /**
     * Maps a question type code to a preview layout code: plain single and multiple choice share
     * the text-select layout, image choices share the image-select layout, and short answer,
     * score, descriptive, query and location types all use the single-text layout.
     */
    public static int getPreviewViewType(int questionType) {
        switch (questionType) {
            case QUESTION_TYPE_SINGLE_ANSWER:
            case QUESTION_TYPE_SINGLE_ANSWER_ASSESS:
            case QUESTION_TYPE_SINGLE_ANSWER_DATA:
                return previewMultiOrSingleSelectText;

            case QUESTION_TYPE_SINGLE_ANSWER_EVAL:
                return previewMultiOrSingleSelectText;

            case QUESTION_TYPE_SINGLE_ANSWER_SURVEY:
                return previewMultiOrSingleSelectText;

            case QUESTION_TYPE_MULTIPLE_ANSWER:
            case QUESTION_TYPE_MULTIPLE_ANSWER_ASSESS:
            case QUESTION_TYPE_MULTIPLE_ANSWER_DATA:
                return previewMultiOrSingleSelectText;

            case QUESTION_TYPE_MULTIPLE_ANSWER_EVAL:
                return previewMultiOrSingleSelectText;

            case QUESTION_TYPE_MULTIPLE_ANSWER_SURVEY:
                return previewMultiOrSingleSelectText;

            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE:
            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE_ASSESS:
            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE_AUDIT:
            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE_DC:
                return previewMultiOrSingleSelectImage;

            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE_SURVEY:
                return previewMultiOrSingleSelectImage;

            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE:
            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_ASSESS:
            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_AUDIT:
            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_DC:
                return previewMultiOrSingleSelectImage;

            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_SURVEY:
                return previewMultiOrSingleSelectImage;
            case QUESTION_TYPE_SHORT_ANSWER_DC:
                return previewSingleText;

            case QUESTION_TYPE_SHORT_ANSWER_AUDIT:
                return previewSingleText;

            case QUESTION_TYPE_SHORT_ANSWER_SURVEY:
                return previewSingleText;


            case QUESTION_TYPE_SCORE_DC:
                return previewSingleText;
            case QUESTION_TYPE_SCORE_ASSESS:
                return previewSingleText;

            case QUESTION_TYPE_SCORE:
                return previewSingleText;

                /*
                Descriptive type questions
                 */
            case QUESTION_TYPE_DESCRIPTIVE_TYPE:
                return previewSingleText;
            case QUESTION_TYPE_DESCRIPTIVE_TYPE_DC:
                return previewSingleText;
            case QUESTION_TYPE_DESCRIPTIVE_TYPE_AUDIT:
                return previewSingleText;
            case QUESTION_TYPE_DESCRIPTIVE_TYPE_ASSESS:
                return previewSingleText;
            case QUESTION_TYPE_DESCRIPTIVE_TYPE_MODULE:
                return previewSingleText;
                /*
                Question for module
                 */
            case QUESTION_TYPE_SHORT_ANSWER_MODULE:
                return previewSingleText;
                /*
                Question for Assessment
                 */
            case QUESTION_TYPE_SHORT_ANSWER_ASSESS:
                return previewSingleText;
                /*
                For External Query
                 */
            case QUESTION_TYPE_EXTERNAL_QUERY_DC:
                return previewSingleText;
            case QUESTION_TYPE_INTERNAL_QUERY_DC:
                return previewSingleText;
            case QUESTION_TYPE_EXTERNAL_QUERY_SURVEY:
                return previewSingleText;
            case QUESTION_TYPE_INTERNAL_QUERY_SURVEY:
                return previewSingleText;
            case QUESTION_TYPE_LOCATION_DC:
                return previewSingleText;
            case QUESTION_TYPE_RATING:
            case QUESTION_TYPE_RATING_DC:
            case QUESTION_TYPE_RATING_SURVEY:
                return previewRatingType;
            case QUESTION_TYPE_CHECKLIST_ANSWER:
                return previewChecklist;
            case QUESTION_TYPE_NPS_SURVEY:
            case QUESTION_TYPE_NPS_PROCESS:
                return previewNpsType;
        }
        // Reached only for codes not listed above; 0 matches none of the preview constants.
        return 0;
    }


    /**
     * getCoverageType returns these ordinals, so the position of each constant is part of the
     * values callers receive.
     */
    public static enum coverageType {
        CoverageTypeNone,
        CoverageTypeCity,
        CoverageTypeStore,
        CoverageTypeModule,
        CoverageTypeUser,
        CoverageTypeOther,
        CoverageTypeProcess,
        CoverageTypeResource,
    }


    /**
     * Declaration order fixes each constant's ordinal, with ContentTypeNone first at 0.
     */
    public enum ContentType {
        ContentTypeNone,
        ContentTypeVideo,
        ContentTypePPT,
        ContentTypeImage,
        ContentTypePDF,
        ContentTypeAudio,
        ContentTypeExcel,
        ContentTypeZIP,
        ContentTypeDWG,
        ContentTypeOtherCompressed,
        ContentTypeScormZIP
    }


    /**
     * Each offline request kind carries a string resource id for the text shown about it; some
     * kinds share a resource, such as TASK_COMPLETED and CHAPTER_MARKCOMPLETE.
     */
    public enum OfflineRequestType {
        NEW_TALK(R.string.posted_a_talk),
        TALK_COMMENT(R.string.commented),
        TALK_ENDORSE_CONTEST(R.string.endorse),
        TALK_FOLLOW_UNFOLLOW(R.string.follow),
        TALK_CONCLUDED(R.string.talk_concluded),
        TASK_COMPLETED(R.string.completed),
        SURVEY_SUBMITTED(R.string.submitted),
        CHAPTER_SUBMITTED(R.string.answered_questions),
        CHAPTER_MARKCOMPLETE(R.string.completed),
        PROCESS_IMAGE_SUBMITTED(R.string.process_images),
        PROCESS_SUBMITTED(R.string.submitted);

        public final int resId;

        OfflineRequestType(int resId) {
            this.resId = resId;
        }

        /**
         * Resolves the resource through the given Context, so the text follows that context's
         * current locale.
         */
        public String getRequestText(Context context) {
            return context.getString(resId);
        }
    }

    /**
     * Maps a question type code to an option type code; unlike getPreviewViewType, it separates
     * single from multiple choice and separates short answer, score, descriptive, query, NPS and
     * location types.
     */
    public static int getAnswerType(int questionType) {
        switch (questionType) {
            case QUESTION_TYPE_SINGLE_ANSWER:
            case QUESTION_TYPE_SINGLE_ANSWER_ASSESS:
            case QUESTION_TYPE_SINGLE_ANSWER_DATA:
                return optionTypeSingleText;

            case QUESTION_TYPE_SINGLE_ANSWER_EVAL:
            case QUESTION_TYPE_SINGLE_ANSWER_SURVEY:
                return optionTypeSingleText;

            case QUESTION_TYPE_MULTIPLE_ANSWER:
            case QUESTION_TYPE_MULTIPLE_ANSWER_ASSESS:
            case QUESTION_TYPE_MULTIPLE_ANSWER_DATA:
            case QUESTION_TYPE_MULTIPLE_ANSWER_EVAL:
            case QUESTION_TYPE_MULTIPLE_ANSWER_SURVEY:
                return optionTypeMultipleText;

            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE:
            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE_ASSESS:
            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE_AUDIT:
            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE_DC:
            case QUESTION_TYPE_SINGLE_ANSWER_IMAGE_SURVEY:
                return optionTypeSingleImage;

            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE:
            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_ASSESS:
            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_AUDIT:
            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_DC:
            case QUESTION_TYPE_MULTIPLE_ANSWER_IMAGE_SURVEY:
                return optionTypeMultipleImage;

            case QUESTION_TYPE_SHORT_ANSWER_ASSESS:
            case QUESTION_TYPE_SHORT_ANSWER_AUDIT:
            case QUESTION_TYPE_SHORT_ANSWER_DC:
            case QUESTION_TYPE_SHORT_ANSWER_MODULE:
            case QUESTION_TYPE_SHORT_ANSWER_SURVEY:
                return optionTypeShort;

            case QUESTION_TYPE_RATING:
            case QUESTION_TYPE_RATING_DC:
            case QUESTION_TYPE_RATING_SURVEY:
                return optionTypeRating;

            case QUESTION_TYPE_SCORE:
            case QUESTION_TYPE_SCORE_ASSESS:
            case QUESTION_TYPE_SCORE_DC:
                return optionTypeScore;

            case QUESTION_TYPE_DESCRIPTIVE_TYPE:
            case QUESTION_TYPE_DESCRIPTIVE_TYPE_ASSESS:
            case QUESTION_TYPE_DESCRIPTIVE_TYPE_DC:
            case QUESTION_TYPE_DESCRIPTIVE_TYPE_MODULE:
            case QUESTION_TYPE_DESCRIPTIVE_TYPE_AUDIT:
                return optionTypeDescriptive;

            case QUESTION_TYPE_CHECKLIST_ANSWER:
                return optionTypeChecklist;

            case QUESTION_TYPE_EXTERNAL_QUERY_DC:
            case QUESTION_TYPE_EXTERNAL_QUERY_SURVEY:
                return optionTypeExternalQuery;

            case QUESTION_TYPE_INTERNAL_QUERY_DC:
            case QUESTION_TYPE_INTERNAL_QUERY_SURVEY:
                return optionTypeInternalQuery;

            case QUESTION_TYPE_NPS_PROCESS:
            case QUESTION_TYPE_NPS_SURVEY:
                return optionTypeNps;
            case QUESTION_TYPE_LOCATION_DC:
                return optionTypeLocation;

            // Any code outside the listed question types gives 0, which no option type constant
            // uses.
            default:
                return 0;
        }
    }


}
