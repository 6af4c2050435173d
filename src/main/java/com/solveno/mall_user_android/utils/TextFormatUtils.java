/*
 * String helpers for display text: stripping and replacing substrings, masking a phone number, and
 * adding prefix symbols.
 */
package com.solveno.mall_user_android.utils;

public class TextFormatUtils {

    /**
     * 去掉text中的strC、strD、strE，并将strF替换成 ":"
     */

    public static String stripAndReplace(String text, String strC, String strD, String strE, String strF) {
        // The removals run before the strF replacement, so a colon put in for strF is never
        // stripped. A null argument throws NullPointerException.
        if (text.contains(strC)) {
            text = text.replace(strC, "");
        }
        if (text.contains(strD)) {
            text = text.replace(strD, "");
        }
        if (text.contains(strE)) {
            text = text.replace(strE, "");
        }
        if (text.contains(strF)) {
            text = text.replace(strF, ":");
        }


        return text;
    }

    /**
     * 将手机号的中间4位使用*号代替
     */
    public static String maskPhone(String phone) {
        // Needs at least 11 characters; 12345678901 gives 123****8901, and characters after the
        // eleventh are dropped.
        String phone1 = phone.substring(0, 3);
        String phone2 = phone.substring(7, 11);
        return phone1 + "****" + phone2;
    }

    /**
     * 在前面加上￥
     *
     * @return ￥text
     */
    public static String addYenPrefix(String text) {
        return "\uffe5" + text;
    }


    public static String addTimesPrefix(String text) {
        return "\u00d7" + text;
    }

    public static String addWenPrefix(String text) {
        return "文/" + text;
    }



}
