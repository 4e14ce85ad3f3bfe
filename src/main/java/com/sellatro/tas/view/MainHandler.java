/*
 * Carries the main screen's messages onto the UI thread and turns each what code into activity
 * calls; codes other than 1, 2, 3, 6 and 7 are ignored. Cases 2, 3 and 7 all end the wait through
 * dismissProgress before going on, and case 2 opens the business login before it resets the
 * session.
 */
package com.sellatro.tas.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellatro.tas.R;

/**
 * The main screen's messages: 1 trade logged in (name line, flipping), 2 start-up data loaded,
 * 3 and 7 a failure to show, 6 load again.
 */
class MainHandler extends Handler {
    final MainFragmentActivity activity;

    MainHandler(MainFragmentActivity activity) {
        // The main looper is fixed here, so handleMessage runs on the UI thread whichever thread
        // builds the handler or sends to it.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.updateUserName();
                activity.startFlipping();
                break;
            case 2:
                // The addresses and the start-up data are in: the quote push is started and the
                // waiting login goes on (event 1005).
                dismissProgress();
                activity.openBusinessLogin();
                activity.resetSession();
                break;
            case 3:
            case 7:
                dismissProgress();
                // The text comes from the message's bundle under "unsuccess"; a sender that puts
                // no such entry gives a null prompt text.
                activity.showPromptDialog(R.string.prompt_str, msg.getData().getString("unsuccess"));
                break;
            case 6:
                activity.reloadData();
                break;
            default:
                break;
        }
    }

    private void dismissProgress() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // Timers are cancelled whether or not a dialog was showing.
        activity.cancelTimers();
    }
}
