/*
 * Holds a goods code with separate buy and sell values as plain strings, each null until set. The
 * getters and setters add no conversion or checks.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SubPointData implements Parcelable {

	private String GoodsCode;
	private String BuyPtSubInc;
	private String SellPtSubInc;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public String getBuyPtSubInc() {
		return BuyPtSubInc;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public String getSellPtSubInc() {
		return SellPtSubInc;
	}

	public void setBuyPtSubInc(String buyPtSubInc) {
		BuyPtSubInc = buyPtSubInc;
	}

	public void setGoodsCode(String goodsCode) {
		GoodsCode = goodsCode;
	}

	public void setSellPtSubInc(String sellPtSubInc) {
		SellPtSubInc = sellPtSubInc;
	}

}
