/*
 * Lets the user choose at most one city, role, resource group and store for filtering, starting
 * from a JSON FilterParameterList passed in the intent. onCreate reads the starting ids, with -1
 * meaning no choice, hides the content behind a loading dialog and combines four view-model
 * streams into one GroupResource. Each emission rebuilds the summary strings and redraws the four
 * rows. Tapping a row opens FilterListActivity for that type with its current id, and the result
 * updates one id and redraws. Apply returns the ids as JSON, with -1 turned back into null, while
 * close finishes without setting a result.
 */
package com.android.melvodor.social.selectContact.filter.selectFilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.CoverageSelectionFragment;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.social.selectContact.filter.filterList.FilterListActivity;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ActivitySelectFilter extends MelvodorBaseActivity implements View.OnClickListener {
    private RelativeLayout layoutRoles, layoutCities, layoutUserList, layoutStores;
    private TextView textViewRoles, textViewCities, textViewUserList, textViewStores;
    private TextView applyButton;
    private TextView title;
    private IcoMoonIcon closeButton;
    private SocialViewModel socialViewModel;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Assigned on each emission of the combined query. setViews walks its lists whenever an id is
     * not -1.
     */
    private GroupResource groupResource;
    /**
     * -1 means no choice for this filter; it is turned into null, and back from null, only when
     * the intent JSON is read or written.
     */
    private long selectedStoreId = -1;
    private long selectedRoleId = -1;
    private long selectedResourceId = -1;
    private long selectedCityId = -1;
    /**
     * Summary text shown on a row that has no choice, built from the loaded names in
     * getDataFromDb.
     */
    private String storesString = "";
    private String rolesString = "";
    private String resourceString = "";
    private String cityString = "";
    /**
     * Used as the request code when FilterListActivity is opened, and checked again in
     * onActivityResult to spot its answer.
     */
    private static final int RESULT_CODE_SELECT_FILTER = 222;

    /**
     * Key for the JSON parameter list, both when coming in and when going back to the caller. It
     * is also the key under which the chosen id is read as a long from FilterListActivity's
     * result.
     */
    private static final String INTENT_EXTRA = "intent_extra";
    private static final String INTENT_TYPE = "intent_type";


    //VIEW PRE INIT

    private void initVariables() {
        // When the extra parses to null, all four ids stay -1. Otherwise each null id becomes -1.
        FilterParameterList parameterList = CoreGsonUtils.fromJson(getIntent().getStringExtra(INTENT_EXTRA), FilterParameterList.class);
        if (parameterList != null) {
            selectedCityId = parameterList.getCityId() == null ? -1 : parameterList.getCityId();
            selectedResourceId = parameterList.getResourceId() == null ? -1 : parameterList.getResourceId();

            selectedStoreId = parameterList.getStoreId() == null ? -1 : parameterList.getStoreId();
            selectedRoleId = parameterList.getRoleId() == null ? -1 : parameterList.getRoleId();
        }
    }

    /**
     * This activity is the one click listener for the four rows and both buttons; onClick tells
     * them apart by view id.
     */
    private void initViews() {
        layoutRoles = findViewById(R.id.layout_roles);
        layoutCities = findViewById(R.id.layout_cities);
        layoutUserList = findViewById(R.id.layout_user_list);
        layoutStores = findViewById(R.id.layout_stores);
        textViewRoles = findViewById(R.id.text_roles);
        textViewCities = findViewById(R.id.text_cities);
        textViewUserList = findViewById(R.id.text_user_list);
        textViewStores = findViewById(R.id.text_stores);
        title = findViewById(R.id.title);
        applyButton = findViewById(R.id.next_button);
        closeButton = findViewById(R.id.close_button);
        layoutRoles.setOnClickListener(this);
        layoutCities.setOnClickListener(this);
        layoutUserList.setOnClickListener(this);
        layoutStores.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }
    //VIEW POSTINIT

    /**
     * set view data after init view with string
     */

    @UiThread
    private void setAllText() {
        // Undoes the loading state set in onCreate: the dialog is dismissed and the content alpha
        // goes from 0 back to 1 before the rows are drawn.
        dismissLoading();
        findViewById(android.R.id.content).setAlpha(1f);
        setViews();
    }

    private void setViews() {
        // Apply is hidden only while all four ids are -1; any single choice shows it.
        if (selectedCityId == -1 && selectedRoleId == -1 && selectedResourceId == -1 && selectedStoreId == -1) {
            applyButton.setVisibility(View.GONE);
        } else {
            applyButton.setVisibility(View.VISIBLE);
        }
        // A row with no choice shows its summary in one colour, and a chosen row shows the
        // matching entity's name in another. If no loaded entity matches the id, the row keeps its
        // earlier text and colour.
        if (selectedCityId == -1) {
            textViewCities.setText(cityString);
            textViewCities.setTextColor(getResources().getColor(R.color.network_error_color));
        } else {
            for (City city : groupResource.cityList) {
                if (selectedCityId == city.id) {
                    textViewCities.setText(city.name);
                    textViewCities.setTextColor(getResources().getColor(R.color.darkTangerine));
                }
            }
        }
        if (selectedRoleId == -1) {
            textViewRoles.setText(rolesString);
            textViewRoles.setTextColor(getResources().getColor(R.color.network_error_color));
        } else {
            for (Role role : groupResource.roles) {
                if (selectedRoleId == role.id) {
                    textViewRoles.setText(role.name);
                    textViewRoles.setTextColor(getResources().getColor(R.color.darkTangerine));
                }
            }
        }
        if (selectedResourceId == -1) {
            textViewUserList.setText(resourceString);
            textViewUserList.setTextColor(getResources().getColor(R.color.network_error_color));

        } else {
            for (ResourceGroup resourceGroup : groupResource.resourceGroups) {
                if (selectedResourceId == resourceGroup.id) {
                    textViewUserList.setText(resourceGroup.name);
                    textViewUserList.setTextColor(getResources().getColor(R.color.darkTangerine));
                }
            }
        }
        if (selectedStoreId == -1) {
            textViewStores.setText(storesString);
            textViewStores.setTextColor(getResources().getColor(R.color.network_error_color));
        } else {
            // Stores are matched on storeId, as in the list adapter.
            for (Store store : groupResource.storeList) {
                if (selectedStoreId == store.storeId) {
                    textViewStores.setText(store.name);
                    textViewStores.setTextColor(getResources().getColor(R.color.darkTangerine));
                }
            }
        }


    }

    /**
     * start activity from  anywhere
     */

    public static void startActivityFilterForResult(Activity fromActivity, int requestCode, FilterParameterList filterParameterList) {
        // The caller gets the answer in its own onActivityResult under the requestCode it passes,
        // with the JSON list under INTENT_EXTRA.
        Intent intent = new Intent(fromActivity, ActivitySelectFilter.class);
        intent.putExtra(INTENT_EXTRA, CoreGsonUtils.toJson(filterParameterList));
        fromActivity.startActivityForResult(intent, requestCode);
    }

    //getData from database

    /**
     * get roles,resource,stores,cities
     */
    public void getDataFromDb() {
        // combineLatest emits only after each of the four sources has emitted once, then again
        // whenever any of them emits, so the rows also refresh on later changes. The streams are
        // subscribed on the io scheduler and delivered on the main thread. AutoDispose ends the
        // subscription at ON_DESTROY. GroupResource::new takes the sources in the order roles,
        // resource groups, stores, cities.
        Observable.combineLatest(socialViewModel.getRolesSync(), socialViewModel.getResourceGroupsListSync(),
                socialViewModel.getStoresSync(), socialViewModel.getCitiesSync(), GroupResource::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(groupedResouces -> {
                    WLogger.e(this, "Combine Latest Triggerd ");
                    groupResource = groupedResouces;
                    // The summary is the first name, then ", " and the second name, then " & (size
                    // - 1) others" when there are three or more. Example: roles A, B, C give "A, B
                    // & 2 others". An empty list gives "", and a null list keeps the previous
                    // string.
                    if (groupResource.roles != null)
                        rolesString = (groupResource.roles.size() >= 1 ? groupResource.roles.get(0).name : "")
                                + (groupResource.roles.size() >= 2 ? ", " + groupResource.roles.get(1).name : "")
                                + (groupResource.roles.size() >= 3 ? " & " + (groupResource.roles.size() - 1) + " others" : "");
                    if (groupResource.resourceGroups != null)
                        resourceString = (groupResource.resourceGroups.size() >= 1 ? groupResource.resourceGroups.get(0).name : "")
                                + (groupResource.resourceGroups.size() >= 2 ? ", " + groupResource.resourceGroups.get(1).name : "")
                                + (groupResource.resourceGroups.size() >= 3 ? " & " + (groupResource.resourceGroups.size() - 1) + " others" : "");
                    if (groupResource.storeList != null)
                        storesString = (groupResource.storeList.size() >= 1 ? groupResource.storeList.get(0).name : "")
                                + (groupResource.storeList.size() >= 2 ? ", " + groupResource.storeList.get(1).name : "")
                                + (groupResource.storeList.size() >= 3 ? " & " + (groupResource.storeList.size() - 1) + " others" : "");
                    if (groupResource.cityList != null)
                        cityString = (groupResource.cityList.size() >= 1 ? groupResource.cityList.get(0).name : "")
                                + (groupResource.cityList.size() >= 2 ? ", " + groupResource.cityList.get(1).name : "")
                                + (groupResource.cityList.size() >= 3 ? " & " + (groupResource.cityList.size() - 1) + " others" : "");
                    setAllText();
                }, throwable -> {
                    // Failures are only logged, so the loading dialog and the zero alpha set in
                    // onCreate stay in place.
                    Log.e(CoverageSelectionFragment.class.getSimpleName(), "Fetching Evaluation Info,Evaluation,Coverage From Local DB : ", throwable);
                });
    }

    /**
     * get result from filterActivity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled result or another request code leaves all ids as they were.
        if (requestCode == RESULT_CODE_SELECT_FILTER && resultCode == RESULT_OK) {
            FilterListActivity.FilterType sourceType = (FilterListActivity.FilterType) intent.getSerializableExtra(INTENT_TYPE);
            // If the id is missing, it defaults to -1, which clears that filter.
            long sourceId = intent.getLongExtra(INTENT_EXTRA, -1);
            switch (sourceType) {
                case CITIES:
                    selectedCityId = sourceId;
                    break;
                case ROLE:
                    selectedRoleId = sourceId;
                    break;
                case RESOURCES:
                    selectedResourceId = sourceId;
                    break;
                case STORES:
                    selectedStoreId = sourceId;
                    break;
            }
            setViews();
        }

    }

    @Override
    public void onClick(View view) {

        FilterListActivity.FilterType type;
        switch (view.getId()) {
            case R.id.layout_cities:
                type = FilterListActivity.FilterType.CITIES;
                // The current id is passed so the list can open with that entry marked.
                FilterListActivity.startFilterActivity(this, type, RESULT_CODE_SELECT_FILTER, selectedCityId);
                break;
            case R.id.layout_roles:
                type = FilterListActivity.FilterType.ROLE;
                FilterListActivity.startFilterActivity(this, type, RESULT_CODE_SELECT_FILTER, selectedRoleId);
                break;
            case R.id.layout_stores:
                type = FilterListActivity.FilterType.STORES;
                FilterListActivity.startFilterActivity(this, type, RESULT_CODE_SELECT_FILTER, selectedStoreId);
                break;
            case R.id.layout_user_list:
                type = FilterListActivity.FilterType.RESOURCES;
                FilterListActivity.startFilterActivity(this, type, RESULT_CODE_SELECT_FILTER, selectedResourceId);
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.next_button:
                // Argument order is city, store, role, resource; each -1 becomes null.
                FilterParameterList parameterList = new FilterParameterList(selectedCityId == -1 ? null : selectedCityId, selectedStoreId == -1 ? null : selectedStoreId,
                        selectedRoleId == -1 ? null : selectedRoleId, selectedResourceId == -1 ? null : selectedResourceId);
                Intent intent = new Intent();
                intent.putExtra(INTENT_EXTRA, CoreGsonUtils.toJson(parameterList));

                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                // Any other clicked view opens the list with a null type and no choice.
                FilterListActivity.startFilterActivity(this, null, RESULT_CODE_SELECT_FILTER, -1);
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_filter);
        // The scope provider must exist before getDataFromDb uses it; it ends subscriptions at
        // ON_DESTROY.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        // The view model is set up before getDataFromDb asks it for its streams.
        socialViewModel.initVieModel();
        // The ids are read before loading starts, so the first setViews already sees the starting
        // choices.
        initVariables();
        showLoading("", getString(R.string.please_wait));
        // The content stays invisible until setAllText sets the alpha back to 1 after the first
        // data arrives.
        findViewById(android.R.id.content).setAlpha(0);
        initViews();
        getDataFromDb();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * for GA tagging
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reports the screen name on every start, including when this screen returns from
        // FilterListActivity.
        GAUtil.sendScreen("select filter");
    }

    /**
     * Holds one snapshot of the four lists from a single combineLatest emission. The constructor
     * replaces the empty defaults with the lists it is given.
     */
    public class GroupResource {
        List<Role> roles = new ArrayList<>();
        List<ResourceGroup> resourceGroups = new ArrayList<>();
        List<Store> storeList = new ArrayList<>();
        List<City> cityList = new ArrayList<>();

        public GroupResource(List<Role> roles, List<ResourceGroup> resourceGroups, List<Store> storeList, List<City> cityList) {
            this.roles = roles;
            this.resourceGroups = resourceGroups;
            this.storeList = storeList;
            this.cityList = cityList;
        }
    }

}
