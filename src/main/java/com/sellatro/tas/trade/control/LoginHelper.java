/*
 * Two entry points from the login fragment: proceedLogin records the typed credentials and asks
 * the activity to run the login action, and cancelLogin blanks the credentials GatewayMode holds.
 */
package com.sellatro.tas.trade.control;

import android.os.Bundle;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.LoginAccountFragment;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.order.GatewayMode;
import com.sellatro.tas.view.BaseActivity;

/**
 * Carries a trade login on from the login screen: hands the typed account and password to the
 * login request (GatewayMode) and starts the trade link, which connects to the trade address
 * (the type-25 entry of the address cache) and then sends that request.
 */
public class LoginHelper {
    private final LoginAccountFragment fragment;

    public LoginHelper(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the login progress and starts TasService with the login action. An empty client key
     * makes the link send the login request, not a token check.
     */
    public void proceedLogin() {
        // Marks a login as in flight on the fragment before anything is sent.
        fragment.loginPending = 1;
        fragment.showLoading(fragment.getString(R.string.tas_logining));
        // Only the account is trimmed; the password goes to GatewayMode exactly as typed, spaces
        // included.
        String account = fragment.nameEdit.getText().toString().trim();
        GatewayMode.setAccount(account, fragment.passwordEdit.getText().toString());
        // The same trimmed account is also kept in GlobalApplication.
        GlobalApplication.getInstance().setLoginAccount(account);
        GlobalApplication.getInstance().setClientKey("");
        ((BaseActivity) fragment.getActivity()).sendAction(new Bundle(), "com.taldevan.Login");
    }

    /**
     * Forgets the credentials of a login that failed; nothing is sent.
     */
    public void cancelLogin() {
        GatewayMode.setAccount("", "");
    }
}
