/*
 * Holds an exchange id and a goods code, both starting empty, and prints them joined with no
 * separator, so exchange "AB" and code "cu" give "ABcu".
 */
package com.sellatro.tas.global;

import android.os.Parcel;
import android.os.Parcelable;

// 行定义---存储合约的 ExchangeID GoodsCode
public class Cell implements Parcelable {

	private String ExChangeId;
	private String GoodsCode;

	public Cell() {
		ExChangeId = "";
		GoodsCode = "";
	}

	public String getExChangeId() {
		return ExChangeId;
	}

	public String getGoodsCode() {
		return GoodsCode;
	}

	public void setExChangeId(String value) {
		ExChangeId = value;
	}

	public void setGoodsCode(String value) {
		GoodsCode = value;
	}

	public String toString() {
		return getExChangeId() + getGoodsCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
