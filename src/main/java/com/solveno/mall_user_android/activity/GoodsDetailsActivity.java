/*
 * Shows one product's detail screen for the item id passed in the launching intent. On creation it
 * asks the presenter for SKUs, coupons, related items and details, and the presenter answers
 * through the GoodsDetailView callbacks in this class. Those callbacks fill the banner, three
 * WebViews with HTML rewritten by processHtml, the SKU list, the tag grid, the coupon row and the
 * shared SkuDialog. Buying or adding to the cart runs through SkuDialog and the presenter. A
 * successful checkOrder comes back in showSpecResult, which opens ConfirmOrderActivity. The like
 * state is handed back to the caller through setResult before the screen finishes.
 */
package com.solveno.mall_user_android.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.FindGoodsAdapter;
import com.solveno.mall_user_android.adapter.ImgMatchAdapter;
import com.solveno.mall_user_android.adapter.SkuAdapter;
import com.solveno.mall_user_android.adapter.TagGridAdapter;
import com.solveno.mall_user_android.bean.CouponBean;
import com.solveno.mall_user_android.bean.FiltrateBean;
import com.solveno.mall_user_android.bean.GoodsDetailsModel;
import com.solveno.mall_user_android.bean.GoodsItemModel;
import com.solveno.mall_user_android.bean.ImageModel;
import com.solveno.mall_user_android.bean.ItemModel;
import com.solveno.mall_user_android.bean.PhotoModel;
import com.solveno.mall_user_android.bean.SkuModel;
import com.solveno.mall_user_android.bean.order.CouponsBean;
import com.solveno.mall_user_android.databinding.ActivityGoodsDetailsBinding;
import com.solveno.mall_user_android.listener.CallbackManager;
import com.solveno.mall_user_android.listener.StringCallback;
import com.solveno.mall_user_android.listadapters.GoodsOptionAdapter;
import com.solveno.mall_user_android.presenter.GoodsDetailsPresenter;
import com.solveno.mall_user_android.utils.BitmapUtils;
import com.solveno.mall_user_android.utils.CollectionUtils;
import com.solveno.mall_user_android.utils.DateUtils;
import com.solveno.mall_user_android.utils.DialogUtils;
import com.solveno.mall_user_android.utils.DrawableUtils;
import com.solveno.mall_user_android.utils.ScreenUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.TextFormatUtils;
import com.solveno.mall_user_android.view.GoodsDetailView;
import com.solveno.mall_user_android.widget.GlideImageLoader;
import com.solveno.mall_user_android.widget.ListViewForScrollView;
import com.solveno.mall_user_android.widget.MyGridView;
import com.solveno.mall_user_android.widget.MyWebView;
import com.solveno.mall_user_android.widget.dialog.CouponDialog;
import com.solveno.mall_user_android.widget.dialog.HelpBubble;
import com.solveno.mall_user_android.widget.dialog.ConfirmDialog;
import com.solveno.mall_user_android.widget.dialog.NoticePopup;
import com.solveno.mall_user_android.widget.dialog.ShareDialog;
import com.solveno.mall_user_android.widget.dialog.SkuDialog;
import com.solveno.mall_user_android.widget.layout.StickyScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Element;

public class GoodsDetailsActivity extends BaseActivity implements OnClickListener, GoodsDetailView, SkuDialog.MessageCallback {
    private GoodsOptionAdapter optionAdapter;
    /**
     * Assigned the newest instance in onCreate so other classes can reach this screen statically.
     */
    public static GoodsDetailsActivity currentInstance = null;
    private ActivityGoodsDetailsBinding binding;
    private LinearLayout rootLayout;
    private CouponDialog couponDialog;
    StickyScrollView scrollView;
    private TextView titleText, goodsPrice, endTimeText;
    TextView dialogText;
    private IWXAPI wxApi;
    private ShareDialog shareDialog;
    ImageView praiseImage;
    /**
     * processHtml appends every image source it finds, across all descriptions loaded, in load
     * order.
     */
    private ArrayList<ImageModel> images = new ArrayList<>();
    private MyWebView detailWebView, webView, webView2;
    /**
     * goodsType comes from the loaded item and is passed as the third argument of every checkOrder
     * call.
     */
    private String goodsDescribe = "", goodsType = "";
    /**
     * Title, subtitle and h5Url feed the share dialog; they stay empty strings until
     * showGoodsDetails runs.
     */
    private String goodsTitle = "", goodsSubTitle = "", h5Url = "", firstImage = "";
    /**
     * Every showSkus call appends to this list; it is then handed to SkuDialog.
     */
    private List<FiltrateBean> filtrates = new ArrayList<>();
    HelpBubble moreMenu;
    private String articleId = "";
    private String contactPhone = "";
    private ListViewForScrollView listView;
    private NoticePopup noticePopup;
    private Context context;
    private Boolean praised = false;
    /**
     * Stays 0 unless onPraised runs, which sets it to 1; finishWithResult reports it as
     * praise_num.
     */
    private int praiseCount = 0;
    private String itemId = "";
    private ConfirmDialog callDialog;
    private SkuAdapter skuAdapter;
    private ImgMatchAdapter mitoAdapter;
    private FindGoodsAdapter recommendAdapter;
    private TagGridAdapter tagAdapter;
    private RecyclerView mitoRecycler, aboutRecycler;
    private MyGridView gridView;
    private SkuDialog skuDialog;
    private StringCallback praiseHelper;
    private GoodsDetailsPresenter presenter;
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The data-binding layout is set before BaseActivity's onCreate runs, so the content view
        // already exists when the base class initialises.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_details);
        super.onCreate(savedInstanceState);
        currentInstance = this;
        // getStringExtra gives null when the extra is absent, and that value is what every
        // presenter call and the result intent then receive.
        itemId = getIntent().getStringExtra("item_id");
        initWeChat();
        initViews();
    }

    public void initWeChat() {
        // The API object is registered here and unregistered in onDestroy; shareToWeChat sends
        // through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onLeftClick() {
        // The result must be set before finish() so the caller receives the item id and like
        // state.
        finishWithResult();
        finish();
    }

    protected void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.all);
        rootLayout.setOnClickListener(this);
        dialogText = (TextView) findViewById(R.id.dialog_tv);
        // The title bar's right icon toggles a bubble menu, which is built on the first tap and
        // reused afterwards.
        setupTitleBar(true, getString(R.string.product_detail),
                null, R.mipmap.gengduo_hei, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BubbleLayout bubble = new BubbleLayout(GoodsDetailsActivity.this);
                        bubble.setBubbleColor(getResources().getColor(R.color.black70));
                        bubble.setBubbleRadius(25);
                        bubble.setLookLength(40);
                        bubble.setLookWidth(25);
                        if (moreMenu == null) {
                            moreMenu = new HelpBubble(GoodsDetailsActivity.this)
                                    .setPosition(BubbleDialog.Position.BOTTOM)
                                    .setBubbleLayout(bubble)
                                    .setClickedView(dialogText);
                            moreMenu.setOnTextClickListener(new HelpBubble.TextClickListener() {
                                @Override
                                public void onClick(String text) {
                                    // Any running MainActivity is finished first, so the one
                                    // started below is new and reads main_state afresh.
                                    if (MainActivity.instance != null)
                                        MainActivity.instance.finish();
                                    Intent intent = new Intent(GoodsDetailsActivity.this, MainActivity.class);
                                    // The cart label also stores main_state 2 before the restart;
                                    // the home label, or any other text, starts MainActivity
                                    // without changing it.
                                    switch (text) {
                                        case " 返回首页 ":
                                            break;
                                        case " 去购物车 ":
                                            SharedPrefsHelper.getInstance(context).putInt("main_state", 2);
                                            break;
                                    }
                                    startActivity(intent);
                                    finish();
                                    moreMenu.dismiss();
                                }
                            });
                            moreMenu.autoPosition(Auto.UP_AND_DOWN);
                            moreMenu.setThroughEvent(true, true);
                            moreMenu.setTransParentBackground();
                        }
                        if (moreMenu.isShowing()) {
                            moreMenu.dismiss();
                        } else {
                            moreMenu.show();
                        }
                    }
                });
        // context must be set before initLists runs below, because SkuDialog and the click
        // handlers use it.
        context = GoodsDetailsActivity.this;
        // The presenter has to exist before initLists, which issues the first load requests
        // through it.
        presenter = new GoodsDetailsPresenter(GoodsDetailsActivity.this, this);
        scrollView = (StickyScrollView) findViewById(R.id.sc);
        banner = (Banner) findViewById(R.id.banner);
        webView = (MyWebView) findViewById(R.id.webview);
        webView2 = (MyWebView) findViewById(R.id.webview2);
        detailWebView = (MyWebView) findViewById(R.id.goods_details_webview);
        // Both extra description views share the general setup; only detailWebView gets the client
        // that resizes its container after loading.
        setupWebView(webView);
        setupWebView(webView2);
        setupDetailWebView(detailWebView);
        listView = (ListViewForScrollView) findViewById(R.id.listview);
        titleText = (TextView) findViewById(R.id.goods_title);
        goodsPrice = (TextView) findViewById(R.id.goods_price);
        endTimeText = (TextView) findViewById(R.id.end_time);
        gridView = (MyGridView) findViewById(R.id.gridview);
        mitoRecycler = (RecyclerView) findViewById(R.id.recyclerView_mito);
        aboutRecycler = (RecyclerView) findViewById(R.id.recyclerView_about);
        findViewById(R.id.shopcart).setOnClickListener(this);
        ((TextView) findViewById(R.id.buy)).setOnClickListener(this);
        TextView shareTv = (TextView) findViewById(R.id.share);
        DrawableUtils.setDrawable(this, shareTv, R.mipmap.zhuanfa, 45, 40, "l");
        shareTv.setOnClickListener(this);
        initLists();
        findViewById(R.id.praise_ll).setOnClickListener(this);
        praiseImage = (ImageView) findViewById(R.id.praise_img);
        findViewById(R.id.appointment_tv).setOnClickListener(this);
        findViewById(R.id.kefu_ll).setOnClickListener(this);
        findViewById(R.id.me_ll).setOnClickListener(this);
        binding.couponRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon dialog exists only after showCoupons has run once, so taps before
                // that do nothing.
                if (couponDialog != null)
                    couponDialog.show();
            }
        });
        optionAdapter = new GoodsOptionAdapter(context);
        binding.goodsOptionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.goodsOptionsRecyclerView.setAdapter(optionAdapter);
        binding.tabOneRl.setOnClickListener(this);
        binding.tabTwoRl.setOnClickListener(this);
        binding.tabThreeRl.setOnClickListener(this);
        findViewById(R.id.artical_details).setOnClickListener(this);
        binding.goodsExpiredTv.setOnClickListener(this);
        // Created last, so showGoodsDetails and showRelatedGoods can use noticePopup when their
        // results arrive.
        initNoticePopup();
    }

    private void initLists() {
        skuDialog = new SkuDialog(context);
        skuDialog.setCallback(GoodsDetailsActivity.this);
        // These calls only start the loads; results arrive later through showSkus, showCoupons,
        // showRelatedGoods and showGoodsDetails.
        presenter.loadGoodsSkus(itemId);
        presenter.loadCoupons(itemId);
        presenter.loadGoodsItems(itemId);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        aboutRecycler.setLayoutManager(layoutManager2);
        // Both adapters start with no data and are filled by showRelatedGoods and
        // showGoodsDetails.
        recommendAdapter = new FindGoodsAdapter(GoodsDetailsActivity.this, null, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mitoRecycler.setLayoutManager(layoutManager);
        mitoAdapter = new ImgMatchAdapter(GoodsDetailsActivity.this, null, false);
        tagAdapter = new TagGridAdapter(GoodsDetailsActivity.this);
        // A row's addToCart checks login first, then refuses when stock is below 1. Otherwise it
        // places the order directly through checkOrder with a one-entry map: sku "s1" and quantity
        // 2 become {"s1":"2"}.
        skuAdapter = new SkuAdapter(GoodsDetailsActivity.this, new SkuAdapter.SkuActionListener() {
            @Override
            public void addToCart(SkuModel sku, int quantity) {
                if (SharedPrefsHelper.getInstance(GoodsDetailsActivity.this).getBoolean("is_login", false)) {
                    if (sku.getSku_stock() < 1) {
                        showToast("商品库存不足");
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put(sku.getSku_id(), quantity + "");
                        presenter.checkOrder(new Gson().toJson(map), "", goodsType, "", "FALSE");
                    }
                } else {
                    startActivity(new Intent(GoodsDetailsActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void showMessage(String message) {
                showToast(message);
            }
        });
        presenter.loadGoodsDetails(itemId);
        listView.setAdapter(skuAdapter);
        aboutRecycler.setAdapter(recommendAdapter);
        mitoRecycler.setAdapter(mitoAdapter);
        gridView.setAdapter(tagAdapter);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a click is printed and swallowed, so a failing tap
        // leaves the screen unchanged.
        try {
            LinearLayout.LayoutParams params;
            switch (v.getId()) {
                case R.id.shopcart:
                    if (SharedPrefsHelper.getInstance(this).getBoolean("is_login", false)) {
                        showSkuDialog("addCart");
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    break;
                case R.id.appointment_tv:
                    // A new confirm dialog is built on each tap; contactPhone is empty until
                    // showGoodsDetails has stored the item's contact number.
                    callDialog = DialogUtils.createConfirmDialog(GoodsDetailsActivity.this, "", getString(R.string.call_sure) + contactPhone + "吗?", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhone("tel:" + contactPhone);
                            callDialog.dismiss();
                        }
                    });
                    callDialog.show();
                    break;
                // The tab offsets add section heights and subtract tagsLl's height. With innerLl
                // 1200, topLl 800, footerLl 600 and tagsLl 100, the three tabs scroll to 1100,
                // 1900 and 2500.
                case R.id.rl1:
                    switchTab(binding.tabOneTv, binding.tabOneView);
                    scrollView.setScrollY(binding.innerLl.getHeight() - binding.tagsLl.getHeight());
                    break;
                case R.id.rl2:
                    switchTab(binding.tabTwoTv, binding.tabTwoView);
                    scrollView.setScrollY(binding.innerLl.getHeight() + binding.topLl.getHeight() - binding.tagsLl.getHeight());
                    break;
                case R.id.rl3:
                    switchTab(binding.tabThreeTv, binding.tabThreeView);
                    scrollView.setScrollY(binding.innerLl.getHeight() + binding.topLl.getHeight() + binding.footerLl.getHeight() - binding.tagsLl.getHeight());
                    break;
                case R.id.buy:
                    if (SharedPrefsHelper.getInstance(this).getBoolean("is_login", false)) {
                        showSkuDialog("buyNow");
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    break;
                case R.id.share:
                    showShareDialog(goodsTitle, goodsSubTitle, h5Url);
                    break;
                case R.id.goods_expired:
                    Intent intent1 = new Intent(this, ArticalActivity.class);
                    intent1.putExtra("key", "商品");
                    startActivity(intent1);
                    break;
                case R.id.artical_details:
                    Intent intent = new Intent(context, ArticalDetailsActivity2.class);
                    intent.putExtra("item_id", articleId);
                    context.startActivity(intent);
                    break;
                // Tapping the root layout gives titleBarRl the detail WebView's full height and
                // hides the gradient and the expand row.
                case R.id.all:
                    params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), detailWebView.getHeight());
                    binding.titleBarRl.setLayoutParams(params);
                    binding.gradientTv.setVisibility(View.GONE);
                    binding.allLl.setVisibility(View.GONE);
                    break;
                case R.id.kefu_ll:
                    Intent intent2 = new Intent(context, CustomerServiceActivity.class);
                    intent2.putExtra("goods_title", goodsTitle);
                    intent2.putExtra("merchant_telephone", contactPhone);
                    startActivity(intent2);
                    break;
                // The global listener receives only the item id.
                case R.id.praise_ll:
                    // The global listener, when one is set, fires before the login check, so it
                    // runs even for logged-out users.
                    if (CallbackManager.getInstance().listener != null)
                        CallbackManager.getInstance().listener.onResult(itemId);
                    if (SharedPrefsHelper.getInstance(this).getBoolean("is_login", false)) {
                        // Only one like is allowed per visit. praised comes from the server flag
                        // or from onPraised.
                        if (!praised)
                            presenter.praiseGoods(itemId);
                        else
                            showToast("您已经点过赞了～");
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    break;
                case R.id.me_ll:
                    // Works like the bubble menu: MainActivity is finished, main_state is set to 3
                    // and a new MainActivity is started.
                    if (MainActivity.instance != null)
                        MainActivity.instance.finish();
                    SharedPrefsHelper.getInstance(this).putInt("main_state", 3);
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSkuDialog(final String action) {
        // The dialog is rebuilt on every call, and its confirm handler checks the minimum quantity
        // first, then the stock.
        skuDialog.build().setCancelOutside(false).setOnConfirmClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed quantity is a string parsed to an integer. With a minimum of 2,
                // "1" is refused; with quantity 3 but stock 1, the stock message is shown instead.
                if (Integer.valueOf(skuDialog.getConfirmedQuantity()) < skuDialog.getMinimum())
                    showToast("商品起售数量为" + skuDialog.getMinimum());
                else {
                    if (skuDialog.getStock() < skuDialog.getMinimum())
                        showToast("该商品库存不足");
                    else {
                        // The buy path leaves the dialog open until showSpecResult dismisses it;
                        // the cart path dismisses it at once.
                        if (action.equals("buyNow")) {
                            Map<String, String> map = new HashMap<>();
                            map.put(skuDialog.getSkuId(), skuDialog.getConfirmedQuantity());
                            presenter.checkOrder(new Gson().toJson(map), "", goodsType, "", "FALSE");
                        } else {
                            presenter.addToCart(skuDialog.getSkuId(), skuDialog.getConfirmedQuantity());
                            skuDialog.dismiss();
                        }
                    }
                }
            }
        }).setOnBackClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                skuDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onPraised() {
        // After this, praised is true, so further taps on the like button show the already-liked
        // message instead of calling the presenter.
        praiseCount = 1;
        praised = true;
        praiseImage.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_shixinbai));
        if (praiseHelper != null)
            praiseHelper.onResult(itemId);
    }

    @Override
    public void showCoupons(List<CouponBean> coupons) {
        // One coupon fills the first label. Two or more fill both labels, and the rest appear only
        // in the dialog. Restrict amount 100 and amount 10 read "  满100减10  ".
        if (CollectionUtils.isNotEmpty(coupons)) {
            binding.couponRl.setVisibility(View.VISIBLE);
            if (coupons.size() == 1) {
                binding.coupon1Tv.setText("  满" + coupons.get(0).getCoupon_restrict_amount() + "减" + coupons.get(0).getCoupon_amount() + "  ");
                binding.coupon1Tv.setBackground(getResources().getDrawable(R.mipmap.youhuiwaikuang));
            }
            if (coupons.size() > 1) {
                binding.coupon1Tv.setText("  满" + coupons.get(0).getCoupon_restrict_amount() + "减" + coupons.get(0).getCoupon_amount() + "  ");
                binding.coupon1Tv.setBackground(getResources().getDrawable(R.mipmap.youhuiwaikuang));
                binding.coupon2Tv.setText("  满" + coupons.get(1).getCoupon_restrict_amount() + "减" + coupons.get(1).getCoupon_amount() + "  ");
                binding.coupon2Tv.setBackground(getResources().getDrawable(R.mipmap.youhuiwaikuang));
            }
        } else {
            binding.couponRl.setVisibility(View.GONE);
        }
        // The dialog is built on the first call only; later calls, such as the reload after an
        // exchange, just replace its coupon list.
        if (couponDialog == null) {
            couponDialog = DialogUtils.createCouponDialog(this.context, 1);
            couponDialog.setListener(new CouponDialog.CouponSelectListener() {
                @Override
                public void onCouponSelected(CouponBean coupon) {
                    if (SharedPrefsHelper.getInstance(context).getBoolean("is_login", false)) {
                        // Choosing a coupon redeems its code; onCouponExchanged then reloads the
                        // coupons.
                        presenter.exchangeCoupon(coupon.getCoupon_code());
                    } else {
                        startActivity(new Intent(GoodsDetailsActivity.this, LoginActivity.class));
                    }
                }

                @Override
                public void onCouponsSelected(CouponsBean coupons) {

                }

                @Override
                public void onConfirm() {

                }
            });
        }
        couponDialog.setCoupons(coupons);
    }

    @Override
    public void onCouponExchanged() {
        showToast("优惠券兑换成功");
        // Reloading sends a fresh list back through showCoupons, which refreshes the row and the
        // dialog.
        presenter.loadCoupons(this.itemId);
    }

    @Override
    public void showGoodsDetails(final GoodsDetailsModel goodsDetailsModel) {
        //设置礼品详情
        if (goodsDetailsModel.getPraise().equals("true")) {
            // Only the exact string "true" marks the item liked; any other value shows the empty
            // icon and leaves praised unchanged.
            praised = true;
            praiseImage.setImageDrawable(getResources().getDrawable(R.mipmap.dianzan_shixinbai));
        } else {
            praiseImage.setImageDrawable(getResources().getDrawable(R.mipmap.zan_bai));
        }
        ItemModel itemModel = goodsDetailsModel.getItem();
        this.goodsType = itemModel.getGoods_type();
        goodsDescribe = itemModel.getGoods_describe();
        // The main description always loads into detailWebView; its client's onPageFinished then
        // triggers the height adjustment.
        detailWebView.loadDataWithBaseURL(
                null,
                processHtml(goodsDescribe),
                "text/html",
                "utf-8",
                null);
        // When a first extra description exists it is shown as HTML; otherwise the item's options
        // list is shown. The mito block below follows the same pattern.
        if (itemModel.getGoods_describe_1() != null) {
            webView.loadDataWithBaseURL(
                    null,
                    processHtml(itemModel.getGoods_describe_1()),
                    "text/html",
                    "utf-8",
                    null);
        } else {
            optionAdapter.setOptions(itemModel.getGoods_options());
            optionAdapter.notifyDataSetChanged();
        }

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The banner keeps a 3:2 ratio: a 1080 px wide screen gives a height of 720.
        int height = (int) (screenWidth / 1.5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, height);
        banner.setLayoutParams(layoutParams);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(itemModel.getImg());
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        // The banner is started only when the item has at least one image.
        if (itemModel.getImg().size() > 0)
            banner.start();
        this.goodsTitle = itemModel.getGoods_title();
        this.goodsSubTitle = itemModel.getGoods_sub_title();
        this.h5Url = goodsDetailsModel.getH5_url();
        if (itemModel.getImg().size() > 0)
            this.firstImage = itemModel.getImg().get(0);
        titleText.setText(itemModel.getGoods_title());
        contactPhone = itemModel.getGoods_contact();
        goodsPrice.setText(TextFormatUtils.addYenPrefix(itemModel.getGoods_price()));
        binding.goodsSubTitleTv.setText(itemModel.getGoods_sub_title());
        endTimeText.setText("电子凭证商品，截止至" + itemModel.getItem_validity_at());
        GoodsDetailsModel.ArticleBean articleBean = goodsDetailsModel.getArticle();
        // The article block is made visible only when both the article and its id are present.
        if (articleBean != null) {
            if (articleBean.getGoods_article_id() != null) {
                articleId = articleBean.getGoods_article_id();
                binding.goodsArticleTitleTv.setText(articleBean.getGoods_article_title());
                binding.praiseNumberTv.setText(articleBean.getPraise_number() + "人赞过");
                // The thumbnail is a third of the screen width plus 20 by a seventh of the screen
                // height: 1080×1920 gives 380×274.
                RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3 + 20, ScreenUtils.getScreenHeight(context) / 7);
                binding.goodsArticleImg.setLayoutParams(para);
                // A failing image load is ignored, so the rest of the details still get filled in.
                try {
                    Glide.with(context).load(articleBean.getGoods_article_image()).placeholder(R.mipmap.jiazaizhong).bitmapTransform(new RoundedCornersTransformation(context, 8, 0, RoundedCornersTransformation.CornerType.ALL)).crossFade(1000).into(binding.goodsArticleImg);
                } catch (Exception e) {
                }
                binding.articleLl.setVisibility(View.VISIBLE);
            }
        }
        List<PhotoModel> tags = new ArrayList<>();
        for (int i = 0; i < goodsDetailsModel.getTag().length; i++) {
            PhotoModel photo = new PhotoModel();
            photo.setName(goodsDetailsModel.getTag()[i]);
            tags.add(photo);
        }
        this.tagAdapter.setItems(tags);
        this.tagAdapter.notifyDataSetChanged();
        // "1" means the item is on sale. A stopped item, or one whose validity date compares as
        // earlier than today, gets -1 and a message, and the notice popup of related goods is
        // shown. Otherwise the SKU list gets 1 and no message.
        if (!itemModel.getItem_selling().equals("1")) {
            binding.goodsExpiredTv.setVisibility(View.VISIBLE);
            binding.goodsExpiredTv.setText("该商品已停售，去看看其他宝贝吧～");
            skuAdapter.setSkuParams(-1, itemModel.getItem_least(), itemModel.getItem_limit(), "该商品已停售，去看看其他宝贝吧～");
            if (noticePopup != null)
                noticePopup.show();
        } else {
            if (DateUtils.compare(itemModel.getItem_validity_at(), DateUtils.getCurrentDate()) == -1) {
                binding.goodsExpiredTv.setVisibility(View.VISIBLE);
                skuAdapter.setSkuParams(-1, itemModel.getItem_least(), itemModel.getItem_limit(), "该商品已过期");
                if (noticePopup != null)
                    noticePopup.show();
            } else {
                binding.goodsExpiredTv.setVisibility(View.GONE);
                skuAdapter.setSkuParams(1, itemModel.getItem_least(), itemModel.getItem_limit(), "");
            }
        }
        // SKUs are set after setSkuParams, so the list renders with the sale state already chosen.
        skuAdapter.setSkus(goodsDetailsModel.getSku());
        skuAdapter.notifyDataSetChanged();
        if (itemModel.getMito() != null && itemModel.getMito().length > 0) {
            List<PhotoModel> arrayList = new ArrayList<>();
            for (int i = 0; i < itemModel.getMito().length; i++) {
                PhotoModel photo = new PhotoModel();
                photo.setName(itemModel.getMito()[i]);
                arrayList.add(photo);
            }
            if (itemModel.getGoods_describe_2() != null) {
                webView2.loadDataWithBaseURL(
                        null,
                        processHtml(itemModel.getGoods_describe_2()),
                        "text/html",
                        "utf-8",
                        null);
            } else {
                mitoAdapter.replaceData(arrayList);
                mitoAdapter.notifyDataSetChanged();
            }
        }
        // skuDialog normally exists from initLists; this guard only covers the case where it does
        // not.
        if (skuDialog == null) {
            skuDialog = new SkuDialog(context);
            skuDialog.setCallback(GoodsDetailsActivity.this);
        }
        skuDialog.setGoods(goodsDetailsModel);
    }

    @Override
    public void showSkus(String message) {
        try {
            // Expects {"result":true,"data":{"sku_values":{name:[values]}}}. For example
            // {"color":["red","blue"]} becomes filtrate "color" with red preselected. Any parse
            // error is printed and leaves the dialog unchanged.
            JSONObject jsonObject = new JSONObject(message);
            Log.i("GoodsDetails", "Skus==" + message);
            if (jsonObject.getBoolean("result")) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject values = data.getJSONObject("sku_values");
                Iterator<String> keys = values.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    FiltrateBean filtrate = new FiltrateBean();
                    filtrate.setTypeName(key);
                    JSONArray children = values.getJSONArray(key);
                    List<FiltrateBean.Children> childrens = new ArrayList<>();
                    for (int j = 0; j < children.length(); j++) {
                        FiltrateBean.Children child = new FiltrateBean.Children();
                        // The first value of each spec is preselected. A key with an empty array
                        // never gets setChildren called.
                        if (j == 0)
                            child.setSelected(true);
                        child.setValue(children.getString(j));
                        childrens.add(child);
                        filtrate.setChildren(childrens);
                    }
                    filtrates.add(filtrate);
                }
                if (skuDialog == null) {
                    skuDialog = new SkuDialog(context);
                    skuDialog.setCallback(GoodsDetailsActivity.this);
                }
                skuDialog.setFiltrates(filtrates);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showRelatedGoods(List<GoodsItemModel> goodsItems) {
        // The same related items fill the recommend list and the notice popup.
        recommendAdapter.replaceData(goodsItems);
        recommendAdapter.notifyDataSetChanged();
        showNoticeGoods(goodsItems);
    }

    @Override
    public void showSpecResult(String skus, String type) {
        try {
            // A dismiss failure is ignored so that the order screen still opens.
            skuDialog.dismiss();
        } catch (Exception e) {
        }
        // The SKU JSON and paid type from checkOrder travel to ConfirmOrderActivity as bundle
        // extras.
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("skus", skus);
        bundle.putString("paid_type", type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onErrorCode(int httpCode) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        // Loading is hidden and the message shown before handleTokenError, whose exceptions are
        // ignored.
        dismissLoading();
        showToast(msg);
        try {
            handleTokenError(this, msg);
        } catch (Exception ex) {
        }
    }

    private void setupDetailWebView(WebView webView) {
        // zoom controls are switched on for the first description view, not for the one passed in
        this.webView.getSettings().setBuiltInZoomControls(true);
        // The detail view has zoom turned off, a wide viewport and overview mode, so the page is
        // laid out to the view width; JavaScript and DOM storage are on.
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(detailWebClient);
    }

    /**
     * After a page finishes, a background thread waits 300 ms and then posts message 1 to
     * messageHandler on the main thread. The pause lets layout passes run before the height is
     * read.
     */
    WebViewClient detailWebClient = new WebViewClient() {
        @Override
        public void onPageFinished(final WebView view, String url) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = new Message();
                    message.what = 1;
                    messageHandler.sendMessage(message);
                }
            };
            new Thread(runnable).start();
        }

        // Load errors are received and ignored; nothing is shown to the user.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

    };

    /**
     * With a 1920 px screen, a height of 2500 caps the container at the screen size and keeps the
     * expand row. A height of 1200 sizes it to exactly 1200 and hides the gradient and the expand
     * row. Zero or less changes nothing.
     */
    public void adjustWebHeight(int contentHeight) {
        LinearLayout.LayoutParams params;
        if (contentHeight > ScreenUtils.getScreenHeight(context)) {
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
            binding.titleBarRl.setLayoutParams(params);
        } else if (contentHeight <= ScreenUtils.getScreenHeight(context) && contentHeight > 0) {
            params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), contentHeight);
            binding.gradientTv.setVisibility(View.GONE);
            binding.allLl.setVisibility(View.GONE);
            binding.titleBarRl.setLayoutParams(params);
        }
    }

    /**
     * The handler is created with the activity on the main thread and ignores msg.what; any
     * message triggers a resize from detailWebView's current height.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            adjustWebHeight(detailWebView.getHeight());
        }
    };

    public void switchTab(TextView tv, View view) {
        // All three tabs are reset to the grey colour and hidden underline before the chosen one
        // is highlighted, so exactly one tab stays marked.
        binding.tabOneTv.setTextColor(getResources().getColor(R.color.black_666));
        binding.tabOneView.setVisibility(View.GONE);
        binding.tabTwoTv.setTextColor(getResources().getColor(R.color.black_666));
        binding.tabTwoView.setVisibility(View.GONE);
        binding.tabThreeTv.setTextColor(getResources().getColor(R.color.black_666));
        binding.tabThreeView.setVisibility(View.GONE);
        tv.setTextColor(getResources().getColor(R.color.bg_main));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * The description views load with no cache, hidden scroll bars and file-URL access turned off.
     */
    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new WebChromeClient() {
        });
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);// 不显示水平滚动条
        webView.setVerticalScrollBarEnabled(false);// 不显示垂直滚动条
        // Images load automatically on KitKat and later; on older versions automatic loading is
        // turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        } else {
            // Below API 16 the setter is looked up by reflection; when the method is absent,
            // getMethod throws, and the exception is printed.
            try {
                Class<?> clazz = webView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null){
                    method.invoke(webView.getSettings(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showShareDialog(final String title, final String content, final String link) {
        // Any open share dialog is dismissed and replaced, so at most one is showing at a time.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = new ShareDialog(this, 1);
        shareDialog.setOnSessionClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The session button sends type 1 and the timeline button type 2; only the
                    // session path catches exceptions.
                    shareToWeChat(1, title, content, link);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareDialog.setOnTimelineClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeChat(2, title, content, link);
            }
        });
        shareDialog.showAtLocation(endTimeText, Gravity.BOTTOM, 0, 0);
    }

    private void shareToWeChat(int type, String title, String content, String webpageUrl) {
        // Types 1 and 2 map to the session and timeline scenes; any other type leaves scene at 0.
        int scene = 0;
        switch (type) {
            case 1:
                scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        // The logo is decoded, scaled to 115×115 and compressed into the thumbnail bytes; the
        // full-size bitmap is recycled once the scaled copy exists.
        Bitmap thumb = BitmapFactory.decodeResource(this.getResources(), R.mipmap.logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 115, 115, true);
        thumb.recycle();
        msg.thumbData = BitmapUtils.compressThumb(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * Each img tag gets width 100% and auto height so it scales to the view width, and its src is
     * recorded. The whole document is wrapped in an anchor whose onselectstart returns false,
     * blocking text selection.
     */
    public String processHtml(String html) {
        org.jsoup.nodes.Document doc = org.jsoup.Jsoup.parse(html);
        org.jsoup.select.Elements imgTags = doc.getElementsByTag("img");
        if (imgTags.size() != 0) {
            for (Element element : imgTags) {
                element.attr("style", "width:100%;height:auto;");
                ImageModel image = new ImageModel();
                image.setPath(element.attr("src"));
                images.add(image);
            }
        }
        return "<a onselectstart = \"return false\">" + doc.toString() + "</a>";
    }

    public void callPhone(String phone) {
        // Without the permission, the request is started with code 10111 and no call is placed on
        // this tap.
        if (checkPermission(Manifest.permission.CALL_PHONE, 10111))
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(phone)));
    }

    /**
     * Returns true only when the permission is already granted; otherwise it requests the
     * permission and returns false at once.
     */
    public boolean checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WeChat is unregistered and all three WebViews are destroyed when the screen goes away.
        wxApi.unregisterApp();
        webView.destroy();
        webView2.destroy();
        detailWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets the result and finishes the activity; other keys leave it open. Returning
        // false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            finish();
        }
        return false;
    }

    /**
     * Result code 2 carries item_id, ispraise and praise_num; it must be set before finish() to
     * reach the caller.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("item_id", itemId);
        intent.putExtra("ispraise", praised);
        intent.putExtra("praise_num", praiseCount);
        setResult(2, intent);
    }

    /**
     * noticePopup is created in initNoticePopup at the end of initViews, so it exists before any
     * presenter result arrives here.
     */
    public void showNoticeGoods(List<GoodsItemModel> goodsItems) {
        noticePopup.setItems(goodsItems);
    }

    public void initNoticePopup() {
        // Built once; its confirm button only dismisses it.
        if (noticePopup == null)
            noticePopup = DialogUtils.createNoticePopup(this);
        noticePopup.setListener(new NoticePopup.ConfirmListener() {
            @Override
            public void onConfirm() {
                noticePopup.dismiss();
            }
        });
    }
}
