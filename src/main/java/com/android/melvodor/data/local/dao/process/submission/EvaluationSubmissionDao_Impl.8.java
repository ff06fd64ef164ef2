package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  @Override
  public MelvodorSubmission getEvaluationSubmissionByIdSync(long metaDataSubmissionId) {
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE submissionId=?";
    // The statement comes from Room's shared pool with one bind slot and goes back in the finally
    // block. It must not be touched after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, metaDataSubmissionId);
    // Room throws here if this blocking read runs inside a coroutine-based transaction, which
    // keeps it from stalling that transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Each lookup throws if the column is absent from the result, so a schema change that
      // renames or drops any of these columns fails here rather than reading the wrong column.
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
      final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
      final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
      // This first pass registers every non-null submissionId with an empty list in both maps, so
      // each relationship helper gets all keys at once. A row whose submissionId is null gets no
      // entry.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
          ArrayList<Answer> _tmpAnswersList = _collectionAnswersList.get(_tmpKey);
          if (_tmpAnswersList == null) {
            _tmpAnswersList = new ArrayList<Answer>();
            _collectionAnswersList.put(_tmpKey, _tmpAnswersList);
          }
        }
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
          ArrayList<EvaluationEvidence> _tmpEvidencesList = _collectionEvidencesList.get(_tmpKey_1);
          if (_tmpEvidencesList == null) {
            _tmpEvidencesList = new ArrayList<EvaluationEvidence>();
            _collectionEvidencesList.put(_tmpKey_1, _tmpEvidencesList);
          }
        }
      }
      // The first pass has used up the cursor, so it is rewound here; assembly below reads only
      // the first row via moveToFirst, so any extra rows contribute keys to the batch fetches but
      // never reach the result.
      _cursor.moveToPosition(-1);
      // The helpers get the maps whose list objects are attached to the result below, so whatever
      // they add to those lists shows up in answersList and evidencesList.
      __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
      __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
      final MelvodorSubmission _result;
      // An empty result set returns null rather than an empty MelvodorSubmission.
      if (_cursor.moveToFirst()) {
        final SubmissionMetaData _tmpSubmissionMetaData;
        // The embedded metadata is left null only when every one of its columns is null.
        if (!(_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
          final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
          // The score object is null only when all seven of its columns are null. If any one is
          // set, the rest read as zero or false. For example, passScore 70 with everything else
          // NULL gives maxScore 0 and isPassed false.
          if (!(_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
            _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
            _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
            _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
            // Booleans are stored as integers and any non-zero value counts as true, so 1 and 2
            // both give true and only 0 gives false.
            _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
            _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
            _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
            _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
          } else {
            _tmpAssesmentSubmissionResponse = null;
          }
          _tmpSubmissionMetaData = new SubmissionMetaData();
          // getLong and getInt return 0 for a NULL column. A partly filled row therefore yields
          // zeros and false flags rather than nulls; only the string fields below can come back
          // null.
          _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
          _tmpSubmissionMetaData.isActive = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
          _tmpSubmissionMetaData.isFetchedFromNotification = _tmp_3 != 0;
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
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
          _tmpSubmissionMetaData.isRecordShared = _tmp_4 != 0;
          _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
          _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
          _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
          _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
          _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
          _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
          _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
          _tmpSubmissionMetaData.hideNA = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
          _tmpSubmissionMetaData.mIsEditProcess = _tmp_6 != 0;
          _tmpSubmissionMetaData.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
          _tmpSubmissionMetaData.isSubmissionEdited = _tmp_7 != 0;
          _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
        } else {
          _tmpSubmissionMetaData = null;
        }
        final ArrayList<Answer> _tmpAnswersCollection;
        // With a null submissionId there is no map key to look up. The answer list then falls back
        // to a new empty list, and so does the evidence list at 169.
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
          _tmpAnswersCollection = _collectionAnswersList.get(_tmpKey_2);
        } else {
          _tmpAnswersCollection = null;
        }
        ArrayList<Answer> _tmpAnswersList_1 = _tmpAnswersCollection;
        // answersList and evidencesList are never null on a returned submission; a submission with
        // no related rows gets empty lists.
        if (_tmpAnswersList_1 == null) {
          _tmpAnswersList_1 = new ArrayList<Answer>();
        }
        final ArrayList<EvaluationEvidence> _tmpEvidencesCollection;
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
          _tmpEvidencesCollection = _collectionEvidencesList.get(_tmpKey_3);
        } else {
          _tmpEvidencesCollection = null;
        }
        ArrayList<EvaluationEvidence> _tmpEvidencesList_1 = _tmpEvidencesCollection;
        if (_tmpEvidencesList_1 == null) {
          _tmpEvidencesList_1 = new ArrayList<EvaluationEvidence>();
        }
        _result = new MelvodorSubmission();
        _result.submissionMetaData = _tmpSubmissionMetaData;
        _result.answersList = _tmpAnswersList_1;
        _result.evidencesList = _tmpEvidencesList_1;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

}
