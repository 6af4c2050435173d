/*
 * Single-choice list of refund reason strings. The row at selectedPosition shows the checked icon
 * and every other row shows the unchecked one. Tapping a row makes it the selection, passes its
 * string to the TagSelectListener and redraws the list so the old choice clears.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class RefundTagAdapter extends BaseListAdapter<String> {
    private RefundTagAdapter.TagSelectListener listener;
    private Context context;
    /**
     * Starts at 0, so the first reason appears selected before any tap, and the listener is not
     * told about this default.
     */
    private int selectedPosition=0;
    public RefundTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_claimm_refund_tags, parent, false);
        }
        RelativeLayout box = ViewHolder.findCachedView(view, R.id.wxpay_rl);
        TextView type = ViewHolder.findCachedView(view, R.id.type);
        final ImageView refund_iv = ViewHolder.findCachedView(view, R.id.refund_iv);
        type.setText(items.get(position));
        // Reset to unchecked first, because the row may be recycled from a selected one.
        refund_iv.setImageResource(R.mipmap.weixuanzhong);
        if (selectedPosition == position){
            Log.i("dev", selectedPosition+"==111=="+position);
            refund_iv.setImageResource(R.mipmap.xuanzhong);
        }
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //更改选中状态
                selectedPosition=position;
                Log.i("dev", selectedPosition+"==222=="+position);
                if (selectedPosition == position){
                    // Updates the tapped icon at once. notifyDataSetChanged below repaints every
                    // other row as unchecked.
                    refund_iv.setImageResource(R.mipmap.xuanzhong);
                }else{
                    refund_iv.setImageResource(R.mipmap.weixuanzhong);
                }
                // The listener must be set through setListener before any tap, because it is
                // called without a null check.
                listener.onTagSelected(items.get(position));
                notifyDataSetChanged();

            }
        });

        return view;
    }

    public void setListener(RefundTagAdapter.TagSelectListener listener) {
        this.listener = listener;
    }

    public interface TagSelectListener{
        void onTagSelected(String data);
    }
}
