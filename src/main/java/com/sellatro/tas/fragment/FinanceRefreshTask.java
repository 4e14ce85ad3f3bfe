/*
 * Timer task that updates the finance fragment's time display on the Timer's own thread each time
 * it fires.
 */
package com.sellatro.tas.fragment;

import java.util.TimerTask;

class FinanceRefreshTask extends TimerTask {
	FinanceRefreshTask(FinanceFragment financefragment) {
		fragment = financefragment;
	}

	@Override
	public void run() {
		fragment.updateTime();
	}

	final FinanceFragment fragment;
}
