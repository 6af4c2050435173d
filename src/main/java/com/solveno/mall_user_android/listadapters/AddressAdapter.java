/*
 * Renders each AddressBean as a row showing the addressee, a masked phone number, the joined
 * address, and a marker and border that set the default address apart. Rows are recycled, so every
 * visual state and click listener is reassigned on each bind. Taps go to the single Listener
 * passed to setListener, which must be set before any row is tapped. The choice view reports the
 * address id, delete reports the id as a string, and edit and the select area report the whole
 * bean. Each of the three action views also carries a Bundle tag with a flag and the row position.
 */
package com.solveno.mall_user_android.listadapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.BaseListAdapter;
import com.solveno.mall_user_android.adapter.ViewHolder;
import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.utils.DrawableUtils;

public class AddressAdapter extends BaseListAdapter<AddressBean> {
    private Activity activity;
    /**
     * Holds the last tag Bundle handled by a listener from bindItemTag.
     */
    private Bundle clickedTag;
    private Listener listener;

    public AddressAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected View createView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_personal_mes,
                    parent, false);
        }

        final TextView choice = ViewHolder.findCachedView(convertView,R.id.choice);
        TextView delete = ViewHolder.findCachedView(convertView,R.id.delete);
        TextView edit = ViewHolder.findCachedView(convertView, R.id.edit);
        LinearLayout ll = ViewHolder.findCachedView(convertView,R.id.ll);
        LinearLayout select_ll = ViewHolder.findCachedView(convertView, R.id.select_ll);

//        默认地址变色
        if (items.get(position).getUser_address_default() == 0) ll.setBackgroundResource(R.drawable.white);
        else ll.setBackgroundResource(R.drawable.bg_white_bold_main);

//        设置默认图片
        if (items.get(position).getUser_address_default() == 0) {
            // A default flag of 0 gets the weixuanzhong icon; any other value gets xuanzhong,
            // matching the bold border set just above.
            DrawableUtils.setDrawable(activity, choice, R.mipmap.weixuanzhong, 50,
                    "l");
        } else {
            DrawableUtils.setDrawable(activity, choice, R.mipmap.xuanzhong, 50,
                    "l");
        }
//        绑定标签
        bindItemTag(0, position, choice);
        // Flags 0, 1 and 2 identify choice, edit and delete respectively in the tag Bundle.
        bindItemTag(1, position, edit);
        bindItemTag(2, position, delete);

//        收件人信息
        TextView addr_tv = ViewHolder.findCachedView(convertView,R.id.addressee_tv);//收件人
        TextView tel_tv = ViewHolder.findCachedView(convertView,R.id.mobile_tv);//收件人手机号
        TextView address_tv = ViewHolder.findCachedView(convertView,R.id.address_tv);//收件地址
        addr_tv.setText(items.get(position).getUser_address_addressee());
        // Keeps the first three and last four digits of each run of eleven digits, so 13800001111
        // becomes 138****1111; shorter numbers are shown unchanged.
        tel_tv.setText(items.get(position).getUser_address_mobile().replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));
        // Province, city, district and detail are joined with no separator.
        address_tv.setText(items.get(position).getUser_address_province() +items.get(position).getUser_address_city()
                 +items.get(position).getUser_address_district() + items.get(position).getUser_address_detail());
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound; rebinding a recycled row installs a
                // fresh listener with the new position.
                listener.onChoice(items.get(position).getId());
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(items.get(position));
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(String.valueOf(items.get(position).getId()));
            }
        });

        select_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(items.get(position));
            }
        });

        return convertView;
    }

    /**
     * Stores a Bundle with the action flag and the row position as the view's tag, and installs a
     * click listener that reads that tag and passes it to onTagClick.
     */
    private void bindItemTag(int tag, int position, TextView view) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", tag);
        bundle.putInt("position", position);
        view.setTag(bundle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bundle is read back from the clicked view, so it reflects the position from
                // the view's most recent bind.
                clickedTag = (Bundle) v.getTag();
                listener.onTagClick(clickedTag);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row actions, implemented by the screen that owns the list.
     */
    public interface Listener {
        void onTagClick(Bundle bundle);

        void onChoice(String i);

        void onEdit(AddressBean addressBean);

        void onDelete(String i);

        void onSelect(AddressBean addressBean);
    }
}
