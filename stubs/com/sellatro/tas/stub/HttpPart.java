// Stand-in for the app's HTTP servers: identification/dispatch, /QuoteApplicationService,
// /NewsApplicationService and /PhoneService/GetUpdateInfo, on 127.0.0.1 (port 12000).
//
// Forms (every answer is JSON, "application/json; charset=utf-8"; query values URL-decoded,
// query keys case-insensitive; dates out as "/Date(<epoch ms>+0800)/" unless said otherwise;
// local times in and out are read/written in the JVM default zone):
// Identification (base = http://127.0.0.1:12000):
//   GET /GetValidCode                   -> {"ValidCode":"4821"}  (remembered until used)
//   GET /Authentication?ValidCode=4821  -> {"ReturnCode":"0","Token":"<uuid>","LoginName":"terminal<n>"};
//                                          unknown or used code -> {"ReturnCode":"1","Token":"","LoginName":""}
//   GET /TerminalDispatch?Token=<uuid>  -> [{"Group":"0","LastModify":"/Date(ms+0800)/","Max":1000,
//        "Online":n,"OnLineBalance":1000-n,"ProductContractCollection":"","ServiceProvider":"0",
//        "ServiceTypeId":"25","State":"0","Uri":"127.0.0.1:12002","UserOnlines":n}, ...] one per type
//        9,25,26,27,28,29,30,31 (25/27/29 -> WebSocket port, 31 -> TCP quote port, rest -> this port;
//        n = tokens issued). Unknown token -> HTTP 403, body [].
//        (Max/Online/OnLineBalance/UserOnlines are JSON numbers; LastModify is a string.)
// /QuoteApplicationService:
//   GET|POST /Login[?LoginName=x]      -> {"ReturnCode":"0","LoginName":x,"Token":"<uuid>"}
//   GET /GetExchanges                   -> [{"ExchangeCode":"200","ExchangeName":"..."}]
//   GET /GetMarketSort                  -> [{"ExchangeCode":"200","Sort":"23","SortName":"..."}]
//   GET /GetGoodsInfo[?ExchangeCode=200] -> [{"ExchangeCode","GoodsCode","GoodsName","Sort","Decimals"}]
//   GET /GetGoodsPropertys              -> [{"Symbol":"200    AG","ExchangeCode":"200","Sort":"23",
//        "GoodsCode":"AG","GoodsName":"白银","Decimals":0}]   (Symbol = exchange padded to 3 + code to 6)
//   POST /GetLastDayQuotes  body ["200    AG",...] -> [{"Symbol" (as sent),"Bid","Ask","Opened","Highest",
//        "Lowest","Last","PreClose","Settle","PreSettle","TotalVolume","TotalBidVolume","TotalAskVolume",
//        "LastTime":"yyyy-MM-ddTHH:mm:ss","Ask2".."Ask5","Bid2".."Bid5","AskVolume".."AskVolume5",
//        "BidVolume".."BidVolume5"}] all values strings (prices with the goods' decimals); unknown symbols left out;
//        Settle 0 (the day is not settled yet, so positions are valued at the live quotes)
//   GET /GetHistoryCycle?cycle=Minute|Minute5|Minute30|Minute240|day&topN=N&symbol=S&startTime=A&endTime=B
//   GET /GetCustomerCycle?cycle=<minutes>&topN=N&symbol=S&startTime=A&endTime=B
//        -> [{"StartTime":"/Date(ms+0800)/","Opened":n,"Highest":n,"Lowest":n,"Closed":n}] newest first,
//           bars from the tick history (bucket start in [A,B]), at most N (N <= 0: all); unknown cycle -> 400
//   GET /GetHistoryTik?&symbol=S&startTime=A&endTime=B&topN=N
//        -> [{"AtTime":"/Date(ms+0800)/","Price","Ask","Bid"}] (strings) newest first, at most N
//   GET /GetLastSettlementPlans         -> today's plan of every exchange/sort
//   GET|POST /GetSettlementPlan  (POST body {"ExchangeCode","Sort","TradeDate":"/Date(ms+0800)/",...}
//        or the same keys in the query) -> that exchange/sort's plan for that date, or []
//        plan = {"ExchangeCode":"200","Sort":23,"ExchangeDate":"yyyyMMdd","OpenTime" (local midnight),
//        "CloseTime" (next midnight),"EntryTime" (= OpenTime),"SettlementTime" (= CloseTime),"TikKind":0}
//   (S = exchange padded to 3 + goods padded to 6, e.g. "200%20%20%20%20AG"; A/B = yyyy-MM-dd[ HH:mm[:ss]]
//    with ' ' or 'T', or yyyy-M-d.)
// /NewsApplicationService:
//   GET /GetNewsParentCode              -> [{"Id":"1","ClassCode":"01","ClassName":"..."}]
//   GET /GetNewsTitles?classcode=C[&StartDate=D1][&EndDate=D2][&TopNum=N]  (same for /GetNewsTitle)
//        -> [{"NewsId","ClassCode","Title","Source","PublishTime":"yyyy-MM-dd HH:mm:ss"}] newest first;
//           C "" = all classes, D1 <= PublishTime <= D2, at most N
//   GET /GetNewsDetail?newsid=ID        -> {"Detail":"<html>"}; unknown id -> 404
//   GET /GetFinanceCalendarByDate?key=&date=yyyy-MM-dd&count=N&page=P
//        -> [{"DeclareTime":"HH:mm","Countries","IndexName","Previous","Forecast","Actual" ("" until released),
//           "Important":"1".."5"}] the figures of that weekday, by time; rows (P-1)*N .. P*N-1
//   GET /GetFinanceCalendarByType?key=&type=T&count=N&page=P
//        -> [{"Time":"yyyy-MM-dd HH:mm","Area","Event"}] the events of type T (央行动态/重要会议/假日休市), by time
// /PhoneService/GetUpdateInfo (the updater class is missing; this is a plain form)
//   GET (any query)                     -> {"VersionCode":1,"VersionName":"1.0","Url":"","Force":false}
package com.sellatro.tas.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Answers the app's HTTP requests from the market and the news it holds. */
public class HttpPart {

    static final String SORT = "23";
    static final int MAX_ONLINE = 1000;
    private static final Pattern LOCAL_DATE =
            Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");
    private static final Pattern NET_DATE = Pattern.compile("/Date\\((-?\\d+)");

    /** Version the update check is told about. */
    public volatile int versionCode = 1;
    public volatile String versionName = "1.0";

    private final Market market;
    private final int port, socketPort, quotePort;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final Set<String> validCodes = ConcurrentHashMap.newKeySet();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> heads = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    private final Map<String, String> details = new ConcurrentHashMap<>();
    /** Finance figures, released weekly: weekday (Calendar.MONDAY..), time, country, name, stars, last value. */
    private static final String[][] FIGURES = {
        {"2", "09:30", "中国", "CPI年率(%)", "5", "2.1"}, {"2", "09:30", "中国", "PPI年率(%)", "3", "-0.8"},
        {"3", "20:30", "美国", "零售销售月率(%)", "4", "0.4"}, {"4", "17:00", "欧元区", "ZEW经济景气指数", "3", "12.5"},
        {"5", "20:30", "美国", "初请失业金人数(万)", "4", "21.8"}, {"6", "20:30", "美国", "非农就业人数(万)", "5", "18.7"},
        {"6", "22:00", "美国", "密歇根大学消费者信心指数", "3", "67.9"}};
    /** Finance events: type, days from the start day, time, area, event. */
    private static final String[][] EVENTS = {
        {"央行动态", "1", "02:00", "美国", "美联储公布利率决议"}, {"央行动态", "8", "19:45", "欧元区", "欧洲央行公布利率决议"},
        {"央行动态", "-3", "09:15", "中国", "中国人民银行公布贷款市场报价利率"}, {"重要会议", "2", "15:00", "欧元区", "欧元区财长会议"},
        {"重要会议", "10", "10:00", "中国", "国务院常务会议"}, {"假日休市", "5", "00:00", "美国", "美国独立日休市一日"},
        {"假日休市", "12", "00:00", "中国", "国庆节休市"}};
    private final long started = System.currentTimeMillis();
    private HttpServer server;
    private ExecutorService executor;

    public HttpPart(Market market, int port, int socketPort, int quotePort) {
        this.market = market;
        this.port = port;
        this.socketPort = socketPort;
        this.quotePort = quotePort;
        head("1", "01", "市场要闻");
        head("2", "02", "交易所公告");
        addNews("1001", "01", "白银早盘震荡走高", "交易所资讯", 10, "<p>白银早盘在买盘推动下震荡走高。</p>");
        addNews("1002", "01", "黄金维持区间整理", "交易所资讯", 90, "<p>黄金价格维持区间整理，关注晚间数据。</p>");
        addNews("1003", "02", "关于调整交易时间的公告", "交易所", 300, "<p>自下周一起交易时间调整为全天连续交易。</p>");
        addNews("1004", "01", "铜价受库存下降支撑", "交易所资讯", 1500, "<p>库存下降对铜价形成支撑。</p>");
        addNews("1005", "02", "关于系统升级的通知", "交易所", 3000, "<p>本周末系统升级，期间暂停服务。</p>");
    }

    private void head(String id, String classCode, String className) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.put("ClassCode", classCode);
        m.put("ClassName", className);
        heads.add(m);
    }

    private void addNews(String id, String classCode, String title, String source, int minutesAgo, String detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("NewsId", id);
        m.put("ClassCode", classCode);
        m.put("Title", title);
        m.put("Source", source);
        m.put("PublishTime", format("yyyy-MM-dd HH:mm:ss", started - minutesAgo * 60000L));
        m.put("_time", started - minutesAgo * 60000L);
        news.add(m);
        details.put(id, detail);
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object answer;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/QuoteApplicationService/")) {
                answer = quote(name, q, body);
            } else if (path.startsWith("/NewsApplicationService/")) {
                answer = news(name, q);
            } else if (path.equals("/PhoneService/GetUpdateInfo")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("VersionCode", versionCode);
                m.put("VersionName", versionName);
                m.put("Url", "");
                m.put("Force", false);
                answer = m;
            } else {
                answer = identification(path, q);
            }
            if (answer instanceof Status) {
                status = ((Status) answer).code;
                answer = ((Status) answer).body;
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = Collections.singletonMap("Error", String.valueOf(e));
        }
        byte[] out = (answer == null ? "" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** An answer with another HTTP status than 200. */
    private static class Status {
        final int code;
        final Object body;

        Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private Object identification(String path, Map<String, String> q) {
        switch (path) {
            case "/GetValidCode": {
                String code = String.valueOf(1000 + random.nextInt(9000));
                validCodes.add(code);
                return Collections.singletonMap("ValidCode", code);
            }
            case "/Authentication": {
                Map<String, Object> m = new LinkedHashMap<>();
                String code = q.getOrDefault("ValidCode", "");
                if (validCodes.remove(code)) {
                    String token = UUID.randomUUID().toString();
                    tokens.add(token);
                    m.put("ReturnCode", "0");
                    m.put("Token", token);
                    m.put("LoginName", "terminal" + tokens.size());
                } else {
                    m.put("ReturnCode", "1");
                    m.put("Token", "");
                    m.put("LoginName", "");
                }
                return m;
            }
            case "/TerminalDispatch": {
                if (!tokens.contains(q.getOrDefault("Token", ""))) {
                    return new Status(403, new ArrayList<>());
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (int type : new int[] {9, 25, 26, 27, 28, 29, 30, 31}) {
                    int p = type == 25 || type == 27 || type == 29 ? socketPort : type == 31 ? quotePort : port;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("Group", "0");
                    m.put("LastModify", net(started));
                    m.put("Max", MAX_ONLINE);
                    m.put("Online", tokens.size());
                    m.put("OnLineBalance", MAX_ONLINE - tokens.size());
                    m.put("ProductContractCollection", "");
                    m.put("ServiceProvider", "0");
                    m.put("ServiceTypeId", String.valueOf(type));
                    m.put("State", "0");
                    m.put("Uri", "127.0.0.1:" + p);
                    m.put("UserOnlines", tokens.size());
                    list.add(m);
                }
                return list;
            }
            default:
                return new Status(404, null);
        }
    }

    private Object quote(String name, Map<String, String> q, String body) {
        List<Map<String, Object>> list = new ArrayList<>();
        switch (name) {
            case "Login": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ReturnCode", "0");
                m.put("LoginName", q.getOrDefault("LoginName", ""));
                m.put("Token", UUID.randomUUID().toString());
                return m;
            }
            case "GetExchanges":
                list.add(map("ExchangeCode", market.exchangeCode(), "ExchangeName", market.exchangeName()));
                return list;
            case "GetMarketSort":
                list.add(map("ExchangeCode", market.exchangeCode(), "Sort", SORT, "SortName", market.exchangeName()));
                return list;
            case "GetGoodsInfo":
            case "GetGoodsPropertys":
                for (Market.Goods g : market.goods()) {
                    if (q.containsKey("ExchangeCode") && !q.get("ExchangeCode").equals(g.exchangeCode)) {
                        continue;
                    }
                    Map<String, Object> m = map("ExchangeCode", g.exchangeCode, "GoodsCode", g.code,
                            "GoodsName", g.name, "Sort", SORT, "Decimals", g.decimals);
                    if (name.equals("GetGoodsPropertys")) {
                        m.put("Symbol", pad(g.exchangeCode, 3) + pad(g.code, 6));
                    }
                    list.add(m);
                }
                return list;
            case "GetLastDayQuotes":
                for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                    Market.Goods g = goods(e.getAsString());
                    if (g != null) {
                        list.add(lastDayQuote(e.getAsString(), g));
                    }
                }
                return list;
            case "GetHistoryCycle":
            case "GetCustomerCycle":
                return cycles(name, q);
            case "GetHistoryTik": {
                Market.Goods g = goods(q.get("symbol"));
                long from = time(q.get("startTime")), to = time(q.get("endTime"));
                List<double[]> ticks = g == null ? new ArrayList<>() : market.ticks(g.code);
                int top = Integer.parseInt(q.getOrDefault("topN", "0"));
                for (int i = ticks.size() - 1; i >= 0 && (top <= 0 || list.size() < top); i--) {
                    double[] t = ticks.get(i);
                    if (t[0] >= from && t[0] <= to) {
                        list.add(map("AtTime", net((long) t[0]), "Price", price(g, t[3]),
                                "Ask", price(g, t[2]), "Bid", price(g, t[1])));
                    }
                }
                return list;
            }
            case "GetLastSettlementPlans":
                list.add(plan(market.exchangeCode(), System.currentTimeMillis()));
                return list;
            case "GetSettlementPlan": {
                Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                p.putAll(q);
                if (body.trim().startsWith("{")) {
                    JsonParser.parseString(body).getAsJsonObject().entrySet().stream()
                            .filter(en -> en.getValue().isJsonPrimitive())
                            .forEach(en -> p.put(en.getKey(), en.getValue().getAsString()));
                }
                if (market.exchangeCode().equals(p.get("ExchangeCode")) && SORT.equals(p.get("Sort"))) {
                    list.add(plan(market.exchangeCode(),
                            p.containsKey("TradeDate") ? time(p.get("TradeDate")) : System.currentTimeMillis()));
                }
                return list;
            }
            default:
                return new Status(404, null);
        }
    }

    private Map<String, Object> lastDayQuote(String symbol, Market.Goods g) {
        Map<String, Object> m = map("Symbol", symbol, "Bid", price(g, g.bid), "Ask", price(g, g.ask),
                "Opened", price(g, g.open), "Highest", price(g, g.high), "Lowest", price(g, g.low),
                "Last", price(g, g.last), "PreClose", price(g, g.preClose), "Settle", price(g, 0),
                "PreSettle", price(g, g.preClose));
        long today = Market.startOfDay(g.time);
        int count = 0;
        for (double[] t : market.ticks(g.code)) {
            if (t[0] >= today) {
                count++;
            }
        }
        m.put("TotalVolume", String.valueOf(count));
        m.put("TotalBidVolume", "0");
        m.put("TotalAskVolume", "0");
        m.put("LastTime", format("yyyy-MM-dd'T'HH:mm:ss", g.time));
        for (int k = 1; k <= 5; k++) {
            String n = k == 1 ? "" : String.valueOf(k);
            m.put("Ask" + n, price(g, g.ask + (k - 1) * g.tick()));
            m.put("Bid" + n, price(g, g.bid - (k - 1) * g.tick()));
            m.put("AskVolume" + n, "0");
            m.put("BidVolume" + n, "0");
        }
        return m;
    }

    /** Bars of one cycle from the tick history, newest first. */
    private Object cycles(String name, Map<String, String> q) {
        String cycle = q.getOrDefault("cycle", "");
        long ms;
        if (name.equals("GetCustomerCycle")) {
            ms = Long.parseLong(cycle) * 60000L;
        } else {
            switch (cycle) {
                case "Minute": ms = 60000L; break;
                case "Minute5": ms = 300000L; break;
                case "Minute30": ms = 1800000L; break;
                case "Minute240": ms = 14400000L; break;
                case "day": ms = Market.DAY; break;
                default: return new Status(400, null);
            }
        }
        Market.Goods g = goods(q.get("symbol"));
        List<Map<String, Object>> list = new ArrayList<>();
        if (g == null || ms <= 0) {
            return list;
        }
        long from = time(q.get("startTime")), to = time(q.get("endTime"));
        int top = Integer.parseInt(q.getOrDefault("topN", "0"));
        Map<Long, double[]> bars = new LinkedHashMap<>();
        for (double[] t : market.ticks(g.code)) {
            long offset = TimeZone.getDefault().getOffset((long) t[0]);
            long start = Math.floorDiv((long) t[0] + offset, ms) * ms - offset;
            if (start < from || start > to) {
                continue;
            }
            double[] b = bars.get(start);
            if (b == null) {
                bars.put(start, new double[] {t[3], t[3], t[3], t[3]});
            } else {
                b[1] = Math.max(b[1], t[3]);
                b[2] = Math.min(b[2], t[3]);
                b[3] = t[3];
            }
        }
        List<Long> starts = new ArrayList<>(bars.keySet());
        Collections.reverse(starts);
        for (Long start : starts) {
            if (top > 0 && list.size() >= top) {
                break;
            }
            double[] b = bars.get(start);
            list.add(map("StartTime", net(start), "Opened", b[0], "Highest", b[1], "Lowest", b[2], "Closed", b[3]));
        }
        return list;
    }

    /** The trading plan of the day holding t: one continuous session from midnight to midnight. */
    private Map<String, Object> plan(String exchangeCode, long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long open = c.getTimeInMillis();
        c.add(Calendar.DATE, 1);
        long close = c.getTimeInMillis();
        return map("ExchangeCode", exchangeCode, "Sort", Integer.parseInt(SORT), "ExchangeDate", format("yyyyMMdd", open),
                "OpenTime", net(open), "CloseTime", net(close), "EntryTime", net(open), "SettlementTime", net(close),
                "TikKind", 0);
    }

    private Object news(String name, Map<String, String> q) {
        switch (name) {
            case "GetNewsParentCode":
                return heads;
            case "GetNewsTitles":
            case "GetNewsTitle": {
                String classCode = q.getOrDefault("classcode", "");
                long from = q.containsKey("StartDate") ? time(q.get("StartDate")) : Long.MIN_VALUE;
                long to = q.containsKey("EndDate") ? time(q.get("EndDate")) : Long.MAX_VALUE;
                int top = Integer.parseInt(q.getOrDefault("TopNum", "0"));
                List<Map<String, Object>> sorted = new ArrayList<>(news);
                sorted.sort((a, b) -> Long.compare((Long) b.get("_time"), (Long) a.get("_time")));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> n : sorted) {
                    long t = (Long) n.get("_time") / 1000 * 1000;
                    if ((classCode.isEmpty() || classCode.equals(n.get("ClassCode"))) && t >= from && t <= to
                            && (top <= 0 || list.size() < top)) {
                        Map<String, Object> m = new LinkedHashMap<>(n);
                        m.remove("_time");
                        list.add(m);
                    }
                }
                return list;
            }
            case "GetNewsDetail": {
                String detail = details.get(q.getOrDefault("newsid", ""));
                return detail == null ? new Status(404, null) : Collections.singletonMap("Detail", detail);
            }
            case "GetFinanceCalendarByDate": {
                long day = time(q.get("date"));
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(day);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String[] f : FIGURES) {
                    if (Integer.parseInt(f[0]) == c.get(Calendar.DAY_OF_WEEK)) {
                        double last = Double.parseDouble(f[5]);
                        // each week's figure moves by a step the date fixes
                        double actual = last + (Math.floorMod((int) (day / Market.DAY) * 31 + f[3].hashCode(), 5) - 2) / 10.0;
                        boolean out = time(q.get("date") + " " + f[1]) <= System.currentTimeMillis();
                        rows.add(map("DeclareTime", f[1], "Countries", f[2], "IndexName", f[3], "Previous", f[5],
                                "Forecast", String.format(Locale.ROOT, "%.1f", last + 0.1),
                                "Actual", out ? String.format(Locale.ROOT, "%.1f", actual) : "", "Important", f[4]));
                    }
                }
                return page(rows, q);
            }
            case "GetFinanceCalendarByType": {
                List<Map<String, Object>> rows = new ArrayList<>();
                long start = Market.startOfDay(started);
                for (String[] e : EVENTS) {
                    if (e[0].equals(q.getOrDefault("type", ""))) {
                        rows.add(map("Time", format("yyyy-MM-dd", start + Integer.parseInt(e[1]) * Market.DAY) + " " + e[2],
                                "Area", e[3], "Event", e[4]));
                    }
                }
                rows.sort((a, b) -> ((String) a.get("Time")).compareTo((String) b.get("Time")));
                return page(rows, q);
            }
            default:
                return new Status(404, null);
        }
    }

    /** Rows (page-1)*count .. page*count-1 of the list (count <= 0: all). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> q) {
        int count = Integer.parseInt(q.getOrDefault("count", "0"));
        int from = count <= 0 ? 0 : (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * count;
        int to = count <= 0 ? rows.size() : Math.min(rows.size(), from + count);
        return from >= to ? new ArrayList<>() : new ArrayList<>(rows.subList(from, to));
    }

    /** The goods of a symbol: exchange in chars 0-2, goods code in the rest (spaces trimmed). */
    private Market.Goods goods(String symbol) {
        if (symbol == null || symbol.length() <= 3) {
            return null;
        }
        Market.Goods g = market.get(symbol.substring(3).trim());
        return g != null && g.exchangeCode.equals(symbol.substring(0, 3).trim()) ? g : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    m.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return m;
    }

    /** Epoch ms of "/Date(ms+0800)/" or a local "yyyy-MM-dd[ HH:mm[:ss]]" (' ' or 'T'). */
    static long time(String text) {
        if (text == null) {
            throw new IllegalArgumentException("missing time");
        }
        Matcher n = NET_DATE.matcher(text);
        if (n.find()) {
            return Long.parseLong(n.group(1));
        }
        Matcher m = LOCAL_DATE.matcher(text);
        if (!m.find()) {
            throw new IllegalArgumentException("bad time " + text);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        return c.getTimeInMillis();
    }

    static String net(long ms) {
        return "/Date(" + ms + "+0800)/";
    }

    static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(ms));
    }

    static String price(Market.Goods g, double v) {
        return String.format(Locale.ROOT, "%." + g.decimals + "f", v);
    }

    static String pad(String s, int width) {
        return String.format("%" + width + "s", s);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
