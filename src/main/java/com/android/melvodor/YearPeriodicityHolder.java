/*
 * Binds one year entry in a periodicity list and reports taps to the listener by layout position.
 * setContent shows the year, finds the current moment in the user's time zone and uses
 * comparePeriods to class the entry's period as past, current or future by month. The entry at the
 * given position, or the current period when the position is -1, is highlighted and handed to the
 * listener as the initial period. Other entries show a filled mark when filled; future ones are
 * greyed out and lose their click listener unless future dates are allowed.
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

public class YearPeriodicityHolder extends PeriodicityHolder implements View.OnClickListener {


    private PeriodicityHolder.ItemSelectListener itemSelectListener;
    private TextView yearTextView;
    private IcoMoonIcon filledIcon;
    private LinearLayout yearLayout;
    private boolean isFutureDateAllowed;

    public YearPeriodicityHolder(View view, PeriodicityHolder.ItemSelectListener itemSelectListener, boolean isFutureDateAllowed) {
        super(view);
        yearTextView = (TextView)view.findViewById(R.id.year_text);
        yearLayout = (LinearLayout) view.findViewById(R.id.year_layout);
        filledIcon = (IcoMoonIcon) view.findViewById(R.id.filledIcon);
        this.itemSelectListener = itemSelectListener;
        this.isFutureDateAllowed = isFutureDateAllowed;
        yearLayout.setOnClickListener(this);
    }

    /**
     * compare periodicity with current date.
     *
     * @param currentDateTime today date
     * @param periodicityStartDate periodicity period start date
     * @param periodicityEndDate periodicity period end date
     * @return 1 for the current period, 0 for a past period and 2 for a future period.
     */
    private int comparePeriods(DateTime currentDateTime, DateTime periodicityStartDate, DateTime periodicityEndDate) {
        // Each date is moved to the first day of its month at midnight, so only months count: a
        // period that started two months ago and ends next month returns 1, and one that ended
        // last month returns 0.
        if (periodicityStartDate.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(currentDateTime.withDayOfMonth(1).withTimeAtStartOfDay()))
            return 2;
        else if (periodicityStartDate.withDayOfMonth(1).withTimeAtStartOfDay().isEqual(currentDateTime.withDayOfMonth(1).withTimeAtStartOfDay()) ||
                periodicityEndDate.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(currentDateTime.withDayOfMonth(1).withTimeAtStartOfDay()) || periodicityEndDate.withDayOfMonth(1).withTimeAtStartOfDay().isEqual(currentDateTime.withDayOfMonth(1).withTimeAtStartOfDay()))
            return 1;
        else
            return 0;
    }

    @Override
    public void onClick(View v) {
        // getLayoutPosition gives the position as currently laid out, which can differ from the
        // adapter position while updates are pending.
        itemSelectListener.OnItemSelectListener(getLayoutPosition());
    }

    @Override
    public void setContent(PeriodicityProcess process, int position, Context context) {
        yearTextView.setText(process.getYear());
        process.setDisplayDate(process.getYear());
        // The icon is hidden and the listener re-added first, because an earlier binding may have
        // shown the icon or cleared the listener in the future-period branch.
        filledIcon.setVisibility(View.GONE);

        yearLayout.setOnClickListener(this);
        // Formatting the current time in the user's time zone and parsing it back gives a DateTime
        // in that zone, cut down to what the pattern keeps.
        String dateInString =
                MelvodorUtility.formatLongToString(
                        System.currentTimeMillis(),
                        I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(),
                        ((MelvodorApplication) context.getApplicationContext())
                                .getUserSession()
                                .getCurrentTimeZone());
        DateTime d =
                I18nUtil.getDateTimeFormatter(
                        I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(),
                        ((MelvodorApplication) context.getApplicationContext())
                                .getUserSession()
                                .getCurrentTimeZone())
                        .parseDateTime(dateInString);
        // Highlighted when position equals this holder's adapter position, or when position is -1
        // and the period is current; the listener is then told this is the initial period.
        if (position == getAdapterPosition() || (position == -1 && comparePeriods(d, process.getStartDateTime(), process.getEndDateTime()) == 1)) {
            itemSelectListener.OnInitialPeriodicityLoaded(process);
            yearLayout.setBackgroundResource(R.drawable.border1_pink);
            yearTextView.setTextColor(Color.parseColor("#dc1758"));
        } else {
            // Past and current periods, and future ones when allowed, stay selectable and use the
            // normal colors.
            if (isFutureDateAllowed || comparePeriods(d, process.getStartDateTime(), process.getEndDateTime()) != 2) {
                yearLayout.setBackgroundResource(0);
                yearTextView.setTextColor(Color.parseColor("#686868"));
                if (process.getIsFilled())
                    filledIcon.setVisibility(View.VISIBLE);
            } else {
                yearLayout.setBackgroundResource(0);
                yearTextView.setTextColor(Color.parseColor("#9b9b9b"));
                // Removing the listener is what stops a future period from being picked.
                yearLayout.setOnClickListener(null);
            }
        }
    }
}
