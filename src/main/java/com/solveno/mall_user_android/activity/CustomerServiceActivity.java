/*
 * Shows what the customer is asking about, either an order number or a goods title taken from the
 * launching intent, together with the merchant's phone number. Tapping the call button opens the
 * dialer on that number, or shows a toast when there is none.
 */
package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.utils.StringUtils;

/**
 * 客服：显示咨询的商品或订单和商家电话，可拨打
 */
public class CustomerServiceActivity extends BaseActivity {
    /**
     * Read once from the "merchant_telephone" extra in initViews and used again by onClick; it can
     * be null or empty when the caller sent no number.
     */
    private String telephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_service);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        setupTitleBar(true, "客服", "", 0, null);
        TextView subjectTv = findViewById(R.id.subject_tv);
        TextView phoneTv = findViewById(R.id.phone_tv);
        // An order number takes precedence; the goods title is shown only when "order_sn" is
        // missing or empty.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("order_sn"))) {
            subjectTv.setText("订单号：" + getIntent().getStringExtra("order_sn"));
        } else {
            subjectTv.setText("商品：" + getIntent().getStringExtra("goods_title"));
        }
        telephone = getIntent().getStringExtra("merchant_telephone");
        phoneTv.setText(StringUtils.isNotEmpty(telephone) ? "客服电话：" + telephone : "暂无客服电话");
        findViewById(R.id.call_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.call_tv) {
            if (!StringUtils.isNotEmpty(telephone)) {
                showToast("暂无客服电话");
                return;
            }
            // ACTION_DIAL only fills in the dialer, and the user still places the call, so no call
            // permission is needed here.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone)));
        }
    }
}
