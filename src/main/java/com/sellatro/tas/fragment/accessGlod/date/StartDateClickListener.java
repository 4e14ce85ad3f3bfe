/*
 * Opens a date picker for the range's start field. It always starts at today's date, not the date
 * already in the field, and StartDateSetListener writes the chosen date back.
 */
package com.sellatro.tas.fragment.accessGlod.date;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

class StartDateClickListener implements View.OnClickListener {
    final DatePickerHelper owner;
    final Context context;
    final TextView startView;

    StartDateClickListener(DatePickerHelper owner, Context context, TextView startView) {
        this.owner = owner;
        this.context = context;
        this.startView = startView;
    }

    @Override
    public void onClick(View view) {
        this.owner.loadToday();
        new DatePickerDialog(this.context, new StartDateSetListener(this), this.owner.year, this.owner.month, this.owner.day).show();
    }
}
