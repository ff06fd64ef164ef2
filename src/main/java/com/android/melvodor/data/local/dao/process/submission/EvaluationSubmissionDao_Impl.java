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
import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import java.util.ArrayList;
import androidx.lifecycle.LiveData;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import io.reactivex.Single;
import io.reactivex.Flowable;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import androidx.paging.DataSource;
import androidx.room.paging.LimitOffsetDataSource;


/**
 * Room-backed DAO for submission metadata, answers and evidence. Every INSERT below is OR REPLACE,
 * so a row that collides on a primary key or unique constraint deletes the stored row and writes
 * the new one. No insert ever fails on such a duplicate.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  /**
   * Every query and every invalidation subscription runs against this database.
   *
   * This is the database all queries run on. It is also handed to RxRoom so table changes can
   * re-trigger the Flowable.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubmissionMetaData> __insertionAdapterOfSubmissionMetaData;

  // Turns the stored taskDetail string into the list held on Answer.
  /**
   * One converter instance is shared by all binds of the Answer adapter. It turns taskDetail into
   * the text stored in the taskDetail column.
   *
   * One converter instance serves every row read by this DAO.
   *
   * One converter instance is shared by every row this DAO maps.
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

  // These statements are shared across calls. Each use must acquire one and release it in finally,
  // or later callers will not get a statement back.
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
        // Filters on questionId and submissionId, so only that submission's evidence for the
        // question is removed.
        final String _query = "DELETE FROM EvaluationEvidence WHERE questionId=? and submissionId=?";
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

  /*
   * Each delete runs one shared prepared statement in its own transaction. The relationship fetchers
   * fill caller-supplied lists keyed by submissionId.
   */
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
  public void deleteEvaluationEvidencesByQuestionId(final long localQuestionId,
      final long localSubmissionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvaluationEvidencesByQuestionId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, localQuestionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, localSubmissionId);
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

  /*
   * Reads SubmissionMetaData rows, including their embedded AssesmentSubmissionResponse columns,
   * into observable lists. Both queries map every column by name in the same way, so a field added
   * to the entity must be read in both places.
   */
  /**
   * Emits the full table as a list each time SubmissionMetaData changes, ordered by
   * periodicityDate ascending.
   */
  @Override
  public LiveData<List<SubmissionMetaData>> getAll() {
    // The list is sorted by periodicityDate from oldest to newest. Rows with equal dates keep no
    // guaranteed relative order.
    final String _sql = "SELECT * from SubmissionMetaData ORDER BY periodicityDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the SubmissionMetaData table and reruns call on a background thread
    // after any write to that table. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubmissionMetaData"}, false, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than assumed from SELECT *.
          // A column renamed or dropped in the table makes this throw IllegalArgumentException
          // instead of silently reading the wrong data.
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
          // The list is pre-sized to the row count. When no row matches, an empty list is
          // returned, never null.
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The nested response is left null only when all seven of its columns are NULL. If
            // even one holds a value, a full object is built, and the NULL columns are read
            // through getInt, which gives 0 or false on a SQLite cursor. Keep this list in step
            // with the fields of AssesmentSubmissionResponse.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet);
            if (_tmpIsNull) {
              _tmpAssesmentSubmissionResponse = null;
            } else {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              // Booleans are stored as INTEGER. Any non-zero value reads as true, so 2 or -1 count
              // as true, just as 1 does.
              final int _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }
            final SubmissionMetaData _item = new SubmissionMetaData();
            // Primitive long, int, double and float fields cannot hold NULL. A NULL in those
            // columns arrives as 0 and cannot be told apart from a stored 0.
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp_3 != 0;
            _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.periodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.clientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.requestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _item.isRecordShared = _tmp_4 != 0;
            // The string columns are copied with getString, so a NULL date, display string or
            // reference number stays null on the item.
            _item.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.level = _cursor.getInt(_cursorIndexOfLevel);
            _item.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _item.hideNA = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _item.mIsEditProcess = _tmp_6 != 0;
            _item.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _item.isSubmissionEdited = _tmp_7 != 0;
            // The nested response is attached last and may be null, per the all-NULL check above.
            // Callers must handle a null assesmentSubmissionResponse.
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping failure partway through the rows does
          // not leave it open. The statement itself is kept for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this Callable is finalized, not after each call. The
        // LiveData runs call again on every table change, so releasing it earlier would hand a
        // pooled statement back while it is still in use.
        _statement.release();
      }
    });
  }

  /**
   * Emits every submission whose evaluationId equals the given value, refreshed whenever the table
   * changes. An id with no rows yields an empty list.
   */
  @Override
  public LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluation(
      final long evaluationId) {
    // This query has no ORDER BY, so row order is whatever SQLite returns, unlike getAll, which
    // sorts by periodicityDate.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite parameters are 1-based, so the single placeholder is index 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    // Any write to SubmissionMetaData re-runs this query, even one for a different evaluationId.
    // Observers may therefore receive an equal list again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubmissionMetaData"}, false, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookup runs again on each re-query. A schema that lacks any of these names
          // fails here before any row is mapped.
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
          // When no submission exists for evaluationId, observers receive an empty list rather
          // than null.
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The same all-seven-NULL rule as in getAll decides whether the nested response is
            // null. A row with only some score or attempt columns set still yields an object, with
            // 0 or false in the missing fields.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet);
            if (_tmpIsNull) {
              _tmpAssesmentSubmissionResponse = null;
            } else {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              final int _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }
            final SubmissionMetaData _item = new SubmissionMetaData();
            _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _item.isActive = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _item.isFetchedFromNotification = _tmp_3 != 0;
            _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.periodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.clientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.requestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _item.isRecordShared = _tmp_4 != 0;
            _item.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.level = _cursor.getInt(_cursorIndexOfLevel);
            _item.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _item.hideNA = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _item.mIsEditProcess = _tmp_6 != 0;
            _item.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _item.isSubmissionEdited = _tmp_7 != 0;
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing here frees only this run's cursor. The bound statement survives for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound evaluationId must stay in the statement for every re-run, so the statement
        // goes back to the pool only once this Callable is unreachable.
        _statement.release();
      }
    });
  }

  /*
   * Room-backed implementation of EvaluationSubmissionDao. Both queries return LiveData over the
   * SubmissionMetaData table, and both map each row into one SubmissionMetaData in the same way.
   */
  @Override
  public LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndCoverage(long evaluationId,
      long evaluationGroupId) {
    // Both filters use exact equality. A row is returned only when both evaluationId and
    // evaluationGroupId match. No match gives an empty list, not null.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and evaluationGroupId=?";
    // The 2 is the number of placeholders in the SQL and must stay in step with the bind calls
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind positions start at 1 and follow the order of the ? marks in the SQL text.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, evaluationGroupId);
    // The query re-runs whenever Room reports a write to SubmissionMetaData, so observers see
    // inserts, updates and deletes without asking again. The false flag means the query is not
    // wrapped in a transaction. The table name listed here must match the FROM clause, or changes
    // will not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubmissionMetaData"}, false, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() throws Exception {
        // No cancellation signal is passed, so a running query finishes even if observers go away.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the column order of SELECT * follows the table
          // definition. getColumnIndexOrThrow fails the whole query if any of these columns is
          // missing, for example after a column is renamed without updating this mapping.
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
          // The list is pre-sized to the row count. With zero rows, the loop never runs and an
          // empty list is emitted.
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubmissionMetaData _item;
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The embedded AssesmentSubmissionResponse is left null only when all seven of its
            // columns are NULL. If even one column holds a value, the whole object is built, and
            // the NULL columns in that row are still read through getInt and getInt != 0 rather
            // than kept as null. A row with only passScore set therefore still gets a response
            // object.
            if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              // Booleans are stored as integers, and any non-zero value counts as true. For
              // example, 0 gives false, while 1 or 2 give true. The same rule applies to every
              // boolean column below.
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }  else  {
              // A null here tells callers the row carries no assessment result at all. That is
              // different from a result whose scores are all zero.
              _tmpAssesmentSubmissionResponse = null;
            }
            // The item is created after the embedded object is decided, and the embedded object is
            // attached last. The order of the scalar assignments in between has no effect on the
            // outcome.
            _item = new SubmissionMetaData();
            final long _tmpUpdatedLocalTimeStamp;
            // Numeric columns are read with plain getLong, getInt, getDouble and getFloat into
            // primitive fields. A NULL cannot be told apart from the value a primitive read
            // returns.
            _tmpUpdatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            _item.updatedLocalTimeStamp = _tmpUpdatedLocalTimeStamp;
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.isActive = _tmpIsActive;
            final boolean _tmpIsFetchedFromNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _tmpIsFetchedFromNotification = _tmp_3 != 0;
            _item.isFetchedFromNotification = _tmpIsFetchedFromNotification;
            final long _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.submissionId = _tmpSubmissionId;
            final long _tmpCoverageId;
            _tmpCoverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.coverageId = _tmpCoverageId;
            final long _tmpEvaluationId;
            _tmpEvaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.evaluationId = _tmpEvaluationId;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.recordId = _tmpRecordId;
            final long _tmpEvaluationGroupId;
            _tmpEvaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.evaluationGroupId = _tmpEvaluationGroupId;
            final long _tmpPeriodicityDate;
            _tmpPeriodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.periodicityDate = _tmpPeriodicityDate;
            final long _tmpClientSubmissionTime;
            _tmpClientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientSubmissionTime = _tmpClientSubmissionTime;
            final long _tmpClientStartTime;
            _tmpClientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.clientStartTime = _tmpClientStartTime;
            final long _tmpAssigneeId;
            _tmpAssigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.assigneeId = _tmpAssigneeId;
            final long _tmpRequestId;
            _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.requestId = _tmpRequestId;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.latitude = _tmpLatitude;
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.longitude = _tmpLongitude;
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.accuracy = _tmpAccuracy;
            final boolean _tmpIsRecordShared;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _tmpIsRecordShared = _tmp_4 != 0;
            _item.isRecordShared = _tmpIsRecordShared;
            final String _tmpDueDateString;
            // String columns are copied as read and can be null when the stored value is NULL.
            _tmpDueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.dueDateString = _tmpDueDateString;
            final String _tmpEvaluationDateString;
            _tmpEvaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateString = _tmpEvaluationDateString;
            final String _tmpEvaluationDateDisplayString;
            _tmpEvaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.evaluationDateDisplayString = _tmpEvaluationDateDisplayString;
            final String _tmpReferenceNumber;
            _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.referenceNumber = _tmpReferenceNumber;
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.level = _tmpLevel;
            final int _tmpSubmissionType;
            _tmpSubmissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.submissionType = _tmpSubmissionType;
            final long _tmpMultipleRecordRevision;
            _tmpMultipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            _item.multipleRecordRevision = _tmpMultipleRecordRevision;
            final boolean _tmpHideNA;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _tmpHideNA = _tmp_5 != 0;
            _item.hideNA = _tmpHideNA;
            final boolean _tmpMIsEditProcess;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _tmpMIsEditProcess = _tmp_6 != 0;
            _item.mIsEditProcess = _tmpMIsEditProcess;
            final int _tmpRetakeCount;
            _tmpRetakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            _item.retakeCount = _tmpRetakeCount;
            final boolean _tmpIsSubmissionEdited;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _tmpIsSubmissionEdited = _tmp_7 != 0;
            _item.isSubmissionEdited = _tmpIsSubmissionEdited;
            // The response is shared with no other item. A new object, or null, is made for each
            // row.
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Finalization is tied to the Callable's lifetime, which in turn is held by the returned
      // LiveData.
      @Override
      protected void finalize() {
        // The statement is released only when the Callable is finalized, not at the end of call().
        // The same bound statement is re-run on every invalidation, so releasing it inside call()
        // would break the next refresh.
        _statement.release();
      }
    });
  }

  /**
   * Same row mapping and refresh behaviour as getAllSubmissionsForParticularEvaluationAndCoverage.
   * Only the second filter differs, using periodicityDate instead of evaluationGroupId.
   */
  @Override
  public LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndPeriodicity(
      long evaluationId, long periodicityDate) {
    // periodicityDate is compared as an exact long value. Callers must pass it in the same form it
    // was stored in, or nothing matches.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and periodicityDate=?";
    // Two placeholders, bound in the order evaluationId then periodicityDate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, periodicityDate);
    // The refresh is tied to the SubmissionMetaData table, the same as the coverage query. A write
    // to any row in that table re-runs this query, even if the row does not match the filter.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubmissionMetaData"}, false, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups mirror the coverage query. A column added to SubmissionMetaData or its
          // embedded response needs a lookup and an assignment in both methods, or it will stay at
          // its default value here.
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
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubmissionMetaData _item;
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The same all-NULL rule decides whether the embedded response is null. One non-NULL
            // score column is enough to build the object.
            if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              // Non-zero means true, as for every boolean column in this mapping.
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }  else  {
              // A null here means the row has no assessment result, not a result whose scores are
              // all zero.
              _tmpAssesmentSubmissionResponse = null;
            }
            _item = new SubmissionMetaData();
            final long _tmpUpdatedLocalTimeStamp;
            _tmpUpdatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            _item.updatedLocalTimeStamp = _tmpUpdatedLocalTimeStamp;
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_2 != 0;
            _item.isActive = _tmpIsActive;
            final boolean _tmpIsFetchedFromNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _tmpIsFetchedFromNotification = _tmp_3 != 0;
            _item.isFetchedFromNotification = _tmpIsFetchedFromNotification;
            final long _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.submissionId = _tmpSubmissionId;
            final long _tmpCoverageId;
            _tmpCoverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.coverageId = _tmpCoverageId;
            final long _tmpEvaluationId;
            _tmpEvaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.evaluationId = _tmpEvaluationId;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.recordId = _tmpRecordId;
            final long _tmpEvaluationGroupId;
            _tmpEvaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.evaluationGroupId = _tmpEvaluationGroupId;
            final long _tmpPeriodicityDate;
            _tmpPeriodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.periodicityDate = _tmpPeriodicityDate;
            final long _tmpClientSubmissionTime;
            _tmpClientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientSubmissionTime = _tmpClientSubmissionTime;
            final long _tmpClientStartTime;
            _tmpClientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.clientStartTime = _tmpClientStartTime;
            final long _tmpAssigneeId;
            _tmpAssigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.assigneeId = _tmpAssigneeId;
            final long _tmpRequestId;
            _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.requestId = _tmpRequestId;
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.latitude = _tmpLatitude;
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.longitude = _tmpLongitude;
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.accuracy = _tmpAccuracy;
            final boolean _tmpIsRecordShared;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _tmpIsRecordShared = _tmp_4 != 0;
            _item.isRecordShared = _tmpIsRecordShared;
            final String _tmpDueDateString;
            _tmpDueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.dueDateString = _tmpDueDateString;
            final String _tmpEvaluationDateString;
            _tmpEvaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateString = _tmpEvaluationDateString;
            final String _tmpEvaluationDateDisplayString;
            _tmpEvaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.evaluationDateDisplayString = _tmpEvaluationDateDisplayString;
            final String _tmpReferenceNumber;
            _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.referenceNumber = _tmpReferenceNumber;
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.level = _tmpLevel;
            final int _tmpSubmissionType;
            _tmpSubmissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.submissionType = _tmpSubmissionType;
            final long _tmpMultipleRecordRevision;
            _tmpMultipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            _item.multipleRecordRevision = _tmpMultipleRecordRevision;
            final boolean _tmpHideNA;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _tmpHideNA = _tmp_5 != 0;
            _item.hideNA = _tmpHideNA;
            final boolean _tmpMIsEditProcess;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _tmpMIsEditProcess = _tmp_6 != 0;
            _item.mIsEditProcess = _tmpMIsEditProcess;
            final int _tmpRetakeCount;
            _tmpRetakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            _item.retakeCount = _tmpRetakeCount;
            final boolean _tmpIsSubmissionEdited;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _tmpIsSubmissionEdited = _tmp_7 != 0;
            _item.isSubmissionEdited = _tmpIsSubmissionEdited;
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path. The bound statement is kept for later re-runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The release happens only when the Callable is collected. Releasing earlier would leave
        // later refreshes without a statement to run.
        _statement.release();
      }
    });
  }

  /*
   * Room DAO implementation for SubmissionMetaData. Each query maps every column to a field by name,
   * so a column renamed in the entity must be renamed in these string lookups too, or
   * getColumnIndexOrThrow fails at query time.
   */
  /**
   * Streams all submissions for one evaluation and one periodicityDate. An empty match emits an
   * empty list, not an error, and the list is rebuilt in full on every table change.
   */
  @Override
  public Flowable<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndPeriodicityRx(
      long evaluationId, long periodicityDate) {
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and periodicityDate=?";
    // Two placeholders; bind indices start at 1 and must follow the order of the "?" marks in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, periodicityDate);
    // The Flowable re-runs call() each time the SubmissionMetaData table is invalidated, so every
    // write to that table emits a fresh list. A table read here that is missing from this array
    // would not trigger re-emission.
    return RxRoom.createFlowable(__db, false, new String[]{"SubmissionMetaData"}, new Callable<List<SubmissionMetaData>>() {
      @Override
      public List<SubmissionMetaData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * must yield every one of these 35 columns. A missing column throws
          // IllegalArgumentException here before any row is read.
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
          // getCount sets the initial capacity. Rows are still appended one per moveToNext, so the
          // list order is the order SQLite returns, with no ORDER BY.
          final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
            // The embedded score block is null only when all seven of its columns are NULL. If
            // even one holds a value, the object is created and the NULL columns go through
            // getInt, which does not itself signal NULL, so mixed rows give a half-filled response
            // rather than null.
            if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
              _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
              _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
              _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
              // Booleans are stored as integers, and any non-zero value reads as true; for example
              // 2 gives true and 0 gives false.
              _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
              _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
              _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
              _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
            }  else  {
              _tmpAssesmentSubmissionResponse = null;
            }
            final SubmissionMetaData _item;
            _item = new SubmissionMetaData();
            final long _tmpUpdatedLocalTimeStamp;
            _tmpUpdatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
            _item.updatedLocalTimeStamp = _tmpUpdatedLocalTimeStamp;
            final boolean _tmpIsActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            // Same integer-to-boolean rule; a NULL column arrives here through getInt like any
            // other value.
            _tmpIsActive = _tmp_2 != 0;
            _item.isActive = _tmpIsActive;
            final boolean _tmpIsFetchedFromNotification;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
            _tmpIsFetchedFromNotification = _tmp_3 != 0;
            _item.isFetchedFromNotification = _tmpIsFetchedFromNotification;
            final long _tmpSubmissionId;
            _tmpSubmissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
            _item.submissionId = _tmpSubmissionId;
            final long _tmpCoverageId;
            _tmpCoverageId = _cursor.getLong(_cursorIndexOfCoverageId);
            _item.coverageId = _tmpCoverageId;
            final long _tmpEvaluationId;
            _tmpEvaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
            _item.evaluationId = _tmpEvaluationId;
            final long _tmpRecordId;
            _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
            _item.recordId = _tmpRecordId;
            final long _tmpEvaluationGroupId;
            _tmpEvaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
            _item.evaluationGroupId = _tmpEvaluationGroupId;
            final long _tmpPeriodicityDate;
            _tmpPeriodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
            _item.periodicityDate = _tmpPeriodicityDate;
            final long _tmpClientSubmissionTime;
            _tmpClientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
            _item.clientSubmissionTime = _tmpClientSubmissionTime;
            final long _tmpClientStartTime;
            _tmpClientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
            _item.clientStartTime = _tmpClientStartTime;
            final long _tmpAssigneeId;
            _tmpAssigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
            _item.assigneeId = _tmpAssigneeId;
            final long _tmpRequestId;
            _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
            _item.requestId = _tmpRequestId;
            final double _tmpLatitude;
            // Latitude and longitude are read as double and accuracy as float. A NULL in these
            // columns is not told apart from a stored value.
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.latitude = _tmpLatitude;
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.longitude = _tmpLongitude;
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.accuracy = _tmpAccuracy;
            final boolean _tmpIsRecordShared;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
            _tmpIsRecordShared = _tmp_4 != 0;
            _item.isRecordShared = _tmpIsRecordShared;
            final String _tmpDueDateString;
            // String columns keep NULL as a Java null, unlike the numeric fields above.
            _tmpDueDateString = _cursor.getString(_cursorIndexOfDueDateString);
            _item.dueDateString = _tmpDueDateString;
            final String _tmpEvaluationDateString;
            _tmpEvaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
            _item.evaluationDateString = _tmpEvaluationDateString;
            final String _tmpEvaluationDateDisplayString;
            _tmpEvaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
            _item.evaluationDateDisplayString = _tmpEvaluationDateDisplayString;
            final String _tmpReferenceNumber;
            _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
            _item.referenceNumber = _tmpReferenceNumber;
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.level = _tmpLevel;
            final int _tmpSubmissionType;
            _tmpSubmissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
            _item.submissionType = _tmpSubmissionType;
            final long _tmpMultipleRecordRevision;
            _tmpMultipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
            _item.multipleRecordRevision = _tmpMultipleRecordRevision;
            final boolean _tmpHideNA;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
            _tmpHideNA = _tmp_5 != 0;
            _item.hideNA = _tmpHideNA;
            final boolean _tmpMIsEditProcess;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
            _tmpMIsEditProcess = _tmp_6 != 0;
            _item.mIsEditProcess = _tmpMIsEditProcess;
            final int _tmpRetakeCount;
            _tmpRetakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
            _item.retakeCount = _tmpRetakeCount;
            final boolean _tmpIsSubmissionEdited;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
            _tmpIsSubmissionEdited = _tmp_7 != 0;
            _item.isSubmissionEdited = _tmpIsSubmissionEdited;
            // The embedded response is attached last and may be null, per the seven-column rule
            // above.
            _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including when a column lookup throws, so each emission releases
          // its cursor.
          _cursor.close();
        }
      }

      // The pooled statement is reused for every re-run of this Flowable, so it cannot be released
      // after one call. It goes back to the pool only when this Callable is finalized, and
      // releasing it earlier would break later emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one MelvodorSubmission: the newest matching SubmissionMetaData row together with its
   * answers and evidence, looked up by submissionId. Every argument is matched exactly, and level
   * and retakeCount are compared as integers.
   */
  @Override
  public Single<MelvodorSubmission> getEvaluationSubmission(long evaluationId, String date, long evaluationGroupId,
      int level, int retakeCount) {
    // LIMIT 1 with submissionId DESC makes duplicates resolve to the row with the highest
    // submissionId. Older submissions matching the same five values are never returned.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and evaluationDateString=? and evaluationGroupId=? and level=? and retakeCount=? order by submissionId DESC Limit 1";
    // Five placeholders, bound in SQL order: evaluationId, date, evaluationGroupId, level,
    // retakeCount.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    // A null date is bound as SQL NULL, and "evaluationDateString=NULL" is never true in SQLite,
    // so a null date matches no row and the Single fails with EmptyResultSetException instead of
    // finding rows whose date column is NULL.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, evaluationGroupId);
    _argIndex = 4;
    // The int level and retakeCount are widened to long for binding, which loses nothing.
    _statement.bindLong(_argIndex, level);
    _argIndex = 5;
    _statement.bindLong(_argIndex, retakeCount);
    // Runs call() once per subscription and does no table observation, so later writes are not
    // seen by an existing subscriber.
    return RxRoom.createSingle(new Callable<MelvodorSubmission>() {
      @Override
      public MelvodorSubmission call() throws Exception {
        // Passing true lets DBUtil copy the cursor. That matters here because the cursor is walked
        // twice, once to collect keys and once to build the result, and the two relation fetches
        // run against the database in between.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Same column contract as the list query. A missing column aborts the Single with an
          // exception, not an empty result.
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
          // Pass one: every non-null submissionId in the result gets an empty list under its key,
          // and duplicates reuse the first list. The fetch helpers receive these maps, and the
          // lists are later read back by the same key, so the key type must stay the long
          // submissionId.
          final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvaluationEvidenceList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          while(_cursor.moveToNext()) {
            // Rows with a NULL submissionId get no map entry, and their lists later fall back to
            // empty.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<Answer> _tmpAnswersList = _collectionAnswersList.get(_tmpKey);
              if (_tmpAnswersList == null) {
                _tmpAnswersList = new ArrayList<Answer>();
                _collectionAnswersList.put(_tmpKey, _tmpAnswersList);
              }
            }
            // Answers and evidence share the same key, so both maps hold the same set of
            // submissionIds.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<EvaluationEvidence> _tmpEvaluationEvidenceList = _collectionEvaluationEvidenceList.get(_tmpKey_1);
              if (_tmpEvaluationEvidenceList == null) {
                _tmpEvaluationEvidenceList = new ArrayList<EvaluationEvidence>();
                _collectionEvaluationEvidenceList.put(_tmpKey_1, _tmpEvaluationEvidenceList);
              }
            }
          }
          // Rewinds to before the first row after the key pass, so the cursor is back in its
          // initial position before the relations are fetched and the row is read again.
          _cursor.moveToPosition(-1);
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvaluationEvidenceList);
          final MelvodorSubmission _result;
          // At most one row exists because of LIMIT 1. If there is none, _result stays null and
          // the error below is raised.
          if(_cursor.moveToFirst()) {
            final SubmissionMetaData _tmpSubmissionMetaData;
            // The outer object is null only when every one of the 37 columns is NULL. If a single
            // column has a value, the whole SubmissionMetaData is built, and the other NULL
            // columns go through getInt/getLong/getDouble, which do not themselves signal NULL.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              // Same rule as for the list query: AssesmentSubmissionResponse stays null only when
              // all seven score columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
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
              final long _tmpUpdatedLocalTimeStamp;
              _tmpUpdatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              _tmpSubmissionMetaData.updatedLocalTimeStamp = _tmpUpdatedLocalTimeStamp;
              final boolean _tmpIsActive;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpIsActive = _tmp_2 != 0;
              _tmpSubmissionMetaData.isActive = _tmpIsActive;
              final boolean _tmpIsFetchedFromNotification;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpIsFetchedFromNotification = _tmp_3 != 0;
              _tmpSubmissionMetaData.isFetchedFromNotification = _tmpIsFetchedFromNotification;
              final long _tmpSubmissionId;
              _tmpSubmissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpSubmissionMetaData.submissionId = _tmpSubmissionId;
              final long _tmpCoverageId;
              _tmpCoverageId = _cursor.getLong(_cursorIndexOfCoverageId);
              _tmpSubmissionMetaData.coverageId = _tmpCoverageId;
              final long _tmpEvaluationId;
              _tmpEvaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
              _tmpSubmissionMetaData.evaluationId = _tmpEvaluationId;
              final long _tmpRecordId;
              _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
              _tmpSubmissionMetaData.recordId = _tmpRecordId;
              final long _tmpEvaluationGroupId;
              _tmpEvaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
              _tmpSubmissionMetaData.evaluationGroupId = _tmpEvaluationGroupId;
              final long _tmpPeriodicityDate;
              _tmpPeriodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
              _tmpSubmissionMetaData.periodicityDate = _tmpPeriodicityDate;
              final long _tmpClientSubmissionTime;
              _tmpClientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
              _tmpSubmissionMetaData.clientSubmissionTime = _tmpClientSubmissionTime;
              final long _tmpClientStartTime;
              _tmpClientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
              _tmpSubmissionMetaData.clientStartTime = _tmpClientStartTime;
              final long _tmpAssigneeId;
              _tmpAssigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
              _tmpSubmissionMetaData.assigneeId = _tmpAssigneeId;
              final long _tmpRequestId;
              _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
              _tmpSubmissionMetaData.requestId = _tmpRequestId;
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              _tmpSubmissionMetaData.latitude = _tmpLatitude;
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpSubmissionMetaData.longitude = _tmpLongitude;
              final float _tmpAccuracy;
              _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              _tmpSubmissionMetaData.accuracy = _tmpAccuracy;
              final boolean _tmpIsRecordShared;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
              _tmpIsRecordShared = _tmp_4 != 0;
              _tmpSubmissionMetaData.isRecordShared = _tmpIsRecordShared;
              final String _tmpDueDateString;
              _tmpDueDateString = _cursor.getString(_cursorIndexOfDueDateString);
              _tmpSubmissionMetaData.dueDateString = _tmpDueDateString;
              final String _tmpEvaluationDateString;
              _tmpEvaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
              _tmpSubmissionMetaData.evaluationDateString = _tmpEvaluationDateString;
              final String _tmpEvaluationDateDisplayString;
              _tmpEvaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
              _tmpSubmissionMetaData.evaluationDateDisplayString = _tmpEvaluationDateDisplayString;
              final String _tmpReferenceNumber;
              _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
              _tmpSubmissionMetaData.referenceNumber = _tmpReferenceNumber;
              final int _tmpLevel;
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
              _tmpSubmissionMetaData.level = _tmpLevel;
              final int _tmpSubmissionType;
              _tmpSubmissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
              _tmpSubmissionMetaData.submissionType = _tmpSubmissionType;
              final long _tmpMultipleRecordRevision;
              _tmpMultipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
              _tmpSubmissionMetaData.multipleRecordRevision = _tmpMultipleRecordRevision;
              final boolean _tmpHideNA;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
              _tmpHideNA = _tmp_5 != 0;
              _tmpSubmissionMetaData.hideNA = _tmpHideNA;
              final boolean _tmpMIsEditProcess;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
              _tmpMIsEditProcess = _tmp_6 != 0;
              _tmpSubmissionMetaData.mIsEditProcess = _tmpMIsEditProcess;
              final int _tmpRetakeCount;
              _tmpRetakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
              _tmpSubmissionMetaData.retakeCount = _tmpRetakeCount;
              final boolean _tmpIsSubmissionEdited;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
              _tmpIsSubmissionEdited = _tmp_7 != 0;
              _tmpSubmissionMetaData.isSubmissionEdited = _tmpIsSubmissionEdited;
              _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            }  else  {
              _tmpSubmissionMetaData = null;
            }
            // A missing or empty relation is replaced by a new empty list, so answersList is never
            // null in the result, even when submissionId is NULL.
            final ArrayList<Answer> _tmpAnswersList_1;
            // Reads the key again from the current row. If submissionId is NULL there is nothing
            // to look up, and the empty-list fallback below applies.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpAnswersList_1 = _collectionAnswersList.get(_tmpKey_2);
            } else {
              _tmpAnswersList_1 = null;
            }
            ArrayList<Answer> _tmpAnswersListCollection = _tmpAnswersList_1;
            if(_tmpAnswersListCollection == null) {
              _tmpAnswersListCollection = new ArrayList<Answer>();
            }
            // Same rule for evidence: evidencesList is always a list, possibly empty, never null.
            final ArrayList<EvaluationEvidence> _tmpEvaluationEvidenceList_1;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpEvaluationEvidenceList_1 = _collectionEvaluationEvidenceList.get(_tmpKey_3);
            } else {
              _tmpEvaluationEvidenceList_1 = null;
            }
            ArrayList<EvaluationEvidence> _tmpEvaluationEvidenceListCollection = _tmpEvaluationEvidenceList_1;
            if(_tmpEvaluationEvidenceListCollection == null) {
              _tmpEvaluationEvidenceListCollection = new ArrayList<EvaluationEvidence>();
            }
            // The wrapper is built even when the metadata block is null, so a non-null result does
            // not guarantee non-null submissionMetaData.
            _result = new MelvodorSubmission();
            _result.submissionMetaData = _tmpSubmissionMetaData;
            _result.answersList = _tmpAnswersListCollection;
            _result.evidencesList = _tmpEvaluationEvidenceListCollection;
          } else {
            _result = null;
          }
          if(_result == null) {
            // A Single cannot emit null, so no matching row is reported as an
            // EmptyResultSetException error carrying the SQL. Callers must handle this error
            // rather than check for a null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed on every path; the cursor was already walked twice, so closing here ends both
          // passes.
          _cursor.close();
        }
      }

      // The Single may be subscribed more than once, and each subscription reuses the same
      // statement. It is therefore released only on finalization, never at the end of call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /*
   * Room implementation of EvaluationSubmissionDao. It reads SubmissionMetaData rows and attaches
   * the Answer and EvaluationEvidence lists grouped by submissionId.
   */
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

  @Override
  public Flowable<MelvodorSubmission> getEvaluationSubmissionByIdRx(final long id) {
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE submissionId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, matching the single placeholder in the query.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The flowable re-runs the query whenever any of these three tables changes, so edits to
    // answers or evidence also emit a fresh submission, not only edits to the metadata row.
    return RxRoom.createFlowable(__db, false, new String[]{"Answer","EvaluationEvidence","SubmissionMetaData"}, new Callable<MelvodorSubmission>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MelvodorSubmission call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Each lookup throws if the column is absent, so a schema that drifts from
          // SubmissionMetaData fails the read instead of silently mapping wrong columns.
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
          // Child rows are grouped by submissionId. The first pass only collects the keys, so each
          // relation is fetched in one batch rather than once per row.
          final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          while (_cursor.moveToNext()) {
            // Rows with a null submissionId get no entry and later fall back to an empty list.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswersList.get(_tmpKey);
              // A repeated submissionId reuses the existing list, so duplicate rows share one
              // collection.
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
          // Rewinds to before the first row after the key-collecting pass.
          _cursor.moveToPosition(-1);
          // These fill the lists already stored in the maps in place. They must run before the
          // result is built, because the result holds those same list objects.
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
          final MelvodorSubmission _result;
          // Only the first row becomes the result, even if several rows share the id. With no rows
          // the callable returns null.
          if(_cursor.moveToFirst()) {
            final SubmissionMetaData _tmpSubmissionMetaData;
            // Metadata is null only when every one of its columns is null. A single non-null
            // column is enough to build the object, with the null columns read as defaults.
            if (!(_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              // The score block is treated as absent only when all seven of its columns are null.
              // For example, if passScore is 50 and the rest are null, an object is still created
              // with maxScore 0 and isPassed false.
              if (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                _tmpAssesmentSubmissionResponse = null;
              } else {
                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                // A NULL integer column reads as 0 through getInt, so a present but partly null
                // score block yields zeros rather than nulls.
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final boolean _tmpIsPassed;
                // Booleans are stored as integers: any nonzero value is true, and 0 or NULL is
                // false.
                _tmpIsPassed = _cursor.getInt(_cursorIndexOfIsPassed) != 0;
                _tmpAssesmentSubmissionResponse.isPassed = _tmpIsPassed;
                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                final boolean _tmpIsEvaluatorSet;
                _tmpIsEvaluatorSet = _cursor.getInt(_cursorIndexOfIsEvaluatorSet) != 0;
                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmpIsEvaluatorSet;
              }
              _tmpSubmissionMetaData = new SubmissionMetaData();
              // Primitive fields cannot hold NULL, so null numeric columns become 0 and null
              // boolean columns become false.
              _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final boolean _tmpIsActive;
              _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
              _tmpSubmissionMetaData.isActive = _tmpIsActive;
              final boolean _tmpIsFetchedFromNotification;
              _tmpIsFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
              _tmpSubmissionMetaData.isFetchedFromNotification = _tmpIsFetchedFromNotification;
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
              // Coordinates and accuracy also read NULL as 0, which cannot be told apart from a
              // stored zero position.
              _tmpSubmissionMetaData.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
              _tmpSubmissionMetaData.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpSubmissionMetaData.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
              final boolean _tmpIsRecordShared;
              _tmpIsRecordShared = _cursor.getInt(_cursorIndexOfIsRecordShared) != 0;
              _tmpSubmissionMetaData.isRecordShared = _tmpIsRecordShared;
              // String columns keep NULL as null, unlike the numeric fields above.
              _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
              _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
              _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
              _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
              _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
              _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
              _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
              final boolean _tmpHideNA;
              _tmpHideNA = _cursor.getInt(_cursorIndexOfHideNA) != 0;
              _tmpSubmissionMetaData.hideNA = _tmpHideNA;
              final boolean _tmpMIsEditProcess;
              _tmpMIsEditProcess = _cursor.getInt(_cursorIndexOfMIsEditProcess) != 0;
              _tmpSubmissionMetaData.mIsEditProcess = _tmpMIsEditProcess;
              _tmpSubmissionMetaData.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
              final boolean _tmpIsSubmissionEdited;
              _tmpIsSubmissionEdited = _cursor.getInt(_cursorIndexOfIsSubmissionEdited) != 0;
              _tmpSubmissionMetaData.isSubmissionEdited = _tmpIsSubmissionEdited;
              // This stays null when the score columns were all null, so callers must check it
              // before use.
              _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            }  else  {
              _tmpSubmissionMetaData = null;
            }
            ArrayList<Answer> _tmpAnswersList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpAnswersList = _collectionAnswersList.get(_cursor.getLong(_cursorIndexOfSubmissionId));
            } else {
              _tmpAnswersList = null;
            }
            // An empty list replaces null, so answersList is never null even when the submission
            // has no answers or no key.
            if (_tmpAnswersList == null) {
              _tmpAnswersList = new ArrayList<Answer>();
            }
            ArrayList<EvaluationEvidence> _tmpEvidencesList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpEvidencesList = _collectionEvidencesList.get(_cursor.getLong(_cursorIndexOfSubmissionId));
            } else {
              _tmpEvidencesList = null;
            }
            // The same rule applies to evidence: evidencesList is never null in a built result.
            if (_tmpEvidencesList == null) {
              _tmpEvidencesList = new ArrayList<EvaluationEvidence>();
            }
            _result = new MelvodorSubmission();
            // submissionMetaData can still be null here while both lists are non-empty. This
            // happens only if every metadata column in the row was null.
            _result.submissionMetaData = _tmpSubmissionMetaData;
            _result.answersList = _tmpAnswersList;
            _result.evidencesList = _tmpEvidencesList;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or relation fetch
          // throws. The statement itself stays open for later re-runs.
          _cursor.close();
        }
      }
    });
  }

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

    /*
     * Room data access for evaluation submissions. Each row of SubmissionMetaData becomes one
     * MelvodorSubmission, with its answers and evidences attached by submissionId.
     */
    @Override
    public Single<List<MelvodorSubmission>> getEvaluationSubmissionsList(long evaluationId, String evaluationDateString, long evaluationGroupId, int level) {
        // The 4 is the placeholder count and must match the four bindings below. Rows come back
        // with the highest submissionId first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SubmissionMetaData WHERE evaluationId=? and evaluationDateString=? and evaluationGroupId=? and level=? order by submissionId DESC", 4);
        statement.bindLong(1, evaluationId);
        // With a null date, the clause evaluationDateString=NULL never matches in SQL, so the
        // query returns no rows even where stored dates are null.
        if (evaluationDateString == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, evaluationDateString);
        }
        statement.bindLong(3, evaluationGroupId);
        statement.bindLong(4, level);
        return RxRoom.createSingle(new Callable<List<MelvodorSubmission>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<MelvodorSubmission> call() {
                Cursor _cursor = DBUtil.query(EvaluationSubmissionDao_Impl.this.__db, statement, true, null);
                try {
                    // Each lookup throws if the column is missing from the result, so a schema
                    // without one of these columns fails before any row is read.
                    int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedLocalTimeStamp");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "isFetchedFromNotification");
                    int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionId");
                    int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageId");
                    int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationId");
                    int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
                    int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationGroupId");
                    int _cursorIndexOfPeriodicityDate = CursorUtil.getColumnIndexOrThrow(_cursor, "periodicityDate");
                    int _cursorIndexOfClientSubmissionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSubmissionTime");
                    int _cursorIndexOfClientStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clientStartTime");
                    int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(_cursor, "assigneeId");
                    int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
                    int _cursorIndexOfIsRecordShared = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordShared");
                    int _cursorIndexOfDueDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateString");
                    int _cursorIndexOfEvaluationDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationDateString");
                    int _cursorIndexOfEvaluationDateDisplayString = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationDateDisplayString");
                    int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
                    int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
                    int _cursorIndexOfMultipleRecordRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleRecordRevision");
                    int _cursorIndexOfHideNA = CursorUtil.getColumnIndexOrThrow(_cursor, "hideNA");
                    int _cursorIndexOfMIsEditProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "mIsEditProcess");
                    int _cursorIndexOfRetakeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retakeCount");
                    int _cursorIndexOfIsSubmissionEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubmissionEdited");
                    int _cursorIndexOfPassScore = CursorUtil.getColumnIndexOrThrow(_cursor, "passScore");
                    int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxScore");
                    int _cursorIndexOfObtainedScore = CursorUtil.getColumnIndexOrThrow(_cursor, "obtainedScore");
                    int _cursorIndexOfIsPassed = CursorUtil.getColumnIndexOrThrow(_cursor, "isPassed");
                    int _cursorIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttempts");
                    int _cursorIndexOfCurrentAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAttempts");
                    int _cursorIndexOfIsEvaluatorSet = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvaluatorSet");
                    LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<>();
                    LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<>();
                    // The first pass only collects keys: one entry per distinct non-null
                    // submissionId, each mapped to one shared list. For rows with ids 7, 7 and 5
                    // the maps end up with two keys, and both rows for 7 later get the very same
                    // list objects.
                    while (_cursor.moveToNext()) {
                        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
                            long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
                            ArrayList<Answer> _tmpAnswersList = _collectionAnswersList.get(_tmpKey);
                            if (_tmpAnswersList == null) {
                                _tmpAnswersList = new ArrayList<>();
                                _collectionAnswersList.put(_tmpKey, _tmpAnswersList);
                            }
                        }
                        // This repeats the key collection for the evidences map so both
                        // relationships are keyed by the same set of submission ids.
                        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
                            long _tmpKey2 = _cursor.getLong(_cursorIndexOfSubmissionId);
                            ArrayList<EvaluationEvidence> _tmpEvidencesList = _collectionEvidencesList.get(_tmpKey2);
                            if (_tmpEvidencesList == null) {
                                _tmpEvidencesList = new ArrayList<>();
                                _collectionEvidencesList.put(_tmpKey2, _tmpEvidencesList);
                            }
                        }
                    }
                    // Rewinds to before the first row so the second pass sees every row again;
                    // without this the first pass leaves the cursor past the end and the result
                    // list comes back empty.
                    _cursor.moveToPosition(-1);
                    // Both relationship fetches take the key maps before any row is built, so the
                    // lists each row picks up below hold whatever these calls leave in them.
                    EvaluationSubmissionDao_Impl.this.__fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
                    EvaluationSubmissionDao_Impl.this.__fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
                    // The row count is only a capacity hint. The list gets exactly one item per
                    // row, including rows whose metadata is null.
                    List<MelvodorSubmission> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Reset for each row so a true value for mIsEditProcess from the previous
                        // row does not carry over.
                        boolean z = false;
                        SubmissionMetaData _tmpSubmissionMetaData = null;
                        // SubmissionMetaData stays null only when every mapped column in the row
                        // is null. If any one column has a value the object is built, and the
                        // remaining null columns read as 0, false or null.
                        if (!_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) || !_cursor.isNull(_cursorIndexOfIsActive) || !_cursor.isNull(_cursorIndexOfIsFetchedFromNotification) || !_cursor.isNull(_cursorIndexOfSubmissionId) || !_cursor.isNull(_cursorIndexOfCoverageId) || !_cursor.isNull(_cursorIndexOfEvaluationId) || !_cursor.isNull(_cursorIndexOfRecordId) || !_cursor.isNull(_cursorIndexOfEvaluationGroupId) || !_cursor.isNull(_cursorIndexOfPeriodicityDate) || !_cursor.isNull(_cursorIndexOfClientSubmissionTime) || !_cursor.isNull(_cursorIndexOfClientStartTime) || !_cursor.isNull(_cursorIndexOfAssigneeId) || !_cursor.isNull(_cursorIndexOfRequestId) || !_cursor.isNull(_cursorIndexOfLatitude) || !_cursor.isNull(_cursorIndexOfLongitude) || !_cursor.isNull(_cursorIndexOfAccuracy) || !_cursor.isNull(_cursorIndexOfIsRecordShared) || !_cursor.isNull(_cursorIndexOfDueDateString) || !_cursor.isNull(_cursorIndexOfEvaluationDateString) || !_cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) || !_cursor.isNull(_cursorIndexOfReferenceNumber) || !_cursor.isNull(_cursorIndexOfLevel) || !_cursor.isNull(_cursorIndexOfSubmissionType) || !_cursor.isNull(_cursorIndexOfMultipleRecordRevision) || !_cursor.isNull(_cursorIndexOfHideNA) || !_cursor.isNull(_cursorIndexOfMIsEditProcess) || !_cursor.isNull(_cursorIndexOfRetakeCount) || !_cursor.isNull(_cursorIndexOfIsSubmissionEdited) || !_cursor.isNull(_cursorIndexOfPassScore) || !_cursor.isNull(_cursorIndexOfMaxScore) || !_cursor.isNull(_cursorIndexOfObtainedScore) || !_cursor.isNull(_cursorIndexOfIsPassed) || !_cursor.isNull(_cursorIndexOfTotalAttempts) || !_cursor.isNull(_cursorIndexOfCurrentAttempts) || !_cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                            AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse = null;
                            // The score object is created only if at least one of these seven
                            // columns is non-null. Otherwise assesmentSubmissionResponse stays
                            // null instead of holding zeros.
                            if (!_cursor.isNull(_cursorIndexOfPassScore) || !_cursor.isNull(_cursorIndexOfMaxScore) || !_cursor.isNull(_cursorIndexOfObtainedScore) || !_cursor.isNull(_cursorIndexOfIsPassed) || !_cursor.isNull(_cursorIndexOfTotalAttempts) || !_cursor.isNull(_cursorIndexOfCurrentAttempts) || !_cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                                _tmpAssesmentSubmissionResponse.isPassed = _cursor.getInt(_cursorIndexOfIsPassed) != 0;
                                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _cursor.getInt(_cursorIndexOfIsEvaluatorSet) != 0;
                            }
                            _tmpSubmissionMetaData = new SubmissionMetaData();
                            _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                            _tmpSubmissionMetaData.isActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                            _tmpSubmissionMetaData.isFetchedFromNotification = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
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
                            _tmpSubmissionMetaData.isRecordShared = _cursor.getInt(_cursorIndexOfIsRecordShared) != 0;
                            _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
                            _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
                            _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
                            _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
                            _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
                            _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
                            _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
                            _tmpSubmissionMetaData.hideNA = _cursor.getInt(_cursorIndexOfHideNA) != 0;
                            if (_cursor.getInt(_cursorIndexOfMIsEditProcess) != 0) {
                                z = true;
                            }
                            _tmpSubmissionMetaData.mIsEditProcess = z;
                            _tmpSubmissionMetaData.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
                            _tmpSubmissionMetaData.isSubmissionEdited = _cursor.getInt(_cursorIndexOfIsSubmissionEdited) != 0;
                            _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
                        }
                        // A row whose submissionId is null, or whose id has no entry, gets a fresh
                        // empty list, so answersList is never null.
                        ArrayList<Answer> _tmpAnswersList2 = null;
                        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
                            _tmpAnswersList2 = _collectionAnswersList.get(_cursor.getLong(_cursorIndexOfSubmissionId));
                        }
                        if (_tmpAnswersList2 == null) {
                            _tmpAnswersList2 = new ArrayList<>();
                        }
                        // Evidences follow the same rule as answers: never null, and shared by
                        // rows with the same submissionId.
                        ArrayList<EvaluationEvidence> _tmpEvidencesList2 = null;
                        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
                            _tmpEvidencesList2 = _collectionEvidencesList.get(_cursor.getLong(_cursorIndexOfSubmissionId));
                        }
                        if (_tmpEvidencesList2 == null) {
                            _tmpEvidencesList2 = new ArrayList<>();
                        }
                        MelvodorSubmission _item = new MelvodorSubmission();
                        _item.submissionMetaData = _tmpSubmissionMetaData;
                        _item.answersList = _tmpAnswersList2;
                        _item.evidencesList = _tmpEvidencesList2;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

  @Override
  public Flowable< List<OutBoxItem>> getOutBoxItems() {
    // Keeps a request if its submission is edited, or if it has status 2, was submitted from the
    // outbox and is not yet viewed, or if it has any status other than 2. GROUP BY
    // offlineRequestId folds the rows that the joins can repeat into one item per request. Items
    // come back with the highest offlineRequestId first.
    final String _sql = "SELECT * "
        + " FROM  OfflineRequests INNER JOIN"
        + " (SELECT SubmissionMetaData.*,Evaluation.evaluationName as evaluationName,Evaluation.evaluationType as evaluationType,EvaluationRequest.evaluationName as evaluationActionName,Coverage.coverageName as coverageName,Module.moduleName as moduleName,ModuleChapter.chapterName as chapterName FROM SubmissionMetaData LEFT JOIN Module ON SubmissionMetaData.evaluationId= Module.moduleId LEFT JOIN EvaluationRequest ON SubmissionMetaData.evaluationId= EvaluationRequest.evalId LEFT JOIN ModuleChapter ON SubmissionMetaData.coverageId= ModuleChapter.chapterId LEFT JOIN EVALUATION ON SubmissionMetaData.evaluationId= EVALUATION.evaluationId LEFT JOIN Coverage ON SubmissionMetaData.coverageId= Coverage.coverageId) as MelvodorSubmission ON MelvodorSubmission.submissionId = OfflineRequests.requestEntityId"
        + " WHERE (MelvodorSubmission.isSubmissionEdited=1 OR (OfflineRequests.requestStatus=2 AND OfflineRequests.isRequestGotSubmittedInOutBox AND OfflineRequests.isOutBoxRequestViewedByUser=0) OR OfflineRequests.requestStatus!=2) GROUP BY OfflineRequests.offlineRequestId"
        + " ORDER BY OfflineRequests.offlineRequestId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Any write to one of these tables re-runs the query and emits a new list. Answer and
    // EvaluationEvidence are listed because they are loaded by the relationship fetches rather
    // than by this SQL. A table added to the query or the relations must be added here too, or
    // changes to it emit nothing.
    return RxRoom.createFlowable(__db, false, new String[]{"Answer","EvaluationEvidence","OfflineRequests","SubmissionMetaData","Module","EvaluationRequest","ModuleChapter","EVALUATION","Coverage"}, new Callable< List<OutBoxItem>>() {
      @Override
      protected void finalize() {
        // The same statement is reused for every emission. It goes back to the pool only when this
        // callable is finalized, so it must not be released inside call().
        _statement.release();
      }

      @Override
      public List<OutBoxItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Columns are looked up by name in the SELECT * result. Renaming a column in an entity
          // or in the subquery aliases makes this throw when the query runs, not at compile time.
          final int _cursorIndexOfOfflineRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequestId");
          final int _cursorIndexOfRequestEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityId");
          final int _cursorIndexOfRequestEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityType");
          final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
          final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
          final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
          final int _cursorIndexOfAnalyticsErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsErrorMessage");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfRequestPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPriority");
          final int _cursorIndexOfWorkManagerRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workManagerRequestId");
          final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
          final int _cursorIndexOfIsNotificationDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationDisplayed");
          final int _cursorIndexOfRequestStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatusUpdatedTimestamp");
          final int _cursorIndexOfIsRequestGotSubmittedInOutBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestGotSubmittedInOutBox");
          final int _cursorIndexOfIsOutBoxRequestViewedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutBoxRequestViewedByUser");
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
          // These six names exist only as aliases in the MelvodorSubmission subquery. They must keep
          // exactly these spellings.
          final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationName");
          final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
          final int _cursorIndexOfEvaluationActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationActionName");
          final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
          final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
          final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
          // First pass: collect submission ids so related answers and evidences load in batches
          final LongSparseArray<ArrayList<Answer>> _collectionAnswers = new LongSparseArray<ArrayList<Answer>>();
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidences = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          // First pass over the rows. It only registers one empty list per distinct non-null
          // submissionId. Two requests that point at the same submission share the same list
          // objects, so the items built later hold the same answers and evidences lists, not
          // copies. A row whose submissionId is null registers nothing.
          while(_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<Answer> _tmpAnswersCollection = _collectionAnswers.get(_tmpKey);
              if (_tmpAnswersCollection == null) {
                _tmpAnswersCollection = new ArrayList<Answer>();
                _collectionAnswers.put(_tmpKey, _tmpAnswersCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<EvaluationEvidence> _tmpEvidencesCollection = _collectionEvidences.get(_tmpKey_1);
              if (_tmpEvidencesCollection == null) {
                _tmpEvidencesCollection = new ArrayList<EvaluationEvidence>();
                _collectionEvidences.put(_tmpKey_1, _tmpEvidencesCollection);
              }
            }
          }
          // Rewinds to before the first row so the second loop walks the same rows again. Without
          // it the cursor stays after the last row and the result is always empty.
          _cursor.moveToPosition(-1);
          // Both maps are handed over before any item is built. The lists stored in them are the
          // exact objects given to the items below, so whatever ends up in them under a key is
          // what every item with that submissionId carries.
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswers);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidences);
          // Sized from the row count. GROUP BY already yields one row per request, so no row is
          // dropped or merged in this loop.
          final List<OutBoxItem> _result = new ArrayList<OutBoxItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OutBoxItem _item;
            final OfflineRequests _tmpOfflineRequests;
            // OfflineRequests becomes null only when every one of its columns is null. If any
            // single column is set, an object is built, and the null columns among the rest read
            // as 0, false or null.
            if (! (_cursor.isNull(_cursorIndexOfOfflineRequestId) && _cursor.isNull(_cursorIndexOfRequestEntityId) && _cursor.isNull(_cursorIndexOfRequestEntityType) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfSuccessMessage) && _cursor.isNull(_cursorIndexOfAnalyticsErrorMessage) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfRequestPriority) && _cursor.isNull(_cursorIndexOfWorkManagerRequestId) && _cursor.isNull(_cursorIndexOfIsNotificationRead) && _cursor.isNull(_cursorIndexOfIsNotificationDisplayed) && _cursor.isNull(_cursorIndexOfRequestStatusUpdatedTimestamp) && _cursor.isNull(_cursorIndexOfIsRequestGotSubmittedInOutBox) && _cursor.isNull(_cursorIndexOfIsOutBoxRequestViewedByUser))) {
              _tmpOfflineRequests = new OfflineRequests();
              _tmpOfflineRequests.offlineRequestId = _cursor.getLong(_cursorIndexOfOfflineRequestId);
              _tmpOfflineRequests.requestEntityId = _cursor.getLong(_cursorIndexOfRequestEntityId);
              _tmpOfflineRequests.requestEntityType = _cursor.getInt(_cursorIndexOfRequestEntityType);
              _tmpOfflineRequests.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
              _tmpOfflineRequests.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
              _tmpOfflineRequests.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
              _tmpOfflineRequests.analyticsErrorMessage = _cursor.getString(_cursorIndexOfAnalyticsErrorMessage);
              _tmpOfflineRequests.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
              _tmpOfflineRequests.requestPriority = _cursor.getInt(_cursorIndexOfRequestPriority);
              _tmpOfflineRequests.workManagerRequestId = _cursor.getString(_cursorIndexOfWorkManagerRequestId);
              final int _tmp;
              // Flags are stored as integers. Any non-zero value counts as true, and a null column
              // counts as false.
              _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
              _tmpOfflineRequests.isNotificationRead = _tmp != 0;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationDisplayed);
              _tmpOfflineRequests.isNotificationDisplayed = _tmp_1 != 0;
              _tmpOfflineRequests.requestStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfRequestStatusUpdatedTimestamp);
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequestGotSubmittedInOutBox);
              _tmpOfflineRequests.isRequestGotSubmittedInOutBox = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutBoxRequestViewedByUser);
              _tmpOfflineRequests.isOutBoxRequestViewedByUser = _tmp_3 != 0;
            }  else  {
              _tmpOfflineRequests = null;
            }
            final SubmissionMetaData _tmpSubmissionMetaData;
            // The score columns are part of this all-null test as well. A row with only score data
            // still yields a SubmissionMetaData, and its other fields read as 0, false or null.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              // The assessment response is null only when all seven score columns are null.
              // Otherwise it is built even if some of them are null, and those read as 0 or false.
              if ((_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
                _tmpAssesmentSubmissionResponse = null;
              } else {
                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsPassed);
                _tmpAssesmentSubmissionResponse.isPassed = _tmp_4 != 0;
                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_5 != 0;
              }
              _tmpSubmissionMetaData = new SubmissionMetaData();
              _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
              _tmpSubmissionMetaData.isActive = _tmp_6 != 0;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
              _tmpSubmissionMetaData.isFetchedFromNotification = _tmp_7 != 0;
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
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsRecordShared);
              _tmpSubmissionMetaData.isRecordShared = _tmp_8 != 0;
              _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
              _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
              _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
              _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
              _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
              _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
              _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfHideNA);
              _tmpSubmissionMetaData.hideNA = _tmp_9 != 0;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
              _tmpSubmissionMetaData.mIsEditProcess = _tmp_10 != 0;
              _tmpSubmissionMetaData.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
              _tmpSubmissionMetaData.isSubmissionEdited = _tmp_11 != 0;
              // The nested response is attached last. It may be null, as decided above.
              _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            }  else  {
              _tmpSubmissionMetaData = null;
            }
            // The key is read again from the current row. The lookup is the one that pairs this
            // item with the lists registered in the first pass.
            final ArrayList<Answer> _tmpAnswersList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpAnswersList = _collectionAnswers.get(_tmpKey_2);
            } else {
              _tmpAnswersList = null;
            }
            final ArrayList<EvaluationEvidence> _tmpEvidencesList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpEvidencesList = _collectionEvidences.get(_tmpKey_3);
            } else {
              _tmpEvidencesList = null;
            }
            _item = new OutBoxItem();
            // The name columns come from LEFT JOINs, so when no Module, EvaluationRequest,
            // ModuleChapter, Evaluation or Coverage row matches, the strings are null.
            // evaluationType then reads as 0.
            _item.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
            _item.evaluationType = _cursor.getInt(_cursorIndexOfEvaluationType);
            _item.evaluationActionName = _cursor.getString(_cursorIndexOfEvaluationActionName);
            _item.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
            _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
            _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
            _item.offlineRequests = _tmpOfflineRequests;
            _item.submissionMetaData = _tmpSubmissionMetaData;
            // A null list only happens when submissionId is null, because every non-null id got a
            // list in the first pass. Substituting an empty list means answersList and
            // evidencesList are never null on a returned item.
            if(_tmpAnswersList == null)
            {
               _item.answersList = new ArrayList<>();
            }
            else
            {
               _item.answersList = _tmpAnswersList;
            }
              if(_tmpEvidencesList ==null)
            {
              _item.evidencesList = new ArrayList<>();
            } else  {
              _item.evidencesList = _tmpEvidencesList;
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released even when a column lookup or a
          // relationship fetch throws.
          _cursor.close();
        }
      }
    });
  }

    /*
     * Room-backed implementation of EvaluationSubmissionDao. Every query runs against __db, and the
     * entity fields are filled straight from cursor columns by name.
     */
    @Override
    public Flowable<java.util.List<com.android.melvodor.data.local.entity.process.submission.OutBoxItem>> getOutBoxNotificationItems() {
        // The INNER JOIN keeps only requests whose requestEntityId matches a
        // SubmissionMetaData.submissionId. The LEFT JOINs keep a submission even when no Module,
        // EvaluationRequest, ModuleChapter, EVALUATION or Coverage row matches; the aliased name
        // columns are then NULL. Module, EvaluationRequest and EVALUATION all join on
        // evaluationId, and ModuleChapter and Coverage join on coverageId. Several matching rows
        // in one of those tables would multiply the result rows. GROUP BY offlineRequestId folds
        // them back to one row per request, but SQLite does not specify which joined row's names
        // survive. Only status 2 or 5 with isNotificationDisplayed = 0 is returned. The aliases
        // evaluationActionName, coverageName, moduleName and chapterName must match the names
        // looked up in call(), or the lookup throws.
        final String _sql = "SELECT *  FROM  OfflineRequests INNER JOIN (SELECT SubmissionMetaData.*,Evaluation.evaluationName as evaluationName,Evaluation.evaluationType as evaluationType,EvaluationRequest.evaluationName as evaluationActionName,Coverage.coverageName as coverageName,Module.moduleName as moduleName,ModuleChapter.chapterName as chapterName FROM SubmissionMetaData " +
                "LEFT JOIN Module ON SubmissionMetaData.evaluationId= Module.moduleId LEFT JOIN EvaluationRequest ON SubmissionMetaData.evaluationId= EvaluationRequest.evalId LEFT JOIN ModuleChapter ON SubmissionMetaData.coverageId= ModuleChapter.chapterId LEFT JOIN EVALUATION ON SubmissionMetaData.evaluationId= EVALUATION.evaluationId LEFT JOIN Coverage ON SubmissionMetaData.coverageId= Coverage.coverageId) as MelvodorSubmission ON MelvodorSubmission.submissionId = OfflineRequests.requestEntityId WHERE (OfflineRequests.requestStatus=2 OR OfflineRequests.requestStatus=5) AND OfflineRequests.isNotificationDisplayed=0 GROUP BY OfflineRequests.offlineRequestId";
        // The query has no bind arguments, hence 0. The statement comes from Room's pool and is
        // given back only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The Flowable re-runs call() whenever any listed table changes. Answer and
        // EvaluationEvidence are listed although the SQL never names them, because the attached
        // answer and evidence lists come from those tables. Dropping a table from this array means
        // edits to it no longer emit. The false means the reads are not wrapped in a transaction.
        return RxRoom.createFlowable(__db, false, new String[]{"Answer", "EvaluationEvidence", "OfflineRequests", "SubmissionMetaData", "Module", "EvaluationRequest", "ModuleChapter", "EVALUATION", "Coverage"}, new Callable<java.util.List<com.android.melvodor.data.local.entity.process.submission.OutBoxItem>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public java.util.List<com.android.melvodor.data.local.entity.process.submission.OutBoxItem> call() throws Exception {
                // Passing true lets Room copy the result if needed so the cursor can be walked
                // twice: once for keys, once for items.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // Indices are resolved once, by name. A name absent from the SELECT makes
                    // getColumnIndexOrThrow throw, so these names and the query's columns must
                    // change together.
                    final int _cursorIndexOfOfflineRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "offlineRequestId");
                    final int _cursorIndexOfRequestEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityId");
                    final int _cursorIndexOfRequestEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "requestEntityType");
                    final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatus");
                    final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "successMessage");
                    final int _cursorIndexOfAnalyticsErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsErrorMessage");
                    final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                    final int _cursorIndexOfRequestPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "requestPriority");
                    final int _cursorIndexOfWorkManagerRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "workManagerRequestId");
                    final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationRead");
                    final int _cursorIndexOfIsNotificationDisplayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotificationDisplayed");
                    final int _cursorIndexOfRequestStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "requestStatusUpdatedTimestamp");
                    final int _cursorIndexOfIsRequestGotSubmittedInOutBox = CursorUtil.getColumnIndexOrThrow(_cursor, "isRequestGotSubmittedInOutBox");
                    final int _cursorIndexOfIsOutBoxRequestViewedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutBoxRequestViewedByUser");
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
                    final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationName");
                    final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationType");
                    final int _cursorIndexOfEvaluationActionName = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluationActionName");
                    final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(_cursor, "coverageName");
                    final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleName");
                    final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
                    // Both maps are keyed by submissionId. Each key gets its own list, and the
                    // later loop attaches these very instances to the items.
                    final androidx.collection.LongSparseArray<java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.Answer>> _collectionAnswer = new androidx.collection.LongSparseArray<java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.Answer>>();
                    final androidx.collection.LongSparseArray<java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence>> _collectionEvidencesList = new androidx.collection.LongSparseArray<java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence>>();
                    // Collect the submission ids first so answers and evidences can be loaded in bulk
                    while(_cursor.moveToNext()) {
                        // Under the INNER JOIN a row's submissionId equals its requestEntityId and
                        // so cannot be NULL; this check never skips a row for this query.
                        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
                            java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.Answer> _tmpAnswerSubmissionMetaDataRelation = _collectionAnswer.get(_tmpKey);
                            // A list is created only the first time a key is seen. Two requests
                            // pointing at the same submission, say both with requestEntityId 42,
                            // end up sharing one list instance, so changing one item's answersList
                            // changes the other's.
                            if (_tmpAnswerSubmissionMetaDataRelation == null) {
                                _tmpAnswerSubmissionMetaDataRelation = new java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.Answer>();
                                _collectionAnswer.put(_tmpKey, _tmpAnswerSubmissionMetaDataRelation);
                            }
                        }
                        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
                            java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence> _tmpEvidencesListSubmissionMetaDataRelation = _collectionEvidencesList.get(_tmpKey_1);
                            if (_tmpEvidencesListSubmissionMetaDataRelation == null) {
                                _tmpEvidencesListSubmissionMetaDataRelation = new java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence>();
                                _collectionEvidencesList.put(_tmpKey_1, _tmpEvidencesListSubmissionMetaDataRelation);
                            }
                        }
                    }
                    // Rewinds to before the first row. Without it the second loop would start past
                    // the end and return an empty list.
                    _cursor.moveToPosition(-1);
                    // The helpers receive the maps keyed by submission id. Because the items below
                    // reuse the same list objects, whatever the helpers add shows up on every item
                    // with that submissionId. The key-collecting loop must therefore finish before
                    // these calls.
                    __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswer);
                    __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
                    // The capacity is the row count, which after GROUP BY is one per matching
                    // request.
                    final java.util.List<com.android.melvodor.data.local.entity.process.submission.OutBoxItem> _result = new java.util.ArrayList<com.android.melvodor.data.local.entity.process.submission.OutBoxItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final com.android.melvodor.data.local.entity.process.submission.OfflineRequests _tmpOfflineRequests;
                        // OfflineRequests is left null only when every one of its columns is NULL.
                        // Since the INNER JOIN requires requestEntityId to match, it is always
                        // built here. A NULL numeric column read with getInt or getLong comes back
                        // as 0.
                        if (! (_cursor.isNull(_cursorIndexOfOfflineRequestId) && _cursor.isNull(_cursorIndexOfRequestEntityId) && _cursor.isNull(_cursorIndexOfRequestEntityType) && _cursor.isNull(_cursorIndexOfRequestStatus) && _cursor.isNull(_cursorIndexOfErrorMessage) && _cursor.isNull(_cursorIndexOfSuccessMessage) && _cursor.isNull(_cursorIndexOfAnalyticsErrorMessage) && _cursor.isNull(_cursorIndexOfRetryCount) && _cursor.isNull(_cursorIndexOfRequestPriority) && _cursor.isNull(_cursorIndexOfWorkManagerRequestId) && _cursor.isNull(_cursorIndexOfIsNotificationRead) && _cursor.isNull(_cursorIndexOfIsNotificationDisplayed) && _cursor.isNull(_cursorIndexOfRequestStatusUpdatedTimestamp) && _cursor.isNull(_cursorIndexOfIsRequestGotSubmittedInOutBox) && _cursor.isNull(_cursorIndexOfIsOutBoxRequestViewedByUser))) {
                            _tmpOfflineRequests = new com.android.melvodor.data.local.entity.process.submission.OfflineRequests();
                            _tmpOfflineRequests.offlineRequestId = _cursor.getLong(_cursorIndexOfOfflineRequestId);
                            _tmpOfflineRequests.requestEntityId = _cursor.getLong(_cursorIndexOfRequestEntityId);
                            _tmpOfflineRequests.requestEntityType = _cursor.getInt(_cursorIndexOfRequestEntityType);
                            _tmpOfflineRequests.requestStatus = _cursor.getInt(_cursorIndexOfRequestStatus);
                            _tmpOfflineRequests.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                            _tmpOfflineRequests.successMessage = _cursor.getString(_cursorIndexOfSuccessMessage);
                            _tmpOfflineRequests.analyticsErrorMessage = _cursor.getString(_cursorIndexOfAnalyticsErrorMessage);
                            _tmpOfflineRequests.retryCount = _cursor.getInt(_cursorIndexOfRetryCount);
                            _tmpOfflineRequests.requestPriority = _cursor.getInt(_cursorIndexOfRequestPriority);
                            _tmpOfflineRequests.workManagerRequestId = _cursor.getString(_cursorIndexOfWorkManagerRequestId);
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsNotificationRead);
                            // Booleans are stored as integers, and any non-zero value reads as
                            // true; for example, a stored 2 gives true.
                            _tmpOfflineRequests.isNotificationRead = _tmp != 0;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNotificationDisplayed);
                            _tmpOfflineRequests.isNotificationDisplayed = _tmp_1 != 0;
                            _tmpOfflineRequests.requestStatusUpdatedTimestamp = _cursor.getLong(_cursorIndexOfRequestStatusUpdatedTimestamp);
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRequestGotSubmittedInOutBox);
                            _tmpOfflineRequests.isRequestGotSubmittedInOutBox = _tmp_2 != 0;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOutBoxRequestViewedByUser);
                            _tmpOfflineRequests.isOutBoxRequestViewedByUser = _tmp_3 != 0;
                        }  else  {
                            _tmpOfflineRequests = null;
                        }
                        final com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData _tmpSubmissionMetaData;
                        // Same all-NULL rule as above. Any single non-NULL column among these is
                        // enough to build the object, and the remaining NULL numerics read as 0.
                        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
                            _tmpSubmissionMetaData = new com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData();
                            _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
                            _tmpSubmissionMetaData.isActive = _tmp_4 != 0;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                            _tmpSubmissionMetaData.isFetchedFromNotification = _tmp_5 != 0;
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
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecordShared);
                            _tmpSubmissionMetaData.isRecordShared = _tmp_6 != 0;
                            _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
                            _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
                            _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
                            _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
                            _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
                            _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
                            _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfHideNA);
                            _tmpSubmissionMetaData.hideNA = _tmp_7 != 0;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
                            _tmpSubmissionMetaData.mIsEditProcess = _tmp_8 != 0;
                            _tmpSubmissionMetaData.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
                            _tmpSubmissionMetaData.isSubmissionEdited = _tmp_9 != 0;
                            com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
                            // The nested assessment result exists only when at least one of its
                            // seven columns is non-NULL. Otherwise assesmentSubmissionResponse
                            // stays null, so readers must handle a null response on a non-null
                            // SubmissionMetaData.
                            if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
                                _tmpAssesmentSubmissionResponse = new com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse();
                                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                                final int _tmp_10;
                                _tmp_10 = _cursor.getInt(_cursorIndexOfIsPassed);
                                _tmpAssesmentSubmissionResponse.isPassed = _tmp_10 != 0;
                                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                                final int _tmp_11;
                                _tmp_11 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_11 != 0;
                            }  else  {
                                _tmpAssesmentSubmissionResponse = null;
                            }
                            _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
                        }  else  {
                            _tmpSubmissionMetaData = null;
                        }
                        // Falls back to a new empty list when there is no key or no map entry.
                        // This way answersList is never null on an item.
                        java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.Answer> _tmpAnswersListRelation = null;
                        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
                            _tmpAnswersListRelation = _collectionAnswer.get(_tmpKey_2);
                        }
                        if (_tmpAnswersListRelation == null) {
                            _tmpAnswersListRelation = new java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.Answer>();
                        }
                        // Same fallback for evidences, so evidencesList is never null either.
                        java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence> _tmpEvidencesListRelation = null;
                        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
                            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
                            _tmpEvidencesListRelation = _collectionEvidencesList.get(_tmpKey_3);
                        }
                        if (_tmpEvidencesListRelation == null) {
                            _tmpEvidencesListRelation = new java.util.ArrayList<com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence>();
                        }
                        final com.android.melvodor.data.local.entity.process.submission.OutBoxItem _item;
                        _item = new com.android.melvodor.data.local.entity.process.submission.OutBoxItem();
                        // These come from the LEFT JOINs. With no matching EVALUATION row,
                        // evaluationName is null and evaluationType reads as 0, which is
                        // indistinguishable from a stored 0. The other name fields are null when
                        // their table has no match.
                        _item.evaluationName = _cursor.getString(_cursorIndexOfEvaluationName);
                        _item.evaluationType = _cursor.getInt(_cursorIndexOfEvaluationType);
                        _item.evaluationActionName = _cursor.getString(_cursorIndexOfEvaluationActionName);
                        _item.coverageName = _cursor.getString(_cursorIndexOfCoverageName);
                        _item.moduleName = _cursor.getString(_cursorIndexOfModuleName);
                        _item.chapterName = _cursor.getString(_cursorIndexOfChapterName);
                        _item.offlineRequests = _tmpOfflineRequests;
                        _item.submissionMetaData = _tmpSubmissionMetaData;
                        _item.answersList = _tmpAnswersListRelation;
                        _item.evidencesList = _tmpEvidencesListRelation;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both normal return and exception. The statement
                    // itself is not released here, because the next emission reuses it.
                    _cursor.close();
                }
            }
        });
    }

  /*
   * Builds the paged outbox query and maps its rows into OutBoxItem objects,
   * attaching answers and evidences to each item.
   */
  // Returns a paging factory over outbox entries matching the search text. Each entry carries its
  // request, its submission metadata, display names from the joined tables, and its answers and
  // evidences.
  @Override
  public DataSource.Factory<Integer, OutBoxItem> getOutBoxPagination(String query) {
    // All five LIKE placeholders take the same search text, so one term is matched against
    // evaluation, evaluation request, coverage and module names at once. The text is bound as
    // given, so the caller supplies any % wildcards. A term without them has to match a whole
    // name. The INNER JOIN drops every offline request whose requestEntityId has no matching
    // SubmissionMetaData row. GROUP BY offlineRequestId keeps one row per request when the LEFT
    // JOINs fan out. Rows come newest id first.
    final String _sql = "SELECT *  FROM  OfflineRequests INNER JOIN (SELECT SubmissionMetaData.*,Evaluation.evaluationName as evaluationName,Evaluation.evaluationType as evaluationType,EvaluationRequest.evaluationName as evaluationActionName,Coverage.coverageName as coverageName,Module.moduleName as moduleName,ModuleChapter.chapterName as chapterName FROM SubmissionMetaData LEFT JOIN Module ON SubmissionMetaData.evaluationId= Module.moduleId LEFT JOIN EvaluationRequest ON SubmissionMetaData.evaluationId= EvaluationRequest.evalId LEFT JOIN ModuleChapter ON SubmissionMetaData.coverageId= ModuleChapter.chapterId LEFT JOIN EVALUATION ON SubmissionMetaData.evaluationId= EVALUATION.evaluationId LEFT JOIN Coverage ON SubmissionMetaData.coverageId= Coverage.coverageId WHERE (EVALUATION.evaluationName LIKE ? OR EvaluationRequest.evaluationName LIKE ? OR Coverage.coverageName LIKE ? or Module.moduleName LIKE ? or Coverage.coverageName LIKE ?)) as MelvodorSubmission ON MelvodorSubmission.submissionId = OfflineRequests.requestEntityId WHERE (MelvodorSubmission.isSubmissionEdited=1 OR  (OfflineRequests.requestStatus=2 AND OfflineRequests.isRequestGotSubmittedInOutBox AND OfflineRequests.isOutBoxRequestViewedByUser=0) OR OfflineRequests.requestStatus!=2) GROUP BY OfflineRequests.offlineRequestId ORDER BY OfflineRequests.offlineRequestId DESC";
    // The argument count of 5 must equal the number of ? placeholders in _sql. Adding or removing
    // a LIKE term means changing this count and the bind steps below together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // With a null query every LIKE yields NULL in SQL, the inner WHERE passes nothing, and the
    // INNER JOIN then returns no rows. Null means an empty outbox, not "no filter".
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Every data source this factory creates reuses the single _statement bound above, so the
    // search text is fixed for the factory's lifetime. A new search needs a new factory.
    return new DataSource.Factory<Integer, OutBoxItem>() {
      @Override
      public LimitOffsetDataSource<OutBoxItem> create() {
        // The table list drives invalidation. A write to any of these tables invalidates the
        // current page. Answer and EvaluationEvidence are listed because their rows are loaded
        // into each item even though the SQL does not join them. The false flag means the count
        // and page queries are not wrapped in a transaction.
        return new LimitOffsetDataSource<OutBoxItem>(__db, _statement, false, "Answer","EvaluationEvidence","OfflineRequests","SubmissionMetaData","Module","EvaluationRequest","ModuleChapter","EVALUATION","Coverage") {
          @Override
          protected List<OutBoxItem> convertRows(Cursor cursor) {
            // Columns are looked up by name in the SELECT * result, which merges OfflineRequests
            // with the aliased subquery. Renaming a column or alias in the SQL makes these lookups
            // throw instead of silently reading the wrong column.
            final int _cursorIndexOfOfflineRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "offlineRequestId");
            final int _cursorIndexOfRequestEntityId = CursorUtil.getColumnIndexOrThrow(cursor, "requestEntityId");
            final int _cursorIndexOfRequestEntityType = CursorUtil.getColumnIndexOrThrow(cursor, "requestEntityType");
            final int _cursorIndexOfRequestStatus = CursorUtil.getColumnIndexOrThrow(cursor, "requestStatus");
            final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(cursor, "errorMessage");
            final int _cursorIndexOfSuccessMessage = CursorUtil.getColumnIndexOrThrow(cursor, "successMessage");
            final int _cursorIndexOfAnalyticsErrorMessage = CursorUtil.getColumnIndexOrThrow(cursor, "analyticsErrorMessage");
            final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(cursor, "retryCount");
            final int _cursorIndexOfRequestPriority = CursorUtil.getColumnIndexOrThrow(cursor, "requestPriority");
            final int _cursorIndexOfWorkManagerRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "workManagerRequestId");
            final int _cursorIndexOfIsNotificationRead = CursorUtil.getColumnIndexOrThrow(cursor, "isNotificationRead");
            final int _cursorIndexOfIsNotificationDisplayed = CursorUtil.getColumnIndexOrThrow(cursor, "isNotificationDisplayed");
            final int _cursorIndexOfRequestStatusUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "requestStatusUpdatedTimestamp");
            final int _cursorIndexOfIsRequestGotSubmittedInOutBox = CursorUtil.getColumnIndexOrThrow(cursor, "isRequestGotSubmittedInOutBox");
            final int _cursorIndexOfIsOutBoxRequestViewedByUser = CursorUtil.getColumnIndexOrThrow(cursor, "isOutBoxRequestViewedByUser");
            final int _cursorIndexOfUpdatedLocalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "updatedLocalTimeStamp");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
            final int _cursorIndexOfIsFetchedFromNotification = CursorUtil.getColumnIndexOrThrow(cursor, "isFetchedFromNotification");
            final int _cursorIndexOfSubmissionId = CursorUtil.getColumnIndexOrThrow(cursor, "submissionId");
            final int _cursorIndexOfCoverageId = CursorUtil.getColumnIndexOrThrow(cursor, "coverageId");
            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationId");
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "recordId");
            final int _cursorIndexOfEvaluationGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationGroupId");
            final int _cursorIndexOfPeriodicityDate = CursorUtil.getColumnIndexOrThrow(cursor, "periodicityDate");
            final int _cursorIndexOfClientSubmissionTime = CursorUtil.getColumnIndexOrThrow(cursor, "clientSubmissionTime");
            final int _cursorIndexOfClientStartTime = CursorUtil.getColumnIndexOrThrow(cursor, "clientStartTime");
            final int _cursorIndexOfAssigneeId = CursorUtil.getColumnIndexOrThrow(cursor, "assigneeId");
            final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(cursor, "requestId");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(cursor, "accuracy");
            final int _cursorIndexOfIsRecordShared = CursorUtil.getColumnIndexOrThrow(cursor, "isRecordShared");
            final int _cursorIndexOfDueDateString = CursorUtil.getColumnIndexOrThrow(cursor, "dueDateString");
            final int _cursorIndexOfEvaluationDateString = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationDateString");
            final int _cursorIndexOfEvaluationDateDisplayString = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationDateDisplayString");
            final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "referenceNumber");
            final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(cursor, "level");
            final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(cursor, "submissionType");
            final int _cursorIndexOfMultipleRecordRevision = CursorUtil.getColumnIndexOrThrow(cursor, "multipleRecordRevision");
            final int _cursorIndexOfHideNA = CursorUtil.getColumnIndexOrThrow(cursor, "hideNA");
            final int _cursorIndexOfMIsEditProcess = CursorUtil.getColumnIndexOrThrow(cursor, "mIsEditProcess");
            final int _cursorIndexOfRetakeCount = CursorUtil.getColumnIndexOrThrow(cursor, "retakeCount");
            final int _cursorIndexOfIsSubmissionEdited = CursorUtil.getColumnIndexOrThrow(cursor, "isSubmissionEdited");
            final int _cursorIndexOfPassScore = CursorUtil.getColumnIndexOrThrow(cursor, "passScore");
            final int _cursorIndexOfMaxScore = CursorUtil.getColumnIndexOrThrow(cursor, "maxScore");
            final int _cursorIndexOfObtainedScore = CursorUtil.getColumnIndexOrThrow(cursor, "obtainedScore");
            final int _cursorIndexOfIsPassed = CursorUtil.getColumnIndexOrThrow(cursor, "isPassed");
            final int _cursorIndexOfTotalAttempts = CursorUtil.getColumnIndexOrThrow(cursor, "totalAttempts");
            final int _cursorIndexOfCurrentAttempts = CursorUtil.getColumnIndexOrThrow(cursor, "currentAttempts");
            final int _cursorIndexOfIsEvaluatorSet = CursorUtil.getColumnIndexOrThrow(cursor, "isEvaluatorSet");
            final int _cursorIndexOfEvaluationName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationName");
            final int _cursorIndexOfEvaluationType = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationType");
            final int _cursorIndexOfEvaluationActionName = CursorUtil.getColumnIndexOrThrow(cursor, "evaluationActionName");
            final int _cursorIndexOfCoverageName = CursorUtil.getColumnIndexOrThrow(cursor, "coverageName");
            final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(cursor, "moduleName");
            final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(cursor, "chapterName");
            // Keyed by submissionId. The first pass below only creates empty lists so that the
            // relation fetch can fill every key of this page in one batch, not one query per row.
            final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
            final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
            // First pass: register each distinct submissionId on the page. Rows sharing an id
            // share one key, so they later share the same list instances.
            while (cursor.moveToNext()) {
              if (!cursor.isNull(_cursorIndexOfSubmissionId)) {
                final long _tmpKey = cursor.getLong(_cursorIndexOfSubmissionId);
                ArrayList<Answer> _tmpAnswersListCollection = _collectionAnswersList.get(_tmpKey);
                if (_tmpAnswersListCollection == null) {
                  _tmpAnswersListCollection = new ArrayList<Answer>();
                  _collectionAnswersList.put(_tmpKey, _tmpAnswersListCollection);
                }
              }
              if (!cursor.isNull(_cursorIndexOfSubmissionId)) {
                final long _tmpKey_1 = cursor.getLong(_cursorIndexOfSubmissionId);
                ArrayList<EvaluationEvidence> _tmpEvidencesListCollection = _collectionEvidencesList.get(_tmpKey_1);
                if (_tmpEvidencesListCollection == null) {
                  _tmpEvidencesListCollection = new ArrayList<EvaluationEvidence>();
                  _collectionEvidencesList.put(_tmpKey_1, _tmpEvidencesListCollection);
                }
              }
            }
            // Rewind to before the first row so the second loop's moveToNext starts at row 0
            // again.
            cursor.moveToPosition(-1);
            // Relations are filled before any item is built, so each item below receives already
            // populated lists. Items with the same submissionId hold the same list objects, and a
            // change to one item's list shows up in the others.
            __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
            __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
            // getCount sizes the list to the page rows, since every row yields exactly one
            // OutBoxItem.
            final List<OutBoxItem> _result = new ArrayList<OutBoxItem>(cursor.getCount());
            while (cursor.moveToNext()) {
              final OutBoxItem _item;
              _item = new OutBoxItem();
              final OfflineRequests _tmpOfflineRequests;
              // The embedded object is left null only when every one of its columns is null. If
              // even one column has a value, the object is built and the remaining null columns
              // are read through the primitive getters.
              if (! (cursor.isNull(_cursorIndexOfOfflineRequestId) && cursor.isNull(_cursorIndexOfRequestEntityId) && cursor.isNull(_cursorIndexOfRequestEntityType) && cursor.isNull(_cursorIndexOfRequestStatus) && cursor.isNull(_cursorIndexOfErrorMessage) && cursor.isNull(_cursorIndexOfSuccessMessage) && cursor.isNull(_cursorIndexOfAnalyticsErrorMessage) && cursor.isNull(_cursorIndexOfRetryCount) && cursor.isNull(_cursorIndexOfRequestPriority) && cursor.isNull(_cursorIndexOfWorkManagerRequestId) && cursor.isNull(_cursorIndexOfIsNotificationRead) && cursor.isNull(_cursorIndexOfIsNotificationDisplayed) && cursor.isNull(_cursorIndexOfRequestStatusUpdatedTimestamp) && cursor.isNull(_cursorIndexOfIsRequestGotSubmittedInOutBox) && cursor.isNull(_cursorIndexOfIsOutBoxRequestViewedByUser))) {
                _tmpOfflineRequests = new OfflineRequests();
                _tmpOfflineRequests.offlineRequestId = cursor.getLong(_cursorIndexOfOfflineRequestId);
                _tmpOfflineRequests.requestEntityId = cursor.getLong(_cursorIndexOfRequestEntityId);
                _tmpOfflineRequests.requestEntityType = cursor.getInt(_cursorIndexOfRequestEntityType);
                _tmpOfflineRequests.requestStatus = cursor.getInt(_cursorIndexOfRequestStatus);
                _tmpOfflineRequests.errorMessage = cursor.getString(_cursorIndexOfErrorMessage);
                _tmpOfflineRequests.successMessage = cursor.getString(_cursorIndexOfSuccessMessage);
                _tmpOfflineRequests.analyticsErrorMessage = cursor.getString(_cursorIndexOfAnalyticsErrorMessage);
                _tmpOfflineRequests.retryCount = cursor.getInt(_cursorIndexOfRetryCount);
                _tmpOfflineRequests.requestPriority = cursor.getInt(_cursorIndexOfRequestPriority);
                _tmpOfflineRequests.workManagerRequestId = cursor.getString(_cursorIndexOfWorkManagerRequestId);
                final boolean _tmp;
                // Booleans are stored as integers. Any non-zero value reads as true.
                _tmp = cursor.getInt(_cursorIndexOfIsNotificationRead) != 0;
                _tmpOfflineRequests.isNotificationRead = _tmp;
                final boolean _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfIsNotificationDisplayed) != 0;
                _tmpOfflineRequests.isNotificationDisplayed = _tmp_1;
                _tmpOfflineRequests.requestStatusUpdatedTimestamp = cursor.getLong(_cursorIndexOfRequestStatusUpdatedTimestamp);
                final boolean _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfIsRequestGotSubmittedInOutBox) != 0;
                _tmpOfflineRequests.isRequestGotSubmittedInOutBox = _tmp_2;
                final boolean _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfIsOutBoxRequestViewedByUser) != 0;
                _tmpOfflineRequests.isOutBoxRequestViewedByUser = _tmp_3;
              }  else  {
                _tmpOfflineRequests = null;
              }
              _item.offlineRequests = _tmpOfflineRequests;
              final SubmissionMetaData _tmpSubmissionMetaData;
              // This check also covers the nested score columns, so metadata is built even when
              // only the AssesmentSubmissionResponse columns are present.
              if (! (cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && cursor.isNull(_cursorIndexOfIsActive) && cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && cursor.isNull(_cursorIndexOfSubmissionId) && cursor.isNull(_cursorIndexOfCoverageId) && cursor.isNull(_cursorIndexOfEvaluationId) && cursor.isNull(_cursorIndexOfRecordId) && cursor.isNull(_cursorIndexOfEvaluationGroupId) && cursor.isNull(_cursorIndexOfPeriodicityDate) && cursor.isNull(_cursorIndexOfClientSubmissionTime) && cursor.isNull(_cursorIndexOfClientStartTime) && cursor.isNull(_cursorIndexOfAssigneeId) && cursor.isNull(_cursorIndexOfRequestId) && cursor.isNull(_cursorIndexOfLatitude) && cursor.isNull(_cursorIndexOfLongitude) && cursor.isNull(_cursorIndexOfAccuracy) && cursor.isNull(_cursorIndexOfIsRecordShared) && cursor.isNull(_cursorIndexOfDueDateString) && cursor.isNull(_cursorIndexOfEvaluationDateString) && cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && cursor.isNull(_cursorIndexOfReferenceNumber) && cursor.isNull(_cursorIndexOfLevel) && cursor.isNull(_cursorIndexOfSubmissionType) && cursor.isNull(_cursorIndexOfMultipleRecordRevision) && cursor.isNull(_cursorIndexOfHideNA) && cursor.isNull(_cursorIndexOfMIsEditProcess) && cursor.isNull(_cursorIndexOfRetakeCount) && cursor.isNull(_cursorIndexOfIsSubmissionEdited) && cursor.isNull(_cursorIndexOfPassScore) && cursor.isNull(_cursorIndexOfMaxScore) && cursor.isNull(_cursorIndexOfObtainedScore) && cursor.isNull(_cursorIndexOfIsPassed) && cursor.isNull(_cursorIndexOfTotalAttempts) && cursor.isNull(_cursorIndexOfCurrentAttempts) && cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
                _tmpSubmissionMetaData = new SubmissionMetaData();
                _tmpSubmissionMetaData.updatedLocalTimeStamp = cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                final boolean _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfIsActive) != 0;
                _tmpSubmissionMetaData.isActive = _tmp_4;
                final boolean _tmp_5;
                _tmp_5 = cursor.getInt(_cursorIndexOfIsFetchedFromNotification) != 0;
                _tmpSubmissionMetaData.isFetchedFromNotification = _tmp_5;
                _tmpSubmissionMetaData.submissionId = cursor.getLong(_cursorIndexOfSubmissionId);
                _tmpSubmissionMetaData.coverageId = cursor.getLong(_cursorIndexOfCoverageId);
                _tmpSubmissionMetaData.evaluationId = cursor.getLong(_cursorIndexOfEvaluationId);
                _tmpSubmissionMetaData.recordId = cursor.getLong(_cursorIndexOfRecordId);
                _tmpSubmissionMetaData.evaluationGroupId = cursor.getLong(_cursorIndexOfEvaluationGroupId);
                _tmpSubmissionMetaData.periodicityDate = cursor.getLong(_cursorIndexOfPeriodicityDate);
                _tmpSubmissionMetaData.clientSubmissionTime = cursor.getLong(_cursorIndexOfClientSubmissionTime);
                _tmpSubmissionMetaData.clientStartTime = cursor.getLong(_cursorIndexOfClientStartTime);
                _tmpSubmissionMetaData.assigneeId = cursor.getLong(_cursorIndexOfAssigneeId);
                _tmpSubmissionMetaData.requestId = cursor.getLong(_cursorIndexOfRequestId);
                _tmpSubmissionMetaData.latitude = cursor.getDouble(_cursorIndexOfLatitude);
                _tmpSubmissionMetaData.longitude = cursor.getDouble(_cursorIndexOfLongitude);
                _tmpSubmissionMetaData.accuracy = cursor.getFloat(_cursorIndexOfAccuracy);
                final boolean _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfIsRecordShared) != 0;
                _tmpSubmissionMetaData.isRecordShared = _tmp_6;
                _tmpSubmissionMetaData.dueDateString = cursor.getString(_cursorIndexOfDueDateString);
                _tmpSubmissionMetaData.evaluationDateString = cursor.getString(_cursorIndexOfEvaluationDateString);
                _tmpSubmissionMetaData.evaluationDateDisplayString = cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
                _tmpSubmissionMetaData.referenceNumber = cursor.getString(_cursorIndexOfReferenceNumber);
                _tmpSubmissionMetaData.level = cursor.getInt(_cursorIndexOfLevel);
                _tmpSubmissionMetaData.submissionType = cursor.getInt(_cursorIndexOfSubmissionType);
                _tmpSubmissionMetaData.multipleRecordRevision = cursor.getLong(_cursorIndexOfMultipleRecordRevision);
                final boolean _tmp_7;
                _tmp_7 = cursor.getInt(_cursorIndexOfHideNA) != 0;
                _tmpSubmissionMetaData.hideNA = _tmp_7;
                final boolean _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfMIsEditProcess) != 0;
                _tmpSubmissionMetaData.mIsEditProcess = _tmp_8;
                _tmpSubmissionMetaData.retakeCount = cursor.getInt(_cursorIndexOfRetakeCount);
                final boolean _tmp_9;
                _tmp_9 = cursor.getInt(_cursorIndexOfIsSubmissionEdited) != 0;
                _tmpSubmissionMetaData.isSubmissionEdited = _tmp_9;
                final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
                // The nested score object is null only when all seven of its columns are null. A
                // submission with no score data therefore leaves assesmentSubmissionResponse null,
                // not zeroed.
                if (! (cursor.isNull(_cursorIndexOfPassScore) && cursor.isNull(_cursorIndexOfMaxScore) && cursor.isNull(_cursorIndexOfObtainedScore) && cursor.isNull(_cursorIndexOfIsPassed) && cursor.isNull(_cursorIndexOfTotalAttempts) && cursor.isNull(_cursorIndexOfCurrentAttempts) && cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
                  _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                  _tmpAssesmentSubmissionResponse.passScore = cursor.getInt(_cursorIndexOfPassScore);
                  _tmpAssesmentSubmissionResponse.maxScore = cursor.getInt(_cursorIndexOfMaxScore);
                  _tmpAssesmentSubmissionResponse.obtainedScore = cursor.getInt(_cursorIndexOfObtainedScore);
                  final boolean _tmp_10;
                  _tmp_10 = cursor.getInt(_cursorIndexOfIsPassed) != 0;
                  _tmpAssesmentSubmissionResponse.isPassed = _tmp_10;
                  _tmpAssesmentSubmissionResponse.totalAttempts = cursor.getInt(_cursorIndexOfTotalAttempts);
                  _tmpAssesmentSubmissionResponse.currentAttempts = cursor.getInt(_cursorIndexOfCurrentAttempts);
                  final boolean _tmp_11;
                  _tmp_11 = cursor.getInt(_cursorIndexOfIsEvaluatorSet) != 0;
                  _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_11;
                }  else  {
                  _tmpAssesmentSubmissionResponse = null;
                }
                _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
              }  else  {
                _tmpSubmissionMetaData = null;
              }
              _item.submissionMetaData = _tmpSubmissionMetaData;
              final ArrayList<Answer> _tmpAnswersListCollection_1;
              // The join requires submissionId = requestEntityId, so submissionId is non-null in
              // these rows. The null branch still keeps the lookup from reading a null key.
              if (!cursor.isNull(_cursorIndexOfSubmissionId)) {
                final long _tmpKey_2 = cursor.getLong(_cursorIndexOfSubmissionId);
                _tmpAnswersListCollection_1 = _collectionAnswersList.get(_tmpKey_2);
              } else {
                _tmpAnswersListCollection_1 = null;
              }
              // answersList is never null. A row whose key got no relation list gets a fresh empty
              // list that is not shared with other rows.
              if (_tmpAnswersListCollection_1 == null) {
                _item.answersList = new ArrayList<Answer>();
              } else {
                _item.answersList = _tmpAnswersListCollection_1;
              }
              final ArrayList<EvaluationEvidence> _tmpEvidencesListCollection_1;
              if (!cursor.isNull(_cursorIndexOfSubmissionId)) {
                final long _tmpKey_3 = cursor.getLong(_cursorIndexOfSubmissionId);
                _tmpEvidencesListCollection_1 = _collectionEvidencesList.get(_tmpKey_3);
              } else {
                _tmpEvidencesListCollection_1 = null;
              }
              // Same rule as for answers: evidencesList is never null, and a missing key gets its
              // own empty list.
              if (_tmpEvidencesListCollection_1 == null) {
                _item.evidencesList = new ArrayList<EvaluationEvidence>();
              } else {
                _item.evidencesList = _tmpEvidencesListCollection_1;
              }
              // These names come from LEFT JOINs and may be null when the submission's ids match
              // no row in Evaluation, EvaluationRequest, Coverage, Module or ModuleChapter.
              // evaluationName and evaluationActionName come from different tables and may differ.
              _item.evaluationName = cursor.getString(_cursorIndexOfEvaluationName);
              _item.evaluationType = cursor.getInt(_cursorIndexOfEvaluationType);
              _item.evaluationActionName = cursor.getString(_cursorIndexOfEvaluationActionName);
              _item.coverageName = cursor.getString(_cursorIndexOfCoverageName);
              _item.moduleName = cursor.getString(_cursorIndexOfModuleName);
              // chapterName is joined on coverageId, not on evaluationId, because
              // ModuleChapter.chapterId is matched against SubmissionMetaData.coverageId in the
              // SQL.
              _item.chapterName = cursor.getString(_cursorIndexOfChapterName);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /*
   * Room DAO implementation that reads submission metadata rows and attaches their answers and
   * evidences, keyed by submissionId.
   */
  /**
   * Returns the pending submissions of one evaluation and group as a Single. Each item carries its
   * metadata together with its answer and evidence lists.
   */
  @Override
  public Single<List<MelvodorSubmission>> getPendingChapterSubmission(long evaluationId,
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

  /**
   * Returns a Single that runs the query on each subscription, not when this method is called. It
   * always emits a list, possibly empty, and never null.
   */
  @Override
  public Single<List<MelvodorSubmission>> getPendingEvaluationSubmission(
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

  @Override
  public LiveData<MelvodorSubmission> getPendingSubmissionsForParticularEvaluation_Periodicity_Coverage(
      long evaluationId, long periodicityDate, long evaluationGroupId) {
    // Only rows with recordId zero or below qualify. If several rows match, the one with the
    // highest submissionId wins.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and periodicityDate=? and evaluationGroupId=? and recordId<=0 order by submissionId DESC Limit 1";
    // Positions are 1-based and must follow the order of the ? marks: evaluationId, then
    // periodicityDate, then evaluationGroupId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, periodicityDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, evaluationGroupId);
    // A write to any listed table triggers a new query. The related tables are listed too, so a
    // change to an answer or evidence alone also refreshes the result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Answer","EvaluationEvidence","SubmissionMetaData"}, false, new Callable<MelvodorSubmission>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MelvodorSubmission call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Throws if the column is absent, so a table that lacks any of these columns fails here
          // rather than reading the wrong index.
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
          final int _cursorIndexOfReferenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceNumber");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfSubmissionType = CursorUtil.getColumnIndexOrThrow(_cursor, "submissionType");
          final int _cursorIndexOfMultipeRecordRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleRecordRevision");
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
          // Each map is keyed by submissionId. A first pass gathers every key so each relation is
          // loaded with one batched fetch instead of one query per row.
          final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          while (_cursor.moveToNext()) {
            // A row with a null submissionId gets no bucket, so it later ends up with empty lists.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<Answer> _tmpAnswersListCollection = _collectionAnswersList.get(_tmpKey);
              // A repeated key reuses its existing list, so the children for one submissionId are
              // fetched and stored once.
              if (_tmpAnswersListCollection == null) {
                _tmpAnswersListCollection = new ArrayList<Answer>();
                _collectionAnswersList.put(_tmpKey, _tmpAnswersListCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<EvaluationEvidence> _tmpEvidencesListCollection = _collectionEvidencesList.get(_tmpKey);
              if (_tmpEvidencesListCollection == null) {
                _tmpEvidencesListCollection = new ArrayList<EvaluationEvidence>();
                _collectionEvidencesList.put(_tmpKey, _tmpEvidencesListCollection);
              }
            }
          }
          // Rewinds after the key-gathering pass so the cursor can be read again.
          _cursor.moveToPosition(-1);
          // These fetches fill the lists already stored in the maps, so the lookups below see the
          // loaded children.
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
          final MelvodorSubmission _result;
          // Only the first row is mapped; the LIMIT 1 clause allows at most one.
          if (_cursor.moveToFirst()) {
            final SubmissionMetaData _tmpSubmissionMetaData;
            // The metadata object is left null only when every one of its columns is null. A
            // single non-null column is enough to build it.
            if (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNo) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipeRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
              _tmpSubmissionMetaData = null;
            } else {
              final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
              // The score block is null only when all seven score columns are null. Otherwise, any
              // null among them is read with getInt and is not checked on its own.
              if (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                _tmpAssesmentSubmissionResponse = null;
              } else {
                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
                // Booleans are stored as integers, and any nonzero value counts as true.
                _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
              }
              _tmpSubmissionMetaData = new SubmissionMetaData();
              // If this column is null while others are not, it is still read with getLong and is
              // not checked here.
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
              // These string fields keep a null column value as null.
              _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
              _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
              _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
              _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNo);
              _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
              _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
              _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipeRecordRevision);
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
            final ArrayList<Answer> _tmpAnswersList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              // Uses the same submissionId key as the first pass, so it returns the list filled by
              // the batched fetch.
              _tmpAnswersList = _collectionAnswersList.get(_cursor.getLong(_cursorIndexOfSubmissionId));
            } else {
              _tmpAnswersList = null;
            }
            ArrayList<Answer> _tmpAnswersList_1 = _tmpAnswersList;
            // The lists on the result are never null. A submission with no children gets an empty
            // list.
            if (_tmpAnswersList_1 == null) {
              _tmpAnswersList_1 = new ArrayList<Answer>();
            }
            final ArrayList<EvaluationEvidence> _tmpEvidencesList;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              _tmpEvidencesList = _collectionEvidencesList.get(_cursor.getLong(_cursorIndexOfSubmissionId));
            } else {
              _tmpEvidencesList = null;
            }
            ArrayList<EvaluationEvidence> _tmpEvidencesList_1 = _tmpEvidencesList;
            if (_tmpEvidencesList_1 == null) {
              _tmpEvidencesList_1 = new ArrayList<EvaluationEvidence>();
            }
            // The result can carry null metadata while its lists are still non-null.
            _result = new MelvodorSubmission();
            _result.submissionMetaData = _tmpSubmissionMetaData;
            _result.answersList = _tmpAnswersList_1;
            _result.evidencesList = _tmpEvidencesList_1;
          } else {
            // No matching row gives a null value from the LiveData, not an empty submission.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including exceptions. The statement stays open for
          // the next run.
          _cursor.close();
        }
      }
    });
  }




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
  public Flowable<Integer> getQuestionsCount(long evaluationId) {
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

  /*
   * Maps rows of the SubmissionMetaData and EvaluationEvidence tables onto entity objects. Column
   * names in the lookups below must match the entity fields exactly, or the lookup throws.
   */
  @Override
  public Single<MelvodorSubmission> getSingleEvaluationSubmissionByIdRx(final long submissionId) {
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

    /*
     * Room data access for submission rows. Both queries return RxJava Flowables that run the query
     * again whenever one of the listed tables changes. The statements bound here live as long as their
     * Callable.
     */
    // Emits the single newest submission for an evaluation, date string, group and level, with its
    // answers and evidences. coverageId is compared with the evaluationGroupId column, not the
    // coverageId column.
    @Override
    public Flowable<MelvodorSubmission> getSubmissionsForParticularEvaluation_Periodicity_CoverageSyncRx(
            final long evaluationId, final String evaluationWithPeriodicityDateString,
            final long coverageId, final int level) {
        // "order by submissionId DESC Limit 1" picks the row with the largest submissionId. If
        // that ordering changes, a different row becomes the result.
        final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and evaluationDateString=? and evaluationGroupId=? and level=? order by submissionId DESC Limit 1";
        // The argument count, 4, must equal the number of placeholders in _sql. Each bind index
        // below is 1-based and follows placeholder order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, evaluationId);
        _argIndex = 2;
        // A null date string is bound as SQL NULL. In SQL, "evaluationDateString=NULL" is never
        // true, so a null argument matches no row rather than matching rows with a null date.
        if (evaluationWithPeriodicityDateString == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, evaluationWithPeriodicityDateString);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, coverageId);
        _argIndex = 4;
        _statement.bindLong(_argIndex, level);
        // The table list decides which writes trigger a new query. Answer and EvaluationEvidence
        // are listed because the result carries their rows. A relation added later must be added
        // here too, or its changes will not re-emit.
        return RxRoom.createFlowable(__db, false, new String[]{"Answer","EvaluationEvidence","SubmissionMetaData"}, new Callable<MelvodorSubmission>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public MelvodorSubmission call() throws Exception {
                // The cursor is closed in the finally block below on every path, including when a
                // column lookup throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // Every column index is looked up by name before any row is read. If a column
                    // is missing from SubmissionMetaData, the query throws here instead of
                    // returning a half-filled object.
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
                    // The first pass puts an empty list under each submissionId. The relation
                    // fetches can then work on all keys at once, and the second pass finds the
                    // lists by the same key.
                    final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
                    final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
                    while (_cursor.moveToNext()) {
                        // Rows whose submissionId is null get no entry, so no answers or evidences
                        // are looked up for them.
                        if (! _cursor.isNull(_cursorIndexOfSubmissionId)) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
                            // A repeated submissionId reuses its existing list, so each key holds
                            // one list.
                            ArrayList<Answer> _tmpRelation = _collectionAnswersList.get(_tmpKey);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<Answer>();
                                _collectionAnswersList.put(_tmpKey, _tmpRelation);
                            }
                        }
                        if (! _cursor.isNull(_cursorIndexOfSubmissionId)) {
                            final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
                            ArrayList<EvaluationEvidence> _tmpRelation_1 = _collectionEvidencesList.get(_tmpKey);
                            if (_tmpRelation_1 == null) {
                                _tmpRelation_1 = new ArrayList<EvaluationEvidence>();
                                _collectionEvidencesList.put(_tmpKey, _tmpRelation_1);
                            }
                        }
                    }
                    // The cursor is rewound after the key-collecting pass so it can be read again.
                    // The moveToFirst call below also repositions it.
                    _cursor.moveToPosition(-1);
                    // These calls must run after the key pass and before the object is built.
                    // Lists are read back out of these same maps, so whatever the calls leave
                    // under each key is what ends up on the result.
                    __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
                    __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
                    final MelvodorSubmission _result;
                    // Only the first row is turned into a result. With "Limit 1" there is never
                    // more than one.
                    if(_cursor.moveToFirst()) {
                        final SubmissionMetaData _tmpSubmissionMetaData;
                        // The metadata object is null only when every one of its columns,
                        // including the score columns, is null. A row with any non-null column
                        // produces a SubmissionMetaData.
                        if (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                            _tmpSubmissionMetaData = null;
                        } else {
                            final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
                            // The nested score object is null only when all seven score columns
                            // are null. If any of them is set, the whole object is built. Null
                            // columns in that group are then read through getInt rather than left
                            // null.
                            if (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                                _tmpAssesmentSubmissionResponse = null;
                            } else {
                                _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                                _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                                _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                                _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPassed);
                                // Booleans are stored as integers. Any non-zero value reads as
                                // true; for example, 1 and 2 both give true and only 0 gives
                                // false.
                                _tmpAssesmentSubmissionResponse.isPassed = _tmp_1 != 0;
                                _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                                _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                                final int _tmp_2;
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                                _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_2 != 0;
                            }
                            _tmpSubmissionMetaData = new SubmissionMetaData();
                            // The fields below are primitives, so a null column cannot be kept as
                            // null. It is read through getLong, getInt, getDouble or getFloat
                            // instead.
                            _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                            _tmpSubmissionMetaData.isActive = _tmp_3 != 0;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                            _tmpSubmissionMetaData.isFetchedFromNotification = _tmp_4 != 0;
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
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsRecordShared);
                            _tmpSubmissionMetaData.isRecordShared = _tmp_5 != 0;
                            // String columns are the only fields here that can come back as null
                            // from a null column.
                            _tmpSubmissionMetaData.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
                            _tmpSubmissionMetaData.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
                            _tmpSubmissionMetaData.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
                            _tmpSubmissionMetaData.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
                            _tmpSubmissionMetaData.level = _cursor.getInt(_cursorIndexOfLevel);
                            _tmpSubmissionMetaData.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
                            _tmpSubmissionMetaData.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfHideNA);
                            _tmpSubmissionMetaData.hideNA = _tmp_6 != 0;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
                            _tmpSubmissionMetaData.mIsEditProcess = _tmp_7 != 0;
                            _tmpSubmissionMetaData.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
                            _tmpSubmissionMetaData.isSubmissionEdited = _tmp_8 != 0;
                            // The score object is attached last and may be null, following the
                            // all-null rule above.
                            _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
                        }
                        final ArrayList<Answer> _tmpAnswersListCollection;
                        // The lookup uses the same submissionId key as the first pass. A null
                        // submissionId on this row leads to no lookup at all.
                        if (! _cursor.isNull(_cursorIndexOfSubmissionId)) {
                            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
                            _tmpAnswersListCollection = _collectionAnswersList.get(_tmpKey_1);
                        } else {
                            _tmpAnswersListCollection = null;
                        }
                        final ArrayList<EvaluationEvidence> _tmpEvidencesListCollection;
                        if (! _cursor.isNull(_cursorIndexOfSubmissionId)) {
                            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
                            _tmpEvidencesListCollection = _collectionEvidencesList.get(_tmpKey_2);
                        } else {
                            _tmpEvidencesListCollection = null;
                        }
                        _result = new MelvodorSubmission();
                        _result.submissionMetaData = _tmpSubmissionMetaData;
                        // The answer and evidence lists on the result are never null. A missing
                        // entry is replaced by a new empty list.
                        if (_tmpAnswersListCollection == null) {
                            _result.answersList = new ArrayList<Answer>();
                        } else {
                            _result.answersList = _tmpAnswersListCollection;
                        }
                        if (_tmpEvidencesListCollection == null) {
                            _result.evidencesList = new ArrayList<EvaluationEvidence>();
                        } else {
                            _result.evidencesList = _tmpEvidencesListCollection;
                        }
                    } else {
                        // When no row matches, the callable returns null. RxJava 2 streams cannot
                        // carry null items, so callers should not wait for a null item to signal
                        // "none".
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per call. The statement stays bound so the next
                    // change notification can run it again.
                    _cursor.close();
                }
            }
        });
    }

    // Emits every metadata row for an evaluation and group. coverageId is compared with the
    // evaluationGroupId column. Answers and evidences are not loaded here.
    @Override
    public Flowable<List<SubmissionMetaData>> getSubmissionsForSelectedCoverage(final long evaluationId, final long coverageId) {
        // There is no ORDER BY, so callers must not depend on the order of the list.
        final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=? and evaluationGroupId=?";
        // The argument count, 2, must equal the number of placeholders. Bind indexes are 1-based
        // in placeholder order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, evaluationId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, coverageId);
        // Only SubmissionMetaData is observed, so changes to answers or evidences do not cause a
        // new emission here.
        return RxRoom.createFlowable(__db, false, new String[]{"SubmissionMetaData"}, new Callable<List<SubmissionMetaData>>() {
            @Override
            protected void finalize() {
                // The statement is released only when this Callable is finalized, because every
                // re-query binds nothing new and reuses it.
                _statement.release();
            }

            @Override
            public List<SubmissionMetaData> call() throws Exception {
                // When nothing matches, this query emits an empty list, not null and not nothing.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
                    // The list is sized to the cursor's row count, so adding rows never resizes
                    // it.
                    final List<SubmissionMetaData> _result = new ArrayList<SubmissionMetaData>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final SubmissionMetaData _item;
                        final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
                        // Same rule as the single-row query: the score object is built if any of
                        // the seven score columns is non-null. A partly filled group still reads
                        // every field through getInt.
                        if (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet)) {
                            _tmpAssesmentSubmissionResponse = null;
                        } else {
                            _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
                            _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
                            _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
                            _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
                            // A stored 0 reads as false. Any other integer, for example 1 or 5,
                            // reads as true.
                            _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
                            _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
                            _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
                            _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
                        }
                        // Unlike the single-row query, there is no all-null check for the outer
                        // object. Every row yields a non-null SubmissionMetaData, even one whose
                        // columns are all null.
                        _item = new SubmissionMetaData();
                        // These fields are primitives, so null columns cannot be kept as null and
                        // are read through the typed getters.
                        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
                        _item.isActive = _tmp_2 != 0;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFetchedFromNotification);
                        _item.isFetchedFromNotification = _tmp_3 != 0;
                        _item.submissionId = _cursor.getLong(_cursorIndexOfSubmissionId);
                        _item.coverageId = _cursor.getLong(_cursorIndexOfCoverageId);
                        _item.evaluationId = _cursor.getLong(_cursorIndexOfEvaluationId);
                        _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
                        _item.evaluationGroupId = _cursor.getLong(_cursorIndexOfEvaluationGroupId);
                        _item.periodicityDate = _cursor.getLong(_cursorIndexOfPeriodicityDate);
                        _item.clientSubmissionTime = _cursor.getLong(_cursorIndexOfClientSubmissionTime);
                        _item.clientStartTime = _cursor.getLong(_cursorIndexOfClientStartTime);
                        _item.assigneeId = _cursor.getLong(_cursorIndexOfAssigneeId);
                        _item.requestId = _cursor.getLong(_cursorIndexOfRequestId);
                        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRecordShared);
                        _item.isRecordShared = _tmp_4 != 0;
                        // String columns keep null when the stored value is null.
                        _item.dueDateString = _cursor.getString(_cursorIndexOfDueDateString);
                        _item.evaluationDateString = _cursor.getString(_cursorIndexOfEvaluationDateString);
                        _item.evaluationDateDisplayString = _cursor.getString(_cursorIndexOfEvaluationDateDisplayString);
                        _item.referenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
                        _item.level = _cursor.getInt(_cursorIndexOfLevel);
                        _item.submissionType = _cursor.getInt(_cursorIndexOfSubmissionType);
                        _item.multipleRecordRevision = _cursor.getLong(_cursorIndexOfMultipleRecordRevision);
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfHideNA);
                        _item.hideNA = _tmp_5 != 0;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfMIsEditProcess);
                        _item.mIsEditProcess = _tmp_6 != 0;
                        _item.retakeCount = _cursor.getInt(_cursorIndexOfRetakeCount);
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubmissionEdited);
                        _item.isSubmissionEdited = _tmp_7 != 0;
                        // The score object may be null here, following the all-null rule above.
                        _item.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path. The statement is kept for later
                    // re-queries and released only on finalize.
                    _cursor.close();
                }
            }
        });
    }

  /*
   * Room implementation of EvaluationSubmissionDao. Each query binds its arguments, maps every row
   * of the cursor onto entity fields, and frees the cursor and statement before returning.
   */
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

  /*
   * Room implementation of EvaluationSubmissionDao. Each query reads joined rows into
   * EvaluationEvidence objects, with the embedded VideoDetails and MelvodorResponse built from their
   * prefixed or plain columns.
   */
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

  // Answers of a submission that apply at one approval level, filtered as the SQL below describes.
  @Override
  public List<Answer> getMelvodorAnswersWithLevelAndIsVisibleToUserFilter(long submissionId,
      int level) {
    // Selects answers of one submission whose question sits at the given approval level, or is a
    // closer question below that level when its evaluation floats conclusive questions. Each
    // answer must also be answered, imported or optional, and its question visible. Because level
    // appears twice, the statement carries three placeholders.
    final String _sql = "SELECT ANSWER.* FROM ANSWER INNER JOIN Question ON answer.questionId = Question.questionId INNER JOIN EvaluationInfo ON Question.evaluationId=EvaluationInfo.evaluationId where submissionId=? and ((Question.approvalLevel=?) or (Question.isCloserQuestion =1 and EvaluationInfo.isConclusiveQuestionFloating=1 and Question.approvalLevel<?)) and (ANSWER.isAnswered=1 or Question.isImported=1 or Question.isRequired=0) and Answer.isQuestionVisible=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, level);
    _argIndex = 3;
    // The same level goes into the third placeholder, the upper bound for floating closer
    // questions; dropping this bind leaves that comparison unbound.
    _statement.bindLong(_argIndex, level);
    // This is a blocking call, and Room rejects it when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The list is presized to the row count, since each row becomes exactly one Answer.
      final List<Answer> _result = new ArrayList<Answer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Answer _item;
        _item = new Answer();
        _item.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        // Booleans are stored as integers; any non-zero value reads as true.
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
        // taskDetail is stored as one string column and expanded into its list form by the
        // converter.
        _item.taskDetail = __contextualTaskDetailConverter.toList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool on every path, including
      // when a column is missing and an exception is thrown; the statement must not be used after
      // release.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads one submission's metadata together with its answers and evidences, which are fetched by
  // submissionId in separate queries.
  @Override
  public MelvodorSubmission getMelvodorSubmission(long submissionId) {
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE submissionId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
    __db.assertNotSuspendingTransaction();
    // Unlike the single-table read above, this one passes true for the copy flag, because the
    // cursor is read twice and relation queries are run between the two passes.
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
      // Keyed by submissionId; each key gets an empty list up front so the relation fetchers have
      // a list to add children into for every parent row.
      final LongSparseArray<ArrayList<Answer>> _collectionAnswersList = new LongSparseArray<ArrayList<Answer>>();
      final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList = new LongSparseArray<ArrayList<EvaluationEvidence>>();
      while(_cursor.moveToNext()) {
        // Rows with a null submissionId add no key, so they get no children and fall back to empty
        // lists further down.
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
          if (_collectionAnswersList.get(_tmpKey) == null) {
            _collectionAnswersList.put(_tmpKey, new ArrayList<Answer>());
          }
        }
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
          if (_collectionEvidencesList.get(_tmpKey_1) == null) {
            _collectionEvidencesList.put(_tmpKey_1, new ArrayList<EvaluationEvidence>());
          }
        }
      }
      // The cursor is walked twice, first to collect keys and then to build the result, so it is
      // rewound before the second pass.
      _cursor.moveToPosition(-1);
      // Both fetchers must run before the result is built, since they fill the lists already
      // placed in the maps, and those same list instances are picked up again below.
      __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
      __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList);
      final MelvodorSubmission _result;
      // Only the first row is turned into a submission; with no matching row the method returns
      // null.
      if (_cursor.moveToFirst()) {
        final SubmissionMetaData _tmpSubmissionMetaData;
        // The metadata is left null only when every one of its columns is null
        if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
          final AssesmentSubmissionResponse _tmpAssesmentSubmissionResponse;
          // The assessment response stays null only when all seven of its columns are null; if any
          // one is set, the object is built from all seven.
          if ( ! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
            _tmpAssesmentSubmissionResponse = new AssesmentSubmissionResponse();
            _tmpAssesmentSubmissionResponse.passScore = _cursor.getInt(_cursorIndexOfPassScore);
            _tmpAssesmentSubmissionResponse.maxScore = _cursor.getInt(_cursorIndexOfMaxScore);
            _tmpAssesmentSubmissionResponse.obtainedScore = _cursor.getInt(_cursorIndexOfObtainedScore);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPassed);
            _tmpAssesmentSubmissionResponse.isPassed = _tmp != 0;
            _tmpAssesmentSubmissionResponse.totalAttempts = _cursor.getInt(_cursorIndexOfTotalAttempts);
            _tmpAssesmentSubmissionResponse.currentAttempts = _cursor.getInt(_cursorIndexOfCurrentAttempts);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEvaluatorSet);
            _tmpAssesmentSubmissionResponse.isEvaluatorSet = _tmp_1 != 0;
          } else  {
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
        final ArrayList<Answer> _tmpAnswersCollection;
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
          _tmpAnswersCollection = _collectionAnswersList.get(_tmpKey_2);
        }  else  {
          _tmpAnswersCollection = null;
        }
        final ArrayList<EvaluationEvidence> _tmpEvidencesCollection;
        if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
          _tmpEvidencesCollection = _collectionEvidencesList.get(_tmpKey_3);
        }  else  {
          _tmpEvidencesCollection = null;
        }
        _result = new MelvodorSubmission();
        _result.submissionMetaData = _tmpSubmissionMetaData;
        // The answer and evidence lists are never null on the returned submission; a missing key
        // yields an empty list.
        if (_tmpAnswersCollection == null) {
          _result.answersList = new ArrayList<Answer>();
        } else {
          _result.answersList = _tmpAnswersCollection;
        }
        if (_tmpEvidencesCollection == null) {
          _result.evidencesList = new ArrayList<EvaluationEvidence>();
        } else {
          _result.evidencesList = _tmpEvidencesCollection;
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the answered count again each time the underlying tables change.
  @Override
  public Flowable<Integer> getMelvodorSubmissonAnswersCount(long submissionId) {
    // Counts answered answers of one submission; the inner joins leave out answers whose question
    // or evaluation row is absent.
    final String _sql = "SELECT COUNT(ANSWER.answerId) FROM ANSWER INNER JOIN Question ON answer.questionId = Question.questionId INNER JOIN EvaluationInfo ON Question.evaluationId=EvaluationInfo.evaluationId where submissionId=? AND isAnswered=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, submissionId);
    // The flowable runs the query again whenever any of these three tables changes, so the array
    // must name every table the query reads.
    return RxRoom.createFlowable(__db, false, new String[]{"ANSWER","Question","EvaluationInfo"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT always yields exactly one non-null row, so in practice neither null branch is
            // taken.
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

      // The statement is reused on every re-run of the flowable, so it is released only when this
      // callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Long insert(SubmissionMetaData associatedDetails) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, endTransaction runs without setTransactionSuccessful, so nothing is
    // kept.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted metadata row.
      Long _result = __insertionAdapterOfSubmissionMetaData.insertAndReturnId(associatedDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<SubmissionMetaData> associatedDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so a failure part way through keeps none of
      // the rows.
      __insertionAdapterOfSubmissionMetaData.insert(associatedDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvaluationEvidence(EvaluationEvidence evidences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts a single evidence inside its own transaction.
      __insertionAdapterOfEvaluationEvidence.insert(evidences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvaluationEvidences(List<EvaluationEvidence> evidences) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All evidences go in together or not at all.
      __insertionAdapterOfEvaluationEvidence.insert(evidences);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertMelvodorAnswer(Answer answer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted answer.
      long _result = __insertionAdapterOfAnswer.insertAndReturnId(answer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMelvodorAnswersList(List<Answer> answersList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All answers go in together or not at all, since they share one transaction.
      __insertionAdapterOfAnswer.insert(answersList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /*
   * Each write method here runs its statement inside its own transaction, so one call commits fully
   * or not at all.
   */
  @Override
  public void updateClientStartTime(long submissionId, long clientStartTime) {
    // This fails fast when called from inside a suspending transaction, where a blocking write
    // here could deadlock.
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientStartTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, submissionId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, clientStartTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in finally, after the transaction ends, so the statement returns to the
      // pool even when the update throws.
      __preparedStmtOfUpdateClientStartTime.release(_stmt);
    }
  }

  @Override
  public void updateEvaluationSubmissionInLocal(long id, String text, long value) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEvaluationSubmissionInLocal.acquire();
    int _argIndex = 1;
    // Arguments bind in the placeholder order of the shared SQL, not in parameter order: id (the
    // record id) goes to 1, value (the group id) to 2, text to 3. value and id are both longs, so
    // a swap would still compile and would quietly update the wrong rows.
    _stmt.bindLong(_argIndex, id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 3;
    if (text == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, text);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEvaluationSubmissionInLocal.release(_stmt);
    }
  }

  @Override
  public void updateEvidences(List<EvaluationEvidence> evidences, long id, long submissionId) {
    // The super implementation may issue several writes. Wrapping it here makes all of its
    // evidence updates commit or roll back together.
    __db.beginTransaction();
    try {
      super.updateEvidences(evidences, id, submissionId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotficationDisplayedStatus(List<Long> offlineRequestIds) {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled on every call because the number of placeholders equals the list
    // size. Two ids give "IN (?,?)". A null list throws at size().
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE OfflineRequests SET isNotificationDisplayed=1 WHERE offlineRequestId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, offlineRequestIds.size());
    final String _sql = _stringBuilder.append(")").toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : offlineRequestIds) {
      // A null id binds SQL NULL, which matches no row in an IN list, so it is skipped without an
      // error.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotficationReadStatus(Long requestId) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotficationReadStatus.acquire();
    int _argIndex = 1;
    // A null requestId is bound as SQL NULL rather than rejected.
    if (requestId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, requestId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotficationReadStatus.release(_stmt);
    }
  }

  @Override
  public void updateOutBoxViewedStatus(long submissionId, boolean isViwed, boolean isSubmissionEdited) {
    __db.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOutBoxViewedStatus.acquire();
    int _argIndex = 1;
    // Booleans are stored as integers: true binds 1, false binds 0.
    _stmt.bindLong(_argIndex, isViwed ? 1L : 0L);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isSubmissionEdited ? 1L : 0L);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, submissionId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOutBoxViewedStatus.release(_stmt);
    }
  }

  @Override
  public Single<List<MelvodorSubmission>> getPendingEvaluationSubmission(long evaluationId, long evaluationGroupId,
      int level) {
    // Only rows whose recordId is zero or negative match, and they come back newest submissionId
    // first. With no match the Single emits an empty list, never null.
    final String _sql = "SELECT * FROM SubmissionMetaData WHERE evaluationId=?  and evaluationGroupId=? and recordId<=0 and level=? order by submissionId DESC";
    // The three arguments are bound here, when the method is called. Running the query is deferred
    // until the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, evaluationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, evaluationGroupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, level);
    return RxRoom.createSingle(new Callable<List<MelvodorSubmission>>() {
      @Override
      public List<MelvodorSubmission> call() throws Exception {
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
          final LongSparseArray<ArrayList<EvaluationEvidence>> _collectionEvidencesList_1 = new LongSparseArray<ArrayList<EvaluationEvidence>>();
          // The first pass puts an empty list under each submissionId, so the two relationship
          // fetches below can fill every list with one batched lookup instead of one query per
          // row. Rows with the same submissionId share one list.
          while (_cursor.moveToNext()) {
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<Answer> _tmpAnswersListCollection = _collectionAnswersList.get(_tmpKey);
              if (_tmpAnswersListCollection == null) {
                _tmpAnswersListCollection = new ArrayList<Answer>();
                _collectionAnswersList.put(_tmpKey, _tmpAnswersListCollection);
              }
            }
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfSubmissionId);
              ArrayList<EvaluationEvidence> _tmpEvidencesListCollection = _collectionEvidencesList_1.get(_tmpKey_1);
              if (_tmpEvidencesListCollection == null) {
                _tmpEvidencesListCollection = new ArrayList<EvaluationEvidence>();
                _collectionEvidencesList_1.put(_tmpKey_1, _tmpEvidencesListCollection);
              }
            }
          }
          // The first pass only gathered submissionId keys. Rewinding to -1 makes the next
          // moveToNext land on row 0 again, so the second pass sees every row.
          _cursor.moveToPosition(-1);
          __fetchRelationshipAnswerAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionAnswer(_collectionAnswersList);
          __fetchRelationshipEvaluationEvidenceAscomAndroidMelvodorDataLocalEntityProcessEvaluationQuestionEvaluationEvidence(_collectionEvidencesList_1);
          // The capacity is set from the cursor's row count, one submission per row, so the list
          // never grows.
          final List<MelvodorSubmission> _result = new ArrayList<MelvodorSubmission>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MelvodorSubmission _item;
            final SubmissionMetaData _tmpSubmissionMetaData;
            // The metadata object is null only when every one of its columns is null. If any
            // column has a value, the object is built, and each null number or flag in it reads as
            // 0 or false.
            if (! (_cursor.isNull(_cursorIndexOfUpdatedLocalTimeStamp) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfIsFetchedFromNotification) && _cursor.isNull(_cursorIndexOfSubmissionId) && _cursor.isNull(_cursorIndexOfCoverageId) && _cursor.isNull(_cursorIndexOfEvaluationId) && _cursor.isNull(_cursorIndexOfRecordId) && _cursor.isNull(_cursorIndexOfEvaluationGroupId) && _cursor.isNull(_cursorIndexOfPeriodicityDate) && _cursor.isNull(_cursorIndexOfClientSubmissionTime) && _cursor.isNull(_cursorIndexOfClientStartTime) && _cursor.isNull(_cursorIndexOfAssigneeId) && _cursor.isNull(_cursorIndexOfRequestId) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfAccuracy) && _cursor.isNull(_cursorIndexOfIsRecordShared) && _cursor.isNull(_cursorIndexOfDueDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateString) && _cursor.isNull(_cursorIndexOfEvaluationDateDisplayString) && _cursor.isNull(_cursorIndexOfReferenceNumber) && _cursor.isNull(_cursorIndexOfLevel) && _cursor.isNull(_cursorIndexOfSubmissionType) && _cursor.isNull(_cursorIndexOfMultipleRecordRevision) && _cursor.isNull(_cursorIndexOfHideNA) && _cursor.isNull(_cursorIndexOfMIsEditProcess) && _cursor.isNull(_cursorIndexOfRetakeCount) && _cursor.isNull(_cursorIndexOfIsSubmissionEdited) && _cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
              _tmpSubmissionMetaData = new SubmissionMetaData();
              _tmpSubmissionMetaData.updatedLocalTimeStamp = _cursor.getLong(_cursorIndexOfUpdatedLocalTimeStamp);
              final int _tmp;
              // Flags are stored as integers. Any nonzero value reads as true.
              _tmp = _cursor.getInt(_cursorIndexOfIsActive);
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
              // accuracy is read as a float, so a stored double loses precision here.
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
              // The embedded score block is null only when all seven of its columns are null. If
              // even one is set, the rest default to 0 or false.
              if (! (_cursor.isNull(_cursorIndexOfPassScore) && _cursor.isNull(_cursorIndexOfMaxScore) && _cursor.isNull(_cursorIndexOfObtainedScore) && _cursor.isNull(_cursorIndexOfIsPassed) && _cursor.isNull(_cursorIndexOfTotalAttempts) && _cursor.isNull(_cursorIndexOfCurrentAttempts) && _cursor.isNull(_cursorIndexOfIsEvaluatorSet))) {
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
              }  else  {
                _tmpAssesmentSubmissionResponse = null;
              }
              _tmpSubmissionMetaData.assesmentSubmissionResponse = _tmpAssesmentSubmissionResponse;
            }  else  {
              _tmpSubmissionMetaData = null;
            }
            final ArrayList<Answer> _tmpAnswersListCollection_1;
            // A row with a null submissionId has no key in the map, so it gets its own new empty
            // list below instead of null.
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpAnswersListCollection_1 = _collectionAnswersList.get(_tmpKey_2);
            } else {
              _tmpAnswersListCollection_1 = null;
            }
            ArrayList<Answer> _tmpAnswersListCollection_2 = _tmpAnswersListCollection_1;
            if (_tmpAnswersListCollection_2 == null) {
              _tmpAnswersListCollection_2 = new ArrayList<Answer>();
            }
            final ArrayList<EvaluationEvidence> _tmpEvidencesListCollection_1;
            if (!_cursor.isNull(_cursorIndexOfSubmissionId)) {
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfSubmissionId);
              _tmpEvidencesListCollection_1 = _collectionEvidencesList_1.get(_tmpKey_3);
            } else {
              _tmpEvidencesListCollection_1 = null;
            }
            ArrayList<EvaluationEvidence> _tmpEvidencesListCollection_2 = _tmpEvidencesListCollection_1;
            if (_tmpEvidencesListCollection_2 == null) {
              _tmpEvidencesListCollection_2 = new ArrayList<EvaluationEvidence>();
            }
            // answersList and evidencesList are never null. They are empty when no related rows
            // exist.
            _item = new MelvodorSubmission();
            _item.submissionMetaData = _tmpSubmissionMetaData;
            _item.answersList = _tmpAnswersListCollection_2;
            _item.evidencesList = _tmpEvidencesListCollection_2;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query stays alive while the Single exists, because each subscription runs call()
      // again. It goes back to the pool only when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

}
