/*
 * Shows a paged list of talks for one person, whose name and id arrive as intent extras set by
 * startTalksByPersonActivity. onCreate wires the views and requests the first page; scrolling to
 * the end requests further pages through the same fetchTeamTalks method. The first page is handled
 * by mLatestTalkListener, which builds the adapter, and later pages by mMoreTalkListener, which
 * updates it in place. Both listeners parse the shared static responseStr and keep the last parsed
 * page in mTalkResponse, whose last activity date seeds the next request. The mFetchingTalks flag
 * keeps scroll-triggered requests from overlapping.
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
import com.android.melvodor.social.search.adapter.TalksByPersonAdapter;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.cloay.stunningrefreshloadmoredemo.widgets.LoadMoreView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class TalksByPersonActivity extends MelvodorTalkBaseActivity implements View.OnClickListener {

    private TalksByPersonAdapter talkListAdapter;

    private LoadMoreView mTeamTalkList;

    private View mNetworkErrorView;

    /**
     * Set when a request goes out and cleared at the start of either listener's callback;
     * onLoadMore does nothing while it is set.
     */
    private boolean mFetchingTalks;
    private String mPersonName;
    /**
     * Person id from the intent; sent as the request's tid on every page.
     */
    private long mStoreUserId;
    /**
     * Request code checked in onActivityResult; results with any other code are ignored.
     */
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;
    /**
     * Most recent parsed page with a nonzero status code; replaced on each such page, and read by
     * the next load-more request.
     */
    public MelvodorTalksListResponse mTalkResponse;
    private View mNoTalkView;

    private void buildToolBar() {
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        // The title is formatted with the person name, so the extras must be read before this
        // runs.
        toolbar_title.setText(getString(R.string.talks_by_person, mPersonName));

        findViewById(R.id.back_button).setOnClickListener(this);
    }

    private void initVar() {
        mNetworkErrorView = findViewById(R.id.network_error_state);
        mNoTalkView = findViewById(R.id.no_talk_view);

        mTeamTalkList = findViewById(R.id.team_talk_list);
        mTeamTalkList.setFastScrollEnabled(false);
        // Reaching the end of the list asks for the next page unless a fetch is still pending.
        mTeamTalkList.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                if (!mFetchingTalks) {

                    WLogger.i(this, "Abcd ***--Load more called");

                    WLogger.i(this,"loading checking load more");
                    fetchTeamTalks(true);
                }
            }
        });

        mTeamTalkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                WLogger.i(this,"Footer tag " + adapterView.getTag());
                // A null item ends the handler without opening the detail screen, but the
                // adapter's saved audio holder is reset before that check either way.
                MelvodorTalkDetail selectedTalk = (MelvodorTalkDetail) mTeamTalkList.getItemAtPosition(position);

                if (talkListAdapter != null) {
                    talkListAdapter.resetSavedAudioHolder();
                }

                if (selectedTalk == null) {
                    return;
                }

                Intent intent = new Intent(TalksByPersonActivity.this, MelvodorTalkDetailActivity.class);
                intent.putExtra("TALK", selectedTalk);
                startActivity(intent);
            }
        });
    }

    /**
     * Both listeners parse whatever this static string holds when their callback fires; this class
     * only reads it.
     */
    public static String responseStr;

    private void fetchTeamTalks(boolean isLoadMore) {

        mFetchingTalks = true;

        // Only the first page shows the blocking progress dialog, which mLatestTalkListener
        // dismisses.
        if (!isLoadMore) {
            showLoading("", getString(R.string.please_wait));
        }

        TeamTalkRequest slpReq = new TeamTalkRequest();
        slpReq.deviceType = 3;
        slpReq.jSessionId = ((MelvodorApplication)getApplication()).getUserSession().getJSessionId();
        slpReq.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS_BY_PERSON;
        slpReq.tid = mStoreUserId;

        if (isLoadMore) {
            // Load-more pages continue from the last activity date of the most recent response;
            // until a page has been parsed they send 0, as the first page does.
            slpReq.lad = mTalkResponse != null ? mTalkResponse.getLastActivityDate() : 0;
        } else {
            slpReq.lad = 0;
        }

        // The listener chosen here decides how the result is shown: the latest listener replaces
        // the adapter, the more listener updates the existing one.
        if (isLoadMore) {
            MelvodorRequestQueclient.getInstance().adRequest(this, slpReq, mMoreTalkListener);
        } else {
            MelvodorRequestQueclient.getInstance().adRequest(this, slpReq, mLatestTalkListener);
        }
    }

    private MelvodorServiceCommunicationListener mLatestTalkListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String message) {
            // Dismissed before any branch, so the dialog closes whatever status arrives.
            dismissLoading();
            mFetchingTalks = false;

            if (status == 2) {

                mTeamTalkList.setCanLoadMore(true);

                if (responseStr != null) {
                    MelvodorTalksListResponse talkListResponse = new MelvodorResponseParser(TalksByPersonActivity.this).parseSocialTalk(responseStr, true);
                    // A null or empty first page hides the list and shows the no-talk view,
                    // leaving load more enabled from the line above.
                    if (talkListResponse == null || talkListResponse.getTalks().isEmpty()) {
                        dismissLoading();
                        mTeamTalkList.invalidateViews();
                        mTeamTalkList.setVisibility(View.GONE);
                        mNoTalkView.setVisibility(View.VISIBLE);
                        return;
                    }

                    // A status code of 0 leaves the list and mTalkResponse unchanged.
                    if (talkListResponse.statusCode != 0) {

                        WLogger.i(this,"status check status came");

                        mTalkResponse = talkListResponse;
                        talkListAdapter = new TalksByPersonAdapter(TalksByPersonActivity.this, talkListResponse, imageDownloader);
                        mTeamTalkList.setAdapter(talkListAdapter);

                        mTeamTalkList.setVisibility(View.VISIBLE);

                        // A full page of 25 talks means more may follow
                        if (talkListResponse.getTalks().size() != 25) {
                            mTeamTalkList.setCanLoadMore(false);
                            talkListAdapter.isLastLoaded = true;
                        } else {
                            mTeamTalkList.addLoadMoreFooter();
                        }
                    }
                }
            } else if (status == 5 || status == 3) {

                // With a footer attached, it is removed when the list's adapter is a
                // HeaderViewListAdapter; otherwise only the loading state is cleared.
                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this, "1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof HeaderViewListAdapter) {
                        mTeamTalkList.removeLoadMoreFooter();
                    } else {
                        mTeamTalkList.setIsLoadingMore(false);
                    }
                } else {
                    WLogger.i(this, "no footer views");
                }

                // Load more is re-enabled after status 5 or 3 on the first page, so scrolling can
                // try again.
                mTeamTalkList.setCanLoadMore(true);

                // Only status 3 shows the network error view; the refresh button hides it and
                // requests page one again.
                if(status == 3){
                    mNetworkErrorView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private MelvodorServiceCommunicationListener mMoreTalkListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int status, long requestType, String message) {

            // Cleared first, so the next scroll can send a request whatever happens below.
            mFetchingTalks = false;

            if (status == 2) {

                WLogger.i(this, "request id response received " + requestId + " request type " + requestType);
                mTeamTalkList.setCanLoadMore(true);

                // Same footer handling as the first-page listener, done before the new page is
                // parsed.
                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this,"1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof HeaderViewListAdapter) {
                        mTeamTalkList.removeLoadMoreFooter();
                    } else {
                        mTeamTalkList.setIsLoadingMore(false);
                    }
                } else {
                    WLogger.i(this,"1011401410114040 no footer views");
                }

                // A null response string skips parsing; the branch below then alerts only if no
                // list has been shown yet.
                if (responseStr != null) {


                    MelvodorTalksListResponse talkListResponse =
                            new MelvodorResponseParser(TalksByPersonActivity.this).parseSocialTalk(responseStr, true);
                    // A parsed page with status code 0 turns load more off; a null parse changes
                    // nothing further.
                    if (talkListResponse != null && talkListResponse.statusCode != 0) {

                        WLogger.i(this, "Status code " + talkListResponse.statusCode);

                        mTalkResponse = talkListResponse;

                        // With no adapter yet, this page creates one; otherwise the adapter takes
                        // the new talks and the first visible row is restored after the refresh,
                        // so the list does not jump to the top.
                        if (talkListAdapter == null) {
                            talkListAdapter = new TalksByPersonAdapter(TalksByPersonActivity.this, talkListResponse, imageDownloader);
                            mTeamTalkList.setAdapter(talkListAdapter);
                            mTeamTalkList.setVisibility(View.VISIBLE);
                        } else {
                            int pos = mTeamTalkList.getFirstVisiblePosition();
                            talkListAdapter.setTalks(talkListResponse.getTalks());
                            talkListAdapter.notifyDataSetChanged();
                            mTeamTalkList.setSelection(pos);
                        }

                        // A short page here ends loading; unlike the first page, a full page adds
                        // no footer here.
                        if (talkListResponse.getTalks().size() != 25) {
                            mTeamTalkList.setCanLoadMore(false);
                            talkListAdapter.isLastLoaded = true;
                        }
                    } else if (talkListResponse != null) {
                        mTeamTalkList.setCanLoadMore(false);
                    }
                } else {
                    // The alert appears only when nothing has been shown yet; an existing list
                    // stays as it is.
                    if (talkListAdapter == null) {
                        showAlertDialog("Error", getString(R.string.unable_load_talks_tasks), null, true, null);
                    }
                }
            } else if (status == 5 || status == 3) {

                // Unlike the first-page listener, status 5 or 3 on a later page turns load more
                // off.
                mTeamTalkList.setCanLoadMore(false);

                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this,"1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof HeaderViewListAdapter) {
                        mTeamTalkList.removeLoadMoreFooter();
                    } else {
                        mTeamTalkList.setIsLoadingMore(false);
                    }
                } else {
                    WLogger.i(this,"1011401410114040 no footer views");
                }
            }
        }
    };

    private void setListener() {
        findViewById(R.id.refresh_button).setOnClickListener(this);
    }

    /**
     * Launching through this keeps the extra keys in step with those read in onCreate.
     */
    public static void startTalksByPersonActivity(Context context, String personName, long personId) {
        Intent intent = new Intent(context, TalksByPersonActivity.class);
        intent.putExtra("PERSON_NAME", personName);
        intent.putExtra("STORE_USER_ID", personId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLAY_VIDEO_ON_BACKPRESS) {
            if (resultCode == Activity.RESULT_OK) {
                // With RESULT_OK the seek position and flags come from the returned intent; any
                // other result passes position 0 and false flags.
                int seekPosition = data.getIntExtra("seekPosition", 0);
                boolean isVideoPaused = data.getBooleanExtra("isPaused", false);
                boolean isLocalVideo = data.getBooleanExtra("isLocalVideo", false);

                WLogger.i(this, "activity result check called with seek " + seekPosition);
                if (talkListAdapter != null) {
                    talkListAdapter.playVideoOnBackPress(seekPosition, isVideoPaused, isLocalVideo);
                }
            } else if (talkListAdapter != null) {
                // Runs for any result other than RESULT_OK, only when an adapter exists.
                talkListAdapter.playVideoOnBackPress(0, false, false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_button:
                // Hides the error view before requesting page one again, so a failed retry can
                // show it anew.
                mNetworkErrorView.setVisibility(View.GONE);
                fetchTeamTalks(false);
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initVar and buildToolBar look up views.
        setContentView(R.layout.activity_talks_by_person);

        Intent intent = getIntent();
        mPersonName = intent.getStringExtra("PERSON_NAME");
        // A missing id defaults to 0 and is still sent as the request's tid.
        mStoreUserId = intent.getLongExtra("STORE_USER_ID", 0);

        // Views and listeners are set up before fetchTeamTalks, since the response listeners use
        // mTeamTalkList and the no-talk view.
        initVar();
        buildToolBar();
        setListener();
        fetchTeamTalks(false);
    }
}
