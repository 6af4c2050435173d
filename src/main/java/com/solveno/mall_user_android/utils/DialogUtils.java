/*
 * Thin factories: each method only constructs one dialog type from its arguments and returns it.
 */
package com.solveno.mall_user_android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.dialog.ConfirmDialog;
import com.solveno.mall_user_android.widget.dialog.CouponDialog;
import com.solveno.mall_user_android.widget.dialog.NoticePopup;

/**
 * 创建常用对话框
 */
public class DialogUtils {

    /**
     * 确认对话框，点确定时执行 listener
     */
    public static ConfirmDialog createConfirmDialog(Context context, String title, String message, View.OnClickListener listener) {
        return new ConfirmDialog(context, title, message, listener);
    }

    /**
     * 优惠券对话框，type 1 为商品详情页领取，其他为订单使用
     */
    public static CouponDialog createCouponDialog(Context context, int type) {
        // Every coupon dialog gets the AlertDialogStyle theme, whatever the type.
        return new CouponDialog(context, type, R.style.AlertDialogStyle);
    }

    /**
     * Takes an Activity rather than a plain Context.
     */
    public static NoticePopup createNoticePopup(Activity activity) {
        return new NoticePopup(activity);
    }
}
