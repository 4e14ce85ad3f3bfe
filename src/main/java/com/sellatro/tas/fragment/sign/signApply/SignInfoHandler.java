/*
 * Handler that moves the sign-application fragment through two steps, chosen by msg.what. Message
 * 1 picks the deposit bank parameters, sends a bank info query, and then derives and applies the
 * visible fields. Message 2 fills the bank names and reveals the content. Any other value changes
 * nothing in the fragment.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.message.tas.glodAccess.bank.BankInfoQuery;

class SignInfoHandler extends Handler {
    final UserSignInfoFragment fragment;

    /**
     * The work runs on the looper passed in. Fragment views are changed here, so that looper must
     * be the main one.
     */
    SignInfoHandler(UserSignInfoFragment fragment, Looper looper) {
        super(looper);
        this.fragment= fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // These steps run in order. Deposit info is matched before the bank info query runs,
            // and updateRowVisibility gets showFields only after setShowFields has run.
            case 1:
                this.fragment.selectDepositParam(this.fragment.depositBankList);
                BankInfoQuery bankInfoQuery = new BankInfoQuery();
                bankInfoQuery.send(bankInfoQuery.buildBankInfoRequest());
                this.fragment.setShowFields(this.fragment.depositBankParam);
                this.fragment.updateRowVisibility(this.fragment.showFields);
                break;
            case 2:
                this.fragment.fillBankNames(this.fragment.bankInfoList);
                this.fragment.showContent();
                break;
            default:
                break;
        }
        // Every message, handled or not, is also passed to the base Handler.
        super.handleMessage(msg);
    }
}
