/*
 * Backs the account screens through UserApi: fetching and editing user info, logout, clearing
 * cached data and loading an about page. Two constructors pick the target view. The
 * MineSummaryView one serves refreshUserInfo and the class's own ResultView methods, and the
 * MineView one serves the other methods. Each method therefore needs the matching constructor, or
 * its view field is null. Results are read back from the model's getters after onResult, not from
 * the result argument, and error codes and the end of loading are dropped throughout.
 */
package com.solveno.mall_user_android.presenter;

import android.content.Context;

import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.UserApi;
import com.solveno.mall_user_android.bean.EventMessageBean;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.UserUtils;
import com.solveno.mall_user_android.view.MineSummaryView;
import com.solveno.mall_user_android.view.MineView;
import com.solveno.mall_user_android.view.ResultView;

import org.greenrobot.eventbus.EventBus;

public class UserInfoPresenter implements ResultView {

    private UserApi userModel;
    /**
     * Set only by the two-argument constructor.
     */
    private MineSummaryView userView;
    /**
     * Set only by the three-argument constructor.
     */
    private MineView accountView;
    private Context context;

    public UserInfoPresenter(Context _context, MineSummaryView _view) {
        this.context = _context;
        this.userView = _view;
        this.userModel = new UserApi(_context);
    }

    /**
     * The type argument is not read; it only tells this constructor apart from the other one.
     */
    public UserInfoPresenter(Context _context, MineView _view, int type) {
        this.context = _context;
        this.accountView = _view;
        this.userModel = new UserApi(_context);
        // Shows the cache size as a message as soon as the presenter is built.
        _view.showMessage(userModel.getCacheSize());
    }

    public void loadUserInfo() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            accountView.showError(context.getString(R.string.check_the_network));
        } else {
            userModel.fetchUserInfo(new ResultView() {

                @Override
                public void onResult(Object result, String message, int tab) {
                    // Reads the info from the model after the fetch, not from result.
                    accountView.showMine(userModel.getMineInfo());
                }

                @Override
                public void onErrorCode(int code) {
                }

                @Override
                public void hideLoading() {
                }

                @Override
                public void showError(String message) {
                    accountView.showError(message);
                }
            });
        }
    }

    /**
     * The network message and the results go to accountView.
     */
    public void updateUserInfo(String nickName, String realName) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            accountView.showError(context.getString(R.string.check_the_network));
        } else {
            userModel.updateUserInfo(nickName, realName, new ResultView() {

                @Override
                public void onResult(Object result, String message, int tab) {
                    // A successful change is reported to the view, which reloads the info.
                    accountView.onUserInfoUpdated();
                }

                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showError(String message) {
                    accountView.showError(message);
                }
            });
        }
    }

    /**
     * Runs locally with no network check. It clears login data and the user cache, then blanks
     * interval_24, the date VersionPresenter compares with today before loading popup adverts. It
     * then shows the new cache size and posts restart_vip_fragment on the default EventBus.
     */
    public void clearCache() {
        UserUtils.clearLoginData(context);
        UserUtils.clearUserCache(context);
        SharedPrefsHelper.getInstance(context).putString("interval_24", "");
        accountView.showMessage(userModel.getCacheSize());
        EventBus.getDefault().post(new EventMessageBean<String>("restart_vip_fragment"));
    }

    public void refreshUserInfo() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            userView.showMineError(context.getString(R.string.check_the_network));
        } else {
            // The reply lands in this class's onResult and showError, which both use userView.
            userModel.fetchUserInfo(this);
        }
    }

    public void logout() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            accountView.showError(context.getString(R.string.check_the_network));
        } else {
            // Calls the model's logout, and a success reports onLoggedOut.
            userModel.logout(new ResultView() {
                @Override
                public void onResult(Object result, String message, int tab) {
                    accountView.onLoggedOut();
                }

                @Override
                public void onErrorCode(int code) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showError(String message) {
                    accountView.showError(message);
                }
            });
        }
    }

    public void loadAboutPage() {
        // Has no network check, and the empty showError means failures leave the view untouched.
        userModel.fetchAboutPage(new ResultView() {
            @Override
            public void onResult(Object result, String message, int tab) {
                accountView.showAboutPage(userModel.getPageTitle(), userModel.getPageContent());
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

    @Override
    public void onResult(Object result, String message, int tab) {
        // Uses the same getter as loadUserInfo, but shows the result on the summary view.
        userView.showMine(userModel.getMineInfo());
    }

    @Override
    public void showError(String message) {
        userView.showError(message);
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }
}
