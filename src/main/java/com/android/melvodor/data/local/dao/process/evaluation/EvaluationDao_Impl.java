/*
 * Persists evaluations, evaluation requests and evaluation groups in a Room database and reads
 * them back joined with the User who owns or requested them. Writes go through insertion adapters
 * and shared statements built once in the constructor, and each write method runs inside a begin,
 * mark-successful, end transaction so that a failure rolls back. Reads come in three forms:
 * blocking lookups that return one object or null, RxJava Flowables that re-run when their watched
 * tables change, and paging factories whose data sources reload on the same kind of change. Apart
 * from the two counts, each read maps flat join rows into an Evaluation or EvaluationRequest plus
 * a User, and leaves a part null when all of its columns are NULL.
 */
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
import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.user.User;
import java.util.ArrayList;
import java.util.List;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import io.reactivex.Flowable;
import java.util.concurrent.Callable;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;


/**
 * Implements the abstract EvaluationDao. It holds one database, three insertion adapters and four
 * reusable UPDATE or DELETE statements, all created in the constructor and shared by every call.
 * Each read method builds its own RoomSQLiteQuery per call instead of using these shared members.
 * The only other state is what the library keeps inside the adapters and statements.
 */
@SuppressWarnings("unchecked")
public final class EvaluationDao_Impl extends EvaluationDao {
  /**
   * Database the paged queries run against. Its invalidation tracker drives data source refreshes.
   *
   * Database that the paged queries run against; its table invalidation is what makes a page
   * source reload after Evaluation or User rows change.
   */
  private final RoomDatabase __db;

  /**
   * Writes Evaluation rows with INSERT OR REPLACE and flattens the nested periodicity and period
   * details into 26 columns. Both insert overloads use it: the single form returns the row id and
   * the list form writes a batch.
   */
  private final EntityInsertionAdapter<Evaluation> __insertionAdapterOfEvaluation;

  /**
   * Writes EvaluationRequest rows of 22 columns each. insertEvalRequests uses it for lists and
   * insertEvaluationRequest uses it for one row with its returned row id.
   */
  private final EntityInsertionAdapter<EvaluationRequest> __insertionAdapterOfEvaluationRequest;

  /**
   * Writes EvaluationGroup rows as groupId, groupName, groupType and groupCode; only insertGroups
   * uses it.
   */
  private final EntityInsertionAdapter<EvaluationGroup> __insertionAdapterOfEvaluationGroup;

  /**
   * Clears isActive on every Evaluation row at once and backs deActivateEvaluation.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeActivateEvaluation;

  /**
   * Empties the EvaluationRequest table and backs deleteAllEvalRequests.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvalRequests;

  /**
   * Empties EvaluationGroup and backs deleteAllEvalGroups. fetchLatesEvaluationFromEachGroup
   * inner-joins that table, so after clearing it that paged list stays empty until groups are
   * inserted again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvalGroups;

  /**
   * Carries one positional parameter, the evaluationId.
   * updateEvaluationIsUpdatedInBackgroundStatus binds it on each acquire, so a value from one call
   * does not carry over to the next.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus;

  /**
   * Builds every adapter and shared statement against the same database passed in. They all share
   * that database's connection and invalidation tracker, so a write through any of them reaches
   * the Flowables and paged sources below.
   */
  public EvaluationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies its SQL text and a bind step that copies an Evaluation into the
    // statement's numbered placeholders. The library reuses the compiled statement for each entity
    // it is given.
    this.__insertionAdapterOfEvaluation = new EntityInsertionAdapter<Evaluation>(__db) {
      // Any row that conflicts on a primary key or unique constraint is deleted and the new row
      // inserted in its place. Re-inserting an evaluation therefore overwrites all 26 columns
      // instead of failing, which is how isActive turns back to true after deActivateEvaluation.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Evaluation` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`evaluationId`,`evaluationName`,`isDataEditEnabled`,`groupCode`,`ownerId`,`isUpdatedInBackground`,`evaluationType`,`periodicityTypeInWord`,`hasCutOff`,`isfutureDateAllowed`,`cutOffTime`,`cutoffTimeInMillis`,`allowProcessAfterCutOff`,`frequencyStart`,`periodicityType`,`startTime`,`endTime`,`cycleStartTime`,`periodDesc`,`hasEvalStartTime`,`periodValue`,`periodStartTime`,`periodEndTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 26 placeholders in the column order of the INSERT. Position n here must match
      // the n-th column name in the query, so adding or moving a column means renumbering every
      // later bind.
      @Override
      public void bind(SupportSQLiteStatement stmt, Evaluation value) {
        // Primitive fields are bound as they are. Booleans become 1 or 0 because SQLite has no
        // boolean type, and every reader below turns any non-zero value back into true.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // evaluationId is a primitive and always bound, so a row written here never has a NULL
        // evaluationId. The readers rely on this when they decide whether an Evaluation is
        // present.
        stmt.bindLong(4, value.evaluationId);
        // bindString does not take null, so a null name is written as SQL NULL through bindNull
        // instead.
        if (value.evaluationName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.evaluationName);
        }
        final int _tmp_2;
        _tmp_2 = value.isDataEditEnabled ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // groupCode may be stored as NULL. Such an evaluation never passes the equality join on
        // groupCode in fetchLatesEvaluationFromEachGroup, or the groupCode filter in
        // getEvaluationsListByGroupCode, because NULL = anything is never true in SQL.
        if (value.groupCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.groupCode);
        }
        // ownerId is the key the read queries join to User.storeUserId to find the owner.
        stmt.bindLong(8, value.ownerId);
        final int _tmp_3;
        _tmp_3 = value.isUpdatedInBackground ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        stmt.bindLong(10, value.evaluationType);
        // The periodicity is stored flattened in columns 11 to 23, with its nested period details
        // in 24 to 26, so no separate table or foreign key is involved.
        final EvaluationPeriodicity _tmpPeriodicity = value.periodicity;
        // With a periodicity present, its primitive fields such as hasCutOff and
        // cutoffTimeInMillis are always bound as numbers. Such a row therefore never has all 16
        // embedded columns NULL and always reads back with a non-null periodicity.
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
          // cutoffTimeInMillis is the sort key of getEvaluationsBySearchRxWithSortByDue, where a
          // value of 0 sorts last.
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
          // Period details get columns 24 to 26. When a periodicity has no details, only those
          // three become NULL, and the readers then rebuild the periodicity with periodDetails
          // left null.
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
          // With no periodicity, all 16 embedded columns are NULL. The readers treat a row whose
          // 16 columns are all NULL as having no periodicity, so a null periodicity reads back as
          // null.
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
    // Requests follow the same pattern: 22 placeholders, OR REPLACE on conflict, booleans as 1 or
    // 0 and null strings as NULL.
    this.__insertionAdapterOfEvaluationRequest = new EntityInsertionAdapter<EvaluationRequest>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EvaluationRequest` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`evalId`,`requestId`,`dueDate`,`requestorStoreUserId`,`currentAprroverStoreUserId`,`evalGroupId`,`coverageId`,`evaluationName`,`referenceId`,`spotlightAnswer`,`spotlightQuestion`,`coverageName`,`evalDateString`,`evalDate`,`level`,`loggedInUserLevel`,`dr`,`isRead`,`isSelfRequest`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 10 hold primitives and are never NULL. Only the six string fields at 11 to
      // 16 can be stored as NULL. Positions 17 to 22 are numbers and flags again.
      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationRequest value) {
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // evalId and requestId come before the user ids. requestId is the value
        // getEvaluationRequestByIdSync looks up and the sort key of getLatestEvaluationRequest.
        stmt.bindLong(4, value.evalId);
        stmt.bindLong(5, value.requestId);
        stmt.bindLong(6, value.dueDate);
        // requestorStoreUserId is joined to User.storeUserId on read to fill requestOwner.
        // currentAprroverStoreUserId is the filter of getLatestEvaluationRequest.
        stmt.bindLong(7, value.requestorStoreUserId);
        stmt.bindLong(8, value.currentAprroverStoreUserId);
        stmt.bindLong(9, value.evalGroupId);
        stmt.bindLong(10, value.coverageId);
        // The six strings from here on use bindNull for null, because bindString rejects a null
        // value.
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
        // evalDate, level, loggedInUserLevel and dr are bound as plain numbers. No date conversion
        // happens on the way in or out.
        stmt.bindLong(17, value.evalDate);
        stmt.bindLong(18, value.level);
        stmt.bindLong(19, value.loggedInUserLevel);
        stmt.bindLong(20, value.dr);
        final int _tmp_2;
        // The two flags close the list at positions 21 and 22, stored as 1 or 0.
        _tmp_2 = value.isRead ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSelfRequest ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
      }
    };
    // Groups use a four-column OR REPLACE insert. fetchLatesEvaluationFromEachGroup joins to these
    // rows on groupCode.
    this.__insertionAdapterOfEvaluationGroup = new EntityInsertionAdapter<EvaluationGroup>(__db) {
      @Override
      public String createQuery() {
        // Re-inserting a group whose key already exists replaces it, so insertGroups can refresh
        // the whole list without deleting it first.
        return "INSERT OR REPLACE INTO `EvaluationGroup` (`groupId`,`groupName`,`groupType`,`groupCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationGroup value) {
        // groupId and groupType are primitives and always written. groupName and groupCode may be
        // stored as NULL.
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
    // There is no WHERE clause, so every Evaluation row is set inactive by one statement. Rows are
    // kept, and a later insert of the same evaluation with isActive true replaces the row and
    // makes it visible again to the isActive=1 queries.
    this.__preparedStmtOfDeActivateEvaluation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Evaluation SET isActive=0";
        return _query;
      }
    };
    // There is no WHERE clause here either: every request row is removed.
    this.__preparedStmtOfDeleteAllEvalRequests = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EvaluationRequest";
        return _query;
      }
    };
    // Removes every group row. Evaluations are left in place but lose their join partner in the
    // per-group query.
    this.__preparedStmtOfDeleteAllEvalGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EvaluationGroup";
        return _query;
      }
    };
    // The single placeholder takes the evaluationId. A value that matches no row changes nothing
    // and raises no error.
    this.__preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Evaluation SET isUpdatedInBackground=0 Where evaluationId=?";
        return _query;
      }
    };
  }

  /**
   * Marks all evaluations inactive in one transaction. Afterwards
   * fetchLatesEvaluationFromEachGroup, getEvaluationByIdRx, both search queries and
   * getEvaluationsListByGroupCode find nothing until active rows are written again.
   * getEvaluationByIdSync has no isActive filter and still returns rows, with isActive false.
   */
  @Override
  public void deActivateEvaluation() {
    // Throws when called from inside a suspending Room transaction, which this blocking method
    // cannot join.
    this.__db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a new one when the cached one is in use.
    // release in the finally returns it, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateEvaluation.acquire();
    // The update runs inside a transaction. At commit, Room's invalidation tracker sees the change
    // to Evaluation and notifies the Flowables and paged sources that watch that table.
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows. The number is not used because the
      // method returns void.
      _stmt.executeUpdateDelete();
      // Only this mark makes endTransaction commit. If executeUpdateDelete throws, the mark is
      // skipped and the update rolls back.
      this.__db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path, committing or rolling back, before the statement goes
      // back to its pool.
      this.__db.endTransaction();
      // Releasing only after the transaction ends keeps the statement out of other callers' hands
      // while it is still part of this work.
      __preparedStmtOfDeActivateEvaluation.release(_stmt);
    }
  }

  /**
   * Deletes every EvaluationRequest in one transaction. getLatestEvaluationRequest and
   * getNotReadEvaluationRequestsCount watch that table and re-run after the commit: the count then
   * reads 0, and the latest-request query finds no row and emits nothing new.
   */
  @Override
  public void deleteAllEvalRequests() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvalRequests.acquire();
    this.__db.beginTransaction();
    try {
      // A failing delete leaves the table as it was, because the transaction is never marked
      // successful.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAllEvalRequests.release(_stmt);
    }
  }

  /**
   * Empties EvaluationGroup in one transaction. The per-group paged list watches this table, so
   * its data sources are invalidated and, with no groups left to join, reload empty.
   */
  @Override
  public void deleteAllEvalGroups() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvalGroups.acquire();
    this.__db.beginTransaction();
    try {
      // The same execute, mark, end and release order as the other shared-statement writes.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      __preparedStmtOfDeleteAllEvalGroups.release(_stmt);
    }
  }

  /**
   * Returns a paging factory for the newest active evaluation of every group, each paired with its
   * owner. Example: active evaluations 5 and 7 in group A, an inactive 9 in A and an active 3 in
   * B, with groups A and B present, give rows 7 then 3. Row 9 is dropped by isActive=1 and row 5
   * loses to the MAX of 7.
   */
  @Override
  public DataSource.Factory<Integer, EvaluationWithUser> fetchLatesEvaluationFromEachGroup() {
      // The WHERE keeps each group's latest active evaluation (highest evaluationId), and GROUP BY
      // EvaluationGroup.groupCode returns one row per group. The ORDER BY sorts the rows by their
      // evaluationId and does not choose a row within a group. The LEFT JOIN keeps an evaluation
      // whose ownerId matches no User.storeUserId, and all its User columns come back NULL. The
      // INNER JOIN drops evaluations whose groupCode has no matching group row that passes
      // isActive=1.
      final String _sql = "SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId INNER JOIN EvaluationGroup ON Evaluation.groupCode = EvaluationGroup.groupCode AND isActive=1 WHERE Evaluation.evaluationId = (SELECT MAX(latest.evaluationId) FROM Evaluation AS latest WHERE latest.groupCode = Evaluation.groupCode AND latest.isActive=1) group by EvaluationGroup.groupCode order by Evaluation.evaluationId DESC";
      // The query has no placeholders, so the argument count is 0. One RoomSQLiteQuery object is
      // shared by every data source this factory creates.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Paging calls create() again each time a data source is invalidated, so every reload gets a
      // fresh LimitOffsetDataSource over the same query.
      return new DataSource.Factory<Integer, EvaluationWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationWithUser> create() {
        // false means the count and page queries run outside a transaction. The three table names
        // register invalidation observers, so a write to Evaluation, User or EvaluationGroup
        // invalidates the source. Rows are read by position with LIMIT and OFFSET: a load of 20
        // items at position 40 reads rows 40 to 59 of the grouped result.
        return new LimitOffsetDataSource<EvaluationWithUser>(__db, _statement, false, "Evaluation","User","EvaluationGroup") {
        // Turns one page's cursor into EvaluationWithUser objects in cursor order, so the
        // descending evaluationId order of the query carries over into the list.
        @Override
            protected List<EvaluationWithUser> convertRows(Cursor cursor) {
              // Column positions are looked up by name once per page, not once per row.
              // getColumnIndexOrThrow throws if the result lacks a column named here, which stops
              // the page before any value is read.
              final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
                                                            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                                                            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
                                                            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationId");
                                                            final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationName");
                                                            final int _cursorIndexOfIsDataEditEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDataEditEnabled");
                                                            final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
                                                            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                                                            final int _cursorIndexOfIsUpdatedInBackground = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdatedInBackground");
                                                            final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationType");
                                                            final int _cursorIndexOfPeriodicityTypeInWord = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityTypeInWord");
                                                            final int _cursorIndexOfHasCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "hasCutOff");
                                                            final int _cursorIndexOfIsfutureDateAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isfutureDateAllowed");
                                                            final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(cursor, "cutOffTime");
                                                            final int _cursorIndexOfCutoffTimeInMillis = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffTimeInMillis");
                                                            final int _cursorIndexOfAllowProcessAfterCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "allowProcessAfterCutOff");
                                                            final int _cursorIndexOfFrequencyStart = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyStart");
                                                            final int _cursorIndexOfPeriodicityType = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityType");
                                                            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
                                                            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                                                            final int _cursorIndexOfCycleStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "cycleStartTime");
                                                            final int _cursorIndexOfPeriodDesc = CursorUtil.getColumnIndexOrThrow(cursor, "periodDesc");
                                                            final int _cursorIndexOfHasEvalStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "hasEvalStartTime");
                                                            final int _cursorIndexOfPeriodValue = CursorUtil.getColumnIndexOrThrow(cursor, "periodValue");
                                                            final int _cursorIndexOfPeriodStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodStartTime");
                                                            final int _cursorIndexOfPeriodEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodEndTime");
                                                            // From here the lookups cover the 38 User columns
                                                            // that follow the 26 Evaluation ones in the SELECT.
                                                            final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
                                                            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                                                            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                                                            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                                                            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                                                            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
                                                            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
                                                            final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
                                                            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
                                                            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
                                                            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                                                            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                                                            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
                                                            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
                                                            final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
                                                            final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
                                                            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
                                                            final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
                                                            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
                                                            final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
                                                            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
                                                            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
                                                            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
                                                            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
                                                            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                                                            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
                                                            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
                                                            final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
                                                            final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
                                                            final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
                                                            final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
                                                            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
                                                            final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
                                                            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                                                            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                                                            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
                                                            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                                                            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
                                                            // Capacity is set to the page's row count, so the
                                                            // list does not grow while it is filled.
                                                            final List<EvaluationWithUser> _result = new ArrayList<EvaluationWithUser>(cursor.getCount());
                                                            // The cursor starts before its first row, so the
                                                            // loop visits each row once. An empty page leaves
                                                            // the list empty.
                                                            while(cursor.moveToNext()) {
                                                              final EvaluationWithUser _item;
                                                              final Evaluation _tmpEvaluation;
                                                              // Evaluation is the left table of the join, so this
                                                              // all-NULL case cannot come from a missing match. It
                                                              // fires only for a row whose 26 evaluation columns
                                                              // are all NULL. Rows written by the adapter always
                                                              // have a non-null evaluationId, so they always build
                                                              // an Evaluation.
                                                              if (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfIsDataEditEnabled) && cursor.isNull(_cursorIndexOfGroupCode) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && cursor.isNull(_cursorIndexOfEvaluationType) && cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime)) {
                                                                _tmpEvaluation = null;
                                                              } else {
                                                                final EvaluationPeriodicity _tmpPeriodicity;
                                                                // Periodicity is left null only when all 16 of its
                                                                // columns, including the three detail columns, are
                                                                // NULL. This mirrors the adapter, which writes those
                                                                // 16 NULLs for a null periodicity.
                                                                if (cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime)) {
                                                                  _tmpPeriodicity = null;
                                                                } else {
                                                                  final EvaluationPeriodDetails _tmpPeriodDetails;
                                                                  // Details are null only when periodValue,
                                                                  // periodStartTime and periodEndTime are all NULL. If
                                                                  // just one is set, the object is built and the NULL
                                                                  // ones read as 0 from the SQLite cursor. For
                                                                  // example, periodValue 3 with both times NULL gives
                                                                  // details 3, 0, 0.
                                                                  if (cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime)) {
                                                                    _tmpPeriodDetails = null;
                                                                  } else {
                                                                    // Innermost objects are built first so each can be
                                                                    // assigned into its parent: details, then
                                                                    // periodicity, then the evaluation.
                                                                    _tmpPeriodDetails = new EvaluationPeriodDetails();
                                                                    _tmpPeriodDetails.periodValue = cursor.getInt(_cursorIndexOfPeriodValue);
                                                                    _tmpPeriodDetails.periodStartTime = cursor.getLong(_cursorIndexOfPeriodStartTime);
                                                                    _tmpPeriodDetails.periodEndTime = cursor.getLong(_cursorIndexOfPeriodEndTime);
                                                                  }
                                                                  // All 13 periodicity fields are copied before the
                                                                  // details resolved above are attached.
                                                                  _tmpPeriodicity = new EvaluationPeriodicity();
                                                                  _tmpPeriodicity.periodicityTypeInWord = cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                                                                  // Flags stored as 1 or 0 are compared with != 0, so
                                                                  // any non-zero integer in the column reads as true.
                                                                  _tmpPeriodicity.hasCutOff = cursor.getInt(_cursorIndexOfHasCutOff) != 0;
                                                                  _tmpPeriodicity.isfutureDateAllowed = cursor.getInt(_cursorIndexOfIsfutureDateAllowed) != 0;
                                                                  _tmpPeriodicity.cutOffTime = cursor.getString(_cursorIndexOfCutOffTime);
                                                                  _tmpPeriodicity.cutoffTimeInMillis = cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
                                                                  _tmpPeriodicity.allowProcessAfterCutOff = cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff) != 0;
                                                                  _tmpPeriodicity.frequencyStart = cursor.getInt(_cursorIndexOfFrequencyStart);
                                                                  _tmpPeriodicity.periodicityType = cursor.getInt(_cursorIndexOfPeriodicityType);
                                                                  _tmpPeriodicity.startTime = cursor.getLong(_cursorIndexOfStartTime);
                                                                  _tmpPeriodicity.endTime = cursor.getLong(_cursorIndexOfEndTime);
                                                                  _tmpPeriodicity.cycleStartTime = cursor.getLong(_cursorIndexOfCycleStartTime);
                                                                  _tmpPeriodicity.periodDesc = cursor.getString(_cursorIndexOfPeriodDesc);
                                                                  final int _tmp;
                                                                  _tmp = cursor.getInt(_cursorIndexOfHasEvalStartTime);
                                                                  _tmpPeriodicity.hasEvalStartTime = _tmp != 0;
                                                                  // periodDetails may be null here even though
                                                                  // periodicity is not, matching a periodicity saved
                                                                  // without details.
                                                                  _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
                                                                }
                                                                // The evaluation's own ten columns are copied next,
                                                                // then the periodicity built above, which may be
                                                                // null, is attached.
                                                                _tmpEvaluation = new Evaluation();
                                                                _tmpEvaluation.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                                                                final int _tmp_1;
                                                                _tmp_1 = cursor.getInt(_cursorIndexOfIsActive);
                                                                _tmpEvaluation.isActive = _tmp_1 != 0;
                                                                final int _tmp_2;
                                                                _tmp_2 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                                                                _tmpEvaluation.isFetchedFromNotification = _tmp_2 != 0;
                                                                // evaluationId is read as a long. It is the value
                                                                // the per-group WHERE compared against the MAX from
                                                                // the subquery.
                                                                _tmpEvaluation.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                                                                _tmpEvaluation.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                                                                final int _tmp_3;
                                                                _tmp_3 = cursor.getInt(_cursorIndexOfIsDataEditEnabled);
                                                                _tmpEvaluation.isDataEditEnabled = _tmp_3 != 0;
                                                                _tmpEvaluation.groupCode = cursor.getString(_cursorIndexOfGroupCode);
                                                                _tmpEvaluation.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                                                                final int _tmp_4;
                                                                _tmp_4 = cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
                                                                _tmpEvaluation.isUpdatedInBackground = _tmp_4 != 0;
                                                                _tmpEvaluation.evaluationType = cursor.getInt(_cursorIndexOfEvaluationType);
                                                                // Attaching the periodicity last means a null
                                                                // periodicity leaves the field null, not an empty
                                                                // object.
                                                                _tmpEvaluation.periodicity = _tmpPeriodicity;
                                                              }
                                                              final User _tmpOwner;
                                                              // The user join matches on storeUserId, so a found
                                                              // user has a non-null storeUserId and fails this
                                                              // all-NULL test. The test passes only when no User
                                                              // row has storeUserId equal to ownerId, and the
                                                              // owner is then null.
                                                              if (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked)) {
                                                                _tmpOwner = null;
                                                              } else {
                                                                // Once at least one User column is non-NULL, a User
                                                                // is built and all 38 fields are copied.
                                                                _tmpOwner = new User();
                                                                // Numeric user fields use getLong or getInt. With a
                                                                // user present, any of them stored as NULL reads as
                                                                // 0 instead of failing.
                                                                _tmpOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                                                                _tmpOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                                                                _tmpOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                                                                _tmpOwner.userName = cursor.getString(_cursorIndexOfUserName);
                                                                _tmpOwner.email = cursor.getString(_cursorIndexOfEmail);
                                                                _tmpOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                                                                _tmpOwner.address = cursor.getString(_cursorIndexOfAddress);
                                                                _tmpOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                                                                _tmpOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                                                                _tmpOwner.locality = cursor.getString(_cursorIndexOfLocality);
                                                                _tmpOwner.city = cursor.getString(_cursorIndexOfCity);
                                                                _tmpOwner.country = cursor.getString(_cursorIndexOfCountry);
                                                                _tmpOwner.zip = cursor.getString(_cursorIndexOfZip);
                                                                _tmpOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                                                                _tmpOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                                                                _tmpOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                                                                _tmpOwner.role = cursor.getString(_cursorIndexOfRole);
                                                                _tmpOwner.store = cursor.getString(_cursorIndexOfStore);
                                                                _tmpOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                                                                _tmpOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                                                                _tmpOwner.countryId = cursor.getLong(_cursorIndexOfCountryId);
                                                                _tmpOwner.cityId = cursor.getLong(_cursorIndexOfCityId);
                                                                _tmpOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                                                                _tmpOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                                                                _tmpOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                                                                _tmpOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                                                                _tmpOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                                                                // Six user flags follow, and each reads back as true
                                                                // for any non-zero value.
                                                                final int _tmp_5;
                                                                _tmp_5 = cursor.getInt(_cursorIndexOfPublicEmail);
                                                                _tmpOwner.publicEmail = _tmp_5 != 0;
                                                                final int _tmp_6;
                                                                _tmp_6 = cursor.getInt(_cursorIndexOfPublicSms);
                                                                _tmpOwner.publicSms = _tmp_6 != 0;
                                                                final int _tmp_7;
                                                                _tmp_7 = cursor.getInt(_cursorIndexOfIsShowMobile);
                                                                _tmpOwner.isShowMobile = _tmp_7 != 0;
                                                                final int _tmp_8;
                                                                _tmp_8 = cursor.getInt(_cursorIndexOfIsShowEmail);
                                                                _tmpOwner.isShowEmail = _tmp_8 != 0;
                                                                final int _tmp_9;
                                                                _tmp_9 = cursor.getInt(_cursorIndexOfIsOwner);
                                                                _tmpOwner.isOwner = _tmp_9 != 0;
                                                                final int _tmp_10;
                                                                _tmp_10 = cursor.getInt(_cursorIndexOfIsUserActive);
                                                                _tmpOwner.isUserActive = _tmp_10 != 0;
                                                                // gender and progress are plain ints and are copied
                                                                // as stored, with no mapping to another type.
                                                                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                                                                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                                                                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                                                                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                                                                final int _tmp_11;
                                                                _tmp_11 = cursor.getInt(_cursorIndexOfIsChecked);
                                                                _tmpOwner.isChecked = _tmp_11 != 0;
                                                              }
                                                              // Each row becomes one pair. The evaluation is null
                                                              // only in the all-NULL case above, and the owner is
                                                              // null when no user matched.
                                                              _item = new EvaluationWithUser();
                                                              _item.evaluation = _tmpEvaluation;
                                                              _item.owner = _tmpOwner;
                                                              _result.add(_item);
                                                            }
                                                            // The list holds exactly one entry per row of the
                                                            // page, in cursor order.
                                                            return _result;
              }
        };
      }
    };
  }

  /**
   * Streams the active evaluation with the given id and its owner, querying again after any write
   * to Evaluation or User. When the id is missing or inactive the query returns no row and call()
   * returns null. RxJava streams cannot carry null, so nothing is emitted for that run.
   */
  @Override
  public Flowable<EvaluationWithUser> getEvaluationByIdRx(final long evaluationId) {
    // isActive=1 links this stream to deActivateEvaluation: once every row is inactive, the query
    // finds nothing and the stream stays quiet until an active row is written again.
    final String _sql = "SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationId = ? AND isActive=1";
    // Taken from a shared pool with room for one argument. It is bound once here and reused by
    // every re-run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id goes into the one placeholder before any query runs, so every re-run looks up the
    // same id.
    _statement.bindLong(_argIndex, evaluationId);
    // false means the queries run outside a transaction. The table array is what the invalidation
    // tracker watches, and writes to any other table never trigger a re-run.
    return RxRoom.createFlowable(__db, false, new String[]{"Evaluation","User"}, new Callable<EvaluationWithUser>() {
      // call() runs once when subscribed and again after each invalidation of Evaluation or User,
      // each time reading the current rows.
      @Override
      public EvaluationWithUser call() throws Exception {
        // Each run opens a new cursor over the current table contents and closes it in the
        // finally, so a failed mapping does not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Index lookups repeat on every run because every run opens a new cursor.
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationName");
          final int _cursorIndexOfIsDataEditEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDataEditEnabled");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
          final int _cursorIndexOfIsUpdatedInBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdatedInBackground");
          final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
          final int _cursorIndexOfPeriodicityTypeInWord = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityTypeInWord");
          final int _cursorIndexOfHasCutOff = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCutOff");
          final int _cursorIndexOfIsfutureDateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isfutureDateAllowed");
          final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffTime");
          final int _cursorIndexOfCutoffTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffTimeInMillis");
          final int _cursorIndexOfAllowProcessAfterCutOff = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProcessAfterCutOff");
          final int _cursorIndexOfFrequencyStart = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyStart");
          final int _cursorIndexOfPeriodicityType = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityType");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfCycleStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleStartTime");
          final int _cursorIndexOfPeriodDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "periodDesc");
          final int _cursorIndexOfHasEvalStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEvalStartTime");
          final int _cursorIndexOfPeriodValue = CursorUtil.getColumnIndexOrThrow(_cursor, "periodValue");
          final int _cursorIndexOfPeriodStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStartTime");
          final int _cursorIndexOfPeriodEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "periodEndTime");
          final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
          final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
          final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
          final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final EvaluationWithUser _result;
          // Only the first row is mapped. Any further rows, for example from several User rows
          // with the same storeUserId, are ignored.
          if(_cursor.moveToFirst()) {
            final Evaluation _tmpEvaluation;
            // This is the same 26-column all-NULL test as the paged readers, negated so that the
            // building branch comes first.
            if (!(_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfEvaluationName) && _cursor.isNull(_cursorIndexOfIsDataEditEnabled) && _cursor.isNull(_cursorIndexOfGroupCode) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
              final EvaluationPeriodicity _tmpPeriodicity;
              // A periodicity is built whenever any of its 16 columns holds a value. Otherwise it
              // stays null, as saved.
              if (!(_cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                final EvaluationPeriodDetails _tmpPeriodDetails;
                // Details are built when any one of the three period columns is non-NULL.
                if (!(_cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                  _tmpPeriodDetails = new EvaluationPeriodDetails();
                  _tmpPeriodDetails.periodValue = _cursor.getInt(_cursorIndexOfPeriodValue);
                  _tmpPeriodDetails.periodStartTime = _cursor.getLong(_cursorIndexOfPeriodStartTime);
                  _tmpPeriodDetails.periodEndTime = _cursor.getLong(_cursorIndexOfPeriodEndTime);
                }  else  {
                  _tmpPeriodDetails = null;
                }
                // Periodicity fields are copied with the details attached last, once their
                // presence is settled.
                _tmpPeriodicity = new EvaluationPeriodicity();
                _tmpPeriodicity.periodicityTypeInWord = _cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                _tmpPeriodicity.hasCutOff = _cursor.getInt(_cursorIndexOfHasCutOff) != 0;
                _tmpPeriodicity.isfutureDateAllowed = _cursor.getInt(_cursorIndexOfIsfutureDateAllowed) != 0;
                _tmpPeriodicity.cutOffTime = _cursor.getString(_cursorIndexOfCutOffTime);
                _tmpPeriodicity.cutoffTimeInMillis = _cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
                _tmpPeriodicity.allowProcessAfterCutOff = _cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff) != 0;
                _tmpPeriodicity.frequencyStart = _cursor.getInt(_cursorIndexOfFrequencyStart);
                _tmpPeriodicity.periodicityType = _cursor.getInt(_cursorIndexOfPeriodicityType);
                _tmpPeriodicity.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _tmpPeriodicity.endTime = _cursor.getLong(_cursorIndexOfEndTime);
                _tmpPeriodicity.cycleStartTime = _cursor.getLong(_cursorIndexOfCycleStartTime);
                _tmpPeriodicity.periodDesc = _cursor.getString(_cursorIndexOfPeriodDesc);
                _tmpPeriodicity.hasEvalStartTime = _cursor.getInt(_cursorIndexOfHasEvalStartTime) != 0;
                _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
              }  else  {
                _tmpPeriodicity = null;
              }
              // The evaluation is assembled from its ten own columns plus the periodicity resolved
              // above.
              _tmpEvaluation = new Evaluation();
              _tmpEvaluation.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              _tmpEvaluation.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
              _tmpEvaluation.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
              _tmpEvaluation.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
              _tmpEvaluation.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
              _tmpEvaluation.isDataEditEnabled = _cursor.getInt(_cursorIndexOfIsDataEditEnabled) != 0;
              _tmpEvaluation.groupCode = _cursor.getString(_cursorIndexOfGroupCode);
              _tmpEvaluation.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
              _tmpEvaluation.isUpdatedInBackground = _cursor.getInt(_cursorIndexOfIsUpdatedInBackground) != 0;
              _tmpEvaluation.evaluationType = _cursor.getInt(_cursorIndexOfEvaluationType);
              _tmpEvaluation.periodicity = _tmpPeriodicity;
            }  else  {
              _tmpEvaluation = null;
            }
            final User _tmpOwner;
            // The owner is built when at least one of the 38 user columns is non-NULL, that is,
            // when the join found a user.
            if (!(_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
              _tmpOwner = new User();
              _tmpOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
              _tmpOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpOwner.userName = _cursor.getString(_cursorIndexOfUserName);
              _tmpOwner.email = _cursor.getString(_cursorIndexOfEmail);
              _tmpOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
              _tmpOwner.address = _cursor.getString(_cursorIndexOfAddress);
              _tmpOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
              _tmpOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
              _tmpOwner.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpOwner.city = _cursor.getString(_cursorIndexOfCity);
              _tmpOwner.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpOwner.zip = _cursor.getString(_cursorIndexOfZip);
              _tmpOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
              _tmpOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
              _tmpOwner.role = _cursor.getString(_cursorIndexOfRole);
              _tmpOwner.store = _cursor.getString(_cursorIndexOfStore);
              _tmpOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
              _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              _tmpOwner.publicEmail = _cursor.getInt(_cursorIndexOfPublicEmail) != 0;
              _tmpOwner.publicSms = _cursor.getInt(_cursorIndexOfPublicSms) != 0;
              _tmpOwner.isShowMobile = _cursor.getInt(_cursorIndexOfIsShowMobile) != 0;
              _tmpOwner.isShowEmail = _cursor.getInt(_cursorIndexOfIsShowEmail) != 0;
              _tmpOwner.isOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
              _tmpOwner.isUserActive = _cursor.getInt(_cursorIndexOfIsUserActive) != 0;
              _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
              _tmpOwner.isChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
            }  else  {
              _tmpOwner = null;
            }
            // The wrapper is always created for a returned row. The result is null as a whole only
            // when no row came back.
            _result = new EvaluationWithUser();
            _result.evaluation = _tmpEvaluation;
            _result.owner = _tmpOwner;
          }  else  {
            // No row: the whole result is null, and the Flowable emits nothing for this run.
            _result = null;
          }
          return _result;
        } finally {
          // Closing here frees the cursor on every path. The query object stays acquired and bound
          // for later runs.
          _cursor.close();
        }
      }

      // Releasing here instead of after each query keeps the bound statement alive for every
      // re-run. It goes back to the pool when the collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by id, with the owner, on the calling thread. Returns null when no Evaluation
   * has that id. Unlike getEvaluationByIdRx it has no isActive filter, so an inactive evaluation
   * is still returned, with isActive false.
   */
  @Override
  public EvaluationWithUser getEvaluationByIdSync(long id) {
    // The LEFT JOIN keeps the evaluation even when its ownerId matches no User; the owner is then
    // null.
    final String _sql = "SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before the context check and the query. This statement is used only once and
    // is released in the finally.
    _statement.bindLong(_argIndex, id);
    // Guards against use inside a coroutine-based transaction, the same check the write methods
    // make.
    __db.assertNotSuspendingTransaction();
    // Runs the query at once and blocks until SQLite returns the cursor. No invalidation observer
    // is set up, so later writes do not affect the returned object.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
      final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationName");
      final int _cursorIndexOfIsDataEditEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDataEditEnabled");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfIsUpdatedInBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdatedInBackground");
      final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
      final int _cursorIndexOfPeriodicityTypeInWord = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityTypeInWord");
      final int _cursorIndexOfHasCutOff = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCutOff");
      final int _cursorIndexOfIsfutureDateAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isfutureDateAllowed");
      final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOffTime");
      final int _cursorIndexOfCutoffTimeInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "cutoffTimeInMillis");
      final int _cursorIndexOfAllowProcessAfterCutOff = CursorUtil.getColumnIndexOrThrow(_cursor, "allowProcessAfterCutOff");
      final int _cursorIndexOfFrequencyStart = CursorUtil.getColumnIndexOrThrow(_cursor, "frequencyStart");
      final int _cursorIndexOfPeriodicityType = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityType");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfCycleStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cycleStartTime");
      final int _cursorIndexOfPeriodDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "periodDesc");
      final int _cursorIndexOfHasEvalStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEvalStartTime");
      final int _cursorIndexOfPeriodValue = CursorUtil.getColumnIndexOrThrow(_cursor, "periodValue");
      final int _cursorIndexOfPeriodStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "periodStartTime");
      final int _cursorIndexOfPeriodEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "periodEndTime");
      final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
      final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
      final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
      final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
      final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final EvaluationWithUser _result;
      // Only the first row counts; no row means the method returns null.
      if(_cursor.moveToFirst()) {
        final Evaluation _tmpEvaluation;
        // The three nested null tests run from outer to inner: evaluation, then periodicity, then
        // details.
        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfEvaluationName) && _cursor.isNull(_cursorIndexOfIsDataEditEnabled) && _cursor.isNull(_cursorIndexOfGroupCode) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && _cursor.isNull(_cursorIndexOfEvaluationType) && _cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
          final EvaluationPeriodicity _tmpPeriodicity;
          if (! (_cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && _cursor.isNull(_cursorIndexOfHasCutOff) && _cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && _cursor.isNull(_cursorIndexOfCutOffTime) && _cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && _cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && _cursor.isNull(_cursorIndexOfFrequencyStart) && _cursor.isNull(_cursorIndexOfPeriodicityType) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfCycleStartTime) && _cursor.isNull(_cursorIndexOfPeriodDesc) && _cursor.isNull(_cursorIndexOfHasEvalStartTime) && _cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
            final EvaluationPeriodDetails _tmpPeriodDetails;
            // Details absent only if periodValue, periodStartTime and periodEndTime are all NULL.
            if (! (_cursor.isNull(_cursorIndexOfPeriodValue) && _cursor.isNull(_cursorIndexOfPeriodStartTime) && _cursor.isNull(_cursorIndexOfPeriodEndTime))) {
              _tmpPeriodDetails = new EvaluationPeriodDetails();
              _tmpPeriodDetails.periodValue = _cursor.getInt(_cursorIndexOfPeriodValue);
              _tmpPeriodDetails.periodStartTime = _cursor.getLong(_cursorIndexOfPeriodStartTime);
              _tmpPeriodDetails.periodEndTime = _cursor.getLong(_cursorIndexOfPeriodEndTime);
            }  else  {
              _tmpPeriodDetails = null;
            }
            // The periodicity is filled from its 13 columns, and each flag is read as an int and
            // compared with zero.
            _tmpPeriodicity = new EvaluationPeriodicity();
            _tmpPeriodicity.periodicityTypeInWord = _cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasCutOff);
            _tmpPeriodicity.hasCutOff = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
            _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
            _tmpPeriodicity.cutOffTime = _cursor.getString(_cursorIndexOfCutOffTime);
            _tmpPeriodicity.cutoffTimeInMillis = _cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff);
            _tmpPeriodicity.allowProcessAfterCutOff = _tmp_2 != 0;
            _tmpPeriodicity.frequencyStart = _cursor.getInt(_cursorIndexOfFrequencyStart);
            _tmpPeriodicity.periodicityType = _cursor.getInt(_cursorIndexOfPeriodicityType);
            _tmpPeriodicity.startTime = _cursor.getLong(_cursorIndexOfStartTime);
            _tmpPeriodicity.endTime = _cursor.getLong(_cursorIndexOfEndTime);
            _tmpPeriodicity.cycleStartTime = _cursor.getLong(_cursorIndexOfCycleStartTime);
            _tmpPeriodicity.periodDesc = _cursor.getString(_cursorIndexOfPeriodDesc);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasEvalStartTime);
            _tmpPeriodicity.hasEvalStartTime = _tmp_3 != 0;
            _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
          }  else  {
            _tmpPeriodicity = null;
          }
          // The evaluation's own fields are copied once the embedded parts are settled.
          _tmpEvaluation = new Evaluation();
          _tmpEvaluation.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpEvaluation.isActive = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
          _tmpEvaluation.isFetchedFromNotification = _tmp_5 != 0;
          _tmpEvaluation.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
          _tmpEvaluation.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDataEditEnabled);
          _tmpEvaluation.isDataEditEnabled = _tmp_6 != 0;
          _tmpEvaluation.groupCode = _cursor.getString(_cursorIndexOfGroupCode);
          _tmpEvaluation.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
          _tmpEvaluation.isUpdatedInBackground = _tmp_7 != 0;
          _tmpEvaluation.evaluationType = _cursor.getInt(_cursorIndexOfEvaluationType);
          _tmpEvaluation.periodicity = _tmpPeriodicity;
        }  else  {
          _tmpEvaluation = null;
        }
        final User _tmpOwner;
        // The owner is null unless the join produced at least one non-NULL user column.
        if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
          _tmpOwner = new User();
          _tmpOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
          _tmpOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
          _tmpOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
          _tmpOwner.userName = _cursor.getString(_cursorIndexOfUserName);
          _tmpOwner.email = _cursor.getString(_cursorIndexOfEmail);
          _tmpOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
          _tmpOwner.address = _cursor.getString(_cursorIndexOfAddress);
          _tmpOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
          _tmpOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
          _tmpOwner.locality = _cursor.getString(_cursorIndexOfLocality);
          _tmpOwner.city = _cursor.getString(_cursorIndexOfCity);
          _tmpOwner.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpOwner.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          _tmpOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
          _tmpOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
          _tmpOwner.role = _cursor.getString(_cursorIndexOfRole);
          _tmpOwner.store = _cursor.getString(_cursorIndexOfStore);
          _tmpOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
          _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
          _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
          _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
          _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
          _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
          _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
          _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
          _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
          // The user's six flags use the same non-zero-is-true rule as the evaluation flags.
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfPublicEmail);
          _tmpOwner.publicEmail = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfPublicSms);
          _tmpOwner.publicSms = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsShowMobile);
          _tmpOwner.isShowMobile = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsShowEmail);
          _tmpOwner.isShowEmail = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpOwner.isOwner = _tmp_12 != 0;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsUserActive);
          _tmpOwner.isUserActive = _tmp_13 != 0;
          _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
          _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
          _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
          _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsChecked);
          _tmpOwner.isChecked = _tmp_14 != 0;
        }  else  {
          _tmpOwner = null;
        }
        // The result pairs the evaluation with its owner, either of which may be null.
        _result = new EvaluationWithUser();
        _result.evaluation = _tmpEvaluation;
        _result.owner = _tmpOwner;
      } else {
        // No row at all: the caller gets null instead of an empty wrapper.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, because nothing
      // reuses the query after this call, unlike the Flowable readers.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking lookup of a request by requestId, paired with the User whose storeUserId equals the
   * request's requestorStoreUserId. Returns null when no request has that id.
   */
  @Override
  public EvaluationRequestWithUser getEvaluationRequestByIdSync(long requestId) {
    // The LEFT JOIN keeps the request when the requestor is not in User, and requestOwner is then
    // null.
    final String _sql = "SELECT EvaluationRequest.*,User.* FROM EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId WHERE requestId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The requestId is bound into the only placeholder.
    _statement.bindLong(_argIndex, requestId);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread after the same transaction-context check as the other
    // blocking methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups cover the 22 request columns first, then the 38 user columns.
      // getColumnIndexOrThrow stops the read if any of them is missing.
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfEvalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalId");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfRequestorStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestorStoreUserId");
      final int _cursorIndexOfCurrentAprroverStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAprroverStoreUserId");
      final int _cursorIndexOfEvalGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalGroupId");
      final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
      final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationName");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfSpotlightAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlightAnswer");
      final int _cursorIndexOfSpotlightQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlightQuestion");
      final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
      final int _cursorIndexOfEvalDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDateString");
      final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLoggedInUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserLevel");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsSelfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfRequest");
      final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
      final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
      final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
      final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
      final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
      final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final EvaluationRequestWithUser _result;
      // Only the first row is mapped; with no row the method returns null.
      if(_cursor.moveToFirst()) {
        final EvaluationRequest _tmpEvaluationRequest;
        // The request is left null only when all 22 of its columns are NULL. Rows written by the
        // request adapter always have requestId and the other primitives set, so a matched row
        // always builds a request.
        if ((_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfEvalId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfRequestorStoreUserId) && _cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && _cursor.isNull(_cursorIndexOfEvalGroupId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationName) && _cursor.isNull(_cursorIndexOfReferenceId) && _cursor.isNull(_cursorIndexOfSpotlightAnswer) && _cursor.isNull(_cursorIndexOfSpotlightQuestion) && _cursor.isNull(_cursorIndexOfCoverageName) && _cursor.isNull(_cursorIndexOfEvalDateString) && _cursor.isNull(_cursorIndexOfEvalDate) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfLoggedInUserLevel) && _cursor.isNull(_cursorIndexOfDr) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfIsSelfRequest))) {
          _tmpEvaluationRequest = null;
        } else {
          // All 22 fields are copied from the cursor, with the three flags turned into booleans.
          _tmpEvaluationRequest = new EvaluationRequest();
          _tmpEvaluationRequest.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpEvaluationRequest.isActive = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
          _tmpEvaluationRequest.isFetchedFromNotification = _tmp_1 != 0;
          // Ids and dates are stored as longs and copied as they are. dueDate and evalDate are not
          // converted to date types here.
          _tmpEvaluationRequest.evalId = _cursor.getLong(_cursorIndexOfEvalId);
          _tmpEvaluationRequest.requestId = _cursor.getLong(_cursorIndexOfRequestId);
          _tmpEvaluationRequest.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
          // requestorStoreUserId is the key that was joined to User.storeUserId.
          // currentAprroverStoreUserId is the filter that getLatestEvaluationRequest uses.
          _tmpEvaluationRequest.requestorStoreUserId = _cursor.getLong(_cursorIndexOfRequestorStoreUserId);
          _tmpEvaluationRequest.currentAprroverStoreUserId = _cursor.getLong(_cursorIndexOfCurrentAprroverStoreUserId);
          _tmpEvaluationRequest.evalGroupId = _cursor.getLong(_cursorIndexOfEvalGroupId);
          _tmpEvaluationRequest.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
          _tmpEvaluationRequest.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
          _tmpEvaluationRequest.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
          _tmpEvaluationRequest.spotlightAnswer = _cursor.getString(_cursorIndexOfSpotlightAnswer);
          _tmpEvaluationRequest.spotlightQuestion = _cursor.getString(_cursorIndexOfSpotlightQuestion);
          _tmpEvaluationRequest.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
          _tmpEvaluationRequest.evalDateString = _cursor.getString(_cursorIndexOfEvalDateString);
          _tmpEvaluationRequest.evalDate = _cursor.getLong(_cursorIndexOfEvalDate);
          // level, loggedInUserLevel and dr are ints copied as stored.
          _tmpEvaluationRequest.level = _cursor.getInt(_cursorIndexOfLevel);
          _tmpEvaluationRequest.loggedInUserLevel = _cursor.getInt(_cursorIndexOfLoggedInUserLevel);
          _tmpEvaluationRequest.dr = _cursor.getInt(_cursorIndexOfDr);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
          _tmpEvaluationRequest.isRead = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelfRequest);
          _tmpEvaluationRequest.isSelfRequest = _tmp_3 != 0;
        }
        // The owner null test passes only when the LEFT JOIN found no User for
        // requestorStoreUserId.
        final User _tmpRequestOwner;
        if ((_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
          _tmpRequestOwner = null;
        } else {
          // Once any user column has a value, a User is built with all 38 fields.
          _tmpRequestOwner = new User();
          _tmpRequestOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
          _tmpRequestOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
          _tmpRequestOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
          _tmpRequestOwner.userName = _cursor.getString(_cursorIndexOfUserName);
          _tmpRequestOwner.email = _cursor.getString(_cursorIndexOfEmail);
          _tmpRequestOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
          _tmpRequestOwner.address = _cursor.getString(_cursorIndexOfAddress);
          _tmpRequestOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
          _tmpRequestOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
          _tmpRequestOwner.locality = _cursor.getString(_cursorIndexOfLocality);
          _tmpRequestOwner.city = _cursor.getString(_cursorIndexOfCity);
          _tmpRequestOwner.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpRequestOwner.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpRequestOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          _tmpRequestOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
          _tmpRequestOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
          _tmpRequestOwner.role = _cursor.getString(_cursorIndexOfRole);
          _tmpRequestOwner.store = _cursor.getString(_cursorIndexOfStore);
          _tmpRequestOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
          _tmpRequestOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
          _tmpRequestOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
          _tmpRequestOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
          _tmpRequestOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
          _tmpRequestOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
          _tmpRequestOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
          _tmpRequestOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
          _tmpRequestOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPublicEmail);
          _tmpRequestOwner.publicEmail = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfPublicSms);
          _tmpRequestOwner.publicSms = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsShowMobile);
          _tmpRequestOwner.isShowMobile = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowEmail);
          _tmpRequestOwner.isShowEmail = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpRequestOwner.isOwner = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsUserActive);
          _tmpRequestOwner.isUserActive = _tmp_9 != 0;
          _tmpRequestOwner.gender = _cursor.getInt(_cursorIndexOfGender);
          _tmpRequestOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
          _tmpRequestOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
          _tmpRequestOwner.description = _cursor.getString(_cursorIndexOfDescription);
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsChecked);
          _tmpRequestOwner.isChecked = _tmp_10 != 0;
        }
        // requestOwner holds the requestor, not the approver.
        _result = new EvaluationRequestWithUser();
        _result.evaluationRequest = _tmpEvaluationRequest;
        _result.requestOwner = _tmpRequestOwner;
      } else {
        // No request with that id: null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are released together, because this query is not reused.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Paged search over active evaluations by name, each with its owner. The argument goes straight
   * into LIKE, so the caller supplies any wildcards. For example, "%audit%" matches names that
   * contain audit, while "audit" matches only that whole name, case-insensitively for ASCII
   * letters by SQLite's default.
   */
  @Override
  public DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsBySearchRx(String searchKey) {
    // There is no ORDER BY, so rows come in whatever order SQLite scans them, and pages are cut
    // from that order.
    final String _sql = "SELECT Evaluation.*,User.* from Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE isActive=1 AND evaluationName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL. evaluationName LIKE NULL is NULL, never true, so the list is empty.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    // Sources re-created by this factory share this one bound statement, so the search key is
    // fixed for the factory's life. A new search needs a new call.
    return new DataSource.Factory<Integer, EvaluationWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationWithUser> create() {
        // Watches only Evaluation and User, the two tables the query reads. A change to
        // EvaluationGroup does not reload this list.
        return new LimitOffsetDataSource<EvaluationWithUser>(__db, _statement, false, "Evaluation","User") {
          // Maps each page row to an evaluation and owner pair, keeping the scan order of the
          // query.
          @Override
          protected List<EvaluationWithUser> convertRows(Cursor cursor) {
            // Column positions are resolved by name once per page.
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationId");
            final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationName");
            final int _cursorIndexOfIsDataEditEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDataEditEnabled");
            final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            final int _cursorIndexOfIsUpdatedInBackground = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdatedInBackground");
            final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationType");
            final int _cursorIndexOfPeriodicityTypeInWord = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityTypeInWord");
            final int _cursorIndexOfHasCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "hasCutOff");
            final int _cursorIndexOfIsfutureDateAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isfutureDateAllowed");
            final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(cursor, "cutOffTime");
            final int _cursorIndexOfCutoffTimeInMillis = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffTimeInMillis");
            final int _cursorIndexOfAllowProcessAfterCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "allowProcessAfterCutOff");
            final int _cursorIndexOfFrequencyStart = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyStart");
            final int _cursorIndexOfPeriodicityType = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityType");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfCycleStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "cycleStartTime");
            final int _cursorIndexOfPeriodDesc = CursorUtil.getColumnIndexOrThrow(cursor, "periodDesc");
            final int _cursorIndexOfHasEvalStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "hasEvalStartTime");
            final int _cursorIndexOfPeriodValue = CursorUtil.getColumnIndexOrThrow(cursor, "periodValue");
            final int _cursorIndexOfPeriodStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodStartTime");
            final int _cursorIndexOfPeriodEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodEndTime");
            final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
            final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
            // The country and city id positions carry a Col suffix in this reader. They point to
            // the same countryId and cityId columns as in the other readers.
            final int _cursorIndexOfCountryIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfCityIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
            final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
            final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
            final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
            final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
            final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            // The list is sized to the page's row count before the loop fills it.
            final List<EvaluationWithUser> _result = new ArrayList<EvaluationWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              // An embedded object stays null only when every one of its columns is null.
              final Evaluation _item;
              // In this reader the evaluation itself is held in _item and is wrapped into _tmpItem
              // at the end, the other way round from the names used elsewhere.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfIsDataEditEnabled) && cursor.isNull(_cursorIndexOfGroupCode) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && cursor.isNull(_cursorIndexOfEvaluationType) && cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                final EvaluationPeriodicity _tmpPeriodicity;
                // Periodicity is built when any of its 16 columns is non-NULL.
                if (! (cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                  final EvaluationPeriodDetails _tmpPeriodDetails;
                  // Details are built when any one of the three period columns is non-NULL. NULL
                  // ones among them read as 0.
                  if (! (cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                    _tmpPeriodDetails = new EvaluationPeriodDetails();
                    _tmpPeriodDetails.periodValue = cursor.getInt(_cursorIndexOfPeriodValue);
                    _tmpPeriodDetails.periodStartTime = cursor.getLong(_cursorIndexOfPeriodStartTime);
                    _tmpPeriodDetails.periodEndTime = cursor.getLong(_cursorIndexOfPeriodEndTime);
                  } else {
                    _tmpPeriodDetails = null;
                  }
                  // The 13 periodicity columns are copied and the resolved details attached at the
                  // end.
                  _tmpPeriodicity = new EvaluationPeriodicity();
                  _tmpPeriodicity.periodicityTypeInWord = cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                  final int _tmp;
                  _tmp = cursor.getInt(_cursorIndexOfHasCutOff);
                  _tmpPeriodicity.hasCutOff = _tmp != 0;
                  final int _tmp_1;
                  _tmp_1 = cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
                  _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
                  _tmpPeriodicity.cutOffTime = cursor.getString(_cursorIndexOfCutOffTime);
                  _tmpPeriodicity.cutoffTimeInMillis = cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
                  final int _tmp_2;
                  _tmp_2 = cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff);
                  _tmpPeriodicity.allowProcessAfterCutOff = _tmp_2 != 0;
                  _tmpPeriodicity.frequencyStart = cursor.getInt(_cursorIndexOfFrequencyStart);
                  _tmpPeriodicity.periodicityType = cursor.getInt(_cursorIndexOfPeriodicityType);
                  _tmpPeriodicity.startTime = cursor.getLong(_cursorIndexOfStartTime);
                  _tmpPeriodicity.endTime = cursor.getLong(_cursorIndexOfEndTime);
                  _tmpPeriodicity.cycleStartTime = cursor.getLong(_cursorIndexOfCycleStartTime);
                  _tmpPeriodicity.periodDesc = cursor.getString(_cursorIndexOfPeriodDesc);
                  final int _tmp_3;
                  _tmp_3 = cursor.getInt(_cursorIndexOfHasEvalStartTime);
                  _tmpPeriodicity.hasEvalStartTime = _tmp_3 != 0;
                  _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
                } else {
                  _tmpPeriodicity = null;
                }
                // The ten own evaluation fields are copied next.
                _item = new Evaluation();
                _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                // Booleans here go through a boolean local before assignment. The result, any
                // non-zero value meaning true, is the same as in the other readers.
                final boolean _tmp_4;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsActive);
                _tmp_4 = _tmp_5 != 0;
                _item.isActive = _tmp_4;
                final boolean _tmp_6;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmp_6 = _tmp_7 != 0;
                _item.isFetchedFromNotification = _tmp_6;
                _item.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                _item.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                final boolean _tmp_8;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsDataEditEnabled);
                _tmp_8 = _tmp_9 != 0;
                _item.isDataEditEnabled = _tmp_8;
                _item.groupCode = cursor.getString(_cursorIndexOfGroupCode);
                _item.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                final boolean _tmp_10;
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
                _tmp_10 = _tmp_11 != 0;
                _item.isUpdatedInBackground = _tmp_10;
                _item.evaluationType = cursor.getInt(_cursorIndexOfEvaluationType);
                // The periodicity resolved above, possibly null, is attached to the evaluation.
                _item.periodicity = _tmpPeriodicity;
              } else {
                _item = null;
              }
              final User _tmpOwner;
              // The owner is built only when the LEFT JOIN matched a User row.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryIdCol) && cursor.isNull(_cursorIndexOfCityIdCol) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpOwner = new User();
                _tmpOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _tmpOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                _tmpOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                _tmpOwner.userName = cursor.getString(_cursorIndexOfUserName);
                _tmpOwner.email = cursor.getString(_cursorIndexOfEmail);
                _tmpOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpOwner.address = cursor.getString(_cursorIndexOfAddress);
                _tmpOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                _tmpOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                _tmpOwner.locality = cursor.getString(_cursorIndexOfLocality);
                _tmpOwner.city = cursor.getString(_cursorIndexOfCity);
                _tmpOwner.country = cursor.getString(_cursorIndexOfCountry);
                _tmpOwner.zip = cursor.getString(_cursorIndexOfZip);
                _tmpOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _tmpOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _tmpOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _tmpOwner.role = cursor.getString(_cursorIndexOfRole);
                _tmpOwner.store = cursor.getString(_cursorIndexOfStore);
                _tmpOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                _tmpOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                // The Col-suffixed positions fill countryId and cityId.
                _tmpOwner.countryId = cursor.getLong(_cursorIndexOfCountryIdCol);
                _tmpOwner.cityId = cursor.getLong(_cursorIndexOfCityIdCol);
                _tmpOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                // publicEmail is converted inline, while publicSms goes through locals. Both map
                // any non-zero value to true.
                _tmpOwner.publicEmail = cursor.getInt(_cursorIndexOfPublicEmail) != 0;
                final boolean _tmp_12;
                final int _tmp_13;
                _tmp_13 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmp_12 = _tmp_13 != 0;
                _tmpOwner.publicSms = _tmp_12;
                _tmpOwner.isShowMobile = cursor.getInt(_cursorIndexOfIsShowMobile) != 0;
                _tmpOwner.isShowEmail = cursor.getInt(_cursorIndexOfIsShowEmail) != 0;
                _tmpOwner.isOwner = cursor.getInt(_cursorIndexOfIsOwner) != 0;
                _tmpOwner.isUserActive = cursor.getInt(_cursorIndexOfIsUserActive) != 0;
                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                _tmpOwner.isChecked = cursor.getInt(_cursorIndexOfIsChecked) != 0;
              } else {
                _tmpOwner = null;
              }
              // The evaluation and owner are wrapped into the pair that the page list holds.
              final EvaluationWithUser _tmpItem;
              _tmpItem = new EvaluationWithUser();
              _tmpItem.evaluation = _item;
              _tmpItem.owner = _tmpOwner;
              _result.add(_tmpItem);
            }
            // Returns one pair per page row in the order the query produced.
            return _result;
          }
        };
      }
    };
  }

  /**
   * The same active-name search as getEvaluationsBySearchRx, but sorted so that evaluations with a
   * cutoff come first, smallest cutoff value first, and those with cutoffTimeInMillis 0 come last.
   */
  @Override
  public DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsBySearchRxWithSortByDue(
      String searchText) {
    // cutoffTimeInMillis=0 is 0 for a non-zero cutoff and 1 for zero, so zeros sort last, and the
    // second key orders the rest ascending. For example, cutoffs 0, 500 and 200 come out as 200,
    // 500, 0. A NULL cutoff makes the first key NULL, and SQLite sorts NULL before 0, so such rows
    // lead the list.
    final String _sql = "SELECT Evaluation.*,User.* from Evaluation "
        + "LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE isActive=1 "
        + "AND evaluationName LIKE ? order by cutoffTimeInMillis=0,cutoffTimeInMillis";
    // One argument, the name pattern. The paging wrapper adds its own LIMIT and OFFSET around this
    // sorted query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null search text binds NULL and yields no rows, as in the unsorted search.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Every data source created by this factory reuses the same bound pattern and sort.
    return new DataSource.Factory<Integer, EvaluationWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationWithUser> create() {
        // Watches Evaluation and User. Any write to either table reloads the sorted list from
        // scratch.
        return new LimitOffsetDataSource<EvaluationWithUser>(__db, _statement, false, "Evaluation","User") {
          @Override
          protected List<EvaluationWithUser> convertRows(Cursor cursor) {
            // Columns are resolved once per page by name.
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationId");
            final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationName");
            final int _cursorIndexOfIsDataEditEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDataEditEnabled");
            final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            final int _cursorIndexOfIsUpdatedInBackground = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdatedInBackground");
            final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationType");
            final int _cursorIndexOfPeriodicityTypeInWord = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityTypeInWord");
            final int _cursorIndexOfHasCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "hasCutOff");
            final int _cursorIndexOfIsfutureDateAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isfutureDateAllowed");
            final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(cursor, "cutOffTime");
            final int _cursorIndexOfCutoffTimeInMillis = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffTimeInMillis");
            final int _cursorIndexOfAllowProcessAfterCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "allowProcessAfterCutOff");
            final int _cursorIndexOfFrequencyStart = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyStart");
            final int _cursorIndexOfPeriodicityType = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityType");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfCycleStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "cycleStartTime");
            final int _cursorIndexOfPeriodDesc = CursorUtil.getColumnIndexOrThrow(cursor, "periodDesc");
            final int _cursorIndexOfHasEvalStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "hasEvalStartTime");
            final int _cursorIndexOfPeriodValue = CursorUtil.getColumnIndexOrThrow(cursor, "periodValue");
            final int _cursorIndexOfPeriodStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodStartTime");
            final int _cursorIndexOfPeriodEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodEndTime");
            final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
            final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
            final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
            final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
            final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
            final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
            final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            // The list is sized to the number of rows in the page.
            final List<EvaluationWithUser> _result = new ArrayList<EvaluationWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Evaluation _tmpEvaluation;
              // The evaluation is null only if all 26 of its columns are NULL, which rows saved by
              // the adapter never are.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfIsDataEditEnabled) && cursor.isNull(_cursorIndexOfGroupCode) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && cursor.isNull(_cursorIndexOfEvaluationType) && cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                final EvaluationPeriodicity _tmpPeriodicity;
                if (! (cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                  final EvaluationPeriodDetails _tmpPeriodDetails;
                  if (! (cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                    // Types here are written fully qualified. They are the same classes as the
                    // imported ones.
                    _tmpPeriodDetails = new com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodDetails();
                    _tmpPeriodDetails.periodValue = cursor.getInt(_cursorIndexOfPeriodValue);
                    _tmpPeriodDetails.periodStartTime = cursor.getLong(_cursorIndexOfPeriodStartTime);
                    _tmpPeriodDetails.periodEndTime = cursor.getLong(_cursorIndexOfPeriodEndTime);
                  }  else  {
                    _tmpPeriodDetails = null;
                  }
                  _tmpPeriodicity = new com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity();
                  _tmpPeriodicity.periodicityTypeInWord = cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                  final int _tmp;
                  _tmp = cursor.getInt(_cursorIndexOfHasCutOff);
                  _tmpPeriodicity.hasCutOff = _tmp != 0;
                  final int _tmp_1;
                  _tmp_1 = cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
                  _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
                  _tmpPeriodicity.cutOffTime = cursor.getString(_cursorIndexOfCutOffTime);
                  // cutoffTimeInMillis is the field the query sorted on. A value of 0 marks the
                  // rows that were placed last.
                  _tmpPeriodicity.cutoffTimeInMillis = cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
                  final int _tmp_2;
                  _tmp_2 = cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff);
                  _tmpPeriodicity.allowProcessAfterCutOff = _tmp_2 != 0;
                  _tmpPeriodicity.frequencyStart = cursor.getInt(_cursorIndexOfFrequencyStart);
                  _tmpPeriodicity.periodicityType = cursor.getInt(_cursorIndexOfPeriodicityType);
                  _tmpPeriodicity.startTime = cursor.getLong(_cursorIndexOfStartTime);
                  _tmpPeriodicity.endTime = cursor.getLong(_cursorIndexOfEndTime);
                  _tmpPeriodicity.cycleStartTime = cursor.getLong(_cursorIndexOfCycleStartTime);
                  _tmpPeriodicity.periodDesc = cursor.getString(_cursorIndexOfPeriodDesc);
                  final int _tmp_3;
                  _tmp_3 = cursor.getInt(_cursorIndexOfHasEvalStartTime);
                  _tmpPeriodicity.hasEvalStartTime = _tmp_3 != 0;
                  _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
                }  else  {
                  _tmpPeriodicity = null;
                }
                // The evaluation is assembled after its embedded periodicity, so the periodicity
                // can be attached at the end.
                _tmpEvaluation = new com.android.melvodor.data.local.entity.process.evaluation.Evaluation();
                _tmpEvaluation.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsActive);
                _tmpEvaluation.isActive = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmpEvaluation.isFetchedFromNotification = _tmp_5 != 0;
                _tmpEvaluation.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                _tmpEvaluation.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsDataEditEnabled);
                _tmpEvaluation.isDataEditEnabled = _tmp_6 != 0;
                _tmpEvaluation.groupCode = cursor.getString(_cursorIndexOfGroupCode);
                _tmpEvaluation.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
                _tmpEvaluation.isUpdatedInBackground = _tmp_7 != 0;
                _tmpEvaluation.evaluationType = cursor.getInt(_cursorIndexOfEvaluationType);
                _tmpEvaluation.periodicity = _tmpPeriodicity;
              }  else  {
                _tmpEvaluation = null;
              }
              final User _tmpOwner;
              // The owner is null when no User has storeUserId equal to ownerId.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpOwner = new User();
                _tmpOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _tmpOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                _tmpOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                _tmpOwner.userName = cursor.getString(_cursorIndexOfUserName);
                _tmpOwner.email = cursor.getString(_cursorIndexOfEmail);
                _tmpOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpOwner.address = cursor.getString(_cursorIndexOfAddress);
                _tmpOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                _tmpOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                _tmpOwner.locality = cursor.getString(_cursorIndexOfLocality);
                _tmpOwner.city = cursor.getString(_cursorIndexOfCity);
                _tmpOwner.country = cursor.getString(_cursorIndexOfCountry);
                _tmpOwner.zip = cursor.getString(_cursorIndexOfZip);
                _tmpOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _tmpOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _tmpOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _tmpOwner.role = cursor.getString(_cursorIndexOfRole);
                _tmpOwner.store = cursor.getString(_cursorIndexOfStore);
                _tmpOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                _tmpOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _tmpOwner.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _tmpOwner.cityId = cursor.getLong(_cursorIndexOfCityId);
                _tmpOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfPublicEmail);
                _tmpOwner.publicEmail = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmpOwner.publicSms = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _tmpOwner.isShowMobile = _tmp_10 != 0;
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _tmpOwner.isShowEmail = _tmp_11 != 0;
                final int _tmp_12;
                _tmp_12 = cursor.getInt(_cursorIndexOfIsOwner);
                _tmpOwner.isOwner = _tmp_12 != 0;
                final int _tmp_13;
                _tmp_13 = cursor.getInt(_cursorIndexOfIsUserActive);
                _tmpOwner.isUserActive = _tmp_13 != 0;
                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_14;
                _tmp_14 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpOwner.isChecked = _tmp_14 != 0;
              }  else  {
                _tmpOwner = null;
              }
              // Each row yields one pair, appended in sort order.
              final EvaluationWithUser _item = new EvaluationWithUser();
              _item.evaluation = _tmpEvaluation;
              _item.owner = _tmpOwner;
              _result.add(_item);
            }
            // The page keeps the cutoff ordering of the query.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Paged list of active evaluations in one group whose names match a LIKE pattern, newest
   * evaluationId first, with owners.
   */
  @Override
  public DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsListByGroupCode(
      String groupCode, String evaluationName) {
    // Both filters must hold. A pattern of "%" matches any non-NULL name, so passing it lists the
    // whole active group.
    final String _sql = "SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationName LIKE ? AND Evaluation.groupCode=? AND isActive=1 order by Evaluation.evaluationId DESC";
    // Two placeholders: the first is the name pattern and the second the group code. They follow
    // their order in the SQL, not the method's parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name binds NULL, which matches nothing under LIKE.
    if (evaluationName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, evaluationName);
    }
    // Moves to the second placeholder. groupCode goes here even though it is the method's first
    // parameter; swapping the two would search names by group code.
    _argIndex = 2;
    // A null group code binds NULL, and Evaluation.groupCode=NULL is never true, so the list is
    // empty.
    if (groupCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupCode);
    }
    // The factory keeps both bound values for every data source it creates.
    return new DataSource.Factory<Integer, EvaluationWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationWithUser> create() {
        // Unlike the per-group list, this one does not watch EvaluationGroup, because it filters
        // on Evaluation.groupCode alone.
        return new LimitOffsetDataSource<EvaluationWithUser>(__db, _statement, false, "Evaluation","User") {
          @Override
          protected List<EvaluationWithUser> convertRows(Cursor cursor) {
            // Column positions are looked up once per page.
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationId");
            final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationName");
            final int _cursorIndexOfIsDataEditEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDataEditEnabled");
            final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            final int _cursorIndexOfIsUpdatedInBackground = CursorUtil.getColumnIndexOrThrow(cursor, "isUpdatedInBackground");
            final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationType");
            final int _cursorIndexOfPeriodicityTypeInWord = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityTypeInWord");
            final int _cursorIndexOfHasCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "hasCutOff");
            final int _cursorIndexOfIsfutureDateAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "isfutureDateAllowed");
            final int _cursorIndexOfCutOffTime = CursorUtil.getColumnIndexOrThrow(cursor, "cutOffTime");
            final int _cursorIndexOfCutoffTimeInMillis = CursorUtil.getColumnIndexOrThrow(cursor, "cutoffTimeInMillis");
            final int _cursorIndexOfAllowProcessAfterCutOff = CursorUtil.getColumnIndexOrThrow(cursor, "allowProcessAfterCutOff");
            final int _cursorIndexOfFrequencyStart = CursorUtil.getColumnIndexOrThrow(cursor, "frequencyStart");
            final int _cursorIndexOfPeriodicityType = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityType");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfCycleStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "cycleStartTime");
            final int _cursorIndexOfPeriodDesc = CursorUtil.getColumnIndexOrThrow(cursor, "periodDesc");
            final int _cursorIndexOfHasEvalStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "hasEvalStartTime");
            final int _cursorIndexOfPeriodValue = CursorUtil.getColumnIndexOrThrow(cursor, "periodValue");
            final int _cursorIndexOfPeriodStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodStartTime");
            final int _cursorIndexOfPeriodEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "periodEndTime");
            final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
            final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
            final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
            final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
            final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
            final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
            final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
            final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
            final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            // The list is sized to the page.
            final List<EvaluationWithUser> _result = new ArrayList<EvaluationWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Evaluation _tmpEvaluation;
              // Builds the evaluation unless all 26 columns are NULL.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfIsDataEditEnabled) && cursor.isNull(_cursorIndexOfGroupCode) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfIsUpdatedInBackground) && cursor.isNull(_cursorIndexOfEvaluationType) && cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                final EvaluationPeriodicity _tmpPeriodicity;
                if (! (cursor.isNull(_cursorIndexOfPeriodicityTypeInWord) && cursor.isNull(_cursorIndexOfHasCutOff) && cursor.isNull(_cursorIndexOfIsfutureDateAllowed) && cursor.isNull(_cursorIndexOfCutOffTime) && cursor.isNull(_cursorIndexOfCutoffTimeInMillis) && cursor.isNull(_cursorIndexOfAllowProcessAfterCutOff) && cursor.isNull(_cursorIndexOfFrequencyStart) && cursor.isNull(_cursorIndexOfPeriodicityType) && cursor.isNull(_cursorIndexOfStartTime) && cursor.isNull(_cursorIndexOfEndTime) && cursor.isNull(_cursorIndexOfCycleStartTime) && cursor.isNull(_cursorIndexOfPeriodDesc) && cursor.isNull(_cursorIndexOfHasEvalStartTime) && cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                  final EvaluationPeriodDetails _tmpPeriodDetails;
                  // Details come first so they can be attached to the periodicity.
                  if (! (cursor.isNull(_cursorIndexOfPeriodValue) && cursor.isNull(_cursorIndexOfPeriodStartTime) && cursor.isNull(_cursorIndexOfPeriodEndTime))) {
                    _tmpPeriodDetails = new EvaluationPeriodDetails();
                    _tmpPeriodDetails.periodValue = cursor.getInt(_cursorIndexOfPeriodValue);
                    _tmpPeriodDetails.periodStartTime = cursor.getLong(_cursorIndexOfPeriodStartTime);
                    _tmpPeriodDetails.periodEndTime = cursor.getLong(_cursorIndexOfPeriodEndTime);
                  } else {
                    _tmpPeriodDetails = null;
                  }
                  _tmpPeriodicity = new EvaluationPeriodicity();
                  _tmpPeriodicity.periodicityTypeInWord = cursor.getString(_cursorIndexOfPeriodicityTypeInWord);
                  final int _tmp;
                  _tmp = cursor.getInt(_cursorIndexOfHasCutOff);
                  _tmpPeriodicity.hasCutOff = _tmp != 0;
                  final int _tmp_1;
                  _tmp_1 = cursor.getInt(_cursorIndexOfIsfutureDateAllowed);
                  _tmpPeriodicity.isfutureDateAllowed = _tmp_1 != 0;
                  _tmpPeriodicity.cutOffTime = cursor.getString(_cursorIndexOfCutOffTime);
                  _tmpPeriodicity.cutoffTimeInMillis = cursor.getLong(_cursorIndexOfCutoffTimeInMillis);
                  final int _tmp_2;
                  _tmp_2 = cursor.getInt(_cursorIndexOfAllowProcessAfterCutOff);
                  _tmpPeriodicity.allowProcessAfterCutOff = _tmp_2 != 0;
                  _tmpPeriodicity.frequencyStart = cursor.getInt(_cursorIndexOfFrequencyStart);
                  _tmpPeriodicity.periodicityType = cursor.getInt(_cursorIndexOfPeriodicityType);
                  _tmpPeriodicity.startTime = cursor.getLong(_cursorIndexOfStartTime);
                  _tmpPeriodicity.endTime = cursor.getLong(_cursorIndexOfEndTime);
                  _tmpPeriodicity.cycleStartTime = cursor.getLong(_cursorIndexOfCycleStartTime);
                  _tmpPeriodicity.periodDesc = cursor.getString(_cursorIndexOfPeriodDesc);
                  final int _tmp_3;
                  _tmp_3 = cursor.getInt(_cursorIndexOfHasEvalStartTime);
                  _tmpPeriodicity.hasEvalStartTime = _tmp_3 != 0;
                  _tmpPeriodicity.periodDetails = _tmpPeriodDetails;
                } else {
                  _tmpPeriodicity = null;
                }
                // Own evaluation fields are copied after the embedded parts are settled.
                _tmpEvaluation = new Evaluation();
                _tmpEvaluation.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsActive);
                _tmpEvaluation.isActive = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmpEvaluation.isFetchedFromNotification = _tmp_5 != 0;
                _tmpEvaluation.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                _tmpEvaluation.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsDataEditEnabled);
                _tmpEvaluation.isDataEditEnabled = _tmp_6 != 0;
                // The groupCode read back is the value the query matched, so every row of this
                // list carries the same code.
                _tmpEvaluation.groupCode = cursor.getString(_cursorIndexOfGroupCode);
                _tmpEvaluation.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsUpdatedInBackground);
                _tmpEvaluation.isUpdatedInBackground = _tmp_7 != 0;
                _tmpEvaluation.evaluationType = cursor.getInt(_cursorIndexOfEvaluationType);
                _tmpEvaluation.periodicity = _tmpPeriodicity;
              } else {
                _tmpEvaluation = null;
              }
              final User _tmpOwner;
              // The owner is present only when the join found a user.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpOwner = new User();
                _tmpOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _tmpOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                _tmpOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                _tmpOwner.userName = cursor.getString(_cursorIndexOfUserName);
                _tmpOwner.email = cursor.getString(_cursorIndexOfEmail);
                _tmpOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpOwner.address = cursor.getString(_cursorIndexOfAddress);
                _tmpOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                _tmpOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                _tmpOwner.locality = cursor.getString(_cursorIndexOfLocality);
                _tmpOwner.city = cursor.getString(_cursorIndexOfCity);
                _tmpOwner.country = cursor.getString(_cursorIndexOfCountry);
                _tmpOwner.zip = cursor.getString(_cursorIndexOfZip);
                _tmpOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _tmpOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _tmpOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _tmpOwner.role = cursor.getString(_cursorIndexOfRole);
                _tmpOwner.store = cursor.getString(_cursorIndexOfStore);
                _tmpOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                _tmpOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _tmpOwner.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _tmpOwner.cityId = cursor.getLong(_cursorIndexOfCityId);
                _tmpOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfPublicEmail);
                _tmpOwner.publicEmail = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmpOwner.publicSms = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _tmpOwner.isShowMobile = _tmp_10 != 0;
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _tmpOwner.isShowEmail = _tmp_11 != 0;
                final int _tmp_12;
                _tmp_12 = cursor.getInt(_cursorIndexOfIsOwner);
                _tmpOwner.isOwner = _tmp_12 != 0;
                final int _tmp_13;
                _tmp_13 = cursor.getInt(_cursorIndexOfIsUserActive);
                _tmpOwner.isUserActive = _tmp_13 != 0;
                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_14;
                _tmp_14 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpOwner.isChecked = _tmp_14 != 0;
              } else {
                _tmpOwner = null;
              }
              // One pair per row, added in descending evaluationId order.
              final EvaluationWithUser _item = new EvaluationWithUser();
              _item.evaluation = _tmpEvaluation;
              _item.owner = _tmpOwner;
              _result.add(_item);
            }
            // Returns the page in the order of the query.
            return _result;
          }
        };
      }
    };
  }

  /**
   * Streams the request with the highest requestId whose current approver is the given user, with
   * the requestor as the User. For example, requests 10 and 15 both pending for approver 42 emit
   * request 15; if request 15 later moves to another approver, the next run emits 10.
   */
  @Override
  public Flowable<EvaluationRequestWithUser> getLatestEvaluationRequest(long approverStoreUserId) {
    // The SubmissionMetaData join adds no selected columns. It affects which tables the stream
    // watches, and a request with several metadata rows appears several times, of which only the
    // first row is read.
    final String _sql = "SELECT EvaluationRequest.*,User.* FROM EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId WHERE currentAprroverStoreUserId=?  ORDER BY EvaluationRequest.requestId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The approver id is bound once and reused by every re-run.
    _statement.bindLong(_argIndex, approverStoreUserId);
    // Watching SubmissionMetaData as well means a write there re-runs this query even though none
    // of its columns are returned.
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationRequest","User","SubmissionMetaData"}, new Callable<EvaluationRequestWithUser>() {
      // Here this is declared before call(). It has the same role as in getEvaluationByIdRx: the
      // statement goes back to the pool once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Each run reads the current newest request for the approver. The result is null, and so not
      // emitted, when none exists.
      @Override
      public EvaluationRequestWithUser call() throws Exception {
        // A fresh cursor on every run, closed in the finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookups cover the 22 request columns, then the 38 user columns.
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfEvalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalId");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfRequestorStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestorStoreUserId");
          final int _cursorIndexOfCurrentAprroverStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAprroverStoreUserId");
          final int _cursorIndexOfEvalGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalGroupId");
          final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
          final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationName");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfSpotlightAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlightAnswer");
          final int _cursorIndexOfSpotlightQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlightQuestion");
          final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
          final int _cursorIndexOfEvalDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDateString");
          final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLoggedInUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserLevel");
          final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfIsSelfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfRequest");
          final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfStoreDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
          final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
          final int _cursorIndexOfIsShowMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
          final int _cursorIndexOfIsShowEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfIsUserActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final EvaluationRequestWithUser _result;
          // Rows are sorted by requestId DESC, so the first row is the newest request for this
          // approver.
          if(_cursor.moveToFirst()) {
            // A row whose columns are all null means the joined entity is absent.
            final EvaluationRequest _tmpEvaluationRequest;
            if ((_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfEvalId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfRequestorStoreUserId) && _cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && _cursor.isNull(_cursorIndexOfEvalGroupId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationName) && _cursor.isNull(_cursorIndexOfReferenceId) && _cursor.isNull(_cursorIndexOfSpotlightAnswer) && _cursor.isNull(_cursorIndexOfSpotlightQuestion) && _cursor.isNull(_cursorIndexOfCoverageName) && _cursor.isNull(_cursorIndexOfEvalDateString) && _cursor.isNull(_cursorIndexOfEvalDate) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfLoggedInUserLevel) && _cursor.isNull(_cursorIndexOfDr) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfIsSelfRequest))) {
              _tmpEvaluationRequest = null;
            } else {
              // EvaluationRequest is the left table, so a returned row always carries its request
              // columns and this branch builds the request.
              _tmpEvaluationRequest = new EvaluationRequest();
              _tmpEvaluationRequest.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpEvaluationRequest.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpEvaluationRequest.isFetchedFromNotification = _tmp_1 != 0;
              _tmpEvaluationRequest.evalId = _cursor.getLong(_cursorIndexOfEvalId);
              // requestId is the value the query sorted on, the highest for this approver.
              _tmpEvaluationRequest.requestId = _cursor.getLong(_cursorIndexOfRequestId);
              _tmpEvaluationRequest.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
              _tmpEvaluationRequest.requestorStoreUserId = _cursor.getLong(_cursorIndexOfRequestorStoreUserId);
              _tmpEvaluationRequest.currentAprroverStoreUserId = _cursor.getLong(_cursorIndexOfCurrentAprroverStoreUserId);
              _tmpEvaluationRequest.evalGroupId = _cursor.getLong(_cursorIndexOfEvalGroupId);
              _tmpEvaluationRequest.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
              _tmpEvaluationRequest.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
              _tmpEvaluationRequest.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
              _tmpEvaluationRequest.spotlightAnswer = _cursor.getString(_cursorIndexOfSpotlightAnswer);
              _tmpEvaluationRequest.spotlightQuestion = _cursor.getString(_cursorIndexOfSpotlightQuestion);
              _tmpEvaluationRequest.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
              _tmpEvaluationRequest.evalDateString = _cursor.getString(_cursorIndexOfEvalDateString);
              _tmpEvaluationRequest.evalDate = _cursor.getLong(_cursorIndexOfEvalDate);
              // level, loggedInUserLevel and dr are copied as ints.
              _tmpEvaluationRequest.level = _cursor.getInt(_cursorIndexOfLevel);
              _tmpEvaluationRequest.loggedInUserLevel = _cursor.getInt(_cursorIndexOfLoggedInUserLevel);
              _tmpEvaluationRequest.dr = _cursor.getInt(_cursorIndexOfDr);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpEvaluationRequest.isRead = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelfRequest);
              _tmpEvaluationRequest.isSelfRequest = _tmp_3 != 0;
            }
            final User _tmpRequestOwner;
            // The requestor is null only when no User row has storeUserId equal to
            // requestorStoreUserId.
            if ((_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
              _tmpRequestOwner = null;
            } else {
              // With any user column present, all 38 fields are copied into the requestor.
              _tmpRequestOwner = new User();
              _tmpRequestOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
              _tmpRequestOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpRequestOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpRequestOwner.userName = _cursor.getString(_cursorIndexOfUserName);
              _tmpRequestOwner.email = _cursor.getString(_cursorIndexOfEmail);
              _tmpRequestOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
              _tmpRequestOwner.address = _cursor.getString(_cursorIndexOfAddress);
              _tmpRequestOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
              _tmpRequestOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
              _tmpRequestOwner.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpRequestOwner.city = _cursor.getString(_cursorIndexOfCity);
              _tmpRequestOwner.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpRequestOwner.zip = _cursor.getString(_cursorIndexOfZip);
              _tmpRequestOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpRequestOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
              _tmpRequestOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
              _tmpRequestOwner.role = _cursor.getString(_cursorIndexOfRole);
              _tmpRequestOwner.store = _cursor.getString(_cursorIndexOfStore);
              _tmpRequestOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
              _tmpRequestOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpRequestOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpRequestOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpRequestOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpRequestOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpRequestOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpRequestOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpRequestOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfPublicEmail);
              _tmpRequestOwner.publicEmail = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfPublicSms);
              _tmpRequestOwner.publicSms = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsShowMobile);
              _tmpRequestOwner.isShowMobile = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowEmail);
              _tmpRequestOwner.isShowEmail = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsOwner);
              _tmpRequestOwner.isOwner = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsUserActive);
              _tmpRequestOwner.isUserActive = _tmp_9 != 0;
              _tmpRequestOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpRequestOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpRequestOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpRequestOwner.description = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpRequestOwner.isChecked = _tmp_10 != 0;
            }
            // requestOwner is the requestor matched by the first LEFT JOIN.
            _result = new EvaluationRequestWithUser();
            _result.evaluationRequest = _tmpEvaluationRequest;
            _result.requestOwner = _tmpRequestOwner;
          } else {
            // No pending request for the approver gives null, which produces no emission for this
            // run.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed; the statement stays bound for the next run.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Streams the number of evaluations flagged isFetchedFromNotification whose
   * updatedLocalTimeStamp is strictly after the given stamp, counting again after every Evaluation
   * write. For example, flagged rows stamped 100, 200 and 300 with timeStamp 200 count 1, since
   * 200 is not greater than 200.
   */
  @Override
  public Flowable<Integer> getNotReadEvaluationCount(long timeStamp) {
    // Both conditions must hold, so rows with the flag at 0 are never counted whatever their
    // stamp.
    final String _sql = "SELECT COUNT(*) FROM Evaluation Where updatedLocalTimeStamp>? AND isFetchedFromNotification=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The stamp is bound once; later emissions keep comparing against this same value.
    _statement.bindLong(_argIndex, timeStamp);
    // Only Evaluation is watched. Inserts, the deactivation update and the isUpdatedInBackground
    // update all trigger a fresh count.
    return RxRoom.createFlowable(__db, false, new String[]{"Evaluation"}, new Callable<Integer>() {
      // Gives the statement back to the pool when the callable is collected, since each re-run
      // needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Reads column 0, the single COUNT(*) value, by position instead of by name.
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count row is read only after moving onto it.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL value maps to a null Integer; otherwise the count is boxed.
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
          // The cursor is closed on every run; the statement is kept for the next one.
          _cursor.close();
        }
      }
    });
  }

  /**
   * The same count over EvaluationRequest: flagged requests with updatedLocalTimeStamp after the
   * given stamp. For example, flagged requests at 50 and 80 with timeStamp 40 count 2.
   */
  @Override
  public Flowable<Integer> getNotReadEvaluationRequestsCount(long timeStamp) {
    // The comparison is strict, so a request stamped exactly at timeStamp is not counted.
    final String _sql = "SELECT COUNT(*) FROM EvaluationRequest Where updatedLocalTimeStamp>? AND isFetchedFromNotification=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    // Watches only EvaluationRequest. Inserts and deleteAllEvalRequests both trigger a recount,
    // and the delete drops it to 0.
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationRequest"}, new Callable<Integer>() {
      // Releases the statement once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Each run opens a cursor over the current table and reads the count by position.
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The single result row holds the count.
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
          // Closes the cursor; the statement stays bound for later runs.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Inserts or replaces one evaluation and returns the SQLite row id of the written row.
   */
  @Override
  public long insert(final Evaluation evaluation) {
    // Refuses to run inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // Even a single insert gets its own transaction, so watchers see exactly one commit.
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the evaluation through the adapter above and returns the id of the
      // row now stored. With OR REPLACE, a conflicting old row is removed first.
      long _result = __insertionAdapterOfEvaluation.insertAndReturnId(evaluation);
      // Marked successful only after the insert returned, so a thrown constraint error rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits or rolls back; the id is returned only on the successful path.
      __db.endTransaction();
    }
  }

  /**
   * Writes all requests in one transaction: if any row fails, none are kept. An empty list commits
   * with no change.
   */
  @Override
  public void insertEvalRequests(final List<EvaluationRequest> requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement and rebinds it for each element in list order.
      // Under OR REPLACE, a later element that conflicts with an earlier one in the same list
      // replaces it.
      __insertionAdapterOfEvaluationRequest.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      // Closing the transaction here publishes the whole batch to watchers at once.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one request and returns its row id.
   */
  @Override
  public long insertEvaluationRequest(final EvaluationRequest request) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the request through the request adapter and returns the id of the row written.
      long _result = __insertionAdapterOfEvaluationRequest.insertAndReturnId(request);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes groups in one transaction. Watchers of EvaluationGroup, such as the per-group paged
   * list, reload once after the commit.
   */
  @Override
  public void insertGroups(final List<EvaluationGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each group is written in list order with OR REPLACE, so one that already exists is
      // overwritten.
      __insertionAdapterOfEvaluationGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's updateEvaluationInfo inside one transaction. Writes it makes through
   * this DAO begin nested transactions on the same thread, so they all commit together at the
   * outer endTransaction, and an exception anywhere rolls back the whole set.
   */
  @Override
  public void updateEvaluationInfo(final Todo todo) {
    // The transaction begins before the call into the superclass. The matching end is in the
    // finally, so an exception from the body still closes it.
    __db.beginTransaction();
    try {
      super.updateEvaluationInfo(todo);
      // Marked successful only if the body returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits the body's writes together, or rolls them all back when the mark was not set.
      __db.endTransaction();
    }
  }

  /**
   * Clears isUpdatedInBackground for one evaluation id in a transaction. Rows with other ids are
   * left untouched.
   */
  @Override
  public void updateEvaluationIsUpdatedInBackgroundStatus(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired first and bound before the transaction begins; binding does
    // not touch the database.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus.acquire();
    int _argIndex = 1;
    // The id fills the only placeholder, the evaluationId in the WHERE clause.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Runs the UPDATE. No matching row means zero rows changed and still a successful commit.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Giving the statement back after endTransaction lets the next call reuse it.
      __preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus.release(_stmt);
    }
  }

  /**
   * Runs the superclass's updateTodoAndGroupList with both arguments inside one transaction. Its
   * writes get the same all-or-nothing commit as updateEvaluationInfo.
   */
  @Override
  public void updateTodoAndGroupList(final Todo todo, final MobileEvaluationGroups groups) {
    __db.beginTransaction();
    try {
      super.updateTodoAndGroupList(todo, groups);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the body threw.
      __db.endTransaction();
    }
  }

  /**
   * Batch form of insert. Every evaluation is written with the same OR REPLACE adapter in one
   * transaction, so a failure leaves none of them. Row ids are not returned.
   */
  @Override
  public void insert(final List<Evaluation> evaluations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are written in list order. If two share a key, the later one is the one that
      // remains.
      __insertionAdapterOfEvaluation.insert(evaluations);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path and commits only when the whole list was written.
      __db.endTransaction();
    }
  }

}
