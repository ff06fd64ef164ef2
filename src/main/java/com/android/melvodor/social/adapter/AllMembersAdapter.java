/*
 * RecyclerView adapter for the member list opened by AllMembersActivity. onCreateViewHolder
 * inflates an item_all_members row and wraps it in AllMembersViewHolder, which looks up the row's
 * image, name, role and divider views once. onBindViewHolder passes each holder of that type to
 * bindData.
 */
package com.android.melvodor.social.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvodor.wooqertalk.R;

public class AllMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Override
    public int getItemCount() {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets the parent's layout params, and passes false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_members, parent, false);
        return new AllMembersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check guards the cast, so a holder of another type is skipped rather than throwing.
        if (holder instanceof AllMembersViewHolder) {
            ((AllMembersViewHolder) holder).bindData();
        }
    }

    public class AllMembersViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImageView;
        private TextView userNameLabel;
        private TextView userRoleLabel;
        private View divider;

        /**
         * Finds the row's child views once per holder, so binding a recycled row does not repeat
         * the lookups.
         */
        public AllMembersViewHolder(@NonNull View itemView) {
            super(itemView);
            userImageView = (ImageView) itemView.findViewById(R.id.item_all_members_user_image);
            userNameLabel = (TextView) itemView.findViewById(R.id.item_all_members_name_label);
            userRoleLabel = (TextView) itemView.findViewById(R.id.item_all_members_role_label);
            divider = itemView.findViewById(R.id.item_all_members_divider);
        }

        public void bindData() {

        }
    }
}
