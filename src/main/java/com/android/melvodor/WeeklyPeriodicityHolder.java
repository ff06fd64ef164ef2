/*
 * Binds one week of a periodicity list: year, month and week-range labels plus a filled marker,
 * styled by how the week relates to today in the user's time zone. setContent picks one of three
 * looks. A selected week is pink and is reported to the listener as the initially loaded period. A
 * future week that is not allowed is grey and not clickable. An ordinary week is dark grey and
 * shows the filled icon when the process is filled. Clicks report the holder's layout position to
 * the ItemSelectListener.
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

public class WeeklyPeriodicityHolder extends PeriodicityHolder implements View.OnClickListener {

    private TextView yearTextView, weekRange, monthTextView;
    private IcoMoonIcon filledIcon;
    /**
     * When false, weeks starting after today are drawn grey and cannot be clicked.
     */
    private boolean isFutureDateAllowed;
    private LinearLayout weeklyLayout;
    private ItemSelectListener itemSelectListener;


    public WeeklyPeriodicityHolder(View view, ItemSelectListener itemSelectListener, boolean isFutureDateAllowed) {
        super(view);

        yearTextView = (TextView) view.findViewById(R.id.year_text);
        weekRange = (TextView) view.findViewById(R.id.weekRange);
        monthTextView = (TextView) view.findViewById(R.id.monthText);
        filledIcon = (IcoMoonIcon) view.findViewById(R.id.filledIcon);
        this.isFutureDateAllowed = isFutureDateAllowed;

        weeklyLayout = (LinearLayout) view.findViewById(R.id.weekLayout);
        this.itemSelectListener = itemSelectListener;
        weeklyLayout.setOnClickListener(this);
    }

    /**
     * Compares by calendar day only. It returns 2 when the week starts after today, 1 when it
     * starts today or ends today or later, and 0 otherwise. For example, with today 10 Jan, 13–19
     * Jan gives 2, 6–12 Jan gives 1, and 30 Dec–5 Jan gives 0.
     */
    private int comparePeriods(DateTime currentDate, DateTime kpiPeriodStartDate, DateTime kpiPeriodEndDate) {
        int result = 0;
        if (kpiPeriodStartDate.withTimeAtStartOfDay().isAfter(currentDate.withTimeAtStartOfDay())) {
            // kpi period is present in future
            result = 2;
        } else if (kpiPeriodStartDate.withTimeAtStartOfDay().isEqual(currentDate.withTimeAtStartOfDay()) || kpiPeriodEndDate.withTimeAtStartOfDay().isAfter(currentDate.withTimeAtStartOfDay()) || kpiPeriodEndDate.withTimeAtStartOfDay().isEqual(currentDate.withTimeAtStartOfDay())) {
            // kpi period is present now
            result = 1;
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        // The row position as currently laid out is passed on unchanged.
        itemSelectListener.OnItemSelectListener(getLayoutPosition());
    }

    @Override
    public void setContent(PeriodicityProcess process, int selectedPositionId, Context context) {
        String year = process.getYear();
        String month = process.getMonth();
        String weekRangeText = process.getWeekRange();

        yearTextView.setText(year);
        weekRange.setText(weekRangeText);
        monthTextView.setText(month);
        // The year is hidden by default and shown only on the first week of January.
        yearTextView.setVisibility(View.INVISIBLE);
        // The text before the first "-" of the week range must parse as an integer. For example,
        // "3-9" in Jan gives 3 < 8, so the year shows, while "10-16" keeps it hidden.
        if (month.equalsIgnoreCase("Jan") && Integer.parseInt(weekRangeText.split("-")[0]) < 8) {
            yearTextView.setVisibility(View.VISIBLE);
        }
        filledIcon.setVisibility(View.GONE);
        weeklyLayout.setOnClickListener(this);
        // Today is formatted with the PROCESS_UI_DATE pattern in the session zone and parsed back
        // with the same pattern and zone. This gives a DateTime for the user's current date that
        // comparePeriods can compare by day.
        String currentDateString = MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone());
        org.joda.time.format.DateTimeFormatter dateTimeFormatter = I18nUtil.getDateTimeFormatter(I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone());
        DateTime currentdate = dateTimeFormatter.parseDateTime(currentDateString);

        // The row is selected when it is the chosen position, or, when nothing is chosen yet (-1),
        // when its week contains today. Either way the listener is told this process is the loaded
        // period.
        if (selectedPositionId == getAdapterPosition() || (selectedPositionId == -1 && comparePeriods(currentdate, process.getStartDateTime(), process.getEndDateTime()) == 1)) {
            itemSelectListener.OnInitialPeriodicityLoaded(process);
            weeklyLayout.setBackgroundResource(R.drawable.border1_pink);
            weekRange.setTextColor(Color.parseColor("#dc1758"));
            monthTextView.setTextColor(Color.parseColor("#dc1758"));
        } else if (!isFutureDateAllowed && comparePeriods(currentdate, process.getStartDateTime(), process.getEndDateTime()) == 2) {
            weeklyLayout.setBackgroundResource(0);
            weeklyLayout.setOnClickListener(null);
            weekRange.setTextColor(Color.parseColor("#9b9b9b"));
            monthTextView.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            weeklyLayout.setBackgroundResource(0);
            weekRange.setTextColor(Color.parseColor("#686868"));
            monthTextView.setTextColor(Color.parseColor("#686868"));
            // Only ordinary weeks show the filled marker.
            if (process.getIsFilled()) {
                filledIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
