/*
 * Read-only deal record: every field is text with no default, so it stays null unless filled.
 * Price, quantity, charge and closing profit are not parsed here, so callers must convert them.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One deal of the deal list (17104960 "OrderDetailLogs"). Field names are the reply's keys.
 */
public class TradeDetailData implements Parcelable {

	private String GoodsName;
	private String BuyOrSell;
	private String OpenClose;
	private String TradePrice;
	private String TradeQuantity;
	private String TradeCharge;
	private String ClosePL;
	private String TradeTime;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public String getGoodsName() {
		return GoodsName;
	}

	public String getBuyOrSell() {
		return BuyOrSell;
	}

	public String getOpenClose() {
		return OpenClose;
	}

	public String getTradePrice() {
		return TradePrice;
	}

	public String getTradeQuantity() {
		return TradeQuantity;
	}

	public String getTradeCharge() {
		return TradeCharge;
	}

	public String getClosePL() {
		return ClosePL;
	}

	public String getTradeTime() {
		return TradeTime;
	}
}
