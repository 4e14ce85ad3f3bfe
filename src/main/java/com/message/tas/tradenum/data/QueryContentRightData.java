/*
 * Holds one shared content right from the Rsps array of a content right reply. Gson fills the
 * fields by their exact names. QueryContentRightProtocol keeps the decoded items in the
 * application-wide content right list.
 */
package com.message.tas.tradenum.data;

import com.message.tas.global.TasData;

/**
 * 
 * 查询共享内容权限
 */

public class QueryContentRightData extends TasData {
	/**
	 * No field has an initializer, so a key missing from the JSON leaves its field null, unlike
	 * the empty-string defaults of the rule data.
	 */
	private String AccountType;
	private String ContRightCode;// 共享内容码
	private String ContRightName;
	private String ContRightType;
	private String MemberCode;// 共享內容代理商編碼
	private String MemberName;// 共享內容代理商名稱

	public QueryContentRightData() {
		super();
	}

	/**
	 * The argument order puts code and name before account type, which differs from the field
	 * order, so callers must follow this signature.
	 */
	public QueryContentRightData(String contRightCode, String contRightName, String accountType, String contRightType,
			String memberCode, String memberName) {
		super();
		ContRightCode = contRightCode;
		ContRightName = contRightName;
		AccountType = accountType;
		ContRightType = contRightType;
		MemberCode = memberCode;
		MemberName = memberName;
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

	public String getContRightType() {
		return ContRightType;
	}

	public String getMemberCode() {
		return MemberCode;
	}

	public String getMemberName() {
		return MemberName;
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

	public void setContRightType(String contRightType) {
		ContRightType = contRightType;
	}

	public void setMemberCode(String memberCode) {
		MemberCode = memberCode;
	}

	public void setMemberName(String memberName) {
		MemberName = memberName;
	}

}
