package com.sellatro.tas.fragment.accessGlod;

import com.sellatro.tas.fragment.accessGlod.callback.DateRangeListener;

class CheckAccessCallback implements DateRangeListener {
    CheckAccessCallback(CheckAccessFragment fragment) {
        a = fragment;
    }

    @Override
    public void onRangeSelected(String dateStart, String dateEnd) {
        if (a.startDateView != null && a.endDateView != null) {
            a.startDateView.setText(dateStart);
            a.endDateView.setText(dateEnd);
        }
    }

    final CheckAccessFragment a;
}
