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
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao{
  private final RoomDatabase __db;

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
}
