/*
 * Dialog negative-button callback that forwards the press to the confirm dialog fragment's
 * listener as onCancel; that listener must be set first.
 */
package com.sellatro.tas.fragment;

import android.content.DialogInterface;

class ConfirmNegativeListener implements android.content.DialogInterface.OnClickListener {
	ConfirmNegativeListener(ConfirmDialogFragment confirmdialogfragment) {
		fragment = confirmdialogfragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.listener.onCancel();
	}

	final ConfirmDialogFragment fragment;
}
