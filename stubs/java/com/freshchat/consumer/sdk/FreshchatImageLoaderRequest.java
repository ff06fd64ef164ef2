/*
 * Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.FreshchatImageLoaderRequest (see
 * Freshchat here): the image an image loader is asked for.
 */
package com.freshchat.consumer.sdk;

import android.net.Uri;

public class FreshchatImageLoaderRequest {

    private final Uri uri;

    public FreshchatImageLoaderRequest(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
