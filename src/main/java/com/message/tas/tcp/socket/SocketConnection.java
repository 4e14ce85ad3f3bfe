/*
 * connect() only sets running and starts a daemon reader thread; that thread opens the socket,
 * asks the callback for a heartbeat, then reads frames until running is cleared or the socket
 * fails. send() and disconnect() run on other threads and reach the socket through the volatile
 * field.
 */
package com.message.tas.tcp.socket;

import com.message.tas.tcp.ConnectionCallback;
import com.taldevan.smaetrader.mobile_core.utils.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * A TCP connection to the quote server. connect() opens it on its own thread, which then reads
 * frames (0xFF, four length bytes covering the whole frame, the rest) and hands each one to the
 * callback.
 */
public class SocketConnection {
    private static final String tag = "SocketConnection";
    /**
     * Both timeouts are in milliseconds and are read each time a socket opens, so a change applies
     * to the next connect().
     */
    public static int connectTimeout = 10000;
    public static int readTimeout = 30000;

    private final String host;
    private final String port;
    private final ConnectionCallback callback;
    private volatile Socket socket;
    private volatile boolean running = false;

    public SocketConnection(String host, String port, ConnectionCallback callback) {
        this.host = host;
        this.port = port;
        this.callback = callback;
    }

    public void connect() {
        running = true;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "quote-socket");
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        Socket s = new Socket();
        try {
            // A port that is not a number throws here and takes the same log-and-report path as a
            // failed connect.
            s.connect(new InetSocketAddress(host, Integer.parseInt(port)), connectTimeout);
            s.setSoTimeout(readTimeout);
            socket = s;
            // A disconnect() during the connect attempt found no socket to close, so the socket is
            // closed here and, with running cleared, nothing is reported.
            if (!running) {
                s.close();
                return;
            }
            callback.sendHeartbeat();
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (running) {
                try {
                    // Bytes before a 0xFF flag are skipped one at a time, so after stray bytes the
                    // reader finds the start of the next frame.
                    if (in.readUnsignedByte() != 0xFF) {
                        continue;
                    }
                    int length = in.readInt();
                    // The length counts the flag and its own four bytes; a frame needs those and a
                    // type byte, so anything shorter is dropped. For length 16, eleven more bytes
                    // are read after the rebuilt five-byte prefix.
                    if (length < 6) {
                        continue;
                    }
                    byte[] frame = new byte[length];
                    frame[0] = (byte) 0xFF;
                    frame[1] = (byte) (length >>> 24);
                    frame[2] = (byte) (length >>> 16);
                    frame[3] = (byte) (length >>> 8);
                    frame[4] = (byte) length;
                    in.readFully(frame, 5, length - 5);
                    callback.onReceive(frame);
                } catch (SocketTimeoutException e) {
                    // A read timeout only reports idleness and resends the heartbeat; the loop and
                    // the socket carry on.
                    callback.onTimeout();
                    callback.sendHeartbeat();
                }
            }
        } catch (Exception e) {
            // An end of stream, or the socket closed by send() or disconnect(), ends the read loop
            // here.
            Logger.error(tag, host + ":" + port + " : " + e);
        } finally {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
        // A loss the owner did not ask for (disconnect or setRunning(false)) is reported.
        if (running) {
            running = false;
            callback.onDisconnected();
        }
    }

    public boolean isConnected() {
        Socket s = socket;
        // Also false once running is cleared, even before the socket has closed.
        return running && s != null && s.isConnected() && !s.isClosed();
    }

    /** Writes the packet; null is ignored, and a failed write closes the socket. */
    public void send(byte[] data) {
        Socket s = socket;
        if (data == null || s == null) {
            return;
        }
        try {
            // The lock keeps packets written from two threads from interleaving on the stream.
            synchronized (this) {
                OutputStream out = s.getOutputStream();
                out.write(data);
                out.flush();
            }
        } catch (IOException e) {
            Logger.error(tag, "send : " + e);
            try {
                // Closing makes the reader thread's blocked read fail, so the loss is reported
                // through onDisconnected while running is still set.
                s.close();
            } catch (IOException ex) {
                // already closed
            }
        }
    }

    public void disconnect() {
        // Cleared before the close, so the reader's failure is not reported as a loss.
        running = false;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    public void setRunning(boolean running) {
        // Clearing only changes the flag: the loop ends after its current read returns or times
        // out, and the reader then closes the socket without reporting.
        this.running = running;
    }
}
