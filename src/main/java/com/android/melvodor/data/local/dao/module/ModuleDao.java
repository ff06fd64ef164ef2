/*
 * Defines Room reads and writes for modules and their chapters, joined to their owners through
 * ownerId = storeUserId. No query here deletes rows. Instead, the isActive, isAssigned and isOwned
 * flags are switched, and the reads that feed listings filter on isActive=1. The two @Transaction
 * methods combine these flag updates with replacing inserts, so a server refresh is applied in a
 * single step. Search methods take a ready-made LIKE pattern. The paged methods return
 * DataSource.Factory for the paging library, and the Flowable reads re-emit when the tables they
 * read change.
 */
package com.android.melvodor.data.local.dao.module;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.util.WLogger;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Data Access Object for the module table.
 */

@Dao
public abstract class ModuleDao{

    /**
     * REPLACE means an incoming module with an existing key overwrites the whole stored row,
     * including its isActive, isAssigned and isOwned flags.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Module module);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertModules(List<Module> modulesList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertChapterList(List<ModuleChapter> moduleChapterList);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(ModuleChapter moduleChapter);

    /**
     * searchQuery is used as the LIKE pattern itself, so the caller must add the wildcards; for
     * example, '%intro%' matches any chapter name containing 'intro'. The LEFT JOIN keeps chapters
     * whose owner has no User row.
     */
    @Query("SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=:moduleId AND isActive=1 AND chapterName LIKE :searchQuery")
    public abstract Flowable<List<ModuleChapter>> getModuleChapterListByModuleIdFlowable(long moduleId, String searchQuery);


    @Query("SELECT * from Module WHERE moduleId=:moduleId")
    public abstract Module getModuleByIdSync(long moduleId);

    @Query("SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=:chapterId")
    public abstract ModuleChapter getModuleChapterByIdSync(long chapterId);

    @Query("SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=:chapterId")
    public abstract Single<ModuleChapter> getModuleChapterById(long chapterId);

    @Query("SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE chapterId=:moduleChapterId")
    public abstract Flowable<ModuleChapter> getModuleChapterByIdFlowable(long moduleChapterId);

    @Query("SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE isAssigned=1 AND moduleName LIKE :searchQuery AND isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC")
    public abstract DataSource.Factory<Integer, ModuleWithUser> getAssignedModulesList(String searchQuery);

    @Query("SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE isOwned=1 AND moduleName LIKE :filter AND isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC")
    public abstract DataSource.Factory<Integer, ModuleWithUser> getOwnedModulesList(String filter);

    /**
     * The OfflineRequests join, together with requestStatus IS NULL, drops surveys whose
     * submission has an offline request with a status set. Surveys with no submission, or with no
     * request row, still match, because the LEFT JOINs leave requestStatus NULL.
     */
    @Query("SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId LEFT JOIN SubmissionMetaData on Module.moduleId=SubmissionMetaData.evaluationId LEFT JOIN OfflineRequests on SubmissionMetaData.submissionId=OfflineRequests.requestEntityId  WHERE Module.moduleType=2 AND Module.moduleName LIKE :searchQuery AND OfflineRequests.requestStatus is NULL AND Module.isActive=1 ORDER BY Module.updatedLocalTimeStamp DESC")
    public abstract DataSource.Factory<Integer, ModuleWithUser> getSurveyModulesList(String searchQuery);


    /**
     * Newest active survey by updatedLocalTimeStamp, without the offline-request filter that
     * getLatestSurvey applies.
     */
    @Query("SELECT Module.*,User.* from Module  LEFT JOIN User on Module.ownerId=User.storeUserId WHERE moduleType=2 AND isActive=1 ORDER BY updatedLocalTimeStamp DESC LIMIT 1 ")
    public abstract Flowable<ModuleWithUser> getSpotLightSurvey();

    @Query("SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId LEFT JOIN SubmissionMetaData on Module.moduleId=SubmissionMetaData.evaluationId LEFT JOIN OfflineRequests on SubmissionMetaData.submissionId=OfflineRequests.requestEntityId  WHERE OfflineRequests.requestStatus is NULL AND Module.moduleType=2 AND Module.isActive=1 ORDER BY updatedLocalTimeStamp DESC LIMIT 1")
    public abstract Flowable<ModuleWithUser> getLatestSurvey();


    @Query("SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId LEFT JOIN SubmissionMetaData on Module.moduleId=SubmissionMetaData.evaluationId LEFT JOIN OfflineRequests on SubmissionMetaData.submissionId=OfflineRequests.requestEntityId  WHERE OfflineRequests.requestStatus is NULL AND moduleId=:moduleId AND Module.isActive=1")
    public abstract Flowable<ModuleWithUser> getSurveyModuleById(long moduleId);

    @Query("SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=:moduleId AND chapterName LIKE :searchQuery AND isActive=1 ORDER BY chapterName")
    public abstract DataSource.Factory<Integer, ModuleChapter> getModuleChapterListByModuleIdpagedListSortByName(long moduleId, String searchQuery);

    /**
     * Same filter as the name-sorted query, but ordered by chapterId.
     */
    @Query("SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=:moduleId AND chapterName LIKE :searchQuery AND isActive=1 ORDER BY chapterId")
    public abstract DataSource.Factory<Integer, ModuleChapter> getModuleChapterListByModuleIdpagedListSortByDate(long moduleId, String searchQuery);


    @Query("SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE moduleId=:moduleId AND isActive=1")
    public abstract Flowable<ModuleWithUser> getModuleById(long moduleId);

    @Query("SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE moduleId=:moduleId")
    public abstract Single<ModuleWithUser> getModuleByIdSingle(long moduleId);

    @Query("SELECT Module.*,User.* from Module LEFT JOIN User on Module.ownerId=User.storeUserId WHERE moduleId=:moduleId")
    public abstract ModuleWithUser getModuleWithUserByIdSync(long moduleId);

    @Query("SELECT * from ModuleChapter LEFT JOIN User on ModuleChapter.ownerId=User.storeUserId WHERE moduleId=:moduleId")
    public abstract List<ModuleChapter> getChapterListByModuleIdSync(long moduleId);


    @Query("UPDATE ModuleChapter SET isCompleted=1 WHERE chapterId=:chapterId")
    public abstract void updateChapterCompletion(long chapterId);


    @Query("UPDATE ModuleChapter SET isActive=0 WHERE moduleId=:moduleId")
    public abstract void deActivateChapters(long moduleId);

    @Transaction
    public void insertSurveyModules(List<Module> moduleList) {
        deActivateSurveyModules();
        insertModules(moduleList);
    }

    /**
     * moduleIds holds the ids the server reports for one side (owned when isOwned is true,
     * otherwise assigned); modulesList holds the rows to write.
     */
    @Transaction
    public void updateModulesList(List<Long> moduleIds, List<Module> modulesList, boolean isOwned) {
        WLogger.e(this,"Modules list to be inserted size is : " + modulesList.size()+" , module Ids size "+moduleIds.size() + "  isOWned : "+isOwned);
        // The other side's ids are read before the deactivation below, because
        // deActivateOwnedModules and deActivateAssignedModules clear isActive on every row outside
        // moduleIds, including rows that belong to the other side.
        List<Long> moduleToBeFetched = null;
        if (isOwned) {
            moduleToBeFetched = getAssignedModuleIds();
            deActivateOwnedModules(moduleIds);
        } else {
            moduleToBeFetched = getOwnedModuleIds();
            deActivateAssignedModules(moduleIds);
        }

        // Example with isOwned true, module 1 assigned, modules 1 to 3 stored and moduleIds [2]:
        // ids [1] are saved, rows 1 and 3 get isActive=0, then row 1 is reactivated as assigned
        // and row 2 is set active and owned.
        if(isOwned) {
            updateAssignedStatus(moduleToBeFetched);
            updateOwnedStatus(moduleIds);
        } else {
            updateOwnedStatus(moduleToBeFetched);
            updateAssignedStatus(moduleIds);
        }

        // Runs last, so the replacing insert has the final say for modules in modulesList: their
        // flags become the values held in those objects, overriding the updates above.
        insertModules(modulesList);
    }



    @Query("SELECT moduleId FROM Module WHERE isAssigned=1")
    public abstract List<Long> getAssignedModuleIds();


    @Query("SELECT moduleId FROM Module WHERE isOwned=1")
    public abstract List<Long> getOwnedModuleIds();


    /**
     * Clears both isActive and isAssigned on every module not in the list, whatever its isOwned
     * value.
     */
    @Query("UPDATE Module SET isActive=0,isAssigned=0 WHERE moduleId NOT IN(:moduleIds)")
    public abstract void deActivateAssignedModules(List<Long> moduleIds);

    @Query("UPDATE Module SET isActive=0,isOwned=0 WHERE moduleId NOT IN(:moduleIds)")
    public abstract void deActivateOwnedModules(List<Long> moduleIds);

    @Query("UPDATE Module SET isActive=0 WHERE moduleId=:moduleId")
    public abstract void deActivateModuleByIdFromLocal(long moduleId);

    @Query("UPDATE Module SET isActive=0 WHERE moduleType=2")
    public abstract void deActivateSurveyModules();

    @Query("UPDATE ModuleChapter SET isActive=0 WHERE moduleId=:moduleId AND chapterId=:chapterId")
    public abstract void deActivateChapterByIdFromLocal(long moduleId, long chapterId);


    @Query("UPDATE Module SET isActive=1,isAssigned=1 WHERE moduleId IN(:moduleIds)")
    public abstract void updateAssignedStatus(List<Long> moduleIds);

    @Query("UPDATE Module SET isActive=1,isOwned=1 WHERE moduleId IN(:moduleIds)")
    public abstract void updateOwnedStatus(List<Long>moduleIds);

    @Query("UPDATE Module SET isActive=0")
    public abstract void deActiavteModules();

    /**
     * Counts modules that came in through a notification and were updated after lastSeenTimeStamp.
     * Because it is a Flowable, the count is re-emitted whenever the Module table changes.
     */
    @Query("SELECT COUNT(*) FROM Module Where updatedLocalTimeStamp>:lastSeenTimeStamp AND isFetchedFromNotification=1")
    public abstract Flowable<Integer> getNotReadModulesCount(long lastSeenTimeStamp);

}
