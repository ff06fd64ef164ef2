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
import io.reactivex.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  /**
   * Returns a Single that runs the query on each subscription, not when this method is called. It
   * always emits a list, possibly empty, and never null.
   */
  @Override
  public y<List<MelvodorSubmission>> getPendingEvaluationSubmission(
      final long evaluationId, final String evaluationDateString, final long evaluationGroupId,
      final int level) {
    // Only rows with recordId zero or negative are returned, newest submissionId first. All four
    // filters must match.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and evaluationDateString=? and evaluationGroupId=? and recordId<=0 and level=? order by submissionId DESC";
    // The four placeholders are bound once here and reused by every subscription. The statement is
    // returned to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    // A null date binds SQL NULL. Since "= NULL" never matches in SQL, a null date always yields
    // an empty list.
    if (evaluationDateString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, evaluationDateString);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, evaluationGroupId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, level);
    return RxRoom.createSingle(new Callable<List<MelvodorSubmission>>() {
      @Override
      public List<MelvodorSubmission> call() throws Exception {
        // The cursor is read twice, with the relation queries run in between, so it must stay
        // usable after being rewound.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Throws if SELECT * no longer yields this column, so renaming a SubmissionMetaData
          // field without updating this list fails at once rather than reading the wrong column.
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
          // The first pass only collects submissionIds, so that answers and evidences can be
          // fetched in bulk instead of with one query per row.
          final LongSparseArray<ArrayList<Answer>> _collectionAnswer = new LongSparseArray<ArrayList<Answer>>();
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidences = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          while (_cursor.moveToNext()) {
            // Rows with a null submissionId get no entry here and end up with empty lists in the
            // second pass.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              // If rows share a submissionId, they reuse one list, so those submissions point at
              // the same list object.
              ArrayList<Answer> _tmpAnswerItem = _collectionAnswer.get(_tmpKey);
              if (_tmpAnswerItem == null) {
                _tmpAnswerItem = new ArrayList<Answer>();
                _collectionAnswer.put(_tmpKey, _tmpAnswerItem);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<EvaluationEvidence> _tmpEvidencesItem = _collectionEvidences.get(_tmpKey_1);
              if (_tmpEvidencesItem == null) {
                _tmpEvidencesItem = new ArrayList<EvaluationEvidence>();
                _collectionEvidences.put(_tmpKey_1, _tmpEvidencesItem);
              }
            }
          }
          // Rewinds to before the first row. Without this, the second loop's moveToNext would
          // return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // These calls fill the collected lists in place and must finish before the second pass
          // reads them.
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswer);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidences);
          final List<MelvodorSubmission> _result = new ArrayList<MelvodorSubmission>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MelvodorSubmission _item;
            final SubmissionMetaData _tmpSubmissionMetaData;
            // SubmissionMetaData is left null only when every one of its columns is null. If any
            // column has a value, the null numeric columns are read as 0 and the null flags as
            // false.
            if (!(_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              _tmpSubmissionMetaData = new SubmissionMetaData();
              _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
              // Flags are stored as integers, and any nonzero value counts as true. For example, 2
              // reads as true and 0 as false.
              _tmpSubmissionMetaData.isActive = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpSubmissionMetaData.isFetchedFromNotification = _tmp_1 != 0;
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
              _tmpSubmissionMetaData.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
              _tmpSubmissionMetaData.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpSubmissionMetaData.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecordShared);
              _tmpSubmissionMetaData.isRecordShared = _tmp_2 != 0;
              _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
              _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
              _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
              _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
              _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
              _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
              _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfHideNA);
              _tmpSubmissionMetaData.hideNA = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
              _tmpSubmissionMetaData.mIsEditProcess = _tmp_4 != 0;
              _tmpSubmissionMetaData.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
              _tmpSubmissionMetaData.isSubmissionEdited = _tmp_5 != 0;
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              // The score object is null only when all seven score columns are null. A row with,
              // for example, just maxScore set still gets an object, with the other scores read as
              // 0.
              if (!(_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsPassed);
                _tmpAssesmentSubmissionResponse.isPassed = _tmp_6 != 0;
                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_7 != 0;
              } else {
                _tmpAssesmentSubmissionResponse = null;
              }
              _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            } else {
              _tmpSubmissionMetaData = null;
            }
            final ArrayList<Answer> _tmpAnswersList;
            // The lookup is keyed on the same column as the first pass, so it finds the list
            // filled by the relation fetch.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpAnswersList = _collectionAnswer.get(_tmpKey_2);
            } else {
              _tmpAnswersList = null;
            }
            ArrayList<Answer> tmpAnswersList = _tmpAnswersList;
            // answersList is never null. A null submissionId, or one missing from the map, gives a
            // fresh empty list.
            if(tmpAnswersList == null) {
              tmpAnswersList = new ArrayList<Answer>();
            }
            final ArrayList<EvaluationEvidence> _tmpEvidencesList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpEvidencesList = _collectionEvidences.get(_tmpKey_3);
            } else {
              _tmpEvidencesList = null;
            }
            ArrayList<EvaluationEvidence> tmpEvidencesList = _tmpEvidencesList;
            // Same rule as for answers: evidencesList is never null.
            if(tmpEvidencesList == null) {
              tmpEvidencesList = new ArrayList<EvaluationEvidence>();
            }
            // Every cursor row yields one MelvodorSubmission, even when its submissionMetaData is
            // null.
            _item = new MelvodorSubmission();
            _item.submissionMetaData = _tmpSubmissionMetaData;
            _item.answersList = tmpAnswersList;
            _item.evidencesList = tmpEvidencesList;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when column lookup or mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to the pool only once this callable is collected, because the
        // Single may be subscribed again and reuses these bindings.
        _statement.release();
      }
    });
  }
}
