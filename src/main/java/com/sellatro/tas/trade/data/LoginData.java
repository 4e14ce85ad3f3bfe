/*
 * Write-only login request body: the setters store the trade code, password, account type, token
 * and serial number, and there are no getters.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * Trade login request (131293). Token is the app's session token, which the reply carries back
 * as the client key.
 */
public class LoginData extends TasData {
	private String TradeCode;
	private String Password;
	/**
	 * An int here, unlike the text account types in other bodies, with a default of 0.
	 */
	private int AccountType;
	private String Token;
	private String SerialNumber;

	public void setTradeCode(String tradeCode) {
		TradeCode = tradeCode;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setToken(String token) {
		Token = token;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}
}
