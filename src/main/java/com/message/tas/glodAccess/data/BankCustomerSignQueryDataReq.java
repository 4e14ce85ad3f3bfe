/*
 * Request payload on top of TasData holding an account code, a sign status and an int serial
 * number; both strings start as empty strings and the serial as zero.
 */
package com.message.tas.glodAccess.data;

import com.message.tas.global.TasData;

public class BankCustomerSignQueryDataReq  extends TasData {
	
	private String AccountCode="";
	private String SignStatus="";
	private int SerialNumber;
	
	
	public String getAccountCode() {
		return AccountCode;
	}

	public int getSerialNumber() {
		return SerialNumber;
	}

	public String getSignStatus() {
		return SignStatus;
	}
	
	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

	public void setSignStatus(String signStatus) {
		SignStatus = signStatus;
	}

}
