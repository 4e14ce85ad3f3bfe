/*
 * Mutable row model for the watchlist. Quote texts default to "", sort to "0" and upOrDown to -1,
 * so a new row shows no prices and no arrow until it is filled.
 */
package com.sellatro.tas.trade.data;

/**
 * One row of the watchlist: a goods with its live quote, as ChoicesAdapter shows it.
 */
public class MarketGoodsItemData {

	private String name = "";
	private String sort = "0";
	private String time = "";
	private String goodsCode = "";
	private String salePrice = "";
	private String buyPrice = "";
	private String maxHightPrice = "";
	private String minLowPrice = "";
	/**
	 * Both colour ints stay 0 until set, and nothing here checks their values.
	 */
	private int priceColor;
	private int color;
	/**
	 * Starts at -1, the no-arrow case, so a row that was never compared with an earlier quote
	 * shows no arrow.
	 */
	private int upOrDown = -1;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	/**
	 * The price the user buys at (the ask).
	 */
	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	/**
	 * The price the user sells at (the bid).
	 */
	public String getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(String buyPrice) {
		this.buyPrice = buyPrice;
	}

	public String getMaxHightPrice() {
		return maxHightPrice;
	}

	public void setMaxHightPrice(String maxHightPrice) {
		this.maxHightPrice = maxHightPrice;
	}

	public String getMinLowPrice() {
		return minLowPrice;
	}

	public void setMinLowPrice(String minLowPrice) {
		this.minLowPrice = minLowPrice;
	}

	public int getPriceColor() {
		return priceColor;
	}

	public void setPriceColor(int priceColor) {
		this.priceColor = priceColor;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 1 up, 0 down, -1 unchanged (no arrow).
	 */
	public int getUpOrDown() {
		return upOrDown;
	}

	/**
	 * Values other than 1, 0 and -1 are stored as given; nothing here limits them.
	 */
	public void setUpOrDown(int upOrDown) {
		this.upOrDown = upOrDown;
	}
}
