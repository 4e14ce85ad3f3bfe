package com.sellatro.tas.global;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives an IntervalTimer by re-posting message 1 until nextFireTime is reached. All timer
 * state is read under the timer's own monitor.
 */
class CountdownHandler extends Handler {
    final IntervalTimer timer;

    CountdownHandler(IntervalTimer timer) {
        super();
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message message) {
        synchronized(timer) {
        long millisLeft = timer.nextFireTime - SystemClock.elapsedRealtime();
        // At or past the deadline the timer finishes, is marked not running, and no further
        // message is posted.
        if(millisLeft <= 0L) {
            timer.onFinish();
            timer.running = false;
        } else if(millisLeft < timer.interval) {
            // Less than one interval remains, so the next message lands exactly on the deadline.
            sendMessageDelayed(obtainMessage(1), millisLeft);
            timer.onTick(millisLeft);
        } else {
            // 延时不足时按间隔补足到非负
            long delay;
            // The two clock reads nearly cancel, so the delay is about one interval. The loop only
            // adds intervals while it is negative.
            for(delay = SystemClock.elapsedRealtime() + timer.interval - SystemClock.elapsedRealtime(); delay < 0L; delay += timer.interval);
            sendMessageDelayed(obtainMessage(1), delay);
        }
        }
    }
}
