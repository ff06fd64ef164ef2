package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for modules. It reads Module rows paged and joined to their owning User.
 */
public final class ModuleDao_Impl extends ModuleDao {
  private final RoomDatabase __db;

  @Override
  public DataSource.Factory<Integer, ModuleWithUser> getAssignedModulesList(final String query) {
    // The argument is bound exactly as given, so any % or _ wildcards must already be in it. For
    // example, "%sales%" matches any name containing "sales", while "sales" matches only that
    // exact name. With SQLite's default LIKE that comparison ignores ASCII case. A null argument
    // makes LIKE yield NULL, so no rows match.
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE isAssigned=1 AND moduleName LIKE ? AND isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC";
    // Statement taken from Room's pool, sized for the single LIKE argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Every data source this factory creates reuses the single statement bound above. That is how
    // the same query argument carries over after an invalidation.
    return new DataSource.Factory<Integer, ModuleWithUser>() {
      @Override
      public LimitOffsetDataSource<ModuleWithUser> create() {
        // Both "Module" and "User" are observed, so a write to either table invalidates the
        // current data source and a fresh one is created. Pages are read by LIMIT/OFFSET over the
        // ORDER BY, so rows with equal updatedLocalTimeStamp have no fixed order among themselves.
        return new LimitOffsetDataSource<ModuleWithUser>(__db, _statement, false, "Module","User") {
          @Override
          protected List<ModuleWithUser> convertRows(Cursor cursor) {
            // Columns are located by name, and a missing name throws. Renaming a field or column
            // in Module or User without matching this query breaks the read.
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(cursor, "moduleName");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(cursor, "summary");
            final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "cutOfDate");
            final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(cursor, "objctive");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(cursor, "statusErrorMessage");
            final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(cursor, "moduleChapterCount");
            final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(cursor, "moduleType");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(cursor, "folderId");
            final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "filterType");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(cursor, "statusCode");
            final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "isCutOfEnabled");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(cursor, "isAssigned");
            final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(cursor, "isOwned");
            final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(cursor, "percentageProgress");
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
            // There is one entry per cursor row, so the cursor's row count is the exact final
            // size.
            final List<ModuleWithUser> _result = new ArrayList<ModuleWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final Module _item_1;
              // A Module is built unless every Module column in this row is SQL NULL. If any one
              // of them holds a value, the whole object is filled, and its NULL columns read as 0,
              // false or null.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfModuleId) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfModuleName) && cursor.isNull(_cursorIndexOfSummary) && cursor.isNull(_cursorIndexOfCutOfDate) && cursor.isNull(_cursorIndexOfObjctive) && cursor.isNull(_cursorIndexOfDesc) && cursor.isNull(_cursorIndexOfStatusErrorMessage) && cursor.isNull(_cursorIndexOfModuleChapterCount) && cursor.isNull(_cursorIndexOfModuleType) && cursor.isNull(_cursorIndexOfFolderId) && cursor.isNull(_cursorIndexOfFilterType) && cursor.isNull(_cursorIndexOfStatusCode) && cursor.isNull(_cursorIndexOfIsCutOfEnabled) && cursor.isNull(_cursorIndexOfIsAssigned) && cursor.isNull(_cursorIndexOfIsOwned) && cursor.isNull(_cursorIndexOfPercentageProgress))) {
                _item_1 = new Module();
                // On a row where the Module exists but this column is NULL, getLong returns 0.
                _item_1.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                // Flags are stored as integers, and any nonzero value means true. A NULL reads as
                // 0, which gives false.
                _item_1.isActive = _tmp != 0;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _item_1.isFetchedFromNotification = _tmp_2 != 0;
                _item_1.moduleId = cursor.getLong(_cursorIndexOfModuleId);
                _item_1.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                _item_1.moduleName = cursor.getString(_cursorIndexOfModuleName);
                _item_1.summary = cursor.getString(_cursorIndexOfSummary);
                _item_1.cutOfDate = cursor.getString(_cursorIndexOfCutOfDate);
                _item_1.objctive = cursor.getString(_cursorIndexOfObjctive);
                _item_1.desc = cursor.getString(_cursorIndexOfDesc);
                _item_1.statusErrorMessage = cursor.getString(_cursorIndexOfStatusErrorMessage);
                _item_1.moduleChapterCount = cursor.getInt(_cursorIndexOfModuleChapterCount);
                _item_1.moduleType = cursor.getInt(_cursorIndexOfModuleType);
                _item_1.folderId = cursor.getInt(_cursorIndexOfFolderId);
                _item_1.filterType = cursor.getInt(_cursorIndexOfFilterType);
                _item_1.statusCode = cursor.getInt(_cursorIndexOfStatusCode);
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsCutOfEnabled);
                _item_1.isCutOfEnabled = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsAssigned);
                _item_1.isAssigned = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsOwned);
                _item_1.isOwned = _tmp_5 != 0;
                // Stored as a floating-point column and read back unscaled.
                _item_1.percentageProgress = cursor.getDouble(_cursorIndexOfPercentageProgress);
              }  else  {
                _item_1 = null;
              }
              final User _item_2;
              // The LEFT JOIN returns a row for a module whose ownerId matches no
              // User.storeUserId, with all User columns set to NULL. That case is caught here and
              // gives a null owner, so callers must handle ModuleWithUser.owner being null.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _item_2 = new User();
                // When the owner exists, numeric User columns that are NULL read as 0 here and
                // below, and NULL text stays null.
                _item_2.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _item_2.firstName = cursor.getString(_cursorIndexOfFirstName);
                _item_2.lastName = cursor.getString(_cursorIndexOfLastName);
                _item_2.userName = cursor.getString(_cursorIndexOfUserName);
                _item_2.email = cursor.getString(_cursorIndexOfEmail);
                _item_2.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _item_2.address = cursor.getString(_cursorIndexOfAddress);
                _item_2.address1 = cursor.getString(_cursorIndexOfAddress1);
                _item_2.address2 = cursor.getString(_cursorIndexOfAddress2);
                _item_2.locality = cursor.getString(_cursorIndexOfLocality);
                _item_2.city = cursor.getString(_cursorIndexOfCity);
                _item_2.country = cursor.getString(_cursorIndexOfCountry);
                _item_2.zip = cursor.getString(_cursorIndexOfZip);
                _item_2.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _item_2.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _item_2.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _item_2.role = cursor.getString(_cursorIndexOfRole);
                _item_2.store = cursor.getString(_cursorIndexOfStore);
                _item_2.designation = cursor.getString(_cursorIndexOfDesignation);
                _item_2.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _item_2.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _item_2.cityId = cursor.getLong(_cursorIndexOfCityId);
                _item_2.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _item_2.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _item_2.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _item_2.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _item_2.roleId = cursor.getLong(_cursorIndexOfRoleId);
                // Same integer-to-boolean rule as the Module flags: nonzero is true, and 0 or NULL
                // is false.
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfPublicEmail);
                _item_2.publicEmail = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfPublicSms);
                _item_2.publicSms = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _item_2.isShowMobile = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _item_2.isShowEmail = _tmp_10 != 0;
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsOwner);
                _item_2.isOwner = _tmp_11 != 0;
                final int _tmp_12;
                _tmp_12 = cursor.getInt(_cursorIndexOfIsUserActive);
                _item_2.isUserActive = _tmp_12 != 0;
                _item_2.gender = cursor.getInt(_cursorIndexOfGender);
                _item_2.progress = cursor.getInt(_cursorIndexOfProgress);
                _item_2.contactType = cursor.getString(_cursorIndexOfContactType);
                _item_2.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_13;
                _tmp_13 = cursor.getInt(_cursorIndexOfIsChecked);
                _item_2.isChecked = _tmp_13 != 0;
              }  else  {
                _item_2 = null;
              }
              // A wrapper is added for every row, even one where module or owner came out null.
              // This keeps the list length equal to the page's row count, which offset paging
              // depends on.
              final ModuleWithUser _item = new ModuleWithUser();
              _item.module = _item_1;
              _item.owner = _item_2;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

}
