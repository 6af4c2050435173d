/*
 * Binds shopping-cart rows for a list view from the CartItemModel at each position. Each row shows
 * a blurred product image, the title, SKU text, a type name colored by its value, the price, a
 * read-only quantity, a selection icon from getFlag, and a state line for expired or non-selling
 * items. bindActionButton tags the img_icon, delete, mit, add and type views with a Bundle holding
 * an action code 0 to 4 and the position. A click passes that Bundle to the single
 * OnCartActionListener. Tapping elsewhere on the row opens GoodsDetailsActivity. setListener must
 * be called before any button is tapped.
 */
package com.solveno.mall_user_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.bean.CartItemModel;
import com.solveno.mall_user_android.utils.BitmapUtils2;
import com.solveno.mall_user_android.utils.DateUtils;
import com.solveno.mall_user_android.utils.EditTextUtils;
import com.solveno.mall_user_android.utils.TextFormatUtils;

public class ShoppingCartAdapter extends BaseListAdapter<CartItemModel> {

    private Activity activity;
    /**
     * Holds the Bundle of the last tapped button; it is written on click and handed straight to
     * the listener.
     */
    private Bundle selectedBundle;

    public interface OnCartActionListener {
        void onAction(Bundle bundle);
    }

    private OnCartActionListener listener;

    public ShoppingCartAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_shopping_cart, parent, false);
        }

        final ImageView imageView = ViewHolder.findCachedView(convertView, R.id.img);
        final ImageView checkIcon = ViewHolder.findCachedView(convertView, R.id.img_icon);
        final ImageView mitIcon = ViewHolder.findCachedView(convertView, R.id.mit);
        final ImageView addIcon = ViewHolder.findCachedView(convertView, R.id.add);
        final ImageView deleteIcon = ViewHolder.findCachedView(convertView, R.id.delete);
        final TextView typeText = ViewHolder.findCachedView(convertView, R.id.type);
        final TextView titleText = ViewHolder.findCachedView(convertView, R.id.title);
        final TextView typeNameText = ViewHolder.findCachedView(convertView, R.id.type_name);
        final TextView priceText = ViewHolder.findCachedView(convertView, R.id.price);
        final TextView stateText = ViewHolder.findCachedView(convertView, R.id.goods_state);
        final EditText numberEdit = ViewHolder.findCachedView(convertView, R.id.num);

        // The quantity is display-only here; changes arrive through the add and mit actions sent
        // to the listener.
        EditTextUtils.setEditable(false, numberEdit);

        // The target is tied to the row's ImageView, so a new load on a recycled row cancels the
        // one for the item it showed before.
        Glide.with(activity)
                .load(items.get(position).getImg())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.jiazaizhong)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        // Shows BitmapUtils2.blur of the loaded bitmap with argument 15.0 instead
                        // of the raw image.
                        imageView.setImageBitmap(BitmapUtils2.blur(resource, 15.0F));
                    }
                });

        titleText.setText(items.get(position).getGoods_short_title());
        typeText.setText(TextFormatUtils.stripAndReplace(items.get(position).getSku_identifier_json(), "{", "}", "\"", "="));
        typeNameText.setText(items.get(position).getGoods_type_name());
        // One fixed type name gets red and every other name gets color_ffc; a null type name makes
        // equals throw.
        if (items.get(position).getGoods_type_name().equals("核销类商品")) {
            typeNameText.setTextColor(activity.getResources().getColor(R.color.red));
        } else {
            typeNameText.setTextColor(activity.getResources().getColor(R.color.color_ffc));
        }

        priceText.setText(TextFormatUtils.addYenPrefix(String.valueOf(items.get(position).getSku_price())));
        numberEdit.setText(String.valueOf(items.get(position).getNumber()));

        // The click re-reads items with this bind's position, so a recycled row opens the item it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodsDetailsActivity.class);
                intent.putExtra("key", "商品");
                intent.putExtra("item_id",items.get(position).getItem_id());
                activity.startActivity(intent);
            }
        });
        // Action codes come from these calls: 0 img_icon, 1 delete, 2 mit, 3 add, 4 the type text;
        // the listener reads them from the Bundle's "flag" key.
        bindActionButton(0, position, checkIcon);
        bindActionButton(1, position, deleteIcon);
        bindActionButton(2, position, mitIcon);
        bindActionButton(3, position, addIcon);
        bindActionButton(4, position, typeText);

        //0 ：未选择，1：已选中
        if (items.get(position).getFlag() == 0) {
            checkIcon.setImageResource(R.mipmap.weixuanzhong);
        } else {
            checkIcon.setImageResource(R.mipmap.xuanzhong);
        }


        // Expiry is checked first, so an item that is both expired and not selling shows only the
        // expiry text; only a compare result of exactly -1 counts.
        if (DateUtils.compare(items.get(position).getItem_validity_at(), DateUtils.getCurrentDate()) == -1) {
            stateText.setText("该商品已过期~");
            stateText.setVisibility(View.VISIBLE);
        } else if (!items.get(position).getItem_selling().equals("1")) {
            stateText.setText("该商品已停售～");
            stateText.setVisibility(View.VISIBLE);
        } else {
            // Hiding the line matters because a recycled row may still show the previous item's
            // message.
            stateText.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void bindActionButton(int action, int position, View target) {
        // Each bind sets a new Bundle as the view's tag, so a recycled button reports the position
        // it was last bound to.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", action);
        bundle.putInt("position", position);
        target.setTag(bundle);

        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedBundle = (Bundle) v.getTag();
                listener.onAction(selectedBundle);
            }
        });
    }


    public void setListener(OnCartActionListener listener) {
        this.listener = listener;
    }
}
