/*
 * Binds the main fragment's inflated layout to typed view fields and holds no variables of its
 * own. The constructor runs mapBindings over the view tree into a 37-slot array, then casts each
 * slot into a field; the static sViewsWithIds table decides which id lands in which slot. After
 * construction, invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * lock on this, and a binding pass only clears those flags. bind() is the checked entry point and
 * rejects a view whose tag does not name this layout.
 */
package com.solveno.mall_user_android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.widget.ScrollRecyclerView;
import com.mz.gallerybanner.GalleryBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FragmentMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final View activity;
    @NonNull
    public final ImageView advert;
    @NonNull
    public final ImageView advertImg;
    @NonNull
    public final TextView allImg;
    @NonNull
    public final Banner banner;
    @NonNull
    public final LinearLayout cityLl;
    @Nullable
    public final View coupon;
    @Nullable
    public final View dotList1;
    @Nullable
    public final View dotList2;
    @Nullable
    public final View dotList3;
    @NonNull
    public final RelativeLayout etRl;
    @NonNull
    public final ImageView functionImg;
    @NonNull
    public final GalleryBannerView gallery;
    @Nullable
    public final View haowu;
    @NonNull
    public final ImageView jianImg;
    @NonNull
    public final LinearLayout llHint;
    @NonNull
    public final ImageView quyuImg;
    @NonNull
    public final ScrollRecyclerView recyclerViewFood;
    @NonNull
    public final ScrollRecyclerView recyclerViewHoliday;
    @NonNull
    public final RecyclerView recyclerViewLike;
    @NonNull
    public final ScrollRecyclerView recyclerViewRest;
    @NonNull
    public final RecyclerView recyclerViewTravel;
    @NonNull
    public final RecyclerView recyclerViewTravel2;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Nullable
    public final View rest;
    @Nullable
    public final View rlFood;
    @Nullable
    public final View rlHoliday;
    @Nullable
    public final View rlRest;
    @Nullable
    public final View rlSpecial;
    @Nullable
    public final View rlTravel;
    @NonNull
    public final ImageView search;
    @Nullable
    public final View travel;
    @NonNull
    public final ViewPager travelVp;
    @NonNull
    public final TextView tvCity;
    /**
     * Starts at -1 (all bits set), and invalidateAll then sets it to 1. Any non-zero value means a
     * pass is pending, as hasPendingBindings() reports.
     */
    private long mDirtyFlags;
    /**
     * Slots 0 to 2 have no entries in sViewsWithIds, whose entries start at 3, so these three
     * containers are found without an id mapping and stay private.
     */
    @NonNull
    private final LinearLayout rootSecond;
    @NonNull
    private final RelativeLayout rootRelative;
    @NonNull
    private final LinearLayout rootFirst;

    public FragmentMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // The 0 passed to super is the number of observable fields this binding tracks, so no
        // field listeners are set up.
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // The count 37 must exceed the highest slot used, 36 for allImg, or the casts below would
        // index past the end of the array.
        Object[] os = mapBindings(bindingComponent, view, 37, sIncludes, sViewsWithIds);
        this.activity = (View) os[9];
        this.advert = (ImageView) os[32];
        this.advertImg = (ImageView) os[35];
        this.allImg = (TextView) os[36];
        this.banner = (Banner) os[25];
        this.cityLl = (LinearLayout) os[17];
        this.coupon = (View) os[8];
        this.dotList1 = (View) os[4];
        this.dotList2 = (View) os[11];
        this.dotList3 = (View) os[13];
        this.etRl = (RelativeLayout) os[20];
        this.functionImg = (ImageView) os[23];
        this.gallery = (GalleryBannerView) os[33];
        this.haowu = (View) os[7];
        this.jianImg = (ImageView) os[22];
        this.llHint = (LinearLayout) os[21];
        // The root containers get setTag(null), so the tags mapBindings relied on do not stay on
        // them afterwards.
        this.rootRelative = (RelativeLayout) os[0];
        this.rootRelative.setTag(null);
        this.rootFirst = (LinearLayout) os[1];
        this.rootFirst.setTag(null);
        this.rootSecond = (LinearLayout) os[2];
        this.rootSecond.setTag(null);
        this.quyuImg = (ImageView) os[19];
        this.recyclerViewFood = (ScrollRecyclerView) os[28];
        this.recyclerViewHoliday = (ScrollRecyclerView) os[27];
        this.recyclerViewLike = (RecyclerView) os[34];
        this.recyclerViewRest = (ScrollRecyclerView) os[26];
        this.recyclerViewTravel = (RecyclerView) os[30];
        this.recyclerViewTravel2 = (RecyclerView) os[31];
        this.refreshLayout = (SmartRefreshLayout) os[16];
        this.rest = (View) os[5];
        this.rlFood = (View) os[12];
        this.rlHoliday = (View) os[10];
        this.rlRest = (View) os[3];
        this.rlSpecial = (View) os[15];
        this.rlTravel = (View) os[14];
        this.search = (ImageView) os[24];
        this.travel = (View) os[6];
        this.travelVp = (ViewPager) os[29];
        this.tvCity = (TextView) os[18];
        // Links this binding to the root view so that later lookups on the same root can find it.
        setRootTag(view);
        // Schedules the first pass through requestRebind(). Until executeBindings runs,
        // hasPendingBindings() returns true.
        invalidateAll();
    }

    /**
     * Sets the pending flag to 1 under the lock on this, then calls requestRebind() outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writers means the caller never sees a torn value of
        // the long, which Java does not write atomically without volatile or a lock.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset to 0 under the lock. No view field is written in this
        // pass, so its only effect is that hasPendingBindings() turns false until the next
        // invalidateAll.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with a null tag, fails this equals check and
        // gets a RuntimeException naming its tag instead of a binding.
        if ("layout/fragment_main_0".equals(view.getTag())) {
            return new FragmentMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slots 3 to 36 are assigned here, one per id. The constructor's casts read the same
        // indexes, so renumbering one side without the other puts the wrong view into a field or
        // throws ClassCastException.
        sViewsWithIds.put(R.id.rl_rest, 3);
        sViewsWithIds.put(R.id.dot_list1, 4);
        sViewsWithIds.put(R.id.rest, 5);
        sViewsWithIds.put(R.id.travel, 6);
        sViewsWithIds.put(R.id.haowu, 7);
        sViewsWithIds.put(R.id.coupon, 8);
        sViewsWithIds.put(R.id.activity, 9);
        sViewsWithIds.put(R.id.rl_holiday, 10);
        sViewsWithIds.put(R.id.dot_list2, 11);
        sViewsWithIds.put(R.id.rl_food, 12);
        sViewsWithIds.put(R.id.dot_list3, 13);
        sViewsWithIds.put(R.id.rl_travel, 14);
        sViewsWithIds.put(R.id.rl_special, 15);
        sViewsWithIds.put(R.id.refreshLayout, 16);
        sViewsWithIds.put(R.id.city_ll, 17);
        sViewsWithIds.put(R.id.tv_city, 18);
        sViewsWithIds.put(R.id.quyu_img, 19);
        sViewsWithIds.put(R.id.et_rl, 20);
        sViewsWithIds.put(R.id.ll_hint, 21);
        sViewsWithIds.put(R.id.jian_img, 22);
        sViewsWithIds.put(R.id.function_img, 23);
        sViewsWithIds.put(R.id.srch, 24);
        sViewsWithIds.put(R.id.banner, 25);
        sViewsWithIds.put(R.id.recyclerView_rest, 26);
        sViewsWithIds.put(R.id.recyclerView_holiday, 27);
        sViewsWithIds.put(R.id.recyclerView_food, 28);
        sViewsWithIds.put(R.id.travel_vp, 29);
        sViewsWithIds.put(R.id.recyclerView_travel, 30);
        sViewsWithIds.put(R.id.recyclerView_travel2, 31);
        sViewsWithIds.put(R.id.advert, 32);
        sViewsWithIds.put(R.id.gallery, 33);
        sViewsWithIds.put(R.id.recyclerView_like, 34);
        sViewsWithIds.put(R.id.advert_img, 35);
        sViewsWithIds.put(R.id.all_img, 36);
    }
}
