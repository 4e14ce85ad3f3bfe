/*
 * Subclasses supply getItemsCount and getItemText. getItemView reuses convertView when one is
 * given and otherwise inflates the item layout, then writes the item's text into the view chosen
 * by itemTextResId.
 */
package com.taldevan.smaetrader.mobile_core.ctrl.wheel.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Rows for a WheelView: each row is the item layout with getItemText(index) in its text view.
 */
public abstract class WheelTextAdapter {

    protected final Context context;
    private final int itemLayoutRes;
    private int itemTextResId;

    /**
     * @param itemLayoutRes layout of one row
     * @param itemTextResId id of the row's TextView; 0 when the row itself is the TextView
     */
    protected WheelTextAdapter(Context context, int itemLayoutRes, int itemTextResId) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
        this.itemTextResId = itemTextResId;
    }

    /**
     * Takes effect for rows bound after the call.
     */
    public void setItemTextResource(int itemTextResId) {
        this.itemTextResId = itemTextResId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItemView(int index, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(itemLayoutRes, parent, false);
        }
        // With id 0 the row itself must be the TextView; otherwise the id is looked up inside the
        // row.
        View text = itemTextResId == 0 ? view : view.findViewById(itemTextResId);
        // If the chosen view is absent or is not a TextView, the row comes back without text and
        // nothing fails.
        if (text instanceof TextView) {
            ((TextView) text).setText(getItemText(index));
        }
        return view;
    }
}
