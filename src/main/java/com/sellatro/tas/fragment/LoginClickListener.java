/*
 * Handles three login screen clicks. Each clear button empties its field and hides itself. The
 * guest button marks a login as pending, sets connection state 1 and shows a TradeFragment tagged
 * "trade"; other ids fall through with no effect.
 */
package com.sellatro.tas.fragment;

import android.view.View;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.TradeFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;

class LoginClickListener implements View.OnClickListener {
	LoginClickListener(LoginAccountFragment loginaccountfragment) {
		fragment = loginaccountfragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guest_delete_account: {
			fragment.nameEdit.setText("");
			fragment.deleteAccountButton.setVisibility(View.INVISIBLE);
			break;
		}

		case R.id.guest_delete_password: {
			fragment.passwordEdit.setText("");
			fragment.deletePasswordButton.setVisibility(View.INVISIBLE);
			break;
		}

		case R.id.guestLand: {
			fragment.loginPending = 1;
			GlobalApplication.getInstance().setConnectionState(1);
			((MainFragmentActivity) fragment.getActivity()).showFragment(new TradeFragment(),
					"trade",
					0);
			break;
		}
		}
	}

	final LoginAccountFragment fragment;
}
