/*
 * Keeps a single bank selected: when a row's radio button becomes checked, its position is stored
 * on the fragment, reported to onBankSelected, and every row is redrawn. Unchecking does nothing.
 */
package com.sellatro.tas.fragment.sign.signApply;

import android.widget.CompoundButton;

class RadioCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final int position;
    final SignApplyAdapter adapter;

    RadioCheckedListener(SignApplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            adapter.fragment.selectedPosition = position;
            adapter.fragment.onBankSelected(position);
            adapter.notifyDataSetChanged();
        }
    }
}
