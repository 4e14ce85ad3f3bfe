/*
 * Turns a click on the dialog button it is attached to into onLimitCloseCancelled on the
 * fragment's callback.
 */
package com.sellatro.tas.fragment;

import android.content.DialogInterface;

class LimitCloseConfirmCancelListener implements android.content.DialogInterface.OnClickListener
{
    final LimitCloseConfirmDialogFragment dialog;

    LimitCloseConfirmCancelListener(LimitCloseConfirmDialogFragment dialogLimitClose) {
        dialog = dialogLimitClose;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        // The parameter named dialog hides the field, so this.dialog is needed to reach the
        // fragment.
        this.dialog.callback.onLimitCloseCancelled();
    }
}
