/*
 * Builds and keeps the list of date periods that a RecyclerView shows for one evaluation process,
 * using one of seven period kinds (yearly, half yearly, quarterly, monthly, weekly, daily or
 * cyclic) chosen by an int code. initPeridocityAdapter stores the configuration, finds the period
 * that contains the current time, fills a batch of periods ordered newest first, and marks the
 * periods that have a submission. The two scroll methods then add another batch before the first
 * item or after the last, always starting from the item at that end. Holders report taps and their
 * first loaded period back through the callback methods, which pass the period on to the
 * PeriodicitySelectListener. mList, selectedPos and periodicityType are shared by every method, so
 * init must run before either scroll method, because both read an end of mList.
 */
package com.android.melvodor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.CyclicPeriodicityHolder;
import com.android.melvodor.DailyPeriodicityHolder;
import com.android.melvodor.HalfYearlyPeriodicityHolder;
import com.android.melvodor.MonthlyPeriodicityHolder;
import com.android.melvodor.PeriodicityHolder;
import com.android.melvodor.QuarterlyPeriodicityHolder;
import com.android.melvodor.WeeklyPeriodicityHolder;
import com.android.melvodor.YearPeriodicityHolder;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.model.evaluation.PeriodicityProcess;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The adapter is also the item-select listener that every holder receives, so selection state
 * lives here and not in the holders.
 */
public class ProcessPeriodicityAdapter extends RecyclerView.Adapter<PeriodicityHolder> implements PeriodicityHolder.ItemSelectListener {

    /**
     * Periods in newest-first order: index 0 is the latest period, and higher indexes go back in
     * time.
     */
    private ArrayList<PeriodicityProcess> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    private Context mContext;
    /**
     * Index in mList of the chosen period, or -1 when nothing is chosen yet; the holders get it at
     * bind time so they can highlight the matching row.
     */
    private int selectedPos = -1;
    /**
     * Number of periods that each populateScroll call creates, and the amount selectedPos moves
     * when a batch is put in front of the list.
     */
    public static final int SCROLL_BUFFER = 20;
    /**
     * Kept only so that generateRightScrollValues can move the view after periods are put in front
     * of the list.
     */
    private RecyclerView mRecyclerView;
    private EvaluationPeriodicity mProcessPeriodicity;

    private EvaluationWithUser evaluationWithUser;

    /**
     * Set by initPeridocityAdapter before any list is built, so callers can tell whether the
     * adapter has been configured.
     */
    public boolean isAlreadyInitalized = false;
    private static final int SCROLL_RIGHT = 1;
    private static final int SCROLL_LEFT = 0;
    //periods ahead of the current one in the initial range; cyclic periods scale by the cycle length
    private static final int  SCROLL_OFFSET = 14;
    /**
     * Passed unchanged into every holder, which applies it; this adapter never reads it.
     */
    private boolean isFutureDateAllowed;
    /**
     * Cycle anchor taken from the periodicity config; only the cyclic holder receives it.
     */
    private Long cycleStartTime;
    /**
     * Submission records used to mark filled periods; it starts empty so that
     * updateFilledPeriodicity can run before any data arrives.
     */
    private List<SubmissionMetaData> submissionMetaDataList =new ArrayList<>();
    private PeriodicitySelectListener periodicitySelectListener;
    /**
     * Used only by the fallback in calculatestartEnd; every other date conversion uses the user
     * session's current time zone.
     */
    private String mProcessTimeZone;

    /**
     * Receives the period the user tapped and also the first period that a holder reports after
     * loading.
     */
    public interface PeriodicitySelectListener {
        void OnPeriodicitySelectListener(PeriodicityProcess periodicityProcess);
    }

    public interface FilledPeriodSetListener {
        void OnFilledPeriodSet(PeriodicityProcess periodicityProcess);
    }
    /**
     * Period kind code: 0 yearly, 1 cyclic, 2 weekly, 3 half yearly, 4 monthly, 5 daily, 6
     * quarterly. It is 0 until initPeridocityAdapter sets it.
     */
    private int periodicityType;

    /**
     * The inflater is built from the given context once, and every holder layout is inflated with
     * it.
     */
    public ProcessPeriodicityAdapter(Context mContext,RecyclerView mRecyclerView,PeriodicitySelectListener periodicitySelectListener) {
        this.mContext = mContext;
        this.mRecyclerView = mRecyclerView;
        this.periodicitySelectListener = periodicitySelectListener;
        mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Stores the tapped index and redraws every row, so the old highlight is cleared and the new
     * one is drawn, and only then tells the listener about that period.
     */
    @Override
    public void OnItemSelectListener(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
        periodicitySelectListener.OnPeriodicitySelectListener(mList.get(pos));
    }
    /**
     * Passes the holder's period straight to the listener and leaves selectedPos unchanged, so
     * nothing is highlighted yet.
     */
    @Override
    public void OnInitialPeriodicityLoaded(PeriodicityProcess periodicityProcess) {
        periodicitySelectListener.OnPeriodicitySelectListener(periodicityProcess);
    }

    /**
     * The holder class depends only on periodicityType; the second argument is ignored, so every
     * row in one adapter uses the same layout. A code outside 0 to 6 leaves the holder null.
     */
    @Override
    public PeriodicityHolder onCreateViewHolder(ViewGroup parent, int position) {
        PeriodicityHolder holder = null;
        switch (periodicityType)
        {
            case 0: // yearly
                holder = new YearPeriodicityHolder(mInflater.inflate(R.layout.periodicity_yearly,parent,false),ProcessPeriodicityAdapter.this,isFutureDateAllowed);
                break;
            case 3: // half yearly
                holder = new HalfYearlyPeriodicityHolder(mInflater.inflate(R.layout.periodicity_halfyearly,parent,false),ProcessPeriodicityAdapter.this,isFutureDateAllowed);
                break;
            case 6: // quarterly
                holder = new QuarterlyPeriodicityHolder(mInflater.inflate(R.layout.periodicity_quarterly,parent,false),ProcessPeriodicityAdapter.this,isFutureDateAllowed);
                break;
            case 4: // monthly
                holder = new MonthlyPeriodicityHolder(mInflater.inflate(R.layout.periodicity_monthly,parent,false),ProcessPeriodicityAdapter.this,isFutureDateAllowed);
                break;
            case 2: // weekly
                holder = new WeeklyPeriodicityHolder(mInflater.inflate(R.layout.periodicity_weekly,parent,false),ProcessPeriodicityAdapter.this,isFutureDateAllowed);
                break;
            case 5: // daily
                holder = new DailyPeriodicityHolder(mInflater.inflate(R.layout.periodicity_daily,parent,false),ProcessPeriodicityAdapter.this,isFutureDateAllowed);
                break;
            case 1: // cyclic
                holder = new CyclicPeriodicityHolder(mInflater.inflate(R.layout.periodicity_cyclic,parent,false),ProcessPeriodicityAdapter.this,isFutureDateAllowed,cycleStartTime);
                break;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return (mList != null ? mList.size() : 0);
    }

    /**
     * The holder decides for itself whether the row is highlighted, by comparing its position with
     * the selectedPos passed here.
     */
    @Override
    public void onBindViewHolder(PeriodicityHolder holder, int pos) {
       holder.setContent(mList.get(pos),selectedPos,mContext);
    }

    /**
     * Builds the first batch: it anchors SCROLL_OFFSET periods ahead of the current or selected
     * period and walks back SCROLL_BUFFER periods, so the list holds 13 future periods, the
     * current one and 6 past ones, newest first.
     */
    private void generateInitialValues() {
        WLogger.e(this,"generateInitial Values ");

        int periodValue = mProcessPeriodicity.periodDetails.periodValue;
        // Returns, in this order, the range start, the range end and the shifted base time.
        ArrayList<Long> values = calculatestartEnd();
        // Index 1 is the range end. populateScroll steps back one period before it creates each
        // item, so the first item is the period just before this anchor.
        long startTimeInMillis = values.get(1);
        long baseDateTimeInMillis = values.get(2);
        // The quarter counter cycles 1 to 4 and is moved the same 14 steps as the anchor. For
        // example, a value of 3 moves 14 steps and ends at 1, since 14 mod 4 is 2 and 3 wraps
        // through 4 to 1.
        if(periodicityType == 6) {
            for (int i = 0; i < SCROLL_OFFSET; i ++) {
                periodValue = (++periodValue == 5) ? 1 : periodValue;
            }
        }
        else if(periodicityType == 3){
            for (int i = 0; i < SCROLL_OFFSET; i ++) {
                periodValue = (++periodValue == 3) ? 1 : periodValue;
            }
        }
        // Any earlier periods are removed, so calling init again rebuilds the list instead of
        // adding to it.
        mList.clear();
       // Both anchors are moved into the user session's time zone, so the month and day fields
       // that the steps read come from that zone.
       mList.addAll(populateScroll(new DateTime(startTimeInMillis).withZone(DateTimeZone.forID(((MelvodorApplication)mContext.getApplicationContext()).getUserSession().getCurrentTimeZone())),new DateTime(baseDateTimeInMillis).withZone(DateTimeZone.forID(((MelvodorApplication)mContext.getApplicationContext()).getUserSession().getCurrentTimeZone())),SCROLL_LEFT,periodValue));
       WLogger.e(this,"generateInitial - "+mList.size());
    }

    /**
     * Adds one batch of older periods after the last item, continuing from that item's start, base
     * and counter. Items before it keep their indexes, so selectedPos needs no change. The method
     * throws if the list is empty.
     */
    public void generateLeftScrollValues() {
        DateTime startDateTime=  mList.get(mList.size() - 1).getStartDateTime();
        DateTime  baseDateTime =  mList.get(mList.size() - 1).getBaseDateTime();
        int periodValue =  mList.get(mList.size() - 1).getPeriodValue();
        // Filled flags are recomputed over the whole list because the new periods start unmarked.
        mList.addAll(populateScroll(startDateTime,baseDateTime,SCROLL_LEFT,periodValue));
        updateFilledPeriodicity();
        notifyDataSetChanged();
        WLogger.e(this,"Generae Left Scroll Values Triggered - "+mList.size()+" , "+selectedPos);
for (int i = 0; i < mList.size(); i++) {
    WLogger.e(this,"Period Values - "+mList.get(i).getDisplayDate());
}
    }

    /**
     * Puts one batch of newer periods in front of the first item. Every existing index moves up by
     * SCROLL_BUFFER, so a selection is shifted by the same amount to stay on the same period.
     */
    public void generateRightScrollValues() {
        DateTime startDateTime=  mList.get(0).getStartDateTime();
        DateTime  baseDateTime =  mList.get(0).getBaseDateTime();
        int periodValue =  mList.get(0).getPeriodValue();
        // populateScroll returns the right-hand batch already newest first. Stepping monthly from
        // a January head, for example, gives September down to February, which sits directly above
        // January.
        mList.addAll(0,populateScroll(startDateTime,baseDateTime,SCROLL_RIGHT,periodValue));
        if (selectedPos != -1) {
            selectedPos+=SCROLL_BUFFER;
        }
        WLogger.e(this,"Generae Right Scroll Values Triggered - "+mList.size()+" , "+selectedPos);
        updateFilledPeriodicity();
        notifyDataSetChanged();
        // Jumps the view to a fixed position after the list has grown at the front; the fixed
        // position does not depend on the list size.
        mRecyclerView.scrollToPosition(30);
    }

    /**
     * Creates SCROLL_BUFFER periods from the given start and base. SCROLL_LEFT goes back one
     * period per step and appends, and SCROLL_RIGHT goes forward and inserts at the front, so both
     * directions return newest-first lists. The base time moves by the same step, and each item
     * carries it, so the next batch can continue from it.
     */
    private ArrayList<PeriodicityProcess> populateScroll(DateTime startDateTime,DateTime baseDateTime,int position,int periodValue) {
        ArrayList<PeriodicityProcess> updatedList = new ArrayList<>();

        // Each step first moves the start, then creates the item, so the given start itself is
        // never repeated as an item.
        if(position == SCROLL_LEFT) {
            for (int index = 0; index < SCROLL_BUFFER; index++) {
                PeriodicityProcess periodicityProcess = new PeriodicityProcess();
                switch (periodicityType) {
                    case 0: // yearly
                        // For example, a start of 1 Apr 2024 becomes 1 Apr 2023, and the end is
                        // the last day of March 2024, eleven months after the start.
                        startDateTime = startDateTime.minusYears(1);
                        baseDateTime = baseDateTime.minusYears(1);
                        periodicityProcess.setYear(Integer.toString(startDateTime.year().get()));
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setEndDateTime(startDateTime.plusMonths(11).dayOfMonth().withMaximumValue());
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 3: // half yearly
                        startDateTime = startDateTime.minusMonths(6);
                        baseDateTime = baseDateTime.minusMonths(6);
                        // The counter goes down with the date and wraps from 0 to 2, so the values
                        // run 2, 1, 2, 1 going back.
                        periodValue--;
                        if (periodValue == 0) {
                            periodValue = 2;
                        }
                        // Builds the year-range and month-range labels from the new start,
                        // covering six months.
                        calculateQuarterHalfValues(startDateTime, periodicityProcess, 6);
                        periodicityProcess.setPeriodValue(periodValue);
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setEndDateTime(startDateTime.plusMonths(5).dayOfMonth().withMaximumValue());
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 6: // quarterly
                        // Same as the half-year step, but three months at a time with the counter
                        // wrapping from 0 to 4.
                        startDateTime = startDateTime.minusMonths(3);
                        baseDateTime = baseDateTime.minusMonths(3);
                        periodValue--;
                        if (periodValue == 0) {
                            periodValue = 4;
                        }
                        calculateQuarterHalfValues(startDateTime, periodicityProcess, 3);
                        periodicityProcess.setPeriodValue(periodValue);
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setEndDateTime(startDateTime.plusMonths(2).dayOfMonth().withMaximumValue());
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 4: // monthly
                        // Only the month and year of the stepped date matter, because start and
                        // end are snapped to the first and last day of that month.
                        startDateTime = startDateTime.minusMonths(1);
                        baseDateTime = baseDateTime.minusMonths(1);
                        String month = startDateTime.monthOfYear().getAsShortText();
                        periodicityProcess.setYear(Integer.toString(startDateTime.year().get()));
                        periodicityProcess.setMonth(month);
                        periodicityProcess.setStartDateTime(startDateTime.dayOfMonth().withMinimumValue());
                        periodicityProcess.setEndDateTime(startDateTime.dayOfMonth().withMaximumValue())
                        ;
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 2: // weekly
                        // Read before stepping back: the day before the following week's start is
                        // this week's last day, and the display label uses its month as its second month.
                        String lastMonth = startDateTime.minusDays(1).monthOfYear().getAsShortText();
                        startDateTime = startDateTime.minusDays(7);
                        baseDateTime = baseDateTime.minusDays(7);
                        String year_week = Integer.toString(startDateTime.year().get());
                        String month_week = startDateTime.monthOfYear().getAsShortText();
                        String week_week = Integer.toString(startDateTime.getDayOfMonth()) + "-" + Integer.toString(startDateTime.plusDays(6).getDayOfMonth());
                        periodicityProcess.setYear(year_week);
                        periodicityProcess.setMonth(lastMonth);
                        periodicityProcess.setDisplayDate(startDateTime.getDayOfMonth() + " " + month_week+"-"+startDateTime.plusDays(6).getDayOfMonth() + " "+lastMonth);
                        periodicityProcess.setWeekRange(week_week);
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setEndDateTime(startDateTime.plusDays(6));
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 5: // daily
                        // The end is the last millisecond of the same day, and the start is
                        // midnight of that day, both in the date's own zone.
                        startDateTime = startDateTime.minusDays(1);
                        baseDateTime = baseDateTime.minusDays(1);
                        String date = Integer.toString(startDateTime.getDayOfMonth());
                        String year = Integer.toString(startDateTime.getYear());
                        String month_daily = startDateTime.monthOfYear().getAsShortText();
                        String day = startDateTime.dayOfWeek().getAsShortText();
                        // Only the first letter of the short weekday name is kept, so its language
                        // follows the default locale that Joda uses for text.
                        String dayOfWeek = Character.toString(day.charAt(0));
                        periodicityProcess.setYear(year);
                        periodicityProcess.setDate(date);
                        periodicityProcess.setMonth(month_daily);
                        periodicityProcess.setDayOfWeek(dayOfWeek);
                        periodicityProcess.setStartDateTime(startDateTime.withTimeAtStartOfDay());
                        periodicityProcess.setEndDateTime(startDateTime.withTime(23, 59, 59, 999));
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 1: // cyclic
                        // For cyclic periods the counter is the cycle length in days, so the date
                        // moves by one whole cycle and the counter itself stays the same.
                        startDateTime = startDateTime.minusDays(periodValue);
                        baseDateTime = baseDateTime.minusDays(periodValue);
                        int days = periodValue;
                        // Sets the end to the cycle's last day and fills the start, end and year
                        // labels.
                        calculateCyclicValues(startDateTime, periodicityProcess, days);
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setPeriodValue(periodValue);
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                }
                updatedList.add(periodicityProcess);
            }
        }
        else if(position == SCROLL_RIGHT){
            // The forward branch mirrors the backward one, stepping forward and wrapping the
            // counters upward: the half-year counter from 3 to 1 and the quarter counter from 5 to
            // 1.
            for (int index = 0; index < SCROLL_BUFFER; index++) {
                PeriodicityProcess periodicityProcess = new PeriodicityProcess();
                switch (periodicityType) {
                    case 0: // yearly
                        startDateTime = startDateTime.plusYears(1);
                        baseDateTime = baseDateTime.plusYears(1);
                        periodicityProcess.setYear(Integer.toString(startDateTime.year().get()));
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setEndDateTime(startDateTime.plusMonths(11).dayOfMonth().withMaximumValue());
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 3: // half yearly
                        startDateTime = startDateTime.plusMonths(6);
                        baseDateTime = baseDateTime.plusMonths(6);
                        periodValue++;
                        if (periodValue == 3) {
                            periodValue = 1;
                        }
                        calculateQuarterHalfValues(startDateTime, periodicityProcess, 6);
                        periodicityProcess.setPeriodValue(periodValue);
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setEndDateTime(startDateTime.plusMonths(5).dayOfMonth().withMaximumValue());
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 6: // quarterly
                        startDateTime = startDateTime.plusMonths(3);
                        baseDateTime = baseDateTime.plusMonths(3);
                        periodValue++;
                        if (periodValue == 5) {
                            periodValue = 1;
                        }
                        calculateQuarterHalfValues(startDateTime, periodicityProcess, 3);
                        periodicityProcess.setPeriodValue(periodValue);
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setEndDateTime(startDateTime.plusMonths(2).dayOfMonth().withMaximumValue());
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 4: // monthly
                        startDateTime = startDateTime.plusMonths(1);
                        baseDateTime = baseDateTime.plusMonths(1);
                        String month = startDateTime.monthOfYear().getAsShortText();

                        periodicityProcess.setYear(Integer.toString(startDateTime.year().get()));
                        periodicityProcess.setMonth(month);
                        periodicityProcess.setStartDateTime(startDateTime.dayOfMonth().withMinimumValue());
                        periodicityProcess.setEndDateTime(startDateTime.dayOfMonth().withMaximumValue());
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 2: // weekly
                        startDateTime = startDateTime.plusDays(7);
                        baseDateTime = baseDateTime.plusDays(7);
                        String year_week = Integer.toString(startDateTime.year().get());
                        String month_week = startDateTime.monthOfYear().getAsShortText();
                        String week_week = Integer.toString(startDateTime.getDayOfMonth()) + "-" + Integer.toString(startDateTime.plusDays(6).getDayOfMonth());
                        periodicityProcess.setYear(year_week);
                        periodicityProcess.setMonth(month_week);
                        periodicityProcess.setWeekRange(week_week);
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setEndDateTime(startDateTime.plusDays(6));
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 5: // daily
                        startDateTime = startDateTime.plusDays(1);
                        baseDateTime = baseDateTime.plusDays(1);
                        String date = Integer.toString(startDateTime.getDayOfMonth());
                        String year = Integer.toString(startDateTime.getYear());
                        String month_daily = startDateTime.monthOfYear().getAsShortText();
                        String day = startDateTime.dayOfWeek().getAsShortText();
                        String dayOfWeek = Character.toString(day.charAt(0));
                        periodicityProcess.setYear(year);
                        periodicityProcess.setDate(date);
                        periodicityProcess.setMonth(month_daily);
                        periodicityProcess.setDayOfWeek(dayOfWeek);
                        periodicityProcess.setStartDateTime(startDateTime.withTimeAtStartOfDay());
                        periodicityProcess.setEndDateTime(startDateTime.withTime(23, 59, 59, 999));
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                    case 1: // cyclic
                        startDateTime = startDateTime.plusDays(periodValue);
                        baseDateTime = baseDateTime.plusDays(periodValue);
                        int days = periodValue;
                        calculateCyclicValues(startDateTime, periodicityProcess, days);
                        periodicityProcess.setStartDateTime(startDateTime);
                        periodicityProcess.setPeriodValue(periodValue);
                        periodicityProcess.setBaseDateTime(baseDateTime);
                        break;
                }
                // Inserting at the front means the furthest period ends up at index 0, which keeps
                // the batch newest first.
                updatedList.add(0, periodicityProcess);
            }
        }
        return updatedList;
    }

    /**
     * Labels a period of the given month count by its first and last month. A quarter starting Nov
     * 2023 gets "2023-24" and "Nov-Jan". The second year keeps only its last two digits, padded,
     * so 2005 becomes "05".
     */
    private void calculateQuarterHalfValues(DateTime startDateTime, PeriodicityProcess periodicityProcess, int months) {
        String year_range = Integer.toString(startDateTime.year().get())+"-"+String.format("%02d",startDateTime.plusMonths(months - 1).year().get() % 1000);
        String month_range = startDateTime.monthOfYear().getAsShortText()+"-"+startDateTime.plusMonths(months - 1).monthOfYear().getAsShortText();
        periodicityProcess.setYearRange(year_range);
        periodicityProcess.setMonthRange(month_range);
    }

    /**
     * A cycle covers exactly the given number of days, so a 14-day cycle starting 3 Jan ends 16
     * Jan. The labels join day and short month without a space, for example "3Jan".
     */
    private void calculateCyclicValues(DateTime startDateTime, PeriodicityProcess periodicityProcess, int days) {
        DateTime endDateTime = startDateTime.plusDays(days - 1);
        String start = Integer.toString(startDateTime.dayOfMonth().get()) + startDateTime.monthOfYear().getAsShortText();
        String end = Integer.toString(endDateTime.dayOfMonth().get()) + endDateTime.monthOfYear().getAsShortText();
        periodicityProcess.setCycleStart(start);
        periodicityProcess.setCycleEnd(end);
        periodicityProcess.setYear(Integer.toString(startDateTime.year().get()));
        periodicityProcess.setEndDateTime(endDateTime);
    }

    /**
     * Returns the period at a list index; an index outside the list throws.
     */
    public PeriodicityProcess getScrollStopPeriod(int pos) {
        return mList.get(pos);
    }

    /**
     * Computes the range around the anchor period and returns start, end and shifted base as
     * millis. The end is SCROLL_OFFSET periods after the anchor, and the start is SCROLL_BUFFER
     * periods before that end. For a March 2024 monthly anchor, the end is May 2025 and the start
     * is Sep 2023. A code outside 0 to 6 leaves all three values at 0.
     */
    private ArrayList<Long> calculatestartEnd() {

        DateTime startDateTime =null;
        DateTime baseDateTime =null;
        Long startTimeInMillis = 0L;
        Long endTimeInMillis = startTimeInMillis;
        Long baseDateTimeInMillis  = startTimeInMillis;

        ArrayList<Long> returnValues = new ArrayList<>();
        // With no selection the anchor is the period that contains the current time in the user's
        // zone; otherwise it is the selected item's own start and base.
        if (selectedPos == -1) {
            startDateTime = new DateTime().withZone(DateTimeZone.forID(((MelvodorApplication)mContext.getApplicationContext()).getUserSession().getCurrentTimeZone()));

            WLogger.e(this,"calculatestartEnd - "+startDateTime.getMillis());

            startDateTime =  getPeriodictyStartDateTime(startDateTime);
            if (startDateTime != null) {
                WLogger.e(this,"calculatestartEnd startDateTime - "+startDateTime.getMillis());
            }
            // Only the cyclic lookup returns null for a known kind, when now lies outside the
            // cycles it scans. Then the current time is formatted with the UI date pattern in the
            // process zone and parsed back, which drops whatever that pattern does not hold.
            if(startDateTime == null) {
                String localDatetime = MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(),mProcessTimeZone);
                startDateTime = I18nUtil.getDateTimeFormatter(I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(),mProcessTimeZone).parseDateTime(localDatetime);
            }
            // With no selection the base starts equal to the anchor start. The two then shift
            // together, so the base stays the anchor start plus whole periods.
            baseDateTime = startDateTime;
        } else {
            startDateTime = mList.get(selectedPos).getStartDateTime();
            baseDateTime = mList.get(selectedPos).getBaseDateTime();
        }

        switch (periodicityType) {
            case 0: // yearly
                endTimeInMillis = startDateTime.plusYears(SCROLL_OFFSET).getMillis();
                startTimeInMillis = startDateTime.plusYears(SCROLL_OFFSET).minusYears(SCROLL_BUFFER).getMillis();
                baseDateTimeInMillis = baseDateTime.plusYears(SCROLL_OFFSET).getMillis();
                break;
            case 3: // half yearly
                endTimeInMillis = startDateTime.plusMonths(SCROLL_OFFSET*6).getMillis();
                startTimeInMillis = startDateTime.plusMonths(SCROLL_OFFSET*6).minusMonths(SCROLL_BUFFER*6).getMillis();
                baseDateTimeInMillis = baseDateTime.plusMonths(SCROLL_OFFSET*6).getMillis();
                break;
            case 6: // quarterly
                endTimeInMillis = startDateTime.plusMonths(SCROLL_OFFSET*3).getMillis();
                startTimeInMillis = startDateTime.plusMonths(SCROLL_OFFSET*3).minusMonths(SCROLL_BUFFER*3).getMillis();
                baseDateTimeInMillis = baseDateTime.plusMonths(SCROLL_OFFSET*3).getMillis();
                break;
            case 4: // monthly
                endTimeInMillis = startDateTime.plusMonths(SCROLL_OFFSET).getMillis();
                startTimeInMillis = startDateTime.plusMonths(SCROLL_OFFSET).minusMonths(SCROLL_BUFFER).getMillis();
                baseDateTimeInMillis = baseDateTime.plusMonths(SCROLL_OFFSET).getMillis();
                break;
            case 2: // weekly
                endTimeInMillis = startDateTime.plusDays(SCROLL_OFFSET*7).getMillis();
                startTimeInMillis = startDateTime.plusDays(SCROLL_OFFSET*7).minusDays(SCROLL_BUFFER*7).getMillis();
                baseDateTimeInMillis = baseDateTime.plusDays(SCROLL_OFFSET*7).getMillis();
                break;
            case 5: // daily
                endTimeInMillis = startDateTime.plusDays(SCROLL_OFFSET).getMillis();
                startTimeInMillis = startDateTime.plusDays(SCROLL_OFFSET).minusDays(SCROLL_BUFFER).getMillis();
                baseDateTimeInMillis = baseDateTime.plusDays(SCROLL_OFFSET).getMillis();
                break;
            case 1: // cyclic
                // Cyclic ranges are measured in whole cycles of periodValue days, so a 7-day cycle
                // moves the end 98 days ahead of the anchor.
                endTimeInMillis = startDateTime.plusDays(SCROLL_OFFSET*mProcessPeriodicity.periodDetails.periodValue).getMillis();
                startTimeInMillis = startDateTime.plusDays(SCROLL_OFFSET*mProcessPeriodicity.periodDetails.periodValue).minusDays(SCROLL_BUFFER*mProcessPeriodicity.periodDetails.periodValue).getMillis();
                baseDateTimeInMillis = baseDateTime.plusDays(SCROLL_OFFSET*mProcessPeriodicity.periodDetails.periodValue).getMillis();
                break;
        }
        // Callers read these by index (0 start, 1 end, 2 base), so the order of the adds must not
        // change.
        returnValues.add(startTimeInMillis);
        returnValues.add(endTimeInMillis);
        returnValues.add(baseDateTimeInMillis);
        return returnValues;
    }

    /**
     * Must run before the scroll methods and before any submission data matters.
     * processPeriodicity must be non-null, because its fields are read at once and again while the
     * list is built.
     */
    public void initPeridocityAdapter(EvaluationWithUser evaluationWithUser, EvaluationPeriodicity processPeriodicity, int periodicityType, boolean isFutureDateAllowed, String mProcessTimeZone) {
        this.isAlreadyInitalized = true;
        this.periodicityType = periodicityType;
        this.isFutureDateAllowed = isFutureDateAllowed;
        this.cycleStartTime = processPeriodicity.cycleStartTime;
        this.evaluationWithUser = evaluationWithUser;
        this.mProcessPeriodicity = processPeriodicity;
        this.mProcessTimeZone=mProcessTimeZone;
      // The fields above must be set first: the list build reads the kind, the periodicity config
      // and, for the fallback, the time zone.
      generateInitialValues();
        updateFilledPeriodicity();
    }

    /**
     * Keeps the given list itself rather than a copy and re-marks the periods at once; a null list
     * makes the marking pass throw.
     */
    public void updateFilledListData(List<SubmissionMetaData> submissionMetaDataList) {
        this.submissionMetaDataList = submissionMetaDataList;
        updateFilledPeriodicity();
    }

    /**
     * Clears every flag and record id first, so periods no longer backed by a submission are
     * unmarked, then marks each period that contains a submission date.
     */
    public void updateFilledPeriodicity() {
        // The loop variable has the same name as the field; inside the loop it is one period, not
        // the list.
        for (PeriodicityProcess mList:mList) {
            mList.setIsFilled(false);
            mList.setRecordId(0L);
        }
        for( int i = 0 ; i < submissionMetaDataList.size(); i++) {
            // Records with an id of 0 or less are skipped, so they never mark a period.
            if (submissionMetaDataList.get(i).recordId > 0) {
                // The submission time is moved into the user's zone before it is compared, so the
                // day it falls on matches the day fields used for the periods.
                DateTime dateTime =  new DateTime(submissionMetaDataList.get(i).periodicityDate).withZone(DateTimeZone.forID(((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone()));
                // An exception while marking one submission is caught and dropped, and the loop
                // goes on with the next record.
                try {
                    markPeriodAsFilled(dateTime, submissionMetaDataList.get(i).recordId);
                }catch (Exception e){
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Compares whole days only, with both ends included. For a week of 6 to 12 May, a submission
     * on 12 May at 18:00 marks that week. If several submissions fall in one period, the last one
     * in the list sets the record id.
     */
    private void markPeriodAsFilled(DateTime dateTime, Long recordId) {
        WLogger.e(this,"Size of Period in the List is : "+mList.size());

            for( int i = 0 ; i < mList.size(); i++) {
                DateTime periodStartDate = mList.get(i).getStartDateTime();
                DateTime periodEndDate = mList.get(i).getEndDateTime();



                if( (mList.get(i).getStartDateTime().withTimeAtStartOfDay().isEqual(dateTime.withTimeAtStartOfDay()) ||
                        mList.get(i).getStartDateTime().withTimeAtStartOfDay().isBefore(dateTime.withTimeAtStartOfDay()))
                        &&
                        (mList.get(i).getEndDateTime().withTimeAtStartOfDay().isAfter(dateTime.withTimeAtStartOfDay())
                                || mList.get(i).getEndDateTime().withTimeAtStartOfDay().isEqual(dateTime.withTimeAtStartOfDay()))){
                    mList.get(i).setIsFilled(true);
                    mList.get(i).setRecordId(recordId);
                }
            }

    }

    //pass Date to Find Appropriate preiod DateTime
    public DateTime getPeriodictyStartDateTime(DateTime dateTime) {
        // Returns null for a kind code outside 0 to 6; the cyclic lookup can also return null.
        DateTime result = null;
        switch (periodicityType) {
            case 0: // yearly
                // The start month is frequencyStart plus one, so 0 means January. For example,
                // with frequencyStart 3 and a date of 10 Feb 2024, 1 Apr 2024 lies after the date,
                // so the year goes back and the result is 1 Apr 2023.
                result = dateTime.withMonthOfYear(mProcessPeriodicity.frequencyStart+1).withDayOfMonth(1).withTimeAtStartOfDay();
                if (result.isAfter(dateTime)) {
                    result = result.minusYears(1);
                }
                break;
            case 3: // half yearly
                result = calculateStartPeriod(dateTime,mProcessPeriodicity.frequencyStart,6);
                break;
            case 6: // quarterly
                result = calculateStartPeriod(dateTime,mProcessPeriodicity.frequencyStart,3);
                break;
            case 4: // monthly
                result = dateTime.withDayOfMonth(1).withTimeAtStartOfDay();
                break;
            case 2: // weekly
                // Joda numbers Monday 1 to Sunday 7, and the config value minus one gives that
                // number, with 0 standing for Sunday. So 1 means Sunday, 2 Monday and 7 Saturday.
                int dayOfWeek = mProcessPeriodicity.frequencyStart;
                int todayDayOfWeek = dateTime.dayOfWeek().get();
                // If the week's start day falls later in the Monday-to-Sunday week than today, the
                // most recent one is in the week before. A Tuesday start seen on a Monday, for
                // example, goes back to the previous Tuesday.
                if ((dayOfWeek -1) > todayDayOfWeek) {
                    dateTime = dateTime.minusWeeks(1);
                }else if((dayOfWeek -1) == 0 && todayDayOfWeek != 7) {
                   // Sunday closes a Joda week, so withDayOfWeek(7) would give the coming Sunday.
                   // Going back a week first gives the Sunday just before today, unless today is
                   // itself Sunday.
                   dateTime = dateTime.minusWeeks(1);
                }
                result = ((dayOfWeek -1) == 0) ? dateTime.withDayOfWeek(7).withTimeAtStartOfDay() : dateTime.withDayOfWeek(dayOfWeek-1).withTimeAtStartOfDay();
                break;
            case 5: // daily
                result = dateTime.withTimeAtStartOfDay();
                break;
            case 1: // cyclic
                // Needs the cycle anchor and cycle length from the config; a null result sends
                // calculatestartEnd to its fallback.
                result = cacluatePeriodicityStartTimeForCyclic(dateTime,mProcessPeriodicity.cycleStartTime,mProcessPeriodicity.periodDetails.periodValue);
                break;
        }
        return result;
    }

    /**
     * Finds the first month of the half year or quarter that contains the date. frequencyStart is
     * a 0-based month, and the last argument is the period length in months.
     */
    public DateTime calculateStartPeriod(DateTime dateTime,int frequencyStart,int halfYearlyHarcode) {
        int frequenceCount = 1;
        // Turns the 0-based config month into a 1-based month number.
        int frequencyStartMonth = frequencyStart + frequenceCount;
        int datetimeCurrentMonth = dateTime.getMonthOfYear();

        int start = 0;
        // Walks months from the configured start and records a new period start at each multiple
        // of the period length, stopping at the date's month. With start month 4, quarters and a
        // February date, the starts go 4, 7, 10, 1, and the walk stops at i=10, giving January of
        // the same year. With half years the result is October, which is later than February, so
        // the year drops by one.
        for (int i = 0; i < 12; i++) {
            if (i % halfYearlyHarcode == 0) {
                start = frequencyStartMonth + i;
                // December stays 12, later months wrap to the start of the year
                if (start != 12 ) {
                    start = (start % 12);
                }
            }
            // Both sides are taken mod 12, so December (12) matches 0 on the left.
            if (((i +  frequencyStartMonth )% 12) == datetimeCurrentMonth % 12) {
                break;
            }
        }
        // The year is the year of the given date, or the year before when the period began then.
        return dateTime.withMonthOfYear(start).withDayOfMonth(1).withTimeAtStartOfDay().minusYears(start > datetimeCurrentMonth ? 1 : 0);
    }

    // pass current Date will return corresponding period starting datetime
    public DateTime cacluatePeriodicityStartTimeForCyclic(DateTime dateTime,long periodictyStartDate,int cycleDays) {

        // The stored anchor is read as wall-clock fields in the Asia/Kolkata zone, and those same
        // fields are then kept in the user's zone. Each cycle is tested from its start through
        // start plus cycleDays, both ends included, so a date exactly on a boundary matches the
        // earlier cycle.
        DateTime cycleStartDate = new DateTime(periodictyStartDate).withZone(DateTimeZone.forID("Asia/Kolkata")).withZoneRetainFields(DateTimeZone.forID(((MelvodorApplication)mContext.getApplicationContext()).getUserSession().getCurrentTimeZone()));
       //number of cycles to scan: the years since the cycle start plus two
       int temp = ((dateTime.year().get() - cycleStartDate.year().get()) + 2)*365;
       // With the date in 2024, the anchor in 2022 and 14-day cycles, 4 × 365 / 14 + 1 gives 105
       // cycles to check. A cycle length of 0 throws ArithmeticException here.
       int cycleCount = (temp/cycleDays)+1;
        for (int i = 0; i < cycleCount; i ++) {
            DateTime cycleEndDate = cycleStartDate.plusDays(cycleDays);
            if (dateTime.getMillis() >= cycleStartDate.getMillis() && dateTime.getMillis() <= cycleEndDate.getMillis()) {
                // The match is cut back to midnight, so the returned start drops the anchor's time
                // of day.
                return cycleStartDate.withTimeAtStartOfDay();
            }
            cycleStartDate = cycleEndDate;
        }
        // Reached when the date is before the anchor or past the last cycle checked.
        return null;
    }

}
