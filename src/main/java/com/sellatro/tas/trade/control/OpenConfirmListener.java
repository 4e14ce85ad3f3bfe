/*
 * Positive-button listener of the stale-quote warning: confirming reaches
 * OpenControl.validateAndConfirm through the click listener's owner, just as a fresh quote would.
 */
package com.sellatro.tas.trade.control;

import android.content.DialogInterface;

class OpenConfirmListener implements android.content.DialogInterface.OnClickListener {
    final OpenClickListener owner;

    OpenConfirmListener(OpenClickListener openClickListener) {
        owner = openClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.validateAndConfirm();
    }
}
