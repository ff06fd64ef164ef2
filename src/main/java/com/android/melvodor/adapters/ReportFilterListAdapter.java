package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.melvodor.model.FilterModel;
import com.melvodor.wooqertalk.R;

import java.util.List;

/**
 * Rows of MelvodorFilterActivity: each report filter's name with a round tick that shows whether
 * it is chosen.
 */
public class ReportFilterListAdapter extends BaseAdapter {

    private final Context context;
    private final List<FilterModel> filterList;

    public ReportFilterListAdapter(Context context, List<FilterModel> filterList) {
        this.context = context;
        this.filterList = filterList;
    }

    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public Object getItem(int position) {
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return filterList.get(position).getFilterId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.report_filter_list_item, parent, false);
        }
        FilterModel filter = filterList.get(position);
        ((TextView) convertView.findViewById(R.id.filterName)).setText(filter.getFilterName());
        ((ImageView) convertView.findViewById(R.id.selectFilterImage))
                .setImageResource(filter.isChecked() ? R.drawable.checked_round : R.drawable.unchecked_round);
        return convertView;
    }
}
