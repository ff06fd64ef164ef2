/*
 * Lists a task's reassignment chain as handoffs. Row i pairs entry i of the given
 * TaskAsigneeDetail list (the giver) with entry i+1 (the receiver), so n entries give n-1 rows.
 * Only the first row shows the giver's picture, name, role and vertical arrow. Later rows hide
 * these and show a top connecting line, since their giver is the previous row's receiver. The
 * bottom line, highlighter and reassign icon show on every row except the last.
 * TaskActivityListAdapter creates this adapter inside its history dialog.
 */
package com.android.melvodor.adapters.social;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.social.TaskAsigneeDetail;
import com.melvodor.wooqertalk.R;

import java.util.List;

public class TaskActivityListInnerAdapter extends BaseRecyclerAdapter {

    /**
     * Stored by reference. The row count and the visibility checks in ItemViewHolder both read
     * this list.
     */
    private List<TaskAsigneeDetail> taskAssigneeList;

    public TaskActivityListInnerAdapter(Context context, List<TaskAsigneeDetail> taskAssigneeList) {
        super(context);

        this.taskAssigneeList = taskAssigneeList;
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
        return R.layout.task_activity_inner_row;
    }

    @Override
    protected int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getItemsCount() {
        // One row per adjacent pair: 4 entries give 3 rows, at indices 0 to 2.
        return taskAssigneeList.size()-1;
    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder holder, int position) {

    }

    @Override
    public void onBindViewFooterHolder(FooterHolder footerHolder, int position) {

    }

    @Override
    public void onBindViewItemHolder(ItemHolder holder, int position) {
        bindActivityViewHolder((ItemViewHolder) holder, position);
    }

    private void bindActivityViewHolder(ItemViewHolder holder, int position) {
        // The whole list and the index are passed because a row reads both entry position and
        // entry position + 1.
        holder.setView(taskAssigneeList,position);
    }


    private class ItemViewHolder extends ItemHolder {
        private ImageView userImage, reassignHeirarchyVertical, lineVerBottom, lineVerTop, userImage2, reassignIcon;
        private ConstraintLayout reassignHighligher ;

        private TextView userName;
        private TextView userRole;
        private TextView nextReasigneeName;
        private TextView nextReassigneeRole;
        private RelativeLayout exitPopup;
        private View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.defProfilePic);
            userName = itemView.findViewById(R.id.userName);
            userRole = itemView.findViewById(R.id.role);
            nextReasigneeName = itemView.findViewById(R.id.reassigneeName);
            nextReassigneeRole = itemView.findViewById(R.id.reassigneeRole);
            reassignHeirarchyVertical = itemView.findViewById(R.id.arrow_heighrarcy_ver);
            lineVerTop = itemView.findViewById(R.id.line_ver_top);
            lineVerBottom = itemView.findViewById(R.id.line_ver_bottom);
            reassignHighligher = itemView.findViewById(R.id.reassign_highlighter);
            reassignIcon = itemView.findViewById(R.id.ic_reassign);
            exitPopup = itemView.findViewById(R.id.exitInnerPopup);

        }


        /**
         * Rows run from 0 to size - 2, so position + 1 reaches the last entry at most.
         */
        public void setView(List<TaskAsigneeDetail> taskAsigneeList,int position) {

                userName.setText(taskAsigneeList.get(position).getFirstName() + " " + taskAsigneeList.get(position).getLastName());
                userRole.setText(taskAsigneeList.get(position).getOrganizationRole());

            // Any exception thrown here is ignored, and the two reassignee views keep whatever
            // text they held before.
            try {
                nextReasigneeName.setText(taskAsigneeList.get(position + 1).getFirstName() + " " + taskAsigneeList.get(position + 1).getLastName());
                nextReassigneeRole.setText(taskAsigneeList.get(position + 1).getOrganizationRole());
            } catch (Exception e) {}



            // These checks use getAdapterPosition instead of the position argument. Each check
            // sets visibility on both sides because a recycled row still carries the previous
            // row's state.
            if(getAdapterPosition() == 0) {
                    lineVerTop.setVisibility(View.GONE);
                    userImage.setVisibility(View.VISIBLE);
                    userName.setVisibility(View.VISIBLE);
                    userRole.setVisibility(View.VISIBLE);
                    reassignHeirarchyVertical.setVisibility(View.VISIBLE);
            } else {
                lineVerTop.setVisibility(View.VISIBLE);
            }

            // With 4 entries, row 2 matches size - 2 and hides the bottom connector, highlighter
            // and icon, while rows 0 and 1 show them.
            if(getAdapterPosition() == taskAssigneeList.size()-1 || getAdapterPosition() == taskAssigneeList.size()-2) {
                lineVerBottom.setVisibility(View.GONE);
                reassignHighligher.setVisibility(View.GONE);
                reassignIcon.setVisibility(View.GONE);

            } else {
                lineVerBottom.setVisibility(View.VISIBLE);
                reassignHighligher.setVisibility(View.VISIBLE);
                reassignIcon.setVisibility(View.VISIBLE);
            }


            // Hides the giver details on later rows. Row 0 turns them back on in the first check,
            // so together the two checks cover row 0 and every later row.
            if(getAdapterPosition()>0){

                userImage.setVisibility(View.GONE);
                userName.setVisibility(View.GONE);
                userRole.setVisibility(View.GONE);
                reassignHeirarchyVertical.setVisibility(View.GONE);
            }

        }
    }
}
