/*
 * Callback interface with one method, so a lambda or an anonymous class can implement it.
 */
package com.taldevan.smaetrader.mobile_core.listener;

import android.view.View;

/**
 * Told when a SwitchButton changes side; isRight is the new side.
 */
public interface OnItemChangeListener {

    void onItemChange(View view, boolean isRight);
}
