/*
 * Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk.Freshchat), which no registry here
 * serves. A chat service is not rebuilt: this plain stand-in keeps the user the app sets and
 * takes its calls; it opens no conversation and talks to no server.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

import java.util.Map;

public class Freshchat {

    private static Freshchat instance;

    private FreshchatUser user = new FreshchatUser();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public static void setImageLoader(FreshchatImageLoader imageLoader) {
    }

    public static void showConversations(Context context, ConversationOptions options) {
    }

    public static void resetUser(Context context) {
        getInstance(context).user = new FreshchatUser();
    }

    public void init(FreshchatConfig config) {
    }

    public void setNotificationConfig(FreshchatNotificationConfig config) {
    }

    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser user) throws MethodNotAllowedException {
        this.user = user;
        return this;
    }

    public void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
    }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
    }
}
