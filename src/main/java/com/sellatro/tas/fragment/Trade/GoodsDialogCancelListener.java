/*
 * Dismisses the picker object itself, not the DialogInterface passed in, so the picker closes and
 * its listener receives no goods.
 */
package com.sellatro.tas.fragment.Trade;

import android.content.DialogInterface;

/**
 * The goods picker's cancel button.
 */
class GoodsDialogCancelListener implements DialogInterface.OnClickListener {
    final OpenFragmentGoodsDialog dialog;

    GoodsDialogCancelListener(OpenFragmentGoodsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.dismiss();
    }
}
