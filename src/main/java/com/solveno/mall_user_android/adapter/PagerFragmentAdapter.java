/*
 * Feeds a ViewPager the given fragments in list order and labels each tab with the title at the
 * same index.
 */
package com.solveno.mall_user_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * @fileName: PagerFragmentAdapter
 * @fileDescription: 导航栏选项卡ViewPagerAdapter
 */
public class PagerFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragment列表
     */
    private List<Fragment> fragments;
    /**
     * Must have at least as many entries as fragments, because the page count comes from fragments
     * and getPageTitle indexes titles by the same position.
     */
    private List<String> titles;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);//用标题创建选项卡
    }
}
