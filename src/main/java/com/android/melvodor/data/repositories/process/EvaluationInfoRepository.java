/*
 * Serves one evaluation's details, coverages, questions, approvers and submission pages from the
 * local DAOs, and fetches evaluation records from the server. A shared instance holds the web
 * service, two DAOs and one paging configuration. The API methods run on the IO scheduler and
 * deliver results on the main thread. The DAO readers come in stream, single-shot and plain
 * blocking forms, and the blocking ones run on the caller's thread. Server results are stored with
 * updateEvaluationInfo or updateEvaluationInfoRxSync.
 */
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
import com.android.melvodor.data.local.entity.process.evaluation.question.ApproverInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.submission.CoverageSubmission;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

public class EvaluationInfoRepository {

    /**
     * Only read and written inside the class lock in getInstance, so it is not volatile like the
     * group repository's instance.
     */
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

        // The same paging setup as the other repositories: pages of 50, a prefetch distance of 100
        // and null placeholders for unloaded rows.
        pagedListConfig =
                (new PagedList.Config.Builder()).setEnablePlaceholders(true).setPrefetchDistance(100).
                        setPageSize(50).
                        build();
    }

    /**
     * Takes the class lock on every call before checking. The Context from the first call is the
     * one kept, and later Contexts are ignored.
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
     * Swaps in a fresh instance built from this Context; callers still holding the old one keep
     * using it.
     */
    public static void resetEvaluationInfoRepository(Context context) {
        sInstance = new EvaluationInfoRepository(context);
    }

    /**
     * The request runs on the IO scheduler and its result or error arrives on the main thread.
     */
    public Single<EvaluationInfo> fetchEaluationInfoFromApi(long evaluationId) {
        return melvodorWebService.fetchEvaluationInfo(evaluationId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returned without scheduler operators, unlike the API methods, so threading is left to the
     * DAO stream and the subscriber.
     */
    public Flowable<EvaluationCoverage> getCoverageByEvalGroupID(long evaluationGroupId) {
        return evaluationInfoDao.getCoverageByEvalGroupID(evaluationGroupId);

    }

    public Single<List<Question>> getMobileChapterQuestionsByEvaluationIdRxSingle(long chapterID, long evaluationId) {
        return evaluationInfoDao.getMobileChapterQuestionsByEvaluationIdRxSingle(chapterID, evaluationId);

    }


    /**
     * Called straight through, so the query blocks whichever thread calls this method.
     */
    public List<Question> getMobileChapterQuestionsByEvaluationIdRxSingleSync(long chapterID, long evaluationId) {
        return evaluationInfoDao.getMobileChapterQuestionsByEvaluationIdRxSingleSync(chapterID, evaluationId);


    }

    public Flowable<EvaluationCoverage> getCoverageByEvaluationGroupIdRx(long evaluationID) {
        return evaluationInfoDao.getCoverageByEvaluationGroupIdRx(evaluationID);

    }

    public Single<EvaluationCoverage> getCoverageByEvaluationGroupIdRxSingle(long evaluationID) {
        return evaluationInfoDao.getCoverageByEvaluationGroupIdRxSingle(evaluationID);

    }

    public EvaluationCoverage getCoverageByEvaluationGroupIdSync(long evaluationID) {
        return evaluationInfoDao.getCoverageByEvaluationGroupIdSync(evaluationID);
    }

    /**
     * Builds a paged stream of submissions for one evaluation and coverage, filtered by searchKV
     * and given the device position.
     */
    public Flowable<PagedList<CoverageSubmission>> getCoverageSubmissionForParticularEvaluation_Periodicity(long evaluationID,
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
        // The DAO takes latitude before longitude, which is the reverse of the local declarations.
        // With a null location both are 0. LATEST means a slow subscriber skips to the newest
        // PagedList instead of buffering the ones in between.
        return new RxPagedListBuilder<>(evaluationInfoDao.getCoverageSubmissionForParticularEvaluation_Periodicity(evaluationID,
                coverageId,
                searchKV,
                latitude, longitude),
                pagedListConfig)

                .buildFlowable(BackpressureStrategy.LATEST);

    }

    public Flowable<List<EvaluationCoverage>> getCoveragesListByEvaluationIdRx(long evaluationID) {
        return evaluationInfoDao.getCoverageListByEvaluationIdRx(evaluationID);

    }

    public Flowable<EvaluationInfo> getEvaluationInfoByEvaluationIdRx(long evaluationId) {
        return evaluationInfoDao.getEvaluationInfoByIdRx(evaluationId);


    }

    /**
     * Makes the same DAO call as getEvaluationInfoByIdRxSingle, so the two return the same data.
     */
    public Single<EvaluationInfo> getEvaluationInfoByEvaluationIdRxSingle(long evaluationId) {
        return evaluationInfoDao.getEvaluationInfoByIdRxSingle(evaluationId);
    }

    public Single<EvaluationInfo> getEvaluationInfoByIdRxSingle(long evaluationId) {
        return evaluationInfoDao.getEvaluationInfoByIdRxSingle(evaluationId);
    }

    public EvaluationInfo getEvaluationInfoByIdSynchronous(long evaluationId) {
        return evaluationInfoDao.getEvaluationInfoByIdSynchronous(evaluationId);
    }

    public List<ApproverInfo> getActiveApproverInfoByEvaluationIdSynchronous(long evaluationId) {
        return evaluationInfoDao.getActiveApproverInfoByEvaluationIdSynchronous(evaluationId);
    }

    /**
     * The server fetch is keyed by evaluation, evaluation user, coverage and periodicity type,
     * with the result delivered on the main thread.
     */
    public Single<EvaluationInfo> getEvaluationSubmissionRecord(long evaluationID, long evaluationUserId, long coverageId,
                                                           int periodicityType) {
        return melvodorWebService.fetchEvaluationRecord(evaluationID, evaluationUserId,
                coverageId, periodicityType).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());

    }

    public Single<List<Question>> getMobileQuestionsByEvaluationIdRxSingle(long evaluationId) {
        return evaluationInfoDao.getMobileQuestionsByEvaluationIdRxSingle(evaluationId);

    }

    public Flowable<List<Question>> getMobileQuestionsByEvaluationIdRx(long evaluationId) {
        return evaluationInfoDao.getMobileQuestionsByEvaluationIdRx(evaluationId);

    }

    /**
     * Emits a list of question ids for the evaluation, taken from the DAO's imported-questions
     * query.
     */
    public Single<List<Long>> getImportedQuestionsByEvaluationId(long evaluationId) {
        return evaluationInfoDao.getImportedQuestionsByEvaluationId(evaluationId);
    }

    public Question getMobileQuestionbyQuestionId(long currentEvaluationID, long questionId) {

        return evaluationInfoDao.getMobileQuestionByQuestionId(currentEvaluationID,questionId);
    }

    public Flowable<Integer> getNumberOfSections(long evaluationId) {
        return evaluationInfoDao.getNumberOfSections(evaluationId);

    }

    /**
     * When isFullEvalInfo is set, the subset from EvaluationInfo.getEvaluationSubSet is inserted
     * through evaluationDao before the update. The DAO update then receives true in both cases.
     * With no observeOn, completion is signalled on the IO thread.
     */
    public io.reactivex.Completable updateEvaluationInfo(final EvaluationInfo evaluationInfo, boolean isFullEvalInfo) {
        return io.reactivex.Completable.fromAction(() -> {
            if (isFullEvalInfo) {
                evaluationDao.insert(EvaluationInfo.getEvaluationSubSet(evaluationInfo));
            }
            evaluationInfoDao.updateEvaluationInfo(evaluationInfo,
                    true);
        }).subscribeOn(Schedulers.io());

    }
    /**
     * Runs on the calling thread and inserts no subset. Unlike updateEvaluationInfo, it passes
     * isFullEvalInfo straight to the DAO.
     */
    public void updateEvaluationInfoRxSync(final EvaluationInfo evaluationInfo,
                                boolean isFullEvalInfo){

        evaluationInfoDao.updateEvaluationInfo(evaluationInfo,
                isFullEvalInfo);


    }
    /**
     * questionIDs goes to the web service as a single string, exactly as the caller built it.
     */
    public Single<EvaluationInfo> fetchEvaluationRecordForImportedQuestions(long evaluationId,long userId,String questionIDs) {

        return melvodorWebService.fetchEvaluationRecordForImportedQuestions(evaluationId,userId,questionIDs).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());




    }
}
