/*
 * Dismisses the dialog on the negative button of UndoFragment's question; the stored fragment
 * reference is not touched.
 */
package com.sellatro.tas.fragment.Trade;

import android.content.DialogInterface;

/**
 * Cancel on the cancel question: nothing is sent.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final UndoFragment fragment;

    CancelClickListener(UndoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
