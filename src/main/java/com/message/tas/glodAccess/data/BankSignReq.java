/*
 * Callers fill it through setters, and the only getter returns AgentCertType. Four fields are ints
 * that default to 0, and the rest are Strings that default to "", so an unset field holds one of
 * those rather than null.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 655593: signs the account to a custodian bank.
 */
public class BankSignReq extends TasData {

    private int SerialNumber;
    private int CertType;
    /**
     * Takes an int such as CardType.Card.getValue(), which is 1.
     */
    private int BankCardType;
    /**
     * AgentCertType is an int here but a String in BankCustomerSignQueryData, so copying a stored
     * record's value needs a parse such as Integer.parseInt, which throws on "".
     */
    private int AgentCertType;
    private String TradeCode = "";
    private String AccountType = "";
    private String CusBankID = "";
    private String Currency = "";
    private String PaymentNo = "";
    private String ProtocolNo = "";
    private String CertID = "";
    private String ExBankName = "";
    private String ExBankNo = "";
    private String OpenBankNo = "";
    private String OpenBankName = "";
    private String BankAccountNo = "";
    private String BankAccountName = "";
    /**
     * Held exactly as passed; no encoding is applied in this bean.
     */
    private String BankAccountPWD = "";
    private String AgentName = "";
    private String AgentCertID = "";
    private String BankProvince = "";
    private String BankCity = "";

    /**
     * This is the only getter; no other field can be read back through a method.
     */
    public int getAgentCertType() {
        return AgentCertType;
    }

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }

    public void setCertType(int certType) {
        CertType = certType;
    }

    public void setBankCardType(int bankCardType) {
        BankCardType = bankCardType;
    }

    public void setAgentCertType(int agentCertType) {
        AgentCertType = agentCertType;
    }

    public void setTradeCode(String tradeCode) {
        TradeCode = tradeCode;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public void setCusBankID(String cusBankID) {
        CusBankID = cusBankID;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setPaymentNo(String paymentNo) {
        PaymentNo = paymentNo;
    }

    public void setProtocolNo(String protocolNo) {
        ProtocolNo = protocolNo;
    }

    public void setCertID(String certID) {
        CertID = certID;
    }

    public void setExBankName(String exBankName) {
        ExBankName = exBankName;
    }

    public void setExBankNo(String exBankNo) {
        ExBankNo = exBankNo;
    }

    public void setOpenBankNo(String openBankNo) {
        OpenBankNo = openBankNo;
    }

    public void setOpenBankName(String openBankName) {
        OpenBankName = openBankName;
    }

    public void setBankAccountNo(String bankAccountNo) {
        BankAccountNo = bankAccountNo;
    }

    public void setBankAccountName(String bankAccountName) {
        BankAccountName = bankAccountName;
    }

    public void setBankAccountPWD(String bankAccountPWD) {
        BankAccountPWD = bankAccountPWD;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public void setAgentCertID(String agentCertID) {
        AgentCertID = agentCertID;
    }

    public void setBankProvince(String bankProvince) {
        BankProvince = bankProvince;
    }

    public void setBankCity(String bankCity) {
        BankCity = bankCity;
    }
}
