/*
 * One-shot timer that calls the fragment's onTimeout through FragmentTimerTask on the Timer's
 * background thread. schedule first cancels any pending timer and task, so only the latest
 * schedule fires, and a delay of 0 means 30 seconds. After firing, scheduled stays true until
 * cancel is called.
 */
package com.sellatro.tas.global;

import com.sellatro.tas.fragment.Trade.EvenBusFragment;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedFragmentTimer {
    EvenBusFragment fragment;
    private long defaultDelay = 30 * 1000;// 30秒
    private Timer timer = null;
    private TimerTask timerTask = null; // 每个定时器只能跑1个Task

    private boolean scheduled = false;

    public DelayedFragmentTimer(EvenBusFragment fragment) {
        this.fragment = fragment;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        scheduled = false;
    }

    public void schedule(long delay) {
        cancel();

        timer = new Timer();
        if (timerTask == null) {
            timerTask = new FragmentTimerTask(this);
        }
        scheduled = true;
        timer.schedule(timerTask, delay == 0 ? defaultDelay : delay);
    }

    public boolean isScheduled() {
        return scheduled;
    }

}
