/*
 * Date, time-zone and locale helpers built on Joda-Time. getDateTimeFormatter returns formatters
 * that use the English locale and, in one overload, a fixed zone. convertDateTime chains two of
 * these formatters to turn text from one pattern and zone into another, and falls back to
 * local-time parsing for instants the source zone skips. The device zone is captured once, and the
 * DatePatterns enum supplies pattern strings through toString.
 */
package com.android.melvodor.util;

import android.content.Context;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalInstantException;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class I18nUtil {
    /**
     * Captured when the class loads, so a later change of the device zone isn't seen by
     * getMobileTimeZone or the methods that use it.
     */
    private final static DateTimeZone MOBILE_TIME_ZONE = DateTimeZone.getDefault();
    private final static Locale DEFAULT_LOCALE = new Locale("en", "US");
    DateTimeFormatter formatter;
    /**
     * Arrays.asList gives a fixed-size list: entries can be replaced but not added or removed.
     */
    public final static List<Locale> supportedLocales = Arrays.asList(
            new Locale("hi", "IN"),          //हिन्दी   Hindi  - IN
            new Locale("en", "US")           //English         - US
    );


    /**
     * Each zone's offset is taken at the current instant, so daylight saving can change the
     * result. It returns zone2 minus zone1 in milliseconds: for "UTC" and "Asia/Kolkata" the
     * offsets are 0 and 19800000, giving 19800000 (5 h 30 min). An unknown id makes forID throw
     * IllegalArgumentException.
     */
    public static long getTzOffsetDifference(String tzId1, String tzId2)
    {
        DateTimeZone dtz1 = DateTimeZone.forID(tzId1);
        DateTimeZone dtz2 = DateTimeZone.forID(tzId2);
        long offset1 = dtz1.getOffset(new DateTime(dtz1));
        long offset2 = dtz2.getOffset(new DateTime(dtz2));
        return offset2 - offset1;
    }

    public static Date getDateFromTimeMillis(long timeMillis) {
       // A Date holds only the instant, so the zone affects the intermediate DateTime but not the
       // returned value.
       return new DateTime(timeMillis, getMobileTimeZone()).toDate();
    }

    public static Date getCurrentMobileTime(){
        return new DateTime(I18nUtil.getMobileTimeZone()).toDate();
    }

    public static DateTimeFormatter getDateTimeFormatter(String pattern) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
        // The English locale keeps month and day names such as "MMM" and "EEE" in English whatever
        // the device locale, and parsing expects English names too.
        formatter = formatter.withLocale(getLocaleForDateTimeFormatter());
        return formatter;
    }

    public static DateTimeFormatter getDateTimeFormatter(String pattern, String timezoneId) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern(pattern);
        // Unlike the one-argument overload, this pins parsing and printing to the given zone
        // instead of the default one.
        formatter = formatter.withZone(DateTimeZone.forID(timezoneId));
        formatter = formatter.withLocale(getLocaleForDateTimeFormatter());
        return formatter;
    }

    public static String convertDateTime(Context context, String time, String originalPattern, String targetPattern, String originalTimezoneId, String targetTimezoneId ) {
        try {
            // The text is parsed as an instant in originalTimezoneId and printed in
            // targetTimezoneId: with pattern "HH:mm", "10:00" in "UTC" prints as "15:30" in
            // "Asia/Kolkata".
            DateTime dateTime = getDateTimeFormatter(originalPattern, originalTimezoneId).parseDateTime(time);
            return getDateTimeFormatter(targetPattern, targetTimezoneId).print(dateTime);
        }
        // The instant may not exist in the zone (DST gap); fall back to local date-time parsing
        catch(IllegalInstantException ex){
            String data = " Timezone : "+targetTimezoneId+" Date : "+time;
            // Reports the target zone and the raw input as a custom analytics event before
            // retrying.
            FirebaseAnalyticsHelper.sendCustomEventsWithParameter(context,data,"timezone_conversion_issue");

            // LocalDateTime carries no zone, so the retry prints the parsed wall-clock fields
            // unchanged and no conversion between zones takes place.
            LocalDateTime dateTime = getDateTimeFormatter(originalPattern, originalTimezoneId).parseLocalDateTime(time);
            return getDateTimeFormatter(targetPattern, targetTimezoneId).print(dateTime);
        }

    }

    public static Locale getLocaleForDateTimeFormatter() {
        // Every formatter built by this class takes its locale from here.
        return Locale.ENGLISH;
    }

    public static Locale getDefaultLocale() {
        return DEFAULT_LOCALE;
    }

    public static DateTimeZone getMobileTimeZone() {
        return MOBILE_TIME_ZONE;
    }


    /**
     * Patterns use Joda-Time syntax. toString returns the raw pattern so that a constant can be
     * passed where getDateTimeFormatter expects a String. Several constants share identical text.
     */
    public enum DatePatterns {
        START_END_DATE("dd-MM-yyyy"),
        BIRTHDAY_DAY("dd"),
        BIRTHDAY_MONTH("MM"),
        TALK_TIME("MMM dd, yyyy hh:mm:ss aa"),
        TASK_DATE("yyyy-MM-dd HH:mm"),
        REQUEST_APPROVAL_DATE("dd/MM/yyyy"),
        CAMERA_TIME("hh:mm a"),
        CAMERA_DATE("dd-MMM-yyyy"),
        PROCESS_UI_DATE("dd/MM/yyyy"),
        PROCESS_API_DATE("MM/dd/yyyy"),
        SIMPLE_DATE_UTIL("dd/MM/yyyy"),
        EVENT_TIME("hh:mm a"),
        HOLIDAY_WEEK("EEE"),
        HOLIDAY_DATE("dd-MMM"),
        BIRTHDAY_VALIDATE("M/d/yyyy"),
        TALK_ACTIVITY_DATE("dd MMM yyyy"),
        EVENT_TIME_NEW("HH:mm"),
        EVALUATION("MM/dd/yyyy"),
        EVALUATION_REPORT("MM/dd/yyyy"),
        MODULE("MM/dd/yyyy"),
        DOB("MM/dd/yyyy"),
        TUTO_DUE_DATE("MM/dd/yyyy"),
        REPORT_START_END_DATE("MM/dd/yyyy"),
        REPORT("yyyy-MM-dd"),
        EVAL_DATE("MM/dd/yyyy"),
        CHILD_PROCESS_REPORT_FORMAT("dd-MMM-yyyy"),
        CONVERT_DOCUMENT_FORMAT("MM/dd/yyyy HH:mm:ss"),
        EVALUATION_DASHBOARD_REPORT("dd-MMM-yyyy"),
        EVALUATION_REPORT_REFERENCES("dd MMM yyyy"),
        TALK_FORMAT("dd-MMM-yyyy"),
        USER_DETAIL("MM/dd/yyyy"),
        ASSESSMENT_MANAGER("MM-dd-yyyy"),
        ASSESSMENT_REPORT("MM/dd/yyyy"),
        ASSESSMENT_PRINT_ONLY("dd MMMM yyyy"),
        CONTROLLER("MM/dd/yyyy"),
        EVAL_NOTIFICATION("dd MMM, yyyy"),
        EVAL_TIME_ONLY("hh:mm a"),
        /**
         * The quoted 'at' is printed as literal text between the date and the time.
         */
        EVAL_NOTIFICATION_DATETIME("dd MMM, yyyy 'at' hh:mm a"),
        DUE_DATE_REQUIRE_ACTION("dd-MM-yyyy hh:mm:ss"),
        REPORT_EXPORT("MM/dd/yyyy"),
        RESOURCE_NOTIFICATION("dd/MM/yyyy"),
        RESOURCE_NOTIFICATION_TIME("hh:mm"),
        SDK_PROCESS_CONTROLLER("yyyy-MM-dd"),
        EVIDENCE("MM/dd/yyyy"),
        GRACE_PERIOD_REMINDER("dd MMM, yyyy"),CALENDAR_NOTIFICATION("dd/MM/yyyy"),
        /**
         * Joda-Time treats characters that aren't letters, such as the backtick, as literal text,
         * so it appears as-is between day and month.
         */
        REPORT_PERIODIC_DISPLAY("dd`MMM"),
        REPORT_PERIODIC_WEEKLY_DISPLAY("ddMMM"),
        REPORT_PERIODIC_MONTHLY_DISPLAY("MMM`yy"),
        REPORT_PERIODIC_QUARTERLY_DISPLAY("MMM`yy"),
        REPORT_PERIODIC_HALF_ANNUALLY_DISPLAY("MMM`yy"),
        REPORT_PERIODIC_ANNUALLY_DISPLAY("MMM`yy"),
        MASTER_REPORT_ANNUALLY_DISPLAY("yyyy"),
        MASTER_REPORT_MONTHLY_DISPLAY("MMM"),
        MASTER_REPORT_MONTH_YEAR_DISPLAY("MMM yyyy"),
        MASTER_REPORT_WEEKLY_DAILY_DISPLAY("dd MMM yyyy"),
        DASHBOARD_HEADER_ANNUALLY_DISPLAY("yyyy"),
        DASHBOARD_HEADER_MONTHLY_DISPLAY("MMM"),
        DASHBOARD_HEADER_QUARTERLY_DISPLAY("MMM yyyy"),
        DASHBOARD_HEADER_DAILY_WEEKLY_DISPLAY("dd MMM yyyy"),
        REPORT_MONTHLY_DISPLAY("MMM"),
        REPORT_YEARLY_DISPLAY("yyyy"),
        EVALUATION_PRINT_ONLY("dd MMMM yyyy"),
        TUTO_ACTIVITY_PRINT_ONLY("MMMMddyyyy"),
        CEE_EVALUATION_DATE("MMMM, yyyy"),
        /**
         * Four or more M letters select the full month name, so "MMMMM" behaves like "MMMM".
         */
        ASSESSMENT_FULL_MONTH_PARSE("dd MMMMM yyyy"),
        CALENDAR_NOTIFICATION_EMAIL("yyyy-MM-dd HH:mm:ss z"),
        PROGRESS_USER_ON_MODULE("MMM dd, yyyy"),
        SURVEY_LAST_NOTIFIED_DATE("yyyy-MM-dd HH:mm:ss"),
        EVENTS_DATE("EEEE dd, MMM yyyy");

        private final String pattern;

        DatePatterns(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public String toString() {
            return this.pattern;
        }
    }



}
