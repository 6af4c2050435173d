/*
 * Calls the app's CartApi and AccountModel directly against AppTest's MallServer, with no screen,
 * and records each callback in a Seen. The one test first fetches the cart as a guest and sees the
 * server's error. It then registers by writing straight to the server's store, logs in through
 * AccountModel, adds to the cart and reads the cart back. Every step waits with until, because
 * answers arrive through the main looper.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;

import com.solveno.mall_user_android.api.AccountModel;
import com.solveno.mall_user_android.api.CartApi;
import com.solveno.mall_user_android.bean.CartItemModel;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.ItemListView;
import com.solveno.mall_user_android.view.ResultView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's own API classes against the stand-in server. */
public class ApiTest extends AppTest {

    /** What a view is told: the list, or the error message. */
    static class Seen implements ResultView<Object>, ItemListView<CartItemModel> {
        /**
         * Both stay null until their callback fires, which is what the until conditions poll on.
         * onResult records "ok" without keeping the bean.
         */
        String result, error;
        /**
         * Set only by showList.
         */
        List<CartItemModel> list;

        @Override
        public void onResult(Object bean, String type, int code) {
            result = "ok";
        }

        @Override
        public void showList(List<CartItemModel> data) {
            list = data;
        }

        @Override
        public void showError(String msg) {
            error = msg;
        }

        @Override
        public void onErrorCode(int code) {
        }

        @Override
        public void hideLoading() {
        }
    }

    @Test
    public void loggedInCartAddShowsInTheCartAndNoLoginIsBlacklisted() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        CartApi cart = new CartApi(app);
        Seen guest = new Seen();
        cart.fetchCart(guest);
        until(() -> guest.error != null);
        // With no login, the server rejects the cart request with this message.
        assertEquals("The token has been blacklisted", guest.error);

        Map<String, String> p = new HashMap<>();
        p.put("mobile", "13900000002");
        // Registration goes to the server's store without HTTP. The map is reused, so the second
        // request carries mobile, verify and password.
        server.getStore().handle("POST", "register/smscode", p, null, null);
        // lastSmsCode returns the code the server issued for that mobile on the previous request.
        p.put("verify", server.lastSmsCode("13900000002"));
        p.put("password", "abc123");
        server.getStore().handle("POST", "register", p, null, null);
        Seen login = new Seen();
        new AccountModel(app).loginWithCode(3, "13900000002", "", "abc123", login);
        until(() -> login.result != null);
        // Login is judged by the is_login flag in the app's preferences.
        assertEquals(true, SharedPrefsHelper.getInstance(app).getBoolean("is_login", false));

        Seen add = new Seen();
        // Adds two of sku 1001; the cart read afterwards must hold one line with that sku and a
        // number of 2.
        cart.addToCart("1001", "2", add);
        until(() -> add.result != null);
        Seen list = new Seen();
        cart.fetchCart(list);
        until(() -> list.list != null);
        assertEquals(1, list.list.size());
        assertEquals("1001", list.list.get(0).getSku_id());
        assertEquals(2, list.list.get(0).getNumber());
    }
}
