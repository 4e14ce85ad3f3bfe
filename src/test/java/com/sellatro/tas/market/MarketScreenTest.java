/*
 * Checks the market screen against the test server's goods list: the row count, each row's bid and
 * ask, the symbols the quote push reports, and that the quote feed's connect task is replaced when
 * the connections are reopened. Rows are rebuilt through the list's adapter and compared with
 * prices formatted from the server's own data.
 */
package com.sellatro.tas.market;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.message.tas.socket.WebSocketManager;
import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.TcpConnectTask;
import com.sellatro.tas.stub.Market;
import com.sellatro.tas.trade.data.event.MuchEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Quotes on the market screen, from the TCP feed and the quote-push WebSocket.
 */
public class MarketScreenTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Formats with the goods' own number of decimals and Locale.ROOT, so the separator is a dot
     * whatever the default locale; 2 decimals and 4752.5 give "4752.50".
     */
    private static String price(Market.Goods goods, double value) {
        return String.format(Locale.ROOT, "%." + goods.decimals + "f", value);
    }

    /** The row of the goods as the list draws it, or null. */
    private static View row(ListView list, String code) {
        // Asks the adapter for a fresh view of every position instead of reading the list's
        // children, so rows outside the drawn area are found too; the first match wins.
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (code.equals(text(row, R.id.tas_number))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void marketScreenShowsTheServersPrices() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        device.run("tap BusinessButton");
        waitFor("market_goods_list", 10);
        ListView list = (ListView) device.find("market_goods_list");
        assertEquals(server.market().goods().size(), list.getCount());
        for (Market.Goods goods : server.market().goods()) {
            // Each goods gets its own 10-second wait, and the failure message adds the goods code
            // and a dump of the screen.
            assertTrue(goods.code + "\n" + device.screen(), device.waitUntil(() -> {
                View row = row(list, goods.code);
                return row != null && price(goods, goods.ask).equals(text(row, R.id.tas_sale_price))
                        && price(goods, goods.bid).equals(text(row, R.id.tas_buy_price));
            }, 10));
        }
    }

    @Test
    public void quotePushSubscribesTheHeldSymbols() throws Exception {
        waitFor("guestLand", 10);
        List<String> expected = new ArrayList<>();
        for (Market.Goods goods : server.market().goods()) {
            // Right-aligns the exchange code in 3 characters and the goods code in 6, so "200" and
            // "AG" give "200    AG".
            expected.add(String.format("%3s%6s", goods.exchangeCode, goods.code));
        }
        List<String> pushed = new ArrayList<>();
        // Registered before the login so no push is missed; containsAll below ignores order,
        // duplicates and extra symbols.
        EventBus.getInstance().register((MessageEventSubscriber) event -> {
            if ("10001002".equals(event.mEventId) && event.mBundle.getStringArray("SYMBOL") != null) {
                pushed.addAll(Arrays.asList(event.mBundle.getStringArray("SYMBOL")));
            }
        });
        // the first login loads the goods and opens the quote push; a refused login opens no TCP
        // feed, so these ticks come from the quote push, which sends only the subscribed symbols
        device.run("type nameEdit 10000002");
        device.run("type passwordEdit 999999");
        device.run("tap guestLand");
        if (shown("tas_login_checkbox")) {
            device.run("tap button1");
        }
        assertTrue(pushed.toString(), device.waitUntil(() -> pushed.containsAll(expected), 20));
    }

    @Test
    public void quoteFeedStartsAgainAfterTheConnectionsAreReopened() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        WebSocketManager manager = GlobalApplication.getInstance().getWebsocketManager();
        assertTrue(device.waitUntil(() -> manager.getConnectTask() != null, 10));
        // Kept by reference because the final wait compares identity, so only a new task object
        // passes, within 30 seconds.
        TcpConnectTask before = manager.getConnectTask();
        Bundle confirmed = new Bundle();
        confirmed.putBoolean("click", true);
        EventBus.getInstance().post(new MuchEvent(1004, confirmed));
        assertTrue(device.waitUntil(() -> manager.getConnectTask() != before, 30));
    }
}
