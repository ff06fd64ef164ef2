/*
 * Lists the users of a talk and lets the user share that talk with more contacts. In private mode
 * it shows the contacts held in the static MelvodorNewTalkActivity.selectedContactHasmap.
 * Otherwise it pages associated users from the server with getAssociatedUsers, and the load-more
 * listener asks for the next page only while no request is pending and the last reply set
 * isMoreUsersPresent to 1. Sharing is a round trip: the share row opens MelvodorContactList, and
 * onResume sends the share request once contacts are selected and MelvodorUtility.shareTalkActive
 * is 1. Every server reply arrives in status, which dispatches on status and request type, updates
 * the list or paging state, and clears the shared selection after a share reply.
 */
package com.android.melvodor.wooqertalk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.adapters.UserAdapter;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.cloay.stunningrefreshloadmoredemo.widgets.LoadMoreView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class MelvodorShowUserActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener {
    /**
     * Talk passed in the TALKDETAIL extra; it is copied into mShareMelvodorTalkDetail when the
     * share row is tapped.
     */
    MelvodorTalkDetail talkDetail;
    LinearLayout shareTaskAndApproval;
    /**
     * Read from the ALLOW_MODIFICATION extra and handed to each UserAdapter this class creates.
     */
    boolean allowContactModification;
    private TextView back;
    private ArrayList<User> users;
    /**
     * Latest parsed reply, keyed by the more-users flag, with that page of users as the value.
     */
    private HashMap<Integer, ArrayList<User>> userResponse;
    private UserAdapter userAdapter;
    private LoadMoreView userList;
    private MelvodorResponseParser parser;
    private MelvodorTalkDetail mShareMelvodorTalkDetail;
    /**
     * Page index sent with each associated-users request; it grows by one per reply that reports
     * more users, not by the number of users received.
     */
    private int offset = 0;
    /**
     * True from sending an associated-users request until its reply arrives, so scrolling cannot
     * queue a second request for the same page.
     */
    private boolean loadingMoreUsers;
    /**
     * Set from the key of the last reply; 1 allows another page, and any other value stops paging.
     */
    private int isMoreUsersPresent = 0;

    /**
     * Builds the recipient query fragment for the share request, one "&name=id" pair per selected
     * contact, with the name chosen by contactType case-insensitively and any unlisted type
     * falling through to citiids. For example a Contact with storeUserId 7 and a Stores entry with
     * 12 yield "&si=7&strids=12" in the map's iteration order, and an empty map yields an empty
     * string.
     */
    private String getStoreUserId(HashMap<Long, User> selectedContacts) {
        String storeIds = "";

        for (Long id : selectedContacts.keySet()) {
            User user = selectedContacts.get(id);
            if (user.contactType.equalsIgnoreCase("Contact")) {
                storeIds += "&si=" + user.storeUserId;
            } else if (user.contactType.equalsIgnoreCase("Stores")) {
                storeIds += "&strids=" + user.storeUserId;
            } else if (user.contactType.equalsIgnoreCase("Roles")) {
                storeIds += "&roleids=" + user.storeUserId;
            } else if (user.contactType.equalsIgnoreCase("Resources")) {
                storeIds += "&resourceIds=" + user.storeUserId;
            } else {
                storeIds += "&citiids=" + user.storeUserId;
            }
        }
        WLogger.i("si", storeIds);

        return storeIds;
    }

    /**
     * mShareMelvodorTalkDetail must already be set by the share click handler, or reading the talk
     * id below fails.
     */
    private void sendShareTalkRequest(String storeIds) {
        // Builds the share request from the application's organization and session; the result
        // arrives in status with request type 10.
        MelvodorTalkRequest shareTalkRequest = new MelvodorTalkRequest();
        shareTalkRequest.deviceType = 3;
        shareTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        shareTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        shareTalkRequest.talkId = mShareMelvodorTalkDetail.getTalkID();
        shareTalkRequest.storeUserId = storeIds;

        // 10: share talk request
        shareTalkRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_SHARE_TALK);

        MelvodorRequestQueclient.getInstance().adRequest(this, shareTalkRequest, this);
        this.showLoading("In Progress", getString(R.string.sharing));
    }


    /**
     * Requests one page of users for talkId at the current offset; the loading dialog appears only
     * for the first page, because later pages use the list's load-more footer. talkId must parse
     * as a long or Long.valueOf throws.
     */
    public void getAssociatedUsers(String talkId) {
        if (offset == 0)
            this.showLoading("In Progress", getString(R.string.getting_user_list));
        MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
        talkRequest.orgName = (((MelvodorApplication) this.getApplication()).getOrganization().name);
        talkRequest.jSessionId = (((MelvodorApplication) this.getApplication()).getUserSession().getJSessionId());
        talkRequest.talkId = (Long.valueOf(talkId));
        // 14: associated users request
        talkRequest.requestType = (14);
        talkRequest.offset = offset;
        // Set before sending so the load-more listener ignores scrolls until status clears it.
        loadingMoreUsers = true;
        MelvodorRequestQueclient.getInstance().adRequest(MelvodorShowUserActivity.this, talkRequest, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_users);
        // The intent must carry extras, and SHOW_USER_TYPE must be non-null because equals is
        // called on it below.
        boolean shareTalk = getIntent().getExtras().getBoolean("SHARE");
        String callingType = getIntent().getExtras().getString("SHOW_USER_TYPE");
        allowContactModification = getIntent().getExtras().getBoolean("ALLOW_MODIFICATION");
        shareTaskAndApproval = (LinearLayout) findViewById(R.id.shareTaskAndApproval);
        userList = (LoadMoreView) findViewById(R.id.showUserListView);
        parser = new MelvodorResponseParser(this);
        users = new ArrayList<User>();
        userResponse = new HashMap<Integer, ArrayList<User>>();
        back = (TextView) this.findViewById(R.id.backTextView);
        talkDetail = (MelvodorTalkDetail) getIntent().getSerializableExtra("TALKDETAIL");
        // The share row is made visible only when SHARE is true, but its click handler is attached
        // either way.
        if (shareTalk) {
            shareTaskAndApproval.setVisibility(View.VISIBLE);
        }
        shareTaskAndApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the talk for sendShareTalkRequest, which runs when this activity resumes
                // after the contact list closes.
                mShareMelvodorTalkDetail = talkDetail;
                Intent intent = new Intent(MelvodorShowUserActivity.this, MelvodorContactList.class);
                intent.putExtra("LOUNCHED_FROM_NEW_TALK_ACTIVITY", false);
                startActivity(intent);
            }
        });
        // Private mode shows the locally selected contacts and makes no server call.
        if (callingType.equals("PRIVATE_USER")) {
            for (Long id : MelvodorNewTalkActivity.selectedContactHasmap.keySet()) {
                User user = MelvodorNewTalkActivity.selectedContactHasmap.get(id);
                users.add(user);
            }
            userAdapter = new UserAdapter(this, users, "PRIVATE_USER", allowContactModification, imageDownloader);
            userList.setAdapter(userAdapter);
        } else {

            final String talkId = getIntent().getExtras().getString("TALKID");
            getAssociatedUsers(talkId);

            userList.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Both checks are needed: the first prevents duplicate requests for one page,
                    // and the second stops paging once the server reports no more users.
                    if (!loadingMoreUsers && isMoreUsersPresent == 1) {
                        getAssociatedUsers(talkId);
                    }
                }
            });
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        WLogger.i(this, "On Destroy Instance State called");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        WLogger.i(this, "On Pause Instance State called");
        super.onPause();
    }

    @Override
    protected void onResume() {

        // Runs on every resume, so the request goes out only once because each share reply resets
        // shareTalkActive and clears the selection.
        if (MelvodorUtility.shareTalkActive == 1 && MelvodorNewTalkActivity.selectedContactHasmap.size() > 0) {
            sendShareTalkRequest(getStoreUserId(MelvodorNewTalkActivity.selectedContactHasmap));
        }
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        WLogger.i(this, "On Save Instance State called");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        WLogger.i(this, "On Stop State called");
        super.onStop();
    }

    /**
     * Replaces the adapter instead of updating it, always in PRIVATE_USER mode, whatever mode the
     * list was opened in.
     */
    public void refreshList(ArrayList<User> users) {
        userAdapter = new UserAdapter(MelvodorShowUserActivity.this, users, "PRIVATE_USER", allowContactModification, imageDownloader);
        userList.setAdapter(userAdapter);

    }

    @Override
    public void status(long requestId, int status, long requestType, String response) {
        // Branches are tested in order, so status 3 with request type 10 is handled as a share
        // reply before the final status 3 branch.
        if (status == 2 && requestType == 14L) {
            // Associated users received
            if (userList.getFooterViewsCount() > 0) {
                // When the list's adapter is wrapped in a HeaderViewListAdapter, loading ends with
                // onLoadMoreComplete; otherwise only the loading flag is cleared. The failure
                // branches repeat this pattern.
                if (userList.getAdapter() instanceof HeaderViewListAdapter) {
                    userList.onLoadMoreComplete();
                } else {
                    userList.setIsLoadingMore(false);
                }
            }
            // Parses the shared MelvodorUtility.jsonResponseString rather than the response
            // argument, so that string must hold this reply; it is cleared after use.
            userResponse = parser.parseAssociatedUser(MelvodorUtility.jsonResponseString);
            // The loop leaves the last key in isMoreUsersPresent; for a single-key reply such as
            // {1: users} it becomes 1, and that page is read back on the next line.
            for (int loadMore : userResponse.keySet()) {
                isMoreUsersPresent = loadMore;
            }
            users = userResponse.get(isMoreUsersPresent);
            // Example: a reply keyed 1 at offset 0 enables loading and moves offset to 1, so the
            // next scroll asks for page 1; a reply keyed 0 turns load-more off.
            if (isMoreUsersPresent == 1) {
                userList.setCanLoadMore(true);
                offset += 1;
            } else {
                userList.setCanLoadMore(false);
            }
            loadingMoreUsers = false;
            dismissLoading();
            MelvodorUtility.jsonResponseString = "";
            // The first reply creates the adapter in ASSOCIATED mode and reveals the list; later
            // replies pass only the new page to setUsers, and a null page is skipped.
            if (userAdapter == null) {
                userAdapter = new UserAdapter(MelvodorShowUserActivity.this, users, "ASSOCIATED", allowContactModification, imageDownloader);
                userList.setAdapter(userAdapter);
                userList.setVisibility(View.VISIBLE);
            } else if (users != null)
                userAdapter.setUsers(users);

        } else if (status == 5 && requestType == 14L) {
            // Status 5 on the associated-users request stops paging by resetting the flag to 0,
            // then shows the server message.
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
            Toast.makeText(MelvodorShowUserActivity.this, response, Toast.LENGTH_SHORT).show();
        } else if (status == 2 && requestType == 10L) {
            // A successful share resets the share state, so onResume does not resend it, and then
            // closes this screen.
            dismissLoading();
            MelvodorUtility.shareTalkActive = 0;
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
            mShareMelvodorTalkDetail = null;
            finish();
        } else if (status == 5 && requestType == 10L) {
            // A share reply with status 5 falls back to the generic error text when the message is
            // null, resets the share state and keeps the screen open.
            dismissLoading();
            if (response == null)
                response = getString(R.string.error);
            Toast.makeText(MelvodorShowUserActivity.this, response, Toast.LENGTH_SHORT).show();
            mShareMelvodorTalkDetail = null;
            MelvodorUtility.shareTalkActive = 0;
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
        } else if (status == 3 && requestType == 10L) {
            // Same handling as status 5 for a share reply with status 3.
            dismissLoading();
            if (response == null)
                response = getString(R.string.error);
            Toast.makeText(MelvodorShowUserActivity.this, response, Toast.LENGTH_SHORT).show();
            mShareMelvodorTalkDetail = null;
            MelvodorUtility.shareTalkActive = 0;
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
        } else if (status == 3) {
            // Status 3 for any other request type ends paging and shows the response text as
            // given, without a null fallback.
            dismissLoading();
            loadingMoreUsers = false;
            userList.setCanLoadMore(false);
            if (userList.getFooterViewsCount() > 0) {
                if (userList.getAdapter() instanceof HeaderViewListAdapter) {
                    userList.onLoadMoreComplete();
                } else {
                    userList.setIsLoadingMore(false);
                }
            }
            Toast.makeText(MelvodorShowUserActivity.this, response, Toast.LENGTH_SHORT).show();
        }
    }
}
