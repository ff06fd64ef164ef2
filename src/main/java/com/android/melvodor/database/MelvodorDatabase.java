package com.android.melvodor.database;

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


    /*
    User profile table
     */
    public final String USER_PROFILE_TABLE;
    /**
     * From here on the names are instance fields, not static. Outside code can reach them only
     * through a MelvodorDatabase object, never through the class name.
     */
    public final String PROFILE_STORE_USER_ID;
    public final String PROFILE_USER_DETAIL_ID;

    public final String PROFILE_FIRST_NAME;
    public final String PROFILE_LAST_NAME;
    public final String PROFILE_DATE_OF_BIRTH;

    public final String PROFILE_ADDRESS;
    public final String PROFILE_LOCALITY;
    public final String PROFILE_CITY;
    public final String PROFILE_CITY_ID;
    public final String PROFILE_COUNTRY;
    public final String PROFILE_COUNTRY_ID;
    public final String PROFILE_ZIPCODE;

    public final String PROFILE_MOBILE_NUMBER;
    public final String PROFILE_MOBILE_COUNTRY_CODE;
    public final String PROFILE_EMAIL;
    public final String PROFILE_PUBLIC_EMAIL;
    public final String PROFILE_PUBLIC_SMS;
    public final String PROFILE_IMAGE_URL;
    public final String PROFILE_GENDER;
    public final String PROFILE_ABOUT;
    public final String PROFILE_STORE_ID;
    public final String PROFILE_STORE;
    public final String PROFILE_STORE_DISPLAY_NAME;
    public final String PROFILE_ROLE;
    public final String PROFILE_ORG_ID;


    public final String CREATE_USER_PROFILE_TABLE;

    /*
  User progress configuration table
   */
    public final String USER_PROGRESS_CONFIGURATION_TABLE;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_ORG_NAME;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_ORG_STORE;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_ORG_ROLE;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_TALK_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_CALENDAR_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_CONTENT_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_REPORT_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_MEDIA_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_MESSAGE_INBOX_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_CAREER_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_USER_CREATION_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_ADMINISTRATION_RIGHT;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_LEARNING_PROGRESS;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_REPORT_DETAIL;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_RESPONSE;
    public final String USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_LEARNABILITY;

    public final String CREATE_USER_PROGRESS_CONFIG_TABLE;


    /**
     * The content sync table has one flag column per content kind: contacts, modules, processes,
     * reports, process requests and surveys.
     */
    public final String CONTENT_SYNC_TABLE;
    public final String ID;
    public final String IS_CONTACT_SYNCED;
    public final String IS_MODULE_SYNCED;
    public final String IS_PROCESS_SYNCED;
    public final String IS_REPORT_SYNCED;
    public final String IS_PROCESS_REQUEST_SYNCED;
    public final String IS_SURVEY_SYNCED;
    public final String CREATE_CONTENT_SYNC_TABLE;

    /*
    Retro table
     */
    public final String RETRO_TABLE;

    //Retro columns
    public final String RETRO_NAME;
    public final String RETRO_PATH;
    public final String RETRO_CONTENT_URL;
    public final String RETRO_TYPE;
    public final String RETRO_THUMBNAIL_URL;
    public final String RETRO_UPDATED_TIME_STAMP;
    public final String RETRO_PRIORITY;
    public final String RETRO_MODULE_ID;
    public final String RETRO_MODULE_CHAPTER_ID;

    public final String CREATE_RETRO_TABLE;



    /*

module table
 */
    public final String MODULE_TABLE;
    public final String MODULE_ID;
    public final String MODULE_NAME;
    public final String MODULE_CHAPTER_COUNT;
    public final String MODULE_UP_TIMESTAMP;
    public final String MODULE_OWNER_ID;
    public final String MODULE_PRIORITY;
    public final String MODULE_TYPE;
    public final String MODULE_TYPE_DESC;
    public final String MODULE_TYPE_FILTER;
    public final String MODULE_TYPE_FOLDER_ID;

    /**
     * These values are declared out of numeric order: module is 0, spotlight is 1 and survey is 2.
     * Compare against the constant, never against its position in this list.
     */
    public static final int MODULE_TYPE_MODULE = 0;
    public static final int MODULE_TYPE_SURVEY = 2;
    public static final int MODULE_TYPE_SPOTLIGHT = 1;

    public final String CREATE_MODULE_TABLE;


    /*
    Module chapters
     */
    public final String MODULE_CHAPTERS_TABLE;
    public final String CHAPTERS_MODULE_ID;
    public final String CHAPTER_STRING;

    public final String CREATE_MODULE_CHAPTERS_TABLE;


    /*
    Report table
     */
    public final String REPORT_TABLE;
    /**
     * PROCESS_ID and PROCESS_NAME have no REPORT_ prefix, but they are part of the report block
     * together with CREATE_REPORT_TABLE.
     */
    public final String PROCESS_ID;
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


}
