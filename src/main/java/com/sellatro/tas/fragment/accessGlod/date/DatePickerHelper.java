/*
 * Builds and shows a two-field date-range dialog. Tapping the start or end text opens a platform
 * date picker, and the OK button validates the range before calling a DateRangeListener. The
 * package-private fields are state shared with the listeners. The click listeners call loadToday
 * and then read year, month and day to seed the picker, and the confirm listener reuses dateFormat
 * and the single toast.
 */
package com.sellatro.tas.fragment.accessGlod.date;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.accessGlod.callback.DateRangeListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerHelper {
    /**
     * A date filled in by loadToday. month is zero-based as Calendar returns it, which is what
     * DatePickerDialog expects.
     */
    int year;
    int month;
    int day;
    Toast toast;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private AlertDialog dialog;

    final boolean isWithinThirtyDays(String fromDate, String toDate) {
        boolean flag = false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long diff = format.parse(toDate).getTime() - format.parse(fromDate).getTime();
            // Integer division truncates to whole days, so dates 30 days apart pass and 31 days
            // apart fail. A negative difference, with the end before the start, also passes.
            if (diff / 86400000L <= 30L) {
                flag = true;
            }
        } catch (Exception e) {
            // 日期无法解析时视为不在范围内。
        }
        return flag;
    }

    final void loadToday() {
        Date today = new Date();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(today);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void showRangeDialog(Context context, DateRangeListener listener, String fromDate, String toDate) {
        View formView = LayoutInflater.from(context).inflate(R.layout.date_dialog_forms, null);
        TextView fromText = (TextView) formView.findViewById(R.id.w_data_start);
        fromText.setText(fromDate);
        fromText.setOnClickListener(new StartDateClickListener(this, context, fromText));
        TextView toText = (TextView) formView.findViewById(R.id.w_data_to);
        toText.setText(toDate);
        toText.setOnClickListener(new EndDateClickListener(this, context, toText));
        // Only the latest dialog is kept in the field, and that is the one isDialogShowing checks.
        this.dialog = new AlertDialog.Builder(context).setPositiveButton(R.string.OK, new DateConfirmListener(this, fromText, toText, context, listener)).setNegativeButton(R.string.cancel, new DateCancelListener(this)).create();
        this.dialog.setView(formView);
        this.dialog.show();
    }

    public boolean isDialogShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }
}
