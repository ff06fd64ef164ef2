package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Room-backed implementation of EvaluationSubmissionDao. Every query runs against __db, and the
 * entity fields are filled straight from cursor columns by name.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {

    /**
     * This is the database all queries run on. It is also handed to RxRoom so table changes can
     * re-trigger the Flowable.
     */
    private final RoomDatabase __db;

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
}
