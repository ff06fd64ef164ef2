/*
 * Sends one Firebase Analytics status event for a finished offline request and clears the
 * serialized data stored for it. The worker reads the stored response for the id from its input
 * (flag false), then the stored request for the same id (flag true), and deletes both before
 * logging. A response status of 4 is logged as a failure with request_session_expired. A status of
 * 5 or 3 is logged as a failure with the response's analytics message, and any other status as a
 * success. The event carries the request when one with a positive id could be read, and otherwise
 * carries the response.
 */
package com.android.melvodor.http.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;

import static com.android.melvodor.http.OfflineQueueService.Key_OfflineQueueService;
import static com.android.melvodor.http.OfflineQueueService.WorkerType_DatabaseWorker;
import static com.android.melvodor.http.OfflineQueueService.WorkerType_FirebaseLogRequestStatusWorker;
import static com.android.melvodor.http.OfflineQueueService.WorkerType_HttpWorker;

public class FirebaseLogRequestStatusWorker extends Worker {

    private Context mContext;
    private MelvodorDatabase melvodorDatabase;


    public FirebaseLogRequestStatusWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        // Set before getDbHelper is called, because getDbHelper passes mContext to the database
        // manager.
        mContext = getApplicationContext();

        WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_FirebaseLogRequestStatusWorker + ": " + "FirebaseLogRequestStatusWorker Worker is started ");

        melvodorDatabase = getDbHelper();

        // Fail if db connection is not established
        if (melvodorDatabase == null) {
            FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), WorkerType_DatabaseWorker,
                    "request_unexpected_error",
                    "cannot_open_db_connection");
            return Result.failure();
        }

        MelvodorResponse melvodorResponse = null;
        Data inputData = getInputData();
        // A missing "MelvodorResponseId" key reads as 0, which leaves the response null and fails
        // the worker.
        final Long response_id = inputData.getLong("MelvodorResponseId", 0);

        // Same guard as in DatabaseWorker. A missing id or a response that cannot be read ends the
        // worker before any data is deleted or any event is sent.
        if (response_id > 0) {
            String serializedData = melvodorDatabase.getOfflineSerializedData(response_id, false);
            melvodorResponse = (MelvodorResponse) OfflineQueueService.DeserializeWorkerResponseData(mContext, serializedData,
                    WorkerType_FirebaseLogRequestStatusWorker);
        }

        if (melvodorResponse == null) return Result.failure();

        // The true flag reads the serialized request stored under the same id as the response read
        // above.
        final String serializedData = melvodorDatabase.getOfflineSerializedData(response_id, true);
        MelvodorRequest melvodorRequest = null;

        if (serializedData != null) {
            melvodorRequest = (MelvodorRequest) OfflineQueueService.DeserializeWorkerRequestData(mContext, serializedData,
                    WorkerType_HttpWorker);
        }


        // The stored data for this id is deleted before logging, and only after the response was
        // read. Both logging branches below run with the objects already held in memory.
        melvodorDatabase.deleteOfflineSerializedData(response_id);
// If the request is not available in the database, log the event with the response payload
        if (melvodorRequest == null || melvodorRequest.getRequestId() <= 0) {

            // Status 4 is reported as session expired, 5 and 3 as failed with the analytics
            // message, and every other status as success. For example, a response with status 2
            // produces request_success with no detail.
            if (melvodorResponse.getRequestStatus() == 4) {
                FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), melvodorResponse,
                        "request_failed",
                        "request_session_expired",
                        WorkerType_FirebaseLogRequestStatusWorker);
            } else if (melvodorResponse.getRequestStatus() == 5 || melvodorResponse.getRequestStatus() == 3) {
                FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), melvodorResponse,
                        "request_failed",
                        melvodorResponse.getAnalytics_message(),
                        WorkerType_FirebaseLogRequestStatusWorker);
            } else {
                FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), melvodorResponse,
                        "request_success",
                        null,
                        WorkerType_FirebaseLogRequestStatusWorker);
            }


            WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_FirebaseLogRequestStatusWorker + ": " + "Firebase Log Event is Finished with Respoen Payload: " + melvodorResponse.getRequestId());
            // This branch and the one below both end in success once the response was read, so
            // this worker never asks WorkManager to retry.
            return Result.success();
        }

        // The same status mapping as the fallback branch, but the event is built from the stored
        // request instead of the response.
        if (melvodorResponse.getRequestStatus() == 4) {
            FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), melvodorRequest,
                    "request_failed",
                    "request_session_expired",
                    WorkerType_FirebaseLogRequestStatusWorker);
        } else if (melvodorResponse.getRequestStatus() == 5 || melvodorResponse.getRequestStatus() == 3) {
            FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), melvodorRequest,
                    "request_failed",
                    melvodorResponse.getAnalytics_message(),
                    WorkerType_FirebaseLogRequestStatusWorker);
        } else {
            FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), melvodorRequest,
                    "request_success",
                    null,
                    WorkerType_FirebaseLogRequestStatusWorker);
        }


        WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_FirebaseLogRequestStatusWorker + ": " + "Firebase Log Event is Finished with Request Payload: " + melvodorResponse.getRequestId());
        return Result.success();
    }

    public MelvodorDatabase getDbHelper() {
        // Same lookup as DatabaseWorker.getDbHelper. It reads mContext, so doWork assigns the
        // context first.
        return MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext);
    }
}
