/*
 * Stand-in for com.google.android.gms.analytics.HitBuilders, from Google Analytics for Android (play-services-analytics; its -impl AAR is
 * not served here). An analytics service is not rebuilt: this plain stand-in takes the calls and
 * sends nothing.
 * EventBuilder collects the event's fields under Google Analytics' parameter names.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
