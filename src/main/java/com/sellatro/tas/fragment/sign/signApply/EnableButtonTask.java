/*
 * Runnable that re-enables the fragment's riskCompleteButton. It touches a view, so it must run on
 * the UI thread.
 */
package com.sellatro.tas.fragment.sign.signApply;

class EnableButtonTask implements Runnable {
    final UserSignInfoFragment fragment;

    EnableButtonTask(UserSignInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.riskCompleteButton.setEnabled(true);
    }
}
