/*
 * Holds only an int serial number, set through setSerialNumber and 0 until then.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 353042631: the custodian banks and whether each is signed.
 */
public class DepositBankInforReq extends TasData {

    private int SerialNumber;

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }
}
