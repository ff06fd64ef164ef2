/*
 * Implements the abstract ScheduleDao on a Room database, turning Schedule objects into rows of
 * the Schedule table and back. Writes use a single insert-or-replace adapter and a single
 * deactivation statement. Both are built once in the constructor, reused by every call, and each
 * write runs inside a database transaction. Reads bind their arguments to a pooled RoomSQLiteQuery
 * right away and hand a Callable or data source to RxRoom or the paging library, which run the
 * query later. The Flowable and paging reads run again whenever the Schedule or User tables
 * change.
 */
package com.android.melvodor.data.local.dao.events;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.events.Schedule;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ScheduleDao_Impl extends ScheduleDao {
  /**
   * Every statement and query here runs against this database, and its transactions wrap all the
   * writes.
   */
  private final RoomDatabase __db;

  /**
   * Built once and used by both insert overloads; the order in bind must match the twelve
   * placeholders in createQuery.
   */
  private final EntityInsertionAdapter<Schedule> __insertionAdapterOfSchedule;

  /**
   * Holds the compiled UPDATE for deActivateAll; acquire hands the statement out and release must
   * return it so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeActivateAll;

  public ScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSchedule = new EntityInsertionAdapter<Schedule>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a Schedule whose key clashes with an existing row deletes that row and
        // writes the new values, instead of making the insert fail.
        return "INSERT OR REPLACE INTO `Schedule` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`calEventId`,`scheduleOwnerId`,`startTime`,`endTime`,`topic`,`location`,`description`,`response`,`randomId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Schedule value) {
        // Placeholders are numbered from 1 in the column order of the INSERT, so index 1 is
        // updatedLocalTimeStamp and index 12 is randomId.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0; the reads below turn any
        // nonzero value back into true.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.calEventId);
        stmt.bindLong(5, value.scheduleOwnerId);
        stmt.bindLong(6, value.startTime);
        stmt.bindLong(7, value.endTime);
        // Nullable strings are bound with bindNull, so a null field is stored as SQL NULL.
        if (value.topic == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.topic);
        }
        if (value.location == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.location);
        }
        if (value.description == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.description);
        }
        if (value.response == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.response);
        }
        if (value.randomId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.randomId);
        }
      }
    };
    this.__preparedStmtOfDeActivateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this clears isActive on every row; rows stay in the table but drop
        // out of the reads that filter on isActive=1.
        final String _query = "UPDATE Schedule SET isActive=0 ";
        return _query;
      }
    };
  }

  @Override
  public void deActivateAll() {
    // Checks that the caller is not inside a suspending transaction before this blocking work
    // starts.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeActivateAll.release(_stmt);
    }
  }

  @Override
  public Flowable<Integer> getNotReadSchedulesCount(final long timeStamp) {
    // Counts rows that came from a notification and were updated locally after the given
    // timestamp. With timeStamp 1000, a row stamped 1001 counts and a row stamped exactly 1000
    // does not.
    final String _sql = "SELECT COUNT(*) FROM Schedule Where updatedLocalTimeStamp>? AND isFetchedFromNotification=1";
    // The second argument is the number of placeholders in the SQL; it sizes the pooled query's
    // argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    // The false flag means the query is not run in a transaction. The table array names what
    // RxRoom watches, so any write to Schedule re-runs call and emits a fresh count.
    return RxRoom.createFlowable(__db, false, new String[]{"Schedule"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY returns exactly one row, so the value read here is the
          // count, 0 when nothing matches.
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

  @Override
  public Single<Schedule> getScheduleById(final long calId) {
    // Looks up one schedule by calEventId; if several rows match, only the first row the cursor
    // returns is mapped.
    final String _sql = "SELECT * from Schedule WHERE calEventId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, calId);
    // createSingle runs the Callable on subscription and does not watch tables, so it emits at
    // most once.
    return RxRoom.createSingle(new Callable<Schedule>() {
      @Override
      public Schedule call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, and getColumnIndexOrThrow throws if one is
          // absent, so a schema mismatch fails loudly instead of misreading values.
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calEventId");
          final int _cursorIndexOfScheduleOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleOwnerId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfRandomId = CursorUtil.getColumnIndexOrThrow(_cursor, "randomId");
          final Schedule _result;
          if(_cursor.moveToFirst()) {
            _result = new Schedule();
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _result.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _result.isFetchedFromNotification = _tmp_1 != 0;
            _result.calEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _result.scheduleOwnerId = _cursor.getLong(_cursorIndexOfScheduleOwnerId);
            _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
            _result.endTime = _cursor.getLong(_cursorIndexOfEndTime);
            _result.topic = _cursor.getString(_cursorIndexOfTopic);
            _result.location = _cursor.getString(_cursorIndexOfLocation);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.response = _cursor.getString(_cursorIndexOfResponse);
            _result.randomId = _cursor.getString(_cursorIndexOfRandomId);
          } else {
            _result = null;
          }
          // A Single cannot succeed without a value, so a missing row becomes an
          // EmptyResultSetException carrying the SQL text. Subscribers must treat that error as
          // the not-found case.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Flowable<List<Schedule>> getSchedules(final long startTime, final long endTime) {
    // Returns active schedules that lie wholly inside the range, ordered by start. With bounds 100
    // and 200, an event from 150 to 190 is included, but one from 150 to 210 is not. LEFT JOIN
    // keeps schedules that have no matching User row.
    final String _sql = "SELECT * from Schedule LEFT JOIN User on Schedule.scheduleOwnerId=User.storeUserId WHERE startTime>=? AND endTime<=? AND isActive=1 ORDER BY startTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    // Watching User as well means changes to either table re-run the query and emit a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"Schedule","User"}, new Callable<List<Schedule>>() {
      @Override
      public List<Schedule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "calEventId");
          final int _cursorIndexOfScheduleOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleOwnerId");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(_cursor, "topic");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
          final int _cursorIndexOfRandomId = CursorUtil.getColumnIndexOrThrow(_cursor, "randomId");
          final int _cursorIndexOfDescription1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          // Presizing to the row count avoids growing the list; no matching rows yields an empty
          // list, not null.
          final List<Schedule> _result = new ArrayList<Schedule>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final Schedule _item;
            _item = new Schedule();
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp_1 != 0;
            _item.calEventId = _cursor.getLong(_cursorIndexOfCalendarEventId);
            _item.scheduleOwnerId = _cursor.getLong(_cursorIndexOfScheduleOwnerId);
            _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
            _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
            _item.topic = _cursor.getString(_cursorIndexOfTopic);
            _item.location = _cursor.getString(_cursorIndexOfLocation);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.response = _cursor.getString(_cursorIndexOfResponse);
            _item.randomId = _cursor.getString(_cursorIndexOfRandomId);
            _item.description = _cursor.getString(_cursorIndexOfDescription1);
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
  public DataSource.Factory<Integer, Schedule> getSchedulesPagination(final long startTime,
      final String query) {
    // The caller supplies any wildcards in query: "%meet%" matches any topic containing "meet",
    // while a value without % must match the whole topic. SQLite's LIKE ignores ASCII case by
    // default. A null query compares as NULL, so no rows match.
    final String _sql = "SELECT * from Schedule LEFT JOIN User on Schedule.scheduleOwnerId=User.storeUserId WHERE startTime>=? AND topic LIKE ? AND isActive=1 ORDER BY startTime";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Each create call builds a fresh data source over the same bound statement; the paging
    // library calls create again after a data source is invalidated.
    return new DataSource.Factory<Integer, Schedule>() {
      @Override
      public LimitOffsetDataSource<Schedule> create() {
        // LimitOffsetDataSource loads one page at a time with LIMIT and OFFSET, invalidates itself
        // when Schedule or User change, and passes each page's cursor to convertRows.
        return new LimitOffsetDataSource<Schedule>(__db, _statement, false, "Schedule","User") {
          @Override
          protected List<Schedule> convertRows(Cursor cursor) {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfCalendarEventId = CursorUtil.getColumnIndexOrThrow(cursor, "calEventId");
            final int _cursorIndexOfScheduleOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleOwnerId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int _cursorIndexOfTopic = CursorUtil.getColumnIndexOrThrow(cursor, "topic");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(cursor, "response");
            final int _cursorIndexOfRandomId = CursorUtil.getColumnIndexOrThrow(cursor, "randomId");
            final int _cursorIndexOfDescription1 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            // Maps each page with the same column reads as getSchedules; an empty page gives an
            // empty list.
            final List<Schedule> _result = new ArrayList<Schedule>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Schedule _item;
              _item = new Schedule();
              _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsActive);
              _item.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _item.isFetchedFromNotification = _tmp_1 != 0;
              _item.calEventId = cursor.getLong(_cursorIndexOfCalendarEventId);
              _item.scheduleOwnerId = cursor.getLong(_cursorIndexOfScheduleOwnerId);
              _item.startTime = cursor.getLong(_cursorIndexOfStartTime);
              _item.endTime = cursor.getLong(_cursorIndexOfEndTime);
              _item.topic = cursor.getString(_cursorIndexOfTopic);
              _item.location = cursor.getString(_cursorIndexOfLocation);
              _item.description = cursor.getString(_cursorIndexOfDescription);
              _item.response = cursor.getString(_cursorIndexOfResponse);
              _item.randomId = cursor.getString(_cursorIndexOfRandomId);
              _item.description = cursor.getString(_cursorIndexOfDescription1);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void insert(Schedule schedule) {
    // Both insert overloads use the same adapter; the transaction makes each call's write atomic.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSchedule.insert(schedule);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSchedules(List<Schedule> schedules) {
    // Runs the abstract class's own updateSchedules inside one transaction, so all its writes
    // commit together or, if it throws, roll back together.
    __db.beginTransaction();
    try {
      super.updateSchedules(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Schedule> schedules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is inserted in one transaction, so if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back all rows from this call.
      // An empty list commits nothing.
      __insertionAdapterOfSchedule.insert(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
