package com.solveno.mall_user_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.CityChoiceActivity;
import com.solveno.mall_user_android.activity.CouponAllActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.SearchActivity;
import com.solveno.mall_user_android.activity.SpecialEventActivity;
import com.solveno.mall_user_android.adapter.HomeTravelAdapter;
import com.solveno.mall_user_android.adapter.LikeItemsAdapter;
import com.solveno.mall_user_android.adapter.RestItemsAdapterAlt;
import com.solveno.mall_user_android.adapter.TravelAdapter;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.bean.home.HomeBean;
import com.solveno.mall_user_android.bean.home.RecommendBean;
import com.solveno.mall_user_android.databinding.FragmentMainBinding;
import com.solveno.mall_user_android.presenter.HomePresenter;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.HomeView;
import com.solveno.mall_user_android.widget.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标签（fragment_main）：城市、搜索、广告轮播、推荐商品、旅行文章和猜你喜欢
 */
public class MainFragment extends BaseFragment implements HomeView {
    private FragmentMainBinding binding;
    private HomePresenter presenter;
    private Context activityContext;
    private RestItemsAdapterAlt restAdapter;
    private TravelAdapter travelAdapter;
    private HomeTravelAdapter articleAdapter;
    private LikeItemsAdapter likeAdapter;
    private int pageNum = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityContext = getActivity();
        binding = DataBindingUtil.inflate(LayoutInflater.from(activityContext), R.layout.fragment_main, container, false);
        initViews();
        initRefresh();
        presenter = new HomePresenter(activityContext, this);
        presenter.loadHome();
        presenter.loadPage(pageNum);
        presenter.loadAdverts();
        return binding.getRoot();
    }

    private void initViews() {
        binding.cityLl.setOnClickListener(this);
        binding.llHint.setOnClickListener(this);
        binding.search.setOnClickListener(this);
        binding.rest.setOnClickListener(this);
        binding.travel.setOnClickListener(this);
        binding.haowu.setOnClickListener(this);
        binding.coupon.setOnClickListener(this);
        binding.activity.setOnClickListener(this);

        restAdapter = new RestItemsAdapterAlt(activityContext, null, false);
        binding.recyclerViewRest.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewRest.setAdapter(restAdapter);

        travelAdapter = new TravelAdapter(activityContext, null, false, new TravelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 按标签打开美文列表
                travelAdapter.isLoadMorePosition(position);
                Intent intent = new Intent(activityContext, ArticalActivity.class);
                intent.putExtra("label", travelAdapter.getItem(position).getTag());
                intent.putExtra("key", "美文");
                startActivity(intent);
            }
        });
        binding.recyclerViewTravel.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerViewTravel.setAdapter(travelAdapter);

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
        binding.refreshLayout.a(new com.scwang.smartrefresh.layout.c.d() {
            @Override
            public void a_(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
                refreshLayout.e(500);
                pageNum = 1;
                presenter.loadHome();
                presenter.loadPage(pageNum);
                presenter.loadAdverts();
            }
        });
        binding.refreshLayout.a(new com.scwang.smartrefresh.layout.c.b_2() {
            @Override
            public void a(@NonNull com.scwang.smartrefresh.layout.a.j refreshLayout) {
                refreshLayout.d(500);
                ++pageNum;
                presenter.loadPage(pageNum);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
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
        if (SharedPrefsHelper.getInstance(activityContext).getBoolean("is_exchange", false)) {
            SharedPrefsHelper.getInstance(activityContext).putBoolean("is_exchange", false);
            pageNum = 1;
            presenter.loadHome();
            presenter.loadPage(pageNum);
        }
    }

    @Override
    public void showHome(HomeBean bean) {
        if (bean.getRecommend_items() != null) {
            restAdapter.replaceData(bean.getRecommend_items());
        }
        showHomeRefresh(bean);
    }

    /**
     * 按定位刷新的推荐文章
     */
    @Override
    public void showHomeRefresh(HomeBean data) {
        if (data.getRecommend_articles() != null) {
            travelAdapter.replaceData(data.getRecommend_articles());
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
        List<String> images = new ArrayList<>();
        for (int i = 0; i < adverts.size(); i++) {
            images.add(adverts.get(i).getAdvert_image_url_full());
        }
        binding.banner.setImageLoader(new GlideImageLoader());
        binding.banner.setImages(images);
        binding.banner.start();

        final AdvertBean advert = adverts.get(0);
        Glide.with(activityContext).load(advert.getAdvert_image_url_full()).into(binding.advert);
        binding.advert.setVisibility(View.VISIBLE);
        binding.advert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadPageByKeyword(advert.getAdvert_id());
                if (MainActivity.instance != null) {
                    MainActivity.instance.openAdvert(advert);
                }
            }
        });
    }

    @Override
    public void showHomeMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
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
