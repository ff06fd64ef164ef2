package com.android.melvodor.data.local.dao.process.evaluation_request;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationRequestDao_Impl implements EvaluationRequestDao {
  private final RoomDatabase __db;

  // Pages requests for one evaluation that match the search text and have dueDate <= date1, newest
  // due date first, each paired with its current approver's User row.
  @Override
  public DataSource.Factory<Integer,EvaluationRequestWithUser> getOverDueRequestsRx(
      String searchText, long loggedInStoreUserId, long evalId, long date1) {
    // Parameter order is evalId, the search text four times, the user id twice, then date1. It
    // excludes requests where the user is the current approver, unless they also made the request.
    // The LEFT JOIN keeps requests that have no matching User. LIKE gets the text as given, so the
    // caller must add any '%' wildcards. A null search text makes every LIKE yield NULL, so no row
    // matches.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId WHERE (evalId=?) and (referenceId LIKE ? or firstName LIKE ? or lastName LIKE ? or  coverageName LIKE ?) and (currentAprroverStoreUserId!=? OR requestorStoreUserId=?) and dueDate<=? ORDER BY dueDate DESC";
    // 8 must equal the placeholder count above. Adding a condition means raising this and adding a
    // bind in the right position.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evalId);
    _argIndex = 2;
    // The same search text is bound to all four LIKE slots, so one term matches referenceId,
    // firstName, lastName or coverageName.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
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
    _statement.bindLong(_argIndex, loggedInStoreUserId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, loggedInStoreUserId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, date1);
    // Every create() wraps the same bound _statement in a new data source. Paging calls it again
    // after each invalidation.
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // A write to EvaluationRequest or User invalidates the source and causes a reload. The
        // false flag means the count and page loads are not run in one transaction.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, "EvaluationRequest","User") {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
            // Column positions are resolved by name once per page, not once per row. A missing
            // column throws, so a renamed entity field breaks this at load time.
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
            // Sized to the rows in this page, which LimitOffsetDataSource has already limited.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              // an embedded object whose columns are all null in this row is mapped to null
              final EvaluationRequest _item;
              // Because the WHERE clause requires evalId = ?, evalId is never NULL in a returned
              // row. So this test always passes here and evaluationRequest is never null.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                _item = new EvaluationRequest();
                // A NULL integer column reads as 0 here, not as an error.
                _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                // Booleans are stored as integers. Any non-zero value is true, and NULL reads as
                // 0, so false.
                _item.isActive = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _item.isFetchedFromNotification = _tmp_1 != 0;
                _item.evalId = cursor.getLong(_cursorIndexOfEvalId);
                _item.requestId = cursor.getLong(_cursorIndexOfRequestId);
                _item.dueDate = cursor.getLong(_cursorIndexOfDueDate);
                _item.requestorStoreUserId = cursor.getLong(_cursorIndexOfRequestorStoreUserId);
                _item.currentAprroverStoreUserId = cursor.getLong(_cursorIndexOfCurrentAprroverStoreUserId);
                _item.evalGroupId = cursor.getLong(_cursorIndexOfEvalGroupId);
                _item.coverageId = cursor.getLong(_cursorIndexOfCoverageId);
                _item.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                _item.referenceId = cursor.getString(_cursorIndexOfReferenceId);
                _item.spotlightAnswer = cursor.getString(_cursorIndexOfSpotlightAnswer);
                _item.spotlightQuestion = cursor.getString(_cursorIndexOfSpotlightQuestion);
                _item.coverageName = cursor.getString(_cursorIndexOfCoverageName);
                _item.evalDateString = cursor.getString(_cursorIndexOfEvalDateString);
                _item.evalDate = cursor.getLong(_cursorIndexOfEvalDate);
                _item.level = cursor.getInt(_cursorIndexOfLevel);
                _item.loggedInUserLevel = cursor.getInt(_cursorIndexOfLoggedInUserLevel);
                _item.dr = cursor.getInt(_cursorIndexOfDr);
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsRead);
                _item.isRead = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsSelfRequest);
                _item.isSelfRequest = _tmp_3 != 0;
              } else {
                _item = null;
              }
              final User _item_1;
              // When the LEFT JOIN finds no User for currentAprroverStoreUserId, all these columns
              // are NULL and requestOwner becomes null. Consumers of this list must handle that
              // case.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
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
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfPublicEmail);
                _item_1.publicEmail = _tmp_4 != 0;
                final int _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfPublicSms);
                _item_1.publicSms = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsShowMobile);
                _item_1.isShowMobile = _tmp_6 != 0;
                final int _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfIsShowEmail);
                _item_1.isShowEmail = _tmp_7 != 0;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfIsOwner);
                _item_1.isOwner = _tmp_8 != 0;
                final int _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsUserActive);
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
              // A wrapper is added for every row, even when requestOwner is null.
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

  // Emits the count of requests whose current approver is the given user. It emits again whenever
  // EvaluationRequest or SubmissionMetaData changes.
  @Override
  public Flowable<Integer> getPendingApprovalsCount(final long loggedInStoreUserId) {
    // The count runs over joined rows. SubmissionMetaData is joined, so it is also one of the
    // tables being observed.
    final String _sql = "SELECT count(EvaluationRequest.requestId) from EvaluationRequest LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId WHERE currentAprroverStoreUserId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loggedInStoreUserId);
    // Room runs call() again each time one of the listed tables is written. The same bound
    // _statement is reused for every run.
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationRequest","SubmissionMetaData"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count() always returns one row, with 0 when nothing matches, so an empty match emits
          // 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Counts requests under the same user rule as the overdue list (not the current approver, or is
  // the requestor), but with no evalId, search or due-date filter.
  @Override
  public Flowable<Integer> getPendingRequestsCount(final long storeUserId) {
    // Both placeholders take the same storeUserId. Parameter order is the approver comparison,
    // then the requestor comparison.
    final String _sql = "SELECT count(requestId) from EvaluationRequest WHERE currentAprroverStoreUserId!=? OR requestorStoreUserId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeUserId);
    // Only EvaluationRequest is observed, since this query reads no other table.
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationRequest"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // As with the approvals count, a single row always comes back, and no matches gives 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
