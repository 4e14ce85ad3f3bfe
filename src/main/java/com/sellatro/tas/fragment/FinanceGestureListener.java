/*
 * Turns a mostly horizontal fling into a one-week step on FinanceFragment by calling its moveWeek
 * with -1 or 1.
 */
package com.sellatro.tas.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A sideways fling on the week strip shows the previous (right) or next (left) week.
 */
class FinanceGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FinanceFragment fragment;

    FinanceGestureListener(FinanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // The fling is ignored unless the finger moved at least 80 pixels sideways and the
        // horizontal speed outweighs the vertical one; returning false leaves the event to other
        // handlers.
        if (start == null || Math.abs(end.getX() - start.getX()) < 80
                || Math.abs(velocityX) < Math.abs(velocityY)) {
            return false;
        }
        fragment.moveWeek(velocityX > 0 ? -1 : 1);
        return true;
    }
}
