/*
 * Holds an account code, token and serial number together with a return code, return description,
 * Sid and status, and extends TasData. It has an empty constructor plus one that sets all seven
 * fields.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

public class TokenCheckResData extends TasData
{
	private int ReturnCode;
	private String AccountCode;
	private String ReturnDesc;
	private int SerialNumber;
	private int Sid;
	private int Status;
	private String Token;

	public TokenCheckResData() {}

	/**
	 * The arguments run in a different order from the field declarations: account code, token,
	 * status, Sid, serial number, return code, description. Status, Sid, SerialNumber and
	 * ReturnCode are all ints, so a swapped pair of them still compiles.
	 */
	public TokenCheckResData(String AccountCode, String Token, int Status,
			int Sid, int SerialNumber, int ReturnCode, String ReturnDesc)
	{
		super();
		this.AccountCode = AccountCode;
		this.Token = Token;
		this.Status = Status;
		this.Sid = Sid;
		this.SerialNumber = SerialNumber;
		this.ReturnCode = ReturnCode;
		this.ReturnDesc = ReturnDesc;
	}



	public String getAccountCode() {
		return AccountCode;
	}
	public int getReturnCode() {
		return ReturnCode;
	}
	public String getReturnDesc() {
		return ReturnDesc;
	}
	public int getSerialNumber() {
		return SerialNumber;
	}
	public int getSid() {
		return Sid;
	}
	public int getStatus() {
		return Status;
	}
	public String getToken() {
		return Token;
	}
	public void setAccountCode(String accountCode) {
		AccountCode = accountCode;
	}
	public void setReturnCode(int returnCode) {
		ReturnCode = returnCode;
	}
	public void setReturnDesc(String returnDesc) {
		ReturnDesc = returnDesc;
	}
	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}
	public void setSid(int sid) {
		Sid = sid;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public void setToken(String token) {
		Token = token;
	}
}
