/*
 * Binds a layout built from a title bar and five included sections, plus a refresh layout, a
 * nested scroll view, two recycler lists and images. Its own flags carry no variable changes.
 * invalidateAll, hasPendingBindings and executeBindings each fan out to the six child bindings in
 * one fixed order. This makes this binding the single entry point for the whole tree. The
 * constructor attaches each child with setContainedBinding, so their rebind requests go through
 * this binding.
 */
package com.solveno.mall_user_android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solveno.mall_user_android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentFind2Binding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView advertImg;
    @Nullable
    public final FragmentFind23Binding fragmentFind23;
    @Nullable
    public final FragmentFind21Binding fragmentFind21;
    @NonNull
    public final ImageView imgSpecial;
    @NonNull
    public final LinearLayout llHint;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLl;
    @Nullable
    public final FragmentFindMoreBinding fragmentFind2MoreTop;
    @Nullable
    public final FragmentFindMoreBinding fragmentFind2MoreBottom;
    @NonNull
    public final NestedScrollView nScrollView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvArticle;
    @NonNull
    public final RecyclerView rvShop;
    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    @Nullable
    public final FragmentFind22Binding fragmentFind22;
    private long mDirtyFlags = -1;

    static {
        // Fifteen slots: 0 is the root, 1 contentLl, 2 the title bar, 3 to 7 the section bindings,
        // and 8 to 14 the id-mapped views.
        sIncludes = new IncludedLayouts(15);
        // These five layouts sit inside slot 1 (contentLl) and fill slots 3 to 7 in the listed
        // order. fragment_find2_more appears twice, at slots 5 and 7, so two separate
        // FragmentFindMoreBinding instances are created.
        sIncludes.setIncludes(1, new String[]{"fragment_find2_1", "fragment_find2_2", "fragment_find2_more", "fragment_find2_3", "fragment_find2_more"}, new int[]{3, 4, 5, 6, 7}, new int[]{R.layout.fragment_find2_1, R.layout.fragment_find2_2, R.layout.fragment_find2_more, R.layout.fragment_find2_3, R.layout.fragment_find2_more});
        // The title bar is a direct child of the root and fills slot 2.
        sIncludes.setIncludes(0, new String[]{"layout_title_bar"}, new int[]{2}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.nscrollview, 9);
        sViewsWithIds.put(R.id.ll_hint, 10);
        sViewsWithIds.put(R.id.rv_shop, 11);
        sViewsWithIds.put(R.id.img_special, 12);
        sViewsWithIds.put(R.id.rv_article, 13);
        sViewsWithIds.put(R.id.advert_img, 14);
    }

    public FragmentFind2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 6 passed to super equals the number of included bindings this class holds.
        super(bindingComponent, view, 6);
        Object[] bindings = mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds);
        this.advertImg = (ImageView) bindings[14];
        this.fragmentFind23 = (FragmentFind23Binding) bindings[6];
        setContainedBinding(this.fragmentFind23);
        this.fragmentFind21 = (FragmentFind21Binding) bindings[3];
        setContainedBinding(this.fragmentFind21);
        this.imgSpecial = (ImageView) bindings[12];
        this.llHint = (LinearLayout) bindings[10];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // contentLl holds the included sections. It reached slot 1 through a tag, which is cleared
        // here like the root's.
        this.contentLl = (LinearLayout) bindings[1];
        this.contentLl.setTag(null);
        // Slot 7, the later fragment_find2_more include, goes into the field named Top, and slot 5
        // below goes into Bottom.
        this.fragmentFind2MoreTop = (FragmentFindMoreBinding) bindings[7];
        setContainedBinding(this.fragmentFind2MoreTop);
        this.fragmentFind2MoreBottom = (FragmentFindMoreBinding) bindings[5];
        setContainedBinding(this.fragmentFind2MoreBottom);
        this.nScrollView = (NestedScrollView) bindings[9];
        this.refreshLayout = (SmartRefreshLayout) bindings[8];
        this.rvArticle = (RecyclerView) bindings[13];
        this.rvShop = (RecyclerView) bindings[11];
        this.layoutTitleBar = (LayoutTitleBarBinding) bindings[2];
        setContainedBinding(this.layoutTitleBar);
        this.fragmentFind22 = (FragmentFind22Binding) bindings[4];
        setContainedBinding(this.fragmentFind22);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x40 (bit 6) is this binding's full-rebind flag. It is assigned, so no other pending
            // bits survive.
            this.mDirtyFlags = 0x40L;
        }
        // Every child is invalidated before the one requestRebind call, so the coming pass runs
        // all of them.
        this.layoutTitleBar.invalidateAll();
        this.fragmentFind21.invalidateAll();
        this.fragmentFind22.invalidateAll();
        this.fragmentFind2MoreBottom.invalidateAll();
        this.fragmentFind23.invalidateAll();
        this.fragmentFind2MoreTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order they are executed, and the first with pending
        // work ends the search.
        if (this.layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        if (this.fragmentFind21.hasPendingBindings()) {
            return true;
        }
        if (this.fragmentFind22.hasPendingBindings()) {
            return true;
        }
        if (this.fragmentFind2MoreBottom.hasPendingBindings()) {
            return true;
        }
        if (this.fragmentFind23.hasPendingBindings()) {
            return true;
        }
        if (this.fragmentFind2MoreTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs each child's pending work in the same order invalidateAll used, on every pass,
        // whatever this binding's own flags were.
        executeBindingsOn(this.layoutTitleBar);
        executeBindingsOn(this.fragmentFind21);
        executeBindingsOn(this.fragmentFind22);
        executeBindingsOn(this.fragmentFind2MoreBottom);
        executeBindingsOn(this.fragmentFind23);
        executeBindingsOn(this.fragmentFind2MoreTop);
    }

    /**
     * Accepts only a root tagged layout/fragment_find2_0; anything else throws a RuntimeException
     * naming the tag.
     */
    @NonNull
    public static FragmentFind2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_find2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFind2Binding(bindingComponent, view);
    }
}
