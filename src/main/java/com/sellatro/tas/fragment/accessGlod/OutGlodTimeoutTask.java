/*
 * Timer task for the out-gold timeout. If the fragment's progress dialog is showing, the task
 * closes it and sends an empty message to the fragment's outGoldHandler to report the timeout.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.os.Message;

import java.util.TimerTask;

class OutGlodTimeoutTask extends TimerTask {
    final OutGlodFragment fragment;

    OutGlodTimeoutTask(OutGlodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.progressDialog == null) return;
        if (!fragment.progressDialog.isShowing()) return;

        this.fragment.progressDialog.dismiss();
        Message msg = new Message();
        this.fragment.outGoldHandler.sendMessage(msg);
    }
}
