/*
 * Holds the trade code and serial number of the position summary request, both as text, set
 * through setters only.
 */
package com.sellatro.tas.trade.data.get;

import com.message.tas.global.TasData;

/**
 * Body of the position summary query (17104949).
 */
public class GetSummaryData extends TasData {
	private String TradeCode;
	private String SerialNumber;

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
}
