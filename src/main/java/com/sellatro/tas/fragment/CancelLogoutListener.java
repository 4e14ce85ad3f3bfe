/*
 * Cancel button of the exit-trade dialog; its only action is to cancel the account center's
 * logoutTimer, reached through the click listener that built the dialog.
 */
package com.sellatro.tas.fragment;

import android.content.DialogInterface;

class CancelLogoutListener implements android.content.DialogInterface.OnClickListener {
	CancelLogoutListener(AccountCenterClickListener accountcenterclicklistener) {
		parent = accountcenterclicklistener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.center.logoutTimer.cancel();
	}

	final AccountCenterClickListener parent;
}
