/*
 * Binds one quarter of a periodicity list to its row and decides how the row is drawn. setContent
 * fills the labels and stores a composed display string back on the PeriodicityProcess. It then
 * compares the quarter with the current month in the user's time zone through comparePeriods. The
 * row is highlighted and reported to the ItemSelectListener when it is the selected position, or,
 * when nothing is selected, when it covers the current month. Future quarters are greyed out and
 * made unclickable unless future dates are allowed, and taps report the row position to the same
 * listener.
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

public class QuarterlyPeriodicityHolder extends PeriodicityHolder implements View.OnClickListener {
    private TextView yearRange, monthRange, quarterNumber;
    private LinearLayout quarterLayout;
    private IcoMoonIcon filledIcon;
    private ItemSelectListener itemSelectListener;
    private boolean isFutureDateAllowed;

    public QuarterlyPeriodicityHolder(View itemView, ItemSelectListener itemSelectListener, boolean isFutureDateAllowed) {
        super(itemView);
        yearRange = (TextView) itemView.findViewById(R.id.yearRange);
        monthRange = (TextView) itemView.findViewById(R.id.monthRange);
        quarterNumber = (TextView) itemView.findViewById(R.id.quarter_number);
        quarterLayout = (LinearLayout) itemView.findViewById(R.id.quarterLayout);
        filledIcon = (IcoMoonIcon) itemView.findViewById(R.id.filledIcon);
        this.itemSelectListener = itemSelectListener;
        this.isFutureDateAllowed = isFutureDateAllowed;
        quarterLayout.setOnClickListener(this);
    }

    /**
     * Compares by month: each date is first moved to the first day of its month at start of day.
     * Returns 2 when the quarter starts in a later month than now, 1 when it starts this month or
     * ends this month or later, and 0 when it ended in an earlier month. Example: now is 15 May
     * and the quarter runs April to June; the start is not after May, but the end is, so the
     * result is 1.
     */
    private int comparePeriods(final DateTime now, final DateTime startDate, final DateTime endDate) {
        if (startDate.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(now.withDayOfMonth(1).withTimeAtStartOfDay()))
            return 2;
        else if (startDate.withDayOfMonth(1).withTimeAtStartOfDay().isEqual(now.withDayOfMonth(1).withTimeAtStartOfDay()) || endDate.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(now.withDayOfMonth(1).withTimeAtStartOfDay())
                || endDate.withDayOfMonth(1).withTimeAtStartOfDay().isEqual(now.withDayOfMonth(1).withTimeAtStartOfDay()))
            return 1;
        else
            return 0;
    }

    @Override
    public void onClick(View v) {
        itemSelectListener.OnItemSelectListener(getLayoutPosition());
    }

    @Override
    public void setContent(final PeriodicityProcess periodicityProcess, int selectedPosition, Context context) {
        yearRange.setText(periodicityProcess.getYearRange());
        monthRange.setText(periodicityProcess.getMonthRange());
        quarterNumber.setText(context.getString(R.string.quarterly_number, Integer.toString(periodicityProcess.getPeriodValue())));
        // Stored on the model as its display date: the quarter label, year range and month range
        // joined by single spaces.
        periodicityProcess.setDisplayDate(context.getString(R.string.quarterly_number, Integer.toString(periodicityProcess.getPeriodValue())) + " " + periodicityProcess.getYearRange()
                + " " + periodicityProcess.getMonthRange());
        // A reused holder may carry state from its previous item, so the filled icon is hidden and
        // the click listener reattached on every bind; the future-quarter branch below removes the
        // listener.
        filledIcon.setVisibility(View.GONE);
        quarterLayout.setOnClickListener(this);
        // Now is formatted to text in the user session's time zone and parsed back with the same
        // pattern, giving a DateTime in that zone that keeps only what the pattern keeps.
        String currentDate = MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone());
        DateTime timeNow = I18nUtil.getDateTimeFormatter(I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone()).parseDateTime(currentDate);
        // A selectedPosition of -1 means nothing has been chosen yet; in that case a quarter for
        // which comparePeriods gives 1 is highlighted and passed to OnInitialPeriodicityLoaded.
        if (selectedPosition == getAdapterPosition() || (selectedPosition == -1 && comparePeriods(timeNow, periodicityProcess.getStartDateTime(), periodicityProcess.getEndDateTime()) == 1)) {
            itemSelectListener.OnInitialPeriodicityLoaded(periodicityProcess);
            quarterLayout.setBackgroundResource(R.drawable.border1_pink);
            quarterNumber.setTextColor(Color.parseColor("#dc1758"));
            yearRange.setTextColor(Color.parseColor("#dc1758"));
            monthRange.setTextColor(Color.parseColor("#dc1758"));
        } else if (!isFutureDateAllowed && comparePeriods(timeNow, periodicityProcess.getStartDateTime(), periodicityProcess.getEndDateTime()) == 2) {
            quarterLayout.setBackgroundResource(0);
            quarterLayout.setOnClickListener(null);
            yearRange.setTextColor(Color.parseColor("#9b9b9b"));
            monthRange.setTextColor(Color.parseColor("#9b9b9b"));
            quarterNumber.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            quarterLayout.setBackgroundResource(0);
            quarterNumber.setTextColor(Color.parseColor("#686868"));
            yearRange.setTextColor(Color.parseColor("#686868"));
            monthRange.setTextColor(Color.parseColor("#686868"));
            if (periodicityProcess.getIsFilled()) {
                filledIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
