// Stands in for the app's trade server: one trading account (funds, positions, orders, fills, notices) and its trading rules.
package com.sellatro.tas.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** One account of the trade server stand-in; every figure is computed from its own state and the live quotes. */
class Account {
    static final AtomicLong IDS = new AtomicLong(1000001);
    /** ReturnCode values (shown by the app through getErrorMessage). */
    static final int OK = 0, BAD_PASSWORD = 2, NO_FUNDS = 3, PRICE_MOVED = 4, BAD_QUANTITY = 5, NOT_FOUND = 6,
            BAD_STOPS = 7, NO_BANK_PASSWORD = 8, BUSY = 9, BAD_AMOUNT = 10, ALREADY_SIGNED = 11;

    /** An open position; stopId names its stop-loss/take-profit order while one is set. */
    static class Position {
        final long id = IDS.getAndIncrement();
        final String time = now();
        long stopId;
        Market.Goods goods;
        boolean buy;
        double quantity, price, stopLoss, takeProfit;
    }

    /** A pending limit/stop open order; above = it fills when the price rises to its price. */
    static class Order {
        final long id = IDS.getAndIncrement();
        final String time = now();
        Market.Goods goods;
        boolean buy, above;
        double quantity, price, stopLoss, takeProfit;
        String type, validType;
    }

    final Market market;
    final String tradeCode, memberCode, customerName;
    /** Upper-case hex MD5 of the login and fund passwords. */
    String password, fundPassword;
    String token = "";
    /** The trade session logged in to this account, or null. */
    WebSocket connection;
    double balance = 100000, inAmount, outAmount, closePL, tradeCharge, outFreeze, bankBalance;
    final List<Position> positions = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final LinkedList<JsonObject> fills = new LinkedList<>(), closed = new LinkedList<>(), notices = new LinkedList<>();
    final List<JsonObject> signs = new ArrayList<>(), transfers = new ArrayList<>();

    Account(Market market, String tradeCode, String memberCode, String customerName, String password, String fundPassword) {
        this.market = market;
        this.tradeCode = tradeCode;
        this.memberCode = memberCode;
        this.customerName = customerName;
        this.password = md5(password);
        this.fundPassword = md5(fundPassword);
    }

    /** Plain or already hashed (upper-case hex MD5) password. */
    boolean checkPassword(String given, String stored) {
        return !given.isEmpty() && (given.equals(stored) || md5(given).equals(stored));
    }

    // ---- funds ----

    double currentBalance() {
        return balance + inAmount + outAmount + closePL - tradeCharge;
    }

    static double margin(Market.Goods g, double price, double quantity) {
        return price * quantity * g.agreeUnit * g.marginRate;
    }

    static double fee(Market.Goods g, double price, double quantity, double rate) {
        return price * quantity * g.agreeUnit * rate;
    }

    /** Buy positions are marked at the bid, sell positions at the ask. */
    static double mark(Position p) {
        return p.buy ? p.goods.bid : p.goods.ask;
    }

    static double profit(Position p, double price) {
        return (price - p.price) * p.quantity * (p.buy ? 1 : -1) * p.goods.agreeUnit;
    }

    double usedMargin() {
        double sum = 0;
        for (Position p : positions) {
            sum += margin(p.goods, p.price, p.quantity);
        }
        return sum;
    }

    double freezeMargin() {
        double sum = 0;
        for (Order o : orders) {
            sum += margin(o.goods, o.price, o.quantity) + fee(o.goods, o.price, o.quantity, o.goods.openCharge);
        }
        return sum;
    }

    double reckonPL() {
        double sum = 0;
        for (Position p : positions) {
            sum += profit(p, mark(p));
        }
        return sum;
    }

    double netWorth() {
        return currentBalance() + reckonPL();
    }

    double availMargin() {
        return netWorth() - usedMargin() - freezeMargin() - outFreeze;
    }

    /** Money that may leave the account: unrealised profit does not count. */
    double withdrawable() {
        return Math.max(0, Math.min(availMargin(), currentBalance() - usedMargin() - freezeMargin() - outFreeze));
    }

    double riskRate() {
        double net = netWorth();
        return net <= 0 ? 0 : usedMargin() / net;
    }

    JsonObject funds() {
        return obj("Currency", "RMB", "Balance", money(balance), "CurrentBalance", money(currentBalance()),
                "InAmount", money(inAmount), "OutAmount", money(outAmount), "UsedMargin", money(usedMargin()),
                "NetWorth", money(netWorth()), "CurrentNetWorth", money(netWorth()), "FreezeMargin", money(freezeMargin()),
                "AvailMargin", money(availMargin()), "AvailMarginLimit", money(withdrawable()),
                "OutAmountFreeze", money(outFreeze), "StorageCharge", "0", "TradeCharge", money(tradeCharge),
                "Interest", "0", "DeleteiveryCharge", "0", "DeleteiveryMargin", "0", "ClosePL", money(closePL),
                "ReckonPL", money(reckonPL()), "OutMoneyThreshold", "0", "TaAccountCode", tradeCode,
                "SystemModuleFreezeMoney", "0", "DeliveryFreeze", "0", "ExFreezeAmount", "0", "RiskRate", fmt(riskRate(), 4));
    }

    // ---- orders (FunCode 196833) ----

    /** Runs one order request and returns its ReturnCode. */
    int order(JsonObject d) {
        int type = (int) num(d, "OrderType");
        long ticket = (long) num(d, "RelationTicket");
        Position p = position(ticket);
        switch (type) {
            case 111:
                return cancel(ticket);
            case 103:
            case 123:
                return p == null ? NOT_FOUND : stops(p, num(d, "SlPrice"), num(d, "SpPrice"), type == 103);
            case 100:
            case 101:
                if (ticket != 0) {
                    double quantity = num(d, "EntrustQuantity");
                    return p == null ? NOT_FOUND : close(p, quantity > 0 ? quantity : p.quantity, d);
                }
                return type == 100 ? open(d) : limit(d);
            default:
                return limit(d);
        }
    }

    private Position position(long id) {
        for (Position p : positions) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    private Market.Goods goods(String code) {
        Market.Goods g = market.get(code);
        if (g == null && code.startsWith(market.exchangeCode())) {
            g = market.get(code.substring(market.exchangeCode().length()));
        }
        return g;
    }

    private static boolean quantityOk(Market.Goods g, double q) {
        return q >= g.minOpen && q <= g.maxOpen && q == Math.rint(q);
    }

    /** True when the deal price left the price the client saw by more than the allowed ticks. */
    private static boolean moved(Market.Goods g, double price, JsonObject d) {
        double seen = num(d, "EntrustPrice");
        return seen > 0 && Math.abs(price - seen) > Math.max(0, num(d, "AllowTradeSub")) * g.tick() + 1e-7;
    }

    private int open(JsonObject d) {
        Market.Goods g = goods(str(d, "GoodsCode"));
        if (g == null) {
            return NOT_FOUND;
        }
        boolean buy = num(d, "BuyOrSell") == 0;
        double quantity = num(d, "EntrustQuantity");
        if (!quantityOk(g, quantity)) {
            return BAD_QUANTITY;
        }
        double price = buy ? g.ask : g.bid;
        if (moved(g, price, d)) {
            return PRICE_MOVED;
        }
        if (availMargin() < margin(g, price, quantity) + fee(g, price, quantity, g.openCharge)) {
            return NO_FUNDS;
        }
        Position p = fillOpen(g, buy, quantity, price, "100");
        stops(p, num(d, "SlPrice"), num(d, "SpPrice"), false);
        return OK;
    }

    private Position fillOpen(Market.Goods g, boolean buy, double quantity, double price, String type) {
        Position p = new Position();
        p.goods = g;
        p.buy = buy;
        p.quantity = quantity;
        p.price = price;
        positions.add(p);
        double fee = fee(g, price, quantity, g.openCharge);
        tradeCharge += fee;
        fill(p, buy, "0", price, quantity, fee, 0, type);
        return p;
    }

    private int close(Position p, double quantity, JsonObject d) {
        if (quantity > p.quantity || quantity != Math.rint(quantity)) {
            return BAD_QUANTITY;
        }
        double price = mark(p);
        if (moved(p.goods, price, d)) {
            return PRICE_MOVED;
        }
        fillClose(p, quantity, price, "101");
        return OK;
    }

    private void fillClose(Position p, double quantity, double price, String type) {
        double profit = profit(p, price) * quantity / p.quantity;
        double fee = fee(p.goods, price, quantity, p.goods.closeCharge);
        closePL += profit;
        tradeCharge += fee;
        fill(p, !p.buy, "1", price, quantity, fee, profit, type);
        closed.addFirst(obj("RelationTicket", "" + p.id, "GoodsCode", p.goods.code, "GoodsName", p.goods.name,
                "BuyOrSell", p.buy ? "0" : "1", "Quantity", quantity(quantity), "OpenPrice", price(p.goods, p.price),
                "ClosePrice", price(p.goods, price), "ClosePL", money(profit), "CloseCharge", money(fee),
                "OpenTime", p.time, "CloseTime", now()));
        p.quantity -= quantity;
        if (p.quantity <= 1e-9) {
            positions.remove(p);
        }
    }

    private void fill(Position p, boolean buy, String openClose, double price, double quantity, double fee, double profit,
            String type) {
        fills.addFirst(obj("OrderId", "" + IDS.getAndIncrement(), "TradeCode", tradeCode, "GoodsCode", p.goods.code,
                "GoodsName", p.goods.name, "BuyOrSell", buy ? "0" : "1", "OpenClose", openClose, "OrderType", type,
                "TradePrice", price(p.goods, price), "TradeQuantity", quantity(quantity), "TradeCharge", money(fee),
                "ClosePL", money(profit), "RelationTicket", "" + p.id, "TradeTime", now()));
    }

    private int limit(JsonObject d) {
        Market.Goods g = goods(str(d, "GoodsCode"));
        if (g == null) {
            return NOT_FOUND;
        }
        Order o = new Order();
        o.goods = g;
        o.buy = num(d, "BuyOrSell") == 0;
        o.quantity = num(d, "EntrustQuantity");
        o.price = num(d, "EntrustPrice");
        if (!quantityOk(g, o.quantity)) {
            return BAD_QUANTITY;
        }
        if (o.price <= 0) {
            return PRICE_MOVED;
        }
        if (availMargin() < margin(g, o.price, o.quantity) + fee(g, o.price, o.quantity, g.openCharge)) {
            return NO_FUNDS;
        }
        o.above = o.price > (o.buy ? g.ask : g.bid);
        o.stopLoss = num(d, "SlPrice");
        o.takeProfit = num(d, "SpPrice");
        o.type = "" + (int) num(d, "OrderType");
        o.validType = str(d, "ValidType");
        orders.add(o);
        return OK;
    }

    /** Sets (or with both prices 0 clears) the stop-loss and take-profit of a position. */
    private int stops(Position p, double stopLoss, double takeProfit, boolean required) {
        double price = mark(p);
        if (stopLoss <= 0 && takeProfit <= 0) {
            if (required) {
                return BAD_STOPS;
            }
            p.stopLoss = p.takeProfit = 0;
            p.stopId = 0;
            return OK;
        }
        if (stopLoss > 0 && (p.buy ? stopLoss >= price : stopLoss <= price)
                || takeProfit > 0 && (p.buy ? takeProfit <= price : takeProfit >= price)) {
            return BAD_STOPS;
        }
        p.stopLoss = Math.max(0, stopLoss);
        p.takeProfit = Math.max(0, takeProfit);
        if (p.stopId == 0) {
            p.stopId = IDS.getAndIncrement();
        }
        return OK;
    }

    /** Cancels a pending order, or the stop order of a position (by its own id or the position's). */
    private int cancel(long id) {
        for (Iterator<Order> it = orders.iterator(); it.hasNext();) {
            if (it.next().id == id) {
                it.remove();
                return OK;
            }
        }
        for (Position p : positions) {
            if ((p.id == id || p.stopId == id) && p.stopId != 0) {
                return stops(p, 0, 0, false);
            }
        }
        return NOT_FOUND;
    }

    /** Fills the orders and stops the new quotes reach; returns one notice per execution. */
    List<JsonObject> onTick() {
        List<JsonObject> done = new ArrayList<>();
        for (Iterator<Order> it = orders.iterator(); it.hasNext();) {
            Order o = it.next();
            double price = o.buy ? o.goods.ask : o.goods.bid;
            if (o.above ? price < o.price : price > o.price) {
                continue;
            }
            it.remove();
            if (availMargin() < margin(o.goods, price, o.quantity) + fee(o.goods, price, o.quantity, o.goods.openCharge)) {
                done.add(notice("1", "委托已撤销", o.goods.name + " 委托单 " + o.id + " 因资金不足撤销"));
                continue;
            }
            Position p = fillOpen(o.goods, o.buy, o.quantity, price, o.type);
            stops(p, o.stopLoss, o.takeProfit, false);
            done.add(notice("1", "委托成交", o.goods.name + " 委托单 " + o.id + " 成交于 " + price(o.goods, price)));
        }
        for (Position p : new ArrayList<>(positions)) {
            double price = mark(p);
            boolean loss = p.stopLoss > 0 && (p.buy ? price <= p.stopLoss : price >= p.stopLoss);
            if (loss || p.takeProfit > 0 && (p.buy ? price >= p.takeProfit : price <= p.takeProfit)) {
                String text = p.goods.name + " 持仓 " + p.id + (loss ? " 止损" : " 止盈") + "平仓于 " + price(p.goods, price);
                fillClose(p, p.quantity, price, "103");
                done.add(notice("1", loss ? "止损成交" : "止盈成交", text));
            }
        }
        return done;
    }

    /** Day-end settlement: today's figures roll into the opening balance. */
    void settle() {
        balance = currentBalance();
        inAmount = outAmount = closePL = tradeCharge = 0;
    }

    // ---- lists ----

    JsonArray holderDetails() {
        JsonArray list = new JsonArray();
        for (Position p : positions) {
            list.add(obj("EntrustId", "" + p.id, "RelationTicket", "" + p.id, "TradeCode", tradeCode,
                    "ExchangeCode", p.goods.exchangeCode, "GoodsCode", p.goods.code, "GoodsName", p.goods.name,
                    "BuyOrSell", p.buy ? "0" : "1", "Quantity", quantity(p.quantity), "AvailQuantity", quantity(p.quantity),
                    "FreezeQuantity", "0", "OpenPrice", price(p.goods, p.price), "HolderPrice", price(p.goods, p.price),
                    "ClosePrice", price(p.goods, mark(p)), "ReckonPL", money(profit(p, mark(p))),
                    "UsedMargin", money(margin(p.goods, p.price, p.quantity)), "SlPrice", price(p.goods, p.stopLoss),
                    "SpPrice", price(p.goods, p.takeProfit), "OpenTime", p.time));
        }
        return list;
    }

    /** One row per goods and side. */
    JsonArray tradePositions() {
        JsonArray list = new JsonArray();
        for (Market.Goods g : market.goods()) {
            for (int side = 0; side < 2; side++) {
                double quantity = 0, amount = 0, margin = 0, profit = 0;
                for (Position p : positions) {
                    if (p.goods == g && p.buy == (side == 0)) {
                        quantity += p.quantity;
                        amount += p.price * p.quantity;
                        margin += margin(g, p.price, p.quantity);
                        profit += profit(p, mark(p));
                    }
                }
                if (quantity > 0) {
                    String average = price(g, amount / quantity);
                    list.add(obj("TradeCode", tradeCode, "GoodsCode", g.code, "BuyOrSell", "" + side,
                            "HolderQuantity", quantity(quantity), "HolderAmount", money(amount * g.agreeUnit),
                            "OpenAvgPrice", average, "HolderAvgPrice", average, "FreezeQuantity", "0",
                            "AvailQuantity", quantity(quantity), "TradeAmount", money(amount * g.agreeUnit),
                            "UsedMargin", money(margin), "ReckonPL", money(profit),
                            "ClosePrice", price(g, side == 0 ? g.bid : g.ask)));
                }
            }
        }
        return list;
    }

    /** Pending open orders, then the stop orders of the positions (OpenClose "1"). */
    JsonArray orderDetails() {
        JsonArray list = new JsonArray();
        for (Order o : orders) {
            list.add(orderRow(o.id, o.time, o.goods, o.buy, o.type, "0", o.price, o.quantity, o.stopLoss, o.takeProfit,
                    0, o.validType, margin(o.goods, o.price, o.quantity)));
        }
        for (Position p : positions) {
            if (p.stopId != 0) {
                list.add(orderRow(p.stopId, p.time, p.goods, !p.buy, "103", "1", p.price, p.quantity, p.stopLoss,
                        p.takeProfit, p.id, "1", 0));
            }
        }
        return list;
    }

    private JsonObject orderRow(long id, String time, Market.Goods g, boolean buy, String type, String openClose,
            double price, double quantity, double stopLoss, double takeProfit, long relation, String validType,
            double frozen) {
        return obj("OrderId", "" + id, "EntrustTradeDate", time, "EntrustTime", time, "EntrustPrice", price(g, price),
                "MemberCode", memberCode, "GoodsCode", g.code, "BuyOrSell", buy ? "0" : "1", "OrderType", type,
                "EntrustQuantity", quantity(quantity), "ActiveQuantity", quantity(quantity), "CancelQuantity", "0",
                "TradeQuantity", "0", "UnTradeQty", quantity(quantity), "SlPrice", price(g, stopLoss),
                "SpPrice", price(g, takeProfit), "ValidType", validType, "RelationTicket", relation == 0 ? "" : "" + relation,
                "OrderStatus", "1", "OpenClose", openClose, "FreezeMargin", money(frozen));
    }

    JsonObject notice(String type, String title, String content) {
        JsonObject n = obj("MsgId", "" + IDS.getAndIncrement(), "MsgType", type, "Title", title, "Content", content,
                "SendTime", now(), "ReadStatus", "0");
        notices.addFirst(n);
        return n;
    }

    // ---- JSON and number helpers ----

    /** Builds an object from key/value pairs; numbers stay numbers, anything else becomes text. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else {
                o.addProperty((String) pairs[i], v == null ? "" : v.toString());
            }
        }
        return o;
    }

    /** The value of a key, matched without regard to case, as text ("" when absent or not a plain value). */
    static String str(JsonObject o, String key) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonPrimitive()) {
                return e.getValue().getAsString().trim();
            }
        }
        return "";
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(double v, int decimals) {
        return BigDecimal.valueOf(v).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    static String money(double v) {
        return fmt(v, 2);
    }

    static String price(Market.Goods g, double v) {
        return fmt(v, g.decimals);
    }

    static String quantity(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Upper-case hex MD5, the app's TaPwdEncryptor form. */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
