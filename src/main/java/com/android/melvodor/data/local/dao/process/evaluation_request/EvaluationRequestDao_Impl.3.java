package com.android.melvodor.data.local.dao.process.evaluation_request;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import io.reactivex.Single;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of EvaluationRequestDao that maps EvaluationRequest rows from the
 * cursor onto the entity's fields.
 */
public final class EvaluationRequestDao_Impl implements EvaluationRequestDao {
  private final RoomDatabase __db;

  
  @Override
  public Single<EvaluationRequest> getEvaluationRequestById(long requestId) {
    final String _sql = "SELECT * from EvaluationRequest WHERE requestId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind indexes start at 1, and acquire above reserved exactly one argument slot.
    _statement.bindLong(_argIndex, requestId);
    return RxRoom.createSingle(new Callable<EvaluationRequest>() {
      @Override
      public EvaluationRequest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, so a renamed or dropped column makes this throw when the
          // query runs rather than reading the wrong field.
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
          // Only the first row is read; any further rows with the same requestId are ignored.
          if(_cursor.moveToFirst()) {
            _result = new EvaluationRequest();
            _result.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Booleans are stored as integers, so any nonzero value reads as true.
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
          // An empty result becomes an error on the Single instead of a null value, so callers
          // must handle EmptyResultSetException for an unknown requestId.
          if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when mapping or the empty-result check
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is finalized, not after each query,
        // because every subscription re-runs call() with this same bound statement.
        _statement.release();
      }
    });
  }

}
