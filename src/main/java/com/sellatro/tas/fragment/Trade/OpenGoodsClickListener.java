/*
 * Each tap builds a new picker and shows it with the tag "goods". The listener must be set before
 * the picker is shown, because GoodsChildClickListener reads it when a goods is tapped and skips
 * the call when it is null.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

/**
 * The goods text of the open screen: opens the goods picker, whose choice goes to the screen's
 * order controller.
 */
class OpenGoodsClickListener implements View.OnClickListener {
    final OpenFragment fragment;

    OpenGoodsClickListener(OpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OpenFragmentGoodsDialog dialog = new OpenFragmentGoodsDialog(fragment);
        dialog.setListener(fragment.getOrderManager());
        dialog.show(fragment.getFragmentManager(), "goods");
    }
}
