/*
 * Builds the discover tab: a search bar, shortcut images that open article or goods listings, a
 * scrolling banner of recommended goods, a goods grid, a recommended-article list and an advert
 * image. Data comes through FindPresenter, which calls back into the FindView methods here.
 * loadFindDetail is sent with pageNum, and loadFindList runs each time a location attempt ends,
 * with a flag saying whether it succeeded. The AMap client starts on creation and on every
 * pull-to-refresh, saves coordinates to shared preferences on success and is stopped after its
 * first callback. Banner scrolling follows visibility: started by new data, resume and showing,
 * and stopped by refresh, hiding and stop.
 */
package com.solveno.mall_user_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.SearchActivity;
import com.solveno.mall_user_android.activity.SpecialEventActivity;
import com.solveno.mall_user_android.adapter.FindItemAdapter;
import com.solveno.mall_user_android.adapter.RecommendArticlesAdapter;
import com.solveno.mall_user_android.bean.FindBean;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.bean.home.NRecommendArticlesBean;
import com.solveno.mall_user_android.databinding.FragmentFind2Binding;
import com.solveno.mall_user_android.presenter.FindPresenter;
import com.solveno.mall_user_android.textbannerlibrary.ItemClickListener;
import com.solveno.mall_user_android.textbannerlibrary.TextBannerView;
import com.solveno.mall_user_android.utils.DateFormatUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.FindView;
import com.solveno.mall_user_android.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements FindView {
    private FragmentFind2Binding binding;
    private FindPresenter presenter;
    /**
     * The host activity, captured in onCreateView and used as the context for the presenter,
     * intents, Glide and preferences.
     */
    private Context activityContext;
    private ImageView advertImage;
    private RecyclerView goodsRecycler;
    private FindItemAdapter goodsAdapter;
    private RecyclerView articleRecycler;
    private RecommendArticlesAdapter articleAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page sent to loadFindDetail: reset to 1 by refresh and raised by load-more;
     * showRecommendArticles reads it to choose between appending and replacing.
     */
    private int pageNum = 1;

    /**
     * Created in initLocation, restarted by startLocation and released in onDestroyView.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityContext = getActivity();
        // Inflated against the container without attaching to it; the fragment manager adds the
        // root returned below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activityContext), R.layout.fragment_find2, container, false);
        initViews();
        initLocation();
        // Location starts before presenter is assigned, and onLocated dereferences presenter, so
        // this relies on the first location callback arriving after the assignment below.
        startLocation();
        initRefresh();
        presenter = new FindPresenter(activityContext, this);
        // First detail request, sent while pageNum is still 1.
        presenter.loadFindDetail(pageNum);
        return binding.getRoot();
    }

    private void initViews() {
        initTitleBar(binding.getRoot(), 0, null, "发现", "", 0, null);
        advertImage = binding.advertImg;
        refreshLayout = binding.refreshLayout;
        //点击搜索条
        binding.llHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        initGoodsList();
        initArticleList();

        binding.fragmentFind23.imgMeishibaokuan.setOnClickListener(this);// 美食爆款
        binding.fragmentFind23.imgXingjizizhu.setOnClickListener(this);// 星级自助
        binding.fragmentFind23.imgXiajilvxing.setOnClickListener(this);// 下机旅行

        // textBanner must be set here, before initRefresh, showFind or any lifecycle callback uses
        // it.
        textBanner = binding.fragmentFind22.tvBanner;
        //推荐商品的文字跑马灯
        textBanner.setItemOnClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(String title, int position) {
                try {
                    // itemIds is filled in the same loop as the banner titles, so a banner
                    // position indexes its item id; an empty list means clicks do nothing, and the
                    // catch swallows an out-of-range position.
                    if (itemIds.size() > 0) {
                        Intent intent = new Intent(activityContext, GoodsDetailsActivity.class);
                        intent.putExtra("item_id", itemIds.get(position));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        binding.fragmentFind21.goodsNew.setOnClickListener(this);// 新品上架
        binding.fragmentFind21.goodsRenqi.setOnClickListener(this);// 人气商品
        binding.fragmentFind21.goodsSangou.setOnClickListener(this);// 闪购商品
        binding.fragmentFind23.imgGengduojingxuan.setOnClickListener(this);// 更多精选

        binding.imgSpecial.setOnClickListener(this);// 专享活动

        // The bottom "more" opens the goods listing and passes isLocation as the string "true",
        // not as a boolean.
        binding.fragmentFind2MoreBottom.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ArticalActivity.class);
                intent.putExtra("isLocation", "true");
                intent.putExtra("key", "商品");
                startActivity(intent);
            }
        });

        // The top "more" opens the article listing with key 美文 and no label, unlike the shortcut
        // images handled in onClick.
        binding.fragmentFind2MoreTop.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ArticalActivity.class);
                intent.putExtra("key", "美文");
                startActivity(intent);
            }
        });
        binding.fragmentFind2MoreTop.title.setText("最新美文");
    }

    //推荐商品的文字跑马灯
    TextBannerView textBanner;
    /**
     * Parallel to itemIds: entry i of each comes from the same recommended item, and showFind
     * rebuilds both.
     */
    List<String> titles = new ArrayList<>();
    List<String> itemIds = new ArrayList<>();

    /**
     * 初始化下拉刷新视图
     */
    private void initRefresh() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the spinner after 500 ms whether or not data has arrived.
                refreshLayout.finishRefresh(500);
                // Restarting location means each refresh also ends in a new loadFindList call once
                // the location callback fires.
                startLocation();
                //重置pageNum
                pageNum = 1;
                // Scrolling resumes in showFind when the new data arrives.
                textBanner.stopScroll();
                presenter.loadFindDetail(pageNum);
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                // pageNum goes up before the request, so showRecommendArticles, which appends
                // whenever pageNum > 1, treats results that arrive afterwards as a further page.
                ++pageNum;
                presenter.loadFindDetail(pageNum);
            }
        });
    }

    /**
     * 初始化商品列表
     */
    void initGoodsList(){
        goodsRecycler = binding.rvShop;
        goodsAdapter = new FindItemAdapter(getActivity(),null,false);
        // Three columns in a vertical staggered grid, with SpaceItemDecoration(10) spacing the
        // items.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(10);
        goodsRecycler.addItemDecoration(spaceItemDecoration);
        goodsRecycler.setLayoutManager(layoutManager);

        goodsRecycler.setAdapter(goodsAdapter);

    }

    /**
     * 初始化文章列表
     */
    void initArticleList(){
        articleRecycler = binding.rvArticle;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        articleRecycler.setLayoutManager(linearLayoutManager);

        articleAdapter = new RecommendArticlesAdapter(getActivity(),null,false);
        // With focus and nested scrolling turned off, the article list neither takes focus nor
        // takes part in nested scrolling with its parent.
        articleRecycler.setFocusable(false);
        articleRecycler.setNestedScrollingEnabled(false);
        articleRecycler.setFocusableInTouchMode(false);

        articleRecycler.setAdapter(articleAdapter);
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        Log.i("dev", "开始定位：" + DateFormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Changes the shared locationOption in place, and the next step reapplies it. The change
        // that matters is GPS-first becoming true, which overrides the false set by
        // createLocationOption.
        setLocationOptions();
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    @Override
    public void showFind(FindBean data) {
        // Restarts the banner that refresh stopped.
        textBanner.startScroll();
        // Both lists are emptied before refilling, and the goods grid below is replaced outright
        // whatever pageNum is.
        titles.clear();
        itemIds.clear();
       //商品列表
        goodsAdapter.replaceData(data.getItem());

        dismissLoading();

        // If recommended items are null or empty, titles and itemIds stay empty and setDatas is
        // skipped, so the banner keeps its earlier titles while its clicks do nothing.
        if (data.getRecommend_items() != null && data.getRecommend_items().size() > 0) {
            for (int i = 0; i < data.getRecommend_items().size(); i++) {
                titles.add(data.getRecommend_items().get(i).getTitle());
                itemIds.add(data.getRecommend_items().get(i).getItem_id());
            }
            textBanner.setDatas(titles);
        }
    }

    @Override
    public void onErrorCode(int code) {
        // Any error code, whatever its value, just shows the refresh loading state.
        showRefreshLoading();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message) {
        showToast(message);
        dismissLoading();
        handleTokenError(activityContext, message);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing through the fragment manager does not call onResume or onStop, so
        // banner scrolling is switched here as well.
        if (!hidden) {
            textBanner.startScroll();
        } else {
            textBanner.stopScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment can still be resumed; the check keeps its banner from scrolling.
        if (!isHidden()) textBanner.startScroll();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the location client; initLocation creates a new one when the view is built
        // again.
        locationClient.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids not listed match no case and nothing happens.
        switch (v.getId()) {
            case R.id.img_meishibaokuan://美食爆款
                // The four shortcut images follow one pattern: the article listing with key 美文 and
                // a label naming the category, started through activityContext rather than the
                // fragment.
                intent = new Intent(activityContext, ArticalActivity.class);
                intent.putExtra("label", "爆款美食");
                intent.putExtra("key", "美文");
                activityContext.startActivity(intent);
                break;
            case R.id.img_xiajilvxing://下机旅行
                intent = new Intent(activityContext, ArticalActivity.class);
                intent.putExtra("label", "旅行度假");
                intent.putExtra("key", "美文");
                activityContext.startActivity(intent);
                break;
            case R.id.img_xingjizizhu://星级自助
                intent = new Intent(activityContext, ArticalActivity.class);
                intent.putExtra("label", "星级自助");
                intent.putExtra("key", "美文");
                activityContext.startActivity(intent);
                break;
            case R.id.img_gengduojingxuan://更多精选
                intent = new Intent(activityContext, ArticalActivity.class);
                intent.putExtra("label", "更多精选");
                intent.putExtra("key", "美文");
                activityContext.startActivity(intent);
                break;
            case R.id.img_special://专享活动
                startActivity(new Intent(getActivity(), SpecialEventActivity.class));
                break;


            case R.id.goods_renqi://人气商品
                intent = new Intent(getActivity(), ArticalActivity.class);
                // Goods listings use key 商品: popular adds isSale and flash adds is_flash, both as
                // the string "true", and new arrivals add no flag.
                intent.putExtra("isSale", "true");
                intent.putExtra("key", "商品");
                startActivity(intent);
                break;

            case R.id.goods_sangou://闪购商品
                intent = new Intent(getActivity(), ArticalActivity.class);
                intent.putExtra("is_flash", "true");
                intent.putExtra("key", "商品");
                startActivity(intent);
                break;

            case R.id.goods_new://新品上架
                intent = new Intent(getActivity(), ArticalActivity.class);
                intent.putExtra("key", "商品");
                startActivity(intent);
                break;

        }
    }

    /**
     * 美文列表
     */
    @Override
    public void showRecommendArticles(List<NRecommendArticlesBean> articlesBeans) {
        // Page 1 (initial load or refresh) replaces the list, and any later page is appended.
        if (pageNum > 1) articleAdapter.appendData(articlesBeans);
        else articleAdapter.replaceData(articlesBeans);
        articleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRecommendFailure(String message) {
        showToast(message);
    }

    //显示广告图
    public void showAdvert(final AdvertBean advert) {
        // Rounded corners of radius 100 with no margin on all four corners, and a 1000 ms
        // cross-fade.
        Glide.with(activityContext).load(advert.getAdvert_image_url_full())
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(activityContext, 100, 0, RoundedCornersTransformation.CornerType.ALL)})
                .crossFade(1000)
                .into(advertImage);
        advertImage.setVisibility(View.VISIBLE);
        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes to the main activity's static instance and is ignored while that
                // instance is null.
                if (MainActivity.instance != null) {
                    MainActivity.instance.openAdvert(advert);
                }
            }
        });
    }

    //隐藏广告图
    public void hideAdvert() {
        // Exceptions are swallowed, for example when this is called before initViews has set
        // advertImage.
        try {
            advertImage.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    //以下是GPS定位
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(activityContext.getApplicationContext());
        //设置定位参数
        locationOption = createLocationOption();
        // The same option object is changed and reapplied by every startLocation.
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    //定位结果监听
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            Log.i("dev", "定位监听：" + DateFormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            // A null location counts as a failure and still calls onLocated(false), so the list
            // load always runs.
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");

                    // Coordinates are stored as decimal strings under goods_lng and goods_lat and
                    // overwritten on each success; a failure keeps the values stored last.
                    SharedPrefsHelper.getInstance(activityContext).putString("goods_lng", location.getLongitude() + "");
                    SharedPrefsHelper.getInstance(activityContext).putString("goods_lat", location.getLatitude() + "");
                    // Loads the list as located and stops the client.
                    onLocated(true);
                    Log.i("dev1", " 地址：" + location.getLongitude() + "==" + location.getLatitude());
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    Log.i("dev1", " 定位失败：" + sb.toString());
                    // A failure still loads the list, with the flag false.
                    onLocated(false);
                    showToast("位置信息是不可用的");
                }
                //定位质量报告
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS状态：").append(getGpsStatusText(location.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + DateFormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
            } else {
                onLocated(false);
                Log.i("dev1", "定位失败，loc is null");
            }
        }
    };

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        /**
         * 高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
         */
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Replaced by true in setLocationOptions before the client first starts, so this false
        // never takes effect for a started client.
        option.setGpsFirst(false);
        //设置是否返回地址信息（默认返回地址信息）
        option.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        option.setOnceLocation(false);
        //设置是否强制刷新WIFI
        option.setWifiScan(true);
        option.setOnceLocationLatest(false);
        //设置是否使用传感器
        option.setSensorEnable(false);
        //设置定位间隔,单位毫秒
        option.setInterval(2000);
        //设置是否使用缓存
        option.setLocationCacheEnable(true);
        // 3000 ms network timeout over HTTP, with address text in the default language.
        option.setHttpTimeOut(3000);
        option.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return option;
    }

    /**
     * 获取GPS状态的字符串
     *
     * @param statusCode GPS状态码
     */
    private String getGpsStatusText(int statusCode) {
        // Codes 0 to 4 map to messages, and any other code returns the empty string.
        String msg = "";
        switch (statusCode) {
            case 0:
                msg = "GPS状态正常";
                break;
            case 1:
                msg = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                msg = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                msg = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                msg = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return msg;
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * Called by the listener for every outcome. It passes the outcome to loadFindList and then
     * stops the client, so the 2000 ms continuous interval gives no further callbacks until the
     * next startLocation.
     */
    public void onLocated(Boolean isLocated) {
        presenter.loadFindList(isLocated);
        stopLocation();
    }

    private void setLocationOptions() {
        Log.i("dev", "设置定位参数：" + DateFormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // Mostly reapplies values createLocationOption already set; GPS-first is the one that
        // differs.
        locationOption.setOnceLocationLatest(false);
        // 获取一次定位结果,true表示单次定位
        locationOption.setOnceLocation(false);
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        locationOption.setGpsFirst(true);
        locationOption.setLocationCacheEnable(true);
        //关闭传感器
        locationOption.setSensorEnable(false);
        // 2 * 1000L is the same 2000 ms interval, and 3 * 1000L the same 3000 ms timeout, as in
        // createLocationOption.
        locationOption.setInterval(2 * 1000L);
        locationOption.setHttpTimeOut(3 * 1000L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner stops whenever the fragment stops, and onResume restarts it if the fragment
        // is visible.
        textBanner.stopScroll();
    }
}
