// Stand-in for happy-bubble (com.xujiaji:happy-bubble) com.xujiaji.happybubble.BubbleDialog under
// its obfuscated name b_2: a dialog shown as a bubble next to the clicked view. BubbleDialog (the
// real name) extends it.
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

public class b_2 extends Dialog {

    // Position: the side of the clicked view the bubble shows on
    public enum a_2 {
        TOP, BOTTOM
    }

    private a_2 position = a_2.BOTTOM;
    private com.xujiaji.happybubble.a_2 auto;
    private BubbleLayout bubbleLayout;
    private View clickedView;
    private View contentView;
    private boolean attached;

    public b_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // setPosition
    public b_2 a(a_2 position) {
        this.position = position;
        return this;
    }

    // setBubbleLayout
    public b_2 a(BubbleLayout bubbleLayout) {
        this.bubbleLayout = bubbleLayout;
        return this;
    }

    // setClickedView
    public b_2 a(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    // autoPosition
    public b_2 a(com.xujiaji.happybubble.a_2 auto) {
        this.auto = auto;
        return this;
    }

    // setThroughEvent: touches outside reach the screen below; cancelable closes the bubble on them
    public b_2 a(boolean throughEvent, boolean cancelable) {
        if (throughEvent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        }
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    // setTransParentBackground: no dimming behind the bubble
    public b_2 a() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return this;
    }

    // The view shown inside the bubble.
    protected void setBubbleContent(View view) {
        contentView = view;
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
        boolean below = position == a_2.BOTTOM;
        if (auto == com.xujiaji.happybubble.a_2.UP_AND_DOWN) {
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
