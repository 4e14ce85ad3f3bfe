/*
 * Carries one depth quote as text: the best five ask and bid prices, their volumes, and the
 * highest and lowest prices. Everything except the exchange id is only read here, and
 * setExchangeId copies in the id held by the enclosing tick.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Fields of a depth quote tick (push 10001002 with five price levels); the exchange id comes
 * from the tick around them.
 */
public class BidAgainstBusinessData implements Parcelable {

	/**
	 * No field has a default, so any getter returns null for a value the tick left out.
	 */
	private String GoodsCode;
	/**
	 * Ask is the first level and Ask2 to Ask5 the next four. The bid, ask volume and bid volume
	 * fields use the same numbering.
	 */
	private String Ask;
	private String Ask2;
	private String Ask3;
	private String Ask4;
	private String Ask5;
	private String Bid;
	private String Bid2;
	private String Bid3;
	private String Bid4;
	private String Bid5;
	private String AskVolume;
	private String AskVolume2;
	private String AskVolume3;
	private String AskVolume4;
	private String AskVolume5;
	private String BidVolume;
	private String BidVolume2;
	private String BidVolume3;
	private String BidVolume4;
	private String BidVolume5;
	private String Highest;
	private String Lowest;
	private String ExchangeId;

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

	public String getAsk() {
		return Ask;
	}

	public String getAsk2() {
		return Ask2;
	}

	public String getAsk3() {
		return Ask3;
	}

	public String getAsk4() {
		return Ask4;
	}

	public String getAsk5() {
		return Ask5;
	}

	public String getBid() {
		return Bid;
	}

	public String getBid2() {
		return Bid2;
	}

	public String getBid3() {
		return Bid3;
	}

	public String getBid4() {
		return Bid4;
	}

	public String getBid5() {
		return Bid5;
	}

	public String getAskVolume() {
		return AskVolume;
	}

	public String getAskVolume2() {
		return AskVolume2;
	}

	public String getAskVolume3() {
		return AskVolume3;
	}

	public String getAskVolume4() {
		return AskVolume4;
	}

	public String getAskVolume5() {
		return AskVolume5;
	}

	public String getBidVolume() {
		return BidVolume;
	}

	public String getBidVolume2() {
		return BidVolume2;
	}

	public String getBidVolume3() {
		return BidVolume3;
	}

	public String getBidVolume4() {
		return BidVolume4;
	}

	public String getBidVolume5() {
		return BidVolume5;
	}

	public String getHighest() {
		return Highest;
	}

	public String getLowest() {
		return Lowest;
	}

	public String getExchangeId() {
		return ExchangeId;
	}

	/**
	 * ExchangeId is the only writable field and stays null until this is called.
	 */
	public void setExchangeId(String exchangeId) {
		ExchangeId = exchangeId;
	}
}
