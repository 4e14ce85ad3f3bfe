package com.sellatro.tas.fragment.accessGlod;

import com.message.tas.glodAccess.data.BankCustomerSignQueryData;
import com.sellatro.tas.fragment.widget.BankSelectCallback;

/**
 * Keeps the bank label and sign entry in step. The selected sign index is set before the bank key is requested.
 */
class OutGlodAccountListener implements BankSelectCallback {
    final OutGlodFragment fragment;

    OutGlodAccountListener(OutGlodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBankSelected(String selected) {
        fragment.signBankText.setText(selected);
        // With no sign list loaded, only the label changes.
        if (fragment.bankSigns == null) return;

        // The first entry whose bank name equals the choice wins. With no match, nothing is
        // selected.
        for (int index = 0; index < fragment.bankSigns.size(); index++) {
            String bankName = ((BankCustomerSignQueryData) fragment.bankSigns.get(index)).getCusBankName();
            if (!selected.equals(bankName)) continue;

            fragment.setSelectedSignIndex(index);
            fragment.requestBankKey(index);
            return;
        }
    }
}
