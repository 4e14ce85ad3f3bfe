/*
 * Does nothing until the trade screen reports isLoaded. After that, if tab 0 holds anything other
 * than an OpenFragment, it asks the screen to open an order there with null data, then switches
 * the pager to tab 0.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

/**
 * The trade screen's open button: brings up the open page (tab 0).
 */
class OpenClickListener implements View.OnClickListener {
    final TradeFragment fragment;

    OpenClickListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isLoaded) {
            return;
        }
        if (!(fragment.fragments.get(0) instanceof OpenFragment)) {
            fragment.openOrder(0, null);
        }
        fragment.viewPager.setCurrentItem(0);
    }
}
