/*
 * Routes the more screen's rows by view id through the main activity. Choice1 and Choice2 open the
 * same new TasSettingsMain screen. Choice4 calls showAccessGold and Choice5 calls showSignUnSign.
 * Choice6 asks the more screen for its logout dialog.
 */
package com.sellatro.tas.fragment.Trade;

import android.view.View;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Settings.TasSettingsMain;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * The rows of the more screen: password and parameter settings, money transfer, signing, and
 * logout.
 */
class MoreClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MoreClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainFragmentActivity activity = (MainFragmentActivity) fragment.getActivity();
        // Logout keeps this page in place, because its dialog, progress and handler belong to it.
        // Any other id, even one with no case below, removes the page first.
        if (view.getId() != R.id.Choice6) {
            // the row's screen takes this page's place, so back from it goes home
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        switch (view.getId()) {
            case R.id.Choice1:
            case R.id.Choice2:
                activity.showFragment(new TasSettingsMain(), "trade", 0);
                break;
            case R.id.Choice4:
                activity.showAccessGold();
                break;
            case R.id.Choice5:
                activity.showSignUnSign();
                break;
            case R.id.Choice6:
                fragment.showLogoutDialog(activity);
                break;
            default:
                break;
        }
    }
}
