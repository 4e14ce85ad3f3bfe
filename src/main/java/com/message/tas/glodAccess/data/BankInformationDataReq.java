/*
 * Carries only the serial number, which stays 0 until it is set.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 353042453: the bank master list.
 */
public class BankInformationDataReq extends TasData {

    private int SerialNumber;

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }
}
