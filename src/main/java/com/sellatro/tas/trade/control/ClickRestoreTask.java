/*
 * Makes the open button clickable again; OpenClickListener posts it 1000 ms after a tap disables
 * that button.
 */
package com.sellatro.tas.trade.control;

class ClickRestoreTask implements Runnable {
    final OpenClickListener owner;

    ClickRestoreTask(OpenClickListener openClickListener) {
        owner = openClickListener;
    }

    @Override
    public void run() {
        owner.owner.openButton.setClickable(true);
    }
}
