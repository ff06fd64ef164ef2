package com.android.melvodor.data.repositories.process;

import android.content.Context;
import android.location.Location;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationDao;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationInfoDao;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.submission.CoverageSubmission;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.e0.b.a_2;
import io.reactivex.g;
import io.reactivex.k0.b_2;
import io.reactivex.y;

import java.util.List;

/**
 * Reads evaluation info, coverages, questions and coverage submissions from the local DAOs, and
 * fetches evaluation info and records from the web service.
 */
public class EvaluationInfoRepository {

    private static EvaluationInfoRepository sInstance;
    private MelvodorWebService melvodorWebService;
    private Context context;
    private AppExecutors executor;
    private EvaluationDao evaluationDao;
    private EvaluationInfoDao evaluationInfoDao;
    private PagedList.Config pagedListConfig;


    public EvaluationInfoRepository(Context context) {
        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase db = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        evaluationInfoDao = db.evaluationInfoDao();
        evaluationDao = db.melvodorEvaluationDao();

        // Same paging as the other process repositories: 50 rows per page, prefetch 100 rows,
        // placeholders on.
        pagedListConfig =
                (new PagedList.Config.Builder()).setEnablePlaceholders(true).setPrefetchDistance(100).
                        setPageSize(50).
                        build();
    }

    /**
     * Unlike the other repositories, this always takes the lock, even once the instance exists.
     * The first Context passed is the one kept.
     */
    public static EvaluationInfoRepository getInstance(final Context context) {
        synchronized (EvaluationInfoRepository.class) {
            if (sInstance == null) {
                sInstance = new EvaluationInfoRepository(context);
            }
        }
        return sInstance;
    }

    /**
     * Swaps the shared instance outside the lock; references taken earlier still point at the old
     * one.
     */
    public static void resetEvaluationInfoRepository(Context context) {
        sInstance = new EvaluationInfoRepository(context);
    }

    public y<EvaluationInfo> fetchEaluationInfoFromApi(long evaluationId) {
        return melvodorWebService.fetchEvaluationInfo(evaluationId).
                b(b_2.b()).
                a(a_2.a());
    }

    public g<EvaluationCoverage> getCoverageByEvalGroupID(long evaluationGroupId) {
        return evaluationInfoDao.getCoverageByEvalGroupID(evaluationGroupId);

    }

    public y<List<Question>> getMobileChapterQuestionsByEvaluationIdRxSingle(long chapterID, long evaluationId) {
        return evaluationInfoDao.getMobileChapterQuestionsByEvaluationIdRxSingle(chapterID, evaluationId);

    }


    /**
     * Runs the query on the calling thread and blocks until it returns.
     */
    public List<Question> getMobileChapterQuestionsByEvaluationIdRxSingleSync(long chapterID, long evaluationId) {
        return evaluationInfoDao.getMobileChapterQuestionsByEvaluationIdRxSingleSync(chapterID, evaluationId);


    }

    public g<EvaluationCoverage> getCoverageByEvaluationGroupIdRx(long evaluationID) {
        return evaluationInfoDao.getCoverageByEvaluationGroupIdRx(evaluationID);

    }

    public y<EvaluationCoverage> getCoverageByEvaluationGroupIdRxSingle(long evaluationID) {
        return evaluationInfoDao.getCoverageByEvaluationGroupIdRxSingle(evaluationID);

    }

    public EvaluationCoverage getCoverageByEvaluationGroupIdSync(long evaluationID) {
        return evaluationInfoDao.getCoverageByEvaluationGroupIdSync(evaluationID);
    }

    public g<PagedList<CoverageSubmission>> getCoverageSubmissionForParticularEvaluation_Periodicity(long evaluationID,
                                                                                                     long coverageId,
                                                                                                     String searchKV,
                                                                                                     Location location) {

        // Without a known location the query uses 0,0
        double longitude = 0;
        double latitude = 0;
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();

        }
        // Latitude goes before longitude here, the reverse of the local variable order above;
        // swapping them would silently query the wrong point.
        return new RxPagedListBuilder<>(evaluationInfoDao.getCoverageSubmissionForParticularEvaluation_Periodicity(evaluationID,
                coverageId,
                searchKV,
                latitude, longitude),
                pagedListConfig)

                .buildFlowable(BackpressureStrategy.LATEST);

    }

    public g<List<EvaluationCoverage>> getCoveragesListByEvaluationIdRx(long evaluationID) {
        return evaluationInfoDao.getCoverageListByEvaluationIdRx(evaluationID);

    }

    public g<EvaluationInfo> getEvaluationInfoByEvaluationIdRx(long evaluationId) {
        return evaluationInfoDao.getEvaluationInfoByIdRx(evaluationId);


    }

    /**
     * Same DAO call as getEvaluationInfoByIdRxSingle below; both return identical results.
     */
    public y<EvaluationInfo> getEvaluationInfoByEvaluationIdRxSingle(long evaluationId) {
        return evaluationInfoDao.getEvaluationInfoByIdRxSingle(evaluationId);
    }

    public y<EvaluationInfo> getEvaluationInfoByIdRxSingle(long evaluationId) {
        return evaluationInfoDao.getEvaluationInfoByIdRxSingle(evaluationId);
    }

    public EvaluationInfo getEvaluationInfoByIdSynchronous(long evaluationId) {
        return evaluationInfoDao.getEvaluationInfoByIdSynchronous(evaluationId);
    }

    public y<EvaluationInfo> getEvaluationSubmissionRecord(long evaluationID, long evaluationUserId, long coverageId,
                                                           int periodicityType) {
        return melvodorWebService.fetchEvaluationRecord(evaluationID, evaluationUserId,
                coverageId, periodicityType).
                b(b_2.b()).
                a(a_2.a());

    }

    public y<List<Question>> getMobileQuestionsByEvaluationIdRxSingle(long evaluationId) {
        return evaluationInfoDao.getMobileQuestionsByEvaluationIdRxSingle(evaluationId);

    }

    public g<List<Question>> getMobileQuestionsByEvaluationIdRx(long evaluationId) {
        return evaluationInfoDao.getMobileQuestionsByEvaluationIdRx(evaluationId);

    }

    public y<List<Long>> getImportedQuestionsByEvaluationId(long evaluationId) {
        return evaluationInfoDao.getImportedQuestionsByEvaluationId(evaluationId);
    }

    /**
     * Synchronous lookup keyed by both the evaluation and the question id.
     */
    public Question getMobileQuestionbyQuestionId(long currentEvaluationID, long questionId) {

        return evaluationInfoDao.getMobileQuestionByQuestionId(currentEvaluationID,questionId);
    }

    public g<Integer> getNumberOfSections(long evaluationId) {
        return evaluationInfoDao.getNumberOfSections(evaluationId);

    }

    /**
     * With isFullEvalInfo set, the Evaluation subset is inserted before the info update, so the
     * row exists when the info is written. The DAO update always receives true here, whatever the
     * flag says.
     */
    public io.reactivex.a_2 updateEvaluationInfo(final EvaluationInfo evaluationInfo, boolean isFullEvalInfo) {
        return io.reactivex.a_2.b(() -> {
            if (isFullEvalInfo) {
                evaluationDao.insert(EvaluationInfo.getEvaluationSubSet(evaluationInfo));
            }
            evaluationInfoDao.updateEvaluationInfo(evaluationInfo,
                    true);
        }).b(b_2.b());

    }
    /**
     * Runs on the calling thread, forwards isFullEvalInfo unchanged and never inserts the
     * Evaluation subset.
     */
    public void updateEvaluationInfoRxSync(final EvaluationInfo evaluationInfo,
                                boolean isFullEvalInfo){

        evaluationInfoDao.updateEvaluationInfo(evaluationInfo,
                isFullEvalInfo);


    }
    /**
     * questionIDs goes to the web service as a single string, unchanged.
     */
    public y<EvaluationInfo> fetchEvaluationRecordForImportedQuestions(long evaluationId,long userId,String questionIDs) {

        return melvodorWebService.fetchEvaluationRecordForImportedQuestions(evaluationId,userId,questionIDs).
                b(b_2.b()).
                a(a_2.a());




    }
}
