/*
 * Shows goods parameter pairs as rows of item_goods_options, with the key in the title text and
 * the value in the value text. Rows are created through CommonViewHolder and filled on bind by
 * looking up the two TextViews.
 */
package com.solveno.mall_user_android.listadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.CommonViewHolder;
import com.solveno.mall_user_android.bean.Goods.GoodsOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页的商品参数（item_goods_options）：参数名和参数值
 */
public class GoodsOptionAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private Context context;
    private List<GoodsOptions> options = new ArrayList<>();

    public GoodsOptionAdapter(Context context) {
        this.context = context;
    }

    public void setOptions(List<GoodsOptions> options) {
        // Null becomes an empty list, and any other list is kept by reference. No notify is sent
        // here, so a list already on screen changes only when the caller notifies.
        this.options = options == null ? new ArrayList<GoodsOptions>() : options;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.create(context, R.layout.item_goods_options, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        GoodsOptions option = options.get(position);
        TextView titleTv = holder.findView(R.id.title_tv);
        TextView valueTv = holder.findView(R.id.value_tv);
        titleTv.setText(option.getGoods_option_key());
        valueTv.setText(option.getGoods_option_value());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
