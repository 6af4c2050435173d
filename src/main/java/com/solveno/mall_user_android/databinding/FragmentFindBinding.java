/*
 * Binds a layout with a title-bar include, two recycler lists, several images and texts, and one
 * variable. That variable is a click listener attached only to moreTv. setClickListener marks bit
 * 1 and requests a rebind. executeBindings then sets the listener and runs the title bar's
 * bindings. The other views, including articalMore, are plain references with no listener wired in
 * this class.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;

public class FragmentFindBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView advertImg;
    @NonNull
    public final TextView articalMore;
    @NonNull
    public final RecyclerView articalRv;
    @NonNull
    public final TextView moreTv;
    @NonNull
    public final RecyclerView goodsRv;
    @NonNull
    public final LinearLayout llHint;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView meiwen;
    @NonNull
    public final RelativeLayout meiwenLl;
    @NonNull
    public final ImageView rexiao;
    @NonNull
    public final ImageView rexiaoLine;
    @NonNull
    public final RelativeLayout rexiaoLl;
    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    @NonNull
    public final TextView tvGoods;
    /**
     * Bit 1 (0x2) is the click listener and bit 2 (0x4) a full rebind.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private View.OnClickListener mClickListener;

    static {
        sIncludes = new IncludedLayouts(14);
        // The title-bar include sits under the root and fills slot 2 of 14.
        sIncludes.setIncludes(0, new String[]{"layout_title_bar"}, new int[]{2}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_hint, 3);
        sViewsWithIds.put(R.id.rexiao_line, 4);
        sViewsWithIds.put(R.id.rexiao_ll, 5);
        sViewsWithIds.put(R.id.rexiao, 6);
        sViewsWithIds.put(R.id.tv_goods, 7);
        sViewsWithIds.put(R.id.goods_rv, 8);
        sViewsWithIds.put(R.id.meiwen_ll, 9);
        sViewsWithIds.put(R.id.meiwen, 10);
        sViewsWithIds.put(R.id.artical_rv, 11);
        sViewsWithIds.put(R.id.artical_more, 12);
        sViewsWithIds.put(R.id.advert_img, 13);
    }

    public FragmentFindBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        this.advertImg = (ImageView) bindings[13];
        this.articalMore = (TextView) bindings[12];
        this.articalRv = (RecyclerView) bindings[11];
        // moreTv reaches slot 1 through a binding tag rather than the id table, because
        // executeBindings writes to it. The tag is cleared after mapping.
        this.moreTv = (TextView) bindings[1];
        this.moreTv.setTag(null);
        this.goodsRv = (RecyclerView) bindings[8];
        this.llHint = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.meiwen = (ImageView) bindings[10];
        this.meiwenLl = (RelativeLayout) bindings[9];
        this.rexiao = (ImageView) bindings[6];
        this.rexiaoLine = (ImageView) bindings[4];
        this.rexiaoLl = (RelativeLayout) bindings[5];
        this.layoutTitleBar = (LayoutTitleBarBinding) bindings[2];
        setContainedBinding(this.layoutTitleBar);
        this.tvGoods = (TextView) bindings[7];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Example: after construction the flags are 0x4, and 0x4 & 0x6 is nonzero. The first
            // pass therefore attaches the current listener, or null if none was set.
            this.mDirtyFlags = 0x4L;
        }
        this.layoutTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passing null still sets bit 1, so the next pass hands null to moreTv.setOnClickListener.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // bit 1: click listener changed, bit 2: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            this.moreTv.setOnClickListener(clickListener);
        }
        // The title bar runs after moreTv is updated, on every pass, whether or not this binding's
        // own flags were set.
        executeBindingsOn(this.layoutTitleBar);
    }

    /**
     * Throws a RuntimeException unless the root tag is layout/fragment_find_0.
     */
    @NonNull
    public static FragmentFindBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_find_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFindBinding(bindingComponent, view);
    }
}
