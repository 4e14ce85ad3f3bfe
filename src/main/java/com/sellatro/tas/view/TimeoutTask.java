/*
 * TimerTask whose run happens on the Timer's own thread, so it moves to the UI thread with
 * runOnUiThread before asking the activity to report tas_time_out as a failure.
 */
package com.sellatro.tas.view;

import com.sellatro.tas.R;

import java.util.TimerTask;

/**
 * Fires when the progress dialog has waited too long: closes it and reports the timeout.
 */
class TimeoutTask extends TimerTask {
    final MainFragmentActivity activity;

    TimeoutTask(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.sendFailureMessage(activity.getString(R.string.tas_time_out));
            }
        });
    }
}
