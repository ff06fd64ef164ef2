/*
 * Backs the app's Room database. A RoomOpenHelper delegate creates, drops and checks 35 tables at
 * schema version 10; twenty accessors each hand out one lazily built DAO implementation;
 * clearAllTables empties every table. Room calls createInvalidationTracker and createOpenHelper
 * while it initialises the database object, but the file opens only on the first readable or
 * writable request, when the delegate creates or migrates the tables, validates them and runs
 * onOpen. Every DAO implementation is built with this object, so all DAOs share its helper,
 * transaction methods and tracker. The table list recurs in five methods that must change
 * together.
 */
package com.android.melvodor.data.local;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.melvodor.data.local.dao.CityDao;
import com.android.melvodor.data.local.dao.CityDao_Impl;
import com.android.melvodor.data.local.dao.OfflineRequestsDao;
import com.android.melvodor.data.local.dao.OrganizationDao;
import com.android.melvodor.data.local.dao.RoleDao;
import com.android.melvodor.data.local.dao.StoreDao;
import com.android.melvodor.data.local.dao.UserDao;
import com.android.melvodor.data.local.dao.events.BirthDayDao;
import com.android.melvodor.data.local.dao.events.BirthDayDao_Impl;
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
import java.util.HashMap;
import java.util.Set;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashSet;
import com.android.melvodor.data.local.dao.OfflineRequestsDao_Impl;
import com.android.melvodor.data.local.dao.OrganizationDao_Impl;
import com.android.melvodor.data.local.dao.RoleDao_Impl;
import com.android.melvodor.data.local.dao.StoreDao_Impl;
import com.android.melvodor.data.local.dao.UserDao_Impl;
import com.android.melvodor.data.local.dao.events.HolidayDayDao_Impl;
import com.android.melvodor.data.local.dao.events.ScheduleDao_Impl;
import com.android.melvodor.data.local.dao.generic.GenericRequestsDao_Impl;
import com.android.melvodor.data.local.dao.module.ModuleDao_Impl;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationDao_Impl;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationInfoDao_Impl;
import com.android.melvodor.data.local.dao.process.evaluation.MelvodorEvaluationGroupDao_Impl;
import com.android.melvodor.data.local.dao.process.evaluation_request.EvaluationRequestDao_Impl;
import com.android.melvodor.data.local.dao.process.submission.EvaluationSubmissionDao_Impl;
import com.android.melvodor.data.local.dao.report.ReportDao_Impl;
import com.android.melvodor.data.local.dao.social.SocialDao_Impl;
import com.android.melvodor.data.local.dao.social.TalkDao_Impl;
import com.android.melvodor.data.local.dao.tracker.TrackerRequestsDao_Impl;


/**
 * A concrete, final class: because it is not abstract, Java requires it to implement every
 * abstract method it inherits from MelvodorDatabase, and the twenty DAO accessors and framework
 * hooks below are those implementations. The suppressed warnings are inspections about unchecked
 * generics, casts and fields that could be final. The annotation has no effect at run time.
 */
@SuppressWarnings({"unchecked", "cast", "CanBeFinal"})
public final class MelvodorDatabase_Impl extends MelvodorDatabase {
  // Holds the DAO returned by melvodorEvaluationDao(). Like the other nineteen DAO fields, it
  // starts null, is written once inside a block synchronized on this object, and is never reset,
  // not even by clearAllTables. volatile ensures that the unlocked first read in the accessor sees
  // a fully built object once another thread has published it.
  private volatile EvaluationDao _evaluationDao;

  // Written once by scheduleDao(). Every later call reads it without taking the lock.
  private volatile ScheduleDao _scheduleDao;

  // Filled by cityDao(), which constructs CityDao_Impl with this database on the first request.
  private volatile CityDao _cityDao;

  // Filled by organizationDao(). It stays null in a process that never asks for that DAO, so no
  // OrganizationDao_Impl is built there.
  private volatile OrganizationDao _organizationDao;

  // Only melvodorEvaluationRequestDao() reads or writes this field. No other member of the class
  // touches it.
  private volatile EvaluationRequestDao _evaluationRequestDao;

  // Set by evaluationInfoDao() the first time that accessor runs.
  private volatile EvaluationInfoDao _evaluationInfoDao;

  // Set by evaluationSubmissionDao(). Once it is non-null, it keeps the same object for the life
  // of this database instance.
  private volatile EvaluationSubmissionDao _evaluationSubmissionDao;

  // Filled by userDao(). The field belongs to the instance, not to the class, so a second database
  // instance would build and keep its own UserDao_Impl.
  private volatile UserDao _userDao;

  // Filled by roleDao() and never replaced afterwards.
  private volatile RoleDao _roleDao;

  // Filled by storeDao() and never replaced afterwards.
  private volatile StoreDao _storeDao;

  // Filled by offlineRequestsDao(). The table behind offline requests is still emptied by
  // clearAllTables, but this cached object survives that call.
  private volatile OfflineRequestsDao _offlineRequestsDao;

  // Filled by genericRequestsDao() on its first call.
  private volatile GenericRequestsDao _genericRequestsDao;

  // Filled by trackerRequestsDao() on its first call.
  private volatile TrackerRequestsDao _trackerRequestsDao;

  // Filled by reportDao() on its first call.
  private volatile ReportDao _reportDao;

  // Filled by moduleDao() on its first call.
  private volatile ModuleDao _moduleDao;

  // Filled by socialDao() on its first call.
  private volatile SocialDao _socialDao;

  // Filled by holidayDayDao() on its first call.
  private volatile HolidayDayDao _holidayDayDao;

  // Filled by birthDayDao(), the first accessor in the class.
  private volatile BirthDayDao _birthDayDao;

  // Filled by talkDao() on its first call.
  private volatile TalkDao _talkDao;

  // Only melvodorEvaluationGroupDao() reads or writes this field. It holds a
  // MelvodorEvaluationGroupDao_Impl once that accessor has run.
  private volatile MelvodorEvaluationGroupDao _melvodorEvaluationGroupDao;

  // Returns the single BirthDayDao for this database. The first check skips the lock once the
  // object exists. The second check, inside the lock, stops a thread that waited from building a
  // second instance. Two threads that race on the very first call therefore both receive the
  // object that won.
  @Override
  public BirthDayDao birthDayDao() {
    // Unlocked read of the volatile field. A non-null value here was written inside the
    // synchronized block below, so it is a completely constructed object.
    if (_birthDayDao != null) {
      return _birthDayDao;
    } else {
      // Locks on the database object itself, the same monitor every accessor in this class uses.
      // So first calls to two different DAOs also wait on each other briefly.
      synchronized(this) {
        // Re-check under the lock. A thread that blocked while another constructed the DAO finds
        // the field set and skips construction.
        if(_birthDayDao == null) {
          // Construction happens inside the lock. If the constructor throws, the field keeps null
          // and the exception leaves the block, so the next call simply tries again.
          _birthDayDao = new BirthDayDao_Impl(this);
        }
        // Returning from inside the block reads the field after this thread's own write, so the
        // method never returns null on a normal exit.
        return _birthDayDao;
      }
    }
  }

  // Uses the same two-check scheme as birthDayDao(). The object is a CityDao_Impl built against
  // this database and is kept for every later call.
  @Override
  public CityDao cityDao() {
    if (_cityDao != null) {
      return _cityDao;
    } else {
      synchronized(this) {
        if(_cityDao == null) {
          _cityDao = new CityDao_Impl(this);
        }
        return _cityDao;
      }
    }
  }

  // Deletes every row from all 35 tables in one transaction, then checkpoints the write-ahead log
  // and compacts the file. Tables, the unique index on SubmissionMetaData and room_master_table
  // all stay, so the schema and the identity hash survive and no reopen is needed. DAO objects
  // cached in the fields remain usable afterwards.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries. The
    // work below includes a full VACUUM of the file.
    super.assertNotMainThread();
    // Getting the writable database can open the file first, and opening runs the delegate built
    // in createOpenHelper: table creation or migration, validation, then onOpen.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The try starts only after the connection is obtained. If opening fails, the exception leaves
    // before the finally block, which would otherwise use _db.
    try {
      // Goes through the database object rather than _db so that Room's own steps before a
      // transaction run, including syncing the invalidation tracker. The matching endTransaction
      // sits in the finally block.
      super.beginTransaction();
      // Every foreign-key set in onValidateSchema is empty, so no table references another, and
      // the order of these deletes has no constraint effect. It follows the table order used
      // everywhere else in the class.
      _db.execSQL("DELETE FROM `Evaluation`");
      _db.execSQL("DELETE FROM `EvaluationRequest`");
      _db.execSQL("DELETE FROM `EvaluationGroup`");
      _db.execSQL("DELETE FROM `EvaluationInfo`");
      _db.execSQL("DELETE FROM `ApproverInfo`");
      _db.execSQL("DELETE FROM `EvaluationMainSection`");
      _db.execSQL("DELETE FROM `Coverage`");
      _db.execSQL("DELETE FROM `EvaluationSubSection`");
      _db.execSQL("DELETE FROM `Question`");
      // Empties the User table along with all the others. The user-shaped columns stored inside
      // Talk, Birthday and TalkDetail are cleared by those tables' own deletes, not through this
      // one.
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `EvaluationEvidence`");
      _db.execSQL("DELETE FROM `Answer`");
      _db.execSQL("DELETE FROM `SubmissionMetaData`");
      _db.execSQL("DELETE FROM `QuestionOptions`");
      _db.execSQL("DELETE FROM `RatingQuestion`");
      _db.execSQL("DELETE FROM `ModuleChapter`");
      _db.execSQL("DELETE FROM `ProcessReport`");
      _db.execSQL("DELETE FROM `Schedule`");
      // A DELETE with no WHERE clause removes every row but keeps the table definition.
      // createAllTables is not needed afterwards.
      _db.execSQL("DELETE FROM `Holiday`");
      _db.execSQL("DELETE FROM `Talk`");
      _db.execSQL("DELETE FROM `Birthday`");
      _db.execSQL("DELETE FROM `Module`");
      _db.execSQL("DELETE FROM `Store`");
      _db.execSQL("DELETE FROM `Role`");
      _db.execSQL("DELETE FROM `City`");
      _db.execSQL("DELETE FROM `Organization`");
      _db.execSQL("DELETE FROM `Team`");
      _db.execSQL("DELETE FROM `MobileSurveyReport`");
      _db.execSQL("DELETE FROM `ModuleReport`");
      // OfflineRequests is emptied in the same transaction. Either all 35 tables lose their rows
      // or, on failure, none do.
      _db.execSQL("DELETE FROM `OfflineRequests`");
      _db.execSQL("DELETE FROM `ResourceGroup`");
      _db.execSQL("DELETE FROM `QuickAccessProcessReport`");
      _db.execSQL("DELETE FROM `GenericRequests`");
      _db.execSQL("DELETE FROM `TalkDetail`");
      // DELETE leaves the AUTOINCREMENT counter in sqlite_sequence untouched. If the highest
      // TrackerRequest id ever issued was 5, the next insert after a clear gets 6, not 1. The same
      // holds for the other AUTOINCREMENT tables: EvaluationEvidence, SubmissionMetaData,
      // MobileSurveyReport and ModuleReport.
      _db.execSQL("DELETE FROM `TrackerRequest`");
      // Reached only if all 35 deletes succeed. If any DELETE throws, this mark is skipped and
      // endTransaction rolls back, so a failed clear leaves every row in place.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise. Ending it
      // through the database object also lets the invalidation tracker refresh, so observers of
      // the emptied tables run their queries again.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had already opened an outer
      // transaction, endTransaction above closed only the nested level. In that case the file is
      // left uncompacted rather than raising an error.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes goes back to the file system. VACUUM
        // does not reset AUTOINCREMENT counters, so ids keep rising.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Room calls this while it constructs the database object and keeps the returned tracker. The
  // tracker is what reruns observed DAO queries, such as LiveData or Flow results, when a table
  // they read changes. Adding an observer for a name missing from this list is rejected with an
  // exception, so every table in createAllTables needs to appear here.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table in this schema is backed by FTS shadow tables. No name needs to be
    // translated to another table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views. No view name has to be expanded into the tables
    // it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These 35 names must match the CREATE statements exactly. They also need to stay equal to the
    // DELETE list in clearAllTables and the DROP list in dropAllTables whenever an entity is added
    // or removed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Evaluation","EvaluationRequest","EvaluationGroup","EvaluationInfo","ApproverInfo","EvaluationMainSection","Coverage","EvaluationSubSection","Question","User","EvaluationEvidence","Answer","SubmissionMetaData","QuestionOptions","RatingQuestion","ModuleChapter","ProcessReport","Schedule","Holiday","Talk","Birthday","Module","Store","Role","City","Organization","Team","MobileSurveyReport","ModuleReport","OfflineRequests","ResourceGroup","QuickAccessProcessReport","GenericRequests","TalkDetail","TrackerRequest");
  }
  /*
   * Room's concrete database class for MelvodorDatabase. It creates every table at schema version 10,
   * drops them all for a destructive migration, and checks on each open that the tables on disk
   * match the entity layout. The CREATE statements, the DROP list, the validation maps and the
   * identity hash describe one schema. A change to any entity has to show up in all four places, or
   * the database fails to open.
   */
  // Room calls this while the database object is initialised. It returns the helper that opens the
  // file. Nothing is opened here: the callback built below runs only when the helper first hands
  // out a readable or writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 10 is compared with the file's stored version. If they are equal, Room only checks
    // the identity hash. If they differ, Room runs the configured migrations and then
    // onValidateSchema, or, when no path exists and the builder allows it, calls dropAllTables
    // then createAllTables. The two strings at the end of this expression are the identity hash,
    // which createAllTables also writes, and a second hash that RoomOpenHelper also accepts as a
    // legacy value. RoomOpenHelper calls every method of this anonymous delegate; app code does
    // not.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      // Validates the TrackerRequest table; called at the end of onValidateSchema.
      private RoomOpenHelper.ValidationResult onValidateSchema2(SupportSQLiteDatabase _db) {
        // Capacity 4 matches the four columns put below. It only presizes the map and plays no
        // part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsTrackerRequest = new HashMap<String, TableInfo.Column>(4);
        // requestPayload has no NOT NULL in the CREATE statement, so notNull is false and the key
        // position is 0. A null default argument means the check demands no particular DEFAULT
        // clause.
        _columnsTrackerRequest.put("requestPayload", new TableInfo.Column("requestPayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // requestType and synced are INTEGER NOT NULL outside the key, hence true and 0. A NULL in
        // either column is rejected by SQLite on insert.
        _columnsTrackerRequest.put("requestType", new TableInfo.Column("requestType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerRequest.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackerRequest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, matching the CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackerRequest = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected either. An index added to this table on disk would make the two
        // layouts differ and fail the check.
        final HashSet<TableInfo.Index> _indicesTrackerRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackerRequest = new TableInfo("TrackerRequest", _columnsTrackerRequest, _foreignKeysTrackerRequest, _indicesTrackerRequest);
        final TableInfo _existingTrackerRequest = TableInfo.read(_db, "TrackerRequest");
        // Compares name, columns, foreign keys and indices in one equals call. Column order in the
        // map is irrelevant.
        if (! _infoTrackerRequest.equals(_existingTrackerRequest)) {
          // The message names the entity class and prints both layouts. Room turns an invalid
          // result into an IllegalStateException, so the database cannot be opened until the table
          // matches.
          return new RoomOpenHelper.ValidationResult(false, "TrackerRequest(com.android.melvodor.data.local.entity.tracker.TrackerRequest).\n"
                  + " Expected:\n" + _infoTrackerRequest + "\n"
                  + " Found:\n" + _existingTrackerRequest);
        }
        // Valid result with no message. onValidateSchema treats it as the last table having
        // passed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Runs when the file is new, and after dropAllTables during a destructive migration. IF NOT
      // EXISTS turns each statement into a no-op for a table that already exists, whatever its
      // columns, so a stale table is left exactly as it is. Each CREATE here must agree with its
      // validation block in onValidateSchema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // evaluationId alone is the primary key, so a second row with the same evaluationId
        // collides with the stored one. Up to evaluationType, only evaluationName and groupCode
        // may hold NULL. From periodicityTypeInWord to periodEndTime, every column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Evaluation` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, `evaluationName` TEXT, `isDataEditEnabled` INTEGER NOT NULL, `groupCode` TEXT, `ownerId` INTEGER NOT NULL, `isUpdatedInBackground` INTEGER NOT NULL, `evaluationType` INTEGER NOT NULL, `periodicityTypeInWord` TEXT, `hasCutOff` INTEGER, `isfutureDateAllowed` INTEGER, `cutOffTime` TEXT, `cutoffTimeInMillis` INTEGER, `allowProcessAfterCutOff` INTEGER, `frequencyStart` INTEGER, `periodicityType` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `cycleStartTime` INTEGER, `periodDesc` TEXT, `hasEvalStartTime` INTEGER, `periodValue` INTEGER, `periodStartTime` INTEGER, `periodEndTime` INTEGER, PRIMARY KEY(`evaluationId`))");
        // The key is the pair (evalId, requestId). Rows (5, 7) and (6, 7) can coexist, but a
        // second (5, 7) collides. Column names such as currentAprroverStoreUserId must be spelled
        // identically here, in the validation map and wherever a DAO names them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EvaluationRequest` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `evalId` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `requestorStoreUserId` INTEGER NOT NULL, `currentAprroverStoreUserId` INTEGER NOT NULL, `evalGroupId` INTEGER NOT NULL, `coverageId` INTEGER NOT NULL, `evaluationName` TEXT, `referenceId` TEXT, `spotlightAnswer` TEXT, `spotlightQuestion` TEXT, `coverageName` TEXT, `evalDateString` TEXT, `evalDate` INTEGER NOT NULL, `level` INTEGER NOT NULL, `loggedInUserLevel` INTEGER NOT NULL, `dr` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isSelfRequest` INTEGER NOT NULL, PRIMARY KEY(`evalId`, `requestId`))");
        // A four-column table keyed on groupId. groupName and groupCode may be NULL; groupType may
        // not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EvaluationGroup` (`groupId` INTEGER NOT NULL, `groupName` TEXT, `groupType` INTEGER NOT NULL, `groupCode` TEXT, PRIMARY KEY(`groupId`))");
        // Fifty-eight columns keyed on evaluationId. Unlike most tables here,
        // updatedLocalTimeStamp, isActive and isFetchedFromNotification sit near the end and have
        // no NOT NULL. The nullable group from periodicityTypeInWord to periodEndTime repeats the
        // one in Evaluation, but each table is validated on its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EvaluationInfo` (`evaluationId` INTEGER NOT NULL, `approverStoreUserId` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `maximumApprovalLevel` INTEGER NOT NULL, `approversCount` INTEGER NOT NULL, `isEditAllowed` INTEGER NOT NULL, `isMultiRecord` INTEGER NOT NULL, `isDuplicatesEnabled` INTEGER NOT NULL, `isApprovalNotificationApplicable` INTEGER NOT NULL, `isRequireApproval` INTEGER NOT NULL, `geoFence` INTEGER NOT NULL, `coverageType` TEXT, `processName` TEXT, `objective` TEXT, `instructions` TEXT, `evalDate` TEXT, `timezone` TEXT, `endDate` INTEGER NOT NULL, `maximumMarks` INTEGER NOT NULL, `assessmentDuration` INTEGER NOT NULL, `isStarted` INTEGER NOT NULL, `isTimedAssessment` INTEGER NOT NULL, `passingCriteria` INTEGER NOT NULL, `totalAttempts` INTEGER NOT NULL, `remainingAttempts` INTEGER NOT NULL, `totalTasks` INTEGER NOT NULL, `isSubmittedToEvaluator` INTEGER NOT NULL, `processGroupName` TEXT, `evalStartDateHour` INTEGER NOT NULL, `evalStartDateMinute` INTEGER NOT NULL, `evalStartDateDay` INTEGER NOT NULL, `approversList` TEXT, `periodicityTypeInWord` TEXT, `hasCutOff` INTEGER, `isfutureDateAllowed` INTEGER, `cutOffTime` TEXT, `cutoffTimeInMillis` INTEGER, `allowProcessAfterCutOff` INTEGER, `frequencyStart` INTEGER, `periodicityType` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `cycleStartTime` INTEGER, `periodDesc` TEXT, `hasEvalStartTime` INTEGER, `periodValue` INTEGER, `periodStartTime` INTEGER, `periodEndTime` INTEGER, `updatedLocalTimeStamp` INTEGER, `isActive` INTEGER, `isFetchedFromNotification` INTEGER, `dueType` INTEGER, `conclusiveQuestionId` INTEGER, `isMultipleApproval` INTEGER, `isConclusiveQuestionFloating` INTEGER, `closerApprovalLevel` INTEGER, `closureOptionsList` TEXT, PRIMARY KEY(`evaluationId`))");
        // Keyed on (storeUserId, evaluationId), so one storeUserId appears at most once per
        // evaluationId. It can appear again under another evaluationId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ApproverInfo` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `storeUserId` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, `userLevel` INTEGER NOT NULL, `userName` TEXT, `actionDate` TEXT, PRIMARY KEY(`storeUserId`, `evaluationId`))");
        // Keyed on (mainEvaluationId, evaluationId). The order column here is subsectionOrder,
        // while EvaluationSubSection uses subSectionOrder. Each table's validation map uses that
        // table's own spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EvaluationMainSection` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `mainEvaluationId` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, `sectionText` TEXT, `sectionOrder` INTEGER NOT NULL, `subsectionOrder` INTEGER NOT NULL, PRIMARY KEY(`mainEvaluationId`, `evaluationId`))");
        // Three-part key (coverageId, evaluationId, evaluationGroupId). A coverage id can repeat
        // across evaluations or groups, but not within the same pair of them. latitude, longitude,
        // perimeter and distance are REAL NOT NULL, so a missing location cannot be stored as NULL
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Coverage` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `evaluationGroupId` INTEGER NOT NULL, `coverageId` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, `coverageName` TEXT, `isRequested` INTEGER NOT NULL, `isRequestFinished` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `perimeter` REAL NOT NULL, `distance` REAL NOT NULL, `isRepeat` INTEGER NOT NULL, PRIMARY KEY(`coverageId`, `evaluationId`, `evaluationGroupId`))");
        // Keyed on (evalSubSectionId, evaluationId). The layout mirrors EvaluationMainSection,
        // apart from the first key column's name and the spelling of subSectionOrder.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EvaluationSubSection` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `evalSubSectionId` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, `sectionText` TEXT, `sectionOrder` INTEGER NOT NULL, `subSectionOrder` INTEGER NOT NULL, PRIMARY KEY(`evalSubSectionId`, `evaluationId`))");
        // Sixty-four columns keyed on (evaluationQuestionId, evaluationId). questionId is outside
        // the key, so the same questionId can appear in many rows. rangeLow, rangeHigh and
        // weightage are REAL NOT NULL. The TEXT columns at the end may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, `evaluationQuestionId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `sectionParentId` INTEGER NOT NULL, `resourceId` INTEGER NOT NULL, `assigneeId` INTEGER NOT NULL, `answerId` INTEGER NOT NULL, `parentQId` INTEGER NOT NULL, `qType` INTEGER NOT NULL, `qOrder` INTEGER NOT NULL, `inputValueType` INTEGER NOT NULL, `shortAnswerType` INTEGER NOT NULL, `allowEditType` INTEGER NOT NULL, `questionMarks` INTEGER NOT NULL, `currentUserLevel` INTEGER NOT NULL, `approvalLevel` INTEGER NOT NULL, `answerType` INTEGER NOT NULL, `correctAns` INTEGER NOT NULL, `sectionNo` INTEGER NOT NULL, `subsecNo` INTEGER NOT NULL, `question` TEXT, `questionImage` TEXT, `reqdAnsError` TEXT, `inputValidateQualifier` TEXT, `inputErrorMessage` TEXT, `commentsPlaceHolder` TEXT, `formulaExpression` TEXT, `queryExpression` TEXT, `externalUrl` TEXT, `dueDate` TEXT, `evalDate` TEXT, `evidenceTypes` TEXT, `rangeLow` REAL NOT NULL, `rangeHigh` REAL NOT NULL, `weightage` REAL NOT NULL, `isEvidenceRequired` INTEGER NOT NULL, `isEvidenceMandatory` INTEGER NOT NULL, `isRequired` INTEGER NOT NULL, `isAllowEdit` INTEGER NOT NULL, `enableNA` INTEGER NOT NULL, `isImported` INTEGER NOT NULL, `adminStateType` INTEGER NOT NULL, `isMilestone` INTEGER NOT NULL, `isVisibleToUser` INTEGER NOT NULL, `isCloserQuestion` INTEGER NOT NULL, `isFormula` INTEGER NOT NULL, `conclusiveQuestionFloatingValue` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `isValidComment` INTEGER NOT NULL, `onlyCameraEvidence` INTEGER NOT NULL, `evidenceOrientationType` INTEGER NOT NULL, `barcodeEnabled` INTEGER NOT NULL, `childQIds` TEXT, `dependentOptions` TEXT, `sectionNames` TEXT, `formulaQuesIndex` TEXT, `removedEvidenceIds` TEXT, `ratingQuestions` TEXT, `options` TEXT, PRIMARY KEY(`evaluationQuestionId`, `evaluationId`))");
        // Keyed on storeUserId. Every INTEGER column in this table is NOT NULL. The same column
        // names appear nullable, without a prefix, in Talk and Birthday, and with prefixes in
        // TalkDetail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`storeUserId` INTEGER NOT NULL, `firstName` TEXT, `lastName` TEXT, `userName` TEXT, `email` TEXT, `dateOfBirth` TEXT, `address` TEXT, `address1` TEXT, `address2` TEXT, `locality` TEXT, `city` TEXT, `country` TEXT, `zip` TEXT, `imageUrl` TEXT, `aboutText` TEXT, `storeDisplayName` TEXT, `role` TEXT, `store` TEXT, `designation` TEXT, `userDetailId` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `countryCode` INTEGER NOT NULL, `mobileNumber` INTEGER NOT NULL, `orgId` INTEGER NOT NULL, `storeId` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, `publicEmail` INTEGER NOT NULL, `publicSms` INTEGER NOT NULL, `isShowMobile` INTEGER NOT NULL, `isShowEmail` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `isUserActive` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `contactType` TEXT, `description` TEXT, `isChecked` INTEGER NOT NULL, PRIMARY KEY(`storeUserId`))");
        // evidenceLocalId is an AUTOINCREMENT key, so SQLite assigns it and never hands out an id
        // already used, even after deletes. The VideoEvidence_-prefixed group, plus requestStatus,
        // errorMessage and successMessage, may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EvaluationEvidence` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `evidenceLocalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionId` INTEGER NOT NULL, `submissionId` INTEGER NOT NULL, `evidenceId` INTEGER NOT NULL, `evidenceType` INTEGER NOT NULL, `isProcessed` INTEGER NOT NULL, `isCaptured` INTEGER NOT NULL, `filePath` TEXT, `talkAttachmentType` INTEGER NOT NULL, `capturedLocationAddress` TEXT, `VideoEvidence_updatedLocalTimeStamp` INTEGER, `VideoEvidence_isActive` INTEGER, `VideoEvidence_isFetchedFromNotification` INTEGER, `VideoEvidence_filePath` TEXT, `VideoEvidence_startTime` INTEGER, `VideoEvidence_endTime` INTEGER, `VideoEvidence_width` INTEGER, `VideoEvidence_height` INTEGER, `VideoEvidence_bitrate` INTEGER, `VideoEvidence_videoRequestId` INTEGER, `VideoEvidence_retroVideoTitle` TEXT, `requestStatus` INTEGER, `errorMessage` TEXT, `successMessage` TEXT)");
        // Keyed on (submissionId, questionId): at most one answer row per question per submission.
        // answerId is stored but is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Answer` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `submissionId` INTEGER NOT NULL, `questionId` INTEGER NOT NULL, `userAnswer` TEXT, `userRatingAnswer` TEXT, `userInvalidAnswer` TEXT, `userComments` TEXT, `prevAnswer` TEXT, `recordedUserAnswer` TEXT, `recordedUserRatingAnswer` TEXT, `recordedUserRatingAnswerIds` TEXT, `isAnswered` INTEGER NOT NULL, `answerId` INTEGER NOT NULL, `markedNa` INTEGER NOT NULL, `markedForReview` INTEGER NOT NULL, `isQuestionVisible` INTEGER NOT NULL, `reportId` INTEGER NOT NULL, `taskDetail` TEXT, PRIMARY KEY(`submissionId`, `questionId`))");
        // submissionId is an AUTOINCREMENT key. The last seven columns, from passScore to
        // isEvaluatorSet, may be NULL; every other INTEGER or REAL column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubmissionMetaData` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `submissionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `coverageId` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, `recordId` INTEGER NOT NULL, `evaluationGroupId` INTEGER NOT NULL, `periodicityDate` INTEGER NOT NULL, `clientSubmissionTime` INTEGER NOT NULL, `clientStartTime` INTEGER NOT NULL, `assigneeId` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `isRecordShared` INTEGER NOT NULL, `dueDateString` TEXT, `evaluationDateString` TEXT, `evaluationDateDisplayString` TEXT, `referenceNumber` TEXT, `level` INTEGER NOT NULL, `submissionType` INTEGER NOT NULL, `multipleRecordRevision` INTEGER NOT NULL, `hideNA` INTEGER NOT NULL, `mIsEditProcess` INTEGER NOT NULL, `retakeCount` INTEGER NOT NULL, `isSubmissionEdited` INTEGER NOT NULL, `passScore` INTEGER, `maxScore` INTEGER, `obtainedScore` INTEGER, `isPassed` INTEGER, `totalAttempts` INTEGER, `currentAttempts` INTEGER, `isEvaluatorSet` INTEGER)");
        // Unique across seven columns. Two rows that match in evaluationId, evaluationGroupId,
        // periodicityDate, recordId, level, multipleRecordRevision and retakeCount are refused
        // even if their coverageId differs. Raising retakeCount from 0 to 1 makes a new row
        // allowed. The index name and column order must match the index entry built in
        // onValidateSchema.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SubmissionMetaData_evaluationId_evaluationGroupId_periodicityDate_recordId_level_multipleRecordRevision_retakeCount` ON `SubmissionMetaData` (`evaluationId`, `evaluationGroupId`, `periodicityDate`, `recordId`, `level`, `multipleRecordRevision`, `retakeCount`)");
        // Keyed on (questionId, optionNumber), with optionNumber a TEXT NOT NULL column.
        // evaluationId is outside the key. So question 3, option "A" can exist only once, even
        // under two different evaluations.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionOptions` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `optionValue` TEXT, `optionNumber` TEXT NOT NULL, `optionWeight` REAL, `questionId` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, PRIMARY KEY(`questionId`, `optionNumber`))");
        // Keyed on (questionId, ratingQuestionId, evaluationId). The same ratingQuestionId may
        // repeat under another question or evaluation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RatingQuestion` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `ratingQuestionId` INTEGER NOT NULL, `elementName` TEXT, `answerValue` TEXT, `answerId` INTEGER NOT NULL, `taskDetail` TEXT, `questionId` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, PRIMARY KEY(`questionId`, `ratingQuestionId`, `evaluationId`))");
        // Keyed on chapterId. chapterSize and isUserRateResponse are the only INTEGER columns here
        // that may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ModuleChapter` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, `contextTalkId` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `lastActivityTimestamp` INTEGER NOT NULL, `chapterSize` INTEGER, `createdDate` TEXT, `contentType` INTEGER NOT NULL, `wowCount` INTEGER NOT NULL, `lowCount` INTEGER NOT NULL, `talkCount` INTEGER NOT NULL, `totalVisits` INTEGER NOT NULL, `action` INTEGER NOT NULL, `questionCount` INTEGER NOT NULL, `chapterOrder` INTEGER NOT NULL, `isCommentAllowed` INTEGER NOT NULL, `isVisited` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, `isThumbnail` INTEGER NOT NULL, `isDownloadable` INTEGER NOT NULL, `isCommentPublic` INTEGER NOT NULL, `isUserRateResponse` INTEGER, `thumbNailPath` TEXT, `chapterPath` TEXT, `chapterPdfPath` TEXT, `contentUrl` TEXT, `instructions` TEXT, `chapterName` TEXT, `isFileDownloaded` INTEGER NOT NULL, `isDownloading` INTEGER NOT NULL, `localFilePath` TEXT, `decryptedPath` TEXT, PRIMARY KEY(`chapterId`))");
        // Keyed on processId. QuickAccessProcessReport is created with exactly the same column
        // list, but the two tables are separate and are validated separately.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProcessReport` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `processId` INTEGER NOT NULL, `processName` TEXT, `pType` INTEGER NOT NULL, `coverage` INTEGER NOT NULL, `periodicity` INTEGER NOT NULL, `endDate` TEXT, `periodicityObj` TEXT, `type` TEXT, `filter` TEXT, `cutoffHour` TEXT, `cutoffMinute` TEXT, `enableCutoff` TEXT, `createdDate` TEXT, `totalCoverages` INTEGER NOT NULL, `filledCoverages` INTEGER NOT NULL, `cycleDuration` INTEGER NOT NULL, `insight` TEXT, `primaryInsightPercentage` INTEGER NOT NULL, `completionPercentage` INTEGER NOT NULL, `isAllowMultiple` INTEGER NOT NULL, `isRepeat` INTEGER NOT NULL, `isQuickAccess` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `lastFilled` INTEGER NOT NULL, PRIMARY KEY(`processId`))");
        // Keyed on calEventId. startTime and endTime are NOT NULL; the text fields may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Schedule` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `calEventId` INTEGER NOT NULL, `scheduleOwnerId` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `topic` TEXT, `location` TEXT, `description` TEXT, `response` TEXT, `randomId` TEXT, PRIMARY KEY(`calEventId`))");
        // Keyed on holidayEventId. The names holidaystartTime, holidayendTime and holidaytopic are
        // used exactly as written here and in the validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Holiday` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `holidayEventId` INTEGER NOT NULL, `holidaystartTime` INTEGER NOT NULL, `holidayendTime` INTEGER NOT NULL, `holidaytopic` TEXT, `holidayDescription` TEXT, PRIMARY KEY(`holidayEventId`))");
        // Keyed on talkId. The user columns follow without a prefix and without NOT NULL, so any
        // of them, storeUserId included, may be NULL. A new column sharing a name with one of
        // Talk's own columns would clash in this single table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Talk` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `talkId` INTEGER NOT NULL, `talkMessage` TEXT, `talkTimeStamp` INTEGER NOT NULL, `talkType` INTEGER NOT NULL, `sharedUserCount` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `storeUserId` INTEGER, `firstName` TEXT, `lastName` TEXT, `userName` TEXT, `email` TEXT, `dateOfBirth` TEXT, `address` TEXT, `address1` TEXT, `address2` TEXT, `locality` TEXT, `city` TEXT, `country` TEXT, `zip` TEXT, `imageUrl` TEXT, `aboutText` TEXT, `storeDisplayName` TEXT, `role` TEXT, `store` TEXT, `designation` TEXT, `userDetailId` INTEGER, `countryId` INTEGER, `cityId` INTEGER, `countryCode` INTEGER, `mobileNumber` INTEGER, `orgId` INTEGER, `storeId` INTEGER, `roleId` INTEGER, `publicEmail` INTEGER, `publicSms` INTEGER, `isShowMobile` INTEGER, `isShowEmail` INTEGER, `isOwner` INTEGER, `isUserActive` INTEGER, `gender` INTEGER, `progress` INTEGER, `contactType` TEXT, `description` TEXT, `isChecked` INTEGER, PRIMARY KEY(`talkId`))");
        // Keyed on birthDayStoreUserId, which is distinct from the nullable storeUserId of the
        // unprefixed user columns. day, month and isWished are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Birthday` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `birthDayStoreUserId` INTEGER NOT NULL, `day` INTEGER NOT NULL, `month` INTEGER NOT NULL, `isWished` INTEGER NOT NULL, `storeUserId` INTEGER, `firstName` TEXT, `lastName` TEXT, `userName` TEXT, `email` TEXT, `dateOfBirth` TEXT, `address` TEXT, `address1` TEXT, `address2` TEXT, `locality` TEXT, `city` TEXT, `country` TEXT, `zip` TEXT, `imageUrl` TEXT, `aboutText` TEXT, `storeDisplayName` TEXT, `role` TEXT, `store` TEXT, `designation` TEXT, `userDetailId` INTEGER, `countryId` INTEGER, `cityId` INTEGER, `countryCode` INTEGER, `mobileNumber` INTEGER, `orgId` INTEGER, `storeId` INTEGER, `roleId` INTEGER, `publicEmail` INTEGER, `publicSms` INTEGER, `isShowMobile` INTEGER, `isShowEmail` INTEGER, `isOwner` INTEGER, `isUserActive` INTEGER, `gender` INTEGER, `progress` INTEGER, `contactType` TEXT, `description` TEXT, `isChecked` INTEGER, PRIMARY KEY(`birthDayStoreUserId`))");
        // Keyed on moduleId. percentageProgress is REAL NOT NULL. objctive and desc are nullable
        // TEXT columns used under those exact names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Module` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `moduleId` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `moduleName` TEXT, `summary` TEXT, `cutOfDate` TEXT, `objctive` TEXT, `desc` TEXT, `statusErrorMessage` TEXT, `moduleChapterCount` INTEGER NOT NULL, `moduleType` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, `filterType` INTEGER NOT NULL, `statusCode` INTEGER NOT NULL, `isCutOfEnabled` INTEGER NOT NULL, `isAssigned` INTEGER NOT NULL, `isOwned` INTEGER NOT NULL, `percentageProgress` REAL NOT NULL, PRIMARY KEY(`moduleId`))");
        // Keyed on storeId. The remaining three TEXT columns may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`storeId` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `place` TEXT, PRIMARY KEY(`storeId`))");
        // Role and City below have identical two-column layouts keyed on id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Role` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Keyed on id. Every INTEGER column is NOT NULL; every TEXT column may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Organization` (`id` INTEGER NOT NULL, `orgConfig` INTEGER NOT NULL, `userCount` INTEGER NOT NULL, `name` TEXT, `fullName` TEXT, `logoUrl` TEXT, `backgroundImage` TEXT, `orgUrl` TEXT, `orgUserName` TEXT, `orgUserPassword` TEXT, `clientConfig` TEXT, `isSecureOrg` INTEGER NOT NULL, `isOtpEnabled` INTEGER NOT NULL, `isOtpVerified` INTEGER NOT NULL, `isLdapEnabled` INTEGER NOT NULL, `geoFenceSupport` INTEGER NOT NULL, `barCodeSupport` INTEGER NOT NULL, `chatSupport` INTEGER NOT NULL, `unlockedState` INTEGER NOT NULL, `isGroupTasksEnabled` INTEGER NOT NULL, `saveUserCredentials` INTEGER NOT NULL, `autoTimeZoneUpdate` INTEGER NOT NULL, `isHolidayPopUpEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed on id. The same six names appear in TalkDetail with a team_ prefix, all nullable
        // there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Team` (`id` INTEGER NOT NULL, `name` TEXT, `photoUrl` TEXT, `associatedUserCount` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `ownerName` TEXT, PRIMARY KEY(`id`))");
        // The id key has AUTOINCREMENT but no NOT NULL, so validation expects notNull false.
        // Inserting NULL as the id makes SQLite assign the next value. surveyId, assignedCount and
        // takenCount may be NULL; reportType, lastNotificationDate and frequency may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MobileSurveyReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `surveyId` INTEGER, `assignedCount` INTEGER, `takenCount` INTEGER, `surveyName` TEXT, `reportType` INTEGER NOT NULL, `lastNotificationDate` INTEGER NOT NULL, `frequency` INTEGER NOT NULL)");
        // Same key style as MobileSurveyReport: a nullable AUTOINCREMENT id. moduleId, name and
        // type may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ModuleReport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `moduleId` INTEGER, `name` TEXT, `type` TEXT, `mode` INTEGER NOT NULL, `filter` INTEGER NOT NULL, `progressPercentage` INTEGER NOT NULL)");
        // The key is requestEntityId, not offlineRequestId, which is a plain NOT NULL column.
        // There is therefore at most one row per requestEntityId: a second request for entity 12
        // collides with the first, whatever its offlineRequestId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineRequests` (`offlineRequestId` INTEGER NOT NULL, `requestEntityId` INTEGER NOT NULL, `requestEntityType` INTEGER NOT NULL, `requestStatus` INTEGER NOT NULL, `errorMessage` TEXT, `successMessage` TEXT, `analyticsErrorMessage` TEXT, `retryCount` INTEGER NOT NULL, `requestPriority` INTEGER NOT NULL, `workManagerRequestId` TEXT, `isNotificationRead` INTEGER NOT NULL, `isNotificationDisplayed` INTEGER NOT NULL, `requestStatusUpdatedTimestamp` INTEGER NOT NULL, `isRequestGotSubmittedInOutBox` INTEGER NOT NULL, `isOutBoxRequestViewedByUser` INTEGER NOT NULL, PRIMARY KEY(`requestEntityId`))");
        // Keyed on id. organizationId, authorId, type and status are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResourceGroup` (`id` INTEGER NOT NULL, `name` TEXT, `definition` TEXT, `organizationId` INTEGER NOT NULL, `authorId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same columns and key as ProcessReport, in a table of its own.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuickAccessProcessReport` (`updatedLocalTimeStamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `isFetchedFromNotification` INTEGER NOT NULL, `processId` INTEGER NOT NULL, `processName` TEXT, `pType` INTEGER NOT NULL, `coverage` INTEGER NOT NULL, `periodicity` INTEGER NOT NULL, `endDate` TEXT, `periodicityObj` TEXT, `type` TEXT, `filter` TEXT, `cutoffHour` TEXT, `cutoffMinute` TEXT, `enableCutoff` TEXT, `createdDate` TEXT, `totalCoverages` INTEGER NOT NULL, `filledCoverages` INTEGER NOT NULL, `cycleDuration` INTEGER NOT NULL, `insight` TEXT, `primaryInsightPercentage` INTEGER NOT NULL, `completionPercentage` INTEGER NOT NULL, `isAllowMultiple` INTEGER NOT NULL, `isRepeat` INTEGER NOT NULL, `isQuickAccess` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `lastFilled` INTEGER NOT NULL, PRIMARY KEY(`processId`))");
        // id is INTEGER NOT NULL and the key, without AUTOINCREMENT. When SQLite picks the id
        // itself, it uses one more than the current maximum: with rows 1 to 5, deleting row 5 lets
        // the next insert receive 5 again. TrackerRequest avoids this through AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GenericRequests` (`requestPayload` TEXT, `requestType` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Two hundred nineteen columns keyed on talkID. Only isGroupTask and groupTaskStatus carry
        // DEFAULT 0, which the validation map also expects. The prefixed groups (storeUser_,
        // subjectStoreUser_, objectStoreUser_, talkAction_, tagDetail_, taskContext_, team_) are
        // all nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TalkDetail` (`talkID` INTEGER NOT NULL, `parentTalkId` INTEGER NOT NULL, `storeUserID` INTEGER NOT NULL, `createdDateLong` INTEGER NOT NULL, `totalCommentsCount` INTEGER NOT NULL, `endorseCount` INTEGER NOT NULL, `reportAbuseCount` INTEGER NOT NULL, `sharedUserCount` INTEGER NOT NULL, `contestCount` INTEGER NOT NULL, `latestActivityType` INTEGER NOT NULL, `latestActivityTalkId` INTEGER NOT NULL, `additionalSharedCount` INTEGER NOT NULL, `dueDateInTimeInMilliSec` INTEGER NOT NULL, `activityDate` INTEGER NOT NULL, `overdueCount` INTEGER NOT NULL, `evaluationId` INTEGER NOT NULL, `openCount` INTEGER NOT NULL, `allCount` INTEGER NOT NULL, `offlineRequestStatus` INTEGER NOT NULL, `assigneeUserCount` INTEGER NOT NULL, `approvedCount` INTEGER NOT NULL, `rejectCount` INTEGER NOT NULL, `contextType` INTEGER NOT NULL, `matchedCommentsCount` INTEGER NOT NULL, `talkType` INTEGER NOT NULL, `opt3Count` INTEGER NOT NULL, `privacyLevel` INTEGER NOT NULL, `opt2Count` INTEGER NOT NULL, `opt1Count` INTEGER NOT NULL, `attachmentType` INTEGER NOT NULL, `isOfflineTalk` INTEGER NOT NULL, `isAssigned` INTEGER NOT NULL, `commentsScope` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `concluded` INTEGER NOT NULL, `isShareable` INTEGER NOT NULL, `isConcludable` INTEGER NOT NULL, `isSubCommentClosable` INTEGER NOT NULL, `isSubCommentAbusable` INTEGER NOT NULL, `isBlockUser` INTEGER NOT NULL, `isParentAbusable` INTEGER NOT NULL, `offlineConcludeComment` TEXT, `evaluationName` TEXT, `comments` TEXT, `orgId` TEXT, `createdDate` TEXT, `comment` TEXT, `attachmentPath` TEXT, `pollOption2` TEXT, `pollOption3` TEXT, `pollOption1` TEXT, `videoThumbnailPath` TEXT, `talkShowUserDetail` INTEGER NOT NULL, `isShowCommentsView` INTEGER NOT NULL, `isShowMoreLayout` INTEGER NOT NULL, `isContextualTasksHeader` INTEGER NOT NULL, `isFirstOld` INTEGER NOT NULL, `isGroupTask` INTEGER NOT NULL DEFAULT 0, `groupTaskStatus` INTEGER NOT NULL DEFAULT 0, `groupTaskAssignee` TEXT, `pollResponseList` TEXT, `pendingStoreUsersList` TEXT, `completedStoreUsersList` TEXT, `associatedUsers` TEXT, `blockedUser` TEXT, `commentsMatched` TEXT, `talkDetailType` INTEGER NOT NULL, `taskAssigneeFilter` INTEGER NOT NULL, `storeUser_storeUserId` INTEGER, `storeUser_firstName` TEXT, `storeUser_lastName` TEXT, `storeUser_userName` TEXT, `storeUser_email` TEXT, `storeUser_dateOfBirth` TEXT, `storeUser_address` TEXT, `storeUser_address1` TEXT, `storeUser_address2` TEXT, `storeUser_locality` TEXT, `storeUser_city` TEXT, `storeUser_country` TEXT, `storeUser_zip` TEXT, `storeUser_imageUrl` TEXT, `storeUser_aboutText` TEXT, `storeUser_storeDisplayName` TEXT, `storeUser_role` TEXT, `storeUser_store` TEXT, `storeUser_designation` TEXT, `storeUser_userDetailId` INTEGER, `storeUser_countryId` INTEGER, `storeUser_cityId` INTEGER, `storeUser_countryCode` INTEGER, `storeUser_mobileNumber` INTEGER, `storeUser_orgId` INTEGER, `storeUser_storeId` INTEGER, `storeUser_roleId` INTEGER, `storeUser_publicEmail` INTEGER, `storeUser_publicSms` INTEGER, `storeUser_isShowMobile` INTEGER, `storeUser_isShowEmail` INTEGER, `storeUser_isOwner` INTEGER, `storeUser_isUserActive` INTEGER, `storeUser_gender` INTEGER, `storeUser_progress` INTEGER, `storeUser_contactType` TEXT, `storeUser_description` TEXT, `storeUser_isChecked` INTEGER, `subjectStoreUser_storeUserId` INTEGER, `subjectStoreUser_firstName` TEXT, `subjectStoreUser_lastName` TEXT, `subjectStoreUser_userName` TEXT, `subjectStoreUser_email` TEXT, `subjectStoreUser_dateOfBirth` TEXT, `subjectStoreUser_address` TEXT, `subjectStoreUser_address1` TEXT, `subjectStoreUser_address2` TEXT, `subjectStoreUser_locality` TEXT, `subjectStoreUser_city` TEXT, `subjectStoreUser_country` TEXT, `subjectStoreUser_zip` TEXT, `subjectStoreUser_imageUrl` TEXT, `subjectStoreUser_aboutText` TEXT, `subjectStoreUser_storeDisplayName` TEXT, `subjectStoreUser_role` TEXT, `subjectStoreUser_store` TEXT, `subjectStoreUser_designation` TEXT, `subjectStoreUser_userDetailId` INTEGER, `subjectStoreUser_countryId` INTEGER, `subjectStoreUser_cityId` INTEGER, `subjectStoreUser_countryCode` INTEGER, `subjectStoreUser_mobileNumber` INTEGER, `subjectStoreUser_orgId` INTEGER, `subjectStoreUser_storeId` INTEGER, `subjectStoreUser_roleId` INTEGER, `subjectStoreUser_publicEmail` INTEGER, `subjectStoreUser_publicSms` INTEGER, `subjectStoreUser_isShowMobile` INTEGER, `subjectStoreUser_isShowEmail` INTEGER, `subjectStoreUser_isOwner` INTEGER, `subjectStoreUser_isUserActive` INTEGER, `subjectStoreUser_gender` INTEGER, `subjectStoreUser_progress` INTEGER, `subjectStoreUser_contactType` TEXT, `subjectStoreUser_description` TEXT, `subjectStoreUser_isChecked` INTEGER, `objectStoreUser_storeUserId` INTEGER, `objectStoreUser_firstName` TEXT, `objectStoreUser_lastName` TEXT, `objectStoreUser_userName` TEXT, `objectStoreUser_email` TEXT, `objectStoreUser_dateOfBirth` TEXT, `objectStoreUser_address` TEXT, `objectStoreUser_address1` TEXT, `objectStoreUser_address2` TEXT, `objectStoreUser_locality` TEXT, `objectStoreUser_city` TEXT, `objectStoreUser_country` TEXT, `objectStoreUser_zip` TEXT, `objectStoreUser_imageUrl` TEXT, `objectStoreUser_aboutText` TEXT, `objectStoreUser_storeDisplayName` TEXT, `objectStoreUser_role` TEXT, `objectStoreUser_store` TEXT, `objectStoreUser_designation` TEXT, `objectStoreUser_userDetailId` INTEGER, `objectStoreUser_countryId` INTEGER, `objectStoreUser_cityId` INTEGER, `objectStoreUser_countryCode` INTEGER, `objectStoreUser_mobileNumber` INTEGER, `objectStoreUser_orgId` INTEGER, `objectStoreUser_storeId` INTEGER, `objectStoreUser_roleId` INTEGER, `objectStoreUser_publicEmail` INTEGER, `objectStoreUser_publicSms` INTEGER, `objectStoreUser_isShowMobile` INTEGER, `objectStoreUser_isShowEmail` INTEGER, `objectStoreUser_isOwner` INTEGER, `objectStoreUser_isUserActive` INTEGER, `objectStoreUser_gender` INTEGER, `objectStoreUser_progress` INTEGER, `objectStoreUser_contactType` TEXT, `objectStoreUser_description` TEXT, `objectStoreUser_isChecked` INTEGER, `talkAction_id` INTEGER, `talkAction_follow` INTEGER, `talkAction_reportAbuse` INTEGER, `talkAction_endorse` INTEGER, `talkAction_close` INTEGER, `talkAction_approveReject` INTEGER, `talkAction_pollOptionSelected` INTEGER, `tagDetail_id` INTEGER, `tagDetail_tag` TEXT, `tagDetail_ownerName` TEXT, `tagDetail_ownerStoreUserId` INTEGER, `taskContext_question` TEXT, `taskContext_questionElement` TEXT, `taskContext_questionAttachmentUrl` TEXT, `taskContext_questionImageOptions` TEXT, `taskContext_questionType` INTEGER, `taskContext_commentTitle` TEXT, `taskContext_answer` TEXT, `taskContext_answerNA` INTEGER, `taskContext_answerComment` TEXT, `taskContext_evaluationName` TEXT, `taskContext_coverageName` TEXT, `taskContext_periodicity` TEXT, `taskContext_recommendedUser` TEXT, `taskContext_userPhotoUrl` TEXT, `taskContext_recommendedStoreUserId` INTEGER, `taskContext_evaluationAnswerId` INTEGER, `taskContext_evaluationId` INTEGER, `taskContext_reportDate` TEXT, `taskContext_answerAttachmentExtensionType` INTEGER, `taskContext_evidenceAttachments` TEXT, `team_id` INTEGER, `team_name` TEXT, `team_photoUrl` TEXT, `team_associatedUserCount` INTEGER, `team_isOwner` INTEGER, `team_ownerName` TEXT, PRIMARY KEY(`talkID`))");
        // AUTOINCREMENT key with NOT NULL. requestType and synced must always be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackerRequest` (`requestPayload` TEXT, `requestType` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Room's bookkeeping table. It is created together with the entity tables but is not
        // tracked, cleared or dropped by this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. INSERT OR REPLACE keeps exactly one row even when
        // createAllTables runs again after a destructive migration. The value matches the first
        // hash string passed to RoomOpenHelper, and a mismatch on a later open makes Room refuse
        // the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8444571438eb2f1b60fc4634c78e3d9c')");
      }

      // Used for destructive migration: every entity table and every row in it is lost before
      // createAllTables rebuilds them. room_master_table is not dropped; createAllTables later
      // overwrites its single row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS makes each drop harmless when an older file never had the table.
        _db.execSQL("DROP TABLE IF EXISTS `Evaluation`");
        _db.execSQL("DROP TABLE IF EXISTS `EvaluationRequest`");
        _db.execSQL("DROP TABLE IF EXISTS `EvaluationGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `EvaluationInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `ApproverInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `EvaluationMainSection`");
        _db.execSQL("DROP TABLE IF EXISTS `Coverage`");
        _db.execSQL("DROP TABLE IF EXISTS `EvaluationSubSection`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `EvaluationEvidence`");
        _db.execSQL("DROP TABLE IF EXISTS `Answer`");
        _db.execSQL("DROP TABLE IF EXISTS `SubmissionMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionOptions`");
        _db.execSQL("DROP TABLE IF EXISTS `RatingQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `ModuleChapter`");
        _db.execSQL("DROP TABLE IF EXISTS `ProcessReport`");
        _db.execSQL("DROP TABLE IF EXISTS `Schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `Holiday`");
        _db.execSQL("DROP TABLE IF EXISTS `Talk`");
        _db.execSQL("DROP TABLE IF EXISTS `Birthday`");
        _db.execSQL("DROP TABLE IF EXISTS `Module`");
        _db.execSQL("DROP TABLE IF EXISTS `Store`");
        _db.execSQL("DROP TABLE IF EXISTS `Role`");
        _db.execSQL("DROP TABLE IF EXISTS `City`");
        _db.execSQL("DROP TABLE IF EXISTS `Organization`");
        _db.execSQL("DROP TABLE IF EXISTS `Team`");
        _db.execSQL("DROP TABLE IF EXISTS `MobileSurveyReport`");
        _db.execSQL("DROP TABLE IF EXISTS `ModuleReport`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineRequests`");
        _db.execSQL("DROP TABLE IF EXISTS `ResourceGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `QuickAccessProcessReport`");
        _db.execSQL("DROP TABLE IF EXISTS `GenericRequests`");
        _db.execSQL("DROP TABLE IF EXISTS `TalkDetail`");
        // The last table dropped. After this, no entity table remains until createAllTables runs.
        _db.execSQL("DROP TABLE IF EXISTS `TrackerRequest`");
        // Callbacks hear about the destructive migration only after all 35 drops. A null list
        // means the builder registered no callbacks.
        if (mCallbacks != null) {
          // Indexed loop over a size read once. A callback added during the loop is not called in
          // this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables of a new file exist and forwards to the builder's callbacks, for
      // example to seed rows. Nothing is done here when no callbacks were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks comes from the database object and can be null, hence the check before each
        // loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs every time the file is opened, after creation, migration or hash checks have
      // succeeded.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection on the database object before anything else. Code a callback
        // runs through the database object then uses this connection.
        mDatabase = _db;
        // Prepares the invalidation tracker's bookkeeping on this connection before any user
        // callback runs. Without it, change notifications for the tables listed in
        // createInvalidationTracker would not start.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, once the connection and tracker are ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration step runs.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers so migrations can alter tables freely. The
        // empty shadow-table map in createInvalidationTracker shows that this schema declares no
        // FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in creation order against the layout the entities expect. It returns at
      // the first mismatch, so a report names only one table even when several differ, and fixing
      // it may reveal the next. TrackerRequest is checked last, through onValidateSchema2.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected Evaluation layout, keyed by column name. Capacity 26 equals the number of put
        // calls that follow and only presizes the map. The map is built afresh on each validation.
        final HashMap<String, TableInfo.Column> _columnsEvaluation = new HashMap<String, TableInfo.Column>(26);
        // The Column arguments are name, declared type, notNull, primary-key position, default and
        // origin. updatedLocalTimeStamp is INTEGER NOT NULL and outside the key, hence true and 0.
        // Types are compared by SQLite affinity, not by exact spelling.
        _columnsEvaluation.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks evaluationId as the first and only key column, matching PRIMARY
        // KEY(`evaluationId`). A zero on any other column means it is not in the key.
        _columnsEvaluation.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false mirrors the missing NOT NULL on evaluationName. A table on disk declaring
        // it NOT NULL would fail the comparison.
        _columnsEvaluation.put("evaluationName", new TableInfo.Column("evaluationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("isDataEditEnabled", new TableInfo.Column("isDataEditEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("groupCode", new TableInfo.Column("groupCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("isUpdatedInBackground", new TableInfo.Column("isUpdatedInBackground", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("evaluationType", new TableInfo.Column("evaluationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("periodicityTypeInWord", new TableInfo.Column("periodicityTypeInWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here to periodEndTime, every column is nullable, matching the CREATE statement,
        // where these columns carry no NOT NULL.
        _columnsEvaluation.put("hasCutOff", new TableInfo.Column("hasCutOff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("isfutureDateAllowed", new TableInfo.Column("isfutureDateAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("cutOffTime", new TableInfo.Column("cutOffTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("cutoffTimeInMillis", new TableInfo.Column("cutoffTimeInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("allowProcessAfterCutOff", new TableInfo.Column("allowProcessAfterCutOff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("frequencyStart", new TableInfo.Column("frequencyStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("periodicityType", new TableInfo.Column("periodicityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("cycleStartTime", new TableInfo.Column("cycleStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("periodDesc", new TableInfo.Column("periodDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("hasEvalStartTime", new TableInfo.Column("hasEvalStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("periodValue", new TableInfo.Column("periodValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("periodStartTime", new TableInfo.Column("periodStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluation.put("periodEndTime", new TableInfo.Column("periodEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty because the Evaluation CREATE statement declares no foreign key, and validation
        // expects the same on disk.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluation = new HashSet<TableInfo.ForeignKey>(0);
        // Empty because Evaluation has no index. Indices on disk are compared too, so an extra one
        // would fail the check.
        final HashSet<TableInfo.Index> _indicesEvaluation = new HashSet<TableInfo.Index>(0);
        // Bundles the name, columns, foreign keys and indices into the layout the entity expects.
        final TableInfo _infoEvaluation = new TableInfo("Evaluation", _columnsEvaluation, _foreignKeysEvaluation, _indicesEvaluation);
        final TableInfo _existingEvaluation = TableInfo.read(_db, "Evaluation");
        // Equality compares table name, every column (name, affinity, nullability, key position
        // and default), foreign keys and indices. One extra, missing or altered column is enough
        // to fail.
        if (! _infoEvaluation.equals(_existingEvaluation)) {
          // Stops at the first bad table; later tables are not read. The text names the entity
          // class and prints both layouts, which is the quickest way to find the differing column.
          return new RoomOpenHelper.ValidationResult(false, "Evaluation(com.android.melvodor.data.local.entity.process.evaluation.Evaluation).\n"
                  + " Expected:\n" + _infoEvaluation + "\n"
                  + " Found:\n" + _existingEvaluation);
        }
        // Twenty-two columns expected for EvaluationRequest. Capacity 22 matches the puts below.
        final HashMap<String, TableInfo.Column> _columnsEvaluationRequest = new HashMap<String, TableInfo.Column>(22);
        _columnsEvaluationRequest.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 and 2 on evalId and requestId follow the order in PRIMARY KEY(`evalId`,
        // `requestId`). Swapping them in either place breaks the match.
        _columnsEvaluationRequest.put("evalId", new TableInfo.Column("evalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("requestorStoreUserId", new TableInfo.Column("requestorStoreUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key must carry the column name exactly as the CREATE statement spells it, or the map
        // lookup inside the comparison finds no partner.
        _columnsEvaluationRequest.put("currentAprroverStoreUserId", new TableInfo.Column("currentAprroverStoreUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("evalGroupId", new TableInfo.Column("evalGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("coverageId", new TableInfo.Column("coverageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("evaluationName", new TableInfo.Column("evaluationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("spotlightAnswer", new TableInfo.Column("spotlightAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("spotlightQuestion", new TableInfo.Column("spotlightQuestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("coverageName", new TableInfo.Column("coverageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("evalDateString", new TableInfo.Column("evalDateString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("evalDate", new TableInfo.Column("evalDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("loggedInUserLevel", new TableInfo.Column("loggedInUserLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("dr", new TableInfo.Column("dr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationRequest.put("isSelfRequest", new TableInfo.Column("isSelfRequest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationRequest = new TableInfo("EvaluationRequest", _columnsEvaluationRequest, _foreignKeysEvaluationRequest, _indicesEvaluationRequest);
        final TableInfo _existingEvaluationRequest = TableInfo.read(_db, "EvaluationRequest");
        // A mismatch here means Evaluation already passed, since checks run in creation order.
        if (! _infoEvaluationRequest.equals(_existingEvaluationRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "EvaluationRequest(com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest).\n"
                  + " Expected:\n" + _infoEvaluationRequest + "\n"
                  + " Found:\n" + _existingEvaluationRequest);
        }
        // Four columns expected for EvaluationGroup.
        final HashMap<String, TableInfo.Column> _columnsEvaluationGroup = new HashMap<String, TableInfo.Column>(4);
        // groupId is the only key column. groupType is the only other NOT NULL column in this
        // table.
        _columnsEvaluationGroup.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationGroup.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationGroup.put("groupType", new TableInfo.Column("groupType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationGroup.put("groupCode", new TableInfo.Column("groupCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationGroup = new TableInfo("EvaluationGroup", _columnsEvaluationGroup, _foreignKeysEvaluationGroup, _indicesEvaluationGroup);
        final TableInfo _existingEvaluationGroup = TableInfo.read(_db, "EvaluationGroup");
        if (! _infoEvaluationGroup.equals(_existingEvaluationGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "EvaluationGroup(com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup).\n"
                  + " Expected:\n" + _infoEvaluationGroup + "\n"
                  + " Found:\n" + _existingEvaluationGroup);
        }
        // Fifty-eight columns expected for EvaluationInfo, matching the 58 puts below.
        final HashMap<String, TableInfo.Column> _columnsEvaluationInfo = new HashMap<String, TableInfo.Column>(58);
        // The key column is listed first here. The order of put calls never matters, because
        // lookup is by name.
        _columnsEvaluationInfo.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("approverStoreUserId", new TableInfo.Column("approverStoreUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("maximumApprovalLevel", new TableInfo.Column("maximumApprovalLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("approversCount", new TableInfo.Column("approversCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isEditAllowed", new TableInfo.Column("isEditAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isMultiRecord", new TableInfo.Column("isMultiRecord", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isDuplicatesEnabled", new TableInfo.Column("isDuplicatesEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isApprovalNotificationApplicable", new TableInfo.Column("isApprovalNotificationApplicable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isRequireApproval", new TableInfo.Column("isRequireApproval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("geoFence", new TableInfo.Column("geoFence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("coverageType", new TableInfo.Column("coverageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("processName", new TableInfo.Column("processName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("objective", new TableInfo.Column("objective", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("evalDate", new TableInfo.Column("evalDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("maximumMarks", new TableInfo.Column("maximumMarks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("assessmentDuration", new TableInfo.Column("assessmentDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isStarted", new TableInfo.Column("isStarted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isTimedAssessment", new TableInfo.Column("isTimedAssessment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("passingCriteria", new TableInfo.Column("passingCriteria", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("totalAttempts", new TableInfo.Column("totalAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("remainingAttempts", new TableInfo.Column("remainingAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("totalTasks", new TableInfo.Column("totalTasks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isSubmittedToEvaluator", new TableInfo.Column("isSubmittedToEvaluator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("processGroupName", new TableInfo.Column("processGroupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("evalStartDateHour", new TableInfo.Column("evalStartDateHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("evalStartDateMinute", new TableInfo.Column("evalStartDateMinute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("evalStartDateDay", new TableInfo.Column("evalStartDateDay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("approversList", new TableInfo.Column("approversList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The same nullable group that Evaluation holds, from periodicityTypeInWord to
        // periodEndTime. A change to one table's list is not reflected in the other's check.
        _columnsEvaluationInfo.put("periodicityTypeInWord", new TableInfo.Column("periodicityTypeInWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("hasCutOff", new TableInfo.Column("hasCutOff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isfutureDateAllowed", new TableInfo.Column("isfutureDateAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("cutOffTime", new TableInfo.Column("cutOffTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("cutoffTimeInMillis", new TableInfo.Column("cutoffTimeInMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("allowProcessAfterCutOff", new TableInfo.Column("allowProcessAfterCutOff", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("frequencyStart", new TableInfo.Column("frequencyStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("periodicityType", new TableInfo.Column("periodicityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("cycleStartTime", new TableInfo.Column("cycleStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("periodDesc", new TableInfo.Column("periodDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("hasEvalStartTime", new TableInfo.Column("hasEvalStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("periodValue", new TableInfo.Column("periodValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("periodStartTime", new TableInfo.Column("periodStartTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("periodEndTime", new TableInfo.Column("periodEndTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false on these three columns differs from the other tables, where they are NOT
        // NULL. This matches this table's CREATE statement.
        _columnsEvaluationInfo.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("dueType", new TableInfo.Column("dueType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("conclusiveQuestionId", new TableInfo.Column("conclusiveQuestionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isMultipleApproval", new TableInfo.Column("isMultipleApproval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("isConclusiveQuestionFloating", new TableInfo.Column("isConclusiveQuestionFloating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationInfo.put("closerApprovalLevel", new TableInfo.Column("closerApprovalLevel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // closureOptionsList is the last expected column. A column added to the EvaluationInfo
        // CREATE statement needs a matching put here.
        _columnsEvaluationInfo.put("closureOptionsList", new TableInfo.Column("closureOptionsList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationInfo = new TableInfo("EvaluationInfo", _columnsEvaluationInfo, _foreignKeysEvaluationInfo, _indicesEvaluationInfo);
        final TableInfo _existingEvaluationInfo = TableInfo.read(_db, "EvaluationInfo");
        if (! _infoEvaluationInfo.equals(_existingEvaluationInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "EvaluationInfo(com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo).\n"
                  + " Expected:\n" + _infoEvaluationInfo + "\n"
                  + " Found:\n" + _existingEvaluationInfo);
        }
        // Eight columns expected for ApproverInfo.
        final HashMap<String, TableInfo.Column> _columnsApproverInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsApproverInfo.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproverInfo.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproverInfo.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // storeUserId takes key position 1 and evaluationId position 2, following PRIMARY
        // KEY(`storeUserId`, `evaluationId`).
        _columnsApproverInfo.put("storeUserId", new TableInfo.Column("storeUserId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproverInfo.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproverInfo.put("userLevel", new TableInfo.Column("userLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproverInfo.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApproverInfo.put("actionDate", new TableInfo.Column("actionDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApproverInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApproverInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApproverInfo = new TableInfo("ApproverInfo", _columnsApproverInfo, _foreignKeysApproverInfo, _indicesApproverInfo);
        final TableInfo _existingApproverInfo = TableInfo.read(_db, "ApproverInfo");
        if (! _infoApproverInfo.equals(_existingApproverInfo)) {
          // The message names the entity class recorded for this table, which lets a reader find
          // the definition behind a failure.
          return new RoomOpenHelper.ValidationResult(false, "ApproverInfo(com.android.melvodor.data.local.entity.process.evaluation.question.ApproverInfo).\n"
                  + " Expected:\n" + _infoApproverInfo + "\n"
                  + " Found:\n" + _existingApproverInfo);
        }
        // Eight columns expected for EvaluationMainSection.
        final HashMap<String, TableInfo.Column> _columnsEvaluationMainSection = new HashMap<String, TableInfo.Column>(8);
        _columnsEvaluationMainSection.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMainSection.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMainSection.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mainEvaluationId is key position 1 and evaluationId position 2, matching the CREATE
        // statement's key order.
        _columnsEvaluationMainSection.put("mainEvaluationId", new TableInfo.Column("mainEvaluationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMainSection.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMainSection.put("sectionText", new TableInfo.Column("sectionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationMainSection.put("sectionOrder", new TableInfo.Column("sectionOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Lower-case s in subsectionOrder, matching this table's CREATE statement.
        // EvaluationSubSection below uses subSectionOrder.
        _columnsEvaluationMainSection.put("subsectionOrder", new TableInfo.Column("subsectionOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationMainSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationMainSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationMainSection = new TableInfo("EvaluationMainSection", _columnsEvaluationMainSection, _foreignKeysEvaluationMainSection, _indicesEvaluationMainSection);
        final TableInfo _existingEvaluationMainSection = TableInfo.read(_db, "EvaluationMainSection");
        if (! _infoEvaluationMainSection.equals(_existingEvaluationMainSection)) {
          return new RoomOpenHelper.ValidationResult(false, "EvaluationMainSection(com.android.melvodor.data.local.entity.process.evaluation.EvaluationSection).\n"
                  + " Expected:\n" + _infoEvaluationMainSection + "\n"
                  + " Found:\n" + _existingEvaluationMainSection);
        }
        // Fifteen columns expected for Coverage.
        final HashMap<String, TableInfo.Column> _columnsCoverage = new HashMap<String, TableInfo.Column>(15);
        _columnsCoverage.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Put first, but key position 3. Positions come from the order in PRIMARY
        // KEY(`coverageId`, `evaluationId`, `evaluationGroupId`): coverageId 1, evaluationId 2,
        // evaluationGroupId 3. Insertion order in the map is irrelevant.
        _columnsCoverage.put("evaluationGroupId", new TableInfo.Column("evaluationGroupId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("coverageId", new TableInfo.Column("coverageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("coverageName", new TableInfo.Column("coverageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("isRequested", new TableInfo.Column("isRequested", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("isRequestFinished", new TableInfo.Column("isRequestFinished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL with notNull true, matching REAL NOT NULL. Storing a location without coordinates
        // needs a number, not NULL.
        _columnsCoverage.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("perimeter", new TableInfo.Column("perimeter", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoverage.put("isRepeat", new TableInfo.Column("isRepeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoverage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoverage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoverage = new TableInfo("Coverage", _columnsCoverage, _foreignKeysCoverage, _indicesCoverage);
        final TableInfo _existingCoverage = TableInfo.read(_db, "Coverage");
        if (! _infoCoverage.equals(_existingCoverage)) {
          return new RoomOpenHelper.ValidationResult(false, "Coverage(com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage).\n"
                  + " Expected:\n" + _infoCoverage + "\n"
                  + " Found:\n" + _existingCoverage);
        }
        // Eight columns expected for EvaluationSubSection.
        final HashMap<String, TableInfo.Column> _columnsEvaluationSubSection = new HashMap<String, TableInfo.Column>(8);
        _columnsEvaluationSubSection.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationSubSection.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationSubSection.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // evalSubSectionId is key position 1, evaluationId position 2.
        _columnsEvaluationSubSection.put("evalSubSectionId", new TableInfo.Column("evalSubSectionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationSubSection.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationSubSection.put("sectionText", new TableInfo.Column("sectionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationSubSection.put("sectionOrder", new TableInfo.Column("sectionOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Capital S in subSectionOrder, matching this table's CREATE statement.
        _columnsEvaluationSubSection.put("subSectionOrder", new TableInfo.Column("subSectionOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationSubSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationSubSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationSubSection = new TableInfo("EvaluationSubSection", _columnsEvaluationSubSection, _foreignKeysEvaluationSubSection, _indicesEvaluationSubSection);
        final TableInfo _existingEvaluationSubSection = TableInfo.read(_db, "EvaluationSubSection");
        if (! _infoEvaluationSubSection.equals(_existingEvaluationSubSection)) {
          return new RoomOpenHelper.ValidationResult(false, "EvaluationSubSection(com.android.melvodor.data.local.entity.process.evaluation.EvaluationSubSection).\n"
                  + " Expected:\n" + _infoEvaluationSubSection + "\n"
                  + " Found:\n" + _existingEvaluationSubSection);
        }
        // Sixty-four columns expected for Question, matching the 64 puts.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(64);
        _columnsQuestion.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // evaluationId is put before evaluationQuestionId yet takes position 2, because PRIMARY
        // KEY(`evaluationQuestionId`, `evaluationId`) lists it second.
        _columnsQuestion.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("evaluationQuestionId", new TableInfo.Column("evaluationQuestionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // questionId has position 0 and is not part of the key. Many rows may share one questionId
        // if their (evaluationQuestionId, evaluationId) pairs differ.
        _columnsQuestion.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("sectionParentId", new TableInfo.Column("sectionParentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("resourceId", new TableInfo.Column("resourceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("assigneeId", new TableInfo.Column("assigneeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("answerId", new TableInfo.Column("answerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("parentQId", new TableInfo.Column("parentQId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("qType", new TableInfo.Column("qType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("qOrder", new TableInfo.Column("qOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("inputValueType", new TableInfo.Column("inputValueType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("shortAnswerType", new TableInfo.Column("shortAnswerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("allowEditType", new TableInfo.Column("allowEditType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("questionMarks", new TableInfo.Column("questionMarks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("currentUserLevel", new TableInfo.Column("currentUserLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("approvalLevel", new TableInfo.Column("approvalLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("answerType", new TableInfo.Column("answerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("correctAns", new TableInfo.Column("correctAns", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("sectionNo", new TableInfo.Column("sectionNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("subsecNo", new TableInfo.Column("subsecNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("questionImage", new TableInfo.Column("questionImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("reqdAnsError", new TableInfo.Column("reqdAnsError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("inputValidateQualifier", new TableInfo.Column("inputValidateQualifier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("inputErrorMessage", new TableInfo.Column("inputErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("commentsPlaceHolder", new TableInfo.Column("commentsPlaceHolder", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("formulaExpression", new TableInfo.Column("formulaExpression", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("queryExpression", new TableInfo.Column("queryExpression", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("externalUrl", new TableInfo.Column("externalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("evalDate", new TableInfo.Column("evalDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("evidenceTypes", new TableInfo.Column("evidenceTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // rangeLow, rangeHigh and weightage are REAL NOT NULL, the only REAL columns in Question.
        _columnsQuestion.put("rangeLow", new TableInfo.Column("rangeLow", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("rangeHigh", new TableInfo.Column("rangeHigh", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("weightage", new TableInfo.Column("weightage", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isEvidenceRequired", new TableInfo.Column("isEvidenceRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isEvidenceMandatory", new TableInfo.Column("isEvidenceMandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isAllowEdit", new TableInfo.Column("isAllowEdit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("enableNA", new TableInfo.Column("enableNA", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isImported", new TableInfo.Column("isImported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("adminStateType", new TableInfo.Column("adminStateType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isMilestone", new TableInfo.Column("isMilestone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isVisibleToUser", new TableInfo.Column("isVisibleToUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isCloserQuestion", new TableInfo.Column("isCloserQuestion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isFormula", new TableInfo.Column("isFormula", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("conclusiveQuestionFloatingValue", new TableInfo.Column("conclusiveQuestionFloatingValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("isValidComment", new TableInfo.Column("isValidComment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("onlyCameraEvidence", new TableInfo.Column("onlyCameraEvidence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("evidenceOrientationType", new TableInfo.Column("evidenceOrientationType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("barcodeEnabled", new TableInfo.Column("barcodeEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("childQIds", new TableInfo.Column("childQIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("dependentOptions", new TableInfo.Column("dependentOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("sectionNames", new TableInfo.Column("sectionNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("formulaQuesIndex", new TableInfo.Column("formulaQuesIndex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("removedEvidenceIds", new TableInfo.Column("removedEvidenceIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("ratingQuestions", new TableInfo.Column("ratingQuestions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // options is the last expected column, matching the end of the Question CREATE statement
        // before its key clause.
        _columnsQuestion.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.android.melvodor.data.local.entity.process.evaluation.question.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Thirty-eight columns expected for User.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(38);
        // storeUserId is the sole key column. Every INTEGER column in this map has notNull true,
        // unlike the same names in Talk and Birthday.
        _columnsUser.put("storeUserId", new TableInfo.Column("storeUserId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("aboutText", new TableInfo.Column("aboutText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("storeDisplayName", new TableInfo.Column("storeDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userDetailId", new TableInfo.Column("userDetailId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobileNumber", new TableInfo.Column("mobileNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("orgId", new TableInfo.Column("orgId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("publicEmail", new TableInfo.Column("publicEmail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("publicSms", new TableInfo.Column("publicSms", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isShowMobile", new TableInfo.Column("isShowMobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isShowEmail", new TableInfo.Column("isShowEmail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isUserActive", new TableInfo.Column("isUserActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("contactType", new TableInfo.Column("contactType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.android.melvodor.data.local.entity.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Twenty-seven columns expected for EvaluationEvidence.
        final HashMap<String, TableInfo.Column> _columnsEvaluationEvidence = new HashMap<String, TableInfo.Column>(27);
        _columnsEvaluationEvidence.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // evidenceLocalId is the key with notNull true, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL.
        _columnsEvaluationEvidence.put("evidenceLocalId", new TableInfo.Column("evidenceLocalId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("submissionId", new TableInfo.Column("submissionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("evidenceId", new TableInfo.Column("evidenceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("evidenceType", new TableInfo.Column("evidenceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("isProcessed", new TableInfo.Column("isProcessed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("isCaptured", new TableInfo.Column("isCaptured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("talkAttachmentType", new TableInfo.Column("talkAttachmentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("capturedLocationAddress", new TableInfo.Column("capturedLocationAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The VideoEvidence_-prefixed columns are all nullable, so a row without video data stores
        // NULL across the whole group.
        _columnsEvaluationEvidence.put("VideoEvidence_updatedLocalTimeStamp", new TableInfo.Column("VideoEvidence_updatedLocalTimeStamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_isActive", new TableInfo.Column("VideoEvidence_isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_isFetchedFromNotification", new TableInfo.Column("VideoEvidence_isFetchedFromNotification", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_filePath", new TableInfo.Column("VideoEvidence_filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_startTime", new TableInfo.Column("VideoEvidence_startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_endTime", new TableInfo.Column("VideoEvidence_endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_width", new TableInfo.Column("VideoEvidence_width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_height", new TableInfo.Column("VideoEvidence_height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_bitrate", new TableInfo.Column("VideoEvidence_bitrate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_videoRequestId", new TableInfo.Column("VideoEvidence_videoRequestId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("VideoEvidence_retroVideoTitle", new TableInfo.Column("VideoEvidence_retroVideoTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // requestStatus, errorMessage and successMessage are nullable here, whereas
        // OfflineRequests keeps requestStatus NOT NULL.
        _columnsEvaluationEvidence.put("requestStatus", new TableInfo.Column("requestStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvaluationEvidence.put("successMessage", new TableInfo.Column("successMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvaluationEvidence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvaluationEvidence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvaluationEvidence = new TableInfo("EvaluationEvidence", _columnsEvaluationEvidence, _foreignKeysEvaluationEvidence, _indicesEvaluationEvidence);
        final TableInfo _existingEvaluationEvidence = TableInfo.read(_db, "EvaluationEvidence");
        if (! _infoEvaluationEvidence.equals(_existingEvaluationEvidence)) {
          return new RoomOpenHelper.ValidationResult(false, "EvaluationEvidence(com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence).\n"
                  + " Expected:\n" + _infoEvaluationEvidence + "\n"
                  + " Found:\n" + _existingEvaluationEvidence);
        }
        // Twenty columns expected for Answer.
        final HashMap<String, TableInfo.Column> _columnsAnswer = new HashMap<String, TableInfo.Column>(20);
        _columnsAnswer.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // submissionId is key position 1 and questionId position 2, so one answer per question per
        // submission.
        _columnsAnswer.put("submissionId", new TableInfo.Column("submissionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("userAnswer", new TableInfo.Column("userAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("userRatingAnswer", new TableInfo.Column("userRatingAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("userInvalidAnswer", new TableInfo.Column("userInvalidAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("userComments", new TableInfo.Column("userComments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("prevAnswer", new TableInfo.Column("prevAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("recordedUserAnswer", new TableInfo.Column("recordedUserAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("recordedUserRatingAnswer", new TableInfo.Column("recordedUserRatingAnswer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("recordedUserRatingAnswerIds", new TableInfo.Column("recordedUserRatingAnswerIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isAnswered", new TableInfo.Column("isAnswered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("answerId", new TableInfo.Column("answerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("markedNa", new TableInfo.Column("markedNa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("markedForReview", new TableInfo.Column("markedForReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("isQuestionVisible", new TableInfo.Column("isQuestionVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("reportId", new TableInfo.Column("reportId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnswer.put("taskDetail", new TableInfo.Column("taskDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnswer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnswer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnswer = new TableInfo("Answer", _columnsAnswer, _foreignKeysAnswer, _indicesAnswer);
        final TableInfo _existingAnswer = TableInfo.read(_db, "Answer");
        if (! _infoAnswer.equals(_existingAnswer)) {
          return new RoomOpenHelper.ValidationResult(false, "Answer(com.android.melvodor.data.local.entity.process.evaluation.question.Answer).\n"
                  + " Expected:\n" + _infoAnswer + "\n"
                  + " Found:\n" + _existingAnswer);
        }
        // Thirty-five columns expected for SubmissionMetaData.
        final HashMap<String, TableInfo.Column> _columnsSubmissionMetaData = new HashMap<String, TableInfo.Column>(35);
        _columnsSubmissionMetaData.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The AUTOINCREMENT key, with notNull true.
        _columnsSubmissionMetaData.put("submissionId", new TableInfo.Column("submissionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("coverageId", new TableInfo.Column("coverageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("recordId", new TableInfo.Column("recordId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("evaluationGroupId", new TableInfo.Column("evaluationGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("periodicityDate", new TableInfo.Column("periodicityDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("clientSubmissionTime", new TableInfo.Column("clientSubmissionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("clientStartTime", new TableInfo.Column("clientStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("assigneeId", new TableInfo.Column("assigneeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("isRecordShared", new TableInfo.Column("isRecordShared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("dueDateString", new TableInfo.Column("dueDateString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("evaluationDateString", new TableInfo.Column("evaluationDateString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("evaluationDateDisplayString", new TableInfo.Column("evaluationDateDisplayString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("referenceNumber", new TableInfo.Column("referenceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("submissionType", new TableInfo.Column("submissionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("multipleRecordRevision", new TableInfo.Column("multipleRecordRevision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("hideNA", new TableInfo.Column("hideNA", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("mIsEditProcess", new TableInfo.Column("mIsEditProcess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("retakeCount", new TableInfo.Column("retakeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("isSubmissionEdited", new TableInfo.Column("isSubmissionEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // passScore through isEvaluatorSet are nullable INTEGER columns, so a submission without
        // scoring data stores NULLs rather than zeros.
        _columnsSubmissionMetaData.put("passScore", new TableInfo.Column("passScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("maxScore", new TableInfo.Column("maxScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("obtainedScore", new TableInfo.Column("obtainedScore", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("isPassed", new TableInfo.Column("isPassed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("totalAttempts", new TableInfo.Column("totalAttempts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("currentAttempts", new TableInfo.Column("currentAttempts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubmissionMetaData.put("isEvaluatorSet", new TableInfo.Column("isEvaluatorSet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubmissionMetaData = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 because the CREATE statements declare exactly one index on this table.
        final HashSet<TableInfo.Index> _indicesSubmissionMetaData = new HashSet<TableInfo.Index>(1);
        // The index must match by name, uniqueness and column order. Listing the same seven
        // columns in another order, or dropping the true, makes validation fail even though the
        // index on disk still exists.
        _indicesSubmissionMetaData.add(new TableInfo.Index("index_SubmissionMetaData_evaluationId_evaluationGroupId_periodicityDate_recordId_level_multipleRecordRevision_retakeCount", true, Arrays.asList("evaluationId","evaluationGroupId","periodicityDate","recordId","level","multipleRecordRevision","retakeCount")));
        final TableInfo _infoSubmissionMetaData = new TableInfo("SubmissionMetaData", _columnsSubmissionMetaData, _foreignKeysSubmissionMetaData, _indicesSubmissionMetaData);
        final TableInfo _existingSubmissionMetaData = TableInfo.read(_db, "SubmissionMetaData");
        if (! _infoSubmissionMetaData.equals(_existingSubmissionMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "SubmissionMetaData(com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData).\n"
                  + " Expected:\n" + _infoSubmissionMetaData + "\n"
                  + " Found:\n" + _existingSubmissionMetaData);
        }
        // Nine columns expected for QuestionOptions.
        final HashMap<String, TableInfo.Column> _columnsQuestionOptions = new HashMap<String, TableInfo.Column>(9);
        _columnsQuestionOptions.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionOptions.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionOptions.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionOptions.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionOptions.put("optionValue", new TableInfo.Column("optionValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // optionNumber is TEXT NOT NULL and key position 2. It is the only TEXT column used as a
        // key anywhere in this schema.
        _columnsQuestionOptions.put("optionNumber", new TableInfo.Column("optionNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionOptions.put("optionWeight", new TableInfo.Column("optionWeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // questionId is key position 1. evaluationId below stays outside the key.
        _columnsQuestionOptions.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionOptions.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionOptions = new TableInfo("QuestionOptions", _columnsQuestionOptions, _foreignKeysQuestionOptions, _indicesQuestionOptions);
        final TableInfo _existingQuestionOptions = TableInfo.read(_db, "QuestionOptions");
        if (! _infoQuestionOptions.equals(_existingQuestionOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionOptions(com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions).\n"
                  + " Expected:\n" + _infoQuestionOptions + "\n"
                  + " Found:\n" + _existingQuestionOptions);
        }
        // Ten columns expected for RatingQuestion.
        final HashMap<String, TableInfo.Column> _columnsRatingQuestion = new HashMap<String, TableInfo.Column>(10);
        _columnsRatingQuestion.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatingQuestion.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatingQuestion.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ratingQuestionId is key position 2, questionId 1 and evaluationId 3, following PRIMARY
        // KEY(`questionId`, `ratingQuestionId`, `evaluationId`).
        _columnsRatingQuestion.put("ratingQuestionId", new TableInfo.Column("ratingQuestionId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatingQuestion.put("elementName", new TableInfo.Column("elementName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatingQuestion.put("answerValue", new TableInfo.Column("answerValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatingQuestion.put("answerId", new TableInfo.Column("answerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatingQuestion.put("taskDetail", new TableInfo.Column("taskDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatingQuestion.put("questionId", new TableInfo.Column("questionId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRatingQuestion.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRatingQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRatingQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRatingQuestion = new TableInfo("RatingQuestion", _columnsRatingQuestion, _foreignKeysRatingQuestion, _indicesRatingQuestion);
        final TableInfo _existingRatingQuestion = TableInfo.read(_db, "RatingQuestion");
        if (! _infoRatingQuestion.equals(_existingRatingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "RatingQuestion(com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion).\n"
                  + " Expected:\n" + _infoRatingQuestion + "\n"
                  + " Found:\n" + _existingRatingQuestion);
        }
        // Thirty-five columns expected for ModuleChapter.
        final HashMap<String, TableInfo.Column> _columnsModuleChapter = new HashMap<String, TableInfo.Column>(35);
        _columnsModuleChapter.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("contextTalkId", new TableInfo.Column("contextTalkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("lastActivityTimestamp", new TableInfo.Column("lastActivityTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // chapterSize is nullable INTEGER, matching the CREATE statement's missing NOT NULL.
        _columnsModuleChapter.put("chapterSize", new TableInfo.Column("chapterSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("contentType", new TableInfo.Column("contentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("wowCount", new TableInfo.Column("wowCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("lowCount", new TableInfo.Column("lowCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("talkCount", new TableInfo.Column("talkCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("totalVisits", new TableInfo.Column("totalVisits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("questionCount", new TableInfo.Column("questionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("chapterOrder", new TableInfo.Column("chapterOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isCommentAllowed", new TableInfo.Column("isCommentAllowed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isVisited", new TableInfo.Column("isVisited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isThumbnail", new TableInfo.Column("isThumbnail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isDownloadable", new TableInfo.Column("isDownloadable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isCommentPublic", new TableInfo.Column("isCommentPublic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isUserRateResponse is the other nullable INTEGER column in this table.
        _columnsModuleChapter.put("isUserRateResponse", new TableInfo.Column("isUserRateResponse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("thumbNailPath", new TableInfo.Column("thumbNailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("chapterPath", new TableInfo.Column("chapterPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("chapterPdfPath", new TableInfo.Column("chapterPdfPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("contentUrl", new TableInfo.Column("contentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isFileDownloaded", new TableInfo.Column("isFileDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("isDownloading", new TableInfo.Column("isDownloading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("localFilePath", new TableInfo.Column("localFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleChapter.put("decryptedPath", new TableInfo.Column("decryptedPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModuleChapter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModuleChapter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModuleChapter = new TableInfo("ModuleChapter", _columnsModuleChapter, _foreignKeysModuleChapter, _indicesModuleChapter);
        final TableInfo _existingModuleChapter = TableInfo.read(_db, "ModuleChapter");
        if (! _infoModuleChapter.equals(_existingModuleChapter)) {
          return new RoomOpenHelper.ValidationResult(false, "ModuleChapter(com.android.melvodor.data.local.entity.module.ModuleChapter).\n"
                  + " Expected:\n" + _infoModuleChapter + "\n"
                  + " Found:\n" + _existingModuleChapter);
        }
        // Twenty-seven columns expected for ProcessReport. QuickAccessProcessReport is checked
        // against an identical list further down.
        final HashMap<String, TableInfo.Column> _columnsProcessReport = new HashMap<String, TableInfo.Column>(27);
        _columnsProcessReport.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // processId is the sole key column.
        _columnsProcessReport.put("processId", new TableInfo.Column("processId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("processName", new TableInfo.Column("processName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("pType", new TableInfo.Column("pType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("coverage", new TableInfo.Column("coverage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("periodicity", new TableInfo.Column("periodicity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("periodicityObj", new TableInfo.Column("periodicityObj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("filter", new TableInfo.Column("filter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("cutoffHour", new TableInfo.Column("cutoffHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("cutoffMinute", new TableInfo.Column("cutoffMinute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("enableCutoff", new TableInfo.Column("enableCutoff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("totalCoverages", new TableInfo.Column("totalCoverages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("filledCoverages", new TableInfo.Column("filledCoverages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("cycleDuration", new TableInfo.Column("cycleDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("insight", new TableInfo.Column("insight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("primaryInsightPercentage", new TableInfo.Column("primaryInsightPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("completionPercentage", new TableInfo.Column("completionPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("isAllowMultiple", new TableInfo.Column("isAllowMultiple", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("isRepeat", new TableInfo.Column("isRepeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("isQuickAccess", new TableInfo.Column("isQuickAccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessReport.put("lastFilled", new TableInfo.Column("lastFilled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessReport = new TableInfo("ProcessReport", _columnsProcessReport, _foreignKeysProcessReport, _indicesProcessReport);
        final TableInfo _existingProcessReport = TableInfo.read(_db, "ProcessReport");
        if (! _infoProcessReport.equals(_existingProcessReport)) {
          return new RoomOpenHelper.ValidationResult(false, "ProcessReport(com.android.melvodor.data.local.entity.report.ProcessReport).\n"
                  + " Expected:\n" + _infoProcessReport + "\n"
                  + " Found:\n" + _existingProcessReport);
        }
        // Twelve columns expected for Schedule.
        final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(12);
        _columnsSchedule.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // calEventId is the only key column.
        _columnsSchedule.put("calEventId", new TableInfo.Column("calEventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("scheduleOwnerId", new TableInfo.Column("scheduleOwnerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("topic", new TableInfo.Column("topic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedule.put("randomId", new TableInfo.Column("randomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedule = new TableInfo("Schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        final TableInfo _existingSchedule = TableInfo.read(_db, "Schedule");
        if (! _infoSchedule.equals(_existingSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "Schedule(com.android.melvodor.data.local.entity.events.Schedule).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        // Eight columns expected for Holiday.
        final HashMap<String, TableInfo.Column> _columnsHoliday = new HashMap<String, TableInfo.Column>(8);
        _columnsHoliday.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("holidayEventId", new TableInfo.Column("holidayEventId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Lower-case s in holidaystartTime, matching the CREATE statement exactly.
        _columnsHoliday.put("holidaystartTime", new TableInfo.Column("holidaystartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("holidayendTime", new TableInfo.Column("holidayendTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("holidaytopic", new TableInfo.Column("holidaytopic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHoliday.put("holidayDescription", new TableInfo.Column("holidayDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHoliday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHoliday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHoliday = new TableInfo("Holiday", _columnsHoliday, _foreignKeysHoliday, _indicesHoliday);
        final TableInfo _existingHoliday = TableInfo.read(_db, "Holiday");
        if (! _infoHoliday.equals(_existingHoliday)) {
          return new RoomOpenHelper.ValidationResult(false, "Holiday(com.android.melvodor.data.local.entity.events.Holiday).\n"
                  + " Expected:\n" + _infoHoliday + "\n"
                  + " Found:\n" + _existingHoliday);
        }
        // Forty-seven columns expected for Talk.
        final HashMap<String, TableInfo.Column> _columnsTalk = new HashMap<String, TableInfo.Column>(47);
        _columnsTalk.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // talkId is the key. The user columns that follow are all nullable, storeUserId included.
        _columnsTalk.put("talkId", new TableInfo.Column("talkId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("talkMessage", new TableInfo.Column("talkMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("talkTimeStamp", new TableInfo.Column("talkTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("talkType", new TableInfo.Column("talkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("sharedUserCount", new TableInfo.Column("sharedUserCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable here, although storeUserId is the NOT NULL key of the User table. The two
        // tables are checked independently.
        _columnsTalk.put("storeUserId", new TableInfo.Column("storeUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("aboutText", new TableInfo.Column("aboutText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("storeDisplayName", new TableInfo.Column("storeDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("userDetailId", new TableInfo.Column("userDetailId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("cityId", new TableInfo.Column("cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("mobileNumber", new TableInfo.Column("mobileNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("orgId", new TableInfo.Column("orgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("publicEmail", new TableInfo.Column("publicEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("publicSms", new TableInfo.Column("publicSms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("isShowMobile", new TableInfo.Column("isShowMobile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("isShowEmail", new TableInfo.Column("isShowEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("isUserActive", new TableInfo.Column("isUserActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("contactType", new TableInfo.Column("contactType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalk.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTalk = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTalk = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTalk = new TableInfo("Talk", _columnsTalk, _foreignKeysTalk, _indicesTalk);
        final TableInfo _existingTalk = TableInfo.read(_db, "Talk");
        if (! _infoTalk.equals(_existingTalk)) {
          return new RoomOpenHelper.ValidationResult(false, "Talk(com.android.melvodor.data.local.entity.social.Talk).\n"
                  + " Expected:\n" + _infoTalk + "\n"
                  + " Found:\n" + _existingTalk);
        }
        // Forty-five columns expected for Birthday.
        final HashMap<String, TableInfo.Column> _columnsBirthday = new HashMap<String, TableInfo.Column>(45);
        _columnsBirthday.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // birthDayStoreUserId is the key, separate from the nullable storeUserId further down.
        _columnsBirthday.put("birthDayStoreUserId", new TableInfo.Column("birthDayStoreUserId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("isWished", new TableInfo.Column("isWished", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The unprefixed user group starts here, nullable as in Talk.
        _columnsBirthday.put("storeUserId", new TableInfo.Column("storeUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("address1", new TableInfo.Column("address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("address2", new TableInfo.Column("address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("locality", new TableInfo.Column("locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("aboutText", new TableInfo.Column("aboutText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("storeDisplayName", new TableInfo.Column("storeDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("store", new TableInfo.Column("store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("userDetailId", new TableInfo.Column("userDetailId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("cityId", new TableInfo.Column("cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("countryCode", new TableInfo.Column("countryCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("mobileNumber", new TableInfo.Column("mobileNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("orgId", new TableInfo.Column("orgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("storeId", new TableInfo.Column("storeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("roleId", new TableInfo.Column("roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("publicEmail", new TableInfo.Column("publicEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("publicSms", new TableInfo.Column("publicSms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("isShowMobile", new TableInfo.Column("isShowMobile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("isShowEmail", new TableInfo.Column("isShowEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("isUserActive", new TableInfo.Column("isUserActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("progress", new TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("contactType", new TableInfo.Column("contactType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBirthday.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBirthday = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBirthday = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBirthday = new TableInfo("Birthday", _columnsBirthday, _foreignKeysBirthday, _indicesBirthday);
        final TableInfo _existingBirthday = TableInfo.read(_db, "Birthday");
        if (! _infoBirthday.equals(_existingBirthday)) {
          return new RoomOpenHelper.ValidationResult(false, "Birthday(com.android.melvodor.data.local.entity.events.Birthday).\n"
                  + " Expected:\n" + _infoBirthday + "\n"
                  + " Found:\n" + _existingBirthday);
        }
        // Twenty columns expected for Module.
        final HashMap<String, TableInfo.Column> _columnsModule = new HashMap<String, TableInfo.Column>(20);
        _columnsModule.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("moduleName", new TableInfo.Column("moduleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("cutOfDate", new TableInfo.Column("cutOfDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // objctive is the name stored in the table, and the map must use exactly that key.
        _columnsModule.put("objctive", new TableInfo.Column("objctive", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("statusErrorMessage", new TableInfo.Column("statusErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("moduleChapterCount", new TableInfo.Column("moduleChapterCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("moduleType", new TableInfo.Column("moduleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("filterType", new TableInfo.Column("filterType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("isCutOfEnabled", new TableInfo.Column("isCutOfEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("isAssigned", new TableInfo.Column("isAssigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModule.put("isOwned", new TableInfo.Column("isOwned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // percentageProgress is REAL NOT NULL, the only REAL column in Module.
        _columnsModule.put("percentageProgress", new TableInfo.Column("percentageProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModule = new TableInfo("Module", _columnsModule, _foreignKeysModule, _indicesModule);
        final TableInfo _existingModule = TableInfo.read(_db, "Module");
        if (! _infoModule.equals(_existingModule)) {
          return new RoomOpenHelper.ValidationResult(false, "Module(com.android.melvodor.data.local.entity.module.Module).\n"
                  + " Expected:\n" + _infoModule + "\n"
                  + " Found:\n" + _existingModule);
        }
        // Four columns expected for Store.
        final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<String, TableInfo.Column>(4);
        _columnsStore.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStore.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStore = new TableInfo("Store", _columnsStore, _foreignKeysStore, _indicesStore);
        final TableInfo _existingStore = TableInfo.read(_db, "Store");
        if (! _infoStore.equals(_existingStore)) {
          return new RoomOpenHelper.ValidationResult(false, "Store(com.android.melvodor.data.local.entity.organization.Store).\n"
                  + " Expected:\n" + _infoStore + "\n"
                  + " Found:\n" + _existingStore);
        }
        // Two columns expected for Role: an INTEGER key and a nullable name.
        final HashMap<String, TableInfo.Column> _columnsRole = new HashMap<String, TableInfo.Column>(2);
        _columnsRole.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRole.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRole = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRole = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRole = new TableInfo("Role", _columnsRole, _foreignKeysRole, _indicesRole);
        final TableInfo _existingRole = TableInfo.read(_db, "Role");
        if (! _infoRole.equals(_existingRole)) {
          return new RoomOpenHelper.ValidationResult(false, "Role(com.android.melvodor.data.local.entity.organization.Role).\n"
                  + " Expected:\n" + _infoRole + "\n"
                  + " Found:\n" + _existingRole);
        }
        // City is checked against the same two-column shape as Role.
        final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(2);
        _columnsCity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCity = new TableInfo("City", _columnsCity, _foreignKeysCity, _indicesCity);
        final TableInfo _existingCity = TableInfo.read(_db, "City");
        if (! _infoCity.equals(_existingCity)) {
          return new RoomOpenHelper.ValidationResult(false, "City(com.android.melvodor.data.local.entity.organization.City).\n"
                  + " Expected:\n" + _infoCity + "\n"
                  + " Found:\n" + _existingCity);
        }
        // Twenty-three columns expected for Organization.
        final HashMap<String, TableInfo.Column> _columnsOrganization = new HashMap<String, TableInfo.Column>(23);
        // id is the key. Every INTEGER column listed after it is NOT NULL.
        _columnsOrganization.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("orgConfig", new TableInfo.Column("orgConfig", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("userCount", new TableInfo.Column("userCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("backgroundImage", new TableInfo.Column("backgroundImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("orgUrl", new TableInfo.Column("orgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("orgUserName", new TableInfo.Column("orgUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("orgUserPassword", new TableInfo.Column("orgUserPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("clientConfig", new TableInfo.Column("clientConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("isSecureOrg", new TableInfo.Column("isSecureOrg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("isOtpEnabled", new TableInfo.Column("isOtpEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("isOtpVerified", new TableInfo.Column("isOtpVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("isLdapEnabled", new TableInfo.Column("isLdapEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("geoFenceSupport", new TableInfo.Column("geoFenceSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("barCodeSupport", new TableInfo.Column("barCodeSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("chatSupport", new TableInfo.Column("chatSupport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("unlockedState", new TableInfo.Column("unlockedState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("isGroupTasksEnabled", new TableInfo.Column("isGroupTasksEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("saveUserCredentials", new TableInfo.Column("saveUserCredentials", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("autoTimeZoneUpdate", new TableInfo.Column("autoTimeZoneUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrganization.put("isHolidayPopUpEnabled", new TableInfo.Column("isHolidayPopUpEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrganization = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrganization = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrganization = new TableInfo("Organization", _columnsOrganization, _foreignKeysOrganization, _indicesOrganization);
        final TableInfo _existingOrganization = TableInfo.read(_db, "Organization");
        if (! _infoOrganization.equals(_existingOrganization)) {
          return new RoomOpenHelper.ValidationResult(false, "Organization(com.android.melvodor.data.local.entity.organization.Organization).\n"
                  + " Expected:\n" + _infoOrganization + "\n"
                  + " Found:\n" + _existingOrganization);
        }
        // Six columns expected for Team.
        final HashMap<String, TableInfo.Column> _columnsTeam = new HashMap<String, TableInfo.Column>(6);
        _columnsTeam.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("associatedUserCount", new TableInfo.Column("associatedUserCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeam.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeam = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeam = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeam = new TableInfo("Team", _columnsTeam, _foreignKeysTeam, _indicesTeam);
        final TableInfo _existingTeam = TableInfo.read(_db, "Team");
        if (! _infoTeam.equals(_existingTeam)) {
          return new RoomOpenHelper.ValidationResult(false, "Team(com.android.melvodor.data.local.entity.social.Team).\n"
                  + " Expected:\n" + _infoTeam + "\n"
                  + " Found:\n" + _existingTeam);
        }
        // Eight columns expected for MobileSurveyReport.
        final HashMap<String, TableInfo.Column> _columnsMobileSurveyReport = new HashMap<String, TableInfo.Column>(8);
        // notNull false with key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT without
        // NOT NULL. Adding NOT NULL to the CREATE statement alone would break this check.
        _columnsMobileSurveyReport.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileSurveyReport.put("surveyId", new TableInfo.Column("surveyId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileSurveyReport.put("assignedCount", new TableInfo.Column("assignedCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileSurveyReport.put("takenCount", new TableInfo.Column("takenCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileSurveyReport.put("surveyName", new TableInfo.Column("surveyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // reportType, lastNotificationDate and frequency are the NOT NULL columns of this table.
        _columnsMobileSurveyReport.put("reportType", new TableInfo.Column("reportType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileSurveyReport.put("lastNotificationDate", new TableInfo.Column("lastNotificationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileSurveyReport.put("frequency", new TableInfo.Column("frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMobileSurveyReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMobileSurveyReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMobileSurveyReport = new TableInfo("MobileSurveyReport", _columnsMobileSurveyReport, _foreignKeysMobileSurveyReport, _indicesMobileSurveyReport);
        final TableInfo _existingMobileSurveyReport = TableInfo.read(_db, "MobileSurveyReport");
        if (! _infoMobileSurveyReport.equals(_existingMobileSurveyReport)) {
          return new RoomOpenHelper.ValidationResult(false, "MobileSurveyReport(com.android.melvodor.data.local.entity.report.MobileSurveyReport).\n"
                  + " Expected:\n" + _infoMobileSurveyReport + "\n"
                  + " Found:\n" + _existingMobileSurveyReport);
        }
        // Seven columns expected for ModuleReport.
        final HashMap<String, TableInfo.Column> _columnsModuleReport = new HashMap<String, TableInfo.Column>(7);
        // Same nullable AUTOINCREMENT key pattern as MobileSurveyReport.
        _columnsModuleReport.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleReport.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleReport.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleReport.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleReport.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleReport.put("filter", new TableInfo.Column("filter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleReport.put("progressPercentage", new TableInfo.Column("progressPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModuleReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModuleReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModuleReport = new TableInfo("ModuleReport", _columnsModuleReport, _foreignKeysModuleReport, _indicesModuleReport);
        final TableInfo _existingModuleReport = TableInfo.read(_db, "ModuleReport");
        if (! _infoModuleReport.equals(_existingModuleReport)) {
          return new RoomOpenHelper.ValidationResult(false, "ModuleReport(com.android.melvodor.data.local.entity.report.ModuleReport).\n"
                  + " Expected:\n" + _infoModuleReport + "\n"
                  + " Found:\n" + _existingModuleReport);
        }
        // Fifteen columns expected for OfflineRequests.
        final HashMap<String, TableInfo.Column> _columnsOfflineRequests = new HashMap<String, TableInfo.Column>(15);
        // offlineRequestId is NOT NULL but has key position 0, so it does not identify a row.
        _columnsOfflineRequests.put("offlineRequestId", new TableInfo.Column("offlineRequestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // requestEntityId holds key position 1, the one column that decides uniqueness.
        _columnsOfflineRequests.put("requestEntityId", new TableInfo.Column("requestEntityId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("requestEntityType", new TableInfo.Column("requestEntityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("requestStatus", new TableInfo.Column("requestStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("successMessage", new TableInfo.Column("successMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("analyticsErrorMessage", new TableInfo.Column("analyticsErrorMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("requestPriority", new TableInfo.Column("requestPriority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("workManagerRequestId", new TableInfo.Column("workManagerRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("isNotificationRead", new TableInfo.Column("isNotificationRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("isNotificationDisplayed", new TableInfo.Column("isNotificationDisplayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("requestStatusUpdatedTimestamp", new TableInfo.Column("requestStatusUpdatedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("isRequestGotSubmittedInOutBox", new TableInfo.Column("isRequestGotSubmittedInOutBox", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineRequests.put("isOutBoxRequestViewedByUser", new TableInfo.Column("isOutBoxRequestViewedByUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineRequests = new TableInfo("OfflineRequests", _columnsOfflineRequests, _foreignKeysOfflineRequests, _indicesOfflineRequests);
        final TableInfo _existingOfflineRequests = TableInfo.read(_db, "OfflineRequests");
        if (! _infoOfflineRequests.equals(_existingOfflineRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineRequests(com.android.melvodor.data.local.entity.process.submission.OfflineRequests).\n"
                  + " Expected:\n" + _infoOfflineRequests + "\n"
                  + " Found:\n" + _existingOfflineRequests);
        }
        // Seven columns expected for ResourceGroup.
        final HashMap<String, TableInfo.Column> _columnsResourceGroup = new HashMap<String, TableInfo.Column>(7);
        _columnsResourceGroup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceGroup.put("definition", new TableInfo.Column("definition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceGroup.put("organizationId", new TableInfo.Column("organizationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceGroup.put("authorId", new TableInfo.Column("authorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceGroup.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceGroup = new TableInfo("ResourceGroup", _columnsResourceGroup, _foreignKeysResourceGroup, _indicesResourceGroup);
        final TableInfo _existingResourceGroup = TableInfo.read(_db, "ResourceGroup");
        if (! _infoResourceGroup.equals(_existingResourceGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "ResourceGroup(com.android.melvodor.data.local.entity.social.ResourceGroup).\n"
                  + " Expected:\n" + _infoResourceGroup + "\n"
                  + " Found:\n" + _existingResourceGroup);
        }
        // Twenty-seven columns expected for QuickAccessProcessReport, identical to ProcessReport's
        // list.
        final HashMap<String, TableInfo.Column> _columnsQuickAccessProcessReport = new HashMap<String, TableInfo.Column>(27);
        _columnsQuickAccessProcessReport.put("updatedLocalTimeStamp", new TableInfo.Column("updatedLocalTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("isFetchedFromNotification", new TableInfo.Column("isFetchedFromNotification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("processId", new TableInfo.Column("processId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("processName", new TableInfo.Column("processName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("pType", new TableInfo.Column("pType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("coverage", new TableInfo.Column("coverage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("periodicity", new TableInfo.Column("periodicity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("periodicityObj", new TableInfo.Column("periodicityObj", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("filter", new TableInfo.Column("filter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("cutoffHour", new TableInfo.Column("cutoffHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("cutoffMinute", new TableInfo.Column("cutoffMinute", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("enableCutoff", new TableInfo.Column("enableCutoff", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("totalCoverages", new TableInfo.Column("totalCoverages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("filledCoverages", new TableInfo.Column("filledCoverages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("cycleDuration", new TableInfo.Column("cycleDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("insight", new TableInfo.Column("insight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("primaryInsightPercentage", new TableInfo.Column("primaryInsightPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("completionPercentage", new TableInfo.Column("completionPercentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("isAllowMultiple", new TableInfo.Column("isAllowMultiple", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("isRepeat", new TableInfo.Column("isRepeat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("isQuickAccess", new TableInfo.Column("isQuickAccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuickAccessProcessReport.put("lastFilled", new TableInfo.Column("lastFilled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuickAccessProcessReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuickAccessProcessReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuickAccessProcessReport = new TableInfo("QuickAccessProcessReport", _columnsQuickAccessProcessReport, _foreignKeysQuickAccessProcessReport, _indicesQuickAccessProcessReport);
        final TableInfo _existingQuickAccessProcessReport = TableInfo.read(_db, "QuickAccessProcessReport");
        if (! _infoQuickAccessProcessReport.equals(_existingQuickAccessProcessReport)) {
          return new RoomOpenHelper.ValidationResult(false, "QuickAccessProcessReport(com.android.melvodor.data.local.entity.report.QuickAccessProcessReport).\n"
                  + " Expected:\n" + _infoQuickAccessProcessReport + "\n"
                  + " Found:\n" + _existingQuickAccessProcessReport);
        }
        // Three columns expected for GenericRequests.
        final HashMap<String, TableInfo.Column> _columnsGenericRequests = new HashMap<String, TableInfo.Column>(3);
        _columnsGenericRequests.put("requestPayload", new TableInfo.Column("requestPayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGenericRequests.put("requestType", new TableInfo.Column("requestType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is INTEGER NOT NULL, key position 1. Nothing here records that the CREATE statement
        // lacks AUTOINCREMENT.
        _columnsGenericRequests.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGenericRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGenericRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGenericRequests = new TableInfo("GenericRequests", _columnsGenericRequests, _foreignKeysGenericRequests, _indicesGenericRequests);
        final TableInfo _existingGenericRequests = TableInfo.read(_db, "GenericRequests");
        if (! _infoGenericRequests.equals(_existingGenericRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "GenericRequests(com.android.melvodor.data.local.entity.generic.GenericRequests).\n"
                  + " Expected:\n" + _infoGenericRequests + "\n"
                  + " Found:\n" + _existingGenericRequests);
        }
        // Two hundred nineteen columns expected for TalkDetail, matching the put calls up to
        // team_ownerName.
        final HashMap<String, TableInfo.Column> _columnsTalkDetail = new HashMap<String, TableInfo.Column>(219);
        // talkID is the key, with capital ID, exactly as in the CREATE statement.
        _columnsTalkDetail.put("talkID", new TableInfo.Column("talkID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("parentTalkId", new TableInfo.Column("parentTalkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUserID", new TableInfo.Column("storeUserID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("createdDateLong", new TableInfo.Column("createdDateLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("totalCommentsCount", new TableInfo.Column("totalCommentsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("endorseCount", new TableInfo.Column("endorseCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("reportAbuseCount", new TableInfo.Column("reportAbuseCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("sharedUserCount", new TableInfo.Column("sharedUserCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("contestCount", new TableInfo.Column("contestCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("latestActivityType", new TableInfo.Column("latestActivityType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("latestActivityTalkId", new TableInfo.Column("latestActivityTalkId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("additionalSharedCount", new TableInfo.Column("additionalSharedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("dueDateInTimeInMilliSec", new TableInfo.Column("dueDateInTimeInMilliSec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("activityDate", new TableInfo.Column("activityDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("overdueCount", new TableInfo.Column("overdueCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("evaluationId", new TableInfo.Column("evaluationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("openCount", new TableInfo.Column("openCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("allCount", new TableInfo.Column("allCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("offlineRequestStatus", new TableInfo.Column("offlineRequestStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("assigneeUserCount", new TableInfo.Column("assigneeUserCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("approvedCount", new TableInfo.Column("approvedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("rejectCount", new TableInfo.Column("rejectCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("contextType", new TableInfo.Column("contextType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("matchedCommentsCount", new TableInfo.Column("matchedCommentsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkType", new TableInfo.Column("talkType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("opt3Count", new TableInfo.Column("opt3Count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("privacyLevel", new TableInfo.Column("privacyLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("opt2Count", new TableInfo.Column("opt2Count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("opt1Count", new TableInfo.Column("opt1Count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("attachmentType", new TableInfo.Column("attachmentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isOfflineTalk", new TableInfo.Column("isOfflineTalk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isAssigned", new TableInfo.Column("isAssigned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("commentsScope", new TableInfo.Column("commentsScope", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("concluded", new TableInfo.Column("concluded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isShareable", new TableInfo.Column("isShareable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isConcludable", new TableInfo.Column("isConcludable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isSubCommentClosable", new TableInfo.Column("isSubCommentClosable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isSubCommentAbusable", new TableInfo.Column("isSubCommentAbusable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isBlockUser", new TableInfo.Column("isBlockUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isParentAbusable", new TableInfo.Column("isParentAbusable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("offlineConcludeComment", new TableInfo.Column("offlineConcludeComment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("evaluationName", new TableInfo.Column("evaluationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("attachmentPath", new TableInfo.Column("attachmentPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("pollOption2", new TableInfo.Column("pollOption2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("pollOption3", new TableInfo.Column("pollOption3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("pollOption1", new TableInfo.Column("pollOption1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("videoThumbnailPath", new TableInfo.Column("videoThumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkShowUserDetail", new TableInfo.Column("talkShowUserDetail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isShowCommentsView", new TableInfo.Column("isShowCommentsView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isShowMoreLayout", new TableInfo.Column("isShowMoreLayout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isContextualTasksHeader", new TableInfo.Column("isContextualTasksHeader", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("isFirstOld", new TableInfo.Column("isFirstOld", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default argument "0" means the table on disk must declare DEFAULT 0 for isGroupTask.
        // A table whose column lacks that default fails this check.
        _columnsTalkDetail.put("isGroupTask", new TableInfo.Column("isGroupTask", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // groupTaskStatus carries the same DEFAULT 0 requirement. These are the only two expected
        // defaults in the whole schema.
        _columnsTalkDetail.put("groupTaskStatus", new TableInfo.Column("groupTaskStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("groupTaskAssignee", new TableInfo.Column("groupTaskAssignee", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("pollResponseList", new TableInfo.Column("pollResponseList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("pendingStoreUsersList", new TableInfo.Column("pendingStoreUsersList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("completedStoreUsersList", new TableInfo.Column("completedStoreUsersList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("associatedUsers", new TableInfo.Column("associatedUsers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("blockedUser", new TableInfo.Column("blockedUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("commentsMatched", new TableInfo.Column("commentsMatched", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkDetailType", new TableInfo.Column("talkDetailType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskAssigneeFilter", new TableInfo.Column("taskAssigneeFilter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The storeUser_ group repeats the User columns with a prefix, all nullable.
        _columnsTalkDetail.put("storeUser_storeUserId", new TableInfo.Column("storeUser_storeUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_firstName", new TableInfo.Column("storeUser_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_lastName", new TableInfo.Column("storeUser_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_userName", new TableInfo.Column("storeUser_userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_email", new TableInfo.Column("storeUser_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_dateOfBirth", new TableInfo.Column("storeUser_dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_address", new TableInfo.Column("storeUser_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_address1", new TableInfo.Column("storeUser_address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_address2", new TableInfo.Column("storeUser_address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_locality", new TableInfo.Column("storeUser_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_city", new TableInfo.Column("storeUser_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_country", new TableInfo.Column("storeUser_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_zip", new TableInfo.Column("storeUser_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_imageUrl", new TableInfo.Column("storeUser_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_aboutText", new TableInfo.Column("storeUser_aboutText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_storeDisplayName", new TableInfo.Column("storeUser_storeDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_role", new TableInfo.Column("storeUser_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_store", new TableInfo.Column("storeUser_store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_designation", new TableInfo.Column("storeUser_designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_userDetailId", new TableInfo.Column("storeUser_userDetailId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_countryId", new TableInfo.Column("storeUser_countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_cityId", new TableInfo.Column("storeUser_cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_countryCode", new TableInfo.Column("storeUser_countryCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_mobileNumber", new TableInfo.Column("storeUser_mobileNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_orgId", new TableInfo.Column("storeUser_orgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_storeId", new TableInfo.Column("storeUser_storeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_roleId", new TableInfo.Column("storeUser_roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_publicEmail", new TableInfo.Column("storeUser_publicEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_publicSms", new TableInfo.Column("storeUser_publicSms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_isShowMobile", new TableInfo.Column("storeUser_isShowMobile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_isShowEmail", new TableInfo.Column("storeUser_isShowEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_isOwner", new TableInfo.Column("storeUser_isOwner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_isUserActive", new TableInfo.Column("storeUser_isUserActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_gender", new TableInfo.Column("storeUser_gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_progress", new TableInfo.Column("storeUser_progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_contactType", new TableInfo.Column("storeUser_contactType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_description", new TableInfo.Column("storeUser_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("storeUser_isChecked", new TableInfo.Column("storeUser_isChecked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The subjectStoreUser_ group: a second prefixed copy of the user columns.
        _columnsTalkDetail.put("subjectStoreUser_storeUserId", new TableInfo.Column("subjectStoreUser_storeUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_firstName", new TableInfo.Column("subjectStoreUser_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_lastName", new TableInfo.Column("subjectStoreUser_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_userName", new TableInfo.Column("subjectStoreUser_userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_email", new TableInfo.Column("subjectStoreUser_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_dateOfBirth", new TableInfo.Column("subjectStoreUser_dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_address", new TableInfo.Column("subjectStoreUser_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_address1", new TableInfo.Column("subjectStoreUser_address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_address2", new TableInfo.Column("subjectStoreUser_address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_locality", new TableInfo.Column("subjectStoreUser_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_city", new TableInfo.Column("subjectStoreUser_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_country", new TableInfo.Column("subjectStoreUser_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_zip", new TableInfo.Column("subjectStoreUser_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_imageUrl", new TableInfo.Column("subjectStoreUser_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_aboutText", new TableInfo.Column("subjectStoreUser_aboutText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_storeDisplayName", new TableInfo.Column("subjectStoreUser_storeDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_role", new TableInfo.Column("subjectStoreUser_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_store", new TableInfo.Column("subjectStoreUser_store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_designation", new TableInfo.Column("subjectStoreUser_designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_userDetailId", new TableInfo.Column("subjectStoreUser_userDetailId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_countryId", new TableInfo.Column("subjectStoreUser_countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_cityId", new TableInfo.Column("subjectStoreUser_cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_countryCode", new TableInfo.Column("subjectStoreUser_countryCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_mobileNumber", new TableInfo.Column("subjectStoreUser_mobileNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_orgId", new TableInfo.Column("subjectStoreUser_orgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_storeId", new TableInfo.Column("subjectStoreUser_storeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_roleId", new TableInfo.Column("subjectStoreUser_roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_publicEmail", new TableInfo.Column("subjectStoreUser_publicEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_publicSms", new TableInfo.Column("subjectStoreUser_publicSms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_isShowMobile", new TableInfo.Column("subjectStoreUser_isShowMobile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_isShowEmail", new TableInfo.Column("subjectStoreUser_isShowEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_isOwner", new TableInfo.Column("subjectStoreUser_isOwner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_isUserActive", new TableInfo.Column("subjectStoreUser_isUserActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_gender", new TableInfo.Column("subjectStoreUser_gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_progress", new TableInfo.Column("subjectStoreUser_progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_contactType", new TableInfo.Column("subjectStoreUser_contactType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_description", new TableInfo.Column("subjectStoreUser_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("subjectStoreUser_isChecked", new TableInfo.Column("subjectStoreUser_isChecked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The objectStoreUser_ group: the third prefixed copy of the user columns.
        _columnsTalkDetail.put("objectStoreUser_storeUserId", new TableInfo.Column("objectStoreUser_storeUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_firstName", new TableInfo.Column("objectStoreUser_firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_lastName", new TableInfo.Column("objectStoreUser_lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_userName", new TableInfo.Column("objectStoreUser_userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_email", new TableInfo.Column("objectStoreUser_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_dateOfBirth", new TableInfo.Column("objectStoreUser_dateOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_address", new TableInfo.Column("objectStoreUser_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_address1", new TableInfo.Column("objectStoreUser_address1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_address2", new TableInfo.Column("objectStoreUser_address2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_locality", new TableInfo.Column("objectStoreUser_locality", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_city", new TableInfo.Column("objectStoreUser_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_country", new TableInfo.Column("objectStoreUser_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_zip", new TableInfo.Column("objectStoreUser_zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_imageUrl", new TableInfo.Column("objectStoreUser_imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_aboutText", new TableInfo.Column("objectStoreUser_aboutText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_storeDisplayName", new TableInfo.Column("objectStoreUser_storeDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_role", new TableInfo.Column("objectStoreUser_role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_store", new TableInfo.Column("objectStoreUser_store", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_designation", new TableInfo.Column("objectStoreUser_designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_userDetailId", new TableInfo.Column("objectStoreUser_userDetailId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_countryId", new TableInfo.Column("objectStoreUser_countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_cityId", new TableInfo.Column("objectStoreUser_cityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_countryCode", new TableInfo.Column("objectStoreUser_countryCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_mobileNumber", new TableInfo.Column("objectStoreUser_mobileNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_orgId", new TableInfo.Column("objectStoreUser_orgId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_storeId", new TableInfo.Column("objectStoreUser_storeId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_roleId", new TableInfo.Column("objectStoreUser_roleId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_publicEmail", new TableInfo.Column("objectStoreUser_publicEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_publicSms", new TableInfo.Column("objectStoreUser_publicSms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_isShowMobile", new TableInfo.Column("objectStoreUser_isShowMobile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_isShowEmail", new TableInfo.Column("objectStoreUser_isShowEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_isOwner", new TableInfo.Column("objectStoreUser_isOwner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_isUserActive", new TableInfo.Column("objectStoreUser_isUserActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_gender", new TableInfo.Column("objectStoreUser_gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_progress", new TableInfo.Column("objectStoreUser_progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_contactType", new TableInfo.Column("objectStoreUser_contactType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_description", new TableInfo.Column("objectStoreUser_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("objectStoreUser_isChecked", new TableInfo.Column("objectStoreUser_isChecked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The talkAction_ group: seven nullable INTEGER columns.
        _columnsTalkDetail.put("talkAction_id", new TableInfo.Column("talkAction_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkAction_follow", new TableInfo.Column("talkAction_follow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkAction_reportAbuse", new TableInfo.Column("talkAction_reportAbuse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkAction_endorse", new TableInfo.Column("talkAction_endorse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkAction_close", new TableInfo.Column("talkAction_close", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkAction_approveReject", new TableInfo.Column("talkAction_approveReject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("talkAction_pollOptionSelected", new TableInfo.Column("talkAction_pollOptionSelected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The tagDetail_ group: four nullable columns.
        _columnsTalkDetail.put("tagDetail_id", new TableInfo.Column("tagDetail_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("tagDetail_tag", new TableInfo.Column("tagDetail_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("tagDetail_ownerName", new TableInfo.Column("tagDetail_ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("tagDetail_ownerStoreUserId", new TableInfo.Column("tagDetail_ownerStoreUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The taskContext_ group: twenty nullable columns.
        _columnsTalkDetail.put("taskContext_question", new TableInfo.Column("taskContext_question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_questionElement", new TableInfo.Column("taskContext_questionElement", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_questionAttachmentUrl", new TableInfo.Column("taskContext_questionAttachmentUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_questionImageOptions", new TableInfo.Column("taskContext_questionImageOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_questionType", new TableInfo.Column("taskContext_questionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_commentTitle", new TableInfo.Column("taskContext_commentTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_answer", new TableInfo.Column("taskContext_answer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_answerNA", new TableInfo.Column("taskContext_answerNA", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_answerComment", new TableInfo.Column("taskContext_answerComment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_evaluationName", new TableInfo.Column("taskContext_evaluationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_coverageName", new TableInfo.Column("taskContext_coverageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_periodicity", new TableInfo.Column("taskContext_periodicity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_recommendedUser", new TableInfo.Column("taskContext_recommendedUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_userPhotoUrl", new TableInfo.Column("taskContext_userPhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_recommendedStoreUserId", new TableInfo.Column("taskContext_recommendedStoreUserId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_evaluationAnswerId", new TableInfo.Column("taskContext_evaluationAnswerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_evaluationId", new TableInfo.Column("taskContext_evaluationId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_reportDate", new TableInfo.Column("taskContext_reportDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_answerAttachmentExtensionType", new TableInfo.Column("taskContext_answerAttachmentExtensionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("taskContext_evidenceAttachments", new TableInfo.Column("taskContext_evidenceAttachments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The team_ group mirrors the Team table's six columns, all nullable here.
        _columnsTalkDetail.put("team_id", new TableInfo.Column("team_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("team_name", new TableInfo.Column("team_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("team_photoUrl", new TableInfo.Column("team_photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("team_associatedUserCount", new TableInfo.Column("team_associatedUserCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("team_isOwner", new TableInfo.Column("team_isOwner", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTalkDetail.put("team_ownerName", new TableInfo.Column("team_ownerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTalkDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTalkDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTalkDetail = new TableInfo("TalkDetail", _columnsTalkDetail, _foreignKeysTalkDetail, _indicesTalkDetail);
        final TableInfo _existingTalkDetail = TableInfo.read(_db, "TalkDetail");
        if (! _infoTalkDetail.equals(_existingTalkDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "TalkDetail(com.android.melvodor.data.local.entity.social.TalkDetail).\n"
                  + " Expected:\n" + _infoTalkDetail + "\n"
                  + " Found:\n" + _existingTalkDetail);
        }
        // TrackerRequest is validated in onValidateSchema2. Its result is passed on unchanged if
        // it is invalid.
        final RoomOpenHelper.ValidationResult _result = onValidateSchema2(_db);
        // An invalid result already carries its own message, so it is returned as is.
        if (!_result.isValid) {
          return _result;
        }
        // Reached only when all 35 tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Empty: nothing extra runs after migrations beyond RoomOpenHelper's own steps.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8444571438eb2f1b60fc4634c78e3d9c", "9e07bdd71695238fc1e573a35507bc4b");
    // Builds the helper configuration from Room's context and database name. With a null name,
    // SupportSQLiteOpenHelper works on an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the same delegate works with whichever
    // SupportSQLiteOpenHelper implementation was configured.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    // Returns the helper unopened. The first readable or writable request triggers the delegate.
    return _helper;
  }

  // Each DAO accessor creates its DAO implementation lazily on first use,
  // caching it in a volatile field, with double-checked locking on this object.
  @Override
  public EvaluationInfoDao evaluationInfoDao() {
    // A set field is returned without locking.
    if (_evaluationInfoDao != null) {
      return _evaluationInfoDao;
    } else {
      // Same monitor as every accessor in this class.
      synchronized(this) {
        // Re-check after acquiring the lock, so only one EvaluationInfoDao_Impl is ever stored.
        if(_evaluationInfoDao == null) {
          _evaluationInfoDao = new EvaluationInfoDao_Impl(this);
        }
        return _evaluationInfoDao;
      }
    }
  }

  @Override
  public EvaluationSubmissionDao evaluationSubmissionDao() {
    // Returns the cached EvaluationSubmissionDao when present.
    if (_evaluationSubmissionDao != null) {
      return _evaluationSubmissionDao;
    } else {
      // The slow path takes the database-wide lock used by all accessors.
      synchronized(this) {
        if(_evaluationSubmissionDao == null) {
          // Built with this database, then kept for every later call.
          _evaluationSubmissionDao = new EvaluationSubmissionDao_Impl(this);
        }
        return _evaluationSubmissionDao;
      }
    }
  }

  @Override
  public GenericRequestsDao genericRequestsDao() {
    // GenericRequestsDao follows the same two-check scheme.
    if (_genericRequestsDao != null) {
      return _genericRequestsDao;
    } else {
      synchronized(this) {
        // Built at most once per database instance.
        if(_genericRequestsDao == null) {
          _genericRequestsDao = new GenericRequestsDao_Impl(this);
        }
        return _genericRequestsDao;
      }
    }
  }

  @Override
  public HolidayDayDao holidayDayDao() {
    // HolidayDayDao is fetched without a lock once set.
    if (_holidayDayDao != null) {
      return _holidayDayDao;
    } else {
      synchronized(this) {
        if(_holidayDayDao == null) {
          // Construction inside the lock; a throwing constructor leaves the field null for a later
          // retry.
          _holidayDayDao = new HolidayDayDao_Impl(this);
        }
        return _holidayDayDao;
      }
    }
  }

  @Override
  public ModuleDao moduleDao() {
    // ModuleDao returned directly once it exists.
    if (_moduleDao != null) {
      return _moduleDao;
    } else {
      synchronized(this) {
        if(_moduleDao == null) {
          // Only the first caller to pass the inner check builds ModuleDao_Impl.
          _moduleDao = new ModuleDao_Impl(this);
        }
        return _moduleDao;
      }
    }
  }

  @Override
  public OfflineRequestsDao offlineRequestsDao() {
    // OfflineRequestsDao is cached like the others.
    if (_offlineRequestsDao != null) {
      return _offlineRequestsDao;
    } else {
      synchronized(this) {
        if(_offlineRequestsDao == null) {
          // Construction is guarded by the re-check just above.
          _offlineRequestsDao = new OfflineRequestsDao_Impl(this);
        }
        return _offlineRequestsDao;
      }
    }
  }

  @Override
  public OrganizationDao organizationDao() {
    // OrganizationDao is returned without locking once set.
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          // Built once, under the lock on this database object.
          _organizationDao = new OrganizationDao_Impl(this);
        }
        return _organizationDao;
      }
    }
  }

  @Override
  public ReportDao reportDao() {
    // ReportDao is cached in _reportDao.
    if (_reportDao != null) {
      return _reportDao;
    } else {
      synchronized(this) {
        if(_reportDao == null) {
          // The first successful construction is the only one.
          _reportDao = new ReportDao_Impl(this);
        }
        return _reportDao;
      }
    }
  }

  @Override
  public RoleDao roleDao() {
    // RoleDao takes the fast path when already built.
    if (_roleDao != null) {
      return _roleDao;
    } else {
      synchronized(this) {
        if(_roleDao == null) {
          // Built under the lock and never rebuilt.
          _roleDao = new RoleDao_Impl(this);
        }
        return _roleDao;
      }
    }
  }

  @Override
  public ScheduleDao scheduleDao() {
    // ScheduleDao is cached in _scheduleDao.
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          // ScheduleDao_Impl is created only if no other thread stored one first.
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }

  @Override
  public SocialDao socialDao() {
    // SocialDao is returned directly once set.
    if (_socialDao != null) {
      return _socialDao;
    } else {
      synchronized(this) {
        if(_socialDao == null) {
          // Built once per database instance.
          _socialDao = new SocialDao_Impl(this);
        }
        return _socialDao;
      }
    }
  }

  @Override
  public StoreDao storeDao() {
    // StoreDao takes the unlocked read first.
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          // Constructed under the shared lock.
          _storeDao = new StoreDao_Impl(this);
        }
        return _storeDao;
      }
    }
  }

  @Override
  public TalkDao talkDao() {
    // TalkDao is cached in _talkDao.
    if (_talkDao != null) {
      return _talkDao;
    } else {
      synchronized(this) {
        if(_talkDao == null) {
          // Built at most once per database instance.
          _talkDao = new TalkDao_Impl(this);
        }
        return _talkDao;
      }
    }
  }

  @Override
  public TrackerRequestsDao trackerRequestsDao() {
    // TrackerRequestsDao is returned without locking when cached.
    if (_trackerRequestsDao != null) {
      return _trackerRequestsDao;
    } else {
      synchronized(this) {
        if(_trackerRequestsDao == null) {
          // Constructed once, inside the synchronized block.
          _trackerRequestsDao = new TrackerRequestsDao_Impl(this);
        }
        return _trackerRequestsDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // UserDao is cached in _userDao.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          // Only the first caller past the re-check builds UserDao_Impl.
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * The accessor name carries a melvodor prefix while its cache field is _evaluationDao. Both refer
   * to the one cached instance.
   */
  @Override
  public EvaluationDao melvodorEvaluationDao() {
    // Fast path reads _evaluationDao.
    if (_evaluationDao != null) {
      return _evaluationDao;
    } else {
      synchronized(this) {
        if(_evaluationDao == null) {
          // The object built here is an EvaluationDao_Impl, stored for all later calls.
          _evaluationDao = new EvaluationDao_Impl(this);
        }
        return _evaluationDao;
      }
    }
  }

  /**
   * Here the field keeps the melvodor prefix that the two neighbouring evaluation accessors drop
   * from their fields.
   */
  @Override
  public MelvodorEvaluationGroupDao melvodorEvaluationGroupDao() {
    // Fast path reads _melvodorEvaluationGroupDao.
    if (_melvodorEvaluationGroupDao != null) {
      return _melvodorEvaluationGroupDao;
    } else {
      synchronized(this) {
        if(_melvodorEvaluationGroupDao == null) {
          // Built once under the database-wide lock.
          _melvodorEvaluationGroupDao = new MelvodorEvaluationGroupDao_Impl(this);
        }
        return _melvodorEvaluationGroupDao;
      }
    }
  }

  /**
   * The cache field is _evaluationRequestDao, without the accessor's melvodor prefix, and it holds
   * the single shared instance.
   */
  @Override
  public EvaluationRequestDao melvodorEvaluationRequestDao() {
    // Fast path reads _evaluationRequestDao.
    if (_evaluationRequestDao != null) {
      return _evaluationRequestDao;
    } else {
      synchronized(this) {
        if(_evaluationRequestDao == null) {
          // Built once, then returned to every caller.
          _evaluationRequestDao = new EvaluationRequestDao_Impl(this);
        }
        return _evaluationRequestDao;
      }
    }
  }
}
