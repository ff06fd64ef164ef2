/*
 * Connects module screens to two sources: the web service, for module lists, details, surveys,
 * chapter edits and completion events, and the local database, for cached modules, chapters,
 * survey questions and unread counts. Remote calls return Single or Call objects without storing
 * anything. Callers hand the results to the insert and update methods, which merge server chapters
 * with locally kept chapter values before replacing them. Last-sync times from
 * OrganizationPreference go out with the assigned and owned module fetches. Writes run on the
 * caller's thread, when a Completable is subscribed, or on the io scheduler with completion
 * observed on the main thread.
 */
package com.android.melvodor.data.repositories.module;

import android.content.Context;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.module.ModuleResponse;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.module.ModuleDao;
import com.android.melvodor.data.local.dao.process.evaluation.EvaluationInfoDao;
import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleAssignees;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.WLogger;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Path;

public class ModuleRepository {

    private static ModuleRepository sInstance;
    private Context context;
    private AppExecutors executor;
    private MelvodorWebService melvodorWebService;
    //Local access
    private ModuleDao moduleDao;
    private OrganizationPreference organizationPreference;
    private PagedList.Config pagedListConfig;
    private EvaluationInfoDao evaluationInfoDao;

    public ModuleRepository(Context context) {

        this.context = context;
        executor = AppExecutors.getInstance();
        organizationPreference = OrganizationPreference.getInstance(context);
        MelvodorDatabase melvodorDatabase = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        moduleDao = melvodorDatabase.moduleDao();
        evaluationInfoDao = melvodorDatabase.evaluationInfoDao();
        // 50-row pages, prefetch 100 rows ahead, placeholders on; shared by every paged list this
        // repository builds.
        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(true).
                setPrefetchDistance(100).
                setPageSize(50).build();
    }

    public static ModuleRepository getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored until
        // resetModuleRepository builds a new instance.
        synchronized (ModuleRepository.class) {
            if (sInstance == null) {

                sInstance = new ModuleRepository(context);
            }
        }
        return sInstance;
    }


    public static ModuleRepository resetModuleRepository(Context context) {
        sInstance = new ModuleRepository(context);
        return sInstance;
    }

    public void deActivateChapterByIdFromLocal(long assignedModuleId, long chapterId) {
        // Changes only the local rows; the matching server change is a separate call.
        moduleDao.deActivateChapterByIdFromLocal(assignedModuleId, chapterId);
    }

    public Single<String> deActivateModule(long moduleId) {
        return melvodorWebService.deActivateModule("ct", moduleId);

    }

    public void deActivateModuleByIdFromLocal(long moduleId) {
        moduleDao.deActivateModuleByIdFromLocal(moduleId);
    }

    public Single<String> deleteChapter(long moduleId, long chapterId) {
        return melvodorWebService.deleteChapter(moduleId, chapterId);
    }

    public Single<ModuleResponse> fetchAssignedModules() {
        // Sends the time stored under this key; assigned and owned modules use separate keys, so
        // each fetch carries its own sync time, and nothing here writes the key back.
        long lastSyncTime = organizationPreference.getLongByKey("AssignedModulesLastSyncTime");
        return melvodorWebService.getAssignedModules(lastSyncTime);
    }

    /**
     * @return owned modules API call
     */
    public Single<ModuleResponse> fetchOwnedModules() {

        long lastSyncTime = organizationPreference.getLongByKey("OwnedModulesLastSyncTime");

        return melvodorWebService.getOwnedModules(lastSyncTime, -1, 1);
    }

    public Single<Module> getAssignedModuleDetails(long moduleId) {
        return melvodorWebService.getAssignedModuleDetails(moduleId);
    }

    public Observable<PagedList<ModuleWithUser>> getAssignedModulesList(String searchTxt) {
        // The search text goes to the DAO query, and a new PagedList is emitted whenever the data
        // source is invalidated.
        return (new RxPagedListBuilder<>(moduleDao.getAssignedModulesList(searchTxt), pagedListConfig).buildObservable());
    }


    public Single<String> getContextTalkById(long moduleId, long cId, long assignedModuleId) {
        return melvodorWebService.getContextTalkById(moduleId, cId, assignedModuleId);

    }

    public Flowable<ModuleWithUser> getLatestSurvey() {
        return moduleDao.getLatestSurvey();
    }


    public Single<ModuleAssignees> getModuleAssigneesList(@Path("moduleId") long moduleId) {
        return melvodorWebService.getModuleAssigneesList(moduleId);
    }

    public Flowable<ModuleWithUser> getModuleById(long moduleId) {
        return moduleDao.getModuleById(moduleId);
    }
    public Single<ModuleWithUser> getModuleByIdSingle(long moduleId) {
        // Single form of getModuleById for callers that need one value rather than a stream.
        return moduleDao.getModuleByIdSingle(moduleId);
    }

    public Module getModuleByIdSync(long moduleId) {
        // Blocking read that runs on the caller's thread.
        return moduleDao.getModuleByIdSync(moduleId);
    }

    public Single<ModuleChapter> getModuleChapterById(long _id) {
        return moduleDao.getModuleChapterById(_id);
    }

    public Flowable<ModuleChapter> getModuleChapterByIdFlowable(long _id) {
        return moduleDao.getModuleChapterByIdFlowable(_id);
    }

    public ModuleChapter getModuleChapterByIdSync(long _id) {
        return moduleDao.getModuleChapterByIdSync(_id);
    }

    public Flowable<List<ModuleChapter>> getModuleChapterListByModuleIdFlowable(long moduleId, String searchText) {
        return moduleDao.getModuleChapterListByModuleIdFlowable(moduleId, searchText);
    }

    public Observable<PagedList<ModuleChapter>> getModuleChapterListByModuleIdpagedList(long moduleId, String searchTxt, int sortType) {

        // 0 orders chapters by date; any other value, negatives included, orders them by name.
        if (sortType == 0) {
            return (new RxPagedListBuilder<>(moduleDao.getModuleChapterListByModuleIdpagedListSortByDate(moduleId, searchTxt), pagedListConfig).buildObservable());
        } else {
            return (new RxPagedListBuilder<>(moduleDao.getModuleChapterListByModuleIdpagedListSortByName(moduleId, searchTxt), pagedListConfig).buildObservable());
        }
    }


    public ModuleWithUser getModuleWithUserByIdSync(long moduleId) {
        return moduleDao.getModuleWithUserByIdSync(moduleId);
    }

    public Flowable<Integer> getNotReadModulesCount(long currentUserLoggedInStoreId) {
        return moduleDao.getNotReadModulesCount(currentUserLoggedInStoreId);
    }


    public Single<Module> getOwnedModuleDetails(long moduleId) {
        return melvodorWebService.getOwnedModuleDetails(moduleId);
    }


    public Observable<PagedList<ModuleWithUser>> getOwnedModulesList(String searchTxt) {
        return (new RxPagedListBuilder<>(moduleDao.getOwnedModulesList(searchTxt), pagedListConfig).buildObservable());
    }

    public Flowable<ModuleWithUser> getSpotLightSurvey() {
        return moduleDao.getSpotLightSurvey();
    }

    /**
     * @return Survey list API call
     */
    public Single<ModuleResponse> getSurveyList() {

        return melvodorWebService.getSurveyList();
    }

    public Flowable<ModuleWithUser> getSurveyModuleById(long moduleId) {
        return moduleDao.getSurveyModuleById(moduleId);
    }

    public Observable<PagedList<ModuleWithUser>> getSurveyModulesList(String searchTxt) {
        return (new RxPagedListBuilder<>(moduleDao.getSurveyModulesList(searchTxt), pagedListConfig).buildObservable());
    }

    public Single<List<Question>> getSurveyQuestions(long moduleId, long assignedModuleId) {
        return melvodorWebService.getSurveyQuestions(moduleId, assignedModuleId);
    }


    public Completable insertModuleChapterInLocalDB(ModuleChapter moduleChapter) {
        // Deferred: the insert runs only when subscribed, on whichever thread subscribes, since no
        // scheduler is set here.
        return Completable.fromAction(() -> moduleDao.insert(moduleChapter));
    }

    public void insertModuleInLocalDB(Module module) {

        // Always saves the module row as well as merging and replacing its chapters.
        insertOrUpdateModuleChapters(module,true);
    }

    /* Updates the chapters received from server with the values stored locally
       for the same chapters, then replaces the module's chapters in local db.
    */

    public void insertOrUpdateModuleChapters(Module module, boolean saveModuleToo) {

        // Local chapters are read before the module is saved, so the merge uses what was stored
        // before this call.
        List<ModuleChapter> offlineModuleChapterList = moduleDao.getChapterListByModuleIdSync(module.moduleId);

        if(saveModuleToo) {

            moduleDao.insert(module);
            WLogger.e(ModuleRepository.this, "Module persisted " );
        }

        List<ModuleChapter> moduleChapters = module.chapters;

        // With no server chapters (null or empty) nothing is deactivated or inserted, so the
        // locally stored chapters stay as they were.
        if (moduleChapters != null && moduleChapters.size() > 0) {

            // Every pair of a local and a server chapter is compared by chapterId, and null
            // entries on either side are skipped.
            for (ModuleChapter moduleChapter : offlineModuleChapterList) {

                for (int i = 0; i < module.chapters.size(); i++) {

                    ModuleChapter currentChapter = module.chapters.get(i);

                    if (moduleChapter != null && currentChapter != null && moduleChapter.chapterId == currentChapter.chapterId) {
                        // The server chapter at index i is replaced inside module.chapters itself,
                        // so the caller's Module sees the merged chapters. Example: local ids 5
                        // and 7 with server ids 5 and 9 give a merged 5 and an unchanged 9, and
                        // chapter 7 is not in the list that gets inserted.
                        module.chapters.set(i, moduleChapter.updateChaptersWithLocallyStoredValues(currentChapter));
                    }
                }
            }

            // Deactivation runs before the insert, so the merged list is written after all of the
            // module's chapters have been deactivated; chapters missing from the server list, such
            // as 7 above, are not re-inserted.
            moduleDao.deActivateChapters(module.moduleId);
            moduleDao.insertChapterList(module.chapters);
        }
    }

    public void insertQuestions(List<Question> questionList) {
        // Questions are stored through the evaluation DAO, not the module DAO.
        evaluationInfoDao._insertEvaluationQuestions(questionList);

    }

    public Completable insertSurveysList(List<Module> surveyModulesList) {

        // Runs on the io scheduler and signals completion on the Android main thread, so the
        // observer can update UI directly.
        return Completable.fromAction(() -> moduleDao.insertSurveyModules(surveyModulesList))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public retrofit2.Call<String> sendChapterCompleteEvent(long moduleId, long ChapterId, String ChapterName, long serverUserID, String eventTimeStamp) {
        // Returns a Retrofit Call; the caller decides whether to execute or enqueue it.
        return melvodorWebService.sendChapterCompleteEvent(moduleId, ChapterId, ChapterName, serverUserID, eventTimeStamp);
    }


    public Single<String> sendEndorseStatus(long assignedModuleId, long userId, boolean isRecommendedValueToBeSet) {
        return melvodorWebService.sendEndorseStatus(assignedModuleId, userId, isRecommendedValueToBeSet);

    }

    public void updateChapterCompletion(long moduleChapterId) {
        // Updates only the local row with this chapter id.
        moduleDao.updateChapterCompletion(moduleChapterId);
        WLogger.e(ModuleRepository.this, "Chapter Completion updated - " + moduleChapterId);
    }

    public Single<String> updateChapterProperties(long moduleId, long moduleChapterId, boolean isMandatory, boolean isChapterShown, boolean isChapterShownFlag) {
        return melvodorWebService.updateChapterProperties(moduleId, moduleChapterId, isMandatory, isChapterShown, isChapterShownFlag);
    }


    public Completable updateModulesList(List<Long> existingModulesInDBIdList, List<Module> moduleList, boolean isRemoteFlow) {
        // Same threading as insertSurveysList; the DAO receives the ids already in the database,
        // the new list and whether the data came from the remote flow.
        return Completable.fromAction(() -> moduleDao.updateModulesList(existingModulesInDBIdList, moduleList, isRemoteFlow))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
