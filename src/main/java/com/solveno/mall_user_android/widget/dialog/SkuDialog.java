/*
 * Bottom-sheet dialog for choosing a product variant and a purchase quantity, with two setup
 * flows. For a product page, call setFiltrates and setGoods, then build. That flow bounds the
 * quantity by the minimum purchase, the purchase limit and the matched SKU's stock. For a cart
 * item, call setItem, then buildForCartItem, and later setData with the spec groups and SKUs; that
 * flow bounds the quantity only by 1 and stock. In both flows, FilterAdapter reports selection
 * changes to refreshSku, which builds a key from the selected values, finds the matching SKU, and
 * updates skuId, stock, price and the selection text.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.FiltrateBean;
import com.solveno.mall_user_android.bean.GoodsDetailsModel;
import com.solveno.mall_user_android.bean.CartItemModel;
import com.solveno.mall_user_android.bean.ItemModel;
import com.solveno.mall_user_android.bean.SkuModel;
import com.solveno.mall_user_android.listadapters.FilterAdapter;
import com.solveno.mall_user_android.utils.BitmapUtils2;
import com.solveno.mall_user_android.utils.TextFormatUtils;
import com.solveno.mall_user_android.utils.ToastUtils2;
import com.solveno.mall_user_android.widget.CustomHeightListView;

import java.util.List;

/**
 * 商品规格选择对话框
 * 支持多维度规格选择（如颜色、尺寸等）
 * 功能：
 * 1. 展示商品规格选项
 * 2. 支持规格组合选择
 * 3. 购买数量调整
 * 4. 库存校验
 */
public class SkuDialog {

    private Context context;
    private Dialog dialog;
    private Display display;

    // UI组件
    private ImageView skuImage;        // 商品主图
    TextView titleText;                // 商品标题文本
    TextView priceText;                // 商品价格文本
    TextView selectText;               // 选中规格文本
    public ImageView minusButton;     // 数量减少按钮
    public ImageView addButton;       // 数量增加按钮
    public TextView numberText;       // 数量显示文本
    public ImageView backButton;      // 返回按钮
    private Button confirmButton;      // 确认按钮
    private CustomHeightListView listView;  // 规格列表

    // 数据相关
    private FilterAdapter filtrateAdapter;  // 规格列表适配器
    private List<FiltrateBean> filtrates;   // 筛选规格数据
    private GoodsDetailsModel goods;        // 商品详情数据
    /**
     * Called without a null check by build's buttons and by refreshSku, so it must be set before
     * those run. The cart buttons go through showMessage instead.
     */
    private MessageCallback callback;       // 消息提示回调

    // 选中状态相关
    public String skuId = "";               // 选中规格ID
    /**
     * Filled only by the wrapper installed in setOnConfirmClickListener.
     */
    public String confirmedQuantity = "";        // 确认时的购买数量文本
    /**
     * Stays at 999 until a SKU matches in refreshSku or setItem supplies the cart stock, so the
     * add button allows up to 999 before then.
     */
    public int stock = 999;                 // 当前规格库存数量

    /**
     * 构造方法，初始化基础配置
     * @param context 上下文对象
     */
    public SkuDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * 设置规格数据
     * @param filtrates 规格筛选数据列表
     */
    public void setFiltrates(List<FiltrateBean> filtrates) {
        this.filtrates = filtrates;
    }

    /**
     * 设置商品数据
     * @param goods 商品详情模型
     */
    public void setGoods(GoodsDetailsModel goods) {
        this.goods = goods;
    }

    /**
     * 构建并初始化对话框界面
     * @return 当前SkuDialog实例
     */
    public SkuDialog build() {
        // 加载布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.goods_details_pop2, null);
        RelativeLayout layContent = view.findViewById(R.id.rl);

        // 初始化UI组件
        skuImage = view.findViewById(R.id.img_sku);
        backButton = view.findViewById(R.id.back);
        addButton = view.findViewById(R.id.add);
        numberText = view.findViewById(R.id.num);
        // Starts at the minimum purchase, or at 1 when the minimum is below 1: a minimum of 0
        // shows 1, and a minimum of 3 shows 3. goods must be set before build.
        numberText.setText(goods.getItem().getItem_least() < 1 ? "1" : String.valueOf(goods.getItem().getItem_least()));

        // 设置数量增加监听（带校验）
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 库存校验逻辑
                if (Integer.valueOf(numberText.getText().toString()) >= goods.getItem().getItem_limit()){
                    callback.showMessage("该商品已达购买上限");
                }else if (Integer.valueOf(numberText.getText().toString()) >= stock) {
                    callback.showMessage("该商品库存不足");
                }else {
                    numberText.setText(Integer.valueOf(numberText.getText().toString()) + 1 + "");
                }
            }
        });

        // 设置数量减少监听（带校验）
        minusButton = view.findViewById(R.id.mit);
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 最小购买量校验
                if (goods.getItem().getItem_least()>1 && goods.getItem().getItem_least() == Integer.valueOf(numberText.getText().toString())){
                    callback.showMessage("商品起售数量为"+goods.getItem().getItem_least());
                }else if (1 < Integer.valueOf(numberText.getText().toString())) {
                    numberText.setText(Integer.valueOf(numberText.getText().toString()) - 1 + "");
                }else {
                    callback.showMessage("商品最小数量为1");
                }
            }
        });

        // 初始化确认按钮
        confirmButton = view.findViewById(R.id.yes);

        // 创建并配置对话框
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM);  // 底部弹出
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 1.0),   // 全屏宽度
                (int) (display.getHeight() * 0.75)); // 屏幕高度75%
        layContent.setLayoutParams(lp);

        // 初始化规格列表
        listView = view.findViewById(R.id.listview);
        // filtrates must be set before build; the adapter calls refreshSku whenever it reports a
        // filter change.
        filtrateAdapter = new FilterAdapter(context, filtrates, new FilterAdapter.OnFilterChangedListener() {
            @Override
            public void onFilterChanged() {
                refreshSku();  // 过滤条件变化时更新规格信息
            }
        });
        listView.setAdapter(filtrateAdapter);

        // 初始化商品信息显示
        titleText = view.findViewById(R.id.title);
        priceText = view.findViewById(R.id.price);
        selectText = view.findViewById(R.id.select_tv);

        // 设置基本信息
        titleText.setText(goods.getItem().getGoods_short_title());
        // The first image of goods is loaded as a bitmap and passed through BitmapUtils2.blur with
        // 10.0F before display, so goods must have at least one image.
        Glide.with(context)
                .load(goods.getItem().getImg().get(0))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        skuImage.setImageBitmap(BitmapUtils2.blur(resource, 10.0F));
                    }
                });

        // 初始刷新规格信息
        refreshSku();
        return this;
    }

    /**
     * 设置点击外部是否可取消
     * @param b 是否可取消
     * @return 当前实例
     */
    public SkuDialog setCancelOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    /**
     * 设置确认按钮点击监听
     * @param listener 点击监听器
     * @return 当前实例
     */
    public SkuDialog setOnConfirmClickListener(final View.OnClickListener listener) {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录选中数量到confirmedQuantity
                confirmedQuantity = numberText.getText().toString().trim();
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * 设置返回按钮点击监听
     * @param listener 点击监听器
     * @return 当前实例
     */
    public SkuDialog setOnBackClickListener(final View.OnClickListener listener) {
        backButton.setOnClickListener(new View.OnClickListener() {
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
    public void show() {
        dialog.show();
    }

    /**
     * 关闭对话框
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 刷新规格信息
     * 根据选中的规格组合查找对应的SKU
     */
    void refreshSku() {
        String dictList = "";

        try {
            Log.i("SkuDialog","dictList=="+ filtrates.toString());
        }catch (Exception ex){
        }

        // 构建规格组合字符串
        for (int i = 0; i < filtrates.size(); i++) {
            if (i == 0) {
                dictList = dictList + filtrates.get(i).getTypeName();
            } else {
                dictList = dictList + "," + filtrates.get(i).getTypeName();
            }

            for (int j = 0; j < filtrates.get(i).getChildren().size(); j++) {
                if (true == filtrates.get(i).getChildren().get(j).isSelected()){
                    dictList = dictList + ":"+ filtrates.get(i).getChildren().get(j).getValue();
                }
            }

        }

        // 匹配对应的SKU
        if (goods != null) {
            for (int k = 0; k < goods.getSku().size(); k++) {
                // Each SKU identifier is passed to TextFormatUtils.stripAndReplace with the brace,
                // quote and equals characters, and the result must equal the key exactly. The
                // first match wins. With no match, skuId, stock, price and the selection text keep
                // their previous values.
                String str = TextFormatUtils.stripAndReplace(goods.getSku().get(k).getSku_identifier(), "{", "}", "\"","=");
                if (str.equals(dictList)) {
                    // 更新SKU信息
                    skuId = goods.getSku().get(k).getSku_id();
                    stock = goods.getSku().get(k).getSku_stock();
                    // A shown quantity above the new stock comes down to it, where the stock still
                    // meets the minimum purchase.
                    if (stock >= Math.max(1, goods.getItem().getItem_least()) && Integer.valueOf(numberText.getText().toString()) > stock) {
                        // For example, with a minimum of 2, stock 5 and 8 shown, the display
                        // becomes 5. With stock 1 and a minimum of 2, the 8 stays and the stock
                        // message below follows.
                        numberText.setText(String.valueOf(stock));
                    }
                    // The processed identifier is shown as the selection, inside a coloured font
                    // tag that Html.fromHtml renders.
                    String selectHtml = "已选：<font color='#8f6d42'>\" " + str + " \"</font>";
                    priceText.setText("¥ " + goods.getSku().get(k).getSku_price());
                    selectText.setText(Html.fromHtml(selectHtml));

                    // 库存校验
                    if (goods.getSku().get(k).getSku_stock() < goods.getItem().getItem_least()) {
                        callback.showMessage("该商品库存不足");
                    }
                    break;
                }
            }
        }
    }

    /**
     * 获取当前选中的SKU ID
     * @return 规格ID
     */
    public String getSkuId() { return skuId; }

    /**
     * 获取确认时记录的购买数量文本
     * @return 数量文本
     */
    public String getConfirmedQuantity() { return confirmedQuantity; }

    /**
     * 获取商品起售数量
     * @return 最小购买量
     */
    public int getMinimum() { return goods.getItem().getItem_least(); }

    /**
     * 获取当前规格库存数量
     * @return 库存数量
     */
    public int getStock() { return stock; }

    /**
     * 设置消息提示回调
     * @param callback 消息提示接口
     */
    public void setCallback(MessageCallback callback) { this.callback = callback; }

    // 购物车修改规格：setItem 后 buildForCartItem() 弹出，规格数据返回后由 setData 填入
    private CartItemModel item;

    public void setItem(CartItemModel item) {
        this.item = item;
        // Seeding skuId and stock keeps the current variant and caps the add button before setData
        // arrives.
        this.skuId = item.getSku_id();
        this.stock = item.getSku_stock();
    }

    /**
     * Requires setItem first, since it reads item. It attaches no filter adapter, so the spec list
     * shows nothing until setData.
     */
    public SkuDialog buildForCartItem() {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_details_pop2, null);
        RelativeLayout layContent = view.findViewById(R.id.rl);
        skuImage = view.findViewById(R.id.img_sku);
        backButton = view.findViewById(R.id.back);
        addButton = view.findViewById(R.id.add);
        minusButton = view.findViewById(R.id.mit);
        numberText = view.findViewById(R.id.num);
        confirmButton = view.findViewById(R.id.yes);
        listView = view.findViewById(R.id.listview);
        titleText = view.findViewById(R.id.title);
        priceText = view.findViewById(R.id.price);
        selectText = view.findViewById(R.id.select_tv);

        numberText.setText(String.valueOf(item.getNumber()));
        titleText.setText(item.getGoods_short_title());
        priceText.setText("¥ " + item.getSku_price());
        // Unlike build, only stock bounds the increase here; there is no purchase-limit check.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(numberText.getText().toString()) >= stock) {
                    showMessage("该商品库存不足");
                } else {
                    numberText.setText(Integer.valueOf(numberText.getText().toString()) + 1 + "");
                }
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor is 1 regardless of any minimum purchase.
                if (1 < Integer.valueOf(numberText.getText().toString())) {
                    numberText.setText(Integer.valueOf(numberText.getText().toString()) - 1 + "");
                } else {
                    showMessage("商品最小数量为1");
                }
            }
        });
        Glide.with(context)
                .load(item.getImg())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        skuImage.setImageBitmap(BitmapUtils2.blur(resource, 10.0F));
                    }
                });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        layContent.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), (int) (display.getHeight() * 0.75)));
        return this;
    }

    /**
     * 填入规格（filtrates）和该商品全部 SKU，按已选规格匹配 SKU
     */
    public void setData(List<FiltrateBean> filtrates, List<SkuModel> skus) {
        // Replaces any goods from setGoods with a shell holding a fresh ItemModel and the given
        // SKUs, so refreshSku matches only against these SKUs.
        this.filtrates = filtrates;
        goods = new GoodsDetailsModel();
        goods.setItem(new ItemModel());
        goods.setSku(skus);
        // If this runs before a build method has set listView, the data is only stored; no adapter
        // is attached and no refresh runs.
        if (listView != null) {
            filtrateAdapter = new FilterAdapter(context, filtrates, new FilterAdapter.OnFilterChangedListener() {
                @Override
                public void onFilterChanged() {
                    refreshSku();
                }
            });
            listView.setAdapter(filtrateAdapter);
            refreshSku();
        }
    }

    /**
     * Controls cancellation as a whole, including by the back key, whereas setCancelOutside covers
     * only taps outside.
     */
    public SkuDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    public SkuDialog setPositiveListener(View.OnClickListener listener) {
        // Replaces any listener from setOnConfirmClickListener, since a view keeps only one click
        // listener. This path does not record confirmedQuantity, so read getQuantity instead.
        confirmButton.setOnClickListener(listener);
        return this;
    }

    public SkuDialog setNegativeListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
        return this;
    }

    /**
     * 当前选择的购买数量
     */
    public String getQuantity() {
        // Reads the live text, so it reflects the count at the moment of the call rather than at
        // confirmation.
        return numberText.getText().toString().trim();
    }

    private void showMessage(String msg) {
        // Prefers the callback and falls back to a ToastUtils2 toast, so the cart flow works
        // without setCallback.
        if (callback != null) {
            callback.showMessage(msg);
        } else {
            ToastUtils2.showToast(context, msg);
        }
    }

    /**
     * 消息提示回调接口
     */
    public interface MessageCallback{
        /**
         * 显示提示消息
         * @param str 消息内容
         */
        void showMessage(String str);
    }
}
