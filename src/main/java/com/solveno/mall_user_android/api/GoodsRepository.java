/*
 * Queries the store catalogue: a filtered, paged goods or article listing, plus the category and
 * label lists. Every method sends a GET through HttpUtils with an OkGo callback. The callback
 * parses the body with Gson, passes the data from a success result to DataView.showData, sends the
 * server message or exception text to showError, and hides loading when the request is done.
 * loadCategories and loadLabels also keep the raw response JSON in fields that the two getters
 * return. Callers should therefore read getCategoryJson or getLabelJson only after the matching
 * load has converted a response.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.solveno.mall_user_android.constant.ApiCode;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.BaseListBean;
import com.solveno.mall_user_android.bean.GoodsBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.DataView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsRepository {
    private Context context;
    /**
     * GoodsBean from the last successful loadGoods call; null before then.
     */
    private GoodsBean goods;
    /**
     * Raw JSON bodies of the latest label and category responses; both start as empty strings, so
     * the getters return "" instead of null before any load.
     */
    private String labelJson;
    private String categoryJson;
    public GoodsRepository(Context context) {
        this.context=context;
        labelJson="";
        categoryJson="";
    }
    /**
     * type selects the listing: 0 queries products and adds couponId, and any other value queries
     * articles and adds label. locationSort is unboxed, so it must be non-null. pageIndex is
     * already a string and is sent as given.
     */
    public void loadGoods(int type,String catParent,String catChildren, String kw, String pageIndex, final String sort, String couponId, String label, Boolean locationSort, String isFlash, final DataView view){
        Map<String,String>data=new HashMap<>();
        data.put("cat_parent",catParent);
        data.put("cat_children",catChildren);
        data.put("kw",kw);
        data.put("page",pageIndex);
        // sort is sent only when non-empty. The cat_parent, cat_children, kw and page entries
        // above are always put, even when null or empty.
        if (StringUtils.isNotEmpty(sort)){
            data.put("sort",sort);
        }
        // Any non-empty isFlash becomes is_flash=1; the value of isFlash itself is not sent.
        if (StringUtils.isNotEmpty(isFlash)){
            data.put("is_flash","1");
        }
        // Location sorting adds the flag plus the coordinates last saved under goods_lng and
        // goods_lat in shared preferences.
        if (locationSort){
            data.put("location_sort","1");
            data.put("goods_lng", SharedPrefsHelper.getInstance(context).getString("goods_lng"));
            data.put("goods_lat",SharedPrefsHelper.getInstance(context).getString("goods_lat"));
        }
        String url="";
        // Example: type 1, empty sort, isFlash "x" and locationSort false send cat_parent,
        // cat_children, kw, page, is_flash=1 and label to the article list, with no sort and no
        // coupon_id.
        if (type==0) {
            url = "https://api.shop.example/api/store/app/v1/" + "product/list";
            data.put("coupon_id", couponId);
        }else{
            data.put("label",label);
            url="https://api.shop.example/api/store/app/v1/" + "article/list";
        }
        HttpUtils.requestGet(this.context, url,data , new AbsCallback<BaseBean<GoodsBean>>() {
            // converts the response body
            @Override
            public BaseBean<GoodsBean> convertSuccess(Response response) throws Exception {
                String json=response.body().string();
                return new Gson().fromJson(json,new TypeToken<BaseBean<GoodsBean>>(){}.getType());
            }

            // request succeeded
            @Override
            public void onSuccess(BaseBean<GoodsBean> obj, Call call, Response response) {
                if (obj!=null){
                    if (obj.getResult()== ApiCode.SUCCESS){
                        goods=obj.getData();
                        view.showData(goods);
                    }else {
                        view.showError(StringUtils.isNotEmpty(obj.getMessage())?obj.getMessage():"");
                    }
                }
            }
            // request failed
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
            // request finished
            @Override
            public void onAfter(@Nullable BaseBean<GoodsBean> baseBean, @Nullable Exception e) {
                super.onAfter(baseBean, e);
                view.hideLoading();
            }
            // request about to start
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });
    }
    public void loadCategories(final DataView view){
        Map<String,String>data=new HashMap<>();
        HttpUtils.requestGet(this.context, "https://api.shop.example/api/store/app/v1/catgory", data, new AbsCallback<BaseListBean>() {
            // converts the response body and keeps the raw JSON
            @Override
            public BaseListBean convertSuccess(Response response) throws Exception {
                String json=response.body().string();
                // The raw body is stored before it is parsed, so categoryJson changes even when
                // the result code is not success or Gson then throws.
                categoryJson=json;
                // The BaseListBean type is used without a type argument, so Gson has no bean type
                // for any generic data and builds plain maps and lists instead.
                return new Gson().fromJson(json,new TypeToken<BaseListBean>(){}.getType());
            }
            // request succeeded
            @Override
            public void onSuccess(BaseListBean obj, Call call, Response response) {
                if (obj!=null){
                    if (obj.getResult()== ApiCode.SUCCESS){
                        view.showData(obj.getData());
                    }else {
                        view.showError(StringUtils.isNotEmpty(obj.getMessage())?obj.getMessage():"");
                    }
                }
            }
            // request failed
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
            // request finished
            @Override
            public void onAfter(@Nullable BaseListBean baseBean, @Nullable Exception e) {
                super.onAfter(baseBean, e);
                view.hideLoading();
            }
            // request about to start
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });
    }
    public void loadLabels(final DataView view){
        Map<String,String>data=new HashMap<>();
        HttpUtils.requestGet(this.context, "https://api.shop.example/api/store/app/v1/label", data, new AbsCallback<BaseListBean>() {
            // converts the response body and keeps the raw JSON
            @Override
            public BaseListBean convertSuccess(Response response) throws Exception {
                String json=response.body().string();
                // As with categories, labelJson is overwritten with each label response before
                // that response is parsed.
                labelJson=json;
                return new Gson().fromJson(json,new TypeToken<BaseListBean>(){}.getType());
            }
            // request succeeded
            @Override
            public void onSuccess(BaseListBean obj, Call call, Response response) {
                if (obj!=null){
                    if (obj.getResult()== ApiCode.SUCCESS){
                        view.showData(obj.getData());
                    }else {
                        view.showError(StringUtils.isNotEmpty(obj.getMessage())?obj.getMessage():"");
                    }
                }
            }
            // request failed
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }
            // request finished
            @Override
            public void onAfter(@Nullable BaseListBean baseBean, @Nullable Exception e) {
                super.onAfter(baseBean, e);
                view.hideLoading();
            }
            // request about to start
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }
        });
    }
    /**
     * Returns "" until loadLabels has converted a response, and after that the latest raw label
     * body.
     */
    public String getLabelJson() {
        return labelJson;
    }
    /**
     * Returns "" until loadCategories has converted a response, and after that the latest raw
     * category body.
     */
    public String getCategoryJson() {
        return categoryJson;
    }
}
