/*
 * A process-wide singleton that keeps a static list of subscribers. register and unregister change
 * that list. post does not touch the list: it hands the event to EventPoster, which delivers it on
 * the main thread.
 */
package com.sellatro.tas.event;

import android.os.Parcelable;

import com.sellatro.tas.global.EventPoster;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one event bus. Subscribers register themselves and receive, on the main thread, the
 * events of the subscriber interfaces they implement (see MainThreadHandler).
 */
public class EventBus {
    /**
     * Read by MainThreadHandler while it delivers; copy-on-write so that a subscriber may
     * register or unregister during delivery.
     */
    public static List subscribers = new CopyOnWriteArrayList();
    private static EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        // Null is ignored, and a subscriber registered twice is stored only once.
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        // Removing an object that was never registered leaves the list unchanged.
        subscribers.remove(subscriber);
    }

    public void post(Parcelable event) {
        // Delivery is left entirely to EventPoster; the bus only provides the subscriber list.
        EventPoster.getInstance().onEventMainThread(event);
    }
}
