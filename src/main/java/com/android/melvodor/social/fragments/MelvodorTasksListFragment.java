/*
 * Shows one tab of a task list (overdue, upcoming or view all, chosen from the TabFilterType
 * argument in onCreate) and keeps it in step with the server and the local database.
 * applyFiltersAndInstantiateRequest picks the to-do branch or the my-tasks branch from
 * isTasksAssigenedToMeSelected and isOpenedFilterSelected. The chosen branch builds a
 * MelvodorTalkRequest carrying a numeric talkType code and queues it with this fragment as
 * listener, recording request id to code in TalkTypeForRequests. status() receives the outcome,
 * looks that code up and rebuilds the TaskListAdapter from the page stored in the database, first
 * merging offline-cached talks and completions through addOfflineTalks; when offline the same
 * database read is posted after 250 ms. Broadcast receivers are registered in onResume and dropped
 * in onPause/onStop, and EventBus is registered in onStart and dropped in onStop.
 */
package com.android.melvodor.social.fragments;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.Events.TaskUpdateEvent;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.TaskRefreshCallback;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorContextualTasksGroupResponse;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTagDetail;
import com.android.melvodor.model.MelvodorTalkAction;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.quickaction.WooqerQuickAction;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.social.adapter.TaskListAdapter;
import com.android.melvodor.social.event.OnBackPress;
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
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MelvodorTasksListFragment extends Fragment implements MelvodorServiceCommunicationListener, TaskListAdapter.TaskListAdapterInterface {

    /**
     * Argument key read in onCreate. A value equal to TabFilterType_OverDue or
     * TabFilterType_UpComing selects that tab; any other value, TabFilterType_ViewAll included,
     * selects view all. A missing key finishes the host activity.
     */
    public static final String TabFilterType = "TabFilterType";
    public static final String TabFilterType_OverDue = "OVERDUE";
    public static final String TabFilterType_UpComing = "UPCOMING";
    public static final String TabFilterType_ViewAll = "VIEW ALL";

    /**
     * Request code matched in onActivityResult; a RESULT_OK result for it hands the returned seek
     * position, pause state and local-video flag to the adapter's playVideoOnBackPress.
     */
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;
    public static final int QA_OPEN_TODO = 1;
    public static final int QA_CLOSED_TODO = 2;
    public static final int QA_MY_TODO_TASKS = 3;
    /**
     * True while a load-more page request is outstanding. The send methods set it when loadMore is
     * true and status() clears it, and the load-more listener ignores scroll-to-end while it or
     * fetchingLatestTalks is set, so at most one extra page is requested at a time.
     */
    protected boolean loadingMoreTalks;

    /**
     * Read by the empty-action click handler, by addOfflineTalks when it decides which cached
     * talks to show, and by the contextual empty messages; several response paths reset it to
     * QA_MY_TODO_TASKS.
     */
    int currentQAType;
    Organization organization;
    public LoadMoreView mListView;
    /**
     * Last parsed lists: taskResponse for to-do results, myTasksResponse for my-tasks results, and
     * talkResponse, which the show-more to-do path points at the same object as taskResponse. The
     * compression broadcast picks one of these to refill the adapter.
     */
    public MelvodorTalksListResponse talkResponse, taskResponse, myTasksResponse;
    /**
     * Set by fetchMoreMyTasks. While true, a successful show-more-my-tasks response replaces the
     * adapter instead of refilling it, and a network failure falls back to parsing lastTenTalks;
     * both paths reset it to false once they install an adapter.
     */
    private boolean isMoreTaskLayoutClicked = false;
    /**
     * Raw response text parsed as a fallback in the failure and contextual paths; while it is null
     * those paths skip the parse and show the empty alert or the stored contextual groups instead.
     */
    private String lastTenTalks = null;

    LinearLayout talkAlertView;
    RelativeLayout noInternetHeader, activityResult;
    WooqerQuickAction filterQuickAction;
    TextView talkEmptyAlert;
    private TextView empty_action_view;
    ImageView taskCompleteIV;
    protected ImageLoader imageDownloader;
    SwipeRefreshLayout swipeRefreshLayout;
    RelativeLayout serverCallLayout;
    TextView serverCallText;
    private TaskListAdapter taskListAdapter;
    /**
     * Evaluation id and name of the last clicked grouped item, passed to
     * sendRequestForContextualTasks from the item click handler.
     */
    private long evalId = 0;
    private String evalName = null;
    TextView pageUpdateStatusText;
    private boolean isOnContextualTaskScreen = false;
    private MelvodorTalksListResponse filteredResponse = null;
    private boolean isFiltered = false;
    SwipeRefreshLayout.OnRefreshListener refreshListener;
    private MelvodorTalkDetail closeTaskDetail;
    TextView resultText;
    private boolean isReceiverRegister = false;
    private int current_action_identifier = 3;//default showing to do tasks everytime
    /**
     * Identifiers compared with current_action_identifier to choose banner text, the list to
     * refill on compression broadcasts and the offline talks to merge.
     */
    private final int all_wooq_identifier = 1;
    private final int my_tasks_identifier = 2;
    private final int tasks_to_do_identifier = 3;
    private final int approvals_identifier = 4;
    private final int polls_identifier = 5;
    private final int contextual_tasks_identifier = 6;
    /**
     * Page counter for load-more requests. It is reset to 0 on refresh and by
     * applyFiltersAndInstantiateRequest, and incremented before it is sent as prlad, so the first
     * load-more after a reload sends 1 and the second sends 2.
     */
    private int offset = 0;
    /**
     * True from the start of a full fetch until status() handles its response; it blocks the
     * load-more listener so a page request is not sent while the first page is still loading.
     */
    boolean fetchingLatestTalks;
    RelativeLayout activityMessageHeader;
    TextView taskCompleteTV;
    private TaskRefreshCallback mTaskRefreshCallback;
    /**
     * Private codes compared with currentQAType. The three contextual ones pick the empty message
     * in the contextual-tasks branches: 0 open, 1 overdue, anything else all.
     */
    private final int QA_MY_APPROVAL_TASKS = 3;
    private final int QA_MY_POLLS = 1;
    private final int QA_OPEN_CONTEXTUAL_TASKS = 0;
    private final int QA_OVERDUE_CONTEXTUAL_TASKS = 1;
    private final int QA_ALL_CONTEXTUAL_TASKS = 2;
    /**
     * openCloseFilter value for full reloads. The open filter gives 1 in both branches; the closed
     * filter gives 2 for my tasks and 0 for tasks to do.
     */
    int ConcludedTasksValue = 1;
    private HashMap<Long, Integer> TalkTypeForRequests = new HashMap<>();

    /**
     * Handles the four actions status(), not this receiver, does not see: connectivity changes,
     * filter updates from elsewhere in the app, offline-queue sync status and video compression
     * results. It runs on the main thread, so it may touch views directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("broadcast.network")) {
                boolean isConnected = intent.getBooleanExtra("IS_CONNECTED", true);
                // On reconnect the no-internet banner is hidden and the whole list is reloaded
                // from the first page; load-more is re-enabled except in the contextual view.
                if (isConnected == true) {
                    noInternetHeader.setVisibility(View.GONE);
                    applyFiltersAndInstantiateRequest();
                    if (mListView != null && current_action_identifier != contextual_tasks_identifier) {
                        mListView.setCanLoadMore(true);
                    }
                } else {
                    noInternetHeader.setVisibility(View.VISIBLE);
                }
            } else if (intent.getAction().equals("com.melvodor.wooqertalk.broadcast.updatefilteraction")) {
                // Missing extras default to false, so a broadcast without them switches to the
                // my-tasks branch with the closed filter: ConcludedTasksValue becomes 2 and
                // sendMyTaskRequest runs with its close flag true.
                setTasksFilters(intent.getBooleanExtra("isTasksAssigenedToMeSelected", false), intent.getBooleanExtra("isOpenedFilterSelected", false));
                applyFiltersAndInstantiateRequest();
            } else if (intent.getAction().equals("broadcast.service.status")) {
                String status = intent.getStringExtra("status");
                // A "start" status shows the sync banner, which stays until the user taps it (see
                // the activityResult click listener); any other status is only logged.
                if (status.equals("start")) {
                    activityResult.setVisibility(View.VISIBLE);
                    resultText.setText(getString(R.string.syncing_queue));
                    WLogger.i(this, "service status start ");
                } else {
                    WLogger.i(this, "service status ending ");
                }
            } else if (intent.getAction().equals("com.android.melvodor.services.CompressVideoService")) {
                // Returns early on either compression error flag. Otherwise it chooses the list
                // for the current view, marks its offline talks with attachment type 5 with
                // offlineRequestStatus 1, and refills the adapter. If no list matches, the loop
                // meets a null response and the exception is caught and logged below.
                try {
                    boolean compressedvideomissing = intent.getBooleanExtra("COMPRESSION_ERROR", false);
                    if (compressedvideomissing) {

                        return;
                    }
                    boolean devicecompressionerror = intent.getBooleanExtra("DEVICE_COMPRESSION_ERROR", false);

                    if (devicecompressionerror == true) {

                        return;
                    }
                    MelvodorTalksListResponse talkResponse_ = null;
                    List<MelvodorTalkDetail> talkArray = new ArrayList<>();
                    if (current_action_identifier == all_wooq_identifier && talkResponse != null) {
                        talkResponse_ = talkResponse;
                    } else if (current_action_identifier == tasks_to_do_identifier
                    ) {
                        if (currentQAType == MelvodorTasksListFragment.QA_MY_TODO_TASKS && myTasksResponse != null) {
                            talkResponse_ = myTasksResponse;
                        } else {
                            if (taskResponse != null) {
                                talkResponse_ = taskResponse;
                            }

                        }


                    }
                    for (MelvodorTalkDetail talkDetail : talkResponse_.getTalks()) {
                        if (talkDetail.isOfflineTalk() && talkDetail.getAttachmentType() == 5) {
                            talkDetail.offlineRequestStatus = 1;
                        }
                    }
                    // With no adapter attached it attaches taskListAdapter as it is; otherwise it
                    // refills the attached adapter with the chosen list, which keeps the existing
                    // adapter object.
                    if (mListView.getAdapter() == null) {
                        mListView.setAdapter(taskListAdapter);

                    } else {
                        ((TaskListAdapter) mListView.getAdapter()).refill(talkResponse_);

                    }

                } catch (Exception ex) {
                    WLogger.e(this, ex.getMessage());
                }
            }
        }
    };


    /**
     * The isReceiverRegister flag keeps the receiver from being registered twice across repeated
     * onResume calls; onPause and onStop clear it when they unregister.
     */
    public void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.melvodor.services.CompressVideoService");
        intentFilter.addAction("com.melvodor.wooqertalk.broadcast.updatefilteraction");
        intentFilter.addAction("broadcast.network");
        intentFilter.addAction("com.melvodor.wooqertalk.broadcast.wooqertalklist");
        intentFilter.addAction("broadcast.service.status");

        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        if (!isReceiverRegister) {
            isReceiverRegister = !isReceiverRegister;
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * The callback is only used after a task detail screen returns with IS_REFRESH_REQ; with the
     * no-argument constructor it stays null and that refresh is skipped.
     */
    public MelvodorTasksListFragment(TaskRefreshCallback callback) {
        mTaskRefreshCallback = callback;
    }

    public MelvodorTasksListFragment() {

    }

    /**
     * Dispatches on response status and request type. For the first-page to-do and my-tasks
     * requests the list is rebuilt from the database rather than from the response, so success and
     * failure show the same stored page and differ mainly in whether load-more stays enabled.
     */
    @Override
    public void status(long requestId, int responseStatus, long requestType, String message) {
        WLogger.e(this, "TalkList status called : " + isOverdueFilterSelected + " , " + isUpcomingFilterSelected + " , " + responseStatus + " , " + requestType);

        // Responses can arrive after the fragment has been detached; without this check the
        // getString and database calls below would run with no activity.
        if (getActivity() == null) {
            return;
        }
        if (MelvodorApplication.processNotification) {
            MelvodorApplication.processNotification = false;
        }

        // Falls back to 0 when the request id was never recorded, which makes every branch below
        // skip its database read and log the missing mapping.
        int todoStatus = 0;
        if (TalkTypeForRequests.containsKey(requestId)) {
            todoStatus = TalkTypeForRequests.get(requestId);
        }
        // Response status: 2 success, 3 network error, 5 status error.
        // Request type: 61 my tasks, 59 tasks to do, 65 mark complete, 67/69 more tasks to do / my tasks,
        // 112/113 contextual tasks.
        if (responseStatus == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_MY_TASKS) {
            // Successful first page of my tasks: stops the refresh spinner and any footer spinner,
            // shows the stored page for the recorded code and re-enables load-more.
            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            checkLoadmoreAndHideProgressItem();
            if (todoStatus > 0) {
                fetchMyTaskDB(todoStatus);
            } else {
                WLogger.e(MelvodorTasksListFragment.this, "Request Id & TaskType Mapping is missing for : " + requestId);
            }
            mListView.setCanLoadMore(true);
            loadingMoreTalks = false;
            fetchingLatestTalks = false;

        } else if ((responseStatus == 5 || responseStatus == 3) && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_MY_TASKS) {
            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            checkLoadmoreAndHideProgressItem();
            if (todoStatus > 0) {
                fetchMyTaskDB(todoStatus);
            } else {
                WLogger.e(MelvodorTasksListFragment.this, "Request Id & TaskType Mapping is missing for : " + requestId);
            }
            mListView.setCanLoadMore(false);
            loadingMoreTalks = false;
            fetchingLatestTalks = false;

        } else if (responseStatus == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_TODO) {

            WLogger.e(this, "Response for GET My Tasks Todo received : " + todoStatus);
            swipeRefreshLayout.setRefreshing(false);
            dismissLoading();
            checkLoadmoreAndHideProgressItem();
            if (todoStatus > 0) {
                fetchTaskToDoDB(todoStatus);
            } else {
                WLogger.e(MelvodorTasksListFragment.this, "Request Id & TaskType Mapping is missing for : " + requestId);
            }
            mListView.setCanLoadMore(true);
            loadingMoreTalks = false;
            fetchingLatestTalks = false;

        } else if (responseStatus == 5 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_TODO) {

            WLogger.e(this, "REQUEST_TYPE_GET_TASK_TODO Status Error Triggerd / EMpty");
            swipeRefreshLayout.setRefreshing(false);
            checkLoadmoreAndHideProgressItem();
            if (todoStatus > 0) {
                fetchTaskToDoDB(todoStatus);
            } else {
                WLogger.e(MelvodorTasksListFragment.this, "Request Id & TaskType Mapping is missing for : " + requestId);
            }
            mListView.setCanLoadMore(false);
            loadingMoreTalks = false;
            fetchingLatestTalks = false;
        } else if (responseStatus == 3 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_TODO) {

            WLogger.e(this, "REQUEST_TYPE_GET_TASK_TODO Network Error Triggerd / EMpty");
            swipeRefreshLayout.setRefreshing(false);
            checkLoadmoreAndHideProgressItem();
            if (todoStatus > 0) {
                fetchTaskToDoDB(todoStatus);
            } else {
                WLogger.e(MelvodorTasksListFragment.this, "Request Id & TaskType Mapping is missing for : " + requestId);
            }
            mListView.setCanLoadMore(false);
            loadingMoreTalks = false;
            fetchingLatestTalks = false;
        } else if (responseStatus == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_TASK_COMPLETION) {
            dismissLoading();
            MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
            fetchingLatestTalks = false;
            taskCompleteIV.setVisibility(View.VISIBLE);
            taskCompleteIV.setImageResource(R.drawable.talk_checkbox_closed);
            taskCompleteTV.setText(getString(R.string.task_done));
            taskCompleteTV.setTextColor(Color.parseColor("#55555a"));

        } else if (responseStatus == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_TASK_TODO) {
            WLogger.e(this, "Response Received for More tasks todo ");

            dismissLoading();
            mListView.setCanLoadMore(true);
            checkLoadmoreAndHideProgressItem();
            loadingMoreTalks = false;
            // The body of the response is read from a shared static field on MelvodorUtility, not
            // passed into this callback.
            String result = MelvodorUtility.jsonResponseString;
            if (result != null) {
                MelvodorResponseParser responseParser = new MelvodorResponseParser(getActivity());
                taskResponse = responseParser.parseToDoTask(result);
                // A statusCode of 0 leaves the list untouched. Otherwise the parsed page becomes
                // the adapter's data through setTalks and the first visible position is restored
                // afterwards, so the list does not jump to the top.
                if (taskResponse != null && taskResponse.statusCode != 0) {
                    talkResponse = taskResponse;
                    if (taskListAdapter == null) {
                        taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, taskResponse, imageDownloader, this);
                        mListView.setAdapter(taskListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        int saveIndex = mListView.getFirstVisiblePosition();
                        taskListAdapter.setTalks(taskResponse);
                        taskListAdapter.notifyDataSetChanged();
                        mListView.setSelection(saveIndex);


                    }
                }

            } else {
                WLogger.e(this, "More TaskTodo Triggerd ");
                mListView.setIsLoadingMore(false);
            }

        } else if (responseStatus == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS) {

            WLogger.i(this, "10114040 show more my task response ");
            fetchingLatestTalks = false;
            loadingMoreTalks = false;

            mListView.setCanLoadMore(true);

            checkLoadmoreAndHideProgressItem();

            String result = MelvodorUtility.jsonResponseString;
            WLogger.i(this, "10114040 json response " + result);

            if (result != null) {
                MelvodorResponseParser responseParser = new MelvodorResponseParser(getActivity());
                MelvodorTalksListResponse response = responseParser.parseMyTask(result);
                if (response != null) {
                    WLogger.i(this, "10114040 response check for private date " + response.getLastPrivateTalkDate());
                }
                if (response != null && response.statusCode != 0) {
                    myTasksResponse = response;

                    if (taskListAdapter == null) {
                        taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTasksResponse, imageDownloader, this);
                        mListView.setAdapter(taskListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);
                    } else if (isMoreTaskLayoutClicked) {
                        taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTasksResponse, imageDownloader, this);
                        mListView.removeAllViewsInLayout();
                        mListView.setAdapter(taskListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setEnabled(true);
                        isMoreTaskLayoutClicked = false;
                    } else {
                        int saveIndex = mListView.getFirstVisiblePosition();
                        taskListAdapter.setTalks(myTasksResponse);
                        taskListAdapter.notifyDataSetChanged();
                        mListView.setSelection(saveIndex);
                    }
                } else if (response != null && response.statusCode == 0) {
                    mListView.setCanLoadMore(false);
                }
            }
        } else if (responseStatus == 5 && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_TASK_TODO || requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS)) {

            mListView.setCanLoadMore(false);
            checkLoadmoreAndHideProgressItem();
            dismissLoading();
            serverCallLayout.setVisibility(View.GONE);
            loadingMoreTalks = false;

        } else if (responseStatus == 3 && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_TASK_TODO || requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS)) {

            mListView.setCanLoadMore(false);
            checkLoadmoreAndHideProgressItem();
            loadingMoreTalks = false;

            WLogger.e(this, "Get More My Tasks/ Todo Tasks Failed ");
            // After a network failure of a more-tasks tap, the list is rebuilt from lastTenTalks
            // when that text parses into a non-empty list; otherwise the list keeps its current
            // content.
            if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS && isMoreTaskLayoutClicked) {
                WLogger.e(MelvodorTasksListFragment.this, "Get More My Tasks/ Todo Tasks Failed Inside :  " + lastTenTalks);
                myTasksResponse = new MelvodorResponseParser(getActivity()).parseMyTask(lastTenTalks);
                if (myTasksResponse != null && !myTasksResponse.getTalks().isEmpty()) {
                    taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTasksResponse, imageDownloader, this);
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setAdapter(taskListAdapter);
                    talkAlertView.setVisibility(View.INVISIBLE);
                    isMoreTaskLayoutClicked = false;
                    fetchingLatestTalks = false;
                }
            }


        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS_GROUPS && responseStatus == 2) {

            handleSuccessContexualRequest(todoStatus);

        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS_GROUPS && (responseStatus == 5 || responseStatus == 3)) {

            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            serverCallLayout.setVisibility(View.GONE);
            mListView.setCanLoadMore(false);
            currentQAType = QA_MY_TODO_TASKS;

            fetchingLatestTalks = false;
            String responseForSearch = MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).getContextualTasksGroups();
            MelvodorTalksListResponse contexualTasksList = new MelvodorTalksListResponse();
            if (lastTenTalks != null && responseForSearch != null) {
                MelvodorResponseParser responseParser = new MelvodorResponseParser(getActivity());
                MelvodorContextualTasksGroupResponse contextualTasksGroupResponse = responseParser.parseContextualTasksGroupResponse(responseForSearch);
                contexualTasksList = setContextualTasks(contextualTasksGroupResponse, contexualTasksList.getLoggedInUserID());
                // myTopResponse is a second parse of the same text; it is used untrimmed when
                // there are no contextual tasks to append, while myTasksResponse is cut down
                // below.
                MelvodorTalksListResponse myTasksResponse = new MelvodorResponseParser(getActivity()).parseToDoTask(lastTenTalks);
                MelvodorTalksListResponse myTopResponse = new MelvodorResponseParser(getActivity()).parseToDoTask(lastTenTalks);
                if (myTasksResponse == null || myTasksResponse.getTalks().isEmpty()) {
                    if (contexualTasksList == null || contexualTasksList.getTalks().isEmpty()) {
                        talkAlertView.setVisibility(View.VISIBLE);
                        talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
                        empty_action_view.setText(getString(R.string.create_task));
                    }
                    if (contexualTasksList != null && contexualTasksList.statusCode != 0) {
                        talkAlertView.setVisibility(View.INVISIBLE);
                        contexualTasksList.getTalks().get(0).isContextualTasksHeader = true;

                        taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, contexualTasksList, imageDownloader, this);
                        mListView.setAdapter(taskListAdapter);
                        mListView.setVisibility(View.VISIBLE);

                    }
                }

                if (myTasksResponse != null && myTasksResponse.statusCode != 0) {
                    // Removes items from the end down to index 2, keeping the first two tasks.
                    // With 5 tasks it removes indices 4, 3 and 2, leaving 2 tasks before the
                    // contextual groups are appended.
                    for (int i = myTasksResponse.getTalks().size() - 1; i > 1; i--) {
                        myTasksResponse.getTalks().remove(i);
                    }
                    if (contexualTasksList != null && !contexualTasksList.getTalks().isEmpty()) {
                        talkAlertView.setVisibility(View.INVISIBLE);
                        myTasksResponse.getTalks().addAll(contexualTasksList.getTalks());
                        // After appending, index 1 gets the show-more row and index 2 the
                        // contextual header. With 2 tasks plus 3 groups, the second task shows the
                        // more link and the first group starts the header.
                        if (myTasksResponse.getTalks().size() > 2) {
                            myTasksResponse.getTalks().get(1).isShowMoreLayout = true;
                            myTasksResponse.getTalks().get(2).isContextualTasksHeader = true;
                        }
                        taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTasksResponse, imageDownloader, this);
                        mListView.setAdapter(taskListAdapter);
                        mListView.setVisibility(View.VISIBLE);

                    } else {
                        this.myTasksResponse = myTopResponse;
                        talkAlertView.setVisibility(View.INVISIBLE);

                        taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTopResponse, imageDownloader, this);
                        mListView.setAdapter(taskListAdapter);
                        mListView.setVisibility(View.VISIBLE);
                    }

                }


            } else if (lastTenTalks != null && responseForSearch == null) {
                MelvodorTalksListResponse myTasksResponse = new MelvodorResponseParser(getActivity()).parseToDoTask(lastTenTalks);
                if (myTasksResponse == null || myTasksResponse.getTalks().isEmpty()) {
                    talkAlertView.setVisibility(View.VISIBLE);
                    talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
                    empty_action_view.setText(getString(R.string.create_task));
                }
                if (myTasksResponse != null && myTasksResponse.statusCode != 0) {
                    talkAlertView.setVisibility(View.INVISIBLE);
                    this.myTasksResponse = myTasksResponse;

                    taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTasksResponse, imageDownloader, this);
                    mListView.setAdapter(taskListAdapter);
                    mListView.setVisibility(View.VISIBLE);

                }
            } else if (lastTenTalks == null && responseForSearch != null) {
                MelvodorTalksListResponse tasksResponse = new MelvodorResponseParser(getActivity()).parseTalk(responseForSearch);
                if (tasksResponse == null || tasksResponse.getTalks().isEmpty()) {
                    talkAlertView.setVisibility(View.VISIBLE);
                    talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
                    empty_action_view.setText(getString(R.string.create_task));
                }
                if (tasksResponse != null && tasksResponse.statusCode != 0) {
                    talkAlertView.setVisibility(View.INVISIBLE);
                    tasksResponse.getTalks().get(0).isContextualTasksHeader = true;

                    taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, tasksResponse, imageDownloader, this);
                    mListView.setAdapter(taskListAdapter);
                    mListView.setVisibility(View.VISIBLE);

                }
            } else {
                talkAlertView.setVisibility(View.VISIBLE);
                talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
                empty_action_view.setText(getString(R.string.create_task));
            }

        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS && responseStatus == 2) {

            WLogger.e(this, "Contextual Tasks Response Received ");
            serverCallLayout.setVisibility(View.GONE);
            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity());
            MelvodorResponseParser responseParser = new MelvodorResponseParser(getActivity());
            MelvodorTalksListResponse contextualTasksGroupResponse = responseParser.parseTalk(null);


            if (contextualTasksGroupResponse == null || contextualTasksGroupResponse.getTalks().isEmpty()) {
                talkAlertView.setVisibility(View.VISIBLE);
                if (currentQAType == QA_OPEN_CONTEXTUAL_TASKS) {
                    talkEmptyAlert.setText(getString(R.string.no_open_contextual_tasks));
                } else if (currentQAType == QA_OVERDUE_CONTEXTUAL_TASKS) {
                    talkEmptyAlert.setText(getString(R.string.no_overdue_contextual_tasks));
                } else {
                    talkEmptyAlert.setText(getString(R.string.no_contextual_tasks));
                }
                mListView.setVisibility(View.GONE);
            } else {
                swipeRefreshLayout.setEnabled(true);

                TaskListAdapter taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, contextualTasksGroupResponse, imageDownloader, this);
                mListView.setAdapter(taskListAdapter);
                mListView.setVisibility(View.VISIBLE);
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS && (responseStatus == 5 || responseStatus == 3)) {

            WLogger.e(this, "Contextual Tasks Response Failed Error ");
            serverCallLayout.setVisibility(View.GONE);
            dismissLoading();
            swipeRefreshLayout.setRefreshing(false);
            MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity());
            MelvodorResponseParser responseParser = new MelvodorResponseParser(getActivity());
            MelvodorTalksListResponse contextualTasksGroupResponse = responseParser.parseTalk(null);


            if (contextualTasksGroupResponse == null || contextualTasksGroupResponse.getTalks().isEmpty()) {
                talkAlertView.setVisibility(View.VISIBLE);
                if (currentQAType == QA_OPEN_CONTEXTUAL_TASKS) {
                    talkEmptyAlert.setText(getString(R.string.no_open_contextual_tasks));
                } else if (currentQAType == QA_OVERDUE_CONTEXTUAL_TASKS) {
                    talkEmptyAlert.setText(getString(R.string.no_overdue_contextual_tasks));
                } else {
                    talkEmptyAlert.setText(getString(R.string.no_contextual_tasks));
                }
                mListView.setVisibility(View.GONE);
            } else {
                talkAlertView.setVisibility(View.INVISIBLE);
                TaskListAdapter taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, contextualTasksGroupResponse, imageDownloader, this);
                mListView.setAdapter(taskListAdapter);
                mListView.setVisibility(View.VISIBLE);
            }
        } else if (responseStatus == 3) {
            dismissLoading();
        } else if (responseStatus == 5) {
            dismissLoading();

        }
    }

    private void handleSuccessContexualRequest(int todoStatus) {
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        serverCallLayout.setVisibility(View.GONE);
        currentQAType = QA_MY_TODO_TASKS;

        fetchingLatestTalks = false;
        if (lastTenTalks != null) {
            MelvodorResponseParser responseParser = new MelvodorResponseParser(getActivity());
            MelvodorTalksListResponse myTasksResponse = responseParser.parseToDoTask(lastTenTalks);
            if (myTasksResponse == null || myTasksResponse.getTalks().isEmpty()) {
                talkAlertView.setVisibility(View.VISIBLE);
                setTextInMyTasksEmptyAlert(todoStatus);
                empty_action_view.setText(getString(R.string.create_task));
            }
            if (myTasksResponse == null || myTasksResponse.getTalks().isEmpty()) {
                if (myTasksResponse != null && myTasksResponse.statusCode != 0) {
                    talkAlertView.setVisibility(View.INVISIBLE);
                    myTasksResponse.getTalks().get(0).isContextualTasksHeader = true;
                    swipeRefreshLayout.setEnabled(true);
                    taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTasksResponse, imageDownloader, this);
                    mListView.setAdapter(taskListAdapter);
                    mListView.setVisibility(View.VISIBLE);
                }
            }
            // A parsed response with nonzero statusCode is installed either way; the empty-list
            // case also stores it in myTasksResponse and re-enables load-more so the next scroll
            // can fetch a page.
            if (myTasksResponse != null && myTasksResponse.statusCode != 0) {
                if (myTasksResponse.getTalks().isEmpty()) {
                    this.myTasksResponse = myTasksResponse;
                    talkAlertView.setVisibility(View.INVISIBLE);
                    mListView.setCanLoadMore(true);
                    swipeRefreshLayout.setEnabled(true);
                    taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTasksResponse, imageDownloader, this);
                    mListView.setAdapter(taskListAdapter);
                    mListView.setVisibility(View.VISIBLE);

                } else {
                    talkAlertView.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setEnabled(true);
                    taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, myTasksResponse, imageDownloader, this);
                    mListView.setAdapter(taskListAdapter);
                    mListView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            displayEmptyView(todoStatus);
        }

    }

    /**
     * Each of the six MY_TASKS codes sets the same text; any other value leaves talkEmptyAlert as
     * it was.
     */
    public void setTextInMyTasksEmptyAlert(int todoStatus) {
        if (todoStatus == MY_TASKS_OVERDUE_OPEN) {
            talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
        } else if (todoStatus == MY_TASKS_OVERDUE_CLOSE) {
            talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
        } else if (todoStatus == MY_TASKS_UPCOMING_OPEN) {
            talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
        } else if (todoStatus == MY_TASKS_UPCOMING_CLOSE) {
            talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
        } else if (todoStatus == MY_TASKS_VIEW_ALL_OPEN) {
            talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
        } else if (todoStatus == MY_TASKS_VIEW_ALL_CLOSE) {
            talkEmptyAlert.setText(getString(R.string.you_havent_created_tasks));
        }
    }

    /**
     * Because the QA values coincide with to-do codes, the effective mapping is codes 1, 3 and 5
     * (open) to the pending message and 2, 4 and 6 (closed) to the completed message. My-tasks
     * codes 7 to 12 match nothing and leave the previous text in place.
     */
    public void setTextInTodoTasksEmptyAlert(int todoStatus) {
        if (todoStatus == QA_OPEN_TODO) {
            talkEmptyAlert.setText(getString(R.string.no_pending_tasks));

        } else if (todoStatus == QA_MY_TODO_TASKS) {
            talkEmptyAlert.setText(getString(R.string.no_pending_tasks));
        } else if (todoStatus == TODO_TASKS_VIEW_ALL_OPEN) {
            talkEmptyAlert.setText(getString(R.string.no_pending_tasks));
        } else if (todoStatus == QA_CLOSED_TODO) {
            talkEmptyAlert.setText(getString(R.string.you_havent_completed_task));
        } else if (todoStatus == TODO_TASKS_UPCOMING_CLOSE) {
            talkEmptyAlert.setText(getString(R.string.you_havent_completed_task));
        } else if (todoStatus == TODO_TASKS_VIEW_ALL_CLOSE) {
            talkEmptyAlert.setText(getString(R.string.you_havent_completed_task));
        }

    }

    /**
     * Reads the stored my-tasks page for the given code. A parsed page with nonzero statusCode is
     * merged with offline talks and shown; a null parse shows the could-not-fetch view; statusCode
     * 0 shows the empty view. For codes 7 to 12 the empty view sets the action text to create_task
     * and leaves the alert text unchanged.
     */
    public void fetchMyTaskDB(int todoStatus) {
        String response = MelvodorDatabaseManager.getInstance(MelvodorTasksListFragment.this.getActivity()).getDatabaseHelper(getActivity()).getLastTenMyTasks(todoStatus);
        MelvodorResponseParser parser = new MelvodorResponseParser(getActivity());
        MelvodorTalksListResponse result = parser.parseMyTask(response);
        if (result != null) {
            WLogger.e(MelvodorTasksListFragment.this, "Status Code : " + result.statusCode + " , Talks size is : " + result.getTalks().size());
        } else {
            WLogger.e(MelvodorTasksListFragment.this, "Response is null " + response);
        }
        if (result != null && result.statusCode != 0) {
            addOfflineTalks(result);
            myTasksResponse = result;
            displayTasksListView(myTasksResponse);
        } else if (result == null) {
            displayCouldnotableToFetchView(todoStatus);

        } else {
            displayEmptyView(todoStatus);

        }
    }

    /**
     * Same three outcomes as fetchMyTaskDB, reading the stored to-do page and keeping the result
     * in taskResponse. It is reached both from status() and from the delayed offline fallback in
     * sendTaskToDoRequest.
     */
    public void fetchTaskToDoDB(int todoStatus) {
        WLogger.e(this, "Fetching TasksTodo from Local Triggered :  " + todoStatus);
        String response = MelvodorDatabaseManager.getInstance(MelvodorTasksListFragment.this.getActivity()).getDatabaseHelper(getActivity()).getLastTenToDoTasks(todoStatus);
        MelvodorResponseParser parser = new MelvodorResponseParser(getActivity());
        MelvodorTalksListResponse result = parser.parseToDoTask(response);
        if (result != null && result.statusCode != 0) {
            addOfflineTalks(result);
            taskResponse = result;
            displayTasksListView(taskResponse);

        } else if (result == null) {
            displayCouldnotableToFetchView(todoStatus);
        } else {
            displayEmptyView(todoStatus);
        }
    }

    /**
     * Builds a new adapter for every call, so the list starts again at the top; callers that must
     * keep the scroll position use setTalks on the existing adapter instead.
     */
    public void displayTasksListView(MelvodorTalksListResponse response) {
        taskListAdapter = new TaskListAdapter(getActivity(), MelvodorTasksListFragment.this, response, imageDownloader, this);
        talkAlertView.setVisibility(View.INVISIBLE);
        serverCallLayout.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setAdapter(taskListAdapter);
        swipeRefreshLayout.setEnabled(true);

    }

    /**
     * Clears the adapter's static notDismissLoading flag. Codes 1 to 6 (the QA values among them)
     * set the action text to view_tasks_assigned_to_other; any other code, including the my-tasks
     * codes 7 to 12, sets create_task.
     */
    public void displayEmptyView(int todoStatus) {
        WLogger.e(this, "Display empty view triggerd : " + todoStatus);
        TaskListAdapter.notDismissLoading = false;
        talkAlertView.setVisibility(View.VISIBLE);
        serverCallLayout.setVisibility(View.GONE);
        setTextInTodoTasksEmptyAlert(todoStatus);
        if (todoStatus == QA_OPEN_TODO || todoStatus == QA_CLOSED_TODO || todoStatus == QA_MY_TODO_TASKS || todoStatus == TODO_TASKS_VIEW_ALL_OPEN || todoStatus == TODO_TASKS_UPCOMING_OPEN || todoStatus == TODO_TASKS_VIEW_ALL_CLOSE || todoStatus == TODO_TASKS_UPCOMING_CLOSE) {
            empty_action_view.setText(getString(R.string.view_tasks_assigned_to_other));
        } else {
            empty_action_view.setText(getString(R.string.create_task));
        }
    }

    /**
     * Codes 1, 3, 5, 7, 9 and 11 are open views and get the open message; every other value, 0
     * included, gets the closed message. The action text follows the same rule as
     * displayEmptyView.
     */
    public void displayCouldnotableToFetchView(int todoStatus) {
        TaskListAdapter.notDismissLoading = false;
        talkAlertView.setVisibility(View.VISIBLE);
        serverCallLayout.setVisibility(View.GONE);
        if (todoStatus == QA_OPEN_TODO || todoStatus == MY_TASKS_OVERDUE_OPEN || todoStatus == TODO_TASKS_UPCOMING_OPEN || todoStatus == MY_TASKS_UPCOMING_OPEN || todoStatus == TODO_TASKS_VIEW_ALL_OPEN || todoStatus == MY_TASKS_VIEW_ALL_OPEN) {
            talkEmptyAlert.setText(R.string.couldnt_fetch_open_tasks);
        } else {
            talkEmptyAlert.setText(R.string.couldnt_fetch_closed_tasks);
        }
        if (todoStatus == QA_OPEN_TODO || todoStatus == QA_CLOSED_TODO || todoStatus == QA_MY_TODO_TASKS || todoStatus == TODO_TASKS_VIEW_ALL_OPEN || todoStatus == TODO_TASKS_UPCOMING_OPEN || todoStatus == TODO_TASKS_VIEW_ALL_CLOSE || todoStatus == TODO_TASKS_UPCOMING_CLOSE) {
            empty_action_view.setText(getString(R.string.view_tasks_assigned_to_other));
        } else {
            empty_action_view.setText(getString(R.string.create_task));
        }
    }

    /**
     * getArguments() must be non-null here, since containsKey is called on it directly; the
     * fragment has to be created with an arguments bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        WLogger.e(this, "OnCreate Triggerd ");

        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg.containsKey(TabFilterType)) {
            String filterType = arg.getString(TabFilterType);
            if (filterType.equals(TabFilterType_OverDue)) {
                isOverdueFilterSelected = true;
                isUpcomingFilterSelected = false;
                isViewAllFilterSelected = false;
            } else if (filterType.equals(TabFilterType_UpComing)) {
                isUpcomingFilterSelected = true;
                isOverdueFilterSelected = false;
                isViewAllFilterSelected = false;
            } else {
                isViewAllFilterSelected = true;
                isUpcomingFilterSelected = false;
                isOverdueFilterSelected = false;
            }
        } else {
            WLogger.e(this, "TabFilterType Argument is missing in TasksListFragment");
            getActivity().finish();
        }

        // Pull-to-refresh restarts paging at offset 0 and reloads the first page for the current
        // filters.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                offset = 0;
                swipeRefreshLayout.setRefreshing(true);
                applyFiltersAndInstantiateRequest();
            }
        };


    }

    /**
     * Checked before attaching the load-more listener in both onCreateView and setUserVisibleHint.
     */
    private boolean isPageLoaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View periscopeFragmentView = inflater.inflate(R.layout.fragment_melvodor_tasks_list, container, false);
        mListView = (LoadMoreView) periscopeFragmentView.findViewById(R.id.talkListView);
        mListView.setFastScrollEnabled(false);
        mListView.setCacheColorHint(0);
        swipeRefreshLayout = (SwipeRefreshLayout) periscopeFragmentView.findViewById(R.id.swipe_refresh);

        // Inflated with no parent, so it has no layout params of its own; they are supplied
        // explicitly below.
        activityMessageHeader = (RelativeLayout) ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_message_header, null);

        empty_action_view = (TextView) periscopeFragmentView.findViewById(R.id.empty_action);

        // For open or closed to-do views the tap clears isTasksAssigenedToMeSelected, so the next
        // applyFiltersAndInstantiateRequest takes the my-tasks branch; for the my-tasks view it
        // asks a MelvodorTalkListFragment parent to open the to-do list.
        empty_action_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQAType == MelvodorTasksListFragment.QA_OPEN_TODO || currentQAType == MelvodorTasksListFragment.QA_CLOSED_TODO) {
                    isTasksAssigenedToMeSelected = false;
                } else if (currentQAType == MelvodorTasksListFragment.QA_MY_TODO_TASKS) {
                    if (getParentFragment() != null && getParentFragment() instanceof MelvodorTalkListFragment) {
                        ((MelvodorTalkListFragment) getParentFragment()).openTaskTodo();
                    }
                }
            }
        });


        // 35 dp is converted to pixels for the current display; at a density of 2.0 this gives 70
        // px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams activityMessageHeaderlayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        activityMessageHeader.setLayoutParams(activityMessageHeaderlayout);
        noInternetHeader = (RelativeLayout) periscopeFragmentView.findViewById(R.id.noInternetHeader);
        pageUpdateStatusText = (TextView) periscopeFragmentView.findViewById(R.id.page_update_status);
        LayoutTransition layoutTransition = new LayoutTransition();
        noInternetHeader.setLayoutTransition(layoutTransition);
        activityResult = (RelativeLayout) periscopeFragmentView.findViewById(R.id.activity_result);
        resultText = (TextView) periscopeFragmentView.findViewById(R.id.result_text);
        talkAlertView = (LinearLayout) periscopeFragmentView.findViewById(R.id.talkAlertView);
        mListView = (LoadMoreView) periscopeFragmentView.findViewById(R.id.talkListView);
        talkEmptyAlert = (TextView) periscopeFragmentView.findViewById(R.id.talkEmptyAlert);
        serverCallLayout = (RelativeLayout) periscopeFragmentView.findViewById(R.id.server_call_update);
        serverCallText = (TextView) periscopeFragmentView.findViewById(R.id.server_call_text);
        imageDownloader = ImageLoader.getInstance();


        // An empty click listener makes the banner clickable, so taps on it are consumed and do
        // not reach the list underneath.
        noInternetHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Tapping the sync banner shown by the service-status broadcast hides it.
        activityResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityResult.getVisibility() == View.VISIBLE) {
                    activityResult.setVisibility(View.GONE);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_blue, R.color.refresh_blue);

        // Scrolling to the end requests the next page unless a full fetch or another page request
        // is still in flight.
        if (!isPageLoaded) {
            mListView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Do the work to load more items at the end of list
                    if (!fetchingLatestTalks && !loadingMoreTalks) {
                        loadMoreTasksUpdate();

                    }
                }
            });
        }


        // Rows with talk type 10 are ignored. Type 5 rows carrying an evaluation id open the
        // contextual tasks for that evaluation; other type 5 rows open the detail screen for a
        // result under TASK_DETAIL; every other type opens the detail screen without a result.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WLogger.i(this, "Footer tag " + parent.getTag());
                GAUtil.sendEvent("task list", "list item click", null, position);
                MelvodorTalkDetail talkDetail;
                // getItemAtPosition goes through the list's own adapter, so header and footer
                // offsets are already accounted for; a null item is skipped.
                talkDetail = (MelvodorTalkDetail) mListView.getItemAtPosition(position);
                if (taskListAdapter != null) {
                    taskListAdapter.resetSavedAudioHolder();
                }
                if (talkDetail != null) {
                    if (talkDetail.getTalkType() != 10) {
                        if (talkDetail.getTalkType() == 5) {

                            if (talkDetail.getEvaluationId() != 0) {
                                evalId = talkDetail.getEvaluationId();
                                evalName = talkDetail.getEvaluationName();
                                sendRequestForContextualTasks(1, true, evalId, evalName);
                            } else {
                                Intent intent = new Intent(getActivity(), MelvodorTalkDetailActivity.class);
                                intent.putExtra("TALK", talkDetail);
                                startActivityForResult(intent, TASK_DETAIL);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), MelvodorTalkDetailActivity.class);
                            intent.putExtra("TALK", talkDetail);
                            startActivity(intent);
                        }
                    }

                }

            }
        });

        return periscopeFragmentView;

    }


    /**
     * Three cases: video playback resumes at the returned position; a task detail that asks for a
     * refresh calls the refresh callback; any other request code, or a TASK_DETAIL result that is
     * not OK, resumes the adapter's video from position 0, not paused and not local.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLAY_VIDEO_ON_BACKPRESS) {
            if (resultCode == Activity.RESULT_OK) {
                int seekTo = data.getIntExtra("seekPosition", 0);
                boolean isPaused = data.getBooleanExtra("isPaused", false);
                boolean isLocallyCached = data.getBooleanExtra("isLocalVideo", false);
                WLogger.i(MelvodorTasksListFragment.this, "activity result check called with seek " + seekTo);
                if (taskListAdapter != null) {
                    taskListAdapter.playVideoOnBackPress(seekTo, isPaused, isLocallyCached);
                }
            }
        } else if (requestCode == TASK_DETAIL && resultCode == Activity.RESULT_OK) {
            boolean isRefreshReq = data.getBooleanExtra("IS_REFRESH_REQ", false);
            WLogger.e(this, "Task is refresh Required : " + isRefreshReq);
            if (isRefreshReq && mTaskRefreshCallback != null) {
                mTaskRefreshCallback.doRefresh();
            } else {
                WLogger.e(this, "Task is refresh Required Null Skip ");
            }
        } else {
            if (taskListAdapter != null) {
                taskListAdapter.playVideoOnBackPress(0, false, false);
            }

        }
    }


    /**
     * Registers the receivers, sets the no-internet banner from the current connectivity and
     * reloads only when isRefreshRequired is set. That flag starts true, so the first resume loads
     * the list and later resumes keep it until setRefreshRequired is called.
     */
    @Override
    public void onResume() {
        registerReceivers();
        if (!MelvodorUtility.getInstance().isNetworkConnected(getActivity())) {


            noInternetHeader.setVisibility(View.VISIBLE);
        } else {
            noInternetHeader.setVisibility(View.GONE);
        }
        ((MelvodorApplication) getActivity().getApplicationContext()).changeTalkPageFlag(true);
        WLogger.e(MelvodorTasksListFragment.this, "onResume Action Triggered ");
        if (isRefreshRequired) {
            applyFiltersAndInstantiateRequest();
            isRefreshRequired = false;
        }
        super.onResume();
    }

    /**
     * Full reload from page 0. The view change is posted 200 ms after the request is queued;
     * offline, the database fallback is posted 250 ms out, so when both run on the main thread the
     * fallback lands after this reset and is not hidden by it.
     */
    public void applyFiltersAndInstantiateRequest() {
        offset = 0;
        if (!isTasksAssigenedToMeSelected) {
            if (isOpenedFilterSelected)
                ConcludedTasksValue = 1;
            else
                ConcludedTasksValue = 2;
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                currentQAType = QA_MY_TODO_TASKS;
                                mListView.removeAllViewsInLayout();
                                mListView.setVisibility(View.INVISIBLE);
                                talkAlertView.setVisibility(View.INVISIBLE);
                                serverCallLayout.setVisibility(View.VISIBLE);
                                serverCallText.setText(getString(R.string.fetching_task_created_you));
                            }
                        }, 200);
                    }
                });
            }
            // The close flag is the inverse of the open filter. On the overdue tab with the open
            // filter this sends talkType 7 with openCloseFilter 1; with the closed filter it sends
            // talkType 8 with openCloseFilter 2.
            sendMyTaskRequest(ConcludedTasksValue, !isOpenedFilterSelected, false);
        } else {
            if (isOpenedFilterSelected)
                ConcludedTasksValue = 1;
            else
                ConcludedTasksValue = 0;


            if (getActivity() != null && !getActivity().isFinishing()) {


                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mListView.removeAllViewsInLayout();
                                mListView.setVisibility(View.INVISIBLE);
                                talkAlertView.setVisibility(View.INVISIBLE);
                                // The to-do branch also sets current_action_identifier to
                                // tasks_to_do_identifier, which selects the list refilled by
                                // compression broadcasts and the offline talks merged by
                                // addOfflineTalks.
                                current_action_identifier = tasks_to_do_identifier;
                                serverCallLayout.setVisibility(View.VISIBLE);
                                serverCallText.setText(getString(R.string.fetching_pending_tasks));
                            }
                        }, 200);
                    }
                });
            }
            fetchTaskToDo(ConcludedTasksValue, !isOpenedFilterSelected, isOverdueFilterSelected, isUpcomingFilterSelected);
        }
    }

    @Override
    public void onPause() {

        // Both onPause and onStop unregister only while the flag is set, so the second of the two
        // calls does not unregister the receiver again.
        if (isReceiverRegister) {
            getActivity().unregisterReceiver(receiver);
            isReceiverRegister = !isReceiverRegister;
        }
        if (taskListAdapter != null) {
            taskListAdapter.resetSavedAudioHolder();
        }

        super.onPause();

    }

    @Override
    public void onStart() {
        // EventBus registration is paired with unregister in onStop; registering the same
        // subscriber twice without that would throw.
        super.onStart(); // Always call the superclass method first
        EventBus.getDefault().register(this);

    }


    @Override
    public void onStop() {
        if (isReceiverRegister) {
            getActivity().unregisterReceiver(receiver);
            isReceiverRegister = !isReceiverRegister;
        }
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are added,
     * so that case ends the load-more footer through onLoadMoreComplete and the other case only
     * clears the loading flag.
     */
    public void checkLoadmoreAndHideProgressItem() {
        if (mListView.getFooterViewsCount() > 0) {
            if (mListView.getAdapter() instanceof HeaderViewListAdapter) {
                mListView.onLoadMoreComplete();
            } else {
                mListView.setIsLoadingMore(false);
            }
        }
    }

    public void dismissLoading() {

        WLogger.i(this, "Dismiss loading called");

    }

    /**
     * Chooses the same branch as applyFiltersAndInstantiateRequest but passes 1 as openCloseFilter
     * in both branches, with loadMore true so the page counter advances.
     */
    protected void loadMoreTasksUpdate() {

        WLogger.e(MelvodorTasksListFragment.this, "Load more is triggerd ");
        if (!isTasksAssigenedToMeSelected) {
            sendMyTaskRequest(1, !isOpenedFilterSelected, true);
        } else {
            sendTaskToDoRequest(1, !isOpenedFilterSelected, isOverdueFilterSelected, isUpcomingFilterSelected, true);
        }
    }

    public void showKeyBoard(View view) {
        InputMethodManager inputMethodManager = getInputManager();
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * Completes a task locally first. It queues the completion request in the offline table,
     * caches a TASK_CLOSER_COMMENT talk under TASK_COMPLETED so addOfflineTalks can mark the
     * parent closed in later lists, starts OfflineQueueService and shows the done state on the row
     * at once.
     */
    @Override
    public void sendTaskCompletionReply(TextView doneTv, ImageView doneIv, MelvodorTalkDetail talkDetail, String comment) {
        taskCompleteTV = doneTv;
        taskCompleteIV = doneIv;
        MelvodorTalkRequest request = new MelvodorTalkRequest();
        request.talkId = talkDetail.getTalkID();
        request.orgName = ((MelvodorApplication) (getContext().getApplicationContext())).getOrganization().name;
        WLogger.i(getActivity(), "10114040 talkdetail " + talkDetail.getTalkID());
        request.jSessionId = ((MelvodorApplication) (getContext().getApplicationContext())).getUserSession().getJSessionId();
        if (comment != null) {
            request.talkComment = comment;
        }
        request.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_TASK_COMPLETION);

        //For offline caching
        OfflineCache offlineCache = new OfflineCache();
        MelvodorTalkDetail closerToDisplay = new MelvodorTalkDetail();
        closerToDisplay.setTalkType(MelvodorTalkDetail.Type.TASK_CLOSER_COMMENT.getValue());
        // Without a stored user the closer talk gets an empty first name and the photo URL "NULL";
        // an empty or null comment is stored as "No comments".
        User currentUser = AppPreference.getInstance(getContext()).userPref.get();
        WooqUser offlineUser = new WooqUser();
        if (currentUser != null) {
            offlineUser.setFname(currentUser.firstName);
            offlineUser.setPhotoUrl(currentUser.imageUrl);
        } else {
            offlineUser.setFname("");
            offlineUser.setPhotoUrl("NULL");
        }
        closerToDisplay.setStoreUser(offlineUser);
        if (comment != null && !comment.isEmpty()) {
            closerToDisplay.setComment(comment);
        } else {
            closerToDisplay.setComment("No comments");
        }
        // The closer's tag is the task's tag when it is non-empty, otherwise the owner's first
        // name followed by the s_task string.
        String userNamePoss = talkDetail.getStoreUser().getFname() + getString(R.string.s_task);
        String tagToSet = talkDetail.getTagDetail() != null && talkDetail.getTagDetail().getTag() != null && !talkDetail.getTagDetail().getTag().isEmpty() ? talkDetail.getTagDetail().getTag() : userNamePoss;
        MelvodorTagDetail tagDetail = new MelvodorTagDetail();
        tagDetail.setTag(tagToSet);
        closerToDisplay.setTagDetail(tagDetail);
        closerToDisplay.isShowCommentsView = false;
        closerToDisplay.setOfflineTalk(true);
        closerToDisplay.setParentTalkId(talkDetail.getTalkID());
        // One generated id ties together the queued request and its cache row, so the queue
        // service and the cache can refer to the same completion.
        request.requestId = MelvodorUtility.getInstance().generateRequestId();
        MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).insertOfflineRequest(request);
        offlineCache.requestId = request.requestId;
        offlineCache.requestType = MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal();
        // Marks the task closed in memory right away, so a refill before the server answers still
        // shows it as closed.
        talkDetail.getTalkAction().setClose(true);
        // If serialization fails the cache row is stored without a serialized model, and
        // addOfflineTalks later fails to deserialize it; that exception is caught there and the
        // row is skipped.
        try {
            byte[] serialModel = MelvodorUtility.serialize(closerToDisplay);
            offlineCache.offlineSerialModel = serialModel;
        } catch (IOException e) {
            WLogger.e(this, e.getMessage());
        }
        MelvodorDatabaseManager.getInstance(getActivity()).getDatabaseHelper(getActivity()).insertOfflineCacheRequest(offlineCache);

        Intent offlineService = new Intent(getActivity(), OfflineQueueService.class);
        WLogger.i(getActivity(), "starting service");
        offlineService.putExtra("request", request);
        getActivity().startService(offlineService);

        taskCompleteIV.setVisibility(View.VISIBLE);
        taskCompleteIV.setImageResource(R.drawable.talk_checkbox_closed);
        taskCompleteTV.setText(getString(R.string.task_done));
        taskCompleteTV.setTextColor(Color.parseColor("#55555a"));
    }

    @Override
    public void sendConcludeOrReportAbuseRequest(MelvodorTalkDetail talkDetail, int requestType, boolean isConclued) {
        if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE) {
            if (isConclued) {
                MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
                talkRequest.isConcludeTalk = true;
                WLogger.e(MelvodorTasksListFragment.this, "Conclude Tasks is Removed");
            } else {
                // The organization is fetched from the application on first use and kept in the
                // field for later requests.
                if (organization == null) {
                    organization = ((MelvodorApplication) (getContext().getApplicationContext())).getOrganization();
                }
                MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
                talkRequest.isReportAbuseParentTalk = true;
                showLoading("In Progress", getString(R.string.reporting_talk));

                talkRequest.deviceType = 3;
                talkRequest.orgName = organization.name;
                talkRequest.jSessionId = ((MelvodorApplication) (getContext().getApplicationContext())).getUserSession().getJSessionId();
                talkRequest.talkId = talkDetail.getTalkID();
                talkRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE);
                MelvodorRequestQueclient.getInstance().adRequest(getActivity(), talkRequest, this);
            }
        }


    }


    public int getCurrentQAType() {
        return currentQAType;
    }

    public void setCurrentQAType(int currentQAType) {
        this.currentQAType = currentQAType;
    }

    /**
     * Load-more request for my tasks with the close flag true: on the view-all tab this sends
     * talkType 12 and the next offset. The flag set here makes the success path build a fresh
     * adapter.
     */
    @Override
    public void fetchMoreMyTasks() {
        fetchingLatestTalks = true;
        isMoreTaskLayoutClicked = true;
        sendMyTaskRequest(1, true, true);
    }

    /**
     * Sends the same request as fetchMoreMyTasks but leaves isMoreTaskLayoutClicked unchanged, so
     * a successful response refills the existing adapter.
     */
    public void fetchMyTask(int todoStatus) {
        fetchingLatestTalks = true;
        sendMyTaskRequest(1, true, true);
    }

    /**
     * Makes the next onResume run a full reload.
     */
    public void setRefreshRequired() {
        isRefreshRequired = true;
    }


    @Override
    public void sendRequestForContextualTasks(int filterForTaskType, boolean isAnAction, long evalId, String evalName) {
    }

    //filter bar Logic
    boolean isOverdueFilterSelected = false;
    /**
     * onCreate sets exactly one of the three tab flags from TabFilterType; when none is set both
     * send methods leave talkType at 0.
     */
    boolean isUpcomingFilterSelected = false;
    boolean isViewAllFilterSelected = false;
    /**
     * True selects the to-do branch in applyFiltersAndInstantiateRequest and loadMoreTasksUpdate;
     * together with isOpenedFilterSelected it starts on open tasks to do.
     */
    public boolean isTasksAssigenedToMeSelected = true;
    public boolean isOpenedFilterSelected = true;
    public boolean isRefreshRequired = true;

    /**
     * Only stores the flags; callers such as the filter broadcast call
     * applyFiltersAndInstantiateRequest afterwards to reload.
     */
    public void setTasksFilters(boolean isTasksAssigned, boolean isOpenFilter) {
        isTasksAssigenedToMeSelected = isTasksAssigned;
        isOpenedFilterSelected = isOpenFilter;
    }

    /**
     * Restores the list after returning from another screen by re-attaching the adapter held in
     * the field and hiding the empty alert and the fetching banner. With the default thread mode
     * it runs on the posting thread, so the event has to be posted from the main thread.
     */
    @Subscribe
    public void OnBackPress(OnBackPress event) {
        talkAlertView.setVisibility(View.INVISIBLE);
        talkEmptyAlert.setText("");

        mListView.setAdapter(taskListAdapter);
        mListView.setVisibility(View.VISIBLE);

        serverCallLayout.setVisibility(View.GONE);

    }

    // To Do tasks
    static final int TODO_TASKS_OVERDUE_OPEN = 1;
    static final int TODO_TASKS_OVERDUE_CLOSE = 2;
    static final int TODO_TASKS_UPCOMING_OPEN = 3;
    static final int TODO_TASKS_UPCOMING_CLOSE = 4;
    static final int TODO_TASKS_VIEW_ALL_OPEN = 5;
    static final int TODO_TASKS_VIEW_ALL_CLOSE = 6;

    // My tasks
    static final int MY_TASKS_OVERDUE_OPEN = 7;
    /**
     * The my-tasks codes are written as literals in sendMyTaskRequest (8, 10 and 12 for the close
     * flag; 7, 9 and 11 otherwise); changing them here means changing those literals as well.
     */
    static final int MY_TASKS_OVERDUE_CLOSE = 8;
    static final int MY_TASKS_UPCOMING_OPEN = 9;
    static final int MY_TASKS_UPCOMING_CLOSE = 10;
    static final int MY_TASKS_VIEW_ALL_OPEN = 11;
    static final int MY_TASKS_VIEW_ALL_CLOSE = 12;

    /**
     * Sets fetchingLatestTalks before sending so the load-more listener stays idle until status()
     * handles the first page.
     */
    public void fetchTaskToDo(int filterForTaskTypeOpenClose, boolean taskCloseFilter, boolean overdueFilter, boolean upcomingFilter) {
        fetchingLatestTalks = true;
        sendTaskToDoRequest(filterForTaskTypeOpenClose, taskCloseFilter, overdueFilter, upcomingFilter, false);
    }

    /**
     * Returns without sending when the application has no organization. The talkType code comes
     * from the close flag and the selected tab, and full fetches and load-more requests differ in
     * request type and the prlad page number.
     */
    private void sendTaskToDoRequest(int filterForTaskType, boolean taskCloseFilter, boolean overdueFilter, boolean upcomingFilter, boolean loadMore) {


        if (organization == null) {
            organization = ((MelvodorApplication) (getContext().getApplicationContext())).getOrganization();
            if (organization == null)
                return;
        }


        MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
        talkRequest.deviceType = 3;
        talkRequest.orgName = organization.name;

        int talkType_ = 0;
        if (taskCloseFilter && isOverdueFilterSelected) {
            talkType_ = TODO_TASKS_OVERDUE_CLOSE;
        } else if (taskCloseFilter && isUpcomingFilterSelected) {
            talkType_ = TODO_TASKS_UPCOMING_CLOSE;
        } else if (taskCloseFilter && isViewAllFilterSelected) {
            talkType_ = TODO_TASKS_VIEW_ALL_CLOSE;
        } else if (!taskCloseFilter && isOverdueFilterSelected) {
            talkType_ = TODO_TASKS_OVERDUE_OPEN;
        } else if (!taskCloseFilter && isUpcomingFilterSelected) {
            talkType_ = TODO_TASKS_UPCOMING_OPEN;
        } else if (!taskCloseFilter && isViewAllFilterSelected) {
            talkType_ = TODO_TASKS_VIEW_ALL_OPEN;
        }

        talkRequest.talkType = talkType_;
        talkRequest.talkTypeFilter = 1;


        talkRequest.taskClosefilter = taskCloseFilter;


        // A full fetch re-enables load-more and shows the pending or closed fetching text with the
        // refresh spinner; the runnable captures taskCloseFilter, so that parameter must stay
        // effectively final.
        if (!loadMore) {
            mListView.setCanLoadMore(true);
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (!taskCloseFilter) {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_pending_tasks));
                    } else {
                        serverCallLayout.setVisibility(View.VISIBLE);
                        serverCallText.setText(getString(R.string.fetching_closed_tasks));
                    }
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
            talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_TODO;

        } else {
            talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_TASK_TODO;
            // Incremented before use, so pages are numbered from 1 after a reset to 0.
            offset++;
            talkRequest.prlad = offset;
            loadingMoreTalks = true;
        }

        talkRequest.upcoming = upcomingFilter;
        talkRequest.overdue = overdueFilter;
        talkRequest.jSessionId = ((MelvodorApplication) (getContext().getApplicationContext())).getUserSession().getJSessionId();
        talkRequest.openCloseFilter = filterForTaskType;

        // Online, the returned id is recorded against the code so status() can read the right
        // stored page. Offline, the stored page for the same code is read after 250 ms and
        // status() is not involved.
        if (MelvodorUtility.getInstance().isNetworkConnected(getActivity())) {
            long requestIdentifier = MelvodorRequestQueclient.getInstance().adRequest(getActivity(), talkRequest, this);
            TalkTypeForRequests.put(requestIdentifier, talkRequest.talkType);
        } else {
            // use case to read request from db and display on screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchTaskToDoDB(talkRequest.talkType);
                }
            }, 250);

        }


    }

    /**
     * Builds the my-tasks request: the close flag and the selected tab choose a code from 7 to 12,
     * the tab flags are sent as overdue and upcoming, and the fetching text depends on
     * current_action_identifier.
     */
    private void sendMyTaskRequest(int filterForTaskTypeConcludePending, boolean viewTeamTasOrMy, boolean loadMore) {
        WLogger.e(MelvodorTasksListFragment.this, "Fetching My tasks from remote : " + filterForTaskTypeConcludePending + " , " + viewTeamTasOrMy + " , " + loadMore);
        MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
        talkRequest.deviceType = 3;
        if (organization == null) {
            organization = ((MelvodorApplication) (getContext().getApplicationContext())).getOrganization();
        }
        int talkType_ = 0;
        // Close flag with the upcoming tab gives 10; no close flag with the overdue tab gives 7.
        // These match the MY_TASKS_* constants.
        if (viewTeamTasOrMy && isOverdueFilterSelected) {
            talkType_ = 8;
        } else if (viewTeamTasOrMy && isUpcomingFilterSelected) {
            talkType_ = 10;
        } else if (viewTeamTasOrMy && isViewAllFilterSelected) {
            talkType_ = 12;
        } else if (!viewTeamTasOrMy && isOverdueFilterSelected) {
            talkType_ = 7;
        } else if (!viewTeamTasOrMy && isUpcomingFilterSelected) {
            talkType_ = 9;
        } else if (!viewTeamTasOrMy && isViewAllFilterSelected) {
            talkType_ = 11;
        }

        talkRequest.talkType = talkType_;
        talkRequest.talkTypeFilter = 1;
        talkRequest.orgName = organization.name;
        talkRequest.openCloseFilter = filterForTaskTypeConcludePending;
        talkRequest.taskClosefilter = viewTeamTasOrMy;
        talkRequest.overdue = isOverdueFilterSelected;
        talkRequest.upcoming = isUpcomingFilterSelected;
        talkRequest.jSessionId = ((MelvodorApplication) (getContext().getApplicationContext())).getUserSession().getJSessionId();
        if (!loadMore) {
            mListView.setCanLoadMore(true);
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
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
            talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_MY_TASKS;

        } else {

            talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SHOW_MORE_MY_TASKS;
            offset++;
            talkRequest.prlad = offset;
            loadingMoreTalks = true;
        }

        // Same online and offline split as sendTaskToDoRequest, but the offline path reads through
        // fetchMyTaskDB.
        if (MelvodorUtility.getInstance().isNetworkConnected(getActivity())) {
            long requestIdentifier = MelvodorRequestQueclient.getInstance().adRequest(getActivity(), talkRequest, this);
            TalkTypeForRequests.put(requestIdentifier, talkRequest.talkType);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchMyTaskDB(talkRequest.talkType);
                }
            }, 250);
        }
    }

    /**
     * Merges offline state into a parsed list in two passes. First, cached new talks that match
     * the current view are put at the top, and their video uploads may be restarted. Second,
     * cached conclusions and completions replace matching talks or mark their parent talks closed.
     */
    private void addOfflineTalks(MelvodorTalksListResponse melvodorTalksList) {
        WLogger.e(this, "Add Offline Tasks Triggerd :  ");
        ArrayList<OfflineCache> offlineTalkRequiests = MelvodorDatabaseManager.getInstance(MelvodorTasksListFragment.this.getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal());
        if (offlineTalkRequiests != null && offlineTalkRequiests.size() > 0) {
            ArrayList<MelvodorTalkDetail> offlineTalks = new ArrayList<>();
            for (int i = 0; i < offlineTalkRequiests.size(); i++) {
                try {
                    MelvodorTalkDetail offlineTalkDetail = (MelvodorTalkDetail) MelvodorUtility.deserialize(offlineTalkRequiests.get(i).offlineSerialModel);
                    // Which cached talks are shown depends on the view: the all-talks view takes
                    // every one, while the other views take only one talk type each and also
                    // require a specific currentQAType.
                    if (current_action_identifier == all_wooq_identifier) {
                        offlineTalks.add(offlineTalkDetail);
                    } else if (current_action_identifier == approvals_identifier && currentQAType == MelvodorTasksListFragment.QA_MY_TODO_TASKS && offlineTalkDetail.getTalkType() == 7) {
                        offlineTalks.add(offlineTalkDetail);
                    } else if (current_action_identifier == tasks_to_do_identifier && currentQAType == MelvodorTasksListFragment.QA_MY_TODO_TASKS && offlineTalkDetail.getTalkType() == 5) {
                        offlineTalks.add(offlineTalkDetail);
                    } else if (current_action_identifier == polls_identifier && currentQAType == MelvodorTasksListFragment.QA_OPEN_TODO && offlineTalkDetail.getTalkType() == 10) {
                        offlineTalks.add(offlineTalkDetail);
                    }
                    if (offlineTalkDetail.getAttachmentPath() != null && offlineTalkDetail.getAttachmentPath().length() > 0) {
                        if (offlineTalkDetail.getAttachmentType() == 5) {
                            EvidenceUploadRequest attachmentRequest = null;
                            // For cached talks with attachment type 5, the queued parent request
                            // supplies the upload status shown on the row; the cast is attempted
                            // only so the video details can be read, and a failed cast leaves
                            // attachmentRequest null.
                            MelvodorRequest parentReq = MelvodorDatabaseManager.getInstance(MelvodorTasksListFragment.this.getActivity()).getDatabaseHelper(getActivity()).getparentRequest(offlineTalkRequiests.get(i).requestId);
                            if (parentReq != null) {
                                offlineTalkDetail.offlineRequestStatus = parentReq.offlineRequestStatus;
                                try {
                                    attachmentRequest = (EvidenceUploadRequest) parentReq;
                                } catch (Exception e) {
                                }

                                // Compression is restarted only when no compression is already
                                // running, the parent request carries video details and its
                                // offline status is 5.
                                if (!CompressVideoService.isCompressing && attachmentRequest != null && attachmentRequest.videoDetails != null && attachmentRequest.offlineRequestStatus == 5) {
                                    Intent intent = new Intent(MelvodorTasksListFragment.this.getActivity(), CompressVideoService.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("VIDEO_DETAILS", attachmentRequest.videoDetails);
                                    intent.putExtra("VIDEO_BUNDLE", b);
                                    intent.putExtra("requestId", attachmentRequest.requestId);
                                    intent.putExtra("filePath", attachmentRequest.videoDetails.filePath);
                                    intent.putExtra("COMING_FROM", "MelvodorTalkListActivity");
                                    MelvodorTasksListFragment.this.getActivity().startService(intent);
                                }

                            }

                        }
                    }
                } catch (ClassNotFoundException e) {
                    WLogger.e(this, e.getMessage());
                } catch (IOException e) {
                    WLogger.e(this, e.getMessage());
                } catch (ClassCastException e) {
                    WLogger.e(this, e.getMessage());
                }
            }
            // Reversing before inserting at index 0 puts the cached talks at the top in reverse of
            // the database order: entries A, B, C become C, B, A followed by the server list.
            Collections.reverse(offlineTalks);
            melvodorTalksList.getTalks().addAll(0, offlineTalks);
        }
        //after adding offline talks add closedtask content as well.
        ArrayList<OfflineCache> offlineCloseTalks = new ArrayList<>();
        ArrayList<OfflineCache> talkCloseRequiests = MelvodorDatabaseManager.getInstance(MelvodorTasksListFragment.this.getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal());
        ArrayList<OfflineCache> taskCloseRequiests = MelvodorDatabaseManager.getInstance(MelvodorTasksListFragment.this.getActivity()).getDatabaseHelper(getActivity()).getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal());
        if (talkCloseRequiests != null && talkCloseRequiests.size() > 0) {
            offlineCloseTalks.addAll(talkCloseRequiests);
        }
        if (taskCloseRequiests != null && taskCloseRequiests.size() > 0) {
            offlineCloseTalks.addAll(taskCloseRequiests);
        }
        if (offlineCloseTalks.size() > 0) {
            for (OfflineCache cache : offlineCloseTalks) {
                MelvodorTalkDetail closeContent = null;
                try {
                    closeContent = (MelvodorTalkDetail) MelvodorUtility.deserialize(cache.offlineSerialModel);

                    for (MelvodorTalkDetail talkDetail : melvodorTalksList.getTalks()) {
                        // A cached closer with the same positive talk id replaces the list item in
                        // place, which keeps the list size; a cached closer whose parent id equals
                        // the item's id, like the one built by sendTaskCompletionReply, marks that
                        // item closed. Items with id 0 or below are never replaced.
                        if (talkDetail.getTalkID() > 0 && closeContent.getTalkID() == talkDetail.getTalkID()) {
                            melvodorTalksList.getTalks().set(melvodorTalksList.getTalks().indexOf(talkDetail), closeContent);
                            WLogger.i(this, "Talk Id Match");
                        } else if (talkDetail.getTalkID() == closeContent.getParentTalkId()) {
                            melvodorTalksList.getTalks().get(melvodorTalksList.getTalks().indexOf(talkDetail)).getTalkAction().setClose(true);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Turns each contextual group into a synthetic type 5 talk carrying the evaluation id and
     * name, owner, open, overdue and all counts, and creation date, plus an empty tag and action
     * object. Because these rows carry an evaluation id, clicking one routes to
     * sendRequestForContextualTasks.
     */
    private MelvodorTalksListResponse setContextualTasks(MelvodorContextualTasksGroupResponse contextualTasksGroupResponse, long loggedInUserID) {
        MelvodorTalksListResponse contextualTasksListResponse = new MelvodorTalksListResponse();

        contextualTasksListResponse.setLoggedInUserID(loggedInUserID);

        ArrayList<MelvodorTalkDetail> contextualTalks = new ArrayList<>();
        MelvodorTalkDetail contextualTask;
        for (int i = 0; i < contextualTasksGroupResponse.getContextualTasks().size(); i++) {
            contextualTask = new MelvodorTalkDetail();
            contextualTask.setEvaluationId(contextualTasksGroupResponse.getContextualTasks().get(i).getEvaluationId());
            contextualTask.setTagDetail(new MelvodorTagDetail());
            contextualTask.setStoreUser(contextualTasksGroupResponse.getContextualTasks().get(i).getOwner());
            contextualTask.setOpenCount(contextualTasksGroupResponse.getContextualTasks().get(i).getOpenCount());
            contextualTask.setOverdueCount(contextualTasksGroupResponse.getContextualTasks().get(i).getOverdueCount());
            contextualTask.setAllCount(contextualTasksGroupResponse.getContextualTasks().get(i).getAllCount());
            contextualTask.setTalkType(5);
            contextualTask.setTalkAction(new MelvodorTalkAction());
            contextualTask.setComment(getString(R.string.topic_process) + " : " + contextualTasksGroupResponse.getContextualTasks().get(i).getEvaluationName());
            contextualTask.setEvaluationName(contextualTasksGroupResponse.getContextualTasks().get(i).getEvaluationName());
            contextualTask.setCreatedDateLong(contextualTasksGroupResponse.getContextualTasks().get(i).getEvalCreatedDateLong());

            contextualTalks.add(contextualTask);

        }
        contextualTasksListResponse.setTalks(contextualTalks);
        return contextualTasksListResponse;
    }

    /**
     * Uses the application context, so the manager can be obtained for any view of the activity;
     * it needs the fragment to be attached.
     */
    public InputMethodManager getInputManager() {
        return (InputMethodManager) getActivity().getApplicationContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
     */
    public void hideSoftKeyboard(IBinder inputMethodToken) {
        WLogger.i(getActivity(), "Hiding soft key");
        InputMethodManager inputMgr = getInputManager();
        inputMgr.hideSoftInputFromWindow(inputMethodToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called by the adapter after it changes its own data; keeps the scroll position and assumes
     * taskListAdapter is not null.
     */
    @Override
    public void callNotifyDatasetChanged() {
        WLogger.i(this, "Calling notify dataset changed...");
        int saveIndex = mListView.getFirstVisiblePosition();
        taskListAdapter.notifyDataSetChanged();
        mListView.setSelection(saveIndex);
    }

    public void showLoading(String subject, String message) {

    }


    /**
     * Any task update event triggers a full reload from page 0 for the current filters.
     */
    @Subscribe
    public void onTaskUpdateEvent(TaskUpdateEvent updateEvent) {
        applyFiltersAndInstantiateRequest();
    }

    /**
     * Can be called before onCreateView, when mListView is still null, so the listener is only
     * attached once the view exists and the page is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isPageLoaded && isVisibleToUser && mListView != null) {
            mListView.setOnLoadMoreListener(new LoadMoreView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Do the work to load more items at the end of list
                    if (!fetchingLatestTalks && !loadingMoreTalks) {
                        loadMoreTasksUpdate();

                    }
                }
            });
        }
    }

    /**
     * Request code for the task detail screen; its result may trigger the refresh callback in
     * onActivityResult.
     */
    private static final int TASK_DETAIL = 1234;
}
