/*
 * Implements GenericRequestsDao against a RoomDatabase with plain SQL and column-by-column cursor
 * mapping. The constructor prepares two reusable statements, an INSERT OR REPLACE adapter and a
 * shared DELETE, which insert and deleteAll run inside their own transactions. Each of the three
 * reads acquires a pooled RoomSQLiteQuery and copies rows into new GenericRequests objects. The Rx
 * reads defer the query until subscription, while getGenericRequestByIdSync runs on the calling
 * thread and returns its row directly.
 */
package com.android.melvodor.data.local.dao.generic;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.generic.GenericRequests;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GenericRequestsDao_Impl implements GenericRequestsDao {
  /**
   * Database that every query, transaction and shared statement in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GenericRequests> __insertionAdapterOfGenericRequests;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GenericRequestsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds one GenericRequests into the replacing insert. Parameters 1 to 3 follow the column
    // order payload, type, id in the SQL text, so a change to one must be matched in the other.
    this.__insertionAdapterOfGenericRequests = new EntityInsertionAdapter<GenericRequests>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `GenericRequests` (`requestPayload`,`requestType`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GenericRequests value) {
        // The payload is the only field that can be null, so it alone needs an explicit NULL bind;
        // the two numbers are bound as longs.
        if (value.requestPayload == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.requestPayload);
        }
        stmt.bindLong(2, value.requestType);
        stmt.bindLong(3, value.id);
      }
    };
    // One DELETE statement is compiled here and lent out on each call through acquire and release,
    // so repeated deleteAll calls reuse it instead of re-preparing the SQL.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GenericRequests";
        return _query;
      }
    };
  }

  @Override
  public Long insert(GenericRequests genericRequest) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row. setTransactionSuccessful must
      // run before endTransaction in the finally block, or the insert is rolled back.
      Long _result = __insertionAdapterOfGenericRequests.insertAndReturnId(genericRequest);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is held for the whole write and still returned if the delete throws.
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
  public Flowable<List<GenericRequests>> getGenericRequests() {
    final String _sql = "SELECT * from GenericRequests ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable and emits a fresh list each time the GenericRequests table is
    // invalidated, so subscribers see later inserts and deletes. The same bound query is reused
    // for every run.
    return RxRoom.createFlowable(__db, false, new String[]{"GenericRequests"}, new Callable<List<GenericRequests>>() {
      @Override
      public List<GenericRequests> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run rather than per row, and the call throws
          // if the result lacks a column.
          final int _cursorIndexOfRequestPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPayload");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Sized from the row count; an empty table yields an empty list, not null.
          final List<GenericRequests> _result = new ArrayList<GenericRequests>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GenericRequests _item;
            _item = new GenericRequests();
            _item.requestPayload = _cursor.getString(_cursorIndexOfRequestPayload);
            _item.requestType = _cursor.getInt(_cursorIndexOfRequestType);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every emission shares this query, so it can only go back to the pool once the callable
      // itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<GenericRequests>> getGenericRequestsSync() {
    final String _sql = "SELECT * from GenericRequests ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs the query once per subscription. The callable never returns null, so an empty table
    // gives an empty list.
    return RxRoom.createSingle(new Callable<List<GenericRequests>>() {
      @Override
      public List<GenericRequests> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPayload");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<GenericRequests> _result = new ArrayList<GenericRequests>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GenericRequests _item;
            _item = new GenericRequests();
            _item.requestPayload = _cursor.getString(_cursorIndexOfRequestPayload);
            _item.requestType = _cursor.getInt(_cursorIndexOfRequestType);
            _item.id = _cursor.getInt(_cursorIndexOfId);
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

  @Override
  public GenericRequests getGenericRequestByIdSync(long id) {
    final String _sql = "SELECT * from GenericRequests WHERE id=? LIMIT 1";
    // One bind slot for the id, at index 1, matching the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRequestPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPayload");
      final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final GenericRequests _result;
      // LIMIT 1 and moveToFirst read at most one row. With no match the method returns null rather
      // than throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        _result = new GenericRequests();
        _result.requestPayload = _cursor.getString(_cursorIndexOfRequestPayload);
        _result.requestType = _cursor.getInt(_cursorIndexOfRequestType);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Rx reads, this query is released at once, because the cursor has been fully
      // consumed here.
      _statement.release();
    }
  }
}
