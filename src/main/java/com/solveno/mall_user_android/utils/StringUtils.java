package com.solveno.mall_user_android.utils;

import android.support.annotation.Nullable;

public class StringUtils {



    /* true if it is not null and its length is not 0 */
    public static boolean isNotEmpty(@Nullable CharSequence str) {
        // Whitespace-only text counts as non-empty.
        return str != null && str.length() != 0;
    }

}
