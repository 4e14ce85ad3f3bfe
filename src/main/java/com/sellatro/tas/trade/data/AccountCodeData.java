/*
 * Plain holder for an account code and a message serial number. Both are kept as strings and are
 * read or replaced only through their getters and setters, and the class declares Parcelable.
 */
package com.sellatro.tas.trade.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户账户信息
 * 
 */
public class AccountCodeData implements Parcelable {

	private String AccountCode;// 账户编码
	private String SerialNumber;// 报文序号 

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}

	public String getAccountCode() {
		return AccountCode;
	}

	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}
	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}


}
