/*
 * An ImageView whose drawn image is clipped to a rectangle with rounded top corners and square
 * bottom corners. The radius is 10dp by default and can be changed through setRadius.
 */
package com.solveno.mall_user_android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（只圆上方两个角，用于更新弹窗顶部的图片）
 */
public class RoundImageView extends ImageView {
    private float radius;
    private final Path path = new Path();
    /**
     * The path and rectangle are reused on every draw, so onDraw allocates only the radii array.
     */
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        // The eight radii run as x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the top two corners curve.
        path.addRoundRect(rect, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring the saved count removes the clip so later drawing on the canvas is unaffected.
        canvas.restoreToCount(save);
    }
}
