/*
 * Shows a three-page pager of talks, to-dos and approvals, and keeps the toolbar title, the
 * options menu and a floating action menu in step with whichever page is selected. Selecting a
 * page runs onTabsInteraction. That method records a tab identifier, and the menu button's click
 * handler switches on it. onViewCreated wires the views in a fixed order: lifecycle scope, view
 * model, views, then either the force-update redirect or the listeners and the pager. The fragment
 * also shares state with other screens through static fields on itself and on other classes. It
 * registers itself with the application while resumed.
 */
package com.android.melvodor.social;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.android.melvodor.PasscodeActivity;
import com.android.melvodor.MelvodorBaseFragment;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.quickaction.WooqerActionItem;
import com.android.melvodor.quickaction.WooqerQuickAction;
import com.android.melvodor.social.adapter.MelvodorTalkTabsPagerAdapter;
import com.android.melvodor.social.contextualTask.CreateTaskActivity;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.social.event.OnInitializeFilterApprovals;
import com.android.melvodor.social.event.OninitializeFilterAllWooq;
import com.android.melvodor.social.search.SearchActivity;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.wooqertalk.MelvodorContactList;
import com.android.melvodor.wooqertalk.MelvodorContextualTaskFilterActivity;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.ForceUpdateActivity;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

/**
 * Acts as the listener for service request status and as the screen-level owner of the pager
 * adapter, the tab strip and the floating action menu, whose sub-buttons start private, team and
 * public talks.
 */
public class MelvodorTalkListFragment extends MelvodorBaseFragment implements MelvodorServiceCommunicationListener {

    /**
     * These flags are static, so every instance shares them and they outlive a recreated fragment;
     * of them, onViewCreated resets only isSomethingChangedInTaLkDetailScreen.
     */
    public static boolean isNewTalkPosted = false;
    public static boolean isSomethingChangedInTaLkDetailScreen = false;

    public static boolean isSomeNewActivityCreated = false;
    public int seekPosition;
    public static Boolean toRefreshOnBackPressedTalk = false;
    public static Boolean toRefreshOnBackPressedTask = false;
    public static Boolean toRefreshOnBackPressedApproval = false;
    public static Boolean toRefreshOnBackPressedPolls = false;
    public static boolean isLocalRefreshRequired;

    private String searchQuery = "%%";

    //Identifies the current tab, used to pick the action of the FAB menu button
    private int current_action_identifier = 1;
    /**
     * Tab identifiers stored in current_action_identifier; onTabsInteraction only ever assigns 1,
     * 3 or 4, so the other values reach the menu button's switch without a matching case.
     */
    private final int all_wooq_identifier = 1;
    private final int my_tasks_identifier = 2;
    private final int tasks_to_do_identifier = 3;
    private final int approvals_identifier = 4;
    private final int polls_identifier = 5;
    private final int contextual_tasks_identifier = 6;

    /**
     * Quick-action ids for several filter groups share values. For example, 1 is QA_ALL_WOOQS,
     * QA_OPEN_TODO, QA_APPROVED_APPROVALS, QA_MY_POLLS and QA_OVERDUE_CONTEXTUAL_TASKS, so
     * currentQAType only means something within one group.
     */
    private final int QA_ALL_WOOQS = 1;
    private final int QA_MY_WOOQS = 2;
    private final int QA_SHOW_PUBLIC = 3;

    private final int QA_OPEN_TODO = 1;
    private final int QA_CLOSED_TODO = 2;
    private final int QA_MY_TODO_TASKS = 3;

    private final int QA_ACTION_APPROVALS = 0;
    private final int QA_APPROVED_APPROVALS = 1;
    private final int QA_REJECTED_APPROVALS = 2;
    private final int QA_MY_APPROVAL_TASKS = 3;

    private final int QA_ALL_POLLS = 0;
    private final int QA_MY_POLLS = 1;

    private final int QA_OPEN_CONTEXTUAL_TASKS = 0;
    private final int QA_OVERDUE_CONTEXTUAL_TASKS = 1;
    private final int QA_ALL_CONTEXTUAL_TASKS = 2;

    final int QA_SAVED_TALK = 4;
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;

    /**
     * Both are set in onViewCreated: talk type to 1 and the filter type to QA_ALL_WOOQS, which is
     * also 1.
     */
    int mCurrentTalkType;
    int currentQAType;
    private MelvodorTalkTabsPagerAdapter melvodorTalkTabsPagerAdapter;
    private TabLayout slidingTabLayout;
    private ViewPager viewPager;

    Organization organization;
    private SearchView searchView;
    public boolean approved;

    LinearLayout talkListHeaderLayout, noItemLayout;
    RelativeLayout talkListMainLayout, mTalkListViewLayout;

    public FloatingActionMenu socialFAM;
    FloatingActionButton fabPeople;
    FloatingActionButton fabTeam;
    FloatingActionButton fabEveryone;

    WooqerQuickAction filterQuickAction;
    WooqerQuickAction settingQuickAction;
    private long evalId = 0;
    private String evalName = null;
    private boolean isOnContextualTaskScreen = false;

    private boolean mIsSearchResult;
    private boolean isThroughNotification;

    private String showtasks = "";
    private SocialViewModel socialViewModel;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    public View filter;

    /**
     * Deletes depth-first: each child goes before its parent, because File.delete only removes a
     * directory once it is empty. The first child that fails stops the walk and returns false,
     * leaving the rest in place.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success)
                    return false;
            }
        }
        // Removes the entry itself, either a plain file or a directory whose children were all
        // deleted above.
        return dir.delete();
    }

    /**
     * Must run after viewPager and slidingTabLayout are looked up in onViewCreated. The adapter
     * uses the child fragment manager, so the page fragments belong to this fragment and not to
     * the activity.
     */
    private void initViewPager() {
        melvodorTalkTabsPagerAdapter = new MelvodorTalkTabsPagerAdapter(getContext(), getChildFragmentManager());
        viewPager
                .setAdapter(melvodorTalkTabsPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * This method will be invoked when the current page is scrolled
             *
             * @param position             Position index of the current page
             * @param offset               Offset from the current page (as a percentage of the page width; 0f to 1f)
             * @param offsetPixels         Value in pixels indicating the offset from position
             */
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            /**
             * This method will be invoked when a new page becomes selected.
             *
             * @param position             Position index of the new selected page
             */
            @Override
            public void onPageSelected(int position) {
                // Every page change, by swipe or tab tap, goes through onTabsInteraction, which
                // updates the title, the menu and the FAB behaviour.
                onTabsInteraction(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        slidingTabLayout.setBackgroundColor(
                getResources().getColor(R.color.coverage_backgnd));

        // Binding the tab strip to the pager makes it take its tabs and titles from the adapter
        // and keeps both selections in sync.
        slidingTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Pages are fixed by position: 0 is talks, 1 is to-dos and 2 is approvals, matching the cases
     * in onTabsInteraction and onPrepareOptionsMenu.
     */
    public void allwooqsFilter() {
        viewPager.setCurrentItem(0);
    }

    public void approvalsFilter() {
        viewPager.setCurrentItem(2);
    }

    public FloatingActionMenu getSocialFAM() {
        return socialFAM;
    }

    public void tasktodoFilter() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Dismisses any open filter or settings popup before a rotation or resize, so none is left
        // anchored to a layout that is about to change.
        if (filterQuickAction != null) {
            filterQuickAction.dismiss();
        }

        if (settingQuickAction != null) {
            settingQuickAction.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            showtasks = getArguments().getString("showtasks");
            if (showtasks == null || showtasks.isEmpty())
                showtasks = "abc";
            isThroughNotification = getArguments().getBoolean("IS_THROUGH_NOTIFICATION", false);
        }
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clears items the host or an earlier pass added, so inflating again does not duplicate
        // the search and more entries.
        menu.clear();
        inflater.inflate(R.menu.listview_menu, menu);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // A custom action view takes the click itself and the menu callback never fires, so the
        // click is routed to onOptionsItemSelected by hand.
        menu.findItem(R.id.action_more).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menu.findItem(R.id.action_more));
            }
        });

        final ImageView searchButton = (ImageView) searchView.findViewById(androidx.viewpager2.R.id.search_button);
        Drawable searchIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_menu);
        searchButton.setImageDrawable(searchIcon);

        // Lets the search view take the full toolbar width when it expands.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses the inline field at once and opens SearchActivity instead, so
                // searching never happens inside this toolbar.
                searchView.onActionViewCollapsed();
                onOptionsItemSelected(menu.findItem(R.id.search));
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_talk_list, container, false);
    }

    @Override
    public void onDestroy() {
        // Resets shared static state on destroy: the share-talk marker goes to 0, and contacts
        // picked for a new talk are dropped.
        MelvodorUtility.shareTalkActive = 0;
        if (MelvodorNewTalkActivity.selectedContactHasmap != null) {
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {


        int id = item.getItemId();

        // More shows the filter for the current page; search opens the separate search screen.
        // Either way the superclass result is returned, so the item is not reported as consumed
        // here.
        if (id == R.id.action_more) {
            onMoreOptionsClicked(item.getActionView());
        } else if (id == R.id.search) {
            SearchActivity.startSearchActivity(getActivity());
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        ((MelvodorApplication) getActivity().getApplicationContext()).changeTalkPageFlag(false);
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem searchItem = menu.findItem(R.id.search);
        MenuItem setting = menu.findItem(R.id.action_more);

        // Visibility per page: talks shows search and more, to-dos shows neither, approvals shows
        // only more. Any other position keeps the inflated state.
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            searchItem.setVisible(true);
            setting.setVisible(true);
        } else if (position == 1) {
            searchItem.setVisible(false);
            setting.setVisible(false);
        } else if (position == 2) {
            searchItem.setVisible(false);
            setting.setVisible(true);
        }

    }

    @Override
    public void onResume() {
        ((MelvodorApplication) getActivity().getApplicationContext()).setMelvodorTalkListFragment(this);
        ((MelvodorApplication) getActivity().getApplicationContext()).changeTalkPageFlag(true);
        // Restores the tab strip if something elsewhere hid it while this fragment was in the
        // background.
        if (slidingTabLayout.getVisibility() == View.GONE) {
            slidingTabLayout.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Also callable directly. The xFilter calls move the pager to the matching page, so the title,
     * the FAB identifier and the pager stay aligned.
     */
    public void onTabsInteraction(int uri) {

        if (getActivity() != null) {
            // Invalidating the menu makes onPrepareOptionsMenu run again and apply the per-page
            // visibility.
            getActivity().invalidateOptionsMenu();
        }

        switch (uri) {
            case 0:
                setToolbarTitle(getString(R.string.talks));
                isOnContextualTaskScreen = false;
                // Each tab resets the shared contextual task filter to recency ordering with
                // due-date ordering off; the to-do and approval tabs also clear its date.
                MelvodorContextualTaskFilterActivity.isRecencyChecked = true;
                MelvodorContextualTaskFilterActivity.isDueDateChecked = false;
                allwooqsFilter();
                // Empties the application cache directory on every tab switch.
                trimCache(getContext());
                current_action_identifier = all_wooq_identifier;
                GAUtil.sendScreen("talk list");
                break;
            case 1:
                setToolbarTitle(getString(R.string.my_todos));
                isOnContextualTaskScreen = false;
                MelvodorContextualTaskFilterActivity.date = null;
                MelvodorContextualTaskFilterActivity.isRecencyChecked = true;
                MelvodorContextualTaskFilterActivity.isDueDateChecked = false;
                tasktodoFilter();
                trimCache(getContext());
                current_action_identifier = tasks_to_do_identifier;
                // FAB sub-buttons belong only to the talks page, so the menu is closed when
                // leaving for to-dos or approvals.
                socialFAM.close(true);
                GAUtil.sendScreen("task list");
                break;
            case 2:
                setToolbarTitle(getString(R.string.approvals));
                isOnContextualTaskScreen = false;
                MelvodorContextualTaskFilterActivity.date = null;
                MelvodorContextualTaskFilterActivity.isRecencyChecked = true;
                MelvodorContextualTaskFilterActivity.isDueDateChecked = false;
                approvalsFilter();
                trimCache(getContext());
                current_action_identifier = approvals_identifier;
                socialFAM.close(true);
                GAUtil.sendScreen("approval list");
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scope ends at ON_DESTROY and must exist before initializeViewModel, whose
        // subscription is bound to it.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        initializeViewModel();
        isSomethingChangedInTaLkDetailScreen = false;
        mCurrentTalkType = 1;
        currentQAType = QA_ALL_WOOQS;

        talkListHeaderLayout = view.findViewById(R.id.talkListHeaderLayout);
        talkListMainLayout = view.findViewById(R.id.talkListMainLayout);

        // Inflated without a parent and given zero height, so it occupies a slot in the header
        // without showing.
        RelativeLayout mTalkListSearchView = (RelativeLayout)
                LayoutInflater.from(getContext()).inflate(R.layout.talk_list_search_layout, null);

        socialFAM = view.findViewById(R.id.social_fab_menu);

        fabPeople = view.findViewById(R.id.talk_with_people);
        fabTeam = view.findViewById(R.id.talk_with_team);
        fabEveryone = view.findViewById(R.id.talk_with_everyone);
        mTalkListViewLayout = view.findViewById(R.id.talkListViewLayout);
        viewPager = view.findViewById(R.id.view_pager);
        slidingTabLayout = view.findViewById(R.id.sliding_tab_layout);

        mTalkListSearchView.setLayoutParams(
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        // Inserted at child index 2, so the header layout must already have at least two children.
        talkListHeaderLayout.addView(mTalkListSearchView, 2);

        noItemLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.no_item_view, null);
        noItemLayout.setOnClickListener(null); // this listener is set to stop any taps going through to underlying listview.


        // With a forced update pending, ForceUpdateActivity is started in a cleared task and the
        // host finishes. The else branch then never runs, so no listeners are set and the pager
        // gets no adapter.
        if (AppPreference.getInstance(getContext()).getBooleanByKey("IsForceUpdateRequired")) {
            Intent intent = new Intent(getContext(), ForceUpdateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            ((AppCompatActivity) getContext()).finish();
        } else {
            //show the passcode screen if one is configured and the screen was opened through a notification
            if (isThroughNotification && AppPreference.getInstance(getContext()).getBooleanByKey("IsPasscodeRequired") &&
                    AppPreference.getInstance(getContext()).getStringByKey("Passcode") != null && ((MelvodorApplication) getContext().getApplicationContext()).getConsoleFragment() == null) {
                // Demands the passcode only for notification entry: a passcode must be required
                // and stored, and no console fragment may be active in the application.
                Intent interIntent = new Intent(getContext(), PasscodeActivity.class);
                startActivity(interIntent);
            }
            if (isThroughNotification && ((User) AppPreference.getInstance(getContext()).userPref.get()) == null) {
                new MelvodorHomeScreenFragment();
            }

            socialFAM.setClosedOnTouchOutside(true);
            socialFAM.setMenuButtonLabelText("");

            fabPeople.setLabelText(getString(R.string.talk_with_few));
            fabTeam.setLabelText(getString(R.string.talk_with_team));
            fabEveryone.setLabelText(getString(R.string.talk_with_everyone));

            // With identifier 1 the button expands or collapses the three talk sub-buttons. With 3
            // it opens task creation. With 4 it opens the contact list flagged for a new approval
            // talk. Any other value does nothing, although an intent is always built.
            socialFAM.setOnMenuButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears contacts left from an earlier new-talk flow before any new one
                    // starts.
                    if (MelvodorNewTalkActivity.selectedContactHasmap != null)
                        MelvodorNewTalkActivity.selectedContactHasmap.clear();
                    Intent intent = new Intent(getContext(), MelvodorContactList.class);
                    switch (current_action_identifier) {
                        case all_wooq_identifier:
                            GAUtil.sendEvent("talk list", "fab button click");
                            socialFAM.toggle(true);
                            break;
                        case tasks_to_do_identifier:
                            GAUtil.sendEvent("task list", "fab button click");
                            openTaskTodo();
                            break;
                        case approvals_identifier:
                            GAUtil.sendEvent("approval list", "fab button click");
                            intent.putExtra("REQUEST_FOR_NEW_TALK_ADD_CONTACT", true);
                            intent.putExtra("IS_APPROVAL", true);
                            intent.putExtra("LAUNCH_NEW_TALK_SCREEN", true);
                            startActivity(intent);
                            break;
                    }
                }
            });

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
                    GAUtil.sendEvent("talk list", "fab team talk click");
                    // A team talk needs at least one team. teamsCount comes from the async
                    // subscription in initializeViewModel, so a tap made before it arrives sees
                    // whatever value the view model already holds.
                    if (socialViewModel.teamsCount == 0)
                        return;
                    SelectContactActivity.startTeamTalk(getActivity());
                    socialFAM.close(true);
                }
            });

            fabEveryone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GAUtil.sendEvent("talk list", "fab public talk click");
                    CreateTalkActivity.startPublicTalk(getActivity());
                    socialFAM.close(true);
                }
            });


            // Read twice when null; the second read goes to the same application getter, so
            // organization can still be null afterwards.
            organization = ((MelvodorApplication) getActivity().getApplication()).getOrganization();

            if (organization == null) {
                WLogger.e(this, "Organization is null");
                organization = ((MelvodorApplication) getActivity().getApplication()).getOrganization();
            }

            // The pager is set up before the showtasks switch so that setCurrentItem has an
            // adapter to work on.
            initViewPager();

            // Sets the title here as well, because setCurrentItem on the pager's first layout may
            // not dispatch onPageSelected.
            if (showtasks.equals("todo")) {
                setToolbarTitle(getString(R.string.my_todos));
                tasktodoFilter();
            } else if (showtasks.equals("approval")) {
                setToolbarTitle(getString(R.string.approvals));
                approvalsFilter();
            }
        }
    }

    private void initializeViewModel() {
        // The view model is scoped to this fragment, so it survives configuration changes and
        // keeps teamsCount.
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();

        // Reads the team count on the IO scheduler and stores it on the main thread. AutoDispose
        // cancels the read at ON_DESTROY; on failure only a log line is written and teamsCount is
        // left unchanged.
        socialViewModel.getTeamCountSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(teamsCount -> {
                    WLogger.i(this, "Teams Count Fetched From Local - " + String.valueOf(teamsCount));
                    socialViewModel.teamsCount = teamsCount;
                }, throwable -> {
                    WLogger.e(this, "Teams Fetched From Local is failed : " + throwable.getMessage());
                });
    }

    public void openTalkDetail(MelvodorTalkDetail talk) {
        WLogger.i(this, "click check on the icon");
        // Opens the talk detail screen for the given talk with the keyboard shown straight away.
        Intent talkDetailIntent = new Intent(getContext(), MelvodorTalkDetailActivity.class);
        talkDetailIntent.putExtra("TALK", talk);
        talkDetailIntent.putExtra("showKeyBoard", true);
        startActivity(talkDetailIntent);
    }

    public void openTaskTodo() {
        CreateTaskActivity.startCreateTaskActivity(getActivity());
    }

    /**
     * Builds a two-item popup in which only the entry whose id equals currentQAType carries the
     * check icon, then shows it anchored to v.
     */
    private void initializeFilterPolls(View v) {
        WooqerActionItem allpolls = null;
        WooqerActionItem mypolls = null;

        Drawable check_icon = getResources().getDrawable(R.drawable.checked_round);

        if (currentQAType == QA_ALL_POLLS) {
            allpolls = new WooqerActionItem(QA_ALL_POLLS, getString(R.string.all_polls), check_icon);
        } else {
            allpolls = new WooqerActionItem(QA_ALL_POLLS, getString(R.string.all_polls), null);
        }

        if (currentQAType == QA_MY_POLLS) {
            mypolls = new WooqerActionItem(QA_MY_POLLS, getString(R.string.my_polls), check_icon);
        } else {
            mypolls = new WooqerActionItem(QA_MY_POLLS, getString(R.string.my_polls), null);
        }

        // A fresh popup replaces the field each time, so onConfigurationChanged dismisses only the
        // latest one.
        filterQuickAction = new WooqerQuickAction(getContext(), 1);
        filterQuickAction.addActionItem(allpolls);
        filterQuickAction.addActionItem(mypolls);

        filterQuickAction.setOnActionItemClickListener(new WooqerQuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(WooqerQuickAction source, int pos, int actionId) {

            }
        });

        filterQuickAction.setOnDismissListener(new WooqerQuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        filterQuickAction.show(v);
    }

    /**
     * Same pattern as the polls filter with three task states; the entry matching currentQAType,
     * where 0 means open, 1 overdue and 2 all, gets the check icon.
     */
    private void intializeFilterContextualTasks(View v) {
        WooqerActionItem openTask = null;
        WooqerActionItem overdueTask = null;
        WooqerActionItem allTask = null;

        Drawable check_icon = getResources().getDrawable(R.drawable.checked_round);

        if (currentQAType == QA_OPEN_CONTEXTUAL_TASKS) {
            openTask = new WooqerActionItem(QA_OPEN_CONTEXTUAL_TASKS, getString(R.string.open_tasks), check_icon);
        } else {
            openTask = new WooqerActionItem(QA_OPEN_CONTEXTUAL_TASKS, getString(R.string.open_tasks), null);
        }

        if (currentQAType == QA_OVERDUE_CONTEXTUAL_TASKS) {
            overdueTask = new WooqerActionItem(QA_OVERDUE_CONTEXTUAL_TASKS, getString(R.string.overdue_tasks), check_icon);
        } else {
            overdueTask = new WooqerActionItem(QA_OVERDUE_CONTEXTUAL_TASKS, getString(R.string.overdue_tasks), null);
        }

        if (currentQAType == QA_ALL_CONTEXTUAL_TASKS) {
            allTask = new WooqerActionItem(QA_ALL_CONTEXTUAL_TASKS, getString(R.string.all_tasks), check_icon);
        } else {
            allTask = new WooqerActionItem(QA_ALL_CONTEXTUAL_TASKS, getString(R.string.all_tasks), null);
        }

        filterQuickAction = new WooqerQuickAction(getContext(), 1);
        filterQuickAction.addActionItem(openTask);
        filterQuickAction.addActionItem(overdueTask);
        filterQuickAction.addActionItem(allTask);

        filterQuickAction.setOnActionItemClickListener(new WooqerQuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(WooqerQuickAction source, int pos, int actionId) {

            }
        });

        filterQuickAction.setOnDismissListener(new WooqerQuickAction.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        filterQuickAction.show(v);
    }

    /**
     * Posts an event carrying the anchor view so the page fragments subscribed on the bus can
     * build their own filter popup. Page 1 posts nothing, matching its hidden more item.
     */
    private void onMoreOptionsClicked(View actionView) {
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new OninitializeFilterAllWooq(actionView));
        } else if (position == 2) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new OnInitializeFilterApprovals(actionView));

        }
    }

    /**
     * Only a MelvodorHomeScreen host gets the title. Any other host, or a null activity, is ignored.
     */
    private void setToolbarTitle(String tittle) {
        FragmentActivity activity = getActivity();
        if (activity instanceof MelvodorHomeScreen)
            ((MelvodorHomeScreen) activity).setToolbarTitle(tittle);
    }

    /**
     * onViewCreated reassigns this field from the layout, so a menu set earlier is replaced there.
     */
    public void setSocialFAM(FloatingActionMenu socialFAM) {
        this.socialFAM = socialFAM;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE and does nothing before
     * the menu exists.
     */
    public void showHideFAB(int VISIBLE_OR_NOT) {
        if (socialFAM != null)
            socialFAM.setVisibility(VISIBLE_OR_NOT);
    }

    @Override
    public void status(long requestId, int status, long requestType, String message) {
        // Ignores its arguments; the only effect is lowering the application's processNotification
        // flag if it is raised.
        WLogger.i(this, "TalkList status called");
        if (MelvodorApplication.processNotification) {
            MelvodorApplication.processNotification = false;
        }
    }

    /**
     * Deletes the cache directory together with its contents. Any exception, including a failed
     * listing, is swallowed, so a partial delete goes unreported.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
            // clearing the cache is best-effort
        }
    }
}
