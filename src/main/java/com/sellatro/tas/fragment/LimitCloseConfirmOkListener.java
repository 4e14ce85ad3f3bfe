/*
 * Turns a click on the dialog button it is attached to into onLimitCloseConfirmed on the owning
 * fragment's callback. The reported dialog and button id are ignored.
 */
package com.sellatro.tas.fragment;

import android.content.DialogInterface;

class LimitCloseConfirmOkListener implements android.content.DialogInterface.OnClickListener{
    final LimitCloseConfirmDialogFragment dialog;

    LimitCloseConfirmOkListener(LimitCloseConfirmDialogFragment limitCloseConfirmDialogFragment) {
        dialog = limitCloseConfirmDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.callback.onLimitCloseConfirmed();
    }
}
