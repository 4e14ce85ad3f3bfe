/*
 * Runs on the Timer's own thread once the loading timeout expires. It hides the loading dialog,
 * clears the timer, then posts a fixed function code through ResultNotifier.
 */
package com.sellatro.tas.fragment.accessGlod.helper;

import com.message.tas.ResultNotifier;

import java.util.TimerTask;

class DialogTimeoutTask extends TimerTask {
    final DialogHelper helper;

    DialogTimeoutTask(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        this.helper.hideLoading();
        new ResultNotifier().postFunctionCode("353042862");
    }
}
