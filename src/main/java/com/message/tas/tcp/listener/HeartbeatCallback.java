/*
 * A single callback, with no data, after a keep-alive write.
 */
package com.message.tas.tcp.listener;

/**
 * Told when a keep-alive packet has been written to the quote connection.
 */
public interface HeartbeatCallback {
    void onHeartbeat();
}
