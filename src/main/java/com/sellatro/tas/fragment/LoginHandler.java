/*
 * Handles login progress on the looper of the thread that creates it. Code 0 switches the progress
 * text to the loading-data message, if a dialog exists, and starts the login timeout. Code 1 stops
 * loading and shows a connection error prompt.
 */
package com.sellatro.tas.fragment;

import android.os.Handler;
import android.os.Message;

import com.sellatro.tas.R;
import com.sellatro.tas.view.BaseActivity;

class LoginHandler extends Handler {
	LoginHandler(LoginAccountFragment loginaccountfragment) {
		fragment = loginaccountfragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				if (fragment.progressDialog != null) {
					fragment.progressDialog.setMessage(fragment
							.getString(R.string.tas_loading_datas));
				}
				fragment.startLoginTimeout();
				break;

			case 1:
				// Connection failed
				fragment.stopLoading();
				((BaseActivity) fragment.getActivity()).showPromptDialog(
						R.string.prompt_str,
						fragment.getActivity().getString(R.string.link_err));
				break;
			default:
				return;
		}
	}

	final LoginAccountFragment fragment;
}
