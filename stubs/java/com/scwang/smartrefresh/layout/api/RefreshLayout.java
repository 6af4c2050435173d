// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout): api.RefreshLayout, the
// layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
