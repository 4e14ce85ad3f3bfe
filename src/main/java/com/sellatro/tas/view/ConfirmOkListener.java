/*
 * A dialog button listener that dismisses its dialog before calling reloadAccount on the activity
 * it holds, so the dialog is gone while the reload runs.
 */
package com.sellatro.tas.view;

import android.content.DialogInterface;

/**
 * Reconnects and loads the addresses again (OK of the confirm and address-failure dialogs).
 */
class ConfirmOkListener implements DialogInterface.OnClickListener {
    /**
     * The activity whose reloadAccount the button calls.
     */
    final MainFragmentActivity activity;

    ConfirmOkListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.reloadAccount();
    }
}
