package com.sellatro.tas.fragment.Trade;

import android.view.View;

/**
 * The home page's spare click listener; no view of the page is bound to it.
 */
class MenuClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    MenuClickListener(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
