package com.android.melvodor.viewmodel.social;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.social.TalkResponse;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.repositories.ResourceRepository;
import com.android.melvodor.data.repositories.UserRepository;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.data.repositories.social.TeamRepository;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.social.model.GroupTaskActionResponse;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * View model of the talk, task, approval, contact and team screens, over the talk, team, user and
 * resource repositories. The repositories stay null until initVieModel runs.
 */
public class SocialViewModel extends AndroidViewModel {

    /*
     ** Values loaded by the screens and kept here, so they survive a configuration change
     */
    public int teamsCount;
    public List<Role> roles;
    public List<ResourceGroup> resources;
    public List<Store> stores;
    public List<City> cities;

    private TalkRepository talkRepository;
    private TeamRepository teamRepository;
    private UserRepository userRepository;
    private ResourceRepository resourceRepository;
    private AppExecutors executors;
    private Application application;

    public SocialViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Must run before any other method. Calling it again only refetches the repositories.
     */
    public void initVieModel() {
        executors = AppExecutors.getInstance();
        talkRepository = TalkRepository.getInstance(application);
        teamRepository = TeamRepository.getInstance(application);
        userRepository = UserRepository.getInstance(application);
        resourceRepository = ResourceRepository.getInstance(application);
    }

    /*
     ** Talks, tasks and approvals
     */
    public Observable<PagedList<TalkDetail>> getTalksListFromLocal(String searchKey, boolean includePublicTalks, boolean isMyPostsOnly, PagedList.BoundaryCallback callback) {
        return talkRepository.getTalksListFromLocal(searchKey, includePublicTalks, isMyPostsOnly, callback);
    }

    public Observable<PagedList<TalkDetail>> getApprovalsListFromLocal(String searchKey, int tabType) {
        return talkRepository.getApprovalsListFromLocal(searchKey, tabType);
    }

    public Observable<PagedList<TalkDetail>> getTasksListFromLocal(String searchKey, int filterType, boolean isClosed, int tabType) {
        return talkRepository.getTasksListFromLocal(searchKey, filterType, isClosed, tabType);
    }

    public Completable insertTalkDetail(MelvodorTalkDetail talkDetail, int talkDetailType) {
        return talkRepository.insertTalkDetail(talkDetail, talkDetailType);
    }

    public Completable updateTalkDetailOnActionDone(TalkDetail talkDetail) {
        return talkRepository.updateTalkDetailInLocalDB(talkDetail);
    }

    public Single<TalkResponse> approvedRejectionAction(long talkId, boolean isApproved) {
        return talkRepository.approvedRejectionAction(talkId, isApproved);
    }

    public Single<GroupTaskActionResponse> groupTaskAction(long talkId, int actionType, long storeUserId) {
        return talkRepository.groupTaskAction(talkId, actionType, storeUserId);
    }

    /*
     ** Teams
     */
    public Single<List<Team>> fetchTeamsListFromApi() {
        return teamRepository.fetchTeamsListFromApi();
    }

    /**
     * Stores the teams on the disk executor, so it may be called from the main thread.
     */
    public void insertTeamsList(List<Team> teams) {
        executors.diskIO().execute(() -> teamRepository.insertTeam(teams));
    }

    public Single<List<Team>> getTeamsListSync() {
        return teamRepository.getTeamsListSync();
    }

    public Flowable<Integer> getTeamCountSync() {
        return teamRepository.getTeamCountSync();
    }

    /*
     ** Contacts and the resources they are filtered by
     */
    public Single<List<User>> getUsersListSync() {
        return userRepository.getUsersListSync();
    }

    public Observable<List<ResourceGroup>> getResourceGroupsListSync() {
        return teamRepository.getResourceGroupsListSync().toObservable();
    }

    public Observable<List<Role>> getRolesSync() {
        return resourceRepository.getRolesSync().toObservable();
    }

    public Observable<List<Store>> getStoresSync() {
        return resourceRepository.getStoresSync().toObservable();
    }

    public Observable<List<City>> getCitiesSync() {
        return resourceRepository.getCitiesSync().toObservable();
    }
}
