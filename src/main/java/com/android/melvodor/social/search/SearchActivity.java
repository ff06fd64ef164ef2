/*
 * Filters locally stored contacts and teams as the user types. onCreate starts two asynchronous
 * database loads whose results fill allUsers and allTeams on the main thread, then wires the
 * views. Each text change filters those lists by case-insensitive substring and rebuilds the
 * result list. The keyboard's search action hands the text to TalksBySearchActivity, while the
 * back button or a tap on the bare root view closes the screen; subscriptions end with the
 * activity's destroy event through AutoDispose.
 */
package com.android.melvodor.social.search;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.social.search.adapter.SearchRecyclerAdapter;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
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

public class SearchActivity extends MelvodorBaseActivity implements View.OnClickListener {

    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private SocialViewModel socialViewModel;
    private MelvodorDatabase melvodorDatabase;
    private EditText searchEditText;
    private IcoMoonIcon backButton, clearButton;
    private RecyclerView recyclerView;
    private SearchRecyclerAdapter searchRecyclerAdapter;
    /**
     * Kept so the previous listener can be removed each time the list is rebuilt.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Null until the database load delivers; searches made before then match no users or teams.
     */
    private List<User> allUsers;
    private List<Team> allTeams;

    public SearchActivity() {
        // Uses the application context because the activity's own context isn't attached yet
        // during construction.
        melvodorDatabase = MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_search);

        // Built before the loads below, which use it to dispose their subscriptions when the
        // activity is destroyed.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();
        // Both loads finish after onCreate returns; they only assign the lists and never touch
        // views, so running them before initViews is fine.
        fetchContactsFromLocalDb();
        fetchTeamsFromLocalDb();
        initViews();
    }

    private void fetchContactsFromLocalDb() {
        socialViewModel.getUsersListSync().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe((users) -> {
                    WLogger.i(SearchActivity.this, "Contacts Fetched From Local - " + users.size());
                    allUsers = users;
                }, (e) -> {
                    WLogger.e(SearchActivity.this, "Contacts Fetched From Local is failed : " + e.getMessage());
                });
    }

    private void fetchTeamsFromLocalDb() {
        socialViewModel.getTeamsListSync().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe((teams) -> {
                    WLogger.i(SearchActivity.this, "Teams Fetched From Local - " + teams.size());
                    allTeams = teams;
                }, (e) -> {
                    WLogger.e(SearchActivity.this, "Teams Fetched From Local is failed : " + e.getMessage());
                });
    }

    private void handleSearchedText(String searchText) {
        // Only fully empty text hides the list; a lone space isn't empty, and after trimming it
        // becomes an empty pattern that every name contains, so all loaded teams and users are
        // listed.
        if (searchText.isEmpty()) {
            clearButton.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        clearButton.setVisibility(View.VISIBLE);
        initRecyclerView(searchText, getMatchedTeamResults(searchText), getMatchedUserResults(searchText));
    }

    private void initRecyclerView(String prefix, ArrayList<Team> teamArrayList, ArrayList<User> userArrayList) {
        recyclerView.setVisibility(View.VISIBLE);
        // Each call builds a new adapter and layout manager rather than updating the old ones.
        searchRecyclerAdapter = new SearchRecyclerAdapter(SearchActivity.this, prefix, userArrayList, teamArrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        recyclerView.setAdapter(searchRecyclerAdapter);

        // Without removing the old listener first, every keystroke would add another one.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolls of 2 pixels or less are ignored, so only a real drag hides the keyboard.
                if (dy > 2 || dy < -2) {
                    MelvodorUtility.hideKeyboardFrom(SearchActivity.this, searchEditText);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void initViews() {
        // A tap on the root content view itself, not on a child that takes its own clicks,
        // finishes the activity through onClick.
        findViewById(android.R.id.content).setOnClickListener(this);

        searchEditText = findViewById(R.id.search_edit_text);
        backButton = findViewById(R.id.back_button);
        clearButton = findViewById(R.id.clear_text);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setVisibility(View.GONE);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every edit, including the clear button, so clearing the text also hides
                // the results.
                handleSearchedText(s.toString());

            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!searchEditText.getText().toString().isEmpty()) {
                        TalksBySearchActivity.startTalksBySearchActivity(SearchActivity.this, searchEditText.getText().toString());
                    }
                    // The search action is consumed even when the text is empty, in which case
                    // nothing opens; other actions fall through with false.
                    return true;
                }
                return false;
            }
        });

        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(SearchActivity.this);

        MelvodorUtility.showKeyboardFrom(searchEditText);

    }

    public static void startSearchActivity(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    public ArrayList<Team> getMatchedTeamResults(String prefix) {
        ArrayList<Team> matchedResults = new ArrayList<>();
        if (allTeams != null) {
            for (Team team : allTeams) {
                // Same lowercase, trimmed substring test as for users, applied to the team name.
                if (team.name.toLowerCase().trim().contains(prefix.toLowerCase().trim()))
                    matchedResults.add(team);
            }
        }
        return matchedResults;
    }

    public ArrayList<User> getMatchedUserResults(String prefix) {
        ArrayList<User> matchedResults = new ArrayList<>();
        if (allUsers != null) {
            for (User user : allUsers) {
                // Matches against first name, a space and last name, so for Ann Lee the pattern n
                // l is found in ann lee; both sides are lowercased and trimmed.
                if ((user.firstName + " " + user.lastName).toLowerCase().trim().contains(prefix.toLowerCase().trim()))
                    matchedResults.add(user);
            }
        }
        return matchedResults;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_text:
                // Clearing triggers afterTextChanged with an empty string, which hides the clear
                // button and the list.
                searchEditText.getText().clear();
                break;
            case R.id.back_button:
            case android.R.id.content:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every start, including returns from the background, not just on creation.
        GAUtil.sendScreen("talk list search");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
