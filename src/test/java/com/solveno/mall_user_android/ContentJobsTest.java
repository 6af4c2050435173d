/*
 * Tests messages, article details with their likers, favourites and likes against the in-process
 * MallServer by driving the app's real screens. Static helpers build and measure list rows, read
 * texts and drawables, send raw touch events and open the mine tab or an article. Other test
 * classes can reuse these helpers. Tests log in through login, which signs in on the server and
 * then runs AccountModel.loginH5. Each test then follows one user path, checking the screen and,
 * where a later reload shows it, what the server kept. Started activities are read and removed
 * from the Robolectric queue with started or next, so each launch is checked once, in order.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.activity.CollectActivity;
import com.solveno.mall_user_android.activity.EventDetailsActivity;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.activity.LikeActivity;
import com.solveno.mall_user_android.activity.LoginActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.MessageCenterActivity;
import com.solveno.mall_user_android.activity.PraiseActivity;
import com.solveno.mall_user_android.api.AccountModel;
import com.solveno.mall_user_android.api.ArticleApi;
import com.solveno.mall_user_android.api.ShopApi;
import com.solveno.mall_user_android.bean.MessageTypeBean;
import com.solveno.mall_user_android.fragment.ArticleFragment;
import com.solveno.mall_user_android.fragment.LikeGoodsFragment;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;


/**
 * Messages, article details and likers, favourites and likes, run through the app's own screens
 * with the API stand-in as server.
 */
public class ContentJobsTest extends AppTest {

    /**
     * Phone number used for every login in this class; the liker name checked later ends with its
     * last four digits.
     */
    static final String MOBILE = "13800001111";

    /** Registers on the stand-in and logs in through the app's AccountModel, then fetches login_data. */
    void login() {
        login(server);
    }

    /**
     * The order matters: the plain login comes first, so that loginH5 runs with a token already
     * saved.
     */
    static void login(MallServer server) {
        login(server, MOBILE);
        call(new AccountModel(RuntimeEnvironment.getApplication())::loginH5);
    }

    /**
     * Binds a new row and measures it at exactly 480 px wide with free height, then lays it out at
     * that size. Child views then have real bounds, which the badge touch events need.
     */
    static View row(ListView list, int position) {
        View v = list.getAdapter().getView(position, null, list);
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return v;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int drawn(android.app.Activity a, int id) {
        // Returns the resource id the ImageView's current drawable was made from, so tests can
        // tell which icon is shown.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        // Down time and event time are both now, with no meta state. A move or up built this way
        // carries a fresh down time, which the receiving view accepts here.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Scrolls the list to its end and pulls it up, as a user does to load more. */
    static void loadMore(ListView list) {
        // The 10000 px scroll goes well past any list length used here, so the list sits at its
        // end before the pull.
        list.scrollListBy(10000);
        idle();
        // The swipe goes to the list's parent, from y 600 up to y 0 in two moves, so the parent
        // sees one upward drag long enough to ask for the next page.
        View v = (View) list.getParent();
        touch(v, MotionEvent.ACTION_DOWN, 100, 600);
        touch(v, MotionEvent.ACTION_MOVE, 100, 300);
        touch(v, MotionEvent.ACTION_MOVE, 100, 0);
        touch(v, MotionEvent.ACTION_UP, 100, 0);
        idle();
    }

    static MainActivity mineTab() {
        // Built directly with Robolectric.buildActivity and setup, not start, then switched to the
        // mine tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        withText(main, "我的").performClick();
        idle();
        return main;
    }

    static ArticalDetailsActivity2 article(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticalDetailsActivity2.class);
        intent.putExtra("item_id", id);
        ArticalDetailsActivity2 a = start(ArticalDetailsActivity2.class, intent);
        // Returns only after the title text is filled, that is, after the article detail has
        // loaded.
        until(() -> text(a, R.id.title).length() > 0);
        return a;
    }

    static Intent started(android.app.Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent from the queue, so repeated calls check
        // launches in order; if nothing was started, the intent is null and this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // ---------------------------------------------------------------- messages

    @Test
    public void messagesShowUnreadCountsAndReadingOneLowersTheBadges() {
        login();
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        TextView badge = main.findViewById(R.id.megNum_tv);
        // The badge on MainActivity shows 2 unread messages at the start.
        until(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        withText(main, "我的").performClick();
        idle();
        tap(main, R.id.message);
        MessageCenterActivity center = next(main, MessageCenterActivity.class);
        ListView list = center.findViewById(R.id.listview);
        until(() -> list.getAdapter().getCount() == 2);
        View system = row(list, 0);
        assertEquals("系统", text(system, R.id.type));
        assertEquals("欢迎来到商城", text(system, R.id.message));
        // The system type row shows its unread count in iv_red.
        assertEquals("1", text(system, R.id.iv_red));

        system.findViewById(R.id.rl).performClick();
        // Tapping a type swaps the same list to that type's messages; the item class tells the
        // message page from the type page.
        until(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) instanceof MessageTypeBean);
        View message = row(list, 0);
        assertEquals("新人注册即送积分，快去看看吧。", text(message, R.id.content_tv));
        assertEquals(View.VISIBLE, message.findViewById(R.id.iv_red).getVisibility());
        message.findViewById(R.id.rl).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新人注册即送积分，快去看看吧。", shadowOf(dialog).getMessage().toString());
        // Opening the message shows its text in an AlertDialog and marks it read, so the red dot
        // goes away.
        until(() -> row(list, 0).findViewById(R.id.iv_red).getVisibility() == View.GONE);

        center.onBackPressed();
        // Back returns to the two types. The system type now has no unread badge, while the second
        // type still shows 1.
        until(() -> list.getAdapter().getCount() == 2 && row(list, 0).findViewById(R.id.iv_red).getVisibility() == View.GONE);
        assertEquals("1", text(row(list, 1), R.id.iv_red));
        center.finish();
        // Pausing and resuming MainActivity makes it fetch the count again, which drops from 2 to
        // 1 after one read.
        mc.pause().resume();
        until(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void openingAMessageOfAnEventOpensTheEventAndDraggingABadgeReadsTheWholeType() {
        login();
        MessageCenterActivity center = start(MessageCenterActivity.class, new Intent());
        ListView list = center.findViewById(R.id.listview);
        until(() -> list.getAdapter().getCount() == 2);
        View special = row(list, 1);
        assertEquals("最新活动", text(special, R.id.type));
        special.findViewById(R.id.rl).performClick();
        until(() -> list.getAdapter().getCount() == 1 && list.getAdapter().getItem(0) instanceof MessageTypeBean);
        row(list, 0).findViewById(R.id.rl).performClick();
        // A message linked to an event opens EventDetailsActivity with the event id, and is then
        // marked read.
        assertEquals("301", started(center, EventDetailsActivity.class).getStringExtra("specialId"));
        until(() -> ((MessageTypeBean) list.getAdapter().getItem(0)).getCapp_message_user_read_at().length() > 0);

        // Back on the types, the system badge is dragged away: every system message is read.
        center.onBackPressed();
        until(() -> list.getAdapter().getCount() == 2 && row(list, 1).findViewById(R.id.iv_red).getVisibility() == View.GONE);
        View system = row(list, 0);
        View badge = system.findViewById(R.id.iv_red);
        // The badge is dragged far from where it was pressed, which the app treats as reading the
        // whole type.
        touch(badge, MotionEvent.ACTION_DOWN, 10, 10);
        touch(badge, MotionEvent.ACTION_MOVE, 400, 600);
        touch(badge, MotionEvent.ACTION_UP, 400, 600);
        // At once, before the server's answer, the refreshed row keeps the badge away.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_red).getVisibility());
        // Checks again after the server answers, so the refreshed list still hides the badge.
        until(() -> row(list, 0).findViewById(R.id.iv_red).getVisibility() == View.GONE);
    }

    @Test
    public void messagesWhenTheLoginIsGoneSendToLogin() {
        MessageCenterActivity center = start(MessageCenterActivity.class, new Intent());
        // Without a login the server refuses the token; the app shows the server's message and
        // opens LoginActivity.
        untilToast("The token has been blacklisted");
        started(center, LoginActivity.class);
    }

    // ---------------------------------------------------------------- article details

    @Test
    public void articleShowsContentGoodsAndRecommendsAndALikeShowsInTheLikersList() {
        login();
        ArticalDetailsActivity2 a = article("201");
        assertEquals("周末去哪吃：海景自助全攻略", text(a, R.id.title));
        assertEquals("小美", text(a, R.id.author));
        assertEquals("海景酒店自助晚餐双人套餐", text(a, R.id.goods_title));
        RecyclerView recommends = a.findViewById(R.id.recyclerView_artical);
        assertEquals(3, recommends.getAdapter().getItemCount());
        assertEquals("10", text(a, R.id.praise));
        // Article 201 starts with 10 likes and the unliked icon.
        assertEquals(R.mipmap.dianzan_weidianji, drawn(a, R.id.img_praise));

        tap(a, R.id.praise_ll);
        untilToast("点赞成功");
        // The count rises to 11 and the icon switches as soon as the like succeeds.
        assertEquals("11", text(a, R.id.praise));
        assertEquals(R.mipmap.dianzan_dianji, drawn(a, R.id.img_praise));
        tap(a, R.id.head_ll);
        PraiseActivity likers = next(a, PraiseActivity.class);
        ListView list = likers.findViewById(R.id.listview);
        until(() -> list.getAdapter().getCount() == 1);
        // The likers page lists the user who just liked the article.
        assertEquals("用户1111", text(row(list, 0), R.id.name));

        tap(a, R.id.goods_details_ll);
        assertEquals("101", started(a, GoodsDetailsActivity.class).getStringExtra("item_id"));
        // Lets the RecyclerView lay out its children, so getChildAt(0) returns a bound recommend
        // row.
        idle();
        recommends.getChildAt(0).findViewById(R.id.img).performClick();
        assertEquals("202", started(a, ArticalDetailsActivity2.class).getStringExtra("item_id"));
    }

    @Test
    public void unlikingTakesTheLikeBackAndIsKeptOnTheServer() {
        login();
        ArticalDetailsActivity2 a = article("202");
        tap(a, R.id.praise_ll);
        untilToast("点赞成功");
        // Opens the article again, so 23 is the count the server now holds: 22 before this user's
        // like.
        a = article("202");
        assertEquals("23", text(a, R.id.praise));
        assertEquals(R.mipmap.dianzan_dianji, drawn(a, R.id.img_praise));
        tap(a, R.id.praise_ll);
        untilToast("已取消点赞");
        assertEquals("22", text(a, R.id.praise));
        assertEquals(R.mipmap.dianzan_weidianji, drawn(a, R.id.img_praise));
        // A fresh load shows 22, so the server kept the unlike.
        assertEquals("22", text(article("202"), R.id.praise));
    }

    @Test
    public void articleErrorsShowTheirMessageAndALikeWithoutLoginSendsToLogin() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticalDetailsActivity2.class);
        intent.putExtra("item_id", "999");
        start(ArticalDetailsActivity2.class, intent);
        // An unknown id makes the server answer with an error, whose message is shown as a toast.
        untilToast("文章不存在");

        ArticalDetailsActivity2 a = article("201");
        tap(a, R.id.praise_ll);
        untilToast("The token has been blacklisted");
        started(a, LoginActivity.class);
        // The refused like leaves the count unchanged at 10.
        assertEquals("10", text(a, R.id.praise));

        // With the server gone, the page says it could not load.
        server.stop();
        // Clearing toasts before the new start means any toast seen comes from the failed load
        // with the server stopped.
        org.robolectric.shadows.ShadowToast.reset();
        start(ArticalDetailsActivity2.class, intent);
        until(() -> toast() != null);
    }

    // ---------------------------------------------------------------- favourites

    @Test
    public void favouritesListTheCollectedArticlesWithSearchAndRowsOpenThem() throws Exception {
        login();
        for (String id : new String[]{"201", "202"}) {
            ArticalDetailsActivity2 a = article(id);
            tap(a, R.id.collect_ll);
            // Waits until the collect label changes on each article before opening the next one,
            // so both favourites reach the server.
            until(() -> "已收藏".equals(text(a, R.id.collect)));
        }
        MainActivity main = mineTab();
        // The mine tab shows the favourite count and its label on two lines.
        until(() -> "2\n收藏".equals(text(main, R.id.collect)));
        tap(main, R.id.collect);
        CollectActivity c = next(main, CollectActivity.class);
        ListView list = c.findViewById(R.id.listview);
        until(() -> list.getAdapter().getCount() == 2);
        type(c, R.id.search_et, "山湖");
        settle();
        tap(c, R.id.search_tv);
        // The search keeps only the matching favourite, here article 202.
        until(() -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("山湖度假两天一夜", text(row, R.id.title));
        row.findViewById(R.id.layout).performClick();
        assertEquals("202", started(c, ArticalDetailsActivity2.class).getStringExtra("item_id"));
    }

    @Test
    public void favouritesSearchWithNoMatchShowsTheEmptyTextAndClearingItListsAllAndTheEndIsToldOnPaging() throws Exception {
        login();
        ArticalDetailsActivity2 a = article("201");
        tap(a, R.id.collect_ll);
        untilToast("收藏成功");
        tap(a, R.id.collect_ll);
        // Collecting and then uncollecting article 201 leaves no favourites, so the list opens on
        // its empty view.
        untilToast("已取消收藏");
        CollectActivity c = start(CollectActivity.class, new Intent());
        until(() -> c.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("未发现您的收藏～", text(c, R.id.no_data_tv));

        // Collects article 203 from another screen while CollectActivity stays open; the search
        // below reloads from the server, so it sees this favourite.
        tap(article("203"), R.id.collect_ll);
        untilToast("收藏成功");
        type(c, R.id.search_et, "腊味");
        settle();
        tap(c, R.id.search_tv);
        settle();
        assertEquals(View.VISIBLE, c.findViewById(R.id.no_data).getVisibility());
        // Clearing the search lists every favourite again and hides the clear button.
        tap(c, R.id.delete_ll);
        ListView list = c.findViewById(R.id.listview);
        until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, c.findViewById(R.id.delete_ll).getVisibility());

        loadMore(list);
        // Pulling past the only page shows the end-of-list toast and adds no rows.
        untilToast("没有更多数据了～");
        assertEquals(1, list.getAdapter().getCount());
    }

    // ---------------------------------------------------------------- likes

    static <T extends Fragment> T fragment(LikeActivity like, Class<T> cls) {
        // Returns the first fragment of the given class that LikeActivity holds, or throws
        // AssertionError when there is none.
        for (Fragment f : like.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void likesListTheLikedGoodsAndArticlesAndRowsOpenTheirDetails() {
        login();
        // Likes one goods item and one article directly through the app's API classes, without the
        // detail screens.
        call(v -> new ShopApi(RuntimeEnvironment.getApplication()).addPraise("101", v));
        call(v -> new ArticleApi(RuntimeEnvironment.getApplication()).markArticle("202", "PRAISE", v));
        MainActivity main = mineTab();
        until(() -> "2\n点赞".equals(text(main, R.id.zan)));
        tap(main, R.id.zan);
        LikeActivity like = next(main, LikeActivity.class);
        // The goods and article lists sit in separate fragments of LikeActivity, each with its own
        // listview.
        ListView goods = fragment(like, LikeGoodsFragment.class).getView().findViewById(R.id.listview);
        until(() -> goods.getAdapter().getCount() == 1);
        View row = row(goods, 0);
        assertEquals("海景酒店自助晚餐双人套餐", text(row, R.id.title));
        row.findViewById(R.id.layout).performClick();
        assertEquals("101", started(like, GoodsDetailsActivity.class).getStringExtra("item_id"));

        ListView articles = fragment(like, ArticleFragment.class).getView().findViewById(R.id.listview);
        until(() -> articles.getAdapter().getCount() == 1);
        row = row(articles, 0);
        assertEquals("山湖度假两天一夜", text(row, R.id.title));
        row.findViewById(R.id.layout).performClick();
        assertEquals("202", started(like, ArticalDetailsActivity2.class).getStringExtra("item_id"));
    }

    @Test
    public void aLikedArticlesPageThatFailsComesOnTheNextPull() throws Exception {
        // Stops the default server and uses the one with twelve articles, so the liked articles
        // fill more than one page.
        server.stop();
        server = BrowseJobsTest.serverWithTwelveArticles();
        login();
        for (int i = 201; i <= 212; i++) {
            String id = String.valueOf(i);
            // id is a new local on each pass, so each lambda likes its own article, from 201 to
            // 212.
            call(v -> new ArticleApi(RuntimeEnvironment.getApplication()).markArticle(id, "PRAISE", v));
        }
        LikeActivity like = start(LikeActivity.class, new Intent());
        ((android.support.v4.view.ViewPager) like.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        ListView articles = fragment(like, ArticleFragment.class).getView().findViewById(R.id.listview);
        // The first page holds 10 of the 12 liked articles.
        until(() -> articles.getAdapter().getCount() == 10);
        // The first pull runs while the server cannot be reached, so its page fails and the list
        // keeps 10 rows. The next pull, with the server reachable again, loads the remaining 2.
        unreachable(() -> OrderJobsTest.loadMore(articles));
        OrderJobsTest.loadMore(articles);
        until(() -> articles.getAdapter().getCount() == 12);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLikedGoodsRowReusedForAnotherShowsThatGoodsPicture() {
        login();
        // Four liked goods give more rows than one, so the helper can check a row reused for other
        // goods.
        for (String id : new String[]{"101", "102", "103", "104"}) {
            call(v -> new ShopApi(RuntimeEnvironment.getApplication()).addPraise(id, v));
        }
        LikeActivity like = start(LikeActivity.class, new Intent());
        ListView goods = fragment(like, LikeGoodsFragment.class).getView().findViewById(R.id.listview);
        until(() -> goods.getAdapter().getCount() == 4);
        settle();
        assertALastRowReusedForTheFirstShowsItsPicture(goods);
    }

    @Test
    public void likesWithNothingLikedShowTheirEmptyTexts() throws Exception {
        login();
        LikeActivity like = start(LikeActivity.class, new Intent());
        View goods = fragment(like, LikeGoodsFragment.class).getView();
        View articles = fragment(like, ArticleFragment.class).getView();
        // Waits for both fragments together, since each loads its empty list on its own.
        until(() -> goods.findViewById(R.id.no_data).getVisibility() == View.VISIBLE
                && articles.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("还没有商品～", ((TextView) goods.findViewById(R.id.no_data_tv)).getText().toString());
        assertEquals("还没有美文～", ((TextView) articles.findViewById(R.id.no_data_tv)).getText().toString());
    }
}
