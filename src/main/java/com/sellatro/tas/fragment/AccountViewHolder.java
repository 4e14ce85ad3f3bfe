package com.sellatro.tas.fragment;

import android.widget.TextView;

/**
 * Holds the area, time and event views of one by-type finance row.
 */
class AccountViewHolder{
    final FinanceFragment fragment;

    public TextView areaView;
    public TextView eventView;
    public TextView timeView;

    AccountViewHolder(FinanceFragment financeFragment) {
        fragment = financeFragment;
    }
}
