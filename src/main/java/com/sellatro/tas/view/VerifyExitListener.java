/*
 * Dialog button listener that closes its dialog and then hands the activity to
 * MenuFragment.exitApp, in that order, whichever button it is set on.
 */
package com.sellatro.tas.view;

import android.content.DialogInterface;

import com.sellatro.tas.fragment.Trade.MenuFragment;

/**
 * Leaves the program (the exit buttons of the verify-failure and time-limit dialogs).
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
