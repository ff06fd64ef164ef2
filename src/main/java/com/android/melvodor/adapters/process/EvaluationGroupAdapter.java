/*
 * Lists evaluation groups from a paged list, colouring each row's border by its position and
 * showing the group name and code. Tapping a row navigates to the evaluation_group destination,
 * using the Navigation controller found from the clicked view. The group's code and name travel in
 * a Bundle. Placeholder rows that are not loaded yet are left as they are rather than bound.
 */
package com.android.melvodor.adapters.process;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.melvodor.wooqertalk.R;

public class EvaluationGroupAdapter extends PagedListAdapter<EvaluationGroup,EvaluationGroupAdapter.ViewHolder> {

    /**
     * Rows are the same item when groupId matches, and EvaluationGroup.equals decides whether the
     * bound row must be redrawn.
     */
    private static DiffUtil.ItemCallback<EvaluationGroup> DIFF_CALLBACK = new DiffUtil.ItemCallback<EvaluationGroup>() {
        @Override
        public boolean areItemsTheSame(@NonNull EvaluationGroup oldObject, @NonNull EvaluationGroup newObject) {
            return oldObject.groupId == newObject.groupId;
        }

        @Override
        public boolean areContentsTheSame(@NonNull EvaluationGroup oldObject,
                                          @NonNull EvaluationGroup newObject) {
            return oldObject.equals(newObject);
        }
    };

    private Context mContext;
    private ListAdapterInteractionListener listAdapterInteractionListener;

    public EvaluationGroupAdapter(Context mContext, ListAdapterInteractionListener listAdapterInteractionListener) {
        super(DIFF_CALLBACK);
        this.mContext = mContext;
        this.listAdapterInteractionListener = listAdapterInteractionListener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItem returns null for a placeholder whose page has not loaded. It also asks the paged
        // list to load around this position.
        EvaluationGroup groupItem = getItem(position);
        if (groupItem != null) {
            holder.bindTo(groupItem,position);
        } else {
            holder.clear();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its root layout_ attributes are not turned into
        // layout params. RecyclerView supplies defaults when it attaches the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.process_group_item,null);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView groupName;
        TextView groupCode;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            groupName = (TextView) itemView.findViewById(R.id.groupName);
            groupCode =(TextView) itemView.findViewById(R.id.groupCode);
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time; NO_POSITION means the holder is no
                    // longer bound to a row.
                    int groupPos = getAdapterPosition();
                    if (groupPos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A placeholder at that position yields null, and the click then does nothing.
                    EvaluationGroup evalGroup = getItem(groupPos);
                    if (evalGroup == null) {
                        return;
                    }
                    Bundle evalGroupDetails = new Bundle();
                    evalGroupDetails.putString("EvaluationGroupCode", evalGroup.groupCode);
                    evalGroupDetails.putString("EvaluationGroupName", evalGroup.groupName);
                    Navigation.findNavController(view).navigate(R.id.evaluation_group, evalGroupDetails);

                }
            });

        }

        public void bindTo(EvaluationGroup evalGroup, int pos) {

            // Backgrounds cycle every four rows by bind position: 0 green, 1 blue, 2 yellow, 3
            // light green. For example, position 6 gives 6 % 4 = 2 and the yellow border.
            int checkPos = pos % 4;

            if (checkPos == 0) {
                this.itemView.setBackgroundResource(R.drawable.process_green_group_border);
            } else if (checkPos == 1) {
                this.itemView.setBackgroundResource(R.drawable.process_blue_group_border);
            } else if (checkPos == 2) {
                this.itemView.setBackgroundResource(R.drawable.process_yellow_group_border);
            } else {
                this.itemView.setBackgroundResource(R.drawable.process_light_green_group_border);
            }

            // A null code clears the text but leaves whatever visibility the holder's previous
            // bind set.
            if(evalGroup.groupCode == null){
                groupCode.setText(null);
            }else {
                // A code equal to "2147483647", the text of Integer.MAX_VALUE, is hidden with
                // INVISIBLE so the row keeps its layout space. The text is still set.
                if(evalGroup.groupCode.equalsIgnoreCase(String.valueOf(Integer.MAX_VALUE))){
                    groupCode.setVisibility(View.INVISIBLE);
                } else {
                    groupCode.setVisibility(View.VISIBLE);
                }
                groupCode.setText(evalGroup.groupCode);
            }
            groupName.setText(evalGroup.groupName);
        }

        public void clear() {
            // Only redraws are requested here; text, visibility and background keep whatever the
            // last bind set.
            groupCode.invalidate();
            groupName.invalidate();
        }

    }
}
