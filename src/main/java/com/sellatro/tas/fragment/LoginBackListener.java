/*
 * Login screen back button; it hands the press to the host activity's handleBack, so that activity
 * must be a MainFragmentActivity.
 */
package com.sellatro.tas.fragment;

import android.view.View;

import com.sellatro.tas.view.MainFragmentActivity;

class LoginBackListener implements View.OnClickListener {
	LoginBackListener(LoginAccountFragment loginaccountfragment) {
		fragment = loginaccountfragment;
	}

	@Override
	public void onClick(View view) {
		((MainFragmentActivity) fragment.getActivity()).handleBack();
	}

	final LoginAccountFragment fragment;
}
