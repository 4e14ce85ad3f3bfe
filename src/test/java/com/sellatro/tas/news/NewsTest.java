/*
 * Checks the news titles the app shows and caches against the test server's five titles. The UI
 * tests log in, open the home or information screen and read list rows. The cache test calls
 * NewsControl directly and reads what each request stored in NewsSqlStore under its own key. The
 * finance test opens the calendar from the information screen and checks that loading more stops
 * when the server has nothing more.
 */
package com.sellatro.tas.news;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.sellatro.tas.AppTest;
import com.sellatro.tas.data.sql.NewsSqlStore;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.financeCalendar.data.InfoByTimeData;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.news.data.NewsTitleData;
import com.sellatro.tas.trade.data.event.MuchEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home news list, the information screen and the news server's title queries. The server
 * holds five titles: class 01 at 10, 90 and 1500 minutes before its start, class 02 at 300 and
 * 3000 minutes.
 */
public class NewsTest extends AppTest {
    private ListView list(String id) {
        return (ListView) device.find(id);
    }

    private List<String> titles(List<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(((NewsTitleData) item).getTitle());
        }
        return titles;
    }

    /**
     * Keeps only NewsTitleData entries, so rows of other types are skipped before titles() casts
     * each item.
     */
    private List<String> rows(String id) {
        List<Object> items = new ArrayList<>();
        ListView list = list(id);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof NewsTitleData) {
                items.add(list.getItemAtPosition(i));
            }
        }
        return titles(items);
    }

    @Test
    public void homeListShowsTheNewestTitlesAndOpensTheArticle() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        device.run("tap MainButton");
        assertTrue(device.waitUntil(() -> list("tas_news").getCount() == 5, 10));
        assertEquals(List.of("白银早盘震荡走高", "黄金维持区间整理", "关于调整交易时间的公告", "铜价受库存下降支撑",
                "关于系统升级的通知"), rows("tas_news"));

        // Opens the second row, whose article text and title are checked next.
        device.run("item tas_news 1");
        assertTrue(device.waitUntil(() -> shown("info_detail_content")
                && text("info_detail_content").contains("黄金价格维持区间整理，关注晚间数据。"), 10));
        assertEquals("黄金维持区间整理", text("tas_title"));

        // a later answer with no titles empties the shown list, once the page's own request,
        // sent again as it comes back, has had its answer
        List<?> shownTitles = GlobalApplication.getInstance().getNewsList();
        device.run("back");
        // Compared by reference: a new answer replaces the list object, even one with the same
        // titles.
        assertTrue(device.waitUntil(() -> GlobalApplication.getInstance().getNewsList() != shownTitles, 10));
        Bundle none = new Bundle();
        none.putParcelableArrayList("values", new ArrayList<NewsTitleData>());
        // An answer whose values list is empty; the shown list must follow it down to zero rows.
        EventBus.getInstance().post(new MuchEvent(2004, none));
        assertTrue(device.waitUntil(() -> list("tas_news").getCount() == 0, 5));
    }

    @Test
    public void informationScreenShowsHeadsAndTheirTitles() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        device.run("tap InfoButton");
        // Class 01 holds three of the five titles, so three rows are expected under 市场要闻.
        assertTrue(device.waitUntil(() -> rows("info_titles").size() == 3, 10));
        assertTrue(shown("\"市场要闻\""));
        assertEquals(List.of("白银早盘震荡走高", "黄金维持区间整理", "铜价受库存下降支撑"), rows("info_titles"));

        // older titles than the last one shown: there are none
        device.run("tap tas_load_more");
        // This toast marks the empty answer, and the row count must stay at three.
        assertTrue(device.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(3, rows("info_titles").size());

        device.run("tap \"交易所公告\"");
        // The other head lists the two class 02 titles, newest first.
        assertTrue(device.waitUntil(() -> rows("info_titles").size() == 2, 10));
        assertEquals(List.of("关于调整交易时间的公告", "关于系统升级的通知"), rows("info_titles"));

        device.run("tap info_columns");
        waitFor("business_list", 10);
        assertTrue(device.waitUntil(() -> ((ExpandableListView) device.find("business_list"))
                .getExpandableListAdapter().getGroupCount() == 2, 10));
    }

    @Test
    public void titlesByTopAndByDateComeBackFilteredNewestFirstIntoTheCache() throws Exception {
        // the news server's address comes with the login
        waitFor("guestLand", 10);
        login("10000002", "123456");
        NewsControl control = new NewsControl();
        NewsSqlStore store = new NewsSqlStore(GlobalApplication.getInstance());

        // Asks for the top 2 titles of class 01 and stores them under the key top.
        control.requestNewsTitlesByTop("01", "2", "top");
        assertTrue(device.waitUntil(() -> !store.queryTitles("top", 0).isEmpty(), 10));
        assertEquals(List.of("白银早盘震荡走高", "黄金维持区间整理"), titles(store.queryTitles("top", 0)));

        // An empty class takes every class. The end date is URL-encoded, with %20 as the space,
        // and lies far enough ahead to return all five titles.
        control.requestNewsTitlesByEndDate("", "all", "2100-01-01%2000:00:00", "100");
        assertTrue(device.waitUntil(() -> store.queryTitles("all", 0).size() == 5, 10));
        // The third newest of the five, since the cache returns them newest first.
        String third = ((NewsTitleData) store.queryTitles("all", 0).get(2)).getPublishTime();

        // newer: from the third newest up to now; older: the newest up to the third newest
        control.requestNewsTitlesSince("", "newer", third);
        control.requestLatestNewsTitle("", "older", third);
        assertTrue(device.waitUntil(() -> !store.queryTitles("newer", 0).isEmpty()
                && !store.queryTitles("older", 0).isEmpty(), 10));
        // Both bounds include the third title itself, so it appears in both lists: three titles in
        // the newer list and three in the older list.
        assertEquals(List.of("白银早盘震荡走高", "黄金维持区间整理", "关于调整交易时间的公告"),
                titles(store.queryTitles("newer", 0)));
        assertEquals(List.of("关于调整交易时间的公告", "铜价受库存下降支撑", "关于系统升级的通知"),
                titles(store.queryTitles("older", 0)));
        // With 2, the same cached key yields only the two newest titles, where 0 gave all five.
        assertEquals(List.of("白银早盘震荡走高", "黄金维持区间整理"), titles(store.queryTitles("all", 2)));
    }

    @Test
    public void financeLoadMoreStopsAtTheEnd() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        device.run("tap InfoButton");
        waitFor("info_finance", 10);
        device.run("tap info_finance");
        waitFor("finance_dates", 10);
        // the Monday of the week strip: two figures
        device.run("item finance_dates 0");
        // The list counts one more item than its figures, so two figures means a count of three.
        assertTrue(device.waitUntil(() -> list("finance_list").getCount() - 1 == 2, 10));
        // Cleared so an earlier toast cannot satisfy the wait below.
        ShadowToast.reset();

        // its own footer: the information screen's one lies beneath
        ListView list = list("finance_list");
        list.getChildAt(list.getChildCount() - 1).performClick();
        assertTrue(device.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 10));
        // and its worker thread has ended
        assertTrue(device.waitUntil(() -> Thread.getAllStackTraces().values().stream().noneMatch(trace ->
                Arrays.stream(trace).anyMatch(frame -> frame.getClassName().endsWith("FinanceLoadMoreRunnable"))), 5));
        // After the worker ends, the list still holds the same two figures, with CPI年率(%) first.
        assertEquals(2, list.getCount() - 1);
        assertEquals("CPI年率(%)", ((InfoByTimeData) list.getItemAtPosition(0)).getIndexName());
    }
}
