/*
 * Read-only entry; its only field, ExchangeCode, is null until it is filled.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * One entry of the trader information reply (17105028 "Exchchanges").
 */
public class TraderInfo extends TasData {

	private String ExchangeCode;

	public String getExchangeCode() {
		return ExchangeCode;
	}
}
