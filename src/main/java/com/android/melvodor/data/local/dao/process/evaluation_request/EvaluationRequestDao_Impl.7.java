package com.android.melvodor.data.local.dao.process.evaluation_request;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements EvaluationRequestDao over the Room database in __db. Each row joins one
 * EvaluationRequest with the User who is its current approver.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationRequestDao_Impl implements EvaluationRequestDao {
  // Given to LimitOffsetDataSource so each page query runs on this database and its observers can
  // see writes to the joined tables.
  private final RoomDatabase __db;

  // Returns a paged, newest-due-first list of requests for one evaluation, filtered by a search
  // text. A new DataSource from the factory reruns the same bound query.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getRequestsRx(String searchKey,
      long orgId, long id) {
    // The LEFT JOIN keeps requests whose approver has no User row. Their User columns come back
    // all NULL. searchKey goes into LIKE unchanged, so the caller must add any wildcards. For
    // example, "%ra%" matches any referenceId, firstName, lastName or coverageName containing
    // "ra", while "ra" alone matches only that whole value. SQLite's LIKE ignores case for ASCII
    // letters.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId WHERE (evalId=?) and (referenceId LIKE ? or firstName LIKE ? or lastName LIKE ? or  coverageName LIKE ?) and (currentAprroverStoreUserId!=? OR requestorStoreUserId=?) ORDER BY dueDate DESC";
    // The argument count 7 must equal the number of ? placeholders. If a filter is added or
    // removed, change it here and renumber every bind below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // Placeholder 1 filters on evalId, so id is the evaluation id, not a request id.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // A null searchKey binds NULL, and LIKE NULL is never true. The whole search group then fails,
    // so a null key returns no rows rather than all rows.
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    _argIndex = 3;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    _argIndex = 4;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    _argIndex = 5;
    if (searchKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKey);
    }
    _argIndex = 6;
    // The same orgId value fills placeholders 6 and 7. A row passes when its current approver
    // differs from that value or its requestor equals it.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    // The statement is bound once and shared by every DataSource this factory creates. Each
    // invalidation reuses the same arguments.
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // Listing both tables makes the source invalidate when either EvaluationRequest or User
        // changes, so a renamed approver also refreshes the list. false means the count and page
        // queries are not wrapped in one transaction.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, new String[]{"EvaluationRequest","User"}) {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
            // Columns are found by name and fail fast if missing. Because the query uses *, both
            // tables must keep column names that don't clash, or the lookup may read the wrong
            // table's column.
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfEvalId = CursorUtil.getColumnIndexOrThrow(cursor, "evalId");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            final int _cursorIndexOfRequestorStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "requestorStoreUserId");
            final int _cursorIndexOfCurrentAprroverStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "currentAprroverStoreUserId");
            final int _cursorIndexOfEvalGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "evalGroupId");
            final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(cursor, "coverageId");
            final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationName");
            final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
            final int _cursorIndexOfSpotlightAnswer = CursorUtil.getColumnIndexOrThrow(cursor, "spotlightAnswer");
            final int _cursorIndexOfSpotlightQuestion = CursorUtil.getColumnIndexOrThrow(cursor, "spotlightQuestion");
            final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(cursor, "coverageName");
            final int _cursorIndexOfEvalDateString = CursorUtil.getColumnIndexOrThrow(cursor, "evalDateString");
            final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(cursor, "evalDate");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int _cursorIndexOfLoggedInUserLevel = CursorUtil.getColumnIndexOrThrow(cursor, "loggedInUserLevel");
            final int _cursorIndexOfDr = CursorUtil.getColumnIndexOrThrow(cursor, "dr");
            final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            final int _cursorIndexOfIsSelfRequest = CursorUtil.getColumnIndexOrThrow(cursor, "isSelfRequest");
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
            // getCount() only sizes the list up front. The page is at most the LIMIT the data
            // source applied.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while (cursor.moveToNext()) {
              final EvaluationRequestWithUser _item;
              final EvaluationRequest _tmpEvaluationRequest;
              // The request is built if at least one of its columns is non-NULL. Rows from the
              // EvaluationRequest side always have some value, so this mostly guards against a
              // fully NULL row.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                _tmpEvaluationRequest = new EvaluationRequest();
                // Once the object exists, a NULL in any numeric column reads as 0 through the
                // cursor, and as false for the flags below.
                _tmpEvaluationRequest.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                // Booleans are stored as integers: any non-zero value is true.
                _tmpEvaluationRequest.isActive = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmpEvaluationRequest.isFetchedFromNotification = _tmp_1 != 0;
                _tmpEvaluationRequest.evalId = cursor.getLong(_cursorIndexOfEvalId);
                _tmpEvaluationRequest.requestId = cursor.getLong(_cursorIndexOfRequestId);
                _tmpEvaluationRequest.dueDate = cursor.getLong(_cursorIndexOfDueDate);
                _tmpEvaluationRequest.requestorStoreUserId = cursor.getLong(_cursorIndexOfRequestorStoreUserId);
                _tmpEvaluationRequest.currentAprroverStoreUserId = cursor.getLong(_cursorIndexOfCurrentAprroverStoreUserId);
                _tmpEvaluationRequest.evalGroupId = cursor.getLong(_cursorIndexOfEvalGroupId);
                _tmpEvaluationRequest.coverageId = cursor.getLong(_cursorIndexOfCoverageId);
                _tmpEvaluationRequest.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                _tmpEvaluationRequest.referenceId = cursor.getString(_cursorIndexOfReferenceId);
                _tmpEvaluationRequest.spotlightAnswer = cursor.getString(_cursorIndexOfSpotlightAnswer);
                _tmpEvaluationRequest.spotlightQuestion = cursor.getString(_cursorIndexOfSpotlightQuestion);
                _tmpEvaluationRequest.coverageName = cursor.getString(_cursorIndexOfCoverageName);
                _tmpEvaluationRequest.evalDateString = cursor.getString(_cursorIndexOfEvalDateString);
                _tmpEvaluationRequest.evalDate = cursor.getLong(_cursorIndexOfEvalDate);
                _tmpEvaluationRequest.level = cursor.getInt(_cursorIndexOfLevel);
                _tmpEvaluationRequest.loggedInUserLevel = cursor.getInt(_cursorIndexOfLoggedInUserLevel);
                _tmpEvaluationRequest.dr = cursor.getInt(_cursorIndexOfDr);
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsRead);
                _tmpEvaluationRequest.isRead = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsSelfRequest);
                _tmpEvaluationRequest.isSelfRequest = _tmp_3 != 0;
              }  else  {
                _tmpEvaluationRequest = null;
              }
              final User _tmpRequestOwner;
              // When the LEFT JOIN finds no User for currentAprroverStoreUserId, every one of
              // these columns is NULL and requestOwner stays null. Callers must handle a request
              // with no owner.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpRequestOwner = new User();
                // storeUserId here is the User's own column, which equals the request's current
                // approver id on a matched row.
                _tmpRequestOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _tmpRequestOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                _tmpRequestOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                _tmpRequestOwner.userName = cursor.getString(_cursorIndexOfUserName);
                _tmpRequestOwner.email = cursor.getString(_cursorIndexOfEmail);
                _tmpRequestOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _tmpRequestOwner.address = cursor.getString(_cursorIndexOfAddress);
                _tmpRequestOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                _tmpRequestOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                _tmpRequestOwner.locality = cursor.getString(_cursorIndexOfLocality);
                _tmpRequestOwner.city = cursor.getString(_cursorIndexOfCity);
                _tmpRequestOwner.country = cursor.getString(_cursorIndexOfCountry);
                _tmpRequestOwner.zip = cursor.getString(_cursorIndexOfZip);
                _tmpRequestOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                _tmpRequestOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                _tmpRequestOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                _tmpRequestOwner.role = cursor.getString(_cursorIndexOfRole);
                _tmpRequestOwner.store = cursor.getString(_cursorIndexOfStore);
                _tmpRequestOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                _tmpRequestOwner.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _tmpRequestOwner.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _tmpRequestOwner.cityId = cursor.getLong(_cursorIndexOfCityId);
                _tmpRequestOwner.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _tmpRequestOwner.mobileNumber = cursor.getLong(_cursorIndexOfMobileNumber);
                _tmpRequestOwner.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _tmpRequestOwner.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _tmpRequestOwner.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfPublicEmail);
                _tmpRequestOwner.publicEmail = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfPublicSms);
                _tmpRequestOwner.publicSms = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _tmpRequestOwner.isShowMobile = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _tmpRequestOwner.isShowEmail = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfIsOwner);
                _tmpRequestOwner.isOwner = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsUserActive);
                _tmpRequestOwner.isUserActive = _tmp_9 != 0;
                _tmpRequestOwner.gender = cursor.getInt(_cursorIndexOfGender);
                _tmpRequestOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                _tmpRequestOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                _tmpRequestOwner.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpRequestOwner.isChecked = _tmp_10 != 0;
              }  else  {
                _tmpRequestOwner = null;
              }
              // An item is always added, even when both parts are null, so the page size matches
              // the number of rows the query returned.
              _item = new EvaluationRequestWithUser();
              _item.evaluationRequest = _tmpEvaluationRequest;
              _item.requestOwner = _tmpRequestOwner;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
