/*
 * Drives a stopwatch question row: a start/stop button, a running hh:mm:ss readout and, after a
 * stop, a duration line with a reset icon. Timer state lives in swStartTime and swDuration and is
 * mirrored into the shared Answer: userAnswer holds whole seconds, and userInvalidAnswer holds the
 * start time while running or the milliseconds once stopped. updateQuestion is the entry point on
 * bind. Preview mode renders the stored duration read-only; otherwise setStopWatchLayout rebuilds
 * the state from the answer and then resumes, stops or clears the watch. Each state change is
 * pushed through mListener.createorUpdateQuestionAnswer.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * swStartTime of 0 means the watch is idle. Any other value is the SystemClock.elapsedRealtime()
 * reading when it started.
 */
public class StopWatchViewHolder extends BaseViewHolder implements UpdateQuestion {

    private ConstraintLayout swResetLayout;
    private LinearLayout swTimerLayout;
    private AppCompatButton btnSwStart;
    private TextView tvSwTimer, tvSwDuration;
    private ImageView ivSwReset;

    /**
     * Both values are in milliseconds; every tick recomputes swDuration while running, and
     * stopTimer reads it to fill the answer.
     */
    private Long swStartTime = 0L, swDuration = 0L;

    /**
     * Ticks are posted to this handler, which uses the looper of the thread that builds the
     * holder, so updateTimerThread runs there and can update views.
     */
    private Handler stopwatchHandler = new Handler();

    public StopWatchViewHolder(View itemView, Context context,
                               ImageLoader imageLoader,
                               ViewHolderInteraction listener, boolean isPreview,
                               int position, ProcessActivity.State currentState,
                               int createUpdateMode, ArrayList<Long> mStartTimeList,
                               ArrayList<Long> mDuration, SubmissionMetaData submissionMetaData,
                               int sectionIndex) {
        super(itemView, context, imageLoader, listener, isPreview, position, currentState,
                createUpdateMode, mStartTimeList, mDuration, submissionMetaData, sectionIndex);

        swTimerLayout = (LinearLayout) itemView.findViewById(R.id.swTimerLayout);
        swResetLayout = (ConstraintLayout) itemView.findViewById(R.id.swResetLayout);
        tvSwTimer = (TextView) itemView.findViewById(R.id.tvSwTimer);
        btnSwStart = (AppCompatButton) itemView.findViewById(R.id.btnSwStart);
        tvSwDuration = (TextView) itemView.findViewById(R.id.tvSwDuration);
        ivSwReset = (ImageView) itemView.findViewById(R.id.ivSwReset);
        swResetLayout.setVisibility(View.GONE);

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only a running watch resumes ticking on reattach. Removing first keeps a single
                // pending tick, since two queued copies would each repost themselves and update
                // the readout twice a second.
                if (swStartTime != 0L) {
                    stopwatchHandler.removeCallbacks(updateTimerThread);
                    stopwatchHandler.post(updateTimerThread);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticks while the row is off screen; swStartTime is kept, so the elapsed
                // time is still correct when the row comes back.
                stopwatchHandler.removeCallbacks(updateTimerThread);
            }
        });

        btnSwStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The same button starts an idle watch and stops a running one; stopTimer disables
                // it afterwards, so a stopped watch must be reset before it can start again.
                if (swStartTime == 0L) {
                    startTimer();
                } else {
                    stopTimer(false);
                }

            }
        });

        ivSwReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored result and saves the unanswered state before redrawing.
                // swStartTime is already 0 here because the reset icon only becomes usable after
                // stopTimer.
                swDuration = 0L;
                answer.userAnswer = null;
                answer.userInvalidAnswer = null;
                answer.isAnswered = false;
                helper.validateQuestion();
                mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());

                // For qType 47 the audit score is recomputed from the cleared answer and passed to
                // setScore, as stopTimer does for a new duration.
                if (question.qType == 47) {
                    double yourScore = MelvodorUtility.calculateAuditQuestionAnswerScore(question, answer);
                    double maxScore = MelvodorUtility.calculateAuditQuestionMaxScore(question, answer);

                    setScore(question, answer, yourScore, maxScore);
                }

                swResetLayout.setVisibility(View.GONE);
                int hours = 0, minutes = 0, seconds = 0;
                String timerText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                tvSwTimer.setText(timerText);

                // Re-enables the button that stopTimer greyed out and disabled; its text already
                // reads start.
                btnSwStart.setBackgroundResource(R.drawable.green_round_corner);
                btnSwStart.setEnabled(true);
                btnSwStart.setAlpha(1);
            }
        });
    }

    /**
     * Rebuilds the watch from the answer, checked in this order. A not-applicable mark clears
     * everything. An empty userInvalidAnswer with a missing, empty or -1 userAnswer clears the
     * watch and, if it is still marked answered, saves it as unanswered. An empty
     * userInvalidAnswer with a numeric userAnswer is taken as seconds and shown as stopped. A
     * filled userInvalidAnswer on an incomplete answer is a start time and resumes ticking. A
     * complete answer uses userInvalidAnswer as the duration in milliseconds.
     */
    private void setStopWatchLayout() {
        helper.validateQuestion();

        if (answer.markedNa) {
            swDuration = 0L;
            swStartTime = 0L;
            stopwatchHandler.removeCallbacks(updateTimerThread);
            swResetLayout.setVisibility(View.GONE);
            int hours = 0, minutes = 0, seconds = 0;
            String timerText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            tvSwTimer.setText(timerText);

            btnSwStart.setText(R.string.start);
            btnSwStart.setBackgroundResource(R.drawable.green_round_corner);
            btnSwStart.setEnabled(true);
            btnSwStart.setAlpha(1);
            return;
        }

        // userInvalidAnswer holds the start time while running, or the duration in ms once stopped
        if (!answer.isAnswered || answer.userAnswer == null ||
                answer.userInvalidAnswer == null || answer.userInvalidAnswer.isEmpty()) {

            if (answer.userInvalidAnswer == null || answer.userInvalidAnswer.isEmpty()) {
                if (answer.userAnswer == null || answer.userAnswer.isEmpty() ||
                        Long.parseLong(answer.userAnswer) == -1) {

                    swDuration = 0L;
                    swStartTime = 0L;
                    stopwatchHandler.removeCallbacks(updateTimerThread);
                    swResetLayout.setVisibility(View.GONE);
                    int hours = 0, minutes = 0, seconds = 0;
                    String timerText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                    tvSwTimer.setText(timerText);

                    btnSwStart.setText(R.string.start);
                    btnSwStart.setBackgroundResource(R.drawable.green_round_corner);
                    btnSwStart.setEnabled(true);
                    btnSwStart.setAlpha(1);

                    if (answer.isAnswered) {
                        answer.isAnswered = false;
                        helper.validateQuestion();
                        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                    }

                    return;
                }

                try {
                    // userAnswer holds whole seconds, so 90 becomes 90000 ms; stopTimer(false)
                    // then redraws and saves the answer back with userInvalidAnswer filled.
                    swDuration = Long.parseLong(answer.userAnswer) * 1000L;
                } catch (Exception e) {
                    swDuration = 0L;
                }

                stopTimer(false);
            } else {

                try {
                    // An unparsable start time falls back to 0, which the tick then measures from,
                    // so the readout shows the time since boot.
                    swStartTime = Long.valueOf(answer.userInvalidAnswer);
                } catch (Exception e) {
                    swStartTime = 0L;
                }
                // A start time read back from the answer resumes ticking. It is only comparable to
                // elapsedRealtime within the same boot.
                stopwatchHandler.postDelayed(updateTimerThread, 0);

                swResetLayout.setVisibility(View.GONE);

                btnSwStart.setText(R.string.stop);
                btnSwStart.setBackgroundResource(R.drawable.red_round_corner);
                btnSwStart.setEnabled(true);
                btnSwStart.setAlpha(1);

                swResetLayout.setVisibility(View.GONE);
            }
        } else {

            // A complete answer takes its duration from the millisecond field, which keeps the
            // sub-second part that userAnswer's whole seconds drop.
            try {
                swDuration = Long.valueOf(answer.userInvalidAnswer);
            } catch (Exception e) {
                swDuration = 0L;
            }

            // stopTimer(false) writes the same values back through the listener, so every bind of
            // an answered row saves the answer again.
            stopTimer(false);
        }
    }

    /**
     * Records the start as an elapsedRealtime reading and stores it in userInvalidAnswer with
     * userAnswer cleared, so setStopWatchLayout recognises a running watch after a rebind. The
     * answer stays unanswered until stopTimer runs.
     */
    private void startTimer() {

        // elapsedRealtime keeps counting during deep sleep, so time spent asleep is counted.
        swStartTime = SystemClock.elapsedRealtime();
        answer.userAnswer = null;
        answer.userInvalidAnswer = swStartTime.toString();
        answer.isAnswered = false;
        mListener.updateStartTime(getAdapterPosition());
        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
        helper.validateQuestion();

        // A zero delay queues the first tick for the handler's next pass instead of a second
        // later, so the readout updates at once.
        stopwatchHandler.postDelayed(updateTimerThread, 0);
        btnSwStart.setText(R.string.stop);
        btnSwStart.setBackgroundResource(R.drawable.red_round_corner);
        btnSwStart.setEnabled(true);
        btnSwStart.setAlpha(1);

        swResetLayout.setVisibility(View.GONE);
    }

    /**
     * Each run recomputes the elapsed time from swStartTime instead of adding a second, so late
     * ticks do not drift, and then reposts itself. Hours wrap modulo 24, so 3,725,000 ms shows
     * 01:02:05 and 25 hours shows 01:00:00.
     */
    private Runnable updateTimerThread = new Runnable() {
        public void run() {
            swDuration = (SystemClock.elapsedRealtime() - swStartTime);
            long seconds = ((swDuration / 1000) % 60);
            long minutes = ((swDuration / (1000 * 60)) % 60);
            long hours = ((swDuration / (1000 * 60 * 60)) % 24);
            String timerText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
            tvSwTimer.setText(timerText);

            stopwatchHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Zeroes swStartTime and cancels ticks before formatting swDuration. With isPreview true it
     * only draws the duration and readout; otherwise it also disables the button and saves the
     * result.
     */
    private void stopTimer(boolean isPreview) {
        swStartTime = 0L;
        stopwatchHandler.removeCallbacks(updateTimerThread);

        long seconds = ((swDuration / 1000) % 60);
        long minutes = ((swDuration / (1000 * 60)) % 60);
        long hours = ((swDuration / (1000 * 60 * 60)) % 24);

        String durationText = "";
        // The duration line starts at the largest non-zero unit and includes every unit below it:
        // 3,725,000 ms gives 01 hour 02 minutes 05 seconds, 65,000 ms gives 01 minutes 05 seconds,
        // and 5,000 ms gives 05 seconds.
        if (hours > 0) {
            durationText += String.format("%02d", hours);
            durationText += " hour" + " " + String.format("%02d", minutes);
            durationText += " minutes" + " " + String.format("%02d", seconds) + " seconds";
        } else if (minutes > 0) {
            durationText += String.format("%02d", minutes);
            durationText += " minutes" + " " + String.format("%02d", seconds) + " seconds";
        } else {
            durationText += String.format("%02d", seconds) + " seconds";
        }

        tvSwDuration.setText(durationText);

        String timerText = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        tvSwTimer.setText(timerText);
        swResetLayout.setVisibility(View.VISIBLE);

        if (!isPreview) {
            btnSwStart.setText(R.string.start);
            btnSwStart.setBackgroundResource(R.drawable.grey_all_round_corner);
            btnSwStart.setAlpha((float) 0.3);
            btnSwStart.setEnabled(false);
            // Saves both forms: 3,725,400 ms becomes userAnswer 3725 and userInvalidAnswer
            // 3725400. The second is what setStopWatchLayout reads back for a complete answer.
            answer.userAnswer = String.valueOf(swDuration / 1000);
            answer.userInvalidAnswer = swDuration.toString();
            answer.isAnswered = true;
            helper.validateQuestion();
            mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());

            if (question.qType == 47) {
                double yourScore = MelvodorUtility.calculateAuditQuestionAnswerScore(question, answer);
                double maxScore = MelvodorUtility.calculateAuditQuestionMaxScore(question, answer);

                setScore(question, answer, yourScore, maxScore);
            }
        }

    }

    @Override
    public void setScore(Question question, Answer answer, double yourScore, double maxScore) {
        baseSetScore(question, answer, yourScore, maxScore);
    }

    @Override
    public void updateQuestion(boolean isSaved, Question question, Answer answer,
                               List<EvaluationEvidence> listEvidence, boolean isReset) {
        baseUpdateQuestion(isSaved, question, answer, listEvidence, isReset);

        // In preview the stored duration is shown read-only; otherwise setStopWatchLayout restores
        // the interactive state.
        if (mIsPreview) {
            // Prefers the millisecond field when both are set and falls back to seconds times
            // 1000; with no userAnswer, swDuration keeps its previous value.
            if (!TextUtils.isEmpty(answer.userAnswer) && !TextUtils.isEmpty(answer.userInvalidAnswer)) {
                swDuration = Long.valueOf(answer.userInvalidAnswer);
            } else if (!TextUtils.isEmpty(answer.userAnswer)) {
                try {
                    swDuration = Long.parseLong(answer.userAnswer) * 1000L;
                } catch (Exception e) {
                    swDuration = 0L;
                }
            }

            stopTimer(true);
            tvSwDuration.setTextColor(mContext.getResources().getColor(R.color.black));
            swResetLayout.setVisibility(View.VISIBLE);
            ivSwReset.setVisibility(View.GONE);
            swTimerLayout.setVisibility(View.GONE);

            // Removing the click listener keeps the preview row from starting the watch.
            btnSwStart.setOnClickListener(null);
        } else {
            setStopWatchLayout();
        }
    }

}
