/*
 * Parses, formats and checks dates in the China locale with strict parsing. parse is the shared
 * entry point, and compareDate and getChineseDate build on it, so both throw on bad input.
 */
package com.hq.hepatitis.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd", times as "HH:mm".
 */
public class DateUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because Sunday is 1 there.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict mode rejects a day 30 in February instead of rolling it over into March.
        format.setLenient(false);
        return format;
    }

    public static boolean isDefaultDateFormat(String date) {
        // Only the shape is checked. A thirteenth month passes here but fails later in parse.
        return date != null && date.matches("\\d{4}-\\d{1,2}-\\d{1,2}");
    }

    public static boolean isDefaultTimeFormat(String time) {
        return time != null && time.matches("\\d{1,2}:\\d{1,2}");
    }

    public static Date parse(String date) {
        try {
            return format("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            // A string that cannot be parsed becomes an unchecked exception, with the input as its
            // message.
            throw new IllegalArgumentException(date, e);
        }
    }

    public static Date getToDay() {
        return new Date();
    }

    /** The day offsetDays after date. */
    public static String getDate(Date date, int offsetDays) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        // add carries over month and year ends, so offset 1 from a month's last day gives the next
        // month's first day. Negative offsets go back.
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        return format("yyyy-MM-dd").format(calendar.getTime());
    }

    /** Weekday of the day offsetDays after today. */
    public static String getWeek(int offsetDays) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** month is 0-based, as DatePicker gives it. */
    public static String getDay(int year, int month, int day) {
        // Example: month 0 and day 5 format as month 01 and day 05.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day);
    }

    public static String getWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The time-of-day fields keep their current values, and only the weekday is read.
        calendar.set(year, month, day);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Positive when b is later than a, negative when earlier, 0 on the same day. */
    public static int compareDate(String a, String b) {
        // The order is b against a, so the sign is the reverse of a.compareTo(b).
        return parse(b).compareTo(parse(a));
    }

    public static String getChineseDate(String date) {
        // Month and day come out without zero padding.
        return format("yyyy年M月d日").format(parse(date));
    }
}
