/*
 * Runs as a WorkManager worker after a queued API request has finished. It loads the stored
 * response named by the "MelvodorResponseId" input and resets static share and screen state held
 * by other classes, chosen by request type. It sends list or detail broadcasts for every status,
 * but deletes files and offline rows and posts EventBus events only when the request status is 2.
 * For any other status, process question responses and retro uploads clear the "RetroUploaded"
 * preference. Unless it returns early, it sends a status broadcast and hands the response to
 * OfflineQueueService.SerializeWorkerResponseData for the result.
 */
package com.android.melvodor.http.workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.Events.ChapterQuestionResponse;
import com.android.melvodor.Events.TaskUpdateEvent;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.evaluation.ApprovalResponseRequest;
import com.android.melvodor.model.evaluation.MelvodorEvaluationSaveRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.TalkAttachmentUploader;
import com.android.melvodor.util.TrackingUtil.model.TrackingResponse;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 Cleanup & Notify Worker runs the success/failure follow-up logic after an api request has finished.
 cleanup: deleting attachment and cache files of finished requests, resetting sharing state
 sendbroadcast: after the api request has finished, notify the talk and process screens through broadcasts
 */
public class CleanUpAndNotifyWorker extends Worker {
    /**
     * Opened at the start of doWork and then used by the private helpers, so those helpers only
     * work once doWork has set it.
     */
    private MelvodorDatabase melvodorDatabase;
    /**
     * Set from getApplicationContext at the start of doWork and later cast to MelvodorApplication
     * on the retro-upload failure path.
     */
    private Context mContext;


    public CleanUpAndNotifyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    @NonNull
    public Result doWork() {
        WLogger.e(this,  OfflineQueueService.Key_OfflineQueueService+": "+ OfflineQueueService.WorkerType_CleanUpAndNotifyWorker +": Cleanup & Notify Worker is started ");
        // Must be assigned before getDbHelper, which passes mContext to MelvodorDatabaseManager; a
        // null context there would reach the lookup unset.
        mContext = getApplicationContext();
        // A null here means the database could not be opened, so the worker reports an analytics
        // error and returns failure. WorkManager does not retry a failed worker.
        melvodorDatabase = getDbHelper();
        if(melvodorDatabase == null)
        {
            FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), OfflineQueueService.WorkerType_CleanUpAndNotifyWorker,"request_unexpected_error", "cannot_open_db_connection");
            return Result.failure();
        }

        MelvodorResponse melvodorResponse = null;
        // When the key is missing the default 0 skips the load, melvodorResponse stays null and
        // the worker fails below.
        Long requestBackupId = getInputData().getLong( "MelvodorResponseId" , 0L);
        if(requestBackupId > 0) {
            // Reads the stored serialized text for this id and lets OfflineQueueService rebuild
            // the MelvodorResponse. A null result from either step leads to the failure return.
            String requestData = melvodorDatabase.getOfflineSerializedData(requestBackupId,false);
            melvodorResponse = OfflineQueueService.DeserializeWorkerResponseData(mContext, requestData, OfflineQueueService.WorkerType_CleanUpAndNotifyWorker);
        }
        if(melvodorResponse == null) {
            //No Data is available for processing. No need to execute this worker again
            return Result.failure();
        }

        WLogger.e(this,  OfflineQueueService.Key_OfflineQueueService+": "+ OfflineQueueService.WorkerType_CleanUpAndNotifyWorker +": Cleanup & Notify Worker is started for Id : "+melvodorResponse.getRequestId());

        // This first chain runs for every status, so screens are refreshed after failed requests
        // too. For example, a NEW_TALK response with status 3 still zeroes both share fields,
        // broadcasts to the list and starts SocialSyncWorker, but leaves isSomeNewActivityCreated
        // unchanged.
        if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_NEW_TALK) {
            // The list fragment's new-activity flag is raised only for status 2.
            if(melvodorResponse.getRequestStatus() == 2) {
                MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            }

            // Both static share markers go back to 0 so the next share does not see this request's
            // values.
            TalkAttachmentUploader.evidenceIdShare = 0;
            MelvodorUtility.shareTalkActive = 0;
            sendTalkListBroadcast();

            //refresh the talk .need to update the local db
            SocialSyncWorker.constructAndStartSocialSyncWorker( getApplicationContext(), 0, -1);
        } else if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            MelvodorUtility.shareTalkActive = 0;
            sendTalkListBroadcast();

            //refresh the talk .need to update the local db
            SocialSyncWorker.constructAndStartSocialSyncWorker( getApplicationContext(), 1, 2);
        }else if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL) {
            if(melvodorResponse.getRequestStatus() == 2) {
                MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            }

            TalkAttachmentUploader.evidenceIdShare = 0;
            MelvodorUtility.shareTalkActive = 0;
            sendTalkListBroadcast();

            //refresh the talk .need to update the local db
            SocialSyncWorker.constructAndStartSocialSyncWorker( getApplicationContext(), 2, 2);
        } else if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT) {
            // Comment posts raise the detail-screen flag rather than the list flag. Only
            // evidenceIdShare is reset and shareTalkActive is kept.
            if(melvodorResponse.getRequestStatus() == 2) {
                MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
            }
            TalkAttachmentUploader.evidenceIdShare =0;
            sendTalkDetailBroadcast();
        } else if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_POLL){

            // Polls reset only shareTalkActive and start no SocialSyncWorker.
            if(melvodorResponse.getRequestStatus() == 2) {
                MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            }
            MelvodorUtility.shareTalkActive = 0;
            sendTalkListBroadcast();
        } else if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT
        || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT ){
            // The static attachmentEvidence of each activity may be null, so each is checked
            // before its filePath is emptied.
            if(MelvodorNewTalkActivity.attachmentEvidence != null)
                MelvodorNewTalkActivity.attachmentEvidence.filePath = "";
            if(MelvodorTalkDetailActivity.attachmentEvidence != null)
                MelvodorTalkDetailActivity.attachmentEvidence.filePath = "";
        }

        // From here the work depends on status: 2 runs cleanup and notification, and any other
        // value runs the else branch.
        if(melvodorResponse.getRequestStatus() == 2) {
            /* If queue service request success, need to delete offline cache file */
            if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_NEW_TALK
                   || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL
                    || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT) {

                // Must run before deleteOfflineCacheRequest, because handleAudioFileDeletion reads
                // the cache row for this id to find the audio file path.
                handleAudioFileDeletion(melvodorResponse.getRequestId());
                melvodorDatabase.deleteOfflineCacheRequest(melvodorResponse.getRequestId());

                if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK
                        || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_NEW_TALK
                        || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {

                    //notify subscribers that the request has completed
                    TaskUpdateEvent taskUpdateEvent = new TaskUpdateEvent(melvodorResponse.getRequestType(), melvodorResponse.getMessage());
                    // Delivered through the default EventBus to subscribers of TaskUpdateEvent,
                    // carrying the request type and the server message.
                    EventBus.getDefault().post(taskUpdateEvent);
                }

            } else if( melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_RETRO_UPLOAD){
                    // The file path comes from the stored offline request with this id.
                    deleteAttachmentFile(melvodorResponse.getRequestId());
            } else if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT
                    || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT
                    || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT
                    || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT) {
                // The share map entry is keyed by the request id, and the single share id is reset
                // as well.
                TalkAttachmentUploader.evidenceIdShareMap.remove(melvodorResponse.getRequestId());
                TalkAttachmentUploader.evidenceIdShare = 0L;
            } else if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_TASK_COMPLETION) {
                // Marks the home screen task count as stale and then refreshes the detail screen.
                MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
                sendTalkDetailBroadcast();
            } else if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_CREATE_USER_ACTIVITY) {
                // The server message is parsed as JSON, and the event is posted only when parsing
                // gives a non-null TrackingResponse.
                TrackingResponse trackingResponse= CoreGsonUtils.fromJson(melvodorResponse.getMessage(),TrackingResponse.class);;
                if(trackingResponse != null) {
                    EventBus.getDefault().post(trackingResponse);
                }
            }else if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_SURVEY_QUESTION_REPONSES){

                // The status passed here is always 2, since this branch sits inside the status
                // check.
                ChapterQuestionResponse response = new ChapterQuestionResponse(melvodorResponse.getRequestStatus(), melvodorResponse.getMessage());
                EventBus.getDefault().post(response);

            } else if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_APPROVAL_RESPONSE){
                // If the original request is gone from the outbox, the method returns success
                // right away. This skips the temp-photo cleanup, the status broadcast and
                // SerializeWorkerResponseData.
                MelvodorRequest offlineRequest = melvodorDatabase.getOfflineRequestWithId(melvodorResponse.getRequestId());
                if(offlineRequest == null) {
                    WLogger.e(this, OfflineQueueService.Key_OfflineQueueService+": "+ OfflineQueueService.WorkerType_CleanUpAndNotifyWorker +": Not able to find the request in outbox,post process approval response api,  id is :" + melvodorResponse.getRequestId());
                    return Result.success();
                }
                MelvodorResponseParser melvodorResponseParser = new MelvodorResponseParser(getApplicationContext());
                // The broadcast and the deletion of both offline rows happen only when the message
                // yields a reference number. Otherwise the rows stay in the outbox.
                String referenceNumber = melvodorResponseParser.getReferenceNumber(melvodorResponse.getMessage());
                if (referenceNumber != null) {
                    Intent approvalSubmissionIntent = new Intent();
                    approvalSubmissionIntent.setAction("com.melvodor.wooqertalk.broadcast.process.submission.success");
                    approvalSubmissionIntent.putExtra("REFERENCE_NUMBER", referenceNumber);
                    approvalSubmissionIntent.putExtra("RECORD_ID",melvodorResponseParser.getRecordId(melvodorResponse.getMessage()));
                    approvalSubmissionIntent.putExtra("IS_REPORT_SHARED",false);
                    approvalSubmissionIntent.putExtra("EVALUATION_ID",melvodorResponseParser.getEvalId( melvodorResponse.getMessage()));
                    // DATE and COVERAGE are added only when the stored request is an
                    // ApprovalResponseRequest.
                    if(offlineRequest instanceof ApprovalResponseRequest) {
                        ApprovalResponseRequest responseRequest = (ApprovalResponseRequest) offlineRequest;
                        approvalSubmissionIntent.putExtra("DATE", responseRequest.evalDate);
                        approvalSubmissionIntent.putExtra("COVERAGE", responseRequest.coverageName);
                    }
                    // This intent sets IS_REFRESH_REQUIRED and fixes IS_REPORT_SHARED to false.
                    // The question-response intent below omits the first and parses the second.
                    approvalSubmissionIntent.putExtra("IS_REFRESH_REQUIRED",true);
                    sendBroadcast(approvalSubmissionIntent);
                    // The rows are deleted only after the broadcast has been sent.
                    melvodorDatabase.deleteOfflineRequest(melvodorResponse.getRequestId());
                    melvodorDatabase.deleteOfflineCacheRequest(melvodorResponse.getRequestId());
                }
                ArrayList<Integer> requestType = new ArrayList(1);
                // When this outbox query returns null or an empty list, the whole
                // MelvodorTempPhotos folder under the app files directory is deleted recursively.
                ArrayList<MelvodorRequest>outboxRequests = melvodorDatabase.getOfflineRequests(requestType);
                if(outboxRequests == null || outboxRequests.isEmpty()) {
                    WLogger.e(this, OfflineQueueService.Key_OfflineQueueService+": "+ OfflineQueueService.WorkerType_CleanUpAndNotifyWorker +" : Removing MelvodorTempPhotos, All process submitted");
                    File fileTemp = new File( mContext.getFilesDir() +"/MelvodorTempPhotos");
                    MelvodorUtility.getInstance().deleteRecursive(fileTemp);
                }

            } else if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES){
                // A missing request is not checked here. instanceof is false for null, so the
                // intent then simply lacks DATE and COVERAGE.
                MelvodorRequest offlineRequest = melvodorDatabase.getOfflineRequestWithId(melvodorResponse.getRequestId());

                MelvodorResponseParser melvodorResponseParser = new MelvodorResponseParser(getApplicationContext());
                String referenceNumber = melvodorResponseParser.getReferenceNumber(melvodorResponse.getMessage());
                if (referenceNumber != null) {
                    Intent retroIntent = new Intent();
                    retroIntent.setAction("com.melvodor.wooqertalk.broadcast.process.submission.success");
                    retroIntent.putExtra("REFERENCE_NUMBER", referenceNumber);
                    retroIntent.putExtra("RECORD_ID",melvodorResponseParser.getRecordId(melvodorResponse.getMessage()));
                    // Unlike the approval path, the shared-report flag is read from the server
                    // message.
                    retroIntent.putExtra("IS_REPORT_SHARED",melvodorResponseParser.isReportShared(melvodorResponse.getMessage()));
                    retroIntent.putExtra("EVALUATION_ID",melvodorResponseParser.getEvalId(melvodorResponse.getMessage()));
                    if(offlineRequest instanceof MelvodorEvaluationSaveRequest) {
                        MelvodorEvaluationSaveRequest saveRequest = (MelvodorEvaluationSaveRequest) offlineRequest;
                        retroIntent.putExtra("DATE", saveRequest.evalDate);
                        retroIntent.putExtra("COVERAGE", saveRequest.coverageName);
                    }
                    sendBroadcast(retroIntent);
                    melvodorDatabase.deleteOfflineRequest(melvodorResponse.getRequestId());
                    melvodorDatabase.deleteOfflineCacheRequest(melvodorResponse.getRequestId());

                }

                // Same temp-photo cleanup as in the approval branch, without the log line.
                ArrayList<Integer> requestType = new ArrayList(1);
                ArrayList<MelvodorRequest>outboxRequests = melvodorDatabase.getOfflineRequests(requestType);
                if(outboxRequests == null || outboxRequests.isEmpty()) {
                    File fileTemp = new File( mContext.getFilesDir() +"/MelvodorTempPhotos");
                    MelvodorUtility.getInstance().deleteRecursive(fileTemp);
                }

            }
        } else {
            /* If queue service request failed, reset the retro uploaded flag */
            if(melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES) {
                // Reached for any status other than 2.
                OrganizationPreference organizationePreference = OrganizationPreference.getInstance(mContext);
                organizationePreference.setBooleanByKey("RetroUploaded", false);
            } else if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_RETRO_UPLOAD) {
                OrganizationPreference organizationePreference = OrganizationPreference.getInstance(mContext);
                organizationePreference.setBooleanByKey("RetroUploaded", false);

                // mContext is the application context, so this cast needs the app's Application
                // class to be MelvodorApplication or a subclass. Otherwise it throws
                // ClassCastException.
                MelvodorApplication application = (MelvodorApplication) mContext;
                // Runs after the flag is reset, so the refreshed views read the cleared value.
                application.refreshRetroViews();
            }
        }


        // Sends status "end" on action "broadcast.service.status" for every request type except
        // the approval branch's early return.
        sendStatusBroadcast();

        WLogger.e(this,OfflineQueueService.Key_OfflineQueueService+": " +OfflineQueueService.WorkerType_CleanUpAndNotifyWorker+": Cleanup & Notify Worker is successfull for : "+melvodorResponse.getRequestId());
        // The WorkManager result comes from OfflineQueueService, which receives the worker, the
        // context and the response.
        return OfflineQueueService.SerializeWorkerResponseData(this, mContext, melvodorResponse, OfflineQueueService.WorkerType_CleanUpAndNotifyWorker);
    }


    /**
     * Deletes the file at the stored request's attachmentPath. Any exception, such as a missing
     * request or path, is caught and only logged, so doWork goes on either way.
     */
    private void deleteAttachmentFile(long requestId) {

        MelvodorRequest parentRequest = melvodorDatabase.getOfflineRequestWithId(requestId);
        try {
            File file = new File(parentRequest.attachmentPath);
            boolean deleted = file.delete();
            if (deleted)
                WLogger.i(this, "file deleted in queue service");
            else
                WLogger.i(this, "file deleted failed in queue service");
        } catch (Exception e) {
            WLogger.i(this, "file deleted caught in exc");
        }


    }

    /**
     * Sends an implicit broadcast through the application context, matched only by its action.
     */
    public void sendBroadcast(Intent intent) {
        getApplicationContext().sendBroadcast(intent);
    }


    /**
     * Finds the file to delete by the parent request's type. For audio the path comes from the
     * MelvodorTalkDetail serialized in the cache row, and for video it comes from the request
     * itself. Other types, or no parent request, delete nothing.
     */
    private void handleAudioFileDeletion(long parentRequestId) {
        MelvodorRequest melvodorRequest = melvodorDatabase.getparentRequest(parentRequestId);
        if(melvodorRequest == null)
            return;

        if(melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT) {
            // The cached bytes hold the serialized MelvodorTalkDetail written when the request was
            // queued.
            byte[] offlineSerializedData = melvodorDatabase.getOfflineCacheById(parentRequestId).offlineSerialModel;
            MelvodorTalkDetail melvodorTalkDetail=null;

            try {
                // If deserializing fails, the error is logged, the detail stays null and no file
                // is deleted.
                melvodorTalkDetail = (MelvodorTalkDetail)MelvodorUtility.deserialize(offlineSerializedData);
            }catch (Exception e){
                WLogger.e(this, e.getMessage());
            }

            if(melvodorTalkDetail != null) {
                String attachmentPath = melvodorTalkDetail.getAttachmentPath();
                try {
                    File file = new File(attachmentPath);
                    boolean deleted = file.delete();
                    if (deleted)
                        WLogger.i(this, "file deleted in queue service");
                    else
                        WLogger.i(this, "file deleted failed in queue service");
                } catch (Exception e) {
                    WLogger.i(this, "file deleted caught in exc");
                }
            }
        } else if (melvodorRequest.requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT) {
            String attachmentPath = melvodorRequest.attachmentPath;
            // Only files under a path containing "MelvodorTempCache" are deleted. Attachments picked
            // from elsewhere stay on disk.
            if(attachmentPath != null && attachmentPath.contains("MelvodorTempCache")) {
                try {
                    File file = new File(attachmentPath);
                    boolean deleted = file.delete();
                    if (deleted)
                        WLogger.i(this, "file deleted in queue service");
                    else
                        WLogger.i(this, "file deleted failed in queue service");
                } catch (Exception e) {
                    WLogger.i(this, "file deleted caught in exc");
                }
            }
        }
    }

    /**
     * Depends on mContext, so it is called only after doWork has assigned it.
     */
    public MelvodorDatabase getDbHelper() {
        return MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext);
    }

    public void sendStatusBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("status", "end");
        intent.setAction("broadcast.service.status");
        sendBroadcast(intent);
    }

    /**
     * The same action is used after comment posts and task completions.
     */
    public void sendTalkDetailBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.melvodor.wooqertalk.broadcast.wooqertalkdetail");
        sendBroadcast(intent);
    }

    public void sendTalkListBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.melvodor.wooqertalk.broadcast.wooqertalklist");
        sendBroadcast(intent);
    }
}
