/*
 * Posts status events on the app EventBus, each a MuchEvent with an empty Bundle: sendConnectEvent
 * posts 10000, sendDisconnectEvent 11000 and sendStopEvent 11100.
 */
package com.sellatro.tas.global;

import android.os.Bundle;

import com.sellatro.tas.event.EventBus;
import com.sellatro.tas.trade.data.event.MuchEvent;

public class ConnectionEvents {
    public void sendConnectEvent() {
        Bundle b = new Bundle();
        EventBus.getInstance().post(new MuchEvent(10000, b));
    }

    public void sendDisconnectEvent() {
        Bundle b = new Bundle();
        EventBus.getInstance().post(new MuchEvent(11000, b));
    }

    public void sendStopEvent() {
        Bundle b = new Bundle();
        EventBus.getInstance().post(new MuchEvent(11100, b));
    }
}
