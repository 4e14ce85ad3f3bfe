/*
 * Both values are Strings set through setters, SerialNumber included, unlike the int serial of
 * DepositBankInforReq; unset values stay "".
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 353042531: the form parameters of one custodian bank.
 */
public class DepositBankInforParamReq extends TasData {

    private String SerialNumber = "";
    private String CusBankId = "";

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setCusBankId(String cusBankId) {
        CusBankId = cusBankId;
    }
}
