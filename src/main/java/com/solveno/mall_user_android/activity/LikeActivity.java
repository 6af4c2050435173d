package com.solveno.mall_user_android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.PagerFragmentAdapter;
import com.solveno.mall_user_android.fragment.ArticleFragment;
import com.solveno.mall_user_android.fragment.LikeGoodsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞
 */
public class LikeActivity extends BaseActivity {
    private ViewPager viewPager;
    private XTabLayout tabLayout;

    private LikeGoodsFragment goodsFragment;
    private ArticleFragment articleFragment;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This reuses the coupon layout, which must contain xTablayout and viewpager.
        setContentView(R.layout.activity_coupon_all);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, "点赞", "", 0, null);

        goodsFragment = new LikeGoodsFragment();
        articleFragment = new ArticleFragment();

        tabLayout = findViewById(R.id.xTablayout);
        viewPager = findViewById(R.id.viewpager);
        initTabs();
        initViewPager();
    }


    private void initTabs() {
        tabLayout.a(getResources().getColor(R.color.black_666), getResources().getColor(R.color.bg_main));
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        titles = new ArrayList<>();
        titles.add("商品");
        titles.add("美文");

        for (int i = 0; i < titles.size(); i++) {
            // One tab is added for each title, in the same order as the fragments list.
            tabLayout.a(tabLayout.a().a(titles.get(i)));
        }
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(goodsFragment);
        fragments.add(articleFragment);

        PagerFragmentAdapter viewpagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        try {
            viewPager.setAdapter(viewpagerAdapter);
            // A limit of 2 keeps both fragments alive, so switching tabs does not rebuild either
            // one.
            viewPager.setOffscreenPageLimit(2);
            tabLayout.setupWithViewPager(viewPager);
            // Any exception thrown while wiring the adapter or tabs is swallowed, which can leave
            // the pager without tabs.
            tabLayout.setTabsFromPagerAdapter(viewpagerAdapter);
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {

    }

}
