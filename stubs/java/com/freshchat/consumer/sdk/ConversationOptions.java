/*
 * Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.ConversationOptions (see Freshchat
 * here). No conversation list is shown, so the filter is taken and not kept.
 */
package com.freshchat.consumer.sdk;

import java.util.Collection;

public class ConversationOptions {

    public ConversationOptions filterByTags(Collection<String> tags, String filteredViewTitle) {
        return this;
    }
}
