/*
 * Edit screen for a nickname: it prefills the "name" extra and, on save, returns the trimmed name
 * as a RESULT_OK result.
 */
package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.utils.StringUtils;

/**
 * 修改昵称：保存后把 "name" 带回设置页
 */
public class ChangeActivity extends BaseActivity {
    private EditText nameEdt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    protected void initViews() {
        // The activity is passed as the right-text listener, so onClick runs only for the save
        // text.
        setupTitleBar(true, "修改昵称", "保存", 0, this);
        nameEdt = findViewById(R.id.name_edt);
        String name = getIntent().getStringExtra("name");
        if (StringUtils.isNotEmpty(name)) {
            nameEdt.setText(name);
            // Puts the cursor at the end of the prefilled name.
            nameEdt.setSelection(name.length());
        }
    }

    @Override
    public void onClick(View v) {
        String name = nameEdt.getText().toString().trim();
        // Trimming first means input of only spaces is rejected like empty input.
        if (!StringUtils.isNotEmpty(name)) {
            showToast("请输入昵称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
