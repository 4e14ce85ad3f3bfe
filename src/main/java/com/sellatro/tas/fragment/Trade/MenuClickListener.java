/*
 * Each tap creates a new MoreFragment and shows it through the main activity with the tag "trade"
 * and 0, the same arguments the more page's settings rows use.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

import com.sellatro.tas.view.MainFragmentActivity;

/**
 * The home page's bottom item ("more"): opens the more page.
 */
class MenuClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    MenuClickListener(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View view) {
        ((MainFragmentActivity) menuFragment.getActivity()).showFragment(new MoreFragment(), "trade", 0);
    }
}
