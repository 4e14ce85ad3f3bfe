/*
 * Write-only request body for a stop change, with one setter and no getter per field. Its types
 * differ from the other order bodies: RelationTicket is a long, the quantity a double, BuyOrSell
 * and BuyOrSellPtSub are text, and the modes are ints.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * Body of the change of a holding's stop-loss and take-profit (196833, OrderType 123).
 */
public class UdateOrderDetailWithTradeCodeData extends TasData {
	private String TradeCode;
	private int AccountType;
	private String GoodsCode;
	private int SerialNumber;
	private int OrderMode;
	private int CloseMode;
	private String OperatorCode;
	private String BuyOrSellPtSub;
	/**
	 * Numeric here, so a text ticket such as the one HolderDetailData returns must be parsed
	 * first, and its "0" fallback would be sent as 0.
	 */
	private long RelationTicket;
	private String MemberCode;
	private String SlPrice;
	private String SpPrice;
	private String BuyOrSell;
	/**
	 * Primitive fields can never be unset: an omitted one stays 0, and only the String fields can
	 * be left null.
	 */
	private double EntrustQuantity;
	private int AllowTradeSub;
	private int OrderType;
	private int ValidType;

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setOrderMode(int orderMode) {
		OrderMode = orderMode;
	}

	public void setCloseMode(int closeMode) {
		CloseMode = closeMode;
	}

	public void setOperatorCode(String operatorCode) {
		OperatorCode = operatorCode;
	}

	public void setBuyOrSellPtSub(String buyOrSellPtSub) {
		BuyOrSellPtSub = buyOrSellPtSub;
	}

	public void setRelationTicket(long relationTicket) {
		RelationTicket = relationTicket;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setSlPrice(String slPrice) {
		SlPrice = slPrice;
	}

	public void setSpPrice(String spPrice) {
		SpPrice = spPrice;
	}

	public void setBuyOrSell(String buyOrSell) {
		BuyOrSell = buyOrSell;
	}

	public void setEntrustQuantity(double entrustQuantity) {
		EntrustQuantity = entrustQuantity;
	}

	public void setAllowTradeSub(int allowTradeSub) {
		AllowTradeSub = allowTradeSub;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public void setValidType(int validType) {
		ValidType = validType;
	}
}
