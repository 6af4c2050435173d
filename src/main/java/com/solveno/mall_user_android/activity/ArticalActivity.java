/*
 * Shows a paged list of either goods or articles, chosen by the intent's "key" extra: when it
 * equals "美文", every load asks the presenter for type 1 (articles); otherwise it asks for type 0
 * (goods). Filter, sort, search, tab, coupon and paging controls each update shared fields such as
 * page, tags, categoryIds, label, keyword and sortKey, then call loadList. The presenter answers
 * through showGoods, which starts a new goodsList on page 1 and appends to it on later pages. The
 * filter drawer is built in showAddResult and, for articles, also in showGoodsResult, with
 * categories and childLists kept index-aligned. The distance sort starts an AMap location request
 * whose callback reloads, and article rows can be shared to WeChat.
 */
package com.solveno.mall_user_android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.adapter.ArticleListAdapter;
import com.solveno.mall_user_android.adapter.CollectAdapter;
import com.solveno.mall_user_android.adapter.GoodsOtherAdapter;
import com.solveno.mall_user_android.adapter.PhotoChoiceAdapter;
import com.solveno.mall_user_android.adapter.PhotoGroupAdapter;
import com.solveno.mall_user_android.bean.GoodsBean;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.bean.PhotoArtParentModel;
import com.solveno.mall_user_android.bean.PhotoModel;
import com.solveno.mall_user_android.presenter.GoodsPresenter;
import com.solveno.mall_user_android.utils.BitmapUtils;
import com.solveno.mall_user_android.utils.DateFormatUtils;
import com.solveno.mall_user_android.utils.DrawableUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.GoodsView;
import com.solveno.mall_user_android.widget.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the listener for the drawer's group adapter and as the listener
 * for the chip row of selected tags; every click registered with this goes through onClick.
 */
public class ArticalActivity extends CheckPermissionsActivity implements PhotoGroupAdapter.OnChildClickListener, PhotoChoiceAdapter.ChoiceListener, GoodsView {

    private ListView listView;
    private ArticleListAdapter articleAdapter;
    private PhotoChoiceAdapter tagAdapter;
    private CollectAdapter gridAdapter;
    private GoodsOtherAdapter listAdapter;
    private ExpandableListView filterListView;
    private PhotoGroupAdapter filterAdapter;
    private View filterView;
    private DrawerLayout drawerLayout;
    private LinearLayout navView;
    /**
     * One-based page number sent with each request. Every reload path sets it back to 1 and
     * load-more increments it, and showGoods treats page 1 as the signal to start a new list.
     */
    private int page = 1;
    private boolean autoLoad = true;
    /**
     * Stays null until the first showGoods call. After that it is the one list handed to whichever
     * adapter is current, so row positions index it directly.
     */
    private List<GoodsItemBean> goodsList = null;
    private TextView couponTv;
    private IWXAPI wxApi;
    private ShareDialog shareDialog;
    private EditText searchEt;
    private LinearLayout sortLayout;
    GoodsPresenter presenter;
    /**
     * Drawer groups: entry i here and list i in childLists describe the same group, so every add
     * to one is paired with an add to the other.
     */
    private List<PhotoArtParentModel> categories = new ArrayList<>();
    private List<List<PhotoModel>> childLists = new ArrayList<>();
    /**
     * Children whose flag was 1 at the last applyFilter; shown as chips in tagRecyclerView.
     */
    private List<PhotoModel> selectedTags = new ArrayList<>();
    /**
     * Only the selected children of the "label" group; applyTags shows these again as chips when
     * it clears the other category selections for articles.
     */
    private List<PhotoModel> labelTags = new ArrayList<>();
    //商品排序
    private LinearLayout saleLayout;
    private LinearLayout priceLayout;
    private ImageView switchView;
    private ImageView saleUpArrow;
    private ImageView saleDownArrow;
    private ImageView priceUpArrow;
    private ImageView priceDownArrow;
    private TextView commTv;
    private TextView distanceTv;
    private TextView saleTv;
    private TextView priceTv;
    /**
     * Sort value sent to the presenter: null until a sort is chosen, "" for the comprehensive and
     * distance sorts, otherwise one of the sales or price keys set in onClick.
     */
    private String sortKey;
    /**
     * Each direction flag flips on each tap of its option. highlightSort leaves them alone; only
     * the comprehensive and distance sorts reset both to false.
     */
    private boolean priceAsc;
    private boolean saleAsc;
    /**
     * True while CollectAdapter is attached. It starts true, so the first toggleListMode flips it
     * to false and shows GoodsOtherAdapter; showGoods reads it to pick which adapter gets the
     * items.
     */
    private boolean gridMode = true;
    private SmartRefreshLayout refreshLayout;
    View footerView;
    TextView allTv, foodTv, travelTv, goodsTv;
    View allLine, foodLine, travelLine, goodsLine;
    private RecyclerView tagRecyclerView;
    private RelativeLayout emptyLayout;
    private TextView emptyTv;
    /**
     * 定位功能
     * */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * 是否需要根据距离销量排序
     * */
    public  String isLocation ="";
    public  String isSale ="";
    /**
     * Passed unchanged to every loadList call.
     */
    public  String  isFlash ="";//是否是秒杀活动
    String tags = "";
    String categoryIds = "";
    String label = "";
    String keyword = "";
    String couponCode = "";
    /**
     * Defaults to "1", which matches none of the three values initView checks, so without a "tags"
     * extra no tab is selected in code and tags stays "".
     */
    private String initialTags = "1";

    @Override
    protected void onLeftClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_artical);
        super.onCreate(savedInstanceState);
        initWxApi();
        // The presenter and, next, the location client are created before initView, because
        // initView calls presenter.loadCategories and, through toggleListMode, may call
        // startLocating on locationClient and locationOption.
        presenter = new GoodsPresenter(this, this);
        initLocation();
        initView();
    }

    /**
     * Binds the views, reads the launch extras into the filter fields, requests the category tree
     * and ends with toggleListMode, which runs the first load; the extras must therefore be read
     * before that call.
     */
    protected void initView() {
        // Inflated with no parent; showGoods adds it as a non-selectable footer only when a page
        // returns fewer than 10 items.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_layout, null);
        emptyLayout = (RelativeLayout) findViewById(R.id.no_data);
        emptyTv = (TextView) findViewById(R.id.no_data_tv);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (LinearLayout) findViewById(R.id.nav_view);
        // The filter layout fills the drawer's nav view, so its reset and confirm buttons and its
        // expandable list are looked up in filterView, not in the activity layout.
        filterView = LayoutInflater.from(this).inflate(R.layout.artical_filter, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        navView.addView(filterView, params);
        // The title comes from the "key" extra, and the right-hand "筛选" action opens the filter
        // drawer.
        setupTitleBar(true, getIntent().getStringExtra("key"), "筛选", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(navView);
            }
        });
        searchEt = (EditText) findViewById(R.id.search_et);
        // Every editor action goes to onSearchAction, which reacts only to the search action.
        searchEt.setOnEditorActionListener(createEditorListener());
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the box runs a search with an empty keyword, so the list reloads
                // without the keyword filter and the user doesn't need to press search.
                if (charSequence.length() == 0) {
                    onSearchAction(EditorInfo.IME_ACTION_SEARCH);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // A "kw" extra preloads the keyword and shows it in the box; because that text is
        // non-empty, the watcher doesn't start a search for it.
        if (getIntent().getStringExtra("kw") != null) {
            keyword = getIntent().getStringExtra("kw");
            searchEt.setText(keyword);
        }
        //类型分类
        if (getIntent().getStringExtra("tags") != null) {
            initialTags = getIntent().getStringExtra("tags");
        }
        //是否需要定位
        if(getIntent().getStringExtra("isLocation") != null){
            isLocation = getIntent().getStringExtra("isLocation");
        }
        //是否需要按销量排序
        if(getIntent().getStringExtra("isSale") != null){
            isSale = getIntent().getStringExtra("isSale");
        }
        //是否需要秒杀活动
        if(getIntent().getStringExtra("is_flash") != null){
            isFlash = getIntent().getStringExtra("is_flash");
        }
        //美文标签
        if (getIntent().getStringExtra("label") != null) {
            label = getIntent().getStringExtra("label");
        }
        // While couponCode is non-empty, showGoods shows the coupon banner for goods; tapping the
        // banner clears the code.
        if (getIntent().getStringExtra("coupon_code") != null) {
            couponCode = getIntent().getStringExtra("coupon_code");
        }
        filterListView = (ExpandableListView) filterView.findViewById(R.id.expandableListView);
        tagRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_choice);
        // Loads the category tree. For articles, showAddResult then asks for the label group
        // through loadLabels.
        presenter.loadCategories();

        //商品搜索
        LinearLayout search = (LinearLayout) findViewById(R.id.ll_search);
        search.setOnClickListener(this);

        //商品排序
        sortLayout = (LinearLayout) findViewById(R.id.view_sort);
        commTv = (TextView) sortLayout.findViewById(R.id.comm);
        commTv.setOnClickListener(this);

        distanceTv = (TextView) sortLayout.findViewById(R.id.distance);
        distanceTv.setOnClickListener(this);
        //美文不需要定位
        if("美文".equals(getIntent().getStringExtra("key"))){
            distanceTv.setVisibility(View.GONE);
        }else{
            distanceTv.setVisibility(View.VISIBLE);
        }
        saleLayout = (LinearLayout) sortLayout.findViewById(R.id.sale);
        saleLayout.setOnClickListener(this);
        saleTv = (TextView) sortLayout.findViewById(R.id.sale_tv);
        saleUpArrow = (ImageView) sortLayout.findViewById(R.id.sale_shl);
        saleDownArrow = (ImageView) sortLayout.findViewById(R.id.sale_xl);

        priceLayout = (LinearLayout) sortLayout.findViewById(R.id.price);
        priceLayout.setOnClickListener(this);
        priceTv = (TextView) sortLayout.findViewById(R.id.price_tv);
        priceUpArrow = (ImageView) sortLayout.findViewById(R.id.price_shl);
        priceDownArrow = (ImageView) sortLayout.findViewById(R.id.price_xl);

        switchView = (ImageView) findViewById(R.id.swtich);
        switchView.setOnClickListener(this);

        TextView reset = (TextView) filterView.findViewById(R.id.reset);
        reset.setOnClickListener(this);

        TextView confirm = (TextView) filterView.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);

        // The four tabs: each sets tags to a fixed value through applyTags and marks itself with
        // selectFilterTab; the first uses an empty value.
        findViewById(R.id.rl1).setOnClickListener(this);
        findViewById(R.id.rl2).setOnClickListener(this);
        findViewById(R.id.rl3).setOnClickListener(this);
        findViewById(R.id.rl4).setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listview);
        couponTv = (TextView) findViewById(R.id.coupon_tv);
        couponTv.setOnClickListener(this);

        initTagList();
        allTv = (TextView) findViewById(R.id.tv1);
        foodTv = (TextView) findViewById(R.id.tv2);
        travelTv = (TextView) findViewById(R.id.tv3);
        goodsTv = (TextView) findViewById(R.id.tv4);
        allLine = findViewById(R.id.view1);
        foodLine = findViewById(R.id.view2);
        travelLine = findViewById(R.id.view3);
        goodsLine = findViewById(R.id.view4);

        // A "tags" extra equal to one of the tab values selects that tab and copies the value into
        // tags before the first load; for example "52" selects the third tab.
        if (initialTags.equals("11")) {
            tags = "11";
            selectFilterTab(foodTv, foodLine);
        } else if (initialTags.equals("52")) {
            tags = "52";
            selectFilterTab(travelTv, travelLine);
        } else if (initialTags.equals("436,8")) {
            tags = "436,8";
            selectFilterTab(goodsTv, goodsLine);
        }
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // With auto load-more off, the next page is requested only by an explicit pull-up at the
        // bottom of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        initRefresh();
        // Runs the first load; for goods it also switches from the starting grid flag to the list
        // adapter.
        toggleListMode();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        // Articles open the article detail screen with the article id; goods open the goods detail
        // screen with the key and the item id. Both use a plain startActivity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                //美文跳转文章详情页
                if ("美文".equals(getIntent().getStringExtra("key"))) {
                    Intent intent = new Intent(ArticalActivity.this, ArticalDetailsActivity2.class);
                    intent.putExtra("item_id", goodsList.get(i).getArticle_id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ArticalActivity.this, GoodsDetailsActivity.class);
                    intent.putExtra("key", getIntent().getStringExtra("key"));
                    // The position indexes goodsList directly: the footer row can't be selected.
                    intent.putExtra("item_id", goodsList.get(i).getItem_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Both handlers close their header or footer after a fixed 500 ms, independent of when the
     * response arrives.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                page = 1;
                // The list is emptied first so old rows go away. toggleListMode then reloads page
                // 1, and for goods it also flips gridMode, so each pull-to-refresh on goods swaps
                // between the grid and list adapters.
                goodsList.clear();
                toggleListMode();
                refreshLayout.setEnableRefresh(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(500);
                // page is raised before the request: with page 1 shown, a pull-up sends page 2,
                // and showGoods appends because page is no longer 1.
                page++;
                if("美文".equals(getIntent().getStringExtra("key"))){
                    loadList(1);
                }else{
                    loadList(0);
                }
            }
        });
    }

    /**
     * Resets to page 1 and loads. For articles it builds a new ArticleListAdapter whose callback
     * opens the share dialog with the item's short title, article title and H5 url. For goods it
     * flips gridMode and attaches the matching adapter, creating each adapter once and reusing it.
     */
    private void toggleListMode() {
        page = 1;
        if ("美文".equals(getIntent().getStringExtra("key"))) {
            allTv.setText("全部");
            foodTv.setText("餐饮");
            travelTv.setText("度假");
            goodsTv.setText("好物");
            switchView.setVisibility(View.GONE);
            articleAdapter = new ArticleListAdapter(this, 0, new ArticleListAdapter.OnArticleClickListener() {
                @Override
                public void onArticleClick(GoodsItemBean item) {
                    showShareDialog(item.getShort_title(), item.getArticle_title(), item.getH5_url());
                }
            });
            loadList(1);
            listView.setAdapter(articleAdapter);
        } else { //商品
            switchView.setVisibility(View.VISIBLE);
            // gridMode true means the grid is showing, so this branch switches to
            // GoodsOtherAdapter.
            if (gridMode) {
                gridMode = false;
                switchView.setImageResource(R.drawable.liebiaoqiehuan);
                if (listAdapter == null) {
                    listAdapter = new GoodsOtherAdapter(this);
                }
                listView.setAdapter(listAdapter);
                // A pending isLocation request replaces the direct load: locating starts and the
                // location callback does the reload. Otherwise a pending isSale sets the
                // descending sales sort by hand before loading, after highlightSort has reset the
                // arrows.
                if(StringUtils.isNotEmpty(isLocation)){
                    Log.i("lmq","点击定位："+ DateFormatUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                    startLocating();
                    highlightSort(distanceTv);
                    isLocation ="";
                }else{
                    if(StringUtils.isNotEmpty(isSale)){
                        presenter.setFlag(false);
                        highlightSort(saleTv);
                        saleAsc = false;
                        sortKey = "sales_desc";
                        saleDownArrow.setImageResource(R.drawable.xiala_xuanzhong);
                    }
                    loadList(0);
                    isSale ="";
                }

            } else {
                // Same steps as the list branch, with CollectAdapter attached instead.
                gridMode = true;
                switchView.setImageResource(R.drawable.qiehuan);
                if (gridAdapter == null) {
                    gridAdapter = new CollectAdapter(this);
                }
                listView.setAdapter(gridAdapter);
                if(StringUtils.isNotEmpty(isLocation)){
                    Log.i("lmq","点击定位："+ DateFormatUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                    startLocating();
                    highlightSort(distanceTv);
                    isLocation ="";
                }else{
                    if(StringUtils.isNotEmpty(isSale)){
                        presenter.setFlag(false);
                        highlightSort(saleTv);
                        saleAsc = false;
                        sortKey = "sales_desc";
                        saleDownArrow.setImageResource(R.drawable.xiala_xuanzhong);
                    }
                    loadList(0);
                    isSale ="";
                }

            }
        }
    }

    /**
     * Used after a sort change: requests page 1 with the current filter fields and scrolls the
     * list back to the top.
     */
    private void reloadFirstPage() {
        page = 1;
        if ("美文".equals(getIntent().getStringExtra("key"))) {
            loadList(1);
        } else {
            loadList(0);
        }
        listView.smoothScrollToPosition(0);
    }

    /**
     * The chip row scrolls horizontally and is hidden while no tag is selected; selectedTags is
     * empty at startup, so the row starts hidden. applyFilter later rebuilds this adapter the same
     * way.
     */
    private void initTagList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(manager);
        tagAdapter = new PhotoChoiceAdapter(this, null, false);
        tagAdapter.setListener(this);
        tagAdapter.replaceData(selectedTags);
        if (selectedTags.size() > 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }
        tagRecyclerView.setAdapter(tagAdapter);
    }

    /**
     * Sets all four sort labels to grey and all four arrows to their plain images, then colours
     * only the given label. Callers that show a direction must set the selected arrow after this
     * call, or it would be reset.
     */
    private void highlightSort(TextView view) {
        commTv.setTextColor(getResources().getColor(R.color.black_999));
        distanceTv.setTextColor(getResources().getColor(R.color.black_999));
        saleTv.setTextColor(getResources().getColor(R.color.black_999));
        priceTv.setTextColor(getResources().getColor(R.color.black_999));
        saleUpArrow.setImageResource(R.drawable.shangla);
        saleDownArrow.setImageResource(R.mipmap.xiala_goods);
        priceUpArrow.setImageResource(R.drawable.shangla);
        priceDownArrow.setImageResource(R.mipmap.xiala_goods);
        view.setTextColor(getResources().getColor(R.color.bg_main));
    }

    /**
     * Handles every registered click; an exception from any branch is printed and not rethrown.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.comm:
                    // Every manual sort clears the presenter's flag, which only a successful
                    // location result sets to true.
                    presenter.setFlag(false);
                    highlightSort(commTv);
                    sortKey = "";
                    priceAsc = false;
                    saleAsc = false;
                    reloadFirstPage();
                    break;
                case R.id.distance:
                    Log.i("lmq","点击定位："+ DateFormatUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                    // Tapping distance only starts locating; the reload happens in the location
                    // callback through selectDistanceSort.
                    startLocating();
                    highlightSort(distanceTv);
                    break;
                case R.id.sale:
                    presenter.setFlag(false);
                    highlightSort(saleTv);
                    // saleAsc starts false, so the first tap sends "sales_asc" with the up arrow,
                    // the next tap sends "sales_desc" with the down arrow, and so on. Price
                    // alternates the same way on its own flag.
                    if (saleAsc) {
                        saleAsc = false;
                        sortKey = "sales_desc";
                        saleDownArrow.setImageResource(R.drawable.xiala_xuanzhong);
                    } else {
                        saleAsc = true;
                        sortKey = "sales_asc";
                        saleUpArrow.setImageResource(R.drawable.shangla_xuanzhong);
                    }
                    reloadFirstPage();
                    break;
                case R.id.price:
                    presenter.setFlag(false);
                    highlightSort(priceTv);
                    if (priceAsc) {
                        priceAsc = false;
                        sortKey = "price_desc";
                        priceDownArrow.setImageResource(R.drawable.xiala_xuanzhong);
                    } else {
                        priceAsc = true;
                        sortKey = "price_asc";
                        priceUpArrow.setImageResource(R.drawable.shangla_xuanzhong);
                    }
                    reloadFirstPage();
                    break;
                case R.id.swtich:
                    toggleListMode();
                    break;
                // Reset and the first tab both call applyTags with an empty tag, which clears
                // category selections and reloads.
                case R.id.reset:
                    applyTags("", getIntent().getStringExtra("key"));
                    break;
                case R.id.confirm:
                    // Confirm rebuilds the filter strings from the drawer flags and reloads page
                    // 1.
                    applyFilter(1);
                    break;
                case R.id.rl1:
                    applyTags("", getIntent().getStringExtra("key"));
                    selectFilterTab(allTv, allLine);
                    break;
                case R.id.rl2:
                    applyTags("11", getIntent().getStringExtra("key"));
                    selectFilterTab(foodTv, foodLine);
                    break;
                case R.id.rl3:
                    applyTags("52", getIntent().getStringExtra("key"));
                    selectFilterTab(travelTv, travelLine);
                    break;
                case R.id.rl4:
                    applyTags("436,8", getIntent().getStringExtra("key"));
                    selectFilterTab(goodsTv, goodsLine);
                    break;
                case R.id.coupon_tv:
                    // Drops the coupon filter and reloads page 1; the banner hides when the next
                    // goods page arrives with an empty couponCode.
                    couponCode = "";
                    page = 1;
                    if ("美文".equals(getIntent().getStringExtra("key"))) {
                        loadList(1);
                    } else {
                        loadList(0);
                    }
                    break;
                default:
                    break;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择图文分类
    public void selectFilterTab(TextView tv, View line) {
        allTv.setTextColor(getResources().getColor(R.color.black_666));
        allLine.setVisibility(View.GONE);
        foodTv.setTextColor(getResources().getColor(R.color.black_666));
        foodLine.setVisibility(View.GONE);
        travelTv.setTextColor(getResources().getColor(R.color.black_666));
        travelLine.setVisibility(View.GONE);
        goodsTv.setTextColor(getResources().getColor(R.color.black_666));
        goodsLine.setVisibility(View.GONE);
        tv.setTextColor(getResources().getColor(R.color.bg_main));
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Expects parentPos and childPos in the bundle, with childPos -1 for a tap on the group
     * header. Any tap sets the group's flag to 1, and a child tap toggles that child between 0 and
     * 1. Nothing loads until confirm.
     */
    @Override
    public void onChildClick(Bundle bundle) {
        int parentPos = bundle.getInt("parentPos");
        int childPos = bundle.getInt("childPos");
        categories.get(parentPos).setFlag(1);
        if (-1 != childPos) {
            if (childLists.get(parentPos).get(childPos).getFlag() == 0) {
                childLists.get(parentPos).get(childPos).setFlag(1);
            } else {
                childLists.get(parentPos).get(childPos).setFlag(0);
            }
        }
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Scans every child of every group for the id, so all children sharing that id are changed. A
     * flag of 1 clears each match and any other value sets it; then applyFilter(1) rebuilds the
     * filters and reloads page 1.
     */
    public void selectTag(String id, int flag) {
        if (categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                for (int j = 0; j < childLists.get(i).size(); j++) {
                    if (childLists.get(i).get(j).getId().equals(id)) {
                        categories.get(i).setFlag(1);
                        if (-1 != j) {
                            if (flag == 1) {
                                childLists.get(i).get(j).setFlag(0);
                            } else {
                                childLists.get(i).get(j).setFlag(1);
                            }
                        }
                    }
                }
            }
        }
        filterAdapter.notifyDataSetChanged();
        applyFilter(1);
    }

    /**
     * Clears the child flags in every group, labels included; group flags stay as they are.
     */
    public void clearChildFlags() {
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < childLists.get(i).size(); j++) {
                childLists.get(i).get(j).setFlag(0);
            }
        }
    }

    /**
     * Keeps the "label" group's selections. Groups whose id is null are skipped as well, since the
     * check needs a non-null id.
     */
    public void clearFlagsExceptLabel() {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId() != null && !categories.get(i).getId().equals("label")) {
                for (int j = 0; j < childLists.get(i).size(); j++) {
                    childLists.get(i).get(j).setFlag(0);
                }
            }
        }
    }

    /**
     * A tap on a chip passes flag 1, so selectTag deselects that tag and reloads.
     */
    @Override
    public void onPhotoClick(String id, int position) {
        selectTag(id, 1);
    }

    /**
     * Rebuilds the request filters from the flags. Names of selected "label" children are joined
     * with commas into label, and ids of selected children in other groups into categoryIds. For
     * example, labels named A and B plus categories with ids 3 and 7 give label "A,B" and
     * categoryIds "3,7". tags is cleared as well, so a tab value doesn't survive a drawer confirm.
     * An isReload of 1 also resets page and loads; 0 only updates the chips and closes the drawer.
     */
    public void applyFilter(int isReload) {
        selectedTags.clear();
        labelTags.clear();
        tags = "";
        categoryIds = "";
        label = "";
        for (int i = 0; i < categories.size(); i++) {
            if (StringUtils.isNotEmpty(categories.get(i).getId()) && categories.get(i).getId().equals("label")) {
                for (int j = 0; j < childLists.get(i).size(); j++) {
                    if (1 == childLists.get(i).get(j).getFlag()) {
                        selectedTags.add(childLists.get(i).get(j));
                        labelTags.add(childLists.get(i).get(j));
                        if (StringUtils.isNotEmpty(label)) {
                            label += "," + childLists.get(i).get(j).getName();
                        } else {
                            label += childLists.get(i).get(j).getName();
                        }
                    }
                }
            } else {
                for (int j = 0; j < childLists.get(i).size(); j++) {
                    if (1 == childLists.get(i).get(j).getFlag()) {
                        selectedTags.add(childLists.get(i).get(j));
                        // categoryIds is empty before its first id, so no leading comma is
                        // written; label follows the same rule through isNotEmpty.
                        if (categoryIds.length() < 1) {
                            categoryIds += childLists.get(i).get(j).getId();
                        } else {
                            categoryIds += "," + childLists.get(i).get(j).getId();
                        }
                    }
                }
            }
        }
        // A new chip adapter replaces the old one on each call, so the row shows exactly the
        // rebuilt selectedTags.
        tagAdapter = new PhotoChoiceAdapter(this, null, false);
        tagAdapter.setListener(this);
        tagAdapter.replaceData(selectedTags);
        if (selectedTags.size() > 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }
        tagRecyclerView.setAdapter(tagAdapter);
        drawerLayout.closeDrawers();
        if (isReload == 1) {
            page = 1;
            if("美文".equals(getIntent().getStringExtra("key"))){
                loadList(1);
            }else{
                loadList(0);
            }
        }
    }

    /**
     * Creates the WeChat API and registers the app id that shareToWx sends through; onStop
     * unregisters it.
     */
    public void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Leaving the screen also stops any location request still running.
     */
    @Override
    protected void onStop() {
        super.onStop();
        wxApi.unregisterApp();
        stopLocating();
    }

    /**
     * Any previous dialog is dismissed first, so only one is open. The chat option sends type 1
     * and the timeline option sends type 2; only the chat path catches exceptions. The dialog
     * appears at the bottom, anchored on navView.
     */
    public void showShareDialog(final String title, final String content, final String url) {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = new ShareDialog(this, 1);
        shareDialog.setOnSessionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    shareToWx(1, title, content, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareDialog.setOnTimelineClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWx(2, title, content, url);
            }
        });
        shareDialog.showAtLocation(navView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Maps type 1 to scene 0 and type 2 to scene 1, the WeChat SDK's chat-session and timeline
     * scenes; any other type keeps scene 0. Builds a webpage message whose thumbnail is the app
     * logo scaled to 115 by 115 pixels.
     */
    private void shareToWx(int type, String title, String content, String url) {
        int scene = 0;
        switch (type) {
            case 1:
                scene = 0;
                break;
            case 2:
                scene = 1;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 115, 115, true);
        // The full-size logo is recycled once the scaled copy exists; only the scaled bitmap goes
        // to compressThumb.
        thumb.recycle();
        msg.thumbData = BitmapUtils.compressThumb(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes each transaction string different from earlier requests.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    /**
     * Used by the tabs and the reset button. For articles it clears the category selections but
     * keeps the labels and shows their chips; for goods it clears every child selection and hides
     * the chip row. Then it sets tags, clears categoryIds and reloads page 1, leaving label as it
     * was.
     */
    public void applyTags(String tag, String key) {
        selectedTags.clear();
        tagAdapter.reset();
        if (key.equals("美文")) {
            clearFlagsExceptLabel();
            selectedTags.addAll(labelTags);
            tagAdapter.replaceData(selectedTags);
        } else {
            tagRecyclerView.setVisibility(View.GONE);
            clearChildFlags();
        }
        filterAdapter.notifyDataSetChanged();
        tagAdapter.notifyDataSetChanged();
        tags = tag;
        categoryIds = "";
        page = 1;
        if ("美文".equals(getIntent().getStringExtra("key"))) {
            loadList(1);
        } else {
            loadList(0);
        }
    }

    /**
     * Returns true for every action, so the default keyboard handling never runs, even for actions
     * onSearchAction ignores.
     */
    private TextView.OnEditorActionListener createEditorListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                onSearchAction(actionId);
                return true;
            }
        };
    }

    /**
     * Takes the trimmed box text as the keyword; the other filters and the sort stay unchanged.
     */
    public void onSearchAction(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = searchEt.getText().toString().trim();
            page = 1;
            if ("美文".equals(getIntent().getStringExtra("key"))) {
                loadList(1);
            } else {
                loadList(0);
            }
        }
    }

    /**
     * @param type 1 加载文章列表，0 加载商品列表
     * @desc 加载商品列表或文章列表
     */
    private void loadList(int type) {
        // All request state is read from fields, so callers set the fields first and then call
        // this. page is sent as a string, and sortKey may still be null before any sort has been
        // chosen.
        presenter.loadGoods(type, tags, categoryIds, keyword, "" + page, sortKey, couponCode, label, isFlash);
    }

    @Override
    public void onErrorCode(int errorCode) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /**
     * Closes the loading indicator, shows the error text and passes it to the base class's token
     * error handler.
     */
    @Override
    public void showError(String error) {
        dismissLoading();
        showToast(error);
        handleTokenError(this, error);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The coupon banner applies only to goods results. Its prefix "以下商品可使用" is 7 characters long,
     * so the span from index 7 to the end colours the coupon name and the trailing space.
     */
    @Override
    public void showGoods(int type, GoodsBean goodsBean) {
        //商品列表
        if (type == 0) {
            if (!couponCode.equals("")) {
                couponTv.setVisibility(View.VISIBLE);
                // Puts the close icon on the banner; tapping the banner clears the coupon filter.
                DrawableUtils.setDrawable(this, couponTv, R.mipmap.close, 40, 40, "r");

                String couponName = getIntent().getStringExtra("coupon_name");
                SpannableString spanString = new SpannableString("以下商品可使用" + couponName + " ");
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().
                        getColor(R.color.bg_main));
                spanString.setSpan(span, 7, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                couponTv.setText(spanString);
            } else {
                couponTv.setVisibility(View.GONE);
            }
        }
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshContent(listView);
        // A page-1 response starts a new list, so a new search or sort replaces the rows while
        // later pages append; for example, 10 rows plus a page 2 of 10 items gives 20 rows.
        if (1 == page) {
            goodsList = new ArrayList<>();
        }
        for (int i = 0; i < goodsBean.getData().size(); i++) {
            goodsList.add(goodsBean.getData().get(i));
        }
        //列表判断如果当前为商品列表
        if (type == 0) {
            // Goods go to the adapter for the current gridMode and articles to articleAdapter;
            // each assumes toggleListMode has already created it.
            if (gridMode) {
                gridAdapter.setItems(goodsList);
                gridAdapter.notifyDataSetChanged();
            } else {
                listAdapter.setItems(goodsList);
                listAdapter.notifyDataSetChanged();
            }
        } else {
            articleAdapter.setItems(goodsList);
            articleAdapter.notifyDataSetChanged();
        }
        // When no rows remain, the list is swapped for the empty layout, whose text names the
        // "key" extra.
        if (goodsList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTv.setText("没有找到"+getIntent().getStringExtra("key")+"~");
        }
        // A page of fewer than 10 items is taken as the last page. The footer is added once, as a
        // row that can't be selected, and load-more is turned off.
        if (goodsBean.getData().size() < 10) {
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView, null, false);
            }
            refreshLayout.setEnableLoadMore(false);
        } else {
            // A page of 10 or more items removes the footer and turns load-more back on; if the
            // next page then comes back empty, the footer appears and the rows already loaded
            // stay.
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Builds a group with id "label" from the response's data array and appends it last. A child
     * whose name equals key starts selected, so a label passed in is preselected. The drawer
     * adapter is created here for articles, and applyFilter(0) turns that preselection into the
     * label field and a chip without loading; it also clears tags.
     */
    @Override
    public void showGoodsResult(String result,String key) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getBoolean("result")) {
                PhotoArtParentModel category = new PhotoArtParentModel();
                category.setName("美文标签");
                category.setId("label");
                JSONArray list = json.getJSONArray("data");
                List<PhotoModel> photoList;
                // An empty data array still adds an empty child list, so categories and childLists
                // stay index-aligned.
                if (list != null && list.length() != 0) {
                    photoList = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject object = list.getJSONObject(i);
                        PhotoModel photo = new PhotoModel();
                        photo.setId(object.getString("id"));
                        photo.setName(object.getString("name"));
                        if(key.equals(photo.getName())){
                              photo.setFlag(1);
                        }
                        photoList.add(photo);
                    }
                    category.setNames(photoList);
                    childLists.add(photoList);
                } else {
                    photoList = new ArrayList<>();
                    childLists.add(photoList);
                    category.setNames(photoList);
                }
                categories.add(category);

                filterAdapter = new PhotoGroupAdapter(this, categories, childLists);
                filterListView.setAdapter(filterAdapter);
                filterAdapter.setListener(this);
                applyFilter(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a "全部商品" group first, with flag 1 and no children, then one group per category whose
     * children come from its "child" entries. For articles the drawer adapter waits for the label
     * group, and the intent's label is passed to loadLabels; for goods the adapter is built here.
     */
    @Override
    public void showAddResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.getBoolean("result")) {
                JSONArray list = json.getJSONArray("data");

                PhotoArtParentModel childCat = new PhotoArtParentModel();
                childCat.setName("全部商品");
                childCat.setFlag(1);
                childCat.setNames(new ArrayList<PhotoModel>());
                categories.add(childCat);
                List<PhotoModel> allGoodsChildren = new ArrayList<>();
                childLists.add(allGoodsChildren);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject object = list.getJSONObject(i);
                    PhotoArtParentModel category = new PhotoArtParentModel();
                    category.setName(object.getString("category_name"));
                    category.setId(object.getString("category_id"));
                    // org.json's getJSONArray throws when "child" is missing, which ends the loop
                    // and sends the parse to the catch below.
                    JSONArray photoModelList = object.getJSONArray("child");
                    if (photoModelList != null && photoModelList.length() != 0) {
                        List<PhotoModel> photoList = new ArrayList<>();
                        for (int j = 0; j < photoModelList.length(); j++) {
                            JSONObject obj = photoModelList.getJSONObject(j);
                            PhotoModel photo = new PhotoModel();
                            photo.setId(obj.getString("category_id"));
                            photo.setName(obj.getString("category_name"));
                            photoList.add(photo);
                        }
                        category.setNames(photoList);
                        childLists.add(photoList);
                    } else {
                        List<PhotoModel> photoList = new ArrayList<>();
                        childLists.add(photoList);
                        category.setNames(photoList);
                    }
                    categories.add(category);
                }
                if ("美文".equals(getIntent().getStringExtra("key"))) {
                    if(getIntent().getStringExtra("label") != null){
                        label = getIntent().getStringExtra("label");
                        presenter.loadLabels(label);
                    }else{
                        presenter.loadLabels("");
                    }
                } else {
                    filterAdapter = new PhotoGroupAdapter(this, categories, childLists);
                    filterListView.setAdapter(filterAdapter);
                    filterAdapter.setListener(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a like or collection change reported by a detail screen to the matching row without
     * reloading. Each extra is read in its own try, so a null data intent leaves the defaults "",
     * false and 0. Result 1 matches article_id and adds praise_num to the praise count; result 2
     * matches item_id and adds it to the collection number. Only the first match changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (goodsList == null || goodsList.size() < 1) {
            return;
        }
        String itemId = "";
        try {
            itemId = data.getStringExtra("item_id");
        } catch (Exception e) {

        }
        boolean ispraise = false;
        try {
            ispraise = data.getBooleanExtra("ispraise", false);
        } catch (Exception e) {

        }
        int praiseNum = 0;
        try {
            praiseNum = data.getIntExtra("praise_num", 0);
        } catch (Exception e) {

        }
        if (resultCode == 1) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getArticle_id().equals(itemId)) {
                    goodsList.get(i).setPraise(ispraise);
                    goodsList.get(i).setArticle_praise_count(goodsList.get(i).getArticle_praise_count() + praiseNum);
                    break;
                }
            }
        }
        if (resultCode == 2) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getItem_id().equals(itemId)) {
                    goodsList.get(i).setPraise(ispraise);
                    // collection_number is held as a string, so it is parsed, added to and turned
                    // back into text; for example, "12" with praise_num -1 becomes "11".
                    goodsList.get(i).setCollection_number(Integer.valueOf(goodsList.get(i).getCollection_number()) + praiseNum + "");
                    break;
                }
            }
        }
        // Each adapter that exists is refreshed, since any of them may hold goodsList, though only
        // one is attached.
        if (articleAdapter != null) {
            articleAdapter.notifyDataSetChanged();
        }
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }

    }
    @Override
    protected void onDestroy() {
        // The location client is released only here; onStop merely stops it.
        super.onDestroy();
        releaseLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // The option is kept in a field because startLocating adjusts it and applies it again
        // before each start.
        locationOption = buildLocationOption();
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }
    /**
     * 配置定位参数
     */
    private AMapLocationClientOption buildLocationOption() {
        // Defaults: high-accuracy continuous locating every 2000 ms with a 3000 ms request
        // timeout, address data, Wi-Fi scan and cache on, sensors off. The protocol is set through
        // a static method, so it isn't limited to this option object.
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否GPS优先
        locationOption.setGpsFirst(false);
        // 设置定位请求超时时间
        locationOption.setHttpTimeOut(3000L);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000L);
        // 设置是否返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // Continuous mode makes the callback run repeatedly; selectDistanceSort stops the client
        // after the first result.
        locationOption.setOnceLocationLatest(false);
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否使用传感器
        locationOption.setSensorEnable(false);
        // 设置是否开启WIFI扫描
        locationOption.setWifiScan(true);
        // 设置是否开启定位缓存机制
        locationOption.setLocationCacheEnable(true);
        // 设置逆地理信息的语言
        locationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);

        return locationOption;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            Log.i("lmq","定位监听："+ DateFormatUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if(loc.getErrorCode() == 0){
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");
                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    Log.i("lmq1"," 地址："+loc.getLongitude()+"=="+loc.getLatitude());
                    // The coordinates are written before selectDistanceSort starts the reload.
                    SharedPrefsHelper.getInstance(ArticalActivity.this).putString("goods_lng",loc.getLongitude()+"");//经度
                    SharedPrefsHelper.getInstance(ArticalActivity.this).putString("goods_lat",loc.getLatitude()+"");//纬度
                    presenter.setFlag(true);
                    selectDistanceSort();
                }else{
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                    Log.i("lmq1"," 定位失败："+sb.toString());
                    presenter.setFlag(false);
                    // A failed request still reloads page 1 with distance highlighted, but with
                    // the presenter flag false.
                    selectDistanceSort();
                    showToast("位置信息是不可用的");
                }

                // The quality report and callback time are appended to sb after both result
                // branches have run.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启":"关闭").append("\n");
                sb.append("* GPS状态：").append(gpsStatusText(loc.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");

                //定位之后的回调时间
                sb.append("回调时间: " + DateFormatUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss") + "\n");
            } else {
                stopLocating();
                Log.i("lmq1"," 定位失败，loc is null");
            }
        }

    };

    /**
     * 获取GPS状态的字符串
     *
     * @param statusCode GPS状态码
     */
    private String gpsStatusText(int statusCode){
        // Maps GPS status codes 0 to 4 to messages; any other code gives an empty string.
        String text = "";
        switch (statusCode){
            case 0:
                text = "GPS状态正常";
                break;
            case 1:
                text = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                text = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                text = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                text = "没有GPS定位权限，建议开启gps定位权限";
                break;
            default:
                break;
        }
        return text;
    }

    //定位完成后按距离排序并重新加载
    public void selectDistanceSort() {
        // Sends sortKey "" like the comprehensive sort, so the two differ only by the presenter
        // flag the location callback sets. Stopping the client afterwards makes one callback cause
        // one reload.
        highlightSort(distanceTv);
        sortKey = "";
        priceAsc = false;
        saleAsc = false;
        reloadFirstPage();
        stopLocating();
    }
    /**
     * 开始定位
     */
    private void startLocating() {
        // configureLocation changes the stored option, so it is set on the client again just
        // before starting.
        Log.i("lmq","开始定位："+ DateFormatUtils.formatDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        // 设置定位参数
        configureLocation();
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 配置定位参数
     */
    private void configureLocation() {
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置是否GPS优先
        locationOption.setGpsFirst(true);
        // 设置是否开启定位缓存机制
        locationOption.setLocationCacheEnable(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // Unlike buildLocationOption, these overrides turn GPS-first on; the other values repeat
        // the defaults.
        locationOption.setOnceLocationLatest(false);
        // 设置是否使用传感器
        locationOption.setSensorEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        // 设置网络请求超时时间
        locationOption.setHttpTimeOut(3000);
    }

    /**
     * 停止定位
     */
    private void stopLocating() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void releaseLocation() {
        // Both fields are nulled after onDestroy, so a second call does nothing.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }
}
