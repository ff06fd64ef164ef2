package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.android.melvodor.model.MelvodorEvaluationRequest;
import com.android.melvodor.model.MelvodorReport;
import com.android.melvodor.model.evaluation.EvaluationCoverage;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import java.util.ArrayList;
import java.util.List;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public class MelvodorDatabase extends MelvodorDBAdapter{

    Context mContext;

    /**
     * Marks the offline request keyed by requestTime with a new status and message.
     * WorkManagerRequestState is always reset to 1. Nothing is written if no row has that
     * RequestTime.
     */
    public void updateOfflineRequest(long requestTime, int requestState, String requestMessage) {

        Cursor mCursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String where = "RequestTime=" + requestTime;
            mCursor = db.query("OfflineRequests", null, where, null, null, null, null);
            if (mCursor != null && mCursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("RequestStatus", requestState);
                values.put("RequestMessage", requestMessage);
                values.put("LastActivityTime", System.currentTimeMillis());
                values.put("WorkManagerRequestState", 1);
                db.update("OfflineRequests", values,
                        "RequestTime=" + requestTime, null);
            }
        } catch (Exception exception) {
            WLogger.e(this, "OfflineQueue: Updating the Database Exception " + exception.getMessage());
        } finally {
            try {
                if (mCursor != null) {
                    mCursor.close();
                }
            } catch (SQLiteException exception) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + exception.getMessage());
            }
        }

    }

    /**
     * Records the WorkManager id and state for the offline request whose RequestTime equals
     * requestId.
     */
    public void updateOfflineRequestwithWorkMangerState(long requestId, String WorkMangerId, int state) {
        Cursor mCursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String where = "RequestTime=" + requestId;
            mCursor = db.query("OfflineRequests", null, where, null, null, null, null);

            if (mCursor != null && mCursor.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("LastActivityTime", System.currentTimeMillis());
                values.put("WorkManagerRequestId", WorkMangerId);
                values.put("WorkManagerRequestState", state);
                db.update("OfflineRequests", values,
                        "RequestTime=" + requestId, null);
                WLogger.e(this, "Updated the Request with Worker Manger state : " + requestId + " , " + WorkMangerId + " , " + state);
            }
        } catch (Exception exception) {
            WLogger.e(this, exception.getMessage());
        } finally {
            try {
                if (mCursor != null) {
                    mCursor.close();
                }
            } catch (SQLiteException exception) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + exception.getMessage());
            }
        }

    }

    /**
     * Stores either the request or the response payload for an offline request, updating the row
     * if one exists and inserting it otherwise. A requestTime of zero or less returns false
     * without touching the database.
     */
    public boolean updateOfflineSerializedData(long requestTime, String content, boolean isRequest) {
        boolean isSuccess = false;
        if (requestTime > 0) {
            Cursor mCursor = null;
            try {

                SQLiteDatabase db = getWritableDatabase();
                String where = "OfflineRequestsId=" + requestTime;

                mCursor = db.query("OfflineRequestsSerializedTable", null, where, null, null, null, null);
                if (mCursor != null && mCursor.moveToFirst()) {
                    ContentValues values = new ContentValues();
                    if (isRequest) {
                        values.put("RequestData", content);
                    } else {
                        values.put("ResponseData", content);
                    }
                    db.update("OfflineRequestsSerializedTable", values,
                            "OfflineRequestsId=" + requestTime, null);
                    WLogger.e(this, "Updated the Request with Serialized data : " + requestTime + " is Request : " + isRequest);
                    isSuccess = true;

                } else {
                    // A new row gets only one of the two payload columns. The other is filled by a
                    // later call with the opposite isRequest.
                    ContentValues values = new ContentValues();
                    if (isRequest) {
                        values.put("RequestData", content);
                    } else {
                        values.put("ResponseData", content);
                    }
                    values.put("OfflineRequestsId", requestTime);
                    db.insert("OfflineRequestsSerializedTable", null, values);
                    WLogger.e(this, "Inserted the Request with Serialized data : " + requestTime + " is Request : " + isRequest);
                    isSuccess = true;
                }
            } catch (Exception exception) {
                FirebaseAnalyticsHelper.sendRequestErrors(mContext, null, "request_bundle_store_in_db_error", exception.getMessage());
                WLogger.e(this, exception.getMessage());
            } finally {
                try {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                } catch (SQLiteException exception) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + exception.getMessage());
                }
            }
        }
        return isSuccess;
    }

    /**
     * Returns true once the update runs without throwing, even if no row matched the id.
     */
    public boolean updateProcessFormResponse(String EvaluationCacheResponse, String EvaluationCacheCoverageResponse, long EvaluationCacheId) {
        boolean isUpdated = false;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("EvaluationCacheId", EvaluationCacheId);
            values.put("EvaluationCacheResponse", EvaluationCacheResponse);
            values.put("EvaluationCacheCoverageResponse", EvaluationCacheCoverageResponse);
            db.update("EvaluationCacheTable", values, "EvaluationCacheId=" + EvaluationCacheId, null);
            isUpdated = true;
        } catch (Exception e) {
        }
        return isUpdated;
    }

    /**
     * Same update as updateProcessFormResponse, but it logs failures and reports no result.
     */
    public void updateProcessFormResponseIfChanged(String EvaluationCacheResponse, String EvaluationCacheCoverageResponse, long EvaluationCacheId) {

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("EvaluationCacheId", EvaluationCacheId);
            values.put("EvaluationCacheResponse", EvaluationCacheResponse);
            values.put("EvaluationCacheCoverageResponse", EvaluationCacheCoverageResponse);
            db.update("EvaluationCacheTable", values, "EvaluationCacheId=" + EvaluationCacheId, null);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Writes a question's definition and answer options into its FormFilledTable row. Imported
     * questions are never written.
     */
    public void updateQuestion(MelvodorMobileQuestion question, long mainItemRow, String evaluationDate) {

        if (question.isImported) {
            return;
        }

        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("ChapterId", question.chapterId);
            values.put("MainItemId", question.moduleId);
            values.put("DateString", evaluationDate);

            values.put("QuestionParent", question.question);
            values.put("QuestionComments", question.comments);
            values.put("CoverageId", mainItemRow);
            values.put("QuestionUserComments", question.userComments);
            values.put("QuestionId", question.questionId);

            values.put("QuestionImage", question.questionImage);
            values.put("OnlyCameraEvidence", question.onlyCameraEvidence);
            values.put("EvidenceOrientationType", question.evidenceOrientationType);

            values.put("QuestionInputValidateQualifier", question.inputValidateQualifier);
            values.put("QuestionInputValueType", question.inputValueType);

            if (question.isRequired) {
                values.put("QuestionIsRequired", 1);
            } else {
                values.put("QuestionIsRequired", 0);
            }

            if (question.isEvidenceRequired) {
                values.put("QuestionEvidenceRequired", 1);
            } else {
                values.put("QuestionEvidenceRequired", 0);
            }

            values.put("QuestionOrder", question.qOrder);
            values.put("RangeLow", question.rangeLow);
            values.put("RangeHigh", question.rangeHigh);
            values.put("QuestionShortAnswerType", question.shortAnswerType);

            values.put("sourceUrl", question.externalUrl);
            values.put("queryExpression", question.queryExpression);
            values.put("answerType", question.answerType);
            values.put("resourceId", question.resourceId);
            values.put("isMarkedNA", question.markedNa ? 1 : 0);
            values.put("QuestionType", question.qType);

            // Each answer writes two columns named from its number. An answer numbered X sets
            // column X to the text and column XWeight to the weight.
            for (int k = 0; k < question.answers.size(); k++) {
                MelvodorAnswer answer = question.answers.get(k);
                values.put(answer.anserNumber, answer.answer);
                values.put(answer.anserNumber + "Weight", answer.answerWeight);
            }
            // Rating question types also store their rating sub-questions
            if (question.qType == 12 || question.qType == 27 ||
                    question.qType == 28) {
                // Rating rows are written before the main row update, outside any transaction, so
                // they stay even if the later update fails.
                insertRatingQuestions(question.ratingQuestions, db, question.questionId, mainItemRow, evaluationDate);
            }

            String whereClause = "MainItemId=" + question.moduleId +
                    " AND ChapterId=" + question.chapterId +
                    " AND CoverageId=" + mainItemRow
                    + " AND QuestionId=" + question.questionId;

            // With a null date, DateString is left out of the filter and rows for every date are
            // updated.
            String[] whereArgs = null;
            if (evaluationDate != null) {
                whereClause += " AND DateString=?";
                whereArgs = new String[]{evaluationDate};
            }

            db.update("FormFilledTable", values, whereClause, whereArgs);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    public void updateReportProgress(MelvodorReport report) {
        ArrayList<MelvodorReport> updateReportFromProcesses = new ArrayList<>();
        updateReportFromProcesses.add(report);
    }

    /**
     * Marks the single request that matches all six identifying fields as unread.
     */
    public void updateRequest(MelvodorEvaluationRequest request) {
        try {

            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("RequestIsRead", 0);

            String whereClause = "RequestEvaluationId=" + request.evalId +
                    " AND RequestRecordId=" + request.requestId +
                    " AND RequestLevel=" + request.level +
                    " AND RequestDueDate=" + request.dueDate +
                    " AND RequestRequestorId=" + request.requestorStoreUserId +
                    " AND RequestApproverId=" + request.currentAprroverStoreUserId;
            db.update("RequestTable", values, whereClause, null);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Saves the user's answers, comments and NA flag for a batch of questions in one transaction.
     * A null or empty list returns before the database is opened. The method is synchronized so
     * two batches cannot interleave their transactions.
     */
    public synchronized void updateTable(List<MelvodorMobileQuestion> mQuestionsList, long mainItemRow) {
        if (mQuestionsList == null || mQuestionsList.isEmpty()) {
            return;
        }
        SQLiteDatabase db = null;
        // The first question's date is used to match rows for every question in the batch.
        String evaluationDate = mQuestionsList.get(0).evalDate;
        try {
            db = getWritableDatabase();
            db.beginTransaction();

            for (MelvodorMobileQuestion question : mQuestionsList) {
                if (question.isImported) {
                    continue;
                }

                ContentValues values = new ContentValues();
                values.put("UserAnswer", question.userAnswer);
                values.put("QuestionUserComments", question.userComments);
                values.put("isMarkedNA", question.markedNa ? 1 : 0);
                String whereClause = "MainItemId=" + question.moduleId +
                        " AND ChapterId=" + question.chapterId +
                        " AND CoverageId=" + mainItemRow
                        + " AND QuestionId=" + question.questionId;
                String[] whereArgs = null;
                if (evaluationDate != null) {
                    whereClause += " AND DateString=?";
                    whereArgs = new String[]{evaluationDate};
                }
                db.update("FormFilledTable", values, whereClause, whereArgs);
            }

            // If any update throws, this line is skipped, so endTransaction rolls back the whole
            // batch and the exception is discarded.
            db.setTransactionSuccessful();
        } catch (Exception ex) {

        } finally {
            try {
                // The database is closed here after the transaction ends, even on success.
                if (db != null && db.isOpen()) {
                    db.endTransaction();
                    db.close();
                }
            } catch (SQLiteException sqle) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "exception_database_close_" + sqle.getMessage());
            }
        }
    }

    /**
     * Only ever sets hasSavedData to true for coverages that are not yet filled. Items already
     * filled, or with no matching rows, are left as they are.
     */
    public void getDataSavedStatus(ArrayList<EvaluationCoverage> mainItems, long moduleId, String evaluatuionDate) {

        try {
            SQLiteDatabase db = getWritableDatabase();

            for (int i = 0; i < mainItems.size(); i++) {
                if (mainItems.get(i).isFilled) {
                    continue;
                }

                String whereClause = "MainItemId=" + moduleId
                        + " AND CoverageId=" + mainItems.get(i).coverageId
                        + " AND DateString=?";

                // A null date is passed as the text "null", not as SQL NULL.
                Cursor mCursor = db.query("FormFilledTable", null, whereClause,
                        new String[]{String.valueOf(evaluatuionDate)}, null, null, null);
                if (mCursor != null && mCursor.getCount() > 0) {
                    mainItems.get(i).hasSavedData = true;
                }
                // Each cursor is closed before the next item is queried, so at most one cursor is
                // open at a time.
                try {
                    if (mCursor != null) {
                        mCursor.close();
                    }
                } catch (SQLiteException exception) {
                    FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + exception.getMessage());
                }
            }
        } catch (Exception ex) {

        }

    }
}
