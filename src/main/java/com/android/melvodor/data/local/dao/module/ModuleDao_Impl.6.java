package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import io.reactivex.Single;
import java.util.concurrent.Callable;

/**
 * Room-generated DAO implementation for modules. Lookups read a module, and its owner, by id,
 * either as a reactive single or synchronously, mapping query columns onto entity fields.
 */
public final class ModuleDao_Impl extends ModuleDao {
    /**
     * The database every query in this class runs against. It supplies the cursors and the
     * transaction check.
     */
    private final RoomDatabase __db;

    /**
     * Emits the module with this id together with its owner, or an EmptyResultSetException error
     * if no module has that id. The query runs anew on each subscription.
     */
    @Override
    public Single<ModuleWithUser> getModuleByIdSingle(long id) {
        // Both tables are selected with * and columns are found by name below. A column name
        // present in both Module and User would be ambiguous in those lookups.
        final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE moduleId=?";
        // acquire hands out a pooled statement sized for one argument. Bind positions start at 1,
        // as in SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // RxRoom.createSingle defers the query until subscription, so the database is not touched
        // on the calling thread. The statement is bound here once and reused by every run.
        return RxRoom.createSingle(new Callable<ModuleWithUser>() {
            @Override
            public ModuleWithUser call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indexes are resolved once, before any row is read. getColumnIndexOrThrow
                    // throws when a column is absent, so a renamed or dropped field fails here
                    // rather than being read from the wrong position.
                    final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
                    final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
                    final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                    final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
                    final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
                    final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
                    final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
                    final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
                    final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
                    final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
                    final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
                    final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
                    final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
                    final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
                    final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
                    final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
                    final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
                    final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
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
                    final com.android.melvodor.data.local.entity.module.ModuleWithUser _result;
                    // Only the first row is read. If more than one row matches moduleId, the rest
                    // are ignored.
                    if(_cursor.moveToFirst()) {
                        final com.android.melvodor.data.local.entity.module.Module _tmpModule;
                        // The module is built unless every module column is NULL. One non-null
                        // column is enough, and any other NULL columns are then read through the
                        // plain cursor getters.
                        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfModuleName) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfCutOfDate) && _cursor.isNull(_cursorIndexOfObjctive) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStatusErrorMessage) && _cursor.isNull(_cursorIndexOfModuleChapterCount) && _cursor.isNull(_cursorIndexOfModuleType) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfIsCutOfEnabled) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfIsOwned) && _cursor.isNull(_cursorIndexOfPercentageProgress))) {
                            _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
                            _tmpModule.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                            // SQLite has no boolean type. Flags are stored as integers, and any
                            // non-zero value reads as true.
                            _tmpModule.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                            _tmpModule.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
                            _tmpModule.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
                            _tmpModule.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                            _tmpModule.moduleName = _cursor.getString(_cursorIndexOfModuleName);
                            _tmpModule.summary = _cursor.getString(_cursorIndexOfSummary);
                            _tmpModule.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
                            _tmpModule.objctive = _cursor.getString(_cursorIndexOfObjctive);
                            _tmpModule.desc = _cursor.getString(_cursorIndexOfDesc);
                            _tmpModule.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
                            _tmpModule.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
                            _tmpModule.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
                            _tmpModule.folderId = _cursor.getInt(_cursorIndexOfFolderId);
                            _tmpModule.filterType = _cursor.getInt(_cursorIndexOfFilterType);
                            _tmpModule.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                            _tmpModule.isCutOfEnabled = _cursor.getInt(_cursorIndexOfIsCutOfEnabled) != 0;
                            _tmpModule.isAssigned = _cursor.getInt(_cursorIndexOfIsAssigned) != 0;
                            _tmpModule.isOwned = _cursor.getInt(_cursorIndexOfIsOwned) != 0;
                            _tmpModule.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
                        }  else  {
                            _tmpModule = null;
                        }
                        final com.android.melvodor.data.local.entity.user.User _tmpUser;
                        // The owner comes from a LEFT JOIN. When no User has a storeUserId equal
                        // to ownerId, every user column is NULL and owner stays null rather than
                        // becoming an empty User. One non-null user column is enough to build the
                        // User.
                        if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
                            _tmpUser = new com.android.melvodor.data.local.entity.user.User();
                            _tmpUser.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
                            _tmpUser.firstName = _cursor.getString(_cursorIndexOfFirstName);
                            _tmpUser.lastName = _cursor.getString(_cursorIndexOfLastName);
                            _tmpUser.userName = _cursor.getString(_cursorIndexOfUserName);
                            _tmpUser.email = _cursor.getString(_cursorIndexOfEmail);
                            _tmpUser.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
                            _tmpUser.address = _cursor.getString(_cursorIndexOfAddress);
                            _tmpUser.address1 = _cursor.getString(_cursorIndexOfAddress1);
                            _tmpUser.address2 = _cursor.getString(_cursorIndexOfAddress2);
                            _tmpUser.locality = _cursor.getString(_cursorIndexOfLocality);
                            _tmpUser.city = _cursor.getString(_cursorIndexOfCity);
                            _tmpUser.country = _cursor.getString(_cursorIndexOfCountry);
                            _tmpUser.zip = _cursor.getString(_cursorIndexOfZip);
                            _tmpUser.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                            _tmpUser.aboutText = _cursor.getString(_cursorIndexOfAboutText);
                            _tmpUser.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
                            _tmpUser.role = _cursor.getString(_cursorIndexOfRole);
                            _tmpUser.store = _cursor.getString(_cursorIndexOfStore);
                            _tmpUser.designation = _cursor.getString(_cursorIndexOfDesignation);
                            _tmpUser.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
                            _tmpUser.countryId = _cursor.getLong(_cursorIndexOfCountryId);
                            _tmpUser.cityId = _cursor.getLong(_cursorIndexOfCityId);
                            _tmpUser.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
                            _tmpUser.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
                            _tmpUser.orgId = _cursor.getLong(_cursorIndexOfOrgId);
                            _tmpUser.storeId = _cursor.getLong(_cursorIndexOfStoreId);
                            _tmpUser.roleId = _cursor.getLong(_cursorIndexOfRoleId);
                            _tmpUser.publicEmail = _cursor.getInt(_cursorIndexOfPublicEmail) != 0;
                            _tmpUser.publicSms = _cursor.getInt(_cursorIndexOfPublicSms) != 0;
                            _tmpUser.isShowMobile = _cursor.getInt(_cursorIndexOfIsShowMobile) != 0;
                            _tmpUser.isShowEmail = _cursor.getInt(_cursorIndexOfIsShowEmail) != 0;
                            _tmpUser.isOwner = _cursor.getInt(_cursorIndexOfIsOwner) != 0;
                            _tmpUser.isUserActive = _cursor.getInt(_cursorIndexOfIsUserActive) != 0;
                            _tmpUser.gender = _cursor.getInt(_cursorIndexOfGender);
                            _tmpUser.progress = _cursor.getInt(_cursorIndexOfProgress);
                            _tmpUser.contactType = _cursor.getString(_cursorIndexOfContactType);
                            _tmpUser.description = _cursor.getString(_cursorIndexOfDescription);
                            _tmpUser.isChecked = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
                        }  else  {
                            _tmpUser = null;
                        }
                        // A ModuleWithUser is returned whenever a row exists, even if its module
                        // or owner came out null.
                        _result = new com.android.melvodor.data.local.entity.module.ModuleWithUser();
                        _result.module = _tmpModule;
                        _result.owner = _tmpUser;
                    }  else  {
                        _result = null;
                    }
                    if(_result == null) {
                        // A Single cannot emit null, so a missing module surfaces as an
                        // EmptyResultSetException error carrying the SQL. getModuleByIdSync
                        // returns null in the same case.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including the empty-result throw. The
                    // statement stays acquired for later subscriptions.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when this callable is garbage collected, not at
                // the end of call(). The Single may be subscribed more than once, and each
                // subscription runs call() again with the same bound statement.
                _statement.release();
            }
        });
    }


    /**
     * Reads the module with this id on the calling thread and returns it without its owner, or
     * null if none exists.
     */
    @Override
    public com.android.melvodor.data.local.entity.module.Module getModuleByIdSync(long id) {
        // Unlike getModuleByIdSingle, this reads Module alone, so no owner is loaded and ownerId
        // is the only link to the User.
        final String _sql = "SELECT * from Module WHERE moduleId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // This method blocks the calling thread. Room rejects the call while a suspending
        // transaction is open, since the query would run outside that transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
            final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
            final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
            final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            final int _cursorIndexOfCutOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cutOfDate");
            final int _cursorIndexOfObjctive = CursorUtil.getColumnIndexOrThrow(_cursor, "objctive");
            final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
            final int _cursorIndexOfStatusErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "statusErrorMessage");
            final int _cursorIndexOfModuleChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleChapterCount");
            final int _cursorIndexOfModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleType");
            final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
            final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
            final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
            final int _cursorIndexOfIsCutOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isCutOfEnabled");
            final int _cursorIndexOfIsAssigned = CursorUtil.getColumnIndexOrThrow(_cursor, "isAssigned");
            final int _cursorIndexOfIsOwned = CursorUtil.getColumnIndexOrThrow(_cursor, "isOwned");
            final int _cursorIndexOfPercentageProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "percentageProgress");
            final com.android.melvodor.data.local.entity.module.Module _result;
            // A missing moduleId gives null rather than an error, so callers must handle a null
            // Module.
            if(_cursor.moveToFirst()) {
                _result = new com.android.melvodor.data.local.entity.module.Module();
                _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                _result.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                _result.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
                _result.moduleId = _cursor.getLong(_cursorIndexOfModuleId);
                _result.ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
                _result.moduleName = _cursor.getString(_cursorIndexOfModuleName);
                _result.summary = _cursor.getString(_cursorIndexOfSummary);
                _result.cutOfDate = _cursor.getString(_cursorIndexOfCutOfDate);
                _result.objctive = _cursor.getString(_cursorIndexOfObjctive);
                _result.desc = _cursor.getString(_cursorIndexOfDesc);
                _result.statusErrorMessage = _cursor.getString(_cursorIndexOfStatusErrorMessage);
                _result.moduleChapterCount = _cursor.getInt(_cursorIndexOfModuleChapterCount);
                _result.moduleType = _cursor.getInt(_cursorIndexOfModuleType);
                _result.folderId = _cursor.getInt(_cursorIndexOfFolderId);
                _result.filterType = _cursor.getInt(_cursorIndexOfFilterType);
                _result.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
                _result.isCutOfEnabled = _cursor.getInt(_cursorIndexOfIsCutOfEnabled) != 0;
                _result.isAssigned = _cursor.getInt(_cursorIndexOfIsAssigned) != 0;
                _result.isOwned = _cursor.getInt(_cursorIndexOfIsOwned) != 0;
                _result.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both are freed here because this query runs exactly once. Releasing returns the
            // statement to Room's pool, so it must not be used after this point.
            _cursor.close();
            _statement.release();
        }
    }
}
