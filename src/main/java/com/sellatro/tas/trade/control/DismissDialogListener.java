/*
 * Button listener that only dismisses its dialog; OpenClickListener uses it as the cancel choice
 * of the stale-quote warning, so no order follows.
 */
package com.sellatro.tas.trade.control;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    final OpenClickListener owner;

    DismissDialogListener(OpenClickListener openClickListener) {
        owner = openClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
