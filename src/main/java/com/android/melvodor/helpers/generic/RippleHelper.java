/*
 * Clicks a view programmatically after a short delay so its ripple can play first.
 */
package com.android.melvodor.helpers.generic;

import android.os.Handler;
import android.view.View;

import com.android.melvodor.util.WLogger;

public abstract class RippleHelper {

    /**
     * Not final: changing it alters the delay for every later call.
     */
    public static int rippleDuration = 80;

    public static void performActionAfterRipple(View view) {

        Handler rippleDurationHandler = new Handler();
        rippleDurationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null view is skipped, and any exception from the click handler is logged
                    // instead of propagating out of the posted runnable.
                    if (view != null) {
                        view.performClick();
                    }
                } catch (Exception e) {
                    WLogger.e(RippleHelper.class.getSimpleName(), "Exception on performActionAfterRipple - " + e.getMessage());
                }
            }
        }, rippleDuration);
    }
}
