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

@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;




  // Returns the single pending submission for one evaluation, periodicity date and group, along
  // with its answers and evidence. Returns null when no row matches. Blocking, so it must not run
  // on the main thread.
  @Override
  public MelvodorSubmission getPendingSubmissionsForParticularEvaluation_Periodicity_CoverageSync(
      long evaluationId, long periodicityDate, long evaluationGroupId) {
    // Only rows with recordId zero or below are matched. Sorting by submissionId DESC with LIMIT 1
    // keeps only the row with the highest submissionId, so the cursor holds zero or one row.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and periodicityDate=? and evaluationGroupId=? and recordId<=0 order by submissionId DESC Limit 1";
    // Bind indices start at 1, and the count of 3 must match the three placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, periodicityDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, evaluationGroupId);
    // Room rejects this blocking read when it is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is walked twice, once to collect keys and once to build the result, so it is
    // opened with the copy flag set.
    final Cursor _cursorIndexOnly = DBUtil.query(__db, _statement, true, null);
    try {
      final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
      final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidenceList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
      final int _columnIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "updatedLocalTimeStamp");
      final int _columnIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "isActive");
      final int _columnIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "isFetchedFromNotification");
      final int _columnIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "submissionId");
      final int _columnIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "coverageId");
      final int _columnIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "evaluationId");
      final int _columnIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "recordId");
      final int _columnIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "evaluationGroupId");
      final int _columnIndexOfPeriodicityDate = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "periodicityDate");
      final int _columnIndexOfClientSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "clientSubmissionTime");
      final int _columnIndexOfClientStartTime = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "clientStartTime");
      final int _columnIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "assigneeId");
      final int _columnIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "requestId");
      final int _columnIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "latitude");
      final int _columnIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "longitude");
      final int _columnIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "accuracy");
      final int _columnIndexOfIsRecordShared = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "isRecordShared");
      final int _columnIndexOfDueDateString = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "dueDateString");
      final int _columnIndexOfEvaluationDateString = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "evaluationDateString");
      final int _columnIndexOfEvaluationDateDisplayString = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "evaluationDateDisplayString");
      final int _columnIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "referenceNumber");
      final int _columnIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "level");
      final int _columnIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "submissionType");
      final int _columnIndexOfMultipleRecordRevision = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "multipleRecordRevision");
      final int _columnIndexOfHideNA = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "hideNA");
      final int _columnIndexOfMIsEditProcess = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "mIsEditProcess");
      final int _columnIndexOfRetakeCount = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "retakeCount");
      final int _columnIndexOfIsSubmissionEdited = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "isSubmissionEdited");
      final int _columnIndexOfPassScore = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "passScore");
      final int _columnIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "maxScore");
      final int _columnIndexOfObtainedScore = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "obtainedScore");
      final int _columnIndexOfIsPassed = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "isPassed");
      final int _columnIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "totalAttempts");
      final int _columnIndexOfCurrentAttempts = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "currentAttempts");
      final int _columnIndexOfIsEvaluatorSet = CursorUtil.getColumnIndexOrThrow(_cursorIndexOnly, "isEvaluatorSet");
      // First pass over the rows. Every non-null submissionId gets an empty answer list and an
      // empty evidence list, so both maps always end up with the same keys.
      while (_cursorIndexOnly.moveToNext()) {
        // A row whose submissionId is NULL gets no map entry, and its lists fall back to new empty
        // ones further down.
        if (!_cursorIndexOnly.isNull(_columnIndexOfSubmissionId)) {
          final long _tmpKey = _cursorIndexOnly.getLong(_columnIndexOfSubmissionId);
          ArrayList<Answer> _tmpAnswersListCollection = _collectionAnswersList.get(_tmpKey);
          if (_tmpAnswersListCollection == null) {
            _tmpAnswersListCollection = new ArrayList<Answer>();
            _collectionAnswersList.put(_tmpKey, _tmpAnswersListCollection);
          }
        }
        if (!_cursorIndexOnly.isNull(_columnIndexOfSubmissionId)) {
          final long _tmpKey_1 = _cursorIndexOnly.getLong(_columnIndexOfSubmissionId);
          ArrayList<EvaluationEvidence> _tmpEvidenceListCollection = _collectionEvidenceList.get(_tmpKey_1);
          if (_tmpEvidenceListCollection == null) {
            _tmpEvidenceListCollection = new ArrayList<EvaluationEvidence>();
            _collectionEvidenceList.put(_tmpKey_1, _tmpEvidenceListCollection);
          }
        }
      }
      // Rewinds the cursor after the key pass so the rows can be read again to build the result.
      _cursorIndexOnly.moveToPosition(-1);
      // Both maps have to be filled here, before the row is read, because the exact list objects
      // stored in them are the ones placed into the result.
      __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
      __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidenceList);
      final MelvodorSubmission _result;
      // Only the first row is used. Because of LIMIT 1 it is also the only row.
      if(_cursorIndexOnly.moveToFirst()) {
        final SubmissionMetaData _tmpSubmissionMetaData;
        // The metadata is built unless every one of its columns is NULL. If even one column has a
        // value, the whole object is created and read from all the columns.
        if (!(_cursorIndexOnly.isNull(_columnIndexOfUpdatedLocalTimeStamp) && _cursorIndexOnly.isNull(_columnIndexOfIsActive) && _cursorIndexOnly.isNull(_columnIndexOfIsFetchedFromNotification) && _cursorIndexOnly.isNull(_columnIndexOfSubmissionId) && _cursorIndexOnly.isNull(_columnIndexOfCoverageId) && _cursorIndexOnly.isNull(_columnIndexOfEvaluationId) && _cursorIndexOnly.isNull(_columnIndexOfRecordId) && _cursorIndexOnly.isNull(_columnIndexOfEvaluationGroupId) && _cursorIndexOnly.isNull(_columnIndexOfPeriodicityDate) && _cursorIndexOnly.isNull(_columnIndexOfClientSubmissionTime) && _cursorIndexOnly.isNull(_columnIndexOfClientStartTime) && _cursorIndexOnly.isNull(_columnIndexOfAssigneeId) && _cursorIndexOnly.isNull(_columnIndexOfRequestId) && _cursorIndexOnly.isNull(_columnIndexOfLatitude) && _cursorIndexOnly.isNull(_columnIndexOfLongitude) && _cursorIndexOnly.isNull(_columnIndexOfAccuracy) && _cursorIndexOnly.isNull(_columnIndexOfIsRecordShared) && _cursorIndexOnly.isNull(_columnIndexOfDueDateString) && _cursorIndexOnly.isNull(_columnIndexOfEvaluationDateString) && _cursorIndexOnly.isNull(_columnIndexOfEvaluationDateDisplayString) && _cursorIndexOnly.isNull(_columnIndexOfReferenceNumber) && _cursorIndexOnly.isNull(_columnIndexOfLevel) && _cursorIndexOnly.isNull(_columnIndexOfSubmissionType) && _cursorIndexOnly.isNull(_columnIndexOfMultipleRecordRevision) && _cursorIndexOnly.isNull(_columnIndexOfHideNA) && _cursorIndexOnly.isNull(_columnIndexOfMIsEditProcess) && _cursorIndexOnly.isNull(_columnIndexOfRetakeCount) && _cursorIndexOnly.isNull(_columnIndexOfIsSubmissionEdited) && _cursorIndexOnly.isNull(_columnIndexOfPassScore) && _cursorIndexOnly.isNull(_columnIndexOfMaxScore) && _cursorIndexOnly.isNull(_columnIndexOfObtainedScore) && _cursorIndexOnly.isNull(_columnIndexOfIsPassed) && _cursorIndexOnly.isNull(_columnIndexOfTotalAttempts) && _cursorIndexOnly.isNull(_columnIndexOfCurrentAttempts) && _cursorIndexOnly.isNull(_columnIndexOfIsEvaluatorSet))) {
          final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
          // The embedded score block is created only when at least one of its seven columns is
          // non-null. Otherwise the metadata carries a null response.
          if (!(_cursorIndexOnly.isNull(_columnIndexOfPassScore) && _cursorIndexOnly.isNull(_columnIndexOfMaxScore) && _cursorIndexOnly.isNull(_columnIndexOfObtainedScore) && _cursorIndexOnly.isNull(_columnIndexOfIsPassed) && _cursorIndexOnly.isNull(_columnIndexOfTotalAttempts) && _cursorIndexOnly.isNull(_columnIndexOfCurrentAttempts) && _cursorIndexOnly.isNull(_columnIndexOfIsEvaluatorSet))) {
            _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
            _tmpAssesmentSubmissionResponse.passScore = _cursorIndexOnly.getInt(_columnIndexOfPassScore);
            _tmpAssesmentSubmissionResponse.maxScore = _cursorIndexOnly.getInt(_columnIndexOfMaxScore);
            _tmpAssesmentSubmissionResponse.obtainedScore = _cursorIndexOnly.getInt(_columnIndexOfObtainedScore);
            final int _tmp;
            _tmp = _cursorIndexOnly.getInt(_columnIndexOfIsPassed);
            // SQLite stores booleans as integers. Any nonzero value such as 1 or -1 reads as true,
            // and 0 reads as false.
            _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
            _tmpAssesmentSubmissionResponse.totalAttempts = _cursorIndexOnly.getInt(_columnIndexOfTotalAttempts);
            _tmpAssesmentSubmissionResponse.currentAttempts = _cursorIndexOnly.getInt(_columnIndexOfCurrentAttempts);
            final int _tmp_1;
            _tmp_1 = _cursorIndexOnly.getInt(_columnIndexOfIsEvaluatorSet);
            _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
          } else  {
            _tmpAssesmentSubmissionResponse = null;
          }
          _tmpSubmissionMetaData = new SubmissionMetaData();
          _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursorIndexOnly.getLong(_columnIndexOfUpdatedLocalTimeStamp);
          final int _tmp_2;
          _tmp_2 = _cursorIndexOnly.getInt(_columnIndexOfIsActive);
          _tmpSubmissionMetaData.isActive = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursorIndexOnly.getInt(_columnIndexOfIsFetchedFromNotification);
          _tmpSubmissionMetaData.isFetchedFromNotification = _tmp_3 != 0;
          _tmpSubmissionMetaData.submissionId = _cursorIndexOnly.getLong(_columnIndexOfSubmissionId);
          _tmpSubmissionMetaData.coverageId = _cursorIndexOnly.getLong(_columnIndexOfCoverageId);
          _tmpSubmissionMetaData.evaluationId = _cursorIndexOnly.getLong(_columnIndexOfEvaluationId);
          _tmpSubmissionMetaData.recordId = _cursorIndexOnly.getLong(_columnIndexOfRecordId);
          _tmpSubmissionMetaData.evaluationGroupId = _cursorIndexOnly.getLong(_columnIndexOfEvaluationGroupId);
          _tmpSubmissionMetaData.periodicityDate = _cursorIndexOnly.getLong(_columnIndexOfPeriodicityDate);
          _tmpSubmissionMetaData.clientSubmissionTime = _cursorIndexOnly.getLong(_columnIndexOfClientSubmissionTime);
          _tmpSubmissionMetaData.clientStartTime = _cursorIndexOnly.getLong(_columnIndexOfClientStartTime);
          _tmpSubmissionMetaData.assigneeId = _cursorIndexOnly.getLong(_columnIndexOfAssigneeId);
          _tmpSubmissionMetaData.requestId = _cursorIndexOnly.getLong(_columnIndexOfRequestId);
          _tmpSubmissionMetaData.latitude = _cursorIndexOnly.getDouble(_columnIndexOfLatitude);
          _tmpSubmissionMetaData.longitude = _cursorIndexOnly.getDouble(_columnIndexOfLongitude);
          _tmpSubmissionMetaData.accuracy = _cursorIndexOnly.getFloat(_columnIndexOfAccuracy);
          final int _tmp_4;
          _tmp_4 = _cursorIndexOnly.getInt(_columnIndexOfIsRecordShared);
          _tmpSubmissionMetaData.isRecordShared = _tmp_4 != 0;
          _tmpSubmissionMetaData.dueDateString = _cursorIndexOnly.getString(_columnIndexOfDueDateString);
          _tmpSubmissionMetaData.evaluationDateString = _cursorIndexOnly.getString(_columnIndexOfEvaluationDateString);
          _tmpSubmissionMetaData.evaluationDateDisplayString = _cursorIndexOnly.getString(_columnIndexOfEvaluationDateDisplayString);
          _tmpSubmissionMetaData.referenceNumber = _cursorIndexOnly.getString(_columnIndexOfReferenceNumber);
          _tmpSubmissionMetaData.level = _cursorIndexOnly.getInt(_columnIndexOfLevel);
          _tmpSubmissionMetaData.submissionType = _cursorIndexOnly.getInt(_columnIndexOfSubmissionType);
          _tmpSubmissionMetaData.multipleRecordRevision = _cursorIndexOnly.getLong(_columnIndexOfMultipleRecordRevision);
          final int _tmp_5;
          _tmp_5 = _cursorIndexOnly.getInt(_columnIndexOfHideNA);
          _tmpSubmissionMetaData.hideNA = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = _cursorIndexOnly.getInt(_columnIndexOfMIsEditProcess);
          _tmpSubmissionMetaData.mIsEditProcess = _tmp_6 != 0;
          _tmpSubmissionMetaData.retakeCount = _cursorIndexOnly.getInt(_columnIndexOfRetakeCount);
          final int _tmp_7;
          _tmp_7 = _cursorIndexOnly.getInt(_columnIndexOfIsSubmissionEdited);
          _tmpSubmissionMetaData.isSubmissionEdited = _tmp_7 != 0;
          _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
        } else  {
          _tmpSubmissionMetaData = null;
        }
        final ArrayList<Answer> _tmpAnswersList;
        final long _tmpKey_2;
        if (!_cursorIndexOnly.isNull(_columnIndexOfSubmissionId)) {
          _tmpKey_2 = _cursorIndexOnly.getLong(_columnIndexOfSubmissionId);
          _tmpAnswersList = _collectionAnswersList.get(_tmpKey_2);
        }  else  {
          _tmpAnswersList = null;
        }
        // The result's answersList is never null. If the submissionId is NULL or has no entry in
        // the map, a new empty list is used instead.
        ArrayList<Answer> _tmpAnswersList_1;
        if (_tmpAnswersList == null)  {
          _tmpAnswersList_1 = new ArrayList<Answer>();
        } else  {
          _tmpAnswersList_1 = _tmpAnswersList;
        }
        final ArrayList<EvaluationEvidence> _tmpEvidencesList;
        final long _tmpKey_3;
        if (!_cursorIndexOnly.isNull(_columnIndexOfSubmissionId)) {
          _tmpKey_3 = _cursorIndexOnly.getLong(_columnIndexOfSubmissionId);
          _tmpEvidencesList = _collectionEvidenceList.get(_tmpKey_3);
        }  else  {
          _tmpEvidencesList = null;
        }
        // The evidence list follows the same rule as the answers: missing becomes empty, never
        // null.
        ArrayList<EvaluationEvidence> _tmpEvidencesList_1;
        if (_tmpEvidencesList == null)  {
          _tmpEvidencesList_1 = new ArrayList<EvaluationEvidence>();
        } else  {
          _tmpEvidencesList_1 = _tmpEvidencesList;
        }
        // A matched row always produces a MelvodorSubmission, even when its submissionMetaData turns
        // out null.
        _result = new MelvodorSubmission();
        _result.submissionMetaData = _tmpSubmissionMetaData;
        _result.answersList = _tmpAnswersList_1;
        _result.evidencesList = _tmpEvidencesList_1;
      } else  {
        // No matching row means a null result. It does not produce an empty submission.
        _result = null;
      }
      return _result;
    } finally {
      _cursorIndexOnly.close();
      _statement.release();
    }
  }

  // Emits the number of questions for one evaluation, and emits it again each time the Question
  // table changes.
  @Override
  public g<Integer> getQuestionsCount(long evaluationId) {
    // COUNT without GROUP BY always returns exactly one non-NULL row. An evaluation with no
    // questions therefore emits 0, not null.
    final String _sql = "SELECT COUNT(Question.questionId) FROM Question where evaluationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    // The Flowable runs this callable again whenever the Question table is invalidated. The false
    // flag means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"Question"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // A fresh cursor is opened on every run and closed in the finally block. The statement
        // itself is reused across runs.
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

      // The statement is released only here and never after a single call, because every later
      // re-query needs it still bound to evaluationId.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
