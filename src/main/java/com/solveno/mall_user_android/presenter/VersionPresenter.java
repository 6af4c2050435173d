/*
 * Runs the startup sequence and related checks through CommonApi, reporting to an AdvertView.
 * checkVersion compares the server version with the installed one. A newer server version shows
 * the update prompt; otherwise popup adverts load unless the interval_24 preference already holds
 * today's date. onLoadFinished tells the view the sequence is over, and it is called on the update
 * path, the skip path, popup success or failure, and version error messages. Unread counts are
 * summed into the msg_num preference only when is_login is true, and advert hits discard every
 * reply.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.CommonApi;
import com.solveno.mall_user_android.bean.MessageBean;
import com.solveno.mall_user_android.bean.VersionBean;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.utils.AppUtils;
import com.solveno.mall_user_android.utils.DateUtils;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.AdvertView;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import java.util.List;

/**
 * Presenter for the startup checks: version, popup and floating adverts, unread messages and
 * advert hits.
 */
public class VersionPresenter {

    private CommonApi repository;
    private AdvertView view;
    private Context context;
    /**
     * Set to the android link when the update path is taken.
     */
    String downloadUrl = "";

    public VersionPresenter(Context _context, AdvertView _view) {
        this.context = _context;
        this.view = _view;
        this.repository = new CommonApi(_context);
        downloadUrl = "";
    }

    public void checkVersion() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            repository.checkVersion(new DataView<VersionBean>() {

                @Override
                public void showData(VersionBean result) {
                    // Only a compareVersions result of exactly 1, with the server number first and
                    // the installed version name second, takes the update path; any other value
                    // falls through to the advert check.
                    if (AppUtils.compareVersions(result.getVersion_number(),
                            AppUtils.getVersionName(context)) == 1) {
                        downloadUrl = result.getAndroid();
                        // The update prompt reuses showAdvertResult, passing the android link, the
                        // version information and the version number.
                        view.showAdvertResult(result.getAndroid(),result.getVersion_information(),result.getVersion_number());
                        view.onLoadFinished();
                    } else {
                        // Nothing in this class writes interval_24; UserInfoPresenter.clearCache
                        // blanks it.
                        String advertTime = SharedPrefsHelper.getInstance(context)
                                .getString("interval_24", "");
                        // Load the adverts only if the stored date is not today
                        if (!advertTime.equals(DateUtils.getToday())) {
                            loadAdverts();
                        } else {
                            view.onLoadFinished();
                        }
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
                    // A failed check still ends the sequence, so the view is not left waiting.
                    view.showError(message);
                    view.onLoadFinished();
                }
            });
        }
    }

    public void checkUnreadMessages() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // When is_login is false nothing is requested and the view gets no onPageChanged call.
            if(SharedPrefsHelper.getInstance(context)
                    .getBoolean("is_login",false)){
                repository.fetchMessages(new ItemListView<MessageBean>() {

                    @Override
                    public void showList(List<MessageBean> list) {
                        // Sums no_read_number over all entries; for example, counts 2, 0 and 5
                        // give 7, and an empty list stores 0.
                        int count = 0;
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                count = count + list.get(i).getNo_read_number();
                            }
                        }
                        // The total is saved to msg_num before the view is told through
                        // onPageChanged.
                        SharedPrefsHelper.getInstance(context).putInt("msg_num", count);
                        view.onPageChanged(count);
                    }

                    @Override
                    public void onErrorCode(int code) {

                    }

                    @Override
                    public void hideLoading() {

                    }

                    @Override
                    public void showError(String message) {
                        // On failure the view is shown 0 and the stored msg_num is left unchanged.
                        view.onPageChanged(0);
                    }
                });
            }

        }
    }

    public void loadAdverts() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            repository.fetchPopAdverts(new ItemListView<AdvertBean>() {

                @Override
                public void showList(List<AdvertBean> list) {
                    // An empty list shows nothing but still finishes the sequence.
                    if (list.size() > 0) {
                        view.showAdverts(list);
                    }
                    view.onLoadFinished();
                }

                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showError(String message) {
                    view.onLoadFinished();
                }
            });
        }
    }

    /**
     * Shows only the first floating advert, an empty list does nothing, and this path never calls
     * onLoadFinished.
     */
    public void loadFirstAdvert() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            repository.fetchFloatingAdverts(new ItemListView<AdvertBean>() {

                @Override
                public void showList(List<AdvertBean> list) {
                    if (list.size() > 0) {
                        view.showAdvert(list.get(0));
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
                    // On error the view gets onRefresh instead.
                    view.onRefresh();
                }
            });
        }
    }

    public void hitAdvert(String advertId) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showMessage(context.getString(R.string.check_the_network));
        } else {
            // Every callback is ignored.
            repository.hitAdvert(advertId, new ResultView() {
                @Override
                public void onResult(Object result, String message, int tab) {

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

}
