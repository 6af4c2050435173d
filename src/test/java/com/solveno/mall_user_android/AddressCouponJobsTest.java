package com.solveno.mall_user_android;

import static com.solveno.mall_user_android.AccountPagesJobsTest.MOBILE;
import static com.solveno.mall_user_android.AccountPagesJobsTest.started;
import static com.solveno.mall_user_android.AccountPagesJobsTest.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.CouponAllActivity;
import com.solveno.mall_user_android.activity.InputCodeActivity;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.activity.PersonalMesActivity;
import com.solveno.mall_user_android.activity.PersonalMesAddActivity;
import com.solveno.mall_user_android.bean.AddressBean;
import com.solveno.mall_user_android.fragment.CouponSelectFragment;
import com.solveno.mall_user_android.fragment.CouponExpiredFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses and coupons, with the stand-in as server. */
public class AddressCouponJobsTest extends AppTest {

    /**
     * A number other than the logged-in one; entering it in the address form asks for an SMS code.
     */
    static final String OTHER = "13900000002";

    private static ListView rows(android.app.Activity a) {
        return a.findViewById(R.id.listview);
    }

    /**
     * Builds a fresh row view from the adapter with no recycled view, so the view reflects the
     * adapter's current data and its clicks reach the adapter's listeners.
     */
    private static View row(ListView list, int i, int id) {
        return list.getAdapter().getView(i, null, list).findViewById(id);
    }

    /** Fills the form; the area comes from the picker's first choices. */
    private static void fill(PersonalMesAddActivity add, String name, String phone, String detail) {
        type(add, R.id.name, name);
        type(add, R.id.phone, phone);
        // Confirming the picker without changing it takes its first province, city and district,
        // checked right below.
        tap(add, R.id.area);
        tapText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("广东省 广州市 天河区", ((TextView) add.findViewById(R.id.area)).getText().toString());
        type(add, R.id.adrr, detail);
    }

    // ------------------------------------------------------------------ J20 addresses

    @Test
    public void addressesAddEditSetDefaultAndDeleteWithTheListReloadingEachTime() {
        login(server, MOBILE);
        // Built through a controller so the test can pause and resume this same list after each
        // form finishes.
        ActivityController<PersonalMesActivity> c = Robolectric.buildActivity(PersonalMesActivity.class).setup();
        PersonalMesActivity list = c.get();
        // A new account has no addresses, so the empty view shows first.
        until(() -> list.findViewById(R.id.no_data).isShown());

        // Own number: no SMS check.
        tap(list, R.id.right_tv);
        PersonalMesAddActivity add = next(list, PersonalMesAddActivity.class);
        settle();
        fill(add, "张三", MOBILE, "天河路1号");
        // The number equals the logged-in one, so the code row stays hidden.
        assertFalse(add.findViewById(R.id.code_ll).isShown());
        tap(add, R.id.right_tv);
        until(add::isFinishing);
        // Pausing and resuming is how the test makes the list reload after the form has closed.
        c.pause().resume();
        until(() -> rows(list).isShown() && rows(list).getCount() == 1);
        // The list masks the middle four digits of the phone number.
        assertEquals("138****0001", ((TextView) row(rows(list), 0, R.id.mobile_tv)).getText().toString());
        // Province, city, district and detail are joined without spaces in the row.
        assertEquals("广东省广州市天河区天河路1号", ((TextView) row(rows(list), 0, R.id.address_tv)).getText().toString());

        // Another number: the code sent by SMS.
        tap(list, R.id.right_tv);
        PersonalMesAddActivity add2 = next(list, PersonalMesAddActivity.class);
        settle();
        fill(add2, "李四", OTHER, "南山路9号");
        assertTrue(add2.findViewById(R.id.code_ll).isShown());
        tap(add2, R.id.send);
        until(() -> server.lastSmsCode(OTHER) != null);
        type(add2, R.id.code, server.lastSmsCode(OTHER));
        tap(add2, R.id.right_tv);
        until(add2::isFinishing);
        c.pause().resume();
        until(() -> rows(list).getCount() == 2);

        // Set the second as default.
        row(rows(list), 1, R.id.choice).performClick();
        // Waits for the reloaded list to show the second address as default (1); the first must
        // then be 0.
        until(() -> rows(list).getCount() == 2 && ((AddressBean) rows(list).getAdapter().getItem(1)).getUser_address_default() == 1);
        assertEquals(0, ((AddressBean) rows(list).getAdapter().getItem(0)).getUser_address_default());

        // Edit the first: prefilled, no code row while the number stays.
        row(rows(list), 0, R.id.edit).performClick();
        PersonalMesAddActivity edit = next(list, PersonalMesAddActivity.class);
        assertEquals("张三", ((TextView) edit.findViewById(R.id.name)).getText().toString());
        // An unchanged number needs no new code when editing.
        assertFalse(edit.findViewById(R.id.code_ll).isShown());
        type(edit, R.id.adrr, "天河路2号");
        tap(edit, R.id.right_tv);
        until(edit::isFinishing);
        c.pause().resume();
        until(() -> ((TextView) row(rows(list), 0, R.id.address_tv)).getText().toString().endsWith("天河路2号"));

        // Delete the first after its confirm.
        row(rows(list), 0, R.id.delete).performClick();
        // Cancelling leaves both rows; only the confirm deletes.
        tapText(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(2, rows(list).getCount());
        row(rows(list), 0, R.id.delete).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tapText(ShadowDialog.getLatestDialog(), "确定");
        until(() -> rows(list).getCount() == 1);
        // The first address, 张三's, is the one removed.
        assertEquals("李四", ((AddressBean) rows(list).getAdapter().getItem(0)).getUser_address_addressee());
    }

    @Test
    public void offlineTheAddressListSaysSoOnce() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        PersonalMesActivity list = start(PersonalMesActivity.class, new Intent());
        assertEquals(list.getString(R.string.check_the_network), toast());
        // Exactly one toast: the offline page must not repeat its message.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void addressFormChecksThePhoneAndTheSmsCode() {
        login(server, MOBILE);
        PersonalMesAddActivity add = start(PersonalMesAddActivity.class, new Intent());
        settle();

        // A number must start with 1.
        type(add, R.id.phone, "2");
        assertEquals("", ((TextView) add.findViewById(R.id.phone)).getText().toString());
        assertEquals("请输入正确的手机号", toast());

        // Sending a code needs a whole number.
        type(add, R.id.phone, "1390000");
        tap(add, R.id.send);
        assertEquals(add.getString(R.string.account_not_fit), toast());
        assertEquals(null, server.lastSmsCode("1390000"));

        // The code is asked first, then the length of the number.
        fill(add, "李四", "1390000", "南山路9号");
        tap(add, R.id.right_tv);
        assertEquals("请输入验证码", toast());
        type(add, R.id.code, "123456");
        tap(add, R.id.right_tv);
        assertEquals("请输入正确的手机号", toast());

        // A wrong code: the stand-in refuses, the form stays.
        type(add, R.id.phone, OTHER);
        tap(add, R.id.send);
        until(() -> server.lastSmsCode(OTHER) != null);
        // Picks a code certain to differ from the sent one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(add, R.id.code, "000000".equals(server.lastSmsCode(OTHER)) ? "111111" : "000000");
        tap(add, R.id.right_tv);
        untilToast("验证码错误");
        // The refused code leaves the form open for another try.
        assertFalse(add.isFinishing());
    }

    // ------------------------------------------------------------------ J21/J22 coupons

    private static <T extends Fragment> T page(CouponAllActivity all, Class<T> cls) {
        // Finds a tab's fragment by type, failing the test when it is not attached.
        for (Fragment f : all.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void aRedeemedCodeLandsInTheCouponListAndUseOpensTheGoodsWithTheCoupon() {
        login(server, MOBILE);
        ActivityController<CouponAllActivity> c = Robolectric.buildActivity(CouponAllActivity.class).setup();
        CouponAllActivity all = c.get();
        settle();
        // A new account has no coupons, so the available tab shows its empty view.
        assertTrue(page(all, CouponSelectFragment.class).getView().findViewById(R.id.no_data).isShown());

        tap(all, R.id.right_tv);
        InputCodeActivity input = next(all, InputCodeActivity.class);
        tap(input, R.id.exchange_btn);
        assertEquals("请输入优惠券", toast());
        // Surrounding spaces are typed on purpose; the redeemed coupon later reads WINTER30.
        type(input, R.id.code_edt, " WINTER30 ");
        tap(input, R.id.exchange_btn);
        until(input::isFinishing);

        // Back on the coupon list, both pages load again.
        c.pause().stop().restart().start().resume();
        ListView available = page(all, CouponSelectFragment.class).getView().findViewById(R.id.listview);
        until(() -> available.isShown() && available.getCount() == 1);
        assertEquals("满200可用", ((TextView) row(available, 0, R.id.use_limit)).getText().toString());
        ListView used = page(all, CouponExpiredFragment.class).getView().findViewById(R.id.listview);
        // The used/expired tab stays empty after a fresh redeem.
        assertEquals(0, used.getCount());

        // Tapping the coupon row opens the goods list filtered by the coupon, with its code, its
        // name ¥30 and the key 商品.
        available.getAdapter().getView(0, null, available).performClick();
        Intent use = started(all, ArticalActivity.class);
        assertEquals("WINTER30", use.getStringExtra("coupon_code"));
        assertEquals("¥30", use.getStringExtra("coupon_name"));
        assertEquals("商品", use.getStringExtra("key"));
    }

    @Test
    public void redeemingShowsTheStandInsRefusalsAndCouponsNeedALogin() {
        login(server, MOBILE);
        InputCodeActivity input = start(InputCodeActivity.class, new Intent());
        type(input, R.id.code_edt, "NOPE");
        tap(input, R.id.exchange_btn);
        untilToast("优惠券不存在");
        type(input, R.id.code_edt, "WINTER30");
        tap(input, R.id.exchange_btn);
        // The first redeem of WINTER30 succeeds; settle lets it complete before the second tap
        // reaches the per-user limit.
        settle();
        tap(input, R.id.exchange_btn);
        untilToast("已达到领取上限");

        AccountPagesJobsTest.prefs().putBoolean("is_login", false);
        CouponAllActivity all = start(CouponAllActivity.class, new Intent());
        untilToast("The token has been blacklisted");
        started(all, LoginActivity.class);
    }
}
