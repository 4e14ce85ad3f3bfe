package com.message.tas.tcp;

/**
 * What a SocketConnection reports to its owner.
 */
public interface ConnectionCallback {
    /** One whole frame, from the 0xFF flag to the closing 0x00. */
    void onReceive(byte[] data);

    /** Called once the socket is open and again after each read timeout. */
    void sendHeartbeat();

    /** The socket could not be opened, or it was closed by the other side. */
    void onDisconnected();

    /** Nothing was read within the read timeout. */
    void onTimeout();
}
