/*
 * Binds the goods-details screen's view tree to typed fields and forwards binding work to one
 * included title-bar binding. The static tables assign 57 slots: ids map to slots 7 to 56, slots 0
 * to 5 have their tags cleared in the constructor, and the include fills slot 6. The constructor
 * casts every slot into its field and then calls invalidateAll(). invalidateAll(),
 * hasPendingBindings() and executeBindings() share mDirtyFlags under this object's lock and each
 * calls into layoutTitleBar, so the child must be assigned first. There are no bound expressions,
 * so a pass only clears the flag and runs the child.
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
import com.solveno.mall_user_android.widget.ListViewForScrollView;
import com.solveno.mall_user_android.widget.MyGridView;
import com.solveno.mall_user_android.widget.MyWebView;
import com.solveno.mall_user_android.widget.layout.StickyScrollView;
import com.youth.banner.Banner;

public class ActivityGoodsDetailsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 through 56. Slots 0 to 6 have no id entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout allLl;
    public final TextView appointmentTv;
    public final TextView articalDetailsTv;
    public final LinearLayout articleLl;
    public final LinearLayout backContainer;
    public final Banner banner;
    public final TextView buyTv;
    public final TextView coupon1Tv;
    public final TextView coupon2Tv;
    public final ImageView couponImg;
    public final RelativeLayout couponRl;
    public final LinearLayout topLl;
    public final TextView dialogTv;
    public final TextView endTimeTv;
    public final ImageView goodsArticleImg;
    public final TextView goodsArticleTitleTv;
    public final MyWebView goodsDetailsWebView;
    public final TextView goodsExpiredTv;
    public final RecyclerView goodsOptionsRecyclerView;
    public final TextView goodsPriceTv;
    public final TextView goodsSubTitleTv;
    public final TextView goodsTitleTv;
    public final MyGridView gridView;
    public final LinearLayout innerLl;
    public final ImageView kefuImg;
    public final LinearLayout kefuLl;
    public final ListViewForScrollView listView;
    public final LinearLayout bottomLl;
    /**
     * The root view, in slot 0; it is private, so other code reaches it through getRoot().
     */
    private final RelativeLayout rootRl;
    /**
     * Private field for slot 5, whose tag the constructor clears like the other unnamed slots.
     */
    private final LinearLayout rootLl;
    public final LinearLayout meLl;
    public final ImageView praiseImg;
    public final LinearLayout praiseLl;
    public final TextView praiseNumberTv;
    public final TextView recommendTv;
    public final RecyclerView aboutRecyclerView;
    public final RecyclerView mitoRecyclerView;
    public final RelativeLayout tabOneRl;
    public final RelativeLayout tabTwoRl;
    public final RelativeLayout tabThreeRl;
    public final StickyScrollView scrollView;
    public final TextView gradientTv;
    public final TextView shareTv;
    public final LinearLayout shopcart;
    public final LinearLayout tagsLl;
    public final LinearLayout footerLl;
    public final RelativeLayout titleBarRl;
    /**
     * Child binding for the included title bar, taken from slot 6; each invalidate, pending check
     * and pass goes to it too.
     */
    @Nullable
    public final LayoutTitleBarBinding layoutTitleBar;
    public final TextView tabOneTv;
    public final TextView tabTwoTv;
    public final TextView tabThreeTv;
    public final View tabOneView;
    public final View tabTwoView;
    public final View tabThreeView;
    public final MyWebView webView;
    public final MyWebView webView2;
    public final ImageView youhuiImg;
    /**
     * Starts at -1, with all bits set. The constructor's invalidateAll() replaces it with 2 before
     * any pass can clear it.
     */
    private long mDirtyFlags = -1L;

    static {
        // 57 must match the count passed to mapBindings below; both change together when slots are
        // added.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(57);
        // The view in slot 0 includes layout_title_bar, and its binding goes in slot 6, so that
        // slot holds a LayoutTitleBarBinding rather than a View.
        sIncludes.setIncludes(0, new String[]{"layout_title_bar"}, new int[]{6}, new int[]{R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Id names often differ from field names, so match them by slot number. For example,
        // R.id.rl1 at 28 becomes tabOneRl, R.id.coupon_ll at 14 becomes couponRl, and R.id.sc at 8
        // becomes scrollView.
        sViewsWithIds.put(R.id.dialog_tv, 7);
        sViewsWithIds.put(R.id.sc, 8);
        sViewsWithIds.put(R.id.banner, 9);
        sViewsWithIds.put(R.id.goods_title, 10);
        sViewsWithIds.put(R.id.goods_sub_title, 11);
        sViewsWithIds.put(R.id.goods_price, 12);
        sViewsWithIds.put(R.id.share, 13);
        sViewsWithIds.put(R.id.coupon_ll, 14);
        sViewsWithIds.put(R.id.youhui_img, 15);
        sViewsWithIds.put(R.id.coupon2, 16);
        sViewsWithIds.put(R.id.coupon1, 17);
        sViewsWithIds.put(R.id.coupon_img, 18);
        sViewsWithIds.put(R.id.end_time, 19);
        sViewsWithIds.put(R.id.gridview, 20);
        sViewsWithIds.put(R.id.listview, 21);
        sViewsWithIds.put(R.id.article_ll, 22);
        sViewsWithIds.put(R.id.goods_article_image, 23);
        sViewsWithIds.put(R.id.goods_article_title, 24);
        sViewsWithIds.put(R.id.artical_details, 25);
        sViewsWithIds.put(R.id.praise_number, 26);
        sViewsWithIds.put(R.id.tags, 27);
        sViewsWithIds.put(R.id.rl1, 28);
        sViewsWithIds.put(R.id.tv1, 29);
        sViewsWithIds.put(R.id.view1, 30);
        sViewsWithIds.put(R.id.back_container, 31);
        sViewsWithIds.put(R.id.rl2, 32);
        sViewsWithIds.put(R.id.tv2, 33);
        sViewsWithIds.put(R.id.view2, 34);
        sViewsWithIds.put(R.id.rl3, 35);
        sViewsWithIds.put(R.id.tv3, 36);
        sViewsWithIds.put(R.id.view3, 37);
        sViewsWithIds.put(R.id.titleBarView, 38);
        sViewsWithIds.put(R.id.goods_details_webview, 39);
        sViewsWithIds.put(R.id.shape_gradient_white, 40);
        sViewsWithIds.put(R.id.all, 41);
        sViewsWithIds.put(R.id.webview, 42);
        sViewsWithIds.put(R.id.goods_options_rv, 43);
        sViewsWithIds.put(R.id.webview2, 44);
        sViewsWithIds.put(R.id.recyclerView_mito, 45);
        sViewsWithIds.put(R.id.recommend_tv, 46);
        sViewsWithIds.put(R.id.recyclerView_about, 47);
        sViewsWithIds.put(R.id.me_ll, 48);
        sViewsWithIds.put(R.id.praise_ll, 49);
        sViewsWithIds.put(R.id.praise_img, 50);
        sViewsWithIds.put(R.id.goods_expired, 51);
        sViewsWithIds.put(R.id.kefu_ll, 52);
        sViewsWithIds.put(R.id.kefu_img, 53);
        sViewsWithIds.put(R.id.shopcart, 54);
        sViewsWithIds.put(R.id.appointment_tv, 55);
        sViewsWithIds.put(R.id.buy, 56);
    }

    /**
     * Each cast assumes the layout puts that widget type under the mapped id; a mismatch throws
     * ClassCastException while the binding is built.
     */
    public ActivityGoodsDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 1);
        // Walks the tree under view once and fills 57 entries, views and the one child binding,
        // according to sIncludes and sViewsWithIds.
        Object[] views = mapBindings(bindingComponent, view, 57, sIncludes, sViewsWithIds);
        this.allLl = (LinearLayout) views[41];
        this.appointmentTv = (TextView) views[55];
        this.articalDetailsTv = (TextView) views[25];
        this.articleLl = (LinearLayout) views[22];
        this.backContainer = (LinearLayout) views[31];
        this.banner = (Banner) views[9];
        this.buyTv = (TextView) views[56];
        this.coupon1Tv = (TextView) views[17];
        this.coupon2Tv = (TextView) views[16];
        this.couponImg = (ImageView) views[18];
        this.couponRl = (RelativeLayout) views[14];
        this.topLl = (LinearLayout) views[2];
        // Clears the binding tag once the view is mapped. Slots 0, 1, 3, 4 and 5 get the same
        // treatment below.
        this.topLl.setTag(null);
        this.dialogTv = (TextView) views[7];
        this.endTimeTv = (TextView) views[19];
        this.goodsArticleImg = (ImageView) views[23];
        this.goodsArticleTitleTv = (TextView) views[24];
        this.goodsDetailsWebView = (MyWebView) views[39];
        this.goodsExpiredTv = (TextView) views[51];
        this.goodsOptionsRecyclerView = (RecyclerView) views[43];
        this.goodsPriceTv = (TextView) views[12];
        this.goodsSubTitleTv = (TextView) views[11];
        this.goodsTitleTv = (TextView) views[10];
        this.gridView = (MyGridView) views[20];
        this.innerLl = (LinearLayout) views[1];
        this.innerLl.setTag(null);
        this.kefuImg = (ImageView) views[53];
        this.kefuLl = (LinearLayout) views[52];
        this.listView = (ListViewForScrollView) views[21];
        this.bottomLl = (LinearLayout) views[4];
        this.bottomLl.setTag(null);
        this.rootRl = (RelativeLayout) views[0];
        this.rootRl.setTag(null);
        this.rootLl = (LinearLayout) views[5];
        this.rootLl.setTag(null);
        this.meLl = (LinearLayout) views[48];
        this.praiseImg = (ImageView) views[50];
        this.praiseLl = (LinearLayout) views[49];
        this.praiseNumberTv = (TextView) views[26];
        this.recommendTv = (TextView) views[46];
        this.aboutRecyclerView = (RecyclerView) views[47];
        this.mitoRecyclerView = (RecyclerView) views[45];
        this.tabOneRl = (RelativeLayout) views[28];
        this.tabTwoRl = (RelativeLayout) views[32];
        this.tabThreeRl = (RelativeLayout) views[35];
        this.scrollView = (StickyScrollView) views[8];
        this.gradientTv = (TextView) views[40];
        this.shareTv = (TextView) views[13];
        this.shopcart = (LinearLayout) views[54];
        this.tagsLl = (LinearLayout) views[27];
        this.footerLl = (LinearLayout) views[3];
        this.footerLl.setTag(null);
        this.titleBarRl = (RelativeLayout) views[38];
        this.layoutTitleBar = (LayoutTitleBarBinding) views[6];
        // Registers the title bar as a child of this binding, so the library links the two.
        setContainedBinding(this.layoutTitleBar);
        this.tabOneTv = (TextView) views[29];
        this.tabTwoTv = (TextView) views[33];
        this.tabThreeTv = (TextView) views[36];
        this.tabOneView = (View) views[30];
        this.tabTwoView = (View) views[34];
        this.tabThreeView = (View) views[37];
        this.webView = (MyWebView) views[42];
        this.webView2 = (MyWebView) views[44];
        this.youhuiImg = (ImageView) views[15];
        // Attaches this binding to the root view, so it can be found again from that view.
        setRootTag(view);
        // Must follow the layoutTitleBar assignment, because invalidateAll() calls into it.
        invalidateAll();
    }

    @NonNull
    public static ActivityGoodsDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The literal is on the left, so a view with no tag yields false rather than a
        // NullPointerException and then hits the exception below.
        if ("layout/activity_goods_details_0".equals(view.getTag())) {
            return new ActivityGoodsDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Marks every binding dirty, including the included title bar, and requests a rebind.
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value reads as dirty in hasPendingBindings(). The child is marked separately below.
            this.mDirtyFlags = 2;
        }
        // Marks the child dirty too, so its views are rebound in the same pass as this binding.
        this.layoutTitleBar.invalidateAll();
        // Schedules executeBindings() through the library rather than running it immediately.
        requestRebind();
    }

    // Reports whether this binding or the included title bar still has pending work.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock. A clean parent with a dirty title bar still reports
        // pending work.
        if (this.layoutTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the dirty flags and runs the included title bar's bindings.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reset under the lock, so a concurrent invalidateAll() that runs after the reset is kept.
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings within this pass, so one executePendingBindings() on
        // this binding also refreshes the title bar.
        executeBindingsOn(this.layoutTitleBar);
    }
}
