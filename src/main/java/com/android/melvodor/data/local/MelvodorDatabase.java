/*
 * Defines the Room database holding the app's local evaluation, organization, event, social,
 * report and tracker tables, with one file per organization opened through SafeRoom's SQLCipher
 * helper. getDatabase and resetDatabase both read the current organization from the application
 * object and, while holding a lock on this class, keep one shared instance whose file name ends in
 * that organization's id. Callers reach the tables through the abstract DAO getters on that
 * instance. getDatabase builds only when no instance exists yet, while resetDatabase rebuilds
 * whenever the stored organization id differs, so after a switch resetDatabase must run before
 * getDatabase hands out the new file. Each of the nine migrations takes a file from one older
 * schema version straight to version 10.
 */
package com.android.melvodor.data.local;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.melvodor.data.local.converter.ChildQuestionIdMappingConverter;
import com.android.melvodor.data.local.converter.ClosureOptionConverter;
import com.android.melvodor.data.local.converter.ContextualTaskDetailConverter;
import com.android.melvodor.data.local.converter.EvaluationEvidenceConverter;
import com.android.melvodor.data.local.converter.EvidenceAttachmentConverter;
import com.android.melvodor.data.local.converter.IntegerListConverter;
import com.android.melvodor.data.local.converter.LongListConverter;
import com.android.melvodor.data.local.converter.PollResponseConverter;
import com.android.melvodor.data.local.converter.QuestionOptionsConverter;
import com.android.melvodor.data.local.converter.RatingQuestionConverter;
import com.android.melvodor.data.local.converter.StringListConverter;
import com.android.melvodor.data.local.converter.UserListConverter;
import com.android.melvodor.data.local.converter.UserMiniConverter;
import com.android.melvodor.data.local.dao.CityDao;
import com.android.melvodor.data.local.dao.OfflineRequestsDao;
import com.android.melvodor.data.local.dao.OrganizationDao;
import com.android.melvodor.data.local.dao.RoleDao;
import com.android.melvodor.data.local.dao.StoreDao;
import com.android.melvodor.data.local.dao.UserDao;
import com.android.melvodor.data.local.dao.events.BirthDayDao;
import com.android.melvodor.data.local.dao.events.HolidayDayDao;
import com.android.melvodor.data.local.dao.events.ScheduleDao;
import com.android.melvodor.data.local.dao.generic.GenericRequestsDao;
import com.android.melvodor.data.local.dao.module.ModuleDao;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationDao;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationInfoDao;
import com.android.melvodor.data.local.dao.process.evaluation.MelvodorEvaluationGroupDao;
import com.android.melvodor.data.local.dao.process.evaluation_request.EvaluationRequestDao;
import com.android.melvodor.data.local.dao.process.submission.EvaluationSubmissionDao;
import com.android.melvodor.data.local.dao.report.ReportDao;
import com.android.melvodor.data.local.dao.social.SocialDao;
import com.android.melvodor.data.local.dao.social.TalkDao;
import com.android.melvodor.data.local.dao.tracker.TrackerRequestsDao;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Holiday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.generic.GenericRequests;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSection;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSubSection;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.ApproverInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.data.local.entity.report.ModuleReport;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.report.QuickAccessProcessReport;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.tracker.TrackerRequest;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.util.WLogger;
import com.commonsware.cwac.saferoom.SafeHelperFactory;
import com.melvodor.wooqertalk.MelvodorApplication;

/**
 * These entities and version 10 together make up the schema Room checks when it opens a file.
 * Adding or changing a column on any listed entity needs a version bump and a matching statement
 * in every migration. Room compares the migrated tables against the entities, and a mismatch
 * throws instead of taking the destructive fallback, which only covers a missing migration path.
 * With exportSchema false, Room writes no schema file, so nothing outside this class records the
 * expected table layout.
 */
@Database(entities = {Evaluation.class, EvaluationRequest.class,
        EvaluationGroup.class, EvaluationInfo.class,
        ApproverInfo.class,
        EvaluationSection.class, EvaluationCoverage.class, EvaluationSubSection.class, Question.class,
        User.class,
        EvaluationEvidence.class, Answer.class, SubmissionMetaData.class,
        QuestionOptions.class, RatingQuestion.class, ModuleChapter.class,
        ProcessReport.class, Schedule.class, Holiday.class, Talk.class,
        Birthday.class, com.android.melvodor.data.local.entity.module.Module.class, Store.class,
        Role.class, City.class, Organization.class,
        Team.class, MobileSurveyReport.class, ModuleReport.class,
        OfflineRequests.class, ResourceGroup.class, QuickAccessProcessReport.class, GenericRequests.class, TalkDetail.class, TrackerRequest.class
}, exportSchema = false, version = 10)
@TypeConverters({ChildQuestionIdMappingConverter.class, ClosureOptionConverter.class,
        ContextualTaskDetailConverter.class, EvaluationEvidenceConverter.class,
        IntegerListConverter.class, LongListConverter.class,
        StringListConverter.class, QuestionOptionsConverter.class, RatingQuestionConverter.class,
        PollResponseConverter.class, UserMiniConverter.class, EvidenceAttachmentConverter.class,
        UserListConverter.class
})
public abstract class MelvodorDatabase extends RoomDatabase {

    // Each organization gets its own database file, named with this prefix plus its id. For
    // example, organization 42 opens "Room_Melvodor_42". Switching organization opens a different
    // file rather than clearing this one.
    public static final String PI_DB_PREFIX = "Room_Melvodor_";
    // Volatile so that the unlocked null check in getDatabase sees an instance written inside the
    // lock by another thread. It stays null until an organization is present in the application
    // object.
    private static volatile MelvodorDatabase melvodorDatabaseInstance = null;
    // Id of the organization whose file this instance opened. It is set right after build, and
    // both factory methods compare it under the class lock to decide whether to build again. It
    // reads 0 until it is assigned.
    private int organizationId;

    // Room generates the bodies of these getters. Each DAO works against the file of the instance
    // it came from, so a DAO fetched before resetDatabase switches organization keeps reading and
    // writing the previous organization's file.
    public abstract EvaluationDao melvodorEvaluationDao();

    public abstract OfflineRequestsDao offlineRequestsDao();

    public abstract MelvodorEvaluationGroupDao melvodorEvaluationGroupDao();

    public abstract EvaluationRequestDao melvodorEvaluationRequestDao();

    public abstract EvaluationInfoDao evaluationInfoDao();

    public abstract ScheduleDao scheduleDao();

    public abstract HolidayDayDao holidayDayDao();

    public abstract UserDao userDao();

    public abstract OrganizationDao organizationDao();

    public abstract BirthDayDao birthDayDao();

    public abstract ModuleDao moduleDao();

    public abstract TalkDao talkDao();

    public abstract ReportDao reportDao();

    public abstract StoreDao storeDao();

    public abstract RoleDao roleDao();

    public abstract CityDao cityDao();

    public abstract SocialDao socialDao();

    public abstract GenericRequestsDao genericRequestsDao();

    public abstract EvaluationSubmissionDao evaluationSubmissionDao();

    public abstract TrackerRequestsDao trackerRequestsDao();

    /**
     * Migration class to upgrade the database version from 1 to 10
     */
    private static final Migration MIGRATION_1_10 = new Migration(1, 10) {
        // Room runs this inside the upgrade transaction. Nothing here catches errors, so any
        // failing statement, such as adding a column that already exists, aborts the whole upgrade
        // and the exception reaches the caller that first used the database.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite only accepts ADD COLUMN ... NOT NULL when a non-null default is given, and
            // that default fills every existing row. Here every existing answer becomes visible
            // (1).
            database.execSQL("ALTER TABLE Answer ADD COLUMN isQuestionVisible INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo  ADD COLUMN isSubmittedToEvaluator INTEGER DEFAULT 0 NOT NULL");
            // Unlike its neighbours, this column is added without NOT NULL, so it stays nullable
            // while existing rows get 0. The 2 migration adds it the same way.
            database.execSQL("ALTER TABLE SubmissionMetaData  ADD COLUMN isEvaluatorSet INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN isGroupTask INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN groupTaskStatus INTEGER DEFAULT 0 NOT NULL");
            // With TEXT DEFAULT NULL, existing talk details have no assignee after the upgrade.
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN groupTaskAssignee TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isGroupTasksEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo  ADD COLUMN processGroupName TEXT DEFAULT NULL");
            // IF NOT EXISTS lets this step pass when a TrackerRequest table is already in the
            // file. The 2 to 5 migrations use a plain CREATE TABLE and would abort on one. The
            // columns match theirs, and the table-level PRIMARY KEY(id) declares the same key as
            // their inline form.
            database.execSQL("CREATE TABLE IF NOT EXISTS TrackerRequest ( "
                    + "id INTEGER NOT NULL,"
                    + "synced  INTEGER NOT NULL, "
                    + "requestPayload TEXT, "
                    + "requestType INTEGER NOT NULL, "
                    + "PRIMARY KEY(id)"
                    + ")");
            // The split string joins into the same statement the other migrations use for
            // reportId, so existing answers get reportId 0.
            database.execSQL("ALTER TABLE Answer" + " ADD COLUMN reportId INTEGER DEFAULT 0 NOT NULL");
            // saveUserCredentials is the only Organization flag added here that defaults to 1
            // (on). isGroupTasksEnabled, autoTimeZoneUpdate and isHolidayPopUpEnabled default to
            // 0.
            database.execSQL("ALTER TABLE Organization ADD COLUMN saveUserCredentials INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN autoTimeZoneUpdate INTEGER DEFAULT 0 NOT NULL");
            // The evaluation start time is stored as three separate integer columns for hour,
            // minute and day. Each is 0 for rows that existed before the upgrade.
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateHour INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateMinute INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateDay INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isHolidayPopUpEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Question ADD COLUMN barcodeEnabled INTEGER DEFAULT 0 NOT NULL");
            // Nullable, as the entity declares it and as the 8 and 9 migrations add it, so
            // existing rows read NULL for the cutoff.
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };

    /**
     * Migration class to upgrade the database version from 2 to 10
     */
    private static final Migration MIGRATION_2_10
            = new Migration(2, 10) {
        // The same statement list as the 1 migration, without the first step that adds
        // Answer.isQuestionVisible. Each later migration starts further down this list and keeps
        // its order, so a fix to one statement belongs in every migration that still contains it.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Note the double space after the table name in some statements. SQLite ignores it, so
            // the statements have the same effect as in the other migrations.
            database.execSQL("ALTER TABLE EvaluationInfo  ADD COLUMN isSubmittedToEvaluator INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE SubmissionMetaData  ADD COLUMN isEvaluatorSet INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN isGroupTask INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN groupTaskStatus INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN groupTaskAssignee TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isGroupTasksEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo  ADD COLUMN processGroupName TEXT DEFAULT NULL");
            // A plain CREATE TABLE, so if the file already holds a TrackerRequest table this
            // throws and the whole 2 to 10 upgrade rolls back.
            database.execSQL("CREATE TABLE TrackerRequest ( "
                    + "id INTEGER PRIMARY KEY NOT NULL, "
                    + "synced INTEGER NOT NULL, "
                    + "requestPayload TEXT, "
                    + "requestType INTEGER NOT NULL )");
            database.execSQL("ALTER TABLE Answer ADD COLUMN reportId INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN saveUserCredentials INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN autoTimeZoneUpdate INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateHour INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateMinute INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateDay INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isHolidayPopUpEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Question ADD COLUMN barcodeEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };

    /**
     * Migration class to upgrade the database version from 3 to 10
     */
    private static final Migration MIGRATION_3_10
            = new Migration(3, 10) {
        // Starts without the two columns of the 2 migration: EvaluationInfo.isSubmittedToEvaluator
        // and SubmissionMetaData.isEvaluatorSet.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The three TalkDetail group-task columns and Organization.isGroupTasksEnabled are the
            // steps dropped next, by the 4 migration.
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN isGroupTask INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN groupTaskStatus INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE TalkDetail  ADD COLUMN groupTaskAssignee TEXT DEFAULT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isGroupTasksEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo  ADD COLUMN processGroupName TEXT DEFAULT NULL");
            database.execSQL("CREATE TABLE TrackerRequest ( "
                    + "id INTEGER PRIMARY KEY NOT NULL, "
                    + "synced INTEGER NOT NULL, "
                    + "requestPayload TEXT, "
                    + "requestType INTEGER NOT NULL )");
            database.execSQL("ALTER TABLE Answer ADD COLUMN reportId INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN saveUserCredentials INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN autoTimeZoneUpdate INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateHour INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateMinute INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateDay INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isHolidayPopUpEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Question ADD COLUMN barcodeEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };
    /**
     * Migration class to upgrade the database version from 4 to 10
     */
    private static final Migration MIGRATION_4_10
            = new Migration(4, 10) {
        // Starts at EvaluationInfo.processGroupName, the only step here that the 5 migration does
        // not also run.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE EvaluationInfo  ADD COLUMN processGroupName TEXT DEFAULT NULL");
            database.execSQL("CREATE TABLE TrackerRequest ( "
                    + "id INTEGER PRIMARY KEY NOT NULL, "
                    + "synced INTEGER NOT NULL, "
                    + "requestPayload TEXT, "
                    + "requestType INTEGER NOT NULL )");
            database.execSQL("ALTER TABLE Answer ADD COLUMN reportId INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN saveUserCredentials INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN autoTimeZoneUpdate INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateHour INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateMinute INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateDay INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isHolidayPopUpEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Question ADD COLUMN barcodeEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };
    /**
     * Migration class to upgrade the database version from 5 to 10
     */
    private static final Migration MIGRATION_5_10
            = new Migration(5, 10) {
        // Starts at creating TrackerRequest. This is the last migration that creates the table;
        // from version 6 on it is expected to exist.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE TrackerRequest ( "
                    + "id INTEGER PRIMARY KEY NOT NULL, "
                    + "synced INTEGER NOT NULL, "
                    + "requestPayload TEXT, "
                    + "requestType INTEGER NOT NULL )");
            database.execSQL("ALTER TABLE Answer ADD COLUMN reportId INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN saveUserCredentials INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN autoTimeZoneUpdate INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateHour INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateMinute INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateDay INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isHolidayPopUpEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Question ADD COLUMN barcodeEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };
    /**
     * Migration class to upgrade the database version from 6 to 10
     */
    private static final Migration MIGRATION_6_10
            = new Migration(6, 10) {
        // Starts at Answer.reportId. The 7 migration drops this step and saveUserCredentials.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Answer ADD COLUMN reportId INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN saveUserCredentials INTEGER DEFAULT 1 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN autoTimeZoneUpdate INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateHour INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateMinute INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateDay INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isHolidayPopUpEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Question ADD COLUMN barcodeEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };
    /**
     * Migration class to upgrade the database version from 7 to 10
     */
    private static final Migration MIGRATION_7_10
            = new Migration(7, 10) {
        // Starts at Organization.autoTimeZoneUpdate and the three evalStartDate columns, which the
        // 8 migration no longer adds.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Organization ADD COLUMN autoTimeZoneUpdate INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateHour INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateMinute INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN evalStartDateDay INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Organization ADD COLUMN isHolidayPopUpEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Question ADD COLUMN barcodeEnabled INTEGER DEFAULT 0 NOT NULL");
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };
    /**
     * Migration class to upgrade the database version from 8 to 10
     */
    private static final Migration MIGRATION_8_10
            = new Migration(8, 10) {
        // Adds the holiday pop-up flag, the barcode flag and both cutoff columns. It is the only
        // migration that tolerates one of its columns already being present.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Organization ADD COLUMN isHolidayPopUpEnabled INTEGER DEFAULT 0 NOT NULL");

            // The only guarded statement in any migration. If barcodeEnabled already exists in a
            // version-8 file, SQLite rejects the ADD COLUMN with a duplicate column error. The
            // catch logs it, and the remaining statements still run in the same transaction.
            try {
                /* If barcodeEnabled column doesn't exist */
                database.execSQL("ALTER TABLE Question ADD COLUMN barcodeEnabled INTEGER DEFAULT 0 NOT NULL");
            } catch (Exception ex) {
                /* Log and continue with the migration */
                Log.e(MelvodorDatabase.class.getSimpleName(), "Altering Question Table  " + ex.getMessage());
            }

            // Unguarded, so an existing cutoffTimeInMillis column in Evaluation aborts the 8 to 10
            // upgrade.
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");

            // Every migration shown adds cutoffTimeInMillis to EvaluationInfo as a nullable
            // column.
            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };

    /**
     * Migration class to upgrade the database version from 9 to 10
     */
    private static final Migration MIGRATION_9_10
            = new Migration(9, 10) {
        // A version-9 file lacks only the two cutoff columns. Both are added as nullable, as in
        // every other migration.
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Evaluation ADD COLUMN cutoffTimeInMillis INTEGER");

            database.execSQL("ALTER TABLE EvaluationInfo ADD COLUMN cutoffTimeInMillis INTEGER");
        }
    };

    // Every builder receives this array. For a file's stored version, Room picks the migration
    // that reaches furthest toward 10, and each one here ends at 10, so one upgrade runs exactly
    // one migration. For example, a file at version 6 runs only MIGRATION_6_10.
    private static final Migration[] ALL_MIGRATIONS = new Migration[]{MIGRATION_1_10, MIGRATION_2_10, MIGRATION_3_10,
            MIGRATION_4_10, MIGRATION_5_10, MIGRATION_6_10, MIGRATION_7_10, MIGRATION_8_10, MIGRATION_9_10};

    // Returns the shared instance and builds it on first use. It returns null while the
    // application has no organization and nothing has been built. Example: a first call with
    // organization 42 opens "Room_Melvodor_42". A later call after a switch to 57 still returns
    // the 42 instance, because the outer check skips the lock whenever an instance exists.
    public static MelvodorDatabase getDatabase(Context context) {
        // Fast path without the lock. Once the field is set, the current organization is not
        // consulted at all.
        if (melvodorDatabaseInstance == null) {
            // The application context must be a MelvodorApplication; any other class throws
            // ClassCastException at the cast below. The second null check inside the lock stops
            // two threads that both saw null from each building an instance.
            synchronized (MelvodorDatabase.class) {
                /*
                 *   Obtain the organization from application scope, If no organization then do not create any instance
                 *
                 */

                Organization organization = ((MelvodorApplication) context.getApplicationContext()).getOrganization();

                // With no organization, nothing is built and the method falls through to return
                // the field as it stands.
                if (organization != null) {
                    // WLogger.e is used for ordinary progress messages here, so these lines show
                    // the organization decisions in the error-level log.
                    WLogger.e(MelvodorDatabase.class.getSimpleName(), "Database Org not null : " + organization.id);

                    // Reached with a non-null instance only when another thread built one while
                    // this thread waited for the lock. Example: two threads both see null, the
                    // first builds for 42, and the second finds id 42 equal to 42 and keeps that
                    // instance.
                    if (melvodorDatabaseInstance == null || organization.id != melvodorDatabaseInstance.organizationId) {
                        WLogger.e(MelvodorDatabase.class.getSimpleName(), "Database Instance to be created is : " + organization.id);
                        // Every organization's file is opened with the same passphrase through
                        // this factory. Room opens and creates the file through it, so the file is
                        // read and written via SQLCipher rather than plain SQLite.
                        SafeHelperFactory factory = new SafeHelperFactory("<DB_PASSPHRASE>".toCharArray());
                        // build() does not open the file. Room opens it, and runs any migration,
                        // on the first DAO access, so migration failures surface there.
                        // fallbackToDestructiveMigration makes Room drop and recreate all tables
                        // empty when the stored version has no migration in ALL_MIGRATIONS, losing
                        // that organization's local data.
                        melvodorDatabaseInstance = Room.databaseBuilder(context.getApplicationContext(),
                                MelvodorDatabase.class, PI_DB_PREFIX + String.valueOf(organization.id)
                        )
                                .openHelperFactory(factory)
                                .fallbackToDestructiveMigration()
                                .addMigrations(ALL_MIGRATIONS)
                                .build();
                        // Logged before the id is assigned. At this point the new instance still
                        // holds organizationId 0.
                        WLogger.e(MelvodorDatabase.class.getSimpleName(), "Database Instance created : " + organization.id);

                        // The id is set after the volatile field is published, but every
                        // comparison of organizationId happens under the same class lock. Neither
                        // method can therefore compare against the new instance before its id is
                        // assigned.
                        melvodorDatabaseInstance.organizationId = organization.id;
                    } else {
                        // Keeps the instance another thread already built for this organization.
                        WLogger.e(MelvodorDatabase.class.getSimpleName(), "Database Org  Equals Exists: " + organization.id);
                    }

                } else {
                    // Logs the missing organization. The field stays as it was, null on this path
                    // in getDatabase.
                    WLogger.e(MelvodorDatabase.class.getSimpleName(), "organization is empty in application scope ");
                }
            }
        }
        // Can be null, so callers must handle a missing organization before calling DAO getters.
        return melvodorDatabaseInstance;
    }

    // Always takes the lock and always compares the current organization with the instance's id.
    // This makes it the path that moves to another organization's file after a switch. If the ids
    // match, it returns the existing instance unchanged.
    public static MelvodorDatabase resetDatabase(Context context) {

        // Holding the same class lock as getDatabase keeps the two methods from building instances
        // at the same time.
        synchronized (MelvodorDatabase.class) {

            // Same requirement as in getDatabase: the application context must be a
            // MelvodorApplication.
            Organization organization = ((MelvodorApplication) context.getApplicationContext()).getOrganization();

            // With no organization, the method returns whatever the field holds: the previously
            // open organization's instance, or null if none was ever built.
            if (organization != null) {
                WLogger.e(MelvodorDatabase.class.getSimpleName(), "Database Org not null : " + organization.id);

                // A new instance is built only when the id changed. For example, an instance for
                // 42 and a current organization 57 opens "Room_Melvodor_57".
                if (melvodorDatabaseInstance == null || organization.id != melvodorDatabaseInstance.organizationId) {
                    WLogger.e(MelvodorDatabase.class.getSimpleName(), "Database Instance to be created is : " + organization.id);
                    // Same passphrase and factory as getDatabase. The builder chain is duplicated,
                    // so a change to the name, factory or migrations must be made in both places
                    // to keep one file opened with one set of settings.
                    SafeHelperFactory factory = new SafeHelperFactory("<DB_PASSPHRASE>".toCharArray());
                    // The new instance replaces the field. Callers still holding the old instance
                    // or its DAOs keep using the previous organization's file.
                    melvodorDatabaseInstance = Room.databaseBuilder(context.getApplicationContext(),
                            MelvodorDatabase.class, PI_DB_PREFIX + String.valueOf(organization.id)
                    )
                            .openHelperFactory(factory)
                            .fallbackToDestructiveMigration()
                            .addMigrations(ALL_MIGRATIONS)
                            .build();
                    // As in getDatabase, logged while the instance still holds organizationId 0.
                    WLogger.e(MelvodorDatabase.class.getSimpleName(), "Database Instance created : " + organization.id);
                    // Recording the id here is what lets the next call with the same organization
                    // take the else branch instead of building again.
                    melvodorDatabaseInstance.organizationId = organization.id;
                } else {
                    // The organization has not changed, so the current file stays open and is
                    // returned.
                    WLogger.e(MelvodorDatabase.class.getSimpleName(), "Database Org  Equals Exists: " + organization.id);
                }

            } else {
                // The field is left untouched, so a previously built instance survives a moment
                // with no organization in the application object.
                WLogger.e(MelvodorDatabase.class.getSimpleName(), "organization is empty in application scope ");
            }
        }


        // May be null only when no organization was ever available to either method.
        return melvodorDatabaseInstance;
    }
}
