/*
 * Rounds numbers half-up to exactly two decimals and returns them as strings, e.g. 2.345 becomes
 * 2.35 and 7 becomes 7.00.
 */
package com.solveno.mall_user_android.utils;

import java.math.BigDecimal;

public class DecimalUtils {

    public static String formatTwoDecimals(String num) {
        //设置保留两位小数
        // “123456.78”
        return String.valueOf(new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * Going through String.valueOf keeps the float's short decimal form, so 0.1f gives 0.10 rather
     * than binary expansion digits.
     */
    public static String formatTwoDecimals(float num) {
        //设置保留两位小数
        // “123456.78”
        return String.valueOf(new BigDecimal(String.valueOf(num)).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public static String formatTwoDecimals(double num) {
        //设置保留两位小数
        // “123456.78”
        return String.valueOf(BigDecimal.valueOf(num).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

}
