/*
 * Read-only reply bean for one exchange's fund parameters: both fields start as empty strings
 * rather than null, and only getters are given here.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

/**
 * Fund parameters of one exchange (reply 17105426); IsAllowInMoney "0" keeps today's deposits from being withdrawn.
 */
public class QueryTaAndReckonParameterWithExchangeData extends TasData {

    private String ExchID = "";
    private String IsAllowInMoney = "";

    public String getExchID() {
        return ExchID;
    }

    public String getIsAllowInMoney() {
        return IsAllowInMoney;
    }
}
