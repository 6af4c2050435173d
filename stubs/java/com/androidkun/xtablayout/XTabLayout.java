// Stand-in for XTabLayout (com.androidkun.xtablayout), built on the design library's TabLayout; the
// obfuscated members a(int, int), a(), a(Tab) and Tab.a(CharSequence) are setTabTextColors, newTab,
// addTab and setText.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** setTabTextColors */
    public void a(int normalColor, int selectedColor) {
        setTabTextColors(normalColor, selectedColor);
    }

    /** newTab */
    public Tab a() {
        return new Tab(newTab());
    }

    /** addTab */
    public void a(Tab tab) {
        addTab(tab.tab);
    }

    public static class Tab {
        private final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        /** setText */
        public Tab a(CharSequence text) {
            tab.setText(text);
            return this;
        }
    }
}
