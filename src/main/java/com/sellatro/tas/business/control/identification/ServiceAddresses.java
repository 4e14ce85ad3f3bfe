/*
 * Holds one entry of the TerminalDispatch JSON array. Gson fills it by matching field names to the
 * reply's keys exactly, so renaming a field breaks the mapping. Only getters are exposed.
 */
package com.sellatro.tas.business.control.identification;

import com.message.tas.global.TasData;

/**
 * One service address of the terminal dispatch reply; the field names are the reply's JSON keys.
 */
public class ServiceAddresses extends TasData {
    /**
     * When a key is absent, Gson leaves the String fields null and the int fields 0.
     */
    private String Group;
    private String LastModify;
    private int Max;
    private int Online;
    private int OnLineBalance;
    private String ProductContractCollection;
    private String ServiceProvider;
    private String ServiceTypeId;
    private String State;
    private String Uri;
    private int UserOnlines;

    public String getGroup() {
        return Group;
    }

    public String getLastModify() {
        return LastModify;
    }

    public int getMax() {
        return Max;
    }

    public int getOnline() {
        return Online;
    }

    /**
     * Returns the int field boxed as an Integer, unlike the other numeric getters.
     */
    public Integer getOnLineBalance() {
        return OnLineBalance;
    }

    public String getProductContractCollection() {
        return ProductContractCollection;
    }

    public String getServiceProvider() {
        return ServiceProvider;
    }

    public String getServiceTypeId() {
        return ServiceTypeId;
    }

    public String getState() {
        return State;
    }

    public String getUri() {
        return Uri;
    }

    public int getUserOnlines() {
        return UserOnlines;
    }
}
