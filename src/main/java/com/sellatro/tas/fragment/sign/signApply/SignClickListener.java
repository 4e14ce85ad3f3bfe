package com.sellatro.tas.fragment.sign.signApply;

import android.content.DialogInterface;

import com.sellatro.tas.R;

class SignClickListener implements DialogInterface.OnClickListener {
    final UserSignInfoFragment fragment;

    SignClickListener(UserSignInfoFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // lastPollTime is updated on every click, but lastActionTime changes only after
        // validateInputs accepts visibleEdits.
        this.fragment.lastPollTime = System.currentTimeMillis();
        // Ignore repeated clicks within two seconds of the last sign request.
        if (this.fragment.lastPollTime - this.fragment.lastActionTime > 2000L) {
            this.fragment.getProgressDialog().showById(R.string.tas_bank_signing, true);
            if (this.fragment.validateInputs(this.fragment.visibleEdits))
            {
                // For example, a request accepted at 10000 ms blocks clicks until after 12000 ms.
                // A rejected check leaves the window open.
                this.fragment.submitSignRequest(this.fragment.editList);
                this.fragment.lastActionTime = this.fragment.lastPollTime;
            }
        }
    }
}
