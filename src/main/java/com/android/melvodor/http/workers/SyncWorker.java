/*
 * Refreshes several groups of cached data from the web service in one background pass: user
 * profile, forced-update flag, contact pages, resources, teams, organization detail and resource
 * groups. Each group keeps a last-sync time in OrganizationPreference, and doWork runs a group's
 * sync only when more than that group's interval has passed. Most sync methods write their time
 * only after a usable response, so a failed group is tried again on the next run; syncUsers writes
 * it after any call that does not throw IOException. constructAndStartSyncWorker schedules the
 * worker as unique work. Every call is a blocking Retrofit execute on the worker thread, and
 * doWork always reports success.
 */
package com.android.melvodor.http.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.data.local.ResponseEntities.home.AppConfig;
import com.android.melvodor.data.local.ResponseEntities.user.UsersList;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Resources;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.data.repositories.OrganizationRepository;
import com.android.melvodor.data.repositories.ResourceRepository;
import com.android.melvodor.data.repositories.UserRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.data.repositories.social.TeamRepository;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.WLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class SyncWorker extends Worker {

    /**
     * Serves as the log tag and as the unique work name, so every enqueue through
     * constructAndStartSyncWorker targets the same work.
     */
    private static final String TagSyncWorker = SyncWorker.class.getSimpleName();
    /**
     * Intervals are in milliseconds: 60,000 (one minute) for the app-update check and 300,000
     * (five minutes) for every other group. Each is compared with now minus that group's stored
     * sync time.
     */
    private static final int oneMinuteInMilliSeconds = 1000 * 60;
    private static final long appUpdateRequiredRefreshTime = oneMinuteInMilliSeconds * 1;
    private static final long contactsRefreshTime = oneMinuteInMilliSeconds * 5;
    private static final long teamRefreshTime = oneMinuteInMilliSeconds * 5;
    private static final long resourcesRefreshTime = oneMinuteInMilliSeconds * 5;
    private static final long organizationRefreshTime = oneMinuteInMilliSeconds * 5;
    private static final long resourceGroupRefreshTime = oneMinuteInMilliSeconds * 5;
    private static final long usersRefreshTime = oneMinuteInMilliSeconds * 5;
    /**
     * Collaborators are fetched once per worker instance in the constructor and shared by doWork
     * and all sync methods.
     */
    private MelvodorWebService melvodorWebService;
    private OrganizationRepository organizationRepository;
    private Context mContext;
    private FirebaseLogger firebaseLogger;
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private UserRepository userRepository;
    private AppPreference appPreference;
    private ResourceRepository resourceRepository;
    private TeamRepository teamRepository;
    private OrganizationPreference organizationPreference;

    public SyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        mContext = context;
        firebaseLogger = FirebaseLogger.getInstance(mContext);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        userRepository = UserRepository.getInstance(context);
        appPreference = AppPreference.getInstance(context);
        resourceRepository = ResourceRepository.getInstance(context);
        teamRepository = TeamRepository.getInstance(context);
        organizationRepository = OrganizationRepository.getInstance(context);
        organizationPreference = OrganizationPreference.getInstance(mContext);
    }

    /**
     * Enqueues a one-time SyncWorker with ExistingWorkPolicy.KEEP: while work with this name is
     * still pending or running, the new request is dropped rather than replacing it.
     */
    public static void constructAndStartSyncWorker(Context context) {
        long delayTimeAppUpdate = OrganizationPreference.getInstance(context).getLongByKey("AppUpdateRequiredSyncTime");
        OneTimeWorkRequest.Builder syncBuidler = new OneTimeWorkRequest.Builder(SyncWorker.class);
        // Once an app-update sync time above zero has been stored, later runs start after 30
        // seconds; otherwise the run starts without a delay.
        if (delayTimeAppUpdate > 0) {
            Log.i(SyncWorker.class.getSimpleName(), "Added Timestamp to deayed Sync");
            syncBuidler.setInitialDelay(30, TimeUnit.SECONDS);
        }
        OneTimeWorkRequest syncWorker = syncBuidler.build();

        WorkManager.getInstance(context).beginUniqueWork(TagSyncWorker, ExistingWorkPolicy.KEEP, syncWorker).enqueue();
    }


    @NonNull
    @Override
    public Result doWork() {

        long userSyncTime = organizationPreference.getLongByKey("UserLastSyncTime");
        // Example: last sync at 10:00:00.000 and now 10:05:00.500 gives 300,500 ms, which is above
        // 300,000, so the profile is fetched; exactly 300,000 ms is not enough because the test is
        // strict.
        if ((System.currentTimeMillis() - userSyncTime) > usersRefreshTime) {
            // The current time is also sent as the profile request's timestamp.
            syncUserInfo(System.currentTimeMillis());
        }

        long appUpdateRequiredSyncTime = organizationPreference.getLongByKey("AppUpdateRequiredSyncTime");
        // This group uses the one-minute interval, the shortest of all.
        if ((System.currentTimeMillis() - appUpdateRequiredSyncTime) > appUpdateRequiredRefreshTime) {
            syncAppUpdateRequired();
        }

        long contactsSyncTime = organizationPreference.getLongByKey("ContactsLastSyncTime");
        if ((System.currentTimeMillis() - contactsSyncTime) > contactsRefreshTime) {
            // Contacts resume from the storeUserId of the last inserted contact; 0 is passed when
            // no contact is stored.
            User user = userRepository.getLastInsertedCotnact();
            if (user != null) {
                syncUsers(user.storeUserId);
            } else {
                syncUsers(0);
            }
        }
        // Sync for Resources Data
        long resourcesSyncTime = organizationPreference.getLongByKey("ResourceLastSyncTime");
        if ((System.currentTimeMillis() - resourcesSyncTime) > resourcesRefreshTime) {
            syncTalkData();
        }

        // Sync the teams Data
        long teamsSyncTime = organizationPreference.getLongByKey("TeamLastSyncTime");
        if ((System.currentTimeMillis() - teamsSyncTime) > teamRefreshTime) {
            syncTeamsData();
        }

        // Sync for organization detail
        long organizationSyncTime = organizationPreference.getLongByKey("OrganizationLastSyncTime");
        if ((System.currentTimeMillis() - organizationSyncTime) > organizationRefreshTime) {
            // Stays empty when decryption throws, and syncOrganizations is still called with that
            // empty name.
            String decryptedUserName = "";
            try {
                decryptedUserName = AESencrp.decrypt(((MelvodorApplication) getApplicationContext()).getUserSession().getUserName());
            } catch (Exception exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
            syncOrganizations(decryptedUserName);
        }

        // Sync the resource groups data
        long resourceGroupsSyncTime = organizationPreference.getLongByKey("ResourceGroupSyncTime");
        if ((System.currentTimeMillis() - resourceGroupsSyncTime) > resourceGroupRefreshTime) {
            syncResourceGroupsData();
        }

        // Returned no matter what the individual syncs did; groups whose sync failed keep their
        // old time and come due again on the next run.
        return Result.success();
    }

    /**
     * Helper method to sync the user app check
     */
    public void syncAppUpdateRequired() {
        WLogger.i(this, "Syncing App UpdateRequired Information started ");
        try {
            Response<AppConfig> appConfigResponse = melvodorWebService.checkAppUpdateInformationSync(169).execute();
            // Retrofit returns a null body for non-2xx responses, so HTTP errors land in the else
            // branch together with empty bodies.
            AppConfig appConfig = appConfigResponse.body();
            if (appConfig != null) {
                AppPreference.getInstance(mContext).setBooleanByKey("IsForceUpdateRequired", appConfig.isUpdateRequired);
                // The time is written only after a usable response, so a failure leaves the check
                // due on the next run.
                organizationPreference.setLongByKey("AppUpdateRequiredSyncTime", System.currentTimeMillis());
            } else {
                firebaseLogger.logFailureEvents(TagSyncWorker, "sync_worker_failure", "app_update_sync_failed");
                WLogger.e(this, "Syncing Ap Update Required Failed " + appConfig);
            }
        } catch (IOException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSyncWorker, "IoException in Syncing AppConfig Informations :  " + e.getMessage());
        }
    }

    /**
     * Helper method to get the user info
     *
     * @param timeStamp timestamp sent with the profile request
     */
    public void syncUserInfo(long timeStamp) {
        WLogger.i(this, "Syncing user Information started ");
        try {
            Response<User> userResponse = melvodorWebService.getRequestProfileSync(timeStamp).execute();
            User user = userResponse.body();
            if (user != null) {
                WLogger.i(this, "Syncing user Information Response Received :  " + user.toString());
                // Stores the whole profile object in the user preference.
                appPreference.userPref.set(user);
                organizationPreference.setLongByKey("UserLastSyncTime", System.currentTimeMillis());
            } else {
                firebaseLogger.logFailureEvents(TagSyncWorker, "user_sync_failed", "user_info_sync_failed");
                WLogger.e(this, "Syncing User Information Failed : ");
            }
        } catch (IOException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, " IoException in Syncing user Information " + e.getMessage());
        }
    }

    /**
     * Helper method to get the user tenant details
     *
     * @param decryptedUserName decrypted user name of the current session
     */
    public void syncOrganizations(String decryptedUserName) {
        WLogger.i(this, "Syncing Organizations Information started ");
        try {
            // The user name may be an empty string when decryption failed in doWork.
            Response<OrganizationDetail> tenantDetailResponse = melvodorWebService.getOrganizationDetailsSync(decryptedUserName).execute();
            OrganizationDetail organizationDetail = tenantDetailResponse.body();
            if (organizationDetail != null) {
                ((MelvodorApplication) getApplicationContext()).setMelvodorOrganizationDetail(organizationDetail);
                organizationPreference.setLongByKey("OrganizationLastSyncTime", System.currentTimeMillis());
                // Checked after the new detail is stored: when the organization does not allow
                // saving credentials, the session's stored password is removed.
                if (!((MelvodorApplication) getApplicationContext()).getOrganization().saveUserCredentials) {
                    ((MelvodorApplication) getApplicationContext()).getUserSession().removePassword();
                }
            } else {
                firebaseLogger.logFailureEvents(TagSyncWorker, "sync_worker_failure", "organization_sync_failed");
                WLogger.e(this, "Syncing Organizations Information Failed : " + organizationDetail);
            }
        } catch (JsonSyntaxException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSyncWorker, "MalformedJSON in Syncing Organization Informations :  " + e.getMessage());
        } catch (IOException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSyncWorker, "IoException in Syncing Organization Informations :  " + e.getMessage());
        }
    }

    /**
     * Helper method to sync the resource groups from repository to local database
     */
    public void syncResourceGroupsData() {
        // Resource Group sync
        WLogger.i(this, "Syncing Resource Group Information started ");
        try {

            Response<List<ResourceGroup>> resourceGroupResponse = melvodorWebService.getResourceGroupsList().execute();
            List<ResourceGroup> resourceGroupList = resourceGroupResponse.body();
            // An empty list counts as a failure, like a null body: nothing is inserted and the
            // sync time is left unchanged.
            if (resourceGroupList != null && !resourceGroupList.isEmpty()) {
                teamRepository.insertResourceGroupsList(resourceGroupList);
                organizationPreference.setLongByKey("ResourceGroupSyncTime", System.currentTimeMillis());
            } else {
                firebaseLogger.logFailureEvents(TagSyncWorker, "sync_worker_failure", "resource_group_sync_failed");
                WLogger.e(this, "Syncing Resource Group Information Failed : ");
            }

        } catch (IOException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSyncWorker, "IoException in Syncing Resource Group Informations : " + e.getMessage());
        }

    }

    /**
     * Helper method to sync the resources from repository to local database
     */
    public void syncTalkData() {
        WLogger.i(this, "Syncing Resources Information started ");
        try {
            Response<Resources> resourcesResponse = melvodorWebService.getTalkResourcesSync().execute();
            Resources resources = resourcesResponse.body();
            if (resources != null) {
                // Resources arrive as a single object and are passed whole to the repository.
                resourceRepository.insertResources(resources);
                organizationPreference.setLongByKey("ResourceLastSyncTime", System.currentTimeMillis());
            } else {
                firebaseLogger.logFailureEvents(TagSyncWorker, "sync_worker_failure", "talk_sync_failed");
                WLogger.e(this, "Syncing Teams Information Failed : ");
            }
        } catch (IOException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSyncWorker, "IoException in Syncing Talk Informations : " + e.getMessage());
        }
    }

    /**
     * Helper method to sync the teams from repository to local database
     */
    public void syncTeamsData() {
        WLogger.i(this, "Syncing Teams Information started ");
        try {
            Response<List<Team>> teamsData = melvodorWebService.getTeamsListSync().execute();
            List<Team> teams = teamsData.body();
            // Same rule as resource groups: a null or empty list leaves the team sync time
            // unchanged.
            if (teams != null && !teams.isEmpty()) {
                teamRepository.insertTeam(teams);
                organizationPreference.setLongByKey("TeamLastSyncTime", System.currentTimeMillis());
            } else {
                firebaseLogger.logFailureEvents(TagSyncWorker, "sync_worker_failure", "team_sync_failed");
                WLogger.e(this, "Syncing Teams Information Failed : ");
            }
        } catch (IOException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSyncWorker, "IoException in Syncing Team Informations : " + e.getMessage());
        }
    }

    /**
     * Helper method to sync the users from repository to local database
     *
     * @param lastUserId store user id after which the next page of contacts is fetched
     */
    public void syncUsers(long lastUserId) {
        WLogger.i(this, "Syncing Contact Information started ");

        try {
            Response<UsersList> userResponse = melvodorWebService.getContactsPaginationSync(lastUserId).execute();

            UsersList userList = userResponse.body();

            // Pages are chained by recursion: the last contact's storeUserId becomes the next
            // cursor. For example, a page ending with id 150 leads to a call with 150, and this
            // repeats until a null body or an empty page stops it.
            if (userList != null && userList.userList.size() > 0) {
                userRepository.insertContacts(userList.userList);
                syncUsers(userList.userList.get(userList.userList.size() - 1).storeUserId);
            }
            // Unlike the other syncs, the time is written even when no contacts came back. Each
            // recursion level writes it again as it unwinds, and an IOException on a later page is
            // caught at that level, so the earlier levels still record the time.
            organizationPreference.setLongByKey("ContactsLastSyncTime", System.currentTimeMillis());

        } catch (IOException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(TagSyncWorker, "IoException in Syncing Contacts Informations : " + e.getMessage());
        }
    }
}
