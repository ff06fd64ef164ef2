/*
 * Shows a paged list of strings as tappable rows. About 300 ms after a tap, it reports the tapped
 * row's adapter position, not the string itself, to ListAdapterInteractionListener.onItemSelected.
 */
package com.android.melvodor.adapters.process;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;

public class AutoCompletionAdapter extends PagedListAdapter<String, AutoCompletionAdapter.ViewHolder> {


    /**
     * Strings have no separate id, so identity and content are both plain equality. A changed
     * string is therefore diffed as one removal plus one insertion.
     */
    private static DiffUtil.ItemCallback<String> DIFF_CALLBACK = new DiffUtil.ItemCallback<String>() {
        @Override
        public boolean areItemsTheSame(@NonNull String oldObject, @NonNull String newObject) {
            return oldObject.equals(newObject);
        }

        @Override
        public boolean areContentsTheSame(@NonNull String oldObject,
                                          @NonNull String newObject) {
            return oldObject.equals(newObject);
        }
    };

    private ArrayList<String> adapterList = new ArrayList<>();
    private Context mContext;
    private ListAdapterInteractionListener listAdapterInteractionListener;

    public AutoCompletionAdapter(Context context, ListAdapterInteractionListener listAdapterInteractionListener) {
        super(DIFF_CALLBACK);
        mContext = context;
        this.listAdapterInteractionListener = listAdapterInteractionListener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ans_text.setText(getItem(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_ans_adapter_view, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView ans_text;

        public ViewHolder(View itemView) {
            super(itemView);
            ans_text = (TextView) itemView.findViewById(R.id.ans_text);
            ans_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report is posted to a Handler on the current thread's Looper and runs
                    // 300 ms later. The position is read only when the Runnable runs, not at tap
                    // time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                    // If the row was removed or the holder unbound during the delay, the position
                    // is NO_POSITION and nothing is reported.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listAdapterInteractionListener.onItemSelected(getAdapterPosition());
                        }
                    },300);
                }
            });
        }
    }

}
