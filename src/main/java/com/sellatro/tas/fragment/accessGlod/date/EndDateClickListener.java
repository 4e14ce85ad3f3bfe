/*
 * Opens a date picker for the range's end field. It always starts at today's date, not the date
 * already in the field, and EndDateSetListener writes the chosen date back.
 */
package com.sellatro.tas.fragment.accessGlod.date;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

class EndDateClickListener implements View.OnClickListener {
    final DatePickerHelper owner;
    final Context context;
    final TextView endView;

    EndDateClickListener(DatePickerHelper owner, Context context, TextView endView) {
        this.owner = owner;
        this.context = context;
        this.endView = endView;
    }

    @Override
    public void onClick(View view) {
        this.owner.loadToday();
        new DatePickerDialog(this.context, new EndDateSetListener(this), this.owner.year, this.owner.month, this.owner.day).show();
    }
}
