/*
 * A modal progress dialog built entirely in code: a spinner above an optional white message,
 * centered on a rounded panel. The private constructor builds all views, so setMessage can be
 * called before or after show. Instances come from newInstance.
 */
package com.solveno.mall_user_android.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

/**
 * 加载中对话框：转圈加提示文字
 */
public class LoadingDialog extends Dialog {
    /**
     * Held so setMessage can update the text after construction.
     */
    private TextView messageTv;

    public static LoadingDialog newInstance(Context context) {
        return new LoadingDialog(context);
    }

    private LoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates, so 20dp at density 1.5 gives 30px.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Parsed as an ARGB string, so the panel is translucent; its corners are rounded by 8dp.
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(8 * density);
        content.setBackgroundDrawable(bg);

        ProgressBar progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageTv = new TextView(context);
        messageTv.setTextColor(Color.WHITE);
        messageTv.setTextSize(14);
        messageTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * density);
        content.addView(messageTv, lp);

        setContentView(content);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
        // A null or empty message hides the text view, leaving the spinner alone in the middle of
        // the panel.
        messageTv.setVisibility(message == null || message.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
