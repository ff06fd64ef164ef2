/*
 * A paged RecyclerView adapter that lists Holiday items, each row showing the holiday's name with
 * its start date and weekday. The paging library supplies items, and DIFF_CALLBACK matches rows by
 * holiday id. Each ViewHolder binds a loaded Holiday or clears a placeholder slot, and its date
 * and weekday come from one timestamp formatted in the server time zone held by the user session.
 */
package com.android.melvodor.adapters.events;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.events.Holiday;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class HolidayItemAdapter extends PagedListAdapter<Holiday, HolidayItemAdapter.ViewHolder> {

    Context mContext;

    /**
     * Rows are the same item when holidayEventId matches by ==, and unchanged when Holiday.equals
     * holds.
     */
    private static DiffUtil.ItemCallback<Holiday> DIFF_CALLBACK = new DiffUtil.ItemCallback<Holiday>() {
        @Override
        public boolean areItemsTheSame(Holiday oldChecklist, Holiday newChecklist) {
            return oldChecklist.holidayEventId == newChecklist.holidayEventId;
        }

        @Override
        public boolean areContentsTheSame(Holiday oldChecklist, Holiday newChecklist) {
            return oldChecklist.equals(newChecklist);
        }
    };

    public HolidayItemAdapter(Context context) {
        super(DIFF_CALLBACK);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null item is a placeholder whose page has not loaded yet, so the row is cleared rather
        // than left showing recycled data.
        Holiday checkList = getItem(position);
        if (checkList != null) {
            holder.bindTo(checkList);
        } else {
            holder.clear();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holiday_item, parent, false);
        return new ViewHolder(view, mContext);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView dateText, dayText, holidayEventName;

        private Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            dateText = itemView.findViewById(R.id.dateText);
            dayText = itemView.findViewById(R.id.dayText);
            holidayEventName = itemView.findViewById(R.id.holidayEventName);

            // The font comes from the context given to the holder and is applied only to the date
            // and weekday fields.
            Typeface latoLight = Typeface.createFromAsset(context.getAssets(), "fonts/lato_light.ttf");

            dateText.setTypeface(latoLight);
            dayText.setTypeface(latoLight);

        }

        public void bindTo(Holiday holiday) {
            // The same holidaystartTime is formatted twice, once with the date pattern and once
            // with the weekday pattern, both in the session's server time zone rather than the
            // current zone used for event times.
            dateText.setText(MelvodorUtility.formatLongToString(holiday.holidaystartTime, I18nUtil.DatePatterns.HOLIDAY_DATE.toString(),
                    ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getServerTimeZone()));
            dayText.setText(MelvodorUtility.formatLongToString(holiday.holidaystartTime, I18nUtil.DatePatterns.HOLIDAY_WEEK.toString(),
                    ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getServerTimeZone()));
            holidayEventName.setText(holiday.holidaytopic);

        }

        /**
         * Clearing all three texts keeps a recycled row from showing another holiday while its
         * page loads.
         */
        public void clear() {
            dateText.setText(null);
            dayText.setText(null);
            holidayEventName.setText(null);
        }





    }

}
