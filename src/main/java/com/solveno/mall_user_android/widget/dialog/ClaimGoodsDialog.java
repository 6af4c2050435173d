/*
 * Shows a bottom sheet of order items where the user ticks items and sets each quantity between 1
 * and a per-row upper bound. The constructor copies each item's purchased quantity into its
 * maximum. build inflates the view, wires a SalesGoodsAdapter back to this object and sizes the
 * content. The adapter reports taps through onActionClick, which edits the shared item list in
 * place and refreshes the rows. build must run before setCancelOutside, setOnSureClickListener,
 * show or dismiss, because those use the dialog and button that build creates.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.SalesGoodsAdapter;
import com.solveno.mall_user_android.bean.OrderItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品索赔/退货选择对话框
 * 功能：显示可售后的商品列表，支持多选和数量调整
 * 使用场景：申请退货或售后时选择具体商品
 */
public class ClaimGoodsDialog implements SalesGoodsAdapter.SalesGoodsListener{

    private Context context;
    private Dialog dialog;
    private Display display;

    // UI组件
    private Button sureButton;                // 确认按钮
    private SalesGoodsAdapter orderAdapter;   // 商品列表适配器
    private ListView goodsListView;           // 商品列表视图

    // 数据
    private List<OrderItemModel> orderItems = new ArrayList<>(); // 订单商品数据

    /**
     * 构造方法初始化对话框
     * @param context 上下文
     * @param orderItems 订单商品数据（可售后的商品）
     */
    public ClaimGoodsDialog(Context context, List<OrderItemModel> orderItems){
        this.context = context;
        // 获取屏幕显示信息
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();

        // The caller's list object is kept rather than copied, so every tick and quantity change
        // made here also appears in the caller's list.
        this.orderItems = orderItems;

        // 初始化商品最大数量（购买数量即为最大退货数量）
        for (int i = 0; i < this.orderItems.size(); i++) {
            // Runs before any edit, so each maximum equals the quantity as bought.
            orderItems.get(i).setMaxnum(orderItems.get(i).getOrder_item_quantity());
        }
    }

    /**
     * 构建并初始化对话框界面
     * @return 当前实例
     */
    public ClaimGoodsDialog build(){
        // 加载对话框布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_claim_sale_goods, null);
        RelativeLayout layContent = view.findViewById(R.id.rl);

        // 初始化商品列表
        goodsListView = view.findViewById(R.id.goods_rv);
        orderAdapter = new SalesGoodsAdapter(context);
        goodsListView.setAdapter(orderAdapter);
        orderAdapter.setListener(this);
        orderAdapter.setItems(orderItems);
        orderAdapter.notifyDataSetChanged();

        sureButton = view.findViewById(R.id.sure_btn);

        // 初始化对话框窗口
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 配置对话框位置和大小
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM); // 底部弹出

        // 设置对话框尺寸（屏幕宽度100% × 高度75%）
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1.0),
                (int) (display.getHeight() * 0.75));
        // The content view is sized, not the window; on a 1080 x 1920 screen this gives 1080 x
        // 1440 pixels.
        layContent.setLayoutParams(lp);

        return this;
    }

    /**
     * 设置点击外部是否可取消
     * @param b 是否可取消
     * @return 当前实例
     */
    public ClaimGoodsDialog setCancelOutside(boolean b){
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * 设置确认按钮点击监听
     * @param listener 点击监听器
     * @return 当前实例
     */
    public ClaimGoodsDialog setOnSureClickListener(final View.OnClickListener listener){
        // The wrapper only forwards the tap, and nothing here dismisses the dialog, so the
        // listener must call dismiss if it wants the dialog closed.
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
     * 商品列表操作回调
     * @param bundle 包含操作类型和参数的Bundle
     */
    @Override
    public void onActionClick(Bundle bundle) {
        // Codes other than 0, 2 and 3 change nothing but still refresh the list.
        int flag = bundle.getInt("flag"); // 操作类型
        int position = bundle.getInt("position"); // 商品位置
        int maxNum = bundle.getInt("maxNum"); // 最大数量

        switch (flag) {
            case 0: // 勾选操作
                // 切换勾选状态（勾选/取消勾选）
                if (orderItems.get(position).getFlag() == 0) {
                    orderItems.get(position).setFlag(1);
                } else {
                    orderItems.get(position).setFlag(0);
                }
                break;
            case 2: // 减少数量
                // Quantities are decimal strings parsed on every tap. At 1 the count stays and a
                // toast explains the floor; above 1 it drops by one, so "3" becomes "2".
                if (1 == Integer.valueOf(orderItems.get(position).getOrder_item_quantity())) {
                    Toast.makeText(context, "商品最小数量为1", Toast.LENGTH_SHORT).show();
                } else if (1 < Integer.valueOf(orderItems.get(position).getOrder_item_quantity())) {
                    int num = Integer.valueOf(orderItems.get(position).getOrder_item_quantity()) - 1;
                    orderItems.get(position).setOrder_item_quantity("" + num);
                }
                break;
            case 3: // 增加数量
                // The bound comes from the bundle, not from the stored maximum. With maxNum 3, "2"
                // becomes "3", and a further tap only shows the toast.
                if (maxNum > Integer.valueOf(orderItems.get(position).getOrder_item_quantity())) {
                    int num = Integer.valueOf(orderItems.get(position).getOrder_item_quantity()) + 1;
                    orderItems.get(position).setOrder_item_quantity("" + num);
                } else {
                    Toast.makeText(context, "加不了啦～", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

        // 刷新列表显示
        orderAdapter.notifyDataSetChanged();
    }

    /**
     * 列表的另一个回调，此处为空实现
     */
    @Override
    public void onSkuClick() {
    }

    /**
     * 获取当前商品列表数据
     * @return 商品列表
     */
    public List<OrderItemModel> getOrderItems(){
        // Returns the same list that onActionClick edits, so flags and quantities reflect the
        // user's latest taps.
        return orderItems;
    }
}
