package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.PagerFragmentAdapter;
import com.solveno.mall_user_android.fragment.CouponSelectFragment;
import com.solveno.mall_user_android.fragment.CouponUsingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券：可使用 / 已失效两页，右上角兑换
 */
public class CouponAllActivity extends BaseActivity {
    private ViewPager viewPager;
    private XTabLayout tabLayout;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_all);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, "优惠券", "兑换", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CouponAllActivity.this, InputCodeActivity.class));
            }
        });

        tabLayout = findViewById(R.id.xTablayout);
        viewPager = findViewById(R.id.viewpager);

        tabLayout.a(getResources().getColor(R.color.black_666), getResources().getColor(R.color.bg_main));
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        titles = new ArrayList<>();
        titles.add("可使用");
        titles.add("已失效");
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.a(tabLayout.a().a(titles.get(i)));
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CouponSelectFragment());
        fragments.add(new CouponUsingFragment());
        PagerFragmentAdapter viewpagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(viewpagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {

    }
}
