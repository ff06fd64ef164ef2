/*
 * Declares a task-list fragment that acts both as a service response listener and as the callback
 * interface of TaskListAdapter. Like other MelvodorServiceCommunicationListener implementations,
 * it would receive request results through status(). The adapter-facing methods cover fetching
 * more tasks, sending completion replies, conclude or report-abuse requests, contextual task
 * requests and dataset refreshes. In the shown code, each of these methods has an empty body.
 */
package com.android.melvodor.social;

import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.social.adapter.TaskListAdapter;
import com.cloay.stunningrefreshloadmoredemo.widgets.LoadMoreView;

public class MelvodorTasksListFragmentV1 extends Fragment implements MelvodorServiceCommunicationListener, TaskListAdapter.TaskListAdapterInterface {
    private static final int TASK_DETAIL = 1234;
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;
    /**
     * State for the task list: a fetch-in-progress flag, a stub for the task view and the
     * load-more list, which is public so callers can reach it.
     */
    boolean fetchingLatestTalks;
    ViewStub viewStubTask;
    public LoadMoreView mListView;
    private TaskListAdapter taskListAdapter;

    /**
     * Creates the fragment and attaches an empty arguments Bundle, so getArguments() returns a
     * Bundle rather than null.
     */
    public static MelvodorTasksListFragmentV1 newInstance(String param1, String param2) {
        MelvodorTasksListFragmentV1 fragment = new MelvodorTasksListFragmentV1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void status(long requestId, int status, long requestType, String message) {

    }

    @Override
    public void fetchMoreMyTasks() {

    }

    @Override
    public void sendTaskCompletionReply(TextView meChip, ImageView arrowView, MelvodorTalkDetail melvodorTalkDetail, String replyData) {

    }

    @Override
    public void sendConcludeOrReportAbuseRequest(MelvodorTalkDetail latestTalkDetail, int eventId, boolean success) {

    }

    @Override
    public void sendRequestForContextualTasks(int type, boolean refresh, long storeUserProjectDetailId, String groupType) {

    }

    @Override
    public void callNotifyDatasetChanged() {

    }
}
