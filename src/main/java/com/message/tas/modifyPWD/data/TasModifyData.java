/*
 * Mutable password-change request: callers fill it through the setters before it is sent, and
 * every string field starts empty rather than null, so an unset field never reads as null.
 */
package com.message.tas.modifyPWD.data;

import com.message.tas.global.TasData;

/**
 * Password change request (393476). PasswordType "1" is the login password, "2" the fund
 * password.
 */
public class TasModifyData extends TasData {
	private String TradeCode = "";
	private String AccountType = "";
	/**
	 * Unlike the other fields this is an int, so an unset number reads as 0; Slot takes the
	 * SerialNumber of the request holding it as its id.
	 */
	private int SerialNumber;
	private String OldPassword = "";
	private String NewPassword = "";
	private String PasswordType = "";

	public String getTradeCode() {
		return TradeCode;
	}

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public String getAccountType() {
		return AccountType;
	}

	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	public int getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

	public String getOldPassword() {
		return OldPassword;
	}

	public void setOldPassword(String oldPassword) {
		OldPassword = oldPassword;
	}

	public String getNewPassword() {
		return NewPassword;
	}

	public void setNewPassword(String newPassword) {
		NewPassword = newPassword;
	}

	public String getPasswordType() {
		return PasswordType;
	}

	public void setPasswordType(String passwordType) {
		PasswordType = passwordType;
	}
}
