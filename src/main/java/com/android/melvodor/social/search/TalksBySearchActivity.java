/*
 * Runs a text search over talks and shows the matches in a list that loads more pages as the user
 * scrolls. onCreate takes the query from the launching intent, wires the views and starts the
 * first search. fetchTeamTalks builds a request and queues it with one of two listeners:
 * mLatestTalkListener for a fresh search, mMoreTalkListener for the next page. Both listeners read
 * the response body from the static responseStr, parse it, then either create the adapter or feed
 * it the new talks. A page of exactly 25 talks is taken to mean more may follow; mFetchingTalks
 * blocks overlapping page requests, and mTalkResponse supplies the last talk id for the next page.
 */
package com.android.melvodor.social.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.model.TeamTalkRequest;
import com.android.melvodor.social.search.adapter.TalksBySearchWordAdapter;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.cloay.stunningrefreshloadmoredemo.widgets.LoadMoreView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Other screens open this through startTalksBySearchActivity; PLAY_VIDEO_ON_BACKPRESS is the
 * request code that onActivityResult matches.
 */
public class TalksBySearchActivity extends MelvodorTalkBaseActivity implements View.OnClickListener {
    private EditText mSearchText;
    private View mClearTextButton;
    private String mSearchStr;
    private View mNetworkErrorView;
    private View mNoSearchResult;
    /**
     * Both listeners read the response body from this static field when the status is 2, not from
     * their own arguments. A null value means there is nothing to parse: a fresh search then
     * changes nothing, and a page request with no adapter yet shows an error dialog.
     */
    public static String responseStr;
    private LoadMoreView mTeamTalkList;
    private TalksBySearchWordAdapter talkListAdapter;
    /**
     * Last parsed page, replaced on each successful response. fetchTeamTalks(true) reads its last
     * talk id, so it must be set before any page request is made.
     */
    public MelvodorTalksListResponse mTalkResponse;
    /**
     * Set true just before a request is queued and cleared first thing in either listener.
     * onLoadMore checks it so that scrolling cannot queue a second page request while one is
     * pending.
     */
    private boolean mFetchingTalks;
    private TextView mNoResultText;
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;
    /**
     * Handles a fresh search. Status 2 is success; status 5 or 3 resets the load-more footer, and
     * status 3 also swaps the list for the network error view.
     */
    private MelvodorServiceCommunicationListener mLatestTalkListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int statusCode, long requestType, String message) {
            dismissLoading();
            mFetchingTalks = false;
            if (statusCode == 2) {
                mTeamTalkList.setCanLoadMore(true);
                String responseStr = TalksBySearchActivity.responseStr;
                if (!(responseStr == null))
                {
                    MelvodorResponseParser responseParser = new MelvodorResponseParser(TalksBySearchActivity.this);
                    MelvodorTalksListResponse response = responseParser.parseTalkNew(responseStr);
                    // A missing or empty result hides the list and shows the query in bold inside
                    // the no-result text. For the query math, the string resource is formatted
                    // with <b>math</b><br> and rendered as HTML.
                    if (response == null || response.getTalks().isEmpty()) {
                        dismissLoading();
                        mTeamTalkList.invalidateViews();
                        mTeamTalkList.setVisibility(View.GONE);
                        mNoSearchResult.setVisibility(View.VISIBLE);
                        mNoResultText.setText(Html.fromHtml(getString(R.string.no_search_result_str,"<b>"+mSearchStr+"</b><br>")));
                        return;
                    }
                    // A parsed response whose statusCode is 0 leaves the list and mTalkResponse as
                    // they were.
                    if(response.statusCode != 0)
                    {
                        WLogger.i(this,"status check status came");
                        mTalkResponse = response;
                        // The adapter is created once and kept; later searches hand it the new
                        // talks and query through refreshTalks.
                        if (talkListAdapter == null) {
                            talkListAdapter = new TalksBySearchWordAdapter(TalksBySearchActivity.this, response, imageDownloader, mSearchStr);
                            mTeamTalkList.setAdapter(talkListAdapter);
                        } else {
                            talkListAdapter.refreshTalks(mTalkResponse.getTalks(), mSearchStr);
                        }
                        mTeamTalkList.setVisibility(View.VISIBLE);
                        // 25 is the full page size. A page of 25 arms load more; a page of 12
                        // disables it and marks the adapter as having loaded the last page.
                        if (response.getTalks().size() == 25) {
                            mTeamTalkList.prepareLoadMore();
                        } else {
                            mTeamTalkList.setCanLoadMore(false);
                            talkListAdapter.isLastLoaded = true;
                        }
                    }
                }
            } else if (statusCode == 5 || statusCode == 3) {
                // When footers are present, a list wrapped in HeaderViewListAdapter ends loading
                // through onLoadMoreComplete; otherwise only the loading flag is cleared.
                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this, "1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof android.widget.HeaderViewListAdapter) {
                        mTeamTalkList.onLoadMoreComplete();
                    } else {
                        mTeamTalkList.setIsLoadingMore(false);
                    }
                } else {
                    WLogger.i(this, "no footer views");
                }
                // After a failed fresh search, load more is re-enabled, unlike the page listener
                // below.
                mTeamTalkList.setCanLoadMore(true);
                // Only status 3 replaces the list with the network error view, whose refresh
                // button starts a new search.
                if(statusCode == 3)
                {
                    mTeamTalkList.setVisibility(View.GONE);
                    mNetworkErrorView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private void buildToolBar()
    {
        mSearchText = (EditText) findViewById(R.id.toolbar_title);
        mClearTextButton = findViewById(R.id.clear_text);
        mSearchText.setText(mSearchStr);
        findViewById(R.id.back_button).setOnClickListener(this);
        mClearTextButton.setOnClickListener(this);
        // The watcher is added after setText, so the initial query does not run onTextChanged, and
        // the clear button keeps its visibility from the layout.
        mSearchText.addTextChangedListener(mSearchTextWatcher);
        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard search action starts a search; any other action returns false
                // so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fetchTeamTalks(false);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Shows the clear button while the box holds text and hides it when the box is empty.
     */
    private TextWatcher mSearchTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length()>0){
                mClearTextButton.setVisibility(View.VISIBLE);
            }else{
                mClearTextButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * A new search takes the query from the edit text; a load more keeps the current query. An empty
     * box sends nothing and shows no loading dialog.
     */
    private void fetchTeamTalks(boolean loadMore) {
        // Only a new search reads the box; a page request reuses the query that produced the
        // current list.
        if (!loadMore) {
            mSearchStr = mSearchText.getText().toString();
        }
        // Returning here leaves mFetchingTalks false, so nothing is marked as pending.
        if(TextUtils.isEmpty(mSearchStr))
        {
            return;
        }
        MelvodorUtility.hideKeyboardFrom(this,mSearchText);
        mNoSearchResult.setVisibility(View.GONE);
        // Set before queueing so a scroll in the meantime cannot trigger a second request.
        mFetchingTalks = true;
        if (!loadMore) {
            // A page request shows no dialog, because its progress appears in the list footer.
            showLoading("", getString(R.string.please_wait));
        }
        TeamTalkRequest baseRequest = new TeamTalkRequest();
        baseRequest.deviceType = 3;
        baseRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        baseRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS_BY_SEARCH_STRING;
        // The trimmed query is URL-encoded, so "  hello world " is sent as hello+world. The
        // fallback only replaces spaces with %20.
        try {
            baseRequest.ss = URLEncoder.encode(mSearchStr.trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            baseRequest.ss = mSearchStr.trim().replace(" ","%20");
            WLogger.e(this,e.getMessage());
        }
        // tid 0 asks for the first page; a page request asks for talks after the last id of the
        // previous page.
        if(loadMore){
            baseRequest.tid = mTalkResponse.getLastTalkId();
        }else {
            baseRequest.tid = 0L;
        }
        if(loadMore)
            MelvodorRequestQueclient.getInstance().adRequest(this, baseRequest, mMoreTalkListener);
        else
            MelvodorRequestQueclient.getInstance().adRequest(this, baseRequest, mLatestTalkListener);
    }

    /**
     * Handles a page request. It does not dismiss a loading dialog, since page requests never show
     * one.
     */
    private MelvodorServiceCommunicationListener mMoreTalkListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int statusCode, long requestType, String message) {
            mFetchingTalks = false;
            if (statusCode == 2) {
                WLogger.i(this, "request id response received " + requestId + " request type " + requestType);
                mTeamTalkList.setCanLoadMore(true);

                // The footer is finished before parsing, so the spinner stops even when the body
                // turns out to be null.
                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this, "1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof android.widget.HeaderViewListAdapter) {
                        mTeamTalkList.onLoadMoreComplete();
                    } else {
                        mTeamTalkList.setIsLoadingMore(false);
                    }
                } else {
                    WLogger.i(this, "1011401410114040 no footer views");
                }
                String responseStr = TalksBySearchActivity.responseStr;
                if (!(responseStr == null))
                {
                    MelvodorResponseParser responseParser = new MelvodorResponseParser(TalksBySearchActivity.this);
                    MelvodorTalksListResponse response = responseParser.parseTalkNew(responseStr);
                    // A non-zero status replaces mTalkResponse, so the next page continues from
                    // this page's last id.
                    if(response != null && response.statusCode != 0) {
                        WLogger.i(this, "Status code " + response.statusCode);
                        mTalkResponse = response;
                        if (talkListAdapter == null) {
                            talkListAdapter = new TalksBySearchWordAdapter(TalksBySearchActivity.this, response, imageDownloader,mSearchStr);
                            mTeamTalkList.setAdapter(talkListAdapter);
                            mTeamTalkList.setVisibility(View.VISIBLE);
                        } else {
                            // The first visible row is saved before the adapter changes and
                            // restored after notifyDataSetChanged, so the list does not jump.
                            int index = mTeamTalkList.getFirstVisiblePosition();
                            talkListAdapter.setTalks(response.getTalks(),mSearchStr);
                            talkListAdapter.notifyDataSetChanged();
                            mTeamTalkList.setSelection(index);
                        }
                        // Fewer than 25 talks means this was the last page: load more stops and
                        // the adapter is marked.
                        if (response.getTalks().size() != 25) {
                            mTeamTalkList.setCanLoadMore(false);
                            talkListAdapter.isLastLoaded = true;
                        }
                    }else if(response != null)
                    {
                        // A parsed response with status 0 stops further page requests.
                        mTeamTalkList.setCanLoadMore(false);
                    }
                }else if(talkListAdapter == null)
                {
                    // The error dialog appears only when nothing has been shown yet; with an
                    // adapter in place, a null body is ignored.
                    showAlertDialog("Error",getString(R.string.unable_load_talks_tasks),null,true,null);
                }
            } else if (statusCode == 5 || statusCode == 3) {
                // After a failed page request, load more stays off until a fresh search succeeds
                // and re-enables it.
                mTeamTalkList.setCanLoadMore(false);
                if (mTeamTalkList.getFooterViewsCount() > 0) {
                    WLogger.i(this, "1011401410114040 footer views present");
                    if (mTeamTalkList.getAdapter() instanceof android.widget.HeaderViewListAdapter) {
                        mTeamTalkList.onLoadMoreComplete();
                    } else {
                        mTeamTalkList.setIsLoadingMore(false);
                    }
                } else {
                    WLogger.i(this, "1011401410114040 no footer views");
                }
            }
        }
    };

    /**
     * Looks up the list and state views and attaches the list listeners. It must run before
     * buildToolBar and fetchTeamTalks, which use these views.
     */
    private void initVar() {
        mNetworkErrorView = findViewById(R.id.network_error_state);
        mNoSearchResult = findViewById(R.id.no_result_view);
        mTeamTalkList = (LoadMoreView) findViewById(R.id.team_talk_list);
        mNoResultText = (TextView) findViewById(R.id.no_result_text);
        mTeamTalkList.setFastScrollEnabled(false);
        mTeamTalkList.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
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
                // The saved audio holder is reset before the null check, so clicking a row with no
                // talk still resets it.
                MelvodorTalkDetail talkDetail = (MelvodorTalkDetail) mTeamTalkList.getItemAtPosition(position);
                if (talkListAdapter != null) {
                    talkListAdapter.resetSavedAudioHolder();
                }
                if (talkDetail == null)
                    return;
                Intent talkDetailActivity = new Intent(TalksBySearchActivity.this, MelvodorTalkDetailActivity.class);
                // The query goes along with the talk, so the detail screen receives the search
                // text as well.
                talkDetailActivity.putExtra("TALK", talkDetail);
                talkDetailActivity.putExtra("SEARCH_STR",mSearchStr);
                startActivity(talkDetailActivity);
            }
        });
    }

    private void setListener() {
        findViewById(R.id.refresh_button).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK, the adapter resumes the video at the returned seek position and pause
        // state; any other result restarts it from 0, not paused and not local.
        if (requestCode == PLAY_VIDEO_ON_BACKPRESS) {
            if (resultCode == RESULT_OK) {
                int seekPosition = data.getIntExtra("seekPosition", 0);
                boolean isPaused = data.getBooleanExtra("isPaused", false);
                boolean isLocalVideo = data.getBooleanExtra("isLocalVideo", false);
                WLogger.i(this, "activity result check called with seek " + seekPosition);
                if (talkListAdapter != null) {
                    talkListAdapter.playVideoOnBackPress(seekPosition, isPaused,isLocalVideo);
                }
            } else {
                if (talkListAdapter != null) {
                    talkListAdapter.playVideoOnBackPress(0, false,false);
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refresh_button:
                // Hides the network error view, then repeats the search using the text now in the
                // box.
                mNetworkErrorView.setVisibility(View.GONE);
                fetchTeamTalks(false);
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.clear_text:
                mClearTextButton.setVisibility(View.GONE);
                // Clearing the text also runs onTextChanged, which hides the button again.
                mSearchText.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_by_search);
        // A missing extra leaves this null; TextUtils.isEmpty treats null as empty, so the first
        // fetch then returns without a request.
        mSearchStr = getIntent().getStringExtra("SEARCH_STR");
        initVar();
        buildToolBar();
        setListener();
        // Must come after buildToolBar, because a new search reads the query from mSearchText.
        fetchTeamTalks(false);
    }

    /**
     * Starts this screen with the given query as the SEARCH_STR extra; onCreate searches for it at
     * once.
     */
    public static void startTalksBySearchActivity(Context context,String searchStr)
    {
        Intent talkSearch = new Intent(context,TalksBySearchActivity.class);
        talkSearch.putExtra("SEARCH_STR",searchStr);
        context.startActivity(talkSearch);
    }
}
