package com.android.melvodor.viewmodel.evaluation;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.CoverageSubmission;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.repositories.HomeScreenRepository;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.data.repositories.process.TodoRepository;
import com.android.melvodor.model.evaluation.PeriodicityProcess;
import com.android.melvodor.util.MelvodorUtility;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CoverageSelectionViewModelRx extends AndroidViewModel {

    private Application application;
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private EvaluationInfoRepository evaluationInfoRepository;
    private TodoRepository todoRepository;
    private HomeScreenRepository homeScreenRepository;

    /**
     * Query key for most repository calls; it stays 0 until initializeViewModel sets it, and a
     * later call with another id redirects every subsequent query.
     */
    private long evaluationId;


    /**
     * Created once in the constructor and never replaced, so subscribers keep a stable reference;
     * as a PublishSubject it delivers only values emitted after a subscriber attaches, with no
     * replay of earlier selections.
     */
    public final PublishSubject<Long> coverageSelectedInListFragment;
    public long selectedCoverageId;

    public PeriodicityProcess selectedPeriodicity;
    public float locationAccuracy;

    /**
     * Read by getNearByCoverage; while it is null no sorting happens and the coverage already
     * first in the list is returned.
     */
    public Location currentLocation;
    public EvaluationCoverage selectedCoverage;

    // Returns true if the distance of at least one coverage could be determined
    private boolean fillDistance(List<EvaluationCoverage> coverages, Location currentLocation) {
        boolean isCoordinatesFetched = false;
        for (EvaluationCoverage coverage : coverages) {
            // Double.MAX_VALUE is treated as the result for a coverage whose distance could not be
            // worked out; the loop still visits every coverage after the flag turns true, and an
            // empty list yields false.
            if (MelvodorUtility.getDistanceOfCoverage(coverage, currentLocation) != Double.MAX_VALUE) {
                isCoordinatesFetched = true;
            }
        }
        return isCoordinatesFetched;
    }



    public CoverageSelectionViewModelRx(@NonNull Application application) {
        super(application);
        coverageSelectedInListFragment = PublishSubject.create();
    }

    /**
     * Also resets selectedCoverage to null, so a re-initialised screen starts with no coverage
     * picked.
     */
    public void initializeViewModel(long evaluationId) {
        this.application = getApplication();
        this.evaluationId = evaluationId;
        this.todoRepository = TodoRepository.getInstance(application);
        this.evaluationInfoRepository = EvaluationInfoRepository.getInstance(application);
        this.evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(application);
        homeScreenRepository = HomeScreenRepository.getInstance(application);
        selectedCoverage = null;
    }

    public Single<String> updateUserTimeZone(String storeUserId, String timezone) {
        return homeScreenRepository.updateUserTimeZone(storeUserId, timezone);
    }

    public Single<EvaluationInfo> fetchEaluationInfoFromApi() {
        return evaluationInfoRepository.fetchEaluationInfoFromApi(evaluationId);
    }

    public Flowable<EvaluationInfo> getEvaluationInfoByEvaluationIdFromLocal(){
        return evaluationInfoRepository.getEvaluationInfoByEvaluationIdRx(evaluationId);
    }

    public Completable updateEvaluationInfo(EvaluationInfo evaluationInfo, boolean isBackGroud){
        return evaluationInfoRepository.updateEvaluationInfo(evaluationInfo, isBackGroud);
    }

    /**
     * The location goes straight to the repository alongside the stored evaluation id; this method
     * does not read the currentLocation field.
     */
    public Flowable<PagedList<CoverageSubmission>> getCoverageSubmissionForParticularEvaluation_Periodicity(long periodicityId, String searchText, Location location) {
        return evaluationInfoRepository.getCoverageSubmissionForParticularEvaluation_Periodicity(evaluationId, periodicityId, searchText, location);
    }

    public Flowable<EvaluationWithUser> getEvaluationByEvaluationId(){
        return todoRepository.getEvaluationByIdRx(evaluationId);
    }

    public Flowable<List<EvaluationCoverage>> getCoveragesListByEvaluationIdRx() {
        return evaluationInfoRepository.getCoveragesListByEvaluationIdRx(evaluationId);
    }

    public Flowable<EvaluationCoverage> getCoverageByEvalGroupID(long evalGroupID){
        return  evaluationInfoRepository.getCoverageByEvalGroupID(evalGroupID);
    }
    
    public Single<MelvodorSubmission> createEvaluationSubmissionRx(String remarks, long coverageId, long periodicityId, long groupId, long subjectId, long approverId, String approvalStatus, int subjectType, int revisionNumber, long evalGroupId, boolean isNA,  int submissionSource) {
        return evaluationSubmissionRepository.createEvaluationSubmissionRx(remarks, coverageId, periodicityId, groupId, subjectId, approverId, approvalStatus, subjectType, revisionNumber, evalGroupId, 0L, isNA, submissionSource);
    }
    
    
    public Single<MelvodorSubmission>  getEvaluationSubmission(String submissionId, long coverageId, int periodicityId, int configuredSubjectCnt) {
        return evaluationSubmissionRepository.getEvaluationSubmission(evaluationId, submissionId, coverageId, periodicityId, configuredSubjectCnt);
    }

    public Single<List<MelvodorSubmission>> getEvaluationSubmissionsList(String submissionId, long coverageId, int periodicityId) {
        return evaluationSubmissionRepository.getEvaluationSubmissionsList(evaluationId, submissionId, coverageId, periodicityId);
    }

    public Flowable<List<SubmissionMetaData>> getAllSubmissionsForParticularEvaluationAndPeriodicity(long periodicityId) {
        return evaluationSubmissionRepository.getAllSubmissionsForParticularEvaluationAndPeriodicityRx(evaluationId, periodicityId);
    }
    
    public Flowable<List<SubmissionMetaData>> getSubmissionsForSelectedCoverage(long selectedCoverageId, long selectedPeriodId, long selectedGroupId) {
        return evaluationSubmissionRepository.getSubmissionsForSelectedCoverage(evaluationId, selectedCoverageId);
    }
        
    public Completable updateEvaluationSubmissionInLocal(List<SubmissionMetaData> selectedSubmissions, long selectedCoverageId, long selectedPeriodId, long selectedGroupId, String subDisplayName, String publicUrl, long evalGroupId) {
        return evaluationSubmissionRepository.updateEvaluationSubmissionInLocal(selectedSubmissions, selectedCoverageId, selectedPeriodId, selectedGroupId, subDisplayName, publicUrl, evalGroupId);
    }

    /**
     * Returns the nearest coverage when a location is known and at least one distance resolves,
     * otherwise the first coverage in stored order. The list is sorted in place, so the caller's
     * evaluationInfo keeps the new order. For distance fields 5.0, 1.2 and 8.0 the list becomes
     * 1.2, 5.0, 8.0 and the 1.2 coverage is returned. An empty coverage list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public EvaluationCoverage getNearByCoverage(EvaluationInfo evaluationInfo) {
        if(currentLocation != null) {
            if(fillDistance(evaluationInfo.coverages, currentLocation)) {
                // Collections.sort is stable, so coverages with equal distance keep their existing
                // relative order.
                Collections.sort(evaluationInfo.coverages, new Comparator<EvaluationCoverage>() {
                    @Override
                    public int compare(EvaluationCoverage evaluationCoverage, EvaluationCoverage otherCoverage) {
                        // Ascending by distance: a larger distance sorts after a smaller one,
                        // equal distances compare as 0.
                        if(evaluationCoverage.distance > otherCoverage.distance) {
                            return 1;
                        }else if(evaluationCoverage.distance < otherCoverage.distance) {
                            return -1;
                        }else{
                            return 0;
                        }
                    }
                });
            }
        }
        return evaluationInfo.coverages.get(0);
    }

    public Single<List<SubmissionMetaData>> getSubmissionsForSelectedCovevrage(long selectedCoverageId, long selectedPeriodId, long selectedGroupId) {
        return evaluationSubmissionRepository.getSubmissionsForSelectedCovevrage(evaluationId, selectedCoverageId,selectedPeriodId,selectedGroupId);
    }

    public Single<List<SubmissionMetaData>> getSubmissionsForSelectedPeriod(long periodId){
        return evaluationSubmissionRepository.getSubmissionsForSelectedPeriod(evaluationId,periodId);
    }

    public Single<String> validateSubmissionRequest(long coverageId, long periodicityId, long groupId) {
        return evaluationSubmissionRepository.validateSubmissionRequest(coverageId, periodicityId, groupId);
    }

    /**
     * Single-submission variant of the list-based overload above: it forwards one submission id
     * with its coverage, approval status, configured subject count and group.
     */
    public Completable updateEvaluationSubmissionInLocal(long evalSubmissionId, long coverageId, String approvalStatus, long configSubjCount, long evalGroupId){
        return evaluationSubmissionRepository.updateEvaluationSubmissionInLocal(evalSubmissionId, coverageId, approvalStatus, configSubjCount, evalGroupId);
    }

    /**
     * Offline request that stands for the submission of a picked coverage, keyed by its record
     * and stamped with the time of the pick.
     */
    public OfflineRequests createCoverageSubmissionOfflineRequest(CoverageSubmission coverageSubmission, Preference_UserSession userSession) {
        OfflineRequests offlineRequest = new OfflineRequests();
        // The same millisecond timestamp serves as both the request id and the status-updated
        // time, so the two are equal when the request is created; requests built in the same
        // millisecond would share an id.
        offlineRequest.offlineRequestId = System.currentTimeMillis();
        offlineRequest.requestEntityId = coverageSubmission.submissionRecordId;
        // Marks the entity id as a submission record id, using the type constant defined on
        // OfflineRequests.
        offlineRequest.requestEntityType = OfflineRequests.requestEntityTypeSubmissions;
        offlineRequest.requestStatusUpdatedTimestamp = offlineRequest.offlineRequestId;
        return offlineRequest;
    }

    /**
     * Uses the evaluationId argument, not the stored field, so it can flag any evaluation.
     */
    public Completable updateEvaluationIsUpdatedInBackgroundStatus(long evaluationId) {
        return todoRepository.updateEvaluationIsUpdatedInBackgroundStatus(evaluationId);
    }

}
