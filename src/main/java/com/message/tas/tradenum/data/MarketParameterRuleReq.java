/*
 * Carries the query for one market parameter rule. MarketParameterRuleProtocol.buildRequest stamps
 * SerialNumber with the packet's slot id. Gson then writes every field under its exact capitalized
 * name as the request data.
 */
package com.message.tas.tradenum.data;

import com.message.tas.global.TasData;

/**
 * 
 * 做市交易参数查询 
 */

public class MarketParameterRuleReq extends TasData {
	/**
	 * This has no initializer, so it stays 0 until buildRequest overwrites it just before
	 * serializing.
	 */
	private int SerialNumber;// 客户端请求流水号
	/**
	 * QueryContentRightProtocol parses this from a stored string. It sends 0 when that string is
	 * empty, for example "12" becomes 12 and "" becomes 0.
	 */
	private int ParameterID = 0;// 做市参数编码
	private String RuleName = "";// 规则名称
	private String GoodsCode = "";// 商品代码
	private String GoodsName = "";// 商品名称
	private int MarketID = 0;// 市场编号
	private int MemberId = 0; // 编号
	private String ExchName = "";// 交易所代码

	public String getExchName() {
		return ExchName;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public int getMarketID() {
		return MarketID;
	}

	public int getMemberId() {
		return MemberId;
	}

	public int getParameterID() {
		return ParameterID;
	}

	public String getRuleName() {
		return RuleName;
	}

	public int getSerialNumber() {
		return SerialNumber;
	}

	public void setExchName(String exchName) {
		ExchName = exchName;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public void setMarketID(int marketID) {
		MarketID = marketID;
	}

	public void setMemberId(int memberId) {
		MemberId = memberId;
	}

	public void setParameterID(int parameterID) {
		ParameterID = parameterID;
	}

	public void setRuleName(String ruleName) {
		RuleName = ruleName;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

}
