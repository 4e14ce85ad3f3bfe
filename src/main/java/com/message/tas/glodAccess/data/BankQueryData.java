/*
 * Both values, SerialNumber included, are Strings. They are set through setters, default to "",
 * and have no getters.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 17105425: fund and settlement parameters per exchange.
 */
public class BankQueryData extends TasData {

    private String SerialNumber = "";
    private String MobileNo = "";

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
