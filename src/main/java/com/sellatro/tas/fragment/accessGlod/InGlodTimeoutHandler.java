/*
 * Reacts to any message, whatever its content, by showing the timeout tip over the fragment's
 * activity and clearing the fragment's inputs.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.os.Handler;
import android.os.Message;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.accessGlod.helper.DialogHelper;
import com.sellatro.tas.global.GlobalApplication;

class InGlodTimeoutHandler extends Handler {
	/**
	 * The no-argument Handler constructor ties this handler to the Looper of the thread that
	 * builds it.
	 */
	InGlodTimeoutHandler(InGlodFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogHelper.getInstance().showTips(fragment.getActivity(),GlobalApplication.getInstance().getString(R.string.tas_time_out));
		fragment.clearInputs();
	}


	final InGlodFragment fragment;
}
