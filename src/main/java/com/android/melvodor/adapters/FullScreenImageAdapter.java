/*
 * Pages through full-screen images given as paths or as http, https or file URIs, with one
 * TouchImageView per page loaded through the supplied ImageLoader. instantiateItem inflates a
 * page, rewrites a plain path in the shared list to a file URI, starts the load and adds the page
 * to the ViewPager. destroyItem removes that page again. The image view stays hidden while loading
 * and after a failure or cancel, and shows only once a bitmap arrives.
 */
package com.android.melvodor.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.melvodor.util.WLogger;
import com.android.melvodor.views.TouchImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;

import java.io.File;
import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {

    private Activity _activity;
    /**
     * Held by reference, so rewrites made in instantiateItem are seen by whoever passed the list
     * in.
     */
    private ArrayList<String> _imagePaths;
    private LayoutInflater inflater;
    ImageLoader mImageLoader;

    // constructor
    public FullScreenImageAdapter(Activity activity, ArrayList<String> imagePaths, ImageLoader imageLoader) {
        this.mImageLoader = imageLoader;
        this._activity = activity;
        this._imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return this._imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page root returned by instantiateItem is cast to RelativeLayout here and in
        // destroyItem, so the layout root must be one.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        inflater = (LayoutInflater) _activity
                .getSystemService("layout_inflater");
        View viewLayout = inflater.inflate(R.layout.image_attachment_viewer_fullscreen, container,
                false);

        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);

        // Local paths are converted to file:// URIs for the image loader
        if (!_imagePaths.get(position).startsWith("http://") && !_imagePaths.get(position).startsWith("https://")
                && !_imagePaths.get(position).startsWith("file://")) {
            File file = new File(_imagePaths.get(position));
            String fileUri = Uri.fromFile(file).toString();
            _imagePaths.set(position, Uri.decode(fileUri));
        }
        mImageLoader.displayImage(_imagePaths.get(position), imgDisplay, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                super.onLoadingStarted(imageUri, view);
                // Hidden until onLoadingComplete shows it; a failed load leaves the page blank.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                super.onLoadingCancelled(imageUri, view);
                if (view != null)
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                WLogger.d(this, "imageUri : " + imageUri);

                ((ImageView) view).setImageBitmap(loadedImage);
                view.setVisibility(View.VISIBLE);

            }
        });
        ((ViewPager) container).addView(viewLayout);

        // This view is the key object that isViewFromObject and destroyItem later receive back.
        return viewLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }
}
