/*
 * A view model for learning modules, their chapters, surveys, survey questions, chapter evaluation
 * submissions and queued offline and generic requests. Repository fields are null until
 * initVieModel runs, so that call must come before any method that reads or writes data. Some
 * local writes return Completables already set to run on the io scheduler and report on the main
 * thread; others, and the repository-backed Completables, are returned without any scheduling
 * added here. Public fields hold a submission, chapter, module and offline flag that callers can
 * share through the view model, and compositeDisposable holds the sendUserActivity subscriptions
 * until onCleared disposes them.
 */
package com.android.melvodor.viewmodel.modules;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.local.ResponseEntities.module.ModuleResponse;
import com.android.melvodor.data.local.entity.generic.GenericRequests;
import com.android.melvodor.data.local.entity.module.ModuleAssignees;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.generic.GenericRequestsRepository;
import com.android.melvodor.data.repositories.module.ModuleRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.util.WLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Path;

public class ModulesViewModel extends AndroidViewModel {

    private Application application;

    private ModuleRepository moduleRepository;

    /**
     * Like the other repository fields, this stays null until initVieModel assigns it.
     */
    private EvaluationSubmissionRepository evaluationSubmissionRepository;

    private OfflineRequestsRepository offlineRequestsRepository;

    private GenericRequestsRepository genericRequestsRepository;

    /**
     * Created in the constructor and disposed in onCleared. After disposal, RxJava's
     * CompositeDisposable disposes at once anything added to it, so a sendUserActivity call made
     * after clearing is cancelled immediately.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * No method in this class reads or writes this field or the three below it; they hold state
     * that callers set and read through the view model.
     */
    public MelvodorSubmission melvodorSubmission;

    public ModuleChapter moduleChapter;

    public ModuleWithUser moduleWithUser;

    /**
     * Defaults to false until a caller sets it.
     */
    public boolean isSumbittedOffline;


    public ModulesViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        this.compositeDisposable = new CompositeDisposable();

    }

    /**
     * Must run before any data method. A repeated call reassigns the same fields from the
     * repositories' getInstance methods.
     */
    public void initVieModel(){

        this.moduleRepository = ModuleRepository.getInstance(application);
        this.evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(application);
        this.offlineRequestsRepository = OfflineRequestsRepository.getInstance(application);
        this.genericRequestsRepository = GenericRequestsRepository.getInstance(application);
    }

    /**
     * Runs the insert directly on the calling thread. insertModuleInLocalDBAsync wraps the same
     * insert with the subscribeOn and observeOn calls used by the other local writes.
     */
    public void insertModuleInLocalDB(@NonNull com.android.melvodor.data.local.entity.module.Module module) {
        moduleRepository.insertModuleInLocalDB(module);

    }

    /**
     * The insert runs on the io scheduler only once the Completable is subscribed, and completion
     * or error is delivered on the main thread.
     */
    public io.reactivex.Completable insertModuleInLocalDBAsync(@NonNull com.android.melvodor.data.local.entity.module.Module module) {
        return io.reactivex.Completable.fromAction(() -> {
            moduleRepository.insertModuleInLocalDB(module);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The log call sits inside the action, so it runs on the io thread and only after
     * subscription, not when this method is called.
     */
    public  io.reactivex.Completable deActivateModuleByIdFromLocal(long moduleId) {
        return io.reactivex.Completable.fromAction(() -> {
            WLogger.e(this,"deActivateModuleByIdFromLocal is Triggerd "+moduleId);

            moduleRepository.deActivateModuleByIdFromLocal(moduleId);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }


    public  io.reactivex.Completable deActivateChapterByIdFromLocal(long moduleId, long chapterId) {
        return io.reactivex.Completable.fromAction(() -> {
            WLogger.e(this,"deActivateModuleChapterByIdFromLocal is Triggerd "+moduleId+" , "+chapterId);

            // Both ids are passed on, so the chapter is picked within the given module.
            moduleRepository.deActivateChapterByIdFromLocal(moduleId, chapterId);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Single<ModuleResponse> fetchOwnedModules(){
        return moduleRepository.fetchOwnedModules();
    }

    public Single<MelvodorSubmission> createEvaluationSubmissionRx(long moduleId, long chapterId, int evaluationId ){
        return evaluationSubmissionRepository.createChapterSubmission(moduleId, chapterId, evaluationId);
    }

    public Single<List<MelvodorSubmission>> getPendingChapterSubmission(long moduleid, long chapterId){
        return evaluationSubmissionRepository.getPendingChapterSubmission( moduleid, chapterId);
    }

    /**
     * The submission id is reused as the offline request's id. The status is set to 1 before
     * insertion, and the Single emits the Long that the repository's insert produces.
     */
    public Single<Long> createNewOfflineRequest(long entityId, int entityType, long submissionId){
        OfflineRequests offlineRequests = new OfflineRequests();
        offlineRequests.offlineRequestId = submissionId;
        offlineRequests.requestEntityId = entityId;
        offlineRequests.requestEntityType = entityType;
        offlineRequests.requestStatus = 1;
        return offlineRequestsRepository.insert(offlineRequests);
    }

    /**
     * The payload string is stored as given, with no parsing or checks here.
     */
    public Single<Long> createNewGenericRequest(String requestPayloadJson, int requestType){
        GenericRequests genericRequests = new GenericRequests();
        genericRequests.requestType = requestType;
        genericRequests.requestPayload = requestPayloadJson;
        return genericRequestsRepository.insert(genericRequests);
    }



    public Single<com.android.melvodor.data.local.entity.module.Module> getOwnedModuleDetails(long moduleId){
        return moduleRepository.getOwnedModuleDetails( moduleId );
    }

    public Single<com.android.melvodor.data.local.entity.module.Module> getAssignedModuleDetails(long moduleId){
        return moduleRepository.getAssignedModuleDetails( moduleId );
    }

    /**
     * The search query is passed through unchanged, and each emitted PagedList comes from the
     * repository.
     */
    public Observable<PagedList<ModuleWithUser>> getOwnedModulesList(String searchQuery){
        return moduleRepository.getOwnedModulesList(searchQuery);
    }

    public Observable<PagedList<ModuleWithUser>> getAssignedModulesList(String searchQuery){
        return moduleRepository.getAssignedModulesList(searchQuery);
    }

    public Single<ModuleResponse> fetchAssignedModules(){
        return moduleRepository.fetchAssignedModules();
    }


    public io.reactivex.Completable insertOrUpdateModuleChapters(com.android.melvodor.data.local.entity.module.Module module , boolean isDeleteOldChapters){
        // Unlike the deactivate methods, no subscribeOn or observeOn calls are chained here, so the caller chains
        // its own before using the result.
        return io.reactivex.Completable.fromAction(() -> moduleRepository.insertOrUpdateModuleChapters(module , isDeleteOldChapters));
    }

    /**
     * The chapter goes to the repository's insert method, and its Completable is returned with
     * whatever scheduling the repository set.
     */
    public io.reactivex.Completable updateModuleChapter(ModuleChapter moduleChapter){
        return moduleRepository.insertModuleChapterInLocalDB(moduleChapter);
    }

   /**
    * The active-chapter filter is an int passed straight through to the repository.
    */
   public  Observable<PagedList<ModuleChapter>> getModuleChapterListByModuleIdpagedList(long moduleId ,String searchQuery, int isActiveChapter){
        return  moduleRepository.getModuleChapterListByModuleIdpagedList(moduleId, searchQuery, isActiveChapter);
   }


    /**
     * Unlike the paged variant above, this emits whole lists and takes no active-chapter filter.
     */
    public Flowable<List<ModuleChapter>> getModuleChapterListByModuleIdFlowable(long moduleId ,String searchQuery){
        return  moduleRepository.getModuleChapterListByModuleIdFlowable(moduleId , searchQuery);
    }

    public Flowable<ModuleChapter> getModuleChapterByIdFlowable(long moduleChapterId){
        return  moduleRepository.getModuleChapterByIdFlowable(moduleChapterId);
    }

    /**
     * The offline request is looked up by the entity id it was created with in
     * createNewOfflineRequest, not by its own id.
     */
    public Flowable<OfflineRequests> getOfflineRequestByEntityIdFlowable(long entityId){
        return offlineRequestsRepository.getOfflineRequestByEntityIdFlowable(entityId);
    }

    /**
     * A Flowable for watching the module, while getModuleByIdSingle below gives a single result.
     */
    public Flowable<ModuleWithUser> getModuleById(long moduleId){
        return moduleRepository.getModuleById(moduleId);
    }

    public Single<ModuleWithUser> getModuleByIdSingle(long moduleId){
        return moduleRepository.getModuleByIdSingle(moduleId);
    }

    /**
     * The three flags are passed together, so every call sets all of them.
     */
    public Single<String> updateChapterProperties(long moduleId, long chapterId , boolean isActive, boolean isMandatory, boolean isEndorsementRequired){
        return moduleRepository.updateChapterProperties(moduleId, chapterId, isActive, isMandatory, isEndorsementRequired);
    }

    public Single<String> deleteChapter(long moduleId, long chapterId){
        return moduleRepository.deleteChapter(moduleId, chapterId);
    }

    public Single<ModuleAssignees> getModuleAssigneesList(@Path("moduleId") long moduleId){
        return  moduleRepository.getModuleAssigneesList(moduleId);
    }

    public Single<String> getContextTalkById(long priTalkId, long contextEntityId, long contextEntityType){
        return  moduleRepository.getContextTalkById(priTalkId, contextEntityId , contextEntityType);
    }

    public Observable<PagedList<ModuleWithUser>> getSurveyModules(String searchQuery){
        return  moduleRepository.getSurveyModulesList(searchQuery);
    }

    public Single<List<Question>> getSurveyQuestions(long surveyId, long chapterId){
        return  moduleRepository.getSurveyQuestions(surveyId, chapterId);
    }

    public Single<ModuleResponse> getSurveyList(){
        return  moduleRepository.getSurveyList();
    }

    public io.reactivex.Completable  insertQuestions(List<Question> questions){
        // Like insertOrUpdateModuleChapters, the lambda is returned without subscribeOn or observeOn calls, so the
        // caller chains its own.
        return io.reactivex.Completable.fromAction(() -> moduleRepository.insertQuestions(questions));
    }

    /**
     * Returns the repository's Completable as is, with no schedulers added here; the same holds
     * for updateModulesList.
     */
    public io.reactivex.Completable  insertSurveysList(List<com.android.melvodor.data.local.entity.module.Module> modules){
        return  moduleRepository.insertSurveysList(modules);
    }

    /**
     * The module id list and module list are passed together, along with the flag that chooses
     * whether chapters are deleted.
     */
    public io.reactivex.Completable updateModulesList(List<Long> moduleIds, List<com.android.melvodor.data.local.entity.module.Module> modules, boolean deleteChapters){
        return moduleRepository.updateModulesList(moduleIds, modules, deleteChapters);
    }

    public Single<String> sendEndorseStatus( long moduleId, long chapterId, boolean acceptStatus){
        return  moduleRepository.sendEndorseStatus(moduleId, chapterId,acceptStatus);
    }

    public Single<String> deActivateModule(long moduleId){
        return  moduleRepository.deActivateModule(moduleId);
    }

    /**
     * Subscribes immediately on the io scheduler and adds the subscription to compositeDisposable,
     * so onCleared cancels a request still in flight. The response is logged at info level and a
     * failure at error level, both on the main thread.
     */
    public void sendUserActivity(long storeUserId, long moduleId, long chapterId){
        this.compositeDisposable.add(genericRequestsRepository.sendUserActivity( storeUserId,  moduleId,  chapterId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(userActivityResponse -> WLogger.i(this ,"userActivityResponse is  : "+userActivityResponse),
                        throwable -> WLogger.e(this ,"userActivityResponse is Failed : "+throwable.getMessage())));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing after super.onCleared cancels any pending sendUserActivity subscription. The
        // composite cannot be reused afterwards.
        this.compositeDisposable.dispose();
    }

    /**
     * The worker id is stored against the offline request found by offlineRequestID, and only once
     * the returned Completable is subscribed.
     */
    public io.reactivex.Completable updateOfflineRequestWithWorkerID(long offlineRequestID, String workerID) {
        return io.reactivex.Completable.fromAction(() -> {
            offlineRequestsRepository.updateOfflineRequestWithWorkerID(offlineRequestID,workerID);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()) //run on background
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()); //run on UI - main thread
    }

}
