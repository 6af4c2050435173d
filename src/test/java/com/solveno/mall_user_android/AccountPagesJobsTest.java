package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solveno.mall_user_android.activity.AboutActivity;
import com.solveno.mall_user_android.activity.ChangeActivity;
import com.solveno.mall_user_android.activity.CollectActivity;
import com.solveno.mall_user_android.activity.CouponAllActivity;
import com.solveno.mall_user_android.activity.EventDetailsActivity;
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
import com.solveno.mall_user_android.activity.WebActivity;
import com.solveno.mall_user_android.fragment.MineFragment;
import com.solveno.mall_user_android.utils.DateUtils;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;

import java.io.File;
import java.io.FileOutputStream;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Start checks, the mine tab, settings and points, with the stand-in as server. */
public class AccountPagesJobsTest extends AppTest {

    /**
     * The logged-in account in most tests; the settings page echoes it back as the phone number.
     */
    static final String MOBILE = "13800000001";

    /**
     * Shared-preferences wrapper of the test application, used to read and set is_login,
     * interval_24, msg_num and the Authorization token.
     */
    static SharedPrefsHelper prefs() {
        return SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static void installedVersion(String version) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
    }

    static void tapText(Dialog dialog, String text) {
        // Idling first lets the dialog finish showing, so its views exist before the search.
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case,
        // so the loop keeps only an exact match.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // The cast assumes every matched view is a TextView.
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no view carries exactly this text, instead of silently tapping
        // nothing.
        throw new AssertionError("dialog shows no " + text);
    }

    static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call checks
        // the next start in order; an unchecked earlier start would make this check fail.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns null when the mine fragment has not been added yet; callers dereference the result,
     * so call this only after the mine tab was shown.
     */
    static MineFragment mine(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The tab is found by its label 我的; settle lets the fragment attach and load.
        withText(main, "我的").performClick();
        settle();
        return main;
    }

    // ------------------------------------------------------------------ J1 start checks

    @Test
    public void startShowsThePopUpAdvertOnceADayTheUnreadBadgeAndAdvertTapsOpenTheirTargets() {
        installedVersion("1.0.0");
        login(server, MOBILE);
        MainActivity main = start(MainActivity.class, new Intent());
        // Waits for both the dialog and the stored date, since the date is written separately from
        // the dialog being shown.
        until(() -> ShadowDialog.getLatestDialog() != null && !prefs().getString("interval_24", "").isEmpty());
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        // The pop-up is a plain Dialog; an AlertDialog here would be the update dialog instead.
        assertFalse(popUp instanceof AlertDialog);
        // interval_24 holds today's date once the pop-up has shown; a later start on the same day
        // sees this date and skips it.
        assertEquals(DateUtils.getToday(), prefs().getString("interval_24", ""));
        TextView badge = main.findViewById(R.id.megNum_tv);
        until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals(2, prefs().getInt("msg_num", 0));
        assertEquals(View.VISIBLE, mine(main).getView().findViewById(R.id.iv_red).getVisibility());

        // The pop-up (a special) opens the special's page.
        ((ViewGroup) popUp.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(popUp.isShowing());
        assertEquals("301", started(main, EventDetailsActivity.class).getStringExtra("specialId"));

        // The floating advert (a link) on the mine tab opens the web page.
        withText(main, "我的").performClick();
        View floating = mine(main).getView().findViewById(R.id.advert_img);
        until(floating::isShown);
        floating.performClick();
        assertEquals(server.getBaseUrl() + "/h5/coupon", started(main, WebActivity.class).getStringExtra("event_url"));

        // Same day: no second pop-up.
        ShadowDialog.reset();
        start(MainActivity.class, new Intent());
        settle();
        // Only an exact Dialog counts as the pop-up; subclasses such as AlertDialog are let
        // through by the class comparison.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.getClass() == Dialog.class);
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogInsteadOfThePopUp() {
        installedVersion("0.9.5");
        start(MainActivity.class, new Intent());
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.0", shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题，提升稳定性", shadowOf(update).getMessage().toString());
        settle();
        // The pop-up never ran, so no date was stored.
        assertEquals("", prefs().getString("interval_24", ""));
        // Logged out: no badge.
        assertEquals(View.GONE, MainActivity.instance.findViewById(R.id.megNum_tv).getVisibility());
    }

    // ------------------------------------------------------------------ J30 mine tab

    @Test
    public void mineTabLoggedOutOffersLoginAndRegister() {
        // No login here, so the tab shows the login/register block instead of the account content
        // (sc).
        MainActivity main = mineTab();
        assertTrue(main.findViewById(R.id.ll_isLogin).isShown());
        assertFalse(main.findViewById(R.id.sc).isShown());
        tap(main, R.id.login);
        started(main, LoginActivity.class);
        tap(main, R.id.regist);
        started(main, RegistActivity.class);
    }

    @Test
    public void mineTabShowsTheUsersSummaryAndEachEntryOpensItsScreen() {
        installedVersion("1.0.0");
        login(server, MOBILE);
        server.getStore().addPoints(MOBILE, 20, "积分卡兑换");
        // Article 201 is both favourited and praised, 202 only praised: 2 likes and 1 favourite.
        mark("201", "FAVORITE");
        mark("201", "PRAISE");
        mark("202", "PRAISE");
        MainActivity main = mineTab();
        TextView nickname = main.findViewById(R.id.nickname);
        until(() -> "用户0001".equals(nickname.getText().toString()));
        assertTrue(main.findViewById(R.id.sc).isShown());
        assertFalse(main.findViewById(R.id.ll_isLogin).isShown());
        assertEquals("70\n积分", ((TextView) main.findViewById(R.id.integral)).getText().toString());
        assertEquals("2\n点赞", ((TextView) main.findViewById(R.id.zan)).getText().toString());
        assertEquals("1\n收藏", ((TextView) main.findViewById(R.id.collect)).getText().toString());

        // Paired with screens by index, so both arrays must stay the same length and order; the
        // last three views (avatar, set, set_tv) all open SetActivity.
        int[] ids = {R.id.addr, R.id.message, R.id.rl_order, R.id.afterSales, R.id.rl_coupon, R.id.zan,
                R.id.integral, R.id.collect, R.id.iv_head, R.id.set, R.id.set_tv};
        Class<?>[] screens = {PersonalMesActivity.class, MessageCenterActivity.class, OrderActivity.class,
                OrderAfterSalesActivity.class, CouponAllActivity.class, LikeActivity.class, IntegralActivity2.class,
                CollectActivity.class, SetActivity.class, SetActivity.class, SetActivity.class};
        // Each tap is checked right away, so every start is consumed before the next tap.
        for (int i = 0; i < ids.length; i++) {
            tap(main, ids[i]);
            started(main, screens[i]);
        }
    }

    /** Marks an article on the stand-in as the article page would. */
    private void mark(String articleId, String status) {
        java.util.Map<String, String> p = new java.util.HashMap<>();
        p.put("article_id", articleId);
        p.put("status", status);
        assertTrue(server.getStore().handle("POST", "article/mark/add", p, prefs().getString("Authorization", ""), null)
                .get("result").getAsBoolean());
    }

    // ------------------------------------------------------------------ J31 settings

    @Test
    public void settingsChangeTheNicknameAndAvatarAndOpenAboutAndTheTreaty() throws Exception {
        login(server, MOBILE);
        MainActivity main = mineTab();
        tap(main, R.id.set);
        SetActivity set = next(main, SetActivity.class);
        TextView name = set.findViewById(R.id.name);
        until(() -> "用户0001".equals(name.getText().toString()));
        assertEquals(MOBILE, ((TextView) set.findViewById(R.id.phone)).getText().toString());
        assertEquals("50", ((TextView) set.findViewById(R.id.point)).getText().toString());

        // Nickname: ChangeActivity hands the new name back, the server saves it, the page reloads.
        ((View) name.getParent()).performClick();
        // The nickname row is the parent of the name text; tapping it opens the rename page.
        ChangeActivity change = next(set, ChangeActivity.class);
        type(change, R.id.name_edt, "小星星");
        tap(change, R.id.right_tv);
        // Saving finishes the rename page with its result; Robolectric does not hand that result
        // to the settings page, so the next call delivers it.
        assertTrue(change.isFinishing());
        shadowOf(set).receiveResult(change.getIntent(), shadowOf(change).getResultCode(),
                shadowOf(change).getResultIntent());
        until(() -> "小星星".equals(name.getText().toString()));

        // Avatar: album, then the crop (Robolectric's intents stand in for both apps), then the upload.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ((ViewGroup) set.findViewById(R.id.rl_user)).getChildAt(1).performClick();
        // Permissions are granted beforehand, so the chooser dialog appears without a permission
        // prompt; child 1 of rl_user is the avatar image.
        tapText(ShadowDialog.getLatestDialog(), "从相册选择");
        Intent pick = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any content URI will do as the picked image, since the page only passes it on to the
        // crop intent.
        shadowOf(set).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(set).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop intent names the file to write; the test writes a 200 by 200 PNG there in place
        // of the crop app.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap head = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        head.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            head.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(set).receiveResult(crop, Activity.RESULT_OK, new Intent());
        untilToast("上传成功");
        android.graphics.drawable.Drawable shown = ((android.widget.ImageView) ((ViewGroup) set.findViewById(R.id.rl_user)).getChildAt(1)).getDrawable();
        // A width of 200 shows the page displays the cropped file that was just written.
        assertEquals(200, shown.getIntrinsicWidth());
        assertTrue(server.getStore().handle("GET", "user/info", new java.util.HashMap<>(), prefs().getString("Authorization", ""), null)
                .getAsJsonObject("data").get("user_avatar").getAsString().contains("/files/avatar-"));

        // About: the page from the stand-in.
        ((View) withText(set, "关于我们").getParent()).performClick();
        // peek does not remove the intent, so next can still take it; the About page starts only
        // once its content has arrived.
        until(() -> shadowOf(set).peekNextStartedActivity() != null);
        AboutActivity about = next(set, AboutActivity.class);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) about.findViewById(R.id.webview2)).getLastLoadDataWithBaseURL().data
                .contains("商城为您精选本地美食、酒店与旅行好物。"));

        // The treaty.
        ((View) withText(set, "用户协议与隐私政策").getParent()).performClick();
        // The treaty link opens the web page with the brand's treaty address and url_type 1.
        Intent treaty = started(set, WebActivity.class);
        assertEquals("http://www.brand.example/treaty", treaty.getStringExtra("event_url"));
        assertEquals("1", treaty.getStringExtra("url_type"));
    }

    @Test
    public void clearCacheAndLogoutAskFirstAndLogoutLeavesTheMineTabLoggedOut() throws Exception {
        login(server, MOBILE);
        MainActivity main = mineTab();
        tap(main, R.id.set);
        SetActivity set = next(main, SetActivity.class);
        settle();
        // A 300 KiB file in the cache directory gives the clear-cache action something to remove.
        File cached = new File(set.getCacheDir(), "image_cache.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }

        // Clear cache: nothing before the confirm; afterwards the files are gone, still logged in.
        ((View) withText(set, "清除缓存").getParent()).performClick();
        // The dialog is only opened here; the file must still exist until the confirm is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(cached.exists());
        tapText(confirm, "确定");
        assertFalse(cached.exists());
        // The size label is recalculated after clearing and reads 0.00M.
        assertEquals("0.00M", ((TextView) set.findViewById(R.id.cache)).getText().toString());
        // Clearing the cache must not log the user out.
        assertTrue(prefs().getBoolean("is_login", false));

        // Logout: cancel keeps the login, confirm ends it on the server and closes the page.
        tap(set, R.id.out);
        tapText(ShadowDialog.getLatestDialog(), "取消");
        assertTrue(prefs().getBoolean("is_login", false));
        tap(set, R.id.out);
        tapText(ShadowDialog.getLatestDialog(), "确定");
        until(set::isFinishing);
        assertFalse(prefs().getBoolean("is_login", false));
        // The settings page's result is delivered by hand, as Robolectric does not route it to the
        // main page, and the test then waits for the logged-out layout.
        shadowOf(main).receiveResult(set.getIntent(), Activity.RESULT_CANCELED, null);
        until(() -> main.findViewById(R.id.ll_isLogin).isShown());
        assertFalse(main.findViewById(R.id.sc).isShown());
    }

    @Test
    public void settingsWithoutANetworkSaySoOnOpeningRenamingAndLogout() {
        // A null active network makes the app's network check report no connection.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SetActivity set = start(SetActivity.class, new Intent());
        // Opening the page alone already shows the network toast.
        assertEquals("网络异常，请检查网络", toast());

        // Resetting the toasts makes the next toast() read only the toast from the renaming step.
        org.robolectric.shadows.ShadowToast.reset();
        ((View) set.findViewById(R.id.name).getParent()).performClick();
        ChangeActivity change = next(set, ChangeActivity.class);
        type(change, R.id.name_edt, "小星星");
        tap(change, R.id.right_tv);
        // The rename result is delivered by hand as in the online test; the save then fails on the
        // network check.
        shadowOf(set).receiveResult(change.getIntent(), shadowOf(change).getResultCode(),
                shadowOf(change).getResultIntent());
        assertEquals("网络异常，请检查网络", toast());

        // Cleared again so the logout toast is read on its own.
        org.robolectric.shadows.ShadowToast.reset();
        tap(set, R.id.out);
        tapText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("网络异常，请检查网络", toast());
    }

    // ------------------------------------------------------------------ J23 points

    @Test
    public void pointsShowTheTotalTabsWithTheirEmptyTextsPagingAndTheLinks() {
        login(server, MOBILE);
        for (int i = 1; i <= 11; i++) {
            server.getStore().addPoints(MOBILE, 10, "购物赠送 " + i);
        }
        IntegralActivity2 points = start(IntegralActivity2.class, new Intent());
        ListView list = points.findViewById(R.id.listview);
        // The first page holds 10 of the 12 rows.
        until(() -> list.getCount() == 10);
        assertEquals("160", ((TextView) points.findViewById(R.id.user_cash_point)).getText().toString());

        // Scrolled to the end, pulling up loads page 2 and appends it.
        list.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(points.findViewById(R.id.refreshLayout));
        until(() -> list.getCount() == 12);
        assertEquals("注册赠送", ((TextView) list.getAdapter().getView(11, null, list).findViewById(R.id.title)).getText());

        // tv3 is the used-points tab; this account has spent nothing, so its empty text shows.
        tap(points, R.id.tv3);
        TextView empty = points.findViewById(R.id.no_data);
        until(empty::isShown);
        assertEquals("您没有使用过积分", empty.getText().toString());
        tap(points, R.id.tv2);
        // Back on tv2 the list reloads from page one and shows 10 rows, not the 12 appended
        // before.
        until(() -> list.isShown() && list.getCount() == 10);

        tap(points, R.id.convert);
        assertEquals(server.getBaseUrl() + "/h5/cash/exchange", started(points, WebActivity.class).getStringExtra("event_url"));
        tap(points, R.id.ll_rule);
        assertEquals(server.getBaseUrl() + "/h5/cash/rule", started(points, WebActivity.class).getStringExtra("event_url"));
    }

    @Test
    public void pointsWithoutALoginSendTheUserToTheLoginScreen() {
        IntegralActivity2 points = start(IntegralActivity2.class, new Intent());
        untilToast("The token has been blacklisted");
        started(points, LoginActivity.class);
    }

    private static void pullUp(View layout) {
        // All events share one down time and event time; only their positions differ.
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        // Drags from y 600 up to 0 in 40-pixel steps (560, 520 ... 0, fifteen moves), far enough
        // to pull up the load-more footer.
        for (int y = 560; y >= 0; y -= 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 0, 0));
        // Idling runs the layout's reaction to the gesture before the caller waits on the list.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
