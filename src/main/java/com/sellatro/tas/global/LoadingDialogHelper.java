/*
 * Shows a non-cancelable spinner ProgressDialog and dismisses it automatically after 30 seconds
 * through a java.util.Timer running TimeoutTask. When a dialog is already visible, show either
 * updates its message (isUpdate true) or replaces the dialog; in both cases the timeout restarts.
 * dismiss closes the dialog and cancels the timeout. The timed dismiss runs on the Timer's own
 * thread, not the UI thread.
 */
package com.sellatro.tas.global;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialogHelper {
    private ProgressDialog dialog = null;
    private Context context;
    private Timer timeoutTimer = null;
    private TimerTask timeoutTask = null;

    public LoadingDialogHelper(Context context) {

        this.context = context;
    }

    /**
     * Both fields are nulled after canceling because a canceled Timer or TimerTask cannot be
     * scheduled again; scheduleTimeout then creates fresh ones.
     */
    public synchronized void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    public void setMessageById(int id) {
        setMessage(context.getString(id));
    }

    public void showById(int id, boolean isUpdate) {
        show(context.getString(id), isUpdate);
    }

    /**
     * Callers cancel first, because scheduling a TimerTask that is already scheduled throws
     * IllegalStateException.
     */
    public synchronized void scheduleTimeout(long delay) {
        if (timeoutTimer == null) {
            timeoutTimer = new Timer();
        }

        if (timeoutTask == null) {
            timeoutTask = new TimeoutTask(this);
        }

        timeoutTimer.schedule(timeoutTask, delay);
    }

    public void setMessage(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(message);
        }
    }

    public void show(String message, boolean isUpdate) {
        if (dialog != null && dialog.isShowing()) {
            if (isUpdate) {
                dialog.setMessage(message);
                // Restarts the full window. An update 20 seconds into a timeout gives the dialog
                // another 30 seconds.
                cancelTimeout();
                scheduleTimeout(30000L);
                return;
            } else {
                dialog.dismiss();
            }
        }

        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.show();
        cancelTimeout();
        scheduleTimeout(30000L);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        cancelTimeout();
    }
}
