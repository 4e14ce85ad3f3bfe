// Stand-in for all of the app's servers, on 127.0.0.1: starts the quote engine, HTTP (12000),
// the TCP quote feed (12001) and the trade/quote WebSocket (12002).
package com.sellatro.tas.stub;

/** One program for what the app's servers do; run main, or start() it inside a test. */
public class Server {

    public static final int HTTP_PORT = 12000, QUOTE_PORT = 12001, SOCKET_PORT = 12002;

    private static Server running;

    private final Market market = new Market();
    private final HttpPart http = new HttpPart(market, HTTP_PORT, SOCKET_PORT, QUOTE_PORT);
    private final QuoteFeed quoteFeed = new QuoteFeed(market, QUOTE_PORT);
    private final TradeSocket tradeSocket = new TradeSocket(market, SOCKET_PORT);

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Server on 127.0.0.1: HTTP " + HTTP_PORT + ", TCP quotes " + QUOTE_PORT
                + ", WebSocket " + SOCKET_PORT);
        Thread.currentThread().join();
    }

    /** Starts everything once; later calls return the running server. */
    public static synchronized Server start() {
        if (running == null) {
            Server s = new Server();
            try {
                s.market.start();
                s.http.start();
                s.quoteFeed.start();
                s.tradeSocket.start();
            } catch (Exception e) {
                s.stopParts();
                throw new IllegalStateException("server parts did not start", e);
            }
            running = s;
        }
        return running;
    }

    public void stop() {
        synchronized (Server.class) {
            stopParts();
            if (running == this) {
                running = null;
            }
        }
    }

    private void stopParts() {
        market.stop();
        http.stop();
        quoteFeed.stop();
        try {
            tradeSocket.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Market market() {
        return market;
    }

    public TradeSocket tradeSocket() {
        return tradeSocket;
    }

    public HttpPart http() {
        return http;
    }
}
