/*
 * A single callback, which SocketManager.start() calls while a listener is set.
 */
package com.message.tas.socket;

/**
 * Told when the quote feed should be (re)connected.
 */
public interface ConnectionCheckListener {
    void onCheckConnection();
}
