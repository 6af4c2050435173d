package com.solveno.mall_user_android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import com.solveno.mall_user_android.api.AccountModel;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.solveno.mall_user_android.utils.ToastUtils2;
import com.solveno.mall_user_android.view.ResultView;

import mallserver.MallServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Runs the app under Robolectric with the API stand-in as its server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MallServer server;

    @Before
    public void startServer() throws Exception {
        // The app keeps its preferences helper and its toast in statics, which outlive a test's application.
        Field prefs = SharedPrefsHelper.class.getDeclaredField("instances");
        prefs.setAccessible(true);
        ((java.util.Map<?, ?>) prefs.get(null)).clear();
        Field toast = ToastUtils2.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // Setting mall.api points the app's requests at this server.
        server = new MallServer(0).start();
        System.setProperty("mall.api", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        // Answers still on their way are let in now, not into the start of the next test.
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits until no request is in flight and the main looper is idle, so late answers do not
        // reach the next test.
        until(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    protected static void until(BooleanSupplier condition) {
        // Fails after 20 s. Between polls it sleeps 20 ms so OkHttp's threads can post their
        // answers.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs posted callbacks before each check, so an answer already delivered is seen.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the requests of the screen come back (at least 1 s, then until none is in flight, at most 20 s more). */
    protected static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // At least 25 rounds of 40 ms, i.e. 1 s. After that it goes on while busy, up to 525
        // rounds: 500 more × 40 ms = 20 s.
        for (int i = 0; i < 25 || (calls.runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) && i < 525; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs one request of the app's own API classes and waits for its answer; an error fails the test. */
    protected static void call(Consumer<ResultView> request) {
        // null means no answer yet, and an empty string means success.
        final String[] reply = {null};
        request.accept(new ResultView() {
            public void onResult(Object result, String message, int code) {
                reply[0] = "";
            }

            public void showError(String message) {
                reply[0] = "error: " + message;
            }

            public void onErrorCode(int code) {
            }

            public void hideLoading() {
            }
        });
        until(() -> reply[0] != null);
        if (!reply[0].isEmpty()) {
            throw new AssertionError(reply[0]);
        }
    }

    /** Registers on the stand-in and logs in with the password, through the app's own AccountModel. */
    protected static void login(MallServer server, String mobile) {
        AccountModel account = new AccountModel(RuntimeEnvironment.getApplication());
        // The second step needs the SMS code that the first one made the server record.
        call(v -> account.requestRegister(0, mobile, "", "", v));
        call(v -> account.requestRegister(1, mobile, server.lastSmsCode(mobile), "abc123", v));
        call(v -> account.loginWithCode(2, mobile, "", "abc123", v));
    }

    protected static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    protected static void untilToast(String text) {
        until(() -> text.equals(toast()));
    }

    /** Runs the step with the app pointed at a port where nothing listens, so its requests fail, then points it back. */
    protected void unreachable(Runnable step) throws Exception {
        // Binds a free port, then closes it, so nothing listens there when the step's requests go
        // out.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("mall.api", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // Reset so the wait below sees only a toast from this step.
        ShadowToast.reset();
        step.run();
        until(() -> toast() != null);
        System.setProperty("mall.api", server.getBaseUrl());
    }

    /** Starts the activity that the given one started last, with the intent it built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric hands each started intent out once, so a second call returns the one after
        // it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under the activity's window whose text is the given one. */
    protected static View withText(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // findViewsWithText matches substrings ignoring case, so exact equality is checked
            // here.
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** The colour at the middle of the picture that an ImageView shows. */
    protected static int pixel(android.widget.ImageView image) {
        Bitmap b = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The row of the list's last goods, whose picture is not loaded yet, reused at once for the first shows the first's picture. */
    protected static void assertALastRowReusedForTheFirstShowsItsPicture(android.widget.ListView list) {
        // The last row's picture is still loading when the row is reused for position 0. If that
        // late picture landed on the reused row, the colours would differ.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        list.getAdapter().getView(0, row, list);
        settle();
        org.junit.Assert.assertEquals(pixel(list.getChildAt(0).findViewById(R.id.img)), pixel(row.findViewById(R.id.img)));
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    protected static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // A fixed 480×800 size, so shots are the same size on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
