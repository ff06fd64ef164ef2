/*
 * Stores and reads offline request records through OfflineRequestsDao, which is taken from the
 * database in the constructor. The methods use three threading styles. insert runs the DAO write
 * on its own short-lived thread and wraps the result in a Single. updateOfflineRequestWithWorkerID
 * defers its write to the io scheduler. The rest run directly on the caller's thread.
 */
package com.android.melvodor.data.repositories;

import android.content.Context;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.OfflineRequestsDao;
import com.android.melvodor.data.local.dao.process.submission.EvaluationSubmissionDao;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class OfflineRequestsRepository {
    private static OfflineRequestsRepository sInstance;
    private Context context;
    private OfflineRequestsDao offlineRequestsDao;
    private AppExecutors executors;
    private EvaluationSubmissionDao evaluationSubmissionDao;

    public OfflineRequestsRepository(Context context){
        this.context = context;
        executors = AppExecutors.getInstance();
        MelvodorDatabase database = MelvodorDatabase.getDatabase(context);
        offlineRequestsDao = database.offlineRequestsDao();
        evaluationSubmissionDao = database.evaluationSubmissionDao();


    }

    public static OfflineRequestsRepository getInstance(Context context){
        if(sInstance ==null){
            synchronized (OfflineRequestsRepository.class){
                if(sInstance ==null){
                    sInstance = new OfflineRequestsRepository(context);
                }
            }
        }
        return sInstance;
    }

    public static void resetOfflineRequestsRepository(Context context){
        sInstance = new OfflineRequestsRepository(context);
    }

    /*****************Insert******************/

    public Single<Long> insert(OfflineRequests offlineRequests) {
        // A new one-thread scheduler is made per call, and the insert is scheduled right away, so
        // it runs even if nobody subscribes to the returned Single.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // Single.fromFuture waits on the future, blocking whichever thread subscribes until the
        // DAO insert returns its Long.
        Single<Long> result = Single.fromFuture(executor.schedule(()->offlineRequestsDao.insert(offlineRequests), 1L, TimeUnit.MILLISECONDS ));
        // By the default policy for delayed tasks, shutdown() lets the already scheduled insert
        // finish before the thread ends, while refusing any new work.
        executor.shutdown();
        return result;
    }

    public void updateOfflineRequest(OfflineRequests updatedRequest) {
        // Runs synchronously on the caller's thread through the same DAO insert as insert().
        offlineRequestsDao.insert(updatedRequest);
    }


    /*****************Fetch******************/


    public OfflineRequests getOfflineRequestByIdSync(long evalId) {
        return offlineRequestsDao.getOfflineRequestByIdSync(evalId);
    }

    public Flowable<OfflineRequests> getOfflineRequestByEntityIdFlowable(long entityId) {
        return offlineRequestsDao.getOfflineRequestByEntityIdFlowable(entityId);
    }

    public void deleteOfflineRequestById(long id) {
        offlineRequestsDao.delete(id);
    }

    public Completable updateOfflineRequestWithWorkerID(long id, String workerId){
            // Nothing is written until subscription. The DAO call then runs on the io scheduler,
            // and completion is delivered on the Android main thread.
            return Completable.fromAction(()->offlineRequestsDao.updateOfflineRequestWithWorkerID(id, workerId)).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

    }

}
