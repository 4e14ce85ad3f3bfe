/*
 * Request body holding only a trade code and a serial number. Both are write-only here and start
 * null.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * Body of the queries that carry only the trade code (positions 17104947, spread increments
 * 17105281).
 */
public class CommonData extends TasData {
	private String TradeCode;
	private String SerialNumber;

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
}
