/*
 * Runs a queued offline submission as a WorkManager job and turns the server's answer into a job
 * result. The input data carries an offline request id, which leads to the stored submission.
 * Submission types 3 and 4 go down one path: a module/chapter answer JSON is built and posted
 * through the repository. Every other type goes down a second path: evidences are compressed and
 * uploaded, any still-pending mandatory evidence is checked, and then a process payload is built
 * and submitted. Both paths end in processResponse, which stores the outcome, may post a
 * notification, and maps request status 2 to success, 5 to failure and anything else to retry.
 */
package com.android.melvodor.http.workers;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.AssessmentCertificateActivity;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.module.ModuleRepository;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.process.CompressionHelper;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.model.MelvodorModuleQuestionRequest;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.notifications.NotificationType;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repositories are fetched once, in the constructor. mContext stays null until doWork assigns it,
 * so the notification and compression helpers work only when reached from doWork.
 */
public class ProcessSubmissionWorker extends Worker {

    /**
     * doWork reads a null value here as a failed construction and asks WorkManager to retry the
     * job.
     */
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private OfflineRequestsRepository offlineRequestsRepository;
    private EvaluationInfoRepository evaluationInfoRepository;
    private ModuleRepository moduleRepository;
    /**
     * Set from getApplicationContext() at the start of doWork. It is used to build intents, to
     * read string resources and to pass to the compression helper.
     */
    private Context mContext;
    private FirebaseLogger firebaseLogger;

    public ProcessSubmissionWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        AppExecutors.getInstance();
        // Exceptions while creating the repositories are caught and logged, so the worker object
        // is still built. Any repository not yet assigned when the exception hit stays null.
        try{
            firebaseLogger = FirebaseLogger.getInstance(context);
            evaluationSubmissionRepository =
                    EvaluationSubmissionRepository.getInstance(getApplicationContext());
            evaluationInfoRepository =
                    EvaluationInfoRepository.getInstance(getApplicationContext());
            moduleRepository =
                    ModuleRepository.getInstance(getApplicationContext());
            offlineRequestsRepository =
                    OfflineRequestsRepository.getInstance(getApplicationContext());
        }catch (Exception e) {
            firebaseLogger.logCrashlyticsException(e);
            Log.e(ProcessSubmissionWorker.class.getSimpleName(),"Exception in creating the repos - "+e.getMessage());
        }
    }


    /**
     * Builds the notification for assessment-type processes from the request status and the
     * server's assessment response. Status 2 has three outcomes: a pending evaluator score (home
     * screen), a pass (certificate screen), or a fail with attempts shown. Any other status gets
     * the attempts-over or retake wording. The notification is posted only while the in-app
     * notification screen is not in the foreground.
     */
    private void createAssessmentSubmissionNotification(OfflineRequests offlineRequest, MelvodorSubmission submission,
                                                        int finalStatus, String processName, String coverageName,
                                                        String evaluationDateString) {
        WLogger.e(this,"createProcessSubmissionNotification Triggerd with - "+submission.submissionMetaData.submissionType+" , " +
                ""+offlineRequest.successMessage);
        NotificationType notificationType = new NotificationType();
        // Both counts default to 0 when the server sent no assessment response. A non-2 status
        // with no response therefore lands in the "Attempts Over!" branch, and its text reads
        // "Attempts left: 0/0".
        int totalAttempts = 0;
        int userLeftAttempts = 0;
        if(submission.submissionMetaData.assesmentSubmissionResponse!=null) {
            totalAttempts = submission.submissionMetaData.assesmentSubmissionResponse.totalAttempts;
            userLeftAttempts = submission.submissionMetaData.assesmentSubmissionResponse.currentAttempts;
        }
        Intent intent;
        // 2 is the same success status that processResponse uses to return Result.success().
        if(finalStatus == 2) {
            if(submission.submissionMetaData.assesmentSubmissionResponse!=null) {
                AssesmentSubmissionResponse submissionResponse = submission.submissionMetaData.assesmentSubmissionResponse;
                // A submission with an evaluator set is reported as awaiting scores. It is not
                // reported as passed or failed, even if isPassed is also true.
                if (submissionResponse.isEvaluatorSet) {
                    notificationType.notificationIcon = 0;
                    intent = new Intent(mContext, MelvodorHomeScreen.class);
                    notificationType.notificationTitle = "Assessment Submitted for evaluation";
                    notificationType.notificationText = "You will get your scores shortly";
                } else if (submissionResponse.isPassed) {
                    notificationType.notificationIcon = R.drawable.ic_notification_success_with_message;
                    intent = new Intent(mContext, AssessmentCertificateActivity.class);
                    notificationType.notificationTitle = "Congratulations!";
                    notificationType.notificationText = "You have cleared the assessment '"+processName+"'";
                    intent.putExtra("com.android.melvodor.assessment_name", processName);
                    intent.putExtra("com.android.melvodor.assessment_completion_time", submission.submissionMetaData.clientSubmissionTime);
                }else {
                    // FLAG_ACTIVITY_SINGLE_TOP reuses an existing home screen instance at the top
                    // of the task instead of stacking a new one.
                    intent = new Intent(mContext, MelvodorHomeScreen.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // userLeftAttempts comes from currentAttempts. With currentAttempts 0 and
                    // totalAttempts 3 the text ends "Attempts left: 0/3" and no retake extras are
                    // added.
                    if (userLeftAttempts == 0) {
                        notificationType.notificationIcon = 0;
                        notificationType.notificationTitle = "Attempts Over!";
                        notificationType.notificationText = "You have not passed the assessment '"+processName+"'\n" +
                                "Attempts left: "+userLeftAttempts+"/"+totalAttempts;
                    } else {
                        notificationType.notificationIcon = R.drawable.ic_notification_retake_with_message;
                        notificationType.notificationTitle = "Retake Assessment";
                        notificationType.notificationText = "You have not cleared the assessment '"+processName+"'\n" +
                                "Attempts left: "+userLeftAttempts+"/"+totalAttempts;
                        // Only the retake case carries evaluation_type, evaluation_id and
                        // offlineRequestId. These let the home screen open the same evaluation
                        // again for this request.
                        intent.putExtra("evaluation_type", 5);
                        intent.putExtra("evaluation_id", submission.submissionMetaData.evaluationId);
                        intent.putExtra("offlineRequestId", offlineRequest.offlineRequestId);
                    }
                }
            }else{
                // A success status with no assessment response in the metadata is shown as an
                // error. No icon is set in this branch, so notificationIcon keeps whatever default
                // NotificationType has.
                intent = new Intent(mContext, MelvodorHomeScreen.class);
                notificationType.notificationTitle = "Error!";
                notificationType.notificationText = "Failed to submit the assessment '"+processName+"'";
            }
        }else {
            // Any status other than 2 ends up here, including 5 (failure) and network statuses
            // that lead to a retry.
            intent = new Intent(mContext, MelvodorHomeScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (userLeftAttempts == 0) {
                notificationType.notificationIcon = 0;
                notificationType.notificationTitle = "Attempts Over!";
                notificationType.notificationText = "You have exhausted all your attempts for the assessment '"+processName+"'\n" +
                        "Attempts left: "+userLeftAttempts+"/"+totalAttempts;
            } else {
                notificationType.notificationIcon = R.drawable.ic_notification_edit_with_message;
                notificationType.notificationTitle = "Retake Assessment";
                notificationType.notificationText = "You have not cleared the assessment '"+processName+"'\n" +
                        "Attempts left: "+userLeftAttempts+"/"+totalAttempts;
                intent.putExtra("evaluation_type", 5);
                intent.putExtra("evaluation_id", submission.submissionMetaData.evaluationId);
                intent.putExtra("offlineRequestId", offlineRequest.offlineRequestId);
            }
        }
        // These fields are set for every branch above, so every assessment notification uses the
        // same channel and small icon and cannot be dismissed.
        notificationType.channelId = "generic_channel";
        notificationType.isCancelable = false;
        notificationType.notificationSmallIcon = R.drawable.launcher_icon_pink;
        // The notification id is taken from the last five digits of the offline request id
        String notificationIDString = String.valueOf(offlineRequest.offlineRequestId);
        // Example: an offline request id of 1712345678901 gives the substring "78901", so the
        // notification id is 78901. The id needs at least five digits, because the substring
        // starts at length minus five.
        int notificationId = Integer.parseInt(
                notificationIDString.substring(notificationIDString.length() - 5, notificationIDString.length()));
        notificationType.notificationId = notificationId;
        // The same id goes into the intent, so the opened screen receives the id the notification
        // was posted under.
        intent.putExtra("notificationId", notificationId);
        notificationType.notificationType = 3;
        // addNextIntentWithParentStack builds the back stack from the target activity's declared
        // parent. Using notificationId as the request code gives each request its own
        // PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
        // the same code.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(mContext);
        taskStackBuilder.addNextIntentWithParentStack(intent);
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        // When the in-app notification screen is in the foreground, nothing is posted and the
        // displayed flag is left unchanged. Otherwise the request id is wrapped in a one-element
        // list and marked as displayed.
        if (!MelvodorHomeScreen.isInAppNotificationActivityisInForeground) {
            NotificationHandler.createNotification(mContext, pendingIntent, notificationType);
            List<Long> offlineRequestId = new ArrayList<>();
            offlineRequestId.add(offlineRequest.offlineRequestId);
            evaluationSubmissionRepository.updateNotficationDisplayedStatus(offlineRequestId);
        }
    }


    /**
     * Builds a notification for non-assessment submissions that opens ProcessActivity. The
     * submission type is mapped to an EntryType extra: 0→1, 1→0, 2→2, 4→4 (plus module and chapter
     * names) and 3→5 (plus module name). Any other type is logged and returns before a
     * notification is built.
     */
    private void createProcessSubmissionNotification(OfflineRequests offlineRequest, MelvodorSubmission submission,
                                                     int finalStatus, String processName, String coverageName,
                                                     String evaluationDateString) {
        WLogger.e(this,"createProcessSubmissionNotification Triggerd with - "+submission.submissionMetaData.submissionType+" , " +
                ""+offlineRequest.successMessage);

        Intent intent = new Intent(mContext, ProcessActivity.class);
        if(submission.submissionMetaData.submissionType == 0) {
            intent.putExtra("EntryType", 1);
        }else if(submission.submissionMetaData.submissionType == 1){
            intent.putExtra("EntryType", 0);
        }else if(submission.submissionMetaData.submissionType == 2){
            intent.putExtra("EntryType", 2);
        }else if(submission.submissionMetaData.submissionType == 4){
            intent.putExtra("EntryType", 4);
            intent.putExtra("ModuleName", processName);
            intent.putExtra("ChapterName", coverageName);

        }
        else if(submission.submissionMetaData.submissionType == 3){
            intent.putExtra("EntryType", 5);
            intent.putExtra("ModuleName", processName);

        }else {
            WLogger.e(this,"PushNotification UnKnown Submission Type - "+submission.submissionMetaData.submissionType);
            return;
        }
        intent.putExtra("submission", submission);
        intent.putExtra("offlineRequestId", offlineRequest.offlineRequestId);
        NotificationType notificationType = new NotificationType();
        notificationType.channelId = "generic_channel";
        notificationType.isCancelable = false;
        notificationType.notificationSmallIcon = R.drawable.launcher_icon_pink;
        // Chapter (4) and survey (3) submissions show "process - coverage" as the title and the
        // server's success message as the text. All other types show "process <for_text> coverage"
        // as the title and the period label with the evaluation date as the text.
        if(submission.submissionMetaData.submissionType == 4
                || submission.submissionMetaData.submissionType == 3) {
            notificationType.notificationTitle = processName + " - " + coverageName;
            notificationType.notificationText = offlineRequest.successMessage;
        }else{
            notificationType.notificationTitle = processName + " "+mContext.getString(R.string.for_text)+" " + coverageName;
            notificationType.notificationText = mContext.getString(R.string.period)+" " + evaluationDateString;
        }
        // The notification id is taken from the last five digits of the offline request id
        String notificationIDString = String.valueOf(offlineRequest.offlineRequestId);
        int notificationId = Integer.parseInt(notificationIDString.substring(
                notificationIDString.length() - 5, notificationIDString.length()));
        notificationType.notificationId = notificationId;
        // The group id equals the notification id, so each request sits in a group of its own.
        notificationType.groupId = notificationId;
        intent.putExtra("notificationId", notificationId);
        notificationType.notificationType = 3;
        // Status 2 gets the success icon, except for chapter submissions. For those, a success
        // message containing "Sorry You have gotten" (case ignored) gets the retake icon instead.
        // Every other status gets the edit icon.
        if (finalStatus == 2) {
            if(submission.submissionMetaData.submissionType == 4) {
                // Both sides are lowercased, so "SORRY YOU HAVE GOTTEN 2/5" also matches.
                if (offlineRequest.successMessage.toLowerCase().contains("Sorry You have gotten".toLowerCase())) {
                    notificationType.notificationIcon = R.drawable.ic_notification_retake_with_message;
                }else{
                    notificationType.notificationIcon = R.drawable.ic_notification_success_with_message;
                }
            }else {
                notificationType.notificationIcon = R.drawable.ic_notification_success_with_message;
            }
        } else{
            notificationType.notificationIcon = R.drawable.ic_notification_edit_with_message;
        }
        if (!MelvodorHomeScreen.isInAppNotificationActivityisInForeground) {
            PendingIntent pendingIntent = null;

            // Successful submissions only open the process screen for evaluation submissions
            if(offlineRequest.requestStatus == 2){
                // Under status 2, only entity type 1 with submission type 0 gets a tap action. For
                // every other successful submission, pendingIntent stays null and is passed to
                // NotificationHandler as null. offlineRequest.requestStatus was set just before
                // this call in processResponse, so it matches finalStatus.
                if (offlineRequest.requestEntityType == 1) {
                    if(submission.submissionMetaData.submissionType == 0){
                        TaskStackBuilder taskStackBuilder =
                                TaskStackBuilder.create(mContext);
                        taskStackBuilder.addNextIntentWithParentStack(intent);
                        pendingIntent = taskStackBuilder.getPendingIntent(notificationId,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                }
            }else{
                TaskStackBuilder taskStackBuilder =
                        TaskStackBuilder.create(mContext);
                taskStackBuilder.addNextIntentWithParentStack(intent);
                pendingIntent = taskStackBuilder.getPendingIntent(notificationId,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The notification is posted, and the request marked as displayed, whether or not a
            // PendingIntent was built.
            NotificationHandler.createNotification(mContext, pendingIntent, notificationType);
            List<Long> offlineRequestId = new ArrayList<>();
            offlineRequestId.add(offlineRequest.offlineRequestId);
            evaluationSubmissionRepository.updateNotficationDisplayedStatus(offlineRequestId);
        }
    }

    /**
     * Compresses a submission's stored evidence files before upload and saves the new paths.
     * Images (type 0) are always compressed, using the process name. Videos (type 12) are
     * compressed only when CompressionHelper reports that compression is needed. Evidences of
     * other types are saved unchanged.
     */
    public void compressEvidences(MelvodorSubmission submission, EvaluationInfo evaluationInfo){
        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(getApplicationContext());
        boolean isCompressionReq = false;
        // The list comes from the repository's uncompressed-evidence query for this submission.
        // The isProcessed check below still skips any entry already marked.
        List<EvaluationEvidence> evidences = evaluationSubmissionRepository.getUnCompressedEvidences(submission.submissionMetaData.submissionId);
        for(EvaluationEvidence ev : evidences){
            // Every evidence that was not yet processed is written back through updateEvidence,
            // whichever branch it took.
            if(!ev.isProcessed) {
                if (ev.evidenceType == 0) {
                    String compressedPath = CompressionHelper.compressImageEvidece(ev, mContext,evaluationInfo.processName);
                    // A null compressed path keeps the original file path, but the evidence is
                    // still marked processed, so it is not compressed again.
                    if (compressedPath != null)
                        ev.filePath = compressedPath;
                    ev.isProcessed = true;
                } else if (ev.evidenceType == 12) {
                    // A video that needs no compression keeps isProcessed false and only logs a
                    // message.
                    isCompressionReq = CompressionHelper.checkVideoToBeCompressed(ev.filePath);
                    if (isCompressionReq) {
                        String compressedPath = CompressionHelper.compressVideoEvidence(ev.filePath, ev.videoDetails, mContext);
                        if (compressedPath != null)
                            ev.filePath = compressedPath;
                        ev.isProcessed = true;
                    } else {
                        WLogger.e(this, OfflineQueueService.Key_OfflineQueueService + ": " + OfflineQueueService.WorkerType_CompressionWorker + ": " + "Compression is not required for this Evidence Path : " + ev.filePath);
                    }
                }
                // The updated row persists the new filePath and isProcessed, which uploadEvidences
                // and later runs then read back.
                evaluationSubmissionRepository.updateEvidence(ev);
            }else{
                WLogger.e(this,"Evidence is already compressed - Skipping : "+ev.filePath);
            }
        }
    }

    /**
     * Converts a stored answer string into the JSON array sent for non-rating questions. Free-text
     * types (descriptive, short, external and internal query) become one element holding the whole
     * string, commas included. For other types the string is split on commas and each token is
     * mapped through getAnswerNumber.
     */
    private Object getAnswerArray(Question question, Answer answer) {
        String userAnswer = answer.userAnswer;
        JSONArray answersJsonArray = new JSONArray();
        int questionType = MelvodorConstants.getAnswerType(question.qType);
        // A null userAnswer yields an empty array, not null.
        if(userAnswer!=null) {
            if ((questionType == MelvodorConstants.optionTypeDescriptive) || (questionType == MelvodorConstants.optionTypeShort)
                    || (questionType == MelvodorConstants.optionTypeExternalQuery) || (questionType == MelvodorConstants.optionTypeInternalQuery)) {
                answersJsonArray.put(userAnswer);
            } else {
                // Tokens are not trimmed. "ans1,ans3" gives ["1","3"], but "ans1, ans3" gives
                // ["1"," ans3"], because " ans3" maps to 0 and is kept as it is.
                String[] answersJsonArrayString = userAnswer.split(",");
                for (int i = 0; i < answersJsonArrayString.length; i++) {
                    String ansForQuestion = answersJsonArrayString[i];
                    int answerValue = getAnswerNumber(ansForQuestion);
                    if(answerValue == 0) {
                        answersJsonArray.put(ansForQuestion);
                    }else {
                        answersJsonArray.put(""+answerValue);
                    }
                }
            }
        }
        return answersJsonArray;
    }

    /**
     * Maps the option tokens "ans1" to "ans20", ignoring case, to 1–20. "Ans7" gives 7, while
     * "ans21", "7" or "" give 0, which callers read as "not an option token".
     */
    private int getAnswerNumber(String value){
        if(value.equalsIgnoreCase("ans1")){
            return 1;
        }else if(value.equalsIgnoreCase("ans2")){
            return 2;
        }else if(value.equalsIgnoreCase("ans3")){
            return 3;
        }else if(value.equalsIgnoreCase("ans4")){
            return 4;
        }else if(value.equalsIgnoreCase("ans5")){
            return 5;
        }else if(value.equalsIgnoreCase("ans6")){
            return 6;
        }else if(value.equalsIgnoreCase("ans7")){
            return 7;
        }else if(value.equalsIgnoreCase("ans8")){
            return 8;
        }else if(value.equalsIgnoreCase("ans9")){
            return 9;
        }else if(value.equalsIgnoreCase("ans10")){
            return 10;
        }else if(value.equalsIgnoreCase("ans11")){
            return 11;
        }else if(value.equalsIgnoreCase("ans12")){
            return 12;
        }else if(value.equalsIgnoreCase("ans13")){
            return 13;
        }else if(value.equalsIgnoreCase("ans14")){
            return 14;
        }else if(value.equalsIgnoreCase("ans15")){
            return 15;
        }else if(value.equalsIgnoreCase("ans16")){
            return 16;
        }else if(value.equalsIgnoreCase("ans17")){
            return 17;
        }else if(value.equalsIgnoreCase("ans18")){
            return 18;
        }else if(value.equalsIgnoreCase("ans19")){
            return 19;
        }else if(value.equalsIgnoreCase("ans20")){
            return 20;
        }
        // 0 is the fallback for any unmatched value, so a real option can never be numbered 0.
        return 0;
    }

    /**
     * Builds one question entry for a submission payload. Errors from JSONObject.put are logged,
     * and the object built so far is returned.
     */
    private JSONObject getAnswerObject(Question question, Answer questionAnswer, List<EvaluationEvidence> evidences,boolean isModule) {
        int questionType = MelvodorConstants.getAnswerType(question.qType);
        JSONObject questionObject = new JSONObject();
        try {
            questionObject.put("qId", question.questionId);
            questionObject.put("qType", question.qType);
            // timeTaken is always sent as 1, whatever time was spent on the question.
            questionObject.put("timeTaken", 1);
            questionObject.put("answerId", questionAnswer.answerId);
            questionObject.put("answeredNA", questionAnswer.markedNa);
            questionObject.put("comments", questionAnswer.userComments);
            // Rating questions send ratingResponse instead of answers. When getRatingAnswerArray
            // returns null, org.json's put with a null value removes the key, so no ratingResponse
            // is sent.
            if(questionType != MelvodorConstants.optionTypeRating) {
                questionObject.put("answers", getAnswerArray(question, questionAnswer));
            }else{
                questionObject.put("ratingResponse", getRatingAnswerArray(questionAnswer.userRatingAnswer));
            }
            // Attachments are added only when isModule is true. The process payload passes true;
            // the module/survey payload passes false.
            if(isModule){
                questionObject.put("attachments", getAttachmentArray(evidences));
            }
        } catch (JSONException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this,e.getMessage());
        }
        return questionObject;
    }
    /**
     * Collects the answer entries for a submission. isModule true uses the level- and
     * visibility-filtered answer query; false uses the survey/module query. For each answer, the
     * question is looked up by question id and evaluation id, and the question's evidences by
     * question id and submission id.
     */
    private JSONArray getAnswersArray(boolean isModule, MelvodorSubmission submission, boolean append_dummy, int level) {
        EvaluationSubmissionRepository evaluationSubmissionRepository =
                EvaluationSubmissionRepository.getInstance(getApplicationContext());
        EvaluationInfoRepository evaluationInfoRepository =
                EvaluationInfoRepository.getInstance(getApplicationContext());
        List<Answer> answers;
        // level comes from the submission metadata on the process path, and is 0 on the
        // module/survey path.
        if(isModule) {
            answers = evaluationSubmissionRepository.getMelvodorAnswersWithLevelAndIsVisibleToUserFilter(submission.submissionMetaData.submissionId, level);
        }else{
            answers = evaluationSubmissionRepository.getSurveyModuleAnswers(submission.submissionMetaData.submissionId, level);
        }

        WLogger.e(this,"Answer list is - "+answers.toString());
        JSONArray questionJsonArray = new JSONArray();
        for (int i = 0; i < answers.size(); i++) {

            Question mQuestion = evaluationInfoRepository.getMobileQuestionbyQuestionId(answers.get(i).questionId, submission.submissionMetaData.evaluationId);
            List<EvaluationEvidence> evidences = evaluationSubmissionRepository.getSubmissionEvidencesByQuestionId(mQuestion.questionId, submission.submissionMetaData.submissionId);
            WLogger.e(this,"Submit getAnswer array - "+answers.get(i).userAnswer+" - "+answers.get(i).userRatingAnswer);
            // Imported questions are never sent. Both callers pass append_dummy false, so the
            // first clause of the condition below never applies for them. Example: qType 5 with
            // isAnswered false, no evidence and empty comments is dropped, while the same answer
            // with qType 27 is included.
            if (!mQuestion.isImported) {
                // Untouched questions are left out, except question types 12, 27 and 28
                if ((append_dummy && (!TextUtils.isEmpty(answers.get(i).userAnswer) || !TextUtils.isEmpty(answers.get(i).userRatingAnswer))) || answers.get(i).isAnswered || !evidences.isEmpty() || !TextUtils.isEmpty(answers.get(i).userComments) || (mQuestion.qType == 12 || mQuestion.qType == 27 || mQuestion.qType == 28)) {
                    WLogger.e(this,"getANswer Object Triggerd -- ");
                    questionJsonArray.put(getAnswerObject(mQuestion, answers.get(i), evidences, isModule));
                }
            }
        }
        WLogger.e(this,"Answer Array is - "+questionJsonArray.toString());
        return questionJsonArray;
    }

    /**
     * Lists attachment ids as strings, skipping any evidence whose id is not positive. Evidences
     * with ids 0 and 42 give ["42"].
     */
    private JSONArray getAttachmentArray(List<EvaluationEvidence> evidences) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < evidences.size(); i++) {

            if (evidences.get(i).evidenceId > 0) {
                array.put(evidences.get(i).evidenceId + "");
            }


        }
        return array;
    }

    /**
     * Converts the stored rating answer (a JSON array of objects holding elementId and
     * elementAnswerValue) into the server's shape. Example:
     * [{"elementId":7,"elementAnswerValue":"ans3"}] becomes [{"eleId":7,"eleValue":["3"]}].
     */
    private Object getRatingAnswerArray(String answerJson){
        WLogger.e(this,"getRating Answer Array triggerd - "+answerJson);
        JSONArray ratingJsonArray = new JSONArray();
        // An empty or null input returns null rather than an empty array, so the caller's put
        // drops ratingResponse entirely.
        if(TextUtils.isEmpty(answerJson)){
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(answerJson);
            for(int i=0; i<jsonArray.length();i++){

                JSONObject ratingElement = new JSONObject();
                JSONArray ratingCell = new JSONArray();

                // getLong and getString throw when a key is missing. The catch then keeps the
                // elements built before the bad one and returns them.
                ratingElement.put("eleId",jsonArray.getJSONObject(i).getLong("elementId"));

                String cellAnswerValue = jsonArray.getJSONObject(i).getString("elementAnswerValue");

                // A value that is not an option token, or is empty, leaves eleValue as an empty
                // array while the element id is still sent.
                if(cellAnswerValue!=null && cellAnswerValue.length()>0) {
                    int answerValue = getAnswerNumber(cellAnswerValue);
                    if (answerValue != 0) {
                        ratingCell.put("" + answerValue);
                    }
                }
                ratingElement.put("eleValue",ratingCell);

                ratingJsonArray.put(ratingElement);
            }
        } catch (JSONException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this,"Failed Parsing the Rating Question Type Answers ");
        }
        WLogger.e(this,"Constructed Rating Answer payload is : "+ratingJsonArray.toString());
        return ratingJsonArray;
    }

    /**
     * Builds a single rating element {eleId, eleValue} from a RatingQuestion, mapping answerValue
     * the same way as getRatingAnswerArray.
     */
    private Object getRatingElement(RatingQuestion ratingQuestion){
        JSONObject questionObject = new JSONObject();
        try {
            questionObject.put("eleId", ratingQuestion.ratingQuestionId);
            JSONArray ratingCell = new JSONArray();
            String cellAnswerValue = ratingQuestion.answerValue;
            if(cellAnswerValue!=null && cellAnswerValue.length()>0) {
                int answerValue = getAnswerNumber(cellAnswerValue);
                if (answerValue != 0) {
                    ratingCell.put("" + answerValue);
                }
            }
            questionObject.put("eleValue",ratingCell);
        } catch (JSONException e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this,e.getMessage());
        }
        return questionObject;
    }

    /**
     * Builds the JSON body for a non-module process submission. It returns null when a
     * JSONException is thrown, and doWork treats an empty or null payload as a permanent failure.
     */
    public String constructSubmitProcessPayload(MelvodorSubmission submission, EvaluationInfo evaluation){
        SubmissionMetaData submissionMetaData = submission.submissionMetaData;
        try{
            JSONObject object = new JSONObject();
            // A missing client submission time (0) is replaced by the current time, and a failure
            // event carrying the user id is logged.
            if(submissionMetaData.clientSubmissionTime == 0l){
                object.put("clientSubmissionTime", System.currentTimeMillis());
                FirebaseLogger.getInstance(getApplicationContext()).logFailureEvents(ProcessSubmissionWorker.class.getSimpleName(),"process_submission_time", String.valueOf(((MelvodorApplication)getApplicationContext()).userSession.getUserId()));
            }else
                object.put("clientSubmissionTime", submissionMetaData.clientSubmissionTime);

            if(submissionMetaData.submissionType == 0) {
                object.put("clientStartTime", submissionMetaData.clientStartTime);
            }

            // Location is sent only when latitude, longitude and accuracy are all non-zero. A
            // point with latitude exactly 0.0, for example, is sent with no location.
            if(submissionMetaData.latitude!=0.00 && submissionMetaData.longitude!=0.00 && submissionMetaData.accuracy!=0f) {
                object.put("latitude", submissionMetaData.latitude);
                object.put("longitude", submissionMetaData.longitude);
                object.put("accuracy", submissionMetaData.accuracy);
            }
            object.put("evaluationId", submissionMetaData.evaluationId);
            object.put("evaluationGroupId", submissionMetaData.evaluationGroupId);
            if(submissionMetaData.submissionType == 0) {
                object.put("evaluationDateString", submissionMetaData.evaluationDateString);
            }
            // An unknown coverage type maps to -1. It is logged but still sent as coverageType -1.
            int coverageType = MelvodorConstants.getCoverageType(evaluation.coverageType);
            if(coverageType == -1){
                FirebaseLogger.getInstance(getApplicationContext()).logFailureEvents(ProcessSubmissionWorker.class.getSimpleName(),"process_coverage_type", String.valueOf(((MelvodorApplication)getApplicationContext()).userSession.getUserId())+"\nCoverage Name : "+evaluation.coverageType);
            }
            object.put("coverageType", coverageType);
            object.put("coverageId", submissionMetaData.coverageId);
            // The approver is sent only for a non-zero assigneeId, and the due date only when it
            // is non-null.
            if(submissionMetaData.assigneeId!=0)
                object.put("approverStoreUserId", submissionMetaData.assigneeId);
            if(submissionMetaData.dueDateString!=null){
                object.put("dueDateString", submissionMetaData.dueDateString);
            }
            object.put("isApprovalEmailSelected", evaluation.isApprovalNotificationApplicable);
            // true selects the filtered answer query and adds attachments, and the submission's
            // own level limits which answers are read.
            object.put("questionAnswers", getAnswersArray(true, submission,false, submissionMetaData.level));
            // org.json writes "/" as "\/". The regex matches that backslash-slash pair, so "a\/b"
            // is sent as "a/b".
            return object.toString().replaceAll("\\\\/", "/");
        }catch (JSONException je){
            firebaseLogger.logCrashlyticsException(je);
            WLogger.e(this, "Error on Constructing the SubmitProcessPayload : "+je.getMessage());
        }
        return  null;
    }

    /**
     * Names the analytics event as a type prefix plus the given suffix. Type 4 with "_failed"
     * gives "chapter_submission_failed". An unmapped type leaves the prefix empty, so the event is
     * just "_retry" or similar.
     */
    private void logProcessFlowInFirebase(MelvodorSubmission submission, String eventType, Bundle bundle){
        String eventKey = "";
        if(submission.submissionMetaData.submissionType == 1){
            eventKey = "action_submission";
        }else if(submission.submissionMetaData.submissionType == 2){
            eventKey = "request_submission";
        }else if(submission.submissionMetaData.submissionType == 0){
            eventKey = "evaluation_submission";
        }else if(submission.submissionMetaData.submissionType == 4){
            eventKey = "chapter_submission";
        }else if(submission.submissionMetaData.submissionType == 3){
            eventKey = "survey_submission";
        }
        // Callers pass "_success", "_failed" or "_retry" as the suffix.
        eventKey = eventKey + eventType;
        firebaseLogger.sendFirebaseEvent(bundle, eventKey);
    }

    /**
     * Entry point run by WorkManager on a background thread. Every path ends by saving the offline
     * request's new status and returning success, failure or retry.
     */
    @NonNull
    @Override
    public Result doWork() {
        // This check runs before mContext is set, and the job is retried without touching the
        // request.
        if(evaluationSubmissionRepository == null){
            firebaseLogger.logFailureEvents("submission_worker", "instantiating_worker_failed", "");
            return Result.retry();
        }
        mContext = getApplicationContext();
        // The request id is read under the key "OfflineRequestId", defaulting to 0 when absent.
        Long offlineRequestId = getInputData().getLong("OfflineRequestId", 0l);
        OfflineRequests offlineRequest = offlineRequestsRepository.getOfflineRequestByIdSync(offlineRequestId);
        WLogger.e(this,"Survey Submissino - "+offlineRequest.offlineRequestId);
        MelvodorSubmission submission = evaluationSubmissionRepository.getMelvodorSubmission(offlineRequest.requestEntityId);
        // Survey (3) and chapter (4) submissions skip evidence compression and upload and post
        // their answers directly.
        if (submission.submissionMetaData.submissionType == 3 ||
                submission.submissionMetaData.submissionType == 4) {
            WLogger.e(this, "Survey Submissino - " + submission.submissionMetaData.evaluationId + " - " + submission.submissionMetaData.coverageId);
            List<Question> questionList = evaluationInfoRepository.getMobileChapterQuestionsByEvaluationIdRxSingleSync(submission.submissionMetaData.evaluationId, submission.submissionMetaData.coverageId);
            com.android.melvodor.data.local.entity.module.Module module = moduleRepository.getModuleByIdSync(submission.submissionMetaData.evaluationId);
            ModuleChapter chapter = moduleRepository.getModuleChapterByIdSync(submission.submissionMetaData.coverageId);
            // The module and chapter names are reused for the notification title in
            // processResponse.
            Pair<MelvodorSubmission, MelvodorResponse> submitMelvodorApprovalStatusPair = submitModuleSurveyAnswers(submission, questionList, offlineRequestId, module.moduleName, chapter.chapterName);
            return processResponse(offlineRequest, submitMelvodorApprovalStatusPair, module.moduleName, chapter.chapterName,-1);
        }else{
            WLogger.e(this,"Starting process submission worker ");
            EvaluationInfo evaluation = evaluationInfoRepository.getEvaluationInfoByIdSynchronous(submission.submissionMetaData.evaluationId);
            EvaluationCoverage coverage = evaluationInfoRepository.getCoverageByEvaluationGroupIdSync(submission.submissionMetaData.evaluationGroupId);
            // Compression runs first so that uploadEvidences sends the compressed file paths it
            // saved.
            compressEvidences(submission, evaluation);
            uploadEvidences(submission, evaluation);
            // Any mandatory evidence still not uploaded blocks the submission. Each pending
            // evidence's stored response status is copied into requestStatus, so the last one in
            // the list decides it.
            List<EvaluationEvidence> evidences = evaluationSubmissionRepository.getUnuploadedMandatoryEvidences(submission.submissionMetaData.submissionId);
            if (evidences.size() > 0) {
                WLogger.e(this, "Pending Evidence upload : " + evidences.size());
                int errorCount = 0;
                String errorMessage = "";
                for(int i=0; i<evidences.size(); i++){
                    // Status 5 counts as a hard upload error, and errorMessage keeps the message
                    // of the last such evidence.
                    offlineRequest.requestStatus = evidences.get(i).melvodorResponse.requestStatus;
                    if(evidences.get(i).melvodorResponse.requestStatus == 5){
                        errorCount++;
                        errorMessage = evidences.get(i).melvodorResponse.getErrorMessage();
                        firebaseLogger.logFailureEvents("submission_worker", "evidence_upload_failure", errorMessage);
                    }
                }
                // Example: 3 pending evidences, one with status 5, give "1/3" + the upload-failed
                // string + "," + that error, and the job fails without retry.
                if(errorCount > 0){
                    offlineRequest.errorMessage = errorCount+"/"+evidences.size() + mContext.getString(R.string.error_evidence_file_upload_failed) + "," + errorMessage;
                    offlineRequest.analyticsErrorMessage = errorCount+"/"+evidences.size() + mContext.getString(R.string.error_evidence_file_upload_failed)+ "," + errorMessage;
                    offlineRequestsRepository.updateOfflineRequest(offlineRequest);
                    Bundle bundle = ProcessActivity.getFirebaseEvaluationEventBundle(submission);
                    bundle.putString("error_message", offlineRequest.analyticsErrorMessage);
                    logProcessFlowInFirebase(submission, "_failed", bundle);
                    return Result.failure();
                }
                // With no hard errors, the pending uploads are treated as temporary: retryCount
                // grows by one, and the first evidence's status is logged.
                offlineRequest.retryCount = offlineRequest.retryCount + 1;
                offlineRequestsRepository.updateOfflineRequest(offlineRequest);
                Bundle bundle = ProcessActivity.getFirebaseEvaluationEventBundle(submission);
                bundle.putInt("response_status", evidences.get(0).melvodorResponse.requestStatus);
                logProcessFlowInFirebase(submission, "_retry", bundle);
                return Result.retry();
            }
            WLogger.e(this,"Processing the ProcessSubmission Worker : "+evidences.size());
            // A null payload marks the request failed with status 5 and the payload-construction
            // error string.
            String payload = constructSubmitProcessPayload(submission, evaluation);
            if(TextUtils.isEmpty(payload)){
                offlineRequest.requestStatus = 5;
                offlineRequest.errorMessage = mContext.getString(R.string.error_in_constructing_payload);
                offlineRequest.analyticsErrorMessage = mContext.getString(R.string.error_in_constructing_payload);
                offlineRequestsRepository.updateOfflineRequest(offlineRequest);
                Bundle bundle = ProcessActivity.getFirebaseEvaluationEventBundle(submission);
                bundle.putString("error_message", offlineRequest.analyticsErrorMessage);
                logProcessFlowInFirebase(submission, "_failed", bundle);
                return Result.failure();
            }
            // The repository returns the updated submission and the server response as a pair,
            // which processResponse consumes.
            Pair<MelvodorSubmission, MelvodorResponse> responses = evaluationSubmissionRepository.submitProcess(submission, payload, offlineRequestId, evaluation.type);
            return processResponse(offlineRequest, responses, evaluation.processName, coverage.coverageName, evaluation.type);
        }
    }

    /**
     * Builds the answer JSON for module and survey submissions. It returns null if a JSONException
     * is thrown.
     */
    public String getQuestionResponseJson(MelvodorSubmission submission,
                                          List<Question> moduleQuestions) {

        String questionResponse = null;
        JSONObject questionObject = new JSONObject();
        try {
            questionObject.put("moduleId", submission.submissionMetaData.evaluationId);
            questionObject.put("chapterId", submission.submissionMetaData.coverageId);
            // questionCount is the size of the question list passed in, not the number of answer
            // entries that end up in questionAnswers.
            questionObject.put("questionCount", moduleQuestions.size());
            questionObject.put("questionAnswers", getAnswersArray(false, submission,false, 0));
            questionResponse = questionObject.toString();
            // Restores "/" from the "\/" escaping that org.json applies.
            questionResponse = questionResponse.replaceAll("\\\\/", "/");
        }catch (JSONException e){
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this,e.getMessage());
        }
        WLogger.i(this, "Json question response  " + questionResponse);
        return questionResponse;
    }

    /**
     * Posts module or survey answers through the repository and returns its submission/response
     * pair.
     */
    private Pair<MelvodorSubmission, MelvodorResponse> submitModuleSurveyAnswers(MelvodorSubmission submission,
                                                                            List<Question> mobileQuestions,
                                                                            long localRequestId, String name, String chapter) {
        MelvodorModuleQuestionRequest request = new MelvodorModuleQuestionRequest();
        request.chapterId = submission.submissionMetaData.coverageId;
        request.moduleId = submission.submissionMetaData.evaluationId;
        request.generalString = getQuestionResponseJson(submission, mobileQuestions);
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_POST_SURVEY_QUESTION_REPONSES;
        request.isSurvey = (submission.submissionMetaData.submissionType == 3);
        request.moduleName = name;
        request.chapterName = chapter;
        request.requestId = localRequestId;
        // The request body sends module id, chapter id, a content type and the local request id as
        // strings.
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("mId", String.valueOf(submission.submissionMetaData.evaluationId));
        requestBody.put("cId", String.valueOf(submission.submissionMetaData.coverageId));
        // "s" marks a survey (type 3); every other type routed here, including chapters (type 4),
        // sends "c".
        requestBody.put("ct", (submission.submissionMetaData.submissionType == 3) ? "s" : "c");
        requestBody.put("requestId", String.valueOf(localRequestId));
        return evaluationSubmissionRepository.submitSurveyOrModuleQuestions(submission, requestBody, getQuestionResponseJson(submission, mobileQuestions));
    }

    /**
     * Stores the server result and turns it into a WorkManager result. The returned submission
     * metadata is saved first, then the offline request takes the new status, the current time and
     * the success message. The notification is built before branching, so it sees the updated
     * request.
     */
    public ListenableWorker.Result processResponse(OfflineRequests offlineRequest, Pair<MelvodorSubmission, MelvodorResponse> responsePair, String processName, String coverageName, int evaluationType){
        MelvodorSubmission response = responsePair.first;
        MelvodorResponse melvodorResponse = responsePair.second;
        // responsePair.first is used as the submission for everything that follows, including the
        // notification.
        evaluationSubmissionRepository.updateSumission(response.submissionMetaData);
        offlineRequest.requestStatus = melvodorResponse.requestStatus;
        offlineRequest.requestStatusUpdatedTimestamp = System.currentTimeMillis();
        offlineRequest.successMessage = melvodorResponse.successMessage;
        // Assessment-type processes get the attempt-aware notification; all others get the
        // ProcessActivity notification.
        if(evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT){
            createAssessmentSubmissionNotification(offlineRequest, response, melvodorResponse.requestStatus,
                    processName, coverageName, response.submissionMetaData.evaluationDateString);
        }else {
            createProcessSubmissionNotification(offlineRequest, response, melvodorResponse.requestStatus,
                    processName, coverageName, response.submissionMetaData.evaluationDateString);
        }
        Bundle bundle = ProcessActivity.getFirebaseEvaluationEventBundle(response);
        // Status 2: the request is saved, and survey and chapter submissions also mark their
        // chapter as completed.
        if(melvodorResponse.requestStatus == 2) {
            WLogger.e(this, "Sucess the ProcessSubmission Worker ");
            offlineRequestsRepository.updateOfflineRequest(offlineRequest);
            if(response.submissionMetaData.submissionType == 4
                    || response.submissionMetaData.submissionType == 3){
                moduleRepository.updateChapterCompletion(response.submissionMetaData.coverageId);
            }
            logProcessFlowInFirebase(response, "_success", bundle);
            return Result.success();
        }else if(melvodorResponse.requestStatus == 5){
            WLogger.e(this, "Failure the ProcessSubmission Worker - "+melvodorResponse.getErrorMessage());
            // Both fields receive the same value through the chained assignment.
            offlineRequest.analyticsErrorMessage = offlineRequest.errorMessage = melvodorResponse.errorMessage;
            offlineRequestsRepository.updateOfflineRequest(offlineRequest);
            bundle.putString("error_message", offlineRequest.analyticsErrorMessage);
            logProcessFlowInFirebase(response, "_failed", bundle);
            return Result.failure();
        }else{
            WLogger.e(this, "Network Failure the ProcessSubmission Worker - "+melvodorResponse.getErrorMessage());
            // Any other status is treated as temporary: retryCount grows by one and WorkManager
            // retries the job.
            offlineRequest.retryCount = offlineRequest.retryCount+1;
            offlineRequestsRepository.updateOfflineRequest(offlineRequest);
            bundle.putInt("response_status", melvodorResponse.requestStatus);
            logProcessFlowInFirebase(response, "_retry", bundle);
            return Result.retry();
        }
    }

    /**
     * Uploads each evidence the repository reports as not uploaded, then saves the returned
     * evidence row. doWork then reads each pending mandatory evidence's stored response status to
     * decide between failure, retry and continuing.
     */
    public void uploadEvidences(MelvodorSubmission submission, EvaluationInfo evaluationInfo){
        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(getApplicationContext());
        List<EvaluationEvidence> evidences = evaluationSubmissionRepository.getUnUploadedEvidences(submission.submissionMetaData.submissionId);
        WLogger.e(this,"Submission is - "+submission.submissionMetaData.toString());
        WLogger.e(this,"uploadEvidences Triggerd  size is - "+evidences.size());
        for(EvaluationEvidence ev : evidences){
            boolean multipart = false;
            WLogger.e(this,"uploadEvidences Triggerd - "+ev.filePath);
            // Image evidences are uploaded as multipart
            if(ev.evidenceType == 0){
                multipart = true;
            }
            // The evidence returned by the repository, not the original, is the one written back.
            EvaluationEvidence evaluationEvidence = evaluationSubmissionRepository.uploadEvidence(submission, ev, multipart);
            evaluationSubmissionRepository.updateEvidence(evaluationEvidence);
        }
    }
}
