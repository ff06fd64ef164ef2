/*
 * Builds and queues WorkManager requests for the app's background workers: generic offline
 * requests, process submissions, delayed assessment auto-submission and tracker requests, the last
 * both as a single run and as a 15-minute periodic job. Each construct method only builds a
 * request, and the matching instantiate method enqueues it as unique work, so duplicates under one
 * name are resolved by the chosen policy. Generic and process-submission work share the bare
 * request id as their unique name, while auto-submission uses a name prefixed with the worker's
 * class name. Network-bound work requires a connected network, and one-time work retries with
 * exponential backoff from 30 seconds.
 */
package com.android.melvodor.helpers.process;

import android.content.Context;
import android.os.Bundle;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.workers.AssessmentAutoSubmitWorker;
import com.android.melvodor.http.workers.GenericRequestsWorker;
import com.android.melvodor.http.workers.ProcessSubmissionWorker;
import com.android.melvodor.http.workers.TrackerRequestsWorker;
import com.android.melvodor.util.WLogger;

import java.util.concurrent.TimeUnit;

public class WorkerHelper {
    private static final String Tag = ProcessSubmissionWorker.class.getSimpleName();

    /**
     * Input-data key for the offline request id. SubmissionWorkerHelper defines the same string,
     * so requests built by either class carry the id under the same key.
     */
    public static final String KeyInputDataRequestId = "OfflineRequestId";
    /**
     * Input-data key used only by auto-submission requests, which carry their id here instead of
     * under KeyInputDataRequestId.
     */
    public static final String KeyInputDataSubmissionId = "SubmissionId";
    private static final int backoff_delay = 30;

    /**
     * Tagged both "OfflineWorker" and with GenericRequestsWorker's simple name, so the request can
     * be found by the shared offline tag or by its worker type.
     */
    public static OneTimeWorkRequest constructGenericRequestWorker(Context context, long requestId) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(GenericRequestsWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoff_delay, TimeUnit.SECONDS)
                .addTag("OfflineWorker");

        Data.Builder builder = new Data.Builder();

        builder.putLong(KeyInputDataRequestId, requestId);

        workRequestBuilder.setInputData(builder.build());
        workRequestBuilder.addTag(GenericRequestsWorker.class.getSimpleName());
        return workRequestBuilder.build();
    }

    /**
     * Unlike the other builders, this one sets no network constraint, so the worker can start as
     * soon as the delay elapses, even offline. The tag AssessmentAutoSubmitWorker_<id>, for
     * example AssessmentAutoSubmitWorker_42, matches the unique name that
     * instantiateAutoSubmission uses.
     */
    public static OneTimeWorkRequest constructAutoSubmissionWorker(Context context, long requestId, long minutes) {

        WLogger.e("constructAutoSubmissionWorker", "Start auto submit worker : " + requestId + " - " + minutes + " - " + AssessmentAutoSubmitWorker.class.getSimpleName() + "_" + requestId);
        OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(AssessmentAutoSubmitWorker.class)
                .setInitialDelay(minutes, TimeUnit.MINUTES)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoff_delay, TimeUnit.SECONDS)
                .addTag(AssessmentAutoSubmitWorker.class.getSimpleName() + "_" + requestId);

        Data.Builder builder = new Data.Builder();

        builder.putLong(KeyInputDataSubmissionId, requestId);

        workRequestBuilder.setInputData(builder.build());
        return workRequestBuilder.build();
    }

    /**
     * Carries only the "OfflineWorker" tag, unlike SubmissionWorkerHelper's version of this
     * builder, which also adds its own class-name tag.
     */
    public static OneTimeWorkRequest constructProcessSubmissionWorker(Context context, long requestId) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(ProcessSubmissionWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoff_delay, TimeUnit.SECONDS)
                .addTag("OfflineWorker");

        Data.Builder builder = new Data.Builder();

        builder.putLong(KeyInputDataRequestId, requestId);

        workRequestBuilder.setInputData(builder.build());
        return workRequestBuilder.build();
    }

    public static String instantiateGenericRequestWorker(Context context, long requestId) {

        // Logs a generic_worker_task_queued analytics event with the request id before the work is
        // queued.
        Bundle bundle = new Bundle();
        bundle.putLong("request_id", requestId);
        FirebaseLogger.getInstance(context)
                .sendFirebaseEvent(bundle, "generic_worker_task_queued");

        OneTimeWorkRequest workRequest = constructGenericRequestWorker(context, requestId);
        // The unique name is the bare id, the same scheme instantiateProcessSubmission uses. With
        // REPLACE, any pending work under that name is cancelled, whichever worker it belongs to.
        WorkManager.getInstance(context)
                .beginUniqueWork(String.valueOf(requestId),
                        ExistingWorkPolicy.REPLACE,
                        workRequest)
                .enqueue();

        return workRequest.getId().toString();
    }

    /**
     * Shares the bare-id unique name with instantiateGenericRequestWorker, so for one id only the
     * request from the most recent of the two calls stays queued.
     */
    public static String instantiateProcessSubmission(Context context, long requestId) {

        OneTimeWorkRequest workRequest = constructProcessSubmissionWorker(context, requestId);

        WorkManager.getInstance(context)
                .beginUniqueWork(String.valueOf(requestId),
                        ExistingWorkPolicy.REPLACE,
                        workRequest)
                .enqueue();

        return workRequest.getId().toString();
    }

    public static String instantiateAutoSubmission(Context context, long requestId, int minutes) {

        OneTimeWorkRequest workRequest = constructAutoSubmissionWorker(context, requestId, minutes);

        // REPLACE restarts the delay. Calling with 10 minutes, and again 4 minutes later with 10,
        // cancels the first request and queues a run about 14 minutes after the first call.
        WorkManager.getInstance(context)
                .beginUniqueWork(AssessmentAutoSubmitWorker.class.getSimpleName() + "_" + requestId,
                        ExistingWorkPolicy.REPLACE,
                        workRequest)
                .enqueue();

        return workRequest.getId().toString();
    }


    /**
     * Queues one immediate tracker run under its own unique name, so it never displaces the
     * periodic job. A repeat call replaces a still-pending single run.
     */
    public static void instantiateOneTimeTrackWorker(Context context) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(TrackerRequestsWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoff_delay, TimeUnit.SECONDS)
                .addTag(TrackerRequestsWorker.class.getSimpleName())
                .build();


        WorkManager.getInstance(context).enqueueUniqueWork(
                TrackerRequestsWorker.class.getSimpleName() + "_OneTime",
                ExistingWorkPolicy.REPLACE, //Existing Work policy
                workRequest //work request
        );
    }

    public static void instantiateTrackRequestWorker(Context context) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // 15 minutes is WorkManager's minimum repeat interval. No backoff criteria are set here,
        // so WorkManager's defaults apply.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                TrackerRequestsWorker.class,
                15, //repeatInterval (the period cycle)
                TimeUnit.MINUTES)
                .setConstraints(constraints)
                .addTag(TrackerRequestsWorker.class.getSimpleName())
                .build();

        // KEEP leaves an already scheduled periodic job untouched, so repeated calls neither reset
        // its timing nor add copies.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TrackerRequestsWorker.class.getSimpleName(),
                ExistingPeriodicWorkPolicy.KEEP, //Existing Periodic Work
                //policy
                workRequest //work request
        );
    }

}
