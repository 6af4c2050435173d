/*
 * Builds a bottom-anchored menu dialog in code. create() lays out a gray vertical root holding an
 * item column and a fixed "取消" row. Each addItem appends a 48dp white row whose click reports its
 * 1-based number and closes the dialog. create() must run before addItem, setCancelable,
 * setCanceledOnTouchOutside or show, because it assigns the dialog and item container they use.
 * Calls chain by returning the builder.
 */
package com.solveno.mall_user_android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

/**
 * 底部弹出的操作菜单（如：拍照 / 从相册选择），最下方是“取消”
 */
public class ActionSheetBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout itemLayout;
    /**
     * Counts added items, supplies the next item's number and decides which rows get a separator
     * margin.
     */
    private int itemCount = 0;

    public enum SheetColor {
        Blue("#037BFF"), Black("#333333");

        private String color;

        SheetColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }
    }

    public interface SheetItemListener {
        void onClick(int which);
    }

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    public ActionSheetBuilder create() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The gray root shows through the 8dp gap above the cancel row, setting it apart from the
        // items.
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));

        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(itemLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = createItemView("取消", SheetColor.Black);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        lp.topMargin = (int) (8 * density);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel, lp);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity plus a MATCH_PARENT width makes the sheet span the bottom edge of the
            // screen.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        return this;
    }

    private TextView createItemView(String text, SheetColor color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.WHITE);
        // A null color falls back to Blue.
        tv.setTextColor(Color.parseColor((color == null ? SheetColor.Blue : color).getColor()));
        return tv;
    }

    public ActionSheetBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一项，which 为从 1 开始的序号；点击后关闭菜单
     */
    public ActionSheetBuilder addItem(String text, SheetColor color, final SheetItemListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        // Pre-increment makes the first item 1, the second 2, and so on; the value is captured so
        // each listener reports its own number.
        final int which = ++itemCount;
        TextView item = createItemView(text, color);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes whether or not one is set.
                if (listener != null) {
                    listener.onClick(which);
                }
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
        // Every item after the first gets a 1px top margin, leaving a hairline of the gray
        // background between rows.
        if (itemCount > 1) {
            lp.topMargin = 1;
        }
        itemLayout.addView(item, lp);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
