/*
 * A confirm dialog inflated from dialog_make_sure and bound through its generated binding. It
 * shows a title, a message, a confirm handler supplied by the caller, and a cancel button that
 * only dismisses.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.databinding.DialogMakeSureBinding;

/**
 * 确认对话框（dialog_make_sure）：标题、内容、确定、取消；取消只关闭对话框
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String title, String msg, View.OnClickListener ok) {
        super(context, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_make_sure, null);
        DialogMakeSureBinding binding = DialogMakeSureBinding.bind(view, null);
        binding.setTitle(title);
        binding.setMessage(msg);
        // The confirm listener is used as given, so it must dismiss the dialog itself if that is
        // wanted.
        binding.setSureListener(ok);
        binding.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }
}
