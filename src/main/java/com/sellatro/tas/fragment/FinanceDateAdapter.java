/*
 * Feeds the seven-cell week strip from the fragment's days array and getDay. Each cell shows the
 * weekday name for its position and the day of the month, and only the cell at selectedPosition
 * gets the highlight colour.
 */
package com.sellatro.tas.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;

import java.util.Calendar;

/**
 * The week strip of the finance calendar: weekday and day of month; the chosen day is marked.
 */
class FinanceDateAdapter extends BaseAdapter {
    final FinanceFragment fragment;
    /**
     * -1 marks no cell, which is the case when the chosen date is outside the shown week.
     */
    private int selectedPosition = -1;

    FinanceDateAdapter(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    int getYear(int position) {
        return fragment.getDay(position).get(Calendar.YEAR);
    }

    /** 1 to 12. */
    int getMonth(int position) {
        // Calendar.MONTH starts at 0, so January gives 0 + 1 = 1.
        return fragment.getDay(position).get(Calendar.MONTH) + 1;
    }

    @Override
    public int getCount() {
        return fragment.days.length;
    }

    @Override
    public Object getItem(int position) {
        // The day of the month is boxed as the item.
        return Integer.valueOf(fragment.days[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled views are reused only when they are TextViews.
        TextView text = view instanceof TextView ? (TextView) view : new TextView(fragment.getActivity());
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 8, 0, 8);
        // Weekday names are indexed by column, and the strip starts on Monday, so finance_weekdays
        // must begin with Monday.
        text.setText(fragment.getResources().getStringArray(R.array.finance_weekdays)[position] + "\n"
                + fragment.days[position]);
        // Every cell is given a background, so a recycled cell does not keep the old highlight.
        text.setBackgroundColor(fragment.getResources().getColor(
                position == selectedPosition ? R.color.weibo_orange : android.R.color.transparent));
        return text;
    }
}
