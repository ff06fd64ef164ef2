package com.android.melvodor.data.local.dao.process.evaluation;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each write runs in its own transaction, which commits only if no exception escapes. Each
 * Flowable query re-runs when any table it names changes.
 */
public final class EvaluationDao_Impl extends EvaluationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Evaluation> __insertionAdapterOfEvaluation;

  private final EntityInsertionAdapter<EvaluationRequest> __insertionAdapterOfEvaluationRequest;

  private final EntityInsertionAdapter<EvaluationGroup> __insertionAdapterOfEvaluationGroup;

  /**
   * A single compiled update statement shared across calls. Every acquire must be paired with a
   * release, or later calls cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus;

  @Override
  public Flowable<EvaluationRequestWithUser> getLatestEvaluationRequest(long approverStoreUserId) {
    // Only the first row is read, so ORDER BY requestId DESC makes this the request with the
    // highest requestId for the approver. SubmissionMetaData contributes no selected columns, but
    // the LEFT JOIN can repeat a request once per matching metadata row. The column name
    // currentAprroverStoreUserId must keep this exact spelling to match the table.
    final String _sql = "SELECT EvaluationRequest.*,User.* FROM EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId WHERE currentAprroverStoreUserId=?  ORDER BY EvaluationRequest.requestId DESC";
    // The second argument is the number of bind placeholders, which is one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, approverStoreUserId);
    // Room runs call() again whenever EvaluationRequest, User or SubmissionMetaData changes. That
    // includes the metadata table, even though none of its columns are read. When call() returns
    // null, the value is dropped and subscribers see no emission for that run.
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationRequest","User","SubmissionMetaData"}, new Callable<EvaluationRequestWithUser>() {
      // The bound statement is reused on every re-run, so it is only handed back to the query pool
      // once this callable is collected. Releasing it earlier would let the pool rebind it under a
      // live Flowable.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public EvaluationRequestWithUser call() throws Exception {
        // Passing false reads the cursor directly without copying it, and null means no
        // cancellation signal. The finally block closes the cursor on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent.
          // Renaming a column in either table therefore fails here at query time, not at compile
          // time.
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
          // No matching request gives a null result rather than an empty wrapper.
          if(_cursor.moveToFirst()) {
            // A row whose columns are all null means the joined entity is absent.
            final EvaluationRequest _tmpEvaluationRequest;
            // Every selected row comes from EvaluationRequest, so this branch only yields null if
            // every one of these columns is null in the stored row.
            if ((_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfEvalId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfRequestorStoreUserId) && _cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && _cursor.isNull(_cursorIndexOfEvalGroupId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationName) && _cursor.isNull(_cursorIndexOfReferenceId) && _cursor.isNull(_cursorIndexOfSpotlightAnswer) && _cursor.isNull(_cursorIndexOfSpotlightQuestion) && _cursor.isNull(_cursorIndexOfCoverageName) && _cursor.isNull(_cursorIndexOfEvalDateString) && _cursor.isNull(_cursorIndexOfEvalDate) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfLoggedInUserLevel) && _cursor.isNull(_cursorIndexOfDr) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfIsSelfRequest))) {
              _tmpEvaluationRequest = null;
            } else {
              _tmpEvaluationRequest = new EvaluationRequest();
              _tmpEvaluationRequest.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
              // Booleans are stored as integers, and any non-zero value reads back as true.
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
            // The User side is all null when the LEFT JOIN finds no User whose storeUserId equals
            // requestorStoreUserId. In that case requestOwner stays null while evaluationRequest
            // is still filled.
            if ((_cursor.isNull(_cursorIndexOfStoreUserId) && _cursor.isNull(_cursorIndexOfFirstName) && _cursor.isNull(_cursorIndexOfLastName) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfDateOfBirth) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfAddress1) && _cursor.isNull(_cursorIndexOfAddress2) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfZip) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfAboutText) && _cursor.isNull(_cursorIndexOfStoreDisplayName) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfStore) && _cursor.isNull(_cursorIndexOfDesignation) && _cursor.isNull(_cursorIndexOfUserDetailId) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfMobileNumber) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfRoleId) && _cursor.isNull(_cursorIndexOfPublicEmail) && _cursor.isNull(_cursorIndexOfPublicSms) && _cursor.isNull(_cursorIndexOfIsShowMobile) && _cursor.isNull(_cursorIndexOfIsShowEmail) && _cursor.isNull(_cursorIndexOfIsOwner) && _cursor.isNull(_cursorIndexOfIsUserActive) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfProgress) && _cursor.isNull(_cursorIndexOfContactType) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfIsChecked))) {
              _tmpRequestOwner = null;
            } else {
              _tmpRequestOwner = new User();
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
              _tmpRequestOwner.gender = _cursor.getInt(_cursorIndexOfGender);
              _tmpRequestOwner.progress = _cursor.getInt(_cursorIndexOfProgress);
              _tmpRequestOwner.contactType = _cursor.getString(_cursorIndexOfContactType);
              _tmpRequestOwner.description = _cursor.getString(_cursorIndexOfDescription);
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfIsChecked);
              _tmpRequestOwner.isChecked = _tmp_10 != 0;
            }
            // The wrapper is built even when both parts are null, as long as a row exists.
            _result = new EvaluationRequestWithUser();
            _result.evaluationRequest = _tmpEvaluationRequest;
            _result.requestOwner = _tmpRequestOwner;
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

  @Override
  public Flowable<Integer> getNotReadEvaluationCount(long timeStamp) {
    // COUNT(*) always returns exactly one row, so this emits 0 rather than nothing when no rows
    // match. The comparison is strict, so rows stamped exactly at timeStamp are not counted.
    // isFetchedFromNotification=1 only matches flags stored as the integer 1.
    final String _sql = "SELECT COUNT(*) FROM Evaluation Where updatedLocalTimeStamp>? AND isFetchedFromNotification=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
    return RxRoom.createFlowable(__db, false, new String[]{"Evaluation"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Kept for the general Integer mapping; a COUNT(*) column is never null.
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

  @Override
  public Flowable<Integer> getNotReadEvaluationRequestsCount(long timeStamp) {
    // Same counting rule as for Evaluation, but this one re-runs only when EvaluationRequest
    // changes.
    final String _sql = "SELECT COUNT(*) FROM EvaluationRequest Where updatedLocalTimeStamp>? AND isFetchedFromNotification=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timeStamp);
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

  /**
   * Room's assertNotSuspendingTransaction check comes before the blocking transaction work.
   */
  @Override
  public long insert(final Evaluation evaluation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the row id reported by the insertion adapter for this entity.
      long _result = __insertionAdapterOfEvaluation.insertAndReturnId(evaluation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // When the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvalRequests(final List<EvaluationRequest> requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluationRequest.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-request insert that returns the id from the request adapter, rolled back on any
   * exception.
   */
  @Override
  public long insertEvaluationRequest(final EvaluationRequest request) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEvaluationRequest.insertAndReturnId(request);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All groups are inserted together, so one failing row rolls back the whole batch.
   */
  @Override
  public void insertGroups(final List<EvaluationGroup> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluationGroup.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * There is no assertNotSuspendingTransaction here. The base method's writes run inside this one
   * transaction, so they commit or roll back together, and any DAO calls it makes nest inside it.
   */
  @Override
  public void updateEvaluationInfo(final Todo todo) {
    __db.beginTransaction();
    try {
      super.updateEvaluationInfo(todo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds id to the statement's only placeholder and applies the update in a transaction.
   */
  @Override
  public void updateEvaluationIsUpdatedInBackgroundStatus(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before the release, so the statement is returned even when
      // executeUpdateDelete throws.
      __db.endTransaction();
      __preparedStmtOfUpdateEvaluationIsUpdatedInBackgroundStatus.release(_stmt);
    }
  }

  @Override
  public void updateTodoAndGroupList(final Todo todo, final MobileEvaluationGroups groups) {
    __db.beginTransaction();
    try {
      super.updateTodoAndGroupList(todo, groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<Evaluation> evaluations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvaluation.insert(evaluations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
