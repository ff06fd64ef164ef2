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
 * Room implementation of EvaluationRequestDao. Every query runs against __db, which also drives
 * invalidation of the paged sources below.
 */
public final class EvaluationRequestDao_Impl implements EvaluationRequestDao {
  private final RoomDatabase __db;

  /**
   * Pages requests for evaluation evgid that are assigned to currentApprover and due at or before
   * today, newest due date first. Each request is paired with its requestor's User row. A row is
   * kept only if searchText matches at least one of referenceId, lastName, firstName or
   * coverageName.
   */
  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getOverDueApprovalsRx(
      final String searchText, final long currentApprover, final long evgid, final long today) {
    // None of the SubmissionMetaData columns are selected, yet each matching metadata row yields
    // its own result row, so a request with several metadata rows appears more than once. The
    // WHERE columns are unqualified, so each name must stay unique across the three joined tables
    // or SQLite rejects the query as ambiguous.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId "
        + "LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId "
        + "WHERE (evalId=?) and (referenceId LIKE ? or lastName LIKE ? or firstName LIKE ? or coverageName LIKE ?) "
        + "and (currentAprroverStoreUserId=?) and dueDate<=? "
        + "ORDER BY dueDate DESC";
    // 7 must equal the number of ? placeholders in _sql. Adding or removing a condition means
    // updating this count and every _argIndex below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // evgid is compared against evalId, not evalGroupId.
    _statement.bindLong(_argIndex, evgid);
    _argIndex = 2;
    // searchText goes into LIKE untouched, so the caller supplies any % or _ wildcards; for
    // example, "%ann%" matches a firstName of "Joanne". A null binds NULL, and LIKE NULL is never
    // true, so a null searchText returns no rows.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Positions 3 to 5 take the same text again because each ? in the OR group is bound
    // separately.
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, currentApprover);
    _argIndex = 7;
    // today is compared as a raw long against dueDate, so both must use the same unit and epoch.
    _statement.bindLong(_argIndex, today);
    // The statement is bound once here and shared by every data source this factory creates.
    // create() runs again after each invalidation.
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // A write to any of the three listed tables invalidates the source. false means the page
        // and count queries are not wrapped in a transaction.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, "EvaluationRequest","User","SubmissionMetaData") {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
            // Indices are resolved by column name once per page, and a missing column throws
            // IllegalArgumentException. The variable names do not always match the column they
            // read, as here with updatedLocalTimeStamp; only the string decides which column is
            // read.
            final int _cursorIndexOfAUTOID = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(cursor, "evalId");
            final int _cursorIndexOfApprovalRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            final int _cursorIndexOfReqSubmitterStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "requestorStoreUserId");
            final int _cursorIndexOfCurrentAprroverStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "currentAprroverStoreUserId");
            final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "evalGroupId");
            final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(cursor, "coverageId");
            final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationName");
            final int _cursorIndexOfContentTag = CursorUtil.getColumnIndexOrThrow(cursor, "referenceId");
            final int _cursorIndexOfSpotligth = CursorUtil.getColumnIndexOrThrow(cursor, "spotlightAnswer");
            final int _cursorIndexOfSpotlightQuestion = CursorUtil.getColumnIndexOrThrow(cursor, "spotlightQuestion");
            final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(cursor, "coverageName");
            final int _cursorIndexOfEvalDateString = CursorUtil.getColumnIndexOrThrow(cursor, "evalDateString");
            final int _cursorIndexOfEvalDate = CursorUtil.getColumnIndexOrThrow(cursor, "evalDate");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int _cursorIndexOfLoggedInUserLevel = CursorUtil.getColumnIndexOrThrow(cursor, "loggedInUserLevel");
            // This index reads the dr column, which fills the dr field.
            final int _cursorIndexOfTotalEvaluationCount = CursorUtil.getColumnIndexOrThrow(cursor, "dr");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            final int _cursorIndexOfSelfRequest = CursorUtil.getColumnIndexOrThrow(cursor, "isSelfRequest");
            // User columns come from User.* in the same row. If User and EvaluationRequest ever
            // shared a column name, this name-based lookup would find only one of the two.
            final int _cursorIndexOfStoreUserId = CursorUtil.getColumnIndexOrThrow(cursor, "storeUserId");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
            final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(cursor, "dateOfBirth");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
            final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(cursor, "address1");
            final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(cursor, "address2");
            final int _cursorIndexOfLocality = CursorUtil.getColumnIndexOrThrow(cursor, "locality");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "city");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(cursor, "country");
            final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(cursor, "zip");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfAbout = CursorUtil.getColumnIndexOrThrow(cursor, "aboutText");
            final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(cursor, "storeDisplayName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfStore = CursorUtil.getColumnIndexOrThrow(cursor, "store");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            final int _cursorIndexOfUserDetailId = CursorUtil.getColumnIndexOrThrow(cursor, "userDetailId");
            final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "countryId");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(cursor, "cityId");
            final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(cursor, "mobileNumber");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
            final int _cursorIndexOfPublicEmail = CursorUtil.getColumnIndexOrThrow(cursor, "publicEmail");
            final int _cursorIndexOfPublicSms = CursorUtil.getColumnIndexOrThrow(cursor, "publicSms");
            final int _cursorIndexOfPublicMobile = CursorUtil.getColumnIndexOrThrow(cursor, "isShowMobile");
            final int _cursorIndexOfPublicInfo = CursorUtil.getColumnIndexOrThrow(cursor, "isShowEmail");
            final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(cursor, "isOwner");
            final int _cursorIndexOfuserActive = CursorUtil.getColumnIndexOrThrow(cursor, "isUserActive");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
            final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(cursor, "contactType");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            // Sized to the number of rows in this page.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while (cursor.moveToNext()) {
              // An entity whose columns are all null (no match in the join) is left as null.
              final EvaluationRequest _item;
              if (! (cursor.isNull(_cursorIndexOfAUTOID) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfApprovalRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfReqSubmitterStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvaluationGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfContentTag) && cursor.isNull(_cursorIndexOfSpotligth) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfTotalEvaluationCount) && cursor.isNull(_cursorIndexOfRead) && cursor.isNull(_cursorIndexOfSelfRequest))) {
                _item = new EvaluationRequest();
                // Once the entity exists, a NULL in any single column reads as 0, and therefore as
                // false for the flags below, instead of staying null.
                _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfAUTOID);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                // Booleans are stored as integers, and any non-zero value is true.
                _item.isActive = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfFetchedFromNotification);
                _item.isFetchedFromNotification = _tmp_1 != 0;
                _item.evalId = cursor.getLong(_cursorIndexOfEvaluationId);
                _item.requestId = cursor.getLong(_cursorIndexOfApprovalRequestId);
                _item.dueDate = cursor.getLong(_cursorIndexOfDueDate);
                _item.requestorStoreUserId = cursor.getLong(_cursorIndexOfReqSubmitterStoreUserId);
                _item.currentAprroverStoreUserId = cursor.getLong(_cursorIndexOfCurrentAprroverStoreUserId);
                _item.evalGroupId = cursor.getLong(_cursorIndexOfEvaluationGroupId);
                _item.coverageId = cursor.getLong(_cursorIndexOfCoverageId);
                _item.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                _item.referenceId = cursor.getString(_cursorIndexOfContentTag);
                _item.spotlightAnswer = cursor.getString(_cursorIndexOfSpotligth);
                _item.spotlightQuestion = cursor.getString(_cursorIndexOfSpotlightQuestion);
                _item.coverageName = cursor.getString(_cursorIndexOfCoverageName);
                _item.evalDateString = cursor.getString(_cursorIndexOfEvalDateString);
                _item.evalDate = cursor.getLong(_cursorIndexOfEvalDate);
                _item.level = cursor.getInt(_cursorIndexOfLevel);
                _item.loggedInUserLevel = cursor.getInt(_cursorIndexOfLoggedInUserLevel);
                _item.dr = cursor.getInt(_cursorIndexOfTotalEvaluationCount);
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfRead);
                _item.isRead = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfSelfRequest);
                _item.isSelfRequest = _tmp_3 != 0;
              } else {
                _item = null;
              }
              final User _item_1;
              // When no User has a storeUserId equal to requestorStoreUserId, the LEFT JOIN leaves
              // every User column null and requestOwner ends up null.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfStreetNumber) && cursor.isNull(_cursorIndexOfAddressLine2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfAbout) && cursor.isNull(_cursorIndexOfStoreName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobile) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfPublicMobile) && cursor.isNull(_cursorIndexOfPublicInfo) && cursor.isNull(_cursorIndexOfOwner) && cursor.isNull(_cursorIndexOfuserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _item_1 = new User();
                _item_1.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _item_1.firstName = cursor.getString(_cursorIndexOfFirstName);
                _item_1.lastName = cursor.getString(_cursorIndexOfLastName);
                _item_1.userName = cursor.getString(_cursorIndexOfUserName);
                _item_1.email = cursor.getString(_cursorIndexOfEmail);
                _item_1.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _item_1.address = cursor.getString(_cursorIndexOfAddress);
                _item_1.address1 = cursor.getString(_cursorIndexOfStreetNumber);
                _item_1.address2 = cursor.getString(_cursorIndexOfAddressLine2);
                _item_1.locality = cursor.getString(_cursorIndexOfLocality);
                _item_1.city = cursor.getString(_cursorIndexOfCity);
                _item_1.country = cursor.getString(_cursorIndexOfCountry);
                _item_1.zip = cursor.getString(_cursorIndexOfZip);
                _item_1.imageUrl = cursor.getString(_cursorIndexOfImage);
                _item_1.aboutText = cursor.getString(_cursorIndexOfAbout);
                _item_1.storeDisplayName = cursor.getString(_cursorIndexOfStoreName);
                _item_1.role = cursor.getString(_cursorIndexOfRole);
                _item_1.store = cursor.getString(_cursorIndexOfStore);
                _item_1.designation = cursor.getString(_cursorIndexOfDesignation);
                // These numeric User fields read a NULL column as 0 once the User exists.
                _item_1.userDetailId = cursor.getLong(_cursorIndexOfUserDetailId);
                _item_1.countryId = cursor.getLong(_cursorIndexOfCountryId);
                _item_1.cityId = cursor.getLong(_cursorIndexOfCityId);
                _item_1.countryCode = cursor.getLong(_cursorIndexOfCountryCode);
                _item_1.mobileNumber = cursor.getLong(_cursorIndexOfMobile);
                _item_1.orgId = cursor.getLong(_cursorIndexOfOrgId);
                _item_1.storeId = cursor.getLong(_cursorIndexOfStoreId);
                _item_1.roleId = cursor.getLong(_cursorIndexOfRoleId);
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfPublicEmail);
                _item_1.publicEmail = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfPublicSms);
                _item_1.publicSms = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfPublicMobile);
                _item_1.isShowMobile = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfPublicInfo);
                _item_1.isShowEmail = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfOwner);
                _item_1.isOwner = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfuserActive);
                _item_1.isUserActive = _tmp_9 != 0;
                _item_1.gender = cursor.getInt(_cursorIndexOfGender);
                _item_1.progress = cursor.getInt(_cursorIndexOfProgress);
                _item_1.contactType = cursor.getString(_cursorIndexOfContactType);
                _item_1.description = cursor.getString(_cursorIndexOfDescription);
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsChecked);
                _item_1.isChecked = _tmp_10 != 0;
              } else {
                _item_1 = null;
              }
              // A wrapper is added for every cursor row, so callers must handle a null
              // requestOwner and, in principle, a null evaluationRequest.
              final EvaluationRequestWithUser _item_2 = new EvaluationRequestWithUser();
              _item_2.evaluationRequest = _item;
              _item_2.requestOwner = _item_1;
              _result.add(_item_2);
            }
            return _result;
          }
        };
      }
    };
  }
}
