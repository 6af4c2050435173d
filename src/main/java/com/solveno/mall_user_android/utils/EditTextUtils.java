/*
 * Toggles whether an EditText accepts input by switching focus, touch focus, long-press and cursor
 * visibility together from one flag.
 */
package com.solveno.mall_user_android.utils;

import android.widget.EditText;

/**
 * 输入框是否可编辑
 */
public class EditTextUtils {

    public static void setEditable(boolean editable, EditText editText) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setLongClickable(editable);
        editText.setCursorVisible(editable);
    }
}
