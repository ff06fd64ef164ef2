package com.android.melvodor.viewmodel;

import com.f2prateek.rx.preferences2.Preference;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.home.AppConfig;
import com.android.melvodor.data.local.ResponseEntities.home.ConsoleDetails;
import com.android.melvodor.data.local.ResponseEntities.home.TaskStat;
import com.android.melvodor.data.local.ResponseEntities.reports.PrimaryInsightResponse;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.RetroDetails;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.generic.GenericRequests;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Resources;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.ConsoleDetailsResponse;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.local.entity.user.UserRights;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.repositories.HomeScreenRepository;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.events.BirthDayRepository;
import com.android.melvodor.data.repositories.events.ScheduleRepository;
import com.android.melvodor.data.repositories.generic.GenericRequestsRepository;
import com.android.melvodor.data.repositories.module.ModuleRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.data.repositories.process.TodoRepository;
import com.android.melvodor.data.repositories.reports.ReportRepository;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.report.landingpage.model.PrimaryInsightRequest;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the home screen's repositories, preferences and screen state. The Application passed in
 * must be a MelvodorApplication, because the constructor casts it.
 */
public class HomeScreenViewModel extends AndroidViewModel {
    /**
     * Kept so that resetViewModel can fetch the repository instances again with the same
     * Application.
     */
    private Application application;

    /**
     * Each repository and preference store below comes from its class's getInstance with the
     * Application, and both the constructor and resetViewModel assign them.
     */
    private HomeScreenRepository homeScreenRepository;
    private BirthDayRepository birthDayRepository;
    private ScheduleRepository scheduleRepository;
    private ModuleRepository moduleRepository;
    private ReportRepository reportRepository;
    private TalkRepository talkRepository;
    private TodoRepository todoRepository;
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private GenericRequestsRepository genericRequestsRepository;
    private OfflineRequestsRepository offlineRequestsRepository;
    private AppPreference appPreference;
    private OrganizationPreference organizationPreference;
    /**
     * Session store taken from MelvodorApplication; updateQuickConsoleDetails writes ids, counts
     * and time zone values into it. resetViewModel does not reassign it.
     */
    private Preference_UserSession userSession;

    /**
     * Read once from appPreference.userPref in the constructor, and getUserProfile returns this
     * copy, so a later change to that preference is not seen until a new ViewModel is built.
     */
    private User user;

    /**
     * The public fields below are screen state. Apart from organization, nothing in this class
     * assigns them, so the caller sets them. The two lists start empty rather than null.
     */
    public List<Birthday> birthdayList = new ArrayList<>();
    public List<Schedule> scheduleList = new ArrayList<>();
    public TaskStat taskStat;
    public UserRights userRights;
    public EvaluationWithUser evaluationWithUser;
    public EvaluationRequestWithUser evaluationRequestWithUser;
    public ModuleWithUser module;
    public ModuleWithUser spotLight;
    public ModuleWithUser survey;
    public ProcessReport processReport;
    public Talk talk;
    /**
     * Starts at 0 and is not changed anywhere in this class.
     */
    public int evaluationActionsCount = 0;
    /**
     * Set in the constructor from MelvodorApplication. pingRequest and birthdayWishRequest read
     * its name, so it must be non-null when they run.
     */
    public Organization organization;
    public RetroDetails retroDetails;

    public Flowable<ProcessReport> getReportsById(long reportId) {
        return reportRepository.getProcessReportById(reportId);
    }

    public HomeScreenViewModel(@NonNull Application application) {
        super(application);

        this.application = application;

        WLogger.e(this, "HomeScreen viewmodel instantiated ");

        // The instance this returns is not kept here.
        AppExecutors.getInstance();
        this.homeScreenRepository = HomeScreenRepository.getInstance(this.application);
        this.birthDayRepository = BirthDayRepository.getInstance(this.application);
        this.scheduleRepository = ScheduleRepository.getInstance(this.application);
        this.moduleRepository = ModuleRepository.getInstance(this.application);
        this.reportRepository = ReportRepository.getInstance(this.application);
        this.talkRepository = TalkRepository.getInstance(this.application);
        this.todoRepository = TodoRepository.getInstance(this.application);
        this.evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(this.application);
        this.genericRequestsRepository = GenericRequestsRepository.getInstance(this.application);
        this.offlineRequestsRepository = OfflineRequestsRepository.getInstance(this.application);
        appPreference = AppPreference.getInstance(this.application);
        organizationPreference = OrganizationPreference.getInstance(this.application);
        // The cast throws ClassCastException if the app's Application class is not
        // MelvodorApplication.
        this.organization = ((MelvodorApplication) application).getOrganization();
        this.userSession = ((MelvodorApplication) application).getUserSession();
        this.user = appPreference.userPref.get();


    }

    /**
     * Reset ViewModel
     */

    public void resetViewModel() {

        // Only the repository and preference references are fetched again; user, organization,
        // userSession and the public screen state keep their current values.
        this.homeScreenRepository = HomeScreenRepository.getInstance(this.application);
        this.birthDayRepository = BirthDayRepository.getInstance(this.application);
        this.scheduleRepository = ScheduleRepository.getInstance(this.application);
        this.moduleRepository = ModuleRepository.getInstance(this.application);
        this.reportRepository = ReportRepository.getInstance(this.application);
        this.talkRepository = TalkRepository.getInstance(this.application);
        this.todoRepository = TodoRepository.getInstance(this.application);
        this.evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(this.application);
        this.genericRequestsRepository = GenericRequestsRepository.getInstance(this.application);
        this.offlineRequestsRepository = OfflineRequestsRepository.getInstance(this.application);
        this.appPreference = AppPreference.getInstance(this.application);
        this.organizationPreference = OrganizationPreference.getInstance(this.application);
    }

    public Single<String> registerDeviceApi(String deviceToken, String modelName, String osVersion, int platform, String appVersion) {

        return homeScreenRepository.registerDeviceApi(deviceToken, modelName, osVersion, platform, appVersion);
    }

    public Single<TaskStat> getTaskCountFlowable() {

        return homeScreenRepository.getTaskCountFlowable();
    }

    /**
     * Returns the live handle, not a snapshot. updateQuickConsoleDetails writes it when the
     * response carries a taskStat, while updateTaskStat does not touch it.
     */
    public Preference<TaskStat> getTaskStat() {
        return organizationPreference.taskStatPref;

    }

    /**
     * Written by updateQuickConsoleDetails whenever the response carries userRights.
     */
    public Preference<UserRights> getUserRight() {
        return appPreference.userRightsPref;
    }

    public Single<String> updateUserTimeZone(String timeZone, String timeZoneLocale) {

        return homeScreenRepository.updateUserTimeZone(timeZone, timeZoneLocale);
    }

    public Single<Resources> getTalkResources() {

        return homeScreenRepository.getTalkResources();


    }

    public Single<AppConfig> checkAppUpdateInformation() {

        // Passes the fixed value 169 as the argument.
        // LoginViewModel.checkisAppUpdateRequiredFromApi takes that value from its caller instead.
        return homeScreenRepository.checkAppUpdateInformation(169);
    }

    public Single<List<Team>> getTeamsList() {

        return homeScreenRepository.getTeamsList();
    }

    public Single<PrimaryInsightResponse> fetchPrimaryInsightRequest(long processId) {

        // The repository takes a request object, not the bare process id, so the id is wrapped
        // first.
        PrimaryInsightRequest request = new PrimaryInsightRequest(processId);

        return homeScreenRepository.fetchPrimaryInsightRequest(request);
    }

    public Single<User> getRequestProfile(long storeUserId) {

        return homeScreenRepository.getRequestProfile(storeUserId);
    }

    public Single<List<User>> getContactsPagination(long userId) {

        return homeScreenRepository.getContactsPagination(userId);
    }

    public Single<ProcessReport> getReportCompletionStatus(long processReportId) {

        return homeScreenRepository.getReportCompletionStatus(processReportId);
    }

    public Single<String> pingRequest() {

        // Builds a private talk addressed to the current approver of evaluationRequestWithUser. If
        // that field or organization is null, this throws NullPointerException at once, before any
        // Single exists, because both are read here.
        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();

        melvodorTalkRequest.orgName = this.organization.name;
        melvodorTalkRequest.isPrivateTalk = true;
        // The approver id is sent as a fragment prefixed with &si=; for example, approver 42 gives
        // "&si=42".
        melvodorTalkRequest.storeUserId = "&si=" + evaluationRequestWithUser.evaluationRequest.currentAprroverStoreUserId;
        // The comment is the localized approve_my_request text, then " : ", then the evaluation
        // name.
        melvodorTalkRequest.talkComment = MelvodorApplication.getAppContext().getString(R.string.approve_my_request) + " : " + evaluationRequestWithUser.evaluationRequest.evaluationName;

        // The repository turns the request into a parameter map, and addNewTalkRequest sends that
        // map.
        Map<String, String> parameterMap = talkRepository.createTalkRequestParameters(melvodorTalkRequest);

        return talkRepository.addNewTalkRequest(parameterMap);

    }

    public Single<String> birthdayWishRequest(Birthday wishes, String comment) {

        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
        String storeUserId = "&si=" + wishes.birthdayOwner.storeUserId;

        melvodorTalkRequest.orgName = this.organization.name;
        melvodorTalkRequest.isPrivateTalk = true;
        melvodorTalkRequest.storeUserId = storeUserId;
        melvodorTalkRequest.talkComment = comment;
        melvodorTalkRequest.isBirthdayWish = true;
        melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK;

        // birthdayWish receives the owner's storeUserId, false, the two flags set above (both
        // true), the caller's comment and the current time from System.currentTimeMillis().
        return talkRepository.birthdayWish(wishes.birthdayOwner.storeUserId, false, melvodorTalkRequest.isBirthdayWish, melvodorTalkRequest.isPrivateTalk, comment, System.currentTimeMillis());
    }

    public Single<ConsoleDetailsResponse> getQuickConsoleDetails(long userId, long offSet) {

        return homeScreenRepository.getQuickConsoleDetails(userId, offSet);
    }

    public io.reactivex.Completable updateQuickConsoleDetails(ConsoleDetailsResponse consoleDetailsResponse) {

        // Nothing runs until the Completable is subscribed. It has no subscribeOn, so the inserts
        // and preference writes run on the subscribing thread, and the caller must supply a
        // background scheduler for the database work. An exception from any step stops the action
        // there and arrives as onError, while the writes already done stay in place.
        return io.reactivex.Completable.fromAction(() -> {

            // Each part is stored only when present: objects must be non-null and lists non-empty,
            // so a missing part keeps whatever is already stored.
            if (consoleDetailsResponse.evaluation != null) todoRepository.insertEvaluation(consoleDetailsResponse.evaluation);
            if (consoleDetailsResponse.evaluationRequest != null) todoRepository.insertEvaluationRequest(consoleDetailsResponse.evaluationRequest);
            if (consoleDetailsResponse.birthdayList != null && !consoleDetailsResponse.birthdayList.isEmpty()) birthDayRepository.insertBirthDayInLocalDB(consoleDetailsResponse.birthdayList);
            if (consoleDetailsResponse.scheduleList != null && !consoleDetailsResponse.scheduleList.isEmpty())  scheduleRepository.insertScheduleInLocalDB(consoleDetailsResponse.scheduleList);
            if (consoleDetailsResponse.talk != null) talkRepository.insertTalkInLocalDB(consoleDetailsResponse.talk);
            if (consoleDetailsResponse.module != null) moduleRepository.insertModuleInLocalDB(consoleDetailsResponse.module);
            // The regular module, the spotlight module and the survey all go through
            // insertModuleInLocalDB.
            if (consoleDetailsResponse.spotLightModule != null) moduleRepository.insertModuleInLocalDB(consoleDetailsResponse.spotLightModule);
            if (consoleDetailsResponse.survey != null) {
                WLogger.e(this, "Inserting Survey is Triggerd - " + consoleDetailsResponse.survey.toString());
                moduleRepository.insertModuleInLocalDB(consoleDetailsResponse.survey);
            }
            if (consoleDetailsResponse.processReport != null) reportRepository.insertProcessReport(consoleDetailsResponse.processReport);
            if (consoleDetailsResponse.retro != null)  organizationPreference.retroPref.set(consoleDetailsResponse.retro);
            if (consoleDetailsResponse.taskStat != null) organizationPreference.taskStatPref.set(consoleDetailsResponse.taskStat);
            if (consoleDetailsResponse.userRights != null) appPreference.userRightsPref.set(consoleDetailsResponse.userRights);
            // A zero count is treated as absent. processApprovalCount 0 leaves the stored count
            // unchanged instead of clearing it, and preferenceNumber 0 works the same way.
            if (consoleDetailsResponse.processApprovalCount != 0)  userSession.putProcessApprovalCount(consoleDetailsResponse.processApprovalCount);
            if (consoleDetailsResponse.preferenceNumber != 0) userSession.putPreferenceNumber(consoleDetailsResponse.preferenceNumber);

            if (consoleDetailsResponse.currentTimeZone != null) userSession.putCurrentTimeZone(consoleDetailsResponse.currentTimeZone);
            if (consoleDetailsResponse.currentLocale != null) userSession.putCurrentLocale(consoleDetailsResponse.currentLocale);
            if (consoleDetailsResponse.serverTimeZone != null) userSession.putServerTimeZone(consoleDetailsResponse.serverTimeZone);

            // Ids are stored only when positive, so 0 or a negative id keeps the previous session
            // id.
            if (consoleDetailsResponse.storeUsersId > 0) userSession.putStoreUserId(consoleDetailsResponse.storeUsersId);
            if (consoleDetailsResponse.userId > 0) userSession.putUserId(consoleDetailsResponse.userId);

            // Runs last and without a condition. It saves a ConsoleDetails built from the whole
            // response, so this preference is replaced even when every step above was skipped.
            organizationPreference.consoleDetailsPref.set(new ConsoleDetails(consoleDetailsResponse));

        });
    }

    public io.reactivex.Completable updateReportStatus(PrimaryInsightResponse consoleDetailsResponse , long reportId){

        return reportRepository.updateReportStatus(consoleDetailsResponse,reportId);
    }

    public Flowable<List<Birthday>> getBirthDaysList(boolean isTodays) {
        return birthDayRepository.getBirthDaysList(isTodays);
    }

    public Flowable<Integer> getNotReadSchedulesCount(long userId) {
        return scheduleRepository.getNotReadSchedulesCount(userId);
    }

    public Flowable<List<Schedule>> getSchedulesList() {
        return scheduleRepository.getSchedulesList();
    }

    public Flowable<Integer> getNotReadModulesCount(long userId) {
        return moduleRepository.getNotReadModulesCount(userId);
    }

    public Flowable<Talk> getTalkByIdFromLocal(long talkId) {
        return talkRepository.getTalkByIdFromLocal(talkId);
    }

    public Flowable<Integer> getNotReadProcessReportsCount(long userId) {
        return reportRepository.getNotReadProcessReportsCount(userId);
    }

    public Flowable<ModuleWithUser> getSpotLightSurvey() {
        return moduleRepository.getSpotLightSurvey();
    }

    public Flowable<ModuleWithUser> getLatestSurvey() {

        return moduleRepository.getLatestSurvey();
    }

    /**
     * Runs the same repository query as getModuleById.
     */
    public Flowable<ModuleWithUser> getSurveyModuleById(long moduleId) {

        return moduleRepository.getModuleById(moduleId);
    }

    public Flowable<ModuleWithUser> getModuleById(long moduleId) {

        return moduleRepository.getModuleById(moduleId);
    }

    /**
     * getRetro and getRetroDetails return the same preference, which updateQuickConsoleDetails
     * sets when the response has a retro.
     */
    public Preference<RetroDetails> getRetro() {
        return organizationPreference.retroPref;
    }

    public Preference<RetroDetails> getRetroDetails() {
        return organizationPreference.retroPref;
    }

    public Preference<ConsoleDetails> getConsoleDetails() {
        return organizationPreference.consoleDetailsPref;
    }

    public Flowable<EvaluationWithUser> getEvaluationById(long evaluationId) {

        return todoRepository.getEvaluationByIdRx(evaluationId);
    }

    public Flowable<EvaluationRequestWithUser> getLatestEvaluationRequest(long userID) {

        return todoRepository.getLatestEvaluationRequest(userID);
    }

    public Flowable<Integer> getNotReadEvaluationCount(long userId) {

        return todoRepository.getNotReadEvaluationCount(userId);
    }

    public Flowable<Integer> getNotReadEvaluationRequestsCount(long userId) {

        return todoRepository.getNotReadEvaluationRequestsCount(userId);
    }

    public Flowable<Integer> getPendingApprovalsCount(long userId) {

        return todoRepository.getPendingActionsCount(userId);
    }

    public Flowable<Integer> getPendingRequestsCount(long userId) {

        return todoRepository.getPendingRequestsCount(userId);
    }

    public User getUserProfile() {
        return user;
    }

    public Single<MelvodorSubmission> createEvaluationSubmissionRx(String evaluationName, long moduleId, long answerVersionNumber, long categoryId, long evaluationRequestId, long evaluationId, String outlookId, int evaluationStatus, int submissionType, long startedAtTime, int evaluationNumber) {

        // Forwards the caller's arguments and adds 0L and false as two fixed arguments just before
        // evaluationNumber.
        return evaluationSubmissionRepository.createEvaluationSubmissionRx(evaluationName, moduleId, answerVersionNumber, categoryId, evaluationRequestId, evaluationId, outlookId, evaluationStatus, submissionType, startedAtTime, 0L,false, evaluationNumber);

    }

    public Flowable<List<OutBoxItem>> getOutBoxItems() {
        return evaluationSubmissionRepository.getOutBoxItems();
    }

    public Observable<PagedList<OutBoxItem>> getOutBoxPagination(String requestType) {
        return evaluationSubmissionRepository.getOutBoxPagination(requestType);
    }

    public Single<List<MelvodorSubmission>> getPendingEvaluationSubmission(long workerId, String requestType, long limit, int offset) {
        return evaluationSubmissionRepository.getPendingEvaluationSubmission(workerId, requestType, limit, offset);
    }

    public Single<Long> createNewGenericRequest(String requestPayload, int requestType) {

        // Only the type and payload are set on the new entity. The Single yields the Long that the
        // repository's insert returns.
        GenericRequests genericRequests = new GenericRequests();
        genericRequests.requestType = requestType;
        genericRequests.requestPayload = requestPayload;

        return genericRequestsRepository.insert(genericRequests);
    }

    public Single<Long> createNewOfflineRequest(long entityId, int entityType, long offlineRequestId) {

        OfflineRequests offlineRequests = new OfflineRequests();
        offlineRequests.offlineRequestId = offlineRequestId;
        offlineRequests.requestEntityId = entityId;
        offlineRequests.requestEntityType = entityType;
        // Each offline request created here starts with status 1.
        offlineRequests.requestStatus = 1;

        return offlineRequestsRepository.insert(offlineRequests);
    }


    public void updateBirthday(Birthday birthday) {

        // The update runs on the io scheduler, and its result is only logged on the main thread.
        // The subscription is not kept, so the caller cannot wait for the update or cancel it.
        io.reactivex.Completable.fromAction(() -> birthDayRepository.updateBirthday(birthday)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(() -> WLogger.e(this, "update Birthday is completed "), throwable -> WLogger.e(this, "update Birthday is Failed , " + throwable.getMessage()));

    }

    public io.reactivex.Completable updateOfflineRequestWithWorkerID(long offlineRequestId, String workerId) {

        // Unlike most methods here, the returned Completable already has its schedulers: the
        // update runs on io and completion is observed on the main thread.
        return io.reactivex.Completable.fromAction(() -> offlineRequestsRepository.updateOfflineRequestWithWorkerID(offlineRequestId, workerId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public io.reactivex.Completable updateTaskStat(TaskStat taskStat) {

        return io.reactivex.Completable.fromAction(() -> {

          // Reads the stored ConsoleDetails, replaces only its taskStat and writes it back. The
          // separate taskStatPref that getTaskStat returns stays as it is. Runs on whichever
          // thread subscribes.
          ConsoleDetails consoleDetails =   organizationPreference.consoleDetailsPref.get();
          consoleDetails.taskStat = taskStat;
          organizationPreference.consoleDetailsPref.set(consoleDetails);

        });
    }

    public Single<String> updateProfileDetails(String profilePayload) {

        return homeScreenRepository.updateProfileDetails(profilePayload);
    }
}
