/*
 * Fluent builder that fills one fresh PickerOptions with the context, confirm listener, title text
 * and colours, and the selected-item colour. build hands that options object to a new
 * OptionsPickerView.
 */
package com.solveno.mall_user_android.widget.wheel.builder;

import android.content.Context;

import com.solveno.mall_user_android.widget.wheel.config.PickerOptions;
import com.solveno.mall_user_android.widget.wheel.listener.OnOptionsSelectListener;
import com.solveno.mall_user_android.widget.wheel.view.OptionsPickerView;

/**
 * 条件选择器的构建器
 */
public class OptionsPickerBuilder {
    private PickerOptions pickerOptions;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        pickerOptions = new PickerOptions();
        pickerOptions.context = context;
        pickerOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        pickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        pickerOptions.bgColorTitle = bgColorTitle;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int textColorTitle) {
        pickerOptions.textColorTitle = textColorTitle;
        return this;
    }

    /**
     * 选中项的文字颜色
     */
    public OptionsPickerBuilder setTextColor(int textColorCenter) {
        pickerOptions.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * Every build passes this builder's single PickerOptions object, not a copy, so setters called
     * after a build change the object that view was given.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(pickerOptions);
    }
}
