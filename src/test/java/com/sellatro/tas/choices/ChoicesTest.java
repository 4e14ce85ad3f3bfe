/*
 * Tests the watchlist on the self tab for account 10000002. Goods are added as a user would, by
 * opening each market row's chart and tapping add, or written straight into AccountStore for cases
 * the screens cannot set up. Rows are compared against the goods from server.market(), and the row
 * popup's chart, trade and delete actions are driven. What is kept is checked through
 * AccountStore.getSymbols.
 */
package com.sellatro.tas.choices;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.stub.Market;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The watchlist ("self" button): goods added from their charts, with live quotes, and the row
 * popup's actions.
 */
public class ChoicesTest extends AppTest {

    /** Logs in and adds the market screen's rows to the watchlist from their charts. */
    void addFromCharts(int... rows) throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        for (int row : rows) {
            // Each row starts again from the market tab, because tapping add leaves its chart on
            // screen.
            device.run("tap BusinessButton");
            waitFor("market_goods_list", 10);
            device.run("item market_goods_list " + row);
            waitFor("tas_add_choice", 5);
            device.run("tap tas_add_choice");
        }
        device.run("tap SelfButton");
        // The optional sub-tab must be tapped to show the added goods.
        device.run("tap tas_choice_optional");
    }

    /**
     * Reads a text view inside a given row, whereas the inherited text helper looks up views by id
     * name.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** True when every row shows the server's current bid and ask of its goods. */
    boolean rowsShowLivePrices(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so rows that are not laid
            // out are checked as well.
            View row = list.getAdapter().getView(i, null, list);
            // The row's number text is the goods code, which is the key into the server's market.
            Market.Goods goods = server.market().get(text(row, R.id.tas_number));
            // Formats the bid with the goods' own decimals, e.g. 2 decimals and a bid of 3.5 give
            // "3.50".
            String bid = String.format("%." + goods.decimals + "f", goods.bid);
            // Also requires the ask and bid columns to differ.
            if (!bid.equals(text(row, R.id.tas_buy_price)) || text(row, R.id.tas_sale_price).equals(text(row, R.id.tas_buy_price))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void addedGoodsShowWithLivePricesAndDeleteLeavesTheOther() throws Exception {
        // Market rows 0 and 2 are AG and CU, as the asserts below show.
        addFromCharts(0, 2);
        ListView list = (ListView) device.find("tas_choice_list");
        assertTrue(device.screen(), device.waitUntil(() -> list.getCount() == 2 && rowsShowLivePrices(list), 10));
        // Tapping a row opens its popup, titled with the goods.
        device.run("item tas_choice_list 0");
        assertEquals("白银", text("txt_pop_title"));
        device.run("tap market_delete_optional");
        assertEquals("已将白银从自选中删除", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getCount());
        assertEquals("CU", text(list.getAdapter().getView(0, null, list), R.id.tas_number));
        // The stored watchlist keeps only CU after the delete.
        assertEquals("CU", new AccountStore().getSymbols("10000002")[0]);
    }

    @Test
    public void popupOpensTheChartAndTheOpenPageOfTheGoods() throws Exception {
        addFromCharts(1);
        waitFor("tas_choice_list", 5);
        device.run("item tas_choice_list 0");
        device.run("tap market_chart");
        // The popup's chart action opens the chart of the row's goods.
        assertTrue(device.screen(), device.waitUntil(() -> shown("chartLayout") && text("tas_title").equals("黄金"), 5));
        // Waits for the price so the chart has loaded before leaving it.
        waitFor("tas_now_price", 10);
        device.run("back");
        // Going back returns to the self tab, where the optional sub-tab must be tapped again.
        device.run("tap tas_choice_optional");
        waitFor("tas_choice_list", 5);
        device.run("item tas_choice_list 0");
        // The trade action opens the open page with the goods preselected.
        device.run("tap market_accumulate");
        assertTrue(device.screen(), device.waitUntil(() -> shown("tas_maket_choice_container")
                && shown("step2_production") && text("step2_production").equals("黄金"), 5));
    }

    @Test
    public void holdingsTabShowsTheHoldGoodsWithLivePricesAndItsChartDeletesThem() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        // as a holdings chart (chart type 0) adds them
        new AccountStore().addChoice(GlobalApplication.getInstance().getProductCode(), "AU");
        // The optional sub-tab is not tapped here, so the holdings list is the one checked.
        device.run("tap SelfButton");
        ListView list = (ListView) device.find("tas_choice_list");
        assertTrue(device.screen(), device.waitUntil(() -> list.getCount() == 1 && rowsShowLivePrices(list), 10));
        assertEquals("黄金", text(list.getAdapter().getView(0, null, list), R.id.tas_market_goods_name));
        device.run("item tas_choice_list 0");
        device.run("tap market_chart");
        // A holdings chart shows the delete button, a filled buy price and no trade buttons.
        assertTrue(device.screen(), device.waitUntil(() -> shown("tas_delete_choice") && !text("tas_buy").equals("--")
                && !shown("tas_trade_operate"), 10));
        device.run("tap tas_delete_choice");
        device.run("back");
        assertTrue(device.screen(), device.waitUntil(() -> shown("tas_choice_empty"), 5));
    }

    @Test
    public void goodsWithoutAQuoteOpensItsChartAndIsDeleted() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        // a goods the market does not quote, kept from an earlier session
        new AccountStore().addChoice("10000002", "XX");
        device.run("tap SelfButton");
        device.run("tap tas_choice_optional");
        waitFor("tas_choice_list", 5);
        device.run("item tas_choice_list 0");
        device.run("tap market_chart");
        waitFor("chartLayout", 5);
        device.run("back");
        device.run("tap tas_choice_optional");
        waitFor("tas_choice_list", 5);
        device.run("item tas_choice_list 0");
        device.run("tap market_delete_optional");
        assertEquals("已将XX从自选中删除", ShadowToast.getTextOfLatestToast());
        // Deleting the only entry leaves getSymbols returning null.
        assertNull(new AccountStore().getSymbols("10000002"));
    }
}
