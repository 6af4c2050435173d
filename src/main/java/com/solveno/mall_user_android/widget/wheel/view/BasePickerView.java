/*
 * Base for pickers shown in a full-width Dialog around an empty FrameLayout that subclasses fill
 * through contentContainer. A subclass must run initViews and initAnim before show, since show
 * uses the dialog and the animation they create. Outside-touch cancelling is copied from the
 * options into a flag and then applied to the dialog. show plays a 300 ms translate each time the
 * dialog opens, and dismiss simply closes it. Here isDialog returns false, which gives a
 * bottom-anchored window with a slide-up; a subclass that returns true gets a centred window.
 */
package com.solveno.mall_user_android.widget.wheel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.wheel.config.PickerOptions;

/**
 * 选择器基类：内容放在 contentContainer 中，用对话框从底部弹出（isDialog 时居中）
 */
public class BasePickerView {
    protected Context context;
    protected ViewGroup contentContainer;
    protected PickerOptions pickerOptions;
    // 触发弹出的控件，确定时随回调传回
    protected View clickView;
    /**
     * Created by initViews; until then isShowing reports false and setOutSideClick does nothing.
     */
    private Dialog dialog;
    private Animation inAnim;
    /**
     * Defaults to true; it only reaches the dialog through setOutSideClick.
     */
    private boolean outSideCancelable = true;

    public BasePickerView(Context context) {
        this.context = context;
    }

    protected void initViews() {
        contentContainer = new FrameLayout(context);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // MATCH_PARENT width with WRAP_CONTENT height lets the content decide how tall the sheet
        // is.
        dialog.setContentView(contentContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // isDialog is read here, so an override must already give the right answer when
            // initViews runs.
            window.setGravity(isDialog() ? Gravity.CENTER : Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Window width is forced to full screen after the gravity is set, otherwise the dialog
            // keeps its default width.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    protected void initAnim() {
        // Y moves from one full own height below (1, relative to self) to its resting place. With
        // isDialog the start and end are both 0, so the animation does not move anything.
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, isDialog() ? 0 : 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(300);
    }

    /**
     * 点外部是否关闭，取自配置
     */
    protected void setDialogOutSideCancelable() {
        // Without options the current flag, true by default, is kept; call setOutSideClick
        // afterwards to apply it.
        if (pickerOptions != null) {
            outSideCancelable = pickerOptions.cancelable;
        }
    }

    protected void setOutSideClick() {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(outSideCancelable);
        }
    }

    public BasePickerView setOutSideCancelable(boolean isCancelable) {
        outSideCancelable = isCancelable;
        setOutSideClick();
        return this;
    }

    /**
     * Searches only the picker content, so it needs initViews to have run.
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        // The guard keeps a second show call from replaying the entrance animation on an open
        // dialog.
        if (!isShowing()) {
            dialog.show();
            contentContainer.startAnimation(inAnim);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialog() {
        return false;
    }
}
