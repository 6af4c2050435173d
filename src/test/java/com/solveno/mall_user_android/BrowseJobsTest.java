/*
 * Drives MainActivity's home and discover tabs, the special-events screens and city choice under
 * Robolectric against MallServer. The tests check what the lists fill with and which activity and
 * extras each tap would start. Most taps are checked by reading the next started intent with
 * started, without launching it. next launches the follow-on screen where the test goes on there.
 * RecyclerView rows exist only after layout, so row forces a measure and layout first. Tests that
 * need other data stop AppTest's server and start one from a changed copy of the seed file through
 * serverWith.
 */
package com.solveno.mall_user_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.activity.CityChoiceActivity;
import com.solveno.mall_user_android.activity.EventDetailsActivity;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.SearchActivity;
import com.solveno.mall_user_android.activity.SpecialEventActivity;
import com.solveno.mall_user_android.utils.SharedPrefsHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import mallserver.MallServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Home, discover, special events and city choice, from MainActivity's tabs with the API stand-in. */
public class BrowseJobsTest extends AppTest {

    /** Lays the list out and returns the row shown at the position (the rows are built on layout). */
    static View row(RecyclerView rv, int pos) {
        // The list is made 4000 px tall so every row at these counts is laid out. For a row that
        // was not laid out, findViewHolderForAdapterPosition gives null, and the call below
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so each tap is matched with
        // exactly one read. If nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Walks the whole view tree depth first and collects every view with the id, in tree order.
     * discoverButtonsOpenTheListsWithTheirExtras relies on that order for its two R.id.more views.
     */
    static void collect(View v, int id, java.util.List<View> found) {
        if (v.getId() == id) found.add(v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Gives 0 before the adapter is set, so until conditions can be polled while data is still
     * loading.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static void locateAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the location permissions and sets a last known GPS fix, which the discover tab
        // reads (see discoverListsNearbyGoodsTheBannerAndArticles).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Drags the list down (dy > 0, refresh) or up (dy < 0, load more) past the trigger and lets go. */
    static void pull(SmartRefreshLayout l, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at y = 400 and moves in ten equal steps of dy/10, 10 ms apart. With dy = -600 the
        // finger ends at y = -200, then lifts at 200 ms.
        float y = 400;
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            l.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 10, 0));
        }
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** A started server whose seed is the usual one changed by the given code. */
    static MallServer serverWith(Consumer<JsonObject> change) throws Exception {
        // The seed path is relative to the working directory of the test run.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(seed);
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // A port of 0 lets the server pick a free one. Setting mall.api points the app at this
        // server, and callers assign it to server so AppTest's @After stops it.
        MallServer s = new MallServer(0, f.getPath()).start();
        System.setProperty("mall.api", s.getBaseUrl());
        return s;
    }

    /** A started server whose seed has articles 201 to 212, copies of the first past 204: more than a page. */
    static MallServer serverWithTwelveArticles() throws Exception {
        return serverWith(seed -> {
            JsonArray articles = seed.getAsJsonArray("articles");
            // Eight copies of the first article, with ids 205 to 212, added to the four seeded
            // ones give 12, more than the page of 10.
            for (int i = 205; i <= 212; i++) {
                JsonObject a = articles.get(0).getAsJsonObject().deepCopy();
                a.addProperty("article_id", String.valueOf(i));
                articles.add(a);
            }
        });
    }

    /** The discover tab's view of the id (home has some of the same ids). */
    static View inDiscover(MainActivity main, int id) {
        // Home and discover share some view ids, so the search is kept to the discover fragment's
        // own view.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.solveno.mall_user_android.fragment.FindFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no discover tab");
    }

    /**
     * Only switches tabs and does not wait; callers wait for the lists they need.
     */
    static MainActivity discover() {
        MainActivity main = start(MainActivity.class, new Intent());
        withText(main, "发现").performClick();
        return main;
    }

    @Test
    public void homeFillsFromTheServerAndItsRowsOpenTheirGoodsAndArticles() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView rest = main.findViewById(R.id.recyclerView_rest);
        RecyclerView like = main.findViewById(R.id.recyclerView_like);
        RecyclerView travel = main.findViewById(R.id.recyclerView_travel);
        // Waits for every home list and the advert, since each arrives from its own request.
        until(() -> count(rest) == 5 && count(like) == 5 && count(travel) == 4
                && count(main.findViewById(R.id.recyclerView_travel2)) == 4
                && main.findViewById(R.id.advert).getVisibility() == View.VISIBLE);

        // The most liked goods comes first: 长隆欢乐世界成人门票 (88 likes).
        View goods = row(rest, 0);
        // The row at position 0 shows a short title; its tap below opens item 104.
        assertEquals("欢乐世界门票", ((TextView) goods.findViewById(R.id.tv_title)).getText().toString());
        goods.findViewById(R.id.img_big).performClick();
        assertEquals("104", started(main, GoodsDetailsActivity.class).getStringExtra("item_id"));
        row(like, 1).findViewById(R.id.img).performClick();
        assertEquals("103", started(main, GoodsDetailsActivity.class).getStringExtra("item_id"));

        // A travel tile opens the articles of its label; a travel article opens its details.
        View tile = row(travel, 1);
        assertEquals("旅行度假", ((TextView) tile.findViewById(R.id.title)).getText().toString());
        tile.findViewById(R.id.img).performClick();
        Intent label = started(main, ArticalActivity.class);
        // The tile's extras are joined as key then label.
        assertEquals("美文 旅行度假", label.getStringExtra("key") + " " + label.getStringExtra("label"));
        RecyclerView articles = main.findViewById(R.id.recyclerView_travel2);
        View article = row(articles, 1);
        assertEquals("山湖度假两天一夜", ((TextView) article.findViewById(R.id.title)).getText().toString());
        article.findViewById(R.id.title).performClick();
        // Article row 1 is the one whose title is "山湖度假两天一夜", with id 202.
        assertEquals("202", started(main, ArticalDetailsActivity2.class).getStringExtra("item_id"));
    }

    /** Binds the row of the first article (two pictures) to the second (one): its second picture goes. */
    static void rebindToAnArticleWithFewerPictures(RecyclerView articles) {
        // Row 0 holds the first article, which has two pictures. Its second picture must load
        // before rebinding, or the null check below would prove nothing.
        android.widget.ImageView second = row(articles, 0).findViewById(R.id.img2);
        until(() -> second.getDrawable() != null);
        // Binds the same holder to position 1, an article with one picture. img2 must then be
        // cleared, not left showing the old picture.
        articles.getAdapter().bindViewHolder(articles.findViewHolderForAdapterPosition(0), 1);
        settle();
        assertNull(second.getDrawable());
    }

    @Test
    public void articleRowsReusedForAnArticleWithFewerPicturesShowNoneOfTheOldOnes() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView home = main.findViewById(R.id.recyclerView_travel2);
        until(() -> count(home) == 4);
        rebindToAnArticleWithFewerPictures(home);
        withText(main, "发现").performClick();
        RecyclerView discover = main.findViewById(R.id.rv_article);
        until(() -> count(discover) == 4);
        rebindToAnArticleWithFewerPictures(discover);
    }

    /** The page of the pager at the position, with its bindings run. */
    static View page(android.support.v4.view.ViewPager pager, int position) {
        // instantiateItem builds the page directly without paging to it, and settle lets its
        // bindings and image loads run.
        View page = (View) pager.getAdapter().instantiateItem(pager, position);
        settle();
        return page;
    }

    static int color(View v) {
        // Assumes the view's background is a plain ColorDrawable.
        return ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void homeHolidayFoodGalleryAndTravelPagerOpenTheirDetails() {
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView holiday = main.findViewById(R.id.recyclerView_holiday);
        RecyclerView food = main.findViewById(R.id.recyclerView_food);
        android.support.v4.view.ViewPager gallery = main.findViewById(R.id.gallery);
        android.support.v4.view.ViewPager travel = main.findViewById(R.id.travel_vp);
        until(() -> count(holiday) == 2 && count(food) == 3 && gallery.getAdapter().getCount() == 2
                && travel.getAdapter().getCount() == 3);
        int selected = main.getResources().getColor(R.color.bg_main);
        // The first travel dot has the selected colour at start. After moving to page 2, the third
        // dot takes it and the first loses it.
        assertEquals(selected, color(main.findViewById(R.id.dot_list1)));
        travel.setCurrentItem(2);
        assertEquals(selected, color(main.findViewById(R.id.dot_list3)));
        assertTrue(selected != color(main.findViewById(R.id.dot_list1)));

        row(holiday, 0).findViewById(R.id.img_big).performClick();
        assertEquals("104", started(main, GoodsDetailsActivity.class).getStringExtra("item_id"));
        View dinner = row(food, 0);
        assertEquals("海景自助晚餐", ((TextView) dinner.findViewById(R.id.tv_title)).getText().toString());
        dinner.findViewById(R.id.img_big).performClick();
        assertEquals("101", started(main, GoodsDetailsActivity.class).getStringExtra("item_id"));
        ((android.view.ViewGroup) page(travel, 1)).getChildAt(0).performClick();
        assertEquals("202", started(main, ArticalDetailsActivity2.class).getStringExtra("item_id"));
        ((android.view.ViewGroup) page(gallery, 0)).getChildAt(0).performClick();
        assertEquals("202", started(main, ArticalDetailsActivity2.class).getStringExtra("item_id"));
        ((android.view.ViewGroup) page(gallery, 1)).getChildAt(0).performClick();
        assertEquals("101", started(main, GoodsDetailsActivity.class).getStringExtra("item_id"));
    }

    @Test
    public void cityChoiceShowsTheCurrentOnePostsTheTapAndHomeReloads() {
        // The controller is kept so that MainActivity can be paused and resumed around the city
        // choice.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = c.get();
        TextView homeCity = main.findViewById(R.id.tv_city);
        until(() -> homeCity.getText().toString().equals("广州"));
        tap(main, R.id.city_ll);
        CityChoiceActivity city = next(main, CityChoiceActivity.class);
        RecyclerView others = city.findViewById(R.id.city_other_rv);
        until(() -> count(others) == 3);
        // withText throws unless a shown view has the text, so this checks that the current city
        // is shown.
        withText(city, "广州");
        // MainActivity is paused before the pick, as it would be behind the city screen.
        c.pause();
        row(others, 1).performClick();
        until(city::isFinishing);
        // The pick finishes the city screen and sets is_exchange.
        assertTrue(SharedPrefsHelper.getInstance(main).getBoolean("is_exchange", false));

        c.resume();
        // Resuming reads the is_exchange flag, resets it to false and reloads home with the new
        // city.
        assertFalse(SharedPrefsHelper.getInstance(main).getBoolean("is_exchange", false));
        until(() -> homeCity.getText().toString().equals("深圳"));
        CityChoiceActivity again = start(CityChoiceActivity.class, new Intent());
        until(() -> count((RecyclerView) again.findViewById(R.id.city_other_rv)) == 3);
        withText(again, "深圳");
    }

    @Test
    public void discoverListsNearbyGoodsTheBannerAndArticles() {
        // The point is where goods 104 is placed, so it sorts first at " 0m".
        locateAt(23.0, 113.33);
        MainActivity main = discover();
        RecyclerView goods = main.findViewById(R.id.rv_shop);
        RecyclerView articles = main.findViewById(R.id.rv_article);
        until(() -> count(goods) == 5 && count(articles) == 4);
        // Sorted by distance from the located point: 长隆 first, 0 m away.
        View first = row(goods, 0);
        assertEquals("长隆欢乐世界成人门票", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(" 0m", ((TextView) first.findViewById(R.id.tv_location)).getText().toString());
        // The discover tab stores the latitude it used in preferences as a string.
        assertEquals("23.0", SharedPrefsHelper.getInstance(main).getString("goods_lat"));
        first.findViewById(R.id.img).performClick();
        assertEquals("104", started(main, GoodsDetailsActivity.class).getStringExtra("item_id"));
        // The text banner runs the recommended goods, most liked first.
        TextView banner = (TextView) ((android.widget.ViewFlipper) main.findViewById(R.id.tv_banner)).getChildAt(1);
        assertEquals("山湖度假酒店豪华大床房一晚", banner.getText().toString());
        banner.performClick();
        assertEquals("103", started(main, GoodsDetailsActivity.class).getStringExtra("item_id"));

        row(articles, 2).findViewById(R.id.title).performClick();
        assertEquals("203", started(main, ArticalDetailsActivity2.class).getStringExtra("item_id"));
    }

    @Test
    public void discoverWithoutALocationSaysSoAndListsGoodsUnsorted() {
        MainActivity main = discover();
        RecyclerView goods = main.findViewById(R.id.rv_shop);
        until(() -> count(goods) == 5);
        // Without a permission or fix, the tab shows this toast and leaves the distance as a
        // single space.
        assertEquals("位置信息是不可用的", toast());
        assertEquals(" ", ((TextView) row(goods, 0).findViewById(R.id.tv_location)).getText().toString());
    }

    @Test
    public void discoverArticlesLoadMoreAppendsAPageAndRefreshStartsAgain() throws Exception {
        // The default server is stopped before the twelve-article one takes its place.
        server.stop();
        server = serverWithTwelveArticles();
        MainActivity main = discover();
        RecyclerView articles = main.findViewById(R.id.rv_article);
        until(() -> count(articles) == 10);
        View v = articles;
        while (!(v instanceof NestedScrollView)) v = (View) v.getParent();
        NestedScrollView scroll = (NestedScrollView) v;
        SmartRefreshLayout refresh = (SmartRefreshLayout) scroll.getParent();
        // Scrolled to the bottom, so an upward pull loads more; at the top a downward pull
        // refreshes.
        scroll.scrollTo(0, 100000);
        pull(refresh, -600);
        until(() -> count(articles) == 12);
        // Advances the main looper's clock by a second before the next pull.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        scroll.scrollTo(0, 0);
        pull(refresh, 600);
        // Refresh reloads only the first page, so the count drops back from 12 to 10.
        until(() -> count(articles) == 10);
    }

    @Test
    public void discoverButtonsOpenTheListsWithTheirExtras() {
        MainActivity main = discover();
        int[] ids = {R.id.img_meishibaokuan, R.id.img_xiajilvxing, R.id.img_xingjizizhu, R.id.img_gengduojingxuan,
                R.id.goods_renqi, R.id.goods_sangou, R.id.goods_new};
        // Each entry is the key extra followed by those of label, isSale, is_flash and isLocation
        // that are set, in that order.
        String[] expected = {"美文 label=爆款美食", "美文 label=旅行度假", "美文 label=星级自助", "美文 label=更多精选",
                "商品 isSale=true", "商品 is_flash=true", "商品"};
        for (int i = 0; i < ids.length; i++) {
            tap(main, ids[i]);
            Intent it = started(main, ArticalActivity.class);
            String got = it.getStringExtra("key");
            for (String k : new String[]{"label", "isSale", "is_flash", "isLocation"}) {
                if (it.getStringExtra(k) != null) got += " " + k + "=" + it.getStringExtra(k);
            }
            assertEquals(expected[i], got);
        }
        // The two "more" links: the goods nearby, and the newest articles.
        java.util.List<View> more = new java.util.ArrayList<>();
        collect(main.getWindow().getDecorView(), R.id.more, more);
        // The first "more" opens the goods list with isLocation "true"; the second opens the
        // articles with none.
        more.get(0).performClick();
        Intent nearby = started(main, ArticalActivity.class);
        assertEquals("商品 true", nearby.getStringExtra("key") + " " + nearby.getStringExtra("isLocation"));
        more.get(1).performClick();
        Intent newest = started(main, ArticalActivity.class);
        assertEquals("美文 null", newest.getStringExtra("key") + " " + newest.getStringExtra("isLocation"));
        tap(main, R.id.img_special);
        started(main, SpecialEventActivity.class);
        // inDiscover is used because ll_hint also exists on home.
        inDiscover(main, R.id.ll_hint).performClick();
        started(main, SearchActivity.class);
    }

    @Test
    public void anEventCardReusedForAnotherKeepsTheOtherEventsPicture() throws Exception {
        server.stop();
        server = serverWith(seed -> {
            JsonArray specials = seed.getAsJsonArray("specials");
            // Four copies of the first special, with ids 302 to 305 and their own images, give
            // five events.
            for (int i = 302; i <= 305; i++) {
                JsonObject e = specials.get(0).getAsJsonObject().deepCopy();
                e.addProperty("special_id", String.valueOf(i));
                e.addProperty("special_image", "{host}/img/special" + i + ".png");
                specials.add(e);
            }
        });
        SpecialEventActivity events = start(SpecialEventActivity.class, new Intent());
        RecyclerView rv = events.findViewById(R.id.special_rv);
        until(() -> count(rv) == 5);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // Lays out a 400 px list, enough for holder 0 to exist.
        rv.layout(0, 0, 480, 400);
        RecyclerView.ViewHolder card = rv.findViewHolderForAdapterPosition(0);
        android.widget.ImageView picture = card.itemView.findViewById(R.id.special_iv);
        // The first card's picture is loaded before its colour is read.
        settle();
        int shown = pixel(picture);
        // Bound to the last event, whose picture has not been loaded, and at once back to the first.
        rv.getAdapter().bindViewHolder(card, 4);
        rv.getAdapter().bindViewHolder(card, 0);
        settle();
        assertEquals(shown, pixel(picture));
    }

    @Test
    public void specialEventsOpenTheirDetailsAndGoods() {
        MainActivity main = discover();
        tap(main, R.id.img_special);
        SpecialEventActivity events = next(main, SpecialEventActivity.class);
        RecyclerView rv = events.findViewById(R.id.special_rv);
        // The default seed has one special event.
        until(() -> count(rv) == 1);
        row(rv, 0).findViewById(R.id.special_iv).performClick();
        EventDetailsActivity detail = next(events, EventDetailsActivity.class);
        ListView items = detail.findViewById(R.id.listview);
        until(() -> items.getAdapter().getCount() == 3);
        assertEquals("冬日暖心专享", ((TextView) detail.findViewById(R.id.special_title)).getText().toString());
        // Builds the row at position 2 and clicks it, which opens goods 104.
        items.getAdapter().getView(2, null, items).performClick();
        assertEquals("104", started(detail, GoodsDetailsActivity.class).getStringExtra("item_id"));
    }
}
