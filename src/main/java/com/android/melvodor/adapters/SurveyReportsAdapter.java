/*
 * Pages survey reports into a RecyclerView and turns each report into a row with its name and a
 * circular progress indicator. A PagedListAdapter uses the diff callback to match reports by
 * survey id and to detect changed contents when new pages arrive. Rows bind by position, and
 * positions that are not yet loaded come back as null placeholders and are only invalidated. A row
 * tap builds a SurveyModel from the report and opens the survey detail screen with it.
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

import com.android.melvodor.DetailedSurveyReport.SurveyDetailActivity;
import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.model.SurveyModel;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.ProgressWheel;
import com.melvodor.wooqertalk.R;

public class SurveyReportsAdapter extends PagedListAdapter<MobileSurveyReport, SurveyReportsAdapter.ViewHolder> {

    /**
     * Reports count as the same row when their survey ids are equal, and as unchanged when the
     * whole objects are equal.
     */
    private static DiffUtil.ItemCallback<MobileSurveyReport> DIFF_CALLBACK = new DiffUtil.ItemCallback<MobileSurveyReport>() {
        @Override
        public boolean areItemsTheSame(MobileSurveyReport oldItem, MobileSurveyReport newItem) {
            return oldItem.surveyId.equals(newItem.surveyId);
        }

        @Override
        public boolean areContentsTheSame(MobileSurveyReport oldItem, MobileSurveyReport newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Used for highlight colors and to start the detail activity from a row tap.
     */
    private Context mContext;

    public SurveyReportsAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MobileSurveyReport item = getItem(position);
        if (item != null) {
            holder.bindTo(item);
        } else {
            // Null defines a placeholder item - PagedListAdapter will automatically
            // invalidate
            holder.clear();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the views of one report row plus the name and id of the report last bound to it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView moduleName;
        private ProgressWheel progress;
        private ProgressBar reportProgressBar;
        private String surveyName;
        private long surveyId;

        public ViewHolder(View itemView) {
            super(itemView);
            progress = (ProgressWheel) itemView.findViewById(R.id.itemStatuscircle);
            moduleName = (TextView) itemView.findViewById(R.id.itemTitleTextView);
            reportProgressBar = (ProgressBar) itemView.findViewById(R.id.reportProgressBar);

            // This progress bar stays hidden; progress is drawn by the wheel.
            reportProgressBar.setVisibility(View.GONE);

            // The report is looked up again at tap time, so a tap on a still-loading placeholder
            // does nothing.
            itemView.setOnClickListener(view -> {
                MobileSurveyReport SurveyReport = getItem(getAdapterPosition());
                if (SurveyReport == null) {
                    return;
                }
                SurveyModel Survey = new SurveyModel();

                Survey.setSurveyName(SurveyReport.surveyName);
                Survey.setSurveyId(SurveyReport.surveyId);
                Survey.setFrequency(SurveyReport.frequency);

                // Starts the detail screen from the adapter's context with the survey's name, id
                // and frequency.
                mContext.startActivity(SurveyDetailActivity.getIntent(mContext, Survey));
            });
        }

        private void bindTo(MobileSurveyReport item){

            // A non-empty highlight text makes the matching part of the name show in the highlight
            // color.
            if (TextUtils.isEmpty(mHighlightText)) {
                moduleName.setText(item.surveyName);
            } else {
                moduleName.setText(MelvodorUtility.makeTextHighlight(item.surveyName, mHighlightText, mContext.getResources().getColor(R.color.text_highlight_color)));
            }

            progress.setVisibility(View.VISIBLE);

            int value = 0;

            double percentage = 0;

            // If either count is zero, the angle and fraction both stay 0.
            if (item.assignedCount != 0 && item.takenCount != 0) {

                // The fraction taken is mapped to an angle out of 360 and capped at a full circle.
                // For example, 3 taken of 4 assigned gives 0.75 and 270, while 5 of 4 gives 1.25,
                // which is capped to 1.0 and 360.
                percentage = (double) item.takenCount / (double) item.assignedCount;

                value = (int) (360 * (percentage > 1.0 ? 1.0 : percentage));
            }

            // The same cap applies to the fraction passed next to the angle.
            progress.setProgress(value, percentage > 1.0 ? 1.0 : percentage);

            surveyName = item.surveyName;
            surveyId = item.surveyId;
        }

        /**
         * Placeholder rows are only redrawn; their text and progress keep whatever was bound
         * before.
         */
        void clear(){
            progress.invalidate();
            moduleName.invalidate();
        }

    }

    /**
     * Search text to highlight in report names; empty or null means names are shown as they are.
     */
    private String mHighlightText;

}
