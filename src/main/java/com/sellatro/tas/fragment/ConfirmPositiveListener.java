/*
 * Positive-button counterpart that forwards the press to the confirm dialog fragment's listener as
 * onConfirm, which must be non-null when clicked.
 */
package com.sellatro.tas.fragment;

import android.content.DialogInterface;

class ConfirmPositiveListener implements android.content.DialogInterface.OnClickListener {
	ConfirmPositiveListener(ConfirmDialogFragment confirmdialogfragment) {
		fragment = confirmdialogfragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.listener.onConfirm();
	}

	final ConfirmDialogFragment fragment;
}
