// Stands in for the app's trade server: the trade WebSocket (/BusinessService) and the quote-push WebSocket (/PhoneService).
package com.sellatro.tas.stub;

import static com.sellatro.tas.stub.Account.obj;
import static com.sellatro.tas.stub.Account.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * WebSocket server on 127.0.0.1: /BusinessService carries the trade session ({"FunCode","Data"} requests answered with
 * FunCode + 1 and the request's SerialNumber, pushes with SerialNumber "0"), /PhoneService the quote pushes 10001002.
 */
public class TradeSocket {
    /** Heartbeat request code of the app's TradeRequest; answered with push 10001004. */
    static final String HEARTBEAT = "10001003";
    /** Pushes that make the app reload funds, positions with summary, and orders. */
    static final String[] CHANGED = {"196861", "196855", "196857"};

    /** One connection: a quote session keeps its symbols, a trade session its account once logged in. */
    static class Session {
        final boolean phone;
        volatile Set<String> symbols = Collections.emptySet();
        Account account;

        Session(boolean phone) {
            this.phone = phone;
        }
    }

    private final Market market;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final WebSocketServer server;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;
    private ScheduledExecutorService timer;
    private long day = Market.startOfDay(System.currentTimeMillis());

    public TradeSocket(Market market, int port) {
        this.market = market;
        Account first = add(new Account(market, "10000001", "8001", "测试用户", "123456", "654321"));
        first.bankBalance = 500000;
        Bank.sign(first, "1", "1", "6222020000000001", first.customerName, "2");
        first.notice("1", "系统通知", "欢迎使用交易系统。");
        first.notice("3", "交易公告", "交易时间：周一至周五全天。");
        add(new Account(market, "10000002", "8001", "测试用户二", "123456", "654321")).bankBalance = 200000;
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String path = conn.getResourceDescriptor();
                if (path.startsWith("/BusinessService") || path.startsWith("/PhoneService")) {
                    conn.setAttachment(new Session(path.startsWith("/PhoneService")));
                } else {
                    conn.close(1008, "unknown path");
                }
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                Session s = conn.getAttachment();
                if (s != null && s.phone) {
                    subscribe(s, message);
                } else if (s != null) {
                    request(conn, s, message);
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                Session s = conn.getAttachment();
                synchronized (accounts) {
                    if (s != null && s.account != null && s.account.connection == conn) {
                        s.account.connection = null;
                    }
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
                if (conn == null) {
                    failure = ex;
                    started.countDown();
                }
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.setReuseAddr(true);
        market.addListener(this::onTick);
    }

    private Account add(Account a) {
        accounts.put(a.tradeCode, a);
        return a;
    }

    /** Starts listening (returns once bound, throws when it cannot bind) and the 25 s day check. */
    public void start() {
        server.start();
        try {
            if (!started.await(5, TimeUnit.SECONDS) || failure != null) {
                throw new IllegalStateException("trade socket did not start", failure);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "trade-day");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(this::checkDay, 25, 25, TimeUnit.SECONDS);
    }

    public void stop() {
        if (timer != null) {
            timer.shutdownNow();
        }
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Adds a notice to an account and pushes it (17826195) to its session. */
    public void notice(String tradeCode, String title, String content) {
        synchronized (accounts) {
            Account a = accounts.get(tradeCode);
            if (a != null) {
                pushNotice(a, a.notice("1", title, content));
            }
        }
    }

    /** Adds a notice to an account and forwards it (1049571) to its session. */
    public void forwardNotice(String tradeCode, String title, String content) {
        synchronized (accounts) {
            Account a = accounts.get(tradeCode);
            if (a != null) {
                push(a.connection, "1049571", a.notice("3", title, content).deepCopy());
            }
        }
    }

    /** Whether the account has a live trade session (logged in and not logged out). */
    public boolean loggedIn(String tradeCode) {
        synchronized (accounts) {
            Account a = accounts.get(tradeCode);
            return a != null && a.connection != null && !a.token.isEmpty();
        }
    }

    /** Closes the account's trade connection, as a network loss does; expire also ends its token. */
    public void drop(String tradeCode, boolean expire) {
        synchronized (accounts) {
            Account a = accounts.get(tradeCode);
            if (expire) {
                a.token = "";
            }
            if (a.connection != null) {
                a.connection.close();
            }
        }
    }

    /** Sets the account's login and fund passwords (plain). */
    public void setPasswords(String tradeCode, String password, String fundPassword) {
        synchronized (accounts) {
            accounts.get(tradeCode).password = password;
            accounts.get(tradeCode).fundPassword = fundPassword;
        }
    }

    /** Day-end settlement of every account, announced with push 1049156 (Status 9). */
    public void settle() {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                a.settle();
                push(a.connection, "1049156", obj("ReturnCode", "0", "Status", "9"));
                push(a.connection, "196861", obj("ReturnCode", "0"));
            }
        }
    }

    private void checkDay() {
        long today = Market.startOfDay(System.currentTimeMillis());
        if (today != day) {
            day = today;
            settle();
        }
    }

    // ---- sending ----

    private static void send(WebSocket conn, JsonObject message) {
        if (conn != null && conn.isOpen()) {
            try {
                conn.send(message.toString());
            } catch (RuntimeException e) {
                // closed meanwhile
            }
        }
    }

    private static void push(WebSocket conn, String funCode, JsonObject data) {
        data.addProperty("SerialNumber", "0");
        send(conn, obj("FunCode", funCode, "SerialNumber", "0", "Data", data));
    }

    private static void pushChanged(Account a) {
        for (String code : CHANGED) {
            push(a.connection, code, obj("ReturnCode", "0"));
        }
    }

    private static void pushNotice(Account a, JsonObject notice) {
        JsonObject data = notice.deepCopy();
        data.addProperty("ReturnCode", "0");
        push(a.connection, "17826195", data);
    }

    // ---- trade session ----

    private void request(WebSocket conn, Session s, String text) {
        JsonObject req;
        JsonObject data = new JsonObject();
        try {
            req = JsonParser.parseString(text).getAsJsonObject();
            JsonElement d = req.get("Data");
            if (d != null && d.isJsonPrimitive()) {
                d = JsonParser.parseString(d.getAsString());
            }
            if (d != null && d.isJsonObject()) {
                data = d.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            return;
        }
        String code = str(req, "FunCode");
        String serial = str(req, "SerialNumber").isEmpty() ? str(data, "SerialNumber") : str(req, "SerialNumber");
        String replyCode;
        try {
            replyCode = "" + (Long.parseLong(code) + 1);
        } catch (NumberFormatException e) {
            return;
        }
        synchronized (accounts) {
            JsonObject reply = answer(conn, s, code, data);
            if (reply == null) {
                return;
            }
            reply.addProperty("SerialNumber", serial.isEmpty() ? "0" : serial);
            send(conn, obj("FunCode", replyCode, "SerialNumber", serial.isEmpty() ? "0" : serial, "Data", reply));
            if ("0".equals(str(reply, "ReturnCode"))) {
                if (code.equals("131293")) {
                    push(conn, "196855", obj("ReturnCode", "0"));
                    push(conn, "196857", obj("ReturnCode", "0"));
                } else if (code.equals("196833") || code.equals("655597") || code.equals("655961")) {
                    pushChanged(s.account);
                }
            }
        }
    }

    /** The reply Data of one request, or null when it gets none (heartbeat, or not logged in). */
    private JsonObject answer(WebSocket conn, Session s, String code, JsonObject d) {
        switch (code) {
            case "131293":
                return login(conn, s, d);
            case "132205":
                Account known = accounts.get(str(d, "AccountCode"));
                boolean valid = known != null && !known.token.isEmpty() && known.token.equals(str(d, "Token"));
                return obj("ReturnCode", "0", "AccountCode", str(d, "AccountCode"), "Token", str(d, "Token"),
                        "Status", valid ? 1 : 0, "Sid", conn.hashCode() & 0xffff, "ReturnDesc", valid ? "" : "token expired");
            case HEARTBEAT:
            case "10001004":
                push(conn, "10001004", obj("ReturnCode", "0"));
                return null;
            default:
                break;
        }
        Account a = s.account;
        if (a == null) {
            return null;
        }
        JsonArray rows = new JsonArray();
        switch (code) {
            case "131295":
                s.account = null;
                a.connection = null;
                a.token = "";
                return obj("ReturnCode", "0");
            case "393910":
                return obj("ReturnCode", "0", "TradeCode", a.tradeCode, "LoginCode", a.tradeCode, "MemberCode", a.memberCode,
                        "AccountType", "0", "CardType", "1", "CustomerName", a.customerName, "ContRightCode", "1");
            case "17105027":
                rows.add(obj("ExchangeCode", market.exchangeCode(), "ExchangeName", market.exchangeName(),
                        "MemberCode", a.memberCode));
                return obj("ReturnCode", "0", "Exchchanges", rows);
            case "17105427":
                for (Market.Goods g : market.goods()) {
                    rows.add(goods(g));
                }
                return list(rows);
            case "17105431":
                rows.add(obj("MarketId", "1", "MarketName", market.exchangeName(), "ExchangeCode", market.exchangeCode()));
                return list(rows);
            case "17105281":
                for (Market.Goods g : market.goods()) {
                    rows.add(obj("GoodsCode", g.code, "BuyPtSubInc", "0", "SellPtSubInc", "0"));
                }
                return list(rows);
            case "17105412":
                rows.add(obj("RiskRateMode", "0", "RiskRate", Account.fmt(a.riskRate(), 4)));
                return list(rows);
            case "17104929":
                rows.add(a.funds());
                return list(rows);
            case "17104949":
                return obj("ReturnCode", "0", "TradePositions", a.tradePositions());
            case "17104947":
                return obj("ReturnCode", "0", "HolderDetails", a.holderDetails());
            case "17104945":
                return obj("ReturnCode", "0", "OrderDetail", a.orderDetails());
            case "17104953":
                a.closed.forEach(rows::add);
                return list(rows);
            case "17104959":
                a.fills.forEach(rows::add);
                return obj("ReturnCode", "0", "OrderDetailLogs", rows);
            case "196833":
                return obj("ReturnCode", "" + a.order(d));
            case "17104913":
                rows.add(obj("AccountType", "0", "ContRightCode", "1", "ContRightName", market.exchangeName(),
                        "ContRightType", "OpenRule,1", "MemberCode", a.memberCode, "MemberName", market.exchangeName()));
                return list(rows);
            case "17104987":
                String id = str(d, "ParameterID");
                for (Market.Goods g : market.goods()) {
                    if (id.isEmpty() || id.equals("0") || id.equals("1")) {
                        rows.add(obj("ParameterID", "1", "RuleName", "开仓数量", "GoodsCode", g.code, "GoodsName", g.name,
                                "MinOpenNum", g.minOpen, "MaxOpenNum", g.maxOpen));
                    }
                }
                return list(rows);
            case "393476":
                return password(a, d);
            case "17826224":
                String type = str(d, "MsgType");
                String from = str(d, "StartTime").replace('T', ' ');
                String to = str(d, "EndTime").replace('T', ' ');
                for (JsonObject n : a.notices) {
                    String time = str(n, "SendTime");
                    if ((type.isEmpty() || type.equals(str(n, "MsgType"))) && time.compareTo(from) >= 0
                            && (to.isEmpty() || time.compareTo(to) <= 0)) {
                        rows.add(n);
                    }
                }
                return list(rows);
            default:
                JsonObject bank = Bank.handle(code, d, a);
                return bank != null ? bank : obj("ReturnCode", "1");
        }
    }

    private static JsonObject list(JsonArray rows) {
        return obj("ReturnCode", "0", "Rsps", rows);
    }

    /** 131293: a second login of the same account kicks the first session out (push 131327, ReturnCode 12). */
    private JsonObject login(WebSocket conn, Session s, JsonObject d) {
        String code = str(d, "TradeCode").isEmpty() ? str(d, "AccountCode") : str(d, "TradeCode");
        Account a = accounts.get(code);
        if (a == null || !a.checkPassword(str(d, "Password"), a.password)) {
            return obj("ReturnCode", "" + Account.BAD_PASSWORD, "AccountType", "0");
        }
        if (a.connection != null && a.connection != conn) {
            push(a.connection, "131327", obj("ReturnCode", "12"));
            Session old = a.connection.getAttachment();
            if (old != null) {
                old.account = null;
            }
        }
        if (s.account != null && s.account != a) {
            s.account.connection = null;
        }
        s.account = a;
        a.connection = conn;
        // the session token is the one the app sends, so that its token check can match it
        a.token = str(d, "Token").isEmpty() ? UUID.randomUUID().toString().replace("-", "") : str(d, "Token");
        return obj("ReturnCode", "0", "AccountType", "0", "Token", a.token, "TradeCode", a.tradeCode,
                "MemberCode", a.memberCode, "CustomerName", a.customerName, "LoginCode", a.tradeCode, "ContRightCode", "1");
    }

    /** 393476: PasswordType 2 = fund password, else the login password; the old one must match. */
    private static JsonObject password(Account a, JsonObject d) {
        boolean fund = "2".equals(str(d, "PasswordType"));
        String old = str(d, "OldPassword");
        String next = str(d, "NewPassword");
        if (!a.checkPassword(old, fund ? a.fundPassword : a.password) || next.isEmpty()) {
            return obj("ReturnCode", "" + Account.BAD_PASSWORD);
        }
        // a client that sends hashes sends the new password hashed too
        String stored = old.equals(fund ? a.fundPassword : a.password) ? next.toUpperCase() : Account.md5(next);
        if (fund) {
            a.fundPassword = stored;
        } else {
            a.password = stored;
        }
        return obj("ReturnCode", "0");
    }

    /** One goods under the MarketData key names, with the time and date of its last quote. */
    private static JsonObject goods(Market.Goods g) {
        return obj("Symbol", symbol(g), "MarketId", "1", "GoodsCode", g.code, "GoodsName", g.name,
                "ExchangeCode", g.exchangeCode, "AgreeUnit", Account.quantity(g.agreeUnit), "GoodsStatus", "0",
                "Currency", "RMB", "QuoteCurrency", "RMB", "HqCode", g.code, "HqExchFigures", "" + g.decimals,
                "HqExchMinUnit", Account.price(g, g.tick()), "MarketMargin", Account.fmt(g.marginRate, 4),
                "MarketMarginType", "1", "OpenCharge", Account.fmt(g.openCharge, 6), "OpenChargeType", "1",
                "CloseCharge", Account.fmt(g.closeCharge, 6), "CloseChargeType", "1",
                "MinopenNum", Account.quantity(g.minOpen), "MaxopenNum", Account.quantity(g.maxOpen),
                "MaxBuyHoldNum", Account.quantity(g.maxOpen * 10), "MaxsellHoldNum", Account.quantity(g.maxOpen * 10),
                "MinDeliverUnit", "1", "BuyptSub", "0", "SellptSub", "0", "BuyPtSubInc", "0", "SellPtSubInc", "0",
                "BuyPrice", Account.price(g, g.bid), "SellPrice", Account.price(g, g.ask), "Last", Account.price(g, g.last),
                "Highest", Account.price(g, g.high), "Lowest", Account.price(g, g.low), "Opened", Account.price(g, g.open),
                "PreClose", Account.price(g, g.preClose), "RunStatus", "0",
                "AtTime", new SimpleDateFormat("HH:mm:ss").format(new Date(g.time)),
                "data", new SimpleDateFormat("yyyyMMdd").format(new Date(g.time)));
    }

    /** 3-character exchange code + goods code left-padded to 6, e.g. "200    AG". */
    static String symbol(Market.Goods g) {
        return g.exchangeCode + String.format("%6s", g.code);
    }

    // ---- quotes ----

    /** Keeps every symbol-like text in the subscribe request's Data (any shape, padded or not). */
    private void subscribe(Session s, String text) {
        Set<String> found = new HashSet<>();
        try {
            JsonElement e = JsonParser.parseString(text);
            collect(e.isJsonObject() && e.getAsJsonObject().has("Data") ? e.getAsJsonObject().get("Data") : e, found);
        } catch (RuntimeException ex) {
            return;
        }
        Set<String> symbols = new HashSet<>();
        for (Market.Goods g : market.goods()) {
            if (found.contains(g.code) || found.contains(g.exchangeCode + g.code)) {
                symbols.add(g.code);
            }
        }
        s.symbols = symbols;
    }

    private static void collect(JsonElement e, Set<String> out) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> collect(x, out));
        } else if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(x -> collect(x.getValue(), out));
        } else if (e.isJsonPrimitive()) {
            String text = e.getAsString().trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    collect(JsonParser.parseString(text), out);
                    return;
                } catch (RuntimeException ex) {
                    // plain text after all
                }
            }
            for (String part : text.split(",")) {
                out.add(part.replace(" ", ""));
            }
        }
    }

    /** Each tick: quote pushes to /PhoneService subscribers, then pending orders and stops of every account. */
    private void onTick(List<Market.Goods> list) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        for (WebSocket c : server.getConnections()) {
            Session s = c.getAttachment();
            if (s == null || !s.phone || s.symbols.isEmpty()) {
                continue;
            }
            JsonArray ticks = new JsonArray();
            for (Market.Goods g : list) {
                if (s.symbols.contains(g.code)) {
                    ticks.add(obj("Symbol", symbol(g), "ExchangeCode", g.exchangeCode, "AtTime", iso.format(new Date(g.time)),
                            "Fields", obj("GoodsCode", g.code, "Bid", Account.price(g, g.bid), "Ask", Account.price(g, g.ask),
                                    "Last", Account.price(g, g.last), "Highest", Account.price(g, g.high),
                                    "Lowest", Account.price(g, g.low), "Opened", Account.price(g, g.open),
                                    "PreClose", Account.price(g, g.preClose))));
                }
            }
            send(c, obj("FunCode", "10001002", "Data", obj("quoteTiks", ticks).toString()));
        }
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                List<JsonObject> done = a.onTick();
                for (JsonObject n : done) {
                    pushNotice(a, n);
                }
                if (!done.isEmpty()) {
                    pushChanged(a);
                }
            }
        }
    }
}
