/*
 * Sends stored tracking requests to the server. doWork reads every stored row, and each row's
 * requestType chooses between a create-activity call with the raw payload and an update call built
 * from the rId and ts parsed out of the payload. A response with status 1 passes the row to the
 * repository's update. When no rows are stored and the app was in the background, the worker
 * cancels its own unique work. Errors are caught per row, and the result is always success.
 */
package com.android.melvodor.http.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.data.local.entity.tracker.TrackerRequest;
import com.android.melvodor.data.repositories.tracker.TrackerRequestsRepository;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.model.BaseResponse;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.TrackingUtil.model.TrackingEndRequestObject;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.IOException;
import java.util.List;

public class TrackerRequestsWorker extends Worker {

    private TrackerRequestsRepository trackerRequestsRepository;
    private FirebaseLogger firebaseLogger;

    public TrackerRequestsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);

        firebaseLogger = FirebaseLogger.getInstance(context);

        // If the repository cannot be created, the field stays null and doWork returns success
        // without sending anything.
        try {
            trackerRequestsRepository = TrackerRequestsRepository.getInstance(context);
        } catch (Exception ex) {
            firebaseLogger.logCrashlyticsException(ex);
            Log.e(TrackerRequestsWorker.class.getSimpleName(), "Exception in initialing the repos - " + ex.getMessage());
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("TRACKER", "TrackerRequestsWorker  - doWork()");

        if (trackerRequestsRepository != null) {
            List<TrackerRequest> allTrackerRequests = trackerRequestsRepository.getAllTrackingData();
            // Work is cancelled only when nothing is stored and the app was in the background;
            // with no rows in the foreground the loop simply runs zero times.
            if (allTrackerRequests.isEmpty() && MelvodorApplication.wasInBackground()) {
                Log.e("TRACKER", "doWork() : cancelUniqueWork");
                WorkManager.getInstance(getApplicationContext()).cancelUniqueWork(TrackerRequestsWorker.class.getSimpleName());

            } else {
                for (TrackerRequest trackerRequest : allTrackerRequests) {
                    try {
                        BaseResponse tResponse = null;
                        // Any requestType other than create-activity is treated as an update whose
                        // JSON payload supplies rId and ts.
                        if (trackerRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_POST_CREATE_USER_ACTIVITY) tResponse = trackerRequestsRepository.sendUserActivity(trackerRequest.requestPayload).execute().body();
                        else {
                            Log.i("TRACKER", "TrackerRequestsWorker  - UPDATE API");
                            TrackingEndRequestObject trackingEndRequestObject = CoreGsonUtils.fromJson(trackerRequest.requestPayload, TrackingEndRequestObject.class);
                            tResponse = trackerRequestsRepository.sendUpdateUserActivity(trackingEndRequestObject.getrId(), trackingEndRequestObject.getTs()).execute().body();
                        }

                        if (tResponse != null) {
                            Log.i("TRACKER", "TrackerRequestsWorker:" + tResponse.getMessage());
                            // Only status 1 leads to update; a null body or any other status
                            // leaves the row unchanged.
                            if (tResponse.getStatus() == 1) {
                                trackerRequestsRepository.update(trackerRequest);
                            }
                        }
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                        firebaseLogger.logCrashlyticsException(e);
                    }
                }
            }

        }
        return Result.success();
    }
}
