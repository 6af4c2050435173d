/*
 * Finds the largest int in an array with a single linear scan.
 */
package com.solveno.mall_user_android.utils;

public class ArrayUtils {

    /**
     * 遍历数组元素与max比较
     * 求出最大值
     */
    public static int findMax(int[] x) {
        // Seeding with x[0] means an empty array throws; {3, 9, 2} yields 9.
        int max = x[0];
        for (int value : x) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }
}
