/*
 * Binds each goods line of the order confirmation list: image, short title, spec text, unit price
 * with a yen prefix and quantity with a times prefix. Spec strings come from a separate list
 * matched by position, so that list must have the same length and order as the items.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.OrderBean;
import com.solveno.mall_user_android.utils.TextFormatUtils;

import java.util.List;

/**
 * 确认订单的商品：图片、标题、规格、单价和数量；规格按位置取自 order/check 的 sku_identifier
 */
public class ConfirmGoodsAdapter extends ClickableBaseAdapter<OrderBean.ItemBean> {

    /**
     * Entry i belongs to item i; get(position) throws if this list is shorter than the item list.
     */
    private List<String> specifications;

    public ConfirmGoodsAdapter(Context context, List<OrderBean.ItemBean> list, List<String> specifications) {
        super(context, list, false);
        this.specifications = specifications;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, OrderBean.ItemBean data, int position) {
        ImageView img = holder.findView(R.id.img);
        TextView content = holder.findView(R.id.content);
        TextView style = holder.findView(R.id.style);
        TextView price = holder.findView(R.id.price);
        TextView num = holder.findView(R.id.num);
        // A placeholder shows while the image loads, and centerCrop fills the view.
        Glide.with(context).load(data.getGoods_image()).placeholder(R.mipmap.jiazaizhong).centerCrop().into(img);
        content.setText(data.getGoods_short_title());
        // The raw spec string is passed through TextFormatUtils.stripAndReplace, with braces, a
        // quote and "=" as arguments, before it is displayed.
        style.setText(TextFormatUtils.stripAndReplace(specifications.get(position), "{", "}", "\"", "="));
        price.setText(TextFormatUtils.addYenPrefix(data.getSku_price()));
        // The number is turned into a String before the prefix is added.
        num.setText(TextFormatUtils.addTimesPrefix(String.valueOf(data.getNumber())));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_item_order;
    }
}
