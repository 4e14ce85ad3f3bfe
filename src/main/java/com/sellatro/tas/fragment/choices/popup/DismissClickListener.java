/*
 * Dismisses the given popup on any click; the popup's cancel button uses it.
 */
package com.sellatro.tas.fragment.choices.popup;

import android.view.View;

/**
 * 取消事件
 */
class DismissClickListener implements View.OnClickListener {
    final ChoicesPopup popup;

    DismissClickListener(ChoicesPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();

    }
}
