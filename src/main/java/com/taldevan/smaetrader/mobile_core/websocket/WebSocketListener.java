/*
 * Every callback carries the connection name, so one listener can serve several sockets.
 */
package com.taldevan.smaetrader.mobile_core.websocket;

/**
 * Events of a named socket connection.
 */
public interface WebSocketListener {

    void onConnected(String name);

    /** mode tells why the connection ended. */
    void onDisconnected(String name, int mode);

    void onMessage(String name, String text);
}
