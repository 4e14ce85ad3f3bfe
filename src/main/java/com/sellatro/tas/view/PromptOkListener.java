/*
 * Dialog button listener whose only work is to dismiss the dialog it was clicked in, whichever
 * button it was.
 */
package com.sellatro.tas.view;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
class PromptOkListener implements DialogInterface.OnClickListener {
    final MainFragmentActivity activity;

    PromptOkListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
