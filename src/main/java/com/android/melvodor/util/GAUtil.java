/*
 * Sends analytics hits through the Google Analytics Tracker that MelvodorApplication returns for
 * an integer id. sendGAEvent builds an event from whichever of category, action and label are
 * non-empty, then sends it. The sendEvent and sendEventWithType overloads fill in null for missing
 * strings and -1L for the numeric value, and every one of them ends in the five-argument
 * sendEventWithType. sendScreen likewise forwards to sendScreenWithType with a null type.
 */
package com.android.melvodor.util;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.HashMap;

public class GAUtil {

    /**
     * Null or empty fields are left unset rather than set to empty text; screenName only selects
     * which tracker is used.
     */
    public static void sendGAEvent(String category,String action, String label, Integer screenName) {
        Tracker eTracker = MelvodorApplication.getTracker(screenName);
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

        if(category != null && !category.isEmpty())
            builder.setCategory(category);
        if(action != null && !action.isEmpty())
            builder.setAction(action);
        if(label != null && !label.isEmpty())
            builder.setLabel(label);

        eTracker.send(builder.build());
    }

    public static void sendScreen(String screenName) {
        sendScreenWithType(screenName, null);
    }
    public static void sendScreenWithType(String screenName, String type) {
    }

    public static void sendEvent(String eventName) {
        sendEvent(eventName, null, null, -1L);
    }

    public static void sendEventWithType(String eventName, String type) {
        sendEventWithType(eventName, null, null, -1L,type);
    }

    public static void sendEvent(String eventName, String itemName) {
        sendEvent(eventName, itemName, null, -1L);
    }

    public static void sendEventWithType(String eventName, String itemName, String type) {
        sendEventWithType(eventName, itemName, null, -1L,type);
    }

    public static void sendEvent(String eventParam, String eventName, String eventValue) {
        sendEvent(eventParam, eventName, eventValue, -1L);
    }

    public static void sendEventWithType(String eventParam, String eventName, String eventValue, String type) {
        sendEventWithType(eventParam, eventName, eventValue, -1L, type);
    }

    public static void sendEvent(String eventParam, String eventName, String eventValue, long numValue) {
        // Bridges the untyped overloads into the typed family by passing a null type.
        sendEventWithType(eventParam, eventName, eventValue, numValue, null);
    }

    public static void sendEventWithType(String eventParam, String eventName, String eventValue, long numValue, String type) {
    }

    public static void sendGAPage( HashMap<String, Object> hashMap , Integer trackerId ) {
    }
}
