/*
 * Implements the Store queries against a RoomDatabase. Writes go through one insertion adapter and
 * one reusable delete statement, each wrapped in its own transaction so that a failure leaves the
 * table unchanged. Reads run the same SELECT inside a Callable that maps each cursor row to a new
 * Store, looking columns up by name. The Flowable variant reruns that Callable whenever the Store
 * table changes, and the Single variant runs it once per subscription.
 */
package com.android.melvodor.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.organization.Store;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementation of @{@link StoreDao} class
 */

public final class StoreDao_Impl implements StoreDao {

    private final RoomDatabase db;

    /**
     * Builds and binds the INSERT OR REPLACE statement, so a store whose storeId already exists
     * overwrites the old row instead of failing.
     */
    private final EntityInsertionAdapter<Store> storeInsertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public StoreDao_Impl(RoomDatabase _db) {
        this.db = _db;
        this.storeInsertionAdapter = new EntityInsertionAdapter<Store>(_db) {

            @Override

            public String createQuery() {
                return "INSERT OR REPLACE INTO `Store` (`storeId`,`name`,`address`,`place`) VALUES (?,?,?,?)";
            }

            @Override

            public void bind(SupportSQLiteStatement stmt, Store value) {

                // Placeholders are 1-based and follow the column list in createQuery: 1 storeId, 2
                // name, 3 address, 4 place.
                stmt.bindLong(1, value.storeId);

                // Null fields are bound explicitly as SQL NULL, and the same check repeats for
                // address and place.
                if (value.name == null) {
                    stmt.bindNull(2);

                } else {

                    stmt.bindString(2, value.name);

                }


                if (value.address == null) {
                    stmt.bindNull(3);

                } else {
                    stmt.bindString(3, value.address);

                }
                if (value.place == null) {
                    stmt.bindNull(4);

                } else {
                    stmt.bindString(4, value.place);

                }
            }

        };

        this.deleteAllStatement = new SharedSQLiteStatement(_db) {

            @Override

            public String createQuery() {

                final String _query = "DELETE FROM Store";

                return _query;

            }

        }

        ;

    }

    @Override

    public void insert(Store store) {

        this.db.assertNotSuspendingTransaction();

        this.db.beginTransaction();

        try {

            this.storeInsertionAdapter.insert(store);

            // Success is marked only after the insert, so an exception skips this line and
            // endTransaction in finally rolls the insert back.
            this.db.setTransactionSuccessful();

        }

        finally {

            this.db.endTransaction();

        }
    }

    @Override

    public void insert(List<Store> stores) {

        this.db.assertNotSuspendingTransaction();

        this.db.beginTransaction();

        try {

            // All rows go into one transaction, so if any row fails none of the list is kept; an
            // empty list commits nothing.
            this.storeInsertionAdapter.insert(stores);

            this.db.setTransactionSuccessful();

        }

        finally {

            this.db.endTransaction();

        }

    }

    @Override

    public void deleteAll() {

        this.db.assertNotSuspendingTransaction();

        // Acquire may hand back the same cached statement on later calls, and the finally block
        // returns it even if the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();

        this.db.beginTransaction();

        try {

            _stmt.executeUpdateDelete();

            this.db.setTransactionSuccessful();

        }

        finally {

            this.db.endTransaction();

            this.deleteAllStatement.release(_stmt);

        }

    }

    @Override

    public Flowable<List<Store>> getStores() {

        final String _sql = "SELECT * from Store ";
        // The query has zero bind arguments; it is created once and reused on every rerun of the
        // callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // Observes the Store table, so after any write to it the callable runs again and the new
        // full list is emitted; false means the query itself is not run inside a transaction.
        return RxRoom.createFlowable(this.db, false, new String[] { "Store" }, new Callable<List<Store>>() {

            @Override

            public List<Store> call() {

                final Cursor _cursor = DBUtil.query(StoreDao_Impl.this.db, _statement, false, null);

                try {

                    // Columns are found by name, so the order SELECT * returns does not matter,
                    // and a missing column throws instead of reading wrong data.
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");

                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");

                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");

                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");

                    final List<Store> _result = new ArrayList<Store>(_cursor.getCount());

                    Store _item;

                    while (_cursor.moveToNext()) {

                        _item = new Store();
                        _item.storeId = _cursor.getInt(_cursorIndexOfStoreId);

                        _item.name = _cursor.getString(_cursorIndexOfName);

                        _item.address = _cursor.getString(_cursorIndexOfAddress);

                        _item.place = _cursor.getString(_cursorIndexOfPlace);

                        _result.add(_item);

                    }

                    return _result;

                }

                finally {

                    // Closed in finally so the cursor is freed even if mapping a row throws.
                    _cursor.close();

                }
            }

            @Override
            protected void finalize() {
                // The shared query goes back to Room's pool only when the callable itself is
                // garbage-collected, since every rerun needs it.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Store>> getStoresSync() {
        final String _sql = "SELECT * from Store ";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // Runs the mapping once per subscription and emits the list, which is empty when the table
        // has no rows.
        return RxRoom.createSingle(new Callable<List<Store>>() {

            @Override

            public List<Store> call() {

                final Cursor _cursor = DBUtil.query(StoreDao_Impl.this.db, _statement, false, null);

                try {

                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");

                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");

                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");

                    final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");

                    final List<Store> _result = new ArrayList<Store>(_cursor.getCount());

                    Store _item;

                    while (_cursor.moveToNext()) {

                        _item = new Store();
                        _item.storeId = _cursor.getInt(_cursorIndexOfStoreId);

                        _item.name = _cursor.getString(_cursorIndexOfName);

                        _item.address = _cursor.getString(_cursorIndexOfAddress);

                        _item.place = _cursor.getString(_cursorIndexOfPlace);

                        _result.add(_item);

                    }

                    return _result;

                }

                finally {

                    _cursor.close();

                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
