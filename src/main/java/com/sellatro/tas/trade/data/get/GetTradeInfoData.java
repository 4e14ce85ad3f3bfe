/*
 * MarketInfoParser fills SerialNumber with its slot id, and the body carries no trade code.
 */
package com.sellatro.tas.trade.data.get;

import com.message.tas.global.TasData;

/**
 * Body of the trader information query (17105027).
 */
public class GetTradeInfoData extends TasData {
	private String SerialNumber;

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
}
