/*
 * Has getters only. Each list is one String, so the caller splits it on commas: "1,3,5" gives
 * three items with String.split, while "" gives one empty item.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Form parameters of a custodian bank (reply 353042532): comma lists of field numbers and bank ids.
 */
public class DepositBankInforParamData extends TasData {

    private String CusBankID = "";
    private String ShowField = "";
    private String Inshowfield = "";
    private String Outshowfield = "";
    private String Riskinfo = "";
    private String BankListId = "";

    public String getCusBankID() {
        return CusBankID;
    }

    public String getShowField() {
        return ShowField;
    }

    public String getInshowfield() {
        return Inshowfield;
    }

    public String getOutshowfield() {
        return Outshowfield;
    }

    public String getRiskinfo() {
        return Riskinfo;
    }

    public String getBankListId() {
        return BankListId;
    }
}
