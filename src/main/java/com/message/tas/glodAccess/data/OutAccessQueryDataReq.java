/*
 * Has setters only. The two dates are Strings passed through as given, so their format is whatever
 * the caller supplies. SerialNumber is an int that defaults to 0.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Request 353042862: transfer history between two dates.
 */
public class OutAccessQueryDataReq extends TasData {

    /**
     * Both dates stay "" when their setters are not called.
     */
    private String ApplicationBeginDate = "";
    private String ApplicationEndDate = "";
    private String TradeCode = "";
    private int SerialNumber;

    public void setApplicationBeginDate(String applicationBeginDate) {
        ApplicationBeginDate = applicationBeginDate;
    }

    public void setApplicationEndDate(String applicationEndDate) {
        ApplicationEndDate = applicationEndDate;
    }

    public void setTradeCode(String tradeCode) {
        TradeCode = tradeCode;
    }

    public void setSerialNumber(int serialNumber) {
        SerialNumber = serialNumber;
    }
}
