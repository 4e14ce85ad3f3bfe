/*
 * Delivers bank-list updates to the change-account fragment on the main thread. Message code 1
 * reloads the fragment's selector names from its bankList and then closes the shared loading
 * dialog.
 */
package com.sellatro.tas.fragment.sign.changeBankAccount;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellatro.tas.fragment.sign.helper.SignDialogHelper;

class BankChangeHandler extends Handler {
	final ChangeBankAccountFragment fragment;

	BankChangeHandler(ChangeBankAccountFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.loadBankNames(fragment.bankList);
			SignDialogHelper.getInstance().dismissLoading();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
