// Stand-in for the app's TCP quote server (service type 31): binary quote frames on 127.0.0.1 (port 12001).
//
// Frame (both ways): [0] 0xFF, [1..4] whole-frame length big-endian, [5] type, [6..14] sub-header,
// [15..n-2] body, [n-1] 0x00.
//   client 0x10 handshake  -> pushes paused, reply 0x10 (empty sub-header and body)
//   client 0x11 subscribe  body = 9 bytes per symbol ([0] exchange code as unsigned byte, [1] ' ',
//                          [2..7] goods code left-padded with spaces, [8] 0) -> pushes start at once
//   client 0x12 keep-alive -> reply 0x12
//   server 0x13 data       one frame per exchange per tick: sub-header [0] = exchange code byte,
//                          body per subscribed goods = PriceSplit, then FieldStart key ValueStart value
//                          for GoodsCode, Last, Bid, Ask, Highest, Lowest, Date (yyyyMMdd), Time (HHmmss).
// Bytes chosen for com.message.tas.tcp.QuoteTikPart (the class is missing; it must match):
//   FieldStart = 0x01, ValueStart = 0x02, PriceSplit = 0x03;
//   GoodsCode 'C', Last 'L', Bid 'B', Ask 'A', Highest 'H', Lowest 'W', Date 'D', Time 'T'.
package com.sellatro.tas.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Pushes the market's ticks as binary frames to subscribed TCP clients. */
public class QuoteFeed {

    static final byte HANDSHAKE = 0x10, SUBSCRIBE = 0x11, KEEP_ALIVE = 0x12, DATA = 0x13;
    static final char FIELD_START = '\u0001', VALUE_START = '\u0002', PRICE_SPLIT = '\u0003';
    static final char GOODS_CODE = 'C', LAST = 'L', BID = 'B', ASK = 'A', HIGHEST = 'H', LOWEST = 'W', DATE = 'D',
            TIME = 'T';

    /** One connected client and the goods codes it subscribed to. */
    private class Client implements Runnable {
        final Socket socket;
        final Set<String> codes = new LinkedHashSet<>();
        volatile boolean live;

        Client(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    if (in.readUnsignedByte() != 0xFF) {
                        continue;
                    }
                    int length = in.readInt();
                    if (length < 6) {
                        continue;
                    }
                    byte[] rest = new byte[length - 5];
                    in.readFully(rest);
                    byte type = rest[0];
                    if (type == HANDSHAKE) {
                        synchronized (this) {
                            live = false;
                            send(frame(HANDSHAKE, (byte) 0, new byte[0]));
                        }
                    } else if (type == KEEP_ALIVE) {
                        send(frame(KEEP_ALIVE, (byte) 0, new byte[0]));
                    } else if (type == SUBSCRIBE) {
                        subscribe(rest);
                    }
                }
            } catch (IOException e) {
                // closed by the client or by stop()
            } finally {
                clients.remove(this);
                close();
            }
        }

        /** Body from rest[10]: 9 bytes per symbol (the trailing 0x00 makes no whole symbol). */
        private void subscribe(byte[] rest) {
            synchronized (codes) {
                codes.clear();
                for (int i = 10; i + 9 <= rest.length; i += 9) {
                    String exchange = String.valueOf(rest[i] & 0xFF);
                    String code = new String(rest, i + 2, 6, StandardCharsets.US_ASCII).replace("\u0000", "").trim();
                    Market.Goods g = market.get(code);
                    if (g != null && g.exchangeCode.equals(exchange)) {
                        codes.add(code);
                    }
                }
            }
            live = true;
            push(this, market.goods());
        }

        synchronized void send(byte[] frame) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        /** Data goes out only while live, so none follows a handshake reply. */
        synchronized void sendData(byte[] frame) {
            if (live) {
                send(frame);
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    private final Market market;
    private final int port;
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final ExecutorService pusher = Executors.newSingleThreadExecutor(r -> daemon(r, "quote-feed-push"));
    private ServerSocket server;

    public QuoteFeed(Market market, int port) {
        this.market = market;
        this.port = port;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public synchronized void start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        market.addListener(goods -> {
            if (!pusher.isShutdown()) {
                pusher.execute(() -> clients.forEach(c -> push(c, goods)));
            }
        });
        daemon(() -> {
            while (!server.isClosed()) {
                try {
                    Client c = new Client(server.accept());
                    clients.add(c);
                    daemon(c, "quote-feed-client").start();
                } catch (IOException e) {
                    // server closed
                }
            }
        }, "quote-feed-accept").start();
    }

    public synchronized void stop() {
        pusher.shutdownNow();
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException e) {
            // already closed
        }
        clients.forEach(Client::close);
    }

    /** Sends a live client one data frame per exchange with the goods it subscribed to. */
    private void push(Client c, List<Market.Goods> goods) {
        if (!c.live) {
            return;
        }
        Map<String, StringBuilder> bodies = new LinkedHashMap<>();
        synchronized (c.codes) {
            for (Market.Goods g : goods) {
                if (c.codes.contains(g.code)) {
                    StringBuilder b = bodies.computeIfAbsent(g.exchangeCode, k -> new StringBuilder());
                    b.append(PRICE_SPLIT);
                    field(b, GOODS_CODE, g.code);
                    field(b, LAST, HttpPart.price(g, g.last));
                    field(b, BID, HttpPart.price(g, g.bid));
                    field(b, ASK, HttpPart.price(g, g.ask));
                    field(b, HIGHEST, HttpPart.price(g, g.high));
                    field(b, LOWEST, HttpPart.price(g, g.low));
                    field(b, DATE, HttpPart.format("yyyyMMdd", g.time));
                    field(b, TIME, HttpPart.format("HHmmss", g.time));
                }
            }
        }
        for (Map.Entry<String, StringBuilder> e : bodies.entrySet()) {
            c.sendData(frame(DATA, (byte) Integer.parseInt(e.getKey()),
                    e.getValue().toString().getBytes(StandardCharsets.US_ASCII)));
        }
    }

    private static void field(StringBuilder b, char key, String value) {
        b.append(FIELD_START).append(key).append(VALUE_START).append(value);
    }

    /** 0xFF, length, type, 9-byte sub-header (first byte given), body, 0x00. */
    static byte[] frame(byte type, byte subHeader0, byte[] body) {
        int length = 1 + 4 + 1 + 9 + body.length + 1;
        ByteArrayOutputStream out = new ByteArrayOutputStream(length);
        out.write(0xFF);
        out.write(length >>> 24);
        out.write(length >>> 16);
        out.write(length >>> 8);
        out.write(length);
        out.write(type);
        out.write(subHeader0);
        out.write(new byte[8], 0, 8);
        out.write(body, 0, body.length);
        out.write(0);
        return out.toByteArray();
    }
}
