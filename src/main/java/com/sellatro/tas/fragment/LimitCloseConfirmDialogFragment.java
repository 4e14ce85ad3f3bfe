/*
 * Builds an AlertDialog with a fixed title, the given message and OK/Cancel buttons, and hands
 * each button listener this fragment so it can reach the LimitClosedFragment callback.
 */
package com.sellatro.tas.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.Trade.LimitClosedFragment;

/**
 * Asks the user to confirm a stop-loss/take-profit order; the answer goes to the callback.
 */
public class LimitCloseConfirmDialogFragment extends DialogFragment {
    /**
     * Package-private so the OK and Cancel listeners, which receive this fragment, can reach it.
     */
    LimitClosedFragment callback;
    private String message;

    /**
     * Leaves message and callback null, as when the system recreates the fragment, so only the
     * two-argument constructor supplies them.
     */
    public LimitCloseConfirmDialogFragment() {
    }

    public LimitCloseConfirmDialogFragment(String message, LimitClosedFragment callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.tas_limit_close_confirm)
                .setMessage(message)
                .setPositiveButton(R.string.OK, new LimitCloseConfirmOkListener(this))
                .setNegativeButton(R.string.cancel, new LimitCloseConfirmCancelListener(this)).create();
    }
}
