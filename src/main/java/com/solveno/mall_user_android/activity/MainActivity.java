/*
 * Hosts the app's four bottom tabs (home, discover, cart, mine) as fragments that are all added
 * once and afterwards only shown or hidden, so each keeps its state while another tab is in front.
 * On start it picks the first tab from a one-shot "main_state" preference, asks the
 * VersionPresenter for a version check and the first advert, and refreshes the unread-message and
 * cart badges. Presenter results come back through the AdvertView callbacks: a new version opens
 * an update dialog, an advert list opens a pop-up image, and a single advert or its failure is
 * forwarded to the discover and mine fragments. A static instance points at the live activity and
 * is cleared on destroy.
 */
package com.solveno.mall_user_android.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.api.CartApi;
import com.solveno.mall_user_android.bean.CartItemModel;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.databinding.ActivityMainBinding;
import com.solveno.mall_user_android.fragment.FindFragment;
import com.solveno.mall_user_android.fragment.MainFragment;
import com.solveno.mall_user_android.fragment.MineFragment;
import com.solveno.mall_user_android.fragment.ShoppingCartFragment;
import com.solveno.mall_user_android.presenter.VersionPresenter;
import com.solveno.mall_user_android.utils.AppUpdateUtils;
import com.solveno.mall_user_android.utils.DateUtils;
import com.solveno.mall_user_android.utils.NotificationHelper;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.StringUtils;
import com.solveno.mall_user_android.view.AdvertView;
import com.solveno.mall_user_android.view.ItemListView;

import java.util.List;

/**
 * 首页：首页、发现、购物车、我的四个标签，启动时检查版本、广告和未读消息
 */
public class MainActivity extends BaseActivity implements AdvertView {

    /**
     * Set in onCreate and reset in onDestroy only while it still points at this activity, so a
     * newer MainActivity created before the old one is destroyed is not wiped out; readers must
     * allow for null.
     */
    public static MainActivity instance = null;

    private ActivityMainBinding binding;
    private VersionPresenter presenter;
    private MainFragment homeFragment;
    private FindFragment findFragment;
    private ShoppingCartFragment cartFragment;
    private MineFragment mineFragment;
    /**
     * Null until the first showTab call; showTab uses it both to hide the previous tab and to
     * ignore a tap on the tab already showing.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Data binding inflates and sets the content view before super.onCreate, the same order
        // the other screens use.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        super.onCreate(savedInstanceState);
        instance = this;
        // Routes the tab views' clicks to onClick below.
        binding.setClickListener(this);

        homeFragment = new MainFragment();
        findFragment = new FindFragment();
        cartFragment = new ShoppingCartFragment();
        mineFragment = new MineFragment();
        // 四个标签页一次加入，之后只做显示/隐藏
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fl, homeFragment).hide(homeFragment)
                .add(R.id.content_fl, findFragment).hide(findFragment)
                .add(R.id.content_fl, cartFragment).hide(cartFragment)
                .add(R.id.content_fl, mineFragment).hide(mineFragment)
                .commitAllowingStateLoss();

        // main_state 2 = 购物车, 3 = 我的 (set by the screen that opened this one)
        int state = SharedPrefsHelper.getInstance(this).getInt("main_state", 0);
        // The stored value is reset at once, so the requested tab applies to this launch only; for
        // example state 2 opens the cart tab and leaves 0 behind, so the next launch opens home
        // unless the value is set again.
        SharedPrefsHelper.getInstance(this).putInt("main_state", 0);
        if (state == 2) {
            showTab(cartFragment, binding.tabCart);
        } else if (state == 3) {
            showTab(mineFragment, binding.tabMine);
        } else {
            showTab(homeFragment, binding.tabHome);
        }

        // The presenter is created after the fragments exist because its callbacks forward results
        // to findFragment and mineFragment.
        presenter = new VersionPresenter(this, this);
        presenter.checkVersion();
        presenter.loadFirstAdvert();
        // reloadData calls presenter.checkUnreadMessages, so it must run after the presenter is
        // created.
        reloadData();
    }

    /**
     * 显示一个标签页，其余隐藏
     */
    private void showTab(Fragment fragment, View tab) {
        // Re-tapping the visible tab returns early, so no transaction is run and the selected
        // states are left as they are.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call nothing is visible yet, since onCreate added all four fragments
        // hidden.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch go through even after the state was saved, at
        // the cost that it can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;

        // Exactly one tab view ends up selected; note that tabCategory is paired with
        // findFragment.
        binding.tabHome.setSelected(tab == binding.tabHome);
        binding.tabCategory.setSelected(tab == binding.tabCategory);
        binding.tabCart.setSelected(tab == binding.tabCart);
        binding.tabMine.setSelected(tab == binding.tabMine);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tabHome) {
            showTab(homeFragment, binding.tabHome);
        } else if (v == binding.tabCategory) {
            showTab(findFragment, binding.tabCategory);
        } else if (v == binding.tabCart) {
            showTab(cartFragment, binding.tabCart);
        } else if (v == binding.tabMine) {
            showTab(mineFragment, binding.tabMine);
        }
    }

    @Override
    protected void onLeftClick() {
        finish();
    }

    /**
     * 刷新未读消息数和购物车数量
     */
    public void reloadData() {
        // When logged out, both badges are hidden and no request is sent.
        if (!SharedPrefsHelper.getInstance(this).getBoolean("is_login", false)) {
            binding.megNumText.setVisibility(View.GONE);
            binding.shopCartNumText.setVisibility(View.GONE);
            return;
        }
        // The unread count arrives later through onPageChanged.
        presenter.checkUnreadMessages();
        new CartApi(this).fetchCart(new ItemListView<CartItemModel>() {
            @Override
            public void showList(List<CartItemModel> list) {
                // The badge counts units, not lines: lines with numbers 2 and 3 give 5, shown
                // through showCount.
                int count = 0;
                for (int i = 0; i < list.size(); i++) {
                    count = count + list.get(i).getNumber();
                }
                showCount(binding.shopCartNumText, count);
            }

            @Override
            public void showError(String msg) {
                // On failure the cart badge is hidden rather than left showing an old number.
                binding.shopCartNumText.setVisibility(View.GONE);
            }

            @Override
            public void onErrorCode(int code) {

            }

            @Override
            public void hideLoading() {

            }
        });
    }

    private void showCount(android.widget.TextView textView, int count) {
        // Zero or less hides the badge; 7 shows "7" and 120 shows "99+".
        if (count > 0) {
            textView.setText(count > 99 ? "99+" : String.valueOf(count));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 打开广告：有链接的进网页，专题进专题详情，否则进商品详情
     */
    public void openAdvert(AdvertBean advert) {
        if (advert == null) {
            return;
        }
        Intent intent;
        // The checks run in order, so a link wins even for an advert typed "special", which then
        // opens WebActivity instead of the event page.
        if (StringUtils.isNotEmpty(advert.getAdvert_link())) {
            intent = new Intent(this, WebActivity.class);
            intent.putExtra("url_type", "1");
            intent.putExtra("event_url", advert.getAdvert_link());
        } else if ("special".equals(advert.getAdvert_type())) {
            intent = new Intent(this, EventDetailsActivity.class);
            intent.putExtra("specialId", advert.getAdvertable_id());
        } else if (StringUtils.isNotEmpty(advert.getAdvertable_id())) {
            intent = new Intent(this, GoodsDetailsActivity.class);
            intent.putExtra("key", "商品");
            intent.putExtra("item_id", advert.getAdvertable_id());
        } else {
            // With no link, not a special and no item id there is nothing to open, so no activity
            // is started.
            return;
        }
        startActivity(intent);
    }

    @Override
    public void showAdvert(AdvertBean advert) {
        // A fragment whose view is not created yet is skipped, so the advert is not delivered to
        // it.
        if (findFragment.getView() != null) {
            findFragment.showAdvert(advert);
        }
        if (mineFragment.getView() != null) {
            mineFragment.showAdvert(advert);
        }
    }

    /**
     * 首页弹窗广告，一天只弹一次
     */
    @Override
    public void showAdverts(List<AdvertBean> adverts) {
        // The list must be non-empty; only its first advert is shown.
        final AdvertBean advert = adverts.get(0);
        // Today's date is saved under "interval_24" as soon as the pop-up is built; the once-a-day
        // decision that reads this key is not made in this method.
        SharedPrefsHelper.getInstance(this).putString("interval_24", DateUtils.getToday());
        final Dialog dialog = new Dialog(this);
        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        Glide.with(this).load(advert.getAdvert_image_url_full()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating so it is not still showing when the
                // user comes back.
                dialog.dismiss();
                openAdvert(advert);
            }
        });
        dialog.setContentView(imageView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 有新版本：提示更新，确定后下载安装包
     */
    @Override
    public void showAdvertResult(final String url, String summary, String version) {
        // Here this callback reports a newer version: url is the package download address, summary
        // the release notes and version the new version name.
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + version)
                .setMessage(summary)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button starts the download; "以后再说" just closes the
                        // dialog.
                        AppUpdateUtils.updateApp(new NotificationHelper(MainActivity.this), MainActivity.this, url);
                    }
                })
                .show();
    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * 未读消息数
     */
    @Override
    public void onPageChanged(int count) {
        // The count drives both the tab badge, capped at "99+", and the red dot in the mine
        // fragment.
        showCount(binding.megNumText, count);
        mineFragment.setRedDotVisible(count);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * 悬浮广告加载失败时隐藏
     */
    @Override
    public void onRefresh() {
        // This callback serves as the floating-advert failure signal, so both fragments hide their
        // advert.
        findFragment.hideAdvert();
        mineFragment.hideAdvert();
    }

    @Override
    public void showData(Object data) {

    }

    @Override
    public void showError(String msg) {
        // Errors are not toasted here; they only go to handleTokenError.
        handleTokenError(this, msg);
    }

    @Override
    public void onErrorCode(int code) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while it still refers to this activity, so a newer instance keeps its
        // reference.
        if (instance == this) {
            instance = null;
        }
    }
}
