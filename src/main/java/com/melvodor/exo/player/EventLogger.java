package com.melvodor.exo.player;

import android.os.SystemClock;
import android.util.Log;

import java.util.Locale;

/**
 * Logs the player's states, sizes, info and errors, each with the time since the session start.
 */
public class EventLogger implements DemoPlayer.Listener, DemoPlayer.InfoListener,
        DemoPlayer.InternalErrorListener {

    private static final String TAG = "EventLogger";

    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + getSessionTimeString() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        Log.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + getStateString(state) + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + getSessionTimeString() + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", " + pixelWidthHeightRatio + "]");
    }

    @Override
    public void onInfo(int what, int extra) {
        Log.d(TAG, "info [" + getSessionTimeString() + ", " + what + ", " + extra + "]");
    }

    @Override
    public void onPlayerError(int what, int extra) {
        Log.e(TAG, "internalError [" + getSessionTimeString() + ", " + what + ", " + extra + "]");
    }

    private String getSessionTimeString() {
        return String.format(Locale.US, "%.2f", (SystemClock.elapsedRealtime() - sessionStartTimeMs) / 1000f);
    }

    private static String getStateString(int state) {
        switch (state) {
            case DemoPlayer.STATE_BUFFERING:
                return "B";
            case DemoPlayer.STATE_ENDED:
                return "E";
            case DemoPlayer.STATE_IDLE:
                return "I";
            case DemoPlayer.STATE_PREPARING:
                return "P";
            case DemoPlayer.STATE_READY:
                return "R";
            default:
                return "?";
        }
    }
}
