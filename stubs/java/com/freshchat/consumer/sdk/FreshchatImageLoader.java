/*
 * Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.FreshchatImageLoader (see Freshchat
 * here): the image loader the app hands to the SDK (its CustomImageLoader implements it).
 */
package com.freshchat.consumer.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface FreshchatImageLoader {

    void load(FreshchatImageLoaderRequest request, ImageView imageView);

    Bitmap get(FreshchatImageLoaderRequest request);

    void fetch(FreshchatImageLoaderRequest request);
}
