/*
 * Cached pool: idle threads are reused, a new thread is made whenever none is free, there is no
 * upper bound, and tasks run in no set order.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work.
 */
public final class ThreadPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
