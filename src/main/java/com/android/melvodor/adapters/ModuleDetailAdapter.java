/*
 * Shows one row per chapter with a circular progress wheel, the chapter name, the total time, and
 * visit and download counts with plural-aware labels. setResultList swaps in the caller's list and
 * redraws every row, and onBindViewHolder reads from that list by position.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.model.ChapterModel;
import com.android.melvodor.views.ProgressWheel;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class ModuleDetailAdapter extends RecyclerView.Adapter<ModuleDetailAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setResultList is called.
     */
    private List<ChapterModel> contentList = new ArrayList<>();
    private Context context;

    public ModuleDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }

    /**
     * Keeps the given list itself, not a copy; notifyDataSetChanged rebinds every visible row.
     */
    public void setResultList(List<ChapterModel> contentList) {
        this.contentList = contentList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChapterModel object = contentList.get(position);
        // Progress is taken as a whole percentage: intValue drops any fraction, and the wheel gets
        // both degrees and the fraction. Example: 75 becomes 0.75 and 270 degrees, and 100 becomes
        // a full 360.
        double progress = (double) (object.getProgress().intValue()) / (double) 100;
        holder.progress.setProgress((int) (360 * progress), progress);
        holder.chapterName.setText(object.getChapterName());
        holder.totalTime.setText(object.getTotalTime());
        holder.visits.setText(String.valueOf(object.getVisits()));
        // getQuantityString picks the plural form for the count, so 1 visit and 5 visits can get
        // different label words.
        holder.visitTitle.setText(context.getResources().getQuantityString(R.plurals.visit_plurals, object.getVisits()));
        holder.downloads.setText(String.valueOf(object.getDownloads()));
        holder.downloadTitle.setText(context.getResources().getQuantityString(R.plurals.download_plurals, object.getDownloads()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, so onBindViewHolder reads
        // resources through the RecyclerView's context.
        context = parent.getContext();
        // Inflating against the parent with attachToRoot false applies the row's XML layout params
        // and leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_detail_report_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ProgressWheel progress;
        private TextView chapterName;
        private TextView totalTime;
        private TextView visits;
        private TextView downloads;
        private TextView visitTitle;
        private TextView downloadTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            progress = (ProgressWheel) itemView.findViewById(R.id.progress);
            chapterName = (TextView) itemView.findViewById(R.id.chapterName);
            totalTime = (TextView) itemView.findViewById(R.id.totalTime);
            visits = (TextView) itemView.findViewById(R.id.visits);
            visitTitle = (TextView) itemView.findViewById(R.id.visitTitle);
            downloads = (TextView) itemView.findViewById(R.id.downloads);
            downloadTitle = (TextView) itemView.findViewById(R.id.downloadTitle);
        }
    }

}
