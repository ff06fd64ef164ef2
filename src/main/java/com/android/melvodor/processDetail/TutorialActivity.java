/*
 * Shows a tutorial that the user steps through by tapping its pages. Tapping the last page opens
 * AssessmentActivity with the received submission and closes the tutorial. The set of page images
 * depends on the device aspect ratio. Back returns to the first page before it leaves the screen.
 */
package com.android.melvodor.processDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.melvodor.adapters.ViewPagerAdapter;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.helpers.CustomViewPager;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

public class TutorialActivity extends AppCompatActivity {

    private CustomViewPager customViewPager;
    private MelvodorSubmission melvodorSubmission;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        getIntentExtras();
        initViewPager();
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        // Set by openTutorialActivity and forwarded unchanged to AssessmentActivity.
        melvodorSubmission = (MelvodorSubmission) intent.getSerializableExtra("submission");
    }

    private void initViewPager() {
        customViewPager = findViewById(R.id.tutorial_view_pager);
        // Pages advance only through onItemClick below.
        customViewPager.disableScroll(true);

        // A ratio of 1.8 or more picks the 1_2 images, otherwise the 3_4 ones. Both arrays are
        // instance fields set before onCreate runs, although they are declared further down.
        final int pagerImages[] = MelvodorUtility.getDeviceAspectRation(this) >= 1.8 ? tutImages_1_2 : tutImages_3_4;
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(TutorialActivity.this, pagerImages, new ViewPagerAdapter.OnPagerItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // With two images, a tap on page 0 moves to page 1. A tap on page 1 starts the
                // assessment with EntryType 1 and isEdit false, and finish removes the tutorial
                // from the task.
                if (pos == pagerImages.length - 1) {
                    Bundle args = new Bundle();
                    args.putInt("EntryType", 1);
                    args.putSerializable("submission", melvodorSubmission);
                    args.putBoolean("isEdit", false);
                    Intent intent = new Intent(TutorialActivity.this, AssessmentActivity.class);
                    // Brings an existing AssessmentActivity in the task to the front instead of
                    // starting a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtras(args);
                    startActivity(intent);
                    finish();
                } else {
                    customViewPager.setCurrentItem(pos + 1, true);
                }
            }
        });
        customViewPager.setAdapter(viewPagerAdapter);
    }

    private int tutImages_3_4[] = new int[]{
            R.drawable.assessment_tut_one_3_4, R.drawable.assessment_tut_two_3_4
    };
    private int tutImages_1_2[] = new int[]{
            R.drawable.assessment_tut_one_1_2, R.drawable.assessment_tut_two_1_2
    };

    /**
     * Entry point that passes the submission under "submission", the key getIntentExtras reads.
     */
    public static void openTutorialActivity(Context context, MelvodorSubmission submission) {
        Bundle args = new Bundle();
        args.putInt("EntryType", 1);
        args.putSerializable("submission", submission);
        Intent intent = new Intent(context, TutorialActivity.class);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // From any later page, back jumps to page 0. Only on page 0 does the default back action
        // run.
        if (customViewPager != null) {
            if (customViewPager.getCurrentItem() > 0) {
                customViewPager.setCurrentItem(0, true);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }

    }
}
