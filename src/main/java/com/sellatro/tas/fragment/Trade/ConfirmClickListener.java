/*
 * Sends the cancel for one entrust through the undo screen's requester, passing that screen's
 * current goods code and open/close flag. It then builds a fresh wait dialog and stores it in the
 * screen's waitDialog field, replacing any dialog held there before.
 */
package com.sellatro.tas.fragment.Trade;

import android.content.DialogInterface;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.widget.WaitDialog;

/**
 * OK on the cancel question: sends the cancel of the entrust and waits for its result.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final UndoFragment fragment;
    final String entrustId;

    ConfirmClickListener(UndoFragment fragment, String entrustId) {
        this.fragment = fragment;
        this.entrustId = entrustId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requester.cancelOrder(entrustId, fragment.goodsCode, fragment.openClose);
        fragment.waitDialog = new WaitDialog(fragment.getActivity());
        fragment.waitDialog.setMessage(fragment.getString(R.string.tas_waiting));
        fragment.waitDialog.show();
    }
}
