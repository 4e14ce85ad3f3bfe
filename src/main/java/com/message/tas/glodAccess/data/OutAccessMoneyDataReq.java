/*
 * Filled only through setters. Three int fields default to 0, and nine String fields default to
 * "".
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 655597: a deposit (OutInMoneyType 1) or a withdrawal (0).
 */
public class OutAccessMoneyDataReq extends TasData {

    private int SerialNumber;
    /**
     * CustomerSignId is an int here but text in BankCustomerSignQueryData, so passing a stored
     * record's id needs Integer.parseInt, which throws NumberFormatException on "" or on
     * non-digits.
     */
    private int CustomerSignId;
    /**
     * The default 0 is the withdrawal value, so a request whose type is never set is a withdrawal.
     */
    private int OutInMoneyType;
    private String TradeCode = "";
    private String AccountType = "";
    private String BankAccountNo = "";
    private String Currency = "";
    private String CusBankID = "";
    private String BankAccountPWD = "";
    /**
     * Amount is text, so a value such as "100.50" is kept exactly as the caller writes it; nothing
     * here parses or rounds it.
     */
    private String Amount = "";
    private String Desc = "";
    private String OldTaPWD = "";

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setCustomerSignId(int customerSignId) {
        CustomerSignId = customerSignId;
    }

    public void setOutInMoneyType(int outInMoneyType) {
        OutInMoneyType = outInMoneyType;
    }

    public void setTradeCode(String tradeCode) {
        TradeCode = tradeCode;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setBankAccountNo(String bankAccountNo) {
        BankAccountNo = bankAccountNo;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCusBankID(String cusBankID) {
        CusBankID = cusBankID;
    }

    public void setBankAccountPWD(String bankAccountPWD) {
        BankAccountPWD = bankAccountPWD;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setOldTaPWD(String oldTaPWD) {
        OldTaPWD = oldTaPWD;
    }
}
