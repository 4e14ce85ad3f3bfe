/*
 * Has getters only. Status is an int that defaults to 0, so an unfilled Status reads as the signed
 * value; ExchTicket and ExtOperatorID default to "".
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Reply 655594: Status 0 signed, 1 waiting for the bank password confirmation.
 */
public class BankSignData extends TasData {

    private int Status;
    private String ExchTicket = "";
    private String ExtOperatorID = "";

    public int getStatus() {
        return Status;
    }

    public String getExchTicket() {
        return ExchTicket;
    }

    public String getExtOperatorID() {
        return ExtOperatorID;
    }
}
