/*
 * Receives a chosen date range and writes the start and end strings into the fragment's two date
 * views, doing nothing unless both views exist.
 */
package com.sellatro.tas.fragment.accessGlod;

import com.sellatro.tas.fragment.accessGlod.callback.DateRangeListener;

class CheckAccessCallback implements DateRangeListener {
    CheckAccessCallback(CheckAccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSelected(String dateStart, String dateEnd) {
        if (fragment.startDateView != null && fragment.endDateView != null) {
            fragment.startDateView.setText(dateStart);
            fragment.endDateView.setText(dateEnd);
        }
    }

    final CheckAccessFragment fragment;
}
