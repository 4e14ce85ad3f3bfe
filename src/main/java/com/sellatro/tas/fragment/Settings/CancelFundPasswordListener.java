/*
 * Only dismisses the dialog: modifyData is left unfilled and no waiting dialog is shown, unlike
 * the OK path in ConfirmFundPasswordListener.
 */
package com.sellatro.tas.fragment.Settings;

import android.content.DialogInterface;

/**
 * Cancel of the fund password dialog: closes it; nothing is sent.
 */
class CancelFundPasswordListener implements DialogInterface.OnClickListener
{
    final FundPasswordFragment fragment;

    CancelFundPasswordListener(FundPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
