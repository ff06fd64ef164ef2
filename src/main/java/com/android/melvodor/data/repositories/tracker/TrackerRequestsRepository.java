/*
 * Stores and updates tracker requests through a local DAO and sends user activity to the remote
 * web service, with one shared instance per process. The DAO and web service come from the Context
 * passed when the instance is built. Inserts and updates run on a short-lived single-thread
 * scheduler. Reads and network calls run or return on the caller's side.
 */
package com.android.melvodor.data.repositories.tracker;

import android.content.Context;

import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.tracker.TrackerRequestsDao;
import com.android.melvodor.data.local.entity.tracker.TrackerRequest;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.model.BaseResponse;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class TrackerRequestsRepository {

  /**
   * Volatile so the double-checked read in getInstance never sees a partly built instance from
   * another thread.
   */
  private static volatile TrackerRequestsRepository sInstance;
  private TrackerRequestsDao trackerRequestDao;
  private MelvodorWebService melvodorWebService;

  public TrackerRequestsRepository(Context context) {
    trackerRequestDao = MelvodorDatabase.getDatabase(context).trackerRequestsDao();
    melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
  }

  public static TrackerRequestsRepository getInstance(Context context) {
    if (sInstance == null) {
      synchronized (TrackerRequestsRepository.class) {
        if (sInstance == null) {
          sInstance = new TrackerRequestsRepository(context);
        }
      }
    }
    return sInstance;
  }

  /**
   * Replaces the shared instance without checking for null and without locking, so later
   * getInstance calls return the new one.
   */
  public static void resetTrackerRequestRepository(Context context) {
    sInstance = new TrackerRequestsRepository(context);
  }

  /**
   * Runs the DAO query on the calling thread, with no executor.
   */
  public List<TrackerRequest> getAllTrackingData() {
    return trackerRequestDao.getTrackerRequests();
  }

  /**
   * A fresh executor runs the DAO insert once after 1 ms. Single.fromFuture waits on that future
   * when subscribed, so the Long comes from the insert.
   */
  public Single<Long> insert(TrackerRequest trackingRequest) {
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    Single<Long> single = Single.fromFuture(
        executor
            .schedule(
                () -> trackerRequestDao.insert(trackingRequest), 1, TimeUnit.MILLISECONDS));
    // Shutdown still lets the already scheduled insert run by default, and it lets the thread end
    // once the insert is done.
    executor.shutdown();
    return single;
  }

  public Call<BaseResponse> sendUpdateUserActivity(long userActivityId, long endTime) {
    // Always sends an empty string as the third argument.
    return melvodorWebService.updateUserActivity(userActivityId, endTime, "");
  }

  public Call<BaseResponse> sendUserActivity(String value) {
    return melvodorWebService.createUserActivity(value);
  }

  /**
   * Passes only the request's id to the DAO and returns nothing, so callers cannot tell when the
   * update has finished.
   */
  public void update(TrackerRequest trackerRequest) {
    ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    executor
        .schedule(
            () -> trackerRequestDao.updateTrackRequest(trackerRequest.id), 1, TimeUnit.MILLISECONDS);
    executor.shutdown();
  }
}
