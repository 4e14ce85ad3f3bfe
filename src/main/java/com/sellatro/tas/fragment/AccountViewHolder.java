package com.sellatro.tas.fragment;

import android.widget.TextView;

/**
 * Holds the name, status and value views of one account row.
 */
class AccountViewHolder{
    final FinanceFragment fragment;

    public TextView nameView;
    public TextView statusView;
    public TextView valueView;

    AccountViewHolder(FinanceFragment financeFragment) {
        fragment = financeFragment;
    }
}
