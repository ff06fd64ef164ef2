package com.android.melvodor.social.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.melvodor.social.fragments.MelvodorApprovalsListFragment;
import com.android.melvodor.social.fragments.MelvodorTalksListFragment;
import com.android.melvodor.social.fragments.MelvodorTasksParentFragment;
import com.melvodor.wooqertalk.R;

/**
 * The three pages of the talk screen, in the order MelvodorTalkListFragment relies on: 0 talks,
 * 1 to-dos, 2 approvals. Titles come from the social_titles array in the same order.
 */
public class MelvodorTalkTabsPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public MelvodorTalkTabsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            return new MelvodorTasksParentFragment();
        } else if (position == 2) {
            return new MelvodorApprovalsListFragment();
        }
        return new MelvodorTalksListFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getStringArray(R.array.social_titles)[position];
    }

    @Override
    public int getCount() {
        return 3;
    }
}
