/*
 * Main-looper Handler for SignQueryFragment. On message 1 it matches the deposit parameters for
 * the current bank and parses their show-field string into row numbers. It then applies those
 * numbers to the rows, reveals the scroll view and closes the loading dialog. Every other message
 * only reaches the base Handler.
 */
package com.sellatro.tas.fragment.sign.signQuery;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellatro.tas.fragment.sign.helper.SignDialogHelper;

class QueryHandler extends Handler {
    final SignQueryFragment fragment;

    QueryHandler(SignQueryFragment fragment, Looper looper) {
        super(looper);
        this.fragment= fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            // Java matches switch labels by value, so placing case 1 after default changes
            // nothing. As the last case, it needs no break.
            case 1:
                this.fragment.matchDepositInfo(this.fragment.signQueryList);
                // If matchDepositInfo found no entry, depositInfo keeps its earlier value, which
                // is null on a first load.
                this.fragment.parseShowFields(this.fragment.depositInfo);
                this.fragment.updateRowVisibility(this.fragment.visibleRowIndexes);
                this.fragment.showScrollView();
                SignDialogHelper.getInstance().dismissLoading();
        }

        super.handleMessage(msg);
    }
}
