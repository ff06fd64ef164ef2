/*
 * Stores, clears and reads EvaluationGroup rows in the Room database through one insert adapter,
 * one shared delete statement and per-call queries. Each write wraps its statement in a
 * transaction that commits only if the statement returns without throwing. Reads come in three
 * shapes: LiveData that reruns its query whenever the EvaluationGroup table changes, a direct
 * blocking lookup, and a paging factory whose sources also join Evaluation. Each read maps the
 * columns groupId, groupName, groupType and groupCode by name onto a new EvaluationGroup per row.
 */
package com.android.melvodor.data.local.dao.process.evaluation;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of MelvodorEvaluationGroupDao. Every blocking method refuses to run
 * inside a suspending transaction, and every write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MelvodorEvaluationGroupDao_Impl implements MelvodorEvaluationGroupDao {
  // Database that every statement, transaction and invalidation-tracker lookup in this class runs
  // against.
  private final RoomDatabase __db;

  // Writes through INSERT OR REPLACE, so an incoming row that collides with an existing key
  // replaces the stored row instead of raising a conflict error.
  private final EntityInsertionAdapter<EvaluationGroup> __insertionAdapterOfEvaluationGroup;

  // Single compiled DELETE that deleteAll acquires and releases on each call, so the statement is
  // reused rather than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MelvodorEvaluationGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluationGroup = new EntityInsertionAdapter<EvaluationGroup>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders are filled by position in bind below, so the column order here
        // must match the indexes 1 to 4 used there.
        return "INSERT OR REPLACE INTO `EvaluationGroup` (`groupId`,`groupName`,`groupType`,`groupCode`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationGroup value) {
        stmt.bindLong(1, value.groupId);
        // The two String fields may be null and are bound as SQL NULL; groupId and groupType are
        // primitives and always bound as numbers.
        if (value.groupName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.groupName);
        }
        // The int groupType is widened to long because the statement binds integers only as long.
        stmt.bindLong(3, value.groupType);
        if (value.groupCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.groupCode);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EvaluationGroup";
        return _query;
      }
    };
  }

  @Override
  public void insert(EvaluationGroup evaluationGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is never reached and endTransaction rolls back,
      // leaving the table as it was.
      __insertionAdapterOfEvaluationGroup.insert(evaluationGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<EvaluationGroup> evaluationGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: either every element is written or, if any insert
      // throws, none are; an empty list commits with no change.
      __insertionAdapterOfEvaluationGroup.insert(evaluationGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EvaluationGroup>> getAll() {
    // The query object is acquired once per getAll call and kept by the returned LiveData, which
    // may run it many times.
    final String _sql = "SELECT * from EvaluationGroup ORDER BY groupId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable reruns whenever the EvaluationGroup table is invalidated; false means the query
    // is not wrapped in a transaction. Rows come back in ascending groupId order, and an empty
    // table gives an empty list, not null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EvaluationGroup"}, false, new Callable<List<EvaluationGroup>>() {
      @Override
      public List<EvaluationGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name on every run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          // The list is presized to the cursor's row count, so filling it never grows the backing
          // array.
          final List<EvaluationGroup> _result = new ArrayList<EvaluationGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EvaluationGroup _item;
            _item = new EvaluationGroup();
            _item.groupId = _cursor.getLong(_cursorIndexOfGroupId);
            _item.groupName = _cursor.getString(_cursorIndexOfGroupName);
            _item.groupType = _cursor.getInt(_cursorIndexOfGroupType);
            _item.groupCode = _cursor.getString(_cursorIndexOfGroupCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this Callable is finalized, because the LiveData
      // may rerun it for as long as it is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<EvaluationGroup> getEvaluationById(long groupId) {
    final String _sql = "SELECT * FROM EvaluationGroup WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"EvaluationGroup"}, false, new Callable<EvaluationGroup>() {
      @Override
      public EvaluationGroup call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
          final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
          final EvaluationGroup _result;
          // Only the first row is read; when no row has this groupId the LiveData receives null.
          if(_cursor.moveToFirst()) {
            _result = new EvaluationGroup();
            _result.groupId = _cursor.getLong(_cursorIndexOfGroupId);
            _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
            _result.groupType = _cursor.getInt(_cursorIndexOfGroupType);
            _result.groupCode = _cursor.getString(_cursorIndexOfGroupCode);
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

  @Override
  public EvaluationGroup getEvaluationByIdSychronous(long groupId) {
    final String _sql = "SELECT * FROM EvaluationGroup WHERE groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    // The query runs and blocks on the calling thread, unlike the LiveData variant above.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
      final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(_cursor, "groupCode");
      final EvaluationGroup _result;
      if(_cursor.moveToFirst()) {
        _result = new EvaluationGroup();
        _result.groupId = _cursor.getLong(_cursorIndexOfGroupId);
        _result.groupName = _cursor.getString(_cursorIndexOfGroupName);
        _result.groupType = _cursor.getInt(_cursorIndexOfGroupType);
        _result.groupCode = _cursor.getString(_cursorIndexOfGroupCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here right after its single use, unlike the LiveData queries, which hold their
      // statement until finalization.
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, EvaluationGroup> getRequiredEvaluationGroups() {
    // The inner join drops groups that have no active Evaluation, and grouping by groupCode yields
    // one row per code, ordered by Evaluation.evaluationId descending.
    final String _sql = "SELECT * FROM EvaluationGroup INNER JOIN Evaluation ON Evaluation.groupCode = EvaluationGroup.groupCode AND Evaluation.isActive=1 group by EvaluationGroup.groupCode order by Evaluation.evaluationId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, EvaluationGroup>() {
      @Override
      public LimitOffsetDataSource<EvaluationGroup> create() {
        // Pages with LIMIT and OFFSET over the query above and invalidates on changes to either
        // EvaluationGroup or Evaluation, so activating or deactivating an evaluation also
        // refreshes the pages.
        return new LimitOffsetDataSource<EvaluationGroup>(__db, _statement, false, new String[]{"EvaluationGroup","Evaluation"}) {
          @Override
          protected List<EvaluationGroup> convertRows(Cursor cursor) {
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(cursor, "groupType");
            final int _cursorIndexOfGroupCode = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
            // Both joined tables have a groupCode column, and the join condition makes the two
            // equal, so whichever index the name resolves to, the value stored in _item.groupCode
            // is the same.
            final int _cursorIndexOfGroupCode1 = CursorUtil.getColumnIndexOrThrow(cursor, "groupCode");
            final List<EvaluationGroup> _result = new ArrayList<EvaluationGroup>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EvaluationGroup _item;
              _item = new EvaluationGroup();
              _item.groupId = cursor.getLong(_cursorIndexOfGroupId);
              _item.groupName = cursor.getString(_cursorIndexOfGroupName);
              _item.groupType = cursor.getInt(_cursorIndexOfGroupType);
              _item.groupCode = cursor.getString(_cursorIndexOfGroupCode);
              final String _tmpGroupCode;
              _tmpGroupCode = cursor.getString(_cursorIndexOfGroupCode1);
              _item.groupCode = _tmpGroupCode;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
