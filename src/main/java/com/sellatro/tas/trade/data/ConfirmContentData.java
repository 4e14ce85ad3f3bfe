/*
 * Plain text holder for the confirm dialog's four values. The fields start null, and the setters
 * store what they are given unchanged.
 */
package com.sellatro.tas.trade.data;

/**
 * What the order confirm dialog shows: side, goods, allowed deviation and quantity.
 */
public class ConfirmContentData {

	private String buy_or_sale;
	private String goodsCode;
	/**
	 * Kept as text, so the deviation is neither parsed nor range-checked here.
	 */
	private String pianlidiancha;
	private String trade_num;

	public String getBuy_or_sale() {
		return buy_or_sale;
	}

	public void setBuy_or_sale(String buy_or_sale) {
		this.buy_or_sale = buy_or_sale;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	/**
	 * The allowed deviation (偏离点差) in ticks.
	 */
	public String getPianlidiancha() {
		return pianlidiancha;
	}

	public void setPianlidiancha(String pianlidiancha) {
		this.pianlidiancha = pianlidiancha;
	}

	public String getTrade_num() {
		return trade_num;
	}

	public void setTrade_num(String trade_num) {
		this.trade_num = trade_num;
	}
}
