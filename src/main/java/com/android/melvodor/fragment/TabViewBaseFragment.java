/*
 * Hosts a paged view whose pages come from TabViewBaseAdapter, with the set of pages chosen by
 * integer arguments that onCreate reads. When a nested type is given, a row of chips serves as the
 * page selector; otherwise a tab strip is filled. Chips and pager are kept in step in both
 * directions. For the reports and social types an options menu forwards search text and filter
 * requests to the current page, cast to ListViewBaseFragment. For events and the top-level social
 * screen, a floating action menu launches creation screens, and social reads a team count through
 * SocialViewModel to pick the team-talk path.
 */
package com.android.melvodor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.adapters.TabViewBaseAdapter;
import com.android.melvodor.helpers.CustomViewPager;
import com.android.melvodor.social.contextualTask.CreateTaskActivity;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.social.search.SearchActivity;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.social.team.CreateTeamActivity;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.TrackingUtil.TrackerUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.wooqertalk.MelvodorContactList;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;

public class TabViewBaseFragment extends Fragment {
    /**
     * Keys read by getInputParameters; a missing nested key yields -1, which makes onCreateView
     * inflate the tab layout instead of the chip layout.
     */
    public static final String nestedTabFrgamentTypeBundleKey = "NestedTabFragmentType";
    public static final String tabFrgamentTypeBundleKey = "TabFragmentType";
    public static final String DefaultVisibleTabIndexKey = "DefaultVisibleTabIndex";
    /**
     * Values for tabFragmentType; a bundle without the type key gives 0, which matches none of
     * these, so onCreateView fills no tabs or chips.
     */
    public static final int tabFragmentTypeTodo = 1;
    public static final int tabFragmentTypeReports = 2;
    public static final int tabFragmentTypeTodoRequests = 3;
    public static final int tabFragmentTypeNestedReports = 4;
    public static final int tabFragmentTypeModules = 5;
    public static final int tabFragmentTypeEvents = 6;
    public static final int tabFragmentTypeSocial = 7;
    /**
     * Sub-type codes per screen; the groups reuse 0 to 2, so a value only has meaning together
     * with the active tabFragmentType.
     */
    public static final int eventsTypeSchedules = 0;
    public static final int eventsTypeBirthdays = 1;
    public static final int eventsTypeHolidays = 2;
    public static final int reportTypeProcessReports = 0;
    public static final int reportTypeModulesReports = 1;
    public static final int reportTypeSurveyReports = 2;

    public static final int socialTypeTalk = 0;
    public static final int socialTypeTask = 1;
    public static final int socialTypeApproval = 2;

    /**
     * Request and task sub-type codes, also reusing 0 to 2.
     */
    public static final int requestTypeUpcoming = 0;
    public static final int requestTypeOverdue = 1;
    public static final int requestTypeViewAll = 2;
    public static final String ParameterKeyIsApproval = "isApproval";
    public static final int socialtTasksTypeViewAll = 0;
    public static final int socialtTasksTypeUpcoming = 1;
    public static final int socialtTasksTypeOverDue = 2;
    /**
     * Created in onCreate and bound to ON_DESTROY, so the team count subscription ends when the
     * fragment is destroyed.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;

    /**
     * tabFragmentType picks the page set and selector kind, nestedTabFrgamentType of -1 means the
     * tab strip is used, and defaultVisibleTabIndex sets both the first pager item and the chip
     * drawn as selected.
     */
    public int tabFragmentType = 0;
    public int nestedTabFrgamentType = -1;
    public int defaultVisibleTabIndex = 0;
    /**
     * Both flags must be true before setUserVisibleHint re-attaches the adapter, and only the
     * social type updates isPageVisible.
     */
    public boolean isPageStarted = false, isPageVisible = false;
    /**
     * Assigned only for the events and top-level social layouts, so it is null for other types.
     */
    public FloatingActionMenu socialFAM;
    FloatingActionButton fabPeople, fabTeam, fabEveryone;
    private CustomViewPager customViewPager;
    private TabLayout tabLayout;
    private ChipGroup chipGroup;
    private TabViewBaseAdapter tabViewBaseAdapter;
    private SearchView searchView;
    /**
     * An empty string means no search is active; resetSearchFields acts only when it is not empty.
     */
    private String searchQuery = "";
    private Bundle requestBundle;
    private SocialViewModel socialViewModel;

    /**
     * Builds one selector chip whose id and tag both equal its index, so a checked chip id can be
     * used directly as a pager position. Only the chip passed selected=true gets the red stroke
     * here; later restyling is done by the chip group listener in onCreateView.
     */
    private Chip createTabChip(int index, String title, boolean selected) {
        Chip chip = new Chip(getContext());
        chip.setChipDrawable(ChipDrawable.createFromResource(getContext(), R.xml.chip_type_tab));
        chip.setId(index);
        chip.setTag(index);
        chip.setText(title.toUpperCase());
        chip.setCheckable(true);
        if (selected) {
            chip.setSelected(true);
            chip.setChipStrokeColorResource(R.color.red_color);
            chip.setTextAppearanceResource(R.style.chipTextAppearanceSelected);
        }
        return chip;
    }

    /**
     * Copies the three selector values out of the arguments and keeps the bundle itself. The
     * arguments must be set before onCreate runs, since a null bundle would throw on the first
     * getInt.
     */
    private void getInputParameters(Bundle getArguments) {
        tabFragmentType = getArguments.getInt(tabFrgamentTypeBundleKey);
        nestedTabFrgamentType = getArguments.getInt(nestedTabFrgamentTypeBundleKey, -1);
        defaultVisibleTabIndex = getArguments.getInt(DefaultVisibleTabIndexKey, 0);
        requestBundle = getArguments;
        // Logs every argument with its value, which helps trace why a given layout was chosen.
        for (String key : requestBundle.keySet()) {
            WLogger.e(this, key + " is a key in the bundle" + " -" + requestBundle.get(key));
        }
        WLogger.e(this, "getInput Parameters - " + requestBundle.toString());
    }

    /**
     * Configures the main floating button: it closes on outside touch, shows no label, and its
     * click action depends on the fragment type and the pager's current page.
     */
    private void initMainFab() {
        socialFAM.setClosedOnTouchOutside(true);
        socialFAM.setMenuButtonLabelText("");
        socialFAM.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For events only page 0 reacts, and it just logs.
                if (tabFragmentType == tabFragmentTypeEvents) {
                    if (customViewPager.getCurrentItem() == 0) {
                        WLogger.d(this, "Create event");
                    }
                } else {
                    // Clears the shared static selection of contacts so a choice from an earlier
                    // flow is not carried into the new one.
                    if (MelvodorNewTalkActivity.selectedContactHasmap != null)
                        MelvodorNewTalkActivity.selectedContactHasmap.clear();
                    WLogger.e(this, "setOnMenuButtonClickListener is triggered" + " - " + nestedTabFrgamentType + " - " + tabFragmentType);
                    // Built on every click but started only by the approval case below.
                    Intent intent = new Intent(getContext(), MelvodorContactList.class);
                    switch (customViewPager.getCurrentItem()) {
                        // Talk page: opening the menu reveals the people, team and everyone
                        // buttons wired in initializeFabMenu.
                        case 0:
                            //start new talk
                            GAUtil.sendEvent("talk list", "fab button click");
                            socialFAM.toggle(true);
                            break;
                        case 1:
                            //add task
                            GAUtil.sendEvent("task list", "fab button click");
                            CreateTaskActivity.startCreateTaskActivity(getActivity());
                            break;
                        // Approval page: the contact list is opened with flags asking it to add
                        // contacts and then go on to a new approval talk.
                        case 2:
                            //add approval
                            GAUtil.sendEvent("approval list", "fab button click");
                            intent.putExtra("REQUEST_FOR_NEW_TALK_ADD_CONTACT", true);
                            intent.putExtra("IS_APPROVAL", true);
                            intent.putExtra("LAUNCH_NEW_TALK_SCREEN", true);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Binds the view model to this fragment and loads the stored team count. The query runs on the
     * io scheduler, the result arrives on the main thread and is stored in teamsCount, which the
     * team button reads. It uses the scope provider, so it must be called after onCreate has set
     * it.
     */
    private void initializeViewModel() {
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();
        socialViewModel.getTeamCountSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(count -> {
                    WLogger.i(this, "Teams Count Fetched From Local - " + String.valueOf(count));
                    socialViewModel.teamsCount = count;
                }, error -> WLogger.e(this, "Teams Fetched From Local is failed : " + error.getMessage()));
    }

    /**
     * Attaches the adapter, jumps to the default page and keeps up to three pages on each side
     * alive, so switching among the few tabs does not rebuild their fragments.
     */
    private void setTabViewBaseAdapter() {
        customViewPager.setAdapter(tabViewBaseAdapter);
        customViewPager.setCurrentItem(defaultVisibleTabIndex);
        customViewPager.setOffscreenPageLimit(3);
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // For social and reports a page change clears any search and rebuilds the menu, so
                // onCreateOptionsMenu recomputes which items show for the new page. It then syncs
                // the chip. The check against getCheckedChipId stops a loop: swiping to page 2
                // checks chip 2, whose listener sets the pager to 2, and a second pass finds the
                // chip already checked.
                switch (tabFragmentType) {
                    case tabFragmentTypeSocial:
                    case tabFragmentTypeReports:
                        resetSearchFields();
                        getActivity().invalidateOptionsMenu();
                        if (position > -1 && chipGroup != null && chipGroup.getCheckedChipId() != position)
                            chipGroup.check(position);
                        break;
                    // For events, page 0 hides the floating menu.
                    case tabFragmentTypeEvents:
                        if (position == 0) {
                            socialFAM.setVisibility(View.GONE);
                        }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getInputParameters(getArguments());
        androidLifecycleScopeProvider =
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        if (tabFragmentType == tabFragmentTypeReports || tabFragmentType == tabFragmentTypeSocial)
            setHasOptionsMenu(true);
        // Passes the arguments on so any notification they refer to is cancelled when the screen
        // opens.
        MelvodorUtility.cancelNotification(getArguments(), getContext());
        if (tabFragmentType == tabFragmentTypeSocial) {
            // Only marks the bottom navigation item when hosted by MelvodorHomeScreen; other hosts
            // are left alone.
            if (getActivity() instanceof MelvodorHomeScreen) {
                ((MelvodorHomeScreen) getActivity()).setBottomNavigationMenuItemSelected(2);
            }
        }
        WLogger.e(this, "TabViewBaseFragment OnCreate Triggererd With Type - " + tabFragmentType);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.listview_menu, menu);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        MenuItem filterPopupmenuItem = menu.findItem(R.id.filter);
        filterPopupmenuItem.setVisible(false);
        MenuItem filterMorePopupmenuItem = menu.findItem(R.id.action_more).setVisible(false);
        MenuItem searchMenuItem = menu.findItem(R.id.search).setVisible(false);
        WLogger.e(this, "onCreateOptionsMenu is triggerd  v1- " + tabFragmentType + " - " + customViewPager.getCurrentItem() + " - " + nestedTabFrgamentType);
        if (tabFragmentType == tabFragmentTypeSocial) {
            if (nestedTabFrgamentType != -1) {
                filterPopupmenuItem.setVisible(true);
                filterMorePopupmenuItem.setVisible(false);
                searchMenuItem.setVisible(true);
            } else if (customViewPager.getCurrentItem() == 0 && nestedTabFrgamentType == -1) {
                filterPopupmenuItem.setVisible(true);
                filterMorePopupmenuItem.setVisible(true);
                searchMenuItem.setVisible(true);
            } else if (customViewPager.getCurrentItem() == 2 && nestedTabFrgamentType == -1) {
                filterPopupmenuItem.setVisible(true);
                filterMorePopupmenuItem.setVisible(false);
                searchMenuItem.setVisible(true);
            } else {
                filterPopupmenuItem.setVisible(false);
                filterMorePopupmenuItem.setVisible(false);
                searchMenuItem.setVisible(false);
            }
            // Filter passes whether the current page is index 2, while the more item always passes
            // true; both assume the current page is a ListViewBaseFragment.
            filterPopupmenuItem.setOnMenuItemClickListener(item -> {
                ListViewBaseFragment listViewBaseFragment = ((ListViewBaseFragment) tabViewBaseAdapter.getCurrentFragment());
                listViewBaseFragment.notifyFilterPopup(customViewPager.getCurrentItem() == 2);
                return false;
            });
            filterMorePopupmenuItem.setOnMenuItemClickListener(item -> {
                ListViewBaseFragment listViewBaseFragment = ((ListViewBaseFragment) tabViewBaseAdapter.getCurrentFragment());
                listViewBaseFragment.notifyFilterPopup(true);
                return false;
            });
        } else {
            // Non-social types get only the search item.
            menu.findItem(R.id.search).setVisible(true);
        }
        // Swaps the search icon and removes the width cap so the expanded field can take the full
        // toolbar.
        ImageView closeButton = (ImageView) searchView.findViewById(androidx.viewpager2.R.id.search_button);
        closeButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_menu));
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // On the top-level social talk page the inline search collapses at once and SearchActivity
        // opens instead; the close and query listeners below return early for the same condition
        // so no text reaches that page.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabFragmentType == tabFragmentTypeSocial && customViewPager.getCurrentItem() == 0 && nestedTabFrgamentType == -1) {
                    searchView.onActionViewCollapsed();
                    SearchActivity.startSearchActivity(getActivity());
                }
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                if (tabFragmentType == tabFragmentTypeSocial && customViewPager.getCurrentItem() == 0 && nestedTabFrgamentType == -1) {
                    return false;
                }
                // Closing clears the stored query and tells the current page with false.
                searchQuery = "";
                if (((ListViewBaseFragment) tabViewBaseAdapter.getCurrentFragment()) != null)
                    ((ListViewBaseFragment) tabViewBaseAdapter.getCurrentFragment()).notifySearch(searchQuery, false);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (tabFragmentType == tabFragmentTypeSocial && customViewPager.getCurrentItem() == 0 && nestedTabFrgamentType == -1) {
                    return false;
                }
                // Stores the query, drops focus from the field and forwards the text with true;
                // returning false leaves SearchView's own handling in place.
                searchQuery = query;
                searchView.clearFocus();
                if (tabViewBaseAdapter.getCurrentFragment() != null)
                    ((ListViewBaseFragment) tabViewBaseAdapter.getCurrentFragment()).notifySearch(query, true);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (tabFragmentType == tabFragmentTypeSocial && customViewPager.getCurrentItem() == 0 && nestedTabFrgamentType == -1) {
                    return false;
                }
                // Each keystroke is forwarded the same way, so the page filters as the user types.
                searchQuery = newText;
                if (tabViewBaseAdapter.getCurrentFragment() != null)
                    ((ListViewBaseFragment) tabViewBaseAdapter.getCurrentFragment()).notifySearch(newText, true);
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WLogger.e(this, "TabViewBaseFragment OnCreateView Triggererd With Type - " + tabFragmentType + " , " + nestedTabFrgamentType + " , " + defaultVisibleTabIndex);
        View convertView;
        if (nestedTabFrgamentType > -1) {
            convertView = (View) inflater.inflate(R.layout.chip_group_view_pager, container, false);
            chipGroup = convertView.findViewById(R.id.chipGroup);
            customViewPager = (CustomViewPager) convertView.findViewById(R.id.view_pager);
        } else {
            convertView = (View) inflater.inflate(R.layout.tab_view_view_pager, container, false);
            tabLayout = (TabLayout) convertView.findViewById(R.id.tab_layout);
            customViewPager = (CustomViewPager) convertView.findViewById(R.id.view_pager);
        }
        tabViewBaseAdapter = new TabViewBaseAdapter(getChildFragmentManager(), getActivity(), tabFragmentType);
        customViewPager.disableScroll(false);
        List<String> resultset = null;
        if (tabFragmentType == tabFragmentTypeTodo) {
            resultset = Arrays.asList(getResources().getStringArray(R.array.process_titles));
            for (int i = 0; i < resultset.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(resultset.get(i)));
            }
            customViewPager.disableScroll(true);
        } else if (tabFragmentType == tabFragmentTypeTodoRequests) {
            tabViewBaseAdapter.setTodoRequestBundle(requestBundle);
            resultset = Arrays.asList(getResources().getStringArray(R.array.todo_request_titles));
            for (int i = 0; i < resultset.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(resultset.get(i)));
            }
        } else if (tabFragmentType == tabFragmentTypeModules) {
            resultset = Arrays.asList(getResources().getStringArray(R.array.module_titles));
            for (int i = 0; i < resultset.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(resultset.get(i)));
            }
        } else if (tabFragmentType == tabFragmentTypeReports) {
            // Nested reports: type 0 uses the process report titles, types 1 and 2 share the
            // report titles, and any other value is logged with no chips added.
            if (nestedTabFrgamentType > -1) {
                tabViewBaseAdapter.setNestedFragmentType(nestedTabFrgamentType);
                if (nestedTabFrgamentType == reportTypeProcessReports) {
                    List<String> reportStrings = Arrays.asList(getResources().getStringArray(R.array.process_report_tab_title));
                    for (int i = 0; i < reportStrings.size(); i++) {
                        // Marks the chip whose index equals defaultVisibleTabIndex; with a default
                        // of 1 the second chip is drawn selected, and setTabViewBaseAdapter later
                        // moves the pager to item 1.
                        chipGroup.addView(createTabChip(i, reportStrings.get(i), i == defaultVisibleTabIndex));
                    }
                    chipGroup.invalidate();
                } else if (nestedTabFrgamentType == reportTypeModulesReports || nestedTabFrgamentType == reportTypeSurveyReports) {
                    List<String> reportStrings = Arrays.asList(getResources().getStringArray(R.array.report_titles));
                    for (int i = 0; i < reportStrings.size(); i++) {
                        chipGroup.addView(createTabChip(i, reportStrings.get(i), i == defaultVisibleTabIndex));
                    }
                    chipGroup.invalidate();
                } else {
                    WLogger.e(this, "TabViewBaseFragment unKnown nested Fragment Type - " + tabFragmentType + " , " + nestedTabFrgamentType);
                }
            } else {
                resultset = Arrays.asList(getResources().getStringArray(R.array.report_filter));
                for (int i = 0; i < resultset.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(resultset.get(i)));
                }
            }
        } else if (tabFragmentType == tabFragmentTypeEvents) {
            // Events gets only the main floating button, with no sub-buttons wired.
            socialFAM = convertView.findViewById(R.id.social_fab_menu);
            initMainFab();
            resultset = Arrays.asList(getResources().getStringArray(R.array.calendar_titles));
            for (int i = 0; i < resultset.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(resultset.get(i)));
            }
        } else if (tabFragmentType == tabFragmentTypeSocial) {
            // Among nested social types only the task type adds chips; other values leave the
            // group empty.
            if (nestedTabFrgamentType > -1) {
                tabViewBaseAdapter.setNestedFragmentType(nestedTabFrgamentType);
                if (nestedTabFrgamentType == socialTypeTask) {
                    List<String> reportStrings = Arrays.asList(getResources().getStringArray(R.array.task_titles));
                    for (int i = 0; i < reportStrings.size(); i++) {
                        chipGroup.addView(createTabChip(i, reportStrings.get(i), i == defaultVisibleTabIndex));
                    }
                    chipGroup.invalidate();
                }
            } else {
                // Top-level social loads the team count, shows the floating menu with its three
                // sub-buttons and fills the tab strip.
                initializeViewModel();
                socialFAM = convertView.findViewById(R.id.social_fab_menu);
                fabPeople = convertView.findViewById(R.id.talk_with_people);
                fabTeam = convertView.findViewById(R.id.talk_with_team);
                fabEveryone = convertView.findViewById(R.id.talk_with_everyone);
                socialFAM.setVisibility(View.VISIBLE);
                initializeFabMenu();
                resultset = Arrays.asList(getResources().getStringArray(R.array.social_titles));
                for (int i = 0; i < resultset.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(resultset.get(i)));
                }
            }
        }

        // The chip group exists only in the nested layout. A checked id of -1 means no chip is
        // checked and is ignored. Otherwise each chip is restyled by comparing its child index
        // with the checked id, which relies on createTabChip setting id equal to index. Checking
        // chip 2 turns chip 2 red, chips 0 and 1 black, and moves the pager to page 2.
        if (chipGroup != null) {
            chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
                WLogger.e(this, "Chip Group Checked Item Id - " + group.getCheckedChipId());
                if (group.getCheckedChipId() == -1) {
                    return;
                }
                for (int i = 0; i < group.getChildCount(); i++) {
                    Chip currentChip = (Chip) group.getChildAt(i);
                    if (i == group.getCheckedChipId()) {
                        currentChip.setChipStrokeColorResource(R.color.red_color);
                        currentChip.setTextAppearanceResource(R.style.chipTextAppearanceSelected);
                    } else {
                        ((Chip) group.getChildAt(i)).setSelected(false);
                        currentChip.setChipStrokeColorResource(R.color.black);
                        currentChip.setTextAppearanceResource(R.style.chipTextAppearanceUnSelected);
                    }
                }
                customViewPager.setCurrentItem(group.getCheckedChipId());
            });
        }
        // Runs after selectors and the adapter's nested type are set up, so the first page shown
        // matches the selected chip or tab.
        setTabViewBaseAdapter();
        return convertView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // screen ids sent to the tracker
        switch (tabFragmentType) {
            case tabFragmentTypeTodo:
            case tabFragmentTypeTodoRequests:
                TrackerUtil.sendTracking(13L);
                break;
            case tabFragmentTypeSocial:
                TrackerUtil.sendTracking(14L);
                break;
            case tabFragmentTypeEvents:
                TrackerUtil.sendTracking(15L);
                break;
        }
    }

    /**
     * Acts only when a query is stored: it drops focus, sets the query to "%%" and tells a current
     * ListViewBaseFragment page with false. Because that value is itself not empty, later page
     * changes repeat the reset.
     */
    public void resetSearchFields() {
        if (!searchQuery.equals("")) {
            searchView.clearFocus();
            searchQuery = "%%";
            if (tabViewBaseAdapter.getCurrentFragment() != null && tabViewBaseAdapter.getCurrentFragment() instanceof ListViewBaseFragment) {
                ((ListViewBaseFragment) tabViewBaseAdapter.getCurrentFragment()).notifySearch(searchQuery, false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        WLogger.e(this, "setUserVisibleHint in TabviewBase Fragment" + " - " + isPageVisible + " - " + isPageStarted);
        if (tabFragmentType == tabFragmentTypeSocial) {
            isPageVisible = isVisibleToUser;
            if (isPageStarted && isPageVisible) {
                setTabViewBaseAdapter();
            }
        }
    }

    /**
     * Needs fabPeople, fabTeam and fabEveryone assigned first, as onCreateView does. Labels get
     * leading spaces before the string resource, and initMainFab wires the main button. Each
     * sub-button logs an event and opens a talk flow.
     */
    public void initializeFabMenu() {
        fabPeople.setLabelText("                              " + getString(R.string.talk_with_few));
        fabTeam.setLabelText("                                                  " + getString(R.string.talk_with_team));
        fabEveryone.setLabelText("                              " + getString(R.string.talk_with_everyone));

        initMainFab();

        fabPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent("talk list", "fab private talk click");
                SelectContactActivity.startPrivateTalk(getActivity());
                socialFAM.close(true);
            }
        });
        fabTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start team talk
                GAUtil.sendEvent("talk list", "fab team talk click");
                // With a stored team count of 0 the team button opens team creation and leaves the
                // menu open; otherwise it starts a team talk and closes the menu.
                if (socialViewModel.teamsCount == 0) {
                    //start create team activity
                    Intent intent = new Intent(getContext(), CreateTeamActivity.class);
                    startActivity(intent);
                } else {
                    SelectContactActivity.startTeamTalk(getActivity());
                    socialFAM.close(true);
                }
            }
        });
        fabEveryone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start public talk
                GAUtil.sendEvent("talk list", "fab public talk click");
                CreateTalkActivity.startPublicTalk(getActivity());
                socialFAM.close(true);
            }
        });
    }

}
