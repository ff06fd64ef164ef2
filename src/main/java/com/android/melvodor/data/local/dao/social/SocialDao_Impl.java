/*
 * Implements SocialDao on top of a RoomDatabase. Two insertion adapters turn Team and
 * ResourceGroup objects into bound INSERT OR REPLACE statements, a shared statement clears Team,
 * and each read maps cursor columns back onto newly built entities. Every write is wrapped in its
 * own transaction, so a list insert commits all of its rows or none. getTeamsList reads at once on
 * the caller's thread, while the Rx methods wrap the read in a Callable that RxRoom runs on
 * subscription, the Flowable one rerunning whenever Team changes. Pooled query objects are
 * released straight after a synchronous read, and only on finalization for the Rx wrappers.
 */
package com.android.melvodor.data.local.dao.social;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Team;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SocialDao_Impl implements SocialDao {
  /**
   * Database that every statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the Team insert; shared by insert(Team) and insertTeams.
   */
  private final EntityInsertionAdapter<Team> __insertionAdapterOfTeam;

  private final EntityInsertionAdapter<ResourceGroup> __insertionAdapterOfResourceGroup;

  /**
   * Reusable DELETE statement; each use must acquire it and release it afterwards so later calls
   * can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SocialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeam = new EntityInsertionAdapter<Team>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives the nth listed column, so this list and the bind indexes below
        // must stay in the same order.
        return "INSERT OR REPLACE INTO `Team` (`id`,`name`,`photoUrl`,`associatedUserCount`,`isOwner`,`ownerName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Team value) {
        // Bind indexes start at 1; reordering them without changing the column list would write
        // values into the wrong columns.
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so a missing name is stored as SQL NULL instead.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.photoUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.photoUrl);
        }
        stmt.bindLong(4, value.associatedUserCount);
        final int _tmp;
        // Booleans are stored as 1 or 0 and read back as true for any non-zero value.
        _tmp = value.isOwner ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.ownerName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ownerName);
        }
      }
    };
    this.__insertionAdapterOfResourceGroup = new EntityInsertionAdapter<ResourceGroup>(__db) {
      @Override
      public String createQuery() {
        // Seven columns, matched one-to-one by the seven bind indexes below.
        return "INSERT OR REPLACE INTO `ResourceGroup` (`id`,`name`,`definition`,`organizationId`,`authorId`,`type`,`status`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceGroup value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.definition == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.definition);
        }
        stmt.bindLong(4, value.organizationId);
        stmt.bindLong(5, value.authorId);
        stmt.bindLong(6, value.type);
        final int _tmp;
        // Stores status as 1 or 0, the same encoding the read path decodes with a non-zero test.
        _tmp = value.status ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only Team; ResourceGroup rows are left untouched.
        final String _query = "DELETE FROM Team";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Team team) {
    // Fails fast if called while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeam.insert(team);
      // Reached only when the insert returns normally; if it throws, success is never marked and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, committing or rolling back so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void insertResourceGroups(final List<ResourceGroup> resourceGroups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements go in under one transaction; e.g. if the third of three groups fails, the
      // first two are rolled back as well.
      __insertionAdapterOfResourceGroup.insert(resourceGroups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTeams(final List<Team> team) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same adapter as the single insert, with its list overload.
      __insertionAdapterOfTeam.insert(team);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ResourceGroup resourceGroup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceGroup.insert(resourceGroup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Taken from the shared pool before the transaction begins and handed back in the finally
    // block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which this method does not use.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement cannot be reused while it is
      // still running.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<Integer> getTeamCountSync() {
    final String _sql = "SELECT count(id) from Team";
    // The 0 is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passes false for in-transaction, and the table array names what RxRoom watches, so the
    // Callable reruns after each change to Team.
    return RxRoom.createFlowable(__db, false, new String[]{"Team"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns exactly one row, so an empty table yields 0 rather than null.
          if (_cursor.moveToFirst()) {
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
          // Closed after each run while the statement stays held for the next one.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<Team> getTeamsList() {
    final String _sql = "SELECT * from Team";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No transaction is opened; the read runs directly on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and a missing column throws instead
      // of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
      final int _cursorIndexOfAssociatedUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedUserCount");
      final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Team _item;
        _item = new Team();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // getString returns null for an SQL NULL, mirroring the null binding on write.
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        _item.associatedUserCount = _cursor.getInt(_cursorIndexOfAssociatedUserCount);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
        _item.isOwner = _tmp != 0;
        _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs only once here, so it is released right away.
      _statement.release();
    }
  }

  @Override
  public Single<List<Team>> getTeamsListSync() {
    final String _sql = "SELECT * from Team";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs when the Single is subscribed to, and the Single emits the full list.
    return RxRoom.createSingle(new Callable<List<Team>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Team> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfAssociatedUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "associatedUserCount");
          final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final List<Team> _result = new ArrayList<Team>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Team _item;
            _item = new Team();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.photoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            _item.associatedUserCount = _cursor.getInt(_cursorIndexOfAssociatedUserCount);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOwner);
            _item.isOwner = _tmp != 0;
            _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<ResourceGroup>> getResourceGroupsListSync() {
    final String _sql = "SELECT * from ResourceGroup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ResourceGroup>>() {
      @Override
      protected void finalize() {
        // Released only when the Callable is collected, since each subscription runs the same
        // statement.
        _statement.release();
      }

      @Override
      public List<ResourceGroup> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Each row becomes a new ResourceGroup, and an empty table yields an empty list.
          final List<ResourceGroup> _result = new ArrayList<ResourceGroup>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ResourceGroup _item;
            _item = new ResourceGroup();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.definition = _cursor.getString(_cursorIndexOfDefinition);
            _item.organizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item.authorId = _cursor.getLong(_cursorIndexOfAuthorId);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfStatus);
            // Any non-zero stored value reads back as true.
            _item.status = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
