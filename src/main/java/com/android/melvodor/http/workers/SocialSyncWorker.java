/*
 * Pulls social data from the server into TalkRepository in the background, for one entity type and
 * filter given in the input data. constructAndStartSocialSyncWorker enqueues it as unique work per
 * type and filter pair. doWork reads the timestamp stored for that kind in OrganizationPreference,
 * skips the sync if the previous one is too recent, and otherwise runs the matching recursive
 * fetch and saves the new timestamp. The fetch methods follow either a page number or a time
 * cursor, insert each non-empty page, and report network errors through the shared syncFailed
 * flag, which doWork checks after each fetch so it can return failure without advancing the
 * timestamp.
 */
package com.android.melvodor.http.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.data.local.ResponseEntities.social.TalksListResponse;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.util.WLogger;

import java.io.IOException;

public class SocialSyncWorker extends Worker {

    /**
     * Used as the prefix of the unique work name and as a log tag.
     */
    private static final String TagSocialSyncWorker = "SocialSyncWorker";
    /**
     * The type and filter keys are written by constructAndStartSocialSyncWorker and read by doWork
     * with -1 as the default.
     */
    private static final String KeyInputSyncWorkerEntityType = "KeyEntityType";
    private static final String KeyInputSyncWorkerEntityFIlterType = "KeyEntityFilterType";

    private TalkRepository talkRepository;
    private MelvodorWebService melvodorWebService;
    private Context mContext;
    private FirebaseLogger firebaseLogger;
    private OrganizationPreference organizationPreference;
    private int socialSyncWorkerEntityType;
    private int socialSyncWorkerEntityFilterType;
    /**
     * Reset at the start of doWork and set by any fetch method on IOException; since recursive
     * calls share it, a failure on any page marks the whole sync as failed.
     */
    private boolean syncFailed;

    /**
     * Enqueues a one-shot sync under the name SocialSyncWorker_type_filter, so type 1 with filter
     * 2 gives SocialSyncWorker_1_2. ExistingWorkPolicy.KEEP drops the new request while unfinished
     * work with that name exists, so repeated calls for one pair never queue a second copy, while
     * different pairs run independently.
     */
    public static void constructAndStartSocialSyncWorker(Context context, int socialSyncWorkerEnittyType, int socialSyncWorkerEntityFilter) {
        OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(SocialSyncWorker.class);
        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putInt(KeyInputSyncWorkerEntityType, socialSyncWorkerEnittyType);
        dataBuilder.putInt(KeyInputSyncWorkerEntityFIlterType, socialSyncWorkerEntityFilter);
        requestBuilder.setInputData(dataBuilder.build());
        OneTimeWorkRequest request = requestBuilder.build();
        String uniqueName = TagSocialSyncWorker + "_" + socialSyncWorkerEnittyType + "_" + socialSyncWorkerEntityFilter;
        WorkManager.getInstance(context).beginUniqueWork(uniqueName, ExistingWorkPolicy.KEEP, request).enqueue();
        WLogger.e(TagSocialSyncWorker, "Worker Enqueed for " + uniqueName);
    }

    /**
     * Millisecond multiplier. The intervals below are minimum gaps between syncs: 1000 ms for
     * talks, 2000 ms for tasks, and 10000 ms each for approvals and approval requests.
     */
    private static final int seconds = 1000;
    private static final long talksRefreshTime = seconds * 1;
    private static final long approvalsRefreshTime = seconds * 10;
    private static final long approvalRequestsRefreshTime = seconds * 10;
    private static final long tasksRefreshTime = seconds * 2;

    public SocialSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.mContext = context;
        firebaseLogger = FirebaseLogger.getInstance(mContext);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(mContext);
        organizationPreference = OrganizationPreference.getInstance(mContext);
        talkRepository = TalkRepository.getInstance(mContext);
    }

    @Override
    public @NonNull
    Result doWork() {

        Data inputData = getInputData();
        // A missing entity type reads -1 and fails the work; a missing filter also reads -1, which
        // the branches below treat like any value other than 1.
        socialSyncWorkerEntityType = inputData.getInt(KeyInputSyncWorkerEntityType, -1);
        socialSyncWorkerEntityFilterType = inputData.getInt(KeyInputSyncWorkerEntityFIlterType, -1);
        if (socialSyncWorkerEntityType == -1) {
            return Result.failure();
        }

        // Taken before any fetch and stored as the new sync time. The sync methods catch
        // IOException themselves and mark the sync as failed, so the time advances only when every fetch succeeded.
        long currentSyncTime = System.currentTimeMillis();
        syncFailed = false;
        WLogger.e(this, "Social SYnc Worker is started for  - " + socialSyncWorkerEntityType);
        // Types are checked in separate if blocks, but at most one can match; a type other than
        // -1, 0, 1 or 2 returns success without syncing.
        if (socialSyncWorkerEntityType == 0) {
            //Sync Talk data from last time
            long lastTalkTime = organizationPreference.getLongByKey("TalksLastSyncUpdateTime");
            WLogger.e(this, "Social SYnc Worker is started for t1  - " + lastTalkTime);
            // Unlike the task and approval branches, a stored time of 0 does not cause a sync:
            // talks are fetched only when an earlier sync time exists and more than 1000 ms have
            // passed, so a sync 1500 ms ago leads to a fetch and one 800 ms ago is skipped.
            if (lastTalkTime > 0 && ((System.currentTimeMillis() - lastTalkTime) > talksRefreshTime)) {
                syncTalkData(lastTalkTime, currentSyncTime);
                // On a network failure the stored time stays unchanged, so the next run fetches
                // again from the same point; the other branches follow the same rule.
                if (syncFailed) return Result.failure();
                organizationPreference.setLongByKey("TalksLastSyncUpdateTime", currentSyncTime);
            } else {
                WLogger.e(this, "Talk skipping repetitive sync");
            }
        }
        if (socialSyncWorkerEntityType == 1) {
            if (socialSyncWorkerEntityFilterType == 1) {
                //Sync timestamp kept under the owned tasks key
                long lastTaskAssignedTime = organizationPreference.getLongByKey("TasksOwnedLastSyncUpdateTime");
                // A stored 0 means no earlier sync and always fetches; otherwise the gap must
                // exceed 2000 ms, e.g. 2500 ms since the last sync fetches and 1500 ms skips.
                // Paging starts at 0, and the filter is passed on as the assignee type.
                if (lastTaskAssignedTime == 0 || (System.currentTimeMillis() - lastTaskAssignedTime) > tasksRefreshTime) {
                    syncTaskData(lastTaskAssignedTime, 0, socialSyncWorkerEntityFilterType);
                    if (syncFailed) return Result.failure();
                    organizationPreference.setLongByKey("TasksOwnedLastSyncUpdateTime", currentSyncTime);
                } else {
                    WLogger.e(this, "Owned Tasks skipping repetitive sync");
                }
            } else {
                long lastTaskAssignedTime = organizationPreference.getLongByKey("TasksAssignedLastSyncUpdateTime");
                if (lastTaskAssignedTime == 0 || (System.currentTimeMillis() - lastTaskAssignedTime) > tasksRefreshTime) {
                    syncTaskData(lastTaskAssignedTime, 0, socialSyncWorkerEntityFilterType);
                    if (syncFailed) return Result.failure();
                    organizationPreference.setLongByKey("TasksAssignedLastSyncUpdateTime", currentSyncTime);
                } else {
                    WLogger.e(this, "Assigned Tasks skipping repetitive sync");
                }
            }
        }

        if (socialSyncWorkerEntityType == 2) {
            if (socialSyncWorkerEntityFilterType == 1) {
                long lastTaskAssignedTime = organizationPreference.getLongByKey("ApprovalsLastSyncUpdateTime");
                // Approvals start the time cursor at currentSyncTime, so the first request asks
                // from the moment doWork began; later calls move the cursor to each page's last
                // activityDate.
                if (lastTaskAssignedTime == 0 || (System.currentTimeMillis() - lastTaskAssignedTime) > approvalsRefreshTime) {
                    syncApprovalsData(lastTaskAssignedTime, currentSyncTime);
                    if (syncFailed) return Result.failure();
                    organizationPreference.setLongByKey("ApprovalsLastSyncUpdateTime", currentSyncTime);
                } else {
                    WLogger.e(this, "Approval skipping repetitive sync");
                }
            } else {
                long lastTaskAssignedTime = organizationPreference.getLongByKey("RequestsLastSyncUpdateTime");
                if (lastTaskAssignedTime == 0 || (System.currentTimeMillis() - lastTaskAssignedTime) > approvalRequestsRefreshTime) {
                    // Approval requests are paged by number, starting at 0, instead of by time.
                    syncApprovalRequesstsData(lastTaskAssignedTime, 0);
                    if (syncFailed) return Result.failure();
                    organizationPreference.setLongByKey("RequestsLastSyncUpdateTime", currentSyncTime);
                } else {
                    WLogger.e(this, "Approval skipping repetitive sync");
                }
            }
        }
        return Result.success();
    }

    /**
     * Fetches page pageNo of approval requests, stores it with the value 2, and recurses to the
     * next page while the page's last activityDate is newer than lastSyncUpdateTime. It stops on a
     * null body, an empty page, or a page ending at or before that time: with a last sync of 500,
     * a page ending at 800 leads to the next page and one ending at 400 stops. With 0 as the last
     * sync time, every page whose last entry has a positive date is followed.
     */
    public void syncApprovalRequesstsData(long lastSyncUpdateTime, int pageNo) {
        WLogger.i(this, "Approval Requests Syncing TalkData Information started - " + pageNo + " , " + lastSyncUpdateTime);
        try {
            TalksListResponse syncResponse = melvodorWebService.getMyApprovalsList(2, pageNo).execute().body();
            if (syncResponse != null && syncResponse.talks.size() > 0) {
                talkRepository.insertTalksList(syncResponse.talks, 2);
                int pageNumber = pageNo + 1;
                long lastSyncTime = syncResponse.talks.get(syncResponse.talks.size() - 1).activityDate;
                if (lastSyncTime > lastSyncUpdateTime) {
                    syncApprovalRequesstsData(lastSyncUpdateTime, pageNumber);
                } else {
                    WLogger.i(this, " Approval Requests Sync for next page skipped as  " + lastSyncTime + " , " + lastSyncUpdateTime);
                }
            }
        } catch (
                IOException e) {
            syncFailed = true;
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSocialSyncWorker, "IoException in Syncing Talks Informations : " + e.getMessage());
        }
    }

    /**
     * Walks approvals by a time cursor instead of a page number: each recursive call passes the
     * last entry's activityDate as the next syncTime. Entries are stored with the same value 2 as
     * approval requests, and recursion stops at a null or empty response or once the last entry is
     * no newer than lastSyncUpdateTime.
     */
    public void syncApprovalsData(long lastSyncUpdateTime, long syncTime) {
        WLogger.i(this, "Approval Syncing TalkData Information started - " + syncTime + " , " + lastSyncUpdateTime);
        try {
            TalksListResponse syncResponse = melvodorWebService.getApprovalsList(1, syncTime).execute().body();
            if (syncResponse != null && syncResponse.talks.size() > 0) {
                talkRepository.insertTalksList(syncResponse.talks, 2);
                long lastSyncTime = syncResponse.talks.get(syncResponse.talks.size() - 1).activityDate;
                if (lastSyncTime > lastSyncUpdateTime) {
                    syncApprovalsData(lastSyncUpdateTime, lastSyncTime);
                } else {
                    WLogger.i(this, " Approval Sync for next page skipped as  " + lastSyncTime + " , " + lastSyncUpdateTime);
                }
            }
        } catch (
                IOException e) {
            syncFailed = true;
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSocialSyncWorker, "IoException in Syncing Talks Informations : " + e.getMessage());
        }
    }

    /**
     * Same time-cursor walk as syncApprovalsData, run against the talks list and storing entries
     * with the value 0. For example, with lastSyncUpdateTime 1000, a page ending at activityDate
     * 1200 leads to a call with syncTime 1200, while a page ending at 900 stops the walk.
     */
    public void syncTalkData(long lastSyncUpdateTime, long syncTime) {
        WLogger.i(this, "Syncing TalkData Information started - " + syncTime + " , " + lastSyncUpdateTime);
        try {
            TalksListResponse syncResponse = melvodorWebService.getTalksListSync(false, false, syncTime).execute().body();
            if (syncResponse != null && syncResponse.talks.size() > 0) {
                talkRepository.insertTalksList(syncResponse.talks, 0);
                long lastSyncTime = syncResponse.talks.get(syncResponse.talks.size() - 1).activityDate;
                if (lastSyncTime > lastSyncUpdateTime) {
                    syncTalkData(lastSyncUpdateTime, lastSyncTime);
                } else {
                    WLogger.i(this, "Sync for next page skipped as  " + lastSyncTime + " , " + lastSyncUpdateTime);
                }
            }
        } catch (
                IOException e) {
            syncFailed = true;
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSocialSyncWorker, "IoException in Syncing Talks Informations : " + e.getMessage());
        }
    }

    /**
     * Pages forward from pageNumber until the server returns an empty page or a null body;
     * lastSyncUpdateTime is only logged, so every page is fetched whatever its dates.
     */
    public void syncTaskData(long lastSyncUpdateTime, int pageNumber, int taskAssigneeType) {
        WLogger.i(this, "Syncing TasksData Information started - " + taskAssigneeType + " , " + lastSyncUpdateTime);
        try {
            TalksListResponse syncResponse;
            // Assignee type 1 fetches getAssignedTasksList and any other value fetches
            // getOwnedTasksList; both calls pass 1 as the first argument.
            if (taskAssigneeType == 1)
                syncResponse = melvodorWebService.getAssignedTasksList(1, pageNumber).execute().body();
            else
                syncResponse = melvodorWebService.getOwnedTasksList(1, pageNumber).execute().body();

            if (syncResponse != null && syncResponse.talks.size() > 0) {
                pageNumber++;
                //Filling the TaskAssigneeFilter
                for (TalkDetail talkDetail : syncResponse.talks) {
                    // Set before insertion so that each stored row records the assignee type it
                    // was synced for.
                    talkDetail.taskAssigneeFilter = taskAssigneeType;
                }
                talkRepository.insertTalksList(syncResponse.talks, 1);
                syncTaskData(lastSyncUpdateTime, pageNumber, taskAssigneeType);
            } else {
                WLogger.i(this, "Sync Task for next page skipped as  ");
            }
        } catch (IOException e) {
            // Only IOException is caught here; because all recursion levels share syncFailed, a
            // failure on a deep page still reaches the check in doWork.
            syncFailed = true;
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSocialSyncWorker, "IoException in Syncing Tasks Informations : " + e.getMessage());
        }
    }
}
