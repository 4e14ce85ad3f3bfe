/*
 * Read-only account details from the account information reply. TradeRequester reads
 * getAccountType to fill a cancel request and sends "0" when the value is not numeric.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * Account information reply (393911). Every field is "" until the reply has been read.
 */
public class AccountInfoNewData extends TasData {
	private String LoginCode = "";
	private String AccountType = "";
	private String CardType = "";
	private String CustomerName = "";
	private String ContRightCode = "";

	public String getLoginCode() {
		return LoginCode;
	}

	/** "0" for a trading account. */
	public String getAccountType() {
		return AccountType;
	}

	/** The certificate type, a numeric string. */
	public String getCardType() {
		return CardType;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public String getContRightCode() {
		return ContRightCode;
	}
}
