/*
 * A request body that only has setters; Gson reads it in SettlementPlanRequest and writes each
 * field under its exact name. By default Gson leaves out fields that are still null.
 */
package com.sellatro.tas.business.data.get;

/**
 * Body of the GetSettlementPlan request; field names are the JSON keys.
 */
public class GetSettlementPlanData {
    private String ContractCode;
    private String Token;
    private String TradeDate;
    private String ExchangeCode;
    private String Sort;

    public void setContractCode(String contractCode) {
        ContractCode = contractCode;
    }

    public void setToken(String token) {
        Token = token;
    }

    public void setTradeDate(String tradeDate) {
        TradeDate = tradeDate;
    }

    public void setExchangeCode(String exchangeCode) {
        ExchangeCode = exchangeCode;
    }

    public void setSort(String sort) {
        Sort = sort;
    }
}
