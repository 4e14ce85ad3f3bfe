/*
 * A dialog button listener for a load error. It dismisses its own dialog, then the activity's
 * progress dialog if that is showing, and then cancels the activity's timers.
 */
package com.sellatro.tas.view;

import android.content.DialogInterface;

/**
 * Closes the dialog and the progress dialog under it.
 */
class LoadErrorListener implements DialogInterface.OnClickListener {
    final MainFragmentActivity activity;

    LoadErrorListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The load stopped at its error, so the progress dialog would otherwise wait for the
        // timeout.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // The timers are cancelled even when no progress dialog was showing.
        activity.cancelTimers();
    }
}
