package com.sellatro.tas.fragment.accessGlod;

import com.sellatro.tas.fragment.accessGlod.callback.DateRangeListener;

class CheckAccessCallback implements DateRangeListener {
    CheckAccessCallback(CheckAccessFragment fragment) {
        a = fragment;
    }

    @Override
    public void onRangeSelected(String dateStart, String dateEnd) {
        if (a.startDateText != null && a.endDateText != null) {
            a.startDateText.setText(dateStart);
            a.endDateText.setText(dateEnd);
        }
    }

    final CheckAccessFragment a;
}
