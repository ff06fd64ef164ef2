/*
 * Binds one cyclic period row in a list, with the year and the cycle start and end labels, and
 * styles it by comparing the cycle with today and with the module's cycle start time.
 * comparePeriods sorts a date range into past, current or future by calendar day. setContent uses
 * that, the adapter's selected position and the future-date setting to choose one of three looks:
 * highlighted, normal and selectable, or dimmed and unclickable. Clicks report the row's layout
 * position to the ItemSelectListener. A highlighted bind also reports its period through
 * OnInitialPeriodicityLoaded.
 */
package com.android.melvodor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.melvodor.model.evaluation.PeriodicityProcess;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import org.joda.time.DateTime;

public class CyclicPeriodicityHolder extends PeriodicityHolder implements View.OnClickListener {

    private TextView cycleStart, cycleEnd, toText, yearTextView;
    private LinearLayout cyclicLayout;
    private IcoMoonIcon filledIcon;
    private boolean isFutureDateAllowed;
    private Long cycleStartTime;
    private ItemSelectListener itemSelectListener;

    public CyclicPeriodicityHolder(View itemView, ItemSelectListener itemSelectListener, boolean isFutureDateAllowed, Long cycleStartTime) {
        super(itemView);
        yearTextView = (TextView) itemView.findViewById(R.id.year_text);
        cycleStart = (TextView) itemView.findViewById(R.id.cycleStart);
        cycleEnd = (TextView) itemView.findViewById(R.id.cycleEnd);
        toText = (TextView) itemView.findViewById(R.id.to);
        cyclicLayout = (LinearLayout) itemView.findViewById(R.id.cyclicLayout);
        filledIcon = (IcoMoonIcon) itemView.findViewById(R.id.filledIcon);
        this.itemSelectListener = itemSelectListener;
        this.isFutureDateAllowed = isFutureDateAllowed;
        this.cycleStartTime = cycleStartTime;
        cyclicLayout.setOnClickListener(this);
    }

    /**
     * Time of day is dropped on both sides. Example with today on the 10th: 11th–20th gives 2,
     * 5th–10th gives 1 because the end equals today, and 1st–9th gives 0.
     */
    private int comparePeriods(DateTime today, DateTime cycleStartDate, DateTime cycleEndDate) {
        // 0 = past cycle, 1 = current cycle, 2 = future cycle
        int state;
        if (cycleStartDate.withTimeAtStartOfDay().isAfter(today.withTimeAtStartOfDay())) {
            state = 2;
        } else if (cycleStartDate.withTimeAtStartOfDay().isEqual(today.withTimeAtStartOfDay()) ||
                cycleEndDate.withTimeAtStartOfDay().isAfter(today.withTimeAtStartOfDay()) ||
                cycleEndDate.withTimeAtStartOfDay().isEqual(today.withTimeAtStartOfDay())){
            state = 1;
        } else {
            state = 0;
        }
        return state;
    }

    @Override
    public void onClick(View v) {
        itemSelectListener.OnItemSelectListener(getLayoutPosition());
    }

    @Override
    public void setContent(PeriodicityProcess today, int selectedPosition, Context context) {
        yearTextView.setText(today.getYear());
        cycleStart.setText(today.getCycleStart());
        cycleEnd.setText(today.getCycleEnd());
        // Side effect: stores the "start-end year" label on the model for use outside this row.
        today.setDisplayDate(today.getCycleStart() + "-" + today.getCycleEnd() + " " + today.getYear());
        // Holders are reused, so each bind first resets the icon and restores the click listener
        // that an earlier dimmed bind may have removed.
        filledIcon.setVisibility(View.GONE);
        cyclicLayout.setOnClickListener(this);
        // Formatting now and parsing it back in the user's time zone gives today's date in that
        // zone, holding only what the pattern keeps.
        String date = MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone());
        DateTime todayDate = I18nUtil.getDateTimeFormatter(I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone()).parseDateTime(date);
        // The module cycle start is converted in the fixed "Asia/Kolkata" zone, not the user's
        // zone.
        String moduleCreatedDate = MelvodorUtility.formatLongToString(cycleStartTime, I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), "Asia/Kolkata");
        DateTime cycleStartDate = I18nUtil.getDateTimeFormatter(I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), "Asia/Kolkata")
                .parseDateTime(moduleCreatedDate);
        // The highlight branch runs when this row is the selected position, or when nothing is
        // selected (-1) and the cycle contains today. Example: selected 3 and this row 5 go to
        // styling, while selected -1 and a current cycle get highlighted.
        if (selectedPosition != getAdapterPosition() &&
                (selectedPosition != -1 || comparePeriods(todayDate, today.getStartDateTime(),
                        today.getEndDateTime()) != 1)) {
            // && binds tighter than ||. The row is dimmed when future dates are barred and the
            // cycle is in the future, or when the cycle ends before the module's cycle start day.
            if (!isFutureDateAllowed && comparePeriods(todayDate, today.getStartDateTime(),
                        today.getEndDateTime()) == 2 ||
                    comparePeriods(cycleStartDate, today.getStartDateTime(), today.getEndDateTime())
                            == 0){
                cyclicLayout.setBackgroundResource(0);
                // Removing the listener makes the dimmed row unselectable until a later bind
                // restores it.
                cyclicLayout.setOnClickListener(null);
                cycleStart.setTextColor(Color.parseColor("#9b9b9b"));
                cycleEnd.setTextColor(Color.parseColor("#9b9b9b"));
                toText.setTextColor(Color.parseColor("#9b9b9b"));
            } else {
                cyclicLayout.setBackgroundResource(0);
                cycleStart.setTextColor(Color.parseColor("#686868"));
                cycleEnd.setTextColor(Color.parseColor("#686868"));
                toText.setTextColor(Color.parseColor("#686868"));
                // The filled marker appears only on selectable, unhighlighted rows.
                if (today.getIsFilled()) {
                    filledIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Called on every bind that highlights this row, so rebinding after scrolling reports
            // the same period again.
            itemSelectListener.OnInitialPeriodicityLoaded(today);
            cyclicLayout.setBackgroundResource(R.drawable.border1_pink);
            cycleStart.setTextColor(Color.parseColor("#dc1758"));
            cycleEnd.setTextColor(Color.parseColor("#dc1758"));
            toText.setTextColor(Color.parseColor("#dc1758"));
        }
    }
}
