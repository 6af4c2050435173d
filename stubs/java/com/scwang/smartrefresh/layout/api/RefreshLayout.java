// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): api.RefreshLayout, the
// layout as its listeners see it. d(int)/e(int) are its obfuscated finishLoadMore/finishRefresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);

    default RefreshLayout d(int delayed) {
        return finishLoadMore(delayed);
    }

    default RefreshLayout e(int delayed) {
        return finishRefresh(delayed);
    }
}
