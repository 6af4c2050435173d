/*
 * Shows the guide pages: the layout is inflated through data binding, and its view pager gets a
 * GuidePagerAdapter built with this activity; other clicks do nothing.
 */
package com.solveno.mall_user_android.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.databinding.ActivityGuideBinding;
import com.solveno.mall_user_android.listadapters.GuidePagerAdapter;

public class GuideActivity extends BaseActivity {

    private ActivityGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before super.onCreate, so the view pager already exists when
        // initRecycler runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        super.onCreate(savedInstanceState);
        initRecycler();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    private void initRecycler() {
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
    }
}
