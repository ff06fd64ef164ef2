/*
 * Stand-in for com.google.android.gms.analytics.Tracker, from Google Analytics for Android (play-services-analytics; its -impl AAR is
 * not served here). An analytics service is not rebuilt: this plain stand-in takes the calls and
 * sends nothing.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void send(Map<String, String> params) {
    }
}
