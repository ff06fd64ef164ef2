/*
 * Shows images full screen in two ViewPagers fed by FullScreenImageAdapter and the shared
 * ImageLoader. The optional "questionimageurl" extra fills the upper pager with that one image;
 * without it that pager is hidden. The "filepaths" list fills the main pager, which opens at the
 * "position" extra. If there is no "filepaths" extra, the activity finishes at once.
 */
package com.android.melvodor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.melvodor.adapters.FullScreenImageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

public class FullScreenViewActivity extends MelvodorBaseActivity {
    private ViewPager viewPager;
    private FullScreenImageAdapter fullscreenAdapter;
    private TextView done;
    private TextView tapToSelect;
    private int imageIndex;
    private FullScreenImageAdapter questionImageAdapter;
    private ViewPager questionImagePager;
    private ImageView imageSelectedTick;
    Boolean isMultipleSelect;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen may turn to any of the four orientations the sensor reports.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        setContentView(R.layout.activity_fullscreen_view);
        viewPager = (ViewPager) findViewById(R.id.pager);
        questionImagePager = (ViewPager) findViewById(R.id.questionImagePager);
        done = (TextView) findViewById(R.id.done);
        tapToSelect = (TextView) findViewById(R.id.tapToSelect);
        imageSelectedTick = (ImageView) findViewById(R.id.imageSelectedTick);
        isMultipleSelect = false;
        Intent i = getIntent();
        int position = i.getIntExtra("position", 0);
        ArrayList<String> de = new ArrayList<String>();
        ArrayList<String> images = new ArrayList<String>();

        String questionImageUrl = i.getStringExtra("questionimageurl");

        // The list read here replaces the empty one created above and is null when the extra is
        // absent, which the next check handles.
        images = i.getStringArrayListExtra("filepaths");

        if (questionImageUrl != null) {

            de.add(questionImageUrl);
            questionImageAdapter = new FullScreenImageAdapter(FullScreenViewActivity.this, de, ImageLoader.getInstance());
            questionImagePager.setAdapter(questionImageAdapter);
        }
        else
            questionImagePager.setVisibility(View.GONE);

        // finish() only schedules closing, so the return is needed to keep the code below from
        // using a null list.
        if (images == null) {
            FullScreenViewActivity.this.finish();
            return;
        }
        // An empty list hides the main pager instead of giving it an adapter; the page listener
        // below is still attached to it.
        if (images.size() > 0) {
            fullscreenAdapter = new FullScreenImageAdapter(FullScreenViewActivity.this,
                    images, ImageLoader.getInstance());

            viewPager.setAdapter(fullscreenAdapter);
            // position defaults to 0, the first image, when the extra is missing.
            viewPager.setCurrentItem(position);
        }
        else
            viewPager.setVisibility(View.GONE);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
