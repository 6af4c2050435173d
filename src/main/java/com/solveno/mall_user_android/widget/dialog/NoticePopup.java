/*
 * Wraps a centered, full-width dialog that tells the user a product is no longer sold and shows
 * related products in a horizontal list. The layout, list and adapter are built once in the
 * constructor. setItems swaps the adapter's data and setListener picks what the close button does.
 * show and dismiss skip redundant calls.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.FindGoodsAdapter;
import com.solveno.mall_user_android.bean.GoodsItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品停售/过期时的推荐弹窗（dialog_resommend）：展示相关商品，关闭按钮回调 ConfirmListener
 */
public class NoticePopup {
    private Activity activity;
    private Dialog dialog;
    /**
     * Created with an empty list so the dialog can be shown before setItems supplies products.
     */
    private FindGoodsAdapter adapter;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public NoticePopup(Activity activity) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_resommend, null);
        TextView recommendTv = view.findViewById(R.id.recommend_tv);
        recommendTv.setText("该商品已停售，去看看其他宝贝吧～");
        view.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, closing is left to it: onConfirm runs and the dialog stays
                // open unless the listener calls dismiss.
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView_about);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FindGoodsAdapter(activity, new ArrayList<GoodsItemModel>(), false);
        recyclerView.setAdapter(adapter);

        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setItems(List<GoodsItemModel> items) {
        // A null list is replaced with an empty one, so replaceData never gets null.
        adapter.replaceData(items == null ? new ArrayList<GoodsItemModel>() : items);
    }

    public void show() {
        // Nothing happens if the activity is finishing or the dialog is already showing.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Dismissing a dialog that is not showing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
