/*
 * Shows a date picker opened on today's date in the user session's time zone and forwards the
 * picked date to an OnDateSet listener. Unless future dates are allowed, the picker's maximum is
 * set to the start of that day. The caller must set the listener and the flag before the dialog is
 * created, because onCreateDialog reads the flag.
 */
package com.android.melvodor.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;

public class DatePickerFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {

    private OnDateSet dateSelectListner;
    /**
     * Defaults to false, so future dates stay blocked unless a setter turns them on.
     */
    private boolean isFutureDateAllowed;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the current date as the default date in the picker
        Date currentDate = I18nUtil.getCurrentMobileTime();

        // The session's time zone id decides which calendar day counts as today. Joda months run
        // from 1 to 12, while DatePickerDialog takes 0 to 11, hence the minus one below: March is
        // 3 here and 2 in the picker.
        DateTime dateTime = new DateTime(currentDate, DateTimeZone.forID(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone()));


        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());

        if (!isFutureDateAllowed) {
            // setMaxDate takes epoch millis, so the user-zone calendar date is pinned to 00:00 in
            // the device's default zone, and days after it can't be chosen.
            MutableDateTime mutableDateTime = new MutableDateTime(DateTimeZone.getDefault());
            mutableDateTime.setYear(dateTime.getYear());
            mutableDateTime.setMonthOfYear(dateTime.getMonthOfYear());
            mutableDateTime.setDayOfMonth(dateTime.getDayOfMonth());
            mutableDateTime.setHourOfDay(0);
            mutableDateTime.setMinuteOfHour(0);
            mutableDateTime.setSecondOfMinute(0);
            mutableDateTime.setMillisOfSecond(0);
            dialog.getDatePicker().setMaxDate(mutableDateTime.getMillis());
        }
        return dialog;
    }

    /**
     * The month comes zero-based from the picker and is passed on unchanged; with no listener set,
     * the pick is dropped.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (dateSelectListner != null) {
            dateSelectListner.onDateSet(view, year, month, day);
        }
    }


    public void setDateSelectListner(OnDateSet dateSelectListner, boolean isFutureDateAllowed) {
        this.dateSelectListner = dateSelectListner;
        this.isFutureDateAllowed = isFutureDateAllowed;
    }

    /**
     * Affects only dialogs created after this call.
     */
    public void setFutureDateAllowed(boolean allowed) {
        isFutureDateAllowed = allowed;
    }

    public interface OnDateSet {
        void onDateSet(DatePicker view, int year, int month, int day);
    }
}
