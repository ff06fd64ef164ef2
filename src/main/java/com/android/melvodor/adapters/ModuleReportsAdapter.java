/*
 * Shows a paged list of module reports in a RecyclerView, one row per report with its name and
 * either a circular progress wheel or a status progress bar. The paging library supplies items
 * through getItem, and DIFF_CALLBACK lets it match old and new rows so only changed rows are
 * redrawn. onCreateViewHolder inflates each row and wires its click, onBindViewHolder fills the
 * row or clears it for a placeholder, and a click opens the detail screen for that row's module.
 * The context passed to the constructor is used both for resources and for launching that screen.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.ModuleReportDetailActivity;
import com.android.melvodor.data.local.entity.report.ModuleReport;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.ProgressWheel;
import com.melvodor.wooqertalk.R;

public class ModuleReportsAdapter extends PagedListAdapter<ModuleReport,ModuleReportsAdapter.ViewHolder> {

    private Context mContext;
    private String mHighlightText;

    /**
     * Two reports are the same row when their moduleId values are equal. Their contents are then
     * compared with equals, so a changed progress on the same module rebinds that row instead of
     * replacing it.
     */
    private static DiffUtil.ItemCallback<ModuleReport> DIFF_CALLBACK = new DiffUtil.ItemCallback<ModuleReport>() {
        @Override
        public boolean areItemsTheSame(ModuleReport oldReport, ModuleReport newReport) {
            return oldReport.moduleId.equals(newReport.moduleId);
        }

        @Override
        public boolean areContentsTheSame(ModuleReport oldReport, ModuleReport newReport) {
            return oldReport.equals(newReport);
        }
    };

    public ModuleReportsAdapter(Context context) {
        super(DIFF_CALLBACK);

        this.mContext = context;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        ModuleReport report = getItem(position);
        if(report != null)
        {
            viewHolder.bindTo(report);
        }
        else
        {
            // Null defines a placeholder item
            viewHolder.clear();
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_list_row, parent, false);

        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView moduleName;
        private ProgressWheel progress;
        private ProgressBar statusProgressBar;

        private String moduleNameStr;
        private long moduleId;


        public ViewHolder(View itemView) {
            super(itemView);
            moduleName = itemView.findViewById(R.id.itemTitleTextView);
            progress = itemView.findViewById(R.id.itemStatuscircle);
            // New rows start with the wheel hidden and the bar shown, which is the same state
            // clear sets for a row with no data.
            progress.setVisibility(View.INVISIBLE);
            statusProgressBar = itemView.findViewById(R.id.reportProgressBar);
            statusProgressBar.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(view -> {
                // NO_POSITION means the row is no longer tied to adapter data, for example after
                // it was removed or before layout runs, so the click is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ModuleReport item = getItem(position);
                // Placeholder rows have no report to open
                if (item == null) {
                    return;
                }
                ModuleReportDetailActivity.startModuleReportDetailActivity(mContext, item.moduleId, item.name);
            });
        }

        private void bindTo(ModuleReport item)
        {
            // With no highlight text, the name is shown as is. Otherwise the matching part of the
            // name is drawn in the highlight colour.
            if( TextUtils.isEmpty(mHighlightText) )
            {
                moduleName.setText(item.name);
            }
            else
            {
                moduleName.setText(MelvodorUtility.makeTextHighlight(item.name, mHighlightText, mContext.getResources().getColor(R.color.text_highlight_color)));
            }

            // A percentage of -1 marks a report with no known progress, so the status bar is shown
            // instead of the wheel.
            if( item.progressPercentage != -1 )
            {
                progress.setVisibility(View.VISIBLE);
                statusProgressBar.setVisibility(View.INVISIBLE);

                // The cast comes before the division, so this is not integer division. For
                // example, 45 becomes 0.45, and 0.45 times 360 gives 162, which is passed to the
                // wheel along with the fraction.
                double percent = (double) item.progressPercentage/100;
                Double pc = percent*360;
                progress.setProgress(pc.intValue(), percent);
            } else {
                // A recycled holder can reach this branch after showing another row's wheel, so
                // the wheel is reset before it is hidden.
                progress.resetCount();
                progress.setVisibility(View.INVISIBLE);
                statusProgressBar.setVisibility(View.VISIBLE);
            }

            moduleNameStr = item.name;
            moduleId = item.id;
        }

        void clear()
        {
            // Each view that bindTo sets is emptied, because placeholders arrive in recycled
            // holders that may still show an earlier report.
            moduleName.setText(null);
            progress.resetCount();
            progress.setVisibility(View.INVISIBLE);
            statusProgressBar.setVisibility(View.VISIBLE);
            progress.invalidate();
            moduleName.invalidate();

        }
    }
}
