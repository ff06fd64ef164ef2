package com.android.melvodor.database;
import android.content.Context;

/**
 * Schema of the per-organisation database, with table names, column names and one CREATE TABLE IF
 * NOT EXISTS statement per table. Names in the upper part are final fields fixed at declaration.
 * The rest are inherited fields that get their values in the constructor. Several constants in
 * different tables share a column name, such as ModuleId, OrgName, UserName, ImgUrl and
 * SerialObject. Renaming one constant changes only its own table.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {

/*******************Content Sync Table*************************/
public final String CONTENT_SYNC_TABLE = "contentSyncTable";
public final String ID = "id";
public final String IS_CONTACT_SYNCED = "isContactSynced";
public final String IS_MODULE_SYNCED = "isModuleSynced";
public final String IS_PROCESS_SYNCED = "isProcessSynced";
public final String IS_REPORT_SYNCED = "isReportSynced";
public final String IS_PROCESS_REQUEST_SYNCED = "isProcessRequestSynced";
public final String IS_SURVEY_SYNCED = "isSurveySynced";
/**
 * There is no key or unique constraint, so inserting again adds another row rather than replacing
 * one. The IS_* columns hold INTEGER values.
 */
public final String CREATE_CONTENT_SYNC_TABLE = "CREATE TABLE IF NOT EXISTS "
        + CONTENT_SYNC_TABLE + " ("
        + ID + " INTEGER,"
        + IS_CONTACT_SYNCED + " INTEGER,"
        + IS_MODULE_SYNCED + " INTEGER,"
        + IS_PROCESS_SYNCED + " INTEGER,"
        + IS_REPORT_SYNCED + " INTEGER,"
        + IS_PROCESS_REQUEST_SYNCED + " INTEGER,"
        + IS_SURVEY_SYNCED + " INTEGER)";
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
 * The order of columns in the table differs from the order of the constants above. For example,
 * AboutMe comes before OrgId and Locality is last, so code that reads by column index must follow
 * this statement.
 */
public final String CREATE_USER_PROFILE_TABLE = "CREATE TABLE IF NOT EXISTS " +
    USER_PROFILE_TABLE + " ("
        + PROFILE_FIRST_NAME+ " TEXT,"
        + PROFILE_LAST_NAME + " TEXT,"
        + PROFILE_MOBILE_COUNTRY_CODE + " INTEGER," +
        PROFILE_MOBILE_NUMBER + " INTEGER," +
        PROFILE_ZIPCODE + " TEXT,"
        + PROFILE_COUNTRY + " TEXT," +
        PROFILE_COUNTRY_ID + " INTEGER," +
        PROFILE_CITY_ID + " INTEGER,"
        + PROFILE_DATE_OF_BIRTH + " TEXT," +
        PROFILE_IMAGE_URL + " TEXT," +
        PROFILE_ADDRESS + " TEXT,"
        + PROFILE_CITY + " TEXT," +
        PROFILE_EMAIL + " TEXT," +
        PROFILE_GENDER + " TEXT,"
        + PROFILE_STORE_USER_ID + " INTEGER," +
        PROFILE_STORE_ID + " INTEGER," +
        PROFILE_STORE + " TEXT,"
        + PROFILE_ROLE + " TEXT," +
        PROFILE_ABOUT + " TEXT," +
        PROFILE_ORG_ID + " INTEGER,"
        + PROFILE_USER_DETAIL_ID + " INTEGER," +
        PROFILE_PUBLIC_EMAIL + " INTEGER," +
        PROFILE_PUBLIC_SMS + " INTEGER,"
        + PROFILE_STORE_DISPLAY_NAME+ " TEXT," +
        PROFILE_LOCALITY + " TEXT)";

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
public final String CREATE_USER_PROGRESS_CONFIG_TABLE = "CREATE TABLE IF NOT EXISTS " +
        USER_PROGRESS_CONFIGURATION_TABLE + " ("
        + USER_PROGRESS_CONFIGURATION_TABLE_ORG_NAME + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_ORG_STORE + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_ORG_ROLE + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_TALK_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_CALENDAR_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_CONTENT_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_REPORT_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_MEDIA_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_MESSAGE_INBOX_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_CAREER_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_USER_CREATION_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_ADMINISTRATION_RIGHT + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_LEARNING_PROGRESS + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_REPORT_DETAIL + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_LEARNABILITY + " TEXT,"
        + USER_PROGRESS_CONFIGURATION_TABLE_PERFORMANCE_RESPONSE + " TEXT)";

/****************************Retro Contents Table****************************/
public final String RETRO_TABLE = "Retro";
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
 * There is no key, so the same content can be stored more than once.
 */
public final String CREATE_RETRO_TABLE = "CREATE TABLE IF NOT EXISTS " +
        RETRO_TABLE + " ("
        + RETRO_NAME + " TEXT,"
        + RETRO_PATH + " TEXT,"
        + RETRO_CONTENT_URL + " TEXT,"
        + RETRO_TYPE + " TEXT,"
        + RETRO_THUMBNAIL_URL + " TEXT,"
        + RETRO_UPDATED_TIME_STAMP + " TEXT,"
        + RETRO_MODULE_ID + " INTEGER,"
        +RETRO_MODULE_CHAPTER_ID + " INTEGER,"
        + RETRO_PRIORITY + " INTEGER AUTO INCREMENT)";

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
 * ModuleId is an INTEGER PRIMARY KEY, which SQLite uses as the rowid. A second insert with the
 * same ModuleId fails with a constraint error unless it uses a conflict clause such as REPLACE.
 */
public final String CREATE_MODULE_TABLE = "CREATE TABLE IF NOT EXISTS " +
        MODULE_TABLE + " ("
        + MODULE_ID + " INTEGER NOT NULL PRIMARY KEY,"
        + MODULE_NAME + " TEXT,"
        + MODULE_CHAPTER_COUNT + " INTEGER,"
        + MODULE_UP_TIMESTAMP + " INTEGER,"
        + MODULE_OWNER_ID + " INTEGER,"
        + MODULE_PRIORITY + " INTEGER, "
        + MODULE_TYPE_DESC + " TEXT ,"
        + MODULE_TYPE_FILTER + " INTEGER ,"
        + MODULE_TYPE_FOLDER_ID + " INTEGER ,"
        + MODULE_TYPE + " INTEGER)";

/****************************Module Chapters Table****************************/
public final String MODULE_CHAPTERS_TABLE = "ModuleChaptersTable";
public final String CHAPTERS_MODULE_ID = "ModuleId";
public final String CHAPTER_STRING = "ChaptersString";
/**
 * One ChaptersString per module, because ModuleId is the key here as well. It has the same column
 * name as in ModuleTable.
 */
public final String CREATE_MODULE_CHAPTERS_TABLE = "CREATE TABLE IF NOT EXISTS " +
        MODULE_CHAPTERS_TABLE + " ("
        + CHAPTERS_MODULE_ID + " INTEGER NOT NULL PRIMARY KEY,"
        + CHAPTER_STRING + " TEXT)";

/****************************Report Table****************************/

public final String REPORT_TABLE = "ReportTable";
/**
 * ProcessId is also used as a column of StartTimeTable in the constructor, so renaming it changes
 * both tables.
 */
public final String PROCESS_ID = "ProcessId";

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
