/*
 * Bottom-sheet dialog that lists coupons in one of two modes, fixed when the dialog is
 * constructed. Type 1 uses a CouponGoodsAdapter for CouponBean items and hides the no-coupon text.
 * Any other type uses an OrderCouponAdapter for CouponsBean items and shows that text. The
 * constructor builds everything, so the dialog is ready once created. Callers then fill it with
 * setCoupons or setCouponsList to match the mode, and register a CouponSelectListener that
 * receives the adapter's selections and taps on the no-coupon text.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.bean.order.CouponsBean;
import com.solveno.mall_user_android.databinding.DialogCouponsGoodsDetailBinding;
import com.solveno.mall_user_android.listadapters.CouponGoodsAdapter;
import com.solveno.mall_user_android.listadapters.OrderCouponAdapter;

import java.util.List;

/**
 * 优惠券选择对话框
 * 支持两种优惠券类型：
 * 1. 商品详情页可领取的优惠券
 * 2. 订单结算时可使用的优惠券
 */
public class CouponDialog extends Dialog {
    private Context context;
    private DialogCouponsGoodsDetailBinding binding;  // 数据绑定对象
    private CouponGoodsAdapter couponAdapter;    // 商品详情页优惠券适配器
    private OrderCouponAdapter couponsAdapter;   // 订单页优惠券适配器
    private CouponSelectListener listener;        // 优惠券选择回调

    private int type;                            // 类型标识（1-商品详情，其他-订单）

    /**
     * The context is cast to Activity when the adapter is created, so it must be an Activity.
     */
    public CouponDialog(@NonNull Context context, int type, int theme) {
        super(context, theme);
        this.context = context;
        this.type = type;
        initView();
    }

    /**
     * 初始化对话框界面
     */
    private void initView() {
        // Window features must be requested before setContentView below, or Android rejects the
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 去除标题栏

        // 通过数据绑定加载布局
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_coupons_goods_detail, null, false);
        setContentView(binding.getRoot());

        // 设置对话框尺寸和位置
        Window dialogWindow = getWindow();
        if(dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();

            // 获取屏幕尺寸
            DisplayMetrics d = context.getResources().getDisplayMetrics();
            // For example, a 1920-pixel-tall screen gives a window 1152 pixels high spanning the
            // full width.
            params.height = (int) (d.heightPixels * 0.6);  // 占屏幕60%高度
            params.width = d.widthPixels;                  // 全屏宽度
            dialogWindow.setGravity(Gravity.BOTTOM);       // 底部弹出
            dialogWindow.setAttributes(params);
        }

        // 初始化不同类型的优惠券适配器
        if (type == 1) {
            // 商品详情页可领取优惠券
            couponAdapter = new CouponGoodsAdapter((Activity) context);
            binding.listView.setAdapter(couponAdapter);
            couponAdapter.setListener(new CouponGoodsAdapter.OnCouponSelectListener() {
                @Override
                public void onCouponSelected(CouponBean couponBean) {
                    // The listener field is read when a coupon is picked, not when the adapter is
                    // wired. setListener may therefore come after construction, but it must come
                    // before the user taps, because the field is called without a null check.
                    listener.onCouponSelected(couponBean);
                }
            });
            binding.noCouponsTv.setVisibility(View.GONE);
        } else {
            // 订单页可用优惠券
            couponsAdapter = new OrderCouponAdapter((Activity) context);
            binding.listView.setAdapter(couponsAdapter);
            couponsAdapter.setListener(new OrderCouponAdapter.OnOrderCouponSelectListener() {
                @Override
                public void onCouponSelected(CouponsBean couponsBean) {
                    listener.onCouponsSelected(couponsBean);
                }
            });
            binding.noCouponsTv.setVisibility(View.VISIBLE);
        }

        // 设置无优惠券时的确认按钮
        binding.noCouponsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm();
            }
        });
    }

    /**
     * 设置商品详情页的优惠券数据
     * @param coupons 优惠券列表
     */
    public void setCoupons(List<CouponBean> coupons) {
        // Calls are ignored unless type is 1, since only that mode creates couponAdapter.
        if (type == 1) {
            couponAdapter.clear();
            couponAdapter.setItems(coupons);
            couponAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置订单页的优惠券数据
     * @param coupons 优惠券列表
     */
    public void setCouponsList(List<CouponsBean> coupons) {
        // Only valid for types other than 1, because couponsAdapter is created only in that branch
        // of initView.
        couponsAdapter.clear();
        couponsAdapter.setItems(coupons);
        couponsAdapter.notifyDataSetChanged();
    }

    /**
     * 设置优惠券选择监听器
     * @param listener 回调接口
     */
    public void setListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 优惠券选择回调接口
     */
    public interface CouponSelectListener {
        /**
         * 商品详情页优惠券选中
         * @param coupon 选中的优惠券
         */
        void onCouponSelected(CouponBean coupon);

        /**
         * 订单页优惠券选中
         * @param coupon 选中的优惠券
         */
        void onCouponsSelected(CouponsBean coupon);

        /**
         * 确认按钮点击
         */
        void onConfirm();
    }
}
