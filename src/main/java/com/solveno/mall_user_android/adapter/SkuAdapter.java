/*
 * Lists the SKUs on a goods detail page, each with a quantity stepper and a buy button. Quantities
 * are stored per row position and default to least; the plus and minus buttons update the store
 * and redraw the whole list. setSkuParams supplies the purchase rules: the stepper respects the
 * purchase limit, the SKU stock and the minimum sale quantity, and a status of -1 turns buy into a
 * message. setSkus and setSkuParams both clear the stored quantities, so every new list or rule
 * set starts again at least.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.SkuModel;

import java.util.List;

/**
 * 商品详情页的规格列表：每个规格可选数量并直接购买。
 * setSkuParams 的 status 为 -1 时（停售、过期）不能购买，点击只提示 message
 */
public class SkuAdapter extends BaseListAdapter<SkuModel> {
    private Activity activity;
    private SkuActionListener listener;
    /**
     * Keyed by row position, not by SKU, so the entries only fit the current list; that is why
     * setSkus clears it. Rows with no entry show least.
     */
    private SparseIntArray quantities = new SparseIntArray();
    private int status = 1;
    private int least = 1;
    /**
     * 0 means no purchase limit.
     */
    private int limit = 0;
    private String message = "";

    public interface SkuActionListener {
        void addToCart(SkuModel sku, int quantity);

        void showMessage(String message);
    }

    public SkuAdapter(Activity activity, SkuActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setSkus(List<SkuModel> skus) {
        quantities.clear();
        setItems(skus);
    }

    /**
     * @param status  1 可购买，-1 不可购买
     * @param least   起售数量
     * @param limit   限购数量（0 表示不限）
     * @param message 不可购买时的提示
     */
    public void setSkuParams(int status, int least, int limit, String message) {
        this.status = status;
        // A minimum below 1 is raised to 1, so 0 or -3 both become 1.
        this.least = least < 1 ? 1 : least;
        this.limit = limit;
        this.message = message;
        // Clearing the quantities keeps values chosen under the old rules from carrying over.
        quantities.clear();
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_sku, parent, false);
        }
        TextView title = ViewHolder.findCachedView(convertView, R.id.title);
        TextView price = ViewHolder.findCachedView(convertView, R.id.price);
        TextView mit = ViewHolder.findCachedView(convertView, R.id.mit);
        TextView add = ViewHolder.findCachedView(convertView, R.id.add);
        TextView num = ViewHolder.findCachedView(convertView, R.id.num);
        TextView buy = ViewHolder.findCachedView(convertView, R.id.buy);

        final SkuModel sku = items.get(position);
        // The quantity is captured when the row is bound; the click handlers use this value, and
        // notifyDataSetChanged rebinds the row with the new one.
        final int quantity = quantities.get(position, least);
        title.setText(sku.getSku_explain());
        price.setText("¥ " + sku.getSku_price());
        num.setText(String.valueOf(quantity));
        // The button is only dimmed when status is -1, so it stays clickable and can show the
        // message.
        buy.setAlpha(status == -1 ? 0.5f : 1.0f);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is checked before the stock: with limit 3, stock 10 and quantity 3 the
                // limit message shows; with limit 0, stock 2 and quantity 2 the stock message
                // shows.
                if (limit > 0 && quantity >= limit) {
                    listener.showMessage("该商品已达购买上限");
                } else if (quantity >= sku.getSku_stock()) {
                    listener.showMessage("该商品库存不足");
                } else {
                    quantities.put(position, quantity + 1);
                    notifyDataSetChanged();
                }
            }
        });
        mit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With least 2, pressing minus at 2 shows "商品起售数量为2"; with least 1 at 1 it shows
                // the minimum-of-one message.
                if (quantity <= least) {
                    listener.showMessage(least > 1 ? "商品起售数量为" + least : "商品最小数量为1");
                } else {
                    quantities.put(position, quantity - 1);
                    notifyDataSetChanged();
                }
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == -1) {
                    listener.showMessage(message);
                } else {
                    // Only the SKU and the chosen quantity are handed on; the listener does the
                    // actual purchase.
                    listener.addToCart(sku, quantity);
                }
            }
        });
        return convertView;
    }
}
