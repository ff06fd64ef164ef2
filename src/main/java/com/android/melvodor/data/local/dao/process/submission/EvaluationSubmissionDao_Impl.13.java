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

/**
 * Room DAO implementation that reads submission metadata rows and attaches their answers and
 * evidences, keyed by submissionId.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  /**
   * Returns the pending submissions of one evaluation and group as a Single. Each item carries its
   * metadata together with its answer and evidence lists.
   */
  @Override
  public y<List<MelvodorSubmission>> getPendingChapterSubmission(long evaluationId,
      long evaluationGroupId) {
    // Only rows with recordId of 0 or less match. The newest submissionId comes first, so callers
    // see the most recent pending submission at index 0.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and evaluationGroupId=? and recordId<=0 order by submissionId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, evaluationGroupId);
    // The query runs once per subscription, each time with the two ids bound above. A query that
    // matches nothing emits an empty list rather than an error, because the callable never returns
    // null.
    return RxRoom.createSingle(new Callable<List<MelvodorSubmission>>() {
      @Override
      public List<MelvodorSubmission> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Each index lookup throws if the column is absent. This means the SubmissionMetaData
          // table must keep every one of these column names for SELECT * to map.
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
          // The first pass over the cursor only collects distinct submissionIds, each with an
          // empty list. Child rows can then be loaded for all submissions together instead of one
          // query per row.
          final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          while(_cursor.moveToNext()) {
            // Rows with a null submissionId get no map entry. Two rows with the same submissionId
            // share one list, since an existing entry is reused rather than replaced.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<Answer> _tmpAnswersListCollection = _collectionAnswersList.get(_tmpKey);
              if (_tmpAnswersListCollection == null) {
                _tmpAnswersListCollection = new ArrayList<Answer>();
                _collectionAnswersList.put(_tmpKey, _tmpAnswersListCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<EvaluationEvidence> _tmpEvidencesListCollection = _collectionEvidencesList.get(_tmpKey_1);
              if (_tmpEvidencesListCollection == null) {
                _tmpEvidencesListCollection = new ArrayList<EvaluationEvidence>();
                _collectionEvidencesList.put(_tmpKey_1, _tmpEvidencesListCollection);
              }
            }
          }
          // The cursor is rewound to before the first row so that the second moveToNext loop
          // starts again at the first row. Without this, the loop would see no rows and return an
          // empty list.
          _cursor.moveToPosition(-1);
          // The lists held in these maps are the same instances attached to each submission below,
          // so whatever these calls add to them appears in the returned items. They run once per
          // key set, not once per row.
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
          // The result is sized to the row count, one MelvodorSubmission per row in query order.
          final List<MelvodorSubmission> _result = new ArrayList<MelvodorSubmission>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MelvodorSubmission _item;
            final SubmissionMetaData _tmpSubmissionMetaData;
            final boolean _tmpNull;
            // The embedded metadata is left null only when every one of its columns is null. If
            // any single column has a value, a full object is built, and each null column reads as
            // 0, false or null, because getInt, getLong and getDouble return 0 for a null column.
            _tmpNull = _cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet);
            if (_tmpNull) {
              _tmpSubmissionMetaData = null;
            } else {
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              final boolean _tmpNull_1;
              // The nested score response is null only when all seven score columns are null. One
              // non-null column is enough to create it, with 0 or false for the rest.
              _tmpNull_1 = _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet);
              if (_tmpNull_1) {
                _tmpAssesmentSubmissionResponse = null;
              } else {
                _tmpAssesmentSubmissionResponse= new AssesmentSubmissionResponse();
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
                // Booleans are stored as integers. Any nonzero value reads as true, and 0 or null
                // reads as false.
                _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
              }
              _tmpSubmissionMetaData = new SubmissionMetaData();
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
            }
            final ArrayList<Answer> _tmpAnswersListCollection_1;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpAnswersListCollection_1 = _collectionAnswersList.get(_tmpKey_2);
            } else {
              _tmpAnswersListCollection_1 = null;
            }
            final ArrayList<Answer> _tmpAnswersList;
            // A submission without child rows, or with a null submissionId, gets a new empty list.
            // answersList is therefore never null.
            if (_tmpAnswersListCollection_1 != null) {
              _tmpAnswersList = _tmpAnswersListCollection_1;
            } else {
              _tmpAnswersList = new ArrayList<Answer>();
            }
            final ArrayList<EvaluationEvidence> _tmpEvidencesListCollection_1;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpEvidencesListCollection_1 = _collectionEvidencesList.get(_tmpKey_3);
            } else {
              _tmpEvidencesListCollection_1 = null;
            }
            final ArrayList<EvaluationEvidence> _tmpEvidencesList;
            // As with answers, evidencesList is never null, even when no evidence row exists.
            if (_tmpEvidencesListCollection_1 != null) {
              _tmpEvidencesList = _tmpEvidencesListCollection_1;
            } else {
              _tmpEvidencesList = new ArrayList<EvaluationEvidence>();
            }
            _item = new MelvodorSubmission();
            _item.submissionMetaData = _tmpSubmissionMetaData;
            _item.answersList = _tmpAnswersList;
            _item.evidencesList = _tmpEvidencesList;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is released only when this callable is collected. It therefore stays
      // usable across repeated subscriptions to the same Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
