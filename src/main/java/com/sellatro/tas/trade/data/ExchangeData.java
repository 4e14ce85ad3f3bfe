/*
 * Groups one exchange's trader entry, trade code, goods quotes and goods codes. tradeCode starts
 * as "" and the code list is made on first request, so both are non-null unless null is set.
 */
package com.sellatro.tas.trade.data;

import java.util.ArrayList;

/**
 * One exchange the trader deals on: the trader information, its code (kept as the trade code),
 * and the goods of the exchange with their codes.
 */
public class ExchangeData {

	private TraderInfo traderInfo;
	private String tradeCode = "";
	private MarketData[] goodsArray;
	private ArrayList<String> codeArray;

	public void setTraderInfo(TraderInfo traderInfo) {
		this.traderInfo = traderInfo;
	}

	public String getTradeCode() {
		return tradeCode;
	}

	public void setTradeCode(String tradeCode) {
		this.tradeCode = tradeCode;
	}

	/**
	 * The exchange's goods, null until the goods information has arrived.
	 */
	public MarketData[] getGoodsArray() {
		return goodsArray;
	}

	public void setGoodsArray(MarketData[] goodsArray) {
		this.goodsArray = goodsArray;
	}

	/**
	 * The goods codes of the exchange, never null.
	 */
	public ArrayList<String> getCodeArray() {
		// Created on first use and kept, so codes a caller adds to the returned list are seen by
		// later calls.
		if (codeArray == null) {
			codeArray = new ArrayList<String>();
		}
		return codeArray;
	}
}
