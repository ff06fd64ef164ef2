/*
 * Shows the modules of one support action as a second-level list and opens a chat for the module
 * the user taps. onCreate reads the parent SupportListItem and an optional subtitle from the
 * arguments. It turns each of the item's SupportActionModule entries into a type 2 row and builds
 * the adapter and divider decoration over that one list. onCreateView then attaches them to the
 * RecyclerView and shows the subtitle. A tap returns through handleClick with the adapter
 * position, which indexes the same list to build the chat's welcome message and titles from the
 * parent and module names.
 */
package com.android.melvodor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.MelvodorBaseFragment;
import com.android.melvodor.adapters.SupportItemAdapter;
import com.android.melvodor.model.SupportActionModule;
import com.android.melvodor.model.SupportListItem;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.SupportListItemDecoration;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorSupportActivity;

import java.util.ArrayList;
import java.util.List;

public class MelvodorSupportActionFragment extends MelvodorBaseFragment implements SupportItemAdapter.ActionInterface { 

    private RecyclerView mRecyclerView;
    private TextView supportItemSubTitle;
    /**
     * MelvodorSupportParentFragment writes these argument keys when it opens this screen; the
     * subtitle key is only present when the parent row has a non-empty subtitle.
     */
    public static final String ParameterKeyActionsList = "ActionsList";
    public static final String ParameterKeyActionsSubTitle = "ActionsSubTitle";

    private Activity mActivity;
    private List<SupportActionModule> supportActionModuleList;
    /**
     * The adapter and the decoration both receive this same list instance, so a position passed to
     * handleClick indexes exactly the rows on screen.
     */
    private List<SupportListItem> supportListItemList = new ArrayList<>();
    private SupportItemAdapter supportItemAdapter;
    /**
     * The tapped row from the parent list; its title becomes the header title and the first part
     * of every chat title built in handleClick.
     */
    private SupportListItem supportListItem;
    private String supportItemSubTitleValue;
    private SupportListItemDecoration supportListItemDecoration;
    private ProgressBar loadingSuportData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = getActivity();

        Bundle bundle = getArguments();
        // Only the list key is checked. A missing subtitle makes getString return null, and the
        // subtitle view then shows empty text.
        if (bundle.containsKey(ParameterKeyActionsList)) {
            supportListItem = (SupportListItem) bundle.getSerializable(ParameterKeyActionsList);
            supportItemSubTitleValue = bundle.getString(ParameterKeyActionsSubTitle);
            supportActionModuleList = supportListItem.getSupportActionModuleList();
        } else {
            // Go to Last Fragment
            getFragmentManager().popBackStack();
            // Returning here leaves the adapter and decoration null, so onCreateView skips the
            // decoration and sets a null adapter.
            return;
        }

        ((MelvodorSupportActivity) getActivity()).updateHeaderTitle(supportListItem.getItemTitle());

        // Fill The List Items From The Modules
        for(SupportActionModule module : supportActionModuleList){
            SupportListItem listItem = new SupportListItem();
            listItem.setItemTitle(module.getActionModule());
            listItem.setItemWelcomeMessage(module.getWelcomeMessage());
            listItem.setItemImageUrl(module.getImageUrl());
            // Type 2 marks a row that opens a chat directly, the same type the parent list uses
            // for actions without modules.
            listItem.setItemType(2);
            supportListItemList.add(listItem);
        }

        supportItemAdapter = new SupportItemAdapter(getContext(),supportListItemList,this,false);
        supportListItemDecoration = new SupportListItemDecoration(getContext(), ContextCompat.getDrawable(getContext(), R.drawable.support_list_item_divider),supportListItemList);

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View mRootView  = mLayoutInflater.inflate(R.layout.support_parent_fragment, null);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.support_list_items);
        supportItemSubTitle = (TextView) mRootView.findViewById(R.id.support_item_sub_title);
        supportItemSubTitle.setVisibility(View.VISIBLE);
        supportItemSubTitle.setText(supportItemSubTitleValue);
        loadingSuportData = (ProgressBar) mRootView.findViewById(R.id.loading_suport_data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The decoration is null only when onCreate popped back early.
        if (supportListItemDecoration != null) {
            mRecyclerView.addItemDecoration(supportListItemDecoration);
        }
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(supportItemAdapter);
        return mRootView;
    }

    @Override
    public void handleClick(int position) {
        // The chat titles join the parent and module names. For parent "Billing" and module
        // "Refund", the second argument is "Billing - Refund" and the third is "Billing Refund".
        MelvodorUtility.getInstance().startFreshDeskChat(getContext(),supportListItemList.get(position).getItemWelcomeMessage(), supportListItem.getItemTitle() + " - " + supportListItemList.get(position).getItemTitle(), supportListItem.getItemTitle() + " " + supportListItemList.get(position).getItemTitle());
        WLogger.e(this,"Trigger Chat with Welcome Message : " + supportListItemList.get(position).getItemWelcomeMessage());
    }

    /**
     * Both progress helpers check for null because the ProgressBar field is only set once
     * onCreateView has run.
     */
    private void showProgressBar(){
        if(loadingSuportData != null){loadingSuportData.setVisibility(View.VISIBLE);}
    }

    private void hideProgressBar(){
        if(loadingSuportData != null) {
            loadingSuportData.setVisibility(View.GONE);
        }
    }

}
