/*
 * Button handler for alerts from DialogHelper.showAlert; its body is empty, so a press runs no
 * code here.
 */
package com.sellatro.tas.fragment.accessGlod.helper;

import android.content.DialogInterface;

class DialogNegativeListener implements DialogInterface.OnClickListener {
    final DialogHelper helper;

    DialogNegativeListener(DialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
