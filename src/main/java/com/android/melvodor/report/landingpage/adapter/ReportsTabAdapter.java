/*
 * Supplies report tabs for a pager. Each page is a fresh ListViewBaseFragment whose arguments
 * carry a filter_type chosen from the position, the report type passed in, and FragmentType 2. Tab
 * count and titles come from one string array: process_report_tab_title when the report type is 0,
 * report_titles otherwise. That array's length sets how many pages exist.
 */
package com.android.melvodor.report.landingpage.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.melvodor.fragment.ListViewBaseFragment;
import com.melvodor.wooqertalk.R;

public class ReportsTabAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private int mReportType;

    public ReportsTabAdapter(FragmentManager fm, Context mContext, int reportType) {
        super(fm);
        this.mContext = mContext;
        this.mReportType = reportType;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new ListViewBaseFragment();
        Bundle args = new Bundle();
        int type = 3;
        // Position 0 maps to filter_type 2, position 1 to 1 and position 2 to 3; any later
        // position keeps the default 3.
        switch (i + 1) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 1;
                break;
            case 3:
                type = 3;
                break;
        }
        args.putInt("filter_type", type);
        args.putInt("report_type", mReportType);
        args.putInt("FragmentType", 2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        if (mReportType == 0) {
            return mContext.getResources().getStringArray(R.array.process_report_tab_title).length;
        } else {
            return mContext.getResources().getStringArray(R.array.report_titles).length;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mReportType == 0) {
            return mContext.getResources().getStringArray(R.array.process_report_tab_title)[position];
        } else {
            return mContext.getResources().getStringArray(R.array.report_titles)[position];
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged
        // instead of keeping existing fragments.
        return POSITION_NONE;
    }
}
