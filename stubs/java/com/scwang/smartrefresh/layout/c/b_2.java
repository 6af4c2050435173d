// Stand-in for SmartRefreshLayout 1.1.x under its obfuscated name c.b_2 (listener.OnLoadMoreListener).
// Callers override either a(j) or a(RefreshLayout); the layout calls a(j), which hands on to a(RefreshLayout).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface b_2 {

    /** onLoadMore */
    default void a(j refreshLayout) {
        a((RefreshLayout) refreshLayout);
    }

    /** onLoadMore, for callers that take the layout as RefreshLayout */
    default void a(RefreshLayout refreshLayout) {
    }
}
