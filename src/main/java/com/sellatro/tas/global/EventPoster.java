/*
 * Hands events from any thread to the main looper. Each typed onEventMainThread posts a message to
 * MainThreadHandler with code 0 for MuchEvent, 1 for ClosedEvent or 2 for MessageEvent. The
 * handler then delivers it to matching subscribers.
 */
package com.sellatro.tas.global;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;

import com.sellatro.tas.trade.data.event.ClosedEvent;
import com.sellatro.tas.trade.data.event.MessageEvent;
import com.sellatro.tas.trade.data.event.MuchEvent;

/**
 * 事件分发
 */
public class EventPoster {
    private static EventPoster instance = null;
    Handler handler = new MainThreadHandler(this, Looper.getMainLooper());

    public static EventPoster getInstance() {
        if (instance == null) {
            instance = new EventPoster();
        }
        return instance;
    }

    /**
     * Dispatches by runtime type; a Parcelable of any other type is dropped without being posted.
     */
    public void onEventMainThread(Parcelable event) {
        if (event instanceof MuchEvent)
            onEventMainThread((MuchEvent)event);
        else if (event instanceof ClosedEvent)
            onEventMainThread((ClosedEvent)event);
        else if (event instanceof MessageEvent)
            onEventMainThread((MessageEvent)event);
    }



    public void onEventMainThread(ClosedEvent event) {
        handler.obtainMessage(1, event).sendToTarget();

    }

    public void onEventMainThread(MessageEvent event) {
        handler.obtainMessage(2, event).sendToTarget();
    }

    public void onEventMainThread(MuchEvent event) {
        handler.obtainMessage(0, event).sendToTarget();
    }
}
