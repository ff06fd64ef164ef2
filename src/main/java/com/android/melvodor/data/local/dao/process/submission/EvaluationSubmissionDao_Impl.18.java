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
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for submission rows. Both queries return RxJava Flowables that run the query
 * again whenever one of the listed tables changes. The statements bound here live as long as their
 * Callable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
    private final RoomDatabase __db;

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
}
