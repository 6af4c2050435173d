/*
 * Routes the app at launch. After showing the welcome layout, it opens MainActivity when the
 * "first_use_app" preference is true and GuideActivity otherwise, then finishes so Back does not
 * return here.
 */
package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;

public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
        super.onCreate(savedInstanceState);
        checkFirstUse();
    }


    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    private void checkFirstUse() {
        // The default of false sends the user to GuideActivity when the flag was never stored;
        // nothing here sets it.
        if (SharedPrefsHelper.getInstance(this).getBoolean("first_use_app", false)) {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
        }
        finish();
    }
}
