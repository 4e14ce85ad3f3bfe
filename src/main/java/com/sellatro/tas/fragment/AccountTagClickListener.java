/*
 * Splits the clicked view's string tag at commas and stores the two numbers on the fragment. For
 * example, the tag "2,5" sets lineType 2, lineIndex 5 and AppConfig.lineGroup "2".
 */
package com.sellatro.tas.fragment;

import android.view.View;

import com.sellatro.tas.global.AppConfig;

class AccountTagClickListener implements View.OnClickListener {
    final LoginAccountFragment fragment;

    AccountTagClickListener(LoginAccountFragment loginAccountFragment) {
        fragment = loginAccountFragment;
    }

    @Override
    public void onClick(View v) {
        // the tag holds "type,index"
        fragment.lineType = Integer.parseInt(((String) v.getTag()).split(",")[0]);
        fragment.lineIndex = Integer.parseInt(((String) v.getTag()).split(",")[1]);
        AppConfig.lineGroup = fragment.lineType + "";

    }
}
