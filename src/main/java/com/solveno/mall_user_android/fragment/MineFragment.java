/*
 * Renders the account screen in one of two forms: a logged-out panel with login and register
 * buttons, or a scrolling profile with the avatar, nickname and counters, plus entries to orders,
 * coupons, messages and settings. UserInfoPresenter fetches the profile and calls back through
 * showMine, showMineError and showError. The fragment asks the presenter to refresh on resume,
 * when the fragment becomes unhidden, and when SetActivity returns. On resume, the is_login
 * preference picks which panel is shown, and showError can switch to the logged-out panel when the
 * message looks like an authentication failure. The red dot and advert image are set through
 * public methods, and a tap on the advert is passed to MainActivity.instance.
 */
package com.solveno.mall_user_android.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solveno.mall_user_android.R;
import com.solveno.mall_user_android.activity.CollectActivity;
import com.solveno.mall_user_android.activity.CouponAllActivity;
import com.solveno.mall_user_android.activity.IntegralActivity2;
import com.solveno.mall_user_android.activity.LikeActivity;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.MessageCenterActivity;
import com.solveno.mall_user_android.activity.OrderActivity;
import com.solveno.mall_user_android.activity.OrderAfterSalesActivity;
import com.solveno.mall_user_android.activity.PersonalMesActivity;
import com.solveno.mall_user_android.activity.RegistActivity;
import com.solveno.mall_user_android.activity.SetActivity;
import com.solveno.mall_user_android.bean.MineBean;
import com.solveno.mall_user_android.bean.home.AdvertBean;
import com.solveno.mall_user_android.presenter.UserInfoPresenter;
import com.solveno.mall_user_android.utils.NetworkUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.MineSummaryView;
import com.makeramen.roundedimageview.RoundedImageView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements MineSummaryView {
    private View rootView;
    private ImageView isLoginImage;
    private LinearLayout loggedOutLayout;
    private ScrollView scrollView;
    private RoundedImageView avatarView;
    /**
     * Static, so every instance shares it and it holds the dot from the most recently built view;
     * setRedDotVisible writes through it.
     */
    static ImageView redDotView;
    TextView
            favoriteText,
            praiseText,
            pointText,
            nicknameText;
    /**
     * The hosting activity, captured in initViews and used for the presenter, preferences and
     * Glide.
     */
    private Context activityContext;
    ImageView settingsView;
    UserInfoPresenter presenter;
    private ImageView advertImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        // The presenter is created here, so the refreshUserInfo calls in onResume and elsewhere
        // depend on onCreateView having already run.
        activityContext = getActivity();
        presenter = new UserInfoPresenter(activityContext, this);

        advertImage = (ImageView) rootView.findViewById(R.id.advert_img);
        isLoginImage = rootView.findViewById(R.id.is);
        settingsView = rootView.findViewById(R.id.set);
        settingsView.setOnClickListener(this);
        loggedOutLayout = rootView.findViewById(R.id.ll_isLogin);
        scrollView = rootView.findViewById(R.id.sc);
        // The profile panel stays hidden until onResume reads the login flag.
        scrollView.setVisibility(View.GONE);
        Button loginButton = rootView.findViewById(R.id.login);
        loginButton.setOnClickListener(this);
        Button registerButton = rootView.findViewById(R.id.regist);
        registerButton.setOnClickListener(this);
        pointText = rootView.findViewById(R.id.integral);
        pointText.setOnClickListener(this);
        praiseText = rootView.findViewById(R.id.zan);
        praiseText.setOnClickListener(this);
        favoriteText = rootView.findViewById(R.id.collect);
        favoriteText.setOnClickListener(this);
        RelativeLayout rl = rootView.findViewById(R.id.rl_coupon);
        rl.setOnClickListener(this);
        rl = rootView.findViewById(R.id.rl_order);
        rl.setOnClickListener(this);
        rl = rootView.findViewById(R.id.addr);
        rl.setOnClickListener(this);
        rl = rootView.findViewById(R.id.afterSales);
        rl.setOnClickListener(this);
        rl = rootView.findViewById(R.id.message);
        rl.setOnClickListener(this);
        avatarView = rootView.findViewById(R.id.iv_head);
        avatarView.setOnClickListener(this);
        nicknameText = rootView.findViewById(R.id.nickname);
        rootView.findViewById(R.id.set_tv).setOnClickListener(this);

        redDotView = rootView.findViewById(R.id.iv_red);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is fetched again on every resume, and MainActivity reloads its own data too
        // when an instance exists.
        presenter.refreshUserInfo();
        if (MainActivity.instance != null) {
            MainActivity.instance.reloadData();
        }
        // The stored boolean is turned into text and parsed back, so the result equals the stored
        // flag and is false when the flag is absent.
        String login = SharedPrefsHelper.getInstance(activityContext).getBoolean("is_login", false) + "";
        if (!Boolean.parseBoolean(login)) {
            loggedOutLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            loggedOutLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Any exception from the network check or from starting an activity is caught and ignored,
        // so the tap simply has no further effect.
        try {
            // Every tap is refused with a toast while no network is available, including login and
            // register.
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                showToast(getString(R.string.network_anomaly));
                return;
            }
            switch (view.getId()) {
                case R.id.addr:
                    startActivity(new Intent(getActivity(), PersonalMesActivity.class));
                    break;
                case R.id.message:
                    startActivity(new Intent(getActivity(), MessageCenterActivity.class));
                    break;
                case R.id.rl_order:
                    // 全部订单
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                    break;
                case R.id.login:
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    break;
                case R.id.regist:
                    startActivity(new Intent(getActivity(), RegistActivity.class));
                    break;
                case R.id.afterSales:
                    startActivity(new Intent(getActivity(), OrderAfterSalesActivity.class));
                    break;
                case R.id.rl_coupon:
                    startActivity(new Intent(getActivity(), CouponAllActivity.class));
                    break;
                case R.id.zan:
                    startActivity(new Intent(getActivity(), LikeActivity.class));
                    break;
                case R.id.integral:
                    startActivity(new Intent(getActivity(), IntegralActivity2.class));

                    break;
                case R.id.collect:
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                    break;
                // The avatar, the settings icon and the settings label each open SetActivity for a
                // result with request code 0, and onActivityResult answers that code by refreshing
                // the profile.
                case R.id.iv_head:
                    startActivityForResult(new Intent(getActivity(), SetActivity.class), 0);
                    break;
                case R.id.set:
                    startActivityForResult(new Intent(getActivity(), SetActivity.class), 0);
                    break;
                case R.id.set_tv:
                    startActivityForResult(new Intent(getActivity(), SetActivity.class), 0);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showMine(MineBean mineBean) {
        // Loads the avatar URL into the rounded view and also stores the same URL under "avatar"
        // in preferences.
        Glide.with(getActivity()).load(mineBean.getUser_avatar()).into(avatarView);
        SharedPrefsHelper.getInstance(activityContext).putString("avatar", mineBean.getUser_avatar());
        // Each counter shows its number with its label on the next line.
        favoriteText.setText(mineBean.getFavorite_number() + "\n收藏");
        praiseText.setText(mineBean.getPraise_number() + "\n点赞");
        pointText.setText(mineBean.getUser_cash_point() + "\n积分");
        nicknameText.setText(mineBean.getUser_nickname());
    }

    @Override
    public void showMineError(String message) {
        showToast(message);
    }

    @Override
    public void onErrorCode(int type) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // A message equal to the blacklisted-token text, or containing any of the login or token
        // markers, is treated as a lost session: the profile is hidden and the logged-out panel
        // shown, with no toast. Any other message is toasted.
        if (message.equals("The token has been blacklisted") || message.contains("登") || message.contains("token") || message.contains("Token")) {
            scrollView.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
        } else {
            showToast(message);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing and hiding a fragment through a transaction does not call onResume, so becoming
        // visible refreshes the profile here instead.
        if (!hidden) {
            presenter.refreshUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes only from the SetActivity launches; the result code and data are
        // not read.
        switch (requestCode) {
            case 0:
                presenter.refreshUserInfo();
                break;
        }

    }

    /**
     * A positive unread count shows the dot, and zero or a negative count hides it; an exception,
     * such as when no view has been built yet, is ignored.
     */
    public void setRedDotVisible(int unread_nums) {
        try {
            if (unread_nums > 0) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public void showAdvert(final AdvertBean advert) {
        // Rounds all corners with radius 100 and no margin, fading the image in over 1000 ms.
        Glide.with(activityContext).load(advert.getAdvert_image_url_full())
                .bitmapTransform(new RoundedCornersTransformation(activityContext, 100, 0, RoundedCornersTransformation.CornerType.ALL)).crossFade(1000).into(advertImage);
        advertImage.setVisibility(View.VISIBLE);
        // The listener captures this advert, so each call replaces the previous target with the
        // newest one.
        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MainActivity.instance != null) {
                    MainActivity.instance.openAdvert(advert);
                }
            }
        });
    }

    public void hideAdvert() {
        // Exceptions are ignored, so this can be called even when advertImage has not been
        // assigned yet.
        try {
            advertImage.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }
}
