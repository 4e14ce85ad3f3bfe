/*
 * Holds the request of the deal list query. It names the account AccountCode, where the other
 * query bodies use TradeCode.
 */
package com.sellatro.tas.trade.data.get;

import com.message.tas.global.TasData;

/**
 * Body of the deal list query (17104959).
 */
public class GetTradeDetailData extends TasData {
	private String AccountCode;
	private String SerialNumber;

	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
}
