/*
 * Shows a paged list of coverage submissions, one row per item, with an optional store section
 * label and a status line for each row. The paging library diffs each new page against the old one
 * with DIFF_CALLBACK, then calls onBindViewHolder, which hands the item to ViewHolder.bindTo. Two
 * pieces of state shape each bind: coverageStoreType picks which rows get a section label, and
 * isMultiRecord picks how the submission status is shown. Both are set through setters that do not
 * refresh the list, so a change shows up only on rows bound after it. A row click looks up the
 * item at the holder's current position and passes it to the interaction listener.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.CoverageSelectionFragment;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.submission.CoverageSubmission;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.model.evaluation.CoverageItem;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.melvodor.wooqertalk.R;

public class EvaluationCoverageListAdapter extends PagedListAdapter<CoverageSubmission, EvaluationCoverageListAdapter.ViewHolder> {


    /**
     * Row 0 gets the "you are at" label with a divider, and row 1 gets the "near you" label.
     */
    public static final int STORE_YOU_ARE_AT = 1;
    /**
     * Only row 0 gets a label, "near you".
     */
    public static final int STORE_NEAR_SORTED = 2;
    /**
     * This has the same value as coverageStoreType's default, so rows get no label until another
     * type is set.
     */
    private static final int NON_STORE = 0;
    /**
     * Two submissions are the same row when their coverage ids compare equal with ==. A row is
     * redrawn when equals reports a change.
     */
    private static DiffUtil.ItemCallback<CoverageSubmission> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<CoverageSubmission>() {
                @Override
                public boolean areItemsTheSame(CoverageSubmission oldSubmission, CoverageSubmission newSubmission) {
                    // Items are identified by their coverage id
                    return oldSubmission.evaluationCoverage.coverageId == newSubmission.evaluationCoverage.coverageId;
                }

                @Override
                public boolean areContentsTheSame(CoverageSubmission oldSubmission,
                                                  CoverageSubmission newSubmission) {
                    // NOTE: if you use equals, your object must properly override Object#equals()
                    // Incorrectly returning false here will result in too many animations.
                    return oldSubmission.equals(newSubmission);
                }
            };
    public boolean isStoreCoordinateExists;
    private Context mContext;
    private ListAdapterInteractionListener listAdapterInteractionListener;
    private int coverageStoreType = 0;
    /**
     * When this is true, only the saved state gets status text. Every other state hides the status
     * line.
     */
    public boolean isMultiRecord = false;

    public EvaluationCoverageListAdapter(Context context,
                                         ListAdapterInteractionListener interactionListener) {
        super(DIFF_CALLBACK);
        mContext = context;
        listAdapterInteractionListener = interactionListener;
    }

    /**
     * Rows already on screen keep their old status display until they are bound again.
     */
    public void setCoverageRelatedInformations(boolean isStoreCoordinateExists, boolean isMultiRecord) {
        WLogger.e(this, "setCoverageRelatedInformations Triggerd - " + isMultiRecord + " , " + isStoreCoordinateExists);
        this.isStoreCoordinateExists = isStoreCoordinateExists;
        this.isMultiRecord = isMultiRecord;
    }

    public void setCoverageStoreType(int type) {
        WLogger.e(this, "Coverage Type is  - " + type);
        coverageStoreType = type;
    }

    /**
     * getItem returns null for a placeholder that is not loaded yet. That row is cleared instead
     * of bound.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CoverageSubmission item = getItem(position);
        if (item != null) {
            holder.bindTo(item, position, coverageStoreType);
        } else {
            holder.clear();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.evaluation_coverage, parent, false), mContext);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private IcoMoonIcon tick;
        private TextView statusView, coverageNameView;
        private EvaluationCoverage mEvaluationCoverage;
        private Context mContext;
        private TextView storeHeader;
        private View divider;

        public ViewHolder(View view, Context context) {
            super(view);
            mContext = context;
            statusView = view.findViewById(R.id.status);
            coverageNameView = view.findViewById(R.id.coverage_name);
            tick = view.findViewById(R.id.tick);
            storeHeader = view.findViewById(R.id.store_header);
            divider = view.findViewById(R.id.divider);

            // The listener is set once per holder. It reads getAdapterPosition at click time, so a
            // recycled holder reports the item it shows now, not the one it was created for.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listAdapterInteractionListener.onItemSelected(getItem(getAdapterPosition()));
                }
            });
        }

        /**
         * Holders are reused, so each branch below sets both the label and the divider visibility.
         * Otherwise a reused row 0 could carry its "you are at" label to row 7. For example, with
         * STORE_YOU_ARE_AT, row 1 shows "near you" with no divider and row 5 shows neither.
         */
        public void bindTo(CoverageSubmission coverageSubmission, int position, int coverageStoreType) {

            if (coverageStoreType == STORE_YOU_ARE_AT) {
                if (position == 0) {
                    storeHeader.setVisibility(View.VISIBLE);
                    storeHeader.setAllCaps(true);
                    storeHeader.setText(R.string.you_are_at);
                    divider.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    storeHeader.setVisibility(View.VISIBLE);
                    storeHeader.setAllCaps(true);
                    storeHeader.setText(R.string.near_you);
                    divider.setVisibility(View.GONE);
                } else {
                    storeHeader.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } else if (coverageStoreType == STORE_NEAR_SORTED) {
                if (position == 0) {
                    storeHeader.setVisibility(View.VISIBLE);
                    storeHeader.setAllCaps(true);
                    storeHeader.setText(R.string.near_you);
                    divider.setVisibility(View.GONE);
                } else {
                    storeHeader.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            } else {
                storeHeader.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            mEvaluationCoverage = coverageSubmission.evaluationCoverage;

            // Only the filled state shows the tick and changes the text colour, so both are reset
            // first. A reused row then does not keep them from an earlier bind.
            tick.setVisibility(View.INVISIBLE);
            statusView.setTextColor(Color.BLACK);
            int status = CoverageSelectionFragment.getSubmissionStatus(coverageSubmission.submissionRecordId,
                    coverageSubmission.clientSubmissionTime, coverageSubmission.clientStartTime);
            WLogger.e(this, "Submission Status - " + status);

            // The status text stays empty for the not-filled state and for any status that matches
            // none of the branches below.
            String statusText = "";

            // For a single record, not filled hides the status. Filled shows the tick and a
            // coloured label. Saved (not submitted) and queued (submitted) show plain labels.
            if (!isMultiRecord) {

                if (status == MelvodorSubmission.submissionStatusNotFilled) {
                    statusView.setVisibility(View.GONE);
                } else if (status == MelvodorSubmission.submissionStatusFilled) {
                    statusText = mContext.getResources().getString(R.string.filled);
                    tick.setVisibility(View.VISIBLE);
                    statusView.setTextColor(Color.parseColor("#7ed321"));
                    statusView.setVisibility(View.VISIBLE);
                } else if (status == MelvodorSubmission.submissionStatusNotSubmitted) {
                    statusText = mContext.getResources().getString(R.string.saved);
                    statusView.setVisibility(View.VISIBLE);
                } else if (status == MelvodorSubmission.submissionStatusSubmitted) {
                    statusText = mContext.getResources().getString(R.string.queued);
                    statusView.setVisibility(View.VISIBLE);
                }
            } else {
                if (status == MelvodorSubmission.submissionStatusNotSubmitted) {
                    statusText = mContext.getResources().getString(R.string.saved);
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }
            // The status text and the coverage name pass through CoverageItem, and the views read
            // them back through its getters.
            CoverageItem item = new CoverageItem(statusText,
                    coverageSubmission.evaluationCoverage.coverageName);

            statusView.setAllCaps(true);
            statusView.setText(item.getStatus());
            coverageNameView.setText(item.getCoverageName());
        }

        /**
         * This only asks each view to redraw. Their text and visibility are left as the last bind
         * set them.
         */
        void clear() {
            statusView.invalidate();
            coverageNameView.invalidate();
            tick.invalidate();
            storeHeader.invalidate();
            divider.invalidate();
        }
    }

}
