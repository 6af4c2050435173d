// Stand-in for SmartRefreshLayout 1.1.x: listener.OnLoadMoreListener (also usable as the obfuscated c.b_2).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;

public interface OnLoadMoreListener extends b_2 {

    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void a(j refreshLayout) {
        onLoadMore(refreshLayout);
    }
}
