/*
 * Binds a layout of scroll view, web view, goods block, recycler list and praise/collect/share/buy
 * bar to typed view references, with no bound variables. The constructor walks the inflated tree
 * once through mapBindings, which fills a 38-slot array, and casts each slot into a public field.
 * The dirty-flag cycle runs invalidateAll, then requestRebind, then executeBindings. Here it only
 * forwards rebinding to the one included title-bar binding. bind() is the checked entry point for
 * an already-inflated view whose root tag names this layout.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.MyWebView;
import com.solveno.mall_user_android.widget.layout.FlowLayout;

public class ActivityArticalDetails2Binding extends android.databinding.ViewDataBinding {

    /**
     * Declares one included layout, layout_title_bar, nested under slot 0 (the root) and delivered
     * as a binding in slot 1. The 38 given to IncludedLayouts must match the slot count passed to
     * mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each id-only view to its fixed slot, 2 to 37, so mapBindings can find it by id. Adding
     * such a view needs an entry here, a field, and a matching cast in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout all;
    @NonNull
    public final TextView author;
    @NonNull
    public final TextView buy;
    @NonNull
    public final ImageView buyImg;
    @NonNull
    public final RelativeLayout buyLl;
    @NonNull
    public final RelativeLayout buyLl2;
    @NonNull
    public final TextView collect;
    @NonNull
    public final LinearLayout collectLl;
    @NonNull
    public final FlowLayout flowLayout;
    @NonNull
    public final LinearLayout goodsDetailsLl;
    @NonNull
    public final TextView goodsFavoriteCount;
    @NonNull
    public final ImageView goodsImg;
    @NonNull
    public final TextView goodsPrice;
    @NonNull
    public final TextView goodsTitle;
    @NonNull
    public final RelativeLayout headLl;
    @NonNull
    public final ImageView img;
    @NonNull
    public final ImageView imgCollect;
    @NonNull
    public final ImageView imgPraise;
    @NonNull
    public final ImageView imgShare;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final ImageView moreImg;
    @NonNull
    public final TextView praise;
    @NonNull
    public final ImageView praiseImg;
    @NonNull
    public final LinearLayout praiseLl;
    @NonNull
    public final TextView praiseNum;
    @NonNull
    public final TextView readsCount;
    @NonNull
    public final RecyclerView recyclerViewArtical;
    @NonNull
    public final ScrollView sc;
    @NonNull
    public final TextView shapeGradientWhite;
    @NonNull
    public final TextView share;
    @NonNull
    public final LinearLayout shareLl;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleBarView;
    /**
     * Child binding from slot 1. invalidateAll, hasPendingBindings and executeBindings all forward
     * to it.
     */
    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    @NonNull
    public final TextView titleShort;
    @NonNull
    public final MyWebView webView;
    /**
     * Bit set of pending changes, guarded by synchronized(this); nonzero means a rebind is
     * pending. The constructor's invalidateAll replaces the initial value with 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot layout: 0 is the root, 1 the included title bar, and 2 to 37 the views found by id.
        sIncludes = new IncludedLayouts(38);
        sIncludes.setIncludes(0, new String[]{"layout_title_bar"}, new int[]{1}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sc, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.title_short, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.author, 7);
        sViewsWithIds.put(R.id.reads_count, 8);
        sViewsWithIds.put(R.id.titleBarView, 9);
        sViewsWithIds.put(R.id.webview2, 10);
        sViewsWithIds.put(R.id.shape_gradient_white, 11);
        sViewsWithIds.put(R.id.all, 12);
        sViewsWithIds.put(R.id.praise_num, 13);
        sViewsWithIds.put(R.id.head_ll, 14);
        sViewsWithIds.put(R.id.flow_layout, 15);
        sViewsWithIds.put(R.id.more_img, 16);
        sViewsWithIds.put(R.id.praise_img, 17);
        sViewsWithIds.put(R.id.goods_details_ll, 18);
        sViewsWithIds.put(R.id.goods_img, 19);
        sViewsWithIds.put(R.id.goods_title, 20);
        sViewsWithIds.put(R.id.goods_price, 21);
        sViewsWithIds.put(R.id.goods_favorite_count, 22);
        sViewsWithIds.put(R.id.recyclerView_artical, 23);
        sViewsWithIds.put(R.id.ll, 24);
        sViewsWithIds.put(R.id.praise_ll, 25);
        sViewsWithIds.put(R.id.img_praise, 26);
        sViewsWithIds.put(R.id.praise, 27);
        sViewsWithIds.put(R.id.collect_ll, 28);
        sViewsWithIds.put(R.id.img_collect, 29);
        sViewsWithIds.put(R.id.collect, 30);
        sViewsWithIds.put(R.id.share_ll, 31);
        sViewsWithIds.put(R.id.img_share, 32);
        sViewsWithIds.put(R.id.share, 33);
        sViewsWithIds.put(R.id.buy_ll, 34);
        sViewsWithIds.put(R.id.buy_ll2, 35);
        sViewsWithIds.put(R.id.buy_img, 36);
        sViewsWithIds.put(R.id.buy, 37);
    }

    /**
     * Each slot is cast to its field's type, so the indices here must stay in step with sIncludes
     * and sViewsWithIds; a mismatch fails with ClassCastException. The 1 passed to super equals
     * the number of included bindings in this class.
     */
    public ActivityArticalDetails2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 38, sIncludes, sViewsWithIds);
        this.all = (LinearLayout) bindings[12];
        this.author = (TextView) bindings[7];
        this.buy = (TextView) bindings[37];
        this.buyImg = (ImageView) bindings[36];
        this.buyLl = (RelativeLayout) bindings[34];
        this.buyLl2 = (RelativeLayout) bindings[35];
        this.collect = (TextView) bindings[30];
        this.collectLl = (LinearLayout) bindings[28];
        this.flowLayout = (FlowLayout) bindings[15];
        this.goodsDetailsLl = (LinearLayout) bindings[18];
        this.goodsFavoriteCount = (TextView) bindings[22];
        this.goodsImg = (ImageView) bindings[19];
        this.goodsPrice = (TextView) bindings[21];
        this.goodsTitle = (TextView) bindings[20];
        this.headLl = (RelativeLayout) bindings[14];
        this.img = (ImageView) bindings[4];
        this.imgCollect = (ImageView) bindings[29];
        this.imgPraise = (ImageView) bindings[26];
        this.imgShare = (ImageView) bindings[32];
        this.ll = (LinearLayout) bindings[24];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout-name tag that bind() checked, now that mapping no longer needs it.
        this.rootLayout.setTag(null);
        this.moreImg = (ImageView) bindings[16];
        this.praise = (TextView) bindings[27];
        this.praiseImg = (ImageView) bindings[17];
        this.praiseLl = (LinearLayout) bindings[25];
        this.praiseNum = (TextView) bindings[13];
        this.readsCount = (TextView) bindings[8];
        this.recyclerViewArtical = (RecyclerView) bindings[23];
        this.sc = (ScrollView) bindings[2];
        this.shapeGradientWhite = (TextView) bindings[11];
        this.share = (TextView) bindings[33];
        this.shareLl = (LinearLayout) bindings[31];
        this.time = (TextView) bindings[6];
        this.title = (TextView) bindings[3];
        this.titleBarView = (RelativeLayout) bindings[9];
        this.layoutTitleBar = (LayoutTitleBarBinding) bindings[1];
        // Registers the title bar as a child, so that its rebind requests go through this binding.
        setContainedBinding(this.layoutTitleBar);
        this.titleShort = (TextView) bindings[5];
        this.webView = (MyWebView) bindings[10];
        setRootTag(view);
        // Marks everything dirty so the first pass runs executeBindings and, through it, the title
        // bar.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because the single full-rebind bit 0x4 stands for every
            // change.
            this.mDirtyFlags = 0x4L;
        }
        // The child is invalidated before requestRebind, so the coming pass finds the title bar
        // dirty as well.
        this.layoutTitleBar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding's own flags are nonzero, or else if the title bar still has
     * pending work. The own check uses the same lock as the writers of mDirtyFlags.
     */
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A change marked while bindings run then
        // sets fresh bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // This binding has no variables of its own, so its only work is running the title bar's
        // pending bindings.
        executeBindingsOn(this.layoutTitleBar);
    }

    /**
     * Accepts only a root view tagged layout/activity_artical_details2_0. A view from any other
     * layout fails with a RuntimeException naming the tag found, before any cast is tried.
     */
    @NonNull
    public static ActivityArticalDetails2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_artical_details2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityArticalDetails2Binding(bindingComponent, view);
    }
}
