/*
 * Shows the talks of one team in a load-more list, opened through startTeamTalkListActivity with a
 * team name and id. onCreate wires the views and requests the first page; the response goes to
 * mLatestTalkListener, which builds the adapter or shows the empty view. Scrolling to the end
 * requests the next page from mMoreTalkListener, keyed by the last activity date of the previous
 * page. Both listeners parse the shared static responseStr and share mFetchingTalks, which keeps
 * load-more requests from overlapping.
 */
package com.android.melvodor.social.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.model.TeamTalkRequest;
import com.android.melvodor.social.search.adapter.TeamTalkListAdapter;
import com.android.melvodor.social.team.model.TeamListObject;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.cloay.stunningrefreshloadmoredemo.widgets.LoadMoreView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class TeamTalkListActivity extends MelvodorTalkBaseActivity implements View.OnClickListener {

    private LoadMoreView mTeamTalkList;
    private String mTeamName;
    private long mTeamId;
    /**
     * Set true when a request is sent and cleared by either listener, so onLoadMore skips while a
     * page is in flight.
     */
    private boolean mFetchingTalks;
    private View mNetworkErrorView;
    private View mNoTalkView;
    private TeamTalkListAdapter talkListAdapter;
    /**
     * Static and public; both listeners parse this string instead of anything passed to status, so
     * it must hold the reply for the request being handled.
     */
    public static String responseStr;
    /**
     * Request code compared in onActivityResult to restore video playback in the adapter.
     */
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;

    /**
     * Handles the first page and every refresh: it always clears the loading dialog and the
     * fetching flag before looking at the status.
     */
    private MelvodorServiceCommunicationListener mLatestTalkListener = new MelvodorServiceCommunicationListener() {

        @Override
        public void status(long requestId, int nRequestStatus, long nRequestType, String sErrorMessage) {
            dismissLoading();
            mFetchingTalks = false;
            // Status 2 with a parsed response replaces the adapter; a null response or an empty
            // talk list hides the list and shows the no-talk view instead.
            if (nRequestStatus == 2) {
                mTeamTalkList.setCanLoadMore(true);
                if (responseStr != null) {
                    MelvodorTalksListResponse response = new MelvodorResponseParser(TeamTalkListActivity.this).parseTalkNew(responseStr);

                    if (response == null || response.getTalks().isEmpty()) {
                        dismissLoading();
                        mTeamTalkList.invalidateViews();
                        mTeamTalkList.setVisibility(View.GONE);
                        mNoTalkView.setVisibility(View.VISIBLE);
                    } else if (response.statusCode != 0) {
                        WLogger.i(this, "status check status came");
                        mTalkResponse = response;
                        talkListAdapter = new TeamTalkListAdapter(TeamTalkListActivity.this, response, imageDownloader);
                        mTeamTalkList.setAdapter(talkListAdapter);
                        mTeamTalkList.setVisibility(View.VISIBLE);
                        // a full page of 25 talks means more may be available
                        if (response.getTalks().size() == 25) {
                            mTeamTalkList.addLoadMoreFooter();
                        } else {
                            mTeamTalkList.setCanLoadMore(false);
                            talkListAdapter.isLastLoaded = true;
                        }
                    }
                }
            } else if (nRequestStatus == 5 || nRequestStatus == 3) {
                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this, "1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof HeaderViewListAdapter)
                        mTeamTalkList.removeLoadMoreFooter();
                    else
                        mTeamTalkList.setIsLoadingMore(false);
                } else {
                    WLogger.i(this, "no footer views");
                }
                mTeamTalkList.setCanLoadMore(true);
                if (nRequestStatus == 3) {
                    mNetworkErrorView.setVisibility(View.VISIBLE);
                }
            }

        }

    };

    private void buildToolBar() {
        ((TextView) findViewById(R.id.team_name)).setText(getString(R.string.talks_in_team, mTeamName));
        findViewById(R.id.back_button).setOnClickListener(this);

    }

    /**
     * Handles pages after the first; unlike the first-page listener it never shows or dismisses
     * the loading dialog, because fetchTeamTalks(true) does not open one.
     */
    private MelvodorServiceCommunicationListener mMoreTalkListener = new MelvodorServiceCommunicationListener() {

        @Override
        public void status(long requestId, int nRequestStatus, long nRequestType, String sErrorMessage) {
            mFetchingTalks = false;

            if (nRequestStatus == 2) {
                WLogger.i(this, "request id response received " + requestId + " request type " + nRequestType);
                mTeamTalkList.setCanLoadMore(true);
                // The footer is cleared before parsing so the list stops showing progress even
                // when the reply can't be used.
                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this, "1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof HeaderViewListAdapter)
                        mTeamTalkList.removeLoadMoreFooter();
                    else
                        mTeamTalkList.setIsLoadingMore(false);
                } else {
                    WLogger.i(this, "1011401410114040 no footer views");
                }
                if (responseStr != null) {
                    MelvodorTalksListResponse response = new MelvodorResponseParser(TeamTalkListActivity.this).parseTalkNew(responseStr);
                    if (response != null && response.statusCode != 0) {
                        WLogger.i(this, "Status code " + response.statusCode);
                        mTalkResponse = response;
                        // If no adapter exists yet the page becomes the list's first content;
                        // otherwise the adapter's talks are replaced.
                        if (talkListAdapter == null) {
                            talkListAdapter = new TeamTalkListAdapter(TeamTalkListActivity.this, response, imageDownloader);
                            mTeamTalkList.setAdapter(talkListAdapter);
                            mTeamTalkList.setVisibility(View.VISIBLE);
                        } else {
                            // The first visible position is saved and restored around
                            // notifyDataSetChanged so the list does not jump after the new talks
                            // are set.
                            int count = (mTeamTalkList.getFirstVisiblePosition());
                            talkListAdapter.setTalks(response.getTalks());
                            talkListAdapter.notifyDataSetChanged();
                            mTeamTalkList.setSelection(count);
                        }
                        // Any page size other than 25 ends paging; for example a page of 12 talks
                        // turns load-more off.
                        if (response != null && response.getTalks().size() != 25) {
                            mTeamTalkList.setCanLoadMore(false);
                        }
                    } else if (response != null) {
                        mTeamTalkList.setCanLoadMore(false);
                    }
                } else if (talkListAdapter == null) {
                    showAlertDialog("Error", getString(R.string.unable_load_talks_tasks), null, true, null);
                }
            } else if (nRequestStatus == 5 || nRequestStatus == 3) {
                mTeamTalkList.setCanLoadMore(false);
                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this, "1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof HeaderViewListAdapter)
                        mTeamTalkList.removeLoadMoreFooter();
                    else
                        mTeamTalkList.setIsLoadingMore(false);
                } else {
                    WLogger.i(this, "1011401410114040 no footer views");
                }
            }
        }

    };
    /**
     * Last parsed page; its last activity date is the cursor for the next load-more request.
     */
    public MelvodorTalksListResponse mTalkResponse;

    /**
     * Builds one team-talk request; isLoadMore picks both the cursor and the listener, and it
     * needs mTalkResponse from an earlier good page.
     */
    private void fetchTeamTalks(boolean isLoadMore) {
        mFetchingTalks = true;
        if (!isLoadMore) {
            // Only the first page or a refresh shows the blocking dialog; load-more relies on the
            // list footer.
            showLoading("", getString(R.string.please_wait));
        }
        TeamTalkRequest request = new TeamTalkRequest();
        request.deviceType = 3;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TEAM_TALKS;
        request.tid = mTeamId;
        if (isLoadMore) {
            request.lad = mTalkResponse.getLastActivityDate();
        } else
            request.lad = 0L;
        if (isLoadMore) {

            MelvodorRequestQueclient.getInstance().adRequest(TeamTalkListActivity.this, request, mMoreTalkListener);
        } else {
            MelvodorRequestQueclient.getInstance().adRequest(TeamTalkListActivity.this, request, mLatestTalkListener);
        }
    }

    /**
     * Must run before any fetch, since both listeners use mTeamTalkList and the state views found
     * here.
     */
    private void initVar() {
        mNetworkErrorView = findViewById(R.id.network_error_state);
        mNoTalkView = findViewById(R.id.no_talk_view);
        mTeamTalkList = (LoadMoreView) findViewById(R.id.team_talk_list);
        mTeamTalkList.setFastScrollEnabled(false);
        mTeamTalkList.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Ignores load-more while any request is pending, which avoids two requests
                // sending the same cursor.
                if (!mFetchingTalks) {
                    WLogger.i(this, "Abcd ***--Load more called");
                    WLogger.i(this, "loading checking load more");
                    fetchTeamTalks(true);
                }
            }
        });
        mTeamTalkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WLogger.i(this, "Footer tag " + parent.getTag());
                // getItemAtPosition goes through the list's own adapter, so the position lines up
                // with any header or footer rows.
                MelvodorTalkDetail talk = (MelvodorTalkDetail) mTeamTalkList.getItemAtPosition(position);
                if (talkListAdapter != null) {
                    // The saved audio holder is reset on every tap, even when the tap lands on a
                    // row with no talk.
                    talkListAdapter.resetSavedAudioHolder();
                }
                if (talk == null) {
                    return;
                }
                // Team id and name are copied into the talk before it is passed in the intent, so
                // the detail screen gets team data without another lookup.
                TeamListObject.Data data = new TeamListObject.Data();
                data.setId(mTeamId);
                data.setName(mTeamName);
                talk.setTeamDetails(data);
                Intent detailActivity = new Intent(TeamTalkListActivity.this, MelvodorTalkDetailActivity.class);
                detailActivity.putExtra("TALK", talk);
                startActivity(detailActivity);
            }
        });
    }

    private void setListener() {
        findViewById(R.id.refresh_button).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in order: layout, intent extras, views, toolbar, listeners, and only then the
        // first fetch, because the fetch and its listener use fields set by the earlier steps.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_talk_list);
        Intent data = getIntent();
        mTeamName = data.getStringExtra("TEAM_NAME");
        // A missing TEAM_ID extra gives team id 0, which is still sent in the request.
        mTeamId = data.getLongExtra("TEAM_ID", 0l);
        initVar();
        buildToolBar();
        setListener();
        fetchTeamTalks(false);
    }

    /**
     * Entry point for other screens; the extra keys must match the ones read in onCreate.
     */
    public static void startTeamTalkListActivity(Context ctx, String name, long id) {
        Intent talkListIntent = new Intent(ctx, TeamTalkListActivity.class);
        talkListIntent.putExtra("TEAM_NAME", name);
        talkListIntent.putExtra("TEAM_ID", id);
        ctx.startActivity(talkListIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the adapter resumes at the returned seek position and state; any other
        // result restarts playback at 0, not paused and not local.
        if (requestCode == PLAY_VIDEO_ON_BACKPRESS) {
            if (resultCode == Activity.RESULT_OK) {
                int seekPosition = data.getIntExtra("seekPosition", 0);
                boolean isPaused = data.getBooleanExtra("isPaused", false);
                boolean isLocalVideo = data.getBooleanExtra("isLocalVideo", false);
                WLogger.i(this, "activity result check called with seek " + seekPosition);
                if (talkListAdapter != null)
                    talkListAdapter.playVideoOnBackPress(seekPosition, isPaused, isLocalVideo);
            } else if (talkListAdapter != null) {
                talkListAdapter.playVideoOnBackPress(0, false, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.refresh_button:
                // Refresh hides the error view and reloads from cursor 0; the new response
                // replaces the adapter instead of adding to it.
                mNetworkErrorView.setVisibility(View.GONE);
                fetchTeamTalks(false);
                break;
            default:
                break;
        }
    }
}
