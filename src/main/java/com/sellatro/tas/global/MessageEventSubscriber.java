/*
 * Implemented by objects that MainThreadHandler calls with each MessageEvent on the main thread.
 */
package com.sellatro.tas.global;

import com.sellatro.tas.trade.data.event.MessageEvent;

/**
 * 消息事件订阅者
 */
public interface MessageEventSubscriber {
    void onEventMainThread(MessageEvent event);
}
