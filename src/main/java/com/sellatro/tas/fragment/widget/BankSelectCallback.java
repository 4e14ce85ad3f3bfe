/*
 * Callback that BankSelectPopup calls with the text of the tapped entry.
 */
package com.sellatro.tas.fragment.widget;

/**
 * Receives the name picked in a BankSelectPopup.
 */
public interface BankSelectCallback {
    void onBankSelected(String name);
}
