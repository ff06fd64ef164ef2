package com.android.melvodor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager of full-page images; a tap on a page is passed on with the page's position.
 */
public class ViewPagerAdapter extends PagerAdapter {

    public interface OnPagerItemClickListener {
        void onItemClick(int pos);
    }

    private final Context context;
    private final int[] images;
    private final OnPagerItemClickListener onPagerItemClickListener;

    public ViewPagerAdapter(Context context, int[] images, OnPagerItemClickListener onPagerItemClickListener) {
        this.context = context;
        this.images = images;
        this.onPagerItemClickListener = onPagerItemClickListener;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images[position]);
        imageView.setOnClickListener(v -> {
            if (onPagerItemClickListener != null) {
                onPagerItemClickListener.onItemClick(position);
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
