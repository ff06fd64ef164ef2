package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.converter.ContextualTaskDetailConverter;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;

import java.util.ArrayList;

/**
 * Each delete runs one shared prepared statement in its own transaction. The relationship fetchers
 * fill caller-supplied lists keyed by submissionId.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubmissionsForParticularEvaluationAndCoverage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubmissionsForParticularEvaluationAndPeriodicity;

  /**
   * One converter instance serves every row read by this DAO.
   */
  private final ContextualTaskDetailConverter __contextualTaskDetailConverter = new ContextualTaskDetailConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeleteMelvodorAnswer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvaluationEvidence;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvaluationEvidencesByQuestionId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvaluationSingleEvidencesByQuestionIdAndEvaluationId;

  /**
   * Appends every Answer row whose submissionId is a key of _map to that key's list. Lists are
   * never cleared, so running this twice on the same map duplicates rows. An empty map runs no
   * query.
   */
  private void __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(
      final LongSparseArray<ArrayList<Answer>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With a limit of 999, a map of 2,100 keys is split into chunks of 999, 999 and 102. Each
      // chunk shares the caller's list objects, so rows land in the same lists as an unsplit query
      // would fill.
      LongSparseArray<ArrayList<Answer>> _tmpInnerMap = new LongSparseArray<ArrayList<Answer>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Each chunk holds at most the limit, so the recursive call takes the direct query path
        // and never splits again.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Answer>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the trailing partial chunk. Without it, keys after the last full chunk would get
      // no rows.
      if(_tmpIndex > 0) {
        __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_tmpInnerMap);
      }
      // Returns so the oversized map is not also queried whole, which would exceed the bind limit.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`submissionId`,`questionId`,`userAnswer`,`userRatingAnswer`,`userInvalidAnswer`,`userComments`,`prevAnswer`,`recordedUserAnswer`,`recordedUserRatingAnswer`,`recordedUserRatingAnswerIds`,`isAnswered`,`answerId`,`markedNa`,`markedForReview`,`isQuestionVisible`,`reportId`,`taskDetail` FROM `Answer` WHERE `submissionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one bind argument per key and no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order to placeholders 1..n, matching the IN list built above.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndex(_cursor, "submissionId");
      // Without a submissionId column no row can be matched to a key, so nothing is added. The
      // finally block still closes the cursor.
      if (_cursorIndexOfSubmissionId == -1) {
        return;
      }
      // Every other column is required. A column missing from the SELECT makes
      // getColumnIndexOrThrow throw.
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      // This resolves to the same index as the lookup above. One index is used as the relation key
      // and the other fills the entity field.
      final int _cursorIndexOfSubmissionId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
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
      while(_cursor.moveToNext()) {
        // Rows with a null submissionId cannot be keyed and are skipped.
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
          final ArrayList<Answer> _tmpRelation = _map.get(_tmpKey);
          // Rows whose key has no list, because the key is absent or maps to null, are dropped.
          if (_tmpRelation != null) {
            final Answer _item_1;
            _item_1 = new Answer();
            _item_1.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            // Booleans are stored as integers, and any non-zero value reads as true, so 2 becomes
            // true.
            _item_1.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item_1.isFetchedFromNotification = _tmp_1 != 0;
            _item_1.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId_1);
            _item_1.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
            _item_1.userAnswer = _cursor.getString(_cursorIndexOfUserAnswer);
            _item_1.userRatingAnswer = _cursor.getString(_cursorIndexOfUserRatingAnswer);
            _item_1.userInvalidAnswer = _cursor.getString(_cursorIndexOfUserInvalidAnswer);
            _item_1.userComments = _cursor.getString(_cursorIndexOfUserComments);
            _item_1.prevAnswer = _cursor.getString(_cursorIndexOfPrevAnswer);
            _item_1.recordedUserAnswer = _cursor.getString(_cursorIndexOfRecordedUserAnswer);
            _item_1.recordedUserRatingAnswer = _cursor.getString(_cursorIndexOfRecordedUserRatingAnswer);
            _item_1.recordedUserRatingAnswerIds = _cursor.getString(_cursorIndexOfRecordedUserRatingAnswerIds);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAnswered);
            _item_1.isAnswered = _tmp_2 != 0;
            _item_1.answerId = _cursor.getLong(_cursorIndexOfAnswerId);
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfMarkedNa);
            _item_1.markedNa = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfMarkedForReview);
            _item_1.markedForReview = _tmp_4 != 0;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsQuestionVisible);
            _item_1.isQuestionVisible = _tmp_5 != 0;
            _item_1.reportId = _cursor.getLong(_cursorIndexOfReportId);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfTaskDetail);
            // The stored taskDetail string is turned back into a list by the same converter
            // instance used for every row.
            _item_1.taskDetail = __contextualTaskDetailConverter.toList(_tmp_6);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends EvaluationEvidence rows to the list of each matching submissionId key. The empty-map,
   * chunking, skipping and no-clearing rules are the same as for Answer.
   */
  private void __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(
      final LongSparseArray<ArrayList<EvaluationEvidence>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks that fit SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<EvaluationEvidence>> _tmpInnerMap = new LongSparseArray<ArrayList<EvaluationEvidence>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<EvaluationEvidence>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`evidenceLocalId`,`questionId`,`submissionId`,`evidenceId`,`evidenceType`,`isProcessed`,`isCaptured`,`filePath`,`talkAttachmentType`,`capturedLocationAddress`,`VideoEvidence_updatedLocalTimeStamp`,`VideoEvidence_isActive`,`VideoEvidence_isFetchedFromNotification`,`VideoEvidence_filePath`,`VideoEvidence_startTime`,`VideoEvidence_endTime`,`VideoEvidence_width`,`VideoEvidence_height`,`VideoEvidence_bitrate`,`VideoEvidence_videoRequestId`,`VideoEvidence_retroVideoTitle`,`requestStatus`,`errorMessage`,`successMessage` FROM `EvaluationEvidence` WHERE `submissionId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndex(_cursor, "submissionId");
      if (_cursorIndexOfSubmissionId == -1) {
        return;
      }
      final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
      final int _cursorIndexOfEvidenceLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceLocalId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfSubmissionId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
      final int _cursorIndexOfEvidenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceId");
      final int _cursorIndexOfEvidenceType = CursorUtil.getColumnIndexOrThrow(_cursor, "evidenceType");
      final int _cursorIndexOfIsProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcessed");
      final int _cursorIndexOfIsCaptured = CursorUtil.getColumnIndexOrThrow(_cursor, "isCaptured");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfTalkAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "talkAttachmentType");
      final int _cursorIndexOfCapturedLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "capturedLocationAddress");
      // The VideoEvidence_ prefix keeps the embedded columns apart from the outer entity's
      // same-named columns, for example VideoEvidence_filePath versus filePath. Renaming either
      // side breaks this mapping and the SELECT list above.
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
      while(_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
          final ArrayList<EvaluationEvidence> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final EvaluationEvidence _item_1;
            _item_1 = new EvaluationEvidence();
            _item_1.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _item_1.isActive = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item_1.isFetchedFromNotification = _tmp_1 != 0;
            _item_1.evidenceLocalId = _cursor.getLong(_cursorIndexOfEvidenceLocalId);
            _item_1.questionId = _cursor.getLong(_cursorIndexOfQuestionId);
            _item_1.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId_1);
            _item_1.evidenceId = _cursor.getLong(_cursorIndexOfEvidenceId);
            _item_1.evidenceType = _cursor.getInt(_cursorIndexOfEvidenceType);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsProcessed);
            _item_1.isProcessed = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsCaptured);
            _item_1.isCaptured = _tmp_3 != 0;
            _item_1.filePath = _cursor.getString(_cursorIndexOfFilePath);
            _item_1.talkAttachmentType = _cursor.getInt(_cursorIndexOfTalkAttachmentType);
            _item_1.capturedLocationAddress = _cursor.getString(_cursorIndexOfCapturedLocationAddress);
            // The embedded video details stay null when all of their columns are null
            VideoDetails _relVideoDetails = null;
            // If any one video column is non-null, all of them are read. The remaining null
            // columns then go through getInt, getLong or getString instead of staying unset.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp_1) && _cursor.isNull(_cursorIndexOfIsActive_1) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification_1) && _cursor.isNull(_cursorIndexOfFilePath_1) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfBitrate) && _cursor.isNull(_cursorIndexOfVideoRequestId) && _cursor.isNull(_cursorIndexOfRetroVideoTitle))) {
              _relVideoDetails = new VideoDetails();
              _relVideoDetails.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp_1);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive_1);
              _relVideoDetails.isActive = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification_1);
              _relVideoDetails.isFetchedFromNotification = _tmp_5 != 0;
              _relVideoDetails.filePath = _cursor.getString(_cursorIndexOfFilePath_1);
              _relVideoDetails.startTime = _cursor.getInt(_cursorIndexOfStartTime);
              _relVideoDetails.endTime = _cursor.getInt(_cursorIndexOfEndTime);
              _relVideoDetails.width = _cursor.getInt(_cursorIndexOfWidth);
              _relVideoDetails.height = _cursor.getInt(_cursorIndexOfHeight);
              _relVideoDetails.bitrate = _cursor.getInt(_cursorIndexOfBitrate);
              _relVideoDetails.videoRequestId = _cursor.getLong(_cursorIndexOfVideoRequestId);
              _relVideoDetails.retroVideoTitle = _cursor.getString(_cursorIndexOfRetroVideoTitle);
            }
            _item_1.videoDetails = _relVideoDetails;
            MelvodorResponse _relMelvodorResponse = null;
            // The response object is built when any of the three columns is non-null. For example,
            // a row with only errorMessage set still gets a requestStatus read from a null column.
            if (! (_cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfSuccessMessage))) {
              _relMelvodorResponse = new MelvodorResponse();
              _relMelvodorResponse.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
              _relMelvodorResponse.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
              _relMelvodorResponse.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
            }
            _item_1.melvodorResponse = _relMelvodorResponse;
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void deleteAll() {
    // Throws if called from a suspending transaction's thread, where this blocking transaction
    // would not join it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Commits only when the delete did not throw. Otherwise endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally so a failed delete still returns the shared statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteSubmissionsForParticularEvaluationAndPeriodicity(final long evaluationId,
      final long selectedPeriodicity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmissionsForParticularEvaluationAndPeriodicity.acquire();
    int _argIndex = 1;
    // Bind order must match the SQL placeholders: evaluationId is 1 and periodicity is 2. Both are
    // longs, so a swap compiles and silently targets other rows.
    _stmt.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, selectedPeriodicity);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubmissionsForParticularEvaluationAndPeriodicity.release(_stmt);
    }
  }

  @Override
  public void deleteSubmissionsForParticularEvaluationAndCoverage(final long evaluationId,
      final long coverageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmissionsForParticularEvaluationAndCoverage.acquire();
    int _argIndex = 1;
    // evaluationId binds to 1 and coverageId to 2. A swap still compiles, so only the order keeps
    // it right.
    _stmt.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, coverageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubmissionsForParticularEvaluationAndCoverage.release(_stmt);
    }
  }

  @Override
  public void deleteMelvodorAnswer(final long selectedSubmissionId, final long questionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMelvodorAnswer.acquire();
    int _argIndex = 1;
    // The submission id binds before the question id, unlike the evidence delete further down.
    _stmt.bindLong(_argIndex, selectedSubmissionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, questionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMelvodorAnswer.release(_stmt);
    }
  }

  @Override
  public void deleteEvaluationEvidence(final long evidenceLocalId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvaluationEvidence.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, evidenceLocalId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvaluationEvidence.release(_stmt);
    }
  }

  @Override
  public void deleteEvaluationEvidencesByQuestionId(final long localQuestionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvaluationEvidencesByQuestionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localQuestionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvaluationEvidencesByQuestionId.release(_stmt);
    }
  }

  @Override
  public void deleteEvaluationSingleEvidencesByQuestionIdAndEvaluationId(
      final long localQuestionId, final long localEvaluationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvaluationSingleEvidencesByQuestionIdAndEvaluationId.acquire();
    int _argIndex = 1;
    // The question id binds first and the evaluation id second. This is the reverse of the
    // parameter pattern in the submission deletes above.
    _stmt.bindLong(_argIndex, localQuestionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localEvaluationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvaluationSingleEvidencesByQuestionIdAndEvaluationId.release(_stmt);
    }
  }
}
