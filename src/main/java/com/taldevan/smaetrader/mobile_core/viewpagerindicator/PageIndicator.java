/*
 * Implementations bind to a pager once one exists and follow its current page.
 */
package com.taldevan.smaetrader.mobile_core.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {

    void setViewPager(ViewPager viewPager);
}
