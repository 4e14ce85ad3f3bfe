/*
 * Has getters only, and every field is a String that defaults to "". ShowSign is held as text, so
 * a test on it compares strings, for example "0".equals(getShowSign()).
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * One custodian bank (reply 353042632); ShowSign "0" while the account has not signed it.
 */
public class DepositBankInforData extends TasData {

    private String CusBankID = "";
    private String CusBankName = "";
    private String Currency = "";
    private String ShowSign = "";

    public String getCusBankID() {
        return CusBankID;
    }

    public String getCusBankName() {
        return CusBankName;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getShowSign() {
        return ShowSign;
    }
}
