/*
 * Timer task scheduled by LoadingDialogHelper. It dismisses the dialog from the Timer's background
 * thread.
 */
package com.sellatro.tas.global;

import java.util.TimerTask;

class TimeoutTask extends TimerTask {
    final LoadingDialogHelper owner;

    TimeoutTask(LoadingDialogHelper loadingDialogHelper) {
        super();
        owner = loadingDialogHelper;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
