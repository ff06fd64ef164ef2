/*
 * Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.FreshchatConfig (see Freshchat here).
 * Nothing reads the settings, so they are taken and not kept.
 */
package com.freshchat.consumer.sdk;

public class FreshchatConfig {

    public FreshchatConfig(String appId, String appKey) {
    }

    public FreshchatConfig setCameraCaptureEnabled(boolean enabled) {
        return this;
    }

    public FreshchatConfig setGallerySelectionEnabled(boolean enabled) {
        return this;
    }
}
