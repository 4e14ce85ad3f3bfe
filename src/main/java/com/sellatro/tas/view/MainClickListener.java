/*
 * Routes taps on the main screen's bottom bar and status strip to MainFragmentActivity. Every
 * handled tap first clears the shown fragments and then asks the activity for the new screen, so
 * screens replace each other rather than stack. Only the home and trade cases move the tab
 * indicator here, to positions 0 and 3.
 */
package com.sellatro.tas.view;

import android.view.View;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.AccountCenter;
import com.sellatro.tas.global.GlobalApplication;

/**
 * The bottom bar: home, market, choices, trade and information; and the status strip (account,
 * risk and profit) above the screens, which opens the account centre while trade is logged in.
 */
class MainClickListener implements View.OnClickListener {
    final MainFragmentActivity activity;

    MainClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.MainButton:
                activity.clearFragments();
                activity.moveTabIndicator(0);
                activity.showMenu();
                break;
            case R.id.BusinessButton:
                activity.clearFragments();
                activity.showMarket();
                break;
            case R.id.SelfButton:
                activity.clearFragments();
                activity.showChoices();
                break;
            case R.id.TraderButton:
                activity.clearFragments();
                activity.moveTabIndicator(3);
                activity.showLoginOrTrade();
                break;
            case R.id.InfoButton:
                activity.clearFragments();
                activity.showInformation();
                break;
            case R.id.tas_tools_flipper:
                // A connection state of 0 makes a strip tap do nothing: the fragments stay and no
                // account centre opens.
                if (GlobalApplication.getInstance().getConnectionState() != 0) {
                    activity.clearFragments();
                    activity.showFragment(new AccountCenter(), "trade", 0);
                }
                break;
            default:
                break;
        }
    }
}
