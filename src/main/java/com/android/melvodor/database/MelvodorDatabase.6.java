package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.model.ContentSync;
import com.android.melvodor.model.evaluation.EvaluationCoverage;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.MelvodorMobileEvaluationInfo;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

/**
 * Read and cleanup helpers over the encrypted module, task and evaluation tables. No method
 * throws: on any error each logs or swallows it and falls back to null, 0, a default object or
 * leaves state unchanged. Most close failures are reported as a "database_exception_" analytics
 * event.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {

    Context mContext;

    /**
     * Only ModuleType=1 rows are visited. There is no transaction, so an error partway leaves the
     * rows already handled changed and the rest untouched.
     */
    public void deleteSpotlightModule() {

        Cursor cursor = null;

        try {
            SQLiteDatabase db = getWritableDatabase();

            cursor = db.query("ModuleTable", null, "ModuleType=1", null, null,
                    null, null);

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                do {
                    // Kept as a nullable Integer so an absent folder can be told apart from a
                    // stored value; the delete branch depends on that.
                    Integer moduleFolderId = null;
                    if (!cursor.isNull(cursor.getColumnIndex("ModuleFolderId"))) {

                        moduleFolderId = cursor.getInt(cursor.getColumnIndex("ModuleFolderId"));

                    }

                    Long moduleId = cursor.getLong(cursor.getColumnIndex("ModuleId"));

                    Integer moduleFilter = null;
                    if (!cursor.isNull(cursor.getColumnIndex("ModuleFilter")))
                        moduleFilter = cursor.getInt(cursor.getColumnIndex("ModuleFilter"));

                    // modules in folder 1 or 2, or with filter 3, are kept with ModuleType 0;
                    // modules missing a folder or a filter are deleted
                    if (moduleFolderId != null && (moduleFolderId == 1
                            || moduleFolderId == 2)) {

                        ContentValues values = new ContentValues();
                        values.put("ModuleType", 0);
                        db.update("ModuleTable", values, "ModuleId=" + moduleId, null);

                    } else if (moduleFilter != null && moduleFilter.intValue() == 3) {

                        ContentValues values = new ContentValues();
                        values.put("ModuleType", 0);

                        db.update("ModuleTable", values, "ModuleId=" + moduleId, null);
                    } else if (moduleFolderId == null || moduleFilter == null) {
                        db.delete("ModuleTable", "ModuleId=" + moduleId, null);
                    }


                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes every ModuleType=2 row at once; a failure is only logged.
     */
    public void deleteSurveys() {

        try {

            getWritableDatabase().delete("ModuleTable", "ModuleType=2", null);

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        }
    }

    /**
     * Always returns an object. When no row matches or the read fails, the flags keep
     * ContentSync's defaults. Only the first matching row is used.
     */
    public ContentSync getContentSync(int userId) {

        Cursor cursor = null;
        ContentSync contentSync = new ContentSync();
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("contentSyncTable", null, "id=" + userId, null, null, null, null);
            if (cursor.moveToFirst()) {

                contentSync.id = cursor.getInt(cursor.getColumnIndex("id"));
                contentSync.isContactSynced = cursor.getInt(cursor.getColumnIndex("isContactSynced"));
                // The evaluation and request flags come from the isProcessSynced and
                // isProcessRequestSynced columns.
                contentSync.isEvaluationSynced = cursor.getInt(cursor.getColumnIndex("isProcessSynced"));
                contentSync.isModuleSynced = cursor.getInt(cursor.getColumnIndex("isModuleSynced"));
                contentSync.isReportSynced = cursor.getInt(cursor.getColumnIndex("isReportSynced"));
                contentSync.isRequestSynced = cursor.getInt(cursor.getColumnIndex("isProcessRequestSynced"));
                contentSync.isSurveySynced = cursor.getInt(cursor.getColumnIndex("isSurveySynced"));
            }
        } catch (Exception ex) {
            // the sync state read so far is returned
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException sqlEx) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
            }
        }
        return contentSync;
    }

    /**
     * evalUserId is matched against the ContextualTaskType column. Returns the JSON of the first
     * matching row, or null when none matches or the query fails.
     */
    public String getContextualTasks(int evalUserId, long evalId) {

        String response = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("ContextualTasks", null, "ContextualTaskType=" + evalUserId + " AND ContextualTaskEvalId=" + evalId, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                response = cursor.getString(cursor.getColumnIndex("ContextualTaskJson"));
            }

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();

                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }
        return response;
    }

    /**
     * Takes the first row of the whole table with no filter or ordering; null when the table is
     * empty.
     */
    public String getContextualTasksGroups() {

        String response = null;

        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("ContextualTasksGroup", null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                response = cursor.getString(cursor.getColumnIndex("ContextualTasksGroupJson"));
            }

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();

                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }

        return response;
    }

    /**
     * Only coverages with isFilled false are looked up, and hasSavedData is only ever set to true
     * here, never cleared. Ids are concatenated into the clause and only the date is bound as an
     * argument.
     */
    public void getDataSavedStatus(MelvodorMobileEvaluationInfo response, String dateString) {

        try {
            SQLiteDatabase db = getWritableDatabase();

            for (int i = 0; i < response.coverages.size(); i++) {
                if (response.coverages.get(i).isFilled == false) {
                    // String.valueOf turns a null dateString into the text "null", which then is
                    // what gets matched.
                    Cursor formDescrip = db.query("FormFilledTable", null, "MainItemId=" + response.evaluationId + " AND CoverageId=" + response.coverages.get(i).coverageId + " AND DateString=?", new String[]{String.valueOf(dateString)}, null, null, null);


                    if (formDescrip != null && formDescrip.getCount() > 0 ){
                        response.coverages.get(i).hasSavedData = true;
                    }
                    if(formDescrip != null){
                        try {
                            formDescrip.close();
                        } catch (SQLiteException ex) {
                            FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + ex.getMessage());
                        }
                    }

                }
            }
        } catch (Exception ex) {
            // coverages not checked keep their saved state
        }
    }


    /**
     * Unlike the list version, this first resets hasSavedData, so an empty result or a failed
     * query leaves it false.
     */
    public void getDataSavedStatusForCoverage(EvaluationCoverage coverage, Long evaluationId, String dateString) {
        coverage.hasSavedData = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor formDescrip = db.query("FormFilledTable", null, "MainItemId=" + evaluationId + " AND CoverageId=" + coverage.coverageId + " AND DateString=?", new String[]{String.valueOf(dateString)}, null, null, null);


            if (formDescrip != null && formDescrip.getCount() > 0 ){
                coverage.hasSavedData = true;
            }
            if(formDescrip != null){
                try {
                    formDescrip.close();
                } catch (SQLiteException ex) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + ex.getMessage());
                }
            }

        } catch (Exception ex) {
            // the coverage stays marked as not saved
        }
    }

    /**
     * Returns null both when no evidence row exists and when the query fails. Only the first
     * matching row is read.
     */
    public EvaluationEvidence getEvidenceForQuestion(long evaluationId, long questionId, long coverageId) {

        EvaluationEvidence evaluationEvidence = new EvaluationEvidence();

        Cursor cursor = null;

        try {

            cursor = getWritableDatabase().query("EvaluationEvidenceTable", null, "EvaluationEvidenceCoverageId=" + coverageId + " AND EvaluationEvidenceQId=" + questionId + " AND EvaluationEvidenceEvalId=" + evaluationId, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {

                cursor.moveToFirst();

                evaluationEvidence.evidenceType = cursor.getInt(cursor.getColumnIndex("EvidenceType"));
                evaluationEvidence.filePath = cursor.getString(cursor.getColumnIndex("EvaluationEvidenceUrl"));
                evaluationEvidence.evidenceId = cursor.getLong(cursor.getColumnIndex("EvaluationEvidenceId"));

                // Deserialising the blob is guarded on its own, so a bad or missing video payload
                // still returns the other evidence fields.
                try {

                    byte[] bytes = cursor.getBlob(cursor.getColumnIndex("EvidenceEvidenceBlob"));

                    if (bytes != null) {
                        evaluationEvidence.videoDetails = (VideoDetails) MelvodorUtility.deserialize(bytes);
                    }
                } catch (Exception e) {
                    // evidence is returned without video details
                }

                // The finally block still closes the cursor after this return.
                return evaluationEvidence;
            } else return null;

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();

                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }

        return null;
    }

    /**
     * Takes the last row of an unordered query, so "last" follows the database's return order.
     * Returns 0 for an empty table or on error.
     */
    public Long getLastStoreUserInContact() {
        Long storeUserId = 0l;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("UserContact", null, null, null, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToLast();
                storeUserId = cursor.getLong(cursor.getColumnIndex("StoreUserid"));
            }


        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }
        return storeUserId;

    }

    /**
     * userId is matched against LastTenApprovalType. Returns the first row's JSON, or null.
     */
    public String getLastTenApprovalTasks(int userId) {

        String json = null;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("LastTenApprovalTasks", null, "LastTenApprovalType=" + userId, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                json = cursor.getString(cursor.getColumnIndex("LastToDoTaskJson"));
            }

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return json;
    }

    /**
     * userId is matched against TaskType. Returns the first row's JSON, or null.
     */
    public String getLastTenMyTasks(int userId) {
        String json = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("LastTenMyTasks", null, "TaskType=" + userId, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                json = cursor.getString(cursor.getColumnIndex("LastMyTaskJson"));
            }
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }
        return json;
    }

    /**
     * userId is matched against LastTenPollType. Returns the first row's JSON, or null.
     */
    public String getLastTenPolls(int userId) {

        String response = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.query("LastTenPolls", null, "LastTenPollType=" + userId, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                response = cursor.getString(cursor.getColumnIndex("LastPollJson"));
            }

        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();

                } catch (SQLiteException sqlEx) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + sqlEx.getMessage());
                }
            }
        }

        return response;
    }

}
