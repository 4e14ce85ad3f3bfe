/*
 * Reacts to a bank choice on the in-gold screen. It shows the chosen name and refreshes the bank
 * hint, then finds the matching sign entry in the fragment's list and asks the fragment for that
 * entry's bank key by its index.
 */
package com.sellatro.tas.fragment.accessGlod;

import com.sellatro.tas.fragment.widget.BankSelectCallback;

class InGlodAccountListener implements BankSelectCallback {
    final InGlodFragment fragment;

    InGlodAccountListener(InGlodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBankSelected(String selected) {
        fragment.signBankText.setText(selected);
        fragment.refreshBankHint();
        if (fragment.signQueryList == null) return;

        // The first entry whose bank name equals the choice wins. With no match, nothing is
        // selected.
        for (int index = 0; index < fragment.signQueryList.size(); index++) {
            String bankName = fragment.signQueryList.get(index).getCusBankName();
            if (!selected.equals(bankName)) continue;

            fragment.requestBankKey(index);
            return;
        }
    }
}
