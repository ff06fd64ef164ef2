/*
 * Binds one day of a periodicity list into a RecyclerView row and reports taps on it. setContent
 * fills the date texts, writes a combined display date back into the PeriodicityProcess, then
 * picks one of three looks: selected, disabled future day, or ordinary day with an optional filled
 * mark. The selected look also calls the listener's OnInitialPeriodicityLoaded, and onClick
 * forwards the row's layout position to OnItemSelectListener. The constructor flag decides, per
 * holder, whether future days are disabled.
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

public class DailyPeriodicityHolder extends PeriodicityHolder implements View.OnClickListener {

	private TextView monthTextView;
	private TextView dateTextView;
	private TextView dayTextView;
	private TextView yearTextView;
	private LinearLayout dateLayout;
	private IcoMoonIcon filledIcon;
	private ItemSelectListener itemSelectListener;
	private boolean isFutureDateAllowed;

	public DailyPeriodicityHolder(View itemView, ItemSelectListener itemSelectListener,boolean isFutureDateAllowed) {
		super(itemView);
		monthTextView = (TextView) itemView.findViewById(R.id.month_text);
		dateTextView = (TextView) itemView.findViewById(R.id.date_number);
		dayTextView = (TextView) itemView.findViewById(R.id.day_text);
		yearTextView = (TextView) itemView.findViewById(R.id.year_text);
        dateLayout = (LinearLayout) itemView.findViewById(R.id.dateLayout);
        filledIcon = (IcoMoonIcon) itemView.findViewById(R.id.filledIcon);
		this.itemSelectListener = itemSelectListener;
		this.isFutureDateAllowed = isFutureDateAllowed;
		dateLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// getLayoutPosition is the position as currently laid out, so a tap maps to the row the
		// user sees even while adapter updates are pending.
		itemSelectListener.OnItemSelectListener(getLayoutPosition());
	}

	@Override
	public void setContent(PeriodicityProcess periodicityProcess, int position, Context context) {
		dateTextView.setText(periodicityProcess.getDate());
		monthTextView.setText(periodicityProcess.getMonth());
		yearTextView.setText(periodicityProcess.getYear());
		// The display date is stored on the model as day, month and year joined by single spaces.
		periodicityProcess.setDisplayDate(periodicityProcess.getDate()+ " "+periodicityProcess.getMonth()+" "+periodicityProcess.getYear());

		if (periodicityProcess.getDayOfWeek() != null) {
			dayTextView.setText(periodicityProcess.getDayOfWeek());
		}

        // Holders are recycled, so every bind hides the filled mark and restores the click
        // listener; the future-day branch clears the listener, and without this reset a reused row
        // could stay untappable or show a stale mark.
        filledIcon.setVisibility(View.GONE);
        dateLayout.setOnClickListener(this);

		// Today is formatted in the session's time zone with the UI date pattern and then parsed
		// back, giving today's date in the user's zone at that pattern's precision.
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

		// The start date uses the same pattern, so the string comparison below matches by calendar
		// date alone.
		String startDate = periodicityProcess.getStartDateTime().toString(
				I18nUtil.DatePatterns.PROCESS_UI_DATE.toString());



		// Because && binds tighter than ||, the row is selected when position equals this holder's
		// adapter position, or when position is -1 and the start date is today; position -1 with
		// any other start date falls through.
		if(position == getAdapterPosition() || position == -1
                && startDate.equals(currentDate)){

			itemSelectListener.OnInitialPeriodicityLoaded(periodicityProcess);
            dateLayout.setBackgroundResource(R.drawable.border1_pink);
			dateTextView.setTextColor(Color.parseColor("#dc1758"));
			dayTextView.setTextColor(Color.parseColor("#dc1758"));
			monthTextView.setVisibility(View.VISIBLE);
			yearTextView.setVisibility(View.VISIBLE);

		}else if (!isFutureDateAllowed) {
			// Both sides are cut to the start of day, so only days after today get the greyed look
			// and lose their click listener; today stays tappable.
			if (periodicityProcess.getStartDateTime().withTimeAtStartOfDay().isAfter(currentDateTime.withTimeAtStartOfDay())){
                dateLayout.setBackgroundResource(0);
				dateTextView.setTextColor(Color.parseColor("#9b9b9b"));
				dayTextView.setTextColor(Color.parseColor("#9b9b9b"));
		        monthTextView.setVisibility(View.GONE);
				yearTextView.setVisibility(View.GONE);
				dateLayout.setOnClickListener(null);
			}else{
                dateLayout.setBackgroundResource(0);
                dateTextView.setTextColor(Color.parseColor("#686868"));
                dayTextView.setTextColor(Color.parseColor("#686868") );
                monthTextView.setVisibility(View.GONE);
                yearTextView.setVisibility(View.GONE);
                if(periodicityProcess.getIsFilled()){
                    filledIcon.setVisibility(View.VISIBLE);
                }
            }
		}else{

            // With future days allowed, every unselected day, past or future, gets the ordinary
            // look and keeps its click listener.
            dateLayout.setBackgroundResource(0);
            dateTextView.setTextColor(Color.parseColor("#686868"));
            dayTextView.setTextColor(Color.parseColor("#686868") );
            monthTextView.setVisibility(View.GONE);
            yearTextView.setVisibility(View.GONE);
            if(periodicityProcess.getIsFilled()){
                filledIcon.setVisibility(View.VISIBLE);
            }
        }
	}
}
