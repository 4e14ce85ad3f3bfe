/*
 * When the fragment's progress dialog is still showing, this timer task dismisses it and sends an
 * empty Message to the fragment's handler; otherwise it does nothing.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.os.Message;

import java.util.TimerTask;

class InGlodDismissTask extends TimerTask {
	InGlodDismissTask(InGlodFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if ((fragment.progressDialog != null)&& (fragment.progressDialog.isShowing())) {
			fragment.progressDialog.dismiss();
			Message msg = new Message();
			fragment.handler.sendMessage(msg);
		}
	}

	final InGlodFragment fragment;

}
