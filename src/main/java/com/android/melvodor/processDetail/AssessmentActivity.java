/*
 * Hosts the question-filling screen for processes, actions, requests, edits, modules and surveys.
 * onCreate copies the intent extras into the shared EvaluationFillViewModel and loads the data off
 * the main thread. For modules and surveys that is only the questions; otherwise it is evaluation
 * info, questions and coverage, sometimes after a remote record is first stored locally. Once
 * loaded, triggerFragmentsBasedonEntryType sets the view model's state and adds a preview/summary
 * or fill fragment. From there the preview button, the back stack listener, onPreviewNextClick and
 * onBackPressed move between fragments and states. For timed assessments, startFillFragment stamps
 * a start time, runs a one-second countdown that auto-submits at zero, and schedules an
 * auto-submit worker that a manual submit cancels.
 */
package com.android.melvodor.processDetail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.CoverageSelectionFragment;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.helpers.MyTimerTask;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.dialogs_helper.DialogHelper;
import com.android.melvodor.helpers.process.WorkerHelper;
import com.android.melvodor.http.workers.AssessmentAutoSubmitWorker;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.processDetail.ProcessActivity.State;
import com.android.melvodor.services.AssessmentService;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.android.melvodor.util.MelvodorConstants;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnGPSEnabled so the base activity's GPS check reports first fixes, periodic updates
 * and mock-location detection back to this screen, which copies them into the view model.
 */
public class AssessmentActivity extends MelvodorBaseActivity implements MelvodorBaseActivity.OnGPSEnabled {

    /**
     * Intent and fragment-argument keys shared with the screens that start this activity and with
     * its fragments.
     */
    public static final String ParameterKeyAnswerType = "AnswerType";
    public static final String ParameterKeyEntryType = "EntryType";
    public static final String ParameterKeyIsCoverageFilled = "isCoverageFilled";
    public static final String ParameterKeyRequestLevel = "requestLevel";
    public static final String ParameterKeyIsEditProcess = "isEditProcess";
    public static final String ParameterKeyConvertedSelectedDate = "convertedSelectedDate";
    public static final String ParameterKeySubmission = "submission";
    public static final String ParameterKeyChapterName = "ChapterName";
    public static final String ParameterKeyModuleName = "ModuleName";
    public static final String ParameterKeyDisplayDate = "displayDate";
    public static final String ParameterKeyIsSummaryPreview = "isSummaryPreview";
    public static final String ParameterKeySelectedCoverageId = "selectedCoverageId";
    public static final String ParameterKeySelectedDate = "selectedDate";
    public static final String ParameterKeySelectedEvaluationGroupId = "evaluationGroupId";
    /**
     * Bundle keys are case-sensitive, so this "entryType" key is distinct from the "EntryType" key
     * held by ParameterKeyEntryType.
     */
    public static final String ParameterKeyIsStartFillClicked = "entryType";
    public static final String ParameterKeyLevel = "level";
    public static final String ParameterKeyState = "State";
    public static final String ParameterKeyEvaluationId = "evaluationId";
    public static final String ParameterKeyIsEdit = "isEdit";
    public static final String ParameterKeyRecordId = "recordId";
    public static final String ParameterKeyAssigneeRequired = "AssigneeRequired";
    public static final String ParameterKeyDueDateRequired = "DueDateRequired";
    public static final String ParameterKeyRequestId = "RequestId";


    /**
     * Codes compared against mEntryType, which is read with Bundle.getInt; a missing EntryType
     * extra therefore reads as 0, i.e. ENTRY_TYPE_ACTION.
     */
    public static final int ENTRY_TYPE_ACTION = 0;
    public static final int ENTRY_TYPE_EDIT = 3;
    public static final int ENTRY_TYPE_REQUEST = 2;
    public static final int ENTRY_TYPE_PROCESSES = 1;
    public static final int ENTRY_TYPE_MODULES = 4;
    public static final int ENTRY_TYPE_SURVEY = 5;
    /**
     * Each tag names both the fragment and its back stack entry; the back stack listener looks for
     * SummaryFragTag first, then FillFragTag, to pick the button label.
     */
    public static final String SummaryFragTag = "SUMMARY_FRAG";
    public static final String FillFragTag = "FILL_FRAG";
    public static final String AssignFragTag = "ASSIGN_FRAG";
    /**
     * Percent of the total duration left at or below which the timer label turns orange;
     * TIMER_LAST_PERCENTAGE is the red threshold.
     */
    public static final int TIMER_MIDDLE_PERCENTAGE = 30;
    public static final int TIMER_LAST_PERCENTAGE = 10;
    /**
     * Static, so it is shared by every instance of this activity; set in onStart, cleared in
     * onStop, and read by the location callbacks to ignore updates while no instance is started.
     */
    public static boolean isActive = false;
    private RelativeLayout loadingView;
    private TextView loadingViewText;
    private TextView previewButton;
    public boolean isApprovalListEmpty;
    /**
     * Set to true by onMockLocationNotifier and back to false whenever a real fix arrives.
     */
    public boolean isLocationFromMockProvider = false;
    FragmentManager fragmentManager;
    boolean isAssignVisible = false;
    public String chapterName, moduleName;
    /**
     * Read from the "offlineRequestId" extra. A positive value makes onCreate load straight from
     * the local store, and it is the id marked as read when the screen is opened from a
     * notification.
     */
    long offlineRequestId;
    private TextView progressText, progressStatusText;
    private ProgressBar questionProgressBar;
    /**
     * Submission passed in through the intent extras; handed to the view model in onCreate and
     * read for record, request and submission ids throughout.
     */
    private MelvodorSubmission melvodorSubmission;
    /**
     * When true, startFillFragment keeps the stored start time and does not schedule another
     * auto-submit worker.
     */
    private boolean isEdit;
    /**
     * When set, startPreviewFragment forces the state to BEFORE_EDIT whatever the entry type
     * chose.
     */
    public boolean isRedirectedFromSeePreviousSubmissionOption = false;
    public String PreviousProcessSubmissionDate = null;
    private FirebaseLogger firebaseLogger;
    private TextView assessmentTimerLabel;
    /**
     * At most one countdown runs at a time: runAssessmentTimer cancels any existing Timer before
     * creating a new one.
     */
    private Timer timer;
    private EvaluationFillViewModel evaluationFillViewModel;

    /**
     * Bound to ON_DESTROY, so every Rx subscription made through it is disposed when the activity
     * is destroyed and no callback reaches a dead activity.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    public long clientStartTime;


    /**
     * Builds the analytics bundle used by logProcessFlowInFirebase for every entry type, with
     * module_id taken from evaluationId and chapter_id from coverageId.
     */
    public static Bundle getFirebaseChapterEventBundle(MelvodorSubmission melvodorSubmission) {

        Bundle eventBundle = new Bundle();

        eventBundle.putLong("module_id", melvodorSubmission.submissionMetaData.evaluationId);
        eventBundle.putLong("chapter_id", melvodorSubmission.submissionMetaData.coverageId);


        return eventBundle;
    }

    /**
     * Builds a richer analytics bundle from the submission metadata: evaluation, group and
     * coverage ids, the evaluation date string and the approval level.
     */
    public static Bundle getFirebaseEvaluationEventBundle(MelvodorSubmission melvodorSubmission) {

        Bundle eventBundle = new Bundle();

        eventBundle.putLong("evaluation_id", melvodorSubmission.submissionMetaData.evaluationId);
        eventBundle.putLong("evaluation_group_id", melvodorSubmission.submissionMetaData.evaluationGroupId);

        eventBundle.putLong("coverage_id", melvodorSubmission.submissionMetaData.coverageId);

        eventBundle.putString("peridocity", melvodorSubmission.submissionMetaData.evaluationDateString);

        eventBundle.putInt("approval_level", melvodorSubmission.submissionMetaData.level);

        return eventBundle;
    }

    /**
     * Safe to call repeatedly: nulling the field after cancel turns later calls into no-ops. It
     * runs on manual or auto submit, on destroy and before each new countdown.
     */
    private void cancelTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Picks the label colour from the share of time left. timeRemaining * 100 is divided by a
     * long, so the result is truncated before it becomes a float. Example: 600 s total with 59 s
     * left gives 5900/600 = 9, so red; 181 s left gives 18100/600 = 30, so orange; 200 s gives 33,
     * so green.
     */
    private void changeTimerTextColor(EvaluationInfo evaluationInfo, int timeRemaining) {
        long assessmentDurationInSeconds = TimeUnit.MINUTES.toSeconds(evaluationInfo.assessmentDuration);

        float percentage = (timeRemaining * 100) / assessmentDurationInSeconds;

        if (percentage <= TIMER_LAST_PERCENTAGE) {
            assessmentTimerLabel.setTextColor(getResources().getColor(R.color.timer_red_color));
        } else if (percentage <= TIMER_MIDDLE_PERCENTAGE) {
            assessmentTimerLabel.setTextColor(getResources().getColor(R.color.timer_orange_color));
        } else {
            assessmentTimerLabel.setTextColor(getResources().getColor(R.color.timer_green_color));
        }
    }

    /**
     * The listener must be registered before checkForGPS so the base activity's callbacks land in
     * this activity.
     */
    private void checkForLocationPermissionAndRegisterLocationListner() {
        setGpsEnabledListener(this);
        checkForGPS();
    }

    /**
     * Starts the on-screen countdown, then starts AssessmentService in timer mode only while the
     * submission is still not filled or not submitted.
     */
    private void doTimerTask() {
        runAssessmentTimer();

        int submissionStatus = CoverageSelectionFragment.getSubmissionStatus(evaluationFillViewModel.melvodorSubmission.submissionMetaData);

        //Start the Assessment service.
        if (submissionStatus == MelvodorSubmission.submissionStatusNotFilled
                || submissionStatus == MelvodorSubmission.submissionStatusNotSubmitted) {
            startAssessmentService(true);
        }
    }

    /**
     * Reads the launch extras. A null bundle returns at once and leaves every field at its
     * default. The view model must already exist, because mEntryType is written into it and a
     * notification id triggers a read-status update through it.
     */
    private void getInputParameters(Bundle bundle) {

        if (bundle == null) return;

        if (bundle.containsKey(ParameterKeyIsEdit)) {
            isEdit = bundle.getBoolean(ParameterKeyIsEdit);
        }

        evaluationFillViewModel.mEntryType = bundle.getInt(ParameterKeyEntryType);

        melvodorSubmission = (MelvodorSubmission) bundle.getSerializable(ParameterKeySubmission);

        // Calls toString on the submission straight away, so the submission extra must be present.
        WLogger.e(AssessmentActivity.this, "On Notification : " + melvodorSubmission.toString());

        moduleName = bundle.getString(ParameterKeyModuleName);
        chapterName = bundle.getString(ParameterKeyChapterName);
        offlineRequestId = bundle.getLong("offlineRequestId");

        int notificationId = bundle.getInt("notificationId");

        // Opened from a notification -> dismiss it and mark it as read
        if (notificationId > 0) {
            NotificationHandler.cancelNotification(getApplicationContext(), notificationId);
            updateNotificationReadStatus(offlineRequestId);
        }
    }

    /**
     * Returns the seconds left in a timed assessment. It first holds the elapsed seconds since
     * clientStartTime, truncated from milliseconds, then subtracts that from the duration.
     * Example: a 15 minute duration is 900 s; a start 120500 ms ago gives 120 s elapsed and
     * returns 780. The context is only passed to the logger.
     */
    public static long getTimeRemaining(Object context, EvaluationInfo evaluationInfo,
                                        MelvodorSubmission melvodorSubmission) {

        int assessmentDuration = evaluationInfo.assessmentDuration;

        long assessmentDurationLong = TimeUnit.MINUTES.toSeconds(assessmentDuration);

        long clientStartTime = melvodorSubmission.submissionMetaData.clientStartTime;
        long currentTimeMills = System.currentTimeMillis();
        long timeDiffInMills = currentTimeMills - clientStartTime;

        long timeRemaining = TimeUnit.MILLISECONDS.toSeconds(timeDiffInMills);

        WLogger.d(context, "Assessment Duration: " + assessmentDuration + " - "
                + assessmentDurationLong + "\n" +
                "Assessment Start Time : " + clientStartTime + "\n" +
                "Current Time Mills: " + currentTimeMills + "\n" +
                "Time Diff: " + timeDiffInMills + "\n" +
                "In Seconds : " + timeRemaining);

        // Once the elapsed time reaches the duration the result clamps to 0, which makes
        // runAssessmentTimer schedule nothing.
        if (assessmentDurationLong > timeRemaining) {
            timeRemaining = assessmentDurationLong - timeRemaining;

            WLogger.d(context, "Time remaining : " + timeRemaining);
        } else {
            timeRemaining = 0;
        }

        return timeRemaining;
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Loads the three inputs for non-module entry types in parallel. zip emits only when all three
     * Singles succeed, and fails if any one fails. The work runs on the io scheduler and the
     * result is delivered on the main thread.
     */
    private void initViewModel() {

        Single.zip(evaluationFillViewModel.getEvaluationInfoByEvaluationIdRxSingle(), evaluationFillViewModel.getMobileQuestionsByEvaluationIdRxSingle(), evaluationFillViewModel.getCoverageByEvaluationGroupIdRxSingle(), (evaluationInfo, questionsList, evaluationCoverage) -> {

            WLogger.i(AssessmentActivity.this, "Process Question Module, Fetched Evaluation Questions List,Evaluation Information,Evaluation Coverage Information , No Of Questions -" + questionsList.size());

            // Wraps the three zipped results so they can travel to the main-thread consumer as one
            // value.
            RequiredData requiredData = new RequiredData(evaluationInfo, evaluationCoverage, questionsList);

            return requiredData;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe((RequiredData requiredData) -> {

            evaluationFillViewModel.evaluationInfo = requiredData.evaluationInfo;

            evaluationFillViewModel.selectedCoverage = requiredData.selectedCoverage;

            evaluationFillViewModel.questionsList = requiredData.questionsList;

            // Must run before triggerFragmentsBasedonEntryType, which reads the question list,
            // evaluation info and answers this call prepares.
            evaluationFillViewModel.setAnswersAndCreateVisibleQuestionStructure(evaluationFillViewModel.mEntryType);

            WLogger.i(AssessmentActivity.this, "Process Question Module, Created Answers,Evidences,Updated Questions with Recorded Answers ");

            /** Code Responsible For Triggering The First Fragment Based On EntryType(After everything is set And Ready)**/
            triggerFragmentsBasedonEntryType();

        }, (Throwable e) -> {
            // On failure the error is only logged and no fragment is added.
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(AssessmentActivity.this, "Process Question Module, Failed to Fetch Required Informations for Evaluation Fill Module - " + e.getMessage());

        });
    }

    /**
     * Module and survey variant: only the chapter questions are fetched and assigned;
     * evaluationInfo and selectedCoverage are not assigned here.
     */
    private void initViewModelForSurveyAndModule() {
        evaluationFillViewModel.getMobileChapterQuestionsByEvaluationIdRxSingle().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe((List<Question> questionsList) -> {

            WLogger.i(AssessmentActivity.this, "Process Question Module, Fetched Survey/Module Questions List, No Of Questions Found is  - " + questionsList.size());

            evaluationFillViewModel.questionsList = questionsList;

            evaluationFillViewModel.setAnswersAndCreateVisibleQuestionStructure(evaluationFillViewModel.mEntryType);

            triggerFragmentsBasedonEntryType();

        }, (Throwable e) -> {
            firebaseLogger.logCrashlyticsException(e);

            WLogger.e(AssessmentActivity.this, "Process Question Module, Failed to Fetch the Survey/Modules Questions List - " + e.getMessage());
        });
    }

    /**
     * Sends one analytics event named after the entry type plus "_fill". A process with an
     * existing record instead sends "evaluation_submission_view_filled" and returns.
     * ENTRY_TYPE_EDIT matches no branch, so its event name is just "_fill".
     */
    private void logProcessFlowInFirebase() {


        String firebaseEvent = "";


        if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_ACTION) {

            firebaseEvent = "action_submission";

        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_REQUEST) {

            firebaseEvent = "request_submission";

        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_PROCESSES) {
            firebaseEvent = "evaluation_submission";

            if (melvodorSubmission.submissionMetaData.recordId > 0) {

                firebaseLogger.sendFirebaseEvent(getFirebaseChapterEventBundle(melvodorSubmission), firebaseEvent + "" + "_view_filled");
                return;
            }
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_MODULES) {

            firebaseEvent = "chapter_submission";

        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_SURVEY) {

            firebaseEvent = "survey_submission";
        }

        firebaseLogger.sendFirebaseEvent(getFirebaseChapterEventBundle(melvodorSubmission), firebaseEvent + "" + "_fill");
    }

    /**
     * Restarts the countdown from the time left computed from the stored start time, so reopening
     * an assessment resumes rather than resets it.
     */
    private void runAssessmentTimer() {

        cancelTimer();
        timer = new Timer();

        long timeRemaining = getTimeRemaining(this,
                evaluationFillViewModel.evaluationInfo, evaluationFillViewModel.melvodorSubmission);

        // With no time left no task is scheduled, and the new Timer stays unscheduled.
        if (timeRemaining < 1) return;


        // MyTimerTask's callbacks run on the Timer's background thread, so view work is posted
        // with runOnUiThread.
        MyTimerTask timerTask = new MyTimerTask((int) timeRemaining,
                new MyTimerTask.OnTimerChangeListener() {
                    @Override
                    public void stopTimer() {
                        // Fired when the countdown reaches its end; this is the automatic,
                        // non-manual submit path.
                        submitAssessment(false);
                    }

                    @Override
                    public void updateTimerProgress(int progressSeconds) {
                        runOnUiThread(() -> {
                            if (assessmentTimerLabel != null) {
                                // Splits seconds into hours, minutes and seconds; for example 3725
                                // s becomes h=1, m=125/60=2, s=5, shown as "01:02:05".
                                int h = progressSeconds / 3600;
                                int m = (progressSeconds % 3600) / 60;
                                int s = progressSeconds % 60;
                                assessmentTimerLabel.setText(String.format("%02d:%02d:%02d", h, m, s));
                                changeTimerTextColor(evaluationFillViewModel.evaluationInfo, progressSeconds);
                            }
                        });
                    }
                });

        // No initial delay, then one tick per second at a fixed rate.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
    }

    /**
     * Animates the bar from its current progress to the target over one second per unit of target,
     * with one second when the target is 0; for example a target of 5 takes 5000 ms.
     */
    private void setProgressAnimate(ProgressBar progressBar, int progressTo) {
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progressTo);
        animation.setDuration(progressTo == 0 ? 1000 : progressTo * 1000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    private void showLoading() {
        loadingViewText.setText("Fetching Records");
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the evaluation and submission ids. isTimerTask is true when called from the countdown
     * start and false from a manual submit.
     */
    private void startAssessmentService(boolean isTimerTask) {
        AssessmentService.startAssessmentService(this,
                evaluationFillViewModel.evaluationInfo.evaluationId,
                evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId, isTimerTask);
    }

    /**
     * Adds the fill fragment on top of the back stack; commitAllowingStateLoss lets the commit go
     * through even after the state has been saved. This runs from the initial trigger and again
     * from onPreviewNextClick.
     */
    private void startFillFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentLayout, AssessmentFillFragment.newInstance(), FillFragTag);
        fragmentTransaction.addToBackStack(FillFragTag);
        fragmentTransaction.commitAllowingStateLoss();

        if (evaluationFillViewModel.evaluationInfo.isTimedAssessment) {// check if it is timed assessment and start the auto submission for timed assessment.

            // A fresh fill stamps the current time as the start, persists it, and starts the
            // countdown only after the write completes, so getTimeRemaining reads the new value.
            // The auto-submit worker is scheduled right away with the full duration.
            if (!isEdit) {

                long clientStartTime = System.currentTimeMillis();
                melvodorSubmission.submissionMetaData.clientStartTime = clientStartTime;

                evaluationFillViewModel.updateClientStartTime(clientStartTime, melvodorSubmission.submissionMetaData.submissionId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))

                        .subscribe(() -> {
                            WLogger.d(AssessmentActivity.this, "Time updated.");

                            doTimerTask();
                        }, e -> firebaseLogger.logCrashlyticsException(e));

                //auto submit logic
                WorkerHelper.instantiateAutoSubmission(getApplicationContext(),
                        evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId, evaluationFillViewModel.evaluationInfo.assessmentDuration);


            } else {
                // Edit flow: the start time from the first fill is kept, so the countdown resumes
                // from the time actually left.
                WLogger.e(AssessmentActivity.this, "Auto submit worker already started.");

                doTimerTask();
            }
        } else {
            WLogger.e(this, "Skipped Timed Assessment Logic ");
        }
    }

    /**
     * Manual submits cancel the auto-submit worker, whose tag is the worker class name plus the
     * submission id (for id 42, "AssessmentAutoSubmitWorker_42"), restart the service in non-timer
     * mode and hand the submission to the view model. The automatic path only shows a dialog that
     * closes the screen.
     */
    private void submitAssessment(boolean isManual) {
        if (isManual) {
            if (evaluationFillViewModel.evaluationInfo.isTimedAssessment) {
                MelvodorUtility.cancelWorkByTags(this, (AssessmentAutoSubmitWorker.class.getSimpleName() + "_" + melvodorSubmission.submissionMetaData.submissionId));
                startAssessmentService(false);
            }

            evaluationFillViewModel.updateSubmissionParameters(this, getApplicationContext(),
                    melvodorSubmission, true, false);
        } else {
            // The automatic path is reached from the Timer thread, so the dialog is posted to the
            // UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (evaluationFillViewModel.evaluationInfo.isTimedAssessment) { // check if it is a timed assessment
                        DialogHelper.showDialog(AssessmentActivity.this,
                                "Assessment Auto Submitted",
                                "Your assessment has been auto submitted. Since you ran out of your allotted time.",
                                "Ok",
                                "",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }, null);
                    }
                }
            });
        }
        // Also reached from inside the timer task on the automatic path; java.util.Timer allows
        // cancel from a running task and makes that task the last one run.
        cancelTimer();
    }

    /**
     * Runs on the main thread once data has loaded. It hides the loader, works out whether editing
     * is allowed, then maps the entry type to a starting state and fragment.
     */
    private void triggerFragmentsBasedonEntryType() {

        hideLoading();

        // For non-module, non-survey entries, editing turns on once the evaluation allows edits
        // and any question does; it never turns back off. Example: isEditAllowed true and
        // questions [false, true, false] give true. This reads evaluationInfo, so it must be
        // loaded when questions exist.
        if (evaluationFillViewModel.mEntryType != ENTRY_TYPE_MODULES && evaluationFillViewModel.mEntryType != ENTRY_TYPE_SURVEY) { // checks for the process
            for (Question question : evaluationFillViewModel.questionsList) {
                if (!evaluationFillViewModel.mIsEditProcess) {
                    evaluationFillViewModel.mIsEditProcess = evaluationFillViewModel.evaluationInfo.isEditAllowed && question.isAllowEdit;
                }
            }
        }

        WLogger.i(this, "Process Question Module, Fragments is going to be triggerd based on EntryType - " + evaluationFillViewModel.mEntryType + " - " + evaluationFillViewModel.mIsEditProcess);

        if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_ACTION) {

            /** Actions Create New Record -> So Preview Fragment Needs To Be Started**/

            evaluationFillViewModel.mCurrentState = State.BEFORE_ACTION;

            startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);

        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_PROCESSES) {


            // A process with an existing record opens on its preview in BEFORE_EDIT; a new one
            // goes straight to filling in FILL.
            if (melvodorSubmission.submissionMetaData.recordId > 0) {

                /** Existing record -> show its preview first **/

                evaluationFillViewModel.mCurrentState = State.BEFORE_EDIT;

                startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);

                return;
            }

            evaluationFillViewModel.mCurrentState = State.FILL;

            startFillFragment();

        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_REQUEST) {

            evaluationFillViewModel.mCurrentState = State.BEFORE_UPDATE_CLOSURE_REQUEST;

            startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);

        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_EDIT) {

            evaluationFillViewModel.mCurrentState = State.EDIT;
            startFillFragment();

        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_MODULES) {

            evaluationFillViewModel.mCurrentState = State.FILL_MUDULES;
            startFillFragment();

        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_SURVEY) {
            evaluationFillViewModel.mCurrentState = State.FILL_SURVEY;
            startFillFragment();

        }
    }

    /**
     * Called with offlineRequestId from getInputParameters; the result is only logged.
     */
    private void updateNotificationReadStatus(Long notificationId) {
        evaluationFillViewModel.updateNotficationReadStatus(notificationId).

                subscribeOn(io.reactivex.schedulers.Schedulers.io()).

                observeOn(AndroidSchedulers.mainThread()).

                as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))

                .subscribe(() -> {

                    WLogger.e(AssessmentActivity.this, "update PushNotification Read Status Updated SuccessFully ");

                }, e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    WLogger.e(AssessmentActivity.this, "update PushNotification Read Status Updated Failed ");
                });
    }

    /**
     * Sends the device time zone to the server. Only when the JSON reply has "result" equal to
     * "success" is the zone saved in preferences and the assessment submitted; any other reply is
     * logged as a failure, and malformed JSON is reported.
     */
    private void updateUserTimeZoneInServer(String currentTimeZone, Preference_UserSession pfus) {

        evaluationFillViewModel.updateUserTimeZone(currentTimeZone, pfus.getCurrentLocale())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe((String response) -> {

                    try {
                        JSONObject resultObject = new JSONObject(response);
                        if (resultObject.has("result") && resultObject.getString("result").equals("success")) {

                            pfus.putCurrentTimeZone(currentTimeZone);

                            submitAssessment(true);
                        } else {
                            firebaseLogger.logFailureEvents("evaluation_submission",
                                    "update_timezone_failed",
                                    response);
                        }
                    } catch (JSONException je) {
                        firebaseLogger.logCrashlyticsException(je);
                    }

                }, (Throwable e) -> {
                    firebaseLogger.logCrashlyticsException(e);
                });
    }

    /**
     * Animates the counter from 0 up to fromValue over one second while the total stays fixed; for
     * example (3, 10) shows 0/10 up to 3/10.
     */
    public void animateQuestionsCount(int fromValue, int value) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, fromValue);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressText.setText(animation.getAnimatedValue() + "/" + value);
            }
        });

        valueAnimator.start();
    }

    public void changeButtonText(@NonNull String buttonText, boolean isEnableButton) {
        previewButton.setText(buttonText);
        previewButton.setEnabled(isEnableButton);
    }

    /**
     * Fetches the remote record and stores its answers and evidences locally before the usual
     * local load. Edits look it up by recordId, actions and requests by requestId.
     */
    public void fetchProcessRecordForActionAndRequestTypes(AndroidLifecycleScopeProvider lifecycleProvider, boolean isEditProcess) {

        Single rxSingle;

        if (isEditProcess) {
            rxSingle = evaluationFillViewModel.getEvaluationSubmissionRecord(evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationId, evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId, melvodorSubmission.submissionMetaData.recordId, melvodorSubmission.submissionMetaData.level);
        } else {
            rxSingle = evaluationFillViewModel.getEvaluationSubmissionRecord(evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationId, evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId, melvodorSubmission.submissionMetaData.requestId, melvodorSubmission.submissionMetaData.level);
        }

        rxSingle.

                flatMapCompletable((Function<EvaluationInfo, CompletableSource>) evaluationInfo -> evaluationFillViewModel.insertAnswersAndEvidencesForEvaluation(evaluationInfo))

                .subscribeOn(io.reactivex.schedulers.Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .as(AutoDispose.autoDisposable(lifecycleProvider))

                .subscribe(() -> {

                    // Success and failure both continue into initViewModel, so the screen still
                    // loads whatever is stored locally. hideLoading runs as soon as that load has
                    // been subscribed, before its data arrives.
                    initViewModel();
                    hideLoading();
                    WLogger.i(AssessmentActivity.this, "Fetching Remote data ,Storing it in Db is Success for EvaluationInfo");

                }, (Throwable e) -> {
                    firebaseLogger.logCrashlyticsException(e);
                    initViewModel();

                    hideLoading();

                    Log.e(ProcessActivity.class.getSimpleName(), "Fetching Remote data ,Storing it in Db is Failed for EvaluationInfo - ", e);
                });
    }

    /**
     * Submits directly as a manual submit, without going through updateUserTimeZoneInServer.
     */
    public void handleAutoTimeZone() {
        submitAssessment(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With only one back stack entry left the activity finishes. Otherwise the active state steps
     * back to its BEFORE_ state, or AFTER_FILL back to FILL, mirroring onPreviewNextClick. No
     * target state matches a later check, so at most one step applies. Exceptions are swallowed so
     * super.onBackPressed still pops the fragment.
     */
    @Override
    public void onBackPressed() {

        try {
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();

            WLogger.e(AssessmentActivity.this, "BackStack Count is - " + backStackCount);

            if (backStackCount == 1)
                finish();
            else {
                //Some of Fragments are started
                if (evaluationFillViewModel.mCurrentState == State.ACTION) {
                    evaluationFillViewModel.mCurrentState = State.BEFORE_ACTION;
                }

                if (evaluationFillViewModel.mCurrentState == State.AFTER_FILL) {

                    evaluationFillViewModel.mCurrentState = State.FILL;

                }

                if (evaluationFillViewModel.mCurrentState == State.EDIT) {
                    evaluationFillViewModel.mCurrentState = State.BEFORE_EDIT;

                }

                if (evaluationFillViewModel.mCurrentState == State.UPDATE_CLOSURE_REQUEST) {

                    evaluationFillViewModel.mCurrentState = State.BEFORE_UPDATE_CLOSURE_REQUEST;
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    /**
     * Order matters: views are bound first, then GPS callbacks, fragment manager, logger and
     * disposal scope. The view model is created before the extras are read, because
     * getInputParameters writes into it, and initializeViewModel needs the submission those extras
     * supply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_new);

        loadingView = findViewById(R.id.loadingView);
        loadingViewText = findViewById(R.id.loadingViewText);

        previewButton = findViewById(R.id.preview_button);
        questionProgressBar = findViewById(R.id.questions_answered_progress_bar);
        progressText = findViewById(R.id.questions_answered_progress_text_value);
        progressStatusText = findViewById(R.id.question_answered_completed_text);
        assessmentTimerLabel = findViewById(R.id.assessment_timer_label);

        checkForLocationPermissionAndRegisterLocationListner();

        fragmentManager = getSupportFragmentManager();

        firebaseLogger = FirebaseLogger.getInstance(getApplicationContext());

        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(AssessmentActivity.this, Lifecycle.Event.ON_DESTROY);

        try {

            evaluationFillViewModel = ViewModelProviders.of(this).get(EvaluationFillViewModel.class);

        } catch (Exception e) {
            e.printStackTrace();

            ToastUtil.showShortToast(getString(R.string.something_went_wrong));

            finish();
        }

        getInputParameters(getIntent().getExtras());

        evaluationFillViewModel.initializeViewModel(melvodorSubmission);

        showLoading();

        WLogger.i(AssessmentActivity.this, "Process Question Module, Started with - " + evaluationFillViewModel.mEntryType);

        //To record submission is in the firebase.
        logProcessFlowInFirebase();

        // Chooses the load path: modules and surveys load questions only; a positive
        // offlineRequestId loads locally; actions and requests fetch by requestId; an existing
        // process record fetches by recordId; anything else loads locally.
        if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_MODULES || evaluationFillViewModel.mEntryType == ENTRY_TYPE_SURVEY) {

            initViewModelForSurveyAndModule();
        } else {

            if (offlineRequestId > 0) {

                initViewModel();

            } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_ACTION || evaluationFillViewModel.mEntryType == ENTRY_TYPE_REQUEST) {

                fetchProcessRecordForActionAndRequestTypes(androidLifecycleScopeProvider, false);

            } else if (melvodorSubmission.submissionMetaData.recordId > 0) {

                /*** Existing record -> fetch it and store it in Db before starting VM ***/
                fetchProcessRecordForActionAndRequestTypes(androidLifecycleScopeProvider, true);

            } else {

                initViewModel();
            }
        }

        // Update UI with PreviewButtonAction
        previewButton.setOnClickListener(view -> {
            if (previewButton.getText().toString().trim().equalsIgnoreCase("preview")) {

                Fragment fillFragment = fragmentManager.findFragmentByTag(FillFragTag);
                if (fillFragment != null && fillFragment instanceof AssessmentFillFragment) {

                    ((AssessmentFillFragment) fillFragment).onClickNext();
                }
            } else {
                handleAutoTimeZone();
            }
        });

        // Keeps the button in step with the top fragment. A summary anywhere on the stack wins and
        // shows "Submit"; with only the fill fragment left the label returns to "Preview" and the
        // fill adapter is refreshed.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

                WLogger.d(this, "Back Stack Count : " + getSupportFragmentManager().getBackStackEntryCount());

                Fragment fragment;

                if (fragmentManager.findFragmentByTag(SummaryFragTag) != null) {
                    WLogger.d(this, "SUMMARY FRAGMENT");

                    changeButtonText("Submit", true);

                } else {
                    fragment = fragmentManager.findFragmentByTag(FillFragTag);

                    if (fragment != null) {
                        WLogger.d(this, "FILL FRAGMENT");

                        changeButtonText("Preview", true);

                        if (fragment instanceof AssessmentFillFragment) {
                            ((AssessmentFillFragment) fragment).setAdapterNew();
                        }

                    }


                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no more ticks post UI updates after the activity is gone.
        cancelTimer();
        super.onDestroy();
    }

    /**
     * The passed location is not stored; the base activity's getLocation result is used instead,
     * and any exception is only logged.
     */
    @Override
    public void onGPSEnabled(Location location) {

        try {
            isLocationFromMockProvider = false;
            evaluationFillViewModel.currentLocation = getLocation();
        } catch (Exception se) {
            WLogger.e(this,se.getMessage());

        }

    }

    /**
     * Only while an instance is started does each fix replace the view model's location and
     * accuracy and clear the mock flag.
     */
    @Override
    public void onGPSEnabledPeriodicUpdate(Location location) {

        WLogger.d(this, "Location Change Triggered : " + CoreGsonUtils.toJson(location));

        if (isActive) {

            isLocationFromMockProvider = false;

            evaluationFillViewModel.currentLocation = location;
            evaluationFillViewModel.currentLocationAccuracy = location.getAccuracy();

        }

    }

    /**
     * While started, a mock location clears the stored location and sets accuracy to 0, so nothing
     * from the mock provider is kept.
     */
    @Override
    public void onMockLocationNotifier(boolean isMockLocation) {

        if (isActive) {
            evaluationFillViewModel.currentLocation = null;
            evaluationFillViewModel.currentLocationAccuracy = 0;
            isLocationFromMockProvider = true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Moves from a preview state to its active state before adding the fill fragment; other states
     * are left unchanged. onBackPressed reverses these steps.
     */
    void onPreviewNextClick() {

        WLogger.i(AssessmentActivity.this, "Process Question Module, Preview Action Bar Item Clicked With State - " + evaluationFillViewModel.mCurrentState);

        /** Moves the state from preview to its fill state before starting the fill fragment **/

        if (evaluationFillViewModel.mCurrentState == State.BEFORE_ACTION) {
            evaluationFillViewModel.mCurrentState = State.ACTION;
        } else if (evaluationFillViewModel.mCurrentState == State.BEFORE_UPDATE_CLOSURE_REQUEST) {
            evaluationFillViewModel.mCurrentState = State.UPDATE_CLOSURE_REQUEST;
        } else if (evaluationFillViewModel.mCurrentState == State.BEFORE_EDIT) {
            evaluationFillViewModel.mCurrentState = State.EDIT;
        }

        startFillFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Together with onStop, this brackets the window in which location callbacks are accepted.
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActive = false;
    }

    public void setMaxProgress(int questionSize) {
        questionProgressBar.setMax(questionSize);
    }

    /**
     * Stores the score values in the view model for the preview fragment to read, then stacks that
     * fragment in summary mode under the summary tag, which turns the button into "Submit".
     */
    void showSummaryPreview(int level, int coverageId, List<MelvodorQuestionAnswerSummary> selectedAnsTypeScoreValues) {

        evaluationFillViewModel.selectedAnsTypeScoreValues = selectedAnsTypeScoreValues;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragmentLayout, ProcessPreviewFragment.getInstance(coverageId, level, true), SummaryFragTag);

        fragmentTransaction.addToBackStack(SummaryFragTag); /** Add Preview Fragment To BackStack **/
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * The due-date flag comes from isAllowEditRequired and the assignee flag from
     * isApprovalStateSelected; the fragment is stacked under its own tag.
     */
    public void startAssignFragment(boolean isApprovalStateSelected, boolean isAllowEditRequired) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        ProcessAssignFragment processAssignFragment = new ProcessAssignFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(ParameterKeyDueDateRequired, isAllowEditRequired);
        bundle.putBoolean(ParameterKeyAssigneeRequired, isApprovalStateSelected);
        processAssignFragment.setArguments(bundle);

        fragmentTransaction.add(R.id.fragmentLayout, processAssignFragment, AssignFragTag);

        fragmentTransaction.addToBackStack(AssignFragTag); /** Add Assign Fragment To BackStack **/
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Does nothing once the activity is finishing. Checklists, audits and assessments get
     * AssessmentSummaryFragment; other types, or a null evaluationInfo, get
     * ProcessPreviewFragment. Both use the summary tag, so the back stack listener shows "Submit".
     */
    public void startPreviewFragment(int level) {
        if (isFinishing())
            return;

        isAssignVisible = false;

        if (isRedirectedFromSeePreviousSubmissionOption) {
            evaluationFillViewModel.mCurrentState = State.BEFORE_EDIT;
        }

        if (evaluationFillViewModel.evaluationInfo != null && (evaluationFillViewModel.evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_CHECKLIST
                || evaluationFillViewModel.evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_AUDIT
                || evaluationFillViewModel.evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)) {


            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragmentLayout, AssessmentSummaryFragment.getInstance(-1,
                    -1), SummaryFragTag);

            fragmentTransaction.addToBackStack(SummaryFragTag); /** Add Preview Fragment To BackStack **/
            fragmentTransaction.commitAllowingStateLoss();

            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragmentLayout, ProcessPreviewFragment.getInstance(-1, -1, false), SummaryFragTag);

        fragmentTransaction.addToBackStack(SummaryFragTag); /** Add Preview Fragment To BackStack **/
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Sets the counter text and enables the button by progress. 0 answered shows "Progress" and
     * disables it; all answered shows "Completed"; partial, for example 4 of 10, shows "Questions
     * answered" and enables it; more answered than questions disables it.
     */
    public void updateCompletedQuestionsLabel(boolean isAnimate, int completedQuestion, int questionSize) {

        if (!isAnimate) {
            progressText.setText(completedQuestion + "/" + questionSize);
        } else {
            animateQuestionsCount(completedQuestion, questionSize);
        }

        if (completedQuestion == 0) {
            progressStatusText.setText("Progress");
            previewButton.setEnabled(false);
        } else if (completedQuestion == questionSize) {
            progressStatusText.setText("Completed");
            previewButton.setEnabled(true);
        } else if (completedQuestion < questionSize) {
            progressStatusText.setText("Questions\nanswered");
            previewButton.setEnabled(true);
        } else {
            progressStatusText.setText("Progress");
            previewButton.setEnabled(false);
        }

    }

    /**
     * Animates only when asked; otherwise the bar jumps straight to the value.
     */
    public void updateProgress(boolean isAnimate, int completedQuestions) {
        if (isAnimate)
            setProgressAnimate(questionProgressBar, completedQuestions);
        else
            questionProgressBar.setProgress(completedQuestions);
    }

    /**
     * Counts the questions whose stored answer exists and is marked answered, then updates the bar
     * and label. The bar maximum is reset only on animated calls. Example: 10 questions with 3
     * answered gives progress 3 and "3/10".
     */
    public void updateTopBarViews(boolean isAnimate, List<Question> questionList) {

        if (isAnimate)
            setMaxProgress(questionList.size());

        int completedQuestions = 0;

        for (Question question : questionList) {

            Answer answer = evaluationFillViewModel.getQuestionAnswerByQuestionId(question.questionId);

            if (answer != null && answer.isAnswered) {
                completedQuestions++;
            }
        }

        // With nothing answered the button is disabled here, before the label update would disable
        // it as well.
        if (completedQuestions == 0) {
            previewButton.setEnabled(false);
        }

        updateProgress(isAnimate, completedQuestions);
        updateCompletedQuestionsLabel(isAnimate, completedQuestions, questionList.size());

    }

    /**
     * Inner holder used only to carry the three results out of the Single.zip in initViewModel.
     */
    private class RequiredData {
        public EvaluationInfo evaluationInfo;
        public EvaluationCoverage selectedCoverage;
        public List<Question> questionsList;


        public RequiredData(EvaluationInfo evaluationInfo, EvaluationCoverage selectedCoverage, List<Question> questionsList) {
            this.evaluationInfo = evaluationInfo;
            this.selectedCoverage = selectedCoverage;
            this.questionsList = questionsList;
        }
    }

}
