/*
 * Provides shared helpers for fragments: it keeps the host context from onAttach, fills in a title
 * bar, shows toasts and one loading dialog, and answers a blacklisted-token message by opening the
 * login screen once. The context field is set in onAttach, so every helper that uses it works only
 * after the fragment is attached. showLoading and dismissLoading share the loadingDialog field, so
 * the class holds at most one dialog reference at a time. Subclasses supply onClick for the
 * OnClickListener interface.
 */
package com.solveno.mall_user_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.utils.ToastUtils2;
import com.solveno.mall_user_android.widget.LoadingDialog;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Holds the dialog from the latest showLoading call; it is null before the first call and
     * after dismissLoading.
     */
    private LoadingDialog loadingDialog;
    private View titleBarView;
    /**
     * Null until onAttach runs; showToast, initTitleBar and showLoading all read it.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A zero imageId leaves the left icon and its click untouched. A zero rightIcon skips the
     * drawable. An empty rightTitle keeps the layout's text. The right click listener is always
     * set, even when it is null.
     */
    public void initTitleBar(View titleBarView,
                             int imageId,
                             View.OnClickListener leftClickListener,
                             String titleContent,
                             String rightTitle,
                             int rightIcon,
                             View.OnClickListener rightClickListener) {
        this.titleBarView = titleBarView;

        if (imageId != 0) {
            // The view must contain left_iv and left_rl when imageId is non-zero, and always
            // title_tv and right_tv; if an id is missing, findViewById returns null and the next
            // call throws.
            ImageView imageView = (ImageView) titleBarView.findViewById(R.id
                    .left_iv);
            imageView.setImageResource(imageId);
            imageView.setVisibility(View.VISIBLE);
            RelativeLayout leftBack = (RelativeLayout) titleBarView.findViewById(
                    R.id.left_rl);
            leftBack.setOnClickListener(leftClickListener);
        }

        TextView titleTV = (TextView) titleBarView.findViewById(R.id.title_tv);
        titleTV.setText(titleContent);

        TextView rightTV = (TextView) titleBarView.findViewById(R.id.right_tv);
        if (StringUtils.isNotEmpty(rightTitle)) {
            rightTV.setText(rightTitle);
        }
        if (rightIcon != 0) {
            Drawable drawable = ContextCompat.getDrawable(context, rightIcon);
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless bounds are set; a drawable with a 24
                // by 24 minimum size gets bounds 0,0,24,24 and sits right of the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightTV.setCompoundDrawables(null, null, drawable, null);
            }
        }
        rightTV.setOnClickListener(rightClickListener);
    }

    public void showToast(CharSequence message) {
        ToastUtils2.showToast(context, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showRefreshLoading() {
        // getString needs the fragment attached, just as showLoading needs the context field.
        showLoading(this.getString(R.string.refresh_loading));
    }

    public void showLoading(String content) {
        // A dialog still on screen is dismissed before it is replaced; one that is already hidden
        // is simply dropped when the field is reassigned.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            dismissLoading();
        }
        loadingDialog = LoadingDialog.newInstance(context);
        loadingDialog.setMessage(content);
        // The back key can cancel the dialog but a tap outside cannot; a cancel leaves
        // loadingDialog set, so a later dismissLoading still calls dismiss on it.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes repeated dismissLoading calls do nothing.
            loadingDialog = null;
        }
    }

    public void handleTokenError(Context activity, String message) {
        try {
            // Only an exact match of this text opens the login screen; a null message throws
            // inside the try and is ignored, like any other exception here.
            if (message.equals("The token has been blacklisted")) {
                // startActivity needs the fragment attached to an activity, so a detached fragment
                // skips the launch.
                if (isAdded()) {
                    // The stored flag lets only the first matching error open LoginActivity; while
                    // it stays true, later errors skip the launch.
                    if (!SharedPrefsHelper.getInstance(activity).getBoolean("fragment_login", false)) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                        SharedPrefsHelper.getInstance(activity).putBoolean("fragment_login", true);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

}
