package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.android.melvodor.model.ContentSync;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorSavedTalk;
import com.android.melvodor.model.MelvodorSchedule;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvaluationGroup;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public class MelvodorDatabase extends MelvodorDBAdapter {

    Context mContext;

    public void logOfflineRequestsInFirebase(String event, String eventTiming) {
        List<Integer> statuses = new ArrayList<>();
        statuses.add(3);
        statuses.add(4);
        // Only requests with status 3 or 4 are reported, each as one "request_deleted" event. No
        // event is sent when none match.
        ArrayList<MelvodorRequest> requests = getOfflineRequests(statuses);
        for (MelvodorRequest request : requests) {
            FirebaseAnalyticsHelper.sendRequestStatusEvents(mContext, request, "request_deleted", event, eventTiming);
        }
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
        super.onUpgrade(_db, _oldVersion, _newVersion);
    }

    /**
     * Returns a new list holding, in the original order, only the groups that have at least one
     * EvaluationTable row with their group code. The input list is not changed. A null cursor
     * counts as empty, and on an exception the groups gathered so far are returned.
     */
    public ArrayList<EvaluationGroup> removeEmptyGroups(ArrayList<EvaluationGroup> groups) {
        SQLiteDatabase db = null;
        ArrayList<EvaluationGroup> filledgroups = new ArrayList<>();
        try {
            db = this.getWritableDatabase();
            for (int c = 0; c < groups.size(); c++) {
                Cursor cursor = db.query("EvaluationTable", null, "EvaluationGroupCode=?",
                        new String[]{String.valueOf(groups.get(c).groupCode)}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    filledgroups.add(groups.get(c));
                }
                if (cursor != null) {
                    // Closed on every pass, so only one cursor is open at a time however many
                    // groups there are.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

        return filledgroups;
    }

    /**
     * Evidences in cache db
     */
    public void removeEvidences(SQLiteDatabase database, String evalDate, MelvodorMobileQuestion question, long CoverageId) {
        SQLiteDatabase db;
        // Callers that already hold a database, such as removeSavedProcessData and removeSurvey,
        // pass it in. A null argument makes this method open the writable database itself.
        if (database == null) {
            db = this.getWritableDatabase();
        } else {
            db = database;
        }

        try {
            // Only the date is bound as an argument. A null evalDate goes through
            // String.valueOf(Object) and becomes the text "null", so it matches only rows whose
            // stored date is that text. The FormFilledTable deletes instead drop the date filter
            // when the date is null.
            String _deleteCommandNew = "EvaluationEvidenceEvalDate = ? AND EvaluationEvidenceCoverageId=" +
                    (CoverageId) + " AND EvaluationEvidenceQId"
                    + "=" + question.questionId + " AND EvaluationEvidenceEvalId=" + question.moduleId;

            db.delete("EvaluationEvidenceTable", _deleteCommandNew, new String[]{String.valueOf(evalDate)});

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void removeSavedProcess(long cid) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Deletes the cache row with this id. Failures are ignored silently.
            String _deleteCommand = "EvaluationCacheId=" + cid;
            db.delete("EvaluationCacheTable", _deleteCommand, null);
        } catch (Exception e) {

        }
    }

    public void removeSavedProcessData(ArrayList<MelvodorMobileQuestion> _allQuestions, long coverageId, String dateString) {
        SQLiteDatabase db = null;

        try {
            // The first question supplies the module and chapter ids for the form delete, so all
            // questions are taken to share them. An empty list throws here, the exception is
            // swallowed and nothing is deleted.
            MelvodorMobileQuestion question = _allQuestions.get(0);
            db = this.getWritableDatabase();
            String _updateCommand;
            String[] whereArgs = null;

            _updateCommand = "MainItemId=" + question.moduleId + " AND " +
                    "ChapterId=" + question.chapterId + " AND CoverageId=" + coverageId;
            // The date clause is added only for a non-null date, so a null date deletes the form
            // rows for every date of this module, chapter and coverage.
            if (dateString != null) {
                _updateCommand += " AND DateString=?";
                whereArgs = new String[]{dateString};
            }
            db.delete("FormFilledTable", _updateCommand, whereArgs);

            // Element and evidence rows are removed per question on the same database handle.
            for (int i = 0; i < _allQuestions.size(); i++) {
                removeFromElementTable(db, _allQuestions.get(i), coverageId, dateString);
                removeEvidences(db, dateString, _allQuestions.get(i), (coverageId));
            }
        } catch (Exception e) {

        }
    }

    public void removeSavedTalk(MelvodorSavedTalk talk) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            String _deleteCommand = "CacheCreatedTime=?";
            // Every talk cache row with this created time is deleted, and the count is logged.
            int deletedrows = db.delete("TalkCacheTable", _deleteCommand, new String[]{String.valueOf(talk.createdTime)});
            WLogger.i(this, "deleted rows " + deletedrows);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void removeSurvey(ArrayList<MelvodorMobileQuestion> _allQuestions, long coverageId) {
        SQLiteDatabase db = null;

        try {
            // The first question's evalDate is used as the date for every question in the list.
            MelvodorMobileQuestion question = _allQuestions.get(0);
            db = this.getWritableDatabase();
            String _updateCommand;
            String[] whereArgs = null;

            _updateCommand = "MainItemId=" + question.moduleId + " AND " +
                    "ChapterId=" + question.chapterId + " AND CoverageId=" + coverageId;
            if (question.evalDate != null) {
                _updateCommand += " AND DateString=?";
                whereArgs = new String[]{question.evalDate};
            }
            db.delete("FormFilledTable", _updateCommand, whereArgs);

            for (int i = 0; i < _allQuestions.size(); i++) {
                removeFromElementTable(db, _allQuestions.get(i), coverageId, question.evalDate);
                removeEvidences(db, question.evalDate, _allQuestions.get(i), (coverageId));
            }
        } catch (Exception e) {

        }
    }

    public void removeSurveyModule(long moduleId) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Deletes ModuleTable rows for this module id. Errors are ignored.
            String _deleteCommand = "ModuleId=" + moduleId;
            db.delete("ModuleTable", _deleteCommand, null);
        } catch (Exception e) {

        }
    }

    public void removeUsersWithoutDetails() {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Deletes contacts whose Userid is null or 0.
            String _deleteCommand = "Userid is null or Userid=0";
            db.delete("UserContact", _deleteCommand, null);
        } catch (Exception e) {
            WLogger.e(MelvodorDatabase.this, e.getMessage());
        }
    }

    public void resetPendingWorkerStatus() {
        SQLiteDatabase db = null;
        Cursor cursor = null;

        try {
            db = this.getWritableDatabase();
            // Every request with RequestStatus 1 gets WorkManagerRequestState 2. Rows are keyed by
            // RequestTime and updated one by one.
            cursor = db.query("OfflineRequests", null, "RequestStatus=1", null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                ContentValues contentValues = null;
                long requestId;
                do {
                    contentValues = new ContentValues();
                    requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                    contentValues.put("WorkManagerRequestState", 2);
                    db.update("OfflineRequests", contentValues, "RequestTime=" + requestId, null);
                    WLogger.e(this, "Resetted Pending Worker Request Id is : " + requestId);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

            WLogger.e(this, e.getMessage());
        }
        finally {
            // The finally block closes the cursor even when the loop throws. A close failure is
            // sent to Firebase rather than rethrown.
            if (cursor!=null)
            {
                try {
                    cursor.close();
                }
                catch (SQLiteException e)
                {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
            }
        }

    }

    public void syncContent(ContentSync sync) {
        // The table is cleared outside the try and then given a single row with id 1, so it holds
        // at most one row. If the insert fails after the clear, the table stays empty.
        clearTable("contentSyncTable");

        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("id", 1);
            contentValues.put("isContactSynced", sync.isContactSynced);
            contentValues.put("isModuleSynced", sync.isModuleSynced);
            contentValues.put("isProcessRequestSynced", sync.isRequestSynced);
            contentValues.put("isProcessSynced", sync.isEvaluationSynced);
            contentValues.put("isReportSynced", sync.isReportSynced);
            contentValues.put("isSurveySynced", sync.isSurveySynced);

            database.insert("contentSyncTable", null, contentValues);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

    }

    /**
     * Rewrites the serialized object of every offline request so that it carries the current
     * session id.
     */
    public void updateAllRequestJSessionId() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.query("OfflineRequests", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues cv = new ContentValues();
                    long requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                    byte[] requestSeriValue = cursor.getBlob(cursor.getColumnIndex("SerialObject"));
                    try {
                        MelvodorRequest request = (MelvodorRequest) MelvodorUtility.deserialize(requestSeriValue);
                        // The session id is read from the application's userSession once per row.
                        request.jSessionId = (((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId());
                        cv.put("SerialObject", MelvodorUtility.serialize(request));
                        WLogger.e(this, "Updating requests jsession id , request id is : " + requestId + " Jsessio Id is : " + request.jSessionId);

                    } catch (ClassNotFoundException e) {
                        WLogger.e(this, e.getMessage());
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    // The update runs for each row even when the inner deserialize or serialize
                    // step failed and the values are still empty.
                    String _updateCommand = "RequestTime=" + requestId;
                    db.update("OfflineRequests", cv, _updateCommand, null);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

           WLogger.e(this,e.getMessage ());
        }
        finally {
            if (cursor!=null)
            {
                try {
                    cursor.close();
                }
                catch (SQLiteException e)
                {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
            }
        }
    }

    public void updateAllRequestPriorityToLow() {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();
            // Every request with RequestPriority 1 is set to 0. Rows with other priorities are
            // untouched.
            cursor = db.query("OfflineRequests", null, "RequestPriority=1", null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues cv = new ContentValues();
                    cv.put("RequestPriority", 0);
                    long requestId = cursor.getLong(cursor.getColumnIndex("RequestTime"));
                    String _updateCommand = "RequestTime=" + requestId;
                    db.update("OfflineRequests", cv, _updateCommand, null);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

            WLogger.e(this, e.getMessage());
        }
        finally {
            if (cursor!=null)
            {
                try {
                    cursor.close();
                }
                catch (SQLiteException e)
                {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
            }
        }
    }

    public void updateEvidence(long questionId, long moduleId, String evalDate, EvaluationEvidence evidence, long CoverageId) {

        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("EvaluationEvidenceCoverageId", CoverageId);
            cv.put("EvaluationEvidenceQId", questionId);
            cv.put("EvaluationEvidenceEvalDate", evalDate);
            cv.put("EvaluationEvidenceUrl", evidence.filePath);
            cv.put("EvaluationEvidenceEvalId", moduleId);
            cv.put("EvidenceType", evidence.evidenceType);
            cv.put("EvaluationEvidenceId", evidence.evidenceId);
            // The blob column is written only when video details exist; otherwise the stored blob
            // is left as it is. A serialize failure is logged and the other columns are still
            // updated.
            if (evidence.videoDetails != null) {
                try {
                    cv.put("EvidenceEvidenceBlob", MelvodorUtility.serialize(evidence.videoDetails));
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }
            // The row is found by its existing file path and question id. The same path is written
            // back, so a match rewrites every column in place. A null filePath is bound as the
            // text "null".
            db.update("EvaluationEvidenceTable", cv, "EvaluationEvidenceUrl = ? AND EvaluationEvidenceQId = " + questionId,
                    new String[]{String.valueOf(evidence.filePath)});
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void updateFormDueDateAndApprover(long MainItemId, long ChapterId, long CoverageId, String dueDate, long approverId, String evalDate) {
        SQLiteDatabase db = null;

        try {
            db = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("dueDate", dueDate);
            contentValues.put("assigneeId", approverId);

            // There is no QuestionId in the filter, so the due date and assignee are set on every
            // question row of this module, chapter and coverage. A null evalDate covers all dates.
            String _updateCommand = "MainItemId=" + MainItemId + " AND " +
                    "ChapterId=" + ChapterId + " AND CoverageId=" + CoverageId;
            String[] whereArgs = null;
            if (evalDate != null) {
                _updateCommand += " AND DateString=?";
                whereArgs = new String[]{evalDate};
            }

            db.update("FormFilledTable", contentValues, _updateCommand, whereArgs);
        } catch (Exception e) {

        }
    }

    public synchronized void updateFormElementTable(long questionId, long elementId, String elementAnswer, long CoverageId, String dateString) {
        synchronized (this) {
            SQLiteDatabase db = null;

            try {
                db = this.getWritableDatabase();
                ContentValues cv = new ContentValues();

                cv.put("ElementAnswer", elementAnswer);
                String _updateCommand = "ElementId=" + elementId + " AND ElementQuestionId=" + questionId + " AND ElementCoverageId=" + CoverageId;
                String[] whereArgs = null;
                // With a null dateString the answer is written to the matching element for every
                // eval date.
                if (dateString != null) {
                    _updateCommand += " AND ElementEvalDate=?";
                    whereArgs = new String[]{dateString};
                }

                db.update("ElementFilledTable", cv, _updateCommand, whereArgs);
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }

        }
    }

    public synchronized void updateFormTble(MelvodorMobileQuestion question, long CoverageId, String evalDate) {
        synchronized (this) {
            SQLiteDatabase db = null;

            try {

                String _updateCommand;
                String[] whereArgs = null;
                db = this.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("UserAnswer", question.userAnswer);
                cv.put("QuestionUserComments", question.userComments);
                // The boolean is stored as 1 or 0.
                cv.put("isMarkedNA", question.markedNa ? 1 : 0);
                // QuestionId narrows the update to this question's row. A null evalDate applies it
                // across all dates.
                _updateCommand = "MainItemId=" + question.moduleId + " AND " +
                        "ChapterId=" + question.chapterId + " AND CoverageId=" + CoverageId + " AND QuestionId=" + question.questionId;
                if (evalDate != null) {
                    _updateCommand += " AND DateString=?";
                    whereArgs = new String[]{evalDate};
                }
                db.update("FormFilledTable", cv, _updateCommand, whereArgs);
            } catch (Exception e) {

            }
        }
    }

    public void updateInviteResponse(MelvodorSchedule schedule) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("ScheduleResponse", schedule.response);
            // The response is written to the ScheduleTable rows whose RelationId equals the
            // schedule's calEventId.
            String _updateCommand = "RelationId=" + schedule.calEventId;
            db.update("ScheduleTable", cv, _updateCommand, null);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public boolean updateOfflineCacheRequest(OfflineCache offlineCacheRequest) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        boolean isUpdated =false;
        try {
            db = this.getWritableDatabase();
            // This only updates an existing row. It never inserts, and it returns false when no
            // row has this request time or when an error occurs. For example, a new requestId
            // gives false and the row must be added elsewhere.
            cursor = db.query("OfflineCache", null, "CacheRequestTime=" + offlineCacheRequest.requestId, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                ContentValues cv = new ContentValues();

                cv.put("CacheRequestType", offlineCacheRequest.requestType);
                cv.put("CacheRequestTime", offlineCacheRequest.requestId);
                cv.put("SerialObject", offlineCacheRequest.offlineSerialModel);
                db.update("OfflineCache", cv, "CacheRequestTime=" + offlineCacheRequest.requestId, null);
                isUpdated =true;
                WLogger.i(this, "Cache updated");
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
        finally {
            if (cursor!=null)
            {
                try {
                    cursor.close();
                }
                catch (SQLiteException e)
                {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }
            }
        }

        return isUpdated;
    }

    public void updateOfflineFailureCount(long requestId, int failureCount) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            // The count is stored as given, replacing the previous value. Nothing is added to it.
            cv.put("FailureCount", failureCount);
            db.update("OfflineRequests", cv, "RequestTime=" + requestId, null);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }
}
