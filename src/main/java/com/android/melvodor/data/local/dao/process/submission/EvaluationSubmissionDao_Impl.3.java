package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads SubmissionMetaData rows, including their embedded AssesmentSubmissionResponse columns,
 * into observable lists. Both queries map every column by name in the same way, so a field added
 * to the entity must be read in both places.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  /**
   * Emits the full table as a list each time SubmissionMetaData changes, ordered by
   * periodicityDate ascending.
   */
  @Override
  public LiveData<List<SubmissionMetaData>> getAll() {
    // The list is sorted by periodicityDate from oldest to newest. Rows with equal dates keep no
    // guaranteed relative order.
    final String _sql = "SELECT * from SubmissionMetaData ORDER BY periodicityDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the SubmissionMetaData table and reruns call on a background thread
    // after any write to that table. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubmissionMetaData"}, false, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than assumed from SELECT *.
          // A column renamed or dropped in the table makes this throw IllegalArgumentException
          // instead of silently reading the wrong data.
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
          final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationGroupId");
          final int _cursorIndexOfPeriodicityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityDate");
          final int _cursorIndexOfClientSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSubmissionTime");
          final int _cursorIndexOfClientStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientStartTime");
          final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfIsRecordShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordShared");
          final int _cursorIndexOfDueDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateString");
          final int _cursorIndexOfEvaluationDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationDateString");
          final int _cursorIndexOfEvaluationDateDisplayString = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationDateDisplayString");
          final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
          final int _cursorIndexOfMultipleRecordRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleRecordRevision");
          final int _cursorIndexOfHideNA = CursorUtil.getColumnIndexOrThrow(_cursor, "hideNA");
          final int _cursorIndexOfMIsEditProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsEditProcess");
          final int _cursorIndexOfRetakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retakeCount");
          final int _cursorIndexOfIsSubmissionEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmissionEdited");
          final int _cursorIndexOfPassScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passScore");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final int _cursorIndexOfObtainedScore = CursorUtil.getColumnIndexOrThrow(_cursor, "obtainedScore");
          final int _cursorIndexOfIsPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPassed");
          final int _cursorIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttempts");
          final int _cursorIndexOfCurrentAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAttempts");
          final int _cursorIndexOfIsEvaluatorSet = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvaluatorSet");
          // The list is pre-sized to the row count. When no row matches, an empty list is
          // returned, never null.
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The nested response is left null only when all seven of its columns are NULL. If
            // even one holds a value, a full object is built, and the NULL columns are read
            // through getInt, which gives 0 or false on a SQLite cursor. Keep this list in step
            // with the fields of AssesmentSubmissionResponse.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet);
            if (_tmpIsNull) {
              _tmpAssesmentSubmissionResponse = null;
            } else {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              // Booleans are stored as INTEGER. Any non-zero value reads as true, so 2 or -1 count
              // as true, just as 1 does.
              final int _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }
            final SubmissionMetaData _item = new SubmissionMetaData();
            // Primitive long, int, double and float fields cannot hold NULL. A NULL in those
            // columns arrives as 0 and cannot be told apart from a stored 0.
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp_3 != 0;
            _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.periodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.clientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.requestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _item.isRecordShared = _tmp_4 != 0;
            // The string columns are copied with getString, so a NULL date, display string or
            // reference number stays null on the item.
            _item.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.level = _cursor.getInt(_cursorIndexOfLevel);
            _item.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _item.hideNA = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _item.mIsEditProcess = _tmp_6 != 0;
            _item.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _item.isSubmissionEdited = _tmp_7 != 0;
            // The nested response is attached last and may be null, per the all-NULL check above.
            // Callers must handle a null assesmentSubmissionResponse.
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping failure partway through the rows does
          // not leave it open. The statement itself is kept for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this Callable is finalized, not after each call. The
        // LiveData runs call again on every table change, so releasing it earlier would hand a
        // pooled statement back while it is still in use.
        _statement.release();
      }
    });
  }

  /**
   * Emits every submission whose evaluationId equals the given value, refreshed whenever the table
   * changes. An id with no rows yields an empty list.
   */
  @Override
  public LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluation(
      final long evaluationId) {
    // This query has no ORDER BY, so row order is whatever SQLite returns, unlike getAll, which
    // sorts by periodicityDate.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite parameters are 1-based, so the single placeholder is index 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    // Any write to SubmissionMetaData re-runs this query, even one for a different evaluationId.
    // Observers may therefore receive an equal list again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubmissionMetaData"}, false, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookup runs again on each re-query. A schema that lacks any of these names
          // fails here before any row is mapped.
          final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
          final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
          final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
          final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
          final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationGroupId");
          final int _cursorIndexOfPeriodicityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityDate");
          final int _cursorIndexOfClientSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSubmissionTime");
          final int _cursorIndexOfClientStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientStartTime");
          final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
          final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfIsRecordShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordShared");
          final int _cursorIndexOfDueDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateString");
          final int _cursorIndexOfEvaluationDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationDateString");
          final int _cursorIndexOfEvaluationDateDisplayString = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationDateDisplayString");
          final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
          final int _cursorIndexOfMultipleRecordRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleRecordRevision");
          final int _cursorIndexOfHideNA = CursorUtil.getColumnIndexOrThrow(_cursor, "hideNA");
          final int _cursorIndexOfMIsEditProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsEditProcess");
          final int _cursorIndexOfRetakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retakeCount");
          final int _cursorIndexOfIsSubmissionEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmissionEdited");
          final int _cursorIndexOfPassScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passScore");
          final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
          final int _cursorIndexOfObtainedScore = CursorUtil.getColumnIndexOrThrow(_cursor, "obtainedScore");
          final int _cursorIndexOfIsPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPassed");
          final int _cursorIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttempts");
          final int _cursorIndexOfCurrentAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAttempts");
          final int _cursorIndexOfIsEvaluatorSet = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvaluatorSet");
          // When no submission exists for evaluationId, observers receive an empty list rather
          // than null.
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The same all-seven-NULL rule as in getAll decides whether the nested response is
            // null. A row with only some score or attempt columns set still yields an object, with
            // 0 or false in the missing fields.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet);
            if (_tmpIsNull) {
              _tmpAssesmentSubmissionResponse = null;
            } else {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              final int _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }
            final SubmissionMetaData _item = new SubmissionMetaData();
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp_3 != 0;
            _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.periodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.clientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.requestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _item.isRecordShared = _tmp_4 != 0;
            _item.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.level = _cursor.getInt(_cursorIndexOfLevel);
            _item.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _item.hideNA = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _item.mIsEditProcess = _tmp_6 != 0;
            _item.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _item.isSubmissionEdited = _tmp_7 != 0;
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees only this run's cursor. The bound statement survives for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound evaluationId must stay in the statement for every re-run, so the statement
        // goes back to the pool only once this Callable is unreachable.
        _statement.release();
      }
    });
  }

}
