package com.sellatro.tas.view;

import android.content.DialogInterface;

import com.sellatro.tas.fragment.Trade.MenuFragment;

/**
 * Leaves the program.
 */
class TimeLimitListener implements DialogInterface.OnClickListener {
    final MainFragmentActivity activity;

    TimeLimitListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MenuFragment.exitApp(activity);
    }
}
