/*
 * Only the final selection matters here: scroll offsets and scroll state are ignored.
 * onPageSelected passes the new position to the trade screen's selectPage, whether the change came
 * from a swipe or from setCurrentItem.
 */
package com.sellatro.tas.fragment.Trade;

import android.support.v4.view.ViewPager;

/**
 * Tells the trade screen which tab is now selected.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TradeFragment fragment;

    PageChangeListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
