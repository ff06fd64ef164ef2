package com.android.melvodor.helpers;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.melvodor.util.WLogger;
import com.freshchat.consumer.sdk.FreshchatImageLoader;
import com.freshchat.consumer.sdk.FreshchatImageLoaderRequest;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Image loader handed to the support chat SDK; it loads the images through Picasso.
 */
public class CustomImageLoader implements FreshchatImageLoader {

    @Override
    public void load(FreshchatImageLoaderRequest request, ImageView imageView) {
        Picasso.get().load(request.getUri()).into(imageView);
    }

    @Override
    public Bitmap get(FreshchatImageLoaderRequest request) {
        try {
            return Picasso.get().load(request.getUri()).get();
        } catch (IOException e) {
            WLogger.e(this, e.getMessage());
            return null;
        }
    }

    @Override
    public void fetch(FreshchatImageLoaderRequest request) {
        Picasso.get().load(request.getUri()).fetch();
    }
}
