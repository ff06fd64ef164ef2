/*
 * Downloads the support question tree over HTTP, flattens it into one list for a RecyclerView, and
 * routes taps either to a nested module screen or straight into a chat. onCreate builds the
 * adapter and divider over supportListItemList, and onCreateView wires the RecyclerView and starts
 * fetchSupportData. The OkHttp callback hands the body, or null on failure, to
 * onDataFetchedFromRemote on the UI thread, which rebuilds the list in place and notifies the
 * adapter. A static response cache is shared across instances, and ForceCacheInterceptor makes
 * requests read only from that cache while the device reports no network.
 */
package com.android.melvodor.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.MelvodorBaseFragment;
import com.android.melvodor.adapters.SupportItemAdapter;
import com.android.melvodor.model.SupportAction;
import com.android.melvodor.model.SupportCategory;
import com.android.melvodor.model.SupportListItem;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.SupportListItemDecoration;
import com.google.gson.Gson;
import com.melvodor.wooqertalk.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Top-level support list fetched from the server and flattened into one list. Category headers are
 * type 0. Actions with modules are type 1 and open MelvodorSupportActionFragment. Other actions are
 * type 2 and open a chat directly.
 */
public class MelvodorSupportParentFragment extends MelvodorBaseFragment implements SupportItemAdapter.ActionInterface {

    private RecyclerView mRecyclerView;
    private Activity mActivity;
    /**
     * The adapter and decoration keep this one instance, so it is cleared and refilled in place,
     * never replaced, to keep them showing the current rows.
     */
    private List<SupportListItem> supportListItemList = new ArrayList<>();
    private SupportItemAdapter supportItemAdapter;
    private SupportListItemDecoration supportListItemDecoration;
    private ProgressBar loadingSuportData;
    /**
     * Static, so a single Cache over the app cache directory is reused by every instance and every
     * fetch.
     */
    private static Cache supportCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        supportItemAdapter = new SupportItemAdapter(getContext(), supportListItemList, this, true);
        supportListItemDecoration = new SupportListItemDecoration(getContext(), ContextCompat.getDrawable(getContext(), R.drawable.support_list_item_divider), supportListItemList);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View mRootView = mLayoutInflater.inflate(R.layout.support_parent_fragment, null);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.support_list_items);
        loadingSuportData = (ProgressBar) mRootView.findViewById(R.id.loading_suport_data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The decoration is always built in onCreate, so no null check is needed here.
        mRecyclerView.addItemDecoration(supportListItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(supportItemAdapter);
        //Auto Start Fetching the Support Data from Net
        try {
            // Runs on every view creation. The catch covers only exceptions thrown while building
            // the call; network errors arrive later through onFailure.
            fetchSupportData();
        } catch (IOException e) {
            WLogger.e(this, "Unable to Fetch Support data - IO : " + e.getMessage());
        }
        return mRootView;
    }


    // Fetch the Data From the Server, if Network Faillure Fetch From Cache
    private void fetchSupportData() throws IOException {
        // The progress bar stays visible until onDataFetchedFromRemote hides it, on both the
        // success and the failure path.
        showProgressBar();
        // Create an interceptor with the context of the current activity
        ForceCacheInterceptor forceCacheInterceptor = new ForceCacheInterceptor(getContext());

        // The cache is 5 * 1024 * 1024 bytes (5 MiB) in the app cache directory. It is created
        // once and shared; a new client is built for each fetch.
        if (supportCache == null) {
            supportCache = new Cache(getContext().getCacheDir(), 5 * 1024 * 1024);
        }
        // Because it is added with addInterceptor, the interceptor runs before OkHttp's cache
        // layer, so the cache sees the FORCE_CACHE header it sets.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(forceCacheInterceptor)
                .cache(supportCache)
                .build();
        Request request = new Request.Builder()
                .url(MelvodorUtility.getInstance().getMelvodorUrl(getContext()) + "/publicapi/getChatSupportQuestions.do?ajax=1&dt=3")
                .build();
        // enqueue runs the call on OkHttp's background threads. Both callbacks post back through
        // runOnUiThread because the list and the adapter must only be touched on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null is the failure signal that onDataFetchedFromRemote checks for.
                        onDataFetchedFromRemote(null);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any completed HTTP exchange lands here, error statuses included. string() reads
                // the whole body on this background thread before handing it over.
                final String res = response.body().string();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDataFetchedFromRemote(res);
                    }
                });
            }
        });
    }

    /**
     * Runs on the UI thread. A null body only logs. Otherwise the body must be a JSON array of
     * category objects, each mapped by Gson to a SupportCategory.
     */
    private void onDataFetchedFromRemote(String resString){
        hideProgressBar();
        if (resString == null) {
            WLogger.e(this, "Unable to Fetch the Support Data, Api Failed ");
        } else {
            WLogger.e(this, "Fetched Response is : " + resString);
            Gson gson = new Gson();
            List<SupportCategory> supportCategoryList = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(resString);
                // A JSONException stops the loop but keeps what was already parsed. For example,
                // if element 2 of 5 is bad, categories 0 and 1 are still shown.
                for (int i = 0; i < array.length(); i++) {
                    SupportCategory supportCategory = gson.fromJson(array.getJSONObject(i).toString(), SupportCategory.class);
                    supportCategoryList.add(supportCategory);
                }
            } catch (JSONException e) {
                WLogger.e(this, "JsonException while parsing support String " + e.getMessage());
            }

            // Existing rows are replaced only when at least one category parsed, so a failed or
            // empty response leaves the previous list on screen.
            if (!supportCategoryList.isEmpty()) {
                supportListItemList.clear();
                for (SupportCategory category : supportCategoryList) {
                    SupportListItem item = new SupportListItem();
                    item.setItemTitle(category.getCategoryName());
                    // Flattening keeps the server order. Category "Billing" with action "Refund"
                    // (two modules) and action "Invoice" (none) yields the rows Billing (type 0),
                    // Refund (type 1), Invoice (type 2).
                    item.setItemType(0);
                    supportListItemList.add(item);
                    if (!category.getActions().isEmpty()) {
                        for (SupportAction action : category.getActions()) {
                            SupportListItem actionListItem = new SupportListItem();
                            actionListItem.setItemTitle(action.getActionName());
                            actionListItem.setItemImageUrl(action.getImageUrl());
                            actionListItem.setItemSubTitle(action.getItemSubTitle());
                            // Only type 2 rows get a welcome message, and only type 1 rows carry
                            // the module list that the action screen later reads.
                            if (action.getActionModules().isEmpty()) {
                                actionListItem.setItemType(2);
                                actionListItem.setItemWelcomeMessage(action.getWelcomeMessage());
                            } else {
                                actionListItem.setItemType(1);
                                actionListItem.setSupportActionModuleList(action.getActionModules());
                            }
                            supportListItemList.add(actionListItem);
                        }
                    }
                }
            } else {
                WLogger.e(this, "Unable to Fetch the Support Data");
            }
            // The adapter is notified whenever a body arrived, even if nothing parsed and the list
            // is unchanged.
            if (supportItemAdapter != null) {
                supportItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handleClick(int position) {

        // Taps are ignored once the fragment is detached or its activity is finishing, since both
        // the transaction and the chat need a live activity.
        if(getActivity() != null && !getActivity().isFinishing()){

            // A position equal to the list size, one past the last row, starts a general chat with
            // an empty welcome message and no title.
            if(position == supportListItemList.size()){
                // General Chat With No Welcome Message
                MelvodorUtility.getInstance().startFreshDeskChat(getContext(), "", null, "General Chat");
            }else{
                // Routing checks the row's module list rather than its item type.
                if(supportListItemList.get(position).getSupportActionModuleList() != null && !supportListItemList.get(position).getSupportActionModuleList().isEmpty()){

                    Fragment fragment = new MelvodorSupportActionFragment();
                    Bundle bundle = new Bundle();
                    // The whole row is passed as a Serializable; the action screen reads its title
                    // and modules from it.
                    bundle.putSerializable(MelvodorSupportActionFragment.ParameterKeyActionsList, supportListItemList.get(position));
                    if(!TextUtils.isEmpty(supportListItemList.get(position).getItemSubTitle())){
                        bundle.putString(MelvodorSupportActionFragment.ParameterKeyActionsSubTitle, supportListItemList.get(position).getItemSubTitle());
                    }
                    fragment.setArguments(bundle);
                    // add keeps this fragment under the new one, and the back-stack entry makes
                    // Back pop back here. commitAllowingStateLoss lets the commit go through even
                    // after state was saved, at the risk of losing it on restore.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.fragment_cotnainer, fragment, MelvodorSupportActionFragment.class.getSimpleName())
                            .addToBackStack(MelvodorSupportActionFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                }else{
                    // The row title serves as both title arguments of the chat.
                    MelvodorUtility.getInstance().startFreshDeskChat(getContext(), supportListItemList.get(position).getItemWelcomeMessage(), supportListItemList.get(position).getItemTitle(), supportListItemList.get(position).getItemTitle());
                }
            }
        }

    }


    /**
     * Guarded because the ProgressBar field is only set once the view exists.
     */
    private void showProgressBar() {
        if (loadingSuportData != null) {
            loadingSuportData.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar(){
        if(loadingSuportData != null) {
            loadingSuportData.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class, so each instance also holds the enclosing fragment. When online it passes the
     * request through unchanged and normal HTTP caching applies.
     */
    public class ForceCacheInterceptor implements Interceptor {
        private Context context;

        public ForceCacheInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            if (!MelvodorUtility.getInstance().isNetworkConnected(context)) {
                // With FORCE_CACHE, OkHttp serves a stored response however stale. With nothing
                // stored it returns a 504 without touching the network, and that body then fails
                // JSON parsing, leaving the list unchanged.
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            return chain.proceed(builder.build());
        }
    }

}
