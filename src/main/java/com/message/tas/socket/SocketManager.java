/*
 * Process-wide singleton: the registered listener is kept until another replaces it, and start()
 * does nothing while none is set.
 */
package com.message.tas.socket;

/**
 * Starts the TCP quote feed through the listener the trade service registers.
 */
public class SocketManager {
    private static final SocketManager instance = new SocketManager();
    private ConnectionCheckListener listener;

    public static SocketManager getInstance() {
        return instance;
    }

    public void setConnectionCheckListener(ConnectionCheckListener listener) {
        this.listener = listener;
    }

    public void start() {
        // With no listener the start request is dropped, not kept for a later one.
        if (listener != null) {
            listener.onCheckConnection();
        }
    }
}
