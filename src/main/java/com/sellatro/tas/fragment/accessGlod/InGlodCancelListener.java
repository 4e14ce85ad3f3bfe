/*
 * Dialog click handler for an InGlodFragment whose onClick body is empty, so a click runs no code
 * here.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.content.DialogInterface;

class InGlodCancelListener implements DialogInterface.OnClickListener {
    final InGlodFragment fragment;

    InGlodCancelListener(InGlodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
