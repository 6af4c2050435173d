// Stand-in for SmartRefreshLayout 1.1.x under its obfuscated name a.j (api.RefreshLayout);
// the same layout interface, seen through its obfuscated members.
package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j extends RefreshLayout {

    /** setEnableRefresh */
    j g(boolean enabled);
}
