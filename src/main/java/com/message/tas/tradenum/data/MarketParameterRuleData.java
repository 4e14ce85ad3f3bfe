/*
 * Holds one market parameter rule that Gson decodes from an element of a reply's Rsps array. Gson
 * matches fields by their exact names, so these capitalized names must match the JSON keys.
 */
package com.message.tas.tradenum.data;

import com.message.tas.global.TasData;

/**
 * 
 * 做市交易参数 
 */

public class MarketParameterRuleData extends TasData {
	/**
	 * This is a String here but an int in MarketParameterRuleReq.
	 */
	private String ParameterID = "";// 做市参数编码
	private String RuleName = "";// 规则名称
	private String GoodsCode = "";// 商品代码
	private String GoodsName = "";// 商品名称
	/**
	 * Open quantities are doubles, so fractional amounts in the JSON survive decoding.
	 */
	private double MinOpenNum = 0;// 单笔最小开仓量
	private double MaxOpenNum = 0;// 单笔最大开仓量

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public double getMaxOpenNum() {
		return MaxOpenNum;
	}

	public double getMinOpenNum() {
		return MinOpenNum;
	}

	public String getParameterID() {
		return ParameterID;
	}

	public String getRuleName() {
		return RuleName;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public void setMaxOpenNum(double maxOpenNum) {
		MaxOpenNum = maxOpenNum;
	}

	public void setMinOpenNum(double minOpenNum) {
		MinOpenNum = minOpenNum;
	}

	public void setParameterID(String parameterID) {
		ParameterID = parameterID;
	}

	public void setRuleName(String ruleName) {
		RuleName = ruleName;
	}

}
