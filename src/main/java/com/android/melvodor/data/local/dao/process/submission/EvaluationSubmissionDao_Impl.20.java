package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of EvaluationSubmissionDao. Each query reads joined rows into
 * EvaluationEvidence objects, with the embedded VideoDetails and MelvodorResponse built from their
 * prefixed or plain columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  @Override
  public List<EvaluationEvidence> getUnUploadedEvidences(long submissionId) {
    // Returns evidence rows for the submission whose evidenceId is zero or negative, which this
    // method treats as not yet uploaded. The inner join drops any evidence whose questionId has no
    // Question row.
    final String _sql = "SELECT * FROM EvaluationEvidence INNER JOIN Question ON EvaluationEvidence.questionId = Question.questionId where submissionId=?  and evidenceId<=0 ";
    // The statement is taken from a shared pool sized for one bound argument. It must be released
    // in the finally block, or the pool entry is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
    // This blocking query must not run inside a suspending transaction, so the check fails fast
    // before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Passing false keeps the cursor as returned rather than copying it into memory. Null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is absent. Renaming an entity
      // field without updating these names fails here, not while reading rows.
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
      // Columns with the VideoEvidence_ prefix belong to the embedded VideoDetails. The prefix
      // keeps them apart from the evidence's own updatedLocalTimeStamp, isActive,
      // isFetchedFromNotification and filePath.
      final int _cursorIndexOfUpdatedLocalTimeStamp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_isActive");
      final int _cursorIndexOfIsFetchedFromNotification1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_isFetchedFromNotification");
      final int _cursorIndexOfFilePath1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_filePath");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_endTime");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_height");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_bitrate");
      final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_videoRequestId");
      final int _cursorIndexOfRetroVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_retroVideoTitle");
      final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
      // These names occur in more than one joined table, and a lookup by the same name always
      // gives the same index. The later assignments in the loop reread the value already stored,
      // taken from whichever column the lookup resolved to.
      final int _cursorIndexOfUpdatedLocalTimeStamp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfQuestionId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      // The list is sized from the row count. No matches give an empty list, never null.
      final List<EvaluationEvidence> _result = new ArrayList<EvaluationEvidence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EvaluationEvidence _item;
        _item = new EvaluationEvidence();
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Booleans are stored as integers, and any nonzero value reads as true. A NULL reads as 0
        // here, so it becomes false.
        _item.isActive = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp_1 != 0;
        _item.evidenceLocalId = _cursor.getLong(_cursorIndexOfEvidenceLocalId);
        _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
        _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
        _item.evidenceId = _cursor.getLong(_cursorIndexOfEvidenceId);
        _item.evidenceType = _cursor.getInt(_cursorIndexOfEvidenceType);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProcessed);
        _item.isProcessed = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCaptured);
        _item.isCaptured = _tmp_3 != 0;
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.talkAttachmentType = _cursor.getInt(_cursorIndexOfTalkAttachmentType);
        _item.capturedLocationAddress = _cursor.getString(_cursorIndexOfCapturedLocationAddress);
        // This overwrites the fields set above with reads through the duplicate-name indexes. Any
        // reordering must keep these reads after the first ones, or the final values change.
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp2);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive2);
        _item.isActive = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification2);
        _item.isFetchedFromNotification = _tmp_5 != 0;
        _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId1);
        final VideoDetails _tmpVideoDetails;
        // VideoDetails is left null only when every one of its eleven columns is NULL. If any
        // column has a value, the object is built, and its NULL numeric columns read as 0 and NULL
        // strings as null.
        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp1) && _cursor.isNull(_cursorIndexOfIsActive1) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification1) && _cursor.isNull(_cursorIndexOfFilePath1) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBitrate) && _cursor.isNull(_cursorIndexOfVideoRequestId) && _cursor.isNull(_cursorIndexOfRetroVideoTitle))) {
          _tmpVideoDetails = new VideoDetails();
          _tmpVideoDetails.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp1);
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive1);
          _tmpVideoDetails.isActive = _tmp_6 != 0;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification1);
          _tmpVideoDetails.isFetchedFromNotification = _tmp_7 != 0;
          _tmpVideoDetails.filePath = _cursor.getString(_cursorIndexOfFilePath1);
          _tmpVideoDetails.startTime = _cursor.getInt(_cursorIndexOfStartTime);
          _tmpVideoDetails.endTime = _cursor.getInt(_cursorIndexOfEndTime);
          _tmpVideoDetails.width = _cursor.getInt(_cursorIndexOfWidth);
          _tmpVideoDetails.height = _cursor.getInt(_cursorIndexOfHeight);
          _tmpVideoDetails.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
          _tmpVideoDetails.videoRequestId = _cursor.getLong(_cursorIndexOfVideoRequestId);
          _tmpVideoDetails.retroVideoTitle = _cursor.getString(_cursorIndexOfRetroVideoTitle);
        }  else  {
          _tmpVideoDetails = null;
        }
        _item.videoDetails = _tmpVideoDetails;
        final MelvodorResponse _tmpMelvodorResponse;
        // The same all-NULL rule applies to the three response columns. For example, a row with
        // only errorMessage set still gets a MelvodorResponse, with requestStatus 0 and
        // successMessage null.
        if (! (_cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfSuccessMessage))) {
          _tmpMelvodorResponse = new MelvodorResponse();
          _tmpMelvodorResponse.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
          _tmpMelvodorResponse.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
          _tmpMelvodorResponse.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
        }  else  {
          _tmpMelvodorResponse = null;
        }
        _item.melvodorResponse = _tmpMelvodorResponse;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if a column lookup or read throws
      // partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EvaluationEvidence> getUnuploadedMandatoryEvidences(long submissionId) {
    // This has the same filter as getUnUploadedEvidences, plus a join to EvaluationInfo through
    // Question.evaluationId. It keeps only rows where both isEvidenceMandatory and
    // isEvidenceRequired equal 1. A Question with no EvaluationInfo row drops its evidence from
    // the result.
    final String _sql = "SELECT * FROM EvaluationEvidence INNER JOIN Question ON EvaluationEvidence.questionId = Question.questionId INNER JOIN EvaluationInfo ON Question.evaluationId=EvaluationInfo.evaluationId where submissionId=? and evidenceId<=0 and isEvidenceMandatory=1 and isEvidenceRequired=1";
    // The pooled statement is released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
    // The blocking query is refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, before any row is read.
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
      final int _cursorIndexOfUpdatedLocalTimeStamp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_isActive");
      final int _cursorIndexOfIsFetchedFromNotification1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_isFetchedFromNotification");
      final int _cursorIndexOfFilePath1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_filePath");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_endTime");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_height");
      final int _cursorIndexOfBitrate = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_bitrate");
      final int _cursorIndexOfVideoRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_videoRequestId");
      final int _cursorIndexOfRetroVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_retroVideoTitle");
      final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
      // With three joined tables, these shared names are looked up a second and third time. Every
      // lookup of a name gives the same index.
      final int _cursorIndexOfUpdatedLocalTimeStamp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfQuestionId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      // This third set has the same indexes as the first two. The reads in the loop overwrite the
      // earlier values with the same column's value.
      final int _cursorIndexOfUpdatedLocalTimeStamp3 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive3 = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification3 = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      // No matching rows give an empty list, never null.
      final List<EvaluationEvidence> _result = new ArrayList<EvaluationEvidence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EvaluationEvidence _item;
        _item = new EvaluationEvidence();
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _item.isActive = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp_1 != 0;
        _item.evidenceLocalId = _cursor.getLong(_cursorIndexOfEvidenceLocalId);
        _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
        _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
        _item.evidenceId = _cursor.getLong(_cursorIndexOfEvidenceId);
        _item.evidenceType = _cursor.getInt(_cursorIndexOfEvidenceType);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsProcessed);
        _item.isProcessed = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsCaptured);
        _item.isCaptured = _tmp_3 != 0;
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.talkAttachmentType = _cursor.getInt(_cursorIndexOfTalkAttachmentType);
        _item.capturedLocationAddress = _cursor.getString(_cursorIndexOfCapturedLocationAddress);
        // The rereads through the second and third index sets must stay after the first reads,
        // because the last assignment decides each field's value.
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp2);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive2);
        _item.isActive = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification2);
        _item.isFetchedFromNotification = _tmp_5 != 0;
        _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId1);
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp3);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive3);
        _item.isActive = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification3);
        _item.isFetchedFromNotification = _tmp_7 != 0;
        final VideoDetails _tmpVideoDetails;
        // VideoDetails is null only if all eleven prefixed columns are NULL. A partly filled row
        // gives 0 or null for the missing fields.
        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp1) && _cursor.isNull(_cursorIndexOfIsActive1) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification1) && _cursor.isNull(_cursorIndexOfFilePath1) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBitrate) && _cursor.isNull(_cursorIndexOfVideoRequestId) && _cursor.isNull(_cursorIndexOfRetroVideoTitle))) {
          _tmpVideoDetails = new VideoDetails();
          _tmpVideoDetails.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp1);
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsActive1);
          _tmpVideoDetails.isActive = _tmp_8 != 0;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification1);
          _tmpVideoDetails.isFetchedFromNotification = _tmp_9 != 0;
          _tmpVideoDetails.filePath = _cursor.getString(_cursorIndexOfFilePath1);
          _tmpVideoDetails.startTime = _cursor.getInt(_cursorIndexOfStartTime);
          _tmpVideoDetails.endTime = _cursor.getInt(_cursorIndexOfEndTime);
          _tmpVideoDetails.width = _cursor.getInt(_cursorIndexOfWidth);
          _tmpVideoDetails.height = _cursor.getInt(_cursorIndexOfHeight);
          _tmpVideoDetails.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
          _tmpVideoDetails.videoRequestId = _cursor.getLong(_cursorIndexOfVideoRequestId);
          _tmpVideoDetails.retroVideoTitle = _cursor.getString(_cursorIndexOfRetroVideoTitle);
        }  else  {
          _tmpVideoDetails = null;
        }
        _item.videoDetails = _tmpVideoDetails;
        final MelvodorResponse _tmpMelvodorResponse;
        // A MelvodorResponse is created if any of the three response columns is non-NULL.
        if (! (_cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfSuccessMessage))) {
          _tmpMelvodorResponse = new MelvodorResponse();
          _tmpMelvodorResponse.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
          _tmpMelvodorResponse.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
          _tmpMelvodorResponse.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
        }  else  {
          _tmpMelvodorResponse = null;
        }
        _item.melvodorResponse = _tmpMelvodorResponse;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on both success and failure, so the cursor and pooled statement are never
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }
}
