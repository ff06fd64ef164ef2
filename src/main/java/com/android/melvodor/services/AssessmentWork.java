/*
 * Runs one assessment as a WorkManager foreground job. It loads the evaluation and submission
 * named in its input data, posts an ongoing custom notification, and refreshes it with a
 * per-second countdown and an answered/total question count. The worker thread in doWork blocks on
 * a one-shot latch. Meanwhile RxJava loads the data on the io scheduler and delivers it on the
 * main thread, and a Timer drives the countdown. A load error, an unknown submission type, no time
 * left, the timer ending and a stop request all go through checkIfAllSubmissionIdsAreFinished,
 * which clears the notification, cancels the timer and the tagged work, and releases the latch.
 */
package com.android.melvodor.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * WorkManager creates a new worker instance for each run, so the id set, timer, subscriptions and
 * latch below belong to a single run and do not carry over to the next.
 */
public class AssessmentWork extends Worker
{

    /**
     * Builder for the foreground notification. It is replaced by
     * createAssessmentForegroundNotification or createNotification, and updateNotification builds
     * it again on every timer tick or count change.
     */
    private NotificationCompat.Builder mBuilder;
    private Context mContext;
    /**
     * Ids of the submissions this run is tracking. It is synchronized because timer callbacks and
     * main-thread callbacks read it while checkIfAllSubmissionIdsAreFinished removes from it. The
     * start path puts the single input id here, and the stop path leaves it empty.
     */
    private Set<Long> submissionIdSet = Collections.synchronizedSet(new HashSet<>());
    /**
     * Created in triggerCounter, and cancelled when the run finishes or is stopped.
     */
    private Timer timer;
    private MyTimerTask myTimerTask;
    /**
     * Holds both Rx subscriptions so that onStopped can dispose a load or count stream that is
     * still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Count of one. doWork waits on it, and checkIfAllSubmissionIdsAreFinished or onStopped
     * releases it. Further countDown calls on a latch already at zero have no effect.
     */
    private CountDownLatch latch = new CountDownLatch(1);
    /**
     * A reminder fires on a tick whose remaining seconds are an exact multiple of this value, for
     * example at 240 and at 120.
     */
    private static final int REMINDER_NOTIFICATION_SHOW_INTERVAL = 120;  // 2 Min
    /**
     * Ticks at or below this many remaining seconds never raise a reminder, which rules out the
     * final tick at 0.
     */
    private static final int REMINDER_NOTIFICATION_DISMISS_DELAY = 5;  // 5 seconds


    public AssessmentWork(@NonNull Context context, @NonNull WorkerParameters workerParams)
    {
        super(context, workerParams);
        // Kept for repository access, resource lookups, notification layouts and WorkManager
        // calls.
        this.mContext = context;
    }


    // ------------------------------  fetch Required Data From DB  ---------------------------------------------------------------------

    private class RequiredData
    {
        /**
         * Pair produced by Single.zip, so that both loaded rows reach the notification code
         * together.
         */
        public EvaluationInfo evaluationInfo;
        public MelvodorSubmission melvodorSubmission;


        public RequiredData(EvaluationInfo evaluationInfo, MelvodorSubmission melvodorSubmission)
        {
            this.evaluationInfo = evaluationInfo;
            this.melvodorSubmission = melvodorSubmission;
        }
    }


    private RequiredData createRequiredData(EvaluationInfo evaluationInfo, MelvodorSubmission melvodorSubmission)
    {
        return new RequiredData(evaluationInfo, melvodorSubmission);
    }

    /**
     * Runs on the main thread because fetchRequiredData observes on AndroidSchedulers.mainThread.
     */
    private void onRequiredDataFetched(Context context, long submissionId, RequiredData requiredData)
    {
        createAssessmentForegroundNotification(context, submissionId, requiredData);
    }


    private void onRequiredDataError(long submissionId, Context context, Throwable throwable)
    {
        // Ends the run for this id, so the latch is released and doWork returns instead of waiting
        // forever.
        checkIfAllSubmissionIdsAreFinished(submissionId);
        WLogger.e(context, "Process Question Module, Failed to Fetch Required Informations for Evaluation Fill Module - " + throwable.getMessage());
    }

    /**
     * Single.zip waits for both loads to succeed. If either one fails, the error callback receives
     * it and no notification is created.
     */
    private void fetchRequiredData(Context context, long evaluationId, long submissionId)
    {
        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        Single<EvaluationInfo> evaluationInfoRxSingle = EvaluationInfoRepository.getInstance(context).getEvaluationInfoByEvaluationIdRxSingle(evaluationId);
        Single<MelvodorSubmission> submissionRxSingle = evaluationSubmissionRepository.getSingleEvaluationSubmissionByIdRx(submissionId);
        Disposable disposable = Single.zip(evaluationInfoRxSingle, submissionRxSingle, (evaluationInfo, melvodorSubmission) -> createRequiredData(evaluationInfo, melvodorSubmission)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((requiredData) -> onRequiredDataFetched(context, submissionId, requiredData), throwable -> onRequiredDataError(submissionId, context, throwable));
        // Registered so that onStopped can dispose a load that has not finished yet.
        compositeDisposable.add(disposable);
    }


    // ---------------------------- fetch Question Answer count Of assessment --------------------------------------------------------------

    public class QuestionAnswerCount
    {
        /**
         * Values taken from the latest emissions of the two count streams.
         */
        public int questionCount;
        public int answerCount;


        public QuestionAnswerCount(int questionCount, int answerCount)
        {
            this.questionCount = questionCount;
            this.answerCount = answerCount;
        }
    }

    private QuestionAnswerCount createQuestionAnswerCount(int questionCount, int answerCount)
    {
        return new QuestionAnswerCount(questionCount, answerCount);
    }

    /**
     * combineLatest emits only after both flowables have emitted once, and then again whenever
     * either changes. This keeps the label current as answers are saved while the assessment is
     * running.
     */
    private void getAnswerProgressAndUpdate(RemoteViews notificationLayout, long submissionId, long evaluationId, PendingIntent pendingIntent)
    {
        EvaluationSubmissionRepository evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(mContext);
        Flowable<Integer> questionsCountObservable = evaluationSubmissionRepository.getQuestionsCount(evaluationId);
        Flowable<Integer> answerCountObservable = evaluationSubmissionRepository.getAnswersCount(submissionId);
        Disposable disposable = Flowable.combineLatest(questionsCountObservable, answerCountObservable, (questionCount, answerCount) -> createQuestionAnswerCount(questionCount, answerCount))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((count) -> onAnswerCountFetched(notificationLayout, submissionId, pendingIntent, count), (throwable) -> onAnswerCountError(throwable));
        compositeDisposable.add(disposable);
    }

    /**
     * Synchronized together with updateTimerLabel, because both edit the same RemoteViews and
     * rebuild the shared builder from different callbacks. For example, 3 answers out of 10
     * questions shows "3/10 Answered".
     */
    private synchronized void onAnswerCountFetched(RemoteViews notificationLayout, long submissionId, PendingIntent pendingIntent, QuestionAnswerCount count)
    {
        if (notificationLayout != null)
        {
            notificationLayout.setTextViewText(R.id.assessment_notification_progress_label, count.answerCount + "/" + count.questionCount + " Answered");
            updateNotification((int) submissionId, notificationLayout, pendingIntent);
        }
    }

    private void onAnswerCountError(Throwable throwable)
    {
        // Only logs the error. The notification keeps its last progress text, and the countdown
        // continues.
        WLogger.e(this, "Process Question Module, Failed to Fetch Required Informations for Evaluation Fill Module - " + throwable.getMessage());
    }


    // ------------------------------------------  Timer Related Methods  -----------------------------------------------------------------

    private void triggerCounter(final Context context, RequiredData requiredData, RemoteViews notificationLayout, PendingIntent pendingIntent)
    {
        // A new Timer is created for this run. When getTimeRemaining reports no seconds left, the
        // run ends at once and the timer is never scheduled.
        timer = new Timer();
        EvaluationInfo evaluationInfo = requiredData.evaluationInfo;
        MelvodorSubmission melvodorSubmission = requiredData.melvodorSubmission;
        long secondsLeft = AssessmentActivity.getTimeRemaining(context, evaluationInfo, melvodorSubmission);
        if (secondsLeft > 0)
        {
            myTimerTask = new MyTimerTask((int) secondsLeft, new MyTimerTask.OnTimerChangeListener()
            {
                @Override
                public void updateTimerProgress(int remainingSecond)
                {
                    // If this id is no longer tracked, for example after onStopped cleared the
                    // set, the tick ends the run instead of updating the notification.
                    if (!submissionIdSet.contains(melvodorSubmission.submissionMetaData.submissionId))
                    {
                        checkIfAllSubmissionIdsAreFinished(melvodorSubmission.submissionMetaData.submissionId);
                        return;
                    }
                    // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as
                    // "01:02:05".
                    int hours = remainingSecond / 3600;
                    int minutes = (remainingSecond % 3600) / 60;
                    int seconds = (remainingSecond) % 60;
                    String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    updateTimerLabel(evaluationInfo, remainingSecond, time, melvodorSubmission.submissionMetaData.submissionId, notificationLayout, pendingIntent);
                    // With 240 or 120 seconds remaining a reminder is posted. A value of 0 is
                    // filtered out by the delay check even though it is a multiple.
                    if (remainingSecond > REMINDER_NOTIFICATION_DISMISS_DELAY && remainingSecond % REMINDER_NOTIFICATION_SHOW_INTERVAL == 0)
                    {
                        createAssessmentReminderNotification(context, melvodorSubmission, (int) melvodorSubmission.submissionMetaData.submissionId, (int) evaluationInfo.evaluationId, requiredData, remainingSecond);
                    }

                }

                @Override
                public void stopTimer()
                {
                    // Stops further ticks, then ends the run for this submission, which releases
                    // the latch.
                    timer.cancel();
                    checkIfAllSubmissionIdsAreFinished(melvodorSubmission.submissionMetaData.submissionId);
                }
            });
            // The first tick runs with no delay, then one per second at a fixed rate.
            timer.scheduleAtFixedRate(myTimerTask, 0, 1000);
        } else
        {
            checkIfAllSubmissionIdsAreFinished(melvodorSubmission.submissionMetaData.submissionId);
        }
    }


    /**
     * The colour and then the text are set on the shared layout before the rebuild, so each posted
     * notification shows both changes together.
     */
    private synchronized void updateTimerLabel(EvaluationInfo evaluationInfo, int remainingSecond, String time, long submissionId, RemoteViews notificationLayout, PendingIntent pendingIntent)
    {
        if (notificationLayout != null)
        {
            changeTimerTextColor(evaluationInfo, remainingSecond, notificationLayout);
            notificationLayout.setTextViewText(R.id.assessment_notification_timer_label, time);
            updateNotification((int) submissionId, notificationLayout, pendingIntent);
        }
    }

    private void changeTimerTextColor(EvaluationInfo evaluationInfo, int secondsLeft, RemoteViews notificationLayout)
    {
        // Integer arithmetic truncates the percentage. For example, 300 seconds left of a
        // 30-minute assessment gives 30000 / 1800 = 16, which is orange. 180 seconds left gives
        // 10, which is red. Anything above 30 is green.
        float percentComplete = (((secondsLeft * 100) / (TimeUnit.MINUTES.toSeconds(evaluationInfo.assessmentDuration))));
        if (percentComplete <= 10f)
        {
            notificationLayout.setTextColor(R.id.assessment_notification_timer_label, this.mContext.getResources().getColor(R.color.timer_red_color));
        } else if (percentComplete <= 30f)
        {
            notificationLayout.setTextColor(R.id.assessment_notification_timer_label, this.mContext.getResources().getColor(R.color.timer_orange_color));
        } else
        {
            notificationLayout.setTextColor(R.id.assessment_notification_timer_label, this.mContext.getResources().getColor(R.color.timer_green_color));
        }
    }

    /**
     * Puts the new content view and tap intent into the shared builder, then posts it again
     * through setForegroundAsync under the same id. This replaces the earlier foreground
     * notification rather than adding a second one.
     */
    private void updateNotification(int notId, RemoteViews contentView, PendingIntent pendingIntent)
    {
        final NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {
            try
            {
                if (mBuilder != null)
                {
                    mBuilder.setCustomContentView(contentView)
                            .setContentIntent(pendingIntent);
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        ForegroundInfo foregroundInfo = new ForegroundInfo(notId, mBuilder.build());
        setForegroundAsync(foregroundInfo);
    }


    // --------------------- assessment notification creation and update with timer and time left ---------------------------------------


    public void createAssessmentForegroundNotification(Context context, long submissionId, RequiredData requiredData)
    {
        // Builds the tap intent and posts the foreground notification under the submission id. It
        // then starts the countdown and the count stream, and both keep updating this same layout
        // and pending intent.
        Intent notificationIntent = new Intent(context, AssessmentActivity.class);
        notificationIntent.putExtra("isEdit", true);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MelvodorSubmission melvodorSubmission = requiredData.melvodorSubmission;
        WLogger.e(this, "createAssessmentForegroundNotification Triggerd with - " + melvodorSubmission.toString());
        // Maps the submission type to the EntryType extra: 0 to 1, 1 to 0, 2 to 2, 3 to 5 and 4 to
        // 4. Any other type ends the run for this id without posting a notification.
        switch (melvodorSubmission.submissionMetaData.submissionType)
        {
            case 0:
                notificationIntent.putExtra("EntryType", 1);
                break;
            case 1:
                notificationIntent.putExtra("EntryType", 0);
                break;
            case 2:
                notificationIntent.putExtra("EntryType", 2);
                break;
            case 4:
                notificationIntent.putExtra("EntryType", 4);
                break;
            case 3:
                notificationIntent.putExtra("EntryType", 5);
                break;
            default:
                WLogger.e(this, "PushNotification UnKnown Submission Type - " + melvodorSubmission.submissionMetaData.submissionType);
                checkIfAllSubmissionIdsAreFinished(submissionId);
                return;
        }

        notificationIntent.putExtra("submission", melvodorSubmission);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        // The request code is the submission id cast to int. FLAG_UPDATE_CURRENT replaces the
        // extras of a matching pending intent already registered under that code.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent((int) submissionId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final RemoteViews notificationLayout = new RemoteViews(mContext.getPackageName(), com.melvodor.wooqertalk.R.layout.assessment_notification);
        notificationLayout.setTextViewText(R.id.assessment_notification_name_label, requiredData.evaluationInfo.processName);
        // Ongoing, minimum priority and alert-once, so rebuilding the notification every second
        // does not alert the user again.
        mBuilder = new NotificationCompat.Builder(context, "process_foreground_service");
        mBuilder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(false).setPriority(NotificationCompat.PRIORITY_MIN).setOngoing(true).setWhen(System.currentTimeMillis()).setOnlyAlertOnce(true).setCustomContentView(notificationLayout).build();

        notificationLayout.setOnClickPendingIntent(R.id.assessment_notification_content, pendingIntent);
        WLogger.e(this, "Create foreground notification : " + submissionId + "  -----  " + melvodorSubmission.toString());
        // Moves the worker to the foreground before the timer and count streams start updating the
        // same notification id.
        setForegroundAsync(new ForegroundInfo((int) submissionId, mBuilder.build()));
        triggerCounter(context, requiredData, notificationLayout, pendingIntent);
        getAnswerProgressAndUpdate(notificationLayout, submissionId, requiredData.evaluationInfo.evaluationId, pendingIntent);
    }


    // --------------------------------------------  Reminder Notification to submit assessment  ---------------------------------------------------------

    private void createAssessmentReminderNotification(Context context, MelvodorSubmission melvodorSubmission, int submissionId, int evaluationId, RequiredData requiredData, int secondsLeft)
    {
        // Uses the same type mapping as the foreground notification, but an unknown type here only
        // skips this reminder and leaves the run going.
        Intent notificationIntent = new Intent(context, AssessmentActivity.class);
        notificationIntent.putExtra("isEdit", true);

        switch (melvodorSubmission.submissionMetaData.submissionType)
        {
            case 0:
                notificationIntent.putExtra("EntryType", 1);
                break;
            case 1:
                notificationIntent.putExtra("EntryType", 0);
                break;
            case 2:
                notificationIntent.putExtra("EntryType", 2);
                break;
            case 4:
                notificationIntent.putExtra("EntryType", 4);
                break;
            case 3:
                notificationIntent.putExtra("EntryType", 5);
                break;
            default:
                WLogger.e(context, "PushNotification UnKnown Submission Type - " + melvodorSubmission.submissionMetaData.submissionType);
                return;
        }

        WLogger.e(this, "createAssessmentReminderNotification Triggered with - " + melvodorSubmission.toString());
        notificationIntent.putExtra("submission", melvodorSubmission);
        // SINGLE_TOP with CLEAR_TOP reuses a running assessment screen on top of the task instead
        // of stacking another one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationType notificationType = new NotificationType();
        notificationType.channelId = "generic_channel";
        notificationType.isCancelable = true;
        notificationType.notificationSmallIcon = com.melvodor.wooqertalk.R.drawable.launcher_icon_pink;
        notificationType.notificationTitle = "Assessment running";
        notificationType.notificationText = "Please complete the assessment before time runs out.";
        notificationType.notificationIcon = com.melvodor.wooqertalk.R.drawable.launcher_icon_pink;
        // The sum of the submission and evaluation ids, so for a nonzero evaluation id the
        // reminder is posted under a different id than the foreground notification.
        notificationType.notificationId = submissionId + evaluationId;
        notificationType.notificationType = 2;
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        // The request code is the reminder's notification id, so each reminder keeps its own
        // PendingIntent and extras.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationType.notificationId, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Reminders are posted only while AssessmentActivity.isActive is false. Otherwise the
        // intent is built and then dropped.
        if (!AssessmentActivity.isActive)
        {
            final RemoteViews notificationLayout = new RemoteViews(mContext.getPackageName(), com.melvodor.wooqertalk.R.layout.assessment_reminder_notification);
            notificationLayout.setTextViewText(R.id.assessment_notification_name_label, requiredData.evaluationInfo.processName);
            long minutesLeft = TimeUnit.SECONDS.toMinutes(secondsLeft);
            // Minutes are truncated, so 240 seconds shows "4 Min" and 150 seconds shows "2 Min".
            notificationLayout.setTextViewText(R.id.assessment_notification_timer_label, minutesLeft > 0 ? minutesLeft + " Min" : secondsLeft + " Sec");
            notificationLayout.setOnClickPendingIntent(R.id.assessment_notification_content, pendingIntent);
            NotificationHandler.createNormalNotification(context, pendingIntent, notificationType, 5, notificationLayout);
        }
    }


    //---------------------------------------- Notification Creation and Deletion ---------------------------------------------------------------


    public Notification createNotification(Context context, long submissionId)
    {
        // Builds a bare foreground notification with no name, timer or submission extra. It also
        // replaces mBuilder, so any later updateNotification call rebuilds from this builder.
        Intent notificationIntent = new Intent(context, AssessmentActivity.class);
        notificationIntent.putExtra("isEdit", true);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);
        final PendingIntent pendingIntent = stackBuilder.getPendingIntent((int) submissionId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        final RemoteViews notificationLayout = new RemoteViews(mContext.getPackageName(), com.melvodor.wooqertalk.R.layout.assessment_notification);
        mBuilder = new NotificationCompat.Builder(context, "process_foreground_service");
        mBuilder.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(false).setPriority(NotificationCompat.PRIORITY_MIN).setOngoing(true).setWhen(System.currentTimeMillis()).setOnlyAlertOnce(true).setCustomContentView(notificationLayout).build();

        notificationLayout.setOnClickPendingIntent(R.id.assessment_notification_content, pendingIntent);
        return mBuilder.build();
    }


    //------------------------------------------------------  helper methods  -----------------------------------------------------------------------

    private boolean isNotificationVisible(int notId)
    {
        Intent notificationIntent = new Intent(mContext, AssessmentActivity.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            pendingIntent = PendingIntent.getActivity(mContext, notId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else
        {
            pendingIntent = PendingIntent.getActivity(mContext, notId, notificationIntent, 0);
        }
        return pendingIntent != null;
    }

    private synchronized void checkIfAllSubmissionIdsAreFinished(long submissionId)
    {
        // Called from timer callbacks, main-thread callbacks and doWork, hence synchronized. It
        // removes the id, and if the set is now empty or was empty to begin with, it stops the
        // timer and cancels all work tagged "ASSESSMENT_WORK".
        clearNotification(submissionId);
        if (submissionIdSet.size() > 0)
        {
            submissionIdSet.remove(submissionId);
            if (submissionIdSet.size() == 0)
            {
                if (myTimerTask != null)
                {
                    myTimerTask.cancel();
                }
                if (timer != null)
                {
                    timer.cancel();
                }
                // Cancelling by tag stops every worker with that tag, not only this one, so other
                // running assessments end too.
                WorkManager.getInstance(mContext).cancelAllWorkByTag("ASSESSMENT_WORK");
            }
        } else
        {
            if (myTimerTask != null)
            {
                myTimerTask.cancel();
            }
            if (timer != null)
            {
                timer.cancel();
            }
            WorkManager.getInstance(mContext).cancelAllWorkByTag("ASSESSMENT_WORK");
        }

        // Reached on every path, so doWork is released even when other ids are still in the set.
        latch.countDown();
    }


    private void clearNotification(long submissionId)
    {
        // Uses the same int-cast submission id that the foreground notification was posted under.
        NotificationHandler.cancelNotification(mContext, (int) submissionId);

    }


    //------------------------------------------------- work Manager implementation ---------------------------------------------------------------------


    @NonNull
    @Override
    public Result doWork()
    {
        Data data = getInputData();
        if (data == null)
        {
            onStopped();
        }

        // A missing key reads as 0, and the check below rejects that.
        long evaluationId = data.getLong("evaluationId", 0);
        long submissionId = data.getLong("submissionId", 0);
        // Defaults to true, so input without "is_start" starts an assessment.
        boolean isStart = data.getBoolean("is_start", true);
        if (evaluationId == 0 || submissionId == 0)
        {
            onStopped();
            return Result.failure();
        }
        if (isStart)
        {
            // The start path tracks the id and begins the asynchronous load, then blocks this
            // worker thread until the run ends and the latch is released.
            submissionIdSet.add(submissionId);
            fetchRequiredData(mContext, evaluationId, submissionId);
            try
            {
                latch.await();
            } catch (InterruptedException e)
            {
                // If interrupted, the stack trace is printed and the worker still returns success.
                e.printStackTrace();
            }
        } else
        {
            WLogger.e(this, "Stop Assessment service : " + submissionId);
            // The stop path tracks no ids, so the call takes its empty-set branch. It clears this
            // id's notification and cancels all tagged assessment work, including workers running
            // other assessments. The latch is released before await is reached, so await returns
            // at once.
            checkIfAllSubmissionIdsAreFinished(submissionId);
            try
            {
                latch.await();
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }


        // The count is already zero here, so this call changes nothing before success is returned.
        latch.countDown();
        return Result.success();
    }

    /**
     * WorkManager calls this on cancellation, including through cancelAllWorkByTag. It disposes
     * the streams, stops the timer, empties the set and releases the latch so the blocked doWork
     * can return.
     */
    @Override
    public void onStopped()
    {
        if (compositeDisposable != null)
        {
            compositeDisposable.dispose();
        }
        if (myTimerTask != null)
        {
            myTimerTask.cancel();
        }
        if (timer != null)
        {
            timer.cancel();
        }
        if (submissionIdSet != null)
        {
            submissionIdSet.clear();
        }
        latch.countDown();
        super.onStopped();
    }

}
