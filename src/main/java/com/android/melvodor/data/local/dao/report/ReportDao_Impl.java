/*
 * Stores four kinds of report rows in a Room-managed SQLite database and reads them back in four
 * forms: single objects, lists, RxJava Flowables that re-run their query when their table changes,
 * and paging data-source factories. The constructor prepares reusable insert adapters and shared
 * UPDATE/DELETE statements against one database handle. Each write method binds its arguments,
 * runs inside a transaction and hands any shared statement back afterwards. Each read method binds
 * its arguments into a pooled query, maps cursor columns by name onto entity fields, and turns
 * stored 0/1 integers back into booleans. Composite operations call the base class but run inside
 * one transaction opened here, so their steps commit or roll back together.
 */
package com.android.melvodor.data.local.dao.report;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.ResponseEntities.reports.ModuleReportsPercentage;
import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.data.local.entity.report.ModuleReport;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.report.QuickAccessProcessReport;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the ReportDao contract against a RoomDatabase. The methods that call super add only a
 * transaction boundary around the base implementation. Every other method issues its own SQL
 * through the adapters, shared statements or pooled queries below.
 */
public final class ReportDao_Impl extends ReportDao {
  /**
   * Single database handle shared by every adapter, statement and query in this class.
   * Transactions opened on it nest, so inserts called from inside a composite method join the
   * outer transaction. Their writes commit only when that outer transaction ends successfully.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace writer for ProcessReport. The same compiled statement serves one entity or a
   * whole list; for a list, each element is bound and executed in turn.
   */
  private final EntityInsertionAdapter<ProcessReport> __insertionAdapterOfProcessReport;

  /**
   * Writes QuickAccessProcessReport rows with the same 27 columns and binding order as the
   * ProcessReport adapter, but into its own table.
   */
  private final EntityInsertionAdapter<QuickAccessProcessReport> __insertionAdapterOfQuickAccessProcessReport;

  /**
   * Insert-or-replace writer for the seven ModuleReport columns, used by both insertModuleReport
   * overloads.
   */
  private final EntityInsertionAdapter<ModuleReport> __insertionAdapterOfModuleReport;

  /**
   * Insert-or-replace writer for the eight MobileSurveyReport columns, used by both
   * insertSurveyReport overloads.
   */
  private final EntityInsertionAdapter<MobileSurveyReport> __insertionAdapterOfMobileSurveyReport;

  /**
   * Shared DELETE filtered by the isQuickAccess flag. A SharedSQLiteStatement compiles its SQL
   * once and hands the same statement back on later acquires, as long as no other caller is
   * holding it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProcessReport;

  /**
   * Shared UPDATE of three status columns for one processId. Parameters are bound by position, so
   * updateProcessStatusReport must bind in the SET order and then the WHERE value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProcessStatusReport;

  /**
   * Unconditional DELETE that empties the ModuleReport table; deleteAllModuleReport runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllModuleReport;

  /**
   * Unconditional DELETE that empties the MobileSurveyReport table; deleteAllSurveyReport runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSurveyReport;

  /**
   * Shared UPDATE with no WHERE clause, so one call sets isQuickAccess on every row of
   * QuickAccessProcessReport.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetQuickAccessProcesses;

  /**
   * Shared UPDATE of progressPercentage on all ModuleReport rows that carry one moduleId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateModuleReportsProgressPercentage;

  /**
   * Builds every adapter and shared statement up front against the same database. No SQL is
   * compiled here: each object supplies its text through createQuery, which runs the first time
   * the statement is acquired.
   */
  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProcessReport = new EntityInsertionAdapter<ProcessReport>(__db) {
      @Override
      public String createQuery() {
        // The 27 placeholders map one to one, left to right, onto the column list. bind below uses
        // the same 1-based indexes, so adding or reordering a column means changing both places
        // together. When a row hits a primary-key or unique conflict, the stored row is deleted
        // and this one is written in its place instead of the insert failing.
        return "INSERT OR REPLACE INTO `ProcessReport` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`processId`,`processName`,`pType`,`coverage`,`periodicity`,`endDate`,`periodicityObj`,`type`,`filter`,`cutoffHour`,`cutoffMinute`,`enableCutoff`,`createdDate`,`totalCoverages`,`filledCoverages`,`cycleDuration`,`insight`,`primaryInsightPercentage`,`completionPercentage`,`isAllowMultiple`,`isRepeat`,`isQuickAccess`,`isPrimary`,`lastFilled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProcessReport value) {
        // Fields bound with bindLong and no null check always write a number. Only the String
        // fields below can write NULL.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        // Booleans are stored as 1 or 0. The read methods treat any non-zero value as true, so a
        // stored 2 would also read back as true.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.processId);
        // A null String must be written through bindNull, because bindString on SQLite statements
        // does not accept null. Each nullable text column below repeats this branch.
        if (value.processName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.processName);
        }
        stmt.bindLong(6, value.pType);
        stmt.bindLong(7, value.coverage);
        stmt.bindLong(8, value.periodicity);
        // endDate, periodicityObj, type, filter, the two cutoff fields, enableCutoff and
        // createdDate are all written as text, even where the names suggest numbers or flags. The
        // read side returns them with getString exactly as stored.
        if (value.endDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.endDate);
        }
        if (value.periodicityObj == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.periodicityObj);
        }
        if (value.type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.type);
        }
        if (value.filter == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.filter);
        }
        if (value.cutoffHour == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.cutoffHour);
        }
        if (value.cutoffMinute == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.cutoffMinute);
        }
        if (value.enableCutoff == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.enableCutoff);
        }
        if (value.createdDate == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.createdDate);
        }
        // totalCoverages, filledCoverages and cycleDuration are bound with no null branch. The
        // read methods fetch them back with getInt.
        stmt.bindLong(17, value.totalCoverages);
        stmt.bindLong(18, value.filledCoverages);
        stmt.bindLong(19, value.cycleDuration);
        // insight is the only nullable text column that updateProcessStatusReport can also rewrite
        // later without replacing the whole row.
        if (value.insight == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.insight);
        }
        // primaryInsightPercentage and completionPercentage are written here as whole numbers
        // through bindLong. updateProcessStatusReport writes the same two columns through
        // bindDouble.
        stmt.bindLong(21, value.primaryInsightPercentage);
        stmt.bindLong(22, value.completionPercentage);
        final int _tmp_2;
        _tmp_2 = value.isAllowMultiple ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRepeat ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isQuickAccess ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isPrimary ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        stmt.bindLong(27, value.lastFilled);
      }
    };
    // Mirror of the ProcessReport adapter, aimed at the QuickAccessProcessReport table.
    // getQuickAccessProcessReportListPagination reads that table back into ProcessReport objects
    // by these column names. A column renamed in only one of the two tables would make
    // getColumnIndexOrThrow fail there.
    this.__insertionAdapterOfQuickAccessProcessReport = new EntityInsertionAdapter<QuickAccessProcessReport>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder count as the ProcessReport insert; only the target
        // table differs.
        return "INSERT OR REPLACE INTO `QuickAccessProcessReport` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`processId`,`processName`,`pType`,`coverage`,`periodicity`,`endDate`,`periodicityObj`,`type`,`filter`,`cutoffHour`,`cutoffMinute`,`enableCutoff`,`createdDate`,`totalCoverages`,`filledCoverages`,`cycleDuration`,`insight`,`primaryInsightPercentage`,`completionPercentage`,`isAllowMultiple`,`isRepeat`,`isQuickAccess`,`isPrimary`,`lastFilled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuickAccessProcessReport value) {
        // Binding steps and indexes match the ProcessReport adapter one for one, including the 1/0
        // booleans and the null branches on text fields.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.processId);
        if (value.processName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.processName);
        }
        stmt.bindLong(6, value.pType);
        stmt.bindLong(7, value.coverage);
        stmt.bindLong(8, value.periodicity);
        if (value.endDate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.endDate);
        }
        if (value.periodicityObj == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.periodicityObj);
        }
        if (value.type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.type);
        }
        if (value.filter == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.filter);
        }
        if (value.cutoffHour == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.cutoffHour);
        }
        if (value.cutoffMinute == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.cutoffMinute);
        }
        if (value.enableCutoff == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.enableCutoff);
        }
        if (value.createdDate == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.createdDate);
        }
        stmt.bindLong(17, value.totalCoverages);
        stmt.bindLong(18, value.filledCoverages);
        stmt.bindLong(19, value.cycleDuration);
        if (value.insight == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.insight);
        }
        stmt.bindLong(21, value.primaryInsightPercentage);
        stmt.bindLong(22, value.completionPercentage);
        final int _tmp_2;
        _tmp_2 = value.isAllowMultiple ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isRepeat ? 1 : 0;
        stmt.bindLong(24, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isQuickAccess ? 1 : 0;
        // isQuickAccess is stored on this table too. resetQuickAccessProcesses rewrites it for
        // every row, and the quick-access paging query filters on it.
        stmt.bindLong(25, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isPrimary ? 1 : 0;
        stmt.bindLong(26, _tmp_5);
        stmt.bindLong(27, value.lastFilled);
      }
    };
    this.__insertionAdapterOfModuleReport = new EntityInsertionAdapter<ModuleReport>(__db) {
      @Override
      public String createQuery() {
        // Seven columns in the order bind uses. A conflicting row is replaced as a whole, so any
        // field left unset on the new object overwrites the stored value rather than keeping it.
        return "INSERT OR REPLACE INTO `ModuleReport` (`id`,`moduleId`,`name`,`type`,`mode`,`filter`,`progressPercentage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ModuleReport value) {
        // id and moduleId are boxed and may be null, in which case NULL is written.
        // getModuleReportById matches on id, while updateModuleReportsProgressPercentage matches
        // on moduleId.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.moduleId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.moduleId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
        // mode, filter and progressPercentage have no null branch. filter is the column
        // getModuleReportListPagination compares with =.
        stmt.bindLong(5, value.mode);
        stmt.bindLong(6, value.filter);
        stmt.bindLong(7, value.progressPercentage);
      }
    };
    this.__insertionAdapterOfMobileSurveyReport = new EntityInsertionAdapter<MobileSurveyReport>(__db) {
      @Override
      public String createQuery() {
        // Eight columns, bound in the same left-to-right order in bind below.
        return "INSERT OR REPLACE INTO `MobileSurveyReport` (`id`,`surveyId`,`assignedCount`,`takenCount`,`surveyName`,`reportType`,`lastNotificationDate`,`frequency`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MobileSurveyReport value) {
        // The first four values are boxed numbers that may be null and are written as NULL;
        // surveyName below is handled the same way.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.surveyId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.surveyId);
        }
        if (value.assignedCount == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.assignedCount);
        }
        if (value.takenCount == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.takenCount);
        }
        if (value.surveyName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.surveyName);
        }
        // reportType, lastNotificationDate and frequency have no null branch. reportType is the
        // value getSurveyReportListPagination filters on with =.
        stmt.bindLong(6, value.reportType);
        stmt.bindLong(7, value.lastNotificationDate);
        stmt.bindLong(8, value.frequency);
      }
    };
    this.__preparedStmtOfDeleteAllProcessReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag is bound at call time as 1 or 0, so one statement can delete either the
        // quick-access rows or all the others.
        final String _query = "DELETE FROM ProcessReport WHERE isQuickAccess=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProcessStatusReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order: 1 is primaryInsightPercentage, 2 is insight, 3 is
        // completionPercentage and 4 is processId.
        final String _query = "UPDATE ProcessReport SET primaryInsightPercentage = ?,insight = ?,completionPercentage =? WHERE processId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllModuleReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ModuleReport";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSurveyReport = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MobileSurveyReport";
        return _query;
      }
    };
    this.__preparedStmtOfResetQuickAccessProcesses = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lowercase set and the missing WHERE are both valid SQLite; the update touches the whole
        // table.
        final String _query = "UPDATE QuickAccessProcessReport set isQuickAccess=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateModuleReportsProgressPercentage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the new percentage and placeholder 2 the moduleId, the reverse of
        // the Java method's parameter order.
        final String _query = "UPDATE ModuleReport SET progressPercentage=? WHERE moduleId=?";
        return _query;
      }
    };
  }

  /**
   * Runs the base class's body inside one transaction. If it throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every write it made. Readers therefore see either the
   * old rows or the full new set, never a cleared table partway through refilling. Flowables
   * watching the touched tables are refreshed once the outermost transaction ends.
   */
  @Override
  public void clearAndInsertModulesReport(final List<ModuleReport> moduleReports) {
    __db.beginTransaction();
    try {
      super.clearAndInsertModulesReport(moduleReports);
      // Marking success has to be the last step inside the try. Anything after it that threw would
      // still be committed by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally always closes the transaction, committing only if it was marked
      // successful and rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Same transactional wrapper as clearAndInsertModulesReport, here around the base class's
   * ProcessReport routine. Insert methods it calls nest into this transaction instead of
   * committing on their own.
   */
  @Override
  public void clearAndInsertProcessReport(final List<ProcessReport> processReports) {
    __db.beginTransaction();
    try {
      super.clearAndInsertProcessReport(processReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transactional wrapper for the base class's survey clear-and-insert routine. A failure anywhere
   * inside leaves MobileSurveyReport as it was before the call.
   */
  @Override
  public void clearAndInsertSurveyReport(final List<MobileSurveyReport> surveyReports) {
    __db.beginTransaction();
    try {
      super.clearAndInsertSurveyReport(surveyReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties ModuleReport. The shared statement is acquired before the transaction and released in
   * finally after it ends, so it goes back even when the delete throws.
   */
  @Override
  public void deleteAllModuleReport() {
    // Room's check that this blocking call is not made from within a coroutine-based transaction;
    // it throws instead of running the statement.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllModuleReport.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected row count, which is ignored here. An already
      // empty table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllModuleReport.release(_stmt);
    }
  }

  /**
   * Deletes only ProcessReport rows whose isQuickAccess equals the flag. For example, true binds 1
   * and removes the quick-access rows while keeping those stored with 0. QuickAccessProcessReport
   * is not touched.
   */
  @Override
  public void deleteAllProcessReport(final boolean isQuickAccess) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProcessReport.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isQuickAccess ? 1 : 0;
    // The value is bound after acquire and before execution, overwriting whatever an earlier call
    // left on the shared statement.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProcessReport.release(_stmt);
    }
  }

  /**
   * Empties MobileSurveyReport with the same acquire, transaction and release order as
   * deleteAllModuleReport.
   */
  @Override
  public void deleteAllSurveyReport() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSurveyReport.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSurveyReport.release(_stmt);
    }
  }

  /**
   * Emits the ModuleReport whose id matches, and emits again whenever ModuleReport changes. When
   * no row matches, the callable returns null, and Room's Flowable emits nothing for that run.
   * Subscribers then wait for a later change instead of receiving null.
   */
  @Override
  public Flowable<ModuleReport> getModuleReportById(final long id) {
    final String _sql = "SELECT * from ModuleReport WHERE id=?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument. It is bound once
    // here and reused by every re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table array lists what the Flowable observes. false means the query is not wrapped in a
    // transaction when it runs.
    return RxRoom.createFlowable(__db, false, new String[] {"ModuleReport"}, new Callable<ModuleReport>() {
      @Override
      public ModuleReport call() throws Exception {
        // DBUtil.query runs without copying the cursor and without a cancellation signal; the
        // finally block closes the cursor after every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order from SELECT * does not matter.
          // getColumnIndexOrThrow throws if a column is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfProgressPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercentage");
          final ModuleReport _result;
          // Only the first row is read. If several rows share the id, the others are ignored.
          if(_cursor.moveToFirst()) {
            _result = new ModuleReport();
            // The boxed id and moduleId fields check isNull first, because getLong has no way to
            // return null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _result.moduleId = null;
            } else {
              _result.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.mode = _cursor.getInt(_cursorIndexOfMode);
            _result.filter = _cursor.getInt(_cursorIndexOfFilter);
            _result.progressPercentage = _cursor.getInt(_cursorIndexOfProgressPercentage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query returns to the pool only when this callable is garbage-collected. The
      // Flowable may re-run the query for as long as it has subscribers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Matches name with LIKE using the argument exactly as given, so callers supply the wildcards.
   * For example, "%sales%" matches a module named "Q1 Sales", since SQLite's LIKE ignores ASCII
   * case by default, while "sales" alone matches only that whole name. A null argument binds NULL,
   * and name LIKE NULL is never true, so the list comes back empty.
   */
  @Override
  public Flowable<List<ModuleReport>> getModuleReportList(final String name) {
    final String _sql = "SELECT * from ModuleReport WHERE name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"ModuleReport"}, new Callable<List<ModuleReport>>() {
      @Override
      public List<ModuleReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfProgressPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "progressPercentage");
          // Capacity is taken from the row count. An empty result yields an empty list, never
          // null.
          final List<ModuleReport> _result = new ArrayList<ModuleReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ModuleReport _item;
            _item = new ModuleReport();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfModuleId)) {
              _item.moduleId = null;
            } else {
              _item.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
            }
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.mode = _cursor.getInt(_cursorIndexOfMode);
            _item.filter = _cursor.getInt(_cursorIndexOfFilter);
            _item.progressPercentage = _cursor.getInt(_cursorIndexOfProgressPercentage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a paging factory rather than data. Each DataSource it creates reads the filtered query
   * in LIMIT/OFFSET pages and is invalidated when ModuleReport changes. The pager then asks this
   * factory for a fresh DataSource.
   */
  @Override
  public DataSource.Factory<Integer, ModuleReport> getModuleReportListPagination(final int filter,
      final String name) {
    final String _sql = "SELECT * FROM ModuleReport WHERE filter=? AND name LIKE ?";
    // Both arguments are bound once, into one query object that every DataSource created by this
    // factory shares.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // filter is compared with = against the integer filter column. name uses LIKE with
    // caller-supplied wildcards, as in getModuleReportList.
    _statement.bindLong(_argIndex, filter);
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return new DataSource.Factory<Integer, ModuleReport>() {
      @Override
      public LimitOffsetDataSource<ModuleReport> create() {
        return new LimitOffsetDataSource<ModuleReport>(__db, _statement, false, "ModuleReport") {
          @Override
          protected List<ModuleReport> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
            final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(cursor, "filter");
            final int _cursorIndexOfProgressPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "progressPercentage");
            final List<ModuleReport> _result = new ArrayList<ModuleReport>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ModuleReport _item;
              _item = new ModuleReport();
              if (cursor.isNull(_cursorIndexOfId)) {
                _item.id = null;
              } else {
                _item.id = cursor.getLong(_cursorIndexOfId);
              }
              if (cursor.isNull(_cursorIndexOfModuleId)) {
                _item.moduleId = null;
              } else {
                _item.moduleId = cursor.getLong(_cursorIndexOfModuleId);
              }
              _item.name = cursor.getString(_cursorIndexOfName);
              _item.type = cursor.getString(_cursorIndexOfType);
              _item.mode = cursor.getInt(_cursorIndexOfMode);
              _item.filter = cursor.getInt(_cursorIndexOfFilter);
              _item.progressPercentage = cursor.getInt(_cursorIndexOfProgressPercentage);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Counts ProcessReport rows newer than the given timestamp that came from a notification. The
   * comparison is strict: with rows at 100, 200 and 300 all flagged 1 and an argument of 200, the
   * count is 1. The count is re-emitted after any ProcessReport change.
   */
  @Override
  public Flowable<Integer> getNotReadProcessReportsCount(final long updatedLocalTimeStamp) {
    final String _sql = "SELECT COUNT(*) FROM ProcessReport Where updatedLocalTimeStamp>? AND isFetchedFromNotification=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, updatedLocalTimeStamp);
    // Observing ProcessReport means any insert, update or delete on that table triggers a recount,
    // even one that does not change the result.
    return RxRoom.createFlowable(__db, false, new String[] {"ProcessReport"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when nothing matches, so zero matches emits 0 rather
          // than nothing.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes one process by processId. Like getModuleReportById, it emits nothing while no row
   * matches and re-queries on every ProcessReport change.
   */
  @Override
  public Flowable<ProcessReport> getProcessReportById(final long processId) {
    final String _sql = "SELECT * from ProcessReport WHERE processId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, processId);
    return RxRoom.createFlowable(__db, false, new String[] {"ProcessReport"}, new Callable<ProcessReport>() {
      @Override
      public ProcessReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(_cursor, "processId");
          final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "processName");
          final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(_cursor, "pType");
          final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
          final int _cursorIndexOfPeriodicity = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicity");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfPeriodicityObj = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityObj");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfCutoffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffHour");
          final int _cursorIndexOfCutoffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffMinute");
          final int _cursorIndexOfEnableCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCutoff");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfTotalCoverages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoverages");
          final int _cursorIndexOfFilledCoverages = CursorUtil.getColumnIndexOrThrow(_cursor, "filledCoverages");
          final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
          final int _cursorIndexOfInsight = CursorUtil.getColumnIndexOrThrow(_cursor, "insight");
          final int _cursorIndexOfPrimaryInsightPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryInsightPercentage");
          final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "completionPercentage");
          final int _cursorIndexOfIsAllowMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowMultiple");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfIsQuickAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickAccess");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfLastFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFilled");
          final ProcessReport _result;
          // Only the first matching row is mapped; further rows with the same processId are
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new ProcessReport();
            // Booleans are read back with a non-zero check, mirroring the 1/0 written by the
            // insert adapter. The text-typed fields come back as stored, null included.
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _result.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _result.isFetchedFromNotification = _tmp_1 != 0;
            _result.processId = _cursor.getLong(_cursorIndexOfProcessId);
            _result.processName = _cursor.getString(_cursorIndexOfProcessName);
            _result.pType = _cursor.getInt(_cursorIndexOfPType);
            _result.coverage = _cursor.getInt(_cursorIndexOfCoverage);
            _result.periodicity = _cursor.getInt(_cursorIndexOfPeriodicity);
            _result.endDate = _cursor.getString(_cursorIndexOfEndDate);
            _result.periodicityObj = _cursor.getString(_cursorIndexOfPeriodicityObj);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.filter = _cursor.getString(_cursorIndexOfFilter);
            _result.cutoffHour = _cursor.getString(_cursorIndexOfCutoffHour);
            _result.cutoffMinute = _cursor.getString(_cursorIndexOfCutoffMinute);
            _result.enableCutoff = _cursor.getString(_cursorIndexOfEnableCutoff);
            _result.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _result.totalCoverages = _cursor.getInt(_cursorIndexOfTotalCoverages);
            _result.filledCoverages = _cursor.getInt(_cursorIndexOfFilledCoverages);
            _result.cycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
            _result.insight = _cursor.getString(_cursorIndexOfInsight);
            _result.primaryInsightPercentage = _cursor.getInt(_cursorIndexOfPrimaryInsightPercentage);
            _result.completionPercentage = _cursor.getInt(_cursorIndexOfCompletionPercentage);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowMultiple);
            _result.isAllowMultiple = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _result.isRepeat = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsQuickAccess);
            _result.isQuickAccess = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPrimary);
            _result.isPrimary = _tmp_5 != 0;
            _result.lastFilled = _cursor.getLong(_cursorIndexOfLastFilled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getProcessReportById. It runs once on the caller's thread and returns
   * null when no row matches.
   */
  @Override
  public ProcessReport getProcessReportByIdSync(final long processId) {
    final String _sql = "SELECT * from ProcessReport WHERE processId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, processId);
    __db.assertNotSuspendingTransaction();
    // The query runs immediately on this thread, so callers must be off the main thread if Room's
    // main-thread check is enabled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(_cursor, "processId");
      final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "processName");
      final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(_cursor, "pType");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfPeriodicity = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicity");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfPeriodicityObj = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityObj");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfCutoffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffHour");
      final int _cursorIndexOfCutoffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffMinute");
      final int _cursorIndexOfEnableCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCutoff");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfTotalCoverages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoverages");
      final int _cursorIndexOfFilledCoverages = CursorUtil.getColumnIndexOrThrow(_cursor, "filledCoverages");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfInsight = CursorUtil.getColumnIndexOrThrow(_cursor, "insight");
      final int _cursorIndexOfPrimaryInsightPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryInsightPercentage");
      final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "completionPercentage");
      final int _cursorIndexOfIsAllowMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowMultiple");
      final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
      final int _cursorIndexOfIsQuickAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickAccess");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final int _cursorIndexOfLastFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFilled");
      final ProcessReport _result;
      if(_cursor.moveToFirst()) {
        _result = new ProcessReport();
        _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _result.isActive = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _result.isFetchedFromNotification = _tmp_1 != 0;
        _result.processId = _cursor.getLong(_cursorIndexOfProcessId);
        _result.processName = _cursor.getString(_cursorIndexOfProcessName);
        _result.pType = _cursor.getInt(_cursorIndexOfPType);
        _result.coverage = _cursor.getInt(_cursorIndexOfCoverage);
        _result.periodicity = _cursor.getInt(_cursorIndexOfPeriodicity);
        _result.endDate = _cursor.getString(_cursorIndexOfEndDate);
        _result.periodicityObj = _cursor.getString(_cursorIndexOfPeriodicityObj);
        _result.type = _cursor.getString(_cursorIndexOfType);
        _result.filter = _cursor.getString(_cursorIndexOfFilter);
        _result.cutoffHour = _cursor.getString(_cursorIndexOfCutoffHour);
        _result.cutoffMinute = _cursor.getString(_cursorIndexOfCutoffMinute);
        _result.enableCutoff = _cursor.getString(_cursorIndexOfEnableCutoff);
        _result.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.totalCoverages = _cursor.getInt(_cursorIndexOfTotalCoverages);
        _result.filledCoverages = _cursor.getInt(_cursorIndexOfFilledCoverages);
        _result.cycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _result.insight = _cursor.getString(_cursorIndexOfInsight);
        _result.primaryInsightPercentage = _cursor.getInt(_cursorIndexOfPrimaryInsightPercentage);
        _result.completionPercentage = _cursor.getInt(_cursorIndexOfCompletionPercentage);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowMultiple);
        _result.isAllowMultiple = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRepeat);
        _result.isRepeat = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsQuickAccess);
        _result.isQuickAccess = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPrimary);
        _result.isPrimary = _tmp_5 != 0;
        _result.lastFilled = _cursor.getLong(_cursorIndexOfLastFilled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, since nothing re-runs this query
      // after the method returns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes every ProcessReport row with no filter and no ORDER BY, so row order is whatever
   * SQLite returns. The query takes no arguments.
   */
  @Override
  public Flowable<List<ProcessReport>> getProcessReportList() {
    final String _sql = "SELECT * from ProcessReport";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"ProcessReport"}, new Callable<List<ProcessReport>>() {
      @Override
      public List<ProcessReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(_cursor, "processId");
          final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "processName");
          final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(_cursor, "pType");
          final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
          final int _cursorIndexOfPeriodicity = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicity");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfPeriodicityObj = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityObj");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
          final int _cursorIndexOfCutoffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffHour");
          final int _cursorIndexOfCutoffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffMinute");
          final int _cursorIndexOfEnableCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCutoff");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfTotalCoverages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoverages");
          final int _cursorIndexOfFilledCoverages = CursorUtil.getColumnIndexOrThrow(_cursor, "filledCoverages");
          final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
          final int _cursorIndexOfInsight = CursorUtil.getColumnIndexOrThrow(_cursor, "insight");
          final int _cursorIndexOfPrimaryInsightPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryInsightPercentage");
          final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "completionPercentage");
          final int _cursorIndexOfIsAllowMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowMultiple");
          final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
          final int _cursorIndexOfIsQuickAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickAccess");
          final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
          final int _cursorIndexOfLastFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFilled");
          // Every emission is a new list. An empty table emits an empty list rather than nothing,
          // unlike the single-row lookups.
          final List<ProcessReport> _result = new ArrayList<ProcessReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProcessReport _item;
            _item = new ProcessReport();
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp_1 != 0;
            _item.processId = _cursor.getLong(_cursorIndexOfProcessId);
            _item.processName = _cursor.getString(_cursorIndexOfProcessName);
            _item.pType = _cursor.getInt(_cursorIndexOfPType);
            _item.coverage = _cursor.getInt(_cursorIndexOfCoverage);
            _item.periodicity = _cursor.getInt(_cursorIndexOfPeriodicity);
            _item.endDate = _cursor.getString(_cursorIndexOfEndDate);
            _item.periodicityObj = _cursor.getString(_cursorIndexOfPeriodicityObj);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.filter = _cursor.getString(_cursorIndexOfFilter);
            _item.cutoffHour = _cursor.getString(_cursorIndexOfCutoffHour);
            _item.cutoffMinute = _cursor.getString(_cursorIndexOfCutoffMinute);
            _item.enableCutoff = _cursor.getString(_cursorIndexOfEnableCutoff);
            _item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
            _item.totalCoverages = _cursor.getInt(_cursorIndexOfTotalCoverages);
            _item.filledCoverages = _cursor.getInt(_cursorIndexOfFilledCoverages);
            _item.cycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
            _item.insight = _cursor.getString(_cursorIndexOfInsight);
            _item.primaryInsightPercentage = _cursor.getInt(_cursorIndexOfPrimaryInsightPercentage);
            _item.completionPercentage = _cursor.getInt(_cursorIndexOfCompletionPercentage);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowMultiple);
            _item.isAllowMultiple = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRepeat);
            _item.isRepeat = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsQuickAccess);
            _item.isQuickAccess = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPrimary);
            _item.isPrimary = _tmp_5 != 0;
            _item.lastFilled = _cursor.getLong(_cursorIndexOfLastFilled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages ProcessReport rows whose processName matches the LIKE pattern. The factory's DataSources
   * are invalidated by any ProcessReport change.
   */
  @Override
  public DataSource.Factory<Integer, ProcessReport> getProcessReportListPagination(
      final String processName) {
    // There is no ORDER BY, so which rows land on which page depends on SQLite's natural row
    // order; only the LIKE filter applies.
    final String _sql = "SELECT * FROM ProcessReport WHERE processName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (processName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processName);
    }
    return new DataSource.Factory<Integer, ProcessReport>() {
      @Override
      public LimitOffsetDataSource<ProcessReport> create() {
        return new LimitOffsetDataSource<ProcessReport>(__db, _statement, false, "ProcessReport") {
          @Override
          protected List<ProcessReport> convertRows(Cursor cursor) {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(cursor, "processId");
            final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(cursor, "processName");
            final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(cursor, "pType");
            final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(cursor, "coverage");
            final int _cursorIndexOfPeriodicity = CursorUtil.getColumnIndexOrThrow(cursor, "periodicity");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            final int _cursorIndexOfPeriodicityObj = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityObj");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(cursor, "filter");
            final int _cursorIndexOfCutoffHour = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffHour");
            final int _cursorIndexOfCutoffMinute = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffMinute");
            final int _cursorIndexOfEnableCutoff = CursorUtil.getColumnIndexOrThrow(cursor, "enableCutoff");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            final int _cursorIndexOfTotalCoverages = CursorUtil.getColumnIndexOrThrow(cursor, "totalCoverages");
            final int _cursorIndexOfFilledCoverages = CursorUtil.getColumnIndexOrThrow(cursor, "filledCoverages");
            final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(cursor, "cycleDuration");
            final int _cursorIndexOfInsight = CursorUtil.getColumnIndexOrThrow(cursor, "insight");
            final int _cursorIndexOfPrimaryInsightPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "primaryInsightPercentage");
            final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "completionPercentage");
            final int _cursorIndexOfIsAllowMultiple = CursorUtil.getColumnIndexOrThrow(cursor, "isAllowMultiple");
            final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "isRepeat");
            final int _cursorIndexOfIsQuickAccess = CursorUtil.getColumnIndexOrThrow(cursor, "isQuickAccess");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(cursor, "isPrimary");
            final int _cursorIndexOfLastFilled = CursorUtil.getColumnIndexOrThrow(cursor, "lastFilled");
            final List<ProcessReport> _result = new ArrayList<ProcessReport>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ProcessReport _item;
              _item = new ProcessReport();
              _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsActive);
              _item.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _item.isFetchedFromNotification = _tmp_1 != 0;
              _item.processId = cursor.getLong(_cursorIndexOfProcessId);
              _item.processName = cursor.getString(_cursorIndexOfProcessName);
              _item.pType = cursor.getInt(_cursorIndexOfPType);
              _item.coverage = cursor.getInt(_cursorIndexOfCoverage);
              _item.periodicity = cursor.getInt(_cursorIndexOfPeriodicity);
              _item.endDate = cursor.getString(_cursorIndexOfEndDate);
              _item.periodicityObj = cursor.getString(_cursorIndexOfPeriodicityObj);
              _item.type = cursor.getString(_cursorIndexOfType);
              _item.filter = cursor.getString(_cursorIndexOfFilter);
              _item.cutoffHour = cursor.getString(_cursorIndexOfCutoffHour);
              _item.cutoffMinute = cursor.getString(_cursorIndexOfCutoffMinute);
              _item.enableCutoff = cursor.getString(_cursorIndexOfEnableCutoff);
              _item.createdDate = cursor.getString(_cursorIndexOfCreatedDate);
              _item.totalCoverages = cursor.getInt(_cursorIndexOfTotalCoverages);
              _item.filledCoverages = cursor.getInt(_cursorIndexOfFilledCoverages);
              _item.cycleDuration = cursor.getInt(_cursorIndexOfCycleDuration);
              _item.insight = cursor.getString(_cursorIndexOfInsight);
              _item.primaryInsightPercentage = cursor.getInt(_cursorIndexOfPrimaryInsightPercentage);
              _item.completionPercentage = cursor.getInt(_cursorIndexOfCompletionPercentage);
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsAllowMultiple);
              _item.isAllowMultiple = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsRepeat);
              _item.isRepeat = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsQuickAccess);
              _item.isQuickAccess = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsPrimary);
              _item.isPrimary = _tmp_5 != 0;
              _item.lastFilled = cursor.getLong(_cursorIndexOfLastFilled);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Pages rows from the QuickAccessProcessReport table but maps each one into a ProcessReport.
   * This works because both tables share the same column names, and convertRows looks every column
   * up by name.
   */
  @Override
  public DataSource.Factory<Integer, ProcessReport> getQuickAccessProcessReportListPagination(
      final boolean isQuickAccess, final String processName) {
    // isQuickAccess is bound as 1 or 0, so true pages only flagged rows. processName uses LIKE
    // with caller-supplied wildcards, and a null pattern matches nothing.
    final String _sql = "SELECT * FROM QuickAccessProcessReport WHERE isQuickAccess=? AND processName LIKE?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isQuickAccess ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (processName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processName);
    }
    return new DataSource.Factory<Integer, ProcessReport>() {
      @Override
      public LimitOffsetDataSource<ProcessReport> create() {
        // Invalidation watches QuickAccessProcessReport, so writes from resetQuickAccessProcesses
        // or insertQuickAcccessProcessReport make the pager reload.
        return new LimitOffsetDataSource<ProcessReport>(__db, _statement, false, "QuickAccessProcessReport") {
          @Override
          protected List<ProcessReport> convertRows(Cursor cursor) {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(cursor, "processId");
            final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(cursor, "processName");
            final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(cursor, "pType");
            final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(cursor, "coverage");
            final int _cursorIndexOfPeriodicity = CursorUtil.getColumnIndexOrThrow(cursor, "periodicity");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            final int _cursorIndexOfPeriodicityObj = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityObj");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(cursor, "filter");
            final int _cursorIndexOfCutoffHour = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffHour");
            final int _cursorIndexOfCutoffMinute = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffMinute");
            final int _cursorIndexOfEnableCutoff = CursorUtil.getColumnIndexOrThrow(cursor, "enableCutoff");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
            final int _cursorIndexOfTotalCoverages = CursorUtil.getColumnIndexOrThrow(cursor, "totalCoverages");
            final int _cursorIndexOfFilledCoverages = CursorUtil.getColumnIndexOrThrow(cursor, "filledCoverages");
            final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(cursor, "cycleDuration");
            final int _cursorIndexOfInsight = CursorUtil.getColumnIndexOrThrow(cursor, "insight");
            final int _cursorIndexOfPrimaryInsightPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "primaryInsightPercentage");
            final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(cursor, "completionPercentage");
            final int _cursorIndexOfIsAllowMultiple = CursorUtil.getColumnIndexOrThrow(cursor, "isAllowMultiple");
            final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(cursor, "isRepeat");
            final int _cursorIndexOfIsQuickAccess = CursorUtil.getColumnIndexOrThrow(cursor, "isQuickAccess");
            final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(cursor, "isPrimary");
            final int _cursorIndexOfLastFilled = CursorUtil.getColumnIndexOrThrow(cursor, "lastFilled");
            final List<ProcessReport> _result = new ArrayList<ProcessReport>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ProcessReport _item;
              _item = new ProcessReport();
              _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsActive);
              _item.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _item.isFetchedFromNotification = _tmp_1 != 0;
              _item.processId = cursor.getLong(_cursorIndexOfProcessId);
              _item.processName = cursor.getString(_cursorIndexOfProcessName);
              _item.pType = cursor.getInt(_cursorIndexOfPType);
              _item.coverage = cursor.getInt(_cursorIndexOfCoverage);
              _item.periodicity = cursor.getInt(_cursorIndexOfPeriodicity);
              _item.endDate = cursor.getString(_cursorIndexOfEndDate);
              _item.periodicityObj = cursor.getString(_cursorIndexOfPeriodicityObj);
              _item.type = cursor.getString(_cursorIndexOfType);
              _item.filter = cursor.getString(_cursorIndexOfFilter);
              _item.cutoffHour = cursor.getString(_cursorIndexOfCutoffHour);
              _item.cutoffMinute = cursor.getString(_cursorIndexOfCutoffMinute);
              _item.enableCutoff = cursor.getString(_cursorIndexOfEnableCutoff);
              _item.createdDate = cursor.getString(_cursorIndexOfCreatedDate);
              _item.totalCoverages = cursor.getInt(_cursorIndexOfTotalCoverages);
              _item.filledCoverages = cursor.getInt(_cursorIndexOfFilledCoverages);
              _item.cycleDuration = cursor.getInt(_cursorIndexOfCycleDuration);
              _item.insight = cursor.getString(_cursorIndexOfInsight);
              _item.primaryInsightPercentage = cursor.getInt(_cursorIndexOfPrimaryInsightPercentage);
              _item.completionPercentage = cursor.getInt(_cursorIndexOfCompletionPercentage);
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsAllowMultiple);
              _item.isAllowMultiple = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsRepeat);
              _item.isRepeat = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsQuickAccess);
              _item.isQuickAccess = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsPrimary);
              _item.isPrimary = _tmp_5 != 0;
              _item.lastFilled = cursor.getLong(_cursorIndexOfLastFilled);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Observes MobileSurveyReport rows whose surveyName matches the LIKE pattern. A null pattern
   * binds NULL and matches nothing.
   */
  @Override
  public Flowable<List<MobileSurveyReport>> getSurveyReportList(final String surverName) {
    final String _sql = "SELECT * from MobileSurveyReport WHERE surveyName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (surverName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surverName);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"MobileSurveyReport"}, new Callable<List<MobileSurveyReport>>() {
      @Override
      public List<MobileSurveyReport> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfAssignedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedCount");
          final int _cursorIndexOfTakenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "takenCount");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyName");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfLastNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNotificationDate");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final List<MobileSurveyReport> _result = new ArrayList<MobileSurveyReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MobileSurveyReport _item;
            _item = new MobileSurveyReport();
            // id, surveyId, assignedCount and takenCount are boxed and can come back null.
            // reportType, lastNotificationDate and frequency are read with getInt or getLong.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _item.surveyId = null;
            } else {
              _item.surveyId = _cursor.getLong(_cursorIndexOfSurveyId);
            }
            if (_cursor.isNull(_cursorIndexOfAssignedCount)) {
              _item.assignedCount = null;
            } else {
              _item.assignedCount = _cursor.getInt(_cursorIndexOfAssignedCount);
            }
            if (_cursor.isNull(_cursorIndexOfTakenCount)) {
              _item.takenCount = null;
            } else {
              _item.takenCount = _cursor.getInt(_cursorIndexOfTakenCount);
            }
            _item.surveyName = _cursor.getString(_cursorIndexOfSurveyName);
            _item.reportType = _cursor.getInt(_cursorIndexOfReportType);
            _item.lastNotificationDate = _cursor.getLong(_cursorIndexOfLastNotificationDate);
            _item.frequency = _cursor.getInt(_cursorIndexOfFrequency);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages survey rows with one reportType whose surveyName matches the LIKE pattern. DataSources
   * are invalidated on any MobileSurveyReport change.
   */
  @Override
  public DataSource.Factory<Integer, MobileSurveyReport> getSurveyReportListPagination(
      final int reportType, final String surverName) {
    final String _sql = "SELECT * FROM MobileSurveyReport WHERE reportType=? AND surveyName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // reportType takes placeholder 1 and the name pattern placeholder 2, matching their order in
    // the WHERE clause.
    _statement.bindLong(_argIndex, reportType);
    _argIndex = 2;
    if (surverName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surverName);
    }
    return new DataSource.Factory<Integer, MobileSurveyReport>() {
      @Override
      public LimitOffsetDataSource<MobileSurveyReport> create() {
        return new LimitOffsetDataSource<MobileSurveyReport>(__db, _statement, false, "MobileSurveyReport") {
          @Override
          protected List<MobileSurveyReport> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(cursor, "surveyId");
            final int _cursorIndexOfAssignedCount = CursorUtil.getColumnIndexOrThrow(cursor, "assignedCount");
            final int _cursorIndexOfTakenCount = CursorUtil.getColumnIndexOrThrow(cursor, "takenCount");
            final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(cursor, "surveyName");
            final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(cursor, "reportType");
            final int _cursorIndexOfLastNotificationDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastNotificationDate");
            final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(cursor, "frequency");
            final List<MobileSurveyReport> _result = new ArrayList<MobileSurveyReport>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MobileSurveyReport _item;
              _item = new MobileSurveyReport();
              if (cursor.isNull(_cursorIndexOfId)) {
                _item.id = null;
              } else {
                _item.id = cursor.getLong(_cursorIndexOfId);
              }
              if (cursor.isNull(_cursorIndexOfSurveyId)) {
                _item.surveyId = null;
              } else {
                _item.surveyId = cursor.getLong(_cursorIndexOfSurveyId);
              }
              if (cursor.isNull(_cursorIndexOfAssignedCount)) {
                _item.assignedCount = null;
              } else {
                _item.assignedCount = cursor.getInt(_cursorIndexOfAssignedCount);
              }
              if (cursor.isNull(_cursorIndexOfTakenCount)) {
                _item.takenCount = null;
              } else {
                _item.takenCount = cursor.getInt(_cursorIndexOfTakenCount);
              }
              _item.surveyName = cursor.getString(_cursorIndexOfSurveyName);
              _item.reportType = cursor.getInt(_cursorIndexOfReportType);
              _item.lastNotificationDate = cursor.getLong(_cursorIndexOfLastNotificationDate);
              _item.frequency = cursor.getInt(_cursorIndexOfFrequency);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Looks rows up by surveyId, not by the id column. If several rows share a surveyId, only the
   * first one returned is emitted, and no match emits nothing.
   */
  @Override
  public Flowable<MobileSurveyReport> getySurveyReportById(final long surveyId) {
    final String _sql = "SELECT * from MobileSurveyReport WHERE surveyId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, surveyId);
    return RxRoom.createFlowable(__db, false, new String[] {"MobileSurveyReport"}, new Callable<MobileSurveyReport>() {
      @Override
      public MobileSurveyReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
          final int _cursorIndexOfAssignedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "assignedCount");
          final int _cursorIndexOfTakenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "takenCount");
          final int _cursorIndexOfSurveyName = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyName");
          final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "reportType");
          final int _cursorIndexOfLastNotificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastNotificationDate");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final MobileSurveyReport _result;
          if(_cursor.moveToFirst()) {
            _result = new MobileSurveyReport();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getLong(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSurveyId)) {
              _result.surveyId = null;
            } else {
              _result.surveyId = _cursor.getLong(_cursorIndexOfSurveyId);
            }
            if (_cursor.isNull(_cursorIndexOfAssignedCount)) {
              _result.assignedCount = null;
            } else {
              _result.assignedCount = _cursor.getInt(_cursorIndexOfAssignedCount);
            }
            if (_cursor.isNull(_cursorIndexOfTakenCount)) {
              _result.takenCount = null;
            } else {
              _result.takenCount = _cursor.getInt(_cursorIndexOfTakenCount);
            }
            _result.surveyName = _cursor.getString(_cursorIndexOfSurveyName);
            _result.reportType = _cursor.getInt(_cursorIndexOfReportType);
            _result.lastNotificationDate = _cursor.getLong(_cursorIndexOfLastNotificationDate);
            _result.frequency = _cursor.getInt(_cursorIndexOfFrequency);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes one ModuleReport with insert-or-replace inside its own transaction. When called from
   * within a composite method, the transaction nests and commits with the outer one.
   */
  @Override
  public void insertModuleReport(final ModuleReport moduleReport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModuleReport.insert(moduleReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row insert-or-replace into ProcessReport. A row colliding on a key replaces every
   * column, including the timestamp that getNotReadProcessReportsCount compares against.
   */
  @Override
  public void insertProcessReport(final ProcessReport processReport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProcessReport.insert(processReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces a whole list into QuickAccessProcessReport in one transaction. If any row
   * fails, the exception skips the success mark and none of the list is kept.
   */
  @Override
  public void insertQuickAcccessProcessReport(
      final List<QuickAccessProcessReport> quickAccessProcessReport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuickAccessProcessReport.insert(quickAccessProcessReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the base class's handling of the ProcessReport list in one transaction, so every step it
   * takes commits together or not at all.
   */
  @Override
  public void insertQuickProcessReport(final List<ProcessReport> processReports) {
    __db.beginTransaction();
    try {
      super.insertQuickProcessReport(processReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row insert-or-replace into MobileSurveyReport in its own, possibly nested, transaction.
   */
  @Override
  public void insertSurveyReport(final MobileSurveyReport surveyReport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMobileSurveyReport.insert(surveyReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets isQuickAccess to the given flag on every QuickAccessProcessReport row. For example, false
   * writes 0 to all rows, after which the quick-access paging query with true finds none.
   * ProcessReport rows are not touched.
   */
  @Override
  public void resetQuickAccessProcesses(final boolean isQuickAccess) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetQuickAccessProcesses.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isQuickAccess ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetQuickAccessProcesses.release(_stmt);
    }
  }

  /**
   * Runs the base class's percentage updates for the whole list in one transaction. Watching
   * Flowables are refreshed once at the end rather than after each row.
   */
  @Override
  public void updateModuleReportsPercentage(List<ModuleReportsPercentage> modulesReportValues) {
    __db.beginTransaction();
    try {
      super.updateModuleReportsPercentage(modulesReportValues);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets progressPercentage on every ModuleReport row with the given moduleId. For example,
   * moduleId 7 with value 80 stores 80 in all rows whose moduleId is 7. No row changes if none has
   * that moduleId.
   */
  @Override
  public void updateModuleReportsProgressPercentage(final long moduleId, final long value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModuleReportsProgressPercentage.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL, not the parameter list: value goes first and moduleId second.
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, moduleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateModuleReportsProgressPercentage.release(_stmt);
    }
  }

  /**
   * Updates insight and both percentages for one processId and leaves the other columns as they
   * are. Replacing the row through insertProcessReport would instead overwrite all 27 columns. A
   * null insight stores NULL, and a processId with no row changes nothing.
   */
  @Override
  public void updateProcessStatusReport(final double primaryInsightPercentage,
      final String insight, final double completionPercentage, final long processId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProcessStatusReport.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, primaryInsightPercentage);
    _argIndex = 2;
    if (insight == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, insight);
    }
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, completionPercentage);
    _argIndex = 4;
    // processId is bound last because it fills the WHERE placeholder after the three SET values.
    _stmt.bindLong(_argIndex, processId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProcessStatusReport.release(_stmt);
    }
  }

  /**
   * Blocking, manual pagination over rows matching the LIKE pattern, ordered by lastFilled
   * descending. It skips start rows and returns at most pageSize. For example, pageSize 20 with
   * start 40 returns the 41st to 60th matches, and a start past the last match returns an empty
   * list.
   */
  @Override
  public List<ProcessReport> getProcessReportList(String processName, int pageSize, int start) {
    // LIMIT and OFFSET are bound like any other value. SQLite treats a negative LIMIT as no limit,
    // so pageSize -1 returns every match from start onward.
    final String _sql = "SELECT * from ProcessReport WHERE processName LIKE ? ORDER BY lastFilled DESC LIMIT? OFFSET?";
    final int _inputArgsCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputArgsCount);
    int _argIndex = 1;
    if (processName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, processName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfProcessId = CursorUtil.getColumnIndexOrThrow(_cursor, "processId");
      final int _cursorIndexOfProcessName = CursorUtil.getColumnIndexOrThrow(_cursor, "processName");
      final int _cursorIndexOfPType = CursorUtil.getColumnIndexOrThrow(_cursor, "pType");
      final int _cursorIndexOfCoverage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverage");
      final int _cursorIndexOfPeriodicity = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicity");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfPeriodicityObj = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityObj");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "filter");
      final int _cursorIndexOfCutoffHour = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffHour");
      final int _cursorIndexOfCutoffMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffMinute");
      final int _cursorIndexOfEnableCutoff = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCutoff");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfTotalCoverages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoverages");
      final int _cursorIndexOfFilledCoverages = CursorUtil.getColumnIndexOrThrow(_cursor, "filledCoverages");
      final int _cursorIndexOfCycleDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleDuration");
      final int _cursorIndexOfInsight = CursorUtil.getColumnIndexOrThrow(_cursor, "insight");
      final int _cursorIndexOfPrimaryInsightPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryInsightPercentage");
      final int _cursorIndexOfCompletionPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "completionPercentage");
      final int _cursorIndexOfIsAllowMultiple = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowMultiple");
      final int _cursorIndexOfIsRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "isRepeat");
      final int _cursorIndexOfIsQuickAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuickAccess");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final int _cursorIndexOfLastFilled = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFilled");
      // The list holds at most pageSize elements, or all matches when pageSize is negative.
      final List<ProcessReport> _result = new ArrayList<ProcessReport>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProcessReport _item;
        _item = new ProcessReport();
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _item.isActive = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp_1 != 0;
        _item.processId = _cursor.getLong(_cursorIndexOfProcessId);
        _item.processName = _cursor.getString(_cursorIndexOfProcessName);
        _item.pType = _cursor.getInt(_cursorIndexOfPType);
        _item.coverage = _cursor.getInt(_cursorIndexOfCoverage);
        _item.periodicity = _cursor.getInt(_cursorIndexOfPeriodicity);
        _item.endDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.periodicityObj = _cursor.getString(_cursorIndexOfPeriodicityObj);
        _item.type = _cursor.getString(_cursorIndexOfType);
        _item.filter = _cursor.getString(_cursorIndexOfFilter);
        _item.cutoffHour = _cursor.getString(_cursorIndexOfCutoffHour);
        _item.cutoffMinute = _cursor.getString(_cursorIndexOfCutoffMinute);
        _item.enableCutoff = _cursor.getString(_cursorIndexOfEnableCutoff);
        _item.createdDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.totalCoverages = _cursor.getInt(_cursorIndexOfTotalCoverages);
        _item.filledCoverages = _cursor.getInt(_cursorIndexOfFilledCoverages);
        _item.cycleDuration = _cursor.getInt(_cursorIndexOfCycleDuration);
        _item.insight = _cursor.getString(_cursorIndexOfInsight);
        _item.primaryInsightPercentage = _cursor.getInt(_cursorIndexOfPrimaryInsightPercentage);
        _item.completionPercentage = _cursor.getInt(_cursorIndexOfCompletionPercentage);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAllowMultiple);
        _item.isAllowMultiple = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRepeat);
        _item.isRepeat = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsQuickAccess);
        _item.isQuickAccess = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPrimary);
        _item.isPrimary = _tmp_5 != 0;
        _item.lastFilled = _cursor.getLong(_cursorIndexOfLastFilled);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and pooled query are both released once the page has been copied into the list.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * List overload that writes every element in one transaction, running the same compiled
   * statement once per element. An empty list writes nothing.
   */
  @Override
  public void insertModuleReport(final List<ModuleReport> modulesReport) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModuleReport.insert(modulesReport);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces each ProcessReport in list order. If two elements collide on a key, the
   * later one replaces the row the earlier one wrote.
   */
  @Override
  public void insertProcessReport(final List<ProcessReport> processReports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProcessReport.insert(processReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes each MobileSurveyReport in one transaction. Any failure rolls back the whole list,
   * including rows already written in this call.
   */
  @Override
  public void insertSurveyReport(final List<MobileSurveyReport> surveyReports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMobileSurveyReport.insert(surveyReports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

}
