/*
 * Custom View that draws adapter items stacked vertically. All movement is one float scrollY, and
 * item i is centred exactly when scrollY equals i times itemHeight. Drags change scrollY directly,
 * while a fling hands it to an OverScroller whose position computeScroll copies back each frame.
 * When a fling ends the wheel snaps to the nearest item with a 250 ms scroll. When that scroll
 * ends, onSettled rounds scrollY to an exact multiple and posts the index to the listener. In loop
 * mode indices wrap modulo the item count; otherwise scrolling is clamped to the first and last
 * item.
 */
package com.solveno.mall_user_android.widget.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.solveno.mall_user_android.widget.wheel.adapter.WheelAdapter;
import com.solveno.mall_user_android.widget.wheel.listener.OnItemSelectedListener;

/**
 * 滚轮：竖直排列的文字，拖动、惯性滚动后停在某一项，中间一项为选中项
 */
public class WheelView extends View {

    /**
     * FILL draws divider lines across the full width; WRAP limits them to the selected text's
     * width plus 10 dp on each side.
     */
    public enum DividerType {
        FILL, WRAP
    }

    /**
     * The measured height is seven rows: the centre row plus three above and three below.
     */
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Turns dp values into pixels for the text offset, the label gap and the divider padding.
     */
    private final float density;

    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    /**
     * textSize times lineSpacingMultiplier. Example: at density 2 the default 18 dp text is 36 px,
     * giving a 57.6 px row.
     */
    private float itemHeight;
    private DividerType dividerType = DividerType.FILL;
    private boolean isLoop;
    /**
     * When true the label is appended to every row; otherwise it is drawn once beside the centre
     * row.
     */
    private boolean isOptions;
    private boolean isAlphaGradient;
    private String label;
    private int textXOffset;

    // 滚动距离：第 i 项居中时为 i * itemHeight
    private float scrollY;
    private float lastY;
    /**
     * Separates a tap (no movement between DOWN and UP) from a drag.
     */
    private boolean moved;
    /**
     * True while the scroller runs a fling, so afterScroll knows to snap instead of settling.
     */
    private boolean flinging;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // The starting size uses density (dp), whereas setTextSize uses scaledDensity (sp).
        textSize = 18 * density;
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        applyTextSize();
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a downward finger flick (positive velocity) must
                // lower scrollY and reveal earlier items.
                startFling(-velocityY);
                return true;
            }
        });
    }

    private void applyTextSize() {
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        // The current item is read before itemHeight changes, and scrollY is then rescaled so the
        // same item stays centred. During construction itemHeight is still 0, so this yields item
        // 0.
        int current = getCurrentItem();
        itemHeight = textSize * lineSpacingMultiplier;
        scrollY = current * itemHeight;
        requestLayout();
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        // The old position is kept and clamped against the new count. Example: index 5 with a new
        // three-item adapter, not looping, becomes 2.
        int current = getCurrentItem();
        this.adapter = adapter;
        scroller.forceFinished(true);
        setCurrentItem(current);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Example with count 5: looping maps -1 to 4 and 7 to 2; not looping clamps -1 to 0 and 7 to
     * 4. An empty adapter always yields 0.
     */
    private int normalize(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public int getCurrentItem() {
        // Guards against dividing by a zero row height before the first applyTextSize.
        if (itemHeight == 0) {
            return 0;
        }
        // Rounds to the nearest row. Example: with looping, scrollY of -1.2 rows rounds to -1,
        // which wraps to the last item.
        return normalize(Math.round(scrollY / itemHeight));
    }

    public void setCurrentItem(int currentItem) {
        // Jumps without animation and without notifying the listener; any running scroll is
        // cancelled first so computeScroll cannot overwrite the new position.
        scroller.forceFinished(true);
        flinging = false;
        scrollY = normalize(currentItem) * itemHeight;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /**
     * 联动选项：单位文字跟在每一项后面；否则只在选中项旁显示一次
     */
    public void setIsOptions(boolean options) {
        isOptions = options;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * @param size 字号（sp）
     */
    public void setTextSize(int size) {
        if (size > 0) {
            // sp are converted to px. Zero or negative sizes are ignored, which keeps itemHeight
            // positive.
            textSize = size * getResources().getDisplayMetrics().scaledDensity;
            applyTextSize();
        }
    }

    public void setTextColorOut(int textColorOut) {
        paintOuter.setColor(textColorOut);
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenter.setColor(textColorCenter);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        paintDivider.setColor(dividerColor);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        // null falls back to FILL.
        this.dividerType = dividerType == null ? DividerType.FILL : dividerType;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // Non-positive values are ignored so the row height never becomes zero or negative.
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            applyTextSize();
        }
    }

    public void setTextXOffset(int textXOffset) {
        // dp are converted to px, with the fraction truncated.
        this.textXOffset = (int) (textXOffset * density);
        invalidate();
    }

    public void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for seven rows, and resolveSize lets the parent's spec cap or override
        // it; the width simply takes the spec.
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private String getContentText(Object item) {
        // A null item draws as empty text; the label is appended only in options mode.
        String text = item == null ? "" : item.toString();
        if (isOptions && label != null) {
            text = text + label;
        }
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        int count = getItemsCount();
        if (count > 0) {
            // Covers one row beyond each edge so partly visible rows are drawn. Example: scrollY
            // of 2.5 rows gives floor 2, first -2 and last 7, which is ten rows.
            int first = (int) Math.floor(scrollY / itemHeight) - VISIBLE_ITEMS / 2 - 1;
            int last = first + VISIBLE_ITEMS + 2;
            for (int i = first; i <= last; i++) {
                // Without looping, indices outside the list are blank; with looping they are drawn
                // and normalize wraps them.
                if (!isLoop && (i < 0 || i >= count)) {
                    continue;
                }
                // Screen centre of row i; it equals centerY exactly when scrollY is i times
                // itemHeight.
                float y = centerY + i * itemHeight - scrollY;
                float distance = Math.abs(y - centerY);
                // Only a row within half a row of the centre uses the selected-text paint.
                Paint paint = distance < itemHeight / 2 ? paintCenter : paintOuter;
                int alpha = 255;
                if (isAlphaGradient) {
                    // Alpha falls linearly to 0 at the top and bottom edges. Example: a row
                    // halfway from centre to edge gets 127.
                    alpha = (int) Math.max(0, 255 * (1 - distance / centerY));
                }
                paint.setAlpha(alpha);
                String text = getContentText(adapter.getItem(normalize(i)));
                // ascent is negative, so subtracting the mean of descent and ascent places the
                // glyphs vertically centred on y.
                float baseline = y - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(text, centerX, baseline, paint);
                // The paints are shared across rows, and paintCenter is used again for the label,
                // so the alpha must be restored.
                paint.setAlpha(255);
            }
            if (!isOptions && label != null) {
                String centerText = getContentText(adapter.getItem(getCurrentItem()));
                // Both texts are centre-aligned, so x is the centre plus half the item width plus
                // half the label width, plus a 4 dp gap.
                float x = centerX + paintCenter.measureText(centerText) / 2 + paintCenter.measureText(label) / 2 + 4 * density;
                canvas.drawText(label, x, centerY - (paintCenter.descent() + paintCenter.ascent()) / 2, paintCenter);
            }
        }
        float left = 0;
        float right = getWidth();
        // WRAP only applies when there are items; an empty wheel keeps full-width lines.
        if (dividerType == DividerType.WRAP && count > 0) {
            float half = paintCenter.measureText(getContentText(adapter.getItem(getCurrentItem()))) / 2 + 10 * density;
            left = centerX - half;
            right = centerX + half;
        }
        // The two lines lie half a row above and below the centre, framing the selected row.
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, paintDivider);
    }

    /**
     * The scrollY of the last item; 0 for an empty or single-item wheel.
     */
    private float maxScroll() {
        return Math.max(0, getItemsCount() - 1) * itemHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel leaves touches to the default handling.
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // The detector is fed first so that onFling can start the scroller before the UP branch
        // runs; a detected fling then skips the snap.
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running scroll so the finger takes hold of the wheel where it
                // currently is.
                scroller.forceFinished(true);
                flinging = false;
                moved = false;
                lastY = event.getY();
                // Stops enclosing scrolling parents from taking over vertical drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up, which raises scrollY and shows later items.
                float dy = lastY - event.getY();
                lastY = event.getY();
                if (Math.abs(dy) > 0) {
                    moved = true;
                }
                scrollY += dy;
                // Example: with 60 px rows and 10 items the drag range is -30 to 570.
                if (!isLoop) {
                    // 两端最多多拉半项
                    scrollY = Math.max(-itemHeight / 2, Math.min(maxScroll() + itemHeight / 2, scrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When no fling was detected, a tap scrolls to the touched row; a drag end or a
                // CANCEL snaps to the nearest row.
                if (!fling) {
                    if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
                        // 点击某一项：滚到这一项
                        float offset = event.getY() - getHeight() / 2f;
                        // Example: 60 px rows, scrollY 180 (row 3) and a tap 84 px below the
                        // centre give round(4.4) = 4, so the wheel scrolls to row 4. Without
                        // looping, smoothScrollTo clamps the target.
                        smoothScrollTo(Math.round((scrollY + offset) / itemHeight) * itemHeight);
                    } else {
                        snap();
                    }
                }
                break;
        }
        return true;
    }

    private void startFling(float velocityY) {
        flinging = true;
        // With looping the limits are half the int range, which leaves the fling effectively
        // unbounded. The cast to int drops any fraction of scrollY.
        int minY = isLoop ? Integer.MIN_VALUE / 2 : 0;
        int maxY = isLoop ? Integer.MAX_VALUE / 2 : (int) maxScroll();
        scroller.fling(0, (int) scrollY, 0, (int) velocityY, 0, 0, minY, maxY);
        invalidate();
    }

    private void snap() {
        // Nearest exact row. Example: scrollY 130 with 60 px rows gives round(2.17) = 2, so the
        // target is 120.
        float target = Math.round(scrollY / itemHeight) * itemHeight;
        if (!isLoop) {
            target = Math.max(0, Math.min(maxScroll(), target));
        }
        smoothScrollTo(target);
    }

    private void smoothScrollTo(float target) {
        // Cleared so that this scroll's completion settles instead of snapping again.
        flinging = false;
        if (!isLoop) {
            target = Math.max(0, Math.min(maxScroll(), target));
        }
        // A sub-pixel difference truncates to 0 and settles at once.
        int dy = (int) (target - scrollY);
        if (dy == 0) {
            scrollY = target;
            onSettled();
            return;
        }
        // A fixed 250 ms scroll regardless of distance.
        scroller.startScroll(0, (int) scrollY, 0, dy, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; invalidate keeps frames coming until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                afterScroll();
            }
        }
    }

    private void afterScroll() {
        // A finished fling first snaps, which is a second scroll; a finished snap or tap scroll
        // settles.
        if (flinging) {
            snap();
        } else {
            onSettled();
        }
    }

    private void onSettled() {
        final int index = getCurrentItem();
        // Also folds a looping scrollY back into range. Example: count 5 and scrollY at row 7
        // gives index 2, so scrollY becomes 2 rows.
        scrollY = index * itemHeight;
        invalidate();
        if (onItemSelectedListener != null) {
            // The listener is posted to run after the current touch or frame work, with the index
            // captured as final.
            post(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(index);
                }
            });
        }
    }
}
