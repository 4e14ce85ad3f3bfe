/*
 * Drives the app's trade screens through the device helper on one logged-in account and checks
 * both what the screens show and the lists GlobalApplication holds. Every device test starts with
 * loginTrade, which waits until the fund list has arrived, so later reads of its first entry have
 * data. Helpers that place orders through the UI take the ids present before the order and return
 * the one entry that is new. This lets them ignore holdings and entrusts left by earlier tests.
 * Rows on screen are found by entrust or order id, never by a fixed index, because the lists are
 * refilled while a test runs.
 */
package com.sellatro.tas.trade;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.message.tas.tradenum.request.QueryContentRightProtocol;
import com.sellatro.tas.AppTest;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.stub.Market;
import com.sellatro.tas.trade.data.AccountCostData;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.OrderDetailData;
import com.sellatro.tas.trade.data.PositionItemData;
import com.sellatro.tas.trade.data.TradeDetailData;
import com.sellatro.tas.view.undo.UndoTradeAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToDoubleFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The trade screen on account 10000002: market and limit open, close, cancel, stop-loss and
 * take-profit, and the fund figures. The server keeps its state between tests, so each test
 * looks only at what it made.
 */
public class TradeTest extends AppTest {
    /** Rows of the open screen's goods dialog: the exchange, then AG, AU, CU. */
    static final int SILVER = 1, GOLD = 2;

    /**
     * Waits for the guest landing page, logs in, then waits for the open page's goods selector and
     * for a non-empty account cost list; fund reads entry 0 of that list, so this last wait must
     * come first.
     */
    void loginTrade() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        waitFor("step2_production", 10);
        assertTrue(device.waitUntil(() -> !GlobalApplication.getInstance().getAccountCostList().isEmpty(), 10));
    }

    static ArrayList<HolderDetailData> holdings() {
        return GlobalApplication.getInstance().getOrderRecordList();
    }

    static List<OrderDetailData> entrusts() {
        return GlobalApplication.getInstance().getOrderDetailList();
    }

    /** Waits for the prompt with the message, and closes it. */
    void prompt(String message) throws Exception {
        // device.screen() is the failure message, so a timeout reports what was on screen; the
        // text must match exactly before button1 dismisses the prompt.
        assertTrue(device.screen(), device.waitUntil(() -> shown("message") && text("message").equals(message), 15));
        device.run("tap button1");
    }

    /** Sends a market order from the open page, through its confirmation (on by default). */
    void marketOpen(int goodsRow, String lots) throws Exception {
        device.run("tap step2_production");
        // Picks the goods by its row index in the dialog, so SILVER and GOLD depend on the row
        // order given on those constants.
        device.run("item goodsList " + goodsRow);
        device.run("type step2_edit " + lots);
        // the widest deviation, so a tick between the shown price and the deal does not refuse it
        device.run("type step3_edit 100");
        // Tapping open only brings up the confirmation; nothing is sent until confirm accepts it,
        // and callers then wait for the result prompt themselves.
        device.run("tap open");
        confirm("建仓确认");
    }

    void confirm(String title) throws Exception {
        // A dialog with any other title, such as a refusal prompt in place of the confirmation,
        // fails this after 10 seconds with the screen dump.
        assertTrue(device.screen(), device.waitUntil(() -> shown("alertTitle") && text("alertTitle").equals(title), 10));
        device.run("tap button1");
    }

    /** A market buy of one lot of silver; returns the new holding. */
    HolderDetailData openSilver() throws Exception {
        // Taken before the order so the new holding is the one id missing here; a count alone
        // could not tell it from a holding of an earlier test.
        List<String> before = ids(holdings());
        marketOpen(SILVER, "1");
        prompt("建仓委托已成功提交");
        // Only the count is awaited; the loop below then returns the first holding whose entrust
        // id was absent before.
        assertTrue(device.waitUntil(() -> ids(holdings()).size() > before.size(), 10));
        for (HolderDetailData h : holdings()) {
            if (!before.contains(h.getEntrustId())) {
                return h;
            }
        }
        throw new AssertionError("no new holding");
    }

    /** The ids of the holdings or entrusts. */
    static List<String> ids(List<?> list) {
        List<String> ids = new ArrayList<>();
        // Loops over a copy, not over the list passed in. Each element is read as a holding's
        // entrust id, or otherwise cast to an entrust for its order id.
        for (Object o : new ArrayList<>(list)) {
            ids.add(o instanceof HolderDetailData ? ((HolderDetailData) o).getEntrustId() : ((OrderDetailData) o).getOrderId());
        }
        return ids;
    }

    /** The positions page's row of the holding. */
    int positionRow(HolderDetailData holding) throws Exception {
        // Taps the positions tab by its label before the list is read.
        device.run("tap \"持仓\"");
        ListView list = (ListView) device.find("tas_position_list");
        // The new holding may reach the list a moment after the tab opens, so rowOf is polled
        // until it stops returning -1.
        assertTrue(device.waitUntil(() -> rowOf(list, holding) >= 0, 10));
        return rowOf(list, holding);
    }

    /** Taps the holding's row until its detail shows: a tap while the trade thread refills the holdings does nothing. */
    private void openDetail(HolderDetailData holding) throws Exception {
        // Stops once the detail's limit button shows or after five taps; it never fails by itself,
        // so a detail that did not open shows up only in the caller's next steps.
        for (int tries = 0; !shown("tas_detail_limit") && tries < 5; tries++) {
            device.run("item tas_position_list " + positionRow(holding));
        }
    }

    static int rowOf(ListView list, HolderDetailData holding) {
        for (int i = 0; i < list.getCount(); i++) {
            // Compares the holding's entrust id with each row item's posi_entrust_id; -1 means not
            // listed yet, which positionRow waits out.
            if (holding.getEntrustId().equals(((PositionItemData) list.getItemAtPosition(i)).getPosi_entrust_id())) {
                return i;
            }
        }
        return -1;
    }

    static double currentBalance() {
        return fund(data -> Double.parseDouble(data.getCurrentBalance()));
    }

    static double fund(ToDoubleFunction<AccountCostData> figure) {
        // Reads only the first account cost entry; the figure function picks which of its values
        // is returned.
        return figure.applyAsDouble((AccountCostData) GlobalApplication.getInstance().getAccountCostList().get(0));
    }

    @Test
    public void marketBuyShowsAPositionWhoseProfitFollowsTheQuote() throws Exception {
        loginTrade();
        HolderDetailData holding = openSilver();
        Market.Goods silver = server.market().get("AG");
        // Side 0 is the buy side; the quantity comes back as the text "1".
        assertEquals("0", holding.getBuyOrSell());
        assertEquals("1", holding.getQuantity());
        // Grabbed before positionRow, which also switches to the positions tab, so the same view
        // is read inside the wait.
        ListView list = (ListView) device.find("tas_position_list");
        int row = positionRow(holding);
        // the row is valued at the live bid, the price the buy closes at: (bid - open) x 1 lot x 1
        assertTrue(device.screen(), device.waitUntil(() -> {
            PositionItemData item = (PositionItemData) list.getItemAtPosition(row);
            double now = Double.parseDouble(item.getPosi_now());
            // Compared exactly, with no tolerance: with an open price of 4000 and a bid of 4010,
            // the row must show now 4010 and profit 10.
            return now == silver.bid && Double.parseDouble(item.getPosi_profit())
                    == now - Double.parseDouble(item.getPosi_open_price());
        }, 10));
    }

    @Test
    public void refusedOrderShowsTheServersError() throws Exception {
        loginTrade();
        // The count before the order, so the check after the refusal shows that no holding was
        // added.
        int before = holdings().size();
        // three lots of gold need about 3 x 45000 margin, more than the account has
        marketOpen(GOLD, "3");
        // The prompt text carries the server's return code, here 3.
        prompt("操作失败（错误码 3）");
        assertEquals(before, holdings().size());
    }

    @Test
    public void openFormRefusesMissingGoodsAndBadVolumes() throws Exception {
        loginTrade();
        // Tapping open before any goods is chosen must ask for a goods.
        device.run("tap open");
        prompt("选择商品");
        device.run("tap step2_production");
        device.run("item goodsList " + SILVER);
        device.run("type step2_edit 0");
        device.run("tap open");
        prompt("交易数量不能小于1.0");
        device.run("type step2_edit 0.5");
        device.run("tap open");
        prompt("交易数量不能小于1.0");
        // After refusing 0.5 the form puts the minimum, 1.0, back into the field.
        assertEquals("1.0", text("step2_edit"));
        // a blank volume is asked for again and goes no further
        ((EditText) device.find("step2_edit")).setText(" ");
        device.run("tap open");
        prompt("请输入交易数量");
        // No confirmation dialog may follow the blank-volume prompt.
        assertFalse(shown("alertTitle"));
        // a volume that is no number sends nothing and leaves the next order free
        device.run("type step2_edit .");
        device.run("tap open");
        // A lone dot still reaches the confirmation. The market order after it must then run
        // through its own confirmation and success prompt, which shows nothing is left blocking
        // it.
        confirm("建仓确认");
        marketOpen(SILVER, "1");
        prompt("建仓委托已成功提交");
    }

    @Test
    public void availableMarginCountsUnsetFreezesAsZero() {
        // a holding of a goods without a quote adds no profit
        holdings().add(new Gson().fromJson("{\"Quantity\":\"1\",\"BuyOrSell\":\"0\",\"GoodsCode\":\"XX\"}", HolderDetailData.class));
        AccountCostData data = new AccountCostData();
        data.setCurrentBalance("1000");
        // Only CurrentBalance is set and the freeze fields stay unset, so with those counted as 0
        // the available margin is the balance, 1000.
        data.calcAmount();
        assertEquals(1000, data.getAvailMargin(), 0.001);
    }

    @Test
    public void rightsQueriedAgainKeepOneOpenRuleEachGoods() throws Exception {
        loginTrade();
        // Keeps the list object itself, so its size is read afresh inside each wait as answers
        // arrive.
        ArrayList<?> rules = GlobalApplication.getInstance().getMarketRuleList();
        int goods = server.market().goods().size();
        for (int query = 0; query < 2; query++) {
            QueryContentRightProtocol request = new QueryContentRightProtocol();
            // Sends the rights query by hand; after each of the two sends the rule list must
            // settle at one entry per goods of the market, not gain a second set.
            request.send(request.buildRequest());
            assertTrue(device.waitUntil(() -> rules.size() == goods, 10));
        }
        // Its result is ignored: it only gives a late duplicate up to 2 seconds to arrive before
        // the exact size is asserted.
        device.waitUntil(() -> rules.size() > goods, 2);
        assertEquals(goods, rules.size());
    }

    /** Sends a buy limit order of one lot of silver at the price from the limit page. */
    OrderDetailData limitBuySilver(double price) throws Exception {
        List<String> before = ids(entrusts());
        device.run("tap step2_production");
        device.run("item goodsList " + SILVER);
        device.run("tap tas_limit_open");
        device.run("type limit_volume_edit 1");
        // The price is typed without its fraction, so the order holds the truncated value, which
        // the limit test compares as text.
        device.run("type limit_price_edit " + (long) price);
        device.run("tap limit_open_button");
        confirm("限价建仓");
        prompt("建仓委托已成功提交");
        assertTrue(device.waitUntil(() -> ids(entrusts()).size() > before.size(), 10));
        for (Object o : entrusts()) {
            if (!before.contains(((OrderDetailData) o).getOrderId())) {
                return (OrderDetailData) o;
            }
        }
        throw new AssertionError("no new entrust");
    }

    @Test
    public void limitBuyWaitsInTheEntrustsUntilThePriceFallsToIt() throws Exception {
        loginTrade();
        Market.Goods silver = server.market().get("AG");
        // A buy limit 50 below the ask, so it stays pending instead of filling at once.
        double price = silver.ask - 50;
        OrderDetailData order = limitBuySilver(price);
        assertEquals(String.valueOf((long) price), order.getEntrustPrice());
        int held = holdings().size();
        // Moves silver's quote to 100 below the limit price, e.g. ask 4000, limit 3950, quote
        // moved to 3850, so the waiting buy can fill.
        server.market().moveTo("AG", price - 100);
        // Filled means both things at once: one more holding and the order gone from the entrusts.
        assertTrue(device.waitUntil(() -> holdings().size() == held + 1
                && !ids(entrusts()).contains(order.getOrderId()), 10));
    }

    @Test
    public void cancelRemovesTheEntrustFromTheList() throws Exception {
        loginTrade();
        // 1000 below the ask, so the order stays pending while it is cancelled.
        OrderDetailData order = limitBuySilver(server.market().get("AG").ask - 1000);
        device.run("tap \"撤单\"");
        waitFor("undo_info_list", 10);
        ListView list = (ListView) device.find("undo_info_list");
        // The cancel list must be shown and have as many rows as the app has entrusts before
        // undoRow looks for the order.
        assertTrue(device.waitUntil(() -> list.isShown() && list.getCount() == entrusts().size(), 10));
        device.run("item undo_info_list " + undoRow(list, order));
        confirm("提示");
        prompt("操作成功");
        // The list must also shrink to match, so the screen, not just the app's data, has dropped
        // the entrust.
        assertTrue(device.waitUntil(() -> !ids(entrusts()).contains(order.getOrderId())
                && list.getCount() == entrusts().size(), 10));
    }

    static int undoRow(ListView list, OrderDetailData order) {
        for (int i = 0; i < list.getCount(); i++) {
            // Ids are read through the adapter's getEntrustId, not through the row items; a
            // missing order fails at once instead of being waited for.
            if (order.getOrderId().equals(((UndoTradeAdapter) list.getAdapter()).getEntrustId(i))) {
                return i;
            }
        }
        throw new AssertionError("no row of entrust " + order.getOrderId());
    }

    @Test
    public void closeFromThePositionDetailMovesTheBalanceByItsProfit() throws Exception {
        loginTrade();
        // Used margin before the open, so the wait below can tell when the new position is
        // counted.
        double used = fund(AccountCostData::getUsedMargin);
        HolderDetailData holding = openSilver();
        // the fund once the server counts the new position's margin
        assertTrue(device.waitUntil(() -> fund(AccountCostData::getUsedMargin) > used, 10));
        // Read only after the margin wait, so the balance already includes the open and the close
        // alone moves it.
        double balance = currentBalance();
        openDetail(holding);
        device.run("tap tas_detail_close");
        // The close page of a buy holding must offer a sell close.
        assertTrue(device.waitUntil(() -> text("tas_close_direction").equals("卖出平仓"), 5));
        // The widest deviation again, so a tick between the shown price and the deal cannot refuse
        // the close.
        device.run("type tas_close_deviation 100");
        device.run("tap tas_close_button");
        confirm("平仓确认");
        prompt("平仓委托已成功提交");
        assertTrue(device.waitUntil(() -> !ids(holdings()).contains(holding.getEntrustId()), 10));
        // the deals page shows the close, newest first
        device.run("tap \"成交\"");
        ListView deals = (ListView) device.find("tas_deal_list");
        // Waits until the deals list mirrors the app's fill list and its newest fill is a close,
        // OpenClose "1".
        assertTrue(device.waitUntil(() -> deals.getCount() > 0 && deals.getCount() == GlobalApplication.getInstance().getFillList().size()
                && ((TradeDetailData) GlobalApplication.getInstance().getFillList().get(0)).getOpenClose().equals("1"), 10));
        TradeDetailData deal = (TradeDetailData) GlobalApplication.getInstance().getFillList().get(0);
        // Balance before the close plus the close's profit minus its charge, e.g. 100000 + 12.50 -
        // 3.20 = 100009.30.
        double expected = balance + Double.parseDouble(deal.getClosePL()) - Double.parseDouble(deal.getTradeCharge());
        // each figure comes rounded to the cent
        device.waitUntil(() -> Math.abs(currentBalance() - expected) < 0.021, 10);
        // The wait above ignores its result; this assert then fails with both numbers shown.
        assertEquals(expected, currentBalance(), 0.021);
    }

    @Test
    public void stopLossAndTakeProfitAreSetFromThePositionDetail() throws Exception {
        loginTrade();
        HolderDetailData holding = openSilver();
        // Truncated to a whole price, so the typed stops and the texts compared later carry no
        // fraction.
        long bid = (long) server.market().get("AG").bid;
        openDetail(holding);
        device.run("tap tas_detail_limit");
        // Stop-loss 300 below the bid and take-profit 300 above it, the sides a buy holding's
        // stops take.
        device.run("type tas_limit_stop_loss " + (bid - 300));
        device.run("type tas_limit_take_profit " + (bid + 300));
        device.run("tap tas_limit_submit");
        confirm("止损止盈确认");
        prompt("操作成功");
        assertTrue(device.waitUntil(() -> {
            // Loops over a copy of the holdings, since they are refreshed during the wait.
            for (HolderDetailData h : new ArrayList<>(holdings())) {
                if (h.getEntrustId().equals(holding.getEntrustId())) {
                    // Compared as text, so the stop prices must come back exactly as typed, e.g.
                    // "3700" and "4300".
                    return h.getSlPrice().equals("" + (bid - 300)) && h.getSpPrice().equals("" + (bid + 300));
                }
            }
            return false;
        }, 10));
    }

    @Test
    public void fundSummaryShowsTheAccountsFigures() throws Exception {
        loginTrade();
        // Opens a position first so the used margin on the summary is above 0.
        openSilver();
        device.run("tap tas_cost");
        waitFor("tas_cost_net_worth", 5);
        assertEquals("10000002", text("tas_cost_account"));
        // available = net worth - used margin - frozen margin, as the page shows them
        assertTrue(device.screen(), device.waitUntil(() -> Math.abs(number("tas_cost_net_worth") - number("tas_cost_used")
                - number("tas_cost_freeze") - number("tas_cost_avail")) < 0.015 && number("tas_cost_used") > 0, 10));
    }

    double number(String id) {
        // Strips thousands separators before parsing, e.g. "100,012.50" gives 100012.5.
        return Double.parseDouble(text(id).replace(",", ""));
    }
}
