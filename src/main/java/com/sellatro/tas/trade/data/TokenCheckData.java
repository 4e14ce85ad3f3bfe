/*
 * Carries an account code, a token and a serial number, and extends TasData. It can be built empty
 * and filled through the setters, or built in one step with the three-argument constructor.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

public class TokenCheckData extends TasData {
	private String AccountCode;
	private String Token;
	/**
	 * SerialNumber is an int, so it is 0 when the empty constructor is used.
	 */
	private int SerialNumber;
	
	public TokenCheckData() {}
	
	public TokenCheckData(String accountCode, String token, int serialNumber) {
		this.AccountCode = accountCode;
		this.Token = token;
		this.SerialNumber = serialNumber;
	}
	
	
	public String getAccountCode() {
		return AccountCode;
	}
	public int getSerialNumber() {
		return SerialNumber;
	}
	public String getToken() {
		return Token;
	}
	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setToken(String token) {
		Token = token;
	}
}
