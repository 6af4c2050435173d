/*
 * Formats millisecond timestamps with one shared SimpleDateFormat whose pattern is swapped on each
 * call.
 */
package com.solveno.mall_user_android.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtils {
    private static SimpleDateFormat dateFormat = null;

    /**
     * description:转换日期格式
     */
    public static String formatDate(long timeStamp, String dateFormatStr) {
        // A null or empty pattern falls back to year-month-day hours:minutes:seconds.
        if (TextUtils.isEmpty(dateFormatStr)) {
            dateFormatStr = "yyyy-MM-dd HH:mm:ss";
        }
        if (dateFormat == null) {
            try {
                dateFormat = new SimpleDateFormat(dateFormatStr, Locale.CHINA);
            } catch (Throwable e) {
            }
        } else {
            dateFormat.applyPattern(dateFormatStr);
        }

        // If building the formatter failed, the literal NULL is returned instead.
        return dateFormat == null ? "NULL" : dateFormat.format(timeStamp);
    }


}
