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

import io.reactivex.disposables.a_2;
import io.reactivex.g;
import io.reactivex.k0.b_2;
import io.reactivex.r;
import io.reactivex.y;

import java.util.List;

import retrofit2.v.s;

/**
 * Most methods hand straight through to a repository. The ones that do their own local writes wrap
 * the repository call in a lambda and return that.
 */
public class ModulesViewModel extends AndroidViewModel {

    private Application application;

    private ModuleRepository moduleRepository;

    private EvaluationSubmissionRepository evaluationSubmissionRepository;

    private OfflineRequestsRepository offlineRequestsRepository;

    private GenericRequestsRepository genericRequestsRepository;

    /**
     * Created once in the constructor and never replaced. sendUserActivity adds to it and
     * onCleared disposes it.
     */
    public a_2 compositeDisposable;

    /**
     * Nothing in this class reads or writes these public fields. They are kept for callers and
     * live as long as the view model does.
     */
    public MelvodorSubmission melvodorSubmission;

    public ModuleChapter moduleChapter;

    public ModuleWithUser moduleWithUser;

    public boolean isSumbittedOffline;


    public ModulesViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        this.compositeDisposable = new a_2();

    }

    /**
     * Must run before any repository-backed method. Until then the repository fields are null and
     * those calls throw NullPointerException.
     */
    public void initVieModel(){

        this.moduleRepository = ModuleRepository.getInstance(application);
        this.evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(application);
        this.offlineRequestsRepository = OfflineRequestsRepository.getInstance(application);
        this.genericRequestsRepository = GenericRequestsRepository.getInstance(application);
    }

    /**
     * Runs the insert directly on the calling thread. insertModuleInLocalDBAsync wraps the same
     * insert with the b and a calls used by the other local writes.
     */
    public void insertModuleInLocalDB(@NonNull com.android.melvodor.data.local.entity.module.Module module) {
        moduleRepository.insertModuleInLocalDB(module);

    }

    public io.reactivex.a_2 insertModuleInLocalDBAsync(@NonNull com.android.melvodor.data.local.entity.module.Module module) {
        return io.reactivex.a_2.b(() -> {
            moduleRepository.insertModuleInLocalDB(module);
        }).b(io.reactivex.k0.b_2.b())
                .a(io.reactivex.e0.b.a_2.a());
    }

    public  io.reactivex.a_2 deActivateModuleByIdFromLocal(long moduleId) {
        return io.reactivex.a_2.b(() -> {
            // The id is logged before the change, so the log shows the attempt even when the
            // repository call throws.
            WLogger.e(this,"deActivateModuleByIdFromLocal is Triggerd "+moduleId);

            moduleRepository.deActivateModuleByIdFromLocal(moduleId);
        }).b(io.reactivex.k0.b_2.b())
                .a(io.reactivex.e0.b.a_2.a());
    }


    public  io.reactivex.a_2 deActivateChapterByIdFromLocal(long moduleId, long chapterId) {
        return io.reactivex.a_2.b(() -> {
            // Both ids are logged before the change, so a failed attempt still leaves a trace.
            WLogger.e(this,"deActivateModuleChapterByIdFromLocal is Triggerd "+moduleId+" , "+chapterId);

            moduleRepository.deActivateChapterByIdFromLocal(moduleId, chapterId);
        }).b(io.reactivex.k0.b_2.b())
                .a(io.reactivex.e0.b.a_2.a());
    }

    public y<ModuleResponse> fetchOwnedModules(){
        return moduleRepository.fetchOwnedModules();
    }

    public y<MelvodorSubmission> createEvaluationSubmissionRx(long moduleId, long chapterId, int evaluationId ){
        return evaluationSubmissionRepository.createChapterSubmission(moduleId, chapterId, evaluationId);
    }

    public y<List<MelvodorSubmission>> getPendingChapterSubmission(long moduleid, long chapterId){
        return evaluationSubmissionRepository.getPendingChapterSubmission( moduleid, chapterId);
    }

    public y<Long> createNewOfflineRequest(long entityId, int entityType, long submissionId){
        OfflineRequests offlineRequests = new OfflineRequests();
        // The offline request reuses the submission id as its own id. Submission 500 yields
        // offline request 500, so the two can be matched by that number.
        offlineRequests.offlineRequestId = submissionId;
        offlineRequests.requestEntityId = entityId;
        offlineRequests.requestEntityType = entityType;
        // Every request created here starts with requestStatus 1.
        offlineRequests.requestStatus = 1;
        return offlineRequestsRepository.insert(offlineRequests);
    }

    public y<Long> createNewGenericRequest(String requestPayloadJson, int requestType){
        GenericRequests genericRequests = new GenericRequests();
        genericRequests.requestType = requestType;
        // The payload is stored as the given string. Nothing here checks that it is valid JSON or
        // that it matches requestType.
        genericRequests.requestPayload = requestPayloadJson;
        return genericRequestsRepository.insert(genericRequests);
    }



    public y<com.android.melvodor.data.local.entity.module.Module> getOwnedModuleDetails(long moduleId){
        return moduleRepository.getOwnedModuleDetails( moduleId );
    }

    public y<com.android.melvodor.data.local.entity.module.Module> getAssignedModuleDetails(long moduleId){
        return moduleRepository.getAssignedModuleDetails( moduleId );
    }

    public r<PagedList<ModuleWithUser>> getOwnedModulesList(String searchQuery){
        return moduleRepository.getOwnedModulesList(searchQuery);
    }

    public r<PagedList<ModuleWithUser>> getAssignedModulesList(String searchQuery){
        return moduleRepository.getAssignedModulesList(searchQuery);
    }

    public y<ModuleResponse> fetchAssignedModules(){
        return moduleRepository.fetchAssignedModules();
    }


    public io.reactivex.a_2 insertOrUpdateModuleChapters(com.android.melvodor.data.local.entity.module.Module module , boolean isDeleteOldChapters){
        // Unlike the deactivate methods, no b or a calls are chained here, so the caller chains
        // its own before using the result.
        return io.reactivex.a_2.b(() -> moduleRepository.insertOrUpdateModuleChapters(module , isDeleteOldChapters));
    }

    public io.reactivex.a_2 updateModuleChapter(ModuleChapter moduleChapter){
        // Returned as the repository gives it, with no extra chaining added here.
        return moduleRepository.insertModuleChapterInLocalDB(moduleChapter);
    }

   public  r<PagedList<ModuleChapter>> getModuleChapterListByModuleIdpagedList(long moduleId ,String searchQuery, int isActiveChapter){
        return  moduleRepository.getModuleChapterListByModuleIdpagedList(moduleId, searchQuery, isActiveChapter);
   }


    public g<List<ModuleChapter>> getModuleChapterListByModuleIdFlowable(long moduleId ,String searchQuery){
        return  moduleRepository.getModuleChapterListByModuleIdFlowable(moduleId , searchQuery);
    }

    public g<ModuleChapter> getModuleChapterByIdFlowable(long moduleChapterId){
        return  moduleRepository.getModuleChapterByIdFlowable(moduleChapterId);
    }

    public g<OfflineRequests> getOfflineRequestByEntityIdFlowable(long entityId){
        return offlineRequestsRepository.getOfflineRequestByEntityIdFlowable(entityId);
    }

    public g<ModuleWithUser> getModuleById(long moduleId){
        return moduleRepository.getModuleById(moduleId);
    }

    public y<ModuleWithUser> getModuleByIdSingle(long moduleId){
        return moduleRepository.getModuleByIdSingle(moduleId);
    }

    public y<String> updateChapterProperties(long moduleId, long chapterId , boolean isActive, boolean isMandatory, boolean isEndorsementRequired){
        return moduleRepository.updateChapterProperties(moduleId, chapterId, isActive, isMandatory, isEndorsementRequired);
    }

    public y<String> deleteChapter(long moduleId, long chapterId){
        return moduleRepository.deleteChapter(moduleId, chapterId);
    }

    public y<ModuleAssignees> getModuleAssigneesList(@s("moduleId") long moduleId){
        return  moduleRepository.getModuleAssigneesList(moduleId);
    }

    public y<String> getContextTalkById(long priTalkId, long contextEntityId, long contextEntityType){
        return  moduleRepository.getContextTalkById(priTalkId, contextEntityId , contextEntityType);
    }

    public r<PagedList<ModuleWithUser>> getSurveyModules(String searchQuery){
        return  moduleRepository.getSurveyModulesList(searchQuery);
    }

    public y<List<Question>> getSurveyQuestions(long surveyId, long chapterId){
        return  moduleRepository.getSurveyQuestions(surveyId, chapterId);
    }

    public y<ModuleResponse> getSurveyList(){
        return  moduleRepository.getSurveyList();
    }

    public io.reactivex.a_2  insertQuestions(List<Question> questions){
        // Like insertOrUpdateModuleChapters, the lambda is returned without b or a calls, so the
        // caller chains its own.
        return io.reactivex.a_2.b(() -> moduleRepository.insertQuestions(questions));
    }

    public io.reactivex.a_2  insertSurveysList(List<com.android.melvodor.data.local.entity.module.Module> modules){
        return  moduleRepository.insertSurveysList(modules);
    }

    public io.reactivex.a_2 updateModulesList(List<Long> moduleIds, List<com.android.melvodor.data.local.entity.module.Module> modules, boolean deleteChapters){
        return moduleRepository.updateModulesList(moduleIds, modules, deleteChapters);
    }

    public y<String> sendEndorseStatus( long moduleId, long chapterId, boolean acceptStatus){
        return  moduleRepository.sendEndorseStatus(moduleId, chapterId,acceptStatus);
    }

    public y<String> deActivateModule(long moduleId){
        return  moduleRepository.deActivateModule(moduleId);
    }

    public void sendUserActivity(long storeUserId, long moduleId, long chapterId){
        // The handle from this chain goes into compositeDisposable so onCleared ends it with the
        // view model. The response and any failure are only logged, and nothing is returned to the
        // caller.
        this.compositeDisposable.b(genericRequestsRepository.sendUserActivity( storeUserId,  moduleId,  chapterId)
                .b(io.reactivex.k0.b_2.b())
                .a(io.reactivex.e0.b.a_2.a())
                .a(userActivityResponse -> WLogger.i(this ,"userActivityResponse is  : "+userActivityResponse),
                        throwable -> WLogger.e(this ,"userActivityResponse is Failed : "+throwable.getMessage())));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs after super.onCleared(). It disposes every chain that sendUserActivity added, so no
        // logging callback fires once the view model is cleared.
        this.compositeDisposable.dispose();
    }

    /**
     * Stores workerID against the offline request with the given id.
     */
    public io.reactivex.a_2 updateOfflineRequestWithWorkerID(long offlineRequestID, String workerID) {
        return io.reactivex.a_2.b(() -> {
            offlineRequestsRepository.updateOfflineRequestWithWorkerID(offlineRequestID,workerID);
        }).b(io.reactivex.k0.b_2.b()) //run on background
                .a(io.reactivex.e0.b.a_2.a()); //run on UI - main thread
    }

}
