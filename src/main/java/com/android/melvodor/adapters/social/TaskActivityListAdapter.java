/*
 * Shows one RecyclerView row per TaskAssigneeInfo, built on BaseRecyclerAdapter, which this class
 * supplies only with an item layout, an item holder and a count. The header and footer hooks
 * return null or 0 and bind nothing. Each row reads its taskAsigneeDetailList as an ordered chain.
 * The first entry is shown as the assignee, the last as the current reassignee, and the number of
 * entries in between as a badge. Tapping the reassign block opens a dialog whose
 * TaskActivityListInnerAdapter lists that same chain handoff by handoff.
 */
package com.android.melvodor.adapters.social;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.social.TaskAssigneeInfo;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class TaskActivityListAdapter extends BaseRecyclerAdapter {

    /**
     * The constructor replaces this empty list with the caller's list reference, so getItemsCount
     * and binding read the caller's list directly.
     */
    private List<TaskAssigneeInfo> taskActivityList = new ArrayList<>();

    public TaskActivityListAdapter(Context context, List<TaskAssigneeInfo> taskActivityList) {
        super(context);

        this.taskActivityList = taskActivityList;
    }

    @Override
    protected ItemHolder getItemHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    protected HeaderHolder getHeaderHolder(View headerView) {
        return null;
    }

    @Override
    protected FooterHolder getFooterHolder(View footerView) {
        return null;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.task_activity_row;
    }

    @Override
    protected int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getItemsCount() {
        return taskActivityList.size();
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder holder, int position) {

    }

    @Override
    public void onBindViewFooterHolder(FooterHolder footerHolder, int position) {

    }

    @Override
    public void onBindViewItemHolder(ItemHolder holder, int position) {
        // The cast relies on getItemHolder, which only returns ItemViewHolder.
        bindActivityViewHolder((ItemViewHolder) holder, position);
    }

    private void bindActivityViewHolder(ItemViewHolder holder, int position) {
        holder.setView(taskActivityList.get(position));
    }


    /**
     * Looks up the row's views once, when the holder is created, so setView only sets text,
     * colour, visibility and a click listener.
     */
    private class ItemViewHolder extends ItemHolder {
        private ImageView userImage;
        private TextView userName;
        private TextView userRole;
        private TextView taskStatus;
        private TextView lastReasigneeName;
        private TextView lastReasigneeRole;
        private TextView reassignCount;
        private RelativeLayout reassignCountRound,exitPopup;
        private ConstraintLayout reassignHeirarchy;
        private View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.defProfilePic);
            userName = itemView.findViewById(R.id.userName);
            userRole = itemView.findViewById(R.id.role);
            taskStatus =  itemView.findViewById(R.id.status);
            lastReasigneeName = itemView.findViewById(R.id.toUser);
            lastReasigneeRole = itemView.findViewById(R.id.toUserRole);
            reassignCount = itemView.findViewById(R.id.reassignCount);
            reassignCountRound = itemView.findViewById(R.id.reassignCountRound);
            exitPopup = itemView.findViewById(R.id.exitPopup);
            reassignHeirarchy = itemView.findViewById(R.id.reassignHeirarchy);
        }



        private void onReassignClick(View view){
            showReassignmentHistory();
        }


        /**
         * Builds a new Dialog on each tap. The row comes from getAdapterPosition at tap time
         * rather than at bind time, so the dialog lists the detail entries of the row the holder
         * shows now.
         */
        private void showReassignmentHistory(){
            Dialog reassignmentHistory = new Dialog(mContext);
            RecyclerView recyclerView;
            TaskActivityListInnerAdapter taskActivityListInnerAdapter = new TaskActivityListInnerAdapter(mContext, taskActivityList.get(getAdapterPosition()).taskAsigneeDetailList);
            reassignmentHistory.setContentView(R.layout.view_activity_inner_popup);
            recyclerView = reassignmentHistory.findViewById(R.id.listview);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(taskActivityListInnerAdapter);
            // getWindow is used after setContentView so the dialog spans the screen width while
            // its height follows the list content.
            reassignmentHistory.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            reassignmentHistory.setCancelable(true);

            reassignmentHistory.show();

            // The exit view belongs to the dialog's content layout, so it is looked up on the
            // dialog, and its listener dismisses only this dialog instance.
            reassignmentHistory.findViewById(R.id.exitInnerPopup).setOnClickListener(view -> reassignmentHistory.dismiss());

        }

        /**
         * Element 0 of taskAsigneeDetailList is read before any size check, so each
         * TaskAssigneeInfo bound here needs at least one detail entry.
         */
        public void setView(TaskAssigneeInfo taskActivity) {
            userName.setText(taskActivity.taskAsigneeDetailList.get(0).getFirstName() + " " + taskActivity.taskAsigneeDetailList.get(0).getLastName());
            userRole.setText(taskActivity.taskAsigneeDetailList.get(0).getOrganizationRole());
            taskStatus.setText(taskActivity.taskCompletionStatus);

            // Any status other than "pending", in any letter case, is drawn in status_green,
            // including an empty status.
            taskStatus.setTextColor(taskActivity.taskCompletionStatus.equalsIgnoreCase("pending") ?
                    mContext.getResources().getColor(R.color.red_color) : mContext.getResources().getColor(R.color.status_green));

            // Example with 5 entries: entry 0 is shown as the assignee, entry 4 inside the to_user
            // string, and the badge reads "3" for entries 1 to 3 with its circle visible. With 2
            // entries the badge text is "0" and its circle is hidden. With 1 entry the whole
            // reassign block is gone.
            int assignedToListSize = taskActivity.taskAsigneeDetailList.size();
            // Both branches set visibility because row views are recycled. A click listener left
            // from an earlier bind stays attached, but a GONE block cannot be tapped.
            if(assignedToListSize == 0 || assignedToListSize == 1)
                reassignHeirarchy.setVisibility(View.GONE);
            else {
                lastReasigneeName.setText(mContext.getString(R.string.to_user, taskActivity.taskAsigneeDetailList.get(assignedToListSize - 1).getFirstName()
                        + " " + taskActivity.taskAsigneeDetailList.get(assignedToListSize - 1).getLastName()));
                lastReasigneeRole.setText(taskActivity.taskAsigneeDetailList.get(assignedToListSize - 1).getOrganizationRole());
                // Subtracting 2 leaves out the first and last entries, which are already shown by
                // name.
                reassignCount.setText("" + (taskActivity.taskAsigneeDetailList.size() - 2));
                reassignHeirarchy.setOnClickListener(view -> onReassignClick(view));
                reassignHeirarchy.setVisibility(View.VISIBLE);
            }


                    // Uses the same size as the badge text, so the circle is visible only when the
                    // badge would read 1 or more.
                    if(assignedToListSize<=2){
                        reassignCountRound.setVisibility(View.GONE);
                    } else {
                        reassignCountRound.setVisibility(View.VISIBLE);
                    }

        }
    }
}
