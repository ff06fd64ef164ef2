/*
 * Shows a scrollable, pageable list of talks. Talks cached in the local database are drawn first.
 * A server request is then queued, and its reply, delivered to status(), redraws the list from the
 * database or adds a further page. Before any list is drawn, addOfflineTalks merges in pending
 * offline work: new talks, concluded talks and completed tasks. Shared mode fields
 * (current_action_identifier, currentQAType, mCurrentTalkType, talkPreference) decide which
 * request is built and how refreshes and replies are routed. onStart registers the EventBus
 * subscriber and starts a 10-second poll for the updated-talk count, onResume registers the
 * broadcast receiver, and onPause and onStop undo these steps.
 */
package com.android.melvodor.social.fragments;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.TalkPreferenceRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.quickaction.WooqerQuickAction;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.social.adapter.SocialTalkListAdapter;
import com.android.melvodor.social.event.OninitializeFilterAllWooq;
import com.android.melvodor.social.team.CreateTeamActivity;
import com.android.melvodor.social.team.MelvodorTeamListActivity;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.cloay.stunningrefreshloadmoredemo.widgets.LoadMoreView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as the listener for the talk list, load-more, login and preference requests it queues; the
 * polling request in checkPublicTasks uses its own anonymous listener instead.
 */
public class MelvodorTalksListFragment extends Fragment implements MelvodorServiceCommunicationListener {

    private static MelvodorTalkDetail mShareMelvodorTalkDetail;

    /**
     * onActivityResult reacts only to results that carry this request code, 10.
     */
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;
    /**
     * LoadMoreView supplies the load-more callback and the setCanLoadMore, prepareLoadMore and
     * onLoadMoreComplete controls that status() drives.
     */
    public LoadMoreView mListView;

    ViewStub viewStubTalk;
    //UI component defined here

    View talkListView;
    View loadingPage;
    View talkAlertView;
    SwipeRefreshLayout swipeRefreshLayout;
    WooqerQuickAction filterQuickAction;
    WooqerQuickAction settingQuickAction;

    private Handler mHandler;
    /**
     * Set when a first-page request is sent and cleared by the GET_TALKS branches of status();
     * while it is true, reaching the end of the list does not start a load-more.
     */
    boolean fetchingLatestTalks;
    boolean isPollResponseSuccessful = false;
    /**
     * When true, talk requests show the public-filtering banner, and a positive public count in a
     * reply shows the public talk notification. It is flipped by the popup switch and by a tap on
     * the notification. It is reloaded from the stored preference number in onCreate and after a
     * failed preference update.
     */
    private boolean talkPreference;
    /**
     * Set when a SHOW_MORE request is sent and cleared in each SHOW_MORE branch of status(), so at
     * most one page request is pending at a time.
     */
    protected boolean loadingMoreTalks;
    private Runnable mStatusChecker;
    private boolean isMoreTaskLayoutClicked = false;
    private String lastTenTalks = null;
    /**
     * Evaluation id and name of the last contextual task list that was requested; refresh() reuses
     * them to repeat that request with the current filter.
     */
    private long evalId = 0;
    private String evalName = null;
    private MelvodorTalkDetail closeTaskDetail;
    private boolean isOnContextualTaskScreen = false;
    private MelvodorTalksListResponse filteredResponse = null;
    private boolean isFiltered = false;

    /**
     * Lets onResume register the receiver only once, and lets onPause and onStop unregister it
     * only once; each path checks the flag and then flips it.
     */
    private boolean isReceiverRegister = false;

    private TextView mNewPublicTalkCountText;

    private View mMyOpenTalkNotification;
    private View mDismissMyOpenTalkFilter;
    private View mDismissPublicNotification;
    private View mPublicTalkNotification;

    public MelvodorTalksListResponse myTasksResponse;

    /*
        Following Identifiers will mark the menu click
     */
    private int current_action_identifier = 1;
    /**
     * Values for current_action_identifier, which refresh, loadMoreTalks, addOfflineTalks and the
     * receiver branch on; within this class it is set only to all_wooq_identifier or
     * contextual_tasks_identifier.
     */
    private final int all_wooq_identifier =1;
    private final int my_tasks_identifier =2;
    private final int tasks_to_do_identifier = 3;
    private final int approvals_identifier =4;
    private final int polls_identifier = 5;
    private final int contextual_tasks_identifier = 6;

    /**
     * Values stored in currentQAType. The groups reuse the same numbers (QA_ALL_WOOQS,
     * QA_OPEN_TODO and QA_OVERDUE_CONTEXTUAL_TASKS are all 1), so currentQAType only has meaning
     * together with current_action_identifier.
     */
    private final int QA_ALL_WOOQS = 1;
    private final int QA_MY_WOOQS = 2;
    private final int QA_SHOW_PUBLIC = 3;

    private final int QA_OPEN_TODO = 1;
    private final int QA_CLOSED_TODO = 2;
    private final int QA_MY_TODO_TASKS = 3;

    private final int QA_ACTION_APPROVALS = 0;
    private final int QA_APPROVED_APPROVALS =1;
    private final int QA_REJECTED_APPROVALS =2;
    private final int QA_MY_APPROVAL_TASKS = 3;

    private final int QA_ALL_POLLS = 0;
    private final int QA_MY_POLLS = 1;

    /**
     * sendRequestForContextualTasks sets these from its filter number (1, 2, anything else);
     * refresh() maps them back to filter numbers 1, 2 and 3.
     */
    private final int QA_OPEN_CONTEXTUAL_TASKS = 0;
    private final int QA_OVERDUE_CONTEXTUAL_TASKS = 1;
    private final int QA_ALL_CONTEXTUAL_TASKS = 2;

    RelativeLayout mTalkListViewLayout;

    /*
        Following Identifiers will mark the Quick Action click for different filter
     */
    int currentQAType;

    /**
     * fetchLatestTalks and loadMoreTalks request all talks when this equals all_wooq_identifier
     * (1) and the user's own talks otherwise; each assignment in this class sets it to 1.
     */
    int mCurrentTalkType;

    final int QA_SAVED_TALK = 4;

    //timer
    Timer mTimer;

    /**
     * Loaded lazily from the application the first time a request needs the organization name or
     * login credentials.
     */
    Organization organization;
    protected ImageLoader imageDownloader;

    /**
     * The list on screen; sendTalkRequest reads its last activity date as the load-more cursor, so
     * a load-more needs it to be set.
     */
    public MelvodorTalksListResponse talkResponse;

    private SocialTalkListAdapter talkListAdapter;

    /**
     * Polling period for mStatusChecker in milliseconds. The first check runs 10 s after onStart
     * and then repeats every 10 s.
     */
    private int mInterval = 10000;

    private boolean isPageLoaded = false;

    private boolean doInOnAttach = false;

    private View serverError;
    private View errorRefresh;
    RelativeLayout activityMessageHeader, activityResult, serverCallLayout, backLayout;
    RelativeLayout noInternetHeader;
    RelativeLayout leftConsoleLayout;
    RelativeLayout talkListMainLayout;

    TextView pageUpdateStatusText, serverCallText, resultText;
    TextView updatedCountText;

    /**
     * Created in onCreate and attached to the swipe layout in onCreateView; each pull calls
     * refresh().
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Returns a fragment with an empty arguments Bundle; neither parameter is put into it.
     */
    public static MelvodorTalksListFragment newInstance(String param1, String param2){
        MelvodorTalksListFragment fragment = new MelvodorTalksListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // Reads the public/private talk flag from the preference number stored in the user
        // session; sendTalkRequest and the failed-update branch of status() repeat the same
        // lookup.
        talkPreference = MelvodorConstants.UserPreferences.getPreferenceValue(MelvodorConstants.UserPreferences.PRIVATE_PUBLIC_TALK_FLAG, ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getPreferenceNumber());

        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refresh();

            }
        };

        // Created on the main thread in onCreate, so mStatusChecker posts run there; onStart posts
        // to it, so it must exist before then.
        mHandler = new Handler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK, the adapter resumes the video at the returned seek position and pause
        // state. Any other result restarts it from 0, not paused. Nothing happens until an adapter
        // exists.
        if (requestCode == PLAY_VIDEO_ON_BACKPRESS) {
            if (resultCode == Activity.RESULT_OK) {
                final int seekPostion = data.getIntExtra("seekPosition", 0);
                final boolean isPaused = data.getBooleanExtra("isPaused", false);
                boolean isLocalVideo = data.getBooleanExtra("isLocalVideo", false);

                WLogger.i(this, "activity result check called with seek " + seekPostion);
                if (talkListAdapter != null) {
                    talkListAdapter.playVideoOnBackPress(seekPostion, isPaused, isLocalVideo);
                }

            } else if (talkListAdapter != null) {
                talkListAdapter.playVideoOnBackPress(0, false, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v  = inflater.inflate(R.layout.fragment_melvodor_talks_list, container, false);
        mListView = (LoadMoreView) v.findViewById(R.id.talkListView);
        mListView.setFastScrollEnabled(false);
        mListView.setCacheColorHint(0);
        viewStubTalk = (ViewStub) v.findViewById(R.id.talk_tour_layout);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh);

        activityMessageHeader = (RelativeLayout) ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_message_header, null);
        // Converts the 35 dp header height to pixels for this screen; at a density of 2.0 that is
        // 70 px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px);
        activityMessageHeader.setLayoutParams(textParams);

        noInternetHeader = (RelativeLayout)v.findViewById(R.id.noInternetHeader);

        LayoutTransition layoutTransition = new LayoutTransition();
        // Animates changes among the no-internet header's child views.
        noInternetHeader.setLayoutTransition(layoutTransition);

        pageUpdateStatusText = (TextView) v.findViewById(R.id.page_update_status);

        serverError = v.findViewById(R.id.server_error);

        errorRefresh = v.findViewById(R.id.error_refresh);
        activityResult = (RelativeLayout) v.findViewById(R.id.activity_result);
        resultText = (TextView) v.findViewById(R.id.result_text);
        serverCallLayout = (RelativeLayout) v.findViewById(R.id.server_call_update);
        serverCallText = (TextView) v.findViewById(R.id.server_call_text);
        talkAlertView = v.findViewById(R.id.emply_screen);
        loadingPage = v.findViewById(R.id.loading_page);
        mListView = (LoadMoreView) v.findViewById(R.id.talkListView);

        mCurrentTalkType = 1;

        currentQAType = QA_ALL_WOOQS;

        imageDownloader = ImageLoader.getInstance();

        mMyOpenTalkNotification = (View) v.findViewById(R.id.notification_open_talks);
        mDismissMyOpenTalkFilter = (View) v.findViewById(R.id.show_all_talks);
        mPublicTalkNotification = (View) v.findViewById(R.id.notification_new_public_talk);
        mNewPublicTalkCountText = (TextView) mPublicTalkNotification.findViewById(R.id.new_public_talk_by);
        mDismissPublicNotification = (View) v.findViewById(R.id.close_notification);
        updatedCountText = (TextView) v.findViewById(R.id.count_text);

        //show the talks cached in the database before the latest ones arrive
        String talk = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getLastTenTalks(8);

        // The list stays invisible and pull-to-refresh stays off until an adapter is installed.
        // With no cached text, only the loading page shows. Cached text that parses to no talks
        // shows the empty-state view instead.
        mListView.setVisibility(View.INVISIBLE);

        swipeRefreshLayout.setEnabled(false);
        talkAlertView.setVisibility(View.GONE);
        if (talk == null) {
            loadingPage.setVisibility(View.VISIBLE);
            serverError.setVisibility(View.GONE);
            talkAlertView.setVisibility(View.GONE);
        } else if (talk != null) {
            loadingPage.setVisibility(View.GONE);
            MelvodorTalksListResponse talkResponse = new MelvodorResponseParser(getActivity()).parseSocialTalk(talk, false);
            MelvodorUtility.updateLastActivityTime(getContext());
            // Cached talks are drawn only when the parsed list is non-empty and statusCode is
            // nonzero. Offline work is merged in before the adapter is built, so it appears at the
            // top.
            if (talkResponse != null && !talkResponse.getTalks().isEmpty()) {
                if (talkResponse != null && talkResponse.statusCode != 0) {
                    addOfflineTalks(talkResponse);

                    this.talkResponse = talkResponse;
                    talkListAdapter = new SocialTalkListAdapter(getActivity(), this, talkResponse, imageDownloader);
                    mListView.setAdapter(talkListAdapter);
                    mListView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setEnabled(true);

                }
            } else {
                talkAlertView.setVisibility(View.VISIBLE);
                serverError.setVisibility(View.GONE);
                loadingPage.setVisibility(View.GONE);
            }
        }

        // Retrying from the server error view hides that view and repeats the refresh for the
        // current mode.
        errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serverError.setVisibility(View.GONE);
                refresh();
            }
        });

        // After the cache is drawn, the latest talks are always requested; the reply reaches
        // status() as a GET_TALKS result.
        serverCallLayout.setVisibility(View.VISIBLE);
        serverCallText.setText(getString(R.string.fetching_all_wooqs));
        fetchLatestTalks();

        updatedCountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_blue, R.color.refresh_blue);

        // A load-more starts only when fetchingLatestTalks and loadingMoreTalks are both false,
        // meaning no first-page or page request is pending.
        mListView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!fetchingLatestTalks) {
                    if (!loadingMoreTalks) {
                        WLogger.i(this,  "Abcd ***--Load more called");
                        WLogger.i(this, "loading checking load more");
                        loadMoreTalks();
                    }
                }
            }
        });

        // Tapping the public talk notification clears talkPreference and sends the preference
        // update; on success, status() refetches all talks.
        mPublicTalkNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                talkPreference = false;
                updateTalkPreference();
                mPublicTalkNotification.setVisibility(View.GONE);
            }
        });
        mDismissPublicNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPublicTalkNotification.setVisibility(View.GONE);
            }
        });
        // currentQAType is reset before the fetch because sendTalkRequest chooses myWooq and the
        // banner text from currentQAType, not from the argument alone.
        mDismissMyOpenTalkFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentQAType = QA_ALL_WOOQS;
                mMyOpenTalkNotification.setVisibility(View.GONE);
                fetchWooqs(QA_ALL_WOOQS);
            }
        });

        activityResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activityResult.getVisibility() == View.VISIBLE){
                    activityResult.setVisibility(View.GONE);
                }
            }
        });

        // Consumes taps on the header so they do not reach the views beneath it.
        noInternetHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Do nothing
            }
        });

        mListView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (!fetchingLatestTalks) {
                    if (!loadingMoreTalks) {
                        WLogger.i(this,  "Abcd ***--Load more called");
                        WLogger.i(this, "loading checking load more");
                        loadMoreTalks();
                    }
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                WLogger.i(this, "Footer tag " + parent.getTag());
                GAUtil.sendEvent("task list", "list item click", null, position);
                // The saved audio holder is reset before the null check, so even a tap on a row
                // without a talk resets it.
                MelvodorTalkDetail talkDetail = (MelvodorTalkDetail) mListView.getItemAtPosition(position);

                if(talkListAdapter != null){
                    talkListAdapter.resetSavedAudioHolder();
                }

                if (talkDetail == null) return;

                // A type 5 talk with a nonzero evaluation id opens the contextual task list for
                // that evaluation. A type 5 talk without one, and any type other than 10, opens
                // the detail screen with the talk as the "TALK" extra. A tap on a type 10 talk
                // does nothing here.
                if (talkDetail.getTalkType() == 5) {
                    if (talkDetail.getEvaluationId() != 0) {
                        evalId = talkDetail.getEvaluationId();
                        evalName = talkDetail.getEvaluationName();
                        sendRequestForContextualTasks(1, true, evalId, evalName);
                    } else {
                        Intent intent = new Intent(getActivity(), MelvodorTalkDetailActivity.class);
                        intent.putExtra("TALK", talkDetail);
                        getActivity().startActivity(intent);
                    }
                } else if (talkDetail.getTalkType() != 10) {
                    Intent intent = new Intent(getActivity(), MelvodorTalkDetailActivity.class);
                    intent.putExtra("TALK", talkDetail);
                    getActivity().startActivity(intent);

                }
            }
        });

        // Reposting in finally keeps the 10-second poll running even when checkPublicTasks throws;
        // stopRepeatingTask removes the pending post.
        mStatusChecker = new Runnable() {
            @Override
            public void run() {
                try {
                    checkPublicTasks(v);
                } finally {
                    mHandler.postDelayed(mStatusChecker, mInterval);
                }
            }
        };

        return v;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes any pending poll; removeCallbacks has no effect when nothing is posted.
        stopRepeatingTask();
    }

    @Override
    public void onPause() {
        // Unregisters only while registered, because onStop repeats this step and unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        if(isReceiverRegister) {
            getActivity().unregisterReceiver(receiver);
            isReceiverRegister = !isReceiverRegister;
        }

        if(talkListAdapter != null){
            talkListAdapter.resetSavedAudioHolder();
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        // Keeps the soft keyboard hidden while this list is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Covers compression results, network changes, the talk list reload and sync service
        // status; the receiver below has one branch per action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.melvodor.services.CompressVideoService");
        intentFilter.addAction("broadcast.network");
        intentFilter.addAction("com.melvodor.wooqertalk.broadcast.wooqertalklist");
        intentFilter.addAction("broadcast.service.status");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);

        if (!isReceiverRegister) {
            isReceiverRegister = !isReceiverRegister;
            getActivity().registerReceiver(receiver, intentFilter);
        }
        // Sets the no-internet header from the current connection, since network broadcasts sent
        // while the receiver was unregistered were not received.
        if (!MelvodorUtility.getInstance().isNetworkConnected(getActivity())) {
            noInternetHeader.setVisibility(View.VISIBLE);
        }else{
            noInternetHeader.setVisibility(View.GONE);
        }
        ((MelvodorApplication) getActivity().getApplicationContext()).changeTalkPageFlag(true);

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means initializeFilterAllWooq receives
        // events only while the fragment is started.
        EventBus.getDefault().register(this);
        // The first poll runs one interval after start; each run then posts the next.
        mHandler.postDelayed(mStatusChecker, mInterval);
    }

    @Override
    public void onStop() {
        if(isReceiverRegister) {
            getActivity().unregisterReceiver(receiver);
            isReceiverRegister = !isReceiverRegister;
        }
        EventBus.getDefault().unregister(this);
        stopRepeatingTask();

        super.onStop();
    }

    /**
     * Shows the spinner, hides the update count, and repeats the request for the current mode. In
     * all-talks mode it refetches the talk list. In contextual mode it resends the contextual
     * request with the stored filter, evaluation id and name. Any other mode gets only the
     * spinner.
     */
    private void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        updatedCountText.setVisibility(View.GONE);
        WLogger.i(this, "Abcd  -----Refresh called");
        if (current_action_identifier == all_wooq_identifier) {
            fetchLatestTalks();
        }else if(current_action_identifier == contextual_tasks_identifier){
            if(currentQAType == QA_OPEN_CONTEXTUAL_TASKS) {
                serverCallLayout.setVisibility(View.VISIBLE);
                serverCallText.setText(getString(R.string.fetching_open_contextual_tasks));
                sendRequestForContextualTasks(1, false, evalId, evalName);
            }else if(currentQAType == QA_OVERDUE_CONTEXTUAL_TASKS){
                serverCallLayout.setVisibility(View.VISIBLE);
                serverCallText.setText(getString(R.string.fetching_overdue_contextual_tasks));
                sendRequestForContextualTasks(2, false, evalId ,evalName);
            }else if(currentQAType == QA_ALL_CONTEXTUAL_TASKS){
                serverCallLayout.setVisibility(View.VISIBLE);
                serverCallText.setText(getString(R.string.fetching_all_contextual_tasks));
                sendRequestForContextualTasks(3, false, evalId , evalName);
            }
        }
    }

    /**
     * The pending flag is cleared in status(). When mCurrentTalkType is 1 all talks are requested;
     * otherwise the user's own talks are.
     */
    public void fetchLatestTalks()
    {
        fetchingLatestTalks = true;
        if(mCurrentTalkType == all_wooq_identifier)
            sendTalkRequest(false,false);
        else
            sendTalkRequest(true,false);
    }


    /**
     * Pages only in all-talks mode; each request asks for talks older than the current list's last
     * activity date.
     */
    protected void loadMoreTalks() {
        WLogger.i(this,  "Load more talks");
        WLogger.i(this, "10114040 load more talks " + current_action_identifier + " " + currentQAType);

        if (current_action_identifier == all_wooq_identifier) {
            if(mCurrentTalkType == all_wooq_identifier)
                sendTalkRequest(false, true);
            else
                sendTalkRequest(true,true);
        }
    }

    /**
     * Builds and queues a GET_TALKS or SHOW_MORE request. currentQAType overrides the myWooq
     * argument: QA_ALL_WOOQS forces false and QA_MY_WOOQS forces true. The banner texts are set in
     * order, so the last match stays; with QA_ALL_WOOQS and talkPreference true, the
     * public-filtering text is shown. If no organization can be found, no request is sent.
     */
    private void sendTalkRequest(boolean myWooq, boolean loadMore) {
        MelvodorTalkRequest request = new MelvodorTalkRequest();
        request.deviceType = 3;
        if(organization == null)
            organization = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization();
        if(organization == null)
            return;
        request.orgName = organization.name;

        request.myWooq = myWooq;
        request.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();

        // Only requests for all talks carry the stored public/private flag.
        if(!myWooq){
            request.talkPreference = MelvodorConstants.UserPreferences.getPreferenceValue(MelvodorConstants.UserPreferences.PRIVATE_PUBLIC_TALK_FLAG, ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getPreferenceNumber());
        }
        if(currentQAType == QA_ALL_WOOQS){
            request.myWooq = false;

            serverCallLayout.setVisibility(View.VISIBLE);
            serverCallText.setText(getString(R.string.fetching_all_wooqs));
        }

        if(talkPreference){
            serverCallLayout.setVisibility(View.VISIBLE);
            serverCallText.setText(getString(R.string.filtering_public_talks));
        }

        if(currentQAType == QA_MY_WOOQS){
            serverCallLayout.setVisibility(View.VISIBLE);
            serverCallText.setText(getString(R.string.fetching_my_wooqs));
            request.myWooq = true;
        }

        // For a first page, the spinner is turned on through a 10 ms delayed post on the UI thread
        // rather than directly.
        if (!loadMore) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    }, 10);
                }
            });

            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS;
        } else {
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE;
            // The last activity date of the list on screen is the paging cursor; loadingMoreTalks
            // stays true until a SHOW_MORE reply reaches status().
            request.pclad = talkResponse.getLastActivityDate();
            loadingMoreTalks = true;

        }

        // The reply is delivered to this fragment's status().
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), request, this);
    }

    // request types: 4 talk list, 20 load more talks, 2 sign in, 102 preference update
    @Override
    public void status(long requestId, int requestStatus, long requestType, String message) {

        // Routes each reply by requestStatus and requestType. For a talk list or a page, status 2
        // draws the result, while 3 and 5 end the spinners and show the server error view only
        // when the list is empty. Status 4 for a talk list logs in again with the organization's
        // stored credentials, and a status 2 login reply refetches the talks. Request type 102 is
        // the preference update sent by updateTalkPreference.
        WLogger.i(this, "TalkList status called");

        // Replies that arrive once the fragment has no activity are dropped, since every step
        // below needs it.
        if (getActivity() == null) return;

        if(MelvodorApplication.processNotification){
            MelvodorApplication.processNotification = false;
        }

        // A first-page reply rebuilds the list from the database cache (list type 8 for
        // QA_ALL_WOOQS, 9 otherwise) rather than from message, then merges offline work in.
        if (requestStatus == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS) {
            loadingPage.setVisibility(View.GONE);
            serverError.setVisibility(View.GONE);
            if(isPollResponseSuccessful){
                return;
            }
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 10);
            // Re-enables paging and clears fetchingLatestTalks so that scrolling can load more
            // again.
            mListView.setCanLoadMore(true);
            serverCallLayout.setVisibility(View.GONE);
            fetchingLatestTalks = false;
            MelvodorDatabase melvodorDatabase = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity());
            String talk;
            if(currentQAType == QA_ALL_WOOQS){
                talk = melvodorDatabase.getLastTenTalks(8);
            }else{
                talk = melvodorDatabase.getLastTenTalks(9);
            }
            if (talk != null) {
                MelvodorTalksListResponse talkResponse = new MelvodorResponseParser(getActivity()).parseSocialTalk(talk, false);
                MelvodorUtility.updateLastActivityTime(getContext());
                // An empty or unparsable cache switches to the empty-state view, but with a
                // nonzero status code the block below still installs the list.
                if (talkResponse == null || talkResponse.getTalks().isEmpty()) {
                    dismissLoading();
                    mListView.invalidateViews();
                    mListView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                    loadingPage.setVisibility(View.GONE);
                    talkAlertView.setVisibility(View.VISIBLE);
                    serverError.setVisibility(View.GONE);
                }
                if (talkResponse != null && talkResponse.statusCode != 0) {
                    WLogger.i(this, "status check status came");
                    addOfflineTalks(talkResponse);

                    this.talkResponse = talkResponse;

                    // With talkPreference on, a positive public talk count shows the notification;
                    // for example, a count of 3 is formatted into the new-activity string.
                    if(talkPreference) {
                        if (this.talkResponse.getPublicTalkCount() > 0) {
                            mNewPublicTalkCountText.setText(getString(R.string.new_activity_on_public, this.talkResponse.getPublicTalkCount()));
                            mPublicTalkNotification.setVisibility(View.VISIBLE);
                        }
                    }

                    talkListAdapter = new SocialTalkListAdapter(getActivity(), this, talkResponse, imageDownloader);
                    mListView.setAdapter(talkListAdapter);
                    mListView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setEnabled(true);

                    if (talkResponse.getTalks().size() > 0) {
                        talkAlertView.setVisibility(View.GONE);
                    }
                    // When the newest talk belongs to the current user and has type 2, it is set
                    // as the activity's RESULT_OK under the extra "LATEST_TALK".
                    if(talkResponse != null && !talkResponse.getTalks().isEmpty()) {
                        long userId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getStoreUserId();

                        if (talkResponse.getTalks().get(0).getStoreUserID() == userId && talkResponse.getTalks().get(0).getTalkType() == 2) {
                            Intent intent = new Intent();
                            intent.putExtra("LATEST_TALK", (Serializable) talkResponse.getTalks().get(0));
                            getActivity().setResult(Activity.RESULT_OK, intent);
                        }
                    }

                    // Exactly 25 talks arms load-more; any other size turns paging off. The count
                    // includes merged offline talks, so 24 cached talks plus 1 offline talk arm
                    // it, while 18 disable it.
                    if (talkResponse.getTalks().size() == 25) {
                        swipeRefreshLayout.setRefreshing(false);
                        mListView.prepareLoadMore();
                    } else {
                        mListView.setCanLoadMore(false);
                    }
                } else {
                    // With a zero status code, the empty-state view shows whenever a response was
                    // parsed; the server error view shows only when nothing parsed and the list is
                    // empty.
                    dismissLoading();
                    if (talkListAdapter == null && talkResponse != null) {
                        loadingPage.setVisibility(View.GONE);
                        talkAlertView.setVisibility(View.VISIBLE);
                        serverError.setVisibility(View.GONE);

                    } else if(talkResponse != null) {
                        loadingPage.setVisibility(View.GONE);
                        serverError.setVisibility(View.GONE);
                        talkAlertView.setVisibility(View.VISIBLE);
                    }else if (mListView.getCount() < 1) {
                        serverError.setVisibility(View.VISIBLE);
                        talkAlertView.setVisibility(View.GONE);
                    }
                }
            }else{
                dismissLoading();
                if (mListView.getCount() < 1) {
                    serverError.setVisibility(View.VISIBLE);
                    talkAlertView.setVisibility(View.GONE);
                }
            }

        } else if (requestStatus == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE) {
            // Handles a next-page reply: it closes the footer, clears loadingMoreTalks, then
            // installs or updates the adapter with the parsed page while keeping the first visible
            // row.
            WLogger.i(this, "request id response received " + requestId + " request type " + requestType);
            mListView.setCanLoadMore(true);
            // ListView wraps the adapter in HeaderViewListAdapter once footer views exist, so that
            // case ends loading through onLoadMoreComplete; otherwise only the loading flag is
            // cleared. The same check recurs in the failure branches below.
            if (mListView.getFooterViewsCount() > 0) {

                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.onLoadMoreComplete();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }

            loadingMoreTalks = false;
            dismissLoading();
            serverCallLayout.setVisibility(View.GONE);

            // Load-more results are parsed from the shared MelvodorUtility.jsonResponseString, not
            // from message. The parse flag is true here and false for database reads.
            String serverResponse = MelvodorUtility.jsonResponseString;
            if (serverResponse != null) {
                MelvodorTalksListResponse talkResponse = new MelvodorResponseParser(getActivity()).parseSocialTalk(serverResponse, true);
                MelvodorUtility.updateLastActivityTime(getContext());
                if (talkResponse != null && talkResponse.statusCode != 0) {
                    WLogger.i(this, "Status code " + talkResponse.statusCode);
                    this.talkResponse = talkResponse;
                    if (talkListAdapter == null) {
                        talkListAdapter = new SocialTalkListAdapter(getActivity(), this, talkResponse, imageDownloader);
                        mListView.setAdapter(talkListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        // The first visible row is restored after the data change, so the user
                        // keeps their scroll position.
                        int currentPosition = mListView.getFirstVisiblePosition();
                        talkListAdapter.setTalks(talkResponse);
                        talkListAdapter.notifyDataSetChanged();
                        mListView.setSelection(currentPosition);
                    }

                    // A page shorter than 25 talks tells the adapter that the last page is loaded;
                    // for example, a 12-talk page sets isLastLoaded.
                    if (talkResponse.getTalks().size() < 25) {

                        talkListAdapter.isLastLoaded = true;

                    }
                } else if (talkResponse != null && talkResponse.statusCode == 0) {
                    // A parsed page with status code 0 stops further paging.
                    mListView.setCanLoadMore(false);
                }
            }
        } else if (requestStatus == 5 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS) {
            // Handles a failed first page: spinners end, and the server error view replaces the
            // list only when nothing is shown. Paging and fetchingLatestTalks are reset so that a
            // later scroll or refresh can try again.
            loadingPage.setVisibility(View.GONE);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 10);
            dismissLoading();
            serverCallLayout.setVisibility(View.GONE);
            if (mListView.getCount() < 1) {
                serverError.setVisibility(View.VISIBLE);
                loadingPage.setVisibility(View.GONE);
                talkAlertView.setVisibility(View.GONE);
            }
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.onLoadMoreComplete();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }
            swipeRefreshLayout.setRefreshing(false);
            mListView.setCanLoadMore(true);
            fetchingLatestTalks = false;
        } else if (requestStatus == 5 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE) {
            // A failed page request turns paging off; the network broadcast turns it back on on
            // reconnection, except in contextual mode.
            dismissLoading();
            loadingMoreTalks = false;
            serverCallLayout.setVisibility(View.GONE);
            mListView.setCanLoadMore(false);
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.onLoadMoreComplete();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }
        }  else if (requestStatus == 3 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS) {
            // Handled like status 5 for a first page.
            loadingPage.setVisibility(View.GONE);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 10);
            dismissLoading();
            serverCallLayout.setVisibility(View.GONE);
            if (mListView.getCount() < 1) {
                serverError.setVisibility(View.VISIBLE);
                loadingPage.setVisibility(View.GONE);
                talkAlertView.setVisibility(View.GONE);
            }
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.onLoadMoreComplete();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }
            swipeRefreshLayout.setRefreshing(false);
            mListView.setCanLoadMore(true);
            fetchingLatestTalks = false;
        } else if (requestStatus == 3 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE) {
            // Like status 5 for a page, except that the loading indicator and the fetch banner are
            // not touched.
            loadingMoreTalks = false;
            mListView.setCanLoadMore(false);
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.onLoadMoreComplete();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }
        } else if (requestStatus == 4 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALKS) {
            // After closing the footer, logs in with the organization's stored user name and
            // password; a status 2 reply to that login calls fetchLatestTalks again.
            loadingPage.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);

            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.onLoadMoreComplete();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }
            MelvodorRequest melvodorRequest = new MelvodorRequest();
            if(organization == null){
                organization = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization();
            }
            melvodorRequest.userName = organization.orgUserName;
            melvodorRequest.password = organization.orgUserPassword;
            melvodorRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN;
            MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorRequest, this);
        } else if (requestStatus == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN) {
            fetchLatestTalks();
        } else if (requestStatus == 5 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN) {
            // A login reply with status 5 shows the server message as is; one with status 3 shows
            // it after the session-expired text.
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } else if (requestStatus == 3 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN) {
            Toast.makeText(getActivity(), getString(R.string.session_expired_and) + " " + message, Toast.LENGTH_SHORT).show();
        } else if(requestType == 102 && requestStatus == 2){
            // A successful preference update stores the preference number parsed from message and
            // returns to all talks; sendTalkRequest then reads the flag from that new number.
            WLogger.i(this, "Successfully Updated preferences");
            WLogger.d(this,"message : "+message);
            long preferenceNumber = new MelvodorResponseParser(getActivity()).parsePreferenceNumber(message);
            ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().putPreferenceNumber(preferenceNumber);
            current_action_identifier = all_wooq_identifier;
            currentQAType = QA_ALL_WOOQS;
            mCurrentTalkType = 1;
            serverCallLayout.setVisibility(View.VISIBLE);
            serverCallText.setText(getString(R.string.fetching_all_wooqs));
            fetchWooqs(QA_ALL_WOOQS);

        }else if(requestType == 102 && (requestStatus == 5 || requestStatus == 3)){
            WLogger.i(this, "Error while updating preferences....");
            // The stored preference number was not changed, so this reload undoes the local toggle
            // of talkPreference.
            talkPreference = MelvodorConstants.UserPreferences.getPreferenceValue(MelvodorConstants.UserPreferences.PRIVATE_PUBLIC_TALK_FLAG, ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getPreferenceNumber());
        }else  if (requestStatus == 3) {
            // Any other request with status 3 or 5 only reaches dismissLoading.
            dismissLoading();
        } else if (requestStatus == 5) {
            dismissLoading();
        }
    }

    /**
     * Writes a log line only; no view changes here.
     */
    public void showLoading(String first, String second) {
        WLogger.i(this, "10114040 Show loading called");
    }

    public void dismissLoading() {
        WLogger.i(this, "Dismiss loading called");
    }

    /**
     * Like fetchLatestTalks, but it chooses between all and own talks from filterType instead of
     * mCurrentTalkType; sendTalkRequest still overrides that choice from currentQAType.
     */
    public void fetchWooqs(int filterType) {
        fetchingLatestTalks = true;
        if(filterType == QA_ALL_WOOQS)
            sendTalkRequest(false,false);
        else
            sendTalkRequest(true,false);
    }

    //for Filtering open, overdue or all task (does an server call in background)
    //from contextual task screen
    public void sendRequestForContextualTasks(int filterType, boolean showLoader, long evalId, String evalName) {
        // Results of this request go to the host activity, not to this fragment, so the host must
        // be a MelvodorTalkDetailActivity or the cast below throws ClassCastException.
        if(organization == null) {
            organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
        }
        // Marks contextual mode and stores the evaluation so refresh() can repeat the request. In
        // this mode, loadMoreTalks sends nothing and the network broadcast does not re-enable
        // paging.
        isOnContextualTaskScreen = true;
        this.evalId = evalId;
        this.evalName = evalName;

        // A tap on a talk passes true and gets showLoading; refreshes pass false and get the swipe
        // spinner.
        if(showLoader) {
            showLoading("In Progress", getString(R.string.fetching_contextual_tasks));
        }else{
            swipeRefreshLayout.setRefreshing(true);
        }

        current_action_identifier = contextual_tasks_identifier;

        // Filter 1 maps to open, 2 to overdue, and any other value to all.
        if(filterType == 1) {
            currentQAType = QA_OPEN_CONTEXTUAL_TASKS;
        }else if(filterType == 2){
            currentQAType = QA_OVERDUE_CONTEXTUAL_TASKS;
        }else{
            currentQAType = QA_ALL_CONTEXTUAL_TASKS;
        }

        MelvodorTalkRequest request = new MelvodorTalkRequest();
        request.deviceType = 3;
        request.orgName = organization.name;
        request.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS;
        // The numeric filter and the evaluation id are sent unchanged.
        request.talkTypeFilter = filterType;
        request.evalId = evalId;

        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), request, (MelvodorTalkDetailActivity) getActivity());

    }

    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Asks the server for the updated talk count, using the application context and a separate
     * listener, so the reply does not pass through status(). A positive "data" count shows the
     * tappable count text, which refresh() hides again. With no network nothing is sent, yet the
     * poll is still rescheduled.
     */
    private void checkPublicTasks(final View view) {
        if(!MelvodorUtility.getInstance().isNetworkConnected(getContext())){
            return;
        }
        MelvodorRequest melvodorRequest = new MelvodorRequest();
        melvodorRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_PUBLIC_TALK_COUNT;
        melvodorRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();

        MelvodorRequestQueclient.getInstance().adRequest(MelvodorApplication.getAppContext(), melvodorRequest, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestId, int requestStatus, long requestType, String message) {
                // Only status 2 replies are read; a reply without an integer "data" field leaves
                // the count text unchanged.
                if(requestStatus == 2){
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        int count = jsonObject.getInt("data");
                        if(count >0){
                            showToast(count);
                        }
                    } catch(Exception ex){

                    }
                }
            }
        });
    }



    /**
     * Handles the menu event from EventBus by showing a focusable drop-down popup under the
     * event's view, offset by -220 and -30 pixels, with the public switch and three entries.
     */
    @Subscribe
    public void initializeFilterAllWooq(final OninitializeFilterAllWooq initialState) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.menu_landing_page, null);
        final Switch showPublic = (Switch) popupView.findViewById(R.id.showPublic);
        final TextView myOpenTalks = (TextView) popupView.findViewById(R.id.my_open_talks);
        final TextView createTeam = (TextView) popupView.findViewById(R.id.create_team);
        final TextView myTeams = (TextView) popupView.findViewById(R.id.my_teams);

        // The switch shows public talks as on when talkPreference is false.
        showPublic.setChecked(!talkPreference);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
        popupWindow.showAsDropDown(initialState.view, -220, -30);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // Flips talkPreference, hides the open-talk and count banners, and sends the preference
        // update; status() restores the stored value if the update fails.
        showPublic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GAUtil.sendEvent("task list","public talk filter click");

                mMyOpenTalkNotification.setVisibility(View.GONE);
                updatedCountText.setVisibility(View.GONE);
                if(talkPreference){
                    talkPreference = false;
                    mPublicTalkNotification.setVisibility(View.GONE);
                }else{
                    talkPreference = true;
                }

                updateTalkPreference();

                dismissPopup(popupWindow);
            }
        });
        // Switches to the user's own talks and shows the open-talk banner, whose close button
        // returns to all talks.
        myOpenTalks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent("task list","open talk filter click");

                currentQAType = QA_MY_WOOQS;
                fetchWooqs(QA_MY_WOOQS);

                mMyOpenTalkNotification.setVisibility(View.VISIBLE);
                mPublicTalkNotification.setVisibility(View.GONE);
                updatedCountText.setVisibility(View.GONE);
                dismissPopup(popupWindow);
            }
        });
        createTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent("task list","create team click");

                dismissPopup(popupWindow);
                Intent intent = new Intent(getContext(), CreateTeamActivity.class);
                startActivity(intent);
            }
        });
        myTeams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent("task list","my team click");

                dismissPopup(popupWindow);
                Intent intent = new Intent(getContext(), MelvodorTeamListActivity.class);
                startActivity(intent);
            }
        });

    }



    /**
     * Empties the list and resets the mode fields to all talks, draws the database cache, then
     * fetches from the server.
     */
    public void allwooqsFilter(){
        mListView.removeAllViewsInLayout();
        mListView.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setEnabled(false);
        talkAlertView.setVisibility(View.GONE);

        current_action_identifier = all_wooq_identifier;
        currentQAType = QA_ALL_WOOQS;
        fetchWooqDB();
        mCurrentTalkType = 1;

        serverCallLayout.setVisibility(View.VISIBLE);
        serverCallText.setText(getString(R.string.fetching_all_wooqs));
        fetchWooqs(QA_ALL_WOOQS);
    }

    /**
     * Draws the cached talks for the current filter, using list type 8 for QA_ALL_WOOQS and 9 for
     * any other value. No cache or a cache without talks shows the empty state; a cache with talks
     * and a nonzero status code installs a new adapter.
     */
    public void fetchWooqDB() {
        String talk;

        int talkListType;

        if(currentQAType == QA_ALL_WOOQS){
            talkListType = 8;
        }else{
            talkListType = 9;
        }

        talk = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getLastTenTalks(talkListType);
        if (talk == null) {
            serverError.setVisibility(View.GONE);
            loadingPage.setVisibility(View.GONE);
            talkAlertView.setVisibility(View.VISIBLE);
        } else if (talk != null) {
            loadingPage.setVisibility(View.GONE);
            MelvodorTalksListResponse talkResponse = new MelvodorResponseParser(getActivity()).parseSocialTalk(talk, false);

            MelvodorUtility.updateLastActivityTime(getContext());
            if(talkResponse != null && !talkResponse.getTalks().isEmpty()) {
                if (talkResponse != null && talkResponse.statusCode != 0) {
                    addOfflineTalks(talkResponse);
                    this.talkResponse = talkResponse;
                    talkListAdapter = new SocialTalkListAdapter(getActivity(), this, talkResponse, imageDownloader);
                    mListView.setAdapter(talkListAdapter);
                    mListView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setEnabled(true);
                }
            }else{
                talkAlertView.setVisibility(View.VISIBLE);
                serverError.setVisibility(View.GONE);
                loadingPage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Dismisses the popup after a 300 ms delay, using a Handler on the calling thread.
     */
    void dismissPopup(final PopupWindow popupWindow) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 300);
    }

    /**
     * Merges pending offline work into response in place. Cached new talks go to the top, filtered
     * by mode, and cached video talks may restart compression. Concluded talks and completed tasks
     * then replace server talks with the same id or mark their parent talk closed.
     */
    private void addOfflineTalks(MelvodorTalksListResponse response) {
        ArrayList<OfflineCache> offlineCaches = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal());
        if (offlineCaches != null && offlineCaches.size() > 0) {
            ArrayList<MelvodorTalkDetail> waitingTalks = new ArrayList<>();
            for (int index = 0; index < offlineCaches.size(); index++) {
                try {
                    MelvodorTalkDetail waitingTalk = (MelvodorTalkDetail) MelvodorUtility.deserialize(offlineCaches.get(index).offlineSerialModel);
                    // In all-talks mode every waiting talk is kept. In the approvals, to-do and
                    // poll modes, only the matching talk type (7, 5 or 10) is kept, and only with
                    // the matching currentQAType.
                    if (current_action_identifier == all_wooq_identifier)
                        waitingTalks.add(waitingTalk);
                    else if (current_action_identifier == approvals_identifier && currentQAType == QA_MY_APPROVAL_TASKS && waitingTalk.getTalkType() == 7) {
                        waitingTalks.add(waitingTalk);
                    } else if (current_action_identifier == tasks_to_do_identifier && currentQAType == QA_MY_TODO_TASKS && waitingTalk.getTalkType() == 5) {
                        waitingTalks.add(waitingTalk);
                    } else if (current_action_identifier == polls_identifier && currentQAType == QA_MY_POLLS && waitingTalk.getTalkType() == 10) {
                        waitingTalks.add(waitingTalk);
                    }

                    // attachment type 5 is a video
                    if (waitingTalk.getAttachmentPath() != null && waitingTalk.getAttachmentPath().length() > 0 && waitingTalk.getAttachmentType() == 5) {
                        // The video check runs for every cached new talk, whether or not it was
                        // kept for display.
                        MelvodorRequest request = MelvodorDatabaseManager.getInstance((getActivity())).getDatabaseHelper((getActivity())).getparentRequest(offlineCaches.get(index).requestId);
                        if (request != null) {
                            waitingTalk.offlineRequestStatus = request.offlineRequestStatus;
                            EvidenceUploadRequest uploadRequest = request instanceof EvidenceUploadRequest ? (EvidenceUploadRequest) request : null;
                            // Compression restarts only when no compression is running and the
                            // parent request is an evidence upload with video details and offline
                            // status 5. The request id and file path travel with the intent.
                            if (!CompressVideoService.isCompressing && uploadRequest != null && uploadRequest.videoDetails != null && uploadRequest.offlineRequestStatus == 5) {
                                Intent intent = new Intent(getActivity(), CompressVideoService.class);
                                Bundle b = new Bundle();
                                b.putSerializable("VIDEO_DETAILS", uploadRequest.videoDetails);
                                intent.putExtra("VIDEO_BUNDLE", b);
                                intent.putExtra("requestId", uploadRequest.requestId);
                                intent.putExtra("filePath", uploadRequest.videoDetails.filePath);
                                intent.putExtra("COMING_FROM", "MelvodorTalkListActivity");
                                getActivity().startService(intent);
                            }
                        }
                    }
                } catch (ClassNotFoundException e) {
                    // An entry that fails to deserialize or cast is logged and skipped; the
                    // remaining entries still load.
                    WLogger.e(this, e.getMessage());
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                } catch (ClassCastException e) {
                    WLogger.e(this, e.getMessage());
                }

            }
            // Reversing before inserting at index 0 puts the last cache entry first: entries A, B,
            // C end up as C, B, A ahead of the server talks.
            Collections.reverse(waitingTalks);
            response.getTalks().addAll(0, waitingTalks);
        }

        // Concluded-talk and completed-task entries are collected into one list and handled the
        // same way.
        ArrayList<OfflineCache> doneTaskList = new ArrayList<>();

        ArrayList<OfflineCache> talkConcludeCache = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal());
        ArrayList<OfflineCache> taskCompleteCache = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal());

        if(talkConcludeCache != null && talkConcludeCache.size() > 0){
            doneTaskList.addAll(talkConcludeCache);
        }

        if(taskCompleteCache != null && taskCompleteCache.size() > 0){
            doneTaskList.addAll(taskCompleteCache);
        }

        if(doneTaskList.size() > 0){
            for(OfflineCache offlineCache: doneTaskList){
                try {
                    MelvodorTalkDetail doneTask = (MelvodorTalkDetail) MelvodorUtility.deserialize(offlineCache.offlineSerialModel);

                    for(MelvodorTalkDetail tasks: response.getTalks()){
                        // A cached entry whose positive id matches a talk replaces that talk.
                        // Otherwise, a talk whose id equals the entry's parent id has its action
                        // marked closed; for example, an entry with id 0 and parent 40 closes talk
                        // 40 without replacing anything.
                        if(tasks.getTalkID() > 0 && doneTask.getTalkID() == tasks.getTalkID()){
                            response.getTalks().set(response.getTalks().indexOf(tasks), doneTask);
                            WLogger.i(this, "Talk Id Match");
                        }else if(tasks.getTalkID() == doneTask.getParentTalkId()){
                            response.getTalks().get(response.getTalks().indexOf(tasks)).getTalkAction().setClose(true);
                        }
                    }
                }catch (Exception e){
                    // A failure on one entry is logged, and the remaining entries are still
                    // applied.
                    WLogger.e(this, e.getMessage());
                }
            }
        }
    }

    /**
     * Registered in onResume and unregistered in onPause or onStop, so it updates views only while
     * the fragment is resumed; each branch below matches one action string.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("broadcast.network")) {
                // A missing IS_CONNECTED extra counts as connected; reconnection re-enables paging
                // unless contextual mode is active.
                if (intent.getBooleanExtra("IS_CONNECTED", true)) {
                    noInternetHeader.setVisibility(View.GONE);
                    if(mListView != null && current_action_identifier != contextual_tasks_identifier){
                        mListView.setCanLoadMore(true);
                    }
                } else {
                    noInternetHeader.setVisibility(View.VISIBLE);
                }

            } else if (intent.getAction().equals("com.melvodor.wooqertalk.broadcast.wooqertalklist")) {
                // A reload broadcast returns to all talks and fetches from the server.
                talkAlertView.setVisibility(View.GONE);
                currentQAType = QA_ALL_WOOQS;
                mCurrentTalkType = 1;
                fetchWooqs(QA_ALL_WOOQS);

            }else if (intent.getAction().equals("broadcast.service.status")) {
                String status = intent.getStringExtra("status");
                // Only "start" shows the syncing banner, which stays until it is tapped.
                if (status.equals("start")) {
                    activityResult.setVisibility(View.VISIBLE);
                    resultText.setText(getString(R.string.syncing_queue));
                    WLogger.i(this, "service status start ");
                } else {
                    WLogger.i(this, "service status ending ");
                }

            }else if (intent.getAction().equals("com.android.melvodor.services.CompressVideoService")) {
                try {
                    // Either compression error flag ends handling without touching the list.
                    if(intent.getBooleanExtra("COMPRESSION_ERROR", false)){
                        return;
                    }
                    if(intent.getBooleanExtra("DEVICE_COMPRESSION_ERROR", false)){
                        return;
                    }
                    ArrayList<MelvodorTalkDetail> waitingTalks = new ArrayList<>();
                    MelvodorTalksListResponse talkResponse = null;
                    // Only the drawn list in all-talks mode is taken for updating.
                    if (current_action_identifier == all_wooq_identifier && MelvodorTalksListFragment.this.talkResponse != null) {
                        talkResponse = MelvodorTalksListFragment.this.talkResponse;
                    }

                    // Each offline talk with attachment type 5 gets offlineRequestStatus 1 before
                    // the list is redrawn.
                    for (MelvodorTalkDetail talkDetail : talkResponse.getTalks()) {
                        if (talkDetail.isOfflineTalk()) {
                            if (talkDetail.getAttachmentType() == 5) {
                                talkDetail.offlineRequestStatus = 1;
                            }
                        }
                    }

                    // If the list has no adapter, the fragment's adapter is attached; otherwise
                    // the attached adapter is refilled with the updated response.
                    if (mListView.getAdapter() == null) {
                        mListView.setAdapter(talkListAdapter);
                    } else {
                        ((SocialTalkListAdapter) mListView.getAdapter()).refill(talkResponse);
                    }

                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }
        }

        ;
    };

    /**
     * Redraws the adapter's rows and restores the first visible row; talkListAdapter must already
     * be set.
     */
    public void callNotifyDatasetChanged() {
        WLogger.i(this, "Calling notify dataset changed...");
        int currentPosition = mListView.getFirstVisiblePosition();
        talkListAdapter.notifyDataSetChanged();
        mListView.setSelection(currentPosition);
    }


    /**
     * Counts above 1 use the plural string and a count of 1 uses the singular; for example, 3
     * gives the plural form.
     */
    private void showToast(int count){
        if(count>1)
            updatedCountText.setText(getString(R.string.updated_discussions,count));
        else
            updatedCountText.setText(getString(R.string.updated_discussion,count));
        updatedCountText.setVisibility(View.VISIBLE);
    }
    /**
     * Queues request type 102 with the session id and preference position 0; status() handles its
     * reply in the branches for type 102.
     */
    private void updateTalkPreference() {

        TalkPreferenceRequest preferenceRequest =  new TalkPreferenceRequest();
        preferenceRequest.requestType = 102;
        preferenceRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        preferenceRequest.setPreferencePosition(0);
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(),preferenceRequest,this);

    }
}
