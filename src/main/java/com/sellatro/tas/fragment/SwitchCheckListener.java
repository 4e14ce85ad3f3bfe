/*
 * Writes each change of the switch directly into the login fragment's accountStore as the
 * guest-saved flag. The changed view itself is ignored.
 */
package com.sellatro.tas.fragment;

import android.view.View;

import com.taldevan.smaetrader.mobile_core.listener.OnItemChangeListener;

class SwitchCheckListener implements OnItemChangeListener {
    final LoginAccountFragment fragment;

    SwitchCheckListener(LoginAccountFragment loginAccountFragment) {
        fragment = loginAccountFragment;
    }

    @Override
    public void onItemChange(View v, boolean isOn) {
        fragment.accountStore.setGuestSaved(isOn);
    }
}
