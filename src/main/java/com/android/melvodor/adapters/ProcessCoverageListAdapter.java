/*
 * Feeds a ListView of evaluation coverages and draws each row with a status badge. For store
 * coverages with a known location, it also draws section headers. The constructor collects the
 * coverages whose distance is below their perimeter into underStore, and it may append a trailing
 * dummy "more coverages" row. While mIsFirstTime is set, getCount shows only the leading
 * underStore.size() rows until the view-all control is tapped; after that it shows every row of
 * filteredData. getView recycles rows through ViewHolder and passes each one to setview and
 * setFilledStatus, which read the shared underStore, mIsFirstTime and mIsViewAllStoreClicked
 * state. ItemFilter narrows filteredData by name, while coverageList keeps the source list.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.melvodor.model.evaluation.EvaluationCoverage;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProcessCoverageListAdapter extends BaseAdapter implements Serializable,
        Filterable {


    private static final long serialVersionUID = -7383562974429439142L;

    /**
     * Source list for filtering and for updateFilledStatus. After construction it is the same
     * object the caller passed in, and filteredData shares it until the first filter result
     * replaces filteredData.
     */
    private ArrayList<EvaluationCoverage> coverageList;
    private ItemFilter mFilter;
    private ArrayList<EvaluationCoverage> filteredData;
    private Context mContext;
    private String mCoverageType;
    private boolean mIsGotLocation;
    /**
     * Coverages whose distance is under their perimeter, computed once in the constructor and
     * never rebuilt by filtering. Its size sets the collapsed row count and the header positions.
     */
    private ArrayList<EvaluationCoverage> underStore;
    /**
     * Set by the view-all control's click listener. Nothing here sets it back to false, so once it
     * is tapped this adapter stays expanded.
     */
    private boolean mIsViewAllStoreClicked;
    private boolean mIsFirstTime;

    public static class ViewHolder {
        TextView coverageName;
        TextView coverageStatus;
        RelativeLayout coverageRowBackgndView;
        TextView header;
        View viewAllStores;
    }

    public ProcessCoverageListAdapter(Context context, boolean isFirstTime, String coverageType, boolean isGotLocation,
                                      ArrayList<EvaluationCoverage> list, int totalExecutableCoverages,
                                      boolean isExecutableCoverageSetting) {
        coverageList = new ArrayList<EvaluationCoverage>();
        filteredData = new ArrayList<EvaluationCoverage>();
        underStore = new ArrayList<EvaluationCoverage>();
        mFilter = new ItemFilter();
        this.mContext = context;
        this.coverageList = list;
        this.filteredData = list;
        this.mIsGotLocation = isGotLocation;
        this.mCoverageType = coverageType;
        mIsViewAllStoreClicked = false;
        mIsFirstTime = isFirstTime;
        if (isExecutableCoverageSetting) {
            EvaluationCoverage coverage = new EvaluationCoverage();
            // Worked example: totalExecutableCoverages 10 and 4 listed coverages give "6 "
            // followed by the more_coverages string. list.size() is read before the dummy is
            // added, because filteredData is the same list object and the add grows list too.
            coverage.coverageName = (totalExecutableCoverages - list.size()) + " "+context.getString(R.string.more_coverages);
            coverage.isDummyCoverage = true;
            // Double.MAX_VALUE keeps the dummy out of underStore below. The loop there iterates
            // the list that now contains the dummy, but the distance < perimeter test fails for
            // any finite perimeter.
            coverage.distance = Double.MAX_VALUE;
            filteredData.add(coverage);
        }

        // underStore is filled only for store coverages with a known location. Otherwise it stays
        // empty and getCount shows every row.
        if (!list.isEmpty() && coverageType.equalsIgnoreCase("store")) {
            if (isGotLocation) {
                for (EvaluationCoverage coverage : coverageList) {
                    if (coverage.distance < coverage.perimeter) {
                        underStore.add(coverage);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // While collapsed, at most the first underStore.size() rows are shown. getItem still reads
        // filteredData, so those rows are the leading entries of filteredData, not the entries of
        // underStore.
        if (underStore.size() > 0 && !mIsViewAllStoreClicked && mIsFirstTime) {
            // Math.min covers a filter that has left fewer rows than underStore holds: with 3 in
            // underStore and 2 filtered rows, the count is 2.
            return Math.min(underStore.size(), filteredData.size());
        } else {
            return filteredData.size();
        }
    }

    @Override
    public EvaluationCoverage getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        ViewHolder coverageRowViewHolder;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.process_coverage_row, null);
            coverageRowViewHolder = new ViewHolder();
            coverageRowViewHolder.header = (TextView) rowView
                    .findViewById(R.id.header);
            coverageRowViewHolder.coverageName = (TextView) rowView
                    .findViewById(R.id.coverageName);
            coverageRowViewHolder.coverageStatus = (TextView) rowView
                    .findViewById(R.id.coverage_status);
            coverageRowViewHolder.coverageRowBackgndView = (RelativeLayout) rowView
                    .findViewById(R.id.coverageRowBackgnd);
            coverageRowViewHolder.viewAllStores = rowView
                    .findViewById(R.id.viewAllStores);
            // The listener is attached only when a row is first inflated, and recycled rows keep
            // it. It only touches adapter-wide state, so it needs no row position.
            coverageRowViewHolder.viewAllStores.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIsViewAllStoreClicked = true;
                    // Redrawing makes getCount fall through to filteredData.size(), so the rows
                    // beyond the nearby stores appear.
                    notifyDataSetChanged();
                }
            });
            rowView.setTag(coverageRowViewHolder);
        } else {
            coverageRowViewHolder = (ViewHolder) rowView.getTag();
        }
        EvaluationCoverage coverage = getItem(position);
        setview(coverageRowViewHolder, coverage, position);
        return rowView;
    }

    private void setview(ViewHolder coverageRowViewHolder,
                         EvaluationCoverage coverage, int index) {

        coverageRowViewHolder.coverageName.setText(coverage.coverageName);
        // Both colours are set explicitly because a recycled row may still carry the previous
        // row's colour.
        if (coverage.isDummyCoverage) {
            coverageRowViewHolder.coverageName.setTextColor(mContext.getResources().getColor(R.color.color_pink));
        } else {
            coverageRowViewHolder.coverageName.setTextColor(Color.BLACK);
        }
        setFilledStatus(coverage, index, coverageRowViewHolder);
    }

    /**
     * Copies isFilled and isRequested from the given coverage into the first coverageList entry
     * with the same coverageId, then redraws that row's badge. It does this only when the row's
     * background view is tagged with that id. If no entry matches, nothing changes.
     */
    public void updateFilledStatus(EvaluationCoverage eValuationCoverage,
                                   int position,
                                   ProcessCoverageListAdapter.ViewHolder viewHolder) {
        for (int i = 0; i < coverageList.size(); i++) {
            if (coverageList.get(i).coverageId == eValuationCoverage.coverageId && ((viewHolder.coverageRowBackgndView.getTag())
                    .equals(eValuationCoverage.coverageId))) {
                coverageList.get(i).isFilled = eValuationCoverage.isFilled;
                coverageList.get(i).isRequested = eValuationCoverage.isRequested;
                setFilledStatus(eValuationCoverage, position, viewHolder);
                break;
            }
        }
    }

    private void setFilledStatus(EvaluationCoverage coverage, int position, ViewHolder viewHolder) {
        // Badge precedence runs queued offline, then filled, then saved, then the dummy row, then
        // to do. Each branch sets visibility and background because rows are recycled.
        if (coverage.isFilledOffline) {
            viewHolder.coverageStatus.setVisibility(View.VISIBLE);
            viewHolder.coverageStatus.setText(MelvodorApplication.getAppContext().getResources().getString(R.string.queued));
            viewHolder.coverageStatus.setBackgroundResource(R.drawable.green_borders);
            viewHolder.coverageStatus.setTextColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.todo));
            viewHolder.coverageRowBackgndView.setBackgroundResource(R.drawable.round_corner_button);
        } else if (coverage.isFilled) {
            viewHolder.coverageStatus.setVisibility(View.VISIBLE);
            viewHolder.coverageStatus.setText(MelvodorApplication.getAppContext().getResources().getString(R.string.filled));
            viewHolder.coverageStatus.setBackgroundResource(R.drawable.grey_round_corner);
            viewHolder.coverageStatus.setTextColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.white));
            viewHolder.coverageRowBackgndView.setBackgroundResource(R.drawable.round_corner_button);
        } else if (coverage.hasSavedData) {
            viewHolder.coverageStatus.setVisibility(View.VISIBLE);
            viewHolder.coverageStatus.setText(MelvodorApplication.getAppContext().getResources().getString(R.string.saved));
            viewHolder.coverageStatus.setBackgroundResource(R.drawable.red_borders);
            viewHolder.coverageStatus.setTextColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.red_color));
            viewHolder.coverageRowBackgndView.setBackgroundResource(R.drawable.round_corner_button);
        } else if (coverage.isDummyCoverage) {
            // The dummy row gets a plain white background and no badge.
            viewHolder.coverageRowBackgndView.setBackgroundColor(Color.WHITE);
            viewHolder.coverageStatus.setVisibility(View.GONE);
        } else {
            viewHolder.coverageStatus.setVisibility(View.VISIBLE);
            viewHolder.coverageStatus.setText(MelvodorApplication.getAppContext().getResources().getString(R.string.to_do));
            viewHolder.coverageStatus.setBackgroundResource(R.drawable.left_round_corner_red);
            viewHolder.coverageStatus.setTextColor(MelvodorApplication.getAppContext().getResources().getColor(R.color.white));
            viewHolder.coverageRowBackgndView.setBackgroundResource(R.drawable.round_corner_button);
        }
        // Headers and the view-all control appear only for store coverages with a known location.
        // The else branch hides both so a recycled row does not keep them.
        if (mCoverageType.equalsIgnoreCase("store") && mIsGotLocation) {
            if (underStore.isEmpty()) {
                // With no store in range, only the first row carries a header, saying the list is
                // sorted by nearest location.
                if (position == 0) {
                    viewHolder.header.setVisibility(View.VISIBLE);
                    viewHolder.header.setText(R.string.sorted_by_nearest_loc);
                } else {
                    viewHolder.header.setVisibility(View.GONE);
                }
            } else {
                // Positions 0 to underStore.size()-1 are treated as the in-range group. Example
                // with 2 in underStore and 5 rows: row 0 gets the store-you-are-at header and row
                // 2 the other-store header. Row 2 only becomes visible once the list is expanded,
                // since the collapsed count is 2.
                if (position == 0) {
                    viewHolder.header.setVisibility(View.VISIBLE);
                    viewHolder.header.setText(R.string.store_you_are_at);
                } else if (position == underStore.size()) {
                    viewHolder.header.setVisibility(View.VISIBLE);
                    viewHolder.header.setText(R.string.other_store);
                } else {
                    viewHolder.header.setVisibility(View.GONE);
                }
                // The view-all control sits on the last in-range row, only while collapsed on the
                // first showing and only if more rows exist beyond it. In the example above it
                // shows on row 1.
                if (position == underStore.size() - 1 && !mIsViewAllStoreClicked && mIsFirstTime && underStore.size() < filteredData.size()) {
                    viewHolder.viewAllStores.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.viewAllStores.setVisibility(View.GONE);
                }
            }
        } else {
            viewHolder.header.setVisibility(View.GONE);
            viewHolder.viewAllStores.setVisibility(View.GONE);
        }
    }

    private class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive substring match on coverageName. An empty constraint matches every
            // entry.
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();

            // Each call filters from coverageList rather than the current filteredData, so every
            // new constraint starts from the full set, including the dummy row if one was added.
            final List<EvaluationCoverage> list = coverageList;

            int count = list.size();
            final ArrayList<EvaluationCoverage> nlist = new ArrayList<EvaluationCoverage>(
                    count);

            EvaluationCoverage itemDetail;

            for (int i = 0; i < count; i++) {
                itemDetail = list.get(i);
                if (itemDetail.coverageName.toLowerCase()
                        .contains(filterString)) {
                    nlist.add(itemDetail);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Replaces filteredData with a list separate from coverageList. underStore is not
            // recomputed, so collapsed counts and headers still use the constructor's in-range
            // set.
            filteredData = (ArrayList<EvaluationCoverage>) results.values;
            notifyDataSetChanged();
        }

    }

}
