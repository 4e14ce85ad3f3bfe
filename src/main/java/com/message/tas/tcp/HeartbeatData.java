/*
 * Adds only the type to HeaderParts; its body is empty and its sub-header stays all zero.
 */
package com.message.tas.tcp;

/**
 * The handshake frame (type 0x10): sent when the socket opens and after a read timeout; the
 * server answers with type 16, and the subscription follows.
 */
public class HeartbeatData extends HeaderParts {
    public HeartbeatData() {
        super(TYPE_HEARTBEAT, null);
    }
}
