/*
 * Shows approval requests, the user's own requests, polls and the contextual tasks of one
 * evaluation in a single load-more list under a swipe-to-refresh layout. A fetch usually shows
 * rows cached in the local database first, then queues a request through MelvodorRequestQueclient
 * with this fragment as listener. status() receives each outcome and rebuilds the list, from the
 * database for first pages and from MelvodorUtility.jsonResponseString for later pages. The pair
 * current_action_identifier and currentQAType is the shared mode state that picks the request, the
 * database filter, the paging route and the empty-list text. The broadcast receiver is registered
 * in onResume and dropped in onPause or onStop, EventBus is registered from onStart to onStop, and
 * the filter menu opens when an OnInitializeFilterApprovals event is posted.
 */
package com.android.melvodor.social.fragments;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.quickaction.WooqerActionItem;
import com.android.melvodor.quickaction.WooqerQuickAction;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.social.adapter.ApprovalListAdapter;
import com.android.melvodor.social.event.OnInitializeFilterApprovals;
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
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the request listener, whose replies all come back through status(), and as the adapter's
 * callback, through which rows send approvals, poll answers and contextual-task requests and ask
 * for a refresh.
 */
public class MelvodorApprovalsListFragment extends Fragment implements MelvodorServiceCommunicationListener, ApprovalListAdapter.ApprovalListAdapterInterface {
    SwipeRefreshLayout swipeRefreshLayout;
    private ApprovalListAdapter approvalListAdapter;
    RelativeLayout noInternetHeader;
    RelativeLayout activityResult;
    RelativeLayout serverCallLayout;
    /**
     * Request code that onActivityResult matches to resume inline video playback after a
     * full-screen player returns.
     */
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;
    RelativeLayout talkAlertView, activityMessageHeader;
    RelativeLayout mTalkListViewLayout;
    TextView pageUpdateStatusText;
    SwipeRefreshLayout.OnRefreshListener refreshListener;
    protected ImageLoader imageDownloader;
    /**
     * True while a next-page request is in flight; the send methods set it and the paging branches
     * of status() clear it, so scrolling cannot queue a second page request.
     */
    protected boolean loadingMoreTalks;
    public boolean approved;
    public LoadMoreView mListView;
    /**
     * True from fetchApprovals, fetchMyTask or fetchPolls until status() handles the first-page
     * reply; the load-more listener ignores scrolling while it is set.
     */
    boolean isSearchVisible, fetchingLatestTalks;
    TextView talkEmptyAlert;
    TextView resultText, serverCallText;
    View talkListView;
    /**
     * Set only when the server accepts a poll answer sent by savePollResponse.
     */
    boolean isPollResponseSuccessful = false;

    RelativeLayout mTalkSearchLayout;
    private boolean talkPreference;
    /**
     * Makes sendMyTaskRequest send a zero cursor and lets the my-tasks paging branches of status()
     * rebuild the adapter instead of updating it; cleared once a rebuilt list is shown.
     */
    private boolean isMoreTaskLayoutClicked = false;
    /**
     * Raw cached my-tasks page last read from the database; the paging-failure branch of status()
     * parses it again.
     */
    private String lastTenTalks = null;
    /**
     * Evaluation whose contextual tasks are shown; kept so pull-to-refresh and status() can query
     * the same evaluation again.
     */
    private long evalId = 0;
    private String evalName = null;
    private boolean isOnContextualTaskScreen = false;

    /**
     * Row views of the last approve or reject action, stored by sendApproveTaskReply so that
     * status() can update that row when the reply arrives.
     */
    LinearLayout approveRejectLL;
    TextView approvalActionTV;
    ViewStub viewStubApprove;

    private MelvodorTalksListResponse filteredResponse = null;
    private boolean isFiltered = false;

    public static Boolean toRefreshOnBackPressedApproval = false;
    public static Boolean toRefreshOnBackPressedPolls = false;

    /**
     * Tracks the receiver registration so onPause and onStop unregister it at most once, and
     * onResume registers it at most once.
     */
    private boolean isReceiverRegister = false;

    /**
     * Starts in approvals mode (4); identifiers 1 to 6 name the list modes that the refresh,
     * load-more and status() branches test.
     */
    private int current_action_identifier = 4;
    private final int all_wooq_identifier = 1;
    private final int my_tasks_identifier = 2;
    private final int tasks_to_do_identifier = 3;
    private final int approvals_identifier = 4;
    private final int polls_identifier = 5;
    private final int contextual_tasks_identifier = 6;

    /**
     * quickaction filter values
     */
    private final int QA_ALL_WOOQS = 1, QA_MY_WOOQS = 2, QA_SHOW_PUBLIC = 3;

    /**
     * Values of currentQAType while in tasks-to-do mode.
     */
    private final int QA_OPEN_TODO = 1, QA_CLOSED_TODO = 2, QA_MY_TODO_TASKS = 3;

    /**
     * Values 0 to 3 are also the action ids of the four filter menu items, and values 0 to 2 are
     * sent as approveRejectFilter. Example: the menu item with id 1 sets currentQAType to 1 and
     * sends fetchApprovals(1, 1).
     */
    private final int QA_ACTION_APPROVALS = 0, QA_APPROVED_APPROVALS = 1, QA_REJECTED_APPROVALS = 2, QA_MY_APPROVAL_TASKS = 3;

    /**
     * The QA values overlap across modes (QA_ALL_POLLS equals QA_ACTION_APPROVALS), so
     * currentQAType means something only together with current_action_identifier.
     */
    private final int QA_ALL_POLLS = 0, QA_MY_POLLS = 1;

    /**
     * Set by sendRequestForContextualTasks from its filter argument, one less than it: filter 1
     * gives 0, 2 gives 1, and any other value gives 2.
     */
    private final int QA_OPEN_CONTEXTUAL_TASKS = 0, QA_OVERDUE_CONTEXTUAL_TASKS = 1, QA_ALL_CONTEXTUAL_TASKS = 2;

    /**
     * Filter popup; a new one is built each time the filter event arrives, so the check mark
     * always follows the current currentQAType.
     */
    private WooqerQuickAction filterQuickAction;

    /**
     * Starts at 0, so the first load uses the pending-approvals filter.
     */
    int currentQAType;
    final int QA_SAVED_TALK = 4;

    int mCurrentTalkType;
    /**
     * The last parsed response for each list; the paging requests read their cursor from it
     * through getLastPrivateTalkDate, and the compression broadcast marks talks in it.
     */
    public MelvodorTalksListResponse approvalResponse,myTasksResponse, talkResponse, pollsResponse;
    /**
     * Loaded lazily from the application object by the first request method that needs it.
     */
    Organization organization;

    /**
     * Makes the first-visible load in setUserVisibleHint run once per view; onDestroyView clears
     * it so a recreated view loads again.
     */
    private boolean isPageLoaded = false;

    /**
     * Creates the fragment with an empty arguments bundle; all of its state lives in fields and in
     * the application object.
     */
    public static MelvodorApprovalsListFragment newInstance(String param1, String param2) {
        MelvodorApprovalsListFragment fragment = new MelvodorApprovalsListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate so it already exists when onCreateView attaches it to the swipe
        // layout.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned on at once and is turned off by the matching branch of
                // status() when the reply arrives.
                swipeRefreshLayout.setRefreshing(true);

                WLogger.i(this, "Abcd  -----Refresh called");
                // In this mode every filter sends the same open/close filter 3.
                if (current_action_identifier == my_tasks_identifier) {
                    if (currentQAType == QA_APPROVED_APPROVALS) {
                        fetchMyTask(3);
                    } else if (currentQAType == QA_REJECTED_APPROVALS) {
                        fetchMyTask(3);
                    } else {
                        fetchMyTask(3);
                    }
                } else if (current_action_identifier == approvals_identifier) {
                    // Filters 0 to 2 pass their own value as approveRejectFilter; the remaining
                    // filter, My requests, refreshes the user's own requests with filter 2.
                    if (currentQAType == QA_ACTION_APPROVALS) {
                        fetchApprovals(1, 0);
                    } else if (currentQAType == QA_APPROVED_APPROVALS) {
                        fetchApprovals(1, 1);
                    } else if (currentQAType == QA_REJECTED_APPROVALS) {
                        fetchApprovals(1, 2);
                    } else {
                        fetchMyTask(2);
                    }

                } else if (current_action_identifier == polls_identifier) {
                    // The second flag picks the user's own polls; the first flag false makes this
                    // a first-page request.
                    if (currentQAType == QA_ALL_POLLS) {
                        fetchPolls(false,false);
                    } else if (currentQAType == QA_MY_POLLS) {
                        fetchPolls(false,true);
                    }
                } else if (current_action_identifier == contextual_tasks_identifier) {
                    // The contextual filter sent is currentQAType plus one, with the stored
                    // evaluation reused; toFetchDB false makes the swipe spinner show progress.
                    if (currentQAType == QA_OPEN_CONTEXTUAL_TASKS) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_open_contextual_tasks));
                        sendRequestForContextualTasks(1, false, evalId, evalName);
                    } else if (currentQAType == QA_OVERDUE_CONTEXTUAL_TASKS) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_overdue_contextual_tasks));
                        sendRequestForContextualTasks(2, false, evalId, evalName);
                    } else if (currentQAType == QA_ALL_CONTEXTUAL_TASKS) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_all_contextual_tasks));
                        sendRequestForContextualTasks(3, false, evalId, evalName);
                    }
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_melvodor_approvals_list, container, false);

            // The list starts invisible (set below) and is shown only once an adapter with rows is
            // attached.
            mListView = (LoadMoreView) view.findViewById(R.id.talkListView);
            mListView.setFastScrollEnabled(false);
            // A transparent cache colour hint keeps the list from drawing a solid colour behind
            // rows while it scrolls.
            mListView.setCacheColorHint(0x00000000);

            viewStubApprove = (ViewStub) view.findViewById(R.id.approve_tour_layout);

            swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);

            LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            activityMessageHeader = (RelativeLayout) li.inflate(R.layout.activity_message_header, null);
            // Converts 35dp to pixels for the current screen and truncates to int. Example: at a
            // density of 2.0 this is 70 pixels, at 1.5 it is 52.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, px);
            activityMessageHeader.setLayoutParams(lp);
            /*noInternetHeader & pageupdateStatus is used by no internet*/

            noInternetHeader = (RelativeLayout) view.findViewById(R.id.noInternetHeader);
            pageUpdateStatusText = (TextView) view.findViewById(R.id.page_update_status);
            // Lets the no-internet header animate when its children appear or disappear.
            LayoutTransition layoutTransition = new LayoutTransition();
            noInternetHeader.setLayoutTransition(layoutTransition);

            activityResult = (RelativeLayout) view.findViewById(R.id.activity_result);
            resultText = (TextView) view.findViewById(R.id.result_text);


            serverCallLayout = (RelativeLayout) view.findViewById(R.id.server_call_update);
            serverCallText = (TextView) view.findViewById(R.id.server_call_text);

            talkAlertView = (RelativeLayout) view.findViewById(R.id.talkAlertView);

            mListView = (LoadMoreView) view.findViewById(R.id.talkListView);
            talkEmptyAlert = (TextView) view.findViewById(R.id.talkEmptyAlert);

            imageDownloader = ImageLoader.getInstance();
            // Cached pages are parsed here so approvalResponse and pollsResponse already hold a
            // paging cursor before any network reply. Filter 5 is the pending-approvals page and
            // 10 is all polls, the same keys used elsewhere for those filters.
            MelvodorDatabase melvodorDatabase = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity());

            String approvalResp = melvodorDatabase.getLastTenApprovalTasks(5);
            String pollsResp = melvodorDatabase.getLastTenPolls(10);

            // With nothing cached the field keeps its previous value.
            if(approvalResp != null){
                approvalResponse = new MelvodorResponseParser(getActivity()).parseApprovalTask(approvalResp);
            }

            if(pollsResp != null){
                pollsResponse = new MelvodorResponseParser(getActivity()).parsePolls(pollsResp);
            }

            mListView.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setEnabled(true);
            talkAlertView.setVisibility(View.INVISIBLE);

            // Tapping the sync result banner hides it.
            activityResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activityResult.getVisibility() == View.VISIBLE) {
                        activityResult.setVisibility(View.GONE);
                    }
                }
            });

            swipeRefreshLayout.setOnRefreshListener(refreshListener);
            swipeRefreshLayout.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_blue, R.color.refresh_blue);

            // The empty listener makes the header clickable, so taps on it are consumed and do not
            // reach views underneath.
            noInternetHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            mListView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Page requests start only when neither a first-page fetch nor another page
                    // request is pending.
                    if (!fetchingLatestTalks && !loadingMoreTalks) {
                        WLogger.i(this, "Abcd ***--Load more called");
                        WLogger.i(this, "loading checking load more");
                        loadMoreTalks();
                    }
                }
            });

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    GAUtil.sendEvent("approval list", "list item click", null, position);
                    WLogger.i(this, "Footer tag " + adapterView.getTag());

                    // getItemAtPosition goes through the list's adapter, so positions count any
                    // header or footer views the list holds.
                    MelvodorTalkDetail t = (MelvodorTalkDetail) mListView.getItemAtPosition(position);
                    // Saved audio playback state in the adapter is reset before another screen or
                    // list opens.
                    if (approvalListAdapter != null)
                        approvalListAdapter.resetSavedAudioHolder();

                    // polls (talk type 10) do not open a detail screen
                    if (t != null && t.getTalkType() != 10) {

                        // A task (type 5) with an evaluation id replaces this list with that
                        // evaluation's open contextual tasks and shows the loading dialog; any
                        // other task, and every non-poll type, opens the detail screen with the
                        // talk under the "TALK" extra.
                        if (t.getTalkType() == 5) {
                            if (t.getEvaluationId() != 0) {
                                //contextual tasks click
                                evalId = t.getEvaluationId();
                                evalName = t.getEvaluationName();
                                sendRequestForContextualTasks(1, true, evalId, evalName);

                            } else {
                                //simple task click
                                Intent i = new Intent(getActivity(), MelvodorTalkDetailActivity.class);
                                i.putExtra("TALK", t);
                                getActivity().startActivity(i);
                            }
                        } else {

                            Intent i = new Intent(getActivity(), MelvodorTalkDetailActivity.class);
                            i.putExtra("TALK", t);
                            getActivity().startActivity(i);
                        }
                    }
                }
            });


        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs only on the first visible call after a view is created, and uses the views set in
        // onCreateView.
        if (!isPageLoaded && isVisibleToUser) {
            isPageLoaded = true;

            // Sets a listener with the same guard as the one set in onCreateView.
            mListView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (!fetchingLatestTalks && !loadingMoreTalks) {
                        WLogger.i(this, "Abcd ***--Load more called");
                        WLogger.i(this, "loading checking load more");
                        loadMoreTalks();
                    }
                }
            });

            // Cached pending approvals are shown first, then the same filter is fetched from the
            // server; status() replaces the list when the reply arrives.
            fetchApprovalsDB();
            mCurrentTalkType = 1;
            serverCallLayout.setVisibility(View.VISIBLE);
            serverCallText.setText(getString(R.string.fetching_pending_approvals));
            fetchApprovals(1, 0);

        }
    }

    /**
     * Merges locally queued changes into a parsed response before it is shown. Queued new talks
     * are placed at the top of the list, queued videos may start compression, and queued concluded
     * or completed talks replace or close matching rows in place.
     */
    private void addOfflineTalks(MelvodorTalksListResponse response) {


        ArrayList<OfflineCache> offlineCacheArrayList = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal());
        ArrayList<MelvodorTalkDetail> approvalOfflineDetail = null;

        // With no queued new talks approvalOfflineDetail stays null, and the reverse and insert
        // below are skipped.
        if (offlineCacheArrayList != null && offlineCacheArrayList.size() > 0) {
            approvalOfflineDetail = new ArrayList<MelvodorTalkDetail>();
            for (int i = 0; i < offlineCacheArrayList.size(); i++) {
                try {

                    // A cache entry that fails to deserialize or cast is logged and skipped; the
                    // loop goes on with the next one.
                    MelvodorTalkDetail offlineTalk = (MelvodorTalkDetail) MelvodorUtility.deserialize(offlineCacheArrayList.get(i).offlineSerialModel);

                    if(current_action_identifier == all_wooq_identifier){
                        approvalOfflineDetail.add(offlineTalk);
                    }else if(current_action_identifier == approvals_identifier && currentQAType == QA_MY_APPROVAL_TASKS &&
                            offlineTalk.getTalkType() == 7){
                        approvalOfflineDetail.add(offlineTalk);
                    }else if(current_action_identifier == tasks_to_do_identifier && currentQAType == QA_MY_TODO_TASKS &&
                            offlineTalk.getTalkType() == 5){
                        approvalOfflineDetail.add(offlineTalk);
                    }else if(current_action_identifier == polls_identifier && currentQAType == QA_MY_POLLS && offlineTalk.getTalkType() == 10){
                        approvalOfflineDetail.add(offlineTalk);
                    }

                    // attachment type 5 is a video attachment
                    if(offlineTalk.getAttachmentPath() != null && offlineTalk.getAttachmentPath().length() > 0 &&
                            offlineTalk.getAttachmentType() == 5){
                        // The queued request is found through the cache entry's requestId, and its
                        // offline status is copied to the talk so the row can show upload
                        // progress.
                        MelvodorRequest melvodorRequestFromCache = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getparentRequest(offlineCacheArrayList.get(i).requestId);
                        if(melvodorRequestFromCache != null){
                            EvidenceUploadRequest evidenceUploadRequest = null;
                            try {
                                // A parent request that is not an EvidenceUploadRequest leaves
                                // this null, so the status is still copied but no compression
                                // starts.
                                evidenceUploadRequest = (EvidenceUploadRequest)melvodorRequestFromCache;
                            }catch (Exception ex){

                            }
                            offlineTalk.offlineRequestStatus = melvodorRequestFromCache.offlineRequestStatus;
                            // Compression starts only when none is running, the request holds
                            // video details, and its offline status is 5.
                            if(CompressVideoService.isCompressing == false && evidenceUploadRequest != null && evidenceUploadRequest.videoDetails != null &&
                                    evidenceUploadRequest.offlineRequestStatus == 5){
                                Intent compressIntent = new Intent(getActivity(), CompressVideoService.class);
                                Bundle b = new Bundle();
                                b.putSerializable("VIDEO_DETAILS", evidenceUploadRequest.videoDetails);
                                compressIntent.putExtra("VIDEO_BUNDLE", b);
                                compressIntent.putExtra("requestId", evidenceUploadRequest.requestId);
                                compressIntent.putExtra("filePath", evidenceUploadRequest.videoDetails.filePath);
                                compressIntent.putExtra("COMING_FROM", "MelvodorTalkListActivity");
                                getActivity().startService(compressIntent);
                            }
                        }
                    }
                } catch (ClassNotFoundException e) {
                    WLogger.e(this, e.getMessage());
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                }catch (ClassCastException e){
                    WLogger.e(this, e.getMessage());
                }
            }
            // Reversing and then inserting at index 0 puts the queued talks first, in reverse
            // cache order. Example: cache order A, B, C makes the list start C, B, A followed by
            // the server rows.
            Collections.reverse(approvalOfflineDetail);
            response.getTalks().addAll(0,approvalOfflineDetail);
        }


        /*Adding offline task completed/concluded talks*/
        ArrayList<OfflineCache> approvalConcludeTask = null;
        ArrayList<OfflineCache> conclutaskcacheArrayList = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal());
        ArrayList<OfflineCache> concluCompleteCacheArrayList = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal());

        if (conclutaskcacheArrayList != null && conclutaskcacheArrayList.size() > 0) {
            if (approvalConcludeTask == null)
                approvalConcludeTask = new ArrayList<OfflineCache>();
            approvalConcludeTask.addAll(conclutaskcacheArrayList);
        }
        if (concluCompleteCacheArrayList != null && concluCompleteCacheArrayList.size() > 0) {
            if (approvalConcludeTask == null)
                approvalConcludeTask = new ArrayList<OfflineCache>();
            approvalConcludeTask.addAll(concluCompleteCacheArrayList);
        }
        if (approvalConcludeTask != null && approvalConcludeTask.size() > 0) {
            for (int i = 0; i < approvalConcludeTask.size(); i++) {
                try {

                    MelvodorTalkDetail offlineTalk = (MelvodorTalkDetail) MelvodorUtility.deserialize(approvalConcludeTask.get(i).offlineSerialModel);
                    // Each queued talk is compared with every row. A row with the same positive
                    // talk id is replaced by the queued copy; a row whose id equals the queued
                    // talk's parent id has its action marked closed.
                    for (MelvodorTalkDetail talkDetail : response.getTalks()) {
                        //check for talkID match / parent talk ID match
                        if (talkDetail.getTalkID() > 0 && offlineTalk.getTalkID() == talkDetail.getTalkID()) {
                            // set() replaces an element without changing the list's size, so it
                            // does not break the for-each iteration.
                            response.getTalks().set(response.getTalks().indexOf(talkDetail), offlineTalk);
                            WLogger.i(this, "Talk Id Match");
                        } else if (talkDetail.getTalkID() == offlineTalk.getParentTalkId()) {
                            response.getTalks().get(response.getTalks().indexOf(talkDetail)).getTalkAction().setClose(true);
                        }


                    }
                } catch (Exception e) {

                }
            }
        }
    }

    private void sendTaskApprovalRequest(int openclosefilter, int approveRejectFilter, boolean loadMore) {
        // The organization is read from the application once and then kept in the field for later
        // requests.
        if (organization == null) {
            organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
        }

        MelvodorTalkRequest melvodorAproovalRequest = new MelvodorTalkRequest();

        melvodorAproovalRequest.deviceType = 3;
        // If organization is still null, the failure is logged, orgName stays unset, and the
        // request is still built and sent.
        try {
            melvodorAproovalRequest.orgName = organization.name;
        } catch (NullPointerException e) {
            WLogger.e(this, e.getMessage());
        }
        melvodorAproovalRequest.openCloseFilter = openclosefilter;
        melvodorAproovalRequest.approveRejectFilter = approveRejectFilter;
        melvodorAproovalRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        // A first page updates the status banner on the UI thread, so this method can be called
        // from any thread. The banner text follows currentQAType; the My requests filter gets no
        // text here.
        if (!loadMore) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (currentQAType == QA_ACTION_APPROVALS) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_pending_approvals));
                    } else if (currentQAType == QA_APPROVED_APPROVALS) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_approved_requests));
                    } else if (currentQAType == QA_REJECTED_APPROVALS) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_rejected_requests));
                    }
                    swipeRefreshLayout.setRefreshing(true);
                }
            });

            // First-page replies come back to status() as REQUEST_TYPE_GET_TASK_APPROVAL.
            melvodorAproovalRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_APPROVAL;
        } else {
            melvodorAproovalRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_APPROVALS;
            // A page request needs the earlier response as its cursor; without one the flag is
            // cleared and the host activity is finished instead of sending anything.
            if (approvalResponse == null) {
                loadingMoreTalks = false;
                WLogger.i(getActivity(), "10114040 Activity finish called");
                getActivity().finish();
                return;
            }
            // The last private talk date of the previous page is the cursor that asks the server
            // for the page after it.
            melvodorAproovalRequest.prlad = approvalResponse.getLastPrivateTalkDate();
            loadingMoreTalks = true;
        }

        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorAproovalRequest, this);

    }

    private void sendMyTaskRequest(int openclosefilter, boolean loadMore) {

        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();

        melvodorTalkRequest.deviceType = 3;
        if (organization == null) {
            organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
        }
        // Unlike sendTaskApprovalRequest, orgName is read here without a null guard.
        melvodorTalkRequest.orgName = organization.name;

        // The open/close filter is sent as talkTypeFilter: 2 from the approvals My requests filter
        // and from loadMoreTalks, 3 from refresh in my-tasks mode.
        melvodorTalkRequest.talkTypeFilter = openclosefilter;
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        if (!loadMore) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The banner text depends on the mode: the approvals mode and the tasks-to-do
                    // mode each have their own wording.
                    if (current_action_identifier == approvals_identifier) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_requests_created_you));
                    } else if (current_action_identifier == tasks_to_do_identifier) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_task_created_you));
                    }
                    swipeRefreshLayout.setRefreshing(true);
                }
            });

            melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_MY_TASKS_FROM_APPROVALS_SECTION;
        } else {
            melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS;

            // With neither a previous response nor the flag set there is no cursor, so the host
            // activity is finished instead of sending anything.
            if(myTasksResponse == null&&!isMoreTaskLayoutClicked){
                loadingMoreTalks = false;
                WLogger.i(getActivity(), "10114040 Activity finish called");
                getActivity().finish();
                return;
            }

            // With the flag set the cursor is sent as 0 in place of a date; otherwise the previous
            // page's last date is used.
            if(isMoreTaskLayoutClicked)
                melvodorTalkRequest.prlad = 0;
            else
                melvodorTalkRequest.prlad = myTasksResponse.getLastPrivateTalkDate();

            loadingMoreTalks = true;

        }

        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorTalkRequest, this);
    }

    /**
     * showAll is passed on as loadMore, so fetchPolls(false, ...) always sends a first-page
     * request; the talk type filter is always 10.
     */
    public void fetchPolls(boolean showAll, boolean myPolls) {
        fetchingLatestTalks = true;
        sendPollRequest(10, showAll,myPolls);
    }

    private void sendPollRequest(int pollfilter, boolean loadMore,boolean myWooq) {

        if (organization == null) {
            organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
        }
        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();

        melvodorTalkRequest.deviceType = 3;
        melvodorTalkRequest.orgName = organization.name;
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        melvodorTalkRequest.talkTypeFilter = pollfilter;

        // myWooq selects the user's own polls.
        melvodorTalkRequest.myWooq = myWooq;

        if (!loadMore) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (currentQAType == QA_ALL_POLLS) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_all_polls));
                    } else if (currentQAType == QA_MY_POLLS) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_my_polls));
                    }
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
            melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_POLLS;
        } else {
            WLogger.i(this, "10114040 show more polls");
            melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_POLLS;
            // As with the other paging requests, a missing earlier response finishes the host
            // activity in place of sending.
            if (pollsResponse == null) {
                loadingMoreTalks = false;
                WLogger.i(this, "10114040 Activity finish called");
                getActivity().finish();
                return;
            }
            melvodorTalkRequest.prlad = pollsResponse.getLastPrivateTalkDate();
            loadingMoreTalks = true;
        }

        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorTalkRequest, this);

    }

    /**
     * Page requests exist only for the approvals and polls modes; in every other mode, including
     * contextual tasks, reaching the end of the list sends nothing. Under approvals, filters 0 to
     * 2 page approvals with their own value and My requests pages the user's own requests with
     * filter 2.
     */
    protected void loadMoreTalks() {
        WLogger.i(this, "Load more talks");
        WLogger.i(this, "10114040 load more talks " + current_action_identifier + " " + currentQAType);
        if (current_action_identifier == approvals_identifier) {
            if (currentQAType == QA_ACTION_APPROVALS) {
                sendTaskApprovalRequest(1, 0, true);
            } else if (currentQAType == QA_APPROVED_APPROVALS) {
                sendTaskApprovalRequest(1, 1, true);
            } else if (currentQAType == QA_REJECTED_APPROVALS) {
                sendTaskApprovalRequest(1, 2, true);
            } else {
                sendMyTaskRequest(2, true);
            }
        } else if (current_action_identifier == polls_identifier) {
            if (currentQAType == QA_ALL_POLLS) {
                sendPollRequest(10, true, false);
            } else if (currentQAType == QA_MY_POLLS) {
                sendPollRequest(10, true, true);
            }
        }
    }

    private BroadcastReceiver receiver;

    /**
     * The receiver is built once here and registered in onResume for the four actions listed
     * there.
     */
    public MelvodorApprovalsListFragment(){
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
              // The network broadcast carries IS_CONNECTED, which is taken as true if missing.
              if (intent.getAction().equals("broadcast.network")) {
                  boolean isConnected = intent.getBooleanExtra("IS_CONNECTED", true);

                  if (isConnected) {
                      noInternetHeader.setVisibility(View.GONE);
                      // Paging is turned back on after a reconnect, except in contextual mode,
                      // which has no page requests.
                      if (mListView != null && current_action_identifier != contextual_tasks_identifier)
                          mListView.setCanLoadMore(true);
                  } else {
                      noInternetHeader.setVisibility(View.VISIBLE);
                  }

              } else if (intent.getAction().equals("com.melvodor.wooqertalk.broadcast.wooqertalklist")) {

              } else if (intent.getAction().equals("broadcast.service.status")) {
                  String action = intent.getStringExtra("status");
                  // Only "start" shows the syncing banner; any other status just logs.
                  if (action.equals("start")) {
                      activityResult.setVisibility(View.VISIBLE);
                      resultText.setText(getString(R.string.syncing_queue));
                      WLogger.i(this, "service status start ");
                  } else {
                      WLogger.i(this, "service status ending ");
                  }

              }else if (intent.getAction().equals("com.android.melvodor.services.CompressVideoService")) {
                  try {
                      // Rows are updated only when neither compression error flag is set.
                      boolean isError = intent.getBooleanExtra("COMPRESSION_ERROR", false);


                      if (isError) {

                      } else {
                          boolean DeviceError = intent.getBooleanExtra("DEVICE_COMPRESSION_ERROR", false);
                          if (DeviceError) {

                          } else {
                              MelvodorTalksListResponse tempListResponse = null;
                              ArrayList<MelvodorTalkDetail> offlineTalkDetail = new ArrayList<>();

                              // The response to update follows the mode and filter; under
                              // approvals, My requests uses myTasksResponse and the other filters
                              // use approvalResponse.
                              if (current_action_identifier == all_wooq_identifier && talkResponse != null) {
                                  tempListResponse = talkResponse;
                              } else if (current_action_identifier == tasks_to_do_identifier) {
                                  if (currentQAType == QA_MY_TODO_TASKS && myTasksResponse != null)
                                      tempListResponse = myTasksResponse;
                              } else if (current_action_identifier == approvals_identifier) {
                                  if (currentQAType == QA_MY_APPROVAL_TASKS && myTasksResponse != null)
                                      tempListResponse = myTasksResponse;
                                  else if (approvalResponse != null)
                                      tempListResponse = approvalResponse;
                              } else if (current_action_identifier == polls_identifier) {
                                  tempListResponse = pollsResponse;
                              }

                              // offline video talks are marked as compressed
                              for (MelvodorTalkDetail w : tempListResponse.getTalks()) {
                                  if (w.isOfflineTalk() && w.getAttachmentType() == 5) {
                                      w.offlineRequestStatus = 1;
                                  }
                              }

                              // A list without an adapter gets approvalListAdapter; otherwise the
                              // current adapter is refilled with the updated response.
                              if (mListView.getAdapter() == null) {
                                  mListView.setAdapter(approvalListAdapter);
                              } else {
                                  ((ApprovalListAdapter) mListView.getAdapter()).refill(tempListResponse);
                              }

                          }

                      }

                  } catch (Exception ex) {
                      // Any exception in this branch is logged and the broadcast is otherwise
                      // dropped.
                      WLogger.e(this, ex.getMessage());
                  }

              }
            }
        };


    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here so initializeFilterApprovals receives events while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // The flag keeps this from unregistering a receiver that onPause already removed; Android
        // throws IllegalArgumentException when a receiver that is not registered is unregistered.
        if(isReceiverRegister ){
                getActivity().unregisterReceiver(receiver);
                isReceiverRegister = !isReceiverRegister ;
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next visible call of setUserVisibleHint load again once a new view exists.
        isPageLoaded = false;
    }

    @Subscribe
    public void initializeFilterApprovals(OnInitializeFilterApprovals onInitializeFilterApprovals){
        // One check-mark drawable is shared by the items; only the item whose id equals
        // currentQAType gets it.
        Drawable drawable = getResources().getDrawable(R.drawable.checked_round);
        WooqerActionItem a1 = null;
        //Filter = Pending with me tasks
        if (currentQAType == QA_ACTION_APPROVALS)
            a1 = new WooqerActionItem(0, getString(R.string.pending_with_me), drawable);
        else
            a1 = new WooqerActionItem(0, getString(R.string.pending_with_me), null);

        //Filter = Approved tasks
        WooqerActionItem a2 = null;
        if (currentQAType == QA_APPROVED_APPROVALS)
            a2 = new WooqerActionItem(1, getString(R.string.approved_by_me), drawable);
        else
            a2 = new WooqerActionItem(1, getString(R.string.approved_by_me), null);

        //Filter = Rejected tasks
        WooqerActionItem a3 = null;
        if (currentQAType == QA_REJECTED_APPROVALS)
            a3 = new WooqerActionItem(2, getString(R.string.rejected_by_me), drawable);
        else
            a3 = new WooqerActionItem(2, getString(R.string.rejected_by_me), null);

        //Filter = My requests
        WooqerActionItem a4 = null;
        if (currentQAType == QA_MY_APPROVAL_TASKS)
            a4 = new WooqerActionItem(3, getString(R.string.my_requests), drawable);
        else
            a4 = new WooqerActionItem(3, getString(R.string.my_requests), null);

        // The four items use action ids 0 to 3, the same values as the approval QA constants.
        filterQuickAction = new WooqerQuickAction(getActivity(), 1);
        filterQuickAction.addActionItem(a1);
        filterQuickAction.addActionItem(a2);
        filterQuickAction.addActionItem(a3);
        filterQuickAction.addActionItem(a4);

        filterQuickAction.setOnActionItemClickListener(new WooqerQuickAction.OnActionItemClickListener() {
            public void onItemClick(WooqerQuickAction source, int pos, int actionId) {

                // Each choice switches to approvals mode, hides the list and the empty message,
                // and turns off the swipe gesture; status() or fetchApprovalsDB turns it back on.
                if (actionId == 0) {
                    GAUtil.sendEvent("approval list", "pending with me filter click");
                    currentQAType = QA_ACTION_APPROVALS;
                    mListView.removeAllViewsInLayout();
                    mListView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                    talkAlertView.setVisibility(View.INVISIBLE);
                    currentQAType = 0;
                    current_action_identifier = 4;
                    // The cached page of the chosen filter is shown before the server reply
                    // replaces it.
                    fetchApprovalsDB();
                    mCurrentTalkType = 1;
                    serverCallLayout.setVisibility(View.VISIBLE);
                    serverCallText.setText(getString(R.string.fetching_pending_approvals));
                    fetchApprovals(1, 0);
                } else if (actionId == 1) {
                    GAUtil.sendEvent("approval list", "approved by me filter click");
                    currentQAType = QA_APPROVED_APPROVALS;
                    mListView.removeAllViewsInLayout();
                    mListView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                    talkAlertView.setVisibility(View.INVISIBLE);
                    currentQAType = 1;
                    current_action_identifier = 4;
                    // The cache key follows currentQAType, which must already be set above:
                    // approved reads key 6.
                    fetchApprovalsDB();


                    serverCallLayout.setVisibility(View.VISIBLE);
                    serverCallText.setText(getString(R.string.fetching_approved_requests));
                    fetchApprovals(1, 1);
                } else if (actionId == 2) {
                    GAUtil.sendEvent("approval list", "rejected by me filter click");
                    currentQAType = QA_REJECTED_APPROVALS;
                    mListView.removeAllViewsInLayout();
                    mListView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                    talkAlertView.setVisibility(View.INVISIBLE);
                    currentQAType = 2;
                    current_action_identifier = 4;
                    fetchApprovalsDB();
                    serverCallLayout.setVisibility(View.VISIBLE);
                    serverCallText.setText(getString(R.string.fetching_rejected_requests));
                    fetchApprovals(1, 2);
                } else if (actionId == 3) {
                    // My requests has no cached preload; the list stays hidden until the reply to
                    // fetchMyTask(2) is handled in status().
                    GAUtil.sendEvent("approval list", "my request filter click");
                    currentQAType = QA_MY_APPROVAL_TASKS;
                    current_action_identifier = 4;
                    mCurrentTalkType = 3;
                    mListView.removeAllViewsInLayout();
                    mListView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                    talkAlertView.setVisibility(View.INVISIBLE);

                    serverCallLayout.setVisibility(View.VISIBLE);
                    serverCallText.setText(getString(R.string.fetching_requests_created_you));
                    fetchMyTask(2);
                }
            }
        });

        filterQuickAction.setOnDismissListener(new WooqerQuickAction.OnDismissListener() {
            public void onDismiss() {

            }
        });

        // The popup is anchored to the view carried by the event.
        filterQuickAction.show(onInitializeFilterApprovals.view);
    }

    @Override
    public void savePollResponse(long reportId, int pollResponse) {
        // The reply comes back to status() as REQUEST_TYPE_SET_POLL_RESPONSE; on success it sets
        // isPollResponseSuccessful, otherwise the list is refilled from cached polls.
        MelvodorRequest melvodorRequest = new MelvodorRequest();
        melvodorRequest.reportId = reportId;
        melvodorRequest.pollResponse = pollResponse;
        melvodorRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SET_POLL_RESPONSE;
        melvodorRequest.deviceType = 3;
        melvodorRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();

        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorRequest, this);
    }

    public void fetchApprovals(int openclosefilter,int approveRejectFilter) {
        // The flag holds back load-more until status() handles the reply.
        fetchingLatestTalks = true;
        sendTaskApprovalRequest(openclosefilter,approveRejectFilter, false);
    }

    @Override
    public void fetchMoreMyTasks() {
    }

    public void fetchApprovalsDB() {
        String talksResp = null;
        // The cache key follows the filter: 5 for pending, 6 for approved, 7 for rejected.
        // Example: with currentQAType 2 the key is 7. Any other filter keeps 5.
        int talkFilterF = 5;


        if (currentQAType == QA_APPROVED_APPROVALS)
            talkFilterF = 6;
        else if (currentQAType == QA_REJECTED_APPROVALS) {
            talkFilterF = 7;
        }

        talksResp = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getLastTenApprovalTasks(talkFilterF);

        MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseApprovalTask(talksResp);
        // A missing or empty page shows the empty message for the filter; the My requests filter
        // sets no text.
        if (response == null || response.getTalks().isEmpty()) {
            ApprovalListAdapter.notDismissLoading = false;
            talkAlertView.setVisibility(View.VISIBLE);
            if (currentQAType == QA_ACTION_APPROVALS) {
                talkEmptyAlert.setText(getString(R.string.no_pending_approvals));
            } else if (currentQAType == QA_APPROVED_APPROVALS) {
                talkEmptyAlert.setText(getString(R.string.no_requests_approved));
            } else if (currentQAType == QA_REJECTED_APPROVALS) {
                talkEmptyAlert.setText(getString(R.string.no_requests_rejected));
            }

        } else if (response.statusCode != 0) {

            // Queued offline changes are merged before the response becomes the paging source and
            // the adapter's data.
            addOfflineTalks(response);

            approvalResponse = response;
            approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
            mListView.setAdapter(approvalListAdapter);
            mListView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    public void fetchMyTask(int openclosefilter) {
        fetchingLatestTalks = true;
        sendMyTaskRequest(openclosefilter, false);
    }

    public void fetchMyTaskDB() {
        String talksResp = null;
        // Key 1 is read in tasks-to-do mode and key 2 in every other mode.
        if (current_action_identifier == tasks_to_do_identifier) {
            talksResp = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getLastTenMyTasks(1);
        } else {
            talksResp = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getLastTenMyTasks(2);
        }

        if (talksResp != null) {

            MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseMyTask(talksResp);
            // Nothing is shown when the cache is empty or the parsed status code is 0.
            if (response != null && response.statusCode != 0) {
                addOfflineTalks(response);

                myTasksResponse = response;
                approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader,this);
                mListView.setAdapter(approvalListAdapter);
                mListView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(true);
            }

        }
    }


    public void fetchPollsDB() {
        // Key 10 is all polls and 11 is the user's own polls.
        int talkfilterF = 10;


        if (currentQAType == QA_MY_POLLS)
            talkfilterF = 11;

        String talksResp = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getLastTenPolls(talkfilterF);

        MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parsePolls(talksResp);
        if (response == null || response.getTalks().isEmpty()) {
            ApprovalListAdapter.notDismissLoading = false;
            talkAlertView.setVisibility(View.VISIBLE);
            // The general text is set first and replaced when the My polls filter is active.
            talkEmptyAlert.setText(getString(R.string.no_polls));
            if (currentQAType == QA_MY_POLLS) {
                talkEmptyAlert.setText(getString(R.string.no_polls_you_created));
            }
        } else if (response.statusCode != 0) {

            addOfflineTalks(response);

            pollsResponse = response;
            approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
            mListView.setAdapter(approvalListAdapter);
            mListView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    /**
     * Switches to polls mode with the all-polls filter, shows the cached page, then fetches it
     * from the server.
     */
    public void pollsFilter() {
        mListView.removeAllViewsInLayout();
        mListView.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setEnabled(false);
        talkAlertView.setVisibility(View.INVISIBLE);
        currentQAType = QA_ALL_POLLS;
        current_action_identifier = polls_identifier;
        fetchPollsDB();
        mCurrentTalkType = 1;
        serverCallLayout.setVisibility(View.VISIBLE);
        serverCallText.setText(getString(R.string.fetching_polls));
        fetchPolls(false, false);
    }

    @Override
    public void sendTaskCompletionReply(TextView taskActionTV, ImageView taskActionImageView, MelvodorTalkDetail melvodorTalkDetail, String taskComment) {

    }

    @Override
    public void sendApproveTaskReply(LinearLayout approveRejectLL, TextView approvalActionTV, MelvodorTalkDetail melvodorTalkDetail, int actionType,boolean isApproved,String talkComment) {

        // The approve or reject request is sent at once; only a successful
        // REQUEST_TYPE_APPROVAL_ACTION reply updates the row.
        showLoading("In Progress", getString(R.string.taking_action));
        // Only one pending action is tracked; a second call before the first reply overwrites
        // these views and the approved flag.
        this.approveRejectLL = approveRejectLL;
        this.approvalActionTV = approvalActionTV;

        MelvodorTalkRequest melvodorMelvodorTalkRequest = new MelvodorTalkRequest();
        melvodorMelvodorTalkRequest.talkId = melvodorTalkDetail.getTalkID();
        this.approved = isApproved;
        melvodorMelvodorTalkRequest.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        WLogger.i(this, "10114040 talkdetail " + melvodorTalkDetail.getTalkID() + " approveraction " + isApproved);
        melvodorMelvodorTalkRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        melvodorMelvodorTalkRequest.approverAction = isApproved;
        if (talkComment != null) {
            melvodorMelvodorTalkRequest.talkComment = talkComment;
        }

        // The request type comes from the adapter caller instead of being fixed here.
        melvodorMelvodorTalkRequest.setRequestType(actionType);
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorMelvodorTalkRequest, this);
    }

    /**
     * Switches to contextual task mode for one evaluation and maps the filter to a QA constant.
     * toFetchDB picks the loading dialog over the swipe spinner. status() fills the list from the
     * tasks stored for this filter and evaluation.
     */
    @Override
    public void sendRequestForContextualTasks(int contextualTaskFilter, boolean toFetchDB, long evalId, String evalName) {
        if (organization == null) {
            organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
        }

        // Leaving refresh and status() keyed to contextual mode; evalId and evalName are stored so
        // a later refresh queries the same evaluation.
        isOnContextualTaskScreen = true;
        this.evalId = evalId;
        this.evalName = evalName;

        if (toFetchDB) {
            showLoading("In Progress", getString(R.string.fetching_contextual_tasks));
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
        current_action_identifier = contextual_tasks_identifier;

        // Example: filter 2 sets QA_OVERDUE_CONTEXTUAL_TASKS (1), which status() turns into cache
        // key 13.
        if (contextualTaskFilter == 1)
            currentQAType = QA_OPEN_CONTEXTUAL_TASKS;
        else if (contextualTaskFilter == 2)
            currentQAType = QA_OVERDUE_CONTEXTUAL_TASKS;
        else
            currentQAType = QA_ALL_CONTEXTUAL_TASKS;

        MelvodorTalkRequest melvodorMelvodorTalkRequest = new MelvodorTalkRequest();
        melvodorMelvodorTalkRequest.deviceType = 3;
        melvodorMelvodorTalkRequest.orgName = organization.name;
        melvodorMelvodorTalkRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        // The server gets the original filter value 1, 2 or 3, not the QA constant.
        melvodorMelvodorTalkRequest.talkTypeFilter = contextualTaskFilter;
        melvodorMelvodorTalkRequest.evalId = evalId;
        melvodorMelvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorMelvodorTalkRequest, this);
    }

    @Override
    public void status(long reqId, int status, long requestType, String message) {
        WLogger.i(this, "TalkList status called");
        // A reply that arrives after the fragment is detached is ignored, because every branch
        // below needs the activity.
        if (getActivity() == null)
            return;

        // Any reply clears the application-wide notification flag.
        if (MelvodorApplication.processNotification)
            MelvodorApplication.processNotification = false;

        // Status values choose the branch together with the request type. Status 2 of the my-tasks
        // request in tasks-to-do mode only chains a second request; in other modes it shows the
        // cached page for key 2.
        if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_MY_TASKS_FROM_APPROVALS_SECTION) {
            MelvodorDatabase melvodorDatabase = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity());
            if (current_action_identifier == tasks_to_do_identifier) {
                // A footer is removed only when the adapter is wrapped in a HeaderViewListAdapter,
                // which is where footer views live; otherwise only the list's loading state is
                // cleared.
                if (mListView.getFooterViewsCount() > 0) {
                    WLogger.i(this, "1011401410114040 footer views present");
                    if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                        mListView.removeFooterView();
                    } else {
                        mListView.setIsLoadingMore(false);
                    }
                }
                if(organization==null){
                    organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
                }
                // tasks screen: follow up with request type 112
                lastTenTalks = melvodorDatabase.getLastTenMyTasks(1);
                MelvodorTalkRequest melvodorAproovalRequest = new MelvodorTalkRequest();
                melvodorAproovalRequest.deviceType = 3;
                melvodorAproovalRequest.orgName = organization.name;
                melvodorAproovalRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
                melvodorAproovalRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS_GROUPS;

                MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorAproovalRequest, this);
            } else {
                // All progress indicators end and paging is re-enabled before the cached page is
                // read.
                dismissLoading();
                swipeRefreshLayout.setRefreshing(false);
                serverCallLayout.setVisibility(View.GONE);
                mListView.setCanLoadMore(true);
                fetchingLatestTalks = false;

                lastTenTalks = melvodorDatabase.getLastTenMyTasks(2);

                if (lastTenTalks != null) {

                    MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseMyTask(lastTenTalks);

                    // Offline changes are merged before the empty check, so queued talks can fill
                    // an otherwise empty page.
                    if (response != null)
                        addOfflineTalks(response);

                    // With an empty list and a nonzero status code both blocks run: the empty
                    // message is set, then the block below attaches the empty adapter, shows the
                    // list and hides the message again.
                    if (response == null || response.getTalks().isEmpty()) {
                        dismissLoading();
                        mListView.invalidateViews();
                        mListView.setVisibility(View.INVISIBLE);
                        swipeRefreshLayout.setEnabled(false);
                        talkAlertView.setVisibility(View.VISIBLE);
                        if (current_action_identifier == tasks_to_do_identifier) {
                            talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
                        } else {
                            talkEmptyAlert.setText(getString(R.string.you_havent_created_approvals));
                        }

                    }
                    if (response != null && response.statusCode != 0) {

                        myTasksResponse = response;
                        approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader,this);
                        mListView.setAdapter(approvalListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);


                        talkAlertView.setVisibility(View.INVISIBLE);


                        // Exactly 10 rows, a full cached page, shows the load-more footer.
                        // Example: 10 rows show it, 7 rows do not, since a short page means there
                        // is nothing more to load.
                        if (response.getTalks().size() == 10) {
                            swipeRefreshLayout.setRefreshing(false);
                            mListView.showFooterView();
                        }


                    } else {

                        dismissLoading();

                    }

                } else {

                    dismissLoading();
                }

            }

        } else if (status == 3 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_MY_TASKS_FROM_APPROVALS_SECTION) {
            MelvodorDatabase melvodorDatabase = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity());

            if (current_action_identifier == tasks_to_do_identifier) {

                if(organization==null){
                    organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
                }
                lastTenTalks = melvodorDatabase.getLastTenMyTasks(1);
                MelvodorTalkRequest melvodorAproovalRequest = new MelvodorTalkRequest();
                melvodorAproovalRequest.deviceType = 3;
                melvodorAproovalRequest.orgName = organization.name;
                melvodorAproovalRequest.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
                melvodorAproovalRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS_GROUPS;
                melvodorAproovalRequest.myWooq = false;

                MelvodorRequestQueclient.getInstance().adRequest(getActivity(), melvodorAproovalRequest, this);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                dismissLoading();
                serverCallLayout.setVisibility(View.GONE);
                fetchingLatestTalks = false;
                mListView.setCanLoadMore(true);


                lastTenTalks = melvodorDatabase.getLastTenMyTasks(2);


                if (lastTenTalks != null) {
                    MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseMyTask(lastTenTalks);

                    // addOfflineTalks runs before the null check in this branch.
                    addOfflineTalks(response);


                    if (response == null || response.getTalks().isEmpty()) {
                        dismissLoading();

                        mListView.invalidateViews();
                        mListView.setVisibility(View.INVISIBLE);
                        swipeRefreshLayout.setEnabled(false);


                        talkAlertView.setVisibility(View.VISIBLE);
                        if (current_action_identifier == tasks_to_do_identifier) {
                            talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
                        } else {
                            talkEmptyAlert.setText(getString(R.string.you_havent_created_approvals));
                        }

                    }
                    if (response != null && response.statusCode != 0) {

                        myTasksResponse = response;

                        approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
                        mListView.setAdapter(approvalListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);


                        talkAlertView.setVisibility(View.INVISIBLE);

                        if (response.getTalks().size() == 10) {
                            swipeRefreshLayout.setRefreshing(false);
                            mListView.showFooterView();
                        }


                    } else {

                        dismissLoading();

                    }

                } else {

                    dismissLoading();

                    mListView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);


                    talkAlertView.setVisibility(View.VISIBLE);

                    if (current_action_identifier == tasks_to_do_identifier) {
                        talkEmptyAlert.setText(getString(R.string.no_created_tasks));
                    } else {
                        talkEmptyAlert.setText(getString(R.string.no_created_approvals));
                    }
                }
            }

        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_APPROVAL) {

            // A first approvals page ends every progress indicator and re-enables paging before
            // reading the cache written for the reply.
            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            serverCallLayout.setVisibility(View.GONE);
            mListView.setCanLoadMore(true);
            fetchingLatestTalks = false;

            MelvodorDatabase melvodorDatabase = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity());
            String talksResp = null;
            // Keys 5, 6 and 7 match the three approval filters; the My requests filter leaves
            // talksResp null, which only dismisses loading.
            if (currentQAType == QA_ACTION_APPROVALS) {

                talksResp = melvodorDatabase.getLastTenApprovalTasks(5);
            } else if (currentQAType == QA_APPROVED_APPROVALS) {

                talksResp = melvodorDatabase.getLastTenApprovalTasks(6);
            } else if (currentQAType == QA_REJECTED_APPROVALS) {

                talksResp = melvodorDatabase.getLastTenApprovalTasks(7);
            }


            if (talksResp != null) {

                MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseApprovalTask(talksResp);
                // Offline changes are not merged into this page, unlike in fetchApprovalsDB; a
                // page with statusCode 0 leaves the list as it was.
                if (response != null && !response.getTalks().isEmpty()) {
                    if (response.statusCode != 0) {

                        WLogger.i(this, "adapter set before in approvals");

                        approvalResponse = response;
                        approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader,this);
                        mListView.setAdapter(approvalListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);


                        talkAlertView.setVisibility(View.INVISIBLE);


                        // A full page of 10 rows shows the load-more footer, as in the my-tasks
                        // branch.
                        if (response.getTalks().size() == 10) {
                            swipeRefreshLayout.setRefreshing(false);
                            mListView.showFooterView();
                        }


                    } else {

                        dismissLoading();

                    }
                } else {
                    dismissLoading();
                    mListView.invalidateViews();
                    mListView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);
                    talkAlertView.setVisibility(View.VISIBLE);
                    if (currentQAType == QA_ACTION_APPROVALS) {
                        talkEmptyAlert.setText(getString(R.string.no_pending_approvals));
                    } else if (currentQAType == QA_APPROVED_APPROVALS) {
                        talkEmptyAlert.setText(getString(R.string.no_requests_approved));
                    } else {
                        talkEmptyAlert.setText(getString(R.string.no_requests_rejected));
                    }
                }

            } else {

                dismissLoading();
            }


        } else if ((status == 5 || status == 3) && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_APPROVAL) {
            // A failed first approvals page ends the progress indicators and keeps whatever list
            // is shown.
            swipeRefreshLayout.setRefreshing(false);
            serverCallLayout.setVisibility(View.GONE);
            fetchingLatestTalks = false;
            dismissLoading();
            mListView.setCanLoadMore(true);

        } else if (status == 3 && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_APPROVALS || requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS || requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_POLLS)) {
            // Status 3 on any page request stops paging until a later success, reconnect or
            // first-page reply turns it back on.
            mListView.setCanLoadMore(false);
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.removeFooterView();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }
            WLogger.i(this, "loading checking show more task network");
            loadingMoreTalks = false;

            // When the flag is set, the cached my-tasks page stored earlier is shown again in
            // place of the failed page.
            if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS && isMoreTaskLayoutClicked) {
                MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseMyTask(lastTenTalks);
                myTasksResponse = response;
                if (response != null && !response.getTalks().isEmpty()) {
                    approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setAdapter(approvalListAdapter);
                    talkAlertView.setVisibility(View.INVISIBLE);
                    isMoreTaskLayoutClicked = false;
                    fetchingLatestTalks = false;
                }
            }
        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_APPROVALS) {
            // A successful approvals page re-enables paging and clears the footer before the body
            // is read.
            mListView.setCanLoadMore(true);
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.removeFooterView();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }
            WLogger.i(this, "10114040 show more approval response ");

            loadingMoreTalks = false;

            // Paging results are parsed from the shared raw body in
            // MelvodorUtility.jsonResponseString, not from the database like first-page results. The
            // value is read as soon as this callback runs.
            String jsonResponseString = MelvodorUtility.jsonResponseString;
            WLogger.i(this, "10114040 json response " + jsonResponseString);
            if (jsonResponseString != null) {
                MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseApprovalTask(jsonResponseString);

                WLogger.i(this, "10114040 response check for private date " + (response == null ? "null" : response.getLastPrivateTalkDate()));
                // statusCode 0 is taken as the end of the data: paging is turned off and the list
                // is kept.
                if (response != null && response.statusCode == 0) {
                    mListView.setCanLoadMore(false);
                } else if (response != null) {

                    // The new response becomes the cursor source, so the next request continues
                    // from its last private talk date.
                    approvalResponse = response;
                    if (approvalListAdapter == null) {

                        approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
                        mListView.setAdapter(approvalListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        // The first visible position is kept across the data change so the list
                        // does not jump to the top.
                        int index = mListView.getFirstVisiblePosition();
                        approvalListAdapter.setTalks(response);
                        approvalListAdapter.notifyDataSetChanged();
                        mListView.setSelection(index);
                    }
                }
            }
        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS) {
            WLogger.i(this, "10114040 show more my task response ");
            fetchingLatestTalks = false;
            loadingMoreTalks = false;
            mListView.setCanLoadMore(true);
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.removeFooterView();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }

            String jsonResponseString = MelvodorUtility.jsonResponseString;
            WLogger.i(this, "10114040 json response " + jsonResponseString);
            if (jsonResponseString != null) {
                MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseMyTask(jsonResponseString);

                WLogger.i(this, "10114040 response check for private date " + (response == null ? "null" : response.getLastPrivateTalkDate()));
                if (response != null && response.statusCode == 0) {
                    mListView.setCanLoadMore(false);
                } else if (response != null) {

                    myTasksResponse = response;
                    if (approvalListAdapter == null) {
                        approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
                        mListView.setAdapter(approvalListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);
                    } else {

                        // With the flag set, the list is rebuilt from this page instead of
                        // updated, and the flag is cleared.
                        if (isMoreTaskLayoutClicked) {
                            approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
                            mListView.removeAllViewsInLayout();
                            mListView.setAdapter(approvalListAdapter);
                            mListView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setEnabled(true);
                            isMoreTaskLayoutClicked = false;
                        } else {
                            int index = mListView.getFirstVisiblePosition();
                            approvalListAdapter.setTalks(response);
                            approvalListAdapter.notifyDataSetChanged();
                            mListView.setSelection(index);
                        }
                    }
                }
            }

        } else if (status == 5 && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_APPROVALS || requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS || requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_POLLS)) {
            // Status 5 on any page request stops paging and clears the footer and loading state.
            mListView.setCanLoadMore(false);
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.removeFooterView();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }
            dismissLoading();
            loadingMoreTalks = false;

        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_APPROVAL_ACTION) {
            dismissLoading();

            fetchingLatestTalks = false;
            WLogger.i(this, "10114040 action taken is " + approved);
            // Flags the home screen to recount tasks, since an approval changed the pending count.
            MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
            // The row's buttons are replaced by a label whose text and colour follow the approved
            // flag stored by sendApproveTaskReply.
            approveRejectLL.setVisibility(View.GONE);
            approvalActionTV.setVisibility(View.VISIBLE);
            if (approved) {
                approvalActionTV.setText(getString(R.string.approved));
                approvalActionTV.setTextColor(Color.parseColor("#00d62d"));
            } else {
                approvalActionTV.setText(getString(R.string.rejected));
                approvalActionTV.setTextColor(Color.RED);
            }

        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_SET_POLL_RESPONSE) {
            isPollResponseSuccessful = true;
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SET_POLL_RESPONSE && (status == 5 || status == 3)) {

            // After a failed poll answer, the list is refilled from the cached polls of the
            // current filter.
            String talksResp = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getLastTenPolls(currentQAType == QA_MY_POLLS ? 11 : 10);
            // The refill reuses the current adapter, so a failed answer shows the cached poll
            // state again.
            MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parsePolls(talksResp);

            approvalListAdapter.refill(response);
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_POLLS && status == 2) {
            WLogger.i(this, "GET POLLS START");
            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            serverCallLayout.setVisibility(View.GONE);
            mListView.setCanLoadMore(true);
            fetchingLatestTalks = false;
            MelvodorDatabase melvodorDatabase = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity());
            String talksResp = null;
            // The cache is read only in polls mode: key 10 for all polls, 11 for the user's own.
            if (current_action_identifier == polls_identifier) {
                if (currentQAType == QA_ALL_POLLS)
                    talksResp = melvodorDatabase.getLastTenPolls(10);
                else if (currentQAType == QA_MY_POLLS)
                    talksResp = melvodorDatabase.getLastTenPolls(11);
            }

            if (talksResp != null) {
                MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parsePolls(talksResp);


                if (response == null || response.getTalks().isEmpty()) {
                    dismissLoading();
                    mListView.invalidateViews();
                    mListView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(false);


                    talkAlertView.setVisibility(View.VISIBLE);
                    if (current_action_identifier == polls_identifier)
                        talkEmptyAlert.setText(getString(R.string.no_polls));
                }


                if (response != null && response.statusCode != 0) {

                    // Offline changes are merged before the size check. Example: under My polls, 9
                    // cached polls plus 1 queued poll make 10 rows, which shows the footer.
                    addOfflineTalks(response);

                    this.pollsResponse = response;

                    approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
                    mListView.setAdapter(approvalListAdapter);
                    mListView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setEnabled(true);


                    talkAlertView.setVisibility(View.INVISIBLE);

                    if (response.getTalks().size() == 10) {
                        swipeRefreshLayout.setRefreshing(false);
                        mListView.showFooterView();
                    }


                } else {
                    dismissLoading();

                }
            } else {
                dismissLoading();
            }
            WLogger.i(this, "GET POLLS END");
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_POLLS && (status == 5 || status == 3)) {

            // A failed first polls page ends the progress indicators and re-enables paging,
            // keeping the current list.
            swipeRefreshLayout.setRefreshing(false);
            serverCallLayout.setVisibility(View.GONE);
            fetchingLatestTalks = false;
            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            mListView.setCanLoadMore(true);


        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_POLLS && status == 2) {
            WLogger.i(this, "SHOW MORE POLLS ");

            fetchingLatestTalks = false;

            mListView.setCanLoadMore(true);
            if (mListView.getFooterViewsCount() > 0) {
                WLogger.i(this, "1011401410114040 footer views present");
                if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    mListView.removeFooterView();
                } else {
                    mListView.setIsLoadingMore(false);
                }
            } else {
                WLogger.i(this, "1011401410114040 no footer views");
            }

            WLogger.i(this, "10114040 show more task response ");
            loadingMoreTalks = false;

            String jsonResponseString = MelvodorUtility.jsonResponseString;
            WLogger.i(this, "10114040 json response " + jsonResponseString);
            if (jsonResponseString != null) {
                MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parsePolls(jsonResponseString);
                // pollsResponse is replaced before the status code is checked, so even a response
                // with statusCode 0 becomes the cursor source.
                this.pollsResponse = response;
                if (response != null && response.statusCode == 0) {
                    mListView.setCanLoadMore(false);
                } else if (response != null) {

                    this.pollsResponse = response;
                    if (approvalListAdapter == null) {

                        approvalListAdapter = new ApprovalListAdapter(getActivity(), this,response, imageDownloader, this);
                        mListView.setAdapter(approvalListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        int index = mListView.getFirstVisiblePosition();
                        approvalListAdapter.setTalks(response);
                        approvalListAdapter.notifyDataSetChanged();
                        mListView.setSelection(index);
                    }
                }

            }


        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS && (status == 2 || status == 5 || status == 3)) {
            // The list of the current filter is rebuilt from the database (12 open, 13 overdue, 14
            // all, as the response handler stores it), so a failed request shows the last one kept.
            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            serverCallLayout.setVisibility(View.GONE);
            // Cache keys follow the contextual filter: open 12, overdue 13, all 14, read for the
            // stored evalId.
            String talksResp = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getContextualTasks(currentQAType == QA_OPEN_CONTEXTUAL_TASKS ? 12 : currentQAType == QA_OVERDUE_CONTEXTUAL_TASKS ? 13 : 14, evalId);
            MelvodorTalksListResponse response = new MelvodorResponseParser(getActivity()).parseTalk(talksResp);
            if (response == null || response.getTalks().isEmpty()) {
                mListView.setVisibility(View.INVISIBLE);
                talkAlertView.setVisibility(View.VISIBLE);
                // The empty text follows the same three-way filter choice as the cache key.
                talkEmptyAlert.setText(getString(currentQAType == QA_OPEN_CONTEXTUAL_TASKS ? R.string.no_open_contextual_tasks : currentQAType == QA_OVERDUE_CONTEXTUAL_TASKS ? R.string.no_overdue_contextual_tasks : R.string.no_contextual_tasks));
            } else {
                // A contextual list gets no footer, matching loadMoreTalks, which sends no page
                // requests in this mode.
                approvalListAdapter = new ApprovalListAdapter(getActivity(), this, response, imageDownloader, this);
                mListView.setAdapter(approvalListAdapter);
                mListView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setEnabled(true);
                talkAlertView.setVisibility(View.INVISIBLE);
            }

        } else if (status == 3) {

            // Any other request with status 3 or 5 only dismisses loading.
            dismissLoading();

        } else if (status == 5) {

            dismissLoading();

        }

    }

    public void dismissLoading() {
        WLogger.i(this, "Dismiss loading called");
    }


    public void showLoading(String title, String message) {
        WLogger.i(this, "10114040 Show loading called");
    }


    @Override
    public void onPause() {
        // Broadcasts are not received while paused; onResume registers again.
        if(isReceiverRegister ){
            getActivity().unregisterReceiver(receiver);
            isReceiverRegister = !isReceiverRegister;
        }

        if (approvalListAdapter != null) {

            // Saved audio state is reset so audio playback does not carry over while the fragment
            // is paused.
            approvalListAdapter.resetSavedAudioHolder();
        }
        super.onPause();
    }
    @Override
    public void onResume() {

        // Registers for the compression, network, list and service-status actions handled by the
        // receiver; the flag prevents registering twice.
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
        // Connectivity is checked on every resume, because network broadcasts are not received
        // while paused.
        if (!MelvodorUtility.getInstance().isNetworkConnected(getActivity())) {
            noInternetHeader.setVisibility(View.VISIBLE);
        } else
            noInternetHeader.setVisibility(View.GONE);

        if (current_action_identifier == contextual_tasks_identifier && !isFiltered) {
            WLogger.i(this, "check this is contextual tasks page");
        }
        ((MelvodorApplication) getActivity().getApplicationContext()).changeTalkPageFlag(true);
        super.onResume();
    }

    @Override
    public void callNotifyDatasetChanged() {
        WLogger.i(this, "Calling notify dataset changed...");
        // The first visible position is kept so that a data change leaves the scroll position in
        // place; approvalListAdapter must already exist.
        int index = mListView.getFirstVisiblePosition();
        approvalListAdapter.notifyDataSetChanged();
        mListView.setSelection(index);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case(PLAY_VIDEO_ON_BACKPRESS) : {
                // After an OK result, playback resumes at the returned seek position with the
                // returned paused and local-video flags; any other result resumes from 0, not
                // paused, as a non-local video.
                if (resultCode == Activity.RESULT_OK) {
                    int seekPosition = data.getIntExtra("seekPosition", 0);
                    boolean isPaused = data.getBooleanExtra("isPaused", false);
                    boolean isLocalVideo = data.getBooleanExtra("isLocalVideo", false);
                    WLogger.i(this, "activity result check called with seek " + seekPosition);
                    if (approvalListAdapter != null) {
                        approvalListAdapter.playVideoOnBackPress(seekPosition, isPaused, isLocalVideo);
                    }
                }else if (approvalListAdapter != null) {
                    approvalListAdapter.playVideoOnBackPress(0, false, false);
                }
                break;
            }
        }
    }



}
