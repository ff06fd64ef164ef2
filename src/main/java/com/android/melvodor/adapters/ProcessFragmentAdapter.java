/*
 * Supplies a ViewPager with one ListViewBaseFragment per entry of the process_titles array, and
 * configures each fragment only through its argument Bundle.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

public class ProcessFragmentAdapter extends FragmentStatePagerAdapter {

    private int mCount;
    Context mContext;
    public ProcessFragmentAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        WLogger.e(this, "ProcessFragmentAdapter Called");
        mContext = context;
    }

    @Override
    public int getCount() {
        // mCount starts at 0, so the title array is read on the first call and cached. An empty
        // array leaves it at 0, and the array is then reread on every call.
        if (mCount <= 0) {
            mCount = mContext.getResources().getStringArray(R.array.process_titles).length;

        }
        return mCount;
    }

    @Override
    public Fragment getItem(int pos) {

        WLogger.e(this, "ProcessFragmentAdapter  getItem Called - " +pos);
        Fragment fragment = new ListViewBaseFragment();
        Bundle args = new Bundle();
        // Page 0 and pages 2 onward both use FragmentType 8 and differ only in isApproval. Page 1
        // uses FragmentType 9 and sets no isApproval.
        if (pos == 0) {
            args.putInt("FragmentType", 8);
            args.putBoolean("isApproval", true);
        } else if (pos == 1) {
            args.putInt("FragmentType", 9);
        } else {
            args.putInt("FragmentType", 8);
            args.putBoolean("isApproval", false);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        // The array is read on each call, and pos must be below its length.
        return mContext.getResources().getStringArray(R.array.process_titles)[pos];
    }


}
