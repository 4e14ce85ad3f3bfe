/*
 * Has setters only. SerialNumber and CertType are ints that default to 0, and the thirteen String
 * fields default to "".
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 655595: removes a sign record.
 */
public class BankUnSignDataReq extends TasData {

    private int SerialNumber;
    /**
     * CertType is an int, as it is in BankSignReq.
     */
    private int CertType;
    private String TradeCode = "";
    private String OpenBankNo = "";
    private String CustomerName = "";
    /**
     * CustomerSignId is text here, matching getCustomerSignId of BankCustomerSignQueryData, so a
     * stored record's value passes to setCustomerSignId with no conversion.
     */
    private String CustomerSignId = "";
    private String ProtocolNo = "";
    /**
     * CusBankID, PaymentNo and ProtocolNo also have String getters in BankCustomerSignQueryData,
     * so those values copy across unchanged.
     */
    private String CusBankID = "";
    private String PaymentNo = "";
    private String ExBankName = "";
    private String Currency = "";
    private String BankAccountNo = "";
    private String BankAccountName = "";
    private String CertID = "";
    private String ExBankNo = "";

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setCertType(int certType) {
        CertType = certType;
    }

    public void setTradeCode(String tradeCode) {
        TradeCode = tradeCode;
    }

    public void setOpenBankNo(String openBankNo) {
        OpenBankNo = openBankNo;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setCustomerSignId(String customerSignId) {
        CustomerSignId = customerSignId;
    }

    public void setProtocolNo(String protocolNo) {
        ProtocolNo = protocolNo;
    }

    public void setCusBankID(String cusBankID) {
        CusBankID = cusBankID;
    }

    public void setPaymentNo(String paymentNo) {
        PaymentNo = paymentNo;
    }

    public void setExBankName(String exBankName) {
        ExBankName = exBankName;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setBankAccountNo(String bankAccountNo) {
        BankAccountNo = bankAccountNo;
    }

    public void setBankAccountName(String bankAccountName) {
        BankAccountName = bankAccountName;
    }

    public void setCertID(String certID) {
        CertID = certID;
    }

    public void setExBankNo(String exBankNo) {
        ExBankNo = exBankNo;
    }
}
