// Stand-in for happy-bubble (com.xujiaji:happy-bubble) com.xujiaji.happybubble.BubbleLayout: a frame
// drawn as a rounded bubble with a small triangle (the "look") pointing at the clicked view.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int bubbleColor = Color.WHITE;
    private int bubbleRadius;
    private int lookLength;
    private int lookWidth;
    private boolean lookUp = true;
    private int lookCenterX = -1;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        // The attributes reach FrameLayout only: this stub reads none of the bubble's own XML
        // attributes, unlike happy-bubble's BubbleLayout, which takes its colour, radius and look
        // sizes from them.
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        bubbleRadius = (int) (8 * density);
        lookLength = (int) (10 * density);
        lookWidth = (int) (14 * density);
        paint.setStyle(Paint.Style.FILL);
        updatePadding();
    }

    public void setBubbleColor(int color) {
        bubbleColor = color;
        invalidate();
    }

    public void setBubbleRadius(int radius) {
        bubbleRadius = radius;
        updatePadding();
    }

    public void setLookLength(int length) {
        lookLength = length;
        updatePadding();
    }

    public void setLookWidth(int width) {
        lookWidth = width;
        invalidate();
    }

    // Set by the dialog: the look points up (bubble below the view) or down, at x inside the bubble.
    void setLook(boolean up, int centerX) {
        lookUp = up;
        lookCenterX = centerX;
        updatePadding();
    }

    private void updatePadding() {
        int side = bubbleRadius / 2;
        setPadding(side, side + (lookUp ? lookLength : 0), side, side + (lookUp ? 0 : lookLength));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float top = lookUp ? lookLength : 0;
        float bottom = lookUp ? h : h - lookLength;
        float cx = lookCenterX < 0 ? w / 2f : lookCenterX;
        // Keep the look on the straight part of the edge.
        cx = Math.max(bubbleRadius + lookWidth / 2f, Math.min(w - bubbleRadius - lookWidth / 2f, cx));
        path.reset();
        path.addRoundRect(new RectF(0, top, w, bottom), bubbleRadius, bubbleRadius, Path.Direction.CW);
        // Only a top or bottom look is drawn here; happy-bubble's BubbleLayout can also put the
        // look on the left or right.
        if (lookUp) {
            path.moveTo(cx - lookWidth / 2f, top);
            path.lineTo(cx, 0);
            path.lineTo(cx + lookWidth / 2f, top);
        } else {
            path.moveTo(cx - lookWidth / 2f, bottom);
            path.lineTo(cx, h);
            path.lineTo(cx + lookWidth / 2f, bottom);
        }
        path.close();
        paint.setColor(bubbleColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
