/*
 * Drives the app's order screens under Robolectric against the test server. Each test logs in
 * first, creates orders through the app's own OrderApi, then opens the order list, order details,
 * confirm and payment screens and checks what they show and which activity they start next. Static
 * helpers create orders, open details, read a window's visible text, pick the list of a pager tab
 * and drag that list up to load more. SearchJobsTest reuses the pull-up gesture. The tab
 * assertions depend on the orders each test creates, with the newer order listed first.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.OrderActivity;
import com.solveno.mall_user_android.activity.OrderDetailsActivity;
import com.solveno.mall_user_android.activity.PaymentActivity;
import com.solveno.mall_user_android.api.AccountModel;
import com.solveno.mall_user_android.api.OrderApi;
import com.solveno.mall_user_android.bean.ConfirmOrderBean;
import com.solveno.mall_user_android.bean.OrderSNModel;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.DataView;
import com.solveno.mall_user_android.wxapi.WXPayEntryActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pay, the order list and order details, logged in as a registered user with orders on the stand-in. */
public class OrderJobsTest extends AppTest {
    /**
     * Account logged in before every test; it is also typed as the contact number and gets the
     * points in the tests that need them.
     */
    static final String MOBILE = "13800138000";

    /**
     * Runs before each test, so every order a test creates belongs to this one registered account.
     */
    @Before
    public void logIn() {
        logInRegistered(server);
    }

    // ---------------------------------------------------------------- helpers shared with AfterSalesJobsTest

    /** Registers through the app's AccountModel and logs in with the password. */
    static void logInRegistered(mallserver.MallServer server) {
        // Delegates to the inherited login with the fixed MOBILE, so every class using it shares
        // one account.
        login(server, MOBILE);
    }

    /** Creates an order through the app's OrderApi, as ConfirmOrderActivity submits it; skus is {"sku_id":"qty"}. */
    static String order(String skus) {
        // Holds the outcome across the callback: null until the API answers, then either the order
        // number or an "error: " message.
        AtomicReference<String> sn = new AtomicReference<>();
        // Only skus varies between calls and every other argument is fixed, so orders differ only
        // in goods and quantity.
        new OrderApi(RuntimeEnvironment.getApplication()).createOrder(skus, "", "", "", "", "", "", "", "android", "FALSE",
                new DataView<ConfirmOrderBean>() {
                    public void showData(ConfirmOrderBean data) { sn.set(data.getOrder_sn()); }
                    // Errors go into the same reference so the wait below also ends on failure,
                    // and the assertion then shows the server's message.
                    public void showError(String msg) { sn.set("error: " + msg); }
                    public void onErrorCode(int code) { }
                    public void hideLoading() { }
                });
        until(() -> sn.get() != null);
        // The reference's value doubles as the assertion message, so a failed order reports its
        // error text.
        assertTrue(sn.get(), !sn.get().startsWith("error"));
        return sn.get();
    }

    /**
     * Opens details with the order_sn and status extras the other screens send, and returns only
     * once the order text contains the number, that is, after the details have loaded.
     */
    static OrderDetailsActivity details(String sn, String status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class);
        intent.putExtra("order_sn", sn);
        intent.putExtra("status", status);
        OrderDetailsActivity a = start(OrderDetailsActivity.class, intent);
        until(() -> ((TextView) a.findViewById(R.id.order)).getText().toString().contains(sn));
        return a;
    }

    /**
     * Throws ClassCastException if the id does not belong to a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every shown text of the window, one per line. */
    static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Depth-first walk in child order. A view that is not shown skips its whole subtree, so hidden
     * panels add no text. EditTexts are TextViews, so typed input counts too.
     */
    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The list of the order tab at the given index, once its fragment's view exists. */
    static ListView tabList(OrderActivity orders, int index) {
        // The page is selected and settled first so the fragment at index has its view before its
        // list is looked up.
        ViewPager pager = orders.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        settle();
        Fragment f = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        return f.getView().findViewById(R.id.listview);
    }

    @SuppressWarnings("unchecked")
    static String rows(ListView list) {
        // Joins the order numbers of the adapter's items, not of the drawn rows, with single
        // spaces. Trim drops the trailing space, so one row gives just its number and an empty
        // adapter gives an empty string. Every item must be an OrderSNModel or the cast throws.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(((OrderSNModel) list.getAdapter().getItem(i)).getOrder_sn()).append(' ');
        }
        return sb.toString().trim();
    }

    /** Taps the goods of the row: the order list opens a row from its goods list. */
    static void tapRow(ListView list, int position) {
        // Builds a fresh row from the adapter instead of using a laid-out child, so it also works
        // for rows off screen.
        View row = list.getAdapter().getView(position, null, list);
        ListView goods = row.findViewById(R.id.listviewItem);
        // Position 0 is the row's first goods entry; clicking it is what opens the order.
        goods.performItemClick(null, 0, 0);
    }

    /** Scrolls the list to its end, then drags it up past the refresh layout's trigger height: load more. */
    static void loadMore(ListView list) {
        // Jumping to the last item and letting 100 ms of main-looper time pass lets the list lay
        // out at its end before scrolling.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Scrolls in 100 px steps until the list cannot scroll further down, capped at 100 steps
        // so a list that never reports its end cannot loop forever.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) {
            list.scrollListBy(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The gesture goes to the list's parent, the refresh layout that wraps it.
        pullUp((View) list.getParent());
    }

    static void pullUp(View layout) {
        // All events share one timestamp. The finger goes down at y 600, moves up in 40 px steps
        // (560, 520, … 40, 0, fifteen moves in all), then lifts at 0.
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 560; y >= 0; y -= 40) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 100, 0, 0));
        // One second of main-looper time lets the refresh layout's follow-up work run before the
        // caller checks the list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void orderListJobFromTheMineTabFiltersByTabAndKeywordAndOpensARow() {
        // Goods 1001 stays unpaid and goods 1006 is then paid, so the all tab lists both orders
        // and tab 1 lists only the paid one.
        String dinner = order("{\"1001\":\"1\"}");
        String ticket = order("{\"1006\":\"2\"}");
        server.markPaid(ticket);
        MainActivity main = start(MainActivity.class, new Intent());
        // Opens the account tab by its label, then its orders entry.
        withText(main, "我的").performClick();
        settle();
        tap(main, R.id.rl_order);
        OrderActivity orders = next(main, OrderActivity.class);
        ListView all = tabList(orders, 0);
        until(() -> all.getAdapter().getCount() == 2);
        // The later order comes first.
        assertEquals(ticket + " " + dinner, rows(all));

        // The unpaid order is left out of tab 1.
        ListView unused = tabList(orders, 1);
        until(() -> unused.getAdapter().getCount() == 1);
        assertEquals(ticket, rows(unused));

        // Back to tab 0 so the keyword search below filters the all list.
        tabList(orders, 0);
        // The keyword matches the goods name of the first order only.
        type(orders, R.id.search_et, "自助晚餐");
        tap(orders, R.id.search_tv);
        until(() -> all.getAdapter().getCount() == 1);
        assertEquals(dinner, rows(all));

        // A keyword that matches nothing empties the list under the no-data panel.
        type(orders, R.id.search_et, "无此订单");
        tap(orders, R.id.search_tv);
        // The no-data panel sits in the list's grandparent, beside the refresh layout.
        View none = ((View) all.getParent().getParent()).findViewById(R.id.no_data);
        until(() -> none.getVisibility() == View.VISIBLE);
        settle();
        // getChildCount counts drawn rows, so zero means no row is on screen, not only an empty
        // adapter.
        assertEquals(0, all.getChildCount());
        // Searching again restores the single match so there is a row to tap.
        type(orders, R.id.search_et, "自助晚餐");
        tap(orders, R.id.search_tv);
        until(() -> all.getAdapter().getCount() == 1);

        tapRow(all, 0);
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        until(() -> text(details, R.id.order).contains(dinner));
        // The details header shows the unpaid label.
        assertTrue(text(details, R.id.order).contains("待付款"));
    }

    @Test
    public void payJobLeavesTheOrderUnpaidUntilPaidThenShowsThePayment() {
        // Two of goods 1001; the payment screen later shows the 596.00 total.
        String sn = order("{\"1001\":\"2\"}");
        OrderDetailsActivity details = details(sn, "UNPAID");
        // Alipay is chosen and paid, but the payment does not complete here, so the order stays
        // unpaid and the pay bar stays visible.
        tap(details, R.id.alipay_rl);
        tap(details, R.id.pay_ll);
        untilToast("支付未完成");
        assertTrue(text(details, R.id.order).contains("待付款"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.pay_ll).getVisibility());

        // Once the server marks the order paid, the result screen is entered directly with the ZFB
        // platform extra; it toasts success and opens PaymentActivity.
        server.markPaid(sn);
        Intent back = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        back.putExtra("platform", "ZFB");
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, back);
        // One second of looper time lets the entry activity finish its work and start
        // PaymentActivity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("支付成功", toast());
        PaymentActivity payment = next(entry, PaymentActivity.class);
        until(() -> screen(payment).contains("订单编号：" + sn));
        String shown = screen(payment);
        assertTrue(shown, shown.contains("支付成功") && shown.contains("596.00") && shown.contains("支付方式：支付宝"));

        // The order link asks for details with status PAID. Robolectric only records the started
        // intent, so the test opens the same details itself below.
        tap(payment, R.id.order);
        Intent toOrder = shadowOf(payment).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), toOrder.getComponent().getClassName());
        assertEquals(sn, toOrder.getStringExtra("order_sn"));
        assertEquals("PAID", toOrder.getStringExtra("status"));
        OrderDetailsActivity paid = details(sn, "PAID");
        assertTrue(text(paid, R.id.others).contains("支付方式：支付宝"));
        // Paid orders hide the pay bar.
        assertEquals(View.GONE, paid.findViewById(R.id.pay_ll).getVisibility());
        // Complete leads back to MainActivity.
        tap(payment, R.id.complete);
        assertEquals(MainActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingAnOrderPaidMeanwhileShowsTheServersAnswer() {
        // The server has the order paid before the app tries to pay, so the toast carries the
        // server's rejection.
        String sn = order("{\"1001\":\"2\"}");
        OrderDetailsActivity details = details(sn, "UNPAID");
        server.markPaid(sn);
        tap(details, R.id.alipay_rl);
        tap(details, R.id.pay_ll);
        untilToast("订单已支付或已取消");
    }

    @Test
    public void orderDetailsJobShowsTheOrderCopiesItsNumberCancelsAndBuysAgain() {
        String sn = order("{\"1001\":\"2\"}");
        OrderDetailsActivity details = details(sn, "UNPAID");
        String shown = screen(details);
        // Two of goods 1001 make the 596.00 total.
        assertTrue(shown, shown.contains("待付款") && shown.contains("海景自助晚餐") && shown.contains("596.00"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.pay_ll).getVisibility());
        // The after-sales button stays hidden while the order is unpaid.
        assertEquals(View.GONE, details.findViewById(R.id.claim).getVisibility());
        // A volume key leaves the order on screen.
        details.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(details.isFinishing());

        tap(details, R.id.copy_tv);
        untilToast("订单号已复制到剪切板");
        android.content.ClipboardManager clip = (android.content.ClipboardManager)
                details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the order number.
        assertEquals(sn, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Cancelling updates the same screen: the header changes and the pay bar disappears.
        tap(details, R.id.canceled_ll);
        untilToast(details.getString(R.string.cancel_order_success));
        until(() -> text(details, R.id.order).contains("已取消"));
        assertEquals(View.GONE, details.findViewById(R.id.pay_ll).getVisibility());

        // Buy again starts ConfirmOrderActivity with the cancelled order's skus JSON unchanged and
        // a VIRTUAL paid type.
        tap(details, R.id.order_again_ll);
        until(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent again = shadowOf(details).getNextStartedActivity();
        assertEquals(com.solveno.mall_user_android.activity.ConfirmOrderActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("ORDER_AGAIN", again.getStringExtra("ORDER_AGAIN"));
        assertEquals("{\"1001\":\"2\"}", again.getStringExtra("skus"));
        assertEquals("VIRTUAL", again.getStringExtra("paid_type"));
    }

    @Test
    public void paidVirtualOrderShowsThreeCodesAndMoreOpensTheWholeList() {
        // Rows follow the skus order: row 0 is goods 1006 with four codes and row 1 is goods 1001
        // with three, one code per unit bought, so the loop expects 4 and then 3.
        String sn = order("{\"1006\":\"4\",\"1001\":\"3\"}");
        server.markPaid(sn);
        OrderDetailsActivity details = details(sn, "PAID");
        assertTrue(text(details, R.id.order).contains("未使用"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.claim).getVisibility());
        assertEquals("申请售后", text(details, R.id.claim));
        // Each goods' row shows its first three codes and its "more" opens its own whole list.
        ListView items = details.findViewById(R.id.listview);
        for (int i = 0; i < 2; i++) {
            View row = items.getAdapter().getView(i, null, items);
            // The row's preview list holds three codes whatever the total.
            assertEquals(3, ((ListView) row.findViewById(R.id.listivew)).getAdapter().getCount());
            row.findViewById(R.id.more).performClick();
            Activity codes = next(details, com.solveno.mall_user_android.activity.VerifCodeActivity.class);
            assertEquals(4 - i, ((ListView) codes.findViewById(R.id.listview)).getAdapter().getCount());
        }
    }

    @Test
    public void eachChannelLeavesTheOrderUnpaidAndTheUnpaidPathShows() {
        String sn = order("{\"1006\":\"1\"}");
        OrderDetailsActivity details = details(sn, "UNPAID");
        // Reads the same shared preferences the app writes, for main_state and the kept order and
        // payment numbers.
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(details);

        // The toast names the missing UnionPay control and says the order is unpaid.
        tap(details, R.id.unionpay_rl);
        tap(details, R.id.pay_ll);
        untilToast("未安装银联支付控件，订单未支付");

        // ICBC: the SDK answers through PayResultHandler, which reopens the order as unpaid.
        tap(details, R.id.icbcPay_rl);
        tap(details, R.id.pay_ll);
        until(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent icbc = shadowOf(details).getNextStartedActivity();
        // The ICBC path starts an intent with the SDK's pay-result action; starting
        // PayResultHandler with that same intent plays back the SDK's answer.
        assertEquals(com.icbc.paysdk.h.ACTION_PAY_RESULT, icbc.getAction());
        com.solveno.mall_user_android.icbcPay.PayResultHandler handler = start(com.solveno.mall_user_android.icbcPay.PayResultHandler.class, icbc);
        assertEquals("订单未支付", toast());
        Intent unpaid = shadowOf(handler).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), unpaid.getComponent().getClassName());
        assertEquals(sn, unpaid.getStringExtra("order_sn"));
        assertEquals("UNPAID", unpaid.getStringExtra("status"));
        assertEquals(3, prefs.getInt("main_state", 0));

        // WeChat (the default): the order and payment numbers are kept for the result screen; WeChat is not there.
        tap(details, R.id.wxpay_rl);
        tap(details, R.id.pay_ll);
        // The kept payment number is expected to be P followed by the order number.
        until(() -> ("P" + sn).equals(prefs.getString("payment_sn", "")));
        assertEquals(sn, prefs.getString("order_sn", ""));

        // WeChat's answer "cancelled" goes back to the unpaid order too.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent());
        com.tencent.mm.opensdk.modelpay.PayResp cancelled = new com.tencent.mm.opensdk.modelpay.PayResp();
        // -2 is WeChat's user-cancel code. The entry toasts the cancellation and reopens the kept
        // order number.
        cancelled.errCode = -2;
        entry.onResp(cancelled);
        assertEquals("用户取消", toast());
        assertEquals(sn, shadowOf(entry).getNextStartedActivity().getStringExtra("order_sn"));

        // Reopened, the order still shows the unpaid label.
        OrderDetailsActivity again = details(sn, "UNPAID");
        assertTrue(text(again, R.id.order).contains("待付款"));
    }

    @Test
    public void payFromConfirmOrderCreatesTheOrderAndLeavesItUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.solveno.mall_user_android.activity.ConfirmOrderActivity.class);
        intent.putExtra("skus", "{\"1006\":\"1\"}");
        intent.putExtra("paid_type", "VIRTUAL");
        com.solveno.mall_user_android.activity.ConfirmOrderActivity confirm = start(com.solveno.mall_user_android.activity.ConfirmOrderActivity.class, intent);
        // Fills the contact fields, picks Alipay and submits: the order is created but the payment
        // does not finish.
        type(confirm, R.id.name_edt, "张三");
        type(confirm, R.id.mobile_edt, MOBILE);
        tap(confirm, R.id.alipay_rl);
        tap(confirm, R.id.conf);
        untilToast("支付未完成");
        // The new order's number is read back from the preferences the confirm screen wrote.
        String sn = SharedPrefsHelper.getInstance(confirm).getString("order_sn", "");
        assertTrue(text(details(sn, "UNPAID"), R.id.order).contains("待付款"));
    }

    @Test
    public void pointsThatCoverTheOrderPayItAndOpenThePayment() {
        // 30000 points are added to the account so that points can cover one unit of goods 1006.
        server.getStore().addPoints(MOBILE, 30000, "测试");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.solveno.mall_user_android.activity.ConfirmOrderActivity.class);
        intent.putExtra("skus", "{\"1006\":\"1\"}");
        intent.putExtra("paid_type", "VIRTUAL");
        com.solveno.mall_user_android.activity.ConfirmOrderActivity confirm = start(com.solveno.mall_user_android.activity.ConfirmOrderActivity.class, intent);
        // The screen settles before and after the points switch is turned on. No pay channel is
        // tapped: points pay the order, and PaymentActivity opens directly.
        settle();
        ((android.widget.Switch) confirm.findViewById(R.id.integral_status)).setChecked(true);
        settle();
        type(confirm, R.id.name_edt, "张三");
        type(confirm, R.id.mobile_edt, MOBILE);
        tap(confirm, R.id.conf);
        until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        PaymentActivity payment = next(confirm, PaymentActivity.class);
        until(() -> screen(payment).contains("支付方式：积分支付"));
        // 220.00 is the price of one unit of 1006.
        assertTrue(screen(payment).contains("220.00"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void theShippedCompletedAndRefundedTabsShowOnlyTheirOrders() {
        // Four orders of the same goods. Three are paid and then moved to delivered, completed and
        // refunded; the fourth stays unpaid, so it appears on none of tabs 1 to 4.
        String shipped = order("{\"1006\":\"1\"}");
        String completed = order("{\"1006\":\"1\"}");
        String refunded = order("{\"1006\":\"1\"}");
        order("{\"1006\":\"1\"}");
        for (String sn : new String[]{shipped, completed, refunded}) {
            server.markPaid(sn);
        }
        server.getStore().setOrderStatus(shipped, "DELIVERED");
        server.getStore().setOrderStatus(completed, "COMPLETED");
        server.getStore().setOrderStatus(refunded, "REFUNDED");
        OrderActivity orders = start(OrderActivity.class, new Intent());
        String[] expected = {shipped, completed, refunded};
        // Tabs 2, 3 and 4 map to expected[0..2]: delivered, completed, then refunded. Each list
        // holds only its one order.
        for (int tab = 2; tab <= 4; tab++) {
            ListView list = tabList(orders, tab);
            String sn = expected[tab - 2];
            until(() -> list.getAdapter().getCount() > 0);
            assertEquals(sn, rows(list));
        }
        // No unused order: the tab shows its empty state.
        View unused = ((View) tabList(orders, 1).getParent().getParent()).findViewById(R.id.no_data);
        until(() -> unused.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theOrderListPagesOnLoadMoreAndEndsWithNoMoreOrders() throws Exception {
        // Eleven orders make one full page of 10 and a second page of 1.
        for (int i = 0; i < 11; i++) {
            order("{\"1006\":\"1\"}");
        }
        // Built through a controller so the test can pause and resume the activity later.
        ActivityController<OrderActivity> c = Robolectric.buildActivity(OrderActivity.class).setup();
        ListView all = tabList(c.get(), 0);
        until(() -> all.getAdapter().getCount() == 10);
        // A load-more that fails is asked for again on the next pull.
        unreachable(() -> loadMore(all));
        loadMore(all);
        until(() -> all.getAdapter().getCount() == 11);
        // Back from an order after page 2: the list starts again at page 1, each order once.
        c.pause().resume();
        until(() -> all.getAdapter().getCount() == 10);
        loadMore(all);
        until(() -> all.getAdapter().getCount() == 11);
        // A pull after the last page finds nothing and toasts; the count stays 11.
        loadMore(all);
        untilToast("没有更多订单了～");
        assertEquals(11, all.getAdapter().getCount());
    }

    @Test
    public void aDeliveredGoodsOrderShowsItsAddressAndDeliveryFee() {
        // The address is saved through the app's AddressEditApi before the order, so the order of
        // physical goods 1003 carries it. saved turns non-null on either answer and is used only
        // to wait.
        AtomicReference<String> saved = new AtomicReference<>();
        new com.solveno.mall_user_android.api.AddressEditApi(RuntimeEnvironment.getApplication()).saveAddress("李四", MOBILE,
                "广东省", "广州市", "天河区", "体育西路1号", "", "", new DataView() {
                    public void showData(Object data) { saved.set(""); }
                    public void showError(String msg) { saved.set(msg); }
                    public void onErrorCode(int code) { }
                    public void hideLoading() { }
                });
        until(() -> saved.get() != null);
        String sn = order("{\"1003\":\"1\"}");
        OrderDetailsActivity details = details(sn, "UNPAID");
        // Goods 1003 is delivered, so the header starts with the send_kuai text.
        assertTrue(text(details, R.id.order).startsWith(details.getString(R.string.send_kuai)));
        // The phone is masked, keeping its first three and last four digits, with two spaces after
        // the name.
        assertEquals("李四  138****8000", text(details, R.id.name));
        assertEquals("广东省广州市天河区体育西路1号", text(details, R.id.addr));
        // The 10.00 delivery fee is part of the 138.00 total.
        assertEquals("¥ 10.00", text(details, R.id.order_delivery_amount));
        assertTrue(text(details, R.id.total).contains("138.00"));
        // Physical goods have no code row.
        ListView items = details.findViewById(R.id.listview);
        assertEquals(View.GONE, items.getAdapter().getView(0, null, items).findViewById(R.id.rl).getVisibility());
    }
}
