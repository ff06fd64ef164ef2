/*
 * Takes the id of a stored offline-queue response from its input data, reads and deserializes that
 * response, and writes the mapped offline status and message back to the offline request table. It
 * then does follow-up work by request type and by whether the response status is 2. A successful
 * attachment upload puts the returned attachment id onto the related talk request and outputs that
 * request. Every other path that gets this far outputs the response. doWork sets mContext and
 * melvodorDatabase first, and getDbHelper and the handle methods read those fields, so they depend
 * on that order.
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
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorModuleQuestionRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.evaluation.ApprovalResponseRequest;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import static com.android.melvodor.http.OfflineQueueService.Key_OfflineQueueService;
import static com.android.melvodor.http.OfflineQueueService.SerializeWorkerRequestData;
import static com.android.melvodor.http.OfflineQueueService.SerializeWorkerResponseData;
import static com.android.melvodor.http.OfflineQueueService.WorkerType_DatabaseWorker;

public class DatabaseWorker extends Worker {

    /**
     * Both fields are set in doWork. getDbHelper reads mContext, so mContext must be assigned
     * before the database is opened.
     */
    private Context mContext;
    private MelvodorDatabase melvodorDatabase;

    public DatabaseWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Database Persist Worker is started ");

        mContext = getApplicationContext();
        // Must come after the mContext assignment above, because getDbHelper passes mContext to
        // the database manager.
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
        final Long response_id = inputData.getLong("MelvodorResponseId", 0);

        // A missing "MelvodorResponseId" key reads as 0. That skips the lookup and leaves the
        // response null, so the worker fails below.
        if (response_id > 0) {
            // The false flag reads the serialized response for this id.
            // FirebaseLogRequestStatusWorker passes true for the same id to read the request.
            String serializedData = melvodorDatabase.getOfflineSerializedData(response_id, false);
            melvodorResponse = (MelvodorResponse) OfflineQueueService.DeserializeWorkerResponseData(mContext, serializedData,
                    WorkerType_DatabaseWorker);
        }

        // Fail if not able to deserialize request data
        if (melvodorResponse == null) return Result.failure();


        WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Database Persist Worker is started for Id : " + melvodorResponse.getRequestId());

        // Converts the response's request status to the stored offline status. For example, status
        // 5 or 4 becomes 3, and status 3 becomes 4 (see getOfflineRequestStatus).
        int offlineStatus = getOfflineRequestStatus(melvodorResponse);


        // Create and update user-activity requests are removed from the offline table instead of
        // having a status and message recorded.
        if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_CREATE_USER_ACTIVITY || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_USER_ACTIVITY) {
            melvodorDatabase.deleteOfflineRequest(melvodorResponse.getRequestId());
        } else {
            //in case of server exception and when the message is empty, set correct error message instead of some cryptic exception message only.
            if (melvodorResponse.getRequestStatus() == 5) {
                if (melvodorResponse.getMessage() == null || melvodorResponse.getMessage().isEmpty()) {
                    if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_NEW_TALK) {
                        melvodorResponse.setMessage(getString(R.string.error_creating_post));
                    } else if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO || melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL) {
                        melvodorResponse.setMessage(getString(R.string.error_creating_post));
                    } else if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT) {
                        melvodorResponse.setMessage(getString(R.string.error_posting_comment));
                    } else if (melvodorResponse.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_NEW_POLL) {
                        melvodorResponse.setMessage(getString(R.string.error_creating_poll));
                    }
                }
            }
            // Stores the mapped status and the message, which may just have been replaced. For
            // example, a status-5 comment post with an empty message is saved with offline status
            // 3 and the error_posting_comment text.
            melvodorDatabase.updateOfflineRequest(melvodorResponse.getRequestId(), offlineStatus, melvodorResponse.getMessage());
        }

        /**
         * This is need to handle response payload in each request Type to persist model based on the request processed
         */
        MelvodorRequest originalRequest;

        // Validate and process response data
        if (melvodorResponse.getRequestStatus() == 2) {

            switch (melvodorResponse.getRequestType()) {
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT:
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT:
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT:
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT:
                    // The attachment handler produces the worker result itself, so the response is
                    // not serialized for these types.
                    return handleTalkAttachmentUploadAndConstructChainPayload(melvodorResponse);

            }


        } else {
            // Every status except 2 lands here. Types not listed in this switch do nothing more
            // and go on to the ending below.
            switch (melvodorResponse.getRequestType()) {
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT:
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT:
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT:
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT:
                case MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_FILE:

                    // The request that getOfflineRequestWithParentId returns for this id gets the
                    // same offline status and message as the upload that failed. A null result is
                    // skipped without logging. A request id of 0 or less is only logged.
                    originalRequest = melvodorDatabase.getOfflineRequestWithParentId(melvodorResponse.getRequestId());
                    if (originalRequest != null) {
                        if (originalRequest.getRequestId() > 0) {
                            melvodorDatabase.updateOfflineRequest(originalRequest.getRequestId(), offlineStatus, melvodorResponse.getMessage());
                        } else {
                            WLogger.e(this,
                                    Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Fetching the parent request is failed for :" + melvodorResponse.getRequestId());
                        }
                    }
                    break;
                case MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES:
                    try {
                        // A message that is not valid JSON throws before the status update, so
                        // nothing is changed here. A valid object that lacks exceptionCode still
                        // gets the update and then throws at getInt. Both cases end in the
                        // response_parsing_error event.
                        JSONObject jsonObject = new JSONObject(melvodorResponse.getMessage());
                        // Overwrites the status written earlier with a fixed 3, and stores the
                        // analytics message instead of the response message.
                        melvodorDatabase.updateOfflineRequest(melvodorResponse.getRequestId(), 3, melvodorResponse.getAnalytics_message());
                        int exceptionCode = jsonObject.getInt("exceptionCode");

                        // With exceptionCode 3018, both the offline request row and its cache row
                        // for this id are deleted, so the status just written does not remain. A
                        // failure during deletion is reported as a database error and the worker
                        // goes on.
                        if (exceptionCode == 3018) {
                            try {
                                melvodorDatabase.deleteOfflineRequest(melvodorResponse.getRequestId());
                                melvodorDatabase.deleteOfflineCacheRequest(melvodorResponse.getRequestId());
                            } catch (Exception e) {
                                FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), WorkerType_DatabaseWorker,
                                        "request_unexpected_error",
                                        "cannot_open_db_connection");
                            }
                        }
                    } catch (JSONException e) {
                        FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), WorkerType_DatabaseWorker,
                                "request_unexpected_error",
                                "response_parsing_error");
                    }

                    break;

                case MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_APPROVAL_RESPONSE:
                    try {
                        // Same handling as the question-response case: parse the message as JSON,
                        // store status 3 with the analytics message, then delete the request and
                        // cache rows when exceptionCode is 3018.
                        JSONObject jsonObject = new JSONObject(melvodorResponse.getMessage());
                        melvodorDatabase.updateOfflineRequest(melvodorResponse.getRequestId(), 3, melvodorResponse.getAnalytics_message());
                        int exceptionCode = jsonObject.getInt("exceptionCode");

                        if (exceptionCode == 3018) {
                            try {
                                melvodorDatabase.deleteOfflineRequest(melvodorResponse.getRequestId());
                                melvodorDatabase.deleteOfflineCacheRequest(melvodorResponse.getRequestId());
                            } catch (Exception e) {
                                FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), WorkerType_DatabaseWorker,
                                        "request_unexpected_error",
                                        "cannot_open_db_connection");
                            }
                        }
                    } catch (JSONException e) {
                        FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), WorkerType_DatabaseWorker,
                                "request_unexpected_error",
                                "response_parsing_error");
                    }

                    break;



            }
        }

        WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Database Persist Worker is successfull for : " + melvodorResponse.getRequestId());
        // The result comes from serializing the response, which may have had its message replaced
        // above. This happens whatever the status was, so failed requests also reach here and get
        // a serialized result.
        return SerializeWorkerResponseData(this, mContext, melvodorResponse, WorkerType_DatabaseWorker);

    }

    /**
     * Returns Database Connection Instance
     */
    public MelvodorDatabase getDbHelper() {
        // Relies on mContext being set. If this is called before doWork assigns it, the manager
        // receives null.
        return MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext);
    }

    /**
     * Returns Offline Request Status in Int
     */
    public static int getOfflineRequestStatus(MelvodorResponse melvodorResponse) {
        // Maps response status to offline status: 2 stays 2, 5 and 4 become 3, 3 becomes 4, and
        // any other value, such as 0 or 1, becomes 0.
        int request_status;

        if (melvodorResponse.getRequestStatus() == 2) {
            request_status = 2;
        } else if (melvodorResponse.getRequestStatus() == 5 || melvodorResponse.getRequestStatus() == 4) {
            request_status = 3;
        } else if (melvodorResponse.getRequestStatus() == 3) {
            request_status = 4;
        } else {
            request_status = 0;
        }

        return request_status;
    }

    /**
     * Chain Evidence Attachment and Construct Chain Evidence Payload from Attachment Response
     */
    private Result handleTalkAttachmentUploadAndConstructChainPayload(MelvodorResponse melvodorResponse) {

        // Loaded by the response's own id. If the parent lookup succeeds, this value is replaced.
        // Otherwise it is used only in the request_parent_not_found event.
        MelvodorRequest originalRequest = melvodorDatabase.getOfflineRequestWithId(melvodorResponse.getRequestId());

        if (melvodorResponse.getMessage() != null) {
            Long attachment_id = 0l;
            try {
                // The response message must be a decimal long. For example, "4821" gives
                // attachment id 4821. Text such as "abc", or an empty string, throws
                // NumberFormatException and the worker fails.
                attachment_id = Long.parseLong(melvodorResponse.getMessage());
                // The same parent lookup used in doWork's failure path. Only a non-null request
                // with a positive id counts as found.
                MelvodorRequest parentRequest = melvodorDatabase.getOfflineRequestWithParentId(melvodorResponse.getRequestId());
                if (parentRequest != null && parentRequest.getRequestId() > 0) {

                    // The parent is treated as a MelvodorTalkRequest and given the attachment id. It
                    // replaces the original as the request handed on by this worker.
                    MelvodorTalkRequest melvodorRequest = (MelvodorTalkRequest) parentRequest;
                    melvodorRequest.attachmentId = attachment_id;
                    originalRequest = melvodorRequest;
                } else {


                    WLogger.e(this, Key_OfflineQueueService + ":" + WorkerType_DatabaseWorker + ": " + "Fetching Parent Process for child process is Failed for : " + melvodorResponse.getRequestId());
                    FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), originalRequest,
                            "request_unexpected_error",
                            "request_parent_not_found",
                            WorkerType_DatabaseWorker);
                    return Result.failure();
                }
            } catch (NumberFormatException ex) {
                WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Fetching Evidence Attachment Id in response message is failed :" + ex.getMessage());

                FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), WorkerType_DatabaseWorker,
                        "request_unexpected_error",
                        ex.getMessage());
                return Result.failure();
            }

            WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Database Persist Worker is successfull for : " + melvodorResponse.getRequestId());
            // The output is the updated parent talk request carrying attachmentId, not the upload
            // response, so whatever consumes this result gets a request.
            return SerializeWorkerRequestData(this, mContext, originalRequest, WorkerType_DatabaseWorker);
        } else {
            WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Fetching Evidence Attachment Id in response message is failed , response message is Empty");
            FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), WorkerType_DatabaseWorker,
                    "request_unexpected_error",
                    "Fetching Evidence Attachment Id in response message is failed");
            return Result.failure();
        }
    }

    /**
     * Reads the string resource through the application context. doWork uses it to fill in default
     * error messages.
     */
    public String getString(int res) {
        return getApplicationContext().getResources().getString(res);
    }


    /**
     * Remove Survey question from db after successfully post a survey question
     *
     * @param response get the response message
     * @return worker result
     */
    @NonNull
    public Result handlePostApprovalQuestions(MelvodorResponse response) {
        // Without a reference number in the response message, nothing is removed and the worker
        // fails with reference_number_is_not_available.
        String refNo = new MelvodorResponseParser(getApplicationContext()).getReferenceNumber(response.getMessage());
        if (refNo != null) {
            ApprovalResponseRequest melvodorModuleQuestionRequest = (ApprovalResponseRequest) melvodorDatabase.getOfflineRequestWithId(response.getRequestId());
            OfflineCache offlineCache = melvodorDatabase.getOfflineCacheById(response.getRequestId());
// The request payload doesnot contain question ids so fetching questions from local db and remove it
            ArrayList<MelvodorMobileQuestion> surveyQuestions = new ArrayList<>();
            // If reading or deserializing the cached model throws, for example because the cache
            // row is absent, the exception is only logged. surveyQuestions then stays an empty
            // list and is still passed to removeSurvey.
            try {
                surveyQuestions =
                        (ArrayList<MelvodorMobileQuestion>) MelvodorUtility.deserialize(offlineCache.offlineSerialModel);
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
            // The survey removal needs the request's coverageId, so a missing request skips it,
            // but the method still returns the serialized response.
            if (melvodorModuleQuestionRequest != null) {

                melvodorDatabase.removeSurvey(surveyQuestions, melvodorModuleQuestionRequest.coverageId);
            }
            return SerializeWorkerResponseData(this, mContext, response, WorkerType_DatabaseWorker);
        } else {
            FirebaseAnalyticsHelper.sendRequestErrors(getApplicationContext(), WorkerType_DatabaseWorker,
                    "request_unexpected_error",
                    "reference_number_is_not_available");
            return Result.failure();
        }
    }


    /**
     * Remove Module and Survey question data once the user submit the survey and module questions
     *
     * @param response - response from the server for the module and survey
     * @return worker result
     */
    @NonNull
    public Result handlePostSurveyQuestions(MelvodorResponse response) {
        // With no stored request for this id, nothing is removed and the worker fails.
        MelvodorModuleQuestionRequest melvodorModuleQuestionRequest = (MelvodorModuleQuestionRequest) melvodorDatabase.getOfflineRequestWithId(response.getRequestId());
        if (melvodorModuleQuestionRequest != null) {
            ArrayList<MelvodorMobileQuestion> surveyQuestions =
                    melvodorDatabase.getSurveyQuestions(melvodorModuleQuestionRequest.moduleId, melvodorModuleQuestionRequest.chapterId, 0l);
            // Skips removeSurvey when the lookup returns null or an empty list.
            if (surveyQuestions != null && !surveyQuestions.isEmpty()) {
                melvodorDatabase.removeSurvey(surveyQuestions, 0l);
            }
            // Survey submissions also remove the survey module and its chapters for the module id.
            // Module submissions only clear the questions above.
            if (melvodorModuleQuestionRequest.isSurvey) {
                melvodorDatabase.removeSurveyModule(melvodorModuleQuestionRequest.moduleId);
                melvodorDatabase.deleteModuleChapter(melvodorModuleQuestionRequest.moduleId);
                WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Survey Submitted Successfully ");
            } else {
                WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker + ": " + "Modules Submitted Successfully ");
            }
            return SerializeWorkerResponseData(this, mContext, response, WorkerType_DatabaseWorker);
        } else {
            return Result.failure();
        }
    }
}
