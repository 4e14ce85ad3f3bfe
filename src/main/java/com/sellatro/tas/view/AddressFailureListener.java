package com.sellatro.tas.view;

import android.content.DialogInterface;

/**
 * Reconnects and loads the addresses again.
 */
class AddressFailureListener implements DialogInterface.OnClickListener {
    final MainFragmentActivity activity;

    AddressFailureListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.reloadAccount();
    }
}
