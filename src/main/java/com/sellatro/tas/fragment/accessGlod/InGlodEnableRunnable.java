/*
 * Task that turns the InGlodFragment's OK button back on when it runs.
 */
package com.sellatro.tas.fragment.accessGlod;

class InGlodEnableRunnable implements Runnable {
    final InGlodFragment fragment;

    InGlodEnableRunnable(InGlodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.okButton.setEnabled(true);
    }
}
