/*
 * FragmentPagerAdapter with three task-list tabs: view all, upcoming and overdue. getItem builds a
 * MelvodorTasksListFragment for each page, passes the shared refresh callback and puts a
 * "TabFilterType" string in its arguments. getPageTitle returns the matching tab label.
 */
package com.android.melvodor.social.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.melvodor.helpers.TaskRefreshCallback;
import com.android.melvodor.social.fragments.MelvodorTasksListFragment;
import com.melvodor.wooqertalk.R;

public class TasksListParentAdapter extends FragmentPagerAdapter {

    private TaskRefreshCallback mTaskRefreshCallback;
    private Context mContext;

    public TasksListParentAdapter(Context context, FragmentManager fm, TaskRefreshCallback taskRefreshCallback) {
        super(fm);
        mContext = context;
        mTaskRefreshCallback = taskRefreshCallback;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Bundle mBundle = new Bundle();
        // Each page gets a filter string the fragment reads as "TabFilterType". A position above 2
        // would get an empty Bundle, but getCount keeps positions at 0 to 2.
        if (position == 0) {
            mBundle.putString("TabFilterType", "VIEW ALL");
        } else if (position == 1) {
            mBundle.putString("TabFilterType", "UPCOMING");
        } else if (position == 2) {
            mBundle.putString("TabFilterType", "OVERDUE");
        }

        // Every page shares the same refresh callback, passed through the constructor rather than
        // the arguments Bundle.
        Fragment fragment = new MelvodorTasksListFragment(mTaskRefreshCallback);
        fragment.setArguments(mBundle);


        return fragment;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same position order as the filters in getItem. Any other position
        // returns null.
        switch (position) {
            case 0: {
                return mContext.getResources().getString(R.string.tasks_view_all);
            }
            case 1: {
                return mContext.getResources().getString(R.string.tasks_upcoming);
            }
            case 2: {
                return mContext.getResources().getString(R.string.tasks_overdue);
            }
            default:
                return null;
        }
    }


    @Override
    public int getCount() {
        // The fixed page count matches the three cases handled in getItem and getPageTitle, so all
        // three must change together.
        return 3;
    }

}
