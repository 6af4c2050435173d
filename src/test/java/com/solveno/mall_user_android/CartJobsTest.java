/*
 * Tests the cart tab of MainActivity end to end against the in-process MallServer. Each test logs
 * in through ShoppingJobsTest when it needs to, seeds the server cart with ask, opens the tab with
 * openCart and then drives the real views. Rows are checked through fresh adapter views. Results
 * are compared both with the screen and with the server's own cart from serverCart. The fields
 * main and cart are set by openCart and read by every view helper, so openCart must run before any
 * of them.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.ConfirmOrderActivity;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.fragment.ShoppingCartFragment;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The cart tab of MainActivity with the API stand-in as server. */
public class CartJobsTest extends AppTest {

    /**
     * Reassigned on each openCart call, so a test that opens the cart twice works on the second
     * MainActivity and its cart view from then on.
     */
    private MainActivity main;
    private View cart;

    /** Opens MainActivity and its cart tab, as a user taps it. */
    private void openCart() {
        main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        withText(main, "购物车").performClick();
        settle();
        // The last ShoppingCartFragment in the manager supplies the view; if none is found, cart
        // keeps its earlier value, or null on the first call, and the view helpers then fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) {
                cart = f.getView();
            }
        }
    }

    /**
     * Calls the server's store directly, bypassing the app's screens, with the given method and
     * path. kv holds alternating keys and values: ("sku_id", "1003", "number", "2") becomes
     * {sku_id=1003, number=2}. An odd count throws on kv[i + 1].
     */
    private JsonObject ask(String method, String path, String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        // Sends the same Authorization value the app saved at login, so seeded data lands in the
        // logged-in user's cart; it is empty when nobody is logged in.
        String token = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("Authorization", "");
        return server.getStore().handle(method, path, p, token, null);
    }

    private ListView list() {
        return cart.findViewById(R.id.listview);
    }

    private void untilRows(int n) {
        // Checks both the count and the visibility, because the list can hold the expected rows
        // while an empty or error view still covers it.
        until(() -> list().getAdapter().getCount() == n && list().getVisibility() == View.VISIBLE);
    }

    /** Taps a view of the row at the position, as bound by the adapter. */
    private void tapRow(int position, int id) {
        // Passing a null convertView makes the adapter inflate and bind a new row for the
        // position. The click therefore runs the adapter's own handlers for that item, even if the
        // ListView has not laid out any children. Idling the main looper runs work the click
        // posted.
        View row = list().getAdapter().getView(position, null, list());
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String rowNumber(int position) {
        // A new row is bound on each call, so the number reflects the adapter's current data
        // rather than a stale child view.
        View row = list().getAdapter().getView(position, null, list());
        return ((TextView) row.findViewById(R.id.num)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    private void tapCart(int id) {
        cart.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the cart as the server holds it. The tests index this array in the same order as the
     * list rows.
     */
    private JsonArray serverCart() {
        return ask("GET", "cart").getAsJsonArray("data");
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * text, or null when nothing in the tree matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void cartChecksOutTheSelectedGoodsToConfirmOrder() {
        ShoppingJobsTest.login(server);
        ask("POST", "cart/add", "sku_id", "1003", "number", "2");
        openCart();
        untilRows(1);
        // Tapping the row's icon selects that row; the total and the count on the checkout button
        // then follow the selection.
        tapRow(0, R.id.img_icon);
        assertEquals("合计：¥ 256.00", text(R.id.price_totle));
        assertEquals("结算(1)", text(R.id.balance));
        tapCart(R.id.balance);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), i.getComponent().getClassName());
        // The sku ids are joined with a trailing comma, and skus maps each sku id to its quantity
        // as a string.
        assertEquals("1003,", i.getStringExtra("sku_id"));
        assertEquals("{\"1003\":\"2\"}", i.getStringExtra("skus"));
        assertEquals("PHYSICAL", i.getStringExtra("paid_type"));
    }

    @Test
    public void loggedOutAndEmptyCartsShowTheirTextsAndButtons() {
        // Not logged in: the empty view shows the logged-out text, and its button leads to
        // LoginActivity.
        openCart();
        assertEquals("您尚未登录～", text(R.id.no_data_tv));
        tapCart(R.id.home_tv);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ShoppingJobsTest.login(server);
        // openCart builds a new MainActivity, so the cart is loaded again with the new token.
        openCart();
        until(() -> text(R.id.no_data_tv).equals("购物车还没有商品～"));
        assertEquals("去逛逛～", text(R.id.home_tv));
        tapCart(R.id.home_tv);
        Intent i = shadowOf(main).getNextStartedActivity();
        // With a login but an empty cart, the same button opens ArticalActivity with the key extra
        // set.
        assertEquals(ArticalActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("商品", i.getStringExtra("key"));
    }

    @Test
    public void quantityStaysBetweenOneAndTheStockAndDeleteRemovesTheRow() {
        ShoppingJobsTest.login(server);
        // The first row gets sku 1001 with quantity 1, which is already the lower bound. The
        // second gets sku 1004 with quantity 3, which the later add shows to be its stock limit.
        ask("POST", "cart/add", "sku_id", "1001", "number", "1");
        ask("POST", "cart/add", "sku_id", "1004", "number", "3");
        openCart();
        untilRows(2);
        tapRow(0, R.id.mit);
        assertEquals("商品最小数量为1", toast());
        tapRow(0, R.id.add);
        until(() -> rowNumber(0).equals("2"));
        // The quantity change is sent to the server, not only shown on the row.
        assertEquals(2, serverCart().get(0).getAsJsonObject().get("number").getAsInt());
        // Clears earlier toasts so the next toast() returns the message from this tap.
        ShadowToast.reset();
        tapRow(1, R.id.add);
        assertEquals("该商品库存不足", toast());
        // A refused add leaves both the row and the server quantity at 3.
        assertEquals("3", rowNumber(1));
        assertEquals(3, serverCart().get(1).getAsJsonObject().get("number").getAsInt());
        tapRow(1, R.id.delete);
        untilToast("删除成功");
        // After the delete, both the adapter and the server hold one row.
        assertEquals(1, list().getAdapter().getCount());
        assertEquals(1, serverCart().size());
    }

    @Test
    public void aCartThatCannotLoadSaysWhy() {
        ShoppingJobsTest.login(server);
        openCart();
        // Stops the server after the first load. Switching to the other tab and back makes the
        // cart load again, and that load must fail. The toast reset before the switch back ensures
        // that any toast seen comes from the failed reload.
        server.stop();
        withText(main, "我的").performClick();
        settle();
        ShadowToast.reset();
        withText(main, "购物车").performClick();
        until(() -> toast() != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRowReusedForOtherGoodsShowsTheirPicture() {
        ShoppingJobsTest.login(server);
        for (String sku : new String[]{"1001", "1003", "1005"}) {
            ask("POST", "cart/add", "sku_id", sku, "number", "1");
        }
        openCart();
        untilRows(3);
        // Settles once more after the rows appear, so that image loads started by binding can
        // finish before the pictures are compared.
        settle();
        assertALastRowReusedForTheFirstShowsItsPicture(list());
    }

    @Test
    public void checkoutNeedsASelectionAndSplitsMixedGoodsTypes() {
        ShoppingJobsTest.login(server);
        ask("POST", "cart/add", "sku_id", "1001", "number", "1");
        ask("POST", "cart/add", "sku_id", "1003", "number", "1");
        openCart();
        untilRows(2);
        // With no row selected, checkout refuses and shows a toast instead of starting an
        // activity.
        tapCart(R.id.balance);
        assertEquals("请选择要结算的商品", toast());
        // The header control selects every row, so the total covers both goods.
        tapCart(R.id.img_rl);
        assertEquals("合计：¥ 426.00", text(R.id.price_totle));
        // With goods of two kinds selected, the first checkout tap opens no activity. It relabels
        // balance and shows the hexiao button, one per kind.
        tapCart(R.id.balance);
        assertEquals("结算核销类", text(R.id.balance));
        assertEquals("结算快递类", text(R.id.hexiao));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.hexiao).getVisibility());
        tapCart(R.id.hexiao);
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent i = shadowOf(main).getNextStartedActivity();
        // Checking out through hexiao passes only sku 1003, so each kind is ordered on its own.
        assertEquals("{\"1003\":\"1\"}", i.getStringExtra("skus"));
        assertEquals("PHYSICAL", i.getStringExtra("paid_type"));
    }

    @Test
    public void changingTheSkuUpdatesOrReplacesTheCartRow() {
        ShoppingJobsTest.login(server);
        ask("POST", "cart/add", "sku_id", "1003", "number", "1");
        openCart();
        untilRows(1);
        tapRow(0, R.id.type);
        Dialog same = ShadowDialog.getLatestDialog();
        // In the spec dialog, add raises the quantity and yes submits the same sku with quantity
        // 2.
        same.findViewById(R.id.add).performClick();
        same.findViewById(R.id.yes).performClick();
        untilToast("修改成功");
        until(() -> serverCart().get(0).getAsJsonObject().get("number").getAsInt() == 2);

        ShadowToast.reset();
        tapRow(0, R.id.type);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView specs = d.findViewById(R.id.listview);
        // Waits for the dialog's spec list, which fills after it opens, before choosing a spec.
        until(() -> specs.getAdapter() != null && specs.getAdapter().getCount() == 1);
        findText(specs.getAdapter().getView(0, null, specs), "微辣").performClick();
        d.findViewById(R.id.yes).performClick();
        untilToast("修改成功");
        // Choosing another spec replaces the row's sku with 1004 instead of adding a second row.
        assertEquals("1004", serverCart().get(0).getAsJsonObject().get("sku_id").getAsString());
        assertEquals(1, serverCart().size());
    }
}
