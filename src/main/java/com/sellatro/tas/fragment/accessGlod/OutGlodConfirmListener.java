/*
 * Dialog click handler for an OutGlodFragment; onClick is empty, so pressing its button runs no
 * code of its own.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.content.DialogInterface;

class OutGlodConfirmListener implements DialogInterface.OnClickListener {
    final OutGlodFragment fragment;

    OutGlodConfirmListener(OutGlodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
