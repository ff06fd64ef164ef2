package com.android.melvodor.data.local.dao.process.evaluation_request;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestsGroup;
import com.android.melvodor.data.local.entity.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation that reads evaluation requests joined with their current approver from
 * the EvaluationRequest and User tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationRequestDao_Impl implements EvaluationRequestDao {
  // Database that runs the paged query and watches the two tables for invalidation.
  private final RoomDatabase __db;

  // Returns a paging factory of evaluation groups for the user storeUserId, filtered by searchText
  // over name, spotlight question, spotlight answer and reference id. Nothing runs until the
  // factory creates a data source and a page is loaded.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestsGroup> getEvaluationRequestsGroup(
      final long storeUserId, String searchText) {
    // IFNULL(MIN(NULLIF(dueDate, 0)), 0) ignores zero due dates when taking the group minimum, so
    // a zero never wins over a real date. For due dates 0, 500 and 300 the minimum is 300. If
    // every due date in the group is 0, MIN sees only NULLs and IFNULL turns the result back into
    // 0. ORDER BY minDueDate=0 sorts those zero groups after all dated ones, because the
    // comparison gives 0 for dated groups and 1 for the rest. Dated groups then run from the
    // earliest due date up.
    final String _sql = "SELECT EvaluationRequest.*,User.*,count(requestId) as count,IFNULL(MIN(NULLIF(EvaluationRequest.dueDate, 0)),0) as minDueDate  from EvaluationRequest LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId WHERE (currentAprroverStoreUserId!=? OR requestorStoreUserId=?) and (evaluationName LIKE ? or spotlightQuestion LIKE ? or spotlightAnswer LIKE ? or referenceId LIKE ?) group by evalId ORDER BY minDueDate=0,minDueDate asc";
    // The 6 must equal the number of ? placeholders in the query. The first two take the same
    // storeUserId and the last four take the same searchText, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeUserId);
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
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new DataSource.Factory<Integer, EvaluationRequestsGroup>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestsGroup> create() {
        // Each create() builds a new data source over the same statement, and the statement gets a
        // LIMIT/OFFSET per page. Listing "EvaluationRequest" and "User" makes a change to either
        // table invalidate the data source, so the paged list reloads. false runs the count and
        // page queries outside a transaction.
        return new LimitOffsetDataSource<EvaluationRequestsGroup>(__db, _statement, false, "EvaluationRequest","User") {
          @Override
          protected List<EvaluationRequestsGroup> convertRows(Cursor cursor) {
            // Each lookup throws if the query result has no column of that name. Renaming an
            // entity field, or the count or minDueDate alias in the SQL, breaks paging at run time
            // rather than at build time.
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
            // count and minDueDate are the aliases from the SQL and belong to the group, not to
            // either embedded object.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int _cursorIndexOfMinDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "minDueDate");
            // The capacity is the row count of the current page only, since the data source
            // applies LIMIT/OFFSET to the query.
            final List<EvaluationRequestsGroup> _result = new ArrayList<EvaluationRequestsGroup>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EvaluationRequestsGroup _item;
              final EvaluationRequestWithUser _tmpGroupedEvlautionRequest;
              // An embedded object is left null when every one of its columns is null.
              if ((cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest) && cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpGroupedEvlautionRequest = null;
              } else {
                final EvaluationRequest _tmpEvaluationRequest;
                // The request is left null only when all of its own columns are null. A null in
                // some of them still builds the object.
                if ((cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                  _tmpEvaluationRequest = null;
                } else {
                  _tmpEvaluationRequest = new EvaluationRequest();
                  _tmpEvaluationRequest.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                  final int _tmp;
                  _tmp = cursor.getInt(_cursorIndexOfIsActive);
                  // Booleans are stored as integers, and any nonzero value reads as true.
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
                }
                final User _tmpRequestOwner;
                // This is null whenever the LEFT JOIN found no User whose storeUserId matches the
                // current approver. The request is still returned, just with no owner attached.
                if ((cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                  _tmpRequestOwner = null;
                } else {
                  _tmpRequestOwner = new User();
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
                  // Same integer-to-boolean rule as for the request flags: nonzero is true.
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
                }
                // Built whenever either part exists, so evaluationRequest or requestOwner can
                // still be null on their own.
                _tmpGroupedEvlautionRequest = new EvaluationRequestWithUser();
                _tmpGroupedEvlautionRequest.evaluationRequest = _tmpEvaluationRequest;
                _tmpGroupedEvlautionRequest.requestOwner = _tmpRequestOwner;
              }
              _item = new EvaluationRequestsGroup();
              _item.count = cursor.getInt(_cursorIndexOfCount);
              // A value of 0 means no request in the group has a nonzero due date, matching the
              // IFNULL default in the query.
              _item.minDueDate = cursor.getLong(_cursorIndexOfMinDueDate);
              _item.groupedEvlautionRequest = _tmpGroupedEvlautionRequest;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

}
