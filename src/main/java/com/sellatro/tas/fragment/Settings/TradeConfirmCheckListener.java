/*
 * Copies the checkbox state into the settingsData of the owning ParamSettings fragment on every
 * change of the box.
 */
package com.sellatro.tas.fragment.Settings;

import android.widget.CompoundButton;

/**
 * Stores whether an order is confirmed before it is sent.
 */
class TradeConfirmCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ParamSettings fragment;

    TradeConfirmCheckListener(ParamSettings fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        fragment.settingsData.setTradeConfirm(isChecked);
    }
}
