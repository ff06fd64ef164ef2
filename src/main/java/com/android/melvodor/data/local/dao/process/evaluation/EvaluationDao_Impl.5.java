package com.android.melvodor.data.local.dao.process.evaluation;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.user.User;

/**
 * Room DAO implementation for evaluation requests. It maps joined EvaluationRequest and User rows
 * by column name into entity objects.
 */
public final class EvaluationDao_Impl extends EvaluationDao {
  private final RoomDatabase __db;

  @Override
  public EvaluationRequestWithUser getEvaluationRequestByIdSync(long requestId) {
    // requestId in the WHERE clause is unqualified. It stays valid only while User has no column
    // of that name; otherwise SQLite rejects the statement as ambiguous. Both tables are selected
    // with "*", so keep column names distinct across EvaluationRequest and User, or the index
    // lookups below may read the wrong table's value.
    final String _sql = "SELECT EvaluationRequest.*,User.* FROM EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId WHERE requestId = ?";
    // The statement comes from a shared pool sized for one bind argument. It must be released
    // exactly once after use, which the finally block guarantees.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indices start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestId);
    // This is a blocking call. It throws if made inside a suspending transaction, where a plain
    // synchronous query could use the wrong connection.
    __db.assertNotSuspendingTransaction();
    // The false argument returns the live cursor without copying it into memory; null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is absent from the result.
      // Renaming an entity field without updating the schema therefore fails here at the first
      // call.
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfEvalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalId");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfRequestorStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestorStoreUserId");
      final int _cursorIndexOfCurrentAprroverStoreUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAprroverStoreUserId");
      final int _cursorIndexOfEvalGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evalGroupId");
      final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
      final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationName");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfSpotlightAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlightAnswer");
      final int _cursorIndexOfSpotlightQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "spotlightQuestion");
      final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
      final int _cursorIndexOfEvalDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDateString");
      final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "evalDate");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfLoggedInUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "loggedInUserLevel");
      final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(_cursor, "dr");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfIsSelfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelfRequest");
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
      final EvaluationRequestWithUser _result;
      // Only the first row is mapped; any further rows are ignored. Further rows can arise from
      // duplicate requestIds or from several users sharing one storeUserId. With no matching row
      // the method returns null, not an empty wrapper.
      if(_cursor.moveToFirst()) {
        final EvaluationRequest _tmpEvaluationRequest;
        // The request becomes null only if all of its columns are NULL at once. The WHERE clause
        // compares requestId with a bound long, which never matches NULL, so any row returned here
        // yields a non-null request.
        if ((_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfEvalId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfRequestorStoreUserId) && _cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && _cursor.isNull(_cursorIndexOfEvalGroupId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationName) && _cursor.isNull(_cursorIndexOfReferenceId) && _cursor.isNull(_cursorIndexOfSpotlightAnswer) && _cursor.isNull(_cursorIndexOfSpotlightQuestion) && _cursor.isNull(_cursorIndexOfCoverageName) && _cursor.isNull(_cursorIndexOfEvalDateString) && _cursor.isNull(_cursorIndexOfEvalDate) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfLoggedInUserLevel) && _cursor.isNull(_cursorIndexOfDr) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfIsSelfRequest))) {
          _tmpEvaluationRequest = null;
        } else {
          _tmpEvaluationRequest = new EvaluationRequest();
          // Numeric getters return 0 for a NULL column, so a missing timestamp, id or date is
          // indistinguishable from 0.
          _tmpEvaluationRequest.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
          // Booleans are stored as integers; any non-zero value reads as true, and NULL reads as
          // false.
          _tmpEvaluationRequest.isActive = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
          _tmpEvaluationRequest.isFetchedFromNotification = _tmp_1 != 0;
          _tmpEvaluationRequest.evalId = _cursor.getLong(_cursorIndexOfEvalId);
          _tmpEvaluationRequest.requestId = _cursor.getLong(_cursorIndexOfRequestId);
          _tmpEvaluationRequest.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
          _tmpEvaluationRequest.requestorStoreUserId = _cursor.getLong(_cursorIndexOfRequestorStoreUserId);
          _tmpEvaluationRequest.currentAprroverStoreUserId = _cursor.getLong(_cursorIndexOfCurrentAprroverStoreUserId);
          _tmpEvaluationRequest.evalGroupId = _cursor.getLong(_cursorIndexOfEvalGroupId);
          _tmpEvaluationRequest.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
          _tmpEvaluationRequest.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
          _tmpEvaluationRequest.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
          _tmpEvaluationRequest.spotlightAnswer = _cursor.getString(_cursorIndexOfSpotlightAnswer);
          _tmpEvaluationRequest.spotlightQuestion = _cursor.getString(_cursorIndexOfSpotlightQuestion);
          _tmpEvaluationRequest.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
          _tmpEvaluationRequest.evalDateString = _cursor.getString(_cursorIndexOfEvalDateString);
          _tmpEvaluationRequest.evalDate = _cursor.getLong(_cursorIndexOfEvalDate);
          _tmpEvaluationRequest.level = _cursor.getInt(_cursorIndexOfLevel);
          _tmpEvaluationRequest.loggedInUserLevel = _cursor.getInt(_cursorIndexOfLoggedInUserLevel);
          _tmpEvaluationRequest.dr = _cursor.getInt(_cursorIndexOfDr);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
          _tmpEvaluationRequest.isRead = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelfRequest);
          _tmpEvaluationRequest.isSelfRequest = _tmp_3 != 0;
        }
        final User _tmpRequestOwner;
        // The LEFT JOIN fills every User column with NULL when no user has the requestor's
        // storeUserId, so requestOwner is null only in that case. A matched user whose single
        // column is NULL still gets a User object, with that field read as 0, false or null.
        if ((_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
          _tmpRequestOwner = null;
        } else {
          _tmpRequestOwner = new User();
          // User numeric ids and flags follow the same rule as the request: NULL becomes 0 or
          // false.
          _tmpRequestOwner.storeUserId = _cursor.getLong(_cursorIndexOfStoreUserId);
          _tmpRequestOwner.firstName = _cursor.getString(_cursorIndexOfFirstName);
          _tmpRequestOwner.lastName = _cursor.getString(_cursorIndexOfLastName);
          _tmpRequestOwner.userName = _cursor.getString(_cursorIndexOfUserName);
          _tmpRequestOwner.email = _cursor.getString(_cursorIndexOfEmail);
          _tmpRequestOwner.dateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
          _tmpRequestOwner.address = _cursor.getString(_cursorIndexOfAddress);
          _tmpRequestOwner.address1 = _cursor.getString(_cursorIndexOfAddress1);
          _tmpRequestOwner.address2 = _cursor.getString(_cursorIndexOfAddress2);
          _tmpRequestOwner.locality = _cursor.getString(_cursorIndexOfLocality);
          _tmpRequestOwner.city = _cursor.getString(_cursorIndexOfCity);
          _tmpRequestOwner.country = _cursor.getString(_cursorIndexOfCountry);
          _tmpRequestOwner.zip = _cursor.getString(_cursorIndexOfZip);
          _tmpRequestOwner.imageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          _tmpRequestOwner.aboutText = _cursor.getString(_cursorIndexOfAboutText);
          _tmpRequestOwner.storeDisplayName = _cursor.getString(_cursorIndexOfStoreDisplayName);
          _tmpRequestOwner.role = _cursor.getString(_cursorIndexOfRole);
          _tmpRequestOwner.store = _cursor.getString(_cursorIndexOfStore);
          _tmpRequestOwner.designation = _cursor.getString(_cursorIndexOfDesignation);
          _tmpRequestOwner.userDetailId = _cursor.getLong(_cursorIndexOfUserDetailId);
          _tmpRequestOwner.countryId = _cursor.getLong(_cursorIndexOfCountryId);
          _tmpRequestOwner.cityId = _cursor.getLong(_cursorIndexOfCityId);
          _tmpRequestOwner.countryCode = _cursor.getLong(_cursorIndexOfCountryCode);
          _tmpRequestOwner.mobileNumber = _cursor.getLong(_cursorIndexOfMobileNumber);
          _tmpRequestOwner.orgId = _cursor.getLong(_cursorIndexOfOrgId);
          _tmpRequestOwner.storeId = _cursor.getLong(_cursorIndexOfStoreId);
          _tmpRequestOwner.roleId = _cursor.getLong(_cursorIndexOfRoleId);
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfPublicEmail);
          _tmpRequestOwner.publicEmail = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfPublicSms);
          _tmpRequestOwner.publicSms = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsShowMobile);
          _tmpRequestOwner.isShowMobile = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsShowEmail);
          _tmpRequestOwner.isShowEmail = _tmp_7 != 0;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsOwner);
          _tmpRequestOwner.isOwner = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsUserActive);
          _tmpRequestOwner.isUserActive = _tmp_9 != 0;
          // gender and progress are plain ints, so NULL reads as 0.
          _tmpRequestOwner.gender = _cursor.getInt(_cursorIndexOfGender);
          _tmpRequestOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
          _tmpRequestOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
          _tmpRequestOwner.description = _cursor.getString(_cursorIndexOfDescription);
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsChecked);
          _tmpRequestOwner.isChecked = _tmp_10 != 0;
        }
        // A wrapper is built whenever a row exists, even if both parts are null. Callers must
        // null-check evaluationRequest and requestOwner separately.
        _result = new EvaluationRequestWithUser();
        _result.evaluationRequest = _tmpEvaluationRequest;
        _result.requestOwner = _tmpRequestOwner;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Close the cursor before returning the statement to the pool, so the pooled object is not
      // reused while results are still being read. Both steps also run when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
