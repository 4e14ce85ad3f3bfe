/*
 * Filled only through setters and has no getters. Each text field stays "" until its setter is
 * called, and SerialNumber stays 0.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 655739: moves a sign record to a new bank account. Field names are the JSON keys.
 */
public class AccessFundReq extends TasData {

    private String AccountNo = "";
    private String AccountType = "";
    private String OldBankName = "";
    private String NewAccountNo = "";
    private String NewBankId = "";
    private String Currency = "";
    private String CusBankId = "";
    private String CustomerSignId = "";
    /**
     * SerialNumber is held as an int here, whereas BankQueryData and DepositBankInforParamReq hold
     * it as a String.
     */
    private int SerialNumber;

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setOldBankName(String oldBankName) {
        OldBankName = oldBankName;
    }

    public void setNewAccountNo(String newAccountNo) {
        NewAccountNo = newAccountNo;
    }

    public void setNewBankId(String newBankId) {
        NewBankId = newBankId;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCusBankId(String cusBankId) {
        CusBankId = cusBankId;
    }

    public void setCustomerSignId(String customerSignId) {
        CustomerSignId = customerSignId;
    }

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }
}
