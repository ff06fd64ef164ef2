/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics, from Google Analytics for Android (play-services-analytics; its -impl AAR is
 * not served here). An analytics service is not rebuilt: this plain stand-in takes the calls and
 * sends nothing.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the given tracker configuration (an XML resource id). */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
