/*
 * Has setters only. SerialNumber is an int that defaults to 0, and the two text fields default to
 * "", which is what they hold for any setter that is not called.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 655963: the platform key of one custodian bank.
 */
public class BankKeyDataReq extends TasData {

    private int SerialNumber;
    private String Currency = "";
    private String CusBankId = "";

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setCusBankId(String cusBankId) {
        CusBankId = cusBankId;
    }
}
