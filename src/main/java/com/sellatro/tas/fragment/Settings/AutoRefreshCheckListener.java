/*
 * Copies the checkbox state into the settingsData of the owning ParamSettings fragment on every
 * change of the box.
 */
package com.sellatro.tas.fragment.Settings;

import android.widget.CompoundButton;

/**
 * Stores whether the trade screens refresh by themselves.
 */
class AutoRefreshCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final ParamSettings fragment;

    AutoRefreshCheckListener(ParamSettings fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        fragment.settingsData.setAutoRefresh(isChecked);
    }
}
