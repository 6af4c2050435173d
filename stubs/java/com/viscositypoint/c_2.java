// Stand-in for the drag-to-dismiss ("sticky") badge touch listener com.viscositypoint.c_2 (name kept
// obfuscated; library unknown): dragging the badge away and letting go beyond the range makes it
// disappear (a(PointF)), letting go within the range puts it back (a(boolean)).
package com.viscositypoint;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class c_2 implements View.OnTouchListener {
    private final Activity activity;
    private final View badge;
    private final float range;
    private DragView dragView;

    public c_2(Activity activity, View badge) {
        this.activity = activity;
        this.badge = badge;
        this.range = 80 * activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    dragView.moveTo(event.getRawX(), event.getRawY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragView == null) {
                    return true;
                }
                boolean outOfRange = dragView.outOfRange;
                // Once torn off, the badge goes only if let go away from its place.
                boolean away = dragView.distance() > range;
                PointF end = new PointF(event.getRawX(), event.getRawY());
                ((ViewGroup) dragView.getParent()).removeView(dragView);
                dragView = null;
                if (outOfRange && away && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    a(end);
                } else {
                    a(outOfRange);
                }
                return true;
            default:
                return false;
        }
    }

    // Draws a copy of the badge that follows the finger, tied to its place by a shrinking circle.
    private void startDrag(MotionEvent event) {
        int[] loc = new int[2];
        badge.getLocationOnScreen(loc);
        Bitmap copy = Bitmap.createBitmap(Math.max(1, badge.getWidth()), Math.max(1, badge.getHeight()),
                Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(copy));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        dragView = new DragView(activity, copy, loc[0] + badge.getWidth() / 2f, loc[1] + badge.getHeight() / 2f);
        decor.addView(dragView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        badge.setVisibility(View.INVISIBLE);
        dragView.moveTo(event.getRawX(), event.getRawY());
    }

    // onDisappear: let go beyond the range, at the given point
    public void a(PointF endPoint) {
        badge.setVisibility(View.GONE);
    }

    // onReset: let go within the range (or the drag was cancelled)
    public void a(boolean outOfRange) {
        badge.setVisibility(View.VISIBLE);
    }

    private class DragView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Bitmap copy;
        private final float startX;
        private final float startY;
        private final int[] offset = new int[2];
        private float x;
        private float y;
        private boolean outOfRange;

        DragView(Activity context, Bitmap copy, float startX, float startY) {
            super(context);
            this.copy = copy;
            this.startX = startX;
            this.startY = startY;
            paint.setColor(Color.RED);
        }

        float distance() {
            return (float) Math.hypot(x - startX, y - startY);
        }

        void moveTo(float rawX, float rawY) {
            x = rawX;
            y = rawY;
            if (distance() > range) {
                outOfRange = true;
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            getLocationOnScreen(offset);
            float distance = distance();
            if (!outOfRange) {
                float radius = Math.min(copy.getWidth(), copy.getHeight()) / 2f * (1 - distance / range);
                canvas.drawCircle(startX - offset[0], startY - offset[1], Math.max(radius, 2), paint);
                paint.setStrokeWidth(Math.max(radius, 2));
                canvas.drawLine(startX - offset[0], startY - offset[1], x - offset[0], y - offset[1], paint);
            }
            canvas.drawBitmap(copy, x - offset[0] - copy.getWidth() / 2f, y - offset[1] - copy.getHeight() / 2f, null);
        }
    }
}
