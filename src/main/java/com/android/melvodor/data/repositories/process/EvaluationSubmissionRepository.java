/*
 * Stores evaluation submissions, answers and evidence through local DAOs and sends them to the
 * server through the web service. The create methods build a SubmissionMetaData, insert it when
 * the Single is subscribed, and return a MelvodorSubmission that carries the generated id.
 * submitProcess, submitSurveyOrModuleQuestions and uploadEvidence make blocking network calls and
 * write the outcome into a MelvodorResponse status: 2 for success, 3 for connection problems, 5
 * for other failures. Callers can then save the changed objects through updateSumission or
 * updateEvidence. Most reads pass straight through to the DAO, while writes run in one of three
 * ways: queued on the disk IO executor, deferred in a Completable until it is subscribed, or run
 * at once on the calling thread.
 */
package com.android.melvodor.data.repositories.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import androidx.paging.DataSource;
import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.CoverageSelectionFragment;
import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.ResponseEntities.process.EvidenceUploadResponse;
import com.android.melvodor.data.local.ResponseEntities.process.MelvodorSubmissionResponse;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.process.evaluation_request.EvaluationRequestDao;
import com.android.melvodor.data.local.dao.process.submission.EvaluationSubmissionDao;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.util.MelvodorConstants;
import com.google.gson.JsonSyntaxException;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Holds one lazily created shared instance and keeps no cached data of its own. All state lives in
 * the DAOs and in the objects that callers pass in and get back.
 */
public class EvaluationSubmissionRepository {

    /**
     * Written by getInstance on first use and overwritten each time
     * resetEvaluationSubmissionRepository runs.
     */
    private static EvaluationSubmissionRepository sInstance;
    private EvaluationSubmissionDao evaluationSubmissionDao;
    private EvaluationRequestDao evaluationRequestDao;
    private MelvodorWebService melvodorWebService;
    private AppExecutors executor;
    /**
     * Used to read string resources for error messages and to convert dates in
     * updateEvaluationSubmissionInLocal.
     */
    private Context context;
    /**
     * Used only by getOutBoxPagination: pages of 50 rows, no placeholders, and loading of the next
     * page starts when 100 items remain.
     */
    private PagedList.Config pagedListConfig;
    private FirebaseLogger firebaseLogger;

    /**
     * Builds every collaborator from the given context. The constructor is public, so a caller can
     * create an instance apart from the shared one.
     */
    public EvaluationSubmissionRepository(Context context) {
        this.context = context;
        executor = AppExecutors.getInstance();
        firebaseLogger = FirebaseLogger.getInstance(context);
        MelvodorDatabase db = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        evaluationSubmissionDao = db.evaluationSubmissionDao();
        evaluationRequestDao = db.melvodorEvaluationRequestDao();
        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(false).setPrefetchDistance(100).setPageSize(50).build();
    }

    /**
     * The class lock makes sure only one instance is built when threads race on the first call.
     * Only the first caller's context is used; contexts passed later are ignored.
     */
    public static EvaluationSubmissionRepository getInstance(Context context) {
        synchronized (EvaluationSubmissionRepository.class) {
            if (EvaluationSubmissionRepository.sInstance == null) {
                EvaluationSubmissionRepository.sInstance = new EvaluationSubmissionRepository(context);
            }
        }
        return EvaluationSubmissionRepository.sInstance;
    }

    /**
     * Returns an empty string when no extension can be found. If an extension is found but
     * MimeTypeMap does not know it, the result can be null. For example, for /x/my photo.jpg the
     * first lookup finds no extension because of the space; after stripping whitespace the name
     * becomes myphoto.jpg, and jpg resolves to image/jpeg.
     */
    public static String getMimeType(String url) {
        String type = "";
        String extension;
        if (!TextUtils.isEmpty((extension = MimeTypeMap.getFileExtensionFromUrl(url)))) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        } else {
            // retry with whitespace stripped from the url
            extension = MimeTypeMap.getFileExtensionFromUrl(url.replaceAll("\\s+", ""));
            if (!TextUtils.isEmpty(extension)) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        return type;
    }

    /**
     * Always builds a new instance and stores it as the shared one, without taking the lock that
     * getInstance uses. Objects that kept the old instance go on using it.
     */
    public static EvaluationSubmissionRepository resetEvaluationSubmissionRepository(Context context) {
        EvaluationSubmissionRepository.sInstance = new EvaluationSubmissionRepository(context);
        return EvaluationSubmissionRepository.sInstance;
    }

    /**
     * The metadata, including clientStartTime, is built when this method is called, but the insert
     * waits until the Single is subscribed. coverageId is set equal to groupId, and recordId is 0
     * because nothing exists on the server yet.
     */
    public Single<MelvodorSubmission> createChapterSubmission(long evaluationId, long groupId, int baseModuleType) {
        SubmissionMetaData metaData = new SubmissionMetaData();
        metaData.evaluationId = evaluationId;
        metaData.evaluationGroupId = groupId;
        metaData.coverageId = groupId;
        metaData.clientStartTime = System.currentTimeMillis();
        metaData.submissionType = baseModuleType;
        metaData.recordId = 0;
        return Single.fromCallable(new Callable<MelvodorSubmission>() {
            @Override
            public MelvodorSubmission call() {
                MelvodorSubmission melvodorSubmission = new MelvodorSubmission();
                // The id returned by the insert becomes submissionId. Each new subscription
                // inserts the same metadata object again and overwrites that id.
                long id = evaluationSubmissionDao.insert(metaData);
                metaData.submissionId = id;
                melvodorSubmission.submissionMetaData = metaData;
                return melvodorSubmission;
            }
        });
    }


    /**
     * unusedId is never read. Every other argument is copied into the metadata, which is inserted
     * only when the Single is subscribed.
     */
    public Single<MelvodorSubmission> createEvaluationSubmissionRx(String evaluationDateDisplayString, final long evaluationId, long unusedId, long periodicityDate, final long groupId, long coverageId, String evaluationDateString, int assignedLevel, int baseModuleType, long evaluationRequestId, long recordId,boolean isMultipeRecordRequired,int retakeCount ) {
        SubmissionMetaData metaData = new SubmissionMetaData();
        metaData.evaluationId = evaluationId;
        metaData.evaluationGroupId = groupId;
        metaData.periodicityDate = periodicityDate;
        metaData.evaluationDateString = evaluationDateString;
        metaData.evaluationDateDisplayString = evaluationDateDisplayString;
        metaData.coverageId = coverageId;
        metaData.level = assignedLevel;
        metaData.clientStartTime = System.currentTimeMillis();
        metaData.submissionType = baseModuleType;
        metaData.requestId = evaluationRequestId;
        metaData.recordId = recordId;
        metaData.retakeCount = retakeCount;
        // multipleRecordRevision stores the creation time in milliseconds when multiple records
        // are required, and 0 otherwise.
        if (isMultipeRecordRequired) {
            metaData.multipleRecordRevision =System.currentTimeMillis();
        }else{
            metaData.multipleRecordRevision = 0L;
        }
        return Single.fromCallable(new Callable<MelvodorSubmission>() {
            @Override
            public MelvodorSubmission call() {
                MelvodorSubmission melvodorSubmission = new MelvodorSubmission();
                long result = evaluationSubmissionDao.insert(metaData);
                metaData.submissionId = result;
                melvodorSubmission.submissionMetaData = metaData;
                return melvodorSubmission;
            }
        });
    }


    /**
     * The delete is queued on the disk IO executor and the method returns at once. Callers get no
     * signal when it has finished.
     */
    public void deleteEvaluationEvidencesByQuestionId(long questionId, long melvodorSubmissionId) {
        executor.diskIO().execute(() -> evaluationSubmissionDao.deleteEvaluationEvidencesByQuestionId(questionId, melvodorSubmissionId));
    }

    public void deleteEvaluationEvidencesByQuestionIdAndEvaluationId(long questionId, long evaluationId) {
        // Runs on the executor like the delete above, but filters by evaluation id instead of
        // submission id.
        executor.diskIO().execute(() -> evaluationSubmissionDao.deleteEvaluationSingleEvidencesByQuestionIdAndEvaluationId(questionId, evaluationId));
    }

    public void deleteMelvodorAnswer(long questionId, long melvodorSubmissionId) {
        // Queued on the disk IO executor; the caller is not told when the answer row is gone.
        executor.diskIO().execute(() -> evaluationSubmissionDao.deleteMelvodorAnswer(questionId, melvodorSubmissionId));
    }

    public Single<String> fetchAndUpdateAssigneeList(long evaluationId, long coverageId, int level) {
        // Network pass-through; nothing is written locally here.
        return melvodorWebService.fetchAndUpdateAssigneeList(evaluationId, coverageId, level);
    }

    public Flowable<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndPeriodicityRx(long evaluationId, long periodicityDate) {
        return evaluationSubmissionDao.getAllSubmissionsForParticularEvaluationAndPeriodicityRx(evaluationId, periodicityDate);
    }

    public Flowable<Integer> getAnswersCount(long submissionId) {
        return evaluationSubmissionDao.getMelvodorSubmissonAnswersCount(submissionId);
    }

    public Single<EvaluationRequest> getEvaluationRequestById(long requestId) {
        return evaluationRequestDao.getEvaluationRequestById(requestId);
    }


    /**
     * Lookups from here on pass through to the DAO and add no logic, apart from the paging and
     * pending-submission helpers below.
     */
    public Single<MelvodorSubmission> getEvaluationSubmission(long evaluationId, String periodicityDateString, long coverageId, int groupedEvaluationFlag, int submissionType) {
        return evaluationSubmissionDao.getEvaluationSubmission(evaluationId, periodicityDateString, coverageId, groupedEvaluationFlag, submissionType);
    }

    public Flowable<MelvodorSubmission> getEvaluationSubmissionById(long melvodorSubmissionId) {
        return evaluationSubmissionDao.getEvaluationSubmissionById(melvodorSubmissionId);
    }

    public Flowable<MelvodorSubmission> getEvaluationSubmissionByIdRx(long melvodorSubmissionId) {
        return evaluationSubmissionDao.getEvaluationSubmissionByIdRx(melvodorSubmissionId);
    }

    public MelvodorSubmission getEvaluationSubmissionByIdSync(long melvodorSubmissionId) {
        return evaluationSubmissionDao.getEvaluationSubmissionByIdSync(melvodorSubmissionId);
    }

    public Single<List<MelvodorSubmission>> getEvaluationSubmissionsList(long evaluationId, String periodicityDateString, long coverageId, int groupedEvaluationFlag) {
        return evaluationSubmissionDao.getEvaluationSubmissionsList(evaluationId, periodicityDateString, coverageId, groupedEvaluationFlag);
    }

    public Flowable<List<OutBoxItem>> getOutBoxItems() {
        return evaluationSubmissionDao.getOutBoxItems();
    }

    public Flowable<List<OutBoxItem>> getOutBoxNotificationItems() {
        return evaluationSubmissionDao.getOutBoxNotificationItems();
    }

    /**
     * Wraps the DAO's paged data source with pagedListConfig, so each emission is a PagedList that
     * loads 50-row pages on demand.
     */
    public Observable<PagedList<OutBoxItem>> getOutBoxPagination(String userId) {
        return (new RxPagedListBuilder<>(evaluationSubmissionDao.getOutBoxPagination(userId), pagedListConfig)).buildObservable();
    }

    /**
     * Returns the raw factory without paging config, so callers can build their own list or count
     * from it.
     */
    public DataSource.Factory<Integer, OutBoxItem> getOutBoxPaginationCount(String userId) {
        return evaluationSubmissionDao.getOutBoxPagination(userId);
    }

    public Single<List<MelvodorSubmission>> getPendingChapterSubmission(long evaluationId, long periodicityDate) {
        return evaluationSubmissionDao.getPendingChapterSubmission(evaluationId, periodicityDate);

    }

    /**
     * TextUtils.isEmpty is true for both null and "". In either case the query runs without a
     * periodicity filter, which widens the result to every pending submission for the evaluation,
     * coverage and flag.
     */
    public Single<List<MelvodorSubmission>> getPendingEvaluationSubmission(long evaluationId, String periodicityDateString, long coverageId, int groupedEvaluationFlag) {
        if (TextUtils.isEmpty(periodicityDateString)) {
            return evaluationSubmissionDao.getPendingEvaluationSubmission(evaluationId, coverageId, groupedEvaluationFlag);
        } else {
            return evaluationSubmissionDao.getPendingEvaluationSubmission(evaluationId, periodicityDateString, coverageId, groupedEvaluationFlag);
        }
    }

    public Flowable<Integer> getQuestionsCount(long evaluationId) {
        return evaluationSubmissionDao.getQuestionsCount(evaluationId);
    }

    public Single<MelvodorSubmission> getSingleEvaluationSubmissionByIdRx(long melvodorSubmissionId) {
        return evaluationSubmissionDao.getSingleEvaluationSubmissionByIdRx(melvodorSubmissionId);
    }

    /**
     * Plain return type: the query runs on the calling thread. The same holds for the other list
     * getters below that return no Rx type.
     */
    public List<EvaluationEvidence> getSubmissionEvidencesByQuestionId(long questionId, long melvodorSubmissionId) {
        return evaluationSubmissionDao.getSubmissionEvidencesByQuestionId(questionId, melvodorSubmissionId);
    }

    public Flowable<MelvodorSubmission> getSubmissionsForParticularEvaluation_Periodicity_CoverageSyncRx(long evaluationId, String periodicityDateString, long coverageId, int groupedEvaluationFlag) {
        return evaluationSubmissionDao.getSubmissionsForParticularEvaluation_Periodicity_CoverageSyncRx(evaluationId, periodicityDateString, coverageId, groupedEvaluationFlag);
    }

    public Flowable<List<SubmissionMetaData>> getSubmissionsForSelectedCoverage(long evaluationId, long coverageId) {
        return evaluationSubmissionDao.getSubmissionsForSelectedCoverage(evaluationId, coverageId);
    }

    public Single<List<SubmissionMetaData>> getSubmissionsForSelectedCovevrage(long evaluationId, long groupId, long coverageId, long periodicityDate) {
        // Always passes true as the last argument of the service call; the result comes from the
        // server and is not stored here.
        return melvodorWebService.fetchEvaluationSubmissionsForSelectedCoverage(evaluationId, groupId, coverageId, periodicityDate, true);
    }

    public Single<List<SubmissionMetaData>> getSubmissionsForSelectedPeriod(long periodicity, long groupId) {
        return melvodorWebService.fetchEvaluationSubmissionsForSelectedPeriod(periodicity, groupId);
    }

    public List<Answer> getSurveyModuleAnswers(long melvodorSubmissionId, int answerType) {
        return evaluationSubmissionDao.getSurveyModuleAnswers(melvodorSubmissionId, answerType);
    }

    public List<EvaluationEvidence> getUnCompressedEvidences(long questionId) {
        return evaluationSubmissionDao.getUnCompressedEvidences(questionId);
    }

    public List<EvaluationEvidence> getUnUploadedEvidences(long submissionId) {
        return evaluationSubmissionDao.getUnUploadedEvidences(submissionId);
    }

    public List<EvaluationEvidence> getUnuploadedMandatoryEvidences(long melvodorSubmissionId) {
        return evaluationSubmissionDao.getUnuploadedMandatoryEvidences(melvodorSubmissionId);
    }

    public List<Answer> getMelvodorAnswersWithLevelAndIsVisibleToUserFilter(long melvodorSubmissionId, int groupedEvaluationFlag) {
        return evaluationSubmissionDao.getMelvodorAnswersWithLevelAndIsVisibleToUserFilter(melvodorSubmissionId, groupedEvaluationFlag);
    }

    public MelvodorSubmission getMelvodorSubmission(long submissionId) {
        return evaluationSubmissionDao.getMelvodorSubmission(submissionId);
    }

    /**
     * Queued on the disk IO executor. updateEvidence makes the same DAO call synchronously.
     */
    public void insertEvidence(EvaluationEvidence evidence) {
        executor.diskIO().execute(() -> {
            evaluationSubmissionDao.insertEvaluationEvidence(evidence);
        });
    }

    /**
     * Queued on the disk IO executor. updateAnswers makes the same DAO call on the calling thread.
     */
    public void insertOrUpdateAnswer(Answer answer) {
        executor.diskIO().execute(() -> {
            evaluationSubmissionDao.insertMelvodorAnswer(answer);
        });
    }

    /**
     * Sends the process payload and maps the outcome onto the returned MelvodorResponse. Status 2
     * means success or a duplicate, 3 a null body or IOException, and 5 a server-side failure or
     * unreadable JSON. The pair holds the same submission object that was passed in, updated in
     * place.
     */
    public Pair<MelvodorSubmission, MelvodorResponse> submitProcess(MelvodorSubmission melvodorSubmission, String payload, long processId, int baseModuleType) {
        WLogger.e(this, "Input Parameter : " + payload);
        Call<MelvodorSubmissionResponse> melvodorSubmissionResponseOnce = null;
        MelvodorResponse response = new MelvodorResponse();
        try {
            // if we are editing already submitted process
            if (melvodorSubmission.submissionMetaData.submissionType == 0 && melvodorSubmission.submissionMetaData.mIsEditProcess
                    && melvodorSubmission.submissionMetaData.recordId > 0) {
                // An edit of a process (type 0) that already has a server record sends an update
                // addressed by recordId. The same edit with recordId 0 falls through to a
                // first-time submit.
                melvodorSubmissionResponseOnce = melvodorWebService.updateProcess(payload,
                        melvodorSubmission.submissionMetaData.evaluationId,
                        melvodorSubmission.submissionMetaData.recordId,
                        melvodorSubmission.submissionMetaData.level);
            }
            //if we are doing the submission for first time
            else if (melvodorSubmission.submissionMetaData.submissionType == 0) {
                // A type 0 submission with no edit flag, or with no server record yet, is sent as
                // a new process under processId.
                melvodorSubmissionResponseOnce = melvodorWebService.submitProcess(payload, processId);
            }
            //if we are processing a request
            else if (melvodorSubmission.submissionMetaData.submissionType == 1
                    || melvodorSubmission.submissionMetaData.submissionType == 2) {
                // if updating request
                melvodorSubmissionResponseOnce = melvodorWebService.updateProcess(payload,
                        melvodorSubmission.submissionMetaData.evaluationId,
                        melvodorSubmission.submissionMetaData.requestId,
                        melvodorSubmission.submissionMetaData.level);
            }
            // No call is built when submissionType is not 0, 1 or 2. For example, type 3 returns
            // status 5 without touching the network.
            if (melvodorSubmissionResponseOnce == null) {
                response.setErrorMessage(context.getString(R.string.something_went_wrong));
                response.setRequestStatus(5);
                return new Pair<>(melvodorSubmission, response);
            }
            // execute() blocks the current thread until the server answers. Retrofit gives a null
            // body for non-2xx HTTP responses, so an HTTP 500 lands in the status 3 branch below,
            // not in status 5.
            MelvodorSubmissionResponse melvodorSubmissionResponse = melvodorSubmissionResponseOnce.execute().body();
            if (melvodorSubmissionResponse == null) {
                response.setErrorMessage("failed to esatablish connection to server");
                response.setRequestStatus(3);
            } else {
                WLogger.e(this, "Response For Submit Proces : " + melvodorSubmissionResponse.toString());
                int mStatus = melvodorSubmissionResponse.getStatus();
                // A server status of 1 is the only value treated as success. Any other value is
                // checked for the duplicate code.
                if (mStatus == 1) {
                    response.setRequestStatus(2);
                    // Only assessment submissions copy the score and attempt details into
                    // assesmentSubmissionResponse. Other module types leave that field as it was.
                    if (baseModuleType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                        AssesmentSubmissionResponse assesmentSubmissionResponse = new AssesmentSubmissionResponse();
                        assesmentSubmissionResponse.maxScore = melvodorSubmissionResponse.getData().getMobileRecordDetail().getMaxScore();
                        assesmentSubmissionResponse.obtainedScore = melvodorSubmissionResponse.getData().getMobileRecordDetail().getObtainedScore();
                        assesmentSubmissionResponse.passScore = melvodorSubmissionResponse.getData().getMobileRecordDetail().getPassScore();
                        assesmentSubmissionResponse.isPassed = melvodorSubmissionResponse.getData().getMobileRecordDetail().isPassed();
                        assesmentSubmissionResponse.currentAttempts = melvodorSubmissionResponse.getData().getMobileEvaluationInfo().getMobileAssessmentInfo().getCurrentAttempts();
                        assesmentSubmissionResponse.totalAttempts = melvodorSubmissionResponse.getData().getMobileEvaluationInfo().getMobileAssessmentInfo().getTotalAttempts();
                        // isEvaluatorSet is true only when an approval rule exists and its user
                        // rule is non-empty and is not the literal text "null" in any letter case.
                        if (melvodorSubmissionResponse.getData().getEvaluationApprovalRule() != null && !TextUtils.isEmpty(melvodorSubmissionResponse.getData().getEvaluationApprovalRule().getUserRule()) && !melvodorSubmissionResponse.getData().getEvaluationApprovalRule().getUserRule().equalsIgnoreCase("null")) {
                            assesmentSubmissionResponse.isEvaluatorSet = true;
                        } else {
                            assesmentSubmissionResponse.isEvaluatorSet = false;
                        }
                        melvodorSubmission.submissionMetaData.assesmentSubmissionResponse = assesmentSubmissionResponse;
                    }
                    // The record fields are read inside their own try, so a missing part of the
                    // response is only logged to Crashlytics. The request status stays 2.
                    try {
                        melvodorSubmission.submissionMetaData.recordId = melvodorSubmissionResponse.getData().getMobileRecordDetail().getRecordId();
                        melvodorSubmission.submissionMetaData.referenceNumber = melvodorSubmissionResponse.getData().getMobileRecordDetail().getReferenceNumber();
                        melvodorSubmission.submissionMetaData.isRecordShared = (melvodorSubmissionResponse.getData().getMobileRecordDetail().getIsShared());
                        // Clearing isSubmissionEdited records that the local copy now matches what
                        // the server accepted.
                        melvodorSubmission.submissionMetaData.isSubmissionEdited = false;
                    } catch (Exception e) {
                        firebaseLogger.logCrashlyticsException(e);
                    }
                } else {
                    int exceptionCode = melvodorSubmissionResponse.getExceptionCode();
                    // duplicate submission is treated as a successful one
                    if (exceptionCode == 3018) {
                        firebaseLogger.logFailureEvents(MelvodorApplication.class.getSimpleName(),
                                "duplicate_submission", String.valueOf(processId));
                        response.setRequestStatus(2);
                        melvodorSubmission.submissionMetaData.isSubmissionEdited = false;
                        // No record detail is read on this path; recordId is set to 1 directly.
                        melvodorSubmission.submissionMetaData.recordId = 1;
                    } else {
                        // Any other exception code is passed on with the server's message as
                        // status 5.
                        response.setErrorMessage(melvodorSubmissionResponse.getMessage());
                        response.setRequestStatus(5);
                    }
                }
            }
        } catch (IOException e) {
            // Network and IO failures become status 3, using the exception's own message.
            response.setErrorMessage(e.getMessage());
            response.setRequestStatus(3);
        } catch (JsonSyntaxException e) {
            // A response body that Gson cannot parse is reported as status 5 with the generic
            // error string.
            response.setErrorMessage(context.getString(R.string.something_went_wrong));
            response.setRequestStatus(5);
        }
        return new Pair<>(melvodorSubmission, response);
    }

    /**
     * Uses the same status mapping as submitProcess: null body gives 3, server status 1 gives 2,
     * anything else gives 5. On success it also copies the server message and sets recordId to 1.
     * Only IOException is caught here; JSON errors are not.
     */
    public Pair<MelvodorSubmission, MelvodorResponse> submitSurveyOrModuleQuestions(MelvodorSubmission melvodorSubmission, HashMap<String, String> partMap, String surveyModuleQuestions) {
        WLogger.e(this, "Module/Chapter Questions Submission Payload : " + surveyModuleQuestions);
        MelvodorResponse response = new MelvodorResponse();
        try {
            // The Retrofit call is built and executed in one step on the calling thread, so it
            // blocks until the server replies or fails.
            MelvodorSubmissionResponse melvodorSubmissionResponse = melvodorWebService.submitSurveyOrModuleQuestions(partMap, surveyModuleQuestions).execute().body();
            if (melvodorSubmissionResponse == null) {
                response.setErrorMessage("failed to esatablish connection to server");
                response.setRequestStatus(3);
            } else {
                WLogger.e(this, "Response For Submit Proces : " + melvodorSubmissionResponse.toString());
                int mStatus = melvodorSubmissionResponse.getStatus();
                if (mStatus == 1) {
                    response.setRequestStatus(2);
                    response.setSuccessMessage(melvodorSubmissionResponse.getMessage());
                    melvodorSubmission.submissionMetaData.recordId = 1;
                } else {
                    response.setErrorMessage(melvodorSubmissionResponse.getMessage());
                    response.setRequestStatus(5);
                }
            }
        } catch (IOException e) {
            response.setErrorMessage(e.getMessage());
            response.setRequestStatus(3);
        }
        return new Pair<>(melvodorSubmission, response);
    }

    /**
     * Synchronous twin of insertOrUpdateAnswer, for callers that are already on a background
     * thread and need the write done before going on.
     */
    public void updateAnswers(Answer answer) {
        evaluationSubmissionDao.insertMelvodorAnswer(answer);
    }

    public void updateClientStartTime(long submissionId, long clientStartTime) {
        evaluationSubmissionDao.updateClientStartTime(submissionId, clientStartTime);
    }

    /**
     * Runs nothing until subscribed. It then changes every item of the given list in place and
     * saves them all in one insertAll, so the caller's objects also hold the changed values. An
     * empty list results in an empty insertAll.
     */
    public Completable updateEvaluationSubmissionInLocal(List<SubmissionMetaData> submissionMetaDataList, long evaluationId, long groupId, long coverageId, String selectedTimeZone, String serverTimeZone, long presentDate) {
        return Completable.fromAction(() -> {
            for (SubmissionMetaData data : submissionMetaDataList) {
                data.evaluationId = evaluationId;
                // groupId and coverageId overwrite the server values only when positive. Passing 0
                // keeps what each row already has.
                if (groupId > 0) {
                    data.evaluationGroupId = groupId;
                }
                // With presentDate above 0, every row gets that same date converted between the
                // two time zones. With 0, each row's own periodicityDate is converted instead. In
                // both cases the display string is rebuilt from the converted date.
                if (presentDate > 0) {
                    data.periodicityDate = CoverageSelectionFragment.convertTimezone(presentDate, serverTimeZone, selectedTimeZone);
                    data.evaluationDateString = CoverageSelectionFragment.convertSelectedDateToUserTimeZone(context, data.periodicityDate, selectedTimeZone, serverTimeZone);
                } else {
                    data.periodicityDate = CoverageSelectionFragment.convertTimezone(data.periodicityDate, serverTimeZone, selectedTimeZone);
                    data.evaluationDateString = CoverageSelectionFragment.convertSelectedDateToUserTimeZone(context, data.periodicityDate, selectedTimeZone, serverTimeZone);
                }

                if (coverageId > 0) {
                    data.coverageId = coverageId;
                }
                // Revision and level are reset to 0 for every row that was fetched.
                data.multipleRecordRevision = 0L;
                data.level = 0;
                WLogger.e(EvaluationSubmissionRepository.this, "FIlled Update - " + data.evaluationDateString);
            }
            evaluationSubmissionDao.insertAll(submissionMetaDataList);
        });
    }

    /**
     * Runs on the calling thread through the same DAO insert that insertEvidence queues on the
     * executor.
     */
    public void updateEvidence(EvaluationEvidence evidence) {
        evaluationSubmissionDao.insertEvaluationEvidence(evidence);
    }

    public void updateEvidences(List<EvaluationEvidence> evidences, long questionId, long melvodorSubmissionId) {
        evaluationSubmissionDao.updateEvidences(evidences, questionId, melvodorSubmissionId);
    }

    /**
     * Same as updateEvidences, but queued on the disk IO executor and returning before the write
     * happens.
     */
    public void updateEvidencesAsync(List<EvaluationEvidence> evidences, long questionId, long melvodorSubmissionId) {
        executor.diskIO().execute(() -> evaluationSubmissionDao.updateEvidences(evidences, questionId, melvodorSubmissionId));
    }


    /**
     * The Completables here and below do no work until subscribed, so the caller picks the thread
     * with subscribeOn.
     */
    public Completable updateNotficationDisplayedStatus(List<Long> notificationIdList) {
        return Completable.fromAction(() -> {
            evaluationSubmissionDao.updateNotficationDisplayedStatus(notificationIdList);
        });
    }

    public Completable updateNotficationReadStatus(Long notificationId) {
        return Completable.fromAction(() -> {
            evaluationSubmissionDao.updateNotficationReadStatus(notificationId);
        });
    }


    /**
     * Both flags are written in one DAO call for the given submission.
     */
    public Completable updateOutBoxViewedStatus(long submissionId, boolean isViewed, boolean isMelvodorSubmissionNotified) {

        return Completable.fromAction(() -> {
            evaluationSubmissionDao.updateOutBoxViewedStatus(submissionId, isViewed, isMelvodorSubmissionNotified);
        });
    }

    /**
     * Stores the metadata with the same insert used at creation, on the calling thread.
     * updateSumissionAsync queues the same call on the disk IO executor.
     */
    public void updateSumission(SubmissionMetaData melvodorSubmission) {
        evaluationSubmissionDao.insert(melvodorSubmission);
    }

    public void updateSumissionAsync(SubmissionMetaData submissionMetaData) {
        executor.diskIO().execute(() -> evaluationSubmissionDao.insert(submissionMetaData));
    }

    /**
     * Uploads one evidence file and returns the same evidence object, with melvodorResponse set in
     * every path. On success evidenceId holds the server's uploaded file id.
     */
    public EvaluationEvidence uploadEvidence(MelvodorSubmission melvodorSubmission, EvaluationEvidence evidence, boolean isMultiImage) {
        // The form fields are built first from the submission metadata and the evidence;
        // deviceType is always 3.
        Map<String, String> map = new HashMap<>();
        map.put("eid", String.valueOf(melvodorSubmission.submissionMetaData.evaluationId));
        map.put("qid", String.valueOf(evidence.questionId));
        map.put("gid", String.valueOf(melvodorSubmission.submissionMetaData.evaluationGroupId));
        map.put("r", String.valueOf(melvodorSubmission.submissionMetaData.coverageId));
        map.put("contentType", String.valueOf(evidence.evidenceType));
        map.put("deviceType", String.valueOf(3));
        map.put("evalDate", melvodorSubmission.submissionMetaData.evaluationDateString);
        map.put("isMultiImage", String.valueOf(isMultiImage));
        // Three local checks run before any network use: an empty path, a missing file, and a
        // zero-length file. Each one sets status 5 with its own message and returns early.
        if (TextUtils.isEmpty(evidence.filePath)) {
            MelvodorResponse response = new MelvodorResponse();
            response.setErrorMessage(context.getString(R.string.error_evidence_file_path_empty));
            response.setRequestStatus(5);
            evidence.melvodorResponse = response;
            return evidence;
        }
        File evidenceFile = new File(evidence.filePath);
        if (!evidenceFile.exists()) {
            MelvodorResponse response = new MelvodorResponse();
            response.setErrorMessage(context.getString(R.string.error_evidence_not_found));
            response.setRequestStatus(5);
            evidence.melvodorResponse = response;
            return evidence;

        }
        if (evidenceFile.length() == 0) {
            MelvodorResponse response = new MelvodorResponse();
            response.setErrorMessage(context.getString(R.string.error_evidence_file_corrupted));
            response.setRequestStatus(5);
            evidence.melvodorResponse = response;
            return evidence;
        }
        MediaType fileType;
        try {
            // A MIME type that cannot be found or parsed ends the upload here with status 5. The
            // checks run in the order path, existence, length, type, so only the first failure is
            // reported.
            fileType = MediaType.parse(getMimeType(evidence.filePath));
        } catch (Exception e) {
            MelvodorResponse response = new MelvodorResponse();
            response.setErrorMessage(context.getString(R.string.error_media_type_parse_exception));
            response.setRequestStatus(5);
            evidence.melvodorResponse = response;
            return evidence;
        }
        RequestBody requestBody = RequestBody.create(fileType, evidenceFile);
        // The uploaded part is named with the current time in milliseconds followed by a dot and
        // the extension the helper takes from the path. The server never sees the local file name.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", String.valueOf(System.currentTimeMillis()) + "." + MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(evidence.filePath), requestBody);
        try {
            Call<EvidenceUploadResponse> evidenceUploadResponseOnce = melvodorWebService.uploadEvidence(map, file);
            // Blocks the calling thread for the whole upload; a null body, including the one
            // Retrofit gives for non-2xx replies, becomes status 3.
            EvidenceUploadResponse evidenceUploadResponse = evidenceUploadResponseOnce.execute().body();
            if (evidenceUploadResponse == null) {
                MelvodorResponse errorResponse = new MelvodorResponse();
                errorResponse.setErrorMessage("failed to esatablish connection to server");
                errorResponse.setRequestStatus(3);
                evidence.melvodorResponse = errorResponse;
            } else {
                WLogger.e(this, "Resource upload After ,response is : " + evidenceUploadResponse.toString());
                int mStatus = evidenceUploadResponse.getStatus();
                // Only server status 1 counts as success and stores the uploaded file id in
                // evidenceId. Unlike submitProcess, a server-side failure here is reported as
                // status 3, not 5.
                if (mStatus == 1) {
                    evidence.evidenceId = evidenceUploadResponse.getData().getMobileFileUploadInfo().getUploadedFileId();
                    MelvodorResponse errorResponse = new MelvodorResponse();
                    errorResponse.setRequestStatus(2);
                    evidence.melvodorResponse = errorResponse;
                } else {
                    MelvodorResponse errorResponse = new MelvodorResponse();
                    errorResponse.setRequestStatus(3);
                    errorResponse.setErrorMessage(evidenceUploadResponse.getMessage());
                    evidence.melvodorResponse = errorResponse;
                }
            }

        } catch (IOException e) {
            MelvodorResponse response = new MelvodorResponse();
            response.setErrorMessage(e.getMessage());
            response.setRequestStatus(3);
            evidence.melvodorResponse = response;
        } catch (Exception e) {
            MelvodorResponse response = new MelvodorResponse();
            response.setErrorMessage(context.getString(R.string.something_went_wrong));
            response.setRequestStatus(5);
            evidence.melvodorResponse = response;
        }
        return evidence;
    }

    public Single<String> validateSubmissionRequest(long evaluationId, long groupId, long coverageId) {
        // Network pass-through that returns the server's reply as a raw string.
        return melvodorWebService.validateSubmissionRequest(evaluationId, groupId, coverageId);
    }

    /**
     * Queues one executor delete per question; an empty list queues nothing. The deletes finish
     * after this method returns.
     */
    public void deleteMelvodorAnswer(List<Question> questions, long submissionId) {
        for (Question question : questions) {
            deleteMelvodorAnswer(question.questionId, submissionId);
        }
    }

    /**
     * Builds a new metadata row holding only these five values; every other field keeps its
     * default. The insert waits until the Completable is subscribed.
     */
    public Completable updateEvaluationSubmissionInLocal(long evaluationId, long groupId, String dateString, long periodicityDate, long recordId) {
        return Completable.fromAction(() -> {
            SubmissionMetaData data = new SubmissionMetaData();
            data.evaluationId = evaluationId;
            data.evaluationGroupId = groupId;
            data.evaluationDateString = dateString;
            data.recordId = recordId;
            data.periodicityDate = periodicityDate;
            WLogger.e(EvaluationSubmissionRepository.this, "Group Id - " + groupId + " , Date String -  " + dateString + " Record ID - " + recordId);
            evaluationSubmissionDao.insert(data);
        });
    }
}
