/*
 * Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.FreshchatUser (see Freshchat here).
 * No server hands out a restore id here, so getRestoreId gives null.
 */
package com.freshchat.consumer.sdk;

public class FreshchatUser {

    private String firstName;
    private String restoreId;

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getRestoreId() {
        return restoreId;
    }
}
