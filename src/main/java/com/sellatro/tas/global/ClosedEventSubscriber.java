/*
 * Implemented by objects that MainThreadHandler calls with ClosedEvents on the main thread.
 */
package com.sellatro.tas.global;

import com.sellatro.tas.trade.data.event.ClosedEvent;

/**
 * 平仓事件订阅者
 */
public interface ClosedEventSubscriber {
    void onEventMainThread(ClosedEvent event);
}
