/*
 * Feeds an ExpandableListView whose groups come from groups and whose photos come from the
 * matching flat list in children, laid out three photos per child row. getChildrenCount turns each
 * flat list into a row count. getChildView maps row r to flat indexes 3r, 3r+1 and 3r+2, hides
 * cells past the end, and styles each filled cell by its photo's flag. Every cell carries a Bundle
 * holding its group index and flat photo index; a tap stores that Bundle in selectedBundle and
 * passes it to the OnChildClickListener. Group headers switch their arrow icon and text color by
 * expansion state when the group has names.
 */
package com.solveno.mall_user_android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.bean.PhotoArtParentModel;
import com.solveno.mall_user_android.bean.PhotoModel;

import java.util.List;

public class PhotoGroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * groups and children are parallel: children.get(i) holds the photos of groups.get(i), so
     * children needs an entry for every group.
     */
    private List<PhotoArtParentModel> groups;
    private List<List<PhotoModel>> children;
    /**
     * Bundle of the most recently tapped cell; it is the same object that was set as that cell's
     * view tag.
     */
    private Bundle selectedBundle;
    private OnChildClickListener listener;
    private boolean hideExtras = false;

    public PhotoGroupAdapter(Context context, List<PhotoArtParentModel> groups, List<List<PhotoModel>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    // 每行显示三个子项，按行计数
    @Override
    public int getChildrenCount(int groupPosition) {
        // For 7 photos, 7 % 3 is 1, so the count is 7 / 3 + 1 = 3 rows; 6 photos give exactly 2
        // rows, and an empty list gives 0.
        return children.get(groupPosition).size() % 3 > 0 ? children.get(groupPosition).size() / 3 + 1 : children.get(groupPosition).size() / 3;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, reported as stable through hasStableIds.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ex_lv_parent, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.title = convertView.findViewById(R.id.parent);
            groupViewHolder.arrow = convertView.findViewById(R.id.arrow);
            groupViewHolder.allText = convertView.findViewById(R.id.all);
            // Applied when a view is first inflated, and again on every bind below.
            if (hideExtras) {
                groupViewHolder.arrow.setVisibility(View.GONE);
                groupViewHolder.allText.setVisibility(View.GONE);
            }
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.title.setText(groups.get(groupPosition).getName());
        if (groupPosition == 0) {
            // setTextSize(float) takes sp, so the first group's title is 15 sp.
            groupViewHolder.title.setTextSize(15);
        }
        // Reset on every bind, so a recycled view that hid them for a group without names shows
        // them again for a group that has names.
        groupViewHolder.arrow.setVisibility(hideExtras ? View.GONE : View.VISIBLE);
        groupViewHolder.allText.setVisibility(hideExtras ? View.GONE : View.VISIBLE);
        if (isExpanded) {
            // Groups with a non-empty names list show the expanded arrow icon and bg_main text.
            // Groups whose names are null or empty lose the arrow (GONE) and keep the space of the
            // all text (INVISIBLE).
            if (groups.get(groupPosition).getNames() != null && groups.get(groupPosition).getNames().size() != 0) {
                groupViewHolder.arrow.setImageResource(R.mipmap.zhankai);
                groupViewHolder.allText.setTextColor(context.getResources().getColor(R.color.bg_main));
            } else {
                groupViewHolder.arrow.setVisibility(View.GONE);
                groupViewHolder.allText.setVisibility(View.INVISIBLE);
            }
        } else {
            // Collapsed groups with names use the other arrow icon and black text.
            if (groups.get(groupPosition).getNames() != null && groups.get(groupPosition).getNames().size() != 0) {
                groupViewHolder.arrow.setImageResource(R.mipmap.shouqi);
                groupViewHolder.allText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                groupViewHolder.arrow.setVisibility(View.GONE);
                groupViewHolder.allText.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_three_tv_delete, parent, false);
            holder = new ChildViewHolder();
            holder.firstText = convertView.findViewById(R.id.tv1);
            holder.secondText = convertView.findViewById(R.id.tv2);
            holder.thirdText = convertView.findViewById(R.id.tv3);
            holder.firstLayout = convertView.findViewById(R.id.rl1);
            holder.secondLayout = convertView.findViewById(R.id.rl2);
            holder.thirdLayout = convertView.findViewById(R.id.rl3);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Row childPosition starts at flat index childPosition * 3, which the row count keeps
        // below the list size, so the first cell always has a photo.
        holder.firstText.setText(children.get(groupPosition).get(childPosition * 3).getName());

        // Worked cases for 7 photos: row 2 starts at index 6, and 6 + 1 equals 7, so only the
        // first cell shows; row 1 starts at 3, and neither 4 nor 5 equals 7, so all three cells
        // show. With 8 photos, row 2 takes the second branch because 6 + 2 = 8, and shows two
        // cells.
        if ((childPosition * 3 + 1) == children.get(groupPosition).size()) {
            holder.secondLayout.setVisibility(View.INVISIBLE);
            holder.thirdLayout.setVisibility(View.INVISIBLE);
        } else if ((childPosition * 3 + 2) == children.get(groupPosition).size()) {
            holder.secondLayout.setVisibility(View.VISIBLE);
            holder.thirdLayout.setVisibility(View.INVISIBLE);
            holder.secondText.setText(children.get(groupPosition).get(childPosition * 3 + 1).getName());
        } else {
            holder.secondLayout.setVisibility(View.VISIBLE);
            holder.thirdLayout.setVisibility(View.VISIBLE);
            holder.secondText.setText(children.get(groupPosition).get(childPosition * 3 + 1).getName());
            holder.thirdText.setText(children.get(groupPosition).get(childPosition * 3 + 2).getName());
        }
        // Styling and click binding run for all three indexes; applyChildStyle skips an index past
        // the end, so a hidden cell keeps its previous style.
        applyChildStyle(groupPosition, childPosition * 3, holder.firstLayout, holder.firstText);
        applyChildStyle(groupPosition, childPosition * 3 + 1, holder.secondLayout, holder.secondText);
        applyChildStyle(groupPosition, childPosition * 3 + 2, holder.thirdLayout, holder.thirdText);

        bindChildClick(groupPosition, childPosition * 3, holder.firstText);
        bindChildClick(groupPosition, childPosition * 3 + 1, holder.secondText);
        bindChildClick(groupPosition, childPosition * 3 + 2, holder.thirdText);
        return convertView;
    }

    private void bindChildClick(int groupPos, int childPos, TextView tv) {
        // A new Bundle is made on every bind and replaces the view's tag, so a recycled cell
        // reports its current group and flat photo index, not a row index.
        Bundle bundle = new Bundle();
        bundle.putInt("parentPos", groupPos);
        bundle.putInt("childPos", childPos);
        tv.setTag(bundle);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must run before any
                // cell can be tapped.
                selectedBundle = (Bundle) v.getTag();
                listener.onChildClick(selectedBundle);
            }
        });
    }

    private void applyChildStyle(int groupPos, int childPos, RelativeLayout rl, TextView tv) {
        if (childPos < children.get(groupPos).size()) {
            // Flag 0 gives black_666 text on the radius5_gray_f5f background; any other flag gives
            // white text on radius5_gray_ecf.
            if (children.get(groupPos).get(childPos).getFlag() == 0) {
                applyStyle(rl, tv, R.color.black_666, R.drawable.radius5_gray_f5f);
            } else {
                applyStyle(rl, tv, R.color.white, R.drawable.radius5_gray_ecf);
            }
        }
    }

    private void applyStyle(RelativeLayout rl, TextView tv, int color, int shape) {
        tv.setTextColor(context.getResources().getColor(color));
        rl.setBackground(context.getResources().getDrawable(shape));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class GroupViewHolder {
        TextView title;
        ImageView arrow;
        TextView allText;
    }

    private static class ChildViewHolder {
        TextView firstText;
        TextView secondText;
        TextView thirdText;
        RelativeLayout firstLayout;
        RelativeLayout secondLayout;
        RelativeLayout thirdLayout;
    }

    public interface OnChildClickListener {
        /**
         * data holds the ints parentPos (the group index) and childPos (the flat photo index
         * within that group).
         */
        void onChildClick(Bundle data);
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }

}
