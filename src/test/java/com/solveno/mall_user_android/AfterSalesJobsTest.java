/*
 * Drives the after-sales screens under Robolectric against the MallServer that AppTest starts. A
 * logged-in user with paid orders files claims, either through the claim form opened from order
 * details or directly through the app's ClaimRepository. The tests then check the claim list, its
 * search and paging, claim details by status, and cancelling a claim. All helpers wait on the main
 * looper through until or settle. sure and the picker lookups act on the dialog Robolectric saw
 * last, so each picker must be opened just before it is confirmed.
 */
package com.solveno.mall_user_android;

import static com.solveno.mall_user_android.OrderJobsTest.details;
import static com.solveno.mall_user_android.OrderJobsTest.order;
import static com.solveno.mall_user_android.OrderJobsTest.loadMore;
import static com.solveno.mall_user_android.OrderJobsTest.screen;
import static com.solveno.mall_user_android.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solveno.mall_user_android.activity.ClaimAfterSalesActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.OrderAfterSalesActivity;
import com.solveno.mall_user_android.activity.OrderAfterSalesDetailsActivity;
import com.solveno.mall_user_android.activity.OrderDetailsActivity;
import com.solveno.mall_user_android.api.ClaimRepository;
import com.solveno.mall_user_android.bean.OrderAfterSaleBean;
import com.solveno.mall_user_android.view.DataView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** After-sales: the claim form from order details, the claim list from the mine tab, claim details and cancel. */
public class AfterSalesJobsTest extends AppTest {

    @Before
    public void logIn() {
        OrderJobsTest.logInRegistered(server);
    }

    /** A paid order of the given skus. */
    static String paidOrder(mallserver.MallServer server, String skus) {
        // skus is a JSON map of sku id to quantity; for example {"1006":"2"} orders two of sku
        // 1006.
        String sn = order(skus);
        // Marks the order paid on the server, so the tests can open its details with the "PAID"
        // status.
        server.markPaid(sn);
        return sn;
    }

    /** Submits a claim through the app's ClaimRepository, as the claim form does; returns the claim id. */
    void claim(String sn, String itemId, String request) {
        // Defaults the claim type to "REFUND".
        claim("REFUND", sn, itemId, request);
    }

    /**
     * Other callers pass "OTHER" as the type, as the paging test does for its dinner claims.
     */
    void claim(String type, String sn, String itemId, String request) {
        // Stays null until a callback fires: "" on success, "error: " plus the message on failure.
        // until polls on this.
        AtomicReference<String> done = new AtomicReference<>();
        // The reason "不想要了" and a single goods line of quantity 1 are fixed for every claim made
        // here. itemId is an item id such as "104", not the sku id the order was made from.
        new ClaimRepository(RuntimeEnvironment.getApplication()).submitClaim(type, "不想要了", OrderJobsTest.MOBILE, request, sn,
                "[{\"item_id\":\"" + itemId + "\",\"quantity\":\"1\"}]", new DataView() {
                    public void showData(Object data) { done.set(""); }
                    public void showError(String msg) { done.set("error: " + msg); }
                    public void onErrorCode(int code) { }
                    public void hideLoading() { }
                });
        // The repository's answer is delivered through the main looper, which until keeps running.
        until(() -> done.get() != null);
        // On failure the server's message shows in the assertion, because it is kept in done.
        assertEquals("", done.get());
    }

    /**
     * Clicks the label's parent, not the label itself, since the whole form row carries the click.
     * settle then lets any request the row starts come back.
     */
    static void tapRowOf(Activity a, String label) {
        ((View) withText(a, label).getParent()).performClick();
        settle();
    }

    /**
     * Precondition: a dialog with a sure_btn was opened just before, or the wrong dialog or null
     * is used.
     */
    static void sure() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.sure_btn).performClick();
        settle();
    }

    /**
     * untilToast compares against the latest toast only. If the expected text is already the
     * latest toast, this returns without waiting.
     */
    static void submit(Activity claim, String expected) {
        withText(claim, "提交").performClick();
        untilToast(expected);
    }

    /**
     * Waits until the details list has rows, which happens only once the claim has loaded from the
     * server.
     */
    static OrderAfterSalesDetailsActivity claimDetails(String claimId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAfterSalesDetailsActivity.class);
        intent.putExtra("claim_id", claimId);
        OrderAfterSalesDetailsActivity a = start(OrderAfterSalesDetailsActivity.class, intent);
        until(() -> ((ListView) a.findViewById(R.id.listview)).getCount() > 0);
        return a;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void claimJobChecksTheFormInOrderThenSubmitsTheClaim() {
        // Two units are bought, so the goods picker later allows a quantity between 1 and 2.
        String sn = paidOrder(server, "{\"1006\":\"2\"}");
        OrderDetailsActivity details = details(sn, "PAID");
        tap(details, R.id.claim);
        ClaimAfterSalesActivity claim = next(details, ClaimAfterSalesActivity.class);

        // The form checks its fields one at a time in a fixed order. Each submit shows the toast
        // for the first missing field, and each step below fills that field and moves the check to
        // the next one.
        submit(claim, "申请类型不能为空～");
        tapRowOf(claim, "售后类型");
        // Confirming without a pick keeps the first type offered, which shows as "申请退款".
        sure();
        assertEquals("申请退款", text(claim, R.id.claim_type));
        submit(claim, "申请退款类型不能为空~");
        tapRowOf(claim, "退款原因");
        // getView(1, …) builds the row for position 1 and clicks its wxpay_rl area, which picks
        // the second reason.
        ListView tags = ShadowDialog.getLatestDialog().findViewById(R.id.tags_rv);
        tags.getAdapter().getView(1, null, tags).findViewById(R.id.wxpay_rl).performClick();
        sure();
        assertEquals("买多了", text(claim, R.id.claim_type2));
        submit(claim, "申请人电话不能为空～");
        type(claim, R.id.claim_mobile, OrderJobsTest.MOBILE);
        submit(claim, "售后原因不能为空～");
        type(claim, R.id.claim_request, "行程取消");
        submit(claim, "请选择售后商品～");
        tapRowOf(claim, "售后商品");
        ListView goods = ShadowDialog.getLatestDialog().findViewById(R.id.goods_rv);
        // Checks the first goods row and confirms it, so the form's list of goods gets one row.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rl_all).performClick();
        sure();
        assertEquals(1, ((ListView) claim.findViewById(R.id.listview)).getAdapter().getCount());
        // Unchecked again and the picker closed unconfirmed: no goods are left to claim.
        tapRowOf(claim, "售后商品");
        goods = ShadowDialog.getLatestDialog().findViewById(R.id.goods_rv);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rl_all).performClick();
        // This time the picker is closed with cancel, not sure. The unchecked state still applies,
        // as the toast below shows.
        ShadowDialog.getLatestDialog().cancel();
        // submit is not used here, because its toast is already the latest one from the earlier
        // check and untilToast would pass at once. The test clicks, settles and then compares
        // instead.
        withText(claim, "提交").performClick();
        settle();
        assertEquals("请选择售后商品～", toast());
        tapRowOf(claim, "售后商品");
        goods = ShadowDialog.getLatestDialog().findViewById(R.id.goods_rv);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.rl_all).performClick();
        sure();
        // A successful submit shows "申请提交～" and finishes the form.
        submit(claim, "申请提交～");
        assertTrue(claim.isFinishing());

        // Back on the order: the claim shows, and no second claim is offered while it is handled.
        OrderDetailsActivity reloaded = details(sn, "PAID");
        // While a claim is pending, the order's details offer no "申请售后" button.
        assertFalse(screen(reloaded).contains("申请售后"));
        // The link's label carries the claim's status, here waiting to be handled.
        withText(reloaded, "查看售后(等待处理)").performClick();
        OrderAfterSalesDetailsActivity saved = next(reloaded, OrderAfterSalesDetailsActivity.class);
        until(() -> screen(saved).contains("行程取消"));
        String shown = screen(saved);
        // shown is the assertion message, so a failure prints the whole screen text.
        assertTrue(shown, shown.contains("买多了") && shown.contains("长隆欢乐世界成人门票") && shown.contains("取消售后"));
    }

    @Test
    public void afterSalesJobListsSearchesAndCancelsAClaim() {
        // Two paid orders of one unit each, so each claim below can use quantity 1.
        String dinner = paidOrder(server, "{\"1001\":\"1\"}");
        String ticket = paidOrder(server, "{\"1006\":\"1\"}");
        // 101 and 104 are the item ids of the goods in the two orders.
        claim(dinner, "101", "时间冲突");
        claim(ticket, "104", "行程取消");
        MainActivity main = start(MainActivity.class, new Intent());
        // Switches MainActivity to its "我的" tab, where the afterSales entry lives.
        withText(main, "我的").performClick();
        settle();
        tap(main, R.id.afterSales);
        OrderAfterSalesActivity list = next(main, OrderAfterSalesActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        until(() -> rows.getAdapter().getCount() == 2);
        // Rows are newest first: the ticket claim was filed second, so it is row 0.
        assertEquals(ticket, ((OrderAfterSaleBean) rows.getAdapter().getItem(0)).getOrder_sn());

        // Typing alone does not search; the IME search action below starts it.
        type(list, R.id.search_et, dinner);
        settle();
        list.<android.widget.EditText>findViewById(R.id.search_et).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        until(() -> rows.getAdapter().getCount() == 1);
        assertEquals(dinner, ((OrderAfterSaleBean) rows.getAdapter().getItem(0)).getOrder_sn());
        // delete_ll clears the keyword, and the list reloads both claims.
        tap(list, R.id.delete_ll);
        until(() -> rows.getAdapter().getCount() == 2);

        View row = rows.getAdapter().getView(0, null, rows);
        ((ListView) row.findViewById(R.id.listviewItem)).performItemClick(null, 0, 0);
        OrderAfterSalesDetailsActivity details = next(list, OrderAfterSalesDetailsActivity.class);
        until(() -> screen(details).contains("行程取消"));
        assertTrue(screen(details).contains("取消售后"));
        withText(details, "取消售后").performClick();
        // Cancelling shows a toast first, and the screen then reloads to show the cancelled
        // status.
        untilToast("取消成功～");
        until(() -> screen(details).contains("售后服务已取消"));

        // With the claim cancelled, the order offers a further claim.
        OrderDetailsActivity order = details(ticket, "PAID");
        // Once the claim is cancelled, the order shows the cancelled status and offers a further
        // claim.
        assertTrue(screen(order).contains("查看售后(已取消)") && screen(order).contains("继续申请售后"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void otherTypeNeedsNoRefundReasonAndTheGoodsQuantityStaysBetweenOneAndTheBoughtNumber() {
        // Two units again, so the quantity starts at 2 and can drop by one.
        String sn = paidOrder(server, "{\"1006\":\"2\"}");
        OrderDetailsActivity details = details(sn, "PAID");
        tap(details, R.id.claim);
        ClaimAfterSalesActivity claim = next(details, ClaimAfterSalesActivity.class);
        tapRowOf(claim, "售后类型");
        // alipay_rl is the second type in the picker, shown as "其他".
        ShadowDialog.getLatestDialog().findViewById(R.id.alipay_rl).performClick();
        sure();
        assertEquals("其他", text(claim, R.id.claim_type));
        // The OTHER type hides the refund-reason row, so the checks below skip it.
        assertFalse(screen(claim).contains("退款原因"));
        // The next missing field is the phone number, since the refund reason is no longer
        // required.
        submit(claim, "申请人电话不能为空～");

        tapRowOf(claim, "售后商品");
        ListView goods = ShadowDialog.getLatestDialog().findViewById(R.id.goods_rv);
        View row = goods.getAdapter().getView(0, null, goods);
        // The quantity starts at the bought number, 2, so adding one more is refused with a toast.
        row.findViewById(R.id.add).performClick();
        assertEquals("加不了啦～", toast());
        row.findViewById(R.id.mit).performClick();
        // The row is built again from the adapter, so the second tap starts from the quantity it
        // now holds, 1.
        row = goods.getAdapter().getView(0, null, goods);
        // At 1, decreasing is refused with the minimum-quantity toast.
        row.findViewById(R.id.mit).performClick();
        assertEquals("商品最小数量为1", toast());
        row.findViewById(R.id.rl_all).performClick();
        sure();
        type(claim, R.id.claim_mobile, OrderJobsTest.MOBILE);
        type(claim, R.id.claim_request, "换个日期");
        submit(claim, "申请提交～");

        // The other type shows no refund block on the claim.
        OrderDetailsActivity reloaded = details(sn, "PAID");
        withText(reloaded, "查看售后(等待处理)").performClick();
        OrderAfterSalesDetailsActivity saved = next(reloaded, OrderAfterSalesDetailsActivity.class);
        until(() -> screen(saved).contains("换个日期"));
        assertFalse(screen(saved).contains("不想要了"));
        // The saved claim carries the reduced quantity, shown as "×1".
        assertTrue(screen(saved).contains("×1"));
    }

    @Test
    public void claimDetailsShowTheStepsAndTheButtonByStatus() {
        String sn = paidOrder(server, "{\"1006\":\"1\"}");
        // The claim is made through the repository, skipping the form.
        claim(sn, "104", "行程取消");
        OrderDetailsActivity details = details(sn, "PAID");
        withText(details, "查看售后(等待处理)").performClick();
        // Takes the claim id from the intent the details link built, without starting that screen.
        String id = shadowOf(details).getNextStartedActivity().getStringExtra("claim_id");

        // Each case gives a status, the button text it shows, whether that button is enabled, and
        // the text expected in tv3.
        String[][] cases = {
                {"WAIT_PROCESS", "取消售后", "true", "完成"},
                {"PROCESSING", "取消售后", "true", "完成"},
                {"SUCCESS", "售后已结束", "false", "成功"},
                {"REFUSED", "售后已结束", "false", "结束"},
                {"CANCELED", "售后服务已取消", "false", "结束"},
        };
        for (String[] c : cases) {
            // The status is changed directly in the server's store, and a fresh details screen is
            // started for each case so it reads the new status.
            server.getStore().setClaimStatus(id, c[0]);
            OrderAfterSalesDetailsActivity a = claimDetails(id);
            android.widget.Button button = (android.widget.Button) withText(a, c[1]);
            // c[0] is the assertion message, so a failure names the status being checked.
            assertEquals(c[0], Boolean.parseBoolean(c[2]), button.isEnabled());
            assertEquals(c[0], c[3], text(a, R.id.tv3));
        }
    }

    @Test
    public void claimListPagesOnLoadMore() {
        // Six tickets and five dinners are bought, enough for one claim of quantity 1 per unit.
        String tickets = paidOrder(server, "{\"1006\":\"6\"}");
        String dinners = paidOrder(server, "{\"1001\":\"5\"}");
        for (int i = 0; i < 6; i++) {
            claim(tickets, "104", "票" + i);
        }
        for (int i = 0; i < 5; i++) {
            // 6 + 5 = 11 claims, one more than the first page of 10.
            claim("OTHER", dinners, "101", "餐" + i);
        }
        ActivityController<OrderAfterSalesActivity> c = Robolectric.buildActivity(OrderAfterSalesActivity.class).setup();
        ListView rows = c.get().findViewById(R.id.listview);
        // The first page holds 10 rows.
        until(() -> rows.getAdapter().getCount() == 10);
        loadMore(rows);
        until(() -> rows.getAdapter().getCount() == 11);
        // Newest first, page 1 holds dinner claims 4 to 0 and ticket claims 5 to 1. Row 10, on
        // page 2, is therefore ticket claim 0.
        assertEquals(tickets, ((OrderAfterSaleBean) rows.getAdapter().getItem(10)).getOrder_sn());
        // Back from a claim after page 2: the list starts again at page 1, each claim once.
        c.pause().resume();
        until(() -> rows.getAdapter().getCount() == 10);
        loadMore(rows);
        until(() -> rows.getAdapter().getCount() == 11);
        // A third page has nothing left, so the count stays at 11 with no duplicates.
        loadMore(rows);
        settle();
        assertEquals(11, rows.getAdapter().getCount());
        // Back from a claim after a search: the list keeps to the keyword.
        type(c.get(), R.id.search_et, dinners);
        settle();
        c.get().<android.widget.EditText>findViewById(R.id.search_et).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Searching for the dinner order leaves its 5 claims.
        until(() -> rows.getAdapter().getCount() == 5);
        // After a resume the reload keeps the keyword, so the count stays at 5.
        c.pause().resume();
        settle();
        assertEquals(5, rows.getAdapter().getCount());
    }
}
