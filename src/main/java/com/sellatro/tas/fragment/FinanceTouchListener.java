/*
 * Sends every touch on the view to the finance fragment's gestureDetector; its result decides
 * whether the touch is consumed or passed on.
 */
package com.sellatro.tas.fragment;

import android.view.MotionEvent;
import android.view.View;

class FinanceTouchListener implements View.OnTouchListener {

	FinanceTouchListener(FinanceFragment financefragment) {
		fragment = financefragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		return fragment.gestureDetector.onTouchEvent(motionevent);
	}

	final FinanceFragment fragment;
}
