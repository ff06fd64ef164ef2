/*
 * Runs a callback after a short delay, giving a touch ripple time to play before its action;
 * callers subclass it and implement onRippleCompleted.
 */
package com.android.melvodor.helpers.generic;

import android.os.Handler;

public abstract class RippleEventHelper {

    public static final int rippleDuration = 100;

    public static void notifyAfterRippleAction(final RippleEventHelper rippleEventHelper) {
        // The Handler binds to the calling thread's Looper, so it must be created on a Looper
        // thread, and the callback runs there.
        Handler rippleDurationHandler = new Handler();
        rippleDurationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    rippleEventHelper.onRippleCompleted();
                }catch (IllegalStateException e){

                }
            }
        }, rippleDuration);
    }

    /**
     * Same as above with a caller-chosen delay in milliseconds, but here an IllegalStateException
     * from the callback is not caught.
     */
    public static void notifyAfterRippleActionWithDelay(final RippleEventHelper rippleEventHelper, int customRippleDuration) {
        Handler rippleDurationHandler = new Handler();
        rippleDurationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rippleEventHelper.onRippleCompleted();
            }
        }, customRippleDuration);
    }

    public abstract void onRippleCompleted();
}
