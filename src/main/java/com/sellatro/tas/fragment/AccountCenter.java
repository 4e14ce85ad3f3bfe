/*
 * Inflates the account centre layout and gives both of its buttons one AccountCenterClickListener.
 * The fragment holds a countdown timer built with 1000 and 1000, a Handler on the main looper, and
 * a single progress dialog that showProgress and dismissProgress manage. onTimeout only sends
 * message 0 to the handler, so whatever finishes the logout runs on the main thread.
 */
package com.sellatro.tas.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellatro.tas.R;

/**
 * Account centre: back, and exit from trade. The logout request has no reply handler here, so
 * the logout counts as done when logoutTimer runs out.
 */
public class AccountCenter extends BaseFragment {
    /**
     * Package-visible and never started in this class.
     */
    CountDownTimer logoutTimer = new AccountCenterTimer(this, 1000, 1000);
    /**
     * Because the handler is bound to the main looper, message 0 is handled on the UI thread
     * whichever thread sends it.
     */
    private final Handler handler = new AccountCenterHandler(this, Looper.getMainLooper());
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.account_center, container, false);
        View.OnClickListener clickListener = new AccountCenterClickListener(this);
        rootView.findViewById(R.id.tas_back_settings).setOnClickListener(clickListener);
        rootView.findViewById(R.id.tas_exit_trade).setOnClickListener(clickListener);
        return rootView;
    }

    public void showProgress(String message) {
        // Closing any earlier dialog first keeps at most one on screen.
        dismissProgress();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither the back key nor a touch outside closes the dialog, so it stays until
        // dismissProgress is called.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so a later call does
        // nothing.
        progressDialog = null;
    }

    /** The logout time is up: finish the logout on the main thread. */
    public void onTimeout() {
        handler.sendEmptyMessage(0);
    }
}
