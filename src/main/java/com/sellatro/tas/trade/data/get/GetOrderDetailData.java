/*
 * Holds the request fields of the entrust list query. All of them are text, SerialNumber included,
 * and they are set through setters with no getters. OrderStatus and Channel go in as given.
 */
package com.sellatro.tas.trade.data.get;

import com.message.tas.global.TasData;

/**
 * Body of the entrust list query (17104945).
 */
public class GetOrderDetailData extends TasData {
	private String TradeCode;
	private String OrderStatus;
	private String Channel;
	private String SerialNumber;

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setOrderStatus(String orderStatus) {
		OrderStatus = orderStatus;
	}

	public void setChannel(String channel) {
		Channel = channel;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
}
