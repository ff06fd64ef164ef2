package com.android.melvodor.data.local.dao.process.submission;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EmptyResultSetException;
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

import io.reactivex.g;
import io.reactivex.y;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for SubmissionMetaData. Each query maps every column to a field by name,
 * so a column renamed in the entity must be renamed in these string lookups too, or
 * getColumnIndexOrThrow fails at query time.
 */
@SuppressWarnings("unchecked")
public final class EvaluationSubmissionDao_Impl extends EvaluationSubmissionDao {
  private final RoomDatabase __db;

  /**
   * Streams all submissions for one evaluation and one periodicityDate. An empty match emits an
   * empty list, not an error, and the list is rebuilt in full on every table change.
   */
  @Override
  public g<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndPeriodicityRx(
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
  public y<MelvodorSubmission> getEvaluationSubmission(long evaluationId, String date, long evaluationGroupId,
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

}
