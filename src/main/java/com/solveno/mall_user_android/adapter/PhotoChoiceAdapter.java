/*
 * Shows chosen photos by name in a ClickableBaseAdapter list. A tap on a row's de1 view is
 * reported to a ChoiceListener with the photo id and position, and then the list is redrawn.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.PhotoModel;

import java.util.List;

public class PhotoChoiceAdapter extends ClickableBaseAdapter<PhotoModel> {
    /**
     * Must be set through setListener before any de1 tap, because the click handler calls it
     * without a null check.
     */
    private ChoiceListener listener;
    private Context context;
    public PhotoChoiceAdapter(Context activity, List<PhotoModel> list, boolean needLoad) {
        super(activity,list,needLoad);
        context = activity;
    }

    @Override
    protected void bindItem(CommonViewHolder holder, final PhotoModel data, final int position) {
        holder.<TextView>findView(R.id.tv).setText(data.getName());
        holder.<ImageView>findView(R.id.de1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the photo id and the header-adjusted data index. The redraw afterwards
                // makes any data change done by the listener visible.
                listener.onPhotoClick(data.getId(),position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        // The row layout that ClickableBaseAdapter inflates for data rows.
        return R.layout.item_choice;
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the tapped photo's id and its index in the data list.
     */
    public interface ChoiceListener{
        void onPhotoClick(String data, int n);
    }
}
