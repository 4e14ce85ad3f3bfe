/*
 * Stateless helper; applyStyle replaces any touch listener the button already had.
 */
package com.taldevan.smaetrader.mobile_core.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Dims the button while it is pressed; clicks go on as before. */
    public static void applyStyle(Button button) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // CANCEL also restores full alpha, for example when a scrolling parent takes
                    // over the gesture.
                    v.setAlpha(1f);
                }
                // Returning false leaves the event to the button's own handling, so the pressed
                // state and clicks still happen.
                return false;
            }
        });
    }
}
