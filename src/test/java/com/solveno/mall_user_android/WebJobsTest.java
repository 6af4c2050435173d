/*
 * Checks the app's web pages: how each adds the saved login to its URL, the user agent and
 * JavaScript settings, and the `goApp` object that page scripts call to open app screens or the
 * login. `js` calls a bridge method by reflection as a script would, then drains the main looper
 * so any activity the call starts is recorded. `started` consumes the next started intent and
 * checks its target. Login data and flags are shared through SharedPrefsHelper, which both the app
 * and these tests read and write.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.EventDetailsActivity;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.activity.IntegralActivity2;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.activity.SearchActivity;
import com.solveno.mall_user_android.activity.WebActivity;
import com.solveno.mall_user_android.activity.WebsActivity;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/** H5 pages (WebActivity, WebsActivity): the URL with the login, the user agent and the goApp bridge. */
public class WebJobsTest extends AppTest {

    static SharedPrefsHelper prefs() {
        return SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.webView);
    }

    static String loaded(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    static Intent page(Class<?> cls, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("event_url", url);
        return intent;
    }

    /** Calls the page's goApp object as the page's script does. */
    static void js(Activity a, String method, Object... args) throws Exception {
        // Fetches the object the web view registered under the name `goApp`; a page without it
        // makes this null and the loop throws.
        Object bridge = shadowOf(web(a)).getJavascriptInterface("goApp");
        // Invokes every public method with that name, so overloads would all be called with the
        // same arguments.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Bridge calls may post their work to the main thread; idling runs it before the caller
        // checks what was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static Intent started(Activity from, Class<?> cls) {
        // Consumes the intent, so successive calls see successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void pointsExchangeOpensItsPageWithTheLoginAndTheAppUserAgent() {
        ContentJobsTest.login(server);
        // Login must have left login data behind, because the page URL below carries it.
        String loginData = prefs().getString("login_data", "");
        assertFalse(loginData.isEmpty());
        IntegralActivity2 points = start(IntegralActivity2.class, new Intent());
        settle();
        until(() -> ((android.widget.TextView) points.findViewById(R.id.user_cash_point)).getText().length() > 0);
        tap(points, R.id.convert);
        WebActivity web = next(points, WebActivity.class);
        // The URL appends the login flag and the saved login data to the server's exchange page.
        String url = server.getBaseUrl() + "/h5/cash/exchange?h5_login=T&login_data=" + loginData;
        until(() -> url.equals(loaded(web)));
        // Pages must carry the app marker at the end of their user agent and run JavaScript.
        assertTrue(web(web).getSettings().getUserAgentString().endsWith("HJ_Android"));
        assertTrue(web(web).getSettings().getJavaScriptEnabled());
    }

    @Test
    public void theLoginIsJoinedByTheUrlsFormAndALinkTypeOneLoadsAsGiven() {
        prefs().putString("login_data", "LD");
        // A URL without a query gets `?`, one already ending in `?` gets no second one, and one
        // with a query gets `&`, for both web activities.
        String[][] cases = {
                {"http://h5.example/a", "http://h5.example/a?h5_login=T&login_data=LD"},
                {"http://h5.example/a?", "http://h5.example/a?h5_login=T&login_data=LD"},
                {"http://h5.example/a?x=1", "http://h5.example/a?x=1&h5_login=T&login_data=LD"}};
        for (String[] c : cases) {
            WebActivity web = start(WebActivity.class, page(WebActivity.class, c[0]));
            until(() -> c[1].equals(loaded(web)));
            WebsActivity webs = start(WebsActivity.class, page(WebsActivity.class, c[0]));
            until(() -> c[1].equals(loaded(webs)));
        }
        Intent advert = page(WebActivity.class, "http://h5.example/a");
        advert.putExtra("url_type", "1");
        // With `url_type` "1", the URL loads exactly as given, with no login parameters.
        assertEquals("http://h5.example/a", loaded(start(WebActivity.class, advert)));
    }

    @Test
    public void appViewRoutesOpenWhatTheyName() throws Exception {
        WebActivity web = start(WebActivity.class, page(WebActivity.class, "http://h5.example/a"));
        until(() -> loaded(web) != null);

        // The coupon route opens the goods list filtered by that coupon's code and name.
        js(web, "appView", "product/list/coupon", "WINTER30", "满200减30");
        Intent i = started(web, ArticalActivity.class);
        assertEquals("WINTER30", i.getStringExtra("coupon_code"));
        assertEquals("满200减30", i.getStringExtra("coupon_name"));
        // The coupon route also fixes the list's key to the goods category.
        assertEquals("商品", i.getStringExtra("key"));
        js(web, "appView", "product/list", "11", "");
        assertEquals("11", started(web, ArticalActivity.class).getStringExtra("tags"));
        js(web, "appView", "product/detail", "101", "");
        assertEquals("101", started(web, GoodsDetailsActivity.class).getStringExtra("item_id"));
        js(web, "appView", "special/detail", "301", "");
        assertEquals("301", started(web, EventDetailsActivity.class).getStringExtra("specialId"));
        js(web, "appView", "search", "", "");
        started(web, SearchActivity.class);
        // The points route saves the income tab as the state and closes the web page.
        js(web, "appView", "myIntegral", "", "");
        assertEquals("INCOME", prefs().getString("integral_state", ""));
        assertTrue(web.isFinishing());
    }

    @Test
    public void loginViewOpensLoginAndComingBackClearsTheMark() throws Exception {
        // Built through a controller so the test can later take the page through stop and restart.
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class,
                page(WebActivity.class, "http://h5.example/a")).setup();
        WebActivity web = c.get();
        until(() -> loaded(web) != null);
        // Uses a default opposite to the expected value, so a missing key cannot make the
        // assertion pass.
        assertFalse(prefs().getBoolean("login_h5", true));
        js(web, "loginView");
        // Asking for login marks the request before opening the login screen.
        assertTrue(prefs().getBoolean("login_h5", false));
        started(web, LoginActivity.class);
        // Returning to the page through a full restart clears the mark.
        c.pause().stop().restart().start().resume();
        assertFalse(prefs().getBoolean("login_h5", true));
    }
}
