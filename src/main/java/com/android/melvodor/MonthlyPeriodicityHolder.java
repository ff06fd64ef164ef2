/*
 * Binds one month of a periodicity list to a row and styles it as selected, selectable or
 * disabled. setContent uses comparePeriods to compare the period's start with today's month in the
 * user's time zone. It reports a highlighted row back through
 * ItemSelectListener.OnInitialPeriodicityLoaded. It also restores or removes the click listener,
 * which forwards taps as OnItemSelectListener with the row's layout position.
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

public class MonthlyPeriodicityHolder extends PeriodicityHolder implements View.OnClickListener {

    private ItemSelectListener itemSelectListener;
    private TextView monthTextView;
    private TextView yearTextView;
    private LinearLayout monthlyLayout;
    private IcoMoonIcon filledIcon;
    /**
     * When false, months after the current one are shown disabled and can't be tapped.
     */
    private boolean isFutureDateAllowed;

    public MonthlyPeriodicityHolder(View view, ItemSelectListener itemSelectListener, boolean isFutureDateAllowed) {
        super(view);
        monthTextView = view.findViewById(R.id.month_text);
        yearTextView = view.findViewById(R.id.year_text);
        monthlyLayout = view.findViewById(R.id.monthly_layout);
        filledIcon = view.findViewById(R.id.filledIcon);
        this.isFutureDateAllowed = isFutureDateAllowed;
        this.itemSelectListener = itemSelectListener;
        monthlyLayout.setOnClickListener(this);
    }

    /**
     * @param periodicityStartDate
     * @param todayDate
     * @return PAST_PERIOD if periodicityStartDate is earlier than todayDate
     * FUTURE_PERIOD if periodicityStartDate is later than todayDate
     * SAME_PERIOD if periodicityStartDate is same as todayDate
     */
    private int comparePeriods(DateTime periodicityStartDate, DateTime todayDate) {

        if (periodicityStartDate.year().get() == todayDate.year().get()) {
            if (periodicityStartDate.monthOfYear().get() > todayDate.monthOfYear().get()) {
                return FUTURE_PERIOD;
            } else if (periodicityStartDate.monthOfYear().get() == todayDate.monthOfYear().get()) {
                return SAME_PERIOD;
            }
        } else if (periodicityStartDate.year().get() > todayDate.year().get()) {
            return FUTURE_PERIOD;
        }
        return PAST_PERIOD;
    }


    @Override
    public void onClick(View view) {
        itemSelectListener.OnItemSelectListener(getLayoutPosition());
    }

    @Override
    public void setContent(PeriodicityProcess periodicityProcess, int selectedPeriodicityPosition, Context context) {
        yearTextView.setText(periodicityProcess.getYear());
        monthTextView.setText(periodicityProcess.getMonth());
        periodicityProcess.setDisplayDate(periodicityProcess.getMonth()+" "+periodicityProcess.getYear());
        // Reset for recycling: the filled icon and the click listener may have been changed when
        // this holder last bound another row.
        filledIcon.setVisibility(View.GONE);
        monthlyLayout.setOnClickListener(this);
        // Today is formatted with the UI date pattern and parsed back with the same pattern and
        // time zone, so comparePeriods sees today's year and month as they appear in the user's
        // time zone.
        String todayDateString = MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone());
        DateTime todayDate = I18nUtil.getDateTimeFormatter(I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone()).parseDateTime(todayDateString);


        // A row is highlighted when it is the selected position, or when nothing is selected yet
        // (-1) and it is the current month; every other row takes this first branch.
        if ((selectedPeriodicityPosition != getAdapterPosition()) && !(selectedPeriodicityPosition == -1 && comparePeriods(periodicityProcess.getStartDateTime(), todayDate) == SAME_PERIOD)) {
            // Future months, when not allowed, lose their click listener, so they can't be
            // selected until a later bind restores it.
            if (!isFutureDateAllowed && comparePeriods(periodicityProcess.getStartDateTime(), todayDate) == FUTURE_PERIOD) {
                monthlyLayout.setBackgroundResource(0);
                yearTextView.setTextColor(Color.parseColor("#9b9b9b"));
                monthTextView.setTextColor(Color.parseColor("#9b9b9b"));
                monthlyLayout.setOnClickListener(null);
            } else {
                monthlyLayout.setBackgroundResource(0);
                yearTextView.setTextColor(Color.parseColor("#686868"));
                monthTextView.setTextColor(Color.parseColor("#686868"));
                // The filled icon appears only on enabled, unhighlighted rows; the highlighted row
                // keeps it hidden.
                if (periodicityProcess.getIsFilled()) {
                    filledIcon.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Runs on every bind of the highlighted row, so the listener may receive the same
            // period more than once as the list rebinds.
            itemSelectListener.OnInitialPeriodicityLoaded(periodicityProcess);
            monthlyLayout.setBackgroundResource(R.drawable.border1_pink);
            yearTextView.setTextColor(Color.parseColor("#dc1758"));
            monthTextView.setTextColor(Color.parseColor("#dc1758"));
        }
    }
}
