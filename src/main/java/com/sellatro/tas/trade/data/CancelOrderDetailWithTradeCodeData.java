package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * Body of the cancel of a holding's order (196833, OrderType 111).
 */
public class CancelOrderDetailWithTradeCodeData extends TasData {
	private String TradeCode;
	private String MemberCode;
	private String GoodsCode;
	private int AccountType;
	private String RelationTicket;
	private String OperatorCode;
	private int OrderType;
	private int OrderMode;
	private int CloseMode;
	private int SerialNumber;

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setRelationTicket(String relationTicket) {
		RelationTicket = relationTicket;
	}

	public void setOperatorCode(String operatorCode) {
		OperatorCode = operatorCode;
	}

	public void setOrderType(int orderType) {
		OrderType = orderType;
	}

	public void setOrderMode(int orderMode) {
		OrderMode = orderMode;
	}

	public void setCloseMode(int closeMode) {
		CloseMode = closeMode;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
}
