package com.android.melvodor.data.local.dao.process.submission;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.converter.ContextualTaskDetailConverter;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;

/**
 * Room-backed DAO for submission metadata, answers and evidence. Every INSERT below is OR REPLACE,
 * so a row that collides on a primary key or unique constraint deletes the stored row and writes
 * the new one. No insert ever fails on such a duplicate.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubmissionMetaData> __insertionAdapterOfSubmissionMetaData;

  /**
   * One converter instance is shared by all binds of the Answer adapter. It turns taskDetail into
   * the text stored in the taskDetail column.
   */
  private final ContextualTaskDetailConverter __contextualTaskDetailConverter = new ContextualTaskDetailConverter();

  private final EntityInsertionAdapter<Answer> __insertionAdapterOfAnswer;

  private final EntityInsertionAdapter<EvaluationEvidence> __insertionAdapterOfEvaluationEvidence;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and reuses it across calls. A caller must
   * release it before another thread can acquire the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubmissionsForParticularEvaluationAndCoverage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubmissionsForParticularEvaluationAndPeriodicity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvaluationEvidence;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMelvodorAnswer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvaluationEvidencesByQuestionId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvaluationSingleEvidencesByQuestionIdAndEvaluationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNotficationReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEvaluationSubmissionInLocal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOutBoxViewedStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClientStartTime;

  /**
   * Only builds adapters and statements. No SQL runs until an insert or statement is used.
   */
  public EvaluationSubmissionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubmissionMetaData = new EntityInsertionAdapter<SubmissionMetaData>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders must stay in the same order as the bind indexes
        // below, 35 of each. The fourth placeholder wraps submissionId in nullif, so a
        // submissionId of 0 is sent to SQLite as NULL rather than 0.
        return "INSERT OR REPLACE INTO `SubmissionMetaData` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`submissionId`,`coverageId`,`evaluationId`,`recordId`,`evaluationGroupId`,`periodicityDate`,`clientSubmissionTime`,`clientStartTime`,`assigneeId`,`requestId`,`latitude`,`longitude`,`accuracy`,`isRecordShared`,`dueDateString`,`evaluationDateString`,`evaluationDateDisplayString`,`referenceNumber`,`level`,`submissionType`,`multipleRecordRevision`,`hideNA`,`mIsEditProcess`,`retakeCount`,`isSubmissionEdited`,`passScore`,`maxScore`,`obtainedScore`,`isPassed`,`totalAttempts`,`currentAttempts`,`isEvaluatorSet`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubmissionMetaData value) {
        // Indexes are 1-based and must match the column order in createQuery. Moving a column
        // without renumbering writes values into the wrong columns.
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type. This applies to every
        // flag bound here.
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.submissionId);
        stmt.bindLong(5, value.coverageId);
        stmt.bindLong(6, value.evaluationId);
        stmt.bindLong(7, value.recordId);
        stmt.bindLong(8, value.evaluationGroupId);
        stmt.bindLong(9, value.periodicityDate);
        stmt.bindLong(10, value.clientSubmissionTime);
        stmt.bindLong(11, value.clientStartTime);
        stmt.bindLong(12, value.assigneeId);
        stmt.bindLong(13, value.requestId);
        // Latitude, longitude and accuracy are bound as doubles (REAL). Every other numeric field
        // is bound as a long.
        stmt.bindDouble(14, value.latitude);
        stmt.bindDouble(15, value.longitude);
        stmt.bindDouble(16, value.accuracy);
        final int _tmp_2;
        _tmp_2 = value.isRecordShared ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // A null string is bound as SQL NULL. The bindString call is never given null.
        if (value.dueDateString == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.dueDateString);
        }
        if (value.evaluationDateString == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.evaluationDateString);
        }
        if (value.evaluationDateDisplayString == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.evaluationDateDisplayString);
        }
        if (value.referenceNumber == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.referenceNumber);
        }
        stmt.bindLong(22, value.level);
        stmt.bindLong(23, value.submissionType);
        stmt.bindLong(24, value.multipleRecordRevision);
        final int _tmp_3;
        _tmp_3 = value.hideNA ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.mIsEditProcess ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        stmt.bindLong(27, value.retakeCount);
        final int _tmp_5;
        _tmp_5 = value.isSubmissionEdited ? 1 : 0;
        stmt.bindLong(28, _tmp_5);
        // Columns 29 to 35 come from the nested assesmentSubmissionResponse. When it is null, all
        // seven columns are written as NULL instead of defaults such as 0 or false.
        final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse = value.assesmentSubmissionResponse;
        if (_tmpAssesmentSubmissionResponse != null) {
          stmt.bindLong(29, _tmpAssesmentSubmissionResponse.passScore);
          stmt.bindLong(30, _tmpAssesmentSubmissionResponse.maxScore);
          stmt.bindLong(31, _tmpAssesmentSubmissionResponse.obtainedScore);
          final int _tmp_6;
          _tmp_6 = _tmpAssesmentSubmissionResponse.isPassed ? 1 : 0;
          stmt.bindLong(32, _tmp_6);
          stmt.bindLong(33, _tmpAssesmentSubmissionResponse.totalAttempts);
          stmt.bindLong(34, _tmpAssesmentSubmissionResponse.currentAttempts);
          final int _tmp_7;
          _tmp_7 = _tmpAssesmentSubmissionResponse.isEvaluatorSet ? 1 : 0;
          stmt.bindLong(35, _tmp_7);
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
      }
    };
    this.__insertionAdapterOfAnswer = new EntityInsertionAdapter<Answer>(__db) {
      @Override
      public String createQuery() {
        // Unlike the other two inserts, this one has no nullif. Every value is bound as given,
        // including an answerId or questionId of 0.
        return "INSERT OR REPLACE INTO `Answer` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`submissionId`,`questionId`,`userAnswer`,`userRatingAnswer`,`userInvalidAnswer`,`userComments`,`prevAnswer`,`recordedUserAnswer`,`recordedUserRatingAnswer`,`recordedUserRatingAnswerIds`,`isAnswered`,`answerId`,`markedNa`,`markedForReview`,`isQuestionVisible`,`reportId`,`taskDetail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Answer value) {
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.submissionId);
        stmt.bindLong(5, value.questionId);
        if (value.userAnswer == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userAnswer);
        }
        if (value.userRatingAnswer == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.userRatingAnswer);
        }
        if (value.userInvalidAnswer == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.userInvalidAnswer);
        }
        if (value.userComments == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.userComments);
        }
        if (value.prevAnswer == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.prevAnswer);
        }
        if (value.recordedUserAnswer == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.recordedUserAnswer);
        }
        if (value.recordedUserRatingAnswer == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.recordedUserRatingAnswer);
        }
        if (value.recordedUserRatingAnswerIds == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.recordedUserRatingAnswerIds);
        }
        final int _tmp_2;
        _tmp_2 = value.isAnswered ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, value.answerId);
        final int _tmp_3;
        _tmp_3 = value.markedNa ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.markedForReview ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isQuestionVisible ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        stmt.bindLong(19, value.reportId);
        // The converter's output may be null. In that case the taskDetail column is stored as
        // NULL.
        final String _tmp_6 = __contextualTaskDetailConverter.toString(value.taskDetail);
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_6);
        }
      }
    };
    this.__insertionAdapterOfEvaluationEvidence = new EntityInsertionAdapter<EvaluationEvidence>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the SubmissionMetaData insert: nullif sends an evidenceLocalId of 0 as
        // NULL. The 27 placeholders must match the 27 columns and the bind indexes.
        return "INSERT OR REPLACE INTO `EvaluationEvidence` (`updatedLocalTimeStamp`,`isActive`,`isFetchedFromNotification`,`evidenceLocalId`,`questionId`,`submissionId`,`evidenceId`,`evidenceType`,`isProcessed`,`isCaptured`,`filePath`,`talkAttachmentType`,`capturedLocationAddress`,`VideoEvidence_updatedLocalTimeStamp`,`VideoEvidence_isActive`,`VideoEvidence_isFetchedFromNotification`,`VideoEvidence_filePath`,`VideoEvidence_startTime`,`VideoEvidence_endTime`,`VideoEvidence_width`,`VideoEvidence_height`,`VideoEvidence_bitrate`,`VideoEvidence_videoRequestId`,`VideoEvidence_retroVideoTitle`,`requestStatus`,`errorMessage`,`successMessage`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EvaluationEvidence value) {
        stmt.bindLong(1, value.updatedLocalTimeStamp);
        final int _tmp;
        _tmp = value.isActive ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFetchedFromNotification ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        stmt.bindLong(4, value.evidenceLocalId);
        stmt.bindLong(5, value.questionId);
        stmt.bindLong(6, value.submissionId);
        stmt.bindLong(7, value.evidenceId);
        stmt.bindLong(8, value.evidenceType);
        final int _tmp_2;
        _tmp_2 = value.isProcessed ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isCaptured ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        if (value.filePath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.filePath);
        }
        stmt.bindLong(12, value.talkAttachmentType);
        if (value.capturedLocationAddress == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.capturedLocationAddress);
        }
        // Columns 14 to 24 carry the VideoEvidence_ prefix but come from the videoDetails field.
        // They are filled only when videoDetails is not null.
        final VideoDetails _tmpVideoDetails = value.videoDetails;
        if (_tmpVideoDetails != null) {
          stmt.bindLong(14, _tmpVideoDetails.updatedLocalTimeStamp);
          final int _tmp_4;
          _tmp_4 = _tmpVideoDetails.isActive ? 1 : 0;
          stmt.bindLong(15, _tmp_4);
          final int _tmp_5;
          _tmp_5 = _tmpVideoDetails.isFetchedFromNotification ? 1 : 0;
          stmt.bindLong(16, _tmp_5);
          if (_tmpVideoDetails.filePath == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpVideoDetails.filePath);
          }
          stmt.bindLong(18, _tmpVideoDetails.startTime);
          stmt.bindLong(19, _tmpVideoDetails.endTime);
          stmt.bindLong(20, _tmpVideoDetails.width);
          stmt.bindLong(21, _tmpVideoDetails.height);
          stmt.bindLong(22, _tmpVideoDetails.bitrate);
          stmt.bindLong(23, _tmpVideoDetails.videoRequestId);
          if (_tmpVideoDetails.retroVideoTitle == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpVideoDetails.retroVideoTitle);
          }
        } else {
          // With no videoDetails, all eleven video columns become NULL, including the numeric ones
          // such as width and bitrate.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // Columns 25 to 27 hold the melvodorResponse status and messages. All three are NULL when
        // melvodorResponse is null.
        final MelvodorResponse _tmpMelvodorResponse = value.melvodorResponse;
        if (_tmpMelvodorResponse != null) {
          stmt.bindLong(25, _tmpMelvodorResponse.requestStatus);
          if (_tmpMelvodorResponse.errorMessage == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpMelvodorResponse.errorMessage);
          }
          if (_tmpMelvodorResponse.successMessage == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpMelvodorResponse.successMessage);
          }
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears only SubmissionMetaData. Rows in Answer and EvaluationEvidence are left in place
        // by this statement.
        final String _query = "DELETE FROM SubmissionMetaData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubmissionsForParticularEvaluationAndCoverage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The second parameter is evaluationGroupId. Every matching row is removed, so this can
        // delete more than one submission.
        final String _query = "DELETE FROM SubmissionMetaData WHERE evaluationId=? and evaluationGroupId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubmissionsForParticularEvaluationAndPeriodicity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches periodicityDate exactly. A caller must pass the same value that was stored, or
        // nothing is deleted.
        final String _query = "DELETE FROM SubmissionMetaData WHERE evaluationId=? and periodicityDate=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEvaluationEvidence = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EvaluationEvidence WHERE evidenceLocalId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMelvodorAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes answers only when both questionId and submissionId match. Answers to the same
        // question under other submissions are kept.
        final String _query = "DELETE FROM Answer WHERE questionId=? and submissionId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEvaluationEvidencesByQuestionId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on questionId alone, so evidence for that question is removed across every
        // submission.
        final String _query = "DELETE FROM EvaluationEvidence WHERE questionId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEvaluationSingleEvidencesByQuestionIdAndEvaluationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The second parameter is evidenceLocalId, so at most the rows with that local id under
        // the given question are removed.
        final String _query = "DELETE FROM EvaluationEvidence WHERE questionId=? and evidenceLocalId =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNotficationReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both notification flags are set to 1 unconditionally. No statement here clears them
        // again.
        final String _query = "UPDATE OfflineRequests SET isNotificationRead=1,isNotificationDisplayed=1 WHERE offlineRequestId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEvaluationSubmissionInLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Can update several rows that share the group and date string. SQL "=" never matches
        // NULL, so a null evaluationDateString updates nothing.
        final String _query = "UPDATE SubmissionMetaData SET recordId=? WHERE evaluationGroupId=? and evaluationDateString=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOutBoxViewedStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both outbox flags are taken from parameters. A caller that wants to change one flag must
        // still pass the current value of the other.
        final String _query = "UPDATE OfflineRequests SET isRequestGotSubmittedInOutBox=?,isOutBoxRequestViewedByUser=? WHERE offlineRequestId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClientStartTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates by submissionId only. A row whose submissionId was stored as NULL cannot be
        // matched here.
        final String _query = "UPDATE SubmissionMetaData SET clientStartTime=? WHERE submissionId=?";
        return _query;
      }
    };
  }

}
