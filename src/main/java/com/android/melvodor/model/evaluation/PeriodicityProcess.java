/*
 * Describes one schedule period. It holds Joda-Time start, end and base DateTimes, ready-made
 * strings for year, cycle, week, month, date, day, ranges and display date, an int period value, a
 * filled flag and a record id. All fields are private behind plain getters and setters that store
 * values unchanged. Nothing here formats the strings or checks that they match the DateTimes.
 * toString prints every field for debugging.
 */
package com.android.melvodor.model.evaluation;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape and a field change stops
 * older serialized instances from being read.
 */
public class PeriodicityProcess implements Serializable {

    /**
     * Joda-Time DateTime objects are immutable, so callers cannot change the stored times through
     * the instances the getters return.
     */
    private DateTime startDateTime;
    private DateTime endDateTime;
    private DateTime baseDateTime;

    private String year;
    private String cycleStart;
    private String cycleEnd;
    private String weekRange;
    private String month;
    private String date;
    private String dayOfWeek;
    private String yearRange;
    private String monthRange;
    private int periodValue;
    /**
     * Its accessors are named getIsFilled and setIsFilled, so JavaBeans-style tools see a property
     * called isFilled rather than filled.
     */
    private boolean isFilled;
    /**
     * Boxed Long, so it can be null, while periodValue and the flag default to 0 and false.
     */
    private Long recordId;
    /**
     * Set on its own; nothing here derives it from date or the DateTimes.
     */
    private String displayDate;


    public DateTime getBaseDateTime() {
        return baseDateTime;
    }

    public String getCycleEnd() {
        return cycleEnd;
    }

    public String getCycleStart() {
        return cycleStart;
    }

    public String getDate() {
        return date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public DateTime getEndDateTime() {
        return endDateTime;
    }

    public boolean getIsFilled() {
        return isFilled;
    }

    public String getMonth() {
        return month;
    }

    public String getMonthRange() {
        return monthRange;
    }

    public int getPeriodValue() {
        return periodValue;
    }

    public Long getRecordId() {
        return recordId;
    }

    public DateTime getStartDateTime() {
        return startDateTime;
    }

    public String getWeekRange() {
        return weekRange;
    }

    public String getYear() {
        return year;
    }

    public String getYearRange() {
        return yearRange;
    }

    public void setBaseDateTime(DateTime baseDateTime) {
        this.baseDateTime = baseDateTime;
    }

    public void setCycleEnd(String cycleEnd) {
        this.cycleEnd = cycleEnd;
    }

    public void setCycleStart(String cycleStart) {
        this.cycleStart = cycleStart;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setEndDateTime(DateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setIsFilled(boolean filled) {
        isFilled = filled;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthRange(String monthRange) {
        this.monthRange = monthRange;
    }

    public void setPeriodValue(int periodValue) {
        this.periodValue = periodValue;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setStartDateTime(DateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setWeekRange(String weekRange) {
        this.weekRange = weekRange;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setYearRange(String yearRange) {
        this.yearRange = yearRange;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    @Override
    public String toString() {
        // Quotes the string fields but not the DateTimes, numbers, flag or record id. A null
        // string prints as null inside the quotes, so it looks like the text "null".
        return "PeriodicityProcess{" +
                "startDateTime=" + startDateTime +
                ", endDateTime=" + endDateTime +
                ", baseDateTime=" + baseDateTime +
                ", year='" + year + '\'' +
                ", cycleStart='" + cycleStart + '\'' +
                ", cycleEnd='" + cycleEnd + '\'' +
                ", weekRange='" + weekRange + '\'' +
                ", month='" + month + '\'' +
                ", date='" + date + '\'' +
                ", dayOfWeek='" + dayOfWeek + '\'' +
                ", yearRange='" + yearRange + '\'' +
                ", monthRange='" + monthRange + '\'' +
                ", periodValue=" + periodValue +
                ", isFilled=" + isFilled +
                ", recordId=" + recordId +
                ", displayDate='" + displayDate + '\'' +
                '}';
    }
}
