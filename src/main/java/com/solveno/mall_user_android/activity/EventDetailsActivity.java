/*
 * Shows one promotion: its title, time span and description, a list of its goods and a two-column
 * grid of recommended goods. onCreate builds empty adapters first, then creates an
 * EventDetailPresenter and asks it to load the event named by the "specialId" intent extra. The
 * result comes back through showEventDetail, which fills each section only when that part of the
 * response is present. Errors are shown as toasts and also passed to handleTokenError.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.EventItemAdapter;
import com.solveno.mall_user_android.adapter.RecommendItemAdapter;
import com.solveno.mall_user_android.bean.EventDetailBean;
import com.solveno.mall_user_android.presenter.EventDetailPresenter;
import com.solveno.mall_user_android.view.EventDetailView;
import com.solveno.mall_user_android.widget.ListViewForScrollView;

/**
 * 专享活动详情：活动说明、活动商品和推荐商品
 */
public class EventDetailsActivity extends BaseActivity implements EventDetailView {
    /**
     * Holds this activity; used for the presenter, the grid layout manager and the recommend
     * adapter.
     */
    private Context context;
    private EventDetailPresenter presenter;
    private TextView titleTv, timeTv, describeTv;
    private EventItemAdapter itemAdapter;
    private RecommendItemAdapter recommendAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_event_details);
        super.onCreate(savedInstanceState);
        context = this;
        // initViews has to run before the load starts, because showEventDetail writes into the
        // text views and adapters it creates.
        initViews();
        presenter = new EventDetailPresenter(context, this);
        presenter.loadEventDetail(getIntent().getStringExtra("specialId"));
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    private void initViews() {
        setupTitleBar(true, "活动详情", "", 0, null);
        titleTv = findViewById(R.id.special_title);
        timeTv = findViewById(R.id.special_time);
        describeTv = findViewById(R.id.special_describe);

        ListViewForScrollView listView = findViewById(R.id.listview);
        itemAdapter = new EventItemAdapter(this);
        listView.setAdapter(itemAdapter);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // Nested scrolling is disabled so the grid does not run its own nested scroll inside the
        // page layout.
        recyclerView.setNestedScrollingEnabled(false);
        // Starts with no data; the recommended goods arrive later through replaceData.
        recommendAdapter = new RecommendItemAdapter(context, null, false);
        recyclerView.setAdapter(recommendAdapter);
    }

    @Override
    public void showEventDetail(EventDetailBean bean) {
        // Each section is guarded on its own, so a partial response updates what is present and
        // leaves the other sections as they were.
        if (bean.getSpecial() != null) {
            titleTv.setText(bean.getSpecial().getSpecial_title());
            // Start and end values are joined with " - " and shown exactly as the server sent
            // them.
            timeTv.setText(bean.getSpecial().getSpecial_start_at() + " - " + bean.getSpecial().getSpecial_end_at());
            describeTv.setText(bean.getSpecial().getSpecial_describe());
        }
        if (bean.getItems() != null) {
            itemAdapter.setItems(bean.getItems());
            itemAdapter.notifyDataSetChanged();
        }
        if (bean.getRecommend_items() != null) {
            recommendAdapter.replaceData(bean.getRecommend_items());
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Besides the toast, the message goes to handleTokenError so a login-related error can be
        // handled by the base class.
        handleTokenError(this, msg);
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {

    }
}
