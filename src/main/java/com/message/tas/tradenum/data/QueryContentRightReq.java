/*
 * Carries the content right query. buildRequest fills only account type, content right code and
 * serial number. Gson leaves null fields out of its output by default, so ContRightName and
 * MemberCode are not written.
 */
package com.message.tas.tradenum.data;

import com.message.tas.global.TasData;

/**
 * 
 * 查询共享内容权限
 */

public class QueryContentRightReq extends TasData {
	private String AccountType;
	private String ContRightCode;// 共享内容码
	private String ContRightName;
	private String MemberCode;// 共享內容代理商編碼
	private int SerialNumber;// 客户端请求流水号

	public QueryContentRightReq() {
		super();
	}

	/**
	 * Arguments follow the field order. The serial number should be the slot id of the packet that
	 * carries the request, as buildRequest sets it.
	 */
	public QueryContentRightReq(String accountType, String contRightCode, String contRightName, String memberCode,
			int serialNumber) {
		super();
		AccountType = accountType;
		ContRightCode = contRightCode;
		ContRightName = contRightName;
		MemberCode = memberCode;
		SerialNumber = serialNumber;
	}

	public String getAccountType() {
		return AccountType;
	}

	public String getContRightCode() {
		return ContRightCode;
	}

	public String getContRightName() {
		return ContRightName;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public int getSerialNumber() {
		return SerialNumber;
	}

	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	public void setContRightCode(String contRightCode) {
		ContRightCode = contRightCode;
	}

	public void setContRightName(String contRightName) {
		ContRightName = contRightName;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setSerialNumber(int serialNumber) {
		SerialNumber = serialNumber;
	}

}
