/*
 * A connection owns at most one live Java-WebSocket client at a time; each connect() makes a new
 * Client, and a Client's events are passed on only while it is still the current one and the
 * connection has not been removed. The listener is looked up in the manager on every event, so a
 * listener replaced there gets the next event. The closing flag, set by close() and cleared by
 * connect(), decides which mode is reported when the socket closes.
 */
package com.message.tas.socket;

import com.taldevan.smaetrader.mobile_core.utils.Logger;
import com.taldevan.smaetrader.mobile_core.websocket.WebSocketListener;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

/**
 * One named WebSocket connection over Java-WebSocket. Events go to the listener the manager holds
 * for the name: onConnected, onMessage, and onDisconnected with mode 1 when this side closed it,
 * 2 when it was lost or could not be opened.
 */
public class WebSocketConnection {
    private static final String tag = "WebSocketConnection";

    private final String name;
    private final WebSocketManager manager;
    /**
     * Volatile so isConnected() and send() read it without the lock; they copy it to a local
     * first, so it cannot change between the null check and its use.
     */
    private volatile WebSocketClient client;
    private String url;
    private volatile boolean closing = false;
    private volatile boolean removed = false;

    WebSocketConnection(String name, WebSocketManager manager) {
        this.name = name;
        this.manager = manager;
    }

    public String getUrl() {
        return url;
    }

    public boolean isConnected() {
        WebSocketClient c = client;
        return c != null && c.isOpen();
    }

    /** Opens the connection to url unless it is already open or opening. */
    public synchronized void connect(String url) {
        // An open or still-opening client is kept and the url argument is ignored; only a closed
        // or closing client is replaced.
        if (client != null && !client.isClosed() && !client.isClosing()) {
            return;
        }
        this.url = url;
        // Cleared so that a later close by the server or the network is reported as mode 2, not
        // the 1 left over from an earlier close().
        closing = false;
        try {
            client = new Client(new URI(url));
            // Java-WebSocket's connect() starts the handshake on its own thread and returns at
            // once; the outcome arrives through onOpen or onClose.
            client.connect();
        } catch (Exception e) {
            Logger.error(tag, name + " connect " + url + " : " + e);
            // A bad URI or a failed start leaves no client, so the next connect() tries again, and
            // the listener hears mode 2 straight away.
            client = null;
            WebSocketListener listener = manager.getListener(name);
            if (listener != null) {
                listener.onDisconnected(name, 2);
            }
        }
    }

    /** Sends text; false when the connection is not open. */
    public boolean send(String text) {
        WebSocketClient c = client;
        if (c == null || !c.isOpen()) {
            return false;
        }
        try {
            c.send(text);
            return true;
        } catch (Exception e) {
            Logger.error(tag, name + " send : " + e);
            return false;
        }
    }

    public synchronized void close() {
        closing = true;
        if (client != null) {
            client.close();
        }
    }

    /** Closes the connection without telling the listeners; the manager no longer holds it. */
    void remove() {
        removed = true;
        close();
    }

    /** The listener to tell about events of c; null once c is replaced or this is removed. */
    private WebSocketListener listenerOf(WebSocketClient c) {
        // The identity check drops callbacks from a client that a later connect() has replaced.
        if (removed || client != c) {
            return null;
        }
        return manager.getListener(name);
    }

    private class Client extends WebSocketClient {
        Client(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            WebSocketListener listener = listenerOf(this);
            if (listener != null) {
                listener.onConnected(name);
            }
        }

        @Override
        public void onMessage(String message) {
            WebSocketListener listener = listenerOf(this);
            if (listener != null) {
                listener.onMessage(name, message);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            Logger.info(tag, name + " closed " + code + " " + reason);
            WebSocketListener listener = listenerOf(this);
            if (listener != null) {
                listener.onDisconnected(name, closing ? 1 : 2);
            }
        }

        @Override
        public void onError(Exception ex) {
            Logger.error(tag, name + " : " + ex);
        }
    }
}
