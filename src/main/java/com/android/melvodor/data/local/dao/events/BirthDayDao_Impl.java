package com.android.melvodor.data.local.dao.events;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BirthDayDao_Impl extends BirthDayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Birthday> __insertionAdapterOfBirthday;

  private final SharedSQLiteStatement __preparedStmtOfDeActivateAll;

  public BirthDayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBirthday = new EntityInsertionAdapter<Birthday>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Birthday` (`isFetchedFromNotification`,`updatedLocalTimeStamp`,`isActive`,`birthDayStoreUserId`,`day`,`month`,`isWished`,`storeUserId`,`firstName`,`lastName`,`userName`,`email`,`dateOfBirth`,`address`,`address1`,`address2`,`locality`,`city`,`country`,`zip`,`imageUrl`,`aboutText`,`storeDisplayName`,`role`,`store`,`designation`,`userDetailId`,`countryId`,`cityId`,`countryCode`,`mobileNumber`,`orgId`,`storeId`,`roleId`,`publicEmail`,`publicSms`,`isShowMobile`,`isShowEmail`,`isOwner`,`isUserActive`,`gender`,`progress`,`contactType`,`description`,`isChecked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Birthday value) {
        final int _tmp;
        _tmp = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.updatedLocalTimeStamp);
        final int _tmp_1;
        _tmp_1 = value.isActive ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.birthDayStoreUserId);
        stmt.bindLong(5, value.day);
        stmt.bindLong(6, value.month);
        final int _tmp_2;
        _tmp_2 = value.isWished ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final User _tmpBirthdayOwner = value.birthdayOwner;
        if(_tmpBirthdayOwner != null) {
          stmt.bindLong(8, _tmpBirthdayOwner.storeUserId);
          if (_tmpBirthdayOwner.firstName == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpBirthdayOwner.firstName);
          }
          if (_tmpBirthdayOwner.lastName == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpBirthdayOwner.lastName);
          }
          if (_tmpBirthdayOwner.userName == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpBirthdayOwner.userName);
          }
          if (_tmpBirthdayOwner.email == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpBirthdayOwner.email);
          }
          if (_tmpBirthdayOwner.dateOfBirth == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpBirthdayOwner.dateOfBirth);
          }
          if (_tmpBirthdayOwner.address == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpBirthdayOwner.address);
          }
          if (_tmpBirthdayOwner.address1 == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpBirthdayOwner.address1);
          }
          if (_tmpBirthdayOwner.address2 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpBirthdayOwner.address2);
          }
          if (_tmpBirthdayOwner.locality == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpBirthdayOwner.locality);
          }
          if (_tmpBirthdayOwner.city == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpBirthdayOwner.city);
          }
          if (_tmpBirthdayOwner.country == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpBirthdayOwner.country);
          }
          if (_tmpBirthdayOwner.zip == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpBirthdayOwner.zip);
          }
          if (_tmpBirthdayOwner.imageUrl == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpBirthdayOwner.imageUrl);
          }
          if (_tmpBirthdayOwner.aboutText == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpBirthdayOwner.aboutText);
          }
          if (_tmpBirthdayOwner.storeDisplayName == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpBirthdayOwner.storeDisplayName);
          }
          if (_tmpBirthdayOwner.role == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpBirthdayOwner.role);
          }
          if (_tmpBirthdayOwner.store == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpBirthdayOwner.store);
          }
          if (_tmpBirthdayOwner.designation == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpBirthdayOwner.designation);
          }
          stmt.bindLong(27, _tmpBirthdayOwner.userDetailId);
          stmt.bindLong(28, _tmpBirthdayOwner.countryId);
          stmt.bindLong(29, _tmpBirthdayOwner.cityId);
          stmt.bindLong(30, _tmpBirthdayOwner.countryCode);
          stmt.bindLong(31, _tmpBirthdayOwner.mobileNumber);
          stmt.bindLong(32, _tmpBirthdayOwner.orgId);
          stmt.bindLong(33, _tmpBirthdayOwner.storeId);
          stmt.bindLong(34, _tmpBirthdayOwner.roleId);
          final int _tmp_3;
          _tmp_3 = _tmpBirthdayOwner.publicEmail ? 1 : 0;
          stmt.bindLong(35, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmpBirthdayOwner.publicSms ? 1 : 0;
          stmt.bindLong(36, _tmp_4);
          final int _tmp_5;
          _tmp_5 = _tmpBirthdayOwner.isShowMobile ? 1 : 0;
          stmt.bindLong(37, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmpBirthdayOwner.isShowEmail ? 1 : 0;
          stmt.bindLong(38, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmpBirthdayOwner.isOwner ? 1 : 0;
          stmt.bindLong(39, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmpBirthdayOwner.isUserActive ? 1 : 0;
          stmt.bindLong(40, _tmp_8);
          stmt.bindLong(41, _tmpBirthdayOwner.gender);
          stmt.bindLong(42, _tmpBirthdayOwner.progress);
          if (_tmpBirthdayOwner.contactType == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpBirthdayOwner.contactType);
          }
          if (_tmpBirthdayOwner.description == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpBirthdayOwner.description);
          }
          final int _tmp_9;
          _tmp_9 = _tmpBirthdayOwner.isChecked ? 1 : 0;
          stmt.bindLong(45, _tmp_9);
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    this.__preparedStmtOfDeActivateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Birthday SET isActive=0";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Birthday> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBirthday.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Birthday birthday) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBirthday.insert(birthday);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBirthdays(final List<Birthday> tasks) {
    __db.beginTransaction();
    try {
      BirthDayDao_Impl.super.updateBirthdays(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deActivateAll() {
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
  public Flowable<List<Birthday>> getBirthDaysList(final long month, final long dayOfMonth,
      final long currentLoggedInUserStoreUserID) {
    final String _sql = "SELECT * from Birthday LEFT JOIN User on Birthday.birthDayStoreUserId=User.storeUserId WHERE month=? AND day=? AND isActive=1 AND User.storeUserId!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayOfMonth);
    _argIndex = 3;
    _statement.bindLong(_argIndex, currentLoggedInUserStoreUserID);
    return RxRoom.createFlowable(__db, false, new String[]{"Birthday","User"}, new Callable<List<Birthday>>() {
      @Override
      public List<Birthday> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfBirthDayStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDayStoreUserId");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfIsWished = CursorUtil.getColumnIndexOrThrow(_cursor, "isWished");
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
          final int _cursorIndexOfStoreUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
          final int _cursorIndexOfFirstName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfUserName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDateOfBirth_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddress1_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfLocality_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAboutText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfStoreDisplayName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
          final int _cursorIndexOfRole_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfStore_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          final int _cursorIndexOfDesignation_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfUserDetailId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
          final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCountryCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobileNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfOrgId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfStoreId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfRoleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfPublicEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
          final int _cursorIndexOfPublicSms_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
          final int _cursorIndexOfIsShowMobile_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
          final int _cursorIndexOfIsShowEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
          final int _cursorIndexOfIsOwner_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfIsUserActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
          final int _cursorIndexOfGender_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfContactType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsChecked_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final List<Birthday> _result = new ArrayList<Birthday>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Birthday _item;
            final User _tmpBirthdayOwner;
            if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfStoreUserId_1) && _cursor.isNull(_cursorIndexOfFirstName_1) && _cursor.isNull(_cursorIndexOfLastName_1) && _cursor.isNull(_cursorIndexOfUserName_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfDateOfBirth_1) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfAddress1_1) && _cursor.isNull(_cursorIndexOfAddress2_1) && _cursor.isNull(_cursorIndexOfLocality_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfCountry_1) && _cursor.isNull(_cursorIndexOfZip_1) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfAboutText_1) && _cursor.isNull(_cursorIndexOfStoreDisplayName_1) && _cursor.isNull(_cursorIndexOfRole_1) && _cursor.isNull(_cursorIndexOfStore_1) && _cursor.isNull(_cursorIndexOfDesignation_1) && _cursor.isNull(_cursorIndexOfUserDetailId_1) && _cursor.isNull(_cursorIndexOfCountryId_1) && _cursor.isNull(_cursorIndexOfCityId_1) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfMobileNumber_1) && _cursor.isNull(_cursorIndexOfOrgId_1) && _cursor.isNull(_cursorIndexOfStoreId_1) && _cursor.isNull(_cursorIndexOfRoleId_1) && _cursor.isNull(_cursorIndexOfPublicEmail_1) && _cursor.isNull(_cursorIndexOfPublicSms_1) && _cursor.isNull(_cursorIndexOfIsShowMobile_1) && _cursor.isNull(_cursorIndexOfIsShowEmail_1) && _cursor.isNull(_cursorIndexOfIsOwner_1) && _cursor.isNull(_cursorIndexOfIsUserActive_1) && _cursor.isNull(_cursorIndexOfGender_1) && _cursor.isNull(_cursorIndexOfProgress_1) && _cursor.isNull(_cursorIndexOfContactType_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfIsChecked_1))) {
              _tmpBirthdayOwner = new User();
              _tmpBirthdayOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
              _tmpBirthdayOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpBirthdayOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpBirthdayOwner.userName = _cursor.getString(_cursorIndexOfUserName);
              _tmpBirthdayOwner.email = _cursor.getString(_cursorIndexOfEmail);
              _tmpBirthdayOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
              _tmpBirthdayOwner.address = _cursor.getString(_cursorIndexOfAddress);
              _tmpBirthdayOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
              _tmpBirthdayOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
              _tmpBirthdayOwner.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpBirthdayOwner.city = _cursor.getString(_cursorIndexOfCity);
              _tmpBirthdayOwner.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpBirthdayOwner.zip = _cursor.getString(_cursorIndexOfZip);
              _tmpBirthdayOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpBirthdayOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
              _tmpBirthdayOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
              _tmpBirthdayOwner.role = _cursor.getString(_cursorIndexOfRole);
              _tmpBirthdayOwner.store = _cursor.getString(_cursorIndexOfStore);
              _tmpBirthdayOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
              _tmpBirthdayOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpBirthdayOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpBirthdayOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpBirthdayOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpBirthdayOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpBirthdayOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpBirthdayOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpBirthdayOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
              _tmpBirthdayOwner.publicEmail = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
              _tmpBirthdayOwner.publicSms = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
              _tmpBirthdayOwner.isShowMobile = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
              _tmpBirthdayOwner.isShowEmail = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
              _tmpBirthdayOwner.isOwner = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
              _tmpBirthdayOwner.isUserActive = _tmp_5 != 0;
              _tmpBirthdayOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpBirthdayOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpBirthdayOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpBirthdayOwner.description = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpBirthdayOwner.isChecked = _tmp_6 != 0;
              _tmpBirthdayOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId_1);
              _tmpBirthdayOwner.firstName = _cursor.getString(_cursorIndexOfFirstName_1);
              _tmpBirthdayOwner.lastName = _cursor.getString(_cursorIndexOfLastName_1);
              _tmpBirthdayOwner.userName = _cursor.getString(_cursorIndexOfUserName_1);
              _tmpBirthdayOwner.email = _cursor.getString(_cursorIndexOfEmail_1);
              _tmpBirthdayOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth_1);
              _tmpBirthdayOwner.address = _cursor.getString(_cursorIndexOfAddress_1);
              _tmpBirthdayOwner.address1 = _cursor.getString(_cursorIndexOfAddress1_1);
              _tmpBirthdayOwner.address2 = _cursor.getString(_cursorIndexOfAddress2_1);
              _tmpBirthdayOwner.locality = _cursor.getString(_cursorIndexOfLocality_1);
              _tmpBirthdayOwner.city = _cursor.getString(_cursorIndexOfCity_1);
              _tmpBirthdayOwner.country = _cursor.getString(_cursorIndexOfCountry_1);
              _tmpBirthdayOwner.zip = _cursor.getString(_cursorIndexOfZip_1);
              _tmpBirthdayOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
              _tmpBirthdayOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText_1);
              _tmpBirthdayOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName_1);
              _tmpBirthdayOwner.role = _cursor.getString(_cursorIndexOfRole_1);
              _tmpBirthdayOwner.store = _cursor.getString(_cursorIndexOfStore_1);
              _tmpBirthdayOwner.designation = _cursor.getString(_cursorIndexOfDesignation_1);
              _tmpBirthdayOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId_1);
              _tmpBirthdayOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId_1);
              _tmpBirthdayOwner.cityId = _cursor.getLong(_cursorIndexOfCityId_1);
              _tmpBirthdayOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode_1);
              _tmpBirthdayOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber_1);
              _tmpBirthdayOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId_1);
              _tmpBirthdayOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId_1);
              _tmpBirthdayOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId_1);
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfPublicEmail_1);
              _tmpBirthdayOwner.publicEmail = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfPublicSms_1);
              _tmpBirthdayOwner.publicSms = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsShowMobile_1);
              _tmpBirthdayOwner.isShowMobile = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsShowEmail_1);
              _tmpBirthdayOwner.isShowEmail = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsOwner_1);
              _tmpBirthdayOwner.isOwner = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsUserActive_1);
              _tmpBirthdayOwner.isUserActive = _tmp_12 != 0;
              _tmpBirthdayOwner.gender = _cursor.getInt(_cursorIndexOfGender_1);
              _tmpBirthdayOwner.progress = _cursor.getInt(_cursorIndexOfProgress_1);
              _tmpBirthdayOwner.contactType = _cursor.getString(_cursorIndexOfContactType_1);
              _tmpBirthdayOwner.description = _cursor.getString(_cursorIndexOfDescription_1);
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsChecked_1);
              _tmpBirthdayOwner.isChecked = _tmp_13 != 0;
            }  else  {
              _tmpBirthdayOwner = null;
            }
            _item = new Birthday();
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp_14 != 0;
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_15 != 0;
            _item.birthDayStoreUserId = _cursor.getLong(_cursorIndexOfBirthDayStoreUserId);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsWished);
            _item.isWished = _tmp_16 != 0;
            _item.birthdayOwner = _tmpBirthdayOwner;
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
  public List<Birthday> getBirthDaysListSync(final long month, final long dayOfMonth,
      final long currentLoggedInUserStoreUserID) {
    final String _sql = "SELECT * from Birthday LEFT JOIN User on Birthday.birthDayStoreUserId=User.storeUserId WHERE month=? AND day=? AND isActive=1 AND User.storeUserId!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayOfMonth);
    _argIndex = 3;
    _statement.bindLong(_argIndex, currentLoggedInUserStoreUserID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfBirthDayStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDayStoreUserId");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfIsWished = CursorUtil.getColumnIndexOrThrow(_cursor, "isWished");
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
      final int _cursorIndexOfStoreUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
      final int _cursorIndexOfFirstName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfUserName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfDateOfBirth_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
      final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAddress1_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfLocality_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
      final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfAboutText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
      final int _cursorIndexOfStoreDisplayName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
      final int _cursorIndexOfRole_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfStore_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
      final int _cursorIndexOfDesignation_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
      final int _cursorIndexOfUserDetailId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
      final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
      final int _cursorIndexOfCityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCountryCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfMobileNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
      final int _cursorIndexOfOrgId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfStoreId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfRoleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
      final int _cursorIndexOfPublicEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
      final int _cursorIndexOfPublicSms_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
      final int _cursorIndexOfIsShowMobile_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
      final int _cursorIndexOfIsShowEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
      final int _cursorIndexOfIsOwner_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
      final int _cursorIndexOfIsUserActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
      final int _cursorIndexOfGender_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfContactType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
      final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsChecked_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
      final List<Birthday> _result = new ArrayList<Birthday>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Birthday _item;
        final User _tmpBirthdayOwner;
        if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfStoreUserId_1) && _cursor.isNull(_cursorIndexOfFirstName_1) && _cursor.isNull(_cursorIndexOfLastName_1) && _cursor.isNull(_cursorIndexOfUserName_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfDateOfBirth_1) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfAddress1_1) && _cursor.isNull(_cursorIndexOfAddress2_1) && _cursor.isNull(_cursorIndexOfLocality_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfCountry_1) && _cursor.isNull(_cursorIndexOfZip_1) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfAboutText_1) && _cursor.isNull(_cursorIndexOfStoreDisplayName_1) && _cursor.isNull(_cursorIndexOfRole_1) && _cursor.isNull(_cursorIndexOfStore_1) && _cursor.isNull(_cursorIndexOfDesignation_1) && _cursor.isNull(_cursorIndexOfUserDetailId_1) && _cursor.isNull(_cursorIndexOfCountryId_1) && _cursor.isNull(_cursorIndexOfCityId_1) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfMobileNumber_1) && _cursor.isNull(_cursorIndexOfOrgId_1) && _cursor.isNull(_cursorIndexOfStoreId_1) && _cursor.isNull(_cursorIndexOfRoleId_1) && _cursor.isNull(_cursorIndexOfPublicEmail_1) && _cursor.isNull(_cursorIndexOfPublicSms_1) && _cursor.isNull(_cursorIndexOfIsShowMobile_1) && _cursor.isNull(_cursorIndexOfIsShowEmail_1) && _cursor.isNull(_cursorIndexOfIsOwner_1) && _cursor.isNull(_cursorIndexOfIsUserActive_1) && _cursor.isNull(_cursorIndexOfGender_1) && _cursor.isNull(_cursorIndexOfProgress_1) && _cursor.isNull(_cursorIndexOfContactType_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfIsChecked_1))) {
          _tmpBirthdayOwner = new User();
          _tmpBirthdayOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
          _tmpBirthdayOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
          _tmpBirthdayOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
          _tmpBirthdayOwner.userName = _cursor.getString(_cursorIndexOfUserName);
          _tmpBirthdayOwner.email = _cursor.getString(_cursorIndexOfEmail);
          _tmpBirthdayOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
          _tmpBirthdayOwner.address = _cursor.getString(_cursorIndexOfAddress);
          _tmpBirthdayOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
          _tmpBirthdayOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
          _tmpBirthdayOwner.locality = _cursor.getString(_cursorIndexOfLocality);
          _tmpBirthdayOwner.city = _cursor.getString(_cursorIndexOfCity);
          _tmpBirthdayOwner.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpBirthdayOwner.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpBirthdayOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          _tmpBirthdayOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
          _tmpBirthdayOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
          _tmpBirthdayOwner.role = _cursor.getString(_cursorIndexOfRole);
          _tmpBirthdayOwner.store = _cursor.getString(_cursorIndexOfStore);
          _tmpBirthdayOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
          _tmpBirthdayOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
          _tmpBirthdayOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
          _tmpBirthdayOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
          _tmpBirthdayOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
          _tmpBirthdayOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
          _tmpBirthdayOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
          _tmpBirthdayOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
          _tmpBirthdayOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
          _tmpBirthdayOwner.publicEmail = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
          _tmpBirthdayOwner.publicSms = _tmp_1 != 0;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
          _tmpBirthdayOwner.isShowMobile = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
          _tmpBirthdayOwner.isShowEmail = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpBirthdayOwner.isOwner = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
          _tmpBirthdayOwner.isUserActive = _tmp_5 != 0;
          _tmpBirthdayOwner.gender = _cursor.getInt(_cursorIndexOfGender);
          _tmpBirthdayOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
          _tmpBirthdayOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
          _tmpBirthdayOwner.description = _cursor.getString(_cursorIndexOfDescription);
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
          _tmpBirthdayOwner.isChecked = _tmp_6 != 0;
          _tmpBirthdayOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId_1);
          _tmpBirthdayOwner.firstName = _cursor.getString(_cursorIndexOfFirstName_1);
          _tmpBirthdayOwner.lastName = _cursor.getString(_cursorIndexOfLastName_1);
          _tmpBirthdayOwner.userName = _cursor.getString(_cursorIndexOfUserName_1);
          _tmpBirthdayOwner.email = _cursor.getString(_cursorIndexOfEmail_1);
          _tmpBirthdayOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth_1);
          _tmpBirthdayOwner.address = _cursor.getString(_cursorIndexOfAddress_1);
          _tmpBirthdayOwner.address1 = _cursor.getString(_cursorIndexOfAddress1_1);
          _tmpBirthdayOwner.address2 = _cursor.getString(_cursorIndexOfAddress2_1);
          _tmpBirthdayOwner.locality = _cursor.getString(_cursorIndexOfLocality_1);
          _tmpBirthdayOwner.city = _cursor.getString(_cursorIndexOfCity_1);
          _tmpBirthdayOwner.country = _cursor.getString(_cursorIndexOfCountry_1);
          _tmpBirthdayOwner.zip = _cursor.getString(_cursorIndexOfZip_1);
          _tmpBirthdayOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
          _tmpBirthdayOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText_1);
          _tmpBirthdayOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName_1);
          _tmpBirthdayOwner.role = _cursor.getString(_cursorIndexOfRole_1);
          _tmpBirthdayOwner.store = _cursor.getString(_cursorIndexOfStore_1);
          _tmpBirthdayOwner.designation = _cursor.getString(_cursorIndexOfDesignation_1);
          _tmpBirthdayOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId_1);
          _tmpBirthdayOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId_1);
          _tmpBirthdayOwner.cityId = _cursor.getLong(_cursorIndexOfCityId_1);
          _tmpBirthdayOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode_1);
          _tmpBirthdayOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber_1);
          _tmpBirthdayOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId_1);
          _tmpBirthdayOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId_1);
          _tmpBirthdayOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId_1);
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfPublicEmail_1);
          _tmpBirthdayOwner.publicEmail = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfPublicSms_1);
          _tmpBirthdayOwner.publicSms = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsShowMobile_1);
          _tmpBirthdayOwner.isShowMobile = _tmp_9 != 0;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsShowEmail_1);
          _tmpBirthdayOwner.isShowEmail = _tmp_10 != 0;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsOwner_1);
          _tmpBirthdayOwner.isOwner = _tmp_11 != 0;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsUserActive_1);
          _tmpBirthdayOwner.isUserActive = _tmp_12 != 0;
          _tmpBirthdayOwner.gender = _cursor.getInt(_cursorIndexOfGender_1);
          _tmpBirthdayOwner.progress = _cursor.getInt(_cursorIndexOfProgress_1);
          _tmpBirthdayOwner.contactType = _cursor.getString(_cursorIndexOfContactType_1);
          _tmpBirthdayOwner.description = _cursor.getString(_cursorIndexOfDescription_1);
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsChecked_1);
          _tmpBirthdayOwner.isChecked = _tmp_13 != 0;
        }  else  {
          _tmpBirthdayOwner = null;
        }
        _item = new Birthday();
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp_14 != 0;
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp_15;
        _tmp_15 = _cursor.getInt(_cursorIndexOfIsActive);
        _item.isActive = _tmp_15 != 0;
        _item.birthDayStoreUserId = _cursor.getLong(_cursorIndexOfBirthDayStoreUserId);
        _item.day = _cursor.getInt(_cursorIndexOfDay);
        _item.month = _cursor.getInt(_cursorIndexOfMonth);
        final int _tmp_16;
        _tmp_16 = _cursor.getInt(_cursorIndexOfIsWished);
        _item.isWished = _tmp_16 != 0;
        _item.birthdayOwner = _tmpBirthdayOwner;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Birthday>> getBirthDaysListWithoutWished(final long month,
      final long dayOfMonth, final long currentLoggedInUserStoreUserID) {
    final String _sql = "SELECT * from Birthday LEFT JOIN User on Birthday.birthDayStoreUserId=User.storeUserId WHERE month=? AND day=? AND isActive=1 AND isWished=0 AND User.storeUserId!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    _statement.bindLong(_argIndex, dayOfMonth);
    _argIndex = 3;
    _statement.bindLong(_argIndex, currentLoggedInUserStoreUserID);
    return RxRoom.createFlowable(__db, false, new String[]{"Birthday","User"}, new Callable<List<Birthday>>() {
      @Override
      public List<Birthday> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfBirthDayStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDayStoreUserId");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfIsWished = CursorUtil.getColumnIndexOrThrow(_cursor, "isWished");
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
          final int _cursorIndexOfStoreUserId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeUserId");
          final int _cursorIndexOfFirstName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfUserName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDateOfBirth_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfAddress1_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfLocality_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "locality");
          final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
          final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfAboutText_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
          final int _cursorIndexOfStoreDisplayName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDisplayName");
          final int _cursorIndexOfRole_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfStore_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "store");
          final int _cursorIndexOfDesignation_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfUserDetailId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "userDetailId");
          final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCityId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
          final int _cursorIndexOfCountryCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfMobileNumber_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
          final int _cursorIndexOfOrgId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfStoreId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfRoleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "roleId");
          final int _cursorIndexOfPublicEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publicEmail");
          final int _cursorIndexOfPublicSms_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "publicSms");
          final int _cursorIndexOfIsShowMobile_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowMobile");
          final int _cursorIndexOfIsShowEmail_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowEmail");
          final int _cursorIndexOfIsOwner_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwner");
          final int _cursorIndexOfIsUserActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserActive");
          final int _cursorIndexOfGender_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfProgress_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfContactType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contactType");
          final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsChecked_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
          final List<Birthday> _result = new ArrayList<Birthday>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Birthday _item;
            final User _tmpBirthdayOwner;
            if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked) && _cursor.isNull(_cursorIndexOfStoreUserId_1) && _cursor.isNull(_cursorIndexOfFirstName_1) && _cursor.isNull(_cursorIndexOfLastName_1) && _cursor.isNull(_cursorIndexOfUserName_1) && _cursor.isNull(_cursorIndexOfEmail_1) && _cursor.isNull(_cursorIndexOfDateOfBirth_1) && _cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfAddress1_1) && _cursor.isNull(_cursorIndexOfAddress2_1) && _cursor.isNull(_cursorIndexOfLocality_1) && _cursor.isNull(_cursorIndexOfCity_1) && _cursor.isNull(_cursorIndexOfCountry_1) && _cursor.isNull(_cursorIndexOfZip_1) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfAboutText_1) && _cursor.isNull(_cursorIndexOfStoreDisplayName_1) && _cursor.isNull(_cursorIndexOfRole_1) && _cursor.isNull(_cursorIndexOfStore_1) && _cursor.isNull(_cursorIndexOfDesignation_1) && _cursor.isNull(_cursorIndexOfUserDetailId_1) && _cursor.isNull(_cursorIndexOfCountryId_1) && _cursor.isNull(_cursorIndexOfCityId_1) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfMobileNumber_1) && _cursor.isNull(_cursorIndexOfOrgId_1) && _cursor.isNull(_cursorIndexOfStoreId_1) && _cursor.isNull(_cursorIndexOfRoleId_1) && _cursor.isNull(_cursorIndexOfPublicEmail_1) && _cursor.isNull(_cursorIndexOfPublicSms_1) && _cursor.isNull(_cursorIndexOfIsShowMobile_1) && _cursor.isNull(_cursorIndexOfIsShowEmail_1) && _cursor.isNull(_cursorIndexOfIsOwner_1) && _cursor.isNull(_cursorIndexOfIsUserActive_1) && _cursor.isNull(_cursorIndexOfGender_1) && _cursor.isNull(_cursorIndexOfProgress_1) && _cursor.isNull(_cursorIndexOfContactType_1) && _cursor.isNull(_cursorIndexOfDescription_1) && _cursor.isNull(_cursorIndexOfIsChecked_1))) {
              _tmpBirthdayOwner = new User();
              _tmpBirthdayOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
              _tmpBirthdayOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpBirthdayOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpBirthdayOwner.userName = _cursor.getString(_cursorIndexOfUserName);
              _tmpBirthdayOwner.email = _cursor.getString(_cursorIndexOfEmail);
              _tmpBirthdayOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
              _tmpBirthdayOwner.address = _cursor.getString(_cursorIndexOfAddress);
              _tmpBirthdayOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
              _tmpBirthdayOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
              _tmpBirthdayOwner.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpBirthdayOwner.city = _cursor.getString(_cursorIndexOfCity);
              _tmpBirthdayOwner.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpBirthdayOwner.zip = _cursor.getString(_cursorIndexOfZip);
              _tmpBirthdayOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpBirthdayOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
              _tmpBirthdayOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
              _tmpBirthdayOwner.role = _cursor.getString(_cursorIndexOfRole);
              _tmpBirthdayOwner.store = _cursor.getString(_cursorIndexOfStore);
              _tmpBirthdayOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
              _tmpBirthdayOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpBirthdayOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpBirthdayOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpBirthdayOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpBirthdayOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpBirthdayOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpBirthdayOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpBirthdayOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPublicEmail);
              _tmpBirthdayOwner.publicEmail = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPublicSms);
              _tmpBirthdayOwner.publicSms = _tmp_1 != 0;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowMobile);
              _tmpBirthdayOwner.isShowMobile = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsShowEmail);
              _tmpBirthdayOwner.isShowEmail = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwner);
              _tmpBirthdayOwner.isOwner = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsUserActive);
              _tmpBirthdayOwner.isUserActive = _tmp_5 != 0;
              _tmpBirthdayOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpBirthdayOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpBirthdayOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpBirthdayOwner.description = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpBirthdayOwner.isChecked = _tmp_6 != 0;
              _tmpBirthdayOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId_1);
              _tmpBirthdayOwner.firstName = _cursor.getString(_cursorIndexOfFirstName_1);
              _tmpBirthdayOwner.lastName = _cursor.getString(_cursorIndexOfLastName_1);
              _tmpBirthdayOwner.userName = _cursor.getString(_cursorIndexOfUserName_1);
              _tmpBirthdayOwner.email = _cursor.getString(_cursorIndexOfEmail_1);
              _tmpBirthdayOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth_1);
              _tmpBirthdayOwner.address = _cursor.getString(_cursorIndexOfAddress_1);
              _tmpBirthdayOwner.address1 = _cursor.getString(_cursorIndexOfAddress1_1);
              _tmpBirthdayOwner.address2 = _cursor.getString(_cursorIndexOfAddress2_1);
              _tmpBirthdayOwner.locality = _cursor.getString(_cursorIndexOfLocality_1);
              _tmpBirthdayOwner.city = _cursor.getString(_cursorIndexOfCity_1);
              _tmpBirthdayOwner.country = _cursor.getString(_cursorIndexOfCountry_1);
              _tmpBirthdayOwner.zip = _cursor.getString(_cursorIndexOfZip_1);
              _tmpBirthdayOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
              _tmpBirthdayOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText_1);
              _tmpBirthdayOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName_1);
              _tmpBirthdayOwner.role = _cursor.getString(_cursorIndexOfRole_1);
              _tmpBirthdayOwner.store = _cursor.getString(_cursorIndexOfStore_1);
              _tmpBirthdayOwner.designation = _cursor.getString(_cursorIndexOfDesignation_1);
              _tmpBirthdayOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId_1);
              _tmpBirthdayOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId_1);
              _tmpBirthdayOwner.cityId = _cursor.getLong(_cursorIndexOfCityId_1);
              _tmpBirthdayOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode_1);
              _tmpBirthdayOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber_1);
              _tmpBirthdayOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId_1);
              _tmpBirthdayOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId_1);
              _tmpBirthdayOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId_1);
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfPublicEmail_1);
              _tmpBirthdayOwner.publicEmail = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfPublicSms_1);
              _tmpBirthdayOwner.publicSms = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsShowMobile_1);
              _tmpBirthdayOwner.isShowMobile = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsShowEmail_1);
              _tmpBirthdayOwner.isShowEmail = _tmp_10 != 0;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsOwner_1);
              _tmpBirthdayOwner.isOwner = _tmp_11 != 0;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsUserActive_1);
              _tmpBirthdayOwner.isUserActive = _tmp_12 != 0;
              _tmpBirthdayOwner.gender = _cursor.getInt(_cursorIndexOfGender_1);
              _tmpBirthdayOwner.progress = _cursor.getInt(_cursorIndexOfProgress_1);
              _tmpBirthdayOwner.contactType = _cursor.getString(_cursorIndexOfContactType_1);
              _tmpBirthdayOwner.description = _cursor.getString(_cursorIndexOfDescription_1);
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsChecked_1);
              _tmpBirthdayOwner.isChecked = _tmp_13 != 0;
            }  else  {
              _tmpBirthdayOwner = null;
            }
            _item = new Birthday();
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp_14 != 0;
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_15 != 0;
            _item.birthDayStoreUserId = _cursor.getLong(_cursorIndexOfBirthDayStoreUserId);
            _item.day = _cursor.getInt(_cursorIndexOfDay);
            _item.month = _cursor.getInt(_cursorIndexOfMonth);
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfIsWished);
            _item.isWished = _tmp_16 != 0;
            _item.birthdayOwner = _tmpBirthdayOwner;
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
  public DataSource.Factory<Integer, Birthday> getBirthDaysListPagination(final long month,
      final long dayOfMonth, final String searchQuery, final long currentLoggedInUserStoreUserID) {
    final String _sql = "SELECT * from Birthday LEFT JOIN User on Birthday.birthDayStoreUserId=User.storeUserId WHERE month=? AND User.firstName LIKE ? AND day=? AND isActive=1 AND User.storeUserId!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, month);
    _argIndex = 2;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, dayOfMonth);
    _argIndex = 4;
    _statement.bindLong(_argIndex, currentLoggedInUserStoreUserID);
    return new DataSource.Factory<Integer, Birthday>() {
      @Override
      public LimitOffsetDataSource<Birthday> create() {
        return new LimitOffsetDataSource<Birthday>(__db, _statement, false , "Birthday", "User") {
          @Override
          protected List<Birthday> convertRows(Cursor cursor) {
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfBirthDayStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "birthDayStoreUserId");
            final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(cursor, "month");
            final int _cursorIndexOfIsWished = CursorUtil.getColumnIndexOrThrow(cursor, "isWished");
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
            final int _cursorIndexOfStoreUserId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
            final int _cursorIndexOfFirstName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int _cursorIndexOfLastName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int _cursorIndexOfUserName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int _cursorIndexOfEmail_1 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfDateOfBirth_1 = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
            final int _cursorIndexOfAddress_1 = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfAddress1_1 = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
            final int _cursorIndexOfAddress2_1 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
            final int _cursorIndexOfLocality_1 = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int _cursorIndexOfCity_1 = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfCountry_1 = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfZip_1 = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            final int _cursorIndexOfImageUrl_1 = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfAboutText_1 = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
            final int _cursorIndexOfStoreDisplayName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
            final int _cursorIndexOfRole_1 = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfStore_1 = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            final int _cursorIndexOfDesignation_1 = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfUserDetailId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
            final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfCityId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
            final int _cursorIndexOfCountryCode_1 = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfMobileNumber_1 = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            final int _cursorIndexOfOrgId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfStoreId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            final int _cursorIndexOfRoleId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
            final int _cursorIndexOfPublicEmail_1 = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
            final int _cursorIndexOfPublicSms_1 = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
            final int _cursorIndexOfIsShowMobile_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
            final int _cursorIndexOfIsShowEmail_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
            final int _cursorIndexOfIsOwner_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
            final int _cursorIndexOfIsUserActive_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
            final int _cursorIndexOfGender_1 = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfProgress_1 = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            final int _cursorIndexOfContactType_1 = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
            final int _cursorIndexOfDescription_1 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfIsChecked_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            final List<Birthday> _res = new ArrayList<Birthday>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Birthday _item;
              final User _tmpBirthdayOwner;
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked) && cursor.isNull(_cursorIndexOfStoreUserId_1) && cursor.isNull(_cursorIndexOfFirstName_1) && cursor.isNull(_cursorIndexOfLastName_1) && cursor.isNull(_cursorIndexOfUserName_1) && cursor.isNull(_cursorIndexOfEmail_1) && cursor.isNull(_cursorIndexOfDateOfBirth_1) && cursor.isNull(_cursorIndexOfAddress_1) && cursor.isNull(_cursorIndexOfAddress1_1) && cursor.isNull(_cursorIndexOfAddress2_1) && cursor.isNull(_cursorIndexOfLocality_1) && cursor.isNull(_cursorIndexOfCity_1) && cursor.isNull(_cursorIndexOfCountry_1) && cursor.isNull(_cursorIndexOfZip_1) && cursor.isNull(_cursorIndexOfImageUrl_1) && cursor.isNull(_cursorIndexOfAboutText_1) && cursor.isNull(_cursorIndexOfStoreDisplayName_1) && cursor.isNull(_cursorIndexOfRole_1) && cursor.isNull(_cursorIndexOfStore_1) && cursor.isNull(_cursorIndexOfDesignation_1) && cursor.isNull(_cursorIndexOfUserDetailId_1) && cursor.isNull(_cursorIndexOfCountryId_1) && cursor.isNull(_cursorIndexOfCityId_1) && cursor.isNull(_cursorIndexOfCountryCode_1) && cursor.isNull(_cursorIndexOfMobileNumber_1) && cursor.isNull(_cursorIndexOfOrgId_1) && cursor.isNull(_cursorIndexOfStoreId_1) && cursor.isNull(_cursorIndexOfRoleId_1) && cursor.isNull(_cursorIndexOfPublicEmail_1) && cursor.isNull(_cursorIndexOfPublicSms_1) && cursor.isNull(_cursorIndexOfIsShowMobile_1) && cursor.isNull(_cursorIndexOfIsShowEmail_1) && cursor.isNull(_cursorIndexOfIsOwner_1) && cursor.isNull(_cursorIndexOfIsUserActive_1) && cursor.isNull(_cursorIndexOfGender_1) && cursor.isNull(_cursorIndexOfProgress_1) && cursor.isNull(_cursorIndexOfContactType_1) && cursor.isNull(_cursorIndexOfDescription_1) && cursor.isNull(_cursorIndexOfIsChecked_1))) {
                _tmpBirthdayOwner = new User();
                _tmpBirthdayOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _tmpBirthdayOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                _tmpBirthdayOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                _tmpBirthdayOwner.userName = cursor.getString(_cursorIndexOfUserName);
                _tmpBirthdayOwner.email = cursor.getString(_cursorIndexOfEmail);
                _tmpBirthdayOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpBirthdayOwner.address = cursor.getString(_cursorIndexOfAddress);
                _tmpBirthdayOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                _tmpBirthdayOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                _tmpBirthdayOwner.locality = cursor.getString(_cursorIndexOfLocality);
                _tmpBirthdayOwner.city = cursor.getString(_cursorIndexOfCity);
                _tmpBirthdayOwner.country = cursor.getString(_cursorIndexOfCountry);
                _tmpBirthdayOwner.zip = cursor.getString(_cursorIndexOfZip);
                _tmpBirthdayOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _tmpBirthdayOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _tmpBirthdayOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _tmpBirthdayOwner.role = cursor.getString(_cursorIndexOfRole);
                _tmpBirthdayOwner.store = cursor.getString(_cursorIndexOfStore);
                _tmpBirthdayOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                _tmpBirthdayOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _tmpBirthdayOwner.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _tmpBirthdayOwner.cityId = cursor.getLong(_cursorIndexOfCityId);
                _tmpBirthdayOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpBirthdayOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpBirthdayOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpBirthdayOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpBirthdayOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfPublicEmail);
                _tmpBirthdayOwner.publicEmail = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmpBirthdayOwner.publicSms = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _tmpBirthdayOwner.isShowMobile = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _tmpBirthdayOwner.isShowEmail = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsOwner);
                _tmpBirthdayOwner.isOwner = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsUserActive);
                _tmpBirthdayOwner.isUserActive = _tmp_5 != 0;
                _tmpBirthdayOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpBirthdayOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpBirthdayOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpBirthdayOwner.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpBirthdayOwner.isChecked = _tmp_6 != 0;
                _tmpBirthdayOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId_1);
                _tmpBirthdayOwner.firstName = cursor.getString(_cursorIndexOfFirstName_1);
                _tmpBirthdayOwner.lastName = cursor.getString(_cursorIndexOfLastName_1);
                _tmpBirthdayOwner.userName = cursor.getString(_cursorIndexOfUserName_1);
                _tmpBirthdayOwner.email = cursor.getString(_cursorIndexOfEmail_1);
                _tmpBirthdayOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth_1);
                _tmpBirthdayOwner.address = cursor.getString(_cursorIndexOfAddress_1);
                _tmpBirthdayOwner.address1 = cursor.getString(_cursorIndexOfAddress1_1);
                _tmpBirthdayOwner.address2 = cursor.getString(_cursorIndexOfAddress2_1);
                _tmpBirthdayOwner.locality = cursor.getString(_cursorIndexOfLocality_1);
                _tmpBirthdayOwner.city = cursor.getString(_cursorIndexOfCity_1);
                _tmpBirthdayOwner.country = cursor.getString(_cursorIndexOfCountry_1);
                _tmpBirthdayOwner.zip = cursor.getString(_cursorIndexOfZip_1);
                _tmpBirthdayOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl_1);
                _tmpBirthdayOwner.aboutText = cursor.getString(_cursorIndexOfAboutText_1);
                _tmpBirthdayOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName_1);
                _tmpBirthdayOwner.role = cursor.getString(_cursorIndexOfRole_1);
                _tmpBirthdayOwner.store = cursor.getString(_cursorIndexOfStore_1);
                _tmpBirthdayOwner.designation = cursor.getString(_cursorIndexOfDesignation_1);
                _tmpBirthdayOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId_1);
                _tmpBirthdayOwner.countryId = cursor.getLong(_cursorIndexOfCountryId_1);
                _tmpBirthdayOwner.cityId = cursor.getLong(_cursorIndexOfCityId_1);
                _tmpBirthdayOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode_1);
                _tmpBirthdayOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber_1);
                _tmpBirthdayOwner.orgId = cursor.getLong(_cursorIndexOfOrgId_1);
                _tmpBirthdayOwner.storeId = cursor.getLong(_cursorIndexOfStoreId_1);
                _tmpBirthdayOwner.roleId = cursor.getLong(_cursorIndexOfRoleId_1);
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfPublicEmail_1);
                _tmpBirthdayOwner.publicEmail = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfPublicSms_1);
                _tmpBirthdayOwner.publicSms = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsShowMobile_1);
                _tmpBirthdayOwner.isShowMobile = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsShowEmail_1);
                _tmpBirthdayOwner.isShowEmail = _tmp_10 != 0;
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsOwner_1);
                _tmpBirthdayOwner.isOwner = _tmp_11 != 0;
                final int _tmp_12;
                _tmp_12 = cursor.getInt(_cursorIndexOfIsUserActive_1);
                _tmpBirthdayOwner.isUserActive = _tmp_12 != 0;
                _tmpBirthdayOwner.gender = cursor.getInt(_cursorIndexOfGender_1);
                _tmpBirthdayOwner.progress = cursor.getInt(_cursorIndexOfProgress_1);
                _tmpBirthdayOwner.contactType = cursor.getString(_cursorIndexOfContactType_1);
                _tmpBirthdayOwner.description = cursor.getString(_cursorIndexOfDescription_1);
                final int _tmp_13;
                _tmp_13 = cursor.getInt(_cursorIndexOfIsChecked_1);
                _tmpBirthdayOwner.isChecked = _tmp_13 != 0;
              }  else  {
                _tmpBirthdayOwner = null;
              }
              _item = new Birthday();
              final int _tmp_14;
              _tmp_14 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _item.isFetchedFromNotification = _tmp_14 != 0;
              _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp_15;
              _tmp_15 = cursor.getInt(_cursorIndexOfIsActive);
              _item.isActive = _tmp_15 != 0;
              _item.birthDayStoreUserId = cursor.getLong(_cursorIndexOfBirthDayStoreUserId);
              _item.day = cursor.getInt(_cursorIndexOfDay);
              _item.month = cursor.getInt(_cursorIndexOfMonth);
              final int _tmp_16;
              _tmp_16 = cursor.getInt(_cursorIndexOfIsWished);
              _item.isWished = _tmp_16 != 0;
              _item.birthdayOwner = _tmpBirthdayOwner;
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }
}
