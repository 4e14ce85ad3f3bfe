/*
 * Cancel button of the guest-login prompt built in LoginButtonListener; it dismisses the dialog
 * that listener stored in the login fragment's alertDialog field.
 */
package com.sellatro.tas.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	

	DialogDismissListener(LoginButtonListener loginbuttonlistener) {
		parent = loginbuttonlistener;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.fragment.alertDialog.dismiss();
	}


	final LoginButtonListener parent;
	
	
	

}
