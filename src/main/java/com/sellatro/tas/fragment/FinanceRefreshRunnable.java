/*
 * Runnable wrapper that has the finance fragment reload its data on whatever thread runs it.
 */
package com.sellatro.tas.fragment;

class FinanceRefreshRunnable implements Runnable {
	 FinanceRefreshRunnable(FinanceFragment financefragment) {
		fragment = financefragment;
	}

	@Override
	public void run() {
		fragment.reloadData();
	}

	final FinanceFragment fragment;
}
