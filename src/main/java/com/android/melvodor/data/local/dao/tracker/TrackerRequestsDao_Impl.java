/*
 * Implements TrackerRequestsDao on top of a RoomDatabase. Writes go through an insertion adapter
 * or a shared prepared statement, each inside its own transaction. Reads map cursor columns by
 * name into new TrackerRequest objects. getTrackerRequest wraps its query in a Flowable that
 * re-runs whenever the TrackerRequest table changes. The other reads run once on the calling
 * thread and free their query before returning.
 */
package com.android.melvodor.data.local.dao.tracker;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.tracker.TrackerRequest;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TrackerRequestsDao_Impl implements TrackerRequestsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackerRequest> __insertionAdapterOfTrackerRequest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTrackRequest;

  public TrackerRequestsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Builds the INSERT OR REPLACE statement once and binds each entity's four fields to it in
    // column order.
    this.__insertionAdapterOfTrackerRequest = new EntityInsertionAdapter<TrackerRequest>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh rowid. A nonzero id, say 7,
        // instead replaces the existing row 7.
        return "INSERT OR REPLACE INTO `TrackerRequest` (`requestPayload`,`requestType`,`synced`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackerRequest value) {
        // A null payload is bound explicitly with bindNull, because Android's bindString throws on
        // a null value.
        if (value.requestPayload == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.requestPayload);
        }
        stmt.bindLong(2, value.requestType);
        stmt.bindLong(3, value.synced);
        stmt.bindLong(4, value.id);
      }
    };
    // Shared statements are compiled once and reused; acquire and release must pair on every call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackerRequest";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTrackRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE TrackerRequest SET synced = 1 where id=?";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // The statement is released only after endTransaction, so it goes back to the shared pool
    // whether the delete succeeded or threw.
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
  public Flowable<List<TrackerRequest>> getTrackerRequest() {
    final String _sql = "SELECT * from TrackerRequest";
    // The 0 is the number of bind arguments this query takes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction; the table array tells Room which
    // invalidations re-trigger call().
    return RxRoom.createFlowable(__db, false, new String[]{"TrackerRequest"}, new Callable<List<TrackerRequest>>() {
      @Override
      public List<TrackerRequest> call() throws Exception {
        // Each emission opens a new cursor and closes it in the finally block, even if column
        // lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRequestPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPayload");
          final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized to the cursor's row count up front, so it does not need to grow.
          final List<TrackerRequest> _result = new ArrayList<TrackerRequest>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackerRequest _item;
            _item = new TrackerRequest();
            _item.requestPayload = _cursor.getString(_cursorIndexOfRequestPayload);
            _item.requestType = _cursor.getInt(_cursorIndexOfRequestType);
            _item.synced = _cursor.getInt(_cursorIndexOfSynced);
            // The id is read back as an int, although insert reports it as a long.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released only when this callable is finalized, because the Flowable
      // may re-run the query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public TrackerRequest getTrackerRequestById(long id) {
    final String _sql = "SELECT * from TrackerRequest WHERE id=? LIMIT 1";
    // The 1 reserves one bind slot, which is filled with id on the next lines.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRequestPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPayload");
      final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final TrackerRequest _result;
      // LIMIT 1 yields at most one row; with none, moveToFirst fails and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new TrackerRequest();
        _result.requestPayload = _cursor.getString(_cursorIndexOfRequestPayload);
        _result.requestType = _cursor.getInt(_cursorIndexOfRequestType);
        _result.synced = _cursor.getInt(_cursorIndexOfSynced);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackerRequest> getTrackerRequests() {
    // Rows marked 1 by updateTrackRequest drop out, while rows left at 0 or below are returned.
    final String _sql = "SELECT * from TrackerRequest WHERE synced < 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRequestPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPayload");
      final int _cursorIndexOfRequestType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestType");
      final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<TrackerRequest> _result = new ArrayList<TrackerRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrackerRequest _item;
        _item = new TrackerRequest();
        _item.requestPayload = _cursor.getString(_cursorIndexOfRequestPayload);
        _item.requestType = _cursor.getInt(_cursorIndexOfRequestType);
        _item.synced = _cursor.getInt(_cursorIndexOfSynced);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the query object is released right after use, unlike in the Flowable read.
      _statement.release();
    }
  }

  @Override
  public Long insert(TrackerRequest socialList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the rowid written, either the new one or the replaced id, which
      // is then boxed into the Long return value.
      long _result = __insertionAdapterOfTrackerRequest.insertAndReturnId(socialList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrackRequest(int trackerRequestID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTrackRequest.acquire();
    int _argIndex = 1;
    // The int argument is widened to long for binding. If no row has that id, the update changes
    // nothing and raises no error.
    _stmt.bindLong(_argIndex, trackerRequestID);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTrackRequest.release(_stmt);
    }
  }
}
