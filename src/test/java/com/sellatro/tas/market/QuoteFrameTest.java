package com.sellatro.tas.market;

import android.os.AsyncTask;
import android.os.Looper;


import com.message.tas.socket.SocketManager;
import com.message.tas.socket.WebSocketManager;
import com.message.tas.tcp.TradeMessageAnalyzer;
import com.sellatro.tas.business.request.WebSocketRequest;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.TasService;
import com.sellatro.tas.global.TcpConnectTask;
import com.sellatro.tas.trade.data.MarketData;
import com.sellatro.tas.trade.data.event.MessageEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binary quote frames of the TCP feed (service type 31), laid out as the quote server sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteFrameTest {
    private final List<MessageEvent> events = new ArrayList<>();
    private MarketData silver;

    @Before
    public void holdSilver() {
        EventBus.subscribers.clear();
        EventBus.getInstance().register((MessageEventSubscriber) events::add);
        silver = new MarketData();
        silver.setGoodsCode("AG");
        silver.setExchangeCode("200");
        silver.setHighest("5000");
        silver.setLowest("4800");
        GlobalApplication.getInstance().getStateMap().put("200AG", silver);
    }

    /** One goods of a data frame's body: PriceSplit, then FieldStart key ValueStart value. */
    private static String tick(String code, String last, String bid, String ask, String time) {
        return "\u0003" + "\u0001C\u0002" + code + "\u0001L\u0002" + last + "\u0001B\u0002" + bid
                + "\u0001A\u0002" + ask + "\u0001H\u0002" + "5000" + "\u0001W\u0002" + "4700"
                + "\u0001D\u0002" + "20240506" + "\u0001T\u0002" + time;
    }

    /** 0xFF, whole length, type 0x13, sub-header [0] = exchange code, body, 0x00. */
    private static byte[] frame(String body) {
        int length = 1 + 4 + 1 + 9 + body.length() + 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFF);
        out.write(length >>> 24);
        out.write(length >>> 16);
        out.write(length >>> 8);
        out.write(length);
        out.write(0x13);
        out.write(200);
        out.write(new byte[8], 0, 8);
        out.write(body.getBytes(), 0, body.length());
        out.write(0);
        return out.toByteArray();
    }

    private void receive(String body) {
        TradeMessageAnalyzer analyzer = new TradeMessageAnalyzer(frame(body));
        analyzer.parseFrames();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frameUpdatesItsGoodsAndPostsOneEvent() {
        // copper is not held, so only silver is updated and reported; its last is below the low
        receive(tick("AG", "4750", "4748", "4752", "101501") + tick("CU", "72000", "71990", "72010", "101501"));
        assertEquals("4748", silver.getBuyPrice());
        assertEquals("4752", silver.getSellPrice());
        assertEquals("4750", silver.getLast());
        assertEquals("10:15:01", silver.getAtTime());
        assertEquals(1, events.size());
        assertEquals("10001002", events.get(0).mEventId);
        assertArrayEquals(new String[]{"200    AG"}, events.get(0).mBundle.getStringArray("SYMBOL"));
    }

    @Test
    public void olderTickIsIgnored() {
        receive(tick("AG", "4900", "4898", "4902", "101501"));
        receive(tick("AG", "4950", "4948", "4952", "101459"));
        assertEquals("4898", silver.getBuyPrice());
        assertEquals(1, events.size());
    }

    @Test
    public void highAndLowFieldsCompareAsNumbers() {
        // last 950 lies between the low of 96 and the high of 1000, but as text it sorts outside them
        silver.setLast("950");
        silver.setHighest("1000");
        silver.setLowest("96");
        receive("\u0003\u0001C\u0002AG\u0001H\u0002" + "2000" + "\u0001W\u0002" + "100");
        assertEquals("1000", silver.getHighest());
        assertEquals("96", silver.getLowest());
    }

    @Test
    public void frameSplitAcrossReadsAfterEarlierJoinsIsKept() {
        byte[] a = frame(tick("AG", "4900", "4898", "4902", "101501"));
        byte[] b = frame(tick("AG", "4910", "4908", "4912", "101502"));
        byte[] c = frame(tick("AG", "4920", "4918", "4922", "101503"));
        TradeMessageAnalyzer analyzer = new TradeMessageAnalyzer(Arrays.copyOfRange(a, 0, 10));
        analyzer.parseFrames();
        // a's end; b's start; b's end with c's start; c's end: three joins, the last two in a row
        byte[] bEndCStart = Arrays.copyOf(Arrays.copyOfRange(b, 10, b.length), b.length - 10 + 10);
        System.arraycopy(c, 0, bEndCStart, b.length - 10, 10);
        for (byte[] read : new byte[][]{Arrays.copyOfRange(a, 10, a.length), Arrays.copyOfRange(b, 0, 10),
                bEndCStart, Arrays.copyOfRange(c, 10, c.length)}) {
            analyzer.receiveBytes(read);
            analyzer.parseFrames();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4918", silver.getBuyPrice());
        assertEquals(3, events.size());
    }

    @Test
    public void feedCheckAfterAFinishedConnectTaskRunsAFreshOne() throws InterruptedException {
        // no quote address is loaded, so the first task finishes without a connection
        Robolectric.buildService(TasService.class).create();
        WebSocketManager manager = GlobalApplication.getInstance().getWebsocketManager();
        SocketManager.getInstance().start();
        TcpConnectTask first = manager.getConnectTask();
        for (int i = 0; i < 500 && first.getStatus() != AsyncTask.Status.FINISHED; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertSame(AsyncTask.Status.FINISHED, first.getStatus());
        SocketManager.getInstance().start();
        assertNotSame(first, manager.getConnectTask());
    }

    @Test
    public void pushTickOfAGoodsNotHeldSkipsOnlyThatTick() {
        silver.setAtTime("2024-05-06T10:15:00");
        String tick = "{\"ExchangeCode\":\"200\",\"AtTime\":\"2024-05-06T10:15:01\",\"Fields\":"
                + "{\"GoodsCode\":\"%s\",\"Bid\":\"%s\",\"Ask\":\"%s\",\"Last\":\"%s\"}}";
        new WebSocketRequest().handlePush("{\"quoteTiks\":[" + String.format(tick, "CU", "72000", "72010", "72005") + ","
                + String.format(tick, "AG", "4898", "4902", "4900") + "]}", GlobalApplication.getInstance());
        assertEquals("4898", silver.getBuyPrice());
    }
}
