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
 * Room-backed implementation of EvaluationSubmissionDao. Both queries return LiveData over the
 * SubmissionMetaData table, and both map each row into one SubmissionMetaData in the same way.
 */
@SuppressWarnings("unchecked")
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  /**
   * Every query and every invalidation subscription runs against this database.
   */
  private final RoomDatabase __db;

  @Override
  public LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndCoverage(long evaluationId,
      long evaluationGroupId) {
    // Both filters use exact equality. A row is returned only when both evaluationId and
    // evaluationGroupId match. No match gives an empty list, not null.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and evaluationGroupId=?";
    // The 2 is the number of placeholders in the SQL and must stay in step with the bind calls
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions start at 1 and follow the order of the ? marks in the SQL text.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, evaluationGroupId);
    // The query re-runs whenever Room reports a write to SubmissionMetaData, so observers see
    // inserts, updates and deletes without asking again. The false flag means the query is not
    // wrapped in a transaction. The table name listed here must match the FROM clause, or changes
    // will not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubmissionMetaData"}, false, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() throws Exception {
        // No cancellation signal is passed, so a running query finishes even if observers go away.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the column order of SELECT * follows the table
          // definition. getColumnIndexOrThrow fails the whole query if any of these columns is
          // missing, for example after a column is renamed without updating this mapping.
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
          // The list is pre-sized to the row count. With zero rows, the loop never runs and an
          // empty list is emitted.
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubmissionMetaData _item;
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The embedded AssesmentSubmissionResponse is left null only when all seven of its
            // columns are NULL. If even one column holds a value, the whole object is built, and
            // the NULL columns in that row are still read through getInt and getInt != 0 rather
            // than kept as null. A row with only passScore set therefore still gets a response
            // object.
            if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              // Booleans are stored as integers, and any non-zero value counts as true. For
              // example, 0 gives false, while 1 or 2 give true. The same rule applies to every
              // boolean column below.
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }  else  {
              // A null here tells callers the row carries no assessment result at all. That is
              // different from a result whose scores are all zero.
              _tmpAssesmentSubmissionResponse = null;
            }
            // The item is created after the embedded object is decided, and the embedded object is
            // attached last. The order of the scalar assignments in between has no effect on the
            // outcome.
            _item = new SubmissionMetaData();
            final long _tmpUpdatedLocalTimeStamp;
            // Numeric columns are read with plain getLong, getInt, getDouble and getFloat into
            // primitive fields. A NULL cannot be told apart from the value a primitive read
            // returns.
            _tmpUpdatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            _item.updatedLocalTimeStamp = _tmpUpdatedLocalTimeStamp;
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.isActive = _tmpIsActive;
            final boolean _tmpIsFetchedFromNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _tmpIsFetchedFromNotification = _tmp_3 != 0;
            _item.isFetchedFromNotification = _tmpIsFetchedFromNotification;
            final long _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.submissionId = _tmpSubmissionId;
            final long _tmpCoverageId;
            _tmpCoverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.coverageId = _tmpCoverageId;
            final long _tmpEvaluationId;
            _tmpEvaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.evaluationId = _tmpEvaluationId;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.recordId = _tmpRecordId;
            final long _tmpEvaluationGroupId;
            _tmpEvaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.evaluationGroupId = _tmpEvaluationGroupId;
            final long _tmpPeriodicityDate;
            _tmpPeriodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.periodicityDate = _tmpPeriodicityDate;
            final long _tmpClientSubmissionTime;
            _tmpClientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientSubmissionTime = _tmpClientSubmissionTime;
            final long _tmpClientStartTime;
            _tmpClientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.clientStartTime = _tmpClientStartTime;
            final long _tmpAssigneeId;
            _tmpAssigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.assigneeId = _tmpAssigneeId;
            final long _tmpRequestId;
            _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.requestId = _tmpRequestId;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.latitude = _tmpLatitude;
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.longitude = _tmpLongitude;
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.accuracy = _tmpAccuracy;
            final boolean _tmpIsRecordShared;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _tmpIsRecordShared = _tmp_4 != 0;
            _item.isRecordShared = _tmpIsRecordShared;
            final String _tmpDueDateString;
            // String columns are copied as read and can be null when the stored value is NULL.
            _tmpDueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.dueDateString = _tmpDueDateString;
            final String _tmpEvaluationDateString;
            _tmpEvaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateString = _tmpEvaluationDateString;
            final String _tmpEvaluationDateDisplayString;
            _tmpEvaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.evaluationDateDisplayString = _tmpEvaluationDateDisplayString;
            final String _tmpReferenceNumber;
            _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.referenceNumber = _tmpReferenceNumber;
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.level = _tmpLevel;
            final int _tmpSubmissionType;
            _tmpSubmissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.submissionType = _tmpSubmissionType;
            final long _tmpMultipleRecordRevision;
            _tmpMultipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            _item.multipleRecordRevision = _tmpMultipleRecordRevision;
            final boolean _tmpHideNA;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _tmpHideNA = _tmp_5 != 0;
            _item.hideNA = _tmpHideNA;
            final boolean _tmpMIsEditProcess;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _tmpMIsEditProcess = _tmp_6 != 0;
            _item.mIsEditProcess = _tmpMIsEditProcess;
            final int _tmpRetakeCount;
            _tmpRetakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            _item.retakeCount = _tmpRetakeCount;
            final boolean _tmpIsSubmissionEdited;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _tmpIsSubmissionEdited = _tmp_7 != 0;
            _item.isSubmissionEdited = _tmpIsSubmissionEdited;
            // The response is shared with no other item. A new object, or null, is made for each
            // row.
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Finalization is tied to the Callable's lifetime, which in turn is held by the returned
      // LiveData.
      @Override
      protected void finalize() {
        // The statement is released only when the Callable is finalized, not at the end of call().
        // The same bound statement is re-run on every invalidation, so releasing it inside call()
        // would break the next refresh.
        _statement.release();
      }
    });
  }

  /**
   * Same row mapping and refresh behaviour as getAllSubmissionsForParticularEvaluationAndCoverage.
   * Only the second filter differs, using periodicityDate instead of evaluationGroupId.
   */
  @Override
  public LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndPeriodicity(
      long evaluationId, long periodicityDate) {
    // periodicityDate is compared as an exact long value. Callers must pass it in the same form it
    // was stored in, or nothing matches.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and periodicityDate=?";
    // Two placeholders, bound in the order evaluationId then periodicityDate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, periodicityDate);
    // The refresh is tied to the SubmissionMetaData table, the same as the coverage query. A write
    // to any row in that table re-runs this query, even if the row does not match the filter.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubmissionMetaData"}, false, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups mirror the coverage query. A column added to SubmissionMetaData or its
          // embedded response needs a lookup and an assignment in both methods, or it will stay at
          // its default value here.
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
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubmissionMetaData _item;
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The same all-NULL rule decides whether the embedded response is null. One non-NULL
            // score column is enough to build the object.
            if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              // Non-zero means true, as for every boolean column in this mapping.
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }  else  {
              // A null here means the row has no assessment result, not a result whose scores are
              // all zero.
              _tmpAssesmentSubmissionResponse = null;
            }
            _item = new SubmissionMetaData();
            final long _tmpUpdatedLocalTimeStamp;
            _tmpUpdatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            _item.updatedLocalTimeStamp = _tmpUpdatedLocalTimeStamp;
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.isActive = _tmpIsActive;
            final boolean _tmpIsFetchedFromNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _tmpIsFetchedFromNotification = _tmp_3 != 0;
            _item.isFetchedFromNotification = _tmpIsFetchedFromNotification;
            final long _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.submissionId = _tmpSubmissionId;
            final long _tmpCoverageId;
            _tmpCoverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.coverageId = _tmpCoverageId;
            final long _tmpEvaluationId;
            _tmpEvaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.evaluationId = _tmpEvaluationId;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.recordId = _tmpRecordId;
            final long _tmpEvaluationGroupId;
            _tmpEvaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.evaluationGroupId = _tmpEvaluationGroupId;
            final long _tmpPeriodicityDate;
            _tmpPeriodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.periodicityDate = _tmpPeriodicityDate;
            final long _tmpClientSubmissionTime;
            _tmpClientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientSubmissionTime = _tmpClientSubmissionTime;
            final long _tmpClientStartTime;
            _tmpClientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.clientStartTime = _tmpClientStartTime;
            final long _tmpAssigneeId;
            _tmpAssigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.assigneeId = _tmpAssigneeId;
            final long _tmpRequestId;
            _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.requestId = _tmpRequestId;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.latitude = _tmpLatitude;
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.longitude = _tmpLongitude;
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.accuracy = _tmpAccuracy;
            final boolean _tmpIsRecordShared;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _tmpIsRecordShared = _tmp_4 != 0;
            _item.isRecordShared = _tmpIsRecordShared;
            final String _tmpDueDateString;
            _tmpDueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.dueDateString = _tmpDueDateString;
            final String _tmpEvaluationDateString;
            _tmpEvaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateString = _tmpEvaluationDateString;
            final String _tmpEvaluationDateDisplayString;
            _tmpEvaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.evaluationDateDisplayString = _tmpEvaluationDateDisplayString;
            final String _tmpReferenceNumber;
            _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.referenceNumber = _tmpReferenceNumber;
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.level = _tmpLevel;
            final int _tmpSubmissionType;
            _tmpSubmissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.submissionType = _tmpSubmissionType;
            final long _tmpMultipleRecordRevision;
            _tmpMultipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            _item.multipleRecordRevision = _tmpMultipleRecordRevision;
            final boolean _tmpHideNA;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _tmpHideNA = _tmp_5 != 0;
            _item.hideNA = _tmpHideNA;
            final boolean _tmpMIsEditProcess;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _tmpMIsEditProcess = _tmp_6 != 0;
            _item.mIsEditProcess = _tmpMIsEditProcess;
            final int _tmpRetakeCount;
            _tmpRetakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            _item.retakeCount = _tmpRetakeCount;
            final boolean _tmpIsSubmissionEdited;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _tmpIsSubmissionEdited = _tmp_7 != 0;
            _item.isSubmissionEdited = _tmpIsSubmissionEdited;
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path. The bound statement is kept for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release happens only when the Callable is collected. Releasing earlier would leave
        // later refreshes without a statement to run.
        _statement.release();
      }
    });
  }
}
