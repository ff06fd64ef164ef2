/*
 * Shows the contextual tasks tied to an evaluation answer, question or report. onCreate reads
 * those ids from the launching Intent and closes the screen at once when all three are zero.
 * fetchContextualTaskList sends one request through the shared request queue. mTaskListListener
 * parses the reply into contextualTaskListResponse and then fills the RecyclerView through
 * ContextualTaskListAdapter, shows the error view, or hands off to CreateTaskActivity when the
 * server reports that no task exists. A task detail result and a posted TaskUpdateEvent both
 * trigger a refetch and mark this screen's own result as needing a refresh.
 */
package com.android.melvodor.social.contextualTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.Events.TaskUpdateEvent;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.social.contextualTask.adapter.ContextualTaskListAdapter;
import com.android.melvodor.social.contextualTask.model.ContextualTaskListResponse;
import com.android.melvodor.social.contextualTask.model.ContextualTaskRequest;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ContextualTaskListActivity extends MelvodorBaseActivity implements View.OnClickListener,
        ContextualTaskListAdapter.OnTaskClick {

    /**
     * Intent extra keys written by the start helpers below and read back in onCreate; renaming one
     * means changing both sides.
     */
    private static final String EVAL_ANS_ID = "eval_ans_id";
    private static final String QUESTION_ID = "ques_id";
    private static final String REPORT_ID = "report_id";
    private static final String EVAL_PERIOD = "eval_period";
    private static final String EVAL_ID = "eval_id";

    /**
     * Request code for task detail launches from openTaskDetailPage; onActivityResult acts only on
     * results carrying it.
     */
    private final int TASK_DETAIL = 567;
    /**
     * Value of the reply's exceptionCode that the listener treats as "no task yet", answered by
     * opening the create-task screen.
     */
    private final int NO_TASK_AVAILABLE_EXCEPTION = 7;


    /**
     * Copied from the Intent in onCreate, with 0 as the default for absent extras, then reused by
     * each fetch and by the create-task handoff.
     */
    private long mEvalAnsId, mQuestionId, mReportId, mEvalId;
    private String mEvalPeriod;
    /**
     * Latest parsed list reply; stays null until a parse succeeds, and the listener picks the list
     * or the error view by whether it is null.
     */
    private ContextualTaskListResponse contextualTaskListResponse = null;

    private RecyclerView mTaskListRecyclerView;
    private View mErrorView;
    private TextView mTitle;

    /**
     * Must run after setContentView because both views are looked up in the inflated layout;
     * mTitle is filled later from the reply's evaluation name.
     */
    private void buildToolBar() {
        findViewById(R.id.back_button).setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.title);
    }

    /**
     * Builds the list request from the activity's ids plus the session id held by the application,
     * and queues it with mTaskListListener as the callback. The loading dialog shown here is
     * dismissed at the end of that listener. Called from onCreate, the refresh button, a task
     * detail result and TaskUpdateEvent.
     */
    private void fetchContextualTaskList() {
        showLoading("", getString(R.string.loading));
        ContextualTaskRequest request = new ContextualTaskRequest();
        request.deviceType = 3;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.evalAnsId = mEvalAnsId;
        request.questionId = mQuestionId;
        request.reportId = mReportId;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS_LIST;
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mTaskListListener);
    }

    /**
     * Wires up the list and error views; the adapter is not set here but only once a reply has
     * been parsed.
     */
    private void initView() {
        mErrorView = findViewById(R.id.network_error_state);
        mTaskListRecyclerView = findViewById(R.id.taskList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mTaskListRecyclerView.setLayoutManager(mLayoutManager);
        mTaskListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        findViewById(R.id.refresh_button).setOnClickListener(this);
    }

    /**
     * Handles the list reply; only status 2 gets parsed, and any other status goes straight to the
     * error view.
     */
    private MelvodorServiceCommunicationListener mTaskListListener = new MelvodorServiceCommunicationListener() {

        @Override
        public void status(long requestId, int status, long requestType, String serviceResultString) {
            if (status == 2) {
                try {
                    JSONObject result = new JSONObject(serviceResultString);
                    // getJSONObject throws JSONException when the reply has no "data" object,
                    // which sends control to the catch below.
                    contextualTaskListResponse = CoreGsonUtils.fromJson(result.getJSONObject("data").toString(), ContextualTaskListResponse.class);
                } catch (JSONException e) {
                    WLogger.e(this, e.getMessage());
                    try {
                        // No task exists yet for this context, so go straight to creating one
                        JSONObject result = new JSONObject(serviceResultString);
                        // getInt throws when exceptionCode is missing, which lands in the inner
                        // catch and falls through to the null check. Example: a reply without
                        // "data" but with exceptionCode 7 launches CreateTaskActivity with the
                        // four ids and two empty strings; any other code falls through.
                        if (result.getInt("exceptionCode") == NO_TASK_AVAILABLE_EXCEPTION) {
                            CreateTaskActivity.startCreateTaskView(ContextualTaskListActivity.this, mEvalAnsId, mQuestionId,
                                    mReportId, mEvalId, "", "");
                            // finish followed by return ends the method here, so neither the list
                            // update nor dismissLoading runs on this path.
                            finish();
                            return;
                        }
                    } catch (JSONException e1) {
                        WLogger.e(this, e1.getMessage());
                    }

                }


                // Passing this activity as the click callback routes item taps back to
                // openTaskDetailPage.
                if (contextualTaskListResponse != null) {
                    mErrorView.setVisibility(View.GONE);
                    mTaskListRecyclerView.setVisibility(View.VISIBLE);
                    mTitle.setText(contextualTaskListResponse.getTaskContext().getEvaluationName());
                    ContextualTaskListAdapter mAdapter = new ContextualTaskListAdapter(ContextualTaskListActivity.this,
                            mEvalPeriod, contextualTaskListResponse, ContextualTaskListActivity.this);
                    mTaskListRecyclerView.setAdapter(mAdapter);

                } else {
                    mErrorView.setVisibility(View.VISIBLE);
                    mTaskListRecyclerView.setVisibility(View.GONE);
                }
            } else {
                mErrorView.setVisibility(View.VISIBLE);
                mTaskListRecyclerView.setVisibility(View.GONE);
            }

            // Runs on every path except the create-task handoff, closing the dialog opened by
            // fetchContextualTaskList.
            dismissLoading();
        }
    };


    /**
     * Sets RESULT_OK with IS_REFRESH_REQ true, the same key onActivityResult reads from the task
     * detail screen, so the caller learns that the list changed. It does not finish the activity,
     * so the result is delivered whenever the screen closes.
     */
    private void sendResult() {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("IS_REFRESH_REQ", true);
        setResult(RESULT_OK, returnIntent);
    }

    /**
     * Passes only the period and the answer id, so the other ids read as 0 in onCreate; evalAnsId
     * must then be non-zero or the screen closes right away.
     */
    public static void startContextualTaskListActivity(final Activity context, String period, long evalAnsId, int result) {
        Intent intent = new Intent(context, ContextualTaskListActivity.class);
        intent.putExtra(EVAL_PERIOD, period);
        intent.putExtra(EVAL_ANS_ID, evalAnsId);
        context.startActivityForResult(intent, result);
    }

    /**
     * Same as the Activity variant, but the result goes to the fragment's onActivityResult.
     */
    public static void startContextualTaskListActivity(final Fragment fragment, String period, long evalAnsId, int result) {
        Intent intent = new Intent(fragment.getContext(), ContextualTaskListActivity.class);
        intent.putExtra(EVAL_PERIOD, period);
        intent.putExtra(EVAL_ANS_ID, evalAnsId);
        fragment.startActivityForResult(intent, result);
    }

    /**
     * Passes all ids and starts without asking for a result; FLAG_ACTIVITY_NEW_TASK lets this run
     * from a Context that is not an Activity, which Android otherwise rejects.
     */
    public static void startContextualTaskListActivity(final Context context, String period, long evalAnsId, long quesId, long reportId, long evalId) {
        Intent intent = new Intent(context, ContextualTaskListActivity.class);
        intent.putExtra(EVAL_PERIOD, period);
        intent.putExtra(EVAL_ANS_ID, evalAnsId);
        intent.putExtra(QUESTION_ID, quesId);
        intent.putExtra(REPORT_ID, reportId);
        intent.putExtra(EVAL_ID, evalId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Refetches and passes the refresh flag upward only when the task detail screen returns
     * RESULT_OK with IS_REFRESH_REQ set; any other request code or result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
// Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == TASK_DETAIL) {

            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                boolean refresh = intent.getBooleanExtra("IS_REFRESH_REQ", false);
                if (refresh) {
                    fetchContextualTaskList();
                    sendResult();
                }

            }
        }
    }

    /**
     * Back closes the screen. Refresh hides the error view and refetches, and the listener shows
     * the error view again if the fetch fails.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.refresh_button:
                mErrorView.setVisibility(View.GONE);
                fetchContextualTaskList();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contextual_task_list);
        Intent extras = getIntent();
        mEvalPeriod = extras.getStringExtra(EVAL_PERIOD);
        mEvalAnsId = extras.getLongExtra(EVAL_ANS_ID, 0);
        mQuestionId = extras.getLongExtra(QUESTION_ID, 0);
        mReportId = extras.getLongExtra(REPORT_ID, 0);
        mEvalId = extras.getLongExtra(EVAL_ID, 0);
        // The request needs at least one of these three ids; mEvalId is left out of the check
        // because the request does not send it. The return skips view setup and the fetch.
        if (mEvalAnsId == 0 && mQuestionId == 0 && mReportId == 0) {
            finish();
            return;
        }
        // Order matters: the toolbar and views must exist before fetchContextualTaskList, whose
        // listener writes to mTitle, mErrorView and mTaskListRecyclerView.
        buildToolBar();

        initView();

        fetchContextualTaskList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means TaskUpdateEvent is received only
        // while the screen is started, and each registration is undone before the next onStart.
        EventBus.getDefault().register(this);
        GAUtil.sendScreen("contextual completion status");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    /**
     * A posted TaskUpdateEvent makes this screen reload and mark its result for refresh, the same
     * as a task detail result does.
     */
    @Subscribe
    public void onTaskUpdateEvent(TaskUpdateEvent taskUpdateEvent) {
        fetchContextualTaskList();
        sendResult();
    }

    /**
     * Callback from ContextualTaskListAdapter, which builds the Intent; the TASK_DETAIL code
     * routes the result back to onActivityResult.
     */
    @Override
    public void openTaskDetailPage(Intent intent) {
        startActivityForResult(intent, TASK_DETAIL);
    }
}
