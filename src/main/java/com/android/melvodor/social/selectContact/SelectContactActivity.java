/*
 * Lets the user pick contacts, teams or resource groups, or a server-side filter of people, and
 * either returns the picks to the calling screen or starts a private talk with them. onCreate
 * reads the intent through initVariables, which sets the type and, for the select-more and
 * contextual-task types, loads preselected users from a file before _onCreate builds views, loads
 * local lists and creates the adapters. Every pick lives in one ListeningHashSet shared by the
 * main list adapter, the chip adapter and the search-result adapters, and its change listener
 * drives the next button and filter reset. Selection and search events arrive over the event bus
 * between onStart and onStop.
 */
package com.android.melvodor.social.selectContact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.social.selectContact.adapter.SearchRecyclerAdapter;
import com.android.melvodor.social.selectContact.adapter.SelectContactRecyclerAdapter;
import com.android.melvodor.social.selectContact.event.OnContactSelectionEvent;
import com.android.melvodor.social.selectContact.event.OnSearchContactEvent;
import com.android.melvodor.social.selectContact.filter.selectFilter.ActivitySelectFilter;
import com.android.melvodor.social.selectContact.headerSelectContact.model.FavContactResponse;
import com.android.melvodor.social.selectContact.headerSelectContact.model.Favorite;
import com.android.melvodor.social.selectContact.model.FilterAndContactWrapperObject;
import com.android.melvodor.social.selectContact.model.FilterAndGroupWrapperObject;
import com.android.melvodor.social.selectContact.model.FilterParameterListWrapperObject;
import com.android.melvodor.social.selectContact.model.FilterUserListRequest;
import com.android.melvodor.social.selectContact.model.FilterUserListResponse;
import com.android.melvodor.social.selectContact.model.ShortContactObject;
import com.android.melvodor.social.selectContact.view.SelectContactSearchEditText;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.DisplayUtil;
import com.android.melvodor.util.EndlessRecyclerOnScrollListener;
import com.android.melvodor.util.FileObjectUtil;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.ListeningHashSet;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class SelectContactActivity extends MelvodorBaseActivity
        implements View.OnClickListener, SelectContactRecyclerAdapter.OnGroupTaskSelectedListener {

    /**
     * Values of the intent_type extra. The type decides which local list is loaded, which adapter
     * branch is built, which title is shown and whether the next button returns a result or opens
     * a talk.
     */
    public static final int INTENT_DEFAULT_TYPE = 0;
    public static final int INTENT_SELECT_MORE_CONTACT_TYPE = 1;
    public static final int INTENT_PRIVATE_TYPE = 2;
    public static final int INTENT_TEAM_TYPE = 4;
    private static final int INTENT_TYPE_CONTEXUAL_TASK = 5;
    public static final int INTENT_TEAM_WITH_ACTIVITY_RESULT = 6;
    /**
     * Key used both as an intent extra and as the FileObjectUtil key under which selected users or
     * groups are written for the caller to read back.
     */
    public static final String INTENT_EXTRA = "intent_extra";
    public static final String INTENT_GROUP_TASK_TYPE = "group_task_type";
    public static final String INTENT_EXTRA_RECOMMENDED_CONTACT = "intent_extra_recommended_contact";
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_TYPE_FILTER_PARAMETER_LIST = "filter_parameter_list";
    public static final String INTENT_TYPE_RESOURCE_GROUP_LIST = "resource_group_list";
    private static final String INTENT_EXTRA_SHOULD_HIDE_FILTER = "should_hide_filter";
    private static final String INTENT_EXTRA_SHOW_TICK_ALWAYS = "show_tick_always";
    private static final String INTENT_EXTRA_UNCLIKABLE_CONTACT = "un_clickable_contacts";
    /**
     * Request code for the filter screen; onActivityResult acts only on this code.
     */
    public static final int RESULT_CODE_FILTER = 1111;
    /**
     * Chip count at which the chip list's height is measured and remembered; see the layout
     * listener in initViews.
     */
    private static final int MAX_SEARCH_VIEW_ITEM_COUNT = 2;
    /**
     * 120 dp in pixels, used as the chip list height once it holds more than two chips and no
     * height has been measured yet.
     */
    private static final int SEARCH_VIEW_MAX_DEFAULT_HEIGHT = DisplayUtil.dpToPx(120);
    private Toolbar toolbar;
    /**
     * Replaced in initVariables by the intent_type extra, or by INTENT_PRIVATE_TYPE when a shared
     * file came in.
     */
    private int type = INTENT_DEFAULT_TYPE;
    /**
     * Set from the group_task_type extra; when true, contacts loading chains into the resource
     * group load and the adapters show group chips.
     */
    private boolean isGroupTask = false;
    /**
     * Assigned only in the preselected-users callback of onCreate, so for types that skip that
     * callback it stays false and the next button follows the selection size alone.
     */
    private boolean isTickAlwaysVisible;
    private boolean shouldHideFilter;
    /**
     * When true, users that were preselected on entry cannot be deselected;
     * onRemoveSearchItemEvent checks this before dropping the last chip.
     */
    private boolean isSelectedContactsAreUnclikable;
    private SearchRecyclerAdapter searchRecyclerAdapter;
    private RecyclerView searchRecyclerView;
    private SelectContactRecyclerAdapter selectContactRecyclerAdapter;
    private RecyclerView recyclerView;
    private RecyclerView searchReultRecyclerView;

    private TextView titleTextView;
    private TextView subTitleTextView;

    private IcoMoonIcon closeButton;
    private IcoMoonIcon nextButton;
    private SwipeRefreshLayout swipeRefreshLayout;

    private SocialViewModel socialViewModel;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;


    private int searchViewMaxHeight = DisplayUtil.dpToPx(120);

    /**
     * Filled from the local database; contact search scans this list and the main list shows it
     * for the contact types.
     */
    private List<User> allContacts = new ArrayList<>();
    /**
     * Replaced with a new list by each favorites response, which is why refreshFavsHeader must
     * pass the new reference to the adapter.
     */
    private ArrayList<Favorite> fav = new ArrayList<>();
    /**
     * Holds User, ResourceGroup and FilterParameterListWrapperObject entries side by side. The
     * next button sorts them by class, and the property listener added in initVariables shows or
     * hides the next button and resets the filter when its wrapper is removed.
     */
    private ListeningHashSet<Object> selectedItemSet = new ListeningHashSet<>();
    /**
     * Accumulates every page of filter results; a size of 0 before a page arrives tells
     * getAndShowFilterResult to rebuild the adapter rather than append.
     */
    private List<User> filterContacts = new ArrayList<>();
    private FilterParameterList filterParameterList;
    /**
     * Readable label of the current filter; wrapper objects are matched against it by
     * getAssociateText when deciding whether a removal should reset the filter.
     */
    private String associateFilterString;
    /**
     * Page index sent with each filter request: reset to 0 for a new filter and raised by one on
     * each load-more.
     */
    private int filterResultOffset = 0;
    private List<Team> allTeams = new ArrayList<>();
    @SuppressWarnings("FieldCanBeLocal")
    private View noInternetHeader;
    private User recommendedMelvodorContact;
    private List<ResourceGroup> resources = new ArrayList<>();
    /**
     * When set, the chip index starts at 1 (group chip) and the group search shows it as selected.
     */
    private ResourceGroup selectedResourceGroup;

    /**
     * Path of a file shared into this screen; a non-empty value forces the private type and is
     * passed on to CreateTalkActivity.
     */
    private String sharedFilePath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        // Subscriptions built with this provider are disposed when the activity reaches
        // ON_DESTROY, so local-database results never arrive after that.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        String action = getIntent().getAction();
        Uri path = null;

        // Handles a share intent: the Uri in EXTRA_STREAM is turned into a file path. This must
        // run before initVariables, which reads sharedFilePath to choose the type.
        if (action != null && action.equalsIgnoreCase(Intent.ACTION_SEND)) {
            Parcelable parcelable = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
            if (parcelable != null) {
                path = (Uri) parcelable;
                sharedFilePath = FileUtils.getPath(SelectContactActivity.this, path);
            }
        }

        // The literal matches INTENT_GROUP_TASK_TYPE, the key the static launchers use.
        if (getIntent().hasExtra("group_task_type")) {
            isGroupTask = getIntent().getBooleanExtra("group_task_type", false);
        }
        // The loading dialog is dismissed in the callback below for the two file-loading types, or
        // right after initVariables for the rest.
        showLoading("", MelvodorApplication.getAppContext().getString(R.string.please_wait));
        // Passes a callback that initVariables invokes only for INTENT_SELECT_MORE_CONTACT_TYPE
        // and INTENT_TYPE_CONTEXUAL_TASK, after the preselected users are read from file.
        SelectContactActivity.this.initVariables(new FileObjectUtil.OnCompleteGetArrayList() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> void success(ArrayList<T> data) {
                dismissLoading();
                isTickAlwaysVisible = getIntent().getBooleanExtra(INTENT_EXTRA_SHOW_TICK_ALWAYS, false);
                isSelectedContactsAreUnclikable = getIntent().getBooleanExtra(INTENT_EXTRA_UNCLIKABLE_CONTACT, false);
                // The loaded list was written as users by a static launcher, so it is viewed as
                // User through a raw cast before each element joins the selection.
                for (User user : (ArrayList<User>) (ArrayList) data) {
                    selectedItemSet.add(user);
                }
                // Filters the caller had already picked come back as JSON and join the selection
                // as wrapper objects, so they show as chips and are returned again on next.
                ArrayList<FilterParameterListWrapperObject> arrayListAllContacts =
                        CoreGsonUtils.fromJsontoArrayList(getIntent().getStringExtra(INTENT_TYPE_FILTER_PARAMETER_LIST), FilterParameterListWrapperObject.class);
                for (FilterParameterListWrapperObject object : arrayListAllContacts) {
                    selectedItemSet.add(object);
                }

                // A preselected resource group is used only when no users were preselected. The
                // set is then cleared, dropping the filter wrappers just added, and only the first
                // group is kept; selectedResourceGroup later puts the chip index on 1.
                if (data.size() == 0) {
                    ArrayList<ResourceGroup> resourceGroups = CoreGsonUtils.fromJsontoArrayList(getIntent().getStringExtra(INTENT_TYPE_RESOURCE_GROUP_LIST), ResourceGroup.class);

                    if (resourceGroups != null && resourceGroups.size() > 0) {
                        selectedItemSet.clear();
                        selectedItemSet.add(resourceGroups.get(0));
                        selectedResourceGroup = resourceGroups.get(0);
                    }
                }

                // The screen is built only now, once the preselected items are in the set, so
                // adapters start with them marked.
                _onCreate();


            }

            @Override
            public void failure(Exception error) {
                // If the preselected users cannot be read, the screen closes without setting a
                // result.
                dismissLoading();
                finish();
            }
        });


        // initVariables has already set type, so this test must stay after it. Only
        // INTENT_SELECT_MORE_CONTACT_TYPE and INTENT_TYPE_CONTEXUAL_TASK wait for the preselected
        // users to load from file. Every other type builds the screen here.
        if (type != INTENT_SELECT_MORE_CONTACT_TYPE && type != INTENT_TYPE_CONTEXUAL_TASK) {
            dismissLoading();
            _onCreate();

        }
    }

    @Override
    public void onChipSelected(int chipIndex) {
        // The selection is cleared on every chip switch because next returns either groups or
        // users depending on the chip index, so items picked under the other chip would be dropped
        // or mixed.
        updateTitleOnChipSelection(chipIndex);
        selectedItemSet.clear();
    }

    /**
     * Delivered on the main thread from the list adapters; the event's flag decides whether the
     * contact is added to or removed from the shared set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactSelectionEvent(OnContactSelectionEvent onContactSelectionEvent) {

        if (onContactSelectionEvent.isSelected()) {

            selectedItemSet.add(onContactSelectionEvent.getMelvodorContact());

        } else {

            selectedItemSet.remove(onContactSelectionEvent.getMelvodorContact());
        }

        // Scrolls the chip list to its last position so the newest chip is visible.
        searchRecyclerView.scrollToPosition(searchRecyclerAdapter.getItemCount() - 1);
    }

    @Override
    public void finish() {

        // Every close path, including the next-button callbacks, goes through here, so the
        // keyboard is always hidden before the screen leaves.
        MelvodorUtility.hideKeyboardFrom(this, findViewById(android.R.id.content));
        super.finish();
    }

    /**
     * Loads favorites for the header of the main list. The spinner is switched through post so it
     * runs on the view's message queue after the layout is ready.
     */
    public void getFav() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // The contextual-task type has no favorites request: its header holds only the recommended
        // contact set in initContactsRecyclerView, so the spinner is stopped and the method
        // returns.
        if (type == INTENT_TYPE_CONTEXUAL_TASK) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            return;
        }

        MelvodorRequest melvodorRequest = new MelvodorRequest();
        // Team types send 138 and all other types 133 as the request type.
        melvodorRequest.requestType = (type == INTENT_TEAM_TYPE || type == INTENT_TEAM_WITH_ACTIVITY_RESULT) ? 138 : 133;
        melvodorRequest.jSessionId = ((MelvodorApplication)getApplication()).getUserSession().getJSessionId();

        MelvodorRequestQueclient.getInstance().adRequest(MelvodorApplication.getAppContext(), melvodorRequest, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestId, int status, long requestType, final String response) {
                // The refresh indicator stops whatever the outcome. Any status other than 2
                // shows the response text as a toast.
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                // Only status 2 parses the body; a null parse shows the empty-favorites toast and
                // leaves the old header unchanged.
                if (status == 2) {
                    FavContactResponse favContactResponse = CoreGsonUtils.fromJson(response, FavContactResponse.class);
                    if (favContactResponse != null) {
                        fav = favContactResponse.getFavorites();
                        refreshFavsHeader();
                    } else
                        ToastUtil.showShortToast(getString(R.string.error_fav_contacts_empty));
                } else
                    ToastUtil.showShortToast(response);
            }
        });
    }

    /**
     * Handles the filter screen's result; anything but RESULT_OK leaves the current list and
     * filter untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE_FILTER) {
            if (resultCode == Activity.RESULT_OK) {
                // A new filter starts over: offset 0, an empty result list and a label built from
                // the view model's lookup lists.
                filterResultOffset = 0;
                FilterParameterList filterParameterList = CoreGsonUtils.fromJson(data.getStringExtra(INTENT_EXTRA), FilterParameterList.class);
                filterContacts = new ArrayList<>();
                this.filterParameterList = filterParameterList;
                this.associateFilterString = getFilterParameterListString(filterParameterList);
                // Builds the filter-mode adapter with no rows yet, so the select-all header and
                // footer spinner show while page 0 loads.
                initContactsRecyclerView(new ArrayList<User>());
                getAndShowFilterResult(filterParameterList, filterResultOffset);

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_button:
                // Analytics only; the screen name depends on whether teams are being chosen.
                if (type == INTENT_TEAM_TYPE) GAUtil.sendEvent("select team", "next click");
                else GAUtil.sendEvent("select contact", "next click");

                final ArrayList<User> selectedContacts = new ArrayList<>();
                final ArrayList<ResourceGroup> selectedResourceGroups = new ArrayList<>();
                final ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects = new ArrayList<>();

                // Splits the shared selection by class: users, resource groups, and anything else
                // is cast to a filter wrapper.
                for (Object element : selectedItemSet) {


                    if (element instanceof User) {
                        WLogger.e(this, "Selected is User Instance");
                        selectedContacts.add((User) element);
                    } else if (element instanceof ResourceGroup) {
                        WLogger.e(this, "Selected is Resource Group Instance");
                        selectedResourceGroups.add((ResourceGroup) element);

                    } else
                        filterParameterListWrapperObjects.add((FilterParameterListWrapperObject) element);

                }


                WLogger.e(this, "constructed filterParameterListWrapperObjects Insert "+filterParameterListWrapperObjects.toString() );
                // These two types return a result to the caller, who reads it with getResultObject
                // or getResultObjectForGroup.
                if (type == INTENT_SELECT_MORE_CONTACT_TYPE || type == INTENT_TYPE_CONTEXUAL_TASK) {
                    final Intent returnIntent = new Intent();
                    // Chip index 1 means groups are returned; the caller must then read with
                    // getResultObjectForGroup, as the file under INTENT_EXTRA holds groups instead
                    // of users.
                    if(selectContactRecyclerAdapter != null && selectContactRecyclerAdapter.getGroupChipSelectedIndex() == 1 /*RESOURCE_GROUP*/){

                        // The group-task flag comes from the organization setting, not from the
                        // flag this screen was started with.
                        returnIntent.putExtra(INTENT_GROUP_TASK_TYPE, ((MelvodorApplication) getApplicationContext()).getOrganization().isGroupTasksEnabled);
                        // The result is set only after the file write succeeds; on failure the
                        // screen closes without calling setResult, so the caller gets the
                        // cancelled code.
                        FileObjectUtil.put(selectedResourceGroups, SelectContactActivity.INTENT_EXTRA, new FileObjectUtil.OnComplete() {
                            @Override
                            public void success() {
                                returnIntent.putExtra(INTENT_TYPE_FILTER_PARAMETER_LIST, CoreGsonUtils.toJson(filterParameterListWrapperObjects));
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }

                            @Override
                            public void failure(Exception error) {
                                finish();
                            }

                        });
                    }else {
                        // With the all-contacts chip the group-task flag is always returned as
                        // false.
                        returnIntent.putExtra(INTENT_GROUP_TASK_TYPE, false);
                        FileObjectUtil.put(selectedContacts, SelectContactActivity.INTENT_EXTRA, new FileObjectUtil.OnComplete() {
                            @Override
                            public void success() {
                                returnIntent.putExtra(INTENT_TYPE_FILTER_PARAMETER_LIST, CoreGsonUtils.toJson(filterParameterListWrapperObjects));
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }

                            @Override
                            public void failure(Exception error) {
                                finish();
                            }

                        });
                    }

                } else {

                    // Other types start a private talk: users go to the file and the filter
                    // wrappers and shared file path are passed directly to CreateTalkActivity.
                    FileObjectUtil.put(selectedContacts, SelectContactActivity.INTENT_EXTRA, new FileObjectUtil.OnComplete() {
                        @Override
                        public void success() {
                           WLogger.e(this, "filterParameterListWrapperObjects Insert "+filterParameterListWrapperObjects.toString() );
                            CreateTalkActivity.startPrivateTalk(SelectContactActivity.this, filterParameterListWrapperObjects, sharedFilePath);
                            finish();
                        }

                        @Override
                        public void failure(Exception error) {
                            // On a write failure the screen stays open with a toast so the user
                            // can try again.
                            Toast.makeText(MelvodorApplication.getAppContext(), MelvodorApplication.getAppContext().getString(R.string.error_please_try_later), Toast.LENGTH_SHORT).show();
                        }
                    });

                }
                break;
            // Close just finishes; no result is set.
            case R.id.close_button:
                if (type == INTENT_TEAM_TYPE) GAUtil.sendEvent("select team", "close click");
                else GAUtil.sendEvent("select contact", "close click");
                finish();
                break;
        }
    }

    /**
     * Called when favorites arrive; guarded because the adapter is only created once the local
     * lists have loaded.
     */
    private void refreshFavsHeader() {
        if (selectContactRecyclerAdapter != null) {
            selectContactRecyclerAdapter.setFavContacts(fav);
            selectContactRecyclerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Empty text hides the search results and brings back the main list. Non-empty text searches
     * teams for the team types, groups when the group chip is active, and contacts otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSearchEvent(OnSearchContactEvent onSearchContactEvent) {
        if (onSearchContactEvent.getSearchedText().isEmpty()) {
            animationFadeOut(searchReultRecyclerView);
            animationFadeIn(swipeRefreshLayout);
            try {
                // Refreshes the chip adapter at position getItemsCount(); an IllegalStateException
                // thrown by this notify is ignored.
                searchRecyclerAdapter.notifyItemChanged(searchRecyclerAdapter.getItemsCount());
            } catch (IllegalStateException exception) {

            }
        } else {
            if (type == INTENT_TEAM_TYPE || type == INTENT_TEAM_WITH_ACTIVITY_RESULT) showTeamSearchResults(onSearchContactEvent);
            else {
                if(selectContactRecyclerAdapter != null && selectContactRecyclerAdapter.getGroupChipSelectedIndex() == 1 /*RESOURCE_GROUP*/) showGroupSearchResults(onSearchContactEvent);
                else showContactSearchResults(onSearchContactEvent);
            }
        }

    }

    /**
     * Animates alpha to 1 over 300 ms and sets VISIBLE only in onAnimationEnd, so a view that was
     * GONE appears only after the animation ends.
     */
    public void animationFadeIn(final View view) {

        view.animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Animates alpha to 0 over 300 ms, then sets GONE so the faded view stops taking space and
     * touches.
     */
    public void animationFadeOut(final View view) {
        view.animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);

            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so selection and search events posted while the screen is
        // stopped are not delivered here.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (type == INTENT_TEAM_TYPE) GAUtil.sendScreen("select team");
        else GAUtil.sendScreen("select contact");
    }

    @Override
    protected void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Matches by case-insensitive substring on "first last", both sides trimmed. For example, a
     * contact Ana Ray and the query " RAY " give "ana ray" containing "ray", so it is kept.
     */
    private void showContactSearchResults(OnSearchContactEvent onSearchContactEvent) {
        List<User> searchResult = new ArrayList<>();
        for (int i = 0; i < allContacts.size(); i++) {
            if ((allContacts.get(i).firstName + " " + allContacts.get(i).lastName).trim().toLowerCase().contains(onSearchContactEvent.getSearchedText().trim().toLowerCase())) {
                searchResult.add(allContacts.get(i));
            }
        }

        if (!searchResult.isEmpty()) {
            animationFadeOut(swipeRefreshLayout);
            animationFadeIn(searchReultRecyclerView);
            searchReultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is built on each search, sharing the same selection set so picks made
            // in the results show in the chips and the main list.
            SelectContactRecyclerAdapter selectContactRecyclerAdapter1 = new SelectContactRecyclerAdapter(this, null, searchResult, selectedItemSet, null, resources, selectedResourceGroup);
            selectContactRecyclerAdapter1.setUnclickableSelectedContact(isSelectedContactsAreUnclikable);
            // Copies the main adapter's locked contacts so preselected users stay locked inside
            // search results too.
            selectContactRecyclerAdapter1.setUnclikableContacts(selectContactRecyclerAdapter.getUnclikableContacts());
            selectContactRecyclerAdapter1.setSearchResultAdapter(true);
            searchReultRecyclerView.setAdapter(selectContactRecyclerAdapter1);


        } else {
            // No match falls back to the main list instead of showing an empty result list.
            animationFadeOut(searchReultRecyclerView);
            animationFadeIn(swipeRefreshLayout);
        }
    }

    /**
     * Same flow as contact search but over team names, with an adapter holding only the matching
     * teams.
     */
    private void showTeamSearchResults(OnSearchContactEvent onSearchContactEvent) {
        List<Team> searchResult = new ArrayList<>();
        for (int i = 0; i < allTeams.size(); i++) {
            if ((allTeams.get(i).name).trim().toLowerCase().contains(onSearchContactEvent.getSearchedText().trim().toLowerCase())) {
                searchResult.add(allTeams.get(i));
            }
        }
        if (!searchResult.isEmpty()) {
            animationFadeOut(swipeRefreshLayout);
            animationFadeIn(searchReultRecyclerView);
            searchReultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            SelectContactRecyclerAdapter selectContactRecyclerAdapter1 = new SelectContactRecyclerAdapter(this, null, null, selectedItemSet, searchResult, null, selectedResourceGroup);
            selectContactRecyclerAdapter1.setSearchResultAdapter(true);
            searchReultRecyclerView.setAdapter(selectContactRecyclerAdapter1);
        } else {
            animationFadeOut(searchReultRecyclerView);
            animationFadeIn(swipeRefreshLayout);
        }
    }

    /**
     * Searches resource group names; the result adapter is put on chip index 1 with this activity
     * as listener, so tapping a group goes through onGroupSelected.
     */
    private void showGroupSearchResults(OnSearchContactEvent onSearchContactEvent) {
        List<ResourceGroup> searchResult = new ArrayList<>();
        for (int i = 0; i < resources.size(); i++) {
            if (containsIgnoreCaseWithTrim(resources.get(i).name, onSearchContactEvent.getSearchedText().trim().toLowerCase())) {
                searchResult.add(resources.get(i));
            }
        }
        if (!searchResult.isEmpty()) {
            animationFadeOut(swipeRefreshLayout);
            animationFadeIn(searchReultRecyclerView);
            searchReultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            SelectContactRecyclerAdapter selectContactRecyclerAdapter1 = new SelectContactRecyclerAdapter(this, null, allContacts, selectedItemSet, null, searchResult, selectedResourceGroup);
            selectContactRecyclerAdapter1.setGroupTask(isGroupTask);
            selectContactRecyclerAdapter1.setGroupChipSelectedIndex(1);
            selectContactRecyclerAdapter1.setOnGroupTaskSelectedListener(this);
            selectContactRecyclerAdapter1.setUnclickableSelectedContact(isSelectedContactsAreUnclikable);
            selectContactRecyclerAdapter1.setUnclikableContacts(selectContactRecyclerAdapter.getUnclikableContacts());
            selectContactRecyclerAdapter1.setSearchResultAdapter(true);
            searchReultRecyclerView.setAdapter(selectContactRecyclerAdapter1);
        } else {
            animationFadeOut(searchReultRecyclerView);
            animationFadeIn(swipeRefreshLayout);
        }
    }

    /**
     * Trims and lowercases both sides, so a search tag that is already lowercased is unaffected.
     */
    private boolean containsIgnoreCaseWithTrim(String text, String searchTag) {
        return text.trim().toLowerCase().contains(searchTag.trim().toLowerCase());
    }

    /**
     * Passing null builds the adapter for the current type rather than for filter results.
     */
    private void initContactsRecyclerView() {

        initContactsRecyclerView(null);

    }

    /**
     * A non-null list builds the filter-result adapter; null builds the list for the current type.
     * In both cases the shared setup below replaces the main list's adapter and scroll listener.
     */
    private void initContactsRecyclerView(List<User> filterContacts) {


        // Filter mode shows no favorites, only the filtered people, with a select-all header whose
        // filter label is bold.
        if (filterContacts != null) {
            selectContactRecyclerAdapter = new SelectContactRecyclerAdapter(this, new ArrayList<Favorite>(), filterContacts, selectedItemSet, null, null, selectedResourceGroup);
            selectContactRecyclerAdapter.setFilterResultAdapter(true);
            selectContactRecyclerAdapter.setAllContactInFilterAreSelected(false);
            selectContactRecyclerAdapter.setSelectedFilterString(getSelectAllSpanableString(associateFilterString));

            selectContactRecyclerAdapter.setResetClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the wrapper fires the set's REMOVE listener, which sees the active
                    // label and calls resetFilter to return to the normal list.
                    selectedItemSet.remove(new FilterParameterListWrapperObject(filterParameterList, associateFilterString));

                }
            });

            selectContactRecyclerAdapter.setSelectAllPeopleInFilterOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Toggles select-all and redraws the list so every row shows the new state.
                    selectContactRecyclerAdapter.setAllContactInFilterAreSelected(!selectContactRecyclerAdapter.isAllContactInFilterAreSelected());
                    selectContactRecyclerAdapter.notifyDataSetChanged();
                    if (selectContactRecyclerAdapter.isAllContactInFilterAreSelected()) {

                        selectedItemSet.add(new FilterParameterListWrapperObject(filterParameterList, associateFilterString));
                    } else {

                        // Unticking select-all marks the wrapper to ignore the reset, so the
                        // REMOVE listener keeps the filter results on screen instead of calling
                        // resetFilter.
                        FilterParameterListWrapperObject filterParameterListWrapperObject = new FilterParameterListWrapperObject(filterParameterList, associateFilterString);
                        filterParameterListWrapperObject.setIgnoreResetAction(true);
                        selectedItemSet.remove(filterParameterListWrapperObject);
                    }
                }
            });
        } else {
            switch (type) {
                case INTENT_SELECT_MORE_CONTACT_TYPE:
                case INTENT_PRIVATE_TYPE:
                    // Contacts, favorites and resource groups are shown; the live selection set is
                    // passed as the locked contacts, so what is selected now is what unclickable
                    // mode treats as preselected.
                    selectContactRecyclerAdapter = new SelectContactRecyclerAdapter(this, fav, allContacts, selectedItemSet, null, resources, selectedResourceGroup);
                    selectContactRecyclerAdapter.setFilterResultAdapter(false);
                    selectContactRecyclerAdapter.setUnclickableSelectedContact(isSelectedContactsAreUnclikable);
                    selectContactRecyclerAdapter.setUnclikableContacts(selectedItemSet);
                    break;
                case INTENT_TEAM_TYPE:
                case INTENT_TEAM_WITH_ACTIVITY_RESULT:
                    selectContactRecyclerAdapter = new SelectContactRecyclerAdapter(this, fav, null, selectedItemSet, allTeams, null, selectedResourceGroup);
                    // Team list with no contacts; the team-result flag is on only when the team
                    // pick must be returned to a caller.
                    selectContactRecyclerAdapter.setTeamResultAdapter(type == INTENT_TEAM_WITH_ACTIVITY_RESULT);
                    selectContactRecyclerAdapter.setFilterResultAdapter(false);
                    break;
                case INTENT_TYPE_CONTEXUAL_TASK:
                    // The contextual-task header holds a single favorite built from the
                    // recommended contact read in initVariables.
                    ArrayList<Favorite> favs = new ArrayList<>();
                    favs.add(new Favorite(recommendedMelvodorContact));

                    selectContactRecyclerAdapter = new SelectContactRecyclerAdapter(this, favs, allContacts, selectedItemSet, null, resources, selectedResourceGroup);
                    selectContactRecyclerAdapter.setFilterResultAdapter(false);
                    selectContactRecyclerAdapter.setContexualTaskAdapter(true);
                    selectContactRecyclerAdapter.setUnclickableSelectedContact(isSelectedContactsAreUnclikable);
                    selectContactRecyclerAdapter.setUnclikableContacts(selectedItemSet);

                    break;
            }

        }

        if (selectContactRecyclerAdapter != null) {

            selectContactRecyclerAdapter.setShouldHideFilter(shouldHideFilter);

            selectContactRecyclerAdapter.setGroupTask(isGroupTask);
            // Chip index 0 is all contacts and 1 is resource groups; a preselected group opens on
            // the group chip.
            selectContactRecyclerAdapter.setGroupChipSelectedIndex(selectedResourceGroup == null? 0 : 1 /*0 -> ALL; 1 -> RESOURCE_GROUP*/);
            if(isGroupTask) updateTitleOnChipSelection(selectContactRecyclerAdapter.getGroupChipSelectedIndex());

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setAdapter(selectContactRecyclerAdapter);
            // The filter screen needs the network; offline only a toast is shown and the current
            // filter stays.
            selectContactRecyclerAdapter.setFilterClickListener(view -> {
                if (MelvodorUtility.getInstance().isNetworkConnected(MelvodorApplication.getAppContext())) {
                    ActivitySelectFilter.startActivityFilterForResult(SelectContactActivity.this, RESULT_CODE_FILTER, filterParameterList);
                } else
                    Toast.makeText(MelvodorApplication.getAppContext(), MelvodorApplication.getAppContext().getString(R.string.cant_use_filter_offline), Toast.LENGTH_SHORT).show();
            });

            selectContactRecyclerAdapter.setOnGroupTaskSelectedListener(this);
            // Listeners are cleared first because this method runs again on each new filter and
            // reset, and each run would otherwise stack another load-more listener.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // Paging applies only to filter results; other lists are loaded whole from the
                    // local database.
                    if (selectContactRecyclerAdapter.isFilterResultAdapter()) {
                        filterResultOffset = filterResultOffset + 1;
                        getAndShowFilterResult(filterParameterList, filterResultOffset);

                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Scrolling down more than 2 pixels hides the soft keyboard so the list is not
                    // covered.
                    if (dy > 2) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(SelectContactActivity.this.findViewById(android.R.id.content).getWindowToken(), 0);

                    }

                }

            });
        }

    }

    /**
     * Requests one page of people matching the filter and either rebuilds or appends to the list.
     * The footer spinner is turned on here and off as soon as any response arrives.
     */
    private void getAndShowFilterResult(final FilterParameterList filterParameterList, final int offset) {

        selectContactRecyclerAdapter.setFooterLoading(true);
        MelvodorRequest melvodorRequest = new FilterUserListRequest(filterParameterList, offset);
        melvodorRequest.jSessionId = ((MelvodorApplication)getApplication()).getUserSession().getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(SelectContactActivity.this, melvodorRequest, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestId, int status, long requestType, String response) {
                selectContactRecyclerAdapter.setFooterLoading(false);
                if (status == 2) {
                    WLogger.e(this, "filterUserListResponse is - "+response);
                    FilterUserListResponse filterUserListResponse = CoreGsonUtils.fromJson(response, FilterUserListResponse.class);
                    // A missing body or data block shows the empty toast and stops, leaving the
                    // list as it was.
                    if (filterUserListResponse == null || filterUserListResponse.getData() == null) {
                        Toast.makeText(SelectContactActivity.this, MelvodorApplication.getAppContext().getString(R.string.no_people_in_filter), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ArrayList<ShortContactObject> shortContactObjectArrayList = filterUserListResponse.getData().getStoreUserList();

                    int oldSize = filterContacts.size();

                    for (ShortContactObject element : shortContactObjectArrayList) {

                        filterContacts.add(new User(element));
                    }
                    // If no page has ever returned people, the wrapper is removed; its ignore flag
                    // is unset, so the REMOVE listener resets the filter to the normal list.
                    if (filterContacts.isEmpty()) {
                        selectedItemSet.remove(new FilterParameterListWrapperObject(filterParameterList, associateFilterString));
                        Toast.makeText(SelectContactActivity.this, MelvodorApplication.getAppContext().getString(R.string.no_people_in_filter), Toast.LENGTH_SHORT).show();
                    } else {
                        int newSize = filterContacts.size();

                        // First page: for example 20 people arrive into an empty list, so the
                        // filter adapter is rebuilt around filterContacts. A next page of 15 gives
                        // oldSize 20 and newSize 35, and rows 20 to 34 are inserted.
                        if (oldSize == 0)
                            initContactsRecyclerView(filterContacts);

                        else {

                            selectContactRecyclerAdapter.setMelvodorContacts(filterContacts);
                            selectContactRecyclerAdapter.inSelectContactRecyclerAdapter();
                            selectContactRecyclerAdapter.notifyItemRangeInserted(oldSize, newSize - oldSize);
                        }
                    }
                } else {
                    // Any status other than 2 drops the filter and rebuilds the normal list.
                    resetFilter();
                }
            }
        });

    }

    /**
     * Builds the select-all header text: prefix string, a space, then the filter label, with only
     * the label part bold. If the prefix has 14 characters and the label is "Role: X", the bold
     * span covers indices 14 to 22, including the joining space.
     */
    private SpannableStringBuilder getSelectAllSpanableString(String associateFilterString) {
        String selectAllString = MelvodorApplication.getAppContext().getString(R.string.select_all_people_in) + " " + associateFilterString;
        SpannableStringBuilder builder = new SpannableStringBuilder(selectAllString);
        builder.setSpan(new StyleSpan(Typeface.BOLD), MelvodorApplication.getAppContext().getString(R.string.select_all_people_in).length(), selectAllString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns to the normal list for the current type; the offset is left as it is and is reset
     * when the next filter result comes back.
     */
    private void resetFilter() {
        filterParameterList = null;
        filterContacts = new ArrayList<>();
        initContactsRecyclerView();
    }

    /**
     * Turns filter ids into a label by looking them up in the view model's roles, resource groups,
     * stores and cities, filled by fetchResourceDetailsFromLocalDb. When several entries share an
     * id, the last one wins.
     */
    private String getFilterParameterListString(FilterParameterList filterParameterList) {
        String role = null, store = null, city = null, userGroup = null;
        if (filterParameterList.getRoleId() != null) {
            for (Role element : socialViewModel.roles) {
                if (filterParameterList.getRoleId() == element.id) {
                    role = "Role: " + element.name;
                }
            }
        }
        if (filterParameterList.getResourceId() != null) {
            for (ResourceGroup element : socialViewModel.resources) {
                if (filterParameterList.getResourceId() == element.id) {
                    userGroup = "User List: " + element.name;
                }
            }
        }
        if (filterParameterList.getStoreId() != null) {
            for (Store element : socialViewModel.stores) {
                if (filterParameterList.getStoreId() == element.storeId) {
                    store = "Store: " + element.name;
                }
            }
        }

        if (filterParameterList.getCityId() != null) {
            for (City element : socialViewModel.cities) {
                if (filterParameterList.getCityId() == element.id) {
                    city = "City: " + element.name;
                }
            }
        }

        // Joins the found parts with ", ". Role Sales plus city North gives "Role: Sales,  City:
        // North", and city alone gives " City: North", because the parts after role carry their
        // own leading space.
        if (role == null) role = "";
        if (userGroup == null) userGroup = "";
        else userGroup = " " + userGroup;
        if (store == null) store = "";
        else store = " " + store;
        if (city == null) city = "";
        else city = " " + city;
        if (!userGroup.isEmpty()) {
            if (role.isEmpty()) role = userGroup;
            else role = role + ", " + userGroup;
        }
        if (!store.isEmpty()) {
            if (role.isEmpty() && !store.isEmpty()) role = store;
            else role = role + ", " + store;
        }
        if (!city.isEmpty()) {
            if (role.isEmpty() && !city.isEmpty()) role = city;
            else role = role + ", " + city;
        }
        return role;
    }

    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchRecyclerView = (RecyclerView) findViewById(R.id.search_recycler_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        titleTextView = (TextView) findViewById(R.id.title);
        subTitleTextView = (TextView) findViewById(R.id.subtitle);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // Sets the chip list height on each layout from the chip count. At exactly 2 chips the
        // measured height is stored; above 2 it uses the stored height, or 120 dp if none is
        // stored; below 2 it wraps content and forgets the stored height. For example, once 2
        // chips measure 96 px, a third chip keeps the height at 96 px and the list scrolls.
        searchRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean isConstantHeightFound = false;
            private int constantHeight = 0;

            @Override
            public void onGlobalLayout() {
                if (searchRecyclerAdapter != null) {
                    int oldHeight = searchRecyclerView.getLayoutParams().height;
                    if (searchRecyclerAdapter.getItemsCount() == MAX_SEARCH_VIEW_ITEM_COUNT) {
                        constantHeight = searchRecyclerView.getMeasuredHeight();
                        searchRecyclerView.getLayoutParams().height = searchRecyclerView.getMeasuredHeight();
                        isConstantHeightFound = true;
                    } else if (!isConstantHeightFound && searchRecyclerAdapter.getItemsCount() > MAX_SEARCH_VIEW_ITEM_COUNT)
                        searchRecyclerView.getLayoutParams().height = SEARCH_VIEW_MAX_DEFAULT_HEIGHT;
                    else if (searchRecyclerAdapter.getItemsCount() < MAX_SEARCH_VIEW_ITEM_COUNT) {
                        isConstantHeightFound = false;
                        searchRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else if (isConstantHeightFound && searchRecyclerAdapter.getItemsCount() > MAX_SEARCH_VIEW_ITEM_COUNT)
                        searchRecyclerView.getLayoutParams().height = constantHeight;
                    else
                        searchRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Runs on every global layout; a layout is requested only when the height
                    // changed, or each pass would ask for another and layout would never end.
                    if (searchRecyclerView.getLayoutParams().height != oldHeight)
                        searchRecyclerView.requestLayout();
                }
            }
        });
        // Pull-to-refresh reloads favorites; the layout is disabled below, so the spinner only
        // appears through getFav.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getFav();
            }
        });

        searchReultRecyclerView = (RecyclerView) findViewById(R.id.search_result_recycler_view);
        nextButton = (IcoMoonIcon) findViewById(R.id.next_button);
        closeButton = (IcoMoonIcon) findViewById(R.id.close_button);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Initial state only; the selection set's listener and onResume change this visibility
        // later.
        if (isTickAlwaysVisible) nextButton.setVisibility(View.VISIBLE);
        else nextButton.setVisibility(View.GONE);
        swipeRefreshLayout.setEnabled(false);
        noInternetHeader = findViewById(R.id.noInternetHeader);

    }

    private void initToolbar() {

    }

    /**
     * Sets the title and next-button glyph per type. Team types hide the next button, and the
     * private and default types keep the layout's title.
     */
    private void setViews() {
        switch (type) {
            case INTENT_SELECT_MORE_CONTACT_TYPE:
                nextButton.setText("ed71");
                titleTextView.setText(MelvodorApplication.getAppContext().getString(R.string.add_members));
                break;
            case INTENT_TEAM_TYPE:
            case INTENT_TEAM_WITH_ACTIVITY_RESULT:
                nextButton.setVisibility(View.GONE);
                titleTextView.setText(MelvodorApplication.getAppContext().getString(R.string.select_team));
                break;
            case INTENT_TYPE_CONTEXUAL_TASK:
                nextButton.setText("ed71");
                titleTextView.setText(MelvodorApplication.getAppContext().getString(R.string.select_assignees));
                break;
        }
    }

    private void initSearchRecyclerView() {

        // The chip adapter shares the selection set; a back press in its search field removes the
        // last chip, and the last argument marks the team type.
        searchRecyclerAdapter = new SearchRecyclerAdapter(this, selectedItemSet, new SelectContactSearchEditText.OnBackPressEvent() {
            @Override
            public void onBackPressEvent() {
                onRemoveSearchItemEvent();
            }
        }, type == INTENT_TEAM_TYPE);
        searchRecyclerAdapter.setUnselectedContacts(isSelectedContactsAreUnclikable);
        // Reads the main adapter's locked contacts, so initContactsRecyclerView must have run
        // before this, as initViewsAndAdapters ensures.
        searchRecyclerAdapter.setUnselectedContacts(selectContactRecyclerAdapter.getUnclikableContacts());
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchRecyclerView.setAdapter(searchRecyclerAdapter);
        // Starts scrolled to the last chip, where the newest item is shown.
        searchRecyclerView.scrollToPosition(searchRecyclerAdapter.getItemCount() - 1);
    }

    public void onRemoveSearchItemEvent() {

        // Removes the newest chip. A user is kept when unclickable mode is on and that user is in
        // the main adapter's locked list.
        if (!searchRecyclerAdapter.getSelectedItems().isEmpty()) {
            Object selectedItem = searchRecyclerAdapter.getSelectedItems().get(searchRecyclerAdapter.getSelectedItems().size() - 1);

            if (isSelectedContactsAreUnclikable) {
                if (selectedItem instanceof User && selectContactRecyclerAdapter.getUnclikableContacts().contains(selectedItem)) {
                    return;
                }
            }

            selectedItemSet.remove(selectedItem);
            searchRecyclerView.scrollToPosition(searchRecyclerAdapter.getItemCount() - 1);
        }

    }

    private void initializeViewModel() {

        // The view model is scoped to this activity, so the lookup lists stored on it last while
        // the activity lives.
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();

    }

    private void fetchContactsFromLocalDb() {

        // Reads users on the io scheduler and delivers them on the main thread. A group task then
        // loads groups before building the adapters; on error the failure is only logged and no
        // adapter is built.
        socialViewModel.getUsersListSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(allContacts -> {
                    WLogger.i(this, "Contacts Fetched From Local - " + allContacts.size());
                    this.allContacts = allContacts;
                    if(isGroupTask)
                        fetchGroupsFromLocalDb();
                    else
                        initViewsAndAdapters();

                }, e -> {
                    WLogger.e(this, "Contacts Fetched From Local is failed : " + e.getMessage());
                });

    }

    private void fetchGroupsFromLocalDb() {
        // A null result becomes an empty list so group search and the adapters never see null;
        // only after this are the adapters built.
        socialViewModel.getResourceGroupsListSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(resources -> {
                    if(resources == null) this.resources = new ArrayList<>();
                    else this.resources = resources;
                    initViewsAndAdapters();
        }, e -> {
            WLogger.e(this, "Fetching Resource Groupes Failes : ");
        });


    }


    /**
     * Runs four independent queries that only fill the view model's lookup lists used by
     * getFilterParameterListString. None builds views, and the lists may arrive in any order
     * relative to the main list.
     */
    private void fetchResourceDetailsFromLocalDb(){

        socialViewModel.getRolesSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(roles -> {
                    WLogger.i(this, "Roles Fetched From Local - " + roles.size());
                    socialViewModel.roles = roles;
                }, e -> {
                    WLogger.e(this, "Roles Fetched From Local is failed : " + e.getMessage());
                });

        socialViewModel.getResourceGroupsListSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(resources -> {
                    WLogger.i(this, "Resource Group Fetched From Local - " + resources.size());
                    socialViewModel.resources = resources;
                }, e -> {
                    WLogger.e(this, "Resource Group Fetched From Local is failed : " + e.getMessage());
                });

        socialViewModel.getStoresSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(stores -> {
                    WLogger.i(this, "Stores List Fetched From Local - " + stores.size());
                    socialViewModel.stores = stores;
                }, e -> {
                    WLogger.e(this, "Stores List Fetched From Local is failed : " + e.getMessage());
                });

        socialViewModel.getCitiesSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(cities -> {
                    WLogger.i(this, "Cities Fetched From Local - " + cities.size());
                    socialViewModel.cities = cities;
                }, e -> {
                    WLogger.e(this, "Cities Fetched From Local is failed : " + e.getMessage());
                });
    }

    private void fetchTeamsFromLocalDb() {

        // Team types build their adapters only after this query returns; a failure is only logged.
        socialViewModel.getTeamsListSync()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(allTeams -> {
                    WLogger.i(this, "Teams Fetched From Local - " + allTeams.size());
                    this.allTeams = allTeams;
                    initViewsAndAdapters();
                }, e -> {
                    WLogger.e(this, "Teams Fetched From Local is failed : " + e.getMessage());
                });

    }

    /**
     * The contacts adapter must come first, since the chip adapter reads its locked contacts;
     * favorites are requested last because their response updates that adapter.
     */
    private void initViewsAndAdapters() {

        initContactsRecyclerView();
        initSearchRecyclerView();
        getFav();

    }

    private void initializeData() {

        // Only the private, select-more, team and contextual types load data; type 0 matches no
        // case.
        switch (type) {

            case INTENT_PRIVATE_TYPE:
            case INTENT_SELECT_MORE_CONTACT_TYPE:
                fetchContactsFromLocalDb();
                break;

            case INTENT_TEAM_TYPE:
            case INTENT_TEAM_WITH_ACTIVITY_RESULT:
                fetchTeamsFromLocalDb();
                break;

            case INTENT_TYPE_CONTEXUAL_TASK:
                fetchContactsFromLocalDb();
                break;
        }
    }

    /**
     * Views are bound before setViews writes to them, and the view model exists before the data
     * loads use it.
     */
    private void _onCreate() {
        initViews();
        setViews();
        initializeViewModel();
        initToolbar();
        initializeData();
        fetchResourceDetailsFromLocalDb();
    }

    /**
     * Sets the type from the intent and, for the two file-loading types, starts reading
     * preselected users, after which the callback given by onCreate runs. It also installs the
     * selection listener that every later add, remove and clear fires.
     */
    private void initVariables(FileObjectUtil.OnCompleteGetArrayList onCompleteGetArrayList) {
        if (getIntent().getExtras() != null) {
            // A shared file takes precedence over the intent_type extra and always gives the
            // private type.
            if (TextUtils.isEmpty(sharedFilePath)) {
                type = getIntent().getIntExtra(INTENT_TYPE, INTENT_DEFAULT_TYPE);
            } else type = INTENT_PRIVATE_TYPE;

            if (type == INTENT_SELECT_MORE_CONTACT_TYPE) {
                shouldHideFilter = getIntent().getBooleanExtra(INTENT_EXTRA_SHOULD_HIDE_FILTER, false);
                FileObjectUtil.getArrayList(User.class, SelectContactActivity.INTENT_EXTRA, onCompleteGetArrayList);
            } else if (type == INTENT_TYPE_CONTEXUAL_TASK) {
                // The recommended contact comes as JSON and becomes the single favorite in the
                // contextual-task header.
                recommendedMelvodorContact = CoreGsonUtils.fromJson(getIntent().getStringExtra(INTENT_EXTRA_RECOMMENDED_CONTACT), User.class);
                FileObjectUtil.getArrayList(User.class, SelectContactActivity.INTENT_EXTRA, onCompleteGetArrayList);
            }
        }

        selectedItemSet.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only the removal of the wrapper for the active filter, without the ignore flag,
                // resets the filter; removals of older filter wrappers leave the list alone.
                if (evt.getNewValue() instanceof FilterParameterListWrapperObject && evt.getPropertyName().equals("REMOVE")) {

                    FilterParameterListWrapperObject filterParameterListWrapperObject = (FilterParameterListWrapperObject) evt.getNewValue();
                    if (filterParameterListWrapperObject.getAssociateText().equals(associateFilterString) && !filterParameterListWrapperObject.isIgnoreResetAction()) {
                        resetFilter();

                    }


                }

                // The next button shows only while something is selected.
                if (selectedItemSet.size() == 0) {
                    nextButton.setVisibility(View.GONE);
                } else {
                    nextButton.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    /**
     * For the caller after a RESULT_OK: reads the users written under INTENT_EXTRA synchronously
     * and the filter wrappers from the result intent.
     */
    public static FilterAndContactWrapperObject getResultObject(Intent intent) {
        ArrayList<User> selectedContacts = FileObjectUtil.getArrayListSync(User.class, INTENT_EXTRA);
        ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects = CoreGsonUtils.fromJsontoArrayList(intent.getStringExtra(INTENT_TYPE_FILTER_PARAMETER_LIST), FilterParameterListWrapperObject.class);
        return new FilterAndContactWrapperObject(selectedContacts, filterParameterListWrapperObjects);
    }

    /**
     * Counterpart for the group chip; the file under INTENT_EXTRA holds ResourceGroup objects in
     * that case.
     */
    public static FilterAndGroupWrapperObject getResultObjectForGroup(Intent intent) {
        ArrayList<ResourceGroup> selectedResourceGroups = FileObjectUtil.getArrayListSync(ResourceGroup.class, INTENT_EXTRA);
        ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects = CoreGsonUtils.fromJsontoArrayList(intent.getStringExtra(INTENT_TYPE_FILTER_PARAMETER_LIST), FilterParameterListWrapperObject.class);
        return new FilterAndGroupWrapperObject(selectedResourceGroups, filterParameterListWrapperObjects);
    }

    /**
     * Opens select-more mode with the filter shown, no group task and no preselected groups.
     */
    public static void selectContactOnActivityResult(Activity caller, ArrayList<User> selectedContacts, ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects, int request_code) {

        selectContactOnActivityResult(caller, selectedContacts, filterParameterListWrapperObjects, request_code, false, false, null);
    }

    /**
     * Select-more mode where the users passed in stay selected and cannot be removed. The users
     * are written to the file the screen reads on start, and the screen opens only after that
     * write succeeds.
     */
    public static void selectContactOnActivityResultUnclikableContacts(Activity caller, ArrayList<User> selectedContacts, ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects, int request_code) {

        final Activity context = caller;
        final Intent intent = new Intent(context, SelectContactActivity.class);
        intent.putExtra(INTENT_TYPE, INTENT_SELECT_MORE_CONTACT_TYPE);
        intent.putExtra(INTENT_EXTRA_UNCLIKABLE_CONTACT, true);
        intent.putExtra(INTENT_TYPE_FILTER_PARAMETER_LIST, CoreGsonUtils.toJson(filterParameterListWrapperObjects));
        intent.putExtra(INTENT_EXTRA, CoreGsonUtils.toJson(selectedContacts));
        FileObjectUtil.put(selectedContacts, INTENT_EXTRA, new FileObjectUtil.OnComplete() {
            @Override
            public void success() {
                context.startActivityForResult(intent, request_code);

            }

            @Override
            public void failure(Exception error) {

            }

        });


    }

    /**
     * Select-more mode with the next button shown from the start even before anything is selected;
     * the screen opens only after the users are written to file.
     */
    public static void selectContactOnActivityResultWithAlwaysTick(Activity caller, ArrayList<User> selectedContacts, ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects, int request_code) {

        final Activity context = caller;
        final Intent intent = new Intent(context, SelectContactActivity.class);
        intent.putExtra(INTENT_TYPE, INTENT_SELECT_MORE_CONTACT_TYPE);
        intent.putExtra(INTENT_EXTRA_SHOW_TICK_ALWAYS, true);
        intent.putExtra(INTENT_TYPE_FILTER_PARAMETER_LIST, CoreGsonUtils.toJson(filterParameterListWrapperObjects));
        intent.putExtra(INTENT_EXTRA, CoreGsonUtils.toJson(selectedContacts));
        FileObjectUtil.put(selectedContacts, INTENT_EXTRA, new FileObjectUtil.OnComplete() {
            @Override
            public void success() {
                context.startActivityForResult(intent, request_code);

            }

            @Override
            public void failure(Exception error) {

            }

        });


    }

    /**
     * Full select-more launcher. The screen reads preselected users from the file, filter wrappers
     * and groups from JSON extras, and uses the first group only when no users were given.
     */
    public static void selectContactOnActivityResult(Activity caller, ArrayList<User> selectedContacts, ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects, int request_code, boolean shouldHideFilter, boolean isGroupTask, ArrayList<ResourceGroup> selectedResourceGroups) {

        final Activity context = caller;
        final Intent intent = new Intent(context, SelectContactActivity.class);
        intent.putExtra(INTENT_TYPE, INTENT_SELECT_MORE_CONTACT_TYPE);
        intent.putExtra(INTENT_GROUP_TASK_TYPE, isGroupTask);
        intent.putExtra(INTENT_TYPE_RESOURCE_GROUP_LIST, CoreGsonUtils.toJson(selectedResourceGroups));
        intent.putExtra(INTENT_EXTRA_SHOULD_HIDE_FILTER, shouldHideFilter);
        intent.putExtra(INTENT_TYPE_FILTER_PARAMETER_LIST, CoreGsonUtils.toJson(filterParameterListWrapperObjects));
        intent.putExtra(INTENT_EXTRA, CoreGsonUtils.toJson(selectedContacts));
        FileObjectUtil.put(selectedContacts, INTENT_EXTRA, new FileObjectUtil.OnComplete() {
            @Override
            public void success() {
                context.startActivityForResult(intent, request_code);
            }

            @Override
            public void failure(Exception error) {

            }

        });
    }

    /**
     * Starts without preselection; next then opens a private talk instead of returning a result.
     */
    public static void startPrivateTalk(Activity caller) {
        Intent intent = new Intent(caller, SelectContactActivity.class);
        intent.putExtra(INTENT_TYPE, INTENT_PRIVATE_TYPE);
        caller.startActivity(intent);
        caller.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
    }

    public static void startTeamTalk(Activity caller) {
        Intent intent = new Intent(caller, SelectContactActivity.class);
        intent.putExtra(INTENT_TYPE, INTENT_TEAM_TYPE);
        caller.startActivity(intent);
        caller.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
    }

    /**
     * Team selection whose adapter is put in team-result mode so the pick is returned to the
     * caller.
     */
    public static void startTeamTalkWithActivityResult(Activity caller, int request_code) {
        Intent intent = new Intent(caller, SelectContactActivity.class);
        intent.putExtra(INTENT_TYPE, INTENT_TEAM_WITH_ACTIVITY_RESULT);
        caller.startActivityForResult(intent, request_code);
        caller.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
    }

    /**
     * Contextual-task mode: the recommended contact and resource groups travel as JSON extras, the
     * preselected users go through the file, and the screen opens only after the write succeeds.
     */
    public static void startContexualTaskContactOnActivityResult(Activity caller, User recommendedMelvodorContact, ArrayList<User> selectedContacts, boolean isGroupontextualTask, ArrayList<ResourceGroup> resourceGroups, int requestCode) {
        final Activity context = caller;
        final Intent intent = new Intent(context, SelectContactActivity.class);
        intent.putExtra(INTENT_TYPE, INTENT_TYPE_CONTEXUAL_TASK);
        intent.putExtra(INTENT_TYPE_RESOURCE_GROUP_LIST, CoreGsonUtils.toJson(resourceGroups));
        intent.putExtra(INTENT_GROUP_TASK_TYPE, isGroupontextualTask);
        intent.putExtra(INTENT_EXTRA_RECOMMENDED_CONTACT, CoreGsonUtils.toJson(recommendedMelvodorContact));

        FileObjectUtil.put(selectedContacts, INTENT_EXTRA, new FileObjectUtil.OnComplete() {
            @Override
            public void success() {
                context.startActivityForResult(intent, requestCode);

            }

            @Override
            public void failure(Exception error) {

            }

        });

    }

    @Override
    protected void onResume() {
        // Network state is checked on each resume, so the offline banner follows connectivity
        // changes made while the screen was away.
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            noInternetHeader.setVisibility(View.GONE);
        } else
            noInternetHeader.setVisibility(View.VISIBLE);
        // Re-shows the next button when the tick flag is set, since the selection listener may
        // have hidden it with an empty set.
        if (isTickAlwaysVisible && nextButton != null) {
            nextButton.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void onGroupSelected(@NonNull ResourceGroup resourceGroup) {
        // A group pick replaces the whole selection, so at most one group is ever selected, and
        // the chip list scrolls to show it.
        subTitleTextView.setVisibility(View.VISIBLE);
        selectedItemSet.clear();
        selectedItemSet.add(resourceGroup);
        searchRecyclerView.scrollToPosition(searchRecyclerAdapter.getItemCount() - 1);
    }

    /**
     * Hides the subtitle until a group is picked. Chip 0 restores the title for the type and any
     * other chip shows the group title.
     */
    private void updateTitleOnChipSelection(int chipSelectedIndex) {
         subTitleTextView.setVisibility(View.GONE);
         if(chipSelectedIndex == 0 /*ALL*/) {
             if(type == INTENT_TYPE_CONTEXUAL_TASK) {
                 titleTextView.setText(MelvodorApplication.getAppContext().getString(R.string.select_assignees));
             }else titleTextView.setText(MelvodorApplication.getAppContext().getString(R.string.add_members));
         }else{
             titleTextView.setText(MelvodorApplication.getAppContext().getString(R.string.select_group));
         }
    }
}
