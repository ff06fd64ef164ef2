package com.android.melvodor.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.android.melvodor.listeners.MelvodorDatePickerListener;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;

//MelvodorDatePickerDialogFragment can be used with constraint on Date selection.
// call setDateConstraint(true) to avoid previous day selection options.
// call setDateConstraint(false) or do not call the function for no Date selection constraints.

public class MelvodorDatePickerDialogFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {


	MelvodorDatePickerListener mListener;
    boolean isDateConstraint = false;

    @Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Current time.
        Date date = I18nUtil.getCurrentMobileTime();

        // "Today" is taken in the user session's time zone, which can fall on a different day than
        // the device's own time zone.
        DateTimeZone timeZone = DateTimeZone.forID(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone());
        DateTime dateTime = new DateTime(date, timeZone);

		// Joda months run 1 to 12 while DatePickerDialog expects 0 to 11, hence the minus one here
		// and the plus one in onDateSet.
		DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), this,
				dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());

        //Current Date in Mobile Timzone.
        MutableDateTime cal = new MutableDateTime(DateTimeZone.getDefault());

        //Get the year/month/day from the timezone convereted selected date
        cal.setYear(dateTime.getYear());
        cal.setMonthOfYear(dateTime.getMonthOfYear());
        cal.setDayOfMonth(dateTime.getDayOfMonth());
        // The time is cleared so the minimum is that day's midnight in the device zone. Today then
        // stays selectable while earlier days are blocked.
        cal.setHourOfDay(0);
        cal.setMinuteOfHour(0);
        cal.setSecondOfMinute(0);
        cal.setMillisOfSecond(0);

        //Set when required.
        if (isDateConstraint) {
            mDatePickerDialog.getDatePicker().setMinDate(cal.getMillis());
        }

		return mDatePickerDialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// mListener must be set before a date is picked. For example, dayOfMonth 5 with
		// monthOfYear 2 gives "5/3/<year>" here and "3/5/<year>" below.
		mListener.onDateSelected(dayOfMonth + "/" + (monthOfYear + 1) + "/"
				+ year);
		mListener.onDateSelectedMMDDYYYY((monthOfYear + 1) + "/" + dayOfMonth
				+ "/" + year);
	}

    //Call setDateConstraint(true) to avoid previous day selection options.
    //call setDateConstraint(false) or do not call the function for no Date selection constraints.
    public void setDateConstraint(boolean isDateConstraint) {
        this.isDateConstraint = isDateConstraint;
    }

	public void setListener(MelvodorDatePickerListener mListener) {
		this.mListener = mListener;
	}

}
