/*
 * Abstract countdown whose subclasses supply onTick and onFinish, with message 1 on
 * CountdownHandler as its only scheduled step. start records the absolute end time and sends that
 * message, and cancel removes it and clears running. A non-positive duration calls onFinish at
 * once, on the caller's thread, without setting running.
 */
package com.sellatro.tas.global;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Countdown driven by a Handler: it lasts millisInFuture in total and ticks once, when less than
 * one interval is left.
 */
public abstract class IntervalTimer {
    private final long millisInFuture;
    final long interval;
    long nextFireTime;
    boolean running = false;
    private Handler handler = new CountdownHandler(this);

    public IntervalTimer(long millisInFuture, long interval) {
        super();
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millis);

    public abstract void onFinish();

    public final void cancel() {
        handler.removeMessages(1);
        running = false;
    }

    public synchronized final IntervalTimer start() {
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            // elapsedRealtime includes time spent asleep and ignores wall-clock changes, so a
            // 60000 ms countdown ends 60000 ms after start.
            nextFireTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(1));
            running = true;
        }
        return this;
    }

    public boolean isRunning() {
        return running;
    }
}
