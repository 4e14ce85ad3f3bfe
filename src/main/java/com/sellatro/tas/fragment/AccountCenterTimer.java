/*
 * Countdown whose ticks are ignored; when it runs out it hides the account center's progress
 * before calling its onTimeout.
 */
package com.sellatro.tas.fragment;

import android.os.CountDownTimer;

class AccountCenterTimer extends CountDownTimer {

	AccountCenterTimer(AccountCenter accountcenter, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		center = accountcenter;
	}

	@Override
	public void onFinish() {
		center.dismissProgress();
		center.onTimeout();
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	final AccountCenter center;
}
