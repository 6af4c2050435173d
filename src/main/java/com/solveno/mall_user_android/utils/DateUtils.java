/*
 * Formats the current time and shifted days as text, and parses date text in either pattern for
 * reformatting and comparison. Each call builds its own SimpleDateFormat, so no formatter instance
 * is shared between threads.
 */
package com.solveno.mall_user_android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期文本统一为 yyyy-MM-dd，时间为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    public static String getToday() {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(new Date());
    }

    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls across month and year bounds, so the first of a month gives the last day
        // of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 把日期时间文本转成 yyyy-MM-dd；无法解析时原样返回
     */
    public static String formatDate(String date) {
        Date d = parse(date);
        return d == null ? date : new SimpleDateFormat(DAY, Locale.CHINA).format(d);
    }

    /**
     * 比较两个日期：早于返回 -1，晚于返回 1，相同或无法解析返回 0
     */
    public static int compare(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        if (d1 == null || d2 == null) {
            // Null or unparsable text on either side reads as equal.
            return 0;
        }
        // signum turns any negative or positive result into exactly -1 or 1.
        return Integer.signum(d1.compareTo(d2));
    }

    private static Date parse(String date) {
        if (date == null) {
            return null;
        }
        try {
            // Full date-time is tried first; date-only text fails here and falls through to the
            // day pattern.
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            try {
                // parse(String) reads from the start and may leave trailing text unused, so text
                // that begins with a day still parses.
                return new SimpleDateFormat(DAY, Locale.CHINA).parse(date);
            } catch (ParseException e1) {
                return null;
            }
        }
    }
}
