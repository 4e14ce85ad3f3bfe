/*
 * Each tap opens a new fund summary page through the main activity, with the tag "other" and 1,
 * the same arguments the stop-loss page is shown with.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

import com.sellatro.tas.view.MainFragmentActivity;

/**
 * The trade screen's fund button: shows the fund summary over it.
 */
class CostClickListener implements View.OnClickListener {
    final TradeFragment fragment;

    CostClickListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The host activity must be a MainFragmentActivity, or this cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((MainFragmentActivity) fragment.getActivity()).showFragment(new AccountCostFragment(), "other", 1);
    }
}
