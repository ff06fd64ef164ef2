/*
 * Stores generic request records in the local database and sends user activity and video uploads
 * to the web service. Local reads are synchronous, while the insert returns a Single backed by a
 * background future. The singleton uses double-checked locking on a volatile field, and
 * resetGenericRequestsRepository replaces it outright.
 */
package com.android.melvodor.data.repositories.generic;

import android.content.Context;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.generic.GenericRequestsDao;
import com.android.melvodor.data.local.entity.generic.GenericRequests;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;

import io.reactivex.Single;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import retrofit2.Call;

public class GenericRequestsRepository {

    private AppExecutors executors;
    private GenericRequestsDao genericRequestsDao;
    private Context context;
    private MelvodorWebService melvodorWebService;
    private static volatile GenericRequestsRepository sInstance;

    public GenericRequestsRepository(Context context) {

        this.context = context;
        executors = AppExecutors.getInstance();
        MelvodorDatabase melvodorDatabase = MelvodorDatabase.getDatabase(context);
        genericRequestsDao = melvodorDatabase.genericRequestsDao();
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
    }

    public static GenericRequestsRepository getInstance(Context context) {

        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each building an instance, and volatile
        // makes the finished instance visible to other threads.
        if (sInstance == null) {
            synchronized (GenericRequestsRepository.class) {
                if (sInstance == null) {
                    sInstance = new GenericRequestsRepository(context);
                }
            }
        }
        return sInstance;

    }

    public static void resetGenericRequestsRepository(Context context) {
        sInstance = new GenericRequestsRepository(context);
    }

    public GenericRequests getGenericRequestByIdSync(long _id) {
        // Runs on the caller's thread and returns the DAO's result directly.
        return genericRequestsDao.getGenericRequestByIdSync(_id);
    }

    public Single<Long> insert(GenericRequests genericRequests) {

        // Each call creates a new one-thread executor that runs the insert after 1 ms; shutdown()
        // still lets that already scheduled task run, and the thread then ends.
        ScheduledExecutorService insertExecutor = Executors.newSingleThreadScheduledExecutor();
        // The insert starts as soon as it is scheduled, even if nobody subscribes; subscribing
        // blocks the subscribing thread until the future yields the DAO's Long.
        Single<Long> newInsertObservable = Single.fromFuture(
                insertExecutor.schedule(() -> genericRequestsDao.insert(genericRequests), 1, TimeUnit.MILLISECONDS));
        insertExecutor.shutdown();
        return newInsertObservable;
    }


    //Send user activity to server
    public Single<String> sendUserActivity(long activityId, long userId, long timeStamp) {
        return melvodorWebService.sendUserActivity(activityId, userId, timeStamp);
    }

    public Call<String> uploadRetroVideo(String retroRequestBody, MultipartBody.Part file) {

        // Returns a Retrofit Call, so the caller chooses whether to execute or enqueue it.
        return melvodorWebService.uploadRetro(retroRequestBody, file);
    }
}
