/*
 * Room data-access definitions for local evaluation submissions, their answers and evidence files,
 * and the offline-request rows shown in an outbox and in notifications. Lookups match a submission
 * on evaluationId, evaluationGroupId, a date and level, or on submissionId directly. A recordId of
 * zero or below marks a submission still pending, until updateEvaluationSubmissionInLocal writes a
 * positive one. Reads come back as LiveData, Flowable, Single, a paging factory or a plain
 * blocking call. Observable forms re-query whenever a table they read changes. Evidence
 * replacement is the only method with a body; it runs its delete and insert in one transaction.
 */
package com.android.melvodor.data.local.dao.process.submission;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Room generates the implementation. The class is abstract rather than an interface so it can also
 * hold the concrete transactional updateEvidences alongside the generated queries.
 */
@Dao
public abstract class EvaluationSubmissionDao {
    /**
     * LiveData re-runs the query and posts a new list after any write to SubmissionMetaData,
     * earliest periodicityDate first.
     */
    @Query("SELECT * from SubmissionMetaData ORDER BY periodicityDate ASC")
    public abstract LiveData<List<SubmissionMetaData>> getAll();

    /**
     * Rows are mapped onto MelvodorSubmission. Ordering by submissionId DESC with LIMIT 1 keeps
     * only the highest-id row for the four keys. Room's Flowable emits nothing while no row
     * matches, and emits again on each table change.
     */
    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and evaluationDateString=:evaluationDateString and evaluationGroupId=:evaluationGroupId and level=:level order by submissionId DESC Limit 1")
    public abstract Flowable<MelvodorSubmission> getSubmissionsForParticularEvaluation_Periodicity_CoverageSyncRx(long evaluationId, String evaluationDateString, long evaluationGroupId, int level);

    /**
     * Same match as above narrowed by retakeCount. If no row matches, Room makes the Single fail
     * with EmptyResultSetException instead of emitting null.
     */
    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and evaluationDateString=:evaluationDateString and evaluationGroupId=:evaluationGroupId and level=:level and retakeCount=:retakeCount order by submissionId DESC Limit 1")
    public abstract Single<MelvodorSubmission> getEvaluationSubmission(long evaluationId, String evaluationDateString, long evaluationGroupId, int level, int retakeCount);

    /**
     * Returns every submission for the four keys, highest submissionId first. A Single of a list
     * emits an empty list rather than failing when nothing matches.
     */
    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and evaluationDateString=:evaluationDateString and evaluationGroupId=:evaluationGroupId and level=:level order by submissionId DESC")
    public abstract Single<List<MelvodorSubmission>> getEvaluationSubmissionsList(long evaluationId, String evaluationDateString, long evaluationGroupId, int level);

    /**
     * The module and chapter ids are matched against the evaluationId and evaluationGroupId
     * columns; recordId<=0 keeps only submissions not yet given a positive recordId.
     */
    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:moduleId and evaluationGroupId=:chapterId and recordId<=0 order by submissionId DESC")
    public abstract Single<List<MelvodorSubmission>> getPendingChapterSubmission(long moduleId, long chapterId);

    /**
     * Pending submissions for an evaluation, group and level across all dates. The overload below
     * adds a date string.
     */
    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId  and evaluationGroupId=:evaluationGroupId and recordId<=0 and level=:level order by submissionId DESC")
    public abstract Single<List<MelvodorSubmission>> getPendingEvaluationSubmission(long evaluationId, long evaluationGroupId, int level);

    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and evaluationDateString=:evaluationDateString and evaluationGroupId=:evaluationGroupId and recordId<=0 and level=:level order by submissionId DESC")
    public abstract Single<List<MelvodorSubmission>> getPendingEvaluationSubmission(long evaluationId, String evaluationDateString, long evaluationGroupId, int level);

    /**
     * Blocking call returning null when nothing matches; Room rejects it on the main thread unless
     * main-thread queries are allowed. Matches on the numeric periodicityDate, not
     * evaluationDateString.
     */
    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and periodicityDate=:peroidicityDate and evaluationGroupId=:evaluationGroupId and recordId<=0 order by submissionId DESC Limit 1")
    public abstract MelvodorSubmission getPendingSubmissionsForParticularEvaluation_Periodicity_CoverageSync(long evaluationId, long peroidicityDate, long evaluationGroupId);

    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and periodicityDate=:peroidicityDate and evaluationGroupId=:evaluationGroupId and recordId<=0 order by submissionId DESC Limit 1")
    public abstract LiveData<MelvodorSubmission> getPendingSubmissionsForParticularEvaluation_Periodicity_Coverage(long evaluationId, long peroidicityDate, long evaluationGroupId);

    /**
     * The inner query attaches display names from five LEFT JOINs, so a submission with no
     * matching module, chapter or coverage still appears, with null names. GROUP BY
     * offlineRequestId collapses the extra rows a join can produce, such as two EvaluationRequest
     * rows with the same evalId. A row is shown if its submission is edited, or its status is not
     * 2, or it is status 2, flagged as submitted and not yet viewed; the bare
     * isRequestGotSubmittedInOutBox counts any non-zero value as true.
     */
    @Query("SELECT *  FROM  OfflineRequests INNER JOIN (SELECT SubmissionMetaData.*,Evaluation.evaluationName as evaluationName,Evaluation.evaluationType as evaluationType,EvaluationRequest.evaluationName as evaluationActionName,Coverage.coverageName as coverageName,Module.moduleName as moduleName,ModuleChapter.chapterName as chapterName FROM SubmissionMetaData LEFT JOIN Module ON SubmissionMetaData.evaluationId= Module.moduleId LEFT JOIN EvaluationRequest ON SubmissionMetaData.evaluationId= EvaluationRequest.evalId LEFT JOIN ModuleChapter ON SubmissionMetaData.coverageId= ModuleChapter.chapterId LEFT JOIN EVALUATION ON SubmissionMetaData.evaluationId= EVALUATION.evaluationId LEFT JOIN Coverage ON SubmissionMetaData.coverageId= Coverage.coverageId) as MelvodorSubmission ON MelvodorSubmission.submissionId = OfflineRequests.requestEntityId WHERE (MelvodorSubmission.isSubmissionEdited=1 OR (OfflineRequests.requestStatus=2 AND OfflineRequests.isRequestGotSubmittedInOutBox AND OfflineRequests.isOutBoxRequestViewedByUser=0) OR OfflineRequests.requestStatus!=2) GROUP BY OfflineRequests.offlineRequestId ORDER BY OfflineRequests.offlineRequestId DESC")
    public abstract Flowable<List<OutBoxItem>> getOutBoxItems();

    /**
     * Same outbox rules, with the search applied inside the subquery, so a request whose
     * submission matches no name is dropped by the INNER JOIN. The pattern holds no wildcards, so
     * the caller must add them: "%audit%" matches a coverage named "Site Audit", while a bare
     * "audit" matches only a name exactly equal to it, ignoring ASCII case.
     */
    @Query("SELECT *  FROM  OfflineRequests INNER JOIN (SELECT SubmissionMetaData.*,Evaluation.evaluationName as evaluationName,Evaluation.evaluationType as evaluationType,EvaluationRequest.evaluationName as evaluationActionName,Coverage.coverageName as coverageName,Module.moduleName as moduleName,ModuleChapter.chapterName as chapterName FROM SubmissionMetaData LEFT JOIN Module ON SubmissionMetaData.evaluationId= Module.moduleId LEFT JOIN EvaluationRequest ON SubmissionMetaData.evaluationId= EvaluationRequest.evalId LEFT JOIN ModuleChapter ON SubmissionMetaData.coverageId= ModuleChapter.chapterId LEFT JOIN EVALUATION ON SubmissionMetaData.evaluationId= EVALUATION.evaluationId LEFT JOIN Coverage ON SubmissionMetaData.coverageId= Coverage.coverageId WHERE (EVALUATION.evaluationName LIKE :searchQuery OR EvaluationRequest.evaluationName LIKE :searchQuery OR Coverage.coverageName LIKE :searchQuery or Module.moduleName LIKE :searchQuery or Coverage.coverageName LIKE :searchQuery)) as MelvodorSubmission ON MelvodorSubmission.submissionId = OfflineRequests.requestEntityId WHERE (MelvodorSubmission.isSubmissionEdited=1 OR  (OfflineRequests.requestStatus=2 AND OfflineRequests.isRequestGotSubmittedInOutBox AND OfflineRequests.isOutBoxRequestViewedByUser=0) OR OfflineRequests.requestStatus!=2) GROUP BY OfflineRequests.offlineRequestId ORDER BY OfflineRequests.offlineRequestId DESC")
    public abstract DataSource.Factory<Integer, OutBoxItem> getOutBoxPagination(String searchQuery);

    /**
     * Selects requests with status 2 or 5 not yet flagged as displayed. Once
     * updateNotficationDisplayedStatus or updateNotficationReadStatus sets the flag, the Flowable
     * re-emits without them.
     */
    @Query("SELECT *  FROM  OfflineRequests INNER JOIN (SELECT SubmissionMetaData.*,Evaluation.evaluationName as evaluationName,Evaluation.evaluationType as evaluationType,EvaluationRequest.evaluationName as evaluationActionName,Coverage.coverageName as coverageName,Module.moduleName as moduleName,ModuleChapter.chapterName as chapterName FROM SubmissionMetaData LEFT JOIN Module ON SubmissionMetaData.evaluationId= Module.moduleId LEFT JOIN EvaluationRequest ON SubmissionMetaData.evaluationId= EvaluationRequest.evalId LEFT JOIN ModuleChapter ON SubmissionMetaData.coverageId= ModuleChapter.chapterId LEFT JOIN EVALUATION ON SubmissionMetaData.evaluationId= EVALUATION.evaluationId LEFT JOIN Coverage ON SubmissionMetaData.coverageId= Coverage.coverageId) as MelvodorSubmission ON MelvodorSubmission.submissionId = OfflineRequests.requestEntityId WHERE (OfflineRequests.requestStatus=2 OR OfflineRequests.requestStatus=5) AND OfflineRequests.isNotificationDisplayed=0 GROUP BY OfflineRequests.offlineRequestId")
    public abstract Flowable<List<OutBoxItem>> getOutBoxNotificationItems();

    /**
     * Trace: a status-2 row with submitted=1 and viewed=0 is listed by getOutBoxItems. Calling
     * this with viewed=true hides it there, unless its submission has isSubmissionEdited=1.
     */
    @Query("UPDATE OfflineRequests SET isRequestGotSubmittedInOutBox=:isRequestGotSubmittedInOutBox,isOutBoxRequestViewedByUser=:isOutBoxRequestViewedByUser WHERE offlineRequestId=:offlineRequestId")
    public abstract void updateOutBoxViewedStatus(long offlineRequestId, boolean isRequestGotSubmittedInOutBox, boolean isOutBoxRequestViewedByUser);

    /**
     * REPLACE deletes a row whose key conflicts and inserts the new one. The returned value is the
     * SQLite row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Long insert(SubmissionMetaData submissionMetaData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<SubmissionMetaData> submissionMetaDataList);

    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId ")
    public abstract LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluation(long evaluationId);

    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and periodicityDate=:peroidicityDate")
    public abstract LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndPeriodicity(long evaluationId, long peroidicityDate);

    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and evaluationGroupId=:evaluationGroupId")
    public abstract Flowable<List<SubmissionMetaData>> getSubmissionsForSelectedCoverage(long evaluationId, long evaluationGroupId);

    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and evaluationGroupId=:evaluationGroupId")
    public abstract LiveData<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndCoverage(long evaluationId, long evaluationGroupId);

    /**
     * Removes every submission row for the evaluation and group, across all dates and levels.
     * Answer and evidence rows are not touched by this statement.
     */
    @Query("DELETE FROM SubmissionMetaData WHERE evaluationId=:evaluationId and evaluationGroupId=:evaluationGroupId")
    public abstract void deleteSubmissionsForParticularEvaluationAndCoverage(long evaluationId, long evaluationGroupId);

    @Query("DELETE FROM SubmissionMetaData WHERE evaluationId=:evaluationId and periodicityDate=:periodicityDate")
    public abstract void deleteSubmissionsForParticularEvaluationAndPeriodicity(long evaluationId, long periodicityDate);

    @Query("SELECT * FROM SubmissionMetaData WHERE evaluationId=:evaluationId and periodicityDate=:peroidicityDate")
    public abstract Flowable<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndPeriodicityRx(long evaluationId, long peroidicityDate);

    /**
     * Note the argument order: start time first, then the submissionId to update.
     */
    @Query("UPDATE SubmissionMetaData SET clientStartTime=:startTime WHERE submissionId=:submissionId")
    public abstract void updateClientStartTime(long startTime, long submissionId);

    /**
     * Matches on group and date string only, not evaluationId. Every submission in that group and
     * date gets the recordId. Example: recordId 57 for group 9 makes all those rows leave the
     * recordId<=0 pending queries.
     */
    @Query("UPDATE SubmissionMetaData SET recordId=:recordId WHERE evaluationGroupId=:evaluationGroupId and evaluationDateString=:convertedEvaluationDateString")
    public abstract void updateEvaluationSubmissionInLocal(long recordId, String convertedEvaluationDateString, long evaluationGroupId);

    @Query("DELETE FROM SubmissionMetaData")
    public abstract void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMelvodorAnswersList(List<Answer> answerList);

    /**
     * Deletes only this submission's answer to the question; other submissions' answers to it
     * stay.
     */
    @Query("DELETE FROM Answer WHERE questionId=:questionId and submissionId=:submissionId")
    public abstract void deleteMelvodorAnswer(long questionId, long submissionId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertMelvodorAnswer(Answer answer);

    /**
     * Keeps answers whose question's approvalLevel equals the level exactly; an answer with no
     * Question row is dropped by the INNER JOIN.
     */
    @Query("SELECT ANSWER.* FROM ANSWER INNER JOIN Question ON answer.questionId = Question.questionId where submissionId=:submissionId and approvalLevel=:level")
    public abstract List<Answer> getSurveyModuleAnswers(long submissionId, int level);

    /**
     * Example at level 3: an answer to a level-3 question qualifies, and so does a closer question
     * from level 1 when the evaluation's isConclusiveQuestionFloating is 1. A level-4 question
     * never does. A qualifying answer must also be answered, or belong to an imported or optional
     * question. In every case Answer.isQuestionVisible must be 1.
     */
    @Query("SELECT ANSWER.* FROM ANSWER INNER JOIN Question ON answer.questionId = Question.questionId INNER JOIN EvaluationInfo ON Question.evaluationId=EvaluationInfo.evaluationId where submissionId=:submissionId and ((Question.approvalLevel=:level) or (Question.isCloserQuestion =1 and EvaluationInfo.isConclusiveQuestionFloating=1 and Question.approvalLevel<:level)) and (ANSWER.isAnswered=1 or Question.isImported=1 or Question.isRequired=0) and Answer.isQuestionVisible=1")
    public abstract List<Answer> getMelvodorAnswersWithLevelAndIsVisibleToUserFilter(long submissionId, int level);

    @Query("DELETE FROM EvaluationEvidence WHERE questionId=:questionId and submissionId=:submissionId")
    public abstract void deleteEvaluationEvidencesByQuestionId(long questionId, long submissionId);

    /**
     * The second argument is compared with evidenceLocalId, so this removes at most the one
     * evidence with that local id under the question.
     */
    @Query("DELETE FROM EvaluationEvidence WHERE questionId=:questionId and evidenceLocalId =:evaluationId")
    public abstract void deleteEvaluationSingleEvidencesByQuestionIdAndEvaluationId(long questionId, long evaluationId);

    @Query("DELETE FROM EvaluationEvidence WHERE evidenceLocalId=:evidenceLocalId")
    public abstract void deleteEvaluationEvidence(long evidenceLocalId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEvaluationEvidences(List<EvaluationEvidence> evidences);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEvaluationEvidence(EvaluationEvidence evidence);

    @Query("SELECT * FROM EvaluationEvidence WHERE questionId=:questionId and submissionId=:submissionId")
    public abstract List<EvaluationEvidence> getSubmissionEvidencesByQuestionId(long questionId, long submissionId);

    /**
     * An evidence with no positive evidenceId and isProcessed 0 still needs processing.
     * getUnUploadedEvidences below drops the isProcessed test, so its result includes these rows.
     */
    @Query("SELECT * FROM EvaluationEvidence INNER JOIN Question ON EvaluationEvidence.questionId = Question.questionId where submissionId=:submissionId and evidenceId<=0 and isProcessed=0")
    public abstract List<EvaluationEvidence> getUnCompressedEvidences(long submissionId);

    @Query("SELECT * FROM EvaluationEvidence INNER JOIN Question ON EvaluationEvidence.questionId = Question.questionId where submissionId=:submissionId  and evidenceId<=0 ")
    public abstract List<EvaluationEvidence> getUnUploadedEvidences(long submissionId);

    /**
     * Narrows the unuploaded set to evidence where both isEvidenceMandatory and isEvidenceRequired
     * are 1. The EvaluationInfo join drops evidence whose evaluation has no EvaluationInfo row.
     */
    @Query("SELECT * FROM EvaluationEvidence INNER JOIN Question ON EvaluationEvidence.questionId = Question.questionId INNER JOIN EvaluationInfo ON Question.evaluationId=EvaluationInfo.evaluationId where submissionId=:submissionId and evidenceId<=0 and isEvidenceMandatory=1 and isEvidenceRequired=1")
    public abstract List<EvaluationEvidence> getUnuploadedMandatoryEvidences(long submissionId);

    /**
     * Flowable of the question total for an evaluation, re-emitted when Question changes.
     */
    @Query("SELECT COUNT(Question.questionId) FROM Question where evaluationId=:evaluationId")
    public abstract Flowable<Integer> getQuestionsCount(long evaluationId);

    /**
     * Counts answers with isAnswered=1 in the submission. Answers whose question or EvaluationInfo
     * row is missing are not counted because of the INNER JOINs.
     */
    @Query("SELECT COUNT(ANSWER.answerId) FROM ANSWER INNER JOIN Question ON answer.questionId = Question.questionId INNER JOIN EvaluationInfo ON Question.evaluationId=EvaluationInfo.evaluationId where submissionId=:submissionId AND isAnswered=1")
    public abstract Flowable<Integer> getMelvodorSubmissonAnswersCount(long submissionId);

    /**
     * Blocking lookup by primary key, null when absent; the methods below run the same query as
     * Single, Flowable and another blocking form.
     */
    @Query("SELECT * FROM SubmissionMetaData WHERE submissionId=:submissionId")
    public abstract MelvodorSubmission getMelvodorSubmission(long submissionId);

    /**
     * Fails with EmptyResultSetException if the id is absent.
     */
    @Query("SELECT * FROM SubmissionMetaData WHERE submissionId=:submissionId")
    public abstract Single<MelvodorSubmission> getSingleEvaluationSubmissionByIdRx(long submissionId);

    @Query("SELECT * FROM SubmissionMetaData WHERE submissionId=:submissionId")
    public abstract Flowable<MelvodorSubmission> getEvaluationSubmissionByIdRx(long submissionId);

    @Query("SELECT * FROM SubmissionMetaData WHERE submissionId=:submissionId")
    public abstract Flowable<MelvodorSubmission> getEvaluationSubmissionById(long submissionId);

    @Query("SELECT * FROM SubmissionMetaData WHERE submissionId=:submissionId")
    public abstract MelvodorSubmission getEvaluationSubmissionByIdSync(long submissionId);

    /**
     * Marks one request both read and displayed, so it also leaves getOutBoxNotificationItems.
     */
    @Query("UPDATE OfflineRequests SET isNotificationRead=1,isNotificationDisplayed=1 WHERE offlineRequestId=:notificationItem")
    public abstract void updateNotficationReadStatus(Long notificationItem);

    /**
     * Room expands the list into the IN clause; an empty list updates nothing.
     */
    @Query("UPDATE OfflineRequests SET isNotificationDisplayed=1 WHERE offlineRequestId IN (:notificationItems)")
    public abstract void updateNotficationDisplayedStatus(List<Long> notificationItems);


    /**
     * Runs the delete and insert in one transaction, so readers never see the question with its
     * old evidence gone and the new list not yet written. The delete matches on questionId and
     * submissionId, so other submissions that have that question keep their rows. An empty list
     * leaves the question with no evidence in this submission.
     */
    @Transaction
    public void updateEvidences(List<EvaluationEvidence> evidences, long questionId, long submissionId) {
        // Must run before the insert; swapped, this delete would remove the rows just written.
        deleteEvaluationEvidencesByQuestionId(questionId, submissionId);
        // REPLACE lets an evidence whose key already exists overwrite that row instead of failing.
        // Nothing checks that the passed evidence carries this questionId and submissionId.
        insertEvaluationEvidences(evidences);
    }


}
