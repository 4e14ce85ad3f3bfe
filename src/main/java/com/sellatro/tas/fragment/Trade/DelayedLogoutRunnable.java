/*
 * Tears the session down on the global application in a fixed order: stop the trade service, reset
 * state, set the connection state to 0, and clear the lists. It then closes the more screen's
 * progress. The activity steps run only while the screen is still attached, because getActivity
 * can return null once it has gone.
 */
package com.sellatro.tas.fragment.Trade;

import android.widget.Toast;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.MainFragmentActivity;

/**
 * Ends the trade session locally: stops the trade link, clears the session and shows the logged
 * out state.
 */
class DelayedLogoutRunnable implements Runnable {
    final MoreFragment fragment;

    DelayedLogoutRunnable(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().stopTradeService();
        GlobalApplication.getInstance().resetState();
        GlobalApplication.getInstance().setConnectionState(0);
        GlobalApplication.getInstance().clearAllLists();
        fragment.dismissProgress();
        // The header updates and the toast come after the clears above, so they see the already
        // logged-out state.
        MainFragmentActivity activity = (MainFragmentActivity) fragment.getActivity();
        if (activity != null) {
            activity.updateUserName();
            activity.advanceFlipper();
            Toast.makeText(activity, R.string.tas_trade_exit_success, Toast.LENGTH_SHORT).show();
        }
    }
}
