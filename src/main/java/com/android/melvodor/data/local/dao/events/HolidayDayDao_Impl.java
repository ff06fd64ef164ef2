/*
 * Implements the holiday queries on a RoomDatabase. Inserts bind each Holiday field through one
 * adapter, with booleans stored as 1 or 0, and deactivation reuses one cached UPDATE statement;
 * each write opens its own transaction. updateHolidays wraps the parent's deactivate-then-insert
 * sequence in an outer transaction so that both steps commit together. The paged search binds the
 * pattern once and hands the query to LimitOffsetDataSource, which pages it and maps each page
 * back to Holiday objects.
 */
package com.android.melvodor.data.local.dao.events;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.events.Holiday;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of @{@link HolidayDayDao} class
 */

public final class HolidayDayDao_Impl extends HolidayDayDao {
    private final RoomDatabase db;
    /**
     * Writes with INSERT OR REPLACE, so a holiday whose key already exists replaces the stored
     * row.
     */
    private final EntityInsertionAdapter<Holiday> holidayInsertionAdapter;
    private final SharedSQLiteStatement deActivateAllStatement;

    public HolidayDayDao_Impl(RoomDatabase db) {
        this.db = db;
        this.holidayInsertionAdapter = new EntityInsertionAdapter<Holiday>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Holiday` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`holidayEventId`,`holidaystartTime`,`holidayendTime`,`holidaytopic`,`holidayDescription`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Holiday value) {
                // Placeholder numbers follow the column order in createQuery, from 1
                // updatedLocalTimeStamp to 8 holidayDescription.
                stmt.bindLong(1, value.updatedLocalTimeStamp);

                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the reader
                // turns any non-zero value back into true.
                _tmp = value.isActive ? 1 : 0;
                stmt.bindLong(2, _tmp);

                final int _tmp_1;
                _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
                stmt.bindLong(3, _tmp_1);

                stmt.bindLong(4, value.holidayEventId);

                stmt.bindLong(5, value.holidaystartTime);

                stmt.bindLong(6, value.holidayendTime);

                // Null text fields are bound explicitly as SQL NULL.
                if (value.holidaytopic == null) {
                    stmt.bindNull(7);
                }
                else {
                    stmt.bindString(7, value.holidaytopic);
                }

                if (value.holidayDescription == null) {
                    stmt.bindNull(8);
                }
                else {
                    stmt.bindString(8, value.holidayDescription);
                }
            }
        };
        this.deActivateAllStatement = new SharedSQLiteStatement(db)
        {

            @Override

            public String createQuery() {

                final String _query = "UPDATE Holiday SET isActive=0";

                return _query;

            }

        };

    }

    @Override

    public void deActivateAll() {

        this.db.assertNotSuspendingTransaction();

        // The cached statement is reused across calls and handed back in the finally block even
        // when the update throws.
        final SupportSQLiteStatement _stmt = this.deActivateAllStatement.acquire();

        this.db.beginTransaction();

        try {

            // Sets isActive to 0 on every holiday row; nothing is deleted.
            _stmt.executeUpdateDelete();

            this.db.setTransactionSuccessful();

        }

        finally {

            this.db.endTransaction();

            this.deActivateAllStatement.release(_stmt);

        }

    }

    @Override

    public void insert(Holiday holiday) {

        this.db.assertNotSuspendingTransaction();

        this.db.beginTransaction();

        try {

            this.holidayInsertionAdapter.insert(holiday);

            this.db.setTransactionSuccessful();

        }

        finally {

            this.db.endTransaction();

        }

    }

    @Override

    public void updateHolidays(List<Holiday> tasks) {

        // The nested deActivateAll and insert calls open inner transactions that join this one, so
        // a failed insert also undoes the deactivation.
        this.db.beginTransaction();

        try {

            super.updateHolidays(tasks);

            // Reached only if both steps returned normally; otherwise endTransaction rolls
            // everything back.
            this.db.setTransactionSuccessful();

        }

        finally {

            this.db.endTransaction();

        }

    }

    @Override
    public void insert(List<Holiday> tasks) {

        this.db.assertNotSuspendingTransaction();

        this.db.beginTransaction();

        try {

            // The whole list is written in one transaction, so one failing row discards the rest.
            this.holidayInsertionAdapter.insert(tasks);

            this.db.setTransactionSuccessful();

        }

        finally {

            this.db.endTransaction();

        }

    }

    @Override

    public DataSource.Factory<Integer, Holiday> getHolidaysListPagination(String searchQuery) {

        final String _sql = "SELECT * from Holiday WHERE holidaytopic LIKE ? AND isActive=1 ORDER BY holidaystartTime";

        // One placeholder holds the LIKE pattern, and the bound query is shared by every data
        // source the factory creates.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

        int _argIndex = 1;

        // A null searchQuery binds NULL, and LIKE NULL is never true, so the list is then empty; a
        // pattern without % matches only whole topics.
        if (searchQuery == null) {

            _statement.bindNull(_argIndex);

        } else {

            _statement.bindString(_argIndex, searchQuery);

        }

        return new DataSource.Factory<Integer, Holiday>() {

            @Override

            public LimitOffsetDataSource<Holiday> create() {

                // LimitOffsetDataSource runs the query page by page and invalidates itself when
                // the Holiday table changes, so a new source is created from this factory after
                // each write; false means pages are not loaded inside a transaction.
                return new LimitOffsetDataSource<Holiday>(db, _statement, false, "Holiday") {

                    @Override

                    protected List<Holiday> convertRows(Cursor cursor) {

                        // Indices are looked up by column name, so the column order of SELECT * is
                        // irrelevant and a missing column throws.
                        final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");

                        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");

                        final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");

                        final int _cursorIndexOfHolidayEventId = CursorUtil.getColumnIndexOrThrow(cursor, "holidayEventId");

                        final int _cursorIndexOfHolidaystartTime = CursorUtil.getColumnIndexOrThrow(cursor, "holidaystartTime");

                        final int _cursorIndexOfHolidayendTime = CursorUtil.getColumnIndexOrThrow(cursor, "holidayendTime");

                        final int _cursorIndexOfHolidaytopic = CursorUtil.getColumnIndexOrThrow(cursor, "holidaytopic");

                        final int _cursorIndexOfHolidayDescription = CursorUtil.getColumnIndexOrThrow(cursor, "holidayDescription");

                        // Sized to the page's row count, so an empty page yields an empty list.
                        final List<Holiday> _result = new ArrayList<Holiday>(cursor.getCount());

                        Holiday _item;

                        while(cursor.moveToNext()) {

                            _item = new Holiday();

                            _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);

                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfIsActive);
                            _item.isActive = _tmp != 0;

                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                            _item.isFetchedFromNotification = _tmp_1 != 0;

                            _item.holidayEventId = cursor.getLong(_cursorIndexOfHolidayEventId);

                            _item.holidaystartTime = cursor.getLong(_cursorIndexOfHolidaystartTime);

                            _item.holidayendTime = cursor.getLong(_cursorIndexOfHolidayendTime);

                            _item.holidaytopic = cursor.getString(_cursorIndexOfHolidaytopic);

                            _item.holidayDescription = cursor.getString(_cursorIndexOfHolidayDescription);

                            _result.add(_item);

                        }

                        return _result;

                    }

                };

            }

        };

    }
}
