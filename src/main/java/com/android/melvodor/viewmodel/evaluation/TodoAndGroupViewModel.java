/*
 * Drives the to-do and evaluation group screens: fetchTodoFromApi and fetchEvaluationGroupsFromApi
 * load the current day's work from the server, updateTodoAndGroupList stores both results
 * together, and the paged observables read evaluations, groups and requests back by search text,
 * group code or due date. It also creates submissions, refreshes evaluation info and pings the
 * current approver of a request through the talk repository. Request queries and pings rely on the
 * user and organization fields set during initialization, while the pending counts take the user
 * id from the caller.
 */
package com.android.melvodor.viewmodel.evaluation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestsGroup;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.repositories.process.EvaluationGroupRepository;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.data.repositories.process.TodoRepository;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public class TodoAndGroupViewModel extends AndroidViewModel {


    /**
     * Public so screens can read the signed-in user, organization and session loaded during
     * initialization; all three are null before it.
     */
    public User user;
    public Preference_UserSession userSession;
    public Organization organization;

    private Application application;
    private AppPreference appPreference;
    private TodoRepository todoRepository;
    private EvaluationGroupRepository evaluationGroupRepository;
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private EvaluationInfoRepository evaluationInfoRepository;
    private static TodoAndGroupViewModel mInstance;
    private TalkRepository talkRepository;

    public TodoAndGroupViewModel(@NonNull Application application) {
        super(application);
    }
    
    /**
     * Must run before any other method, because it fills the repositories and the user,
     * organization and userSession fields they depend on. The casts assume the Application is a
     * MelvodorApplication. user is read from preferences only here, so later preference changes are
     * not seen until this runs again.
     */
    public void initializeViewModel() {
        this.application = getApplication();
        AppExecutors.getInstance();
        this.todoRepository = TodoRepository.getInstance(getApplication());
        this.evaluationGroupRepository = EvaluationGroupRepository.getInstance(getApplication());
        this.evaluationInfoRepository = EvaluationInfoRepository.getInstance(application);
        this.appPreference = AppPreference.getInstance(application);
        this.evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(getApplication());
        this.talkRepository = TalkRepository.getInstance(getApplication());
        this.user = appPreference.userPref.get();
        this.organization = ((MelvodorApplication) application).getOrganization();
        this.userSession = ((MelvodorApplication) application).getUserSession();
    }

    public Single<EvaluationInfo> getEvaluationInfoByEvaluationIdRxSingle(long evaluationId){
        return evaluationInfoRepository.getEvaluationInfoByEvaluationIdRxSingle(evaluationId);
    }

    public Single<MelvodorSubmission> createEvaluationSubmissionRx(String remarks, long coverageId, long periodicityId, long groupId, long subjectId, long approverId, String approvalStatus, int subjectType, int revisionNumber, long evalGroupId, long submissionReferenceId, int submissionSource) {
        // Unlike the coverage selection view model, this passes the caller's submission reference
        // id and always sends isNA as false.
        return evaluationSubmissionRepository.createEvaluationSubmissionRx(remarks, coverageId, periodicityId, groupId, subjectId, approverId, approvalStatus, subjectType, revisionNumber, evalGroupId, submissionReferenceId, false, submissionSource);
    }

    public Single<EvaluationInfo> fetchEvaluationInfoFromApi(long evaluationId) {
        // Same repository call the coverage selection view model makes with its stored id, here
        // with the caller's evaluation id.
        return evaluationInfoRepository.fetchEaluationInfoFromApi(evaluationId);
    }

    public Completable updateEvaluationInfo(EvaluationInfo evaluationInfo) {
        // Always writes with the background flag false.
        return evaluationInfoRepository.updateEvaluationInfo(evaluationInfo, false);
    }
    
    public Single<Todo> fetchTodoFromApi(){
        MelvodorApplication melvodorApplication = (MelvodorApplication) getApplication();
        // fromdate and toDate bracket the current day in the session's time zone, computed at call
        // time, so the to-do fetch covers only the day in which it runs.
        long fromdate = MelvodorUtility.getDayStartTime(melvodorApplication.getUserSession().getCurrentTimeZone());
        long toDate = MelvodorUtility.getDayEndTime(melvodorApplication.getUserSession().getCurrentTimeZone());
        return todoRepository.fetchTodoFromApi(fromdate, toDate);
    }

    public Single<MobileEvaluationGroups> fetchEvaluationGroupsFromApi() {
        return evaluationGroupRepository.fetchEvaluationGroupsFromApi();
    }

    public Completable updateTodoAndGroupList(Todo todoList, MobileEvaluationGroups groupList) {
        WLogger.e(this, "Todo size - " + todoList.evaluationList.size() + "  Groups - " +groupList.getMobileEvaluationGroups().size());
        return todoRepository.updateTodoAndGroupListRx(todoList, groupList);
    }

    public  Observable<PagedList<EvaluationWithUser>> searchEvaluations(String searchText){
        return todoRepository.getEvaluationsBySearchRx(searchText);
    }
    
    public Observable<PagedList<EvaluationWithUser>> fetchLatesEvaluationFromEachGroup(){
        return todoRepository.fetchLatesEvaluationFromEachGroup();
    }

    public Observable<PagedList<EvaluationWithUser>> getEvaluationsListByGroupCode(String groupCode, String searchString) {
        return todoRepository.getEvaluationsListByGroupCode(groupCode, searchString);
    }

    public Observable<PagedList<EvaluationGroup>> getRequiredEvaluationGroups() {
       return evaluationGroupRepository.getRequiredEvaluationGroups();

    }

    public Observable<PagedList<EvaluationRequestWithUser>> getEvaluationRequests(String searchString, long evaluationId, int requestStatus, boolean isMyRequests) {
        // storeUserId comes from the user read at initialization; a null user throws
        // NullPointerException.
        return todoRepository.getRequestsRx(searchString, user.storeUserId, evaluationId, requestStatus, isMyRequests);
    }

    /**
     * Takes the store user id from the caller instead of the user field, so counts can be asked
     * for any user.
     */
    public Flowable<Integer> getPendingApprovalsCount(long userStoreUserId) {
        return todoRepository.getPendingActionsCount(userStoreUserId);
    }

    public Flowable<Integer> getPendingRequestsCount(long userStoreUserId) {
        return todoRepository.getPendingRequestsCount(userStoreUserId);
    }

    public Single<String> pingRequest(EvaluationRequest evaluationRequest) {
        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
        // Builds a private talk to the request's current approver: organization name from the
        // initialized field, recipient given as the literal prefix "&si=" followed by the
        // approver's store user id, and a comment made of the localized approve string, a colon
        // and the evaluation name.
        melvodorTalkRequest.orgName = organization.name;
        melvodorTalkRequest.isPrivateTalk = true;
        melvodorTalkRequest.storeUserId = "&si=" + evaluationRequest.currentAprroverStoreUserId;
        melvodorTalkRequest.talkComment = MelvodorApplication.getAppContext().getString(R.string.approve_my_request) + " : " + evaluationRequest.evaluationName;
        Map<String, String> data = talkRepository.createTalkRequestParameters(melvodorTalkRequest);
        WLogger.e(this, "Ping Request Triggerd : "+data.toString());
        return talkRepository.addNewTalkRequest(data);
    }

    public Observable<PagedList<EvaluationRequestsGroup>> getEvaluationRequestsGroup(String searchString, boolean isMyRequests) {
       // Same user dependency as getEvaluationRequests: user must be set by initialization.
       return todoRepository.getEvaluationRequestsGroup(user.storeUserId, searchString, isMyRequests);
    }

    /**
     * The evaluation id comes from the caller here, unlike the coverage selection view model,
     * which stores it.
     */
    public  Single<List<MelvodorSubmission>>  getPendingEvaluationSubmission(long evaluationId, String submissionId, long coverageId, int configuredSubjectCnt) {
        return evaluationSubmissionRepository.getPendingEvaluationSubmission(evaluationId, submissionId,coverageId,configuredSubjectCnt);
    }

    public Observable<PagedList<EvaluationWithUser>> getEvaluationsByDueDate(String searchString){
        // Uses a separate repository query from searchEvaluations for the same search text.
        return todoRepository.getEvaluationsBySearchRxWithSortByDue(searchString);
    }

    /**
     * Flags the given evaluation; the same repository call backs the coverage selection view
     * model's method of this name.
     */
    public Completable updateEvaluationIsUpdatedInBackgroundStatus(long evaluationId) {
        return todoRepository.updateEvaluationIsUpdatedInBackgroundStatus(evaluationId);
    }
}
