/*
 * Shared base for the app's activities: a title bar configured on demand, toasts, a single loading
 * dialog, keyboard hiding and a redirect to login on a revoked token. Subclasses must implement
 * onLeftClick and receive clicks through View.OnClickListener; the loading dialog is owned here
 * and closed in onDestroy.
 */
package com.solveno.mall_user_android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.utils.ToastUtils2;
import com.solveno.mall_user_android.widget.LoadingDialog;

/**
 * Activity基类：标题栏、提示、加载框、token失效处理
 * 子类先 setContentView 再调 super.onCreate，标题栏在 setupTitleBar 时查找
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The only loading dialog this activity tracks; showLoadingDialog replaces it and
     * dismissLoading clears it to null.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 标题栏左侧返回键的点击
     */
    protected abstract void onLeftClick();

    /**
     * 设置标题栏（layout_title_bar）：showBack 显示返回键，点击回调 onLeftClick；
     * rightText 为空时保留布局文字；rightIcon 为 0 时不设图标；右侧监听总会设置
     */
    protected void setupTitleBar(boolean showBack, String title, String rightText, int rightIcon,
                                 View.OnClickListener rightClickListener) {
        // All four ids come from the title bar layout, so this must run after the content view is
        // set or these lookups return null.
        View leftBack = findViewById(R.id.left_rl);
        ImageView leftIcon = (ImageView) findViewById(R.id.left_iv);
        if (showBack) {
            leftBack.setVisibility(View.VISIBLE);
            leftIcon.setVisibility(View.VISIBLE);
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClick();
                }
            });
        } else {
            // INVISIBLE keeps the back area's space in the bar; left_iv keeps whatever visibility
            // the layout gave it.
            leftBack.setVisibility(View.INVISIBLE);
            leftBack.setOnClickListener(null);
        }

        TextView titleTV = (TextView) findViewById(R.id.title_tv);
        titleTV.setText(title);

        TextView rightTV = (TextView) findViewById(R.id.right_tv);
        if (StringUtils.isNotEmpty(rightText)) {
            rightTV.setText(rightText);
        }
        if (rightIcon != 0) {
            Drawable drawable = ContextCompat.getDrawable(this, rightIcon);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to its minimum size first or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightTV.setCompoundDrawables(null, null, drawable, null);
            }
        }
        // Passing null removes any listener the right text had.
        rightTV.setOnClickListener(rightClickListener);
    }

    public void showToast(String message) {
        ToastUtils2.showToast(this, message);
    }

    public void showLoading() {
        showLoadingDialog(getString(R.string.refresh_loading));
    }

    public void showLoadingDialog(String message) {
        // 只保留一个加载框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissLoading();
        }
        // No dialog is created for an activity that is already finishing; any earlier one has
        // still been dismissed above.
        if (isFinishing()) {
            return;
        }
        loadingDialog = LoadingDialog.newInstance(this);
        loadingDialog.setMessage(message);
        // Back can cancel the dialog but a touch outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * token 失效（服务器返回 "The token has been blacklisted"）时去登录页
     */
    public void handleTokenError(Context context, String message) {
        // Only an exact match of that message redirects; the current activity is not finished.
        if ("The token has been blacklisted".equals(message)) {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity's window goes away with super.onDestroy.
        dismissLoading();
        super.onDestroy();
    }
}
