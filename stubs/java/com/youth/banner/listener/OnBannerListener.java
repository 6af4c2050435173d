// Stand-in for Youth Banner 1.4.x: listener.OnBannerListener, told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
