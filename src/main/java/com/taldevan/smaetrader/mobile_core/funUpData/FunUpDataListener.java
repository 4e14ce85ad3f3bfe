package com.taldevan.smaetrader.mobile_core.funUpData;

/**
 * Hears the update check of FunUpDataService.
 */
public interface FunUpDataListener {
    /**
     * The running version is the newest: nothing to update.
     */
    void onUpdateReady();

    /**
     * A newer version is offered; the message is its version name.
     */
    void onUpdateMessage(String message);

    /**
     * The check is over, whatever its outcome.
     */
    void onUpdateFinished();
}
