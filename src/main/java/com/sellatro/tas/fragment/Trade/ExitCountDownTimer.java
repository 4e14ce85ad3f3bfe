/*
 * One-shot timer started by LogoutDialogListener that does nothing on ticks and acts only in
 * onFinish. There it stops the trade service, resets GlobalApplication state and clears the
 * activity's back stack. It then refreshes the main activity's user name and flipper, clears the
 * lists, hides the wait dialog and ends the process. The listener's activity must be both a
 * MainFragmentActivity and a BaseActivity, since it is cast to each.
 */
package com.sellatro.tas.fragment.Trade;

import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.view.BaseActivity;
import com.sellatro.tas.view.MainFragmentActivity;

class ExitCountDownTimer extends CountDownTimer {

    final LogoutDialogListener logoutListener;

    ExitCountDownTimer(LogoutDialogListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.logoutListener = listener;
    }

    @Override
    public void onFinish() {
        GlobalApplication.getInstance().stopTradeService();
        GlobalApplication.getInstance().resetState();
        FragmentManager fragmentManager = ((MainFragmentActivity) logoutListener.activity).getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }
        // Connection state 0 is the value for which MenuItemClickListener sends the user to login
        // instead of the trade screen.
        GlobalApplication.getInstance().setConnectionState(0);
        ((MainFragmentActivity) logoutListener.activity).updateUserName();
        ((MainFragmentActivity) logoutListener.activity).advanceFlipper();
        GlobalApplication.getInstance().clearAllLists();
        ((BaseActivity) logoutListener.activity).hideWaitDialog();
        System.exit(0);
        Toast.makeText(logoutListener.activity, logoutListener.activity.getString(R.string.tas_trade_exit_success), Toast.LENGTH_SHORT).show();
        // Nulls the listener's field, so its null check skips starting this timer again on a later
        // click.
        logoutListener.countDownTimer = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
