// Stand-in for SmartRefreshLayout 1.1.x under its obfuscated name c.d (listener.OnRefreshListener).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface d {

    /** onRefresh */
    void a_(j refreshLayout);
}
