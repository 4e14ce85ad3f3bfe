/*
 * Hands the click to MenuFragment's static showExitDialog, passing the menu fragment's current
 * activity, which is null if the fragment is detached.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

/**
 * The home page's exit button: asks whether to log out and leave.
 */
class UnloadClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    UnloadClickListener(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View view) {
        MenuFragment.showExitDialog(menuFragment.getActivity());
    }
}
