/*
 * All three fields are private, and this class has no accessors for them.
 */
package com.sellatro.tas.trade.data;

import com.message.tas.global.TasData;

/**
 * One entry of the goods property list (HTTP GetGoodsPropertys): the padded symbol, its exchange
 * code and its sort.
 */
public class SymbolInfo extends TasData {
	private String Symbol;
	private String ExchangeCode;
	private String Sort;
}
