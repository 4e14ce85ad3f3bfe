/*
 * Shared, lazily created dialog manager that keeps one loading dialog, with a 30-second timeout,
 * and one alert at a time. showLoading clears any earlier loading dialog, shows a new cancelable
 * one and schedules DialogTimeoutTask. The timeout is cleared by hideLoading or by the user
 * cancelling the dialog through ProgressCancelListener; otherwise it fires and hides the dialog
 * itself.
 */
package com.sellatro.tas.fragment.accessGlod.helper;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;

import java.util.Timer;
import java.util.TimerTask;

public class DialogHelper {
    private AlertDialog alertDialog;
    private ProgressDialog progressDialog = null;

    private static DialogHelper instance = null;
    private Timer timer = null;
    private TimerTask timeoutTask = null;

    private DialogHelper() {
    }

    private AlertDialog.Builder createAlertBuilder(Context context, int titleResId, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(titleResId);
        builder.setMessage(message);
        // Not cancelable, so the back key and outside taps do not close the alert; only its button
        // does.
        builder.setCancelable(false);
        return builder;
    }

    /**
     * onNoUser runs on every call made while the login account is empty, not just the first.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        String loginAccount = GlobalApplication.getInstance().getLoginAccount();
        if ("".equals(loginAccount)) {
            instance.onNoUser();
        }
        return instance;
    }

    private void scheduleTimeout(int delayMs) {
        // A cancelled java.util.Timer cannot schedule again and a TimerTask can only be scheduled
        // once. This is why cancelTimeout nulls both, so the next call here builds fresh ones.
        if (this.timer == null) {
            this.timer = new Timer();
        }
        if (this.timeoutTask == null) {
            this.timeoutTask = new DialogTimeoutTask(this);
        }
        this.timer.schedule(this.timeoutTask, delayMs);
    }

    private void onNoUser() {
    }

    final void cancelTimeout() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.timeoutTask != null) {
            this.timeoutTask.cancel();
            this.timeoutTask = null;
        }
    }

    /**
     * The old dialog is closed and its timeout cleared first, so it cannot stay on screen or hide
     * this new dialog early.
     */
    public void showLoading(Context context) {
        this.hideLoading();
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setCanceledOnTouchOutside(true);
        this.progressDialog.setMessage(GlobalApplication.getInstance().getString(R.string.tas_datas_loading));
        this.progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        this.progressDialog.show();
        // 30000 ms, so the loading dialog closes after 30 seconds unless it is hidden or cancelled
        // first.
        this.scheduleTimeout(30000);
    }

    public void showAlert(Context context, int titleResId, String message, int buttonResId) {
        // Only one alert is kept: a visible earlier one is closed before the new one replaces the
        // field.
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
        AlertDialog.Builder builder = this.createAlertBuilder(context, titleResId, message);
        builder.setNegativeButton(buttonResId, new DialogNegativeListener(this));
        this.alertDialog = builder.show();
    }

    public void showTips(Context context, String message) {
        // A null context, such as getActivity returns for a detached fragment, shows nothing.
        if (context == null) return;
        this.showAlert(context, R.string.tas_tips, message, R.string.OK);
    }

    public void hideLoading() {
        // The dismissed dialog stays in the field, and the timeout is cancelled whether or not a
        // dialog existed.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        this.cancelTimeout();
    }
}
