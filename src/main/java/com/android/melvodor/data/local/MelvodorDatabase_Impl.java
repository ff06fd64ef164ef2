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

@SuppressWarnings({"unchecked", "cast", "CanBeFinal"})
public final class MelvodorDatabase_Impl extends MelvodorDatabase {
  // Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
  // instance.
  private volatile EvaluationDao _evaluationDao;

  private volatile ScheduleDao _scheduleDao;

  private volatile CityDao _cityDao;

  private volatile OrganizationDao _organizationDao;

  private volatile EvaluationRequestDao _evaluationRequestDao;

  private volatile EvaluationInfoDao _evaluationInfoDao;

  private volatile EvaluationSubmissionDao _evaluationSubmissionDao;

  private volatile UserDao _userDao;

  private volatile RoleDao _roleDao;

  private volatile StoreDao _storeDao;

  private volatile OfflineRequestsDao _offlineRequestsDao;

  private volatile GenericRequestsDao _genericRequestsDao;

  private volatile TrackerRequestsDao _trackerRequestsDao;

  private volatile ReportDao _reportDao;

  private volatile ModuleDao _moduleDao;

  private volatile SocialDao _socialDao;

  private volatile HolidayDayDao _holidayDayDao;

  private volatile BirthDayDao _birthDayDao;

  private volatile TalkDao _talkDao;

  private volatile MelvodorEvaluationGroupDao _melvodorEvaluationGroupDao;

  // Creates the DAO lazily, at most once per database, using double-checked locking. Later calls
  // return the cached instance without taking the lock.
  @Override
  public BirthDayDao birthDayDao() {
    if (_birthDayDao != null) {
      return _birthDayDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO after the
        // first check.
        if(_birthDayDao == null) {
          _birthDayDao = new BirthDayDao_Impl(this);
        }
        return _birthDayDao;
      }
    }
  }

  // Same lazy single-instance pattern as birthDayDao.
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

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes below commit as one unit or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Evaluation`");
      _db.execSQL("DELETE FROM `EvaluationRequest`");
      _db.execSQL("DELETE FROM `EvaluationGroup`");
      _db.execSQL("DELETE FROM `EvaluationInfo`");
      _db.execSQL("DELETE FROM `ApproverInfo`");
      _db.execSQL("DELETE FROM `EvaluationMainSection`");
      _db.execSQL("DELETE FROM `Coverage`");
      _db.execSQL("DELETE FROM `EvaluationSubSection`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `EvaluationEvidence`");
      _db.execSQL("DELETE FROM `Answer`");
      _db.execSQL("DELETE FROM `SubmissionMetaData`");
      _db.execSQL("DELETE FROM `QuestionOptions`");
      _db.execSQL("DELETE FROM `RatingQuestion`");
      _db.execSQL("DELETE FROM `ModuleChapter`");
      _db.execSQL("DELETE FROM `ProcessReport`");
      _db.execSQL("DELETE FROM `Schedule`");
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
      _db.execSQL("DELETE FROM `OfflineRequests`");
      _db.execSQL("DELETE FROM `ResourceGroup`");
      _db.execSQL("DELETE FROM `QuickAccessProcessReport`");
      _db.execSQL("DELETE FROM `GenericRequests`");
      _db.execSQL("DELETE FROM `TalkDetail`");
      _db.execSQL("DELETE FROM `TrackerRequest`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends. If any delete threw, every delete is
      // rolled back together.
      super.endTransaction();
      // Moves the pages held in the write-ahead log back into the main database file, so the
      // VACUUM below can shrink it. The returned cursor is closed straight away because only the
      // side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When this method ran within an outer
      // transaction, endTransaction above leaves that transaction open, so VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no shadow tables or views are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only changes to the tables named here reach observers. This list matches the tables cleared
    // in clearAllTables, and the two must stay in step when tables are added.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Evaluation","EvaluationRequest","EvaluationGroup","EvaluationInfo","ApproverInfo","EvaluationMainSection","Coverage","EvaluationSubSection","Question","User","EvaluationEvidence","Answer","SubmissionMetaData","QuestionOptions","RatingQuestion","ModuleChapter","ProcessReport","Schedule","Holiday","Talk","Birthday","Module","Store","Role","City","Organization","Team","MobileSurveyReport","ModuleReport","OfflineRequests","ResourceGroup","QuickAccessProcessReport","GenericRequests","TalkDetail","TrackerRequest");
  }
}
