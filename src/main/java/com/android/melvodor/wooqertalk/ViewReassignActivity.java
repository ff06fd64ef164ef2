package com.android.melvodor.wooqertalk;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.adapters.social.TaskActivityListAdapter;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.melvodor.wooqertalk.R;

/**
 * Shows the reassignment history and completion count for a MelvodorTalkDetail passed in the
 * "reassignment_activity" extra.
 */
public class ViewReassignActivity extends AppCompatActivity {
    RecyclerView rvAcitvityList;
    RelativeLayout emptyActivityLayout;
    TextView completedStat;
    TextView toolbarTitle;
    TextView backButton;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity_popup);

        rvAcitvityList = (RecyclerView) findViewById(R.id.listview);
        completedStat = (TextView) findViewById(R.id.completed_stat);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        backButton = (TextView) findViewById(R.id.back_button);
        emptyActivityLayout = (RelativeLayout) findViewById(R.id.empty_activity_layout);
        backButton.setOnClickListener(this::onBackClick);
        // Without this extra the toolbar keeps the title from the layout.
        if(getIntent().hasExtra("activity_title")){
            String title = getIntent().getStringExtra("activity_title");
            toolbarTitle.setText(title);
        }

        if (getIntent().hasExtra("reassignment_activity")) {
            // The extra under this key must be a non-null MelvodorTalkDetail, because the cast and
            // the next line depend on it.
            MelvodorTalkDetail melvodorTalkDetail = (MelvodorTalkDetail) getIntent().getSerializableExtra("reassignment_activity");
            if (melvodorTalkDetail.getReassignmentActivityList() != null && melvodorTalkDetail.getReassignmentActivityList().size() > 0) {
                TaskActivityListAdapter taskActivityListAdapter = new TaskActivityListAdapter(this,
                        melvodorTalkDetail.getReassignmentActivityList());
                // Completed over completed plus pending. With 3 completed and 2 pending this reads
                // "3 /5 ", then the string. Both store-user lists must be non-null here.
                completedStat.setText(melvodorTalkDetail.getCompletedStoreUsersList().size() + " /" +
                        (melvodorTalkDetail.getPendingStoreUsersList().size() + melvodorTalkDetail.getCompletedStoreUsersList().size()) + " "
                        + getString(R.string.completed_this_task));

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rvAcitvityList.setLayoutManager(linearLayoutManager);
                // Fixed size tells RecyclerView that adapter changes do not resize it, which skips
                // relayout of the list bounds.
                rvAcitvityList.setHasFixedSize(true);
                rvAcitvityList.setAdapter(taskActivityListAdapter);
            } else {
                // An empty or null activity list shows 0/0 even if the store-user lists have
                // entries.
                emptyActivityLayout.setVisibility(View.VISIBLE);
                rvAcitvityList.setVisibility(View.GONE);
                completedStat.setText("0/0 "
                        + getString(R.string.completed_this_task));
            }
        } else {
            // Without the extra the screen shows the same empty state as an empty list.
            emptyActivityLayout.setVisibility(View.VISIBLE);
            rvAcitvityList.setVisibility(View.GONE);
            completedStat.setText("0/0 "
                    + getString(R.string.completed_this_task));
        }

    }

}
