/*
 * Switch listener that copies the fragment's sale quote text into OpenControl's price field when
 * the right side is chosen, and the buy quote text otherwise.
 */
package com.sellatro.tas.trade.control;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.listener.OnItemChangeListener;

class OpenSwitchListener implements OnItemChangeListener {
    final OpenControl owner;

    OpenSwitchListener(OpenControl openControl) {
        owner = openControl;
    }

    @Override
    public void onItemChange(View view, boolean isRight) {
        if (isRight) {
            owner.priceText.setText(owner.fragment.saleValueText.getText().toString());
        } else {
            owner.priceText.setText(owner.fragment.buyValueText.getText().toString());
        }
    }
}
