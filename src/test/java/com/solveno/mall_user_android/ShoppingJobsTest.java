/*
 * Drives the shopping flow end to end through the app's own activities against the test server:
 * the goods page with its bottom bar, the SKU dialog it opens, and the confirm-order screen with
 * address, coupon, points and SMS checks. Each test logs in first when it needs the server to know
 * the user, then opens a screen by intent and waits on visible text before acting. The static
 * helpers find bar views, tap them and drain the main looper so click handlers and posted work
 * finish before the next assertion. `ask` and `storedGoods` read or change the server's state
 * directly, for setup and for checking what the app sent.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solveno.mall_user_android.activity.ConfirmOrderActivity;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.activity.InputVeriCodeActivity;
import com.solveno.mall_user_android.activity.PersonalMesActivity;
import com.solveno.mall_user_android.activity.ProductDetailsActivity;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.api.AccountModel;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import mallserver.Store;

/**
 * Goods details, the SKU dialog (add to cart, buy now) and the confirm-order screen, run through the
 * app's own screens with the API stand-in as server.
 */
public class ShoppingJobsTest extends AppTest {

    /**
     * The account every logged-in test here registers and logs in with; the default-address setup
     * also uses it as the addressee's mobile.
     */
    static final String MOBILE = "13800002222";

    /** Registers on the stand-in and logs in through the app's AccountModel. */
    static void login(mallserver.MallServer server) {
        // Delegates to the inherited two-argument login, so this class and others that call it
        // share one fixed account.
        login(server, MOBILE);
    }

    /**
     * Returns only once the title shows text, so callers can assert on details the server already
     * filled in rather than on an empty layout.
     */
    static GoodsDetailsActivity openGoods(String itemId) {
        GoodsDetailsActivity a = start(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("item_id", itemId));
        TextView title = a.findViewById(R.id.goods_title);
        until(() -> title.getText().length() > 0);
        return a;
    }

    /** A view of the bottom bar (the related goods rows reuse some of its ids). */
    static View bar(Activity a, int id) {
        // Searches under the cart button's parent instead of the whole activity, because a plain
        // `findViewById` could return a same-id view inside a related-goods row.
        return ((View) a.findViewById(R.id.shopcart).getParent()).findViewById(id);
    }

    static void tapBar(Activity a, int id) {
        bar(a, id).performClick();
        // Drains the main looper so whatever the click posted, such as opening the SKU dialog, has
        // run before the caller looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The SKU dialog the last tap opened. */
    static Dialog dialog() {
        // Takes the most recent dialog Robolectric recorded and fails at once if it is not
        // showing, so a tap that opened nothing is caught here.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    static void tapIn(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Asks the stand-in directly as the logged-in user (setup and checks only). */
    JsonObject ask(String method, String path, String... kv) {
        Map<String, String> p = new java.util.HashMap<>();
        // Reads the varargs as name/value pairs: ("coupon_code", "WINTER30") becomes one entry; an
        // odd count throws ArrayIndexOutOfBoundsException at `kv[i + 1]`.
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        // Uses the token the app saved at login, or the empty string when nobody is logged in.
        String token = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("Authorization", "");
        // Calls the store in-process, not over HTTP, so setup and checks run without a network
        // round trip.
        return server.getStore().handle(method, path, p, token, null);
    }

    @SuppressWarnings("unchecked")
    JsonObject storedGoods(String itemId) throws Exception {
        // Reads the store's private `goods` map by reflection, since a test needs to edit an item
        // before the app loads it.
        Field f = Store.class.getDeclaredField("goods");
        f.setAccessible(true);
        // Returns the object held in the map, or null for an unknown id; the expired-goods test
        // edits that object in place.
        return ((Map<String, JsonObject>) f.get(server.getStore())).get(itemId);
    }

    @Test
    public void goodsDetailsShowTheGoodsTheLikeAndTheCouponRedeem() {
        login(server);
        // Each value below comes from the server's item 101, so these assertions also check that
        // the page parses its response.
        GoodsDetailsActivity a = openGoods("101");
        assertEquals("海景酒店自助晚餐双人套餐", text(a, R.id.goods_title));
        assertEquals("\uffe5298.00", text(a, R.id.goods_price));
        RecyclerView related = a.findViewById(R.id.recyclerView_about);
        until(() -> related.getAdapter().getItemCount() > 0);
        RecyclerView options = a.findViewById(R.id.goods_options_rv);
        assertEquals(1, options.getAdapter().getItemCount());
        until(() -> a.findViewById(R.id.coupon_ll).getVisibility() == View.VISIBLE);

        android.widget.ImageView heart = (android.widget.ImageView) bar(a, R.id.praise_img);
        android.graphics.drawable.Drawable before = heart.getDrawable();
        // The first tap likes the goods and changes the heart image; the second, on an already
        // liked item, must bring the toast instead.
        tapBar(a, R.id.praise_ll);
        until(() -> heart.getDrawable() != before);
        tapBar(a, R.id.praise_ll);
        assertEquals("您已经点过赞了～", toast());

        tap(a, R.id.coupon_ll);
        ListView coupons = dialog().findViewById(R.id.listview);
        // Builds row 0 straight from the adapter, because the dialog's list may not be laid out
        // yet, and clicks it to redeem the first coupon.
        View first = coupons.getAdapter().getView(0, null, coupons);
        first.performClick();
        untilToast("优惠券兑换成功");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRelatedGoodsRowReusedForAnotherKeepsItsOwnPicture() {
        GoodsDetailsActivity a = openGoods("101");
        RecyclerView related = a.findViewById(R.id.recyclerView_about);
        until(() -> related.getAdapter().getItemCount() == 3);
        // Laid out, the rows start their loads in order; the first is bound to the last goods and at once back.
        android.widget.ImageView first = BrowseJobsTest.row(related, 0).findViewById(R.id.img);
        // Rebinds the same holder to position 2 and then back to 0 before any load can finish, as
        // a scrolling list does with a recycled row.
        RecyclerView.ViewHolder row = related.findViewHolderForAdapterPosition(0);
        related.getAdapter().bindViewHolder(row, 2);
        related.getAdapter().bindViewHolder(row, 0);
        settle();
        // After all loads settle, the reused row must not show position 2's picture, which would
        // mean the late load for the other goods won.
        assertNotEquals(pixel(BrowseJobsTest.row(related, 2).findViewById(R.id.img)), pixel(first));
    }

    @Test
    public void addToCartShowsTheToastAndTheCartHoldsIt() throws Exception {
        login(server);
        GoodsDetailsActivity a = openGoods("102");
        tapBar(a, R.id.shopcart);
        Dialog d = dialog();
        assertEquals("¥ 128.00", ((TextView) d.findViewById(R.id.price)).getText().toString());
        // The quantity starts at 1; one tap on add must make it 2, and that count is what the cart
        // is expected to hold.
        tapIn(d, R.id.add);
        assertEquals("2", ((TextView) d.findViewById(R.id.num)).getText().toString());
        tapIn(d, R.id.yes);
        untilToast(a.getString(R.string.add_cart_success));
        // Reads the cart back from the server to prove the dialog sent SKU 1003 with count 2, not
        // just that it showed a toast.
        JsonObject row = ask("GET", "cart").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1003", row.get("sku_id").getAsString());
        assertEquals(2, row.get("number").getAsInt());
    }

    @Test
    public void buyNowChecksTheOrderAndOpensConfirmOrder() {
        login(server);
        GoodsDetailsActivity a = openGoods("101");
        tapBar(a, R.id.buy);
        tapIn(dialog(), R.id.yes);
        // Peeks without consuming, so the same intent can be read again on the next line.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).peekNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), i.getComponent().getClassName());
        // The SKUs travel as a JSON object of SKU id to count, both as strings; buy now sends one
        // of the default SKU.
        assertEquals("{\"1001\":\"1\"}", i.getStringExtra("skus"));
        assertEquals("VIRTUAL", i.getStringExtra("paid_type"));
    }

    @Test
    public void loggedOutLikeAndCartOpenLogin() {
        GoodsDetailsActivity a = openGoods("101");
        tapBar(a, R.id.praise_ll);
        // `getNextStartedActivity` consumes the intent, so the second assertion sees only what the
        // cart tap started.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tapBar(a, R.id.shopcart);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVolumeKeyLeavesTheGoodsOpenAndBackClosesIt() {
        GoodsDetailsActivity a = openGoods("101");
        // A key other than back must not close the page; only back does.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void stoppedGoodsShowTheTextAndTheDialogChecksMinimumAndStock() {
        login(server);
        GoodsDetailsActivity a = openGoods("105");
        assertEquals("该商品已停售，去看看其他宝贝吧～", text(a, R.id.goods_expired));
        tapBar(a, R.id.shopcart);
        Dialog d = dialog();
        // Item 105 is out of stock, so opening the dialog alone brings the stock toast.
        assertEquals("该商品库存不足", toast());
        tapIn(d, R.id.mit);
        // Tapping minus at the item's minimum quantity of 2 brings the minimum-quantity toast
        // instead of lowering the count.
        assertEquals("商品起售数量为2", toast());
    }

    @Test
    public void expiredGoodsShowTheExpiredText() throws Exception {
        // Sets a past validity date on the server's copy before the page loads, so the app must
        // judge expiry from this field.
        storedGoods("104").addProperty("item_validity_at", "2020-01-01");
        GoodsDetailsActivity a = openGoods("104");
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_expired).getVisibility());
        assertEquals("该商品已过期", text(a, R.id.goods_expired));
        ListView skus = a.findViewById(R.id.listview);
        // The buy button in an SKU row of an expired item must refuse with the same text the
        // banner shows.
        skus.getAdapter().getView(0, null, skus).findViewById(R.id.buy).performClick();
        assertEquals("该商品已过期", toast());
    }

    /**
     * Builds the confirm-order intent the way buy now does: SKUs as a JSON id-to-count map and the
     * paid type.
     */
    static Intent confirm(String skus, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("skus", skus).putExtra("paid_type", type);
    }

    JsonObject lastOrder() {
        // The newest order is the first entry of the nested `data.data` list; with no orders,
        // `JsonArray.get(0)` throws.
        return ask("GET", "user/order/list").getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void confirmOrderForAnotherMobileChecksItBySmsAndCreatesTheOrder() {
        login(server);
        ActivityController<ConfirmOrderActivity> c = Robolectric.buildActivity(ConfirmOrderActivity.class,
                confirm("{\"1001\":\"1\"}", "VIRTUAL")).setup();
        ConfirmOrderActivity a = c.get();
        // Waits for the server-priced total: one unit of SKU 1001 at 298.00.
        until(() -> text(a, R.id.total_tv).equals("合计：¥298.00"));
        assertEquals("共1件商品", text(a, R.id.product_count_tv));
        type(a, R.id.name_edt, "王五");
        // A mobile other than the logged-in one, which is what makes the screen ask for an SMS
        // check before ordering.
        type(a, R.id.mobile_edt, "13900003333");
        tap(a, R.id.conf);
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        InputVeriCodeActivity v = next(a, InputVeriCodeActivity.class);
        assertEquals("获取验证码", text(v, R.id.resend));
        // No code has been sent yet; the SMS screen must not send one until resend is tapped.
        assertEquals(null, server.lastSmsCode("13900003333"));
        tap(v, R.id.sure_btn);
        assertEquals("请输入验证码", toast());
        tap(v, R.id.resend);
        untilToast("验证码已发送，请注意查收");
        // Child 1 of the code input is the field that takes the text; the test types the server's
        // last code for that mobile into it.
        EditText code = (EditText) ((ViewGroup) v.findViewById(R.id.verificationCodeInput)).getChildAt(1);
        code.setText(server.lastSmsCode("13900003333"));
        tap(v, R.id.sure_btn);
        assertTrue(v.isFinishing());
        // Pausing and resuming brings the confirm screen back to the foreground after the SMS
        // screen finishes, which is when it creates the order.
        c.pause().resume();
        until(() -> ask("GET", "user/order/list").getAsJsonObject("data").getAsJsonArray("data").size() == 1);
        assertEquals("298.00", lastOrder().get("order_total_amount").getAsString());
    }

    @Test
    public void theSmsScreenKeepsTheCodeWhenItIsTheFirstScreenOfTheProcess() {
        // Started on its own, with no confirm screen beneath it, the SMS screen must still save
        // the entered code.
        InputVeriCodeActivity v = start(InputVeriCodeActivity.class, new Intent().putExtra("smscode", "13900003333"));
        ((EditText) ((ViewGroup) v.findViewById(R.id.verificationCodeInput)).getChildAt(1)).setText("123456");
        tap(v, R.id.sure_btn);
        assertTrue(v.isFinishing());
        assertEquals("123456", SharedPrefsHelper.getInstance(v).getString("smscode", ""));
    }

    @Test
    public void confirmOrderUsesTheDefaultAddressAndAChosenCoupon() {
        login(server);
        // Redeems a coupon directly, so the confirm screen finds one usable coupon on load.
        ask("POST", "coupon/exchange", "coupon_code", "WINTER30");
        ask("POST", "user/address/setting", "user_address_addressee", "张三", "user_address_mobile", MOBILE,
                "user_address_province", "广东省", "user_address_city", "广州市", "user_address_district", "天河区",
                "user_address_detail", "海景路1号");
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, confirm("{\"1003\":\"2\"}", "PHYSICAL"));
        until(() -> text(a, R.id.name_tv).equals("张三") && text(a, R.id.coupon_tv).equals("1张可用"));
        assertEquals("广东省广州市天河区海景路1号", text(a, R.id.address_tv));
        // The server's total for two units of SKU 1003 on a physical order, before coupon or
        // points.
        assertEquals("合计：¥266.00", text(a, R.id.total_tv));
        assertEquals("可用积分50", text(a, R.id.cash_point));
        // In this data, 50 points offset 0.50, so each point is worth 0.01.
        assertEquals("可抵扣¥0.50", text(a, R.id.cash_money));
        tap(a, R.id.coupon_rl);
        ListView coupons = dialog().findViewById(R.id.listview);
        coupons.getAdapter().getView(0, null, coupons).performClick();
        until(() -> text(a, R.id.coupon_tv).equals("-¥30.00"));
        // Choosing the 30.00 coupon lowers 266.00 to 236.00, and the order must be stored with
        // that amount.
        assertEquals("合计：¥236.00", text(a, R.id.total_tv));
        tap(a, R.id.conf);
        until(() -> ask("GET", "user/order/list").getAsJsonObject("data").getAsJsonArray("data").size() == 1);
        assertEquals("236.00", lastOrder().get("order_total_amount").getAsString());
    }

    /** The texts of a row of the confirm screen's goods list. */
    static String goodsRow(RecyclerView list, int position) {
        // Creates and binds a fresh holder rather than reading a laid-out row, so any position can
        // be read whether or not it is on screen.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(h, position);
        StringBuilder sb = new StringBuilder();
        // Joins the name, style, price and count texts with single spaces, then trims the trailing
        // space.
        for (int id : new int[]{R.id.content, R.id.style, R.id.price, R.id.num}) {
            sb.append(((TextView) h.itemView.findViewById(id)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void confirmOrderListsEachGoodsAndPointsLowerTheTotalAndAreSpent() {
        login(server);
        ask("POST", "user/address/setting", "user_address_addressee", "张三", "user_address_mobile", MOBILE,
                "user_address_province", "广东省", "user_address_city", "广州市", "user_address_district", "天河区",
                "user_address_detail", "海景路1号");
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, confirm("{\"1003\":\"2\",\"1004\":\"1\"}", "PHYSICAL"));
        // Two units of SKU 1003 and one of SKU 1004 on a physical order; the assertions below
        // check each row's price and count separately.
        until(() -> text(a, R.id.total_tv).equals("合计：¥404.00") && text(a, R.id.name_tv).equals("张三"));
        RecyclerView goods = a.findViewById(R.id.recyclerView);
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("腊味礼盒 口味:原味 \uffe5128.00 \u00d72", goodsRow(goods, 0));
        assertEquals("腊味礼盒 口味:微辣 \uffe5138.00 \u00d71", goodsRow(goods, 1));

        ((android.widget.Switch) a.findViewById(R.id.integral_status)).setChecked(true);
        // Turning on points takes 0.50 off, from 404.00 to 403.50, the same 50 points at 0.01
        // each.
        until(() -> text(a, R.id.total_tv).equals("合计：¥403.50"));
        tap(a, R.id.alipay_rl);
        tap(a, R.id.conf);
        untilToast("支付未完成");
        // Placing the order spends the points even though payment was not completed, so the
        // balance reads 0.
        assertEquals("0", ask("GET", "user/info").getAsJsonObject("data").get("user_cash_point").getAsString());
        // The app stores the payment number it got; reading the payment back proves the discounted
        // amount reached the server.
        String paymentSn = SharedPrefsHelper.getInstance(a).getString("payment_sn", "");
        assertEquals("403.50", ask("GET", "payment/detail", "payment_sn", paymentSn)
                .getAsJsonObject("data").get("order_payment_amount").getAsString());
    }

    @Test
    public void confirmOrderWithoutAnAddressAsksForOne() {
        login(server);
        ConfirmOrderActivity a = start(ConfirmOrderActivity.class, confirm("{\"1003\":\"1\"}", "PHYSICAL"));
        // With no saved address, the screen shows the add-address prompt, and placing the order
        // must be refused.
        until(() -> text(a, R.id.address_tv).equals("请添加收货地址"));
        tap(a, R.id.conf);
        assertEquals("请选择收货地址", toast());
        tap(a, R.id.default_address_rl);
        next(a, PersonalMesActivity.class);
    }

    @Test
    public void productDetailsRendersTheDescription() {
        ProductDetailsActivity a = start(ProductDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ProductDetailsActivity.class).putExtra("goodsDescribe", "<p>海景餐厅</p><img src=\"a.png\">"));
        // Reads the HTML the page was loaded with, which must keep the description text and add a
        // full-width style.
        String html = shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("海景餐厅") && html.contains("width:100%"));
    }
}
