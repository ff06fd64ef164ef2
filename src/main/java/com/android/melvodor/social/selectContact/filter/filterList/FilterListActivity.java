/*
 * Shows a searchable single-choice list of roles, cities, resource groups or stores and hands the
 * chosen id back to the caller. A caller starts it through startFilterActivity with a FilterType
 * and the current selected id. onCreate wires the views, draws an empty list, then subscribes to
 * the list for that type, and each emission rebuilds the adapter. Typing filters the cached list
 * by trimmed, case-insensitive substring. Tapping an item stores its id and calls finish, which
 * puts the type and selectedId in a RESULT_OK intent.
 */
package com.android.melvodor.social.selectContact.filter.filterList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.social.selectContact.filter.filterList.adapter.FilterListRecyclerAdapter;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FilterListActivity extends MelvodorBaseActivity implements View.OnClickListener {

    /**
     * These two keys are used both in the launch intent and in the result intent, for the
     * FilterType and the selected id.
     */
    public static final String INTENT_TYPE = "intent_type";
    public static final String INTENT_EXTRA = "intent_extra";
    private RecyclerView recyclerView;
    private TextView title;
    private IcoMoonIcon closeButton;
    private TextView clearButton;
    private FilterListRecyclerAdapter filterListRecyclerAdapter;
    private FilterType filterType;

    //Lists For Intermediate Storage
    private List<Role> roles = new ArrayList<>();
    /**
     * Only the list matching filterType is ever replaced by loaded data; the other three stay
     * empty, yet all four are always passed to the adapter together.
     */
    private List<ResourceGroup> resources = new ArrayList<>();
    private List<Store> stores = new ArrayList<>();
    private List<City> cities = new ArrayList<>();

    // Object of Search Variables
    private EditText searchEditText;

    //Reactive Coding Variables
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Scoped to this activity and initialised in onCreate before initVariables subscribes to it.
     */
    private SocialViewModel socialViewModel;

    // Selected id
    private long selectedId;


    /**
     * Both strings are trimmed and lower-cased before the substring test, so "  Store Manager "
     * matches "MAN " because "store manager" contains "man". A search of only spaces trims to "",
     * which every name contains. The name must not be null.
     */
    private boolean containsIgnoreCaseWithTrim(String mString, String searchString) {

        return mString.trim().toLowerCase().contains(searchString.trim().toLowerCase());
    }

    /**
     * The message is joined with the throwable's toString for the log; the list already shown is
     * left as it was.
     */
    private void onLoadFailed(String message, Throwable e) {
        WLogger.e(FilterListActivity.this, message + e);
        Toast.makeText(FilterListActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Selects which of the four lists the screen loads, titles and searches; it travels in the
     * intents as a Serializable extra.
     */
    public enum FilterType {
        ROLE,
        CITIES,
        RESOURCES,
        STORES
    }

    /**
     * Reads the intent extras and loads the list for the selected filter type
     */
    private void initVariables() {

        filterType = (FilterType) getIntent().getSerializableExtra(INTENT_TYPE);
        // -1 stands for "nothing selected", both when the extra is absent and after the clear
        // button is pressed.
        selectedId = getIntent().getLongExtra(INTENT_EXTRA, -1);

        WLogger.e(FilterListActivity.this, "Retrieved Filter Type is - " + filterType);

        // With no type in the intent nothing is subscribed, so the empty list drawn in onCreate
        // stays.
        if (filterType == null) {
            return;
        }
        switch (filterType) {
            // Each case loads on the io scheduler, delivers on the main thread and is disposed at
            // ON_DESTROY through the scope provider; every emission replaces the cached list and
            // rebuilds the adapter.
            case ROLE:
                // Observe roles
                socialViewModel.getRolesSync()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(iRoles -> {
                                    // A null emission becomes an empty list, so the adapter and
                                    // handleSearch never get a null list.
                                    if (iRoles == null) {
                                        roles = new ArrayList<>();
                                    } else {
                                        roles = iRoles;
                                    }
                                    setupRecyclerView(roles, resources, stores, cities);
                                },
                                e -> onLoadFailed("Fetching Roles Failes : ", e));
                break;
            case CITIES:
                // Observe cities
                socialViewModel.getCitiesSync()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(iCities -> {
                                    // Same null handling as for roles, for the cities list.
                                    if (iCities == null) {
                                        cities = new ArrayList<>();
                                    } else {
                                        cities = iCities;
                                    }
                                    setupRecyclerView(roles, resources, stores, cities);
                                },
                                e -> onLoadFailed("Fetching Cities Failes : ", e));
                break;
            case RESOURCES:
                // Observe resource groups
                socialViewModel.getResourceGroupsListSync()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(iResourceGroups -> {
                                    // Same null handling as for roles, for the resource groups
                                    // list.
                                    if (iResourceGroups == null) {
                                        resources = new ArrayList<>();
                                    } else {
                                        resources = iResourceGroups;
                                    }
                                    setupRecyclerView(roles, resources, stores, cities);
                                },
                                e -> onLoadFailed("Fetching Resource Groupes Failes : ", e));
                break;
            case STORES:
                // Observe stores
                socialViewModel.getStoresSync()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(iStores -> {
                                    // Same null handling as for roles, for the stores list.
                                    if (iStores == null) {
                                        stores = new ArrayList<>();
                                    } else {
                                        stores = iStores;
                                    }
                                    setupRecyclerView(roles, resources, stores, cities);
                                },
                                e -> onLoadFailed("Fetching Stores Failes : ", e));
                break;
        }
    }

    /**
     * Finds the views and attaches their listeners; it must run before any method that touches
     * recyclerView, title, searchEditText or clearButton.
     */
    private void initViews() {

        recyclerView = findViewById(R.id.recycler_view);
        title = findViewById(R.id.title);
        closeButton = findViewById(R.id.close_button);

        // The clear action uses the next_button view. It resets the selection to -1 and redraws
        // the full lists, but leaves the screen open.
        clearButton = findViewById(R.id.next_button);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedId = -1;
                setupRecyclerView(roles, resources, stores, cities);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden finish, so closing still returns RESULT_OK with
                // whatever selectedId holds, whether incoming or cleared.
                finish();
            }
        });

        searchEditText = findViewById(R.id.search_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // An empty field restores the full cached lists; any other text, even spaces only,
                // goes through handleSearch.
                if (editable.toString().isEmpty()) {
                    setupRecyclerView(roles, resources, stores, cities);
                } else {
                    handleSearch(editable.toString());
                }
            }
        });
    }

    /**
     * Builds a new adapter and layout manager on every call instead of updating the old one.
     * Inside the click listener, roles, cities, resources and stores refer to these parameters,
     * which hide the fields, so a tapped position indexes the list that is actually shown,
     * filtered or not.
     */
    private void setupRecyclerView(List<Role> roles, List<ResourceGroup> resources, List<Store> stores, List<City> cities) {

        filterListRecyclerAdapter = new FilterListRecyclerAdapter(this, filterType, selectedId, roles, resources, stores, cities);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(filterListRecyclerAdapter);

        filterListRecyclerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Stores are identified by storeId, while the other three types use id.
                switch (filterType) {
                    case ROLE:
                        // Assign selected role as result and exit
                        selectedId = roles.get(position).id;
                        break;
                    case CITIES:
                        // Assign selected city as final result and exit
                        selectedId = cities.get(position).id;
                        break;
                    case RESOURCES:
                        // Assign selected resource group as result and exit
                        selectedId = resources.get(position).id;
                        break;
                    case STORES:
                        // Assign selected store as result and exit
                        selectedId = stores.get(position).storeId;
                        break;
                }
                // A tap ends the screen at once and returns the new id through the overridden
                // finish.
                finish();
            }
        });
    }

    /**
     * Sets the clear button, title and search hint from the intent values, so it must run after
     * initVariables.
     */
    private void setupViews() {

        // Visibility is decided only here, from the incoming selection; pressing clear later does
        // not hide the button.
        if (selectedId == -1) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

        if (filterType == null) {
            return;
        }
        switch (filterType) {
            case ROLE:
                title.setText(getString(R.string.filter_by_role));
                searchEditText.setHint(MelvodorApplication.getAppContext().getString(R.string.search_for_roles));
                break;
            case CITIES:
                title.setText(getString(R.string.filter_by_cities));
                searchEditText.setHint(MelvodorApplication.getAppContext().getString(R.string.search_for_cities));
                break;
            case RESOURCES:
                title.setText(getString(R.string.filter_by_user_list));
                searchEditText.setHint(MelvodorApplication.getAppContext().getString(R.string.search_for_resources));
                break;
            case STORES:
                title.setText(getString(R.string.filter_by_stores));
                searchEditText.setHint(MelvodorApplication.getAppContext().getString(R.string.search_for_stores));
                break;
        }

    }

    /**
     * The result comes back to the caller's onActivityResult under requestCode, with the same two
     * extra keys.
     */
    public static void startFilterActivity(Activity context, FilterType filterType, int requestCode, long selectedId) {

        Intent intent = new Intent(context, FilterListActivity.class);
        intent.putExtra(INTENT_TYPE, filterType);
        intent.putExtra(INTENT_EXTRA, selectedId);
        context.startActivityForResult(intent, requestCode);

    }

    /**
     * Any call to finish, including item taps and the close button, puts filterType and selectedId
     * in a result intent with RESULT_OK before closing.
     */
    @Override
    public void finish() {

        Intent intent = new Intent();
        intent.putExtra(INTENT_TYPE, filterType);
        intent.putExtra(INTENT_EXTRA, selectedId);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Copies only the items of the active type whose names match into new lists and leaves the
     * others empty. For example, roles "Admin", "Store Admin" and "Driver" searched with "admin"
     * give two rows, and tapping position 1 returns the id of "Store Admin".
     */
    public void handleSearch(String searchString) {

        ArrayList<Role> tempRoles = new ArrayList<>();
        ArrayList<ResourceGroup> tempResources = new ArrayList<>();
        ArrayList<Store> tempStores = new ArrayList<>();
        ArrayList<City> tempCities = new ArrayList<>();

        switch (filterType) {

            case ROLE:
                for (Role role : roles) {
                    if (containsIgnoreCaseWithTrim(role.name, searchString)) {
                        tempRoles.add(role);
                    }
                }
                break;

            case CITIES:
                for (City city : cities) {
                    if (containsIgnoreCaseWithTrim(city.name, searchString)) {
                        tempCities.add(city);
                    }
                }
                break;

            case RESOURCES:
                for (ResourceGroup resourceGroup : resources) {
                    if (containsIgnoreCaseWithTrim(resourceGroup.name, searchString)) {
                        tempResources.add(resourceGroup);
                    }
                }
                break;

            case STORES:
                for (Store store : stores) {
                    if (containsIgnoreCaseWithTrim(store.name, searchString)) {
                        tempStores.add(store);
                    }
                }
                break;

        }
        // The adapter gets the filtered copies, so the cached fields stay whole for the next
        // search or for clearing the text.
        setupRecyclerView(tempRoles, tempResources, tempStores, tempCities);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_list);

        // Views must exist before the first setupRecyclerView and setupViews below.
        initViews();

        // Created before initVariables so each subscription can be tied to ON_DESTROY.
        androidLifecycleScopeProvider =
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);

        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();

        // Runs before the intent is read, so filterType is still null and selectedId still 0; this
        // only gives the list an empty adapter until data arrives.
        setupRecyclerView(roles, resources, stores, cities);
        initVariables();
        // Filter type and selected id are only known once the intent extras have been read
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Sends the screen name each time the activity becomes visible, not just once per
        // creation.
        GAUtil.sendScreen("filter list");
    }

    @Override
    public void onClick(View view) {

    }
}
