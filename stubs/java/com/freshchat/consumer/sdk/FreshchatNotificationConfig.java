/*
 * Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.FreshchatNotificationConfig (see
 * Freshchat here). Nothing reads the settings, so they are taken and not kept.
 */
package com.freshchat.consumer.sdk;

public class FreshchatNotificationConfig {

    public FreshchatNotificationConfig setNotificationSoundEnabled(boolean enabled) {
        return this;
    }

    public FreshchatNotificationConfig setSmallIcon(int smallIcon) {
        return this;
    }

    public FreshchatNotificationConfig setPriority(int priority) {
        return this;
    }
}
