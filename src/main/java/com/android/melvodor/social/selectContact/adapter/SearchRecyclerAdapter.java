/*
 * Shows the current selection of users, resource groups and filter items as removable rows,
 * followed by a footer holding a search text field. The constructor copies a shared
 * ListeningHashSet into selectedItems and listens to it. The listener mirrors each ADD, CLEAR or
 * other (removal) event into the row list with a matching notify call. Tapping a row's remove icon
 * only removes the item from the shared set, and the listener then removes the row. Every edit of
 * the footer text posts an OnSearchContactEvent with the full text on the default EventBus. A flag
 * plus a set of users lets callers hide the remove icon on chosen users.
 */
package com.android.melvodor.social.selectContact.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.social.selectContact.event.OnSearchContactEvent;
import com.android.melvodor.social.selectContact.model.FilterParameterListWrapperObject;
import com.android.melvodor.social.selectContact.view.SelectContactSearchEditText;
import com.android.melvodor.util.DisplayUtil;
import com.android.melvodor.util.ListeningHashSet;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorImageUtil;
import com.android.melvodor.views.IcoMoonIcon;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class SearchRecyclerAdapter extends BaseRecyclerAdapter {

    /**
     * Rows in display order. They start in the shared set's iteration order at construction, and
     * later ADD events are appended at the end.
     */
    private ArrayList<Object> selectedItems = new ArrayList<>();
    /**
     * The caller's shared set replaces this initial value in the constructor.
     */
    private ListeningHashSet<Object> selectedContactHashSet = new ListeningHashSet<>();

    /**
     * Used only while isUnselectedContacts is true. A User listed here gets no remove icon.
     * Membership goes through User's equals and hashCode.
     */
    private HashSet<User> unselectedContacts = new HashSet<>();
    private boolean isUnselectedContacts;
    /**
     * An 8dp margin converted to pixels once and reused for row text margins.
     */
    private int dp8InPx = DisplayUtil.dpToPx(8);

    private SelectContactSearchEditText.OnBackPressEvent onBackPressEvent;
    /**
     * Chooses the footer hint: teams search or members search.
     */
    private boolean isTeamRecyclerAdapter;

    public SearchRecyclerAdapter(Context context, ListeningHashSet<Object> selectedContacts, SelectContactSearchEditText.OnBackPressEvent onBackPressEvent, boolean isTeamRecyclerAdapter) {
        super(context);
        selectedContactHashSet = selectedContacts;
        this.isTeamRecyclerAdapter = isTeamRecyclerAdapter;
        for (Object object : selectedContacts) {
            selectedItems.add(object);
        }
        selectedContactHashSet.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The "CLEAR" property name empties all rows and redraws the whole list.
                if (evt.getPropertyName().equals("CLEAR")) {
                    selectedItems.clear();
                    notifyDataSetChanged();
                } else {
                    // For users, "ADD" appends the new value. Since getItemsCount returns the size
                    // after the append, the new row is at count − 1. Any other property name is
                    // treated as a removal, matched by storeUserId with ==.
                    if (evt.getNewValue() instanceof User) {
                        if (evt.getPropertyName().equals("ADD")) {
                            selectedItems.add(evt.getNewValue());
                            notifyItemInserted(getItemsCount() - 1);
                        } else {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                if (selectedItems.get(i) instanceof User) {
                                    if (((User) selectedItems.get(i)).storeUserId == ((User) evt.getNewValue()).storeUserId) {
                                        // The notify uses the index at which the entry sat when it
                                        // was removed.
                                        selectedItems.remove(i);
                                        notifyItemRemoved(i);
                                    }
                                }
                            }
                        }
                    } else if (evt.getNewValue() instanceof ResourceGroup) {
                        if (evt.getPropertyName().equals("ADD")) {
                            selectedItems.add(evt.getNewValue());
                            notifyItemInserted(getItemsCount() - 1);
                        } else {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                if (selectedItems.get(i) instanceof ResourceGroup) {
                                    if (((ResourceGroup) selectedItems.get(i)).id == ((ResourceGroup) evt.getNewValue()).id) {
                                        selectedItems.remove(i);
                                        notifyItemRemoved(i);
                                    }
                                }
                            }
                        }
                    } else {
                        // Any other type is logged and then handled like a filter item. Removal
                        // casts the new value to FilterParameterListWrapperObject, so a value of
                        // another type would throw a ClassCastException. Matching uses equals on
                        // the associate text.
                        WLogger.e(this, "propertyChange Not contact "+evt.getNewValue().getClass().getName());
                        if (evt.getPropertyName().equals("ADD")) {
                            selectedItems.add(evt.getNewValue());
                            notifyItemInserted(getItemsCount() - 1);
                        } else {
                            for (int i = 0; i < selectedItems.size(); i++) {
                                if (selectedItems.get(i) instanceof FilterParameterListWrapperObject) {
                                    FilterParameterListWrapperObject filterFetchListWrapperObject = (FilterParameterListWrapperObject) selectedItems.get(i);
                                    if (filterFetchListWrapperObject.getAssociateText().equals(((FilterParameterListWrapperObject) evt.getNewValue()).getAssociateText())) {
                                        selectedItems.remove(i);
                                        notifyItemRemoved(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        this.onBackPressEvent = onBackPressEvent;
        mViewType = 302;
    }

    @Override
    protected ItemHolder getItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected FooterHolder getFooterHolder(View view) {
        // A footer holder is built, unlike the header, so the search field has a row to live in.
        return new FooterViewHolder(view);
    }

    @Override
    protected HeaderHolder getHeaderHolder(View view) {
        return null;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_search_view;
    }

    @Override
    protected int getFooterLayoutId() {
        return R.layout.footer_search_view;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getItemsCount() {
        // Counts only the selected rows; the footer is not included here.
        return selectedItems.size();
    }

    /**
     * Returns the live backing list, not a copy, so changes made by the caller affect the rows
     * shown.
     */
    public ArrayList<Object> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder headerHolder, int i) {

    }

    @Override
    public void onBindViewFooterHolder(FooterHolder footerHolder, final int i) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) footerHolder;
        footerViewHolder.setView(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every edit, including the empty text set when the footer is bound, so
                // a search with an empty string is posted on each bind.
                EventBus.getDefault().post(new OnSearchContactEvent(s.toString()));
            }
        }, onBackPressEvent);
    }

    @Override
    public void onBindViewItemHolder(ItemHolder itemHolder, final int i) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) itemHolder;
        itemViewHolder.setViews(selectedItems.get(i), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound index, because earlier
                // removals shift rows. A negative value means the holder no longer has an adapter
                // position, so the click is ignored.
                int position = itemViewHolder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                // Only the shared set is changed here. Its listener then removes the row and
                // notifies the adapter.
                selectedContactHashSet.remove(selectedItems.get(position));
            }
        });
    }

    private class ItemViewHolder extends ItemHolder {
        private TextView userName;
        private ImageView userImage;
        private IcoMoonIcon removeIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.image_selected_contact);
            userName = (TextView) itemView.findViewById(R.id.text_selected_contact);
            removeIcon = (IcoMoonIcon) itemView.findViewById(R.id.button_remove);
        }

        /**
         * Handles User, FilterParameterListWrapperObject and ResourceGroup. Other types only
         * receive the click listener.
         */
        public void setViews(Object object, View.OnClickListener clickListener) {
            if (object instanceof User) {
                User contact = (User) object;
                WLogger.e(this, "SetViwes full name is - "+contact.getFullName());
                userName.setText(contact.getFullName());
                userImage.setVisibility(View.VISIBLE);
                MelvodorImageUtil.setCircularImageFromUrl(userImage,contact.imageUrl,R.drawable.ic_profile_gray,R.drawable.ic_profile_gray);

                // A listed unselected user has no remove icon, so the name gets 8dp on both sides.
                // Otherwise it gets only a left margin, and the icon takes the right side.
                if (isUnselectedContacts && unselectedContacts.contains(object)) {
                    removeIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(dp8InPx, 0, dp8InPx, 0);
                    userName.setLayoutParams(layoutParams);
                } else {
                    WLogger.e(this, "setView Not contact "+object.getClass().getName());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(dp8InPx, 0, 0, 0);
                    userName.setLayoutParams(layoutParams);
                    removeIcon.setVisibility(View.VISIBLE);
                }
            } else if(object instanceof FilterParameterListWrapperObject) {
                FilterParameterListWrapperObject filterFetchListWrapperObject = (FilterParameterListWrapperObject) object;
                // Filter items have no picture, so the image view is hidden and only the associate
                // text shows.
                userImage.setVisibility(View.GONE);
                userName.setText(filterFetchListWrapperObject.getAssociateText());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dp8InPx, 0, 0, 0);
                userName.setLayoutParams(layoutParams);
                removeIcon.setVisibility(View.VISIBLE);
            }else if(object instanceof ResourceGroup){
                ResourceGroup resourceGroup = (ResourceGroup) object;
                WLogger.e(this, "SetViwes full name is - "+resourceGroup.name);
                // A resource group shows its name with the image view visible and the remove icon
                // shown.
                userName.setText(resourceGroup.name);
                userImage.setVisibility(View.VISIBLE);
                WLogger.e(this, "setView Not contact "+object.getClass().getName());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(dp8InPx, 0, 0, 0);
                userName.setLayoutParams(layoutParams);
                removeIcon.setVisibility(View.VISIBLE);
            }
            // The remove icon receives the click listener for every object type.
            removeIcon.setOnClickListener(clickListener);
        }
    }

    private class FooterViewHolder extends FooterHolder {
        private SelectContactSearchEditText editText;
        /**
         * Remembers the first watcher attached, so repeated binds of the same holder don't add
         * duplicate watchers. Later watchers passed in are ignored.
         */
        private TextWatcher attachedTextWatcher;

        public FooterViewHolder(View itemView) {
            super(itemView);
            editText = (SelectContactSearchEditText) itemView.findViewById(R.id.search);
        }

        public void setView(TextWatcher textWatcher, SelectContactSearchEditText.OnBackPressEvent onBackPressEvent) {
            if (isTeamRecyclerAdapter) {
                editText.setHint(MelvodorApplication.getAppContext().getString(R.string.search_for_teams));
            } else {
                editText.setHint(MelvodorApplication.getAppContext().getString(R.string.search_members));
            }
            // The watcher is attached once per holder, before the text is cleared, so clearing
            // also sends a search event with empty text.
            if (attachedTextWatcher == null) {
                attachedTextWatcher = textWatcher;
                editText.addTextChangedListener(textWatcher);
            }
            // The back-press handler is set again on every bind.
            editText.setOnBackPressEvent(onBackPressEvent);
            // Every bind resets the search text to empty.
            editText.setText("");
        }
    }

    public boolean isUnselectedContacts() {
        return isUnselectedContacts;
    }

    public HashSet<User> getUnselectedContacts() {
        return unselectedContacts;
    }

    public void setSelectedItems(ArrayList<Object> selectedItems) {
        // Swaps the list reference. The set listener and the bind methods then use the new list,
        // but no notify call is made here.
        this.selectedItems = selectedItems;
    }

    public void setUnselectedContacts(boolean unselectedContacts) {
        // Turns on the check against unselectedContacts in ItemViewHolder.setViews.
        isUnselectedContacts = unselectedContacts;
    }

    public void setUnselectedContacts(HashSet<User> unselectedContacts) {
        // Replaces the set of users whose rows hide the remove icon. It takes effect on the next
        // bind.
        this.unselectedContacts = unselectedContacts;
    }
}
