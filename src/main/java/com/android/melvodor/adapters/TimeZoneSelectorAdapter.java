package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.melvodor.wooqertalk.R;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * List of time zone ids, each with its current offset and name. The offset text is worked out
 * once per id and kept in the properties map. The filter keeps the ids that contain the search
 * text, in any case.
 */
public class TimeZoneSelectorAdapter extends BaseAdapter implements Filterable {

    private final Context context;
    private final List<String> allTimeZones;
    private final Map<String, String> timeZoneProperties;
    private List<String> shownTimeZones;
    private Filter filter;

    public TimeZoneSelectorAdapter(Context context, List<String> timeZones, Map<String, String> timeZoneProperties) {
        this.context = context;
        this.allTimeZones = new ArrayList<>(timeZones);
        this.shownTimeZones = new ArrayList<>(timeZones);
        this.timeZoneProperties = timeZoneProperties;
    }

    @Override
    public int getCount() {
        return shownTimeZones.size();
    }

    @Override
    public String getItem(int position) {
        return shownTimeZones.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String getTimeZoneProperty(String timeZoneId) {
        String property = timeZoneProperties.get(timeZoneId);
        if (property == null) {
            DateTimeZone timeZone = DateTimeZone.forID(timeZoneId);
            property = "(" + DateTimeFormat.forPattern("ZZ").withZone(timeZone).print(DateTimeUtils.currentTimeMillis()) + ") "
                    + timeZone.getName(DateTimeUtils.currentTimeMillis());
            timeZoneProperties.put(timeZoneId, property);
        }
        return property;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.time_zone_row, parent, false);
        }
        String timeZoneId = getItem(position);
        ((TextView) convertView.findViewById(R.id.timeZoneName)).setText(timeZoneId);
        ((TextView) convertView.findViewById(R.id.timeZoneProperty)).setText(getTimeZoneProperty(timeZoneId));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<String> matches = new ArrayList<>();
                    String search = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                    for (String timeZoneId : allTimeZones) {
                        if (search.isEmpty() || timeZoneId.toLowerCase(Locale.ROOT).contains(search)) {
                            matches.add(timeZoneId);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    shownTimeZones = (List<String>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
