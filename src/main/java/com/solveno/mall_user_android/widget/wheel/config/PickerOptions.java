/*
 * Mutable bag of picker settings with defaults: layout, callbacks, button and title texts,
 * colours, text sizes, per-wheel labels, offsets and loop flags, initial selections, divider and
 * spacing, and dialog behaviour. Callers assign the public fields directly.
 */
package com.solveno.mall_user_android.widget.wheel.config;

import android.content.Context;
import android.graphics.Typeface;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.wheel.listener.CustomListener;
import com.solveno.mall_user_android.widget.wheel.listener.OnOptionsSelectListener;
import com.solveno.mall_user_android.widget.wheel.listener.OnOptionsSelectChangeListener;
import com.solveno.mall_user_android.widget.wheel.view.WheelView;

/**
 * 选择器的配置，由 OptionsPickerBuilder 填写，OptionsPickerView 读取
 */
public class PickerOptions {
    public Context context;
    public int layoutRes = R.layout.pickerview_options;
    public CustomListener customListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;

    /**
     * Colours are 0xAARRGGBB ints; the leading FF makes each default fully opaque.
     */
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;

    /**
     * Plain ints. WheelView.setTextSize reads its argument as sp and ignores values of zero or
     * below.
     */
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;

    public String label1;
    public String label2;
    public String label3;
    /**
     * WheelView.setTextXOffset multiplies its argument by screen density, so these act as dp.
     */
    public int xOffsetOne;
    public int xOffsetTwo;
    public int xOffsetThree;
    public boolean cyclic1 = false;
    public boolean cyclic2 = false;
    public boolean cyclic3 = false;
    public Typeface font = Typeface.MONOSPACE;
    /**
     * Initial index for each of the three wheels.
     */
    public int option1;
    public int option2;
    public int option3;
    public boolean isRestoreItem = false;

    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /**
     * A row's height is text size times this factor; the default matches WheelView's own default
     * of 1.6.
     */
    public float lineSpacingMultiplier = 1.6f;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public boolean isAlphaGradient = false;

    /**
     * Read by BasePickerView.setDialogOutSideCancelable to decide whether touching outside closes
     * the dialog.
     */
    public boolean cancelable = true;
    public boolean isDialog = false;
}
