// Stand-in for SmartRefreshLayout 1.1.x: listener.OnRefreshListener (also usable as the obfuscated c.d).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.d;

public interface OnRefreshListener extends d {

    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void a_(j refreshLayout) {
        onRefresh(refreshLayout);
    }
}
