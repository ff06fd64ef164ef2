package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;

import java.util.ArrayList;
import java.util.List;

/*
 * Builds the paged outbox query and maps its rows into OutBoxItem objects,
 * attaching answers and evidences to each item.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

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
}
