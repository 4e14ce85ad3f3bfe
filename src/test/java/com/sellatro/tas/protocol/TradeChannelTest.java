/*
 * Drives the trade WebSocket channel through the AppTest harness in three ways: a login through
 * the screen, waiting on heartbeats, and sending a request that gets no answer. Other tests feed
 * raw JSON straight into TasService.onMessage. A Collector registered on EventBus appends every
 * MuchEvent and MessageEvent it hears to the events list, and the assertions poll that list with
 * device.waitUntil, because events arrive only after the message is handled. Tests that call
 * onMessage build their own service with Robolectric and destroy it at the end.
 */
package com.sellatro.tas.protocol;

import com.message.tas.slot.PendingCommand;
import com.message.tas.slot.Slot;
import com.message.tas.slot.SlotPool;
import com.sellatro.tas.AppTest;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.BusinessTasService;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.global.MessageEventSubscriber;
import com.sellatro.tas.global.MuchEventSubscriber;
import com.sellatro.tas.global.TasService;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;
import com.sellatro.tas.trade.order.RiskRateParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The trade channel: login over the WebSocket, reply timeouts and the dispatch of replies and
 * pushes to their handlers.
 */
public class TradeChannelTest extends AppTest {
    /**
     * Shared by every Collector a test registers; it starts empty for each test because JUnit
     * creates a new instance per test method.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Implements both subscriber kinds, so one registration catches replies and pushes alike; it
     * keeps no state of its own and writes only into the outer events list.
     */
    private class Collector implements MuchEventSubscriber, MessageEventSubscriber {
        @Override
        public void onEventMainThread(MuchEvent event) {
            events.add(event);
        }

        @Override
        public void onEventMainThread(MessageEvent event) {
            events.add(event);
        }
    }

    /**
     * True once any collected MessageEvent carries the given mEventId; MuchEvents are skipped, so
     * a key seen only on a MuchEvent gives false, as does an empty list.
     */
    private boolean posted(String key) {
        for (Object event : events) {
            if (event instanceof MessageEvent && key.equals(((MessageEvent) event).mEventId)) {
                return true;
            }
        }
        return false;
    }

    /** A login refused for its password (error 2; LoginTest checks the screen's side of it). */
    private void refusedLogin() throws Exception {
        waitFor("guestLand", 10);
        device.run("type nameEdit 10000002");
        device.run("type passwordEdit 999999");
        device.run("tap guestLand");
        // A dialog with tas_login_checkbox may come up before the login goes out; button1 gets
        // past it, and when the dialog is absent the tap is skipped.
        if (shown("tas_login_checkbox")) {
            device.run("tap button1");
        }
        // The quotes make waitFor look for a view showing that text rather than a view id; waiting
        // on it makes sure the refusal has arrived before the caller goes on.
        waitFor("\"" + GlobalApplication.getErrorMessage(2) + "\"", 20);
    }

    @Test
    public void loginReplyFillsTheApplication() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        GlobalApplication app = GlobalApplication.getInstance();
        assertEquals("10000002", app.getAccountNo());
        assertEquals("8001", app.getClientId());
        assertFalse(app.getClientKey().isEmpty());
    }

    /** Heartbeat replies (10001004) that have arrived, as the handler logs them. */
    private int heartbeats() {
        // ShadowLog keeps log lines for the whole test, so callers clear it first to count only
        // heartbeats that arrive afterwards.
        return ShadowLog.getLogsForTag("----HeartBackCommand----").size();
    }

    @Test
    public void heartbeatGoesOutThirtySecondsAfterTheLastReply() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        // Drops any heartbeat logged during login, so the counts below start at zero.
        ShadowLog.clear();
        // Gives an early heartbeat two seconds to show up; the result is ignored because the next
        // line asserts that none came.
        device.waitUntil(() -> heartbeats() > 0, 2);
        assertEquals(0, heartbeats());
        // Only moving Robolectric's clock thirty seconds forward lets the scheduled heartbeat
        // fire; the short real waits would never reach it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertTrue(device.waitUntil(() -> heartbeats() == 1, 5));
        // the reply restarts the countdown, and the next heartbeat waits for it
        device.waitUntil(() -> heartbeats() > 1, 2);
        assertEquals(1, heartbeats());
    }

    @Test
    public void unansweredRequestPostsTimeout() throws Exception {
        // after a refused login the channel is open but bound to no account: the server answers nothing
        refusedLogin();
        // Shows the refused login left websocket_trade connected, so the missing answer is not
        // caused by a closed socket.
        assertTrue(GlobalApplication.getInstance().getWebsocketManager().getConnection("websocket_trade").isConnected());
        EventBus.getInstance().register(new Collector());
        // PendingCommand.timeout is static and shared with other tests, so the old value is saved
        // here and restored in finally even if send throws.
        long timeout = PendingCommand.timeout;
        // Lowered only around send and restored before the wait, so the test relies on the request
        // taking its timeout at send time; 1000 lets it expire well inside the ten-second wait.
        PendingCommand.timeout = 1000;
        try {
            RiskRateParser request = new RiskRateParser();
            request.send(request.buildRequest());
        } finally {
            PendingCommand.timeout = timeout;
        }
        // Polls for a MuchEvent with id 1002 whose bundle FUNCODE is 17105412; any other event in
        // the list is passed over.
        assertTrue(device.waitUntil(() -> {
            for (Object event : events) {
                if (event instanceof MuchEvent && ((MuchEvent) event).mEventId == 1002
                        && "17105412".equals(((MuchEvent) event).mBundle.getString("FUNCODE"))) {
                    return true;
                }
            }
            return false;
        }, 10));
    }

    @Test
    public void pushWithSerialZeroReachesItsPushHandler() throws Exception {
        // create() runs only onCreate; the service is never started or bound, and onMessage is
        // called directly as the socket would call it.
        ServiceController<TasService> service = Robolectric.buildService(TasService.class).create();
        EventBus.getInstance().register(new Collector());
        // 17826195 (a notice) has a push handler only; it answers with the notice list's key
        service.get().onMessage("websocket_trade", "{\"FunCode\":\"17826195\",\"SerialNumber\":\"0\","
                + "\"Data\":{\"ReturnCode\":\"0\",\"MsgId\":\"77\",\"Title\":\"t\",\"Content\":\"c\"}}");
        // The push handler posts on the bus, so the key is polled for up to five seconds rather
        // than checked at once.
        assertTrue(device.waitUntil(() -> posted("17826225"), 5));
        service.destroy();
    }

    @Test
    public void replyWithoutLiveSlotIsDropped() throws Exception {
        ServiceController<TasService> service = Robolectric.buildService(TasService.class).create();
        EventBus.getInstance().register(new Collector());
        // A fresh pool's slot supplies a live serial number; the test relies on getId() + 1000
        // matching no live slot.
        Slot slot = new SlotPool().acquire();
        String reply = "{\"FunCode\":\"131294\",\"SerialNumber\":\"%d\",\"Data\":{\"AccountType\":\"0\",\"ReturnCode\":\"2\"}}";
        // The first reply's serial matches no live slot, so it must post nothing.
        service.get().onMessage("websocket_trade", String.format(reply, slot.getId() + 1000));
        // Lets queued work run before the negative check, so a missing event is not simply a late
        // one.
        device.pump();
        assertFalse(posted("131294"));
        // The same body with the slot's own serial is the control case: it does post 131294, which
        // shows the first reply was dropped for its serial and not for its body.
        service.get().onMessage("websocket_trade", String.format(reply, slot.getId()));
        assertTrue(device.waitUntil(() -> posted("131294"), 5));
        service.destroy();
    }

    /** Hands a message over as a socket thread does; false while that thread is still blocked. */
    private static boolean handedOver(Runnable onMessage) throws InterruptedException {
        Thread socketThread = new Thread(onMessage);
        socketThread.start();
        // The message gets five seconds; a handler that blocks the socket thread leaves it alive
        // and the check fails instead of hanging the test.
        socketThread.join(5000);
        return !socketThread.isAlive();
    }

    @Test
    public void malformedMessagesAreDroppedAndTheWorkersGoOn() throws Exception {
        ServiceController<TasService> tradeService = Robolectric.buildService(TasService.class).create();
        ServiceController<BusinessTasService> quotesService = Robolectric.buildService(BusinessTasService.class).create();
        TasService trade = tradeService.get();
        BusinessTasService quotes = quotesService.get();
        EventBus.getInstance().register(new Collector());
        // Each malformed message must let its socket thread finish within the wait: a serial that
        // is not a number, text that is not JSON, and a message with no Data.
        assertTrue(handedOver(() -> trade.onMessage("websocket_trade", "{\"FunCode\":\"131294\",\"SerialNumber\":\"x\",\"Data\":{}}")));
        assertTrue(handedOver(() -> quotes.onMessage("websocket_business", "not json")));
        assertTrue(handedOver(() -> quotes.onMessage("websocket_business", "{\"FunCode\":\"10001002\"}")));
        // both still take the next message
        assertTrue(handedOver(() -> quotes.onMessage("websocket_business", "{\"FunCode\":\"1\",\"Data\":\"\"}")));
        assertTrue(handedOver(() -> trade.onMessage("websocket_trade", "{\"FunCode\":\"17826195\",\"SerialNumber\":\"0\","
                + "\"Data\":{\"ReturnCode\":\"0\",\"MsgId\":\"77\",\"Title\":\"t\",\"Content\":\"c\"}}")));
        // Only the trade side posts something to wait on; the quotes side shows it goes on only by
        // returning from its next message.
        assertTrue(device.waitUntil(() -> posted("17826225"), 5));
        tradeService.destroy();
        quotesService.destroy();
    }
}
