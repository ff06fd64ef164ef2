package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;

import io.reactivex.g;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  @Override
  public g<MelvodorSubmission> getEvaluationSubmissionByIdRx(final long id) {
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE submissionId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, matching the single placeholder in the query.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The flowable re-runs the query whenever any of these three tables changes, so edits to
    // answers or evidence also emit a fresh submission, not only edits to the metadata row.
    return RxRoom.createFlowable(__db, false, new String[]{"Answer","EvaluationEvidence","SubmissionMetaData"}, new Callable<MelvodorSubmission>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MelvodorSubmission call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Each lookup throws if the column is absent, so a schema that drifts from
          // SubmissionMetaData fails the read instead of silently mapping wrong columns.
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
          // Child rows are grouped by submissionId. The first pass only collects the keys, so each
          // relation is fetched in one batch rather than once per row.
          final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          while (_cursor.moveToNext()) {
            // Rows with a null submissionId get no entry and later fall back to an empty list.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswersList.get(_tmpKey);
              // A repeated submissionId reuses the existing list, so duplicate rows share one
              // collection.
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<Answer>();
                _collectionAnswersList.put(_tmpKey, _tmpAnswersCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<EvaluationEvidence> _tmpEvidencesCollection = _collectionEvidencesList.get(_tmpKey_1);
              if (_tmpEvidencesCollection == null) {
                _tmpEvidencesCollection = new ArrayList<EvaluationEvidence>();
                _collectionEvidencesList.put(_tmpKey_1, _tmpEvidencesCollection);
              }
            }
          }
          // Rewinds to before the first row after the key-collecting pass.
          _cursor.moveToPosition(-1);
          // These fill the lists already stored in the maps in place. They must run before the
          // result is built, because the result holds those same list objects.
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
          final MelvodorSubmission _result;
          // Only the first row becomes the result, even if several rows share the id. With no rows
          // the callable returns null.
          if(_cursor.moveToFirst()) {
            final SubmissionMetaData _tmpSubmissionMetaData;
            // Metadata is null only when every one of its columns is null. A single non-null
            // column is enough to build the object, with the null columns read as defaults.
            if (!(_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              // The score block is treated as absent only when all seven of its columns are null.
              // For example, if passScore is 50 and the rest are null, an object is still created
              // with maxScore 0 and isPassed false.
              if (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                _tmpAssesmentSubmissionResponse = null;
              } else {
                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                // A NULL integer column reads as 0 through getInt, so a present but partly null
                // score block yields zeros rather than nulls.
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final boolean _tmpIsPassed;
                // Booleans are stored as integers: any nonzero value is true, and 0 or NULL is
                // false.
                _tmpIsPassed = _cursor.getInt(_cursorIndexOfIsPassed) != 0;
                _tmpAssesmentSubmissionResponse.isPassed = _tmpIsPassed;
                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                final boolean _tmpIsEvaluatorSet;
                _tmpIsEvaluatorSet = _cursor.getInt(_cursorIndexOfIsEvaluatorSet) != 0;
                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmpIsEvaluatorSet;
              }
              _tmpSubmissionMetaData = new SubmissionMetaData();
              // Primitive fields cannot hold NULL, so null numeric columns become 0 and null
              // boolean columns become false.
              _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final boolean _tmpIsActive;
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
              _tmpSubmissionMetaData.isActive = _tmpIsActive;
              final boolean _tmpIsFetchedFromNotification;
              _tmpIsFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
              _tmpSubmissionMetaData.isFetchedFromNotification = _tmpIsFetchedFromNotification;
              _tmpSubmissionMetaData.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpSubmissionMetaData.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
              _tmpSubmissionMetaData.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
              _tmpSubmissionMetaData.recordId = _cursor.getLong(_cursorIndexOfRecordId);
              _tmpSubmissionMetaData.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
              _tmpSubmissionMetaData.periodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
              _tmpSubmissionMetaData.clientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
              _tmpSubmissionMetaData.clientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
              _tmpSubmissionMetaData.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
              _tmpSubmissionMetaData.requestId = _cursor.getLong(_cursorIndexOfRequestId);
              // Coordinates and accuracy also read NULL as 0, which cannot be told apart from a
              // stored zero position.
              _tmpSubmissionMetaData.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
              _tmpSubmissionMetaData.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpSubmissionMetaData.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              final boolean _tmpIsRecordShared;
              _tmpIsRecordShared = _cursor.getInt(_cursorIndexOfIsRecordShared) != 0;
              _tmpSubmissionMetaData.isRecordShared = _tmpIsRecordShared;
              // String columns keep NULL as null, unlike the numeric fields above.
              _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
              _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
              _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
              _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
              _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
              _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
              _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
              final boolean _tmpHideNA;
              _tmpHideNA = _cursor.getInt(_cursorIndexOfHideNA) != 0;
              _tmpSubmissionMetaData.hideNA = _tmpHideNA;
              final boolean _tmpMIsEditProcess;
              _tmpMIsEditProcess = _cursor.getInt(_cursorIndexOfMIsEditProcess) != 0;
              _tmpSubmissionMetaData.mIsEditProcess = _tmpMIsEditProcess;
              _tmpSubmissionMetaData.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
              final boolean _tmpIsSubmissionEdited;
              _tmpIsSubmissionEdited = _cursor.getInt(_cursorIndexOfIsSubmissionEdited) != 0;
              _tmpSubmissionMetaData.isSubmissionEdited = _tmpIsSubmissionEdited;
              // This stays null when the score columns were all null, so callers must check it
              // before use.
              _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            }  else  {
              _tmpSubmissionMetaData = null;
            }
            ArrayList<Answer> _tmpAnswersList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpAnswersList = _collectionAnswersList.get(_cursor.getLong(_cursorIndexOfSubmissionId));
            } else {
              _tmpAnswersList = null;
            }
            // An empty list replaces null, so answersList is never null even when the submission
            // has no answers or no key.
            if (_tmpAnswersList == null) {
              _tmpAnswersList = new ArrayList<Answer>();
            }
            ArrayList<EvaluationEvidence> _tmpEvidencesList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpEvidencesList = _collectionEvidencesList.get(_cursor.getLong(_cursorIndexOfSubmissionId));
            } else {
              _tmpEvidencesList = null;
            }
            // The same rule applies to evidence: evidencesList is never null in a built result.
            if (_tmpEvidencesList == null) {
              _tmpEvidencesList = new ArrayList<EvaluationEvidence>();
            }
            _result = new MelvodorSubmission();
            // submissionMetaData can still be null here while both lists are non-empty. This
            // happens only if every metadata column in the row was null.
            _result.submissionMetaData = _tmpSubmissionMetaData;
            _result.answersList = _tmpAnswersList;
            _result.evidencesList = _tmpEvidencesList;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or relation fetch
          // throws. The statement itself stays open for later re-runs.
          _cursor.close();
        }
      }
    });
  }

}
