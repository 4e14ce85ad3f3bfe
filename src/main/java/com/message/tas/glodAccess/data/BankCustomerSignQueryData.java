/*
 * Carries one sign record. Its fields default to "" and are read through getters. They are copied
 * through a Parcel by writeToParcel and CREATOR in one fixed field order. setCusBankId is the only
 * setter, so no other field can be changed through a method.
 */
package com.message.tas.glodAccess.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.message.tas.global.TasData;

/**
 * One signed bank of the account (reply 353042861). Parcelable so that the sign hub can hand a
 * record to SignQueryFragment in its arguments.
 */
public class BankCustomerSignQueryData extends TasData implements Parcelable {

    private String CusBankID = "";
    private String CusBankName = "";
    private String BankId = "";
    private String BankName = "";
    private String BranchBankName = "";
    private String BankAccountNo = "";
    private String BankAccountName = "";
    private String AccountName = "";
    private String Currency = "";
    /**
     * CustomerSignId is text here but an int in OutAccessMoneyDataReq, so passing it there needs a
     * conversion such as Integer.parseInt.
     */
    private String CustomerSignId = "";
    private String PaymentNo = "";
    private String ProtocolNo = "";
    private String AgentName = "";
    private String AgentCertType = "";
    private String AgentCertID = "";
    private String AuditIDCard = "";
    private String BankProvince = "";
    private String BankCity = "";

    /**
     * CREATOR must read the strings in exactly the order writeToParcel writes them. A field added
     * to one method but not the other at the same position shifts every later field into the wrong
     * slot.
     */
    public static final Parcelable.Creator<BankCustomerSignQueryData> CREATOR = new Parcelable.Creator<BankCustomerSignQueryData>() {
        @Override
        public BankCustomerSignQueryData createFromParcel(Parcel in) {
            BankCustomerSignQueryData data = new BankCustomerSignQueryData();
            // Parcel keeps nulls: a field that was null when written, for example after
            // setCusBankId(null), reads back as null here rather than "".
            data.CusBankID = in.readString();
            data.CusBankName = in.readString();
            data.BankId = in.readString();
            data.BankName = in.readString();
            data.BranchBankName = in.readString();
            data.BankAccountNo = in.readString();
            data.BankAccountName = in.readString();
            data.AccountName = in.readString();
            data.Currency = in.readString();
            data.CustomerSignId = in.readString();
            data.PaymentNo = in.readString();
            data.ProtocolNo = in.readString();
            data.AgentName = in.readString();
            data.AgentCertType = in.readString();
            data.AgentCertID = in.readString();
            data.AuditIDCard = in.readString();
            data.BankProvince = in.readString();
            data.BankCity = in.readString();
            return data;
        }

        @Override
        public BankCustomerSignQueryData[] newArray(int size) {
            return new BankCustomerSignQueryData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the parcel's layout. CREATOR reads the Nth field with its Nth readString;
        // for example, BankCity is the 18th written and the 18th read.
        out.writeString(CusBankID);
        out.writeString(CusBankName);
        out.writeString(BankId);
        out.writeString(BankName);
        out.writeString(BranchBankName);
        out.writeString(BankAccountNo);
        out.writeString(BankAccountName);
        out.writeString(AccountName);
        out.writeString(Currency);
        out.writeString(CustomerSignId);
        out.writeString(PaymentNo);
        out.writeString(ProtocolNo);
        out.writeString(AgentName);
        out.writeString(AgentCertType);
        out.writeString(AgentCertID);
        out.writeString(AuditIDCard);
        out.writeString(BankProvince);
        out.writeString(BankCity);
    }

    public String getCusBankId() {
        return CusBankID;
    }

    /**
     * This is the only setter. It changes just CusBankID, which is then the first value the next
     * writeToParcel writes.
     */
    public void setCusBankId(String cusBankId) {
        CusBankID = cusBankId;
    }

    public String getCusBankName() {
        return CusBankName;
    }

    public String getBankId() {
        return BankId;
    }

    public String getBankName() {
        return BankName;
    }

    public String getBranchBankName() {
        return BranchBankName;
    }

    public String getBankAccountNo() {
        return BankAccountNo;
    }

    public String getBankAccountName() {
        return BankAccountName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getCustomerSignId() {
        return CustomerSignId;
    }

    public String getPaymentNo() {
        return PaymentNo;
    }

    public String getProtocolNo() {
        return ProtocolNo;
    }

    public String getAgentName() {
        return AgentName;
    }

    /**
     * AgentCertType is text here, while BankSignReq holds it as an int.
     */
    public String getAgentCertType() {
        return AgentCertType;
    }

    public String getAgentCertID() {
        return AgentCertID;
    }

    public String getAuditIDCard() {
        return AuditIDCard;
    }

    public String getBankProvince() {
        return BankProvince;
    }

    public String getBankCity() {
        return BankCity;
    }
}
