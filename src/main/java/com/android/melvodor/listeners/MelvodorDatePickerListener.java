/*
 * Callbacks delivering a selected date as a string, in two formats.
 */
package com.android.melvodor.listeners;

public interface MelvodorDatePickerListener {
    void onDateSelected(String strDate);

    void onDateSelectedMMDDYYYY(String strDate);
}
