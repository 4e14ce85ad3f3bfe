/*
 * Starts the app against the stub Server with a chosen version and records what the update check
 * reports through a listener wrapped around the activity. startWithServerVersion sets the version
 * the HTTP part offers, clears the bus subscribers, starts the Device and waits for the report
 * that ends the check. The tests then compare the reports in order and look for the posted
 * notification. stop puts the offered version back to 1.
 */
package com.sellatro.tas.shell;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sellatro.tas.R;
import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.stub.Device;
import com.sellatro.tas.stub.HttpPart;
import com.sellatro.tas.stub.Server;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataListener;
import com.taldevan.smaetrader.mobile_core.funUpData.FunUpDataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Part 12: the update check that the main activity starts as it opens (the app is version 1).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Its versionCode and versionName are what the check compares with the app's version 1.
     */
    private final HttpPart http = Server.start().http();
    /**
     * Reports in arrival order, with finished expected last.
     */
    private final List<String> heard = new ArrayList<String>();
    private Device device;

    /** Starts the app against a server offering the version, and waits for the check's report. */
    private void startWithServerVersion(int versionCode) throws Exception {
        http.versionCode = versionCode;
        http.versionName = versionCode + ".0";
        // subscribers is a static list on EventBus, so subscribers left by earlier tests in the
        // process are cleared first.
        EventBus.subscribers.clear();
        // the activity sets itself as the listener as it opens; this one, set before its check
        // can answer, passes the reports on to it
        device = Device.start(created -> FunUpDataService.setListener(new FunUpDataListener() {
            // Casting the created object means Device.start must hand over the activity, which
            // implements FunUpDataListener.
            final FunUpDataListener activity = (FunUpDataListener) created;

            @Override
            public void onUpdateReady() {
                // Each report is recorded and then passed on, so the activity's own handling still
                // runs.
                heard.add("up to date");
                activity.onUpdateReady();
            }

            @Override
            public void onUpdateMessage(String message) {
                heard.add("offered " + message);
                activity.onUpdateMessage(message);
            }

            @Override
            public void onUpdateFinished() {
                heard.add("finished");
                activity.onUpdateFinished();
            }
        }));
        // Both outcomes end with finished, so waiting for it lets the test read the whole report
        // list.
        assertTrue(device.waitUntil(() -> heard.contains("finished"), 15));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @After
    public void stop() {
        // Reset before device.stop, so the version is restored even if stop throws.
        http.versionCode = 1;
        http.versionName = "1.0";
        device.stop();
    }

    @Test
    public void newerVersionIsOffered() throws Exception {
        startWithServerVersion(2);
        // Version 2 is above the app's 1, so the check offers 2.0 and posts one notification.
        assertEquals(Arrays.asList("offered 2.0", "finished"), heard);
        assertEquals(1, notifications().size());
        Notification offer = notifications().get(0);
        // The text is lib_updata_content formatted with the offered name, and the small icon is
        // the app's own.
        assertEquals(device.activity().getString(R.string.lib_updata_content, "2.0"),
                offer.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.tas_icon, offer.getSmallIcon().getResId());
    }

    @Test
    public void equalVersionIsUpToDate() throws Exception {
        startWithServerVersion(1);
        // An equal version reports up to date and posts no notification.
        assertEquals(Arrays.asList("up to date", "finished"), heard);
        assertTrue(notifications().isEmpty());
    }
}
