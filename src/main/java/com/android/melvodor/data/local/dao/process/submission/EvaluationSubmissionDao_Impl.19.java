package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.converter.ContextualTaskDetailConverter;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of EvaluationSubmissionDao. Each query binds its arguments, maps every row
 * of the cursor onto entity fields, and frees the cursor and statement before returning.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  /**
   * One converter instance is shared by every row this DAO maps.
   */
  private final ContextualTaskDetailConverter __contextualTaskDetailConverter = new ContextualTaskDetailConverter();
  private final RoomDatabase __db;

  @Override
  public List<Answer> getSurveyModuleAnswers(long submissionId, int approvalLevel) {
    // Only ANSWER columns are mapped, but the inner join still filters. Answers without a matching
    // Question row are dropped, and an answer is repeated once per Question row sharing its
    // questionId.
    final String _sql = "SELECT ANSWER.* FROM ANSWER INNER JOIN Question ON answer.questionId = Question.questionId where submissionId=? and approvalLevel=?";
    // The argument count given to acquire must equal the number of ? placeholders, here
    // submissionId and approvalLevel.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, approvalLevel);
    // Room throws here if this blocking query is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is neither copied nor given a cancellation signal, so rows are read straight from
    // the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws IllegalArgumentException if the column is missing from the result. A
      // schema rename therefore fails here, before any row is read.
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "userAnswer");
      final int _cursorIndexOfUserRatingAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "userRatingAnswer");
      final int _cursorIndexOfUserInvalidAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "userInvalidAnswer");
      final int _cursorIndexOfUserComments = CursorUtil.getColumnIndexOrThrow(_cursor, "userComments");
      final int _cursorIndexOfPrevAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "prevAnswer");
      final int _cursorIndexOfRecordedUserAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedUserAnswer");
      final int _cursorIndexOfRecordedUserRatingAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedUserRatingAnswer");
      final int _cursorIndexOfRecordedUserRatingAnswerIds = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedUserRatingAnswerIds");
      final int _cursorIndexOfIsAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "isAnswered");
      final int _cursorIndexOfAnswerId = CursorUtil.getColumnIndexOrThrow(_cursor, "answerId");
      final int _cursorIndexOfMarkedNa = CursorUtil.getColumnIndexOrThrow(_cursor, "markedNa");
      final int _cursorIndexOfMarkedForReview = CursorUtil.getColumnIndexOrThrow(_cursor, "markedForReview");
      final int _cursorIndexOfIsQuestionVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isQuestionVisible");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfTaskDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDetail");
      // The list is sized from the row count. No matching rows give an empty list, never null.
      final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Answer _item;
        _item = new Answer();
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Booleans are stored as integers, and any non-zero value reads as true.
        _item.isActive = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
        _item.isFetchedFromNotification = _tmp_1 != 0;
        _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
        _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
        _item.userAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
        _item.userRatingAnswer = _cursor.getString(_cursorIndexOfUserRatingAnswer);
        _item.userInvalidAnswer = _cursor.getString(_cursorIndexOfUserInvalidAnswer);
        _item.userComments = _cursor.getString(_cursorIndexOfUserComments);
        _item.prevAnswer = _cursor.getString(_cursorIndexOfPrevAnswer);
        _item.recordedUserAnswer = _cursor.getString(_cursorIndexOfRecordedUserAnswer);
        _item.recordedUserRatingAnswer = _cursor.getString(_cursorIndexOfRecordedUserRatingAnswer);
        _item.recordedUserRatingAnswerIds = _cursor.getString(_cursorIndexOfRecordedUserRatingAnswerIds);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnswered);
        _item.isAnswered = _tmp_2 != 0;
        _item.answerId = _cursor.getLong(_cursorIndexOfAnswerId);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMarkedNa);
        _item.markedNa = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfMarkedForReview);
        _item.markedForReview = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuestionVisible);
        _item.isQuestionVisible = _tmp_5 != 0;
        _item.reportId = _cursor.getLong(_cursorIndexOfReportId);
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfTaskDetail);
        // taskDetail is kept as a single string column, and the converter turns it back into the
        // list held by Answer.
        _item.taskDetail = __contextualTaskDetailConverter.toList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EvaluationEvidence> getUnCompressedEvidences(long submissionId) {
    // Only evidence rows with evidenceId at most 0 and isProcessed equal to 0 are returned. The
    // inner join also drops evidence whose questionId has no Question row.
    final String _sql = "SELECT * FROM EvaluationEvidence INNER JOIN Question ON EvaluationEvidence.questionId = Question.questionId where submissionId=? and evidenceId<=0 and isProcessed=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1, matching the single placeholder.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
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
      // Columns with the VideoEvidence_ prefix belong to the embedded VideoDetails. The unprefixed
      // requestStatus, errorMessage and successMessage below belong to the embedded
      // MelvodorResponse.
      final int _cursorIndexOfUpdatedLocalTimeStamp_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_isActive");
      final int _cursorIndexOfIsFetchedFromNotification_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_isFetchedFromNotification");
      final int _cursorIndexOfFilePath_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "VideoEvidence_filePath");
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
      // SELECT * over the join returns columns from both EvaluationEvidence and Question, so names
      // shared by the two tables appear twice in the cursor.
      final int _cursorIndexOfUpdatedLocalTimeStamp_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfQuestionId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final List<EvaluationEvidence> _result = new ArrayList<EvaluationEvidence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EvaluationEvidence _item;
        final VideoDetails _tmpVideoDetails;
        // VideoDetails stays null only when every one of its prefixed columns is NULL. If any
        // single one holds a value, an object is built, and its other NULL numeric columns come
        // back from getInt/getLong as numbers rather than null.
        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp_1) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification_1) && _cursor.isNull(_cursorIndexOfFilePath_1) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBitrate) && _cursor.isNull(_cursorIndexOfVideoRequestId) && _cursor.isNull(_cursorIndexOfRetroVideoTitle))) {
          _tmpVideoDetails = new VideoDetails();
          _tmpVideoDetails.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp_1);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsActive_1);
          _tmpVideoDetails.isActive = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification_1);
          _tmpVideoDetails.isFetchedFromNotification = _tmp_1 != 0;
          _tmpVideoDetails.filePath = _cursor.getString(_cursorIndexOfFilePath_1);
          // startTime, endTime, width, height and bitrate are read as ints, so stored values
          // beyond int range would not survive the read.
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
        final MelvodorResponse _tmpMelvodorResponse;
        // MelvodorResponse follows the same rule. It is null only if requestStatus, errorMessage and
        // successMessage are all NULL; otherwise requestStatus is read as an int even when it is
        // NULL.
        if (! (_cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfSuccessMessage))) {
          _tmpMelvodorResponse = new MelvodorResponse();
          _tmpMelvodorResponse.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
          _tmpMelvodorResponse.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
          _tmpMelvodorResponse.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
        }  else  {
          _tmpMelvodorResponse = null;
        }
        // The embedded objects are built first and attached only after the outer entity's own
        // columns are set.
        _item = new EvaluationEvidence();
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsProcessed);
        _item.isProcessed = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCaptured);
        _item.isCaptured = _tmp_5 != 0;
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.talkAttachmentType = _cursor.getInt(_cursorIndexOfTalkAttachmentType);
        _item.capturedLocationAddress = _cursor.getString(_cursorIndexOfCapturedLocationAddress);
        // These four names are looked up a second time above, so the assignments here overwrite
        // the values set earlier from the same names. The value kept is whichever column the name
        // lookup resolves to when both joined tables carry that name.
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp_2);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive_2);
        _item.isActive = _tmp_6 != 0;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification_2);
        _item.isFetchedFromNotification = _tmp_7 != 0;
        _item.questionId = _cursor.getLong(_cursorIndexOfQuestionId_1);
        _item.videoDetails = _tmpVideoDetails;
        _item.melvodorResponse = _tmpMelvodorResponse;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
