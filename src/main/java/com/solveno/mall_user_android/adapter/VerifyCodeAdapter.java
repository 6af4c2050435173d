/*
 * Lists an order's verification codes, each row showing the code and its status name, with the
 * name, code and status colored by the code's verify status.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.OrderVerifyModel;

public class VerifyCodeAdapter extends BaseListAdapter<OrderVerifyModel> {

    private Context context;

    public VerifyCodeAdapter(Context context){
        this.context=context;
    }

    @Override
    protected View createView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_order_verifcode,parent,false);
        }
        TextView name = ViewHolder.findCachedView(convertView,R.id.name);
        TextView code = ViewHolder.findCachedView(convertView,R.id.code);
        TextView status = ViewHolder.findCachedView(convertView,R.id.status);
        code.setText(items.get(position).getOrder_verify_code());
        status.setText(items.get(position).getStatus_name());
        // The strike-through flag is cleared first, so a recycled row does not keep it.
        code.getPaint().setFlags(code.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // equals is called on getOrder_verify_status() itself, so that value must not be null.
        // UNUSED rows use bg_main, and every other status uses black_666. A REFUNDED code is also
        // struck through, so it shows gray and struck, while any other non-UNUSED status shows
        // only gray.
        if(items.get(position).getOrder_verify_status().equals("UNUSED")){
            name.setTextColor(context.getResources().getColor(R.color.bg_main));
            code.setTextColor(context.getResources().getColor(R.color.bg_main));
            status.setTextColor(context.getResources().getColor(R.color.bg_main));
        }else {
            name.setTextColor(context.getResources().getColor(R.color.black_666));
            code.setTextColor(context.getResources().getColor(R.color.black_666));
            status.setTextColor(context.getResources().getColor(R.color.black_666));
            if(items.get(position).getOrder_verify_status().equals("REFUNDED")){
                // OR-ing keeps the paint's other flags, just as the clearing step masked out only
                // the strike-through bit.
                code.getPaint().setFlags(code.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        return convertView;
    }
}
