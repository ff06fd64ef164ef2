/*
 * Lists the temporary tasks for a question or a submission. startContextualTaskListActivity packs
 * the two ids and the name into extras; onCreate reads them back, finishes at once when both ids
 * are zero, and otherwise sets the title, shows the progress bar and subscribes to the
 * repository's getTemporaryTasks. Results are handled on the main thread: a non-empty list fills
 * the RecyclerView, while an empty list or an error shows a toast and finishes. The subscription
 * is disposed automatically at ON_DESTROY.
 */
package com.android.melvodor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.adapters.TemporaryContextualTaskAdapter;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.util.ToastUtil;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class TemporaryContextualTaskActivity extends AppCompatActivity {
    /**
     * The starter and onCreate must use the same extra keys; renaming one breaks the hand-off.
     */
    private static final String QUESTION_ID = "ques_id";
    private static final String QUESTION_NAME = "ques_name";
    private static final String SUBMISSION_ID = "submission_id";
    private long questionId;
    private String questionName;
    private long submissionId;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporary_contextual_task);
        Intent intent = getIntent();
        // An absent extra reads as 0L, the value that the check below treats as "no id".
        questionId = intent.getLongExtra(QUESTION_ID,0L);
        submissionId = intent.getLongExtra(SUBMISSION_ID,0L);
        questionName = intent.getStringExtra(QUESTION_NAME);
        // The screen closes only when both ids are zero; for example, questionId 0 with
        // submissionId 7 still loads.
        if(questionId==0L && submissionId==0L){
            finish();
            return;
        }
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        progressBar = findViewById(R.id.progress_bar);
        recyclerView = findViewById(R.id.tempTaskList);
        // The title comes straight from the extra and may be null when the caller passes no name.
        TextView toolbarTitle = findViewById(androidx.media.R.id.title);
        toolbarTitle.setText(questionName);
        // The spinner stays visible until showTasks or showFetchError hides it.
        progressBar.setVisibility(View.VISIBLE);
        // Fetch on the io scheduler, deliver on the main thread, dispose on destroy
        ((FlowableSubscribeProxy) TalkRepository.getInstance(TemporaryContextualTaskActivity.this).getTemporaryTasks(questionId,submissionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))))
                .subscribe((Consumer<List>) taskList-> showTasks(taskList),(Consumer<Throwable>) err-> showFetchError(err));
    }
    /**
     * Builds the intent with the same keys that onCreate reads; context must be able to start an
     * activity.
     */
    public static void startContextualTaskListActivity(Context context, long questionId, String questionName, long submissionId){
        Intent intent = new Intent(context,TemporaryContextualTaskActivity.class);
        intent.putExtra(QUESTION_ID,questionId);
        intent.putExtra(SUBMISSION_ID,submissionId);
        intent.putExtra(QUESTION_NAME,questionName);
        context.startActivity(intent);
    }
    /**
     * Receives the raw list exactly as the repository emits it; adapter and layout manager are
     * created only when data is present.
     */
    private void showTasks(List tasks){
        // An empty result is handled like a failure: it shows a toast, hides the spinner and
        // closes the screen.
        if(tasks.isEmpty()){
            ToastUtil.showShortToast("No task found");
            progressBar.setVisibility(View.GONE);
            finish();
        }else {
            // The RecyclerView becomes visible only on this path.
            TemporaryContextualTaskAdapter temporaryContextualTaskAdapter = new TemporaryContextualTaskAdapter(TemporaryContextualTaskActivity.this,tasks);
            recyclerView.setLayoutManager(new LinearLayoutManager(TemporaryContextualTaskActivity.this));
            recyclerView.setAdapter(temporaryContextualTaskAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * The throwable is not logged or shown; the user only sees a generic toast before the screen
     * closes.
     */
    private void showFetchError(Throwable throwable){
        ToastUtil.showShortToast("Unable to fetch tasks");
        progressBar.setVisibility(View.GONE);
        finish();
    }
}
