// Stand-in for Youth Banner 1.4.x (com.youth.banner): BannerConfig, the banner styles.
package com.youth.banner;

public class BannerConfig {
    /**
     * Only two of the library's style constants are defined here.
     */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
}
