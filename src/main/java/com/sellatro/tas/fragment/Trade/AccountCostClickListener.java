/*
 * Closes the screen of the AccountCostFragment it holds when clicked, by popping the top entry off
 * its activity's support fragment back stack.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

class AccountCostClickListener implements View.OnClickListener {
    final AccountCostFragment costFragment;

    AccountCostClickListener(AccountCostFragment fragment) {
        costFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        costFragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
