/*
 * A full-screen share popup inflated from pw_share_type, with session and timeline targets wired
 * by setters and a copy-link button that only closes it. Type 1 hides the QQ section.
 */
package com.solveno.mall_user_android.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.databinding.PwShareTypeBinding;

/**
 * 分享弹窗（pw_share_type）：微信好友、朋友圈；点空白处或取消关闭。
 * type 1 只分享到微信，隐藏 QQ
 */
public class ShareDialog extends PopupWindow {
    private PwShareTypeBinding binding;

    public ShareDialog(Activity activity, int type) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.pw_share_type, null);
        binding = PwShareTypeBinding.bind(view, null);
        if (type == 1) {
            binding.qqLayout.setVisibility(View.GONE);
        }
        binding.setCopyLinkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus, outside touch and a background drawable together let the back key and outside
        // touches dismiss the popup; the colored background fills the full-screen popup behind the
        // layout.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * Until this is called, the session button has no handler. The listener must be non-null, and
     * it runs before the popup is dismissed.
     */
    public void setOnSessionClickListener(final View.OnClickListener listener) {
        binding.setWechatListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
    }

    /**
     * The timeline button follows the same order: the caller's listener runs first, then the popup
     * is dismissed.
     */
    public void setOnTimelineClickListener(final View.OnClickListener listener) {
        binding.setMomentsListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
    }
}
