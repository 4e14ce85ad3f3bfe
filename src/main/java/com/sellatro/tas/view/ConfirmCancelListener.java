/*
 * A dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package com.sellatro.tas.view;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final MainFragmentActivity activity;

    ConfirmCancelListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
