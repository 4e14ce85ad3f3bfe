/*
 * Passes a holding to be closed between screens as a Parcelable. writeToParcel writes the goods
 * code, side and ticket in that order, and CREATOR reads them back in the same order through the
 * constructor.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The holding a close page is asked to close: its goods, its side ("0" buy, "1" sell) and its
 * ticket (the holding's EntrustId).
 */
public class CloseData implements Parcelable {

	public static final Parcelable.Creator<CloseData> CREATOR = new Parcelable.Creator<CloseData>() {
		@Override
		public CloseData createFromParcel(Parcel source) {
			// Java evaluates these arguments left to right, so the reads line up with the write
			// order; reordering either side would swap the fields.
			return new CloseData(source.readString(), source.readString(), source.readString());
		}

		@Override
		public CloseData[] newArray(int size) {
			return new CloseData[size];
		}
	};

	private String goodsCode;
	private String buyOrSell;
	private String relationTicket;

	public CloseData(String goodsCode, String buyOrSell, String relationTicket) {
		this.goodsCode = goodsCode;
		this.buyOrSell = buyOrSell;
		this.relationTicket = relationTicket;
	}

	public String getGoodsCode() {
		return goodsCode;
	}

	public String getBuyOrSell() {
		return buyOrSell;
	}

	public String getRelationTicket() {
		return relationTicket;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(goodsCode);
		dest.writeString(buyOrSell);
		dest.writeString(relationTicket);
	}
}
