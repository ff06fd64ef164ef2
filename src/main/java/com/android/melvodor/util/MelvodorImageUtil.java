/*
 * Loads an image from a URL into an ImageView as a centred square crop that MelvodorUtility
 * rounds, using Universal Image Loader's singleton. A null or empty URL shows the error image at
 * once. Otherwise the URL is resolved first, and the loading image and gray circular background
 * show while the image loads. The error image returns if loading fails. If the view has not been
 * measured yet, rounding waits for its first layout.
 */
package com.android.melvodor.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

/**
 * Image Util class which will help us in providing Image Related Services in this app.
 */
public class MelvodorImageUtil {

    /**
     * errorImageId and loadingImageId are drawable resources shown centred and unscaled over the
     * gray circular background; that background is cleared only once a bitmap has loaded.
     */
    public static void setCircularImageFromUrl(final ImageView imageView, final String url, final int errorImageId, final int loadingImageId) {

        if(url==null || url.isEmpty()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(errorImageId);
            imageView.setBackgroundResource(R.drawable.circular_gray_background);

        } else {

            String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(url, MelvodorApplication.getAppContext(), null, true);
            final ImageLoader imageLoader = ImageLoader.getInstance();

            imageLoader.displayImage(resolvedUrl, imageView, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    WLogger.d("URL:", imageUri);

                    Bitmap bitmap = null;

                    // Crops the largest centred square: for a 400x300 image, x = 200 - 150 = 50
                    // with side 300, keeping columns 50 to 349; the portrait branch does the same
                    // along the y axis.
                    if (loadedImage.getWidth() >= loadedImage.getHeight()) {

                        bitmap = Bitmap.createBitmap(
                                loadedImage,
                                loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2,
                                0,
                                loadedImage.getHeight(),
                                loadedImage.getHeight()
                        );

                    } else {

                        bitmap = Bitmap.createBitmap(
                                loadedImage,
                                0,
                                loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2,
                                loadedImage.getWidth(),
                                loadedImage.getWidth()
                        );
                    }

                    // Removes the gray circle placeholder set by the loading and failure states so
                    // it does not show around the rounded bitmap.
                    imageView.setBackgroundResource(0);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // A measured height of zero means the view has not been laid out yet, so the
                    // rounding size would be zero; the listener waits for the first layout and
                    // removes itself so it runs only once.
                    if (imageView.getMeasuredHeight() == 0) {

                        // Copied into a final local so the anonymous layout listener can capture
                        // it.
                        final Bitmap regularProfileBitmap = bitmap;
                        imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                imageView.removeOnLayoutChangeListener(this);
                                imageView.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(regularProfileBitmap, DisplayUtil.dpToPx(imageView.getMeasuredHeight())));
                            }
                        });

                    } else {
                        imageView.setImageBitmap(MelvodorUtility.getInstance().getRoundedImage(bitmap, DisplayUtil.dpToPx(imageView.getMeasuredHeight())));

                    }

                }

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);

                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setImageResource(loadingImageId);
                    imageView.setBackgroundResource(R.drawable.circular_gray_background);

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);

                    imageView.setScaleType(ImageView.ScaleType.CENTER);
                    imageView.setImageResource(errorImageId);
                    imageView.setBackgroundResource(R.drawable.circular_gray_background);
                }

            });
        }

    }

}
