/*
 * Has getters only, and every field is text. OutInType and Status are therefore matched as
 * strings, for example "2".equals(getOutInType()), and an unfilled field reads "", which matches
 * none of the listed values.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * One transfer of the history (reply 353042863); OutInType "2" in, "6" out, Status "1" to "7".
 */
public class OutAccessQueryData extends TasData {

    private String ExchTicket = "";
    private String CusBankName = "";
    private String Amount = "";
    /**
     * Returned as stored; nothing here parses or reformats the date.
     */
    private String ApplicationDate = "";
    private String OutInType = "";
    private String Status = "";

    public String getExchTicket() {
        return ExchTicket;
    }

    public String getCusBankName() {
        return CusBankName;
    }

    public String getAmount() {
        return Amount;
    }

    public String getApplicationDate() {
        return ApplicationDate;
    }

    public String getOutInType() {
        return OutInType;
    }

    public String getStatus() {
        return Status;
    }
}
