package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.model.evaluation.MelvodorRatingQuestion;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.util.ArrayList;
import java.util.Collection;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public class MelvodorDatabase extends MelvodorDBAdapter {

    /**
     * Replaced by getInstance whenever the organization changes. The earlier instance is dropped
     * from this field.
     */
    public static MelvodorDatabase instance;
    /**
     * Compared in getInstance to decide whether the cached instance still belongs to the current
     * organization.
     */
    public int orgId;
    Context mContext;

    /**
     * Keeps one instance per organization. The organization id is read on every call, and a new
     * instance replaces the cached one as soon as it differs. The context's application must be a
     * MelvodorApplication with an organization set, otherwise the cast or the field read throws.
     */
    public static synchronized MelvodorDatabase getInstance(Context context) {
        int orgId = ((MelvodorApplication) context.getApplicationContext())
                .getOrganization().id;
        // Synchronized on the class, so concurrent callers during an organization switch get the
        // same new instance.
        if (instance == null) {
            instance = new MelvodorDatabase(context, orgId);
        } else if (orgId != instance.orgId) {
            // organization changed, open the database of the new organization
            instance = new MelvodorDatabase(context, orgId);
        }
        return instance;
    }
    /**
     * Every statement uses CREATE TABLE IF NOT EXISTS, so this can run again on an existing
     * database without touching stored rows. All statements share one try block, so if one fails,
     * it is logged and every table after it is skipped.
     */
    private void createTables() {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // UserProfile
            db.execSQL("CREATE TABLE IF NOT EXISTS UserProfileTable (FirstName TEXT,"
                    + "LastName TEXT,"
                    + "MobileCountryCode INTEGER,"
                    + "MobileNumber INTEGER,"
                    + "ZipCode TEXT,"
                    + "Country TEXT,"
                    + "CountryID INTEGER,"
                    + "CityID INTEGER,"
                    + "DateOfBirth TEXT,"
                    + "ImgUrl TEXT,"
                    + "Address TEXT,"
                    + "City TEXT,"
                    + "Email TEXT,"
                    + "Gender TEXT,"
                    + "StoreUserId INTEGER,"
                    + "StoreId INTEGER,"
                    + "Store TEXT,"
                    + "Role TEXT,"
                    + "AboutMe TEXT,"
                    + "OrgId INTEGER,"
                    + "UserDetailId INTEGER,"
                    + "PublicEmail INTEGER,"
                    + "PublicSms INTEGER,"
                    + "StoreDisplayName TEXT,"
                    + "Locality TEXT)");

            // User Progress and Configuration
            db.execSQL("CREATE TABLE IF NOT EXISTS UserProgressAndConfiguration (OrgName TEXT,"
                        +"OrgStore TEXT,"
                        +"OrgRole TEXT,"
                        +"TalkRight TEXT,"
                        +"CalendarRight TEXT,"
                        +"ContentRight TEXT,"
                        +"ReportRight TEXT,"
                        +"MediaRight TEXT,"
                        +"MsgInboxRight TEXT,"
                        +"CareerRight TEXT,"
                        +"UserCreationRight TEXT,"
                        +"AdministrationRight TEXT,"
                        +"LearningProgress TEXT,"
                        +"PerformanceReportDetail TEXT,"
                        +"PerformanceLearnability TEXT,"
                        +"PerformanceResponse TEXT)");

            //Retro Table
            db.execSQL("CREATE TABLE IF NOT EXISTS Retro (RetroName TEXT,"
                    + "RetroPath TEXT,"
                    + "RetroContentUrl TEXT,"
                    + "RetroType TEXT,"
                    + "RetroThumbnailUrl TEXT,"
                    + "RetroUpdatedTimeStamp TEXT,"
                    + "module_id INTEGER,"
                    + "chapter_id INTEGER,"
                    + "RetroPriority INTEGER AUTO INCREMENT"
                    + ")");

            // Module
            db.execSQL("CREATE TABLE IF NOT EXISTS ModuleTable (ModuleId INTEGER NOT NULL PRIMARY KEY,"
                    + "Name TEXT,"
                    + "ChapterCount INTEGER,"
                    + "UpTimeStamp INTEGER,"
                    + "OwnerId INTEGER,"
                    + "Priority INTEGER,"
                    + " ModuleDesc TEXT "
                    +  ",ModuleFilter INTEGER "
                    + ",ModuleFolderId INTEGER "
                    + ",ModuleType INTEGER"
                    + ")");

            // One row per OwnerId.
            db.execSQL("CREATE TABLE IF NOT EXISTS OwnerTable (OwnerId INTEGER PRIMARY KEY NOT NULL,"
                    + " UserName TEXT,"
                    + " ImgUrl TEXT,"
                    + " MobileNumber INTEGER,"
                    + " Email TEXT,"
                    + " Role TEXT,"
                    + " Store TEXT )");

            db.execSQL("CREATE TABLE IF NOT EXISTS BirthdayTable ("
                    + "BirthdayOwnerId INTEGER,"
                    + " BirthDay TEXT,"
                    + " IsWished INTEGER,"
                    + " BirthMonth TEXT "
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ScheduleTable ("
                    + "RelationId INTEGER,"
                    + " ScheduleStartTime INTEGER,"
                    + " ScheduleEndTime INTEGER,"
                    + " ScheduleTopic TEXT,"
                    + " ScheduleLocation TEXT,"
                    + " ScheduleDescription TEXT,"
                    + " ScheduleOwnerId INTEGER,"
                    + " ScheduleResponse TEXT,"
                    + "ScheduleRandomId TEXT,"
                    + "SchedulePriority INTEGER AUTO INCREMENT "
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS TalkTable ("
                    + "TalkId INTEGER,"
                    + " TalkMessage TEXT,"
                    + " TalkOwnerId INTEGER,"
                    + " TalkTimeStamp INTEGER,"
                    + " TalkEndorseCount INTEGER,"
                    + " TalkContestCount INTEGER,"
                    + " TalkPriority INTEGER "
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS EvaluationTable ("
                    + "EvaluationId INTEGER,"
                    + " EvaluationName TEXT,"
                    + " EvaluationCutOffTime TEXT,"
                    + " EvaluationOwnerId INTEGER,"
                    + " EvaluationPriority INTEGER "
                    + ",EvaluationType TEXT "
                    + ",EvaluationGroupCode TEXT "
                    + ",EvaluationHasCutOff INTEGER "
                    + ",EvaluationFutureDateAllowed INTEGER "
                    + ",EvaluationPeriodicityType INTEGER "
                    + ",EvaluationAllowProcessAfterCutOff INTEGER "
                    + ",EvaluationFrequencyStart INTEGER "
                    + ",EvaluationDataIsEditEnabled INTEGER "
                    + ")");

            // RequestRecordId is the only key, so a second insert with the same record id
            // conflicts rather than adding a row.
            db.execSQL("CREATE TABLE IF NOT EXISTS RequestTable ("
                    + "RequestEvaluationId INTEGER,"
                    + " RequestEvaluationName TEXT,"
                    + " RequestRequestorId INTEGER,"
                    + " RequestPriority INTEGER "
                    + ",RequestRecordId INTEGER NOT NULL PRIMARY KEY,"
                    + " RequestLevel INTEGER,"
                    + "LoggedInUserRequestLevel INTEGER,"
                    + "RequestDueDate INTEGER,"
                    + " RequestApproverId INTEGER,"
                    + " RequestIsRead INTEGER,"
                    + " RequestIsSelf INTEGER,"
                    + " ReferenceId TEXT,"
                    + " spotlightQuestion TEXT,"
                    + " spotlightAnswer TEXT,"
                    + "coverageName TEXT,"
                    + "evalDateString TEXT"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ReportTable ("
                    + "ProcessId INTEGER,"
                    + "ProcessName TEXT,"
                    + "ProcessType INTEGER,"
                    + "Coverage INTEGER,"
                    + "Periodicity INTEGER,"
                    + " EndDate TEXT,"
                    + " periodicityObj TEXT,"
                    + " allowMultiple INTEGER,"
                    + " duplicate INTEGER,"
                    + " FilledCoverages INTEGER,"
                    + " TotalCoverages INTEGER,"
                    + " IsPrimary INTEGER,"
                    + " PrimaryInsightPercentage INTEGER,"
                    + " Insight TEXT,"
                    + " CompletionPercentage INTEGER,"
                    + " ReportCycleDuration INTEGER"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ModuleReportTable ("
                    + "MReportId INTEGER,"
                    + "MReportName TEXT,"
                    + "MReportType TEXT,"
                    + "MReportMode INTEGER,"
                    + " MReportFilter INTEGER,"
                    + " MReportProgressPercentage INTEGER"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS SurveyReportTable ("
                    + "SurveyId INTEGER,"
                    + "AssignedCount INTEGER,"
                    + "TakenCount INTEGER,"
                    + "IsRemind INTEGER,"
                    + " ReportType INTEGER,"
                    + " SurveyName TEXT,"
                    + "frequency INTEGER,"
                    + "LastNotificationDate INTEGER"
                    + ")");

            // One row per HolidayId.
            db.execSQL("CREATE TABLE IF NOT EXISTS HolidaysTable ("
                    + "HolidayId INTEGER PRIMARY KEY,"
                    + " HolidayStartTime INTEGER,"
                    + " HolidayEndTime INTEGER,"
                    + " HolidayTopic TEXT,"
                    + " HolidayDescription TEXT "
                    + ")");

            // The composite key allows one answer row per module, chapter, coverage, question and
            // date string. The same question can therefore hold separate answers for each coverage
            // and each filling date.
            db.execSQL("CREATE TABLE IF NOT EXISTS FormFilledTable ("
                    + "MainItemId INTEGER NOT NULL,"
                    + " ChapterId INTEGER NOT NULL,"
                    + " DateString TEXT,"
                    + " QuestionId INTEGER NOT NULL,"
                    + " CoverageId INTEGER ,"
                    + " QuestionParent TEXT,"
                    + " QuestionImage TEXT,"
                    + " OnlyCameraEvidence INTEGER,"
                    + " EvidenceOrientationType INTEGER,"
                    + " ans1 TEXT,"
                    + " ans10 TEXT,"
                    + " ans11 TEXT,"
                    + " ans12 TEXT,"
                    + " ans13 TEXT,"
                    + " ans14 TEXT,"
                    + " ans15 TEXT,"
                    + " ans16 TEXT,"
                    + " ans17 TEXT,"
                    + " ans18 TEXT,"
                    + " ans19 TEXT,"
                    + " ans2 TEXT,"
                    + " ans20 TEXT,"
                    + " ans3 TEXT,"
                    + " ans4 TEXT,"
                    + " ans5 TEXT,"
                    + " ans6 TEXT,"
                    + " ans7 TEXT,"
                    + " ans8 TEXT,"
                    + " ans9 TEXT,"
                    + " ans1Weight DOUBLE,"
                    + " ans2Weight DOUBLE,"
                    + " ans3Weight DOUBLE,"
                    + " ans4Weight DOUBLE,"
                    + " ans5Weight DOUBLE,"
                    + " ans6Weight DOUBLE,"
                    + " ans7Weight DOUBLE,"
                    + " ans8Weight DOUBLE,"
                    + " ans9Weight DOUBLE,"
                    + " ans10Weight DOUBLE,"
                    + " ans11Weight DOUBLE,"
                    + " ans12Weight DOUBLE,"
                    + " ans13Weight DOUBLE,"
                    + " ans14Weight DOUBLE,"
                    + " ans15Weight DOUBLE,"
                    + " ans16Weight DOUBLE,"
                    + " ans17Weight DOUBLE,"
                    + " ans18Weight DOUBLE,"
                    + " ans19Weight DOUBLE,"
                    + " ans20Weight DOUBLE,"
                    + " QuestionComments TEXT,"
                    + " QuestionUserComments TEXT,"
                    + " QuestionInputValidateQualifier TEXT,"
                    + " QuestionInputValueType INTEGER,"
                    + " QuestionIsRequired INTEGER,"
                    + " QuestionEvidenceRequired INTEGER,"
                    + " RangeLow DOUBLE,"
                    + " RangeHigh DOUBLE,"
                    + " QuestionOrder INTEGER,"
                    + " QuestionShortAnswerType INTEGER,"
                    + " QuestionType INTEGER,"
                    + " isMarkedNA INTEGER,"
                    + " sourceUrl TEXT,"
                    + " queryExpression TEXT,"
                    + " answerType INTEGER,"
                    + " resourceId INTEGER,"
                    + " dueDate TEXT,"
                    + " assigneeId INTEGER,"
                    + " UserAnswer TEXT,"
                    + " PRIMARY KEY(MainItemId,ChapterId,CoverageId,QuestionId,DateString)"
                    + ")");

            // Element Table
            db.execSQL("CREATE TABLE IF NOT EXISTS ElementFilledTable ("
                    + "ElementQuestionId INTEGER NOT NULL,"
                    + " ElementId INTEGER NOT NULL,"
                    + " ElementCoverageId INTEGER ,"
                    + " ElementEvalDate TEXT,"
                    + " ElementName TEXT,"
                    + " ElementAnswer TEXT,"
                    + " PRIMARY KEY(ElementQuestionId,ElementCoverageId,ElementId,ElementEvalDate)"
                    + ")");

            // EvaluationGroupTable Table
            db.execSQL("CREATE TABLE IF NOT EXISTS EvaluationGroupTable ("
                    + "EvaluationGroupId INTEGER PRIMARY KEY,"
                    + " EvaluationGroupName TEXT,"
                    + " EvaluationGroupType INTEGER,"
                    + " EvaluationGroupCode TEXT "
                    + ")");

            // EvaluationCacheTable
            db.execSQL("CREATE TABLE IF NOT EXISTS EvaluationCacheTable ("
                    + "EvaluationCacheId INTEGER PRIMARY KEY,"
                    + " EvaluationCacheResponse TEXT,"
                    + " EvaluationCacheCoverageResponse TEXT "
                    + ")");

            // Evidence rows have no key, so a question, coverage, module and date can hold any
            // number of them. The blob column holds serialized video details and may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS EvaluationEvidenceTable ("
                    + "EvaluationEvidenceQId INTEGER,"
                    + " EvaluationEvidenceCoverageId INTEGER NOT NULL,"
                    + " EvaluationEvidenceEvalId INTEGER ,"
                    + " EvaluationEvidenceEvalDate TEXT,"
                    + " EvidenceType INTEGER ,"
                    + " EvaluationEvidenceId INTEGER,"
                    + " EvaluationEvidenceUrl TEXT,"
                    + " EvidenceEvidenceBlob BLOB"
                    + ")");

            // One row per module, with all of its chapters kept together in a single text column.
            db.execSQL("CREATE TABLE IF NOT EXISTS ModuleChaptersTable ("
                    + "ModuleId INTEGER NOT NULL PRIMARY KEY,"
                    + "ChaptersString TEXT"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS UserAccount("
                    + "UserName TEXT," +
                    "Pwd TEXT," +
                    "OrgName TEXT," +
                    "OrgId INTEGER," +
                    "OrgLogoURL TEXT," +
                    "JSessionId TEXT," +
                    "rememberMeCookie TEXT," +
                    "pndtCookie TEXT," +
                    "awsElbId TEXT," +
                    "IsLdapEnabled INTEGER," +
                    "IsSecureOrg INTEGER," +
                    "IsOtpEnabled INTEGER," +
                    "userCount INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Role("
                    + "Id INTEGER," +
                    "Name TEXT," +
                    "OrgName TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Store(" +
                    "Id INTEGER, " +
                    "Name TEXT," +
                    "Address TEXT," +
                    "Place TEXT," +
                    "OrgName TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS City(" +
                    "Id INTEGER,"+
                    "Name TEXT," +
                    "OrgName TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS Resource(" +
                    "Id INTEGER, " +
                    "Name TEXT, " +
                    "Definition TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS UserContact("
                    + "StoreUserid INTEGER PRIMARY KEY," +
                    "Userid INTEGER," +
                    "Email TEXT," +
                    "Phone TEXT," +
                    "Fname TEXT," +
                    "Lname TEXT," +
                    "City TEXT," +
                    "PhotoUrl TEXT," +
                    "Designation TEXT," +
                    "CountryCode TEXT," +
                    "ShowEmail TEXT," +
                    "ShowMobile TEXT," +
                    "OrgName TEXT)");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenTalks ( LastTalkJson TEXT, LastTenTalkType INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenMyTasks ( LastMyTaskJson TEXT,TaskType INTEGER )");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenToDoTasks ( LastToDoTaskJson TEXT, LastTenToDoType INTEGER )");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenApprovalTasks ( LastToDoTaskJson TEXT, LastTenApprovalType INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS TalkCacheTable("
                    + "IsPrivateTalk INTEGER,"
                    + "TalkComment TEXT,"
                    + "StoreUserId TEXT,"
                    + "CacheCreatedTime INTEGER"
                    + ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS TaskToDoApprovalTable"
                    + "(TaskToDoCount INTEGER,TaskApprovalCount INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS ToDoTaskTable (ToDoTaskId INTEGER, ToDoTaskMessage TEXT, ToDoTaskOwnerId INTEGER, ToDoTaskTimeStamp INTEGER, ToDoTaskEndorseCount INTEGER, ToDoTaskContestCount INTEGER, ToDoTaskPriority INTEGER " +
                    ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ApprovalTaskTable (ApprovalTaskId INTEGER, ApprovalTaskMessage TEXT, ApprovalTaskOwnerId INTEGER, ApprovalTaskTimeStamp INTEGER, ApprovalTaskEndorseCount INTEGER, ApprovalTaskContestCount INTEGER, ApprovalTaskPriority INTEGER " +
                    ")");

            db.execSQL("CREATE TABLE IF NOT EXISTS contentSyncTable ("
                    +"id INTEGER,"
                    +"isContactSynced INTEGER,"
                    +"isModuleSynced INTEGER,"
                    +"isProcessSynced INTEGER,"
                    +"isReportSynced INTEGER,"
                    +"isProcessRequestSynced INTEGER,"
                    +"isSurveySynced INTEGER)");

            // AUTOINCREMENT makes SQLite never reuse an Id, even after rows are deleted. Columns
            // left out of an insert take the defaults given here.
            db.execSQL("CREATE TABLE IF NOT EXISTS OfflineRequests ("
                    +"Id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    +"RequestType INTEGER, "
                    +"RequestTime INTEGER, "
                    +"SerialObject BLOB, "
                    +"RequestParentId INTEGER DEFAULT NULL, "
                    +"RequestStatus INTEGER DEFAULT 0, "
                    +"RequestMessage TEXT, "
                    +"LastActivityTime INTEGER DEFAULT 0, "
                    +"RequestPriority INTEGER DEFAULT 0, "
                    +"WorkManagerRequestId TEXT, "
                    +"WorkManagerRequestState INTEGER DEFAULT 2, "
                    +"FailureCount INTEGER DEFAULT 0 "
                    +")");

            // Keyed by OfflineRequestsId, so each id holds at most one request and response pair.
            db.execSQL("CREATE TABLE IF NOT EXISTS OfflineRequestsSerializedTable ("
                    +" OfflineRequestsId INTEGER PRIMARY KEY,"
                    +"RequestData TEXT,"
                    +" ResponseData TEXT "
                    +")");

            db.execSQL("CREATE TABLE IF NOT EXISTS OfflineCache ("
                    +"CacheId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    +" CacheRequestType INTEGER,"
                    +" SerialObject BLOB,"
                    +" CacheRequestTime INTEGER"
                    +")");

            db.execSQL("CREATE TABLE IF NOT EXISTS TalkDetailTable ("
                    +" ParentTalkId INTEGER PRIMARY KEY,"
                    +" TalkDetailJson TEXT "
                    +")");

            db.execSQL("CREATE TABLE IF NOT EXISTS LastTenPolls ( LastPollJson TEXT, LastTenPollType INTEGER )");

            db.execSQL("CREATE TABLE IF NOT EXISTS ContextualTasks ("
                    +" ContextualTaskJson TEXT,"
                    +" ContextualTaskType INTEGER,"
                    +" ContextualTaskEvalId INTEGER"
                    +")");

            db.execSQL("CREATE TABLE IF NOT EXISTS ContextualTasksGroup ( ContextualTasksGroupJson TEXT )");

            // One row per team Id.
            db.execSQL("CREATE TABLE IF NOT EXISTS TeamTable ("
                    +"Id INTEGER PRIMARY KEY,"
                    +"Name TEXT,"
                    +"PhotoUrl TEXT,"
                    +"AssociatedUserCount INTEGER,"
                    +"IsOwner INTEGER,"
                    +"OwnerName TEXT)");

            // This table has no key, so inserting the same process, coverage and date again adds
            // another row instead of replacing the first.
            db.execSQL("CREATE TABLE IF NOT EXISTS StartTimeTable (" +
                    "ProcessId INTEGER, " +
                    "CoverageID INTEGER, " +
                    "FillingDate TEXT, " +
                    "StartTime INTEGER )");

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Returns an empty list when nothing matches or the query fails, never null. Evidence rows are
     * matched on the question's moduleId through the EvaluationEvidenceEvalId column.
     */
    private Collection<? extends EvaluationEvidence> getEvidences(MelvodorMobileQuestion question, String evalDate, long coverageId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        ArrayList<EvaluationEvidence> evidences = new ArrayList<>();
        try {
            db = this.getWritableDatabase();
            // Coverage, question and module ids are inlined as numbers, and only the date is
            // bound. For example, coverageId 7, questionId 12 and moduleId 3 give
            // "EvaluationEvidenceCoverageId=7 AND EvaluationEvidenceQId=12 AND
            // EvaluationEvidenceEvalId=3 AND EvaluationEvidenceEvalDate = ?".
            cursor = db.query("EvaluationEvidenceTable", null,
                    "EvaluationEvidenceCoverageId=" + coverageId + " AND EvaluationEvidenceQId=" + question.questionId
                            + " AND EvaluationEvidenceEvalId=" + question.moduleId + " AND EvaluationEvidenceEvalDate = ?",
                    new String[]{String.valueOf(evalDate)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    EvaluationEvidence evidence = new EvaluationEvidence();
                    evidence.evidenceType = cursor.getInt(cursor.getColumnIndex("EvidenceType"));
                    evidence.filePath = cursor.getString(cursor.getColumnIndex("EvaluationEvidenceUrl"));
                    evidence.evidenceId = cursor.getLong(cursor.getColumnIndex("EvaluationEvidenceId"));
                    // A blob that fails to deserialize is logged, and the evidence is still added,
                    // with its video details left unset. One bad row therefore does not drop the
                    // others.
                    try {
                        byte[] blob = cursor.getBlob(cursor.getColumnIndex("EvidenceEvidenceBlob"));
                        if (blob != null) {
                            evidence.videoDetails = (VideoDetails) MelvodorUtility.deserialize(blob);
                        }
                    } catch (Exception e) {
                        WLogger.e(this, e.getMessage());
                    }

                    evidences.add(evidence);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        } finally {
            // The cursor is closed in finally so it is released even when reading a row throws. A
            // failure while closing goes to analytics instead of being rethrown.
            try {
                if (cursor != null)
                    cursor.close();
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" +e.getMessage());
            }
        }
        return evidences;
    }

    /**
     * Case-insensitive membership test. For example, "Yes" matches "yes". It returns false for an
     * empty array or a null optionToCheck. A null element in options throws NullPointerException,
     * because the element is the receiver of equalsIgnoreCase.
     */
    private boolean isOpted(String[] options, String optionToCheck) {
        boolean isOpted = false;
        for (int i = 0; i < options.length; i++) {
            if (options[i].equalsIgnoreCase(optionToCheck)) {
                isOpted = true;
                break;
            }
        }
        return isOpted;
    }

    /**
     * With a null evalDate, the date condition is dropped, so rows for this question and coverage
     * are deleted across every date. The caller owns the database handle, and any error here is
     * swallowed.
     */
    private void removeFromElementTable(SQLiteDatabase db, MelvodorMobileQuestion question, long coverageId, String evalDate) {
        try {
            String whereClause = "ElementQuestionId=" + question.questionId + " AND ElementCoverageId=" + coverageId;
            String[] whereArgs = null;
            if (evalDate != null) {
                whereClause = whereClause + " AND ElementEvalDate=?";
                whereArgs = new String[]{evalDate};
            }
            db.delete("ElementFilledTable", whereClause, whereArgs);
        } catch (Exception e) {
        }
    }

    /**
     * Returns an empty list when nothing matches or any step fails. Only name, element id and
     * answer are read back from each row.
     */
    private ArrayList<MelvodorRatingQuestion> getRatingQuestions(MelvodorMobileQuestion question, long coverageId, String evalDate) {
        ArrayList<MelvodorRatingQuestion> ratingQuestions = new ArrayList<>();
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            // The question id is placed on the left of the comparison, which is equivalent to
            // "ElementQuestionId=12". For example, questionId 12, coverageId 7 and a date give
            // "12=ElementQuestionId AND ElementCoverageId = 7 AND ElementEvalDate=?".
            String where = question.questionId + "=" + "ElementQuestionId AND ElementCoverageId = " + coverageId;
            String[] whereArgs = null;
            // A null evalDate leaves the date unfiltered, matching removeFromElementTable, so
            // elements from every date are returned.
            if(evalDate!=null) {
                where += " AND ElementEvalDate=?";
                whereArgs = new String[]{evalDate};
            }
            Cursor cursor = database.query("ElementFilledTable", null, where, whereArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    MelvodorRatingQuestion ratingQuestion = new MelvodorRatingQuestion();
                    ratingQuestion.elementName = cursor.getString(cursor.getColumnIndex("ElementName"));
                    ratingQuestion.ratingQuestionId = cursor.getLong(cursor.getColumnIndex("ElementId"));
                    ratingQuestion.answerValue= cursor.getString(cursor.getColumnIndex("ElementAnswer"));
                    ratingQuestions.add(ratingQuestion);
                } while (cursor.moveToNext());
            }
            // Closing happens only on the normal path. If reading a row throws, control goes
            // straight to the outer catch.
            try {
                if (cursor != null)
                    cursor.close();
            } catch (SQLiteException e) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" +e.getMessage());
            }
        } catch (Exception e) {
        }

        return ratingQuestions;
    }

    /**
     * Writes one element row per rating question under the given question, coverage and date.
     * ElementAnswer is not set here, so new rows hold NULL until an answer is written elsewhere.
     */
    private void insertRatingQuestions(ArrayList<MelvodorRatingQuestion> ratingQuestions, SQLiteDatabase database, long questionId, long coverageId, String evalDate) {
        for (int i = 0; i < ratingQuestions.size(); i++) {
            // Each insert has its own try, so a failure on one element does not stop the rest.
            // Insert reports a key conflict by returning -1 rather than throwing, so an existing
            // row for the same keys is left as it was.
            try {
                MelvodorRatingQuestion ratingQuestion = ratingQuestions.get(i);
                ContentValues values = new ContentValues();
                values.put("ElementId", ratingQuestion.ratingQuestionId);
                values.put("ElementName", ratingQuestion.elementName);
                values.put("ElementQuestionId", questionId);
                values.put("ElementCoverageId", coverageId);
                values.put("ElementEvalDate", evalDate);
                database.insert("ElementFilledTable", null, values);
            } catch (Exception e) {
            }
        }
    }


}
