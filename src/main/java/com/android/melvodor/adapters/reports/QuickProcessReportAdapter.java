/*
 * Pages quick-access process reports into list rows. DiffUtil matches rows by processId and
 * compares their contents with equals. Each row shows the process name, highlighted when
 * mHighlightText is non-empty, and a status. For types 1 and 2 the status comes from the insight
 * text and percentages, and for every other type it comes from filled and total coverage counts.
 * Rows whose paged item is still null are cleared. Tapping a row builds InitialProps from the
 * report plus the application's session and organization data, then opens ReactFragment with them.
 */
package com.android.melvodor.adapters.reports;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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

import com.android.melvodor.data.local.entity.report.QuickAccessProcessReport;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.report.reactnative.ReactFragment;
import com.android.melvodor.report.reactnative.apimodel.InitialProps;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.ProgressWheel;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class QuickProcessReportAdapter extends PagedListAdapter<QuickAccessProcessReport, QuickProcessReportAdapter.ViewHolder> {
    /**
     * Two reports count as the same row when their processId values match. The row is then rebound
     * only when equals reports a change.
     */
    private static DiffUtil.ItemCallback<QuickAccessProcessReport> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<QuickAccessProcessReport>() {
                @Override
                public boolean areItemsTheSame(QuickAccessProcessReport oldItem, QuickAccessProcessReport newItem) {
                    return oldItem.processId == newItem.processId;
                }

                // NOTE: if you use equals, your object must properly override Object#equals()
                // Incorrectly returning false here will result in too many animations.
                @Override
                public boolean areContentsTheSame(
                        QuickAccessProcessReport oldItem, QuickAccessProcessReport newItem) {
                    return oldItem.equals(newItem);
                }
            };
    /**
     * When empty, row titles show plainly. Otherwise each matching part of the name is
     * highlighted.
     */
    private String mHighlightText;
    private Context mContext;
    public User user;
    private AppPreference appPreference;

    public QuickProcessReportAdapter(Context context) {
        super(DIFF_CALLBACK);
        mContext = context;
        appPreference = AppPreference.getInstance(context);
        // The user is read once, here. userName in navigateViewReport therefore uses this
        // snapshot, not a later preference value.
        user = appPreference.userPref.get();
    }

    /**
     * Builds the data-collection subtitle from three pieces: the periodicity label followed by "
     * |" when non-empty, the of_comparison string with the filled and total counts, and the
     * coverage name. For example, a "Daily" label with 3 of 5 gives "Daily | " plus the formatted
     * counts plus the coverage name.
     */
    private String getMiddletext(QuickAccessProcessReport report) {
        String middletext = "";
        String store_default_periodicity =MelvodorUtility.getPeriodicityType(report.periodicity,mContext);
        if (store_default_periodicity != null && store_default_periodicity.length() > 0)
            middletext += store_default_periodicity + " |";
        else
            middletext += store_default_periodicity;
        middletext += " " + mContext.getString(R.string.of_comparison, report.filledCoverages, report.totalCoverages);
        middletext += " " + MelvodorUtility.getCoverageName(report);

        return middletext;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItem returns null for placeholders not yet loaded by the paged list. Such rows are
        // cleared rather than left showing a recycled report.
        if(position>-1){
            QuickAccessProcessReport quickAccessProcessReport = getItem(position);
            if(quickAccessProcessReport!=null){
                holder.bindTo(quickAccessProcessReport);
            }else{
                holder.clear();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_row, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView topText, middleText;
        private IcoMoonIcon insightIcon;
        private ProgressWheel progress;
        private long processId;
        private String processName;
        private ProgressBar statusProgressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            statusProgressBar = itemView.findViewById(R.id.reportProgressBar);
            progress = itemView.findViewById(R.id.itemStatuscircle);
            middleText = itemView.findViewById(R.id.itemTextViewOne);
            middleText.setText(null);
            topText = itemView.findViewById(R.id.itemTitleTextView);
            insightIcon = itemView.findViewById(R.id.insightIcon);
            progress.setVisibility(View.INVISIBLE);

            // The listener is set once per holder. It looks up the current item at click time, so
            // rebinding needs no new listener.
            itemView.setOnClickListener(view -> {
                navigateToReport(view);
            });
        }

        private void navigateToReport(View view) {
            QuickProcessReportAdapter.ViewHolder holder = this;
            // getAdapterPosition is negative (NO_POSITION) while the holder is not bound to a
            // position. Such taps, and taps on unloaded items, only show a toast.
            int position = holder.getAdapterPosition();
            if (position >= 0) {
                QuickAccessProcessReport quickAccessProcessReport  = getItem(position);
                if (quickAccessProcessReport != null) {
                    holder.navigateViewReport(quickAccessProcessReport);
                } else {
                    ToastUtil.showShortToast("Couldn't open report!");
                }
            } else {
                ToastUtil.showShortToast("Couldn't open report!");
            }
        }

        private void bindTo(QuickAccessProcessReport report) {
            // Keeps the bound report's id and name on the holder.
            this.processId = report.processId;
            this.processName = report.processName;
            if (TextUtils.isEmpty(mHighlightText)) {
                topText.setText(report.processName);
            } else {
                topText.setText(
                        MelvodorUtility.makeTextHighlight(
                                report.processName, mHighlightText, mContext.getResources().getColor(R.color.text_highlight_color)));
            }
            // Process types 1 and 2 are audits and checklists; all others are shown as data collection
            switch (report.pType) {
                case 1:
                case 2:
                    setAuditAndCheckListReportData(report);
                    break;
                default:
                    setDataCollectionReportData(report);
            }
        }

        /**
         * Restores the blank placeholder state: no title or subtitle, hidden icon, and an empty,
         * invisible progress wheel.
         */
        void clear(){
            topText.setText(null);
            middleText.setText(null);
            insightIcon.setVisibility(View.GONE);
            progress.setProgress(0, 0);
            progress.setVisibility(View.INVISIBLE);
            itemView.invalidate();
            topText.invalidate();
            middleText.invalidate();
            middleText.invalidate();
            topText.invalidate();
            insightIcon.invalidate();
        }

        public void navigateViewReport(QuickAccessProcessReport processReport) {
            WLogger.d(this, "Inside navigateViewReport & processReport:" + processReport);

            // Type 4 reports always open with insight COMPLETION. This changes the report object
            // held by the paged list itself.
            if (processReport.pType == 4) {
                processReport.insight = "COMPLETION";
            }
            String baseUrl = MelvodorUtility.getInstance().getMelvodorUrl(mContext);
            String logoUrl;
            Long userId;
            String jSessionId;
            String userName;
            // Any missing application, organization, session or user value ends in a
            // NullPointerException. That case sends an analytics event and returns without opening
            // the report.
            try {
                logoUrl = MelvodorUtility.getInstance().getResolvedUrl(((MelvodorApplication) mContext.getApplicationContext()).getOrganization().logoUrl, mContext, null, false);
                userId = ((MelvodorApplication)mContext.getApplicationContext()).userSession.getStoreUserId();
                // Strips the cookie prefix, so "JSESSIONID=abc" becomes "abc".
                jSessionId = ((MelvodorApplication)mContext.getApplicationContext()).userSession.getJSessionId().replace("JSESSIONID=", "");
                userName = user.storeDisplayName;
            } catch (NullPointerException ex) {
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "reports_database_instance_null");
                return;
            }
            // Arguments are positional and must follow the InitialProps constructor's order.
            InitialProps initialProps = new InitialProps(processReport.processId, processReport.processName, processReport.insight,
                    processReport.periodicity, processReport.coverage, processReport.periodicityObj,baseUrl, processReport.isAllowMultiple,
                    processReport.isRepeat, processReport.pType, jSessionId, userName, 1, logoUrl, userId);
            Bundle bundle = new Bundle();
            // The whole InitialProps is passed as one JSON string, and the coverage name travels
            // as a separate key.
            bundle.putString("initialProps", CoreGsonUtils.toJson(initialProps));
            bundle.putString("coverage", MelvodorUtility.getCoverageName(processReport,mContext));
            WLogger.d(this, "Called startReactNative");
            ReactFragment.startReactNative(itemView, mContext, 1, bundle);
        }

        void setAuditAndCheckListReportData(QuickAccessProcessReport quickAccess) {
            // Rows with no insight, or with the literal text "null", clear the icon, text and
            // progress and return early.
            if(TextUtils.isEmpty(quickAccess.insight) || quickAccess.insight.equalsIgnoreCase("null")) {
                middleText.setText(null);
                insightIcon.setVisibility(View.GONE);
                progress.setProgress(0, 0);
                progress.setVisibility(View.INVISIBLE);
                return;
            }
            // Reaching here means the insight is present, so the wheel, icon and subtitle are
            // shown and the status bar is hidden.
            progress.setVisibility(View.VISIBLE);
            statusProgressBar.setVisibility(View.INVISIBLE);
            insightIcon.setVisibility(View.VISIBLE);
            middleText.setVisibility(View.VISIBLE);

            // A primary percentage of -1 is shown as yet to be filled, with the icon hidden. It
            // takes priority over whatever insight text is set.
            if (quickAccess.primaryInsightPercentage == -1) {
                insightIcon.setVisibility(View.GONE);
                middleText.setText(R.string.yet_to_be_filled);
                // The neutral color is used for unfilled and all-well states. The other color is
                // used for low completion or compliance.
                insightIcon.setTextColor(Color.parseColor("#8b8b8b"));
                middleText.setTextColor(Color.parseColor("#8b8b8b"));
            } else if (quickAccess.insight.equalsIgnoreCase("ALLFINE")) {
                insightIcon.setText("ed04");
                middleText.setText(R.string.all_well);
                insightIcon.setTextColor(Color.parseColor("#8b8b8b"));
                middleText.setTextColor(Color.parseColor("#8b8b8b"));
            } else if (quickAccess.insight.equalsIgnoreCase("COMPLETION")) {
                insightIcon.setText("ed50");
                middleText.setText(mContext.getString(R.string.low_completion, quickAccess.primaryInsightPercentage));
                insightIcon.setTextColor(Color.parseColor("#f60101"));
                middleText.setTextColor(Color.parseColor("#f60101"));
            } else {
                insightIcon.setText("ed50");
                middleText.setText(mContext.getString(R.string.low_compliance, quickAccess.primaryInsightPercentage));
                insightIcon.setTextColor(Color.parseColor("#f60101"));
                middleText.setTextColor(Color.parseColor("#f60101"));
            }
            // Turns the percentage into a fraction and an arc in degrees. For example, 75 becomes
            // 0.75 and 270 degrees.
            if (quickAccess.completionPercentage != 0) {
                double completionRate = quickAccess.completionPercentage / 100.0;
                progress.setProgress((int) (360.0 * completionRate), completionRate);
            } else {
                progress.setProgress(0, 0);
            }
        }

        /**
         * Starts from the coverage subtitle in the neutral color with the icon hidden, so a
         * recycled row loses any earlier warning.
         */
        void setDataCollectionReportData(QuickAccessProcessReport quickAccess) {
            middleText.setText(getMiddletext(quickAccess));
            middleText.setVisibility(View.VISIBLE);
            middleText.setTextColor(Color.parseColor("#8b8b8b"));
            progress.setVisibility(View.VISIBLE);
            statusProgressBar.setVisibility(View.INVISIBLE);
            insightIcon.setVisibility(View.GONE);
            if (quickAccess.totalCoverages >= 0) {
                progress.setVisibility(View.VISIBLE);
                statusProgressBar.setVisibility(View.INVISIBLE);
                // With no filled coverages the row shows yet to be filled and an empty wheel.
                if (quickAccess.filledCoverages != 0) {
                    // The fraction is filled over total. For example, 6 of 8 gives 0.75 and a
                    // 270-degree arc, and the subtitle from getMiddletext is kept.
                    double completionRate = (double) quickAccess.filledCoverages / (double) quickAccess.totalCoverages;
                    progress.setProgress((int) (360.0 * completionRate), completionRate);

                    // At half or less, the subtitle is replaced by the low-completion warning. The
                    // percentage is truncated, so 1 of 3 gives 0.333 and shows 33, and 2 of 8
                    // gives 25.
                    if (completionRate <= 0.5) {
                        insightIcon.setText("ed50");
                        insightIcon.setVisibility(View.VISIBLE);
                        middleText.setText(mContext.getString(R.string.low_completion, (int) (completionRate * 100)));
                        insightIcon.setTextColor(Color.parseColor("#f60101"));
                        middleText.setTextColor(Color.parseColor("#f60101"));
                    }
                } else {
                    insightIcon.setVisibility(View.GONE);
                    middleText.setText(R.string.yet_to_be_filled);
                    insightIcon.setTextColor(Color.parseColor("#8b8b8b"));
                    middleText.setTextColor(Color.parseColor("#8b8b8b"));
                    progress.setProgress(0, 0);
                }
            }
        }
    }
}
