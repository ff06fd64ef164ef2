/*
 * Lists the members of a talk, or the assignees of a task, one page at a time. onCreate reads the
 * talk id, talk type and completed-user ids from the launch Intent and requests page 0. The
 * load-more listener requests further pages while the server reports more. Each response arrives
 * in status(), which parses the shared JSON string, updates the paging state and fills or extends
 * a TalkUserAdapter. offset, loadingMoreUsers and isMoreUsersPresent are shared between
 * getAssociatedUsers and status() to keep only one request in flight and to decide when paging
 * stops.
 */
package com.android.melvodor.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.adapter.TalkUserAdapter;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.cloay.stunningrefreshloadmoredemo.widgets.LoadMoreView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class AssigneesActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener {

    /**
     * Intent extra keys. startAssigneesActivity writes them and onCreate reads them, so both must
     * use the same constants.
     */
    private static final String TALK_ID = "talk_id";
    private static final String TALK_TYPE = "talk_TYPE";
    private static final String COMPLETED_USER_IDS = "completed_user_ids";


    /**
     * Comes from the launch Intent. 5 marks a task, and it changes both the title and whether
     * completion icons appear.
     */
    private int talkType;
    private MelvodorResponseParser parser;

    private ArrayList<User> users;
    private ArrayList<Long> completedStoreUserIds;
    /**
     * Parsed response keyed by the more-pages flag. The single value holds that page's users.
     */
    private HashMap<Integer, ArrayList<User>> userResponse;
    private TalkUserAdapter userAdapter;
    private View mNetworkErrorView;

    private LoadMoreView userList;
    /**
     * Page index sent to the server. It starts at 0 and goes up by one after each successful page
     * that reports more.
     */
    private int offset = 0;
    /**
     * True while a request is in flight, so scrolling to the end cannot send a second request
     * before status() answers.
     */
    private boolean loadingMoreUsers;
    private int isMoreUsersPresent = 0; // 0 - no, 1 - yes; 0 by default, assuming there are no more items left

    /**
     * Chooses the title from talkType, so onCreate must set talkType before calling this.
     */
    private void buildToolBar() {
        TextView toolbar_title = (TextView) findViewById(R.id.toolbarTitle);
        // talk type 5 is a task
        if (talkType != 5) {
            toolbar_title.setText(R.string.talk_members);
        } else {
            toolbar_title.setText(R.string.task_assignees);
        }
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Packs the extras that onCreate expects. completedUserIds goes through as a Serializable
     * ArrayList and may be null.
     */
    public static void startAssigneesActivity(Context context, long talkId, int talkType, ArrayList<Long> completedUserIds) {
        Intent intent = new Intent(context, AssigneesActivity.class);
        intent.putExtra(TALK_ID, talkId);
        intent.putExtra(TALK_TYPE, talkType);
        intent.putExtra(COMPLETED_USER_IDS, completedUserIds);
        context.startActivity(intent);
    }


    /**
     * Make a call to the service to get a list of users in the particular talk
     *
     * @param talkId id of the talk whose users are fetched
     */
    public void getAssociatedUsers(long talkId) {

        // The blocking progress dialog appears only for the first page. Later pages rely on the
        // list's load-more footer.
        if (offset == 0)
            showLoading("In Progress", this.getString(R.string.getting_user_list));

        MelvodorTalkRequest request = new MelvodorTalkRequest();
        request.orgName = ((MelvodorApplication) this.getApplicationContext()).getOrganization().name;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.talkId = talkId;
        // 14: associated users request
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_ASSOCIATED_USER;
        request.offset = offset;
        request.talkType = talkType;

        // Set before the request is queued. status() clears it on every outcome it handles, which
        // re-enables load-more.
        loadingMoreUsers = true;

        // The queue sends the result back to this activity's status() callback.
        MelvodorRequestQueclient.getInstance().adRequest(this, request, this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_user_list);

        userList = (LoadMoreView) findViewById(R.id.showUserListView);
        mNetworkErrorView = findViewById(R.id.network_error_state);
        parser = new MelvodorResponseParser(this);
        users = new ArrayList<User>();
        userResponse = new HashMap<Integer, ArrayList<User>>();
        // A missing extra gives talkId 0 and talkType 0, which is a non-task title.
        final long talkId = getIntent().getLongExtra(TALK_ID, 0);
        talkType = getIntent().getIntExtra(TALK_TYPE, 0);
        // Null when the caller passed no list. TalkUserAdapter then shows no completion icons.
        completedStoreUserIds = (ArrayList<Long>) getIntent().getSerializableExtra(COMPLETED_USER_IDS);

        buildToolBar();

        // The first fetch runs with offset 0, so it shows the progress dialog.
        getAssociatedUsers(talkId);

        userList.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Fetches only when no request is pending and the last response said more pages
                // exist. For example, after page 0 reports flag 1, offset is 1 and the next scroll
                // requests page 1.
                if (!loadingMoreUsers) {
                    if (isMoreUsersPresent == 1) {
                        getAssociatedUsers(talkId);
                    }
                }
            }
        });

        // set refresh option in case of error
        View refreshButton = findViewById(R.id.refresh_button);
        // The error view appears only when the first page fails. Hiding it and fetching again
        // retries from the current offset.
        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mNetworkErrorView.setVisibility(View.GONE);
                // get details of a talk

                getAssociatedUsers(talkId);

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        GAUtil.sendScreen("member");
    }

    /**
     * Handles only completed (2) and no-records (5) results for the associated-users request, and
     * failed (3) results for any request type. Other statuses are ignored.
     */
    @Override
    public void status(long requestId, int status, long requestType, String message) {
        // status 2: completed, 5: no records found, 3: failed; 14: associated users request
        if (status == 2
                && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_ASSOCIATED_USER) {
            // Stops the footer spinner. The call depends on whether the list currently wraps its
            // adapter in a HeaderViewListAdapter.
            if (userList.getFooterViewsCount() > 0) {
                if (userList.getAdapter() instanceof HeaderViewListAdapter) {
                    userList.onLoadMoreComplete();
                } else {
                    userList.setIsLoadingMore(false);
                }
            }
            // The parser reads the response body from the static
            // MelvodorUtility.jsonResponseString, which is cleared below after use.
            userResponse = parser.parseAssociatedUser(MelvodorUtility.jsonResponseString);

            // The map key is the more-pages flag, and the loop keeps the last key it sees. With
            // one key, {1: [...]} sets the flag to 1.
            for (Integer integer : userResponse.keySet()) {
                isMoreUsersPresent = integer;
            }

            // Looks up the users under that same key, so the flag and the page always come from
            // one entry.
            users = userResponse.get(isMoreUsersPresent);
            if (isMoreUsersPresent == 1) {
                userList.setCanLoadMore(true);
                // Advances only when more pages exist, so the next load-more asks for the
                // following page.
                offset++;
            } else {
                userList.setCanLoadMore(false);
            }
            loadingMoreUsers = false;
            dismissLoading();
            // Clears the shared response string so a later parse cannot reuse this body.
            MelvodorUtility.jsonResponseString = "";
            // The first page creates the adapter around the parsed list. Later pages are appended
            // through setUsers rather than replacing what is shown.
            if (userAdapter == null) {
                userAdapter = new TalkUserAdapter(this, users, imageDownloader, talkType, completedStoreUserIds);
                userList.setAdapter(userAdapter);
                userList.setVisibility(View.VISIBLE);
            } else if (users != null) {
                userAdapter.setUsers(users);
            }
        } else if (status == 5
                && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_ASSOCIATED_USER) {
            dismissLoading();
            loadingMoreUsers = false;
            isMoreUsersPresent = 0;
            userList.setCanLoadMore(false);
            if (userList.getFooterViewsCount() > 0) {
                if (userList.getAdapter() instanceof HeaderViewListAdapter) {
                    userList.onLoadMoreComplete();
                } else {
                    userList.setIsLoadingMore(false);
                }
            }
            Toast.makeText(this, message,
                    Toast.LENGTH_SHORT).show();

        } else if (status == 3) {
            dismissLoading();
            if (offset == 0) {
                mNetworkErrorView.setVisibility(View.VISIBLE);
            }
            loadingMoreUsers = false;
            userList.setCanLoadMore(false);
            if (userList.getFooterViewsCount() > 0) {
                if (userList.getAdapter() instanceof HeaderViewListAdapter) {
                    userList.onLoadMoreComplete();
                } else {
                    userList.setIsLoadingMore(false);
                }
            }
            Toast.makeText(this, message,
                    Toast.LENGTH_SHORT).show();

        }

    }
}
