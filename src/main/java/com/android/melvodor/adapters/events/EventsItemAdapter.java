/*
 * A paged RecyclerView adapter that shows one row per Schedule, with its topic, location,
 * formatted start and end times and a status label. The paging library supplies items, and
 * DIFF_CALLBACK matches rows by event id. Each ViewHolder binds a loaded Schedule or clears a
 * placeholder slot. It works out whether the event is ongoing, completed or upcoming by comparing
 * its times with the device clock at bind time. Times are shown in the current time zone held by
 * the application's user session.
 */
package com.android.melvodor.adapters.events;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class EventsItemAdapter extends PagedListAdapter<Schedule, EventsItemAdapter.ViewHolder> {

    Context mContext;

    /**
     * Rows are the same item when calEventId matches by ==, and unchanged when Schedule.equals
     * holds.
     */
    private static DiffUtil.ItemCallback<Schedule> DIFF_CALLBACK = new DiffUtil.ItemCallback<Schedule>() {
        @Override
        public boolean areItemsTheSame(Schedule oldChecklist, Schedule newChecklist) {
            return oldChecklist.calEventId == newChecklist.calEventId;
        }

        @Override
        public boolean areContentsTheSame(Schedule oldChecklist, Schedule newChecklist) {
            return oldChecklist.equals(newChecklist);
        }
    };

    public EventsItemAdapter(Context context) {
        super(DIFF_CALLBACK);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null item is a placeholder whose page is still loading, so the holder is cleared.
        Schedule schedule = getItem(position);
        if (schedule != null) {
            holder.bindTo(schedule);
        } else {
            holder.clear();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schedule_item_events, parent, false);
        return new ViewHolder(view, mContext);

    }



    public class ViewHolder extends RecyclerView.ViewHolder {



        private Typeface latoLight;
        private Context context;
        TextView eventStartTime, eventEndTime, eventArea, eventStatus, eventTopic;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;

            eventStartTime = itemView.findViewById(R.id.eventStartTime);
            eventEndTime = itemView.findViewById(R.id.eventEndTime);
            eventArea = itemView.findViewById(R.id.eventArea);
            eventStatus = itemView.findViewById(R.id.eventStatus);
            eventTopic = itemView.findViewById(R.id.eventTopic);

            // The font is loaded from assets through the adapter's context each time a holder is
            // created, and only the two time fields use it.
            latoLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/lato_light.ttf");

            eventStartTime.setTypeface(latoLight);
            eventEndTime.setTypeface(latoLight);
        }

        /**
         * Only the texts are reset; the status colour stays until the next bindTo sets it again.
         */
        public void clear() {
            eventStartTime.setText(null);
            eventEndTime.setText(null);

            eventTopic.setText(null);
            eventArea.setText(null);
            eventStatus.setText(null);
        }

        public void bindTo(Schedule schedule) {
            eventTopic.setText(schedule.topic);
            eventArea.setText(schedule.location);
            // The application context must be a MelvodorApplication, or the cast throws
            // ClassCastException; start and end are both formatted with the same pattern and zone.
            eventStartTime.setText(MelvodorUtility.formatLongToString(schedule.startTime, I18nUtil.DatePatterns.EVENT_TIME_NEW.toString(),
                    ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone()));
            eventEndTime.setText(MelvodorUtility.formatLongToString(schedule.endTime, I18nUtil.DatePatterns.EVENT_TIME_NEW.toString(),
                    ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone()));

            // The status is fixed when the row is bound and does not change while the row stays on
            // screen; it is worked out again only on a rebind.
            long currentTime =  System.currentTimeMillis();

            // Both comparisons are strict. With start 1000, end 2000 and now 1500 the row is
            // ongoing; with now 2500 it is completed; with now 500 it is upcoming. When now equals
            // either bound, both tests fail and it also falls through to upcoming.
            if(schedule.startTime < currentTime && schedule.endTime > currentTime){
                String status = mContext.getString(R.string.ongoing);
                eventStatus.setText(status);
                eventStatus.setTextColor(Color.GREEN);
            }else if(currentTime > schedule.endTime){
                String status  = mContext.getString(R.string.completed);
                eventStatus.setText(status);
                eventStatus.setTextColor(context.getResources().getColor(R.color.report_coverage_title_color));
            }else {
                String status  = mContext.getString(R.string.upcoming);
                eventStatus.setText(status);
                eventStatus.setTextColor(context.getResources().getColor(R.color.bar_orange));
            }

        }



    }

}
