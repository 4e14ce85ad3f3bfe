/*
 * Dismisses the popup when a touch is released above the top edge of its inner pop_layout view,
 * treating that area as outside the menu.
 */
package com.sellatro.tas.fragment.choices.popup;

import android.view.MotionEvent;
import android.view.View;

import com.sellatro.tas.R;

class TouchDismissListener implements View.OnTouchListener {

    final ChoicesPopup popup;

    TouchDismissListener(ChoicesPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int height = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        // Returning true consumes every touch on the content view, so down and move events go no
        // further.
        return true;
    }
}
