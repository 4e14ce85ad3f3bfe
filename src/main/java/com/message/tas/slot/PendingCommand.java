/*
 * Times the reply of a slot's request on one Timer thread shared by all slots; start() replaces
 * any earlier wait, and a wait that runs out frees the slot before the notice is posted.
 */
package com.message.tas.slot;

import com.message.tas.ResultNotifier;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Reply timeout of one slot: a request that gets no reply within 30 s frees its slot and posts
 * MuchEvent 1002 with its function code. reset() stops the wait when the reply arrives.
 */
public class PendingCommand {
    /**
     * Read at each start(), so a change applies to later waits only.
     */
    public static long timeout = 30 * 1000;
    private static final Timer timer = new Timer("slot-timeout", true);

    private final Slot slot;
    private TimerTask task;

    PendingCommand(Slot slot) {
        this.slot = slot;
    }

    /** Starts waiting for the reply to the request with this function code. */
    public synchronized void start(final String funCode) {
        reset();
        task = new TimerTask() {
            @Override
            public void run() {
                synchronized (PendingCommand.this) {
                    // A task cancelled or replaced after it had begun to run sees a different task
                    // here and returns without freeing the slot or posting.
                    if (task != this) {
                        return;
                    }
                    task = null;
                    slot.setState(0);
                }
                new ResultNotifier().postFunctionCode(funCode);
            }
        };
        timer.schedule(task, timeout);
    }

    public synchronized void reset() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
