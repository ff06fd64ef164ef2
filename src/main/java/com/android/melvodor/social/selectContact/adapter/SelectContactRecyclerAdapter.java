/*
 * A RecyclerView adapter for a contact-picking screen with one header row, a body of rows and a
 * loading footer; the body shows people, teams or resource groups. The body source is picked by
 * groupChipSelectedIndex first (1 means resource groups), then by whether the constructor got a
 * non-empty team list, and otherwise users. Person selection lives in the shared ListeningHashSet
 * passed in. The adapter mirrors it in a per-row Boolean list, which a listener on that set keeps
 * in step; row taps flip the local flag and post EventBus events but never edit the set. Team taps
 * finish the hosting Activity, either returning the team as JSON or opening a team talk first.
 * Most flags and click listeners given through setters only show on the next bind, so set them
 * before the list is shown or follow them with a notify call.
 */
package com.android.melvodor.social.selectContact.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.social.selectContact.event.OnContactSelectionEvent;
import com.android.melvodor.social.selectContact.event.OnSearchContactEvent;
import com.android.melvodor.social.selectContact.headerSelectContact.adapter.RecyclerAdapterFavourites;
import com.android.melvodor.social.selectContact.headerSelectContact.model.Favorite;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.ListeningHashSet;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorImageUtil;
import com.android.melvodor.views.IcoMoonIcon;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectContactRecyclerAdapter extends BaseRecyclerAdapter {
    /**
     * When true, every contact row draws the selected icon, taps on contact rows are ignored, and
     * the header's filter checkbox draws as checked.
     */
    boolean isAllContactInFilterAreSelected;
    private boolean isContexualTaskAdapter;
    private SpannableStringBuilder selectedFilterString;
    /**
     * One flag per row of the active list (teams or contacts), indexed by list position. Its size
     * must match that list, or get/set in the bind methods throws.
     */
    private ArrayList<Boolean> selectedItems = new ArrayList<>();
    private ArrayList<Favorite> favContacts = new ArrayList<>();
    private List<User> melvodorContacts = new ArrayList<>();
    /**
     * Shared with the caller and with the header's RecyclerAdapterFavourites, so both lists read
     * one selection; it holds both User and ResourceGroup entries.
     */
    private ListeningHashSet<Object> selectedContactHashSet = new ListeningHashSet<>();
    private boolean isFilterResultAdapter;
    private boolean isSearchResultAdapter;
    private boolean shouldHideFilter;
    private List<Team> teamDetailObjects = new ArrayList<>();
    private boolean isTeamDetailAdapter;
    private boolean isTeamResultAdapter;
    /**
     * Last bound footer, kept so setFooterLoading can update it without a rebind; null until the
     * footer is first bound.
     */
    private FooterViewHolder footerViewHolder = null;
    private boolean isFooterLoading;
    private View.OnClickListener filterClickListener;
    private View.OnClickListener resetClickListener;
    private View.OnClickListener selectAllPeopleInFilterOnClickListener;
    /**
     * Users drawn as selected with their row click removed, but only while
     * isUnclickableSelectedContact is true.
     */
    private HashSet<User> unclikableContacts = new HashSet<>();
    private boolean isUnclickableSelectedContact;
    private boolean isGroupTask;
    private OnGroupTaskSelectedListener onGroupTaskSelectedListener;
    /**
     * Index of the checked tab chip: 1 switches the body to resourceGroupList, and 0 is the
     * contacts tab that the chip listener rebuilds flags for.
     */
    private int groupChipSelectedIndex = 0;
    private List<ResourceGroup> resourceGroupList;
    /**
     * Index in resourceGroupList of the highlighted group row, or -1 when none is highlighted.
     */
    private int groupSelectedIndex = -1;
    /**
     * Group to preselect; bindGroupsData consumes it once by turning it into groupSelectedIndex
     * and clearing this field.
     */
    private ResourceGroup selectedResourceGroup;

    /**
     * The mode is fixed here: a non-empty team list gives team mode, and anything else, including
     * null, gives contact mode with the set listener registered.
     */
    public SelectContactRecyclerAdapter(Context context, ArrayList<Favorite> favContacts, List<User> melvodorContacts, ListeningHashSet<Object> selectedContactHashSet, List<Team> teamDetailObjects, List<ResourceGroup> resourceGroupList, @Nullable ResourceGroup selectedResourceGroup) {
        super(context);
        this.favContacts = favContacts;
        this.melvodorContacts = melvodorContacts;
        this.teamDetailObjects = teamDetailObjects;
        this.selectedContactHashSet = selectedContactHashSet;
        this.selectedResourceGroup = selectedResourceGroup;
        this.resourceGroupList = resourceGroupList;
        // Team mode skips inSelectContactRecyclerAdapter, so no listener is added to the set and
        // team rows never react to set changes.
        if (teamDetailObjects != null && !teamDetailObjects.isEmpty()) {
            isTeamDetailAdapter = true;
            initTeamDetailRecyclerAdapter();
        } else {
            isTeamDetailAdapter = false;
            inSelectContactRecyclerAdapter();
        }
        // setSearchResultAdapter(true) later replaces this value with 300.
        mViewType = 303;
    }

    /**
     * Binds one user row. position is the index into melvodorContacts and is captured by the click
     * handler at bind time.
     */
    private void bindContactViewHolder(ItemViewHolder holder, int position) {
        User melvodorContact = melvodorContacts.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While all contacts in the filter are selected, taps on contact rows do nothing.
                if (!isAllContactInFilterAreSelected()) {
                    // The handler flips the local flag and reports the new state but doesn't
                    // redraw the row; the redraw comes from the set listener's notifyItemChanged
                    // or from a later rebind.
                    selectedItems.set(position, !selectedItems.get(position));
                    EventBus.getDefault().post(new OnContactSelectionEvent(melvodorContact, selectedItems.get(position)));
                    // In search mode each toggle also posts an OnSearchContactEvent with an empty
                    // string.
                    if (isSearchResultAdapter) {
                        EventBus.getDefault().post(new OnSearchContactEvent(""));
                    }
                }


            }
        });


        // This runs after the click listener is attached because setView clears it for unclickable
        // contacts; in the other order those rows would become clickable again.
        holder.setView(melvodorContact, selectedItems.get(position));

    }

    /**
     * Binds one team row. The flag comes from selectedItems, which team mode fills with false
     * only.
     */
    private void bindTeamViewHolder(ItemViewHolder holder, int position) {

        Team teamDetailObject = teamDetailObjects.get(position);
        holder.setView(teamDetailObject, selectedItems.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In team-result mode the team goes back to the caller as JSON under
                // "intent_extra" with RESULT_OK. Otherwise a team talk is started first. Both
                // paths cast mContext to Activity and finish it.
                if (isTeamResultAdapter()) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_extra", CoreGsonUtils.toJson(teamDetailObject));
                    ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity) mContext).finish();
                } else {
                    CreateTalkActivity.startTeamTalk(((Activity) mContext), teamDetailObject);
                    ((Activity) mContext).finish();
                }

            }
        });

    }

    /**
     * Team flags all start false; nothing in this adapter sets them true later.
     */
    private void initTeamDetailRecyclerAdapter() {
        for (int i = 0; i < teamDetailObjects.size(); i++) {
            selectedItems.add(false);
        }
    }

    public ArrayList<Favorite> getFavContacts() {
        return favContacts;
    }

    public View.OnClickListener getFilterClickListener() {
        return filterClickListener;
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.list_footer;
    }

    @Override
    protected FooterHolder getFooterHolder(View view) {
        return new FooterViewHolder(view);
    }

    public int getGroupChipSelectedIndex() {
        return groupChipSelectedIndex;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_fav_select_contact;
    }

    @Override
    protected HeaderHolder getHeaderHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_select_contact;
    }

    @Override
    protected ItemHolder getItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * The chip check comes before the mode check. For example, a group task with 3 groups and 10
     * contacts returns 3 while chip 1 is checked and 10 on chip 0.
     */
    @Override
    public int getItemsCount() {

        if (groupChipSelectedIndex == 1) {
            return resourceGroupList.size();
        } else if (isTeamDetailAdapter) {
            return teamDetailObjects.size();
        } else {
            return melvodorContacts.size();
        }
    }

    public View.OnClickListener getResetClickListener() {
        return resetClickListener;
    }

    public View.OnClickListener getSelectAllPeopleInFilterOnClickListener() {
        return selectAllPeopleInFilterOnClickListener;
    }

    public SpannableStringBuilder getSelectedFilterString() {
        return selectedFilterString;
    }

    public HashSet<User> getUnclikableContacts() {
        return unclikableContacts;
    }

    public List<User> getMelvodorContacts() {
        return melvodorContacts;
    }

    /**
     * Rebuilds selectedItems as one flag per entry of melvodorContacts, in the same order.
     * bindContactViewHolder indexes it by position, so it must be rebuilt whenever melvodorContacts
     * is replaced. Each call also registers one more listener on the shared set.
     */
    public void inSelectContactRecyclerAdapter() {
        // init selectedItems from the currently selected contacts
        selectedItems = new ArrayList<>();
        // A contact starts selected only if the shared set already contains that same object,
        // going by the set's contains rules.
        for (int i = 0; i < melvodorContacts.size(); i++) {
            if (selectedContactHashSet.contains(melvodorContacts.get(i))) {
                selectedItems.add(true);
            } else {
                selectedItems.add(false);
            }
        }

        // This listener runs on every change to the shared set. It reads the changed entry from
        // getNewValue and the kind of change from getPropertyName.
        selectedContactHashSet.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent propertyChangeEvent) {

                // User entries are matched to rows by comparing storeUserId with ==. The loop
                // doesn't stop at a hit, so if ids repeat, the last matching row wins.
                if (propertyChangeEvent.getNewValue() instanceof User) {
                    int position = -1;
                    for (int i = 0; i < melvodorContacts.size(); i++) {
                        if (melvodorContacts.get(i).storeUserId == ((User) propertyChangeEvent.getNewValue()).storeUserId) {
                            position = i;
                        }
                    }
                    if (position != -1) {
                        // The name "ADD" marks the row selected, and any other name marks it
                        // unselected. For example, removing the user at list index 4 sets
                        // selectedItems[4] to false and refreshes adapter position 5.
                        selectedItems.set(position, propertyChangeEvent.getPropertyName().equals("ADD"));
                        // The +1 turns the list index into the adapter position, matching the
                        // header row that setUpChipGroupForTask expects at adapter position 0.
                        notifyItemChanged(position + 1);

                    }
                } else if (propertyChangeEvent.getNewValue() instanceof ResourceGroup) {
                    // Removing or clearing a group drops the highlight. A full refresh is used
                    // because the previously highlighted row also has to redraw.
                    if (propertyChangeEvent.getPropertyName().equals("REMOVE") || propertyChangeEvent.getPropertyName().equals("CLEAR")) {
                        groupSelectedIndex = -1;
                        notifyDataSetChanged();
                    } else {
                        int newPosition = -1;
                        for (int i = 0; i < resourceGroupList.size(); i++) {
                            if (resourceGroupList.get(i).id == ((ResourceGroup) propertyChangeEvent.getNewValue()).id) {
                                newPosition = i;
                            }
                        }
                        // A group whose id isn't in resourceGroupList leaves the current highlight
                        // unchanged.
                        if (newPosition != -1) {
                            groupSelectedIndex = newPosition;
                            notifyDataSetChanged();
                        }
                    }
                }

            }


        });
    }

    public boolean isAllContactInFilterAreSelected() {
        return isAllContactInFilterAreSelected;
    }

    public boolean isContexualTaskAdapter() {
        return isContexualTaskAdapter;
    }

    public boolean isFilterResultAdapter() {
        return isFilterResultAdapter;
    }

    public boolean isFooterLoading() {
        return isFooterLoading;
    }

    public boolean isGroupTask() {
        return isGroupTask;
    }

    public boolean isSearchResultAdapter() {
        return isSearchResultAdapter;
    }

    public boolean isShouldHideFilter() {
        return shouldHideFilter;
    }

    public boolean isTeamResultAdapter() {
        return isTeamResultAdapter;
    }

    public boolean isUnclickableSelectedContact() {
        return isUnclickableSelectedContact;
    }

    @Override
    public void onBindViewFooterHolder(FooterHolder holder, int position) {
        // Keeps the bound footer so later setFooterLoading calls can update it directly.
        footerViewHolder = (FooterViewHolder) holder;
        footerViewHolder.setView();
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.setView(filterClickListener);

    }

    /**
     * position is used directly as a list index by all three bind paths, not as an adapter
     * position.
     */
    @Override
    public void onBindViewItemHolder(ItemHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Both layouts are set on every bind because recycled rows can move between the group view
        // and the contact view.
        if (groupChipSelectedIndex == 1) {
            itemViewHolder.contactLayout.setVisibility(View.GONE);
            itemViewHolder.groupLayout.setVisibility(View.VISIBLE);
            itemViewHolder.bindGroupsData(resourceGroupList.get(position), position);
        } else {
            itemViewHolder.contactLayout.setVisibility(View.VISIBLE);
            itemViewHolder.groupLayout.setVisibility(View.GONE);
            if (isTeamDetailAdapter) {
                bindTeamViewHolder(itemViewHolder, position);
            } else {
                bindContactViewHolder(itemViewHolder, position);
            }
        }


    }

    public void setAllContactInFilterAreSelected(boolean allContactInFilterAreSelected) {
        this.isAllContactInFilterAreSelected = allContactInFilterAreSelected;
    }

    public void setContexualTaskAdapter(boolean isContexualTaskAdapter) {
        this.isContexualTaskAdapter = isContexualTaskAdapter;
    }

    public void setFavContacts(ArrayList<Favorite> favContacts) {
        this.favContacts = favContacts;
    }

    public void setFilterClickListener(View.OnClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    public void setFilterResultAdapter(boolean filterResultAdapter) {
        isFilterResultAdapter = filterResultAdapter;
    }

    /**
     * Unlike the other setters, this one updates the footer at once if a footer has been bound.
     */
    public void setFooterLoading(boolean footerLoading) {
        isFooterLoading = footerLoading;
        if (footerViewHolder != null) {
            footerViewHolder.setView();
        }
    }

    /**
     * Only stores the index. It doesn't rebuild selectedItems or refresh rows, unlike the chip
     * listener in the header.
     */
    public void setGroupChipSelectedIndex(int groupChipSelectedIndex) {
        this.groupChipSelectedIndex = groupChipSelectedIndex;
    }

    public void setGroupTask(boolean groupTask) {
        isGroupTask = groupTask;
    }

    public void setOnGroupTaskSelectedListener(OnGroupTaskSelectedListener onGroupTaskSelectedListener) {
        this.onGroupTaskSelectedListener = onGroupTaskSelectedListener;
    }

    public void setResetClickListener(View.OnClickListener resetClickListener) {
        this.resetClickListener = resetClickListener;
    }

    /**
     * Only true changes the view type, and passing false later doesn't restore 303.
     */
    public void setSearchResultAdapter(boolean searchResultAdapter) {
        isSearchResultAdapter = searchResultAdapter;
        if (isSearchResultAdapter) {
            mViewType = 300;
        }
    }

    public void setSelectAllPeopleInFilterOnClickListener(View.OnClickListener selectAllPeopleInFilterOnClickListener) {
        this.selectAllPeopleInFilterOnClickListener = selectAllPeopleInFilterOnClickListener;
    }

    public void setSelectedFilterString(SpannableStringBuilder selectedFilterString) {
        this.selectedFilterString = selectedFilterString;
    }

    public void setShouldHideFilter(boolean shouldHideFilter) {
        this.shouldHideFilter = shouldHideFilter;
    }

    public void setTeamResultAdapter(boolean teamResultAdapter) {
        isTeamResultAdapter = teamResultAdapter;
    }

    public void setUnclickableSelectedContact(boolean unclickableSelectedContact) {
        isUnclickableSelectedContact = unclickableSelectedContact;
    }

    /**
     * Adds only the User entries of the given set to the current unclickable set, without clearing
     * it first. ResourceGroup and other entries are skipped.
     */
    public void setUnclikableContacts(ListeningHashSet<Object> contactHashSet) {
        for (Object contactObj : contactHashSet) {
            if (contactObj instanceof User) {
                unclikableContacts.add((User) contactObj);
            }
        }
    }

    /**
     * Only swaps the list reference; selectedItems keeps its old length until
     * inSelectContactRecyclerAdapter rebuilds it.
     */
    public void setMelvodorContacts(List<User> melvodorContacts) {
        this.melvodorContacts = melvodorContacts;
    }

    /**
     * Unlike the ListeningHashSet overload, this replaces the set reference, so later changes to
     * the passed set are seen here.
     */
    public void setUnclikableContacts(HashSet<User> unclikableSelectedContacts) {
        this.unclikableContacts = unclikableSelectedContacts;
    }

    /**
     * onChipSelected receives the checked chip id, which equals the tab index because
     * createTabChip uses the index as the id. onGroupSelected fires only when a group other than
     * the highlighted one is tapped.
     */
    public interface OnGroupTaskSelectedListener {
        void onChipSelected(int position);

        void onGroupSelected(@NonNull ResourceGroup resourceGroup);
    }

    /**
     * The progress bar is always shown; visibility of the whole footer view follows
     * isFooterLoading.
     */
    private class FooterViewHolder extends FooterHolder {
        private ProgressBar progressBar;

        public FooterViewHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.loading_more);
            this.progressBar.setVisibility(View.VISIBLE);
        }

        public void setView() {
            if (isFooterLoading) {
                this.itemView.setVisibility(View.VISIBLE);
            } else {
                this.itemView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Binds the header: filter controls, the horizontal favourites strip and, for group tasks, the
     * tab chips.
     */
    private class HeaderViewHolder extends HeaderHolder {
        private TextView favText;
        private View divider;
        private RecyclerView recyclerView;
        private RecyclerAdapterFavourites recyclerAdapterFavourites;
        private RelativeLayout filterAllPeopleTextHolder;
        private TextView allPeopleText;
        private TextView filterText;
        private LinearLayout resetHolder;
        private LinearLayout selectedFilterLayout;
        private TextView selectedFilterText;
        private IcoMoonIcon allContactInFilterSelectedCheckbox;
        private LinearLayout filterHolder;
        private ChipGroup chipGroup;

        public HeaderViewHolder(View view) {
            super(view);

            recyclerView = view.findViewById(R.id.recycler_view);
            filterHolder = view.findViewById(R.id.filter_holder);
            divider = view.findViewById(R.id.divider);
            favText = view.findViewById(R.id.fav_text);
            filterAllPeopleTextHolder = view.findViewById(R.id.all_people_filter_holder);
            allPeopleText = view.findViewById(R.id.all_people_text);
            filterText = view.findViewById(R.id.filter_text);
            resetHolder = view.findViewById(R.id.reset_holder);
            selectedFilterLayout = view.findViewById(R.id.header_all_filter_layout);
            selectedFilterText = view.findViewById(R.id.all_filter_text);
            allContactInFilterSelectedCheckbox = view.findViewById(R.id.all_filter_checkbox);
            chipGroup = view.findViewById(R.id.contact_chipGroup);
        }

        /**
         * Id and tag are both the tab index, so the ChipGroup's checked id maps straight back to a
         * tab. Only the selected tab gets the red stroke and selected text style here; the rest
         * keep the drawable's look until the listener restyles them.
         */
        private Chip createTabChip(int ordinal, String label, boolean isSelectedTab) {
            Chip tabChip = new Chip(mContext);
            tabChip.setChipDrawable(ChipDrawable.createFromResource(mContext, R.xml.chip_type_tab));
            tabChip.setId(ordinal);
            tabChip.setTag(ordinal);

            tabChip.setText(label.toUpperCase());
            tabChip.setCheckable(true);
            if (isSelectedTab) {
                tabChip.setSelected(true);
                tabChip.setChipStrokeColorResource(R.color.red_color);
                tabChip.setTextAppearanceResource(R.style.chipTextAppearanceSelected);
            }
            return tabChip;
        }

        /**
         * Only the header at adapter position 0 builds chips. Chips are rebuilt on every header
         * bind, so the highlighted tab always comes from groupChipSelectedIndex.
         */
        private void setUpChipGroupForTask() {

            if (getAdapterPosition() == 0) {
                chipGroup.removeAllViews();
                List<String> tabTitles = Arrays.asList(mContext.getResources().getStringArray(R.array.group_task_tab_title));
                for (int ordinal = 0; ordinal < tabTitles.size(); ordinal++) {
                    chipGroup.addView(createTabChip(ordinal, tabTitles.get(ordinal), ordinal == groupChipSelectedIndex));
                }
                chipGroup.invalidate();

                if (chipGroup != null) {
                    chipGroup.setOnCheckedChangeListener((group, checkedId) -> {
                        WLogger.e(this, "Chip Group Checked Item Id - " + group.getCheckedChipId());
                        // A checked id of -1 means no chip is checked, and the handler returns
                        // before restyling or notifying anything.
                        if (group.getCheckedChipId() == -1) {
                            return;
                        }
                        // Restyling assumes a child's index equals its id, which holds because
                        // chips are added in index order with id set to that index.
                        for (int i = 0; i < group.getChildCount(); i++) {
                            Chip chip = (Chip) group.getChildAt(i);
                            if (i == group.getCheckedChipId()) {
                                chip.setChipStrokeColorResource(R.color.red_color);
                                chip.setTextAppearanceResource(R.style.chipTextAppearanceSelected);

                            } else {
                                group.getChildAt(i).setSelected(false);
                                chip.setChipStrokeColorResource(R.color.black);
                                chip.setTextAppearanceResource(R.style.chipTextAppearanceUnSelected);
                            }
                        }

                        // The callback fires on each non-empty check, before the same-tab guard
                        // below.
                        if (onGroupTaskSelectedListener != null) {
                            onGroupTaskSelectedListener.onChipSelected(group.getCheckedChipId());
                        }

                        // Only a real tab change resets state. The group highlight is cleared, and
                        // going back to the contacts tab rebuilds every row flag from
                        // selectedContactHashSet without touching the set itself.
                        if (groupChipSelectedIndex != group.getCheckedChipId()) {
                            groupSelectedIndex = -1;
                            groupChipSelectedIndex = group.getCheckedChipId();
                            if (groupChipSelectedIndex == 0) {
                                selectedItems = new ArrayList<>();
                                for (int i = 0; i < melvodorContacts.size(); i++) {
                                    selectedItems.add(selectedContactHashSet.contains(melvodorContacts.get(i)));
                                }
                            }
                            // The whole adapter is refreshed because the row count and row type
                            // both depend on groupChipSelectedIndex.
                            SelectContactRecyclerAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        /**
         * The steps run in order and later ones override earlier ones. Filter-result texts are set
         * first, then the mode decides whether the filter shows, then the favourites strip, then
         * the search and group-task rules.
         */
        public void setView(final View.OnClickListener clickListener) {
            if (isFilterResultAdapter()) {
                filterText.setText(MelvodorApplication.getAppContext().getString(R.string.edit_filter));
                allPeopleText.setText(MelvodorApplication.getAppContext().getString(R.string.results));
                resetHolder.setVisibility(View.VISIBLE);
                resetHolder.setOnClickListener(resetClickListener);
                selectedFilterLayout.setVisibility(View.VISIBLE);
                selectedFilterLayout.setOnClickListener(selectAllPeopleInFilterOnClickListener);
                selectedFilterText.setText(selectedFilterString);
                // The checkbox uses the same two icon strings as contact rows, with ee6e for
                // selected and ee67 for unselected.
                if (isAllContactInFilterAreSelected()) {
                    allContactInFilterSelectedCheckbox.setText("ee6e");
                } else {
                    allContactInFilterSelectedCheckbox.setText("ee67");
                }
            } else {
                filterText.setText(MelvodorApplication.getAppContext().getString(R.string.filter));
                allPeopleText.setText(MelvodorApplication.getAppContext().getString(R.string.all_people));
                resetHolder.setVisibility(View.GONE);
                resetHolder.setOnClickListener(null);
                selectedFilterLayout.setVisibility(View.GONE);
                selectedFilterLayout.setOnClickListener(null);

            }

            // In team mode the filter is hidden and "my teams" replaces whichever people text was
            // set above.
            if (isTeamDetailAdapter) {
                filterHolder.setVisibility(View.GONE);
                allPeopleText.setText(mContext.getString(R.string.my_teams));
            } else if (isContexualTaskAdapter) {
                filterHolder.setVisibility(View.GONE);
                favText.setText(mContext.getString(R.string.recommended));
            } else {
                filterHolder.setVisibility(View.VISIBLE);
            }
            // A null or empty favourites list hides the strip, its label and the divider.
            if (favContacts == null || favContacts.isEmpty()) {
                divider.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                favText.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                favText.setVisibility(View.VISIBLE);

            }


            // In search mode the whole people/filter holder is hidden, and the favourites adapter
            // below isn't built for this bind.
            if (isSearchResultAdapter) {
                filterAllPeopleTextHolder.setVisibility(View.GONE);
            } else {
                filterAllPeopleTextHolder.setVisibility(View.VISIBLE);
                // Applied after the mode step, so this hides the filter even when the mode step
                // showed it.
                if (isShouldHideFilter()) {
                    filterHolder.setVisibility(View.GONE);
                }

                // Group tasks swap the people text for tab chips. The favourites strip shows only
                // on tab 0 and only when favourites exist.
                if (isGroupTask()) {
                    allPeopleText.setVisibility(View.GONE);
                    chipGroup.setVisibility(View.VISIBLE);
                    setUpChipGroupForTask();

                    if (groupChipSelectedIndex == 0) {
                        if (!(favContacts == null || favContacts.isEmpty())) {
                            divider.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            favText.setVisibility(View.VISIBLE);
                        } else {
                            divider.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            favText.setVisibility(View.GONE);

                        }
                    } else {
                        favText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        divider.setVisibility(View.GONE);
                    }

                }
                filterHolder.setOnClickListener(clickListener);

                // A fresh favourites adapter is created on each header bind and gets the same
                // shared selection set, so picks made in the strip show up in the main list
                // through the set listener.
                recyclerAdapterFavourites = new RecyclerAdapterFavourites(mContext, favContacts, selectedContactHashSet, isTeamDetailAdapter);
                recyclerAdapterFavourites.setTeamResultAdapter(isTeamResultAdapter());
                recyclerAdapterFavourites.setUnclikableContacts(isUnclickableSelectedContact);
                recyclerAdapterFavourites.setUnclickableContacts(unclikableContacts);
                recyclerAdapterFavourites.setContexualTaskAdapter(isContexualTaskAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(recyclerAdapterFavourites);

            }


        }


    }

    private class ItemViewHolder extends ItemHolder {
        private ImageView userImageView;
        private TextView userName;
        private TextView userRole;
        private IcoMoonIcon checkBox;
        private ImageView radioButton;
        private ImageView userImage;
        private TextView groupTitle;
        private TextView allMembersButton;
        private View divider;
        private RelativeLayout contactLayout;
        private ConstraintLayout groupLayout;

        public ItemViewHolder(View view) {
            super(view);

            userImage = view.findViewById(R.id.user_image);
            userName = view.findViewById(R.id.user_name);
            userRole = view.findViewById(R.id.role);
            checkBox = view.findViewById(R.id.checkbox);
            radioButton = view.findViewById(R.id.item_group_radio_button);
            userImageView = view.findViewById(R.id.item_group_user_image);
            groupTitle = view.findViewById(R.id.item_group_name_label);
            allMembersButton = view.findViewById(R.id.item_group_all_members);
            divider = view.findViewById(R.id.item_group_divider);
            contactLayout = view.findViewById(R.id.item_select_contact_layout);
            groupLayout = view.findViewById(R.id.item_select_group_layout);
        }

        /**
         * Binds one resource-group row. The divider is hidden on the last row and on the
         * highlighted row.
         */
        public void bindGroupsData(ResourceGroup resourceGroup, int position) {
            groupTitle.setText(resourceGroup.name);

            if (position == resourceGroupList.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // The preselected group is taken once, on the first bind of its row, and is then
            // cleared, so later binds rely on groupSelectedIndex alone.
            if (selectedResourceGroup != null && selectedResourceGroup.id == resourceGroup.id) {
                groupSelectedIndex = position;
                selectedResourceGroup = null;
            }
            if (groupSelectedIndex == position) {
                itemView.setBackgroundColor(mContext.getResources().getColor(R.color.checklist_backgnd));
                radioButton.setImageResource(R.drawable.ic_radio_button_checked_pink_24dp);
                divider.setVisibility(View.GONE);
            } else {
                itemView.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
                radioButton.setImageResource(R.drawable.ic_radio_button_unchecked_grey_24dp);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the highlighted group does nothing. Other taps only report the
                    // group; the highlight moves when the set listener sees the group added.
                    if (groupSelectedIndex != position) {
                        if (onGroupTaskSelectedListener != null) {
                            onGroupTaskSelectedListener.onGroupSelected(resourceGroup);
                        }
                        if (isSearchResultAdapter) {
                            EventBus.getDefault().post(new OnSearchContactEvent(""));
                        }
                    }
                }
            });


        }

        /**
         * Binds a user row. A null or empty image URL shows the gray placeholder, an empty
         * designation hides the role line, and a null name part is printed as "null" by string
         * concatenation.
         */
        public void setView(User user, boolean selected) {
            String imgUrl = user.imageUrl;
            if (imgUrl == null || imgUrl.isEmpty()) {
                userImage.setBackgroundResource(R.drawable.circular_gray_background);
                userImage.setImageResource(R.drawable.ic_profile_gray);
            } else {
                MelvodorImageUtil.setCircularImageFromUrl(userImage, user.imageUrl, R.drawable.ic_profile_gray, R.drawable.ic_profile_gray);
            }

            String designation = user.designation;
            if (designation == null || designation.isEmpty()) {
                userRole.setVisibility(View.GONE);
            } else {
                userRole.setVisibility(View.VISIBLE);
                userRole.setText(user.designation);

            }
            userName.setText(user.firstName + " " + user.lastName);
            // The checks run in priority order: all-in-filter first, then unclickable contacts,
            // then the row's own flag. Only the last branch sets the background color.
            if (isAllContactInFilterAreSelected()) {
                checkBox.setText("ee6e");
                checkBox.setTextColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.member_color));
            } else if (isUnclickableSelectedContact && unclikableContacts.contains(user)) {
                checkBox.setText("ee6e");
                checkBox.setTextColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.member_color));
                // Removes the listener set just before in bindContactViewHolder, so unclickable
                // contacts can't be toggled.
                itemView.setOnClickListener(null);
            } else {
                if (selected) {
                    itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                    checkBox.setText("ee6e");
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.un_blue));
                } else {
                    itemView.setBackgroundColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.white));
                    checkBox.setText("ee67");
                    checkBox.setTextColor(mContext.getResources().getColor(R.color.check_box_unselected_color));
                }
            }
        }

        /**
         * Binds a team row. The checkbox is hidden, but its icon and color are still set from the
         * flag, and the role line shows the member count, for example "5 members".
         */
        public void setView(Team team, boolean selected) {
            checkBox.setVisibility(View.GONE);
            MelvodorImageUtil.setCircularImageFromUrl(userImage, team.photoUrl, R.drawable.ic_group_gray_24dp, R.drawable.ic_group_gray_24dp);
            userRole.setText(team.associatedUserCount + " members");
            userName.setText(team.name);
            if (selected) {
                checkBox.setText("ee6e");
                checkBox.setTextColor(mContext.getResources().getColor(R.color.un_blue));
            } else {
                checkBox.setText("ee67");
                checkBox.setTextColor(mContext.getResources().getColor(R.color.check_box_unselected_color));
            }
        }


    }

}
