/*
 * Runs one queued offline HTTP job under WorkManager. The input data holds either a request id or
 * a response id that points to serialized data in the database. A stored response is deserialized
 * and handed straight to OfflineQueueService, whose serialization becomes the worker result, with
 * no network call. A stored request is sent through MelvodorRequestProcessor, and its response is
 * serialized the same way. File-upload responses with status 3 first update the status and failure
 * count of the upload row and its parent row, and the first failure returns Result.retry() so
 * WorkManager runs the job again.
 */
package com.android.melvodor.http.workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.MelvodorRequestProcessor;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;

public class MelvodorHttpWorker extends Worker {

    private Context mContext;
    /**
     * Set at the start of doWork; every database read and update in the run goes through this
     * instance.
     */
    private MelvodorDatabase melvodorDatabase;

    public MelvodorHttpWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Builds the helper from mContext, so it must be called only after doWork has assigned that
     * field.
     */
    public MelvodorDatabase getDbHelper() {
        return MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Assigned first because getDbHelper reads mContext on the next line.
        mContext = getApplicationContext();
        melvodorDatabase = getDbHelper();
        if (melvodorDatabase == null) {
            FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), OfflineQueueService.WorkerType_HttpWorker, "request_unexpected_error", "cannot_open_db_connection");
            return Result.failure();
        }
        String serializedRequestParams = null;
        String serializedResponseParams = null;
        MelvodorRequest httpRequest = null;
        MelvodorResponse httpResponse = null;

        // getLong returns the default 0 when a key is absent, and the checks below accept only ids
        // above zero.
        Long requestId = getInputData().getLong("MelvodorRequestId", 0);
        Long responseId = getInputData().getLong("MelvodorResponseId", 0);

        WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_HttpWorker + ": Worker Manager Request & Responsew ids are : " + requestId + " , " + responseId);

        // A positive request id wins even when a response id is also set; with neither positive,
        // httpRequest stays null and the final else fails the job.
        if (requestId > 0) {
            // The boolean picks which stored kind is read: true here for a request, false in the
            // response branch.
            serializedRequestParams = melvodorDatabase.getOfflineSerializedData(requestId, true);
            if (serializedRequestParams != null) {
                httpRequest = OfflineQueueService.DeserializeWorkerRequestData(mContext, serializedRequestParams, OfflineQueueService.WorkerType_HttpWorker);
                if (httpRequest == null) {
                    return Result.failure();
                }
            } else {
                return Result.failure();
            }
        } else if (responseId > 0) {
            serializedResponseParams = melvodorDatabase.getOfflineSerializedData(responseId, false);
            if (serializedResponseParams != null) {
                httpResponse = OfflineQueueService.DeserializeWorkerResponseData(mContext, serializedResponseParams, OfflineQueueService.WorkerType_HttpWorker);
                if (httpResponse == null) {
                    return Result.failure();
                } else { //We are done so no need to go to network part
                    // A stored response needs no network call, so its serialization result is
                    // returned as the worker result.
                    return OfflineQueueService.SerializeWorkerResponseData(this, mContext, httpResponse,
                            OfflineQueueService.WorkerType_HttpWorker);
                }
            } else {
                return Result.failure();
            }

        }

        if (httpRequest != null && httpRequest.getRequestId() > 0) {
            MelvodorRequestProcessor networkManager = new MelvodorRequestProcessor(mContext);
            WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_HttpWorker + ": Worker Manger Started Processing Http Request :" + httpRequest.requestId + " , " + httpRequest.toString());
            // The response comes back inside the returned Intent, under the RESPONSE_PARAMS extra
            // read next.
            Intent returnIntent = networkManager.processRequest(httpRequest, null, true);

            MelvodorResponse networkResponse = (MelvodorResponse) returnIntent.getSerializableExtra("RESPONSE_PARAMS");
            WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_HttpWorker + ": Worker Manger Finished Processing Http Request & Suceeded :" + httpRequest.requestId + " - " + networkResponse.getMessage());
            if (networkResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_FILE) {
                // Only file-upload responses with request status 3 enter the retry bookkeeping
                // below; every other response goes straight to serialization.
                if (networkResponse.getRequestStatus() == 3) {
                    // Check and insert for retry on other image status codes.

                    int requestStatus = DatabaseWorker.getOfflineRequestStatus(networkResponse);

                    MelvodorRequest offlineRequest = melvodorDatabase.getOfflineRequestWithId(networkResponse.getRequestId());

                    MelvodorRequest parentRequest = melvodorDatabase.getOfflineRequestWithParentId(networkResponse.getRequestId());

                    // Without a parent row the job fails before any status or count is written.
                    if (parentRequest == null || parentRequest.requestId <= 0) {
                        FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), OfflineQueueService.WorkerType_HttpWorker, "request_unexpected_error", "request_parent_not_found");
                        WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_HttpWorker + ": Worker Manager File upload Parent Request not found");
                        return Result.failure();
                    }

                    WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_HttpWorker + ": Failure count is  :" + offlineRequest.failureCount + " for Request Id is  : " + offlineRequest.requestId);

                    // Example: with failureCount 0 and requestStatus 2, the row is stored with
                    // status 1, the count becomes 1 and WorkManager is asked to retry; on that
                    // rerun the count is 1, so the else branch stores requestStatus 2 unchanged.
                    if (offlineRequest.failureCount <= 0) {
                        melvodorDatabase.updateOfflineRequest(networkResponse.getRequestId(), requestStatus == 3 ? 3 : 1, networkResponse.getMessage());
                        melvodorDatabase.updateOfflineFailureCount(networkResponse.getRequestId(), offlineRequest.failureCount + 1);

                        // offlineRequest was read before the increment, so the event label ends
                        // with the old count, e.g. "-0" on the first retry.
                        FirebaseAnalyticsHelper.sendRequestStatusEvents(mContext, offlineRequest, "request_retry", networkResponse.getAnalytics_message() + "-" + offlineRequest.failureCount, OfflineQueueService.WorkerType_HttpWorker);
                        return Result.retry();
                    } else {
                        melvodorDatabase.updateOfflineRequest(networkResponse.getRequestId(), requestStatus, networkResponse.getMessage());
                    }


                    // Reached only when failureCount was already above zero, so the parent row
                    // gets the status just computed for the upload.
                    if (offlineRequest.failureCount > 0) {
                        melvodorDatabase.updateOfflineRequest(parentRequest.getRequestId(), requestStatus, networkResponse.getMessage());
                    } else {
                        melvodorDatabase.updateOfflineRequest(parentRequest.getRequestId(), requestStatus == 3 ? 3 : 1, networkResponse.getMessage());
                    }

                }
            }
            // Non-upload responses, and upload responses past the retry step, end here.
            return OfflineQueueService.SerializeWorkerResponseData(this, mContext, networkResponse,
                    OfflineQueueService.WorkerType_HttpWorker);
        } else {
            FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), OfflineQueueService.WorkerType_HttpWorker, "request_unexpected_error", "request_payload_not_found");
            WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_HttpWorker + ": Worker Manager input for processing Request Id & Request Payload is not available");
            return Result.failure();
        }
    }
}
