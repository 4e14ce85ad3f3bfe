package com.message.tas.websocket;

import com.message.tas.socket.WebSocketConnection;
import com.message.tas.socket.WebSocketManager;

/**
 * The WebSocket manager under the name GlobalApplication holds; the lookup names its callers use
 * all return getConnection(name).
 */
public class WebsocketManager extends WebSocketManager {

    public WebSocketConnection get(String name) {
        return getConnection(name);
    }

    public WebSocketConnection getSocket(String name) {
        return getConnection(name);
    }

    public WebSocketConnection getClient(String name) {
        return getConnection(name);
    }

    public WebSocketConnection getChannel(String name) {
        return getConnection(name);
    }

    public boolean contains(String name) {
        return getConnection(name) != null;
    }

    /** Reconnects the named connection to the address it last used. */
    public void connect(String name) {
        WebSocketConnection connection = getConnection(name);
        if (connection != null && connection.getUrl() != null) {
            connection.connect(connection.getUrl());
        }
    }
}
