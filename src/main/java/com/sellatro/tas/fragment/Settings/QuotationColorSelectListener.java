/*
 * Writes the chosen spinner row into the ParamSettings fragment's settingsData as soon as a row is
 * selected.
 */
package com.sellatro.tas.fragment.Settings;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen quote colour; the row is the stored value.
 */
class QuotationColorSelectListener implements AdapterView.OnItemSelectedListener
{
    final ParamSettings fragment;

    QuotationColorSelectListener(ParamSettings fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Row 0 stores 0 and row 1 stores 1, so the spinner's entry order has to match the stored
        // colour values.
        fragment.settingsData.setQuotationColor(position);
    }

    /**
     * Nothing is written when the selection clears, so the last stored value stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
