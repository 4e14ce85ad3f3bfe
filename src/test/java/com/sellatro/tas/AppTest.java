/*
 * Base class for Robolectric tests that drive the app through a Device and answer it from a
 * Server. Before each test it rebuilds the menu tiles, starts the server, empties the event bus's
 * subscriber list and starts the device, in that order. After each test it drops the connection
 * state, closes connections, resets every slot's command, stops the device and waits until the
 * server sees both test accounts logged out. Subclasses build on its view-lookup, wait and login
 * helpers.
 */
package com.sellatro.tas;

import android.view.View;
import android.widget.TextView;

import com.message.tas.slot.Slot;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.stub.Device;
import com.sellatro.tas.stub.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app on the device stand-in against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Server server;
    protected Device device;

    @Before
    public void startApp() throws Exception {
        // The menu tiles live in AppConfig's static lists, which a new process starts empty; in the
        // one sandbox every earlier app's start has appended its tiles too, so rebuild them as
        // this app's start does.
        AppConfig.getMenuIconList().clear();
        AppConfig.getMenuTextList().clear();
        // initMenuItems is private, so it is reached by reflection and run on the application
        // instance.
        Method initMenuItems = GlobalApplication.class.getDeclaredMethod("initMenuItems");
        initMenuItems.setAccessible(true);
        initMenuItems.invoke(GlobalApplication.getInstance());
        server = Server.start();
        // Cleared after the server starts and before the device does, so subscribers left by
        // earlier tests receive nothing from this one.
        EventBus.subscribers.clear();
        device = Device.start();
    }

    @After
    public void stopApp() throws InterruptedException {
        // as when the app's process ends: its connections close and its reply timeouts stop,
        // so nothing of this test reaches the next one
        GlobalApplication.getInstance().setConnectionState(0);
        GlobalApplication.getInstance().closeConnections();
        for (Object slot : GlobalApplication.getInstance().getSlotList()) {
            ((Slot) slot).getCommand().reset();
        }
        device.stop();
        // the server has seen the trade sessions close, so the next test's login kicks out no one
        device.waitUntil(() -> !server.tradeSocket().loggedIn("10000001") && !server.tradeSocket().loggedIn("10000002"), 5);
    }

    protected String text(String id) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) device.find(id)).getText().toString();
    }

    protected boolean shown(String key) {
        try {
            return device.find(key).isShown();
        } catch (IllegalArgumentException e) {
            // find throws IllegalArgumentException for a key with no view, and that counts as not
            // shown.
            return false;
        }
    }

    protected void waitFor(String key, double seconds) throws InterruptedException {
        // The failure message includes the current screen dump.
        assertTrue(key + " not shown:\n" + device.screen(), device.waitUntil(() -> shown(key), seconds));
    }

    /**
     * Logs in on the login screen, past the first-use disclaimer, and waits for the trade screen.
     */
    protected void login(String account, String password) throws Exception {
        device.run("type nameEdit " + account);
        device.run("type passwordEdit " + password);
        device.run("tap guestLand");
        // The disclaimer appears only on first use, so it is answered only when its checkbox is
        // shown.
        if (shown("tas_login_checkbox")) {
            device.run("tap button1");
        }
        waitFor("tas_cost", 30);
        // Waits up to 10 s for connection state 1, the value that stopApp resets to 0.
        assertTrue(device.waitUntil(() -> GlobalApplication.getInstance().getConnectionState() == 1, 10));
    }
}
