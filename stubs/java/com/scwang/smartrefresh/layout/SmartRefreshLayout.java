// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): holds one
// content view; pulling it down past the header height calls the refresh listener, pulling it up at the
// end calls the load-more listener, and scrolling the content to its end loads more by itself
// (auto load-more). finishRefresh/finishLoadMore end them.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final TextView header;
    private final TextView footer;
    private final int triggerHeight;
    private final int touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private int state = IDLE;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // 内容滚到底部时自动加载更多
            if (enableAutoLoadMore && state == IDLE && canLoadMore()
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                // Content too short to scroll never auto-loads here, since the content must be
                // able to scroll up. SmartRefreshLayout by default also loads more when the
                // content does not fill the view.
                state = LOADING;
                footer.setText("正在加载...");
                animateTo(-triggerHeight);
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
        moveTo(0);
    }

    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerHeight, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && content == null; i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                content = getChildAt(i);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public SmartRefreshLayout setRefreshContent(View view) {
        if (view.getParent() != this) {
            if (content != null) {
                removeView(content);
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content = view;
        moveTo(offset);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = IDLE;
                    animateTo(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = IDLE;
                    animateTo(0);
                }
            }
        }, delayed);
        return this;
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && content != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && content != null;
    }

    /** Starts a pull when the move goes past the slop towards an end the content cannot scroll past. */
    private boolean startPull(float dy) {
        if (state != IDLE) {
            return false;
        }
        if (dy > touchSlop && canRefresh() && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY += dy > 0 ? touchSlop : -touchSlop;
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == IDLE) {
                    startPull(dy);
                } else if (state == PULL_DOWN) {
                    moveTo(Math.max(0, dy / 2));
                    header.setText(offset >= triggerHeight ? "释放立即刷新" : "下拉可以刷新");
                } else if (state == PULL_UP) {
                    moveTo(Math.min(0, dy / 2));
                    footer.setText(-offset >= triggerHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        if (state == PULL_DOWN && offset >= triggerHeight) {
            state = REFRESHING;
            header.setText("正在刷新...");
            animateTo(triggerHeight);
            refreshListener.onRefresh(this);
        } else if (state == PULL_UP && -offset >= triggerHeight) {
            state = LOADING;
            footer.setText("正在加载...");
            animateTo(-triggerHeight);
            loadMoreListener.onLoadMore(this);
        } else if (state == PULL_DOWN || state == PULL_UP) {
            state = IDLE;
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target).setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setTranslationY(value - triggerHeight);
        footer.setTranslationY(value + triggerHeight);
    }
}
