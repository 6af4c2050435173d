/*
 * Renders a list of specification groups, each a title above a flow of tappable value chips, with
 * one selected value per group. Selection is stored in the FiltrateBean.Children objects of the
 * list given at construction. It is therefore shared with the caller and survives row rebuilds.
 * getView builds each row in code and sizes it by screen density. A chip tap updates the flags,
 * refreshes all rows so the colours follow, then tells the listener.
 */
package com.solveno.mall_user_android.listadapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.FiltrateBean;
import com.solveno.mall_user_android.widget.layout.FlowLayout;

import java.util.List;

/**
 * 规格选择列表：每行一个规格（如颜色），下面是可选值；每个规格只能选一个值，
 * 选择变化后回调 onFilterChanged
 */
public class FilterAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; may be null, which getCount reports as zero rows.
     */
    private List<FiltrateBean> filtrates;
    private OnFilterChangedListener listener;

    public interface OnFilterChangedListener {
        void onFilterChanged();
    }

    public FilterAdapter(Context context, List<FiltrateBean> filtrates, OnFilterChangedListener listener) {
        this.context = context;
        this.filtrates = filtrates;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return filtrates == null ? 0 : filtrates.size();
    }

    @Override
    public Object getItem(int position) {
        return filtrates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Sizes are dp converted to pixels: at density 3.0 pad is 30 px, chip vertical padding 15
        // px and corner radius 12 px.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        // convertView is not reused; each call builds a new row from the current bean state.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, 0);

        final FiltrateBean filtrate = filtrates.get(position);
        TextView typeName = new TextView(context);
        typeName.setText(filtrate.getTypeName());
        typeName.setTextSize(14);
        typeName.setTextColor(context.getResources().getColor(R.color.black_333));
        row.addView(typeName);

        FlowLayout flowLayout = new FlowLayout(context);
        List<FiltrateBean.Children> children = filtrate.getChildren();
        // A group with no children shows only its title.
        if (children != null) {
            for (final FiltrateBean.Children child : children) {
                TextView valueTv = new TextView(context);
                valueTv.setText(child.getValue());
                valueTv.setTextSize(13);
                valueTv.setGravity(Gravity.CENTER);
                valueTv.setPadding(pad, pad / 2, pad, pad / 2);
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(4 * density);
                // Selected chips get the main colour with white text; the rest get a light grey
                // fill with grey text.
                if (child.isSelected()) {
                    bg.setColor(context.getResources().getColor(R.color.bg_main));
                    valueTv.setTextColor(Color.WHITE);
                } else {
                    bg.setColor(Color.parseColor("#F5F5F5"));
                    valueTv.setTextColor(context.getResources().getColor(R.color.black_666));
                }
                valueTv.setBackgroundDrawable(bg);
                valueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reference equality marks only the tapped chip selected in this group and
                        // clears the rest; tapping the selected chip keeps it selected, and other
                        // groups are untouched.
                        for (FiltrateBean.Children c : filtrate.getChildren()) {
                            c.setSelected(c == child);
                        }
                        // Rebuilds the rows so chip colours match the new flags before the
                        // listener runs.
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onFilterChanged();
                        }
                    }
                });
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // One pad of right and top margin spaces the chips within the flow.
                lp.rightMargin = pad;
                lp.topMargin = pad;
                flowLayout.addView(valueTv, lp);
            }
        }
        row.addView(flowLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
