/*
 * Handles the account center's two buttons. Back hands control to the host activity. Exit asks for
 * confirmation in a dialog whose OK and Cancel listeners reach the fragment, its progress display
 * and its logout timer through this listener's center field.
 */
package com.sellatro.tas.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.sellatro.tas.R;
import com.sellatro.tas.view.MainFragmentActivity;

class AccountCenterClickListener implements View.OnClickListener {
	AccountCenterClickListener(AccountCenter accountcenter) {
		center = accountcenter;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tas_back_settings:
				((MainFragmentActivity)center.getActivity()).handleBack();
				break;
			case R.id.tas_exit_trade:
				(new AlertDialog.Builder(center.getActivity())).setTitle(R.string.tas_tips).setMessage(R.string.tas_exitting)
						.setPositiveButton(R.string.OK, new LogoutConfirmListener(this))
						.setNegativeButton(R.string.cancel, new CancelLogoutListener(this)).create().show();
				break;
			default:
				break;
		}
	}

	final AccountCenter center;
}
