/*
 * Runs one queued offline request in the background. doWork loads the OfflineRequests row named by
 * the input id, follows its requestEntityId to a GenericRequests row, and dispatches on
 * requestType to either a retro video upload or a chapter-completed event. Both senders build a
 * Retrofit Call and hand it to processRequest, which executes it synchronously, reads the JSON
 * status and writes the outcome back onto the offline request. The repositories are fetched in the
 * constructor and mContext is set in doWork, so the senders and processRequest rely on doWork
 * having run first. Only the missing-repository case returns retry; every other return is success
 * or failure.
 */
package com.android.melvodor.http.workers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.data.local.entity.generic.GenericRequests;
import com.android.melvodor.data.local.entity.generic.RetroVideo;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.generic.GenericRequestsRepository;
import com.android.melvodor.data.repositories.module.ModuleRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.process.CompressionHelper;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class GenericRequestsWorker extends Worker {

    private OfflineRequestsRepository offlineRequestsRepository;
    private GenericRequestsRepository genericRequestsRepository;
    private ModuleRepository moduleRepository;
    /**
     * Application context, assigned in doWork rather than in the constructor; the compression
     * call, the error string lookup and the finally block of processRequest all read it.
     */
    private Context mContext;
    private FirebaseLogger firebaseLogger;
    /**
     * Input-data key holding the id of the OfflineRequests row to process; enqueuers must store a
     * long under it, and a missing key reads as 0.
     */
    public static final String KeyInputDataRequestId = "OfflineRequestId";

    /**
     * Repository lookup failures are caught and logged instead of failing construction, which
     * leaves any repository not yet assigned null; doWork checks genericRequestsRepository and
     * returns retry in that case.
     */
    public GenericRequestsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        firebaseLogger = FirebaseLogger.getInstance(context);
        try {
            genericRequestsRepository = GenericRequestsRepository.getInstance(context);
            offlineRequestsRepository = OfflineRequestsRepository.getInstance(context);
            moduleRepository = ModuleRepository.getInstance(context);
        } catch (Exception e) {
            firebaseLogger.logCrashlyticsException(e);
            Log.e(GenericRequestsWorker.class.getSimpleName(), "Exception in initialing the repos - "+e.getMessage());
        }
    }

    @Override
    public @NonNull
    Result doWork() {
        Data inputData = getInputData();
        long offlineRequestId = inputData.getLong(KeyInputDataRequestId, 0);

        // A null repository means construction failed; returning retry lets WorkManager run the
        // work again later with a new worker instance.
        if (genericRequestsRepository == null) {
            firebaseLogger.logFailureEvents(GenericRequestsWorker.class.getSimpleName(),"instantiating_worker_failed","");
            Bundle bundle = new Bundle();
            bundle.putLong("request_id", offlineRequestId);
            FirebaseLogger.getInstance(getApplicationContext()).sendFirebaseEvent(bundle, "generic_worker_task_retry");
            return Result.retry();
        }

        // Set only after the repository check; every later step reads mContext, so the senders and
        // processRequest must not be called before doWork reaches this point.
        mContext = getApplicationContext();
        WLogger.e(this, "Offline Request Id Retrieved is  - " + offlineRequestId);
        OfflineRequests offlineRequests = offlineRequestsRepository.getOfflineRequestByIdSync(offlineRequestId);

        // The offline request is a queue entry; its requestEntityId points at the GenericRequests
        // row that holds the request type and the serialized payload.
        GenericRequests genericRequests = genericRequestsRepository.getGenericRequestByIdSync(offlineRequests.requestEntityId);

        // Type 1 carries a serialized RetroVideo and type 2 a serialized ModuleChapter; any other
        // type fails without changing the stored status of the offline request.
        if (genericRequests.requestType == 1) {
            /*Start the upload of retro Video */
            RetroVideo retroVideo = RetroVideo.toRetroVideo(genericRequests.requestPayload);
            return sendUploadRetro(offlineRequests, retroVideo, genericRequests);
        } else if (genericRequests.requestType == 2) {
            return sendChapterCompletedEvent(offlineRequests, ModuleChapter.toModuleChapter(genericRequests.requestPayload), genericRequests);
        } else {
            WLogger.e(this, "Unknown GenericRequest Type -  " + genericRequests.requestType);
            return Result.failure();
        }
    }

    /**
     * Executes the call on the worker thread and maps the server's JSON reply onto the offline
     * request: a status field of 1 sets requestStatus 2 and returns success, while any other
     * status sets 5 and keeps the server's message. An IOException sets 3, and any other
     * exception, such as an unparsable body, sets 5; both return failure, so WorkManager does not
     * run them again.
     */
    public Result processRequest(OfflineRequests offlineRequest, GenericRequests genericRequest, Call<String> call) {
        try {
            Response<String> response = call.execute();
            String responseBody = response.body();
            WLogger.e(this, "Compression Helper Response  - " + responseBody);
            // The body must be a JSON object with an integer status and, when that status is not
            // 1, a message string; a missing key throws JSONException and ends in the general
            // catch below.
            JSONObject responseBodyJson = new JSONObject(responseBody);
            if (responseBodyJson.getInt("status") != 1) {
                offlineRequest.requestStatus = 5;
                offlineRequest.errorMessage = responseBodyJson.getString("message");

                Bundle bundle = new Bundle();
                bundle.putLong("request_id", offlineRequest.offlineRequestId);
                bundle.putLong("generic_worker_task_type", genericRequest.requestType);
                bundle.putString("error_message", offlineRequest.errorMessage);
                FirebaseLogger.getInstance(getApplicationContext()).sendFirebaseEvent(bundle, "generic_worker_task_failed");

                return Result.failure();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("request_id", offlineRequest.offlineRequestId);
                bundle.putLong("generic_worker_task_type", genericRequest.requestType);
                bundle.putString("error_message", offlineRequest.errorMessage);
                FirebaseLogger.getInstance(getApplicationContext()).sendFirebaseEvent(bundle, "generic_worker_task_success");

                offlineRequest.requestStatus = 2;
                return Result.success();
            }
        } catch (IOException e) {
            // Network-level failure is recorded as status 3, kept apart from the 5 used for
            // rejected or unparsable replies.
            offlineRequest.errorMessage = e.getMessage();
            offlineRequest.requestStatus = 3;

            Bundle bundle = new Bundle();
            bundle.putLong("request_id", offlineRequest.offlineRequestId);
            bundle.putLong("generic_worker_task_type", genericRequest.requestType);
            bundle.putString("error_message", e.getMessage());
            FirebaseLogger.getInstance(getApplicationContext()).sendFirebaseEvent(bundle, "generic_worker_task_failed");

            return Result.failure();
        } catch (Exception exception) {
            firebaseLogger.logCrashlyticsException(exception);
            offlineRequest.errorMessage = exception.getMessage();
            offlineRequest.requestStatus = 5;

            Bundle bundle = new Bundle();
            bundle.putLong("request_id", offlineRequest.offlineRequestId);
            bundle.putLong("generic_worker_task_type", genericRequest.requestType);
            bundle.putString("error_message", exception.getMessage());
            FirebaseLogger.getInstance(getApplicationContext()).sendFirebaseEvent(bundle, "generic_worker_task_failed");

            return Result.failure();
        } finally {
            // Runs after whichever return was chosen, so the new status and error message are
            // saved on every path; then the RetroUploaded flag is cleared and the application
            // refreshes its views, which needs the application context to be a
            // MelvodorApplication.
            offlineRequestsRepository.updateOfflineRequest(offlineRequest);
            //Setting this to reload recycler views
            OrganizationPreference.getInstance(mContext).setBooleanByKey("RetroUploaded", false);
            ((MelvodorApplication) mContext).refreshRetroViews();
        }
    }

    /**
     * Reports a chapter as completed without real answers: the body has questionCount 0 and one
     * placeholder answer entry whose qId, qType and timeTaken are 0 and whose answers array holds
     * a single empty string. The call then goes through processRequest.
     */
    public Result sendChapterCompletedEvent(OfflineRequests offlineRequest, ModuleChapter moduleChapter, GenericRequests genericRequest) {
        JSONObject chapterCompleteJson = new JSONObject();
        String chapterCompleteString = null;
        try {
            chapterCompleteJson.put("moduleId", moduleChapter.moduleId);
            chapterCompleteJson.put("chapterId", moduleChapter.chapterId);
            chapterCompleteJson.put("questionCount", 0);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("qId", 0);
            jsonObject.put("qType", 0);
            jsonObject.put("timeTaken", 0);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("");
            jsonObject.put("answers", jsonArray);
            JSONArray questionAnswersArray = new JSONArray();
            questionAnswersArray.put(jsonObject);
            chapterCompleteJson.put("questionAnswers", questionAnswersArray);
            chapterCompleteString = chapterCompleteJson.toString();
            // Android's org.json writes a forward slash as a backslash followed by a slash; the
            // pattern matches that pair and puts back a bare slash.
            chapterCompleteString = chapterCompleteString.replaceAll("\\\\/", "/");

        } catch (JSONException e1) {
            firebaseLogger.logCrashlyticsException(e1);
            WLogger.e(this, "JSONException is - " + e1.getMessage());
        }

        WLogger.e(this, " ChapterCompletedEvent - " + chapterCompleteString);

        Call<String> response = moduleRepository.sendChapterCompleteEvent(moduleChapter.moduleId, moduleChapter.chapterId, "c", System.currentTimeMillis(), chapterCompleteString);
        return processRequest(offlineRequest, genericRequest, response);
    }

    /**
     * Uploads the video file at the RetroVideo's path, compressing it first when
     * CompressionHelper.checkVideoToBeCompressed says so. An empty compressed path falls back to
     * the original file, so the uncompressed video is uploaded instead.
     */
    public Result sendUploadRetro(OfflineRequests offlineRequest, RetroVideo retroVideo, GenericRequests genericRequest) {
        WLogger.e(this, "Retro Video Serialized - " + retroVideo.toString());

        String retroVideoPath = retroVideo.filePath;
        if (CompressionHelper.checkVideoToBeCompressed(retroVideoPath)) {
            retroVideoPath = CompressionHelper.compressVideoEvidence(retroVideo.filePath, retroVideo.videoDetails, mContext);
            WLogger.e(this, "Compressed path is - " + retroVideoPath);
            if (TextUtils.isEmpty(retroVideoPath)) {
                retroVideoPath = retroVideo.filePath;
            }
        } else {
            WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_CompressionWorker +
                    ": Compression is not required for this Evidence Path : " + retroVideo.filePath);
        }

        MediaType mediaType;
        try {
            // An exception while resolving or parsing the MIME type ends the task here; because
            // processRequest is never reached, the row is updated directly and neither the
            // RetroUploaded flag nor the views are touched.
            mediaType = MediaType.parse(EvaluationSubmissionRepository.getMimeType(retroVideoPath));
        } catch (Exception e) {
            firebaseLogger.logCrashlyticsException(e);
            offlineRequest.errorMessage = mContext.getString(R.string.error_media_type_parse_exception);
            offlineRequest.requestStatus = 5;
            offlineRequestsRepository.updateOfflineRequest(offlineRequest);

            Bundle bundle = new Bundle();
            bundle.putLong("request_id", offlineRequest.offlineRequestId);
            bundle.putLong("generic_worker_task_type", genericRequest.requestType);
            bundle.putString("error_message", offlineRequest.errorMessage);
            FirebaseLogger.getInstance(getApplicationContext()).sendFirebaseEvent(bundle, "generic_worker_task_failed");

            return Result.failure();
        }
        // Upload the video file's contents, not its path
        RequestBody requestBody = RequestBody.create(mediaType, new File(retroVideoPath));
        // The server gets the file in form field "file" under a new name: the current time in
        // milliseconds, a dot, then the extension MelvodorUtility takes from the upload path, so
        // after compression the compressed file's extension is used.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                System.currentTimeMillis() + "." + MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(retroVideoPath),
                requestBody);
        // The retro title travels with the multipart part, and the reply is handled by
        // processRequest like the chapter event.
        Call<String> response = genericRequestsRepository.uploadRetroVideo(retroVideo.retroTitle, part);
        return processRequest(offlineRequest, genericRequest, response);
    }
}
