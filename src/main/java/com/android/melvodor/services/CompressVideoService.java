/*
 * Trims a recorded evidence video, compresses the trimmed copy into a new timestamped file, and
 * hands the result to the app's offline upload queue. Each start intent runs on a background
 * AsyncTask that calls compress, and compress passes a callback to the trimmer. The callback's
 * getResult compresses the file and broadcasts the outcome. It then updates either the queued
 * upload request named by requestId or the stored evidence for the question. Static fields hold
 * the latest job's question, evaluation and output path and whether compression is running, so the
 * static pending checks work without binding. The service runs in the foreground during
 * compression and stops itself once that step ends.
 */
package com.android.melvodor.services;

import a.g.a.a.TrimCallback;
import a.g.a.b.VideoTrimmer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.ControllerConstants;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.yovenny.videocompress.VideoCompressHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CompressVideoService extends Service {

    /**
     * Starts as the intent's source path and is replaced in getResult by the trimmed file's URI
     * string, which is what actually gets compressed.
     */
    private String filePath;
    private String fileName;
    /**
     * Id of a queued offline upload request. It is 0 when the extra is absent, and a failed
     * compression also resets it to 0, which makes the later requestId > 0 branch skip.
     */
    private long requestId;
    /**
     * Static so the pending checks can compare against the latest job; it stays 0 until a job
     * reads its Q_ID extra.
     */
    private static long mQuestionId;
    /**
     * Full path of the compressed output, written into broadcasts, evidences and upload requests;
     * each new job overwrites it.
     */
    public static String mOutfile;
    private static long mEvalId;

    /**
     * True only from the foreground start in getResult until the finally block or onDestroy resets
     * it, so time spent trimming does not count as pending.
     */
    public static boolean isCompressing = false;

    IBinder mBinder = new LocalBinder();

    public CompressVideoService() {
    }

    /**
     * Reports pending only when questionId equals the latest job's question and compression is
     * running. For example, while question 42 is compressing, this returns true for 42 and false
     * for 7.
     */
    public static boolean isVideoCompressionPendingEvidence(long questionId) {
        boolean isCompressionPending = false;
        if (questionId == mQuestionId) {
            isCompressionPending = isCompressing;
        }
        return isCompressionPending;
    }

    /**
     * Same test over a list: stops at the first question whose id matches the latest job and
     * returns the running flag; an empty list gives false.
     */
    public static boolean isVideoCompressionPendingEvidence(List<MelvodorMobileQuestion> tempQuestions) {
        boolean isCompressionPending = false;
        for (MelvodorMobileQuestion question : tempQuestions) {
            if (question.questionId == mQuestionId) {
                isCompressionPending = isCompressing;
                break;
            }
        }
        return isCompressionPending;
    }

    /**
     * Hands the trimmer the video's stored file, the output directory and the start and end times,
     * and results come back through trimCallback. An IOException while starting the trim is only
     * logged.
     */
    private void trim(String path, VideoDetails video, TrimCallback trimCallback) {
        File destFile = new File(video.filePath);
        try {
            VideoTrimmer.trimVideo(destFile, path, video.startTime, video.endTime, trimCallback);
        } catch (IOException e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * Runs on the AsyncTask worker thread. Missing long extras default to 0, which disables the
     * requestId and videoRequestId branches later, and an empty filePath returns before any file
     * work.
     */
    void compress(Intent intent) {
        filePath = intent.getStringExtra("filePath");
        requestId = intent.getLongExtra("requestId", 0l);
        // Stored before the empty-path check, so the static pending checks see this job's ids even
        // if it returns early.
        mQuestionId = intent.getLongExtra("Q_ID", 0l);
        mEvalId = intent.getLongExtra("EVAL_ID", 0l);
        long mCoverageId = intent.getLongExtra("COV_ID", 0l);
        long videoRequestId = intent.getLongExtra("VIDEO_REQ_ID", 0l);
        String evalDate = intent.getStringExtra("EVAL_DATE");

        WLogger.d(this, "COMING_FROM : " + intent.getStringExtra("COMING_FROM"));
        WLogger.d(this, "filepath : " + filePath);
        WLogger.d(this, "requestId : " + requestId);
        WLogger.d(this, "questionId : " + mQuestionId);
        WLogger.d(this, "evalId : " + mEvalId);
        WLogger.d(this, "coverageId : " + mCoverageId);
        WLogger.d(this, "videoRequestId : " + videoRequestId);
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File oriFile = new File(filePath);

        try {

            // The millisecond prefix gives each job its own name, e.g. 123wooqeroutput.mp4.
            fileName = System.currentTimeMillis() + "wooqeroutput.mp4";
            // The same name and false flag are passed to getFileSize later, so both calls refer to
            // the same output.
            mOutfile = MelvodorUtility.getInstance().getFilePath(fileName, this, false);

            Bundle mBundle = intent.getBundleExtra("VIDEO_BUNDLE");
            // A missing VIDEO_BUNDLE leaves mBundle null and throws here, and the outer catch then
            // logs it.
            VideoDetails mVideo = (VideoDetails)mBundle.getSerializable("VIDEO_DETAILS");

            // Stripping fileName leaves only the output directory: a path ending in
            // /files/123wooqeroutput.mp4 becomes one ending in /files/. replaceAll treats fileName
            // as a regex, in which the dot matches any character.
            trim(mOutfile.replaceAll(fileName, ""), mVideo, new TrimCallback() {
                @Override
                public void onTrimStarted() {
                    Log.d("TrimVideoUtils", "onTrimStarted");
                }

                @Override
                public void getResult(Uri uri) throws IOException {
                    Log.d("TrimVideoUtils", "getResult" + uri.toString());

                    filePath = uri.toString();

                    MediaMetadataRetriever m = new MediaMetadataRetriever();
                    try {
                        m.setDataSource(filePath);

                        // Fails early when the trimmed video has no readable bitrate
                        Integer.parseInt(m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                    } finally {
                        m.release();
                    }
                    NotificationManager mNotifyMgr = (NotificationManager) getApplicationContext().
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    // Notification channels exist only on Android 8.0 and later, and the builder
                    // below always names the Default channel, so on those versions the channel is
                    // created first.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        NotificationChannel mChannel = new NotificationChannel("Default", "Default", importance);
                        mChannel.enableLights(true);
                        mNotifyMgr.createNotificationChannel(mChannel);
                    }
                    Notification notifyBuilder;

                    notifyBuilder = new NotificationCompat.Builder(CompressVideoService.this, "Default")
                            .setContentIntent(null)
                            .setSmallIcon(R.drawable.launcher_icon_pink)
                            .setTicker(getString(R.string.video_compression_process))
                            .setWhen(System.currentTimeMillis())
                            .setContentTitle("Melvodor")
                            .setContentText(getString(R.string.compression_video_uploading)).build();
                    // Foreground state keeps the service alive during the long compression; the
                    // finally block drops it.
                    startForeground(1231212, notifyBuilder);
                    // Set only after the trimmed file passed the bitrate check, so a failed check
                    // never marks the question as pending.
                    isCompressing = true;
                    // Compression and every queue or evidence update sit inside this try, so the
                    // finally block still runs when a database step throws.
                    try {

                    // Runs synchronously on this thread and writes to mOutfile; the size check
                    // below is the only test of its result.
                    VideoCompressHelper.getInstance().compress(filePath, mOutfile);

                    Intent broadCastIntent = new Intent();
                    // Receivers of this action get both failure and success results; a successful
                    // job with a videoRequestId switches to the process action below.
                    broadCastIntent.setAction("com.android.melvodor.services.CompressVideoService");
                    broadCastIntent.addCategory(Intent.CATEGORY_DEFAULT);

                    // A nearly empty output means the device could not compress the video
                    if (MelvodorUtility.getInstance().getFileSize(fileName, CompressVideoService.this, false) < 100) {
                        // Failure path: the near-empty output is deleted and
                        // DEVICE_COMPRESSION_ERROR is set. The job's record is then undone: the
                        // queued request when requestId is set, otherwise the question's stored
                        // evidences.
                        File file = new File(mOutfile);
                        if (file.delete()) {
                            WLogger.i(this, "file deleted");
                        } else {
                            WLogger.i(this, "file deletion failed");
                        }
                        broadCastIntent.putExtra("DEVICE_COMPRESSION_ERROR", true);

                        if (requestId > 0) {
                            MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).deleteOfflineRequest(requestId);
                            // Zeroing requestId, together with the error extra checked further
                            // down, keeps both follow-up branches from running after a failure.
                            requestId = 0;
                        } else {
                            MelvodorMobileQuestion mAttachmentwooqerMobileQuestion = new MelvodorMobileQuestion();
                            mAttachmentwooqerMobileQuestion.moduleId = mEvalId;
                            mAttachmentwooqerMobileQuestion.questionId = mQuestionId;

                            // The question built above carries only the evaluation id (as
                            // moduleId) and the question id. The coverage id comes from
                            // ControllerConstants, not from the intent's COV_ID.
                            MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).removeEvidences(null, evalDate, mAttachmentwooqerMobileQuestion, ControllerConstants.mCoverageId);
                        }

                    } else {
                        // Only jobs tied to a queued video request retarget the broadcast and
                        // carry the question, evaluation and coverage ids.
                        if (videoRequestId > 0) {
                            broadCastIntent.setAction("com.melvodor.melvodor.wooqertalk.broadcast.process");
                            broadCastIntent.putExtra("Q_ID", mQuestionId);
                            broadCastIntent.putExtra("EVAL_ID", mEvalId);
                            broadCastIntent.putExtra("COV_ID", mCoverageId);
                        }
                        broadCastIntent.putExtra("OUTPUT_VIDEO_PATH", mOutfile);
                    }

                    // Sent before the database updates below, so receivers may act before the
                    // queue and evidence records point at mOutfile.
                    CompressVideoService.this.sendBroadcast(broadCastIntent);


                    // Upload-request path: the stored request is reused, or a new video-attachment
                    // request is created with this id. It is then pointed at mOutfile, given
                    // status 1 and saved.
                    if (requestId > 0) {
                        EvidenceUploadRequest evidenceUploadRequest = (EvidenceUploadRequest)MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).getOfflineRequestWithId(requestId);
                        if (evidenceUploadRequest == null) {
                            evidenceUploadRequest = new EvidenceUploadRequest();
                            evidenceUploadRequest.requestId = requestId;
                            evidenceUploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;
                        }
                        evidenceUploadRequest.jSessionId = ((MelvodorApplication)getApplication()).userSession.getJSessionId();
                        evidenceUploadRequest.orgName = ((MelvodorApplication)getApplication()).getOrganization().name;
                        evidenceUploadRequest.attachmentPath = mOutfile;
                        evidenceUploadRequest.offlineRequestStatus = 1;
                        // Priority 1 is set only when a network is connected at this moment;
                        // otherwise the request keeps the priority it already had.
                        if (MelvodorUtility.getInstance().isNetworkConnected(CompressVideoService.this)) {
                            evidenceUploadRequest.offlineRequestPriority = 1;
                        }
                        MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).insertOfflineRequest(evidenceUploadRequest);

                        // The request whose parent is this one holds the cached talk detail. If it
                        // or its cache is missing, the exception is only logged and the steps
                        // after the block still run.
                        MelvodorRequest parentRequest = MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).getOfflineRequestWithParentId(requestId);
                        try {
                            OfflineCache cache = MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).getOfflineCacheById(parentRequest.requestId);
                            MelvodorTalkDetail melvodorTalkDetail = (MelvodorTalkDetail) MelvodorUtility.deserialize(cache.offlineSerialModel);
                            // Only attachment type 5 gets the new path. If serializing fails, the
                            // error is logged and the unchanged cache is still written back.
                            if (melvodorTalkDetail.getAttachmentType() == 5) {
                                melvodorTalkDetail.setAttachmentPath(mOutfile);
                                try {
                                    cache.offlineSerialModel = MelvodorUtility.serialize(melvodorTalkDetail);
                                } catch (IOException e) {
                                    WLogger.e(this, e.getMessage());
                                }
                                MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).updateOfflineCacheRequest(cache);
                            }
                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }

                        // Starts the offline queue when the parent request already has status 1,
                        // or when this request is a retro upload.
                        if (parentRequest != null && parentRequest.offlineRequestStatus == 1) {
                            startOfflineService();
                        } else if (evidenceUploadRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_RETRO_UPLOAD) {
                            startOfflineService();
                        }
                    } else if (!broadCastIntent.getBooleanExtra("DEVICE_COMPRESSION_ERROR", false)) {
                        // Evidence path, reached only after success without a requestId: the
                        // stored evidence for this evaluation, question and coverage gets the new
                        // file path.
                        EvaluationEvidence evaluationEvidence = MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).getEvidenceForQuestion(mEvalId, mQuestionId, mCoverageId);
                        evaluationEvidence.filePath = mOutfile;
                        MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).updateEvidence(mQuestionId, mEvalId, evalDate, evaluationEvidence, mCoverageId);

                        // When videoRequestId names a queued request, it gets status 1. Each of
                        // its questions matching this job has its first evidence repointed to
                        // mOutfile and marked unprocessed, after which the request is saved and
                        // the queue started.
                        MelvodorRequest request = MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).getOfflineRequestWithId(videoRequestId);
                        if (request != null) {
                            EvidenceUploadRequest evidenceUploadRequest = (EvidenceUploadRequest) request;
                            evidenceUploadRequest.offlineRequestStatus = 1;

                            for (MelvodorMobileQuestion temp : evidenceUploadRequest.questions) {
                                if (temp.questionId == mQuestionId) {
                                    temp.evidences.get(0).isProcessed = false;
                                    temp.evidences.get(0).filePath = mOutfile;
                                    evidenceUploadRequest.offlineRequestStatus = 1;

                                    MelvodorDatabaseManager.getInstance(CompressVideoService.this).getDatabaseHelper(CompressVideoService.this).insertOfflineRequest(evidenceUploadRequest);
                                    startOfflineService();
                                }
                            }
                        }
                    }
                    } finally {
                        // Runs whether the steps above succeed or throw, so the flag is cleared,
                        // the notification removed and the service stopped either way.
                        isCompressing = false;
                        stopForeground(true);
                        stopSelf();
                    }
                }

                @Override
                public void cancelAction() {
                    Log.d("TrimVideoUtils", "cancelAction");
                }

                @Override
                public void onError(String message) {
                    Log.d("TrimVideoUtils", "onError" + message);
                    // Only leaves the foreground; the service itself is not stopped here.
                    stopForeground(true);
                }
            });
        } catch (Throwable t) {
            // Catches failures while preparing or starting the trim, such as a missing bundle, and
            // only logs them after leaving the foreground.
            stopForeground(true);
            WLogger.e(this, t.getMessage());
        }

    }

    /**
     * Moves compress off the main thread, where onStartCommand runs; the Boolean result is always
     * null and is not used.
     */
    class VideoCompressor extends AsyncTask<String, Void, Boolean> {

        private Intent intent;

        public VideoCompressor(Intent intent) {
            this.intent = intent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            compress(intent);
            return null;
        }

        @Override
        protected void onPostExecute(Boolean canDraw) {
            super.onPostExecute(canDraw);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Clears the flag so the pending checks report false once the service is destroyed,
        // including after stopCompression.
        isCompressing = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without a non-empty filePath start no work, but the return value below still
        // applies to them.
        if (intent != null && intent.hasExtra("filePath") && intent.getStringExtra("filePath") != null && !intent.getStringExtra("filePath").isEmpty()) {
            new VideoCompressor(intent).execute();
        }
        // START_REDELIVER_INTENT asks the system to restart the service with the last intent if
        // the process is killed before stopSelf.
        return START_REDELIVER_INTENT;
    }

    /**
     * Starts the OfflineQueueService.
     */
    public void startOfflineService() {
        // Starts the queue service that sends the offline requests written by getResult.
        Intent _intent = new Intent(getApplicationContext(), OfflineQueueService.class);
        this.getBaseContext().startService(_intent);
    }

    public class LocalBinder extends Binder {
        /**
         * Gives a bound client the running service instance, e.g. so it can call stopCompression.
         */
        public CompressVideoService getServerInstance() {
            return CompressVideoService.this;
        }
    }

    public void stopCompression() {
        // Only asks the system to stop the service; stopSelf does not interrupt compression
        // already running on the worker thread.
        stopSelf();
    }

}
