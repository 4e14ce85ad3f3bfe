package com.sellatro.tas.fragment.sign.signQuery;

import android.content.DialogInterface;

import com.sellatro.tas.view.MainFragmentActivity;

class ReturnToMainListener implements DialogInterface.OnClickListener {
    final SignQueryFragment fragment;

    ReturnToMainListener(SignQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getActivity() must return a MainFragmentActivity or the cast throws. The OK button then
        // calls handleBack.
        ((MainFragmentActivity) this.fragment.getActivity()).handleBack();
    }
}
