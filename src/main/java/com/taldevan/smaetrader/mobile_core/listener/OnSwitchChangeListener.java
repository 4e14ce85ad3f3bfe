package com.taldevan.smaetrader.mobile_core.listener;

import android.view.View;

/**
 * Told when a SwitchButton is switched; isOn is true for the right (checked) side.
 */
public interface OnSwitchChangeListener {

    void onSwitchChanged(View view, boolean isOn);
}
