/*
 * Schedules submission work through WorkManager. One path queues an assessment auto-submit worker
 * after a delay. The other builds a process-submission request that carries the offline request
 * id, then queues it as unique work named by that id, so a second call for the same id cancels and
 * replaces any pending one. Both require a connected network and retry with exponential backoff
 * starting at 30 seconds.
 */
package com.android.melvodor.helpers.process;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.melvodor.http.workers.AssessmentAutoSubmitWorker;
import com.android.melvodor.http.workers.ProcessSubmissionWorker;

import java.util.concurrent.TimeUnit;

public class SubmissionWorkerHelper {
    private static final String Tag = ProcessSubmissionWorker.class.getSimpleName();

    public static final String KeyInputDataRequestId = "OfflineRequestId";
    /**
     * Initial backoff in seconds. With the EXPONENTIAL policy, retries wait roughly 30, 60, 120
     * seconds and so on.
     */
    private static final int backoff_delay = 30;

    /**
     * This is a plain enqueue, not unique work, so each call adds another delayed auto-submit
     * request next to any already queued.
     */
    public static void constructAssessmentSubmissionWorker(Context context, int minutes) {

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(AssessmentAutoSubmitWorker.class)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoff_delay, TimeUnit.SECONDS)
                .addTag(AssessmentAutoSubmitWorker.class.getSimpleName())
                .setInitialDelay(minutes, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(context).enqueue(workRequest);
    }

    public static OneTimeWorkRequest constructProcessSubmissionWorker(Context context, long requestId) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(ProcessSubmissionWorker.class)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, backoff_delay, TimeUnit.SECONDS)
                .addTag("OfflineWorker");

        Data.Builder builder = new Data.Builder();

        // The id travels to the worker as input data under KeyInputDataRequestId.
        builder.putLong(KeyInputDataRequestId, requestId);

        workRequestBuilder.setInputData(builder.build());
        workRequestBuilder.addTag(SubmissionWorkerHelper.class.getSimpleName());
        return workRequestBuilder.build();
    }

    public static String instantiateProcessSubmission(Context context, long requestId) {

        OneTimeWorkRequest workRequest = constructProcessSubmissionWorker(context, requestId);

        WorkManager.getInstance(context)
                .beginUniqueWork(String.valueOf(requestId),
                        ExistingWorkPolicy.REPLACE,
                        workRequest)
                .enqueue();

        // Returns the new request's UUID as a string, which identifies this specific run for
        // lookup or cancellation through WorkManager.
        return workRequest.getId().toString();
    }


}
