/*
 * Static, process-wide scroll settings for the paged grid. The fling threshold can be changed at
 * run time, but the per-inch speed can only be read.
 */
package com.solveno.mall_user_android.demo3;

/**
 * 分页网格的滑动参数
 */
public class PagerConfig {
    // 超过这个速度（像素/秒）的滑动才翻页
    private static int flingThreshold = 1000;
    // 平滑滚动 1 英寸所用的毫秒数
    private static float millisecondsPreInch = 60f;

    public static int getFlingThreshold() {
        return flingThreshold;
    }

    /**
     * The value is static, so the change applies to every later reader.
     */
    public static void setFlingThreshold(int threshold) {
        flingThreshold = threshold;
    }

    public static float getMillisecondsPreInch() {
        return millisecondsPreInch;
    }
}
