/*
 * Turns a tab number into a button id by finding the zone in the activity's layout and taking its
 * child at the tab's index.
 */
package com.sellatro.tas.trade.control;

import android.view.ViewGroup;

import com.sellatro.tas.view.MainFragmentActivity;

/**
 * Maps the main screen's tab numbers to the buttons of a button zone.
 */
public class TabHelper {
    private final MainFragmentActivity activity;

    public TabHelper(MainFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The pages and the tabs share their numbers.
     */
    public int pageToTab(int zoneId, int page) {
        return page;
    }

    /**
     * The id of the zone's button for the tab.
     */
    public int tabToView(int zoneId, int tab) {
        // Tab 0 maps to the zone's first child, so the zone must be a ViewGroup with more than tab
        // children.
        return ((ViewGroup) activity.findViewById(zoneId)).getChildAt(tab).getId();
    }
}
