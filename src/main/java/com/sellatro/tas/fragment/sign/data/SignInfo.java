/*
 * Plain holder for sign-up details: signing bank, opening bank, bank name, bank account and
 * password. Values are set through the four-argument constructor or through the setters.
 */
package com.sellatro.tas.fragment.sign.data;

import android.os.Parcel;
import android.os.Parcelable;

/** 签约信息  **/
public class SignInfo implements Parcelable{
	private  String signBank;
	private  String openBank;
	private  String BankName;
	private  String BankAccount;
	private  String signPassword;
	public  SignInfo()
	{
		
	}
	/**
	 * Sets every field except the bank account, so getBankAccount returns null until
	 * setBankAccount is called.
	 */
	public SignInfo( String signBank,String openBank,String bankName,String signPassword)
	{
		this.signBank= signBank;
		this.openBank = openBank;
		this.BankName = bankName;
		this.signPassword = signPassword;
		
	}
	public String getBankAccount() {
		return BankAccount;
	}

	public String getBankName() {
		return BankName;
	}

	public String getOpenBank() {
		return openBank;
	}

	public String getSignBank() {
		return signBank;
	}
	public String getSignPassword() {
		return signPassword;
	}
	public void setBankAccount(String bankAccount) {
		BankAccount = bankAccount;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}
	public void setSignBank(String signBank) {
		this.signBank = signBank;
	}
	public void setSignPassword(String signPassword) {
		this.signPassword = signPassword;
	}
	/**
	 * Returning 0 declares that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
	

}
