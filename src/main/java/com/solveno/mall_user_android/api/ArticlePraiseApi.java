/*
 * Loads the users who praised an article, page by page, and collects them in one list held by this
 * instance. Each call sends the page number and article id through HttpUtils, and Gson parses the
 * reply into a BaseBean wrapping a PraiseUserBean. On success, the users are merged into the list
 * before the view is notified, so a caller reads getPraiseUsers once onResult arrives. The usual
 * callbacks reset the error code before sending and hide loading at the end.
 */
package com.solveno.mall_user_android.api;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solveno.mall_user_android.bean.BaseBean;
import com.solveno.mall_user_android.bean.PraiseUserBean;
import com.solveno.mall_user_android.utils.HttpUtils;
import com.solveno.mall_user_android.view.ResultView;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ArticlePraiseApi {
    private Context context;
    /**
     * Created once in the constructor and never reassigned. Only onSuccess changes its contents,
     * so a reference taken from getPraiseUsers stays valid across loads.
     */
    private List<PraiseUserBean.UserBean> userList;

    public ArticlePraiseApi(Context context) {
        this.context = context;
        this.userList = new ArrayList<>();
    }

    /**
     * Page 1 resets the accumulated list and any other page appends. For example, page 1 returning
     * 20 users and then page 2 returning 15 leaves 35, and asking for page 1 again drops back to
     * that page's users only.
     */
    public void loadPraiseUsers(final int page, String articleId, final ResultView view) {
        String url = "https://api.shop.example/api/starpye/app/v1/article/praise/list";
        HashMap<String, String> map = new HashMap<>();
        url = HttpUtils.buildUrlWithParams(context, url, map);
        Map<String, String> params = new HashMap<>();
        // Boxes the int and turns it into its decimal text, so 3 becomes "3".
        params.put("page", ((Integer) page).toString());
        params.put("article_id", articleId);
        HttpUtils.requestGet(context, url, params, new AbsCallback<BaseBean<PraiseUserBean>>() {


            @Override
            public void onSuccess(BaseBean<PraiseUserBean> data, Call call, Response response) {
                if (data != null) {
                    // The result is read as a boolean here, whereas the other address calls
                    // compare it with ApiCode.SUCCESS.
                    if (data.getResult()) {
                        // the first page replaces the list, later pages append to it
                        if (page == 1) {
                            userList.clear();
                        }
                        // The users are appended before onResult fires, so the view sees the
                        // updated list when it is notified.
                        userList.addAll(data.getData().getUser());
                        // Sends an empty message and code 0, since the list itself is read through
                        // getPraiseUsers.
                        view.onResult(data, "", 0);
                    } else {
                        // The server message goes to showError as is, with no empty-string
                        // fallback.
                        view.showError(data.getMessage());
                    }
                }
            }

            @Override
            public BaseBean<PraiseUserBean> convertSuccess(Response response) throws IOException {
                String body = response.body().string();
                // The TypeToken subclass keeps the nested type BaseBean<PraiseUserBean> for Gson.
                return new Gson().fromJson(body, new TypeToken<BaseBean<PraiseUserBean>>() {
                }.getType());
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.onErrorCode(0);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                view.showError(e.getMessage());
            }


            @Override
            public void onAfter(@Nullable BaseBean<PraiseUserBean> data, @Nullable Exception e) {
                super.onAfter(data, e);
                view.hideLoading();
            }
        });
    }


    /**
     * Returns the live list, not a copy, so later page loads change what the caller already holds.
     */
    public List<PraiseUserBean.UserBean> getPraiseUsers() {
        return userList;
    }

}
