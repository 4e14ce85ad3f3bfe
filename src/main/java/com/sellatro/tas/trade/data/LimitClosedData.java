/*
 * Write-only request body: each field has only a setter and starts null, so anything the caller
 * leaves unset stays null. Unlike MarketOpenData, values such as the side, quantity and account
 * type are held as text, so callers pass them already formatted.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * Body of a limit close of a holding (196833, OrderType "103"); every value is text.
 */
public class LimitClosedData extends TasData {
	private String CurtQuotePrice;
	private String EntrustPrice;
	/**
	 * The order type is text here, not an int as in the other order bodies.
	 */
	private String OrderType;
	private String BuyOrSell;
	/**
	 * Identifies the holding being closed, as RelationTicket does in the close order of
	 * MarketOpenData.
	 */
	private String RelationTicket;
	private String GoodsCode;
	private String EntrustQuantity;
	private String TradeCode;
	private String MemberCode;
	private String AccountType;
	/**
	 * The stop-loss and take-profit prices are carried as unparsed text.
	 */
	private String SlPrice;
	private String SpPrice;
	private String OperatorCode;
	private String OrderMode;
	private String CloseMode;
	private String SerialNumber;
	private String BuyOrSellPtSub;
	private String ValidType;

	public void setCurtQuotePrice(String curtQuotePrice) {
		CurtQuotePrice = curtQuotePrice;
	}

	public void setEntrustPrice(String entrustPrice) {
		EntrustPrice = entrustPrice;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
	}

	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}

	public void setRelationTicket(String relationTicket) {
		RelationTicket = relationTicket;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setEntrustQuantity(String entrustQuantity) {
		EntrustQuantity = entrustQuantity;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	public void setSlPrice(String slPrice) {
		SlPrice = slPrice;
	}

	public void setSpPrice(String spPrice) {
		SpPrice = spPrice;
	}

	public void setOperatorCode(String operatorCode) {
		OperatorCode = operatorCode;
	}

	public void setOrderMode(String orderMode) {
		OrderMode = orderMode;
	}

	public void setCloseMode(String closeMode) {
		CloseMode = closeMode;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setBuyOrSellPtSub(String buyOrSellPtSub) {
		BuyOrSellPtSub = buyOrSellPtSub;
	}

	public void setValidType(String validType) {
		ValidType = validType;
	}
}
