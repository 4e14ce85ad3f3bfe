/*
 * Four callbacks: onConnected carries the handshake reply bytes, onDataReceived each later frame,
 * and the other two carry nothing.
 */
package com.message.tas.tcp;

/**
 * What a QuoteConnection reports: the handshake reply, each later frame, a lost connection and a
 * failed handshake.
 */
public interface ConnectionListener {
    void onConnected(byte[] response);

    void onDataReceived(byte[] response);

    void onClosed();

    void onError();
}
