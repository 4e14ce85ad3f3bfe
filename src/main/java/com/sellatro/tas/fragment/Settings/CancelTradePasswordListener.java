/*
 * Only dismisses the dialog: modifyData is left unfilled and no waiting dialog is shown, unlike
 * the OK path in ConfirmTradePasswordListener.
 */
package com.sellatro.tas.fragment.Settings;

import android.content.DialogInterface;

/**
 * Cancel of the trade password dialog: closes it; nothing is sent.
 */
class CancelTradePasswordListener implements DialogInterface.OnClickListener
{
    final ExchangePasswordFragment fragment;

    CancelTradePasswordListener(ExchangePasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
