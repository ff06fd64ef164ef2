/*
 * Shows a single-choice list of one of four entity kinds (stores, roles, cities or resource
 * groups), picked by the filter type given at construction. The row count and each bind switch on
 * that type and read only the matching list. A row is bound by comparing its entity id with the
 * selected id, then letting the holder draw the checked or unchecked radio glyph and the entity's
 * name. Header and footer layout ids are zero and their holders are null, so the adapter supplies
 * only item rows.
 */
package com.android.melvodor.social.selectContact.filter.filterList.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.data.local.entity.organization.City;
import com.android.melvodor.data.local.entity.organization.Role;
import com.android.melvodor.data.local.entity.organization.Store;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.social.selectContact.filter.filterList.FilterListActivity;
import com.android.melvodor.views.IcoMoonIcon;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.List;

public class FilterListRecyclerAdapter extends BaseRecyclerAdapter {
    /**
     * Chooses which of the four lists every count and bind reads; it is set only in the
     * constructor.
     */
    private FilterListActivity.FilterType filterType;
    /**
     * Compared with storeId for stores and with id for the other kinds. Example: if selectedId is
     * 5 and the store at index 2 has storeId 5, only row 2 gets the checked glyph.
     */
    private long selectedId;
    private List<Role> roles = new ArrayList<>();
    private List<ResourceGroup> resources = new ArrayList<>();
    private List<Store> stores = new ArrayList<>();
    private List<City> cities = new ArrayList<>();


    /**
     * The list references given here replace the empty defaults. All four are kept, though only
     * the list for the type is ever read.
     */
    public FilterListRecyclerAdapter(Context context, FilterListActivity.FilterType type, long selectedId, List<Role> roles, List<ResourceGroup> resources,
                                     List<Store> storeList, List<City> cityList) {
        super(context);
        this.filterType = type;
        this.selectedId = selectedId;
        this.roles = roles;
        this.resources = resources;
        this.cities = cityList;
        this.stores = storeList;

    }

    @Override
    protected HeaderHolder getHeaderHolder(View headerView) {
        return null;
    }

    @Override
    protected ItemHolder getItemHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    protected FooterHolder getFooterHolder(View footerView) {
        return null;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_filter_list;
    }

    @Override
    protected int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getItemsCount() {
        // A null type gives zero rows. Otherwise the size of the matching list is returned, so
        // CITIES with three cities gives 3.
        if (filterType == null) {
            return 0;
        }
        switch (filterType) {
            case STORES:
                return stores.size();
            case ROLE:
                return roles.size();
            case CITIES:
                return cities.size();

            case RESOURCES:
                return resources.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder headerHolder, int position) {

    }

    @Override
    public void onBindViewItemHolder(ItemHolder itemHolder, int position) {
        // Only the selected flag is worked out here from the bind position; the holder sets the
        // row text itself.
        ItemViewHolder viewHolder = (ItemViewHolder) itemHolder;
        boolean selected = false;
        switch (filterType) {
            case STORES:
                // Stores are matched on storeId, while the other three kinds use id.
                selected = selectedId == stores.get(position).storeId;
                viewHolder.setViews(selected);
                break;
            case ROLE:
                selected = selectedId == roles.get(position).id;
                viewHolder.setViews(selected);
                break;
            case CITIES:
                selected = selectedId == cities.get(position).id;
                viewHolder.setViews(selected);
                break;
            case RESOURCES:
                selected = selectedId == resources.get(position).id;
                viewHolder.setViews(selected);
                break;
        }

    }

    @Override
    public void onBindViewFooterHolder(FooterHolder footerHolder, int position) {

    }

    private class ItemViewHolder extends ItemHolder {
        private IcoMoonIcon radioButton;
        private TextView textView;

        public ItemViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
            radioButton = view.findViewById(R.id.radio_button);

        }


        /**
         * Sets glyph and colour from the flag, then looks the name up again through
         * getAdapterPosition, not through the position passed to the bind.
         */
        public void setViews(boolean select) {
            // icon font glyphs for the checked / unchecked radio state
            if (select) {
                radioButton.setText("ee71");
                radioButton.setTextColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.un_blue));
            } else {
                radioButton.setText("ee73");
                radioButton.setTextColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.create_team_gray));
            }
            // Each case indexes the list that matches the same type that getItemsCount used, so
            // the position falls within that list's range.
            switch (filterType) {
                case CITIES:
                    textView.setText(cities.get(getAdapterPosition()).name);
                    break;
                case ROLE:
                    textView.setText(roles.get(getAdapterPosition()).name);
                    break;
                case RESOURCES:
                    textView.setText(resources.get(getAdapterPosition()).name);
                    break;
                case STORES:
                    textView.setText(stores.get(getAdapterPosition()).name);
                    break;
            }
        }
    }
}
