/*
 * Volatile holder of the connection state, starting at -1, so a reading thread sees the latest
 * value another thread set.
 */
package com.message.tas.tcp;

/**
 * State of the quote connection: -1 waits for a handshake reply, 1 passes data on.
 */
public class ConnectionState {
    private volatile int state = -1;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
