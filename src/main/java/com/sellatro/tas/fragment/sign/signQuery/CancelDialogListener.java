/*
 * Negative-button listener for SignQueryFragment's unsign-failure dialog. Its onClick does
 * nothing.
 */
package com.sellatro.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SignQueryFragment fragment;

    CancelDialogListener(SignQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
