/*
 * When the user cancels the loading dialog with the back key or an outside tap, the pending
 * timeout is dropped so it cannot fire later.
 */
package com.sellatro.tas.fragment.accessGlod.helper;

import android.content.DialogInterface;

class ProgressCancelListener implements DialogInterface.OnCancelListener {
    final DialogHelper helper;

    ProgressCancelListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.helper.cancelTimeout();
    }
}
