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
import io.reactivex.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for evaluation submissions. Each row of SubmissionMetaData becomes one
 * MelvodorSubmission, with its answers and evidences attached by submissionId.
 */
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
    private final RoomDatabase __db;

    @Override
    public y<List<MelvodorSubmission>> getEvaluationSubmissionsList(long evaluationId, String evaluationDateString, long evaluationGroupId, int level) {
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
}
