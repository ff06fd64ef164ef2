/*
 * Room data access for an evaluation's full content tree: the EvaluationInfo root with its
 * coverages and approvers, a main section, nested sub sections, questions, and each question's
 * options and rating questions. Saving walks the tree depth first and writes children before their
 * parents, ending with the EvaluationInfo row. No content is deleted here. updateEvaluationInfo
 * first sets isActive=0 in every child table for the evaluationId and then re-inserts with
 * REPLACE. Rows present in the new tree are overwritten with the incoming values, and rows absent
 * from it remain as inactive rows. Reads return single rows, lists, paged coverages or Rx streams
 * keyed by evaluationId.
 */
package com.android.melvodor.data.local.dao.process.evaluation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSection;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSubSection;
import com.android.melvodor.data.local.entity.process.evaluation.question.ApproverInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.submission.CoverageSubmission;
import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class EvaluationInfoDao {

    /**
     * Every insert here uses REPLACE, so a row with the same primary key is deleted and rewritten
     * with the incoming values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void _insert(EvaluationInfo evaluation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void _insertAllContacts(List<User> user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void _insertAllEvaluationCoverages(List<EvaluationCoverage> evalCoverages);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void _insertAllApproverInfo(List<ApproverInfo> approverInfoList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void __insertEvaluationMainSection(EvaluationSection evaluationSection);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void _insertEvaluationSubSection(EvaluationSubSection evaluationSubSection);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void __insertEvaluationQuestion(Question question);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void __insertQuestionOptions(List<QuestionOptions> questionOptions);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void __insertRatingQuestions(List<RatingQuestion> ratingQuestions);


    /**
     * Each deactivation query clears isActive in one table for one evaluationId and leaves other
     * evaluations untouched.
     */
    @Query("UPDATE EvaluationMainSection SET isActive=0 WHERE evaluationId = :evaluationId")
    abstract void _deActivateAllMainSectionsByEvaluationId(long evaluationId);

    @Query("UPDATE EvaluationSubSection SET isActive=0 WHERE evaluationId = :evaluationId")
    abstract void _deActivateAllSubSectionsByEvaluationId(long evaluationId);

    @Query("UPDATE Question SET isActive=0 WHERE evaluationId = :evaluationId")
    abstract void _deActivateAllQuestionsByEvaluationId(long evaluationId);

    @Query("UPDATE ApproverInfo SET isActive=0 WHERE evaluationId = :evaluationId")
    abstract void _deActivateAllEvaluationApproverInfoByEvaluationId(long evaluationId);

    @Query("UPDATE RatingQuestion SET isActive=0 WHERE evaluationId = :evaluationId")
    abstract void _deActivateAllRatingQuestionsByEvaluationId(long evaluationId);

    @Query("UPDATE QuestionOptions SET isActive=0 WHERE evaluationId = :evaluationId")
    abstract void _deActivateAllOptionsByEvaluationId(long evaluationId);

    @Query("UPDATE Coverage SET isActive=0 WHERE evaluationId = :evaluationId")
    abstract void _deActivateAllEvaluationCoveragesByEvaluationId(long evaluationId);


    /**
     * Writes coverages, approver info and the section tree before the EvaluationInfo row itself.
     * It deactivates nothing, so on its own it only adds or overwrites rows; updateEvaluationInfo
     * pairs it with the deactivation step.
     */
    public void insertEvluationInfo(@NonNull EvaluationInfo evaluation) {
        _insertAllEvaluationCoverages(evaluation.coverages);
        _insertAllApproverInfo(evaluation.approverInfoList);
        // mainSection must be non-null, because its mainSubSections list is iterated directly.
        _insertEvaluationMainSection(evaluation.mainSection);
        _insert(evaluation);

    }

    private void _insertEvaluationMainSection(@NonNull EvaluationSection mainSection) {
        // Sub sections and their questions are inserted before the main section row.
        _insertEvaluationSubSections(mainSection.mainSubSections);
        __insertEvaluationMainSection(mainSection);
    }

    // Nested sub sections are stored before their parent
    private void _insertEvaluationSubSections(@NonNull List<EvaluationSubSection> evaluationSubSectionList) {
        // Recursion depth equals the nesting depth of the sub sections, and a null or empty nested
        // list stops the descent. Within one sub section the order is: deeper sub sections, then
        // its questions, then the sub section row. Example: S1 containing S2 writes S2's
        // questions, then S2, then S1's questions, then S1.
        for (EvaluationSubSection evaluationSubSection : evaluationSubSectionList) {
            if (evaluationSubSection.evaluationSubSections != null && evaluationSubSection.evaluationSubSections.size() > 0)
                _insertEvaluationSubSections(evaluationSubSection.evaluationSubSections);
            _insertEvaluationQuestions(evaluationSubSection.sectionQuestionParents);
            _insertEvaluationSubSection(evaluationSubSection);
        }
    }

    public void _insertEvaluationQuestions(@Nullable List<Question> evaluationQuestions) {
        // A null question list is skipped. Each question's options and ratingQuestions must be
        // non-null, since isEmpty is called on them, and empty lists skip the batch insert.
        // Options and rating questions are written before the question row.
        if (evaluationQuestions != null)
            for (Question q : evaluationQuestions) {
                if (!q.options.isEmpty())
                    __insertQuestionOptions(q.options);
                if (!q.ratingQuestions.isEmpty())
                    __insertRatingQuestions(q.ratingQuestions);
                __insertEvaluationQuestion(q);
            }
    }

    /**
     * Sub sections are deactivated before main sections; both are matched on evaluationId only.
     */
    public void __deActivateAllMainSectionsByEvaluationId(long evaluationId){
        _deActivateAllSubSectionsByEvaluationId(evaluationId);
        _deActivateAllMainSectionsByEvaluationId(evaluationId);
    }

    public void deActivateEvaluationInfoById(long evaluationId, boolean deActivateCoverages) {
        if (deActivateCoverages)
            _deActivateAllEvaluationCoveragesByEvaluationId(evaluationId);
        _deActivateAllEvaluationApproverInfoByEvaluationId(evaluationId);
        __deActivateAllMainSectionsByEvaluationId(evaluationId);
        _deActivateAllQuestionsByEvaluationId(evaluationId);
        _deActivateAllRatingQuestionsByEvaluationId(evaluationId);
        _deActivateAllOptionsByEvaluationId(evaluationId);
    }

    @Transaction
    public void updateEvaluationInfo(@NonNull EvaluationInfo evaluation, boolean deActivateCoverages) {
        // Deactivate first, then insert: in the reverse order the freshly inserted rows would be
        // marked inactive.
        deActivateEvaluationInfoById(evaluation.evaluationId, deActivateCoverages);
        insertEvluationInfo(evaluation);
    }

    @Query("SELECT * FROM EvaluationInfo WHERE evaluationId = :evaluationId")
    public abstract EvaluationInfo getEvaluationInfoByIdSynchronous(long evaluationId);

    @Query("SELECT * FROM Question WHERE questionId = :questionId and evaluationId=:evaluationId")
    public abstract Question getMobileQuestionByQuestionId(long questionId, long evaluationId);

    /**
     * Counts every sub section row for the evaluation, including inactive ones.
     */
    @Query("SELECT count(evalSubSectionId) FROM EvaluationSubSection WHERE evaluationId = :evaluationId")
    public abstract Flowable<Integer> getNumberOfSections(long evaluationId);

    @Query("SELECT * FROM EvaluationInfo WHERE evaluationId = :evaluationId")
    public abstract Flowable<EvaluationInfo> getEvaluationInfoByIdRx(long evaluationId);

    /**
     * These four coverage lookups share one query and differ only in how the result is delivered.
     * The Flowable emits the first matching row, the sync call returns it or null, and the Single
     * fails when no row matches.
     */
    @Query("SELECT * FROM Coverage WHERE evaluationGroupId = :evaluationGroupId")
    public abstract Flowable<EvaluationCoverage> getCoverageByEvaluationGroupIdRx(long evaluationGroupId);

    @Query("SELECT * FROM Coverage WHERE evaluationGroupId = :evaluationGroupId")
    public abstract EvaluationCoverage getCoverageByEvaluationGroupIdSync(long evaluationGroupId);

    @Query("SELECT * FROM Coverage WHERE evaluationGroupId = :evaluationGroupId")
    public abstract Single<EvaluationCoverage> getCoverageByEvaluationGroupIdRxSingle(long evaluationGroupId);

    @Query("SELECT * FROM Coverage WHERE evaluationGroupId = :evaluationGroupId")
    public abstract Flowable<EvaluationCoverage> getCoverageByEvalGroupID(long evaluationGroupId);


    /**
     * The subquery narrows submissions to one periodicity date and evaluation and keeps one row
     * per evaluationGroupId. The left join attaches that row to the coverage with the same
     * coverageId, and coverages without one get null submission fields. Results sort by squared
     * distance in degrees from the given point, which gives the same order as the distance itself.
     * Example: from (10, 20), a coverage at (11, 22) scores 1+4=5 and comes before one at (10,
     * 23), which scores 9.
     */
    @Query("SELECT Coverage.*,Submissions.recordId as submissionRecordId,Submissions.clientSubmissionTime as clientSubmissionTime,Submissions.clientStartTime as clientStartTime " +
            "  FROM Coverage LEFT JOIN (SELECT * FROM SubmissionMetaData WHERE SubmissionMetaData.periodicityDate =:periodicityDate AND SubmissionMetaData.evaluationId=:evaluationId " +
            "GROUP BY SubmissionMetaData.evaluationGroupId) as Submissions on Coverage.coverageId=Submissions.coverageId " +
            "WHERE (Coverage.evaluationId = :evaluationId AND Coverage.isActive=1 AND Coverage.coverageName LIKE :searchQuery)" +
            " ORDER BY ((Coverage.latitude-:latitude)*(Coverage.latitude-:latitude)) + ((Coverage.longitude - :longitude)*(Coverage.longitude -:longitude)) ASC")
    public abstract DataSource.Factory<Integer, CoverageSubmission> getCoverageSubmissionForParticularEvaluation_Periodicity(final long periodicityDate,final long evaluationId,final String searchQuery,final double latitude,final double longitude);

    @Query("SELECT * FROM EvaluationInfo WHERE evaluationId = :evaluationId")
    public abstract Single<EvaluationInfo> getEvaluationInfoByIdRxSingle(long evaluationId);

    @Query("SELECT * FROM ApproverInfo WHERE evaluationId = :evaluationId AND isActive=1")
    public abstract List<ApproverInfo> getActiveApproverInfoByEvaluationIdSynchronous(long evaluationId);

    /**
     * Active questions of one chapter, ordered by section, sub section and evaluationQuestionId.
     */
    @Query("SELECT * FROM Question WHERE evaluationId=:moduleId AND chapterId = :chapterId AND isActive=1 ORDER BY sectionNo,subsecNo,evaluationQuestionId")
    public abstract Single<List<Question>> getMobileChapterQuestionsByEvaluationIdRxSingle(long moduleId, long chapterId);

    /**
     * Same query without the isActive filter, so deactivated questions are returned too.
     */
    @Query("SELECT * FROM Question WHERE evaluationId=:moduleId AND chapterId = :chapterId ORDER BY sectionNo,subsecNo,evaluationQuestionId")
    public abstract List<Question> getMobileChapterQuestionsByEvaluationIdRxSingleSync(long moduleId, long chapterId);

    @Query("SELECT * FROM Question WHERE evaluationId = :evaluationId AND isActive=1 ORDER BY sectionNo,subsecNo,evaluationQuestionId")
    public abstract Flowable<List<Question>> getMobileQuestionsByEvaluationIdRx(long evaluationId);

    /**
     * Orders questions within a sub section by qOrder, not by evaluationQuestionId as the Flowable
     * variant does.
     */
    @Query("SELECT * FROM Question WHERE evaluationId = :evaluationId AND isActive=1  ORDER BY sectionNo,subsecNo,qOrder")
    public abstract Single<List<Question>> getMobileQuestionsByEvaluationIdRxSingle(long evaluationId);


    @Query("SELECT * FROM Coverage WHERE isActive=1 AND evaluationId = :evaluationId")
    public abstract Flowable<List<EvaluationCoverage>> getCoverageListByEvaluationIdRx(final long evaluationId);

    /**
     * No isActive filter: imported questions are reported even after deactivation.
     */
    @Query("SELECT questionId from Question WHERE evaluationId=:evaluationId and isImported=1")
    public abstract Single<List<Long>> getImportedQuestionsByEvaluationId(long evaluationId);


}
