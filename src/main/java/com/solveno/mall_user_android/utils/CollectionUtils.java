/*
 * Null-tolerant checks on collections: a null collection counts as empty, and sizeOf reports it as
 * 0.
 */
package com.solveno.mall_user_android.utils;

import java.util.Collection;

public class CollectionUtils {


    public static boolean isNotEmpty(Collection collection) {
        return collection != null && collection.size() > 0;
    }

    public static int sizeOf(Collection collection) {
        return isNotEmpty(collection) ? collection.size() : 0;
    }




}
