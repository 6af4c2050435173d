/*
 * Builds the home tab. When the view is created, it wires each list and pager to an adapter. It
 * then asks HomePresenter for the home data, the first page of liked goods and the adverts, and
 * asks CityPresenter for the city. Results come back through the HomeView and CityView callbacks
 * below, which push data into the adapters. pageNum is the shared state that decides whether a
 * goods page replaces or extends the list. Pull-to-refresh, and onResume after a city change,
 * reset it to 1 and reload; load-more advances it.
 */
package com.solveno.mall_user_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.activity.CityChoiceActivity;
import com.solveno.mall_user_android.activity.CouponAllActivity;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.SearchActivity;
import com.solveno.mall_user_android.activity.SpecialEventActivity;
import com.solveno.mall_user_android.adapter.HomeTravelAdapter;
import com.solveno.mall_user_android.adapter.LikeItemsAdapter;
import com.solveno.mall_user_android.adapter.RecommendItemsAdapter;
import com.solveno.mall_user_android.adapter.RestItemsAdapterAlt;
import com.solveno.mall_user_android.adapter.SlidesPagerAdapter;
import com.solveno.mall_user_android.adapter.TravelAdapter;
import com.solveno.mall_user_android.adapter.TravelBannerPagerAdapter;
import com.solveno.mall_user_android.bean.CityBean;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.bean.home.HomeBean;
import com.solveno.mall_user_android.bean.home.RecommendBean;
import com.solveno.mall_user_android.bean.home.SlidesBean;
import com.solveno.mall_user_android.databinding.FragmentMainBinding;
import com.solveno.mall_user_android.presenter.CityPresenter;
import com.solveno.mall_user_android.presenter.HomePresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.CityView;
import com.solveno.mall_user_android.view.HomeView;
import com.solveno.mall_user_android.widget.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标签（fragment_main）：城市、搜索、广告轮播、推荐商品、假日和美食、旅行文章、画廊和猜你喜欢
 */
public class MainFragment extends BaseFragment implements HomeView, CityView {
    private FragmentMainBinding binding;
    private HomePresenter presenter;
    private Context activityContext;
    private RestItemsAdapterAlt restAdapter;
    private TravelAdapter travelAdapter;
    private HomeTravelAdapter articleAdapter;
    private LikeItemsAdapter likeAdapter;
    private RecommendItemsAdapter holidayAdapter, foodAdapter;
    private TravelBannerPagerAdapter travelPagerAdapter;
    private SlidesPagerAdapter galleryAdapter;
    private CityPresenter cityPresenter;
    /**
     * The page of liked goods last requested. showRecommendItems compares it with 1 to choose
     * between replacing and appending, so it must be set before each loadPage call.
     */
    private int pageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityContext = getActivity();
        binding = DataBindingUtil.inflate(LayoutInflater.from(activityContext), R.layout.fragment_main, container, false);
        initViews();
        initRefresh();
        // Presenters are created after initViews, so every adapter already exists before any
        // request is made.
        presenter = new HomePresenter(activityContext, this);
        presenter.loadHome();
        presenter.loadPage(pageNum);
        presenter.loadAdverts();
        cityPresenter = new CityPresenter(activityContext, this);
        cityPresenter.loadCities();
        return binding.getRoot();
    }

    private void initViews() {
        // These views are matched by id in onClick below.
        binding.cityLl.setOnClickListener(this);
        binding.llHint.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.rest.setOnClickListener(this);
        binding.travel.setOnClickListener(this);
        binding.haowu.setOnClickListener(this);
        binding.coupon.setOnClickListener(this);
        binding.activity.setOnClickListener(this);

        // Each adapter starts without data. showHome, showHomeRefresh and showRecommendItems fill
        // them later.
        restAdapter = new RestItemsAdapterAlt(activityContext, null, false);
        binding.recyclerViewRest.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewRest.setAdapter(restAdapter);

        travelAdapter = new TravelAdapter(activityContext, null, false, new TravelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 按标签打开美文列表
                travelAdapter.setSelectedIndex(position);
                Intent intent = new Intent(activityContext, ArticalActivity.class);
                // The tapped recommendation's tag is sent as the label. Reading travelAdapter
                // inside its own listener works because a click can only arrive after the field
                // has been assigned.
                intent.putExtra("label", travelAdapter.getItem(position).getTag());
                intent.putExtra("key", "美文");
                startActivity(intent);
            }
        });
        binding.recyclerViewTravel.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewTravel.setAdapter(travelAdapter);

        holidayAdapter = new RecommendItemsAdapter(activityContext, null, false);
        // Two columns per row.
        binding.recyclerViewHoliday.setLayoutManager(new GridLayoutManager(activityContext, 2));
        // Nested scrolling is turned off for this grid, which sits inside the scrolling page.
        binding.recyclerViewHoliday.setNestedScrollingEnabled(false);
        binding.recyclerViewHoliday.setAdapter(holidayAdapter);

        foodAdapter = new RecommendItemsAdapter(activityContext, null, false);
        binding.recyclerViewFood.setLayoutManager(new GridLayoutManager(activityContext, 2));
        binding.recyclerViewFood.setNestedScrollingEnabled(false);
        binding.recyclerViewFood.setAdapter(foodAdapter);

        // 旅行大图：最多三页，三个圆点标出当前页；点开文章详情
        travelPagerAdapter = new TravelBannerPagerAdapter(activityContext, new TravelBannerPagerAdapter.OnTravelClickListener() {
            @Override
            public void onTravelClick(int position, String id) {
                Intent intent = new Intent(activityContext, ArticalDetailsActivity2.class);
                intent.putExtra("item_id", id);
                startActivity(intent);
            }
        });
        binding.travelVp.setAdapter(travelPagerAdapter);
        // Each page change recolours the dots to match.
        binding.travelVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });

        // Slide taps go to openSlide, which chooses the screen by the slide's link type.
        galleryAdapter = new SlidesPagerAdapter(activityContext, new SlidesPagerAdapter.OnSlideClickListener() {
            @Override
            public void onSlideClick(SlidesBean slide) {
                openSlide(slide);
            }
        });
        binding.gallery.setAdapter(galleryAdapter);

        articleAdapter = new HomeTravelAdapter(activityContext, null, false);
        binding.recyclerViewTravel2.setLayoutManager(new LinearLayoutManager(activityContext));
        binding.recyclerViewTravel2.setNestedScrollingEnabled(false);
        binding.recyclerViewTravel2.setAdapter(articleAdapter);

        likeAdapter = new LikeItemsAdapter(activityContext, null, false);
        binding.recyclerViewLike.setLayoutManager(new GridLayoutManager(activityContext, 2));
        binding.recyclerViewLike.setNestedScrollingEnabled(false);
        binding.recyclerViewLike.setAdapter(likeAdapter);
    }

    /**
     * 下拉刷新首页，上拉加载更多猜你喜欢
     */
    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the header after a 500 ms delay, independent of when the requests below
                // return.
                refreshLayout.finishRefresh(500);
                // Reset before loadPage, so the response replaces the liked list instead of
                // appending to it.
                pageNum = 1;
                presenter.loadHome();
                presenter.loadPage(pageNum);
                presenter.loadAdverts();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                // Incremented before the request, so the response sees pageNum > 1 and is
                // appended.
                ++pageNum;
                presenter.loadPage(pageNum);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids with no matching case do nothing.
        switch (v.getId()) {
            case R.id.city_ll:
                startActivity(new Intent(activityContext, CityChoiceActivity.class));
                break;
            case R.id.ll_hint:
            case R.id.srch:
                startActivity(new Intent(activityContext, SearchActivity.class));
                break;
            case R.id.rest://休闲：附近的商品
                intent = new Intent(activityContext, ArticalActivity.class);
                // isLocation is sent as the string "true", not as a boolean extra.
                intent.putExtra("isLocation", "true");
                intent.putExtra("key", "商品");
                startActivity(intent);
                break;
            case R.id.travel://旅行
                intent = new Intent(activityContext, ArticalActivity.class);
                intent.putExtra("label", "旅行度假");
                intent.putExtra("key", "美文");
                startActivity(intent);
                break;
            case R.id.haowu://好物
                intent = new Intent(activityContext, ArticalActivity.class);
                intent.putExtra("key", "商品");
                startActivity(intent);
                break;
            case R.id.coupon://优惠券
                startActivity(new Intent(activityContext, CouponAllActivity.class));
                break;
            case R.id.activity://活动
                startActivity(new Intent(activityContext, SpecialEventActivity.class));
                break;
        }
    }

    /**
     * 从城市选择回来，城市换了就重新加载首页
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared as soon as it is read, so each time it is set triggers exactly one
        // reload.
        if (SharedPrefsHelper.getInstance(activityContext).getBoolean("is_exchange", false)) {
            SharedPrefsHelper.getInstance(activityContext).putBoolean("is_exchange", false);
            pageNum = 1;
            // Unlike pull-to-refresh, this does not reload the adverts.
            presenter.loadHome();
            presenter.loadPage(pageNum);
            cityPresenter.loadCities();
        }
    }

    private void showDots(int position) {
        // Three fixed dot views match the pager's maximum of three pages, which is set by the trim
        // in showHomeRefresh.
        View[] dots = {binding.dotList1, binding.dotList2, binding.dotList3};
        for (int i = 0; i < dots.length; i++) {
            // Dots beyond the page count are hidden: with two articles, only dots 1 and 2 show.
            // The selected dot takes bg_main and the rest take black_999.
            dots[i].setVisibility(i < travelPagerAdapter.getCount() ? View.VISIBLE : View.GONE);
            dots[i].setBackgroundColor(getResources().getColor(i == position ? R.color.bg_main : R.color.black_999));
        }
    }

    /**
     * 画廊：文章进文章详情，其余进商品详情
     */
    private void openSlide(SlidesBean slide) {
        Intent intent;
        // Calling equals on the constant handles a null link type, which falls through to goods
        // details.
        if ("article".equals(slide.getSlide_link_type())) {
            intent = new Intent(activityContext, ArticalDetailsActivity2.class);
        } else {
            intent = new Intent(activityContext, GoodsDetailsActivity.class);
            intent.putExtra("key", "商品");
        }
        // Both screens receive the link id under item_id.
        intent.putExtra("item_id", slide.getSlide_link_id());
        startActivity(intent);
    }

    @Override
    public void showHome(HomeBean bean) {
        // Each list is replaced only when it is present, so a missing list leaves the previous
        // contents on screen.
        if (bean.getRecommend_items() != null) {
            restAdapter.replaceData(bean.getRecommend_items());
        }
        if (bean.getHoliday_items() != null) {
            holidayAdapter.replaceData(bean.getHoliday_items());
        }
        if (bean.getFood_items() != null) {
            foodAdapter.replaceData(bean.getFood_items());
        }
        if (bean.getSlides() != null) {
            galleryAdapter.setData(bean.getSlides());
        }
        // Shares the article handling with the location-driven refresh callback.
        showHomeRefresh(bean);
    }

    /**
     * 按定位刷新的推荐文章
     */
    @Override
    public void showHomeRefresh(HomeBean data) {
        if (data.getRecommend_articles() != null) {
            travelAdapter.replaceData(data.getRecommend_articles());
            // The banner gets at most the first three articles. subList is a view of the response
            // list, not a copy.
            travelPagerAdapter.setData(data.getRecommend_articles().subList(0, Math.min(3, data.getRecommend_articles().size())));
            // Changing pager data fires no page-selected event, so the dots are refreshed here by
            // hand.
            showDots(binding.travelVp.getCurrentItem());
        }
        if (data.getArticles() != null) {
            articleAdapter.replaceData(data.getArticles());
        }
    }

    @Override
    public void showRecommendItems(List<RecommendBean.ItemsBean> data) {
        // 第一页替换，之后追加
        if (pageNum > 1) likeAdapter.appendData(data);
        else likeAdapter.replaceData(data);
    }

    /**
     * 轮播广告；点第一张广告图打开广告并记录点击
     */
    @Override
    public void showBanners(List<AdvertBean> adverts) {
        // Collects the full image urls in advert order for the carousel.
        List<String> images = new ArrayList<>();
        for (int i = 0; i < adverts.size(); i++) {
            images.add(adverts.get(i).getAdvert_image_url_full());
        }
        binding.banner.setImageLoader(new GlideImageLoader());
        binding.banner.setImages(images);
        binding.banner.start();

        // Needs at least one advert: get(0) throws IndexOutOfBoundsException on an empty list.
        final AdvertBean advert = adverts.get(0);
        Glide.with(activityContext).load(advert.getAdvert_image_url_full()).into(binding.advert);
        binding.advert.setVisibility(View.VISIBLE);
        binding.advert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hit is reported first, then the advert opens through the activity's static
                // instance. If there is no instance, only the hit is recorded.
                presenter.hitAdvert(advert.getAdvert_id());
                if (MainActivity.instance != null) {
                    MainActivity.instance.openAdvert(advert);
                }
            }
        });
    }

    @Override
    public void showEnterpriseSelected(CityBean.EnterpriseSelectBean data) {
        // The city label shows the selected enterprise's name.
        binding.tvCity.setText(data.getEnterprise_name());
    }

    @Override
    public void showSelectState(String erId, Boolean isSelect) {

    }

    @Override
    public void showEnterprises(List<CityBean.EnterprisesBean> data) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showHomeMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // After the toast, the same message and context also go to handleTokenError.
        handleTokenError(activityContext, msg);
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
