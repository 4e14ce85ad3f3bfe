package com.sellatro.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SignQueryFragment fragment;

    CancelDialogListener(SignQueryFragment paramSignQueryFragment) {
        this.fragment = paramSignQueryFragment;
    }

    /**
     * Takes no action, so the cancel button only closes the dialog through its own handling.
     */
    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    }
}
