/*
 * Collects an after-sales application for an order (items, application type, refund sub-type,
 * phone and reason) and hands it to ApplyPresenter. The order items, reason tags and type come
 * from the launching intent; three dialogs fill applyType, refundType and selectedItems, which the
 * submit listener later reads. On submit, buildSkus turns selectedItems into a JSON string, the
 * fields are checked in a fixed order with a toast for the first empty one, and submitApplication
 * runs only when every check passes. Any message from the presenter closes the screen.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.OrderItemVerifyAdapter;
import com.solveno.mall_user_android.bean.OrderItemModel;
import com.solveno.mall_user_android.databinding.ActivityClaimAfterSalesBinding;
import com.solveno.mall_user_android.presenter.ApplyPresenter;
import com.solveno.mall_user_android.view.ToastView;
import com.solveno.mall_user_android.widget.dialog.ClaimGoodsDialog;
import com.solveno.mall_user_android.widget.dialog.RefundTypeDialog;
import com.solveno.mall_user_android.widget.dialog.TagListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClaimAfterSalesActivity extends BaseActivity implements ToastView {
    private ActivityClaimAfterSalesBinding binding;
    private Context context;
    private ClaimGoodsDialog itemPicker;
    private RefundTypeDialog typePicker;
    private TagListDialog reasonPicker;
    private ApplyPresenter presenter;
    private OrderItemVerifyAdapter adapter;
    private int page = 1;
    List<OrderItemModel> orderItems = new ArrayList<>();
    List<OrderItemModel> selectedItems = new ArrayList<>();
    List<String> refundTags = new ArrayList<>();
    String applyType = "";
    String refundType = "";
    String contactPhone = "";
    String reason = "";
    String orderSn = "";
    String skus = "";
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_claim_after_sales);
        super.onCreate(savedInstanceState);
        context = this;
        orderItems.clear();
        selectedItems.clear();
        refundTags.clear();
        // Each list is replaced by its intent extra rather than filled, so a missing extra leaves
        // the field null.
        orderItems = (List<OrderItemModel>) getIntent().getSerializableExtra("order_item");
        refundTags = getIntent().getStringArrayListExtra("refund_tags");
        type = (String) getIntent().getSerializableExtra("type");

        initView();
        // The presenter is read only when submit is tapped, so creating it after initView is
        // enough.
        presenter = new ApplyPresenter(this, this);
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initView() {
        setupTitleBar(true, "申请售后", "", 0, null);
        itemPicker = new ClaimGoodsDialog(context, orderItems);
        typePicker = new RefundTypeDialog(context);
        reasonPicker = new TagListDialog(context, refundTags);
        binding.setClaimTypeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemPicker();
            }
        });
        binding.setClaimType2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypePicker();
            }
        });
        binding.setClaimGoodsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonPicker();
            }
        });
        binding.claimMobile.addTextChangedListener(createTextWatcher());
        adapter = new OrderItemVerifyAdapter(context, "PHYSICAL");
        binding.claimListView.setAdapter(adapter);
        binding.setClaimSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildSkus();
                // Phone, reason and order number are read at tap time, so edits made after opening
                // the screen are included.
                contactPhone = binding.claimMobile.getText().toString();
                reason = binding.claimRequest.getText().toString();
                orderSn   = (String) getIntent().getSerializableExtra("order_sn");

                // Checks run in this order and only the first failure is toasted; refundType is
                // required only when applyType is REFUND, so a type such as OTHER skips that
                // check.
                if (applyType.equals("")){
                    showToast("申请类型不能为空～");
                }else if(applyType.equals("REFUND") && refundType.equals("")){
                    showToast("申请退款类型不能为空~");
                }else if(contactPhone.equals("")){
                    showToast("申请人电话不能为空～");
                }else if(reason.equals("")){
                    showToast("售后原因不能为空～");
                }else if (orderSn.equals("")) {
                    showToast("订单号不能为空～");
                } else if (skus.equals("") || skus.equals("[]")) {
                    showToast("请选择售后商品～");
                }else {
                    presenter.submitApplication(applyType,refundType,contactPhone,reason,orderSn,skus);
                }
            }
        });

    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }


    @Override
    public void onErrorCode(int id) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String error) {
        dismissLoading();
        showToast(error);
        handleTokenError(this, error);
    }

    @Override
    public void showMessage(String msg) {
        // Every presenter message ends the screen, so a result toast is always followed by finish.
        showToast(msg);
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    private void showItemPicker() {
        itemPicker.build().setCancelOutside(true)
                .setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is rebuilt from scratch on each confirm: only items whose
                        // flag is 1 are kept, so confirming with nothing checked empties the list
                        // shown below.
                        selectedItems.clear();
                        if (itemPicker.getOrderItems().size() > 0) {
                            for (int i = 0; i < itemPicker.getOrderItems().size(); i++) {
                                if (itemPicker.getOrderItems().get(i).getFlag() == 1) {
                                    selectedItems.add(itemPicker.getOrderItems().get(i));
                                }
                            }
                        }

                        adapter.setItems(selectedItems);
                        adapter.notifyDataSetChanged();
                        itemPicker.dismiss();
                    }
                }).show();
    }

    private void showTypePicker() {
        typePicker.build().setCancelOutside(true)
                .setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OTHER hides the goods layout and any other type shows it; the raw type
                        // string, not the visible label, is what goes into applyType for
                        // validation and submission.
                        if (typePicker.getRefundType().equals("OTHER")){
                            binding.claimType.setText("其他");
                            binding.claimGoodsLayout.setVisibility(View.GONE);
                        }else {
                            binding.claimType.setText("申请退款");
                            binding.claimGoodsLayout.setVisibility(View.VISIBLE);
                        }
                        applyType = typePicker.getRefundType();
                        typePicker.dismiss();
                    }
                }).show();
    }

    private void showReasonPicker() {
        reasonPicker.build().setCancelOutside(true)
                .setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen tag is both shown in claimType2 and stored as refundType,
                        // which the submit check requires when applyType is REFUND.
                        binding.claimType2.setText(reasonPicker.getSelectedTag());
                        refundType = reasonPicker.getSelectedTag();
                        reasonPicker.dismiss();
                    }
                }).show();
    }

    // Serializes the selected items into a JSON array of item_id/quantity pairs
    void buildSkus() {
        // One map is reused for every item; it is serialized right after its two keys are
        // overwritten, so each JSON object reflects only the current item.
        Map<String,Object> sku = new HashMap<>();
        String s = "";
        if (selectedItems.size() > 0){
            for (int i = 0; i < selectedItems.size(); i++) {
                // An item unchecked in the picker since it was confirmed is left out.
                if (selectedItems.get(i).getFlag() == 1){
                    sku.put("item_id",selectedItems.get(i).getItem_id());
                    sku.put("quantity",selectedItems.get(i).getOrder_item_quantity());
                    // A comma is added only before the second and later objects; with two flagged
                    // items s holds two JSON objects joined by one comma, each with keys in the
                    // map's iteration order.
                    s += (s.equals("") ? "" : ",") + new Gson().toJson(sku);
                }
            }
            Log.i("claim","生成 skus--["+s+"]");
        }
        // With nothing selected or nothing flagged, s stays empty and skus becomes "[]".
        skus = "["+s+"]";
    }
}
