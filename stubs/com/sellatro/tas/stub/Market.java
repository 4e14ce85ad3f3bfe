// Stand-in for the app's quote servers: the quote engine (goods of exchange "200", 1 s random-walk ticks, tick history).
package com.sellatro.tas.stub;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Generates quotes for the seeded goods and keeps their tick history. */
public class Market {

    /** One traded goods with its rules and its current quote. */
    public static class Goods {
        public final String exchangeCode, code, name;
        public final int decimals;
        public final double spread, agreeUnit, marginRate, openCharge, closeCharge, minOpen, maxOpen;
        public volatile double bid, ask, last, high, low, open, preClose;
        /** Epoch ms of the last tick. */
        public volatile long time;
        double mid;
        final ArrayDeque<double[]> history = new ArrayDeque<>();

        Goods(String exchangeCode, String code, String name, int decimals, double mid, double spread, double agreeUnit,
                double marginRate, double openCharge, double closeCharge, double minOpen, double maxOpen) {
            this.exchangeCode = exchangeCode;
            this.code = code;
            this.name = name;
            this.decimals = decimals;
            this.mid = mid;
            this.spread = spread;
            this.agreeUnit = agreeUnit;
            this.marginRate = marginRate;
            this.openCharge = openCharge;
            this.closeCharge = closeCharge;
            this.minOpen = minOpen;
            this.maxOpen = maxOpen;
        }

        /** Price step = 10^-decimals. */
        public double tick() {
            return Math.pow(10, -decimals);
        }

        double round(double v) {
            double f = Math.pow(10, decimals);
            return Math.round(v * f) / f;
        }
    }

    static final int HISTORY = 20000;
    static final long DAY = 24L * 3600 * 1000;

    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final List<Consumer<List<Goods>>> listeners = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private Thread thread;
    private volatile boolean running;

    public Market() {
        add(new Goods("200", "AG", "白银", 0, 5800, 4, 1, 0.1, 0.0008, 0.0008, 1, 100));
        add(new Goods("200", "AU", "黄金", 2, 450.00, 0.5, 1000, 0.1, 0.0008, 0.0008, 1, 50));
        add(new Goods("200", "CU", "铜", 0, 68000, 20, 5, 0.1, 0.0008, 0.0008, 1, 100));
        long now = System.currentTimeMillis();
        for (Goods g : goods.values()) {
            seed(g, now);
        }
    }

    private void add(Goods g) {
        goods.put(g.code, g);
    }

    /** Seeds a random walk over the past days: one point a minute before the last hour, one a second within it. */
    private void seed(Goods g, long now) {
        long start = now - 10 * DAY;
        long secondsFrom = now - 3600 * 1000;
        double mid = g.mid;
        double dayStartMid = mid;
        long today = startOfDay(now);
        for (long t = start; t < now; t += t < secondsFrom ? 60000 : 1000) {
            mid = walk(g, mid, t < secondsFrom ? 60 : 1);
            if (t < today) {
                dayStartMid = mid;
            } else if (g.time < today) {
                g.open = 0;
            }
            g.mid = mid;
            quote(g, t);
        }
        g.preClose = g.round(dayStartMid);
    }

    /** Local midnight (JVM default zone, Asia/Shanghai in tests) of the day holding t. */
    static long startOfDay(long t) {
        long offset = TimeZone.getDefault().getOffset(t);
        return Math.floorDiv(t + offset, DAY) * DAY - offset;
    }

    private double walk(Goods g, double mid, int seconds) {
        double step = g.mid * 0.0001 * Math.sqrt(seconds) * random.nextGaussian();
        return Math.max(g.tick() * 10, mid + step);
    }

    /** Sets bid/ask/last from the mid (open 0 = a new day starts) and appends the tick to the history. */
    private void quote(Goods g, long t) {
        g.bid = g.round(g.mid - g.spread / 2);
        g.ask = g.round(g.mid + g.spread / 2);
        g.last = g.round(g.mid);
        g.time = t;
        if (g.open == 0) {
            g.open = g.last;
            g.high = g.last;
            g.low = g.last;
        } else {
            g.high = Math.max(g.high, g.last);
            g.low = Math.min(g.low, g.last);
        }
        synchronized (g.history) {
            g.history.addLast(new double[] {t, g.bid, g.ask, g.last});
            while (g.history.size() > HISTORY) {
                g.history.removeFirst();
            }
        }
    }

    /** Moves every goods one step and tells the listeners. */
    void step() {
        long now = System.currentTimeMillis();
        for (Goods g : goods.values()) {
            if (startOfDay(now) != startOfDay(g.time)) {
                g.preClose = g.last;
                g.open = 0;
            }
            g.mid = walk(g, g.mid, 1);
            quote(g, now);
        }
        List<Goods> list = goods();
        for (Consumer<List<Goods>> l : listeners) {
            try {
                l.accept(list);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Starts the 1 s ticks on a daemon thread. */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(() -> {
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                step();
            }
        }, "market");
        thread.setDaemon(true);
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        if (thread != null) {
            thread.interrupt();
        }
    }

    public List<Goods> goods() {
        return Collections.unmodifiableList(new ArrayList<>(goods.values()));
    }

    /** The goods with this goods code, or null. */
    public Goods get(String code) {
        return code == null ? null : goods.get(code.trim());
    }

    /** Moves the goods' middle price; the next tick quotes around it (tests reach an order's price). */
    public void moveTo(String code, double mid) {
        goods.get(code).mid = mid;
    }

    public String exchangeCode() {
        return "200";
    }

    public String exchangeName() {
        return "贵金属交易所";
    }

    /** Called after every tick on the engine thread. */
    public void addListener(Consumer<List<Goods>> l) {
        listeners.add(l);
    }

    /** Tick history {timeMs, bid, ask, last}, oldest first (a copy). */
    public List<double[]> ticks(String code) {
        Goods g = get(code);
        if (g == null) {
            return new ArrayList<>();
        }
        synchronized (g.history) {
            return new ArrayList<>(g.history);
        }
    }
}
