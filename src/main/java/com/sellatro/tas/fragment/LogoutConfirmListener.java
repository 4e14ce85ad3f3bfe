/*
 * OK button of the exit-trade dialog. It shows logout progress, restarts the account center's
 * logoutTimer by cancelling before starting it, and sends a logout packet built by LogoutRequest.
 */
package com.sellatro.tas.fragment;

import android.content.DialogInterface;

import com.sellatro.tas.R;
import com.sellatro.tas.trade.order.LogoutRequest;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
	LogoutConfirmListener(AccountCenterClickListener accountcenterclicklistener) {
		parent = accountcenterclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.center.showProgress(parent.center.getActivity().getString(R.string.tas_logouting));
		parent.center.logoutTimer.cancel();
		parent.center.logoutTimer.start();
		LogoutRequest request = new LogoutRequest();
		request.send(request.createPacket());
	}

	final AccountCenterClickListener parent;

}
