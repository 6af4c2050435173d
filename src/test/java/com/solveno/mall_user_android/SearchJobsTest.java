/*
 * Exercises the search screen, its result screen and ArticalActivity's goods and article lists
 * under Robolectric. It borrows discover, started, locateAt, serverWith and count from
 * BrowseJobsTest and the pull-up gesture from OrderJobsTest. Most checks read the ids a list shows
 * through ids() and compare them as one comma-joined string, so order matters. The last test
 * restarts the server with seven extra goods so paging can be seen.
 */
package com.solveno.mall_user_android;

import static com.solveno.mall_user_android.BrowseJobsTest.count;
import static com.solveno.mall_user_android.BrowseJobsTest.discover;
import static com.solveno.mall_user_android.BrowseJobsTest.locateAt;
import static com.solveno.mall_user_android.BrowseJobsTest.serverWith;
import static com.solveno.mall_user_android.BrowseJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solveno.mall_user_android.activity.ArticalActivity;
import com.solveno.mall_user_android.activity.ArticalDetailsActivity2;
import com.solveno.mall_user_android.activity.GoodsDetailsActivity;
import com.solveno.mall_user_android.activity.MainActivity;
import com.solveno.mall_user_android.activity.SearchActivity;
import com.solveno.mall_user_android.activity.SearchTwoListActivity;
import com.solveno.mall_user_android.bean.GoodsItemBean;
import com.solveno.mall_user_android.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search with its history, and the goods and article lists of ArticalActivity. */
public class SearchJobsTest extends AppTest {

    /**
     * Sets the keyword and fires the IME search action, which is how these screens start a search;
     * the idle runs the main-thread work that follows.
     */
    private static void search(EditText input, String kw) {
        input.setText(kw);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The ids of the goods (or articles) the list shows, in order. */
    private static List<String> ids(ArticalActivity a) {
        ListView lv = a.findViewById(R.id.listview);
        List<String> ids = new ArrayList<>();
        if (lv.getVisibility() != View.VISIBLE) return ids;
        for (int i = 0; i < lv.getCount(); i++) {
            Object o = lv.getItemAtPosition(i);
            if (o instanceof GoodsItemBean) {
                GoodsItemBean g = (GoodsItemBean) o;
                ids.add(g.getItem_id() != null && g.getArticle_id() == null ? g.getItem_id() : g.getArticle_id());
            }
        }
        return ids;
    }

    /**
     * If the wait gives up, assertEquals repeats the check so the failure shows the expected and
     * actual ids instead of a bare timeout.
     */
    private static void untilIds(ArticalActivity a, String expected) {
        try {
            until(() -> expected.equals(String.join(",", ids(a))));
        } catch (AssertionError e) {
            assertEquals(expected, String.join(",", ids(a)));
        }
    }

    /** Scrolled to the end, a pull up loads the next page. */
    private static void loadMore(ArticalActivity a) {
        // Uses OrderJobsTest's scroll-and-pull gesture on this screen's list.
        OrderJobsTest.loadMore(a.findViewById(R.id.listview));
    }

    @Test
    public void searchShowsGoodsAndArticlesRecordsTheKeywordAndClearsTheHistory() {
        login(server, "13800000010");
        MainActivity main = discover();
        BrowseJobsTest.inDiscover(main, R.id.ll_hint).performClick();
        SearchActivity first = next(main, SearchActivity.class);
        // A fresh account starts with no search history.
        until(() -> first.findViewById(R.id.no_history).isShown());

        // The keyword has spaces around it; the labels and extras below expect it trimmed.
        search(first.findViewById(R.id.search_et), " 自助 ");
        SearchTwoListActivity result = next(first, SearchTwoListActivity.class);
        ListView goods = result.findViewById(R.id.listview_goods);
        ListView articles = result.findViewById(R.id.listview_artical);
        // One goods item and two articles match.
        until(() -> goods.getCount() == 1 && articles.getCount() == 2);
        assertEquals("查看更多“自助”相关商品", text(result, R.id.other_goods));
        assertEquals("查看更多“自助”相关美文", text(result, R.id.other_article));
        goods.performItemClick(null, 0, 0);
        assertEquals("101", started(result, GoodsDetailsActivity.class).getStringExtra("item_id"));
        // Position 1 of the article list is article 203.
        articles.performItemClick(null, 1, 1);
        assertEquals("203", started(result, ArticalDetailsActivity2.class).getStringExtra("item_id"));
        tap(result, R.id.goods_more);
        Intent more = started(result, ArticalActivity.class);
        // kw carries the trimmed keyword and key names the list type.
        assertEquals("自助 商品", more.getStringExtra("kw") + " " + more.getStringExtra("key"));

        // A second search in place; nothing matches.
        type(result, R.id.search_et, "火锅");
        tap(result, R.id.search_tv);
        until(() -> goods.getCount() == 0);
        assertEquals("未发现“火锅”相关商品", text(result, R.id.other_goods));
        assertEquals("未发现“火锅”相关美文", text(result, R.id.other_article));

        // Back on the search screen: both keywords as chips, newest first; a chip searches again.
        SearchActivity back = start(SearchActivity.class, new Intent());
        FlowLayout chips = back.findViewById(R.id.flowLayout);
        until(() -> chips.getChildCount() == 2);
        assertEquals("火锅", ((TextView) chips.getChildAt(0)).getText().toString());
        chips.getChildAt(1).performClick();
        assertEquals("自助", started(back, SearchTwoListActivity.class).getStringExtra("content"));

        // Clearing asks for confirmation in a dialog. Confirming empties the chips, and a new
        // SearchActivity shows the stored history is gone too.
        tap(back, R.id.ll_rubbish);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        until(() -> chips.getChildCount() == 0 && back.findViewById(R.id.no_history).isShown());
        SearchActivity again = start(SearchActivity.class, new Intent());
        until(() -> again.findViewById(R.id.no_history).isShown());
        assertEquals(0, ((FlowLayout) again.findViewById(R.id.flowLayout)).getChildCount());
    }

    /**
     * findViewsWithText matches any text containing the string, ignoring case, so the loop keeps
     * only an exact match; every found view is cast to TextView.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) return v;
        }
        throw new AssertionError("no view shows " + text);
    }

    @Test
    public void goodsListSortsByPriceAndSalesFiltersByTabAndDrawerAndOpensTheGoods() {
        MainActivity main = discover();
        tap(main, R.id.goods_new);
        ArticalActivity list = next(main, ArticalActivity.class);
        // The default order is by id.
        untilIds(list, "101,102,103,104,105");
        // Two taps on price give one order and then its reverse; sale then orders by sales.
        tap(list, R.id.price);
        untilIds(list, "105,102,104,101,103");
        tap(list, R.id.price);
        untilIds(list, "103,101,104,102,105");
        tap(list, R.id.sale);
        untilIds(list, "105,103,101,102,104");

        // Tab 旅行 (category 52), then back to all and the drawer's 美食 > 自助餐 (111).
        tap(list, R.id.rl3);
        untilIds(list, "103,104");
        // Every page here is short: the list keeps one footer, a row that can't be tapped.
        ListView lv = list.findViewById(R.id.listview);
        assertEquals(1, lv.getFooterViewsCount());
        assertFalse(lv.getAdapter().isEnabled(lv.getCount() - 1));
        // Back to all, which keeps the sales order.
        tap(list, R.id.rl1);
        untilIds(list, "105,103,101,102,104");
        ExpandableListView drawer = list.findViewById(R.id.expandableListView);
        until(() -> drawer.getExpandableListAdapter() != null);
        // Picks child 0 of drawer group 1 and confirms; only 101 is left, and one chip shows the
        // filter.
        drawer.getExpandableListAdapter().getChildView(1, 0, false, null, drawer).findViewById(R.id.tv1).performClick();
        tap(list, R.id.confirm);
        untilIds(list, "101");
        RecyclerView chips = list.findViewById(R.id.recyclerView_choice);
        assertEquals(View.VISIBLE, chips.getVisibility());
        assertEquals(1, count(chips));

        ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertEquals("101", started(list, GoodsDetailsActivity.class).getStringExtra("item_id"));

        // A keyword with no match shows the empty panel with the goods text.
        search(list.findViewById(R.id.search_et), "火锅");
        until(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("没有找到商品~", text(list, R.id.no_data_tv));
    }

    @Test
    public void articleListOfALabelOpensTheArticleTapped() {
        MainActivity main = discover();
        tap(main, R.id.img_xingjizizhu);
        ArticalActivity list = next(main, ArticalActivity.class);
        untilIds(list, "203");
        // The distance column is hidden for articles.
        assertEquals(View.GONE, list.findViewById(R.id.distance).getVisibility());
        ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        assertEquals("203", started(list, ArticalDetailsActivity2.class).getStringExtra("item_id"));
        // A tab keeps the label: 旅行 (52) has no article of it.
        settle();
        tap(list, R.id.rl3);
        until(() -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        assertEquals("没有找到美文~", text(list, R.id.no_data_tv));
    }

    @Test
    public void nearbyGoodsSortByTheLocatedDistance() {
        // With a location set, the nearby list is ordered by distance from it.
        locateAt(23.55, 113.58);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rest);
        ArticalActivity list = next(main, ArticalActivity.class);
        untilIds(list, "103,101,102,105,104");
    }

    @Test
    public void nearbyWithoutALocationSaysSoAndListsUnsorted() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main, R.id.rest);
        ArticalActivity list = next(main, ArticalActivity.class);
        // Without a location the id order stays, and a toast says the location is unavailable.
        untilIds(list, "101,102,103,104,105");
        assertEquals("位置信息是不可用的", toast());
    }

    @Test
    public void couponBannerNamesTheCouponAndATapDropsTheFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticalActivity.class);
        intent.putExtra("coupon_code", "WINTER30");
        intent.putExtra("coupon_name", "¥30");
        intent.putExtra("key", "商品");
        ArticalActivity list = start(ArticalActivity.class, intent);
        // The coupon limits the list to 101–104.
        untilIds(list, "101,102,103,104");
        TextView banner = list.findViewById(R.id.coupon_tv);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner text ends with a space after the coupon name.
        assertEquals("以下商品可使用¥30 ", banner.getText().toString());
        // Tapping the banner drops the coupon: 105 comes back and the banner hides.
        banner.performClick();
        untilIds(list, "101,102,103,104,105");
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void goodsComeInPagesOfTenUntilAShortPage() throws Exception {
        // Replaces the shared server with one seeded with seven copies of the first goods, ids
        // 106–112, each with an empty sku list, for twelve goods in all.
        server.stop();
        server = serverWith(seed -> {
            JsonArray goods = seed.getAsJsonArray("goods");
            for (int i = 106; i <= 112; i++) {
                JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
                g.addProperty("item_id", String.valueOf(i));
                g.add("sku", new JsonArray());
                goods.add(g);
            }
        });
        MainActivity main = discover();
        tap(main, R.id.goods_new);
        ArticalActivity list = next(main, ArticalActivity.class);
        ListView lv = list.findViewById(R.id.listview);
        // A full first page of ten has no footer; the short second page of two adds one.
        until(() -> ids(list).size() == 10);
        assertEquals(0, lv.getFooterViewsCount());
        loadMore(list);
        until(() -> ids(list).size() == 12);
        assertEquals("111,112", String.join(",", ids(list).subList(10, 12)));
        assertEquals(1, lv.getFooterViewsCount());

        // After a load-more, a tab, the drawer and the coupon banner each start again at page 1.
        tap(list, R.id.rl1);
        // A tab restarts at page 1, the first ten ids.
        untilIds(list, "101,102,103,104,105,106,107,108,109,110");
        loadMore(list);
        until(() -> ids(list).size() == 12);
        ExpandableListView drawer = list.findViewById(R.id.expandableListView);
        drawer.getExpandableListAdapter().getChildView(1, 0, false, null, drawer).findViewById(R.id.tv1).performClick();
        tap(list, R.id.confirm);
        // The drawer filter matches 101 and its seven copies, eight goods on one page.
        untilIds(list, "101,106,107,108,109,110,111,112");
        ArticalActivity coupon = start(ArticalActivity.class, new Intent(RuntimeEnvironment.getApplication(), ArticalActivity.class)
                .putExtra("coupon_code", "WINTER30").putExtra("key", "商品"));
        // The coupon leaves 105 out, so page 1 ends at 111 and the load-more brings 112, the
        // eleventh.
        untilIds(coupon, "101,102,103,104,106,107,108,109,110,111");
        loadMore(coupon);
        until(() -> ids(coupon).size() == 11);
        tap(coupon, R.id.coupon_tv);
        // Dropping the coupon restarts at page 1 with every goods item.
        untilIds(coupon, "101,102,103,104,105,106,107,108,109,110");
    }
}
