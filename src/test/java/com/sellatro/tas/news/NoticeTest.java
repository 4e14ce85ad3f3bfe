/*
 * Checks the notice badge and the notice screen against the app's own notice list, counting as
 * unread each entry whose read status is "0". The tests open the home screen after login, then
 * reach the notice screen through the menu grid. They compare the badge, the list and the detail
 * views with that count.
 */
package com.sellatro.tas.news;

import android.widget.GridView;
import android.widget.ListView;

import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.notice.data.NoticeInfoData;
import com.sellatro.tas.view.pageradapter.MenuGridData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The account's notices: fetched on the home screen after login, counted on the notice tile,
 * listed on the notice screen and opened there. The server keeps adding notices (fills, other
 * tests), so counts are compared with what the app holds.
 */
public class NoticeTest extends AppTest {

    private static int unread() {
        int unread = 0;
        // Counts over a copy of the app's list rather than the list itself; any read status other
        // than "0", null included, counts as read.
        for (NoticeInfoData notice : new ArrayList<NoticeInfoData>(GlobalApplication.getInstance().getNoticeList())) {
            if ("0".equals(notice.getReadStatus())) {
                unread++;
            }
        }
        return unread;
    }

    private boolean badgeShows(int count) {
        return shown("notice_number") && text("notice_number").equals(String.valueOf(count));
    }

    private void openHome() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        device.run("tap MainButton");
        // the seeded notices of both types
        assertTrue(device.waitUntil(() -> unread() >= 2 && badgeShows(unread()), 10));
    }

    private void openNoticeScreen() throws Exception {
        GridView grid = (GridView) device.find("menu_viewpager");
        for (int i = 0; i < grid.getCount(); i++) {
            // Found by its drawable rather than by position; every matching item is tapped.
            if (((MenuGridData) grid.getItemAtPosition(i)).getImageId() == R.drawable.notice_home) {
                device.run("item menu_viewpager " + i);
            }
        }
        waitFor("notice_list", 10);
    }

    @Test
    public void badgeCountsUnreadAndDropsAfterReading() throws Exception {
        openHome();
        int before = unread();
        openNoticeScreen();
        ListView list = (ListView) device.find("notice_list");
        assertEquals(GlobalApplication.getInstance().getNoticeList().size(), list.getCount());
        // Read before it is opened. The badge must then fall by exactly one, so this notice is
        // expected to be unread.
        NoticeInfoData first = (NoticeInfoData) list.getItemAtPosition(0);

        device.run("item notice_list 0");
        assertEquals(first.getTitle(), text("tas_notice_title"));
        // The content view's text is trimmed before comparing, so surrounding whitespace does not
        // count.
        assertEquals(first.getContent(), text("tas_notice_content").trim());
        device.run("tap tas_notice_ok");
        device.run("tap tas_back_settings");
        // the home screen asks for the notices again; the one read stays read
        assertTrue(device.waitUntil(() -> badgeShows(before - 1), 10));
        assertEquals(before - 1, unread());
    }

    @Test
    public void pushedAndForwardedNoticesJoinTheListUnread() throws Exception {
        openHome();
        int before = unread();
        server.tradeSocket().notice("10000001", "推送公告", "交易所推送的公告。");
        // Each new notice must raise the badge by one from the count taken after the home screen
        // opened.
        assertTrue(device.waitUntil(() -> badgeShows(before + 1), 10));
        server.tradeSocket().forwardNotice("10000001", "转发公告", "交易所转发的公告。");
        assertTrue(device.waitUntil(() -> badgeShows(before + 2), 10));

        openNoticeScreen();
        ListView list = (ListView) device.find("notice_list");
        assertEquals(before + 2, list.getCount());
        // the newest first; both came in the same second
        assertEquals(Set.of("推送公告", "转发公告"), Set.of(
                ((NoticeInfoData) list.getItemAtPosition(0)).getTitle(),
                ((NoticeInfoData) list.getItemAtPosition(1)).getTitle()));
    }
}
