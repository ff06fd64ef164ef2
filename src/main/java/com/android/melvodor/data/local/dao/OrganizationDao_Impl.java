/*
 * Stores and reads Organization rows in a Room database backed by SQLite. Writes go through one
 * insertion adapter that binds 23 fields into an INSERT OR REPLACE, or through a shared DELETE
 * statement. Each write runs synchronously on the caller's thread inside its own transaction.
 * Reads are RxJava Flowables that query on subscription and again whenever Room reports a change
 * to the Organization table, rebuilding each Organization from the cursor column by column. The
 * insert column list, the bind positions and the cursor reads must stay in step with each other
 * and with the table's columns.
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

import com.android.melvodor.data.local.entity.organization.Organization;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract OrganizationDao. One instance is tied to the RoomDatabase passed in and
 * keeps its statement helpers for as long as it lives.
 */
public final class OrganizationDao_Impl extends OrganizationDao {
  /**
   * Database that every statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE used by both insert methods, reusing one compiled
   * statement across calls.
   */
  private final EntityInsertionAdapter<Organization> __insertionAdapterOfOrganization;

  /**
   * Reusable compiled DELETE for deleteAll. Every acquire must be paired with a release so the
   * statement can be lent out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapter and the DELETE helper; neither compiles its SQL until it is first
   * used.
   */
  public OrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrganization = new EntityInsertionAdapter<Organization>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, a new row that clashes with a stored one on a primary or unique key
        // makes SQLite delete the old row and insert this one, so re-saving an organization
        // overwrites it instead of failing. The 23 placeholders map to the column list by
        // position: placeholder 1 is id, 12 is isSecureOrg and 23 is isHolidayPopUpEnabled.
        return "INSERT OR REPLACE INTO `Organization` (`id`,`orgConfig`,`userCount`,`name`,`fullName`,`logoUrl`,`backgroundImage`,`orgUrl`,`orgUserName`,`orgUserPassword`,`clientConfig`,`isSecureOrg`,`isOtpEnabled`,`isOtpVerified`,`isLdapEnabled`,`geoFenceSupport`,`barCodeSupport`,`chatSupport`,`unlockedState`,`isGroupTasksEnabled`,`saveUserCredentials`,`autoTimeZoneUpdate`,`isHolidayPopUpEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Organization value) {
        // Positions are 1-based and must match the column order in createQuery. Swapping two lines
        // here would silently write values into the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.orgConfig);
        stmt.bindLong(3, value.userCount);
        // An absent string is bound as SQL NULL because the Android binder rejects a null passed
        // to bindString. Positions 5 to 11 repeat this pattern for the other nullable strings.
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.fullName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fullName);
        }
        if (value.logoUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.logoUrl);
        }
        if (value.backgroundImage == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.backgroundImage);
        }
        if (value.orgUrl == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.orgUrl);
        }
        if (value.orgUserName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.orgUserName);
        }
        if (value.orgUserPassword == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.orgUserPassword);
        }
        if (value.clientConfig == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.clientConfig);
        }
        final int _tmp;
        // SQLite has no boolean type, so booleans are stored as the integers 1 or 0. For example,
        // isSecureOrg set to true binds 1 at position 12. Positions 13 to 23 use the same
        // conversion.
        _tmp = value.isSecureOrg ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOtpEnabled ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isOtpVerified ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isLdapEnabled ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.geoFenceSupport ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.barCodeSupport ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.chatSupport ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.unlockedState ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isGroupTasksEnabled ? 1 : 0;
        stmt.bindLong(20, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.saveUserCredentials ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.autoTimeZoneUpdate ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isHolidayPopUpEnabled ? 1 : 0;
        stmt.bindLong(23, _tmp_11);
      }
    };
    // The DELETE is fixed and takes no arguments, so one compiled statement can serve every
    // deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Organization";
        return _query;
      }
    };
  }

  /**
   * Saves one organization synchronously on the calling thread, inside a transaction of its own.
   */
  @Override
  public void insert(final Organization organization) {
    // Room checks that this blocking call is not made from within a suspending transaction, and
    // fails before any transaction is opened if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganization.insert(organization);
      // Marks the work for commit. If insert throws, this line is skipped and endTransaction rolls
      // the row back.
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction and commits only if it was marked successful, so a failed
      // bind or constraint error never leaves it open.
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so either every organization is saved or, after an
   * exception, none are. An empty list commits nothing. Through OR REPLACE, a later entry that
   * conflicts with an earlier one in the same list overwrites it.
   */
  @Override
  public void insertOrganizations(final List<Organization> organizations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOrganization.insert(organizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the Organization table in one transaction. Any open getAllOrganizations stream then
   * emits an empty list.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block
    // after it ends, so it goes back to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every Organization row. The returned count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns a stream that first emits the whole table sorted by ascending id, then emits a fresh
   * list each time Room invalidates the Organization table after a write such as insert or
   * deleteAll. An empty table emits an empty list, not nothing.
   */
  @Override
  public Flowable<List<Organization>> getAllOrganizations() {
    final String _sql = "SELECT * from Organization ORDER BY id ASC";
    // Borrows a pooled query object with zero bind arguments. It is kept for the life of the
    // Flowable because every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes trigger a re-query. The false argument
    // means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"Organization"}, new Callable<List<Organization>>() {
      @Override
      public List<Organization> call() throws Exception {
        // Runs afresh on every re-query, not just once. The cursor is closed in finally even when
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name once per run instead of once per row. A
          // missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "orgConfig");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfOrgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUrl");
          final int _cursorIndexOfOrgUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUserName");
          final int _cursorIndexOfOrgUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUserPassword");
          final int _cursorIndexOfClientConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "clientConfig");
          final int _cursorIndexOfIsSecureOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureOrg");
          final int _cursorIndexOfIsOtpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtpEnabled");
          final int _cursorIndexOfIsOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtpVerified");
          final int _cursorIndexOfIsLdapEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLdapEnabled");
          final int _cursorIndexOfGeoFenceSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceSupport");
          final int _cursorIndexOfBarCodeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "barCodeSupport");
          final int _cursorIndexOfChatSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "chatSupport");
          final int _cursorIndexOfUnlockedState = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedState");
          final int _cursorIndexOfIsGroupTasksEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupTasksEnabled");
          final int _cursorIndexOfSaveUserCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "saveUserCredentials");
          final int _cursorIndexOfAutoTimeZoneUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoTimeZoneUpdate");
          final int _cursorIndexOfIsHolidayPopUpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isHolidayPopUpEnabled");
          // Sizing the list to the row count avoids growing it later; for 3 rows it starts with
          // capacity 3.
          final List<Organization> _result = new ArrayList<Organization>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Organization _item;
            _item = new Organization();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final int _tmpOrgConfig;
            _tmpOrgConfig = _cursor.getInt(_cursorIndexOfOrgConfig);
            _item.orgConfig = _tmpOrgConfig;
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            _item.userCount = _tmpUserCount;
            final String _tmpName;
            // getString returns null for SQL NULL, so strings that bind stored as NULL come back
            // as null.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            _item.fullName = _tmpFullName;
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            _item.logoUrl = _tmpLogoUrl;
            final String _tmpBackgroundImage;
            _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
            _item.backgroundImage = _tmpBackgroundImage;
            final String _tmpOrgUrl;
            _tmpOrgUrl = _cursor.getString(_cursorIndexOfOrgUrl);
            _item.orgUrl = _tmpOrgUrl;
            final String _tmpOrgUserName;
            _tmpOrgUserName = _cursor.getString(_cursorIndexOfOrgUserName);
            _item.orgUserName = _tmpOrgUserName;
            final String _tmpOrgUserPassword;
            _tmpOrgUserPassword = _cursor.getString(_cursorIndexOfOrgUserPassword);
            _item.orgUserPassword = _tmpOrgUserPassword;
            final String _tmpClientConfig;
            _tmpClientConfig = _cursor.getString(_cursorIndexOfClientConfig);
            _item.clientConfig = _tmpClientConfig;
            final boolean _tmpIsSecureOrg;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSecureOrg);
            // Any non-zero integer reads back as true: a stored 1 gives true, 0 gives false, and 2
            // would also give true. All twelve boolean columns follow this rule.
            _tmpIsSecureOrg = _tmp != 0;
            _item.isSecureOrg = _tmpIsSecureOrg;
            final boolean _tmpIsOtpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOtpEnabled);
            _tmpIsOtpEnabled = _tmp_1 != 0;
            _item.isOtpEnabled = _tmpIsOtpEnabled;
            final boolean _tmpIsOtpVerified;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOtpVerified);
            _tmpIsOtpVerified = _tmp_2 != 0;
            _item.isOtpVerified = _tmpIsOtpVerified;
            final boolean _tmpIsLdapEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLdapEnabled);
            _tmpIsLdapEnabled = _tmp_3 != 0;
            _item.isLdapEnabled = _tmpIsLdapEnabled;
            final boolean _tmpGeoFenceSupport;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfGeoFenceSupport);
            _tmpGeoFenceSupport = _tmp_4 != 0;
            _item.geoFenceSupport = _tmpGeoFenceSupport;
            final boolean _tmpBarCodeSupport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBarCodeSupport);
            _tmpBarCodeSupport = _tmp_5 != 0;
            _item.barCodeSupport = _tmpBarCodeSupport;
            final boolean _tmpChatSupport;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfChatSupport);
            _tmpChatSupport = _tmp_6 != 0;
            _item.chatSupport = _tmpChatSupport;
            final boolean _tmpUnlockedState;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUnlockedState);
            _tmpUnlockedState = _tmp_7 != 0;
            _item.unlockedState = _tmpUnlockedState;
            final boolean _tmpIsGroupTasksEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsGroupTasksEnabled);
            _tmpIsGroupTasksEnabled = _tmp_8 != 0;
            _item.isGroupTasksEnabled = _tmpIsGroupTasksEnabled;
            final boolean _tmpSaveUserCredentials;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSaveUserCredentials);
            _tmpSaveUserCredentials = _tmp_9 != 0;
            _item.saveUserCredentials = _tmpSaveUserCredentials;
            final boolean _tmpAutoTimeZoneUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAutoTimeZoneUpdate);
            _tmpAutoTimeZoneUpdate = _tmp_10 != 0;
            _item.autoTimeZoneUpdate = _tmpAutoTimeZoneUpdate;
            final boolean _tmpIsHolidayPopUpEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsHolidayPopUpEnabled);
            _tmpIsHolidayPopUpEnabled = _tmp_11 != 0;
            _item.isHolidayPopUpEnabled = _tmpIsHolidayPopUpEnabled;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to the pool only when this callable is garbage-collected,
        // because the Flowable may re-run the query at any time until then.
        _statement.release();
      }
    });
  }

  /**
   * Streams the organization whose name equals the argument and re-queries whenever the
   * Organization table changes.
   */
  @Override
  public Flowable<Organization> getOrganizationByName(final String name) {
    final String _sql = "SELECT * from Organization WHERE name=?";
    // Reserves one bind slot for the name placeholder. The name is bound once here and reused by
    // every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL. In SQL, name = NULL is never true, so the query then matches no rows
    // and the stream never emits a match.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The whole table is watched, so a change to any organization, not only the one with this
    // name, re-runs the lookup.
    return RxRoom.createFlowable(__db, false, new String[]{"Organization"}, new Callable<Organization>() {
      @Override
      public Organization call() throws Exception {
        // Each run reads the current rows from scratch. Column lookups and the cursor close in
        // finally work as in getAllOrganizations.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrgConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "orgConfig");
          final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfOrgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUrl");
          final int _cursorIndexOfOrgUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUserName");
          final int _cursorIndexOfOrgUserPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "orgUserPassword");
          final int _cursorIndexOfClientConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "clientConfig");
          final int _cursorIndexOfIsSecureOrg = CursorUtil.getColumnIndexOrThrow(_cursor, "isSecureOrg");
          final int _cursorIndexOfIsOtpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtpEnabled");
          final int _cursorIndexOfIsOtpVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isOtpVerified");
          final int _cursorIndexOfIsLdapEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLdapEnabled");
          final int _cursorIndexOfGeoFenceSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "geoFenceSupport");
          final int _cursorIndexOfBarCodeSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "barCodeSupport");
          final int _cursorIndexOfChatSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "chatSupport");
          final int _cursorIndexOfUnlockedState = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockedState");
          final int _cursorIndexOfIsGroupTasksEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupTasksEnabled");
          final int _cursorIndexOfSaveUserCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "saveUserCredentials");
          final int _cursorIndexOfAutoTimeZoneUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoTimeZoneUpdate");
          final int _cursorIndexOfIsHolidayPopUpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isHolidayPopUpEnabled");
          final Organization _result;
          // Only the first row is mapped, and any other rows with the same name are ignored. The
          // query has no ORDER BY, so SQL does not fix which of those rows comes first.
          if(_cursor.moveToFirst()) {
            _result = new Organization();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.id = _tmpId;
            final int _tmpOrgConfig;
            _tmpOrgConfig = _cursor.getInt(_cursorIndexOfOrgConfig);
            _result.orgConfig = _tmpOrgConfig;
            final int _tmpUserCount;
            _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
            _result.userCount = _tmpUserCount;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.name = _tmpName;
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            _result.fullName = _tmpFullName;
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            _result.logoUrl = _tmpLogoUrl;
            final String _tmpBackgroundImage;
            _tmpBackgroundImage = _cursor.getString(_cursorIndexOfBackgroundImage);
            _result.backgroundImage = _tmpBackgroundImage;
            final String _tmpOrgUrl;
            _tmpOrgUrl = _cursor.getString(_cursorIndexOfOrgUrl);
            _result.orgUrl = _tmpOrgUrl;
            final String _tmpOrgUserName;
            _tmpOrgUserName = _cursor.getString(_cursorIndexOfOrgUserName);
            _result.orgUserName = _tmpOrgUserName;
            final String _tmpOrgUserPassword;
            _tmpOrgUserPassword = _cursor.getString(_cursorIndexOfOrgUserPassword);
            _result.orgUserPassword = _tmpOrgUserPassword;
            final String _tmpClientConfig;
            _tmpClientConfig = _cursor.getString(_cursorIndexOfClientConfig);
            _result.clientConfig = _tmpClientConfig;
            final boolean _tmpIsSecureOrg;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSecureOrg);
            _tmpIsSecureOrg = _tmp != 0;
            _result.isSecureOrg = _tmpIsSecureOrg;
            final boolean _tmpIsOtpEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOtpEnabled);
            _tmpIsOtpEnabled = _tmp_1 != 0;
            _result.isOtpEnabled = _tmpIsOtpEnabled;
            final boolean _tmpIsOtpVerified;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOtpVerified);
            _tmpIsOtpVerified = _tmp_2 != 0;
            _result.isOtpVerified = _tmpIsOtpVerified;
            final boolean _tmpIsLdapEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLdapEnabled);
            _tmpIsLdapEnabled = _tmp_3 != 0;
            _result.isLdapEnabled = _tmpIsLdapEnabled;
            final boolean _tmpGeoFenceSupport;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfGeoFenceSupport);
            _tmpGeoFenceSupport = _tmp_4 != 0;
            _result.geoFenceSupport = _tmpGeoFenceSupport;
            final boolean _tmpBarCodeSupport;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBarCodeSupport);
            _tmpBarCodeSupport = _tmp_5 != 0;
            _result.barCodeSupport = _tmpBarCodeSupport;
            final boolean _tmpChatSupport;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfChatSupport);
            _tmpChatSupport = _tmp_6 != 0;
            _result.chatSupport = _tmpChatSupport;
            final boolean _tmpUnlockedState;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUnlockedState);
            _tmpUnlockedState = _tmp_7 != 0;
            _result.unlockedState = _tmpUnlockedState;
            final boolean _tmpIsGroupTasksEnabled;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsGroupTasksEnabled);
            _tmpIsGroupTasksEnabled = _tmp_8 != 0;
            _result.isGroupTasksEnabled = _tmpIsGroupTasksEnabled;
            final boolean _tmpSaveUserCredentials;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfSaveUserCredentials);
            _tmpSaveUserCredentials = _tmp_9 != 0;
            _result.saveUserCredentials = _tmpSaveUserCredentials;
            final boolean _tmpAutoTimeZoneUpdate;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAutoTimeZoneUpdate);
            _tmpAutoTimeZoneUpdate = _tmp_10 != 0;
            _result.autoTimeZoneUpdate = _tmpAutoTimeZoneUpdate;
            final boolean _tmpIsHolidayPopUpEnabled;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsHolidayPopUpEnabled);
            _tmpIsHolidayPopUpEnabled = _tmp_11 != 0;
            _result.isHolidayPopUpEnabled = _tmpIsHolidayPopUpEnabled;
          } else {
            // With no matching row the result is null, and Room's Flowable emits nothing for that
            // run instead of a null item or an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The deferred release works as in getAllOrganizations: the bound name stays in the pooled
        // object until this callable is collected.
        _statement.release();
      }
    });
  }
}
