package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.model.MelvodorModuleOwner;
import com.android.melvodor.model.MelvodorTalk;
import com.android.melvodor.model.MelvodorUserProgressAndConfiguration;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import java.util.ArrayList;
import java.util.Iterator;

import net.sqlcipher.database.SQLiteConstraintException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

/**
 * Insert and lookup helpers over the app's encrypted SQLCipher tables; most methods log and
 * swallow exceptions instead of reporting them to the caller.
 */
public class MelvodorDatabase extends MelvodorDBAdapter {


    /**
     * Passed to analytics events sent when closing the database fails.
     */
    Context mContext;


    /**
     * Inserts the survey Module details into ModuleTable and  Ownertable.
     */

    public void insertSpotLighSurveyModules(ArrayList<MelvodorModule> moduleList) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            // A null list throws here and is only logged by the outer catch.
            Iterator<MelvodorModule> iterator = moduleList.iterator();
            while (iterator.hasNext()) {
                MelvodorModule mod = iterator.next();
                long modId = mod.moduleId;
                String modName = mod.moduleName;
                ContentValues values1 = new ContentValues();
                values1.put("ChapterCount", mod.moduleChapterCount);
                values1.put("ModuleId", mod.moduleId);
                Cursor moduleCursor = null;
                values1.put("Name", mod.moduleName);
                try {
                    // If the module has no owner, the exception is swallowed and the row is
                    // written without an OwnerId.
                    values1.put("OwnerId", mod.moduleOwner.storeuserId);
                } catch (Exception e) {
                }
                values1.put("ModuleType", mod.moduleType);
                values1.put("ModuleDesc", mod.desc);
                int modType = mod.moduleType;
                WLogger.i(this, "Module type " + mod.moduleType);
                // Only module types 1 and 2 are stored in ModuleTable; the owner step below still
                // runs for every type.
                if (mod.moduleType == 1 || mod.moduleType == 2) {
                    WLogger.i(this, "Inserting spot light");
                    // Existing modules are updated in place and new ones inserted, so repeated
                    // syncs do not duplicate rows.
                    moduleCursor = database.query("ModuleTable", null, "ModuleId=" + mod.moduleId, null, null, null, null);
                    if (moduleCursor != null && moduleCursor.getCount() > 0) {
                        moduleCursor.close();
                        database.update("ModuleTable", values1, "ModuleId=" + mod.moduleId, null);
                    } else {
                        if (moduleCursor != null) {
                            moduleCursor.close();
                        }
                        database.insert("ModuleTable", null, values1);
                    }
                }
                MelvodorModuleOwner owner = mod.moduleOwner;
                Cursor ownerCursor = null;
                // Owner failures are caught here so the loop continues with the next module; a
                // missing owner fails the lookup below and is logged.
                try {
                    ownerCursor = database.query("OwnerTable", null, "OwnerId=" + owner.storeuserId, null, null, null, null);
                    // An owner is inserted only when no row has that OwnerId; existing owner rows
                    // are never updated.
                    if (ownerCursor != null && ownerCursor.getCount() == 0) {
                        ownerCursor.close();
                        ContentValues valuesOwn = new ContentValues();
                        valuesOwn.put("Email", owner.email);
                        valuesOwn.put("OwnerId", owner.storeuserId);
                        valuesOwn.put("ImgUrl", owner.ImageUrl);
                        valuesOwn.put("MobileNumber", owner.mobile);
                        valuesOwn.put("Role", owner.role);
                        valuesOwn.put("Store", owner.store);
                        valuesOwn.put("UserName", owner.userName);
                        database.insert("OwnerTable", null, valuesOwn);
                    } else {
                        if (ownerCursor != null) {
                            ownerCursor.close();
                        }
                    }
                } catch (SQLiteConstraintException e) {
                    WLogger.e(this, e.getMessage());
                } catch (Exception e1) {
                    WLogger.e(this, e1.getMessage());
                }
            }
        } catch (Exception err) {
            WLogger.e(this, err.getMessage());
        } finally {
            if (database != null) {
                database.isOpen();
            }
        }
    }


    /**
     * Uses the caller's open database and adds a row without checking for an existing Id; the id
     * is stored as text.
     */
    public void insertStore(SQLiteDatabase sqLiteDatabase, int storeId, String name, String locationField, String placeField, String crsField) {
        ContentValues values = new ContentValues();
        values.put("Id", storeId + "");
        values.put("Name", name);
        values.put("Address", locationField);
        values.put("Place", placeField);
        values.put("OrgName", crsField);
        sqLiteDatabase.insert("Store", null, values);
    }


    /**
     * Writes all non-imported questions for one coverage in a single transaction, so any exception
     * discards every row from this call and the caller gets no signal.
     */
    public synchronized void insertSurveyQuestions(ArrayList<MelvodorMobileQuestion> mobilequestions, long coverageId, String taskEvalKey) {
        SQLiteDatabase database = null;
        try {
            database = getWritableDatabase();
            database.beginTransaction();
            for (MelvodorMobileQuestion fTable : mobilequestions) {
                // Imported questions are never written.
                if (fTable.isImported) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("ChapterId", fTable.chapterId);
                values.put("MainItemId", fTable.moduleId);
                values.put("DateString", taskEvalKey);
                values.put("QuestionParent", fTable.question);
                values.put("QuestionComments", fTable.comments);
                values.put("CoverageId", coverageId);
                values.put("QuestionUserComments", fTable.userComments);
                values.put("QuestionId", fTable.questionId);
                values.put("QuestionImage", fTable.questionImage);
                values.put("QuestionInputValidateQualifier", fTable.inputValidateQualifier);
                values.put("QuestionInputValueType", fTable.inputValueType);
                if (fTable.isRequired) {
                    values.put("QuestionIsRequired", 1);
                } else {
                    values.put("QuestionIsRequired", 0);
                }
                if (fTable.isEvidenceRequired) {
                    values.put("QuestionEvidenceRequired", 1);
                } else {
                    values.put("QuestionEvidenceRequired", 0);
                }
                values.put("QuestionOrder", fTable.qOrder);
                values.put("RangeLow", fTable.rangeLow);
                values.put("RangeHigh", fTable.rangeHigh);
                values.put("QuestionShortAnswerType", fTable.shortAnswerType);
                values.put("dueDate", fTable.dueDate);
                values.put("assigneeId", fTable.assigneeId);
                values.put("sourceUrl", fTable.externalUrl);
                values.put("queryExpression", fTable.queryExpression);
                values.put("answerType", fTable.answerType);
                values.put("resourceId", fTable.resourceId);
                values.put("isMarkedNA", fTable.markedNa ? 1 : 0);
                values.put("QuestionType", fTable.qType);
                values.put("ans1", fTable.ans1);
                values.put("ans2", fTable.ans2);
                values.put("ans3", fTable.ans3);
                values.put("ans4", fTable.ans4);
                values.put("ans5", fTable.ans5);
                values.put("ans6", fTable.ans6);
                values.put("ans7", fTable.ans7);
                values.put("ans8", fTable.ans8);
                values.put("ans9", fTable.ans9);
                values.put("ans10", fTable.ans10);
                values.put("ans11", fTable.ans11);

                // Each answer's anserNumber is used as a column name, so an answer whose number
                // is, say, "ans3" replaces the ans3 value set above, and its weight goes into
                // "ans3Weight".
                for (int i = 0; i < fTable.answers.size(); i++) {
                    MelvodorAnswer ans = fTable.answers.get(i);
                    values.put(ans.anserNumber, ans.answer);
                    values.put(ans.anserNumber + "Weight", ans.answerWeight);
                }

                // Rating sub-questions for types 12, 27 and 28 are written before the parent row,
                // inside the same transaction, so both are kept or rolled back together.
                if (fTable.qType == 12 || fTable.qType == 27
                        || fTable.qType == 28)
                    insertRatingQuestions(fTable.ratingQuestions, database, fTable.questionId, coverageId, taskEvalKey);
                database.insert("FormFilledTable", null, values);
            }
            database.setTransactionSuccessful();
        } catch (Exception error) {
            // the transaction is rolled back when it ends without being marked successful
        } finally {
            // The transaction is ended and the shared handle closed only when it is still open; a
            // failure while closing is reported as an analytics event carrying the exception
            // message.
            try {
                if (database != null && database.isOpen()) {
                    database.endTransaction();
                    database.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "exception_database_close_" + e.getMessage());
            }
        }
    }

    public void insertTalk(MelvodorTalk talk) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("TalkId", talk.talkId);
            cv.put("TalkMessage", talk.talkMessage);
            // A talk without an owner throws here and the outer catch logs it, so nothing is
            // inserted.
            cv.put("TalkOwnerId", talk.talkOwner.storeuserId);
            cv.put("TalkTimeStamp", talk.talkTimeStamp);
            MelvodorModuleOwner owner = talk.talkOwner;
            ContentValues cvo1 = new ContentValues();
            cvo1.put("Email", owner.email);
            cvo1.put("OwnerId", owner.storeuserId);
            cvo1.put("ImgUrl", owner.ImageUrl);
            cvo1.put("MobileNumber", owner.mobile);
            cvo1.put("Role", owner.role);
            cvo1.put("Store", owner.store);
            cvo1.put("UserName", owner.userName);
            Cursor ownerCursor1 = null;
            // A failed owner lookup or insert is logged and does not stop the talk row from being
            // inserted below.
            try {
                ownerCursor1 = sqLiteDatabase.query("OwnerTable", null, "OwnerId=" + owner.storeuserId, null, null, null, null);
                if (ownerCursor1 != null && ownerCursor1.getCount() == 0) {
                    ownerCursor1.close();
                    sqLiteDatabase.insert("OwnerTable", null, cvo1);
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            } finally {
                if (ownerCursor1 != null) {
                    ownerCursor1.close();
                }
            }
            sqLiteDatabase.insert("TalkTable", null, cv);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.isOpen();
            }
        }

    }

    public boolean insertTalkDetail(String talkDetail, long talkId) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            // Deleting first keeps at most one detail row per talk. The delete and insert are not
            // in a transaction, so a failed insert leaves the talk with no detail.
            sqLiteDatabase.delete("TalkDetailTable", "ParentTalkId = " + talkId, null);
            ContentValues cv = new ContentValues();
            cv.put("TalkDetailJson", talkDetail);
            cv.put("ParentTalkId", talkId);
            sqLiteDatabase.insert("TalkDetailTable", null, cv);
            // True means no exception was thrown; the insert's return value is not checked.
            return true;
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            return false;
        }
    }

    public void insertTasksCount(int toDoCount, int pendingApprovalCount) {
        try {
            SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
            // The table holds a single row of counts: all rows are removed before the new one is
            // added.
            sqLiteDatabase.delete("TaskToDoApprovalTable", null, null);

            ContentValues cv = new ContentValues();
            cv.put("TaskToDoCount", toDoCount);
            cv.put("TaskApprovalCount", pendingApprovalCount);
            sqLiteDatabase.insert("TaskToDoApprovalTable", null, cv);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void insertToDoTask(MelvodorTalk talk) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("ToDoTaskId", talk.talkId);
            cv.put("ToDoTaskMessage", talk.talkMessage);
            // A task without an owner throws here, so neither row is written.
            cv.put("ToDoTaskOwnerId", talk.talkOwner.storeuserId);
            cv.put("ToDoTaskTimeStamp", talk.talkTimeStamp);
            MelvodorModuleOwner owner = talk.talkOwner;
            ContentValues cvo1 = new ContentValues();
            cvo1.put("Email", owner.email);
            cvo1.put("OwnerId", owner.storeuserId);
            cvo1.put("ImgUrl", owner.ImageUrl);
            cvo1.put("MobileNumber", owner.mobile);
            cvo1.put("Role", owner.role);
            cvo1.put("Store", owner.store);
            cvo1.put("UserName", owner.userName);
            Cursor ownerCursor1 = null;
            // As in insertTalk, the owner row is added only when absent, and a failure here still
            // lets the task row be inserted.
            try {
                ownerCursor1 = sqLiteDatabase.query("OwnerTable", null, "OwnerId=" + owner.storeuserId, null, null, null, null);
                if (ownerCursor1 != null && ownerCursor1.getCount() == 0) {
                    ownerCursor1.close();
                    sqLiteDatabase.insert("OwnerTable", null, cvo1);
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
            sqLiteDatabase.insert("ToDoTaskTable", null, cv);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.isOpen();
            }
        }

    }


    /**
     * Uses the caller's open database; each call adds a row, and failures are only logged.
     */
    public void insertUser(SQLiteDatabase sqLiteDatabase, WooqUser user) {

        try {
            ContentValues values = new ContentValues();
            values.put("StoreUserid", user.getStoreUserId());
            values.put("Userid", user.getUserId());
            values.put("Fname", user.getFname());
            values.put("Lname", user.getLname());
            values.put("Email", user.getEmail());
            values.put("Phone", user.getPhone());
            values.put("PhotoUrl", user.getPhotoUrl());
            values.put("Designation", user.getDesignation());
            values.put("City", user.getCity());
            values.put("ShowEmail", user.getShowEmail());
            values.put("ShowMobile", user.getShowMobile());
            values.put("CountryCode", user.getCountryCode());
            sqLiteDatabase.insert("UserContact", null, values);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }


    /**
     * Each call adds a new row; earlier rows are not removed.
     */
    public void insertUserConfig(MelvodorUserProgressAndConfiguration userConfig) {
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("CalendarRight", userConfig.calendarRight);
            cv.put("CareerRight", userConfig.careerRight);
            cv.put("ContentRight", userConfig.contentRight);
            cv.put("MsgInboxRight", userConfig.msgIBRight);
            cv.put("ReportRight", userConfig.reportRight);
            cv.put("TalkRight", userConfig.talkRight);
            cv.put("MediaRight", userConfig.mediaRight);
            sqLiteDatabase.insert("UserProgressAndConfiguration", null, cv);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.isOpen();
            }
        }
    }
    /**
     * Reads the cached evaluation response by id.
     */
    public boolean isProcessFormDetailExists(long evaluationCacheId) {
        String evaluationCacheResponse = null;
        Cursor cursor = null;
        try {

            SQLiteDatabase database = getWritableDatabase();
            cursor = database.query("EvaluationCacheTable", null, "EvaluationCacheId=" + evaluationCacheId, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is read.
                cursor.moveToFirst();
                evaluationCacheResponse = cursor.getString(cursor.getColumnIndex("EvaluationCacheResponse"));
            }
        } catch (Exception error) {
            // a failed lookup is treated as no cached detail
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
            }

        }


        // True only when a cached response exists and its text does not contain "isImported"; a
        // missing row, a null column or a failed query all give false.
        return (null != evaluationCacheResponse && !evaluationCacheResponse.contains("isImported"));

    }
}
