package com.sellatro.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

import com.sellatro.tas.view.MainFragmentActivity;

class ReturnToMainListener implements DialogInterface.OnClickListener {
    final SignQueryFragment fragment;

    ReturnToMainListener(SignQueryFragment paramSignQueryFragment) {
        this.fragment = paramSignQueryFragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // i() must return a MainFragmentActivity or the cast throws. The OK button then calls
        // handleBack.
        MainFragmentActivity localMainFragmentActivity = (MainFragmentActivity)this.fragment.getActivity();
        localMainFragmentActivity.handleBack();
    }
}
