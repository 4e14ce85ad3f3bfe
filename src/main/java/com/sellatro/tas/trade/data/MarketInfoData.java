/*
 * Read-only market entry whose only field, MarketId, is null until it is filled from the reply.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * One market of the market information reply (17105432 "Rsps").
 */
public class MarketInfoData extends TasData {
	private String MarketId;

	public String getMarketId() {
		return MarketId;
	}
}
