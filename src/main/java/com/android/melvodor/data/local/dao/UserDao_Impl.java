/*
 * Stores and reads User records in the User SQLite table through Room. Writes go through one
 * insertion adapter that binds all 38 columns with INSERT OR REPLACE, or through a shared UPDATE
 * statement, and each write runs inside its own transaction on the database given to the
 * constructor. Reads acquire a RoomSQLiteQuery and bind arguments by 1-based position. They then
 * turn cursor rows into User objects by looking each column up by name and copying it into the
 * matching field, with integer flags turned back into booleans. The read methods differ in their
 * SQL and in how results arrive: blocking on the caller, as an RxJava Single or Flowable, or as
 * paging DataSource factories.
 */
package com.android.melvodor.data.local.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete UserDao used at runtime. Its only fields are the database and two statement holders,
 * all final and set in the constructor, and each query method acquires its own RoomSQLiteQuery on
 * every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  // Database behind every statement, cursor and transaction here. The insertion adapter and the
  // update holder are bound to this same instance, so writes and reads always go to one database.
  private final RoomDatabase __db;

  // Inserts User objects one at a time or from a list, compiling its INSERT on first use and
  // reusing it afterwards. Both insert methods go through it, so a column added to the table must
  // be added to its query text and to its bind method together.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  // Pooled holder for the statement that clears every user's active flag. A statement taken with
  // acquire must be handed back with release; until then the holder treats it as in use and
  // compiles a fresh one on the next acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeActivateAll;

  // Only creates the two statement holders. No SQL is compiled or run here, since each holder
  // calls its createQuery only when it first needs a statement.
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      // INSERT OR REPLACE means that a new row colliding with an existing one on the primary key
      // or a unique column replaces it. SQLite deletes the old row and inserts the new one, so
      // every column takes the incoming User's value and none keep the old one. The 38
      // placeholders match the 38 listed columns one to one.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`storeUserId`,`firstName`,`lastName`,`userName`,`email`,`dateOfBirth`,`address`,`address1`,`address2`,`locality`,`city`,`country`,`zip`,`imageUrl`,`aboutText`,`storeDisplayName`,`role`,`store`,`designation`,`userDetailId`,`countryId`,`cityId`,`countryCode`,`mobileNumber`,`orgId`,`storeId`,`roleId`,`publicEmail`,`publicSms`,`isShowMobile`,`isShowEmail`,`isOwner`,`isUserActive`,`gender`,`progress`,`contactType`,`description`,`isChecked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders by 1-based position, in the same order as the column list. Position
      // 1 is storeUserId, 2 to 19 are the first block of strings, 20 to 27 the id and number
      // fields, and 28 to 33 six flags. Then come 34 gender, 35 progress, 36 contactType, 37
      // description and 38 isChecked. Moving a column in the query text without moving its index
      // here would store values under the wrong columns without any error.
      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.storeUserId);
        // bindString rejects null, so each nullable text field is checked first and written as SQL
        // NULL when absent. getString then reads that column back as null, so a null field
        // survives a save-and-load round trip.
        if (value.firstName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastName);
        }
        if (value.userName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userName);
        }
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.dateOfBirth == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.dateOfBirth);
        }
        if (value.address == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.address);
        }
        if (value.address1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.address1);
        }
        if (value.address2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.address2);
        }
        if (value.locality == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.locality);
        }
        if (value.city == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.city);
        }
        if (value.country == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.country);
        }
        if (value.zip == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.zip);
        }
        if (value.imageUrl == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.imageUrl);
        }
        if (value.aboutText == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.aboutText);
        }
        if (value.storeDisplayName == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.storeDisplayName);
        }
        if (value.role == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.role);
        }
        if (value.store == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.store);
        }
        if (value.designation == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.designation);
        }
        // These numeric fields are bound directly with no null check. Ints and longs alike go
        // through bindLong, which widens without loss, and the readers below take them back with
        // getLong.
        stmt.bindLong(20, value.userDetailId);
        stmt.bindLong(21, value.countryId);
        stmt.bindLong(22, value.cityId);
        stmt.bindLong(23, value.countryCode);
        stmt.bindLong(24, value.mobileNumber);
        stmt.bindLong(25, value.orgId);
        stmt.bindLong(26, value.storeId);
        stmt.bindLong(27, value.roleId);
        // SQLite has no boolean storage class, so each flag is written as 1 for true and 0 for
        // false. Readers rebuild the flag with != 0, so any non-zero stored value, such as 2,
        // comes back as true.
        final int _tmp;
        _tmp = value.publicEmail ? 1 : 0;
        stmt.bindLong(28, _tmp);
        final int _tmp_1;
        _tmp_1 = value.publicSms ? 1 : 0;
        stmt.bindLong(29, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isShowMobile ? 1 : 0;
        stmt.bindLong(30, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isShowEmail ? 1 : 0;
        stmt.bindLong(31, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isOwner ? 1 : 0;
        stmt.bindLong(32, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isUserActive ? 1 : 0;
        stmt.bindLong(33, _tmp_5);
        stmt.bindLong(34, value.gender);
        stmt.bindLong(35, value.progress);
        // The last two text columns follow the same null rule as positions 2 to 19.
        if (value.contactType == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.contactType);
        }
        if (value.description == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.description);
        }
        // isChecked takes the final placeholder, 38. A column added after it also needs one more ?
        // in the query text, or the counts no longer line up.
        final int _tmp_6;
        _tmp_6 = value.isChecked ? 1 : 0;
        stmt.bindLong(38, _tmp_6);
      }
    };
    // The UPDATE has no WHERE clause, so every row gets isUserActive=0 whatever its previous
    // value, and on an empty table it changes nothing. Both pagination queries keep only
    // isUserActive=1. Right after this call they produce no rows until users are saved again with
    // the flag set.
    this.__preparedStmtOfDeActivateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The text never changes, so the holder compiles it once and reuses it across calls.
        final String _query = "UPDATE User SET isUserActive=0";
        return _query;
      }
    };
  }

  // Stores one user, replacing any row it collides with. The assert throws if this blocking call
  // is made from inside a suspending Room transaction. The transaction makes the insert
  // all-or-nothing. endTransaction in finally runs even when the insert throws, and in that case
  // nothing was marked successful, so the insert is rolled back.
  @Override
  public void insert(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      // Must come after the insert and before endTransaction, because only a transaction marked
      // successful is committed when it ends.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores a whole list under a single transaction, so if any row fails, the rows inserted before
  // it are rolled back too. Rows go in list order, so when two Users in the list collide on a key,
  // the later one is the one that remains. An empty list commits an empty transaction and changes
  // nothing.
  @Override
  public void insertUsers(final List<User> users) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the parent class's own updateUsers inside one transaction. Whatever writes it makes are
  // committed together, or all rolled back if it throws before setTransactionSuccessful.
  @Override
  public void updateUsers(final List<User> users) {
    __db.beginTransaction();
    try {
      super.updateUsers(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Clears the active flag on every user. The statement is acquired before the transaction begins
  // and released after it ends, in the finally, so the holder gets it back even when the update
  // throws.
  @Override
  public void deActivateAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeActivateAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is not used; the method reports nothing to its
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeActivateAll.release(_stmt);
    }
  }

  // Watches the whole table. The Flowable runs the query on subscription and again each time Room
  // reports a write to the User table, and each time it emits the full list sorted by storeUserId,
  // not just the changed rows. The false argument means the query is not wrapped in a transaction.
  @Override
  public Flowable<List<User>> getAllUsers() {
    // Ordered by storeUserId ascending, so every emission lists users in the same order no matter
    // when they were written.
    final String _sql = "SELECT * from User ORDER BY storeUserId ASC";
    // Acquired once per getAllUsers call and reused by every rerun of the callable, so it cannot
    // be released after a single read. It is released in the callable's finalize instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists User only, so writes to other tables never rerun this query.
    return RxRoom.createFlowable(__db, false, new String[]{"User"}, new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // false keeps the cursor as SQLite returns it rather than copying it first, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up by name once per query run, before the row loop, so
          // the mapping does not depend on the order in which SELECT * returns columns. A column
          // missing from the table makes this throw instead of reading a wrong index.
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
          // Sized from the cursor's row count so the list does not grow while filling. An empty
          // table gives an empty list, never null.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          // Each row becomes a new User whose fields are copied one by one; text columns come back
          // null where NULL was stored.
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            _item.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
            _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.lastName = _cursor.getString(_cursorIndexOfLastName);
            _item.userName = _cursor.getString(_cursorIndexOfUserName);
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.address1 = _cursor.getString(_cursorIndexOfAddress1);
            _item.address2 = _cursor.getString(_cursorIndexOfAddress2);
            _item.locality = _cursor.getString(_cursorIndexOfLocality);
            _item.city = _cursor.getString(_cursorIndexOfCity);
            _item.country = _cursor.getString(_cursorIndexOfCountry);
            _item.zip = _cursor.getString(_cursorIndexOfZip);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.aboutText = _cursor.getString(_cursorIndexOfAboutText);
            _item.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
            _item.role = _cursor.getString(_cursorIndexOfRole);
            _item.store = _cursor.getString(_cursorIndexOfStore);
            _item.designation = _cursor.getString(_cursorIndexOfDesignation);
            _item.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
            _item.countryId = _cursor.getLong(_cursorIndexOfCountryId);
            _item.cityId = _cursor.getLong(_cursorIndexOfCityId);
            _item.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
            _item.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
            _item.orgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.storeId = _cursor.getLong(_cursorIndexOfStoreId);
            _item.roleId = _cursor.getLong(_cursorIndexOfRoleId);
            // Flags are read as ints and compared with zero, the reverse of the 1/0 encoding used
            // when binding.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
            _item.publicEmail = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
            _item.publicSms = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
            _item.isShowMobile = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
            _item.isShowEmail = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
            _item.isOwner = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
            _item.isUserActive = _tmp_5 != 0;
            _item.gender = _cursor.getInt(_cursorIndexOfGender);
            _item.progress = _cursor.getInt(_cursorIndexOfProgress);
            _item.contactType = _cursor.getString(_cursorIndexOfContactType);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
            _item.isChecked = _tmp_6 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every path, including an exception from the mapping, but leaves
          // the statement acquired for the next rerun.
          _cursor.close();
        }
      }

      // Releases the query back to Room's pool only when the callable object is garbage collected,
      // since the Flowable may run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The SQL depends on how many ids are passed, so it is built on each call. With three ids it
  // reads SELECT * from User WHERE storeUserId IN (?,?,?) ORDER BY storeUserId ASC and needs three
  // arguments. An empty list leaves IN (), which SQLite accepts and which matches no row.
  @Override
  public Single<List<User>> getUsers(final List<String> userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from User WHERE storeUserId IN (");
    // A null list throws here, before anything is acquired.
    final int _inputSize = userIds.size();
    // Appends one ? per id, separated by commas, so the number of placeholders equals the number
    // of ids bound below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY storeUserId ASC");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the id list, so the count is the list size alone.
    final int _argCount = 0 + _inputSize;
    // Taken from Room's shared pool of statements with room for _argCount arguments; it goes back
    // only through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order at positions 1 to n. A null element binds SQL NULL, which never makes
    // IN true, so it adds no row. A repeated id also adds nothing, since IN only tests membership
    // and each row is returned once.
    for (String _item : userIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Arguments are bound now, when getUsers is called, but the query runs only when the Single is
    // subscribed. It runs again for each later subscriber, since the bound statement stays
    // acquired until finalize. The result is the full list in storeUserId order, empty when no id
    // matches.
    return RxRoom.createSingle(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // Same cursor setup as getAllUsers. This callable has no table to watch, so a later change
        // to User does not trigger another read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item_1;
            _item_1 = new User();
            _item_1.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
            _item_1.firstName = _cursor.getString(_cursorIndexOfFirstName);
            _item_1.lastName = _cursor.getString(_cursorIndexOfLastName);
            _item_1.userName = _cursor.getString(_cursorIndexOfUserName);
            _item_1.email = _cursor.getString(_cursorIndexOfEmail);
            _item_1.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            _item_1.address = _cursor.getString(_cursorIndexOfAddress);
            _item_1.address1 = _cursor.getString(_cursorIndexOfAddress1);
            _item_1.address2 = _cursor.getString(_cursorIndexOfAddress2);
            _item_1.locality = _cursor.getString(_cursorIndexOfLocality);
            _item_1.city = _cursor.getString(_cursorIndexOfCity);
            _item_1.country = _cursor.getString(_cursorIndexOfCountry);
            _item_1.zip = _cursor.getString(_cursorIndexOfZip);
            _item_1.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item_1.aboutText = _cursor.getString(_cursorIndexOfAboutText);
            _item_1.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
            _item_1.role = _cursor.getString(_cursorIndexOfRole);
            _item_1.store = _cursor.getString(_cursorIndexOfStore);
            _item_1.designation = _cursor.getString(_cursorIndexOfDesignation);
            _item_1.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
            _item_1.countryId = _cursor.getLong(_cursorIndexOfCountryId);
            _item_1.cityId = _cursor.getLong(_cursorIndexOfCityId);
            _item_1.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
            _item_1.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
            _item_1.orgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.storeId = _cursor.getLong(_cursorIndexOfStoreId);
            _item_1.roleId = _cursor.getLong(_cursorIndexOfRoleId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
            _item_1.publicEmail = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
            _item_1.publicSms = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
            _item_1.isShowMobile = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
            _item_1.isShowEmail = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
            _item_1.isOwner = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
            _item_1.isUserActive = _tmp_5 != 0;
            _item_1.gender = _cursor.getInt(_cursorIndexOfGender);
            _item_1.progress = _cursor.getInt(_cursorIndexOfProgress);
            _item_1.contactType = _cursor.getString(_cursorIndexOfContactType);
            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
            _item_1.isChecked = _tmp_6 != 0;
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release is left to finalize because every new subscription reuses this bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of getUsers for Long ids: it runs on the calling thread and returns the list
  // directly. For example, ids [12, 5] give IN (?,?) with 12 bound at position 1 and 5 at position
  // 2. The rows still come back as 5 then 12 because of the ORDER BY.
  @Override
  public List<User> getUsersSync(final ArrayList<Long> userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" from User WHERE storeUserId IN (");
    final int _inputSize = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY storeUserId ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each non-null Long is unboxed for bindLong; a null element binds SQL NULL and matches no
    // row.
    for (Long _item : userIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Checked after binding and right before the query runs; it throws when this blocking read is
    // made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item_1;
        _item_1 = new User();
        _item_1.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
        _item_1.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _item_1.lastName = _cursor.getString(_cursorIndexOfLastName);
        _item_1.userName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.email = _cursor.getString(_cursorIndexOfEmail);
        _item_1.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        _item_1.address = _cursor.getString(_cursorIndexOfAddress);
        _item_1.address1 = _cursor.getString(_cursorIndexOfAddress1);
        _item_1.address2 = _cursor.getString(_cursorIndexOfAddress2);
        _item_1.locality = _cursor.getString(_cursorIndexOfLocality);
        _item_1.city = _cursor.getString(_cursorIndexOfCity);
        _item_1.country = _cursor.getString(_cursorIndexOfCountry);
        _item_1.zip = _cursor.getString(_cursorIndexOfZip);
        _item_1.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item_1.aboutText = _cursor.getString(_cursorIndexOfAboutText);
        _item_1.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
        _item_1.role = _cursor.getString(_cursorIndexOfRole);
        _item_1.store = _cursor.getString(_cursorIndexOfStore);
        _item_1.designation = _cursor.getString(_cursorIndexOfDesignation);
        _item_1.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
        _item_1.countryId = _cursor.getLong(_cursorIndexOfCountryId);
        _item_1.cityId = _cursor.getLong(_cursorIndexOfCityId);
        _item_1.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
        _item_1.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
        _item_1.orgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.storeId = _cursor.getLong(_cursorIndexOfStoreId);
        _item_1.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
        _item_1.publicEmail = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
        _item_1.publicSms = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
        _item_1.isShowMobile = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
        _item_1.isShowEmail = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
        _item_1.isOwner = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
        _item_1.isUserActive = _tmp_5 != 0;
        _item_1.gender = _cursor.getInt(_cursorIndexOfGender);
        _item_1.progress = _cursor.getInt(_cursorIndexOfProgress);
        _item_1.contactType = _cursor.getString(_cursorIndexOfContactType);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
        _item_1.isChecked = _tmp_6 != 0;
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The statement serves only this one call. It goes back to the pool right after the cursor
      // closes, whether the mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user with the largest storeUserId, or null when the table is empty. It orders by
  // that column, not by when rows were written, so a user saved later with a smaller id is not the
  // one returned.
  @Override
  public User getLastInsertedContact() {
    // LIMIT 1 keeps only the first row after the descending sort, so at most one User is built.
    final String _sql = "SELECT * from User ORDER BY storeUserId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final User _result;
      // moveToFirst is false only when the table is empty, which is the one path that returns
      // null.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
        _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.address1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.address2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.locality = _cursor.getString(_cursorIndexOfLocality);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.zip = _cursor.getString(_cursorIndexOfZip);
        _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.aboutText = _cursor.getString(_cursorIndexOfAboutText);
        _result.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
        _result.role = _cursor.getString(_cursorIndexOfRole);
        _result.store = _cursor.getString(_cursorIndexOfStore);
        _result.designation = _cursor.getString(_cursorIndexOfDesignation);
        _result.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
        _result.countryId = _cursor.getLong(_cursorIndexOfCountryId);
        _result.cityId = _cursor.getLong(_cursorIndexOfCityId);
        _result.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
        _result.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
        _result.orgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.storeId = _cursor.getLong(_cursorIndexOfStoreId);
        _result.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
        _result.publicEmail = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
        _result.publicSms = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
        _result.isShowMobile = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
        _result.isShowEmail = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
        _result.isOwner = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
        _result.isUserActive = _tmp_5 != 0;
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.contactType = _cursor.getString(_cursorIndexOfContactType);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
        _result.isChecked = _tmp_6 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose storeUserId is not NULL. An aggregate with no GROUP BY always yields exactly
  // one row, and count never yields NULL. So an empty table gives 0 rather than null, and the null
  // branches below are not reached for this query.
  @Override
  public Integer getContactsCount() {
    final String _sql = "SELECT count(storeUserId) from User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          // Column 0 is the only column the query returns.
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one user by storeUserId, binding the id as a long at the single placeholder. Returns
  // null when no row has that id. If several rows matched, only the first would be mapped, since
  // the code calls moveToFirst and never loops.
  @Override
  public User getUserSync(final long userId) {
    final String _sql = "SELECT * from User WHERE storeUserId=?";
    // Sized for exactly one argument, the id bound at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final User _result;
      // A missing id makes moveToFirst false, which gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new User();
        _result.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
        _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
        _result.lastName = _cursor.getString(_cursorIndexOfLastName);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.email = _cursor.getString(_cursorIndexOfEmail);
        _result.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
        _result.address = _cursor.getString(_cursorIndexOfAddress);
        _result.address1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.address2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.locality = _cursor.getString(_cursorIndexOfLocality);
        _result.city = _cursor.getString(_cursorIndexOfCity);
        _result.country = _cursor.getString(_cursorIndexOfCountry);
        _result.zip = _cursor.getString(_cursorIndexOfZip);
        _result.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _result.aboutText = _cursor.getString(_cursorIndexOfAboutText);
        _result.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
        _result.role = _cursor.getString(_cursorIndexOfRole);
        _result.store = _cursor.getString(_cursorIndexOfStore);
        _result.designation = _cursor.getString(_cursorIndexOfDesignation);
        _result.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
        _result.countryId = _cursor.getLong(_cursorIndexOfCountryId);
        _result.cityId = _cursor.getLong(_cursorIndexOfCityId);
        _result.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
        _result.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
        _result.orgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.storeId = _cursor.getLong(_cursorIndexOfStoreId);
        _result.roleId = _cursor.getLong(_cursorIndexOfRoleId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
        _result.publicEmail = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
        _result.publicSms = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
        _result.isShowMobile = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
        _result.isShowEmail = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
        _result.isOwner = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
        _result.isUserActive = _tmp_5 != 0;
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        _result.progress = _cursor.getInt(_cursorIndexOfProgress);
        _result.contactType = _cursor.getString(_cursorIndexOfContactType);
        _result.description = _cursor.getString(_cursorIndexOfDescription);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
        _result.isChecked = _tmp_6 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through active users whose firstName, lastName or userName matches the search, sorted by
  // firstName. The same searchQuery goes into all three LIKE placeholders and no wildcards are
  // added, so the caller supplies the pattern. For example, 'ann' matches only names equal to ann,
  // ignoring ASCII case, while '%ann%' finds ann anywhere in a name. A null searchQuery binds
  // NULL, and LIKE NULL is never true, so the pages are empty.
  @Override
  public DataSource.Factory<Integer, User> getUsersListPagination(final String searchQuery) {
    final String _sql = "SELECT * FROM User WHERE (firstName LIKE ? OR lastName LIKE ? OR userName LIKE ?) AND isUserActive=1 ORDER BY firstName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Positions 1, 2 and 3 hold the firstName, lastName and userName patterns in that order, and
    // all three take the same value.
    int _argIndex = 1;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 2;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 3;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    // Each create() builds a new LimitOffsetDataSource over the one statement bound above. The
    // paging library calls create() again after a source is invalidated by a write to the User
    // table, so the search arguments carry over to every reload.
    return new DataSource.Factory<Integer, User>() {
      @Override
      public LimitOffsetDataSource<User> create() {
        // LimitOffsetDataSource runs the statement inside a COUNT query to learn the total, and
        // inside LIMIT/OFFSET queries for each page, so the results are never loaded all at once.
        // The table name array is what it watches for invalidation, and false keeps page reads
        // outside a transaction.
        return new LimitOffsetDataSource<User>(__db, _statement, false, new String[]{"User"}) {
          // Maps one page's cursor. The base class opens and closes that cursor, so this method
          // only reads from it. Column positions are resolved again on each page because every
          // page comes from a fresh cursor.
          @Override
          protected List<User> convertRows(Cursor cursor) {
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
            // A page requested past the last row yields an empty list.
            final List<User> _result = new ArrayList<User>(cursor.getCount());
            while(cursor.moveToNext()) {
              final User _item;
              _item = new User();
              _item.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
              _item.firstName = cursor.getString(_cursorIndexOfFirstName);
              _item.lastName = cursor.getString(_cursorIndexOfLastName);
              _item.userName = cursor.getString(_cursorIndexOfUserName);
              _item.email = cursor.getString(_cursorIndexOfEmail);
              _item.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
              _item.address = cursor.getString(_cursorIndexOfAddress);
              _item.address1 = cursor.getString(_cursorIndexOfAddress1);
              _item.address2 = cursor.getString(_cursorIndexOfAddress2);
              _item.locality = cursor.getString(_cursorIndexOfLocality);
              _item.city = cursor.getString(_cursorIndexOfCity);
              _item.country = cursor.getString(_cursorIndexOfCountry);
              _item.zip = cursor.getString(_cursorIndexOfZip);
              _item.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
              _item.aboutText = cursor.getString(_cursorIndexOfAboutText);
              _item.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
              _item.role = cursor.getString(_cursorIndexOfRole);
              _item.store = cursor.getString(_cursorIndexOfStore);
              _item.designation = cursor.getString(_cursorIndexOfDesignation);
              _item.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
              _item.countryId = cursor.getLong(_cursorIndexOfCountryId);
              _item.cityId = cursor.getLong(_cursorIndexOfCityId);
              _item.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
              _item.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
              _item.orgId = cursor.getLong(_cursorIndexOfOrgId);
              _item.storeId = cursor.getLong(_cursorIndexOfStoreId);
              _item.roleId = cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfPublicEmail);
              _item.publicEmail = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfPublicSms);
              _item.publicSms = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsShowMobile);
              _item.isShowMobile = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsShowEmail);
              _item.isShowEmail = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsOwner);
              _item.isOwner = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsUserActive);
              _item.isUserActive = _tmp_5 != 0;
              _item.gender = cursor.getInt(_cursorIndexOfGender);
              _item.progress = cursor.getInt(_cursorIndexOfProgress);
              _item.contactType = cursor.getString(_cursorIndexOfContactType);
              _item.description = cursor.getString(_cursorIndexOfDescription);
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfIsChecked);
              _item.isChecked = _tmp_6 != 0;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Reads the whole table once per subscription, sorted by storeUserId ascending, and returns it
  // through a Single; nothing runs at call time. Unlike getAllUsers it does not watch the table,
  // so later writes produce no new emission.
  @Override
  public Single<List<User>> getUsersListSync() {
    final String _sql = "SELECT * from User ORDER BY storeUserId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle calls the callable on each subscription. The list it returns is never null, so
    // the Single succeeds with a list, empty for an empty table, unless the query itself throws.
    return RxRoom.createSingle(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        // Runs on whatever thread subscribes, with the cursor used uncopied and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final User _item;
            _item = new User();
            _item.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
            _item.firstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.lastName = _cursor.getString(_cursorIndexOfLastName);
            _item.userName = _cursor.getString(_cursorIndexOfUserName);
            _item.email = _cursor.getString(_cursorIndexOfEmail);
            _item.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _item.address1 = _cursor.getString(_cursorIndexOfAddress1);
            _item.address2 = _cursor.getString(_cursorIndexOfAddress2);
            _item.locality = _cursor.getString(_cursorIndexOfLocality);
            _item.city = _cursor.getString(_cursorIndexOfCity);
            _item.country = _cursor.getString(_cursorIndexOfCountry);
            _item.zip = _cursor.getString(_cursorIndexOfZip);
            _item.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.aboutText = _cursor.getString(_cursorIndexOfAboutText);
            _item.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
            _item.role = _cursor.getString(_cursorIndexOfRole);
            _item.store = _cursor.getString(_cursorIndexOfStore);
            _item.designation = _cursor.getString(_cursorIndexOfDesignation);
            _item.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
            _item.countryId = _cursor.getLong(_cursorIndexOfCountryId);
            _item.cityId = _cursor.getLong(_cursorIndexOfCityId);
            _item.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
            _item.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
            _item.orgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.storeId = _cursor.getLong(_cursorIndexOfStoreId);
            _item.roleId = _cursor.getLong(_cursorIndexOfRoleId);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
            _item.publicEmail = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
            _item.publicSms = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
            _item.isShowMobile = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
            _item.isShowEmail = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
            _item.isOwner = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
            _item.isUserActive = _tmp_5 != 0;
            _item.gender = _cursor.getInt(_cursorIndexOfGender);
            _item.progress = _cursor.getInt(_cursorIndexOfProgress);
            _item.contactType = _cursor.getString(_cursorIndexOfContactType);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
            _item.isChecked = _tmp_6 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every subscription, so it is released only when the callable is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like the other getUsersListPagination, but also limited to the given storeUserId list: a user
  // must match the search, be in the list and be active. The search arguments and the id list are
  // bound once here. They are reused by every page and by every data source the factory creates.
  @Override
  public DataSource.Factory<Integer, User> getUsersListPagination(final List<Long> userIds,
      final String searchQuery) {
    // Built on each call because the number of id placeholders varies with the list size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM User WHERE (firstName LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR lastName LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR userName LIKE ");
    _stringBuilder.append("?");
    // The id placeholders follow the three fixed search placeholders, so they start at position 4.
    _stringBuilder.append(") AND storeUserId IN(");
    final int _inputSize = userIds.size();
    // For example, ids [7, 9] append ?,? and make the clause storeUserId IN(?,?). An empty list
    // leaves IN(), which SQLite treats as matching nothing, so every page is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // An id in the list still yields no row if that user's isUserActive is 0.
    _stringBuilder.append(") AND isUserActive=1 ORDER BY  firstName ASC");
    final String _sql = _stringBuilder.toString();
    // Three search arguments plus one per id. With ids [7, 9] that is 5, and position 5 holds 9.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Positions 1 to 3 take the search pattern just as in the single-argument version, and hold
    // NULL when searchQuery is null.
    int _argIndex = 1;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 2;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 3;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 4;
    // Ids bind in list order from position 4; a null element binds SQL NULL and adds no match.
    for (Long _item : userIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Every create() reuses the statement bound above, so a reload after an invalidation filters
    // by the same ids and search pattern.
    return new DataSource.Factory<Integer, User>() {
      @Override
      public LimitOffsetDataSource<User> create() {
        // Same paging steps as the search-only version: a count first, then LIMIT/OFFSET pages
        // over this one filtered query.
        return new LimitOffsetDataSource<User>(__db, _statement, false, new String[]{"User"}) {
          // Converts one page of rows into Users. Only the query that produces the rows differs
          // from the other pagination method; the mapping is the same.
          @Override
          protected List<User> convertRows(Cursor cursor) {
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
            final List<User> _result = new ArrayList<User>(cursor.getCount());
            while(cursor.moveToNext()) {
              final User _item_1;
              _item_1 = new User();
              _item_1.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
              _item_1.firstName = cursor.getString(_cursorIndexOfFirstName);
              _item_1.lastName = cursor.getString(_cursorIndexOfLastName);
              _item_1.userName = cursor.getString(_cursorIndexOfUserName);
              _item_1.email = cursor.getString(_cursorIndexOfEmail);
              _item_1.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
              _item_1.address = cursor.getString(_cursorIndexOfAddress);
              _item_1.address1 = cursor.getString(_cursorIndexOfAddress1);
              _item_1.address2 = cursor.getString(_cursorIndexOfAddress2);
              _item_1.locality = cursor.getString(_cursorIndexOfLocality);
              _item_1.city = cursor.getString(_cursorIndexOfCity);
              _item_1.country = cursor.getString(_cursorIndexOfCountry);
              _item_1.zip = cursor.getString(_cursorIndexOfZip);
              _item_1.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
              _item_1.aboutText = cursor.getString(_cursorIndexOfAboutText);
              _item_1.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
              _item_1.role = cursor.getString(_cursorIndexOfRole);
              _item_1.store = cursor.getString(_cursorIndexOfStore);
              _item_1.designation = cursor.getString(_cursorIndexOfDesignation);
              _item_1.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
              _item_1.countryId = cursor.getLong(_cursorIndexOfCountryId);
              _item_1.cityId = cursor.getLong(_cursorIndexOfCityId);
              _item_1.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
              _item_1.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
              _item_1.orgId = cursor.getLong(_cursorIndexOfOrgId);
              _item_1.storeId = cursor.getLong(_cursorIndexOfStoreId);
              _item_1.roleId = cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfPublicEmail);
              _item_1.publicEmail = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfPublicSms);
              _item_1.publicSms = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfIsShowMobile);
              _item_1.isShowMobile = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsShowEmail);
              _item_1.isShowEmail = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfIsOwner);
              _item_1.isOwner = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfIsUserActive);
              _item_1.isUserActive = _tmp_5 != 0;
              _item_1.gender = cursor.getInt(_cursorIndexOfGender);
              _item_1.progress = cursor.getInt(_cursorIndexOfProgress);
              _item_1.contactType = cursor.getString(_cursorIndexOfContactType);
              _item_1.description = cursor.getString(_cursorIndexOfDescription);
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfIsChecked);
              _item_1.isChecked = _tmp_6 != 0;
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }
}
