package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ModuleDao. Row-to-object mapping here must follow the column names of the
 * Module and User entities.
 */
@SuppressWarnings("unchecked")
public final class ModuleDao_Impl extends ModuleDao {
  private final RoomDatabase __db;

  /**
   * Returns a paged, self-refreshing list of owned, active modules whose name matches filter, each
   * paired with its owner from User.
   */
  @Override
  public DataSource.Factory<Integer, ModuleWithUser> getOwnedModulesList(String filter) {
    // Only rows owned and active are listed, newest local update first. Paging uses LIMIT/OFFSET
    // over this order, so rows with equal timestamps may swap between pages. Any write that
    // changes updatedLocalTimeStamp moves the row.
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE isOwned=1 AND moduleName LIKE ? AND isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC";
    // One statement with one bound argument, acquired once per call and shared by every data
    // source the factory creates. The filter is fixed when getOwnedModulesList is called, not when
    // a page loads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null makes "moduleName LIKE NULL" evaluate to NULL, so no row matches and every page
    // is empty. No wildcards are added here. The caller must pass them, e.g. "%sales%" matches any
    // name containing sales, while a plain "sales" matches only that whole name. SQLite's LIKE
    // ignores case only for ASCII letters.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // The factory is what the paging library holds. Each create() returns a fresh data source that
    // reuses the statement above.
    return new DataSource.Factory<Integer, ModuleWithUser>() {
      @Override
      public LimitOffsetDataSource<ModuleWithUser> create() {
        // Writes to either Module or User invalidate the data source, so the paging library asks
        // the factory for a new one. Listing both tables matters: an owner's name change must
        // refresh the list too. The false flag means count and page queries don't share a
        // transaction, so rows can shift between them.
        return new LimitOffsetDataSource<ModuleWithUser>(__db, _statement, false, "Module","User") {
          @Override
          protected List<ModuleWithUser> convertRows(Cursor cursor) {
            // Columns are looked up by bare name across Module.* and User.*. If both tables ever
            // share a column name, the lookup returns just one of them. Names must therefore stay
            // distinct between the two entities. A missing column throws IllegalArgumentException
            // for the whole page.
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
            // Pre-sizes the list to the number of rows in this page's cursor. The cursor is
            // positioned before the first row, so moveToNext visits every row exactly once.
            final List<ModuleWithUser> _result = new ArrayList<ModuleWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final com.android.melvodor.data.local.entity.module.Module _tmpModule;
              // An entity is built if any one of its columns is non-null. Null columns inside a
              // built entity are read through getLong, getInt or getDouble, so they become 0, or
              // false for the boolean fields. They are not kept as null.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfModuleId) && cursor.isNull(_cursorIndexOfOwnerId) && cursor.isNull(_cursorIndexOfModuleName) && cursor.isNull(_cursorIndexOfSummary) && cursor.isNull(_cursorIndexOfCutOfDate) && cursor.isNull(_cursorIndexOfObjctive) && cursor.isNull(_cursorIndexOfDesc) && cursor.isNull(_cursorIndexOfStatusErrorMessage) && cursor.isNull(_cursorIndexOfModuleChapterCount) && cursor.isNull(_cursorIndexOfModuleType) && cursor.isNull(_cursorIndexOfFolderId) && cursor.isNull(_cursorIndexOfFilterType) && cursor.isNull(_cursorIndexOfStatusCode) && cursor.isNull(_cursorIndexOfIsCutOfEnabled) && cursor.isNull(_cursorIndexOfIsAssigned) && cursor.isNull(_cursorIndexOfIsOwned) && cursor.isNull(_cursorIndexOfPercentageProgress))) {
                _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
                // Column indexes are resolved once per page above, not per row. Reordering the
                // SELECT list therefore needs no change here, only matching names.
                _tmpModule.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                // Booleans are stored as integers, and any non-zero value reads as true. For
                // example, 1 and 2 both give true, and 0 or NULL gives false.
                _tmpModule.isActive = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmpModule.isFetchedFromNotification = _tmp_1 != 0;
                _tmpModule.moduleId = cursor.getLong(_cursorIndexOfModuleId);
                _tmpModule.ownerId = cursor.getLong(_cursorIndexOfOwnerId);
                _tmpModule.moduleName = cursor.getString(_cursorIndexOfModuleName);
                _tmpModule.summary = cursor.getString(_cursorIndexOfSummary);
                _tmpModule.cutOfDate = cursor.getString(_cursorIndexOfCutOfDate);
                _tmpModule.objctive = cursor.getString(_cursorIndexOfObjctive);
                _tmpModule.desc = cursor.getString(_cursorIndexOfDesc);
                _tmpModule.statusErrorMessage = cursor.getString(_cursorIndexOfStatusErrorMessage);
                _tmpModule.moduleChapterCount = cursor.getInt(_cursorIndexOfModuleChapterCount);
                _tmpModule.moduleType = cursor.getInt(_cursorIndexOfModuleType);
                _tmpModule.folderId = cursor.getInt(_cursorIndexOfFolderId);
                _tmpModule.filterType = cursor.getInt(_cursorIndexOfFilterType);
                _tmpModule.statusCode = cursor.getInt(_cursorIndexOfStatusCode);
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsCutOfEnabled);
                _tmpModule.isCutOfEnabled = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsAssigned);
                _tmpModule.isAssigned = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsOwned);
                _tmpModule.isOwned = _tmp_4 != 0;
                _tmpModule.percentageProgress = cursor.getDouble(_cursorIndexOfPercentageProgress);
              }  else  {
                _tmpModule = null;
              }
              final User _tmpOwner;
              // LEFT JOIN means a module whose ownerId matches no storeUserId still appears, with
              // every User column null. In that case owner is set to null rather than to an empty
              // User, so readers of ModuleWithUser.owner must handle null.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpOwner = new User();
                _tmpOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _tmpOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                _tmpOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                _tmpOwner.userName = cursor.getString(_cursorIndexOfUserName);
                _tmpOwner.email = cursor.getString(_cursorIndexOfEmail);
                _tmpOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpOwner.address = cursor.getString(_cursorIndexOfAddress);
                _tmpOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                _tmpOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                _tmpOwner.locality = cursor.getString(_cursorIndexOfLocality);
                _tmpOwner.city = cursor.getString(_cursorIndexOfCity);
                _tmpOwner.country = cursor.getString(_cursorIndexOfCountry);
                _tmpOwner.zip = cursor.getString(_cursorIndexOfZip);
                _tmpOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _tmpOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _tmpOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _tmpOwner.role = cursor.getString(_cursorIndexOfRole);
                _tmpOwner.store = cursor.getString(_cursorIndexOfStore);
                _tmpOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                _tmpOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _tmpOwner.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _tmpOwner.cityId = cursor.getLong(_cursorIndexOfCityId);
                _tmpOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfPublicEmail);
                _tmpOwner.publicEmail = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmpOwner.publicSms = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _tmpOwner.isShowMobile = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _tmpOwner.isShowEmail = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsOwner);
                _tmpOwner.isOwner = _tmp_9 != 0;
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsUserActive);
                _tmpOwner.isUserActive = _tmp_10 != 0;
                _tmpOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpOwner.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_11;
                _tmp_11 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpOwner.isChecked = _tmp_11 != 0;
              }  else  {
                _tmpOwner = null;
              }
              // Every row yields a wrapper, even when module or owner is null. The list size
              // always equals the row count of the page.
              final ModuleWithUser _item = new ModuleWithUser();
              _item.module = _tmpModule;
              _item.owner = _tmpOwner;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
