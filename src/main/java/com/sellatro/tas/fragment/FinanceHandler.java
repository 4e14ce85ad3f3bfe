/*
 * Runs finance-screen updates on the looper given at construction, so code posted here runs on
 * that looper's thread. Codes 1 and 2 rebuild the date or type list, then redraw the list and the
 * time. Code 3 shows loading progress, code 4 reports a timeout, and other codes do nothing.
 */
package com.sellatro.tas.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sellatro.tas.R;

class FinanceHandler extends Handler {
	FinanceHandler(FinanceFragment financefragment, Looper looper) {
		super(looper);
		fragment = financefragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			default:
				break;
			case 4:
				fragment.onTimeout();
				break;
			case 2:
				fragment.updateTypeList();
				fragment.updateListView();
				fragment.updateTime();
				break;
			case 1:
				fragment.updateDateList();
				fragment.updateListView();
				fragment.updateTime();
				break;
			case 3:
				fragment.showProgress(fragment.getString(R.string.tas_datas_loading));
				break;
		}
		super.handleMessage(message);
	}

	final FinanceFragment fragment;
}
