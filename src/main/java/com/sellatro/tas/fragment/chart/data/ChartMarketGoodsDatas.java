/*
 * Holds one goods entry for the chart's market list as four plain strings: an exchange code, a
 * goods code, a name and a sort value. Each accessor stores or returns its value unchanged, with
 * no checks.
 */
package com.sellatro.tas.fragment.chart.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ChartMarketGoodsDatas implements Parcelable{
	private String ExchangeCode;
	private String goodsCode;
	private String goodsName;
	private String Sort;

	public String getExchangeCode() {
		return ExchangeCode;
	}
	public String getGoodsCode() {
		return goodsCode;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getSort() {
		return Sort;
	}
	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}
	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setSort(String sort) {
		Sort = sort;
	}
	@Override
	public int describeContents() {
		// Zero means the parcel carries no special objects such as file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
}
