/*
 * A plain view click that dismisses the goods picker, so its listener is never called with a
 * goods.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

/**
 * Closes the goods picker.
 */
class GoodsDialogClickListener implements View.OnClickListener {
    final OpenFragmentGoodsDialog dialog;

    GoodsDialogClickListener(OpenFragmentGoodsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
