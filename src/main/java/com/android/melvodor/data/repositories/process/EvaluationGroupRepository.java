/*
 * Keeps the locally stored evaluation groups in step with the server and serves them back as a
 * paged stream. A single shared instance, built from the first Context it is given, holds the web
 * service, the group DAO and one paging configuration. The usual flow is
 * fetchEvaluationGroupsFromApi to load groups from the server, then updateEvaluationGroupRx to
 * replace the stored rows with that list plus an extra Others entry. getRequiredEvaluationGroups
 * pages through whatever the DAO query returns.
 */
package com.android.melvodor.data.repositories.process;

import android.content.Context;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.process.evaluation.MelvodorEvaluationGroupDao;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

public class EvaluationGroupRepository {
    /**
     * Group code of the extra Others entry; String.valueOf(Integer.MAX_VALUE) gives the text
     * "2147483647".
     */
    public static final String OthersGroupCode = String.valueOf(Integer.MAX_VALUE);
    /**
     * Volatile so that the unlocked first check in getInstance sees an instance another thread has
     * fully built.
     */
    private static volatile EvaluationGroupRepository sInstance;
    private MelvodorWebService melvodorWebService;
    private Context context;
    private AppExecutors executor;
    private MelvodorEvaluationGroupDao melvodorEvaluationGroupDao;
    private PagedList.Config pagedListConfig;

    public EvaluationGroupRepository(Context context) {
        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase db = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        melvodorEvaluationGroupDao = db.melvodorEvaluationGroupDao();

        // Pages hold 50 rows, and the next page loads when reading comes within 100 rows of the
        // loaded edge. Placeholders make the list report its full size, with unloaded rows as
        // null.
        pagedListConfig =
                (new PagedList.Config.Builder()).setEnablePlaceholders(true).setPrefetchDistance(100).
                        setPageSize(50).
                        build();
    }

    /**
     * Double-checked locking means only the first call builds the instance. Later calls skip the
     * lock and ignore the Context they pass.
     */
    public static EvaluationGroupRepository getInstance(final Context context) {
        if (sInstance == null) {
            synchronized (EvaluationGroupRepository.class) {
                if (sInstance == null) {
                    sInstance = new EvaluationGroupRepository(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the shared instance outright; references already taken from getInstance still point
     * at the previous object.
     */
    public static void resetEvaluationGroupRepository(Context context) {
        sInstance = new EvaluationGroupRepository(context);
    }

    public Single<MobileEvaluationGroups> fetchEvaluationGroupsFromApi() {
        return melvodorWebService.fetchEvaluationGroupsFromApi().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PagedList<EvaluationGroup>> getRequiredEvaluationGroups() {
        // A new PagedList is emitted each time the DAO's data source is invalidated, so
        // subscribers see the rows that updateEvaluationGroupRx writes.
        return new RxPagedListBuilder<>(melvodorEvaluationGroupDao.getRequiredEvaluationGroups(), pagedListConfig)
                .buildObservable();

    }

    public io.reactivex.Completable updateEvaluationGroupRx(MobileEvaluationGroups evaluationGroups) {
        return io.reactivex.Completable.fromAction(() -> {
            // Nothing runs until subscription, and then it runs on the IO scheduler. Deleting
            // first leaves the table holding only this server list plus Others.
            melvodorEvaluationGroupDao.deleteAll();
            // Append a catch-all "Others" group before replacing the stored groups
            EvaluationGroup othersGroup = new EvaluationGroup();
            othersGroup.groupName = context.getString(R.string.others);
            othersGroup.groupCode = OthersGroupCode;
            // Adds to the caller's list in place, so passing the same object again would insert a
            // second Others entry.
            evaluationGroups.getMobileEvaluationGroups().add(othersGroup);
            melvodorEvaluationGroupDao.insert(evaluationGroups.getMobileEvaluationGroups());
            WLogger.e(this, "Updated the Eval Group Table ");


        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread());
    }
}
