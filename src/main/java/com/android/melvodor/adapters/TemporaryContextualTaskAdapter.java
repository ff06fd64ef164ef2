/*
 * Binds a list of ContextualTaskTemporary items to simple rows that each show a task title and a
 * store user name. The list is kept by reference, not copied, so any change to it needs a notify
 * call from its owner before it shows. Holders only cache the two text views, and onBindViewHolder
 * fills them per position.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.model.ContextualTaskTemporary;
import com.melvodor.wooqertalk.R;

import java.util.List;

public class TemporaryContextualTaskAdapter extends RecyclerView.Adapter<TemporaryContextualTaskAdapter.TempTaskViewHolder> {

    Context mContext;
    List<ContextualTaskTemporary> taskTemporaryList;

    public TemporaryContextualTaskAdapter(Context mContext, List<ContextualTaskTemporary> taskTemporaryList) {
        this.mContext = mContext;
        this.taskTemporaryList = taskTemporaryList;
    }

    @Override
    public int getItemCount() {
        return taskTemporaryList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TempTaskViewHolder holder, int position) {
        ContextualTaskTemporary temporary = taskTemporaryList.get(position);
        holder.title.setText(temporary.talkTitle);
        // Drops the first three characters of the name, so "abcdef" shows as "def". A name shorter
        // than three characters throws StringIndexOutOfBoundsException.
        holder.storeUser.setText(temporary.storeUserName.substring(3));
    }

    @NonNull
    @Override
    public TempTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.temp_contextual_task_layout, parent, false);
        return new TempTaskViewHolder(view);
    }

    public class TempTaskViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView storeUser;

        public TempTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.taskTitle);
            storeUser = itemView.findViewById(R.id.taskUsers);
        }
    }
}
