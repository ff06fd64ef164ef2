package com.android.melvodor.helpers;

import java.util.TimerTask;

/**
 * Countdown of a timed assessment, scheduled once a second. Each run reports the seconds still
 * remaining and counts one down; the run that finds none left reports 0, cancels the task and
 * calls stopTimer.
 */
public class MyTimerTask extends TimerTask {
    private int secondsRemaining;
    private OnTimerChangeListener onTimerChangeListener;

    public MyTimerTask(int secondsRemaining, OnTimerChangeListener onTimerChangeListener) {
        this.secondsRemaining = secondsRemaining;
        this.onTimerChangeListener = onTimerChangeListener;
    }

    @Override
    public void run() {
        if (secondsRemaining > 0) {
            onTimerChangeListener.updateTimerProgress(secondsRemaining);
            secondsRemaining--;
        } else {
            onTimerChangeListener.updateTimerProgress(0);
            cancel();
            onTimerChangeListener.stopTimer();
        }
    }

    public interface OnTimerChangeListener {
        void updateTimerProgress(int secondsRemaining);

        void stopTimer();
    }
}
