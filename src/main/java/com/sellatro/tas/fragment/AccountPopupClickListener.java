/*
 * Rebuilds the account drop-down on every click and shows it under the fragment's guest zone. Any
 * popup that is already showing is dismissed and cleared first. A new LoadingDialog is then built
 * with one of two keys, chosen by whether lineLeftButton is selected, and shown with a vertical
 * offset of 1.
 */
package com.sellatro.tas.fragment;

import android.app.ActionBar;
import android.view.View;

import com.sellatro.tas.fragment.widget.LoadingDialog;

class AccountPopupClickListener implements View.OnClickListener {
    final LoginAccountFragment fragment;

    AccountPopupClickListener(LoginAccountFragment loginAccountFragment) {
        fragment = loginAccountFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.accountPopup != null && fragment.accountPopup.isShowing()) {
            fragment.accountPopup.dismiss();
            fragment.accountPopup = null;
        }
        if (!fragment.lineLeftButton.isSelected()) {
            fragment.accountPopup = new LoadingDialog("TAS_B_1");
        } else {
            fragment.accountPopup = new LoadingDialog("TAS_A_1");
        }
        fragment.accountPopup.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // getMeasuredWidth returns 0 until guestZone has been measured, so a click before layout
        // gives a zero-width popup.
        fragment.accountPopup.setWidth(fragment.guestZone.getMeasuredWidth());

        if (!fragment.accountPopup.isShowing()) {
            fragment.accountPopup.showAsDropDown(fragment.guestZone, 0, 1);
        }
    }
}
