/*
 * Shows progress with the logging-out text before the screen's trade agent sends the logout, so
 * the progress is up while the reply is awaited. It stays until dismissProgress runs, as in
 * DelayedLogoutRunnable or MoreHandler.
 */
package com.sellatro.tas.fragment.Trade;

import android.content.DialogInterface;

import com.sellatro.tas.R;

/**
 * OK of the logout dialog: shows the progress and sends the logout request.
 */
class LogoutOkListener implements DialogInterface.OnClickListener {
    final MoreFragment fragment;

    LogoutOkListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showProgress(fragment.getString(R.string.tas_logouting));
        fragment.tradeAgent.sendLogout();
    }
}
