/*
 * One request body shared by three order kinds, told apart by OrderType, where each kind sets only
 * the fields it needs. Every field is write-only here.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * Body of an open or close order (196833): market open (OrderType 100), close of a holding (101,
 * with its RelationTicket) and limit open (102, with stop-loss and take-profit). Unset texts are
 * left out of the JSON.
 */
public class MarketOpenData extends TasData {
	private String GoodsCode;
	private String TradeCode;
	private String EntrustPrice;
	/**
	 * The side, order type, account type and serial number are ints and the amounts are floats.
	 * Unlike the String fields these can never be unset, so an omitted int stays 0 and an omitted
	 * float stays 0.0.
	 */
	private int BuyOrSell;
	private String OperatorCode;
	private float AllowTradeSub;
	private String MemberCode;
	private int OrderType;
	private float BuyOrSellPtSub;
	/**
	 * A float quantity holds fractional values such as 0.1 inexactly in binary.
	 */
	private float EntrustQuantity;
	private String OrderMode;
	private String CurtQuotePrice;
	private String CloseMode;
	private int AccountType;
	private int SerialNumber;
	/**
	 * Set only for a close; an open leaves it null, so it stays out of the JSON.
	 */
	private String RelationTicket;
	/**
	 * The stop prices are set for a limit open; when left null they are omitted.
	 */
	private String SlPrice;
	private String SpPrice;

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setEntrustPrice(String entrustPrice) {
		EntrustPrice = entrustPrice;
	}

	public void setBuyOrSell(int buyOrSell) {
		BuyOrSell = buyOrSell;
	}

	public void setOperatorCode(String operatorCode) {
		OperatorCode = operatorCode;
	}

	public void setAllowTradeSub(float allowTradeSub) {
		AllowTradeSub = allowTradeSub;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public void setBuyOrSellPtSub(float buyOrSellPtSub) {
		BuyOrSellPtSub = buyOrSellPtSub;
	}

	public void setEntrustQuantity(float entrustQuantity) {
		EntrustQuantity = entrustQuantity;
	}

	public void setOrderMode(String orderMode) {
		OrderMode = orderMode;
	}

	public void setCurtQuotePrice(String curtQuotePrice) {
		CurtQuotePrice = curtQuotePrice;
	}

	public void setCloseMode(String closeMode) {
		CloseMode = closeMode;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setRelationTicket(String relationTicket) {
		RelationTicket = relationTicket;
	}

	public void setSlPrice(String slPrice) {
		SlPrice = slPrice;
	}

	public void setSpPrice(String spPrice) {
		SpPrice = spPrice;
	}
}
