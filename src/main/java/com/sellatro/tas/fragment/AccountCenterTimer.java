package com.sellatro.tas.fragment;

import android.os.CountDownTimer;

/**
 * Logout timeout: when it runs out, hide the progress and report the timeout.
 */
class AccountCenterTimer extends CountDownTimer {

	AccountCenterTimer(AccountCenter accountcenter, long l, long l1) {
		super(l, l1);
		center = accountcenter;
	}

	@Override
	public void onFinish() {
		center.dismissProgress();
		center.onTimeout();
	}

	@Override
	public void onTick(long l) {
	}

	final AccountCenter center;
}
