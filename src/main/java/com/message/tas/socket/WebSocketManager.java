/*
 * One map holds the connections by name and another the listener of each name; WebSocketConnection
 * asks getListener on every event, so a listener swapped here receives the next event at once.
 * Both maps are guarded by the manager's own lock, while the quote task reference is a plain field
 * outside it.
 */
package com.message.tas.socket;

import com.sellatro.tas.global.TcpConnectTask;
import com.taldevan.smaetrader.mobile_core.websocket.WebSocketListener;

import java.util.HashMap;

/**
 * Holds the app's named WebSocket connections ("websocket_trade", "websocket_business", …), the
 * listener of each name (the service that runs it; a new service replaces the old one), and the
 * quote feed task that is running.
 */
public class WebSocketManager {
    private final HashMap<String, WebSocketConnection> connections = new HashMap<String, WebSocketConnection>();
    private final HashMap<String, WebSocketListener> listeners = new HashMap<String, WebSocketListener>();
    private TcpConnectTask connectTask;

    /** The connection of that name, or null. */
    public synchronized WebSocketConnection getConnection(String name) {
        return connections.get(name);
    }

    public boolean contains(String name) {
        return getConnection(name) != null;
    }

    /** Reconnects the named connection to the address it last used. */
    public void connect(String name) {
        WebSocketConnection connection = getConnection(name);
        if (connection != null && connection.getUrl() != null) {
            // Reuses the stored url; a name that is unknown or was never connected is left alone.
            connection.connect(connection.getUrl());
        }
    }

    /** Creates the connection of that name (or returns the one there is) and sets its listener. */
    public synchronized WebSocketConnection createConnection(String name, WebSocketListener listener) {
        WebSocketConnection connection = connections.get(name);
        if (connection == null) {
            connection = new WebSocketConnection(name, this);
            connections.put(name, connection);
        }
        // The listener is set even when the connection already existed, so a new service takes
        // over the events of the connection the old one used.
        addListener(name, listener);
        return connection;
    }

    public synchronized void addListener(String name, WebSocketListener listener) {
        listeners.put(name, listener);
    }

    /** Drops the listener of that name if it is still this one (a stopped service's). */
    public synchronized void removeListener(String name, WebSocketListener listener) {
        // Map.remove(key, value) drops the entry only while it still maps to this listener, so a
        // stopped service cannot remove the listener its successor has set.
        listeners.remove(name, listener);
    }

    /** The listener of that name, or null. */
    synchronized WebSocketListener getListener(String name) {
        return listeners.get(name);
    }

    /** Drops the connection of that name and closes it without telling its listener. */
    public void removeConnection(String name) {
        WebSocketConnection connection;
        synchronized (this) {
            // Only the map update holds the manager's lock; the close below runs after it is
            // released.
            connection = connections.remove(name);
        }
        if (connection != null) {
            connection.remove();
        }
    }

    public void setConnectTask(TcpConnectTask connectTask) {
        this.connectTask = connectTask;
    }

    public TcpConnectTask getConnectTask() {
        return connectTask;
    }
}
