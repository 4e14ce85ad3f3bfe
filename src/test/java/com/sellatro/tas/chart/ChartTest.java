/*
 * Exercises the chart fragment opened from the market list. Its private state is read by
 * reflection, and the bars it draws are compared with bars fetched from the quote HTTP service on
 * local port 12000 and with a MACD recomputed here. openChart must run first: it logs in, opens a
 * market row and stores the ChartFragment found by tag, which every helper then reads. bars()
 * copies a tab's drawn bars while holding the fragment's monitor, and the tests take the same lock
 * whenever they edit bars. Other tests cover live ticks, the crosshair overlay, a failing load,
 * switching goods, the watchlist and buying from the chart.
 */
package com.sellatro.tas.chart;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.fragment.chart.ChartFragment;
import com.sellatro.tas.fragment.chart.state.ChartState;
import com.sellatro.tas.fragment.chart.view.LineChart;
import com.sellatro.tas.fragment.chart.view.MACandleStickChart;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.chart.ChartData;
import com.taldevan.smaetrader.mobile_core.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chart screen opened from the market screen: time-share line, candles with MACD per cycle
 * tab, live ticks, crosshair, goods switch, watchlist and trade buttons, position markers.
 */
public class ChartTest extends AppTest {
    /**
     * The minute pattern of ChartData.getTime strings; server bars are keyed by the same format so
     * lookups match.
     */
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private ChartFragment chart;

    /**
     * Tab titles come from string resources; they are used both to tap a tab and as keys into
     * chartDataMap.
     */
    private static String tab(int id) {
        return GlobalApplication.getInstance().getString(id);
    }

    /**
     * getDeclaredField searches only the object's own class, so a field declared in a superclass
     * throws NoSuchFieldException here.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The bars the chart draws on a tab, oldest first (a copy). */
    private List<ChartData> bars(String tab) throws Exception {
        synchronized (chart) {
            // chartDataMap maps a tab title to a holder whose items list can be longer than the
            // drawn count kept in index.
            Object holder = ((Map) field(chart, "chartDataMap")).get(tab);
            List items = (List) field(holder, "items");
            // Takes the first min(size, index) items, e.g. 400 items with index 360 give 360 bars.
            // It copies them so later edits by the chart do not change the returned list.
            return new ArrayList<>(items.subList(0, Math.min(items.size(), (Integer) field(holder, "index"))));
        }
    }

    /** The page of the current tab. */
    private View page() throws Exception {
        ViewPager pager = (ViewPager) chart.getView().findViewById(R.id.pager);
        // chartViews is indexed by pager position, so the current item selects the page that is
        // shown.
        return (View) ((List) field(chart, "chartViews")).get(pager.getCurrentItem());
    }

    private View view(int id) {
        return chart.getView().findViewById(id);
    }

    /** Logs in, opens the market screen and the chart of a row; waits for the time-share line. */
    private void openChart(String account, int row) throws Exception {
        waitFor("guestLand", 10);
        login(account, "123456");
        device.run("tap BusinessButton");
        waitFor("market_goods_list", 10);
        device.run("item market_goods_list " + row);
        chart = (ChartFragment) ((FragmentActivity) device.activity()).getSupportFragmentManager()
                .findFragmentByTag("other");
        // legend() returns null until the page and its title exist, so this waits up to 20 seconds
        // for a non-empty legend.
        assertTrue(device.waitUntil(() -> legend() != null && legend().length() > 0, 20));
    }

    private String legend() {
        try {
            return ((TextView) page().findViewById(R.id.lineTitle)).getText().toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Taps a cycle tab and waits until its candles are drawn. */
    private void showTab(String tab) throws Exception {
        device.run("tap \"" + tab + "\"");
        ViewPager pager = (ViewPager) view(R.id.pager);
        // Waits until the pager sits on the requested tab and the legend begins with "MA5", so the
        // candle page is the one being drawn.
        assertTrue(device.waitUntil(() -> tab.equals(pager.getAdapter().getPageTitle(pager.getCurrentItem()))
                && legend().startsWith("MA5"), 20));
    }

    /** The server's bars {open, high, low, close} of a cycle for a goods, by their start minute. */
    private static Map<String, double[]> serverBars(String cycle, String code, String start, String end) throws Exception {
        // "%6s" right-aligns the code in six characters, so "AG" becomes "200" followed by four
        // spaces and "AG" before URL encoding.
        String symbol = URLEncoder.encode(String.format("%3s%6s", "200", code), "UTF-8");
        URL url = new URL("http://127.0.0.1:12000/QuoteApplicationService/GetHistoryCycle?cycle=" + cycle
                + "&topN=-1&symbol=" + symbol + "&startTime=" + URLEncoder.encode(start, "UTF-8")
                + "&endTime=" + URLEncoder.encode(end, "UTF-8"));
        String body;
        try (InputStream in = url.openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Formats in the default time zone, as the chart's own bar times are compared against
        // these keys.
        SimpleDateFormat format = new SimpleDateFormat(MINUTE, Locale.CHINA);
        Map<String, double[]> bars = new HashMap<>();
        for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String at = o.get("StartTime").getAsString();
            // Skips the first six characters and reads up to the first '+', so a value such as
            // "/Date(1500000000000+0800)/" yields 1500000000000.
            long ms = Long.parseLong(at.substring(6, at.indexOf('+')));
            // Keyed by the formatted local minute; a later bar with the same minute replaces an
            // earlier one.
            bars.put(format.format(new Date(ms)), new double[] {o.get("Opened").getAsDouble(),
                    o.get("Highest").getAsDouble(), o.get("Lowest").getAsDouble(), o.get("Closed").getAsDouble()});
        }
        return bars;
    }

    /**
     * The tab's bars are the server's bars of that cycle, oldest first, one cycle apart (the two
     * newest, which live ticks may have moved, left aside).
     */
    private void assertServerBars(List<ChartData> bars, String cycle, long cycleMs, String code, String start,
            String end) throws Exception {
        Map<String, double[]> server = serverBars(cycle, code, start, end);
        SimpleDateFormat format = new SimpleDateFormat(MINUTE, Locale.CHINA);
        // More than two bars are needed so that at least one bar is compared.
        assertTrue(bars.size() > 2);
        for (int i = 0; i < bars.size() - 2; i++) {
            ChartData bar = bars.get(i);
            double[] expected = server.get(bar.getTime());
            // Uses the bar's time as the failure message, so a missing server bar is named.
            assertTrue(bar.getTime(), expected != null);
            assertEquals(expected[0], bar.getOpen(), 1e-9);
            assertEquals(expected[1], bar.getHigh(), 1e-9);
            assertEquals(expected[2], bar.getLow(), 1e-9);
            assertEquals(expected[3], bar.getClose(), 1e-9);
            if (i > 0) {
                // Consecutive bars must be exactly one cycle apart, e.g. 300000 ms on the 5-minute
                // line; a skipped bar shows up as 600000.
                assertEquals(cycleMs, format.parse(bar.getTime()).getTime() - format.parse(bars.get(i - 1).getTime()).getTime());
            }
        }
    }

    /** Every bar carries MACD(12, 26, 9) of the closes up to it. */
    private static void assertMacd(List<ChartData> bars) {
        // Both EMAs are seeded with the first close and DEA with 0, so bar 0 itself is not
        // checked.
        double ema12 = bars.get(0).getClose(), ema26 = ema12, dea = 0;
        for (int i = 1; i < bars.size(); i++) {
            double close = bars.get(i).getClose();
            // Each EMA uses weight 2/(N+1): 2/13 for the 12-bar EMA and 2/27 for the 26-bar EMA.
            // The DEA weight of 0.2 is 2/10 for 9 bars.
            ema12 = ema12 * 11 / 13 + close * 2 / 13;
            ema26 = ema26 * 25 / 27 + close * 2 / 27;
            double dif = ema12 - ema26;
            dea = dea * 0.8 + dif * 0.2;
            assertEquals("DIF " + i, dif, bars.get(i).getDIF(), 1e-6);
            assertEquals("DEA " + i, dea, bars.get(i).getDEA(), 1e-6);
            // The MACD bar is twice DIF minus DEA; all three use a tolerance of 1e-6.
            assertEquals("MACD " + i, 2 * (dif - dea), bars.get(i).getMACD(), 1e-6);
        }
    }

    private static String today(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Midnight of today shifted by the given days, so today(0) and today(1) bound today's
        // bars.
        return new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void opensFromTheMarketWithTheServersLineAndCandles() throws Exception {
        openChart("10000001", 0);
        // Row 0 of the market list is the AG goods, whose title this is.
        assertEquals("白银", ((TextView) view(R.id.tas_title)).getText().toString());
        // time-share: today's 5-minute bars of the plan, drawn as the line
        List<ChartData> line = bars(tab(R.string.chat_timetab));
        assertServerBars(line, "Minute5", 300000, "AG", today(0), today(1));
        List points = ((ChartState) ((LineChart) page().findViewById(R.id.linechart)).getLineData().get(0)).getEntries();
        for (int i = 0; i < line.size() - 1; i++) {
            // The last point is skipped because a live tick may move it; line entries are read
            // back as Double.
            assertEquals(line.get(i).getClose(), (Double) points.get(i), 1e-9);
        }
        // a cycle tab asks for its own cycle; its candles carry the MACD of their closes
        String minute = tab(R.string.chat_m1tab);
        showTab(minute);
        List<ChartData> candles = bars(minute);
        // The minute tab draws exactly 360 bars.
        assertEquals(360, candles.size());
        // The early start time asks the server for all its history; only the drawn bars are looked
        // up in it.
        assertServerBars(candles, "Minute", 60000, "AG", "2002-07-18", today(1));
        assertMacd(candles);
        assertTrue(((TextView) page().findViewById(R.id.minusstickTitle)).getText().toString().startsWith("MACD:"));

        // no plan: the dialog tells so, and OK loads the plans again
        chart.onPlansLoaded("[]");
        // Passing an empty JSON array straight to onPlansLoaded brings up the no-plan dialog
        // without any server change.
        assertTrue(device.screen().contains(GlobalApplication.getInstance().getString(R.string.tas_plants_untrust)));
        device.run("tap button1");
        assertTrue(device.waitUntil(() -> {
            try {
                // A value starting with "[{" means the reloaded plans are a non-empty JSON array.
                return ((String) field(chart, "plansJson")).startsWith("[{");
            } catch (Exception e) {
                return false;
            }
        }, 10));
    }

    @Test
    public void aTickMovesTheLastCandleAndTheCrosshairShowsTheTouchedOne() throws Exception {
        // Stored before openChart, so the chart opens with auto refresh off.
        new AccountStore().setAutoRefresh(false);
        openChart("10000001", 0);
        String cycle = tab(R.string.chat_m30tab);
        showTab(cycle);
        // The live quote for AG is kept under "200AG"; getLast returns a string, which is parsed
        // on every poll.
        MarketData quote = GlobalApplication.getInstance().getStateMap().get("200AG");

        // a tick within the newest bar's 30 minutes moves its close
        List<ChartData> bars = bars(cycle);
        ChartData last = bars.get(bars.size() - 1);
        synchronized (chart) {
            // -1 is a close that no tick carries, so the wait below can pass only after a tick
            // rewrites it.
            last.setClose(-1);
        }
        assertTrue(device.waitUntil(() -> last.getClose() == Double.parseDouble(quote.getLast()), 10));

        // a tick past the newest bar opens the next one, at the next bar time, with its MACD
        synchronized (chart) {
            // Removing the newest bar and lowering index by one leaves the previous bar as the
            // newest, so the next tick falls past it.
            Object holder = ((Map) field(chart, "chartDataMap")).get(cycle);
            ((List) field(holder, "items")).remove(last);
            Field index = holder.getClass().getDeclaredField("index");
            index.setAccessible(true);
            index.setInt(holder, bars.size() - 1);
        }
        assertTrue(device.waitUntil(() -> {
            try {
                List<ChartData> now = bars(cycle);
                // Passes once the newest drawn bar has the removed bar's time again.
                return now.get(now.size() - 1).getTime().equals(last.getTime());
            } catch (Exception e) {
                return false;
            }
        }, 10));
        List<ChartData> moved = bars(cycle);
        // The drawn count stays one below the original, while the bar before the newest keeps its
        // time.
        assertEquals(bars.size() - 1, moved.size());
        assertEquals(bars.get(bars.size() - 2).getTime(), moved.get(moved.size() - 2).getTime());
        assertMacd(moved);

        // the crosshair: slot 10 of the 52 shown holds bar n - 52 + 10, whose prices show on top
        MACandleStickChart candles = (MACandleStickChart) page().findViewById(R.id.macandlestickchart);
        // Past a 42-pixel left margin, the remaining width is split into 52 slots, and 10.5 slots
        // lands mid-slot 10. For a width of 562: 42 + 519 / 52 × 10.5 ≈ 146.8.
        float x = 42 + (candles.getWidth() - 1 - 42) / 52f * 10.5f;
        ChartData touched = moved.get(moved.size() - 52 + 10);
        // Slot 10 of the newest 52 bars is bar size − 52 + 10, e.g. 318 when 360 bars are drawn.
        assertEquals(moved.size() - 52 + 10, candles.getIndexAt(x));
        long now = SystemClock.uptimeMillis();
        candles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, candles.getHeight() / 2f, 0));
        TextView overlay = (TextView) page().findViewById(R.id.lineTitle_t_gkds);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        String shown = overlay.getText().toString();
        // The overlay must contain the touched bar's high and low, each with two decimals in the
        // default locale.
        assertTrue(shown, shown.contains(String.format(Locale.getDefault(), "%.2f", touched.getHigh()))
                && shown.contains(String.format(Locale.getDefault(), "%.2f", touched.getLow())));
        candles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, candles.getHeight() / 2f, 0));
        // Lifting the finger hides the overlay and brings the normal legend back.
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, page().findViewById(R.id.lineTitle).getVisibility());
    }

    /** The running Volley network threads, of every app this JVM has run. */
    private static long volleyThreads() {
        // Counts threads across the whole JVM, so only the change between two calls is meaningful.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void candlesThatFailToLoadShowTheErrorAndEndTheProgress() throws Exception {
        openChart("10000001", 0);
        // a quote server that refuses the connection
        chart.setBaseUrl("http://127.0.0.1:1");
        device.run("tap \"" + tab(R.string.chat_m1tab) + "\"");
        View progress = (View) field(chart, "progressBar");
        // Both the error toast and the hidden progress bar are required within 20 seconds.
        assertTrue(device.waitUntil(() -> tab(R.string.tas_chart_data_error).equals(ShadowToast.getTextOfLatestToast())
                && progress.getVisibility() == View.GONE, 20));
    }

    @Test
    public void switchesGoodsAddsToTheWatchlistAndMarksANewPosition() throws Exception {
        openChart("10000002", 2);
        // Baseline before the switch; the later check needs the count unchanged.
        long threads = volleyThreads();
        // the wheel picker switches the chart to another goods of the quote list
        view(R.id.tas_title).performClick();
        waitFor("pop_OkBtn", 5);
        ((WheelView) device.find("goods")).setCurrentItem(1);
        device.run("tap pop_OkBtn");
        assertEquals("黄金", ((TextView) view(R.id.tas_title)).getText().toString());
        String time = tab(R.string.chat_timetab);
        assertTrue(device.waitUntil(() -> {
            try {
                // gold's history has come (a live tick may move the last bar before it does)
                List<ChartData> line = bars(time);
                double last = server.market().get("AU").last;
                // The switch has landed once the last close is within 1% of gold's server price
                // and the first close is within 10%.
                return line.size() > 0 && Math.abs(line.get(line.size() - 1).getClose() - last) < last * 0.01
                        && Math.abs(line.get(0).getClose() - last) < last * 0.1;
            } catch (Exception e) {
                return false;
            }
        }, 20));
        assertServerBars(bars(time), "Minute5", 300000, "AU", today(0), today(1));
        // the new goods' history, plans and ticks came through the app's one request queue
        assertEquals(threads, volleyThreads());

        // Adding shows the delete button and stores AU under the logged-in account.
        view(R.id.tas_add_choice).performClick();
        assertEquals(View.VISIBLE, view(R.id.tas_delete_choice).getVisibility());
        assertTrue(new AccountStore().isChoice(GlobalApplication.getInstance().getLoginAccount(), "AU"));

        // buying from the chart: the position summary that follows shows the close-buy marker
        view(R.id.tas_chart_open).performClick();
        waitFor("open", 10);
        // the widest deviation, so a tick between the shown price and the deal does not refuse it
        device.run("type step3_edit 100");
        device.run("tap open");
        waitFor("button1", 5);
        // Hidden before confirming, so the wait below proves the position update shows the marker
        // again.
        View closeBuy = view(R.id.tas_chart_close_buy);
        closeBuy.setVisibility(View.GONE);
        // button1 confirms the order dialog.
        device.run("tap button1");
        assertTrue(device.screen(), device.waitUntil(() -> closeBuy.getVisibility() == View.VISIBLE, 15));
    }
}
