/*
 * All paging comes from MenuPagerAdapter over the given views, and the open screen is only held
 * here. Page order follows the list passed in, and the limit button selects index 1, so market
 * must come first.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

import com.sellatro.tas.view.pageradapter.MenuPagerAdapter;

import java.util.ArrayList;

/**
 * The open screen's two panels (market, limit) as pager pages.
 */
class OpenPagerAdapter extends MenuPagerAdapter {
    final OpenFragment fragment;

    OpenPagerAdapter(OpenFragment fragment, ArrayList<View> pages) {
        super(pages);
        this.fragment = fragment;
    }
}
