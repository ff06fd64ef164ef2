/*
 * Stores and reads offline request rows in the OfflineRequests table on top of a Room database,
 * for the OfflineRequestsDao interface. One insertion adapter writes a whole entity, and three
 * shared statements handle single-row delete, delete-all and the worker-id update. Each write runs
 * inside its own transaction on the caller's thread. Reads come in three shapes: a one-shot RxJava
 * Single that errors when no row is found, a plain synchronous call that returns null instead, and
 * Flowables that re-run their query whenever the OfflineRequests table is invalidated. Every read
 * maps a cursor row to an OfflineRequests object the same way, turning stored 0/1 integers back
 * into booleans.
 */
package com.android.melvodor.data.local.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method works through the one RoomDatabase passed in. Callers need no setup beyond
 * construction, and there is no order in which the methods must be called.
 */
public final class OfflineRequestsDao_Impl implements OfflineRequestsDao {
    /**
     * Owns transactions and opens query cursors, and it is the invalidation source that the
     * Flowable reads listen to.
     */
    private final RoomDatabase __db;

    /**
     * Maps an OfflineRequests object onto the 15 placeholders of the insert statement, and is used
     * for both single and list inserts.
     */
    private final EntityInsertionAdapter<OfflineRequests> __insertionAdapterOfOfflineRequests;

    /**
     * Each shared statement is compiled once and reused between calls. A method must acquire it,
     * bind its arguments and release it again, even when execution fails.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineRequestWithWorkerID;

    /**
     * Builds the insertion adapter and the three shared statements up front. Their SQL is only
     * supplied through createQuery, so none of it runs until a method acquires a statement.
     */
    public OfflineRequestsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOfflineRequests = new EntityInsertionAdapter<OfflineRequests>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that collides with an existing row on a unique or primary
                // key replaces that row instead of failing. Re-inserting the same request
                // therefore overwrites it rather than throwing.
                return "INSERT OR REPLACE INTO `OfflineRequests` (`offlineRequestId`,`requestEntityId`,`requestEntityType`,`requestStatus`,`errorMessage`,`successMessage`,`analyticsErrorMessage`,`retryCount`,`requestPriority`,`workManagerRequestId`,`isNotificationRead`,`isNotificationDisplayed`,`requestStatusUpdatedTimestamp`,`isRequestGotSubmittedInOutBox`,`isOutBoxRequestViewedByUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfflineRequests value) {
                // The id is bound as a plain long, so a value of 0 is written as 0 and not as
                // NULL.
                stmt.bindLong(1, value.offlineRequestId);
                stmt.bindLong(2, value.requestEntityId);
                stmt.bindLong(3, value.requestEntityType);
                stmt.bindLong(4, value.requestStatus);
                // Nullable text fields are bound as SQL NULL when absent, so reads get null back
                // rather than an empty string.
                if (value.errorMessage == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.errorMessage);
                }
                if (value.successMessage == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.successMessage);
                }
                if (value.analyticsErrorMessage == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.analyticsErrorMessage);
                }
                stmt.bindLong(8, value.retryCount);
                stmt.bindLong(9, value.requestPriority);
                // A null workManagerRequestId is stored as NULL, which is the same state
                // updateOfflineRequestWithWorkerID produces when passed null.
                if (value.workManagerRequestId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.workManagerRequestId);
                }
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false. The read paths reverse this with a non-zero test.
                final int _tmp;
                _tmp = value.isNotificationRead ? 1 : 0;
                stmt.bindLong(11, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isNotificationDisplayed ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                // The timestamp is stored as a raw long with no conversion, and it is read back
                // with getLong unchanged.
                stmt.bindLong(13, value.requestStatusUpdatedTimestamp);
                final int _tmp_2;
                _tmp_2 = value.isRequestGotSubmittedInOutBox ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isOutBoxRequestViewedByUser ? 1 : 0;
                stmt.bindLong(15, _tmp_3);
            }
        };
        // Deletes the row whose offlineRequestId equals the single bound argument.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM OfflineRequests where offlineRequestId=?";
                return _query;
            }
        };
        // Has no WHERE clause, so executing it empties the whole table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM OfflineRequests";
                return _query;
            }
        };
        // Argument 1 is the new worker id and argument 2 is the row id.
        // updateOfflineRequestWithWorkerID binds them in that order.
        this.__preparedStmtOfUpdateOfflineRequestWithWorkerID = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "UPDATE OfflineRequests SET workManagerRequestId=? WHERE offlineRequestId=?";
                return _query;
            }
        };
    }

    /**
     * Returns the SQLite row id of the inserted or replacing row, boxed as a Long.
     */
    @Override
    public Long insert(final OfflineRequests offlineRequests) {
        // Refuses to run inside a suspending Room transaction, because this blocking call would
        // then use a different connection from the one holding that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The write only commits if setTransactionSuccessful is reached. An exception here
            // skips it, so endTransaction rolls the insert back.
            long _result = __insertionAdapterOfOfflineRequests.insertAndReturnId(offlineRequests);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Only workManagerRequestId changes; every other column of the row is left as it was. If no
     * row has this requestId, the update affects nothing and no error is raised, because the
     * affected-row count is ignored.
     */
    @Override
    public void updateOfflineRequestWithWorkerID(final long requestId, final String workManagerId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineRequestWithWorkerID.acquire();
        int _argIndex = 1;
        // Passing null clears the stored worker id by writing NULL.
        if (workManagerId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, workManagerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, requestId);
        // Arguments are bound before the transaction opens, so a bind failure never leaves a
        // transaction open.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release happens after endTransaction and inside finally, which hands the shared
            // statement back even if the update threw. Otherwise later callers could not reuse it.
            __preparedStmtOfUpdateOfflineRequestWithWorkerID.release(_stmt);
        }
    }

    /**
     * Removes at most the one row with this id. A missing id is not an error, because the count of
     * deleted rows is discarded.
     */
    @Override
    public void delete(final long offlineRequestId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, offlineRequestId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Clears every row in one transaction. Flowables from getAllRequests and
     * getOfflineRequestByEntityIdFlowable are invalidated by this write and re-run their queries:
     * the list one emits an empty list, and the single-row one finds no row.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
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

    /**
     * Binds the id now, but the query only runs when the returned Single is subscribed, and again
     * on each new subscription. A missing row surfaces as an EmptyResultSetException through
     * onError, not as null.
     */
    @Override
    public Single<OfflineRequests> getOfflineRequestById(final long requestId) {
        final String _sql = "SELECT * from OfflineRequests Where offlineRequestId=?";
        // Takes a pooled query object with room for one argument. It must be released back to the
        // pool once nothing will run it again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, requestId);
        // The Callable keeps a reference to the query object, so each subscription re-runs the
        // same bound SQL.
        return RxRoom.createSingle(new Callable<OfflineRequests>() {
            @Override
            public OfflineRequests call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name and not by position, so SELECT * keeps
                    // working if the table's column order differs. A missing column throws.
                    final int _cursorIndexOfOfflineRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequestId");
                    final int _cursorIndexOfRequestEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityId");
                    final int _cursorIndexOfRequestEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityType");
                    final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
                    final int _cursorIndexOfAnalyticsErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsErrorMessage");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfRequestPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPriority");
                    final int _cursorIndexOfWorkManagerRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workManagerRequestId");
                    final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
                    final int _cursorIndexOfIsNotificationDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationDisplayed");
                    final int _cursorIndexOfRequestStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatusUpdatedTimestamp");
                    final int _cursorIndexOfIsRequestGotSubmittedInOutBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestGotSubmittedInOutBox");
                    final int _cursorIndexOfIsOutBoxRequestViewedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutBoxRequestViewedByUser");
                    final OfflineRequests _result;
                    // Only the first matching row is read. Because the id is matched by equality,
                    // at most one row is expected anyway.
                    if(_cursor.moveToFirst()) {
                        _result = new OfflineRequests();
                        _result.offlineRequestId = _cursor.getLong(_cursorIndexOfOfflineRequestId);
                        _result.requestEntityId = _cursor.getLong(_cursorIndexOfRequestEntityId);
                        _result.requestEntityType = _cursor.getInt(_cursorIndexOfRequestEntityType);
                        _result.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                        // Cursor getString returns null for a NULL column, so absent messages come
                        // back as null.
                        _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _result.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
                        _result.analyticsErrorMessage = _cursor.getString(_cursorIndexOfAnalyticsErrorMessage);
                        _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                        _result.requestPriority = _cursor.getInt(_cursorIndexOfRequestPriority);
                        _result.workManagerRequestId = _cursor.getString(_cursorIndexOfWorkManagerRequestId);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
                        // Any non-zero stored value reads as true, not only 1: a stored 2 also
                        // gives true.
                        _result.isNotificationRead = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationDisplayed);
                        _result.isNotificationDisplayed = _tmp_1 != 0;
                        _result.requestStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfRequestStatusUpdatedTimestamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequestGotSubmittedInOutBox);
                        _result.isRequestGotSubmittedInOutBox = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutBoxRequestViewedByUser);
                        _result.isOutBoxRequestViewedByUser = _tmp_3 != 0;
                    } else {
                        _result = null;
                    }
                    // RxJava 2 streams cannot carry null, so an empty result is turned into an
                    // error for the Single instead.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query object is returned only when this Callable is garbage-collected,
            // because the Single may run the query again on every subscription until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs immediately on the calling thread and blocks it. When no row matches, it returns null
     * instead of throwing, unlike getOfflineRequestById.
     */
    @Override
    public OfflineRequests getOfflineRequestByIdSync(final long requestId) {
        final String _sql = "SELECT * from OfflineRequests Where offlineRequestId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, requestId);
        // This check comes after binding but before the query, so it fails before any cursor is
        // opened.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOfflineRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequestId");
            final int _cursorIndexOfRequestEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityId");
            final int _cursorIndexOfRequestEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityType");
            final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
            final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
            final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
            final int _cursorIndexOfAnalyticsErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsErrorMessage");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            final int _cursorIndexOfRequestPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPriority");
            final int _cursorIndexOfWorkManagerRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workManagerRequestId");
            final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
            final int _cursorIndexOfIsNotificationDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationDisplayed");
            final int _cursorIndexOfRequestStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatusUpdatedTimestamp");
            final int _cursorIndexOfIsRequestGotSubmittedInOutBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestGotSubmittedInOutBox");
            final int _cursorIndexOfIsOutBoxRequestViewedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutBoxRequestViewedByUser");
            final OfflineRequests _result;
            // Row mapping is identical to the Single variant. Any change to the columns must be
            // kept in step across all four read methods.
            if(_cursor.moveToFirst()) {
                _result = new OfflineRequests();
                _result.offlineRequestId = _cursor.getLong(_cursorIndexOfOfflineRequestId);
                _result.requestEntityId = _cursor.getLong(_cursorIndexOfRequestEntityId);
                _result.requestEntityType = _cursor.getInt(_cursorIndexOfRequestEntityType);
                _result.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                _result.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
                _result.analyticsErrorMessage = _cursor.getString(_cursorIndexOfAnalyticsErrorMessage);
                _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                _result.requestPriority = _cursor.getInt(_cursorIndexOfRequestPriority);
                _result.workManagerRequestId = _cursor.getString(_cursorIndexOfWorkManagerRequestId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
                _result.isNotificationRead = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationDisplayed);
                _result.isNotificationDisplayed = _tmp_1 != 0;
                _result.requestStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfRequestStatusUpdatedTimestamp);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequestGotSubmittedInOutBox);
                _result.isRequestGotSubmittedInOutBox = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutBoxRequestViewedByUser);
                _result.isOutBoxRequestViewedByUser = _tmp_3 != 0;
            } else {
                _result = null;
            }
            // A null result is a valid return here, so callers have to check for it.
            return _result;
        } finally {
            _cursor.close();
            // This query runs exactly once, so the pooled query object can go back to the pool as
            // soon as the cursor is closed.
            _statement.release();
        }
    }

    /**
     * Writes the whole list inside a single transaction, so a failure partway through rolls back
     * every row of the batch, not only the failing one.
     */
    @Override
    public void insertRequests(final List<OfflineRequests> offlineRequests) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each element goes through the same OR REPLACE statement. Two list entries that clash
            // on a key therefore leave only the later one stored.
            __insertionAdapterOfOfflineRequests.insert(offlineRequests);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The Flowable emits a fresh list each time the OfflineRequests table is invalidated by a
     * write through this database, including writes made by this DAO's own methods.
     */
    @Override
    public Flowable<List<OfflineRequests>> getAllRequests() {
        // Lower requestPriority values come first, and ties are broken by newest id first. For
        // example, rows (id 1, priority 2), (id 2, priority 1) and (id 3, priority 1) come out in
        // the order id 3, id 2, id 1.
        final String _sql = "SELECT * from OfflineRequests ORDER BY requestPriority ASC,offlineRequestId DESC";
        // Takes zero arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array determines which invalidations trigger a re-query. A write to some
        // other table will not refresh this list.
        return RxRoom.createFlowable(__db, false, new String[]{"OfflineRequests"}, new Callable<List<OfflineRequests>>() {
            @Override
            public List<OfflineRequests> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOfflineRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequestId");
                    final int _cursorIndexOfRequestEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityId");
                    final int _cursorIndexOfRequestEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityType");
                    final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
                    final int _cursorIndexOfAnalyticsErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsErrorMessage");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfRequestPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPriority");
                    final int _cursorIndexOfWorkManagerRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workManagerRequestId");
                    final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
                    final int _cursorIndexOfIsNotificationDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationDisplayed");
                    final int _cursorIndexOfRequestStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatusUpdatedTimestamp");
                    final int _cursorIndexOfIsRequestGotSubmittedInOutBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestGotSubmittedInOutBox");
                    final int _cursorIndexOfIsOutBoxRequestViewedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutBoxRequestViewedByUser");
                    // The list is pre-sized to the row count. An empty table yields an empty list,
                    // which unlike null can be emitted.
                    final List<OfflineRequests> _result = new ArrayList<OfflineRequests>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances it and
                    // ends the loop after the last row.
                    while(_cursor.moveToNext()) {
                        final OfflineRequests _item;
                        _item = new OfflineRequests();
                        _item.offlineRequestId = _cursor.getLong(_cursorIndexOfOfflineRequestId);
                        _item.requestEntityId = _cursor.getLong(_cursorIndexOfRequestEntityId);
                        _item.requestEntityType = _cursor.getInt(_cursorIndexOfRequestEntityType);
                        _item.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                        _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _item.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
                        _item.analyticsErrorMessage = _cursor.getString(_cursorIndexOfAnalyticsErrorMessage);
                        _item.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                        _item.requestPriority = _cursor.getInt(_cursorIndexOfRequestPriority);
                        _item.workManagerRequestId = _cursor.getString(_cursorIndexOfWorkManagerRequestId);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
                        _item.isNotificationRead = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationDisplayed);
                        _item.isNotificationDisplayed = _tmp_1 != 0;
                        _item.requestStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfRequestStatusUpdatedTimestamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequestGotSubmittedInOutBox);
                        _item.isRequestGotSubmittedInOutBox = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutBoxRequestViewedByUser);
                        _item.isOutBoxRequestViewedByUser = _tmp_3 != 0;
                        // Items are appended in cursor order, which keeps the ORDER BY sequence of
                        // the query.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The Flowable re-runs the same bound query after every invalidation, so the pooled
            // object is kept until this Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Matches on requestEntityId, which need not be unique. When several rows match, the one
     * returned is whichever the database yields first, because no ORDER BY is given.
     */
    @Override
    public Single<OfflineRequests> getOfflineRequestByEntityId(final long requestEntityId) {
        final String _sql = "SELECT * from OfflineRequests Where requestEntityId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, requestEntityId);
        return RxRoom.createSingle(new Callable<OfflineRequests>() {
            @Override
            public OfflineRequests call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOfflineRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequestId");
                    final int _cursorIndexOfRequestEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityId");
                    final int _cursorIndexOfRequestEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityType");
                    final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
                    final int _cursorIndexOfAnalyticsErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsErrorMessage");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfRequestPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPriority");
                    final int _cursorIndexOfWorkManagerRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workManagerRequestId");
                    final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
                    final int _cursorIndexOfIsNotificationDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationDisplayed");
                    final int _cursorIndexOfRequestStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatusUpdatedTimestamp");
                    final int _cursorIndexOfIsRequestGotSubmittedInOutBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestGotSubmittedInOutBox");
                    final int _cursorIndexOfIsOutBoxRequestViewedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutBoxRequestViewedByUser");
                    final OfflineRequests _result;
                    // Only the first matching row is mapped, and any further rows with the same
                    // requestEntityId are ignored.
                    if(_cursor.moveToFirst()) {
                        _result = new OfflineRequests();
                        _result.offlineRequestId = _cursor.getLong(_cursorIndexOfOfflineRequestId);
                        _result.requestEntityId = _cursor.getLong(_cursorIndexOfRequestEntityId);
                        _result.requestEntityType = _cursor.getInt(_cursorIndexOfRequestEntityType);
                        _result.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                        _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _result.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
                        _result.analyticsErrorMessage = _cursor.getString(_cursorIndexOfAnalyticsErrorMessage);
                        _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                        _result.requestPriority = _cursor.getInt(_cursorIndexOfRequestPriority);
                        _result.workManagerRequestId = _cursor.getString(_cursorIndexOfWorkManagerRequestId);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
                        _result.isNotificationRead = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationDisplayed);
                        _result.isNotificationDisplayed = _tmp_1 != 0;
                        _result.requestStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfRequestStatusUpdatedTimestamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequestGotSubmittedInOutBox);
                        _result.isRequestGotSubmittedInOutBox = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutBoxRequestViewedByUser);
                        _result.isOutBoxRequestViewedByUser = _tmp_3 != 0;
                    } else {
                        _result = null;
                    }
                    // When no request exists for the entity, subscribers receive
                    // EmptyResultSetException in onError instead of an item.
                    if (_result == null) {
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

    /**
     * Observes the request for one entity and re-reads it whenever the OfflineRequests table
     * changes. Unlike the Single variant, a missing row does not raise an error.
     */
    @Override
    public Flowable<OfflineRequests> getOfflineRequestByEntityIdFlowable(final long requestEntityId) {
        final String _sql = "SELECT * from OfflineRequests Where requestEntityId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, requestEntityId);
        // Like getAllRequests, it listens only to invalidations of the OfflineRequests table.
        return RxRoom.createFlowable(__db, false, new String[]{"OfflineRequests"}, new Callable<OfflineRequests>() {
            @Override
            public OfflineRequests call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOfflineRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequestId");
                    final int _cursorIndexOfRequestEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityId");
                    final int _cursorIndexOfRequestEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityType");
                    final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
                    final int _cursorIndexOfAnalyticsErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsErrorMessage");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfRequestPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPriority");
                    final int _cursorIndexOfWorkManagerRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workManagerRequestId");
                    final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
                    final int _cursorIndexOfIsNotificationDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationDisplayed");
                    final int _cursorIndexOfRequestStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatusUpdatedTimestamp");
                    final int _cursorIndexOfIsRequestGotSubmittedInOutBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestGotSubmittedInOutBox");
                    final int _cursorIndexOfIsOutBoxRequestViewedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutBoxRequestViewedByUser");
                    final OfflineRequests _result;
                    // When several rows share the entity id, the first row the cursor yields is
                    // used, and it has no defined order.
                    if(_cursor.moveToFirst()) {
                        _result = new OfflineRequests();
                        _result.offlineRequestId = _cursor.getLong(_cursorIndexOfOfflineRequestId);
                        _result.requestEntityId = _cursor.getLong(_cursorIndexOfRequestEntityId);
                        _result.requestEntityType = _cursor.getInt(_cursorIndexOfRequestEntityType);
                        _result.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                        _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        _result.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
                        _result.analyticsErrorMessage = _cursor.getString(_cursorIndexOfAnalyticsErrorMessage);
                        _result.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                        _result.requestPriority = _cursor.getInt(_cursorIndexOfRequestPriority);
                        _result.workManagerRequestId = _cursor.getString(_cursorIndexOfWorkManagerRequestId);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
                        _result.isNotificationRead = _tmp != 0;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationDisplayed);
                        _result.isNotificationDisplayed = _tmp_1 != 0;
                        _result.requestStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfRequestStatusUpdatedTimestamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequestGotSubmittedInOutBox);
                        _result.isRequestGotSubmittedInOutBox = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutBoxRequestViewedByUser);
                        _result.isOutBoxRequestViewedByUser = _tmp_3 != 0;
                    } else {
                        _result = null;
                    }
                    // A null result is returned without throwing. Since RxJava 2 cannot emit null,
                    // a missing row does not arrive as a null item on this stream.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query object is held until this Callable is collected, because each table
            // invalidation runs the query again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
