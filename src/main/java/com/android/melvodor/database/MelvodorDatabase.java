package com.android.melvodor.database;

import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.model.evaluation.MelvodorRatingQuestion;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.util.ArrayList;
import java.util.Collection;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.model.evaluation.EvaluationCoverage;
import com.android.melvodor.model.ContentSync;
import com.android.melvodor.model.evaluation.MelvodorMobileEvaluationInfo;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.model.MelvodorRequest;
import java.io.IOException;
import java.util.List;
import com.android.melvodor.model.MelvodorReport;
import com.android.melvodor.model.MelvodorRetro;
import com.android.melvodor.model.evaluation.EvaluationGroup;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import org.json.JSONObject;
import android.util.Log;
import com.android.melvodor.model.MelvodorBirthday;
import com.android.melvodor.model.MelvodorUserProgressAndConfiguration;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.model.MelvodorEvaluation;
import com.android.melvodor.model.MelvodorHoliday;
import com.android.melvodor.model.MelvodorModuleOwner;
import net.sqlcipher.database.SQLiteConstraintException;
import com.android.melvodor.model.MelvodorEvaluationRequest;
import com.android.melvodor.model.MelvodorUserProfile;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorTalk;
import java.util.Iterator;
import com.android.melvodor.model.MelvodorSavedTalk;
import com.android.melvodor.model.MelvodorSchedule;


/**
 * Holds table and column names for the local database on top of MelvodorDBAdapter. The static names
 * are shared by the whole class. The non-static finals belong to each instance, so Java requires
 * each one to be assigned exactly once in every constructor, and reading one before that
 * assignment gives null.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {

    public static final int MELVODOR_DB_VERSION = 6;
    public static final String PI_DB_PREFIX = "MelvodorNew_";
    /**
     * Shared reference to a MelvodorDatabase. It is public, static and not final, so any class may
     * replace it, and it stays null until something assigns it.
     *
     * Replaced by getInstance whenever the organization changes. The earlier instance is dropped
     * from this field.
     */
    public static MelvodorDatabase instance;

    /**
     * The three work-manager states are the distinct codes 0, 1 and 2. A new state needs a value
     * that none of these already uses.
     */
    public static final int OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ENQUEUED_STATE = 0;
    public static final int OFFLINE_REQUEST_WORK_MANAGER_REQUEST_FINISHED_STATE = 1;
    public static final int OFFLINE_REQUEST_WORK_MANAGER_REQUEST_NOT_SCHDULED_STATE = 2;

    //table public
    public static final String USER_CONTACT_TABLE = "UserContact";

    //user Contact columns
    public static final String USER_SUID = "StoreUserid";
    public static final String USER_FIRST_NAME = "Fname";
    public static final String USER_LAST_NAME = "Lname";
    public static final String USER_COUNTRY_CODE = "CountryCode";
    public static final String USER_PHONE = "Phone";
    /**
     * Private, so only this class can name it. CITY_ORG_NAME uses the same "OrgName" value.
     */
    private static final String USER_CONTACT_ORG_NAME = "OrgName";
    public static final String USER_DESIGNATION = "Designation";
    /**
     * "PhotoUrl" is also the value of TEAM_PHOTO_URL, so the same joining rule applies to these
     * two columns.
     */
    public static final String USER_PICURL = "PhotoUrl";
    private static final String USER_EMAIL = "Email";
    private static final String USER_SHOW_MAIL = "ShowEmail";
    public static final String USER_SHOW_MOBILE = "ShowMobile";
    public static final String USER_CITY = "City";
    private static final String USER_UID = "Userid";

    //Store columns

    public static final String STORE__ID = "Id";
    /**
     * The store, role, team, resource and city blocks all use the column names "Id" and "Name". A
     * query that joins two of these tables must qualify each column with its table name, or the
     * names are ambiguous.
     */
    public static final String STORE__NAME = "Name";
    private static final String STORE__ADDRESS = "Address";
    public static final String STORE__PLACE = "Place";



    //Role columns
    public static final String ROLE_ID = "Id";
    public static final String ROLE_NAME = "Name";



    //Team columns

    public static final String TEAM_ID = "Id";
    public static final String TEAM_NAME = "Name";
    public static final String TEAM_PHOTO_URL = "PhotoUrl";
    public static final String TEAM_ASSOCIATED_USER_COUNT = "AssociatedUserCount";
    public static final String TEAM_IS_OWNER = "IsOwner";
    public static final String TEAM_OWNER_NAME = "OwnerName";



    //Resource Columns
    public static final String RESOURCE_NAME = "Name";
    public static final String RESOURCE_ID = "Id";
    public static final String RESOURCE_DEFINITION = "Definition";


    //City Columns
    public static final String CITY_ID = "Id";
    public static final String CITY_NAME = "Name";
    private static final String CITY_ORG_NAME = "OrgName";

    //table public
    public static final String TEAM_TABLE = "TeamTable";

    /**
     * These values are declared out of numeric order: module is 0, spotlight is 1 and survey is 2.
     * Compare against the constant, never against its position in this list.
     */
    public static final int MODULE_TYPE_MODULE = 0;
    public static final int MODULE_TYPE_SURVEY = 2;
    public static final int MODULE_TYPE_SPOTLIGHT = 1;
    public final String PROCESS_NAME;
    public final String REPORT_PROCESS_TYPE;
    public final String REPORT_COVERAGE;
    public final String REPORT_PERIODICITY;
    public final String REPORT_END_DATE;
    public final String REPORT_PERIODICITY_OBJ;
    public final String REPORT_ALLOW_MULTIPLE;
    public final String REPORT_DUPLICATE;
    public final String REPORT_FILLED_COVERAGES;
    public final String REPORT_TOTAL_COVERAGES;
    public final String REPORT_IS_PRIMARY;
    public final String REPORT_PRIMARY_INSIGHT_PERCENTAGE;
    public final String REPORT_INSIGHT;
    public final String REPORT_COMPLETION_PERCENTAGE;
    public final String REPORT_CYCLE_DURATION;


    public final String CREATE_REPORT_TABLE;


    /*
    Module report table
     */
    public final String MODULE_REPORT_TABLE;
    public final String MODULE_REPORT_ID;
    public final String MODULE_REPORT_NAME;
    public final String MODULE_REPORT_TYPE;
    public final String MODULE_REPORT_MODE;
    public final String MODULE_REPORT_FILTER;
    public final String MODULE_REPORT_PROGREE_PERCENTAGE;

    public final String CREATE_MODULE_REPORT_TABLE;


    /*


    surveyReport table
     */
    public final String SURVEY_REPORT_TABLE;
    public final String SURVEY_ID;
    public final String SURVEY_ASSINED_COUNT;
    public final String SURVEY_TAKEN_COUNT;
    public final String SURVEY_IS_REMIND;
    public final String SURVEY_REPORT_TYPE;
    public final String SURVEY_NAME;
    public final String SURVEY_LAST_NOTIFICATION_DATE;
    public final String SURVEY_FREQUENCY;


    public final String CREATE_SURVEY_REPORT_TABLE;

    /*
       Owner table
        */

    public final String OWNER_TABLE;
    public final String OWNER_ID;
    public final String OWNER_USER_NAME;
    public final String OWNER_IMG_URL;
    public final String OWNER_MOBILE_NUMBER;
    public final String OWNER_EMAIL;
    public final String OWNER_ROLE;
    public final String OWNER_STORE;


    public final String CREATE_OWNER_TABLE;


    /*
   Birthday table
    */

    public final String BIRTHDAY_TABLE;
    public final String BIRTHDAY_OWNER_ID;
    public final String BIRTHDAY_DAY;
    public final String BIRTHDAY_MONTH;
    public final String BIRTHDAY_WISHED;

    public final String CREATE_BIRTHDAY_TABLE;


    /*
    Schedule table
     */

    public final String SCHEDULE_TABLE;
    public final String SCHEDULE_EVENT_ID;
    public final String SCHEDULE_START_TIME;
    public final String SCHEDULE_END_TIME;
    public final String SCHEDULE_TOPIC;
    public final String SCHEDULE_LOCATION;
    public final String SCHEDULE_DESCRIPTION;
    public final String SCHEDULE_OWNER_ID;
    public final String SCHEDULE_PRIORITY;
    public final String SCHEDULE_RESPONSE;
    public final String SCHEDULE_RANDOM_ID;


    public final String CREATE_SCHEDULE_TABLE;

    /*
    Holiday table
     */

    public final String HOLIDAYS_TABLE;
    public final String HOLIDAY_EVENT_ID;
    public final String HOLIDAY_START_TIME;
    public final String HOLIDAY_END_TIME;
    public final String HOLIDAY_TOPIC;
    public final String HOLIDAY_DESCRIPTION;


    public final String CREATE_HOLIDAY_TABLE;

    /*
    Talk Table
     */

    public final String TALK_TABLE;
    public final String TALK_ID;
    public final String TALK_MESSAGE;
    public final String TALK_OWNER_ID;
    public final String TALK_TIMESTAMP;
    public final String TALK_ENDORSE_COUNT;
    public final String TALK_CONTEST_COUNT;
    public final String TALK_PRIORITY;

    public final String CREATE_TALK_TABLE;

    /*
    Form filled table
     */

    public final String FORM_FILLED_TABLE;
    public final String FORM_FILLED_MAIN_ITEM_ID;
    public final String FORM_FILLED_CHAPTER_ID;
    public final String FORM_FILLED_DATE;
    public final String FORM_FILLED_QUESTION;
    public final String FORM_FILLED_QUESTION_ID;
    public final String FORM_FILLED_COVERAGE_ID;
    public final String FORM_FILLED_QUESTION_IMAGE;
    public final String FORM_FILLED_QUESTION_TYPE;
    public final String FORM_FILLED_QUESTION_ONLY_FROM_CAMERA;
    public final String FORM_FILLED_EVIDENCE_ORIENTATION_TYPE;
    public final String FORM_FILLED_QUESTION_ORDER;
    public final String FORM_FILLED_QUESTION_IS_REQUIRED;
    public final String FORM_FILLED_QUESTION_EVIDENCE_REQUIRED;
    public final String FORM_FILLED_QUESTION_COMMENTS;
    public final String FORM_FILLED_QUESTION_USER_COMMENTS;
    public final String FORM_FILLED_QUESTION_INPUT_VALUE_TYPE;
    public final String FORM_FILLED_QUESTION_INPUT_VALIDATE_QUALIFIER;
    public final String FORM_FILLED_QUESTION_SHORT_ANSWER_TYPE;
    /**
     * Twenty fixed answer slots, ANS1 to ANS20. Each one pairs with the ANSn_WEIGHTAGE column of
     * the same number below, so a twenty-first answer needs both a new answer field and a new
     * weightage field.
     */
    public final String FORM_FILLED_QUESTION_ANS1;
    public final String FORM_FILLED_QUESTION_ANS2;
    public final String FORM_FILLED_QUESTION_ANS3;
    public final String FORM_FILLED_QUESTION_ANS4;
    public final String FORM_FILLED_QUESTION_ANS5;
    public final String FORM_FILLED_QUESTION_ANS6;
    public final String FORM_FILLED_QUESTION_ANS7;
    public final String FORM_FILLED_QUESTION_ANS8;
    public final String FORM_FILLED_QUESTION_ANS9;
    public final String FORM_FILLED_QUESTION_ANS10;
    public final String FORM_FILLED_QUESTION_ANS11;
    public final String FORM_FILLED_QUESTION_ANS12;
    public final String FORM_FILLED_QUESTION_ANS13;
    public final String FORM_FILLED_QUESTION_ANS14;
    public final String FORM_FILLED_QUESTION_ANS15;
    public final String FORM_FILLED_QUESTION_ANS16;
    public final String FORM_FILLED_QUESTION_ANS17;
    public final String FORM_FILLED_QUESTION_ANS18;
    public final String FORM_FILLED_QUESTION_ANS19;
    public final String FORM_FILLED_QUESTION_ANS20;

    /**
     * Weightage n belongs to answer n above. Keep the two lists the same length and in the same
     * numbering.
     */
    public final String FORM_FILLED_QUESTION_ANS1_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS2_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS3_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS4_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS5_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS6_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS7_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS8_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS9_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS10_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS11_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS12_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS13_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS14_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS15_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS16_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS17_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS18_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS19_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_ANS20_WEIGHTAGE;
    public final String FORM_FILLED_QUESTION_RANGE_LOW;
    public final String FORM_FILLED_QUESTION_RANGE_HIGH;
    public final String FORM_FILLED_USER_ANSWER;
    public final String FORM_FILLED_SOURCE_URL;
    /**
     * Unlike its neighbours, this column name has no FORM_FILLED_ prefix, yet it belongs to the
     * form filled block.
     */
    public final String IS_MARKED_NA;
    public final String FORM_FILLED_QUERY_EXPRESSION;
    public final String FORM_FILLED_ANSWER_TYPE;
    public final String FORM_FILLED_RESOURCE_ID;
    public final String FORM_FILLED_DUE_DATE;
    public final String FORM_FILLED_ASSIGNEE_ID;


    public final String CREATE_FORM_FILLED_TABLE;


    /*
    Element filled table
     */
    public final String ELEMENT_FILLED_TABLE;
    public final String ELEMENT_QUESTION_ID;
    public final String ELEMENT_ID;
    public final String ELEMENT_COVERAGE_ID;
    public final String ELEMENT_EVAL_DATE;
    public final String ELEMENT_NAME;
    public final String ELEMENT_ANSWER;

    public final String CREATE_ELEMENT_FILLED_TABLE;


    /*
    Evaluation table
     */

    public final String EVALUATION_TABLE;
    public final String EVALUATION_NAME;
    public final String EVALUATION_ID;
    public final String EVALUATION_GRP_CODE;
    public final String EVALUATION_OWNER_ID;
    public final String EVALUATION_PRIORITY;
    public final String EVALUATION_CUT_OFF_TIME;
    public final String EVALUATION_TYPE;
    public final String EVALUATION_PERIODICITY_TYPE;
    public final String EVALUATION_HAS_CUT_OFF;
    public final String EVALUATION_FUTURE_DATE_ALLOWED;
    public final String EVALUATION_ALLOW_PROCESS_AFTER_CUT_OFF;
    public final String EVALUATION_FREQUECNY_START;
    public final String EVALUATION_ISDATA_EDIT_ENABLED;

    public final String CREATE_EVALUATION_TABLE;

    /*
    Evaluation Group table
     */

    public final String EVALUATION_GROUP_TABLE;
    public final String EVALUATION_GROUP_ID;
    public final String EVALUATION_GROUP_CODE;
    public final String EVALUATION_GROUP_NAME;
    public final String EVALUATION_GROUP_TYPE;
    public final String CREATE_EVALUATION_GROUP_TABLE;


    /*
   Evaluation Cache table
    */

    public final String EVALUATION_CACHE_TABLE;
    public final String EVALUATION_CACHE_ID;
    public final String EVALUATION_CACHE_RESPONSE;
    public final String EVALUATION_CACHE_COVERAGE_RESPONSE;
    public final String CREATE_EVALUATION_CACHE_TABLE;

    //Evidence columns
    public final String EVALUATION_EVIDENCE_TABLE;
    public final String EVALUATION_EVIDENCE_Q_ID;
    public final String EVALUATION_EVIDENCE_EVAL_ID;
    public final String EVALUATION_EVIDENCE_EVAL_DATE;
    public final String EVALUATION_EVIDENCE_URL;
    public final String EVALUATION_EVIDENCE_COVERAGE_ID;
    public final String EVALUATION_EVIDENCE_ID;
    public final String EVALUATION_EVIDENCE_TYPE;
    public final String EVALUATION_EVIDENCE_VIDEO_BLOB;

    public final String CREATE_EVIDENCE_TABLE;

    /*
    Request table
     */
    private final String REQUEST_TABLE;
    /**
     * The request column names are private, so only this class can name them.
     * CREATE_REQUEST_TABLE, by contrast, is public.
     */
    private final String REQ_EVALUATION_NAME;
    private final String REQ_EVALUATION_ID;
    private final String REQ_RECORD_ID;
    private final String REQ_LEVEL;
    private final String LOGGEDIN_USER_REQUEST_LEVEL;
    private final String REQ_DUE_DATE;
    private final String REQ_REQUESTOR_ID;
    private final String REQ_PRIORITY;
    private final String REQ_CURRENT_APPROVER_ID;
    private final String REQ_IS_SELF_REQUEST;
    private final String REQ_IS_READ;
    private final String REQ_REFERNCE_ID;
    private final String REQ_SPOT_LIGHT_ANSWER;
    private final String REQ_SPOT_LIGHT_QUESTION;
    private final String REQ_COVERAGE_NAME;
    private final String REQ_EVAL_DATE_STRING;
    public final String CREATE_REQUEST_TABLE;

    /*
    User accounts table
     */
    private final String USER_ACCOUNTS;
    /**
     * The user accounts column names and CREATE_ACCOUNT_TABLE are all private. Other classes
     * cannot build queries on this table from these names.
     */
    private final String USER_NAME;
    private final String USER_PASSWORD;
    private final String USER_ORG_NAME;
    private final String USER_ORG_ID;
    private final String USER_ORG_LOGO_URL;
    private final String USER_JSESSION_ID;
    private final String USER_REMEMBER_ME_COOKIE;
    private final String USER_PNDT_COOKIE;
    private final String USER_AWS_ELB_ID;
    private final String ORG_IS_LDAP_ENABLED;
    private final String ORG_IS_SECURE_ORG;
    private final String USER_IS_OTP_ENABLED;
    private final String USER_COUNT;
    private final String CREATE_ACCOUNT_TABLE;

    /*
    Resource, store, role, city and contacts tables
     */
    private final String RESOURCE_TABLE;
    /**
     * The resource, store, role and city table names and their create statements are visible only
     * here. The matching column names, such as RESOURCE_NAME and STORE__NAME, are public statics
     * near the top.
     */
    private final String CREATE_RESOURCE_TABLE;
    private final String STORE_TABLE;
    private final String STORE__ORG_NAME;
    private final String CREATE_STORE_TABLE;
    private final String ROLE_TABLE;
    private final String ROLE_ORG_NAME;
    private final String CREATE_ROLES_TABLE;
    private final String CITY_TABLE;
    private final String CREATE_CITY_TABLE;
    /**
     * This create statement is a private instance field, while its table name, USER_CONTACT_TABLE,
     * is a public static near the top.
     */
    private final String CREATE_CONTACTS_TABLE;

    /*
    Last ten talk table
     */
    private final String LAST_TEN_TALK_TABLE;
    private final String LAST_TEN_TALK;
    private final String LAST_TEN_TALK_TYPE;
    private final String CREATE_LAST_TALK_TABLE;

    /*
    Talk detail table
     */
    private final String TALK_DETAIL_TABLE;
    private final String PARENT_TALK_ID;
    private final String TALK_DETAIL_JSON;
    private final String CREATE_TALK_DETAIL_TABLE;

    /*
    Last ten my task table
     */
    private final String LAST_TEN_MY_TASK_TABLE;
    private final String LAST_TEN_MY_TASK;
    private final String LAST_TEN_MY_TASK_TYPE;
    private final String CREATE_LAST_MY_TASK_TABLE;

    /*
    Last ten todo task table
     */
    private final String LAST_TEN_TODO_TASK_TABLE;
    private final String LAST_TEN_TODO_TASK;
    private final String LAST_TEN_TODO_TYPE;
    private final String CREATE_LAST_TODO_TASK_TABLE;

    /*
    Last ten approval task table
     */
    private final String LAST_TEN_APPROVAL_TASK_TABLE;
    private final String LAST_TEN_APPROVAL_TASK;
    private final String LAST_TEN_APPROVAL_TYPE;
    private final String CREATE_LAST_APPROVAL_TASK_TABLE;

    /*
    Talk cache table
     */
    private final String TALK_CACHE_TABLE;
    /**
     * The talk cache columns are private to this class, like the other tables declared after the
     * request block.
     */
    private final String TALK_CACHE_TALK_COMMENT;
    private final String TALK_CACHE_IS_TALK_PRIVATE;
    private final String TALK_CACHE_STORE_USER_ID;
    private final String TALK_CACHE_CREATED_TIME;
    private final String CREATE_TALK_CACHE_TABLE;

    /*
    Task todo and approval counts table
     */
    private final String TASK_TODO_APPROVALS_TABLE;
    private final String TASK_TODO_COUNT;
    private final String TASK_APPROVAL_COUNT;
    private final String CREATE_TASKS_COUNT_TABLE;

    /*
    Todo task table
     */
    public final String TODO_TASK_TABLE;
    public final String TODO_TASK_ID;
    public final String TODO_TASK_MESSAGE;
    public final String TODO_TASK_OWNER_ID;
    public final String TODO_TASK_TIMESTAMP;
    public final String TODO_TASK_ENDORSE_COUNT;
    public final String TODO_TASK_CONTEST_COUNT;
    public final String TODO_TASK_PRIORITY;
    public final String CREATE_TODO_TASK_TABLE;

    /*
     * Every table and column name here is a per-instance final field, not a static constant. Each one
     * must be assigned exactly once in every constructor, so adding a field without assigning it there
     * fails to compile.
     */
    /**
     * Within this class, this field is read only as the context for the analytics events sent when
     * closing a cursor fails.
     *
     * Passed to analytics events sent when closing the database fails.
     */
    Context mContext;

    /**
     * Public and non-final, so any holder of this instance can change it after construction.
     *
     * Compared in getInstance to decide whether the cached instance still belongs to the current
     * organization.
     */
    public int orgId;

    //APPROVAL TABLE
    public final String APPROVAL_TASK_TABLE;
    public final String APPROVAL_TASK_ID;
    public final String APPROVAL_TASK_MESSAGE;
    public final String APPROVAL_TASK_OWNER_ID;
    public final String APPROVAL_TASK_TIMESTAMP;
    public final String APPROVAL_TASK_ENDORSE_COUNT;
    public final String APPROVAL_TASK_CONTEST_COUNT;
    public final String APPROVAL_TASK_PRIORITY;
    public final String CREATE_APPROVAL_TASK_TABLE;

    //OFFLINE REQUEST TABLE
    public final String OFFLINE_REQUEST_TABLE;
    public final String OFFLINE_ID;
    public final String OFFLINE_REQUEST_TYPE;
    public final String OFFLINE_REQUEST_TIME;
    public final String OFFLINE_REQUEST_SERIAL_OBJECT;
    public final String OFFLINE_REQUEST_PARENT_ID;
    public final String OFFLINE_REQUEST_STATUS;
    public final String OFFLINE_REQUEST_ERROR_MESSAGE;
    public final String OFFLINE_REQUEST_LAST_ACTIVITY_TIMESTAMP;
    public final String OFFLINE_REQUEST_PRIORITY;
    public final String OFFLINE_REQUEST_FAILURE_COUNT;
    public final String OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ID;
    public final String OFFLINE_REQUEST_WORK_MANAGER_REQUEST_STATE;
    public final String CREATE_OFFLINE_REQUEST_TABLE;


    // OFFLINE RESPONSE TABLE
    private final String OFFLINE_REQUEST_SERIALIZED_DATA_TABLE;
    /**
     * These names are private, unlike the neighbouring tables, so only code inside this class can
     * read them.
     */
    private final String OFFLINE_REQUEST_SERIALIZED_TABLE_ID;
    private final String OFFLINE_REQUEST_SERIALIZED_DATA;
    private final String OFFLINE_RESPONSE_SERIALIZED_DATA;

    private final String CREATE_OFFLINE_REQUEST_SERIALIZED_DATA_TABLE;


    //OFFLINE CACHE TABLE
    public final String OFFLINE_CACHE_TABLE;
    public final String OFFLINE_CACHE_ID;
    public final String OFFLINE_CACHE_REQUEST_TYPE;
    public final String OFFLINE_CACHE_SERIAL_OBJECT;
    public final String OFFLINE_CACHE_REQUEST_TIME;

    public final String CREATE_OFFLINE_CACHE_TABLE;

    //OFFLINE LAST TEN POLL TABLE
    private final String LAST_TEN_POLLS_TABLE;
    private final String LAST_TEN_POLLS;
    private final String LAST_TEN_POLL_TYPE;

    private final String CREATE_LAST_POLLS_TABLE;

    //OFFLINE CONTEXTUAL TASK TABLE
    private final String CONTEXTUAL_TASKS_TABLE;
    private final String CONTEXTUAL_TASKS;
    private final String CONTEXTUAL_TASK_TYPE;
    private final String CONTEXTUAL_TASK_EVAL_ID;

    private final String CREATE_CONTEXTUAL_TASKS_TABLE;

    //OFFLINE CONTEXTUAL GROUP TABLE
    private final String CONTEXTUAL_TASKS_GROUP_TABLE;
    private final String CONTEXTUAL_TASKS_GROUP_JSON;

    private final String CREATE_CONTEXTUAL_TASKS_GROUP_TABLE;

    //OFFLINE TEAM TABLE
    private final String CREATE_TEAM_TABLE;

    //START TIME TABLE
    public final String START_TIME_TABLE;
    public final String COVERAGE_ID;
    public final String FILLING_DATE;
    public final String START_TIME;

    public final String CREATE_START_TIME_TABLE;

    /*
     * Holds the table and column names and the CREATE TABLE statements as strings. Every statement
     * uses CREATE TABLE IF NOT EXISTS, so running it on a database that already has the table does
     * nothing. Adding or renaming a column here therefore never changes a table that was created
     * earlier. The column name values are what the SQL uses, so changing one stops rows saved under
     * the old name from being read.
     */
    /* Content sync table to check what content is synced in the app. */
    /*******************Content Sync Table*************************/
    /**
     * The content sync table has one flag column per content kind: contacts, modules, processes,
     * reports, process requests and surveys.
     */
    public final String CONTENT_SYNC_TABLE = "contentSyncTable";
    public final String ID = "id";
    public final String IS_CONTACT_SYNCED = "isContactSynced";
    public final String IS_MODULE_SYNCED = "isModuleSynced";
    public final String IS_PROCESS_SYNCED = "isProcessSynced";
    public final String IS_REPORT_SYNCED = "isReportSynced";
    public final String IS_PROCESS_REQUEST_SYNCED = "isProcessRequestSynced";
    public final String IS_SURVEY_SYNCED = "isSurveySynced";
    /**
     * There is no key, so each insert adds another row. The flag columns are INTEGER because
     * SQLite has no boolean type.
     *
     * There is no key or unique constraint, so inserting again adds another row rather than replacing
     * one. The IS_* columns hold INTEGER values.
     */
    public final String CREATE_CONTENT_SYNC_TABLE = "CREATE TABLE IF NOT EXISTS " + CONTENT_SYNC_TABLE + " (" +
            ID + " INTEGER" + "," +
            IS_CONTACT_SYNCED + " INTEGER" + "," +
            IS_MODULE_SYNCED + " INTEGER" + "," +
            IS_PROCESS_SYNCED + " INTEGER" + "," +
            IS_REPORT_SYNCED + " INTEGER" + "," +
            IS_PROCESS_REQUEST_SYNCED + " INTEGER" + "," +
            IS_SURVEY_SYNCED + " INTEGER" + ")";

    /* CONSTANTS TO SAVE USER INFO */
    /*
    User profile table
     */
    /****************************User Profile Table****************************/
    public final String USER_PROFILE_TABLE = "UserProfileTable";
    public final String PROFILE_FIRST_NAME = "FirstName";
    public final String PROFILE_LAST_NAME = "LastName";
    public final String PROFILE_MOBILE_COUNTRY_CODE = "MobileCountryCode";
    /**
     * MobileCountryCode and MobileNumber are INTEGER columns. Under INTEGER affinity, text such as
     * "0123" is stored as the number 123.
     */
    public final String PROFILE_MOBILE_NUMBER = "MobileNumber";
    public final String PROFILE_ZIPCODE = "ZipCode";
    public final String PROFILE_COUNTRY = "Country";
    public final String PROFILE_COUNTRY_ID = "CountryID";
    public final String PROFILE_CITY_ID = "CityID";
    public final String PROFILE_DATE_OF_BIRTH = "DateOfBirth";
    public final String PROFILE_IMAGE_URL = "ImgUrl";
    public final String PROFILE_ADDRESS = "Address";
    public final String PROFILE_CITY = "City";
    public final String PROFILE_EMAIL = "Email";
    public final String PROFILE_GENDER = "Gender";
    public final String PROFILE_LOCALITY = "Locality";
    /**
     * From here on the names are instance fields, not static. Outside code can reach them only
     * through a MelvodorDatabase object, never through the class name.
     */
    public final String PROFILE_STORE_USER_ID = "StoreUserId";
    public final String PROFILE_STORE_ID = "StoreId";
    public final String PROFILE_STORE = "Store";
    public final String PROFILE_ROLE = "Role";
    public final String PROFILE_ORG_ID = "OrgId";
    public final String PROFILE_ABOUT = "AboutMe";
    public final String PROFILE_STORE_DISPLAY_NAME = "StoreDisplayName";
    public final String PROFILE_USER_DETAIL_ID = "UserDetailId";
    public final String PROFILE_PUBLIC_EMAIL = "PublicEmail";
    public final String PROFILE_PUBLIC_SMS = "PublicSms";

    /**
     * There is no key or uniqueness rule, so inserting a profile again adds another row instead of
     * replacing the first.
     *
     * The order of columns in the table differs from the order of the constants above. For example,
     * AboutMe comes before OrgId and Locality is last, so code that reads by column index must follow
     * this statement.
     */
    public final String CREATE_USER_PROFILE_TABLE = "CREATE TABLE IF NOT EXISTS " + USER_PROFILE_TABLE + " (" +
            PROFILE_FIRST_NAME + " TEXT" + "," +
            PROFILE_LAST_NAME + " TEXT" + "," +
            PROFILE_MOBILE_COUNTRY_CODE + " INTEGER" + "," +
            PROFILE_MOBILE_NUMBER + " INTEGER" + "," +
            PROFILE_ZIPCODE + " TEXT" + "," +
            PROFILE_COUNTRY + " TEXT" + "," +
            PROFILE_COUNTRY_ID + " INTEGER" + "," +
            PROFILE_CITY_ID + " INTEGER" + "," +
            PROFILE_DATE_OF_BIRTH + " TEXT" + "," +
            PROFILE_IMAGE_URL + " TEXT" + "," +
            PROFILE_ADDRESS + " TEXT" + "," +
            PROFILE_CITY + " TEXT" + "," +
            PROFILE_EMAIL + " TEXT" + "," +
            PROFILE_GENDER + " TEXT" + "," +
            PROFILE_STORE_USER_ID + " INTEGER" + "," +
            PROFILE_STORE_ID + " INTEGER" + "," +
            PROFILE_STORE + " TEXT" + "," +
            PROFILE_ROLE + " TEXT" + "," +
            PROFILE_ABOUT + " TEXT" + "," +
            PROFILE_ORG_ID + " INTEGER" + "," +
            PROFILE_USER_DETAIL_ID + " INTEGER" + "," +
            PROFILE_PUBLIC_EMAIL + " INTEGER" + "," +
            PROFILE_PUBLIC_SMS + " INTEGER" + "," +
            PROFILE_STORE_DISPLAY_NAME + " TEXT" + "," +
            PROFILE_LOCALITY + " TEXT" + ")";


    /* CONSTANT TO SAVE USER PROGRESS AND CONFIGRATION */
    /*
    User progress configuration table
     */
    /************************User Progress and Configuration Table*************************/
    public final String USER_PROGRESS_CONFIGURATION_TABLE = "UserProgressAndConfiguration";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_ORG_NAME = "OrgName";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_ORG_STORE = "OrgStore";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_ORG_ROLE = "OrgRole";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_TALK_RIGHT = "TalkRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_CALENDAR_RIGHT = "CalendarRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_CONTENT_RIGHT = "ContentRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_REPORT_RIGHT = "ReportRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_MEDIA_RIGHT = "MediaRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_MESSAGE_INBOX_RIGHT = "MsgInboxRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_CAREER_RIGHT = "CareerRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_USER_CREATION_RIGHT = "UserCreationRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_ADMINISTRATION_RIGHT = "AdministrationRight";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_LEARNING_PROGRESS = "LearningProgress";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_REPORT_DETAIL = "PerformanceReportDetail";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_RESPONSE = "PerformanceResponse";
    public final String USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_LEARNABILITY = "PerformanceLearnability";

    /**
     * Every column is TEXT, including the *Right ones, so values come back as strings.
     * PerformanceResponse is the last column even though its constant is declared before
     * PerformanceLearnability.
     */
    public final String CREATE_USER_PROGRESS_CONFIG_TABLE = "CREATE TABLE IF NOT EXISTS " + USER_PROGRESS_CONFIGURATION_TABLE + " (" +
            USER_PROGRESS_CONFIGURATION_TABLE_ORG_NAME + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_ORG_STORE + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_ORG_ROLE + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_TALK_RIGHT + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_CALENDAR_RIGHT + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_CONTENT_RIGHT + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_REPORT_RIGHT + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_MEDIA_RIGHT + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_MESSAGE_INBOX_RIGHT + " TEXT" + "," + //ACCESS RIGHTS
            USER_PROGRESS_CONFIGURATION_TABLE_CAREER_RIGHT + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_USER_CREATION_RIGHT + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_ADMINISTRATION_RIGHT + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_LEARNING_PROGRESS + " TEXT" + "," + //PROGRESS VALUES
            USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_REPORT_DETAIL + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_LEARNABILITY + " TEXT" + "," +
            USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_RESPONSE + " TEXT" + ")";

    /* CONSTANT TO SAVE THE RETROS. */
    /*
    Retro table
     */
    /****************************Retro Contents Table****************************/
    public final String RETRO_TABLE = "Retro";
    //Retro columns
    public final String RETRO_NAME = "RetroName";
    public final String RETRO_PATH = "RetroPath";
    public final String RETRO_CONTENT_URL = "RetroContentUrl";
    public final String RETRO_TYPE = "RetroType";
    public final String RETRO_THUMBNAIL_URL = "RetroThumbnailUrl";
    public final String RETRO_UPDATED_TIME_STAMP = "RetroUpdatedTimeStamp";
    public final String RETRO_PRIORITY = "RetroPriority";
    /**
     * module_id and chapter_id are the only lower-case names in Retro, and queries must spell them
     * exactly this way.
     */
    public final String RETRO_MODULE_ID = "module_id";
    public final String RETRO_MODULE_CHAPTER_ID = "chapter_id";

    /**
     * There is no primary key, and RetroPriority is not one either, so nothing here assigns it a
     * value or stops duplicate retros.
     *
     * There is no key, so the same content can be stored more than once.
     */
    public final String CREATE_RETRO_TABLE = "CREATE TABLE IF NOT EXISTS " + RETRO_TABLE + " (" +
            RETRO_NAME + " TEXT" + "," +
            RETRO_PATH + " TEXT" + "," +
            RETRO_CONTENT_URL + " TEXT" + "," +
            RETRO_TYPE + " TEXT" + "," +
            RETRO_THUMBNAIL_URL + " TEXT" + "," +
            RETRO_UPDATED_TIME_STAMP + " TEXT" + "," +
            RETRO_MODULE_ID + " INTEGER" + "," +
            RETRO_MODULE_CHAPTER_ID + " INTEGER" + "," +
            RETRO_PRIORITY + " INTEGER AUTO INCREMENT" + ")";


    /*CONSTANTS TO SAVE MODULE*/
    /*
    module table
     */
    /****************************Module Table****************************/
    public final String MODULE_TABLE = "ModuleTable";
    public final String MODULE_ID = "ModuleId";
    public final String MODULE_NAME = "Name";
    public final String MODULE_CHAPTER_COUNT = "ChapterCount";
    public final String MODULE_UP_TIMESTAMP = "UpTimeStamp";
    public final String MODULE_OWNER_ID = "OwnerId";
    public final String MODULE_PRIORITY = "Priority";
    public final String MODULE_TYPE = "ModuleType";
    public final String MODULE_TYPE_DESC = "ModuleDesc";
    public final String MODULE_TYPE_FILTER = "ModuleFilter";
    public final String MODULE_TYPE_FOLDER_ID = "ModuleFolderId";

    /**
     * ModuleId is declared as INTEGER PRIMARY KEY, so it aliases the rowid. A second insert with
     * the same id fails unless it asks for replace or ignore on conflict.
     *
     * ModuleId is an INTEGER PRIMARY KEY, which SQLite uses as the rowid. A second insert with the
     * same ModuleId fails with a constraint error unless it uses a conflict clause such as REPLACE.
     */
    public final String CREATE_MODULE_TABLE = "CREATE TABLE IF NOT EXISTS " + MODULE_TABLE + " (" +
            MODULE_ID + " INTEGER NOT NULL PRIMARY KEY" + "," +
            MODULE_NAME + " TEXT" + "," +
            MODULE_CHAPTER_COUNT + " INTEGER" + "," +
            MODULE_UP_TIMESTAMP + " INTEGER" + "," +
            MODULE_OWNER_ID + " INTEGER" + "," +
            MODULE_PRIORITY + " INTEGER" + ", " +
            MODULE_TYPE_DESC + " TEXT " + "," +
            MODULE_TYPE_FILTER + " INTEGER " + "," +
            MODULE_TYPE_FOLDER_ID + " INTEGER " + "," +
            MODULE_TYPE + " INTEGER" + ")";


    /* CONSTANTS TO SAVE THE CHAPTER */
    /*
    Module chapters
     */
    /****************************Module Chapters Table****************************/
    public final String MODULE_CHAPTERS_TABLE = "ModuleChaptersTable";
    /**
     * The value matches MODULE_ID, so both tables name their module column "ModuleId".
     */
    public final String CHAPTERS_MODULE_ID = "ModuleId";
    public final String CHAPTER_STRING = "ChaptersString";


    /**
     * ModuleId is the primary key, so this table keeps at most one chapter string per module. It
     * uses the same column name as the module table's id.
     *
     * One ChaptersString per module, because ModuleId is the key here as well. It has the same column
     * name as in ModuleTable.
     */
    public final String CREATE_MODULE_CHAPTERS_TABLE = "CREATE TABLE IF NOT EXISTS " + MODULE_CHAPTERS_TABLE + " (" +
            CHAPTERS_MODULE_ID + " INTEGER NOT NULL PRIMARY KEY" + "," +
            CHAPTER_STRING + " TEXT" + ")";


    /* CONSTANTS TO SAVE THE PROCESS FOR REPORT */
    /*
    Report table
     */
    /****************************Report Table****************************/
    public final String REPORT_TABLE = "ReportTable";
    /**
     * PROCESS_ID and PROCESS_NAME have no REPORT_ prefix, but they are part of the report block
     * together with CREATE_REPORT_TABLE.
     *
     * ProcessId is also used as a column of StartTimeTable in the constructor, so renaming it changes
     * both tables.
     */
    public final String PROCESS_ID = "ProcessId";

    /**
     * The constructor is private, so it can only be called from inside this class. Each CREATE
     * string below is concatenated from the name fields as they are at that moment. Every name
     * must be assigned before the statement that uses it; a String field still null at that point
     * is written into the SQL as the text "null".
     */
    private MelvodorDatabase() {
        super(null, null, 0);

        // PROCESS_ID and REPORT_TABLE are final fields with initializers in this class. Java runs
        // those initializers after super(...) returns and before this body, so they are already
        // set when the report and start-time statements are built.
        PROCESS_NAME = "ProcessName";
        REPORT_PROCESS_TYPE = "ProcessType";
        REPORT_COVERAGE = "Coverage";
        REPORT_PERIODICITY = "Periodicity";
        REPORT_END_DATE = "EndDate";
        REPORT_PERIODICITY_OBJ = "periodicityObj";
        REPORT_ALLOW_MULTIPLE = "allowMultiple";
        REPORT_DUPLICATE = "duplicate";
        REPORT_FILLED_COVERAGES = "FilledCoverages";
        REPORT_TOTAL_COVERAGES = "TotalCoverages";
        REPORT_IS_PRIMARY = "IsPrimary";
        REPORT_PRIMARY_INSIGHT_PERCENTAGE = "PrimaryInsightPercentage";
        REPORT_INSIGHT = "Insight";
        REPORT_COMPLETION_PERCENTAGE = "CompletionPercentage";
        REPORT_CYCLE_DURATION = "ReportCycleDuration";

        // There is no key, so the same process can be stored more than once.
        CREATE_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS " + REPORT_TABLE + " (" +
                PROCESS_ID + " INTEGER" + "," +
                PROCESS_NAME + " TEXT" + "," +
                REPORT_PROCESS_TYPE + " INTEGER" + "," +
                REPORT_COVERAGE + " INTEGER" + "," +
                REPORT_PERIODICITY + " INTEGER" + ", " +
                REPORT_END_DATE + " TEXT" + ", " +
                REPORT_PERIODICITY_OBJ + " TEXT" + ", " +
                REPORT_ALLOW_MULTIPLE + " INTEGER" + ", " +
                REPORT_DUPLICATE + " INTEGER" + ", " +
                REPORT_FILLED_COVERAGES + " INTEGER" + ", " +
                REPORT_TOTAL_COVERAGES + " INTEGER" + ", " +
                REPORT_IS_PRIMARY + " INTEGER" + ", " +
                REPORT_PRIMARY_INSIGHT_PERCENTAGE + " INTEGER" + ", " +
                REPORT_INSIGHT + " TEXT" + ", " +
                REPORT_COMPLETION_PERCENTAGE + " INTEGER" + ", " +
                REPORT_CYCLE_DURATION + " INTEGER" + ")";

        /* CONSTANTS TO SAVE THE MODULE REPORT */
        MODULE_REPORT_TABLE = "ModuleReportTable";
        MODULE_REPORT_ID = "MReportId";
        MODULE_REPORT_NAME = "MReportName";
        MODULE_REPORT_TYPE = "MReportType";
        MODULE_REPORT_MODE = "MReportMode";
        MODULE_REPORT_FILTER = "MReportFilter";
        MODULE_REPORT_PROGREE_PERCENTAGE = "MReportProgressPercentage";

        // There is no key, so the same module report id can be stored more than once.
        CREATE_MODULE_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS " + MODULE_REPORT_TABLE + " (" +
                MODULE_REPORT_ID + " INTEGER" + "," +
                MODULE_REPORT_NAME + " TEXT" + "," +
                MODULE_REPORT_TYPE + " TEXT" + "," +
                MODULE_REPORT_MODE + " INTEGER" + ", " +
                MODULE_REPORT_FILTER + " INTEGER" + ", " +
                MODULE_REPORT_PROGREE_PERCENTAGE + " INTEGER" + ")";

        /* CONSTANTS TO SAVE THE SURVEY REPORT */
        SURVEY_REPORT_TABLE = "SurveyReportTable";
        SURVEY_ID = "SurveyId";
        SURVEY_ASSINED_COUNT = "AssignedCount";
        SURVEY_TAKEN_COUNT = "TakenCount";
        SURVEY_IS_REMIND = "IsRemind";
        SURVEY_REPORT_TYPE = "ReportType";
        SURVEY_NAME = "SurveyName";
        SURVEY_LAST_NOTIFICATION_DATE = "LastNotificationDate";
        SURVEY_FREQUENCY = "frequency";

        // There is no key, so the same survey can be stored more than once.
        CREATE_SURVEY_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS " + SURVEY_REPORT_TABLE + " (" +
                SURVEY_ID + " INTEGER" + "," +
                SURVEY_ASSINED_COUNT + " INTEGER" + "," +
                SURVEY_TAKEN_COUNT + " INTEGER" + "," +
                SURVEY_IS_REMIND + " INTEGER" + ", " +
                SURVEY_REPORT_TYPE + " INTEGER" + ", " +
                SURVEY_NAME + " TEXT" + "," +
                SURVEY_FREQUENCY + " INTEGER" + "," +
                SURVEY_LAST_NOTIFICATION_DATE + " INTEGER" + ")";

        /* OWNER TABLE */
        OWNER_TABLE = "OwnerTable";
        OWNER_ID = "OwnerId";
        OWNER_USER_NAME = "UserName";
        OWNER_IMG_URL = "ImgUrl";
        OWNER_MOBILE_NUMBER = "MobileNumber";
        OWNER_EMAIL = "Email";
        OWNER_ROLE = "Role";
        OWNER_STORE = "Store";

        // OwnerId is INTEGER PRIMARY KEY, so each owner id can be stored only once.
        CREATE_OWNER_TABLE = "CREATE TABLE IF NOT EXISTS " + OWNER_TABLE + " (" +
                OWNER_ID + " INTEGER PRIMARY KEY NOT NULL" + ", " +
                OWNER_USER_NAME + " TEXT" + ", " +
                OWNER_IMG_URL + " TEXT" + ", " +
                OWNER_MOBILE_NUMBER + " INTEGER" + ", " +
                OWNER_EMAIL + " TEXT" + ", " +
                OWNER_ROLE + " TEXT" + ", " +
                OWNER_STORE + " TEXT" + " )";


        /*Constants to Store Birtday Info*/
        BIRTHDAY_TABLE = "BirthdayTable";
        BIRTHDAY_OWNER_ID = "BirthdayOwnerId";
        BIRTHDAY_DAY = "BirthDay";
        BIRTHDAY_MONTH = "BirthMonth";
        BIRTHDAY_WISHED = "IsWished";

        // Day and month are TEXT, so they compare as strings: ordering by month puts "10" before
        // "2".
        CREATE_BIRTHDAY_TABLE = "CREATE TABLE IF NOT EXISTS " + BIRTHDAY_TABLE + " (" +
                BIRTHDAY_OWNER_ID + " INTEGER" + ", " +
                BIRTHDAY_DAY + " TEXT" + ", " +
                BIRTHDAY_WISHED + " INTEGER" + ", " +
                BIRTHDAY_MONTH + " TEXT" + " )";


        /*Constants to save Schedule Info*/
        SCHEDULE_TABLE = "ScheduleTable";
        SCHEDULE_EVENT_ID = "RelationId";
        SCHEDULE_START_TIME = "ScheduleStartTime";
        SCHEDULE_END_TIME = "ScheduleEndTime";
        SCHEDULE_TOPIC = "ScheduleTopic";
        SCHEDULE_LOCATION = "ScheduleLocation";
        SCHEDULE_DESCRIPTION = "ScheduleDescription";
        SCHEDULE_OWNER_ID = "ScheduleOwnerId";
        SCHEDULE_PRIORITY = "SchedulePriority";
        SCHEDULE_RESPONSE = "ScheduleResponse";
        SCHEDULE_RANDOM_ID = "ScheduleRandomId";
        // There is no primary key, and SchedulePriority is not one either, so nothing here assigns
        // it a value. The same event can be stored more than once.
        CREATE_SCHEDULE_TABLE = "CREATE TABLE IF NOT EXISTS " + SCHEDULE_TABLE + " (" +
                SCHEDULE_EVENT_ID + " INTEGER" + ", " +
                SCHEDULE_START_TIME + " INTEGER" + ", " +
                SCHEDULE_END_TIME + " INTEGER" + ", " +
                SCHEDULE_TOPIC + " TEXT" + ", " +
                SCHEDULE_LOCATION + " TEXT" + ", " +
                SCHEDULE_DESCRIPTION + " TEXT" + ", " +
                SCHEDULE_OWNER_ID + " INTEGER" + ", " +
                SCHEDULE_RESPONSE + " TEXT" + "," +
                SCHEDULE_RANDOM_ID + " TEXT" + "," +
                SCHEDULE_PRIORITY + " INTEGER AUTO INCREMENT" + " )";


        /*Constants to save Holiday info*/
        HOLIDAYS_TABLE = "HolidaysTable";
        HOLIDAY_EVENT_ID = "HolidayId";
        HOLIDAY_START_TIME = "HolidayStartTime";
        HOLIDAY_END_TIME = "HolidayEndTime";
        HOLIDAY_TOPIC = "HolidayTopic";
        HOLIDAY_DESCRIPTION = "HolidayDescription";

        // HolidayId is INTEGER PRIMARY KEY, so a second row with the same id conflicts.
        CREATE_HOLIDAY_TABLE = "CREATE TABLE IF NOT EXISTS " + HOLIDAYS_TABLE + " (" +
                HOLIDAY_EVENT_ID + " INTEGER PRIMARY KEY" + ", " +
                HOLIDAY_START_TIME + " INTEGER" + ", " +
                HOLIDAY_END_TIME + " INTEGER" + ", " +
                HOLIDAY_TOPIC + " TEXT" + ", " +
                HOLIDAY_DESCRIPTION + " TEXT" + " )";


        /* CREATE CONSTANTS FOR TALK TABLE*/
        TALK_TABLE = "TalkTable";
        TALK_ID = "TalkId";
        TALK_MESSAGE = "TalkMessage";
        TALK_OWNER_ID = "TalkOwnerId";
        TALK_TIMESTAMP = "TalkTimeStamp";
        TALK_ENDORSE_COUNT = "TalkEndorseCount";
        TALK_CONTEST_COUNT = "TalkContestCount";
        TALK_PRIORITY = "TalkPriority";

        // There is no key, so the same talk id can be stored more than once.
        CREATE_TALK_TABLE = "CREATE TABLE IF NOT EXISTS " + TALK_TABLE + " (" +
                TALK_ID + " INTEGER" + ", " +
                TALK_MESSAGE + " TEXT" + ", " +
                TALK_OWNER_ID + " INTEGER" + ", " +
                TALK_TIMESTAMP + " INTEGER" + ", " +
                TALK_ENDORSE_COUNT + " INTEGER" + ", " +
                TALK_CONTEST_COUNT + " INTEGER" + ", " +
                TALK_PRIORITY + " INTEGER" + " )";


        /*
        * Constant for Form filled
        * */
        FORM_FILLED_TABLE = "FormFilledTable";

        // Composite primary key: main item, chapter, coverage, question and date
        FORM_FILLED_MAIN_ITEM_ID = "MainItemId";
        FORM_FILLED_CHAPTER_ID = "ChapterId";
        FORM_FILLED_DATE = "DateString";
        FORM_FILLED_QUESTION = "QuestionParent";
        FORM_FILLED_QUESTION_ID = "QuestionId";
        FORM_FILLED_COVERAGE_ID = "CoverageId";
        FORM_FILLED_QUESTION_IMAGE = "QuestionImage";
        FORM_FILLED_QUESTION_TYPE = "QuestionType";
        FORM_FILLED_QUESTION_ONLY_FROM_CAMERA = "OnlyCameraEvidence";
        FORM_FILLED_EVIDENCE_ORIENTATION_TYPE = "EvidenceOrientationType";
        FORM_FILLED_QUESTION_ORDER = "QuestionOrder";
        FORM_FILLED_QUESTION_IS_REQUIRED = "QuestionIsRequired";
        FORM_FILLED_QUESTION_EVIDENCE_REQUIRED = "QuestionEvidenceRequired";
        FORM_FILLED_QUESTION_COMMENTS = "QuestionComments";
        FORM_FILLED_QUESTION_USER_COMMENTS = "QuestionUserComments";
        FORM_FILLED_QUESTION_INPUT_VALUE_TYPE = "QuestionInputValueType";
        FORM_FILLED_QUESTION_INPUT_VALIDATE_QUALIFIER = "QuestionInputValidateQualifier";
        FORM_FILLED_QUESTION_SHORT_ANSWER_TYPE = "QuestionShortAnswerType";

        FORM_FILLED_QUESTION_ANS1 = "ans1";
        FORM_FILLED_QUESTION_ANS2 = "ans2";
        FORM_FILLED_QUESTION_ANS3 = "ans3";
        FORM_FILLED_QUESTION_ANS4 = "ans4";
        FORM_FILLED_QUESTION_ANS5 = "ans5";
        FORM_FILLED_QUESTION_ANS6 = "ans6";
        FORM_FILLED_QUESTION_ANS7 = "ans7";
        FORM_FILLED_QUESTION_ANS8 = "ans8";
        FORM_FILLED_QUESTION_ANS9 = "ans9";
        FORM_FILLED_QUESTION_ANS10 = "ans10";
        FORM_FILLED_QUESTION_ANS11 = "ans11";
        FORM_FILLED_QUESTION_ANS12 = "ans12";
        FORM_FILLED_QUESTION_ANS13 = "ans13";
        FORM_FILLED_QUESTION_ANS14 = "ans14";
        FORM_FILLED_QUESTION_ANS15 = "ans15";
        FORM_FILLED_QUESTION_ANS16 = "ans16";
        FORM_FILLED_QUESTION_ANS17 = "ans17";
        FORM_FILLED_QUESTION_ANS18 = "ans18";
        FORM_FILLED_QUESTION_ANS19 = "ans19";
        FORM_FILLED_QUESTION_ANS20 = "ans20";

        FORM_FILLED_QUESTION_ANS1_WEIGHTAGE = "ans1Weight";
        FORM_FILLED_QUESTION_ANS2_WEIGHTAGE = "ans2Weight";
        FORM_FILLED_QUESTION_ANS3_WEIGHTAGE = "ans3Weight";
        FORM_FILLED_QUESTION_ANS4_WEIGHTAGE = "ans4Weight";
        FORM_FILLED_QUESTION_ANS5_WEIGHTAGE = "ans5Weight";
        FORM_FILLED_QUESTION_ANS6_WEIGHTAGE = "ans6Weight";
        FORM_FILLED_QUESTION_ANS7_WEIGHTAGE = "ans7Weight";
        FORM_FILLED_QUESTION_ANS8_WEIGHTAGE = "ans8Weight";
        FORM_FILLED_QUESTION_ANS9_WEIGHTAGE = "ans9Weight";
        FORM_FILLED_QUESTION_ANS10_WEIGHTAGE = "ans10Weight";
        FORM_FILLED_QUESTION_ANS11_WEIGHTAGE = "ans11Weight";
        FORM_FILLED_QUESTION_ANS12_WEIGHTAGE = "ans12Weight";
        FORM_FILLED_QUESTION_ANS13_WEIGHTAGE = "ans13Weight";
        FORM_FILLED_QUESTION_ANS14_WEIGHTAGE = "ans14Weight";
        FORM_FILLED_QUESTION_ANS15_WEIGHTAGE = "ans15Weight";
        FORM_FILLED_QUESTION_ANS16_WEIGHTAGE = "ans16Weight";
        FORM_FILLED_QUESTION_ANS17_WEIGHTAGE = "ans17Weight";
        FORM_FILLED_QUESTION_ANS18_WEIGHTAGE = "ans18Weight";
        FORM_FILLED_QUESTION_ANS19_WEIGHTAGE = "ans19Weight";
        FORM_FILLED_QUESTION_ANS20_WEIGHTAGE = "ans20Weight";

        FORM_FILLED_QUESTION_RANGE_LOW = "RangeLow";
        FORM_FILLED_QUESTION_RANGE_HIGH = "RangeHigh";
        FORM_FILLED_USER_ANSWER = "UserAnswer";
        FORM_FILLED_SOURCE_URL = "sourceUrl";
        IS_MARKED_NA = "isMarkedNA";
        FORM_FILLED_QUERY_EXPRESSION = "queryExpression";
        FORM_FILLED_ANSWER_TYPE = "answerType";
        FORM_FILLED_RESOURCE_ID = "resourceId";
        FORM_FILLED_DUE_DATE= "dueDate";
        FORM_FILLED_ASSIGNEE_ID = "assigneeId";

        // The composite primary key includes CoverageId and DateString, which allow NULL. SQLite
        // treats NULLs as distinct, so two rows that match on every key column but have a NULL
        // coverage or date are both kept and never conflict. The answer columns are listed ans1,
        // ans10 to ans19, ans2, ans20, ans3 to ans9, so their column positions follow that order,
        // not 1 to 20.
        CREATE_FORM_FILLED_TABLE = "CREATE TABLE IF NOT EXISTS " + FORM_FILLED_TABLE + " (" +
                FORM_FILLED_MAIN_ITEM_ID + " INTEGER NOT NULL" + ", " +
                FORM_FILLED_CHAPTER_ID + " INTEGER NOT NULL" + ", " +
                FORM_FILLED_DATE + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ID + " INTEGER NOT NULL" + ", " +
                FORM_FILLED_COVERAGE_ID + " INTEGER " + ", " +
                FORM_FILLED_QUESTION + " TEXT" + ", " +
                FORM_FILLED_QUESTION_IMAGE + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ONLY_FROM_CAMERA + " INTEGER" + ", " +
                FORM_FILLED_EVIDENCE_ORIENTATION_TYPE + " INTEGER" + ", " +
                FORM_FILLED_QUESTION_ANS1 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS10 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS11 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS12 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS13 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS14 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS15 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS16 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS17 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS18 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS19 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS2 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS20 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS3 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS4 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS5 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS6 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS7 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS8 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS9 + " TEXT" + ", " +
                FORM_FILLED_QUESTION_ANS1_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS2_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS3_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS4_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS5_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS6_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS7_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS8_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS9_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS10_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS11_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS12_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS13_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS14_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS15_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS16_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS17_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS18_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS19_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ANS20_WEIGHTAGE + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_COMMENTS + " TEXT" + ", " +
                FORM_FILLED_QUESTION_USER_COMMENTS + " TEXT" + ", " +
                FORM_FILLED_QUESTION_INPUT_VALIDATE_QUALIFIER + " TEXT" + ", " +
                FORM_FILLED_QUESTION_INPUT_VALUE_TYPE + " INTEGER" + ", " +
                FORM_FILLED_QUESTION_IS_REQUIRED + " INTEGER" + ", " +
                FORM_FILLED_QUESTION_EVIDENCE_REQUIRED + " INTEGER" + ", " +
                FORM_FILLED_QUESTION_RANGE_LOW + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_RANGE_HIGH + " DOUBLE" + ", " +
                FORM_FILLED_QUESTION_ORDER + " INTEGER" + ", " +
                FORM_FILLED_QUESTION_SHORT_ANSWER_TYPE + " INTEGER" + ", " +
                FORM_FILLED_QUESTION_TYPE + " INTEGER" + ", " +
                IS_MARKED_NA + " INTEGER" + ", " +
                FORM_FILLED_SOURCE_URL + " TEXT" + ", " +
                FORM_FILLED_QUERY_EXPRESSION + " TEXT" + ", " +
                FORM_FILLED_ANSWER_TYPE + " INTEGER" + ", " +
                FORM_FILLED_RESOURCE_ID + " INTEGER" + ", " +
                FORM_FILLED_DUE_DATE + " TEXT" +  ", " +
                FORM_FILLED_ASSIGNEE_ID + " INTEGER" +  ", " +
                FORM_FILLED_USER_ANSWER + " TEXT" + ", " +
                "PRIMARY KEY(" + FORM_FILLED_MAIN_ITEM_ID + "," + FORM_FILLED_CHAPTER_ID + "," + FORM_FILLED_COVERAGE_ID + "," + FORM_FILLED_QUESTION_ID + "," + FORM_FILLED_DATE + ")" + ")";


        /*
        *
        * CONSTANS FOR ELEMENTS FILLED TABLE WHICH WILL STORE THE ELMENT DATA OF A PARTICULAR COVERAGE FOR A
        * 	EVALUTION ON A PARTICULAR DATE
        * */
        ELEMENT_FILLED_TABLE = "ElementFilledTable";
        ELEMENT_QUESTION_ID = "ElementQuestionId";
        ELEMENT_ID = "ElementId";
        ELEMENT_COVERAGE_ID = "ElementCoverageId";
        ELEMENT_EVAL_DATE = "ElementEvalDate";
        ELEMENT_NAME = "ElementName";
        ELEMENT_ANSWER = "ElementAnswer";

        // The primary key includes the nullable ElementCoverageId and ElementEvalDate. As with the
        // form filled table, a NULL in either column means the row never collides with another
        // row. Rows are unique only on the key columns that actually hold values.
        CREATE_ELEMENT_FILLED_TABLE = "CREATE TABLE IF NOT EXISTS " + ELEMENT_FILLED_TABLE + " (" +
                ELEMENT_QUESTION_ID + " INTEGER NOT NULL" + ", " +
                ELEMENT_ID + " INTEGER NOT NULL" + ", " +
                ELEMENT_COVERAGE_ID + " INTEGER " + ", " +
                ELEMENT_EVAL_DATE + " TEXT" + ", " +
                ELEMENT_NAME + " TEXT" + ", " +
                ELEMENT_ANSWER + " TEXT" + ", " +
                "PRIMARY KEY(" + ELEMENT_QUESTION_ID + "," + ELEMENT_COVERAGE_ID + "," + ELEMENT_ID + "," + ELEMENT_EVAL_DATE + ")" + ")";

        /* CONSTANT FOR EVALUATION TABLE */
        EVALUATION_TABLE = "EvaluationTable";
        EVALUATION_NAME = "EvaluationName";
        EVALUATION_ID = "EvaluationId";
        EVALUATION_GRP_CODE = "EvaluationGroupCode";
        EVALUATION_OWNER_ID = "EvaluationOwnerId";
        EVALUATION_PRIORITY = "EvaluationPriority";
        EVALUATION_CUT_OFF_TIME = "EvaluationCutOffTime";
        EVALUATION_TYPE = "EvaluationType";
        EVALUATION_PERIODICITY_TYPE = "EvaluationPeriodicityType";
        EVALUATION_HAS_CUT_OFF = "EvaluationHasCutOff";
        EVALUATION_FUTURE_DATE_ALLOWED = "EvaluationFutureDateAllowed";
        EVALUATION_ALLOW_PROCESS_AFTER_CUT_OFF = "EvaluationAllowProcessAfterCutOff";
        EVALUATION_FREQUECNY_START = "EvaluationFrequencyStart";
        EVALUATION_ISDATA_EDIT_ENABLED = "EvaluationDataIsEditEnabled";

        // The group code column is named "EvaluationGroupCode", the same name the group table uses
        // for its code. A query that reads from both tables must qualify it with the table name.
        CREATE_EVALUATION_TABLE = "CREATE TABLE IF NOT EXISTS " + EVALUATION_TABLE + " (" +
                EVALUATION_ID + " INTEGER" + ", " +
                EVALUATION_NAME + " TEXT" + ", " +
                EVALUATION_CUT_OFF_TIME + " TEXT" + ", " +
                EVALUATION_OWNER_ID + " INTEGER" + ", " +
                EVALUATION_PRIORITY + " INTEGER " + "," +
                EVALUATION_TYPE + " TEXT " + "," +
                EVALUATION_GRP_CODE + " TEXT " + "," +
                EVALUATION_HAS_CUT_OFF + " INTEGER " + "," +
                EVALUATION_FUTURE_DATE_ALLOWED + " INTEGER " + "," +
                EVALUATION_PERIODICITY_TYPE + " INTEGER " + "," +
                EVALUATION_ALLOW_PROCESS_AFTER_CUT_OFF + " INTEGER " + "," +
                EVALUATION_FREQUECNY_START + " INTEGER " + "," +
                EVALUATION_ISDATA_EDIT_ENABLED + " INTEGER" + " )";

        /* CONSTANT FOR EVALUATION GROUPS TABLE */
        EVALUATION_GROUP_TABLE = "EvaluationGroupTable";
        EVALUATION_GROUP_ID = "EvaluationGroupId";
        // The value matches EVALUATION_GRP_CODE in the evaluation table, so the two tables share
        // this column name.
        EVALUATION_GROUP_CODE = "EvaluationGroupCode";
        EVALUATION_GROUP_NAME = "EvaluationGroupName";
        EVALUATION_GROUP_TYPE = "EvaluationGroupType";

        // EvaluationGroupId is INTEGER PRIMARY KEY, so there is one row per group id.
        CREATE_EVALUATION_GROUP_TABLE = "CREATE TABLE IF NOT EXISTS " + EVALUATION_GROUP_TABLE + " (" +
                EVALUATION_GROUP_ID + " INTEGER PRIMARY KEY" + ", " +
                EVALUATION_GROUP_NAME + " TEXT" + ", " +
                EVALUATION_GROUP_TYPE + " INTEGER" + ", " +
                EVALUATION_GROUP_CODE + " TEXT" + " )";

        /* CONSTANT FOR EVALUATION CACHE TABLE */
        EVALUATION_CACHE_TABLE = "EvaluationCacheTable";
        EVALUATION_CACHE_ID = "EvaluationCacheId";
        EVALUATION_CACHE_RESPONSE = "EvaluationCacheResponse";
        EVALUATION_CACHE_COVERAGE_RESPONSE = "EvaluationCacheCoverageResponse";

        // EvaluationCacheId is INTEGER PRIMARY KEY, so there is one cached response pair per id.
        CREATE_EVALUATION_CACHE_TABLE = "CREATE TABLE IF NOT EXISTS " + EVALUATION_CACHE_TABLE + " (" +
                EVALUATION_CACHE_ID + " INTEGER PRIMARY KEY" + ", " +
                EVALUATION_CACHE_RESPONSE + " TEXT" + ", " +
                EVALUATION_CACHE_COVERAGE_RESPONSE + " TEXT" + " )";


        /* CONSTANT FOR EVALUATION EVIDENCES TABLE */
        EVALUATION_EVIDENCE_TABLE = "EvaluationEvidenceTable";
        EVALUATION_EVIDENCE_Q_ID = "EvaluationEvidenceQId";
        EVALUATION_EVIDENCE_EVAL_ID = "EvaluationEvidenceEvalId";
        EVALUATION_EVIDENCE_EVAL_DATE = "EvaluationEvidenceEvalDate";
        EVALUATION_EVIDENCE_URL = "EvaluationEvidenceUrl";
        EVALUATION_EVIDENCE_COVERAGE_ID = "EvaluationEvidenceCoverageId";
        EVALUATION_EVIDENCE_ID = "EvaluationEvidenceId";
        EVALUATION_EVIDENCE_TYPE = "EvidenceType";
        EVALUATION_EVIDENCE_VIDEO_BLOB = "EvidenceEvidenceBlob";

        // There is no primary key, so storing the same evidence twice keeps both rows. The
        // coverage id is the only column declared NOT NULL.
        CREATE_EVIDENCE_TABLE = "CREATE TABLE IF NOT EXISTS " + EVALUATION_EVIDENCE_TABLE + " (" +
                EVALUATION_EVIDENCE_Q_ID + " INTEGER" + ", " +
                EVALUATION_EVIDENCE_COVERAGE_ID + " INTEGER NOT NULL" + ", " +
                EVALUATION_EVIDENCE_EVAL_ID + " INTEGER " + ", " +
                EVALUATION_EVIDENCE_EVAL_DATE + " TEXT" + ", " +
                EVALUATION_EVIDENCE_TYPE + " INTEGER " + ", " +
                EVALUATION_EVIDENCE_ID + " INTEGER" + ", " +
                EVALUATION_EVIDENCE_URL + " TEXT" + ", " +
                EVALUATION_EVIDENCE_VIDEO_BLOB + " BLOB" + ")";


        /* CONSTANT FOR REQUEST TABLE */
        REQUEST_TABLE = "RequestTable";
        REQ_EVALUATION_NAME = "RequestEvaluationName";
        REQ_EVALUATION_ID = "RequestEvaluationId";
        REQ_RECORD_ID = "RequestRecordId";
        REQ_LEVEL = "RequestLevel";
        LOGGEDIN_USER_REQUEST_LEVEL = "LoggedInUserRequestLevel";
        REQ_DUE_DATE = "RequestDueDate";
        REQ_REQUESTOR_ID = "RequestRequestorId";
        REQ_PRIORITY = "RequestPriority";
        REQ_CURRENT_APPROVER_ID = "RequestApproverId";
        REQ_IS_SELF_REQUEST = "RequestIsSelf";
        REQ_IS_READ = "RequestIsRead";
        REQ_REFERNCE_ID = "ReferenceId";
        REQ_SPOT_LIGHT_ANSWER = "spotlightAnswer";
        REQ_SPOT_LIGHT_QUESTION = "spotlightQuestion";
        REQ_COVERAGE_NAME = "coverageName";
        REQ_EVAL_DATE_STRING = "evalDateString";

        // RequestRecordId is the primary key and may not be NULL, so each request record is stored
        // once. A repeat insert conflicts.
        CREATE_REQUEST_TABLE = "CREATE TABLE IF NOT EXISTS " + REQUEST_TABLE + " (" +
                REQ_EVALUATION_ID + " INTEGER" + ", " +
                REQ_EVALUATION_NAME + " TEXT" + ", " +
                REQ_REQUESTOR_ID + " INTEGER" + ", " +
                REQ_PRIORITY + " INTEGER " + "," +
                REQ_RECORD_ID + " INTEGER NOT NULL PRIMARY KEY" + ", " +
                REQ_LEVEL + " INTEGER" + "," +
                LOGGEDIN_USER_REQUEST_LEVEL + " INTEGER" + "," +
                REQ_DUE_DATE + " INTEGER" + ", " +
                REQ_CURRENT_APPROVER_ID + " INTEGER" + ", " +
                REQ_IS_READ + " INTEGER" + ", " +
                REQ_IS_SELF_REQUEST + " INTEGER" + ", " +
                REQ_REFERNCE_ID + " TEXT" + ", " +
                REQ_SPOT_LIGHT_QUESTION + " TEXT" + ", " +
                REQ_SPOT_LIGHT_ANSWER + " TEXT" + "," +
                REQ_COVERAGE_NAME + " TEXT" + "," +
                REQ_EVAL_DATE_STRING + " TEXT" + ")";

        // ACCOUNT LIST
        USER_ACCOUNTS = "UserAccount";
        USER_NAME = "UserName";
        USER_PASSWORD = "Pwd";
        USER_ORG_NAME = "OrgName";
        USER_ORG_ID = "OrgId";
        USER_ORG_LOGO_URL = "OrgLogoURL";
        USER_JSESSION_ID = "JSessionId";
        USER_REMEMBER_ME_COOKIE = "rememberMeCookie";
        USER_PNDT_COOKIE = "pndtCookie";
        USER_AWS_ELB_ID = "awsElbId";
        ORG_IS_LDAP_ENABLED = "IsLdapEnabled";
        ORG_IS_SECURE_ORG = "IsSecureOrg";
        USER_IS_OTP_ENABLED = "IsOtpEnabled";
        USER_COUNT = "userCount";


        // There is no key, so saving the same user and organisation again adds a second row.
        CREATE_ACCOUNT_TABLE =
                "CREATE TABLE IF NOT EXISTS " + USER_ACCOUNTS + "(" +
                        USER_NAME + " TEXT," +
                        USER_PASSWORD + " TEXT," +
                        USER_ORG_NAME + " TEXT," +
                        USER_ORG_ID + " INTEGER," +
                        USER_ORG_LOGO_URL + " TEXT," +
                        USER_JSESSION_ID + " TEXT," +
                        USER_REMEMBER_ME_COOKIE + " TEXT," +
                        USER_PNDT_COOKIE + " TEXT," +
                        USER_AWS_ELB_ID + " TEXT," +
                        ORG_IS_LDAP_ENABLED + " INTEGER," +
                        ORG_IS_SECURE_ORG + " INTEGER," +
                        USER_IS_OTP_ENABLED + " INTEGER," +
                        USER_COUNT + " INTEGER" +
                        ")";

        /* save resource info */
        RESOURCE_TABLE = "Resource";
        // The column names are literals with no matching constants, so queries must use "Id",
        // "Name" and "Definition" exactly as written.
        CREATE_RESOURCE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + RESOURCE_TABLE + "(" +
                        "Id" + " INTEGER, " +
                        "Name" + " TEXT, " +
                        "Definition" + " TEXT" +
                        ")";


        // STORE LIST
        STORE_TABLE = "Store";
        STORE__ORG_NAME = "OrgName";
        // The table name and the OrgName column are written literally in this statement, not taken
        // from STORE_TABLE or STORE__ORG_NAME. If either constant changes, this statement keeps
        // the old name and the two drift apart.
        CREATE_STORE_TABLE = "CREATE TABLE IF NOT EXISTS Store(Id INTEGER, Name TEXT,Address TEXT,Place TEXT,OrgName TEXT)";


        // ROLES LIST
        ROLE_TABLE = "Role";
        ROLE_ORG_NAME = "OrgName";
        // The table name and OrgName column are literals here, so ROLE_TABLE and ROLE_ORG_NAME
        // must be changed together with this text.
        CREATE_ROLES_TABLE = "CREATE TABLE IF NOT EXISTS Role(Id INTEGER,Name TEXT,OrgName TEXT)";


        // CITY LIST
        CITY_TABLE = "City";
        // The table name is a literal, so CITY_TABLE and this statement must name the same table
        // by hand.
        CREATE_CITY_TABLE = "CREATE TABLE IF NOT EXISTS City(Id INTEGER,Name TEXT,OrgName TEXT)";


        // The table name and every column are literals with no matching constants in this class,
        // so any query against this table must spell them exactly as written here. StoreUserid is
        // INTEGER PRIMARY KEY, so inserting an existing value fails unless the insert asks for
        // replace or ignore on conflict.
        CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS UserContact(StoreUserid INTEGER PRIMARY KEY,Userid INTEGER,Email TEXT,Phone TEXT,Fname TEXT,Lname TEXT,City TEXT,PhotoUrl TEXT,Designation TEXT,CountryCode TEXT,ShowEmail TEXT,ShowMobile TEXT,OrgName TEXT)";


        /* TABLE FOR SAVING LAST 10 TALKS IN JSON RESPONSE* */
        LAST_TEN_TALK_TABLE = "LastTenTalks";
        LAST_TEN_TALK = "LastTalkJson";
        LAST_TEN_TALK_TYPE = "LastTenTalkType";

        // There is no key, so each saved response adds a row. Keeping only ten depends on how rows
        // are written.
        CREATE_LAST_TALK_TABLE = "CREATE TABLE IF NOT EXISTS " + LAST_TEN_TALK_TABLE + " ( " +
                LAST_TEN_TALK + " TEXT" + ", " +
                LAST_TEN_TALK_TYPE + " INTEGER" + ")";


        /* TABLE FOR SAVING TALK DETAIL IN JSON RESPONSE* */
        TALK_DETAIL_TABLE = "TalkDetailTable";
        PARENT_TALK_ID = "ParentTalkId";
        TALK_DETAIL_JSON = "TalkDetailJson";

        // ParentTalkId is INTEGER PRIMARY KEY, so there is one detail row per parent talk.
        CREATE_TALK_DETAIL_TABLE = "CREATE TABLE IF NOT EXISTS " + TALK_DETAIL_TABLE + " ( " +
                PARENT_TALK_ID + " INTEGER PRIMARY KEY" + ", " +
                TALK_DETAIL_JSON + " TEXT )";


        /* TABLE FOR SAVING LAST 10 MYTASKS IN JSON RESPONSE* */
        LAST_TEN_MY_TASK_TABLE = "LastTenMyTasks";
        LAST_TEN_MY_TASK = "LastMyTaskJson";
        LAST_TEN_MY_TASK_TYPE = "TaskType";

        // There is no key, so each saved response adds a row.
        CREATE_LAST_MY_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " + LAST_TEN_MY_TASK_TABLE + " ( " +
                LAST_TEN_MY_TASK + " TEXT" + "," +
                LAST_TEN_MY_TASK_TYPE + " INTEGER )";


        /* TABLE FOR SAVING LAST 10 TODO TASKS IN JSON RESPONSE* */
        LAST_TEN_TODO_TASK_TABLE = "LastTenToDoTasks";
        LAST_TEN_TODO_TASK = "LastToDoTaskJson";
        LAST_TEN_TODO_TYPE = "LastTenToDoType";

        // There is no key, so each saved response adds a row.
        CREATE_LAST_TODO_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " + LAST_TEN_TODO_TASK_TABLE + " ( " +
                LAST_TEN_TODO_TASK + " TEXT" + ", " +
                LAST_TEN_TODO_TYPE + " INTEGER )";


        /* TABLE FOR SAVING LAST 10 APPROVAL TASKS IN JSON RESPONSE* */
        LAST_TEN_APPROVAL_TASK_TABLE = "LastTenApprovalTasks";
        // The column has the same name as the one in the to-do task table. It lives in its own
        // table, so the two do not clash, but a search by name finds both.
        LAST_TEN_APPROVAL_TASK = "LastToDoTaskJson";
        LAST_TEN_APPROVAL_TYPE = "LastTenApprovalType";

        CREATE_LAST_APPROVAL_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " + LAST_TEN_APPROVAL_TASK_TABLE + " ( " +
                LAST_TEN_APPROVAL_TASK + " TEXT" + ", " +
                LAST_TEN_APPROVAL_TYPE + " INTEGER)";


        /*TABLE FOR TALK CACHE */
        TALK_CACHE_TABLE = "TalkCacheTable";
        TALK_CACHE_TALK_COMMENT = "TalkComment";
        TALK_CACHE_IS_TALK_PRIVATE = "IsPrivateTalk";
        TALK_CACHE_STORE_USER_ID = "StoreUserId";
        TALK_CACHE_CREATED_TIME = "CacheCreatedTime";

        // There is no key, so each cached talk is a new row.
        CREATE_TALK_CACHE_TABLE = "CREATE TABLE IF NOT EXISTS " + TALK_CACHE_TABLE + "(" +
                TALK_CACHE_IS_TALK_PRIVATE + " INTEGER" + "," +
                TALK_CACHE_TALK_COMMENT + " TEXT" + "," +
                TALK_CACHE_STORE_USER_ID + " TEXT" + "," +
                TALK_CACHE_CREATED_TIME + " INTEGER" + ")";

        //PENDING TODO AND APPROVAL COUNT TABLE
        TASK_TODO_APPROVALS_TABLE = "TaskToDoApprovalTable";
        TASK_TODO_COUNT = "TaskToDoCount";
        TASK_APPROVAL_COUNT = "TaskApprovalCount";

        // There is no key, so the table holds one row per insert. Keeping a single pair of counts
        // depends on how rows are written.
        CREATE_TASKS_COUNT_TABLE = "CREATE TABLE IF NOT EXISTS " + TASK_TODO_APPROVALS_TABLE + "(" +
                TASK_TODO_COUNT + " INTEGER" + "," +
                TASK_APPROVAL_COUNT + " INTEGER" + ")";


        /* CREATE CONSTANTS FOR TASKS TABLES*/
        TODO_TASK_TABLE = "ToDoTaskTable";
        TODO_TASK_ID = "ToDoTaskId";
        TODO_TASK_MESSAGE = "ToDoTaskMessage";
        TODO_TASK_OWNER_ID = "ToDoTaskOwnerId";
        TODO_TASK_TIMESTAMP = "ToDoTaskTimeStamp";
        TODO_TASK_ENDORSE_COUNT = "ToDoTaskEndorseCount";
        TODO_TASK_CONTEST_COUNT = "ToDoTaskContestCount";
        TODO_TASK_PRIORITY = "ToDoTaskPriority";

        // There is no key, so the same task id can be stored more than once.
        CREATE_TODO_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " + TODO_TASK_TABLE + " (" +
                TODO_TASK_ID + " INTEGER" + ", " +
                TODO_TASK_MESSAGE + " TEXT" + ", " +
                TODO_TASK_OWNER_ID + " INTEGER" + ", " +
                TODO_TASK_TIMESTAMP + " INTEGER" + ", " +
                TODO_TASK_ENDORSE_COUNT + " INTEGER" + ", " +
                TODO_TASK_CONTEST_COUNT + " INTEGER" + ", " +
                TODO_TASK_PRIORITY + " INTEGER" + " )";

        APPROVAL_TASK_TABLE = "ApprovalTaskTable";
        APPROVAL_TASK_ID = "ApprovalTaskId";
        APPROVAL_TASK_MESSAGE = "ApprovalTaskMessage";
        APPROVAL_TASK_OWNER_ID = "ApprovalTaskOwnerId";
        APPROVAL_TASK_TIMESTAMP = "ApprovalTaskTimeStamp";
        APPROVAL_TASK_ENDORSE_COUNT = "ApprovalTaskEndorseCount";
        APPROVAL_TASK_CONTEST_COUNT = "ApprovalTaskContestCount";
        APPROVAL_TASK_PRIORITY = "ApprovalTaskPriority";

        // There is no key, so the same task id can be stored more than once.
        CREATE_APPROVAL_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " + APPROVAL_TASK_TABLE + " (" +
                APPROVAL_TASK_ID + " INTEGER" + ", " +
                APPROVAL_TASK_MESSAGE + " TEXT" + ", " +
                APPROVAL_TASK_OWNER_ID + " INTEGER" + ", " +
                APPROVAL_TASK_TIMESTAMP + " INTEGER" + ", " +
                APPROVAL_TASK_ENDORSE_COUNT + " INTEGER" + ", " +
                APPROVAL_TASK_CONTEST_COUNT + " INTEGER" + ", " +
                APPROVAL_TASK_PRIORITY + " INTEGER" + " )";


        /* TABLE FOR OFFLINE REQUEST CACHE */
        OFFLINE_REQUEST_TABLE = "OfflineRequests";

        OFFLINE_ID = "Id";
        OFFLINE_REQUEST_TYPE = "RequestType";
        OFFLINE_REQUEST_TIME = "RequestTime";
        OFFLINE_REQUEST_SERIAL_OBJECT = "SerialObject";
        OFFLINE_REQUEST_PARENT_ID = "RequestParentId";
        OFFLINE_REQUEST_STATUS = "RequestStatus";
        OFFLINE_REQUEST_ERROR_MESSAGE = "RequestMessage";
        OFFLINE_REQUEST_LAST_ACTIVITY_TIMESTAMP = "LastActivityTime";
        OFFLINE_REQUEST_PRIORITY = "RequestPriority";
        OFFLINE_REQUEST_FAILURE_COUNT = "FailureCount";
        OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ID = "WorkManagerRequestId";
        OFFLINE_REQUEST_WORK_MANAGER_REQUEST_STATE = "WorkManagerRequestState";

        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the rows
        // holding them are deleted. An id taken from this table keeps pointing at at most one
        // request. Rows inserted without the defaulted columns get RequestParentId NULL, status,
        // last activity, priority and failure count 0, and WorkManagerRequestState 2.
        CREATE_OFFLINE_REQUEST_TABLE = "CREATE TABLE IF NOT EXISTS "  + OFFLINE_REQUEST_TABLE + " (" +
                OFFLINE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ", " +
                OFFLINE_REQUEST_TYPE + " INTEGER" + ", " +
                OFFLINE_REQUEST_TIME + " INTEGER" + ", " +
                OFFLINE_REQUEST_SERIAL_OBJECT + " BLOB" + ", " +
                OFFLINE_REQUEST_PARENT_ID + " INTEGER DEFAULT NULL" + ", " +
                OFFLINE_REQUEST_STATUS + " INTEGER DEFAULT 0" + ", " +
                OFFLINE_REQUEST_ERROR_MESSAGE + " TEXT" + ", " +
                OFFLINE_REQUEST_LAST_ACTIVITY_TIMESTAMP + " INTEGER DEFAULT 0" + ", " +
                OFFLINE_REQUEST_PRIORITY + " INTEGER DEFAULT 0" + ", " +
                OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ID + " TEXT" + ", " +
                OFFLINE_REQUEST_WORK_MANAGER_REQUEST_STATE + " INTEGER DEFAULT 2" + ", " +
                OFFLINE_REQUEST_FAILURE_COUNT + " INTEGER DEFAULT 0" + " )";


        /* TABLE FOR SERIALIZED DATA OF OFFLINE REQUESTS */
        OFFLINE_REQUEST_SERIALIZED_DATA_TABLE = "OfflineRequestsSerializedTable";

        OFFLINE_REQUEST_SERIALIZED_TABLE_ID = "OfflineRequestsId";
        OFFLINE_REQUEST_SERIALIZED_DATA = "RequestData";
        OFFLINE_RESPONSE_SERIALIZED_DATA = "ResponseData";


        // OfflineRequestsId is INTEGER PRIMARY KEY, so it aliases the rowid. An insert without it
        // is given a new id, and an insert with an existing id conflicts.
        CREATE_OFFLINE_REQUEST_SERIALIZED_DATA_TABLE = "CREATE TABLE IF NOT EXISTS "  + OFFLINE_REQUEST_SERIALIZED_DATA_TABLE + " ( " +
                OFFLINE_REQUEST_SERIALIZED_TABLE_ID + " INTEGER PRIMARY KEY" + "," +
                OFFLINE_REQUEST_SERIALIZED_DATA + " TEXT" + ", " +
                OFFLINE_RESPONSE_SERIALIZED_DATA + " TEXT" + " )";


        /* TABLE FOR OFFLINE CACHE */
        OFFLINE_CACHE_TABLE = "OfflineCache";

        OFFLINE_CACHE_ID = "CacheId";
        OFFLINE_CACHE_REQUEST_TYPE = "CacheRequestType";
        OFFLINE_CACHE_SERIAL_OBJECT = "SerialObject";
        OFFLINE_CACHE_REQUEST_TIME = "CacheRequestTime";

        // AUTOINCREMENT keeps cache ids from being reused after deletes. The SerialObject column
        // has the same name as the one in OfflineRequests, but the two belong to separate tables.
        CREATE_OFFLINE_CACHE_TABLE = "CREATE TABLE IF NOT EXISTS "  + OFFLINE_CACHE_TABLE + " (" +
                OFFLINE_CACHE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ", " +
                OFFLINE_CACHE_REQUEST_TYPE + " INTEGER" + ", " +
                OFFLINE_CACHE_SERIAL_OBJECT + " BLOB" + ", " +
                OFFLINE_CACHE_REQUEST_TIME + " INTEGER)";


        LAST_TEN_POLLS_TABLE = "LastTenPolls";
        LAST_TEN_POLLS = "LastPollJson";
        LAST_TEN_POLL_TYPE = "LastTenPollType";

        // There is no key, so each saved response adds a row.
        CREATE_LAST_POLLS_TABLE = "CREATE TABLE IF NOT EXISTS " + LAST_TEN_POLLS_TABLE + " ( " +
                LAST_TEN_POLLS + " TEXT" + ", " +
                LAST_TEN_POLL_TYPE + " INTEGER )";

        CONTEXTUAL_TASKS_TABLE = "ContextualTasks";
        CONTEXTUAL_TASKS = "ContextualTaskJson";
        CONTEXTUAL_TASK_TYPE = "ContextualTaskType";
        CONTEXTUAL_TASK_EVAL_ID = "ContextualTaskEvalId";

        // There is no key, so the same evaluation id can appear in several rows.
        CREATE_CONTEXTUAL_TASKS_TABLE = "CREATE TABLE IF NOT EXISTS " + CONTEXTUAL_TASKS_TABLE + " ( " +
                CONTEXTUAL_TASKS + " TEXT" + ", " +
                CONTEXTUAL_TASK_TYPE + " INTEGER" + ", " +
                CONTEXTUAL_TASK_EVAL_ID + " INTEGER" + ")";


        CONTEXTUAL_TASKS_GROUP_TABLE = "ContextualTasksGroup";
        CONTEXTUAL_TASKS_GROUP_JSON = "ContextualTasksGroupJson";


        // The table has a single JSON column and no key.
        CREATE_CONTEXTUAL_TASKS_GROUP_TABLE = "CREATE TABLE IF NOT EXISTS " + CONTEXTUAL_TASKS_GROUP_TABLE + " ( " +
                CONTEXTUAL_TASKS_GROUP_JSON + " TEXT )";

        //ALL TEAMS TABLE
        CREATE_TEAM_TABLE = "CREATE TABLE IF NOT EXISTS TeamTable (Id INTEGER PRIMARY KEY,Name TEXT,PhotoUrl TEXT,AssociatedUserCount INTEGER,IsOwner INTEGER,OwnerName TEXT)";

        //START TIME OF PROCESSES FILLED OFFLINE
        START_TIME_TABLE = "StartTimeTable";
        // PROCESS_ID is the same "ProcessId" column name used by the report table. The table has
        // no key, so saving the same process, coverage and date twice adds a second row and does
        // not replace the first.
        COVERAGE_ID = "CoverageID";
        FILLING_DATE = "FillingDate";
        START_TIME = "StartTime";

        CREATE_START_TIME_TABLE = "CREATE TABLE IF NOT EXISTS " + START_TIME_TABLE + " (" +
                PROCESS_ID + " INTEGER" + ", " +
                COVERAGE_ID + " INTEGER" + ", " +
                FILLING_DATE + " TEXT" + ", " +
                START_TIME + " INTEGER" + " )";
    }

    /**
     * Keeps one instance per organization. The organization id is read on every call, and a new
     * instance replaces the cached one as soon as it differs. The context's application must be a
     * MelvodorApplication with an organization set, otherwise the cast or the field read throws.
     */
    public static synchronized MelvodorDatabase getInstance(Context context) {
        int orgId = ((MelvodorApplication) context.getApplicationContext())
                .getOrganization().id;
        // Synchronized on the class, so concurrent callers during an organization switch get the
        // same new instance.
        if (instance == null) {
            instance = new MelvodorDatabase(context, orgId);
        } else if (orgId != instance.orgId) {
            // organization changed, close the previous database and open the one of the new organization
            instance.close();
            instance = new MelvodorDatabase(context, orgId);
        }
        return instance;
    }
    /**
     * Every statement uses CREATE TABLE IF NOT EXISTS, so this can run again on an existing
     * database without touching stored rows. All statements share one try block, so if one fails,
     * it is logged and every table after it is skipped.
     */
    private void createTables() {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // UserProfile
            db.execSQL("CREATE TABLE IF NOT EXISTS UserProfileTable (FirstName TEXT,"
                    + "LastName TEXT,"
                    + "MobileCountryCode INTEGER,"
                    + "MobileNumber INTEGER,"
                    + "ZipCode TEXT,"
                    + "Country TEXT,"
                    + "CountryID INTEGER,"
                    + "CityID INTEGER,"
                    + "DateOfBirth TEXT,"
                    + "ImgUrl TEXT,"
                    + "Address TEXT,"
                    + "City TEXT,"
                    + "Email TEXT,"
                    + "Gender TEXT,"
                    + "StoreUserId INTEGER,"
                    + "StoreId INTEGER,"
                    + "Store TEXT,"
                    + "Role TEXT,"
                    + "AboutMe TEXT,"
                    + "OrgId INTEGER,"
                    + "UserDetailId INTEGER,"
                    + "PublicEmail INTEGER,"
                    + "PublicSms INTEGER,"
                    + "StoreDisplayName TEXT,"
                    + "Locality TEXT)");

            // User Progress and Configuration
            db.execSQL("CREATE TABLE IF NOT EXISTS UserProgressAndConfiguration (OrgName TEXT,"
                        +"OrgStore TEXT,"
                        +"OrgRole TEXT,"
                        +"TalkRight TEXT,"
                        +"CalendarRight TEXT,"
                        +"ContentRight TEXT,"
                        +"ReportRight TEXT,"
                        +"MediaRight TEXT,"
                        +"MsgInboxRight TEXT,"
                        +"CareerRight TEXT,"
                        +"UserCreationRight TEXT,"
                        +"AdministrationRight TEXT,"
                        +"LearningProgress TEXT,"
                        +"PerformanceReportDetail TEXT,"
                        +"PerformanceLearnability TEXT,"
                        +"PerformanceResponse TEXT)");

            //Retro Table
            db.execSQL("CREATE TABLE IF NOT EXISTS Retro (RetroName TEXT,"
                    + "RetroPath TEXT,"
                    + "RetroContentUrl TEXT,"
                    + "RetroType TEXT,"
                    + "RetroThumbnailUrl TEXT,"
                    + "RetroUpdatedTimeStamp TEXT,"
                    + "module_id INTEGER,"
                    + "chapter_id INTEGER,"
                    + "RetroPriority INTEGER AUTO INCREMENT"
                    + ")");

            // Module
            db.execSQL("CREATE TABLE IF NOT EXISTS ModuleTable (ModuleId INTEGER NOT NULL PRIMARY KEY,"
                    + "Name TEXT,"
                    + "ChapterCount INTEGER,"
                    + "UpTimeStamp INTEGER,"
                    + "OwnerId INTEGER,"
                    + "Priority INTEGER,"
                    + " ModuleDesc TEXT "
                    +  ",ModuleFilter INTEGER "
                    + ",ModuleFolderId INTEGER "
                    + ",ModuleType INTEGER"
                    + ")");

            // One row per OwnerId.
            db.execSQL("CREATE TABLE IF NOT EXISTS OwnerTable (OwnerId INTEGER PRIMARY KEY NOT NULL,"
                    + " UserName TEXT,"
                    + " ImgUrl TEXT,"
                    + " MobileNumber INTEGER,"
                    + " Email TEXT,"
                    + " Role TEXT,"
                    + " Store TEXT )");

            db.execSQL("CREATE TABLE IF NOT EXISTS BirthdayTable ("
                    + "BirthdayOwnerId INTEGER,"
                    + " BirthDay TEXT,"
                    + " IsWished INTEGER,"
                    + " BirthMonth TEXT "
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ScheduleTable ("
                    + "RelationId INTEGER,"
                    + " ScheduleStartTime INTEGER,"
                    + " ScheduleEndTime INTEGER,"
                    + " ScheduleTopic TEXT,"
                    + " ScheduleLocation TEXT,"
                    + " ScheduleDescription TEXT,"
                    + " ScheduleOwnerId INTEGER,"
                    + " ScheduleResponse TEXT,"
                    + "ScheduleRandomId TEXT,"
                    + "SchedulePriority INTEGER AUTO INCREMENT "
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS TalkTable ("
                    + "TalkId INTEGER,"
                    + " TalkMessage TEXT,"
                    + " TalkOwnerId INTEGER,"
                    + " TalkTimeStamp INTEGER,"
                    + " TalkEndorseCount INTEGER,"
                    + " TalkContestCount INTEGER,"
                    + " TalkPriority INTEGER "
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS EvaluationTable ("
                    + "EvaluationId INTEGER,"
                    + " EvaluationName TEXT,"
                    + " EvaluationCutOffTime TEXT,"
                    + " EvaluationOwnerId INTEGER,"
                    + " EvaluationPriority INTEGER "
                    + ",EvaluationType TEXT "
                    + ",EvaluationGroupCode TEXT "
                    + ",EvaluationHasCutOff INTEGER "
                    + ",EvaluationFutureDateAllowed INTEGER "
                    + ",EvaluationPeriodicityType INTEGER "
                    + ",EvaluationAllowProcessAfterCutOff INTEGER "
                    + ",EvaluationFrequencyStart INTEGER "
                    + ",EvaluationDataIsEditEnabled INTEGER "
                    + ")");

            // RequestRecordId is the only key, so a second insert with the same record id
            // conflicts rather than adding a row.
            db.execSQL("CREATE TABLE IF NOT EXISTS RequestTable ("
                    + "RequestEvaluationId INTEGER,"
                    + " RequestEvaluationName TEXT,"
                    + " RequestRequestorId INTEGER,"
                    + " RequestPriority INTEGER "
                    + ",RequestRecordId INTEGER NOT NULL PRIMARY KEY,"
                    + " RequestLevel INTEGER,"
                    + "LoggedInUserRequestLevel INTEGER,"
                    + "RequestDueDate INTEGER,"
                    + " RequestApproverId INTEGER,"
                    + " RequestIsRead INTEGER,"
                    + " RequestIsSelf INTEGER,"
                    + " ReferenceId TEXT,"
                    + " spotlightQuestion TEXT,"
                    + " spotlightAnswer TEXT,"
                    + "coverageName TEXT,"
                    + "evalDateString TEXT"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ReportTable ("
                    + "ProcessId INTEGER,"
                    + "ProcessName TEXT,"
                    + "ProcessType INTEGER,"
                    + "Coverage INTEGER,"
                    + "Periodicity INTEGER,"
                    + " EndDate TEXT,"
                    + " periodicityObj TEXT,"
                    + " allowMultiple INTEGER,"
                    + " duplicate INTEGER,"
                    + " FilledCoverages INTEGER,"
                    + " TotalCoverages INTEGER,"
                    + " IsPrimary INTEGER,"
                    + " PrimaryInsightPercentage INTEGER,"
                    + " Insight TEXT,"
                    + " CompletionPercentage INTEGER,"
                    + " ReportCycleDuration INTEGER"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ModuleReportTable ("
                    + "MReportId INTEGER,"
                    + "MReportName TEXT,"
                    + "MReportType TEXT,"
                    + "MReportMode INTEGER,"
                    + " MReportFilter INTEGER,"
                    + " MReportProgressPercentage INTEGER"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS SurveyReportTable ("
                    + "SurveyId INTEGER,"
                    + "AssignedCount INTEGER,"
                    + "TakenCount INTEGER,"
                    + "IsRemind INTEGER,"
                    + " ReportType INTEGER,"
                    + " SurveyName TEXT,"
                    + "frequency INTEGER,"
                    + "LastNotificationDate INTEGER"
                    + ")");

            // One row per HolidayId.
            db.execSQL("CREATE TABLE IF NOT EXISTS HolidaysTable ("
                    + "HolidayId INTEGER PRIMARY KEY,"
                    + " HolidayStartTime INTEGER,"
                    + " HolidayEndTime INTEGER,"
                    + " HolidayTopic TEXT,"
                    + " HolidayDescription TEXT "
                    + ")");

            // The composite key allows one answer row per module, chapter, coverage, question and
            // date string. The same question can therefore hold separate answers for each coverage
            // and each filling date.
            db.execSQL("CREATE TABLE IF NOT EXISTS FormFilledTable ("
                    + "MainItemId INTEGER NOT NULL,"
                    + " ChapterId INTEGER NOT NULL,"
                    + " DateString TEXT,"
                    + " QuestionId INTEGER NOT NULL,"
                    + " CoverageId INTEGER ,"
                    + " QuestionParent TEXT,"
                    + " QuestionImage TEXT,"
                    + " OnlyCameraEvidence INTEGER,"
                    + " EvidenceOrientationType INTEGER,"
                    + " ans1 TEXT,"
                    + " ans10 TEXT,"
                    + " ans11 TEXT,"
                    + " ans12 TEXT,"
                    + " ans13 TEXT,"
                    + " ans14 TEXT,"
                    + " ans15 TEXT,"
                    + " ans16 TEXT,"
                    + " ans17 TEXT,"
                    + " ans18 TEXT,"
                    + " ans19 TEXT,"
                    + " ans2 TEXT,"
                    + " ans20 TEXT,"
                    + " ans3 TEXT,"
                    + " ans4 TEXT,"
                    + " ans5 TEXT,"
                    + " ans6 TEXT,"
                    + " ans7 TEXT,"
                    + " ans8 TEXT,"
                    + " ans9 TEXT,"
                    + " ans1Weight DOUBLE,"
                    + " ans2Weight DOUBLE,"
                    + " ans3Weight DOUBLE,"
                    + " ans4Weight DOUBLE,"
                    + " ans5Weight DOUBLE,"
                    + " ans6Weight DOUBLE,"
                    + " ans7Weight DOUBLE,"
                    + " ans8Weight DOUBLE,"
                    + " ans9Weight DOUBLE,"
                    + " ans10Weight DOUBLE,"
                    + " ans11Weight DOUBLE,"
                    + " ans12Weight DOUBLE,"
                    + " ans13Weight DOUBLE,"
                    + " ans14Weight DOUBLE,"
                    + " ans15Weight DOUBLE,"
                    + " ans16Weight DOUBLE,"
                    + " ans17Weight DOUBLE,"
                    + " ans18Weight DOUBLE,"
                    + " ans19Weight DOUBLE,"
                    + " ans20Weight DOUBLE,"
                    + " QuestionComments TEXT,"
                    + " QuestionUserComments TEXT,"
                    + " QuestionInputValidateQualifier TEXT,"
                    + " QuestionInputValueType INTEGER,"
                    + " QuestionIsRequired INTEGER,"
                    + " QuestionEvidenceRequired INTEGER,"
                    + " RangeLow DOUBLE,"
                    + " RangeHigh DOUBLE,"
                    + " QuestionOrder INTEGER,"
                    + " QuestionShortAnswerType INTEGER,"
                    + " QuestionType INTEGER,"
                    + " isMarkedNA INTEGER,"
                    + " sourceUrl TEXT,"
                    + " queryExpression TEXT,"
                    + " answerType INTEGER,"
                    + " resourceId INTEGER,"
                    + " dueDate TEXT,"
                    + " assigneeId INTEGER,"
                    + " UserAnswer TEXT,"
                    + " PRIMARY KEY(MainItemId,ChapterId,CoverageId,QuestionId,DateString)"
                    + ")");

            // Element Table
            db.execSQL("CREATE TABLE IF NOT EXISTS ElementFilledTable ("
                    + "ElementQuestionId INTEGER NOT NULL,"
                    + " ElementId INTEGER NOT NULL,"
                    + " ElementCoverageId INTEGER ,"
                    + " ElementEvalDate TEXT,"
                    + " ElementName TEXT,"
                    + " ElementAnswer TEXT,"
                    + " PRIMARY KEY(ElementQuestionId,ElementCoverageId,ElementId,ElementEvalDate)"
                    + ")");

            // EvaluationGroupTable Table
            db.execSQL("CREATE TABLE IF NOT EXISTS EvaluationGroupTable ("
                    + "EvaluationGroupId INTEGER PRIMARY KEY,"
                    + " EvaluationGroupName TEXT,"
                    + " EvaluationGroupType INTEGER,"
                    + " EvaluationGroupCode TEXT "
                    + ")");

            // EvaluationCacheTable
            db.execSQL("CREATE TABLE IF NOT EXISTS EvaluationCacheTable ("
                    + "EvaluationCacheId INTEGER PRIMARY KEY,"
                    + " EvaluationCacheResponse TEXT,"
                    + " EvaluationCacheCoverageResponse TEXT "
                    + ")");

            // Evidence rows have no key, so a question, coverage, module and date can hold any
            // number of them. The blob column holds serialized video details and may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS EvaluationEvidenceTable ("
                    + "EvaluationEvidenceQId INTEGER,"
                    + " EvaluationEvidenceCoverageId INTEGER NOT NULL,"
                    + " EvaluationEvidenceEvalId INTEGER ,"
                    + " EvaluationEvidenceEvalDate TEXT,"
                    + " EvidenceType INTEGER ,"
                    + " EvaluationEvidenceId INTEGER,"
                    + " EvaluationEvidenceUrl TEXT,"
                    + " EvidenceEvidenceBlob BLOB"
                    + ")");

            // One row per module, with all of its chapters kept together in a single text column.
            db.execSQL("CREATE TABLE IF NOT EXISTS ModuleChaptersTable ("
                    + "ModuleId INTEGER NOT NULL PRIMARY KEY,"
                    + "ChaptersString TEXT"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS UserAccount("
                    + "UserName TEXT," +
                    "Pwd TEXT," +
                    "OrgName TEXT," +
                    "OrgId INTEGER," +
                    "OrgLogoURL TEXT," +
                    "JSessionId TEXT," +
                    "rememberMeCookie TEXT," +
                    "pndtCookie TEXT," +
                    "awsElbId TEXT," +
                    "IsLdapEnabled INTEGER," +
                    "IsSecureOrg INTEGER," +
                    "IsOtpEnabled INTEGER," +
                    "userCount INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Role("
                    + "Id INTEGER," +
                    "Name TEXT," +
                    "OrgName TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Store(" +
                    "Id INTEGER, " +
                    "Name TEXT," +
                    "Address TEXT," +
                    "Place TEXT," +
                    "OrgName TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS City(" +
                    "Id INTEGER,"+
                    "Name TEXT," +
                    "OrgName TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Resource(" +
                    "Id INTEGER, " +
                    "Name TEXT, " +
                    "Definition TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS UserContact("
                    + "StoreUserid INTEGER PRIMARY KEY," +
                    "Userid INTEGER," +
                    "Email TEXT," +
                    "Phone TEXT," +
                    "Fname TEXT," +
                    "Lname TEXT," +
                    "City TEXT," +
                    "PhotoUrl TEXT," +
                    "Designation TEXT," +
                    "CountryCode TEXT," +
                    "ShowEmail TEXT," +
                    "ShowMobile TEXT," +
                    "OrgName TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenTalks ( LastTalkJson TEXT, LastTenTalkType INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenMyTasks ( LastMyTaskJson TEXT,TaskType INTEGER )");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenToDoTasks ( LastToDoTaskJson TEXT, LastTenToDoType INTEGER )");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenApprovalTasks ( LastToDoTaskJson TEXT, LastTenApprovalType INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS TalkCacheTable("
                    + "IsPrivateTalk INTEGER,"
                    + "TalkComment TEXT,"
                    + "StoreUserId TEXT,"
                    + "CacheCreatedTime INTEGER"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS TaskToDoApprovalTable"
                    + "(TaskToDoCount INTEGER,TaskApprovalCount INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS ToDoTaskTable (ToDoTaskId INTEGER, ToDoTaskMessage TEXT, ToDoTaskOwnerId INTEGER, ToDoTaskTimeStamp INTEGER, ToDoTaskEndorseCount INTEGER, ToDoTaskContestCount INTEGER, ToDoTaskPriority INTEGER " +
                    ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ApprovalTaskTable (ApprovalTaskId INTEGER, ApprovalTaskMessage TEXT, ApprovalTaskOwnerId INTEGER, ApprovalTaskTimeStamp INTEGER, ApprovalTaskEndorseCount INTEGER, ApprovalTaskContestCount INTEGER, ApprovalTaskPriority INTEGER " +
                    ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS contentSyncTable ("
                    +"id INTEGER,"
                    +"isContactSynced INTEGER,"
                    +"isModuleSynced INTEGER,"
                    +"isProcessSynced INTEGER,"
                    +"isReportSynced INTEGER,"
                    +"isProcessRequestSynced INTEGER,"
                    +"isSurveySynced INTEGER)");

            // AUTOINCREMENT makes SQLite never reuse an Id, even after rows are deleted. Columns
            // left out of an insert take the defaults given here.
            db.execSQL("CREATE TABLE IF NOT EXISTS OfflineRequests ("
                    +"Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    +"RequestType INTEGER, "
                    +"RequestTime INTEGER, "
                    +"SerialObject BLOB, "
                    +"RequestParentId INTEGER DEFAULT NULL, "
                    +"RequestStatus INTEGER DEFAULT 0, "
                    +"RequestMessage TEXT, "
                    +"LastActivityTime INTEGER DEFAULT 0, "
                    +"RequestPriority INTEGER DEFAULT 0, "
                    +"WorkManagerRequestId TEXT, "
                    +"WorkManagerRequestState INTEGER DEFAULT 2, "
                    +"FailureCount INTEGER DEFAULT 0 "
                    +")");

            // Keyed by OfflineRequestsId, so each id holds at most one request and response pair.
            db.execSQL("CREATE TABLE IF NOT EXISTS OfflineRequestsSerializedTable ("
                    +" OfflineRequestsId INTEGER PRIMARY KEY,"
                    +"RequestData TEXT,"
                    +" ResponseData TEXT "
                    +")");

            db.execSQL("CREATE TABLE IF NOT EXISTS OfflineCache ("
                    +"CacheId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    +" CacheRequestType INTEGER,"
                    +" SerialObject BLOB,"
                    +" CacheRequestTime INTEGER"
                    +")");

            db.execSQL("CREATE TABLE IF NOT EXISTS TalkDetailTable ("
                    +" ParentTalkId INTEGER PRIMARY KEY,"
                    +" TalkDetailJson TEXT "
                    +")");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenPolls ( LastPollJson TEXT, LastTenPollType INTEGER )");

            db.execSQL("CREATE TABLE IF NOT EXISTS ContextualTasks ("
                    +" ContextualTaskJson TEXT,"
                    +" ContextualTaskType INTEGER,"
                    +" ContextualTaskEvalId INTEGER"
                    +")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ContextualTasksGroup ( ContextualTasksGroupJson TEXT )");

            // One row per team Id.
            db.execSQL("CREATE TABLE IF NOT EXISTS TeamTable ("
                    +"Id INTEGER PRIMARY KEY,"
                    +"Name TEXT,"
                    +"PhotoUrl TEXT,"
                    +"AssociatedUserCount INTEGER,"
                    +"IsOwner INTEGER,"
                    +"OwnerName TEXT)");

            // This table has no key, so inserting the same process, coverage and date again adds
            // another row instead of replacing the first.
            db.execSQL("CREATE TABLE IF NOT EXISTS StartTimeTable (" +
                    "ProcessId INTEGER, " +
                    "CoverageID INTEGER, " +
                    "FillingDate TEXT, " +
                    "StartTime INTEGER )");

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Returns an empty list when nothing matches or the query fails, never null. Evidence rows are
     * matched on the question's moduleId through the EvaluationEvidenceEvalId column.
     */
    private Collection<? extends EvaluationEvidence> getEvidences(MelvodorMobileQuestion question, String evalDate, long coverageId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<EvaluationEvidence> evidences = new ArrayList<>();
        try {
            db = this.getWritableDatabase();
            // Coverage, question and module ids are inlined as numbers, and only the date is
            // bound. For example, coverageId 7, questionId 12 and moduleId 3 give
            // "EvaluationEvidenceCoverageId=7 AND EvaluationEvidenceQId=12 AND
            // EvaluationEvidenceEvalId=3 AND EvaluationEvidenceEvalDate = ?".
            cursor = db.query("EvaluationEvidenceTable", null,
                    "EvaluationEvidenceCoverageId=" + coverageId + " AND EvaluationEvidenceQId=" + question.questionId
                            + " AND EvaluationEvidenceEvalId=" + question.moduleId + " AND EvaluationEvidenceEvalDate = ?",
                    new String[]{String.valueOf(evalDate)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    EvaluationEvidence evidence = new EvaluationEvidence();
                    evidence.evidenceType = cursor.getInt(cursor.getColumnIndex("EvidenceType"));
                    evidence.filePath = cursor.getString(cursor.getColumnIndex("EvaluationEvidenceUrl"));
                    evidence.evidenceId = cursor.getLong(cursor.getColumnIndex("EvaluationEvidenceId"));
                    // A blob that fails to deserialize is logged, and the evidence is still added,
                    // with its video details left unset. One bad row therefore does not drop the
                    // others.
                    try {
                        byte[] blob = cursor.getBlob(cursor.getColumnIndex("EvidenceEvidenceBlob"));
                        if (blob != null) {
                            evidence.videoDetails = (VideoDetails) MelvodorUtility.deserialize(blob);
                        }
                    } catch (Exception e) {
                        WLogger.e(this, e.getMessage());
                    }

                    evidences.add(evidence);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            // The cursor is closed in finally so it is released even when reading a row throws. A
            // failure while closing goes to analytics instead of being rethrown.
            try {
                if (cursor != null)
                    cursor.close();
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" +e.getMessage());
            }
        }
        return evidences;
    }

    /**
     * Case-insensitive membership test. For example, "Yes" matches "yes". It returns false for an
     * empty array or a null optionToCheck. A null element in options throws NullPointerException,
     * because the element is the receiver of equalsIgnoreCase.
     */
    private boolean isOpted(String[] options, String optionToCheck) {
        boolean isOpted = false;
        for (int i = 0; i < options.length; i++) {
            if (options[i].equalsIgnoreCase(optionToCheck)) {
                isOpted = true;
                break;
            }
        }
        return isOpted;
    }

    /**
     * With a null evalDate, the date condition is dropped, so rows for this question and coverage
     * are deleted across every date. The caller owns the database handle, and any error here is
     * swallowed.
     */
    private void removeFromElementTable(SQLiteDatabase db, MelvodorMobileQuestion question, long coverageId, String evalDate) {
        try {
            String whereClause = "ElementQuestionId=" + question.questionId + " AND ElementCoverageId=" + coverageId;
            String[] whereArgs = null;
            if (evalDate != null) {
                whereClause = whereClause + " AND ElementEvalDate=?";
                whereArgs = new String[]{evalDate};
            }
            db.delete("ElementFilledTable", whereClause, whereArgs);
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty list when nothing matches or any step fails. Only name, element id and
     * answer are read back from each row.
     */
    private ArrayList<MelvodorRatingQuestion> getRatingQuestions(MelvodorMobileQuestion question, long coverageId, String evalDate) {
        ArrayList<MelvodorRatingQuestion> ratingQuestions = new ArrayList<>();
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            // The question id is placed on the left of the comparison, which is equivalent to
            // "ElementQuestionId=12". For example, questionId 12, coverageId 7 and a date give
            // "12=ElementQuestionId AND ElementCoverageId = 7 AND ElementEvalDate=?".
            String where = question.questionId + "=" + "ElementQuestionId AND ElementCoverageId = " + coverageId;
            String[] whereArgs = null;
            // A null evalDate leaves the date unfiltered, matching removeFromElementTable, so
            // elements from every date are returned.
            if(evalDate!=null) {
                where += " AND ElementEvalDate=?";
                whereArgs = new String[]{evalDate};
            }
            Cursor cursor = database.query("ElementFilledTable", null, where, whereArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    MelvodorRatingQuestion ratingQuestion = new MelvodorRatingQuestion();
                    ratingQuestion.elementName = cursor.getString(cursor.getColumnIndex("ElementName"));
                    ratingQuestion.ratingQuestionId = cursor.getLong(cursor.getColumnIndex("ElementId"));
                    ratingQuestion.answerValue= cursor.getString(cursor.getColumnIndex("ElementAnswer"));
                    ratingQuestions.add(ratingQuestion);
                } while (cursor.moveToNext());
            }
            // Closing happens only on the normal path. If reading a row throws, control goes
            // straight to the outer catch.
            try {
                if (cursor != null)
                    cursor.close();
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" +e.getMessage());
            }
        } catch (Exception e) {
        }

        return ratingQuestions;
    }

    /**
     * Writes one element row per rating question under the given question, coverage and date.
     * ElementAnswer is not set here, so new rows hold NULL until an answer is written elsewhere.
     */
    private void insertRatingQuestions(ArrayList<MelvodorRatingQuestion> ratingQuestions, SQLiteDatabase database, long questionId, long coverageId, String evalDate) {
        for (int i = 0; i < ratingQuestions.size(); i++) {
            // Each insert has its own try, so a failure on one element does not stop the rest.
            // Insert reports a key conflict by returning -1 rather than throwing, so an existing
            // row for the same keys is left as it was.
            try {
                MelvodorRatingQuestion ratingQuestion = ratingQuestions.get(i);
                ContentValues values = new ContentValues();
                values.put("ElementId", ratingQuestion.ratingQuestionId);
                values.put("ElementName", ratingQuestion.elementName);
                values.put("ElementQuestionId", questionId);
                values.put("ElementCoverageId", coverageId);
                values.put("ElementEvalDate", evalDate);
                database.insert("ElementFilledTable", null, values);
            } catch (Exception e) {
            }
        }
    }

  /*
   * Delete and cleanup operations on the encrypted local database. Most methods log failures through
   * WLogger and return normally, so callers cannot tell whether rows were removed.
   */
  // ================================================================================================
  /**
   * Clear all the console data tables
   */
  // ================================================================================================

  public void clearConsoleTables() {

    SQLiteDatabase sqLiteDatabase = null;
    try {

      sqLiteDatabase = this.getWritableDatabase();

      // Each table gets its own try, so a failure on one table is logged and the remaining tables
      // are still cleared.
      try {
        sqLiteDatabase.delete("BirthdayTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("UserProgressAndConfiguration", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("Retro", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("ScheduleTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        // Unlike the other tables, a failure here is swallowed without logging.
        sqLiteDatabase.delete("TalkTable", null, null);
      } catch (Exception e) {

      }

      try {
        sqLiteDatabase.delete("EvaluationTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("RequestTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("ReportTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("ModuleReportTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("SurveyReportTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("UserProfileTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }


    } catch (Exception e) {

      WLogger.e(this, e.getMessage());
    } finally {

      if (sqLiteDatabase != null) {
        if (sqLiteDatabase.isOpen()) {

        }
      }

    }
  }

  // ================================================================================================
  /**
   * Delete all rows of a table.
   *
   * @param tableName the name of the table
   */
  // ================================================================================================

  public synchronized void clearTable(String tableName) {

    SQLiteDatabase sqLiteDatabase = null;
    try {

      sqLiteDatabase = this.getWritableDatabase();
      sqLiteDatabase.delete(tableName, null, null);

    } catch (Exception e) {

      WLogger.e(this, e.getMessage());
    } finally {

      if (sqLiteDatabase != null) {
        if (sqLiteDatabase.isOpen()) {

        }
      }
    }
  }

  // ================================================================================================
  /**
   * Clear all the Todo tables
   */
  // ================================================================================================

  public void clearTodoTables() {

    try {
      // If the database cannot be opened, the outer catch swallows the failure without logging,
      // and neither table is cleared.
      SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

      // Evaluations and requests form the to-do data. Each is cleared separately so one failure
      // does not keep the other.
      try {
        sqLiteDatabase.delete("EvaluationTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

      try {
        sqLiteDatabase.delete("RequestTable", null, null);
      } catch (Exception exception) {
        WLogger.e(this, exception.getMessage());
      }

    } catch (Exception e) {

    }
  }


  // Modules in folders 1 and 2: filter 3 or type 1 are detached from the folder,
  // modules with neither filter nor type are deleted.
  public void deleteAssignedModules() {
    Cursor cursor = null;
    try {
      SQLiteDatabase db = this.getWritableDatabase();

      cursor = db.query("ModuleTable", null, "ModuleFolderId=1", null, null, null, null);
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            Integer filter = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleFilter")) == false) {
              filter = cursor.getInt(cursor
                      .getColumnIndex("ModuleFilter"));
            }

            Integer moduleType = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleType")) == false) {
              moduleType = cursor.getInt(cursor
                      .getColumnIndex("ModuleType"));
            }
            Long moduleId = cursor.getLong(cursor
                    .getColumnIndex("ModuleId"));
            // Filter 3 is tested before type, so a row with filter 3 and type 1 goes through this
            // branch. Both branches only null the folder, so the result is the same.
            if (filter != null && filter == 3) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFolderId", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);

            } else if (moduleType != null && moduleType == MODULE_TYPE_SPOTLIGHT) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFolderId", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else {
              // Rows with a filter other than 3 or a type other than 1 fall through here and stay
              // untouched. For example, filter 2 with a null type is neither detached nor deleted.
              if (filter == null && moduleType == null) {
                db.delete("ModuleTable", "ModuleId" + "="
                        + moduleId, null);
              }
            }

          } while (cursor.moveToNext());
        }
      }

      // Closed before the cursor is reused for the folder 2 query, so the first cursor is not left
      // open. The finally block only closes the last one.
      if (cursor != null) {
        cursor.close();
      }

      // Folder 2 is scanned after folder 1 with the same rules. A row can only match one of the
      // two queries, so the order does not change the outcome.
      cursor = db.query("ModuleTable", null, "ModuleFolderId=2", null, null, null, null);
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            Integer filter = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleFilter")) == false) {
              filter = cursor.getInt(cursor
                      .getColumnIndex("ModuleFilter"));
            }
            Integer moduleType = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleType")) == false) {
              moduleType = cursor.getInt(cursor
                      .getColumnIndex("ModuleType"));
            }
            Long moduleId = cursor.getLong(cursor
                    .getColumnIndex("ModuleId"));
            if (filter != null && filter == 3) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFolderId", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else if (moduleType != null && moduleType == MODULE_TYPE_SPOTLIGHT) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFolderId", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else {
              if (filter == null && moduleType == null) {
                db.delete("ModuleTable", "ModuleId" + "="
                        + moduleId, null);
              }
            }

          } while (cursor.moveToNext());
        }
      }
    } catch (Exception exception) {
      WLogger.e(this, exception.getMessage());
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }


  public void deleteContact(SQLiteDatabase db, long id) {
    try {
      // Uses the caller's database handle and leaves opening and closing to the caller.
      db.delete("UserContact", "StoreUserid" + "=" + id, null);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    }
  }


  public void deleteDataSavedForCoverage(EvaluationCoverage coverage,
                                         Long itemId,
                                         String dateString) {
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      // Nothing is deleted unless the coverage reports saved data. A null coverage throws inside
      // the try and is swallowed silently.
      if (coverage.hasSavedData) {
        // The date is bound as an argument, while the ids are concatenated. A null itemId yields
        // "MainItemId=null", which in SQL matches no row.
        db.delete("FormFilledTable", "MainItemId" + "=" + itemId + " AND " +
            "CoverageId" + "=" + coverage.coverageId + " AND " +
            "DateString" + "=?", new String[]{dateString});
      }
    } catch (Exception e) {
    }
  }


  public void deleteModuleChapter(long moduleId) {
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      // Removes every chapter row of the module. Failures are ignored without logging.
      db.delete("ModuleChaptersTable", "ModuleId" + "=" + moduleId, null);

    } catch (Exception e) {
    }
  }

  public void deleteOfflineCacheRequest(long cacheRequestTime) {
    SQLiteDatabase db = null;
    try {
      db = this.getWritableDatabase();
      // The request time serves as the key, so every cache row with the same time is removed
      // together.
      db.delete("OfflineCache", "CacheRequestTime" + "=" + cacheRequestTime,
          null);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (db != null) {
        if (db.isOpen()) {

        }
      }
    }
  }


  public void deleteOfflineRequest(long requestTime) {
    SQLiteDatabase db = null;
    try {
      db = this.getWritableDatabase();
      // All queued requests sharing this exact time are removed, not just one.
      db.delete("OfflineRequests", "RequestTime" + "=" + requestTime, null);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (db != null) {
        if (db.isOpen()) {

        }
      }
    }
  }


  public void deleteOfflineSerializedData(long id) {
    SQLiteDatabase db = null;
    try {
      db = this.getWritableDatabase();
      db.delete("OfflineRequestsSerializedTable", "OfflineRequestsId" +
              "=" + id, null);

      // Logged at error level even when the delete succeeds. The queue service key prefixes the
      // message so the entry can be traced to the offline queue.
      WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + " Offliner Serialized Data is removed for : " + id);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    } finally {
      if (db != null) {
        if (db.isOpen()) {

        }
      }
    }
  }


  // Modules with filter 3: those in folder 1 or 2, or of type 1, lose the filter;
  // the rest without folder or type are deleted.
  public void deleteOwnedodules() {
    // Inverse of deleteAssignedModules: here the folder is tested before the type, and
    // ModuleFilter is cleared instead of ModuleFolderId.
    Cursor cursor = null;
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      cursor = db.query("ModuleTable", null, "ModuleFilter=3", null, null, null, null);
      if (cursor != null) {
        if (cursor.getCount() > 0) {
          cursor.moveToFirst();
          do {
            Integer folderId = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleFolderId")) == false) {
              folderId = cursor.getInt(cursor
                      .getColumnIndex("ModuleFolderId"));
            }
            Long moduleId = cursor.getLong(cursor
                    .getColumnIndex("ModuleId"));

            Integer moduleType = null;
            if (cursor.isNull(cursor
                    .getColumnIndex("ModuleType")) == false) {
              moduleType = cursor.getInt(cursor
                      .getColumnIndex("ModuleType"));
            }

            if (folderId != null
                    && (folderId == 1 || folderId == 2)) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFilter", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else if (moduleType != null && moduleType == MODULE_TYPE_SPOTLIGHT) {
              ContentValues cv = new ContentValues();
              cv.put("ModuleFilter", (Integer) null);
              db.update("ModuleTable", cv, "ModuleId" + "="
                      + moduleId, null);
            } else {
              // Reached only when the folder is not 1 or 2 and the type is not 1. The row is
              // deleted if either value is null. For example, folder null with type 2 is deleted,
              // folder 5 with type null is deleted, and folder 5 with type 2 is kept with filter
              // 3.
              if (folderId == null || moduleType == null) {
                db.delete("ModuleTable", "ModuleId" + "="
                        + moduleId, null);
              }
            }

          } while (cursor.moveToNext());
        }
      }
    } catch (Exception exception) {
      WLogger.e(this, exception.getMessage());
    } finally {

      if (cursor != null) {
        cursor.close();
      }
    }
  }


  public void deleteQuestion(MelvodorMobileQuestion mobileQuestion,
                             long coverageId) {
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      // A question's answers are identified by module, question, coverage and chapter together.
      // Leaving out any part would remove answers of other questions or coverages.
      db.delete("FormFilledTable",
          "MainItemId" + "=" + mobileQuestion.moduleId +
              " AND " + "QuestionId" + "=" +
              mobileQuestion.questionId + " AND " +
              "CoverageId" + "=" + coverageId + " AND " +
              "ChapterId" + "=" + mobileQuestion.chapterId, null);
    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    }
  }

  // ================================================================================================
  // ================================================================================================
  /**
   * Clear all records from a database
   */
  // ================================================================================================
  public void clearDatabase() {

    try {

      // All deletes share one try, so the first failing delete skips every table after it. Tables
      // earlier in this list are the ones most surely cleared.
      SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();

      sqLiteDatabase.delete("UserProfileTable", null, null);
      sqLiteDatabase.delete("UserAccount", null, null);
      sqLiteDatabase.delete("Store", null, null);
      sqLiteDatabase.delete("City", null, null);
      sqLiteDatabase.delete("Role", null, null);
      sqLiteDatabase.delete("UserContact", null, null);
      sqLiteDatabase.delete("LastTenTalks", null, null);
      sqLiteDatabase.delete("TalkCacheTable", null, null);
      sqLiteDatabase.delete("Resource", null, null);
      sqLiteDatabase.delete("BirthdayTable", null, null);
      sqLiteDatabase.delete("UserProgressAndConfiguration", null, null);
      sqLiteDatabase.delete("Retro", null, null);
      sqLiteDatabase.delete("ModuleTable", null, null);
      sqLiteDatabase.delete("OwnerTable", null, null);
      sqLiteDatabase.delete("ScheduleTable", null, null);
      sqLiteDatabase.delete("TalkTable", null, null);
      sqLiteDatabase.delete("EvaluationTable", null, null);
      sqLiteDatabase.delete("RequestTable", null, null);
      sqLiteDatabase.delete("ReportTable", null, null);
      sqLiteDatabase.delete("ModuleReportTable", null, null);
      sqLiteDatabase.delete("SurveyReportTable", null, null);
      sqLiteDatabase.delete("HolidaysTable", null, null);
      sqLiteDatabase.delete("FormFilledTable", null, null);
      sqLiteDatabase.delete("ElementFilledTable", null, null);
      sqLiteDatabase.delete("EvaluationCacheTable", null, null);
      sqLiteDatabase.delete("EvaluationGroupTable", null, null);
      sqLiteDatabase.delete("ModuleChaptersTable", null, null);
      sqLiteDatabase.delete("contentSyncTable", null, null);
      sqLiteDatabase.delete("TalkDetailTable", null, null);
      sqLiteDatabase.delete("LastTenPolls", null, null);
      sqLiteDatabase.delete("ContextualTasks", null, null);
      sqLiteDatabase.delete("ContextualTasksGroup", null, null);
      sqLiteDatabase.delete("EvaluationEvidenceTable", null, null);
      sqLiteDatabase.delete("TeamTable", null, null);
      sqLiteDatabase.delete("StartTimeTable", null, null);


    } catch (Exception e) {
      WLogger.e(this, e.getMessage());
    }

  }

    /*
     * Read and cleanup helpers over the encrypted module, task and evaluation tables. No method
     * throws: on any error each logs or swallows it and falls back to null, 0, a default object or
     * leaves state unchanged. Most close failures are reported as a "database_exception_" analytics
     * event.
     */
    /**
     * Only ModuleType=1 rows are visited. There is no transaction, so an error partway leaves the
     * rows already handled changed and the rest untouched.
     */
    public void deleteSpotlightModule() {

        Cursor cursor = null;

        try {
            SQLiteDatabase db = getWritableDatabase();

            cursor = db.query("ModuleTable", null, "ModuleType=1", null, null,
                    null, null);

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                do {
                    // Kept as a nullable Integer so an absent folder can be told apart from a
                    // stored value; the delete branch depends on that.
                    Integer moduleFolderId = null;
                    if (!cursor.isNull(cursor.getColumnIndex("ModuleFolderId"))) {

                        moduleFolderId = cursor.getInt(cursor.getColumnIndex("ModuleFolderId"));

                    }

                    Long moduleId = cursor.getLong(cursor.getColumnIndex("ModuleId"));

                    Integer moduleFilter = null;
                    if (!cursor.isNull(cursor.getColumnIndex("ModuleFilter")))
                        moduleFilter = cursor.getInt(cursor.getColumnIndex("ModuleFilter"));

                    // modules in folder 1 or 2, or with filter 3, are kept with ModuleType 0;
                    // modules missing a folder or a filter are deleted
                    if (moduleFolderId != null && (moduleFolderId == 1
                            || moduleFolderId == 2)) {

                        ContentValues values = new ContentValues();
                        values.put("ModuleType", MODULE_TYPE_MODULE);
                        db.update("ModuleTable", values, "ModuleId=" + moduleId, null);

                    } else if (moduleFilter != null && moduleFilter == 3) {

                        ContentValues values = new ContentValues();
                        values.put("ModuleType", MODULE_TYPE_MODULE);

                        db.update("ModuleTable", values, "ModuleId=" + moduleId, null);
                    } else if (moduleFolderId == null || moduleFilter == null) {
                        db.delete("ModuleTable", "ModuleId=" + moduleId, null);
                    }


                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes every ModuleType=2 row at once; a failure is only logged.
     */
    public void deleteSurveys() {

        try {

            getWritableDatabase().delete("ModuleTable", "ModuleType=2", null);

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        }
    }

    /**
     * Always returns an object. When no row matches or the read fails, the flags keep
     * ContentSync's defaults. Only the first matching row is used.
     */
    public ContentSync getContentSync(int userId) {

        Cursor cursor = null;
        ContentSync contentSync = new ContentSync();
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("contentSyncTable", null, "id=" + userId, null, null, null, null);
            if (cursor.moveToFirst()) {

                contentSync.id = cursor.getInt(cursor.getColumnIndex("id"));
                contentSync.isContactSynced = cursor.getInt(cursor.getColumnIndex("isContactSynced"));
                // The evaluation and request flags come from the isProcessSynced and
                // isProcessRequestSynced columns.
                contentSync.isEvaluationSynced = cursor.getInt(cursor.getColumnIndex("isProcessSynced"));
                contentSync.isModuleSynced = cursor.getInt(cursor.getColumnIndex("isModuleSynced"));
                contentSync.isReportSynced = cursor.getInt(cursor.getColumnIndex("isReportSynced"));
                contentSync.isRequestSynced = cursor.getInt(cursor.getColumnIndex("isProcessRequestSynced"));
                contentSync.isSurveySynced = cursor.getInt(cursor.getColumnIndex("isSurveySynced"));
            }
        } catch (Exception ex) {
            // the sync state read so far is returned
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException sqlEx) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
            }
        }
        return contentSync;
    }

    /**
     * evalUserId is matched against the ContextualTaskType column. Returns the JSON of the first
     * matching row, or null when none matches or the query fails.
     */
    public String getContextualTasks(int evalUserId, long evalId) {

        String response = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("ContextualTasks", null, "ContextualTaskType=" + evalUserId + " AND ContextualTaskEvalId=" + evalId, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                response = cursor.getString(cursor.getColumnIndex("ContextualTaskJson"));
            }

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();

                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }
        return response;
    }

    /**
     * Takes the first row of the whole table with no filter or ordering; null when the table is
     * empty.
     */
    public String getContextualTasksGroups() {

        String response = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("ContextualTasksGroup", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                response = cursor.getString(cursor.getColumnIndex("ContextualTasksGroupJson"));
            }

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();

                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }

        return response;
    }

    /**
     * Only coverages with isFilled false are looked up, and hasSavedData is only ever set to true
     * here, never cleared. Ids are concatenated into the clause and only the date is bound as an
     * argument.
     */
    public void getDataSavedStatus(MelvodorMobileEvaluationInfo response, String dateString) {

        try {
            SQLiteDatabase db = getWritableDatabase();

            for (int i = 0; i < response.coverages.size(); i++) {
                if (response.coverages.get(i).isFilled == false) {
                    // String.valueOf turns a null dateString into the text "null", which then is
                    // what gets matched.
                    Cursor formDescrip = db.query("FormFilledTable", null, "MainItemId=" + response.evaluationId + " AND CoverageId=" + response.coverages.get(i).coverageId + " AND DateString=?", new String[]{String.valueOf(dateString)}, null, null, null);


                    if (formDescrip != null && formDescrip.getCount() > 0 ){
                        response.coverages.get(i).hasSavedData = true;
                    }
                    if(formDescrip != null){
                        try {
                            formDescrip.close();
                        } catch (SQLiteException ex) {
                            FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + ex.getMessage());
                        }
                    }

                }
            }
        } catch (Exception ex) {
            // coverages not checked keep their saved state
        }
    }


    /**
     * Unlike the list version, this first resets hasSavedData, so an empty result or a failed
     * query leaves it false.
     */
    public void getDataSavedStatusForCoverage(EvaluationCoverage coverage, Long evaluationId, String dateString) {
        coverage.hasSavedData = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor formDescrip = db.query("FormFilledTable", null, "MainItemId=" + evaluationId + " AND CoverageId=" + coverage.coverageId + " AND DateString=?", new String[]{String.valueOf(dateString)}, null, null, null);


            if (formDescrip != null && formDescrip.getCount() > 0 ){
                coverage.hasSavedData = true;
            }
            if(formDescrip != null){
                try {
                    formDescrip.close();
                } catch (SQLiteException ex) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + ex.getMessage());
                }
            }

        } catch (Exception ex) {
            // the coverage stays marked as not saved
        }
    }

    /**
     * Returns null both when no evidence row exists and when the query fails. Only the first
     * matching row is read.
     */
    public EvaluationEvidence getEvidenceForQuestion(long evaluationId, long questionId, long coverageId) {

        EvaluationEvidence evaluationEvidence = new EvaluationEvidence();

        Cursor cursor = null;

        try {

            cursor = getWritableDatabase().query("EvaluationEvidenceTable", null, "EvaluationEvidenceCoverageId=" + coverageId + " AND EvaluationEvidenceQId=" + questionId + " AND EvaluationEvidenceEvalId=" + evaluationId, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                evaluationEvidence.evidenceType = cursor.getInt(cursor.getColumnIndex("EvidenceType"));
                evaluationEvidence.filePath = cursor.getString(cursor.getColumnIndex("EvaluationEvidenceUrl"));
                evaluationEvidence.evidenceId = cursor.getLong(cursor.getColumnIndex("EvaluationEvidenceId"));

                // Deserialising the blob is guarded on its own, so a bad or missing video payload
                // still returns the other evidence fields.
                try {

                    byte[] bytes = cursor.getBlob(cursor.getColumnIndex("EvidenceEvidenceBlob"));

                    if (bytes != null) {
                        evaluationEvidence.videoDetails = (VideoDetails) MelvodorUtility.deserialize(bytes);
                    }
                } catch (Exception e) {
                    // evidence is returned without video details
                }

                // The finally block still closes the cursor after this return.
                return evaluationEvidence;
            } else return null;

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();

                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }

        return null;
    }

    /**
     * Takes the last row of an unordered query, so "last" follows the database's return order.
     * Returns 0 for an empty table or on error.
     */
    public Long getLastStoreUserInContact() {
        Long storeUserId = 0l;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("UserContact", null, null, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                storeUserId = cursor.getLong(cursor.getColumnIndex("StoreUserid"));
            }


        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }
        return storeUserId;

    }

    /**
     * userId is matched against LastTenApprovalType. Returns the first row's JSON, or null.
     */
    public String getLastTenApprovalTasks(int userId) {

        String json = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("LastTenApprovalTasks", null, "LastTenApprovalType=" + userId, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                json = cursor.getString(cursor.getColumnIndex("LastToDoTaskJson"));
            }

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return json;
    }

    /**
     * userId is matched against TaskType. Returns the first row's JSON, or null.
     */
    public String getLastTenMyTasks(int userId) {
        String json = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("LastTenMyTasks", null, "TaskType=" + userId, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                json = cursor.getString(cursor.getColumnIndex("LastMyTaskJson"));
            }
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return json;
    }

    /**
     * userId is matched against LastTenPollType. Returns the first row's JSON, or null.
     */
    public String getLastTenPolls(int userId) {

        String response = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("LastTenPolls", null, "LastTenPollType=" + userId, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                response = cursor.getString(cursor.getColumnIndex("LastPollJson"));
            }

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();

                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }

        return response;
    }

    /*
     * Read helpers over the SQLCipher database opened by MelvodorDBAdapter. Each method opens its own
     * cursor and closes it in finally. Failures surface as null or empty results rather than
     * exceptions.
     */
    /**
     * Returns the stored JSON string for this talk type from the first matching row. Returns null
     * when no row matches or the query fails.
     */
    public String getLastTenTalks(int type) {
        net.sqlcipher.Cursor mCursor = null;
        String lastTenTalkJSON = null;
        try {
            // A writable handle is used here even though the method only reads.
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            mCursor = sqLiteDatabase.query(
                    "LastTenTalks",      // The table to query
                    null,              // The columns to return
                    "LastTenTalkType=" + type,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                lastTenTalkJSON = mCursor.getString(mCursor.getColumnIndex("LastTalkJson"));
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }finally {
            if(mCursor != null) {
                mCursor.close();
            }
        }
        return lastTenTalkJSON;
    }

    /**
     * Same contract as getLastTenTalks, for the to-do task table: the first matching row's JSON,
     * or null on no match or error.
     */
    public String getLastTenToDoTasks(int type) {
        net.sqlcipher.Cursor mCursor = null;
        String lastToDoTaskJSON = null;
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            mCursor = sqLiteDatabase.query(
                    "LastTenToDoTasks",      // The table to query
                    null,              // The columns to return
                    "LastTenToDoType=" + type,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                lastToDoTaskJSON = mCursor.getString(mCursor.getColumnIndex("LastToDoTaskJson"));
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }finally {
            if(mCursor != null) {
                mCursor.close();
            }
        }
        return lastToDoTaskJSON;
    }

    public String getModuleChapters(MelvodorModule mModule) {
        net.sqlcipher.Cursor mCursor = null;
        String chaptersJson = null;
        try {
            SQLiteDatabase database = getWritableDatabase();
            mCursor = database.query("ModuleChaptersTable",
                    null,
                    "ModuleId=" + mModule.moduleId,
                    null,
                    null,
                    null,
                    null);

            // getCount() is checked before moveToFirst(), so only the first row is read even if
            // several rows share this ModuleId.
            if(mCursor!= null  && mCursor.getCount() > 0){
                mCursor.moveToFirst();
                chaptersJson = mCursor.getString(mCursor.getColumnIndex("ChaptersString"));
            }
        }catch (Exception exception){

        }finally {
            // Close is wrapped so that a SQLiteException thrown while closing is reported as an
            // analytics event instead of escaping the method and replacing its return value.
            try {
                if(mCursor != null){
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }

        return chaptersJson;
    }

    /**
     * The id parameter is matched against CacheRequestTime, not CacheId. Callers pass the request
     * time that links a cache row to its OfflineRequests row. Returns null both when no row
     * matches and on an exception.
     */
    public OfflineCache getOfflineCacheById(long id) {
        Cursor mCursor = null;

        OfflineCache offlineCache = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            mCursor = sqLiteDatabase.query(
                    "OfflineCache",      // The table to query
                    null,              // The columns to return
                    "CacheRequestTime=" + id,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                offlineCache = new OfflineCache();
                offlineCache.id = mCursor.getInt(mCursor.getColumnIndex("CacheId"));
                offlineCache.requestId = mCursor.getLong(mCursor.getColumnIndex("CacheRequestTime"));
                offlineCache.requestType = mCursor.getInt(mCursor.getColumnIndex("CacheRequestType"));
                offlineCache.offlineSerialModel = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
            }
        }catch (Exception exception){
            WLogger.e(this,exception.getMessage());
            return null;
        }finally {
            try {
                if (mCursor != null) {
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }
        return offlineCache;
    }

    /**
     * Returns an empty list when nothing matches and null on an exception, so callers must check
     * for both.
     */
    public ArrayList<OfflineCache> getOfflineCacheByType(int type) {
        ArrayList<OfflineCache> offlineCacheList = new ArrayList<>();

        Cursor mCursor = null;

        try {
            // Caches of the given type whose request is saved (1) or failed (5)
            String query = "select c.CacheId, c.CacheRequestType, c.SerialObject, c.CacheRequestTime, req.RequestStatus from OfflineCache c " +
                    " inner join OfflineRequests req" +
                    " on c.CacheRequestTime = req.RequestTime" +
                    " where c.CacheRequestType = " + type + " and (req.RequestStatus = 1" +
                    " or req.RequestStatus = 5)";
            mCursor = getReadableDatabase().rawQuery(query,null);


            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    OfflineCache offlineCache = new OfflineCache();
                    // requestType comes from the parameter rather than the cursor. Every row
                    // already satisfies CacheRequestType = type, so the two are the same.
                    offlineCache.requestType = type;
                    offlineCache.id = mCursor.getInt(mCursor.getColumnIndex("CacheId"));
                    offlineCache.requestId = mCursor.getLong(mCursor.getColumnIndex("CacheRequestTime"));
                    offlineCache.offlineSerialModel = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                    offlineCache.requestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                    offlineCacheList.add(offlineCache);
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (mCursor != null)
                    mCursor.close();
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }
        return offlineCacheList;
    }

    /**
     * Looks a request up by its RequestTime, which acts as the request's key. Returns null when no
     * row matches or on any exception.
     */
    public MelvodorRequest getOfflineRequestWithId(long requestTime) {
        Cursor mCursor = null;
        MelvodorRequest offlineRequest = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            mCursor = sqLiteDatabase.query(
                    "OfflineRequests",      // The table to query
                    null,              // The columns to return
                    "RequestTime = " + requestTime,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                offlineRequest = new MelvodorRequest();
                int type = mCursor.getInt(mCursor.getColumnIndex("RequestType"));
                offlineRequest.setRequestType(type);
                offlineRequest.requestType = type;
                offlineRequest.requestId = mCursor.getLong(mCursor.getColumnIndex("RequestTime"));
                byte[] requestObject = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                try {
                    // The deserialized object replaces the instance built above, so its type and
                    // requestId come from the blob. The two values set above survive only when
                    // deserialization throws. Every column copied below must stay after this call
                    // or it will be lost.
                    offlineRequest = (MelvodorRequest) MelvodorUtility.deserialize(requestObject);

                } catch (ClassNotFoundException e) {
                    WLogger.e(this, e.getMessage());
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                }
                // getColumnIndex returns -1 when the result has no such column. The id is copied
                // only when the column is present, and otherwise it keeps whatever value the
                // object already held.
                if (mCursor.getColumnIndex("WorkManagerRequestId") != -1) {
                    offlineRequest.workManagerRequestId = mCursor.getString(mCursor.getColumnIndex("WorkManagerRequestId"));
                }
                offlineRequest.workManagerRequestState = mCursor.getInt(mCursor.getColumnIndex("WorkManagerRequestState"));
                offlineRequest.offlineRequestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                offlineRequest.failureCount = mCursor.getInt(mCursor.getColumnIndex("FailureCount"));
                offlineRequest.requestParentId = mCursor.getLong(mCursor.getColumnIndex("RequestParentId"));
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return null;
        } finally {
            try {
                if (mCursor != null)
                    mCursor.close();
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }

        return offlineRequest;
    }

    public MelvodorRequest getOfflineRequestWithParentId(long requestTime){
        Cursor mCursor = null;
        MelvodorRequest offlineRequest;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            // The object is created before the query runs. When no row has this parent id, the
            // caller gets a blank MelvodorRequest, not null; null means an exception.
            // getOfflineRequestWithId instead returns null when no row matches.
            offlineRequest = new MelvodorRequest();
            mCursor = sqLiteDatabase.query(
                    "OfflineRequests",      // The table to query
                    null,              // The columns to return
                    "RequestParentId=" + requestTime,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                int type = mCursor.getInt(mCursor.getColumnIndex("RequestType"));
                offlineRequest.setRequestType(type);
                offlineRequest.offlineRowId = mCursor.getInt(mCursor.getColumnIndex("Id"));
                offlineRequest.requestType = type;
                byte[] requestObject = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                offlineRequest.requestId = mCursor.getLong(mCursor.getColumnIndex("RequestTime"));

                try {
                    // Same replacement as in getOfflineRequestWithId: the row Id read above is
                    // kept only if deserialization fails. The column values copied below always
                    // overwrite the blob's values.
                    offlineRequest = (MelvodorRequest)  MelvodorUtility.deserialize(requestObject);

                } catch (ClassNotFoundException e) {
                    WLogger.e(this, e.getMessage());
                }catch (IOException e){
                    WLogger.e(this, e.getMessage());
                }
                if (mCursor.getColumnIndex("WorkManagerRequestId") != -1){
                    offlineRequest.workManagerRequestId = mCursor.getString(mCursor.getColumnIndex("WorkManagerRequestId"));
                }
                offlineRequest.workManagerRequestState = mCursor.getInt(mCursor.getColumnIndex("WorkManagerRequestState"));
                offlineRequest.offlineRequestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                offlineRequest.failureCount = mCursor.getInt(mCursor.getColumnIndex("FailureCount"));
                offlineRequest.requestParentId = mCursor.getLong(mCursor.getColumnIndex("RequestParentId"));
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if(mCursor != null){
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }
        return offlineRequest;
    }

    /**
     * Does not deserialize. The raw SerialObject bytes go into offlineSerialObj, and
     * RequestMessage is read as well. As in getOfflineRequestWithParentId, it returns a blank
     * request when no row matches and null on an exception.
     */
    public MelvodorRequest getOfflineRequestWithParentIdOld(long requestTime){
        Cursor mCursor = null;
        MelvodorRequest offlineRequest;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            offlineRequest = new MelvodorRequest();
            mCursor = sqLiteDatabase.query(
                    "OfflineRequests",      // The table to query
                    null,              // The columns to return
                    "RequestParentId=" + requestTime,       // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                int type = mCursor.getInt(mCursor.getColumnIndex("RequestType"));
                offlineRequest.setRequestType(type);
                offlineRequest.offlineRowId = mCursor.getInt(mCursor.getColumnIndex("Id"));
                offlineRequest.requestType = type;
                if(mCursor.getColumnIndex("WorkManagerRequestId") != -1) {
                    offlineRequest.workManagerRequestId = mCursor.getString(mCursor.getColumnIndex("WorkManagerRequestId"));
                }
                offlineRequest.workManagerRequestState = mCursor.getInt(mCursor.getColumnIndex("WorkManagerRequestState"));
                offlineRequest.requestId = mCursor.getLong(mCursor.getColumnIndex("RequestTime"));
                offlineRequest.offlineRequestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                offlineRequest.offlineRequestMessage = mCursor.getString(mCursor.getColumnIndex("RequestMessage"));
                offlineRequest.offlineSerialObj = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                offlineRequest.requestParentId = mCursor.getLong(mCursor.getColumnIndex("RequestParentId"));
            }
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if(mCursor != null){
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }
        return offlineRequest;
    }

    /**
     * Builds one MelvodorRequest per OfflineRequests row whose status is in the given list.
     */
    public ArrayList<MelvodorRequest> getOfflineRequests(List<Integer> offlineStatus) {
        ArrayList<MelvodorRequest> offlineRequests = new ArrayList<>();
        Cursor mCursor = null;
        try {
            SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            // Filter on the requested statuses, unless the list is empty or starts with 0
            String selection = "";
            // A null list, an empty list or a first element of 0 leaves the selection empty, which
            // returns every row. Only statuses 1 to 4 are added. A null first element throws here;
            // the exception is logged and the empty list is returned.
            if(offlineStatus != null && !offlineStatus.isEmpty() && offlineStatus.get(0).compareTo(0) != 0) {
                selection = " ( ";
                for (Integer status : offlineStatus) {
                    if(status >= 1 && status <= 4){
                        selection += "RequestStatus=" + status + " or ";
                    }
                }
                // Drops the last three characters of the trailing " or ", leaving a space before
                // the closing bracket. For example, [1, 3] gives " ( RequestStatus=1 or
                // RequestStatus=3  )".
                selection = selection.substring(0, selection.length() - 3) + " )";
            }
            mCursor = sqLiteDatabase.query(
                    "OfflineRequests",      // The table to query
                    null,              // The columns to return
                    selection,          // The columns for the WHERE clause
                    null,         // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    null               // The sort order
            );

            // Moves to the first row
            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    MelvodorRequest offlineRequest = new MelvodorRequest();
                    int type = mCursor.getInt(mCursor.getColumnIndex("RequestType"));
                    offlineRequest.setRequestType(type);
                    offlineRequest.requestType = type;
                    byte[] requestObject = mCursor.getBlob(mCursor.getColumnIndex("SerialObject"));
                    try {
                        // The deserialized object replaces this row's instance. RequestTime,
                        // status, message, failure count and the WorkManager fields are copied
                        // from the columns afterwards, so the columns win over the blob.
                        offlineRequest = (MelvodorRequest) MelvodorUtility.deserialize(requestObject);

                    } catch (ClassNotFoundException e) {
                        WLogger.e(this, e.getMessage());
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    offlineRequest.requestId = mCursor.getLong(mCursor.getColumnIndex("RequestTime"));
                    offlineRequest.offlineRequestStatus = mCursor.getInt(mCursor.getColumnIndex("RequestStatus"));
                    offlineRequest.offlineRequestMessage = mCursor.getString(mCursor.getColumnIndex("RequestMessage"));
                    offlineRequest.failureCount = mCursor.getInt(mCursor.getColumnIndex("FailureCount"));
                    if(mCursor.getColumnIndex("WorkManagerRequestId") != -1) {
                        offlineRequest.workManagerRequestId = mCursor.getString(mCursor.getColumnIndex("WorkManagerRequestId"));
                    }
                    offlineRequest.workManagerRequestState = mCursor.getInt(mCursor.getColumnIndex("WorkManagerRequestState"));
                    offlineRequest.requestParentId = mCursor.getLong(mCursor.getColumnIndex("RequestParentId"));
                    offlineRequests.add(offlineRequest);
                } while (mCursor!= null && mCursor.moveToNext());
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            try {
                if(mCursor != null){
                    mCursor.close();
                }
            }catch (SQLiteException sqLiteException){
                FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
            }
        }

        return offlineRequests;
    }

    /**
     * A count of zero or less skips the query and returns null. getRequestData chooses between the
     * RequestData and ResponseData columns of the same row.
     */
    public String getOfflineSerializedData(long mOfflineCount, boolean getRequestData) {
        String responseString = null;
        if(mOfflineCount > 0) {
            net.sqlcipher.Cursor mCursor = null;
            try {
                SQLiteDatabase sqLiteDatabase = getReadableDatabase();
                mCursor = sqLiteDatabase.query(
                        "OfflineRequestsSerializedTable", // The table to query
                        null,                                         // The columns to return
                        "OfflineRequestsId=" + mOfflineCount, // The columns for the WHERE clause
                        null,                                         // The values for the WHERE clause
                        null,                                         // don't group the rows
                        null,                                         // don't filter by row groups
                        null);
                // Only the first row for this id is read.
                if (mCursor != null && mCursor.moveToFirst()) {
                    if(getRequestData) {
                        responseString = mCursor.getString(mCursor.getColumnIndex("RequestData"));
                    }else{
                        responseString = mCursor.getString(mCursor.getColumnIndex("ResponseData"));
                    }
                }

            } catch (Exception e) {
                WLogger.e(this, e.getMessage());

            }finally {
                try {
                    if (mCursor != null)
                        mCursor.close();
                }catch (SQLiteException sqLiteException){
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext,"database_exception_"+sqLiteException.getMessage());
                }
            }
        }
        return responseString;
    }

	/*
	 * Reads report, evaluation, request, retro, survey and talk data from the SQLCipher database. Each
	 * method logs or swallows query errors and returns null, an empty list or 0 instead of throwing.
	 */
	@SuppressWarnings("static-access")
	public MelvodorReport getPeriodicityObj(long pProcessId) {
		MelvodorReport report = null;

		SQLiteDatabase ldb = null;
		WLogger.i(this, "Getting reports for " + pProcessId);

		Cursor cur = null;
		try {
			String[] as = { "periodicityObj", "allowMultiple", "duplicate" };
			ldb = this.getWritableDatabase();
			cur = ldb.query("ReportTable", as,
					"ProcessId=" + pProcessId, null, null, null, null);
			if (cur != null && cur.getCount() > 0) {
				WLogger.i(this, "ProcessReport Count " + cur.getCount());
				cur.moveToFirst();

				report = new MelvodorReport();
				report.periodicityObj = cur.getString(cur
						.getColumnIndex("periodicityObj"));

				report.isAllowMultiple =
                        cur.getInt(cur.getColumnIndex("allowMultiple")) == 1;

				report.isRepeat =
						cur.getInt(cur.getColumnIndex("duplicate")) == 1;
			}
		} catch (Exception localException) {
			WLogger.e(this, localException.getMessage());
		} finally {
			// Close failures are sent as analytics events rather than thrown, so an already built
			// report is still returned.
			if (cur != null) {
                try {
					cur.close();
				} catch (SQLiteException e) {
					FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
							"database_exception_" + e.getMessage());
				}
            }
			try{
				if (ldb!=null && ldb.isOpen()){
				}
			} catch (SQLiteException e) {
				FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
						"exception_database_close_" + e.getMessage());
			}
        }
		return report;
	}

	/**
	 * Returns the cached form response with the coverage response placed under
	 * data.mobileEvaluationInfo.mobileCoverage. Returns null when no row matches the cache id.
	 */
	public String getProcessFormDetail(long pEvaluationCacheId) {
		String FormDetail = null;
		SQLiteDatabase ldb = null;
		Cursor localCursor = null;
		try {
			ldb = this.getWritableDatabase();
			localCursor = ldb.query("EvaluationCacheTable", null,
					"EvaluationCacheId=" + pEvaluationCacheId, null, null,
					null, null);
			if ((localCursor == null) || (localCursor.getCount() <= 0))
				return FormDetail;
			localCursor.moveToFirst();
			FormDetail = localCursor.getString(localCursor
					.getColumnIndex("EvaluationCacheResponse"));

			String strCoverage = localCursor.getString(localCursor
					.getColumnIndex("EvaluationCacheCoverageResponse"));

			JSONObject formResponse = new JSONObject(FormDetail);
			JSONObject coverageResponse = new JSONObject(strCoverage);

			// Throws if "data" or "mobileEvaluationInfo" is missing. FormDetail is reassigned only
			// after the merge succeeds, so in that case the unmerged form response is returned.
			formResponse.getJSONObject("data").getJSONObject("mobileEvaluationInfo").put("mobileCoverage", coverageResponse);
			FormDetail = formResponse.toString();

			return FormDetail;
		} catch (Exception localException) {
			// On failure, whatever was read so far is returned
		} finally {
			if (localCursor != null){
			    try {
					localCursor.close();
				} catch (SQLiteException e) {
					FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
							"database_exception_" + e.getMessage());
				}
            }
		}
        return FormDetail;
	}
	
	public ArrayList<EvaluationGroup> getProcessGroups() {

		ArrayList<EvaluationGroup> evaluationGroupList = new ArrayList<EvaluationGroup>();
		try {
			Cursor localCursor = this.getWritableDatabase().query(
					"EvaluationGroupTable", null, null, null, null, null, null);
			if ((localCursor != null) && (localCursor.getCount() > 0)) {
				localCursor.moveToFirst();
				// The do-while is entered only after getCount() > 0, so the first row exists.
				do {
					EvaluationGroup evaluationGroup = new EvaluationGroup();
					evaluationGroup.groupCode = localCursor
							.getString(localCursor.getColumnIndex("EvaluationGroupCode"));
					evaluationGroup.groupId = localCursor
							.getLong(localCursor.getColumnIndex("EvaluationGroupId"));
					evaluationGroup.groupName = localCursor
							.getString(localCursor.getColumnIndex("EvaluationGroupName"));
					evaluationGroup.groupType = localCursor
							.getInt(localCursor.getColumnIndex("EvaluationGroupType"));
					evaluationGroupList.add(evaluationGroup);
				} while (localCursor.moveToNext());
			}
			if (localCursor != null){
                try {
					localCursor.close();
				} catch (SQLiteException e) {
					FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
							"database_exception_" + e.getMessage());
				}
            }
		} catch (Exception localException) {
		}
		return evaluationGroupList;
	}

	/**
	 * Every read goes through the value from MelvodorUtility.getDatabaseAccess(), which the
	 * superclass call receives. Synchronized so concurrent callers open the database one at a
	 * time.
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {
		return super.getReadableDatabase(MelvodorUtility.getDatabaseAccess());
	}

	/**
	 * Returns the number of matching RequestTable rows. A store user id of 0 returns 0 without
	 * querying.
	 */
	public int getRequestsCount(boolean isUserApprover) {
		// Requires mContext to be set; the application context must be a MelvodorApplication.
		MelvodorApplication application = ((MelvodorApplication) this.mContext.getApplicationContext());
		long userStoreId = application.getUserSession().getStoreUserId();
		if (userStoreId == 0) return 0;
		Cursor cur = null;
		SQLiteDatabase ldb = null;
		int requestsCount = 0;
		try {
			String whereClause;
			ldb = this.getWritableDatabase();
			if (isUserApprover) {
				 whereClause = "RequestApproverId=" + userStoreId;
				cur = ldb.query("RequestTable", null, whereClause, null,
						null, null, null);
			} else {

				// For userStoreId 42 this builds "RequestApproverId!=42 OR RequestRequestorId=42".
				String approverClause = "RequestApproverId!=" + userStoreId;
				String requestorClause = " OR RequestRequestorId=" + userStoreId;
				whereClause = approverClause + requestorClause;
				cur = ldb.query("RequestTable", null, whereClause, null,
						null, null, null);
			}
			if (cur != null && cur.getCount() > 0) {
				requestsCount = cur.getCount();
			}
		} catch (Exception e) {
			WLogger.e(this, "GetRequest error");
			WLogger.e(this, e.getMessage());
		} finally {
			if (cur != null){
                cur.close();
            }
			if (ldb != null){
                ldb.isOpen();
            }
		}
		return requestsCount;
	}

	/**
	 * Only the first row of the Retro table is read; returns null when the table is empty.
	 */
	public MelvodorRetro getRetro() {

		Cursor cur = null;
		SQLiteDatabase ldb = null;
		MelvodorRetro melvodorRetro = null;
		try {
			ldb = this.getWritableDatabase();
			cur = ldb.query("Retro", null, null, null, null, null,
					null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				melvodorRetro = new MelvodorRetro();

				melvodorRetro.mediaType = cur.getString(cur
						.getColumnIndex("RetroType"));
				melvodorRetro.retroName = cur.getString(cur
						.getColumnIndex("RetroName"));
				melvodorRetro.retroPath = cur.getString(cur
						.getColumnIndex("RetroPath"));
				melvodorRetro.contentUrl = cur.getString(cur
						.getColumnIndex("RetroContentUrl"));
				melvodorRetro.thumbUrl = cur.getString(cur
						.getColumnIndex("RetroThumbnailUrl"));
				melvodorRetro.updateTimeStamp = cur.getLong(cur
						.getColumnIndex("RetroUpdatedTimeStamp"));
				melvodorRetro.moduleId = cur.getLong(cur
						.getColumnIndex("module_id"));
				melvodorRetro.chapterId = cur.getLong(cur
						.getColumnIndex("chapter_id"));
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		} finally {
			if (cur != null){
                cur.close();
            }
			if (ldb != null){
                ldb.isOpen();
            }
		}

		return melvodorRetro;
	}

	/**
	 * chapterId and moduleId come from the arguments, not from the row. Flag columns are true only
	 * when exactly 1, except isMarkedNA, which is true for any positive value.
	 */
	public ArrayList<MelvodorMobileQuestion> getSurveyQuestions(long pProcessId,
			long pChapterId, long pCoverageId) {

		ArrayList<MelvodorMobileQuestion> surveyQuestions = new ArrayList<MelvodorMobileQuestion>();
		SQLiteDatabase ldb = null;
		Cursor cur = null;
		try {
			ldb = this.getWritableDatabase();
			String whereClause = "MainItemId=" + pProcessId
					+ " AND ChapterId=" + pChapterId + " AND CoverageId="
					+ pCoverageId;
			cur = ldb.query("FormFilledTable", null, whereClause, null,
					null, null, null);
			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();

				do {
					MelvodorMobileQuestion melvodorMobileQuestion = new MelvodorMobileQuestion();
					melvodorMobileQuestion.chapterId = pChapterId;

					melvodorMobileQuestion.comments = cur.getString(cur
							.getColumnIndex("QuestionComments"));
					melvodorMobileQuestion.userComments = cur.getString(cur
							.getColumnIndex("QuestionUserComments"));
					melvodorMobileQuestion.inputValidateQualifier = cur
							.getString(cur
									.getColumnIndex("QuestionInputValidateQualifier"));
					melvodorMobileQuestion.inputValueType = cur.getInt(cur
							.getColumnIndex("QuestionInputValueType"));
                    melvodorMobileQuestion.isRequired =
                            cur.getInt(cur.getColumnIndex("QuestionIsRequired"))
                                    == 1;
                    melvodorMobileQuestion.isEvidenceRequired =
                            cur.getInt(cur
                                    .getColumnIndex("QuestionEvidenceRequired"))
                                    == 1;
                    melvodorMobileQuestion.moduleId = pProcessId;
					melvodorMobileQuestion.qOrder = cur.getInt(cur
							.getColumnIndex("QuestionOrder"));
					melvodorMobileQuestion.qType = cur.getInt(cur
							.getColumnIndex("QuestionType"));
					melvodorMobileQuestion.question = cur.getString(cur
							.getColumnIndex("QuestionParent"));
					melvodorMobileQuestion.questionId = cur.getLong(cur
							.getColumnIndex("QuestionId"));
					melvodorMobileQuestion.questionImage = cur.getString(cur
							.getColumnIndex("QuestionImage"));
					melvodorMobileQuestion.rangeLow = cur.getDouble(cur
							.getColumnIndex("RangeLow"));
					melvodorMobileQuestion.rangeHigh = cur.getDouble(cur
							.getColumnIndex("RangeHigh"));
					melvodorMobileQuestion.shortAnswerType = cur.getInt(cur
							.getColumnIndex("QuestionShortAnswerType"));

					int disableQuestion = cur.getInt(cur
							.getColumnIndex("isMarkedNA"));
					melvodorMobileQuestion.markedNa = disableQuestion > 0;
					melvodorMobileQuestion.externalUrl = cur.getString(cur
							.getColumnIndex("sourceUrl"));
					melvodorMobileQuestion.queryExpression = cur.getString(cur
							.getColumnIndex("queryExpression"));
					melvodorMobileQuestion.answerType = cur.getInt(cur
							.getColumnIndex("answerType"));
					melvodorMobileQuestion.resourceId = cur.getInt(cur
							.getColumnIndex("resourceId"));
					melvodorMobileQuestion.dueDate = cur.getString(cur
							.getColumnIndex("dueDate"));

					melvodorMobileQuestion.assigneeId = cur.getLong(cur
							.getColumnIndex("assigneeId"));
					melvodorMobileQuestion.userAnswer = cur.getString(cur
							.getColumnIndex("UserAnswer"));
					// UserAnswer holds comma-separated answer column names, e.g. "ans2,ans5"
					// selects ans2 and ans5. The list stays null when the question is unanswered.
					// isOpted is only reached when isAnswered is true, so it never receives that
					// null list.
					String[] userAnswerlist = null;
					if (melvodorMobileQuestion.userAnswer != null
							&& melvodorMobileQuestion.userAnswer.trim().length() > 0) {
						melvodorMobileQuestion.isAnswered = true;
						userAnswerlist = melvodorMobileQuestion.userAnswer.trim().split(
								",");
					} else {
						melvodorMobileQuestion.isAnswered = false;
					}
					melvodorMobileQuestion.ans1 = cur.getString(cur
							.getColumnIndex("ans1"));
					melvodorMobileQuestion.ans2 = cur.getString(cur
							.getColumnIndex("ans2"));
					melvodorMobileQuestion.ans3 = cur.getString(cur
							.getColumnIndex("ans3"));
					melvodorMobileQuestion.ans4 = cur.getString(cur
							.getColumnIndex("ans4"));
					melvodorMobileQuestion.ans5 = cur.getString(cur
							.getColumnIndex("ans5"));
					melvodorMobileQuestion.ans6 = cur.getString(cur
							.getColumnIndex("ans6"));
					melvodorMobileQuestion.ans7 = cur.getString(cur
							.getColumnIndex("ans7"));
					melvodorMobileQuestion.ans8 = cur.getString(cur
							.getColumnIndex("ans8"));
					melvodorMobileQuestion.ans9 = cur.getString(cur
							.getColumnIndex("ans9"));
					melvodorMobileQuestion.ans10 = cur.getString(cur
							.getColumnIndex("ans10"));
					melvodorMobileQuestion.ans11 = cur.getString(cur
							.getColumnIndex("ans11"));

					ArrayList<MelvodorAnswer> listAnswers = new ArrayList<MelvodorAnswer>();
					// Scans ans1 to ans20 and their ansNWeight columns. Blank or null answers are
					// skipped, so the list can hold fewer than 20 entries. anserNumber keeps the
					// column name because selection is matched against UserAnswer by that name.
					for (int i = 1; i < 21; i++) {
						String columnName = "ans" + i;
						String tempAnswerValue = cur.getString(cur
								.getColumnIndex("ans" + i));
						Double answerWeight = cur.getDouble(cur
								.getColumnIndex("ans" + i + "Weight"));

						if (tempAnswerValue != null
								&& tempAnswerValue.trim().length() > 0) {
							MelvodorAnswer answer = new MelvodorAnswer();
							answer.anserNumber = columnName;
							answer.answer = tempAnswerValue;
							answer.answerWeight = answerWeight;
							if (melvodorMobileQuestion.isAnswered
									&& isOpted(userAnswerlist, columnName)) {
								answer.isSelected = true;
							}
							listAnswers.add(answer);
						}
					}
					melvodorMobileQuestion.answers = listAnswers;
					surveyQuestions.add(melvodorMobileQuestion);

				} while (cur.moveToNext());
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		} finally {
			if (cur != null){
                try {
					cur.close();
				} catch (SQLiteException e) {
					FirebaseAnalyticsHelper.sendCustomEvents(this.mContext,
							"database_exception_" + e.getMessage());
				}
            }
		}
		// Runs after the cursor is closed and outside the try, so an exception from
		// getRatingQuestions reaches the caller. For types 12, 27 and 28, isAnswered is recomputed
		// from the rating sub-questions: true if any has a non-blank answerValue, otherwise false.
		// If the sub-question list is empty the loop body never runs, and isAnswered keeps the
		// value derived from UserAnswer.
		for(int i=0; i < surveyQuestions.size(); i++) {
			if (surveyQuestions.get(i).qType == 12 || surveyQuestions.get(i).qType == 27  ||  surveyQuestions.get(i).qType == 28) {
				surveyQuestions.get(i).ratingQuestions = getRatingQuestions(surveyQuestions.get(i), pCoverageId, null);
				for(int j=0; j < surveyQuestions.get(i).ratingQuestions.size(); j++) {
					if(surveyQuestions.get(i).ratingQuestions.get(j).answerValue!=null && surveyQuestions.get(i).ratingQuestions.get(j).answerValue.trim().length()>0){
						surveyQuestions.get(i).isAnswered = true;
						break;
					}
					surveyQuestions.get(i).isAnswered = false;
				}
			}
		}
		return surveyQuestions;
	}

	/**
	 * The id is passed as a bound selection argument rather than concatenated into the clause.
	 * Returns the JSON of the first matching row, or null.
	 */
	public String getTalkDetail(long pTalkId) {
		String talkDetailJson = null;

		net.sqlcipher.Cursor cur = null;
		try {
			SQLiteDatabase ldb = this.getWritableDatabase();

			String[] selectionArgs = {"" + pTalkId};
			String WHERE = "ParentTalkId =? ";
			cur = ldb.query("TalkDetailTable", null, WHERE, selectionArgs, null, null, null);

			// moveToFirst returns false on an empty cursor, so no count check is needed.
			if(cur != null && cur.moveToFirst()) {
				talkDetailJson = cur.getString(cur.getColumnIndex("TalkDetailJson"));
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
		} finally {
			if (cur != null){
				cur.close();
			}

		}
		return talkDetailJson;
	}

    public ArrayList<MelvodorBirthday> getTodayBirthdays(long date, String languageCode) {
        MelvodorUtility.formatLongToString(date, I18nUtil.DatePatterns.BIRTHDAY_DAY.toString(), languageCode);
        MelvodorUtility.formatLongToString(date, I18nUtil.DatePatterns.BIRTHDAY_MONTH.toString(), languageCode);

        return new ArrayList<>();

    }

 	/**
 	 * Writes through the caller's handle rather than opening one. Id is stored as its decimal
 	 * string, so 7 becomes "7".
 	 */
 	public void insertCity(SQLiteDatabase dbHandle, int Id, String Name, String OrgName) {
		ContentValues values = new ContentValues();
		values.put("Id", "" + Id);
		values.put("Name", Name);
		values.put("OrgName", OrgName);
		dbHandle.insert("City", null, values);
	}

    /**
     * Picks one queued offline request in three steps, each tried only when the previous finds no
     * row: top-level priority-1 requests, then any top-level request, then child requests whose
     * parent has RequestStatus 2. Only the first row is read, and no ordering is given. Returns
     * null when nothing matches or on any exception.
     */
    public MelvodorRequest getTopQueuedOfflineRequest() {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            cursor = database.query("OfflineRequests", null, "RequestParentId = 0 and RequestStatus=1 and WorkManagerRequestState=2 and RequestPriority=1", null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
            } else {
                // The first cursor is closed before the variable is reassigned, or it would stay
                // open. Close failures go to analytics and do not stop the fallback.
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
                //Get any Queued item
                cursor = database.query("OfflineRequests", null, "RequestParentId = 0 and RequestStatus=1 and WorkManagerRequestState=2", null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                } else {
                    try {
                        if (cursor != null) {
                            cursor.close();
                        }
                    } catch (SQLiteException e) {
                        FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                    }
                    // Queued child requests whose parent request has already been processed
                    String sql = "Select oRequest.RequestTime, oRequest.RequestType, oRequest.SerialObject, oRequest.RequestStatus, oRequest.RequestMessage," +
                            " oRequest.FailureCount, oRequest.RequestParentId, oRequest.WorkManagerRequestState from OfflineRequests oRequest inner join OfflineRequests or2 on" +
                            " or2.RequestTime = oRequest.RequestParentId  where or2.RequestStatus  = 2 and oRequest.RequestStatus  = 1" +
                            " and oRequest.WorkManagerRequestState =2";
                    // This joined query selects only eight columns, so WorkManagerRequestId is
                    // absent here and its column index is -1.
                    cursor = database.rawQuery(sql, null);
                }
            }

            if (cursor != null && cursor.moveToFirst()) {
                MelvodorRequest request = new MelvodorRequest();
                int type = cursor.getInt(cursor.getColumnIndex("RequestType"));
                request.setRequestType(type);
                request.requestType = type;
                request.requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                byte[] requestObject = cursor.getBlob(cursor.getColumnIndex("SerialObject"));
                MelvodorRequest deserializedRequest = null;
                try {
                    // The deserialized object replaces the one built from columns. If
                    // deserializing fails, the column-built request is kept.
                    deserializedRequest = (MelvodorRequest) MelvodorUtility.deserialize(requestObject);
                    request = deserializedRequest;
                } catch (ClassNotFoundException e) {
                    WLogger.e(this, e.getMessage());
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                }
                // The joined query has no WorkManagerRequestId column, so it is read only when
                // present.
                if (cursor.getColumnIndex("WorkManagerRequestId") != -1) {
                    request.workManagerRequestId = cursor.getString(cursor.getColumnIndex("WorkManagerRequestId"));
                }
                // These table columns overwrite the matching fields of the deserialized object, so
                // the row's current state wins over the stored one.
                request.workManagerRequestState = cursor.getInt(cursor.getColumnIndex("WorkManagerRequestState"));
                request.offlineRequestStatus = cursor.getInt(cursor.getColumnIndex("RequestStatus"));
                request.offlineRequestMessage = cursor.getString(cursor.getColumnIndex("RequestMessage"));
                request.failureCount = cursor.getInt(cursor.getColumnIndex("FailureCount"));
                request.requestParentId = cursor.getLong(cursor.getColumnIndex("RequestParentId"));
                return request;
            } else return null;
        } catch (Exception e) {
            return null;
        } finally {
            // This runs on every return path and closes whichever cursor is current.
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }
        }
    }

    /**
     * Every writable handle is opened with the key from MelvodorUtility.getDatabaseAccess(), as
     * SQLCipher requires.
     */
    public synchronized SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase(MelvodorUtility.getDatabaseAccess());
    }

    /**
     * Reads the row whose RequestTime equals parentId, then returns the row that one names as its
     * parent. For example, if row 100 has RequestParentId 50, passing 100 returns request 50.
     * Returns null if either row is missing, the first has no parent, or an exception occurs.
     */
    public MelvodorRequest getparentRequest(long parentId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = getReadableDatabase();
            cursor = database.query("OfflineRequests", null, "RequestTime=" + parentId, null, null, null, null);
            long levelId = 0L;
            if (cursor != null && cursor.moveToFirst()) {
                // A NULL RequestParentId counts as 0, meaning no parent.
                levelId = cursor.isNull(cursor.getColumnIndex("RequestParentId")) ? 0 : cursor.getLong(cursor.getColumnIndex("RequestParentId"));
            } else
                return null;

            if (levelId != 0L) {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (SQLiteException e) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
                cursor = database.query("OfflineRequests", null, "RequestTime=" + levelId, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    MelvodorRequest request = new MelvodorRequest();
                    int type = cursor.getInt(cursor.getColumnIndex("RequestType"));
                    request.setRequestType(type);
                    request.requestType = type;
                    request.requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                    byte[] requestObject = cursor.getBlob(cursor.getColumnIndex("SerialObject"));
                    MelvodorRequest deserializedRequest = null;
                    try {
                        deserializedRequest = (MelvodorRequest) MelvodorUtility.deserialize(requestObject);
                        request = deserializedRequest;
                    } catch (ClassNotFoundException e) {
                        WLogger.e(this, e.getMessage());
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    if (cursor.getColumnIndex("WorkManagerRequestId") != -1) {
                        request.workManagerRequestId = cursor.getString(cursor.getColumnIndex("WorkManagerRequestId"));
                    }
                    request.workManagerRequestState = cursor.getInt(cursor.getColumnIndex("WorkManagerRequestState"));
                    request.offlineRequestStatus = cursor.getInt(cursor.getColumnIndex("RequestStatus"));
                    request.offlineRequestMessage = cursor.getString(cursor.getColumnIndex("RequestMessage"));
                    request.failureCount = cursor.getInt(cursor.getColumnIndex("FailureCount"));
                    request.requestParentId = cursor.getLong(cursor.getColumnIndex("RequestParentId"));
                    return request;
                } else
                    return null;
            }
            return null;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return null;
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }
        }
    }

    public String getTasks() {
        String tasks = "0,0";
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();

            cursor = database.query("TaskToDoApprovalTable", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String tasktodo = cursor.getString(cursor.getColumnIndex("TaskToDoCount"));
                String taskappr = cursor.getString(cursor.getColumnIndex("TaskApprovalCount"));
                if (tasktodo.length() == 0)
                    tasktodo = "0";
                if (taskappr.length() == 0)
                    taskappr = "0";
                tasks = "" + tasktodo + "," + taskappr;
                Log.e("10114040", "10114040 string is -" + tasks);
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tasks;
    }

    /**
     * Keeps at most one row per type and eval id by deleting the old row before inserting. True
     * means no exception was thrown, because insert reports failure by returning -1 rather than
     * throwing.
     */
    public boolean insertContextualTasks(String json, int type, long evalId) {

        SQLiteDatabase dbHandle = null;
        try {
            dbHandle = getWritableDatabase();
            dbHandle.delete("ContextualTasks", "ContextualTaskType=" + type +
                    " AND ContextualTaskEvalId=" + evalId, null);
            ContentValues values = new ContentValues();
            values.put("ContextualTaskJson", json);
            values.put("ContextualTaskType", type);
            values.put("ContextualTaskEvalId", evalId);
            dbHandle.insert("ContextualTasks", null, values);
            return true;
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (dbHandle != null && dbHandle.isOpen()) {
            }
        }
        return false;
    }

    /**
     * The table is cleared first, so it holds only the latest JSON.
     */
    public boolean insertContextualTasksGroup(String json) {
        SQLiteDatabase dbHandle = null;
        try {
            dbHandle = getWritableDatabase();
            dbHandle.delete("ContextualTasksGroup", null, null);
            ContentValues values = new ContentValues();
            values.put("ContextualTasksGroupJson", json);
            dbHandle.insert("ContextualTasksGroup", null, values);
            return true;
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (dbHandle != null && dbHandle.isOpen()) {
            }
        }
        return false;
    }

    /**
     * Appends one row per group without clearing old rows. If an exception occurs partway, the
     * rows already inserted remain and false is returned. A null list also returns false.
     */
    public boolean insertEvalGroups(ArrayList<EvaluationGroup> groups) {
        try{
            SQLiteDatabase dbHandle = getWritableDatabase();
            for(int j = 0; j < groups.size(); j++) {
                EvaluationGroup groupItem = groups.get(j);
                ContentValues evalGroup = new ContentValues();
                evalGroup.put("EvaluationGroupId",groupItem.groupId);
                evalGroup.put("EvaluationGroupCode",groupItem.groupCode);
                evalGroup.put("EvaluationGroupName",groupItem.groupName);
                evalGroup.put("EvaluationGroupType",groupItem.groupType);
                dbHandle.insert("EvaluationGroupTable", null, evalGroup);
            }
            return true;
        }catch (Exception ex){
            return false;
        }
    }

    /**
     * Returns null when the table is empty or reading fails. Only the first row is used.
     */
    public MelvodorUserProgressAndConfiguration getUserConfig() {

        Cursor cursor = null;
        MelvodorUserProgressAndConfiguration progressConfig = null;
        try {
            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("UserProgressAndConfiguration", null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {
                    progressConfig = new MelvodorUserProgressAndConfiguration();

                    progressConfig.calendarRight = cursor.getString(cursor.getColumnIndex("CalendarRight"));
                    progressConfig.careerRight = cursor.getString(cursor.getColumnIndex("CareerRight"));
                    progressConfig.contentRight = cursor.getString(cursor.getColumnIndex("ContentRight"));
                    progressConfig.msgIBRight = cursor.getString(cursor.getColumnIndex("MsgInboxRight"));
                    progressConfig.reportRight = cursor.getString(cursor.getColumnIndex("ReportRight"));
                    progressConfig.talkRight = cursor.getString(cursor.getColumnIndex("TalkRight"));
                    progressConfig.mediaRight = cursor.getString(cursor.getColumnIndex("MediaRight"));
                }
            }
            return progressConfig;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return progressConfig;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True when at least one ModuleTable row has ModuleFilter 3. Any exception gives false.
     */
    public boolean hasOwnedModules() {

        ArrayList<MelvodorRequest> requestList = new ArrayList<>();
        Cursor cursor = null;
        boolean isLeave = false;
        try {
            SQLiteDatabase dbHandle = getWritableDatabase();
            cursor = dbHandle.query("ModuleTable", null, "ModuleFilter=3", null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    isLeave = true;
                }
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }
        }
        return isLeave;
    }

    public boolean hasWithNoGroup() {
        Cursor cursor = null;
        try {
            SQLiteDatabase dbHandle = getWritableDatabase();
            // Concatenating null produces "EvaluationGroupCode is null", an SQL IS NULL test.
            cursor = dbHandle.query("EvaluationTable", null, "EvaluationGroupCode is " + null, null, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    return true;
                }
            }

        } catch (Exception ex) {
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }
        }
        return false;
    }


    /*
     * This class is a wrapper class for all the database operations which will be
     * performed by the application.
     */
    public void insertEvaluations(ArrayList<MelvodorEvaluation> evaluations) {
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();

            for (MelvodorEvaluation evaluation : evaluations) {
                ContentValues values = new ContentValues();
                // Without periodicity, these columns are left out of the row entirely rather than
                // written as 0.
                if (evaluation.periodicity != null) {
                    if (evaluation.periodicity.allowProcessAfterCutOff) {
                        // Booleans are stored as integer 1/0 columns.
                        values.put("EvaluationAllowProcessAfterCutOff", 1);
                    } else {
                        values.put("EvaluationAllowProcessAfterCutOff", 0);
                    }

                    values.put("EvaluationCutOffTime", evaluation.periodicity.cutOffTime);
                    values.put("EvaluationFrequencyStart", evaluation.periodicity.frequencyStart);
                    if (evaluation.periodicity.isfutureDateAllowed) {
                        values.put("EvaluationFutureDateAllowed", 1);
                    } else {
                        values.put("EvaluationFutureDateAllowed", 0);
                    }

                    if (evaluation.periodicity.hasCutOff) {
                        values.put("EvaluationHasCutOff", 1);
                    } else {
                        values.put("EvaluationHasCutOff", 0);
                    }

                    values.put("EvaluationType", evaluation.periodicity.type);
                    values.put("EvaluationPeriodicityType", evaluation.periodicity.periodicityType);

                }


                values.put("EvaluationId", evaluation.evaluationId);
                values.put("EvaluationName", evaluation.evaluationName);
                WLogger.i(this, "Insert evaluations " + evaluation.evaluationName + " grp code " + evaluation.groupCode);
                values.put("EvaluationGroupCode", evaluation.groupCode);
                // An evaluation without an owner is logged and skipped, and the loop continues
                // with the next one. Evaluations already inserted stay, since there is no
                // transaction.
                if (evaluation.evaluationOwner == null) {
                    WLogger.e(this, "Evaluation without owner skipped: " + evaluation.evaluationId);
                    continue;
                }
                values.put("EvaluationOwnerId", evaluation.evaluationOwner.storeuserId);

                if (evaluation.isDataEditEnabled)
                    values.put("EvaluationDataIsEditEnabled", 1);
                else
                    values.put("EvaluationDataIsEditEnabled", 0);

                // The evaluation row is written before its owner, so a failing owner insert does
                // not undo it.
                database.insert("EvaluationTable", null, values);

                MelvodorModuleOwner owner = evaluation.evaluationOwner;
                ContentValues ownerValues = new ContentValues();
                ownerValues.put("Email", owner.email);
                ownerValues.put("OwnerId", owner.storeuserId);
                ownerValues.put("ImgUrl", owner.ImageUrl);
                ownerValues.put("MobileNumber", owner.mobile);
                ownerValues.put("Role", owner.role);
                ownerValues.put("Store", owner.store);
                ownerValues.put("UserName", owner.userName);


                // Owner insert failures are swallowed per evaluation so the loop continues with
                // the next one.
                try {
                    database.insert("OwnerTable", null, ownerValues);
                } catch (Exception e) {

                }

            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
            ;
        }
    }


    public void insertEvidence(long questionId, long evaluationId, String evaluationDay, EvaluationEvidence evidence, long coverageId) {
        try {

            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("EvaluationEvidenceCoverageId", coverageId);
            contentValues.put("EvaluationEvidenceQId", questionId);
            contentValues.put("EvaluationEvidenceEvalDate", evaluationDay);
            contentValues.put("EvaluationEvidenceUrl", evidence.filePath);
            contentValues.put("EvaluationEvidenceEvalId", evaluationId);
            contentValues.put("EvidenceType", evidence.evidenceType);
            contentValues.put("EvaluationEvidenceId", evidence.evidenceId);

            // Serialization failure is only logged. The evidence row is still inserted, just
            // without the blob column.
            if (evidence.videoDetails != null) {
                try {
                    contentValues.put("EvidenceEvidenceBlob", MelvodorUtility.serialize(evidence.videoDetails));
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }


            database.insert("EvaluationEvidenceTable", null, contentValues);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }


    public void insertHolidays(ArrayList<MelvodorHoliday> holidays) {
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();

            for (MelvodorHoliday holiday : holidays) {
                ContentValues values = new ContentValues();
                values.put("HolidayDescription", holiday.holidayDescription);
                values.put("HolidayEndTime", holiday.holidayendTime);
                values.put("HolidayId", holiday.holidayEventId);
                values.put("HolidayStartTime", holiday.holidaystartTime);
                values.put("HolidayTopic", holiday.holidaytopic);


                // Each holiday is inserted in its own try so one bad row does not stop the rest of
                // the list.
                try {
                    database.insert("HolidaysTable", null, values);
                } catch (Exception e) {


                }

            }


        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }
    }


    public boolean insertLastTenApprovalTask(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest approval tasks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Deleting rows of this request type before inserting keeps a single JSON row per
            // type. The two steps are not in a transaction, so an exception between them leaves
            // the type with no row.
            database.delete("LastTenApprovalTasks", "LastTenApprovalType=" + requestType, null);
            ContentValues values = new ContentValues();
            values.put("LastToDoTaskJson", json);
            values.put("LastTenApprovalType", requestType);
            database.insert("LastTenApprovalTasks", null, values);

            // status only reports that no exception was thrown. The row id returned by insert is
            // not checked.
            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }


    public boolean insertLastTenMyTask(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest my tasks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Same replace pattern as the other last-ten tables: old rows for this TaskType are
            // removed first.
            database.delete("LastTenMyTasks", "TaskType=" + requestType, null);
            ContentValues values = new ContentValues();

            values.put("LastMyTaskJson", json);
            values.put("TaskType", requestType);

            database.insert("LastTenMyTasks", null, values);

            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }


    public boolean insertLastTenPolls(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest talks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Replaces any stored poll JSON for this request type with the new one.
            database.delete("LastTenPolls", "LastTenPollType=" + requestType, null);
            ContentValues values = new ContentValues();

            values.put("LastPollJson", json);
            values.put("LastTenPollType", requestType);

            database.insert("LastTenPolls", null, values);


            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }

    public boolean insertLastTenTalk(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest talks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Replaces any stored talk JSON for this request type with the new one.
            database.delete("LastTenTalks", "LastTenTalkType=" + requestType, null);
            ContentValues values = new ContentValues();

            values.put("LastTalkJson", json);
            values.put("LastTenTalkType", requestType);

            database.insert("LastTenTalks", null, values);


            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }


    public boolean insertLastTenToDoTask(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest todo tasks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Replaces any stored to-do JSON for this request type with the new one.
            database.delete("LastTenToDoTasks", "LastTenToDoType=" + requestType, null);
            ContentValues values = new ContentValues();

            values.put("LastToDoTaskJson", json);
            values.put("LastTenToDoType", requestType);

            database.insert("LastTenToDoTasks", null, values);

            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }


    public void insertModuleChapters(String json, MelvodorModule melvodorModule) {
        try {
            SQLiteDatabase database = this.getWritableDatabase();

            // Query-then-write keeps one chapters row per ModuleId. The cursor is closed before
            // the update or insert in both branches.
            Cursor cursor = database.query("ModuleChaptersTable", null, "ModuleId=" + melvodorModule.moduleId, null, null, null, null);

            ContentValues contentValues = new ContentValues();

            contentValues.put("ModuleId", melvodorModule.moduleId);
            contentValues.put("ChaptersString", json);

            if (cursor != null && cursor.getCount() > 0) {

                try {
                    cursor.close();
                } catch (SQLiteException e) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }

                database.update("ModuleChaptersTable", contentValues, "ModuleId=" + melvodorModule.moduleId, null);
            } else {
                try {
                    if (cursor != null)
                        cursor.close();
                } catch (SQLiteException e) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }


                database.insert("ModuleChaptersTable", null, contentValues);
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }


    public void insertModules(ArrayList<MelvodorModule> modules) {
        SQLiteDatabase database = null;

        try {
            database = this.getWritableDatabase();

            // All modules are written in one transaction, so either every update and insert in the
            // loop is committed or, on an exception that escapes the loop, none is.
            database.beginTransaction();
            for (MelvodorModule module : modules) {
                ContentValues values = new ContentValues();

                values.put("ChapterCount", module.moduleChapterCount);
                values.put("ModuleId", module.moduleId);
                values.put("Name", module.moduleName);
                // A null moduleOwner throws here. The row is then saved without an OwnerId column
                // rather than skipping the module.
                try {
                    values.put("OwnerId", module.moduleOwner.storeuserId);
                } catch (Exception e) {

                }

                values.put("ModuleDesc", module.desc);
                values.put("ModuleFolderId", module.folderId);
                int moduleType = module.moduleType;
                WLogger.i(this, "Module type " + module.moduleType);

                // Existence check by ModuleId makes this an upsert: an existing module row is
                // updated in place, a new one is inserted.
                Cursor cursor = database.query("ModuleTable", null, "ModuleId=" + module.moduleId, null, null, null, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.close();

                    database.update("ModuleTable", values, "ModuleId=" + module.moduleId, null);
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }

                    database.insert("ModuleTable", null, values);
                }

                // Owner failures are caught per module so they do not abort the transaction. The
                // owner row is inserted only when no row with that OwnerId exists yet.
                try {
                    MelvodorModuleOwner owner = module.moduleOwner;
                    Cursor cursorOwner = database.query("OwnerTable", null, "OwnerId=" + owner.storeuserId, null, null, null, null);
                    if (cursorOwner != null && cursorOwner.getCount() == 0) {
                        cursorOwner.close();
                        ContentValues ownerValues = new ContentValues();
                        ownerValues.put("Email", owner.email);
                        ownerValues.put("OwnerId", owner.storeuserId);
                        ownerValues.put("ImgUrl", owner.ImageUrl);
                        ownerValues.put("MobileNumber", owner.mobile);
                        ownerValues.put("Role", owner.role);
                        ownerValues.put("Store", owner.store);
                        ownerValues.put("UserName", owner.userName);

                        database.insert("OwnerTable", null, ownerValues);
                    } else if (cursorOwner != null) {
                        cursorOwner.close();
                    }

                } catch (SQLiteConstraintException se) {
                    WLogger.e(this, se.getMessage());
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }

            }

            database.setTransactionSuccessful();

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            try {
                if (database != null && database.isOpen()) {
                    // endTransaction commits only if setTransactionSuccessful was reached.
                    // Otherwise it rolls back the whole batch.
                    database.endTransaction();

                }
            } catch (SQLiteException e) {

                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "exception_database_close_" + e.getMessage());
            }
            ;
        }
    }


    public boolean insertOfflineCacheRequest(OfflineCache offlineCache) {

        boolean insertStatus = false;
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("CacheRequestType", offlineCache.requestType);
            // The CacheRequestTime column is filled from requestId.
            contentValues.put("CacheRequestTime", offlineCache.requestId);
            contentValues.put("SerialObject", offlineCache.offlineSerialModel);
            database.insert("OfflineCache", null, contentValues);
            insertStatus = true;
        } catch (Exception e) {

            // false is returned only when an exception was thrown. A successful call always
            // returns true.
            insertStatus = false;
        }

        return insertStatus;
    }
	public long insertOfflineRequest(MelvodorRequest offlineRequest){

		// A positive requestId is reused as the row key so that requeuing an existing request
		// updates its row. Otherwise the current time in milliseconds becomes the key.
		long requestTime = offlineRequest.requestId > 0 ? offlineRequest.requestId : System.currentTimeMillis();
		// This is written back before serializing so that the stored object carries the same id as
		// its RequestTime column.
		offlineRequest.requestId = requestTime;
		byte[] serialObject = null;
		try {
			// If serialization throws, the row is still written below, with a null SerialObject.
			serialObject = MelvodorUtility.serialize(offlineRequest);
		} catch (IOException e) {
			WLogger.e(MelvodorDatabase.this,e.getMessage());
		}

		
		Cursor cursor = null;
		try{
			SQLiteDatabase dbWritable = getWritableDatabase();
			cursor = dbWritable.query("OfflineRequests", null, "RequestTime = "+requestTime, null,null, null,null );
			// If a row with this RequestTime already exists, it is updated in place. FailureCount,
			// WorkManagerRequestId and WorkManagerRequestState are left as stored, and the status
			// is copied without the floor used for new rows.
			if(cursor != null && cursor.moveToFirst()){
				ContentValues values =   new ContentValues();
				values.put("RequestType", offlineRequest.requestType);
				values.put("RequestTime", requestTime);
				values.put("RequestPriority", offlineRequest.offlineRequestPriority);
				values.put("SerialObject", serialObject);
				values.put("RequestStatus", offlineRequest.offlineRequestStatus);
				values.put("RequestParentId", offlineRequest.requestParentId);
				values.put("LastActivityTime", System.currentTimeMillis());
				dbWritable.update("OfflineRequests", values, "RequestTime = "+requestTime, null);
			}else{
				ContentValues values =   new ContentValues();
				values.put("RequestType", offlineRequest.requestType);
				values.put("RequestTime", requestTime);
				values.put("RequestPriority", offlineRequest.offlineRequestPriority);
				values.put("FailureCount", offlineRequest.failureCount);
				values.put("SerialObject", serialObject);
				// New rows never get a status below 1. For example, a status of 0 or 1 is stored
				// as 1, and a status of 3 is stored as 3.
				if (offlineRequest.offlineRequestStatus > 1L) {
					values.put("RequestStatus", offlineRequest.offlineRequestStatus);
				} else {
					values.put("RequestStatus", 1);
				}
				values.put("RequestParentId", offlineRequest.requestParentId);
				values.put("LastActivityTime", System.currentTimeMillis());

				if (offlineRequest.getWorkManagerRequestId() != null) {
					values.put("WorkManagerRequestId", offlineRequest.getWorkManagerRequestId());
				}
				// Every newly inserted row starts with WorkManagerRequestState 2.
				values.put("WorkManagerRequestState", OFFLINE_REQUEST_WORK_MANAGER_REQUEST_NOT_SCHDULED_STATE);
				dbWritable.insert("OfflineRequests", null, values);
			}
		}catch (Exception e) {
			WLogger.e(MelvodorDatabase.this,"Offline Request is insert issue :  "+e.getMessage());
			// 0 tells callers the write failed. A successful call returns the key, which is a
			// positive id or a current timestamp.
			return 0L;
		}finally{
			try {
				if(cursor != null)
					cursor.close();
			} catch (SQLiteException e) {
				FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
			}
		}
		return requestTime;
	}
	/**
	 * Upserts each module by ModuleId and adds its owner to OwnerTable if the owner is missing. An
	 * exception outside the owner step stops the loop, and modules already written stay stored.
	 */
	public void insertOwnedModules(ArrayList<MelvodorModule> modules){
		SQLiteDatabase dbWritable = null;
		try{
			dbWritable = getWritableDatabase();
			for(MelvodorModule module : modules){
				ContentValues values =   new ContentValues();
				values.put("ChapterCount", module.moduleChapterCount);
				values.put("ModuleId",module.moduleId);
				values.put("Name", module.moduleName);
				// OwnerId is only set when the module has an owner. Otherwise the column is
				// omitted from the insert or update.
				if(module.moduleOwner != null)
					values.put("OwnerId", module.moduleOwner.storeuserId);
				values.put("ModuleDesc", module.desc);
				values.put("ModuleFilter", module.filterType);
				Cursor cursor = dbWritable.query("ModuleTable", null, "ModuleId="+module.moduleId, null, null, null, null);
				// The cursor is only used to test whether the row exists, so it is closed before
				// the update is issued.
				if(cursor != null && cursor.getCount() > 0){
					try {
						cursor.close();
					} catch (SQLiteException e) {
						FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
					}
					WLogger.i(MelvodorDatabase.this,"Updating owned "+module.moduleName);
					dbWritable.update("ModuleTable", values, "ModuleId="+module.moduleId, null);
				}else{
					try {
						if(cursor != null)
							cursor.close();
					} catch (SQLiteException e) {
						FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
					}
					dbWritable.insert("ModuleTable", null, values);

				}
				MelvodorModuleOwner owner = module.moduleOwner;
				// a failure on the owner row is skipped so the remaining modules are still stored
				try {
					if(owner != null){
						cursor = dbWritable.query("OwnerTable", null, "OwnerId="+owner.storeuserId, null, null, null, null);
						// Owner rows are only inserted when absent. An existing owner row is never
						// refreshed from newer module data.
						if(cursor != null && cursor.getCount() == 0){
							try {
								cursor.close();
							} catch (SQLiteException e) {
								FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
							}
							values = new ContentValues();
							values.put("Email", owner.email);
							values.put("OwnerId", owner.storeuserId);
							values.put("ImgUrl", owner.ImageUrl);
							values.put("MobileNumber", owner.mobile);
							values.put("Role", owner.role);
							values.put("Store", owner.store);
							values.put("UserName", owner.userName);
							dbWritable.insert("OwnerTable", null, values);
						}else{
							try {
								if(cursor != null)
									cursor.close();
							} catch (SQLiteException e) {
								FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}catch(Exception e){
			WLogger.e(MelvodorDatabase.this, e.getMessage());
		}finally{
			if(dbWritable != null && dbWritable.isOpen()){

			}
		}
	}
	
	public boolean insertProcessFormResponse(String formResponse, String coverageResponse, long formCacheId){
		try{
			SQLiteDatabase dbWritable = getWritableDatabase();
			ContentValues values =   new ContentValues();
			values.put("EvaluationCacheId", formCacheId);
			values.put("EvaluationCacheResponse", formResponse);
			values.put("EvaluationCacheCoverageResponse", coverageResponse);
			dbWritable.insert("EvaluationCacheTable", null, values);
			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * The table is cleared first, so it holds a single profile: the most recently inserted one.
	 */
	public boolean insertProfile(MelvodorUserProfile profile){
		try{
			SQLiteDatabase dbWritable = getWritableDatabase();
			dbWritable.delete("UserProfileTable", null, null);
			ContentValues values =   new ContentValues();
			values.put("Address", profile.address);
			values.put("City", profile.city);
			values.put("Country",profile.country);
			values.put("CountryID", profile.countryId);
			values.put("CityID", profile.cityId);
			values.put("DateOfBirth", profile.dateOfBirth);
			values.put("Email", profile.email);
			values.put("FirstName", profile.firstName);
			values.put("Gender", profile.gender);
			values.put("ImgUrl", profile.imageUrl);
			values.put("LastName", profile.lastName);
			values.put("Locality", profile.locality);
			values.put("MobileCountryCode", profile.countyCode);
			values.put("MobileNumber", profile.mobileNuber);
			values.put("ZipCode", profile.zip);
			values.put("StoreId", profile.storeId);
			values.put("OrgId", profile.orgId);
			values.put("StoreUserId", profile.storeUserId);
			values.put("Store", profile.store);
			values.put("Role", profile.role);	
			values.put("AboutMe", profile.aboutText);
			values.put("StoreDisplayName", profile.storeDisplayName);
			values.put("UserDetailId", profile.userDetailId);
			// Booleans are stored as 1 or 0.
			if (profile.publicEmail) {
				values.put("PublicEmail",1);
			}else{
				values.put("PublicEmail",0);
			}
			if (profile.publicSms) {
				values.put("PublicSms",1);
			}else{
				values.put("PublicSms",0);
			}

			dbWritable.insert("UserProfileTable", null, values);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Writes one FormFilledTable row per question. Any exception, including a null answers list,
	 * is logged and no row for this question is written.
	 */
	public void insertQuestion(MelvodorMobileQuestion question,long coverageId,String dateString){
		try{
			SQLiteDatabase dbWritable = getWritableDatabase();
			ContentValues values =   new ContentValues();
			values.put("ChapterId", question.chapterId);
			values.put("MainItemId", question.moduleId);
			values.put("QuestionParent", question.question);
			values.put("QuestionComments", question.comments);
			values.put("CoverageId", coverageId);
			values.put("DateString", dateString);
			values.put("QuestionUserComments", question.userComments);
			values.put("QuestionId", question.questionId);
			values.put("QuestionImage", question.questionImage);
			values.put("OnlyCameraEvidence", question.onlyCameraEvidence);
			values.put("EvidenceOrientationType", question.evidenceOrientationType);
			values.put("QuestionInputValidateQualifier", question.inputValidateQualifier);
			values.put("QuestionInputValueType", question.inputValueType);
			if(question.isRequired)
				values.put("QuestionIsRequired", 1);
			else
				values.put("QuestionIsRequired", 0);
			
			if(question.isEvidenceRequired)
				values.put("QuestionEvidenceRequired", 1);
			else
				values.put("QuestionEvidenceRequired", 0);
			
			values.put("QuestionOrder", question.qOrder);
			values.put("RangeLow", question.rangeLow);
			values.put("RangeHigh", question.rangeHigh);
			values.put("QuestionShortAnswerType", question.shortAnswerType);
			values.put("isMarkedNA", question.markedNa ? 1 : 0);
			values.put("sourceUrl", question.externalUrl);
			values.put("queryExpression", question.queryExpression);
			values.put("answerType", question.answerType);
			values.put("resourceId", question.resourceId);

			values.put("QuestionType",question.qType);
			for(int index = 0; index < question.answers.size(); index++) {
				MelvodorAnswer answer = question.answers.get(index);
				// Each answer becomes its own column, named by anserNumber. The weight goes in
				// that name plus "Weight", so these columns must exist in FormFilledTable.
				values.put(answer.anserNumber,answer.answer);
				values.put(answer.anserNumber+"Weight",answer.answerWeight );
			}
			
			// rating and tabular question types carry sub-questions
			if(question.qType == 12 ||
					question.qType == 27 ||
					question.qType == 28){
				// Sub-questions are written before the parent row. If this call throws, the parent
				// row is not inserted.
				insertRatingQuestions(question.ratingQuestions,dbWritable, question.questionId, coverageId, dateString);
			}
			dbWritable.insert("FormFilledTable", null, values);
		}catch(Exception e){
			WLogger.e(MelvodorDatabase.this, e.getMessage());
		}
	}

	/**
	 * Synchronized so that concurrent calls write their lists one after another. An exception
	 * stops the remaining requests, and earlier ones stay inserted.
	 */
	public synchronized void insertRequests(ArrayList<MelvodorEvaluationRequest> requestList){
		SQLiteDatabase dbWritable = null;
		try{
			dbWritable = getWritableDatabase();
			for(MelvodorEvaluationRequest request : requestList){
				ContentValues values =   new ContentValues();
				values.put("RequestApproverId", request.currentAprroverStoreUserId);
				values.put("RequestDueDate", request.dueDate);
				values.put("RequestEvaluationId", request.evalId);
				values.put("RequestEvaluationName", request.evaluationName);
				values.put("RequestIsSelf", request.isSelfRequest);
				if(request.isRead)
					values.put("RequestIsRead", 0);
				else
					values.put("RequestIsRead", 1);
				values.put("RequestLevel", request.level);
				values.put("LoggedInUserRequestLevel", request.loggedInUserLevel);
				values.put("RequestRecordId", request.requestId);
				values.put("RequestRequestorId", request.requestorStoreUserId);
				values.put("ReferenceId", request.referenceId);
				// evalDateString is left out when null, so the column keeps its default.
				if (request.evalDateString != null) {
					values.put("evalDateString", request.evalDateString);
				}
				values.put("spotlightQuestion", request.spotlightQuestion);
				values.put("coverageName", request.coverageName);
				values.put("spotlightAnswer", request.spotlightAnswer);
				dbWritable.insert("RequestTable", null, values);
			}

		}catch(Exception e){
			WLogger.e(MelvodorDatabase.this, e.getMessage());
		}finally{
			if(dbWritable != null && dbWritable.isOpen()){
				
			}
		}
	}

	/**
	 * The caller supplies the open database, and exceptions propagate to the caller. The id is
	 * stored as its decimal string.
	 */
	public void insertRole(SQLiteDatabase dbWritable, int id, String name, String orgName) {
		ContentValues values = new ContentValues();
		values.put("Id",id+"");
		values.put("Name",name);
		values.put("OrgName",orgName);
		dbWritable.insert("Role",null,values);
	}


	/**
	 * The same contract as insertRole: the caller supplies the database, exceptions propagate, and
	 * the id is stored as a string.
	 */
	public void insertResource(SQLiteDatabase dbWritable, int id, String name, String definition) {
		ContentValues values = new ContentValues();
		values.put("Id",id+"");
		values.put("Name",name);
		values.put("Definition",definition);
		dbWritable.insert("Resource",null,values);
	}

	/**
	 * Adds one Retro row per call with no existence check, so calling twice with the same retro
	 * stores it twice.
	 */
	public void insertRetro(MelvodorRetro retro){
		SQLiteDatabase dbWritable = null;

		try{
			dbWritable = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("RetroName", retro.retroName);
			values.put("RetroPath", retro.retroPath);
			values.put("RetroContentUrl", retro.contentUrl);
			values.put("RetroThumbnailUrl", retro.thumbUrl);
			values.put("RetroType", retro.mediaType);
			values.put("module_id", retro.moduleId);
			values.put("chapter_id", retro.chapterId);
			dbWritable.insert("Retro", null, values);
		}catch(Exception e){
			WLogger.e(MelvodorDatabase.this, e.getMessage());
		}finally{
			if(dbWritable != null && dbWritable.isOpen()){

			}
		}


	}


    /*
     * Insert and lookup helpers over the app's encrypted SQLCipher tables; most methods log and
     * swallow exceptions instead of reporting them to the caller.
     */
    /**
     * Inserts the survey Module details into ModuleTable and  Ownertable.
     */

    public void insertSpotLighSurveyModules(ArrayList<MelvodorModule> moduleList) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            // A null list throws here and is only logged by the outer catch.
            Iterator<MelvodorModule> iterator = moduleList.iterator();
            while (iterator.hasNext()) {
                MelvodorModule mod = iterator.next();
                long modId = mod.moduleId;
                String modName = mod.moduleName;
                ContentValues values1 = new ContentValues();
                values1.put("ChapterCount", mod.moduleChapterCount);
                values1.put("ModuleId", mod.moduleId);
                Cursor moduleCursor = null;
                values1.put("Name", mod.moduleName);
                try {
                    // If the module has no owner, the exception is swallowed and the row is
                    // written without an OwnerId.
                    values1.put("OwnerId", mod.moduleOwner.storeuserId);
                } catch (Exception e) {
                }
                values1.put("ModuleType", mod.moduleType);
                values1.put("ModuleDesc", mod.desc);
                int modType = mod.moduleType;
                WLogger.i(this, "Module type " + mod.moduleType);
                // Only module types 1 and 2 are stored in ModuleTable; the owner step below still
                // runs for every type.
                if (mod.moduleType == MODULE_TYPE_SPOTLIGHT || mod.moduleType == MODULE_TYPE_SURVEY) {
                    WLogger.i(this, "Inserting spot light");
                    // Existing modules are updated in place and new ones inserted, so repeated
                    // syncs do not duplicate rows.
                    moduleCursor = database.query("ModuleTable", null, "ModuleId=" + mod.moduleId, null, null, null, null);
                    if (moduleCursor != null && moduleCursor.getCount() > 0) {
                        moduleCursor.close();
                        database.update("ModuleTable", values1, "ModuleId=" + mod.moduleId, null);
                    } else {
                        if (moduleCursor != null) {
                            moduleCursor.close();
                        }
                        database.insert("ModuleTable", null, values1);
                    }
                }
                MelvodorModuleOwner owner = mod.moduleOwner;
                Cursor ownerCursor = null;
                // Owner failures are caught here so the loop continues with the next module; a
                // missing owner fails the lookup below and is logged.
                try {
                    ownerCursor = database.query("OwnerTable", null, "OwnerId=" + owner.storeuserId, null, null, null, null);
                    // An owner is inserted only when no row has that OwnerId; existing owner rows
                    // are never updated.
                    if (ownerCursor != null && ownerCursor.getCount() == 0) {
                        ownerCursor.close();
                        ContentValues valuesOwn = new ContentValues();
                        valuesOwn.put("Email", owner.email);
                        valuesOwn.put("OwnerId", owner.storeuserId);
                        valuesOwn.put("ImgUrl", owner.ImageUrl);
                        valuesOwn.put("MobileNumber", owner.mobile);
                        valuesOwn.put("Role", owner.role);
                        valuesOwn.put("Store", owner.store);
                        valuesOwn.put("UserName", owner.userName);
                        database.insert("OwnerTable", null, valuesOwn);
                    } else {
                        if (ownerCursor != null) {
                            ownerCursor.close();
                        }
                    }
                } catch (SQLiteConstraintException e) {
                    WLogger.e(this, e.getMessage());
                } catch (Exception e1) {
                    WLogger.e(this, e1.getMessage());
                }
            }
        } catch (Exception err) {
            WLogger.e(this, err.getMessage());
        } finally {
            if (database != null) {
                database.isOpen();
            }
        }
    }


    /**
     * Uses the caller's open database and adds a row without checking for an existing Id; the id
     * is stored as text.
     */
    public void insertStore(SQLiteDatabase sqLiteDatabase, int storeId, String name, String locationField, String placeField, String crsField) {
        ContentValues values = new ContentValues();
        values.put("Id", storeId + "");
        values.put("Name", name);
        values.put("Address", locationField);
        values.put("Place", placeField);
        values.put("OrgName", crsField);
        sqLiteDatabase.insert("Store", null, values);
    }


    /**
     * Writes all non-imported questions for one coverage in a single transaction, so any exception
     * discards every row from this call and the caller gets no signal.
     */
    public synchronized void insertSurveyQuestions(ArrayList<MelvodorMobileQuestion> mobilequestions, long coverageId, String taskEvalKey) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            for (MelvodorMobileQuestion fTable : mobilequestions) {
                // Imported questions are never written.
                if (fTable.isImported) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("ChapterId", fTable.chapterId);
                values.put("MainItemId", fTable.moduleId);
                values.put("DateString", taskEvalKey);
                values.put("QuestionParent", fTable.question);
                values.put("QuestionComments", fTable.comments);
                values.put("CoverageId", coverageId);
                values.put("QuestionUserComments", fTable.userComments);
                values.put("QuestionId", fTable.questionId);
                values.put("QuestionImage", fTable.questionImage);
                values.put("QuestionInputValidateQualifier", fTable.inputValidateQualifier);
                values.put("QuestionInputValueType", fTable.inputValueType);
                if (fTable.isRequired) {
                    values.put("QuestionIsRequired", 1);
                } else {
                    values.put("QuestionIsRequired", 0);
                }
                if (fTable.isEvidenceRequired) {
                    values.put("QuestionEvidenceRequired", 1);
                } else {
                    values.put("QuestionEvidenceRequired", 0);
                }
                values.put("QuestionOrder", fTable.qOrder);
                values.put("RangeLow", fTable.rangeLow);
                values.put("RangeHigh", fTable.rangeHigh);
                values.put("QuestionShortAnswerType", fTable.shortAnswerType);
                values.put("dueDate", fTable.dueDate);
                values.put("assigneeId", fTable.assigneeId);
                values.put("sourceUrl", fTable.externalUrl);
                values.put("queryExpression", fTable.queryExpression);
                values.put("answerType", fTable.answerType);
                values.put("resourceId", fTable.resourceId);
                values.put("isMarkedNA", fTable.markedNa ? 1 : 0);
                values.put("QuestionType", fTable.qType);
                values.put("ans1", fTable.ans1);
                values.put("ans2", fTable.ans2);
                values.put("ans3", fTable.ans3);
                values.put("ans4", fTable.ans4);
                values.put("ans5", fTable.ans5);
                values.put("ans6", fTable.ans6);
                values.put("ans7", fTable.ans7);
                values.put("ans8", fTable.ans8);
                values.put("ans9", fTable.ans9);
                values.put("ans10", fTable.ans10);
                values.put("ans11", fTable.ans11);

                // Each answer's anserNumber is used as a column name, so an answer whose number
                // is, say, "ans3" replaces the ans3 value set above, and its weight goes into
                // "ans3Weight".
                for (int i = 0; fTable.answers != null && i < fTable.answers.size(); i++) {
                    MelvodorAnswer ans = fTable.answers.get(i);
                    values.put(ans.anserNumber, ans.answer);
                    values.put(ans.anserNumber + "Weight", ans.answerWeight);
                }

                // Rating sub-questions for types 12, 27 and 28 are written before the parent row,
                // inside the same transaction, so both are kept or rolled back together.
                if (fTable.qType == 12 || fTable.qType == 27
                        || fTable.qType == 28)
                    insertRatingQuestions(fTable.ratingQuestions, database, fTable.questionId, coverageId, taskEvalKey);
                database.insert("FormFilledTable", null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception error) {
            // the transaction is rolled back when it ends without being marked successful
            WLogger.e(this, error.getMessage());
        } finally {
            // The transaction is ended only when the shared handle is still open; a failure while
            // ending it is reported as an analytics event carrying the exception message.
            try {
                if (database != null && database.isOpen()) {
                    database.endTransaction();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "exception_database_close_" + e.getMessage());
            }
        }
    }

    public void insertTalk(MelvodorTalk talk) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("TalkId", talk.talkId);
            cv.put("TalkMessage", talk.talkMessage);
            // A talk without an owner throws here and the outer catch logs it, so nothing is
            // inserted.
            cv.put("TalkOwnerId", talk.talkOwner.storeuserId);
            cv.put("TalkTimeStamp", talk.talkTimeStamp);
            MelvodorModuleOwner owner = talk.talkOwner;
            ContentValues cvo1 = new ContentValues();
            cvo1.put("Email", owner.email);
            cvo1.put("OwnerId", owner.storeuserId);
            cvo1.put("ImgUrl", owner.ImageUrl);
            cvo1.put("MobileNumber", owner.mobile);
            cvo1.put("Role", owner.role);
            cvo1.put("Store", owner.store);
            cvo1.put("UserName", owner.userName);
            Cursor ownerCursor1 = null;
            // A failed owner lookup or insert is logged and does not stop the talk row from being
            // inserted below.
            try {
                ownerCursor1 = sqLiteDatabase.query("OwnerTable", null, "OwnerId=" + owner.storeuserId, null, null, null, null);
                if (ownerCursor1 != null && ownerCursor1.getCount() == 0) {
                    ownerCursor1.close();
                    sqLiteDatabase.insert("OwnerTable", null, cvo1);
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            } finally {
                if (ownerCursor1 != null) {
                    ownerCursor1.close();
                }
            }
            sqLiteDatabase.insert("TalkTable", null, cv);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.isOpen();
            }
        }

    }

    public boolean insertTalkDetail(String talkDetail, long talkId) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            // Deleting first keeps at most one detail row per talk. The delete and insert are not
            // in a transaction, so a failed insert leaves the talk with no detail.
            sqLiteDatabase.delete("TalkDetailTable", "ParentTalkId = " + talkId, null);
            ContentValues cv = new ContentValues();
            cv.put("TalkDetailJson", talkDetail);
            cv.put("ParentTalkId", talkId);
            sqLiteDatabase.insert("TalkDetailTable", null, cv);
            // True means no exception was thrown; the insert's return value is not checked.
            return true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return false;
        }
    }

    public void insertTasksCount(int toDoCount, int pendingApprovalCount) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            // The table holds a single row of counts: all rows are removed before the new one is
            // added.
            sqLiteDatabase.delete("TaskToDoApprovalTable", null, null);

            ContentValues cv = new ContentValues();
            cv.put("TaskToDoCount", toDoCount);
            cv.put("TaskApprovalCount", pendingApprovalCount);
            sqLiteDatabase.insert("TaskToDoApprovalTable", null, cv);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void insertToDoTask(MelvodorTalk talk) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("ToDoTaskId", talk.talkId);
            cv.put("ToDoTaskMessage", talk.talkMessage);
            // A task without an owner throws here, so neither row is written.
            cv.put("ToDoTaskOwnerId", talk.talkOwner.storeuserId);
            cv.put("ToDoTaskTimeStamp", talk.talkTimeStamp);
            MelvodorModuleOwner owner = talk.talkOwner;
            ContentValues cvo1 = new ContentValues();
            cvo1.put("Email", owner.email);
            cvo1.put("OwnerId", owner.storeuserId);
            cvo1.put("ImgUrl", owner.ImageUrl);
            cvo1.put("MobileNumber", owner.mobile);
            cvo1.put("Role", owner.role);
            cvo1.put("Store", owner.store);
            cvo1.put("UserName", owner.userName);
            Cursor ownerCursor1 = null;
            // As in insertTalk, the owner row is added only when absent, and a failure here still
            // lets the task row be inserted.
            try {
                ownerCursor1 = sqLiteDatabase.query("OwnerTable", null, "OwnerId=" + owner.storeuserId, null, null, null, null);
                if (ownerCursor1 != null && ownerCursor1.getCount() == 0) {
                    ownerCursor1.close();
                    sqLiteDatabase.insert("OwnerTable", null, cvo1);
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            } finally {
                if (ownerCursor1 != null) {
                    ownerCursor1.close();
                }
            }
            sqLiteDatabase.insert("ToDoTaskTable", null, cv);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.isOpen();
            }
        }

    }


    /**
     * Uses the caller's open database; each call adds a row, and failures are only logged.
     */
    public void insertUser(SQLiteDatabase sqLiteDatabase, WooqUser user) {

        try {
            ContentValues values = new ContentValues();
            values.put("StoreUserid", user.getStoreUserId());
            values.put("Userid", user.getUserId());
            values.put("Fname", user.getFname());
            values.put("Lname", user.getLname());
            values.put("Email", user.getEmail());
            values.put("Phone", user.getPhone());
            values.put("PhotoUrl", user.getPhotoUrl());
            values.put("Designation", user.getDesignation());
            values.put("City", user.getCity());
            values.put("ShowEmail", user.getShowEmail());
            values.put("ShowMobile", user.getShowMobile());
            values.put("CountryCode", user.getCountryCode());
            sqLiteDatabase.insert("UserContact", null, values);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }


    /**
     * Each call adds a new row; earlier rows are not removed.
     */
    public void insertUserConfig(MelvodorUserProgressAndConfiguration userConfig) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("CalendarRight", userConfig.calendarRight);
            cv.put("CareerRight", userConfig.careerRight);
            cv.put("ContentRight", userConfig.contentRight);
            cv.put("MsgInboxRight", userConfig.msgIBRight);
            cv.put("ReportRight", userConfig.reportRight);
            cv.put("TalkRight", userConfig.talkRight);
            cv.put("MediaRight", userConfig.mediaRight);
            sqLiteDatabase.insert("UserProgressAndConfiguration", null, cv);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.isOpen();
            }
        }
    }
    /**
     * Reads the cached evaluation response by id.
     */
    public boolean isProcessFormDetailExists(long evaluationCacheId) {
        String evaluationCacheResponse = null;
        Cursor cursor = null;
        try {

            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("EvaluationCacheTable", null, "EvaluationCacheId=" + evaluationCacheId, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is read.
                cursor.moveToFirst();
                evaluationCacheResponse = cursor.getString(cursor.getColumnIndex("EvaluationCacheResponse"));
            }
        } catch (Exception error) {
            // a failed lookup is treated as no cached detail
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }

        }


        // True only when a cached response exists and its text does not contain "isImported"; a
        // missing row, a null column or a failed query all give false.
        return (null != evaluationCacheResponse && !evaluationCacheResponse.contains("isImported"));

    }

    public void logOfflineRequestsInFirebase(String event, String eventTiming) {
        List<Integer> statuses = new ArrayList<>();
        statuses.add(3);
        statuses.add(4);
        // Only requests with status 3 or 4 are reported, each as one "request_deleted" event. No
        // event is sent when none match.
        ArrayList<MelvodorRequest> requests = getOfflineRequests(statuses);
        for (MelvodorRequest request : requests) {
            FirebaseAnalyticsHelper.sendRequestStatusEvents(mContext, request, "request_deleted", event, eventTiming);
        }
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
        super.onUpgrade(_db, _oldVersion, _newVersion);
    }

    /**
     * Returns a new list holding, in the original order, only the groups that have at least one
     * EvaluationTable row with their group code. The input list is not changed. A null cursor
     * counts as empty, and on an exception the groups gathered so far are returned.
     */
    public ArrayList<EvaluationGroup> removeEmptyGroups(ArrayList<EvaluationGroup> groups) {
        SQLiteDatabase db = null;
        ArrayList<EvaluationGroup> filledgroups = new ArrayList<>();
        try {
            db = this.getWritableDatabase();
            for (int c = 0; c < groups.size(); c++) {
                Cursor cursor = db.query("EvaluationTable", null, "EvaluationGroupCode=?",
                        new String[]{String.valueOf(groups.get(c).groupCode)}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    filledgroups.add(groups.get(c));
                }
                if (cursor != null) {
                    // Closed on every pass, so only one cursor is open at a time however many
                    // groups there are.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

        return filledgroups;
    }

    /**
     * Evidences in cache db
     */
    public void removeEvidences(SQLiteDatabase database, String evalDate, MelvodorMobileQuestion question, long CoverageId) {
        SQLiteDatabase db;
        // Callers that already hold a database, such as removeSavedProcessData and removeSurvey,
        // pass it in. A null argument makes this method open the writable database itself.
        if (database == null) {
            db = this.getWritableDatabase();
        } else {
            db = database;
        }

        try {
            // Only the date is bound as an argument. A null evalDate goes through
            // String.valueOf(Object) and becomes the text "null", so it matches only rows whose
            // stored date is that text. The FormFilledTable deletes instead drop the date filter
            // when the date is null.
            String _deleteCommandNew = "EvaluationEvidenceEvalDate = ? AND EvaluationEvidenceCoverageId=" +
                    (CoverageId) + " AND EvaluationEvidenceQId"
                    + "=" + question.questionId + " AND EvaluationEvidenceEvalId=" + question.moduleId;

            db.delete("EvaluationEvidenceTable", _deleteCommandNew, new String[]{String.valueOf(evalDate)});

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void removeSavedProcess(long cid) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Deletes the cache row with this id. Failures are ignored silently.
            String _deleteCommand = "EvaluationCacheId=" + cid;
            db.delete("EvaluationCacheTable", _deleteCommand, null);
        } catch (Exception e) {

        }
    }

    public void removeSavedProcessData(ArrayList<MelvodorMobileQuestion> _allQuestions, long coverageId, String dateString) {
        SQLiteDatabase db = null;

        try {
            // The first question supplies the module and chapter ids for the form delete, so all
            // questions are taken to share them. An empty list throws here, the exception is
            // swallowed and nothing is deleted.
            MelvodorMobileQuestion question = _allQuestions.get(0);
            db = this.getWritableDatabase();
            String _updateCommand;
            String[] whereArgs = null;

            _updateCommand = "MainItemId=" + question.moduleId + " AND " +
                    "ChapterId=" + question.chapterId + " AND CoverageId=" + coverageId;
            // The date clause is added only for a non-null date, so a null date deletes the form
            // rows for every date of this module, chapter and coverage.
            if (dateString != null) {
                _updateCommand += " AND DateString=?";
                whereArgs = new String[]{dateString};
            }
            db.delete("FormFilledTable", _updateCommand, whereArgs);

            // Element and evidence rows are removed per question on the same database handle.
            for (int i = 0; i < _allQuestions.size(); i++) {
                removeFromElementTable(db, _allQuestions.get(i), coverageId, dateString);
                removeEvidences(db, dateString, _allQuestions.get(i), (coverageId));
            }
        } catch (Exception e) {

        }
    }

    public void removeSavedTalk(MelvodorSavedTalk talk) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            String _deleteCommand = "CacheCreatedTime=?";
            // Every talk cache row with this created time is deleted, and the count is logged.
            int deletedrows = db.delete("TalkCacheTable", _deleteCommand, new String[]{String.valueOf(talk.createdTime)});
            WLogger.i(this, "deleted rows " + deletedrows);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void removeSurvey(ArrayList<MelvodorMobileQuestion> _allQuestions, long coverageId) {
        SQLiteDatabase db = null;

        try {
            // The first question's evalDate is used as the date for every question in the list.
            MelvodorMobileQuestion question = _allQuestions.get(0);
            db = this.getWritableDatabase();
            String _updateCommand;
            String[] whereArgs = null;

            _updateCommand = "MainItemId=" + question.moduleId + " AND " +
                    "ChapterId=" + question.chapterId + " AND CoverageId=" + coverageId;
            if (question.evalDate != null) {
                _updateCommand += " AND DateString=?";
                whereArgs = new String[]{question.evalDate};
            }
            db.delete("FormFilledTable", _updateCommand, whereArgs);

            for (int i = 0; i < _allQuestions.size(); i++) {
                removeFromElementTable(db, _allQuestions.get(i), coverageId, question.evalDate);
                removeEvidences(db, question.evalDate, _allQuestions.get(i), (coverageId));
            }
        } catch (Exception e) {

        }
    }

    public void removeSurveyModule(long moduleId) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Deletes ModuleTable rows for this module id. Errors are ignored.
            String _deleteCommand = "ModuleId=" + moduleId;
            db.delete("ModuleTable", _deleteCommand, null);
        } catch (Exception e) {

        }
    }

    public void removeUsersWithoutDetails() {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Deletes contacts whose Userid is null or 0.
            String _deleteCommand = "Userid is null or Userid=0";
            db.delete("UserContact", _deleteCommand, null);
        } catch (Exception e) {
            WLogger.e(MelvodorDatabase.this, e.getMessage());
        }
    }

    public void resetPendingWorkerStatus() {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = this.getWritableDatabase();
            // Every request with RequestStatus 1 gets WorkManagerRequestState 2. Rows are keyed by
            // RequestTime and updated one by one.
            cursor = db.query("OfflineRequests", null, "RequestStatus=1", null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues contentValues = null;
                long requestId;
                do {
                    contentValues = new ContentValues();
                    requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                    contentValues.put("WorkManagerRequestState", OFFLINE_REQUEST_WORK_MANAGER_REQUEST_NOT_SCHDULED_STATE);
                    db.update("OfflineRequests", contentValues, "RequestTime=" + requestId, null);
                    WLogger.e(this, "Resetted Pending Worker Request Id is : " + requestId);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

            WLogger.e(this, e.getMessage());
        }
        finally {
            // The finally block closes the cursor even when the loop throws. A close failure is
            // sent to Firebase rather than rethrown.
            if (cursor!=null)
            {
                try {
                    cursor.close();
                }
                catch (SQLiteException e)
                {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
            }
        }

    }

    public void syncContent(ContentSync sync) {
        // The table is cleared outside the try and then given a single row with id 1, so it holds
        // at most one row. If the insert fails after the clear, the table stays empty.
        clearTable("contentSyncTable");

        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("id", 1);
            contentValues.put("isContactSynced", sync.isContactSynced);
            contentValues.put("isModuleSynced", sync.isModuleSynced);
            contentValues.put("isProcessRequestSynced", sync.isRequestSynced);
            contentValues.put("isProcessSynced", sync.isEvaluationSynced);
            contentValues.put("isReportSynced", sync.isReportSynced);
            contentValues.put("isSurveySynced", sync.isSurveySynced);

            database.insert("contentSyncTable", null, contentValues);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

    }

    /**
     * Rewrites the serialized object of every offline request so that it carries the current
     * session id.
     */
    public void updateAllRequestJSessionId() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query("OfflineRequests", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues cv = new ContentValues();
                    long requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                    byte[] requestSeriValue = cursor.getBlob(cursor.getColumnIndex("SerialObject"));
                    try {
                        MelvodorRequest request = (MelvodorRequest) MelvodorUtility.deserialize(requestSeriValue);
                        // The session id is read from the application's userSession once per row.
                        request.jSessionId = (((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId());
                        cv.put("SerialObject", MelvodorUtility.serialize(request));
                        WLogger.e(this, "Updating requests jsession id , request id is : " + requestId + " Jsessio Id is : " + request.jSessionId);

                    } catch (ClassNotFoundException e) {
                        WLogger.e(this, e.getMessage());
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    // The update is skipped for a row whose inner deserialize or serialize step
                    // failed and left the values empty, so the remaining rows are still handled.
                    String _updateCommand = "RequestTime=" + requestId;
                    if (cv.size() > 0) {
                        db.update("OfflineRequests", cv, _updateCommand, null);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

           WLogger.e(this,e.getMessage ());
        }
        finally {
            if (cursor!=null)
            {
                try {
                    cursor.close();
                }
                catch (SQLiteException e)
                {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
            }
        }
    }

    public void updateAllRequestPriorityToLow() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            // Every request with RequestPriority 1 is set to 0. Rows with other priorities are
            // untouched.
            cursor = db.query("OfflineRequests", null, "RequestPriority=1", null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues cv = new ContentValues();
                    cv.put("RequestPriority", 0);
                    long requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                    String _updateCommand = "RequestTime=" + requestId;
                    db.update("OfflineRequests", cv, _updateCommand, null);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

            WLogger.e(this, e.getMessage());
        }
        finally {
            if (cursor!=null)
            {
                try {
                    cursor.close();
                }
                catch (SQLiteException e)
                {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
            }
        }
    }

    public void updateEvidence(long questionId, long moduleId, String evalDate, EvaluationEvidence evidence, long CoverageId) {

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("EvaluationEvidenceCoverageId", CoverageId);
            cv.put("EvaluationEvidenceQId", questionId);
            cv.put("EvaluationEvidenceEvalDate", evalDate);
            cv.put("EvaluationEvidenceUrl", evidence.filePath);
            cv.put("EvaluationEvidenceEvalId", moduleId);
            cv.put("EvidenceType", evidence.evidenceType);
            cv.put("EvaluationEvidenceId", evidence.evidenceId);
            // The blob column is written only when video details exist; otherwise the stored blob
            // is left as it is. A serialize failure is logged and the other columns are still
            // updated.
            if (evidence.videoDetails != null) {
                try {
                    cv.put("EvidenceEvidenceBlob", MelvodorUtility.serialize(evidence.videoDetails));
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }
            // The row is found by its existing file path and question id. The same path is written
            // back, so a match rewrites every column in place. A null filePath is bound as the
            // text "null".
            db.update("EvaluationEvidenceTable", cv, "EvaluationEvidenceUrl = ? AND EvaluationEvidenceQId = " + questionId,
                    new String[]{String.valueOf(evidence.filePath)});
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void updateFormDueDateAndApprover(long MainItemId, long ChapterId, long CoverageId, String dueDate, long approverId, String evalDate) {
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("dueDate", dueDate);
            contentValues.put("assigneeId", approverId);

            // There is no QuestionId in the filter, so the due date and assignee are set on every
            // question row of this module, chapter and coverage. A null evalDate covers all dates.
            String _updateCommand = "MainItemId=" + MainItemId + " AND " +
                    "ChapterId=" + ChapterId + " AND CoverageId=" + CoverageId;
            String[] whereArgs = null;
            if (evalDate != null) {
                _updateCommand += " AND DateString=?";
                whereArgs = new String[]{evalDate};
            }

            db.update("FormFilledTable", contentValues, _updateCommand, whereArgs);
        } catch (Exception e) {

        }
    }

    public synchronized void updateFormElementTable(long questionId, long elementId, String elementAnswer, long CoverageId, String dateString) {
        synchronized (this) {
            SQLiteDatabase db = null;

            try {
                db = this.getWritableDatabase();
                ContentValues cv = new ContentValues();

                cv.put("ElementAnswer", elementAnswer);
                String _updateCommand = "ElementId=" + elementId + " AND ElementQuestionId=" + questionId + " AND ElementCoverageId=" + CoverageId;
                String[] whereArgs = null;
                // With a null dateString the answer is written to the matching element for every
                // eval date.
                if (dateString != null) {
                    _updateCommand += " AND ElementEvalDate=?";
                    whereArgs = new String[]{dateString};
                }

                db.update("ElementFilledTable", cv, _updateCommand, whereArgs);
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }

        }
    }

    public synchronized void updateFormTble(MelvodorMobileQuestion question, long CoverageId, String evalDate) {
        synchronized (this) {
            SQLiteDatabase db = null;

            try {

                String _updateCommand;
                String[] whereArgs = null;
                db = this.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("UserAnswer", question.userAnswer);
                cv.put("QuestionUserComments", question.userComments);
                // The boolean is stored as 1 or 0.
                cv.put("isMarkedNA", question.markedNa ? 1 : 0);
                // QuestionId narrows the update to this question's row. A null evalDate applies it
                // across all dates.
                _updateCommand = "MainItemId=" + question.moduleId + " AND " +
                        "ChapterId=" + question.chapterId + " AND CoverageId=" + CoverageId + " AND QuestionId=" + question.questionId;
                if (evalDate != null) {
                    _updateCommand += " AND DateString=?";
                    whereArgs = new String[]{evalDate};
                }
                db.update("FormFilledTable", cv, _updateCommand, whereArgs);
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
        }
    }

    public void updateInviteResponse(MelvodorSchedule schedule) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("ScheduleResponse", schedule.response);
            // The response is written to the ScheduleTable rows whose RelationId equals the
            // schedule's calEventId.
            String _updateCommand = "RelationId=" + schedule.calEventId;
            db.update("ScheduleTable", cv, _updateCommand, null);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public boolean updateOfflineCacheRequest(OfflineCache offlineCacheRequest) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean isUpdated =false;
        try {
            db = this.getWritableDatabase();
            // This only updates an existing row. It never inserts, and it returns false when no
            // row has this request time or when an error occurs. For example, a new requestId
            // gives false and the row must be added elsewhere.
            cursor = db.query("OfflineCache", null, "CacheRequestTime=" + offlineCacheRequest.requestId, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                ContentValues cv = new ContentValues();

                cv.put("CacheRequestType", offlineCacheRequest.requestType);
                cv.put("CacheRequestTime", offlineCacheRequest.requestId);
                cv.put("SerialObject", offlineCacheRequest.offlineSerialModel);
                db.update("OfflineCache", cv, "CacheRequestTime=" + offlineCacheRequest.requestId, null);
                isUpdated =true;
                WLogger.i(this, "Cache updated");
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
        finally {
            if (cursor!=null)
            {
                try {
                    cursor.close();
                }
                catch (SQLiteException e)
                {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
            }
        }

        return isUpdated;
    }

    public void updateOfflineFailureCount(long requestId, int failureCount) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            // The count is stored as given, replacing the previous value. Nothing is added to it.
            cv.put("FailureCount", failureCount);
            db.update("OfflineRequests", cv, "RequestTime=" + requestId, null);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Marks the offline request keyed by requestTime with a new status and message.
     * WorkManagerRequestState is always reset to 1. Nothing is written if no row has that
     * RequestTime.
     */
    public void updateOfflineRequest(long requestTime, int requestState, String requestMessage) {

        Cursor mCursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String where = "RequestTime=" + requestTime;
            mCursor = db.query("OfflineRequests", null, where, null, null, null, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("RequestStatus", requestState);
                values.put("RequestMessage", requestMessage);
                values.put("LastActivityTime", System.currentTimeMillis());
                values.put("WorkManagerRequestState", OFFLINE_REQUEST_WORK_MANAGER_REQUEST_FINISHED_STATE);
                db.update("OfflineRequests", values,
                        "RequestTime=" + requestTime, null);
            }
        } catch (Exception exception) {
            WLogger.e(this, "OfflineQueue: Updating the Database Exception " + exception.getMessage());
        } finally {
            try {
                if (mCursor != null) {
                    mCursor.close();
                }
            } catch (SQLiteException exception) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + exception.getMessage());
            }
        }

    }

    /**
     * Records the WorkManager id and state for the offline request whose RequestTime equals
     * requestId.
     */
    public void updateOfflineRequestwithWorkMangerState(long requestId, String WorkMangerId, int state) {
        Cursor mCursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String where = "RequestTime=" + requestId;
            mCursor = db.query("OfflineRequests", null, where, null, null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("LastActivityTime", System.currentTimeMillis());
                values.put("WorkManagerRequestId", WorkMangerId);
                values.put("WorkManagerRequestState", state);
                db.update("OfflineRequests", values,
                        "RequestTime=" + requestId, null);
                WLogger.e(this, "Updated the Request with Worker Manger state : " + requestId + " , " + WorkMangerId + " , " + state);
            }
        } catch (Exception exception) {
            WLogger.e(this, exception.getMessage());
        } finally {
            try {
                if (mCursor != null) {
                    mCursor.close();
                }
            } catch (SQLiteException exception) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + exception.getMessage());
            }
        }

    }

    /**
     * Stores either the request or the response payload for an offline request, updating the row
     * if one exists and inserting it otherwise. A requestTime of zero or less returns false
     * without touching the database.
     */
    public boolean updateOfflineSerializedData(long requestTime, String content, boolean isRequest) {
        boolean isSuccess = false;
        if (requestTime > 0) {
            Cursor mCursor = null;
            try {

                SQLiteDatabase db = getWritableDatabase();
                String where = "OfflineRequestsId=" + requestTime;

                mCursor = db.query("OfflineRequestsSerializedTable", null, where, null, null, null, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    if (isRequest) {
                        values.put("RequestData", content);
                    } else {
                        values.put("ResponseData", content);
                    }
                    db.update("OfflineRequestsSerializedTable", values,
                            "OfflineRequestsId=" + requestTime, null);
                    WLogger.e(this, "Updated the Request with Serialized data : " + requestTime + " is Request : " + isRequest);
                    isSuccess = true;

                } else {
                    // A new row gets only one of the two payload columns. The other is filled by a
                    // later call with the opposite isRequest.
                    ContentValues values = new ContentValues();
                    if (isRequest) {
                        values.put("RequestData", content);
                    } else {
                        values.put("ResponseData", content);
                    }
                    values.put("OfflineRequestsId", requestTime);
                    db.insert("OfflineRequestsSerializedTable", null, values);
                    WLogger.e(this, "Inserted the Request with Serialized data : " + requestTime + " is Request : " + isRequest);
                    isSuccess = true;
                }
            } catch (Exception exception) {
                FirebaseAnalyticsHelper.sendRequestErrors(mContext, null, "request_bundle_store_in_db_error", exception.getMessage());
                WLogger.e(this, exception.getMessage());
            } finally {
                try {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                } catch (SQLiteException exception) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + exception.getMessage());
                }
            }
        }
        return isSuccess;
    }

    /**
     * Returns true once the update runs without throwing, even if no row matched the id.
     */
    public boolean updateProcessFormResponse(String EvaluationCacheResponse, String EvaluationCacheCoverageResponse, long EvaluationCacheId) {
        boolean isUpdated = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("EvaluationCacheId", EvaluationCacheId);
            values.put("EvaluationCacheResponse", EvaluationCacheResponse);
            values.put("EvaluationCacheCoverageResponse", EvaluationCacheCoverageResponse);
            db.update("EvaluationCacheTable", values, "EvaluationCacheId=" + EvaluationCacheId, null);
            isUpdated = true;
        } catch (Exception e) {
        }
        return isUpdated;
    }

    /**
     * Same update as updateProcessFormResponse, but it logs failures and reports no result.
     */
    public void updateProcessFormResponseIfChanged(String EvaluationCacheResponse, String EvaluationCacheCoverageResponse, long EvaluationCacheId) {

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("EvaluationCacheId", EvaluationCacheId);
            values.put("EvaluationCacheResponse", EvaluationCacheResponse);
            values.put("EvaluationCacheCoverageResponse", EvaluationCacheCoverageResponse);
            db.update("EvaluationCacheTable", values, "EvaluationCacheId=" + EvaluationCacheId, null);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Writes a question's definition and answer options into its FormFilledTable row. Imported
     * questions are never written.
     */
    public void updateQuestion(MelvodorMobileQuestion question, long mainItemRow, String evaluationDate) {

        if (question.isImported) {
            return;
        }

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("ChapterId", question.chapterId);
            values.put("MainItemId", question.moduleId);
            values.put("DateString", evaluationDate);

            values.put("QuestionParent", question.question);
            values.put("QuestionComments", question.comments);
            values.put("CoverageId", mainItemRow);
            values.put("QuestionUserComments", question.userComments);
            values.put("QuestionId", question.questionId);

            values.put("QuestionImage", question.questionImage);
            values.put("OnlyCameraEvidence", question.onlyCameraEvidence);
            values.put("EvidenceOrientationType", question.evidenceOrientationType);

            values.put("QuestionInputValidateQualifier", question.inputValidateQualifier);
            values.put("QuestionInputValueType", question.inputValueType);

            if (question.isRequired) {
                values.put("QuestionIsRequired", 1);
            } else {
                values.put("QuestionIsRequired", 0);
            }

            if (question.isEvidenceRequired) {
                values.put("QuestionEvidenceRequired", 1);
            } else {
                values.put("QuestionEvidenceRequired", 0);
            }

            values.put("QuestionOrder", question.qOrder);
            values.put("RangeLow", question.rangeLow);
            values.put("RangeHigh", question.rangeHigh);
            values.put("QuestionShortAnswerType", question.shortAnswerType);

            values.put("sourceUrl", question.externalUrl);
            values.put("queryExpression", question.queryExpression);
            values.put("answerType", question.answerType);
            values.put("resourceId", question.resourceId);
            values.put("isMarkedNA", question.markedNa ? 1 : 0);
            values.put("QuestionType", question.qType);

            // Each answer writes two columns named from its number. An answer numbered X sets
            // column X to the text and column XWeight to the weight.
            for (int k = 0; k < question.answers.size(); k++) {
                MelvodorAnswer answer = question.answers.get(k);
                values.put(answer.anserNumber, answer.answer);
                values.put(answer.anserNumber + "Weight", answer.answerWeight);
            }
            // Rating question types also store their rating sub-questions
            if (question.qType == 12 || question.qType == 27 ||
                    question.qType == 28) {
                // Rating rows are written before the main row update, outside any transaction, so
                // they stay even if the later update fails.
                insertRatingQuestions(question.ratingQuestions, db, question.questionId, mainItemRow, evaluationDate);
            }

            String whereClause = "MainItemId=" + question.moduleId +
                    " AND ChapterId=" + question.chapterId +
                    " AND CoverageId=" + mainItemRow
                    + " AND QuestionId=" + question.questionId;

            // With a null date, DateString is left out of the filter and rows for every date are
            // updated.
            String[] whereArgs = null;
            if (evaluationDate != null) {
                whereClause += " AND DateString=?";
                whereArgs = new String[]{evaluationDate};
            }

            db.update("FormFilledTable", values, whereClause, whereArgs);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void updateReportProgress(MelvodorReport report) {
        ArrayList<MelvodorReport> updateReportFromProcesses = new ArrayList<>();
        updateReportFromProcesses.add(report);
    }

    /**
     * Marks the single request that matches all six identifying fields as unread.
     */
    public void updateRequest(MelvodorEvaluationRequest request) {
        try {

            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("RequestIsRead", 0);

            String whereClause = "RequestEvaluationId=" + request.evalId +
                    " AND RequestRecordId=" + request.requestId +
                    " AND RequestLevel=" + request.level +
                    " AND RequestDueDate=" + request.dueDate +
                    " AND RequestRequestorId=" + request.requestorStoreUserId +
                    " AND RequestApproverId=" + request.currentAprroverStoreUserId;
            db.update("RequestTable", values, whereClause, null);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Saves the user's answers, comments and NA flag for a batch of questions in one transaction.
     * A null or empty list returns before the database is opened. The method is synchronized so
     * two batches cannot interleave their transactions.
     */
    public synchronized void updateTable(List<MelvodorMobileQuestion> mQuestionsList, long mainItemRow) {
        if (mQuestionsList == null || mQuestionsList.isEmpty()) {
            return;
        }
        SQLiteDatabase db = null;
        // The first question's date is used to match rows for every question in the batch.
        String evaluationDate = mQuestionsList.get(0).evalDate;
        try {
            db = getWritableDatabase();
            db.beginTransaction();

            for (MelvodorMobileQuestion question : mQuestionsList) {
                if (question.isImported) {
                    continue;
                }

                ContentValues values = new ContentValues();
                values.put("UserAnswer", question.userAnswer);
                values.put("QuestionUserComments", question.userComments);
                values.put("isMarkedNA", question.markedNa ? 1 : 0);
                String whereClause = "MainItemId=" + question.moduleId +
                        " AND ChapterId=" + question.chapterId +
                        " AND CoverageId=" + mainItemRow
                        + " AND QuestionId=" + question.questionId;
                String[] whereArgs = null;
                if (evaluationDate != null) {
                    whereClause += " AND DateString=?";
                    whereArgs = new String[]{evaluationDate};
                }
                db.update("FormFilledTable", values, whereClause, whereArgs);
            }

            // If any update throws, this line is skipped, so endTransaction rolls back the whole
            // batch and the exception is logged.
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            try {
                // The transaction ends here, even on success; the shared handle stays open.
                if (db != null && db.isOpen()) {
                    db.endTransaction();
                }
            } catch (SQLiteException sqle) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "exception_database_close_" + sqle.getMessage());
            }
        }
    }

    /**
     * Only ever sets hasSavedData to true for coverages that are not yet filled. Items already
     * filled, or with no matching rows, are left as they are.
     */
    public void getDataSavedStatus(ArrayList<EvaluationCoverage> mainItems, long moduleId, String evaluatuionDate) {

        try {
            SQLiteDatabase db = getWritableDatabase();

            for (int i = 0; i < mainItems.size(); i++) {
                if (mainItems.get(i).isFilled) {
                    continue;
                }

                String whereClause = "MainItemId=" + moduleId
                        + " AND CoverageId=" + mainItems.get(i).coverageId
                        + " AND DateString=?";

                // A null date is passed as the text "null", not as SQL NULL.
                Cursor mCursor = db.query("FormFilledTable", null, whereClause,
                        new String[]{String.valueOf(evaluatuionDate)}, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0) {
                    mainItems.get(i).hasSavedData = true;
                }
                // Each cursor is closed before the next item is queried, so at most one cursor is
                // open at a time.
                try {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                } catch (SQLiteException exception) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + exception.getMessage());
                }
            }
        } catch (Exception ex) {

        }

    }

    /*
     * Schema of the per-organisation database, with table names, column names and one CREATE TABLE IF
     * NOT EXISTS statement per table. Names in the upper part are final fields fixed at declaration.
     * The rest are inherited fields that get their values in the constructor. Several constants in
     * different tables share a column name, such as ModuleId, OrgName, UserName, ImgUrl and
     * SerialObject. Renaming one constant changes only its own table.
     */
    /**
     * Opens the database of the given organisation and creates its tables.
     */
    private MelvodorDatabase(Context mContext, int orgId) {
        // The database name is derived from the organisation, so two orgs never share a name. For
        // example, orgId 42 gives "MelvodorNew_42". The 6 is the version passed to the parent. Every
        // statement here is CREATE TABLE IF NOT EXISTS, which does nothing for a table that
        // already exists. A column added to one of these strings therefore reaches an existing
        // database only through whatever the parent does on a version change.
        super(mContext, "MelvodorNew_" + orgId, 6);
		// These fields are inherited and get their values here rather than at declaration. Each
		// CREATE_ string below must therefore follow the assignments it concatenates, and the same
		// ordering rule holds for every table group in this constructor.
		PROCESS_NAME = "ProcessName";
		REPORT_PROCESS_TYPE = "ProcessType";
		REPORT_COVERAGE = "Coverage";
		REPORT_PERIODICITY = "Periodicity";
		REPORT_END_DATE = "EndDate";
		REPORT_PERIODICITY_OBJ = "periodicityObj";
		REPORT_ALLOW_MULTIPLE = "allowMultiple";
		REPORT_DUPLICATE = "duplicate";
		REPORT_FILLED_COVERAGES = "FilledCoverages";
		REPORT_TOTAL_COVERAGES = "TotalCoverages";
		REPORT_IS_PRIMARY = "IsPrimary";
		REPORT_PRIMARY_INSIGHT_PERCENTAGE = "PrimaryInsightPercentage";
		REPORT_INSIGHT = "Insight";
		REPORT_COMPLETION_PERCENTAGE = "CompletionPercentage";
		REPORT_CYCLE_DURATION = "ReportCycleDuration";

		// Built only after every REPORT_* name above has its value. Java turns a null operand of
		// string concatenation into the text "null", so moving this statement above those
		// assignments would still compile but would produce columns literally named null.
		CREATE_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ REPORT_TABLE + " (" + PROCESS_ID + " INTEGER,"
				+ PROCESS_NAME + " TEXT," + REPORT_PROCESS_TYPE + " INTEGER,"
				+ REPORT_COVERAGE + " INTEGER," + REPORT_PERIODICITY + " INTEGER, "
				+ REPORT_END_DATE + " TEXT, "
				+ REPORT_PERIODICITY_OBJ + " TEXT, "
				+ REPORT_ALLOW_MULTIPLE + " INTEGER, "
				+ REPORT_DUPLICATE + " INTEGER, "
				+ REPORT_FILLED_COVERAGES + " INTEGER, "
				+ REPORT_TOTAL_COVERAGES + " INTEGER, "
				+ REPORT_IS_PRIMARY + " INTEGER, "
				+ REPORT_PRIMARY_INSIGHT_PERCENTAGE+ " INTEGER, "
				+ REPORT_INSIGHT + " TEXT, "
				+ REPORT_COMPLETION_PERCENTAGE + " INTEGER, "
				+ REPORT_CYCLE_DURATION + " INTEGER" + ")";


        /****************************ModuleReport Table****************************/

        MODULE_REPORT_TABLE = "ModuleReportTable";
        MODULE_REPORT_ID = "MReportId";
        MODULE_REPORT_NAME = "MReportName";
        MODULE_REPORT_TYPE = "MReportType";
        MODULE_REPORT_MODE = "MReportMode";
        MODULE_REPORT_FILTER = "MReportFilter";
        MODULE_REPORT_PROGREE_PERCENTAGE="MReportProgressPercentage";


        // MReportId is not a key, so repeated report ids are kept as separate rows.
        CREATE_MODULE_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS " +
            MODULE_REPORT_TABLE + " ("
                + MODULE_REPORT_ID + " INTEGER,"
                + MODULE_REPORT_NAME + " TEXT,"
                + MODULE_REPORT_TYPE + " TEXT,"
                + MODULE_REPORT_MODE + " INTEGER, "
                +MODULE_REPORT_FILTER + " INTEGER, "
                + MODULE_REPORT_PROGREE_PERCENTAGE + " INTEGER)";


        /****************************SurveyReport Table****************************/

        SURVEY_REPORT_TABLE = "SurveyReportTable";
        SURVEY_ID = "SurveyId";
        SURVEY_ASSINED_COUNT = "AssignedCount";
        SURVEY_TAKEN_COUNT = "TakenCount";
        SURVEY_IS_REMIND = "IsRemind";
        SURVEY_REPORT_TYPE = "ReportType";
        SURVEY_NAME = "SurveyName";
        SURVEY_LAST_NOTIFICATION_DATE = "LastNotificationDate";
        SURVEY_FREQUENCY = "frequency";
        // LastNotificationDate is stored as INTEGER, while dates in some other tables, such as
        // EndDate, are TEXT.
        CREATE_SURVEY_REPORT_TABLE = "CREATE TABLE IF NOT EXISTS " +
            SURVEY_REPORT_TABLE + " ("
                + SURVEY_ID + " INTEGER,"
                + SURVEY_ASSINED_COUNT + " INTEGER,"
                + SURVEY_TAKEN_COUNT + " INTEGER,"
                + SURVEY_IS_REMIND + " INTEGER, "
                + SURVEY_REPORT_TYPE + " INTEGER, "
                + SURVEY_NAME + " TEXT,"
                + SURVEY_FREQUENCY + " INTEGER," +
                SURVEY_LAST_NOTIFICATION_DATE + " INTEGER)";


        /****************************Owner Table****************************/

        OWNER_TABLE = "OwnerTable";
        OWNER_ID = "OwnerId";
        OWNER_USER_NAME= "UserName";
        OWNER_IMG_URL= "ImgUrl";
        OWNER_MOBILE_NUMBER = "MobileNumber";
        OWNER_EMAIL = "Email";
        OWNER_ROLE = "Role";
        OWNER_STORE = "Store";
        // OwnerId is the rowid alias, so there is one row per owner. MobileNumber has INTEGER
        // affinity here as well, so text like "0123" becomes 123.
        CREATE_OWNER_TABLE = "CREATE TABLE IF NOT EXISTS " +
            OWNER_TABLE + " ("
                + OWNER_ID + " INTEGER PRIMARY KEY NOT NULL, "
                + OWNER_USER_NAME + " TEXT, "
                + OWNER_IMG_URL + " TEXT, "
                + OWNER_MOBILE_NUMBER + " INTEGER, "
                + OWNER_EMAIL + " TEXT, "
                + OWNER_ROLE + " TEXT, "
                + OWNER_STORE + " TEXT "
                + ")";

        /****************************Birthday Table****************************/

        BIRTHDAY_TABLE = "BirthdayTable";
        BIRTHDAY_OWNER_ID = "BirthdayOwnerId";
        BIRTHDAY_DAY = "BirthDay";
        BIRTHDAY_MONTH = "BirthMonth";
        BIRTHDAY_WISHED = "IsWished";
        // BirthDay and BirthMonth are TEXT. With no key, one owner can appear in several rows.
        CREATE_BIRTHDAY_TABLE = "CREATE TABLE IF NOT EXISTS " +
            BIRTHDAY_TABLE + " ("
                + BIRTHDAY_OWNER_ID + " INTEGER, "
                + BIRTHDAY_DAY + " TEXT, "
                + BIRTHDAY_WISHED + " INTEGER, "
                + BIRTHDAY_MONTH + " TEXT "
                + ")";

        /****************************CalendarEvents Table****************************/

        SCHEDULE_TABLE = "ScheduleTable";
        // The constant is SCHEDULE_EVENT_ID but the column is named RelationId. Queries must use
        // the column name.
        SCHEDULE_EVENT_ID = "RelationId";
        SCHEDULE_START_TIME = "ScheduleStartTime";
        SCHEDULE_END_TIME = "ScheduleEndTime";
        SCHEDULE_TOPIC = "ScheduleTopic";
        SCHEDULE_LOCATION = "ScheduleLocation";
        SCHEDULE_DESCRIPTION = "ScheduleDescription";
        SCHEDULE_OWNER_ID = "ScheduleOwnerId";
        SCHEDULE_PRIORITY = "SchedulePriority";
        SCHEDULE_RESPONSE = "ScheduleResponse";
        SCHEDULE_RANDOM_ID = "ScheduleRandomId";
        // Neither RelationId nor ScheduleRandomId is a key, so inserting the same event again adds
        // a row.
        CREATE_SCHEDULE_TABLE = "CREATE TABLE IF NOT EXISTS " +
                SCHEDULE_TABLE + " ("
                + SCHEDULE_EVENT_ID + " INTEGER, "
                + SCHEDULE_START_TIME + " INTEGER, "
                + SCHEDULE_END_TIME + " INTEGER, "
                + SCHEDULE_TOPIC + " TEXT, "
                + SCHEDULE_LOCATION + " TEXT, "
                + SCHEDULE_DESCRIPTION + " TEXT, "
                + SCHEDULE_OWNER_ID + " INTEGER, "
                + SCHEDULE_RESPONSE + " TEXT,"
                + SCHEDULE_RANDOM_ID + " TEXT," +
                SCHEDULE_PRIORITY + " INTEGER AUTO INCREMENT " + ")";

        /****************************Holidays Table****************************/

        HOLIDAYS_TABLE = "HolidaysTable";
        HOLIDAY_EVENT_ID = "HolidayId";
        HOLIDAY_START_TIME = "HolidayStartTime";
        HOLIDAY_END_TIME = "HolidayEndTime";
        HOLIDAY_TOPIC = "HolidayTopic";
        HOLIDAY_DESCRIPTION = "HolidayDescription";
        // HolidayId is an INTEGER PRIMARY KEY, so each holiday id appears at most once.
        CREATE_HOLIDAY_TABLE = "CREATE TABLE IF NOT EXISTS " +
                HOLIDAYS_TABLE + " ("
                + HOLIDAY_EVENT_ID + " INTEGER PRIMARY KEY, "
                + HOLIDAY_START_TIME + " INTEGER, "
                + HOLIDAY_END_TIME + " INTEGER, "
                + HOLIDAY_TOPIC + " TEXT, "
                + HOLIDAY_DESCRIPTION + " TEXT "
                + ")";

        /****************************Talk Table****************************/

        TALK_TABLE = "TalkTable";
        TALK_ID = "TalkId";
        TALK_MESSAGE = "TalkMessage";
        TALK_OWNER_ID = "TalkOwnerId";
        TALK_TIMESTAMP = "TalkTimeStamp";
        TALK_ENDORSE_COUNT = "TalkEndorseCount";
        TALK_CONTEST_COUNT = "TalkContestCount";
        TALK_PRIORITY = "TalkPriority";
        CREATE_TALK_TABLE = "CREATE TABLE IF NOT EXISTS " +
            TALK_TABLE + " ("
                + TALK_ID + " INTEGER, "
                + TALK_MESSAGE + " TEXT, "
                + TALK_OWNER_ID + " INTEGER, "
                + TALK_TIMESTAMP + " INTEGER, "
                + TALK_ENDORSE_COUNT + " INTEGER, "
                + TALK_CONTEST_COUNT + " INTEGER, "
                + TALK_PRIORITY + " INTEGER "
                + ")";


        /****************************FormFilledDetails Table****************************/
        FORM_FILLED_TABLE = "FormFilledTable";
        FORM_FILLED_MAIN_ITEM_ID = "MainItemId";
        FORM_FILLED_CHAPTER_ID = "ChapterId";
        FORM_FILLED_DATE = "DateString";
        FORM_FILLED_QUESTION = "QuestionParent";
        FORM_FILLED_QUESTION_ID = "QuestionId";
        FORM_FILLED_COVERAGE_ID = "CoverageId";
        FORM_FILLED_QUESTION_IMAGE = "QuestionImage";
        FORM_FILLED_QUESTION_TYPE = "QuestionType";
        FORM_FILLED_QUESTION_ONLY_FROM_CAMERA = "OnlyCameraEvidence";
        FORM_FILLED_EVIDENCE_ORIENTATION_TYPE = "EvidenceOrientationType";
        FORM_FILLED_QUESTION_ORDER = "QuestionOrder";
        FORM_FILLED_QUESTION_IS_REQUIRED = "QuestionIsRequired";
        FORM_FILLED_QUESTION_EVIDENCE_REQUIRED = "QuestionEvidenceRequired";
        FORM_FILLED_QUESTION_COMMENTS = "QuestionComments";
        FORM_FILLED_QUESTION_USER_COMMENTS = "QuestionUserComments";
        FORM_FILLED_QUESTION_INPUT_VALUE_TYPE = "QuestionInputValueType";
        FORM_FILLED_QUESTION_INPUT_VALIDATE_QUALIFIER = "QuestionInputValidateQualifier";
        FORM_FILLED_QUESTION_SHORT_ANSWER_TYPE = "QuestionShortAnswerType";
        // The table declares these as ans1, ans10 to ans19, ans2, ans20, then ans3 to ans9. Code
        // that reads by column index must follow that order, not 1 to 20.
        FORM_FILLED_QUESTION_ANS1 = "ans1";
        FORM_FILLED_QUESTION_ANS2 = "ans2";
        FORM_FILLED_QUESTION_ANS3 = "ans3";
        FORM_FILLED_QUESTION_ANS4 = "ans4";
        FORM_FILLED_QUESTION_ANS5 = "ans5";
        FORM_FILLED_QUESTION_ANS6 = "ans6";
        FORM_FILLED_QUESTION_ANS7 = "ans7";
        FORM_FILLED_QUESTION_ANS8 = "ans8";
        FORM_FILLED_QUESTION_ANS9 = "ans9";
        FORM_FILLED_QUESTION_ANS10 = "ans10";
        FORM_FILLED_QUESTION_ANS11 = "ans11";
        FORM_FILLED_QUESTION_ANS12 = "ans12";
        FORM_FILLED_QUESTION_ANS13 = "ans13";
        FORM_FILLED_QUESTION_ANS14 = "ans14";
        FORM_FILLED_QUESTION_ANS15 = "ans15";
        FORM_FILLED_QUESTION_ANS16 = "ans16";
        FORM_FILLED_QUESTION_ANS17 = "ans17";
        FORM_FILLED_QUESTION_ANS18 = "ans18";
        FORM_FILLED_QUESTION_ANS19 = "ans19";
        FORM_FILLED_QUESTION_ANS20 = "ans20";
        // Each ansN pairs with ansNWeight only by name. The weights are declared DOUBLE, which
        // SQLite stores with REAL affinity.
        FORM_FILLED_QUESTION_ANS1_WEIGHTAGE = "ans1Weight";
        FORM_FILLED_QUESTION_ANS2_WEIGHTAGE = "ans2Weight";
        FORM_FILLED_QUESTION_ANS3_WEIGHTAGE = "ans3Weight";
        FORM_FILLED_QUESTION_ANS4_WEIGHTAGE = "ans4Weight";
        FORM_FILLED_QUESTION_ANS5_WEIGHTAGE = "ans5Weight";
        FORM_FILLED_QUESTION_ANS6_WEIGHTAGE = "ans6Weight";
        FORM_FILLED_QUESTION_ANS7_WEIGHTAGE = "ans7Weight";
        FORM_FILLED_QUESTION_ANS8_WEIGHTAGE = "ans8Weight";
        FORM_FILLED_QUESTION_ANS9_WEIGHTAGE = "ans9Weight";
        FORM_FILLED_QUESTION_ANS10_WEIGHTAGE = "ans10Weight";
        FORM_FILLED_QUESTION_ANS11_WEIGHTAGE = "ans11Weight";
        FORM_FILLED_QUESTION_ANS12_WEIGHTAGE = "ans12Weight";
        FORM_FILLED_QUESTION_ANS13_WEIGHTAGE = "ans13Weight";
        FORM_FILLED_QUESTION_ANS14_WEIGHTAGE = "ans14Weight";
        FORM_FILLED_QUESTION_ANS15_WEIGHTAGE = "ans15Weight";
        FORM_FILLED_QUESTION_ANS16_WEIGHTAGE = "ans16Weight";
        FORM_FILLED_QUESTION_ANS17_WEIGHTAGE = "ans17Weight";
        FORM_FILLED_QUESTION_ANS18_WEIGHTAGE = "ans18Weight";
        FORM_FILLED_QUESTION_ANS19_WEIGHTAGE = "ans19Weight";
        FORM_FILLED_QUESTION_ANS20_WEIGHTAGE = "ans20Weight";
        FORM_FILLED_QUESTION_RANGE_LOW = "RangeLow";
        FORM_FILLED_QUESTION_RANGE_HIGH = "RangeHigh";
        FORM_FILLED_USER_ANSWER = "UserAnswer";
        FORM_FILLED_SOURCE_URL = "sourceUrl";
        IS_MARKED_NA = "isMarkedNA";
        FORM_FILLED_QUERY_EXPRESSION = "queryExpression";
        FORM_FILLED_ANSWER_TYPE = "answerType";
        FORM_FILLED_RESOURCE_ID = "resourceId";
        FORM_FILLED_DUE_DATE= "dueDate";
        FORM_FILLED_ASSIGNEE_ID= "assigneeId";

        // The primary key is (MainItemId, ChapterId, CoverageId, QuestionId, DateString), giving
        // one row per item, chapter, coverage, question and date string. CoverageId and DateString
        // may be NULL, and SQLite treats NULLs in a key as distinct, so rows with a NULL in either
        // never conflict. DateString is compared as text, so two spellings of the same day are two
        // keys.
        CREATE_FORM_FILLED_TABLE = "CREATE TABLE IF NOT EXISTS " +
                FORM_FILLED_TABLE + " ("
                + FORM_FILLED_MAIN_ITEM_ID + " INTEGER NOT NULL, "
                + FORM_FILLED_CHAPTER_ID + " INTEGER NOT NULL, "
                + FORM_FILLED_DATE + " TEXT, "
                + FORM_FILLED_QUESTION_ID + " INTEGER NOT NULL, "
                + FORM_FILLED_COVERAGE_ID + " INTEGER , "
                + FORM_FILLED_QUESTION + " TEXT, "
                + FORM_FILLED_QUESTION_IMAGE + " TEXT, "
                + FORM_FILLED_QUESTION_ONLY_FROM_CAMERA + " INTEGER, "
                + FORM_FILLED_EVIDENCE_ORIENTATION_TYPE + " INTEGER, "
                + FORM_FILLED_QUESTION_ANS1 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS10 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS11 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS12 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS13 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS14 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS15 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS16 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS17 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS18 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS19 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS2 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS20 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS3 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS4 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS5 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS6 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS7 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS8 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS9 + " TEXT, "
                + FORM_FILLED_QUESTION_ANS1_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS2_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS3_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS4_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS5_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS6_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS7_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS8_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS9_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS10_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS11_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS12_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS13_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS14_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS15_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS16_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS17_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS18_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS19_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_ANS20_WEIGHTAGE + " DOUBLE, "
                + FORM_FILLED_QUESTION_COMMENTS + " TEXT, "
                + FORM_FILLED_QUESTION_USER_COMMENTS + " TEXT, "
                + FORM_FILLED_QUESTION_INPUT_VALIDATE_QUALIFIER + " TEXT, "
                + FORM_FILLED_QUESTION_INPUT_VALUE_TYPE + " INTEGER, "
                + FORM_FILLED_QUESTION_IS_REQUIRED + " INTEGER, "
                + FORM_FILLED_QUESTION_EVIDENCE_REQUIRED + " INTEGER, "
                + FORM_FILLED_QUESTION_RANGE_LOW + " DOUBLE, "
                + FORM_FILLED_QUESTION_RANGE_HIGH + " DOUBLE, "
                + FORM_FILLED_QUESTION_ORDER + " INTEGER, "
                + FORM_FILLED_QUESTION_SHORT_ANSWER_TYPE + " INTEGER, "
                + FORM_FILLED_QUESTION_TYPE + " INTEGER, "
                + IS_MARKED_NA + " INTEGER, "
                + FORM_FILLED_SOURCE_URL + " TEXT, "
                + FORM_FILLED_QUERY_EXPRESSION + " TEXT, "
                + FORM_FILLED_ANSWER_TYPE + " INTEGER, "
                + FORM_FILLED_RESOURCE_ID + " INTEGER, "
                + FORM_FILLED_DUE_DATE + " TEXT, "
                + FORM_FILLED_ASSIGNEE_ID + " INTEGER, "
                + FORM_FILLED_USER_ANSWER + " TEXT, "
                + "PRIMARY KEY(" + FORM_FILLED_MAIN_ITEM_ID + "," + FORM_FILLED_CHAPTER_ID + "," + FORM_FILLED_COVERAGE_ID + "," + FORM_FILLED_QUESTION_ID + "," + FORM_FILLED_DATE + ")"
                + ")";

        /****************************Element Filled Table****************************/
        ELEMENT_FILLED_TABLE = "ElementFilledTable";
        ELEMENT_QUESTION_ID = "ElementQuestionId";
        ELEMENT_ID = "ElementId";
        ELEMENT_COVERAGE_ID = "ElementCoverageId";
        ELEMENT_EVAL_DATE = "ElementEvalDate";
        ELEMENT_NAME = "ElementName";
        ELEMENT_ANSWER = "ElementAnswer";

        // The key is (ElementQuestionId, ElementCoverageId, ElementId, ElementEvalDate), which
        // differs from the column order. ElementCoverageId and ElementEvalDate are nullable, and
        // rows with NULL in either never collide on the key.
        CREATE_ELEMENT_FILLED_TABLE = "CREATE TABLE IF NOT EXISTS " +
                ELEMENT_FILLED_TABLE + " ("
                + ELEMENT_QUESTION_ID + " INTEGER NOT NULL, "
                + ELEMENT_ID + " INTEGER NOT NULL, "
                + ELEMENT_COVERAGE_ID + " INTEGER , "
                + ELEMENT_EVAL_DATE + " TEXT, "
                + ELEMENT_NAME + " TEXT, "
                + ELEMENT_ANSWER + " TEXT, "
                + "PRIMARY KEY(" + ELEMENT_QUESTION_ID + "," + ELEMENT_COVERAGE_ID + "," + ELEMENT_ID + "," + ELEMENT_EVAL_DATE + ")"
                + ")";

        /****************************Evaluation Table****************************/

        EVALUATION_TABLE = "EvaluationTable";
        EVALUATION_NAME = "EvaluationName";
        EVALUATION_ID = "EvaluationId";
        // This has the same value, EvaluationGroupCode, as EVALUATION_GROUP_CODE in
        // EvaluationGroupTable.
        EVALUATION_GRP_CODE = "EvaluationGroupCode";
        EVALUATION_OWNER_ID = "EvaluationOwnerId";
        EVALUATION_PRIORITY = "EvaluationPriority";
        EVALUATION_CUT_OFF_TIME = "EvaluationCutOffTime";
        EVALUATION_TYPE = "EvaluationType";
        EVALUATION_PERIODICITY_TYPE = "EvaluationPeriodicityType";
        EVALUATION_HAS_CUT_OFF = "EvaluationHasCutOff";
        EVALUATION_FUTURE_DATE_ALLOWED = "EvaluationFutureDateAllowed";
        EVALUATION_ALLOW_PROCESS_AFTER_CUT_OFF = "EvaluationAllowProcessAfterCutOff";
        EVALUATION_FREQUECNY_START = "EvaluationFrequencyStart";
        EVALUATION_ISDATA_EDIT_ENABLED= "EvaluationDataIsEditEnabled";

        // EvaluationId is not a key, so the same evaluation can be stored twice. The Has, Allowed
        // and Enabled columns are INTEGER.
        CREATE_EVALUATION_TABLE = "CREATE TABLE IF NOT EXISTS " +
            EVALUATION_TABLE + " ("
                + EVALUATION_ID + " INTEGER, "
                + EVALUATION_NAME + " TEXT, "
                + EVALUATION_CUT_OFF_TIME + " TEXT, "
                + EVALUATION_OWNER_ID + " INTEGER, "
                + EVALUATION_PRIORITY + " INTEGER ," +
                EVALUATION_TYPE + " TEXT ," +
                EVALUATION_GRP_CODE + " TEXT ," +
                EVALUATION_HAS_CUT_OFF + " INTEGER ," +
                EVALUATION_FUTURE_DATE_ALLOWED + " INTEGER ," +
                EVALUATION_PERIODICITY_TYPE + " INTEGER ," +
                EVALUATION_ALLOW_PROCESS_AFTER_CUT_OFF + " INTEGER ," +
                EVALUATION_FREQUECNY_START+ " INTEGER ," +
                EVALUATION_ISDATA_EDIT_ENABLED + " INTEGER " +
                ")";



        /****************************Group Table****************************/

        EVALUATION_GROUP_TABLE= "EvaluationGroupTable";
        EVALUATION_GROUP_ID= "EvaluationGroupId";
        EVALUATION_GROUP_CODE= "EvaluationGroupCode";
        EVALUATION_GROUP_NAME= "EvaluationGroupName";
        EVALUATION_GROUP_TYPE = "EvaluationGroupType";

        // EvaluationGroupId is the rowid alias, so each group id is stored once.
        CREATE_EVALUATION_GROUP_TABLE = "CREATE TABLE IF NOT EXISTS " +
            EVALUATION_GROUP_TABLE + " ("
                + EVALUATION_GROUP_ID + " INTEGER PRIMARY KEY, "
                + EVALUATION_GROUP_NAME + " TEXT, "
                + EVALUATION_GROUP_TYPE + " INTEGER, "
                + EVALUATION_GROUP_CODE + " TEXT " +
                ")";

        /****************************Evaluation Table Cache****************************/

        EVALUATION_CACHE_TABLE = "EvaluationCacheTable";
        EVALUATION_CACHE_ID = "EvaluationCacheId";
        EVALUATION_CACHE_RESPONSE = "EvaluationCacheResponse";
        EVALUATION_CACHE_COVERAGE_RESPONSE = "EvaluationCacheCoverageResponse";

        // One cached response pair per EvaluationCacheId. A second insert with the same id fails
        // unless it uses a conflict clause.
        CREATE_EVALUATION_CACHE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            EVALUATION_CACHE_TABLE + " ("
                + EVALUATION_CACHE_ID + " INTEGER PRIMARY KEY, "
                + EVALUATION_CACHE_RESPONSE + " TEXT, "
                + EVALUATION_CACHE_COVERAGE_RESPONSE + " TEXT " +
                ")";

        /****************************Evaluation Evidence Table****************************/
        EVALUATION_EVIDENCE_TABLE = "EvaluationEvidenceTable";
        EVALUATION_EVIDENCE_Q_ID = "EvaluationEvidenceQId";
        EVALUATION_EVIDENCE_EVAL_ID = "EvaluationEvidenceEvalId";
        EVALUATION_EVIDENCE_EVAL_DATE = "EvaluationEvidenceEvalDate";
        EVALUATION_EVIDENCE_URL = "EvaluationEvidenceUrl";
        EVALUATION_EVIDENCE_COVERAGE_ID = "EvaluationEvidenceCoverageId";
        EVALUATION_EVIDENCE_ID = "EvaluationEvidenceId";
        EVALUATION_EVIDENCE_TYPE = "EvidenceType";
        EVALUATION_EVIDENCE_VIDEO_BLOB = "EvidenceEvidenceBlob";

        // Only EvaluationEvidenceCoverageId is NOT NULL. With no key, one question can have
        // several evidence rows. EvidenceEvidenceBlob stores raw bytes as a BLOB.
        CREATE_EVIDENCE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            EVALUATION_EVIDENCE_TABLE + " ("
                + EVALUATION_EVIDENCE_Q_ID + " INTEGER, "
                + EVALUATION_EVIDENCE_COVERAGE_ID + " INTEGER NOT NULL, "
                + EVALUATION_EVIDENCE_EVAL_ID + " INTEGER , "
                + EVALUATION_EVIDENCE_EVAL_DATE + " TEXT, "
                + EVALUATION_EVIDENCE_TYPE + " INTEGER , "
                + EVALUATION_EVIDENCE_ID + " INTEGER, "
                + EVALUATION_EVIDENCE_URL + " TEXT, "
                + EVALUATION_EVIDENCE_VIDEO_BLOB + " BLOB"
                + ")";


        /****************************Request Table****************************/

        REQUEST_TABLE = "RequestTable";
        REQ_EVALUATION_NAME = "RequestEvaluationName";
        REQ_EVALUATION_ID = "RequestEvaluationId";
        REQ_RECORD_ID = "RequestRecordId";
        REQ_LEVEL = "RequestLevel";
        LOGGEDIN_USER_REQUEST_LEVEL = "LoggedInUserRequestLevel";
        REQ_DUE_DATE = "RequestDueDate";
        REQ_REQUESTOR_ID = "RequestRequestorId";
        REQ_PRIORITY = "RequestPriority";
        REQ_CURRENT_APPROVER_ID = "RequestApproverId";
        REQ_IS_SELF_REQUEST = "RequestIsSelf";
        REQ_IS_READ = "RequestIsRead";
        REQ_REFERNCE_ID = "ReferenceId";
        REQ_SPOT_LIGHT_ANSWER = "spotlightAnswer";
        REQ_SPOT_LIGHT_QUESTION = "spotlightQuestion";
        REQ_COVERAGE_NAME = "coverageName";
        REQ_EVAL_DATE_STRING = "evalDateString";

        // RequestRecordId is a NOT NULL rowid alias, so every row needs one and each record id
        // appears once.
        CREATE_REQUEST_TABLE = "CREATE TABLE IF NOT EXISTS " +
            REQUEST_TABLE + " ("
                + REQ_EVALUATION_ID + " INTEGER, "
                + REQ_EVALUATION_NAME + " TEXT, "
                + REQ_REQUESTOR_ID + " INTEGER, " +
                REQ_PRIORITY + " INTEGER ," +
                REQ_RECORD_ID + " INTEGER NOT NULL PRIMARY KEY, " +
                REQ_LEVEL + " INTEGER," +
                LOGGEDIN_USER_REQUEST_LEVEL + " INTEGER," +
                REQ_DUE_DATE + " INTEGER, " +
                REQ_CURRENT_APPROVER_ID + " INTEGER, " +
                REQ_IS_READ + " INTEGER, " +
                REQ_IS_SELF_REQUEST + " INTEGER, " +
                REQ_REFERNCE_ID + " TEXT, " +
                REQ_SPOT_LIGHT_QUESTION + " TEXT, " +
                REQ_SPOT_LIGHT_ANSWER + " TEXT," +
                REQ_COVERAGE_NAME + " TEXT," +
                REQ_EVAL_DATE_STRING + " TEXT" +
                ")";

        /****************************Offline Account Table****************************/

        USER_ACCOUNTS = "UserAccount";
        USER_NAME = "UserName";
        USER_PASSWORD = "Pwd";
        USER_ORG_NAME = "OrgName";
        USER_ORG_ID = "OrgId";
        USER_ORG_LOGO_URL = "OrgLogoURL";
        USER_JSESSION_ID = "JSessionId";
        USER_REMEMBER_ME_COOKIE = "rememberMeCookie";
        USER_PNDT_COOKIE = "pndtCookie";
        USER_AWS_ELB_ID = "awsElbId";
        ORG_IS_LDAP_ENABLED = "IsLdapEnabled";
        ORG_IS_SECURE_ORG = "IsSecureOrg";
        USER_IS_OTP_ENABLED = "IsOtpEnabled";
        USER_COUNT = "userCount";

        // There is no key, so each insert adds an account row unless the caller removes or
        // replaces the old one.
        CREATE_ACCOUNT_TABLE = "CREATE TABLE IF NOT EXISTS " +
            USER_ACCOUNTS + "("
                + USER_NAME + " TEXT,"
                + USER_PASSWORD + " TEXT,"
                + USER_ORG_NAME + " TEXT,"
                + USER_ORG_ID + " INTEGER," +
                USER_ORG_LOGO_URL + " TEXT," +
                USER_JSESSION_ID + " TEXT," +
                USER_REMEMBER_ME_COOKIE + " TEXT," +
                USER_PNDT_COOKIE + " TEXT," +
                USER_AWS_ELB_ID + " TEXT," +
                ORG_IS_LDAP_ENABLED + " INTEGER," +
                ORG_IS_SECURE_ORG + " INTEGER," +
                USER_IS_OTP_ENABLED + " INTEGER," +
                USER_COUNT + " INTEGER" +
                ")";

        /****************************Resource Table****************************/

        RESOURCE_TABLE = "Resource";
        // Resource, Store, Role and City write Id and Name as literals rather than constants, so
        // queries on them must match these spellings.
        CREATE_RESOURCE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            RESOURCE_TABLE + "(" +
                "Id INTEGER, " +
                "Name TEXT, " +
                "Definition TEXT" +
                ")";

        /****************************Store Table****************************/

        STORE_TABLE = "Store";
        STORE__ORG_NAME = "OrgName";
        // Store, Role and City all use the column name OrgName, through STORE__ORG_NAME,
        // ROLE_ORG_NAME and a literal.
        CREATE_STORE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            STORE_TABLE + "(" +
                "Id INTEGER, " +
                "Name TEXT," +
                "Address TEXT," +
                "Place TEXT," +
                STORE__ORG_NAME + " TEXT" +
                ")";

        /****************************Roles Table****************************/

        ROLE_TABLE = "Role";
        ROLE_ORG_NAME = "OrgName";
        CREATE_ROLES_TABLE = "CREATE TABLE IF NOT EXISTS " +
            ROLE_TABLE + "(" +
                "Id INTEGER," +
                "Name TEXT," +
                ROLE_ORG_NAME + " TEXT" +
                ")";

        /****************************City Table****************************/

        CITY_TABLE = "City";
        CREATE_CITY_TABLE = "CREATE TABLE IF NOT EXISTS " +
            CITY_TABLE + "(" +
                "Id INTEGER," +
                "Name TEXT," +
                "OrgName TEXT" +
                ")";

        /****************************Contacts Table****************************/

        CREATE_CONTACTS_TABLE = "CREATE TABLE IF NOT EXISTS " +
            "UserContact" + "(" +
                "StoreUserid INTEGER PRIMARY KEY," +
                "Userid INTEGER," +
                "Email TEXT," +
                "Phone TEXT," +
                "Fname TEXT," +
                "Lname TEXT," +
                "City TEXT," +
                "PhotoUrl TEXT," +
                "Designation TEXT," +
                "CountryCode TEXT," +
                "ShowEmail TEXT," +
                "ShowMobile TEXT," +
                "OrgName TEXT" +
                ")";

        /****************************Last Ten Talks Table****************************/

        LAST_TEN_TALK_TABLE = "LastTenTalks";
        // Nothing in the schema caps the number of rows. Each row is JSON text plus an integer
        // type.
        LAST_TEN_TALK = "LastTalkJson";
        LAST_TEN_TALK_TYPE = "LastTenTalkType";
        CREATE_LAST_TALK_TABLE = "CREATE TABLE IF NOT EXISTS " +
            LAST_TEN_TALK_TABLE + " ( " +
                LAST_TEN_TALK + " TEXT, " +
                LAST_TEN_TALK_TYPE + " INTEGER)";


        /****************************Talk Detail Report Table*****************************/

        TALK_DETAIL_TABLE = "TalkDetailTable";
        PARENT_TALK_ID = "ParentTalkId";
        TALK_DETAIL_JSON = "TalkDetailJson";
        // ParentTalkId is the rowid alias, giving one detail JSON per parent talk.
        CREATE_TALK_DETAIL_TABLE = "CREATE TABLE IF NOT EXISTS " +
            TALK_DETAIL_TABLE + " ( " +
                PARENT_TALK_ID + " INTEGER PRIMARY KEY, " +
                TALK_DETAIL_JSON + " TEXT )";

        /****************************Last Ten MyTasks Table****************************/

        LAST_TEN_MY_TASK_TABLE = "LastTenMyTasks";
        LAST_TEN_MY_TASK = "LastMyTaskJson";
        LAST_TEN_MY_TASK_TYPE = "TaskType";
        CREATE_LAST_MY_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " +
            LAST_TEN_MY_TASK_TABLE + " ( " +
                LAST_TEN_MY_TASK + " TEXT," +
                LAST_TEN_MY_TASK_TYPE + " INTEGER )";


        /****************************Last Ten Todo Tasks Table****************************/

        LAST_TEN_TODO_TASK_TABLE = "LastTenToDoTasks";
        LAST_TEN_TODO_TASK = "LastToDoTaskJson";
        LAST_TEN_TODO_TYPE = "LastTenToDoType";
        CREATE_LAST_TODO_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " +
            LAST_TEN_TODO_TASK_TABLE + " ( " +
                LAST_TEN_TODO_TASK + " TEXT, " +
                LAST_TEN_TODO_TYPE + " INTEGER )";

        /****************************Last Ten Approval Tasks Table****************************/

        LAST_TEN_APPROVAL_TASK_TABLE = "LastTenApprovalTasks";
        // This has the same column name as LAST_TEN_TODO_TASK. They are in different tables, so
        // renaming one leaves the other table unchanged.
        LAST_TEN_APPROVAL_TASK = "LastToDoTaskJson";
        LAST_TEN_APPROVAL_TYPE = "LastTenApprovalType";
        CREATE_LAST_APPROVAL_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " +
            LAST_TEN_APPROVAL_TASK_TABLE + " ( " +
                LAST_TEN_APPROVAL_TASK + " TEXT, " +
                LAST_TEN_APPROVAL_TYPE + " INTEGER)";

        /****************************Talk Local Cache Table****************************/

        TALK_CACHE_TABLE = "TalkCacheTable";
        TALK_CACHE_TALK_COMMENT = "TalkComment";
        TALK_CACHE_IS_TALK_PRIVATE = "IsPrivateTalk";
        TALK_CACHE_STORE_USER_ID = "StoreUserId";
        TALK_CACHE_CREATED_TIME = "CacheCreatedTime";
        // There is no key. IsPrivateTalk is an INTEGER flag and CacheCreatedTime an INTEGER.
        CREATE_TALK_CACHE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            TALK_CACHE_TABLE + "(" +
                TALK_CACHE_IS_TALK_PRIVATE + " INTEGER," +
                TALK_CACHE_TALK_COMMENT + " TEXT," +
                TALK_CACHE_STORE_USER_ID + " TEXT," +
                TALK_CACHE_CREATED_TIME + " INTEGER" +
                ")";


        /****************************Tasks Count Table****************************/

        TASK_TODO_APPROVALS_TABLE = "TaskToDoApprovalTable";
        TASK_TODO_COUNT = "TaskToDoCount";
        TASK_APPROVAL_COUNT = "TaskApprovalCount";
        // There is no key, so nothing in the schema limits this table to a single row of counts.
        CREATE_TASKS_COUNT_TABLE = "CREATE TABLE IF NOT EXISTS " +
                TASK_TODO_APPROVALS_TABLE + "(" +
                TASK_TODO_COUNT + " INTEGER," +
                TASK_APPROVAL_COUNT + " INTEGER" +
                ")";


        /***************************ToDo Tasks Table***********************/
        TODO_TASK_TABLE = "ToDoTaskTable";
        TODO_TASK_ID = "ToDoTaskId";
        TODO_TASK_MESSAGE = "ToDoTaskMessage";
        TODO_TASK_OWNER_ID = "ToDoTaskOwnerId";
        TODO_TASK_TIMESTAMP = "ToDoTaskTimeStamp";
        TODO_TASK_ENDORSE_COUNT = "ToDoTaskEndorseCount";
        TODO_TASK_CONTEST_COUNT = "ToDoTaskContestCount";
        TODO_TASK_PRIORITY = "ToDoTaskPriority";

        CREATE_TODO_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " +
            TODO_TASK_TABLE + " ("
                + TODO_TASK_ID + " INTEGER, "
                + TODO_TASK_MESSAGE + " TEXT, "
                + TODO_TASK_OWNER_ID + " INTEGER, "
                + TODO_TASK_TIMESTAMP + " INTEGER, "
                + TODO_TASK_ENDORSE_COUNT + " INTEGER, "
                + TODO_TASK_CONTEST_COUNT + " INTEGER, "
                + TODO_TASK_PRIORITY + " INTEGER "
                + ")";

        /***************************Approval Tasks Table***********************/
        APPROVAL_TASK_TABLE = "ApprovalTaskTable";
        APPROVAL_TASK_ID = "ApprovalTaskId";
        APPROVAL_TASK_MESSAGE = "ApprovalTaskMessage";
        APPROVAL_TASK_OWNER_ID = "ApprovalTaskOwnerId";
        APPROVAL_TASK_TIMESTAMP = "ApprovalTaskTimeStamp";
        APPROVAL_TASK_ENDORSE_COUNT = "ApprovalTaskEndorseCount";
        APPROVAL_TASK_CONTEST_COUNT = "ApprovalTaskContestCount";
        APPROVAL_TASK_PRIORITY = "ApprovalTaskPriority";

        CREATE_APPROVAL_TASK_TABLE = "CREATE TABLE IF NOT EXISTS " +
            APPROVAL_TASK_TABLE + " ("
                + APPROVAL_TASK_ID + " INTEGER, "
                + APPROVAL_TASK_MESSAGE + " TEXT, "
                + APPROVAL_TASK_OWNER_ID + " INTEGER, "
                + APPROVAL_TASK_TIMESTAMP + " INTEGER, "
                + APPROVAL_TASK_ENDORSE_COUNT + " INTEGER, "
                + APPROVAL_TASK_CONTEST_COUNT + " INTEGER, "
                + APPROVAL_TASK_PRIORITY + " INTEGER "
                + ")";


        /****************************Offline Requests Table****************************/

        OFFLINE_REQUEST_TABLE = "OfflineRequests";
        OFFLINE_ID = "Id";
        OFFLINE_REQUEST_TYPE = "RequestType";
        OFFLINE_REQUEST_TIME = "RequestTime";
        OFFLINE_REQUEST_SERIAL_OBJECT = "SerialObject";
        OFFLINE_REQUEST_PARENT_ID = "RequestParentId";
        OFFLINE_REQUEST_STATUS = "RequestStatus";
        OFFLINE_REQUEST_ERROR_MESSAGE = "RequestMessage";
        OFFLINE_REQUEST_LAST_ACTIVITY_TIMESTAMP = "LastActivityTime";
        OFFLINE_REQUEST_PRIORITY = "RequestPriority";
        OFFLINE_REQUEST_FAILURE_COUNT= "FailureCount";
        OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ID= "WorkManagerRequestId";
        OFFLINE_REQUEST_WORK_MANAGER_REQUEST_STATE= "WorkManagerRequestState";


        // AUTOINCREMENT makes SQLite hand out an Id larger than any used before, so the Id of a
        // deleted request is never reused. Columns left out of an insert take the defaults shown:
        // RequestParentId NULL, WorkManagerRequestState 2, and RequestStatus, LastActivityTime,
        // RequestPriority and FailureCount 0.
        CREATE_OFFLINE_REQUEST_TABLE = "CREATE TABLE IF NOT EXISTS " +
            OFFLINE_REQUEST_TABLE + " (" +
                OFFLINE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                OFFLINE_REQUEST_TYPE + " INTEGER, " +
                OFFLINE_REQUEST_TIME + " INTEGER, " +
                OFFLINE_REQUEST_SERIAL_OBJECT + " BLOB, " +
                OFFLINE_REQUEST_PARENT_ID + " INTEGER DEFAULT NULL, " +
                OFFLINE_REQUEST_STATUS + " INTEGER DEFAULT 0, " +
                OFFLINE_REQUEST_ERROR_MESSAGE + " TEXT, " +
                OFFLINE_REQUEST_LAST_ACTIVITY_TIMESTAMP + " INTEGER DEFAULT 0, " +
                OFFLINE_REQUEST_PRIORITY + " INTEGER DEFAULT 0, " +
                OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ID + " TEXT, " +
                OFFLINE_REQUEST_WORK_MANAGER_REQUEST_STATE + " INTEGER DEFAULT 2, " +
                OFFLINE_REQUEST_FAILURE_COUNT + " INTEGER DEFAULT 0 " +
                ")";

        /***************Serialized Requests and Response Table **********************/

        OFFLINE_REQUEST_SERIALIZED_DATA_TABLE = "OfflineRequestsSerializedTable";
        OFFLINE_REQUEST_SERIALIZED_TABLE_ID = "OfflineRequestsId";
        OFFLINE_REQUEST_SERIALIZED_DATA = "RequestData";
        OFFLINE_RESPONSE_SERIALIZED_DATA = "ResponseData";
        // OfflineRequestsId is the rowid alias, so each id holds at most one request and response
        // pair.
        CREATE_OFFLINE_REQUEST_SERIALIZED_DATA_TABLE= "CREATE TABLE IF NOT EXISTS " +
            OFFLINE_REQUEST_SERIALIZED_DATA_TABLE + " ( " +
                OFFLINE_REQUEST_SERIALIZED_TABLE_ID + " INTEGER PRIMARY KEY," +
                OFFLINE_REQUEST_SERIALIZED_DATA+ " TEXT, " +
                OFFLINE_RESPONSE_SERIALIZED_DATA + " TEXT )";

        /***************** Offline Caching Table **********************/

        OFFLINE_CACHE_TABLE = "OfflineCache";
        OFFLINE_CACHE_ID = "CacheId";
        OFFLINE_CACHE_REQUEST_TYPE = "CacheRequestType";
        OFFLINE_CACHE_SERIAL_OBJECT = "SerialObject";
        OFFLINE_CACHE_REQUEST_TIME = "CacheRequestTime";

        // AUTOINCREMENT here too, so CacheId values are never reused after a delete. SerialObject
        // is also the column name in OfflineRequests.
        CREATE_OFFLINE_CACHE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            OFFLINE_CACHE_TABLE + " (" +
                OFFLINE_CACHE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                OFFLINE_CACHE_REQUEST_TYPE + " INTEGER, " +
                OFFLINE_CACHE_SERIAL_OBJECT + " BLOB, " +
                OFFLINE_CACHE_REQUEST_TIME + " INTEGER)";

        /****************************Last Ten Polls Table****************************/

        LAST_TEN_POLLS_TABLE = "LastTenPolls";
        LAST_TEN_POLLS = "LastPollJson";
        LAST_TEN_POLL_TYPE = "LastTenPollType";
        // Like the other LastTen tables, this holds JSON text and a type, with no key and no row
        // limit.
        CREATE_LAST_POLLS_TABLE = "CREATE TABLE IF NOT EXISTS " +
            LAST_TEN_POLLS_TABLE + " ( " +
                LAST_TEN_POLLS + " TEXT, " +
                LAST_TEN_POLL_TYPE + " INTEGER )";

        /****************************Contextual Tasks Table****************************/

        CONTEXTUAL_TASKS_TABLE = "ContextualTasks";
        CONTEXTUAL_TASKS = "ContextualTaskJson";
        CONTEXTUAL_TASK_TYPE = "ContextualTaskType";
        CONTEXTUAL_TASK_EVAL_ID= "ContextualTaskEvalId";
        // ContextualTaskEvalId is not a key, so one evaluation can have several task rows.
        CREATE_CONTEXTUAL_TASKS_TABLE = "CREATE TABLE IF NOT EXISTS " +
            CONTEXTUAL_TASKS_TABLE + " ( " +
                CONTEXTUAL_TASKS + " TEXT, " +
                CONTEXTUAL_TASK_TYPE + " INTEGER, " +
                CONTEXTUAL_TASK_EVAL_ID + " INTEGER)";

        /****************************Contextual Tasks Group****************************/

        CONTEXTUAL_TASKS_GROUP_TABLE = "ContextualTasksGroup";
        CONTEXTUAL_TASKS_GROUP_JSON= "ContextualTasksGroupJson";
        // A single JSON TEXT column with no key.
        CREATE_CONTEXTUAL_TASKS_GROUP_TABLE = "CREATE TABLE IF NOT EXISTS " +
            CONTEXTUAL_TASKS_GROUP_TABLE + " ( " +
                CONTEXTUAL_TASKS_GROUP_JSON + " TEXT )";


        /*****************************Teams Table******************************/
        CREATE_TEAM_TABLE = "CREATE TABLE IF NOT EXISTS " +
            "TeamTable" + " (" +
                "Id INTEGER PRIMARY KEY," +
                "Name TEXT," +
                "PhotoUrl TEXT," +
                "AssociatedUserCount INTEGER," +
                "IsOwner INTEGER," +
                "OwnerName TEXT" +
                ")";

        /******************************Start Time Table**************************/

        START_TIME_TABLE = "StartTimeTable";
        COVERAGE_ID = "CoverageID";
        FILLING_DATE = "FillingDate";
        START_TIME = "StartTime";

        // ProcessId comes from the field declared with the table constants at the top of the
        // class, the same column name as in ReportTable. There is no key, so one process, coverage
        // and FillingDate can hold several start times.
        CREATE_START_TIME_TABLE = "CREATE TABLE IF NOT EXISTS " +
            START_TIME_TABLE + " (" +
                PROCESS_ID + " INTEGER, " +
                COVERAGE_ID + " INTEGER, " +
                FILLING_DATE + " TEXT, " +
                START_TIME + " INTEGER )";

        this.orgId = orgId;
        this.mContext = mContext;
        // Runs last, after every CREATE_ string, orgId and mContext have been assigned. Calling it
        // earlier would hand it fields not yet set for this instance.
        createTables();
    }


}
