/*
 * Shows a screen with a close button, a search field and a vertical member list. onCreate sets the
 * layout first, then initView wires the close button and search field, and then setUpRecyclerView
 * attaches an AllMembersAdapter to the RecyclerView. Other screens open it through
 * openAllMembersActivity.
 */
package com.android.melvodor.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.social.adapter.AllMembersAdapter;
import com.android.melvodor.social.selectContact.view.SelectContactSearchEditText;
import com.android.melvodor.views.IcoMoonIcon;
import com.melvodor.wooqertalk.R;

public class AllMembersActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private IcoMoonIcon closeButton;
    private SelectContactSearchEditText searchEditText;

    private AllMembersAdapter allMembersAdapter;
    private RecyclerView recyclerView;


    /**
     * Looks up the header views in the layout that is already set. A click on the close icon
     * finishes the activity.
     */
    private void initView() {
        closeButton = (IcoMoonIcon) findViewById(R.id.close_button);
        closeButton.setOnClickListener(view -> finish());
        searchEditText = (SelectContactSearchEditText) findViewById(R.id.search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Starts the screen with no extras, so it needs nothing from the caller except a Context to
     * launch from.
     */
    public static void openAllMembersActivity(Context context) {
        context.startActivity(new Intent(context, AllMembersActivity.class));
    }

    /**
     * Builds a single-column vertical list. setHasFixedSize tells RecyclerView that content
     * changes never resize the view. Nested scrolling is turned off so a scrolling parent does not
     * take the list's flings.
     */
    private void setUpRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.all_members_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        allMembersAdapter = new AllMembersAdapter();
        recyclerView.setAdapter(allMembersAdapter);
    }

    /**
     * setContentView must run before initView and setUpRecyclerView. Otherwise their findViewById
     * calls return null and the casts and listener calls fail.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_all_members);
        initView();
        setUpRecyclerView();
    }
}
