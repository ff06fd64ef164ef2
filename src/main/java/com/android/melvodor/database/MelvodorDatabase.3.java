package com.android.melvodor.database;

/**
 * Holds the table and column names and the CREATE TABLE statements as strings. Every statement
 * uses CREATE TABLE IF NOT EXISTS, so running it on a database that already has the table does
 * nothing. Adding or renaming a column here therefore never changes a table that was created
 * earlier. The column name values are what the SQL uses, so changing one stops rows saved under
 * the old name from being read.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {

    /* Content sync table to check what content is synced in the app. */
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
    public final String USER_PROFILE_TABLE = "UserProfileTable";
    public final String PROFILE_FIRST_NAME = "FirstName";
    public final String PROFILE_LAST_NAME = "LastName";
    public final String PROFILE_MOBILE_COUNTRY_CODE = "MobileCountryCode";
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
    public final String RETRO_TABLE = "Retro";
    public final String RETRO_NAME = "RetroName";
    public final String RETRO_PATH = "RetroPath";
    public final String RETRO_CONTENT_URL = "RetroContentUrl";
    public final String RETRO_TYPE = "RetroType";
    public final String RETRO_THUMBNAIL_URL = "RetroThumbnailUrl";
    public final String RETRO_UPDATED_TIME_STAMP = "RetroUpdatedTimeStamp";
    public final String RETRO_PRIORITY = "RetroPriority";
    public final String RETRO_MODULE_ID = "module_id";
    public final String RETRO_MODULE_CHAPTER_ID = "chapter_id";

    /**
     * There is no primary key, and RetroPriority is not one either, so nothing here assigns it a
     * value or stops duplicate retros.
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
    public final String MODULE_CHAPTERS_TABLE = "ModuleChaptersTable";
    /**
     * The value matches MODULE_ID, so both tables name their module column "ModuleId".
     */
    public final String CHAPTERS_MODULE_ID = "ModuleId";
    public final String CHAPTER_STRING = "ChaptersString";


    /**
     * ModuleId is the primary key, so this table keeps at most one chapter string per module. It
     * uses the same column name as the module table's id.
     */
    public final String CREATE_MODULE_CHAPTERS_TABLE = "CREATE TABLE IF NOT EXISTS " + MODULE_CHAPTERS_TABLE + " (" +
            CHAPTERS_MODULE_ID + " INTEGER NOT NULL PRIMARY KEY" + "," +
            CHAPTER_STRING + " TEXT" + ")";


    /* CONSTANTS TO SAVE THE PROCESS FOR REPORT */
    public final String REPORT_TABLE = "ReportTable";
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
}
