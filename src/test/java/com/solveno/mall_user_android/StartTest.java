/*
 * Runs the app from its manifest launcher through the first-run guide into the main screen, checks
 * each of its four tabs, and saves a screenshot at each step. `launch` resolves the launcher
 * intent and starts it; `shown` finds which tab's fragment is visible. A second launch in the same
 * test must skip the guide.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.solveno.mall_user_android.activity.GuideActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.WelcomeActivity;
import com.solveno.mall_user_android.fragment.FindFragment;
import com.solveno.mall_user_android.fragment.MainFragment;
import com.solveno.mall_user_android.fragment.MineFragment;
import com.solveno.mall_user_android.fragment.ShoppingCartFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's launcher, the first run through the guide to MainActivity and its four tabs,
 * a PNG of each screen in target/screens/. `mvn test -Dtest=StartTest` runs only this.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    private static Activity launch() throws Exception {
        // Resolves the launcher from the merged manifest the app ships with, so a wrong launcher
        // activity fails the assertion below.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return start(WelcomeActivity.class, launcher);
    }

    private static Fragment shown(MainActivity main) {
        // Returns the first visible fragment, or null if none is visible; a null result fails the
        // `instanceof` checks in the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void firstRunGoesThroughTheGuideToMainAndItsTabs() throws Exception {
        Activity welcome = launch();
        GuideActivity guide = next(welcome, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        shot(guide, "1-guide");
        // Jumps straight to the last guide page, without animation, where the start button is.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shot(guide, "2-guide-last");
        withText(guide, "立即体验").performClick();
        MainActivity main = next(guide, MainActivity.class);
        // The home tab must be the one shown when the main screen first opens.
        assertTrue(shown(main) instanceof MainFragment);
        // Waits for the home list to exist, then settles, so the screenshot shows loaded content.
        until(() -> main.findViewById(R.id.recyclerView_like) != null);
        settle();
        shot(main, "3-home");
        withText(main, "发现").performClick();
        settle();
        assertTrue(shown(main) instanceof FindFragment);
        shot(main, "4-discover");
        withText(main, "购物车").performClick();
        settle();
        assertTrue(shown(main) instanceof ShoppingCartFragment);
        shot(main, "5-cart");
        withText(main, "我的").performClick();
        settle();
        assertTrue(shown(main) instanceof MineFragment);
        // Shot names start with a step number so the saved files sort in the order they were
        // taken.
        shot(main, "6-mine");

        // A second run goes straight from Welcome to Main.
        next(launch(), MainActivity.class);
    }

}
