/*
 * Background job that completes an automatic submit. It loads the submission named by the
 * SubmissionId input, adds the last GPS fix and the approver to it, and saves it. It then records
 * an offline request and schedules the submission worker for it. The offline record is inserted on
 * the io scheduler, while the worker scheduling, analytics event and worker-id update run on the
 * main thread. doWork blocks until that chain ends, and an error escaping it becomes a retry.
 */
package com.android.melvodor.http.workers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.process.WorkerHelper;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public class AssessmentAutoSubmitWorker extends Worker {
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private EvaluationInfoRepository evaluationInfoRepository;
    private OfflineRequestsRepository offlineRequestsRepository;
    private Context context;
    private FirebaseLogger firebaseLogger;

    public AssessmentAutoSubmitWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        offlineRequestsRepository = OfflineRequestsRepository.getInstance(context);
        firebaseLogger = FirebaseLogger.getInstance(context);
        evaluationInfoRepository = EvaluationInfoRepository.getInstance(getApplicationContext());
    }

    /**
     * Builds an offline record keyed by the given requestId with status 1 and the given entity id
     * and type. Nothing is inserted until the returned Single is subscribed.
     */
    public Single<Long> createNewOfflineRequest(long entityId, int requestType, long requestId) {
        OfflineRequests offlineRequests = new OfflineRequests();
        offlineRequests.offlineRequestId = requestId;
        offlineRequests.requestEntityId = entityId;
        offlineRequests.requestEntityType = requestType;
        offlineRequests.requestStatus = 1;
        return offlineRequestsRepository.insert(offlineRequests);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Defaults to 0 when the input has no SubmissionId.
        long mSubmissionId = getInputData().getLong("SubmissionId", 0);

        WLogger.d(this, "Submission ID : " + mSubmissionId);

        MelvodorSubmission submission = this.evaluationSubmissionRepository.getEvaluationSubmissionByIdSync(mSubmissionId);

        // Looked up by the submission's own evaluation id; a null result is allowed and only skips
        // the assignee change.
        EvaluationInfo evaluationInfo = evaluationInfoRepository.getEvaluationInfoByIdSynchronous(submission.submissionMetaData.evaluationId);


        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;

        // On API 23 and later, the last GPS fix is read only if both the fine and coarse location
        // permissions are granted. Older versions read it without a check. It may be null when GPS
        // has no fix.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getApplicationContext().checkSelfPermission(
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    getApplicationContext().checkSelfPermission(
                            android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } else {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // Stays 0 without a fix; in that case location is null too, so the stored coordinates and
        // accuracy are left as they were.
        float accuracy = 0.0f;
        if (location != null) {
            accuracy = location.getAccuracy();
        }

        // Success is returned only after the chain below completes. A failure of the
        // offline insert asks for a retry.
        try {
            updateSubmissionParameters(context, submission, location, accuracy, evaluationInfo);
        } catch (RuntimeException e) {
            // A retry runs doWork again from the start: it reloads the submission, reads the
            // location again and takes a new request id from the clock.
            return Result.retry();
        }
        return Result.success();
    }

    public void updateSubmissionParameters(Context context, MelvodorSubmission submission, Location location, float accuracy, EvaluationInfo evaluationInfo) {
        WLogger.d(this, "updateSubmissionParameters : " + submission.toString());

        if (location != null) {
            submission.submissionMetaData.latitude = location.getLatitude();
            submission.submissionMetaData.longitude = location.getLongitude();
            submission.submissionMetaData.accuracy = accuracy;
        }
        if (evaluationInfo != null) {
            // The assignee is replaced only by a positive approver id; otherwise the current
            // assignee is kept.
            if(evaluationInfo.approverStoreUserId >0){
                submission.submissionMetaData.assigneeId = evaluationInfo.approverStoreUserId;
            }
        }
        submission.submissionMetaData.mIsEditProcess = false;

        // The metadata is saved before the offline request is created, so the saved copy already
        // carries the location, assignee and edit flag.
        this.evaluationSubmissionRepository.updateSumissionAsync(submission.submissionMetaData);

        // The same clock value is the offline record's id, the value passed to WorkerHelper, the
        // key for the worker-id update and the id in the analytics event.
        long requestId  = System.currentTimeMillis();
        this.createNewOfflineRequest(submission.submissionMetaData.submissionId, 1, requestId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMapCompletable((id) -> {

                    WLogger.e(this, "Offline Request Id is created - " + requestId);

                    // The returned worker id is stored against the offline record below.
                    String workerId = WorkerHelper.instantiateProcessSubmission(context, requestId);
                    Bundle eventBundle = ProcessActivity.getFirebaseEvaluationEventBundle(submission);
                    eventBundle.putLong("request_id", requestId);

                    // The event name follows the submission type: 3 is a survey, 4 is a chapter
                    // and any other value is an evaluation. Each event carries the request id.
                    if (submission.submissionMetaData.submissionType == 3) {
                        firebaseLogger.sendFirebaseEvent(eventBundle, "survey_submission_queued");
                    } else if (submission.submissionMetaData.submissionType == 4) {
                        firebaseLogger.sendFirebaseEvent(eventBundle, "chapter_submission_queued");
                    } else {
                        firebaseLogger.sendFirebaseEvent(eventBundle, "evaluation_submission_queued");
                    }

                    // The submission worker is queued by now: a failed id update is logged, not retried.
                    return this.offlineRequestsRepository.updateOfflineRequestWithWorkerID(requestId, workerId)
                            .doOnError(firebaseLogger::logCrashlyticsException).onErrorComplete();

                }).doOnComplete(() -> WLogger.e(this, "New Offline Request Created Id & updated with Worker ID")).doOnError((throwable) -> {
            // Logs the failure; the error still reaches blockingAwait, which throws it to doWork.
            FirebaseLogger.getInstance(context).logCrashlyticsException(throwable);
            WLogger.e(this, "New Offline Request Creation Failed-  " + throwable.getMessage());
        }).blockingAwait();

    }


}
