/*
 * Binds paged ProcessReport items into list rows, showing each report's title (optionally
 * highlighted), an insight or completion line, an icon and a progress wheel. The paging library
 * feeds items through DIFF_CALLBACK and onBindViewHolder, which sends each loaded item to
 * ViewHolder.bindTo. bindTo then picks the audit/checklist layout or the data-collection layout by
 * pType. Tapping a row packs the report and session details into a JSON bundle and hands it to
 * ReactFragment.startReactNative. The user read once in the constructor and mHighlightText are
 * shared by every row.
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

import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.report.reactnative.ReactFragment;
import com.android.melvodor.report.reactnative.apimodel.InitialProps;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.ProgressWheel;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class ProcessReportAdapter extends PagedListAdapter<ProcessReport, ProcessReportAdapter.ViewHolder> {


    private Context mContext;
    /**
     * When non-empty, bindTo draws each title with this text highlighted; when null or empty,
     * plain titles are shown.
     */
    private String mHighlightText;
    private AppPreference appPreference;
    /**
     * Loaded once at construction, so navigateViewReport sends the storeDisplayName of the user
     * stored when the adapter was built.
     */
    public User user;

    public ProcessReportAdapter(Context mContext) {
        // DIFF_CALLBACK is static and is set when the class loads, so it is already non-null here
        // even though it is declared below.
        super(DIFF_CALLBACK);
        this.mContext = mContext;
        appPreference = AppPreference.getInstance(mContext);
        user = appPreference.userPref.get();
    }

    /**
     * To check weather any two adapter values  are same or not
     */
    private static DiffUtil.ItemCallback<ProcessReport> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ProcessReport>() {
                @Override
                public boolean areItemsTheSame(ProcessReport data1, ProcessReport data2) {
                    // Two reports with the same processId count as one row, so a reloaded report
                    // updates its existing row rather than being removed and inserted.
                    return data1.processId == data2.processId;
                }

                @Override
                public boolean areContentsTheSame(ProcessReport data1, ProcessReport data2) {
                    // When this returns false for the same processId, the row is rebound with the
                    // new data.
                    return data1.equals(data2);

                }
            };

    /**
     * Builds the data-collection subtitle from periodicity, filled/total coverage counts and
     * coverage name. For example, periodicity text "Weekly" gives "Weekly | " followed by the
     * R.string.of_comparison text and then the coverage name. The " |" separator is added only
     * when the periodicity text is non-null and non-empty.
     */
    private String getMiddletext(ProcessReport data) {
        String midText;
        String periodicityType = MelvodorUtility.getPeriodicityType(data.periodicity, mContext);
        midText = periodicityType != null && periodicityType.length() > 0 ? (periodicityType + " |") : periodicityType;
        midText += " " + mContext.getString(R.string.of_comparison, data.filledCoverages, data.totalCoverages);
        midText += " " + MelvodorUtility.getCoverageName(data);
        return midText;
    }


    /*Pager List Adapter Basic Functionality*/
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The local name shadows the user field; it holds the report at this position, or null
        // while that page is still loading.
        ProcessReport user = getItem(position);
        if (user != null) {
            holder.bindTo(user);
        } else {
            // Null defines a placeholder item - PagedListAdapter automatically
            // invalidates this row when the actual object is loaded from the
            // database.
            holder.clear();
        }
    }

    @Override
    @NonNull
    public ProcessReportAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_list_row, parent, false));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView topText;
        private TextView middleText;
        private ProgressWheel progress;
        private  IcoMoonIcon insightIcon;
        private ProgressBar statusProgressBar;
        private long processId;
        private String processName;

        public ViewHolder(View itemView) {
            super(itemView);

            statusProgressBar = itemView.findViewById(R.id.reportProgressBar);
            progress = itemView.findViewById(R.id.itemStatuscircle);

            middleText = itemView.findViewById(R.id.itemTextViewOne);
            middleText.setText(null);
            topText = itemView.findViewById(R.id.itemTitleTextView);
            insightIcon = itemView.findViewById(R.id.insightIcon);
            // The wheel stays hidden until one of the set...ReportData methods makes it visible
            // for a report that has data.
            progress.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // getAdapterPosition returns NO_POSITION while the row is being removed or its
                // position is pending a layout pass, so the click is ignored then.
                if (position == RecyclerView.NO_POSITION)
                    return;
                navigateViewReport(getItem(position));
            });
        }

        private void bindTo(ProcessReport data) {
                // The holder keeps the id and name of the report it last showed.
                this.processId = data.processId;
                this.processName = data.processName;
            if (TextUtils.isEmpty(mHighlightText))
                topText.setText(data.processName);
            else
                topText.setText(MelvodorUtility.makeTextHighlight(data.processName, mHighlightText, mContext.getResources().getColor(R.color.text_highlight_color)));

            // pType 1 and 2 are audit and checklist reports
            if (data.pType == 1 || data.pType == 2)
                setAuditAndCheckListReportData(data);
            else
                setDataCollectionReportData(data);
        }

        /**
         * Only requests redraws; the texts and icons set by an earlier bindTo remain until the row
         * is bound to a loaded item.
         */
        void clear() {
            itemView.invalidate();
            topText.invalidate();
            middleText.invalidate();
            middleText.invalidate();
            topText.invalidate();
            insightIcon.invalidate();
        }


        /*Complete functionality  InitialProps   for
                React Fragment initialization, Bundle send through initialProps */
        public void navigateViewReport(ProcessReport data) {
            // Setting insight on the item itself means the React screen for pType 4 always
            // receives "COMPLETION", and this object keeps that value afterwards.
            if (data.pType == 4) {
                data.insight = "COMPLETION";
            }
            String baseUrl = MelvodorUtility.getInstance().getMelvodorUrl(mContext);
            String logoUrl, token;
            Long userId;
            String storeId;

            // All organization, session and user lookups share this block. A null anywhere in them
            // sends an analytics event and returns without opening the report.
            try {

                logoUrl =MelvodorUtility.getInstance().getResolvedUrl(((MelvodorApplication) mContext.getApplicationContext()).getOrganization().logoUrl, mContext, null, false);
                userId = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getStoreUserId();
                // Only the session value after the "JSESSIONID=" prefix is passed, so
                // "JSESSIONID=abc" becomes "abc".
                token = ((MelvodorApplication) mContext.getApplicationContext()).userSession.getJSessionId().replace("JSESSIONID=", "");
                 storeId = user.storeDisplayName;
            } catch (NullPointerException e) {
                // db instance null exception
                FirebaseAnalyticsHelper.sendCustomEvents(mContext, "reports_database_instance_null");
                return;
            }

            int organisationId = 1;
            InitialProps props = new InitialProps(data.processId, data.processName,
                    data.insight, data.periodicity,
                    data.coverage,
                    data.periodicityObj,
                    baseUrl,
                    data.isAllowMultiple,
                    data.isRepeat,
                    data.pType,
                    token,
                    storeId,
                    organisationId,
                    logoUrl, userId);
            // The React side receives the props serialized as JSON under "initialProps" and the
            // resolved coverage name under "coverage".
            Bundle bundle = new Bundle();
            bundle.putString("initialProps", CoreGsonUtils.toJson(props));
            bundle.putString("coverage", MelvodorUtility.getCoverageName(data,mContext));
            ReactFragment.startReactNative(itemView, mContext, 1, bundle);

        }


        /**
         * Fills a row for pType 1 or 2 from its insight and primaryInsightPercentage and drives
         * the wheel from completionPercentage, which is read as 0–100.
         */
        void setAuditAndCheckListReportData(ProcessReport data) {
            // An empty insight, or the literal text "null", clears the insight text, icon and
            // wheel, then returns.
            if (TextUtils.isEmpty(data.insight) || data.insight.equalsIgnoreCase("null")) {
                progress.setProgress(0, 0);
                progress.setVisibility(View.INVISIBLE);
                insightIcon.setVisibility(View.GONE);
                middleText.setText(null);
                return;
            }
            progress.setVisibility(View.VISIBLE);
            statusProgressBar.setVisibility(View.INVISIBLE);
            insightIcon.setVisibility(View.VISIBLE);
            middleText.setVisibility(View.VISIBLE);
            // A primaryInsightPercentage of -1 shows the yet-to-be-filled text with no icon,
            // whatever the insight says.
            if (data.primaryInsightPercentage == -1) {
                insightIcon.setVisibility(View.GONE);
                middleText.setText(R.string.yet_to_be_filled);
                insightIcon.setTextColor(Color.parseColor("#8b8b8b"));
                middleText.setTextColor(Color.parseColor("#8b8b8b"));
            } else {
                // "ALLFINE" shows the all-well text. Any other insight shows the percentage as low
                // completion ("COMPLETION") or low compliance, using the alert color.
                if (data.insight.equalsIgnoreCase("ALLFINE")) {
                    insightIcon.setText("ed04");
                    middleText.setText(R.string.all_well);
                    insightIcon.setTextColor(Color.parseColor("#8b8b8b"));
                    middleText.setTextColor(Color.parseColor("#8b8b8b"));
                } else {
                    if (data.insight.equalsIgnoreCase("COMPLETION")) {
                        insightIcon.setText("ed50");
                        middleText.setText(mContext.getString(R.string.low_completion, data.primaryInsightPercentage));
                    } else {
                        insightIcon.setText("ed50");
                        middleText.setText(mContext.getString(R.string.low_compliance, data.primaryInsightPercentage));
                    }
                    insightIcon.setTextColor(Color.parseColor("#f60101"));
                    middleText.setTextColor(Color.parseColor("#f60101"));
                }
            }
            // For example, completionPercentage 75 gives 360 * 0.75 = 270 degrees and a fraction
            // of 0.75. Dividing by 100.0 as a double keeps values below 100 from truncating to 0.
            if (data.completionPercentage != 0)
                progress.setProgress((int) (360 * (data.completionPercentage / (double) (100))), (data.completionPercentage / (double) (100)));
            else
                progress.setProgress(0, 0);
        }

        /**
         * Fills a row for every pType other than 1 and 2. It starts from the periodicity/coverage
         * subtitle and replaces it when the filled count is zero or the completion is at most
         * half.
         */
        void setDataCollectionReportData(ProcessReport data) {

            middleText.setText( getMiddletext(data));
            middleText.setVisibility(View.VISIBLE);
            middleText.setTextColor(Color.parseColor("#8b8b8b"));
            progress.setVisibility(View.VISIBLE);
            statusProgressBar.setVisibility(View.INVISIBLE);
            insightIcon.setVisibility(View.GONE);
            // When totalCoverages is negative, the subtitle and visible wheel set above are left
            // unchanged.
            if (data.totalCoverages >= 0) {
                progress.setVisibility(View.VISIBLE);
                statusProgressBar.setVisibility(View.INVISIBLE);
                if (data.filledCoverages != 0) {
                    // Dividing as a double keeps the fraction: 3 filled of 8 gives 0.375 instead
                    // of the integer result 0.
                    double completion = data.filledCoverages / (double) data.totalCoverages;
                    progress.setProgress((int) (360 * completion), completion);
                    // Continuing the example, 0.375 draws 135 degrees and, being at most 0.5,
                    // shows the icon and the low-completion text with 37. A completion above 0.5
                    // keeps the subtitle.
                    if (completion <= 0.5) {
                        insightIcon.setText("ed50");
                        insightIcon.setVisibility(View.VISIBLE);
                        middleText.setText(mContext.getString(R.string.low_completion, (int) (completion * 100)));
                        insightIcon.setTextColor(Color.parseColor("#f60101"));
                        middleText.setTextColor(Color.parseColor("#f60101"));
                    }
                } else {
                    // With nothing filled, the wheel is reset to zero and the yet-to-be-filled
                    // text replaces the subtitle.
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
