package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.android.melvodor.data.local.converter.ContextualTaskDetailConverter;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;

import io.reactivex.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  // Turns the stored taskDetail string into the list held on Answer.
  private final ContextualTaskDetailConverter __contextualTaskDetailConverter = new ContextualTaskDetailConverter();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubmissionMetaData> __insertionAdapterOfSubmissionMetaData;

  private final EntityInsertionAdapter<Answer> __insertionAdapterOfAnswer;

  private final EntityInsertionAdapter<EvaluationEvidence> __insertionAdapterOfEvaluationEvidence;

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
  public g<Integer> getMelvodorSubmissonAnswersCount(long submissionId) {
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
}
