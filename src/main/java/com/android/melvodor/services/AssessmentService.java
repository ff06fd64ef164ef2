/*
 * Runs a foreground service that shows a live countdown notification for each running assessment
 * submission. startAssessmentService sends an evaluation id, a submission id and a start flag. On
 * start, the id joins submissionIdSet and both records are loaded together off the main thread.
 * The result builds a custom notification, a one-second countdown Timer and a live answered-count
 * label. A stop request, an expired or finished countdown, a load error or an unknown submission
 * type each go through checkIfAllSubmissionIdsAreFinished, which removes the id and stops the
 * service once the set is empty.
 */
package com.android.melvodor.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.helpers.MyTimerTask;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.notifications.NotificationType;
import com.android.melvodor.processDetail.AssessmentActivity;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class AssessmentService extends Service {

    /**
     * Seconds between reminder notifications. With 600 seconds left, reminders fire at 600, 480,
     * 360, 240 and 120.
     */
    private static final int REMINDER_NOTIFICATION_SHOW_INTERVAL = 60 * 2;
    /**
     * A tick must have more seconds left than this to post a reminder. Together with the
     * 120-second interval, this only rules out the tick at zero.
     */
    private static final int REMINDER_NOTIFICATION_DISMISS_DELAY = 5;

    /**
     * Ids of submissions whose countdown is running; the service stays alive while the set is
     * non-empty. It is synchronized because Timer threads read and remove ids while the main
     * thread adds them.
     */
    private Set<Long> submissionIdSet = Collections.synchronizedSet(new HashSet<>());
    /**
     * Builder of the most recently created foreground notification. updateNotification reuses it
     * for every later update, whichever submission the update is for.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * Holds the load and progress subscriptions of every submission, so onDestroy can dispose them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Each countdown Timer made by triggerCounter, including ones never scheduled, so onDestroy
     * can cancel them all.
     */
    private final Set<Timer> timers = new HashSet<>();

    /**
     * Carries the latest question and answer counts for the progress label. The constructor takes
     * questionCount first, which is the reverse of the field order.
     */
    public class QuestionAnswerCount {
        public int answerCount;
        public int questionCount;

        public QuestionAnswerCount(int questionCount, int answerCount) {
            this.answerCount = answerCount;
            this.questionCount = questionCount;
        }
    }

    /**
     * Pairs the evaluation with its submission, so the zipped load can hand both to the
     * notification code at once.
     */
    private class RequiredData {
        public EvaluationInfo evaluationInfo;
        public MelvodorSubmission melvodorSubmission;

        public RequiredData(EvaluationInfo evaluationInfo, MelvodorSubmission melvodorSubmission) {
            this.evaluationInfo = evaluationInfo;
            this.melvodorSubmission = melvodorSubmission;
        }
    }

    /**
     * Starts the service in the foreground with the ids and the flag as extras; a false isStart
     * asks it to end that submission. Any exception thrown while starting is swallowed, so callers
     * never see it.
     */
    public static void startAssessmentService(Context context, long evaluationId, long submissionId, boolean isStart) {
        try {
            Intent service = new Intent(context, AssessmentService.class);
            service.putExtra("evaluationId", evaluationId);
            service.putExtra("submissionId", submissionId);
            service.putExtra("is_start", isStart);
            ContextCompat.startForegroundService(context, service);
        } catch (Exception ignore) {

        }
    }

    /**
     * Stops the whole service however many submissions are active. onDestroy then cancels all
     * timers and subscriptions.
     */
    public static void stopAssessmentService(Context context) {
        Intent service = new Intent(context, AssessmentService.class);
        context.stopService(service);
    }

    public AssessmentService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven by onStartCommand alone.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Cancelling the timers first stops any further tick from posting notifications after the
        // service is gone.
        for (Timer timer : timers) {
            timer.cancel();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Android passes a null intent when it recreates this START_STICKY service after killing
        // it. With no ids to resume, the service shuts itself down.
        if (intent == null) {
            stopForeground(true);
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        // Missing extras read as 0, which the next check treats as invalid.
        long evaluationId = intent.getLongExtra("evaluationId", 0);
        long submissionId = intent.getLongExtra("submissionId", 0);
        // A missing flag defaults to starting.
        boolean isStart = intent.getBooleanExtra("is_start", true);

        if (evaluationId == 0 || submissionId == 0) {
            stopForeground(true);
            stopSelf();
            return Service.START_NOT_STICKY;
        }

        // The id is added before the load begins. If a stop removes it while the load is still
        // pending, the timer's first tick finds it gone and ends the countdown.
        if (isStart) {
            submissionIdSet.add(submissionId);
            fetchRequiredData(this, evaluationId, submissionId);
        } else {
            WLogger.e(this, "Stop Assessment service : " + submissionId);
            checkIfAllSubmissionIdsAreFinished(submissionId);
        }

        // START_STICKY asks the system to recreate the service after a kill. The recreated call
        // carries a null intent, which is handled above.
        return Service.START_STICKY;
    }

    /**
     * Loads the evaluation and the submission on the io scheduler and zips them into one
     * RequiredData once both succeed. The notification is then built on the main thread. If either
     * load fails, the zip fails and the submission is ended instead of shown.
     */
    private void fetchRequiredData(final Context context, long evaluationId, final long submissionId) {
        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        EvaluationInfoRepository evaluationInfoRepository = EvaluationInfoRepository.getInstance(context);

        Single<EvaluationInfo> evaluationInfoSingle = evaluationInfoRepository.getEvaluationInfoByEvaluationIdRxSingle(evaluationId);
        Single<MelvodorSubmission> melvodorSubmissionSingle = evaluationSubmissionRepository.getSingleEvaluationSubmissionByIdRx(submissionId);

        Disposable disposable = Single.zip(evaluationInfoSingle, melvodorSubmissionSingle, new BiFunction<EvaluationInfo, MelvodorSubmission, RequiredData>() {
            @Override
            public RequiredData apply(@NonNull EvaluationInfo evaluationInfo, @NonNull MelvodorSubmission submission) throws Exception {
                return new RequiredData(evaluationInfo, submission);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        requiredData -> {
                            //Start a timer
                            createAssessmentForegroundNotification(context, submissionId, requiredData);
                        },

                        error -> {
                            //Something went wrong
                            checkIfAllSubmissionIdsAreFinished(submissionId);
                            WLogger.e(context, "Process Question Module, Failed to Fetch Required Informations for Evaluation Fill Module - " + error.getMessage());
                        }
                );

        // Registered so that onDestroy disposes the load if it is still pending.
        compositeDisposable.add(disposable);
    }

    /**
     * Builds the per-submission foreground notification; clicking it reopens AssessmentActivity in
     * edit mode for this submission. It then starts the countdown and the progress label, and both
     * update this same notification through mRemoteViews.
     */
    public void createAssessmentForegroundNotification(Context context, long submissionId, RequiredData requiredData) {

        Intent resultIntent = new Intent(context, AssessmentActivity.class);
        resultIntent.putExtra("isEdit", true);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        MelvodorSubmission melvodorSubmission = requiredData.melvodorSubmission;

        WLogger.e(this, "createAssessmentForegroundNotification Triggerd with - " + melvodorSubmission.toString());

        // Maps submissionType to the EntryType extra passed to the activity: 0 gives 1, 1 gives 0,
        // 2 gives 2, 4 gives 4, and 3 gives 5.
        int submissionType = melvodorSubmission.submissionMetaData.submissionType;

        if (submissionType == 0) {
            resultIntent.putExtra("EntryType", 1);
        } else if (submissionType == 1) {
            resultIntent.putExtra("EntryType", 0);
        } else if (submissionType == 2) {
            resultIntent.putExtra("EntryType", 2);
        } else if (submissionType == 4) {
            resultIntent.putExtra("EntryType", 4);
        } else if (submissionType == 3) {
            resultIntent.putExtra("EntryType", 5);
        } else {
            // A service started through startForegroundService is expected to call
            // startForeground. A minimal notification is therefore posted even on this early-exit
            // path.
            WLogger.e(this, "PushNotification UnKnown Submission Type - " + melvodorSubmission.submissionMetaData.submissionType);
            // Unknown types return before any timer starts, and the id is dropped from the set.
            startForeground((int) submissionId, new NotificationCompat.Builder(context, "process_foreground_service").setSmallIcon(R.drawable.ic_launcher).build());
            checkIfAllSubmissionIdsAreFinished(submissionId);
            return;
        }

        resultIntent.putExtra("submission", melvodorSubmission);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(resultIntent);

        // The notification id and the PendingIntent request code both come from the submission id
        // cast to int. Each submission therefore gets its own notification and its own click
        // intent.
        int otherRequestCodeForif = (int) (submissionId);

        // With flags 0, an existing PendingIntent with the same request code and intent is
        // returned unchanged, keeping its original extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(otherRequestCodeForif, 0);

        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.assessment_notification);
        mRemoteViews.setTextViewText(R.id.assessment_notification_name_label, requiredData.evaluationInfo.processName);

        // Stored in the field so updateNotification can rebuild this notification on every timer
        // tick and every count change.
        mBuilder = new NotificationCompat.Builder(context, "process_foreground_service");
        // Minimum priority, ongoing and alert-once keep the per-second updates silent and stop the
        // user from swiping the notification away.
        mBuilder.setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true)
                .setCustomContentView(mRemoteViews);


        mRemoteViews.setOnClickPendingIntent(R.id.assessment_notification_content, resultPendingIntent);

        WLogger.e(this, "Create foreground notification : " + submissionId + "  -----  " + melvodorSubmission.toString());

        Notification notification = mBuilder.build();
        // Posting under the same id that updateNotification uses later lets each update replace
        // this notification instead of adding a new one.
        startForeground(otherRequestCodeForif, notification);

        // Both helpers edit mRemoteViews from different threads. updateTimerLabel and the progress
        // callback both synchronize on the service, so their edits and rebuilds do not interleave.
        triggerCounter(context, requiredData, mRemoteViews, resultPendingIntent);
        getAnswerProgressAndUpdate(mRemoteViews, submissionId, requiredData.evaluationInfo.evaluationId, resultPendingIntent);
    }

    private void changeTimerTextColor(EvaluationInfo evaluationInfo, int timeRemaining, RemoteViews mRemoteViews) {
        // The percentage is computed in integer arithmetic and truncated before it becomes a
        // float. With a 10-minute duration (600 s), 59 s left gives 5900/600 = 9, which is red.
        // 170 s left gives 28, which is orange, and 200 s left gives 33, which is green.
        long totalDuration = TimeUnit.MINUTES.toSeconds(evaluationInfo.assessmentDuration);
        float percentageRemaining = timeRemaining * 100 / totalDuration;
        if (percentageRemaining <= 10) {
            mRemoteViews.setTextColor(R.id.assessment_notification_timer_label, getResources().getColor(R.color.timer_red_color));
        } else if (percentageRemaining <= 30) {
            mRemoteViews.setTextColor(R.id.assessment_notification_timer_label, getResources().getColor(R.color.timer_orange_color));
        } else {
            mRemoteViews.setTextColor(R.id.assessment_notification_timer_label, getResources().getColor(R.color.timer_green_color));
        }

    }

    /**
     * Runs a once-per-second countdown that starts from the time remaining computed by
     * AssessmentActivity. Each tick redraws the timer label and may post a reminder. The countdown
     * ends when the submission leaves the set or when stopTimer is called.
     */
    private void triggerCounter(Context context, RequiredData requiredData, RemoteViews mRemoteViews, PendingIntent resultPendingIntent) {

        // The Timer is registered before the expiry check, so even a Timer that is never scheduled
        // gets cancelled in onDestroy.
        Timer timer = new Timer();
        timers.add(timer);

        EvaluationInfo evaluationInfo = requiredData.evaluationInfo;

        MelvodorSubmission melvodorSubmission = requiredData.melvodorSubmission;

        long timeRemaining = AssessmentActivity.getTimeRemaining(context, evaluationInfo, melvodorSubmission);

        // Zero or negative time means the assessment has already run out, so the submission is
        // ended without starting a countdown.
        if (timeRemaining < 1) {
            //Assessment Expired
            checkIfAllSubmissionIdsAreFinished(melvodorSubmission.submissionMetaData.submissionId);
            return;
        }

        // The task repeats every 1000 ms with no initial delay. The remaining seconds are narrowed
        // to int for MyTimerTask.
        timer.scheduleAtFixedRate(new MyTimerTask((int) timeRemaining, new MyTimerTask.OnTimerChangeListener() {
            @Override
            public void updateTimerProgress(int secRemaining) {

                // This runs on the Timer thread. Once a stop request or an error has removed the
                // id, the countdown cancels itself and ends the submission.
                if (!submissionIdSet.contains(melvodorSubmission.submissionMetaData.submissionId)) {
                    //Assessment Ended
                    timer.cancel();
                    checkIfAllSubmissionIdsAreFinished(melvodorSubmission.submissionMetaData.submissionId);
                    return;
                }

                // Splits the seconds for display: 3725 gives 1 h, 2 min and 5 s, shown as
                // 01:02:05.
                int hours = secRemaining / 3600;
                int minutes = (secRemaining % 3600) / 60;
                int seconds = secRemaining % 60;

                String timeText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                //Change Timer Label
                updateTimerLabel(evaluationInfo, secRemaining, timeText, melvodorSubmission.submissionMetaData.submissionId, mRemoteViews, resultPendingIntent);

                if (secRemaining > REMINDER_NOTIFICATION_DISMISS_DELAY) {
                    // A reminder fires only on exact multiples of the interval: with 245 s left
                    // none fires, and at 240 one does.
                    if (secRemaining % REMINDER_NOTIFICATION_SHOW_INTERVAL == 0) {
                        createAssessmentReminderNotification(context, melvodorSubmission,
                                (int) melvodorSubmission.submissionMetaData.submissionId, (int) evaluationInfo.evaluationId, requiredData, secRemaining);
                    }
                }
            }

            @Override
            public void stopTimer() {
                // Ends the countdown the same way as a removed id: the Timer stops and the
                // submission is cleared.
                timer.cancel();
                checkIfAllSubmissionIdsAreFinished(melvodorSubmission.submissionMetaData.submissionId);
            }
        }), 0, 1000);
    }

    private synchronized void updateTimerLabel(EvaluationInfo evaluationInfo, int timeRemaining, String timerText, long submissionId, RemoteViews mRemoteViews, PendingIntent resultPendingIntent) {
        if (mRemoteViews != null) {
            // The colour is set before the text, so a single notify shows both changes.
            changeTimerTextColor(evaluationInfo, timeRemaining, mRemoteViews);
            mRemoteViews.setTextViewText(R.id.assessment_notification_timer_label, timerText);
            updateNotification((int) submissionId, mRemoteViews, resultPendingIntent);
        }
    }

    private boolean isNotificationVisible(int notificationIdForThis) {
        Intent notificationIntent = new Intent(this, AssessmentActivity.class);
        PendingIntent test = PendingIntent.getActivity(this, notificationIdForThis, notificationIntent, 0);
        return test != null;
    }

    /**
     * Rebuilds the notification from the shared builder with the given views and click intent. It
     * posts the result under the given id, replacing the earlier notification. Failures are
     * printed and ignored, so a tick is never aborted by them.
     */
    private void updateNotification(int notificationIdForThis, RemoteViews mRemoteViews, PendingIntent resultPendingIntent) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            try {
                if (mBuilder != null) {
                    mBuilder.setCustomContentView(mRemoteViews).setContentIntent(resultPendingIntent);
                    notificationManager.notify(notificationIdForThis, mBuilder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getAnswerProgressAndUpdate(RemoteViews mRemoteViews, long submissionId, long evaluationId, PendingIntent resultPendingIntent) {
        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(this);
        // combineLatest waits until both count streams have emitted once. After that it emits a
        // new pair whenever either count changes, and the label is redrawn each time.
        Disposable disposable = Flowable.combineLatest(
                evaluationSubmissionRepository.getQuestionsCount(evaluationId),
                evaluationSubmissionRepository.getAnswersCount(submissionId),
                (questionCount, answerCount) -> new QuestionAnswerCount(questionCount, answerCount)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        questionAnswerCount -> {
                            //Update answered progress label
                            synchronized (this) {
                                // The set check stops a late count change from reposting the
                                // notification of a submission that has already ended.
                                if (mRemoteViews != null && submissionIdSet.contains(submissionId)) {
                                    mRemoteViews.setTextViewText(R.id.assessment_notification_progress_label, questionAnswerCount.answerCount + "/" + questionAnswerCount.questionCount + " Answered");
                                    updateNotification((int) submissionId, mRemoteViews, resultPendingIntent);
                                }
                            }
                        },

                        error -> {
                            //Something went wrong
                            WLogger.e(this, "Process Question Module, Failed to Fetch Required Informations for Evaluation Fill Module - " + error.getMessage());
                        }
                );

        compositeDisposable.add(disposable);
    }

    /**
     * Called from both the main thread and Timer threads, so it is synchronized. With ids A and B
     * active, ending A leaves B and keeps the service running; ending B then empties the set and
     * stops it. Removing an id that is not in the set leaves the size unchanged, and an already
     * empty set stops the service outright.
     */
    private synchronized void checkIfAllSubmissionIdsAreFinished(long submissionId) {
        // The notification is cancelled even when the service keeps running for other submissions.
        clearNotification(submissionId);
        if (submissionIdSet.size() > 0) {
            submissionIdSet.remove(submissionId);
            if (submissionIdSet.size() == 0) {
                stopForeground(true);
                stopSelf();
            }
        } else {
            stopForeground(true);
            stopSelf();
        }
    }

    private void clearNotification(long submissionId) {
        NotificationHandler.cancelNotification(this, (int)submissionId);
    }

    /**
     * Posts a reminder, separate from the countdown notification, that reopens the submission in
     * AssessmentActivity. It uses the same EntryType mapping as the foreground notification, and
     * unknown types return without posting.
     */
    private void createAssessmentReminderNotification(Context context, MelvodorSubmission melvodorSubmission, int submissionId, int evaluationId, RequiredData requiredData, int secRemaining) {

        Intent resultIntent = new Intent(context, AssessmentActivity.class);
        resultIntent.putExtra("isEdit", true);

        int submissionType = melvodorSubmission.submissionMetaData.submissionType;

        if (submissionType == 0) {
            resultIntent.putExtra("EntryType", 1);
        } else if (submissionType == 1) {
            resultIntent.putExtra("EntryType", 0);
        } else if (submissionType == 2) {
            resultIntent.putExtra("EntryType", 2);
        } else if (submissionType == 4) {
            resultIntent.putExtra("EntryType", 4);
        } else if (submissionType == 3) {
            resultIntent.putExtra("EntryType", 5);
        }  else {
            WLogger.e(context, "PushNotification UnKnown Submission Type - " + melvodorSubmission.submissionMetaData.submissionType);
            return;
        }

        WLogger.e(this, "createAssessmentReminderNotification Triggered with - " + melvodorSubmission.toString());

        resultIntent.putExtra("submission", melvodorSubmission);
        // Unlike the foreground intent, these flags reuse an AssessmentActivity already on top
        // instead of stacking a new one.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String notificationTitle = "Assessment running";
        String notificationText = "Please complete the assessment before time runs out.";

        // Sum of the two int-cast ids. For example, submission 40 and evaluation 7 give 47, which
        // differs from the countdown notification's id of 40.
        int notificationId = submissionId + evaluationId;

        NotificationType notificationType = new NotificationType();
        notificationType.notificationTitle = notificationTitle;
        notificationType.notificationText = notificationText;
        notificationType.notificationIcon = R.drawable.launcher_icon_pink;
        notificationType.notificationId = notificationId;
        notificationType.isCancelable = true;
        notificationType.notificationSmallIcon = R.drawable.launcher_icon_pink;
        notificationType.notificationType = 2;
        notificationType.channelId = "generic_channel";
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(resultIntent);

        // The request code is the reminder's notification id, so each reminder keeps its own
        // PendingIntent and extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        // Skipped while the static AssessmentActivity.isActive flag is true.
        if (!AssessmentActivity.isActive) {
            RemoteViews reminderRemoteView = new RemoteViews(getPackageName(), R.layout.assessment_reminder_notification);
            reminderRemoteView.setTextViewText(R.id.assessment_notification_name_label, requiredData.evaluationInfo.processName);
            long minuteRemaining = TimeUnit.SECONDS.toMinutes(secRemaining);
            // Minutes are whole and truncated, so 240 s shows 4 Min. Seconds would show only below
            // 60 s, but reminders fire only at multiples of 120.
            reminderRemoteView.setTextViewText(R.id.assessment_notification_timer_label, minuteRemaining > 0 ? minuteRemaining + " Min" : secRemaining + " Sec");
            reminderRemoteView.setOnClickPendingIntent(R.id.assessment_notification_content, resultPendingIntent);

            NotificationHandler.createNormalNotification(context, resultPendingIntent, notificationType, 5, reminderRemoteView);
        }
    }
}
