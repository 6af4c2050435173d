/*
 * Regex checks for phone numbers and passwords, plus shared number formats.
 */
package com.solveno.mall_user_android.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    private static final DecimalFormat decimalFormat = new DecimalFormat("#0.###");
    /**
     * Groups thousands and keeps two decimals, e.g. 1234.5 becomes 1,234.50.
     */
    private static final DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");
    private static final DecimalFormat oneDecimalFormat = new DecimalFormat("#,##0.0");
    private static final DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");

    private static final Pattern decimalPattern = Pattern.compile("^\\d*[.]?\\d*$");

    private static Double hundredThousand = 100000.00;
    private static Double tenThousand = 10000.00;


    /**
     * 匹配11位手机号码，空字符串视为通过
     */
    public static boolean isPhoneNumber(String mobiles) {
        // Null or empty input counts as valid; otherwise the input must be exactly 11 digits
        // starting with 1.
        if (!TextUtils.isEmpty(mobiles)) {
            Pattern p = Pattern.compile("^[1]\\d{10}$");
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
        return true;
    }


    /**
     *  //6到16位数字和字母组合
     */
    public static boolean isValidPassword(String pwd) {

        // Any mix of 6 to 16 ASCII letters and digits passes, including all digits. A null
        // password throws NullPointerException.
        Pattern p = Pattern.compile("^[a-zA-Z\\d]{6,16}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }


}
