/*
 * Sends one queued offline submission to the server on a background thread and reports the outcome
 * back to the calling activity. onPreExecute signals the start. doInBackground loads the offline
 * request and its submission, compresses and then uploads the evidence files, and checks that no
 * mandatory evidence is left un-uploaded. It then builds the JSON payload from the stored answers,
 * submits it, and processResponse records the outcome. Every outcome path deletes the offline
 * request row and sends an analytics event named from the submission type plus a suffix.
 * Non-success paths also reset clientSubmissionTime to 0. onPostExecute passes the result pair to
 * the activity, or null if the task ended before submitting.
 */
package com.android.melvodor.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.process.CompressionHelper;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.workers.ProcessSubmissionWorker;
import com.android.melvodor.listeners.generic.OnProcessSubmittedEvents;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes no parameters and reports no progress. The result pairs the submission with the server
 * response, and is null whenever doInBackground returns early.
 */
public class SynProcessSubmission extends AsyncTask<Void, Void, Pair<MelvodorSubmission, MelvodorResponse>> {

    /**
     * Used for repository lookups, string resources and the compression helpers, and cast to
     * MelvodorApplication while the payload is built.
     */
    private Context context;
    /**
     * Primary key of the queued OfflineRequests row. doInBackground loads it, and it is passed to
     * submitProcess.
     */
    private long offlineRequestId;
    /**
     * Receives the start and finish callbacks, which run on the main thread.
     */
    public OnProcessSubmittedEvents onProcessSubmittedEvents;
    /**
     * Resolved once in the constructor. Several helper methods fetch their own instance through
     * getInstance instead of using this field.
     */
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private EvaluationInfoRepository evaluationInfoRepository;
    private OfflineRequestsRepository offlineRequestsRepository;
    private FirebaseLogger firebaseLogger;

    /**
     * The activity must implement OnProcessSubmittedEvents, otherwise the cast below throws
     * ClassCastException during construction. If a getInstance call throws, every repository after
     * it in the try block stays null.
     */
    public SynProcessSubmission(Activity activity, Context context, long offlineRequestId) {
        WLogger.e(this, "SynProcessSubmission is triggerd with - " + offlineRequestId);
        onProcessSubmittedEvents = (OnProcessSubmittedEvents) activity;
        this.context = context;
        this.offlineRequestId = offlineRequestId;
        try {
            firebaseLogger = FirebaseLogger.getInstance(context);
            evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
            evaluationInfoRepository = EvaluationInfoRepository.getInstance(context);
            offlineRequestsRepository = OfflineRequestsRepository.getInstance(context);
        } catch (Exception e) {
            firebaseLogger.logCrashlyticsException(e);
            Log.e(ProcessSubmissionWorker.class.getSimpleName(), "Exception in creating the repos - " + e.getMessage());
        }
    }

    /**
     * Builds the "answers" array for non-rating questions. The declared return type is Object, but
     * the method always returns a JSONArray, and that array is empty when userAnswer is null.
     * Example: userAnswer "ans2,Other" for an option type gives ["2","Other"]. A descriptive
     * answer "a, b" stays as the single element ["a, b"].
     */
    private Object getAnswerArray(Question question, Answer answer) {

        String userAnswer = answer.userAnswer;
        JSONArray jsonArray = new JSONArray();
        int answerQId = MelvodorConstants.getAnswerType(question.qType);

        if (userAnswer != null) {
            // These answer types are sent as a single raw value instead of a split option list
            if (answerQId == MelvodorConstants.optionTypeDescriptive || answerQId == MelvodorConstants.optionTypeShort || answerQId == MelvodorConstants.optionTypeExternalQuery || answerQId == MelvodorConstants.optionTypeInternalQuery) {
                jsonArray.put(userAnswer);
            } else {
                // Tokens are not trimmed, so "ans1, ans2" gives ["1"," ans2"], because " ans2"
                // matches no option key. An empty userAnswer splits to [""], which is sent as one
                // empty string.
                String[] answers = userAnswer.split(",");
                for (int i = 0; i < answers.length; i++) {

                    String ans = answers[i];
                    int answerQuestionId;

                    answerQuestionId = getAnswerNumber(ans);

                    // Tokens that are not an option key are forwarded verbatim.
                    if (answerQuestionId == 0) {
                        jsonArray.put(ans);
                    } else {
                        // Option numbers are sent as JSON strings, not integers.
                        jsonArray.put("" + answerQuestionId);
                    }
                }
            }
        }
        return jsonArray;
    }

    /**
     * Maps "ans1" through "ans20" to 1 through 20, ignoring case. Any other text, such as "ans0",
     * "ans21" or "", gives 0. The argument must not be null, since equalsIgnoreCase is called on
     * it, and every caller checks this before calling.
     */
    private int getAnswerNumber(String ans) {
        if (ans.equalsIgnoreCase("ans1")) {
            return 1;
        } else if (ans.equalsIgnoreCase("ans2")) {
            return 2;
        } else if (ans.equalsIgnoreCase("ans3")) {
            return 3;
        } else if (ans.equalsIgnoreCase("ans4")) {
            return 4;
        } else if (ans.equalsIgnoreCase("ans5")) {
            return 5;
        } else if (ans.equalsIgnoreCase("ans6")) {
            return 6;
        } else if (ans.equalsIgnoreCase("ans7")) {
            return 7;
        } else if (ans.equalsIgnoreCase("ans8")) {
            return 8;
        } else if (ans.equalsIgnoreCase("ans9")) {
            return 9;
        } else if (ans.equalsIgnoreCase("ans10")) {
            return 10;
        } else if (ans.equalsIgnoreCase("ans11")) {
            return 11;
        } else if (ans.equalsIgnoreCase("ans12")) {
            return 12;
        } else if (ans.equalsIgnoreCase("ans13")) {
            return 13;
        } else if (ans.equalsIgnoreCase("ans14")) {
            return 14;
        } else if (ans.equalsIgnoreCase("ans15")) {
            return 15;
        } else if (ans.equalsIgnoreCase("ans16")) {
            return 16;
        } else if (ans.equalsIgnoreCase("ans17")) {
            return 17;
        } else if (ans.equalsIgnoreCase("ans18")) {
            return 18;
        } else if (ans.equalsIgnoreCase("ans19")) {
            return 19;
        } else if (ans.equalsIgnoreCase("ans20")) {
            return 20;
        }
        // 0 is the "not an option key" value that every caller tests for.
        return 0;
    }

    /**
     * Builds one element of the questionAnswers array. A rating-type question gets
     * "ratingResponse" and every other type gets "answers", never both. With org.json, putting a
     * null value removes the key, so a null userComments or an empty rating answer leaves that key
     * out entirely.
     */
    private JSONObject getAnswerObject(Question question, Answer answer, List<EvaluationEvidence> evaluationEvidences, boolean isMelvodorAnswer) {
        int answerQId = MelvodorConstants.getAnswerType(question.qType);
        JSONObject answerObject = new JSONObject();

        try {
            answerObject.put("qId", question.questionId);
            answerObject.put("qType", question.qType);
            // timeTaken is sent as the constant 1 for every answer.
            answerObject.put("timeTaken", 1);
            answerObject.put("answerId", answer.answerId);
            answerObject.put("answeredNA", answer.markedNa);
            answerObject.put("comments", answer.userComments);
            if (answerQId != MelvodorConstants.optionTypeRating) {
                answerObject.put("answers", getAnswerArray(question, answer));
            } else {
                answerObject.put("ratingResponse", getRatingAnswerArray(answer.userRatingAnswer));
            }

            // Evidence ids are attached only for Melvodor answers, not survey module answers.
            if (isMelvodorAnswer) {
                answerObject.put("attachments", getAttachmentArray(evaluationEvidences));
            }
        } catch (JSONException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, e.getMessage());
        }
        return answerObject;
    }

    /**
     * Loads the submission's answers for the given formType, then for each answer performs two
     * lookups: its Question, by question id and evaluation id, and its evidences, by question id
     * and submission id. The answer is kept only if it passes the filter below. In this class the
     * only caller passes isMelvodorAnswers true, isAutoSubmit false and the submission's level as
     * formType.
     */
    private JSONArray getAnswersArray(boolean isMelvodorAnswers, MelvodorSubmission melvodorSubmission, boolean isAutoSubmit, int formType) {

        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        EvaluationInfoRepository evaluationInfoRepository = EvaluationInfoRepository.getInstance(context);
        List<Answer> answers;

        if (isMelvodorAnswers) {
            answers = evaluationSubmissionRepository.getMelvodorAnswersWithLevelAndIsVisibleToUserFilter(melvodorSubmission.submissionMetaData.submissionId, formType);
        } else {
            answers = evaluationSubmissionRepository.getSurveyModuleAnswers(melvodorSubmission.submissionMetaData.submissionId, formType);
        }
        WLogger.e(this, "Answer list is - " + answers.toString());
        JSONArray answerJsonArray = new JSONArray();

        for (int j = 0; j < answers.size(); j++) {
            // Evaluation id and question id together identify the question.
            Question question = evaluationInfoRepository.getMobileQuestionbyQuestionId(answers.get(j).questionId, melvodorSubmission.submissionMetaData.evaluationId);
            List<EvaluationEvidence> evidencesByQuestionId = evaluationSubmissionRepository.getSubmissionEvidencesByQuestionId(question.questionId, melvodorSubmission.submissionMetaData.submissionId);
            WLogger.e(this, "Submit getAnswer array - " + answers.get(j).userAnswer + " - " + answers.get(j).userRatingAnswer);

            //No need to push the imported questions to server
            if (!question.isImported) {
                //Only questions with some user input are sent, except question types 12, 27 and 28 which are always sent
                if ((isAutoSubmit && (!TextUtils.isEmpty(answers.get(j).userAnswer) || !TextUtils.isEmpty(answers.get(j).userRatingAnswer))) ||
                        answers.get(j).isAnswered || !evidencesByQuestionId.isEmpty() || !TextUtils.isEmpty(answers.get(j).userComments) ||
                        question.qType == MelvodorConstants.QUESTION_TYPE_RATING ||
                        question.qType == MelvodorConstants.QUESTION_TYPE_RATING_DC ||
                        question.qType == MelvodorConstants.QUESTION_TYPE_RATING_SURVEY) {
                    // Example: with isAutoSubmit false, an answer holding userAnswer "ans1" but
                    // with isAnswered false, no evidence and no comment is dropped, unless its
                    // qType is one of the three rating types.
                    WLogger.e(this, "getANswer Object Triggerd -- ");
                    // Receives all evidences for the question, and getAttachmentArray drops those
                    // without a positive id.
                    answerJsonArray.put(getAnswerObject(question, answers.get(j), evidencesByQuestionId, isMelvodorAnswers));
                }
            }
        }
        WLogger.e(this, "Answer Array is - " + answerJsonArray.toString());
        return answerJsonArray;
    }

    /**
     * Collects evidence ids as strings, skipping any id of 0 or below. Example: ids 0, 41 and 57
     * give ["41","57"].
     */
    private JSONArray getAttachmentArray(List<EvaluationEvidence> evaluationEvidences) {
        JSONArray evdIds = new JSONArray();
        for (int i = 0; i < evaluationEvidences.size(); i++) {
            if (evaluationEvidences.get(i).evidenceId > 0) {
                evdIds.put("" + evaluationEvidences.get(i).evidenceId);
            }
        }
        return evdIds;
    }

    /**
     * Returns null for a null or empty input, so getAnswerObject omits the ratingResponse key in
     * that case. Example:
     * [{"elementId":7,"elementAnswerValue":"ans3"},{"elementId":8,"elementAnswerValue":""}] gives
     * [{"eleId":7,"eleValue":["3"]},{"eleId":8,"eleValue":[]}].
     */
    private Object getRatingAnswerArray(String ratingResponse) {
        // Converts the stored rating JSON (elementId / elementAnswerValue) into eleId / eleValue pairs

        WLogger.e(this, "getRating Answer Array triggerd - " + ratingResponse);
        JSONArray rootArray = new JSONArray();
        if (TextUtils.isEmpty(ratingResponse)) {
            return null;
        }
        try {
            // If parsing fails partway through, the elements converted so far stay in rootArray
            // and are returned. Input that is not a JSON array at all yields an empty array.
            JSONArray jsonArray = new JSONArray(ratingResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject ratingAnswerObject = new JSONObject();
                JSONArray ratingAnswerValue = new JSONArray();
                ratingAnswerObject.put("eleId", jsonArray.getJSONObject(i).getLong("elementId"));
                String ans = jsonArray.getJSONObject(i).getString("elementAnswerValue");
                if (ans != null && ans.length() > 0) {
                    int ansSelected = getAnswerNumber(ans);
                    // A value that is not an option key still produces the element, just with an
                    // empty eleValue.
                    if (ansSelected != 0) {
                        ratingAnswerValue.put("" + ansSelected);
                    }
                }
                ratingAnswerObject.put("eleValue", ratingAnswerValue);
                rootArray.put(ratingAnswerObject);
            }

        } catch (JSONException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "Failed Parsing the Rating Question Type Answers ");
        }

        WLogger.e(this, "Constructed Rating Answer payload is : " + rootArray.toString());

        return rootArray;
    }

    /**
     * Produces the same {"eleId", "eleValue"} shape from a single RatingQuestion, using
     * ratingQuestionId and answerValue.
     */
    private Object getRatingElement(RatingQuestion ratingQuestion) {
        JSONObject ratingElement = new JSONObject();
        try {
            ratingElement.put("eleId", ratingQuestion.ratingQuestionId);
            JSONArray ratingElementArray = new JSONArray();
            if (ratingQuestion.answerValue != null && ratingQuestion.answerValue.length() > 0) {
                int ans = getAnswerNumber(ratingQuestion.answerValue);
                if (ans != 0) {
                    ratingElementArray.put("" + ans);
                }
            }
            ratingElement.put("eleValue", ratingElementArray);
        } catch (JSONException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, e.getMessage());
        }
        return ratingElement;
    }

    /**
     * The event name is a prefix chosen by submissionType, followed by the suffix. Example: type 3
     * with "_failed" gives "survey_submission_failed". A type outside 0 to 4 leaves the prefix
     * empty, so the event is named just by the suffix.
     */
    private void logProcessFlowInFirebase(MelvodorSubmission melvodorSubmission, String type, Bundle bundle) {
        String mainEvent = "";

        if (melvodorSubmission.submissionMetaData.submissionType == 0) {
            mainEvent = "evaluation_submission";
        } else if (melvodorSubmission.submissionMetaData.submissionType == 2) {
            mainEvent = "request_submission";
        } else if (melvodorSubmission.submissionMetaData.submissionType == 1) {
            mainEvent = "action_submission";
        } else if (melvodorSubmission.submissionMetaData.submissionType == 4) {
            mainEvent = "chapter_submission";
        } else if (melvodorSubmission.submissionMetaData.submissionType == 3) {
            mainEvent = "survey_submission";
        }

        firebaseLogger.sendFirebaseEvent(bundle, mainEvent + type);
    }

    /**
     * Handles the server response. The status, a timestamp and the success message are copied onto
     * the in-memory request, and then the code branches on requestStatus. 2 counts as success, 5
     * as a final rejection, and any other value as a retryable failure. Every branch deletes the
     * offline request row.
     */
    private void processResponse(OfflineRequests offlineRequests, Pair<MelvodorSubmission, MelvodorResponse> melvodorSubmissionMelvodorResponsePair, String processName, String coverageName, int processType) {

        MelvodorSubmission melvodorSubmission = melvodorSubmissionMelvodorResponsePair.first;
        MelvodorResponse melvodorResponse = melvodorSubmissionMelvodorResponsePair.second;

        //Updating Submitted Time
        evaluationSubmissionRepository.updateSumission(melvodorSubmission.submissionMetaData);
        offlineRequests.requestStatus = melvodorResponse.requestStatus;
        offlineRequests.requestStatusUpdatedTimestamp = System.currentTimeMillis();
        offlineRequests.successMessage = melvodorResponse.successMessage;
        // The shared event bundle. Branches add "error_message" or "response_status" to it before
        // logging.
        Bundle bundle = ProcessActivity.getFirebaseEvaluationEventBundle(melvodorSubmission);

        if (melvodorResponse.requestStatus == 2) {
            WLogger.e(this, "Sucess the ProcessSubmission Worker ");
            offlineRequestsRepository.deleteOfflineRequestById(offlineRequests.offlineRequestId);

            logProcessFlowInFirebase(melvodorSubmission, "_success", bundle);

        } else if (melvodorResponse.requestStatus == 5) {
            // Status 5: the server's error text is stored in both message fields and sent with the
            // "_failed" event.
            WLogger.e(this, "Failure the ProcessSubmission Worker - " + melvodorResponse.getErrorMessage());

            offlineRequests.errorMessage = melvodorResponse.errorMessage;
            offlineRequests.analyticsErrorMessage = melvodorResponse.errorMessage;
            offlineRequestsRepository.deleteOfflineRequestById(offlineRequests.offlineRequestId);
            updateSubmittedTimeStampOnFailure(melvodorSubmission.submissionMetaData);
            bundle.putString("error_message", offlineRequests.analyticsErrorMessage);
            logProcessFlowInFirebase(melvodorSubmission, "_failed", bundle);
        } else {
            // Any status other than 2 or 5 increments retryCount and logs the raw status with the
            // "_retry" event.
            WLogger.e(this, "Network Failure the ProcessSubmission Worker - " + melvodorResponse.getErrorMessage());
            offlineRequests.retryCount += 1;
            offlineRequestsRepository.deleteOfflineRequestById(offlineRequests.offlineRequestId);
            updateSubmittedTimeStampOnFailure(melvodorSubmission.submissionMetaData);
            bundle.putInt("response_status", melvodorResponse.requestStatus);
            logProcessFlowInFirebase(melvodorSubmission, "_retry", bundle);
        }
    }

    /**
     * Runs before uploading, so the updated filePath values are saved before uploadEvidences reads
     * them. When compression returns null, the original path is kept but the evidence is still
     * marked processed, so it is not tried again. A type-12 video that needs no compression, or
     * any type other than 0 or 12, stays unprocessed and is saved unchanged, so it is checked
     * again on each run.
     */
    public void compressEvidences(MelvodorSubmission melvodorSubmission, EvaluationInfo evaluationInfo) {

        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        List<EvaluationEvidence> evaluationEvidences = evaluationSubmissionRepository.getUnCompressedEvidences(melvodorSubmission.submissionMetaData.submissionId);
        for (EvaluationEvidence evidence : evaluationEvidences) {
            if (!evidence.isProcessed) {
                if (evidence.evidenceType == 0) {
                    String path = CompressionHelper.compressImageEvidece(evidence, context, evaluationInfo.processName);
                    if (path != null) {
                        evidence.filePath = path;
                    }
                    evidence.isProcessed = true;
                } else if (evidence.evidenceType == 12) {
                    if (CompressionHelper.checkVideoToBeCompressed(evidence.filePath)) {
                        String path = CompressionHelper.compressVideoEvidence(evidence.filePath, evidence.videoDetails, context);
                        if (path != null) {
                            evidence.filePath = path;
                        }
                        evidence.isProcessed = true;
                    } else {
                        WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_CompressionWorker + ": Compression is not required for this Evidence Path : " + evidence.filePath);
                    }
                }
                evaluationSubmissionRepository.updateEvidence(evidence);
            } else {
                WLogger.e(this, "Evidence is already compressed - Skipping : " + evidence.filePath);
            }
        }

    }

    /**
     * Returns the payload as a string. On a JSONException it returns null, which doInBackground
     * treats as a final failure.
     */
    public String constructSubmitProcessPayload(MelvodorSubmission melvodorSubmission, EvaluationInfo evaluationInfo) {

        SubmissionMetaData submissionMetaData = melvodorSubmission.submissionMetaData;
        JSONObject object = null;
        try {
            object = new JSONObject();
            // A value of 0 means no submission time was stored, which is also the state every
            // non-success path leaves behind. The current time is sent instead, and the fallback
            // is logged together with the user id.
            if (submissionMetaData.clientSubmissionTime == 0) {
                object.put("clientSubmissionTime", System.currentTimeMillis());
                // The context is cast to MelvodorApplication, so the constructor must receive the
                // application context and not an Activity.
                FirebaseLogger.getInstance(context).logFailureEvents(SynProcessSubmission.class.getSimpleName(), "process_submission_time", String.valueOf(((MelvodorApplication) context).userSession.getUserId()));
            } else
                object.put("clientSubmissionTime", submissionMetaData.clientSubmissionTime);

            // clientStartTime and evaluationDateString are sent only for submissionType 0.
            if (submissionMetaData.submissionType == 0) {
                object.put("clientStartTime", submissionMetaData.clientStartTime);
            }

            // The location is sent only when all three values are non-zero. Example: latitude 12.9
            // with longitude 0.0 omits all three fields.
            if (submissionMetaData.latitude != 0.0 && submissionMetaData.longitude != 0.0 && submissionMetaData.accuracy != 0.0f) {
                object.put("latitude", submissionMetaData.latitude);
                object.put("longitude", submissionMetaData.longitude);
                object.put("accuracy", submissionMetaData.accuracy);
            }
            object.put("evaluationId", submissionMetaData.evaluationId);
            object.put("evaluationGroupId", submissionMetaData.evaluationGroupId);
            if (submissionMetaData.submissionType == 0) {
                object.put("evaluationDateString", submissionMetaData.evaluationDateString);
            }

            int coverageType = MelvodorConstants.getCoverageType(evaluationInfo.coverageType);
            // getCoverageType returns -1 for an unknown coverage name. The case is logged, but -1
            // is still sent as coverageType.
            if (coverageType == -1) {
                FirebaseLogger.getInstance(context).logFailureEvents(SynProcessSubmission.class.getSimpleName(), "process_coverage_type", (((MelvodorApplication) context).userSession.getUserId()) + "\nCoverage Name : " + evaluationInfo.coverageType);
            }

            object.put("coverageType", coverageType);

            object.put("coverageId", submissionMetaData.coverageId);

            // An assigneeId of 0 means there is no approver, so the key is omitted.
            if (submissionMetaData.assigneeId != 0l) {
                object.put("approverStoreUserId", submissionMetaData.assigneeId);
            }
            if (submissionMetaData.dueDateString != null) {
                object.put("dueDateString", submissionMetaData.dueDateString);
            }

            object.put("isApprovalEmailSelected", evaluationInfo.isApprovalNotificationApplicable);

            // Answers are filtered for a manual submission (isAutoSubmit false) at the
            // submission's level.
            object.put("questionAnswers", getAnswersArray(true, melvodorSubmission, false, submissionMetaData.level));

            // JSONObject.toString escapes every "/" as "\/". The regex matches a backslash
            // followed by a slash and restores the plain slash, so "a\/b" becomes "a/b".
            return object.toString().replaceAll("\\\\/", "/");

        } catch (JSONException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "Error on Constructing the SubmitProcessPayload : " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        WLogger.e(this, "SynProcessSubmission onPreExecute with - " + offlineRequestId);
        // Runs on the main thread before doInBackground starts.
        onProcessSubmittedEvents.onProcessSubmissionStarted();
    }

    /**
     * Zeroing the time makes the next payload send the current time, as the zero check in
     * constructSubmitProcessPayload shows.
     */
    public void updateSubmittedTimeStampOnFailure(SubmissionMetaData submissionMetaData) {
        submissionMetaData.clientSubmissionTime = 0;
        evaluationSubmissionRepository.updateSumission(submissionMetaData);
    }

    /**
     * Uploads each evidence that is not yet uploaded, one at a time and synchronously, on the
     * task's background thread. Exceptions are not caught here; upload results are read off the
     * saved evidences afterwards. Type 0 is uploaded as an image and every other type as a
     * non-image.
     */
    public void uploadEvidences(MelvodorSubmission melvodorSubmission, EvaluationInfo evaluationInfo) {

        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        List<EvaluationEvidence> evidences = evaluationSubmissionRepository.getUnUploadedEvidences(melvodorSubmission.submissionMetaData.submissionId);
        WLogger.e(this, "Submission is - " + melvodorSubmission.submissionMetaData.toString());
        WLogger.e(this, "uploadEvidences Triggerd  size is - " + evidences.size());
        for (int i = 0; i < evidences.size(); i++) {
            EvaluationEvidence evidence = evidences.get(i);
            WLogger.e(this, "uploadEvidences Triggerd - " + evidence.filePath);
            boolean isImage = false;
            if (evidence.evidenceType == 0) {
                isImage = true;
            }
            // The returned evidence replaces the local one and is saved. Its melvodorResponse is
            // what doInBackground later reads to decide between failure and retry.
            evidence = evaluationSubmissionRepository.uploadEvidence(melvodorSubmission, evidence, isImage);

            evaluationSubmissionRepository.updateEvidence(evidence);
        }

    }

    /**
     * Runs off the main thread. The order matters: compression must finish before upload so that
     * the compressed paths are the ones sent, and the payload is built only after no mandatory
     * evidence remains pending. It returns null from every early exit.
     */
    @Override
    protected Pair<MelvodorSubmission, MelvodorResponse> doInBackground(Void... voids) {
        WLogger.e(this, "SynProcessSubmission doInBackground with - " + offlineRequestId);
        // requestEntityId on the offline request is the key of the submission to send.
        OfflineRequests offlineRequests = offlineRequestsRepository.getOfflineRequestByIdSync(offlineRequestId);

        MelvodorSubmission melvodorSubmission = evaluationSubmissionRepository.getMelvodorSubmission(offlineRequests.requestEntityId);

        WLogger.e(this, "Starting process submission worker ");

        List<EvaluationEvidence> evaluationEvidences;

        EvaluationInfo evaluationInfo = evaluationInfoRepository.getEvaluationInfoByIdSynchronous(melvodorSubmission.submissionMetaData.evaluationId);
        // The coverage is used only to pass its coverageName to processResponse.
        EvaluationCoverage evaluationCoverage = evaluationInfoRepository.getCoverageByEvaluationGroupIdSync(melvodorSubmission.submissionMetaData.evaluationGroupId);
        //Step 1 : Compress the evidences
        compressEvidences(melvodorSubmission, evaluationInfo);

        //Step 2: Upload the Evidences
        uploadEvidences(melvodorSubmission, evaluationInfo);

        // Re-queried after uploading, so it lists only mandatory evidences whose upload did not
        // succeed in this run.
        evaluationEvidences = evaluationSubmissionRepository.getUnuploadedMandatoryEvidences(melvodorSubmission.submissionMetaData.submissionId);

        //Mandatory evidences are still pending upload
        if (evaluationEvidences.size() > 0) {
            WLogger.e(this, "Pending Evidence upload : " + evaluationEvidences.size());
            int errorCount = 0;
            String errorMessage = "";

            for (int i = 0; i < evaluationEvidences.size(); i++) {
                // requestStatus is overwritten for each evidence, so the last pending evidence's
                // status is the one that remains. errorMessage likewise keeps only the last
                // status-5 message.
                offlineRequests.requestStatus = evaluationEvidences.get(i).melvodorResponse.requestStatus;
                if (evaluationEvidences.get(i).melvodorResponse.requestStatus == 5) {
                    errorCount++;
                    errorMessage = evaluationEvidences.get(i).melvodorResponse.getErrorMessage();
                    firebaseLogger.logFailureEvents("submission_worker", "evidence_upload_failure", errorMessage);
                }
            }

            // Any status-5 evidence makes this a final failure. Example: 2 of 3 pending evidences
            // with status 5 give "2/3" followed by the resource text, a comma and the last error
            // message.
            if (errorCount > 0) {
                //Here retry wont be done.
                offlineRequests.errorMessage = errorCount + "/" + evaluationEvidences.size() + context.getString(R.string.error_evidence_file_upload_failed) + "," + errorMessage;
                offlineRequests.analyticsErrorMessage = errorCount + "/" + evaluationEvidences.size() + context.getString(R.string.error_evidence_file_upload_failed) + "," + errorMessage;

                offlineRequestsRepository.deleteOfflineRequestById(offlineRequests.offlineRequestId);
                Bundle bundle = ProcessActivity.getFirebaseEvaluationEventBundle(melvodorSubmission);
                bundle.putString("error_message", offlineRequests.analyticsErrorMessage);
                logProcessFlowInFirebase(melvodorSubmission, "_failed", bundle);

                updateSubmittedTimeStampOnFailure(melvodorSubmission.submissionMetaData);
                return null;
            } else {
                // No evidence was rejected with status 5, so this run counts as a retry. The
                // logged response_status comes from the first pending evidence.
                offlineRequests.retryCount = offlineRequests.retryCount + 1;
                offlineRequestsRepository.deleteOfflineRequestById(offlineRequests.offlineRequestId);
                Bundle bundle = ProcessActivity.getFirebaseEvaluationEventBundle(melvodorSubmission);
                bundle.putInt("response_status", evaluationEvidences.get(0).melvodorResponse.requestStatus);
                logProcessFlowInFirebase(melvodorSubmission, "_retry", bundle);
                updateSubmittedTimeStampOnFailure(melvodorSubmission.submissionMetaData);
                return null;
            }

        }

        WLogger.e(this, "Processing the ProcessSubmission Worker : " + evaluationEvidences.size());

        String postData = constructSubmitProcessPayload(melvodorSubmission, evaluationInfo);
        //Failed to construct the payload. So reject this submission
        if (TextUtils.isEmpty(postData)) {

            // 5 marks a final rejection, the same value processResponse checks for in a server
            // response.
            offlineRequests.requestStatus = 5;
            offlineRequests.errorMessage = context.getString(R.string.error_in_constructing_payload);
            offlineRequests.analyticsErrorMessage = context.getString(R.string.error_in_constructing_payload);

            offlineRequestsRepository.deleteOfflineRequestById(offlineRequests.offlineRequestId);
            Bundle bundle = ProcessActivity.getFirebaseEvaluationEventBundle(melvodorSubmission);
            bundle.putString("error_message", offlineRequests.analyticsErrorMessage);
            logProcessFlowInFirebase(melvodorSubmission, "_failed", bundle);

            updateSubmittedTimeStampOnFailure(melvodorSubmission.submissionMetaData);
            return null;
        }

        // The network call. Its returned pair is passed to processResponse and also becomes the
        // task's result.
        Pair<MelvodorSubmission, MelvodorResponse> melvodorSubmissionMelvodorResponsePair = evaluationSubmissionRepository.submitProcess(melvodorSubmission, postData, offlineRequestId, evaluationInfo.type);

        processResponse(offlineRequests, melvodorSubmissionMelvodorResponsePair, evaluationInfo.processName, evaluationCoverage.coverageName, evaluationInfo.type);

        return melvodorSubmissionMelvodorResponsePair;
    }

    @Override
    protected void onPostExecute(Pair<MelvodorSubmission, MelvodorResponse> melvodorSubmissionMelvodorResponsePair) {
        super.onPostExecute(melvodorSubmissionMelvodorResponsePair);
        WLogger.e(this, "SynProcessSubmission onPostExecute with - " + offlineRequestId);
        // Runs on the main thread. The pair is null after any early exit in doInBackground, so the
        // callback must handle null.
        onProcessSubmittedEvents.onProcessSubmitted(melvodorSubmissionMelvodorResponsePair);
    }
}
