/*
 * Hands a tap on the back button to BusinessFragment.close, which passes it on to the activity's
 * back handling.
 */
package com.sellatro.tas.fragment;

import android.view.View;

/**
 * Back button of the news columns.
 */
class BusinessBackListener implements View.OnClickListener {
    final BusinessFragment fragment;

    BusinessBackListener(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.close();
    }
}
