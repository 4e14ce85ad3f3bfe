/*
 * Validates the date-range dialog when OK is pressed and, if the range is acceptable, hands the
 * start and end text to the callback. The checks run in order: both fields are non-empty, the
 * start is not after the end, and the dates are at most 30 days apart. The first check that fails
 * shows its toast through the toast field shared on the DatePickerHelper and stops.
 */
package com.sellatro.tas.fragment.accessGlod.date;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.accessGlod.callback.DateRangeListener;

import java.text.ParseException;
import java.util.Date;

class DateConfirmListener implements DialogInterface.OnClickListener {
    final DatePickerHelper owner;
    final TextView startView;
    final TextView endView;
    final Context context;
    final DateRangeListener callback;

    DateConfirmListener(DatePickerHelper owner, TextView startView, TextView endView, Context context, DateRangeListener callback) {
        this.owner = owner;
        this.startView = startView;
        this.endView = endView;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any previous toast is cancelled and rebuilt so repeated taps replace it instead of
        // queueing.
        if ("".equals(this.startView.getText().toString().trim()) || "".equals(this.endView.getText().toString().trim())) {
            if (this.owner.toast != null) {
                this.owner.toast.cancel();
                this.owner.toast = null;
            }
            if (this.owner.toast == null) {
                this.owner.toast = Toast.makeText(this.context, R.string.input_date, Toast.LENGTH_SHORT);
            }
            this.owner.toast.show();
            return;
        }
        try {
            // Both fields use the helper's yyyy-MM-dd format. A parse failure lands in the catch
            // below, is only logged, and falls through to the 30-day check. That check returns
            // false for unparsable text, so the month-limit toast is shown instead.
            Date from = this.owner.dateFormat.parse(this.startView.getText().toString().trim());
            Date to = this.owner.dateFormat.parse(this.endView.getText().toString().trim());
            // Equal dates pass; only a start strictly later than the end is refused.
            if (from.getTime() > to.getTime()) {
                if (this.owner.toast != null) {
                    this.owner.toast.cancel();
                    this.owner.toast = null;
                }
                if (this.owner.toast == null) {
                    this.owner.toast = Toast.makeText(this.context, R.string.input_date, Toast.LENGTH_SHORT);
                }
                this.owner.toast.show();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!this.owner.isWithinThirtyDays(this.startView.getText().toString().trim(), this.endView.getText().toString().trim())) {
            if (this.owner.toast != null) {
                this.owner.toast.cancel();
                this.owner.toast = null;
            }
            if (this.owner.toast == null) {
                this.owner.toast = Toast.makeText(this.context, R.string.tas_reducetimem_month, Toast.LENGTH_SHORT);
            }
            this.owner.toast.show();
            return;
        }
        if (this.callback != null) {
            // The callback gets the untrimmed field text, while every check above used the trimmed
            // text; with a null callback a valid range is not reported.
            this.callback.onRangeSelected(this.startView.getText().toString(), this.endView.getText().toString());
        }
    }
}
