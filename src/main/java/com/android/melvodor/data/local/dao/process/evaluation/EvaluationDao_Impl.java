package com.android.melvodor.data.local.dao.process.evaluation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodDetails;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;

/**
 * Backs EvaluationDao with fixed SQL statements for the Evaluation, EvaluationRequest and
 * EvaluationGroup tables.
 */
@SuppressWarnings("unchecked")
public final class EvaluationDao_Impl extends EvaluationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Evaluation> __insertionAdapterOfEvaluation;

  private final EntityInsertionAdapter<EvaluationRequest> __insertionAdapterOfEvaluationRequest;

  private final EntityInsertionAdapter<EvaluationGroup> __insertionAdapterOfEvaluationGroup;

  /**
   * Each shared statement compiles its query once and is reused across calls. Every acquire must
   * be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeActivateEvaluation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvalRequests;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvalGroups;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus;

  public EvaluationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluation = new EntityInsertionAdapter<Evaluation>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that conflicts on a unique key and writes the
        // whole new row, so columns left unset fall back to null or their defaults rather than
        // keeping old values. The column order here must match bind indices 1 to 26 below.
        return "INSERT OR REPLACE INTO `Evaluation` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`evaluationId`,`evaluationName`,`isDataEditEnabled`,`groupCode`,`ownerId`,`isUpdatedInBackground`,`evaluationType`,`periodicityTypeInWord`,`hasCutOff`,`isfutureDateAllowed`,`cutOffTime`,`cutoffTimeInMillis`,`allowProcessAfterCutOff`,`frequencyStart`,`periodicityType`,`startTime`,`endTime`,`cycleStartTime`,`periodDesc`,`hasEvalStartTime`,`periodValue`,`periodStartTime`,`periodEndTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Evaluation value) {
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        // Booleans are stored as INTEGER 1 or 0, since SQLite has no boolean type.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.evaluationId);
        // Nullable strings are bound through bindNull, so a null field is stored as SQL NULL
        // rather than as text.
        if (value.evaluationName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.evaluationName);
        }
        final int _tmp_2;
        _tmp_2 = value.isDataEditEnabled ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.groupCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.groupCode);
        }
        stmt.bindLong(8, value.ownerId);
        final int _tmp_3;
        _tmp_3 = value.isUpdatedInBackground ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        stmt.bindLong(10, value.evaluationType);
        // Periodicity is stored flattened into columns 11 to 26. When it is null, every one of
        // those columns is bound NULL, even the boolean and numeric ones that are otherwise never
        // null. Reading a row back can then tell a missing periodicity apart from one holding
        // zeros.
        final EvaluationPeriodicity _tmpPeriodicity = value.periodicity;
        if (_tmpPeriodicity != null) {
          if (_tmpPeriodicity.periodicityTypeInWord == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpPeriodicity.periodicityTypeInWord);
          }
          final int _tmp_4;
          _tmp_4 = _tmpPeriodicity.hasCutOff ? 1 : 0;
          stmt.bindLong(12, _tmp_4);
          final int _tmp_5;
          _tmp_5 = _tmpPeriodicity.isfutureDateAllowed ? 1 : 0;
          stmt.bindLong(13, _tmp_5);
          if (_tmpPeriodicity.cutOffTime == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpPeriodicity.cutOffTime);
          }
          stmt.bindLong(15, _tmpPeriodicity.cutoffTimeInMillis);
          final int _tmp_6;
          _tmp_6 = _tmpPeriodicity.allowProcessAfterCutOff ? 1 : 0;
          stmt.bindLong(16, _tmp_6);
          stmt.bindLong(17, _tmpPeriodicity.frequencyStart);
          stmt.bindLong(18, _tmpPeriodicity.periodicityType);
          stmt.bindLong(19, _tmpPeriodicity.startTime);
          stmt.bindLong(20, _tmpPeriodicity.endTime);
          stmt.bindLong(21, _tmpPeriodicity.cycleStartTime);
          if (_tmpPeriodicity.periodDesc == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpPeriodicity.periodDesc);
          }
          final int _tmp_7;
          _tmp_7 = _tmpPeriodicity.hasEvalStartTime ? 1 : 0;
          stmt.bindLong(23, _tmp_7);
          // Period details sit nested inside periodicity and fill columns 24 to 26. A null here
          // nulls only those three columns and leaves the other periodicity fields in place.
          final EvaluationPeriodDetails _tmpPeriodDetails = _tmpPeriodicity.periodDetails;
          if (_tmpPeriodDetails != null) {
            stmt.bindLong(24, _tmpPeriodDetails.periodValue);
            stmt.bindLong(25, _tmpPeriodDetails.periodStartTime);
            stmt.bindLong(26, _tmpPeriodDetails.periodEndTime);
          } else {
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    this.__insertionAdapterOfEvaluationRequest = new EntityInsertionAdapter<EvaluationRequest>(__db) {
      @Override
      public String createQuery() {
        // The 22 placeholders map one to one, in order, onto the binds in the method below. Adding
        // a column means updating both.
        return "INSERT OR REPLACE INTO `EvaluationRequest` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`evalId`,`requestId`,`dueDate`,`requestorStoreUserId`,`currentAprroverStoreUserId`,`evalGroupId`,`coverageId`,`evaluationName`,`referenceId`,`spotlightAnswer`,`spotlightQuestion`,`coverageName`,`evalDateString`,`evalDate`,`level`,`loggedInUserLevel`,`dr`,`isRead`,`isSelfRequest`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationRequest value) {
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.evalId);
        stmt.bindLong(5, value.requestId);
        stmt.bindLong(6, value.dueDate);
        stmt.bindLong(7, value.requestorStoreUserId);
        stmt.bindLong(8, value.currentAprroverStoreUserId);
        stmt.bindLong(9, value.evalGroupId);
        stmt.bindLong(10, value.coverageId);
        if (value.evaluationName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.evaluationName);
        }
        if (value.referenceId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.referenceId);
        }
        if (value.spotlightAnswer == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.spotlightAnswer);
        }
        if (value.spotlightQuestion == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.spotlightQuestion);
        }
        if (value.coverageName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.coverageName);
        }
        if (value.evalDateString == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.evalDateString);
        }
        stmt.bindLong(17, value.evalDate);
        stmt.bindLong(18, value.level);
        stmt.bindLong(19, value.loggedInUserLevel);
        stmt.bindLong(20, value.dr);
        final int _tmp_2;
        _tmp_2 = value.isRead ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSelfRequest ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
      }
    };
    this.__insertionAdapterOfEvaluationGroup = new EntityInsertionAdapter<EvaluationGroup>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EvaluationGroup` (`groupId`,`groupName`,`groupType`,`groupCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationGroup value) {
        stmt.bindLong(1, value.groupId);
        if (value.groupName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupName);
        }
        stmt.bindLong(3, value.groupType);
        if (value.groupCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupCode);
        }
      }
    };
    this.__preparedStmtOfDeActivateEvaluation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every evaluation row is marked inactive. Rows are kept
        // rather than deleted.
        final String _query = "UPDATE Evaluation SET isActive=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllEvalRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every request row unconditionally.
        final String _query = "DELETE FROM EvaluationRequest";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllEvalGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EvaluationGroup";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is bound to evaluationId. It clears the flag on that one
        // evaluation only, and matches no row if the id is absent.
        final String _query = "UPDATE Evaluation SET isUpdatedInBackground=0 Where evaluationId=?";
        return _query;
      }
    };
  }

  @Override
  public void deActivateEvaluation() {
    // Blocking calls are refused while inside a suspending transaction, where waiting on this
    // thread could stall that transaction.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateEvaluation.acquire();
    // The write runs in its own transaction. It commits only if setTransactionSuccessful is
    // reached, so an exception from the update rolls it back.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is handed back only after the
      // transaction has closed, whether it committed or failed.
      this.__db.endTransaction();
      // Release sits in finally so a failed update still returns the shared statement for the next
      // caller.
      __preparedStmtOfDeActivateEvaluation.release(_stmt);
    }
  }

  @Override
  public void deleteAllEvalRequests() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvalRequests.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAllEvalRequests.release(_stmt);
    }
  }

  @Override
  public void deleteAllEvalGroups() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvalGroups.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAllEvalGroups.release(_stmt);
    }
  }

}
