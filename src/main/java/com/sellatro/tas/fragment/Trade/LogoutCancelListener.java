/*
 * Dismisses only the dialog it is given. The more screen it holds is not touched, so no progress
 * shows and no logout request is sent.
 */
package com.sellatro.tas.fragment.Trade;

import android.content.DialogInterface;

/**
 * Cancel of the logout dialog: closes it; nothing is sent.
 */
class LogoutCancelListener implements DialogInterface.OnClickListener {
    final MoreFragment fragment;

    LogoutCancelListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
