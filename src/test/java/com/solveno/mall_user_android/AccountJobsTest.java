/*
 * Robolectric tests that drive the account screens against AppTest's fake server. They cover
 * register, password login, SMS login and WeChat login, password reset, and form validation. They
 * also check how a rejected token sends the user to login. Some setup goes straight to the server
 * store through handle(method, path, params, token, null), skipping the UI, and SMS codes are read
 * back with server.lastSmsCode.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solveno.mall_user_android.activity.ForgetPassActivity;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.activity.LoginCodeActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.IntegralActivity2;
import com.solveno.mall_user_android.activity.RegistActivity;
import com.solveno.mall_user_android.api.AccountModel;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.view.ResultView;
import com.solveno.mall_user_android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/** Register, the three logins, password reset and an expired token, through the app's screens. */
public class AccountJobsTest extends AppTest {
    /**
     * An 11-digit number that passes the format checks which reject "1380000" further down.
     */
    static final String MOBILE = "13800000001";

    /**
     * The same SharedPrefsHelper the app writes, so tests can read the login state the app stored.
     */
    private static SharedPrefsHelper prefs() {
        return SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Creates an account without the UI: request a code, read it back, then register. The map is
     * reused, so the register call also carries the mobile, and the code must be issued before it
     * is read.
     */
    private void registered(String mobile, String password) {
        Map<String, String> p = new HashMap<>();
        p.put("mobile", mobile);
        server.getStore().handle("POST", "register/smscode", p, null, null);
        p.put("verify", server.lastSmsCode(mobile));
        p.put("password", password);
        server.getStore().handle("POST", "register", p, null, null);
    }

    /**
     * Being logged in means is_login is true and a non-empty Authorization is stored.
     */
    private static void assertLoggedIn() {
        assertTrue(prefs().getBoolean("is_login", false));
        assertFalse(prefs().getString("Authorization", "").isEmpty());
    }

    /**
     * Waits for the send button to show the retry suffix, meaning the code request went through
     * and the countdown started.
     */
    private static void untilCountdown(Activity a, int id) {
        TextView send = a.findViewById(id);
        until(() -> send.getText().toString().endsWith(a.getString(R.string.second_retry)));
    }

    @Test
    public void registerFromTheLoginScreen() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, R.id.regit);
        RegistActivity reg = next(login, RegistActivity.class);
        type(reg, R.id.mobile_edt, MOBILE);
        tap(reg, R.id.send);
        untilCountdown(reg, R.id.send);
        type(reg, R.id.code_edt, server.lastSmsCode(MOBILE));
        type(reg, R.id.pwd_edt, "abc123");
        tap(reg, R.id.regist);
        untilToast("注册成功，请登录");
        // After success the register screen closes itself.
        assertTrue(reg.isFinishing());
    }

    @Test
    public void passwordLoginFromTheMineTabShowsTheUser() {
        registered(MOBILE, "abc123");
        // setup takes the activity through create, start and resume; the controller is kept to
        // pause and resume it later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        withText(main, "我的").performClick();
        tap(main, R.id.login);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.name, MOBILE);
        type(login, R.id.password, "abc123");
        tap(login, R.id.login);
        untilToast("登录成功");
        assertTrue(login.isFinishing());
        assertLoggedIn();
        // The pause and resume cycle is what the test relies on for the mine tab to show the
        // logged-in user's details.
        c.pause().resume();
        TextView nickname = main.findViewById(R.id.nickname);
        until(() -> nickname.getText().toString().equals("用户0001"));
        assertEquals("50\n积分", ((TextView) main.findViewById(R.id.integral)).getText().toString());
    }

    @Test
    public void smsCodeLoginFromThePasswordScreen() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, R.id.login_type_tv);
        // Switching to SMS login closes the password screen.
        assertTrue(login.isFinishing());
        LoginCodeActivity code = next(login, LoginCodeActivity.class);
        type(code, R.id.name, MOBILE);
        tap(code, R.id.send);
        // The sent toast comes before the countdown starts.
        untilToast("验证码已发送，请注意查收");
        untilCountdown(code, R.id.send);
        type(code, R.id.code_edt, server.lastSmsCode(MOBILE));
        tap(code, R.id.login);
        untilToast("登录成功");
        assertTrue(code.isFinishing());
        assertLoggedIn();
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        registered(MOBILE, "abc123");
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, R.id.forget);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        type(forget, R.id.name, MOBILE);
        tap(forget, R.id.send);
        untilToast("验证码已发送，请注意查收");
        type(forget, R.id.code, server.lastSmsCode(MOBILE));
        type(forget, R.id.password, "new456");
        tap(forget, R.id.login);
        untilToast("密码已重置，请登录");
        // A successful reset opens a fresh login screen.
        LoginActivity again = next(forget, LoginActivity.class);
        type(again, R.id.name, MOBILE);
        type(again, R.id.password, "abc123");
        tap(again, R.id.login);
        // The old password now gets the same reply as any wrong password.
        untilToast("手机号或密码错误");
        type(again, R.id.password, "new456");
        tap(again, R.id.login);
        untilToast("登录成功");
        assertLoggedIn();
    }

    @Test
    public void wechatLoginWithoutWechatThenItsReplyLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        tap(login, R.id.wchat);
        // The install prompt shows that no WeChat app was found.
        assertEquals(login.getString(R.string.please_install_wx), toast());
        // From Android 11 the app sees WeChat only when its manifest queries the package.
        assertTrue(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/AndroidManifest.xml")))
                .contains("<package android:name=\"com.tencent.mm\"/>"));

        // The reply the WeChat app sends to WXEntryActivity once the user agrees.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The expected nickname at the end ends with the last four characters of this code.
        resp.code = "0a1b2c";
        resp.state = "state";
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The extras copy the fields the SDK puts on a callback intent; _mmessage_checksum is
        // filled from the SDK call given the same content, version and package.
        Intent reply = new Intent().putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", "weixin://")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("weixin://", 1, "com.tencent.mm"));
        WXEntryActivity entry = start(WXEntryActivity.class, reply);
        // The entry activity closes after handing the reply on, and the login screen closes once
        // login completes.
        assertTrue(entry.isFinishing());
        until(login::isFinishing);
        assertLoggedIn();
        Map<String, String> none = new HashMap<>();
        // Fetches the account directly with the stored token to confirm the server created a
        // WeChat user.
        String nickname = server.getStore().handle("GET", "user/info", none, prefs().getString("Authorization", ""), null)
                .getAsJsonObject("data").get("user_nickname").getAsString();
        assertEquals("微信用户1b2c", nickname);
    }

    @Test
    public void blacklistedTokenOpensLogin() {
        registered(MOBILE, "abc123");
        final boolean[] done = {false};
        // Logs in through the model without any screen; the callback only records that the call
        // finished.
        new AccountModel(RuntimeEnvironment.getApplication()).loginWithCode(3, MOBILE, "", "abc123", new ResultView<Object>() {
            @Override
            public void onResult(Object bean, String type, int code) {
                done[0] = true;
            }

            @Override
            public void showError(String msg) {
            }

            @Override
            public void onErrorCode(int code) {
            }

            @Override
            public void hideLoading() {
            }
        });
        // Waiting here ensures the token is stored before it is dropped.
        until(() -> done[0]);
        // The user logs out on another device: the server drops the token.
        server.getStore().handle("POST", "login/dismiss", new HashMap<>(), prefs().getString("Authorization", ""), null);
        IntegralActivity2 points = start(IntegralActivity2.class, new Intent());
        // The redirect happens only after the server's reply arrives, so the test waits for a
        // started activity.
        until(() -> org.robolectric.Shadows.shadowOf(points).peekNextStartedActivity() != null);
        next(points, LoginActivity.class);
    }

    @Test
    public void staleTokenInTheTabsOpensLoginOnce() throws Exception {
        // Fakes a logged-in state with a token the server never issued.
        prefs().putBoolean("is_login", true);
        prefs().putString("Authorization", "stale");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        withText(main, "购物车").performClick();
        until(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        // Leaving the cart tab and coming back would run its request again; only one login screen
        // may open.
        withText(main, "我的").performClick();
        withText(main, "购物车").performClick();
        // Each pass calls until with an always-true condition and sleeps 50 ms, about two seconds
        // in all, so a late second redirect has time to appear.
        for (int i = 0; i < 40; i++) {
            until(() -> true);
            Thread.sleep(50);
        }
        next(main, LoginActivity.class);
        // next has consumed the first started activity, so a null here proves no second one was
        // queued.
        assertNull(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void loginFormChecks() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // An empty form is rejected before any request is made.
        tap(login, R.id.login);
        assertEquals(login.getString(R.string.account_pass_not_blank), toast());
        // Typing "2" clears the field at once and shows the mobile-format toast.
        type(login, R.id.name, "2");
        assertEquals("", ((TextView) login.findViewById(R.id.name)).getText().toString());
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.name, "1380000");
        type(login, R.id.password, "abc123");
        tap(login, R.id.login);
        assertEquals(login.getString(R.string.account_pass_not_fit), toast());
        type(login, R.id.name, MOBILE);
        // An underscore in the password fails the local password rule.
        type(login, R.id.password, "abc_12");
        tap(login, R.id.login);
        assertEquals(login.getString(R.string.account_pass_not_fit), toast());
        // A valid form for a number that was never registered reaches the server, which refuses
        // it; the screen stays open and nothing is stored.
        type(login, R.id.password, "abc123");
        tap(login, R.id.login);
        untilToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("is_login", false));
    }

    @Test
    public void codeLoginChecks() {
        LoginCodeActivity code = start(LoginCodeActivity.class, new Intent());
        type(code, R.id.name, "1380000");
        // The mobile format is checked before a code is sent.
        tap(code, R.id.send);
        assertEquals(code.getString(R.string.account_not_fit), toast());
        tap(code, R.id.login);
        assertEquals(code.getString(R.string.account_verify_not_blank), toast());
        type(code, R.id.name, MOBILE);
        // A two-digit code is rejected locally; "000000" below reaches the server, but no code was
        // ever issued for this number.
        type(code, R.id.code_edt, "12");
        tap(code, R.id.login);
        assertEquals(code.getString(R.string.account_verify_not_fit), toast());
        type(code, R.id.code_edt, "000000");
        tap(code, R.id.login);
        untilToast("验证码错误");
        assertFalse(prefs().getBoolean("is_login", false));
    }

    @Test
    public void registerChecksAndAWrongCodeResetsTheCountdown() {
        RegistActivity reg = start(RegistActivity.class, new Intent());
        // Order seen here: blank fields first, then the code, then the mobile format.
        tap(reg, R.id.send);
        assertEquals(reg.getString(R.string.account_not_fit), toast());
        type(reg, R.id.pwd_edt, "abc123");
        tap(reg, R.id.regist);
        assertEquals(reg.getString(R.string.account_pass_not_blank), toast());
        type(reg, R.id.mobile_edt, "1380000");
        tap(reg, R.id.regist);
        assertEquals(reg.getString(R.string.verify_not_fit), toast());
        type(reg, R.id.code_edt, "123456");
        tap(reg, R.id.regist);
        assertEquals(reg.getString(R.string.account_not_fit), toast());
        type(reg, R.id.mobile_edt, MOBILE);
        tap(reg, R.id.send);
        untilCountdown(reg, R.id.send);
        // Picks a code that is certain to differ from the one issued.
        type(reg, R.id.code_edt, "123456".equals(server.lastSmsCode(MOBILE)) ? "654321" : "123456");
        tap(reg, R.id.regist);
        untilToast("验证码错误");
        // A wrong code resets the send button to its first text so a new code can be requested.
        assertEquals(reg.getString(R.string.send_code), ((TextView) reg.findViewById(R.id.send)).getText().toString());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void resetPasswordChecks() {
        ForgetPassActivity forget = start(ForgetPassActivity.class, new Intent());
        type(forget, R.id.name, "1380000");
        // The mobile format is checked at both send and submit, then the code, then the password;
        // finally a valid form for an unknown number is refused by the server.
        tap(forget, R.id.send);
        assertEquals(forget.getString(R.string.account_not_fit), toast());
        tap(forget, R.id.login);
        assertEquals(forget.getString(R.string.account_not_fit), toast());
        type(forget, R.id.name, MOBILE);
        tap(forget, R.id.login);
        assertEquals(forget.getString(R.string.verify_not_fit), toast());
        type(forget, R.id.code, "123456");
        tap(forget, R.id.login);
        assertEquals(forget.getString(R.string.pass_not_blank), toast());
        type(forget, R.id.password, "new456");
        tap(forget, R.id.login);
        untilToast("该手机号未注册");
    }
}
