/*
 * Implemented by objects that MainThreadHandler calls with each MuchEvent on the main thread.
 */
package com.sellatro.tas.global;

import com.sellatro.tas.trade.data.event.MuchEvent;

/**
 * MuchEvent事件订阅者
 */
public interface MuchEventSubscriber {
    void onEventMainThread(MuchEvent event);
}
