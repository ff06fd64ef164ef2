/*
 * Shows one team's details and paged member list, and lets the user rename the team, change its
 * photo, add or remove members, hand over admin rights and open team talks. Every server call goes
 * through MelvodorRequestQueclient with a request type and a listener field whose status callback
 * handles the reply. The listeners share the loaded TeamDetailObject, the page counter mOffSet and
 * the row positions stored before a call, so these must be set before the request is queued. Edit
 * actions come back from UserListAdapter through the AdminControl callbacks, and a successful
 * change calls setResult so the calling screen gets IS_REFRESH.
 */
package com.android.melvodor.social.team;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.social.search.TeamTalkListActivity;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.social.selectContact.model.FilterAndContactWrapperObject;
import com.android.melvodor.social.team.adapter.UserListAdapter;
import com.android.melvodor.social.team.model.CreateTeamRequest;
import com.android.melvodor.social.team.model.MakeAdminModel;
import com.android.melvodor.social.team.model.RemoveTeamMemberModel;
import com.android.melvodor.social.team.model.TeamDetailObject;
import com.android.melvodor.social.team.model.TeamDetailRequest;
import com.android.melvodor.social.team.model.TeamListObject;
import com.android.melvodor.social.team.model.TeamUser;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.EndlessRecyclerOnScrollListener;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.github.clans.fab.FloatingActionButton;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Acts as the click listener for its toolbar buttons and as the AdminControl target of
 * UserListAdapter, so adapter rows trigger the rename, photo, remove and admin flows here.
 */
public class TeamDetailActivity extends MelvodorTalkBaseActivity implements View.OnClickListener, UserListAdapter.AdminControl {
    /**
     * Request code for the gallery image pick, matched in onActivityResult.
     */
    private final int ATTACH_FROM_GALLERY = 101;
    /**
     * Request code for the contact selection screen, matched in onActivityResult to start the
     * add-member request.
     */
    private final int CHOOSE_CONTACT_KET = 215;
    private TextView mTeamDetailTitle;
    private TextView mSaveButton;
    private IcoMoonIcon mBackButton;
    private IcoMoonIcon mCloseButton;
    private IcoMoonIcon mCreateTeamTalkButton;
    private RecyclerView mTeamRecyclerView;
    private FloatingActionButton mAddMorePeople;
    private UserListAdapter mUserListAdapter;
    private TeamDetailObject mTeamDetailObject;
    private CreateTeamRequest mCreateTeamRequest;
    private EndlessRecyclerOnScrollListener mScroller;
    private ImageLoader mImageDownloader;
    /**
     * Next page offset sent to the server; each request post-increments it and failed page loads
     * decrement it back.
     */
    private int mOffSet;
    /**
     * True while the team name is being edited; buildToolBar and updateSaveButtonVisibility read
     * it to pick which toolbar controls show.
     */
    private boolean isEditing;
    private String mPendingTeamName;
    private View mNetworkErrorView;
    /**
     * No loading dialog is involved here, because updateTeamImage queues the upload without
     * calling showLoading.
     */
    private MelvodorServiceCommunicationListener mUploadTeamImageListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String response) {
            // Status 2 carries the server reply in response, and 3 is reported as a network error. Any
            // other value shows response itself as the message.
            if (status == 2) {
                WLogger.d(this, "message : " + response);
                WLogger.d(this, getString(R.string.team_photo_updated));
                Toast.makeText(TeamDetailActivity.this, R.string.team_photo_response, Toast.LENGTH_SHORT).show();
                setResult();
            } else if (status == 3) {
                Toast.makeText(TeamDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TeamDetailActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the rename reply; a transport success (status 2) can still carry a failure in the
     * JSON body's own status field.
     */
    private MelvodorServiceCommunicationListener mUpdateTeamListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String response) {
            if (status == 2) {
                WLogger.d(this, "message : " + response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // Only body status 1 counts as success; any other value shows the server's
                    // message and leaves edit mode on.
                    int statusCode = responseObject.getInt("status");
                    if (statusCode == 1) {
                        Toast.makeText(TeamDetailActivity.this, R.string.team_details_updated, Toast.LENGTH_SHORT).show();
                        WLogger.d(this, "Team updated successfully");
                        mTeamDetailObject.setName(mPendingTeamName);
                        disabledEditing();
                        setResult();
                    } else {
                        WLogger.e(this, response);
                        String message = responseObject.getString("message");
                        Toast.makeText(TeamDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    WLogger.e(this, e.getMessage());
                }
                // Placed after the try block so the loading dialog closes whether parsing
                // succeeded or threw.
                dismissLoading();
            } else if (status == 3) {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the admin handover reply, reading the target row from mAdminPosition stored before
     * the dialog was shown.
     */
    private MelvodorServiceCommunicationListener mMakeAdminListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String response) {
            if (status == 2) {
                WLogger.d(this, "message : " + response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    int statusCode = responseObject.getInt("status");
                    if (statusCode == 1) {
                        WLogger.d(this, "Team updated successfully");
                        mAddMorePeople.setVisibility(View.GONE);
                        setResult();
                        Toast.makeText(TeamDetailActivity.this, R.string.team_handover_completed, Toast.LENGTH_SHORT).show();
                        // mAdminPosition is an adapter position, the same value the adapter passed
                        // to onMakeAdminClicked.
                        mUserListAdapter.updateAdmin(mAdminPosition);
                    } else {
                        WLogger.e(this, response);
                        String message = responseObject.getString("message");
                        Toast.makeText(TeamDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    WLogger.e(this, e.getMessage());
                }
                dismissLoading();
            } else if (status == 3) {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Adapter position of the member being removed, kept from onRemoveMemberClicked until the
     * reply arrives.
     */
    private int mRemovedPosition;
    private MelvodorServiceCommunicationListener mRemoveMemberListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String response) {
            if (status == 2) {
                WLogger.d(this, "message : " + response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    int statusCode = responseObject.getInt("status");
                    if (statusCode == 1) {
                        WLogger.d(this, "Team updated successfully");
                        Toast.makeText(TeamDetailActivity.this, R.string.member_removed, Toast.LENGTH_SHORT).show();
                        // The row is removed from the adapter only after the server confirms,
                        // using the stored position.
                        mUserListAdapter.removeItemAt(mRemovedPosition);
                        dismissLoading();
                        setResult();
                    } else {
                        dismissLoading();
                        WLogger.e(this, response);
                        String message = responseObject.getString("message");
                        Toast.makeText(TeamDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        disabledEditing();
                    }
                } catch (JSONException e) {
                    WLogger.e(this, e.getMessage());
                    // A malformed body closes the loading dialog without changing the list.
                    dismissLoading();
                }
            } else if (status == 3) {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Adapter position of the member chosen for admin, kept across the confirmation dialog and the
     * server round trip; a later click overwrites it.
     */
    private int mAdminPosition;
    private MelvodorServiceCommunicationListener mAddMemberListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String response) {
            if (status == 2) {
                WLogger.d(this, "message : " + response);
                dismissLoading();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    int statusCode = responseObject.getInt("status");
                    if (statusCode == 1) {
                        WLogger.d(this, "Team updated successfully");
                        dismissLoading();
                        Toast.makeText(TeamDetailActivity.this, R.string.member_added, Toast.LENGTH_SHORT).show();
                        // Resetting to 0 makes getTeamDetails fetch the first page again, which
                        // rebuilds the adapter with the new members.
                        mOffSet = 0;
                        getTeamDetails();
                        setResult();
                    } else {
                        dismissLoading();
                        WLogger.e(this, response);
                        String message = responseObject.getString("message");
                        Toast.makeText(TeamDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        disabledEditing();
                    }
                } catch (JSONException e) {
                    WLogger.e(this, e.getMessage());
                }
            } else if (status == 3) {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles the first-page load; the parsed TeamDetailObject replaces the one built from the
     * intent extras.
     */
    private MelvodorServiceCommunicationListener mTeamDetailListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String response) {
            if (status == 2) {
                try {
                    JSONObject dataObject = new JSONObject(response);
                    JSONObject responseObject = dataObject.getJSONObject("data");
                    // If parsing throws, the previous object stays and the view below is still
                    // built from it.
                    mTeamDetailObject = CoreGsonUtils.fromJson(responseObject.toString(), TeamDetailObject.class);
                } catch (JSONException e) {
                    WLogger.e(this, e.getMessage());
                }
                dismissLoading();
                // buildView reads isOwner from the parsed object, and populateData then creates a
                // fresh adapter, so each full reload replaces the list.
                buildView();
                populateData();
            } else if (status == 3) {
                dismissLoading();
                // Only the first-page load shows the error view; its refresh button restarts from
                // offset 0.
                mNetworkErrorView.setVisibility(View.VISIBLE);
                Toast.makeText(TeamDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                dismissLoading();
                Toast.makeText(TeamDetailActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Handles later pages from the endless scroller and appends them to the loaded member list.
     */
    private MelvodorServiceCommunicationListener mTeamMemberListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String response) {
            // The loading row is hidden first so it disappears on success and on every failure
            // branch.
            mUserListAdapter.setLoadingVisibility(false);
            if (status == 2) {
                try {
                    JSONObject dataObject = new JSONObject(response);
                    JSONObject responseObject = dataObject.getJSONObject("data");
                    JSONArray teamUsers = responseObject.getJSONArray("teamUsers");
                    ArrayList<TeamUser> users = CoreGsonUtils.fromJsontoArrayList(teamUsers.toString(), TeamUser.class);
                    // The +1 skips the adapter's first row: with 20 users already loaded, new rows
                    // are inserted from adapter position 21.
                    int nextPoint = mTeamDetailObject.getTeamUsers().size() + 1;
                    mTeamDetailObject.getTeamUsers().addAll(users);
                    mUserListAdapter.notifyItemRangeInserted(nextPoint, users.size());
                } catch (JSONException e) {
                    mScroller.resetLoading();
                    // Undoes the post-increment from loadMoreTeamMember so the same page is asked
                    // for again: a failed request for offset 2 leaves mOffSet at 2, not 3.
                    mOffSet--;
                    WLogger.e(this, e.getMessage());
                }
            } else if (status == 3) {
                mScroller.resetLoading();
                mOffSet--;
                Toast.makeText(TeamDetailActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
            } else {
                mScroller.resetLoading();
                mOffSet--;
                Toast.makeText(TeamDetailActivity.this, response, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);
        mTeamDetailObject = new TeamDetailObject();
        Intent intent = getIntent();
        // A missing TEAM_ID extra reads as 0, which the check below treats as invalid.
        mTeamDetailObject.setId(intent.getLongExtra("TEAM_ID", 0));
        mTeamDetailObject.setName(intent.getStringExtra("TEAM_NAME"));
        // Without a team id and name the screen finishes before any view is bound; the return
        // keeps the rest of onCreate from running.
        if(mTeamDetailObject.getId() == 0 || TextUtils.isEmpty(mTeamDetailObject.getName())){
            finish();
            return;
        }
        mImageDownloader = ImageLoader.getInstance();
        initView();
        setListener();
        buildToolBar();
        // The first request sends offset 0 and leaves mOffSet at 1 for the scroller.
        mOffSet = 0;
        getTeamDetails();

    }

    /**
     * Switches the toolbar between edit mode (close and save buttons, fixed title) and view mode
     * (back and team talk buttons, team name as title).
     */
    private void buildToolBar() {
        if (isEditing) {
            mBackButton.setVisibility(View.GONE);
            mCreateTeamTalkButton.setVisibility(View.GONE);
            mCloseButton.setVisibility(View.VISIBLE);
            mSaveButton.setVisibility(View.VISIBLE);
            mTeamDetailTitle.setText(R.string.team_profile);
        } else {
            mBackButton.setVisibility(View.VISIBLE);
            mCreateTeamTalkButton.setVisibility(View.VISIBLE);
            mCloseButton.setVisibility(View.GONE);
            mSaveButton.setVisibility(View.GONE);
            mTeamDetailTitle.setText(mTeamDetailObject.getName());
        }
    }

    /**
     * The add-people button shows only when the loaded team reports the current user as owner.
     */
    private void buildView() {
        mTeamRecyclerView.setVisibility(View.VISIBLE);
        if (mTeamDetailObject.isOwner()){
            mAddMorePeople.setVisibility(View.VISIBLE);
        }else{
            mAddMorePeople.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves edit mode: restores the toolbar, shows mAddMorePeople again
     * and switches the adapter out of editing.
     */
    private void disabledEditing() {
        isEditing = false;
        buildToolBar();
        mAddMorePeople.setVisibility(View.VISIBLE);
        mUserListAdapter.disabledEditing();
    }

    /**
     * Loads the first page with a blocking loading dialog; because of the post-increment, a call
     * with mOffSet 0 sends 0 and leaves 1.
     */
    private void getTeamDetails() {
        GAUtil.sendEvent("team detail", "swipe refresh click");
        showLoading("", getString(R.string.please_wait));
        TeamDetailRequest request = new TeamDetailRequest();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TEAM_DETAILS;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.teamId = mTeamDetailObject.getId();
        request.offset = mOffSet++;
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mTeamDetailListener);
    }

    private void initView() {
        mBackButton = (IcoMoonIcon) findViewById(R.id.back_button);
        mCloseButton = (IcoMoonIcon) findViewById(R.id.close_button);
        mTeamDetailTitle = (TextView) findViewById(R.id.toolbar_title);
        mSaveButton = (TextView) findViewById(R.id.save_button);
        mCreateTeamTalkButton = (IcoMoonIcon) findViewById(R.id.create_team_talk_button);
        mTeamRecyclerView = (RecyclerView) findViewById(R.id.team_member_list);
        mAddMorePeople = (FloatingActionButton) findViewById(R.id.add_more_people);
        mNetworkErrorView = findViewById(R.id.network_error_state);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mTeamRecyclerView.setLayoutManager(linearLayoutManager);
        mTeamRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The scroller calls onLoadMore as the list nears its end; resetLoading is called on
        // failures so it can fire again.
        mScroller = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                WLogger.d(this, "asked to load more data");
                // Requests more only while the server count exceeds the loaded count, e.g. 45
                // members with 20 loaded triggers a page, 45 with 45 does not.
                if (mTeamDetailObject.getAssociatedUserCount() > mTeamDetailObject.getTeamUsers().size()) {
                    mUserListAdapter.setLoadingVisibility(true);
                    WLogger.d(this, "asked to load more data and is available on server");
                    loadMoreTeamMember();
                }else{
                    mUserListAdapter.setLoadingVisibility(false);
                }
            }
        };
        mTeamRecyclerView.addOnScrollListener(mScroller);
    }

    /**
     * Same request as getTeamDetails but without a loading dialog, and the reply goes to
     * mTeamMemberListener, which appends rather than rebuilds.
     */
    private void loadMoreTeamMember() {
        TeamDetailRequest request = new TeamDetailRequest();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TEAM_DETAILS;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.teamId = mTeamDetailObject.getId();
        request.offset = mOffSet++;
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mTeamMemberListener);
    }

    /**
     * Sends mCreateTeamRequest as JSON, so it must be built first; onActivityResult does that
     * right before calling this.
     */
    private void makeAddContactRequest() {
        showLoading("", getString(R.string.please_wait));
        Gson gson = new Gson();
        String json = gson.toJson(mCreateTeamRequest);
        WLogger.d(this, "request : " + json);
        MelvodorRequest request = new MelvodorRequest();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_ADD_MAMBER_IN_TEAM;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.generalString = json;
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mAddMemberListener);
    }

    /**
     * Adapter positions are one ahead of the teamUsers list, so position 3 maps to index 2.
     */
    private void makeAdminAPICall() {
        showLoading("", getString(R.string.please_wait));
        long makeAdminId = mTeamDetailObject.getTeamUsers().get(mAdminPosition - 1).getStoreUserid();
        MakeAdminModel makeAdminModel = new MakeAdminModel();
        makeAdminModel.setId(mTeamDetailObject.getId());
        makeAdminModel.setStoreUserId(makeAdminId);
        String makeAdminDump = CoreGsonUtils.toJson(makeAdminModel);
        WLogger.d(this, "makeAdminDump : " + makeAdminDump);
        MelvodorRequest request = new MelvodorRequest();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_MAKE_TEAM_ADMIN;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.generalString = makeAdminDump;
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mMakeAdminListener);
    }

    private void onAddMoreClicked() {
        GAUtil.sendEvent("team detail", "add more fab button click");
        TeamDetailRequest request = new TeamDetailRequest();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TEAM_DETAILS;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        // Uses -1 instead of the paging counter, so mOffSet is not changed by this lookup.
        request.offset = -1;
        request.teamId = mTeamDetailObject.getId();
        showLoading("",
                MelvodorApplication.getAppContext().getString(R.string.please_wait));
        MelvodorRequestQueclient.getInstance().adRequest(this, request, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestId, int status, long requestType, String response) {
                dismissLoading();
                if (status == 2) {
                    try {
                        JSONObject dataObject = new JSONObject(response);
                        JSONObject responseObject = dataObject.getJSONObject("data");
                        JSONArray teamUsers = responseObject.getJSONArray("teamUsers");
                        ArrayList<TeamUser> users = CoreGsonUtils.fromJsontoArrayList(teamUsers.toString(), TeamUser.class);
                        ArrayList<User> contacts = new ArrayList<>();
                        for (int index = 0; index < users.size(); index++) {
                            contacts.add(User.ParseTeamUser(users.get(index)));
                        }
                        // The current members are converted to User objects and passed to the
                        // contact picker, whose result comes back under CHOOSE_CONTACT_KET.
                        SelectContactActivity.selectContactOnActivityResultUnclikableContacts(
                                TeamDetailActivity.this, contacts, null,
                                CHOOSE_CONTACT_KET);
                    } catch (JSONException e) {
                        WLogger.e(this, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Opens talk creation for this team, copying id, name and photo URL into the list model
     * CreateTalkActivity takes.
     */
    private void onCreateTeamTalkButtonClicked() {
        GAUtil.sendEvent("team detail", "create team talk click");
        TeamListObject.Data data = new TeamListObject.Data();
        data.setId(mTeamDetailObject.getId());
        data.setName(mTeamDetailObject.getName());
        data.setPhotoUrl(mTeamDetailObject.getPhotoUrl());
        CreateTalkActivity.startTeamTalkWithNoHeader(this, data);
    }

    /**
     * Validates the edited name before sending; each early return leaves edit mode on, except for
     * an unchanged name.
     */
    private void onSaveButtonClicked() {
        GAUtil.sendEvent("team detail", "save button click");
        String teamName = mUserListAdapter.getTeamName();
        if (TextUtils.isEmpty(teamName)) {
            Toast.makeText(this, R.string.empty_team_name, Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The adapter's error text being visible blocks the save without a further message.
            if (mUserListAdapter.getErrorTextVisibility() == View.VISIBLE) {
                return;
            }
            // Matches updateSaveButtonVisibility, which hides the save button for names of two
            // characters or fewer.
            if (teamName.length() < 3) {
                return;
            }
            // Comparison ignores case and outer spaces, so "Sales " over a saved "sales" just
            // leaves edit mode with no request.
            if (teamName.trim().equalsIgnoreCase(mTeamDetailObject.getName().trim())) {
                disabledEditing();
                return;
            }
        }
        showLoading("", getString(R.string.please_wait));
        WLogger.d(this, "new team name : " + teamName);
        CreateTeamRequest teamRequest = new CreateTeamRequest();
        teamRequest.setName(teamName);
        teamRequest.setId(mTeamDetailObject.getId());
        Gson gson = new Gson();
        String json = gson.toJson(teamRequest);
        WLogger.d(this, "request : " + json);
        MelvodorRequest request = new MelvodorRequest();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_CREATE_EDIT_TEAM;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.generalString = json;
        // The new name is kept until the reply; on success it is set locally before
        // disabledEditing runs, so the toolbar title shows the new name.
        mPendingTeamName = teamName;
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mUpdateTeamListener);
    }

    /**
     * A new adapter is built over mTeamDetailObject, which holds the list the member listener
     * later appends to.
     */
    private void populateData() {
        mUserListAdapter = new UserListAdapter(this, mTeamDetailObject, this, mImageDownloader);
        mTeamRecyclerView.setAdapter(mUserListAdapter);
    }

    private void setListener() {
        mBackButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mCreateTeamTalkButton.setOnClickListener(this);
        mAddMorePeople.setOnClickListener(this);
        findViewById(R.id.refresh_button).setOnClickListener(this);
    }

    /**
     * Marks the result as OK with IS_REFRESH true; called after each successful change so the
     * caller knows to reload.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("IS_REFRESH", true);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Confirmation dialog for the handover; the API call runs only from the make_admin button.
     */
    private void showMakeAdminAlert() {
        final Dialog customAlertDialog = new Dialog(this);
        customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflate = LayoutInflater.from(this);
        View rootView = inflate.inflate(R.layout.alert_with_title, null);
        customAlertDialog.setContentView(rootView);
        rootView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customAlertDialog.dismiss();
            }
        });
        rootView.findViewById(R.id.make_admin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GAUtil.sendEvent("team detail", "make admin click");
                customAlertDialog.dismiss();
                makeAdminAPICall();
            }
        });
        // Only the two buttons close the dialog; touches outside are ignored.
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.show();
    }

    /**
     * The team id travels in requestId, and the file goes as the attachment path.
     */
    private void updateTeamImage(String filePath) {
        MelvodorRequest request = new MelvodorRequest();
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.attachmentPath = filePath;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TEAM_PROFILE_IMAGE;
        request.requestId = mTeamDetailObject.getId();
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mUploadTeamImageListener);
    }

    /**
     * The annotation lets EasyPermissions call this again once the permission is granted; until
     * then requestRequiredPermission returning false stops the flow.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery() {
        if (!requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            return;
        }
        // EXTRA_LOCAL_ONLY asks the picker for images already on the device.
        Intent in = new Intent(Intent.ACTION_PICK);
        in.setType("image/*");
        in.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(in, ATTACH_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ATTACH_FROM_GALLERY:
                if (resultCode == RESULT_OK) {
                    // The picked URI is resolved to a path, scaled, then checked for a supported
                    // extension; each step aborts with a toast on failure.
                    final String FileName = FileUtils.getPath(this, data.getData());
                    if (FileName == null) {
                        Toast.makeText(TeamDetailActivity.this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final String fPath = MelvodorUtility.getInstance().scaleImage(TeamDetailActivity.this, FileName);
                    WLogger.d(this, "File path : " + fPath);
                    if (fPath == null) {
                        Toast.makeText(TeamDetailActivity.this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String targetExtension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(fPath);
                    if (!MelvodorUtility.isFormatSupported(targetExtension, 0)) {
                        Toast.makeText(TeamDetailActivity.this, R.string.invalid_file_name_or_extension_social, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The adapter shows the new image right away, before the upload reply arrives.
                    mUserListAdapter.upDateTeamProfileImage(fPath);
                    updateTeamImage(fPath);
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(TeamDetailActivity.this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TeamDetailActivity.this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;
            case CHOOSE_CONTACT_KET:
                if (resultCode == RESULT_OK) {
                    // run() executes the Runnable on the calling thread, so the request below is
                    // queued on the thread handling the activity result.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FilterAndContactWrapperObject result = SelectContactActivity.getResultObject(data);
                            ArrayList<User> contacts = result.getMelvodorContacts();
                            ArrayList<FilterParameterList> filters = result.getFilterParameterLists();
                            ArrayList<Long> userList = new ArrayList<Long>();
                            for (User user : contacts) {
                                userList.add(user.storeUserId);
                            }
                            // Only user ids are sent, with the picker's filters and this team's
                            // id, into the field makeAddContactRequest reads.
                            mCreateTeamRequest = new CreateTeamRequest();
                            mCreateTeamRequest.setStoreUserList(userList);
                            mCreateTeamRequest.setFilterParameterList(filters);
                            mCreateTeamRequest.setId(mTeamDetailObject.getId());
                            makeAddContactRequest();
                        }
                    }).run();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                dismissLoading();
                finish();
                break;
            case R.id.close_button:
                disabledEditing();
                break;
            case R.id.save_button:
                onSaveButtonClicked();
                break;
            case R.id.create_team_talk_button:
                onCreateTeamTalkButtonClicked();
                break;
            case R.id.add_more_people:
                onAddMoreClicked();
                break;
            // Retry from the network error view hides it and reloads from the first page.
            case R.id.refresh_button:
                mNetworkErrorView.setVisibility(View.GONE);
                mOffSet = 0;
                getTeamDetails();
                break;
        }
    }

    /**
     * Enters edit mode from the adapter; the add-people button is hidden until disabledEditing
     * shows it again.
     */
    @Override
    public void onEnableEditClicked() {
        isEditing = true;
        buildToolBar();
        mAddMorePeople.setVisibility(View.GONE);

    }

    /**
     * The position is stored before the connectivity check, and the dialog appears only when a
     * network is available.
     */
    @Override
    public void onMakeAdminClicked(int member) {
        mAdminPosition = member;
        WLogger.d(this, "make admin clicked at : " + member);
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            showMakeAdminAlert();
        } else {
            Toast.makeText(this, R.string.make_admin_offline_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRemoveMemberClicked(int member) {
        GAUtil.sendEvent("team detail", "remove member click");
        WLogger.d(this, "Remove member clicked at : " + member);
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            mRemovedPosition = member;
            showLoading("", getString(R.string.please_wait));
            // As in makeAdminAPICall, the adapter position minus one gives the index in teamUsers.
            long storeUserId = mTeamDetailObject.getTeamUsers().get(member - 1).getStoreUserid();
            ArrayList<Long> storeUserList = new ArrayList<>();
            storeUserList.add(storeUserId);
            RemoveTeamMemberModel removeTeamMemberModel = new RemoveTeamMemberModel();
            removeTeamMemberModel.setId(mTeamDetailObject.getId());
            removeTeamMemberModel.setStoreUserList(storeUserList);
            String removeMemberDump = CoreGsonUtils.toJson(removeTeamMemberModel);
            WLogger.d(this, "removeMemberDump : " + removeMemberDump);
            MelvodorRequest request = new MelvodorRequest();
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_REMOVE_TEAM_MEMBER;
            request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
            request.generalString = removeMemberDump;
            MelvodorRequestQueclient.getInstance().adRequest(this, request, mRemoveMemberListener);
        } else {
            Toast.makeText(this, R.string.remove_member_offline_error, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onShowTeamTalk() {
        GAUtil.sendEvent("team detail", "show team talk button click");
        Intent intent = new Intent(this, TeamTalkListActivity.class);
        intent.putExtra("TEAM_NAME", mTeamDetailObject.getName());
        intent.putExtra("TEAM_ID", mTeamDetailObject.getId());
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GAUtil.sendScreen("team detail");
    }

    @Override
    public void onUpdatePhotoClicked() {
        checkFileStoragePermissionForGallery();
    }

    /**
     * Scrolls the list down by 24 pixels so the adapter's error text comes into view.
     */
    @Override
    public void scrollToError() {
        mTeamRecyclerView.scrollBy(0, 24);
    }

    /**
     * Called with the edited name's length; the button shows only in edit mode for three or more
     * characters, e.g. length 2 hides it and 3 shows it.
     */
    @Override
    public void updateSaveButtonVisibility(int length) {
        if (length <= 2 || !isEditing) {
            mSaveButton.setVisibility(View.GONE);
        } else {
            mSaveButton.setVisibility(View.VISIBLE);
        }
    }
}
