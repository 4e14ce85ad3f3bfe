/*
 * Writes the chosen spinner row into the ParamSettings fragment's settingsData as soon as a row is
 * selected.
 */
package com.sellatro.tas.fragment.Settings;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen entrust list; rows 0, 1, 2 are stored as 0, 1, 3.
 */
class EntrustSelectListener implements AdapterView.OnItemSelectedListener
{
    final ParamSettings fragment;

    EntrustSelectListener(ParamSettings fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Example: row 2 stores 3, rows 0 and 1 pass through unchanged, and any row above 2 would
        // also be stored as is.
        fragment.settingsData.setEntrustList(position == 2 ? 3 : position);
    }

    /**
     * Nothing is written when the selection clears, so the last stored value stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
