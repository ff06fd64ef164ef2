package com.android.melvodor.data.local.dao.process.evaluation_request;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.user.User;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationRequestDao_Impl implements EvaluationRequestDao {
  // All statements and queries in this class run against this database instance.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. It turns an EvaluationRequest into
  // the 22 bound values of the INSERT.
  private final EntityInsertionAdapter<EvaluationRequest> __insertionAdapterOfEvaluationRequest;

  // Shared so that repeated deleteAll calls reuse one compiled DELETE rather than preparing a new
  // one each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Both statements are prepared lazily by Room on first use. The constructor only records the SQL
  // and the binding logic.
  public EvaluationRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluationRequest = new EntityInsertionAdapter<EvaluationRequest>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique key is deleted and written again with
        // the new values, not rejected. The 22 column names here fix the order that bind() must
        // follow, index for index.
        return "INSERT OR REPLACE INTO `EvaluationRequest` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`evalId`,`requestId`,`dueDate`,`requestorStoreUserId`,`currentAprroverStoreUserId`,`evalGroupId`,`coverageId`,`evaluationName`,`referenceId`,`spotlightAnswer`,`spotlightQuestion`,`coverageName`,`evalDateString`,`evalDate`,`level`,`loggedInUserLevel`,`dr`,`isRead`,`isSelfRequest`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationRequest value) {
        // Each bind index must match the position of its column in the INSERT list above. Moving a
        // column in one place without the other writes values into the wrong columns.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        // Booleans are stored as 1 or 0, and the read path turns any non-zero value back into
        // true.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.evalId);
        stmt.bindLong(5, value.requestId);
        stmt.bindLong(6, value.dueDate);
        stmt.bindLong(7, value.requestorStoreUserId);
        stmt.bindLong(8, value.currentAprroverStoreUserId);
        stmt.bindLong(9, value.evalGroupId);
        stmt.bindLong(10, value.coverageId);
        // The text columns are the only ones that can hold NULL here. The numeric fields are
        // primitives and are always written as numbers.
        if (value.evaluationName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.evaluationName);
        }
        if (value.referenceId == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.referenceId);
        }
        if (value.spotlightAnswer == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.spotlightAnswer);
        }
        if (value.spotlightQuestion == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.spotlightQuestion);
        }
        if (value.coverageName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.coverageName);
        }
        if (value.evalDateString == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.evalDateString);
        }
        // evalDate is written as a plain long next to evalDateString. Nothing here keeps the two
        // in step.
        stmt.bindLong(17, value.evalDate);
        stmt.bindLong(18, value.level);
        stmt.bindLong(19, value.loggedInUserLevel);
        stmt.bindLong(20, value.dr);
        final int _tmp_2;
        _tmp_2 = value.isRead ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSelfRequest ? 1 : 0;
        stmt.bindLong(22, _tmp_3);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every EvaluationRequest row is removed, whatever its evalId
        // or approver.
        final String _query = "DELETE FROM EvaluationRequest";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // This blocking call fails fast when run inside a suspending transaction, which would
    // otherwise deadlock or misbehave.
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and handed out here. The finally block must release
    // it, even after a failure, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Only this call commits the delete. If executeUpdateDelete throws, endTransaction rolls it
      // back and the table is left unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Rows come back newest dueDate first, restricted to one evaluation and to requests whose
  // current approver is currentStoreUserId. The search text matches referenceId, coverageName, or
  // the requester's first or last name.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getApprovalsRx(String query,
      long currentStoreUserId, long evalId) {
    // The search text is bound unchanged into all four LIKE slots, so the caller must supply any %
    // wildcards itself. A query of "ann" matches only values equal to "ann" (ASCII case ignored),
    // while "%ann%" matches any value containing it. A null query makes every LIKE test NULL, so
    // the WHERE clause fails and the list comes back empty.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId WHERE (evalId=?)  and (referenceId LIKE ? or  lastName LIKE ? or firstName LIKE ? or coverageName LIKE ?) and (currentAprroverStoreUserId=?) ORDER BY dueDate DESC";
    // The 6 must equal the number of ? placeholders in _sql: evalId, four copies of the search
    // text, then currentStoreUserId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evalId);
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    // currentStoreUserId goes last, into the currentAprroverStoreUserId test, so only requests
    // waiting on this user are listed.
    _statement.bindLong(_argIndex, currentStoreUserId);
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // Every DataSource this factory creates reuses the same bound _statement, so the arguments
        // stay fixed for the factory's life. A new search term needs a fresh call. Any write to
        // one of the three listed tables invalidates the current source so paging reloads. false
        // means the count and page queries do not run inside a shared transaction.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, new String[]{"EvaluationRequest","User","SubmissionMetaData"}) {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
            // Column positions are found by name once per page, not once per row. If the result
            // set lacks any named column, the call throws instead of returning partial data.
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
            // Sizing the list to the page's row count avoids regrowing it. LimitOffsetDataSource
            // hands in a cursor already limited to one page.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EvaluationRequestWithUser _item;
              final EvaluationRequest _tmpEvaluationRequest;
              // A request with no matching User row is still returned, because the joins are LEFT
              // JOINs. This test treats a row where every EvaluationRequest column is NULL as "no
              // request" and leaves evaluationRequest null. If even one column is non-null, the
              // object is built.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                _tmpEvaluationRequest = new EvaluationRequest();
                // Numeric and boolean fields are read without a null check. Once the all-null test
                // above passes, a NULL in one of these columns reaches the object as the cursor's
                // numeric value for NULL, not as a missing value.
                _tmpEvaluationRequest.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                // Any non-zero stored value reads back as true, which matches the 1/0 written by
                // bind().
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
                // Text fields keep NULL as null, not an empty string, so callers can tell "absent"
                // from "blank".
                if (cursor.isNull(_cursorIndexOfEvaluationName)) {
                  _tmpEvaluationRequest.evaluationName = null;
                } else {
                  _tmpEvaluationRequest.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
                }
                if (cursor.isNull(_cursorIndexOfReferenceId)) {
                  _tmpEvaluationRequest.referenceId = null;
                } else {
                  _tmpEvaluationRequest.referenceId = cursor.getString(_cursorIndexOfReferenceId);
                }
                if (cursor.isNull(_cursorIndexOfSpotlightAnswer)) {
                  _tmpEvaluationRequest.spotlightAnswer = null;
                } else {
                  _tmpEvaluationRequest.spotlightAnswer = cursor.getString(_cursorIndexOfSpotlightAnswer);
                }
                if (cursor.isNull(_cursorIndexOfSpotlightQuestion)) {
                  _tmpEvaluationRequest.spotlightQuestion = null;
                } else {
                  _tmpEvaluationRequest.spotlightQuestion = cursor.getString(_cursorIndexOfSpotlightQuestion);
                }
                if (cursor.isNull(_cursorIndexOfCoverageName)) {
                  _tmpEvaluationRequest.coverageName = null;
                } else {
                  _tmpEvaluationRequest.coverageName = cursor.getString(_cursorIndexOfCoverageName);
                }
                if (cursor.isNull(_cursorIndexOfEvalDateString)) {
                  _tmpEvaluationRequest.evalDateString = null;
                } else {
                  _tmpEvaluationRequest.evalDateString = cursor.getString(_cursorIndexOfEvalDateString);
                }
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
              // When no User row has storeUserId equal to requestorStoreUserId, the LEFT JOIN
              // fills every User column with NULL. That case yields a null requestOwner, so
              // callers must check it before use.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpRequestOwner = new User();
                // storeUserId is the join key, so for a matched owner it equals the request's
                // requestorStoreUserId.
                _tmpRequestOwner.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                if (cursor.isNull(_cursorIndexOfFirstName)) {
                  _tmpRequestOwner.firstName = null;
                } else {
                  _tmpRequestOwner.firstName = cursor.getString(_cursorIndexOfFirstName);
                }
                if (cursor.isNull(_cursorIndexOfLastName)) {
                  _tmpRequestOwner.lastName = null;
                } else {
                  _tmpRequestOwner.lastName = cursor.getString(_cursorIndexOfLastName);
                }
                if (cursor.isNull(_cursorIndexOfUserName)) {
                  _tmpRequestOwner.userName = null;
                } else {
                  _tmpRequestOwner.userName = cursor.getString(_cursorIndexOfUserName);
                }
                if (cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpRequestOwner.email = null;
                } else {
                  _tmpRequestOwner.email = cursor.getString(_cursorIndexOfEmail);
                }
                if (cursor.isNull(_cursorIndexOfDateOfBirth)) {
                  _tmpRequestOwner.dateOfBirth = null;
                } else {
                  _tmpRequestOwner.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                }
                if (cursor.isNull(_cursorIndexOfAddress)) {
                  _tmpRequestOwner.address = null;
                } else {
                  _tmpRequestOwner.address = cursor.getString(_cursorIndexOfAddress);
                }
                if (cursor.isNull(_cursorIndexOfAddress1)) {
                  _tmpRequestOwner.address1 = null;
                } else {
                  _tmpRequestOwner.address1 = cursor.getString(_cursorIndexOfAddress1);
                }
                if (cursor.isNull(_cursorIndexOfAddress2)) {
                  _tmpRequestOwner.address2 = null;
                } else {
                  _tmpRequestOwner.address2 = cursor.getString(_cursorIndexOfAddress2);
                }
                if (cursor.isNull(_cursorIndexOfLocality)) {
                  _tmpRequestOwner.locality = null;
                } else {
                  _tmpRequestOwner.locality = cursor.getString(_cursorIndexOfLocality);
                }
                if (cursor.isNull(_cursorIndexOfCity)) {
                  _tmpRequestOwner.city = null;
                } else {
                  _tmpRequestOwner.city = cursor.getString(_cursorIndexOfCity);
                }
                if (cursor.isNull(_cursorIndexOfCountry)) {
                  _tmpRequestOwner.country = null;
                } else {
                  _tmpRequestOwner.country = cursor.getString(_cursorIndexOfCountry);
                }
                if (cursor.isNull(_cursorIndexOfZip)) {
                  _tmpRequestOwner.zip = null;
                } else {
                  _tmpRequestOwner.zip = cursor.getString(_cursorIndexOfZip);
                }
                if (cursor.isNull(_cursorIndexOfImageUrl)) {
                  _tmpRequestOwner.imageUrl = null;
                } else {
                  _tmpRequestOwner.imageUrl = cursor.getString(_cursorIndexOfImageUrl);
                }
                if (cursor.isNull(_cursorIndexOfAboutText)) {
                  _tmpRequestOwner.aboutText = null;
                } else {
                  _tmpRequestOwner.aboutText = cursor.getString(_cursorIndexOfAboutText);
                }
                if (cursor.isNull(_cursorIndexOfStoreDisplayName)) {
                  _tmpRequestOwner.storeDisplayName = null;
                } else {
                  _tmpRequestOwner.storeDisplayName = cursor.getString(_cursorIndexOfStoreDisplayName);
                }
                if (cursor.isNull(_cursorIndexOfRole)) {
                  _tmpRequestOwner.role = null;
                } else {
                  _tmpRequestOwner.role = cursor.getString(_cursorIndexOfRole);
                }
                if (cursor.isNull(_cursorIndexOfStore)) {
                  _tmpRequestOwner.store = null;
                } else {
                  _tmpRequestOwner.store = cursor.getString(_cursorIndexOfStore);
                }
                if (cursor.isNull(_cursorIndexOfDesignation)) {
                  _tmpRequestOwner.designation = null;
                } else {
                  _tmpRequestOwner.designation = cursor.getString(_cursorIndexOfDesignation);
                }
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
                // User booleans follow the same 1/0 storage rule as the request flags.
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
                if (cursor.isNull(_cursorIndexOfContactType)) {
                  _tmpRequestOwner.contactType = null;
                } else {
                  _tmpRequestOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                }
                if (cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpRequestOwner.description = null;
                } else {
                  _tmpRequestOwner.description = cursor.getString(_cursorIndexOfDescription);
                }
                final int _tmp_10;
                _tmp_10 = cursor.getInt(_cursorIndexOfIsChecked);
                _tmpRequestOwner.isChecked = _tmp_10 != 0;
              }  else  {
                _tmpRequestOwner = null;
              }
              // An item is added for every cursor row, even when both halves are null, so the
              // page's list length always equals its row count.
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
