package com.sellatro.tas.view;

import android.content.DialogInterface;

import com.sellatro.tas.fragment.Trade.MenuFragment;

/**
 * Leaves the program.
 */
class VerifyExitListener implements DialogInterface.OnClickListener {
    final MainFragmentActivity activity;

    VerifyExitListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MenuFragment.exitApp(activity);
    }
}
