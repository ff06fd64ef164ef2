package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorEvaluation;
import com.android.melvodor.model.MelvodorHoliday;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.model.MelvodorModuleOwner;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteConstraintException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

/**
 * This class is a wrapper class for all the database operations which will be
 * performed by the application.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {
    Context mContext;


    public void insertEvaluations(ArrayList<MelvodorEvaluation> evaluations) {
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();

            for (MelvodorEvaluation evaluation : evaluations) {
                ContentValues values = new ContentValues();
                // Without periodicity, these columns are left out of the row entirely rather than
                // written as 0.
                if (evaluation.periodicity != null) {
                    if (evaluation.periodicity.allowProcessAfterCutOff) {
                        // Booleans are stored as integer 1/0 columns.
                        values.put("EvaluationAllowProcessAfterCutOff", 1);
                    } else {
                        values.put("EvaluationAllowProcessAfterCutOff", 0);
                    }

                    values.put("EvaluationCutOffTime", evaluation.periodicity.cutOffTime);
                    values.put("EvaluationFrequencyStart", evaluation.periodicity.frequencyStart);
                    if (evaluation.periodicity.isfutureDateAllowed) {
                        values.put("EvaluationFutureDateAllowed", 1);
                    } else {
                        values.put("EvaluationFutureDateAllowed", 0);
                    }

                    if (evaluation.periodicity.hasCutOff) {
                        values.put("EvaluationHasCutOff", 1);
                    } else {
                        values.put("EvaluationHasCutOff", 0);
                    }

                    values.put("EvaluationType", evaluation.periodicity.type);
                    values.put("EvaluationPeriodicityType", evaluation.periodicity.periodicityType);

                }


                values.put("EvaluationId", evaluation.evaluationId);
                values.put("EvaluationName", evaluation.evaluationName);
                WLogger.i(this, "Insert evaluations " + evaluation.evaluationName + " grp code " + evaluation.groupCode);
                values.put("EvaluationGroupCode", evaluation.groupCode);
                // A null evaluationOwner throws here. The outer catch absorbs it, so this and
                // every later evaluation in the list are skipped. Evaluations already inserted
                // stay, since there is no transaction.
                values.put("EvaluationOwnerId", evaluation.evaluationOwner.storeuserId);

                if (evaluation.isDataEditEnabled)
                    values.put("EvaluationDataIsEditEnabled", 1);
                else
                    values.put("EvaluationDataIsEditEnabled", 0);

                // The evaluation row is written before its owner, so a failing owner insert does
                // not undo it.
                database.insert("EvaluationTable", null, values);

                MelvodorModuleOwner owner = evaluation.evaluationOwner;
                ContentValues ownerValues = new ContentValues();
                ownerValues.put("Email", owner.email);
                ownerValues.put("OwnerId", owner.storeuserId);
                ownerValues.put("ImgUrl", owner.ImageUrl);
                ownerValues.put("MobileNumber", owner.mobile);
                ownerValues.put("Role", owner.role);
                ownerValues.put("Store", owner.store);
                ownerValues.put("UserName", owner.userName);


                // Owner insert failures are swallowed per evaluation so the loop continues with
                // the next one.
                try {
                    database.insert("OwnerTable", null, ownerValues);
                } catch (Exception e) {

                }

            }

        } catch (Exception e) {

        } finally {
            if (database != null && database.isOpen()) {

            }
            ;
        }
    }


    public void insertEvidence(long questionId, long evaluationId, String evaluationDay, EvaluationEvidence evidence, long coverageId) {
        try {

            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("EvaluationEvidenceCoverageId", coverageId);
            contentValues.put("EvaluationEvidenceQId", questionId);
            contentValues.put("EvaluationEvidenceEvalDate", evaluationDay);
            contentValues.put("EvaluationEvidenceUrl", evidence.filePath);
            contentValues.put("EvaluationEvidenceEvalId", evaluationId);
            contentValues.put("EvidenceType", evidence.evidenceType);
            contentValues.put("EvaluationEvidenceId", evidence.evidenceId);

            // Serialization failure is only logged. The evidence row is still inserted, just
            // without the blob column.
            if (evidence.videoDetails != null) {
                try {
                    contentValues.put("EvidenceEvidenceBlob", MelvodorUtility.serialize(evidence.videoDetails));
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }


            database.insert("EvaluationEvidenceTable", null, contentValues);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }


    public void insertHolidays(ArrayList<MelvodorHoliday> holidays) {
        SQLiteDatabase database = null;
        try {
            database = this.getWritableDatabase();

            for (MelvodorHoliday holiday : holidays) {
                ContentValues values = new ContentValues();
                values.put("HolidayDescription", holiday.holidayDescription);
                values.put("HolidayEndTime", holiday.holidayendTime);
                values.put("HolidayId", holiday.holidayEventId);
                values.put("HolidayStartTime", holiday.holidaystartTime);
                values.put("HolidayTopic", holiday.holidaytopic);


                // Each holiday is inserted in its own try so one bad row does not stop the rest of
                // the list.
                try {
                    database.insert("HolidaysTable", null, values);
                } catch (Exception e) {


                }

            }


        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }
    }


    public boolean insertLastTenApprovalTask(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest approval tasks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Deleting rows of this request type before inserting keeps a single JSON row per
            // type. The two steps are not in a transaction, so an exception between them leaves
            // the type with no row.
            database.delete("LastTenApprovalTasks", "LastTenApprovalType=" + requestType, null);
            ContentValues values = new ContentValues();
            values.put("LastToDoTaskJson", json);
            values.put("LastTenApprovalType", requestType);
            database.insert("LastTenApprovalTasks", null, values);

            // status only reports that no exception was thrown. The row id returned by insert is
            // not checked.
            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }


    public boolean insertLastTenMyTask(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest my tasks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Same replace pattern as the other last-ten tables: old rows for this TaskType are
            // removed first.
            database.delete("LastTenMyTasks", "TaskType=" + requestType, null);
            ContentValues values = new ContentValues();

            values.put("LastMyTaskJson", json);
            values.put("TaskType", requestType);

            database.insert("LastTenMyTasks", null, values);

            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }


    public boolean insertLastTenPolls(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest talks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Replaces any stored poll JSON for this request type with the new one.
            database.delete("LastTenPolls", "LastTenPollType=" + requestType, null);
            ContentValues values = new ContentValues();

            values.put("LastPollJson", json);
            values.put("LastTenPollType", requestType);

            database.insert("LastTenPolls", null, values);


            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }

    public boolean insertLastTenTalk(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest talks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Replaces any stored talk JSON for this request type with the new one.
            database.delete("LastTenTalks", "LastTenTalkType=" + requestType, null);
            ContentValues values = new ContentValues();

            values.put("LastTalkJson", json);
            values.put("LastTenTalkType", requestType);

            database.insert("LastTenTalks", null, values);


            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }


    public boolean insertLastTenToDoTask(String json, int requestType) {
        SQLiteDatabase database = null;
        WLogger.i(this, "Inserting latest todo tasks");
        boolean status = false;

        try {
            database = this.getWritableDatabase();
            // Replaces any stored to-do JSON for this request type with the new one.
            database.delete("LastTenToDoTasks", "LastTenToDoType=" + requestType, null);
            ContentValues values = new ContentValues();

            values.put("LastToDoTaskJson", json);
            values.put("LastTenToDoType", requestType);

            database.insert("LastTenToDoTasks", null, values);

            status = true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (database != null && database.isOpen()) {

            }
        }

        return status;
    }


    public void insertModuleChapters(String json, MelvodorModule melvodorModule) {
        try {
            SQLiteDatabase database = this.getWritableDatabase();

            // Query-then-write keeps one chapters row per ModuleId. The cursor is closed before
            // the update or insert in both branches.
            Cursor cursor = database.query("ModuleChaptersTable", null, "ModuleId=" + melvodorModule.moduleId, null, null, null, null);

            ContentValues contentValues = new ContentValues();

            contentValues.put("ModuleId", melvodorModule.moduleId);
            contentValues.put("ChaptersString", json);

            if (cursor != null && cursor.getCount() > 0) {

                try {
                    cursor.close();
                } catch (SQLiteException e) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }

                database.update("ModuleChaptersTable", contentValues, "ModuleId=" + melvodorModule.moduleId, null);
            } else {
                try {
                    if (cursor != null)
                        cursor.close();
                } catch (SQLiteException e) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
                }


                database.insert("ModuleChaptersTable", null, contentValues);
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }


    public void insertModules(ArrayList<MelvodorModule> modules) {
        SQLiteDatabase database = null;

        try {
            database = this.getWritableDatabase();

            // All modules are written in one transaction, so either every update and insert in the
            // loop is committed or, on an exception that escapes the loop, none is.
            database.beginTransaction();
            for (MelvodorModule module : modules) {
                ContentValues values = new ContentValues();

                values.put("ChapterCount", module.moduleChapterCount);
                values.put("ModuleId", module.moduleId);
                values.put("Name", module.moduleName);
                // A null moduleOwner throws here. The row is then saved without an OwnerId column
                // rather than skipping the module.
                try {
                    values.put("OwnerId", module.moduleOwner.storeuserId);
                } catch (Exception e) {

                }

                values.put("ModuleDesc", module.desc);
                values.put("ModuleFolderId", module.folderId);
                int moduleType = module.moduleType;
                WLogger.i(this, "Module type " + module.moduleType);

                // Existence check by ModuleId makes this an upsert: an existing module row is
                // updated in place, a new one is inserted.
                Cursor cursor = database.query("ModuleTable", null, "ModuleId=" + module.moduleId, null, null, null, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.close();

                    database.update("ModuleTable", values, "ModuleId=" + module.moduleId, null);
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }

                    database.insert("ModuleTable", null, values);
                }

                // Owner failures are caught per module so they do not abort the transaction. The
                // owner row is inserted only when no row with that OwnerId exists yet.
                try {
                    MelvodorModuleOwner owner = module.moduleOwner;
                    Cursor cursorOwner = database.query("OwnerTable", null, "OwnerId=" + owner.storeuserId, null, null, null, null);
                    if (cursorOwner != null && cursorOwner.getCount() == 0) {
                        cursorOwner.close();
                        ContentValues ownerValues = new ContentValues();
                        ownerValues.put("Email", owner.email);
                        ownerValues.put("OwnerId", owner.storeuserId);
                        ownerValues.put("ImgUrl", owner.ImageUrl);
                        ownerValues.put("MobileNumber", owner.mobile);
                        ownerValues.put("Role", owner.role);
                        ownerValues.put("Store", owner.store);
                        ownerValues.put("UserName", owner.userName);

                        database.insert("OwnerTable", null, ownerValues);
                    } else if (cursorOwner != null) {
                        cursorOwner.close();
                    }

                } catch (SQLiteConstraintException se) {
                    WLogger.e(this, se.getMessage());
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }

            }

            database.setTransactionSuccessful();

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            try {
                if (database != null && database.isOpen()) {
                    // endTransaction commits only if setTransactionSuccessful was reached.
                    // Otherwise it rolls back the whole batch. It must run before close.
                    database.endTransaction();
                    database.close();

                }
            } catch (SQLiteException e) {

                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "exception_database_close_" + e.getMessage());
            }
            ;
        }
    }


    public boolean insertOfflineCacheRequest(OfflineCache offlineCache) {

        boolean insertStatus = false;
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("CacheRequestType", offlineCache.requestType);
            // The CacheRequestTime column is filled from requestId.
            contentValues.put("CacheRequestTime", offlineCache.requestId);
            contentValues.put("SerialObject", offlineCache.offlineSerialModel);
            database.insert("OfflineCache", null, contentValues);
            insertStatus = true;
        } catch (Exception e) {

            // false is returned only when an exception was thrown. A successful call always
            // returns true.
            insertStatus = false;
        }

        return insertStatus;
    }


}
