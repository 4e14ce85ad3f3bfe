/*
 * Fills the fragment's shared modifyData from the old and new password fields, marks it as a trade
 * password change, shows the waiting dialog and sends a ModifyPasswordRequest built from that
 * data.
 */
package com.sellatro.tas.fragment.Settings;

import android.content.DialogInterface;

import com.message.tas.modifyPWD.request.ModifyPasswordRequest;
import com.sellatro.tas.R;

/**
 * OK of the trade password dialog: sends the change (PasswordType 1) and waits for 393477.
 */
class ConfirmTradePasswordListener implements DialogInterface.OnClickListener
{
    final ExchangePasswordFragment fragment;

    ConfirmTradePasswordListener(ExchangePasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Both entries are trimmed, so leading or trailing spaces never become part of the
        // password that is sent.
        fragment.modifyData.setOldPassword(fragment.originalPassword.getText().toString().trim());
        fragment.modifyData.setNewPassword(fragment.newPassword.getText().toString().trim());
        fragment.modifyData.setPasswordType("1");
        fragment.getLoadingDialog().show(fragment.getString(R.string.tas_waiting), false);
        ModifyPasswordRequest request = new ModifyPasswordRequest();
        // modifyData has to be complete before buildRequest reads it; the reply is not waited for
        // in this method.
        request.send(request.buildRequest(fragment.modifyData));
    }
}
