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

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Room implementation of EvaluationSubmissionDao. It reads SubmissionMetaData rows and attaches
 * the Answer and EvaluationEvidence lists grouped by submissionId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  /**
   * Observes one submission with its metadata, answers and evidences, by submission id.
   */
  @Override
  public Flowable<MelvodorSubmission> getEvaluationSubmissionById(long submissionId) {
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE submissionId=?";
    // The statement has one argument slot, and it matches the single "?" in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
    // The Flowable runs the query again whenever the Answer, EvaluationEvidence or
    // SubmissionMetaData table changes, so edits to child rows also produce a new emission. Adding
    // a relation to another table would also require adding that table to this array.
    return RxRoom.createFlowable(__db, false, new String[]{"Answer","EvaluationEvidence","SubmissionMetaData"}, new Callable<MelvodorSubmission>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MelvodorSubmission call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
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
          // The first pass reads only the keys. Each non-null submissionId gets one empty list in
          // each map, and rows that repeat an id share that list. Rows with a NULL id get no
          // entry.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswersList.get(_tmpKey);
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
          // This rewinds the cursor after the key pass. The row read below is reached with
          // moveToFirst.
          _cursor.moveToPosition(-1);
          // Both maps are passed with their lists in place. The lists read back below are these
          // same objects, so whatever these calls add to them ends up on the result.
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
          final MelvodorSubmission _result;
          // Only the first matching row becomes the result, and any further rows are ignored for
          // the metadata. When no row matches, the result is null.
          if(_cursor.moveToFirst()) {
            final SubmissionMetaData _tmpSubmissionMetaData;
            // The metadata object is null only when every one of its columns is NULL, including
            // the seven score columns. A row with even one non-null column still yields an object.
            if (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              _tmpSubmissionMetaData = null;
            } else {
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              // The score group is null only when all seven score columns are NULL. If any one of
              // them has a value, the whole group is built.
              if (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                _tmpAssesmentSubmissionResponse = null;
              } else {
                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
                // Booleans are stored as integers, and any nonzero value reads as true. For
                // example, 1 or 2 gives true and 0 gives false.
                _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
              }
              _tmpSubmissionMetaData = new SubmissionMetaData();
              // The primitive fields are read without a per-column null check. The only null
              // handling is the all-NULL checks above.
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
              // This attaches the score group built above, which may be null even when the
              // metadata itself is present.
              _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            }
            ArrayList<Answer> _tmpAnswersList;
            // With a NULL submissionId there is no map entry, so the lookup is skipped.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpAnswersList = _collectionAnswersList.get(_tmpKey_2);
            } else {
              _tmpAnswersList = null;
            }
            // The answers list on the result is never null. If there is no entry for the id, it
            // falls back to an empty list.
            if (_tmpAnswersList == null) {
              _tmpAnswersList = new ArrayList<Answer>();
            }
            ArrayList<EvaluationEvidence> _tmpEvidencesList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpEvidencesList = _collectionEvidencesList.get(_tmpKey_3);
            } else {
              _tmpEvidencesList = null;
            }
            // Like the answers, the evidences list is never null on the result.
            if (_tmpEvidencesList == null) {
              _tmpEvidencesList = new ArrayList<EvaluationEvidence>();
            }
            // The result is built even when the metadata is null. In that case it carries only the
            // two lists.
            _result = new MelvodorSubmission();
            _result.submissionMetaData = _tmpSubmissionMetaData;
            _result.answersList = _tmpAnswersList;
            _result.evidencesList = _tmpEvidencesList;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when reading a column throws. The
          // statement stays open for later runs.
          _cursor.close();
        }
      }
    });
  }

}
