/*
 * Cancel-button handler for the date-range dialog; its body is empty, so pressing it runs no code
 * here.
 */
package com.sellatro.tas.fragment.accessGlod.date;

import android.content.DialogInterface;

class DateCancelListener implements DialogInterface.OnClickListener {
    final DatePickerHelper owner;

    DateCancelListener(DatePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
