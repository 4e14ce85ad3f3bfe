/*
 * Writes the date picked for the start field back as yyyy-MM-dd text.
 */
package com.sellatro.tas.fragment.accessGlod.date;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final StartDateClickListener parent;

    StartDateSetListener(StartDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        StringBuffer buffer = new StringBuffer();
        String monthText = "" + month;
        String dayText = "" + day;
        // The picker's month is zero-based, so one is added before padding. Month 0 becomes "01",
        // month 11 becomes "12", and day 5 becomes "05".
        monthText = month < 9 ? "0" + (month + 1) : "" + (month + 1);
        dayText = day < 10 ? "0" + day : dayText;
        buffer.append("").append(year).append("-").append(monthText).append("-").append(dayText);
        this.parent.startView.setText(buffer.toString());
    }
}
