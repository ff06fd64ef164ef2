package com.android.melvodor.data.repositories.social;

import android.content.Context;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.social.SocialDao;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Process-wide repository for teams and resource groups. Server calls go through melvodorWebService,
 * and local storage through socialDao.
 */
public class TeamRepository {

    /*
     ** Service for making api calls to server
     */
    private MelvodorWebService melvodorWebService;
    /*
     ** Dao for manipulating data of Team into table
     */
    private SocialDao socialDao;
    /*
     ** Executors for background processing
     */
    private AppExecutors executor;
    /*
     ** Singleton instance of TeamRepository
     */
    private static TeamRepository sInstance;
    /*
     ** Variable for storing reference of application context
     */
    private Context context;

    /*
     ** Constructor for initializing all params to make calls to data sources
     */
    public TeamRepository(Context context) {
        // The context is stored as given. The shared instance keeps whichever context the first
        // getInstance or reset call passed.
        this.context = context;

        executor = AppExecutors.getInstance();

        MelvodorDatabase melvodorDatabase = MelvodorDatabase.getDatabase(context);

        this.melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);

        this.socialDao = melvodorDatabase.socialDao();
    }

    /*
     ** Method for creating an instance of TeamRepository class
     */
    public static TeamRepository getInstance(Context context) {
        // Only the first caller's context is used; later contexts are ignored.
        if (sInstance == null) {
            synchronized (TeamRepository.class) {
                if (sInstance == null) {
                    sInstance = new TeamRepository(context);
                }
            }
        }
        return sInstance;
    }

    /*
     ** Resetting of TeamRepository
     */
    public static void resetTeamRepository(Context context) {
        // Replaces the shared instance without the lock and returns nothing. Callers must call
        // getInstance again, and references already handed out keep the previous instance.
        sInstance = new TeamRepository(context);
    }

    /*
     ** Making request for fetching list of teams data
     */
    public Single<List<Team>> fetchTeamsListFromApi() {
        return melvodorWebService.getTeamsList();
    }

    /*
     ** Sync method for getting list of team resource from local db
     */
    public Single<List<ResourceGroup>> getResourceGroupsListSync() {
        return socialDao.getResourceGroupsListSync();
    }

    /*
     ** Sync method for getting count of team from local db
     */
    public Flowable<Integer> getTeamCountSync() {
        return socialDao.getTeamCountSync();
    }

    /*
     ** Sync method for getting list of team from local db
     */
    public Single<List<Team>> getTeamsListSync() {
        return socialDao.getTeamsListSync();
    }

    /*
     ** Sync method for getting list of team from local db
     */
    public List<Team> getTeamList() {
        // Runs the query on the calling thread and blocks until it returns.
        return socialDao.getTeamsList();
    }

    /*
     ** Method for storing list of teams into local db
     */
    public void insertTeam(List<Team> teamEntities) {
        // Runs on the calling thread.
        socialDao.insertTeams(teamEntities);
    }

    /*
     ** Method for storing resource team data into local db
     */
    public void insertResourceGroupsList(List<ResourceGroup> resourceGroupList) {
        socialDao.insertResourceGroups(resourceGroupList);
    }
}
