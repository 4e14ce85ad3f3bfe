/*
 * Drives the entrust page: it sends the list query, turns the order list stored in
 * GlobalApplication into UndoItemData rows, and sends a cancel for a chosen row. Loading and
 * cancelling both read that shared list, so they only see what the last reply stored. cancelOrder
 * records the packet's slot id in serial before sending, so the page can match the result event to
 * its own request through getSerial.
 */
package com.sellatro.tas.trade.control;

import com.message.tas.Packet;
import com.taldevan.smaetrader.mobile_core.utils.DateUtils;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.UndoFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.HolderDetailData;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.OrderDetailData;
import com.sellatro.tas.trade.data.UndoItemData;
import com.sellatro.tas.trade.order.OrderRequestBuilder;

import java.util.ArrayList;

/**
 * The entrust page's requests: the entrust list query, the rows built from its reply, and the
 * cancel of one entrust.
 */
public class TradeRequester {
    private final UndoFragment fragment;
    /**
     * Serial of the last cancel sent; its result event carries it.
     */
    private int serial = -1;

    public TradeRequester(UndoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asks the server for the entrust list (17104945).
     */
    public void sendQuery() {
        OrderRequestBuilder builder = new OrderRequestBuilder();
        builder.send(builder.buildOrderListRequest());
    }

    /**
     * Refills the rows from the stored entrust list.
     */
    public void loadUndoOrders(ArrayList items) {
        // The caller's list is cleared first, so an empty stored order list leaves no rows.
        items.clear();
        ArrayList orders = GlobalApplication.getInstance().getOrderDetailList();
        for (int i = 0; i < orders.size(); i++) {
            OrderDetailData order = (OrderDetailData) orders.get(i);
            // Quote state is keyed by the exchange code followed by the goods code. With no quote,
            // the row falls back to the goods code as its name.
            MarketData market = GlobalApplication.getInstance().getStateMap()
                    .get(GlobalApplication.getInstance().getExchangeCode() + order.getGoodsCode());
            // BuyOrSell "0" is a buy; any other value, null included, is treated as a sell.
            boolean buy = "0".equals(order.getBuyOrSell());
            // A row has stops when either the stop-loss or the take-profit parses above zero. Such
            // rows get type 1 and all others type 2.
            boolean hasStops = DateUtils.toDouble(order.getSlPrice()) > 0 || DateUtils.toDouble(order.getSpPrice()) > 0;
            UndoItemData item = new UndoItemData();
            item.setLeft_img(buy ? R.color.tas_buy_color : R.color.tas_sale_color);
            item.setGoodsCode(order.getGoodsCode());
            item.setEntrustId(order.getOrderId());
            item.setUndo_time(order.getEntrustTime1());
            item.setUndo_name(market != null ? market.getGoodsName() : order.getGoodsCode());
            // A quantity that is not a number is shown as "0".
            item.setUndo_sale(DateUtils.isNumber(order.getEntrustQuantity()) ? order.getEntrustQuantity() : "0");
            item.setUndo_buy(order.getEntrustPrice());
            // The direction text is the side string followed by the close string for OpenClose
            // "1", or by the accumulate string for any other value.
            item.setUndo_direction(GlobalApplication.getInstance().getString(buy ? R.string.buy : R.string.sale)
                    + GlobalApplication.getInstance().getString("1".equals(order.getOpenClose()) ? R.string.tas_trade_close : R.string.accumulate));
            item.setUndo_down(order.getSlPrice());
            item.setUndo_up(order.getSpPrice());
            item.setUndo_validity(order.getOrderStatus());
            item.setOpenClose(order.getOpenClose());
            // Buy rows and sell rows get two fixed ARGB colours, separate from the colour resource
            // used for the left image.
            item.setColor(buy ? 0xFFE51519 : 0xFF009900);
            item.setType(hasStops ? 1 : 2);
            items.add(item);
        }
    }

    public int getSerial() {
        return serial;
    }

    /**
     * Cancels an entrust (196833, OrderType 111). A close entrust of a holding is cancelled
     * through its holding; any other by its own id.
     */
    public void cancelOrder(String entrustId, String goodsCode, String openClose) {
        OrderRequestBuilder builder = new OrderRequestBuilder();
        Packet packet = null;
        // For OpenClose "1" the holding is looked up first. If none is found, packet stays null
        // and the plain entrust cancel below is used instead.
        if ("1".equals(openClose)) {
            HolderDetailData holder = findHolding(entrustId);
            if (holder != null) {
                packet = builder.buildCancelMarketOrderRequest(holder, goodsCode);
            }
        }
        if (packet == null) {
            // getAccountInfo must be non-null here. A non-numeric account type is sent as "0", and
            // the entrust id fills both id arguments.
            String accountType = GlobalApplication.getInstance().getAccountInfo().getAccountType();
            packet = builder.buildUndoRequest(goodsCode, DateUtils.isNumber(accountType) ? accountType : "0",
                    entrustId, entrustId);
        }
        // Each call overwrites serial, so only the latest cancel can be matched through getSerial.
        serial = packet.getSlot().getId();
        builder.send(packet);
    }

    /**
     * The holding an entrust closes, found through the entrust's RelationTicket.
     */
    private HolderDetailData findHolding(String entrustId) {
        ArrayList orders = GlobalApplication.getInstance().getOrderDetailList();
        for (int i = 0; i < orders.size(); i++) {
            OrderDetailData order = (OrderDetailData) orders.get(i);
            // getOrderId must not be null. Every order carrying this id is tried in list order.
            if (order.getOrderId().equals(entrustId)) {
                ArrayList holdings = GlobalApplication.getInstance().getOrderRecordList();
                for (int j = 0; j < holdings.size(); j++) {
                    // A holding's getRelationTicket falls back to its EntrustId, or to "0", when
                    // it is empty, so a holding without a ticket can still match.
                    if (((HolderDetailData) holdings.get(j)).getRelationTicket().equals(order.getRelationTicket())) {
                        return (HolderDetailData) holdings.get(j);
                    }
                }
            }
        }
        // Null when no order has the id or no holding shares its ticket; cancelOrder then cancels
        // by the entrust id.
        return null;
    }
}
