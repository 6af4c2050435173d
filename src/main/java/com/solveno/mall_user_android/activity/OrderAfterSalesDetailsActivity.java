/*
 * Shows one after-sale claim, identified by the "claim_id" intent extra, and lets the user cancel
 * it. AfterSalePresenter loads the claim; showAfterSale binds it into the data-bound layout, fills
 * the item list and sets a three-step progress bar and an action button from the claim status.
 * Pressing the button asks the presenter to cancel the claim. onAfterSaleSubmitted then reloads
 * the same claim so the status and button are updated.
 */
package com.solveno.mall_user_android.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.AfterSaleItemAdapter;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.databinding.ActivityOrderAfterSalesDetailsBinding;
import com.solveno.mall_user_android.presenter.AfterSalePresenter;
import com.solveno.mall_user_android.view.AfterSaleView;
import com.solveno.mall_user_android.widget.ListViewForScrollView;

import java.util.List;

public class OrderAfterSalesDetailsActivity extends BaseActivity implements AfterSaleView {

    private ListViewForScrollView itemListView;
    private ScrollView scrollView;
    private ActivityOrderAfterSalesDetailsBinding binding;
    private AfterSaleItemAdapter adapter;
    private AfterSalePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The data-bound layout is set before super.onCreate, and the binding is kept for all
        // later view updates.
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_order_after_sales_details);
        super.onCreate(savedInstanceState);
        initView();
        presenter = new AfterSalePresenter(this, this);
        // The same "claim_id" extra is used for loading, cancelling and reloading after a cancel.
        presenter.loadAfterSaleDetail(getIntent().getStringExtra("claim_id"));
        binding.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The presenter is called on every tap; the button is only enabled for
                // WAIT_PROCESS and PROCESSING claims, through updateActionButton(1).
                presenter.cancelAfterSale(getIntent().getStringExtra("claim_id"));
            }
        });
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initView() {
        setupTitleBar(true, "售后详情", "", 0, null);
        scrollView = (ScrollView) findViewById(R.id.sc);
        // Starts the scroll view at the top of the page.
        scrollView.smoothScrollTo(0, 0);

        itemListView = (ListViewForScrollView) findViewById(R.id.listview);
        initAdapter();
    }

    @Override
    public void onClick(View v) {
    }

    private void initAdapter() {

        adapter = new AfterSaleItemAdapter(this);
        itemListView.setAdapter(adapter);

    }

    @Override
    public void onErrorCode(int code) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
        handleTokenError(this, msg);
    }

    @Override
    public void showAfterSaleList(List<OrderAfterSaleBean> afterSaleList) {
    }

    @Override
    public void showAfterSale(OrderAfterSaleBean orderAfterSaleBean) {
        // The info section is shown only for claims whose type is "退款" (refund) and hidden for
        // every other type.
        if (orderAfterSaleBean.getType().equals("退款")) {
            binding.infoLayout.setVisibility(View.VISIBLE);
        } else {
            binding.infoLayout.setVisibility(View.GONE);
        }
        binding.setOrderAfterSale(orderAfterSaleBean);
        adapter.setItems(orderAfterSaleBean.getItem());
        adapter.notifyDataSetChanged();
        // Status picks the progress steps and the button mode. WAIT_PROCESS lights step one;
        // PROCESSING lights steps one and two; both keep the cancel button active. SUCCESS,
        // REFUSED and CANCELED light all three steps with a final label and a disabled button. Any
        // other status leaves the steps and button as they were.
        switch (orderAfterSaleBean.getClaim_status()) {
            case "WAIT_PROCESS":

                showApplyStep();
                updateActionButton(1);
                break;
            case "PROCESSING":
                showApplyStep();
                showRefundStep();
                updateActionButton(1);
                break;
            case "SUCCESS":
                showSuccessStep("成功");
                updateActionButton(2);
                break;
            case "REFUSED":
                showSuccessStep("结束");
                updateActionButton(2);
                break;
            case "CANCELED":
                showSuccessStep("结束");
                updateActionButton(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAfterSaleSubmitted() {
        showToast("取消成功～");
        // Reloads the claim so showAfterSale redraws it with its new status.
        presenter.loadAfterSaleDetail(getIntent().getStringExtra("claim_id"));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * No method clears a step, so highlights set for an earlier status remain when the claim is
     * redrawn.
     */
    void showApplyStep() {
        binding.ivStepOne.setBackgroundResource(R.mipmap.shenqingtuikuan);
        binding.dividerOne.setBackgroundResource(R.mipmap.caixian);
    }

    void showRefundStep() {
        binding.ivStepTwo.setBackgroundResource(R.mipmap.shenqingtuikuan);
        binding.dividerTwo.setBackgroundResource(R.mipmap.caixian);
    }

    /**
     * Lights steps one and two as well, so a finished claim shows the full bar even if it was
     * never shown in progress.
     */
    void showSuccessStep(String text) {
        showApplyStep();
        showRefundStep();
        binding.ivStepThree.setBackgroundResource(R.mipmap.shenqingtuikuan);
        binding.stepThreeText.setText(text);
    }

    /**
     * Mode 1 enables the cancel button. Mode 2 ("售后已结束", after-sale ended) and mode 3 ("售后服务已取消",
     * after-sale cancelled) disable it with a grey background. Any other value leaves the button
     * unchanged.
     */
    void updateActionButton(int step) {
        switch (step) {
            case 1:
                binding.actionButton.setText("取消售后");
                binding.actionButton.setEnabled(true);
                binding.actionButton.setBackgroundResource(R.drawable.bt_radius25_main);
                break;
            case 2:
                binding.actionButton.setText("售后已结束");
                binding.actionButton.setEnabled(false);
                binding.actionButton.setBackgroundResource(R.drawable.radius25_black_666);
                break;
            case 3:
                binding.actionButton.setText("售后服务已取消");
                binding.actionButton.setEnabled(false);
                binding.actionButton.setBackgroundResource(R.drawable.radius25_black_666);
                break;
        }
    }
}
