/*
 * Shows a list of verification codes passed in by intent. The serialized list under "key" is cast
 * to List<OrderVerifyModel> and given to a VerifyCodeAdapter, which backs the layout's ListView.
 */
package com.solveno.mall_user_android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.VerifyCodeAdapter;
import com.solveno.mall_user_android.bean.OrderVerifyModel;

import java.util.List;

public class VerifCodeActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_verif_code);
        super.onCreate(savedInstanceState);
        // OrderItemVerifyAdapter hands the codes on under "key".
        VerifyCodeAdapter adapter = new VerifyCodeAdapter(this);
        // The cast is unchecked: the extra must hold a serialized list of OrderVerifyModel.
        adapter.setItems((List<OrderVerifyModel>) getIntent().getSerializableExtra("key"));
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
    }
    @Override
    protected void onLeftClick() {
        // The title bar's back action just closes the screen.
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
