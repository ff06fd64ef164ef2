/*
 * Binds one half-year of a periodicity list into a RecyclerView row and reports taps on it.
 * setContent shows the half-year number with its year and month ranges, writes a combined display
 * date back into the PeriodicityProcess, and then picks a look: selected, disabled future period,
 * or ordinary period with an optional filled mark. comparePeriods decides past, current or future
 * at month precision against today in the session's time zone. onClick forwards the row's layout
 * position to OnItemSelectListener.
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

public class HalfYearlyPeriodicityHolder extends PeriodicityHolder implements View.OnClickListener {

    private TextView yearRange;
    private TextView monthRange;
    private TextView halfYearNumber;
    private LinearLayout halfYearLayout;
    private IcoMoonIcon filledIcon;
    private ItemSelectListener itemSelectListener;
    private boolean isFutureDateAllowed;

    public HalfYearlyPeriodicityHolder(View iteView, ItemSelectListener itemSelectListener,boolean isFutureDateAllowed) {

        super(iteView);

        yearRange = (TextView) iteView.findViewById(R.id.yearRange);
        monthRange = (TextView) iteView.findViewById(R.id.monthRange);
        halfYearNumber = (TextView) iteView.findViewById(R.id.half_year_number);
        halfYearLayout = (LinearLayout) iteView.findViewById(R.id.halfYearLayout);
        filledIcon = (IcoMoonIcon) iteView.findViewById(R.id.filledIcon);
        this.isFutureDateAllowed = isFutureDateAllowed;
        this.itemSelectListener = itemSelectListener;
        halfYearLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        itemSelectListener.OnItemSelectListener(this.getLayoutPosition());
    }

    @Override
    public void setContent(PeriodicityProcess periodicityProcess, int position,Context context) {

        yearRange.setText(periodicityProcess.getYearRange());
        monthRange.setText(periodicityProcess.getMonthRange());
        // The period value goes as text into the halfyearly_number string resource; the display
        // date reuses that text followed by the year range and month range, joined by single
        // spaces.
        halfYearNumber.setText(context.getString(R.string.halfyearly_number, Integer.toString(periodicityProcess.getPeriodValue())));
        periodicityProcess.setDisplayDate(context.getString(R.string.halfyearly_number, Integer.toString(periodicityProcess.getPeriodValue()))+" "+periodicityProcess.getYearRange()+" "+periodicityProcess.getMonthRange());
        // Reset on every bind because holders are recycled and the future branch removes the click
        // listener; otherwise a reused row could stay untappable or keep a stale filled mark.
        filledIcon.setVisibility(View.GONE);
        halfYearLayout.setOnClickListener(this);

        // Today is formatted and reparsed in the session's time zone, so the comparison uses the
        // user's calendar date.
        String currentDate = MelvodorUtility.formatLongToString(
                System.currentTimeMillis(),
                I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(),
                ((MelvodorApplication) context.getApplicationContext())
                        .getUserSession().getCurrentTimeZone());
        DateTime currentDateTime = I18nUtil.getDateTimeFormatter(
                I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(),
                ((MelvodorApplication) context.getApplicationContext())
                        .getUserSession().getCurrentTimeZone()).parseDateTime(
                currentDate);


        // && binds tighter than ||: the row is selected when position equals this holder's adapter
        // position, or when position is -1 and comparePeriods reports the period containing the
        // current month.
        if(position == getAdapterPosition() || position == -1
                && (comparePeriods(currentDateTime,periodicityProcess.getStartDateTime(),periodicityProcess.getEndDateTime()) == 1)){

            itemSelectListener.OnInitialPeriodicityLoaded(periodicityProcess);
            halfYearLayout.setBackgroundResource(R.drawable.border1_pink);
            halfYearNumber.setTextColor(Color.parseColor("#dc1758"));
            yearRange.setTextColor(Color.parseColor("#dc1758"));
            monthRange.setTextColor(Color.parseColor("#dc1758"));

        }else if (!isFutureDateAllowed) {
            // A period starting in a month after today's is greyed and made untappable; past and
            // current periods keep the ordinary look.
            if (comparePeriods(currentDateTime,periodicityProcess.getStartDateTime(),periodicityProcess.getEndDateTime()) == 2){
                halfYearLayout.setBackgroundResource(0);
                halfYearLayout.setOnClickListener(null);
                yearRange.setTextColor(Color.parseColor("#9b9b9b"));
                monthRange.setTextColor(Color.parseColor("#9b9b9b"));
                halfYearNumber.setTextColor(Color.parseColor("#9b9b9b"));
            }else{
                halfYearLayout.setBackgroundResource(0);
                halfYearNumber.setTextColor(Color.parseColor("#686868"));
                yearRange.setTextColor(Color.parseColor("#686868"));
                monthRange.setTextColor(Color.parseColor("#686868") );
                if(periodicityProcess.getIsFilled()){
                    filledIcon.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // With future periods allowed, every unselected period gets the ordinary look and
            // stays tappable.
            halfYearLayout.setBackgroundResource(0);
            halfYearNumber.setTextColor(Color.parseColor("#686868"));
            yearRange.setTextColor(Color.parseColor("#686868"));
            monthRange.setTextColor(Color.parseColor("#686868") );
            if(periodicityProcess.getIsFilled()){
                filledIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    // Returns 2 for a future period, 1 for the current period and 0 for a past period (month precision).
    private int comparePeriods(DateTime currDate, DateTime startDate, DateTime endDate){

        int result = 0;

        // Each date is moved to midnight on the first of its month, so only year and month count;
        // with today in mid-August and a start in September of that year, the result is 2.
        if (startDate.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(currDate.withDayOfMonth(1).withTimeAtStartOfDay())) {
            result = 2; // futureDate
        }else if (startDate.withDayOfMonth(1).withTimeAtStartOfDay().isEqual(currDate.withDayOfMonth(1).withTimeAtStartOfDay()) ||
                (endDate.withDayOfMonth(1).withTimeAtStartOfDay().isAfter(currDate.withDayOfMonth(1).withTimeAtStartOfDay())) ||
                (endDate.withDayOfMonth(1).withTimeAtStartOfDay().isEqual(currDate.withDayOfMonth(1).withTimeAtStartOfDay()))) {
            // Reached when the start month is not after today's and either equals it or the end
            // month is today's or later; with today in August, a July-to-December period gives 1,
            // while January-to-June of the same year gives 0.
            result = 1; // current period
        }

        return result;
    }
}
