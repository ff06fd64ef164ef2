package com.android.melvodor.data.local.dao.module;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ModuleDao_Impl extends ModuleDao {
  private final RoomDatabase __db;

  @Override
  public Flowable<ModuleWithUser> getLatestSurvey() {
    // The WHERE test on OfflineRequests.requestStatus keeps modules whose LEFT JOIN chain found no
    // offline request row, as well as rows whose request status is stored as NULL. Moving that
    // test into an ON clause would change which modules qualify. Only active modules of type 2 are
    // returned, and the one with the newest updatedLocalTimeStamp wins.
    final String _sql = "SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId LEFT JOIN SubmissionMetaData on Module.moduleId=SubmissionMetaData.evaluationId LEFT JOIN OfflineRequests on SubmissionMetaData.submissionId=OfflineRequests.requestEntityId  WHERE OfflineRequests.requestStatus is NULL AND Module.moduleType=2 AND Module.isActive=1 ORDER BY updatedLocalTimeStamp DESC LIMIT 1";
    // The query has no bind arguments, so it is acquired with zero of them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the query whenever any of these four tables changes. SubmissionMetaData and
    // OfflineRequests must stay listed even though none of their columns are read, because they
    // decide which module passes the filter. The false argument means the query is not wrapped in
    // a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"Module","User","SubmissionMetaData","OfflineRequests"}, new Callable<ModuleWithUser>() {
      @Override
      public ModuleWithUser call() throws Exception {
        // Each call opens a fresh cursor. A second run after a table change does not reuse rows
        // from the first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at run time if a column is missing from the result.
          // Renaming a Module or User field without updating the entities breaks every emission of
          // this query.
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
          final ModuleWithUser _result;
          // LIMIT 1 means at most one row is read. If several offline requests or submissions join
          // to the same module, only the first row in timestamp order is used.
          if(_cursor.moveToFirst()) {
            final com.android.melvodor.data.local.entity.module.Module _tmpModule;
            // A Module is built if at least one of its columns is non-null. The WHERE clause
            // demands non-null moduleType and isActive, so in practice this branch always builds
            // one. Any column that is NULL on a built row is read as 0 or false by the primitive
            // getters.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfModuleId) && _cursor.isNull(_cursorIndexOfOwnerId) && _cursor.isNull(_cursorIndexOfModuleName) && _cursor.isNull(_cursorIndexOfSummary) && _cursor.isNull(_cursorIndexOfCutOfDate) && _cursor.isNull(_cursorIndexOfObjctive) && _cursor.isNull(_cursorIndexOfDesc) && _cursor.isNull(_cursorIndexOfStatusErrorMessage) && _cursor.isNull(_cursorIndexOfModuleChapterCount) && _cursor.isNull(_cursorIndexOfModuleType) && _cursor.isNull(_cursorIndexOfFolderId) && _cursor.isNull(_cursorIndexOfFilterType) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfIsCutOfEnabled) && _cursor.isNull(_cursorIndexOfIsAssigned) && _cursor.isNull(_cursorIndexOfIsOwned) && _cursor.isNull(_cursorIndexOfPercentageProgress))) {
              _tmpModule = new com.android.melvodor.data.local.entity.module.Module();
              _tmpModule.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
              // Booleans are stored as integers, and any non-zero value reads as true, for example
              // 2 gives true and 0 gives false.
              _tmpModule.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpModule.isFetchedFromNotification = _tmp_1 != 0;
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
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCutOfEnabled);
              _tmpModule.isCutOfEnabled = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsAssigned);
              _tmpModule.isAssigned = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsOwned);
              _tmpModule.isOwned = _tmp_4 != 0;
              // percentageProgress is read as a double, so a stored value such as 37.5 keeps its
              // fraction.
              _tmpModule.percentageProgress = _cursor.getDouble(_cursorIndexOfPercentageProgress);
            }  else  {
              _tmpModule = null;
            }
            final User _tmpOwner;
            // When no User row matches Module.ownerId, the LEFT JOIN fills every User column with
            // NULL, so owner is null. Callers must handle a module that has no owner.
            if (! (_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
              _tmpOwner = new User();
              _tmpOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
              _tmpOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
              _tmpOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
              _tmpOwner.userName = _cursor.getString(_cursorIndexOfUserName);
              _tmpOwner.email = _cursor.getString(_cursorIndexOfEmail);
              _tmpOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
              _tmpOwner.address = _cursor.getString(_cursorIndexOfAddress);
              _tmpOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
              _tmpOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
              _tmpOwner.locality = _cursor.getString(_cursorIndexOfLocality);
              _tmpOwner.city = _cursor.getString(_cursorIndexOfCity);
              _tmpOwner.country = _cursor.getString(_cursorIndexOfCountry);
              _tmpOwner.zip = _cursor.getString(_cursorIndexOfZip);
              _tmpOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              _tmpOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
              _tmpOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
              _tmpOwner.role = _cursor.getString(_cursorIndexOfRole);
              _tmpOwner.store = _cursor.getString(_cursorIndexOfStore);
              _tmpOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
              _tmpOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
              _tmpOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
              _tmpOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
              _tmpOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
              _tmpOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
              _tmpOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
              _tmpOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
              _tmpOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfPublicEmail);
              _tmpOwner.publicEmail = _tmp_5 != 0;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfPublicSms);
              _tmpOwner.publicSms = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowMobile);
              _tmpOwner.isShowMobile = _tmp_7 != 0;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsShowEmail);
              _tmpOwner.isShowEmail = _tmp_8 != 0;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsOwner);
              _tmpOwner.isOwner = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsUserActive);
              _tmpOwner.isUserActive = _tmp_10 != 0;
              _tmpOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpOwner.description = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpOwner.isChecked = _tmp_11 != 0;
            }  else  {
              _tmpOwner = null;
            }
            _result = new ModuleWithUser();
            _result.module = _tmpModule;
            _result.owner = _tmpOwner;
          } else {
            // With no matching row the result is null. Room's Flowable does not pass a null on, so
            // subscribers see no emission at all, not a null value.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup throws, so a failed read does not leak
          // it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same statement is reused for every re-query of the Flowable. It is released only
        // when this Callable is finalized, not when a cursor closes, because the query can run
        // again after each table change.
        _statement.release();
      }
    });
  }
}
