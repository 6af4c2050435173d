/*
 * Drives the home screen: home data, recommended articles, paged recommended items, banners and
 * advert hit reports, all fetched through HomeApi and shown on a HomeView. loadHome starts two
 * requests side by side, the home data and an IP lookup. The lookup's message then becomes the
 * keyword for loadHomeByKeyword, or an empty keyword if the lookup fails. Paged items and advert
 * hits use the presenter itself as the callback, so both end in onResult, which shows the
 * recommended items the model holds rather than the result argument. Offline calls show a fixed
 * message through showHomeMessage.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;
import android.util.Log;

import com.solveno.mall_user_android.api.HomeApi;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.bean.home.HomeBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.view.HomeView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.util.List;

public class HomePresenter implements ResultView {

    private HomeApi model;
    private HomeView view;
    private Context context;

    public HomePresenter(Context _context, HomeView _view) {
        this.context = _context;
        this.view = _view;
        this.model = new HomeApi(_context);
    }

    /**
     * The first argument to loadRecommendItems is always 0; only the page index varies.
     */
    public void loadPage(int pageIndex) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showHomeMessage("请检查网络~");
        } else {
            model.loadRecommendItems(0, pageIndex, this);
        }
    }

    public void loadHome() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showHomeMessage("请检查网络~");
        } else {
            // The home request and the IP lookup below start together, so showHome and
            // showHomeRefresh may arrive in either order.
            model.loadHome(new ResultView<HomeBean>() {

                @Override
                public void onResult(HomeBean result, String message, int tab) {
                    view.hideLoading();
                    view.showHome(result);
                }

                @Override
                public void onErrorCode(int code) {
                    view.onErrorCode(0);
                }

                @Override
                public void hideLoading() {
                    view.hideLoading();
                }

                @Override
                public void showError(String message) {
                    view.showError(message);
                }
            });

            // Only the lookup's message string is used; its result object is not read.
            model.loadAmapIp(new ResultView() {
                @Override
                public void onResult(Object result, String message, int tab) {
                    Log.i("lmq", message);
                    // Chains a recommended-articles request keyed by the returned message.
                    loadHomeByKeyword(message);
                }

                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showError(String message) {
                    // A failed lookup still loads articles, with an empty keyword.
                    loadHomeByKeyword("");
                }
            });
        }
    }

    /**
     * Has no network check of its own; loadHome reaches it only after its own check has passed.
     */
    public void loadHomeByKeyword(String keyword) {
        model.loadRecommendArticles(keyword, new ResultView<HomeBean>() {

            @Override
            public void onResult(HomeBean result, String message, int tab) {
                view.hideLoading();
                view.showHomeRefresh(result);
            }

            @Override
            public void onErrorCode(int code) {
                view.onErrorCode(0);
            }

            @Override
            public void hideLoading() {
                view.hideLoading();
            }

            @Override
            public void showError(String message) {
                view.showError(message);
            }
        });
    }

    public void loadAdverts() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showHomeMessage("请检查网络~");
        } else {
            model.loadAdverts(new ItemListView<AdvertBean>() {

                @Override
                public void showList(List<AdvertBean> list) {
                    // An empty list leaves the current banners as they are, and errors from this
                    // request are dropped.
                    if (list.size() > 0) {
                        view.showBanners(list);
                    }
                }

                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showError(String message) {

                }
            });
        }
    }

    public void hitAdvert(String advertId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showHomeMessage("请检查网络~");
        } else {
            // The reply lands in this class's onResult, which also serves loadPage, so a hit reply
            // triggers showRecommendItems as well.
            model.hitAdvert(advertId, this);
        }
    }

    @Override
    public void onResult(Object result, String message, int tab) {
        // Shows the model's stored recommended items; result, message and tab are ignored.
        view.showRecommendItems(model.getRecommendItems());
    }

    @Override
    public void onErrorCode(int code) {
        // Error codes reach the view as 0.
        view.onErrorCode(0);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }
}
