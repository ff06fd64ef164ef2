package com.android.melvodor.data.local.dao.process.evaluation_request;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.user.User;

import java.util.ArrayList;
import java.util.List;

public final class EvaluationRequestDao_Impl implements EvaluationRequestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EvaluationRequest> __insertionAdapterOfEvaluationRequest;

  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getUpcomingRequestsRx(
      final String phrase, final long userId, final long evaluationId, final long currentTime) {
    // The eight placeholders are bound in the order they appear here: evalId, the phrase four
    // times, userId twice, then currentTime. Reordering the WHERE clause means renumbering every
    // bind below. The phrase goes to LIKE unchanged, so a caller wanting a substring match must
    // add its own % wildcards, e.g. "%ab%". A request is kept unless the user is its current
    // approver, but is kept anyway when the user also made it. The dueDate test is strict: with
    // currentTime 1000, a request due at 1000 is dropped and one due at 1001 is kept. Both values
    // must use the same time unit.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId WHERE (evalId=?) and (referenceId LIKE ? or firstName LIKE ? or lastName LIKE ? or  coverageName LIKE ?) and (currentAprroverStoreUserId!=? OR requestorStoreUserId=?) and dueDate>? ORDER BY dueDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    // A null phrase binds SQL NULL, and "x LIKE NULL" is never true. The whole text-search group
    // then fails, so a null phrase returns no rows rather than all rows.
    if (phrase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phrase);
    }
    _argIndex = 3;
    if (phrase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phrase);
    }
    _argIndex = 4;
    if (phrase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phrase);
    }
    _argIndex = 5;
    if (phrase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phrase);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, currentTime);
    // The one bound statement is shared by every data source this factory creates. Each one
    // re-runs the same filter with its own page limits.
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // Naming both tables means a write to either EvaluationRequest or User invalidates the
        // data source, so the list refreshes. A table added to the JOIN must be added here too, or
        // its changes go unseen.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, "EvaluationRequest","User") {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
            // Columns are looked up by name, not position, so the "*" expansion order does not
            // matter. A renamed or missing column makes the lookup throw when the first page is
            // converted. The index lookups run once per page, outside the row loop.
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
            // The list is sized to the rows in this page's cursor, which the page limit bounds.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EvaluationRequest _tmpEvaluationRequest;
              // An EvaluationRequest is built unless every one of its columns is NULL. A row with
              // some NULL columns still yields an object.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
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
              }  else  {
                _tmpEvaluationRequest = null;
              }
              // Because of the LEFT JOIN, a request whose currentAprroverStoreUserId matches no
              // User row has all User columns NULL. requestOwner is then null, so callers must
              // handle a request with no owner.
              final User _tmpRequestOwner;
              // The owner is built unless every one of its columns is NULL. Any single non-NULL
              // User column creates the object.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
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
              // Each cursor row gives exactly one item, even when both halves are null. The output
              // keeps the dueDate ascending order of the query.
              final EvaluationRequestWithUser _item = new EvaluationRequestWithUser();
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

  /**
   * Inserts a single request inside its own transaction. How a clash with an existing row is
   * handled depends on the insertion adapter's conflict rule.
   */
  @Override
  public void insert(final EvaluationRequest evaluationRequest) {
    // Throws when called from inside a suspending transaction, where this blocking call would run
    // on the wrong thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the write
      // back.
      __insertionAdapterOfEvaluationRequest.insert(evaluationRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so it is all or nothing. If any element fails, the
   * rows already written in this call are rolled back too.
   */
  @Override
  public void insert(final List<EvaluationRequest> evaluationRequestList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluationRequest.insert(evaluationRequestList);
      // This must stay the last statement in the try block. Anything that throws after it would
      // still see the transaction committed.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so the transaction is always closed, commit or rollback, even
      // when the insert throws.
      __db.endTransaction();
    }
  }
}
