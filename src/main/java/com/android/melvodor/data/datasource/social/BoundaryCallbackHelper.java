/*
 * Fills the local talks table from the web service whenever the paged talk list finds the table
 * empty or reaches its end. Each fetch asks for talks relative to a timestamp: the current time
 * when nothing is loaded, otherwise the activity date of the last loaded talk. The results are
 * tagged with the talk detail type and inserted through the DAO. Progress is reported in two
 * LiveData fields, and a failed fetch is stored so retry can rerun it with the same arguments.
 */
package com.android.melvodor.data.datasource.social;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.social.TalkDao;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.WLogger;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

public class BoundaryCallbackHelper extends PagedList.BoundaryCallback {

    /**
     * Posted LOADING at the start of each fetch, then LOADED on success or an error state carrying
     * the failure message.
     */
    public MutableLiveData<NetworkState> networkState = new MutableLiveData<>();
    public MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();

    private TalkDao talkDao;

    private MelvodorWebService melvodorWebService;

    private OrganizationPreference organizationPreference;

    private io.reactivex.disposables.CompositeDisposable compositeDisposable;

    private Completable retryCompletable;

    public boolean showPublicTalks;

    public boolean showMyOpenedTalks;

    /**
     * Stays -1 unless set by the five-argument constructor; it is written onto every fetched talk
     * before the insert.
     */
    public int talkDetailType = -1;

    public BoundaryCallbackHelper(Context context, int talkDetailType, boolean showPublicTalks, boolean showMyOpenedTalks, io.reactivex.disposables.CompositeDisposable compositeDisposable) {

        MelvodorDatabase database = MelvodorDatabase.getDatabase(context);

        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);

        organizationPreference = OrganizationPreference.getInstance(context);

        talkDao = database.talkDao();

        this.talkDetailType = talkDetailType;

        this.showMyOpenedTalks = showMyOpenedTalks;

        this.showPublicTalks = showPublicTalks;

        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Sets only the DAO and web service; organizationPreference and compositeDisposable stay null,
     * and fetchTalksListFromApi uses both, so fetching needs the five-argument constructor.
     */
    public BoundaryCallbackHelper(Context context) {

        MelvodorDatabase database = MelvodorDatabase.getDatabase(context);

        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);

        talkDao = database.talkDao();
    }

    @Override
    public void onZeroItemsLoaded() {
        super.onZeroItemsLoaded();

        // With no rows loaded, the current time serves as the starting timestamp.
        fetchTalksListFromApi(System.currentTimeMillis(), true);
    }

    @Override
    public void onItemAtFrontLoaded(@NonNull Object itemAtFront) {
        super.onItemAtFrontLoaded(itemAtFront);

    }

    @Override
    public void onItemAtEndLoaded(@NonNull Object itemAtEnd) {
        super.onItemAtEndLoaded(itemAtEnd);

        // Only a TalkDetail carries the activity date used as the next request's timestamp; other
        // item types start no fetch.
        if (itemAtEnd instanceof TalkDetail) {

            TalkDetail talkDetail = (TalkDetail) itemAtEnd;

            fetchTalksListFromApi(talkDetail.activityDate, false);
        }
    }


    private void fetchTalksListFromApi(long updatedOn, boolean isInitialLoad) {

        WLogger.e(this, "fetchTalksListFromApi is Triggered for  - " + updatedOn);

        networkState.postValue(NetworkState.LOADING);

        // initialLoad is set to LOADING on every fetch, not only the first. Afterwards a
        // success or a failure updates it again.
        initialLoad.postValue(NetworkState.LOADING);

        // Showing public talks only means the service is asked not to include all types.
        boolean includeAlltype = !showPublicTalks;

        compositeDisposable.add(melvodorWebService.getTalksList(showMyOpenedTalks, includeAlltype, updatedOn).flatMapCompletable(talksListResponse -> {

            if(talksListResponse == null || talksListResponse.talks == null || talksListResponse.talks.isEmpty()){
                WLogger.e(BoundaryCallbackHelper.this,"Reports Single Updated ");
            }

            // The sync time is stored once: while it reads 0, the activity date of the first talk
            // in a non-empty response is saved under this key, and later fetches leave it alone.
            if (organizationPreference.getLongByKey("TalksLastSyncUpdateTime") == 0){

                if (talksListResponse != null && talksListResponse.talks != null && !talksListResponse.talks.isEmpty()){

                    TalkDetail item = talksListResponse.talks.get(0);

                    organizationPreference.setLongByKey("TalksLastSyncUpdateTime", item.activityDate);
                }
            }

            return Completable.fromAction(() -> {

                // Every talk is stamped with this helper's talkDetailType before the batch insert.
                for (TalkDetail talkDetail : talksListResponse.talks){

                    talkDetail.talkDetailType = talkDetailType;
                }

                talkDao.insertTalksList(talksListResponse.talks);
            });

        }).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {

                            // Success clears any pending retry, so a later retry call does
                            // nothing.
                            setRetry(null);
                            networkState.postValue(NetworkState.LOADED);
                            initialLoad.postValue(NetworkState.LOADED);
                            WLogger.e(BoundaryCallbackHelper.this, "Api call updated fro handleNoDataInDatabase  " + updatedOn);
                        },
                        e -> {

                            // The retry captures the same timestamp and load flag, so it repeats
                            // exactly the request that failed.
                            setRetry(() -> fetchTalksListFromApi(updatedOn, isInitialLoad));

                            NetworkState error = NetworkState.error(e.getMessage());

                            networkState.postValue(error);

                            initialLoad.postValue(error);

                            WLogger.e(BoundaryCallbackHelper.this, "BaseFragment - All Process Reports Fetched from Api Failed : " + error.getMessage());
                        }));
    }

    /**
     * Null clears the stored retry; otherwise the action is wrapped in a Completable that runs
     * only when subscribed.
     */
    private void setRetry(io.reactivex.functions.Action action) {
        if (action == null) {
            this.retryCompletable = null;
        } else {
            this.retryCompletable = Completable.fromAction(action);
        }
    }

    public void retry() {

        if (retryCompletable != null) {

            // The stored action reruns fetchTalksListFromApi, which reports its own outcome
            // through the LiveData fields and replaces or clears the stored retry, so this
            // subscription only logs.
            compositeDisposable.add(retryCompletable.subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    () -> {
                        WLogger.e(BoundaryCallbackHelper.this, "Retry is completed ");
                    },
                    e -> {
                        WLogger.e(BoundaryCallbackHelper.this, "Retry request failed - " + e.getMessage());
                    }));
        }
    }
}
