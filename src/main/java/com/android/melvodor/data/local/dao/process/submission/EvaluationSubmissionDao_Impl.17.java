package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import io.reactivex.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps rows of the SubmissionMetaData and EvaluationEvidence tables onto entity objects. Column
 * names in the lookups below must match the entity fields exactly, or the lookup throws.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  @Override
  public y<MelvodorSubmission> getSingleEvaluationSubmissionByIdRx(final long submissionId) {
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE submissionId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
    return RxRoom.createSingle(new Callable<MelvodorSubmission>() {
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
          // These maps hold one list per submissionId. The first pass over the cursor only creates
          // the keys with empty lists. The related answers and evidences are gathered into them
          // before any MelvodorSubmission is built.
          final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          // First pass: collect keys only. A row whose submissionId is NULL gets no entry in
          // either map.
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
          // Rewinds so the cursor can be read again after the relationship fetches; the row is
          // then reread with moveToFirst.
          _cursor.moveToPosition(-1);
          // Both relations are loaded in bulk from the collected keys, rather than with one query
          // per row.
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
          final MelvodorSubmission _result;
          // Only the first row is turned into a result. Any further rows matching the same
          // submissionId are ignored.
          if(_cursor.moveToFirst()) {
            final SubmissionMetaData _tmpSubmissionMetaData;
            // The embedded SubmissionMetaData is null only when every one of its columns is NULL.
            // If even one column has a value, the object is built, and NULL numeric columns read
            // as 0 and NULL flags read as false.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              // The nested AssesmentSubmissionResponse is built only when at least one of its
              // seven columns (passScore through isEvaluatorSet) is non-null. Otherwise the field
              // stays null even though the outer metadata exists.
              if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
                // Flags are stored as integers. Any non-zero value means true, so 1 and 2 both
                // give true and 0 gives false.
                _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
              }  else  {
                _tmpAssesmentSubmissionResponse = null;
              }
              _tmpSubmissionMetaData = new SubmissionMetaData();
              _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpSubmissionMetaData.isActive = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpSubmissionMetaData.isFetchedFromNotification = _tmp_3 != 0;
              // Read with getLong, so a NULL submissionId here becomes 0, while the relation
              // lookups below treat NULL as having no key.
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
            }  else  {
              _tmpSubmissionMetaData = null;
            }
            final ArrayList<Answer> _tmpAnswersList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpAnswersList = _collectionAnswersList.get(_tmpKey_2);
            }  else  {
              _tmpAnswersList = null;
            }
            // Lists are never left null: a row with no key, or a key without an entry, gets a
            // fresh empty list.
            final ArrayList<Answer> _tmpAnswersList_1 = _tmpAnswersList == null ? new ArrayList<Answer>() : _tmpAnswersList;
            final ArrayList<EvaluationEvidence> _tmpEvidencesList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpEvidencesList = _collectionEvidencesList.get(_tmpKey_3);
            }  else  {
              _tmpEvidencesList = null;
            }
            final ArrayList<EvaluationEvidence> _tmpEvidencesList_1 = _tmpEvidencesList == null ? new ArrayList<EvaluationEvidence>() : _tmpEvidencesList;
            _result = new MelvodorSubmission();
            _result.submissionMetaData = _tmpSubmissionMetaData;
            _result.answersList = _tmpAnswersList_1;
            _result.evidencesList = _tmpEvidencesList_1;
          } else {
            _result = null;
          }
          // An empty result is reported as an exception, not as null, because a Single cannot emit
          // null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this Callable is finalized. It must not be
        // released earlier, since every new subscription rebinds and reruns it.
        _statement.release();
      }
    });
  }

  /**
   * Blocking call that returns all evidence rows for one question within one submission. It gives
   * an empty list, never null, when nothing matches.
   */
  @Override
  public List<EvaluationEvidence> getSubmissionEvidencesByQuestionId(final long questionID,
      final long submissionId) {
    // Parameter order matters: questionID is bound to the first placeholder and submissionId to
    // the second.
    final String _sql = "SELECT * FROM EvaluationEvidence WHERE questionId=? and submissionId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, questionID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, submissionId);
    // Fails fast if called from inside a suspending transaction, where a blocking query on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfEvidenceLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceLocalId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
      final int _cursorIndexOfEvidenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceId");
      final int _cursorIndexOfEvidenceType = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceType");
      final int _cursorIndexOfIsProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
      final int _cursorIndexOfIsCaptured = CursorUtil.getColumnIndexOrThrow(_cursor, "isCaptured");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTalkAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "talkAttachmentType");
      final int _cursorIndexOfCapturedLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedLocationAddress");
      // Columns of the embedded VideoDetails carry the VideoEvidence_ prefix so they do not
      // collide with the evidence's own updatedLocalTimeStamp, isActive, isFetchedFromNotification
      // and filePath columns.
      final int _cursorIndexOfVideoDetailsUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_updatedLocalTimeStamp");
      final int _cursorIndexOfVideoDetailsIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_isActive");
      final int _cursorIndexOfVideoDetailsIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_isFetchedFromNotification");
      final int _cursorIndexOfVideoDetailsFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_filePath");
      final int _cursorIndexOfVideoDetailsStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_startTime");
      final int _cursorIndexOfVideoDetailsEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_endTime");
      final int _cursorIndexOfVideoDetailsWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_width");
      final int _cursorIndexOfVideoDetailsHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_height");
      final int _cursorIndexOfVideoDetailsBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_bitrate");
      final int _cursorIndexOfVideoDetailsVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_videoRequestId");
      final int _cursorIndexOfVideoDetailsRetroVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_retroVideoTitle");
      // The MelvodorResponse columns have no prefix, so these three names must stay distinct from
      // every other column in the table.
      final int _cursorIndexOfMelvodorResponseRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
      final int _cursorIndexOfMelvodorResponseErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfMelvodorResponseSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
      // The list is presized to the row count, so it holds exactly one entry per matching row.
      final List<EvaluationEvidence> _result = new ArrayList<EvaluationEvidence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoDetails _tmpVideoDetails;
        // VideoDetails is null only when all eleven prefixed columns are NULL. With any of them
        // set, the missing numbers read as 0 and the missing strings as null.
        if (! (_cursor.isNull(_cursorIndexOfVideoDetailsUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfVideoDetailsIsActive) && _cursor.isNull(_cursorIndexOfVideoDetailsIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfVideoDetailsFilePath) && _cursor.isNull(_cursorIndexOfVideoDetailsStartTime) && _cursor.isNull(_cursorIndexOfVideoDetailsEndTime) && _cursor.isNull(_cursorIndexOfVideoDetailsWidth) && _cursor.isNull(_cursorIndexOfVideoDetailsHeight) && _cursor.isNull(_cursorIndexOfVideoDetailsBitrate) && _cursor.isNull(_cursorIndexOfVideoDetailsVideoRequestId) && _cursor.isNull(_cursorIndexOfVideoDetailsRetroVideoTitle))) {
          _tmpVideoDetails = new VideoDetails();
          _tmpVideoDetails.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfVideoDetailsUpdatedLocalTimeStamp);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfVideoDetailsIsActive);
          _tmpVideoDetails.isActive = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfVideoDetailsIsFetchedFromNotification);
          _tmpVideoDetails.isFetchedFromNotification = _tmp_1 != 0;
          _tmpVideoDetails.filePath = _cursor.getString(_cursorIndexOfVideoDetailsFilePath);
          _tmpVideoDetails.startTime = _cursor.getInt(_cursorIndexOfVideoDetailsStartTime);
          _tmpVideoDetails.endTime = _cursor.getInt(_cursorIndexOfVideoDetailsEndTime);
          _tmpVideoDetails.width = _cursor.getInt(_cursorIndexOfVideoDetailsWidth);
          _tmpVideoDetails.height = _cursor.getInt(_cursorIndexOfVideoDetailsHeight);
          _tmpVideoDetails.bitrate = _cursor.getInt(_cursorIndexOfVideoDetailsBitrate);
          _tmpVideoDetails.videoRequestId = _cursor.getLong(_cursorIndexOfVideoDetailsVideoRequestId);
          _tmpVideoDetails.retroVideoTitle = _cursor.getString(_cursorIndexOfVideoDetailsRetroVideoTitle);
        }  else  {
          _tmpVideoDetails = null;
        }
        final MelvodorResponse _tmpMelvodorResponse;
        // MelvodorResponse is created if any of its three columns has a value. For example, a row
        // with only errorMessage set yields a response whose requestStatus is 0.
        if (! (_cursor.isNull(_cursorIndexOfMelvodorResponseRequestStatus) && _cursor.isNull(_cursorIndexOfMelvodorResponseErrorMessage) && _cursor.isNull(_cursorIndexOfMelvodorResponseSuccessMessage))) {
          _tmpMelvodorResponse = new MelvodorResponse();
          _tmpMelvodorResponse.requestStatus = _cursor.getInt(_cursorIndexOfMelvodorResponseRequestStatus);
          _tmpMelvodorResponse.errorMessage = _cursor.getString(_cursorIndexOfMelvodorResponseErrorMessage);
          _tmpMelvodorResponse.successMessage = _cursor.getString(_cursorIndexOfMelvodorResponseSuccessMessage);
        }  else  {
          _tmpMelvodorResponse = null;
        }
        final EvaluationEvidence _item = new EvaluationEvidence();
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        _item.isActive = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp_3 != 0;
        _item.evidenceLocalId = _cursor.getLong(_cursorIndexOfEvidenceLocalId);
        _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
        _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
        _item.evidenceId = _cursor.getLong(_cursorIndexOfEvidenceId);
        _item.evidenceType = _cursor.getInt(_cursorIndexOfEvidenceType);
        final boolean _tmpIsProcessed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsProcessed);
        _tmpIsProcessed = _tmp_4 != 0;
        _item.isProcessed = _tmpIsProcessed;
        final boolean _tmpIsCaptured;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCaptured);
        _tmpIsCaptured = _tmp_5 != 0;
        _item.isCaptured = _tmpIsCaptured;
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        // talkAttachmentType and evidenceType are read as plain ints with no mapping, so a NULL
        // column gives 0.
        _item.talkAttachmentType = _cursor.getInt(_cursorIndexOfTalkAttachmentType);
        _item.capturedLocationAddress = _cursor.getString(_cursorIndexOfCapturedLocationAddress);
        // The embedded objects may be null, as decided above. Callers must check videoDetails and
        // melvodorResponse before using them.
        _item.videoDetails = _tmpVideoDetails;
        _item.melvodorResponse = _tmpMelvodorResponse;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup throws. This
      // method releases its statement right away, unlike the Rx query, which keeps its statement
      // for reuse.
      _cursor.close();
      _statement.release();
    }
  }

}
