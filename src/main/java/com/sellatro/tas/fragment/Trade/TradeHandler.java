/*
 * Swaps the trade screen's placeholder pages in slots 1 to 4 for the real pages. It then has the
 * fragment build the open page, reselect the current page and close the wait dialog.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellatro.tas.view.BaseActivity;

/**
 * Installs the trade screen's pages in place of the placeholders: open page, positions,
 * entrusts, deals and the close page.
 */
class TradeHandler extends Handler {
    final TradeFragment fragment;

    TradeHandler(TradeFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A detached fragment, or one that is already loaded, ignores the message, so repeated
        // messages never replace the pages twice.
        if (fragment.getActivity() == null || fragment.isLoaded) {
            return;
        }
        TradePagerAdapter adapter = (TradePagerAdapter) fragment.viewPager.getAdapter();
        fragment.fragments.set(1, new PositionFragment(fragment));
        // Each update follows its own set because updateFragments compares only the slot it is
        // given. With notify false, the pager is left untouched at this point.
        adapter.updateFragments(fragment.fragments, false, 1);
        fragment.fragments.set(2, new UndoFragment(fragment));
        adapter.updateFragments(fragment.fragments, false, 2);
        fragment.fragments.set(3, new DealFragment());
        adapter.updateFragments(fragment.fragments, false, 3);
        fragment.fragments.set(4, new ClosedFragment(fragment));
        adapter.updateFragments(fragment.fragments, false, 4);
        // The open page goes in last; its update tells the pager about all five.
        fragment.openOrder(0, null);
        fragment.selectPage(fragment.viewPager.getCurrentItem());
        fragment.isLoaded = true;
        ((BaseActivity) fragment.getActivity()).hideWaitDialog();
    }
}
