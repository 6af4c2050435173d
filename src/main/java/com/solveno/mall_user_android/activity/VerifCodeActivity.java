package com.solveno.mall_user_android.activity;

import android.os.Bundle;
import android.view.View;

import com.solveno.mall_user_android.R;

public class VerifCodeActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, matching the other activities here.
        this.setContentView(R.layout.activity_verif_code);
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }
}
