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

import io.reactivex.a_2;
import io.reactivex.g;
import io.reactivex.k0.b_2;
import io.reactivex.r;
import io.reactivex.y;

import java.util.List;

import retrofit2.v.s;

/**
 * Repository for modules, chapters and surveys. It combines server calls, the module DAO and
 * evaluation questions.
 */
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
        // Pages of 50, prefetch of 100 items, placeholders on. Every paged list in this class
        // shares these settings.
        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(true).
                setPrefetchDistance(100).
                setPageSize(50).build();
    }

    public static ModuleRepository getInstance(Context context) {
        synchronized (ModuleRepository.class) {
            if (sInstance == null) {

                sInstance = new ModuleRepository(context);
            }
        }
        return sInstance;
    }


    /**
     * Replaces the shared instance unconditionally.
     */
    public static ModuleRepository resetModuleRepository(Context context) {
        sInstance = new ModuleRepository(context);
        return sInstance;
    }

    public void deActivateChapterByIdFromLocal(long assignedModuleId, long chapterId) {
        moduleDao.deActivateChapterByIdFromLocal(assignedModuleId, chapterId);
    }

    public y<String> deActivateModule(long moduleId) {
        return melvodorWebService.deActivateModule("ct", moduleId);

    }

    public void deActivateModuleByIdFromLocal(long moduleId) {
        moduleDao.deActivateModuleByIdFromLocal(moduleId);
    }

    public y<String> deleteChapter(long moduleId, long chapterId) {
        return melvodorWebService.deleteChapter(moduleId, chapterId);
    }

    public y<ModuleResponse> fetchAssignedModules() {
        // Assigned and owned modules keep separate last-sync times under their own preference
        // keys. The stored value is sent as is.
        long lastSyncTime = organizationPreference.getLongByKey("AssignedModulesLastSyncTime");
        return melvodorWebService.getAssignedModules(lastSyncTime);
    }

    /**
     * @return owned modules API call
     */
    public y<ModuleResponse> fetchOwnedModules() {

        long lastSyncTime = organizationPreference.getLongByKey("OwnedModulesLastSyncTime");

        return melvodorWebService.getOwnedModules(lastSyncTime, -1, 1);
    }

    public y<Module> getAssignedModuleDetails(long moduleId) {
        return melvodorWebService.getAssignedModuleDetails(moduleId);
    }

    public r<PagedList<ModuleWithUser>> getAssignedModulesList(String searchTxt) {
        return (new RxPagedListBuilder<>(moduleDao.getAssignedModulesList(searchTxt), pagedListConfig).buildObservable());
    }


    public y<String> getContextTalkById(long moduleId, long cId, long assignedModuleId) {
        return melvodorWebService.getContextTalkById(moduleId, cId, assignedModuleId);

    }

    public g<ModuleWithUser> getLatestSurvey() {
        return moduleDao.getLatestSurvey();
    }


    public y<ModuleAssignees> getModuleAssigneesList(@s("moduleId") long moduleId) {
        return melvodorWebService.getModuleAssigneesList(moduleId);
    }

    public g<ModuleWithUser> getModuleById(long moduleId) {
        return moduleDao.getModuleById(moduleId);
    }
    public y<ModuleWithUser> getModuleByIdSingle(long moduleId) {
        return moduleDao.getModuleByIdSingle(moduleId);
    }

    public Module getModuleByIdSync(long moduleId) {
        return moduleDao.getModuleByIdSync(moduleId);
    }

    public y<ModuleChapter> getModuleChapterById(long _id) {
        return moduleDao.getModuleChapterById(_id);
    }

    public g<ModuleChapter> getModuleChapterByIdFlowable(long _id) {
        return moduleDao.getModuleChapterByIdFlowable(_id);
    }

    public ModuleChapter getModuleChapterByIdSync(long _id) {
        return moduleDao.getModuleChapterByIdSync(_id);
    }

    public g<List<ModuleChapter>> getModuleChapterListByModuleIdFlowable(long moduleId, String searchText) {
        return moduleDao.getModuleChapterListByModuleIdFlowable(moduleId, searchText);
    }

    /**
     * sortType 0 sorts by date; every other value sorts by name.
     */
    public r<PagedList<ModuleChapter>> getModuleChapterListByModuleIdpagedList(long moduleId, String searchTxt, int sortType) {

        if (sortType == 0) {
            return (new RxPagedListBuilder<>(moduleDao.getModuleChapterListByModuleIdpagedListSortByDate(moduleId, searchTxt), pagedListConfig).buildObservable());
        } else {
            return (new RxPagedListBuilder<>(moduleDao.getModuleChapterListByModuleIdpagedListSortByName(moduleId, searchTxt), pagedListConfig).buildObservable());
        }
    }


    public ModuleWithUser getModuleWithUserByIdSync(long moduleId) {
        return moduleDao.getModuleWithUserByIdSync(moduleId);
    }

    public g<Integer> getNotReadModulesCount(long currentUserLoggedInStoreId) {
        return moduleDao.getNotReadModulesCount(currentUserLoggedInStoreId);
    }


    public y<Module> getOwnedModuleDetails(long moduleId) {
        return melvodorWebService.getOwnedModuleDetails(moduleId);
    }


    public r<PagedList<ModuleWithUser>> getOwnedModulesList(String searchTxt) {
        return (new RxPagedListBuilder<>(moduleDao.getOwnedModulesList(searchTxt), pagedListConfig).buildObservable());
    }

    public g<ModuleWithUser> getSpotLightSurvey() {
        return moduleDao.getSpotLightSurvey();
    }

    /**
     * @return Survey list API call
     */
    public y<ModuleResponse> getSurveyList() {

        return melvodorWebService.getSurveyList();
    }

    public g<ModuleWithUser> getSurveyModuleById(long moduleId) {
        return moduleDao.getSurveyModuleById(moduleId);
    }

    public r<PagedList<ModuleWithUser>> getSurveyModulesList(String searchTxt) {
        return (new RxPagedListBuilder<>(moduleDao.getSurveyModulesList(searchTxt), pagedListConfig).buildObservable());
    }

    public y<List<Question>> getSurveyQuestions(long moduleId, long assignedModuleId) {
        return melvodorWebService.getSurveyQuestions(moduleId, assignedModuleId);
    }


    public a_2 insertModuleChapterInLocalDB(ModuleChapter moduleChapter) {
        return a_2.b(() -> moduleDao.insert(moduleChapter));
    }

    /**
     * Writes the module itself, then merges and rewrites its chapters.
     */
    public void insertModuleInLocalDB(Module module) {

        insertOrUpdateModuleChapters(module,true);
    }

    /* Updates the chapters received from server with the values stored locally
       for the same chapters, then replaces the module's chapters in local db.
    */

    public void insertOrUpdateModuleChapters(Module module, boolean saveModuleToo) {

        // This read happens before the module is written, so the merge sees chapter values stored
        // before this call.
        List<ModuleChapter> offlineModuleChapterList = moduleDao.getChapterListByModuleIdSync(module.moduleId);

        if(saveModuleToo) {

            moduleDao.insert(module);
            WLogger.e(ModuleRepository.this, "Module persisted " );
        }

        List<ModuleChapter> moduleChapters = module.chapters;

        // With a null or empty chapter list nothing below runs, and stored chapters keep their
        // current state.
        if (moduleChapters != null && moduleChapters.size() > 0) {

            // Every stored chapter is compared with every incoming one, matched by chapterId, and
            // null entries on either side are skipped. Each match replaces the incoming chapter
            // with the result of merging locally stored values into it.
            for (ModuleChapter moduleChapter : offlineModuleChapterList) {

                for (int i = 0; i < module.chapters.size(); i++) {

                    ModuleChapter currentChapter = module.chapters.get(i);

                    if (moduleChapter != null && currentChapter != null && moduleChapter.chapterId == currentChapter.chapterId) {
                        module.chapters.set(i, moduleChapter.updateChaptersWithLocallyStoredValues(currentChapter));
                    }
                }
            }

            // Deactivation comes first and covers all chapters of the module. Only chapters in the
            // incoming list are written again, so a chapter the server no longer sends stays
            // deactivated.
            moduleDao.deActivateChapters(module.moduleId);
            moduleDao.insertChapterList(module.chapters);
        }
    }

    public void insertQuestions(List<Question> questionList) {
        evaluationInfoDao._insertEvaluationQuestions(questionList);

    }

    public a_2 insertSurveysList(List<Module> surveyModulesList) {

        return a_2.b(() -> moduleDao.insertSurveyModules(surveyModulesList))
                .b(b_2.b())
                .a(io.reactivex.e0.b.a_2.a());
    }

    public retrofit2.b_2<String> sendChapterCompleteEvent(long moduleId, long ChapterId, String ChapterName, long serverUserID, String eventTimeStamp) {
        return melvodorWebService.sendChapterCompleteEvent(moduleId, ChapterId, ChapterName, serverUserID, eventTimeStamp);
    }


    public y<String> sendEndorseStatus(long assignedModuleId, long userId, boolean isRecommendedValueToBeSet) {
        return melvodorWebService.sendEndorseStatus(assignedModuleId, userId, isRecommendedValueToBeSet);

    }

    public void updateChapterCompletion(long moduleChapterId) {
        moduleDao.updateChapterCompletion(moduleChapterId);
        WLogger.e(ModuleRepository.this, "Chapter Completion updated - " + moduleChapterId);
    }

    public y<String> updateChapterProperties(long moduleId, long moduleChapterId, boolean isMandatory, boolean isChapterShown, boolean isChapterShownFlag) {
        return melvodorWebService.updateChapterProperties(moduleId, moduleChapterId, isMandatory, isChapterShown, isChapterShownFlag);
    }


    public a_2 updateModulesList(List<Long> existingModulesInDBIdList, List<Module> moduleList, boolean isRemoteFlow) {
        return a_2.b(() -> moduleDao.updateModulesList(existingModulesInDBIdList, moduleList, isRemoteFlow))
                .b(b_2.b())
                .a(io.reactivex.e0.b.a_2.a());
    }
}
