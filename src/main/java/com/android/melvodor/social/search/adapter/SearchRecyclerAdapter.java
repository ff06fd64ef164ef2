/*
 * Builds a search result list with one leading row that searches talks for the typed text,
 * followed by one row per matching user and then one row per team. Row 0 is the search row, rows 1
 * to users.size() are users, and the remaining rows are teams. Tapping a row opens a screen with
 * the search text, a person's full name and storeUserId, or a team's name and id. Each row carries
 * its own header title and divider. The header is turned on only on the row just before the next
 * non-empty group starts, and it carries that group's label.
 */
package com.android.melvodor.social.search.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.social.search.TalksByPersonActivity;
import com.android.melvodor.social.search.TalksBySearchActivity;
import com.android.melvodor.social.search.TeamTalkListActivity;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;

public class SearchRecyclerAdapter extends BaseRecyclerAdapter {

    /**
     * Text the user searched for. It is shown in bold on row 0 and passed on when that row is
     * tapped.
     */
    private String searchText;
    /**
     * Replaced by the constructor argument, so the empty list is only an initial value. A null
     * argument would throw a NullPointerException as soon as getItemsCount calls size().
     */
    private ArrayList<User> melvodorContacts = new ArrayList<>();
    private ArrayList<Team> teamArrayList = new ArrayList<>();

    public SearchRecyclerAdapter(Context context, String searchText, ArrayList<User> melvodorContacts, ArrayList<Team> teamArrayList) {
        super(context);
        this.searchText = searchText;
        this.melvodorContacts = melvodorContacts;
        this.teamArrayList = teamArrayList;
    }

    @Override
    protected ItemHolder getItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected FooterHolder getFooterHolder(View view) {
        // The adapter supplies no footer or header holders, so the two binding methods below are
        // left empty.
        return null;
    }

    @Override
    protected HeaderHolder getHeaderHolder(View view) {
        return null;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_search;
    }

    @Override
    protected int getFooterLayoutId() {
        return 0;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getItemsCount() {
        // The extra 1 is the search row, which exists even when both lists are empty. For example,
        // 2 users and 3 teams give 6 rows: 0 is search, 1–2 are users and 3–5 are teams.
        return melvodorContacts.size() + 1 + teamArrayList.size();
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder headerHolder, int position) {

    }

    @Override
    public void onBindViewFooterHolder(FooterHolder footerHolder, int position) {

    }

    @Override
    public void onBindViewItemHolder(ItemHolder itemHolder, int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) itemHolder;
        if (position == 0) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Start new Activity
                    TalksBySearchActivity.startTalksBySearchActivity(mContext, searchText);
                }
            };

            // The header on the search row labels the first non-empty group below it: people if
            // there are any users, otherwise teams. With no results at all, the header and divider
            // are hidden, so the team label set there never shows.
            if (!melvodorContacts.isEmpty()) {
                itemViewHolder.setViews(searchText, true, true, MelvodorApplication.getAppContext().getString(R.string.talks_by_people), clickListener);
            } else if (!teamArrayList.isEmpty()) {
                itemViewHolder.setViews(searchText, true, true, MelvodorApplication.getAppContext().getString(R.string.talks_by_team), clickListener);
            } else {
                itemViewHolder.setViews(searchText, false, false, MelvodorApplication.getAppContext().getString(R.string.talks_by_team), clickListener);
            }
        } else if (position > 0 && position <= melvodorContacts.size()) {
            // Row 0 is the search row, so row 1 maps to index 0.
            final User melvodorContact = melvodorContacts.get(position - 1);

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The display name is built as first name, a space, then last name.
                    TalksByPersonActivity.startTalksByPersonActivity(mContext, melvodorContact.firstName + " " + melvodorContact.lastName, melvodorContact.storeUserId);
                }
            };

            // The last user row labels the team group that follows. For example, with 2 users this
            // is row 2. With no teams it shows no header or divider.
            if (position == melvodorContacts.size()) {
                if (!teamArrayList.isEmpty()) {
                    itemViewHolder.setViews(melvodorContact, true, true, MelvodorApplication.getAppContext().getString(R.string.talks_by_team), clickListener);
                } else {
                    itemViewHolder.setViews(melvodorContact, false, false, null, clickListener);
                }
            } else {
                itemViewHolder.setViews(melvodorContact, false, false, null, clickListener);
            }
        } else if (!teamArrayList.isEmpty()) {
            // Skips the users and the search row. For example, with 2 users, row 3 maps to team
            // index 0.
            final Team team = teamArrayList.get(position - melvodorContacts.size() - 1);
            itemViewHolder.setViews(team, false, false, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamTalkListActivity.startTeamTalkListActivity(mContext, team.name, team.id);
                }
            });
        }
    }

    private class ItemViewHolder extends ItemHolder {
        private TextView headerTitle;
        private TextView name, nameExtra;
        private View divider;
        private LinearLayout textHolder;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            nameExtra = (TextView) itemView.findViewById(R.id.name_extra);
            divider = itemView.findViewById(R.id.divider);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            textHolder = (LinearLayout) itemView.findViewById(R.id.text_holder);
        }

        /**
         * Holders are recycled, so visibility, typeface and text are reset on every bind. A String
         * is treated as the search row and a User as a person. Any other object is cast to Team,
         * and anything else would throw a ClassCastException.
         */
        public void setViews(Object object, boolean isHeaderVisible, boolean isDividerVisible, String title, View.OnClickListener clickListener) {
            headerTitle.setVisibility(isHeaderVisible ? View.VISIBLE : View.GONE);
            divider.setVisibility(isDividerVisible ? View.VISIBLE : View.GONE);
            // A null title becomes an empty header text.
            headerTitle.setText(title == null ? "" : title);
            textHolder.setOnClickListener(clickListener);
            if (object instanceof String) {
                String s = (String) object;
                name.setVisibility(View.VISIBLE);
                name.setTypeface(null, Typeface.NORMAL);
                nameExtra.setVisibility(View.GONE);
                String label = "search '" + s + "' in talks";
                Spannable spanRange = new SpannableStringBuilder(label);
                // The bold span covers the quoted text including its quotes. For s = "abc" the
                // label is "search 'abc' in talks", and the span runs from index 7 to 12. The
                // prefix "search " places the first quote at index 7, so indexOf finds that copy
                // first.
                spanRange.setSpan(new StyleSpan(Typeface.BOLD), label.indexOf("'" + s + "'"), label.indexOf("'" + s + "'") + ("'" + s + "'").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                name.setText(spanRange);
            } else if (object instanceof User) {
                User user = (User) object;
                name.setVisibility(View.VISIBLE);
                name.setTypeface(null, Typeface.BOLD);
                nameExtra.setVisibility(View.VISIBLE);
                // The trailing comma separates the name from the designation shown in nameExtra.
                name.setText(user.firstName + " " + user.lastName + ", ");
                nameExtra.setText(user.designation);
            } else {
                Team team = (Team) object;
                name.setVisibility(View.VISIBLE);
                name.setTypeface(null, Typeface.BOLD);
                nameExtra.setVisibility(View.VISIBLE);
                name.setText(team.name + ", ");
                // Shows the member count followed by the localized word for members.
                nameExtra.setText(team.associatedUserCount + " " + MelvodorApplication.getAppContext().getString(R.string.members));
            }
        }
    }
}
