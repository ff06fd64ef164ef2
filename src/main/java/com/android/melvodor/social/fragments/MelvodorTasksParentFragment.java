/*
 * Parent screen for task lists: a tab strip over a view pager of lists, plus a spinner and a
 * two-option popup that together choose the filter. Whenever the user changes either choice, or
 * doRefresh runs, the current pair of flags (assigned-to-me, open) goes out as a broadcast with a
 * fixed action, so any registered receiver can reload. The pager adapter is built lazily the first
 * time the fragment becomes visible, which relies on onCreateView having already run. While the
 * filter popup is visible, the parent's floating action button is hidden.
 */
package com.android.melvodor.social.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.melvodor.helpers.TaskRefreshCallback;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.social.adapter.CustomSpinnerAdapter;
import com.android.melvodor.social.adapter.TasksListParentAdapter;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.views.IcoMoonIcon;
import com.google.android.material.tabs.TabLayout;
import com.melvodor.wooqertalk.R;

import java.util.Arrays;

public class MelvodorTasksParentFragment extends Fragment implements TaskRefreshCallback {

    /**
     * Extra keys of the filter broadcast. Receivers must read back exactly these strings,
     * including the spelling of the second value.
     */
    public static final String BroadCastIsOpenedFilterSelectedKey = "isOpenedFilterSelected";
    public static final String BroadCastIsTasksAssignedToMeSelectedKey = "isTasksAssigenedToMeSelected";
    private IcoMoonIcon searchIcon;
    private IcoMoonIcon filterIcon;
    private IcoMoonIcon filterIconFilled;
    private FrameLayout filterParent;
    private RelativeLayout filterHeader;
    private Spinner filterHeaderSpinner;
    private LinearLayout option1;
    private LinearLayout option2;
    private TextView text1;
    private TextView text2;
    private IcoMoonIcon icon1;
    private IcoMoonIcon icon2;
    private boolean isSearchVisible = false;
    private TabLayout simpleTabLayout;
    private ViewPager tasksFilterViewPager;
    private String[] tasksType;
    private TasksListParentAdapter adapter;
    boolean isOverdueFilterSelected = false;
    boolean isUpcomingFilterSelected = false;
    boolean isViewAllFilterSelected = false;
    boolean isClosedFilterSelected = false;
    boolean isTasksCreatedbyMeSelected = false;
    /**
     * Defaults match the initial UI: spinner position 0 means assigned to me, and the first popup
     * option (open) starts highlighted.
     */
    boolean isTasksAssigenedToMeSelected = true;
    boolean isOpenedFilterSelected = true;
    private TextView empty_action_view;
    /**
     * Lets the first onItemSelected callback pass without a broadcast, because a Spinner reports
     * its initial selection after the adapter is set and before the user has picked anything.
     */
    boolean isDropDownSelectedPreviously = false;
    /**
     * Ensures setUserVisibleHint builds the pager adapter only once.
     */
    private boolean isPageLoaded = false;
    public Context mContext;

    LinearLayout concludeLayout;
    EditText concludeEditTextView;
    TextView concludeTextView;
    TextView skipCommentTextView;
    LinearLayout concludeBottomLayout;

    /**
     * Toggles the filter popup. While it is shown, a tap on its backdrop hides it; each reopen
     * installs a fresh backdrop listener.
     */
    private View.OnClickListener filterOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (filterParent.getVisibility() == View.VISIBLE) {
                filterParent.setVisibility(View.GONE);
                filterParent.setOnClickListener(null);
            } else {
                filterParent.setVisibility(View.VISIBLE);
                filterParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterParent.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initFilterViews runs before the other lookups. mContext is captured here, and
        // setTasksFiltersInFragment needs it, so no broadcast can be sent before onCreateView.
        View rootView = inflater.inflate(R.layout.tasks_parent_fragment_layout, container, false);
        initFilterViews(rootView);
        simpleTabLayout = (TabLayout) rootView.findViewById(R.id.simpleTabLayout);
        tasksFilterViewPager = (ViewPager) rootView.findViewById(R.id.tasksFilterViewPager);
        concludeLayout = (LinearLayout) rootView.findViewById(R.id.concludeMessageLayout);
        concludeEditTextView = (EditText) rootView.findViewById(R.id.concludeEditBox);
        concludeTextView = (TextView) rootView.findViewById(R.id.concludeText);
        skipCommentTextView = (TextView) rootView.findViewById(R.id.skipConcludeComment);
        concludeBottomLayout = (LinearLayout) rootView.findViewById(R.id.concludeBottomLayout);
        mContext = getContext();
        return rootView;
    }

    private void initFilterViews(View rootView) {
        filterParent = (FrameLayout) rootView.findViewById(R.id.filter_parent);
        option1 = (LinearLayout) rootView.findViewById(R.id.option1);
        option2 = (LinearLayout) rootView.findViewById(R.id.option2);
        text1 = (TextView) rootView.findViewById(R.id.text1);
        text2 = (TextView) rootView.findViewById(R.id.text2);
        icon1 = (IcoMoonIcon) rootView.findViewById(R.id.icon1);
        icon2 = (IcoMoonIcon) rootView.findViewById(R.id.icon2);
        filterHeader = (RelativeLayout) rootView.findViewById(R.id.filter_view);
        filterHeaderSpinner = (Spinner) rootView.findViewById(R.id.filter_text_view);
        filterParent.setVisibility(View.GONE);
        searchIcon = (IcoMoonIcon) rootView.findViewById(R.id.searchIcon);
        filterIcon = (IcoMoonIcon) rootView.findViewById(R.id.filterIcon);
        filterIconFilled = (IcoMoonIcon) rootView.findViewById(R.id.filterIconFilled);
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.simpleTabLayout);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#d91f5d"));
        tabLayout.setTabTextColors(Color.parseColor("#4a4a4a"), Color.parseColor("#d91f5d"));
        //defaultTypeSelection
        isOverdueFilterSelected = true;
        highLightView(text1, icon1);
        fadeView(text2, icon2);

        String[] stringArray = getResources().getStringArray(R.array.tasks_type);
        // This local adapter shadows the field of the same name and serves only the spinner; the
        // field holds the pager's TasksListParentAdapter.
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(getContext(), R.layout.spinner_item, Arrays.asList(stringArray));
        filterHeaderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                WLogger.e(this, "items selected triggerd with position of : " + i);
                adapter.setSelectedItem(i);
                if (isDropDownSelectedPreviously) {
                    if (i == 0) {
                        isTasksAssigenedToMeSelected = true;
                    } else {
                        isTasksAssigenedToMeSelected = false;
                    }
                    MelvodorTasksParentFragment.this.setTasksFiltersInFragment(isTasksAssigenedToMeSelected, isOpenedFilterSelected);
                }
                isDropDownSelectedPreviously = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        filterHeaderSpinner.setAdapter(adapter);
        filterIcon.setOnClickListener(filterOnClickListener);
        filterIconFilled.setOnClickListener(filterOnClickListener);
        // Runs on every layout pass of the view tree, not only when visibility changes. The FAB
        // therefore follows the popup's visibility, and the analytics event is sent on each pass
        // during which the popup is visible.
        filterParent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (filterParent.getVisibility() == View.VISIBLE) {
                GAUtil.sendEvent("task list", "filter click");
                showHideSocialFAB(View.GONE);
            } else {
                showHideSocialFAB(View.VISIBLE);
            }
        });

        // Selects open tasks: it highlights option 1, broadcasts, closes the popup, and shows the
        // outline filter icon for this default state.
        option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenedFilterSelected = true;
                highLightView(text1, icon1);
                fadeView(text2, icon2);
                MelvodorTasksParentFragment.this.setTasksFiltersInFragment(isTasksAssigenedToMeSelected, isOpenedFilterSelected);
                filterParent.setVisibility(View.GONE);
                filterIconFilled.setVisibility(View.GONE);
                filterIcon.setVisibility(View.VISIBLE);
            }
        });


        // Selects the non-open state and swaps in the filled filter icon, so the toolbar shows
        // that a non-default filter is active.
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpenedFilterSelected = false;
                fadeView(text1, icon1);
                highLightView(text2, icon2);
                MelvodorTasksParentFragment.this.setTasksFiltersInFragment(isTasksAssigenedToMeSelected, isOpenedFilterSelected);
                filterParent.setVisibility(View.GONE);
                filterIconFilled.setVisibility(View.VISIBLE);
                filterIcon.setVisibility(View.GONE);
            }
        });

    }

    /**
     * The parameters shadow the fields of the same names. It builds an implicit broadcast that
     * carries both flags under the keys above and reaches any receiver registered for this action.
     * It throws if mContext is still null.
     */
    private void setTasksFiltersInFragment(boolean isTasksAssigenedToMeSelected, boolean isOpenedFilterSelected) {
        Intent intent = new Intent();
        WLogger.e(this, "Creating BroadCast Bundle : " + "isTasksAssigenedToMeSelected ," + isTasksAssigenedToMeSelected + " , isOpenedFilterSelected : " + isOpenedFilterSelected);
        intent.putExtra(BroadCastIsOpenedFilterSelectedKey, isOpenedFilterSelected);
        intent.putExtra(BroadCastIsTasksAssignedToMeSelectedKey, isTasksAssigenedToMeSelected);
        intent.setAction("com.melvodor.wooqertalk.broadcast.updatefilteraction");
        mContext.sendBroadcast(intent);
    }

    /**
     * Marks an option as unselected: grey text and icon, plus the glyph text that highLightView
     * replaces.
     */
    private void fadeView(TextView textView, IcoMoonIcon icon) {
        textView.setTextColor(Color.parseColor("#686868"));
        icon.setText("ee73");
        icon.setTextColor(Color.parseColor("#686868"));
    }

    /**
     * Marks an option as selected with the accent colour, the same one used for the tab indicator.
     */
    private void highLightView(TextView textView, IcoMoonIcon icon) {
        textView.setTextColor(Color.parseColor("#d91f5d"));
        icon.setText("ee71");
        icon.setTextColor(Color.parseColor("#d91f5d"));
    }

    private void showHideSocialFAB(int visibility) {
        // This does nothing unless the parent fragment is a MelvodorTalkListFragment; the null
        // check is redundant, since instanceof is already false for null.
        if(getParentFragment() != null && getParentFragment() instanceof MelvodorTalkListFragment) {
            ((MelvodorTalkListFragment) getParentFragment()).showHideFAB(visibility);
        }
    }

    private void showOrHideConcludeLayout(boolean isHide) {
        if (!isHide) {
            showHideSocialFAB(View.GONE);
            concludeEditTextView.requestFocus();
            concludeLayout.setVisibility(View.VISIBLE);
            concludeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            showHideSocialFAB(View.VISIBLE);
            concludeLayout.setVisibility(View.GONE);
            concludeLayout.setOnClickListener(null);
            hideSoftKeyboard(concludeEditTextView.getApplicationWindowToken());
        }
    }


    @Override
    public void doRefresh() {
        // The no-argument Handler posts to the calling thread's Looper. After 200 ms it
        // re-broadcasts whatever flags are current at that moment, and nothing cancels the post if
        // the fragment goes away first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MelvodorTasksParentFragment.this.setTasksFiltersInFragment(isTasksAssigenedToMeSelected, isOpenedFilterSelected);
            }
        }, 200);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if ((!isPageLoaded) && isVisibleToUser) {
            adapter = new TasksListParentAdapter(getActivity(), getChildFragmentManager(), this);
            tasksFilterViewPager.setAdapter(adapter);
            simpleTabLayout.setupWithViewPager(tasksFilterViewPager);
            isPageLoaded = true;
        }
    }

    public void showKeyBoard(View view) {
        InputMethodManager inputManager = getInputManager();
        // SHOW_IMPLICIT asks for the keyboard as a non-explicit request, which lets a later
        // HIDE_NOT_ALWAYS request close it.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public InputMethodManager getInputManager() {
        // This depends on getActivity(), so it can only be called while the fragment is attached.
        return (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideSoftKeyboard(IBinder binder) {
        WLogger.i(getActivity(), "Hiding soft key");
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
        getInputManager().hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
