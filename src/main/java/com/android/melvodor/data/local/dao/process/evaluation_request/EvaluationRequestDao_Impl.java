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
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestsGroup;
import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import io.reactivex.Single;
import java.util.concurrent.Callable;
import io.reactivex.Flowable;


/**
 * Implements EvaluationRequestDao on top of the RoomDatabase passed in, and no SQL runs while the
 * object is built. The three fields below are the whole state of an instance; all are final and
 * set only in the constructor. Every read method builds its own statement per call, so calls do
 * not share bound arguments with each other.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationRequestDao_Impl implements EvaluationRequestDao {
  // All statements and queries in this class run against this database instance.
  // Database that runs the paged query and watches the two tables for invalidation.
  // Given to LimitOffsetDataSource so each page query runs on this database and its observers can
  // see writes to the joined tables.
  private final RoomDatabase __db;

  // Writes one EvaluationRequest row per entity, using the INSERT OR REPLACE text from
  // createQuery. Both insert overloads use this one adapter. The column list in createQuery and
  // the bind order in bind must therefore change together whenever the entity gains or loses a
  // persisted field.
  private final EntityInsertionAdapter<EvaluationRequest> __insertionAdapterOfEvaluationRequest;

  // Holds the DELETE statement used by deleteAll. deleteAll acquires it before its transaction and
  // releases it afterwards, so repeated calls can reuse one compiled statement instead of
  // preparing the SQL every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Keeps the database and builds the two write helpers around it. Nothing is executed here: the
  // helpers only keep the SQL text and the database reference until insert or deleteAll asks them
  // for a statement.
  public EvaluationRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvaluationRequest = new EntityInsertionAdapter<EvaluationRequest>(__db) {
      @Override
      public String createQuery() {
        // Lists 22 columns and 22 placeholders. A column's position in this list is the index bind
        // uses for it, so evalId, the fourth column, is filled by bindLong(4, ...). OR REPLACE
        // means a row that clashes with a stored one on the primary key or a unique column deletes
        // the stored row and writes this one instead. Inserting the same request twice therefore
        // leaves one row with the newer values.
        return "INSERT OR REPLACE INTO `EvaluationRequest` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`evalId`,`requestId`,`dueDate`,`requestorStoreUserId`,`currentAprroverStoreUserId`,`evalGroupId`,`coverageId`,`evaluationName`,`referenceId`,`spotlightAnswer`,`spotlightQuestion`,`coverageName`,`evalDateString`,`evalDate`,`level`,`loggedInUserLevel`,`dr`,`isRead`,`isSelfRequest`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationRequest value) {
        // Fills the placeholders in column-list order: index 1 is updatedLocalTimeStamp and index
        // 22 is isSelfRequest. A column added to the list needs a bind call at its exact position
        // here, or every value after it lines up against the wrong column.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        // SQLite has no boolean type, so each flag is written as 1 for true and 0 for false. The
        // readers in this class turn any non-zero stored value back into true.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // These numeric fields go through bindLong with no null branch, so the value the entity
        // holds is written as it is, including 0. The paged readers filter on evalId, dueDate,
        // requestorStoreUserId and currentAprroverStoreUserId, so these values decide which lists
        // a request shows up in.
        stmt.bindLong(4, value.evalId);
        stmt.bindLong(5, value.requestId);
        stmt.bindLong(6, value.dueDate);
        stmt.bindLong(7, value.requestorStoreUserId);
        stmt.bindLong(8, value.currentAprroverStoreUserId);
        stmt.bindLong(9, value.evalGroupId);
        stmt.bindLong(10, value.coverageId);
        // Android's bindString does not accept null. Each text field therefore takes the bindNull
        // branch when it is unset, and the column stores NULL. The readers map that NULL back to a
        // null String, so an unset field round-trips as null, not as an empty string.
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
        // evalDate, level, loggedInUserLevel and dr are integers at indices 17 to 20. They follow
        // the six text columns at 11 to 16, matching their positions in the column list.
        stmt.bindLong(17, value.evalDate);
        stmt.bindLong(18, value.level);
        stmt.bindLong(19, value.loggedInUserLevel);
        stmt.bindLong(20, value.dr);
        final int _tmp_2;
        // isRead and isSelfRequest use the same 1/0 encoding as isActive and fill the last two
        // placeholders, 21 and 22.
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
        // Has no WHERE clause, so each run removes every EvaluationRequest row. User and
        // SubmissionMetaData rows are left as they are.
        final String _query = "DELETE FROM EvaluationRequest";
        return _query;
      }
    };
  }

  // Empties the EvaluationRequest table in one transaction. The paged data sources and the count
  // Flowables of this class watch this table, so they reload once the transaction commits.
  @Override
  public void deleteAll() {
    // Stops the call at once when it is made inside a suspending transaction, instead of running
    // this blocking write there.
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction begins and handed back in the finally block.
    // It therefore returns to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back, so the table is either fully cleared or left as it was.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last, after the transaction has ended, and it runs on both the success and
      // the failure path.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Pages the approvals of one evaluation that are currently waiting on currentStoreUserId,
  // filtered by query and ordered by newest due date first. User is joined on the requestor id, so
  // requestOwner is the person who raised each request, and the name filters test that person's
  // first and last name.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getApprovalsRx(String query,
      long currentStoreUserId, long evalId) {
    // query is matched exactly as passed, so any % or _ wildcards must already be in it: "%ab%"
    // matches a referenceId of "XAB1" because SQLite's LIKE ignores case for ASCII letters. A null
    // query binds NULL, every LIKE then yields NULL, and no row passes. SubmissionMetaData adds
    // rows but no columns: a request with two metadata rows at its own level comes out twice.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level WHERE (evalId=?)  and (referenceId LIKE ? or  lastName LIKE ? or firstName LIKE ? or coverageName LIKE ?) and (currentAprroverStoreUserId=?) ORDER BY dueDate DESC";
    // The 6 is the number of placeholders in _sql: evalId, then the same query four times, then
    // currentStoreUserId. Adding a condition with a placeholder to the SQL means raising this
    // number and adding a bind at the matching index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Bind indices follow the order of the question marks in the SQL, not the order of the
    // parameters. evalId is the last parameter but fills placeholder 1.
    _statement.bindLong(_argIndex, evalId);
    _argIndex = 2;
    // The same query string is bound four times, once per LIKE column. Each bind has its own null
    // branch because bindString rejects null.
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
    // currentStoreUserId fills the last placeholder, the currentAprroverStoreUserId equality, so
    // only requests now waiting on this user appear.
    _statement.bindLong(_argIndex, currentStoreUserId);
    // The arguments are bound once, when getApprovalsRx is called, and every data source this
    // factory creates reuses the same _statement. A new search text or user therefore needs a new
    // call to getApprovalsRx, not just a new data source.
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // For each page, LimitOffsetDataSource runs _sql wrapped with LIMIT and OFFSET, and it
        // watches the three named tables. A write to any of them invalidates the data source, and
        // the paging library asks the factory for a fresh one. The false flag lets page loads run
        // without a surrounding transaction.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, new String[]{"EvaluationRequest","User","SubmissionMetaData"}) {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page, not per row.
            // getColumnIndexOrThrow throws when the result has no column with that name, so a
            // column missing from EvaluationRequest or User makes the first page load fail rather
            // than return partial objects.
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
            // Sized to the number of rows in this page's cursor, since every row adds exactly one
            // element.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            // moveToNext starts from before the first row and returns false after the last, so an
            // empty page leaves the loop at once and returns an empty list.
            while(cursor.moveToNext()) {
              final EvaluationRequestWithUser _item;
              final EvaluationRequest _tmpEvaluationRequest;
              // The request is built unless all 22 of its columns are NULL in this row.
              // EvaluationRequest is the left side of both joins, so it is set to null only if
              // every one of its stored columns is NULL.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                _tmpEvaluationRequest = new EvaluationRequest();
                // On Android's SQLite cursor, getLong and getInt return 0 for a NULL column. A
                // request with some NULL numeric columns is still built, with 0 in those fields.
                _tmpEvaluationRequest.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
                // Any non-zero stored value reads as true, so a stored 2 becomes true just like 1.
                _tmpEvaluationRequest.isActive = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                _tmpEvaluationRequest.isFetchedFromNotification = _tmp_1 != 0;
                // evalId, requestId and dueDate are read back as longs, the same width bind used
                // to write them.
                _tmpEvaluationRequest.evalId = cursor.getLong(_cursorIndexOfEvalId);
                _tmpEvaluationRequest.requestId = cursor.getLong(_cursorIndexOfRequestId);
                _tmpEvaluationRequest.dueDate = cursor.getLong(_cursorIndexOfDueDate);
                _tmpEvaluationRequest.requestorStoreUserId = cursor.getLong(_cursorIndexOfRequestorStoreUserId);
                _tmpEvaluationRequest.currentAprroverStoreUserId = cursor.getLong(_cursorIndexOfCurrentAprroverStoreUserId);
                _tmpEvaluationRequest.evalGroupId = cursor.getLong(_cursorIndexOfEvalGroupId);
                _tmpEvaluationRequest.coverageId = cursor.getLong(_cursorIndexOfCoverageId);
                // This method checks isNull before every getString. The other readers in this
                // class call getString directly, which on Android's SQLite cursor also gives null
                // for NULL, so both give the same field values.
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
                // evalDate is read as a long, while level, loggedInUserLevel and dr come back
                // through getInt.
                _tmpEvaluationRequest.evalDate = cursor.getLong(_cursorIndexOfEvalDate);
                _tmpEvaluationRequest.level = cursor.getInt(_cursorIndexOfLevel);
                _tmpEvaluationRequest.loggedInUserLevel = cursor.getInt(_cursorIndexOfLoggedInUserLevel);
                _tmpEvaluationRequest.dr = cursor.getInt(_cursorIndexOfDr);
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsRead);
                // isRead and isSelfRequest finish the request with the same non-zero-is-true rule
                // as isActive.
                _tmpEvaluationRequest.isRead = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsSelfRequest);
                _tmpEvaluationRequest.isSelfRequest = _tmp_3 != 0;
              }  else  {
                _tmpEvaluationRequest = null;
              }
              final User _tmpRequestOwner;
              // The User part is null only when every one of its 38 columns is NULL, which is what
              // the LEFT JOIN produces when no User row has the request's requestorStoreUserId.
              // Such a request can still appear if referenceId or coverageName matches the query,
              // and then it has requestOwner null.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _tmpRequestOwner = new User();
                // storeUserId is the join key, so when a User is built here it equals the
                // request's requestorStoreUserId.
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
                // The numeric user fields have no null branch, so a NULL countryId, for example,
                // reads as 0.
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
                // The six user flags use the same non-zero-is-true rule as the request flags.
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
                // gender and progress are read as plain ints, so NULL becomes 0 here as well.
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
              // One wrapper is added per row even when both parts are null, so the list length
              // always equals the page's row count.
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

  // Paged query that loads evaluation request groups for an approver, filtered by search text,
  // and maps each result row from the cursor into the group and request objects.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestsGroup> getEvaluationApprovalsGroup(
      long currentAprroverStoreUserId, String searchText) {
    // Groups matching requests by evalId, giving one row per evaluation. count counts the group's
    // joined rows: a request with no matching metadata row, or one, counts once, and one with two
    // counts twice. minDueDate skips zero dates: for 0, 300 and 100, NULLIF turns 0 into NULL and
    // MIN gives 100. A group whose dates are all 0 gets NULL, and IFNULL makes that 0. The request
    // and user columns come from one row of each group, as SQLite picks it.
    final String _sql = "SELECT `EvaluationRequest`.*,User.*,count(EvaluationRequest.requestId) as count, IFNULL(MIN(NULLIF(EvaluationRequest.dueDate, 0)),0) as minDueDate from EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level WHERE (currentAprroverStoreUserId=?) and (evaluationName LIKE ?  or spotlightQuestion LIKE ? or spotlightAnswer LIKE ? or referenceId LIKE ?) group by evalId ORDER BY minDueDate=0,minDueDate asc";
    // Five placeholders: the approver id first, then searchText for evaluationName,
    // spotlightQuestion, spotlightAnswer and referenceId, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Here the approver id is placeholder 1, unlike the per-evaluation queries, where evalId comes
    // first.
    _statement.bindLong(_argIndex, currentAprroverStoreUserId);
    _argIndex = 2;
    // A null searchText binds NULL to all four LIKEs, so no request passes the text filter.
    // Because of GROUP BY, the query then returns no groups at all, not a group with count 0.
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
    // The bound statement is shared by every data source this factory makes. After an
    // invalidation, the paging library calls create again and reruns the same arguments against
    // the changed tables.
    return new DataSource.Factory<Integer, EvaluationRequestsGroup>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestsGroup> create() {
        // The page query wraps the whole grouped SELECT, ORDER BY included, in LIMIT and OFFSET.
        // Paging therefore steps through evaluation groups, not through single requests, and the
        // total used for paging is the number of groups.
        return new LimitOffsetDataSource<EvaluationRequestsGroup>(__db, _statement, false, new String[]{"EvaluationRequest","User","SubmissionMetaData"}) {
          @Override
          protected List<EvaluationRequestsGroup> convertRows(Cursor cursor) {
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
            // count and minDueDate are the two computed columns of the grouped SELECT, found by
            // their aliases.
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int _cursorIndexOfMinDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "minDueDate");
            // One element per grouped row, so the capacity is the number of groups in this page.
            final List<EvaluationRequestsGroup> _result = new ArrayList<EvaluationRequestsGroup>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EvaluationRequestWithUser _item;
              // The request-with-user is null only when every request and user column is null
              if (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest)
                  && cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked)) {
                // When this branch is taken, the group is still added below with its count and
                // minDueDate, but with groupedEvlautionRequest null. Readers of the list must
                // allow for that.
                _item = null;
              } else {
                final EvaluationRequest _tmpEvaluationRequest;
                // Inside a non-null wrapper each side is tested again on its own. A request whose
                // requestor has no User row therefore yields a wrapper with the request set and
                // requestOwner null.
                if (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest)) {
                  _tmpEvaluationRequest = null;
                } else {
                  _tmpEvaluationRequest = new EvaluationRequest();
                  _tmpEvaluationRequest.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                  final int _tmp;
                  _tmp = cursor.getInt(_cursorIndexOfIsActive);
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
                  // Text columns are read with getString directly, and a NULL column gives a null
                  // String.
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
                // These User columns describe the requestor, because the join uses
                // requestorStoreUserId.
                if (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked)) {
                  _tmpRequestOwner = null;
                } else {
                  _tmpRequestOwner = new User();
                  // Numeric user fields that are NULL read as 0 through getLong and getInt.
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
                  final int _tmp_5;
                  _tmp_5 = cursor.getInt(_cursorIndexOfPublicEmail);
                  _tmpRequestOwner.publicEmail = _tmp_5 != 0;
                  final int _tmp_7;
                  _tmp_7 = cursor.getInt(_cursorIndexOfPublicSms);
                  _tmpRequestOwner.publicSms = _tmp_7 != 0;
                  final int _tmp_9;
                  _tmp_9 = cursor.getInt(_cursorIndexOfIsShowMobile);
                  _tmpRequestOwner.isShowMobile = _tmp_9 != 0;
                  final int _tmp_11;
                  _tmp_11 = cursor.getInt(_cursorIndexOfIsShowEmail);
                  _tmpRequestOwner.isShowEmail = _tmp_11 != 0;
                  final int _tmp_13;
                  _tmp_13 = cursor.getInt(_cursorIndexOfIsOwner);
                  _tmpRequestOwner.isOwner = _tmp_13 != 0;
                  final int _tmp_14;
                  _tmp_14 = cursor.getInt(_cursorIndexOfIsUserActive);
                  _tmpRequestOwner.isUserActive = _tmp_14 != 0;
                  _tmpRequestOwner.gender = cursor.getInt(_cursorIndexOfGender);
                  _tmpRequestOwner.progress = cursor.getInt(_cursorIndexOfProgress);
                  _tmpRequestOwner.contactType = cursor.getString(_cursorIndexOfContactType);
                  _tmpRequestOwner.description = cursor.getString(_cursorIndexOfDescription);
                  final int _tmp_15;
                  _tmp_15 = cursor.getInt(_cursorIndexOfIsChecked);
                  _tmpRequestOwner.isChecked = _tmp_15 != 0;
                }
                // Reached only when at least one of the 60 request and user columns is non-null.
                // Either part inside may still be null.
                _item = new EvaluationRequestWithUser();
                _item.evaluationRequest = _tmpEvaluationRequest;
                _item.requestOwner = _tmpRequestOwner;
              }
              // One EvaluationRequestsGroup is added per grouped row whatever happened above, so
              // the list length equals the number of groups in the page.
              final EvaluationRequestsGroup _item_1 = new EvaluationRequestsGroup();
              // count is the number of joined rows for this evalId that passed the filters. Three
              // requests with no extra metadata rows read 3.
              _item_1.count = cursor.getInt(_cursorIndexOfCount);
              // ORDER BY minDueDate=0, minDueDate asc puts groups with a real due date first,
              // earliest first, and groups whose dates are all 0 last. Values 0, 500 and 200 come
              // out as 200, 500, 0, because minDueDate=0 is 0 for the first two and 1 for the
              // last.
              _item_1.minDueDate = cursor.getLong(_cursorIndexOfMinDueDate);
              _item_1.groupedEvlautionRequest = _item;
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  
  // Loads one request by requestId as a Single. Nothing runs until the Single is subscribed, and
  // each subscription runs the query again on whatever thread or scheduler it subscribes on.
  @Override
  public Single<EvaluationRequest> getEvaluationRequestById(long requestId) {
    // Selects every EvaluationRequest column with no join, so the result carries no User and only
    // the 22 request columns are mapped.
    final String _sql = "SELECT * from EvaluationRequest WHERE requestId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestId);
    // RxRoom.createSingle turns the callable's return value into onSuccess. Anything the callable
    // throws, including the empty-result exception below, becomes onError.
    return RxRoom.createSingle(new Callable<EvaluationRequest>() {
      @Override
      public EvaluationRequest call() throws Exception {
        // Runs the bound query directly against __db, with no paging and no cancellation signal.
        // The cursor is closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final EvaluationRequest _result;
          // Only the first row is mapped. If several rows shared this requestId, the rest would be
          // ignored, in whatever order SQLite returned them.
          if(_cursor.moveToFirst()) {
            _result = new EvaluationRequest();
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _result.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _result.isFetchedFromNotification = _tmp_1 != 0;
            _result.evalId = _cursor.getLong(_cursorIndexOfEvalId);
            _result.requestId = _cursor.getLong(_cursorIndexOfRequestId);
            _result.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
            _result.requestorStoreUserId = _cursor.getLong(_cursorIndexOfRequestorStoreUserId);
            _result.currentAprroverStoreUserId = _cursor.getLong(_cursorIndexOfCurrentAprroverStoreUserId);
            _result.evalGroupId = _cursor.getLong(_cursorIndexOfEvalGroupId);
            _result.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            // getString gives null for NULL, so unset text fields come back null, not empty.
            _result.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
            _result.referenceId = _cursor.getString(_cursorIndexOfReferenceId);
            _result.spotlightAnswer = _cursor.getString(_cursorIndexOfSpotlightAnswer);
            _result.spotlightQuestion = _cursor.getString(_cursorIndexOfSpotlightQuestion);
            _result.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
            _result.evalDateString = _cursor.getString(_cursorIndexOfEvalDateString);
            _result.evalDate = _cursor.getLong(_cursorIndexOfEvalDate);
            _result.level = _cursor.getInt(_cursorIndexOfLevel);
            _result.loggedInUserLevel = _cursor.getInt(_cursorIndexOfLoggedInUserLevel);
            _result.dr = _cursor.getInt(_cursorIndexOfDr);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _result.isRead = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelfRequest);
            _result.isSelfRequest = _tmp_3 != 0;
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException whose message carries the SQL text.
          // A missing requestId therefore reaches subscribers as onError instead of a null value,
          // which a Single cannot emit.
          if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
          return _result;
        } finally {
          // Closing here runs on every path, including the throw just above.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this callable is finalized. That keeps
        // _statement bound for every subscription of the Single, since each one reruns it.
        _statement.release();
      }
    });
  }

  /*
   * Room DAO implementation that reads evaluation requests joined with their current approver from
   * the EvaluationRequest and User tables.
   */
  // Returns a paging factory of evaluation groups for the user storeUserId, filtered by searchText
  // over name, spotlight question, spotlight answer and reference id. Nothing runs until the
  // factory creates a data source and a page is loaded.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestsGroup> getEvaluationRequestsGroup(
      final long storeUserId, String searchText) {
    // User is joined on currentAprroverStoreUserId, so requestOwner holds the current approver.
    // With storeUserId 7, a request with approver 9 and requestor 3 passes; approver 7 with
    // requestor 7 passes through the requestor test; approver 7 with requestor 3 is dropped. A
    // NULL approver makes the != test NULL, so such a request passes only through the requestor
    // test. Grouping, count and minDueDate work as in getEvaluationApprovalsGroup, without
    // SubmissionMetaData.
    final String _sql = "SELECT EvaluationRequest.*,User.*,count(requestId) as count,IFNULL(MIN(NULLIF(EvaluationRequest.dueDate, 0)),0) as minDueDate  from EvaluationRequest LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId WHERE (currentAprroverStoreUserId!=? OR requestorStoreUserId=?) and (evaluationName LIKE ? or spotlightQuestion LIKE ? or spotlightAnswer LIKE ? or referenceId LIKE ?) group by evalId ORDER BY minDueDate=0,minDueDate asc";
    // Six placeholders: storeUserId twice, then searchText once for each of the four LIKE columns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // storeUserId fills placeholder 1, the != approver test, and placeholder 2, the requestor
    // equality.
    _statement.bindLong(_argIndex, storeUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeUserId);
    _argIndex = 3;
    // A null searchText makes all four LIKEs NULL, so no rows pass and the grouped query returns
    // no groups.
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
    // Arguments are fixed at this call. Each data source the factory creates reruns the same bound
    // statement, one page of groups at a time.
    return new DataSource.Factory<Integer, EvaluationRequestsGroup>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestsGroup> create() {
        // Only EvaluationRequest and User are watched, the two tables in the FROM clause, so a
        // SubmissionMetaData write does not invalidate these pages.
        return new LimitOffsetDataSource<EvaluationRequestsGroup>(__db, _statement, false, "EvaluationRequest","User") {
          @Override
          protected List<EvaluationRequestsGroup> convertRows(Cursor cursor) {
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
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            final int _cursorIndexOfMinDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "minDueDate");
            // One EvaluationRequestsGroup per grouped row, so the capacity is the page's group
            // count.
            final List<EvaluationRequestsGroup> _result = new ArrayList<EvaluationRequestsGroup>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EvaluationRequestsGroup _item;
              final EvaluationRequestWithUser _tmpGroupedEvlautionRequest;
              // An embedded object is left null when every one of its columns is null.
              if ((cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest) && cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                // The group still gets its count and minDueDate below, with no request or user
                // attached.
                _tmpGroupedEvlautionRequest = null;
              } else {
                final EvaluationRequest _tmpEvaluationRequest;
                // The request side is built from its 22 columns unless all of them are NULL,
                // independent of whether the approver row was found.
                if ((cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                  _tmpEvaluationRequest = null;
                } else {
                  _tmpEvaluationRequest = new EvaluationRequest();
                  _tmpEvaluationRequest.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                  final int _tmp;
                  _tmp = cursor.getInt(_cursorIndexOfIsActive);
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
                  // getString yields null for NULL text columns, so no isNull branch is needed to
                  // keep unset fields null.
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
                // The User part here is the current approver. When no User row has that
                // storeUserId, the LEFT JOIN leaves its 38 columns NULL and requestOwner stays
                // null.
                if ((cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfAddress1) && cursor.isNull(_cursorIndexOfAddress2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImageUrl) && cursor.isNull(_cursorIndexOfAboutText) && cursor.isNull(_cursorIndexOfStoreDisplayName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobileNumber) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfIsShowMobile) && cursor.isNull(_cursorIndexOfIsShowEmail) && cursor.isNull(_cursorIndexOfIsOwner) && cursor.isNull(_cursorIndexOfIsUserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                  _tmpRequestOwner = null;
                } else {
                  _tmpRequestOwner = new User();
                  // When built, storeUserId equals the request's currentAprroverStoreUserId by the
                  // join condition.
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
                }
                // The wrapper carries whichever parts were built, and either may be null.
                _tmpGroupedEvlautionRequest = new EvaluationRequestWithUser();
                _tmpGroupedEvlautionRequest.evaluationRequest = _tmpEvaluationRequest;
                _tmpGroupedEvlautionRequest.requestOwner = _tmpRequestOwner;
              }
              _item = new EvaluationRequestsGroup();
              // count(requestId) counts the group's joined rows whose requestId is not NULL. No
              // SubmissionMetaData rows take part in this grouping.
              _item.count = cursor.getInt(_cursorIndexOfCount);
              // minDueDate follows the same NULLIF and IFNULL rule as in
              // getEvaluationApprovalsGroup, so groups whose due dates are all 0 read 0 and sort
              // last.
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

  // Pages one evaluation's approvals waiting on currentApprover whose dueDate is at or before
  // today, newest due first. evgid fills the evalId placeholder and today the last one. With today
  // 1000, due dates 1000, 400 and 1200 give 1000 then 400. Given the same value,
  // getUpcomingApprovalsRx takes exactly the dates this one leaves out. A dueDate of 0 counts as
  // overdue for any today of 0 or more, and a NULL dueDate passes neither test.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getOverDueApprovalsRx(
      final String searchText, final long currentApprover, final long evgid, final long today) {
    // None of the SubmissionMetaData columns are selected, and only the metadata of the request's
    // own level is joined, so metadata rows of its other levels do not repeat the request. The
    // WHERE columns are unqualified, so each name must stay unique across the three joined tables
    // or SQLite rejects the query as ambiguous.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId "
        + "LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level "
        + "WHERE (evalId=?) and (referenceId LIKE ? or lastName LIKE ? or firstName LIKE ? or coverageName LIKE ?) "
        + "and (currentAprroverStoreUserId=?) and dueDate<=? "
        + "ORDER BY dueDate DESC";
    // Seven placeholders: evgid, searchText four times, currentApprover and today, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // evgid fills the evalId equality, which is placeholder 1 although it is the third parameter.
    _statement.bindLong(_argIndex, evgid);
    _argIndex = 2;
    // A null searchText binds NULL to the four LIKE placeholders, so no row passes the text
    // filter.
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
    // currentApprover fills the equality on currentAprroverStoreUserId, so the page holds only
    // requests waiting on that user.
    _statement.bindLong(_argIndex, currentApprover);
    _argIndex = 7;
    // today is compared with dueDate as a plain integer, so it must use the same units as the
    // stored due dates.
    _statement.bindLong(_argIndex, today);
    // Bound once for this call. A new search text or a new today value needs a new call to
    // getOverDueApprovalsRx.
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // Watches all three joined tables, so a SubmissionMetaData write also invalidates the
        // overdue pages.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, "EvaluationRequest","User","SubmissionMetaData") {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
            // Each index is found by the quoted column name, not by the variable's name:
            // _cursorIndexOfAUTOID points at updatedLocalTimeStamp, and
            // _cursorIndexOfTotalEvaluationCount points at dr. Go by the string when editing these
            // reads.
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
            final int _cursorIndexOfTotalEvaluationCount = CursorUtil.getColumnIndexOrThrow(cursor, "dr");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
            final int _cursorIndexOfSelfRequest = CursorUtil.getColumnIndexOrThrow(cursor, "isSelfRequest");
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
            // Sized to the page's row count, since each row adds one wrapper.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            // Walks the page from its first row to its last, mapping each row in the dueDate DESC
            // order of the query.
            while (cursor.moveToNext()) {
              // An entity whose columns are all null (no match in the join) is left as null.
              final EvaluationRequest _item;
              if (! (cursor.isNull(_cursorIndexOfAUTOID) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfApprovalRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfReqSubmitterStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvaluationGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfContentTag) && cursor.isNull(_cursorIndexOfSpotligth) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfTotalEvaluationCount) && cursor.isNull(_cursorIndexOfRead) && cursor.isNull(_cursorIndexOfSelfRequest))) {
                _item = new EvaluationRequest();
                // updatedLocalTimeStamp is read through _cursorIndexOfAUTOID, which holds that
                // column's index.
                _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfAUTOID);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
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
                // referenceId and spotlightAnswer are read through _cursorIndexOfContentTag and
                // _cursorIndexOfSpotligth, which hold those columns' indices.
                _item.referenceId = cursor.getString(_cursorIndexOfContentTag);
                _item.spotlightAnswer = cursor.getString(_cursorIndexOfSpotligth);
                _item.spotlightQuestion = cursor.getString(_cursorIndexOfSpotlightQuestion);
                _item.coverageName = cursor.getString(_cursorIndexOfCoverageName);
                _item.evalDateString = cursor.getString(_cursorIndexOfEvalDateString);
                _item.evalDate = cursor.getLong(_cursorIndexOfEvalDate);
                _item.level = cursor.getInt(_cursorIndexOfLevel);
                _item.loggedInUserLevel = cursor.getInt(_cursorIndexOfLoggedInUserLevel);
                // dr is read through _cursorIndexOfTotalEvaluationCount, the index of the dr
                // column.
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
              // The User is the requestor here, as in getApprovalsRx. It is null when no User row
              // matches requestorStoreUserId, and the row still stays in the list.
              if (! (cursor.isNull(_cursorIndexOfStoreUserId) && cursor.isNull(_cursorIndexOfFirstName) && cursor.isNull(_cursorIndexOfLastName) && cursor.isNull(_cursorIndexOfUserName) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfDateOfBirth) && cursor.isNull(_cursorIndexOfAddress) && cursor.isNull(_cursorIndexOfStreetNumber) && cursor.isNull(_cursorIndexOfAddressLine2) && cursor.isNull(_cursorIndexOfLocality) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfCountry) && cursor.isNull(_cursorIndexOfZip) && cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfAbout) && cursor.isNull(_cursorIndexOfStoreName) && cursor.isNull(_cursorIndexOfRole) && cursor.isNull(_cursorIndexOfStore) && cursor.isNull(_cursorIndexOfDesignation) && cursor.isNull(_cursorIndexOfUserDetailId) && cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCityId) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfMobile) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfStoreId) && cursor.isNull(_cursorIndexOfRoleId) && cursor.isNull(_cursorIndexOfPublicEmail) && cursor.isNull(_cursorIndexOfPublicSms) && cursor.isNull(_cursorIndexOfPublicMobile) && cursor.isNull(_cursorIndexOfPublicInfo) && cursor.isNull(_cursorIndexOfOwner) && cursor.isNull(_cursorIndexOfuserActive) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfProgress) && cursor.isNull(_cursorIndexOfContactType) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfIsChecked))) {
                _item_1 = new User();
                _item_1.storeUserId = cursor.getLong(_cursorIndexOfStoreUserId);
                _item_1.firstName = cursor.getString(_cursorIndexOfFirstName);
                _item_1.lastName = cursor.getString(_cursorIndexOfLastName);
                _item_1.userName = cursor.getString(_cursorIndexOfUserName);
                _item_1.email = cursor.getString(_cursorIndexOfEmail);
                _item_1.dateOfBirth = cursor.getString(_cursorIndexOfDateOfBirth);
                _item_1.address = cursor.getString(_cursorIndexOfAddress);
                // address1 and address2 are read through _cursorIndexOfStreetNumber and
                // _cursorIndexOfAddressLine2, which hold those columns' indices.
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
                // isShowMobile and isShowEmail are read through _cursorIndexOfPublicMobile and
                // _cursorIndexOfPublicInfo, which hold those columns' indices.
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
              // Added for every row, so the list length equals the page's row count even when both
              // parts are null.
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

  // Pages one evaluation's requests that someone other than loggedInStoreUserId is approving, or
  // that this user raised, keeping only those due at or before date1, newest first. User is joined
  // on the current approver, so both the name filters and requestOwner refer to the approver, not
  // the requestor.
  @Override
  public DataSource.Factory<Integer,EvaluationRequestWithUser> getOverDueRequestsRx(
      String searchText, long loggedInStoreUserId, long evalId, long date1) {
    // Shares its filters with getUpcomingRequestsRx and differs only in dueDate<=? and the DESC
    // order. For the same date value, a request that passes the other filters and has a non-NULL
    // dueDate lands in exactly one of the two lists.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId WHERE (evalId=?) and (referenceId LIKE ? or firstName LIKE ? or lastName LIKE ? or  coverageName LIKE ?) and (currentAprroverStoreUserId!=? OR requestorStoreUserId=?) and dueDate<=? ORDER BY dueDate DESC";
    // Eight placeholders: evalId, searchText four times, the user id twice and date1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // evalId fills placeholder 1, so only requests of that one evaluation are paged.
    _statement.bindLong(_argIndex, evalId);
    _argIndex = 2;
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
    // The user id goes into placeholder 6, the != approver test, and placeholder 7, the requestor
    // equality. With id 7, a request approved by 9 passes, and one approved by 7 passes only if 7
    // also raised it.
    _statement.bindLong(_argIndex, loggedInStoreUserId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, loggedInStoreUserId);
    _argIndex = 8;
    // date1 is compared with dueDate as a plain integer and must be in the same units as the
    // stored due dates. A dueDate equal to date1 counts as overdue.
    _statement.bindLong(_argIndex, date1);
    // The statement is bound once here and reused by every data source this factory creates.
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // Watches EvaluationRequest and User, the two tables this query reads.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, "EvaluationRequest","User") {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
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
            // One element per row of the page.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              // an embedded object whose columns are all null in this row is mapped to null
              final EvaluationRequest _item;
              // A request with some NULL numeric columns is still built, with 0 in those fields,
              // because getLong and getInt read NULL as 0.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                _item = new EvaluationRequest();
                _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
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
              // The User here is the current approver, and the firstName and lastName in the
              // filter also belong to that approver.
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
              // One wrapper per row, so the list length matches the page's row count.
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

  // Emits the number of joined rows currently waiting on loggedInStoreUserId as approver, and
  // emits again whenever EvaluationRequest or SubmissionMetaData changes. No SQL runs until the
  // Flowable is subscribed.
  @Override
  public Flowable<Integer> getPendingApprovalsCount(final long loggedInStoreUserId) {
    // The count runs over joined rows; only the metadata of the request's own level is joined.
    // SubmissionMetaData is joined, so it is also one of the tables being observed.
    final String _sql = "SELECT count(EvaluationRequest.requestId) from EvaluationRequest LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level WHERE currentAprroverStoreUserId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, loggedInStoreUserId);
    // createFlowable runs call() once on subscription and again on each invalidation of the two
    // named tables. The false flag means the count is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationRequest","SubmissionMetaData"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        // The statement stays bound for the Flowable's whole life, because every invalidation
        // reruns it. It goes back to Room's pool only when this callable is finalized.
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        // Reads the single count column by position 0, since the query selects nothing else.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count without GROUP BY yields exactly one row, so with no matching requests that row
          // holds 0 and the Flowable emits 0.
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
          // The cursor is closed after each run, while the statement is kept for the next rerun.
          _cursor.close();
        }
      }
    });
  }

  // Emits how many requests are pending for storeUserId in the sense used by the request queries:
  // someone else is the current approver, or the user raised the request. Only EvaluationRequest
  // is watched, since no other table is read.
  @Override
  public Flowable<Integer> getPendingRequestsCount(final long storeUserId) {
    // The OR needs no parentheses because it is the whole WHERE clause. With storeUserId 7 and
    // rows (approver 9, requestor 3), (approver 7, requestor 7) and (approver 7, requestor 3), the
    // count is 2. count(requestId) skips rows whose requestId is NULL.
    final String _sql = "SELECT count(requestId) from EvaluationRequest WHERE currentAprroverStoreUserId!=? OR requestorStoreUserId=?";
    // Two placeholders, both bound to storeUserId below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storeUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeUserId);
    // Reruns the count whenever the EvaluationRequest table is invalidated, for example by insert
    // or deleteAll.
    return RxRoom.createFlowable(__db, false, new String[]{"EvaluationRequest"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        // Released only on finalization, because each emission reruns the same bound statement.
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        // Each run opens a fresh cursor on the bound statement and closes it in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // As with every count without GROUP BY, one row always comes back, so the emitted value
          // is 0 when nothing matches.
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

  /*
   * Implements EvaluationRequestDao over the Room database in __db. Each row joins one
   * EvaluationRequest with the User who is its current approver.
   */
  // Returns a paged, newest-due-first list of requests for one evaluation, filtered by a search
  // text. A new DataSource from the factory reruns the same bound query.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getRequestsRx(String searchKey,
      long orgId, long id) {
    // orgId, the second parameter, fills placeholders 6 and 7, the approver != test and the
    // requestor equality, and id fills the evalId placeholder. searchKey is matched against
    // referenceId, the approver's first and last name, and coverageName. There is no dueDate
    // condition, so this list holds what the overdue and upcoming request queries split between
    // them.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId WHERE (evalId=?) and (referenceId LIKE ? or firstName LIKE ? or lastName LIKE ? or  coverageName LIKE ?) and (currentAprroverStoreUserId!=? OR requestorStoreUserId=?) ORDER BY dueDate DESC";
    // Seven placeholders: id, searchKey four times, then orgId twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // A null searchKey makes all four LIKEs NULL, so the data source returns no rows.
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
    // Placeholder 6 is the != test on currentAprroverStoreUserId, and placeholder 7 is the
    // requestor equality. Both take orgId.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, orgId);
    // The arguments are fixed at this call, and each data source created from the factory reruns
    // them page by page.
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // Watches EvaluationRequest and User, so a write to either invalidates the loaded pages.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, new String[]{"EvaluationRequest","User"}) {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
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
            // Sized to the page's row count, with one wrapper per row.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while (cursor.moveToNext()) {
              final EvaluationRequestWithUser _item;
              final EvaluationRequest _tmpEvaluationRequest;
              // The request is built unless all 22 of its columns are NULL. NULL numeric columns
              // read as 0 and NULL text as null.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                _tmpEvaluationRequest = new EvaluationRequest();
                _tmpEvaluationRequest.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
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
              // This User is the current approver, joined on currentAprroverStoreUserId. It is
              // null when no User row has that id.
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
              // The wrapper is added for every row, with either part possibly null.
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

  // Pages one evaluation's approvals waiting on userId whose dueDate is after date, soonest due
  // first. User is joined on the requestor. The filters match getOverDueApprovalsRx except for
  // dueDate>?, so with the same date a request sits in one list or the other: with date 1000, due
  // dates 1500 and 1200 appear here as 1200 then 1500, and 1000 goes to the overdue list.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getUpcomingApprovalsRx(final String searchTerm, final long userId, final long evalId, final long date) {
    // ASC here against DESC in the overdue query: the upcoming list starts with the nearest due
    // date, the overdue list with the most recent one. A dueDate of 0 never passes dueDate>? for a
    // date of 0 or more, and SubmissionMetaData adds rows but no columns.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level WHERE (evalId=?) and (referenceId LIKE ? or lastName LIKE ? or firstName LIKE ? or coverageName LIKE ?) and (currentAprroverStoreUserId=?) and dueDate>? ORDER BY dueDate ASC";
    // Seven placeholders: evalId, searchTerm four times, userId and date.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    // evalId is the third parameter but fills placeholder 1.
    _statement.bindLong(_argIndex, evalId);
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 3;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 4;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 5;
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    _argIndex = 6;
    // userId fills the equality on currentAprroverStoreUserId, so only requests now waiting on
    // that user appear.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 7;
    // date is the exclusive lower bound: a dueDate equal to it is left to the overdue list.
    _statement.bindLong(_argIndex, date);
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // Watches all three joined tables, as the overdue approvals query does.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, new String[]{"EvaluationRequest","User","SubmissionMetaData"}) {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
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
            // One element per row of the page.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EvaluationRequest _item;
              // The request is mapped from its 22 columns unless all of them are NULL. NULL
              // numbers read as 0 and NULL text as null.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                _item = new EvaluationRequest();
                _item.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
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
              }  else  {
                _item = null;
              }
              final User _item_1;
              // The User is the requestor, null when no User row matches requestorStoreUserId.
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
              }  else  {
                _item_1 = null;
              }
              // _tmpObject wraps the row's request and requestor, either of which may be null, and
              // is added for every row.
              final EvaluationRequestWithUser _tmpObject = new EvaluationRequestWithUser();
              _tmpObject.evaluationRequest=_item;
              _tmpObject.requestOwner=_item_1;
              _result.add(_tmpObject);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages one evaluation's requests that someone other than userId is approving, or that userId
  // raised, due after currentTime, soonest first. evaluationId fills the evalId placeholder and
  // phrase fills the four LIKE placeholders.
  @Override
  public DataSource.Factory<Integer, EvaluationRequestWithUser> getUpcomingRequestsRx(
      final String phrase, final long userId, final long evaluationId, final long currentTime) {
    // The counterpart of getOverDueRequestsRx, with the same filters plus dueDate>? and ascending
    // order. With currentTime 1000, due dates 1000, 1500 and 1200 give 1200 then 1500, and 1000
    // belongs to the overdue list.
    final String _sql = "SELECT EvaluationRequest.*,User.* from EvaluationRequest LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId WHERE (evalId=?) and (referenceId LIKE ? or firstName LIKE ? or lastName LIKE ? or  coverageName LIKE ?) and (currentAprroverStoreUserId!=? OR requestorStoreUserId=?) and dueDate>? ORDER BY dueDate ASC";
    // Eight placeholders: evaluationId, phrase four times, userId twice and currentTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    // A null phrase binds NULL to every LIKE, so no request passes the text filter.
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
    // userId fills placeholder 6, the != approver test, and placeholder 7, the requestor equality.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 7;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 8;
    // currentTime is the exclusive lower bound on dueDate, in the same units as the stored due
    // dates.
    _statement.bindLong(_argIndex, currentTime);
    return new DataSource.Factory<Integer, EvaluationRequestWithUser>() {
      @Override
      public LimitOffsetDataSource<EvaluationRequestWithUser> create() {
        // Watches EvaluationRequest and User, the two tables in the FROM clause.
        return new LimitOffsetDataSource<EvaluationRequestWithUser>(__db, _statement, false, "EvaluationRequest","User") {
          @Override
          protected List<EvaluationRequestWithUser> convertRows(Cursor cursor) {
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
            // Sized to the page's row count, since each row adds one wrapper.
            final List<EvaluationRequestWithUser> _result = new ArrayList<EvaluationRequestWithUser>(cursor.getCount());
            while(cursor.moveToNext()) {
              final EvaluationRequest _tmpEvaluationRequest;
              // The request is built unless all of its 22 columns are NULL. Its NULL numeric
              // columns read as 0.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfEvalId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfDueDate) && cursor.isNull(_cursorIndexOfRequestorStoreUserId) && cursor.isNull(_cursorIndexOfCurrentAprroverStoreUserId) && cursor.isNull(_cursorIndexOfEvalGroupId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationName) && cursor.isNull(_cursorIndexOfReferenceId) && cursor.isNull(_cursorIndexOfSpotlightAnswer) && cursor.isNull(_cursorIndexOfSpotlightQuestion) && cursor.isNull(_cursorIndexOfCoverageName) && cursor.isNull(_cursorIndexOfEvalDateString) && cursor.isNull(_cursorIndexOfEvalDate) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfLoggedInUserLevel) && cursor.isNull(_cursorIndexOfDr) && cursor.isNull(_cursorIndexOfIsRead) && cursor.isNull(_cursorIndexOfIsSelfRequest))) {
                _tmpEvaluationRequest = new EvaluationRequest();
                _tmpEvaluationRequest.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final int _tmp;
                _tmp = cursor.getInt(_cursorIndexOfIsActive);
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
              // The User here is the current approver. When the LEFT JOIN finds no User row, all
              // 38 columns are NULL and requestOwner stays null.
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
              // One wrapper per row, keeping the dueDate ASC order of the query.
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

  // Writes one request in its own transaction, replacing any stored row it clashes with. Observers
  // of EvaluationRequest, including the data sources and count Flowables here, reload after the
  // commit.
  @Override
  public void insert(final EvaluationRequest evaluationRequest) {
    // Stops the call at once when it is made inside a suspending transaction, instead of running
    // this blocking write there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, fills it through bind and runs the insert. Any
      // exception skips setTransactionSuccessful, so endTransaction rolls the write back and the
      // exception reaches the caller.
      __insertionAdapterOfEvaluationRequest.insert(evaluationRequest);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on both paths, committing only if setTransactionSuccessful ran.
      __db.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so if any row fails, none of them stay. An empty
  // list runs no insert and commits an empty transaction. When two entries clash with each other,
  // the later one in list order is kept, because each insert replaces what the one before it
  // wrote.
  @Override
  public void insert(final List<EvaluationRequest> evaluationRequestList) {
    // Stops the call at once when it is made inside a suspending transaction, as the single-entity
    // insert does.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entries one after another through the same adapter, in list order, all inside
      // the open transaction.
      __insertionAdapterOfEvaluationRequest.insert(evaluationRequestList);
      __db.setTransactionSuccessful();
    } finally {
      // Commits every row together, or rolls all of them back when an insert threw.
      __db.endTransaction();
    }
  }

}
