/*
 * Shows the bank picked in the selector popup in the fragment's sign-bank text, which
 * getSelectedBankId later looks up in bankList.
 */
package com.sellatro.tas.fragment.sign.changeBankAccount;

import com.sellatro.tas.fragment.widget.BankSelectCallback;

/**
 * 银行列表选择回调事件
 */
class BankSelectListener implements BankSelectCallback {
	final ChangeBankAccountFragment fragment;

	BankSelectListener(ChangeBankAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onBankSelected(String bankName) {
		fragment.signBankText.setText(bankName);
	}
}
