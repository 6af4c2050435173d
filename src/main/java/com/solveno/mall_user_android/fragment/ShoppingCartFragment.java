/*
 * Shows the logged-in user's cart, tracks which rows are selected, and starts checkout through
 * CartPresenter. showCart fills the adapter and replaces cartItems. The adapter reports row taps
 * to onAction as a Bundle with "flag" and "position": the fragment either toggles selection
 * locally or asks the presenter to delete a row, change a quantity, or load spec options.
 * Presenter results come back through the CartView callbacks. onQuantityUpdated patches cartItems,
 * showCartResult fills the SkuDialog, and showCartSpecResult opens ConfirmOrderActivity. After
 * each change, updateSelection recomputes the total, the selected count and the select-all icon.
 * Checkout sends only one goods_type at a time, and a mixed selection is split through an edit
 * mode.
 */
package com.solveno.mall_user_android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.ConfirmOrderActivity;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.adapter.ShoppingCartAdapter;
import com.solveno.mall_user_android.bean.CartItemModel;
import com.solveno.mall_user_android.bean.FiltrateBean;
import com.solveno.mall_user_android.bean.SkuModel;
import com.solveno.mall_user_android.view.CartView;
import com.solveno.mall_user_android.presenter.CartPresenter;
import com.solveno.mall_user_android.utils.DecimalUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.widget.dialog.SkuDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingCartFragment extends BaseFragment implements ShoppingCartAdapter.OnCartActionListener,CartView {
    private ShoppingCartAdapter adapter;
    private CartPresenter presenter;
    private ListView listView;
    private RelativeLayout emptyLayout;
    private LinearLayout bottomBar;
    private View rootView;
    /**
     * Becomes true when checkout is pressed with selected rows of more than one goods_type. In
     * that mode the main button submits "VIRTUAL" rows and hexiaoButton submits "PHYSICAL" rows.
     * updateSelection turns it off again.
     */
    private boolean editMode;
    private SkuDialog skuDialog;
    TextView emptyText;
    TextView loginButton;
    /**
     * Replaced wholesale by showCart. Row position from the adapter indexes into this list, and a
     * row's flag is 1 when it is selected and 0 otherwise.
     */
    private List<CartItemModel> cartItems =new ArrayList<CartItemModel>();//本地选择的列表


    RelativeLayout selectAllLayout;
    ImageView selectAllIcon;
    TextView totalPrice;
    private TextView checkoutButton;
    private TextView hexiaoButton;
    /**
     * Recomputed by updateSelection. The select-all tap reads it to choose between clearing every
     * row and selecting every row.
     */
    private boolean allSelected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shopping_cart,null);
        initViews();
        // The presenter is created after initViews. It still exists before onResume calls
        // refreshCart, which is the first place presenter.loadCart is reached.
        presenter=new CartPresenter(getActivity(),this);
        return rootView;
    }

    private void initViews() {
        initTitleBar(rootView,0,null,"购物车","",0,null);
        skuDialog = new SkuDialog(context);
        checkoutButton =(TextView)rootView.findViewById(R.id.balance);
        checkoutButton.setOnClickListener(this);
        hexiaoButton = (TextView)rootView.findViewById(R.id.hexiao);
        hexiaoButton.setOnClickListener(this);
        listView=(ListView)rootView.findViewById(R.id.listview);
        selectAllIcon =(ImageView) rootView.findViewById(R.id.img);
        selectAllLayout = (RelativeLayout)rootView.findViewById(R.id.img_rl);
        selectAllLayout.setOnClickListener(this);
        totalPrice = (TextView)rootView.findViewById(R.id.price_totle);
        initAdapter();
        emptyLayout = (RelativeLayout)rootView.findViewById(R.id.no_data);
        emptyLayout.setVisibility(View.GONE);
        emptyText = (TextView)rootView.findViewById(R.id.no_data_tv);
        loginButton =(TextView)rootView.findViewById(R.id.home_tv);
        boolean isLogin = SharedPrefsHelper.getInstance(context).getBoolean("is_login", false);
        // When logged out, the empty view shows a login prompt. showCart later overwrites these
        // texts with the empty-cart wording.
        if (!isLogin) {
            emptyText.setText("您尚未登录～");
            loginButton.setText("去登录～");
        }
        loginButton.setOnClickListener(this);
        bottomBar = (LinearLayout)rootView.findViewById(R.id.ll);
    }
    //显示商品详情
    private void showSkuDialog(final int position) {
        // Asks the presenter for the row's spec options using its item id and sku identifier
        // before the dialog opens. showCartResult is the callback that loads such options into the
        // dialog.
        presenter.updateCartQuantity(cartItems.get(position).getItem_id(),cartItems.get(position).getSku_identifier());
        skuDialog.setItem(cartItems.get(position));
        // Not cancelable, so the dialog closes only through its two buttons.
        skuDialog.buildForCartItem().setCancelable(false).setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the chosen sku is the row's own sku, only the quantity is sent through
                // updateCart. Otherwise addCartItem gets the old and the new sku id with the
                // chosen quantity.
                if(cartItems.get(position).getSku_id().equals(skuDialog.getSkuId())){
                    presenter.updateCart(3, position,cartItems.get(position).getSku_id(), Integer.valueOf(skuDialog.getQuantity()), 4);
                }else {
                    presenter.addCartItem(cartItems.get(position).getSku_id(),skuDialog.getSkuId(),skuDialog.getQuantity());
                }
                skuDialog.dismiss();
            }
        }).setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuDialog.dismiss();
            }
        }).show();
    }
    //初始化列表
    private void initAdapter() {
        adapter=new ShoppingCartAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any exception while handling a click is caught and dropped, so that click simply has no
        // effect.
        try {
            switch (v.getId()) {
                case R.id.balance://结算或者进入核销编辑模式
                    // flag ends true when every selected row shares the goods_type of the first
                    // selected row. For example, rows A and B both "PHYSICAL" submit "PHYSICAL" at
                    // once, while "PHYSICAL" with "VIRTUAL" gives false. If rows exist but none is
                    // selected, goodsType stays "" and flag is true, so submitOrder finds no match
                    // and shows its toast.
                    boolean flag = false;
                    String goodsType = "";
                    if (cartItems.size() > 0) {
                        for (int i = 0; i < cartItems.size(); i++) {
                            if (cartItems.get(i).getFlag() == 1) {
                                goodsType = cartItems.get(i).getGoods_type();
                                break;
                            }
                        }
                        flag = true;
                        for (int i = 0; i < cartItems.size(); i++) {
                            if (cartItems.get(i).getFlag() == 1) {
                                if (!cartItems.get(i).getGoods_type().equals(goodsType)) {
                                    flag = false;
                                    break;
                                }
                            }
                        }
                    }
                    //如果是相同的商品，直接结算，如果不是，就分别结算
                    if (flag) { //快递或者核销
                        submitOrder(goodsType);
                    } else {
                        //核销
                        if (editMode) {
                            editMode = false;
                            checkoutButton.setText("结算");
                            hexiaoButton.setVisibility(View.GONE);
                            //提交此次处理
                            submitOrder("VIRTUAL");
                        } else {
                            editMode = true;
                            checkoutButton.setText("结算核销类");
                            hexiaoButton.setVisibility(View.VISIBLE);
                            hexiaoButton.setText("结算快递类");
                        }
                    }
                    break;
                case R.id.hexiao://提交表单
                    // In edit mode this second button submits the "PHYSICAL" rows.
                    submitOrder("PHYSICAL");
                    break;
                case R.id.home_tv://首页
                    // The empty-view button goes to ArticalActivity when logged in and to
                    // LoginActivity otherwise, matching the texts set in initViews and showCart.
                    boolean isLogin = SharedPrefsHelper.getInstance(context).getBoolean("is_login", false);
                    if (isLogin) {
                        Intent intent = new Intent(getActivity(), ArticalActivity.class);
                        intent.putExtra("key", "商品");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.img_rl: //全选
                    if (allSelected) {
                        updateSelection(2);
                    } else {
                        updateSelection(1);
                    }
                    break;
                default:
                    break;
            }
        }catch ( Exception e){

        }
    }

    @Override
    public void onAction(Bundle data) {
        // Codes sent by the adapter: 0 toggles selection, 1 deletes, 2 decreases, 3 increases, and
        // 4 opens the spec dialog. position indexes cartItems.
        int flag = data.getInt("flag");
        int position = data.getInt("position");
        switch (flag){
            case 0://选择或者未选择
                if (cartItems.get(position).getFlag() == 0){
                    cartItems.get(position).setFlag(1);
                } else {
                    cartItems.get(position).setFlag(0);
                }
                updateSelection(0);//手动选择的情况
                break;
            case 1:
                // Deletion is sent with quantity -1. onQuantityUpdated treats flag 1 as a removal
                // of that row.
                presenter.updateCart(1,position,cartItems.get(position).getSku_id(),-1,1);
                break;
            case 2:
                int count = 0;
                // Sends one less than the current number. For example, 3 sends 2. At 1 it shows a
                // toast and sends nothing, and a number below 1 leaves count at 0, so 0 is sent.
                if (1 == cartItems.get(position).getNumber()){
                    showToast("商品最小数量为1");
                    break;
                } else if (1 < cartItems.get(position).getNumber()){
                    count = cartItems.get(position).getNumber() -1;
                }
                presenter.updateCart(2, position,cartItems.get(position).getSku_id(), count, 2);
                break;
            case 3:
                int  sub = 0;
                // At the stock the increase is refused and nothing is sent.
                if (cartItems.get(position).getSku_stock() > cartItems.get(position).getNumber()){
                    sub = cartItems.get(position).getNumber() + 1;
                } else {
                    showToast("该商品库存不足");
                    break;
                }
                presenter.updateCart(3, position,cartItems.get(position).getSku_id(), sub, 3);
                break;
            case 4:
                showSkuDialog(position);//点击规格弹出选择规格
                break;
            default:
                break;
        }
    }
     //flag 操作 dataPosition 下标 number 数量
    @Override
    public void onQuantityUpdated(int flag, int dataPosition, int number) {
        if (1 == flag){
            showToast("删除成功");
            cartItems.remove(dataPosition);
            if(cartItems.size()==0){
                //这里判断是否被删除完
                presenter.loadCart();
            }
        }else {
            cartItems.get(dataPosition).setNumber(number);
        }
        updateSelection(0);
    }

    //update seletion 界面更新信息  type 0 表示手动选择或者未选择  1 表示全选  2表示未选择
    private void updateSelection(int type) {
        int number = 0;
        double price = 0;
        for (int i = 0; i < cartItems.size(); i ++){
            if (1 == type) {
               // 全选
                cartItems.get(i).setFlag(1);
            } else if (2 == type) {
                //未选择
                cartItems.get(i).setFlag(0);
            }
            if (1 == cartItems.get(i).getFlag()){
                price += cartItems.get(i).getNumber() * cartItems.get(i).getSku_price();
                number++;
            }
        }

        // allSelected starts true and the icon shows selected only when rows exist. The first
        // unselected row flips both back. With an empty list, allSelected stays true and the icon
        // is left as it was.
        allSelected = true;
        if (cartItems.size() > 0) {
            selectAllIcon.setBackgroundResource(R.mipmap.xuanzhong);
        }

        for (int i = 0; i < cartItems.size(); i ++){
            if (cartItems.get(i).getFlag() == 0){
                allSelected = false;
                selectAllIcon.setBackgroundResource(R.mipmap.weixuanzhong);
                break;
            }
        }
        totalPrice.setText("合计：¥ " + DecimalUtils.formatTwoDecimals(price));
        hexiaoButton.setVisibility(View.GONE);
        editMode = false;
        checkoutButton.setText("结算(" + number + ")");
        adapter.notifyDataSetChanged();
    }

    /**
     * params maps each matching sku_id to its quantity as a string, and is sent as JSON in HashMap
     * order. skuId joins the same ids with a trailing comma. For example, skus 12 (qty 2) and 15
     * (qty 1) give {"12":"2","15":"1"} and "12,15,". A repeated sku_id overwrites its map entry
     * but is appended twice to skuId.
     */
    void submitOrder(String goodsType){
        Map params = new HashMap<String, Object>();
        String skuId = "";
        if (cartItems.size()>0) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).getFlag() == 1 && cartItems.get(i).getGoods_type().equals(goodsType)) {
                    params.put(cartItems.get(i).getSku_id(), cartItems.get(i).getNumber()+"");
                    skuId=skuId+cartItems.get(i).getSku_id()+",";
                }
            }

        }
        if(params.size()<1){
            showToast("请选择要结算的商品");
        }else {
            presenter.checkOrder(skuId,new Gson().toJson(params),"",goodsType,"");
        }
    }

    @Override
    public void onErrorCode(int code) {
        showRefreshLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        dismissLoading();
        showToast(msg);
        handleTokenError(context,msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes. onHiddenChanged covers fragments shown again
        // via show/hide, where onResume does not run.
        refreshCart();
        //加载购物车列表
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshCart();
        }
    }

    @Override
    public void showCart(List<CartItemModel> items) {
        if(items.size()>0){
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyText.setText("购物车还没有商品～");
            loginButton.setText("去逛逛～");
            bottomBar.setVisibility(View.GONE);
        }
        // The reply list becomes the local list, so selection flags now come from the returned
        // models. Totals are not recomputed here.
        cartItems=items;
        dismissLoading();
    }

    /**
     * When logged in, it requests the cart, then updateSelection(2) clears every flag on the list
     * held at that moment and resets the totals. When logged out, it only shows the empty view.
     */
    public void refreshCart(){
        boolean isLogin = SharedPrefsHelper.getInstance(context).getBoolean("is_login", false);
        if (isLogin){
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            presenter.loadCart();
            updateSelection(2);
            bottomBar.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCartResult(String message, String skuIdentifier) {
        // Each key of data.sku_values becomes one spec group, with its values as children. A child
        // is marked selected when skuIdentifier contains its value as a substring, so "L" is
        // marked when the identifier holds "XL". Each data.sku entry is parsed into a SkuModel.
        // Nothing is set on the dialog when "result" is false or parsing throws.
        List<FiltrateBean> filtrates = new ArrayList<>();
         try {
                 JSONObject skuValuesJson = new JSONObject(message);
                 if (skuValuesJson.getBoolean("result")) {
                JSONObject dataJson = skuValuesJson.getJSONObject("data");
                JSONObject skuValues = dataJson.getJSONObject("sku_values");
                JSONArray skus = dataJson.getJSONArray("sku");
                Iterator<String> keys = skuValues.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    FiltrateBean filtrate = new FiltrateBean();
                    filtrate.setTypeName(key);
                    JSONArray valueArry = skuValues.getJSONArray(key);
                    List<FiltrateBean.Children> cls = new ArrayList<>();
                    for (int i = 0; i < valueArry.length(); i++) {
                        FiltrateBean.Children cl = new FiltrateBean.Children();
                        cl.setValue(valueArry.getString(i));
                        if (skuIdentifier.contains(cl.getValue())) {
                            cl.setSelected(true);
                         }
                        cls.add(cl);
                        filtrate.setChildren(cls);
                     }
                    filtrates.add(filtrate);
                 }
                 List<SkuModel> list = new ArrayList<>();
                 if (null == skuDialog) {
                    skuDialog = new SkuDialog(context);
                }
                for (int i = 0; i < skus.length(); i++){
                Gson gson = new Gson();
                SkuModel sku = gson.fromJson(skus.get(i).toString(), SkuModel.class);
                list.add(sku);
                }
                skuDialog.setData(filtrates, list);
                }
                    } catch (Exception e) {
                        e.printStackTrace();
                  }
                   }

    @Override
    public void onCartCleared() {
        // After a successful change, the whole cart is reloaded and selection is cleared through
        // refreshCart.
        showToast("修改成功");
        refreshCart();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showCartSpecResult(String skuId, String skus, String goodsType) {
        // goodsType travels on as "paid_type", together with the sku id string and the skus JSON
        // built in submitOrder.
        Intent confirm = new Intent(context, ConfirmOrderActivity.class);
        Bundle data = new Bundle();
        data.putString("sku_id", skuId);
        data.putString("skus", skus);//购物车过来的时候是所有的id和数量
        data.putString("paid_type", goodsType);
        confirm.putExtras(data);
        startActivity(confirm);
    }
}
