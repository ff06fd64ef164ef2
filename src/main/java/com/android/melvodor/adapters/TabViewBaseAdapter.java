package com.android.melvodor.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.fragment.TabViewBaseFragment;
import com.melvodor.wooqertalk.R;

/**
 * Pages of TabViewBaseFragment. Each tab type has its title array; the page at a position is the
 * list (or, for the social tasks and the report kinds, the nested tab screen) for that title.
 */
public class TabViewBaseAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private int tabFragmentType;
    private int nestedFragmentType = -1;
    private Bundle todoRequestBundle;
    private Fragment currentFragment;

    public TabViewBaseAdapter(FragmentManager fragmentManager, Context context, int tabFragmentType) {
        super(fragmentManager);
        this.mContext = context;
        this.tabFragmentType = tabFragmentType;
    }

    public void setNestedFragmentType(int nestedFragmentType) {
        this.nestedFragmentType = nestedFragmentType;
    }

    public void setTodoRequestBundle(Bundle todoRequestBundle) {
        this.todoRequestBundle = todoRequestBundle;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    private String[] getTitles() {
        int titlesId = 0;
        if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeTodo) {
            titlesId = R.array.process_titles;
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeTodoRequests) {
            titlesId = R.array.todo_request_titles;
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeModules) {
            titlesId = R.array.module_titles;
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeReports) {
            if (nestedFragmentType == TabViewBaseFragment.reportTypeProcessReports) {
                titlesId = R.array.process_report_tab_title;
            } else if (nestedFragmentType == TabViewBaseFragment.reportTypeModulesReports
                    || nestedFragmentType == TabViewBaseFragment.reportTypeSurveyReports) {
                titlesId = R.array.report_titles;
            } else if (nestedFragmentType == -1) {
                titlesId = R.array.report_filter;
            }
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeEvents) {
            titlesId = R.array.calendar_titles;
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeSocial) {
            if (nestedFragmentType == TabViewBaseFragment.socialTypeTask) {
                titlesId = R.array.task_titles;
            } else if (nestedFragmentType == -1) {
                titlesId = R.array.social_titles;
            }
        }
        return titlesId == 0 ? new String[0] : mContext.getResources().getStringArray(titlesId);
    }

    @Override
    public int getCount() {
        return getTitles().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTitles()[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        Fragment fragment = new ListViewBaseFragment();
        if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeTodo) {
            // Actions, processes, requests: the same pages as ProcessFragmentAdapter.
            if (position == 1) {
                args.putInt(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeEvaluations);
            } else {
                args.putInt(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeRequests);
                args.putBoolean(ListViewBaseFragment.ParameterKeyIsApproval, position == 0);
            }
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeTodoRequests) {
            if (todoRequestBundle != null) {
                args.putAll(todoRequestBundle);
            }
            args.putInt(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeSubRequests);
            args.putInt(ListViewBaseFragment.ParameterKeyTodoRequestFilterType, position);
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeModules) {
            args.putInt(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeModule);
            args.putInt(ListViewBaseFragment.ParameterKeyModuleType,
                    position == 0 ? ListViewBaseFragment.moduleTypeAssigned : ListViewBaseFragment.moduleTypeOwned);
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeReports) {
            if (nestedFragmentType == -1) {
                // One nested tab screen a report kind.
                fragment = new TabViewBaseFragment();
                args.putInt(TabViewBaseFragment.tabFrgamentTypeBundleKey, TabViewBaseFragment.tabFragmentTypeReports);
                args.putInt(TabViewBaseFragment.nestedTabFrgamentTypeBundleKey, position);
            } else {
                // The same filter types as ReportsTabAdapter: quick access 2, all 1, then 3.
                int filterType = position == 0 ? 2 : (position == 1 ? 1 : 3);
                args.putInt(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeReports);
                args.putInt(ListViewBaseFragment.REPORT_TYPE, nestedFragmentType);
                args.putInt(ListViewBaseFragment.FILTER_TYPE, filterType);
            }
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeEvents) {
            args.putInt(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeEvents);
            args.putInt(ListViewBaseFragment.ParameterKeyEventType, position);
        } else if (tabFragmentType == TabViewBaseFragment.tabFragmentTypeSocial) {
            if (nestedFragmentType == -1 && position == TabViewBaseFragment.socialTypeTask) {
                // The tasks page is a nested tab screen with a chip a task filter.
                fragment = new TabViewBaseFragment();
                args.putInt(TabViewBaseFragment.tabFrgamentTypeBundleKey, TabViewBaseFragment.tabFragmentTypeSocial);
                args.putInt(TabViewBaseFragment.nestedTabFrgamentTypeBundleKey, TabViewBaseFragment.socialTypeTask);
            } else if (nestedFragmentType == TabViewBaseFragment.socialTypeTask) {
                args.putInt(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeSocial);
                args.putInt(ListViewBaseFragment.ParameterKeySocialType, TabViewBaseFragment.socialTypeTask);
                args.putInt(ListViewBaseFragment.ParameterKeySocialTaskFilterType, position);
            } else {
                args.putInt(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeSocial);
                args.putInt(ListViewBaseFragment.ParameterKeySocialType, position);
            }
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPrimaryItem(@NonNull android.view.ViewGroup container, int position, @NonNull Object object) {
        if (currentFragment != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }
}
