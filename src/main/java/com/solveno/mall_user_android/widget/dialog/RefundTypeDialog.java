/*
 * Bottom-sheet dialog where the user picks one of two refund options, tracked as the string REFUND
 * or OTHER. build inflates the layout, sets the choice to REFUND, and wires each option row to
 * swap the two icons and record its code. getRefundType then returns the latest choice. build must
 * run before setCancelOutside, setOnSureClickListener, show or dismiss, because they use the
 * dialog and button it creates.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solveno.mall_user_android.R;

/**
 * 退款类型选择对话框
 * 功能：提供退款方式选择（原路退款/其他方式）
 * 使用场景：用户申请退款时选择退款渠道
 * 对应布局：dialog_claim_sale_type.xml
 */
public class RefundTypeDialog {

    private Context context;               // 上下文引用
    private Dialog dialog;                 // 对话框实例
    private Display display;               // 屏幕显示信息

    // UI组件
    private Button sureButton;            // 确定按钮
    private ImageView refundImage;        // 原路退款选项图标
    private ImageView otherImage;         // 其他方式退款选项图标

    // 退款类型数据
    /** 退款类型：REFUND - 原路退款, OTHER - 其他方式 */
    private String refundType = "";

    /**
     * 构造方法初始化对话框
     * @param context 上下文引用
     */
    public RefundTypeDialog(Context context){
        this.context = context;
        // 获取屏幕显示信息
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 构建并初始化对话框界面
     * @return 当前对话框实例
     */
    public RefundTypeDialog build(){
        // 加载对话框布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_claim_sale_type, null);
        LinearLayout layContent = view.findViewById(R.id.rl);

        // 初始化选项布局
        RelativeLayout refundRl = view.findViewById(R.id.wxpay_rl);      //原路退款选项布局
        RelativeLayout otherRl = view.findViewById(R.id.alipay_rl);    //其他方式退款选项布局

        sureButton = view.findViewById(R.id.sure_btn);

        // 初始化选项图标
        refundImage = view.findViewById(R.id.refund_iv);
        otherImage = view.findViewById(R.id.other_iv);

        // 设置默认选中配置
        refundType = "REFUND";

        // 设置原路退款选项点击事件
        refundRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets both icons, so exactly one shows the selected image after any tap.
                // Tapping the row that is already chosen changes nothing visible.
                otherImage.setBackgroundResource(R.mipmap.weixuanzhong);
                refundImage.setBackgroundResource(R.mipmap.xuanzhong);
                refundType = "REFUND";               //选中的是原路退款
            }
        });

        // 设置其他方式选项点击事件
        otherRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otherImage.setBackgroundResource(R.mipmap.xuanzhong);
                refundImage.setBackgroundResource(R.mipmap.weixuanzhong);
                refundType = "OTHER";               //选中的是其他方式退款
            }
        });

        // 初始化对话框
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 配置对话框位置和大小
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM); // 设置对话框位置在底部

        // 设置对话框宽度为屏幕宽度的100%，高度为屏幕高度的60%
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1.0),
                (int) (display.getHeight() * 0.6));
        // On a 1080 x 1920 screen the content area becomes 1080 x 1152 pixels.
        layContent.setLayoutParams(lp);

        return this;
    }

    /**
     * 设置点击外部是否可取消对话框
     * @param b true-可点击外部取消
     * @return 当前对话框实例
     */
    public RefundTypeDialog setCancelOutside(boolean b){
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * 设置确定按钮点击监听
     * @param listener 点击监听器
     * @return 当前对话框实例
     */
    public RefundTypeDialog setOnSureClickListener(final View.OnClickListener listener){
        // The wrapper only forwards the tap; nothing here dismisses the dialog.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        return this;
    }

    /**
     * 显示对话框
     */
    public void show(){
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss(){
        dialog.dismiss();
    }

    /**
     * 获取选择的退款类型
     * @return "REFUND"-原路退款, "OTHER"-其他方式
     */
    public String getRefundType() {
        // Returns the choice made so far: the last row tapped, or REFUND if no row was tapped
        // after build.
        return refundType;
    }
}
