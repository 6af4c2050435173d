// Stand-in for happy-bubble (com.xujiaji:happy-bubble) com.xujiaji.happybubble.BubbleDialog: a
// dialog shown as a bubble next to the clicked view. Its setters return the dialog's own type.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

@SuppressWarnings("unchecked")
public class BubbleDialog extends Dialog {

    // The side of the clicked view the bubble shows on.
    public enum Position {
        /**
         * Only TOP and BOTTOM here; the library's Position also offers LEFT and RIGHT.
         */
        TOP, BOTTOM
    }

    private Position position = Position.BOTTOM;
    private Auto auto;
    private BubbleLayout bubbleLayout;
    private View clickedView;
    private View contentView;
    private boolean attached;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // The first position given is the one used.
    public <C extends BubbleDialog> C setPosition(Position... positions) {
        this.position = positions[0];
        return (C) this;
    }

    public <C extends BubbleDialog> C setBubbleLayout(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return (C) this;
    }

    public <C extends BubbleDialog> C setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return (C) this;
    }

    public <C extends BubbleDialog> C autoPosition(Auto auto) {
        this.auto = auto;
        return (C) this;
    }

    // Touches outside reach the screen below; cancelable closes the bubble on them.
    public <C extends BubbleDialog> C setThroughEvent(boolean throughEvent, boolean cancelable) {
        if (throughEvent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        setCanceledOnTouchOutside(cancelable);
        return (C) this;
    }

    // No dimming behind the bubble.
    public <C extends BubbleDialog> C setTransParentBackground() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return (C) this;
    }

    // The view shown inside the bubble.
    public <C extends BubbleDialog> C addContentView(View view) {
        contentView = view;
        return (C) this;
    }

    @Override
    public void show() {
        if (!attached) {
            if (bubbleLayout == null) {
                bubbleLayout = new BubbleLayout(getContext());
            }
            if (contentView != null) {
                // Wrapped, so the bubble is as large as its content, not the screen.
                bubbleLayout.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            setContentView(bubbleLayout);
            attached = true;
        }
        place();
        super.show();
    }

    // Puts the window next to the clicked view, the look pointing at the middle of it.
    private void place() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        if (clickedView == null) {
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            return;
        }
        int[] loc = new int[2];
        clickedView.getLocationOnScreen(loc);
        Rect frame = new Rect();
        clickedView.getWindowVisibleDisplayFrame(frame);
        int viewTop = loc[1] - frame.top;
        int viewBottom = viewTop + clickedView.getHeight();
        boolean below = position == Position.BOTTOM;
        if (auto == Auto.UP_AND_DOWN) {
            below = frame.height() - viewBottom >= viewTop;
        }
        bubbleLayout.setLook(below, -1);
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        int width = bubbleLayout.getMeasuredWidth();
        int height = bubbleLayout.getMeasuredHeight();
        int centerX = loc[0] + clickedView.getWidth() / 2;
        int x = Math.max(0, Math.min(dm.widthPixels - width, centerX - width / 2));
        bubbleLayout.setLook(below, centerX - x);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = below ? viewBottom : Math.max(0, viewTop - height);
        lp.width = width;
        lp.height = height;
        window.setAttributes(lp);
    }
}
