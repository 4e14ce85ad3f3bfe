/*
 * Keeps exactly one selected button in the open screen's currentButton. The old one is cleared and
 * the tapped one selected. The pager goes to page 1 for the limit button and to page 0 for any
 * other view.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

import com.sellatro.tas.R;

/**
 * The market/limit buttons of the open screen: show their panel and mark the button selected.
 */
class OpenTabClickListener implements View.OnClickListener {
    final OpenFragment fragment;

    OpenTabClickListener(OpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentButton != null) {
            fragment.currentButton.setSelected(false);
        }
        v.setSelected(true);
        fragment.currentButton = v;
        fragment.pager.setCurrentItem(v.getId() == R.id.tas_limit_open ? 1 : 0);
    }
}
