/*
 * Carries one plain quote as text: goods code, bid, ask and last price. All of it is read-only
 * except the exchange code, which setExchangeCode copies in from the surrounding tick.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Fields of a plain quote tick (push 10001002); the exchange code comes from the tick around
 * them.
 */
public class BusinessData implements Parcelable {

	/**
	 * No field has a default, so each getter returns null until the value is filled.
	 */
	private String GoodsCode;
	private String Bid;
	private String Ask;
	private String Last;
	private String ExchangeCode;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getBid() {
		return Bid;
	}

	public String getAsk() {
		return Ask;
	}

	public String getLast() {
		return Last;
	}

	public String getExchangeCode() {
		return ExchangeCode;
	}

	public void setExchangeCode(String exchangeCode) {
		ExchangeCode = exchangeCode;
	}
}
