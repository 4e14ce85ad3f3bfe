/*
 * Drives the logged-in app through each way a trade session ends and checks both sides: the
 * server's trade socket must no longer hold the account, the connection state must read 0, and the
 * header must show the logged-out text. Each test starts at the guest login button and logs in
 * through the inherited helpers. It then acts through device taps, a second WebSocket client or
 * the server's drop call. The private helpers read strings and views from the current activity, so
 * they work only while that activity is shown.
 */
package com.sellatro.tas.login;

import android.widget.TextView;

import com.sellatro.tas.AppTest;
import com.sellatro.tas.R;
import com.sellatro.tas.fragment.AccountCenter;
import com.sellatro.tas.fragment.BaseFragment;
import com.sellatro.tas.fragment.Trade.MoreFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Part 4: logging out (home exit, more screen, account centre), being logged in elsewhere, and
 * the token check when the trade link comes back.
 */
public class LogoutTest extends AppTest {

    /** What the app's System.exit throws here, so that the test run goes on. */
    private static class ExitCalled extends SecurityException {
    }

    private String string(int id) {
        return device.activity().getString(id);
    }

    /**
     * Reads the header's user-name view; after every logout the tests expect it to hold
     * tas_trade_unload.
     */
    private String header() {
        return ((TextView) device.activity().findViewById(R.id.main_userName)).getText().toString();
    }

    /**
     * Pumps the device after showing the screen so its views exist before the next tap names them.
     */
    private void show(BaseFragment screen) {
        ((MainFragmentActivity) device.activity()).showFragment(screen, "trade", 0);
        device.pump();
    }

    /**
     * Polls for up to 10 seconds until three signs hold together: the server no longer has the
     * account logged in, the connection state is 0, and the latest toast is the exit-success text.
     * Returns false if they never line up in that time.
     */
    private boolean loggedOut(String account) throws InterruptedException {
        return device.waitUntil(() -> !server.tradeSocket().loggedIn(account)
                && GlobalApplication.getInstance().getConnectionState() == 0
                && string(R.string.tas_trade_exit_success).equals(ShadowToast.getTextOfLatestToast()), 10);
    }

    @Test
    public void exitTileLogsOutAndEndsTheApp() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        device.run("tap MainButton");
        device.run("tap tas_home_unload");
        assertEquals(string(R.string.tas_exits_message), text("message"));
        boolean exited = false;
        // Turns System.exit into an ExitCalled exception; checkPermission allows everything so
        // that the finally block may remove this manager again.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }
        });
        try {
            device.run("tap button1");
            // Gives the app up to 5 seconds to call exit; the condition never holds, so only an
            // exception thrown here or by the tap marks the exit.
            device.waitUntil(() -> false, 5);
        } catch (RuntimeException e) {
            // The ExitCalled may arrive bare or wrapped by the device runner, so the whole cause
            // chain is searched, starting with the caught exception itself.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                exited |= cause instanceof ExitCalled;
            }
        } finally {
            // Removed before the assertions, so a failure leaves no manager behind to turn later
            // exits in the run into exceptions.
            System.setSecurityManager(null);
        }
        assertTrue(exited);
        assertFalse(server.tradeSocket().loggedIn("10000001"));
        assertEquals(0, GlobalApplication.getInstance().getConnectionState());
        assertEquals(string(R.string.tas_trade_unload), header());
    }

    @Test
    public void moreScreenLogoutEndsTheSession() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        show(new MoreFragment());
        device.run("tap Choice6");
        assertEquals(string(R.string.tas_sh_exit), text("message"));
        device.run("tap button1");
        assertTrue(loggedOut("10000001"));
        assertEquals(string(R.string.tas_trade_unload), header());
    }

    @Test
    public void accountCentreLogoutEndsTheSession() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        show(new AccountCenter());
        device.run("tap tas_exit_trade");
        assertEquals(string(R.string.tas_exitting), text("message"));
        device.run("tap button1");
        assertTrue(loggedOut("10000001"));
        assertEquals(string(R.string.tas_trade_unload), header());
    }

    @Test
    public void loginElsewhereLogsTheAppOut() throws Exception {
        waitFor("guestLand", 10);
        login("10000002", "123456");
        // A second client to the server's trade endpoint; its callbacks do nothing because only
        // the message it sends matters.
        WebSocketClient other = new WebSocketClient(new URI("ws://127.0.0.1:12002/BusinessService")) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception e) {
            }
        };
        assertTrue(other.connectBlocking());
        try {
            // Logs account 10000002 in again from this second client while the app still holds it.
            other.send("{\"FunCode\":\"131293\",\"SerialNumber\":\"1\",\"Data\":{\"TradeCode\":\"10000002\",\"Password\":\"123456\"}}");
            assertTrue(device.waitUntil(() -> shown("message")
                    && string(R.string.tas_load_others).equals(text("message")), 10));
            // The dialog alone is not enough: the connection state must also fall to 0 within 5
            // seconds.
            assertTrue(device.waitUntil(() -> GlobalApplication.getInstance().getConnectionState() == 0, 5));
        } finally {
            // Closed in finally, so a failed wait does not leave the extra session open for later
            // tests.
            other.closeBlocking();
        }
    }

    @Test
    public void droppedLinkComesBackAfterTheTokenCheck() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        // With false the session is expected to come back, as here; with true, as in the next
        // test, the app is expected to end at the login button.
        server.tradeSocket().drop("10000001", false);
        // Waiting for the drop first keeps the next wait from passing on the session that existed
        // before it.
        assertTrue(device.waitUntil(() -> !server.tradeSocket().loggedIn("10000001"), 5));
        // the app reconnects, its token is still good (132206 Status 1), so it logs in again
        assertTrue(device.waitUntil(() -> server.tradeSocket().loggedIn("10000001"), 15));
        assertEquals(1, GlobalApplication.getInstance().getConnectionState());
        assertTrue(shown("tas_cost"));
    }

    @Test
    public void expiredTokenLeadsBackToLogin() throws Exception {
        waitFor("guestLand", 10);
        login("10000001", "123456");
        server.tradeSocket().drop("10000001", true);
        // Allows 15 seconds, like the reconnect wait above, for the login button to reappear; the
        // account must then not be logged in.
        waitFor("guestLand", 15);
        assertFalse(server.tradeSocket().loggedIn("10000001"));
    }
}
