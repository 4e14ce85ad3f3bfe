/*
 * Has getters but no setters, so BankId and BankName stay "" unless they are filled by something
 * other than this class's methods.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * One bank of the master list (reply 353042454).
 */
public class BankInformationData extends TasData {

    private String BankId = "";
    private String BankName = "";

    public String getBankId() {
        return BankId;
    }

    public String getBankName() {
        return BankName;
    }
}
