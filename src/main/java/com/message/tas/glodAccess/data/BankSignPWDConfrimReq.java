/*
 * Filled only through setters. SerialNumber is an int that defaults to 0, and every other field is
 * a String that defaults to "". ExchTicket and ExtOperatorID share their names with BankSignData's
 * getters.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 655961: confirms a waiting sign or transfer with the bank password.
 */
public class BankSignPWDConfrimReq extends TasData {

    private int SerialNumber;
    private String ExchTicket = "";
    private String ExtOperatorID = "";
    private String AccountCode = "";
    /**
     * Stored exactly as passed to setBankAccountPWD; the bean applies no encoding of its own.
     */
    private String BankAccountPWD = "";
    private String Currency = "";
    private String CusBankId = "";

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setExchTicket(String exchTicket) {
        ExchTicket = exchTicket;
    }

    public void setExtOperatorID(String extOperatorID) {
        ExtOperatorID = extOperatorID;
    }

    public void setAccountCode(String accountCode) {
        AccountCode = accountCode;
    }

    public void setBankAccountPWD(String bankAccountPWD) {
        BankAccountPWD = bankAccountPWD;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCusBankId(String cusBankId) {
        CusBankId = cusBankId;
    }
}
