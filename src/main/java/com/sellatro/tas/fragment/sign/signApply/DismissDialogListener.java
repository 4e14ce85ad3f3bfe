/*
 * Dialog button listener whose onClick does nothing itself. Any closing of the dialog is left to
 * the dialog.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final UserSignInfoFragment fragment;

    DismissDialogListener(UserSignInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
