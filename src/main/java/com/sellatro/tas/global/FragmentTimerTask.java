/*
 * TimerTask that calls the owner fragment's onTimeout on the Timer thread, unless the fragment is
 * null.
 */
package com.sellatro.tas.global;

import java.util.TimerTask;

class FragmentTimerTask extends TimerTask {
    final DelayedFragmentTimer owner;

    FragmentTimerTask(DelayedFragmentTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment != null)
            owner.fragment.onTimeout();
    }

}
